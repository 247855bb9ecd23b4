package pac1.Bean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the schedules of a thread dump schedule profile. Each schedule whose operation is START gets a
 * thread group named after it, with one thread per server (named after the server key) that waits
 * for the schedule's start ("NOW", or HH:MM:SS from now), takes a thread dump of each of the
 * server's instances with the product command nsi_take_java_thread_dump, and repeats every
 * repeatInterval ms, repeatCount times (-1: until stopped) when the schedule repeats. The schedule's
 * status (RUNNING, then OVER), thread dump count and last thread dump time are updated as it goes,
 * and written to the status file webapps/thread_dump_schedule/SchTDStatus.txt (the format the
 * ThreadDumpManager writes when a schedule stops); once no schedule of the profile runs, the profile
 * is OVER. A schedule ends early once the test run given by setTestRunData is over.
 */
public class ExecuteScheduleThreadDump
{
  private static String className = "ExecuteScheduleThreadDump";
  private static final String THREAD_DUMP_CMD = "nsi_take_java_thread_dump";

  private ThreadDumpReqDTO threadDumpReqDTO = null;
  // The test run the schedules run for; they end early once it is over.
  private TestRunData testRunData = null;

  public void setTestRunData(TestRunData testRunData)
  {
    this.testRunData = testRunData;
  }

  public ThreadDumpReqDTO getThreadDumpReqDTO()
  {
    return threadDumpReqDTO;
  }

  public void executeSchTD(ThreadDumpReqDTO threadDumpReqDTO)
  {
    this.threadDumpReqDTO = threadDumpReqDTO;
    for(ThreadDumpSchedule schedule : threadDumpReqDTO.getThreadDumpScheduleInfo().values())
    {
      if(!"START".equals(schedule.getOperation()))
        continue;
      schedule.setOperation("NONE");
      if(schedule.getSchServerInstances().isEmpty())
      {
        schedule.setScheduleStatus("OVER");
        writeStatus(schedule);
        continue;
      }
      schedule.setScheduleStatus("RUNNING");
      writeStatus(schedule);
      ThreadGroup group = new ThreadGroup(schedule.getScheduleName());
      int[] runningServers = new int[] {schedule.getSchServerInstances().size()};
      for(Map.Entry<String, ArrayList<TakeThreadDump>> entry : schedule.getSchServerInstances().entrySet())
      {
        Thread thread = new Thread(group, new ScheduleRunner(schedule, entry.getValue(), runningServers), entry.getKey());
        thread.setDaemon(true);
        thread.start();
      }
      Log.debugLogAlways(className, "executeSchTD", "", "", "Started schedule " + schedule.getScheduleName() + " of profile " + threadDumpReqDTO.getSchProfile() + " for servers " + schedule.getSchServerInstances().keySet());
    }
    boolean profileRunning = false;
    for(ThreadDumpSchedule each : threadDumpReqDTO.getThreadDumpScheduleInfo().values())
      profileRunning |= each.getScheduleStatus().equals("RUNNING");
    if(!profileRunning)
      threadDumpReqDTO.setSchProfileStatus("OVER");
  }

  /**
   * Milliseconds to wait before the first thread dump: 0 for "NOW", else HH:MM:SS (or MM:SS, or
   * seconds).
   */
  static long getStartDelay(String startTime)
  {
    if(startTime == null || startTime.trim().length() == 0 || startTime.trim().equalsIgnoreCase("NOW"))
      return 0;
    long millis = 0;
    for(String field : startTime.trim().split(":"))
      millis = millis * 60 + Long.parseLong(field.trim());
    return millis * 1000;
  }

  /** Rewrites the status file with the status, thread dump count and last thread dump time of each schedule of the profile. */
  private synchronized void writeStatus(ThreadDumpSchedule schedule)
  {
    File statusFile = new File(Config.getWorkPath() + "/webapps/thread_dump_schedule/SchTDStatus.txt");
    statusFile.getParentFile().mkdirs();
    try(PrintStream ps = new PrintStream(new FileOutputStream(statusFile)))
    {
      ps.println("#ScheduleProfileName|ScheduleName|Status|ThreadDumpCount|LastThreadDumpTime");
      for(ThreadDumpSchedule each : threadDumpReqDTO.getThreadDumpScheduleInfo().values())
        ps.println(threadDumpReqDTO.getSchProfile() + "|" + each.getScheduleName() + "|" + each.getScheduleStatus() + "|" + each.getThreadDumpCount() + "|" + each.getLastThreadDumpTime());
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "writeStatus", "", "", "Exception in writing " + statusFile + " - ", e);
    }
  }

  private class ScheduleRunner implements Runnable
  {
    private ThreadDumpSchedule schedule;
    private ArrayList<TakeThreadDump> instances;
    private int[] runningServers;

    ScheduleRunner(ThreadDumpSchedule schedule, ArrayList<TakeThreadDump> instances, int[] runningServers)
    {
      this.schedule = schedule;
      this.instances = instances;
      this.runningServers = runningServers;
    }

    public void run()
    {
      try
      {
        Thread.sleep(getStartDelay(schedule.getStartTime()));
        int times = schedule.getIsRepeat() ? schedule.getRepeatCount() : 1;
        for(int i = 0; times == -1 || i < times; i++)
        {
          if(testRunData != null && testRunData.isTestRunIsOver())
            break;
          if(i > 0)
            Thread.sleep(Math.max(1000, schedule.getRepeatInterval()));
          for(TakeThreadDump instance : instances)
            takeThreadDump(instance);
        }
      }
      catch(InterruptedException e)
      {
        Log.debugLogAlways(className, "run", "", "", "Schedule " + schedule.getScheduleName() + " interrupted.");
      }
      finally
      {
        synchronized(schedule)
        {
          runningServers[0]--;
          if(runningServers[0] <= 0 && schedule.getScheduleStatus().equals("RUNNING"))
          {
            schedule.setScheduleStatus("OVER");
            boolean profileRunning = false;
            for(ThreadDumpSchedule each : threadDumpReqDTO.getThreadDumpScheduleInfo().values())
              profileRunning |= each.getScheduleStatus().equals("RUNNING");
            if(!profileRunning)
              threadDumpReqDTO.setSchProfileStatus("OVER");
            writeStatus(schedule);
          }
        }
      }
    }

    private void takeThreadDump(TakeThreadDump instance)
    {
      String args = "-s " + instance.getServerName() + " -i " + instance.getInstance() + " -t " + threadDumpReqDTO.getTestRun() + " -T " + (schedule.getTierName() == null ? instance.getStrTierName() : schedule.getTierName()) + " -p " + instance.getPID();
      Vector<String> output = new CmdExec().getResultByCommand(THREAD_DUMP_CMD, args, CmdExec.CMD_TYPE_PRODUCT, threadDumpReqDTO.getUserName(), "root");
      instance.setVecCmdResult(output);
      boolean failed = output == null || (output.size() > 0 && output.lastElement().startsWith("ERROR"));
      if(failed)
      {
        Log.errorLog(className, "takeThreadDump", "", "", "Thread dump failed for " + instance + ": " + output);
        return;
      }
      synchronized(schedule)
      {
        schedule.setThreadDumpCount(schedule.getThreadDumpCount() + 1);
        schedule.setLastThreadDumpTime(new SimpleDateFormat("MM/dd/yy HH:mm:ss").format(new Date()));
        writeStatus(schedule);
      }
    }
  }
}
