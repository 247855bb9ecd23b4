package com.dorrerio.gui.server.multiConditionAlert;

import com.dorrerio.gui.server.NetstormListener;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.CustomAlertDTO;
import pac1.Bean.AlertEx.MaintenanceSetting;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.TestRunData;
import pac1.Bean.data;
import pac1.Bean.multiConditionAlert.ActiveAlertDataClient;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertAction;
import pac1.Bean.multiConditionAlert.AlertConditionPerVector;
import pac1.Bean.multiConditionAlert.AlertConstants;
import pac1.Bean.multiConditionAlert.AlertDBHistory;
import pac1.Bean.multiConditionAlert.AlertExInfo;
import pac1.Bean.multiConditionAlert.AlertGenerator;
import pac1.Bean.multiConditionAlert.AlertPolicy;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.BaselineContainer;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.ConditionUnderMaintenanceInfo;
import pac1.Bean.multiConditionAlert.CustomAlertResponse;
import pac1.Bean.multiConditionAlert.ExternalAlertMapping;
import pac1.Bean.multiConditionAlert.MovingGraphData;
import pac1.Bean.multiConditionAlert.MovingGraphDataKey;
import pac1.Bean.multiConditionAlert.PolicyDTO;
import pac1.Bean.multiConditionAlert.RuleDataDTO;
import pac1.Bean.multiConditionAlert.SeverityDTO;

public class AlertEngine implements AlertDataPacketObserver
{
  private static final Logger logger = LogManager.getLogger(AlertEngine.class);
  
  private NetstormListener nsListener;
  
  private String strProductName = "NS";
  
  private int intervalInSecs = 10; //freq in which alert engine generates the alert
  
  private ArrayList<MovingGraphData> arrMovingGraphData = new ArrayList<MovingGraphData>(); // Collection Of MovingGraphData objects
   
  TestRunData testRunDataObj;
  
  private GraphNames graphNamesObj;
  
  private AlertExInfo alertExInfo = new AlertExInfo(); //contains active alerts and alert summary
  
  private AlertActionManager alertActionManager;
  
  public AlertSetting alertSettingObj = null;
  
  private AlertGenerator alertGenerator; 
  
  private RuleDataDTO[] arrAlertRules = null; //array of Rules
 
  int ruleArrSize = 512;
  
  int maxRuleId = -1; //current Rule ID
  
  private BaselineContainer baselineContainer;

  public AlertDBHistory alertDBHistoryObj;
  
  private double lastPktTS = 0.0;
  boolean isSchedulerPreviousDay = false; //set while data packets are processed, reset in postProcess

  private byte alertMode = 0;
  
  private HashMap<Integer, ArrayList<Byte>> maintenanceTimeMap = new HashMap<Integer, ArrayList<Byte>>();

  HashMap<MovingGraphDataKey,Integer> tempMovingGraphDataMap = null; //this is temporary moving graph data map for search graph name in 'arrMovingGraphData'
  private String[] uniqueVectorListInGDF = null;
  public ExternalAlertMapping externalAlertMappingObj = new ExternalAlertMapping();//get updated and read from CustomAlert feature
  HashMap<Integer, Set<ConditionUnderMaintenanceInfo>> conditionUnderMaintenanceMap = null;
 
  private boolean isGDFChangeToUpdateMaintenanceMap = false;
  
  private ArrayList<Integer> baselineRuleIdList = null;
  
  private int opCode = 1;
  
  private boolean isNeedToDumpActiveAlert = false;
  
  // This API is called on GraphChanges for onRule Update
  private void onGDFChangeForRule(int ruleId, boolean isOnLineGDFChanged) 
  {
    logger.info("ruleId : {}, graphNamesObj - {}, gdfVersion: {}, patitionName: {}", ruleId, graphNamesObj, graphNamesObj.getGdfVersion(), graphNamesObj.getPartitionDirName());
    long t1 = System.currentTimeMillis();

    try {
      createTmpMovingGraphDataMap();
      markInvalidVectorAndLoadNewVector(true, ruleId, isOnLineGDFChanged);
      
      isGDFChangeToUpdateMaintenanceMap = true;
      RuleDataDTO ruleObj = arrAlertRules[ruleId]; //take a reference of rule

      boolean isAnySourceChanged = false;
      
      for(int j = 0; j < ruleObj.getSeverityList().size(); j++) {
        SeverityDTO severityDTO = ruleObj.getSeverityList().get(j); 
        
        for(ConditionDTO cdtnDTO : severityDTO.getConditionList()) {
     
          if (cdtnDTO == null) continue;
          
         if(onGDFChangeForCondition(ruleObj, j, severityDTO, cdtnDTO, isOnLineGDFChanged)){
           isAnySourceChanged = true;
         }  
        }
      }
      
      if(isAnySourceChanged){
        removeMGDIdFromAlertLevelMapPerRule(ruleObj, isOnLineGDFChanged);
      }
      onGDFChangeForRuleAddNewVector(ruleObj, false);
      
    } catch(Exception ex){
      logger.error("Exception -", ex);
    }

    logger.debug("Total time taken on GDF change for rule - {}, ms.", (System.currentTimeMillis() - t1));
  }

  private boolean onGDFChangeForCondition(RuleDataDTO ruleObj, int severityIdx, SeverityDTO severityDTO, ConditionDTO cdtnDTO, boolean isOnLineGDFChanged) 
  {
    boolean isGraphChanged = false;
    
    for (AlertConditionPerVector aCond : cdtnDTO.getConditionThresholdPerVectorList()) 
    {   
      logger.debug("ruleName: {}, severityIdx: {}, conditionName: {}, GraphType: {}", ruleObj.getName(), severityIdx, cdtnDTO.getName(), cdtnDTO.getThresholdConditionDTO().getGraphType());
      
      if(onGDFChangeForConditionPerVector(aCond, isOnLineGDFChanged)) {
        isGraphChanged = true;
      }
    }
    
    for (AlertConditionPerVector aCond : cdtnDTO.getAlertConditionPerVectorList()) 
    {
      logger.debug("ruleName: {}, severityIdx: {}, conditionName: {}, GraphType: {}", ruleObj.getName(), severityIdx, cdtnDTO.getName(), cdtnDTO.getGraphType());
      
      if(onGDFChangeForConditionPerVector(aCond, isOnLineGDFChanged)){
        isGraphChanged = true;
      }
    }

    logger.debug("isAnyGraphChanged : {}", isGraphChanged);
    
    return isGraphChanged;
  }
  
  private boolean onGDFChangeForConditionPerVector(AlertConditionPerVector aCond, boolean isOnLineGDFChanged) 
  {
    boolean isGraphChanged = false;
    
    int movingIndex = aCond.getMovingIndex();
    MovingGraphData movingGraphDataObj = arrMovingGraphData.get(movingIndex);
   
    if (movingGraphDataObj.getGraphUniqueKeyDTO() != null) {//normal graph
      if(onGDFChangeForNormalMGD(isOnLineGDFChanged, movingGraphDataObj, movingGraphDataObj.getGraphUniqueKeyDTO(), true)){
        isGraphChanged = true;
      }
    } else {//derived graph
      if(onGDFChangeForDerivedMGD(isOnLineGDFChanged, movingGraphDataObj, false)){
        isGraphChanged = true;
      }
    }
    
    return isGraphChanged;
  }
  
  public void processDataPacket(data pkt, boolean onLineTest, int ruleId, byte isCallFromMaintenanceTime) 
  {
    if(logger.isDebugEnabled()) {
      logger.debug("Method called. data - {}, ruleId : {}, isCallFromMaintenanceTime : {}, isSchedulerPreviousDay: {}", pkt, ruleId, isCallFromMaintenanceTime, isSchedulerPreviousDay);
    }
    
    // marked on every packet, reset in postProcess
    this.isSchedulerPreviousDay = true;
    
    if(ruleId == -1)
    {
      if(isCallFromMaintenanceTime > 0) {
        updateMovingSampleOnRTGForMaintenance(pkt, onLineTest, isCallFromMaintenanceTime);
      } else {
        updateMovingSample(pkt, true, onLineTest, isCallFromMaintenanceTime);
      }
    }
    else
    {
      updateMovingSampleOnRTG(pkt, onLineTest, ruleId, isCallFromMaintenanceTime);
    }
    
    if(logger.isDebugEnabled()) {
      logger.debug("Method end.");
    }
  }
  
  public void resetGraphDataIdxOnGDFChange(GraphNames graphNamesObj, int ruleId) 
  {
    logger.debug("Method called. ruleId: {}", ruleId);
    
    this.graphNamesObj = graphNamesObj; // Initialize graph names object
    if(ruleId == -1){
      //this onGDFChange() while running 
      onGDFChange(true, false);
    } else {
      onGDFChangeForRule(ruleId, true); 
    }
  }
  
  // Post processing: reloads the graph names object from the cached data packets and updates the time duration lists.
  public void postProcess(int ruleId, byte isCallFromMaintenanceTime)
  {
    logger.debug("Method called. Resetting graph Name Object and Indexes. lastPktTS : {}, baselineRuleIdList: {}, isSchedulerPreviousDay: {}", lastPktTS, baselineRuleIdList, isSchedulerPreviousDay);
    baselineRuleIdList = null;
    isSchedulerPreviousDay = false;
    
    testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), "AlertEngine");
    
    Stack dataPackets = testRunDataObj.getTestRunPacketCacheObj().getDataPacketsFromTime((long)lastPktTS - intervalInSecs);// any data packet here to get GraphNames Object and update it again
    if(dataPackets.size() == 0) return;
    
    long partition = ((data)dataPackets.get(0)).getPartitionFileName();
    graphNamesObj = testRunDataObj.getTestRunPacketCacheObj().getGraphNamesObjectByPartitionAndVersion("" + partition, ((data)dataPackets.get(0)).getPartitionFileVersion() + "");
    initGraphNameObj((data)dataPackets.get(0));
    
    if(ruleId == -1){
      onGDFChange(false, false);
    } else {
      uniqueVectorListInGDF = AlertUtility.getAllVectorList(graphNamesObj);
      onGDFChangeForRule(ruleId, false); 
    }
    
    if(isCallFromMaintenanceTime > 0){
      updateCurrDayTimeDurationList((long)lastPktTS, conditionUnderMaintenanceMap.keySet());
    } else {
      if(ruleId == -1){
        updateCurrDayTimeDurationList((long)lastPktTS);
      } else {
        updateCurrDayTimeDurationList((long)lastPktTS, ruleId);
      }
    }
  }

  public void setGraphNames(GraphNames graphNamesObj) 
  {
    this.graphNamesObj = graphNamesObj;
  }

  public void setIntervalInSec(int intervalInSecs) {
    this.intervalInSecs = intervalInSecs;
  }

  public void loadBaselineContainer() {
    baselineContainer = BaselineContainer.loadBaselineContainer();
  }
  public BaselineContainer getBaselineContainer() {
    return baselineContainer;
  }
  
  public void loadAlertRuleFromFile() {
    arrAlertRules = loadAlertRules();
  }
  
  public int getRuleArrSize() {
    return ruleArrSize;
  }

  public void setStrProductName(String strProductName) {
    this.strProductName = strProductName;
  }

  public byte getAlertMode() {
    return alertMode;
  }
  
  public HashMap<Integer, ArrayList<Byte>> getMaintenanceTimeMap() {
    synchronized (maintenanceTimeMap) {
      return maintenanceTimeMap;
    }
  }

  public String[] getUniqueVectorListInGDF() {
    return uniqueVectorListInGDF;
  }

  /*This method is called for creating a custom alert/generate an event with the event parameters stored in the CustomAlertDTO object.
   * - A new alert is generated when no source alertId is given or status is 1.
   * - Otherwise the existing alert mapped to the source alertId is ended/force cleared, upgraded or downgraded.
   */
  public synchronized CustomAlertResponse generateEventForCustomAlert(CustomAlertDTO customAlertDTO, CustomAlertResponse response)
  {
    // All opcodes except 4 need a live test running.
    if (opCode != 4 && nsListener.getPrimaryRunningTR() < 0) //when no testrun is there in progress then dont generate event
    {
      logger.error("testRunNum is not available. so returning.");
      response.getErrorMessage().append("Test Run Number is not available. so returning.");
      return response;  
    }
    
    byte alertSeverity = Byte.parseByte(customAlertDTO.getAlertSeverity());
    byte status = Byte.parseByte(customAlertDTO.getStatus());
    long sourceAlertId = Long.parseLong(customAlertDTO.getAlertId());

    try
    {
      //Checking or retrieving alertid based on sourceAlertId in map whether it exist then update its status as per given by tool else assign new alertId for passed information by tool and generate a alert
       ActiveAlerts activeAlerts = null;
      if(sourceAlertId == -1 || status == 1) //alert with sourceAlertId =-1 => assign a new alert ID and generate the new alert.
        { if(alertSeverity == 0) 
          {
            response.getErrorMessage().append("Alert severity is required while generate alert. Please change the severity value along with the critical/major/minor severity.");
            return response;
          }
          if(alertSeverity == 6) 
          {
            customAlertDTO.setEventType("12"); // For making it custom
            ActiveAlerts ae = new ActiveAlerts();
            alertGenerator.setCustomActiveAlert(ae, customAlertDTO);//this alert will not be genereated so no need to store in map with dorrerioAlertID
            ae.setSeverity((byte)6);
            ae.setEventStatus((byte)1);// for logging
            alertDBHistoryObj.appendAlertToAlertHistoryBuf(ae);
            alertDBHistoryObj.writeAlertHistory();
            response.setMessage("An alert information is logged into alert history");
            AlertUtility.setAlertResponse(response, ae);
            return response;
           }
            activeAlerts = alertGenerator.generateCustomAlert(customAlertDTO, alertExInfo);
            int timeWindow = activeAlerts.getTimeWindow();
            if(timeWindow <= 0)  
              activeAlerts.setTimeWindow(intervalInSecs);
            externalAlertMappingObj.fillAlertMappingInfo(activeAlerts.getAlertID(), customAlertDTO);
            ActiveAlertDataClient.getInstance().updateAlert(activeAlerts);
            response.setMessage("A custom alert with severity: "+alertSeverity+" and destination alertId: "+ activeAlerts.getAlertID()+" is generated successfully. Use the specified alertId for updating any further details specific to this alert.");
            AlertUtility.setAlertResponse(response, activeAlerts);
          }
        else // we will update map with alert status as per given by the tool, and severity
        {
          ConcurrentHashMap sourceMap = externalAlertMappingObj.getSourceDetailsMap();
          long DestAlertId = -1;
          if(sourceMap == null || sourceMap.size() == 0)
          {
            response.getErrorMessage().append("sourceDetailsMap is blank means Alert with specified source alertId : " + sourceAlertId + " does not exist, so you can't perform any update operation. In case you want to start a new alert then remove the alertId field from the URL parameters and then try.");
            return response;
          }
          else // sourceMap has some entries
          {
            if (sourceMap != null)
            {
               String sourceMapKey = externalAlertMappingObj.getSourceMapKey(customAlertDTO.getSourceIP(), customAlertDTO.getSourcePort());
               DestAlertId = externalAlertMappingObj.getDestAlertID(sourceMapKey, sourceAlertId);
               //here we will get alert with dorrerioAlertId for the CustomAlert
            }
          }
 
          if(DestAlertId != -1)
            activeAlerts = getActiveAlertByAlertID(DestAlertId, Byte.parseByte(customAlertDTO.getAlertType()));

          if(activeAlerts == null)// if there is no stored information of earlier sourceAlertId from tool
          {
            logger.error("Alert with specified alertId : {}, does not exist so you can't perform any update operation. In case you want to start a new alert then remove the alertId field from the URL parameters and then try.", sourceAlertId);
            response.getErrorMessage().append("Alert with specified alertId:" + sourceAlertId + "does not exist, so you can't perform any update operation. In case you want to start a new alert then remove the alertId field from the URL parameters and then try.");
            return response;
          }       
          if (status == 6 || status == 3)  // we consider event status value as 6=>'ended' or 3(force cleared), so force clear/end the alert and remove its mapping information.
          {
            logger.debug(" activeAlerts for Ended or ForceClear : {}",activeAlerts);
            activeAlerts.setEventStatus(status);
            long clearTime = System.currentTimeMillis();
            // we will force clear the alert
            boolean isForceClearAlert = forceClearCustomAlerts(activeAlerts, "", activeAlerts.getAlertType(), false, clearTime); 
            if(isForceClearAlert)
            {
              externalAlertMappingObj.removeMapEntry(DestAlertId);
              isNeedToDumpActiveAlert = true;
            }
            response.setMessage("Alert with source alertId: " + sourceAlertId + " and destination AlertId: " + DestAlertId + " is successfully force cleared or Ended with severity:"+ alertSeverity +" and status:"+ status);
            logger.debug("Alert with source alertId: {}, and destination AlertId: {}, is successfully force cleared or Ended with severity:{}, and status:{}",sourceAlertId, DestAlertId, alertSeverity, status);
            AlertUtility.setAlertResponse(response, activeAlerts);
            return response;
          }
          else if (status == 4 || status == 5) // we consider event status value as 4=>'upgraded', 5=>'downgraded'
          {
            if(!((alertSeverity > activeAlerts.getSeverity() && status == 4) || (alertSeverity < activeAlerts.getSeverity() && status == 5)))
            {
              logger.trace("Alert severity is required to be changed while marking the alert as upgraded or downgraded. Please change the severity value along with the upgrade/downgrade status.");
              response.getErrorMessage().append("Alert severity is required to be changed while marking the alert as upgraded or downgraded. Please change the severity value along with the upgrade/downgrade status.");
              return response;
            }
            
              alertGenerator.setCustomActiveAlert(activeAlerts, customAlertDTO);
              if(activeAlerts.getAlertType() == 0)
              {
                AlertUtility.updateCapacityAlertCounter(activeAlerts.getSeverity(), activeAlerts.getPreviousSeverity(), alertExInfo.getAlertSummary(), activeAlerts.getEventStatus()); // updating capacity alert summary for Testrun
              }
              else if(activeAlerts.getAlertType() == 1) 
              {
                AlertUtility.updateBehaviorAlertCounter(activeAlerts.getSeverity(), activeAlerts.getPreviousSeverity(), alertExInfo.getAlertSummary(), activeAlerts.getEventStatus()); // updating behavior alert summary for Testrun
              }
              
              response.setMessage("Severity of the alert with source alertId:" + sourceAlertId + " and destination AlertId: " + DestAlertId + " is changed successfully.");  
              AlertUtility.setAlertResponse(response, activeAlerts);
          }
          else
          {
            logger.trace("An alert with alertId:{}, is already present with status:{},  please change the status of the alert to make the changes effective.", sourceAlertId, status);
            response.getErrorMessage().append("An alert with alertId:" + sourceAlertId + " and destination AlertId: " + DestAlertId + " is already present with status:" + status +" , please change the status of the alert to make the changes effective.");
            return response;
          }
        }      
      
       for(PolicyDTO policyDTO : AlertPolicy.getPolicyList())
       {
         for(String policyName:customAlertDTO.getPolicyName().split(","))
         {
           if (policyDTO.getName().equals(policyName))
           {
             policyDTO.setCustomAlertPolicy(true);
             if(customAlertDTO.getFilePath() != null && !customAlertDTO.getFilePath().equals(""))
             {
               StringBuffer fileText = AlertUtility.readFileInChunksWithBuffer(customAlertDTO.getFilePath(), 1024);
               logger.trace(" fileText for preText is : {}", fileText);
               if(fileText != null  && !fileText.equals(""))
               {
                 for(Integer SeverityId:policyDTO.getActionIdList())
                 {             
                   AlertAction alertActionObj = AlertPolicy.getActionList().get(SeverityId);
                   if (alertActionObj.getActionTypeList().get(0) == 1)
                   {
                     alertActionObj.setPreText(fileText.toString().trim());
                   }
                 }
               }
             }
           }
         }
       }
       
       AlertExInfo alertInfoObj = new AlertExInfo();
       if(activeAlerts.getAlertType() == 0)
       {
         alertInfoObj.getActiveCapacityAlerts().add(activeAlerts);
       }
       else if(activeAlerts.getAlertType() == 1)  
       {
         alertInfoObj.getActiveBehaviouralAlerts().add(activeAlerts);
       }   
      processAlertChanges(true, alertInfoObj);  
      isNeedToDumpActiveAlert = true;
      }
    catch(Exception ex)
    {
      logger.error("Exception in generating CUSTOM ALERT.", ex);
      response.getErrorMessage().append("Error while generating CUSTOM ALERT." + ex);
      response.setStatusCode(500);
    }
    return response;
  }
  /*
   * Returns the active alert of the given alert type (0 for capacity alerts, 1 for behavior alerts) matching the destination alertID
   * of a custom alert, or null if none is found.
   */

  private ActiveAlerts getActiveAlertByAlertID(long alertID, byte alertType)
  {
    ArrayList<ActiveAlerts> activeAlerts = null;
    if(alertType == 0)
    {
      activeAlerts = alertExInfo.getActiveCapacityAlerts();
    }
    else if(alertType == 1)  
    {
      activeAlerts = alertExInfo.getActiveBehaviouralAlerts();
    }
    for(ActiveAlerts alerts : activeAlerts)
      if(((alerts.getAlertID() == alertID) && (alerts.getRuleId() == -2)) || (alerts.getRuleCategory() == 1))
        return alerts;
    return null;
  }

  //Update previous fixed moving value
  private void setPrevMovingFixed(byte fixedMoving, MovingGraphData movingGraphDataObj)
  {
    logger.trace("Method called. fixedMovingUpdated: {}", movingGraphDataObj.getFixedMovingUpdated());
    
    if (fixedMoving == 2)
      movingGraphDataObj.setFixedMovingUpdated((byte)1);
  }
 
  private void updateMaintenanceId()
  {
    ArrayList<MaintenanceSetting> badTimeDataList = alertSettingObj.getBadTimeData();
    if (badTimeDataList == null)
      return;

    for (int i = 0; i <  badTimeDataList.size(); i++)
      badTimeDataList.get(i).setId(i);
  }
  
  public void updateMailSession()
  {
    //Update SMTP session only
    alertActionManager.updateSmtpSetting(alertSettingObj);
  }
  
  private void saveActiveAlerts() 
  { 
    String filePath = AlertConstants.ALERT_WORK_PATH + ".activeAlerts.obj";
    AlertUtility.saveObjectOnDisk(alertExInfo, filePath); 
    logger.info("alertSummary : {}", alertExInfo.getAlertSummary());
  }
  
  private boolean addRule(RuleDataDTO  ruleObj, String userName, StringBuffer errMsg, AlertExRuleManageDTO ruleManageDTO) 
  {
    logger.debug("Method Called. RuleData DTO : {}", ruleObj);
    createTmpMovingGraphDataMap();

    try {
      long t1 = System.currentTimeMillis();

      if(ruleObj == null) {
        logger.error("Got ruleData dto null from client.");
        errMsg.append("Rule is not added due to some error occured at server.");
        return false;
      }
      
      int ruleId = assignRuleID();
  
      logger.info("Going to add rule id : {}", ruleId);
  
      ruleObj.setRuleId(ruleId);
      ruleManageDTO.setRuleId(ruleId);//to send assigned rule id to the calling client 
      arrAlertRules[ruleId] = ruleObj;
 
      if(!ruleObj.isEnable()) 
      {    
    	logger.info("Capacity and behavioural both alert are disabled");//do nothing
      }
      else
      {
        if(!createAlertStructure(ruleObj.getRuleId(), true, errMsg)) {
          arrAlertRules[ruleId] = null;
          maxRuleId--; //decrement rule id in failure case
          return false;
        }
        
        createNonLoadBDStructureAndSetMaxConditionId(ruleObj);
        setRTGDataforAddRule(ruleObj.getRuleId());
      
        baselineContainer.saveBaselineContainer();//Save baseline container data.
      }

      //new Alert added in History File.
      ActiveAlerts ae = alertDBHistoryObj.createAlertObj((byte)1, (byte)1, ruleObj.getName(), ruleObj.getRuleId(), "Rule is added by user " + userName +". " + ruleObj.getRuleDescription(), "-", ruleObj.getLevel());
      alertDBHistoryObj.appendAlertToAlertHistoryBuf(ae);
      alertDBHistoryObj.writeAlertHistory();

      updateRuleDisplayString(ruleObj);

      t1 = System.currentTimeMillis() - t1;
      logger.warn("Execution Time:{}, ms.", t1);

      return true;
    } catch (Exception ex) {
      logger.error("Exception - ", ex);
    } finally {
      printLocalMapAndMGDSize("addRule");
      tempMovingGraphDataMap = null;
    }

    maxRuleId--; //decrement rule id in failure case

    errMsg.append("Rule is not added due to some error occured at server.");
    return false;
  }

}
