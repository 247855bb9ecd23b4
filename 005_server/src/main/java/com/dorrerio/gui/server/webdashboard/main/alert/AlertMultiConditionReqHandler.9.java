package com.dorrerio.gui.server.webdashboard.main.alert;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.alert.AlertCountPerIndicesDTO;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.utils.JsonUtils;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.AlertEx.AlertHistoryDTO;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertExInfo;
import pac1.Bean.multiConditionAlert.AlertLastIndicesSeverityCouter;
import pac1.Bean.multiConditionAlert.AlertPerVectorSeverityCounter;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.ConditionInfoFromSatGGV;
import pac1.Bean.multiConditionAlert.RuleUtility;

public class AlertMultiConditionReqHandler {
  
  private static final Logger logger = LogManager.getLogger(AlertMultiConditionReqHandler.class);
  
  /*
   * This function is used for to get current and parent object reference
  */
  private AlertPerVectorSeverityCounter getCurrentAndParentObjectRef(ArrayList<AlertPerVectorSeverityCounter> listData, AlertPerVectorSeverityCounter newObj) {
    
    int index = listData.indexOf(newObj);
    if(index < 0){
      listData.add(newObj);
    }else{
      newObj = listData.get(index);
    }
    return newObj;
  }

  /*
   * This function is used for increment the counter (3 = critical, 2 = major, 1 = minor)
   */
  private void incrementCounter(AlertPerVectorSeverityCounter perVectorObj, byte severity) {

    if(severity == 3) 
      perVectorObj.incCritical();        
    else if (severity == 2) 
      perVectorObj.incMajor();         
    else if (severity == 1)
      perVectorObj.incMinor();     
  }

  /**
   * This method used for calculate active alert count on basis of unique component
   * @param obj
   * @return
   */
  public Map<String, Object> getNewAlertCountAtLeafNode(AlertCountPerIndicesDTO obj){
    
    Map<String, Object> returnObj = new HashMap<String, Object>();
    try {

      if (obj.getTrNumber() == -1 || obj.getTrNumber() != DashboardServerStartup.nsListener.getPrimaryRunningTR()) {
        returnObj.put("message", "ERROR: Test Run " + obj.getTrNumber() + " is not available on server.");
        return returnObj;
      }
      AlertExInfo exInfo = DashboardServerStartup.mcAlertEngine.getAlertExInfo();
      AlertExInfo localexInfo = exInfo.copyAlertExInfo(false);
      this.updateNewAlertCountAtLeafNode(obj, returnObj, localexInfo);
      returnObj.put("message", "SUCCESS: Alert counter is successfully calculated.");
      return returnObj;
    } catch (Exception e) {
      logger.error("Exception in Update Counter:",e);
      returnObj.put("message", "ERROR: unable to process alert data.");
    } 
    return returnObj;
 }

  /**
   * This method is used for update count between given time interval
   * @param obj
   * @param returnObj
   * @param alertExInfo
   */
  private void updateNewAlertCountAtLeafNode(AlertCountPerIndicesDTO obj, Map<String, Object> returnObj, AlertExInfo alertExInfo) {
    
    ArrayList<AlertLastIndicesSeverityCouter> listData = new ArrayList<AlertLastIndicesSeverityCouter>();
    long currentTimeLong = 0; 
    Map<String, Long> lastPostedTSofActiveAlert = DashboardServerStartup.mcAlertEngine.getLastPostedTSofActiveAlert();
    Long lastPostedAlertTime = lastPostedTSofActiveAlert.get(obj.getSource());
    if (lastPostedAlertTime != null) { 
      obj.setStartTimeLong(lastPostedAlertTime);
    }else{
      obj.setStartTimeLong(obj.getStartTimeLong() - 10);
    }

    currentTimeLong = updateAlertCountAtLeafNode(obj, listData, alertExInfo.getActiveCapacityAlerts(), currentTimeLong);
    currentTimeLong = updateAlertCountAtLeafNode(obj, listData, alertExInfo.getActiveBehaviouralAlerts(),currentTimeLong);
    
    logger.debug("StartTimeLong : {}, currentTimeLong : {}, Source : {}", obj.getStartTimeLong(), currentTimeLong, obj.getSource());

    logger.trace("Before lastPostedTSofActiveAlert : {}", lastPostedTSofActiveAlert);
    if(currentTimeLong != 0) {
      DashboardServerStartup.mcAlertEngine.setLastPostedTSofActiveAlert(obj.getSource(), currentTimeLong);
    }
    logger.trace("After lastPostedTSofActiveAlert : {}", lastPostedTSofActiveAlert);

    returnObj.put("monData", listData);
  }

  /**
   * This method is used for internal calculation purpose and return max updated time
   * @param obj
   * @param listData
   * @param activeCapacityAlerts
   * @param currentTimeLong
   * @return 
   */
  private long updateAlertCountAtLeafNode(AlertCountPerIndicesDTO obj, ArrayList<AlertLastIndicesSeverityCouter> listData,
      ArrayList<ActiveAlerts> activeCapacityAlerts, long currentTimeLong) {
    
    AlertLastIndicesSeverityCouter curObject      = null;
    AlertLastIndicesSeverityCouter parentObject   = null;
    AlertLastIndicesSeverityCouter tempParentObject  = null;
    
    int parentObjectLevel = 1; 
    int alertCount = 0;
    
    for(ActiveAlerts alertObj : activeCapacityAlerts){

      if(alertObj.getEventStatus() == 1 && alertObj.getEventType() == 0 && alertObj.getAlertTimeLong() > obj.getStartTimeLong() && alertObj.getAlertTimeLong() <= obj.getEndTimeLong()){
        if((obj.getCategory() == 1 && alertObj.isBusinessHealthGeoMap() ) || (obj.getCategory() == 2 && !alertObj.isBusinessHealthGeoMap())){
          continue;
        }
        if (alertObj.getDerivedExpression() != null && alertObj.getDerivedExpression().length() > 1
            && alertObj.getDerivedExpression().startsWith("$DERIVED_"))
          continue;

        String[] arrData = alertObj.getVectorName().split(RuleUtility.vectorSeperator);
        curObject = null;
        parentObject = null;
        tempParentObject = null;
        parentObjectLevel = 1;
        for(int objIndex =0; objIndex < obj.getIndicesLevel(); objIndex++){

          if(objIndex == 0){
            AlertLastIndicesSeverityCouter tempObj = new AlertLastIndicesSeverityCouter();
            tempObj.setName(arrData[objIndex]);
            parentObject = getCurrentAndParentObjectRefAtLeafNode(listData, tempObj);
            tempObj = new AlertLastIndicesSeverityCouter();
            tempObj.setName("Overall");
            curObject = getCurrentAndParentObjectRefAtLeafNode(listData, tempObj);

            if((obj.getIndicesLevel() -1) == objIndex){
              getSeverityCouterCategoryOrRuleAtLeafNode(parentObject, obj, alertObj, true);
              getSeverityCouterCategoryOrRuleAtLeafNode(curObject, obj, alertObj, false);
            }
          } else{
            AlertLastIndicesSeverityCouter tempObj = new AlertLastIndicesSeverityCouter();

            if(objIndex < arrData.length)
              tempObj.setName(arrData[objIndex]);
            else
              tempObj.setName("Level_"+(objIndex+1));

            if(parentObject.getChild() == null)
              parentObject.setChild(new ArrayList<AlertLastIndicesSeverityCouter>());

            if(tempParentObject == null)
              tempParentObject = new AlertLastIndicesSeverityCouter();

            if(objIndex >= parentObjectLevel+1){
              if(tempParentObject.getChild() == null)
                tempParentObject.setChild(new ArrayList<AlertLastIndicesSeverityCouter>());

              AlertLastIndicesSeverityCouter obj1 = new AlertLastIndicesSeverityCouter();
              obj1.setName("Overall");
              tempParentObject = getCurrentAndParentObjectRefAtLeafNode(tempParentObject.getChild(), obj1);
              parentObjectLevel++;
            } 
            tempParentObject.setName("Overall");
            tempParentObject = getCurrentAndParentObjectRefAtLeafNode(parentObject.getChild(), tempParentObject);
            parentObject = getCurrentAndParentObjectRefAtLeafNode(parentObject.getChild(), tempObj);

            tempObj = new AlertLastIndicesSeverityCouter();
            tempObj.setName("Overall");            
            if(curObject.getChild() == null)
              curObject.setChild(new ArrayList<AlertLastIndicesSeverityCouter>());
            curObject = getCurrentAndParentObjectRefAtLeafNode(curObject.getChild(), tempObj);

            if((obj.getIndicesLevel() -1) == objIndex){
              getSeverityCouterCategoryOrRuleAtLeafNode(parentObject, obj, alertObj, true);
              getSeverityCouterCategoryOrRuleAtLeafNode(curObject, obj, alertObj, false);
              getSeverityCouterCategoryOrRuleAtLeafNode(tempParentObject, obj, alertObj, false);
            }
          }
        }

        if(currentTimeLong < alertObj.getAlertTimeLong()){
          currentTimeLong = alertObj.getAlertTimeLong();
        }
        alertCount++;
      } 
    }
    logger.debug("overAll active alerts: {} but monitor get active alerts: {}", activeCapacityAlerts.size(), alertCount);
    return currentTimeLong;
  }

  /**
   * This method is used for generate series data for Category(Infra,Business) and Rule
   * @param child
   * @param obj
   * @param alertObj
   * @param flag
   */
  private void getSeverityCouterCategoryOrRuleAtLeafNode(AlertLastIndicesSeverityCouter child, AlertCountPerIndicesDTO obj, ActiveAlerts alertObj, boolean flag) {

    if(obj.getCategory() == 1 || obj.getCategory() == 2 || obj.getCategory() == 3){

      if(child.getChild() == null)
        child.setChild(new ArrayList<AlertLastIndicesSeverityCouter>());

      AlertLastIndicesSeverityCouter temp = new AlertLastIndicesSeverityCouter();

      if(obj.getCategory() == 1)
        temp.setName("Infra");
      
      if(obj.getCategory() == 2)
        temp.setName("Business");
      else if(obj.getCategory() == 3){
        if(alertObj.isBusinessHealthGeoMap())
          temp.setName("Business");
        else
          temp.setName("Infra");
      }
      child = getCurrentAndParentObjectRefAtLeafNode(child.getChild(), temp);
    } 
    getSeverityCouterAtLeafNode(child, obj, alertObj, flag);
  }

  /**
   * This method is used for generate series data for onRule
   * @param child
   * @param obj
   * @param alertObj
   * @param flag
   */
  private void getSeverityCouterAtLeafNode(AlertLastIndicesSeverityCouter child, AlertCountPerIndicesDTO obj, ActiveAlerts alertObj, boolean flag) {
    
    AlertLastIndicesSeverityCouter tempObj = null;
    if(obj.getOnRule() == 1){

      if(child.getChild() == null)
        child.setChild(new ArrayList<AlertLastIndicesSeverityCouter>());

      tempObj = new AlertLastIndicesSeverityCouter();
      tempObj.setName("Overall");
      AlertLastIndicesSeverityCouter overallObj = getCurrentAndParentObjectRefAtLeafNode(child.getChild(), tempObj);

      if(overallObj.getData() == null)
        overallObj.setData(new AlertPerVectorSeverityCounter());
      incrementCounter(overallObj.getData(), alertObj.getSeverity());

      if(flag){
        tempObj = new AlertLastIndicesSeverityCouter();
        tempObj.setName(alertObj.getRuleName());       
        AlertLastIndicesSeverityCouter ruleObj = getCurrentAndParentObjectRefAtLeafNode(child.getChild(), tempObj);

        if(ruleObj.getData() == null)
          ruleObj.setData(new AlertPerVectorSeverityCounter());
        incrementCounter(ruleObj.getData(), alertObj.getSeverity());
      }

    } else {
      if(child.getData() == null)
        child.setData(new AlertPerVectorSeverityCounter());
      incrementCounter(child.getData(), alertObj.getSeverity());
    }
  }

  /**
   * This method is used for getting child object reference form listdata
   * @param listData
   * @param newObj
   * @return
   */
  private AlertLastIndicesSeverityCouter getCurrentAndParentObjectRefAtLeafNode(ArrayList<AlertLastIndicesSeverityCouter> listData,
      AlertLastIndicesSeverityCouter newObj) {
    
    int index = listData.indexOf(newObj);
    
    if(index < 0){
      listData.add(newObj);
    }else{
      newObj = listData.get(index);
    }
    return newObj;
  }
  
  /**
   * This method gets the dashboard data for a favorite link.
   * 
   * @param testRunNum
   * @param userName
   * @param clientConnectionKey
   * @param queryData
   * @return
   */
  public WebDashboardDataDTO getWebDashboardDataDTOForFavLink (int testRunNum, String userName, String clientConnectionKey, String queryData){
    logger.info("method called. testRunNum : {}, clientConnectionKey : {}, historyQueryData : {}", testRunNum, clientConnectionKey, queryData);
    WebDashboardDataDTO webDashboardDTO = new WebDashboardDataDTO();
    
    try{
       //Getting all the Graph Unique Keys
      Map<String,Map<Long, ObjectForGUKDtoAndTimeWindow>> mapOfGUKDTOAndTime = getGraphUniqueKeyDTOListForFavLink(queryData, userName, testRunNum);
      logger.trace("mapOfGUKDTOAndTime:{}",mapOfGUKDTOAndTime);
      
      if (mapOfGUKDTOAndTime == null) {
        logger.error("arrGraphUniqueKeyDTOList is not available.");
        webDashboardDTO.setErrorCode(210);
        return webDashboardDTO;
      }
      
      //Fill all the data in webDashboardDTO
      webDashboardDTO = getWebDashboardDataDTO(webDashboardDTO, clientConnectionKey, testRunNum, mapOfGUKDTOAndTime);
      
    }catch(Exception e){
      logger.error("Error in Getting data for SPECIFIED TIME period:", e.getMessage());
      webDashboardDTO.setErrorCode(102);
    }
    webDashboardDTO.setClientConnectionKey(clientConnectionKey);
    
    return webDashboardDTO;
  }
  
  public WebDashboardDataDTO getWebDashboardDataDTO(WebDashboardDataDTO webDashboardDTO, String clientConnectionKey, int testRunNum, 
      Map<String,Map<Long, ObjectForGUKDtoAndTimeWindow>> mapOfGUKDTOAndTime) {
    
    try{
      WebDashboardClient client = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
      if(client == null){
        logger.error("Error in Getting Dashboard Client for Client. Connection Key : ", clientConnectionKey);
        webDashboardDTO.setErrorCode(106);
        return webDashboardDTO;
      }
      
      FavoriteJsonDTO favJsonDTOObj = client.getFavoriteJsonDTO();
      if(favJsonDTOObj == null) {
        logger.error("favJsonDTOObj is null");
        webDashboardDTO.setErrorCode(202);
        return webDashboardDTO;
      }
      
      //Fill all the data in favJsonDTOObj
      fillFavJsonDTOOojForFavLink(favJsonDTOObj, mapOfGUKDTOAndTime, testRunNum, webDashboardDTO, clientConnectionKey);
     
      webDashboardDTO.setDashboardLayoutData(JsonUtils.getDashobardLayout("AlertLayout", favJsonDTOObj.getLayoutId() + ""));  // For Alert web dashbaord layout type must be AlertLayout
      //Set this in JSON object in the client because this is used when JSON data is changed
      client.setFavoriteJsonDTO(favJsonDTOObj);
      logger.trace("favJsonDTOObj : {}", favJsonDTOObj);
     
      //Now fill all the data like in JSON format
      WebDashboardDataRequestHandler reponseToWebDashboardRequest = new WebDashboardDataRequestHandler();
      webDashboardDTO = reponseToWebDashboardRequest.fillFavoriteDataInWebDashboardDataDTO(webDashboardDTO, client, null, testRunNum);
      logger.trace("webDashboardDTO : {}", webDashboardDTO);
    }catch(Exception e){
      logger.error("Error in Getting data for SPECIFIED TIME period:", e.getMessage());
      webDashboardDTO.setErrorCode(102);
    }
    
    return webDashboardDTO;
  }

  
  public Map<String,Map<Long, ObjectForGUKDtoAndTimeWindow>> getGraphUniqueKeyDTOListForFavLink(String queryData, String userName, int testRunNum) {
    
    Map<String,Map<Long, ObjectForGUKDtoAndTimeWindow>> mapOfGUKDTOAndTime = new HashMap<>();
    listOfGGVFromAlertHistory(mapOfGUKDTOAndTime, queryData, testRunNum, userName);
    
    return mapOfGUKDTOAndTime;
  }
  
  private void listOfGGVFromAlertHistory(Map<String,Map<Long, ObjectForGUKDtoAndTimeWindow>> mapOfGUKDTOAndTime, String queryData, int testRunNum, String userName){

    try{
      //split the queryData into parts
      String[] arrAlertHistoryQueryData = queryData.split("@");

      long stTime = Long.parseLong(arrAlertHistoryQueryData[3]) - Long.parseLong(arrAlertHistoryQueryData[2]);
      long ruleId = Long.parseLong(arrAlertHistoryQueryData[4].trim());
      ArrayList<String> partitions = AlertUtility.getPartitionName(Long.parseLong(arrAlertHistoryQueryData[3]) , Long.parseLong(arrAlertHistoryQueryData[3]), testRunNum);
      long specifiedTime = AlertUtility.getPartitionNameForSpecifiedTime(Long.parseLong(arrAlertHistoryQueryData[3]), testRunNum);
      GraphNames ggv     = AlertUtility.createGraphNamesForSpecifiedTime(specifiedTime+"", testRunNum);
      
      logger.trace("partitions: {}, partition: {}", partitions, specifiedTime);
      
      String query = "select " + "mcSatisfiedGGV,timewindow" + " from " + "alertHistory_" + testRunNum + " where " + "timestamp" + " = " + stTime 
          + " AND ruleid =" + ruleId + " AND (" + getQueryForFavLink(arrAlertHistoryQueryData[5]) + ");";
        
      if(partitions.size() > 0){
        String partitionQuery = "";
        for(int i=0; i<partitions.size(); i++){
          if (partitionQuery.length() < 1)
            partitionQuery = "select " + "mcSatisfiedGGV,timewindow" + " from " + "alertHistory_" + testRunNum + "_"+partitions.get(i) + " where "
                + "timestamp" + " = " + stTime + " AND ruleid =" + ruleId + " AND (" + getQueryForFavLink(arrAlertHistoryQueryData[5]) + ")";
          else
            partitionQuery = partitionQuery + " union all " + "select " + "mcSatisfiedGGV,timewindow" + " from " + "alertHistory_" + testRunNum + "_"+partitions.get(i) + " where "
                + "timestamp" + " = " + stTime + " AND ruleid =" + ruleId + " AND (" + getQueryForFavLink(arrAlertHistoryQueryData[5]) + ")";
        }
        query = partitionQuery+";";
      }
      logger.debug("query : {}",query);
      
          
      AlertHistoryDTO alertHistoryDTO = new AlertHistoryDTO();
      ResultSet rs = DashboardServerStartup.mcAlertEngine.alertDBHistoryObj.getResultSet(query, alertHistoryDTO);
      
      if (alertHistoryDTO.getErrorMessage() != null) {
        logger.error("Error: ", alertHistoryDTO.getErrorMessage());
        return;
      }
      
      //getting favorite privileges of user
      HashMap<String, HashMap> privileges = DashboardServerStartup.accessControlList.getAccessPrivilegesForUser(userName).getPrivileges("WebDashboard", "Favorites");
      logger.trace("privilages : {}", privileges);
      while (rs.next()) {
        
        if (privileges == null || privileges.size() == 0) {
          continue;
        }
       
        String mcSatisfiedGGVFromDB = rs.getString("mcSatisfiedGGV");
        logger.trace("mcSatisfiedGGV : {}", mcSatisfiedGGVFromDB);
        int timeWindow = rs.getInt("timewindow")/60;
        
        if (mcSatisfiedGGVFromDB == null || mcSatisfiedGGVFromDB.equals("") || mcSatisfiedGGVFromDB.equals("NA") || mcSatisfiedGGVFromDB.trim().equals("-")) {
          continue;
        }
        ArrayList<ConditionInfoFromSatGGV> conditionInfoFromSatGGVList = new ArrayList<ConditionInfoFromSatGGV>();
        
        AlertUtility.conditionInfoFromSatGGV(mcSatisfiedGGVFromDB, conditionInfoFromSatGGVList, ggv);
        
        for(ConditionInfoFromSatGGV conditionObj : conditionInfoFromSatGGVList){
          if (conditionObj.getDericevGUKList() != null) {
            for (GraphUniqueKeyDTO graphUniqueKeyDTOObj : (List<GraphUniqueKeyDTO>) (List) conditionObj.getDericevGUKList()) {
              String vectorName = graphUniqueKeyDTOObj.getVectorName();
              int groupId       = graphUniqueKeyDTOObj.getGroupId();
              String[] arrMetaDataName = ggv.getHirarchicalComponentByGroupId(groupId).split(RuleUtility.vectorSeperator);
              fillMapOfGUKDTOAndTime(mapOfGUKDTOAndTime, arrAlertHistoryQueryData, timeWindow, groupId, graphUniqueKeyDTOObj.getGraphId(), arrMetaDataName, vectorName, ggv, privileges);

            }
            continue;
          } 
          Set<Map.Entry> indicesList = (Set<Map.Entry>) (Set) conditionObj.getIndicesList().entrySet();
          for (Map.Entry indices : indicesList) {
            String[] metaDataName = conditionObj.getMetaData();
            fillMapOfGUKDTOAndTime(mapOfGUKDTOAndTime, arrAlertHistoryQueryData, timeWindow, conditionObj.getGroupId(), conditionObj.getGraphId(), metaDataName, (String) indices.getKey(), ggv, privileges);
          }
        }
        
      }
  }catch(Exception e){
    logger.error("Exception in Update Counter: ", e);
    return;
    }finally{
      DashboardServerStartup.mcAlertEngine.alertDBHistoryObj.closeDBResources();
    }
  }

  public class ObjectForGUKDtoAndTimeWindow{
    
    ArrayList<GraphUniqueKeyDTO> listOfGUKDto = new ArrayList<GraphUniqueKeyDTO>();
    int timeWindow = 0;
   
    public ArrayList<GraphUniqueKeyDTO> getListOfGUKDto() {
      return listOfGUKDto;
    }
    public void setListOfGUKDto(ArrayList<GraphUniqueKeyDTO> listOfGUKDto) {
      this.listOfGUKDto = listOfGUKDto;
    }
    public int getTimeWindow() {
      return timeWindow;
    }
    public void setTimeWindow(int timeWindow) {
      this.timeWindow = timeWindow;
    }
    
    @Override
        public String toString() {
          StringBuilder objAsStr = new StringBuilder();
          objAsStr.append("ObjectForGUKDtoAndTimeWindow [listOfGUKDto=");
          objAsStr.append(listOfGUKDto);
          objAsStr.append(", timeWindow=");
          objAsStr.append(timeWindow);
          objAsStr.append("]");
          return objAsStr.toString();
        }
    
    
  }
 
}
