/*
 * Servlet context listener that boots the dashboard server when the web application is deployed.
 * contextInitialized records the web root path, then configureLogger points the log-file system
 * properties at the work directory, loads the config file and reads the debug level and timeouts.
 * initializeServerObjects then builds one shared NetstormListener and the feature objects that
 * each config key enables, storing them in public static fields. startServerThreads runs only when
 * config turns disableThreads off. Config must be loaded before any value is read, and nsListener
 * must exist before the objects built from it.
 */
package com.dorrerio.gui.server.startup;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.crudImpl.MongoCrudRepository;
import com.dorrerio.diagnosticTools.services.impl.JFRManager;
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

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.CavLogger;
import pac1.Bean.Config;
import pac1.Bean.DCInfoDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GeneratorExtLogger;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TestRunDetailsDTO;
import pac1.Bean.TestRunDetailsUtils;
import pac1.Bean.UpdateTimeZoneListJson;
import pac1.Bean.dashboard.data.DashboardServerUtils;

/**
 * Main Server Startup Class for Dashboard Server
 * 
 */
public class DashboardServerStartup implements ServletContextListener
{
  /**
   * Source tag passed to every CavLogger and audit call made by this class.
   */
  private static String className = "DashboardServerStartup";
  /**
   * Also copied into Server's static field during initializeServerObjects.
   */
  public static NDPublicInfo ndPublicInfoObj = null;
  public static ThreadDumpManager threadDumpManager = null;
  public static EntityAlertManager entityAlertManager = null;
  /**
   * Set by configureLogger from netstorm.execution.debugLevel and then passed to Server,
   * DashboardServerUtils and the generators, so it must be read before initializeServerObjects
   * runs.
   */
  public static int debugLevel = 0;
  /**
   * Starts true and becomes false only when dashboard.disableNLThreads trims to exactly "0"; a
   * missing key or any other value keeps threads off.
   */
  public static boolean disableThreads = true;//disable thread means no data receiving, no alert checking etc. and only web request servicing will be performed
  /**
   * Fallback in hours, passed as a string default when the idle-timeout key is read.
   */
  private int DEFAULT_IDLE_TIME_OUT = 12;
  /**
   * Initial value is 12 hours in milliseconds: 12*60*60*1000 = 43,200,000; configureLogger
   * overwrites it from config.
   */
  public static long idleTimeout = (12 * 60 * 60 * 1000L);
  /**
   * Fallback in minutes for the request-timeout key.
   */
  private int DEFAULT_REQUEST_TIME_OUT = 5;
  /**
   * Initial value is 5 minutes in milliseconds: 5*60*1000 = 300,000.
   */
  public static long requestTimeout = (5 * 60 * 1000L);
  public static AlertEngine alertEngine = null;
  /**
   * 0 means the simple engine in alertEngine, 1 means the multi-condition engine in mcAlertEngine;
   * exposed through getAlertEngineState.
   */
  private static byte alertEngineState = 0;
  /**
   * Each startup assigns exactly one of the two engine fields; the other stays null.
   */
  public static com.dorrerio.gui.server.multiConditionAlert.AlertEngine mcAlertEngine = null;
  public static NetstormListener nsListener = null;
  /**
   * Non-null only when KPI resolves to "1" in initializeServerObjects.
   */
  private static KPIDataGenerator kpiDataGenerator = null;
  /**
   * Non-null only when netstorm.dashboard.enablePD is "1"; startServerThreads starts its thread
   * only in that case.
   */
  public static PDDataGenerator pdDataGenerator  = null;
  /**
   * A concurrent map lets entries be added and removed from different threads without external
   * locking.
   */
  public static ConcurrentHashMap<String, DashboardClient> hmConnectedDashboardClients = new ConcurrentHashMap<String, DashboardClient>();//for connected client and their info(rttEvent). This will be helpful in removing them from list after disconnection
  /**
   * An instance field, unlike most state here; created in initializeServerObjects and used there
   * to resolve KPI enablement.
   */
  public DashboardServerUtils dashboardServerUtils = null;
  
  /**
   * Set only when enableWebDashboard resolves to "1", which is also the default.
   */
  public static WebDashboard webDashboard = null;
  /**
   * Holds whatever getRealPath("/") returned, which the servlet API allows to be null when the
   * container cannot map the path to a directory.
   */
  private String contextPath = "";//real path of the web application root

  public static boolean isCacheDataAvailable = true;
  public static AccessControlList accessControlList = null;
  public static JFRManager jfrManager = null;
  
  /**
   * Captured when the class is initialized, before contextInitialized runs.
   */
  public static long startupTime = System.currentTimeMillis();
  
  // This map is used to store generatorLeaseExpire Timer
  public static ConcurrentHashMap<String, Timer> generatorLeaseTimerMap = new ConcurrentHashMap<String, Timer>();
  public static ReentrantLock getLock = new ReentrantLock();
  
  // This map is used to store VendorName with Region and Sub region 
  public static HashMap<String, HashMap<String, ArrayList<String>>> vendorRegionSubRegionMap  = new HashMap<String, HashMap<String, ArrayList<String>>> ();
  // This is used to store the global mapping 
  public static HashMap<String, HashSet<String>> vendorToSubRegionMap  = new HashMap<String, HashSet<String>> ();
  public static HashMap<String, String> regionTOSubRgionMap  = new HashMap<String, String> ();
  public static HashSet<String> regionGLobalList =  new HashSet<String>() ;
  
  /**
   * Flag set built by intitializeLisenseInfo. Each recognised product name ORs in one power-of-two
   * bit; for example "NS" gives 0 | 8 = 8. One call adds at most one bit.
   */
  public static long lisenseInfo = 0;
  /**
   * Each constant is a distinct power of two, so flags can be combined and tested with a mask,
   * e.g. (lisenseInfo & NS_BIT) != 0.
   */
  public static final int NDE_BIT  = 1;
  public static final int NO_BIT   = 2;
  public static final int NV_BIT   = 4;
  public static final int NS_BIT   = 8;
  public static final int NC_BIT   = 16;
  public static final int NT_BIT   = 32;
  public static final int NF_BIT   = 64;
  public static final int NVSM_BIT   = 128;
  public static final int NCH_BIT   = 256;
  
  /**
   * Set at startup only when the first filtered test run has type "str"; otherwise stays null.
   */
  public static TestRunDetailsDTO testRunDetailsDTO = null;
  
  /**
   * Called once by the container on deployment. The order of steps matters: paths and config
   * first, then objects, then threads.
   */
  @Override
  public void contextInitialized(ServletContextEvent event)
  {
    try
    {
      // Stored before configureLogger, although neither method shown here reads it.
      contextPath = event.getServletContext().getRealPath("/");
      configureLogger();
      
      initializeServerObjects();
      
      //If disable threads = true in Config.dat, then do not start threads because no threads are needed then
      if(!disableThreads) 
        startServerThreads();
      
    } 
    catch (Exception e)
    {
      // Failures only print a stack trace and are not rethrown, so the web application still
      // deploys in a partly initialized state.
      e.printStackTrace();
    }
  }

  /**
   * Every step sits in one outer try, so an exception at any point skips all later steps,
   * including license info, the default test run, the base URL and the JFR notification.
   */
  private void initializeServerObjects()
  {
    try
    {
      CavLogger.log(10000, className, "initializeServerObjects", "Intializing Server Objects.");
      
    	// This one listener instance is handed to the thread dump manager, the generators, the web
    	// dashboard and the alert engine below.
    	nsListener = new NetstormListener();
      threadDumpManager = new ThreadDumpManager(nsListener);
      
      //Create Dashboard Public Info Object
      ndPublicInfoObj = new NDPublicInfo();
      
      // Copies the public info object and the debug level into Server's own static fields.
      Server.ndPublicInfoObj = ndPublicInfoObj;
      Server.debugLevel = debugLevel;
      dashboardServerUtils = new DashboardServerUtils(debugLevel);
      
      /**
       * get JFRManager IntStance
       */
      jfrManager = JFRManager.getInstance();
      
      //If disable NL threads
      String disableNLThreadsValue = Config.getValue("dashboard.disableNLThreads");
      // Only an exact "0" after trimming enables threads; for example " 0 " enables them and
      // "false" does not.
      if(disableNLThreadsValue != null && disableNLThreadsValue.trim().equals("0"))
        disableThreads = false;
      
      //If KPI is not disabled in config, check whether KPI is enabled
      String enableKpiValue = Config.getValue("netstorm.dashboard.enableKPI"); 
      // A missing key or any value other than "0" defers to dashboardServerUtils.isEnableKPI(). So
      // "0" disables KPI outright, while "1" is still overridden by the utility's result.
      if((enableKpiValue != null && !enableKpiValue.trim().equals("0")) || enableKpiValue == null) 
        enableKpiValue = dashboardServerUtils.isEnableKPI();
       
      // Only "1" enables KPI; a null from isEnableKPI or an explicit "0" leaves kpiDataGenerator
      // null.
      if(enableKpiValue != null && enableKpiValue.trim().equals("1"))
      {
        CavLogger.log(10000, className, "initializeServerObjects", "Enable KPI Client.");
        kpiDataGenerator = new KPIDataGenerator(nsListener, debugLevel); 
      }
       
      //If Enable PD, create the PD data generator
      String enablePdValue = Config.getValue("netstorm.dashboard.enablePD"); 
      // PD must be opted into explicitly; a missing key disables it.
      if(enablePdValue != null && enablePdValue.trim().equals("1")) 
      {
        CavLogger.log(10000, className, "initializeServerObjects", "Enable Performance Dashboard Thread. Creating Data for PD Request.");
         
        pdDataGenerator = new PDDataGenerator(nsListener, debugLevel);
      }
      
      //Start Enable Web Dashboard  
      String enableWebDashboardValue = Config.getIntValue("netstorm.dashboard.enableWebDashboard", "1");
      // The default "1" passed to getIntValue means the web dashboard is on unless config sets
      // something else.
      if(enableWebDashboardValue!=null && enableWebDashboardValue.trim().equals("1"))
      {
        CavLogger.log(10000, className, "initializeServerObjects", "Enabling Web Dashboard Feature.");
        webDashboard = new WebDashboard(nsListener);
      }  
      
      //Check For Reading Config.dat regarding Alert Engine Version
      String mcAlertValue = Config.getValue("netstorm.alert.enableMultiConditionAlert");
      // The simple engine is chosen only when the value is present, non-empty and not "1" after
      // trimming. For example, "0" gives simple (state 0), while a missing or empty key gives
      // multi-condition (state 1).
      if(mcAlertValue != null && mcAlertValue.length() != 0 && !mcAlertValue.trim().equals("1"))//Simple Alert Engine
      {
        alertEngine = new AlertEngine(nsListener); 
        alertEngineState = 0;
      }  
      else//Multi Condition Alert Engine
      {
        mcAlertEngine = new com.dorrerio.gui.server.multiConditionAlert.AlertEngine(nsListener); 
        alertEngineState = 1;
      }  
      
      // Initialize the the access control list.
      accessControlList = new AccessControlList();
      
      // Constructed for its side effects; the instance is not kept.
      new UpdateTimeZoneListJson();
      
      // Run the generator lease work once at startup if the DB is reachable
      try
      {
        // Has its own try, so a DB or lease failure is logged here and startup continues with
        // license info and the later steps. Lease refresh, the vendor and region map load and the
        // generator audit run only when the DB check passes.
        if (GenUtil.checkConnectionToDB())
        {
          GeneratorExtLogger.log(20000, className, "DashboardServerStartUP", "Inside work of tomcat startup as db exist");
          GeneratorOperations.getUpdatedListoFLeasewithAllocationID();
          GeneratorOperations.getVendorRegionSubRegionMapToDB();
          GenAuditLog.auditGenerators();
          
          GeneratorExtLogger.log(20000, className, "DashboardServerStartUP", "End work of tomacet tratup for gen");
        }
      } 
      catch (Exception e)
      {
        GeneratorExtLogger.log(40000, className, "DashboardServerStartUP", "Error in calling a lease TImer" + e.getMessage(), e);
      }
 
      // Runs after config is loaded, since the product name comes from CommonUtils.
      intitializeLisenseInfo();
      
      // set default test run at startup
      setDefaultTestRunUsingShell();
      
      // Runs after the default test run is chosen; both write to the shared DCInfoDTO instance.
      setBaseUrl();
      // JFR is told about startup last, after every other object exists.
      jfrManager.onTomcatStartUp();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // Logged both to stderr and to CavLogger at level 40000, with the throwable.
      CavLogger.log(40000, className, "initializeServerObjects", e.getMessage(), e);
    }
  }
  
  /**
   * Method to get baseUrl having base url of DC like protocol://IP:port/DC-name.
   */
  private static void setBaseUrl()
  {
    try
    {
      // Reads the SystemInfo collection with a null filter; only the first returned document is
      // examined, and an empty result leaves the base URL untouched.
      CrudRepository crudRepository = new MongoCrudRepository();
      JSONArray jsonArray = crudRepository.find("SystemInfo", null);
      if(jsonArray.size() > 0)
      {
        JSONObject jsonObject = (JSONObject)jsonArray.get(0);
        // A first document carrying "msg" with status false is treated as an error result: the
        // message is logged and no base URL is set.
        if(jsonObject.get("msg") != null && (!(Boolean)jsonObject.get("status")))
            CavLogger.log(40000, className, "setBaseUrl", jsonObject.get("msg").toString()); 
        else if(jsonObject.get("baseUrl") != null && DCInfoDTO.getInstance().getBaseUrl() == null)
        {
          // Reached only when DCInfoDTO has no base URL yet, so an existing value is never
          // overwritten.
          String baseUrl = (String)jsonObject.get("baseUrl");
          DCInfoDTO.getInstance().setBaseUrl(baseUrl);
        }
      }
    }
    catch (Exception e)
    {
      // Errors are logged and swallowed, so JFR startup still runs afterwards.
      CavLogger.log(40000, className, "setBaseUrl", e.getMessage(), e);
    }
  }

  /**
   * Takes the first entry of the filtered list (argument true) and makes it the default only if
   * its type equals "str", ignoring case. There is no try here, so an exception propagates to
   * initializeServerObjects' catch and skips setBaseUrl and JFR startup.
   */
  private static void setDefaultTestRunUsingShell()
  {
    ArrayList<TestRunDetailsDTO> filteredTestRunDetails = TestRunDetailsUtils.getfilterArrayListOfTestRundeails(true); 
    if(filteredTestRunDetails != null && filteredTestRunDetails.size() > 0 && filteredTestRunDetails.get(0).getTestRunType().equalsIgnoreCase("str"))//if we found str test on startup then set it as default test run
    {
      testRunDetailsDTO = filteredTestRunDetails.get(0);
      DCInfoDTO.getInstance().setTestRun(testRunDetailsDTO.getTestRun());
    }
  }
  
  /**
   * ORs into the current value, so bits already set are kept. A product name that matches none of
   * the nine codes leaves lisenseInfo unchanged, and any exception only prints a stack trace.
   */
  private static void intitializeLisenseInfo()
  {
    try
    {
      String productName = CommonUtils.getProductName();
      if (productName.equalsIgnoreCase("NDE"))
        lisenseInfo |= NDE_BIT ;
      
      if (productName.equalsIgnoreCase("NO"))
        lisenseInfo |= NO_BIT ;
        
        
      if (productName.equalsIgnoreCase("NV"))
        lisenseInfo |= NV_BIT ;
      
      if (productName.equalsIgnoreCase("NS"))
        lisenseInfo |= NS_BIT ;
      
      if (productName.equalsIgnoreCase("NC"))
        lisenseInfo |= NC_BIT ;
      
      if (productName.equalsIgnoreCase("NT"))
        lisenseInfo |= NT_BIT ;
      
      if (productName.equalsIgnoreCase("NF"))
        lisenseInfo |= NF_BIT ;
      
      if (productName.equalsIgnoreCase("NVSM"))
        lisenseInfo |= NVSM_BIT ;
      
      if (productName.equalsIgnoreCase("NCH"))
        lisenseInfo |= NCH_BIT ;
      
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Called in startServerThreads before start(), so the handler is already in place when the
   * thread begins running.
   */
  private void addUncaughtExceptionHandler(final Thread threadObject)
  {
    try
    {
      CavLogger.log(10000, className, "addUncaughtExceptionHandler", "Adding Uncaught Exception Handler in Thread = " + threadObject.getName());
      
      threadObject.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() 
      {
        @Override
        public void uncaughtException(Thread thread, Throwable exception) 
        {
          // Each failure is logged twice: at 20000 with only the message, and at 40000 with the
          // full throwable.
          CavLogger.log(20000, className, "addUncaughtExceptionHandler", "Exception in Running Thread. Thread Name = " + threadObject.getName() + ", Exception = " + exception.getMessage());
          CavLogger.log(40000, className, "addUncaughtExceptionHandler", "Exception in Running Thread. Thread Name = " + threadObject.getName() + ", Exception = " + exception.getMessage(), exception);
        }
      });
    }
    catch (Exception e)
    {
      CavLogger.log(40000, className, "addUncaughtExceptionHandler", e.getMessage(), e);
    }
  }

  /**
   * Reached only when disableThreads was switched off in initializeServerObjects.
   */
  private void startServerThreads()
  {
    try
    {
      long startTime = System.currentTimeMillis();
      CavLogger.log(10000, className, "startServerThreads", "Starting Dashboard Server Threads.");
      
      // Formats the current time in the JVM's default time zone using the pattern MM-dd-yyyy
      // HH-mm-ss for the audit entry below.
      String strAlertTime = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM-dd-yyyy HH-mm-ss", TimeZone.getDefault());
      // Records the startup as a system audit entry, tagged with the loopback address and the
      // start time in milliseconds.
      CavAuditLogger.logServerMessages(3, "System", "System:" + "127.0.0.1" + ":"+strAlertTime, "Tomcat","Starting tomcat.", "Starting tomcat.", startTime);
    
      if(pdDataGenerator != null)
      {
        CavLogger.log(20000, className, "startServerThreads", "Starting PD Data Generator Thread.");
        // The thread name appears in the uncaught-exception log lines. The handler is attached
        // before start, and the thread reference is handed back to the generator after it starts.
        Thread dPDThread = new Thread(pdDataGenerator, "PDDataGeneratorThread");
        addUncaughtExceptionHandler(dPDThread);
        dPDThread.start();
        pdDataGenerator.setPDDataGeneratorThread(dPDThread);
        CavLogger.log(20000, className, "startServerThreads", "PD Data Generator Thread started successfully.");
      }
      
      
      CavLogger.log(20000, className, "startServerThreads", "Alert Engine Thread Started successfully.");
      
      // A static call, so it runs whether or not webDashboard was created.
      WebDashboard.handleMsSqlJsonThread();
    }
    catch (Exception e)
    {
      CavLogger.log(40000, className, "startServerThreads", e.getMessage(), e);
    }
  }

  /**
   * Only writes a log line; no thread, engine or map is stopped or cleared in this method.
   */
  @Override
  public void contextDestroyed(ServletContextEvent event)
  {
    try
    {
      CavLogger.log(20000, className, "contextDestroyed", "Servlet Context Destroyed. Stopping Dashboard Server.");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Each property is the work path plus a directory constant plus a file-name constant; several
   * logs share the alert logger directory. The properties are set before the config file is
   * loaded.
   */
  private void configureLogger()
  {
    try
    {
      String workPath = Config.getWorkPath();
      System.setProperty("ddrQueryLogFilePath", workPath + ModuleDebugLevel.ALERT_LOGGER_FILE_PATH + ModuleDebugLevel.DDRQUERY_LOGGER_FILE_NAME);
      System.setProperty("dashboardLogFilePath", workPath + ModuleDebugLevel.DASHBOARD_SERVER_LOGGER_FILE_PATH + ModuleDebugLevel.DASHBOARD_SERVER_LOGGER_FILE_NAME);
      System.setProperty("alertLogFilePath", workPath + ModuleDebugLevel.ALERT_LOGGER_FILE_PATH + ModuleDebugLevel.ALERT_LOGGER_FILE_NAME);
      System.setProperty("aclLogFilePath", workPath + ModuleDebugLevel.ACCESS_CONTROL_LOGGER_FILE_PATH + ModuleDebugLevel.ACCESS_CONTROL_LOGGER_FILE_NAME);
      System.setProperty("productUILogFilePath", workPath + ModuleDebugLevel.PRODUCT_UI_LOGGER_FILE_PATH + ModuleDebugLevel.PRODUCT_UI_LOGGER_FILE_NAME);
      System.setProperty("auditLogFilePath", workPath + ModuleDebugLevel.AUDIT_LOGGER_FILE_PATH + ModuleDebugLevel.AUDIT_LOGGER_FILE_NAME);
      System.setProperty("aggregateDataLogFilePath", workPath + ModuleDebugLevel.AGGREGATE_LOGGER_FILE_PATH + ModuleDebugLevel.AGGREGATE_LOGGER_FILE_NAME);
      System.setProperty("nethavocLogFilePath", workPath + ModuleDebugLevel.ALERT_LOGGER_FILE_PATH + ModuleDebugLevel.NETHAVOC_LOGGER_FILE_NAME);
      System.setProperty("syncpointLogFilePath", workPath + ModuleDebugLevel.ALERT_LOGGER_FILE_PATH + ModuleDebugLevel.SYNCPOINT_LOGGER_FILE_NAME);
      System.setProperty("serviceStatsLogFilePath", workPath + ModuleDebugLevel.ALERT_LOGGER_FILE_PATH + ModuleDebugLevel.SERVICESTATS_LOGGER_FILE_NAME);
      System.setProperty("netoceanLogFilePath", workPath + ModuleDebugLevel.ALERT_LOGGER_FILE_PATH + ModuleDebugLevel.NETOCEAN_LOGGER_FILE_NAME);
      System.setProperty("dbMonitoringLogFilePath", workPath + ModuleDebugLevel.ALERT_LOGGER_FILE_PATH + ModuleDebugLevel.DBMONITORING_LOGGER_FILE_NAME);
      System.setProperty("generatorLogFilePath", workPath + ModuleDebugLevel.ALERT_LOGGER_FILE_PATH + ModuleDebugLevel.GENERATOR_LOGGER_FILE_NAME);

      
      // Must precede the getIntValue reads below, which come from the loaded file.
      Config.loadConfigFile();
      Config.logFilePrefix = "rtg";
      
      // Parsed as int, so a non-numeric value throws, is caught below, and leaves debugLevel, both
      // timeouts and ModuleDebugLevel.init unapplied.
      debugLevel = Integer.parseInt(Config.getIntValue("netstorm.execution.debugLevel", "0"));
      // The multiplication happens in int before widening to long. For example, 12 gives
      // 43,200,000, but values above 596 hours exceed Integer.MAX_VALUE and wrap.
      idleTimeout = Integer.parseInt(Config.getIntValue("netstorm.execution.server.idleTimeoutInHours", DEFAULT_IDLE_TIME_OUT + "")) * 60 * 60 * 1000;
      // Also computed in int; for example, 5 gives 300,000, and values above 35,791 minutes wrap.
      requestTimeout = Integer.parseInt(Config.getIntValue("netstorm.execution.server.requestTimeoutInMinutes", DEFAULT_REQUEST_TIME_OUT + "")) * 60 * 1000;
      
      // Runs after the config file is loaded and the debug level is read.
      ModuleDebugLevel.init();
      
      CavLogger.log(10000, className, "configureLogger", " idleTimeout = " + idleTimeout + " requestTimeout = " + requestTimeout);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Returns 0 when the simple engine was created and 1 for the multi-condition engine, matching
   * whichever engine field is non-null.
   */
  public static byte getAlertEngineState()
  {
    return alertEngineState;
  }
  
  public static void main(String[] args) 
  {
  }
  
  /**
   * Uses the fixed name "NS", so only NS_BIT (8) is ORed into the shared lisenseInfo, and the
   * result is logged.
   */
  private static void testLicenseInfo()
  {
    String productName = "NS";
    if (productName.equalsIgnoreCase("NDE"))
      lisenseInfo |= NDE_BIT ;
    
    if (productName.equalsIgnoreCase("NO"))
      lisenseInfo |= NO_BIT ;
      
      
    if (productName.equalsIgnoreCase("NV"))
      lisenseInfo |= NV_BIT ;
    
    if (productName.equalsIgnoreCase("NS"))
      lisenseInfo |= NS_BIT ;
    
    if (productName.equalsIgnoreCase("NC"))
      lisenseInfo |= NC_BIT ;
    
    if (productName.equalsIgnoreCase("NT"))
      lisenseInfo |= NT_BIT ;
    
    if (productName.equalsIgnoreCase("NF"))
      lisenseInfo |= NF_BIT ;
    
    if (productName.equalsIgnoreCase("NVSM"))
      lisenseInfo |= NVSM_BIT ;
    
    if (productName.equalsIgnoreCase("NCH"))
      lisenseInfo |= NCH_BIT ;
    
    CavLogger.log(10000, className, "testLicenseInfo", " lisenseInfo = " + lisenseInfo);
  }
  
  
}
