/*
 * Drives a manager's thread dump schedule handling through the entry point a dashboard client
 * uses. Each request is built with its schedules, attached to a new client and passed to
 * getThreadDumpScheduleObject. The tests then read the manager's stored request for test run 1234
 * and the schedule status file in the work path. The manager stores one request per test run, so a
 * START for a second profile of that run is answered on the sent request and leaves the running
 * profile stored.
 */
package com.dorrerio.gui.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Test;

import pac1.Bean.Config;
import pac1.Bean.TakeThreadDump;
import pac1.Bean.ThreadDumpReqDTO;
import pac1.Bean.ThreadDumpSchedule;

/**
 * The thread dump schedule profiles of test run 1234 as the client's schedule window sends them:
 * a profile of two schedules is started, a second profile is refused while it runs, and the running
 * profile's schedules are then stopped.
 */
public class ThreadDumpManagerTest
{
  /**
   * Builds a request for test run 1234 whose profile status starts as NONE and whose every
   * schedule carries scheduleOperation and one server with an empty dump list. The LinkedHashMap
   * keeps the schedules in the order named, e.g. "S1" then "S2".
   */
  private static ThreadDumpReqDTO request(String profile, String operation, String scheduleOperation, String... schedules)
  {
    ThreadDumpReqDTO req = new ThreadDumpReqDTO("1234", "netstorm", "netstorm", profile);
    req.setSchProfileOperation(operation);
    req.setSchProfileStatus("NONE");
    LinkedHashMap<String, ThreadDumpSchedule> info = new LinkedHashMap<String, ThreadDumpSchedule>();
    for(String name : schedules)
    {
      ThreadDumpSchedule schedule = new ThreadDumpSchedule(name);
      schedule.setOperation(scheduleOperation);
      schedule.setStartTime("01:00:00"); // an hour from now: the schedule's threads wait
      LinkedHashMap<String, ArrayList<TakeThreadDump>> servers = new LinkedHashMap<String, ArrayList<TakeThreadDump>>();
      servers.put("Server1", new ArrayList<TakeThreadDump>());
      schedule.setSchServerInstances(servers);
      info.put(name, schedule);
    }
    req.setThreadDumpScheduleInfo(info);
    return req;
  }

  /**
   * Returns the very request it sent, so the caller can read the message the manager set on it; a
   * refusal shows up there, not in the stored map.
   */
  private static ThreadDumpReqDTO send(ThreadDumpManager manager, ThreadDumpReqDTO req)
  {
    DashboardClient client = new DashboardClient("tdClient");
    client.setThreadDumpReqDTO(req);
    manager.getThreadDumpScheduleObject(client);
    return req;
  }

  @Test
  public void runningProfileIsStoppedAfterAnotherProfileWasRefused() throws Exception
  {
    ThreadDumpManager manager = new ThreadDumpManager(new NetstormListener());
    File status = new File(Config.getWorkPath() + "/webapps/thread_dump_schedule/SchTDStatus.txt");

    send(manager, request("ProfileA", "START", "START", "S1", "S2"));
    assertEquals("RUNNING", manager.getThreadDumpSchProfileToMap().get("1234").getSchProfileStatus());

    ThreadDumpReqDTO refused = send(manager, request("ProfileB", "START", "START", "T1"));
    assertEquals("ProfileA is already running", refused.getMessageInfo());
    assertEquals("the running profile stays", "ProfileA", manager.getThreadDumpSchProfileToMap().get("1234").getSchProfile());

    // The stop names the same profile and schedules as the start; afterwards both schedules are
    // STOPPED and the stored profile is OVER.
    send(manager, request("ProfileA", "STOP", "STOP", "S1", "S2"));
    ThreadDumpReqDTO stored = manager.getThreadDumpSchProfileToMap().get("1234");
    assertEquals("Selected schedule stop successfully", stored.getMessageInfo());
    assertEquals("OVER", stored.getSchProfileStatus());
    assertEquals("STOPPED", stored.getThreadDumpScheduleInfo().get("S1").getScheduleStatus());
    assertEquals("STOPPED", stored.getThreadDumpScheduleInfo().get("S2").getScheduleStatus());
    // the status file holds a line for each schedule stopped
    List<String> lines = Files.readAllLines(status.toPath());
    // Each status line reads profile|schedule|status|0|-.
    assertTrue(lines.toString(), lines.contains("ProfileA|S1|STOPPED|0|-"));
    assertTrue(lines.toString(), lines.contains("ProfileA|S2|STOPPED|0|-"));
  }

  @Test
  public void statusFileKeepsEverySchedulesLineOfTheStartedProfile() throws Exception
  {
    ThreadDumpManager manager = new ThreadDumpManager(new NetstormListener());
    File status = new File(Config.getWorkPath() + "/webapps/thread_dump_schedule/SchTDStatus.txt");

    send(manager, request("ProfileC", "START", "START", "S1", "S2"));
    // The lines are read while the profile runs, and the stop follows before the assertions, so
    // the profile is ended whether or not they pass.
    List<String> lines = Files.readAllLines(status.toPath());
    send(manager, request("ProfileC", "STOP", "STOP", "S1", "S2"));
    assertTrue(lines.toString(), lines.contains("ProfileC|S1|RUNNING|0|-"));
    assertTrue(lines.toString(), lines.contains("ProfileC|S2|RUNNING|0|-"));
  }

  @Test
  public void profileWhoseScheduleHasNoServersIsOver() throws Exception
  {
    ThreadDumpManager manager = new ThreadDumpManager(new NetstormListener());
    ThreadDumpReqDTO req = request("ProfileD", "START", "START", "S1");
    // With the server map of its only schedule emptied, the schedule, and with it the profile, is
    // stored as OVER right after the start.
    req.getThreadDumpScheduleInfo().get("S1").getSchServerInstances().clear();

    send(manager, req);
    ThreadDumpReqDTO stored = manager.getThreadDumpSchProfileToMap().get("1234");
    assertEquals("OVER", stored.getThreadDumpScheduleInfo().get("S1").getScheduleStatus());
    assertEquals("OVER", stored.getSchProfileStatus());
  }
}
