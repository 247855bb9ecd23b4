/*
 * Runs AccountSummaryService's usage report and billing-cycle comparison against two test runs
 * written straight into the generator database. testRuns loads the schema and inserts the rows
 * once before the tests, and dropRows deletes them after all tests, so both tests read the same
 * two runs. report builds the request JSON with fixed client, app, duration and period fields,
 * appends the caller's filter fields, and parses the entity of the answer.
 */
package com.dorrerio.gui.server.generator.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dorrerio.gui.server.generator.util.GenUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The account usage report (/Dorrerio accountSummaryService) of a controller without a central
 * repository: read from the test runs in the generator database of this machine.
 */
public class AccountSummaryServiceTest
{
  /**
   * Opens a connection and statement for each call and closes both afterwards, so every helper
   * call uses its own connection.
   */
  private static void sql(String sql) throws Exception
  {
    try (Connection con = GenUtil.createConnectionTODB(); Statement st = con.createStatement())
    {
      st.execute(sql);
    }
  }

  @BeforeClass
  public static void testRuns() throws Exception
  {
    // The schema script is read relative to the working directory and run as one statement string,
    // so the tables exist before rows are inserted.
    sql(new String(Files.readAllBytes(new File("../work/etc/.netcloud/generatordb.sql").toPath()), "UTF-8"));
    // Earlier asClient rows are removed first, so totals come only from these two runs. Run 5001
    // lasts 3600 seconds with 1000 page views and 50 consumed VUH. Run 5002 lasts 600 seconds with
    // 200 page views and 1 consumed VUH.
    sql("DELETE FROM testrun WHERE clientname = 'asClient';"
        + " INSERT INTO testrun (controllerip, testrun, clientname, appname, starttimestamp, endtimestamp, duration, teststatus, maxvuser, avgvuser, totalpageview, totaltx, consumedvuh)"
        + " VALUES ('10.2.0.1', 5001, 'asClient', 'shop', 1700000000, 1700003600, 3600, 'Stopped', 100, 50, 1000, 300, 50),"
        + " ('10.2.0.1', 5002, 'asClient', 'blog', 1700100000, 1700100600, 600, 'Stopped', 10, 5, 200, 40, 1)");
  }

  @AfterClass
  public static void dropRows() throws Exception
  {
    // Removes only this client's rows, leaving the schema and other data in place.
    sql("DELETE FROM testrun WHERE clientname = 'asClient'");
  }

  private static JsonObject report(String filters)
  {
    // getAccountSummaryReport returns a response whose entity the test casts to the report's JSON
    // text.
    String json = (String) new AccountSummaryService().getAccountSummaryReport("{\"client\":\"asClient\",\"appname\":\"ALL\",\"testDuration\":\"ALL\","
        + "\"timePeriod\":\"ALL\",\"currentTimePeriod\":\"\"," + filters + "}").getEntity();
    return JsonParser.parseString(json).getAsJsonObject();
  }

  @Test
  public void localUsageReport()
  {
    // With groupBy None and every other filter at ALL, both runs are listed and totalled: 1000 +
    // 200 = 1200 page views and 50 + 1 = 51 consumed VUH.
    JsonObject all = report("\"groupBy\":\"None\"");
    // The whole answer is the failure message, so a non-SUCCESS status shows what came back.
    assertEquals(all.toString(), "SUCCESS", all.get("status").getAsString());
    assertEquals(2, all.getAsJsonArray("accountSummaryData").size());
    assertEquals(1200, all.getAsJsonObject("OverallSummary").get("totalpageview").getAsLong());
    assertEquals(51, all.getAsJsonObject("OverallSummary").get("consumedvuh").getAsInt());

    // testDuration now appears twice in the JSON. The test expects the later value, >30m, to be
    // the one applied.
    JsonObject longRuns = report("\"groupBy\":\"None\",\"testDuration\":\">30m\"");
    // Of 3600 and 600 seconds only the first exceeds 30 minutes, which leaves run 5001 alone.
    assertEquals(1, longRuns.getAsJsonArray("accountSummaryData").size());
    assertEquals(5001, longRuns.getAsJsonArray("accountSummaryData").get(0).getAsJsonObject().get("testrun").getAsInt());
    // the start on the 24-hour clock of this machine's zone (22:13:20 in UTC, not 10:13:20)
    String start = longRuns.getAsJsonArray("accountSummaryData").get(0).getAsJsonObject().get("startTimeInFormat").getAsString();
    // LocalTime prints hours, minutes and seconds here because the seconds are non-zero, so the
    // report must show the time in that form after a space.
    assertTrue(start, start.endsWith(" " + java.time.LocalTime.ofInstant(java.time.Instant.ofEpochSecond(1700000000), java.time.ZoneId.systemDefault())));

    JsonObject monthly = report("\"groupBy\":\"Monthly\"");
    // Monthly grouping puts the runs into a tree, and only the presence of run 5002 in it is
    // checked.
    assertTrue(monthly.toString(), monthly.getAsJsonObject("treeNodeStructure").toString().contains("5002"));
  }

  @Test
  public void compareBillingCycles()
  {
    // Each cycle's total stands in its own slot, under its own label.
    String json = (String) new AccountSummaryService().getCompareBillingDataFromCentralRepo("{\"client\":\"asClient\",\"licenseType\":\"Vuh\",\"viewBy\":\"cycle\",\"timezone\":\"UTC\","
        + "\"billingCycleDetails\":[\"1700050000-1700200000:Vuh\",\"1699990000-1700050000:Vuh\",\"1600000000-1600100000:Vuh\",\"1500000000-1500100000:Vuh\"]}").getEntity();
    JsonObject compare = JsonParser.parseString(json).getAsJsonObject();
    assertEquals(json, "SUCCESS", compare.get("status").getAsString());
    // Expected totals follow the cycle order in the request. Run 5002 (1 VUH, start 1700100000)
    // falls in the first cycle and run 5001 (50 VUH, start 1700000000) in the second; no run falls
    // in the last two.
    long[] totals = {1, 50, 0, 0};
    for (int i = 0; i < totals.length; i++)
    {
      JsonObject series = compare.getAsJsonArray("compareBillingCycleArray").get(i).getAsJsonObject();
      // Series i must be named by category i, and its value is read at index i of its own data.
      assertEquals(json, compare.getAsJsonArray("categories").get(i).getAsString(), series.get("name").getAsString());
      assertEquals(json, totals[i], series.getAsJsonArray("data").get(i).getAsLong());
    }
  }
}
