package com.dorrerio.gui.server.webdashboard.main.alert;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.ActiveAlertsDTO;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.ReportData;
import pac1.Bean.TestRunData;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertExInfo;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.RuleUtility;

public class AlertMultiConditionReqHandler
{
  static private final Logger logger = LogManager.getLogger(AlertMultiConditionReqHandler.class);

  /**
   * This class is used to store list of guk dto and timewindow together
   */
  public class ObjectForGUKDtoAndTimeWindow{
    ArrayList<GraphUniqueKeyDTO> listOfGUKDto = new ArrayList<GraphUniqueKeyDTO>();
    
    int timeWindow = 0;

    public ArrayList<GraphUniqueKeyDTO> getListOfGUKDto(){
      return listOfGUKDto;
    }

    public void setListOfGUKDto(ArrayList<GraphUniqueKeyDTO> listOfGUKDto){
      this.listOfGUKDto = listOfGUKDto;
    }

    public int getTimeWindow(){
      return timeWindow;
    }

    public void setTimeWindow(int timeWindow){
      this.timeWindow = timeWindow;
    }

    public String toString(){
      StringBuilder strBuff = new StringBuilder();
      strBuff.append("ObjectForGUKDtoAndTimeWindow [listOfGUKDto=");
      strBuff.append(listOfGUKDto);
      strBuff.append(", timeWindow=");
      strBuff.append(timeWindow);
      strBuff.append("]");
      return strBuff.toString();
    }

  }
  
  /**
   * This method is used to fill the map of GraphUniqueKeyDTO, keyed by testRun_graphId_timeWindow_group and then by time,
   * if the tier of the metric is allowed by the tier map.
   */
  private void fillMapOfGUKDTOAndTime(Map<String, Map<Long, ObjectForGUKDtoAndTimeWindow>> map, String[] tempArr, int timeWindowOrDurtaion, int testRun, int graphId, String[] headerName, String plotMetricKey, GraphNames graphNames, HashMap<String, Integer> tierMap) {

    try{
      String[] arrGroup = plotMetricKey.split(RuleUtility.vectorSeperator);

      int index = 0;
      if (headerName != null) {
        // Only the first header containing "Tier" counts. If none does, position 0 of the metric
        // groups is used.
        for (int i = 0; i < headerName.length; i++) {
          if (headerName[i].contains("Tier")) {
            index = i;
            break;
          }
        }
      }

      boolean allowTier = true;

      // An "All" key in tierMap turns off tier filtering. A metric whose group has no tier
      // position is also allowed. A null tierMap throws, and the throw is logged below.
      if (tierMap.get("All") == null) {
        if (index < arrGroup.length) {
          if (tierMap.get(arrGroup[index]) == null) {
            allowTier = false;
          }
        }
      }

      // The three branches create a new key, add a new time under an existing key, or append to
      // the list already stored for that key and time. The time key is tempArr[3] parsed as a
      // long.
      if (allowTier) {
        // Key is testRun_graphId_(timeWindow + tempArr[0])_tempArr[1]. For example, testRun 1234,
        // graphId 10, window 300, tempArr[0] "60" and tempArr[1] "g1" give "1234_10_360_g1".
        String key = "" + testRun + "_" + graphId + "_" + (timeWindowOrDurtaion + (Integer.parseInt(tempArr[0]))) + "_" + tempArr[1];
        GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(testRun, graphId, plotMetricKey, graphNames);
        
        //checking if key is already present in Map
        if (map.get(key) == null) {
          Map<Long, ObjectForGUKDtoAndTimeWindow> loupTimeMap = new HashMap();
          ArrayList<GraphUniqueKeyDTO> GUKDtoList = new ArrayList<GraphUniqueKeyDTO>();
          GUKDtoList.add(graphUniqueKeyDTO);

          ObjectForGUKDtoAndTimeWindow gukTimeWindowObj = new ObjectForGUKDtoAndTimeWindow();
          gukTimeWindowObj.setListOfGUKDto(GUKDtoList);
          gukTimeWindowObj.setTimeWindow(timeWindowOrDurtaion);

          loupTimeMap.put(Long.parseLong(tempArr[3]), gukTimeWindowObj);
          map.put(key, loupTimeMap);
        } else if (map.get(key).get(Long.parseLong(tempArr[3])) == null) {
          ArrayList<GraphUniqueKeyDTO> GUKDtoList = new ArrayList<GraphUniqueKeyDTO>();
          GUKDtoList.add(graphUniqueKeyDTO);

          ObjectForGUKDtoAndTimeWindow gukTimeWindowObj = new ObjectForGUKDtoAndTimeWindow();
          gukTimeWindowObj.setListOfGUKDto(GUKDtoList);
          gukTimeWindowObj.setTimeWindow(timeWindowOrDurtaion);

          map.get(key).put(Long.parseLong(tempArr[3]), gukTimeWindowObj);
        } else {
          map.get(key).get(Long.parseLong(tempArr[3])).getListOfGUKDto().add(graphUniqueKeyDTO);
        }
      }
    }catch(Exception exp){
      logger.error("Exception: {}", exp);
    }
  }


  /**
   * This method is used to get query based on favouriteLink is selected.
   * @param favouriteLink
   * @return query String
   */
  private static String getQueryForFavLink(String favouriteLink){
    // A non-numeric value throws NumberFormatException to the caller, because this method catches
    // nothing.
    int favouriteLinkNum = Integer.parseInt(favouriteLink);
    logger.debug("queryParam num : {}",favouriteLinkNum);
    int bitNum = 0;
    StringBuilder query = new StringBuilder();
    // each set bit of the number selects one condition; selected conditions are joined with OR
    while(favouriteLinkNum>0){
      StringBuilder temp = new StringBuilder();
      if(favouriteLinkNum%2 == 1){
        switch (bitNum) {
          case 0:
            temp.append("( status = 1 AND severity =1)");
            break;

          case 1:
            temp.append("( status = 1 AND severity =2)");
            break;

          case 2:
            temp.append("( status = 1 AND severity =3)");
            break;

          case 3:
            temp.append("( status = 3 AND severity =0 AND prevseverity =1)");
            break;

          case 4:
            temp.append("( status = 3 AND severity =0 AND prevseverity =2)");
            break;

          case 5:
            temp.append("( status = 3 AND severity =0 AND prevseverity =3)");
            break;

          case 6:
            temp.append("( status = 6)") ;
            break;

          case 7:
            temp.append("( status = 2)");
            break;
          case 8:
            temp.append("( prevseverity =1 AND severity = 2 )");
            break;

          case 9:
            temp.append("( prevseverity =1 AND severity = 3 )");
            break;

          case 10:
            temp.append("( prevseverity =2 AND severity = 3 )");
            break;

          case 11:
            temp.append("( prevseverity =3 AND severity = 2 )");
            break;

          case 12:
            temp.append("( prevseverity =3 AND severity = 1 )");
            break;

          case 13:
            temp.append("( prevseverity =2 AND severity = 1 )");
            break;

          default:
            break;
        }
      }
      favouriteLinkNum = (favouriteLinkNum/2);
      bitNum ++;
      if(temp.length()>0){
        if(query.length()<1){
          query.append(temp.toString());
        }else{
          query.append("OR"+temp.toString());
        }
      }
    }
    return query.toString();
  }


  /**
   * This method is used to get GraphNames obj either from the test run data or, if that is not available, from the report data
   * @param testRun
   * @return GraphNames
   */
  private GraphNames getGraphNameObject(int testRun){
    TestRunData testRunData  =  DashboardServerStartup.nsListener.getTestRunData(testRun, "mcAlertEngine");
    GraphNames graphNames;
    if(testRunData!=null){
      graphNames = testRunData.graphNames;
    }else{
      ReportData reportData = new ReportData(testRun);
      graphNames = reportData.createGraphNamesObj();
    }
    return graphNames;
  }


  // Builds the value tip (tree data and column headers) of an alert
  public HashMap<String ,ArrayList<Object>> getAlertValueTip(int testRun, int isMultiCondition, long alertID, ActiveAlertsDTO activeAlertDTO, boolean  isForSecondTab) {

    logger.debug("requestType:{}, trNumber:{}, alertId:{}, {}, isForDerivedIndices:{}",isMultiCondition, testRun, alertID, activeAlertDTO, isForSecondTab);
    try{
      LinkedHashMap<String ,ArrayList<Object>> root = new LinkedHashMap<String, ArrayList<Object>>();


      ArrayList<Object> dataTipObjs =new ArrayList<>();
      boolean isLoadIndexBasedBaseline = false;
      boolean isSuspectedLoadIncrease = false;
      boolean conditionHasThreshold = false;
      boolean alertFound = false;
      //alert is searched in the active alerts of the alert engine

      if(isMultiCondition == 1){

        AlertExInfo alertExInfo = DashboardServerStartup.mcAlertEngine.getAlertExInfo();

        AlertExInfo copyAlertExInfo = alertExInfo.copyAlertExInfo(true);

        ArrayList<ActiveAlerts> activeCapacityAlerts = copyAlertExInfo.getActiveCapacityAlerts();

        //finding out the alert in the capacity alerts

        for(ActiveAlerts activeAlerts : activeCapacityAlerts){
          if(activeAlerts.getAlertID() == alertID){
            alertFound = true;
            // The second tab shows only derived indices, so the condition flags stay false and
            // only the name and threshold columns can appear.
            if(isForSecondTab){
              getDerivedIndices(testRun, activeAlerts.getDerivedExpression(), activeAlerts.getVectorName(), dataTipObjs);
              break;
            }
            ArrayList<ConditionDTO> conditionList = activeAlerts.getConditionList();
            for(ConditionDTO condition : conditionList){
              if(condition.getBaselineName().equals("Load Index Based Baseline"))
                isLoadIndexBasedBaseline = true;
              // Operators 0 to 5, or percentage-of-applied for capacity, add the Baseline Value
              // column. A condition type of 2 adds the threshold column.
              if((condition.getOperator() == 5) || (condition.getOperator() == 3) || (condition.getOperator() == 4) || (condition.getOperator() == 2) || (condition.getOperator() == 0) || (condition.getOperator() == 1) || RuleUtility.isPercentageOfAppliedForCapacity(condition.getOperator(), condition.getConditionType())){
                isSuspectedLoadIncrease = true;
              }
              if(condition.getConditionType() == 2){
                conditionHasThreshold = true;
              }

            }
            updateAlertValupTipInfo(conditionList, dataTipObjs);
            break;
          }
        }

        if(!alertFound){

          ArrayList<ActiveAlerts> activeBehaviouralAlerts = copyAlertExInfo.getActiveBehaviouralAlerts();

          //finding out the alert in the behavioural alerts
          outer:
          for(ActiveAlerts activeAlerts : activeBehaviouralAlerts){
            if(activeAlerts.getAlertID() == alertID){
              if(isForSecondTab){
                getDerivedIndices(testRun, activeAlerts.getDerivedExpression(), activeAlerts.getVectorName(), dataTipObjs);
                break outer;
              }
              ArrayList<ConditionDTO> conditionList = activeAlerts.getConditionList();
              for(ConditionDTO condition : conditionList){
                if(condition.getBaselineName().equals("Load Index Based Baseline"))
                  isLoadIndexBasedBaseline = true;
                if((condition.getOperator() == 5) || (condition.getOperator() == 3) || (condition.getOperator() == 4) || (condition.getOperator() == 2) || (condition.getOperator() == 0) || (condition.getOperator() == 1) || RuleUtility.isPercentageOfAppliedForCapacity(condition.getOperator(), condition.getConditionType())){
                  isSuspectedLoadIncrease = true;
                }
                if(condition.getConditionType() == 2){
                  conditionHasThreshold = true;
                }
              }
              updateAlertValupTipInfo(conditionList, dataTipObjs);
              break;
            }
          }
        }
      }else if(isMultiCondition == 2){

        try{

          String[] alertBaselineNames = activeAlertDTO.getBaselineName().split("%59");
          String[] alertConditionNames;
          String alertConditionExpression = activeAlertDTO.getConditionExpression();
          // If the expression contains "AND" anywhere, it is split on " AND "; otherwise it is
          // split on " OR ".
          if(alertConditionExpression.contains("AND")){
            alertConditionNames = alertConditionExpression.split(" AND ");
          }else{
            alertConditionNames = alertConditionExpression.split(" OR ");
          }

          String mcGroupGGV =  activeAlertDTO.getMcSatisfiedGGV();
          logger.debug("requestType: {}, trNumber:{}, alertId:{}, activeAlertDTO:{}, isForDerivedIndices:{}, mcSatisfiedGGV:{}", isMultiCondition, testRun, alertID, activeAlertDTO,  isForSecondTab, mcGroupGGV);

          if(mcGroupGGV == null || mcGroupGGV.equals("") || mcGroupGGV.equals("NA")){
            //no satisfied GGV, nothing to show
          }else{
            // The "\\@@" pattern matches the literal "@@", which separates condition groups.
            String[] conditionGGVs = mcGroupGGV.split("\\@@");
            int conditionNumner = 0;
            for(String cGGV : conditionGGVs){

              // Each baseline name entry is expected as "prefix:name", and entries line up by
              // position with the GGV groups and condition names. A group that is null or empty is
              // skipped before conditionNumner is advanced.
              boolean isLoadIndexCondition = alertBaselineNames[conditionNumner].split(":")[1].equals("Load Index Based Baseline");

              if(isLoadIndexCondition){
                isLoadIndexBasedBaseline = true;
              }

              if(cGGV == null || cGGV.length() == 0 ){
                continue;
              }
              LinkedHashMap<String, Object> conditionNode = new LinkedHashMap<String, Object>();
              String[] arrIndOrType  = cGGV.split("\\:");
              if(arrIndOrType.length > 2){
                String[] indicesArray = null;

                // The indices sit in field 4 when the group has more than four ':' fields, and in
                // field 2 otherwise. Inside that field they are separated by "%59".
                if (arrIndOrType.length > 4) {
                  indicesArray = arrIndOrType[4].split("\\%59");
                } else {
                  indicesArray = arrIndOrType[2].split("\\%59");
                }

                for(String indexValue : indicesArray){
                  if("Indices_Not_Available".equals(indexValue))
                    continue;
                  ArrayList<LinkedHashMap<String, Object>> children = null;
                  String threshInfo=null;
                  boolean indexHasThreshold = false;
                  if(conditionNode.get("children") == null){
                    children = new ArrayList<LinkedHashMap<String, Object>>();
                    conditionNode.put("children", children);
                  }else{
                    children = (ArrayList<LinkedHashMap<String, Object>>)conditionNode.get("children");
                  }

                  // A "$TAT_" index is shown with the text after the prefix as its name and
                  // "Always True" as its value, without baseline columns.
                  if(indexValue.startsWith("$TAT_")){
                    LinkedHashMap<String, String> indexNode = null;
                    if(conditionNode.get("data") == null){
                      indexNode = new LinkedHashMap<String, String>();
                      indexNode.put("name", alertConditionNames[conditionNumner]);
                      conditionNode.put("data", indexNode);
                    }else{
                      indexNode = (LinkedHashMap<String, String>)conditionNode.get("data");
                    }


                    LinkedHashMap<String, Object> child = new LinkedHashMap<String, Object>();
                    LinkedHashMap<String, String> childData = new LinkedHashMap<String, String>();
                    childData.put("name", indexValue.split("\\$TAT_")[1]);
                    childData.put("cv", "Always True");

                    child.put("data", childData);

                    // Only the first child in each list is marked expanded.
                    if(children.size() == 0)
                      child.put("expanded", true);
                    children.add(child);

                  }else {

                    if(indexValue.split("\\!@!").length > 1)
                      threshInfo=indexValue.split("\\!@!")[1];
                    if(threshInfo !=null && threshInfo.length()>0){
                      conditionHasThreshold = true;
                      indexHasThreshold = true;
                    }

                    // Index entry layout is "fields!@!thresholds". The fields are split on "@!@"
                    // and need at least five parts, with field 4 parsed as a byte. A shorter or
                    // non-numeric entry throws and ends type-2 parsing, but rows added before that
                    // are still returned.
                    String[] indexInfoArr = indexValue.split("\\!@!")[0].split("\\@!@"); //0 is index name 1 is alert value 2 is baseline value 3 is load metric value 4 is NaN cause

                    String indexName = indexInfoArr[0];
                    double indexAlertValue  = Double.parseDouble(indexInfoArr[1]);

                    LinkedHashMap<String, String> indexNode = null;

                    if(conditionNode.get("data") == null){
                      indexNode = new LinkedHashMap<String, String>();
                      indexNode.put("name", alertConditionNames[conditionNumner]);
                      conditionNode.put("data", indexNode);
                    }
                    else{
                      indexNode = (LinkedHashMap<String, String>)conditionNode.get("data");
                    }

                    LinkedHashMap<String, Object> child = new LinkedHashMap<String, Object>();
                    LinkedHashMap<String, Object> childData = new LinkedHashMap<String, Object>();

                    childData.put("name", indexName);
                    childData.put("cv", AlertUtility.skipZeroDecimal(indexAlertValue)); //alertValue
                    // NaN cause 0 means the baseline and load values are real. Any other cause is
                    // handled by updateBaselineDataForNanData.
                    if(Byte.parseByte(indexInfoArr[4]) == 0 ){

                      if(!(indexInfoArr[2].equals("NA"))){
                        childData.put("pv", indexInfoArr[2]);
                      }else
                        childData.put("pv", "NA");

                      // The load metric value is shown only for indices without thresholds, on
                      // load-index-based conditions.
                      if(!indexHasThreshold && isLoadIndexCondition ){
                        childData.put("liv", indexInfoArr[3]);
                      }
                    }else{
                      updateBaselineDataForNanData(childData,  Byte.parseByte(indexInfoArr[4]), isLoadIndexCondition, false);
                    }


                    // Threshold rows are left out when the NaN cause is 1, 5 or 7.
                    if(Byte.parseByte(indexInfoArr[4]) !=1 && Byte.parseByte(indexInfoArr[4]) !=7 && Byte.parseByte(indexInfoArr[4]) !=5 )
                    {

                      if(threshInfo !=null && threshInfo.length()>0)
                      {
                        ArrayList<LinkedHashMap<String, Object>> thresholdChildren = null;
                        if(child.get("children") == null){
                          thresholdChildren = new ArrayList<LinkedHashMap<String, Object>>();
                          child.put("children", thresholdChildren);
                        }else{
                          thresholdChildren = (ArrayList<LinkedHashMap<String, Object>>)child.get("children");

                        }

                        // Threshold indices are separated by "%69" and use the same "@!@" field
                        // layout as the index itself.
                        for(String threshIndexVal : threshInfo.split("\\%69")){

                          LinkedHashMap<String, Object> threshChild = new LinkedHashMap<String, Object>();
                          LinkedHashMap<String, Object> threshChildData = new LinkedHashMap<String, Object>();


                          String[] thresholdIndexInfoArr = threshIndexVal.split("\\@!@");  //  all Values
                          threshChildData.put("treshindname", thresholdIndexInfoArr[0]);

                          if(Byte.parseByte(thresholdIndexInfoArr[4]) == 0 ){
                            if(!thresholdIndexInfoArr[2].equals("NA")){
                              threshChildData.put("pv", thresholdIndexInfoArr[2]);

                            }else{
                              threshChildData.put("pv", "NA");

                            }
                            if(!thresholdIndexInfoArr[3].equals("NA") && isLoadIndexCondition){
                              threshChildData.put("liv", thresholdIndexInfoArr[3]);
                            }

                          }else{
                            updateBaselineDataForNanData(threshChildData, Byte.parseByte(thresholdIndexInfoArr[4]), isLoadIndexCondition, true);
                          }

                          threshChild.put("data", threshChildData);
                          if(thresholdChildren.size() == 0)
                            threshChild.put("expanded", true);
                          thresholdChildren.add(threshChild);

                        }
                      }
                    }

                    child.put("data", childData);

                    if(children.size() == 0)
                      child.put("expanded", true);
                    children.add(child);
                    // Any non-TAT index turns on the Baseline Value column.
                    isSuspectedLoadIncrease = true;
                  }
                }
                conditionNode.put("expanded", true);
                dataTipObjs.add(conditionNode);
              }
              conditionNumner++;
            }
          }

        }catch(Exception exception){
          logger.error("Error in getting alert in history file:", exception);
        }finally{
          // History DB resources are closed after every type-2 request, even when parsing fails.
          DashboardServerStartup.mcAlertEngine.alertDBHistoryObj.closeDBResources();
        }
      }

      // If no rows were built, an empty map is returned with no header. On an exception, null is
      // returned instead.
      if(dataTipObjs.size() > 0){
        root.put("data" , dataTipObjs);

        ArrayList<Object> headerArr = new ArrayList<Object>();
        LinkedHashMap indexNameMap = new LinkedHashMap();
        indexNameMap.put("field","name");
        indexNameMap.put("header","Indices Name");
        headerArr.add(indexNameMap);
        if(conditionHasThreshold){
          LinkedHashMap thresholdColumnNameMap = new LinkedHashMap();
          thresholdColumnNameMap.put("field","treshindname");
          thresholdColumnNameMap.put("header", "Threshold Indices Name");
          headerArr.add(thresholdColumnNameMap);
        }
        // The value, baseline and load columns are added only for the first tab.
        if(!isForSecondTab){
          LinkedHashMap cvMap = new LinkedHashMap();
          cvMap.put("field","cv");
          cvMap.put("header","Alert Value");
          headerArr.add(cvMap);
          if(isSuspectedLoadIncrease){
            LinkedHashMap pvMap = new LinkedHashMap();
            pvMap.put("field","pv");
            pvMap.put("header","Baseline Value");
            headerArr.add(pvMap);
          }
          if(isLoadIndexBasedBaseline){
            LinkedHashMap lovcMap = new LinkedHashMap();
            lovcMap.put("field","liv");
            lovcMap.put("header","Load Metric Value");
            headerArr.add(lovcMap);
          }
        }
        root.put("header" , headerArr);
      }

      return root;
    }catch(Exception e){
      logger.error("Exception:", e);
      return null;
    }
  }


}
