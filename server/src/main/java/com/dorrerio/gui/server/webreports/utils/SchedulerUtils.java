/*
 * Wraps the scheduler's database helper for report tasks: it lists, adds, updates, enables or
 * disables and deletes scheduled tasks, reads a task's stored report settings and collects the
 * templates in use. Each method that changes a task writes through the helper and then runs an
 * init-script update command whose name comes from the configured work path. Errors never reach
 * the caller; they are logged and turned into null, false or -1.
 */
package com.dorrerio.gui.server.webreports.utils;

import com.dorrerio.scheduler.util.DBSchedulerStat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.json.simple.JSONObject;

import pac1.Bean.Config;
import pac1.Bean.Log;

public class SchedulerUtils {


    private DBSchedulerStat dbSchedulerStat = null;

    public SchedulerUtils() {
        dbSchedulerStat = new DBSchedulerStat();
    }

    /**
     * This method is used to get Task in Scheduler
     *
     * @param controlFileName - appended to the list of report task types
     * @return the added report tasks, or null on error
     */
    public ArrayList<String> getAddedReportTaskInScheduler(String controlFileName) {
        // The caller's text is appended right after the last quoted report type with nothing
        // inserted between them, so to extend the list it must bring its own leading comma and
        // quotes.
        String whereClause = "'Excel Report','Word Report','Html Report','Alert DigestEXCEL Report','Alert DigestWORD Report','Alert DigestPDF Report'" + controlFileName;
        ArrayList<String> addedTask = new ArrayList<String>();
        try {
            addedTask = dbSchedulerStat.getTasks(whereClause);
        } catch (Exception e) {
            Log.stackTraceLog("SchedulerUtils", "getAddedReportTaskInScheduler", "", "", "Exception -  ", e);
            // A failure returns null rather than the empty list, so callers can tell an error from
            // no matching tasks.
            return null;
        }
        return addedTask;
    }

    public boolean deleteTaskDB(int taskId, String taskName) {
        try {
            // The task row is removed before its report rows; true means both deletes and the
            // update command finished without an exception.
            dbSchedulerStat.deleteTask(taskId, taskName);
            dbSchedulerStat.deleteTaskReport(taskId);
            // Takes the text after the first occurrence of the marker, e.g. work for a path ending
            // in the marker plus work. Because this runs after the deletes, an exception here
            // returns false with the rows already removed.
            String schedulerInstance = Config.getWorkPath().split("dorrerio/")[1];
            if (schedulerInstance != null) {
                // The match ignores case, so Work also selects the default script; any other name
                // selects scheduler_ plus that name, e.g. scheduler_ns2.
                if (schedulerInstance.toLowerCase().equals("work")) {
                    dbSchedulerStat.executeShellCmd("/etc/init.d/scheduler update");
                } else {
                    dbSchedulerStat.executeShellCmd("/etc/init.d/scheduler_" + schedulerInstance + " update");
                }
            }
            return true;
        } catch (Exception e) {
            Log.stackTraceLog("SchedulerUtils", "deleteTaskDB", "", "", "Exception -", e);
        }
        return false;

    }

    public boolean disableEnableTaskDB(String sctr, int taskId, String TaskName, String valueOfH) {
        try {
            // Unlike deleteTaskDB, the work path is resolved before the database call, so a
            // failure here aborts before the task is toggled.
            String schedulerInstance = Config.getWorkPath().split("dorrerio/")[1];
            int data = 0;
            boolean temp = dbSchedulerStat.disableEnableTask(taskId, TaskName);
            if (schedulerInstance != null) {
                if (schedulerInstance.toLowerCase().equals("work")) {
                    dbSchedulerStat.executeShellCmd("/etc/init.d/scheduler update");
                } else {
                    dbSchedulerStat.executeShellCmd("/etc/init.d/scheduler_" + schedulerInstance + " update");
                }
            }
            return temp;
        } catch (Exception e) {
            Log.stackTraceLog("SchedulerUtils", "disableEnableTaskDB", "", "", "Exception -", e);
        }
        return false;
    }

    /**
     * This method is used to get info of task report
     */
    public String[] getReportTaskInfo(String reportId) {
        // Slot 0 gets the crqObj part and slot 1 the mailObj part as JSON text; the array is
        // always returned, and on an exception any unfilled slot stays null.
        String[] objectToSend = new String[2];
        try {
            JSONObject obj = dbSchedulerStat.getNVReport(reportId);
            objectToSend[0] = ((JSONObject) obj.get("crqObj")).toJSONString();
            objectToSend[1] = ((JSONObject) obj.get("mailObj")).toJSONString();
        } catch (Exception e) {
            Log.stackTraceLog("SchedulerUtils", "getReportTaskInfo", "", "", "Exception -", e);
        }
        return objectToSend;
    }

    public int addTask(String sctr, String taskname, String reportType, String mailChk, String mailId, String dayToRun, JSONObject nvreportAndCrqObj, long dateToRun) {
        int taskId = -1;
        try {
            String schedulerInstance = Config.getWorkPath().split("dorrerio/")[1];
            // The task row is inserted first so its id can be stored under taskid in the caller's
            // JSON object, changed in place, before the linked report row is inserted.
            taskId = dbSchedulerStat.addTaskForReports(sctr, taskname, reportType, mailChk, mailId, dayToRun, dateToRun, null);
            nvreportAndCrqObj.put("taskid", taskId);
            dbSchedulerStat.insertNVReport(nvreportAndCrqObj);
            if (schedulerInstance != null) {
                if (schedulerInstance.toLowerCase().equals("work")) {
                    dbSchedulerStat.executeShellCmd("/etc/init.d/scheduler update");
                } else {
                    dbSchedulerStat.executeShellCmd("/etc/init.d/scheduler_" + schedulerInstance + " update");
                }
            }
        } catch (Exception e) {
            Log.stackTraceLog("SchedulerUtils", "addTask", "", "", "Exception -", e);
            // Any failure yields -1, even if the task row was inserted before the exception.
            taskId = -1;
        }
        return taskId;
    }

    public boolean updateTask(int taskId, String sctr, String taskname, String reportType, String mailChk, String mailId, String dayToRun, JSONObject obj, long dateToRun) {
        try {
            int i = 1;
            String schedulerInstance = Config.getWorkPath().split("dorrerio/")[1];
            dbSchedulerStat.updateTask(taskId, sctr, taskname, reportType, mailChk, mailId, dayToRun, dateToRun);
            // The caller's object is changed in place to carry taskid; the result returned is the
            // report update's, not the task update's.
            obj.put("taskid", taskId);
            boolean temp = dbSchedulerStat.updateNVReport(obj);
            if (schedulerInstance != null) {
                if (schedulerInstance.toLowerCase().equals("work")) {
                    dbSchedulerStat.executeShellCmd("/etc/init.d/scheduler update");
                } else {
                    dbSchedulerStat.executeShellCmd("/etc/init.d/scheduler_" + schedulerInstance + " update");
                }
            }
            return temp;
        } catch (Exception e) {
            Log.stackTraceLog("SchedulerUtils", "addTask", "", "", "Exception -", e);
        }
        return false;
    }

    public List<String> getAllUsedTemplateList() {
        try {
            String usedTemplate = dbSchedulerStat.getUsedTemplates();
            if (usedTemplate == null) {
                return Collections.emptyList();
            }
            // A null from the helper gives an empty list, an exception gives null; otherwise
            // splits on a literal pipe and drops repeats in first-seen order, e.g. a|b|a gives [a,
            // b].
            return Arrays.asList(usedTemplate.split("\\|")).stream()
                    .filter(Objects::nonNull).distinct()
                    .collect(Collectors.toList());
        } catch (Exception e) {
            Log.stackTraceLog("SchedulerUtils", "getUsedTemplates", "", "", "Exception -", e);
        }
        return null;
    }
}
