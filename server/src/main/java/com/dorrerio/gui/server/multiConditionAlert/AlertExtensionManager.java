/*
 * Builds the objects that carry a multi-condition alert to an extension. getAlertExtensionExecutor
 * converts an ActiveAlerts into the extension-side MultiConditionAlert through getAlertObject,
 * adds the policy name, fills an ActionLoggerDTO from the first action type and returns an
 * AlertExtensionExecutor ready to run. getAlertObject copies the alert's plain fields, expands
 * placeholders in the alert message and deep-copies each condition into extension DTOs, keeping
 * only satisfied per-vector data. Both methods read shared static state such as
 * TopologyDirectoryWatcher.hmServerIPMapping and keep no state of their own.
 */
package com.dorrerio.gui.server.multiConditionAlert;

import com.dorrerio.alert.extension.dto.ConditionCommonVectorData;
import com.dorrerio.alert.extension.dto.ConditionDTO;
import com.dorrerio.alert.extension.dto.MultiConditionAlert;
import com.dorrerio.gui.server.Alert.TopologyDirectoryWatcher;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AlertEx.ActionLoggerDTO;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertAction;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.ConditionPerVectorData;
import pac1.Bean.multiConditionAlert.ConditonCommonVectorData;
import pac1.Bean.multiConditionAlert.PolicyDTO;
import pac1.Bean.multiConditionAlert.RuleUtility;
import pac1.Bean.multiConditionAlert.ThresholdConditionDTO;
import pac1.Bean.rptUtilsBean;

/*
 * This class is used to manage the different things regarding 
 * to  extension alertObject.
 */

public class AlertExtensionManager
{

  private static final Logger logger = LogManager.getLogger(AlertExtensionManager.class);

  public AlertExtensionManager()
  {
  }

  /*
   * This function is used for getting extAlertExecutor
   */
  public AlertExtensionExecutor getAlertExtensionExecutor(ActiveAlerts alertObj,String extName,PolicyDTO policyDTO,AlertAction alertAction)
  {
    // Any exception, such as an empty action type list at get(0), is logged and ends in a null
    // return, so callers must check for null before running the executor.
    try
    {
      logger.trace("extensionName : {}",extName);
      MultiConditionAlert extAlertObj = getAlertObject(alertObj,alertAction.getIndices_id(),extName);
      // getAlertObject has no access to the policy, so the policy name is added here.
      extAlertObj.setPolicyName(policyDTO.getName());

      //add alert action logging
      ActionLoggerDTO actionDTO = new ActionLoggerDTO();
      // Only the first action type in the list goes into the action log entry.
      actionDTO.fillActionLoggerDTOMultiCondition(alertObj,policyDTO,alertAction.getActionTypeList().get(0),alertObj.getVectorName());
      
      AlertExtensionExecutor alertExtensionExecutor = new AlertExtensionExecutor(extAlertObj,extName);
      // The executor reads this DTO when it logs a successful send, so it is attached before the
      // executor is returned.
      alertExtensionExecutor.setActionLoggerDTO(actionDTO);
      return alertExtensionExecutor;
    }
    catch(Exception e)
    {
      logger.error("Exception in getting extExecutor : ",e);
    }
    return null;
  }

  /*
   * This function is used to get multiConditionAlertObject from the ActiveAlertObject
   */
  public MultiConditionAlert getAlertObject(ActiveAlerts alertObj,String indices_Id,String extensionName)
  {

    String testNameId = indices_Id;
    MultiConditionAlert alert = new MultiConditionAlert();

    alert.setAlertID(alertObj.getAlertID());
    alert.setThreshType(alertObj.getThreshType());
    alert.setAlertModified(alertObj.isAlertModified());
    alert.setPreviousSeverity(alertObj.getPreviousSeverity());
    alert.setPrevAlertValue(alertObj.getPrevAlertValue());
    alert.setAlertGenValueStr(alertObj.getAlertGenValueStr());
    alert.setAlertGenValue(alertObj.getAlertGenValue());
    alert.setRuleId(alertObj.getRuleId());
    alert.setTestRun(alertObj.getTestRun());
    alert.setRuleName(alertObj.getRuleName());
    alert.setLevel(alertObj.getLevel());
    alert.setSpecialCase(alertObj.getSpecialCase());
    alert.setRuleDesc(alertObj.getRuleDesc());
    alert.setRecommendation(alertObj.getRecommendation());
    alert.setSeverity(alertObj.getSeverity());
    alert.setAlertTime(alertObj.getAlertTime());
    alert.setRuleCategory(alertObj.getRuleCategory());

    //Translate $SERVER_IP and $SERVER_NAME in alertMsg
    String alertMsgStr = alertObj.getAlertMsg();
    // Without a server-to-IP map, $SERVER_IP and $SERVER_NAME stay in the message unchanged.
    if(TopologyDirectoryWatcher.hmServerIPMapping != null)
    {
      String serverName = alertObj.getServer();
      String serverIP = TopologyDirectoryWatcher.hmServerIPMapping.get(serverName);
      // When the server has no mapped IP, the server name is put in place of $SERVER_IP and
      // serverIP on the alert is left unset.
      if(serverIP == null)
        serverIP = serverName;
      else
        alert.setServerIP(serverIP);

      alertMsgStr = alertMsgStr.replaceAll("\\$SERVER_IP", serverIP).replaceAll("\\$SERVER_NAME", serverName);
    }

    // A derived expression longer than one character selects the derived branch; otherwise the
    // vector name fills the index placeholders.
    if((alertObj.getDerivedExpression() != null) && (alertObj.getDerivedExpression().length() > 1))
    {
      // $INDICES_ID is replaced before $INDICES because the pattern for $INDICES also matches the
      // start of $INDICES_ID and would leave a stray "_ID" behind.
      String afterReplaceServer = alertMsgStr.replaceAll("\\$INDICES_ID", AlertUtility.getSubStringByPattern(alertObj.getDerivedExpression(), testNameId));
      // The substring drops the first nine characters, the length of "$DERIVED_", so
      // "$DERIVED_cpu" becomes "cpu".
      String alertMsg = afterReplaceServer.replaceAll("\\$INDICES", alertObj.getDerivedExpression().substring("$DERIVED_".length()));
      alertMsgStr = alertMsg;
    }
    else
    {
      // quoteReplacement makes any $ or backslash in the vector name appear literally instead of
      // being read as a group reference.
      String afterReplaceServer = alertMsgStr.replaceAll("\\$INDICES_ID", Matcher.quoteReplacement(AlertUtility.getSubStringByPattern(alertObj.getVectorName(), testNameId)));
      String alertMsg = afterReplaceServer.replaceAll("\\$INDICES", Matcher.quoteReplacement(alertObj.getVectorName()));
      alertMsgStr = alertMsg;
    }

    alertMsgStr = alertMsgStr.replaceAll("\\$SEVERITY", AlertUtility.getAlertSeverity(alertObj.getSeverity()));
    // The rule description is compared case-insensitively, so "NF", "nf" or "Nf" all set the
    // product name to "NF".
    if((alertObj.getRuleDesc() != null) && (alertObj.getRuleDesc().toLowerCase().equals("nf")))
      alertMsgStr = alertMsgStr.replaceAll("\\$PRODUCT_NAME", "NF"); //replace $PRODUCT_NAME with productName
    else
      alertMsgStr = alertMsgStr.replaceAll("\\$PRODUCT_NAME", RuleUtility.getProductName()); //replace $PRODUCT_NAME with productName
    // Rule category 1 always reads "Prediction", whatever the alert type.
    if(alertObj.getRuleCategory() == 1)
    {
      alertMsgStr = alertMsgStr.replaceAll("\\$ALERT_TYPE", "Prediction"); //replace alertType
    }
    else
    {
      // Alert type 0 gives " Capacity ", 1 gives " Behavior " and any other value gives " All ",
      // each with surrounding spaces.
      alertMsgStr = alertMsgStr.replaceAll("\\$ALERT_TYPE", alertObj.getAlertType() == 0 ? " Capacity " : (alertObj.getAlertType() == 1 ? " Behavior " : " " +  "All " )); //replace alertType
    }
    alert.setAlertMsg(alertMsgStr);

    alert.setStartTime(alertObj.getStartTime());
    alert.setEndTime(alertObj.getEndTime());
    alert.setVectorName(alertObj.getVectorName());
    alert.setMajorThreshHold(alertObj.getMajorThreshHold());
    alert.setMinorThreshHold(alertObj.getMinorThreshHold());
    alert.setCriticalThreshHold(alertObj.getCriticalThreshHold());
    alert.setTimeWindow(alertObj.getTimeWindow());
    alert.setNumSamples(alertObj.getNumSamples());
    alert.setAlertTimeLong(alertObj.getAlertTimeLong());
    alert.setCheckAlertStatusTime(alertObj.getCheckAlertStatusTime());
    alert.setTimeZone(alertObj.getTimeZone());
    alert.setTopologyName(alertObj.getTopologyName());
    alert.setTier(alertObj.getTier());
    alert.setServer(alertObj.getServer());
    alert.setInstance(alertObj.getInstance());
    alert.setActionFlag(alertObj.getActionFlag());
    alert.setThresholdValue(alertObj.getThresholdValue());
    alert.setAlertType(alertObj.getAlertType());
    alert.setEventType(alertObj.getEventType());
    alert.setEventStatus(alertObj.getEventStatus());
    alert.setEventState(alertObj.getEventState());

    // The IDC name comes from the controller, not from the source alert.
    alert.setIdcName(rptUtilsBean.getControllerSpecificInfo());

    alert.setSourceProtocol(alertObj.getSourceProtocol());
    alert.setSourceIP(alertObj.getSourceIP());
    alert.setSourcePort(alertObj.getSourcePort());

    alert.setRuleExpression(alertObj.getRuleExpression()); //setting RuleExpresison
    alert.setSeverityLevel(alertObj.getSeverityLevel());

    alert.setDerivedExpression(alertObj.getDerivedExpression());

    //handle logic for list
    ArrayList<ConditionDTO> conditionDTOList = new ArrayList<>();
    ConditionDTO condDTO = null;
    com.dorrerio.alert.extension.dto.MetricInformation metricDTO = null;
    com.dorrerio.alert.extension.dto.ConditionPerVectorData conditionPerVector = null;
    com.dorrerio.alert.extension.dto.ConditionThresholdPerVectorData thresholdvector = null;
    com.dorrerio.alert.extension.dto.ConditionCommonVectorData conditionCommon = null;
    com.dorrerio.alert.extension.dto.ThresholdConditionDTO thresholdDTO = null;

    ThresholdConditionDTO thresholdConditionDTO= null;

    // A null condition list still leaves the alert with an empty, non-null list.
    if(alertObj.getConditionList() != null)
    {
      for(int i = 0; i<alertObj.getConditionList().size(); i++)
      {
        // Fresh DTOs are created on each pass, so no two conditions share nested objects even
        // though the variables live outside the loop.
        condDTO = new ConditionDTO();
        pac1.Bean.multiConditionAlert.ConditionDTO dto = alertObj.getConditionList().get(i);
        condDTO.setName(dto.getName());
        condDTO.setConditionId(dto.getConditionId());

        metricDTO = new com.dorrerio.alert.extension.dto.MetricInformation();
        // Group and graph info each get their own MetricInformation copy rather than reusing the
        // source objects.
        metricDTO.setId(dto.getGroupInfo().getId());
        metricDTO.setName(dto.getGroupInfo().getName());
        condDTO.setGroupInfo(metricDTO);

        metricDTO = new com.dorrerio.alert.extension.dto.MetricInformation();
        metricDTO.setId(dto.getGraphInfo().getId());
        metricDTO.setName(dto.getGraphInfo().getName());
        condDTO.setGraphInfo(metricDTO);

        condDTO.setGraphType(dto.getGraphType());
        condDTO.setDerivedExpression(dto.getDerivedExpression());
        condDTO.setDataType(dto.getDataType());
        condDTO.setOperator(dto.getOperator());
        condDTO.setBaselineName(dto.getBaselineName());
        condDTO.setThreshold(dto.getThreshold());
        condDTO.setConditionType(dto.getConditionType());
        condDTO.setMinDiff(dto.isMinDiff());
        condDTO.setMinDiffValue(dto.getMinDiffValue());
        condDTO.setTreatedAsTrueForNaN(dto.isTreatedAsTrueForNaN());

        condDTO.setVectorMode(dto.getVectorMode());
        condDTO.setVectorName(dto.getVectorName());
        condDTO.setMetaData(dto.getMetaData());

        thresholdConditionDTO = dto.getThresholdConditionDTO();

        // Only condition type 2 carries a threshold condition; for other types none is set on the
        // converted condition.
        if(dto.getConditionType() == 2)
        {
          thresholdDTO  = new com.dorrerio.alert.extension.dto.ThresholdConditionDTO();
          thresholdDTO.setGraphType(thresholdConditionDTO.getGraphType());

          metricDTO = new com.dorrerio.alert.extension.dto.MetricInformation();
          metricDTO.setId(thresholdConditionDTO.getGroupInfo().getId());
          metricDTO.setName(thresholdConditionDTO.getGroupInfo().getName());
          thresholdDTO.setGroupInfo(metricDTO);

          metricDTO = new com.dorrerio.alert.extension.dto.MetricInformation();
          metricDTO.setId(thresholdConditionDTO.getGraphInfo().getId());
          metricDTO.setName(thresholdConditionDTO.getGraphInfo().getName());
          thresholdDTO.setGraphInfo(metricDTO);

          thresholdDTO.setVectorName(thresholdConditionDTO.getVectorName());
          thresholdDTO.setDerivedExpression(thresholdConditionDTO.getDerivedExpression());

          condDTO.setThresholdConditionDTO(thresholdDTO);
        }

        //Convert the per-vector condition data into the extension condition map
        TreeMap<String, ConditionCommonVectorData> map = condDTO.getConditionCommonVectorMap();

        for(Map.Entry<String, ConditonCommonVectorData> entry : dto.getConditionCommonVectorMap().entrySet())
        {
          conditionCommon = new com.dorrerio.alert.extension.dto.ConditionCommonVectorData();
          conditionCommon.setBaselineValue(entry.getValue().getBaselineValue());
          conditionCommon.setCurrentValue(entry.getValue().getCurrentValue());
          conditionCommon.setPrevValue(entry.getValue().getPrevValue());
          conditionCommon.setSatisfied(entry.getValue().isSatisfied());
          // totalVector is copied as is, so it can exceed the size of the filtered per-vector map
          // built below.
          conditionCommon.setTotalVector(entry.getValue().getTotalVector());

          for(Map.Entry<String, ConditionPerVectorData> per :entry.getValue().getPerVectorMap().entrySet())
          {
            //handle satisfied vector
            if(per.getValue().isSatisfied())
            {
              conditionPerVector = new com.dorrerio.alert.extension.dto.ConditionPerVectorData();
              conditionPerVector.setCurrentValue(per.getValue().getCurrentValue());
              conditionPerVector.setSatisfied(per.getValue().isSatisfied());
              conditionPerVector.setLoadValue(per.getValue().getLoadValue());

              // Each satisfied vector's threshold data is copied under the same keys as in the
              // source map.
              for(Map.Entry<String, pac1.Bean.multiConditionAlert.ConditionThresholdPerVectorData> thresh :per.getValue().getThresholdPerVectorMap().entrySet())
              {
                thresholdvector = new com.dorrerio.alert.extension.dto.ConditionThresholdPerVectorData();
                thresholdvector.setCurrentValue(thresh.getValue().getCurrentValue());
                thresholdvector.setLoadValue(thresh.getValue().getLoadValue());

                conditionPerVector.getThresholdPerVectorMap().put(thresh.getKey(), thresholdvector);
              }

              conditionCommon.getPerVectorMap().put(per.getKey(), conditionPerVector);
            }
          }

          if(map == null)
          {
            map = new TreeMap<String, ConditionCommonVectorData>();
          }
          // Entries keep their source keys, and the TreeMap orders them by key.
          map.put(entry.getKey(), conditionCommon);
        }

        // The map is written back so that a map created above, not just one returned by the
        // getter, reaches the condition.
        condDTO.setConditionCommonVectorMap(map);

        conditionDTOList.add(condDTO);
      }
    }

    alert.setConditionList(conditionDTOList);
    // The extension name goes into the payload so the extension receives the name it was chosen
    // by.
    alert.setExtensionName(extensionName);

    return alert;
  }
}
