/*
 * Sends fired alerts as SNMP traps over UDP through SNMP4J. A caller passes one alert or a list
 * plus the SNMP settings, sets the parameter-to-OID map, action logger DTO and indices pattern
 * through the setters, then calls run, which goes to sendSNMPTrap and picks v1, v2c or v3 from the
 * settings' version byte. Each send opens a UDP transport and adds header bindings. It then fills
 * alert bindings through a rule-level builder (shared rule fields once, then one row per alert) or
 * a single-alert builder, chosen by the netstorm.alert.enableRuleLevelTrap key. Alert-message
 * placeholders are expanded from the topology's server-to-IP map and the alerts' vector names.
 */
package com.dorrerio.gui.server.multiConditionAlert;

import com.dorrerio.gui.server.Alert.TopologyDirectoryWatcher;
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
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.ScopedPDU;
import org.snmp4j.Snmp;
import org.snmp4j.TransportMapping;
import org.snmp4j.UserTarget;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.Priv3DES;
import org.snmp4j.security.PrivAES128;
import org.snmp4j.security.PrivAES192;
import org.snmp4j.security.PrivAES256;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityLevel;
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
import pac1.Bean.AlertEx.AlertActionLogger;
import pac1.Bean.Config;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.ConditionPerVectorData;
import pac1.Bean.multiConditionAlert.ConditonCommonVectorData;
import pac1.Bean.multiConditionAlert.RuleUtility;
import pac1.Bean.multiConditionAlert.SNMPSettings;
import pac1.Bean.rptUtilsBean;

/**
 * Runnable so the whole send happens inside run; CommandResponder so a v3 send can register this
 * object with its Snmp session, where processPdu only logs what arrives. State lives in fields set
 * by the constructors and setters, so every setter the send depends on must be called before run.
 */
public class AlertSNMPExecutor implements Runnable, CommandResponder {

  private static final Logger logger = LogManager.getLogger(AlertSNMPExecutor.class);

  private String commandToFire = "";
  /**
   * Set only by the single-alert constructor. The list constructor leaves it null until
   * addAlertDetailsInV1OrV2PDU or addAlertDetailsInV3PDU overwrite it with the first list element.
   * The rule-level builders declare a local of the same name and do not touch this field.
   */
  private ActiveAlerts activeAlertObj = null;
  /**
   * Alerts carried by the trap. Every builder reads element 0 for the once-per-trap fields. The
   * rule-level builders also add one binding row per element, and getServersMapAndIndicesList
   * walks them all. An empty list makes get(0) throw inside the builders' catch, and the trap then
   * leaves with only its header bindings.
   */
  private ArrayList<ActiveAlerts> arrActiveAlertObj = null;
  /**
   * Source of target host, port, community, version byte (0 = v1, 1 = v2c, 3 = v3), USM level,
   * user name, auth and privacy protocol codes and the stored passwords.
   */
  private SNMPSettings snmpSettingObj = null;
  private String FIELD_SEPERATOR = " ";
  private String SNMP_COMMAND_FILE_NAME = "snmpcmd.sh";
  private String MIB_FILE_NAME = "CAV-ALERT-MIB"; //file name
  /**
   * Maps a parameter key such as alert_ruleName to the OID string its value is bound under; keys
   * that match no switch case are ignored. Insertion order sets the binding order in the
   * single-alert builders and for the rule-wide fields, while per-alert rows use a fixed slot
   * order. Until setOidMap is called it is null, the builders throw into their catch, and no alert
   * binding is added.
   */
  private LinkedHashMap<String, String> oidMap = null;
  /**
   * Enterprise number used by getEnterpriseId when the netstorm.alert.trap.enterpriseID key is
   * blank. It becomes the last arc of the enterprise OID and, for v3, the seed of the local engine
   * ID.
   */
  private int enterpriseID = 48749;
  /**
   * Passed to AlertActionLogger.logAlertAction after each send that returns normally, together
   * with the target and PDU text; null unless setActionLoggerDTO is called.
   */
  private ActionLoggerDTO actionLoggerDTO;
  //Name of field for temp file
  private static String names[] = {"idcName", "ruleName",  "alertMessage", "alertTime",  "metricName", "incPoints", "timeWindow",  "timeRange", "threshold",  "tierName", "serverName",  "instanceName",  "severity",  "alertValue", "loadValue"};
  /**
   * Pattern handed to AlertUtility.getSubStringByPattern to cut the $INDICES_ID value out of a
   * vector name; the empty default is passed through as is.
   */
  private String indices_id = "";
  

  /**
   * Single-alert form. arrActiveAlertObj holds just this alert here, and every PDU detail builder
   * reads that list.
   */
  public AlertSNMPExecutor(ActiveAlerts activeAlertObj, SNMPSettings snmpSettingObj) {
    this.activeAlertObj = activeAlertObj;
    this.arrActiveAlertObj = new ArrayList<ActiveAlerts>();
    this.arrActiveAlertObj.add(activeAlertObj);
    this.snmpSettingObj = snmpSettingObj;
  }
  
  /**
   * List form: the list is kept by reference, not copied, and activeAlertObj stays null here. All
   * builders read the first element, so the list must be non-null and non-empty for any alert
   * binding to be added.
   */
  public AlertSNMPExecutor(ArrayList<ActiveAlerts>arrActiveAlertObj, SNMPSettings snmpSettingObj) {
    this.arrActiveAlertObj = arrActiveAlertObj;
    this.snmpSettingObj = snmpSettingObj;
  }

  /**
   * Entry point for the whole send. Any Exception thrown while sending is logged here, including a
   * malformed enterprise ID read by getEnterpriseId outside the per-version try blocks, so no
   * Exception propagates out of run.
   */
  public void run() {
    try{
      sendSNMPTrap();
    } catch(Exception e){
      logger.error("Exception - ", e);
    }
  }

  private void fireCommandToTakeSNMP() {
    createShellToExecute();
    
    if (commandToFire.length() == 0) {
      logger.error("No command to fire so returning.");
      return;
    }

    try{
      Process process = Runtime.getRuntime().exec(getCmdFilePath());
      new Worker(process).start();
    } catch (Exception execution){
      logger.error("Command execution failed for command : {}, Rule Name: {}",
              commandToFire, activeAlertObj.getRuleName(), execution);
    }
    
  }

  private void createShellToExecute(){
    try{
      String snmpCommandFilePath = getCmdFilePath();

      StringBuffer emailCommandBuffer = new StringBuffer();
      emailCommandBuffer.append(getHeaderLine());
      emailCommandBuffer.append("\n");
      commandToFire = getCommandForExecution();

      logger.debug("commandToFire : {}", commandToFire);

      emailCommandBuffer.append(commandToFire);
      File cmdFile = new File(snmpCommandFilePath);
      if (!cmdFile.exists()) {
        cmdFile.createNewFile();
      }

      //Now need to write it into the file
      BufferedOutputStream fileOutputStream = new BufferedOutputStream(new FileOutputStream(cmdFile));
      byte buffer[] = emailCommandBuffer.toString().getBytes();
      fileOutputStream.write(buffer);
      fileOutputStream.close();
      rptUtilsBean.changeFilePerm(cmdFile.getAbsolutePath(), "netstorm", "netstorm", "777");
    }catch (Exception e){
      logger.error("Exception: ", e);
    }
  }

  private String getCmdFilePath(){
    return Config.getWorkPath() + "/webapps/netstorm/temp/" + SNMP_COMMAND_FILE_NAME;
  }

  private String getHeaderLine(){
    if(snmpSettingObj.getVersion() == 1) {
      return "# snmptrap -v2c -c public hostIP OId localhost 6 0 '' idcNameOid s 'Controller_3' ruleNameOid s 'SNMP_T' alertMessageOid s 'SNMP_Test' alertTimeOid s '11/03/16 11:20:55' incPointsOid s '2' timeWindowOid s '1 Minute(s)' timeRangeOid s '11/03/16 11:20:25 to 11/03/16 11:20:55' criticalThresholdOid s '1' majorThresholdOid s '0' tierNameOid s 'DemoTier' serverNameOid s 'NDAppliance' instanceNameOid s '-CMON' severityOid s 'Major' alertValueOid s '0'";
    }
    return "# snmptrap -v1 -c public hostIP OId localhost 6 0 '' idcNameOid s 'Controller_3' ruleNameOid s 'SNMP_T' alertMessageOid s 'SNMP_Test' alertTimeOid s '11/03/16 11:20:55' incPointsOid s '2' timeWindowOid s '1 Minute(s)' timeRangeOid s '11/03/16 11:20:25 to 11/03/16 11:20:55' criticalThresholdOid s '1' majorThresholdOid s '0' tierNameOid s 'DemoTier' serverNameOid s 'NDAppliance' instanceNameOid s '-CMON' severityOid s 'Major' alertValueOid s '0'";
  }

  private String getCommandForExecution () {
    StringBuilder command = new StringBuilder();
    String snmpServer = snmpSettingObj.getSnmpServer();
    short portNo = snmpSettingObj.getPort();
    byte version = snmpSettingObj.getVersion();
    String community = snmpSettingObj.getCommunity();
    String ipAddrr = snmpSettingObj.getIpAddress();

    if (version == 0) {
      command.append("snmptrap -v 1");
      if (community.length() != 0) {
        command.append(FIELD_SEPERATOR + "-c" + FIELD_SEPERATOR + shellQuote(community));
      } else {
        command.append(FIELD_SEPERATOR + "-c public");
      }
      if (snmpServer.length() != 0) {
        command.append(FIELD_SEPERATOR + shellQuote(snmpServer));
      }
      if (portNo != 0) {
        command.append(":" + portNo);
      }
      command.append(FIELD_SEPERATOR + MIB_FILE_NAME + "::Dorrerio");
      command.append(FIELD_SEPERATOR + shellQuote(ipAddrr));
      command.append(FIELD_SEPERATOR + "6 0 ''");
      command.append(getTrapStringWithOid());
    } else if (version == 1) {
      command.append("snmptrap -v 2c");
      if (community.length() != 0) {
        command.append(FIELD_SEPERATOR + "-c" + FIELD_SEPERATOR + shellQuote(community));
      } else {
        command.append(FIELD_SEPERATOR + "-c public");
      }
      if (snmpServer.length() != 0) {
        command.append(FIELD_SEPERATOR + shellQuote(snmpServer));
      }
      if (portNo != 0) {
        command.append(":" + portNo);
      }
      command.append(FIELD_SEPERATOR + "''" + FIELD_SEPERATOR + MIB_FILE_NAME + "::Dorrerio");
      command.append(getTrapStringWithOid());
    }
    logger.info("command : {}, snmpSettingObj : {}", command, snmpSettingObj);
    return command.toString();
  }

  private static String shellQuote(String value) {
    return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
  }

  private String getTrapStringWithOid(){
    StringBuilder param = new StringBuilder();
    String idcName = rptUtilsBean.getControllerSpecificInfo();
    param.append(FIELD_SEPERATOR + "idcName s " + shellQuote(idcName));
    param.append(FIELD_SEPERATOR + "ruleName s " + shellQuote(activeAlertObj.getRuleName()));
    param.append(FIELD_SEPERATOR + "alertMessage s " + shellQuote(activeAlertObj.getAlertMsg()));
    param.append(FIELD_SEPERATOR + "alertTime s " + shellQuote(activeAlertObj.getAlertTime()));
    param.append(FIELD_SEPERATOR + "incPoints s " + shellQuote(activeAlertObj.getNumSamples() + ""));
        
    String timeWindow = AlertUtility.getTimeWindowInString(activeAlertObj.getTimeWindow());
    param.append(FIELD_SEPERATOR + "timeWindow s " + shellQuote(timeWindow));
    param.append(FIELD_SEPERATOR + "timeRange s " + shellQuote(activeAlertObj.getStartTime() + " to " + activeAlertObj.getEndTime()));
    
    String criticalThreshold = AlertUtility.skipZeroDecimal(activeAlertObj.getCriticalThreshHold());
    if(!criticalThreshold.equals("NA"))
      param.append(FIELD_SEPERATOR + "criticalThreshold s " + shellQuote(criticalThreshold));
    String majorThreshold = AlertUtility.skipZeroDecimal(activeAlertObj.getMajorThreshHold());
    if(!majorThreshold.equals("NA"))
      param.append(FIELD_SEPERATOR + "majorThreshold s " + shellQuote(majorThreshold));
    String minorThreshold = AlertUtility.skipZeroDecimal(activeAlertObj.getMinorThreshHold());
    if(!minorThreshold.equals("NA"))
      param.append(FIELD_SEPERATOR + "minorThreshold s " + shellQuote(minorThreshold));

    param.append(FIELD_SEPERATOR + "tierName s " + shellQuote(activeAlertObj.getTier()));
    param.append(FIELD_SEPERATOR + "serverName s " + shellQuote(activeAlertObj.getServer()));
    param.append(FIELD_SEPERATOR + "instanceName s " + shellQuote(activeAlertObj.getInstance()));

    // 1 = minor, 2 = major, 3 = critical
    String severityName = "Normal";
    if(activeAlertObj.getSeverity() == 1)
      severityName = "Minor";
    if(activeAlertObj.getSeverity() == 2)
      severityName = "Major";
    if(activeAlertObj.getSeverity() == 3)
      severityName = "Critical";

    param.append(FIELD_SEPERATOR + "severity s " + shellQuote(severityName));
    String alertValue = AlertUtility.skipZeroDecimal(activeAlertObj.getAlertGenValue());
    if(!alertValue.equals("NA")){
      param.append(FIELD_SEPERATOR + "alertValue s " + shellQuote(alertValue));
    }
    logger.debug("Param Field : {}", param.toString());
    return param.toString();
  }
  
  private String getServerHostName(String topologyName, String tierName,String serverName)
  {
    try
    {
      logger.debug("topologyName >{}, tierName> {}, serverName> {}", topologyName,tierName,serverName);
      LinkedHashMap<String, TopologyBean> hmTopology = (LinkedHashMap)AlertTDModel.getUpdateTopologyHashMap(null);
     
      TopologyBean topology = hmTopology.get(topologyName);
      if(topology == null)
      {
        TopologyDTO topologyDTO = new TopologyDTO();
        topologyDTO.setTopologyName(topologyName);
        topologyDTO.setOperationName("TOPOLOGY_STRUCTURE");
        topologyDTO.getTopologyObject();
        
        topology = new TopologyBean();
        topology.setLmd(System.currentTimeMillis());
        topology.setTierMap(topologyDTO.getTierHashMap());
        hmTopology.put(topologyName, topology);
      }
      
      for(Tier tierObj: topology.getTierMap().values()) //search tier
      {
        logger.debug("topologyName >{}, tierName> {}", topologyName, tierObj.getTierName());
        if(!tierName.equals(tierObj.getTierName()))
        {
          logger.debug(" topologyName >{}, topologyTierName> {}, not matched with searching Tier - {}",
            topologyName, tierObj.getTierName(),tierName);
          continue;
        }
        
        //search for servername
        for(Server server: (Collection<Server>) (Collection) tierObj.getServerMap().values())
        {
          logger.debug(" topologyName >{}, tierName> {}, serverName> {}, actual Name>{}",
            topologyName, tierObj.getTierName(),server.getServerDisplayName(),server.getServerName());
          if(serverName.equals(server.getServerDisplayName()))
          {
            return server.getServerName();
          }
        }
      }
      logger.debug("Server not found ");
    }
    catch(Exception e)
    {
      logger.error(" Exception - ",e);
    }
    return "";
  }

  //process which need to execute
  private class Worker extends Thread {

    private final Process process;
    private Integer exit;

    private Worker(Process process) {
      this.process = process;
    }

    public void run() {
      try {
        exit = process.waitFor();
        StringBuffer buffer = new StringBuffer();
        String line;

        DataInputStream input = new DataInputStream(process.getInputStream());
        while ((line = input.readLine()) != null) {
          buffer.append(line).append("\n");
        }

        input.close();

        DataInputStream error = new DataInputStream(process.getErrorStream());
        while ((line = error.readLine()) != null) {
          buffer.append(line).append("\n");
        }

        if ("".equals(buffer.toString().trim())) {
          buffer.setLength(0);
        }

        error.close();

        if (exit != 0) {
          logger.error("Command execution failed :{}", commandToFire);
        } else {
          logger.info("Command execution completed successfully. commandToFire: {}, command output: {}",
                  commandToFire, buffer.toString());
        }
      } catch (Exception ex) {
        logger.error("Command execution failed :{}", commandToFire, ex);
      }
    }
  }
  //create and send SNMP trap
  private void sendSNMPTrap() {
      byte version          = snmpSettingObj.getVersion();
      String snmpServer     = snmpSettingObj.getSnmpServer();
      // The short port becomes text for the host/port address strings built by the senders. A port
      // of 162 gives "162", and 0 gives "0" with no default substituted.
      String portNo         = snmpSettingObj.getPort()+"";
      String community      = snmpSettingObj.getCommunity();
      String ipAddress      = snmpSettingObj.getIpAddress();
      // Enterprise OID under the private-enterprise arc 1.3.6.1.4.1; with the default ID it is
      // 1.3.6.1.4.1.48749. getEnterpriseId runs here, before any branch try block, so a
      // non-numeric configured ID throws straight up to run.
      String enterpriseOid  = "1.3.6.1.4.1."+getEnterpriseId();
      
      logger.debug("snmpSettingObj: {}", snmpSettingObj.toString());
      if (version == 0) {
        try {
          sendV1Trap(snmpServer, portNo, community, ipAddress, enterpriseOid);
        } catch(IllegalArgumentException ie){
          logger.error("IllegalArgumentException", ie);
        } catch(IllegalAccessException ie){
          logger.error("IllegalAccessException", ie);
        } catch(IOException ie){
          logger.error("IOException", ie);
        } catch(Exception ie){
          logger.error("Exception", ie);
        }
      } else if (version == 1) {
        try {
          sendV2Trap(snmpServer, portNo, community, ipAddress, enterpriseOid);
        } catch(IllegalArgumentException ie){
          logger.error("IllegalArgumentException", ie);
        } catch(IllegalAccessException ie){
          logger.error("IllegalAccessException", ie);
        } catch(IOException ie){
          logger.error("IOException", ie);
        } catch(Exception ie){
          logger.error("Exception", ie);
        }

      } else if (version == 3) {
        try {
          byte level = snmpSettingObj.getLevel();
          String user = snmpSettingObj.getUserName();
          byte auth = snmpSettingObj.getAuthProtocol();
          byte priv = snmpSettingObj.getPrivProtocol();
          // Both passwords stay null for NOAUTH_NOPRIV and for any level outside the three SNMP4J
          // security levels. sendV3Trap only reads them for the levels that need them.
          String authPassword = null, privPassword = null;

          // stored passwords are decrypted (type 1) before use
          if (level ==  SecurityLevel.AUTH_NOPRIV) {
            authPassword = AlertUtility.getEncryptDecryptTxt(snmpSettingObj.getAuthPassword(), (byte) 1);
          } else if (level == SecurityLevel.AUTH_PRIV) {
            authPassword = AlertUtility.getEncryptDecryptTxt(snmpSettingObj.getAuthPassword(), (byte) 1);
            privPassword = AlertUtility.getEncryptDecryptTxt(snmpSettingObj.getPrivPassword(), (byte) 1);
          }
          // The community string is not passed: v3 authenticates through the USM user registered
          // in sendV3Trap instead.
          sendV3Trap(snmpServer,portNo,ipAddress,enterpriseOid,level,user,auth,authPassword,priv,privPassword);
        } catch(IllegalArgumentException ie){
          logger.error("IllegalArgumentException", ie);
        } catch(IllegalAccessException ie){
          logger.error("IllegalAccessException", ie);
        } catch(IOException ie){
          logger.error("IOException", ie);
        } catch(Exception ie){
          logger.error("Exception", ie);
        }
      } 
  }

  //send trap for SNMP V1
  private void sendV1Trap(String snmpServer, String portNo, String community, String ipAddress,String enterpriseOid) throws IOException,IllegalArgumentException,IllegalAccessException {
    // The UDP transport must be listening before Snmp can send from it. The finally below closes
    // it even when building or sending the PDU throws, whereas snmp.close runs only on the normal
    // path.
    TransportMapping<UdpAddress> transport = new DefaultUdpTransportMapping();
    transport.listen();
    try {

    CommunityTarget cTarget = new CommunityTarget();
    cTarget.setCommunity(new OctetString(community));
    cTarget.setVersion(SnmpConstants.version1);
    cTarget.setAddress(new UdpAddress(snmpServer + "/" + portNo));
    cTarget.setRetries(2);
    cTarget.setTimeout(5 * 1000);

    PDU pdu = createPDU((byte) SnmpConstants.version1, ipAddress, enterpriseOid);
    // The v1 header set below names the configured source IP as agent address, uses the bare
    // enterprise OID as enterprise and marks the trap enterprise-specific. The v2c and v3 paths
    // carry this identity as bindings instead.
    pdu.setType(PDU.V1TRAP);

    ((PDUv1) pdu).setAgentAddress(new IpAddress(ipAddress));

    //OID of the alert trap
    ((PDUv1) pdu).setEnterprise(new OID(enterpriseOid));//mib id
    ((PDUv1) pdu).setGenericTrap(PDUv1.ENTERPRISE_SPECIFIC);
    ((PDUv1) pdu).setSpecificTrap(PDUv1.ENTERPRISE_SPECIFIC);
    
    // getIntValue returns text here. With the default "1" the rule-level builder runs, and only an
    // explicit "0" selects the single-alert builder; the same test is repeated in sendV2Trap and
    // sendV3Trap.
    if(Config.getIntValue("netstorm.alert.enableRuleLevelTrap", "1").equals("0"))
      addAlertDetailsInV1OrV2PDU(pdu);
    else
      addAlertDetailsInV1OrV2PDUForRule(pdu);

    // The Snmp session reuses the listening transport. A v1 trap is unconfirmed, so no response is
    // awaited and send may return null, which is why the response is checked before logging.
    Snmp snmp = new Snmp(transport);
    ResponseEvent responseEvent = snmp.send(pdu, cTarget);
    if (responseEvent != null) {
      logger.debug("response-error -- {}, respons---{}, peeraddress---{}", responseEvent.getError(),responseEvent.getResponse(),responseEvent.getPeerAddress());
    }
    logger.info("SNMP trap send with pdu for version v1 : {}", pdu.toString());
    // Written only after send returns. A send that throws skips this entry and is logged by
    // sendSNMPTrap instead.
    AlertActionLogger.logAlertAction(actionLoggerDTO, "SNMP trap send to " + cTarget.toString()+ "  with pdu version v1 = " + pdu.toString() + "");
    snmp.close();
    } finally {
      transport.close();
    }
  }

  //create PDU
  private PDU createPDU(byte version, String ipAddress,String enterpriseOid) {
    // Shared by v1 and v2c. DefaultPDUFactory yields a PDUv1 for version1, which the casts in
    // sendV1Trap rely on, and a plain PDU otherwise. The trap identity OID is the enterprise OID
    // plus .1.1, e.g. 1.3.6.1.4.1.48749.1.1. For v2c it goes in as the snmpTrapOID binding, ahead
    // of any alert binding.
    PDU pdu = DefaultPDUFactory.createPDU(version);
    String enterpriseOIDStr = enterpriseOid+".1.1";
    if (version == SnmpConstants.version1) {
      pdu.setType(PDU.V1TRAP);
    } else {
      pdu.setType(PDU.NOTIFICATION);
      //TRAP OID of the alert trap
      pdu.add(new VariableBinding(SnmpConstants.snmpTrapOID, new OID(enterpriseOIDStr)));
    }
    
    // Optional binding trio under the trap identity OID plus .1000: .1 holds the current date as
    // text, .2 the trap identity OID itself, .3 the source IP. With the default ID these are
    // 1.3.6.1.4.1.48749.1.1.1000.1 to .1000.3, and they precede every alert binding.
    if (isTrapInfo())
    {
      pdu.add(new VariableBinding(new OID(enterpriseOIDStr+".1000.1"), new OctetString(new Date().toString()))); 
      pdu.add(new VariableBinding(new OID(enterpriseOIDStr+".1000.2"), new OID(enterpriseOIDStr))); 
      pdu.add(new VariableBinding(new OID(enterpriseOIDStr+".1000.3"), new IpAddress(ipAddress))); 
    }
    return pdu;
  }
  
  //this will tell whether we need to send extra info (date time, trap OID, source ip) in the SNMP trap or not
  private boolean isTrapInfo()
  {
    // True only when netstorm.alert.trap.info parses to exactly 1. An empty value, other numbers
    // such as 2, and text that fails parsing, including a null value that parseInt rejects, all
    // give false, since any Exception is caught.
    boolean trapInfo = false;
    try
    {
      String isTrapInfo = Config.getValue("netstorm.alert.trap.info");
      if(!"".equals(isTrapInfo) && Integer.parseInt(isTrapInfo) == 1)
        trapInfo = true;
    }
    catch(Exception ex)
    {
      trapInfo = false;
    }
    
    logger.trace("Trap Info : {}", trapInfo);
    return trapInfo;
  }
  // Send trap for V2
  private void sendV2Trap(String snmpServer, String portNo, String community, String ipAddress, String enterpriseOid) throws IOException, IllegalArgumentException, IllegalAccessException {
    // Same flow as sendV1Trap, but with version2c and a NOTIFICATION PDU, which has no v1 header
    // fields. The source IP therefore travels only in the optional .1000.3 binding. The value
    // returned by send is not read here.
    TransportMapping<UdpAddress> transport = new DefaultUdpTransportMapping();
    transport.listen();
    try {

    //Community target to send trap. Add community, community protocol version and retries
    CommunityTarget cTarget = new CommunityTarget();
    cTarget.setCommunity(new OctetString(community));
    cTarget.setVersion(SnmpConstants.version2c);
    cTarget.setAddress(new UdpAddress(snmpServer + '/' + portNo));
    cTarget.setRetries(2);
    cTarget.setTimeout(5 * 1000);//5 seconds

    // createPDU has already added the snmpTrapOID binding for version2c, so the alert bindings
    // added next follow it.
    PDU pdu = createPDU((byte) SnmpConstants.version2c, ipAddress, enterpriseOid);
    pdu.setType(PDU.NOTIFICATION);
   
    
    if(Config.getIntValue("netstorm.alert.enableRuleLevelTrap", "1").equals("0"))
      addAlertDetailsInV1OrV2PDU(pdu);
    else
      addAlertDetailsInV1OrV2PDUForRule(pdu);

    Snmp snmp = new Snmp(transport);
    snmp.send(pdu, cTarget);
    logger.info("SNMP trap send with pdu for version v2c : {}", pdu.toString());
    AlertActionLogger.logAlertAction(actionLoggerDTO, "SNMP trap send to " + cTarget.toString()+ " with pdu version v2c = " + pdu.toString() + "");
    snmp.close();
    } finally {
      transport.close();
    }
  }

  //send V3 trap alert
  private void sendV3Trap(String snmpServer, String portNo, String ipAddress,String enterpriseOid,
          byte authLevel, String user, byte auth, String authPassword, byte priv, String privPassword) 
          throws IOException, IllegalArgumentException, IllegalAccessException {
    // Declared outside the try so the finally can close it; it stays null if the transport
    // constructor throws.
    TransportMapping<UdpAddress>      transportMapping = null;
    try {
      OctetString                       localEngineID;
      OID                               authProtocol;
      OID                               privProtocol;
      UserTarget                        target;
      ScopedPDU                         pdu;
      
      transportMapping = new DefaultUdpTransportMapping();
      transportMapping.listen();

      // The USM below is registered process-wide, so V3 sends are serialized until the trap is sent.
      synchronized (AlertSNMPExecutor.class) {
      // MPv3.setEnterpriseID is static and is read by createLocalEngineID, so it must come first.
      // The engine ID is then built from that ID and the ID's decimal text, e.g. "48749".
      int entId = getEnterpriseId();
      MPv3.setEnterpriseID(entId);
      
      //fetch localengineID and create OctetString
      localEngineID = new OctetString(MPv3.createLocalEngineID(new OctetString(entId + "")));

      //add USM with localengineid
      USM usm = new USM(SecurityProtocols.getInstance(), localEngineID, getEngineTime());
      // Boots come from getEngineBoots, which is always 0, and seconds from getEngineTime. The
      // getEngineTime calls here and below run a moment apart, so their values can differ by one
      // second.
      UsmTimeEntry SNMPEngineProperties = new UsmTimeEntry(localEngineID, getEngineBoots(), getEngineTime());
      usm.getTimeTable().setLocalTime(SNMPEngineProperties);
      // SecurityModels is one instance for the whole JVM, keyed by model ID, so each V3 send
      // replaces the USM added by the previous one (sends are serialized above). This must come before the addUser calls below,
      // which reach the USM through snmp.getUSM().
      SecurityModels.getInstance().addSecurityModel(usm);

      // Create Snmp object for sending data to Agent
      Snmp snmp = new Snmp(transportMapping);
      // Gives the session the same engine ID, boots and time as the USM, so the messages it sends
      // carry matching engine values.
      snmp.setLocalEngine(localEngineID.getValue(), getEngineBoots(), getEngineTime() );
      logger.info("enterpriseID : {}, Local engine id :>{},SNMP Engine time :>{}, and engineProperties time:> {}", 
              entId,localEngineID.toString() , snmp.getUSM().getEngineTime(), getEngineTime());

      // Exactly one user is registered per send, keyed by its name, and only for the three SNMP4J
      // security levels; any other level registers no user.
      if(authLevel == SecurityLevel.NOAUTH_NOPRIV){//no authentication , no privacy
        //User with no auth and no priv which is used for SNMP v3
        snmp.getUSM().addUser(new OctetString(user), new UsmUser(new OctetString(user), null, null, null, null));

      }else if (authLevel == SecurityLevel.AUTH_NOPRIV){//authentication specified but no priv needed
        // add user to the USM 
        authProtocol = (auth == 1)?AuthSHA.ID:AuthMD5.ID;//take SHA or MD5 for authentication
        snmp.getUSM().addUser(new OctetString(user), new UsmUser(new OctetString(user), authProtocol, new OctetString(authPassword), null, null));

      }else if (authLevel == SecurityLevel.AUTH_PRIV){//auth and priv needed
        authProtocol = (auth == 1)?AuthSHA.ID:AuthMD5.ID;
        // Privacy defaults to AES-256. priv 0 gives DES, 1 gives 3DES, 2 gives AES-128 and 3 gives
        // AES-192; any other value keeps AES-256.
        privProtocol = PrivAES256.ID;
        if(priv == 0)// DES
          privProtocol = PrivDES.ID;
        else if(priv == 1)// TripleDES
          privProtocol = Priv3DES.ID;
        else if ( priv == 2)// AES128
          privProtocol = PrivAES128.ID;
        else if ( priv == 3)// AES192
          privProtocol = PrivAES192.ID;
        // add user to the USM with password
        snmp.getUSM().addUser(new OctetString(user), new UsmUser(new OctetString(user), authProtocol, new OctetString(authPassword), privProtocol, new OctetString(privPassword)));
      }

      // Create target
      target = new UserTarget();
      // Security level and security name must match the user registered above, so the USM can find
      // the keys for this target.
      target.setVersion(SnmpConstants.version3);
      target.setAddress(new UdpAddress(snmpServer + '/' + portNo));
      target.setRetries(2);
      target.setSecurityLevel(authLevel);
      target.setSecurityName(new OctetString(user));
      target.setTimeout(5 * 1000);

      // Create PDU for V3
      pdu = new ScopedPDU();
      pdu.setType(PDU.NOTIFICATION);

      // Set the OID and variable to send
      pdu.add(new VariableBinding(SnmpConstants.sysUpTime, new TimeTicks((ManagementFactory.getRuntimeMXBean().getUptime() / 10) & 0xFFFFFFFFL)));
      // Unlike the v2c path, the trap OID here is the bare enterprise OID, e.g. 1.3.6.1.4.1.48749
      // with no .1.1 suffix, and none of the optional .1000 bindings are added.
      pdu.add(new VariableBinding(SnmpConstants.snmpTrapOID, new OID( enterpriseOid)));
      pdu.add(new VariableBinding(SnmpConstants.snmpTrapAddress, new IpAddress(ipAddress)));
      
      if(Config.getIntValue("netstorm.alert.enableRuleLevelTrap", "1").equals("0"))
        addAlertDetailsInV3PDU(pdu);
      else
        addAlertDetailsInV3PDUForRule(pdu);
      // Listen to the response
      snmp.addCommandResponder(this);
      //send the request
      snmp.send(pdu, target);
      
      logger.debug("SNMP trap send with pdu for version v3 : {}", pdu.toString());
      // The action-log entry is written only on the normal path, and the session is closed after
      // it while the class lock is still held.
      AlertActionLogger.logAlertAction(actionLoggerDTO, "SNMP trap send to " + target.toString()+ " with pdu  version v3 = " + pdu.toString() + "");
      snmp.close();
      }
    } catch(Exception ex){
      // Every Exception inside the try ends here, so none of the checked types declared on this
      // method reach the v3 catches in sendSNMPTrap. Those catches only see failures from reading
      // or decrypting the settings.
      logger.error("sending SNMPTrap for v3 execution failed : ", ex);
    } finally {
      if(transportMapping != null)
        transportMapping.close();
    }
  }
  
  //add Rule Details In PDU
  private void addAlertDetailsInV1OrV2PDUForRule(PDU pdu)
  {
    // Rule-level form for v1 and v2c. A first pass over oidMap adds rule-wide fields from the
    // first alert, in oidMap order. A second pass builds, for each alert, a row of up to 12
    // bindings in fixed slot order, skipping keys absent from oidMap. Any exception is logged, and
    // the bindings already added stay in the PDU that is then sent.
    logger.trace("Method called.  oidMap :{}", oidMap);
    try
    {
      // With no alert list set, the trap carries only the bindings from createPDU.
      if(arrActiveAlertObj == null)
      {
        logger.error("Active alerts not available so returning... ");
        return;
      }
      
      String idcName = rptUtilsBean.getControllerSpecificInfo();
      // Local copy of the first alert, shadowing the field; the field is left unchanged.
      ActiveAlerts activeAlertObj = arrActiveAlertObj.get(0);
      for (Map.Entry<String, String> map : oidMap.entrySet()) 
      {
        String paramName = map.getKey();
        String oidName = map.getValue();
        
        //switch case for parameter
        switch(paramName)
        {
          case "alert_idcName":
          {
            if(idcName != null && !idcName.equals("") && !idcName.equals("NA"))
              idcName = idcName +"_"+ activeAlertObj.getSourceIP();
            else
              idcName = activeAlertObj.getSourceIP();

            pdu.add(new VariableBinding(new OID(oidName), new OctetString(idcName)));
            break;
          }
          case "alert_ruleName":
          {
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(activeAlertObj.getRuleName())));
            break;
          }
          case "alert_ruleLevel":
          {
            String ruleLevel = RuleUtility.getRuleLevel(activeAlertObj.getLevel());
            // Missing, empty or NA values become "-" here and in most cases below, so the binding
            // is still sent with a placeholder value.
            if(ruleLevel == null || ruleLevel.equals("") || ruleLevel.equals("NA"))
              ruleLevel = "-";
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(ruleLevel)));
            break;
          }
          case "alert_tierSeverityLevel":
          {
            String tierLevel = AlertUtility.getTierSeverityLevelStr(activeAlertObj.getSeverityLevel());
            if(tierLevel == null || tierLevel.equals("") || tierLevel.equals("NA"))
              tierLevel = "-";
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(tierLevel)));
            break;
          }
          
          case "alert_movingWindowType":
          {
            String thresholdtypeHdr = "";
            thresholdtypeHdr = AlertUtility.getThresholdTypeStr(activeAlertObj.getThreshType(), activeAlertObj.getTimeWindow(), activeAlertObj.getCheckDataPointType(), activeAlertObj.getPctCheckDataPoint());
            if(thresholdtypeHdr == null || thresholdtypeHdr.equals("") || thresholdtypeHdr.equals("NA"))
              thresholdtypeHdr = "-";
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(thresholdtypeHdr)));
            break;
          }
          case "alert_alertMsg":
          {
            String alertMsg = activeAlertObj.getAlertMsg();
            if(alertMsg == null || alertMsg.equals("") || alertMsg.equals("NA"))
              alertMsg = "-";
            // Placeholder expansion needs the topology's server-to-IP map. If that map is not
            // loaded, $SERVER_IP, $SERVER_NAME and the instance and indices placeholders are sent
            // unexpanded.
            if(TopologyDirectoryWatcher.hmServerIPMapping != null)
            {
              StringBuilder alertServerName = new StringBuilder();
              StringBuilder alertServerIP = new StringBuilder();
              HashMap<String, Set<String>> indices = new HashMap<>();
              // Collects server-name-to-IP pairs and the placeholder value sets from every alert
              // in the list, not just the first.
              Map<String, String> servermap = getServersMapAndIndicesList(indices);
              for(Map.Entry<String, String> serverMap: servermap.entrySet())
              {
                if(alertServerIP.length() == 0)
                  alertServerName.append(serverMap.getKey());
                else  
                  alertServerName.append(",").append(serverMap.getKey());
                
                if(alertServerIP.length() == 0)
                  alertServerIP.append(serverMap.getValue());
                else
                  alertServerIP.append(",").append(serverMap.getValue());
              }
              // An empty result becomes "-" so the placeholder is still replaced.
              if(alertServerIP.length() == 0)
                alertServerIP.append("-");
              
              if(alertServerName.length() == 0)
                alertServerName.append("-");

              // quoteReplacement keeps a $ or backslash inside a name or IP from being read as a
              // regex group reference.
              alertMsg = alertMsg.replaceAll("\\$SERVER_IP", Matcher.quoteReplacement(alertServerIP.toString()));
              alertMsg = alertMsg.replaceAll("\\$SERVER_NAME", Matcher.quoteReplacement(alertServerName.toString()));
              logger.debug("indices---{}", indices);
              // The instance levels and indices ID are filled last, from the sets gathered by
              // getServersMapAndIndicesList.
              alertMsg = getReplacedStringForRule(indices, alertMsg);
              alertServerIP = null;
              alertServerName =  null;
            }

            pdu.add(new VariableBinding(new OID(oidName), new OctetString(alertMsg)));
            break;
          }
          case "alert_description":
          {
            String ruleDescription = activeAlertObj.getRuleDesc();
            if(ruleDescription == null || ruleDescription.equals("") || ruleDescription.equals("NA"))
              ruleDescription = "-";
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(ruleDescription)));
            break;
          }
          case "alert_ruleRecommendation":
          {
            String recommendation = activeAlertObj.getRecommendation();
            if(recommendation == null || recommendation.equals("") || recommendation.equals("NA"))
              recommendation = "-";
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(recommendation)));
            break;
          }
          case "alert_alertTime":
          {
            String alertTime = activeAlertObj.getAlertTime();
            if(alertTime == null || alertTime.equals("") || alertTime.equals("NA"))
              alertTime = "-";
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(alertTime)));
            break;
          }
          case "alert_numSamples":
          {
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(activeAlertObj.getNumSamples()+"")));
            break;
          }
          case "alert_timeWindow":
          {
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(activeAlertObj.getTimeWindow()+"")));
            break;
          }
          case "alert_startTime":
          {
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(AlertUtility.convertDateTimeWithTimeZone(activeAlertObj.getStartTime(), "MM/dd/yy HH:mm:ss z"))));
            break;
          }
          case "alert_endTime":
          {
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(AlertUtility.convertDateTimeWithTimeZone(activeAlertObj.getEndTime(), "MM/dd/yy HH:mm:ss z"))));
            break;
          }
          case "alert_conditionExp":
          {
            String ruleExp = activeAlertObj.getRuleExpression();
            if(ruleExp == null || ruleExp.equals("") || ruleExp.equals("NA"))
              ruleExp = "-";
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(ruleExp)));
            break;
          }
        }
      }
      // One row per alert. Slots 0 to 11 hold alertID, alertType, severity, alertCondition,
      // eventState, eventStatus, groupId, groupName, graphId, graphNames, indices and
      // alertGenValue. Empty slots are skipped, so two alerts with all twelve keys present add 24
      // bindings after the rule fields.
      for(ActiveAlerts AlertsObj :arrActiveAlertObj) 
      {
        VariableBinding row[] = new VariableBinding [12];
        for (Map.Entry<String, String> map : oidMap.entrySet()) 
        {
          String paramName = map.getKey();
          String oidName = map.getValue();

          //switch case for parameter
          switch(paramName)
          {
            case "alert_alertID":
            {
              row[0] = new VariableBinding(new OID(oidName), new OctetString(AlertsObj.getAlertID()+""));
              break;
            }
            case "alert_alertType":
            {
              String alertType = AlertUtility.getAlertType(AlertsObj.getAlertType(), AlertsObj.getEventType());
              if(alertType.equals("") || alertType.equals("NA"))
                alertType = "-";
              row[1] = new VariableBinding(new OID(oidName), new OctetString(alertType));
              break;
            }
            case "alert_severity":
            {
              String severity = AlertUtility.getAlertSeverity(AlertsObj.getSeverity());
              // Severity falls back to "Normal" rather than "-".
              if(severity.equals("") || severity.equals("NA"))
                severity = "Normal";
              row[2] = new VariableBinding(new OID(oidName), new OctetString(severity));
              break;
            }
            case "alert_alertCondition":
            {
              // Each alert's own condition list is described with the level of the first alert.
              String alertCond = AlertUtility.createInfoAccrossCondition(AlertsObj.getConditionList(), activeAlertObj.getLevel());
              if(alertCond.equals("NA") || alertCond.equals(""))
                alertCond = "-";

              row[3] = new VariableBinding(new OID(oidName), new OctetString(alertCond));
              break;
            }
            case "alert_eventState":
            {
              String eventState = AlertUtility.getEventState(AlertsObj.getEventState());
              if(eventState.equals("NA") || eventState.equals(""))
                eventState = "-";

              row[4] = new VariableBinding(new OID(oidName), new OctetString(eventState));
              break;
            }
            case "alert_eventStatus":
            {
              String eventState = AlertUtility.getAlertStatus(AlertsObj.getAlertType(), AlertsObj.getEventStatus());
              if(eventState.equals("NA") || eventState.equals(""))
                eventState = "-";

              row[5] = new VariableBinding(new OID(oidName), new OctetString(eventState));
              break;
            }
            case "alert_groupId":
            {
              // Group and graph IDs are bound exactly as returned, without the "-" fallback.
              row[6] = new VariableBinding(new OID(oidName), new OctetString(AlertUtility.groupIdsInCondition(AlertsObj.getConditionList())));
              break;
            }
            case "alert_groupName":
            {
              String groupNames = AlertUtility.groupNamesInCondition(AlertsObj.getConditionList());
              if(groupNames == null || groupNames.equals("") || groupNames.equals("NA"))
                groupNames = "-";

              row[7] = new VariableBinding(new OID(oidName), new OctetString(groupNames));
              break;
            }
            case "alert_graphId":
            {
              row[8] = new VariableBinding(new OID(oidName), new OctetString(AlertUtility.graphIdsInCondition(AlertsObj.getConditionList()))); 
              break;
            }
            case "alert_graphNames":
            {
              String graphNames = AlertUtility.graphNamesInCondition(AlertsObj.getConditionList());
              if(graphNames == null || graphNames.equals("") || graphNames.equals("NA"))
                graphNames = "-";

              row[9] = new VariableBinding(new OID(oidName), new OctetString(graphNames));
              break;
            }
            case "alert_indices":
            {
              // The raw vector name is sent as the indices value.
              String vectorName = AlertsObj.getVectorName();
              if(vectorName == null || vectorName.equals("") || vectorName.equals("NA"))
                vectorName = "-";
              row[10] = new VariableBinding(new OID(oidName), new OctetString(vectorName));
              break;
            }
            case "alert_alertGenValue":
            {
              String alertValue = AlertsObj.getAlertGenValueStr();

              if(alertValue.equals("") || alertValue.equals("NA"))
                alertValue = "-";
              row[11] = new VariableBinding(new OID(oidName), new OctetString(alertValue));
              break;
            }
          }
        }
        // Appending after the inner loop is what gives the fixed slot order; adding inside the
        // loop would follow oidMap order instead.
        for (VariableBinding vb : row)
          if (vb != null)
            pdu.add(vb);
      }
    } catch(Exception ex){
      // Bindings added before a failure stay in the PDU, and the caller still sends it.
      logger.error("Exception - ", ex);
    }
    logger.trace("Trap PDU is ready to send snmp trap :>{}", pdu);
  }
  
  /**
   * Walks every alert and condition to find the vectors that feed the message placeholders. An
   * alert without a condition list counts only when its value text is "No Data". Otherwise a
   * vector counts when both its common entry and its per-vector entry are satisfied. Each hit goes
   * to getIndicesList, which adds to the returned server map and to the indices map passed in. A
   * null alert list gives an empty map.
   */
  private Map<String, String> getServersMapAndIndicesList(Map<String, Set<String>> indices)
  {
    Map<String, String> serversMap = new HashMap<String, String>(); //servername vs ip
    if(arrActiveAlertObj == null)
      return serversMap;
      
    logger.info("arrActiveAlertObj size : {}", arrActiveAlertObj.size());
    for(ActiveAlerts activeAlerts : arrActiveAlertObj) //if satisfied then take vector and put in indices
    {
      if(activeAlerts.getConditionList() == null) //For No Data check
      {
        if(activeAlerts.getAlertGenValueStr().equals("No Data"))
          getIndicesList(activeAlerts, activeAlerts.getVectorName(), serversMap, indices);
        continue;
      }
      
      for(ConditionDTO conditionObj  : (ArrayList<ConditionDTO>) (ArrayList) activeAlerts.getConditionList()) 
      {
        // Conditions without a common vector map contribute nothing.
        if(conditionObj.getConditionCommonVectorMap() == null) //for case if there is no data for the rule
          continue;
        
        Set<Map.Entry<String, ConditonCommonVectorData>> conditionVectMapSet = (Set<Map.Entry<String, ConditonCommonVectorData>>) (Set) conditionObj.getConditionCommonVectorMap().entrySet();

        for (Map.Entry<String, ConditonCommonVectorData> vectorDataObj : conditionVectMapSet) 
        {  
          ConditonCommonVectorData commonVectorData = vectorDataObj.getValue();

          if (commonVectorData.isSatisfied() == false)
            continue;
          
          // getting per vector map from Common vector data
          Set<Map.Entry<String, ConditionPerVectorData>> perVectorDataSet = (Set<Map.Entry<String, ConditionPerVectorData>>) (Set) commonVectorData.getPerVectorMap().entrySet();
          for (Map.Entry<String, ConditionPerVectorData> perVectObj : perVectorDataSet)
          {
            ConditionPerVectorData conditionPerVectorObj = perVectObj.getValue();

            if (conditionPerVectorObj.isSatisfied()== false)
              continue;

            getIndicesList(activeAlerts, perVectObj.getKey(), serversMap, indices);
          }
        }
      }
    }
    logger.info("serverNameVsIPMap : {}", serversMap);
    return serversMap;
  }

  /**
   * Splits a vector name on RuleUtility.vectorSeperator: token 1 is the server or its IP, and
   * tokens 2 onward are instance levels. hmServerIPMapping must be non-null when a server token
   * exists; both callers check it first. Values go into sets, so repeats across alerts collapse to
   * one.
   */
  private void getIndicesList(ActiveAlerts activeAlerts, String vectorName, Map<String, String> serversMap, Map<String, Set<String>> indices)
  {
    String str[] = vectorName.split(RuleUtility.vectorSeperator);
    // ||NV||1||10.10.30.75||NetDiagnostics||-||-||-||-||-||-

    // for host vector 
    // ||NV||1||10.10.30.121||Linux||vmstat||Memory||buff||NA  
    if(str.length > 1) {
      if(serversMap.get(activeAlerts.getServer()) == null)
      {
        String serverIP = "";
        // For server-level rules (level 1) the key is the alert's server, and its IP comes from
        // the topology map with token 1 as fallback. Other levels use token 1 as the key and look
        // that token up instead.
        if(activeAlerts.getLevel() == 1) // server level rule
        {
          serverIP = TopologyDirectoryWatcher.hmServerIPMapping.get(activeAlerts.getServer());
          if(serverIP == null)//if user use managed IP frm formula
            serverIP = str[1];
          serversMap.put(activeAlerts.getServer(), serverIP);
        }
        else 
        {
          serverIP = TopologyDirectoryWatcher.hmServerIPMapping.get(str[1]);
          if(serverIP == null)//really no IP found in topology then take this IP
            serverIP = str[1];
          
          serversMap.put(str[1], serverIP);
        }
      }

    }

    StringBuilder instance_l3 = new StringBuilder();
    // Token i goes into the $INSTANCE_L(i+1) set and onto a separator-joined string for
    // $INSTANCE_NAME. For example, tokens [x, srv, a, b] put a in $INSTANCE_L3, b in $INSTANCE_L4,
    // and a+separator+b in $INSTANCE_NAME.
    if(str.length > 2) {
      for(int i = 2; i < str.length; i++) {
        if(indices.get("$INSTANCE_L"+(i+1)) == null){
          Set indicesSet = returnOverriddenSet();// having value for other than Server region
          indicesSet.add(str[i]);
          indices.put("$INSTANCE_L"+(i+1), indicesSet);
        }
        else {
          // having value for other than Server region
          indices.get("$INSTANCE_L"+(i+1)).add(str[i]);
        }

        if(instance_l3.length() < 1) {
          instance_l3.append(str[i]);
        }
        else {
          instance_l3.append(RuleUtility.vectorSeperator).append(str[i]);
        }
      }
    }

    if(indices.get("$INSTANCE_NAME") == null) {
      Set indicesSet = returnOverriddenSet();
      indicesSet.add(instance_l3.toString());
      indices.put("$INSTANCE_NAME", indicesSet);
    }
    else {
      indices.get("$INSTANCE_NAME").add(instance_l3.toString());
    }

    // indices_id
    String indicesID = AlertUtility.getSubStringByPattern(vectorName, indices_id);
    if(indices.get("$INDICES_ID") == null) {
      Set indicesSet = returnOverriddenSet();
      indicesSet.add(indicesID);
      indices.put("$INDICES_ID", indicesSet);
    }
    else {
      indices.get("$INDICES_ID").add(indicesID);
    }
  }

  //add Rule Details In PDU
  private void addAlertDetailsInV3PDUForRule(ScopedPDU pdu)
  {
    // Rule-level builder for v3. It runs the same two passes and row slots as
    // addAlertDetailsInV1OrV2PDUForRule, writing into the ScopedPDU after its sysUpTime, trap OID
    // and trap address bindings. Edits to either builder need the same change in the other.
    logger.trace("Method called.  oidMap :{}", oidMap);
    try
    {
      // With no alert list set, only the sysUpTime, trap OID and trap address bindings are sent.
      if(arrActiveAlertObj == null)
      {
        logger.error("Active alerts not available so returning... ");
        return;
      }
      
      String idcName = rptUtilsBean.getControllerSpecificInfo();
      ActiveAlerts activeAlertObj = arrActiveAlertObj.get(0);
              
      for (Map.Entry<String, String> map : oidMap.entrySet()) 
      {
        String paramName = map.getKey();
        String oidName = map.getValue();
        
        //switch case for parameter
        switch(paramName)
        {
          case "alert_idcName":
          {
            if(idcName != null && !idcName.equals("") && !idcName.equals("NA"))
              idcName = idcName +"_"+ activeAlertObj.getSourceIP();
            else
              idcName = activeAlertObj.getSourceIP();

            pdu.add(new VariableBinding(new OID(oidName), new OctetString(idcName)));
            break;
          }
          case "alert_ruleName":
          {
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(activeAlertObj.getRuleName())));
            break;
          }
          case "alert_ruleLevel":
          {
            String ruleLevel = RuleUtility.getRuleLevel(activeAlertObj.getLevel());
            if(ruleLevel == null || ruleLevel.equals("") || ruleLevel.equals("NA"))
              ruleLevel = "-";
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(ruleLevel)));
            break;
          }
          case "alert_tierSeverityLevel":
          {
            String tierLevel = AlertUtility.getTierSeverityLevelStr(activeAlertObj.getSeverityLevel());
            if(tierLevel == null || tierLevel.equals("") || tierLevel.equals("NA"))
              tierLevel = "-";
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(tierLevel)));
            break;
          }
          
          case "alert_movingWindowType":
          {
            String thresholdtypeHdr = "";
            thresholdtypeHdr = AlertUtility.getThresholdTypeStr(activeAlertObj.getThreshType(), activeAlertObj.getTimeWindow(), activeAlertObj.getCheckDataPointType(), activeAlertObj.getPctCheckDataPoint());
            if(thresholdtypeHdr == null || thresholdtypeHdr.equals("") || thresholdtypeHdr.equals("NA"))
              thresholdtypeHdr = "-";
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(thresholdtypeHdr)));
            break;
          }
          case "alert_alertMsg":
          {
            String alertMsg = activeAlertObj.getAlertMsg();
            if(alertMsg == null || alertMsg.equals("") || alertMsg.equals("NA"))
              alertMsg = "-";
            if(TopologyDirectoryWatcher.hmServerIPMapping != null)
            {
              StringBuilder alertServerName = new StringBuilder();
              StringBuilder alertServerIP = new StringBuilder();
              HashMap<String, Set<String>> indices = new HashMap<>();
              Map<String, String> servermap = getServersMapAndIndicesList(indices);
              for(Map.Entry<String, String> serverMap: servermap.entrySet())
              {
                if(alertServerIP.length() == 0)
                  alertServerName.append(serverMap.getKey());
                else  
                  alertServerName.append(",").append(serverMap.getKey());
                
                if(alertServerIP.length() == 0)
                  alertServerIP.append(serverMap.getValue());
                else
                  alertServerIP.append(",").append(serverMap.getValue());
              }
              if(alertServerIP.length() == 0)
                alertServerIP.append("-");
              
              if(alertServerName.length() == 0)
                alertServerName.append("-");

              alertMsg = alertMsg.replaceAll("\\$SERVER_IP", Matcher.quoteReplacement(alertServerIP.toString()));
              alertMsg = alertMsg.replaceAll("\\$SERVER_NAME", Matcher.quoteReplacement(alertServerName.toString()));
              alertMsg = getReplacedStringForRule(indices, alertMsg);
              alertServerIP = null;
              alertServerName =  null;
            }

            pdu.add(new VariableBinding(new OID(oidName), new OctetString(alertMsg)));
            break;
          }
          case "alert_description":
          {
            String ruleDescription = activeAlertObj.getRuleDesc();
            if(ruleDescription == null || ruleDescription.equals("") || ruleDescription.equals("NA"))
              ruleDescription = "-";
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(ruleDescription)));
            break;
          }
          case "alert_ruleRecommendation":
          {
            String recommendation = activeAlertObj.getRecommendation();
            if(recommendation == null || recommendation.equals("") || recommendation.equals("NA"))
              recommendation = "-";
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(recommendation)));
            break;
          }
          case "alert_alertTime":
          {
            String alertTime = activeAlertObj.getAlertTime();
            if(alertTime == null || alertTime.equals("") || alertTime.equals("NA"))
              alertTime = "-";
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(alertTime)));
            break;
          }
          case "alert_numSamples":
          {
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(activeAlertObj.getNumSamples()+"")));
            break;
          }
          case "alert_timeWindow":
          {
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(activeAlertObj.getTimeWindow()+"")));
            break;
          }
          case "alert_startTime":
          {
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(AlertUtility.convertDateTimeWithTimeZone(activeAlertObj.getStartTime(), "MM/dd/yy HH:mm:ss z"))));
            break;
          }
          case "alert_endTime":
          {
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(AlertUtility.convertDateTimeWithTimeZone(activeAlertObj.getEndTime(), "MM/dd/yy HH:mm:ss z"))));
            break;
          }
          case "alert_conditionExp":
          {
            String ruleExp = activeAlertObj.getRuleExpression();
            if(ruleExp == null || ruleExp.equals("") || ruleExp.equals("NA"))
              ruleExp = "-";
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(ruleExp)));
            break;
          }
        }
      }
      for(ActiveAlerts AlertsObj :arrActiveAlertObj) 
      {
        VariableBinding row[] = new VariableBinding [12];
        for (Map.Entry<String, String> map : oidMap.entrySet()) 
        {
          String paramName = map.getKey();
          String oidName = map.getValue();

          //switch case for parameter
          switch(paramName)
          {
            case "alert_alertID":
            {
              row[0] = new VariableBinding(new OID(oidName), new OctetString(AlertsObj.getAlertID()+""));
              break;
            }
            case "alert_alertType":
            {
              String alertType = AlertUtility.getAlertType(AlertsObj.getAlertType(), AlertsObj.getEventType());
              if(alertType.equals("") || alertType.equals("NA"))
                alertType = "-";
              row[1] = new VariableBinding(new OID(oidName), new OctetString(alertType));
              break;
            }
            case "alert_severity":
            {
              String severity = AlertUtility.getAlertSeverity(AlertsObj.getSeverity());
              if(severity.equals("") || severity.equals("NA"))
                severity = "Normal";
              row[2] = new VariableBinding(new OID(oidName), new OctetString(severity));
              break;
            }
            case "alert_alertCondition":
            {
              String alertCond = AlertUtility.createInfoAccrossCondition(AlertsObj.getConditionList(), activeAlertObj.getLevel());
              if(alertCond.equals("NA") || alertCond.equals(""))
                alertCond = "-";

              row[3] = new VariableBinding(new OID(oidName), new OctetString(alertCond));
              break;
            }
            case "alert_eventState":
            {
              String eventState = AlertUtility.getEventState(AlertsObj.getEventState());
              if(eventState.equals("NA") || eventState.equals(""))
                eventState = "-";

              row[4] = new VariableBinding(new OID(oidName), new OctetString(eventState));
              break;
            }
            case "alert_eventStatus":
            {
              String eventState = AlertUtility.getAlertStatus(AlertsObj.getAlertType(), AlertsObj.getEventStatus());
              if(eventState.equals("NA") || eventState.equals(""))
                eventState = "-";

              row[5] = new VariableBinding(new OID(oidName), new OctetString(eventState));
              break;
            }
            case "alert_groupId":
            {
              row[6] = new VariableBinding(new OID(oidName), new OctetString(AlertUtility.groupIdsInCondition(AlertsObj.getConditionList())));
              break;
            }
            case "alert_groupName":
            {
              String groupNames = AlertUtility.groupNamesInCondition(AlertsObj.getConditionList());
              if(groupNames == null || groupNames.equals("") || groupNames.equals("NA"))
                groupNames = "-";

              row[7] = new VariableBinding(new OID(oidName), new OctetString(groupNames));
              break;
            }
            case "alert_graphId":
            {
              row[8] = new VariableBinding(new OID(oidName), new OctetString(AlertUtility.graphIdsInCondition(AlertsObj.getConditionList()))); 
              break;
            }
            case "alert_graphNames":
            {
              String graphNames = AlertUtility.graphNamesInCondition(AlertsObj.getConditionList());
              if(graphNames == null || graphNames.equals("") || graphNames.equals("NA"))
                graphNames = "-";

              row[9] = new VariableBinding(new OID(oidName), new OctetString(graphNames));
              break;
            }
            case "alert_indices":
            {
              String vectorName = AlertsObj.getVectorName();
              if(vectorName == null || vectorName.equals("") || vectorName.equals("NA"))
                vectorName = "-";
              row[10] = new VariableBinding(new OID(oidName), new OctetString(vectorName));
              break;
            }
            case "alert_alertGenValue":
            {
              String alertValue = AlertsObj.getAlertGenValueStr();

              if(alertValue.equals("") || alertValue.equals("NA"))
                alertValue = "-";
              row[11] = new VariableBinding(new OID(oidName), new OctetString(alertValue));
              break;
            }
          }
        }
        for (VariableBinding vb : row)
          if (vb != null)
            pdu.add(vb);
      }
    } catch(Exception ex){
      logger.error("Exception - ", ex);
    }
    logger.trace("Trap PDU is ready to send snmp trap :>{}", pdu);
  }

  //add Rule Details In PDU
  private void addAlertDetailsInV1OrV2PDU(PDU pdu) {
    // Single-alert form for v1 and v2c: walks oidMap in insertion order and adds at most one
    // binding per known key, all from the first alert. Unlike the rule-level form, placeholders
    // are expanded from that one alert's server and vector name alone.
    logger.trace("Method called.  oidMap :{}", oidMap);
    try{
      Set set = oidMap.keySet();
      Iterator itr = set.iterator();
      String paramName = "";
      
      String idcName = rptUtilsBean.getControllerSpecificInfo();
      // This overwrites the activeAlertObj field with the first list element, so any later use of
      // the field in this object sees that alert. A null list makes get(0) throw into the catch,
      // and only the createPDU bindings remain.
      activeAlertObj = arrActiveAlertObj.get(0);
      while(itr.hasNext()){
        paramName = (String) itr.next();
        String oidName = oidMap.get(paramName);
        
        //switch case for parameter
        switch(paramName)
        {
          case "alert_alertID":
          {
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(activeAlertObj.getAlertID()+"")));
            break;
          }
          case "alert_alertType":
          {
            String alertType = AlertUtility.getAlertType(activeAlertObj.getAlertType(), activeAlertObj.getEventType());
            if(alertType.equals("") || alertType.equals("NA"))
              alertType = "-";
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(alertType)));
            break;
          }
          case "alert_severity":
          {
            String severity = AlertUtility.getAlertSeverity(activeAlertObj.getSeverity());
            if(severity.equals("") || severity.equals("NA"))
              severity = "Normal";
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(severity)));
            break;
          }
          case "alert_idcName":
          {
            if(idcName != null && !idcName.equals("") && !idcName.equals("NA"))
              idcName = idcName +"_"+ activeAlertObj.getSourceIP();
            else
              idcName = activeAlertObj.getSourceIP();

            pdu.add(new VariableBinding(new OID(oidName), new OctetString(idcName)));
            break;
          }
          case "alert_ruleName":
          {
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(activeAlertObj.getRuleName())));
            break;
          }
          case "alert_threshold":
          {
            // skipZeroDecimal gives "NA" when there is no value. Here NA becomes "-1", so the
            // threshold binding is always present.
            String thresholdVal = AlertUtility.skipZeroDecimal(activeAlertObj.getThresholdValue());
            if(thresholdVal.equals("NA"))
              thresholdVal = "-1";
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(thresholdVal)));
            
            break;
          }
          case "alert_criticalThreshHold":
          {
            // The critical, major and minor threshold bindings are left out entirely when NA, so
            // the trap can carry fewer bindings than oidMap has keys.
            String criticalThreshold = AlertUtility.skipZeroDecimal(activeAlertObj.getCriticalThreshHold());
            if(!criticalThreshold.equals("NA"))
              pdu.add(new VariableBinding(new OID(oidName), new OctetString(criticalThreshold)));
            
            break;
          }
          case "alert_majorThreshHold":
          {
            String majorThreshold = AlertUtility.skipZeroDecimal(activeAlertObj.getMajorThreshHold());
            if(!majorThreshold.equals("NA"))
              pdu.add(new VariableBinding(new OID(oidName), new OctetString(majorThreshold)));
            
            break;
          }
          case "alert_minorThreshHold":
          {
            String minorThreshold = AlertUtility.skipZeroDecimal(activeAlertObj.getMinorThreshHold());
            if(!minorThreshold.equals("NA"))
              pdu.add(new VariableBinding(new OID(oidName), new OctetString(minorThreshold)));
            
            break;
          }
          case "alert_alertCondition":
          {
            String alertCond = AlertUtility.createInfoAccrossCondition(activeAlertObj.getConditionList(), activeAlertObj.getLevel());
            if(alertCond.equals("NA") || alertCond.equals(""))
              alertCond = "-";
            
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(alertCond)));
            break;
          }
          case "alert_eventState":
          {
            String eventState = AlertUtility.getEventState(activeAlertObj.getEventState());
            if(eventState.equals("NA") || eventState.equals(""))
              eventState = "-";
            
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(eventState)));
            break;
          }
          case "alert_eventStatus":
          {
            String eventState = AlertUtility.getAlertStatus(activeAlertObj.getAlertType(), activeAlertObj.getEventStatus());
            if(eventState.equals("NA") || eventState.equals(""))
              eventState = "-";
            
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(eventState)));
            break;
          }
          case "alert_alertMsg":
          {
            String alertMsg = activeAlertObj.getAlertMsg();
            if(alertMsg == null || alertMsg.equals("") || alertMsg.equals("NA"))
              alertMsg = "-";
            // Single-server expansion from the alert's own server and its mapped IP, falling back
            // to the server name when no IP is mapped. For example, server web1 with no map entry
            // gives web1 for both placeholders.
            if(TopologyDirectoryWatcher.hmServerIPMapping != null)
            {
              String serverName = activeAlertObj.getServer();
              String serverIP = TopologyDirectoryWatcher.hmServerIPMapping.get(serverName);
              if(serverIP == null)
                serverIP = serverName;
              if(serverName != null)
              {
                alertMsg = alertMsg.replaceAll("\\$SERVER_IP", Matcher.quoteReplacement(serverIP));
                alertMsg = alertMsg.replaceAll("\\$SERVER_NAME", Matcher.quoteReplacement(serverName));
              }
            }
            
            // $INSTANCE_NAME is replaced even when the topology map is absent. getReplacedString
            // then fills the level placeholders and the indices ID from the vector name.
            String instanceName = activeAlertObj.getInstance();
            if(instanceName == null || instanceName.equals("") || instanceName.equals("NA"))
              instanceName = "-";
            
            alertMsg = alertMsg.replaceAll("\\$INSTANCE_NAME", Matcher.quoteReplacement(instanceName));
            alertMsg = getReplacedString(activeAlertObj, alertMsg);
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(alertMsg)));
            
            break;
          }
          case "alert_alertTime":
          {
            String alertTime = activeAlertObj.getAlertTime();
            if(alertTime == null || alertTime.equals("") || alertTime.equals("NA"))
              alertTime = "-";
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(alertTime)));
            break;
          }
          case "alert_groupId":
          {
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(AlertUtility.groupIdsInCondition(activeAlertObj.getConditionList()))));
            break;
          }
          case "alert_groupName":
          {
            String groupNames = AlertUtility.groupNamesInCondition(activeAlertObj.getConditionList());
            if(groupNames == null || groupNames.equals("") || groupNames.equals("NA"))
              groupNames = "-";
            
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(groupNames)));
            break;
          }
          case "alert_graphId":
          {
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(AlertUtility.graphIdsInCondition(activeAlertObj.getConditionList()))));
            break;
          }
          case "alert_graphNames":
          {
            String graphNames = AlertUtility.graphNamesInCondition(activeAlertObj.getConditionList());
            if(graphNames == null || graphNames.equals("") || graphNames.equals("NA"))
              graphNames = "-";
            
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(graphNames)));
            break;
          }
          case "alert_numSamples":
          {
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(activeAlertObj.getNumSamples()+"")));
            break;
          }
          case "alert_timeWindow":
          {
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(activeAlertObj.getTimeWindow()+"")));
            break;
          }
          case "alert_startTime":
          {
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(AlertUtility.convertDateTimeWithTimeZone(activeAlertObj.getStartTime(), "MM/dd/yy HH:mm:ss z"))));
            break;
          }
          case "alert_endTime":
          {
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(AlertUtility.convertDateTimeWithTimeZone(activeAlertObj.getEndTime(), "MM/dd/yy HH:mm:ss z"))));
            break;
          }
          case "alert_tier":
          {
            String tierName = activeAlertObj.getTier();
            if(tierName == null || tierName.equals("") || tierName.equals("NA"))
              tierName = "-";
            
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(tierName)));
            break;
          }
          case "alert_server":
          {
            String serverName = activeAlertObj.getServer();
            if(serverName == null || serverName.equals("") || serverName.equals("NA"))
              serverName = "-";
            else
            {
              // When the topology map has an IP for the server, that IP replaces the name in this
              // binding.
              if(TopologyDirectoryWatcher.hmServerIPMapping != null)
              {
                String serverIP = TopologyDirectoryWatcher.hmServerIPMapping.get(serverName);
                if(serverIP != null)
                  serverName = serverIP;
              }
            }
            
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(serverName)));
            break;
          }
          case "alert_instance":
          {
            String instanceName = activeAlertObj.getInstance();
            if(instanceName == null || instanceName.equals("") || instanceName.equals("NA"))
              instanceName = "-";
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(instanceName)));
            break;
          }
          case "alert_alertGenValue":
          {
            String alertValue = activeAlertObj.getAlertGenValueStr();

            if(alertValue.equals("") || alertValue.equals("NA"))
              alertValue = "-";
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(alertValue)));
            break;
          }
          case "alert_loadAvgValue":
          {
            String loadValue = "";

            if(loadValue.equals("") || loadValue.equals("NA"))
              loadValue = "-";
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(loadValue)));
            break;
          }
          case "alert_baselineName":
          {
            String baselineName = AlertUtility.getBaselineNames(activeAlertObj.getConditionList());
            if(baselineName == null || baselineName.equals("") || baselineName.equals("NA"))
              baselineName = "-";
            
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(baselineName)));
            break;
          }
          case "alert_conditionExp":
          {
            String ruleExp = activeAlertObj.getRuleExpression();
            if(ruleExp == null || ruleExp.equals("") || ruleExp.equals("NA"))
              ruleExp = "-";
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(ruleExp)));
            break;
          }
          case "alert_tierSeverityLevel":
          {
            String tierLevel = AlertUtility.getTierSeverityLevelStr(activeAlertObj.getSeverityLevel());
            if(tierLevel == null || tierLevel.equals("") || tierLevel.equals("NA"))
              tierLevel = "-";
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(tierLevel)));
            break;
          }
          
          case "alert_movingWindowType":
          {
            String thresholdtypeHdr = "";
            thresholdtypeHdr = AlertUtility.getThresholdTypeStr(activeAlertObj.getThreshType(), activeAlertObj.getTimeWindow(), activeAlertObj.getCheckDataPointType(), activeAlertObj.getPctCheckDataPoint());
            if(thresholdtypeHdr == null || thresholdtypeHdr.equals("") || thresholdtypeHdr.equals("NA"))
              thresholdtypeHdr = "-";
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(thresholdtypeHdr)));
            break;
          }
          case "alert_ruleLevel":
          {
            String ruleLevel = RuleUtility.getRuleLevel(activeAlertObj.getLevel());
            if(ruleLevel == null || ruleLevel.equals("") || ruleLevel.equals("NA"))
              ruleLevel = "-";
            
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(ruleLevel)));
            break;
          }
          case "alert_description":
          {
            String ruleDescription = activeAlertObj.getRuleDesc();
            if(ruleDescription == null || ruleDescription.equals("") || ruleDescription.equals("NA"))
              ruleDescription = "-";
            
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(ruleDescription)));
            break;
          }
          case "alert_ruleRecommendation":
          {
            String recommendation = activeAlertObj.getRecommendation();
            if(recommendation == null || recommendation.equals("") || recommendation.equals("NA"))
              recommendation = "-";
            
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(recommendation)));
            break;
          }
        }
      }
    }catch(Exception ex){
      logger.error("Exception - ", ex);
    }
    logger.trace("Trap PDU is ready to send snmp trap :>{}", pdu);
  }

  //add one trap alert details for snmp V3
  private void addAlertDetailsInV3PDU(ScopedPDU pdu) {
    // Single-alert builder for v3, handling the same keys as addAlertDetailsInV1OrV2PDU. Among the
    // differences, alert_eventStatus is omitted when NA instead of sent as "-", and
    // alert_alertGenValue comes from the numeric value through skipZeroDecimal rather than the
    // value text. Like its v1/v2c counterpart, it overwrites the activeAlertObj field with the
    // first list element.
    logger.trace("Method called. oidMap : {}", oidMap);
    try{
      Set set = oidMap.keySet(); //getting set of labels
      Iterator itr = set.iterator();
      String paramName = "";
      
      String idcName = rptUtilsBean.getControllerSpecificInfo();
      activeAlertObj = arrActiveAlertObj.get(0);
      while(itr.hasNext()){
        paramName = (String) itr.next();
        String oidName = oidMap.get(paramName);//getting OID for the label
        
        //switch case for parameter
        switch(paramName)
        {
          case "alert_alertID":
          {
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(activeAlertObj.getAlertID()+"")));
            break;
          }
          case "alert_alertType":
          {
            String alertType = AlertUtility.getAlertType(activeAlertObj.getAlertType(), activeAlertObj.getEventType());
            if(alertType.equals("") || alertType.equals("NA"))
              alertType = "-";
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(alertType)));
            break;
          }
          case "alert_severity":
          {
            String severity = AlertUtility.getAlertSeverity(activeAlertObj.getSeverity());
            if(severity.equals("") || severity.equals("NA"))
              severity = "Normal";
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(severity)));
            break;
          }
          case "alert_idcName":
          {
            if(idcName != null && !idcName.equals("") && !idcName.equals("NA"))
              idcName = idcName +"_"+ activeAlertObj.getSourceIP();
            else
              idcName = activeAlertObj.getSourceIP();

            pdu.add(new VariableBinding(new OID(oidName), new OctetString(idcName)));
            break;
          }
          case "alert_ruleName":
          {
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(activeAlertObj.getRuleName())));
            break;
          }
          case "alert_threshold":
          {
            String thresholdVal = AlertUtility.createInfoAccrossCondition(activeAlertObj.getConditionList(), activeAlertObj.getLevel());
            if(thresholdVal.equals("NA"))
              thresholdVal = "-1";
             pdu.add(new VariableBinding(new OID(oidName), new OctetString(thresholdVal)));
            
            break;
          }
          case "alert_criticalThreshHold":
          {
            String criticalThreshold = AlertUtility.skipZeroDecimal(activeAlertObj.getCriticalThreshHold());
            if(!criticalThreshold.equals("NA"))
              pdu.add(new VariableBinding(new OID(oidName), new OctetString(criticalThreshold)));
            
            break;
          }
          case "alert_majorThreshHold":
          {
            String majorThreshold = AlertUtility.skipZeroDecimal(activeAlertObj.getMajorThreshHold());
            if(!majorThreshold.equals("NA"))
              pdu.add(new VariableBinding(new OID(oidName), new OctetString(majorThreshold)));
            
            break;
          }
          case "alert_minorThreshHold":
          {
            String minorThreshold = AlertUtility.skipZeroDecimal(activeAlertObj.getMinorThreshHold());
            if(!minorThreshold.equals("NA"))
              pdu.add(new VariableBinding(new OID(oidName), new OctetString(minorThreshold)));
            
            break;
          }
          case "alert_alertCondition":
          {
            String alertCond = AlertUtility.createInfoAccrossCondition(activeAlertObj.getConditionList(), activeAlertObj.getLevel());
            if(alertCond.equals("NA") || alertCond.equals(""))
              alertCond = "-";
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(alertCond)));
            break;
          }
          case "alert_eventState":
          {
            String eventState = AlertUtility.getEventState(activeAlertObj.getEventState());
            if(eventState.equals("NA") || eventState.equals(""))
              eventState = "-";
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(eventState)));
            break;
          }
          case "alert_eventStatus":
          {
            String alertStatus = AlertUtility.getAlertStatus(activeAlertObj.getAlertType(), activeAlertObj.getEventStatus());
            if(!(alertStatus.equals("NA")))
              pdu.add(new VariableBinding(new OID(oidName), new OctetString(alertStatus)));
            
            break;
          }
          case "alert_alertMsg":
          {
            String alertMsg = activeAlertObj.getAlertMsg();
            if(alertMsg == null || alertMsg.equals("") || alertMsg.equals("NA"))
              alertMsg = "-";
            if(TopologyDirectoryWatcher.hmServerIPMapping != null)
            {
              String serverName = activeAlertObj.getServer();
              String serverIP = TopologyDirectoryWatcher.hmServerIPMapping.get(serverName);
              if(serverIP == null)
                serverIP = serverName;
              if(serverName != null)
              {
                alertMsg = alertMsg.replaceAll("\\$SERVER_IP", Matcher.quoteReplacement(serverIP));
                alertMsg = alertMsg.replaceAll("\\$SERVER_NAME", Matcher.quoteReplacement(serverName));
              }
            }
            
            String instanceName = activeAlertObj.getInstance();
            if(instanceName == null || instanceName.equals("") || instanceName.equals("NA"))
              instanceName = "-";
            alertMsg = alertMsg.replaceAll("\\$INSTANCE_NAME", Matcher.quoteReplacement(instanceName));
            alertMsg = getReplacedString(activeAlertObj, alertMsg);
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(alertMsg)));
            
            break;
          }
          case "alert_alertTime":
          {
            String alertTime = activeAlertObj.getAlertTime();
            if(alertTime == null || alertTime.equals("") || alertTime.equals("NA"))
              alertTime = "-";
            
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(alertTime)));
            break;
          }
          case "alert_groupId":
          {
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(AlertUtility.groupIdsInCondition(activeAlertObj.getConditionList()))));
            break;
          }
          case "alert_groupName":
          {
            String groupNames = AlertUtility.groupNamesInCondition(activeAlertObj.getConditionList());
            if(groupNames == null || groupNames.equals("") || groupNames.equals("NA"))
              groupNames = "-";
            
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(groupNames)));
            break;
          }
          case "alert_graphId":
          {
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(AlertUtility.graphIdsInCondition(activeAlertObj.getConditionList()))));
            break;
          }
          case "alert_graphNames":
          {
            String graphNames = AlertUtility.graphNamesInCondition(activeAlertObj.getConditionList());
            if(graphNames == null || graphNames.equals("") || graphNames.equals("NA"))
              graphNames = "-";
            
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(graphNames)));
            break;
          }
          case "alert_numSamples":
          {
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(activeAlertObj.getNumSamples()+"")));
            break;
          }
          case "alert_timeWindow":
          {
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(activeAlertObj.getTimeWindow()+"")));
            break;
          }
          case "alert_startTime":
          {
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(AlertUtility.convertDateTimeWithTimeZone(activeAlertObj.getStartTime(), "MM/dd/yy HH:mm:ss z"))));
            break;
          }
          case "alert_endTime":
          {
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(AlertUtility.convertDateTimeWithTimeZone(activeAlertObj.getEndTime(), "MM/dd/yy HH:mm:ss z"))));
            break;
          }
          case "alert_tier":
          {
            String tierName = activeAlertObj.getTier();
            if(tierName == null || tierName.equals("") || tierName.equals("NA"))
              tierName = "-";
            
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(tierName)));
            break;
          }
          case "alert_server":
          {
            String serverName = activeAlertObj.getServer();
            if(serverName == null || serverName.equals("") || serverName.equals("NA"))
              serverName = "-";
            else
            {
              if(TopologyDirectoryWatcher.hmServerIPMapping != null)
              {
                String serverIP = TopologyDirectoryWatcher.hmServerIPMapping.get(serverName);
                
                if(serverIP != null)
                  serverName = serverIP;
              }
            }
            
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(serverName)));
            break;
          }
          case "alert_instance":
          {
            String instanceName = activeAlertObj.getInstance();
            if(instanceName == null || instanceName.equals("") || instanceName.equals("NA"))
              instanceName = "-";
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(instanceName)));
            break;
          }
          case "alert_alertGenValue":
          {
            String alertValue = AlertUtility.skipZeroDecimal(activeAlertObj.getAlertGenValue());

            if(alertValue.equals("") || alertValue.equals("NA"))
              alertValue = "-";
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(alertValue)));
            break;
          }
          case "alert_loadAvgValue":
          {
            String loadValue = "";

            if(loadValue.equals("") || loadValue.equals("NA"))
              loadValue = "-";
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(loadValue)));
            break;
          }
          case "alert_baselineName":
          {
            String baselineName = AlertUtility.getBaselineNames(activeAlertObj.getConditionList());
            if(baselineName == null || baselineName.equals("") || baselineName.equals("NA"))
              baselineName = "-";
            
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(baselineName)));
            break;
          }
          case "alert_conditionExp":
          {
            String ruleExp = activeAlertObj.getRuleExpression();
            if(ruleExp == null || ruleExp.equals("") || ruleExp.equals("NA"))
              ruleExp = "-";
            
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(ruleExp)));
            break;
          }
          case "alert_tierSeverityLevel":
          {
            String tierLevel = AlertUtility.getTierSeverityLevelStr(activeAlertObj.getSeverityLevel());
            if(tierLevel == null || tierLevel.equals("") || tierLevel.equals("NA"))
              tierLevel = "-";
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(tierLevel)));
            break;
          }
          
          case "alert_movingWindowType":
          {
            String thresholdtypeHdr = "";
            thresholdtypeHdr = AlertUtility.getThresholdTypeStr(activeAlertObj.getThreshType(), activeAlertObj.getTimeWindow(), activeAlertObj.getCheckDataPointType(), activeAlertObj.getPctCheckDataPoint());
            if(thresholdtypeHdr == null || thresholdtypeHdr.equals("") || thresholdtypeHdr.equals("NA"))
              thresholdtypeHdr = "-";
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(thresholdtypeHdr)));
            break;
          }
          case "alert_ruleLevel":
          {
            String ruleLevel = RuleUtility.getRuleLevel(activeAlertObj.getLevel());
            if(ruleLevel == null || ruleLevel.equals("") || ruleLevel.equals("NA"))
              ruleLevel = "-";
            
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(ruleLevel)));
            break;
          }
          case "alert_description":
          {
            String ruleDescription = activeAlertObj.getRuleDesc();
            if(ruleDescription == null || ruleDescription.equals("") || ruleDescription.equals("NA"))
              ruleDescription = "-";
            
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(ruleDescription)));
            break;
          }
          case "alert_ruleRecommendation":
          {
            String recommendation = activeAlertObj.getRecommendation();
            if(recommendation == null || recommendation.equals("") || recommendation.equals("NA"))
              recommendation = "-";
            
            pdu.add(new VariableBinding(new OID(oidName), new OctetString(recommendation)));
            break;
          }
        }
      }
    }catch(Exception ex){
      logger.error("Exception - ", ex);
    }
    logger.trace("Trap PDU is ready to send snmp trap :>{}", pdu);
  }

  /**
   * Engine boots are always 0; the value feeds both the USM time entry and the session's local
   * engine.
   */
  public int getEngineBoots() {
    return 0;
  }

  // Get up time for SNMP agent
  public int getEngineTime() {
    // milliseconds since 1.1.1970
    long currentDate = System.currentTimeMillis();
    // fixed reference time in milliseconds
    long fixDate = 1443121086695L;
    // Whole seconds since the fixed reference, truncated; e.g. 90,500 ms after it gives 90.
    long elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(currentDate - fixDate);
    // The modulo by 2^31 (Integer.MAX_VALUE + 1) keeps the int cast within 0 to Integer.MAX_VALUE,
    // as long as the clock is not before the reference.
    int engineTime = (int) (elapsedSeconds % ((long) Integer.MAX_VALUE + 1));

    return engineTime; // number of seconds since the fixed reference time
  }

  /**
   * A non-blank config value wins and is parsed as a decimal int, e.g. "12345" gives enterprise
   * OID 1.3.6.1.4.1.12345. The blank test trims but parseInt does not, so " 12345" throws
   * NumberFormatException. The key is read again on every call, twice per v3 send.
   */
  private int getEnterpriseId() {
    int entId = enterpriseID;
    String enterpriseId = Config.getValue("netstorm.alert.trap.enterpriseID");
    if(! enterpriseId.trim().equals(""))
    {
      entId =Integer.parseInt(enterpriseId);
    }

    return entId;
  }

  /**
   * Called by SNMP4J for PDUs arriving on a v3 session this object is registered with; it only
   * logs them and sends no reply.
   */
  public void processPdu(CommandResponderEvent event) {
    PDU responsePDU = event.getPDU();
    logger.debug("V3 Message Processing {}", event.getMessageProcessingModel());
    if (responsePDU != null) {
      logger.debug("V3PDU Response : {}", responsePDU.toString());
    }
  }
  
  //this will be used for multi server case(for now we are using for server and instance level)
  public String getReplacedStringForRule(Map<String, Set<String>> indices, String alertMsg)
  {
    //Get Instance name
    if(indices.get("$INSTANCE_NAME") == null)
      alertMsg = alertMsg.replaceAll("\\$INSTANCE_NAME", "-");
    else 
      alertMsg = alertMsg.replaceAll("\\$INSTANCE_NAME", Matcher.quoteReplacement(indices.get("$INSTANCE_NAME").toString()));
    
    //Get InstanceL3 name
    if(indices.get("$INSTANCE_L3") == null)
      alertMsg = alertMsg.replaceAll("\\$INSTANCE_L3", "-");
    else
      alertMsg = alertMsg.replaceAll("\\$INSTANCE_L3", Matcher.quoteReplacement(indices.get("$INSTANCE_L3").toString()));
    
    //Get InstanceL4 name
    if(indices.get("$INSTANCE_L4") == null)
      alertMsg = alertMsg.replaceAll("\\$INSTANCE_L4", "-");
    else
      alertMsg = alertMsg.replaceAll("\\$INSTANCE_L4", Matcher.quoteReplacement(indices.get("$INSTANCE_L4").toString()));

    //Get InstanceL5 name
    if(indices.get("$INSTANCE_L5") == null)
      alertMsg = alertMsg.replaceAll("\\$INSTANCE_L5", "-");
    else
      alertMsg = alertMsg.replaceAll("\\$INSTANCE_L5", Matcher.quoteReplacement(indices.get("$INSTANCE_L5").toString()));

    //Get InstanceL6 name
    if(indices.get("$INSTANCE_L6") == null)
      alertMsg = alertMsg.replaceAll("\\$INSTANCE_L6", "-");
    else
      alertMsg = alertMsg.replaceAll("\\$INSTANCE_L6", Matcher.quoteReplacement(indices.get("$INSTANCE_L6").toString()));
    
    //Get InstanceL7 name
    if(indices.get("$INSTANCE_L7")  == null)
      alertMsg = alertMsg.replaceAll("\\$INSTANCE_L7", "-");
    else
      alertMsg = alertMsg.replaceAll("\\$INSTANCE_L7", Matcher.quoteReplacement(indices.get("$INSTANCE_L7").toString()));

    //Get Indices ID 
    if(indices.get("$INDICES_ID") == null)
      alertMsg = alertMsg.replaceAll("\\$INDICES_ID", "-");
    else
      alertMsg = alertMsg.replaceAll("\\$INDICES_ID", Matcher.quoteReplacement(indices.get("$INDICES_ID").toString()));
    
    // By this point $INSTANCE_NAME, $INSTANCE_L3 to $INSTANCE_L7 and $INDICES_ID have each been
    // replaced with the set's comma-joined text, or "-" when no set exists. For example,
    // {$INSTANCE_L3: {a, b}} turns "on $INSTANCE_L3" into "on a,b" or "on b,a". Other
    // placeholders, such as $INSTANCE_L8, are left as they are.
    return alertMsg;
  }

  //this will be used for multi server case(for now we are using for server level)
  public String getReplacedString(ActiveAlerts activeAlerts, String alertMsg)
  {
    // With a null vector name the message comes back unchanged.
    if(activeAlerts.getVectorName() != null)
    {
      String instance[] = activeAlerts.getVectorName().split(RuleUtility.vectorSeperator);
      // Token i fills $INSTANCE_L(i+1), so token 2 fills $INSTANCE_L3.
      if(instance.length > 2) {
        for(int i = 2; i < instance.length; i++) {
          String instanceLevel = "$INSTANCE_L"+((i + 1));
          alertMsg = alertMsg.replaceAll("\\"+instanceLevel, Matcher.quoteReplacement(instance[i]));
        }
      }

      // Levels with no token become "-" up to $INSTANCE_L7. For example, 4 tokens fill L3 and L4
      // and blank L5 to L7, while 1 token starts this loop at i = 1 and also blanks $INSTANCE_L2.
      for(int i = instance.length; i < 7; i++) {
        String instanceLevel = "$INSTANCE_L"+((i + 1));
        alertMsg = alertMsg.replaceAll("\\"+instanceLevel, "-");
      }

      // indices_id
      String indicesID = AlertUtility.getSubStringByPattern(activeAlerts.getVectorName(), indices_id);
      // The indices ID is cut with the same pattern as in getIndicesList, so both message styles
      // resolve it the same way.
      alertMsg = alertMsg.replaceAll("\\$INDICES_ID", Matcher.quoteReplacement(indicesID));
    }

    return alertMsg;
  }
  
  /**
   * Anonymous HashSet whose toString joins members with bare commas: {a, b} prints "a,b" (order
   * not fixed) instead of "[a, b]", and an empty set prints nothing. getReplacedStringForRule
   * relies on this when it calls toString. The annotation silences the missing serialVersionUID
   * warning for the anonymous subclass.
   */
  @SuppressWarnings("serial")
  public Set<String> returnOverriddenSet() {
    Set indicesSet = new HashSet<String>() {
      // Overriding toString() of set to give comma separated values
      public String toString() {
        StringBuilder str = new StringBuilder();
        for (String s : this) {
          if(str.length() == 0)
            str.append(s);
          else
            str.append(",").append(s);
        }
        return (str.toString());
      }
    };

    return indicesSet;
  }
  
    /**
     * Must be called before run. The map is stored by reference, so the builders read whatever it
     * holds at send time.
     */
    public void setOidMap(LinkedHashMap<String, String>  oidMap) {
      this.oidMap = oidMap;
    }
  
  public ActionLoggerDTO getActionLoggerDTO() {
    return actionLoggerDTO;
  }

  public void setActionLoggerDTO(ActionLoggerDTO actionLoggerDTO) {
    this.actionLoggerDTO = actionLoggerDTO;
  }
  
  public String getIndices_id() {
    return indices_id;
  }

  /**
   * Sets the pattern used for $INDICES_ID; it only takes effect if called before run.
   */
  public void setIndices_id(String indices_id) {
    this.indices_id = indices_id;
  }
}
