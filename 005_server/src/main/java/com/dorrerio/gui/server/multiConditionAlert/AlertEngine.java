/*
 * Drives threshold and baseline alerting for the running test: init loads alert settings and any
 * saved active alerts, then picks a mode from the product and continuous-mode settings. That mode
 * (alertMode) decides the rest of the startup. In continuous mode, init builds baseline objects
 * and waits for the packet caches before reading data. Otherwise it reads the GDF of the last
 * cached packet and builds vector and load-tier structures. Rules live in one array indexed by
 * rule id, which the vendor-rule merge extends in place, and the policy tree and action map are
 * rebuilt from that array only after the merge.
 */
package com.dorrerio.gui.server.multiConditionAlert;

import com.dorrerio.gui.server.NetstormListener;
import com.dorrerio.gui.server.Server;
import com.dorrerio.gui.server.entity.EntityAlertManager;
import com.dorrerio.gui.server.multiConditionAlert.prediction.PredictionAlerting;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.main.alert.AlertConfigMapping;
import com.dorrerio.gui.server.webdashboard.main.alert.AlertMaintenanceHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.Config;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.TestRunData;
import pac1.Bean.dashboard.data.TestRunPacketCache;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertConstants;
import pac1.Bean.multiConditionAlert.AlertDBHistory;
import pac1.Bean.multiConditionAlert.AlertExInfo;
import pac1.Bean.multiConditionAlert.AlertGenerator;
import pac1.Bean.multiConditionAlert.AlertPolicy;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.BaselineContainer;
import pac1.Bean.multiConditionAlert.ConditionUnderMaintenanceInfo;
import pac1.Bean.multiConditionAlert.CreateBaselineData;
import pac1.Bean.multiConditionAlert.ExternalAlertMapping;
import pac1.Bean.multiConditionAlert.LoadTierConfiguration;
import pac1.Bean.multiConditionAlert.MovingGraphData;
import pac1.Bean.multiConditionAlert.MovingGraphDataKey;
import pac1.Bean.multiConditionAlert.RuleDataDTO;
import pac1.Bean.multiConditionAlert.RuleUtility;

/**
 * Receives alert data packets as an AlertDataPacketObserver; almost every field is left at its
 * default until init fills it, so the other methods assume init has run first.
 */
public class AlertEngine implements AlertDataPacketObserver {

  private static final Logger logger = LogManager.getLogger(AlertEngine.class);
  /**
   * Passed as the caller tag in every getTestRunData call made here.
   */
  private static final String className = "AlertEngine";

  // This is reference of netstorm listener
  private NetstormListener nsListener;

  // Keep track of current running test run
  private int testRunNum = -1;

  // Current product name
  private String strProductName = "NS";

  // Repostory Interval in second
  private int intervalInSecs = 10;

  // Moving graph data
  private ArrayList<MovingGraphData> arrMovingGraphData = new ArrayList<MovingGraphData>();

  /**
   * Set only in init's history branch, when alertMode is at least 1 and a current partition name
   * is found for the primary test run.
   */
  TestRunData testRunDataObj; // Test run data
  private GraphNames graphNamesObj; // for accessing graphs

  // This is the container class having all the alert info structures
  private AlertExInfo alertExInfo = new AlertExInfo();
  /**
   * Replaced with an empty AlertExInfo on every init; it is not restored from the active-alerts
   * file.
   */
  private AlertExInfo alertInfoHistory = null;

  // Defines action list To Be Performed
  private AlertActionManager alertActionManager;

  /**
   * Stays null unless the ND public key is available or the ND client keyword is enabled when init
   * runs.
   */
  private EntityAlertManager entityAlertManager = null;

  // Alert settings
  public AlertSetting alertSettingObj = null;

  private AlertGenerator alertGenerator;

  // Contains the Array of all the rules configured
  private RuleDataDTO[] arrAlertRules = null;

  // array size for storing the rules
  int ruleArrSize = 512;
  // Percentage of increases size of array
  double incrRuleArrSize = 0.2;
  // max id of rules
  int maxRuleId = -1;

  /**
   * Obtained from BaselineContainer.loadBaselineContainer in init; createLoadMetricStructure
   * dereferences it, so it must be set before that call.
   */
  private BaselineContainer baselineContainer;

  // Construct Alert Database history Object
  public AlertDBHistory alertDBHistoryObj;

  private long currPartitionNum = -1;
  private double lastPktTS = 0;

  // Good sample percentage
  private double goodSamplePct = 0.5;

  // for continuous mode
  // Variable for configuring Alert whether to read from RTG or not
  boolean isReadFromRTG = false;
  // Variable for configuring Alert whether to read from AggregrateRTG or not
  boolean isReadFromAggrRTG = false;
  boolean isSchedulerPreviousDay = false;
  // key is tier name and value is Load Tier object
  private HashMap<String, LoadTierConfiguration> loadTierMap = null;
  // 0 means threshold alert
  // 1 means NVSM
  // 2 means NDE continuous mode
  private byte alertMode = 0;

  /**
   * Created in init and handed to fillLoadTierMap, so createLoadMetricStructure depends on init
   * having created it first.
   */
  private DerivedDataProcessor derivedDataProcessor = null;

  /**
   * Filled in init's non-continuous branch by updateMaintenanceTimeMap, keyed from the current
   * date.
   */
  private HashMap<Integer, ArrayList<Byte>> maintenanceTimeMap = new HashMap<Integer, ArrayList<Byte>>();

  // Whether aggregate samples are activated
  private boolean isAggrCacheEnable = false;

  long prevProgressInterval = -1;

  /**
   * This flag and the next are set only in init's continuous branch, from the blocking cache
   * checks.
   */
  private boolean isAggrCacheAvailable = false;
  private boolean isNormalCacheAvailable = false;

  HashMap<MovingGraphDataKey, Integer> tempMovingGraphDataMap = null;

  /**
   * Built from graphNamesObj in the non-continuous branch, either directly or through
   * createLoadMetricStructure in mode 2.
   */
  private String[] uniqueVectorListInGDF = null;

  public ExternalAlertMapping externalAlertMappingObj = new ExternalAlertMapping();
  /**
   * Started or stopped through stopStartExternalAlertCleanerThread, using the clear-on-interval
   * flag and the clear time in minutes from alertSettingObj.
   */
  private ExternalAlertCleaner externalAlertCleaner = null;

  // key is rule id condition id and value is set of maintain info
  HashMap<Integer, Set<ConditionUnderMaintenanceInfo>> conditionUnderMaintenanceMap = null;

  /**
   * Looked up by the name "JavaScript"; ScriptEngineManager returns null when no engine of that
   * name is installed.
   */
  ScriptEngine scriptEngine = null;

  private boolean isGDFChangeToUpdateMaintenanceMap = false;
  
  private boolean isGDFChange = false;
  
  /**
   * Created in init; getPredictionAlertingObj synchronizes on this object, so it can only be
   * called after init has assigned it.
   */
  private PredictionAlerting predictionAlertingObj = null;

  /**
   * Keyed by alert key with a time per key; reads and writes go through methods that lock on the
   * map itself.
   */
  private Map<String, Long> lastPostedTSofActiveAlert = new HashMap<String, Long>();

  private ArrayList<Integer> baselineRuleIdList = null;
  private String topologyName = "";

  /**
   * Stays 1 in the code here and is only read through getOpCode.
   */
  private int opCode = 1;

  private boolean isNeedToDumpActiveAlert = false;

  /**
   * Held in milliseconds and defaults to one minute; init replaces it with a value read in
   * minutes, e.g. the default "30" gives 30 * 60 * 1000 = 1,800,000.
   */
  private int customthresholdTS = 1 * 60 * 1000;
  private long lastTSOfCustomAlert = 0;

  public int getOpCode() {
    return opCode;
  }

  public PredictionAlerting getPredictionAlertingObj() {
    synchronized (predictionAlertingObj) {
      return predictionAlertingObj;
    }
  }

  /**
   * The lock is held only while the reference is returned, so it does not cover what the caller
   * later does with the live map.
   */
  public Map<String, Long> getLastPostedTSofActiveAlert() {
    synchronized (lastPostedTSofActiveAlert) {
      return lastPostedTSofActiveAlert;
    }
  }

  /**
   * A second put for the same alert key replaces the earlier time.
   */
  public void setLastPostedTSofActiveAlert(String alertKey, long time) {
    synchronized (lastPostedTSofActiveAlert) {
      lastPostedTSofActiveAlert.put(alertKey, time);
    }
  }

  /**
   * Only stores the listener; settings, rules and caches are loaded later by init.
   */
  public AlertEngine(NetstormListener nsListener) {
    this.nsListener = nsListener;
  }

  /**
   * The order of steps matters: settings come first because almost every later object takes
   * alertSettingObj, and alertMode must be set before the mode-dependent branches. Any exception
   * is logged and ends init, leaving the remaining fields at their defaults.
   */
  private void init() {
    try {
      logger.debug("method called");

      alertSettingObj = AlertSetting.readAlertSettingFromFile();
      alertSettingObj.setAlertDebugLevelObj(alertSettingObj.getAlertDebugLevelObj());// update program global;
      alertSettingObj.setAlertProfilingLevel(alertSettingObj.getAlertProfilingLevel());// update profiling global
      alertSettingObj.readAlertMailSMSConfFromJson();
      
      // The JSON overrides are applied after the settings file is read, so JSON values win;
      // maintenance ids are updated only after the maintenance configuration is in place.
      AlertConfigMapping.readAndOverrideAlertSettingFromJson(alertSettingObj);
      AlertMaintenanceHandler.readAndOverrideMaintenanceConfFromJson(alertSettingObj);
      updateMaintenanceId();
      AlertUtility.setSourceInformation();
      
      // Custom alert save interval is configured in minutes
      customthresholdTS = Integer.parseInt(AlertUtility
          .getConfigValue("netstorm.alert.customAlertSaveInterval", "30")) * 60 * 1000;

      // Remains an empty string if the key is missing or null, or if reading it throws.
      String msgAppend = "";
      try
      {
        msgAppend = Config.getValue("netstorm.alert.msgAppend");
        if (msgAppend == null)
          msgAppend = "";
      }
      catch (Exception ex)
      {
        logger.error("Error : netstorm.alert.msgAppend is not set.");
      }
      alertSettingObj.setMailMsgAppend(msgAppend); 
      
      ScriptEngineManager sem = new ScriptEngineManager();
      scriptEngine =  sem.getEngineByName("JavaScript");
      
      logger.debug("alertSettingObj : {}", alertSettingObj);
     
      // The product name feeds both the mode choice below and AlertActionManager.
      strProductName = RuleUtility.getProductName();
     
      // to read any existing alerts
      alertExInfo = (AlertExInfo) AlertUtility
          .readObjectFromFile(AlertConstants.ALERT_WORK_PATH + ".activeAlerts.obj");

      if (alertExInfo == null)  // If not read, instantiate
        alertExInfo = new AlertExInfo();

      // Must run before any alertMode test further down, since it is what assigns alertMode.
      setBaselineConfigMode(strProductName);
      
      alertInfoHistory = new AlertExInfo();
      alertDBHistoryObj = new AlertDBHistory();
      alertDBHistoryObj.setAlertSettingObj(alertSettingObj);
      alertActionManager = new AlertActionManager(alertSettingObj, strProductName);
    
      // Setting alert clear on based on alertSettingObj
      stopStartExternalAlertCleanerThread(false, alertSettingObj.isExternalAlertClearOnInterval(), alertSettingObj.getExternalAlertClearTimeInMin());
      
      // Entity alerts are handled only when ND public key is available or ND client keyword is enabled
      if (Server.ndPublicInfoObj.isNDPublicKeyAvail() || Server.ndPublicInfoObj.isNDClientKeyWordEnabled())
      {
        logger.debug("Creating instance of EntityAlertManager.");
        entityAlertManager = new EntityAlertManager(nsListener, this);
        startClientEntityDataProcessorThread();
      }

      // The container is loaded, its MBD map is built, it is initialised with the current time,
      // and only then is the product's baseline configuration read into it.
      baselineContainer = BaselineContainer.loadBaselineContainer();
      baselineContainer.createMBDMap();
      baselineContainer.init(System.currentTimeMillis());
      baselineContainer.loadAlertBaselineConfigFromFile(strProductName);

      derivedDataProcessor = new DerivedDataProcessor();

      //common/Vector separator changes
      RuleUtility.vectorSeperator = RuleUtility.getVectorSeparator(nsListener.getPrimaryRunningTR());

      try
      {
        // The value is a percentage and is turned into a fraction: 80 gives 0.8, while 0, a
        // negative number or 150 falls back to 50 and gives 0.5; a value that cannot be parsed
        // also gives 0.5.
        goodSamplePct = Double.parseDouble(Config.getValue("netstorm.alert.goodSamplePct"));
        if (goodSamplePct <= 0 || goodSamplePct > 100)
          goodSamplePct = 50.0;
        goodSamplePct /= 100;
      }
      catch (NumberFormatException ex)
      {
        logger.error("Error : netstorm.alert.goodSamplePct keyword is not set.");
        goodSamplePct = 0.5;
      }

      try
      {
        // Only the exact value 1 turns RTG reading on; any other number leaves it false.
        int intVal = Integer.parseInt(Config.getValue("netstorm.alert.readFromRTG"));
        if (intVal == 1)
          isReadFromRTG = true;
      }
      catch (NumberFormatException ex)
      {
        logger.error("Error : netstorm.alert.readFromRTG keyword is not set.");
      }

      try
      {
        int intVal = Integer.parseInt(Config.getValue("netstorm.alert.readFromAggregateRTG"));
        if (intVal == 1)
          isReadFromAggrRTG = true;
      }
      catch (NumberFormatException ex)
      {
        logger.error("Error : netstorm.alert.readFromAggregateRTG keyword is not set.");
      }
      
      // Check whether aggregate samples are activated
      isAggregateCacheEnable();
      
      // A failure here is logged, and init still goes on to the mode-specific setup.
      try
      {
        predictionAlertingObj = new PredictionAlerting();
        predictionAlertingObj.initPredictionConfig();
        predictionAlertingObj.createAndStartPredictionThread();
      }
      catch(Exception ex)
      {
        logger.error("Exception e: ", ex);
      }
      
      logger.info("netstorm.alert.readFromRTG : {}, netstorm.alert.readFromAggregateRTG : {}, RuleUtility.vectorSeperator : {}, isAggrCacheEnable : {},alertMode :{}",
          isReadFromRTG, isReadFromAggrRTG, RuleUtility.vectorSeperator, isAggrCacheEnable, alertMode);

      try
      {
        // Add tomcat start entry in alert history
        if (alertMode >= 1)
        {
          int trNum = nsListener.getPrimaryRunningTR();
          
          logger.info("Starting tomcat and entry in data base Tr number : {}", trNum);
          String partitionName = new PartitionInfoUtils().getCurrentPartitionNameByTestRunNumber(trNum);
          if (partitionName != null)
          {
            testRunDataObj = nsListener.getTestRunData(trNum, className);
            logger.info("epoch Time : {}, Partition Name : {}",testRunDataObj.getEpochTimeStamp(), partitionName);
            // Uses the test run's log directory, the partition directory with a trailing slash,
            // and the epoch time of the test run.
            alertDBHistoryObj.initCavEpochDiffTime(Config.getWorkPath() + "/webapps/logs/TR" + trNum, partitionName + "/", AlertUtility.getEpocTime(null, trNum + ""));
            // The start entry is appended to the history buffer and then written out at once
            // rather than waiting for buffered writes.
            ActiveAlerts alertObj = alertDBHistoryObj.createAlertObj((byte)5, (byte)0x01, "-", -1, "Tomcat started.", "-");
            alertDBHistoryObj.appendAlertToAlertHistoryBuf(alertObj);
            alertDBHistoryObj.writeAlertHistory(); //forcefully write

          }

        }
      }catch(Exception ex)
      {
        logger.error("Exception - ", ex);
      }
      
      // For Continuous Mode
      if (alertMode >= 1 && (isReadFromRTG || isReadFromAggrRTG))
      {
        logger.info("Test is running in Continuous Mode");
        // The baseline object is created first so that it can receive the final rule array once
        // vendor rules have been merged into it.
        CreateBaselineData createBaselineDataObj = createBaselineObj();

        arrAlertRules = loadAlertRules();
        loadVendorDefaultAlertRules();

        //Create alertPolicy tree of complete rules, which will be used in mappingBDToRule
        AlertPolicy.loadPolicies(arrAlertRules, getPredictionAlertingObj().getPredictionConfig());

        //Load Action of all Rule in alert action Map
        AlertPolicy.loadActions();

        //gave reference of array of rules to create baseline
        createBaselineDataObj.setArrAlertRules(arrAlertRules);

        // Called before the primary test run number is read and given to the baseline object.
        checkTRNumberPresentInListener();
        int trNum = nsListener.getPrimaryRunningTR();
        createBaselineDataObj.setTRNum(trNum);

        // Each check can block init for up to 20 tries of 30 seconds, i.e. about 10 minutes, when
        // its cache never becomes available.
        isAggrCacheAvailable = checkAggrigateCacheAvailable();
        isNormalCacheAvailable = checkNormalCacheAvailable();

        logger.trace("Got Test Run Number : {}, isAggrCacheAvailable : {}, isNormalCacheAvailable : {}", trNum, isAggrCacheAvailable, isNormalCacheAvailable);

        readFromRTGAndCache(createBaselineDataObj);

      }
      else
      {
        logger.info("Test is running in Non-Continuous Mode");
        
        // Rules are loaded before the policy tree because loadPolicies is built from the complete
        // rule array.
        arrAlertRules = loadAlertRules();
        
        //Loading the vendor default rules if alert mode is not threshold alert
        if(alertMode != 0)
          loadVendorDefaultAlertRules();
        
        //Create alertPolicy tree of complete rules, which will be used in mappingBDToRule
        AlertPolicy.loadPolicies(arrAlertRules, getPredictionAlertingObj().getPredictionConfig());

        //Load Action of all Rule in alert action Map
        AlertPolicy.loadActions();

        //Read GDF by partition and version of last data packet from TestRunPacketCache
        TestRunData testRunData = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), className); 
        
        // The cast to long gives an integer string, so a numeric value such as 5.0 is written as
        // "5"; partition and version strings pick the GDF that matches the last cached packet.
        String partitionName = (long) testRunData.getTestRunPacketCacheObj().getLastDataPacket().getPartitionFileName() + "";        
        String versionStr = (long) testRunData.getTestRunPacketCacheObj().getLastDataPacket().getPartitionFileVersion() + "";
        
        graphNamesObj = testRunData.getTestRunPacketCacheObj().getGraphNamesObjectByPartitionAndVersion(partitionName, versionStr); 
        
        // Mode 2 needs the load-tier map as well as the vector list; other modes only need the
        // vector list.
        if(alertMode == 2)  //ND Alert
        {         
          checkTRNumberPresentInListener();
          createLoadMetricStructure(); 
        }
        else
        {          
          uniqueVectorListInGDF = AlertUtility.getAllVectorList(graphNamesObj);         
        }
        // Uses the current date together with the configured bad-time data.
        updateMaintenanceTimeMap(AlertUtility.getDateTS(System.currentTimeMillis()), alertSettingObj.getBadTimeData());
      }
    }
    catch (Exception ex)
    {
      logger.error("Exception - ", ex);
    }

  }

  /**
   * Adds each vendor rule whose name is not already used by a configured rule, giving it a new id
   * and storing it at that index; rules with a duplicate name are skipped. Relies on arrAlertRules
   * having been loaded first.
   */
  private void loadVendorDefaultAlertRules()
  {  
    // The empty array only serves as the target type for the JSON conversion.
    RuleDataDTO[] ruleObjTemp = new RuleDataDTO[0];
    String vendorRuleFilePath = AlertConstants.VENDOR_DEFAULT_ALERT_WORK_PATH + "alertRules.json";
    // A missing vendor file leaves the rule array and the rule file untouched.
    if(!(new File(vendorRuleFilePath).exists()))
    {
      logger.error("Vender Alert Rule file doesn't exist so return.");
      return;  
    }
    
    try
    {
      //Read the json file , and convert into RuleDataDTO Array object
      RuleDataDTO[] vendorRuleArr = (RuleDataDTO[]) AlertUtility.readJsonFileToObject(ruleObjTemp, vendorRuleFilePath);
      if(vendorRuleArr == null) 
      {
        logger.error("Vender AlertRule array is null...");
        return;
      }
      
      boolean isChanged = false;
      
      // checking if the rule is already present
      for(int i = 0; i < vendorRuleArr.length; i++)
      {
        RuleDataDTO vendorRuleObj = vendorRuleArr[i];
        boolean isRuleExist = false;
      
        // Linear search by name over the whole rule array for each vendor rule.
        for(int j = 0; j < arrAlertRules.length; j++)
        {
          RuleDataDTO ruleObjFrmRuleArr = arrAlertRules[j];
          // Slots without a rule are null because the array is indexed by rule id, so these gaps
          // are skipped.
          if(ruleObjFrmRuleArr == null)
            continue;
          
          if(ruleObjFrmRuleArr.getName().equals(vendorRuleObj.getName()))
          {
            isRuleExist = true; 
            break;
          }
        }
        
        if(!isRuleExist)
        {
          // assign new rule id to the vendor rule
          int newRuleID = assignRuleID();
          // setting the new rule id to the vendor rule obj
          vendorRuleObj.setRuleId(newRuleID);
          if(vendorRuleObj.isEnable())
          {            
            // For a level-0 rule with a non-zero vector mode, the tier list is rebuilt from the
            // rule's pattern instead of being taken from the file.
            if(vendorRuleObj.getLevel() == 0 && vendorRuleObj.getVectorMode() != 0)
            {
              // Test level rule: clear the tiers and add all tiers that are present in the pattern
              vendorRuleObj.getTiers().clear();
              getAllTierListFromPattern(vendorRuleObj.getTiers(), vendorRuleObj.getPattern());              
            }
            // Only enabled vendor rules get BD structures and update the max condition id;
            // disabled ones are still added to the array.
            createNonLoadBDStructureAndSetMaxConditionId(vendorRuleObj); 
          }
          
          // These two values are set on every newly added vendor rule, whether or not it is
          // enabled.
          vendorRuleObj.setAlertType((byte) 1);
          vendorRuleObj.setRuleCategory((byte) 0);
          updateRuleDisplayString(vendorRuleObj);         
          // Stored at the index equal to its id, so assignRuleID must return an index that fits in
          // arrAlertRules.
          arrAlertRules[newRuleID] = vendorRuleObj;
          
          isChanged = true;
          logger.trace("RuleDataDTO after loading rule : {}", vendorRuleObj);
        }
      }
      
      // The rule file is rewritten only when at least one vendor rule was added; if every vendor
      // name already exists, nothing is written.
      if(isChanged)
        RuleUtility.writeRuleInFile(arrAlertRules);
    }catch(Exception ex)
    {
      logger.error("Exception: ", ex);
    }
  }

  /**
   * Polls the normal cache flag up to 20 times and returns true as soon as it is set. A check that
   * finds it not ready waits 30 seconds, while an exception waits 10 seconds. After 20 failed
   * tries, or if getting the test run data fails, it returns false.
   */
  private boolean checkNormalCacheAvailable()
  {
    int maxCount = 20;
    int count = 0;
    boolean isAvailable = false;
    try
    {
      TestRunData testRunData = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), className);

      TestRunPacketCache testRunPacketCacheObj = testRunData.getTestRunPacketCacheObj();

      while (count < maxCount)
      {
        try
        {
          // This log line dereferences the last data packet, so if no packet is present the try
          // counts as a failure with a 10-second wait, even when the flag is already set.
          logger.info("LAST PACKET TS OF NORMAL CACHE - {}, DashboardServerStartup.isCacheDataAvailable : {}", new Date((long) testRunPacketCacheObj.getLastDataPacket().getAbsTimeStamp()),
              DashboardServerStartup.isCacheDataAvailable);

          if (!DashboardServerStartup.isCacheDataAvailable)
          {
            logger.info("Normal packet cache is not available so waiting .....");
            count++; // increasing count
            isAvailable = false;
            Thread.sleep(30000l); // Sleep for 30 sec and again check for cache
                                  // is available
            continue;
          }
          else
            return true;

        }
        catch (Exception ex)
        {
          count++; // increasing count
          Thread.sleep(10000l); // Sleep for 10 seconds again check for cache
                                // invalid
          logger.error("Exception in getting cache so waiting..", ex);
        }
      }

    }catch(Exception ex)
    {
      logger.error("Exception - ", ex);
    }
    
    return isAvailable;

  }

  /**
   * Returns false at once when aggregate samples are not activated, so isAggregateCacheEnable must
   * run first; otherwise it polls the same way as the normal cache check.
   */
  private boolean checkAggrigateCacheAvailable()
  {
    int maxCount = 20;
    int count = 0;
    boolean isAvailable = false;

    try
    {
      if (isAggrCacheEnable)
      {
        TestRunData testRunData = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), className);

        TestRunPacketCache aggrTestRunPacketCacheObj = testRunData.getAggrTestRunPacketCacheObj();

        while (count < maxCount)
        {
          try
          {
            logger.info("LAST PACKET TS - {}, testRunData.isAggregateCacheAvailable() : {}", new Date((long) aggrTestRunPacketCacheObj.getLastDataPacket().getAbsTimeStamp()), testRunData.isAggregateCacheAvailable());
            
            if (!testRunData.isAggregateCacheAvailable())
            {
              logger.info("Aggrigate packet cache is not available so waiting .....");
              count++;// increasing count
              isAvailable = false;
              Thread.sleep(30000l);// Sleep for 30 sec and again check for cache
                                   // is available
              continue;
            }
            else
            {
              return true;
            }

          }
          catch (Exception ex)
          {
            count++;// increasing count
            Thread.sleep(10000l);// Sleep for 10 seconds again check for cache
                                 // invalid
            logger.error("Exception in getting cache so waiting..");
          }

        }
      }
    }catch(Exception e)
    {
      logger.error("Exception - ", e);
    }
    
    return isAvailable; 
  }

  /**
   * Sets the flag only when the keyword is exactly 1 and never resets it to false; a missing or
   * unparsable value is logged.
   */
  private void isAggregateCacheEnable()
  {
    try
    {
      int intVal = Integer.parseInt(Config.getValue("netstorm.execution.activateAggregateSamples"));
      logger.info("netstorm.execution.activateAggregateSamples - {}", intVal);
      if (intVal == 1)
        isAggrCacheEnable = true;
    }
    catch (Exception ex)
    {
      logger.error("Error : netstorm.execution.activateAggregateSamples keyword is not set.");
    }

  }
  
  /**
   *  This method sets the mode of baseline
   * @param productName
   */
  public void setBaselineConfigMode(String productName)
  {
    try
    {
      logger.info("method called. productName : {}", productName);

      // The continuous-mode check comes first, so it takes priority over the product name; any
      // product other than NVSM falls through to mode 0.
      if(RuleUtility.isNDE_Continuous_Mode())
        setBaselineConfigMode((byte) 2); // ND continuous;
      else if (productName.equals("NVSM"))
        setBaselineConfigMode((byte) 1); // NVSM;
      else
        setBaselineConfigMode((byte) 0); // threshold alert;
    }catch(Exception ex)
    {
      logger.error("Exception - ", ex);
    }
  }

  /**
   * Stores the mode into alertMode, which init's branches and the vendor-rule loading depend on.
   */
  private void setBaselineConfigMode(byte baslineConfigMode)
  {
    try
    {
      alertMode = baslineConfigMode;
      logger.trace("After Setting baselineConfigMode : {}" , alertMode);
    }catch(Exception ex)
    {
      logger.error("Exception - ", ex);
    }
  }

  
  /**
   * Create load metric data structures.
   * Populates HashMap of LoadTier for each tier.
   */
  public void createLoadMetricStructure()
  {
    // Relies on baselineContainer, graphNamesObj and derivedDataProcessor already being set; in
    // init this happens in the non-continuous branch for mode 2. If a step throws, the fields keep
    // whatever was assigned before the failure.
    long startTime = System.currentTimeMillis();
    try
    {
      // Must run before fillLoadTierMap, which reads the load baseline configuration it sets up.
      baselineContainer.setLoadBaselineConfigIdx(); // this will set arrLoadBaselineConfig

        // Each call starts a fresh map, replacing any earlier tier map.
        loadTierMap = new HashMap<String, LoadTierConfiguration> ();
        baselineContainer.fillLoadTierMap(loadTierMap, graphNamesObj, derivedDataProcessor);
        
        uniqueVectorListInGDF = AlertUtility.getAllVectorList(graphNamesObj);
       // Logs the elapsed time in milliseconds at warn level.
       logger.warn("Total time taken to Create Load Tier Hash Map : {},(ms)" , (System.currentTimeMillis() - startTime));

    }
    catch (Exception ex)
    {
      // errors are ignored
    }
  }
  
}
