/*
 * Creates an HTML and a Word report, both named daily, for run 1001 under a fresh temporary work
 * path, deletes the HTML one through DeleteReportAPI, and checks the folders and the
 * availableInfo.json index that remain. The work.path property is swapped in before the test and
 * restored after it, so ReportUtils and DeleteReportAPI write and read only inside the temporary
 * directory.
 */
package com.dorrerio.gui.server.webreports.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import pac1.Bean.Reports.ReportUtils;

/**
 * Deleting a report by test run, type and name: its folder goes and its entry leaves the test run's
 * report index (availableInfo.json); the other reports stay.
 */
public class DeleteReportAPIReportsTest
{
  private String savedWorkPath;
  private File workDir;

  @Before
  public void setUp() throws Exception
  {
    // Kept so tearDown can put back the caller's value, or clear the property when none was set.
    savedWorkPath = System.getProperty("work.path");
    workDir = Files.createTempDirectory("reportsDelete").toFile();
    System.setProperty("work.path", workDir.getAbsolutePath());
  }

  @After
  public void tearDown()
  {
    if (savedWorkPath == null)
      System.clearProperty("work.path");
    else
      System.setProperty("work.path", savedWorkPath);
  }

  @Test
  public void deletesTheNamedReportOnly() throws Exception
  {
    int testRun = 1001;
    // Two calls per report give it both the index entry and the folder with info.log that the
    // assertions below look for.
    ReportUtils.createReportAvailInfo(ReportUtils.HTML_REPORT, testRun, ReportUtils.ALL_GRAPH_REPORT, "", "daily", "admin", false, "Auto");
    ReportUtils.createReportInfo(ReportUtils.HTML_REPORT, testRun, ReportUtils.ALL_GRAPH_REPORT, "", "daily", "admin", "");
    ReportUtils.createReportAvailInfo(ReportUtils.WORD_REPORT, testRun, ReportUtils.ALL_GRAPH_REPORT, "", "daily", "admin", false, "Auto");
    ReportUtils.createReportInfo(ReportUtils.WORD_REPORT, testRun, ReportUtils.ALL_GRAPH_REPORT, "", "daily", "admin", "");
    File reports = new File(workDir, "webapps/logs/TR" + testRun + "/reports");
    assertTrue(new File(reports, "htmlReports/daily/info.log").isFile());

    // The constructor itself performs the deletion; the type is passed as Html, not as the
    // htmlReports folder name.
    new DeleteReportAPI(testRun + "", "Html", "daily");

    assertFalse(new File(reports, "htmlReports/daily").exists());
    assertTrue(new File(reports, "wordReports/daily/info.log").isFile());
    // The index is a JSON array with one object per report.
    FileReader reader = new FileReader(new File(reports, "availableInfo.json"));
    JSONArray index = (JSONArray) new JSONParser().parse(reader);
    reader.close();
    // One entry left of the two, keyed by report name plus type, so the Word report's key is
    // dailyWord.
    assertEquals(1, index.size());
    JSONObject entry = (JSONObject) ((JSONObject) index.get(0)).get("dailyWord");
    assertEquals("Word", entry.get("_RTP_TYPE"));
  }
}
