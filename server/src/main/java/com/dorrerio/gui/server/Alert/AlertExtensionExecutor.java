/*
 * Runs one alert through one named extension on its own thread. It finds the extension's class
 * name in TopologyDirectoryWatcher.extPropertyList, instantiates that class by reflection and
 * hands it the alert. An action is logged only when the response code is 200 or 201.
 * setActionLoggerDTO must be called before run so that log entry has its details;
 * AlertExtensionManager does this. Every failure is logged rather than thrown, so the thread
 * always ends normally.
 */
package com.dorrerio.gui.server.Alert;

import com.dorrerio.alert.extension.dto.Alert;
import com.dorrerio.alert.extension.dto.CavExtensionResponse;
import com.dorrerio.alert.extension.interfaces.AlertExtensionInterface;

import pac1.Bean.AlertEx.ActionLoggerDTO;
import pac1.Bean.AlertEx.AlertActionLogger;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.ExtensionProperty;
import pac1.Bean.Log;

public class AlertExtensionExecutor implements Runnable
{
  private String className = "AlertExtensionExecutor";
  private String extensionName = null;
  private Alert extAlertObj = null;
  private ActionLoggerDTO actionLoggerDTO;
  
  public AlertExtensionExecutor(Alert extAlertObj, String extensionName)
  {
    this.extensionName = extensionName;
    this.extAlertObj = extAlertObj;
  }
  
  public void run()
  {
    // The thread name carries the extension and alert id so log lines from parallel executions can
    // be told apart.
    Thread.currentThread().setName("AlertExtensionExecutor: "+extensionName+"-"+extAlertObj.getAlertID());
    sendAlertToExtension();
    Log.debugLogAlways(className, "run",  "", "", "Alert extension execution is completed now");
  }// run()
  
 /**
  * This method generate action log and execute extension with passing 
  * alert related data and extension information
  */
  private void sendAlertToExtension()
  {
    try
    {
      String classPath = loadClassPath();

      if(AlertSetting.alertDebugLevel > 0)
        Log.debugLogAlways(className, "sendAlertToExtension",  "", "", "Got classPath = "+classPath+" Going to execute the extension. extAlertObj = "+extAlertObj.toString());
      
      if(classPath == null)
      {
        Log.errorLog(className, "sendAlertToExtension", "", "", "Extension class path is coming null.So, unable to execute extension.");
        return;
      }
      
      // Needs a class with a public no-argument constructor that implements
      // AlertExtensionInterface; a missing class or failed cast lands in the catch below.
      AlertExtensionInterface ext = (AlertExtensionInterface) Class.forName(classPath).newInstance();
      CavExtensionResponse cavExtResponse = (CavExtensionResponse) ext.process(extAlertObj);
      Log.debugLogAlways(className, "sendAlertToExtension", "", "", "Alert extension execution response is "+cavExtResponse);
      
      // Any other code, or a null response (which throws here), skips the action log.
      if(cavExtResponse.getResponseCode() == 200 || cavExtResponse.getResponseCode() == 201)
      {
        AlertActionLogger.logAlertAction(actionLoggerDTO, "Alert sent to "+extensionName+" ");
      } 
      
    }//try
    catch (Exception e)
    {
      Log.stackTraceLog(className, "sendAlertToExtension", "", "", "Exception in sending alert to the extension "+extensionName, e);
    } 
  }
  
  private String loadClassPath()
  {
    // Linear scan where the first entry whose name matches wins.
    for(ExtensionProperty extPro : TopologyDirectoryWatcher.extPropertyList)
    {
      if(extPro.getExtName().equals(extensionName))
        return extPro.getClassPath();
    }
    // No match leads sendAlertToExtension to log an error and skip the extension.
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
}//AlertExtensionExecutor
