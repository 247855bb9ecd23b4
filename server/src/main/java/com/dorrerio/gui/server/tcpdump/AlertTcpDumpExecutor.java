/*
 * Takes a TCP dump on a topology server for an alert rule on its own thread, then frees that
 * server in a shared busy list. run calls takeTCPDump, which resolves the server's real host name
 * from the cached topology, hands the request settings to TCPDumpUtils and records the result
 * through the alert action logger. A second path builds an nsi_take_tcp_dump command line and runs
 * it as a process that a Worker thread watches under a time limit. Both paths remove the key made
 * of tier name, separator and server name from the list the caller passed in.
 */
package com.dorrerio.gui.server.tcpdump;

import com.dorrerio.gui.server.TD.AlertTDModel;
import com.dorrerio.gui.server.TD.TopologyBean;
import com.dorrerio.gui.server.webdashboard.utils.TCPDumpUtils;
import com.dorrerio.topology.bean.Server;
import com.dorrerio.topology.bean.Tier;
import com.dorrerio.topology.bean.TopologyDTO;

import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeoutException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AlertEx.ActionLoggerDTO;
import pac1.Bean.AlertEx.AlertActionLogger;
import pac1.Bean.Config;
import pac1.Bean.multiConditionAlert.RuleUtility;

public class AlertTcpDumpExecutor implements Runnable
{

  /**
   * Holds the command built in fireCommandToTakeThreadDump; the log messages in this class,
   * including the Worker's, print it.
   */
  String commandToFire = "";
  /**
   * Belongs to the caller; its entries are tier name, RuleUtility.vectorSeperator and server name,
   * and the entry for this request is removed when the dump ends.
   */
  ArrayList<String> busyServerList =  null;
  AlertTcpDumpRequestModel alertRequestModel;
  /**
   * Must be set through setActionLogger before run, because a successful dump is logged to it.
   */
  private ActionLoggerDTO actionLogger;
  private static final Logger logger = LogManager.getLogger(AlertTcpDumpExecutor.class);

  public AlertTcpDumpExecutor(AlertTcpDumpRequestModel requestModel, ArrayList<String> serverMappAttr) 
  {
    alertRequestModel =  requestModel;
    busyServerList =  serverMappAttr;
  }
  
  @Override
  public void run() {
    long timeStamp = System.currentTimeMillis();
    logger.info("TimeStamp:{}", timeStamp);
    takeTCPDump();
  }

  private void takeTCPDump() {
    logger.debug("Method Start for command");

    try {
      TCPDumpUtils tcpDump   =  new TCPDumpUtils();
      // The request carries the server's display name; the resolved host name is stored back on
      // the model and passed next to it. It comes back as an empty string when the tier or server
      // is not found.
      alertRequestModel.setServerHostName(getServerHostName(alertRequestModel.getTopologyName(), alertRequestModel.getTierName(), alertRequestModel.getServerName()));
      // The test run is parsed as an int, so a non-numeric value throws and lands in the catch;
      // the dump is written under /tmp.
      String optput = tcpDump.getTCpDumpOnServer(alertRequestModel.getServerName(), alertRequestModel.getInterfaceName(), alertRequestModel.getPacketNum(), alertRequestModel.getFileSize(), alertRequestModel.getDumpDuration(), alertRequestModel.getPort(),
              Integer.parseInt(alertRequestModel.getTestRun()), alertRequestModel.getTierName(), alertRequestModel.getServerHostName(), "/tmp", alertRequestModel.getTcpDumpCommand(), true);
      
      logger.debug("optput: {}", optput);
      // TCPDumpUtils reports failure as text starting with "Error" rather than by throwing, so
      // that prefix is the only way to tell failure from success here.
      if(optput.startsWith("Error")){
        logger.error("Error while get message: {}", optput);
      }else{
        AlertActionLogger.logAlertAction(actionLogger, "TCP Dump Taken - "+ optput + " ");
      }
    } catch (Exception e) {
      logger.error("Command execution failed for command: {}, \\nRule Name: {}", commandToFire,alertRequestModel.getRuleName(), e);
      busyServerList.remove(alertRequestModel.getTierName()+RuleUtility.vectorSeperator+alertRequestModel.getServerName());
    }finally {
    	// Runs on every outcome, so the server can be claimed again for a new dump.
    	busyServerList.remove(alertRequestModel.getTierName()+RuleUtility.vectorSeperator+alertRequestModel.getServerName());
    }
  }
 

  private void fireCommandToTakeThreadDump() {
    commandToFire = constructCommandForExecution();
    
    if("".equals(commandToFire.trim()))
      return;
    Process p = null;

    try {
      p = Runtime.getRuntime().exec(commandToFire);
      Worker worker = new Worker(p);
      worker.start();
      try {
        // Waits for the dump duration plus 10 seconds, so 60 gives 70,000 ms. If the process has
        // not ended, exit is still null, and the TimeoutException thrown for that is handled by
        // the outer catch.
        worker.join((alertRequestModel.getDumpDuration() + 10) * 1000);
        if (worker.exit == null) {
          throw new TimeoutException();
        }
      } catch (InterruptedException ex) {
        worker.interrupt();
        Thread.currentThread().interrupt();
        logger.error("Command execution failed for command:{}, \nRule Name: {}", commandToFire, alertRequestModel.getRuleName(), ex);
      } finally {
        // Runs after the wait on every outcome: it frees the server and kills the process if it is
        // still running.
        busyServerList.remove(alertRequestModel.getTierName()+RuleUtility.vectorSeperator+alertRequestModel.getServerName());
        p.destroy();
      }
    } catch (Exception e) {
      logger.error("Command execution failed for command:{}, \\nRule Name: {}", commandToFire, alertRequestModel.getRuleName(), e);
      busyServerList.remove(alertRequestModel.getTierName()+RuleUtility.vectorSeperator+alertRequestModel.getServerName());
    }   
  }

  private String constructCommandForExecution() {

    logger.debug("Method Called. {}",alertRequestModel);
    alertRequestModel.setServerHostName(getServerHostName(alertRequestModel.getTopologyName(), alertRequestModel.getTierName(), alertRequestModel.getServerName()));
    String command = "nsi_take_tcp_dump";
    String commandOptions = "";
    // Builds one quoted argument with '|' in place of spaces, so interface eth0, 100 packets, file
    // size -1 and port 8080 give '-i|eth0|-c|100|port|8080'. Runtime.exec splits the command on
    // whitespace, so this keeps the options a single token. The packet count and file size are
    // added when above -1, and the port when above 0.
    String params = "'-i|"+alertRequestModel.getInterfaceName();
    
    if(alertRequestModel.getPacketNum()>-1)
      params += "|-c|"+alertRequestModel.getPacketNum();
    
    if(alertRequestModel.getFileSize()>-1)
      params += "|-C|"+alertRequestModel.getFileSize();
    
    if(alertRequestModel.getPort()>0)
      params += "|port|"+alertRequestModel.getPort();
    
    if(alertRequestModel.getTcpDumpCommand()!=null && !alertRequestModel.getTcpDumpCommand().trim().equals("")){
      String replace=replaceStr(alertRequestModel.getTcpDumpCommand()," ","|");
      params +=replace;
    }
   
    params += "'";
    commandOptions += " -t "+alertRequestModel.getTestRun()+" -T "+alertRequestModel.getTierName()+" -s "+alertRequestModel.getServerHostName()+" -i "+alertRequestModel.getInterfaceName()+" -C "+params+" -w "+alertRequestModel.getDumpDuration();
    
    System.out.println("command "+command + commandOptions);
    // The result reads: work path, /bin/nsi_take_tcp_dump, then -t run -T tier -s host -i
    // interface -C params -w duration.
    command = Config.getWorkPath() + "/bin/"+ command + commandOptions;
    logger.debug("command: {}", command);
    
    return command;
  }

  /**
   * Splits on char_s as a regular expression, trims each piece, drops empty pieces and puts
   * replace before each one, so " -n  src x" becomes "|-n|src|x".
   */
  private String replaceStr(String string, String char_s, String replace) {
    String str="";
    String array []=string.split(char_s);
    
      for(int i=0;i<array.length;i++)
      {
     
        array[i]=array[i].trim();
        if(!array[i].equals(""))
          str=str+replace+array[i];
      }
    
    return str;
    
  }

  private class Worker extends Thread
  {
    private final Process process;
    /**
     * Stays null until waitFor returns; the caller checks it after join to tell a finished process
     * from one that timed out.
     */
    private Integer exit;
    private Worker(Process process)
    {
      this.process = process;
    }

    public void run()
    {
      
      try 
      { 
        
        // The output and error streams are read only after the process has exited, output first,
        // and are logged together.
        exit = process.waitFor();
        String line = null;
        DataInputStream input = null;
        DataInputStream error = null;
        StringBuffer buf = new StringBuffer();
        input = new DataInputStream(process.getInputStream());
        while ((line = input.readLine()) != null) {
          buf.append(line+"\n");
        }
        input.close();
        error = new DataInputStream(process.getErrorStream());
        while ((line = error.readLine()) != null) {
          buf.append(line+"\n");
        }
        if("".equals(buf.toString().trim()))
          buf.setLength(0);
        error.close();

        // A non-zero exit code is logged as a failure, together with the collected text.
        if (exit != 0) {
          logger.info("Command execution failed :{},\nRuleName: {}, \nError: {}", commandToFire, alertRequestModel.getRuleName(), buf.toString());
        } else {
          logger.info("Command execution completed successfully. commandToFire: {},\nRuleName: {},\n command output : {}", commandToFire, alertRequestModel.getRuleName(), buf.toString());
        }
      } catch (Exception ex) 
      { 
        logger.error("Command execution failed for command: {},\nRuleName: {}", commandToFire, alertRequestModel.getRuleName(), ex);
      }
    }
  }

  /**
   * Looks up the topology in the shared map from AlertTDModel and loads and caches it if it is
   * missing. Then it scans for the tier whose name matches exactly and, within it, the server
   * whose display name matches, and returns that server's name. Returns an empty string when
   * nothing matches or on any exception, such as a null tier name.
   */
  private String getServerHostName(String topoName,String tierName,String serverDisplayName)
  {
    try
    {
      TopologyBean   tb        = null;   
      Server         server    = null;
      
      logger.debug(" topologyName: {}, tierName> {}, serverName> {}",topoName,tierName, serverDisplayName);
      tb = (TopologyBean) ((LinkedHashMap)AlertTDModel.getUpdateTopologyHashMap(null)).get(topoName);
      
      if (tb == null)
      {
        TopologyDTO topoDto = new TopologyDTO();
        
        topoDto.setTopologyName(topoName);
        topoDto.setOperationName("TOPOLOGY_STRUCTURE");
        topoDto.getTopologyObject ();
        tb = new TopologyBean();
        // The cached entry records its load time in lmd.
        tb.setLmd(System.currentTimeMillis());
        tb.setTierMap(topoDto.getTierHashMap());
        ((LinkedHashMap)AlertTDModel.getUpdateTopologyHashMap(null)).put(topoName, tb);
      }
      for(Tier tierObject : tb.getTierMap().values())
      {
        logger.trace(" topologyName: {}, tierName: {}",topoName, tierObject.getTierName());
        if(tierName.equals(tierObject.getTierName()))
        {
          for (Server serverObject : (Collection<Server>) (Collection) tierObject.getServerMap().values()) 
          {
            logger.trace(" topologyName: {}, tierName: {}, serverName: {}, actual Name: {}",topoName, tierObject.getTierName(), serverObject.getServerDisplayName(), serverObject.getServerName());
            if(serverDisplayName.equals(serverObject.getServerDisplayName()))
            {
              server = serverObject;
              return  server.getServerName();
            }
          }
        }else{
          logger.trace(" topologyName: {}, topologyTierName: {}, not matched with searching Tier: {}",topoName, tierObject.getTierName(),tierName);
        }
      }
      logger.info("Server not found ");
    }catch(Exception ex)
    {
      logger.error("Exception - ",ex);  
    }
    return "";
  }

  public ActionLoggerDTO getActionLogger() {
    return actionLogger;
  }

  public void setActionLogger(ActionLoggerDTO alertLogger) {
    this.actionLogger = alertLogger;
  }
}
