/*
 * Scans the schedule collection for due tasks, posts each one to its service and writes the
 * updated task back. run() loops through one scan and then a wait of up to a minute, which
 * onScheduleChange cuts short through a shared flag guarded by this object's monitor.
 * processDueTasks takes the current time as a parameter, and each task it runs is marked with that
 * time.
 */
package com.dorrerio.schedule.processor.handler;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.crudImpl.MongoCrudRepository;
import com.dorrerio.schedule.service.CavGenericInformationService;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.CavLogger;

/**
 * Runs the scheduled tasks kept in the configuration database, collection "cav_schedule". A task:
 * {"taskId", "taskType", "taskReq": {...}, "nextRunTime": ms, "interval": ms (0 runs once),
 * "status"}. Due tasks (nextRunTime reached, status not DISABLED or DONE) are sent to their
 * service at the base URL; then nextRunTime moves on by the interval, or the task is DONE.
 * The handler looks again every minute, or at once when its change stream reports a change.
 */
public class CavScheduleProcessorHandler implements Runnable
{
  private static String className = "CavScheduleProcessorHandler";
  public static final String SCHEDULE_COLLECTION = "cav_schedule";
  private static final long CHECK_INTERVAL = 60 * 1000L;

  private CavGenericInformationService informationService;
  private CrudRepository crudRepository = new MongoCrudRepository();
  /**
   * Set by onScheduleChange and cleared in run under the same lock; a change that arrives during a
   * scan leaves it true, so the next wait is skipped and a rescan follows at once.
   */
  private boolean changed = false;

  public CavScheduleProcessorHandler(CavGenericInformationService informationService)
  {
    this.informationService = informationService;
  }

  /**
   * Called by the change stream when the tasks changed.
   */
  public synchronized void onScheduleChange()
  {
    changed = true;
    notifyAll();
  }

  @Override
  public void run()
  {
    CavLogger.log(20000, className, "run", "Schedule processor started.");
    while(!Thread.currentThread().isInterrupted())
    {
      try
      {
        processDueTasks(System.currentTimeMillis());
        synchronized(this)
        {
          if(!changed)
            wait(CHECK_INTERVAL);
          changed = false;
        }
      }
      catch(InterruptedException e)
      {
        // Interrupting a waiting thread throws here and clears its interrupt status, so the loop
        // must be left here rather than by the while test.
        break;
      }
      catch(Exception e)
      {
        // After any other error the wait is skipped and the next scan starts straight away.
        CavLogger.log(40000, className, "run", e.getMessage(), e);
      }
    }
  }

  public void processDueTasks(long now)
  {
    JSONArray tasks = crudRepository.find(SCHEDULE_COLLECTION, null);
    for(Object obj : tasks)
    {
      JSONObject task = (JSONObject) obj;
      // An entry with a msg and a Boolean false status is taken as a failed read: it is logged and
      // the whole scan stops, so no later task runs this round.
      if(task.get("msg") != null && Boolean.FALSE.equals(task.get("status")))
      {
        CavLogger.log(40000, className, "processDueTasks", task.get("msg").toString());
        return;
      }
      String status = task.get("status") == null ? "" : task.get("status").toString();
      // A task with no nextRunTime is never run; a missing status counts as active.
      if(status.equals("DISABLED") || status.equals("DONE") || task.get("nextRunTime") == null)
        continue;
      long nextRunTime;
      long interval;
      try
      {
        nextRunTime = Long.parseLong(task.get("nextRunTime").toString());
        interval = task.get("interval") == null ? 0 : Long.parseLong(task.get("interval").toString());
      }
      catch(NumberFormatException e)
      {
        CavLogger.log(40000, className, "processDueTasks", "Invalid nextRunTime or interval of task " + task.get("taskId"), e);
        continue;
      }
      if(nextRunTime > now)
        continue;

      String result = executeTask(task);
      if(interval > 0)
      {
        // Steps past now by whole intervals, so missed runs are not replayed: nextRunTime 1000,
        // interval 600 and now 2500 give 1600, 2200, then 2800.
        while(nextRunTime <= now)
          nextRunTime += interval;
        task.put("nextRunTime", nextRunTime);
      }
      else
        task.put("status", "DONE");
      // The task is updated even when its run failed; lastResult holds the HTTP code or the error
      // text from executeTask.
      task.put("lastRunTime", now);
      task.put("lastResult", result);

      JSONObject filter = new JSONObject();
      filter.put("taskId", task.get("taskId"));
      crudRepository.insert(SCHEDULE_COLLECTION, task.toJSONString(), filter);
    }
  }

  private String executeTask(JSONObject task)
  {
    String taskType = String.valueOf(task.get("taskType"));
    String path = null;
    // Only TestSuiteTask has a service path; any other type gets an error result and is still
    // rescheduled or marked DONE.
    if(taskType.equals("TestSuiteTask"))
      path = "/DashboardServer/tsSuite/testSuiteTestCase/runTestSuiteFromSch";

    if(path == null)
    {
      CavLogger.log(40000, className, "executeTask", "Unknown task type " + taskType + " of task " + task.get("taskId"));
      return "Unknown task type " + taskType;
    }

    String baseUrl = informationService.getBaseUrl();
    if(baseUrl == null)
    {
      CavLogger.log(40000, className, "executeTask", "Base URL is not known. Cannot run task " + task.get("taskId"));
      return "Base URL is not known";
    }

    try
    {
      HttpURLConnection con = (HttpURLConnection) new URL(baseUrl + path).openConnection();
      con.setRequestMethod("POST");
      con.setDoOutput(true);
      con.setRequestProperty("Content-Type", "application/json");
      Object taskReq = task.get("taskReq");
      OutputStream os = con.getOutputStream();
      // The body is the task's taskReq object, or an empty JSON object when the task has none.
      os.write((taskReq == null ? "{}" : ((JSONObject) taskReq).toJSONString()).getBytes("UTF-8"));
      os.close();
      int code = con.getResponseCode();
      // The response body is closed without being read, and codes of 400 and above still return
      // their code as the result.
      InputStream is = code < 400 ? con.getInputStream() : con.getErrorStream();
      if(is != null)
        is.close();
      CavLogger.log(20000, className, "executeTask", "Task " + task.get("taskId") + " of type " + taskType + " sent, response code = " + code);
      return "HTTP " + code;
    }
    catch(Exception e)
    {
      CavLogger.log(40000, className, "executeTask", e.getMessage(), e);
      return "Error: " + e.getMessage();
    }
  }
}
