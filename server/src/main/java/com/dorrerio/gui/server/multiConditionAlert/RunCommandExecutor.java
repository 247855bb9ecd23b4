/*
 * Runs an alert's command, either on the alert's remote servers or on the local machine, as a
 * Runnable on its own thread. run() gets the command text from the RunCommandAction. If the action
 * is set to run on the server, it gathers server display names, maps each to its topology server
 * name, and passes them with a ServerCMD to ServerUtils. Otherwise fireToRunCommand executes the
 * command locally, and a RunWorker thread reads its output while the caller waits up to the
 * model's timeout. Both paths log success against the ActionLoggerDTO stored by setActionLogger
 * before run starts.
 */
package com.dorrerio.gui.server.multiConditionAlert;

import com.dorrerio.gui.server.TD.AlertTDModel;
import com.dorrerio.topology.bean.Server;
import com.dorrerio.topology.bean.Tier;
import com.dorrerio.topology.bean.TopologyDTO;

import java.io.DataInputStream;
import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.TimeoutException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AlertEx.ActionLoggerDTO;
import pac1.Bean.AlertEx.AlertActionLogger;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.Config;
import pac1.Bean.ServerCMD;
import pac1.Bean.ServerUtils;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.ConditionPerVectorData;
import pac1.Bean.multiConditionAlert.ConditonCommonVectorData;
import pac1.Bean.multiConditionAlert.RuleUtility;
import pac1.Bean.multiConditionAlert.RunCommandAction;

public class RunCommandExecutor implements Runnable {

  private static final Logger logger = LogManager.getLogger(RunCommandExecutor.class);

  private RunCommandAction commandActionObj;   // For details
  private ActiveAlerts activeAlertObj;         // For details
  private AlertSetting alertSettingObj;        // For default
  private String listEmailRecipients;          // For default
  private TopologyDTO topologyDTOObj;          // For getting serer
  private ActionLoggerDTO actionLogger;
  /**
   * When true, only the first server that resolves in the topology receives the command.
   */
  private boolean isForSingleVector;
 /**
  * Supplies the wait limit for local execution in fireToRunCommand.
  */
 AlertTDModel modelObj = null;

  public RunCommandExecutor(ActiveAlerts activeAlertObj, RunCommandAction commandActionObj, AlertSetting alertSettingObj
          , String listEmailRecipients, TopologyDTO topologyDTOObj, AlertTDModel modelObj, boolean isForSingleVector) {
    this.activeAlertObj = activeAlertObj;
    this.alertSettingObj = alertSettingObj;
    this.commandActionObj = commandActionObj;
    this.listEmailRecipients = listEmailRecipients;
    this.topologyDTOObj = topologyDTOObj;
    this.modelObj = modelObj;
    this.isForSingleVector = isForSingleVector;
  }

  @Override
  public void run() {
    ConditionDTO conditionDTOObj;
    // A null command ends run before any directory, server lookup or process is created.
    String alertCommand = commandActionObj.getCommand(activeAlertObj, alertSettingObj, listEmailRecipients);
    logger.debug("Going to execute command : {}", alertCommand);

    if (alertCommand == null) {
      return;
    }
    //write condition for run command on nc and local server.
    if (commandActionObj.getRunOnServer()) {
      // The temp directory under the work path is created if it is absent and becomes the working
      // path handed to ServerCMD.
      String path = Config.getWorkPath() + "/temp";
      File dir = new File(path);
      if (dir.exists() == false) {
        dir.mkdirs();
      }
      //Make command timeout as 3 minutes
      ServerCMD cmdObj = new ServerCMD(path, alertCommand, 180000, System.currentTimeMillis());
      // A LinkedHashSet drops duplicates that come from several conditions and keeps first-seen
      // order, which the single-vector break relies on.
      Set<String> alertServerSet = new LinkedHashSet();
      // A server of "-" means the alert has no single server, so the servers come from every
      // satisfied per-vector entry of every satisfied common-vector entry. The second
      // separator-delimited part of each key is the server. A key like A<sep>B<sep>C yields B, and
      // a key with only one part is skipped.
      if (activeAlertObj.getServer().equals("-") && activeAlertObj.getConditionList() != null) {
        for (Iterator<ConditionDTO> it = activeAlertObj.getConditionList().iterator(); it.hasNext();) {
          conditionDTOObj = it.next();
          if (conditionDTOObj.getConditionCommonVectorMap() == null) {
            continue;
          }
          for (Map.Entry<String, ConditonCommonVectorData> entryConditonCommonVectorMap : conditionDTOObj.getConditionCommonVectorMap().entrySet()) {
            if (entryConditonCommonVectorMap.getValue().isSatisfied() == false) {
              continue;
            }
            for (Map.Entry<String, ConditionPerVectorData> prefixIter : entryConditonCommonVectorMap.getValue().getPerVectorMap().entrySet()) {
              if (prefixIter.getValue().isSatisfied()) {
                String[] serverName = (prefixIter.getKey()).split(RuleUtility.vectorSeperator);
                if (serverName.length > 1) {
                  alertServerSet.add(serverName[1]);
                }
              }
            }
          }
        }
      } else {
        alertServerSet.add(activeAlertObj.getServer());
      }

      Vector serverVector = new Vector();
      Vector strBufferVector = new Vector();
      StringBuilder sbXapp = null;
      String serverName;
      logger.debug("alertServerSet: {}", alertServerSet);
      for (String server : alertServerSet) {
        // Display names with no match in the topology tier are skipped, so they add nothing to the
        // vectors or the logged list.
        serverName = getSeverNameFromToplogy(activeAlertObj.getTopologyName(), activeAlertObj.getTier(), server);
        if (serverName == null) {
          logger.debug("serverName is null so continuing");
          continue;

        }
        // Builds a "%2C"-joined list of resolved names for logging only. For example, servers s1
        // and s2 give "s1%2Cs2".
        if (sbXapp == null) {
          sbXapp = new StringBuilder();
          sbXapp.append(serverName);
        } else {
          sbXapp.append("%2C").append(serverName);
        }

        serverVector.add(serverName);
        // Each server gets its own StringBuffer, so the two vectors stay parallel and equal in
        // size when passed to runNsuServerCommand.
        strBufferVector.add(new StringBuffer());
        if (isForSingleVector && serverVector.size() == 1) {
          break;
        }

      }

      // If no server resolved, nothing runs and no action is logged.
      if (serverVector.size() == 0) {
        logger.debug("Server List is blank so returning");
        return;
      }

      // Only a true result from ServerUtils records the action in the action logger.
      boolean cmdOutput = ServerUtils.getInstance().runNsuServerCommand(serverVector, strBufferVector, cmdObj);
      logger.info("Total servers: {}, total buffer: {}, Execute on servers: {}, cmdOutput: {}", serverVector.size(), strBufferVector.size(), sbXapp, cmdOutput);

      serverVector.clear();
      strBufferVector.clear();

      if (cmdOutput) {
        AlertActionLogger.logAlertAction(actionLogger, "Command execute on server - " + sbXapp + " ");
      }
      // Returning here keeps the remote path from also falling through to local execution.
      return;
    }
    fireToRunCommand(alertCommand);
  }

  /**
   * Returns the actual server name of the first server in the named tier whose display name equals
   * serverName. It returns null when the tier map is null, no server matches, or any exception is
   * thrown, and the caller treats each of these as "skip this server".
   */
  private String getSeverNameFromToplogy(String topologyName, String tierName, String serverName) {
    String serverDisplayName = null;
    try {
      logger.debug("Method called. topologyName: {}, tierName: {}, serverName: {}", topologyName, tierName, serverName);
      // Only the part before the first separator names the tier, so a tier of TierA<sep>X searches
      // tier TierA.
      String foundTierName = tierName.split(RuleUtility.vectorSeperator)[0];
      LinkedHashMap<String, Tier> tierHashMap = topologyDTOObj.getTierHashMap();
      if (tierHashMap == null) {
        return null;
      }
      for (Tier tier : tierHashMap.values()) {
        if (foundTierName.equals(tier.getTierName()) == false) {
          logger.trace("topology TierName: {}, is not matched with active alert searching Tier: {}", tier.getTierName(), foundTierName);
          continue;
        }

        logger.trace("topology TierName: {}, is with active alert searching Tier: {}", tier.getTierName(), foundTierName);
        for (Server server : tier.getServerMap().values()) {
          logger.trace("topologyTierName : {}, server display Name: {}, actual Name: {}", tier.getTierName(), server.getServerDisplayName(), server.getServerName());
          if (serverName.equals(server.getServerDisplayName())) {
            serverDisplayName = server.getServerName();
            return serverDisplayName;
          } else {
            logger.trace("topology ServerName: {}, is not matched with active alert searching Server: {}", server.getServerName(), serverName);
          }
        }

      }
      logger.debug("Server not found ");
    } catch (Exception ex) {
      logger.error(" Exception - ", ex);
    }
    return null;
  }

  private void fireToRunCommand(String command) {
    logger.debug("Method Start. Run command on localhost Command : {}", command);
    try {
      // A command that is blank after trimming is not executed.
      if ("".equals(command.trim())) {
        return;
      }

      // Runtime.exec(String) splits the command on whitespace and starts it directly, without a
      // shell.
      Process process = Runtime.getRuntime().exec(command);

      RunWorker worker = new RunWorker(process, command);
      worker.start();
      try {
        // Waits at most the model's timeout for the worker; under Thread.join a value of 0 waits
        // without limit.
        worker.join(modelObj.getTimeout());

        // The worker sets exit only after waitFor returns, so null here means the process has not
        // finished. The thrown TimeoutException is caught by the outer handler, which logs it, and
        // the success log is skipped.
        if (null == worker.exit) {
          throw new TimeoutException();
        } else {
          AlertActionLogger.logAlertAction(actionLogger, "Command executed on Local server ");
        }
      } catch (InterruptedException ex) {
        // Stops the worker and restores this thread's interrupt flag so callers can still see the
        // interruption.
        worker.interrupt();
        Thread.currentThread().interrupt();
        logger.error("Command execution failed for command: {}, Topology: {}", command, activeAlertObj.getTopologyName(), ex);
      } finally {
        // Runs on every path, so a process still running at timeout is ended here.
        process.destroy();
      }
    } catch (Exception e) {
      logger.error("Command execution failed for command: {}", command, e);
    }
  }

  /**
   * Reads stderr and stdout while the process runs, waits for it and then logs stderr followed by
   * stdout. A nonzero exit is logged at error level and zero at info level.
   */
  private class RunWorker extends Thread {

    private final Process process;
    /**
     * Null until waitFor returns; fireToRunCommand reads it from the other thread after join.
     */
    public Integer exit;
    private String strCmd = "";

    public RunWorker(Process process, String command) {
      this.process = process;
      this.strCmd = command;

    }

    @Override
    public void run() {
      try {
        // Standard output is drained on its own thread while the error stream is read here, so the
        // process never blocks on a full pipe.
        final StringBuffer outStream = new StringBuffer();
        final DataInputStream is = new DataInputStream(process.getInputStream());
        Thread outReader = new Thread() {
          @Override
          public void run() {
            try {
              String line;
              while ((line = is.readLine()) != null) {
                outStream.append(line + "\n");
              }
              is.close();
            } catch (Exception ex) {
              logger.error("Failed to read output for command : {}", strCmd, ex);
            }
          }
        };
        outReader.start();
        String tmpLine;
        StringBuffer inoutStream = new StringBuffer();

        DataInputStream es = new DataInputStream(process.getErrorStream());
        while ((tmpLine = es.readLine()) != null) {
          inoutStream.append(tmpLine + "\n");
        }
        // Stderr that is only whitespace is dropped, so the logged text is just the stdout.
        if ("".equals(inoutStream.toString().trim())) {
          inoutStream.setLength(0);
        }

        es.close();
        // Joining the reader first ensures outStream is complete before it is appended after the
        // stderr text.
        outReader.join();
        inoutStream.append(outStream);
        exit = process.waitFor();
        // The exit code alone decides between error and info logging; stderr content does not.
        if (exit != 0) {
          logger.error("Command execution failed : {}, Error: {}", strCmd, inoutStream.toString());
        } else {
          logger.info("Command execution completed successfully.\ncommand output : {}", inoutStream.toString());
        }
      } catch (Exception ex) {
        logger.error("Command execution failed for command : {}", strCmd, ex);
      }

    }
  }

  public ActionLoggerDTO getActionLogger() {
    return actionLogger;
  }

  public void setActionLogger(ActionLoggerDTO actionLogger) {
    this.actionLogger = actionLogger;
  }

  public static void main(String args[]) {
  }
}
