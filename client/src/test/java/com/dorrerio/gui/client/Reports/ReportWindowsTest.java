/*
 * Runs the client's report windows against a started test server and checks what they show and do.
 * setUp starts the server, points the client at test run 1234 and writes two report templates into
 * the server's work directory. Each test builds a window on the event thread, polls for it with
 * waitForWindow and drives it through components located by find and button. Tests change static
 * client fields (Start.urlCodeBase, rightPane, elapsedTime) and put them back. The template test
 * reads the texts the summary window saved just before, so those two steps must stay in that
 * order.
 */
package com.dorrerio.gui.client.Reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dorrerio.dashboard.client.NetstormTestServer;
import com.dorrerio.gui.client.ElapsedTime;
import com.dorrerio.gui.client.RightPane;
import com.dorrerio.gui.client.Start;

import pac1.Bean.TestRunData;

/**
 * The report windows of the client (under a display) against the /netstorm DashBoardServlet: the
 * executive summary saved from its window comes back in the window that generates a report from a
 * template, which lists the templates of the work path; Report Management lists the test run's
 * reports and deletes the one checked (a failed delete is shown as failed); the report time
 * options end a specified time at 00:00:00 without an elapsed-time label.
 */
public class ReportWindowsTest
{
  /**
   * Shared by every test; its workDir holds the templates and reports that the windows read and
   * delete.
   */
  private static NetstormTestServer netstorm = new NetstormTestServer();

  @BeforeClass
  public static void setUp() throws Exception
  {
    netstorm.start();
    Start.testNum = "1234";
    // Cleared so the template window builds its list from the two files written below.
    Start.templateList = null;
    File templates = new File(netstorm.workDir, "templates");
    templates.mkdirs();
    Files.write(new File(templates, "Weekly.rtpl").toPath(), "graph lines".getBytes());
    // Weekly is written before Daily, yet the test expects Daily first, so the list shown does not
    // follow the order of writing.
    Files.write(new File(templates, "Daily.rtpl").toPath(), "graph lines".getBytes());
  }

  @AfterClass
  public static void tearDown() throws Exception
  {
    netstorm.stop();
  }

  /**
   * Depth-first and in component order, so get(0) is the first match in the tree; the root itself
   * is never included, and no match gives an empty list.
   */
  private static <T extends Component> ArrayList<T> find(Container root, Class<T> type)
  {
    ArrayList<T> found = new ArrayList<T>();
    for(Component c : root.getComponents())
    {
      if(type.isInstance(c))
        found.add(type.cast(c));
      if(c instanceof Container)
        found.addAll(find((Container) c, type));
    }
    return found;
  }

  /**
   * Returns the first button with exactly this text, or null, which makes the caller's doClick
   * throw.
   */
  private static AbstractButton button(Container root, String text)
  {
    for(AbstractButton b : find(root, AbstractButton.class))
      if(text.equals(b.getText()))
        return b;
    return null;
  }

  /**
   * Polls every 50 ms up to 200 times (about 10 s); a null titlePart matches any showing window of
   * the type.
   */
  private static <T extends Window> T waitForWindow(Class<T> type, String titlePart) throws InterruptedException
  {
    for(int i = 0; i < 200; i++)
    {
      for(Window w : Window.getWindows())
        if(type.isInstance(w) && w.isShowing() && (titlePart == null || (w instanceof JDialog ? ((JDialog) w).getTitle() : ((JFrame) w).getTitle()).contains(titlePart)))
          return type.cast(w);
      Thread.sleep(50);
    }
    throw new AssertionError("no window " + titlePart);
  }

  @Test(timeout = 60000)
  public void savedSummaryAndTemplatesAreShownInTheTemplateReportWindow() throws Exception
  {
    SwingUtilities.invokeAndWait(() -> new ExecutionSummary());
    JFrame summaryWindow = waitForWindow(JFrame.class, "Execution Summary");
    ArrayList<JTextArea> areas = find(summaryWindow.getContentPane(), JTextArea.class);
    SwingUtilities.invokeAndWait(() -> {
      areas.get(0).setText("Run went fine.");
      areas.get(1).setText("Ship it.");
      // Runs on the event thread inside invokeAndWait, so by the time it returns the window is
      // already closed, as the next line checks.
      button(summaryWindow.getContentPane(), "OK").doClick();
    });
    assertFalse(summaryWindow.isDisplayable());

    // the template window is modal: it is opened on the event thread and closed from here
    SwingUtilities.invokeLater(() -> new SaveWordReportFromTemplateWindow());
    JDialog templateWindow = waitForWindow(JDialog.class, "Generate Report Using Template");
    JComboBox templates = find(templateWindow.getContentPane(), JComboBox.class).get(0);
    assertEquals(2, templates.getItemCount());
    assertEquals("Daily", templates.getItemAt(0));
    assertEquals("Weekly", templates.getItemAt(1));
    // The two areas hold the texts entered above, in the same order as in the summary window.
    ArrayList<JTextArea> shown = find(templateWindow.getContentPane(), JTextArea.class);
    assertEquals("Run went fine.", shown.get(0).getText());
    assertEquals("Ship it.", shown.get(1).getText());
    SwingUtilities.invokeAndWait(() -> templateWindow.dispose());
  }

  @Test(timeout = 60000)
  public void reportManagementListsTheReportsAndDeletesTheCheckedOne() throws Exception
  {
    File wordReports = new File(netstorm.workDir, "webapps/logs/TR1234/reports/wordReports");
    new File(wordReports, "R1").mkdirs();
    new File(wordReports, "R2").mkdirs();
    // A static flag other windows can set; cleared first because row 0 is expected with the type
    // Word.
    SaveWordReportFromTemplateWindow.isFromHtml = false;

    SwingUtilities.invokeAndWait(() -> new ReportManagement());
    JFrame window = waitForWindow(JFrame.class, "Report Management");
    JTable table = find(window.getContentPane(), JTable.class).get(0);
    assertEquals(2, table.getRowCount());
    assertEquals("R1", table.getValueAt(0, 1));
    assertEquals("Word", table.getValueAt(0, 2));

    // Column 0 is the check box; row 0 is R1.
    SwingUtilities.invokeAndWait(() -> table.setValueAt(Boolean.TRUE, 0, 0));
    // Clicked later, not waited on, because the confirmation box it opens is modal and would block
    // this thread.
    SwingUtilities.invokeLater(() -> button(window.getContentPane(), "Delete").doClick());
    // the deletion is confirmed in a message box
    JDialog message = waitForWindow(JDialog.class, "Report Management");
    SwingUtilities.invokeAndWait(() -> message.dispose());
    assertFalse(new File(wordReports, "R1").exists());
    assertTrue(new File(wordReports, "R2").isDirectory());
    // The deleted report's row is removed from the same table.
    assertEquals(1, table.getRowCount());

    // a delete that the server does not answer (no server at the code base) is shown as failed
    URL codeBase = Start.urlCodeBase;
    // Nothing listens on port 1, so the delete request fails.
    Start.urlCodeBase = new URL("http://127.0.0.1:1/netstorm/realTimeGraph/client/");
    SwingUtilities.invokeAndWait(() -> table.setValueAt(Boolean.TRUE, 0, 0));
    SwingUtilities.invokeLater(() -> button(window.getContentPane(), "Delete").doClick());
    // A null title matches the first showing dialog; Report Management itself is a JFrame and is
    // not matched.
    JDialog failed = waitForWindow(JDialog.class, null);
    // Put back before the checks so that a failing assertion does not leave the dead address
    // behind.
    Start.urlCodeBase = codeBase;
    SwingUtilities.invokeAndWait(() -> failed.dispose());
    assertEquals("Error", failed.getTitle());
    // The failed delete leaves R2 in place.
    assertTrue(new File(wordReports, "R2").isDirectory());
    SwingUtilities.invokeAndWait(() -> window.dispose());
  }

  /** Without an elapsed-time label, Specified Time and its Elapsed selection end at 00:00:00. */
  @Test(timeout = 60000)
  public void specifiedTimeWithoutElapsedTimeEndsAtZero() throws Exception
  {
    RightPane oldRightPane = Start.rightPane;
    ElapsedTime oldElapsedTime = Start.elapsedTime;
    // A bare pane whose only data is a start time; with elapsedTime null there is no elapsed-time
    // label.
    Start.rightPane = new RightPane(null, null, null);
    Start.rightPane.testRunData = new TestRunData();
    Start.rightPane.testRunData.trStartTime = "01/01/24 10:00:00";
    Start.elapsedTime = null;
    try
    {
      OverridePanel panel = new OverridePanel();
      SwingUtilities.invokeAndWait(() -> panel.CTime.setSelectedItem("Specified Time"));
      assertEquals("00:00:00", panel.txtEndTime.getText());
      assertEquals("NA", panel.txtEndDate.getText());
      SwingUtilities.invokeAndWait(() -> panel.CSelection.setSelectedItem("Absolute"));
      // Switching to Absolute and back to Elapsed recomputes the end time, which must again be
      // 00:00:00.
      SwingUtilities.invokeAndWait(() -> panel.CSelection.setSelectedItem("Elapsed"));
      assertEquals("00:00:00", panel.txtEndTime.getText());
      SwingUtilities.invokeAndWait(() -> panel.dispose());
    }
    finally
    {
      // Restores the static fields for tests that run afterwards.
      Start.rightPane = oldRightPane;
      Start.elapsedTime = oldElapsedTime;
    }
  }
}
