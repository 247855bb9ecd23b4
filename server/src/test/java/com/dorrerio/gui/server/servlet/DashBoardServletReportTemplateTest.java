/*
 * Drives the report-template request through DashBoardServlet.process, serializing, processing and
 * deserializing in the same way as the favorites test. Each test gets a temporary work.path, which
 * tearDown restores and deletes. The test first posts a summary and conclusion for run 7, then
 * asks TemplateInfo about the same run. The order of the posts matters, because the listing must
 * return what the first post stored.
 */
package com.dorrerio.gui.server.servlet;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import pac1.Bean.Reporting.SummaryAndConclusionDTO;
import pac1.Bean.Reporting.TemplateInfo;

/**
 * Report templates through the DashBoardServlet of /netstorm: the templates of the work path are
 * listed, with the summary and conclusion saved for the test run.
 */
public class DashBoardServletReportTemplateTest
{
  private File workDir;
  /**
   * The prior work.path, or null; tearDown clears the property in that case because setProperty
   * rejects null.
   */
  private String oldWorkPath;

  @Before
  public void setUp() throws Exception
  {
    workDir = Files.createTempDirectory("tmpltest").toFile();
    oldWorkPath = System.getProperty("work.path");
    System.setProperty("work.path", workDir.getPath());
  }

  @After
  public void tearDown()
  {
    if(oldWorkPath == null)
      System.clearProperty("work.path");
    else
      System.setProperty("work.path", oldWorkPath);
    deleteAll(workDir);
  }

  /**
   * Deletes children before their parent, since File.delete only removes empty directories.
   */
  private static void deleteAll(File file)
  {
    File[] children = file.listFiles();
    for(int i = 0; children != null && i < children.length; i++)
      deleteAll(children[i]);
    file.delete();
  }

  private static Object post(Object request) throws Exception
  {
    ByteArrayOutputStream requestBytes = new ByteArrayOutputStream();
    ObjectOutputStream oos = new ObjectOutputStream(requestBytes);
    oos.writeObject(request);
    oos.close();
    ByteArrayOutputStream answerBytes = new ByteArrayOutputStream();
    // A new servlet for each post, so the summary stored by the first post must be found again by
    // the second one.
    new DashBoardServlet().process(new ByteArrayInputStream(requestBytes.toByteArray()), answerBytes);
    return new ObjectInputStream(new ByteArrayInputStream(answerBytes.toByteArray())).readObject();
  }

  @Test
  public void templatesAreListedWithSavedSummary() throws Exception
  {
    // Only the .rtpl files count. The answer must list "Daily" then "Weekly" with the extension
    // removed and in name order, not in the order they were written, and notes.txt must be left
    // out.
    File templates = new File(workDir, "templates");
    templates.mkdirs();
    Files.write(new File(templates, "Weekly.rtpl").toPath(), "graph lines".getBytes());
    Files.write(new File(templates, "Daily.rtpl").toPath(), "graph lines".getBytes());
    Files.write(new File(templates, "notes.txt").toPath(), "not a template".getBytes());

    SummaryAndConclusionDTO summary = new SummaryAndConclusionDTO();
    summary.setTestRunNumber(7);
    summary.setExecutionSummaryText("Run went fine.");
    summary.setConclusionText("Ship it.");
    // The answer is ignored; only what this post stores for run 7 is used later.
    post(summary);

    TemplateInfo request = new TemplateInfo();
    // The run number matches the summary's, 7, so its texts come back with the template list.
    request.setTestRunNumber(7);
    TemplateInfo answer = (TemplateInfo) post(request);
    assertEquals(Arrays.asList("Daily", "Weekly"), answer.getTemplateList());
    assertEquals("Run went fine.", answer.getExecutionSummaryText());
    assertEquals("Ship it.", answer.getConclusionText());
  }
}
