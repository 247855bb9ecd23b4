/*
 * Carries out a run-command alert action, either on a remote server or as a local process. run
 * asks the action for its command text. When the action is marked to run on a server, the alert's
 * tier and server display name are matched against the topology to find the actual server name,
 * and the command goes to ServerUtils. Otherwise fireToRunCommand starts a local process, and a
 * RunWorker thread collects its output and exit code under the model's timeout. The action logger
 * must be supplied through setActionLogger before run for successful runs to be recorded with it.
 */
package com.dorrerio.gui.server.Alert;

import com.dorrerio.gui.server.TD.AlertTDModel;
import com.dorrerio.topology.bean.Server;
import com.dorrerio.topology.bean.Tier;
import com.dorrerio.topology.bean.TopologyDTO;

import java.io.DataInputStream;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Vector;
import java.util.concurrent.TimeoutException;

import pac1.Bean.AlertEx.ActionLoggerDTO;
import pac1.Bean.AlertEx.ActiveAlerts;
import pac1.Bean.AlertEx.AlertActionLogger;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.RunCommandAction;
import pac1.Bean.Log;
import pac1.Bean.ServerCMD;
import pac1.Bean.ServerUtils;

public class RunCommandExecutor implements Runnable
{ 
  private static String  className = "RunCommandExecutor";
  private RunCommandAction commandActionObj;
  private ActiveAlerts activeAlertObj;
  private AlertSetting alertSettingObj;
  private String listEmailRecipients; 
  private TopologyDTO topologyDTOObj;
  private ActionLoggerDTO actionLogger;

  /**
   * Supplies the local-run timeout and the trace logger and trace level used by RunWorker, so it
   * must be non-null for local commands.
   */
  AlertTDModel modelObj = null;
  
  public RunCommandExecutor(ActiveAlerts activeAlertObj, RunCommandAction commandActionObj, AlertSetting alertSettingObj, String listEmailRecipients, TopologyDTO topologyDTOObj, AlertTDModel modelObj)
  {
    this.activeAlertObj     = activeAlertObj;
    this.alertSettingObj    = alertSettingObj;
    this.commandActionObj   = commandActionObj;
    this.listEmailRecipients = listEmailRecipients;
    this.topologyDTOObj     = topologyDTOObj;
    this.modelObj           = modelObj;
  }
  @Override
  public void run()
  {
    if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "run", "", "", "Method called");
    String command = commandActionObj.getCommand(activeAlertObj, alertSettingObj, listEmailRecipients);
    // A null command means the action produced nothing to run, so no process is started and
    // nothing is logged as executed.
    if(command == null)
      return;
    
    if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "run", "", "", "Going to execute command = " + command);
    if(commandActionObj.isRunOnServer())
    {
      //Firing run command on nsu server.
      ServerCMD serverCmdObj = new ServerCMD("/temp", command, (180 * 1000), System.currentTimeMillis());
      Vector<String> vecSeverName = new Vector<String>();
      Vector<StringBuffer> vecCmdOutput = new Vector<StringBuffer>();
      String severNameFromToplogy = getSeverNameFromToplogy(activeAlertObj.getTopologyName(), activeAlertObj.getTier(), activeAlertObj.getServer());
 
      // When the alert's server cannot be located in the topology the action is dropped and
      // nothing is sent to any server.
      if(severNameFromToplogy == null)
      {
         Log.debugLogAlways(className, "run", "", "", "serverName is null so returning");
         return;
      }
      vecSeverName.add(severNameFromToplogy);
      // The name and output vectors are parallel, with one buffer per server at the same index.
      // The buffer is placed in advance so the call has somewhere to write output.
      vecCmdOutput.add(new StringBuffer());//Avoiding NullpointerException 
      boolean cmdOutput = ServerUtils.getInstance().runNsuServerCommand(vecSeverName, vecCmdOutput, serverCmdObj);
      // Only a true result is written to the action logger; a false one appears only in the debug
      // log below.
      if(cmdOutput)
        AlertActionLogger.logAlertAction(actionLogger, "Command executed on server - " + severNameFromToplogy + " ");
      Log.debugLogAlways(className, "run", "", "", "Execute on server = " + severNameFromToplogy + ", cmdOutput = " + cmdOutput);
    }

    else
    {
      //Run Command will be execute in thread using RunWorker
      fireToRunCommand(command);
    }
  }
  
  /**
   * Resolves a display name to the actual server name. It scans tiers in the map's insertion order
   * for one named tierName and, inside it, returns the first server whose display name equals
   * serverName. If a matching tier lacks the server, the scan goes on to later tiers. topologyName
   * is used only in log text. Returns null when there is no tier map, no match, or an exception,
   * such as a null tierName.
   */
  private String getSeverNameFromToplogy(String topologyName, String tierName, String serverName)
  {
    try
    {
      LinkedHashMap<String, Tier> tierMap = topologyDTOObj.getTierHashMap();
      if(tierMap == null){
        return null;
      }
      for(Tier tiersObj : tierMap.values())
      {
        if(!tierName.equals(tiersObj.getTierName()))
        {
          if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "getSeverNameFromToplogy", "", "", " topologyName = " + topologyName + " topologyTierName = " + tiersObj.getTierName() + " not matched with searching Tier - " + tierName);
          continue;
        }
          
        if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "getSeverNameFromToplogy", "", "", "topologyName = " + topologyName + ", tier in toplogy = " + tiersObj.getTierName() + ", matched.");
          
        // The raw-type cast treats the server map's values as Server objects without a
        // compile-time check.
        for(Server serverObj : (Collection<Server>) (Collection) tiersObj.getServerMap().values())
        {
           if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "getSeverNameFromToplogy", "", "", " topologyName = " + topologyName + ", tierName = " + tiersObj.getTierName() + ", server display Name = " + serverObj.getServerDisplayName() + ", actual Name = " + serverObj.getServerName());
            if(!serverName.equals(serverObj.getServerDisplayName()))
              continue; 
            Log.debugLogAlways(className, "getSeverNameFromToplogy", "", "", " server name found in topology = " + serverObj.getServerName());
            return serverObj.getServerName();
        }
      }
      if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "getSeverNameFromToplogy", "", "", "Server not found ");
    }catch(Exception e){
      Log.stackTraceLog(className, "getSeverNameFromToplogy", "", "", " Exception - ", e);
    }
    return null;
  }
  private void fireToRunCommand(String cmd)
  {
    if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, "fireToRunCommand", "", "", "Method Start. Run command on localhost, Command = " + cmd);
    
    try {

      // A blank command returns without starting a process. A null one throws here and is logged
      // by the outer catch.
      if("".equals(cmd.trim()))// the command is empty string
        return;
      String strCmd = cmd;

      // Runtime.exec with a single string splits it at whitespace and starts the first token
      // directly, without a shell. Pipes, redirections and quoting in the command are therefore
      // not interpreted.
      Process ps = Runtime.getRuntime().exec(cmd);

      RunWorker runWorker = new RunWorker(ps, strCmd);
      runWorker.start();

      try {
        // Waits at most getTimeout() milliseconds for the worker; a timeout of zero makes join
        // wait with no limit.
        runWorker.join(modelObj.getTimeout());
        // exit stays null until waitFor returns in the worker, so null here means the worker had
        // not finished or failed first. The TimeoutException escapes the inner catch, the finally
        // destroys the process, and the outer catch logs it.
        if (null == runWorker.exit )
          throw new TimeoutException();
        
        AlertActionLogger.logAlertAction(actionLogger, "Command executed on local server !!");
      } 
      catch (InterruptedException ex) 
      {
        // The worker is interrupted and the current thread's interrupt status is restored so
        // callers further up can still see the interruption.
        runWorker.interrupt();
        Thread.currentThread().interrupt();
        Log.stackTraceLog(className, "fireToRunCommand", "", "", "Command execution failed for command : "+ cmd+"\nTopology - "+ activeAlertObj.getTopologyName(), ex);
      } 
      finally 
      {
        // Runs on every path, ending the process if it is still alive after a timeout or
        // interruption.
        ps.destroy();
      }
    } 
    catch (Exception ex) 
    {
      Log.stackTraceLog(className, "fireToRunCommand", "", "", "Command execution failed for command : "+ cmd, ex);
    }
    

  }
  /* A worked thread that actually runs the commands.
   */
  private class RunWorker extends Thread
  {
      /**
       * Shadows the outer className so log lines written by the worker carry its own name.
       */
      private String className = "RunWorker";
      private final Process process;
      /**
       * Set only once the process has exited; fireToRunCommand reads it after join to tell
       * completion from timeout.
       */
      public  Integer exit;
      private String strCmd = "";

      public RunWorker(Process process, String fixedCommand)
      {
          this.process = process;
          this.strCmd = fixedCommand;
      }
      @Override
      public void run()
      {
          try
          {
            // Standard output is drained on its own thread while the error stream is read here, so
            // the process never blocks on a full pipe.
            final StringBuffer cmd_out = new StringBuffer();
            // Despite its name, stdError2 wraps the process's standard output. Reading it on a
            // separate thread while this thread reads the error stream keeps either pipe from
            // filling and stalling the process.
            final DataInputStream stdError2 = new DataInputStream(process.getInputStream());
            Thread outReader = new Thread()
            {
              @Override
              public void run()
              {
                try
                {
                  String line = null;
                  while ((line = stdError2.readLine()) != null)
                    cmd_out.append(line+"\n");
                  stdError2.close();
                }
                catch(Exception e)
                {
                  Log.stackTraceLog(className, "run", "", "", "Failed to read output for command : "+ strCmd, e);
                }
              }
            };
            outReader.start();
            StringBuffer cmd_stdout = new StringBuffer();
            //read the standard and error stream of command execution.
            String lineAux = null;
            DataInputStream stdError1 = new DataInputStream(process.getErrorStream());
            while ((lineAux = stdError1.readLine()) != null)
              cmd_stdout.append(lineAux+"\n");
            // Error output that is only whitespace is discarded, so the combined text is just the
            // standard output.
            if("".equals(cmd_stdout.toString().trim()))
              cmd_stdout.setLength(0);//if there is no output, we need not have any buffer.
            stdError1.close();

            // Joining the reader first makes cmd_out complete before it is appended. The combined
            // text is the error output followed by the standard output.
            outReader.join();
            cmd_stdout.append(cmd_out);
            exit = process.waitFor();

            // A nonzero exit code is traced as a failure and zero as success, each only when the
            // model's trace level is above zero. Exceptions are traced at any level.
            if(exit != 0)
            {
              if(modelObj.getTraceLevel()>0)
                modelObj.getTraceLogger().error(className, "run", "", "", "Command execution failed :"+this.strCmd+"\nError : "+ cmd_stdout.toString());
            }
            else
            {
              if(modelObj.getTraceLevel()>0)
                  modelObj.getTraceLogger().debug(className, "run", "", "", "Command execution completed successfully.\ncommand output : "+ cmd_stdout.toString());
            }
          }
          catch(Exception ex)
          {
              modelObj.getTraceLogger().exception(className, "run", "", "", "Command execution failed for command : "+ this.strCmd, ex);
          }
      }
  }
  
  public ActionLoggerDTO getActionLogger() {
    return actionLogger;
  }

  /**
   * Must be called before run for action log entries to go to this logger.
   */
  public void setActionLogger(ActionLoggerDTO actionLogger) {
    this.actionLogger = actionLogger;
  }
  public static void main(String[] args)
  {
  }
}
