/*
 * Exposes a REST resource under /RunCmdSchedule through which a dashboard creates, lists, reads,
 * updates, enables or disables, and deletes scheduled run-command tasks kept by DBSchedulerStat.
 * Every endpoint that changes or lists tasks first reads securityEnableMode from Config and
 * refuses the call when it is "1". It then builds a fresh DBSchedulerStat for that request only
 * and reports the outcome as a small JSON text holding statusMsg and display. Task rows come back
 * as pipe-separated strings that the list and detail endpoints split by position. Audit entries
 * are written after the try block, so a request that fails and returns early leaves none.
 */
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.scheduler.util.DBSchedulerStat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Response;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.FileBean;
import pac1.Bean.JSONUtils;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;

@Path("/RunCmdSchedule")
public class RunCmdScheduleServices {
  
  
  /**
   * Passed as the class tag to every Log call in this resource.
   */
  private static String className = "RunCmdScheduleServices";
  
  /**
   * Creates a task from a JSON body whose taskObj carries cron, task, expiryTime, sCron and
   * comments; a missing key makes toString throw, which the catch turns into an error status with
   * HTTP 200. The whole body, not just taskObj, is then stored with insertNVReport.
   */
  @POST
  @Path("/saveTask")
  @Produces("application/json")
  public Response saveRunCommandInDB(String jsonObject, @QueryParam("productKey") String productKey, @QueryParam("userName") String userName) {
    String valueBean = "";
    String taskName = "";

    try {
      String defaultValue = "0";
      // Only the exact value "1" blocks the call; any other value, including the "0" passed as
      // default, lets it go on.
      String securityEnableMode = Config.getIntValue("securityEnableMode", defaultValue);
      
      if (securityEnableMode.equals("1")) {
        // The disabled-mode answer is HTTP 404, while the error paths below answer HTTP 200.
        return Response.status(Response.Status.NOT_FOUND).entity("{\"statusMsg\":\"ERROR:Run command is disabled\",\"display\":\"true\"}").build();
      }
      
      JSONObject obj = (JSONObject)(new JSONParser().parse(jsonObject));
            
      JSONObject taskObj = (JSONObject)obj.get("taskObj");
              
      String opCron = taskObj.get("cron").toString();
      taskName = taskObj.get("task").toString();
      String opExpiryTime = taskObj.get("expiryTime").toString();
      String opScheduleObj = taskObj.get("sCron").toString();
      // The status is fixed to "disabled" whatever the request holds, so a new task is never saved
      // as enabled.
      String opStatus = "disabled";
      String opComments = taskObj.get("comments").toString();
      
      DBSchedulerStat dbSchedulerStat = new DBSchedulerStat();  

      // addTask returns the new task id, which is written back into the request object so that the
      // report record carries the same id as the task row.
      int taskid = dbSchedulerStat.addTask(opCron, taskName, opExpiryTime, opScheduleObj, opStatus, opComments);
      
      // The id is stored as a string, matching the form the update endpoints put there.
      obj.put("taskid", taskid + ""); 
      
      dbSchedulerStat.insertNVReport(obj);
      valueBean = "Task saved successfully";
    } catch (Exception e) {
      // Returning here skips the audit entry below, so only saves that fully succeed are audited.
      e.printStackTrace();     
      return Response.status(Response.Status.OK).entity("{\"statusMsg\":\"Error in creating task\",\"display\":\"true\"}").build();     
    }
    CavAuditLogger.log(3, userName, productKey, "RunCommand", ActivityName.CREATE_RUNCOMMAND_TASK.getActivityName(), "'" + taskName+ "' task saved successfully");
    return Response.status(Response.Status.OK).entity("{\"statusMsg\":\"" + valueBean + "\",\"display\":\"false\"}").build();
  }

  /**
   * Same flow as saveTask, but taskObj must also hold taskId, and the reply is a bare String
   * rather than a Response. The status passed to updateTask is again "disabled", so saving an edit
   * through this endpoint sends disabled for that task.
   */
  @POST
  @Path("/updateTask")
  @Produces("application/json")
  public String saveUpdateRunCommandInDB(String jsonObject, @QueryParam("productKey") String productKey, @QueryParam("userName") String userName) {
    String valueBean = "";
    String taskName = "";

    try {
      int retVal = 0;

      String defaultValue = "0";
      String securityEnableMode = Config.getIntValue("securityEnableMode", defaultValue);

      if (securityEnableMode.equals("1")) {
        return "{\"statusMsg\":\"ERROR:Run command is disabled\",\"display\":\"true\"}";
      }

      JSONObject obj = (JSONObject)(new JSONParser().parse(jsonObject));

      JSONObject taskObj = (JSONObject)obj.get("taskObj");

      String opCron = taskObj.get("cron").toString();
      taskName = taskObj.get("task").toString();
      String opExpiryTime = taskObj.get("expiryTime").toString();
      String opScheduleObj = taskObj.get("sCron").toString();
      String opStatus = "disabled";
      String opComments = taskObj.get("comments").toString();
      // Integer.parseInt below throws NumberFormatException for a non-numeric taskId; the catch
      // turns it into an error reply.
      String taskId = taskObj.get("taskId").toString();

      DBSchedulerStat dbSchedulerStat = new DBSchedulerStat();
     
      // When updateTask reports failure the method returns at once, so updateNVReport is never
      // called and the stored report stays as it was.
      if(!dbSchedulerStat.updateTask(Integer.parseInt(taskId), opCron, taskName, opExpiryTime, opScheduleObj, opStatus, opComments))
        return "{\"statusMsg\":\"Error in updating task\",\"display\":\"true\"}";
      
      // Parsing and concatenating again normalises the id, so "007" is stored as "7".
      obj.put("taskid", Integer.parseInt(taskId) + ""); 
      
      dbSchedulerStat.updateNVReport(obj);
      
      valueBean = "Task updated successfully";
    } catch (Exception e) {
      e.printStackTrace();
      return "{\"statusMsg\":\"Error in creating task\",\"display\":\"true\"}";
    }
    CavAuditLogger.log(3, userName, productKey, "RunCommand", ActivityName.UPDATE_RUNCOMMAND_SCHEDULER_INFO.getActivityName(), "'" + taskName+ "' task updated successfully");
    return "{\"statusMsg\":\"" + valueBean + "\",\"display\":\"false\"}";
  }

  /**
   * Lists tasks of the given type, turning each pipe-separated row into a map. Position 0 is the
   * id, 2 is "type_name", 3 is the expiry timestamp or "0", 4 is scheduleFrom, 6 is status, and 7
   * is the description.
   */
  @GET
  @Path("/getTasks")
  @Produces("application/json")
  public Response getTaskList(@QueryParam("taskType") String taskType, @QueryParam("productKey") String productKey, @QueryParam("userName") String userName) {
    ArrayList<String> tasks = new ArrayList<String>();

    try {      
      String defaultValue = "0";
      String securityEnableMode = Config.getIntValue("securityEnableMode", defaultValue);
      
      if (securityEnableMode.equals("1")) {
        // In disabled mode this endpoint wraps the message through JSONUtils instead of answering
        // with a statusMsg object.
        return Response.status(Response.Status.NOT_FOUND).entity(JSONUtils.convertTOJSONString(new StringBuffer().append("ERROR:Run command is disabled"))).build();
      }
      
      Log.debugLogAlways(className, "getTaskList", "", "", "securityEnableMode = " + securityEnableMode);
      Log.debugLogAlways(className, "getTaskList", "", "", "taskType = " + taskType);

      DBSchedulerStat dbSchedulerStat = new DBSchedulerStat();      
      tasks = dbSchedulerStat.getTasks(taskType);
      
      String scheduleExpDate = "";
      String status, cronInfo;
      String[] taskInfos, cronInfoArr;      
      // One map per row, gathered in row order.
      ArrayList<HashMap> taskInfoList = new ArrayList<HashMap> ();  
      
      for(int i = 0; i < tasks.size(); i++){
        
        HashMap<String,String> taskInfo = new HashMap<String, String>();
        // The limit of -1 keeps trailing empty fields, so an empty description still yields an
        // index 7 instead of an ArrayIndexOutOfBoundsException.
        taskInfos = (tasks.get(i)).split("\\|", -1);
        
        // A non-"0" expiry is parsed as a long timestamp and shown as MM/dd/yy HH:mm:ss at the
        // system GMT offset; "0" falls through to the raw copy further down.
        if(!taskInfos[3].equals("0")){
          scheduleExpDate = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(taskInfos[3]), "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZoneGMTOffset());
          taskInfo.put("scheduleExpiryDate", scheduleExpDate);
        }
        
        cronInfo = taskInfos[2];
        // Only the first piece of the split is used, as the type.
        cronInfoArr = cronInfo.split("_");
        
        status = taskInfos[6];
        taskInfo.put("taskType", cronInfoArr[0]);       
        // Everything after the first underscore is the name, so "RunCmd_nightly_backup" gives type
        // "RunCmd" and name "nightly_backup". Without an underscore indexOf gives -1, the
        // substring starts at 0, and the whole string serves as both type and name.
        taskInfo.put("taskName", cronInfo.substring(cronInfo.indexOf("_") +1));
        taskInfo.put("description", taskInfos[7]);
        taskInfo.put("scheduleFrom", taskInfos[4]);
        taskInfo.put("status", status);
        taskInfo.put("taskid", taskInfos[0]);
        // Fills the expiry only when the formatted branch above did not, leaving the raw "0".
        if(!taskInfo.containsKey("scheduleExpiryDate")) taskInfo.put("scheduleExpiryDate", taskInfos[3]);   
        
        taskInfoList.add(taskInfo);
      }
      // The full reply is written to the log only when dashboard logging is turned on.
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getTaskList", "", "", "Method returning the value :- " + (JSONUtils.convertTOJSONString(taskInfoList)));
      return Response.status(Response.Status.OK).entity(JSONUtils.convertTOJSONString(taskInfoList)).build();
    } catch (Exception e) {
      e.printStackTrace();
    }  
    // Reached only after an exception: it returns whatever getTasks produced, as raw
    // pipe-separated rows, or the empty list if the failure came before that.
    return Response.status(Response.Status.OK).entity(JSONUtils.convertTOJSONString(tasks)).build();
  }

  /**
   * Deletes by numeric id over GET; taskType goes to deleteTask and also names the task in the
   * audit text. Success and failure both answer HTTP 200 with display "true".
   */
  @GET
  @Path("/deleteRunCmdTask")
  @Produces("application/json")
  public Response deleteTask(@QueryParam("id") String id, @QueryParam("taskType") String taskType,  @QueryParam("productKey") String productKey, @QueryParam("userName") String userName) {
    
    try {     
      String defaultValue = "0";
      String securityEnableMode = Config.getIntValue("securityEnableMode", defaultValue);
      
      if (securityEnableMode.equals("1")) {
        return Response.status(Response.Status.NOT_FOUND).entity("{\"statusMsg\":\"ERROR:Run command is disabled\",\"display\":\"true\"}").build();
      }
 
      DBSchedulerStat dbSchedulerStat = new DBSchedulerStat();
      
      dbSchedulerStat.deleteTask(Integer.parseInt(id), taskType);
    } catch (Exception e) {
      e.printStackTrace();
      return Response.status(Response.Status.OK).entity("{\"statusMsg\":\"Error in deleting task\",\"display\":\"true\"}").build();
    }
    CavAuditLogger.log(3, userName, productKey, "RunCommand", ActivityName.DELETE_RUNCOMMAND_TASK.getActivityName(), "'" + taskType+ "' task deleted successfully");
    return Response.status(Response.Status.OK).entity("{\"statusMsg\":\"Task deleted successfully\",\"display\":\"true\"}").build();
  }
   
  /**
   * Passes the disable value unchanged to disableEnableTask. After success, a value equal to
   * "disabled" (any case) is audited and reported as a disable; any other value is reported as an
   * enable.
   */
  @GET
  @Path("/enableDisableTask")
  @Produces("application/json")
  public Response enableDisableTaskInfo(@QueryParam("id") String id, @QueryParam("disable") String disable,  @QueryParam("productKey") String productKey, @QueryParam("userName") String userName)
  { 
    try{
              
      String defaultValue = "0";
      String securityEnableMode = Config.getIntValue("securityEnableMode", defaultValue);

      if (securityEnableMode.equals("1")) {
        return Response.status(Response.Status.NOT_FOUND).entity("{\"statusMsg\":\"Error - Run command disable because of configuration\",\"display\":\"true\"}").build();
      }

      DBSchedulerStat dbSchedulerStat = new DBSchedulerStat();     
      if(!dbSchedulerStat.disableEnableTask(Integer.parseInt(id), disable))
        return Response.status(Response.Status.OK).entity("{\"statusMsg\":\"Error in enableDisable Operation\",\"display\":\"true\"}").build();
    } catch (Exception e) {
      e.printStackTrace();
      return Response.status(Response.Status.OK).entity("{\"statusMsg\":\"Error in enableDisable Operation\",\"display\":\"true\"}").build();
    }
    
    // This choice depends only on the request text, not on what disableEnableTask stored.
    if(disable.equalsIgnoreCase("disabled")) {
      CavAuditLogger.log(3, userName, productKey, "RunCommand", ActivityName.DISABLE_RUNCOMMAND_SCHEDULER.getActivityName(), "'" + disable+ "' disabled successfully"); 
      return Response.status(Response.Status.OK).entity("{\"statusMsg\":\"Task is disabled successfully\",\"display\":\"true\"}").build();
    }
    else {
      CavAuditLogger.log(3, userName, productKey, "RunCommand", ActivityName.ENABLE_RUNCOMMAND_SCHEDULER.getActivityName(), "'" + disable+ "' enabled successfully"); 
      return Response.status(Response.Status.OK).entity("{\"statusMsg\":\"Task is enabled successfully\",\"display\":\"true\"}").build();
    }
  }
  
  /**
   * Returns one task as plain text. The row is rebuilt with position 2 replaced by the expiry
   * formatted day-first as dd/MM/yy HH:mm, while position 3 keeps the raw timestamp, so the client
   * receives both.
   */
  @GET
  @Path("/taskInfo")
  @Produces("text/plain")
  public Response getRunCmdTaskInfo(@QueryParam("id") String id) {
    String taskInfo = null;
    try {
      String defaultValue = "0";		
      String securityEnableMode = Config.getIntValue("securityEnableMode", defaultValue);

      if (securityEnableMode.equals("1")) {
        return Response.status(Response.Status.NOT_FOUND).entity("Error - Run command is disabled").build();
      }
              
              
      DBSchedulerStat dbSchedulerStat = new DBSchedulerStat();      
      // Integer.parseInt throws for a non-numeric id before any lookup takes place.
      taskInfo = dbSchedulerStat.getTask(Integer.parseInt(id)); 

      String expiryTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(taskInfo.split("\\|")[3]), "dd/MM/yy HH:mm", ExecutionDateTime.getSystemTimeZoneGMTOffset());

      // Only the last index is split with -1, so an empty trailing description gives "" instead of
      // an out-of-range index.
      taskInfo = taskInfo.split("\\|")[0]+"|"+taskInfo.split("\\|")[1]+"|"+expiryTime+"|"+taskInfo.split("\\|")[3]+"|"+taskInfo.split("\\|")[4]+"|"+
      taskInfo.split("\\|")[5]+"|"+taskInfo.split("\\|")[6]+"|"+taskInfo.split("\\|", -1)[7];
      
    } catch (Exception e){
      e.printStackTrace();
      // taskInfo is still null if the lookup failed, or still the raw row if formatting failed,
      // and that is what the reply carries.
      return Response.status(Response.Status.OK).entity(taskInfo).build();
    }
    return Response.status(Response.Status.OK).entity(taskInfo).build();
  }
  
  /**
   * Updates a task from query parameters; the disable value is passed to updateTask in the status
   * position, and the scheduler script is run whether or not that update succeeded.
   */
  @GET
  @Path("/updateTaskInfo")
  @Produces("application/json")
  public Response updateRunCmdTaskInfo(@QueryParam("taskid") String taskId, @QueryParam("cron") String cron,  @QueryParam("taskName") String taskName, 
                              @QueryParam("expiryTime") String expiryTime,  @QueryParam("time") String time,  @QueryParam("disable") String disable, 
                              @QueryParam("comment") String comment, @QueryParam("productKey") String productKey, @QueryParam("userName") String userName,@QueryParam("userRole") String userRole) {
    Object taskInfo = null;
    String status = null;
    try {
      
      String defaultValue = "0";		
      String securityEnableMode = Config.getIntValue("securityEnableMode", defaultValue);
      
      if (securityEnableMode.equals("1")) {
        return Response.status(Response.Status.NOT_FOUND).entity("{\"statusMsg\":\"Error : Run command disable because of configuration\",\"display\":\"true\"}").build();
      }
      DBSchedulerStat dbSchedulerStat = new DBSchedulerStat();      
      
      // An expiry of "0" stays 0 ms; any other value must match MM/dd/yy HH:mm:ss or the parse
      // throws into the catch.
      Long expiryTimeMS = 0L; 
      if(!expiryTime.equals("0")){
        expiryTimeMS = ExecutionDateTime.convertFormattedDateToMilliscond(expiryTime, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZoneGMTOffset());
      }
      if(dbSchedulerStat.updateTask(Integer.parseInt(taskId), cron, taskName, expiryTimeMS + "", time, disable, comment))
        status = "{\"statusMsg\":\"Task scheduled successfully\",\"display\":\"true\"}";
      else
        status = "{\"statusMsg\":\"Error in scheduling task\",\"display\":\"true\"}";
    
      // Controller name is the fourth component of the work path
      String controller = Config.getWorkPath().split("\\/")[3];
      
      // For a work path such as "/home/u/work", splitting on "/" gives "", "home", "u", "work", so
      // index 3 is "work" and the plain script runs; any other name selects scheduler_<name>.
      if(controller.toLowerCase().equals("work")){       
        dbSchedulerStat.executeShellCmd("/etc/init.d/scheduler update");        
      }
      else {
        dbSchedulerStat.executeShellCmd("/etc/init.d/scheduler_"+controller+" update");
      }
    } catch (Exception e){
        status = "{\"statusMsg\":\"Error in scheduling task\",\"display\":\"true\"}";
        e.printStackTrace();
    }
    // The audit entry is written only when the chosen status holds no "Error" text.
    if(!status.contains("Error"))
      CavAuditLogger.log(3, userName, productKey, "RunCommand", ActivityName.UPDATE_RUNCOMMAND_SCHEDULER_INFO.getActivityName(), "Scheduler updated successfully");
    return Response.status(Response.Status.OK).entity(status).build();
  }
  
  /**
   * POST twin of the GET update that also stores the JSON body with updateNVReport. It returns a
   * Response in disabled mode but a bare String otherwise, and its single audit entry is written
   * before any update, so it appears even when the update later fails.
   */
  @POST
  @Path("/updateTaskInfoPost")
  @Produces("application/json")
  public Object updateRunCmdTaskInfo(String jsonObject, @QueryParam("taskid") String taskId, @QueryParam("cron") String cron,  @QueryParam("taskName") String taskName, 
                              @QueryParam("expiryTime") String expiryTime,  @QueryParam("time") String time, @QueryParam("disable") String disable,
                               @QueryParam("comment") String comment, @QueryParam("productKey") String productKey, @QueryParam("userName") String userName,@QueryParam("userRole") String userRole) {
    Object taskInfo = null;
    String status = null;
    try {
      String defaultValue = "0";
      String securityEnableMode = Config.getIntValue("securityEnableMode", defaultValue);

      if (securityEnableMode.equals("1")) {
        return Response.status(Response.Status.NOT_FOUND).entity("{\"statusMsg\":\"Error : Run command disable because of configuration\",\"display\":\"true\"}").build();
      }

      JSONObject obj = (JSONObject)(new JSONParser().parse(jsonObject));
      CavAuditLogger.log(20000, userName, productKey, "RunCommand", "Updating Scheduling infomation.");

      DBSchedulerStat dbSchedulerStat = new DBSchedulerStat();      
      
      Long expiryTimeMS = 0L; 
      if(!expiryTime.equals("0")){
        expiryTimeMS = ExecutionDateTime.convertFormattedDateToMilliscond(expiryTime, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZoneGMTOffset());
      }
      if(dbSchedulerStat.updateTask(Integer.parseInt(taskId), cron, taskName, expiryTimeMS + "", time, disable, comment))
        status = "{\"statusMsg\":\"Task scheduled successfully\",\"display\":\"true\"}";
      else
        status = "{\"statusMsg\":\"Error in scheduling task\",\"display\":\"true\"}";
    
      
      // The id from the query string is put into the body so that the report record matches the
      // task.
      obj.put("taskid", Integer.parseInt(taskId) + ""); 
      
      // Success needs both updateTask and updateNVReport; if either fails, the error status
      // replaces the earlier one.
      if(dbSchedulerStat.updateNVReport(obj) && !status.contains("Error"))
        status = "{\"statusMsg\":\"Task scheduled successfully\",\"display\":\"true\"}";
      else
        status = "{\"statusMsg\":\"Error in scheduling task\",\"display\":\"true\"}";
      
      // Controller name is the fourth component of the work path
      String controller = Config.getWorkPath().split("\\/")[3];
      
      if(controller.toLowerCase().equals("work")){       
        dbSchedulerStat.executeShellCmd("/etc/init.d/scheduler update");        
      }
      else {
        dbSchedulerStat.executeShellCmd("/etc/init.d/scheduler_"+controller+" update");
      }
    } catch (Exception e){
        status = "{\"statusMsg\":\"Error in scheduling task\",\"display\":\"true\"}";
        e.printStackTrace();
    }
    return status;
  }
  
  // Prefixes "dataTime" with today's date and, when the scenario's total duration
  // ends before the requested expiry, replaces the expiry with the computed end time.
  public JSONObject setExpiryTime(JSONObject jsonObject){
    
    try{
      // Only the first entry of crqObj names the scenario whose schedule is read.
      JSONArray crqObj = (JSONArray) jsonObject.get("crqObj");
      JSONObject crqObjObj = (JSONObject) crqObj.get(0);
      boolean isIndefinite = false;
      // dataTime is expected as "startTime&expiryDateTime"; the part before "&" is a time of day
      // and the part after it is a full date and time.
      String dataTime = (String)jsonObject.get("dataTime"); 
      String tempDate = dataTime.split("&")[1];
      
      // Date(String) parses leniently and throws IllegalArgumentException on text it cannot read;
      // the catch then returns jsonObject unchanged.
      Date meriTime = new Date(tempDate);
      long crqExpiryTime = meriTime.getTime();
      
      // The scenario is addressed by project/subProject/scenName.
      String scenPath = crqObjObj.get("project") + "/" + crqObjObj.get("subProject") + "/" + crqObjObj.get("scenName");
      Object objects = null;
      boolean repeat = false;
      StringBuffer retMsgStr = new StringBuffer();
      FileBean fileObj = new FileBean("0", "dorrerio", 156);
      fileObj.openScenFile(scenPath, repeat , retMsgStr);
      Properties properties = fileObj.getKeyValues(scenPath, retMsgStr);
      String[] tempSchedule;
      long tempTime = 0;
      long tempMax = 0;
      
      // SCHEDULE holds entries separated by "|", each made of space-separated tokens: [0] group,
      // [2] the "DURATION" marker, [3] the mode INDEFINITE, TIME or SESSIONS, and [4] the value
      // for that mode.
      if(properties.getProperty("SCHEDULE") != null){
        
        String[] schedule = properties.getProperty("SCHEDULE").split("\\|");
        
        // In GROUP mode each SGRP group sums the durations of the SCHEDULE entries sharing its
        // first token, and the largest sum becomes tempMax. For example, group A with 00:30:00 and
        // 10 SESSIONS gives 2,400,000 ms, and group B with 01:00:00 gives 3,600,000 ms, so tempMax
        // is 3,600,000.
        if(properties.getProperty("SCHEDULE_BY") != null && properties.getProperty("SCHEDULE_BY").equals("GROUP")){
          
          if(properties.getProperty("SGRP") != null){
            
            String[] SGRP = properties.getProperty("SGRP").split("\\|");
        
            for(int i = 0; i < SGRP.length; i++){
              tempTime = 0;
              String[] tempGRP = SGRP[i].split(" ");

              for(int j = 0; j < schedule.length; j++){
                tempSchedule = schedule[j].split(" ");
                if(tempGRP[0].equals(tempSchedule[0]) && tempSchedule[2].equals("DURATION")){
                  // An INDEFINITE duration leaves both loops, and the expiry is then never
                  // replaced.
                  if(tempSchedule[3].equals("INDEFINITE")){
                    isIndefinite = true;
                    break;
                  }
                  else if(tempSchedule[3].equals("TIME")){
                    tempTime += getTimeInMilliSecond(tempSchedule[4], false);
                  }
                  else if(tempSchedule[3].equals("SESSIONS")){
                    tempTime += getTimeInMilliSecond(tempSchedule[4], true);
                  }
                }
              }
              if(isIndefinite)
                break;

              if(tempMax < tempTime)
                tempMax = tempTime;
            }
          }
        }
        else{
          // Without grouping, every DURATION entry is added into tempMax directly.
          for(int i = 0; i < schedule.length; i++){
            String[] tempSchd = schedule[i].split(" ");
            if(tempSchd[2].equals("DURATION")){
              if(tempSchd[3].equals("INDEFINITE")){
                isIndefinite = true;
                break;
              }
              else if(tempSchd[3].equals("TIME")){
                tempMax += getTimeInMilliSecond(tempSchd[4], false);
              }
              else if(tempSchd[3].equals("SESSIONS")){
                tempMax += getTimeInMilliSecond(tempSchd[4], true);
              }
            }
          }
        }
      }

      String dt = "";
      Calendar cal1=Calendar.getInstance();
      cal1.setTime(new Date()); // Set date to current date.
      // Builds today's date as MM/dd/yyyy with zero padding, used both as a prefix and to anchor
      // the start time.
      dt = (cal1.get(Calendar.MONTH)+1 < 10 ? "0"+(cal1.get(Calendar.MONTH)+1) : cal1.get(Calendar.MONTH)+1)+"/"+
      (cal1.get(Calendar.DAY_OF_MONTH) < 10 ? "0"+cal1.get(Calendar.DAY_OF_MONTH) : cal1.get(Calendar.DAY_OF_MONTH)) + "/" +
      cal1.get(Calendar.YEAR);
      
      if(!isIndefinite){
        // With start "10:00:00", tempMax at 2 hours and an expiry of 15:00 today, the end of 12:00
        // comes before the expiry, so dataTime becomes "<today> 10:00:00&<today> 12:00:00". When
        // no SCHEDULE property exists, tempMax is 0 and the expiry becomes the start time itself,
        // provided that is earlier.
        if((tempMax + (new Date(dt + " " + dataTime.split("&")[0])).getTime()) < crqExpiryTime){

        Calendar cal=Calendar.getInstance();
        Date d = new Date(tempMax + (new Date(dt + " " + dataTime.split("&")[0])).getTime());
        cal.setTime(d);
        String expiryTimestamp = (cal.get(Calendar.MONTH)+1 < 10 ? "0"+(cal.get(Calendar.MONTH)+1) : cal.get(Calendar.MONTH)+1)+"/"+
                      (cal.get(Calendar.DAY_OF_MONTH) < 10 ? "0"+cal.get(Calendar.DAY_OF_MONTH) : cal.get(Calendar.DAY_OF_MONTH)) + "/" + cal.get(Calendar.YEAR);
        String timeStamp = (cal.get(Calendar.HOUR_OF_DAY) < 10 ? "0"+cal.get(Calendar.HOUR_OF_DAY) : cal.get(Calendar.HOUR_OF_DAY)) + ":" +
                    (cal.get(Calendar.MINUTE) < 10 ? "0"+cal.get(Calendar.MINUTE) : cal.get(Calendar.MINUTE)) + ":" +
                    (cal.get(Calendar.SECOND) < 10 ? "0"+cal.get(Calendar.SECOND) : cal.get(Calendar.SECOND));
      
          dataTime = dt + " " +dataTime.split("&")[0] + "&" + expiryTimestamp + " " + timeStamp;      
        }
        else
          dataTime = dt + " " +dataTime;      
      }
      else
        dataTime = dt + " " +dataTime; 
      
      // The caller's object is changed in place and also returned.
      jsonObject.put("dataTime", dataTime); 
    }
    catch(Exception e){
      Log.stackTraceLog(className, "isSchedulerRunning", "", "", "Error-->", e);
    }
    return jsonObject;
  }

  /**
   * In sessions mode the value counts minutes, so "10" gives 600,000. Otherwise it is HH:MM:SS, so
   * "01:30:15" gives 3,600,000 + 1,800,000 + 15,000 = 5,415,000. The products are computed in int
   * before widening to long, so more than 596 hours overflows.
   */
  public long getTimeInMilliSecond(String timeStamp, boolean isSessions){
    if(isSessions)
      return Integer.parseInt(timeStamp)*60*1000;
    else{
      String[] temp = timeStamp.split(":");
      return Integer.parseInt(temp[0])*60*60*1000 + Integer.parseInt(temp[1])*60*1000 + Integer.parseInt(temp[2])*1000;
    }
  }
  
  /**
   * Returns the report record stored for this id; the id is passed as a string and is not parsed
   * here.
   */
  @GET
  @Path("/getCompleteTask")
  @Produces("application/json")
  public JSONObject getCompleteTask(@QueryParam("id") String id) {
    Log.debugLogAlways(className, "getCompleteTask", "", "", "id =" + id);
    DBSchedulerStat dbSchedulerStat = new DBSchedulerStat(); 
    Log.debugLogAlways(className, "getCompleteTask", "", "", "id =" + id);
    return dbSchedulerStat.getNVReport(id);
  }

  /**
   * Runs the scheduler script with "show" and answers true only if an output line mentions both
   * scheduleTasks.js and the controller name. Empty output, a null result, or any exception gives
   * false.
   */
  @GET
  @Path("/isSchedulerRunning")
  public boolean isSchedulerRunning(){

    try{

      CmdExec cmdExec = new CmdExec();
      // Here the script name comes from Config.getControllerName rather than from the work path
      // used by the update endpoints; "work" selects the plain script name.
      String cmd = "/etc/init.d/scheduler" + (Config.getControllerName().equals("work") ? "" : "_" + Config.getControllerName());
      String options = "show";
      Vector outList = null;
      outList = cmdExec.getResultByCommand(cmd, options, 1, "dorrerio", null);
      
      if (outList.size() > 0)
      {
        for(int i = 0; i < outList.size();i++){
          String temp = outList.get(i).toString(); 
          if(temp.contains("scheduleTasks.js") && temp.contains(Config.getControllerName()))
            return true;
        }
        return false;
        
      }else{
  
        return false;
      }  
    }
    catch(Exception e){
      Log.stackTraceLog(className, "isSchedulerRunning", "", "", "Error-->", e);
    }
    return false;
  }

  /**
   * Returns every stored report record with no filtering and no securityEnableMode check.
   */
  @GET
  @Path("/getCompleteTaskList")
  @Produces("application/json")
  public JSONArray getCompleteTaskList() {
    
    DBSchedulerStat dbSchedulerStat = new DBSchedulerStat(); 
    return dbSchedulerStat.getNVReport();
  }
  
}
