/*
 * Looks up the process id of the agent running on one Tier/Server/Instance by sending a
 * get_bci_agents_info control request through ndi_send_msg_ex to the agent controller. It runs as
 * a Callable on AlertJFRExecutor's thread pool and returns a list of "field8|field2" strings, one
 * per agent line in the reply. The list holds the single entry "-1" when the command fails, the
 * reply reports an error, or no agent line is present. The caller reads only the first entry,
 * taking the part before "|" as the process id.
 */
package com.dorrerio.gui.server.multiConditionAlert.jfrdump;

import com.dorrerio.gui.server.TD.AlertTDModel;

import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.Callable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.CmdExec;
import pac1.Bean.RestResource;

public class JFRInstanceExecutor implements Callable<ArrayList<String>> {

  private static final Logger logger = LogManager.getLogger(JFRInstanceExecutor.class);

  /**
   * Instance stays null with the three-argument constructor, and server may be passed as null;
   * both narrow the request below.
   */
  private String tier = null;
  private String server = null;
  private String instance = null;
  AlertTDModel modelObj = null;

  public JFRInstanceExecutor(String tier, String server, String instance, AlertTDModel modelObj) {
    this.tier = tier;
    this.server = server;
    this.instance = instance;
    this.modelObj = modelObj;
  }

  public JFRInstanceExecutor(String tier, String server, AlertTDModel modelObj) {
    this.tier = tier;
    this.server = server;
    this.modelObj = modelObj;
  }

  @Override
  public ArrayList<String> call() throws Exception {
    // Delegates so the same lookup can also be called directly, without a pool.
    return fireCommandToTakeJFRInstanceProcessId();
  }

  public ArrayList<String> fireCommandToTakeJFRInstanceProcessId(){
    logger.debug("Method Start. Run command on localhost for tirt : {}, server : {}, instance : {}", tier, server, instance);
    ArrayList<String> instanceProcessIdList = new ArrayList<>();
    try{
      String commandOutPut = "", cmdName = "ndi_send_msg_ex", ip = "127.0.0.1", port = "7892", agentType, jfrCommArgs;
      agentType = commandOutPut;

      RestResource res = new RestResource();
        String ndcPort =  res.getNDCPort();
        String tempPart1 = ndcPort;
        String tempPart2 = ip;
        // Same host and port rule as in AlertJFRExecutor: a leading or trailing colon means port
        // only on the local IP, otherwise host:port.
        if(ndcPort.indexOf(":") != -1){
          if(ndcPort.startsWith(":") || ndcPort.endsWith(":")){
            tempPart1 = ndcPort.replaceAll(":","");
          }else{
            String [] parts = ndcPort.split(":");
            tempPart2 = parts[0];
            tempPart1 = parts[1];
          }
        }
        ip = tempPart2;
        port = tempPart1;

      String vectorKey = "Tier="+ tier +";Server="+server+";fromTD=1";
      // The key names only the levels that are set: tier alone when server is null, tier and
      // server when instance is null, else all three, each ending with fromTD=1.
      if(server == null)
        vectorKey = "Tier="+ tier +";fromTD=1";
      else if(instance == null)
        vectorKey = "Tier="+ tier +";Server="+server+";fromTD=1";
      else
         vectorKey = "Tier="+ tier +";Server="+server+";Instance="+instance+";fromTD=1";

      jfrCommArgs  = " "+ ip + " " + port +" \"nd_control_req:action=get_bci_agents_info;"+vectorKey+"\n\"";

      logger.debug("Command for get InstanceId : {}, {}", cmdName, jfrCommArgs);

      CmdExec cmdExec = new CmdExec();
      Vector<String> vecCmdOutput = new Vector<String>();
      boolean ok = false;
      // A command that cannot run yields "-1" so the caller skips this instance.
      ok = cmdExec.getResultByCommand(vecCmdOutput, cmdName, jfrCommArgs, 0, "dorrerio", null);
      if (!ok) {
        logger.debug("error occur while getting ND instance cmdArgs", jfrCommArgs);
        instanceProcessIdList.add("-1");
        return instanceProcessIdList;
      }
        
      if (vecCmdOutput.toString().contains("Error;")) {
        // Logs the text between the last "^" and the first "]" of the joined output as the reason.
        logger.info("Unable to get instance due to {}", vecCmdOutput.toString().substring(vecCmdOutput.toString().lastIndexOf("^")+1,vecCmdOutput.toString().indexOf("]")));
        instanceProcessIdList.add("-1");
        return instanceProcessIdList;
      }
    
      try {
        // first and last parts are not agent lines; keep fields 8 and 2 of each line
        String[] lines = vecCmdOutput.toString().split("\\^\\^");
        // At least three segments are needed, leaving one agent line between the first and last:
        // three segments give one entry, two give "-1".
        if(lines.length-1 > 1) {
           for (int i = 1; i < lines.length-1; ++i) {
             // The -1 limit keeps trailing empty fields, so field indexes stay stable even when
             // the last fields are blank.
             String[] res_line = lines[i].split("\\|",-1);
             instanceProcessIdList.add(res_line[8] +"|"+ res_line[2]);
           } 
        } else {
          instanceProcessIdList.add("-1");
        }
      } catch (Exception e) {
        logger.error("Exception occured during getNDInstanceProcessID", e);
        // Entries parsed before the failure are kept; "-1" is added only when none were.
        if(instanceProcessIdList.isEmpty())
          instanceProcessIdList.add("-1");
      }

    }catch (Exception e) {
      // An exception here returns the list as it stands, which may be empty; the caller's read of
      // the first entry then fails and is logged there.
      logger.error("Command execution failed for command : ", e);
    }
    logger.trace("instanceProcessIdList : {}", instanceProcessIdList);
    
    return instanceProcessIdList;
  }
}
