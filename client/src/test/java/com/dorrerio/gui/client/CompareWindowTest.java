/*
 * Checks that the Compare window offers the right baseline test runs. Before each test, a local
 * server is started and run TR1234 is copied twice into its logs directory, as TR1234 and TR1235,
 * and the copy's summary is renamed. The test then builds a RightPane and BaselineTracking for run
 * 1234 and inspects the window's combo boxes. Start's static fields are shared, so the test sets
 * them itself and stop restores them.
 */
package com.dorrerio.gui.client;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import javax.swing.JComboBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.dorrerio.dashboard.client.NetstormTestServer;

import pac1.Bean.TestRunData;

/**
 * Start's Compare menu: the baseline selection window for the shipped test run 1234, with a copy
 * of it as test run 1235 beside it in the work path of the /netstorm context's controller servlet.
 */
public class CompareWindowTest
{
  private NetstormTestServer server = new NetstormTestServer();
  /**
   * These field initialisers run before any test assigns Start's statics, so they capture the
   * previous values that stop restores for later tests.
   */
  private RightPane oldRightPane = Start.rightPane;
  private ElapsedTime oldElapsedTime = Start.elapsedTime;
  private String[] oldScenario = {Start.projName, Start.subProjName, Start.scenarioNameWithoutTrnc};
  private BaselineSelectionWindow window;

  @Before
  public void start() throws Exception
  {
    server.start();
    File logs = new File(server.workDir, "webapps/logs");
    logs.mkdirs();
    copy(new File("../work/webapps/logs/TR1234").toPath(), new File(logs, "TR1234").toPath());
    copy(new File("../work/webapps/logs/TR1234").toPath(), new File(logs, "TR1235").toPath());
    // The rewrite gives the copy run number 1235 and the test name "Second Test" but keeps
    // scenario default/default/sample, so it shows up as a run of the same scenario.
    Path summary = new File(logs, "TR1235/summary.top").toPath();
    Files.write(summary, new String(Files.readAllBytes(summary), StandardCharsets.UTF_8).replace("1234|default/default/sample|Sample Test", "1235|default/default/sample|Second Test").getBytes(StandardCharsets.UTF_8));
  }

  @After
  public void stop() throws Exception
  {
    // The window is null if the test failed before constructing it.
    if(window != null)
      window.dispose();
    Start.rightPane = oldRightPane;
    Start.elapsedTime = oldElapsedTime;
    Start.projName = oldScenario[0];
    Start.subProjName = oldScenario[1];
    Start.scenarioNameWithoutTrnc = oldScenario[2];
    server.stop();
  }

  /**
   * The test runs offered as baseline are the other runs of the current run's scenario on the
   * server, the next newer one chosen; the current run is not offered.
   */
  @Test
  public void otherTestRunsAreOfferedAsBaseline()
  {
    TestRunData testRunData = new TestRunData(1234, null);
    RightPane rightPane = new RightPane(null, null, null);
    rightPane.testRunData = testRunData;
    rightPane.setGraphNames(testRunData.graphNames);
    Start.rightPane = rightPane;
    // as Start sets them from the test run's scenario, default/default/sample
    Start.projName = "default";
    Start.subProjName = "default";
    Start.scenarioNameWithoutTrnc = "sample";
    Start.elapsedTime = new ElapsedTime();
    rightPane.baselineTracking = new BaselineTracking(rightPane);

    window = new BaselineSelectionWindow("Compare", rightPane.baselineTracking);

    assertEquals("sample", findCombo(window.getContentPane(), "sample").getSelectedItem());
    JComboBox testRuns = findCombo(window.getContentPane(), "-- Select Test Run --");
    // Two items means the placeholder plus 1235 only, because the current run 1234 is excluded.
    assertEquals(2, testRuns.getItemCount());
    assertEquals("1235 - Second Test", testRuns.getSelectedItem());
  }

  private static void copy(Path from, Path to) throws Exception
  {
    try(Stream<Path> paths = Files.walk(from))
    {
      // The cast lets for-each consume the stream, and try-with-resources closes the stream of
      // directory entries.
      for(Path path : (Iterable<Path>) paths::iterator)
        Files.copy(path, to.resolve(from.relativize(path).toString()));
    }
  }

  private static JComboBox findCombo(Container container, String firstItem)
  {
    for(Component component : container.getComponents())
    {
      // This is a depth-first search that returns the first non-empty combo whose item 0 equals
      // firstItem. A null result would make the caller's assertions throw NullPointerException.
      if(component instanceof JComboBox && ((JComboBox) component).getItemCount() > 0 && firstItem.equals(((JComboBox) component).getItemAt(0)))
        return (JComboBox) component;
      if(component instanceof Container)
      {
        JComboBox found = findCombo((Container) component, firstItem);
        if(found != null)
          return found;
      }
    }
    return null;
  }
}
