/*
 * Sends one multi-condition alert to a named extension on its own thread. run renames the thread,
 * then sendAlertToExtension looks up the extension's class name in
 * TopologyDirectoryWatcher.extPropertyList, creates an instance by reflection and passes it the
 * alert. Each response entry with code 200, 201 or 202 is recorded through AlertActionLogger using
 * the ActionLoggerDTO, which must be set with setActionLoggerDTO before run. Any exception is
 * caught and logged, so the thread ends normally.
 */
package com.dorrerio.gui.server.multiConditionAlert;

import com.dorrerio.alert.extension.dto.CavExtensionResponse;
import com.dorrerio.alert.extension.dto.MultiConditionAlert;
import com.dorrerio.alert.extension.interfaces.AlertExtensionInterface;
import com.dorrerio.gui.server.Alert.TopologyDirectoryWatcher;

import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AlertEx.ActionLoggerDTO;
import pac1.Bean.AlertEx.AlertActionLogger;
import pac1.Bean.AlertEx.ExtensionProperty;

/* This class is used for sending Alert to the Extension coming in
 * multi-Condition alert type.
 */
public class AlertExtensionExecutor implements Runnable{

  private static final Logger logger = LogManager.getLogger(AlertExtensionExecutor.class);

  private String extensionName = null;
  private MultiConditionAlert extAlertObj = null;
  private ActionLoggerDTO actionLoggerDTO;

  public AlertExtensionExecutor(MultiConditionAlert extAlertObj,String extensionName)
  {
    this.extensionName = extensionName;
    this.extAlertObj = extAlertObj;
  }

  @Override
  public void run()
  {
    // The thread name carries the extension name and alert ID, so log lines written during this
    // run identify both.
    Thread.currentThread().setName("AlertExtensionExecutor: "+extensionName + "-" + extAlertObj.getAlertID());
    sendAlertToExtension();
    logger.debug("Alert extension execution is completed now");
  }

  /*This function is used to pass multiConditionAlertObject to the Extension 
   * Extension having logic to pass Alert multi-condition object to the method.
   */

  private void sendAlertToExtension()
  {
    try
    {
      String classPath = loadClassPath(); 
      logger.trace("Got classPath : {}, Going to execute the extension. extAlertObj : {}", classPath, extAlertObj.toString());

      // A null class path means no entry in extPropertyList matched extensionName, so nothing is
      // loaded or sent.
      if(classPath == null)
      {
        logger.error("Extension class path is coming null.So unable to execute extension.");
        return;
      }

      // The class must be on the classpath and have a public no-argument constructor, because
      // newInstance calls that constructor.
      Class clz = Class.forName(classPath);
      AlertExtensionInterface alertExtensionInterface = (AlertExtensionInterface)clz.newInstance();

      // The cast needs the extension to return an ArrayList; any other List type throws
      // ClassCastException, which the catch below logs.
      ArrayList<CavExtensionResponse> alertExtResponse = (ArrayList<CavExtensionResponse>)alertExtensionInterface.processMultiCondition(extAlertObj);
      if(alertExtResponse == null)
      {
        logger.error("Response is comming null from server after sending the alert.");
        AlertActionLogger.logAlertAction(actionLoggerDTO, "Alert sent to " + extensionName + " ");
        return;
      }
      logger.debug("Alert extension execution response is {}", alertExtResponse);
      for(CavExtensionResponse alertExtensionResponseObj : alertExtResponse)
      {
        // Each entry with code 200, 201 or 202 writes its own action log line, so two successful
        // entries give two lines.
        if(alertExtensionResponseObj.getResponseCode() == 202 || alertExtensionResponseObj.getResponseCode() == 200 || alertExtensionResponseObj.getResponseCode() == 201)
        {
          AlertActionLogger.logAlertAction(actionLoggerDTO, "Alert sent to " + extensionName + " ");
        }
      }

    }
    catch (Exception e)
    {
      logger.error("Exception in sending alert to the extension: {}", extensionName,e);
    }
  }

  //This method is used for getting classPathName on the basis of extensionName
  private String loadClassPath()
  {
    // The first entry whose name equals extensionName exactly (case-sensitive) wins.
    for(ExtensionProperty extensionProperty : TopologyDirectoryWatcher.extPropertyList)
    {
      if(extensionProperty.getExtName().equals(extensionName))
      {
        return extensionProperty.getClassPath();
      }
    }

    return null;
  }
  public ActionLoggerDTO getActionLoggerDTO()
  {
    return actionLoggerDTO;
  }

  public void setActionLoggerDTO(ActionLoggerDTO actionLoggerDTO)
  {
    this.actionLoggerDTO = actionLoggerDTO;
  }

}
