/*
 * Boots the dashboard server when the servlet context starts. It reads configuration and log
 * paths, then builds the server objects: listener, thread dump manager, optional KPI,
 * performance-dashboard and web-dashboard generators, one of two alert engines and access control.
 * Last, it starts background threads unless the config leaves them disabled. Results are kept in
 * public static fields for other code to read, so order matters: configureLogger must run before
 * initializeServerObjects because it sets debugLevel. initializeServerObjects in turn decides
 * disableThreads before contextInitialized checks it. Failures are caught and logged or printed at
 * each stage, so startup goes on with whatever objects were built.
 */
package com.dorrerio.gui.server.startup;

import com.dorrerio.gui.server.Alert.AlertEngine;
import com.dorrerio.gui.server.DashboardClient;
import com.dorrerio.gui.server.KPIDataGenerator;
import com.dorrerio.gui.server.NetstormListener;
import com.dorrerio.gui.server.PDDataGenerator;
import com.dorrerio.gui.server.Server;
import com.dorrerio.gui.server.ThreadDumpManager;
import com.dorrerio.gui.server.acl.main.AccessControlList;
import com.dorrerio.gui.server.entity.EntityAlertManager;
import com.dorrerio.gui.server.entity.NDPublicInfo;
import com.dorrerio.gui.server.generator.businessLogic.GenAuditLog;
import com.dorrerio.gui.server.generator.businessLogic.GeneratorOperations;
import com.dorrerio.gui.server.generator.util.GenUtil;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TimeZone;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.CavLogger;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GeneratorExtLogger;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TestRunDetailsDTO;
import pac1.Bean.TestRunDetailsUtils;
import pac1.Bean.UpdateTimeZoneListJson;
import pac1.Bean.dashboard.data.DashboardServerUtils;

public class DashboardServerStartup implements ServletContextListener {

  private static String className = "DashboardServerStartup";
  // Object to hold Server Operations Information.
  public static NDPublicInfo ndPublicInfoObj = null;
  /**
   * Built in initializeServerObjects around the same NetstormListener as the other generators.
   */
  public static ThreadDumpManager threadDumpManager = null;
  public static EntityAlertManager entityAlertManager = null;

  public static int debugLevel = 0;
  /**
   * Starts true so background threads stay off unless dashboard.disableNLThreads is configured as
   * exactly "0".
   */
  public static boolean disableThreads = true;

  private int DEFAULT_IDLE_TIME_OUT = 12; // In Hours
  /**
   * Default equals 12 h * 3600 * 1000 = 43,200,000 ms; configureLogger replaces it with the
   * configured hour count converted the same way.
   */
  public static long idleTimeout = 43200000L; // In Milli-Seconds
  private int DEFAULT_REQUEST_TIME_OUT = 5; // In Minutes
  /**
   * Default equals 5 min * 60 * 1000 = 300,000 ms; configureLogger recomputes it from the
   * configured minute count.
   */
  public static long requestTimeout = 300000L; // In Milli_Seconds

  public static AlertEngine alertEngine = null;
  /**
   * Set together with the engine that is built, so 1 means mcAlertEngine is in use and alertEngine
   * stays null, and 0 means the reverse.
   */
  private static byte alertEngineState = 0; // 0 means normal alert engine otheriwse it will be 1

  public static com.dorrerio.gui.server.multiConditionAlert.AlertEngine mcAlertEngine = null;

  public static NetstormListener nsListener = null;
  private static KPIDataGenerator kpiDataGenerator = null;
  public static PDDataGenerator pdDataGenerator = null;
  public static ConcurrentHashMap<String, DashboardClient> hmConnectedDashboardClients = new ConcurrentHashMap<String, DashboardClient>();
  public DashboardServerUtils dashboardServerUtils = null;
  public static WebDashboard webDashboard = null;
  private String contextPath = "";

  public static boolean isCacheDataAvailable = true;
  public static AccessControlList accessControlList = null;

  /**
   * Captured when the class is loaded, which is at or before context startup.
   */
  public static long startupTime = System.currentTimeMillis();
  public static ConcurrentHashMap<String, Timer> generatorLeaseTimerMap = new ConcurrentHashMap<String, Timer>();
  public static ReentrantLock getLock = new ReentrantLock();
  public static HashMap<String, HashMap<String, ArrayList<String>>> vendorRegionSubRegionMap = new HashMap<String, HashMap<String, ArrayList<String>>>();
  public static HashMap<String, HashSet<String>> vendorToSubRegionMap = new HashMap<String, HashSet<String>>();
  public static HashMap<String, String> regionTOSubRgionMap = new HashMap<String, String>();
  public static HashSet<String> regionGLobalList = new HashSet<String>();

  // Bit mask of the licensed product
  public static long lisenseInfo = 0;

  /**
   * Each constant is a distinct power of two, so they can be OR-ed into lisenseInfo and tested
   * with a bitwise AND without overlapping.
   */
  public static final int NDE_BIT = 1;
  public static final int NO_BIT = 2;
  public static final int NV_BIT = 4;
  public static final int NS_BIT = 8;
  public static final int NC_BIT = 16;
  public static final int NT_BIT = 32;
  public static final int NF_BIT = 64;
  public static final int NVSM_BIT = 128;
  public static final int NCH_BIT = 256;
  
  public static TestRunDetailsDTO testRunDetailsDTO = null;

  /**
   * The container calls this once at deployment; the three steps must stay in this order because
   * each later step reads static state set by the one before.
   */
  public void contextInitialized(ServletContextEvent event) {
    try {
      contextPath = event.getServletContext().getRealPath("/");

      configureLogger();

      // Any exception escaping a step is only printed, so a failure here leaves the fields it had
      // not reached yet as null.
      initializeServerObjects();

      if (!disableThreads) {
        startServerThreads();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Builds the shared objects in dependency order: the NetstormListener comes first because the
   * thread dump manager, generators and alert engines are all constructed around it.
   */
  private void initializeServerObjects() {
    try {
      CavLogger.log(CavLogger.DEBUG, className, "initializeServerObjects", "Intializing Server Objects.");

      nsListener = new NetstormListener();

      threadDumpManager = new ThreadDumpManager(nsListener);

      ndPublicInfoObj = new NDPublicInfo();
      // Copies the same NDPublicInfo instance and debug level into Server's static fields so both
      // classes see one object.
      Server.ndPublicInfoObj = ndPublicInfoObj;
      Server.debugLevel = debugLevel;

      // Server Utils
      dashboardServerUtils = new DashboardServerUtils(debugLevel);
      // Only the exact value "0" turns background threads on; a missing key or any other value
      // leaves disableThreads true.
      String disableNLThreads = Config.getValue("dashboard.disableNLThreads"); 
      if (disableNLThreads!= null && disableNLThreads.trim().equals("0")) {
        disableThreads = false;
      }
      
      //KPI Data Generator
      String ndEnableKPI = Config.getValue("netstorm.dashboard.enableKPI");
      // Reads as (value present and not "0") or value missing: only an explicit "0" disables KPI
      // here, and in every other case the decision is taken from DashboardServerUtils. For
      // example, "0" stays "0" and no generator is built, while a missing key uses whatever
      // isEnableKPI returns.
      if(ndEnableKPI != null && !ndEnableKPI.trim().equals("0") || ndEnableKPI == null) // unless disabled here, take the value from DashboardServerUtils
        ndEnableKPI = dashboardServerUtils.isEnableKPI();
      
      if (ndEnableKPI != null && ndEnableKPI.trim().equals("1")) {
        CavLogger.log(CavLogger.DEBUG, className, "initializeServerObjects", "Enable KPI Client.");
        kpiDataGenerator = new KPIDataGenerator(nsListener, debugLevel);
      }

      // Performance Dashboard Data Generator
      String nsPerformanceDashboard = Config.getValue("netstorm.dashboard.enablePD"); // Value would be set to 1, if Performance Dashboard is enabled
      // Unlike KPI there is no fallback: the generator is created only when the key is exactly
      // "1".
      if (nsPerformanceDashboard != null && nsPerformanceDashboard.trim().equals("1")) {
        CavLogger.log(CavLogger.DEBUG, className, "initializeServerObjects", "Enable Performance Dashboard Thread. Creating Data for PD Request.");
        pdDataGenerator = new PDDataGenerator(nsListener, debugLevel);
      }

      // The default "1" means the web dashboard is built unless the key holds some other value.
      String enableWebDashboard = Config.getIntValue("netstorm.dashboard.enableWebDashboard", "1");
      if (enableWebDashboard != null && enableWebDashboard.trim().equals("1")) {
        CavLogger.log(CavLogger.DEBUG, className, "initializeServerObjects", "Enabling Web Dashboard Feature.");

        // Web Dashboard Object
        webDashboard = new WebDashboard(nsListener);
      }

      String enableMultiConditionAlert = Config.getValue("netstorm.alert.enableMultiConditionAlert");
      // An empty value or "1" selects the multi-condition engine; any other value selects the
      // classic engine, and alertEngineState records which one exists.
      if (enableMultiConditionAlert.length() == 0 || enableMultiConditionAlert.trim().equals("1")) {
        mcAlertEngine = new com.dorrerio.gui.server.multiConditionAlert.AlertEngine(nsListener);
        alertEngineState = 1;
      } else {
        alertEngine = new AlertEngine(nsListener);
        alertEngineState = 0;
      }
      accessControlList = new AccessControlList();

      // Update time zone list
      new UpdateTimeZoneListJson();

      // Generator startup work runs only when the DB is reachable.
      try {
        // The lease, region-map and audit steps run only when the DB check succeeds, and their own
        // try keeps a failure there from skipping the license and test-run setup that follow.
        if (GenUtil.checkConnectionToDB()) {
          GeneratorExtLogger.log(GeneratorExtLogger.INFO, className, "DashboardServerStartUP", "Inside work of tomcat startup as db exist");
          // at startup update lease details from DB
          GeneratorOperations.getUpdatedListoFLeasewithAllocationID();
          // update vendorRegionSubRegionMap from DB
          GeneratorOperations.getVendorRegionSubRegionMapToDB();
          // audit generators

          GenAuditLog.auditGenerators();
          GeneratorExtLogger.log(GeneratorExtLogger.INFO, className, "DashboardServerStartUP", "End work of tomacet tratup for gen");
        }
      } catch (Exception ex) {
        GeneratorExtLogger.log(GeneratorExtLogger.ERROR, className, "DashboardServerStartUP", "Error in calling a lease TImer" + ex.getMessage(), ex);
      }

      // Runs after the generator block so the license mask and default test run are set even when
      // DB work fails.
      intitializeLisenseInfo();

      setDefaultTestRunUsingShell();

    } catch (Exception ex) {
      ex.printStackTrace();
      CavLogger.log(CavLogger.ERROR, className, "initializeServerObjects", ex.getMessage(), ex);
    }
  }

  /**
   * Only in NDE continuous mode: takes the latest run from the filtered test-run list and keeps it
   * unless its run id is "-1". Otherwise testRunDetailsDTO stays null.
   */
  private static void setDefaultTestRunUsingShell() {
    boolean ndeContinousMode = TestRunDataType.isNDE_Continuous_Mode();
    if (ndeContinousMode) {
      TestRunDetailsDTO trd = TestRunDetailsUtils.getLatestRunDetailsObj(TestRunDetailsUtils.getfilterArrayListOfTestRundeails(), ndeContinousMode);
      if (trd != null && !trd.getTestRun().equals("-1"))
        testRunDetailsDTO = trd;
    }
  }

  /**
   * Matches the product name against each code case-insensitively; the codes are distinct, so at
   * most one bit is added per call. For example, "ns" gives 0 | 8 = 8 and "NCH" gives 256, while
   * an unknown name leaves the mask unchanged. Because the mask is OR-ed into the existing value,
   * bits from earlier calls are kept.
   */
  private static void intitializeLisenseInfo() {
    try {
      String licenseInfo = CommonUtils.getProductName();
      if (licenseInfo.equalsIgnoreCase("NDE"))
        lisenseInfo = lisenseInfo | NDE_BIT;
      if (licenseInfo.equalsIgnoreCase("NO"))
        lisenseInfo = lisenseInfo | NO_BIT;
      if (licenseInfo.equalsIgnoreCase("NV"))
        lisenseInfo = lisenseInfo | NV_BIT;
      if (licenseInfo.equalsIgnoreCase("NS"))
        lisenseInfo = lisenseInfo | NS_BIT;
      if (licenseInfo.equalsIgnoreCase("NC"))
        lisenseInfo = lisenseInfo | NC_BIT;
      if (licenseInfo.equalsIgnoreCase("NT"))
        lisenseInfo = lisenseInfo | NT_BIT;
      if (licenseInfo.equalsIgnoreCase("NF"))
        lisenseInfo = lisenseInfo | NF_BIT;
      if (licenseInfo.equalsIgnoreCase("NVSM"))
        lisenseInfo = lisenseInfo | NVSM_BIT;
      if (licenseInfo.equalsIgnoreCase("NCH"))
        lisenseInfo = lisenseInfo | NCH_BIT;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Must be called before start() so that an exception ending the thread is logged at both INFO
   * and ERROR level with its thread name. The handler only logs and does not restart the thread.
   */
  private void addUncaughtExceptionHandler(final Thread threadObject) {
    try {
      CavLogger.log(CavLogger.DEBUG, className, "addUncaughtExceptionHandler", "Adding Uncaught Exception Handler in Thread = " + threadObject.getName());
      threadObject.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread th, Throwable ex) {
          CavLogger.log(CavLogger.INFO, className, "addUncaughtExceptionHandler", "Exception in Running Thread. Thread Name = " + threadObject.getName() + ", Exception = " + ex.getMessage());
          CavLogger.log(CavLogger.ERROR, className, "addUncaughtExceptionHandler", "Exception in Running Thread. Thread Name = " + threadObject.getName() + ", Exception = " + ex.getMessage(), ex);
        }
      });
    } catch (Exception ex) {
      CavLogger.log(CavLogger.ERROR, className, "addUncaughtExceptionHandler", ex.getMessage(), ex);
    }
  }

  private void startServerThreads() {
    try {
      long startTime = System.currentTimeMillis();

      CavLogger.log(CavLogger.DEBUG, className, "startServerThreads", "Starting Dashboard Server Threads.");
      
      // Formats the current time in the JVM default zone as "MM-dd-yyyy HH-mm-ss" to build the
      // audit entry's key.
      String tomcatstartAuditlogTS = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM-dd-yyyy HH-mm-ss", TimeZone.getDefault());
      CavAuditLogger.logServerMessages(3, "System", "System:127.0.0.1:" + tomcatstartAuditlogTS, "Tomcat", "Starting tomcat.", "Starting tomcat.", startTime);

      // Start Performance Dashboard Data Generator Thread
      if (pdDataGenerator != null) {
        CavLogger.log(CavLogger.INFO, className, "startServerThreads", "Starting PD Data Generator Thread.");
        Thread pdDataGeneratorThread = new Thread(pdDataGenerator, "PDDataGeneratorThread");
        addUncaughtExceptionHandler(pdDataGeneratorThread);
        pdDataGeneratorThread.start();
        // The started thread is handed back to the generator so it holds a reference to its own
        // worker thread.
        pdDataGenerator.setPDDataGeneratorThread(pdDataGeneratorThread);
        CavLogger.log(CavLogger.INFO, className, "startServerThreads", "PD Data Generator Thread started successfully.");
      }

      CavLogger.log(CavLogger.INFO, className, "startServerThreads", "Alert Engine Thread Started successfully.");
      
      //Start Thread for MsSql.json
      WebDashboard.handleMsSqlJsonThread();
    } catch (Exception ex) {
      CavLogger.log(CavLogger.ERROR, className, "startServerThreads", ex.getMessage(), ex);
    }
  }

  /**
   * Only logs the shutdown; the objects and threads built at startup are not touched here.
   */
  public void contextDestroyed(ServletContextEvent event) {
    try {
      CavLogger.log(CavLogger.INFO, className, "contextDestroyed", "Servlet Context Destroyed. Stopping Dashboard Server.");
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * The log-file system properties are set before the config file is loaded and before
   * ModuleDebugLevel.init runs. Each path is the work path plus a module directory plus a file
   * name.
   */
  private void configureLogger() {
    try {
      // Set path of logger files.

      String workPath = Config.getWorkPath();
        System.setProperty("ddrQueryLogFilePath", workPath + ModuleDebugLevel.ALERT_LOGGER_FILE_PATH + ModuleDebugLevel.DDRQUERY_LOGGER_FILE_NAME);
        System.setProperty("dashboardLogFilePath", workPath + ModuleDebugLevel.DASHBOARD_SERVER_LOGGER_FILE_PATH + ModuleDebugLevel.DASHBOARD_SERVER_LOGGER_FILE_NAME);
        System.setProperty("alertLogFilePath", workPath + ModuleDebugLevel.ALERT_LOGGER_FILE_PATH + ModuleDebugLevel.ALERT_LOGGER_FILE_NAME);
        System.setProperty("aclLogFilePath", workPath + ModuleDebugLevel.ACCESS_CONTROL_LOGGER_FILE_PATH + ModuleDebugLevel.ACCESS_CONTROL_LOGGER_FILE_NAME);
        System.setProperty("productUILogFilePath", workPath + ModuleDebugLevel.PRODUCT_UI_LOGGER_FILE_PATH + ModuleDebugLevel.PRODUCT_UI_LOGGER_FILE_NAME);
        System.setProperty("auditLogFilePath", workPath + ModuleDebugLevel.AUDIT_LOGGER_FILE_PATH + ModuleDebugLevel.AUDIT_LOGGER_FILE_NAME);

        // Aggregate data logger file
        System.setProperty("aggregateDataLogFilePath", workPath + ModuleDebugLevel.AGGREGATE_LOGGER_FILE_PATH + ModuleDebugLevel.AGGREGATE_LOGGER_FILE_NAME);
        
        System.setProperty("nethavocLogFilePath", workPath + ModuleDebugLevel.ALERT_LOGGER_FILE_PATH + ModuleDebugLevel.NETHAVOC_LOGGER_FILE_NAME);
        System.setProperty("syncpointLogFilePath", workPath + ModuleDebugLevel.ALERT_LOGGER_FILE_PATH + ModuleDebugLevel.SYNCPOINT_LOGGER_FILE_NAME);
        System.setProperty("serviceStatsLogFilePath", workPath + ModuleDebugLevel.ALERT_LOGGER_FILE_PATH + ModuleDebugLevel.SERVICESTATS_LOGGER_FILE_NAME);
        System.setProperty("netoceanLogFilePath", workPath + ModuleDebugLevel.ALERT_LOGGER_FILE_PATH + ModuleDebugLevel.NETOCEAN_LOGGER_FILE_NAME);
        
        System.setProperty("dbMonitoringLogFilePath", workPath + ModuleDebugLevel.ALERT_LOGGER_FILE_PATH + ModuleDebugLevel.DBMONITORING_LOGGER_FILE_NAME);
        System.setProperty("generatorLogFilePath", workPath + ModuleDebugLevel.ALERT_LOGGER_FILE_PATH + ModuleDebugLevel.GENERATOR_LOGGER_FILE_NAME);
      // Load configuration file.
      Config.loadConfigFile();

      Config.logFilePrefix = "rtg"; // Used for setting file name.

      // Get Debug Level
      debugLevel = Integer.parseInt(Config.getIntValue("netstorm.execution.debugLevel", "0"));

      // Values are converted to milliseconds; for example, a configured 2 hours gives 2 * 3600 *
      // 1000 = 7,200,000 ms, and 10 minutes gives 600,000 ms on the next line. A non-numeric value
      // throws inside parseInt, and the catch below only prints it, so the defaults remain.
      idleTimeout = Integer.parseInt(Config.getIntValue("netstorm.execution.server.idleTimeoutInHours", DEFAULT_IDLE_TIME_OUT + "")) * 3600 * 1000;
      requestTimeout = Integer.parseInt(Config.getIntValue("netstorm.execution.server.requestTimeoutInMinutes", DEFAULT_REQUEST_TIME_OUT + "")) * 60 * 1000;

      ModuleDebugLevel.init();

      CavLogger.log(CavLogger.DEBUG, className, "configureLogger", " idleTimeout = " + idleTimeout + " requestTimeout = " + requestTimeout);

    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Returns 1 when the multi-condition engine was built and 0 when the classic engine was built.
   */
  public static byte getAlertEngineState() {
    return alertEngineState;
  }
  
  
  public static void main(String args[]){
    
  }  

  /**
   * Applies the same matching as intitializeLisenseInfo to a fixed "NS", which ORs in NS_BIT (8),
   * and logs the resulting mask.
   */
  private static void testLicenseInfo() {
    String licenseInfo = "NS";
    if (licenseInfo.equalsIgnoreCase("NDE"))
      lisenseInfo = lisenseInfo | NDE_BIT;
    if (licenseInfo.equalsIgnoreCase("NO"))
      lisenseInfo = lisenseInfo | NO_BIT;
    if (licenseInfo.equalsIgnoreCase("NV"))
      lisenseInfo = lisenseInfo | NV_BIT;
    if (licenseInfo.equalsIgnoreCase("NS"))
      lisenseInfo = lisenseInfo | NS_BIT;
    if (licenseInfo.equalsIgnoreCase("NC"))
      lisenseInfo = lisenseInfo | NC_BIT;
    if (licenseInfo.equalsIgnoreCase("NT"))
      lisenseInfo = lisenseInfo | NT_BIT;
    if (licenseInfo.equalsIgnoreCase("NF"))
      lisenseInfo = lisenseInfo | NF_BIT;
    if (licenseInfo.equalsIgnoreCase("NVSM"))
      lisenseInfo = lisenseInfo | NVSM_BIT;
    if (licenseInfo.equalsIgnoreCase("NCH"))
      lisenseInfo = lisenseInfo | NCH_BIT;
    CavLogger.log(CavLogger.DEBUG, className, "testLicenseInfo", " lisenseInfo = " + lisenseInfo);
  }

}
