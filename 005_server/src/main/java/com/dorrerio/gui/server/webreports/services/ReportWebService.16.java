package com.dorrerio.gui.server.webreports.services;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.scheduler.util.DBSchedulerStat;
import com.google.gson.GsonBuilder;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriInfo;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.rptUtilsBean;

/**
 * Report web service endpoints covering scheduled task creation and update,
 * task deletion and enabling, report table lookup, and upload and lookup of
 * alert template files.
 */
@Path("/ReportWebService")
public class ReportWebService {

  @Context
  private UriInfo info;
  String className = "ReportWebService";
  byte debugLevel = (byte) ModuleDebugLevel.reportLogs;

  @POST
  @Path("/addUpdateTaskDB")
  @Compress
  public JSONObject addUpdateTaskDB(String data) {
    int taskIdParameter = -1;
    String response = "";
    Boolean flag = false;
    Boolean result = false;
    JSONObject object = new JSONObject();
    try {

      String hostName = Config.getWorkPath().split("dorrerio/")[1];
      DBSchedulerStat database = new DBSchedulerStat();
      JSONParser parser = new JSONParser();
      JSONObject taskTbl = (JSONObject) parser.parse(data);

      String productKey = taskTbl.get("productKey") + "";
      int taskId = Integer.parseInt(taskTbl.get("taskid") + "");
      String userName = taskTbl.get("userName") + "";
      String reportType = taskTbl.get("reportType") + "";
      String cron = taskTbl.get("cron") + "";
      String expiryTime = taskTbl.get("expiryTime") + "";
      String sCron = taskTbl.get("sCron") + "";
      String schedulerPerm = taskTbl.get("enableKey") + "";
      String comments = taskTbl.get("comments") + "";
      boolean applyIncludeOffsetInPreviousTime = true;
      JSONObject object2 = (JSONObject) taskTbl.get("crqObj");
      boolean include = true;
      boolean fromsaveScheduleButton = false;
      String offset = "0";

      if (info.getQueryParameters().getFirst("inculdeOffSet") != null && info.getQueryParameters().getFirst("offSetValue") != null) {
        include = Boolean.parseBoolean(info.getQueryParameters().getFirst("inculdeOffSet"));
        offset = info.getQueryParameters().getFirst("offSetValue");
      }

      if (info.getQueryParameters().getFirst("addOSInPreTime") != null) {
        applyIncludeOffsetInPreviousTime = Boolean.parseBoolean(info.getQueryParameters().getFirst("addOSInPreTime"));
      }

      if (info.getQueryParameters().getFirst("isSaveSchedule") != null) {
        fromsaveScheduleButton = Boolean.parseBoolean(info.getQueryParameters().getFirst("isSaveSchedule"));
      }

      if (expiryTime == null || expiryTime.equals("NA") || expiryTime.equals("0")) {
        expiryTime = "0";
      } else {
        expiryTime = Long.toString(ExecutionDateTime.convertFormattedDateToMilliscond(expiryTime, "MM/dd/yy HH:mm:ss", null));
      }
      new GsonBuilder().create().toJson(taskTbl);
      JSONObject reportJSON = new JSONObject();

      if (fromsaveScheduleButton == true) {
        flag = database.updateTask(taskId, cron, reportType, expiryTime, sCron, schedulerPerm, comments);
        if (include == false && !offset.equals("0")) {
          if(object2 == null) {
            String statusMsg = database.getReportTaskInfo(taskId);
            String[] statusMessage = rptUtilsBean.split(statusMsg, "|");

            object2 = (JSONObject) parser.parse(statusMessage[6]);
          }

          object2.put("inculdeOffSet", include);
          object2.put("offsetValue", offset);
          object2.put("addOSInPreTime", applyIncludeOffsetInPreviousTime);
          reportJSON.put("crqObj", object2);

          object.put("update_reporttable", database.updateNVReportForOffset(reportJSON, taskId + ""));
        }
        object.put("taskId", taskId);
        object.put("update_schedulertask", flag);

        if (hostName != null) {
          if (hostName.toLowerCase().equals("work")) {
            database.executeShellCmd("/etc/init.d/scheduler update");
          } else {
            database.executeShellCmd("/etc/init.d/scheduler_" + hostName + " update");
          }
        }
      } else {
        if (taskId != -1) {
          flag = database.updateTask(taskId, cron, reportType, expiryTime, sCron, schedulerPerm, comments);
          result = database.updateNVReport(taskTbl);
        } else {
          taskId = database.addTaskForReports(cron, reportType, expiryTime, sCron, schedulerPerm, comments);
          taskTbl.put("taskid", taskId);
          response = database.insertNVReport(taskTbl);
        }

        if (hostName != null) {
                if (hostName.toLowerCase().equals("work")) {
                         database.executeShellCmd("/etc/init.d/scheduler update");
                } else {
                         database.executeShellCmd("/etc/init.d/scheduler_" + hostName + " update");
                }
        }

        object.put("taskId", taskId);

        if (response != null) {
          object.put("status", response);
        }
        object.put("update_schedulertask", flag);
        object.put("update_reporttable", result);
      }
      String moduleName = rptUtilsBean.getModuleNameForAuditLog(null, "Schedular", reportType);

      if ("true".equalsIgnoreCase(response)) {
        CavAuditLogger.log(3, userName, productKey, moduleName, ActivityName.TASK_CREATION.getActivityName(), "Task type " + reportType + " is created");
      }
      if (flag) {
        if (fromsaveScheduleButton == true) {
          CavAuditLogger.log(3, userName, productKey, moduleName, ActivityName.TASK_SCHEDULE.getActivityName(), "Task type " + reportType + " is scheduled");
        } else {
          CavAuditLogger.log(3, userName, productKey, moduleName, ActivityName.TASK_UPDATION.getActivityName(), "Task type " + reportType + " is Updated");
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "generateAuditLogReport", "", "", "Exception -", e);
    }
    return object;
  }

  @GET
  @Path("/deleteTaskDB")
  public boolean deleteTaskDB() {
    boolean actionResp = false;

    try {
      int taskId = Integer.parseInt(info.getQueryParameters().getFirst("taskid"));
      String reportType = info.getQueryParameters().getFirst("reportType");

      String userName, productKey;

      userName = info.getQueryParameters().getFirst("userName");
      productKey = info.getQueryParameters().getFirst("productKey");

      DBSchedulerStat database = new DBSchedulerStat();

      if (taskId != -1 && reportType != null) {
        actionResp = true;
        database.deleteTask(taskId, reportType);
        database.deleteTaskReport(taskId);
      }

      if (actionResp) {
        CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Schedular", reportType), ActivityName.TASK_DELETION.getActivityName(), "Task of " + reportType + " is Deleted");
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "deleteTaskDB", "", "", "Exception -", e);
    }
    return actionResp;
  }

  @GET
  @Path("/disableEnableTaskDB")
  public JSONObject disableEnableTaskDB() {
    String productKey = info.getQueryParameters().getFirst("productKey");
    String userName = info.getQueryParameters().getFirst("userName");
    String reportType = info.getQueryParameters().getFirst("reportType");
    JSONObject resObj = new JSONObject();
    boolean actionResp = false;
    String schPerm;

    try {
      String tId = info.getQueryParameters().getFirst("taskid");
      schPerm = info.getQueryParameters().getFirst("schPerm");

      DBSchedulerStat database = new DBSchedulerStat();

      if (tId != null && schPerm != null) {
        actionResp = database.disableEnableTask(Integer.parseInt(tId), schPerm);
        resObj.put("status", actionResp);
        resObj.put("taskid", tId);
        resObj.put("schPerm", schPerm);
      }

      if (actionResp) {
        String moduleName = rptUtilsBean.getModuleNameForAuditLog(null, "Scheduler", "reportType");
        if (schPerm.equalsIgnoreCase("enabled")) {
          CavAuditLogger.log(3, userName, productKey, moduleName, ActivityName.TASK_ENABLE.getActivityName(), "Task of type " + reportType + " is enabled");
        } else {
          CavAuditLogger.log(3, userName, productKey, moduleName, ActivityName.TASK_DISABLE.getActivityName(), "Task of type " + reportType + " is disabled");
        }
      }
    } catch (Exception e) {
      resObj.put("status", actionResp);
      Log.stackTraceLog(className, "deleteTaskDB", "", "", "Exception -", e);
    }
    return resObj;
  }

  @GET
  @Path("/getReportTableFromDB")
  public JSONObject getReportTableFromDB() {
    JSONObject object = new JSONObject();
    try {
      DBSchedulerStat database = new DBSchedulerStat();
      String response = "false";
      String taskId = info.getQueryParameters().getFirst("taskid");
      ArrayList<String> reportTasks = new ArrayList();
     object = database.getNVReport(taskId);

    } catch (Exception e) {
      Log.stackTraceLog(className, "deleteTaskDB", "", "", "Exception -", e);
    }
    return object;
  }

  @GET
  @Path("/getAlertTemplateList")
  public ArrayList<String> getAlertTemplateList() {
    try {
      ArrayList<String> templateList = new ArrayList();
      File folder = new File(Config.getWorkPath() + "/webapps/templates/alertDigestTemplates");
      String[] tempLists = folder.list();

      for (int i = 0; i < tempLists.length; i++){
        if(tempLists[i].endsWith(".xls") || tempLists[i].endsWith(".xlsx")){
          templateList.add(tempLists[i]);
        }
      }

      Collections.sort(templateList);

      return templateList;
    } catch(Exception ex){
      Log.stackTraceLog(className, "getAlertTemplateList", "", "", "Exception -", ex);
    }
    return null;
  }

  @GET
  @Path("/deleteAlertTemplateList")
  public boolean deleteAlertTemplateList() {
    try {
      boolean result = false;
      String tempName = info.getQueryParameters().getFirst("templateName") + "";
      // keep only the file name so the path stays inside the template folder
      tempName = new File(tempName).getName();
      String path = Config.getWorkPath() + "/webapps/templates/alertDigestTemplates/" + tempName;
      try{
        File file = new File(path);
        if(file.exists()){
          file.delete();
          result = true;
        }
        return result;
      } catch(Exception ex){
        Log.stackTraceLog(className, "getAlertTemplateList", "", "", "Exception ex -", ex);
      }
    } catch(Exception ex){
      Log.stackTraceLog(className, "getAlertTemplateList", "", "", "Exception -", ex);
    }
    return false;
  }

  @POST
  @Path("/uploadAlertFile")
  @Consumes("multipart/form-data")
  public String uploadAlertFile(@Context HttpServletRequest request) {
    try {
            if (debugLevel > 0) {
            Log.debugLog(className, "uploadExcelFile", "", "", "Method called");
            }
      String fileName = info.getQueryParameters().getFirst("fileName");
      String userName = info.getQueryParameters().getFirst("userName");
      String productKey = info.getQueryParameters().getFirst("productKey");
      if(fileName.contains(".xlsx")){
        fileName = fileName.replace(".xlsx", "").trim() + ".xlsx";
        }else if(fileName.contains(".xls")){
        fileName = fileName.replace(".xls", "").trim() + ".xls";
      }
      // keep only the file name so the upload stays inside the template folder
      fileName = new File(fileName).getName();
      String workpath = Config.getWorkPath();
      String uploadFolder = (workpath + "/webapps/templates/alertDigestTemplates/" + fileName);

      DiskFileItemFactory factory = new DiskFileItemFactory();
      ServletFileUpload dirUpload = new ServletFileUpload(factory);
      List<FileItem> items = dirUpload.parseRequest(request);

      for(FileItem item: items){
        String fileName1 = item.getName();
        File file = new File(uploadFolder);
        if (!file.exists()) {
          file.getParentFile().mkdirs();
          file.createNewFile();
        }
        item.write(file);
      }
      return fileName;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "uploadExcelFile", "", "", "Exception - ", ex);
      return "";
    }
  }

  @GET
  @Path("/checkSourcesImageExist")
  public String checkSourcesImageExist() {
    try {
            if (debugLevel > 0) {
            Log.debugLog(className, "getSourcesImageExist", "", "", "Method called");
            }
      String filePath = info.getQueryParameters().getFirst("filePath");
      String testid = info.getQueryParameters().getFirst("testRunNum");
      String reportname = info.getQueryParameters().getFirst("reportName");
      String multiDc = info.getQueryParameters().getFirst("isForMultiDC");
      boolean isForMultiDC = false;
      if (multiDc != null){
        isForMultiDC = Boolean.parseBoolean(multiDc);
      }

      java.io.File file = null;
      String path = null;

      if(isForMultiDC){
        path = Config.getWorkPath() + "/webapps" + filePath;
      } else {
        path = Config.getWorkPath() + "/webapps" + filePath;
      }

      ReportUtils reportUtils = new ReportUtils();
      if(path != null){
        file = new java.io.File(path);
        if(!file.exists()){
          path = path + "_Not Exist";
        }
      }
      return path;
    } catch(Exception ex){
      Log.stackTraceLog(className, "getSourcesImageExist", "", "", "Exception - ", ex);
      return "";
    }
  }

}
