package com.dorrerio.gui.server.multiConditionAlert;

import com.dorrerio.gui.server.NetstormListener;
import com.dorrerio.gui.server.startup.DashboardServerStartup;

import java.util.Arrays;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.BaselineUtility;
import pac1.Bean.Config;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.multiConditionAlert.AlertDBHistory;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.CreateBaselineData;
import pac1.Bean.multiConditionAlert.RuleDataDTO;
import pac1.Bean.multiConditionAlert.RuleUtility;

/**
 * Offline tool to work with alert rules and baseline data.
 * 1. Only alert engine is created
 * 2. Required parameters are loaded through NetstormListener
 * 3. Baseline data is created from the RTG data of the primary test run.
 * */
public class AlertOfflineTool
{
  private static final Logger logger = LogManager.getLogger(AlertOfflineTool.class);
  
  private AlertEngine alertEngineObj = null;
  
  private NetstormListener nsListener = null;

  // This mode will put the code for alert in continuous running mode.
  boolean isReadFromRTG = true;
  boolean isReadFromAggrRTG = false;

  /**
   * Only the alert engine is built, bound to this listener. Every other method reads the primary
   * running test run through the listener, so a test run has to be registered first.
   */
  public AlertOfflineTool(NetstormListener nsListener)
  {
    this.nsListener = nsListener;
    alertEngineObj = new AlertEngine(this.nsListener);
  }

  
  /*
   * set alert debug level
   */
  private void setAlertDebugLevel(byte alertDebugMode) 
  {
    // Acts on the settings of the startup engine in DashboardServerStartup, not on alertEngineObj,
    // so the change lands in the shared engine.
    System.out.println("Currently debug level is - " + DashboardServerStartup.alertEngine.alertSettingObj.getAlertDebugLevelObj());
    DashboardServerStartup.alertEngine.alertSettingObj.setAlertDebugLevelObj(alertDebugMode);
    System.out.println("After setting debug level is - " + DashboardServerStartup.alertEngine.alertSettingObj.getAlertDebugLevelObj());

    logger.debug("Method end. Debug level set to - {}, in AlertSetting - {}",DashboardServerStartup.alertEngine.alertSettingObj.getAlertDebugLevelObj(), AlertSetting.alertDebugLevel);
  }
  
  /*
   * set alert data view mode
   */
  private void setAlertDataViewMode(byte alertDataViewMode) 
  {
    // Like the debug level, this writes into the startup engine's settings, not into
    // alertEngineObj.
    System.out.println("Currently Data view mode is - " + DashboardServerStartup.alertEngine.alertSettingObj.getAlertDataViewMode());
    DashboardServerStartup.alertEngine.alertSettingObj.setAlertDataViewMode(alertDataViewMode);
    System.out.println("After Data view mode is - " + DashboardServerStartup.alertEngine.alertSettingObj.getAlertDataViewMode());

    logger.debug("Method end. Data view mode set to - {}",DashboardServerStartup.alertEngine.alertSettingObj.getAlertDataViewMode());
  }
  
  /*
   *  Show rules and associate severity, condition and vector
   */
  private void showRuleDetailOffline() 
  {
    //read alert setting from file and update it in AlertSetting
    alertEngineObj.alertSettingObj = AlertSetting.readAlertSettingFromFile();

    //load alert rule from file
    alertEngineObj.loadAlertRuleFromFile();

    TestRunDataType testRunDataTypeObj = new TestRunDataType();
    // Graph names come from the primary running test run. They must be set on the engine before
    // vectors are resolved below.
    TestRunData testRunData =new TestRunData(nsListener.getPrimaryRunningTR(),testRunDataTypeObj);
    
    //Update GraphName into AlertEngine
    alertEngineObj.setGraphNames(testRunData.graphNames);
    
    // Going to map Vector to rules and severity
    for (RuleDataDTO ruleDataDTO : alertEngineObj.getArrAlertRules()) {
      // Null slots in the rule array are skipped.
      if (ruleDataDTO == null)
        continue; 
      // The position in the severity list is passed as the severity level. Index 0 maps to
      // getAlertSeverity((byte)0), and so on.
      for (int severityIndx = 0; severityIndx < ruleDataDTO.getSeverityList().size(); severityIndx++)
      {
        for (ConditionDTO conditionObj : ruleDataDTO.getSeverityList().get(severityIndx).getConditionList()) 
        {
          if (conditionObj == null)
            continue; 
          String[] arrVectors;
          //Based on Level, decide to Split vectorName or not;
          if (ruleDataDTO.getLevel() == 0) {
            // Level 0 rules resolve vectors from the rule's tiers and the condition's group. Other
            // levels take the condition's own vector names, split on ';'.
            arrVectors = RuleUtility.getVectorsForGroupTiers(ruleDataDTO.getTiers(), conditionObj.getGroupInfo().getId(), testRunData.graphNames);
          } else {
            arrVectors = RuleUtility.getVectorsForIndividual(conditionObj.getGroupInfo().getId(), conditionObj.getVectorName().split(";"), conditionObj.getVectorMode(), testRunData.graphNames);
          } 
          System.out.println("RuleId = " + ruleDataDTO.getRuleId() + ", Rule Name = " + ruleDataDTO.getName() + ", Severity = " + AlertUtility.getAlertSeverity((byte)severityIndx)  + ", Baseline Name = " + conditionObj.getBaselineName() + ", vector name = " + Arrays.toString(arrVectors));
        } 
      } 
    }
  }
  
  /*
   * Use to create Baseline data in different files.
   */
  private void loadSettingsAndCreateOfflineBD() 
  {
    try
    {
      //read alert setting from file and update it in AlertSetting
      alertEngineObj.alertSettingObj = AlertSetting.readAlertSettingFromFile();
      // This offline run forces debug level 1, whatever the settings file holds.
      alertEngineObj.alertSettingObj.setAlertDebugLevelObj((byte)1);

      //load product name
      String strProdName = "NDE";
      // The product name is fixed to "NDE" and is used both as the product name and as the
      // baseline config mode.
      alertEngineObj.setStrProductName(strProdName);
      alertEngineObj.setBaselineConfigMode(strProdName);

      // Mark baseline container as running offline
      System.setProperty("BaselineContainer.isOffline", "1");

      //Loading alert baseline config
      alertEngineObj.loadBaselineContainer();
      alertEngineObj.getBaselineContainer().loadAlertBaselineConfigFromFile(strProdName);

      // A product with a single baseline config gets the fixed default "Load Index Based
      // Baseline", except for NVSM. With strProdName fixed to "NDE", only the config count decides
      // this branch.
      if (alertEngineObj.getBaselineContainer().getArrBaselineConfig().size() == 1 && !strProdName.equals("NVSM")) {
        alertEngineObj.alertSettingObj.setDefaultBaseline("Load Index Based Baseline");
      } else {
        //Update default baseline name for all Products
        String defaultBaselineName = alertEngineObj.getBaselineContainer().setDefaultBaselineIdx(alertEngineObj.alertSettingObj.getDefaultBaseline());
        alertEngineObj.alertSettingObj.setDefaultBaseline(defaultBaselineName);
      }
      // The MBD map is built before init, and init receives the current time.
      alertEngineObj.getBaselineContainer().createMBDMap();
      alertEngineObj.getBaselineContainer().init(System.currentTimeMillis());
       
      //Update vector separator in RuleUtility which is used to create a VectorName
      RuleUtility.vectorSeperator = RuleUtility.getVectorSeparator(nsListener.getPrimaryRunningTR());
    
      
      
      // Read aggregate RTG flag from config
      try {
        // Only the value 1 turns on aggregate reading. A missing key or a non-numeric value
        // throws, the empty catch swallows it, and the flag stays false.
        int readAggrRTG = Integer.parseInt(Config.getValue("netstorm.alert.readFromAggregateRTG"));
        if (readAggrRTG == 1)
          isReadFromAggrRTG = true; 
      } catch (Exception ex) {}

      logger.warn("Alert mode : {},netstorm.alert.readFromRTG : {}, netstorm.alert.readFromAggregateRTG : {}, RuleUtility.vectorSeperator : {}",
          alertEngineObj.getAlertMode(), isReadFromRTG, isReadFromAggrRTG, RuleUtility.vectorSeperator);

      
      // Updating alert maintenance time, using this check alert should be generated or not
      try { 
        // Maintenance windows are loaded only in alert mode 1 or above. Failures are ignored, and
        // baseline creation goes on.
        if (alertEngineObj.getAlertMode() >= 1)
          alertEngineObj.updateMaintenanceTimeMap((AlertUtility.getDateTS(System.currentTimeMillis())), alertEngineObj.alertSettingObj.getBadTimeData());
      }
      catch (Exception e) {}

      
      
      // Baseline creation runs only in alert mode 1 or above. Because isReadFromRTG starts true,
      // the alert mode alone decides unless that field is changed.
      if (alertEngineObj.getAlertMode() >= 1 && (isReadFromRTG || isReadFromAggrRTG))
      {
        logger.trace("Test is running in Continuous Mode");
        
        //Creating required classes to read Baseline data in continuous mode
        CreateBaselineData cBaselineDataObj = alertEngineObj.createBaselineObj();

        logger.trace("Load rules in memory set baselineConfigIdx and initializing baseline data");
        //Load alert rule from file
        alertEngineObj.loadAlertRuleFromFile();
        // Update default Baseline Index
        alertEngineObj.getBaselineContainer().setCurrentDayType(null);
        // The day type is cleared and the current hour is set before the read, so the baseline
        // config used matches the time of the run.
        alertEngineObj.getBaselineContainer().setCurrentHourForBaselineConfig();
        
        // Update TestrunNum in BaselineData
        cBaselineDataObj.setTRNum(nsListener.getPrimaryRunningTR());
        
        System.out.println("offline flag in baseline container - " + System.getProperty("BaselineContainer.isOffline"));
        //Reading RTG data into moving data and creating baseline from it
        readRTGDataForOfflineTest(cBaselineDataObj);
        // This is reached only when the block above finishes without throwing. An exception thrown
        // before it is handled by the catch below, which resets the property.
        System.setProperty("BaselineContainer.isOffline", "0");
        System.out.println("offline flag in baseline container - " + System.getProperty("BaselineContainer.isOffline"));
      } 
    } catch (Exception ex) {
      // Any failure resets the offline flag and is rethrown, so the caller does not report success.
      System.setProperty("BaselineContainer.isOffline", "0");
      throw new RuntimeException(ex);
    } 
  }
  
  /**
   * Loads alert settings, baseline configuration and alert rules from files.
   * @param bdReadType
   * @param alertDataViewMode
   */
  private void readBaselineDataOffline(int bdReadType, byte alertDataViewMode) 
  {
    try
    {
      //read alert setting from file and update it in AlertSetting
      alertEngineObj.alertSettingObj = AlertSetting.readAlertSettingFromFile();
      alertEngineObj.alertSettingObj.setAlertDebugLevelObj(alertEngineObj.alertSettingObj.getAlertDebugLevelObj());

      //Loading alert baseline config
      alertEngineObj.loadBaselineContainer();
      
      // The product name comes from RuleUtility here, unlike the fixed "NDE" used when creating
      // baselines.
      String strProdName = RuleUtility.getProductName();
      alertEngineObj.getBaselineContainer().loadAlertBaselineConfigFromFile(strProdName);

      //Update default baseline name for all Products
      String defaultBaselineName = alertEngineObj.getBaselineContainer().setDefaultBaselineIdx(alertEngineObj.alertSettingObj.getDefaultBaseline());
      alertEngineObj.alertSettingObj.setDefaultBaseline(defaultBaselineName);

      alertEngineObj.getBaselineContainer().createMBDMap();

      //Creating required classes to read Baseline data in continuous mode
      alertEngineObj.createBaselineObj();

      //Load alert rule from file
      alertEngineObj.loadAlertRuleFromFile();
    } 
    catch (Exception ex) 
    {
      ex.printStackTrace();
    } 
  }
  
  /*
   * Use to create Baseline data in offline tool
   */
  private void readRTGDataForOfflineTest(CreateBaselineData cBaselineDataObj) 
  {
    try
    {
        TestRunDataType testRunDataTypeObj = new TestRunDataType();
        System.out.println("Primary TR = " + nsListener.getPrimaryRunningTR() );
        TestRunData testRunData =new TestRunData(nsListener.getPrimaryRunningTR(),testRunDataTypeObj);
        
        // Update GraphName in AlertEngine
        alertEngineObj.setGraphNames(testRunData.graphNames);

        //Initialize AlertDBHistory obj
        alertEngineObj.alertDBHistoryObj = new AlertDBHistory();

      //First setup load metric structure
      alertEngineObj.createLoadMetricStructure();
      
      // set interval in seconds
      System.out.println("interval = " + testRunData.interval );
      // The cast applies before the division, so this is integer seconds. For example, 60000 gives
      // 60 and 1500 gives 1.
      alertEngineObj.setIntervalInSec((int)testRunData.interval / 1000);
      
      logger.trace("interval : {}", testRunData.interval);

      //First create a structure where data will be load.
      alertEngineObj.createMovingAndBaselineDataStructure(false);

      //get startTS from which baseline will be getting created.
      //A negative value means data can not be read
      long readStartTime = cBaselineDataObj.getStartTSToReadData(null, false);

      // A negative start means no data can be read, so nothing is read or saved.
      if(readStartTime < 0L)
      {
        return;
      }

      //Use to read all moving data
      long endTime = BaselineUtility.getPrevHrTimeStamp(0L);
    
      //Use to read baseline data for each severity
      alertEngineObj.readBaselineData(cBaselineDataObj, readStartTime, endTime, -1, (byte)-1, false);

      //write current found baseline data into files
      alertEngineObj.getBaselineContainer().saveBaselineContainer();
    } 
    catch (Exception ex) 
    {
      // readRTG failures are rethrown to the caller, which then skips the reset of the offline
      // flag and reports the failure.
      throw new RuntimeException(ex);
    }
  }
  
  /**
   * The mode, data view mode and test run are set in code, not taken from args.
   */
  public static void main(String[] args) 
  {
    try 
    {
      //Option to select to show data
      //0: Will Load rules from file and show it
      //1: Will load baseline settings and rules from file
      //2: Will load setting and create offline baseline data
      //3: Not supported
      //4: Will set Moving and Baseline data view mode in settings
      int boMode = 2;
      
      //Option passed as data view mode
      int boDataMode = 0;

      //Start Netstorm obj and add target tr into it
      int trToShow = 60080;
      NetstormListener nsListener = new NetstormListener();
      // The test run is registered before the tool is built, because every mode reads the primary
      // running test run from this listener.
      nsListener.getTestRunList().add(trToShow);
      
      //Create obj
      AlertOfflineTool alertOfflineToolObj = new AlertOfflineTool(nsListener);
      
      //0: Will Load rules from file and show it
      if(boMode == 0)
      {
        System.out.println("Going to read Rule Info. \n");
        alertOfflineToolObj.showRuleDetailOffline();
        System.out.println("Reading Rule Info completed.");
      }
      //1: Will load baseline settings and rules from file
      else if(boMode == 1)
      { 
        System.out.println("Going to read Baseline Data. \n");
        alertOfflineToolObj.readBaselineDataOffline(1, (byte)boDataMode);
      }
      //2: Will load setting and create offline baseline data
      else if(boMode == 2)
      {
        System.out.println("Going to create Baseline Data.");
        alertOfflineToolObj.loadSettingsAndCreateOfflineBD();
        System.out.println("Baseline Data is created successfully.");
      }
      //3: Not supported
      else if(boMode == 3)
      {
        System.out.println("This mode is not supported.");
      }
      //4: Will set Moving and Baseline data view mode in settings
      else if(boMode == 4)
      {
        // Mode 4 writes the view mode into the startup engine's settings and then still prints the
        // unsupported message.
        alertOfflineToolObj.setAlertDataViewMode((byte)boDataMode);
        System.out.println("This mode is not supported.");
      }
      else
      {
        System.out.println("This mode is not supported.");
      } 
    } 
    catch (Exception ex) 
    {
      ex.printStackTrace();
    }
  }
}
