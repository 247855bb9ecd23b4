/*
 * Starts the dashboard server inside the servlet container and stops it when the container shuts
 * down. On context start it loads configuration and log file paths, then builds the server
 * components around one NetstormListener, derives license bits from the product name, and copies
 * settings from the database and a settings file. It starts the listener and generator threads
 * only when configuration enables them, and it starts the schedule processor only when the cluster
 * says this host is master. Most components sit in public static fields, so other server code
 * reaches them through this class. contextDestroyed closes the sockets and interrupts the schedule
 * thread.
 */
package com.dorrerio.gui.server.startup;

import com.dorrerio.changestream.constants.ChangeStreamEnum;
import com.dorrerio.cluster.config.ClusterInfoDbImpl;
import com.dorrerio.cluster.dto.AmIMasterResponse;
import com.dorrerio.cluster.dto.ResponseData;
import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.crudImpl.MongoCrudRepository;
import com.dorrerio.diagnosticTools.services.impl.JFRManager;
import com.dorrerio.gui.server.Alert.AlertEngine;
import com.dorrerio.gui.server.DashboardClient;
import com.dorrerio.gui.server.KPIDataGenerator;
import com.dorrerio.gui.server.NetstormListener;
import com.dorrerio.gui.server.PDDataGenerator;
import com.dorrerio.gui.server.Server;
import com.dorrerio.gui.server.acl.main.AccessControlList;
import com.dorrerio.gui.server.entity.EntityAlertManager;
import com.dorrerio.gui.server.entity.NDPublicInfo;
import com.dorrerio.gui.server.generator.businessLogic.GenAuditLog;
import com.dorrerio.gui.server.generator.businessLogic.GeneratorOperations;
import com.dorrerio.gui.server.generator.util.GenUtil;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.schedule.changestream.CavScheduleChangeStream;
import com.dorrerio.schedule.processor.handler.CavScheduleProcessorHandler;
import com.dorrerio.schedule.service.CavGenericInformationService;
import com.dorrerio.token.utils.CommonUtility;
import com.dorrerio.tsdb.dto.common.DynamicCompareSubjectsSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.CavLogger;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.DCInfoDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GeneratorExtLogger;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TestRunDetailsDTO;
import pac1.Bean.TestRunDetailsUtils;
import pac1.Bean.UpdateTimeZoneListJson;
import pac1.Bean.dashboard.data.DashboardServerUtils;

/**
 * Servlet listener that owns startup and shutdown, and the CavGenericInformationService handed to
 * the schedule processor. Its state is mostly static, so one deployment shares it process-wide; a
 * second context start would overwrite those statics and OR more bits into lisenseInfo.
 */
public class DashboardServerStartup implements ServletContextListener, CavGenericInformationService {
  /**
   * Used as the class argument of every CavLogger call here.
   */
  private static String className = "DashboardServerStartup";

  /**
   * The same instance is also stored in Server.ndPublicInfoObj during initializeServerObjects, so
   * both classes see one object.
   */
  public static NDPublicInfo ndPublicInfoObj = null;
  public static com.dorrerio.gui.server.ThreadDumpManager threadDumpManager = null;
  public static EntityAlertManager entityAlertManager = null;
  /**
   * Parsed from netstorm.execution.debugLevel in configureLogger, then passed to Server,
   * DashboardServerUtils and the generators, so it must be set before initializeServerObjects
   * runs.
   */
  public static int debugLevel = 0;

  //idle server time
  private int DEFAULT_IDLE_TIME_OUT = 12;
  /**
   * Default of 12 hours, which is 12*60*60*1000 = 43,200,000 ms; configureLogger replaces it with
   * the configured hour count converted the same way.
   */
  public static long idleTimeout = 12L * 60 * 60 * 1000;
  // request time
  private int DEFAULT_REQUEST_TIME_OUT = 5;
  /**
   * Default of 5 minutes, which is 5*60*1000 = 300,000 ms; configureLogger replaces it from
   * netstorm.execution.server.requestTimeoutInMinutes.
   */
  public static long requestTimeout = 5L * 60 * 1000;

  public static AlertEngine alertEngine = null;
  /**
   * Records which alert engine was built: 1 for the multi-condition engine, 0 for the plain one;
   * read through getAlertEngineState.
   */
  private static byte alertEngineState = 0;
  public static com.dorrerio.gui.server.multiConditionAlert.AlertEngine mcAlertEngine = null;

  public static NetstormListener nsListener = null;

  private static KPIDataGenerator kpiDataGenerator = null;

  public static PDDataGenerator pdDataGenerator = null;

  /**
   * ConcurrentHashMap, so threads can add and remove clients without external locking.
   */
  public static ConcurrentHashMap<String, DashboardClient> hmConnectedDashboardClients = new ConcurrentHashMap<String, DashboardClient>();

  public DashboardServerUtils dashboardServerUtils = null;

  public static WebDashboard webDashboard = null;
   private String contextPath = "";
  public static boolean isCacheDataAvailable = true;

  public static AccessControlList accessControlList = null;

  // JFRManager instance shared across the dashboard
  public static JFRManager jfrManager = null;

  /**
   * Set once when the class loads, so it marks class loading rather than the end of
   * contextInitialized.
   */
  public static long startupTime = System.currentTimeMillis();

  /**
   * Static and concurrent; the plain HashMaps below are not synchronized themselves, so callers
   * that share them across threads must coordinate access, for example through getLock.
   */
  public static ConcurrentHashMap<String,java.util.Timer> generatorLeaseTimerMap = new ConcurrentHashMap<>();
   public static ReentrantLock getLock = new ReentrantLock();
  public static HashMap<String,HashMap<String,ArrayList<String>>> vendorRegionSubRegionMap = new HashMap<>();
  public static HashMap<String,HashSet<String>> vendorToSubRegionMap = new HashMap<>();
  public static HashMap <String,String> regionTOSubRgionMap = new HashMap<>();
  public static HashSet<String> regionGLobalList = new HashSet<>();
  
  // Product specific info on UI
  public static long lisenseInfo = 0;

  /**
   * Each product constant is a distinct single bit, 0x1 through 0x100, so lisenseInfo can hold any
   * mix of them without overlap; NS_BIT alone gives 8.
   */
  public static final int NDE_BIT = 0x1;
  public static final int NO_BIT  = 0x2;
  public static final int NV_BIT  = 0x4;
  public static final int NS_BIT  = 0x8;
  public static final int NC_BIT  = 0x10;
  public static final int NT_BIT  = 0x20;
  public static final int NF_BIT  = 0x40;
  public static final int NVSM_BIT  = 0x80;
  public static final int NCH_BIT  = 0x100;
  /**
   * Default test run chosen by setDefaultTestRunUsingShell; stays null when neither of its rules
   * picks a run.
   */
  public static TestRunDetailsDTO testRunDetailsDTO = null;
  
  /**
   * Appended to Config.getWorkPath(); with a work path of /opt/work the settings file is
   * /opt/work/webapps/sys/unifiedConfig/dynamicCompareSubjectsSettings.json.
   */
  public static final String DYNAMIC_COMPARISION_SUBJECTS_SETTING_FILE_PATH = "/webapps/sys/unifiedConfig/";
  public static final String DYNAMIC_COMPARISION_SUBJECTS_SETTING_FILE_NAME = "dynamicCompareSubjectsSettings.json";
  public static final String DYNAMIC_COMPARISION_SUBJECTS_SETTING_RENAME_FILE_NAME = "dynamicCompareSubjectsSettings_bck.json";

  /**
   * Runs the startup steps in a fixed order. Logging and config must load first, because later
   * steps read config values and debugLevel. Object creation must come before the thread check,
   * because it decides disableThreads. Exceptions escaping any step are only printed, so the
   * context still starts.
   */
  @Override
  public void contextInitialized(ServletContextEvent servletContextEvent) {

    try {
      contextPath = servletContextEvent.getServletContext().getRealPath("/");

      //Configure the Logging Parameters of Dashboard Server.
      configureLogger();

      // Initialize all the Server Objects
      initializeServerObjects();

      // Start Server Threads [PD Data Generator Thread]
      if(disableThreads == false) {
        // disableThreads starts true, and initializeServerObjects sets it false only when
        // dashboard.disableNLThreads is "0", so by default no listener or generator threads start.
        startServerThreads();
      }
      // Runs whether or not threads are disabled; the schedule processor depends only on the
      // master check.
      initializeCavScheduleTask();
      
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  
  /**
   * Finds this host's name by running hostname and asks the cluster store whether this host is
   * master for the configured controller; only a master starts the schedule processor, so one node
   * in the cluster runs scheduled tasks.
   */
  private void initializeCavScheduleTask() {
    try {
      // The first buffer line is used as the hostname; an empty buffer makes get(0) throw, and the
      // catch below absorbs it, so no processor starts.
      Vector<String> outBuffer = new Vector();
      boolean status = new CmdExec().getResultByCommand(outBuffer, "hostname", "| awk '{print $1}'", 1, "svcuser", "svcuser");
      String output = (outBuffer.get(0)).toString();
      System.out.println(this.className + "|contextInitialized|hostnameOutput by using cmd: " + outBuffer + ", status: " + status + ", and hostname : " + output);
      CavLogger.log(10000, this.className, "contextInitialized", "hostnameOutput by using cmd: " + outBuffer + ", status: " + status + "and hostname : " + output);

      // Output starting with "ERROR" skips the master check entirely.
      if (!output.startsWith("ERROR")) {
        // Keeps the first space-separated token, so "host1 extra" becomes "host1".
        String hostName = output.split(" ")[0];
        String controllerName = Config.getControllerName();
        if (hostName != null && controllerName != null) {
          ResponseData amIMasterRes = new ClusterInfoDbImpl().amIMaster(hostName, controllerName);
          System.out.println(this.className + "|contextInitialized| amIMasterRes: " + CommonUtility.convertTOJSON(amIMasterRes));
          // The instanceof test guards the cast; a null or other data type counts as not master.
          if (amIMasterRes.getData() != null && amIMasterRes.getData() instanceof AmIMasterResponse && ((AmIMasterResponse) amIMasterRes.getData()).isMaster()) {
            startCavScheduleProcessor();
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The schedule processor's thread, interrupted at contextDestroyed.
   */
  private Thread scheduleProcessorThread = null;

  private void startCavScheduleProcessor() {
    // The handler receives this listener as its CavGenericInformationService, which gives it
    // getBaseUrl.
    CavScheduleProcessorHandler handler = new CavScheduleProcessorHandler(this);
    scheduleProcessorThread = new Thread(handler, "CavScheduleProcessorHandler");
    addUncaughtExceptionHandler(scheduleProcessorThread);
    scheduleProcessorThread.start();

    // The same handler instance is given to the change stream on the cav_schedule collection, so
    // the stream and the thread work on one handler.
    new CavScheduleChangeStream(ChangeStreamEnum.CAVSCHEDULETASK, "cav_schedule", handler).start();
 }

  /**
   * Read by contextInitialized only after initializeServerObjects has had the chance to clear it.
   */
  public static boolean disableThreads = true;

  /**
   * Builds the shared components, choosing each optional one from config, then does
   * database-backed setup. NetstormListener is created first because the thread dump manager,
   * generators, web dashboard and alert engines all take it. Errors in generator setup are caught
   * separately so later steps still run; any other exception ends the method at that point and is
   * logged.
   */
  private void initializeServerObjects() {
    
    try {
      CavLogger.log(10000, className, "initializeServerObjects", "Intializing Server Objects.");
      nsListener = new NetstormListener();
      threadDumpManager = new com.dorrerio.gui.server.ThreadDumpManager(nsListener);
      ndPublicInfoObj = new NDPublicInfo();
      // Copies the shared info object and debug level into Server's statics, so Server uses the
      // same values as this class.
      Server.ndPublicInfoObj = ndPublicInfoObj;
      Server.debugLevel=this.debugLevel;
      
      dashboardServerUtils = new DashboardServerUtils(this.debugLevel);
      
      // create singleton Instance of JFRManager
      jfrManager=JFRManager.getInstance();
      
      String disableNLThreads = Config.getValue("dashboard.disableNLThreads");

      // Only the exact trimmed value "0" enables the threads; a missing or any other value leaves
      // disableThreads true.
      if (disableNLThreads != null && disableNLThreads.trim().equals("0")) {//0 : enable Threads that are reading server messages from Nl
        disableThreads = false;
      }
      
      String enableKPI = Config.getValue("netstorm.dashboard.enableKPI");
      // Only an explicit "0" keeps KPI off without asking further; a missing or any other value is
      // replaced by dashboardServerUtils.isEnableKPI(). For example, a config of "1" still defers
      // to that call.
      if((enableKPI != null && !enableKPI.trim().equals("0")) || enableKPI == null)
      {
        enableKPI = dashboardServerUtils.isEnableKPI();
      }
      
      // The generator is built only for "1"; its thread is started later by startServerThreads.
      if(enableKPI != null && enableKPI.trim().equals("1"))
      {
        CavLogger.log(10000, className, "initializeServerObjects", "Enable KPI Client.");
        kpiDataGenerator = new KPIDataGenerator(nsListener, this.debugLevel);
      }
      
      // Enable PD from conf file. By default it is disabled.
      String enablePD = Config.getValue("netstorm.dashboard.enablePD");
      // PD is built only when the value is exactly "1"; a missing key leaves pdDataGenerator null,
      // and startServerThreads then skips it.
      if (enablePD != null && enablePD.trim().equals("1")) {
        CavLogger.log(10000, className, "initializeServerObjects", "Enable Performance Dashboard Thread. Creating Data for PD Request.");
        pdDataGenerator = new PDDataGenerator(nsListener, this.debugLevel);
      }
      
      //Enable Web Dashboard. By default it will be enabled.
      String enableWebDashboard = Config.getIntValue("netstorm.dashboard.enableWebDashboard", "1");
      // getIntValue falls back to "1", so the web dashboard is built unless the key is set to
      // something else.
      if (enableWebDashboard != null && enableWebDashboard.trim().equals("1")) {
        CavLogger.log(10000, className, "initializeServerObjects", "Enabling Web Dashboard Feature.");
        webDashboard = new WebDashboard(nsListener);
      }

      // Enabling multi condition alert engine
      String enableMultiConditionAlert = Config.getValue("netstorm.alert.enableMultiConditionAlert");
      // An empty value or "1" selects the multi-condition engine; any other value builds the plain
      // AlertEngine. Exactly one of the two engine fields is assigned here.
      if ((enableMultiConditionAlert.length() == 0) || enableMultiConditionAlert.trim().equals("1")) {
        mcAlertEngine = new com.dorrerio.gui.server.multiConditionAlert.AlertEngine(nsListener);
        alertEngineState = 1;
      } else {
        alertEngine = new AlertEngine(nsListener);
        alertEngineState = 0;
      }

      //Initialize the ACL object
      accessControlList = new AccessControlList();
      UpdateTimeZoneListJson zone= new UpdateTimeZoneListJson();
     
      // Lease, region and audit setup for generators runs only when GenUtil.checkConnectionToDB()
      // reports a database; failures here are logged and do not stop the remaining startup steps.
      try{
        if(GenUtil.checkConnectionToDB())
         {
          GeneratorExtLogger.log(20000, className, "DashboardServerStartUP", "Inside work of tomcat startup as db exist");
           GeneratorOperations.getUpdatedListoFLeasewithAllocationID();
           GeneratorOperations.getVendorRegionSubRegionMapToDB();
           GenAuditLog.auditGenerators();
           GeneratorExtLogger.log(20000, className, "DashboardServerStartUP", "End work of tomacet tratup for gen");
          }
          
      }catch(Exception e)
      {
        GeneratorExtLogger.log(40000, className, "DashboardServerStartUP", "Error in calling a lease TImer" +e.getMessage(),e);
      }
      // Must run after Config is loaded, since the product name comes from CommonUtils.
      intitializeLisenseInfo();
      
      setDefaultTestRunUsingShell();
      setBaseUrl();
      jfrManager.onTomcatStartUp();

      // Runs last, so the settings copy happens after every component above is built.
      setDynamicComparisionSubjectsSettingIntoDB();//perform operation for for storing dynamic compare subjects json list file into databse

    } catch (Exception ex) {
      ex.printStackTrace();
      CavLogger.log(40000, className, "initializeServerObjects", ex.getMessage(),ex);
    }
  }
/**
 * This method performs : 1. checks if master json file for dynamic compare subjects settings present 
 *                        then perform operations and insert into db.
 *                      1.1 renames file after insertion into db.
 *                      2. If file does not exists and static collection named 'dynamic_comparision_subjects_setting'
 *                        exists then do not insert into db.
 *                      3. if file dont exists and static collection named 'dynamic_comparision_subjects_setting'
 *                        also does not exists then only log it and do not enter data into collection
 */
  private void setDynamicComparisionSubjectsSettingIntoDB() {
    // Copies settings from a JSON file into the dynamic_comparision_subjects_setting collection
    // once, then renames the file so the next startup keeps the database copy. The collection is
    // read first so the no-file branch can report whether data already exists.
    try{
      CrudRepository  mongoCrudRepository = new MongoCrudRepository();
      String collectionname = "dynamic_comparision_subjects_setting";
      
      JSONArray dynamicCompareSubjectsDetails = null;
      
      JSONObject query = null;
      
      dynamicCompareSubjectsDetails =  mongoCrudRepository.find(collectionname, query);
      
      
      // Built from Config.getWorkPath() plus the path and name constants, so a change to either
      // constant moves the file being read.
      String sourceFile = Config.getWorkPath() +""+ DYNAMIC_COMPARISION_SUBJECTS_SETTING_FILE_PATH + DYNAMIC_COMPARISION_SUBJECTS_SETTING_FILE_NAME;
      File file = new File(sourceFile);
 
      // Check if the file exists
      if (file.exists()) {
        List<DynamicCompareSubjectsSettings> dynamicCompareSubjectsSettingsList = DashboardServerStartUpUtils.readJsonArrayObjectAndMapToSpecifiedClass(sourceFile,new DynamicCompareSubjectsSettings() );
       
        // A null or empty list skips both the insert and the rename, so the file stays and is read
        // again at the next startup.
        if(dynamicCompareSubjectsSettingsList != null  && dynamicCompareSubjectsSettingsList.size() > 0)
        {
          for (int i = 0; i < dynamicCompareSubjectsSettingsList.size(); i++) {
            DynamicCompareSubjectsSettings dynamicCompareSubjectsSettings = dynamicCompareSubjectsSettingsList.get(i);
            //insert data into dynamic_comparision_subjects_setting collection
            if(dynamicCompareSubjectsSettings != null)
            {
              // The delete is tied to index 0, so it runs only when the first entry is non-null;
              // later entries are then inserted into a freshly emptied collection.
              if(i == 0)//delete only in first line, so that after first delete , others goes on .
              {
                //check whether json array exists
                if(dynamicCompareSubjectsDetails != null && dynamicCompareSubjectsDetails.size() >= 0)
                {
                  JSONObject jsonObject =  mongoCrudRepository.delete(collectionname, query);
                  if(jsonObject.get("status").equals(true))
                    CavLogger.log(10000, className, "setDynamicComparisionSubjectsSettingIntoDB","document successfully deleted into db regarding collection name =  "+collectionname);
                }
              }
              
               // Each non-null entry becomes one document; a failed insert is only logged and the
               // loop continues, so a partial load is possible.
               JSONObject jsonObject = mongoCrudRepository.insert( collectionname, DashboardServerStartUpUtils.convertTOJSON(dynamicCompareSubjectsSettings), null);
               if(Boolean.parseBoolean(jsonObject.get("status").toString()))
                 CavLogger.log(10000, className, "setDynamicComparisionSubjectsSettingIntoDB","document successfully inserted into db regarding collection name =  "+collectionname);
               else
                 CavLogger.log(40000, className, "setDynamicComparisionSubjectsSettingIntoDB","document not successfully inserted into db regarding collection name =  "+collectionname);
             
            }
          }
          //rename the file so that a later startup does not insert the list again
          
          String destinationPath = Config.getWorkPath() +""+ DYNAMIC_COMPARISION_SUBJECTS_SETTING_FILE_PATH + DYNAMIC_COMPARISION_SUBJECTS_SETTING_RENAME_FILE_NAME;
          // The backup name sits in the same directory; the rename result is only logged, so a
          // failed rename leaves the file to be applied again next startup.
          File myRenameFile = new File(destinationPath);
          // Rename the file
          if (file.renameTo(myRenameFile)) 
            CavLogger.log(10000, className, "setDynamicComparisionSubjectsSettingIntoDB","File dynamicCompareSubjectsSettings.json renamed successfully");
           else 
            CavLogger.log(10000, className, "setDynamicComparisionSubjectsSettingIntoDB","File dynamicCompareSubjectsSettings.json not renamed successfully");
          
        }
      }
      else
      {
        //file not exists then check for collection exits in db or not ...
        if(dynamicCompareSubjectsDetails.size() > 0 )
        { //if collection exists then do not insert into db.
          // dynamicCompareSubjectsDetails comes from the find call at the top; here it is only
          // reported on, never written.
          CavLogger.log(10000, className, "setDynamicComparisionSubjectsSettingIntoDB","File not present at path = "+sourceFile + "but list is present on db regarding collection name = "+collectionname);
        }
        else
        {
           CavLogger.log(40000, className, "setDynamicComparisionSubjectsSettingIntoDB","File not present at path = "+sourceFile + " and Collection "+collectionname+" not created.");
        }
      }
    }catch(Exception ex)
    {
      CavLogger.log(40000, className, "setDynamicComparisionSubjectsSettingIntoDB",ex.getMessage(),ex);
    }
  }
  // Method get base url from system info
  private static void setBaseUrl() {
    // Reads the first SystemInfo document. A document carrying "msg" with a false "status" is
    // treated as an error result and logged. Otherwise its baseUrl is stored, but only when
    // DCInfoDTO has none yet, so an existing base URL is never overwritten.
    try {
      CrudRepository mongoCrudRepository = new MongoCrudRepository();
      String collection = "SystemInfo";
      JSONObject query = null;
      JSONObject jsonObject;
      // Only element 0 is examined; any further documents in the collection are ignored.
      JSONArray jSONArray = mongoCrudRepository.find(collection, query);
      if (jSONArray.size() > 0) {
        jsonObject = (JSONObject) jSONArray.get(0);
        if (jsonObject.get("msg") != null && (!(Boolean) jsonObject.get("status"))) {
          CavLogger.log(40000, className, "setBaseUrl", jsonObject.get("msg").toString());
        } else {
          if (jsonObject.get("baseUrl") != null &&  DCInfoDTO.getInstance().getBaseUrl() == null) {
            String baseUrl = (String) jsonObject.get("baseUrl");
            DCInfoDTO.getInstance().setBaseUrl(baseUrl);
          }
        }
      }
    } catch (Exception ex) {
      CavLogger.log(40000, className, "setBaseUrl", ex.getMessage(), ex);
    }
  }
  
  /* 
    Add Condition for check if first table data is str type then set this data into default
  */
  private static void setDefaultTestRunUsingShell() {
    // Takes the first entry of the filtered list, called with true, and makes it the default only
    // when its type equals "str" ignoring case. Only this branch also pushes the test run number
    // into DCInfoDTO.
    ArrayList testRunNumberList = TestRunDetailsUtils.getfilterArrayListOfTestRundeails(true);
    if (null != testRunNumberList && testRunNumberList.size() > 0) {
      if (((TestRunDetailsDTO) testRunNumberList.get(0)).getTestRunType().equalsIgnoreCase("str")) {
        testRunDetailsDTO = ((TestRunDetailsDTO) testRunNumberList.get(0));
        DCInfoDTO.getInstance().setTestRun(testRunDetailsDTO.getTestRun());
      }
    }

    // In NDE continuous mode, the latest run is the default when no "str" run was found.
    boolean ndeContinousMode = TestRunDataType.isNDE_Continuous_Mode();
    // The fallback runs only when no "str" run was chosen; a run number of -1 from
    // getLatestRunDetailsObj is rejected, leaving testRunDetailsDTO null.
    if (testRunDetailsDTO == null && ndeContinousMode) {
      TestRunDetailsDTO trd = TestRunDetailsUtils.getLatestRunDetailsObj(TestRunDetailsUtils.getfilterArrayListOfTestRundeails(), ndeContinousMode);
      if (trd != null && trd.getTestRun() != -1)
        testRunDetailsDTO = trd;
    }
  }

  // Sets the license bit for the current product
  private static void intitializeLisenseInfo() {
    // ORs in the bit whose name equals the product name ignoring case, so "ns" sets NS_BIT (8).
    // The names are distinct, so one call sets at most one bit, and bits already set are kept. A
    // null product name throws, and the throw is only printed.
    try {
      String productName = CommonUtils.getProductName();
      if (productName.equalsIgnoreCase("NDE"))
        lisenseInfo |= NDE_BIT;

      if (productName.equalsIgnoreCase("NO"))
        lisenseInfo |= NO_BIT;

      if (productName.equalsIgnoreCase("NV"))
        lisenseInfo |= NV_BIT;

      if (productName.equalsIgnoreCase("NS"))
        lisenseInfo |= NS_BIT;

      if (productName.equalsIgnoreCase("NC"))
        lisenseInfo |= NC_BIT;

      if (productName.equalsIgnoreCase("NT"))
        lisenseInfo |= NT_BIT;

      if (productName.equalsIgnoreCase("NF"))
        lisenseInfo |= NF_BIT;

      if (productName.equalsIgnoreCase("NVSM"))
        lisenseInfo |= NVSM_BIT;

      if (productName.equalsIgnoreCase("NCH"))
        lisenseInfo |= NCH_BIT;

    } catch (Exception ex) {
      ex.printStackTrace();
    }

  }

  /**
   * Method handles the Uncaught Exception in the thread
   */
  private void addUncaughtExceptionHandler(Thread threadObject) {
    // Installs a handler that logs a failed thread's message and then logs it again with the stack
    // trace; the thread still ends. It must be installed before start() to cover the thread's
    // whole run.
    try {
      CavLogger.log(10000, className, "addUncaughtExceptionHandler", "Adding Uncaught Exception Handler in Thread = " + threadObject.getName());
      threadObject.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

        @Override
        public void uncaughtException(Thread t, Throwable e) {
          CavLogger.log(20000, className, "addUncaughtExceptionHandler", "Exception in Running Thread. Thread Name = " + threadObject.getName() + ", Exception = " + e.getMessage());
          CavLogger.log(40000, className, "addUncaughtExceptionHandler", "Exception in Running Thread. Thread Name = " + threadObject.getName() + ", Exception = " + e.getMessage(), e);
        }
      });

    } catch (Exception ex) {
      CavLogger.log(40000, className, "addUncaughtExceptionHandler", ex.getMessage(), ex);
    }
  }

  /**
   * Starts the optional generator threads and the listeners, and writes a startup entry to the
   * audit log first. Each started thread gets the uncaught-exception handler before start(). The
   * generators are then given their own Thread object. Any exception stops the remaining starts
   * and is logged.
   */
  private void startServerThreads() {
    try {
      long currentTime = System.currentTimeMillis();
      CavLogger.log(10000, className, "startServerThreads", "Starting Dashboard Server Threads.");
       String formattedDateTime  = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM-dd-yyyy HH-mm-ss", TimeZone.getDefault());
           // The formatted timestamp forms part of the audit source string; currentTime is passed
           // as the entry's time.
           CavAuditLogger.logServerMessages(3,"System", "System:127.0.0.1:"+formattedDateTime , "Tomcat", "Starting tomcat.", "Starting tomcat.",currentTime);

      if (pdDataGenerator != null) {
        CavLogger.log(20000, className, "startServerThreads", "Starting PD Data Generator Thread.");
        Thread pdDataGeneratorThread = new Thread(pdDataGenerator, "PDDataGeneratorThread");
        addUncaughtExceptionHandler(pdDataGeneratorThread);
        pdDataGeneratorThread.start();
        // The reference is handed over only after start(), so the generator holds a running
        // thread.
        pdDataGenerator.setPDDataGeneratorThread(pdDataGeneratorThread);
        CavLogger.log(20000, className, "startServerThreads", "PD Data Generator Thread started successfully.");
      }

      // the listener of the test runs' data packets (setting portNetstorm), the dashboard clients' socket
      // (setting portClient) and the KPI data generator fed from the listener, as Server.main starts them
      nsListener.openDatagramSocket();
      Thread nsListenerThread = new Thread(nsListener, "NetstormListener");
      addUncaughtExceptionHandler(nsListenerThread);
      nsListenerThread.start();
      Server.startClientListener(nsListener);
      if (kpiDataGenerator != null) {
        Thread kpiDataGeneratorThread = new Thread(kpiDataGenerator, "KPIDataGeneratorThread");
        addUncaughtExceptionHandler(kpiDataGeneratorThread);
        kpiDataGeneratorThread.start();
        kpiDataGenerator.setKpiDataGeneratorThread(kpiDataGeneratorThread);
      }

      CavLogger.log(20000, className, "startServerThreads", "Alert Engine Thread Started successfully.");

      // Runs even when PD and KPI are disabled, as the last step of thread startup.
      WebDashboard.handleMsSqlJsonThread();


    } catch (Exception ex) {
      CavLogger.log(40000, className, "startServerThreads", ex.getMessage(), ex);
    }
  }

  @Override
  public void contextDestroyed(ServletContextEvent servletContextEvent) {
    // Closes the client socket and the listener's datagram socket, then interrupts the schedule
    // thread; the null checks cover startups where the listener or the master-only thread was
    // never created.
    try {
      CavLogger.log(20000, className, "contextDestroyed", "Servlet Context Destroyed. Stopping Dashboard Server.");
      // Frees the ports that startServerThreads opened; their listener threads end with the sockets.
      Server.closeSocket();
      if (nsListener != null)
        nsListener.closeDatagramSocket();
      if (scheduleProcessorThread != null)
        scheduleProcessorThread.interrupt();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Sets one system property per log file, each built as the work path plus a directory constant
   * and a file name constant. It then loads the config file and reads the debug level and both
   * timeouts. Any failure is only printed, and the fields keep their defaults.
   */
  private void configureLogger() {
    try {

    String rootPath =  Config.getWorkPath();

    System.setProperty("ddrQueryLogFilePath", rootPath + ModuleDebugLevel.ALERT_LOGGER_FILE_PATH + ModuleDebugLevel.DDRQUERY_LOGGER_FILE_NAME);
    System.setProperty("dashboardLogFilePath", rootPath + ModuleDebugLevel.DASHBOARD_SERVER_LOGGER_FILE_PATH + ModuleDebugLevel.DASHBOARD_SERVER_LOGGER_FILE_NAME);
    System.setProperty("alertLogFilePath", rootPath + ModuleDebugLevel.ALERT_LOGGER_FILE_PATH + ModuleDebugLevel.ALERT_LOGGER_FILE_NAME);
    System.setProperty("aclLogFilePath", rootPath + ModuleDebugLevel.ACCESS_CONTROL_LOGGER_FILE_PATH + ModuleDebugLevel.ACCESS_CONTROL_LOGGER_FILE_NAME);
    System.setProperty("productUILogFilePath", rootPath + ModuleDebugLevel.PRODUCT_UI_LOGGER_FILE_PATH + ModuleDebugLevel.PRODUCT_UI_LOGGER_FILE_NAME);
    System.setProperty("auditLogFilePath", rootPath + ModuleDebugLevel.AUDIT_LOGGER_FILE_PATH + ModuleDebugLevel.AUDIT_LOGGER_FILE_NAME);
    System.setProperty("aggregateDataLogFilePath", rootPath + ModuleDebugLevel.AGGREGATE_LOGGER_FILE_PATH + ModuleDebugLevel.AGGREGATE_LOGGER_FILE_NAME);
    System.setProperty("nethavocLogFilePath", rootPath + ModuleDebugLevel.ALERT_LOGGER_FILE_PATH + ModuleDebugLevel.NETHAVOC_LOGGER_FILE_NAME);
    System.setProperty("syncpointLogFilePath", rootPath + ModuleDebugLevel.ALERT_LOGGER_FILE_PATH + ModuleDebugLevel.SYNCPOINT_LOGGER_FILE_NAME);
    System.setProperty("serviceStatsLogFilePath",rootPath + ModuleDebugLevel.ALERT_LOGGER_FILE_PATH + ModuleDebugLevel.SERVICESTATS_LOGGER_FILE_NAME);
    System.setProperty("netoceanLogFilePath",rootPath + ModuleDebugLevel.ALERT_LOGGER_FILE_PATH + ModuleDebugLevel.NETOCEAN_LOGGER_FILE_NAME);
    System.setProperty("dbMonitoringLogFilePath",rootPath + ModuleDebugLevel.ALERT_LOGGER_FILE_PATH + ModuleDebugLevel.DBMONITORING_LOGGER_FILE_NAME);
    System.setProperty("generatorLogFilePath",rootPath+ModuleDebugLevel.ALERT_LOGGER_FILE_PATH+ModuleDebugLevel.GENERATOR_LOGGER_FILE_NAME);
    //loading configurations.
    Config.loadConfigFile();
    // Set after loading, so the loaded file does not decide this prefix.
    Config.logFilePrefix = "rtg";

     // Initialize Debug Level.
    debugLevel = Integer.parseInt(Config.getIntValue("netstorm.execution.debugLevel", "0"));
    
    //calcualting user input timeout into milliseconds.
    idleTimeout = Integer.parseInt(Config.getIntValue("netstorm.execution.server.idleTimeoutInHours",DEFAULT_IDLE_TIME_OUT+""))*60*60*1000;
    // The configured value is in minutes; for example "10" gives 10*60*1000 = 600,000 ms.
    requestTimeout = Integer.parseInt(Config.getIntValue("netstorm.execution.server.requestTimeoutInMinutes",DEFAULT_REQUEST_TIME_OUT+""))*60*1000;

    // Runs after the config file is loaded and the log path properties are set.
    ModuleDebugLevel.init();
    // Logs the converted millisecond values, not the raw config entries.
    CavLogger.log(10000, className, "configureLogger", " idleTimeout = "+idleTimeout + " requestTimeout = "+requestTimeout);
    
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Returns 0 until initializeServerObjects picks the multi-condition engine.
   */
  public static byte getAlertEngineState() {
    return alertEngineState;
  }

  /**
   * Empty; the server starts only through contextInitialized.
   */
  public static void main(String args[]) {
  }

  /**
   * Runs the same bit mapping with the fixed name "NS", so it ORs NS_BIT (8) into the shared
   * lisenseInfo and logs the result.
   */
  private static void testLicenseInfo() {
    
    String productName = "NS";
    
    if (productName.equalsIgnoreCase("NDE"))
        lisenseInfo |= NDE_BIT;

      if (productName.equalsIgnoreCase("NO"))
        lisenseInfo |= NO_BIT;

      if (productName.equalsIgnoreCase("NV"))
        lisenseInfo |= NV_BIT;

      if (productName.equalsIgnoreCase("NS"))
        lisenseInfo |= NS_BIT;

      if (productName.equalsIgnoreCase("NC"))
        lisenseInfo |= NC_BIT;

      if (productName.equalsIgnoreCase("NT"))
        lisenseInfo |= NT_BIT;

      if (productName.equalsIgnoreCase("NF"))
        lisenseInfo |= NF_BIT;

      if (productName.equalsIgnoreCase("NVSM"))
        lisenseInfo |= NVSM_BIT;

      if (productName.equalsIgnoreCase("NCH"))
        lisenseInfo |= NCH_BIT;
    
    CavLogger.log(10000, className, "testLicenseInfo", " lisenseInfo = " + lisenseInfo);
  }

  /**
   * Returns the URL that setBaseUrl copied from SystemInfo or that was already set; it is null
   * when neither gave one.
   */
  public String getBaseUrl() {
    return DCInfoDTO.getInstance().getBaseUrl();
  }
  
}
