/*
 * Prepares an extension run for one active alert. The ActiveAlerts fields are copied into a
 * separate Alert object, the policy name is added, and an ActionLoggerDTO is filled from the
 * alert, policy, action and extension name. Both are attached to a new AlertExtensionExecutor,
 * which the caller is expected to run. While copying, the $SERVER_IP and $SERVER_NAME placeholders
 * in the alert message are replaced using the server-to-IP map in TopologyDirectoryWatcher. Any
 * exception while building yields null instead of an executor.
 */
package com.dorrerio.gui.server.Alert;

import com.dorrerio.alert.extension.dto.Alert;

import pac1.Bean.AlertEx.ActionLoggerDTO;
import pac1.Bean.AlertEx.ActiveAlerts;
import pac1.Bean.AlertEx.AlertAction;
import pac1.Bean.AlertEx.AlertPolicy;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

public class AlertExtensionManager
{
  private String className = "AlertExtensionManager";

  /**
   * Returns null instead of throwing, so callers must check the result before starting a thread.
   */
  public AlertExtensionExecutor getAlertExtensionExecutor(ActiveAlerts alertObj, String extName, AlertPolicy policy, AlertAction alertAction)
  {
    try
    {
      if(AlertSetting.alertDebugLevel > 2)
        Log.debugLogAlways(className,  "getAlertExtensionExecutor",  "", "", "extensionName = "+extName);
     
      // Setting Alert obj data to the extension alert object.
      Alert extAlertObj = getAlertObject(alertObj);
      // The policy name is not part of ActiveAlerts, so it is added after the copy; a null policy
      // throws here and ends in the null return.
      extAlertObj.setPolicyName(policy.getPolicyName());

      ActionLoggerDTO actionLoggerDTO = new ActionLoggerDTO();
      // Filled here because the executor only logs the action, built from this alert, policy,
      // action and extension, after a 200 or 201 response.
      actionLoggerDTO.fillActionLoggerDTO(alertObj, policy, alertAction, extName);
 
      // Sending extensionName too for knowing which extension is to call
      AlertExtensionExecutor extExecutor = new AlertExtensionExecutor(extAlertObj,extName);
      extExecutor.setActionLoggerDTO(actionLoggerDTO);
      return extExecutor;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getAlertExtensionExecutor",  "", "", "Exception in getting extExecutor = ", e);
    }
    return null;
  }

  /**
   * Copies field by field into a fresh object, so the extension works on its own Alert rather than
   * the live ActiveAlerts. The message is the only field changed on the way, and the controller
   * info is the only value not taken from the alert.
   */
  public Alert getAlertObject(ActiveAlerts alertObj)
  {
    Alert extAlertObj = new Alert();
    extAlertObj.setAlertID(alertObj.getAlertID());
    extAlertObj.setThreshType(alertObj.getThreshType());
    extAlertObj.setAlertCondition(alertObj.getAlertCondition());
    extAlertObj.setAlertModified(alertObj.isAlertModified());
    extAlertObj.setPreviousSeverity(alertObj.getPreviousSeverity());
    extAlertObj.setPrevAlertValue(alertObj.getPrevAlertValue());
    extAlertObj.setAlertGenValue(alertObj.getAlertGenValue());
    extAlertObj.setRuleId(alertObj.getRuleId());
    extAlertObj.setTestRun(alertObj.getTestRun());
    extAlertObj.setRuleName(alertObj.getRuleName());
    extAlertObj.setRuleDesc(alertObj.getRuleDesc());
    extAlertObj.setRuleType(alertObj.getRuleType());
    extAlertObj.setSeverity(alertObj.getSeverity());
    extAlertObj.setAlertTime(alertObj.getAlertTime());
    String alertMsg = alertObj.getAlertMsg();    
    // If server ip mapping map is not null
    if(TopologyDirectoryWatcher.hmServerIPMapping != null)
    {
      String serverName = alertObj.getServer();
      String serverIP = TopologyDirectoryWatcher.hmServerIPMapping.get(serverName);
      
      // If the server has no mapped IP, its name stands in for the IP in the message and
      // setServerIP is not called. For example, server "app1" missing from the map turns
      // "$SERVER_IP/$SERVER_NAME" into "app1/app1".
      if(serverIP == null)
        serverIP = serverName;
      else
        extAlertObj.setServerIP(serverIP);

      // replaceAll reads both arguments as regex, hence the escaped dollar sign; a '$' or
      // backslash inside serverIP or serverName would also be read as a group reference or escape.
      alertMsg = alertMsg.replaceAll("\\$SERVER_IP", serverIP).replaceAll("\\$SERVER_NAME",serverName);
    }
    extAlertObj.setAlertMsg(alertMsg);    
    extAlertObj.setStartTime(alertObj.getStartTime());
    extAlertObj.setEndTime(alertObj.getEndTime());
    extAlertObj.setGroupName(alertObj.getGroupName());
    extAlertObj.setGraphNames(alertObj.getGraphNames());
    extAlertObj.setVectorName(alertObj.getVectorName());
    extAlertObj.setGraphDataIndex(alertObj.getGraphDataIndex());
    extAlertObj.setBaseLineTR(alertObj.getBaseLineTR());
    extAlertObj.setGraphDataIndexBaseline(alertObj.getGraphDataIndexBaseline());
    extAlertObj.setBaselineName(alertObj.getBaselineName());
    extAlertObj.setBaselineIndex(alertObj.getBaselineIndex());
    extAlertObj.setMajorThreshHold(alertObj.getMajorThreshHold());
    extAlertObj.setMinorThreshHold(alertObj.getMinorThreshHold());
    extAlertObj.setCriticalThreshHold(alertObj.getCriticalThreshHold());
    extAlertObj.setTimeWindow(alertObj.getTimeWindow());
    extAlertObj.setNumSamples(alertObj.getNumSamples());
    extAlertObj.setAlertTimeLong(alertObj.getAlertTimeLong());
    extAlertObj.setCheckAlertStatusTime(alertObj.getCheckAlertStatusTime());
    extAlertObj.setTimeZone(alertObj.getTimeZone());
    extAlertObj.setTopologyName(alertObj.getTopologyName());
    extAlertObj.setMetaData(alertObj.getMetaData());
    extAlertObj.setTier(alertObj.getTier());
    extAlertObj.setServer(alertObj.getServer());
    extAlertObj.setInstance(alertObj.getInstance());
    extAlertObj.setActionFlag(alertObj.getActionFlag());
    extAlertObj.setThresholdValue(alertObj.getThresholdValue());
    extAlertObj.setLoadAvgValue(alertObj.getLoadAvgValue());
    extAlertObj.setLoadTierName(alertObj.getLoadTierName());
    extAlertObj.setLoadGroupId(alertObj.getLoadGroupId());
    extAlertObj.setLoadGraphId(alertObj.getLoadGraphId());
    extAlertObj.setGraphType(alertObj.getGraphType());
    extAlertObj.setAlertType(alertObj.getAlertType());
    extAlertObj.setEventType(alertObj.getEventType());
    extAlertObj.setEventStatus(alertObj.getEventStatus());
    extAlertObj.setEventState(alertObj.getEventState());
    extAlertObj.setAlertMailSubject(alertObj.getAlertMailSubject());
    extAlertObj.setAlertMailMessage(alertObj.getAlertMailMessage());
    extAlertObj.setGroupId(alertObj.getGroupId());
    extAlertObj.setGraphId(alertObj.getGraphId());
    extAlertObj.setDrivedVectors(alertObj.getDrivedVectors());
    // Comes from the controller-wide info rather than from the alert.
    extAlertObj.setIdcName(rptUtilsBean.getControllerSpecificInfo());

    extAlertObj.setSourceProtocol(alertObj.getSourceProtocol());
    extAlertObj.setSourceIP(alertObj.getSourceIP());
    extAlertObj.setSourcePort(alertObj.getSourcePort());
    
    return  extAlertObj;
  }  
}//AlertExtensionManager
