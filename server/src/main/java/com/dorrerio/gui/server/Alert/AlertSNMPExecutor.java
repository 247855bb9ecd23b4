/*
 * Sends one SNMP trap that describes an active alert, and is meant to run as a Runnable: run calls
 * sendSNMPTrap, which reads the SNMP settings and picks the v1, v2c or v3 send path. Each path
 * opens a short-lived SNMP4J UDP transport, builds the PDU, sends it and records the send through
 * AlertActionLogger with the DTO set by setActionLoggerDTO. Alert bindings come from oidMap, a
 * name-to-OID map that must be set with setOidMap before run; each value is read from the
 * ActiveAlerts object given to the constructor. A separate path writes an snmptrap shell command
 * into a script file and runs it as a child process, and a Worker thread waits for it and logs its
 * output. That path shares the commandToFire field with the Worker thread.
 */
package com.dorrerio.gui.server.Alert;

import com.dorrerio.gui.server.TD.AlertTDModel;
import com.dorrerio.gui.server.TD.TopologyBean;
import com.dorrerio.topology.bean.Server;
import com.dorrerio.topology.bean.Tier;
import com.dorrerio.topology.bean.TopologyDTO;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.ScopedPDU;
import org.snmp4j.Snmp;
import org.snmp4j.UserTarget;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.Priv3DES;
import org.snmp4j.security.PrivAES128;
import org.snmp4j.security.PrivAES192;
import org.snmp4j.security.PrivAES256;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityModels;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmTimeEntry;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.DefaultPDUFactory;

import pac1.Bean.AlertEx.ActionLoggerDTO;
import pac1.Bean.AlertEx.ActiveAlerts;
import pac1.Bean.AlertEx.AlertActionLogger;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.AlertUtility;
import pac1.Bean.AlertEx.SNMPSettings;
import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

/**
 * Holds exactly one alert and one set of SNMP settings per instance. It implements
 * CommandResponder so that sendV3Trap can register it on the v3 session and log any PDU that
 * session receives.
 */
public class AlertSNMPExecutor implements Runnable, CommandResponder {

  private final String className = "AlertSNMPExecutor";
  /**
   * Written by createShellToExecute and later read by the Worker thread for its log lines. It
   * stays empty when the version is neither 0 nor 1, and it also stays empty when building the
   * script throws before the assignment; fireCommandToTakeSNMP then stops early.
   */
  private String commandToFire = "";
  private ActiveAlerts activeAlertObj = null;
  private SNMPSettings snmpSettingObj = null;
  /**
   * Placed before every argument appended to the generated command line.
   */
  private String FIELD_SEPERATOR = " ";
  /**
   * Script file name under the work path's temp folder. Every instance writes this same path, and
   * each run overwrites the file.
   */
  private String SNMP_COMMAND_FILE_NAME = "snmpcmd.sh";
  /**
   * MIB module prefix used to name the trap object in the generated snmptrap command.
   */
  private String MIB_FILE_NAME = "CAV-ALERT-MIB";
  /**
   * Insertion order decides the order of the variable bindings in the PDU. Names that match no
   * case in the binding builders are ignored. It stays null until setOidMap is called.
   */
  private LinkedHashMap<String, String> oidMap = null;
  /**
   * Used both to build the enterprise OID 1.3.6.1.4.1.<enterpriseID> and to derive the v3 local
   * engine ID.
   */
  private int enterpriseID = 48749;
  /**
   * Passed to AlertActionLogger right after each send call returns.
   */
  private ActionLoggerDTO actionLoggerDTO;
  private static String[] names = { "idcName", "ruleName", "alertMessage", "alertTime", "metricName", "incPoints", "timeWindow", "timeRange", "threshold", "tierName", "serverName", "instanceName", "severity", "alertValue", "loadValue"};

  /**
   * Only stores the two references. No transport or file is touched until run.
   */
  public AlertSNMPExecutor(ActiveAlerts alertObj, SNMPSettings snmpSettingObj) {
    if (AlertSetting.alertDebugLevel > 0)
      Log.debugLogAlways(className, "AlertSNMPExecutor", "", "", "Constructor Called.");
    this.activeAlertObj = alertObj;
    this.snmpSettingObj = snmpSettingObj;
  }

  @Override
  public void run() {
    if (AlertSetting.alertDebugLevel > 2)
      Log.debugLogAlways(className, "run", "", "", "Going to process SNMP Trap.");
    // Every exception from the send path is logged here, so the thread ends normally instead of
    // dying with an uncaught exception.
    try {
      sendSNMPTrap();

    } catch (Exception e) {
      Log.stackTraceLog(className, "run", "", "", "Exception - ", e);
    }
  }

  private void fireCommandToTakeSNMP() {

    if (AlertSetting.alertDebugLevel > 0)
      Log.debugLogAlways(className, "fireCommandToTakeSNMP", "", "", "Method called.");

    // The script is rebuilt on every call because both its text and commandToFire come from the
    // current alert and settings.
    createShellToExecute();

    // An empty command means the version was neither 0 nor 1, or the script could not be built
    // before the command was assigned. In either case nothing is executed.
    if (commandToFire.length() == 0) {
      Log.errorLog(className, "fireCommandToTakeSNMP", "", "", "No command to fire so returning.");
      return;
    }

    try {
      // The script file is executed directly, so this relies on the permission change made in
      // createShellToExecute. The header line starts with #, so the shell skips it and runs only
      // the snmptrap line.
      Process p = Runtime.getRuntime().exec(getCmdFilePath());
      // The Worker blocks on the process in its own thread, so this method returns as soon as the
      // process has started.
      Worker w = new Worker(p);
      w.start();
      
    } catch (Exception ex) {
      // Failures of exec, such as a missing or non-executable file, are logged together with the
      // command and the rule name.
      Log.stackTraceLog(className, "", "", "", "Command execution failed for command : " + commandToFire + "\nRule Name - " + activeAlertObj.getRuleName(), ex);
    }
  }

  /**
   * Writes the script as a sample header comment, a newline and the real command. It then sets the
   * file's owner and mode through rptUtilsBean. Any exception only prints a stack trace, so the
   * caller cannot tell whether the file was written.
   */
  private void createShellToExecute() {
    try {
      String cmdFile = getCmdFilePath();
      // Contains the complete content of the shell script
      StringBuffer strBuf = new StringBuffer();

      // Add the header first
      strBuf.append(getHeaderLine());
      // This newline keeps the # header on its own line, so the command below is not turned into
      // part of the comment.
      strBuf.append("\n");

      // Kept in the field as well as the buffer because the Worker thread logs it after the
      // process exits.
      commandToFire = getCommandForExecution();
      if (AlertSetting.alertDebugLevel > 0)
        Log.debugLogAlways(className, "createShellToExecute", "", "", "commandToFire = " + commandToFire);
      strBuf.append(commandToFire);

      // Create the file
      File cmdCreation = new File(cmdFile);
      // FileOutputStream below truncates an existing file, so content left by a previous alert is
      // replaced, not appended to.
      if (cmdCreation.exists() == false) {
        cmdCreation.createNewFile();
      }

      // Write into the File
      BufferedOutputStream bo = new BufferedOutputStream(new FileOutputStream(cmdCreation));
      bo.write(strBuf.toString().getBytes());
      // Closing flushes the buffered bytes. The shell would otherwise read a partial or empty
      // script.
      bo.close();

      // Change permission of file
      rptUtilsBean.changeFilePerm(cmdCreation.getAbsolutePath(), "netstorm", "netstorm", "777");
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private String getCmdFilePath() {
    // Resolved against Config.getWorkPath() on every call, so fireCommandToTakeSNMP executes the
    // same path that createShellToExecute wrote.
    return (Config.getWorkPath() + "/webapps/netstorm/temp/" + SNMP_COMMAND_FILE_NAME);
  }

  /**
   * Returns a shell comment line that shows the expected argument layout. Version 1 gets the v2c
   * sample, and every other version, including 0 and 3, gets the v1 sample. Because the line
   * starts with #, it is never executed.
   */
  private String getHeaderLine() {
    // Setting snmpTrap header for command format
    if (snmpSettingObj.getversion() == 1) { // for V2
      return ("# snmptrap -v2c -c public hostIP OId localhost 6 0 '' idcNameOid s 'Controller_3' ruleNameOid s 'SNMP_T' alertMessageOid s 'SNMP_Test' alertTimeOid s '11/03/16 11:20:55' incPointsOid s '2' timeWindowOid s '1 Minute(s)' timeRangeOid s '11/03/16 11:20:25 to 11/03/16 11:20:55' criticalThresholdOid s '1' majorThresholdOid s '0' tierNameOid s 'ExampleTier' serverNameOid s 'NDAppliance' instanceNameOid s '-CMON' severityOid s 'Major' alertValueOid s '0'");
    } else {// for V1
      return ("# snmptrap -v1 -c public hostIP OId localhost 6 0 '' idcNameOid s 'Controller_3' ruleNameOid s 'SNMP_T' alertMessageOid s 'SNMP_Test' alertTimeOid s '11/03/16 11:20:55' incPointsOid s '2' timeWindowOid s '1 Minute(s)' timeRangeOid s '11/03/16 11:20:25 to 11/03/16 11:20:55' criticalThresholdOid s '1' majorThresholdOid s '0' tierNameOid s 'ExampleTier' serverNameOid s 'NDAppliance' instanceNameOid s '-CMON' severityOid s 'Major' alertValueOid s '0'");
    }

  }

  private String getCommandForExecution() {
    StringBuilder command = new StringBuilder();
    String server = snmpSettingObj.getSNMPServer();
    short port = snmpSettingObj.getPort();
    byte version = snmpSettingObj.getversion();
    String communityName = snmpSettingObj.getCommunity();
    String ipAddress = snmpSettingObj.getIPAddress();
    if (version == 0) { // for V1
      command.append("snmptrap -v 1");
      // An empty community falls back to public; the -c option is never left out.
      if (communityName.length() != 0) // community
        command.append(FIELD_SEPERATOR + "-c" + FIELD_SEPERATOR + quoteForShell(communityName));
      else
        command.append(FIELD_SEPERATOR + "-c public");
      if (server.length() != 0) // server
        command.append(FIELD_SEPERATOR + quoteForShell(server));
      // The quoted server followed by :port forms a single shell word, so 'h1':162 reaches the
      // tool as h1:162. A port of 0 omits the suffix, and the tool's default port applies.
      if (port != 0) // port
        command.append(":" + port);
      command.append(FIELD_SEPERATOR + MIB_FILE_NAME + "::Dorrerio");
      command.append(FIELD_SEPERATOR + quoteForShell(ipAddress));
      // The v1 tail is the agent address, generic trap 6, specific code 0 and an empty uptime
      // argument. The tool replaces that empty argument with the current system uptime.
      command.append(FIELD_SEPERATOR + "6 0 ''");
      command.append(getTrapStringWithOid());
    } else if (version == 1) {// for V2
      command.append("snmptrap -v 2c");
      if (communityName.length() != 0) // community
        command.append(FIELD_SEPERATOR + "-c" + FIELD_SEPERATOR + quoteForShell(communityName));
      else
        command.append(FIELD_SEPERATOR + "-c public");
      if (server.length() != 0)// server
        command.append(FIELD_SEPERATOR + quoteForShell(server));
      if (port != 0) // port
        command.append(":" + port);
      // A v2c trap takes the uptime argument first (empty here) and then the trap name. There is
      // no agent address and there are no generic or specific fields, as v1 uses.
      command.append(FIELD_SEPERATOR + "''" + FIELD_SEPERATOR + MIB_FILE_NAME + "::Dorrerio");
      command.append(getTrapStringWithOid());
    }
    if (AlertSetting.alertProfilingLogLevel > 0)
      Log.debugLogAlways(className, "constructCommandForExecution", "", "", "command = " + command + ", snmpSettingObj = " + snmpSettingObj);
    return command.toString();
  }

  /**
   * Wraps the value in single quotes and turns each embedded quote into '\'' so the shell reads
   * the whole value as literal text. For example, it's becomes 'it'\''s'. A null value becomes the
   * text null because of String.valueOf.
   */
  private static String quoteForShell(String value) {
    return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
  }

  /**
   * Builds the alert part of the command as repeated name s 'value' triples, where s tells
   * snmptrap the value is a string. The names are MIB object names for the tool to resolve, not
   * numeric OIDs. Exceptions are not caught here and reach createShellToExecute.
   */
  private String getTrapStringWithOid() {

    StringBuilder param = new StringBuilder();
    String controllerSpecificInfo = rptUtilsBean.getControllerSpecificInfo();
    // The controller info is quoted like every other value, so spaces or quotes in it stay inside
    // one argument.
    param.append(FIELD_SEPERATOR + "idcName" + " s " + quoteForShell(controllerSpecificInfo));
    param.append(FIELD_SEPERATOR + "ruleName" + " s " + quoteForShell(activeAlertObj.getRuleName()));
    param.append(FIELD_SEPERATOR + "alertMessage" + " s " + quoteForShell(activeAlertObj.getAlertMailMessage()));
    param.append(FIELD_SEPERATOR + "alertTime" + " s " + quoteForShell(activeAlertObj.getAlertTime()));
    // The numeric sample count is concatenated with an empty string to become text before quoting.
    param.append(FIELD_SEPERATOR + "incPoints" + " s " + quoteForShell(activeAlertObj.getNumSamples() + ""));
    String timeWindowInString ;
    timeWindowInString = AlertUtility.getTimeWindowInString(activeAlertObj.getTimeWindow()) ;
    
    param.append(FIELD_SEPERATOR + "timeWindow" + " s " + quoteForShell(timeWindowInString));
    // Start and end are joined into one argument. For example, 11:20:25 and 11:20:55 are sent as
    // the single value '11:20:25 to 11:20:55'.
    param.append(FIELD_SEPERATOR + "timeRange" + " s " + quoteForShell(activeAlertObj.getStartTime() + " to " + activeAlertObj.getEndTime()));
    String tempCriticalThreshHold = AlertUtility.skipZeroDecimal(activeAlertObj.getCriticalThreshHold());
    // Each threshold that skipZeroDecimal reports as NA is left out entirely, so the number of
    // arguments varies with the alert.
    if(!tempCriticalThreshHold.equals("NA")){
      param.append(FIELD_SEPERATOR + "criticalThreshold" + " s " + quoteForShell(tempCriticalThreshHold));
    }
    String tempMajorThreshHold = AlertUtility.skipZeroDecimal(activeAlertObj.getMajorThreshHold());
    if(!tempMajorThreshHold.equals("NA")){
      param.append(FIELD_SEPERATOR + "majorThreshold" + " s " + quoteForShell(tempMajorThreshHold));
    }
    String tempMinorThreshHold = AlertUtility.skipZeroDecimal(activeAlertObj.getMinorThreshHold());
    if(!tempMinorThreshHold.equals("NA")){
      param.append(FIELD_SEPERATOR + "minorThreshold" + " s " + quoteForShell(tempMinorThreshHold));
    }
    param.append(FIELD_SEPERATOR + "tierName" + " s " + quoteForShell(activeAlertObj.getTier()));
    param.append(FIELD_SEPERATOR + "serverName" + " s " + quoteForShell(activeAlertObj.getServer()));
    param.append(FIELD_SEPERATOR + "instanceName" + " s " + quoteForShell(activeAlertObj.getInstance()));
    // Severity codes map 1 to Minor, 2 to Major and 3 to Critical. Any other code, including 0,
    // stays Normal; for example, code 2 appends severity s 'Major'.
    String severity = "Normal";
    
    if (activeAlertObj.getSeverity() == 1) {
      severity="Minor";
    }else if (activeAlertObj.getSeverity() == 2) {
      severity="Major";
    }else if (activeAlertObj.getSeverity() == 3) {
      severity="Critical";
    }

    param.append(FIELD_SEPERATOR + "severity" + " s " + quoteForShell(severity));
    // The alert value is sent only when it is not NA, the same rule the thresholds follow.
    String tempAlertGenValue = AlertUtility.skipZeroDecimal(activeAlertObj.getAlertGenValue());
    if(!tempAlertGenValue.equals("NA")){
      param.append(FIELD_SEPERATOR + "alertValue" + " s " + quoteForShell(tempAlertGenValue));
    }
    //checking if load index based baseline then only send load value
    if(activeAlertObj.getAlertType() == 1){
      // The load value is added only for alert type 1 with exactly this baseline name. The
      // comparison is case sensitive and must match character for character.
      if(activeAlertObj.getBaselineName().equals("Load Index Based Baseline")){
        String tempLoadAvgValue = AlertUtility.skipZeroDecimal((activeAlertObj.getLoadAvgValue()));
        if(!tempLoadAvgValue.equals("NA")){
          param.append(FIELD_SEPERATOR + "loadValue" + " s " + quoteForShell(tempLoadAvgValue));
        }
      }
    }

    if (AlertSetting.alertProfilingLogLevel > 0)
      Log.debugLogAlways(className, "getTrapStringWithOid", "", "", "Param Field = " + param.toString());

    return param.toString();
  }

  // Resolves the actual server name of a server display name within the given topology and tier
  @SuppressWarnings({ "rawtypes", "unchecked" })
  private String getServerHostName(String topologyName, String tierName, String serverName) {
    // Finds the topology in the cache map held by AlertTDModel, loading and caching it on a miss.
    // It then scans the tiers for an exact tier name match, and that tier's servers for an exact
    // display name match, and returns that server's real name. It returns an empty string when
    // nothing matches or when any step throws.
    try {
      if (AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, "getServerHostName", "", "", "topologyName >" + topologyName + " tierName> " + tierName + " serverName> " + serverName);

      // Raw casts are used because the cache's value type isn't declared here. A topology that is
      // not cached yields null and triggers the load below.
      TopologyBean topologyBean = (TopologyBean) ((LinkedHashMap) AlertTDModel.getUpdateTopologyHashMap(null)).get(topologyName);
      // Load the topology structure if it is not cached yet
      if (topologyBean == null) {
        // The structure is fetched on demand. The tier map is read afterwards through
        // getTierHashMap, not from the return value of getTopologyObject.
        TopologyDTO topologyDTO = new TopologyDTO();
        topologyDTO.setTopologyName(topologyName);
        topologyDTO.setOperationName("TOPOLOGY_STRUCTURE");
        topologyDTO.getTopologyObject();
        topologyBean = new TopologyBean();
        // Stores the load time on the bean before it is put into the shared cache.
        topologyBean.setLmd(System.currentTimeMillis());
        topologyBean.setTierMap(topologyDTO.getTierHashMap());
        ((LinkedHashMap) AlertTDModel.getUpdateTopologyHashMap(null)).put(topologyName, topologyBean);
      }

      for (Tier tier : topologyBean.getTierMap().values()) {
        if (AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "getServerHostName", "", "", "topologyName >" + topologyName + " tierName> " + tier.getTierName());

        // Tier names must match exactly; servers of other tiers are never examined.
        if (!tierName.equals(tier.getTierName())) {
          if (AlertSetting.alertDebugLevel > 1)
            Log.debugLogAlways(className, "getServerHostName", "", "", " topologyName >" + topologyName + " topologyTierName> " + tier.getTierName() + " not matched with searching Tier - " + tierName);
          continue;
        }

        // The double cast is needed because the server map's values are not typed as Server here.
        for (Server server : (Collection<Server>) (Collection) tier.getServerMap().values()) {
          if (AlertSetting.alertDebugLevel > 1)
            Log.debugLogAlways(className, "getServerHostName", "", "", " topologyName >" + topologyName + " tierName> " + tier.getTierName() + " serverName> " + server.getServerDisplayName() + " actual Name>" + server.getServerName());

          if (!serverName.equals(server.getServerDisplayName()))
            continue;

          // The first server with a matching display name wins; later servers with the same
          // display name are not checked.
          return server.getServerName();
        }
      }

      if (AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, "getServerHostName", "", "", "Server not found ");
    } catch (Exception e) {
      Log.stackTraceLog(className, "getServerHostName", "", "", " Exception - ", e);
    }
    return "";
  }
  
  /**
   * Waits for the script process, then gathers its standard output and error into one buffer. It
   * logs success or failure from the exit code.
   */
  private class Worker extends Thread {
    private final Process process;
    /**
     * Set once waitFor returns and unboxed in the exit check below.
     */
    private Integer exit;
    private Worker(Process process) {
      this.process = process;
    }
    
    public void run() {
      try {
        // Output is read only after the process has ended. The buffer therefore holds all of
        // stdout first, then all of stderr.
        exit = process.waitFor();
        StringBuffer info = new StringBuffer();
        String line;
        DataInputStream dis = new DataInputStream(process.getInputStream());
        while ((line = dis.readLine()) != null) {
          info.append(line + "\n");
        }
        
        dis.close();
        
        dis = new DataInputStream(process.getErrorStream());
        while ((line = dis.readLine()) != null) {
          info.append(line + "\n");
        }
        
        // Output that is only whitespace is cleared, so the success log shows an empty output
        // section.
        if ("".equals(info.toString().trim()))
        {
          info.setLength(0);
        }
        
        dis.close();
        // Both outcomes are logged only when profiling logging is on. A nonzero exit is reported
        // with the outer instance's command text.
        if (exit != 0) {
          
          if(AlertSetting.alertProfilingLogLevel > 0) Log.errorLog(className, "worker", "", "", "Command execution failed :" + commandToFire);            
        } else {
          if(AlertSetting.alertProfilingLogLevel > 0) Log.debugLogAlways(className, "worker" , "", "", "Command execution completed successfully.\n" + commandToFire + "\n command output : " + info.toString()); 
        }
      } catch (Exception e) {
        // An interrupted wait or a read error is always logged, whatever the profiling level.
        Log.errorLog(className, "worker", "", "", "Command execution failed :" + commandToFire);
      }
    }
  }
  
  private void sendSNMPTrap(){
    // The version byte uses SNMP4J's constants: 0 is v1, 1 is v2c and 3 is v3. Any other value,
    // such as 2, matches no branch, and nothing is sent.
    byte version = snmpSettingObj.getversion();
    String serverIP = snmpSettingObj.getSNMPServer();
    // The port is carried as text because every target address is built as server/port.
    String port = snmpSettingObj.getPort() + "";
    String communityName = snmpSettingObj.getCommunity();
    String ipAddress = snmpSettingObj.getIPAddress();
    // An enterprise OID under the private enterprises arc. For v1 and v2c, createPDU appends .1.1
    // to it to form the trap OID, while v3 uses it unchanged.
    String enterprise = "1.3.6.1.4.1." + enterpriseID;
    if(AlertSetting.alertProfilingLogLevel > 0) Log.debugLogAlways(className, "sendSNMPTrap", "", "", "snmpSettingObj => " + snmpSettingObj.toString());
    if(version == 0){// for V1 trap
      try {
        sendV1Trap(serverIP, port, communityName, ipAddress, enterprise);
      } catch (IllegalArgumentException e) {
        Log.stackTraceLog(className, "sendSNMPTrap", "", "", "IllegalArgumentException", e);
      } catch (IllegalAccessException e) {
        Log.stackTraceLog(className, "sendSNMPTrap", "", "", "IllegalAccessException", e);
      } catch (IOException e) {
        Log.stackTraceLog(className, "sendSNMPTrap", "", "", "IOException", e);
      }
    }else if(version == 1){// for V2 trap
      try {
        sendV2Trap(serverIP, port, communityName, ipAddress, enterprise);
      } catch (IllegalArgumentException e) {
        Log.stackTraceLog(className, "sendSNMPTrap", "", "", "IllegalArgumentException", e);
      } catch (IllegalAccessException e) {
        Log.stackTraceLog(className, "sendSNMPTrap", "", "", "IllegalAccessException", e);
      } catch (IOException e) {
        Log.stackTraceLog(className, "sendSNMPTrap", "", "", "IOException", e);
      }
    }else if(version == 3){//  for V3 trap
      try {
        // The level follows SNMP4J security levels: 1 is no authentication and no privacy, 2 is
        // authentication only, 3 is authentication and privacy.
        byte level = snmpSettingObj.getlevel();
        String userName = snmpSettingObj.getUserName();
        byte aProtocol = snmpSettingObj.getAuthProtocol();
        byte pProtocol = snmpSettingObj.getPrivacyProtocol();
        // Passwords stay null for level 1, and the privacy password stays null for level 2, so
        // only the credentials the level needs are read from the settings.
        String aPassword = null;
        String pPassword = null;
        if(level == 2){// for auth-NoPriv users
          aPassword = String.valueOf(snmpSettingObj.getAuthPassword());
        }else if(level == 3){// for auth-Priv users
          aPassword = String.valueOf(snmpSettingObj.getAuthPassword());
          pPassword = String.valueOf(snmpSettingObj.getPrivPassword());
        }
        sendV3Trap(serverIP, port, ipAddress, enterprise, level, userName, aProtocol, aPassword, pProtocol, pPassword);
      } catch (IllegalArgumentException e) {
        Log.stackTraceLog(className, "sendSNMPTrap", "", "", "IllegalArgumentException", e);
      } catch (IllegalAccessException e) {
        Log.stackTraceLog(className, "sendSNMPTrap", "", "", "IllegalAccessException", e);
      } catch (IOException e) {
        Log.stackTraceLog(className, "sendSNMPTrap", "", "", "IOException", e);
      }
    }
  }
  
  /**
   * Opens a UDP transport and sends one v1 trap to server/port with the community string, then
   * logs it. The finally block closes the transport even when building or sending throws.
   */
  private void sendV1Trap(String server, String port, String communityName, String ipAddress, String enterprise) throws IOException, IllegalArgumentException, IllegalAccessException {
    DefaultUdpTransportMapping udpTM = new DefaultUdpTransportMapping();
    // The transport must be listening before Snmp can send through it.
    udpTM.listen();
    try {
    //community and version and address 
    CommunityTarget ct = new CommunityTarget();
    ct.setCommunity(new OctetString(communityName));
    ct.setVersion(SnmpConstants.version1);
    ct.setAddress(new UdpAddress(server+"/"+port));
    ct.setRetries(2);
    ct.setTimeout(5*1000L);
    //Creating PDUV1 object
    PDU pdu = createPDU((byte) SnmpConstants.version1,ipAddress,enterprise);
    pdu.setType(PDU.V1TRAP);
    ((PDUv1)pdu).setAgentAddress(new IpAddress(ipAddress));
    ((PDUv1)pdu).setEnterprise(new OID(enterprise));
    ((PDUv1)pdu).setGenericTrap(6);
    ((PDUv1)pdu).setSpecificTrap(6);
    // The fields set just above mark an enterprise-specific trap (generic code 6) from ipAddress
    // under the enterprise OID. The alert bindings now follow any trap info bindings that
    // createPDU added.
    addAlertDetailsInV1OrV2PDU(pdu);
    Snmp snmp = new Snmp(udpTM);
    // A trap expects no response, so send returns once the message is handed to the transport.
    snmp.send(pdu,ct);
    Log.debugLogAlways(className, "sendV1Trap", "", "", "SNMP trap send with pdu for version v1 = "+pdu.toString());  
    AlertActionLogger.logAlertAction(getActionLoggerDTO(), "SNMP trap send to "+ct.toString()+" with pdu version v1 = "+pdu.toString()+"");
    // Only the Snmp session is closed here. An exception before this line skips it, but the
    // transport is still released in finally.
    snmp.close();
    } finally {
      udpTM.close();
    }
  }
  
  //Method to create trap pdu
  private PDU createPDU(byte version,String ipAddress,String baseOid){
    // DefaultPDUFactory chooses the PDU class from the version: PDUv1 for version1 and a plain PDU
    // for version2c, the two versions passed here.
    PDU pdu  = DefaultPDUFactory.createPDU(version);
    // Example: enterprise 1.3.6.1.4.1.E gives trap OID 1.3.6.1.4.1.E.1.1, and the optional info
    // bindings land at 1.3.6.1.4.1.E.1.1.1000.1 through .1000.3.
    String trapOid = baseOid + ".1.1";
    if(version == SnmpConstants.version1)
      pdu.setType(PDU.V1TRAP);
    else{
      // A v2c trap names itself with an snmpTrapOID binding. A v1 trap carries its enterprise in
      // the PDU header instead, so it gets no such binding.
      pdu.setType(PDU.TRAP);
      pdu.add(new VariableBinding(SnmpConstants.snmpTrapOID,new OID(trapOid)));
    }
    // With trap info enabled, three bindings are added ahead of the alert fields: the send time as
    // text, the trap OID and the agent IP.
    if(isTrapInfo()){
      // Date.toString formats in the JVM's default time zone.
      pdu.add(new VariableBinding(new OID(trapOid + ".1000.1"),new OctetString(new Date().toString())));
      pdu.add(new VariableBinding(new OID(trapOid + ".1000.2"),new OID(trapOid)));      
      pdu.add(new VariableBinding(new OID(trapOid + ".1000.3"),new IpAddress(ipAddress)));
    }
    return pdu;
  }

  /**
   * Reads the trap info switch from Config on every call. Only a value that parses to 1 enables
   * it. Empty text, a value such as 2, non-numeric text and a null value all give false; the last
   * two throw and are caught.
   */
  private boolean isTrapInfo (){
    boolean trapInfo = false;
    try{
      String value = Config.getValue("netstorm.alert.trap.info"); 
      if(!value.equals("") && Integer.parseInt(value) == 1)
        trapInfo = true;
    }catch(Exception e){
      trapInfo = false; 
    }
    
    if (AlertSetting.alertDebugLevel > 2)
      Log.debugLogAlways(className, "isTrapInfo", "", "", "Trap Info = " + trapInfo);
    
   return trapInfo;
  }
    
  /**
   * Follows the same flow as sendV1Trap, but uses a v2c community target and a plain PDU that
   * carries snmpTrapOID. The transport is closed in finally.
   */
  private void sendV2Trap(String server, String port, String communityName, String ipAddress, String enterprise) throws IOException , IllegalArgumentException, IllegalAccessException {
    //Defining the transport mapping 
    DefaultUdpTransportMapping udpTM = new DefaultUdpTransportMapping();
    udpTM.listen();
    try {
  //community and version and address 
    CommunityTarget ct = new CommunityTarget();
    ct.setCommunity(new OctetString(communityName));
    ct.setVersion(SnmpConstants.version2c);
    // Appending the character '/' gives the same host/port text that sendV1Trap builds with a
    // string.
    ct.setAddress(new UdpAddress(server+'/'+port));
    ct.setRetries(2);
    ct.setTimeout(5*1000L);
    
    //Creating PDU object
    PDU pdu = createPDU((byte) SnmpConstants.version2c,ipAddress,enterprise);
    pdu.setType(PDU.TRAP);
    // The alert bindings follow the snmpTrapOID binding and any trap info bindings added by
    // createPDU.
    addAlertDetailsInV1OrV2PDU(pdu);
    
    Snmp snmp = new Snmp(udpTM);
    snmp.send(pdu,ct);
    Log.debugLogAlways(className, "sendV2Trap", "", "", "SNMP trap send with pdu for version v2c = "+pdu.toString());  
    AlertActionLogger.logAlertAction(getActionLoggerDTO(), "SNMP trap send to "+ct.toString()+" with pdu version v2c = "+pdu.toString()+"");
    snmp.close();
    } finally {
      udpTM.close();
    }
  }
  
  /**
   * Builds a v3 engine, USM and user on each call, sends one trap and closes the session. Every
   * exception is caught and logged here, and the transport is closed in finally if it was created.
   */
  private void sendV3Trap(String server, String port, String ipAddress, String enterprise, byte level , String userName, byte aProtocol, String aPassword, byte pProtocol, String pPassword) throws IOException, IllegalArgumentException, IllegalAccessException {
    OID authentication = null;
    OID privacy = null;
    DefaultUdpTransportMapping udpTM = null;
    
    try{

      udpTM = new DefaultUdpTransportMapping(); 
      udpTM.listen();
      // The USM below is registered process-wide, so v3 sends are serialized until the trap is sent.
      synchronized (AlertSNMPExecutor.class) {
      /*MP Model for SNMPv3*/

      MPv3.setEnterpriseID(enterpriseID);
      // The engine ID is derived only from the enterprise ID, so every call and every instance
      // uses the same local engine ID.
      byte[] localEngineId = MPv3.createLocalEngineID(new OctetString(enterpriseID + ""));

      OctetString octetLocalEngineId = new OctetString(localEngineId);
      // A fresh USM is created for each send and seeded with the current engine time from
      // getEngineTime.
      USM usm = new USM(SecurityProtocols.getInstance(),octetLocalEngineId, getEngineTime());
      
      // Boots is always 0 and time comes from the clock; the same two sources feed setLocalEngine
      // below.
      UsmTimeEntry localTime = new UsmTimeEntry(octetLocalEngineId,getEngineBoots(),getEngineTime());
      usm.getTimeTable().setLocalTime(localTime);
      SecurityModels.getInstance().addSecurityModel(usm);
      Snmp snmp = new Snmp(udpTM);
      // Uses the same boots and time sources as the time table entry above, so the session and the
      // USM agree on the local engine.
      snmp.setLocalEngine(localEngineId, getEngineBoots(), getEngineTime());
      if(AlertSetting.alertDebugLevel > 0)Log.debugLogAlways(className, "sendV3Trap","", "", "Local engine id =>" + octetLocalEngineId.toString() + "SNMP Engine time =>" + snmp.getUSM().getEngineTime() +" and engineProperties time=> " + getEngineTime());
    

    /*UsmUser userName (securityName, authProtocol, authPass, privProtocol, privPass)*/

    if(level == 1){// for No-auth No-Priv users
      // A level 1 user is registered with no authentication or privacy protocol and no passwords.
      snmp.getUSM().addUser(new OctetString(userName), new UsmUser(new OctetString(userName),null,null,null,null));
    }else if(level == 2){// for auth-noPriv users
      //aProtocol - 0 = MD5
      if(aProtocol == 1){// for SHA
        // Authentication code 1 selects SHA, and every other code, including 0, selects MD5.
        authentication = AuthSHA.ID;
      }else{// for MD5
        authentication = AuthMD5.ID;
      }
        
      // The user is stored under its own name, which is also the security name that the target
      // names below.
      snmp.getUSM().addUser(new OctetString(userName),new UsmUser(new OctetString(userName),authentication,new OctetString(aPassword),//User name, Auth protocol from client machine, password, priv. protocol
          null,null));
    }else if(level == 3){// for auth-Priv users
      //aProtocol - 0 = MD5
      if(aProtocol == 1){// for SHA
        authentication = AuthSHA.ID;
      }else{// for MD5
        authentication = AuthMD5.ID;
      }
      //pProtocol -0 = DES, 1 = TripleDES, 2 = AES128, 3 = AES192, otherwise AES256
      privacy = PrivAES256.ID;
      if(pProtocol == 0){//for DES
        privacy = PrivDES.ID;
      }else if(pProtocol == 1){//for TripleDES
        privacy = Priv3DES.ID;
      }else if(pProtocol == 2){//for AES128
        privacy = PrivAES128.ID;
      }else if(pProtocol == 3){//for AES192
        privacy = PrivAES192.ID;
      }
      snmp.getUSM().addUser(new OctetString(userName),new UsmUser(new OctetString(userName),authentication,new OctetString(aPassword),//User name, Auth protocol from client machine, password, priv. protocol 
          privacy,new OctetString(pPassword)));
    }

    /*Building the target */

    UserTarget userTarget = new UserTarget();
    userTarget.setVersion(SnmpConstants.version3);
    userTarget.setAddress(new UdpAddress(server+'/'+port));
    userTarget.setRetries(2);

    // The security level is passed as the raw level number, which lines up with SNMP4J's level
    // values. The security name must equal the name of the user added above so that the USM can
    // find its keys.
    userTarget.setSecurityLevel(level);
    userTarget.setSecurityName(new OctetString(userName));
    userTarget.setTimeout(5*1000L);

    ScopedPDU pdu = new ScopedPDU();
    pdu.setType(PDU.TRAP);
    // sysUpTime is given in hundredths of a second from the JVM's uptime and masked to 32 unsigned
    // bits; for example, 123456 ms gives 12345 ticks.
    pdu.add(new VariableBinding(SnmpConstants.sysUpTime, new TimeTicks((ManagementFactory.getRuntimeMXBean().getUptime() / 10) & 0xFFFFFFFFL)));
    // Unlike the v1 and v2c paths, the trap OID here is the bare enterprise OID, without the .1.1
    // suffix.
    pdu.add(new VariableBinding(SnmpConstants.snmpTrapOID, new OID(enterprise)));
    // snmpTrapAddress carries the configured agent IP. Text that is not a valid address fails
    // here, and the whole send is logged as failed.
    pdu.add(new VariableBinding(SnmpConstants.snmpTrapAddress, new IpAddress(ipAddress)));
    addAlertDetailsInV3PDU(pdu);
    
    // Registers this object so that processPdu logs any PDU the session receives before it is
    // closed.
    snmp.addCommandResponder(this);
    snmp.send(pdu,userTarget);
    if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "sendV3Trap", "", "", "SNMP trap send with pdu for version v3 = "+pdu.toString());
    AlertActionLogger.logAlertAction(getActionLoggerDTO(), "SNMP trap send to "+userTarget.toString()+" with pdu version v3 = "+pdu.toString()+"");
    // The session is closed before the class lock is released; the transport itself is closed in
    // finally.
    snmp.close();
      }
   }catch(Exception e){
     Log.stackTraceLog(className, "sendV3trap", "", "", "sending SNMPTrap for v3 execution failed : ", e);
   }finally{
     if(udpTM != null)
       udpTM.close();
   }
  }

  /**
   * Appends one binding for each oidMap entry whose name matches a known alert field, in map
   * order, reading the value from the alert. Text fields that are null, empty or NA become -.
   * Severity falls back to Normal, the general threshold NA becomes -1, and critical, major and
   * minor thresholds are left out when NA. A null oidMap or any failure is logged, and the PDU
   * keeps whatever bindings were already added.
   */
  @SuppressWarnings({ "rawtypes", "unchecked" })
  private void addAlertDetailsInV1OrV2PDU(PDU pdu){

   if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "addAlertDetailsInV1OrV2PDU", "", "", "Method called.  oidMap =" + oidMap);
    
    String value = "" ;
    // sending only those data which are in oidMap
    try{
      Iterator it  = oidMap.keySet().iterator();
      // Read once before the loop. The alert_idcName case replaces it with - when it is null,
      // empty or NA.
      String controllerSpecificInfo = rptUtilsBean.getControllerSpecificInfo();
    while(it.hasNext())
    {
      String name = (String) it.next();
      String oid = oidMap.get(name);
      switch(name)
      {
        case "alert_alertID":
          // Numeric IDs are sent as octet strings, not as integer bindings.
          pdu.add(new VariableBinding(new OID(oid), new OctetString(activeAlertObj.getAlertID()+"")));
          break;
        case "alert_alertType":
          value = AlertUtility.getAlertType(activeAlertObj.getAlertType(),activeAlertObj.getEventType());
          if(value.equals("") || value.equals("NA")){
            value = "-";
          }
          pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          break;
        case "alert_severity":
          value = AlertUtility.getAlertSeverity(activeAlertObj.getSeverity());
          if(value.equals("") || value.equals("NA")){
            value = "Normal";
          }
          pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          break;
        case "alert_idcName":
          if(controllerSpecificInfo == null || controllerSpecificInfo.equals("") || controllerSpecificInfo.equals("NA")){
             controllerSpecificInfo = "-";
          }
          pdu.add(new VariableBinding(new OID(oid), new OctetString(controllerSpecificInfo)));
          break;
        case "alert_ruleName":
          pdu.add(new VariableBinding(new OID(oid), new OctetString(activeAlertObj.getRuleName())));
          break;
        case "alert_threshold":
          // Unlike the level thresholds below, the general threshold binding is always present,
          // with -1 standing in for NA.
          value = AlertUtility.skipZeroDecimal(activeAlertObj.getThresholdValue());
          if(value.equals("NA")){
            value = "-1";
          }
          pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          break;
        case "alert_criticalThreshHold":
          value = AlertUtility.skipZeroDecimal(activeAlertObj.getCriticalThreshHold());
          if(!value.equals("NA")){
             pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          }
         break;
        case "alert_majorThreshHold":
          value = AlertUtility.skipZeroDecimal(activeAlertObj.getMajorThreshHold());
          if(!value.equals("NA")){
             pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          }
          break;
        case "alert_minorThreshHold":
          value = AlertUtility.skipZeroDecimal(activeAlertObj.getMinorThreshHold());
          if(!value.equals("NA")){
            pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          }
          break;
        case "alert_alertCondition":
          value = AlertUtility.getAlertOperator(activeAlertObj.getAlertType(), activeAlertObj.getAlertCondition());
          if(value.equals("NA") || value.equals("")){
            value = "-";
          }
          pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          break;
        case "alert_eventState":
          value = AlertUtility.getEventState(activeAlertObj.getEventState());
          if(value.equals("NA") || value.equals("")){
            value = "-";
          }
          pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          break; 
        case "alert_eventStatus":
          value = AlertUtility.getAlertStatus(activeAlertObj.getAlertType(), activeAlertObj.getEventStatus());
          if(value.equals("NA") || value.equals("")){
            value = "-";
          }
          pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          break;
        case "alert_alertMsg":
          value = activeAlertObj.getAlertMailMessage();
          if(value == null || value.equals("") || value.equals("NA")){
            value = "-";
          }

          if(TopologyDirectoryWatcher.hmServerIPMapping != null)
          {
            String server = activeAlertObj.getServer();
            String ip = TopologyDirectoryWatcher.hmServerIPMapping.get(server);
            if(ip == null)
              ip = server;
            // The server placeholders are replaced only when the mapping exists and the server is
            // not null. Otherwise they stay in the message as written.
            if(server != null)
              value = value.replaceAll("\\$SERVER_IP", Matcher.quoteReplacement(ip)).replaceAll("\\$SERVER_NAME", Matcher.quoteReplacement(server));
          }
          String inst = activeAlertObj.getInstance();
          if(inst == null || inst.equals("") || inst.equals("NA"))
            inst = "-";
          // quoteReplacement keeps any $ or backslash in the instance name literal, so replaceAll
          // does not read them as group references.
          value = value.replaceAll("\\$INSTANCE_NAME", Matcher.quoteReplacement(inst)); 
          pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          break;
        case "alert_alertTime":
          value = activeAlertObj.getAlertTime();
          if(value == null || value.equals("") || value.equals("NA")){
            value = "-";
          }
          pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          break;    
        case "alert_groupId":
          pdu.add(new VariableBinding(new OID(oid), new OctetString(activeAlertObj.getGroupId()+"")));
          break;
        case "alert_groupName":
          value = activeAlertObj.getGroupName();
          if(value == null || value.equals("") || value.equals("NA")){
            value = "-";
          }
          pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          break;
        case "alert_graphId":
          pdu.add(new VariableBinding(new OID(oid), new OctetString(activeAlertObj.getGraphId()+"")));
          break;
        case "alert_graphNames":
          value = activeAlertObj.getGraphNames();
          if(value == null || value.equals("") || value.equals("NA")){
            value = "-";
          }
          pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          break;
        case "alert_numSamples":
          pdu.add(new VariableBinding(new OID(oid), new OctetString(activeAlertObj.getNumSamples()+"")));
          break;
        case "alert_timeWindow":
          pdu.add(new VariableBinding(new OID(oid), new OctetString(activeAlertObj.getTimeWindow()+"")));
          break;
        case "alert_startTime":
          // Start and end times are reformatted through AlertUtility with a time zone suffix
          // before sending.
          pdu.add(new VariableBinding(new OID(oid), new OctetString(AlertUtility.convertDateTimeWithTimeZone(activeAlertObj.getStartTime(), "MM/dd/yy HH:mm:ss z"))));
          break;
        case "alert_endTime":
          pdu.add(new VariableBinding(new OID(oid), new OctetString(AlertUtility.convertDateTimeWithTimeZone(activeAlertObj.getEndTime(), "MM/dd/yy HH:mm:ss z"))));
          break;
        case "alert_tier":
          value = activeAlertObj.getTier();
          if(value == null || value.equals("") || value.equals("NA")){
            value = "-";
          }
          pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          break;
        case "alert_server":
          value = activeAlertObj.getServer();
          if(value == null || value.equals("") || value.equals("NA")){
            value = "-";
          }
          else
          {
            // The server field sends the mapped IP when one exists, and otherwise the server name
            // itself.
            if(TopologyDirectoryWatcher.hmServerIPMapping != null)
            {
              String ip = TopologyDirectoryWatcher.hmServerIPMapping.get(value);
              if(ip != null)
                value = ip;
            }
          }
          pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          break;
        case "alert_instance":
          value = activeAlertObj.getInstance();
          if(value == null || value.equals("") || value.equals("NA")){
            value = "-";
          }
          pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          break;
        case "alert_alertGenValue":
          value = AlertUtility.skipZeroDecimal(activeAlertObj.getAlertGenValue());
          if(value.equals("") || value.equals("NA")){
            value = "-";
          }
          pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          break;
        case "alert_loadAvgValue":
          value = AlertUtility.skipZeroDecimal((activeAlertObj.getLoadAvgValue()));
          if(value.equals("") || value.equals("NA")){
            value = "-";
          }
          pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          break;
        case "alert_baselineName":
          value = activeAlertObj.getBaselineName();
          if(value == null || value.equals("") || value.equals("NA")){
            value = "-";
          }
          pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          break;
      }
    }    
    } catch (Exception e) {
      Log.stackTraceLog(className, "addAlertDetailsInV1OrV2PDU", "", "", "Exception - ", e);
    }
    
    if(AlertSetting.alertDebugLevel > 2)Log.debugLogAlways(className, "addAlertDetailsInV1OrV2PDU", "", "", "Trap PDU is ready to send snmp trap =>"+pdu);
  }
  
  /**
   * Applies the same field mapping as addAlertDetailsInV1OrV2PDU, but to the v3 ScopedPDU. The
   * only difference is alert_eventStatus: it is left out when NA, and empty text is sent as is
   * instead of becoming -.
   */
  @SuppressWarnings({ "deprecation", "rawtypes", "unchecked" })
  private void addAlertDetailsInV3PDU(ScopedPDU pdu){
   
    if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "addAlertDetailsInV3PDU", "", "", "Method called. oidMap = " + oidMap);
   
    String value = "" ;
    // sending only those data which are in oidMap
    try{
      Iterator it  = oidMap.keySet().iterator();
      String controllerSpecificInfo = rptUtilsBean.getControllerSpecificInfo();
    while(it.hasNext()){
      String name = (String) it.next();
      String oid = oidMap.get(name);
      switch(name){
        case "alert_alertID":
          pdu.add(new VariableBinding(new OID(oid), new OctetString(activeAlertObj.getAlertID()+"")));
          break;
        case "alert_alertType":
          value = AlertUtility.getAlertType(activeAlertObj.getAlertType(),activeAlertObj.getEventType());
          if(value.equals("") || value.equals("NA")){
            value = "-";
          }
          pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          break;
        case "alert_severity":
          value = AlertUtility.getAlertSeverity(activeAlertObj.getSeverity());
          if(value.equals("") || value.equals("NA")){
            value = "Normal";
          }
          pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          break;
        case "alert_idcName":
          if(controllerSpecificInfo == null || controllerSpecificInfo.equals("") || controllerSpecificInfo.equals("NA")){
             controllerSpecificInfo = "-";
          }
          pdu.add(new VariableBinding(new OID(oid), new OctetString(controllerSpecificInfo)));
          break;
        case "alert_ruleName":
          pdu.add(new VariableBinding(new OID(oid), new OctetString(activeAlertObj.getRuleName())));
          break;
        case "alert_threshold":
          value = AlertUtility.skipZeroDecimal(activeAlertObj.getThresholdValue());
          if(value.equals("NA")){
            value = "-1";
          }
          pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          break;
        case "alert_criticalThreshHold":
          value = AlertUtility.skipZeroDecimal(activeAlertObj.getCriticalThreshHold());
          if(!value.equals("NA")){
             pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          }
         break;
        case "alert_majorThreshHold":
          value = AlertUtility.skipZeroDecimal(activeAlertObj.getMajorThreshHold());
          if(!value.equals("NA")){
             pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          }
          break;
        case "alert_minorThreshHold":
          value = AlertUtility.skipZeroDecimal(activeAlertObj.getMinorThreshHold());
          if(!value.equals("NA")){
            pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));  
          }
          break;
        case "alert_alertCondition":
          value = AlertUtility.getAlertOperator(activeAlertObj.getAlertType(), activeAlertObj.getAlertCondition());
          if(value.equals("NA") || value.equals("")){
            value = "-";
          }
          pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          break;
        case "alert_eventState":
          value = AlertUtility.getEventState(activeAlertObj.getEventState());
          if(value.equals("NA") || value.equals("")){
            value = "-";
          }
          pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          break; 
        case "alert_eventStatus":
          value = AlertUtility.getAlertStatus(activeAlertObj.getAlertType(), activeAlertObj.getEventStatus());
          // Here an NA status omits the binding, and an empty status is still added unchanged.
          if(!value.equals("NA")){
            pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          }
          break;
        case "alert_alertMsg":
          value = activeAlertObj.getAlertMailMessage();
          if(value == null || value.equals("") || value.equals("NA")){
            value = "-";
          }
          if(TopologyDirectoryWatcher.hmServerIPMapping != null)
          {
            String server = activeAlertObj.getServer();
            String ip = TopologyDirectoryWatcher.hmServerIPMapping.get(server);
            if(ip == null)
              ip = server;
            if(server != null)
              value = value.replaceAll("\\$SERVER_IP", Matcher.quoteReplacement(ip)).replaceAll("\\$SERVER_NAME", Matcher.quoteReplacement(server));
          }
          String inst = activeAlertObj.getInstance();
          if(inst == null || inst.equals("") || inst.equals("NA"))
            inst = "-";
            value = value.replaceAll("\\$INSTANCE_NAME", Matcher.quoteReplacement(inst)); 
          pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          break;
        case "alert_alertTime":
          value = activeAlertObj.getAlertTime();
          if(value == null || value.equals("") || value.equals("NA")){
            value = "-";
          }
          pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          break;
        case "alert_groupId":
          pdu.add(new VariableBinding(new OID(oid), new OctetString(activeAlertObj.getGroupId()+"")));
          break;
        case "alert_groupName":
          value = activeAlertObj.getGroupName();
          if(value == null || value.equals("") || value.equals("NA")){
            value = "-";
          }
          pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          break;
        case "alert_graphId":
          pdu.add(new VariableBinding(new OID(oid), new OctetString(activeAlertObj.getGraphId()+"")));
          break;
        case "alert_graphNames":
          value = activeAlertObj.getGraphNames();
          if(value == null || value.equals("") || value.equals("NA")){
            value = "-";
          }
          pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          break;
        case "alert_numSamples":
          pdu.add(new VariableBinding(new OID(oid), new OctetString(activeAlertObj.getNumSamples()+"")));
          break;
        case "alert_timeWindow":
          pdu.add(new VariableBinding(new OID(oid), new OctetString(activeAlertObj.getTimeWindow()+"")));
          break;
        case "alert_startTime":
          pdu.add(new VariableBinding(new OID(oid), new OctetString(AlertUtility.convertDateTimeWithTimeZone(activeAlertObj.getStartTime(), "MM/dd/yy HH:mm:ss z"))));
          break;
        case "alert_endTime":
          pdu.add(new VariableBinding(new OID(oid), new OctetString(AlertUtility.convertDateTimeWithTimeZone(activeAlertObj.getEndTime(), "MM/dd/yy HH:mm:ss z"))));
          break;
        case "alert_tier":
          value = activeAlertObj.getTier();
          if(value == null || value.equals("") || value.equals("NA")){
            value = "-";
          }
          pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          break;
        case "alert_server":
          value = activeAlertObj.getServer();
          if(value == null || value.equals("") || value.equals("NA")){
            value = "-";
          }
          else
          {
            if(TopologyDirectoryWatcher.hmServerIPMapping != null)
            {
              String ip = TopologyDirectoryWatcher.hmServerIPMapping.get(value);
              if(ip != null)
                value = ip;
            }
          }
          pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          break;
        case "alert_instance":
          value = activeAlertObj.getInstance();
          if(value == null || value.equals("") || value.equals("NA")){
            value = "-";
          }
          pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          break;
        case "alert_alertGenValue":
          value = AlertUtility.skipZeroDecimal(activeAlertObj.getAlertGenValue());
          if(value.equals("") || value.equals("NA")){
            value = "-";
          }
          pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          break;
        case "alert_loadAvgValue":
          value = AlertUtility.skipZeroDecimal((activeAlertObj.getLoadAvgValue()));
          if(value.equals("") || value.equals("NA")){
            value = "-";
          }
          pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          break;
        case "alert_baselineName":
          value = activeAlertObj.getBaselineName();
          if(value == null || value.equals("") || value.equals("NA")){
            value = "-";
          }
          pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
          break;
      }
   }
  } catch (Exception e) {
    Log.stackTraceLog(className, "addAlertDetailsInV3PDU", "", "", "Exception - ", e);
  }
 
  if(AlertSetting.alertDebugLevel > 2)
    Log.debugLogAlways(className, "addAlertDetailsInV3PDU", "", "", "Trap PDU is ready to send snmp trap =>"+pdu);
} 

 /**
  * Always 0. It feeds both the USM time table entry and the session's local engine.
  */
 public int getEngineBoots(){
    return 0;
  }
  
  public int getEngineTime(){
    // Seconds elapsed since a fixed reference instant, wrapped to stay within the int range
    long timeStamp =  System.currentTimeMillis();
    // Example: 90,500 ms after the reference instant gives 90 seconds. The modulo by 2^31 keeps
    // the cast within positive int values for elapsed times up to about 68 years.
    int counter = (int) ((TimeUnit.MILLISECONDS.toSeconds(timeStamp - 1443121086695L)) % 2147483648L);
    return counter;
  }

  /**
   * SNMP4J calls this for each PDU received on a v3 session while this object is registered. It
   * only logs the message processing model and, when present, the PDU; a null PDU logs just the
   * model.
   */
  public void processPdu(CommandResponderEvent event) {
    //Get the PDU from Event
    PDU pdu = event.getPDU();
    Log.debugLogAlways(className, "", "", "", "V3 Message Processing " + event.getMessageProcessingModel());
    if(pdu!=null){
      Log.debugLogAlways(className, "processPdu", "", "", "V3PDU Response = "+pdu.toString());
    }
  }

  public void setOidMap(LinkedHashMap<String, String> oidMap)
  {
    // The map is stored by reference, so later changes to it are seen by the next trap built from
    // this instance.
    this.oidMap = oidMap;
  }

  public ActionLoggerDTO getActionLoggerDTO() {
    return actionLoggerDTO;
  }

  public void setActionLoggerDTO(ActionLoggerDTO actionLoggerDTO) {
    // Used by every send method when it records the trap it sent.
    this.actionLoggerDTO = actionLoggerDTO;
  }
}
