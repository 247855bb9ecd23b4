/*
 * Holds the server-side state of the web dashboard: configuration loaded at construction,
 * per-test-run caches of time-based test run data (TBTRD), per-level graph tree structures, cached
 * discontinued graph names, and NF data fetched into a DAO. Construction reads the dashboard and
 * MsSql properties, then init runs the startup steps in a fixed order, one of which writes the
 * local HTTP connector details to a settings file. Callers cache and look up TBTRDs through
 * synchronized methods that check the listener's online map first and an offline map held here
 * second. Both maps are trimmed by size, by last access time and, for the offline map, by graph
 * count and duration. A GDF change updates NF graph names, merges discontinued graph names no more
 * often than a configured interval, rebuilds every tree level of that run and, when enabled,
 * starts a BT aggregation thread.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.NetstormListener;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dao.DistGraphNamesContainer;
import com.dorrerio.gui.server.webdashboard.dao.NFVisualizationDAO;
import com.dorrerio.gui.server.webdashboard.dao.WebdashboardDataDAO;
import com.dorrerio.gui.server.webdashboard.utils.CavNFUtils;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardClientUtils;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.utils.ParseJsonFav;
import com.dorrerio.webdashboard.tree.main.WebTreeStructure;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.Query;

import pac1.Bean.CavLogger;
import pac1.Bean.Config;
import pac1.Bean.DashboardConfig;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNameRequestHandler;
import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.ImportExternalCSVDataUtils;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.MsSqlConfig;
import pac1.Bean.MsSqlConfigProperties;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.dashboard.data.NSTotalRunUpdate;
import pac1.Bean.dashboard.data.nf.dto.WebDashboardNFDataDTO;
import pac1.Bean.data;
import pac1.Bean.monitors.utils.MonitorInformation;

/**
 * Most state lives in instance fields. The exception is netstormListenerObj, which is static and
 * is reassigned by each constructor call, so the static handleMsSqlJsonThread uses whichever
 * listener was passed in last.
 */
public class WebDashboard {
	
	private static final String className = "WebDashboard";
	/**
	 * Created in the constructor and initialised first in init(). Almost every method reads its
	 * limits, timeouts and expiry times, so it must never be left null.
	 */
	public WebDashboardConfig webDashboardConfig = null;
	/**
	 * Static, but set through this. in the constructor. getTBTRDForWebDashboardByKey checks it for
	 * null, while most other methods call it directly and rely on their catch blocks.
	 */
	private static NetstormListener netstormListenerObj = null; 
	
	/**
	 * hmWebDashboardClients - <WebDashboardClientKey, WebDashboardClientObj>
	 */
	private ConcurrentHashMap<String, WebDashboardClient> hmWebDashboardClients;
	/**
	 * The outer map is concurrent and keyed by test run. The inner per-level maps are plain
	 * HashMaps, filled lazily by handleGdfChanges and createWebTreeStructure. Their entries are
	 * replaced in place by updateWebTreeStructureOnGDFChange.
	 */
	private ConcurrentHashMap<Integer, HashMap<Integer, WebTreeStructure>> treeDataStructureMap;
	private WebDashboardClientUtils webDBClientUtilsObj = null;
	/**
	 * Offline TBTRD cache, keyed by test run and then by graph time key, used when the listener
	 * has no TestRunData for a run or the data type is 2. Every access in this class happens
	 * inside a synchronized method, because LinkedHashMap has no locking of its own.
	 */
	private LinkedHashMap<Integer, LinkedHashMap<String, TimeBasedTestRunData>> hmOfflineTestTBTRD = new LinkedHashMap<>();
	private DashboardConfig dashboardConfig = null;
	private MsSqlConfig msSqlConfig = null;
	/**
	 * Created in init() before loadEventConfigFile, which stores the event viewer map in it. It
	 * also owns the discontinued graph-names map used by the cacheDistGraphNames family.
	 */
	private WebdashboardDataDAO webDashboardDataDAOObj = null;
	/**
	 * Holds the most recently started BT aggregation thread, so that handleBTAggregateDataThread
	 * can interrupt it before starting a replacement.
	 */
	private Thread btDataUpdateHandler = null;
	/**
	 * Stays null until initNFConfiguration runs. The NF methods test it for null before using it.
	 */
	private NFVisualizationDAO nfVisualizationDAO = null;
	private CavNFUtils cavNFUtils = null;
	private boolean isNewNFRegistrationDone = false;
	/**
	 * Defaults to 30 * 60 * 1000 = 1,800,000 ms, which is 30 minutes.
	 * checkTimeBasedTestRunToRemoveTimeBasedDto overwrites it from configuration on every run over
	 * a non-empty cache.
	 */
	private long maxTimeLimit = 30 * 60 * 1000;
	/**
	 * Starts at construction time. cacheTBTRDOnServer compares it with the configured check
	 * interval and resets it after each cleanup pass.
	 */
	private long lastCheckTime = System.currentTimeMillis();
	private TransinfoThread transInfoThread = null;
	private Thread transInfo = null;
	
	/**
	 * The property maps are attached to the config objects before init() runs, so that later
	 * readers of dashboardConfig keywords, such as the tree builders, find them already populated.
	 */
	public WebDashboard(NetstormListener netstormListenerObj) {
		hmWebDashboardClients = new ConcurrentHashMap<>();
		/**
		 * treeDataStructureMap - <TestRunNum ,<GroupLevel,TreeObj>>
		 * 
		 */
		treeDataStructureMap =new ConcurrentHashMap<>();
		this.netstormListenerObj = netstormListenerObj;
		
		//load web dashboard configuration file
		webDashboardConfig = new WebDashboardConfig();
		dashboardConfig = new DashboardConfig();
		msSqlConfig = new MsSqlConfig();
		dashboardConfig.setDashboardConfigProp(DashboardConfigProperties.getConfigProp());
		msSqlConfig.setMsSqlConfigPropMap(MsSqlConfigProperties.getConfigProp());
		// When init() fails, the error is logged and the object is still constructed, possibly
		// with some fields still null.
		init();
	}
	
	/**
	 * The order matters. The config must load before the NF step reads its timeout, and the DAO
	 * must exist before loadEventConfigFile stores into it. The later steps catch their own
	 * exceptions, so a failure in one of them does not stop the rest. An exception thrown by
	 * webDashboardConfig.init() or by the two constructors skips every step after it.
	 */
	public void init() {
		try {
			webDashboardConfig.init();
			webDBClientUtilsObj = new WebDashboardClientUtils();
			webDashboardDataDAOObj = new WebdashboardDataDAO();
			rollbackPrevImport();
			loadEventConfigFile();
			initNFConfiguration();
			// A static call that writes the connector settings file. It runs during init
			// regardless of whether the NF step found any configuration.
			getIpAddressAndPort();
			initMonitorChangeStream();
		} catch (Exception e) {
			Log.errorLog(className, "init", "", "", "Exception in initialization of Web Dashboard..");
			Log.stackTraceLog(className, "init", "", "", "Exception - ", e);
		}
	}
	
	public static void main(String[] args) {}

	/**
	 * Writes exactly two lines: the fixed header and then listenerConfig, with no separator after
	 * the second line. Errors are printed and logged but never thrown to the caller.
	 */
	public static void persistDataInFile(File reqFile, String listenerConfig) {
		// The header names the pipe-separated columns in the order that getIpAddressAndPort builds
		// them: mode, host, port, protocol, method, a reserved column, alert URL path and process
		// id.
		final String actualHeader = "#LOCAL or REMOTE|<tomcat_ip_address>|<port>|<protocol>|<method>|<Future1>|<Alert_NEW_URL>|<tomcat_pid>";
		BufferedWriter bufwriter = null;
		try {
			// FileWriter without the append flag truncates any existing file, so each call
			// replaces the previous settings.
			FileWriter fwriter = new FileWriter(reqFile);
			bufwriter = new BufferedWriter(fwriter);
			bufwriter.write(actualHeader);
			bufwriter.write(System.getProperty("line.separator"));
			bufwriter.write(listenerConfig);
			Log.debugLogAlways(className, "persistDataInFile", "", "", "Tomcat details added into the file with below details "+listenerConfig);
			if (bufwriter != null)
				bufwriter.close();
		} catch (Exception e) {
			e.printStackTrace();
			Log.stackTraceLog(className, "persistDataInFile", "", "", "Exception Occured while saving the tomcat details , Reason - ", e);
		}finally {
			if (bufwriter != null) {
				try {bufwriter.close();} catch (Exception ignore) {}
				bufwriter = null;
			}
		}
	}
	
	/**
	 * Finds the HTTP connector MBeans of the platform MBean server, takes the host, scheme and
	 * port of the last connector it processes, adds the JVM process id, and saves them as one
	 * pipe-separated line. It is static, so it does not depend on instance state.
	 */
	public static void getIpAddressAndPort(){
		MBeanServer beanServer;
		Set<ObjectName> objectNames;
		String host = null; String port = null;String protocol = null;String pid = null;
		StringBuilder saveBuffer = new StringBuilder("");
		try {
			//getting server object
			beanServer = ManagementFactory.getPlatformMBeanServer();
			if(beanServer != null){
				//getting object names from server object
				objectNames = beanServer.queryNames(new ObjectName("*:type=Connector,*"), Query.match(Query.attr("protocol"),Query.value("HTTP/*")));
				if(objectNames != null){
					for(ObjectName obj :objectNames){
						// Once a connector has set protocol to anything other than http (ignoring
						// case), every later connector is skipped. While the scheme stays http,
						// each later connector overwrites host, protocol and port.
						if (protocol != null && !(protocol.trim().equalsIgnoreCase("HTTP"))){
							continue;
						}
						// When the connector has no bound address attribute, the local host's IP
						// address is used instead.
						if(beanServer.getAttribute(obj, "address") != null){
							host = beanServer.getAttribute(obj, "address").toString();
						}else{
							host = InetAddress.getLocalHost().getHostAddress();
						}
						if(beanServer.getAttribute(obj, "scheme") != null){
							protocol = beanServer.getAttribute(obj, "scheme").toString();
						}else{
							Log.errorLog(className, "getIpAddressAndPort", "", "", "Exception Occured while getting the scheme Object");
						}
						// The port comes from the ObjectName key property, not from an attribute.
						// If no connector matched, it stays null and is appended as the text null.
						port = obj.getKeyProperty("port");
					}
					// RuntimeMXBean names on common JVMs take the form pid@hostname, so the part
					// before the first @ is used as the process id.
					pid = ManagementFactory.getRuntimeMXBean().getName().split("@")[0];
					// An address attribute rendered as /<ip> loses every slash here and becomes
					// <ip>.
					if(host!= null && host.startsWith("/")){
						host = host.replace("/", "");
					}
					// For example, an http connector on port 8080 gives
					// LOCAL|<host>|8080|HTTP|POST|NA|/DashboardServer/v2/web/alert/event/generate|<pid>.
					// A null protocol becomes an empty field.
					saveBuffer.append("LOCAL");
					saveBuffer.append("|").append(host);
					saveBuffer.append("|").append(port);
					saveBuffer.append("|").append(protocol!= null?protocol.toUpperCase():"");
					saveBuffer.append("|").append("POST");
					saveBuffer.append("|").append("NA");
					saveBuffer.append("|").append("/DashboardServer/v2/web/alert/event/generate");
					saveBuffer.append("|").append(pid);
					persistDataInFile(new File(Config.getWorkPath() + "/sys/" + "tomcat_ui_rest_settings.conf"), saveBuffer.toString());
				}else{
					Log.errorLog(className, "getIpAddressAndPort", "", "", "Exception Occured while getting the tomcat details from Mbean, Reason [objectNames from Mbean is null]");
				}
			}else{
				Log.errorLog(className, "getIpAddressAndPort", "", "", "Exception Occured while getting the tomcat details from Mbean Reason [beanServer object is null]");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.stackTraceLog(className, "getIpAddressAndPort", "", "", "Exception Occured while getting the tomcat details from Mbean Reason  - ", e);
		}
	}
	
	/**
	 * This method loads the standard monitor information.
	 */
	private void initMonitorChangeStream() {
		try {
			if (ModuleDebugLevel.webDashboardLogs > 0) {
				Log.debugLogAlways(className, "initMonitorChangeStream", "", "", "method called. Loading standard monitor file.");
			}
			// The instance is requested only for its side effect of loading the standard monitor
			// information. The returned value is not kept.
			MonitorInformation.getInstance();
		} catch (Exception e) {
			Log.stackTraceLog(className, "initMonitorChangeStream", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * Creates the NF DAO and utilities and loads the configuration into the DAO. The first data
	 * fetch happens only when at least one configuration entry exists.
	 */
	private void initNFConfiguration() {
		try {
			if (ModuleDebugLevel.webDashboardLogs > 0) {
				Log.debugLogAlways(className, "initNFConfiguration", "", "", "method called.");
			}
			nfVisualizationDAO = new NFVisualizationDAO();
			cavNFUtils = new CavNFUtils();
			cavNFUtils.setNFConfiguration(nfVisualizationDAO);
			// With no configuration, the DAO and utils stay assigned but empty, and later NF calls
			// return early on the same empty-list check.
			if (nfVisualizationDAO.getConfigurationList() == null || nfVisualizationDAO.getConfigurationList().size() == 0) {
				Log.debugLogAlways(className, "initNFConfiguration", "", "", "Netforest data configuration do not exist.");
				return ;
			} else {
				getAndProcessNFConfiguration();
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "initNFConfiguration", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * Chooses a test run, loads the visualizations, and fetches NF data for the first five minutes
	 * after the run started, storing the result in the DAO.
	 */
	public void getAndProcessNFConfiguration() {
		try {
			int testRun;
			if (ModuleDebugLevel.webDashboardLogs > 0) {
				Log.debugLogAlways(className, "getAndProcessNFConfiguration", "", "", "method called + testrunNum ");
			}
			
			testRun = netstormListenerObj.getPrimaryRunningTR();
			// A numeric nde.testRunNum value overrides the primary running test run. If the value
			// is not numeric and no run is primary (-1), nothing is fetched.
			String testRunNumber = Config.getValue("nde.testRunNum");
			if(PartitionInfoUtils.isNumeric(testRunNumber)){
				testRun = Integer.parseInt(testRunNumber);
			}else{
				if(testRun == -1){
					Log.errorLog(className, "getAndProcessNFConfiguration", "", "", "testRuNumber is not NDE continous test.");
					return ;
				}
			}
			// Visualizations must be set before the fetch, because fetchDataForNF receives the
			// DAO's visualization map.
			cavNFUtils.getAndSetVisualizations(nfVisualizationDAO);
			
			//First fetch covers the first 5 minutes from test run start
			String startTs = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(testRun), "MM/dd/yy HH:mm:ss", null) + "";
			String endTs = (Long.parseLong(startTs) + 300000) + "";
			
			// Passes this object so that the utility can call back into the dashboard. The call is
			// bounded by the configured NF timeout.
			HashMap<NFVisualizationDAO.NFConfiguration, WebDashboardNFDataDTO> dataMap = cavNFUtils.fetchDataForNF(this, startTs, endTs, "5m", nfVisualizationDAO.getConfigurationList(), nfVisualizationDAO.getVisualizationMap(), webDashboardConfig.getTimeOutForNF());
			nfVisualizationDAO.setWebDashboardNFDataDTOMap(dataMap);
			// This method sets the availability flag only when the fetched map is non-empty. An
			// empty or null result leaves the flag as it was.
			if(dataMap != null && dataMap.size() > 0){
				nfVisualizationDAO.setNFDataAvailable(true);
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "getAndProcessNFConfiguration", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * Fetches NF data for the window that ends at the packet's absolute timestamp and spans the
	 * packet's interval, then merges each result into the packet.
	 */
	public void updatePacketWithNFData(data packet) {
		try {
			if (ModuleDebugLevel.webDashboardLogs > 0) {
				Log.debugLogAlways(className, "updatePacketWithNFData", "", "", "method called.");
			}
			if (nfVisualizationDAO == null || nfVisualizationDAO.getConfigurationList() == null || nfVisualizationDAO.getConfigurationList().size() == 0) {
				Log.errorLog(className, "updatePacketWithNFData", "", "", "nfVisualizationDAO is null or NF configuration do not exist.");
				return ;
			}

			// The timestamp and interval are both treated as milliseconds. An end of 600,000 with
			// an interval of 60,000 gives a window of 540,000 to 600,000. The view-by format is
			// chosen from 60 seconds.
			long endTime = (long) packet.getAbsTimeStamp();
			long startTime = endTime - packet.getInterval();
			
			String startTs = startTime + "";
			String endTs = endTime + "";
			String viewBy = CavNFUtils.getTimeFormatForViewBy((int)(packet.getInterval() / 1000));
			if (ModuleDebugLevel.webDashboardLogs > 0) {
				Log.debugLogAlways(className, "updatePacketWithNFData", "", "", "startTS " + ExecutionDateTime.getDateInFormattedString(startTime) +  ", endTime " +ExecutionDateTime.getDateInFormattedString(endTime));
			}
			HashMap<NFVisualizationDAO.NFConfiguration, WebDashboardNFDataDTO> dataMap = cavNFUtils.fetchDataForNF(this, startTs, endTs, viewBy, nfVisualizationDAO.getConfigurationList(), nfVisualizationDAO.getVisualizationMap(), webDashboardConfig.getTimeOutForNF());
			// Replaces the DAO map on every packet, so updateGraphNamesObjForNF afterwards works
			// on this latest window.
			nfVisualizationDAO.setWebDashboardNFDataDTOMap(dataMap);
			
			if (nfVisualizationDAO.getWebDashboardNFDataDTOMap() == null || nfVisualizationDAO.getWebDashboardNFDataDTOMap().size() == 0) {
				Log.errorLog(className, "updatePacketWithNFData", "", "", "WebDashboardNFDataDTOList may be null or size can be zero.");
				return ;
			}
			
			for (WebDashboardNFDataDTO obj : nfVisualizationDAO.getWebDashboardNFDataDTOMap().values()) {
				cavNFUtils.updatePacketWithNFData(ModuleDebugLevel.testRunDataLog, packet, obj);
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "updatePacketWithNFData", "", "", "Exception ", e);
		}
	}
	
	/**
	 * Adds NF graph entries to graphNamesObj from each cached NF result that has visualization
	 * data. It returns early when there is no NF configuration or no cached result.
	 */
	public void updateGraphNamesObjForNF(GraphNames graphNamesObj) {
		try {
			Log.debugLogAlways(className, "updateGraphNamesObjForNF", "", "", "method called.");
			if (nfVisualizationDAO == null || nfVisualizationDAO.getConfigurationList() == null || nfVisualizationDAO.getConfigurationList().size() == 0) {
				Log.errorLog(className, "updateGraphNamesObjForNF", "", "", "nfVisualizationDAO may be null or nfVisualizationDAO.getConfigurationList() may be null or size is zero.");
				return ;
			}
			if (nfVisualizationDAO.getWebDashboardNFDataDTOMap() == null || nfVisualizationDAO.getWebDashboardNFDataDTOMap().size() == 0) {
				Log.errorLog(className, "updateGraphNamesObjForNF", "", "", "WebDashboardNFDataDTOList may be null or size can be zero.");
				return ;
			}

			for (WebDashboardNFDataDTO obj : nfVisualizationDAO.getWebDashboardNFDataDTOMap().values()) {
				// Results without visualization data are skipped rather than passed to the
				// graph-name utility.
				if(obj.getVisualizationData() != null){
					GraphNameUtils.updateGraphNamesObjForNF(ModuleDebugLevel.graphNamesLogs, graphNamesObj, obj);
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "updateGraphNamesObjForNF", "", "", "Exception ", e);
		}
	}
	
	/**
	 * Starts the rollback of an earlier external CSV import through the utility's own thread.
	 * Failures are logged and do not stop init.
	 */
	private void rollbackPrevImport(){
		if (ModuleDebugLevel.webDashboardLogs > 0) {
			Log.debugLogAlways(className, "rollbackPrevImport", "", "", "Method Called.");
		}
		try {
			ImportExternalCSVDataUtils utils = new ImportExternalCSVDataUtils();
			utils.initThreadToRollBack();
		} catch (Exception e) {
			Log.errorLog(className, "rollbackPrevImport", "", "", "Exception occured while rollback the previously imported Test run..");
			Log.stackTraceLog(className, "rollbackPrevImport", "", "", "Exception - ", e);
		}
	}
	
	/** This method read the custom event configuration file and load into memory. */
	private void loadEventConfigFile(){
		if (ModuleDebugLevel.webDashboardLogs > 0) {
			Log.debugLogAlways(className, "loadEventConfigFile", "", "", "Method Called.");
		}
		try {
			// The loaded map is stored in webDashboardDataDAOObj, which init() must create before
			// this runs. Without the DAO, the call throws and only the error is logged.
			EventViewer eViewer = new EventViewer();
			eViewer.loadEventConfigFile();
			webDashboardDataDAOObj.setHmEventViewer(eViewer.getMapEventViewer());
			Log.debugLogAlways(className, "loadEventConfigFile", "", "", "hmEventViewer" + webDashboardDataDAOObj.getHmEventViewer().toString());
		} catch (Exception e) {
			Log.errorLog(className, "loadEventConfigFile", "", "", "Exception occured while loadEventConfigFile ");
			Log.stackTraceLog(className, "loadEventConfigFile", "", "", "Exception - ", e);
		}
	}

	/**
	 * Returns the cached TBTRD for the given time key and test run.
	 * The online map (hMapTimeBasedTestRunData of the test run) is checked first, then the offline cache.
	 */
	public synchronized TimeBasedTestRunData getTBTRDForWebDashboardByKey(String timeKey, int testRun) {
		// Returns the TBTRD for timeKey, or null when neither cache holds it. A hit in either
		// cache refreshes the entry's last access time, which the eviction and expiry methods
		// below rely on.
		TimeBasedTestRunData tbtrd = null;
		try {
			if (ModuleDebugLevel.webDashboardLogs > 0) {
				Log.debugLogAlways(className, "getTBTRDForWebDashboardByKey", "", "", "Requesting TBTRD. graphTimeKey = " + timeKey + ", testRun = " + testRun);
			}
			// A null key falls back to the configured default graph time view before either cache
			// is searched.
			if (timeKey == null) {
				if (ModuleDebugLevel.webDashboardLogs > 0) {
					Log.debugLogAlways(className, "getTBTRDForWebDashboardByKey", "", "", "Request type not available. Going to use default request type. Default View Type = " + webDashboardConfig.getGraphTimeView() + ", testRun = " + testRun + ", Requested Graph Time = " + timeKey);
				}
				timeKey = webDashboardConfig.getGraphTimeView();
			}
			if (netstormListenerObj == null) {
				Log.errorLog(className, "getTBTRDForWebDashboardByKey", "", "", "Netstorm Listener Object not available. Deployment of Web Dashboard is not correct. Please check the files/jars.");
				return null;
			}
			if (ModuleDebugLevel.webDashboardLogs > 0) {
				Log.debugLogAlways(className, "getTBTRDForWebDashboardByKey", "", "", "Available Test Run on Server = " + netstormListenerObj.getPrimaryRunningTR() + ", Requested Test Run = " + testRun + ", graphTimeKey = " + timeKey);
			}
			TestRunData testRunData = netstormListenerObj.getTestRunData(testRun, className);
			if (testRunData != null) {
				// A key present in the online map but mapped to null does not return here. The
				// search continues into the offline cache.
				if (testRunData.hMapTimeBasedTestRunData.containsKey(timeKey)) {
					if (ModuleDebugLevel.webDashboardLogs > 0) {
						Log.debugLogAlways(className, "getTBTRDForWebDashboardByKey", "", "", "Requested Graph Time data already available in Online HashMap. Key = " + timeKey);
					}
					tbtrd = testRunData.hMapTimeBasedTestRunData.get(timeKey);
					if (tbtrd != null) {
						tbtrd.setLastAccessTime(System.currentTimeMillis());
						return tbtrd;
					}
				} else {
					Log.errorLog(className, "getTBTRDForWebDashboardByKey", "", "", "Requested Key not available on server. Key = " + timeKey + ", available Keys = " + testRunData.hMapTimeBasedTestRunData.keySet());
				}
			} else {
				Log.errorLog(className, "getTBTRDForWebDashboardByKey", "", "", "Test Run Data Object not available on server for test run = " + testRun);
			}
			if (ModuleDebugLevel.webDashboardLogs > 0) {
				Log.debugLogAlways(className, "getTBTRDForWebDashboardByKey", "", "", "Requested Test Run is available on server. Checking for Time Based Data availability.");
			}
			// The offline cache is searched even when TestRunData exists, so a key found only in
			// the offline map of the run is still returned.
			if (hmOfflineTestTBTRD.containsKey(testRun)) {
				LinkedHashMap<String, TimeBasedTestRunData> offTBTRD = hmOfflineTestTBTRD.get(testRun);
				if (offTBTRD != null && offTBTRD.containsKey(timeKey)) {
					tbtrd = offTBTRD.get(timeKey);
					if (tbtrd != null) {
						tbtrd.setLastAccessTime(System.currentTimeMillis());
					}
				}
			}
		} catch (Exception e) {
			Log.errorLog(className, "getTBTRDForWebDashboardByKey", "", "", "Exception in Getting TBTRD object.");
			Log.stackTraceLog(className, "getTBTRDForWebDashboardByKey", "", "", "Exception - ", e);
		}
		return tbtrd;
	}
	
	/**
	 * cacheTBTRDOnServer - to cache time based request data in one by one request mode.
	 * 1. If test run data is available and the type is not topology data, the TBTRD is cached in the online map.
	 *    When the online map has reached its configured limit, expired or oldest entries are removed first.
	 * 2. Otherwise it is cached in the offline map. Entries not matching the configured graph/time criteria are cleared,
	 *    and when the offline map has reached its configured limit, expired or oldest entries are removed.
	 */
	public synchronized void cacheTBTRDOnServer(TimeBasedTestRunData tbtrd, int testRun, TestRunDataType testRunDataType) {
		// Rejects a null type, a null TBTRD and a non-positive test run before touching either
		// cache.
		try {
			if (testRunDataType == null) {
				CavLogger.log(40000, className, "cacheTBTRDOnServer", "TestRunDataType object must not be null.");
				return;
			}
			if (tbtrd == null) {
				CavLogger.log(40000, className, "cacheTBTRDOnServer", "TimeBasedTestRunData object must not be null.");
				return;
			}
			if (testRun <= 0) {
				CavLogger.log(40000, className, "cacheTBTRDOnServer", "testRun must be non zero. testRun = " + testRun);
				return;
			}
			int hTestRun = testRun;
			TestRunData testRunData = netstormListenerObj.getTestRunData(hTestRun, "WD(cacheTBTRDOnServer)");
			String hMapKey = testRunDataType.getHMapKey();
			// Expired TimeBasedDTO entries of this run are cleaned at most once per configured
			// interval, triggered by a caching call. With a 60,000 ms limit and the last check
			// 70,000 ms ago, the cleanup runs and lastCheckTime becomes now.
			if (System.currentTimeMillis() - lastCheckTime > webDashboardConfig.getLastCheckedTimeLimit()) {
				checkTbtrdToCleanTimeBasedDTO(hTestRun);
				lastCheckTime = System.currentTimeMillis();
			}
			
			/* Update TBTRD for Online map */
			if (testRunData != null && testRunDataType.getType() != 2) {
				// The online map belongs to the listener's TestRunData. It is used only when that
				// data exists and the type is not 2; all other cases fall to the offline branch.
				Map<String, TimeBasedTestRunData> onlineMap = testRunData.hMapTimeBasedTestRunData;
			
				/** If online map has reached its configured limit, remove expired or oldest entries from it. **/
				if (onlineMap.size() >= webDashboardConfig.getOnlineTBTRDCacheLimit()) {
					CavLogger.log(30000, className, "cacheTBTRDOnServer", "Online Map is full for testRun = " + hTestRun + " with cache limit = " + 
								webDashboardConfig.getOnlineTBTRDCacheLimit() + ", current size = " + onlineMap.size());
					CavLogger.log(30000, className, "cacheTBTRDOnServer", "Removing oldest entry from Online TBTRD cache due to cache entry reached to max level for testRun = " + hTestRun);
					// Evicts before inserting, and the run's default TBTRD key is protected from
					// removal. With a limit of 3 and a size of 3, one or more entries are removed
					// and then the put brings the size back to at most 3. Re-putting an existing
					// key still triggers an eviction first.
					clearLastEntryFromCache(onlineMap, hTestRun, webDashboardConfig.getOnlineTBTRDMaxRetainTimeLimit(), "online", testRunData.strTimeBasedTestRunDataKey);
				}
				// Put replaces any previous TBTRD stored under the same graph key.
				onlineMap.put(hMapKey, tbtrd);
				CavLogger.log(20000, className, "cacheTBTRDOnServer", "Online Map is updated with graphkey = " + hMapKey + " for testRun = " + hTestRun + " with cache limit = " + webDashboardConfig.getOnlineTBTRDCacheLimit() + ", current size = " + onlineMap.size() + ", current cached graph keys = " + onlineMap.keySet() + ", Total Graphs in current TBTRD = " + tbtrd.getActiveGraphNum());
			} else {
				/* Update TB TRD Collection for Offline map */
				CavLogger.log(20000, className, "cacheTBTRDOnServer", "Going to cache TBTRD in offline cache having graphkey = " + hMapKey + ", testRun = " + hTestRun + ", Total Graphs = " + tbtrd.getActiveGraphNum());
				// The first TBTRD of a run creates its offline map directly, skipping both
				// cleanups because there is nothing to clean yet.
				LinkedHashMap<String, TimeBasedTestRunData> offlineMap = hmOfflineTestTBTRD.get(hTestRun);
				if (offlineMap == null) {
					offlineMap = new LinkedHashMap<String, TimeBasedTestRunData>();
					hmOfflineTestTBTRD.put(hTestRun, offlineMap);
				} else {
					//Clear offline entries by graph count/duration criteria and retain time.
					clearOfflineTBTRDByCriteria(offlineMap, hTestRun);
					/** If offline map has reached its configured limit, remove expired or oldest entries from it. **/
					if (offlineMap.size() >= webDashboardConfig.getOfflineTBTRDCacheLimit()) {
						CavLogger.log(30000, className, "cacheTBTRDOnServer", "Offline Map is full for testRun = " + hTestRun + " with cache limit = " + 
										webDashboardConfig.getOfflineTBTRDCacheLimit() + ", current size = " + offlineMap.size());
						CavLogger.log(30000, className, "cacheTBTRDOnServer", "Removing oldest entry from offline cache due to cache entry reached to max level for testRun = " + hTestRun);
						// Unlike the online branch, no key is protected here, so any offline entry
						// can be evicted as the oldest.
						clearLastEntryFromCache(offlineMap, hTestRun, webDashboardConfig.getOfflineTBRTDMaxRetainTimeLimit(), "offline", null);
					}
				}
				offlineMap.put(hMapKey, tbtrd);
				CavLogger.log(20000, className, "cacheTBTRDOnServer", "Offline Map is updated with graphkey = " + hMapKey + " for testRun = " + hTestRun + " with cache limit = " + webDashboardConfig.getOfflineTBTRDCacheLimit() + ", current size = " + offlineMap.size() + ", current cached graph keys = " + offlineMap.keySet());
			}
		} catch (Exception e) {
			CavLogger.log(40000, className, "cacheTBTRDOnServer", "Exception - ", e);
		}
	}
 
	/**
	 * updateNSTotalRunTBTRD - This method is used to update total run tbtrd data.
	 * @param testRun
	 * @param toTestRun
	 * @param fromTs
	 * @param toTs
	 * @param timeKey
	 */
	public void updateNSTotalRunTBTRD(int testRun, int toTestRun, long fromTs, long toTs, String timeKey) {
		// Refreshes an NS_TOTAL_RUN TBTRD of testRun over the range fromTs to toTs. It is not
		// synchronized on this object; instead it locks the TBTRD itself, so concurrent updates to
		// the same TBTRD run one at a time.
		try {
			// toTestRun must be positive and timeKey non-null, and the key must start with
			// NS_TOTAL_RUN, or nothing is updated.
			if (toTestRun <= 0 || timeKey == null) {
				CavLogger.log(40000, className, "updateNSTotalRunTBTRD", "TimeKey " + timeKey + " amd nsTestRun " + toTestRun + " should avaialble.");
				return;
			}
			if (!timeKey.startsWith("NS_TOTAL_RUN")) {
				CavLogger.log(40000, className, "updateNSTotalRunTBTRD", "TimeKey should be of type NS_TOTAL_RUN.");
				return;
			}
			// Uses the same lookup as readers, so the online map is tried before the offline
			// cache, and the access time is refreshed.
			TimeBasedTestRunData tbtrd = getTBTRDForWebDashboardByKey(timeKey, testRun);
			if (tbtrd == null) {
				CavLogger.log(40000, className, "updateNSTotalRunTBTRD", "TBTRD not available for time key = " + timeKey);
				return;
			}
			TestRunData testRunData = netstormListenerObj.getTestRunData(testRun, "NS_TOTALRUN_UPDATE");
			synchronized (tbtrd) {
				NSTotalRunUpdate nsTotalRunUpdate = new NSTotalRunUpdate(testRunData, fromTs, toTs);
				nsTotalRunUpdate.updateNSTotalRunTBTRD(testRun, tbtrd);
			}
		} catch (Exception e) {
			CavLogger.log(40000, className, "updateNSTotalRunTBTRD", "Exception - ", e);
		}
	}
	
	/**
	 * Checking Time Based Data
	 * 
	 * @param testRun
	 */
	public synchronized void checkTbtrdToCleanTimeBasedDTO(int testRun) {
		// Runs the TimeBasedDTO expiry pass over the offline cache of the run and then over its
		// online map. A missing offline cache is a no-op, because the helper ignores null maps.
		try {

			if (ModuleDebugLevel.webDashboardLogs > 1) {
				CavLogger.debugLog(className, "checkTbtrdToCleanTimeBasedDTO", "Method called. testRun = " + testRun);
			}
			Map<String, TimeBasedTestRunData> offlineCache = hmOfflineTestTBTRD.get(testRun);
		
			/*If cache is not null then check each available tbtrd object*/
			checkTimeBasedTestRunToRemoveTimeBasedDto(offlineCache);
			if (ModuleDebugLevel.webDashboardLogs > 1) {
				CavLogger.debugLog(className, "checkTbtrdToCleanTimeBasedDTO", "Going to update for online Map. testRun = " + testRun);
			}
			TestRunData testRunData = netstormListenerObj.getTestRunData(testRun, "WD(cacheTBTRDOnServer)");
			if (testRunData != null) {
				Map<String, TimeBasedTestRunData> hMapOnlineCacheWithID = testRunData.hMapTimeBasedTestRunData;
				checkTimeBasedTestRunToRemoveTimeBasedDto(hMapOnlineCacheWithID);
			}
		} catch (Exception e) {
			CavLogger.log(40000, className, "checkTbtrdToCleanTimeBasedDTO", "Exception - ", e);
		}
	}

	/*
	 * Checking TimeBasedTestRunData to remove TimeBasedDTO.
	 */
	public synchronized void checkTimeBasedTestRunToRemoveTimeBasedDto(Map<String, TimeBasedTestRunData> offlineCache) {
		// For each TBTRD in the map, removes the TimeBasedDTO entries whose last access is at
		// least the configured expiry time old. The TBTRD entries themselves are never removed
		// here.
		try {
			if (ModuleDebugLevel.webDashboardLogs > 2) {
				CavLogger.debugLog(className, "checkTimeBasedTestRunToRemoveTimeBasedDto", "Method called.");
			}
		/*If cache is not null then check each available tbtrd object*/
		if (offlineCache != null && !offlineCache.isEmpty()) {
			/** Get maximum time limit from config. **/
			maxTimeLimit = webDashboardConfig.getTimeBasedDTOExpiryTime();

			if (ModuleDebugLevel.webDashboardLogs > 1){
				CavLogger.debugLog(className, "checkTimeBasedTestRunToRemoveTimeBasedDto", "maxTimeLimit  - " + maxTimeLimit);
			}
			// The TBTRD map is iterated but not changed. Only the inner DTO maps lose entries, and
			// that happens after each inner scan.
			Set<Map.Entry<String, TimeBasedTestRunData>> entrySetOfflineTBTRD = offlineCache.entrySet();
			// Variable to hold time value. 
			long entrySetIterationStartTs = System.currentTimeMillis();
	
			/** Get all available TimeBasedTestRunData and we will check one by one. **/
			for (Map.Entry<String, TimeBasedTestRunData> tbtrdEntry : entrySetOfflineTBTRD) {
				/** Get all entry object of Time Based DTO. **/
				HashMap<GraphUniqueKeyDTO, TimeBasedDTO> hmTimeBasedDTO = tbtrdEntry.getValue().getHmTimeBasedDTO();
				/** If Time Based DTO is null or its size is 0 then we will continue with other TimeBasedTestRunData object. **/
				if (hmTimeBasedDTO == null || hmTimeBasedDTO.size() == 0 )
					continue;
	
				/** Creating one temp object to hold the key of all those TimeBasedDTO object to be removed. **/
				ArrayList<GraphUniqueKeyDTO> clearTimeBasedDto = new ArrayList<GraphUniqueKeyDTO>();
	
				/** Get all available entry of Time Based DTO Object, one by one and check its last Access Time with maximum limit. **/
				Set<Map.Entry<GraphUniqueKeyDTO, TimeBasedDTO>> entrySetofTbdto = hmTimeBasedDTO.entrySet();
				for (Map.Entry<GraphUniqueKeyDTO, TimeBasedDTO> tbdtoEntry : entrySetofTbdto) {
					// With a limit of 1,800,000 ms, a DTO last used 1,800,000 ms ago or more is
					// collected, while one used 1,799,999 ms ago is kept. Null DTO values are
					// kept.
					if (tbdtoEntry.getValue() == null || System.currentTimeMillis() - tbdtoEntry.getValue().getLastAccessTime() < maxTimeLimit){
						continue;
					}
					if (ModuleDebugLevel.webDashboardLogs > 3){
						CavLogger.debugLog(className, "checkTimeBasedTestRunToRemoveTimeBasedDto", " time based dto has crossed last access time.  ");
					}
					/* If a key has crossed max time limit, so it is eligible to remove it from map */
					clearTimeBasedDto.add(tbdtoEntry.getKey());
				}
				// Removal is done in a separate pass after the inner iteration, because removing
				// from the HashMap while iterating its entry set would throw
				// ConcurrentModificationException.
				clearExpireTimeBasedDTO(clearTimeBasedDto, hmTimeBasedDTO);
			}
			// Variable to hold time value in milliseconds.
			long entrySetIterationEndTs = System.currentTimeMillis();
			if (ModuleDebugLevel.webDashboardLogs > 1) {
				CavLogger.debugLog(className, "checkTimeBasedTestRunToRemoveTimeBasedDto", " time taken to extract the dto need to be removed  = " + (entrySetIterationEndTs - entrySetIterationStartTs) + " ms.");
			}
		}
		} catch (Exception e) {
			CavLogger.exceptionLog(className, "checkTimeBasedTestRunToRemoveTimeBasedDto", "", e);
		}
	}
	
	/* 
	 * This method is used to clear all the expired time based dto entries from time based test run data.
	 */
	public synchronized void clearExpireTimeBasedDTO(ArrayList<GraphUniqueKeyDTO> clearTimeBasedDto, HashMap<GraphUniqueKeyDTO, TimeBasedDTO> hmTimeBasedDTO) {
		try {
			if (ModuleDebugLevel.webDashboardLogs > 1){
				CavLogger.debugLog(className, "clearExpireTimeBasedDTO", " Method called.");
			}
			/*  clearing all the time based dto from time based test run data. */
			for (int i = 0; i < clearTimeBasedDto.size(); i++) {
				if (ModuleDebugLevel.webDashboardLogs > 3){
					CavLogger.debugLog(className, "clearExpireTimeBasedDTO", "Going to remove timeBasedDTO = " + clearTimeBasedDto.get(i));
				}
				// Removing a key that is no longer present is a no-op, so a list built earlier is
				// still valid even if the map changed in between.
				hmTimeBasedDTO.remove(clearTimeBasedDto.get(i));
			}
		} catch (Exception e) {
			CavLogger.exceptionLog(className, "clearExpireTimeBasedDTO", "", e);
		}
	}

	/*
	 * Clear expired entries from cache, or the oldest entry if none is expired.
	 */
	@SuppressWarnings("null")
	private synchronized void clearLastEntryFromCache(Map<String, TimeBasedTestRunData> tbtrdMap, int testRun, long cacheMaxRetainTimeLimit, String cacheType, String doNotRemoveKey) {
		// Removes every null or expired entry. Only when none qualify does it remove the single
		// least recently used entry, so each call frees at least one slot whenever a removable
		// entry exists. doNotRemoveKey is excluded from both rules.
		try {
			List<String> clearKey = new ArrayList<String>();
			// The search starts from the current time, and only strictly older access times
			// replace it. An entry accessed at this very millisecond is never picked as the
			// oldest.
			long leastLastAccessTime = System.currentTimeMillis();
			String lasAccessedKey = null;
			for (Map.Entry<String, TimeBasedTestRunData> mapEntry : tbtrdMap.entrySet()) {
				TimeBasedTestRunData tbtrdObj = mapEntry.getValue();
				String key = mapEntry.getKey();
				if (doNotRemoveKey != null && doNotRemoveKey.equals(key)) {
					CavLogger.log(20000, className, "clearLastEntryFromCache", "Skipping default key = " + doNotRemoveKey + ", testRun = " + testRun);
					continue;
				}
				if (tbtrdObj == null)  {
					clearKey.add(key);
					CavLogger.log(20000, className, "clearLastEntryFromCache", "Removing TBTRD with key = " + key + " as it has null value. map mode = " + cacheType + ", testRun = " + testRun);
					continue;
				}
				/* check expiry criteria */
				long lastUsedDiff = System.currentTimeMillis() - tbtrdObj.getLastAccessTime();
				/* If the entry was not used within the cache max retain limit then clear it from cache. */
				if (lastUsedDiff > cacheMaxRetainTimeLimit) {
					// For example, with a retain limit of 600,000 ms, entries last used 900,000
					// and 120,000 ms ago cause only the first to be removed. If they were last
					// used 300,000 and 120,000 ms ago, neither has expired, and the one used
					// 300,000 ms ago is removed as the oldest.
					CavLogger.log(20000, className, "clearLastEntryFromCache", "Removing TBTRD with key = " + key + ", as it is expired due to Cache Max Retain Limit = " + cacheMaxRetainTimeLimit + " in " + cacheType + " mode. Last used time diff = " + lastUsedDiff + ", testRun = " + testRun);
					clearKey.add(key);
				}
	
				if (leastLastAccessTime > tbtrdObj.getLastAccessTime()) {
					leastLastAccessTime = tbtrdObj.getLastAccessTime();
					lasAccessedKey = key;
				}
			}
			// Keys are collected first and removed afterwards, to avoid modifying the map during
			// its own iteration.
			if (clearKey.size() > 0) {
				for (String key : clearKey){ 
					tbtrdMap.remove(key);
				}
			} else {
				if (lasAccessedKey != null) {
					tbtrdMap.remove(lasAccessedKey);
					CavLogger.log(20000, className, "clearLastEntryFromCache", "Removing oldest key = " + lasAccessedKey + " from " + cacheType + " map. testRun = " + testRun);
				}
			}
		} catch (Exception e) {
			CavLogger.log(40000, className, "clearLastEntryFromCache", "Exception - ", e);
		}
	}

	/**
	 * Keeps every offline entry that meets both the configured graph count limit and the duration
	 * criterion, whatever its age. Any other entry is removed once it has gone unused for longer
	 * than the minimum retain limit. Null values are always removed.
	 */
	private synchronized void clearOfflineTBTRDByCriteria(Map<String, TimeBasedTestRunData> offlineCache, int testRun) {
		try {
			List<String> clearKey = new ArrayList<String>();
			for (Map.Entry<String, TimeBasedTestRunData> tbtrdEntry : offlineCache.entrySet()) {
				TimeBasedTestRunData tbtrdObj = tbtrdEntry.getValue();
				String key = tbtrdEntry.getKey();
				if (tbtrdObj == null) {
					clearKey.add(key);
					CavLogger.log(20000, className, "clearOfflineTBTRDByCriteria", "Removing TBTRD with key = " + key + " as it has null value.");
					continue;
				}
				
				/*
				 * Following procedure is used to check eligibility of TRD objects from offline cache.
				 */
				long graphs = tbtrdObj.getTotalActiveGraphNumber();
				// The duration is the TBTRD's absolute end timestamp minus its start timestamp.
				long timeDiff = tbtrdObj.getAbsEndTimeStamp() - tbtrdObj.getAbsStartTimeStamp();
				/** 
				 * Entries reaching both the configured graph limit and time criteria are kept;
				 * others are checked for expiry.
				 */
				if (graphs < webDashboardConfig.getOfflineTBRTDCacheGraphLimit() || timeDiff < webDashboardConfig.getOfflineTBTRDCacheTimeCriteria()) {
					/** Check for expiry time **/
					long lastUsedDiff = System.currentTimeMillis() - tbtrdObj.getLastAccessTime();
					/* If the entry was not used within the cache min retain limit then clear it from cache. */
					if (lastUsedDiff > webDashboardConfig.getOfflineTBRTDMinRetainTimeLimit()) {
						// For example, with a graph limit of 100 and a time criterion of 3,600,000
						// ms, an entry with 50 graphs over 7,200,000 ms fails the graph test. It
						// is then removed only if its idle time exceeds the minimum retain limit.
						CavLogger.log(20000, className, "clearOfflineTBTRDByCriteria", "Removing TBTRD with key = " + key + ", as it is expired due to totalActiveGraphs = " + graphs + ", duration = " + timeDiff + ", Cache Graph Limit = " + 
									webDashboardConfig.getOfflineTBRTDCacheGraphLimit() + ", Cache Entry Time Criteria = " + webDashboardConfig.getOfflineTBRTDMinRetainTimeLimit() + ", lastUsedDiff = " + lastUsedDiff + ", last acecess time = " + tbtrdObj.getLastAccessTime() + ", cache min retain limit = " + webDashboardConfig.getOfflineTBRTDMinRetainTimeLimit());
						clearKey.add(key);
					}
				}
				
			}
			// Deletion is deferred until after the scan, for the same iteration-safety reason as
			// in clearLastEntryFromCache.
			for (String key : clearKey){							//It will clear offline TBTRD by given criteria.
				offlineCache.remove(key);
			}
		} catch (Exception e) {
			CavLogger.log(40000, className, "clearExpiredOfflineTBTRD", "Exception - ", e);
		}
	}
	
	/**
	 * Returns the cached discontinued graph names for the run and key. It returns null when the
	 * DAO, the run entry, the key, the object or its group graph map is missing or empty, and also
	 * when the object is stale.
	 */
	public GraphNames getCachedDistGraphNames(int testRun, String key) {
		GraphNames discontinueddGraphNamesObj = null;
		try {
			if (webDashboardDataDAOObj == null) {
				return null;
			}
			Map<Integer, Map<String, DistGraphNamesContainer>> discontinueddGDFMap = webDashboardDataDAOObj.getHmDistGraphNames();
			if (discontinueddGDFMap == null || discontinueddGDFMap.isEmpty() || discontinueddGDFMap.get(testRun) == null) {
				CavLogger.errorLog(className, "getCachedDistGraphNames", "No Discontinued graphNames available for testRun = " + testRun);
				return discontinueddGraphNamesObj;
			}
			DistGraphNamesContainer object = discontinueddGDFMap.get(testRun).get(key);
			if (object == null || object.getDiscontinueGraphNameObj() == null || object.getDiscontinueGraphNameObj().getGroupGraphMap().isEmpty()) {
				CavLogger.errorLog(className, "getCachedDistGraphNames", "No Discontinued graphNames available for Key = " + key + ", testRun = " + testRun);
				return discontinueddGraphNamesObj;
			}
			/* Check for expiry */
			long creationTime = object.getDiscontinueGraphNameObj().getCreationTime();
			long diff = System.currentTimeMillis() - creationTime;
			// A creation time of 0 or less is treated as expired. So is an age above the
			// configured reset time; with a 300,000 ms limit, an object created 300,001 ms ago is
			// rejected.
			if (creationTime <= 0 || diff > webDashboardConfig.getResetDistDataELTime()) {
				CavLogger.debugLog(className, "getCachedDistGraphNames", "Discontinued graphNames expired for Key = " + key + ", testRun = " + testRun + ", creationTime = " + creationTime + ", diff = " + diff + ", expiry configuration = " + webDashboardConfig.getResetDistDataELTime());
				return discontinueddGraphNamesObj;
			}
			CavLogger.debugLog(className, "getCachedDistGraphNames", "Found Discontinued graphNames for Key = " + key + ", testRun = " + testRun + ", creationTime = " + creationTime + ", diff = " + diff + ", expiry configuration = " + webDashboardConfig.getResetDistDataELTime());
			discontinueddGraphNamesObj = object.getDiscontinueGraphNameObj();
		} catch (Exception e) {
			CavLogger.log(40000, className, "getCachedDistGraphNames", "Exception - ", e);
		}
		return discontinueddGraphNamesObj;
	}
	
	/**
	 * Stores or replaces the discontinued graph names for a run and key. An existing container for
	 * the key is reused, so its other state survives and only the discontinued object changes.
	 */
	public void cacheDistGraphNames(int testRun, String key, GraphNames graphNamesObj) {
		CavLogger.debugLog(className, "cacheDistGraphNames", "Updating Discontinued GraphNames for testRun = " + testRun + ", key = " + key);
		try {
			/* If discontinued values are empty then we will skip processing.  */
			if (graphNamesObj == null || key == null) return;
			
			// Unlike getCachedDistGraphNames, there is no null check on the DAO here. A missing
			// DAO ends up in the catch block.
			Map<Integer, Map<String, DistGraphNamesContainer>> discontinueddGDFMap = webDashboardDataDAOObj.getHmDistGraphNames();
			/*  Creating an entry for test run in the concurrent hash map. For further entries by this test run we will use this map was the value. */
			Map<String, DistGraphNamesContainer> distGRNMap = discontinueddGDFMap.get(testRun);
			// The lookup uses testRun, while a newly created map is registered under the run
			// number taken from graphNamesObj. Entries are then put into this local map reference.
			if (distGRNMap == null) {
				distGRNMap = new ConcurrentHashMap<String, DistGraphNamesContainer>();
				discontinueddGDFMap.put(graphNamesObj.getTestRun(), distGRNMap);
			}
			DistGraphNamesContainer object = distGRNMap.get(key);
			if (object == null) {
				object = new DistGraphNamesContainer();
			}
			object.setDiscontinueGraphNameObj(graphNamesObj);
			distGRNMap.put(key, object);
		} catch (Exception e) {
			CavLogger.log(40000, className, "cacheDistGraphNames", "Exception - ", e);
		}
	}
	
	/*========================================================JSON FAV============================================================> */
	
	public ArrayList<GraphUniqueKeyDTO> getGraphDTOFromFavoriteJSON(FavoriteJsonDTO favoriteDTO) {
		// Returns null for a null favorite or on any exception. Otherwise it returns the graph DTO
		// list parsed from the favorite.
		try {
			if (ModuleDebugLevel.webDashboardLogs > 0) {
				Log.debugLogAlways(className, "getGraphDTOFromFavoriteJSON", "", "", "Method Called.");
			}
			if (favoriteDTO == null) {
				Log.errorLog(className, "getGraphDTOFromFavoriteJSON", "", "", "Favorite DTO must not be null");
				return null;
			}
			ParseJsonFav parseJson = new ParseJsonFav();
			return parseJson.getGraphDTOFromFavoriteDTO(favoriteDTO);
		} catch (Exception e) {
			Log.errorLog(className, "getGraphDTOFromDefaultFavorite", "", "", "Exception in Getting Graph DTO from default JSON favorite.");
			Log.stackTraceLog(className, "getGraphDTOFromDefaultFavorite", "", "", "Exception - ", e);
		}
		return null;
	}
	
	/**
	 * Loads the favorite named favName through ParseJsonFav. Any exception is logged and produces
	 * null.
	 */
	public FavoriteJsonDTO getFavoriteJSON(String favName) {
		FavoriteJsonDTO favoriteDTO = null;
		try {
			if (ModuleDebugLevel.webDashboardLogs > 0) {
				Log.debugLogAlways(className, "getDefaultFavoriteJSON", "", "", "Method Called. Favorite = " + favName);
			}
			ParseJsonFav parseJson = new ParseJsonFav();
			favoriteDTO = parseJson.getJsonFavDTO(favName);
		} catch (Exception e) {
			Log.errorLog(className, "getDefaultFavoriteJSON", "", "", "Exception in Getting Graph DTO from default JSON favorite.");
			Log.stackTraceLog(className, "getDefaultFavoriteJSON", "", "", "Exception - ", e);
		}
		return favoriteDTO;
	}
	
	/*========================================================JSON FAV============================================================<=*/
	
	
	
	public void handleGdfChanges(GraphNames gnObj, int testRun) {
		try {
			if (ModuleDebugLevel.webDashboardLogs > 0) {
				Log.debugLogAlways(className, "handleGdfChanges", "", "", "method called." + "no of groups =" + gnObj.getTotalNumOfGroups() + ", graph name ==" + gnObj.getTotalNumOfGraphs() + " ,testRun = " + testRun);
			}
			long sTime = System.currentTimeMillis();
			//=====handle Tree==========
			
			HashMap<Integer, WebTreeStructure> treeMap = treeDataStructureMap.get(testRun);
			// A run seen for the first time gets an empty per-level map registered in the shared
			// tree map.
			if (treeMap == null) {
				Log.errorLog(className, "handleGdfChanges", "", "", "getting null Map for "+testRun);
				treeMap = new HashMap<Integer, WebTreeStructure>();
				treeDataStructureMap.put(testRun, treeMap);
			}
			// Guarantees that a level 0 tree exists. updateWebTreeStructureOnGDFChange then
			// rebuilds every level of this run, level 0 included, from the same gnObj.
			if(treeMap.get(0)== null){
				Log.errorLog(className, "handleGdfChanges", "", "", "getting null obj of tree for "+testRun+ " - level 0.");
				String prodName = CommonUtils.getProductName();
				// The keyword lists the products, by default NV and NVSM, whose name decides
				// through CommonUtils whether test metrics are shown in the tree.
				String products = dashboardConfig.getKeyWordValue("DisableTextMetricsInProducts", "NV,NVSM");
				boolean toP = CommonUtils.isToShowTestMetrices(prodName, products);
				WebTreeStructure tree0 = new WebTreeStructure(gnObj, toP);
				treeMap.put(0, tree0);
			}
			// NF graphs are added to gnObj before the merge and the tree rebuilds, so both see the
			// NF entries.
			updateGraphNamesObjForNF(gnObj);
			//======calling for discontinuedData====
			  long lastTreeUpdateTime = webDashboardConfig.getLastTreeUpdateTS();
			  // The time since the last tree update, in milliseconds, is compared with the
			  // configured interval. The merge of discontinued graph names runs only once diff
			  // reaches the interval.
			  long diff       =  System.currentTimeMillis() - lastTreeUpdateTime;
	          long treeUpdateInterval = webDashboardConfig.getTreeUpdateETInMS();
	          
	          if(ModuleDebugLevel.dashbordDataUpdateLog > 0)
	        	  Log.debugLogAlways(className, "handleGdfChanges", "", "", "Checking for tree update. diff = " + diff + ", lastTreeUpdatedInterval = " + ExecutionDateTime.getDateInFormattedString(lastTreeUpdateTime) + ", treeUpdateETInMS = " + treeUpdateInterval);
	          long calculationSTime = System.currentTimeMillis();
	          if (diff >= treeUpdateInterval) { //update discontinued graphNames once the configured tree update interval has elapsed
	        	  if(ModuleDebugLevel.dashbordDataUpdateLog > 0)
	        		  Log.debugLogAlways(className, "handleGdfChanges", "", "", "Updating Discontinued GraphNames object on GDF update.");
	        	  updateDiscontinuedGraphNames(testRun, gnObj);
				  CavLogger.log(20000, testRun+"", "", "-", "-", className, "handleGDFChanges", "", "Total time taken to update all GDF discontinued graphNames of all clients = " + ExecutionDateTime.getTimeInFormattedString(System.currentTimeMillis() - calculationSTime), "-", "-");
				  // The timestamp lives in the shared config object, so the throttle applies
				  // across all test runs and is reset only after a merge.
				  webDashboardConfig.setLastTreeUpdateTS(System.currentTimeMillis());
	          }
	      	//=====packageTree for all Online tree=====
	          calculationSTime = System.currentTimeMillis();
	          // Runs on every GDF change, unlike the throttled merge above.
	          updateWebTreeStructureOnGDFChange(testRun, gnObj);
	          CavLogger.log(20000, testRun+"", "", "-", "-", className, "handleGDFChanges", "", "Total time taken to update other tree structure = " + ExecutionDateTime.getTimeInFormattedString(System.currentTimeMillis() - calculationSTime), "-", "-");
	          // When BT aggregation is enabled, each GDF change restarts the BT data thread for
	          // this run.
	          if(dashboardConfig.isEnableBTAggregation())	          {
	        	  handleBTAggregateDataThread(testRun);
			  }
	          CavLogger.log(20000, testRun+"", "", "-", "-", className, "handleGDFChanges", "", "Total Time to update webdashboard GDF changes = " + ExecutionDateTime.getTimeInFormattedString(System.currentTimeMillis() - sTime), "-", "-");
		} catch (Exception e) {
			CavLogger.log(40000, className, "handleGDFChanges", "Exception - ", e);
		}
	}

	
	/**
	 * updateDiscontinuedGraphNames - method is used to update discontinued graphNames Objects for all online clients of this test run.
	 * @param testRun
	 * @param gnObj
	 */
	private void updateDiscontinuedGraphNames(int testRun, GraphNames gnObj) {
		// First merges the new running graph names into every stored discontinued container of
		// this run. It then removes containers, across all runs, that have not been accessed
		// within the retain limit. An empty or missing entry set for this run returns before that
		// sweep.
		try {
			if(ModuleDebugLevel.dashbordDataUpdateLog > 0) {
				Log.debugLogAlways(className, "updateDiscontinuedGraphNames", "", "", "Total WD Clients = " 
								+ hmWebDashboardClients.size());
			}
			
			long forStartTIme = System.currentTimeMillis();
			Map<String, DistGraphNamesContainer> distTestRun = webDashboardDataDAOObj.getHmDistGraphNames().get(testRun);
			if (distTestRun == null || distTestRun.isEmpty()) {
				CavLogger.log(20000, testRun+"", "", "-", "-", className, "updateDiscontinuedGraphNames", "", "No Discontinued graphNames available for testRun = " + testRun, "-", "-");
				return;
			}
			CavLogger.log(20000, testRun+"", "", "-", "-", className, "updateDiscontinuedGraphNames", "", "Avaiable entries = " + distTestRun.size(), "-", "-");
			for (Map.Entry<String, DistGraphNamesContainer> mEntry : distTestRun.entrySet()) {
				long sTime = System.currentTimeMillis();
				String timeKey = mEntry.getKey();
				DistGraphNamesContainer container = mEntry.getValue();
				if (container == null || timeKey == null) {
					CavLogger.log(20000, testRun+"", "", "-", "-", className, "updateDiscontinuedGraphNames", "", "Found null entry for key = " + timeKey, "-", "-");
					continue;
				}
				// Keys starting with SPECIFIED_TIME_ keep their stored discontinued graph names
				// and are not merged with running data.
				if (timeKey.startsWith("SPECIFIED_TIME_")) {
					CavLogger.log(20000, testRun+"", "", "-", "-", className, "updateDiscontinuedGraphNames", "", "Skipping Key = " + timeKey, "-", "-");
					continue;
				}
				/*
				 * Merge current running graphNames with discontinued graphnames and set in container to make available for further use.
				 */
				GraphNames delObj = container.getDiscontinueGraphNameObj();
				if (delObj == null) {
					CavLogger.log(40000, testRun+"", "", "-", "-", className, "updateDiscontinuedGraphNames", "", "deletedGraphNames is null for testRun = " + testRun + ". Skipping Key = " + timeKey, "-", "-");
					continue;
				}
				// The merged result is stored next to the discontinued object in the container.
				// The discontinued object itself is left unchanged, so later merges start again
				// from it.
				GraphNames mergeObj = GraphNameRequestHandler.mergeDiscontinuedDataInGraphNames(ModuleDebugLevel.dashbordDataUpdateLog, gnObj, delObj);
				if (mergeObj == null) {
					CavLogger.log(40000, testRun+"", "", "-", "-", className, "updateDiscontinuedGraphNames", "", "mergeGraphNames object found null for testRun = " + testRun + ". Skipping Key = " + timeKey, "-", "-");
					continue;
				}
				container.setMergedGraphNameObj(mergeObj);
				CavLogger.log(20000, testRun+"", "", "-", "-", className, "updateDiscontinuedGraphNames", "", "Total Time to update discontinued GraphNames is = " + ExecutionDateTime.getTimeInFormattedString(System.currentTimeMillis() - sTime) + ", on key = " + timeKey, "-", "-");
			}
			/*
			 *  Checking last access counter to remove expired entries. 
			 */
			
			List<String> removableKeys = new ArrayList<String>();
			
			// This sweep covers every test run, not only the one passed in, so one GDF change can
			// expire containers of other runs.
			for (Map.Entry<Integer, Map<String, DistGraphNamesContainer>> mainMapEntry : webDashboardDataDAOObj.getHmDistGraphNames().entrySet()) {
				
				Map<String, DistGraphNamesContainer> hmDistGraphNames = mainMapEntry.getValue();
				
				if (hmDistGraphNames == null || hmDistGraphNames.isEmpty()) {
					continue;
				}
				
				for (Map.Entry<String, DistGraphNamesContainer> mEntry : hmDistGraphNames.entrySet()) {
					
					String key = mEntry.getKey();
					DistGraphNamesContainer disContainer = mEntry.getValue();
					
					/*
					 * Entry check criteria. If entry not used more then config elt then we will remove it
					 */
					if (disContainer == null || System.currentTimeMillis() - disContainer.getLastAccessTime() < webDashboardConfig.getDiscontinuedDataRetainTimeLimit()) {
						continue;
					}
					removableKeys.add(key);
					
				}
				
				/*
				 * Removing expired count of element for current test run from discontinued graphnames map. 
				 */
				for (String rKey : removableKeys) {
					hmDistGraphNames.remove(rKey);
				}
				
				// The key list is cleared only after removal, so the next run's sweep starts from
				// an empty list.
				if (removableKeys.size() > 0) {
					CavLogger.debugLog(className, "updateDiscontinuedGraphNames", "Removing expired discontinued graphNames entries for testRun = " + mainMapEntry.getKey() + ", Removing Keys = " + removableKeys);
					removableKeys.clear();
				}
				
				/*
				 * Checking for main map entry removal. If test run data is not available then we will remove main map entry from concurrent map. 
				 */
				if (hmDistGraphNames.isEmpty()) {
					CavLogger.debugLog(className, "updateDiscontinuedGraphNames", "Removing entry of testRun = " + mainMapEntry.getKey() + ", as no discontinued graphNames are left.");
					// A run left with no containers is dropped from the outer map.
					webDashboardDataDAOObj.getHmDistGraphNames().remove(mainMapEntry.getKey());
				}
			}
			CavLogger.log(20000, testRun+"", "", "-", "-", className, "updateDiscontinuedGraphNames", "", "Total Time to update all discontinued graphNames is = " + ExecutionDateTime.getTimeInFormattedString(System.currentTimeMillis() - forStartTIme), "-", "-");
		} catch (Exception e) {
			CavLogger.log(40000, className, "updateDiscontinuedGraphNames", "Exception - ", e);
		}
	}

	/**
	 * updateWebTreeStructureOnGDFChange - method is used to update all online clients web tree structure.
	 * @param testRun
	 * @param gnObj
	 */
	private void updateWebTreeStructureOnGDFChange(int testRun, GraphNames gnObj) {
		try {
			// Only the trees of the given run are rebuilt. Every stored level gets a new
			// WebTreeStructure built from gnObj at that level.
			for (Map.Entry<Integer, HashMap<Integer, WebTreeStructure>> eachTreeStructures : treeDataStructureMap.entrySet()) {
				int hTestRun = eachTreeStructures.getKey();
				HashMap<Integer, WebTreeStructure> webTreeStructureMap = eachTreeStructures.getValue();
				if (hTestRun != testRun) {
					Log.debugLogAlways(className, "updateWebTreeStructureOnGDFChange", "", "", "Skipping testrun " + hTestRun + ", as it is not in online mode.");
					continue;
				}
				for (Map.Entry<Integer, WebTreeStructure> treeStructureMap : webTreeStructureMap.entrySet()) {
					int level = treeStructureMap.getKey();
					String prodName = CommonUtils.getProductName();
					String products = dashboardConfig.getKeyWordValue("DisableTextMetricsInProducts", "NV,NVSM");
					boolean toP = CommonUtils.isToShowTestMetrices(prodName, products);
					WebTreeStructure newSturcture = new WebTreeStructure(gnObj, toP, level);
					// setValue replaces the value without structurally changing the HashMap, so
					// doing it while iterating the entry set does not throw.
					treeStructureMap.setValue(newSturcture);
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "updateWebTreeStructureOnGDFChange", "", "", "Exception:-", e);
		}
	}

	public DashboardConfig getDashboardConfig() {
		return dashboardConfig;
	}

	public void setDashboardConfig(DashboardConfig dashboardConfig) {
		this.dashboardConfig = dashboardConfig;
	}

	public WebDashboardConfig getWebDashboardConfig() {
		return webDashboardConfig;
	}

	public NetstormListener getNetstormListenerObj() {
		return netstormListenerObj;
	}

	public ConcurrentHashMap<String, WebDashboardClient> getHmWebDashboardClients() {
		return hmWebDashboardClients;
	}
	
	/**
	 * Returns the live offline map, not a copy.
	 */
	public synchronized LinkedHashMap<Integer, LinkedHashMap<String, TimeBasedTestRunData>> getHmOfflineTestTBTRD() {
		return hmOfflineTestTBTRD;
	}

	public WebDashboardClientUtils getWebDBClientUtilsObj() {
		return webDBClientUtilsObj;
	}
	
	/**
	 * Method is used to get webTreeDataStructure for the client's group level. If graphNames is discontinued then it returns a tree based on merged graphNames object.
	 * If running data, webTreeDataStructureObj available against group level, then it will return it otherwise it creates a new one and returns it. 
	 * @param testRun
	 * @param client
	 */
	public WebTreeStructure getWebTreeDataStructure(int testRun, WebDashboardClient client) {
		// The client must be non-null, because its group level is read outside any exception
		// handling.
		return createWebTreeStructure(testRun, client, client.getGroupLevel());		
	}
	
	public WebdashboardDataDAO getWebDashboardDataDAOObj() {
		return webDashboardDataDAOObj;
	}

	public void setWebDashboardDataDAOObj(WebdashboardDataDAO webDashboardDataDAOObj) {
		this.webDashboardDataDAOObj = webDashboardDataDAOObj;
	}

	public ConcurrentHashMap<Integer,HashMap<Integer,WebTreeStructure>> getTreeDataStructureMap() {
		return treeDataStructureMap;
	}
	
	public MsSqlConfig getMsSqlConfig() {
		return msSqlConfig;
	}

	public void setMsSqlConfig(MsSqlConfig msSqlConfig) {
		this.msSqlConfig = msSqlConfig;
	}
	
	/**
	 * Method is used to get webTreeDataStructure on given group level. If graphNames is discontinued then it returns a tree based on merged graphNames object.
	 * If running data, webTreeDataStructureObj available against group level, then it will return it otherwise it creates a new one and returns it. 
	 * @param testRun
	 * @param client
	 * @param webTreeDataStructureLevel
	 */
	public WebTreeStructure createWebTreeStructure(int testRun, WebDashboardClient client, int webTreeDataStructureLevel) {
		// There are four outcomes. For a discontinued client, a new tree is built from its merged
		// graph names and never cached. Otherwise the cached tree for the level is returned when
		// it exists and checkValidTreeObj allows it; failing that, a tree is built from fresh
		// graph names and cached for that level. Any exception returns null.
		try {
			HashMap<Integer, WebTreeStructure> webTreeStructureMap = treeDataStructureMap.get(testRun);
			WebTreeStructure webTreeDataStructureObj = null, newSturcture = null;
			// The first request for a run registers an empty per-level map. The discontinued
			// branch leaves that map empty.
			if (webTreeStructureMap == null) {
				if (ModuleDebugLevel.webDashboardLogs > 0) {
					Log.debugLogAlways(className, "createWebTreeStructure", "", "", "getting hmGroupLevelTreeMap null for TR" + testRun);
				}
				webTreeStructureMap = new HashMap<Integer, WebTreeStructure>();
				treeDataStructureMap.put(testRun, webTreeStructureMap);
				// A non-null merged graph-names object on the client is what selects the
				// discontinued mode.
				GraphNames mergedGrphNames = client.getMergedGraphNameObj();
				if ( mergedGrphNames != null ) {//Discontinued mode
					if (ModuleDebugLevel.webDashboardLogs > 0) {
						Log.debugLogAlways(className, "createWebTreeStructure", "", "", "Getting hmGroupLevelTreeMap null and Discontinued mode."
								+ "So creating TreeStructure for, level =" + webTreeDataStructureLevel + ", testRun =" + testRun);
					}
					updateGraphNamesObjForNF(mergedGrphNames);
					String prodName = CommonUtils.getProductName();
					String products = dashboardConfig.getKeyWordValue("DisableTextMetricsInProducts", "NV,NVSM");
					boolean toP = CommonUtils.isToShowTestMetrices(prodName, products);
					newSturcture = new WebTreeStructure(mergedGrphNames, toP, webTreeDataStructureLevel);
				} else {
					if (ModuleDebugLevel.webDashboardLogs > 0) {
						Log.debugLogAlways(className, "createWebTreeStructure", "", "", "getting MergedGrphNames obj null for client" + 
								client.getClient_connection_key() + " ,TestRun =" + testRun);
					}
					// Fresh graph names are built for the run and NF graphs are added before the
					// tree is created and cached at the requested level.
					GraphNames graphNamesObj = new CommonUtils().createGraphNameObj(testRun);
					updateGraphNamesObjForNF(graphNamesObj);
					String prodName = CommonUtils.getProductName();
					String products = dashboardConfig.getKeyWordValue("DisableTextMetricsInProducts", "NV,NVSM");
					boolean toP = CommonUtils.isToShowTestMetrices(prodName, products);
					newSturcture = new WebTreeStructure(graphNamesObj, toP, webTreeDataStructureLevel);
					webTreeStructureMap.put(webTreeDataStructureLevel, newSturcture);
				}
			} else {
				WebTreeStructure webTreeDataStructure = null;
				GraphNames mergedGrphNames = client.getMergedGraphNameObj();
				// Evaluated up front, even when the discontinued branch does not use it.
				boolean flag = checkValidTreeObj(testRun);
				if (mergedGrphNames != null) {  //Discontinued mode
					if (ModuleDebugLevel.webDashboardLogs > 0) {
						Log.debugLogAlways(className, "createWebTreeStructure", "", "", "Getting Discontinued mode."
								+ "So creating TreeStructure for, level =" + webTreeDataStructureLevel + ", testRun =" + testRun);
					}
					
					String prodName = CommonUtils.getProductName();
					String products = dashboardConfig.getKeyWordValue("DisableTextMetricsInProducts", "NV,NVSM");
					boolean toP = CommonUtils.isToShowTestMetrices(prodName, products);
					updateGraphNamesObjForNF(mergedGrphNames);
					newSturcture = new WebTreeStructure(mergedGrphNames, toP, webTreeDataStructureLevel);
				} else {
					webTreeDataStructureObj = webTreeStructureMap.get(webTreeDataStructureLevel);
					// A cached tree is reused only while checkValidTreeObj returns true. Otherwise
					// the cached level is rebuilt and overwritten.
					if (webTreeDataStructureObj != null && flag) {
						if (ModuleDebugLevel.webDashboardLogs > 0) {
							Log.debugLogAlways(className, "createWebTreeStructure", "", "", "webTreeStructure already available for, level =" + webTreeDataStructureLevel + ", testRun =" + testRun);
						}
						webTreeDataStructure = webTreeDataStructureObj;
						return webTreeDataStructure;
					} else {
						if (ModuleDebugLevel.webDashboardLogs > 0) {
							Log.debugLogAlways(className, "createWebTreeStructure", "", "", "Getting webTreeStructure null for non disc mode."
									+ "So creating TreeStructure for, level =" + webTreeDataStructureLevel + ", testRun =" + testRun);
						}
						GraphNames graphNamesObj = new CommonUtils().createGraphNameObj(testRun);
						updateGraphNamesObjForNF(graphNamesObj);
						String prodName = CommonUtils.getProductName();
						String products = dashboardConfig.getKeyWordValue("DisableTextMetricsInProducts", "NV,NVSM");
						boolean toP = CommonUtils.isToShowTestMetrices(prodName, products);
						newSturcture = new WebTreeStructure(graphNamesObj, toP, webTreeDataStructureLevel);
						webTreeStructureMap.put(webTreeDataStructureLevel, newSturcture);
						
					}
				}
			}
			return newSturcture;
		} catch (Exception e) {
			// Exceptions are swallowed without logging, so callers must handle a null tree.
			return null;
		}
	}
	
	/**
	 * Returns true when the startup listener reports the run as running, or when CommonUtils
	 * reports it as not running. Any exception yields false, which makes createWebTreeStructure
	 * rebuild the tree.
	 */
	private boolean checkValidTreeObj(int testRun) {
		boolean flag = false;
		try {
			boolean status = DashboardServerStartup.nsListener.isRunningTestRun(testRun);
			if(status || !(new CommonUtils().isTestRunning(testRun)))
				flag=true;
		}catch (Exception e) {
			
		}
		return flag;
	}

	private void handleBTAggregateDataThread(int testRun) {
		if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "handleBTAggregateDataThread", "", "", "Method Called. testRun = " + testRun);
		try {
			// interrupt only requests a stop. The old thread may still be running while the new
			// one starts.
			if(btDataUpdateHandler != null && btDataUpdateHandler.isAlive()){
				if(ModuleDebugLevel.webDashboardLogs > 1)Log.debugLogAlways(className, "handleBTAggregateDataThread", "", "", 
								"Previous thread for getting BTSplit MetaData is active, so we are closing it and starting a new thread to get new metadata.");
				btDataUpdateHandler.interrupt();
			}
			// A new BTDataUpdateHandler is created for the given run each time, and the field
			// keeps only the latest thread.
			btDataUpdateHandler = new Thread(new BTDataUpdateHandler(testRun));
			btDataUpdateHandler.start();
		} catch (Exception e) {
			Log.stackTraceLog(className, "handleBTAggregateDataThread", "", "", "Exception - ", e);
		}
	}
	
	public static void handleMsSqlJsonThread() {
		if (ModuleDebugLevel.webDashboardLogs > 0) {
			Log.debugLogAlways(className, "handleMsSqlJsonThread", "", "", "Method Called.");
		}
		ExecutorService clientExecutor = null;
		try {
			// Uses the static listener. When no run is primary (-1) in NDE continuous mode, the
			// run number is parsed from nde.testRunNum. A non-numeric value throws and is only
			// logged.
			int testRun = netstormListenerObj.getPrimaryRunningTR();
			if (testRun == -1 && TestRunDataType.isNDE_Continuous_Mode()) {
				testRun = Integer.parseInt(Config.getValue("nde.testRunNum"));
			}
			// Monitor properties are read and updated for the resolved run, which may still be -1
			// outside NDE continuous mode.
			CommonUtils.readAndUpdateMonitorProperties(testRun);
		} catch (Exception e) {
			Log.stackTraceLog(className, "handleMsSqlJsonThread", "", "", "Exception - ", e);
		} finally {
			if (clientExecutor != null && !clientExecutor.isShutdown()) {
				clientExecutor.shutdown();
				clientExecutor = null;
				Log.debugLogAlways(className, "handleMsSqlJsonThread", "", "", "Future Tasks object get shutdown signal....");
			}
		}
		
	}

	public NFVisualizationDAO getNfVisualizationDAO() {
		return nfVisualizationDAO;
	}

	public void setNfVisualizationDAO(NFVisualizationDAO nfVisualizationDAO) {
		this.nfVisualizationDAO = nfVisualizationDAO;
	}
	
	/**
	 * A plain flag. In the shown code it is only read and written through this getter and setter.
	 */
	public boolean isNewNFRegistrationDone() {
		return isNewNFRegistrationDone;
	}

	public void setNewNFRegistrationDone(boolean isNewNFRegistrationDone) {
		this.isNewNFRegistrationDone = isNewNFRegistrationDone;
	}

}
