/*
 * Builds a command line for a monitored database from its cached connection settings, runs it
 * through an AdminServer client and returns the captured output as trimmed lines. Both run methods
 * look up a CavWmon entry by test run number and data source name in the shared server-info map.
 * Each then calls getCommand, sends the command with winRunMonitors into a UTF-8 in-memory
 * PrintStream, and splits the result on line breaks. runNsuServerAdminCmd connects by node address
 * alone and can pass a query and a database; runNsuServerAdminCmd_RTG adds the agent port, an
 * optional NDC endpoint and a group.
 */
package com.dorrerio.gui.server.dbmonitoring.util;

import com.dorrerio.cavmon.client.AdminServer;
import com.dorrerio.cavmon.client.AdminServerInterf;
import com.dorrerio.gui.server.dbmonitoring.model.CavWmon;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.startup.DashboardServerStartup;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pac1.Bean.DBMonitoringExtLogger;
import pac1.Bean.NDMetaData;
import pac1.Bean.RestResource;

public class NsuServerUtility {

  private final static String className = "NsuServerUtility";
  /**
   * Prefix that marks an error reply: the first output line is checked for it, and a match counts
   * as a failed call.
   */
  public static final String errorText = "Error:";

  /**
   * @param commonParams
   * @param screenType
   * @param timeout
   * @param interval
   * @return
   */
  public static List<String> runNsuServerAdminCmd(CommonParams commonParams, String screenType, long timeout, long interval) {
    List<String> response;
    PrintStream writer = null;
    try {
      DBMonitoringExtLogger.log(5000, "", "", className, "runNsuServerAdminCmd", "", "Method Called.");
      // A missing parameter object ends the call with null before any lookup is made.
      if (commonParams == null) {
        DBMonitoringExtLogger.log(40000, "", "", className, "runNsuServerAdminCmd", "", "Exception :-commonParams is null");
        return null;
      }

      boolean status;
      AdminServerInterf nsuServerAdmin;
      StringBuffer errMsgBuf = new StringBuffer();
      CavWmon dbStatConfig = null;

      // Cached settings keyed first by test run number, then by data source name; both levels must
      // hold an entry, or the method returns null.
      Map<Integer, LinkedHashMap<String, CavWmon>> dbStatConfigObj = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO().getMapServerInfo();

      // A non-numeric test run throws NumberFormatException here, and the outer catch turns that
      // into a null result.
      Integer testRun = Integer.parseInt(commonParams.getTestRun());
      DBMonitoringExtLogger.log(5000, "", "", className, "runNsuServerAdminCmd", "", "dbStatConfig = " + dbStatConfigObj.get(Integer.parseInt(commonParams.getTestRun())));

      if (dbStatConfigObj.get(testRun) == null) {
        DBMonitoringExtLogger.log(40000, "", "", className, "runNsuServerAdminCmd", "", "HashMap [dbStatConfig] is empty");
        return null;
      } else if (! dbStatConfigObj.get(testRun).containsKey(commonParams.getDataSourceName())) {
        DBMonitoringExtLogger.log(40000, "", "", className, "runNsuServerAdminCmd", "", "Exception :- HashMap [dbStatConfig] is not having key " + commonParams.getDataSourceName());
        return null;
      }

      dbStatConfig = dbStatConfigObj.get(testRun).get(commonParams.getDataSourceName());

      // This client is built from the node address alone, with -1 and null for the other
      // connection arguments.
      nsuServerAdmin = new AdminServer(-1, null, null, dbStatConfig.getCavWmon_ipAddress()/**NODE_NAME**/, null, AdminServer.DEFAULT_BOUND_MODE, null, -1, errMsgBuf, true);
      nsuServerAdmin.setTimeout((int) timeout);
      nsuServerAdmin.setIgnoreServer(true);
      //Tasks key will be NA in case of real time
      String query = null;

      // The text NA means no query. Any other query is URL-encoded in UTF-8, so its spaces become
      // + and the query travels as one token after -q.
      if (commonParams.getQuery() != null && !commonParams.getQuery().equals("NA")) {
        query = URLEncoder.encode(commonParams.getQuery(), "UTF-8");
      }
      String interv = String.valueOf(interval);
      String databaseName = null;

      // The name is wrapped in a use statement before encoding, e.g. sales becomes use+sales%3B,
      // and is sent after -z; NA or an empty name leaves it null, so getCommand skips -z.
      if (!commonParams.getDatabaseName().equals("NA") && !commonParams.getDatabaseName().isEmpty()) {
        databaseName = URLEncoder.encode("use " + commonParams.getDatabaseName() + ";", "UTF-8");
      }

      // No group is passed. The interval string is never empty, so the command always ends with -i
      // and the interval.
      String commandToExecute = getCommand(dbStatConfig, screenType, interv, null, query, databaseName);
      // Keep the database password out of the log
      String loggedCommand = dbStatConfig.getDatabase_password().isEmpty() ? commandToExecute : commandToExecute.replace(" -P " + dbStatConfig.getDatabase_password(), " -P ****");
      DBMonitoringExtLogger.log(10000, "", "", className, "runNsuServerAdminCmd", "", "commandToExecute = " + loggedCommand);
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      Charset utf8 = StandardCharsets.UTF_8;
      // Auto-flush is on and the stream encodes UTF-8, which matches how baos is decoded below.
      writer = new PrintStream(baos, true, utf8.name());

      // winRunMonitors is called on the concrete AdminServer type. It writes the remote output
      // into writer and returns whether the run succeeded; a false status falls through to the
      // final return null.
      status = ((AdminServer) nsuServerAdmin).winRunMonitors(commandToExecute, writer);
      DBMonitoringExtLogger.log(10000, "", "", className, "runNsuServerAdminCmd", "", "status = " + status);
      if (status) {
        String commandOutput = new String(baos.toByteArray(), utf8);
        DBMonitoringExtLogger.log(5000, "", "", className, "runNsuServerAdminCmd", "", "commandOutput = " + commandOutput);
        // Output made only of whitespace counts as no data and returns null rather than an empty
        // list.
        if (commandOutput.trim().equals("")) {
          DBMonitoringExtLogger.log(40000, "", "", className, "runNsuServerAdminCmd", "", "status is true but commandOutput is blank");
          return null;
        } else {
          // Splitting on \r?\n accepts both Windows and Unix line endings, and each line is
          // trimmed before it is stored.
          String lines[] = commandOutput.split("\\r?\\n");

          response = new ArrayList<>();
          for (String line : lines) {
            response.add(line.trim());
          }
          if (response.size() < 1) {
            response = null;
          }
          //Check error in data from real-time data
          if (response != null && response.get(0).startsWith("" + errorText + "")) {
            if (screenType.equals("query")) {
              DBMonitoringExtLogger.log(40000, "", "", className, "runNsuServerAdminCmd", "", "screenType=" + screenType + "  Error in Nsu_server_admin call for Real data [ errorText = " + errorText + " ] [Error from API =" + response.get(0) + " ]");
            } else {
              DBMonitoringExtLogger.log(40000, "", "", className, "runNsuServerAdminCmd", "", "screenType=" + screenType + "  Error in Nsu_server_admin call for Real data [ errorText = " + errorText + " ] [Error from API =" + response.get(0) + " ]");
              throw new Exception("Error in Nsu_server_admin call for Real data [ errorText = " + errorText + " ] [Error from API =" + response.get(0) + " ]");
            }
          }
          return response;
        }
      }
    } catch (Exception e) {
      DBMonitoringExtLogger.log(40000, "", "", className, "runNsuServerAdminCmd", "", "Exception - " + e.getMessage(), e);
      return null;
    } finally {
      if (writer != null) {
        writer.flush();
        writer.close();
        writer = null;
      }
    }
    return null;
  }

  /**
   * Method for Real Time Data
   */
  public static List<String> runNsuServerAdminCmd_RTG(CommonParams commonParams, String screenType, long timeout, long interval, String group) {
   
    // Follows the same lookup, run and split steps as runNsuServerAdminCmd. It reaches the node
    // through the agent port and, for outbound test runs, an NDC endpoint, and it sends a group
    // instead of a query or database.
    PrintStream writer = null;
    try {
      List<String> response;
      DBMonitoringExtLogger.log(5000, "", "", className, "runNsuServerAdminCmd_RTG", "", "Method Called.");
      if (commonParams == null) {
        DBMonitoringExtLogger.log(40000, "", "", className, "runNsuServerAdminCmd_RTG", "", "Exception :-commonParams is null");
        return null;
      }
      boolean status;
     AdminServerInterf nsuServerAdmin = null;
      StringBuffer errMsgBuf = new StringBuffer();
      CavWmon dbStatConfig = null;

      Map<Integer, LinkedHashMap<String, CavWmon>> dbStatConfigObj = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO().getMapServerInfo();

      DBMonitoringExtLogger.log(5000, "","", className, "runNsuServerAdminCmd_RTG", "", "dbStatConfig = " + dbStatConfigObj);
      Integer testRun = Integer.parseInt(commonParams.getTestRun());

      if (dbStatConfigObj.get(testRun) == null) {
        DBMonitoringExtLogger.log(40000, "", "", className, "runNsuServerAdminCmd_RTG", "", "HashMap [dbStatConfig] is empty");
        return null;
      } else if (! dbStatConfigObj.get(testRun).containsKey(commonParams.getDataSourceName())) {
        DBMonitoringExtLogger.log(40000, "", "", className, "runNsuServerAdminCmd_RTG", "", "Exception :- HashMap [dbStatConfig] is not having key " + commonParams.getDataSourceName());
        return null;
      }

      dbStatConfig = dbStatConfigObj.get(testRun).get(commonParams.getDataSourceName());
      int agentPort;
      // The values -1 and null mean no NDC endpoint. They are kept when the test run is not
      // outbound and are restored when the port cannot be parsed.
      int ndcport = -1;
      String ndcIp = null;
      
      // The NDC address comes from RestResource.getNDCPort. A value with a colon at either end,
      // e.g. :9000, loses its colons and keeps the loopback host; host:9000 gives host and 9000,
      // and any further colon parts are ignored; a value with no colon is taken as the port.
      if (NDMetaData.getOutboundValue(commonParams.getTestRun())) {
        ndcIp = "127.0.0.1";
        String port = "7892";
        String ndcIpPort = RestResource.getNDCPort();
        if(ndcIpPort.indexOf(":") != -1){
          if(ndcIpPort.startsWith(":") || ndcIpPort.endsWith(":")){
            port  = ndcIpPort.replaceAll(":", "");
          }else{
            String ipPort[] = ndcIpPort.split(":");
            ndcIp = ipPort[0];
            port = ipPort[1];
          }
        }else{
          port = ndcIpPort;
        }

        try{
          // An unparsable port resets both port and host to the no-NDC defaults; e.g. host: leaves
          // the text host as the port, which fails here.
          ndcport = Integer.parseInt(port);
        }catch(NumberFormatException e){
          DBMonitoringExtLogger.log(40000, "", "", className, "runNsuServerAdminCmd", "", "NumberFormatException for parsing ndcport, taking it default ", e);
          ndcport =  Integer.parseInt("-1");
          ndcIp = null;
        }
      }
      // The agent port is read from msSqlConfig with 7891 as the default, and falls back to 7891
      // again when the configured text is not a number.
      String sAgentPort = PropertyReader.getMsSqlConfigData(null, "netstorm.agentPort", "7891");
      try {
        agentPort = Integer.parseInt(sAgentPort);
      } catch (NumberFormatException e) {
        DBMonitoringExtLogger.log(40000, "", "", className, "runNsuServerAdminCmd", "", "NumberFormatException for parsing agentPort, taking it default ", e);
        agentPort =  Integer.parseInt("7891");
      }

      // This constructor takes the node address, agent port and NDC host and port, unlike the
      // address-only client in runNsuServerAdminCmd.
      nsuServerAdmin = new AdminServer(dbStatConfig.getCavWmon_ipAddress(), agentPort, errMsgBuf, true, ndcIp, ndcport);
      nsuServerAdmin.setTimeout((int) timeout);
      nsuServerAdmin.setIgnoreServer(true);
     
      String interv = String.valueOf(interval);

      // Passes group and interval; query and database are null, so no -q or -z option is added.
      String commandToExecute = getCommand(dbStatConfig, screenType, interv, group, null, null);
      // Keep the database password out of the log
      String loggedCommand = dbStatConfig.getDatabase_password().isEmpty() ? commandToExecute : commandToExecute.replace(" -P " + dbStatConfig.getDatabase_password(), " -P ****");
      DBMonitoringExtLogger.log(10000, "", "", className, "runNsuServerAdminCmd_RTG", "", "commandToExecute = " + loggedCommand);
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      Charset utf8 = StandardCharsets.UTF_8;
      writer = new PrintStream(baos, true, utf8.name());

      status = ((AdminServer) nsuServerAdmin).winRunMonitors(commandToExecute, writer);
      DBMonitoringExtLogger.log(10000, "", "", className, "runNsuServerAdminCmd_RTG", "", "status = " + status);
      if (status) {
        String commandOutput = new String(baos.toByteArray(), utf8);
        DBMonitoringExtLogger.log(10000, "", "", className, "runNsuServerAdminCmd_RTG", "", "commandOutput = " + commandOutput);
        // There is no blank-output check here: empty output splits into one empty line, so the
        // method returns a one-element list that holds an empty string.
        String lines[] = commandOutput.split("\\r?\\n");

        response = new ArrayList<>();
        for (String line : lines) {
          response.add(line.trim());
        }
        if (response.size() < 1) {
          response = null;
        }
        //Check error in data from real-time data
        if (response != null && response.get(0).startsWith("" + errorText + "")) {
          throw new Exception("Error in Nsu_server_admin call for Real data [ errorText = " + errorText + " ] [Error from API =" + response.get(0) + " ]");
        }
        return response;
      }
    } catch (Exception e) {
      DBMonitoringExtLogger.log(40000, "", "", className, "runNsuServerAdminCmd_RTG", "", "Exception - " + e.getMessage(), e);
      return null;
    } finally {
      if (writer != null) {
        writer.flush();
        writer.close();
        writer = null;
      }
    }
    return null;
  }

  /**
   * method used to retrieve Nsu_Server_Admin cmd
   *
   * @param dbStatConfig
   * @param method
   * @param interval
   * @param group
   * @param query
   * @param useDatabase
   * @return
   */
  public static String getCommand(CavWmon dbStatConfig, String method, String interval, String group, String query, String useDatabase) {
    // Builds the command as a prefix followed by space-separated options. Each settings field adds
    // its option only when non-empty, so the getters must return non-null strings. The password
    // follows " -P ", the exact text both run methods replace with **** for logging, so that
    // spacing has to stay in step with them.
    StringBuilder commandToExecute = new StringBuilder();
    String dbType = dbStatConfig.getDatabaseType();
    // 2nd parameter : It is a key for the property which is in msSqlConfig.properties
    // 3rd parameter : default value for the property if key not found its default value use
    String nsu_server_admin_separator = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.nsuServerAdminSeparator", "_@@##@@_");

    // mssql uses its own type as the prefix; any other type uses db: and names itself later
    // through -m.
    if (!dbType.equals("mssql"))
      commandToExecute.append("db:");
    else
      commandToExecute.append(dbType + ":");
    
    if (!dbStatConfig.getDatabase_ipAddress().isEmpty()) {
      commandToExecute.append(" -h ");
      commandToExecute.append(dbStatConfig.getDatabase_ipAddress());
    }
    if (!dbStatConfig.getDatabase_port().isEmpty()) {
      commandToExecute.append(" -p ");
      commandToExecute.append(dbStatConfig.getDatabase_port());
    }
    if (!dbStatConfig.getDatabase_userName().isEmpty()) {
      commandToExecute.append(" -U ");
      commandToExecute.append(dbStatConfig.getDatabase_userName());
    }
    if (!dbStatConfig.getDatabase_password().isEmpty()) {
      commandToExecute.append(" -P ");
      commandToExecute.append(dbStatConfig.getDatabase_password());
    }
    // -y with the separator is added only when the database address contains the separator.
    if (dbStatConfig.getDatabase_ipAddress().contains(nsu_server_admin_separator)) {
      commandToExecute.append(" -y ");
      commandToExecute.append(nsu_server_admin_separator);
    }
    if (!dbStatConfig.getDb_connection_mode().isEmpty()) {
      commandToExecute.append(" -A ");
      commandToExecute.append(dbStatConfig.getDb_connection_mode());
    }
    if (!dbStatConfig.getSourceDBOption().isEmpty()) {
      commandToExecute.append(" -X ");
      commandToExecute.append(dbStatConfig.getSourceDBOption());
    }
    if (!dbStatConfig.getTier().isEmpty()) {
      commandToExecute.append(" -t ");
      commandToExecute.append(dbStatConfig.getTier());
    }
    if (!dbStatConfig.getServer().isEmpty()) {
      commandToExecute.append(" -H ");
      commandToExecute.append(dbStatConfig.getServer());
    }
    if (!dbStatConfig.getSid().isEmpty()) {
      commandToExecute.append(" -I ");
      commandToExecute.append(dbStatConfig.getSid());
    }
    if (!dbStatConfig.getDbName().isEmpty()) {
      commandToExecute.append(" -d ");
      commandToExecute.append(dbStatConfig.getDbName());
    }
    
    // The option string is appended after a space even when it is empty, which leaves a double
    // space before the next option.
    String db_OptionString = dbStatConfig.getOptionString();
    /* Example : -y _@@##@@_  -m mssql -S SQLServer -A NW -dll */
    
    commandToExecute.append(" " + db_OptionString);
    
    if (!dbType.equals("mssql")) {
      commandToExecute.append(" -m ");
      commandToExecute.append(dbType);
    }

    //method can be empty or null
    if (method != null && !method.isEmpty()) {
      // deadlock_stats_V2 also requests -S RingBuffer, placed before the method option.
      if (method.equals("deadlock_stats_V2")) {
        commandToExecute.append(" -S ");
        commandToExecute.append("RingBuffer");
      }
      // The method name follows -t for mssql and -s for every other type.
      if (!dbType.equals("mssql")){
        commandToExecute.append(" -s ");
      }else{
        commandToExecute.append(" -t ");
      }
      commandToExecute.append(method);
    }

    // The database and query options are each followed by -E; group and interval come after them.
    if (useDatabase != null && useDatabase != "" && useDatabase != "NaN") {
      commandToExecute.append(" -z ");
      commandToExecute.append(useDatabase);
      commandToExecute.append(" -E ");
    }
    if (query != null && !query.isEmpty()) {
      commandToExecute.append(" -q ");
      commandToExecute.append(query);
      commandToExecute.append(" -E ");
    }
    if (group != null && group != "") {
      commandToExecute.append(" -g ");
      commandToExecute.append(group);
    }
    if (interval != null && interval != "") {
      commandToExecute.append(" -i ");
      commandToExecute.append(interval);
    }
    // The command ends with a newline. Example: an mssql entry with address h, port 1433, an empty
    // option string and other fields empty, with method sessions and interval 60, gives mssql: -h
    // h -p 1433  -t sessions -i 60 followed by the newline.
    commandToExecute.append("\n");
    return commandToExecute.toString();
  }
}
