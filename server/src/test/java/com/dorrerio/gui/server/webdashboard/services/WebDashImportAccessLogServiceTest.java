/*
 * Copies the whole work path into a temporary folder before each test and points work.path at it;
 * when work.path is unset, ../work is copied. Importing can then change test run 1234 without
 * touching the shipped copy. restore resets the property and deletes the copy. The test writes a
 * small access log, parses it and merges it as the standard access log group for one vector. It
 * then reads back the test run's latest partition packets to find the merged values, and a second
 * import of the same group must fail.
 */
package com.dorrerio.gui.server.webdashboard.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Stream;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.dorrerio.gui.server.webdashboard.dto.params.ImportAccessBeanParam;

import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.SessionReportData;
import pac1.Bean.data;

/**
 * /web/ImportAccessLogService parseAccessLog and importAccessLog: an access log parsed for the
 * shipped test run 1234 and merged into a copy of it as the standard access log group.
 */
public class WebDashImportAccessLogServiceTest
{
  private String oldWorkPath;
  private Path work;

  @Before
  public void copyWork() throws Exception
  {
    oldWorkPath = System.getProperty("work.path");
    Path source = new File(oldWorkPath == null ? "../work" : oldWorkPath).toPath();
    work = Files.createTempDirectory("wdImport");
    try (Stream<Path> files = Files.walk(source))
    {
      for (Path p : (Iterable<Path>) files::iterator)
        if (!Files.isDirectory(p))
        {
          Path target = work.resolve(source.relativize(p).toString());
          Files.createDirectories(target.getParent());
          Files.copy(p, target);
        }
    }
    System.setProperty("work.path", work.toString());
  }

  @After
  public void restore() throws Exception
  {
    if (oldWorkPath == null)
      System.clearProperty("work.path");
    else
      System.setProperty("work.path", oldWorkPath);
    try (Stream<Path> files = Files.walk(work))
    {
      // Comparing b with a sorts paths in reverse, so files come before the folders that hold
      // them.
      files.sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
    }
  }

  /**
   * The date, URL, status, size and response time are given as field positions, in that order, to
   * match the lines written below.
   */
  private ImportAccessBeanParam params(File log)
  {
    ImportAccessBeanParam p = new ImportAccessBeanParam();
    p.setTestRun(1234);
    p.setSelectedFileList(Arrays.asList(log.getAbsolutePath()));
    p.setSepratorField("space");
    p.setDateTimeField(4);
    p.setUrlField(5);
    p.setStatusField(6);
    p.setDataSizeField(7);
    p.setResponseTimeField(8);
    p.setDateTimeFormat("dd/MMM/yyyy:HH:mm:ss");
    p.setDateTimeFormatForTestRun("MM/dd/yy HH:mm:ss");
    // Of the four well-formed lines, only three fall inside this window; the one at 09:59:00 is
    // left out, which is why Request Count is 3.
    p.setStartTestRunTime("01/01/24 10:00:00");
    p.setEndTestRunTime("01/01/24 10:05:00");
    p.setTimeFormat("Seconds");
    p.setInterval(10000);
    p.setIsForAllUrl(true);
    // The merged graphs are stored under this vector, and the keys built below use the same name.
    p.setVectorName("AppTier>Server1>inst1");
    p.setStanderd(true);
    return p;
  }

  @Test
  public void accessLogIsParsedAndMergedIntoTestRun() throws Exception
  {
    File log = work.resolve("access.log").toFile();
    // One line before the window, one that cannot be parsed, and three inside the window.
    Files.write(log.toPath(), Arrays.asList(
        "10.0.0.1 - - [01/Jan/2024:09:59:00] \"GET /old HTTP/1.1\" 200 10 0.1",
        "10.0.0.1 - - [01/Jan/2024:10:00:05] \"GET /home HTTP/1.1\" 200 1000 0.5",
        "10.0.0.2 - - [01/Jan/2024:10:00:07] \"GET /cart HTTP/1.1\" 500 3000 1.5",
        "garbage line",
        "10.0.0.1 - - [01/Jan/2024:10:00:15] \"GET /home HTTP/1.1\" 200 500 0.2"));
    ImportAccessLogService service = new ImportAccessLogService();

    JSONObject parsed = (JSONObject) new JSONParser().parse(service.parseAccessLofFiles(params(log)));
    JSONObject file = (JSONObject) parsed.get(log.getAbsolutePath());
    // The parse reply is keyed by file path, and its counts are strings.
    assertEquals("3", file.get("Request Count"));
    assertEquals("1", file.get("Bad Line Count"));

    JSONObject merged = (JSONObject) new JSONParser().parse(service.importAccessLofFiles(params(log)));
    assertEquals("true", merged.get("Merge Status"));

    // Packets are read from the newest partition, where the merge is expected to have written.
    String partition = GraphNameUtils.getLatestPartitionName(1234);
    GraphNames graphNames = new GraphNames(1234, null, null, partition, "0", false);
    GraphUniqueKeyDTO requests = new GraphUniqueKeyDTO(10031, 1, "AppTier>Server1>inst1", graphNames);
    GraphUniqueKeyDTO errors = new GraphUniqueKeyDTO(10031, 3, "AppTier>Server1>inst1", graphNames);
    boolean found = false;
    // One GraphStats object serves both keys, so its value is read right after each getGraphStats
    // call.
    GraphStats stats = new GraphStats();
    for (data packet : SessionReportData.readPartitionPackets(1234, partition, -1))
    {
      packet.getGraphStats(requests, stats);
      // Two requests fall in the first 10-second interval (10:00:05 and 10:00:07), giving 2 / 10 =
      // 0.2 per second. The one with status 500 gives the 0.1 expected from the errors key.
      if (stats.getGraphValue() == 0.2)
      {
        packet.getGraphStats(errors, stats);
        assertEquals(0.1, stats.getGraphValue(), 1e-9);
        found = true;
      }
    }
    assertTrue("first interval's requests/s not in the test run's packets", found);
    // a second import of the same group is refused
    assertTrue(service.importAccessLofFiles(params(log)).contains("ERROR:"));
  }
}
