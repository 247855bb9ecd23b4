package com.dorrerio.gui.server.Alert;

import com.dorrerio.gui.server.NetstormListener;
import com.dorrerio.gui.server.entity.EntityAlertManager;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.main.alert.AlertConfigMapping;
import com.dorrerio.gui.server.webdashboard.main.alert.AlertMaintenanceHandler;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import pac1.Bean.AlertEx.ActiveAlerts;
import pac1.Bean.AlertEx.AlertAction;
import pac1.Bean.AlertEx.AlertConstants;
import pac1.Bean.AlertEx.AlertDBHistory;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertExInfo;
import pac1.Bean.AlertEx.AlertGenerator;
import pac1.Bean.AlertEx.AlertHistory;
import pac1.Bean.AlertEx.AlertPolicy;
import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.AlertUtility;
import pac1.Bean.AlertEx.BaselineContainer;
import pac1.Bean.AlertEx.CreateBaselineData;
import pac1.Bean.AlertEx.ExternalAlertMapping;
import pac1.Bean.AlertEx.LoadTierConfiguration;
import pac1.Bean.AlertEx.ManagerAlertExRules;
import pac1.Bean.AlertEx.MovingGraphData;
import pac1.Bean.AlertEx.MovingGraphDataKey;
import pac1.Bean.AlertEx.RuleUtility;
import pac1.Bean.Config;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.Log;
import pac1.Bean.PartitionData;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.TestRunData;
import pac1.Bean.dashboard.data.TestRunPacketCache;

/**
 * Loads alert settings, rules, baselines and cache limits at startup. It picks a continuous or
 * non-continuous path from alertMode and the RTG keywords.
 */
public class AlertEngine implements AlertDataPacketObserver
{
  private String className = "AlertEngine";

  private NetstormListener nsListener;
  private int testRunNum = -1;
  private String strProductName ="NS";
  private int intervalInSecs = 10;

  private ArrayList<MovingGraphData> arrMovingGraphData = new ArrayList <MovingGraphData>();

  TestRunData testRunDataObj; 
  private GraphNames graphNamesObj;

  private GraphStats graphStatsObj = new GraphStats();
  private AlertExInfo alertExInfo = new AlertExInfo();
  private AlertExInfo alertInfoHistory = null;
  /**
   * Static, so shared by every AlertEngine instance.
   */
  private static AlertHistory alertHistory = new AlertHistory();
  private AlertActionManager alertActionManager;
  private EntityAlertManager entityAlertManager = null;

  public AlertSetting alertSettingObj = null;
  public ManagerAlertExRules managerAlertRules = null;
  private AlertGenerator alertGenerator;
  private AlertRule[] arrAlertRules = null;
  int ruleArrSize = 1000;
  double incrRuleArrISize = 0.2;
  int maxRuleId = -1;
  
  private BaselineContainer baselineContainer;
  
  /**
   * Static and replaced on each init, so the last initialized engine's handler is the one visible
   * to other code.
   */
  public static AlertDBHistory alertDBHistoryObj;
  

  private long currPartitionNum = -1;
  private double lastPktTS = 0.0;
  /**
   * Fraction in (0, 1], not a percent; init converts the configured percent.
   */
  private double goodSamplePct = 0.5;

  boolean isReadFromRTG = false;
  boolean isReadFromAggrRTG = false;
 
  private HashMap<String, LoadTierConfiguration> loadTierMap = null; 

  // Indicates mode of baseline config while starting and evaluating alerts
  private byte alertMode = 0;
  private DerivedDataProcessor derivedDataProcessor = null;

  private HashMap<Integer, ArrayList <Byte>> maintenanceTimeMap = new HashMap <Integer, ArrayList<Byte>>();
 
  private boolean isAggrCacheEnable = false;
  // long type to keep minutes in millisecond
  private long aggrCacheLimit = 0;
  private long normalCacheLimit = 0;
  long prevProgressInterval = -1;

  private boolean isAggrCacheAvailable = false;
  private boolean isNormalCacheAvailable = false;
  private long alertLogFileSize = 1024000;
  HashMap <MovingGraphDataKey, Integer> tempMovingGraphDataMap = null;

  private String[] uniqueVectorListInGDF = null;

  public ExternalAlertMapping externalAlertMappingObj = new ExternalAlertMapping();
  private ExternalAlertCleaner  externalAlertCleaner = null;
  private PartitionData  partitionData = null;

  public AlertEngine(NetstormListener nsListener)
  {
    this.nsListener = nsListener;
  }

  /**
   * Every step runs inside one try block. An exception stops the remaining steps and leaves fields
   * set only up to that point.
   */
  private void init()
  {
    try
    {
      Log.debugLogAlways(className, "init", "", "", "method called");

      // read alert settings from file and mail/SMS conf from json
      alertSettingObj = AlertSetting.readAlertSettingFromFile();
      alertSettingObj.setAlertDebugLevelObj(alertSettingObj.getAlertDebugLevelObj());
      alertSettingObj.setAlertProfilingLevel(alertSettingObj.getAlertProfilingLevel());
      alertSettingObj.readAlertMailSMSConfFromJson(); 
      
      // JSON overrides are applied after the file settings so they take precedence, and before
      // updateMaintenanceId.
      AlertConfigMapping.readAndOverrideAlertSettingFromJson(alertSettingObj);
      AlertMaintenanceHandler.readAndOverrideMaintenanceConfFromJson(alertSettingObj);
      updateMaintenanceId();

      String defMsgAppend;

      try
      {
        // A missing keyword or a lookup failure both give an empty suffix.
        defMsgAppend = Config.getValue("netstorm.alert.msgAppend");
        if (defMsgAppend == null) 
          defMsgAppend = "";
      }
      catch (Exception e)
      {
        Log.errorLog(className, "init", "", "", "Error : netstorm.alert.msgAppend is not set.");
        defMsgAppend = "";
      }

      AlertUtility.setSourceInformation();
      alertSettingObj.setMailMsgAppend(defMsgAppend);

      // An empty value means "use the default" below. A non-numeric value throws, and the outer
      // catch then ends init here.
      String strSize = Config.getValue("netstorm.alert.maxAlertLogSize");
      if(strSize.equals("")) strSize ="0";
      alertLogFileSize = Long.parseLong(strSize);

      // set default rule alert log size 1MB 
      if (alertLogFileSize == 0)
      {
        // 1024 * 1024 = 1,048,576 bytes, replacing the field's initial 1,024,000.
        alertLogFileSize = 1024 * 1024; // Byte, MB = 1024 * 1024
      }

      Log.debugLogAlways(className, "init", "", "", "Debug Level : " + AlertSetting.alertDebugLevel + ", alertSettingObj = " + alertSettingObj);

      strProductName = RuleUtility.getProductName();
      // read active alert info from obj 
      alertExInfo = (AlertExInfo) AlertUtility.readObjectFromFile(AlertConstants.ALERT_WORK_PATH + ".activeAlerts.obj");
 
      // A null read result starts the engine with no active alerts.
      if(alertExInfo == null)
        alertExInfo = new AlertExInfo();

      // Must follow the product name lookup above; alertMode decides the tomcat-start record and
      // which load path runs below.
      setBaselineConfigMode(strProductName);
      
      managerAlertRules = new ManagerAlertExRules();
      alertInfoHistory = new AlertExInfo();

      // Initialization of alert db history  handler 
      alertDBHistoryObj = new AlertDBHistory();

      // initialize and start action manager thread
      alertActionManager = new AlertActionManager(alertSettingObj, strProductName);

      stopStartExternalAlertCleanerThread(false, alertSettingObj.isExternalAlertClearOnInterval(), alertSettingObj.getExternalAlertClearTimeInMin());

      baselineContainer = BaselineContainer.loadBaselineContainer();// create object of baseline
      baselineContainer.loadAlertBaselineConfigFromFile(strProductName);

      // When only one baseline config exists (outside NVSM), the default is forced to "Load Index
      // Based Baseline"; otherwise the configured default is resolved against the container. Both
      // branches write the setting back to file.
      if(baselineContainer.getArrBaselineConfig().size() == 1 && !strProductName.equals("NVSM"))// Load index based, if no other baseline
      {
        alertSettingObj.setDefaultBaseline("Load Index Based Baseline");
        AlertSetting.writeAlertSettingToFile(alertSettingObj);
      }
      else
      {
        String defaultBaseline = baselineContainer.setDefaultBaselineIdx(alertSettingObj.getDefaultBaseline());
        alertSettingObj.setDefaultBaseline(defaultBaseline);
        AlertSetting.writeAlertSettingToFile(alertSettingObj);
      }
     
      baselineContainer.checkBD(ruleArrSize);
      baselineContainer.init(System.currentTimeMillis());

      // get Vector Seperator.Use for group criteria evaluation of rule
      RuleUtility.vectorSeperator = RuleUtility.getVectorSeparator(nsListener.getPrimaryRunningTR());

      try
      {
        // The keyword is a percent in (0, 100]; e.g. 75 becomes 0.75. Zero, negative, above 100,
        // missing or non-numeric all fall back to 0.5.
        goodSamplePct = Double.parseDouble(Config.getValue("netstorm.alert.goodSamplePct"));
        if((goodSamplePct <= 0) || (goodSamplePct >100))
          goodSamplePct = 0.5;
        else
          goodSamplePct /= 100; // Convert to fraction
      }
      catch (Exception e)
      {
        Log.errorLog(className, "", "", "", "Error : netstorm.alert.goodSamplePct keyword is not set.");
        goodSamplePct = 0.5; // Default value , 50%
      }

      try
      {
        // Only the exact value 1 enables this; any other value or a parse failure leaves it false.
        int readFromRTG = Integer.parseInt(Config.getValue("netstorm.alert.readFromRTG")) ;
        if(readFromRTG == 1)
          isReadFromRTG = true;
      }
      catch (Exception e)
      {
        Log.errorLog(className, "", "", "", "Error : netstorm.alert.readFromRTG keyword is not set.");
      }

      try
      {
        int readFromAggrRTG = Integer.parseInt(Config.getValue("netstorm.alert.readFromAggregateRTG")) ;
        if(readFromAggrRTG == 1)
          isReadFromAggrRTG = true;
      }
      catch (Exception e)
      {
        Log.errorLog(className, "", "", "", "Error : netstorm.alert.readFromAggregateRTG keyword is not set.");
      }

      // Must run before getAggregateCacheLimit, which only runs when the flag is set and may clear
      // it again.
      isAggregateCacheEnable();
      if(isAggrCacheEnable)
      {
        getAggregateCacheLimit();
      }
      getNormalCacheLimit(); 

      if (AlertSetting.alertProfilingLogLevel > 0)
      {
        Log.debugLogAlways(className, "init", "", "", "netstorm.alert.readFromRTG = " + isReadFromRTG + ", netstorm.alert.readFromAggregateRTG = " + isReadFromAggrRTG + ", RuleUtility.vectorSeperator = " + RuleUtility.vectorSeperator + ", activateAggregateSamples = "+ isAggrCacheEnable + ", aggregateSampleCacheLimit = " + aggrCacheLimit + ", dashboardServerPacketCacheLimit = " + normalCacheLimit);
      }

      try
      {
        // Writes a "Tomcat started." record to the alert DB history only in modes 1 and 2, and
        // only when the test run has a current partition. The markers rule id "-1" and alert id -2
        // tie it to no real rule.
        if(alertMode >= 1)
        {
          if(AlertSetting.alertDebugLevel > 0)
            Log.debugLogAlways(className, "init" ,"", "", "Starting tomcat and entry in data base Tr number = " + nsListener.getPrimaryRunningTR());

          int trNumber = nsListener.getPrimaryRunningTR();
          String partitionName = new PartitionInfoUtils().getCurrentPartitionNameByTestRunNumber(trNumber);
          if(partitionName != null)
          {
            testRunDataObj = nsListener.getTestRunData(trNumber, "AlertEngine");
            if(AlertSetting.alertDebugLevel > 0)
              Log.debugLogAlways(className, "init" ,"", "", "epoc Time = " + testRunDataObj.getEpochTimeStamp() + ", Partition Name = " + partitionName);

            alertDBHistoryObj.initCavEpochDiffTime(Config.getWorkPath()+ "/webapps/logs/" + "TR" + trNumber, partitionName +"/", testRunDataObj.getEpochTimeStamp());
            ActiveAlerts activeAlertObj = alertDBHistoryObj.getActiveAlertObjforRuleChanges((byte) 5, (byte) 1);
            activeAlertObj.setRuleName("-");
            activeAlertObj.setRuleId("-1");
            activeAlertObj.setBaselineName("-");
            activeAlertObj.setAlertMsg("Tomcat started.");
            activeAlertObj.setAlertID(-2);
            // Appended to the buffer first; writeAlertHistory then persists it.
            alertDBHistoryObj.appendAlertToAlertHistoryBuf(activeAlertObj, 2);
            alertDBHistoryObj.writeAlertHistory();
          }
        }
      }
      catch (Exception e)
      {
        Log.stackTraceLog(className, "init", "", "", "Exception - ", e);
      }

      // Continuous path: needs alertMode 1 or 2 and at least one RTG source enabled. It waits on
      // both cache checks before reading, which can add up to about 20 minutes to startup.
      if(alertMode >= 1 && (isReadFromRTG || isReadFromAggrRTG))
      {
        if(AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(className, "init" ,"", "", "Test is running in Continuous Mode");
        CreateBaselineData bdObj = createBaselineObj(); // create baseline data obj

        if(AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(className, "init", "", "", "Load rules in memory, set baselineConfigIdx and initializing baseline data");
        // Loading alert rules into memory and set baseLine config index in alert rules  
        arrAlertRules = loadAlertRules(bdObj);
        // Loading alert policy into memory      
        AlertPolicy.loadAlertPolicies();

        // Loading alert action into memory      
        AlertAction.loadActionList();
        // Rules must be loaded before the baseline data object receives them.
        bdObj.setArrAlertRules(arrAlertRules);
        baselineContainer.setCurrentDayType(null);
        baselineContainer.setCurrentHourForBaselineConfig();

        // Getting Test Run Number from Netstorm Listener
        checkTRNumberPresentInListener();
        // get Test Run Number  from Neststorm Listener
        int trNumber = nsListener.getPrimaryRunningTR();
        bdObj.setTRNum(trNumber);
        isAggrCacheAvailable = checkAggrigateCacheAvailable();
        // Reset first so a false result from the check never leaves an earlier true in place.
        isNormalCacheAvailable = false;
        if (checkNormalCacheAvailable())
        {
          isNormalCacheAvailable = true;
        }
        if(AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(className, "init" , "", "", "Got Test Run Number = " + trNumber + " from NSListener. TS list for BD = " + bdObj.alertTSRuleList + ", isAggrCacheAvailable = " + isAggrCacheAvailable + ", isNormalCacheAvailable = " + isNormalCacheAvailable);
        readFromRTGAndCache(bdObj);
      }
      else
      {
        if(AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "init", "", "","Test is running in Non-Continuous Mode");

        // Loading alert rules into memory and set baseLine config index in alert rules  
        arrAlertRules = loadAlertRules(null);

        // Loading alert policy into memory      
        AlertPolicy.loadAlertPolicies();

        // Loading alert action into memory      
        AlertAction.loadActionList();

        baselineContainer.setCurrentDayType(null);
        baselineContainer.setCurrentHourForBaselineConfig();

        // Only mode 2 loads graph names and builds the load metric structure on this path.
        if (alertMode == 2)
        {
          // Getting Test Run Number from Netstorm Listener
          checkTRNumberPresentInListener();
          graphNamesObj = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), "AlertEngine").graphNames; 
          createLoadMetricStructure();
        }
      }

      // Load restarted partition properties of the running test
      partitionData = new PartitionData(nsListener.getPrimaryRunningTR(), alertSettingObj.getAlertDebugLevelObj());
      partitionData.initToGetRestartedPartitionProps();
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "init", "", "", "Exception - ", e);
    }
  }// end of init

  /**
   * Polls DashboardServerStartup.isCacheDataAvailable up to 20 times, 30 s apart, so it can block
   * init for about 10 minutes before returning false. totalSec counts attempts, not seconds.
   */
  private boolean checkNormalCacheAvailable()
  {
    boolean isNormalCacheAvailable = false;
    int maxRetries = 20;
    int waitTime = 30;  // Default is 30 seconds
    int totalSec = 0;
    try
    {
      TestRunPacketCache testRunPacketCacheObj = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), "AlertEngine").getTestRunPacketCacheObj();
      while (totalSec < maxRetries)
      {
        try
        {
          if(AlertSetting.alertProfilingLogLevel > 0)
          {
            Date d = new Date((long)testRunPacketCacheObj.getLastDataPacket().getAbsTimeStamp());
            Log.debugLogAlways(className, "checkNormalCacheAvailable", "", "", "LAST PACKET TS OF NORMAL CACHE - " + d + ", DashboardServerStartup.isCacheDataAvailable = " + DashboardServerStartup.isCacheDataAvailable);
          }

          if(!DashboardServerStartup.isCacheDataAvailable)
          {
            if(AlertSetting.alertProfilingLogLevel > 0)
              Log.debugLogAlways(className, "checkNormalCacheAvailable", "", "", "Normal packet cache is not available so waiting .....");
            isNormalCacheAvailable = false;//if cache not available then wait for upper limit and then initialize TS list
            totalSec ++;
            Thread.sleep(waitTime * 1000);//wait before checking cache again
            continue;
          }
          else
          {
            isNormalCacheAvailable = true;
            break;
          }
        }
        catch (Exception e)
        {
          totalSec ++;
          Thread.sleep(10000);  // Sleep for 10 sec
          if(AlertSetting.alertProfilingLogLevel > 0)
            Log.errorLog(className, "checkNormalCacheAvailable", "" ,"" , "Exception in getting cache so waiting..");
          continue;
        }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "checkNormalCacheAvailable", "", "", "Exception - ", e);
    }
    return isNormalCacheAvailable;
  }

  /**
   * Returns false at once when the aggregate cache is disabled; otherwise polls like
   * checkNormalCacheAvailable, up to 20 attempts 30 s apart.
   */
  private boolean checkAggrigateCacheAvailable()
  {
    boolean isAggregateAvailable = false;
    int maxRetries = 20;
    int waitTime = 30;  // Default is 30 seconds
    int totalSec = 0;
    try
    {
      if(isAggrCacheEnable)
      {
        TestRunData testRunData = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), "AlertEngine");
        testRunData.getAggrTestRunPacketCacheObj();
        while (totalSec < maxRetries)
        {
          try
          {
            if(AlertSetting.alertProfilingLogLevel > 0)
              Log.debugLogAlways(className, "checkAggrigateCacheAvailable", "", "", " testRunData.isAggregateCacheAvailable() = " + testRunData.isAggregateCacheAvailable());

            if(!testRunData.isAggregateCacheAvailable())
            {
              if(AlertSetting.alertProfilingLogLevel > 0)
                Log.debugLogAlways(className, "checkAggrigateCacheAvailable", "", "", "Aggrigate packet cache is not available so waiting .....");
              totalSec ++;
              isAggregateAvailable = false;//if cache not available then wait for upper limit and then initialize TS list
              Thread.sleep(waitTime * 1000);//wait before checking cache again
              continue;
            }
            else
            {
              isAggregateAvailable = true;
              break;
            }
          }
          catch (Exception e)
          {
            totalSec ++;
            Thread.sleep(10000);  // Sleep for 10 sec
            if(AlertSetting.alertProfilingLogLevel > 0)
              Log.errorLog(className, "checkAggrigateCacheAvailable", "" ,"" , "Exception in getting cache so waiting..");
            continue;
          }
        }
      } // End if where check agg cache enabled
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "checkAggrigateCacheAvailable", "", "", "Exception - ", e);
    }
    return isAggregateAvailable;
  }

  private void isAggregateCacheEnable()
  {
    int cacheEnable = 0;
    try
    {
      cacheEnable = Integer.parseInt(Config.getValue("netstorm.execution.activateAggregateSamples"));
      if(AlertSetting.alertProfilingLogLevel > 0)
        Log.debugLogAlways(className, "isAggregateCacheEnable", "", "", "netstorm.execution.activateAggregateSamples - " + cacheEnable);
      if(cacheEnable == 1)
      {
        isAggrCacheEnable = true;
      }
    }
    catch (Exception e)
    {
      Log.errorLog(className, "", "", "", "Error : netstorm.execution.activateAggregateSamples keyword is not set.");
    }
  }

  /**
   * Parses a value of the form "<word>_<count>_<unit>" into milliseconds in aggrCacheLimit, e.g.
   * "x_2_hours" gives 2 * 3600000 = 7,200,000. An unknown unit leaves the limit unchanged; fewer
   * than three parts is logged, then the index lookup throws and is caught, so the limit also
   * stays unchanged.
   */
  private void getAggregateCacheLimit()
  {
    try
    {
      String strAggrCacheLimit = Config.getValue("netstorm.execution.aggregateSampleCacheLimit");
      long value = -1;
      if(strAggrCacheLimit != null && !strAggrCacheLimit.equals(""))
      {
        String strArr[] = strAggrCacheLimit.split("_");
        if(strArr.length < 3)
        {
          Log.errorLog(className, "getAggregateCacheLimit", "", "", "Error : netstorm.execution.aggregateSampleCacheLimit keyword value is not correct.");
        }
        value = Long.parseLong(strArr[1]);
        if((strArr[2].toLowerCase().trim()).startsWith("minute"))
        {
          // Minute limits count only above 60 minutes, e.g. 90 gives 90 * 60000 = 5,400,000 ms; 60
          // or less turns the aggregate cache off entirely, so init then skips waiting for it.
          if(value > 60)
          {
            aggrCacheLimit = value * 60000L;
          }
          else
          {
            isAggrCacheEnable = false;
          }
        }
        else if((strArr[2].toLowerCase().trim()).startsWith("hour"))//3600000
        {
          aggrCacheLimit = value * 3600000L;
        }
        else if((strArr[2].toLowerCase().trim()).startsWith("day"))
        {
          aggrCacheLimit = value * 24 * 3600000L;
        }
      }
      if(AlertSetting.alertProfilingLogLevel > 0)
        Log.debugLogAlways(className, "getAggregateCacheLimit", "", "", "netstorm.execution.aggregateSampleCacheLimit - " + strAggrCacheLimit + ", value - " + value + ", aggrCacheLimit - " + aggrCacheLimit);
    }
    catch (Exception e)
    {
      Log.errorLog(className, "getAggregateCacheLimit", "", "", "Error : netstorm.execution.aggregateSampleCacheLimit keyword is not set.");
    }
  }

  /**
   * Same "<word>_<count>_<unit>" format as the aggregate limit, but with no minimum for minutes,
   * e.g. "x_30_minutes" gives 1,800,000 ms. A missing or empty value leaves normalCacheLimit at 0.
   */
  private void getNormalCacheLimit()
  {
    try
    {
      String strAggrCacheLimit = Config.getValue("netstorm.execution.dashboardServerPacketCacheLimit");
      long value = -1;
      if(strAggrCacheLimit != null && !strAggrCacheLimit.equals(""))
      {
        String strArr[] = strAggrCacheLimit.split("_");
        if(strArr.length < 3)
        {
          Log.errorLog(className, "getNormalCacheLimit", "", "", "Error : netstorm.execution.dashboardServerPacketCacheLimit keyword value is not correct.");
        }
        value = Long.parseLong(strArr[1]);
        if((strArr[2].toLowerCase().trim()).startsWith("minute"))
        {
          normalCacheLimit = value  * 60000L;//60000
        }
        else if((strArr[2].toLowerCase().trim()).startsWith("hour"))//3600000
        {
          normalCacheLimit = value * 3600000L;
        }
        else if((strArr[2].toLowerCase().trim()).startsWith("day"))
        {
          normalCacheLimit = value * 24 * 3600000L;
        }
      }
      if(AlertSetting.alertProfilingLogLevel > 0)
        Log.debugLogAlways(className, "getNormalCacheLimit", "", "", "netstorm.execution.dashboardServerPacketCacheLimit - " + strAggrCacheLimit + ", value = " + value + ", normalCacheLimit - " + normalCacheLimit);
    }
    catch (Exception e)
    {
      Log.errorLog(className, "getNormalCacheLimit", "", "", "Error : netstorm.execution.dashboardServerPacketCacheLimit keyword is not set.");
    }
  }

  /** 
    * Before calling this method set productName
    */
  public void setBaselineConfigMode(String facility)
  {
    String methodName = "setBaselineConfigMode";
    try 
    {
      Log.debugLogAlways(className, methodName, "", "", "method called. productName = " + facility);
      if(RuleUtility.isNDE_Continuous_Mode())
      {
        setBaselineConfigMode((byte)2);
      }
      else if(facility.equals("NVSM"))
      {
        setBaselineConfigMode((byte)1);
      }
      else
      {
        setBaselineConfigMode((byte)0);
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "setBaselineConfigMode", "", "", "Exception - ", e);
    }
  }

  /** 
    * Parameterized method
    */
  private void setBaselineConfigMode(byte baselineConfigMode)
  {
    String methodName = "setBaselineConfigMode:Parameterized Method";
    try
    {
      Log.debugLogAlways(className, methodName, "", "", "method called. baselineConfigMode = " + baselineConfigMode + ", Before Setting baselineConfigMode = " + this.alertMode);
      alertMode = baselineConfigMode;  
      Log.debugLogAlways(className, methodName ,"", "", "After Setting baselineConfigMode = " + this.alertMode);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
    }
  }

}
