/*
 * Serves the multi-node configuration tab over JAX-RS. One POST checks that the nodeapps directory
 * exists and that node and npm can be run, then starts a node server. It does this either on this
 * machine or on another controller, reached through nsu_server_admin. A second POST writes the
 * datacenter list to dcinfo.json and the server settings to system.json. It writes them either in
 * place or to local staging files that are then copied to the remote controller's conf directory.
 * A GET returns dcinfo.json as JSON. Each POST walks a chain of checks in which the first failing
 * step sets its own response text and ends the chain, and only the final success text adds an
 * audit log entry.
 */
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.gui.server.webdashboard.dto.DcInformationDTO;
import com.dorrerio.gui.server.webdashboard.main.MultiDcOperationHandler;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.rptUtilsBean;

/**
 * RESTFul services for Multi-Dc Configuration tab
 */
@Path("MultiDcConfigDataService")
public class MultiDcConfigurationService 
{
  /**
   * Injected per request by JAX-RS and read only for the userName and productKey query parameters
   * passed to the audit logger. getFirst returns null when a parameter is absent, and that null is
   * passed on as is.
   */
  @Context
  private UriInfo context;
  /**
   * Tag passed as the first argument of every Log call in this class.
   */
  private static final String className = "MultiDcConfigurationService";


  /**
   *On Aplly Button in Multi-Dc Configuration,It will check node exist or not
   * (either on login machine or on other machine)on selected dcName.If node exist 
   * then node server will be started.
   * @param dcInformationDTO
   * @return responseMessage
   */
  @POST
  @Compress
  @Path("/applyMultiDcConfiguration")
  @Produces(MediaType.APPLICATION_JSON)
  public String applyMultiDcConfiguration(DcInformationDTO dcInformationDTO) {
    // Every branch inside the try assigns this, and so does the catch. The success-prefix check
    // that follows the branches therefore never sees null, and the method never returns null.
    String responseMessage = null;
    try {
      if(ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, "applyMultiDcConfiguration", "", "", "applyMultiDcConfiguration method called ");
      // Used only by the remote branch, both in commands and in the returned URL; the local branch
      // builds its URL from getHost instead.
      String controllerIP = dcInformationDTO.getControllerIP();
      if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "applyMultiDcConfiguration", "", "", "controllerIP =  " + controllerIP);

      boolean flagOnOtherMachine = dcInformationDTO.isFlagOnOtherMachine();
      if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "applyMultiDcConfiguration", "", "", "FlagOnOtherMachine =  " + flagOnOtherMachine);

      String cmdOutput = null;
      String controllerName = null;
      // Remote branch: every step is sent through "nsu_server_admin -s <controllerIP>", so each
      // check runs on the other machine rather than on the one serving this request.
      if (flagOnOtherMachine) { // in the case of start node server on other machine from login machine so here controllerIP is of other machine
        if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "applyMultiDcConfiguration", "", "", " in the case of start node server on other machine from login machine   ");
        controllerName = dcInformationDTO.getControllerName();
        // Extended below with a work directory and handed to checkControllerName, which decides
        // from it whether controllerName is known on that controller.
        String command = "nsu_server_admin -s " + controllerIP + " -c nsu_show_all_netstorm";
        if(isSafeHost(controllerIP) && MultiDcOperationHandler.checkControllerName(command + " /home/appuser/work ", controllerName))// to check controllerName exist on selected controller on other machine.
        {
          if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "applyMultiDcConfiguration", "", "", "controllerName =  " + controllerName);

          // The quoted "node -v" is the remote command. npm is checked only after node succeeds,
          // and the server start only after both succeed, so the first missing tool decides the
          // message.
          String nodeCmd = "nsu_server_admin  -s " + controllerIP + " -i -b  -d  -c \"node -v\""; // for checking node is exist or not  on other machine
          if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "applyMultiDcConfiguration", "", "", "nodeCmd for node version  =  " + nodeCmd);

          boolean nodeCmdFlag = MultiDcOperationHandler.executeNodeCommand(nodeCmd);
          if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "applyMultiDcConfiguration", "", "", "nodeCmdflag for node  =  " + nodeCmdFlag);

          if (nodeCmdFlag) {  
            nodeCmd = "nsu_server_admin  -s " + controllerIP + " -i -b  -d  -c \"npm -v\"";// for checking npm is exist or not on other machine
            if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "applyMultiDcConfiguration", "", "", "nodeCmd for npm version =  " + nodeCmd);

            boolean npmCmdFlag = MultiDcOperationHandler.executeNodeCommand(nodeCmd);
            if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "applyMultiDcConfiguration", "", "", "npmCmdFlag for npm =  " + npmCmdFlag);
            if (npmCmdFlag) {

              // Called with both IP and controllerName; only its boolean result is used to choose
              // the message.
              boolean startNodeServerFlag = MultiDcOperationHandler.startNodeServerOnOtherMachine(controllerIP, controllerName); // to start node on other machines
              if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "applyMultiDcConfiguration", "", "", "startNodeServer=  " + startNodeServerFlag);

              if (startNodeServerFlag) { //in the case when node is started successfully
                responseMessage = "Url for Multi-Node Environment is " + dcInformationDTO.getControllerProtocol() + "://" + dcInformationDTO.getControllerIP() + ":" + dcInformationDTO.getNodeJsPort();
              } else
                responseMessage = "Error in starting node on master node"; // in the case when nodejs is not started successfully
            } else {
              // Unlike the local branch, the remote failures for npm and node are also written to
              // the error log.
              responseMessage = "npm is not installed on master node ";
              Log.errorLog(className, "applyMultiDcConfiguration", "", "", "npm is not installed on master node .");
            }
          } else {
            responseMessage = "node is not installed on master dc ";
            Log.errorLog(className, "applyMultiDcConfiguration", "", "", "node is not installed on master node .");
          }
        } else
          responseMessage = "controller Name does not exist, node cannot be started on other machine";

      } else { //// in the case of start node server on same machine
        if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "applyMultiDcConfiguration", "", "", " in the case of start node server on same machine ");

        // Resolved on this machine. The local branch goes no further than this directory check
        // when nodeapps is absent, and the same path is handed to startNodeServer.
        String urlOfNsuHomePath = WebFavoriteUtils.workPath + "/nodeapps";
        if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "applyMultiDcConfiguration", "", "", "nodeAppsDirectory=" + urlOfNsuHomePath);
        File file = new File(urlOfNsuHomePath); // to check nodeApps directory exist or not on  login machine

        if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "applyMultiDcConfiguration", "", "", "file.isDirectory()=" + file.isDirectory());

        if (file.isDirectory()) {
          // Same node-then-npm order as the remote branch, but run directly without
          // nsu_server_admin.
          String nodeCmd = "node -v";
          if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "applyMultiDcConfiguration", "", "", "nodeCmd for node version  =  " + nodeCmd);

          boolean nodeCmdFlag = MultiDcOperationHandler.executeNodeCommand(nodeCmd);
          if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "applyMultiDcConfiguration", "", "", "nodeCmdflag for node  =  " + nodeCmdFlag);

          if (nodeCmdFlag) {
            nodeCmd = "npm -v";
            if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "applyMultiDcConfiguration", "", "", "nodeCmd for npm version =  " + nodeCmd);

            boolean npmCmdFlag = MultiDcOperationHandler.executeNodeCommand(nodeCmd);
            if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "applyMultiDcConfiguration", "", "", "npmCmdFlag for npm =  " + npmCmdFlag);
            if (npmCmdFlag) {
              boolean startNodeServerFlag = MultiDcOperationHandler.startNodeServer(urlOfNsuHomePath);
              if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "applyMultiDcConfiguration", "", "", "startNodeServer =  " + startNodeServerFlag);
              if (startNodeServerFlag) //in the case when node is started successfully
               {
                // Uses getHost rather than getControllerIP, so the URL names the host the DTO
                // reports for the local machine; the prefix is the same one the audit check
                // matches.
                responseMessage = "Url for Multi-Node Environment is " + dcInformationDTO.getControllerProtocol() + "://" + dcInformationDTO.getHost() + ":" + dcInformationDTO.getNodeJsPort();
              } else
                responseMessage = "Error in starting node on master node"; // in the case when nodejs is not started successfully
            } else
              responseMessage = "npm is not installed on master node ";
          } else
            responseMessage = "node is not installed on master node ";
        } else
          responseMessage = " nodeApps directory doesnot exist on master node .";

      }
      //for Audit Trail
      if (responseMessage.startsWith("Url for Multi-Node Environment is "))
        CavAuditLogger.log(3, context.getQueryParameters().getFirst("userName"), context.getQueryParameters().getFirst("productKey"),rptUtilsBean.getModuleNameForAuditLog(null, "", "Multi Node Configuration"), ActivityName.MULTI_NODE_APPLY.getActivityName()," Multi Node Configuration is applied succesfully . " );


    } catch (Exception e) {
      // Any exception, including a NullPointerException from a null DTO or a null getter, ends
      // here with a fixed text. The audit step sits inside the try, so it is skipped too.
      Log.stackTraceLog(className, "applyMultiDcConfiguration", "", "", "Exception - ", e);
      responseMessage = "Error in applying Multi Node Configuration";
    }

    if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "applyMultiDcConfiguration", "", "", "responseMsg=" + responseMessage);
    return responseMessage;

  }

  /**
   * MultiNode Configuration tab:
   * On Save button Pressed,it will check nodejs exist or not on selected dcName.
   * If nodejs exist then save the configuration data in nodeapps/IntegratedNodeServer dcinfo.json
   * and the user provided nodejs port will be saved in nodeapps/IntegratedNodeServer system.json .
   * @param dcInformationDTO[]
   * return responseMessage
   */
  @POST
  @Compress
  @Path("/saveMultiDcConfiguration")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public String saveMultiDcConfigurationInDcInfo(DcInformationDTO dcInformationDTO[]) {
    // Left unassigned. Java's definite-assignment rule holds because every branch of the nested
    // if/else chain sets it before the return after the try.
    String responseMessage;

    // Concatenating an array prints only its type and identity hash, not the DTO contents.
    if(ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, "saveMultiDcConfigurationInDcInfo", "", "", "saveMultiDcConfigurationInDcInfo method called = " + dcInformationDTO);

    try {
      String cmdOutput = null;
      String controllerName = null;
      String nodeCmd = null;
      // Picks one entry out of the submitted array. All settings parsed below come from that
      // single entry, while the whole array is written to dcinfo.json.
      DcInformationDTO MasterDcInformation = MultiDcOperationHandler.getControllerInformationFromMasterDc(dcInformationDTO);// for getting master dc details
      if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "saveMultiDcConfigurationInDcInfo", "", "", "masterDcInformation = " + MasterDcInformation);
      boolean flagOnOtherMachine = MasterDcInformation.isFlagOnOtherMachine();
      if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "saveMultiDcConfigurationInDcInfo", "", "", "FlagOnOtherMachine = " + flagOnOtherMachine);
      String controllerIP = MasterDcInformation.getControllerIP();
      if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "saveMultiDcConfigurationInDcInfo", "", "", "controllerIP = " + controllerIP);

      controllerName = MasterDcInformation.getControllerName();
      if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "saveMultiDcConfigurationInDcInfo", "", "", "controllerName = " + controllerName);

      String controllerProtocolMaster = MasterDcInformation.getControllerProtocol();
      if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "saveMultiDcConfigurationInDcInfo", "", "", "controllerProtocol = " + controllerProtocolMaster);

      // Each of these parseInt calls throws NumberFormatException on null, empty or non-numeric
      // text. For example, "8080" gives 8080, but "8080 " or "" throws. Parsing happens before any
      // file or command step, so a bad field writes nothing and the catch makes the method return
      // null.
      int nodeJsPort = Integer.parseInt(MasterDcInformation.getNodeJsPort());
      // Node Server settings
      int controllerTimeout = Integer.parseInt(MasterDcInformation.getControllerTimeout());
      int controllerInstances=Integer.parseInt(MasterDcInformation.getControllerNodeInstances());
      int redisPort = Integer.parseInt(MasterDcInformation.getRedisPort());
      int nodeHealth = Integer.parseInt(MasterDcInformation.getNodeHealthTime());
      int useproxy = Integer.parseInt(MasterDcInformation.getUseProxy());
      int enableCmp = Integer.parseInt(MasterDcInformation.getEnableCompressTool());
      int headerTimeout = Integer.parseInt(MasterDcInformation.getHeadersTimeout());
      int keepAlive = Integer.parseInt(MasterDcInformation.getKeepAliveTimeout());
      int activesocketTimeOut = Integer.parseInt(MasterDcInformation.getReqFreeSocketTimeout());
      int enableredis = Integer.parseInt(MasterDcInformation.getEnableRedisCache());
      int enableAgent = Integer.parseInt(MasterDcInformation.getEnableNodeJsAgent());
      // redisIP and the base URL stay strings and are passed through unparsed.
      String redisIP= MasterDcInformation.getRedisIP();
      int TTL= Integer.parseInt(MasterDcInformation.getRedisTtl());
      int threshold= Integer.parseInt(MasterDcInformation.getRedisCachingThreshold());
      int interval = Integer.parseInt(MasterDcInformation.getRecoveryInterval());
      int enableServer = Integer.parseInt(MasterDcInformation.getEnableNodeServer());
      int enableSchedule = Integer.parseInt(MasterDcInformation.getEnableScheduler());
      int timeOut=Integer.parseInt(MasterDcInformation.getNodeServerTimeOut());
      int healthCheck= Integer.parseInt(MasterDcInformation.getHealthCheckInterval());
      int enableTerm = Integer.parseInt(MasterDcInformation.getEnableTerminal());
      int healthReqTimeout=Integer.parseInt(MasterDcInformation.getNodeHealthReqTimeOut());
      String Url= MasterDcInformation.getBaseUrlForNF();
      if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "saveMultiDcConfigurationInDcInfo", "", "", "nodeJsPort = " + nodeJsPort);

      // Checked in both branches, because remote saves are first written under this local
      // directory and then copied.
      String urlOfNsuHomePath = WebFavoriteUtils.workPath + "/nodeapps";
      if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "saveMultiDcConfigurationInDcInfo", "", "", "nodeAppsDirectory = " + urlOfNsuHomePath);

      File file = new File(urlOfNsuHomePath); // to check nodeApps directory exist or not on login machine.
      if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "saveMultiDcConfigurationInDcInfo", "", "", " file.isDirectory()= " + file.isDirectory());
      // Local branch: both files are written straight into the conf directory that the node server
      // under this work path uses.
      if (!flagOnOtherMachine) { // in the case when configuration is to be saved on same machine where user is logged in
        if (file.isDirectory()) {
          nodeCmd = "node -v";
          if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "saveMultiDcConfigurationInDcInfo", "", "", " nodeCmd= " + nodeCmd);
          boolean nodeCmdFlag = MultiDcOperationHandler.executeNodeCommand(nodeCmd);
          if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "saveMultiDcConfigurationInDcInfo", "", "", " nodeCmdflag= " + nodeCmdFlag);
          if (nodeCmdFlag) {
            nodeCmd = "npm -v";
            if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "saveMultiDcConfigurationInDcInfo", "", "", " nodeCmd= " + nodeCmd);
            boolean npmCmdFlag = MultiDcOperationHandler.executeNodeCommand(nodeCmd);
            if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "saveMultiDcConfigurationInDcInfo", "", "", " npmCmdFlag= " + npmCmdFlag);
            if (npmCmdFlag == true) {
              // Same path that getMultiDcConfiguration reads, so a successful local save is what
              // the GET returns.
              String filePath = WebFavoriteUtils.workPath + "/nodeapps/IntegratedNodeServer/conf/dcinfo.json"; //for url of dcInfoJson file.
              if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "saveMultiDcConfigurationInDcInfo", "", "", "dcInfoJsonFile=" + filePath);

              // dcinfo.json is written first. The system.json step is reached only when this
              // returns true, so a dcinfo failure ends with the "not saved" text without writing
              // system.json.
              boolean dcInfoFlag = MultiDcOperationHandler.saveMultiDcJsonDataInDcJsonInfoFile(filePath, dcInformationDTO, flagOnOtherMachine); // to save multi datacenter info on given path of dcinfo.json.
              if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "saveMultiDcConfigurationInDcInfo", "", "", "saveDcInfoflag=" + dcInfoFlag);
              if (dcInfoFlag) // in the case when user entered configuration is saved in dcinfo.json.
               {
                filePath = WebFavoriteUtils.workPath + "/nodeapps/IntegratedNodeServer/conf/system.json"; // for url of system json file;
                if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "saveMultiDcConfigurationInDcInfo", "", "", "systemJsonFile=" + filePath);

                // Arguments are matched by position, and most are adjacent ints, so swapping two
                // of them still compiles but writes values under the wrong settings; the order
                // must follow saveNodeJsPortInSystemJsonFile's parameter list.
                boolean nodeJsFlag = MultiDcOperationHandler.saveNodeJsPortInSystemJsonFile(filePath, nodeJsPort, controllerProtocolMaster,flagOnOtherMachine, controllerInstances,controllerTimeout,useproxy,enableredis,
                    enableAgent,enableServer,enableSchedule,redisPort,nodeHealth,enableCmp,headerTimeout,keepAlive,activesocketTimeOut,TTL,threshold,interval,timeOut,healthCheck,enableTerm,healthReqTimeout,redisIP,Url); // to update nodejs port on given path of system.json
                if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "saveMultiDcConfigurationInDcInfo", "", "", "NodeJsFlag=" + nodeJsFlag);
                // "saved successfully" in this text is what the audit check after the branches
                // looks for; every failure text here avoids that phrase.
                if (nodeJsFlag) // in the case when nodejs port is saved successfully in system.json
                  responseMessage = "Configuration  has been saved successfully with  " + nodeJsPort + " port on Master node .";
                else
                  responseMessage = "Configuration is not  saved with " + nodeJsPort + " port on Master node .";// in the case when nodejs port is not saved successfully if system.json
              } else
                responseMessage = "Configuration is not saved with " + nodeJsPort + " port on Master node .";
// in the case when user entered configuration is not saved in dcinfo.json.
            } else
              responseMessage = "npm is not installed on master node ";
          } else
            responseMessage = "node is not installed on master node ";
        } else
          responseMessage = " nodeApps directory doesnot exist on master node .";
      }
      else // in the case when configuration is to be saved on other machine
      {

        // Remote branch still requires nodeapps, node and npm on this machine, because the JSON
        // files are produced here before being copied.
        if (file.isDirectory()) {
          nodeCmd = "node -v";
          if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "saveMultiDcConfigurationInDcInfo", "", "", " nodeCmd= " + nodeCmd);
          boolean nodeCmdFlag = MultiDcOperationHandler.executeNodeCommand(nodeCmd);
          if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "saveMultiDcConfigurationInDcInfo", "", "", " nodeCmdflag= " + nodeCmdFlag);
          if (nodeCmdFlag) {
            nodeCmd = "npm -v";
            if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "saveMultiDcConfigurationInDcInfo", "", "", " nodeCmd= " + nodeCmd);
            boolean npmCmdFlag = MultiDcOperationHandler.executeNodeCommand(nodeCmd);
            if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "saveMultiDcConfigurationInDcInfo", "", "", " npmCmdFlag= " + npmCmdFlag);
            if (npmCmdFlag == true) {
              // The trailing space separates the command from the work directory appended in the
              // call below.
              String cmd = "nsu_server_admin -s " + controllerIP + " -c nsu_show_all_netstorm" + " "; // command to get controller Name exist on selected Dc.
              // Unlike the apply path, this also checks controllerName against isSafeName. The
              // name is later placed into the remote destination path, so a name such as "../x" is
              // refused, because its first character is a dot.
              if (isSafeHost(controllerIP) && isSafeName(controllerName) && MultiDcOperationHandler.checkControllerName(cmd + "/home/appuser/work ", controllerName)) {
// to check controllerName is exist or not on selected controllers .
// Save multi dc configuration data in nodeapps/IntegratedNodeServer/dcinfo.json
// and copy it to the conf directory of controllerName on controllerIP machine.
                String filePath = WebFavoriteUtils.workPath + "/nodeapps/IntegratedNodeServer/dcinfo.json"; //for url of dcInfoJson file.
                // The staging file sits directly under IntegratedNodeServer, not under conf, so it
                // is kept apart from the local conf/dcinfo.json.
                if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "saveMultiDcConfigurationInDcInfo", "", "", "dcInfoJsonFile=" + filePath);
                boolean dcInfoFlag = MultiDcOperationHandler.saveMultiDcJsonDataInDcJsonInfoFile(filePath, dcInformationDTO, flagOnOtherMachine);
// to save multi datacenter info on given path of dcinfo.json.
                if (dcInfoFlag) {
                  String installDirPath = WebFavoriteUtils.workPath + "/nodeapps/IntegratedNodeServer/dcinfo.json -D/home/appuser/" + controllerName
                      + "/nodeapps/IntegratedNodeServer/conf";
                  // The "-i -F /" prefix is placed directly before installDirPath, so the copy
                  // source begins right after that slash.
                  String commandSaveDcInfo = "nsu_server_admin -s " + controllerIP + " -i -F /" + installDirPath;
                  if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "saveMultiDcConfigurationInDcInfo", "", "", "commandToSaveDcInformationOnOtherMachine=" + commandSaveDcInfo);

                  // The same boolean command runner is used for the file copy; only success or
                  // failure is known here.
                  boolean saveDcInfoOnOtherMc = MultiDcOperationHandler.executeNodeCommand(commandSaveDcInfo);
// Deleting the file dcinfo.json inside /NodeServerinstalldir
                  File fileDcInfo = new File(WebFavoriteUtils.workPath + "/nodeapps/IntegratedNodeServer/dcinfo.json");
                  // The staging dcinfo.json is removed before the copy result is checked, so it is
                  // gone whether or not the copy worked. The boolean from delete is ignored.
                  if (fileDcInfo.exists())
                    fileDcInfo.delete();

                  if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "saveMultiDcConfigurationInDcInfo", "", "", "saveDcInfoOnOtherMachine=" + saveDcInfoOnOtherMc);
                  if (saveDcInfoOnOtherMc)
                   {
// Save settings in nodeapps/IntegratedNodeServer/system.json
// and copy it to the conf directory of controllerName on controllerIP machine.
                    filePath = WebFavoriteUtils.workPath + "/nodeapps/IntegratedNodeServer/system.json"; // for url of system json file;
                    // system.json is staged only after dcinfo.json has been copied, so a failed
                    // dcinfo copy leaves the remote system.json step unattempted.
                    if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "saveMultiDcConfigurationInDcInfo", "", "", "systemJsonFile=" + filePath);

                    boolean nodeJsFlag = MultiDcOperationHandler.saveNodeJsPortInSystemJsonFile(filePath, nodeJsPort, controllerProtocolMaster,flagOnOtherMachine, controllerInstances,controllerTimeout,useproxy,enableredis,
                        enableAgent,enableServer,enableSchedule,redisPort,nodeHealth,enableCmp,headerTimeout,keepAlive,activesocketTimeOut,TTL,threshold,interval,timeOut,healthCheck,enableTerm,healthReqTimeout,redisIP,Url);
// to update nodejs port on given path of system.json
                    if (nodeJsFlag) {
                      // Same source-plus-destination layout as the dcinfo.json copy, with
                      // system.json as the source.
                      installDirPath = WebFavoriteUtils.workPath + "/nodeapps/IntegratedNodeServer/system.json -D/home/appuser/" + controllerName
                          + "/nodeapps/IntegratedNodeServer/conf";
                      commandSaveDcInfo = "nsu_server_admin -s " + controllerIP + " -i -F /" + installDirPath;
                      if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "saveMultiDcConfigurationInDcInfo", "", "", "commandToSaveSystemjsonOnOtherMachine=" + commandSaveDcInfo);

                      boolean saveSystemjsonOnOtherMc = MultiDcOperationHandler.executeNodeCommand(commandSaveDcInfo);
                      if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "saveMultiDcConfigurationInDcInfo", "", "", "saveSystemjsonOnOtherMachine=" + saveSystemjsonOnOtherMc);
                      if (saveSystemjsonOnOtherMc) { // configuration is saved on other machine
// Deleting the file system.json inside /NodeServerinstalldir
                        File fileSystem = new File(WebFavoriteUtils.workPath + "/nodeapps/IntegratedNodeServer/system.json");
                        // Here, in contrast to dcinfo.json, the staging system.json is deleted
                        // only after a successful copy. On failure it stays under
                        // IntegratedNodeServer until the next save overwrites or removes it.
                        if (fileSystem.exists())
                          fileSystem.delete();
                        // Contains "saved successfully", so the remote success also produces a
                        // MULTI_NODE_SAVE audit entry.
                        responseMessage = "Node Configuration has been saved successfully on other machine with  " + nodeJsPort + " port on Master node .";
                      } else
                        responseMessage = "Node Configuration is not  saved on other machine with " + nodeJsPort + " port on Master node .";
                    } else
                      responseMessage = "Node Configuration is not  saved on other machine with " + nodeJsPort + " port on Master node .";
                  } else
                    responseMessage = "Node Configuration  is not  saved on other machine with " + nodeJsPort + " port on Master node .";
                } else
                  responseMessage = "Node Configuration  is not  saved on other machine with " + nodeJsPort + " port on Master node .";
              } else
                responseMessage = "Controller Name does not exist, node configuration cannot be saved on other machine";
            } else
              responseMessage = "npm is not installed on master node ";

          } else
            responseMessage = "node is not installed on master node ";
        } else
          responseMessage = " nodeApps directory doesnot exist on master node .";
      }
    //for Audit Trail
      if (responseMessage.contains("saved successfully"))
        CavAuditLogger.log(3, context.getQueryParameters().getFirst("userName"), context.getQueryParameters().getFirst("productKey"),rptUtilsBean.getModuleNameForAuditLog(null, "", "Multi Node Configuration"), ActivityName.MULTI_NODE_SAVE.getActivityName()," Multi Node Configuration is saved succesfully . " );

    } catch (Exception e) {
      // Besides the stack-trace log, the trace is also printed to standard error.
      e.printStackTrace();
      Log.stackTraceLog(className, "saveMultiDcConfigurationInDcInfo", "", "", "Exception - ", e);
      // Any exception, including a parse failure above, yields a null body rather than a message,
      // unlike applyMultiDcConfiguration. No audit entry is written in that case.
      return null;
    }
    return responseMessage;

  }

  /**
   * MultiDcConfiguration tab:
   * for load Multi DC configuration from dcinfo.json on multiDcConfiguration Tab.
   * return Json data.
   */
  @GET
  @Compress
  @Path("/multiDcConfiguration")
  @Produces(MediaType.APPLICATION_JSON)
  public String getMultiDcConfiguration()
   {

    try {
      if(ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, "getMultiDcConfiguration", "", "", "Method Called. Getting Multi-Dc Configuraion From dcinfo.json");

      // Same conf path the local save writes; the remote save's copies are not read from here.
      String urlOfDcInfoJsonFile = WebFavoriteUtils.workPath + "/nodeapps/IntegratedNodeServer/conf/dcinfo.json";
      if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "getMultiDcConfiguration", "", "", "dcInfoJsonFilePath =" + urlOfDcInfoJsonFile);
      JsonObject jsonObj = null;
      // An empty array produces the not-found text, whatever the cause. A null return would throw
      // at size() and reach the catch, giving a null response.
      JsonArray jsonObjArr = MultiDcOperationHandler.getMultiDcConfigurationData(urlOfDcInfoJsonFile);// load the json data file nodeapps/IntegratedNodeServer/conf/dcinfo.json
      if (jsonObjArr.size() == 0)
        return "dcInfo.json file doesnot exist at path = NSWDIR/nodeapps/IntegratedNodeServer/conf ";
      else {
        // Default Gson settings serialize the JsonArray back to JSON array text, which is also
        // logged at the higher debug level.
        Gson gson = new GsonBuilder().create();
        String str = gson.toJson(jsonObjArr);
        if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "getMultiDcConfiguration", "", "", "JsonData=" + str);
        return str;
      }

    } catch (Exception e) {
      Log.stackTraceLog(className, "getMultiDcConfiguration", "", "", "Exception - ", e);
      // Errors reach the caller only as a null body; details go to the stack-trace log.
      return null;

    }

  }

  private static boolean isSafeHost(String value) {
    return value != null && value.matches("[A-Za-z0-9][A-Za-z0-9.:-]*");
  }

  /**
   * Same shape as isSafeHost, but it allows underscores and not colons, and a leading underscore
   * is allowed. "ctrl_01" passes, while ".x", "a/b" and null fail.
   */
  private static boolean isSafeName(String value) {
    return value != null && value.matches("[A-Za-z0-9_][A-Za-z0-9_.-]*");
  }
}
