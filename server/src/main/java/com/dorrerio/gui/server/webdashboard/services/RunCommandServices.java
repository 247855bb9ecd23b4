/*
 * Serves REST endpoints under /RunCommand that list the configured run commands, save edited
 * command definitions as pipe-delimited lines, run chosen commands on servers, turn command output
 * into graph data and produce a downloadable file. Every endpoint first reads securityEnableMode
 * and answers HTTP 404 when it equals "1". Most other failures come back as HTTP 200 with a body
 * starting "ERROR:", so clients must look at the body rather than the status. runCommandOnServer
 * trims each server's output in three steps: getFilteredCommandOutPut keeps lines that match a
 * keyword, calculateHeadOrTail picks the head or tail, and getStrBufferFromVector joins the chosen
 * lines.
 */
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.gui.server.webdashboard.dto.params.RunCommandBeanParam;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.utils.RunCommandUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.JSONUtils;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.runcommand.RunCommand;
import pac1.Bean.runcommand.RunCommandDTO;
import pac1.Bean.runcommand.RunCommandFileOperation;

@Path("/RunCommand")
public class RunCommandServices {

  /**
   * Source name passed to every Log call, so log lines can be traced back to this service.
   */
  private static String className = "RunCommandServices";

  /**
   * @param productKey
   * @param role
   * @param userName
   * @param testRun
   * @return
   *
   *         This method is used to get the organize run command as per user
   *         defined while creating.
   *
   */
  @GET
  @Produces(MediaType.APPLICATION_JSON)
  @Path("/runCommandInfo")
  @Compress
  public Response getRunCommandInfo(@QueryParam("productKey") String productKey, @QueryParam("role") String role,
      @QueryParam("userName") String userName, @QueryParam("testRun") String testRun) {

    if (ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "getRunCommandInfo", "", "", "Method Called...");

    try {

      // "0" is handed to Config as the fallback value, and the result is compared as text, so only
      // the exact string "1" disables the endpoint.
      String dev_mode = "0";
      dev_mode = Config.getIntValue("securityEnableMode", dev_mode);

      if (dev_mode.equals("1")) {

        return Response.status(Status.NOT_FOUND).entity("ERROR:Run command is disabled").build();
      }
      RunCommand runCommand = new RunCommand();

      // The full list of configured commands, later grouped for the select view.
      ArrayList commandsInfo = runCommand.getRunCommandInfo();
      // Called with the requested test run before the list is checked; its return value is not
      // kept.
      runCommand.getMachineOutBoundInfo(testRun);
      // An administrator (role "true") may go on with an empty list so the tabular view is still
      // built, while any other caller gets an error body with status 200.
      if (commandsInfo == null || (commandsInfo.size() == 0 && !role.equals("true"))) {
        Log.errorLog(className, "getRunCommandInfo", "", "", "ERROR: Run command info not found.");
        return Response.status(Status.OK).entity(JSONUtils.convertTOJSONString(new StringBuffer().append("ERROR:Run command info not found."))).build();
      }

      // Regroups the flat command list into the select-view structure, and role is passed on as
      // well.
      HashMap selectViewMap = RunCommandUtils.convertFormatedGroupCommandMap(commandsInfo, role);
      HashMap<String, Object> map = new HashMap();
      map.put("Select_View", selectViewMap);
      
      /*
       * If we get role true that mean user having role administrator and need tabular view also,
       * so fill map for tabular view or else no need to fill map.
       */
      if(role.equals("true"))
        map.put("Table_View", RunCommandUtils.getTabularView());
      // Sends the server's default time zone twice: once as its Java ID and once as the text form
      // from ExecutionDateTime.
      HashMap timeInfo = new HashMap();
      timeInfo.put("timeZoneID", Calendar.getInstance().getTimeZone().getID());
      timeInfo.put("timezone", ExecutionDateTime.getSystemTimeZoneInStr());
      map.put("TimeInfo", timeInfo);
     
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getRunCommandInfo", "", "", "Method returning the value :- " + map);

      // The reply holds Select_View and TimeInfo, plus Table_View only for administrators.
      return Response.status(Status.OK).entity(JSONUtils.convertTOJSONString(map)).build();
    }
    catch (Exception e1) {
      Log.errorLog(className, "getRunCommandInfo", "", "", "Exception occured in getting run command info...");
      Log.stackTraceLog(className, "getRunCommandInfo", "", "", "Exception - ", e1);
    }

    // Reached only after an exception was caught above.
    return Response.status(Status.OK).entity(JSONUtils.convertTOJSONString(new StringBuffer().append("ERROR:Run command details is not present."))).build();
  }

  /**
   * @param allCommandsWithData
   * @return
   *
   *         This method is used to saved the commands on server.
   *
   */
  @POST
  @Produces(MediaType.APPLICATION_JSON)
  @Path("/saveRunCommand")
  public Response saveRunCommnadsOnServer(String allCommandsWithData, @QueryParam("productKey") String productKey,
      @QueryParam("userName") String userName) {

    try {

      String dev_mode = "0";
      dev_mode = Config.getIntValue("securityEnableMode", dev_mode);

      if (dev_mode.equals("1")) {
        return Response.status(Status.NOT_FOUND).entity("ERROR:Run command is disabled").build();
      }
      JSONParser parser = new JSONParser();
      // The body must be a JSON object whose allCommandsWithData entry is an array; if that entry
      // is missing or the body is not an object, the code throws and ends in the generic error
      // reply.
      JSONObject obj = (JSONObject) parser.parse(allCommandsWithData);

      // The full command list is turned back into JSON text and parsed again below into a list of
      // string maps.
      allCommandsWithData = ((JSONArray) obj.get("allCommandsWithData")).toJSONString();
      JSONArray EditCommands = (JSONArray) obj.get("editCommand");
      JSONArray AddEditCommands = (JSONArray) obj.get("addCommand");
      JSONArray deletedCommands = (JSONArray) obj.get("deleteCommand");
      
      RunCommandUtils utils = new RunCommandUtils();
      // Audit entries for added, edited and deleted commands are written before the file is saved,
      // so they are recorded even if the save then fails.
      utils.addAuditLogForAddEdit(AddEditCommands, EditCommands, deletedCommands , userName, productKey);
      
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "saveRunCommnadsOnServer", "", "", "Method Called with allCommandsWithData = " + allCommandsWithData);


      // Passed to saveDataInFiles, and any text it holds afterwards is sent back in place of the
      // success message.
      StringBuffer escapePatternFound = new StringBuffer();
      RunCommandFileOperation operation = new RunCommandFileOperation();

      ArrayList strBuffers = new ArrayList();
      ArrayList<Map<String, String>> commandsWithData = null;
      
      commandsWithData = JSONUtils.convertStringToObject(allCommandsWithData, ArrayList.class);

      if (commandsWithData != null && commandsWithData.size() != 0) {
        for (int commandNum = 0; commandNum < commandsWithData.size(); commandNum++) {
          // Each map must hold every key read below, because a missing key makes toString throw
          // and aborts the whole save. The line has 17 fields: eleven from the map, five fixed
          // "NA" fields, then Description, e.g. "Process
          // Management|ProcessList|ps|All|...|5|NA|NA|NA|NA|NA|<description>".
          Map<String, String> commandWithData = commandsWithData.get(commandNum);

          // Join command data in to a single String line.
          String command = commandWithData.get("Group Name").toString() + "|"
              + commandWithData.get("Command Display Name").toString() + "|"
              + commandWithData.get("Actual Command").toString() + "|"
              + commandWithData.get("Role").toString() + "|"
              + commandWithData.get("Server Type").toString() + "|"
              + commandWithData.get("Filter Keyword").toString() + "|"
              + commandWithData.get("View Type").toString() + "|"
              + commandWithData.get("Is Header Contains").toString() + "|"
              + commandWithData.get("Separator").toString() + "|"
              + commandWithData.get("CommandUIArgs").toString() + "|"
              + commandWithData.get("Max Inline Arguments").toString() + "|" + "NA" + "|"
              + "NA" + "|" + "NA" + "|" + "NA" + "|" + "NA" + "|"
              + commandWithData.get("Description").toString();
          
          if (ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, "saveRunCommnadsOnServer", "", "", command);

          strBuffers.add(command);
        }

        // All lines are written in one call, and only when at least one command was sent.
        operation.saveDataInFiles(strBuffers, escapePatternFound);
      }
      else {
        if (ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, "saveRunCommnadsOnServer", "", "", "going to delete site_run_commasd.dat file..");
        // A null or empty command list means every command was removed, so the site command file
        // under the work path is deleted instead of rewritten.
        File file = new File(Config.getWorkPath() + "/sys/site_run_command.dat");
        if (file.exists())
          file.delete();
      }
      // Any text left in escapePatternFound replaces the JSON success status as the body.
      if (!escapePatternFound.toString().equals(""))
        return Response.status(Status.OK).entity(escapePatternFound.toString()).build();
      else
        return Response.status(Status.OK).entity("{\"status\":\"Command(s) saved successfully...\"}").build();
    }
    catch (Exception e1) {
      Log.errorLog(className, "saveRunCommnadsOnServer", "", "", "Exception occured in saving commads on server....");
      Log.stackTraceLog(className, "saveRunCommnadsOnServer", "", "", "Exception - ", e1);
    }
    // Reached only after an exception was caught above.
    return Response.status(Status.OK).entity(JSONUtils.convertTOJSONString(new StringBuffer().append("ERROR:Saving commads on server..."))).build();
  }

  /**
   * @param commandNames
   * @return
   *
   *         This method is used to run the commands on the servers.
   *
   */
  @POST
  @Produces(MediaType.APPLICATION_JSON)
  @Path("/runCommandOnServer")
  @Compress
  public Response runCommandOnServer(List<RunCommandBeanParam> commandNames, @QueryParam("productKey") String productKey,
      @QueryParam("userName") String userName) {

    if (ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "getRunCommandInfo", "", "", "Method Called...");

    try {

      String dev_mode = "0";
      dev_mode = Config.getIntValue("securityEnableMode", dev_mode);

      if (dev_mode.equals("1")) {

        return Response.status(Status.NOT_FOUND).entity("ERROR:Run command is disabled").build();
      }

      // Turns the request beans into the DTO list that runCmdOnMulipleServer runs, and a null or
      // empty list ends with an error body.
      ArrayList<RunCommandDTO> listOfRunCommandDTO = RunCommandUtils.fillRunCommandDTO(commandNames);

      if (listOfRunCommandDTO == null || listOfRunCommandDTO.size() == 0) {
        return Response.status(Status.OK).entity(JSONUtils.convertTOJSONString(new StringBuffer().append("ERROR:Not able to get the commands to run."))).build();
      }

      ArrayList<RunCommandDTO> output = new RunCommand().runCmdOnMulipleServer(listOfRunCommandDTO);

      // Keyed by server display name, so a later result for the same display name overwrites an
      // earlier one. Each value is either "ERROR:" text or the command line, the server time and
      // the output, separated by "$$$".
      HashMap serverNameAndOutput = new HashMap();
      for (int count = 0; count < output.size(); count++) {
        RunCommandDTO runCommandDTO = output.get(count);
        // All null results share the empty key, so several of them still give one entry.
        if (runCommandDTO == null) {
          serverNameAndOutput.put("", "ERROR:");
          continue;
        }
        if (runCommandDTO.isStatus() == false) {
          Vector<String> errorMsg = runCommandDTO.getErrMsg();
          String commandFilteredString = runCommandDTO.getFilerKeyword();
          // A failed result with no error list adds no entry for that server.
          if (errorMsg == null) {
            continue;
          }
          if (errorMsg.size() != 0) {
            serverNameAndOutput.put(runCommandDTO.getServerDisplayName(), "ERROR:" + errorMsg.toString());
          }
          else if (errorMsg.size() == 0 && !(commandFilteredString.trim()).equals("")) {
            errorMsg.add("Given Pattern: " + commandFilteredString + " is not found");
            serverNameAndOutput.put(runCommandDTO.getServerDisplayName(), "ERROR:" + errorMsg.toString());
          }
        }
        else if (runCommandDTO.isStatus() == true) {
          Vector<String> commandOutput = runCommandDTO.getOutput();
          // The settings of the first request bean are used to filter and trim the output of every
          // server.
          StringBuffer subOutput = getFilteredCommandOutPut(commandNames, commandOutput);
            
          // A null from the filter step means it threw, and the error is shown only when the
          // server actually produced output.
          if (commandOutput != null && commandOutput.size() != 0 && subOutput == null) {
              serverNameAndOutput.put(runCommandDTO.getServerDisplayName(), "ERROR:Not able to filter the command output.");
          }
          else if (commandOutput != null && commandOutput.size() != 0) {
              // The value is actualCommand followed by actualCmdArgs, then "$$$ ", the server
              // time, "$$$" and the trimmed lines, each ending in a newline.
              serverNameAndOutput.put(runCommandDTO.getServerDisplayName(), runCommandDTO.getRunCmdInfoDto().getActualCommand()+runCommandDTO.getRunCmdInfoDto().getActualCmdArgs()+"$$$ "+ runCommandDTO.getServerTime()+"$$$" + subOutput.toString());
          }
          else if (commandOutput != null) {
              // Empty output still counts as success, and the value carries the quoted command
              // line followed by a fixed success sentence.
              serverNameAndOutput.put(runCommandDTO.getServerDisplayName(), runCommandDTO.getRunCmdInfoDto().getActualCommand()+runCommandDTO.getRunCmdInfoDto().getActualCmdArgs()+"$$$ "+ runCommandDTO.getServerTime()+"$$$" + "\""+runCommandDTO.getRunCmdInfoDto().getActualCommand()+runCommandDTO.getRunCmdInfoDto().getActualCmdArgs()+"\"" + "  command successfully executed " + "\n");
          }
          // An audit entry is written for every successful result, including one whose output is
          // null and so adds no map entry.
          CavAuditLogger.log(3, userName, productKey, "RunCommand", ActivityName.RUN_COMMAND.getActivityName() , "\'"+runCommandDTO.getRunCmdInfoDto().getCommandName()+"\' "+ "command successfully executed on server"+" \'"+runCommandDTO.getServerDisplayName()+"\'");
        }
      }
      return Response.status(Status.OK).entity(JSONUtils.convertTOJSONString(serverNameAndOutput)).build();
    }
    catch (Exception e1) {
      Log.errorLog(className, "runCommandOnServer", "", "", "Exception occured in getting run command info...");
      Log.stackTraceLog(className, "runCommandOnServer", "", "", "Exception - ", e1);
   }
    return Response.status(Status.OK).entity(JSONUtils.convertTOJSONString(new StringBuffer().append("ERROR:Commands not able to run on server."))).build();
  }

  /**
   * @param postJson
   * @return
   *
   *         This method is used to build graph data from the run command output.
   *
   */
  @POST
  @Path("/getRunCommandGraphData")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response getRunCommandGraphData(String postJson) {

    JSONObject output = new JSONObject();

    String dev_mode = "0";
    dev_mode = Config.getIntValue("securityEnableMode", dev_mode);

    // Here the disabled check sits outside the try and replies with a JSON object carrying a
    // status field.
    if (dev_mode.equals("1")) {
      output.put("status", "Error : Run command disable because of configuration");
      return Response.status(Status.NOT_FOUND).entity(output).build();
    }
    try {
      // The elapsed time is logged below whatever the debug level is.
      long start = System.currentTimeMillis();
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getRunCommandGraphData", "", "", "Method Called. postJson = " + postJson);

      // The raw POST body is passed unchanged to the utility that builds the graph JSON.
      output = RunCommandUtils.getGraphDataFromRunCommandOutput(postJson);

      long end = System.currentTimeMillis();

      Log.debugLogAlways(className, "getRunCommandGraphData", "", "", "<serviceName>getRunCommandGraphData</serviceName>" + "<Execution>" + (end - start) + " ms</Execution>");

    }
    catch (Exception e) {
      // If the conversion throws, output is still the empty object created earlier, so the reply
      // holds only this status, with HTTP 200.
      output.put("status", "Data not compatible to make graph.");
      Log.stackTraceLog(className, "getRunCommandGraphData", "", "", "Exception in creating json - ", e);

    }
    return Response.status(Status.OK).entity(output).build();
  }

  /**
   * @param runCommandBeanParam
   * @param strBuffer
   * @return
   *
   *         This method is used get filer output from strBuffer.
   *
   */
  private StringBuffer getFilteredCommandOutPut(List<RunCommandBeanParam> runCommandBeanParam, Vector<String> strBuffer) {
    StringBuffer subOutput = new StringBuffer();

    try {
      // Only the first bean is read, and its filter keyword, sub-output option and count apply to
      // the given output. An empty bean list throws, which gives null.
      RunCommandBeanParam runCommandBeanParamOne = runCommandBeanParam.get(0);

      String filerString = runCommandBeanParamOne.getFilerKeyword();
      System.out.println("The search keyword - "+filerString);
      Vector<String> filteredCommandOutPut  = new Vector<String>();
      /* If filer string is either blank or NA then no need to apply filter */
      if(filerString == null || (filerString.trim()).equals("") || filerString.equals("NA")) {
        // With no usable keyword, every line is copied unchanged before the head/tail trimming.
        int valueOfOutput = runCommandBeanParamOne.getSubOutputValue();
        for (int count = 0; count < strBuffer.size(); count++) {
          filteredCommandOutPut.add(strBuffer.get(count));
        }
        subOutput = calculateHeadOrTail(runCommandBeanParamOne, filteredCommandOutPut, valueOfOutput);
        return subOutput;
      }
      
      int valueOfOutput = runCommandBeanParamOne.getSubOutputValue();
      for (int count = 0; count < strBuffer.size(); count++) {
        String tempStr = strBuffer.get(count);
        // Plain case-sensitive substring test that keeps the original line order: keyword "java"
        // on ["java -jar", "bash", "/usr/bin/java"] keeps the first and third lines.
        int searchStrIndex = tempStr.indexOf(filerString);
        if (searchStrIndex != -1)
          filteredCommandOutPut.add(tempStr);
      }
      subOutput = calculateHeadOrTail(runCommandBeanParamOne, filteredCommandOutPut, valueOfOutput);

    }
    catch (Exception e) {
      e.printStackTrace();
      // Any exception, including null output, yields null, which the caller reports as a filter
      // error when the server produced output.
      subOutput = null;
    }
    return subOutput;
  }

  /**
   * @param runCommandBeanParamOne
   * @param filteredCommandOutPut
   * @param valueOfOutput
   * @return
   *
   *         This method is used get sub output on the basis of head or tail.
   *
   */
  private StringBuffer calculateHeadOrTail(RunCommandBeanParam runCommandBeanParamOne, Vector<String> filteredCommandOutPut, int valueOfOutput) {

    StringBuffer subOutput = new StringBuffer();
    try {
      
      // An empty option returns every line; a null option throws and yields null.
      if(runCommandBeanParamOne.getSubOutputOption().equals("")) {
        subOutput = getStrBufferFromVector(filteredCommandOutPut,0,filteredCommandOutPut.size());
      }
      else if(valueOfOutput >= filteredCommandOutPut.size()) {
        subOutput = getStrBufferFromVector(filteredCommandOutPut,0,filteredCommandOutPut.size());
      }
      else if (runCommandBeanParamOne.getSubOutputOption().equals("head")) {
        // The first valueOfOutput lines.
        subOutput = getStrBufferFromVector(filteredCommandOutPut,0,valueOfOutput);
      }
      else {
        // Any option other than empty or "head" takes the last lines: with 10 lines and a count of
        // 3, the range 7 to 10 returns indices 7, 8 and 9.
        subOutput = getStrBufferFromVector(filteredCommandOutPut, (filteredCommandOutPut.size() -valueOfOutput), filteredCommandOutPut.size());
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      subOutput = null;
    }
    return subOutput;
  }

  /**
   * Joins the lines from startIndex up to but not including endIndex, each followed by a newline.
   * If an index is out of range, the lines appended so far are returned.
   */
  private StringBuffer getStrBufferFromVector(Vector<String> tempVector, int startIndex, int endIndex) {
    
    StringBuffer rtnStrBuffer = new StringBuffer();
    
    try {
      
      for (int strCount = startIndex; strCount < endIndex; strCount++) {
        rtnStrBuffer.append(tempVector.get(strCount)+"\n");
      }
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    return rtnStrBuffer;
  }
  
  /**
   * @param commandNames
   * @return
   *
   *         This method is used to get the file with proper formatted data and
   *         return.
   *
   */
  @POST
  @Path("/downloadRunCmdFile")
  @Produces(MediaType.APPLICATION_JSON)
  public Response downloadRunCmdFile(String commandNames) {

    // The reply map always carries status "true" or "false", plus FileName on success or Error on
    // failure.
    HashMap rtnString = new HashMap();
    try {

      String dev_mode = "0";
      dev_mode = Config.getIntValue("securityEnableMode", dev_mode);

      if (dev_mode.equals("1")) {

        Log.errorLog(className, "downloadRunCmdFile", "", "", "Run command disable because of Configuration");
        rtnString.put("status", "false");
        rtnString.put("Error", "Run command disable because of Configuration");

        // When disabled, the same map shape is returned with HTTP 404.
        return Response.status(Status.NOT_FOUND).entity(rtnString).build();
      }
      RunCommandUtils utils = new RunCommandUtils();
      // The raw request body is passed on unchanged, and the returned name goes back to the client
      // under FileName.
      String outputGeneratedFile = utils.downloadForRunCmdFile(commandNames);

      rtnString.put("status", "true");
      rtnString.put("FileName", outputGeneratedFile);

      return Response.status(Status.OK).entity(rtnString).build();
    }
    catch (Exception e1) {
      Log.errorLog(className, "downloadRunCmdFile", "", "", "Exception -" + e1);
      rtnString.put("status", "false");
      rtnString.put("Error", "Error in downloading file.");
      // Failures still answer HTTP 200, so clients must check the status field.
      return Response.status(Status.OK).entity(rtnString).build();
    }
  }

  public static void main(String[] args) {
    String json = "[{'Description': 'Jane Roe'," + "'Server Type': 'Linux,LinuxEx,Solaris'," + "'Actual Command': 'ps', " + "'Group Name': 'Process Management',"
        + "'CommandUIArgs': '$CheckBox(\"Select All Process\",\"-e\")" + "$CheckBox(\"Full Format\",\"-f\")$CheckBox(\"Long List\",\"-l\")$CheckBox(\"Show Threads\",\"-L\")',"
        + "'View Type': 'Tabular'," + "'CommandUIArgsJson'" + ":[{'Command Argument': '-e'," + "'Button Type': 'checkbox'," + "'Label': 'Select All Process'}"
        + ",{'Command Argument': '-f'," + "'Button Type': 'checkbox'," + "'Label': 'Full Format'}," + "{ 'Command Argument': '-l'," + "'Button Type': 'checkbox',"
        + "'Label': 'Long List'},{ 'Command Argument': '-L', " + "'Button Type': 'checkbox'," + "'Label': 'Show Threads'}],'Filter Keyword': 'NA',"
        + "'Command Display Name': 'ProcessList'," + "'Is Header Contains': 'YES'," + "'Role': 'All', " + "'Max Inline Arguments': '5',"
        + "'Separator': 'Space'}]";

    RunCommandServices services = new RunCommandServices();
  }
}
