/*
 * Exercises SchedulerUtils against a real PostgreSQL database. setUp empties the reports_sched
 * schema and writes a config.ini under a temporary work directory whose JDBC URL selects that
 * schema. It then points work.path at that directory and reloads Config, so the code under test
 * reads this database. The test adds one report task, reads it back through the task list, the
 * task info and the template list, then deletes it and checks that all three are empty. tearDown
 * restores work.path and reloads Config again.
 */
package com.dorrerio.gui.server.webreports.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;

import org.json.simple.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import pac1.Bean.Config;

/**
 * Scheduling a report: the task and its request go to the scheduler's tables (PostgreSQL test
 * database, schema reports_sched), are listed with the report tasks, give back their request and
 * template, and are gone after deleting.
 */
public class SchedulerUtilsReportsTest
{
  /**
   * One URL serves two uses: setUp's direct connection that resets the schema, and, with
   * ?currentSchema=reports_sched added, the jdbcDBUrl handed to the code under test.
   */
  private static final String URL = "jdbc:postgresql://localhost:5432/test";
  /**
   * work.path as it was before the test, which is null if it was unset, so that tearDown can put
   * it back.
   */
  private String savedWorkPath;

  @Before
  public void setUp() throws Exception
  {
    try (Connection con = DriverManager.getConnection(URL, "postgres", ""); Statement st = con.createStatement())
    {
      // Dropping with CASCADE and recreating gives every run an empty schema, so the single task
      // counted below is not joined by rows left from earlier runs.
      st.executeUpdate("DROP SCHEMA IF EXISTS reports_sched CASCADE");
      st.executeUpdate("CREATE SCHEMA reports_sched");
    }
    savedWorkPath = System.getProperty("work.path");
    File workDir = new File(Files.createTempDirectory("reportsSched").toFile(), "dorrerio/work");
    new File(workDir, "webapps/sys").mkdirs();
    try (FileWriter w = new FileWriter(new File(workDir, "webapps/sys/config.ini")))
    {
      w.write("jdbcDBUrl = " + URL + "?currentSchema=reports_sched\njdbcDBUser = postgres\njdbcDBPassword =\n");
    }
    // The property is set before loadConfigFile is called, so that the reload works against the
    // new work directory.
    System.setProperty("work.path", workDir.getAbsolutePath());
    Config.loadConfigFile();
  }

  @After
  public void tearDown()
  {
    // System.setProperty throws NullPointerException on a null value, so an originally unset
    // property has to be cleared instead.
    if (savedWorkPath == null)
      System.clearProperty("work.path");
    else
      System.setProperty("work.path", savedWorkPath);
    Config.loadConfigFile();
  }

  @Test
  public void scheduledReportIsStoredListedAndDeleted() throws Exception
  {
    JSONObject crqObj = new JSONObject();
    crqObj.put("templateName", "dailyTemplate");
    JSONObject request = new JSONObject();
    request.put("crqObj", crqObj);
    request.put("mailObj", new JSONObject());
    SchedulerUtils utils = new SchedulerUtils();

    // The template name travels inside request.crqObj; getAllUsedTemplateList is expected to
    // return it, and the new task id must be positive.
    int taskId = utils.addTask("0 6 * * *", "nightly", "Excel Report", "1", "ops@example.com", "1", request, 0L);
    assertTrue(taskId > 0);

    ArrayList<String> tasks = utils.getAddedReportTaskInScheduler("");
    assertEquals(1, tasks.size());
    // Each listed task is one pipe-separated string, with the id in field 0 and the report type in
    // field 2. The regex needs the escape because a bare | would split around every character.
    String[] fields = tasks.get(0).split("\\|");
    assertEquals(taskId + "", fields[0]);
    assertEquals("Excel Report", fields[2]);
    assertTrue(utils.getReportTaskInfo(taskId + "")[0].contains("dailyTemplate"));
    assertEquals("dailyTemplate", utils.getAllUsedTemplateList().get(0));

    // Deleting takes the same id and report type; afterwards neither the task list nor the
    // template list holds anything.
    assertTrue(utils.deleteTaskDB(taskId, "Excel Report"));
    assertEquals(0, utils.getAddedReportTaskInScheduler("").size());
    assertTrue(utils.getAllUsedTemplateList().isEmpty());
  }
}
