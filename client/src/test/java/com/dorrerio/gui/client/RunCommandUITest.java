package com.dorrerio.gui.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.swing.JComboBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.dorrerio.dashboard.client.NetstormTestServer;
import com.dorrerio.topology.bean.TopologyDTO;

import pac1.Bean.Config;
import pac1.Bean.runcommand.RunCommandDTO;
import pac1.Bean.runcommand.RunCommandDetailInfoDTO;
import pacServletClient.ServletReport;

/**
 * The run command window (Start's Run Command menu) against the /netstorm context's controller
 * servlet, with the shipped command list (sys/run_command.dat) and topology in its work path.
 */
public class RunCommandUITest
{
  private NetstormTestServer server = new NetstormTestServer();
  private RunCommandUI window;
  private TopologyDTO oldTopology = Start.topologyDTO;

  @Before
  public void start() throws Exception
  {
    server.start();
    // no topology loaded: the window lists the controller's servers
    Start.topologyDTO = null;
    // the repeat limits that Start takes from its launch arguments (their defaults)
    Config.addConfigParam("RCMDMaxRepeatCount", "20");
    Config.addConfigParam("RCMDMaxRepeatInterval", "300");
    File sys = new File(server.workDir, "sys");
    sys.mkdirs();
    Files.copy(new File("../work/sys/run_command.dat").toPath(), new File(sys, "run_command.dat").toPath());
    File topology = new File(server.workDir, "topology/default");
    topology.mkdirs();
    Files.copy(new File("../work/topology/default/Server.conf").toPath(), new File(topology, "Server.conf").toPath());
    new File(server.workDir, "bin").mkdirs();
    Files.createSymbolicLink(new File(server.workDir, "bin/nsu_server_admin").toPath(), new File("../stubs/bin/nsu_server_admin").getAbsoluteFile().toPath());
  }

  @After
  public void stop() throws Exception
  {
    if(window != null)
      window.mainFrame.dispose();
    server.stop();
    Start.topologyDTO = oldTopology;
  }

  /** The group list is the command groups of the server's command files, sorted, after the prompt. */
  @Test
  public void groupsOfTheCommandListAreOffered()
  {
    window = new RunCommandUI(Start.urlCodeBase, "ctrl", "Admin", "tester", null, "1234", "Run Command");
    JComboBox groups = findCombo(window.mainFrame.getContentPane(), "--Select Group--");
    assertEquals(3, groups.getItemCount());
    assertEquals("Process", groups.getItemAt(1));
    assertEquals("System", groups.getItemAt(2));
  }

  /** With Server1 (machine type LinuxEx) checked, a group lists the shipped commands whose server type matches it. */
  @Test
  public void commandsOfTheCheckedServersTypeAreListed()
  {
    window = new RunCommandUI(Start.urlCodeBase, "ctrl", "Admin", "tester", null, "1234", "Run Command");
    JComboBox servers = findCombo(window.mainFrame.getContentPane(), "Select All");
    assertEquals("Server1", ((CheckComboServers) servers.getItemAt(1)).getId());
    servers.setSelectedIndex(1);
    findCombo(window.mainFrame.getContentPane(), "--Select Group--").setSelectedItem("System");
    JComboBox commands = findCombo(window.mainFrame.getContentPane(), "--Select Command--");
    assertEquals(4, commands.getItemCount());
    assertEquals("Disk Usage", commands.getItemAt(1));
    assertEquals("Uptime", commands.getItemAt(3));
  }

  /** Run (a button showing only its icon, from /netstorm/images: a visible one) runs the command on the checked server and shows its output in a tab. */
  @Test
  public void runButtonShowsTheCommandsOutput() throws Exception
  {
    window = new RunCommandUI(Start.urlCodeBase, "ctrl", "Admin", "tester", null, "1234", "Run Command");
    findCombo(window.mainFrame.getContentPane(), "Select All").setSelectedIndex(1);
    findCombo(window.mainFrame.getContentPane(), "--Select Group--").setSelectedItem("System");
    findCombo(window.mainFrame.getContentPane(), "--Select Command--").setSelectedItem("Uptime");
    javax.swing.JButton run = (javax.swing.JButton) field(window, "btnRunCommand");
    assertTrue(run.getPreferredSize().width > 0);
    // its face, the icon the window loads from the server's /netstorm/images/next.png, is there and opaque
    javax.swing.ImageIcon face = (javax.swing.ImageIcon) run.getIcon();
    assertEquals(java.awt.MediaTracker.COMPLETE, face.getImageLoadStatus());
    java.awt.image.BufferedImage drawn = new java.awt.image.BufferedImage(face.getIconWidth(), face.getIconHeight(), java.awt.image.BufferedImage.TYPE_INT_ARGB);
    drawn.getGraphics().drawImage(face.getImage(), 0, 0, null);
    assertEquals(0xff, drawn.getRGB(face.getIconWidth() / 2, face.getIconHeight() / 2) >>> 24);
    run.doClick();
    javax.swing.JTabbedPane tabs = (javax.swing.JTabbedPane) field(window, "tabbedPane");
    for(int i = 0; i < 100 && tabs.getTabCount() == 0; i++)
      Thread.sleep(100);
    assertTrue(findText(tabs.getComponentAt(0)), findText(tabs.getComponentAt(0)).contains("load average:"));
  }

  /**
   * A group lists a command for Windows and, by the same name, for Linux: with Server1 (machine type
   * LinuxEx) checked, Run runs the Linux one, its numeric box holding the top of its range.
   */
  @Test
  public void runRunsTheCheckedServersCommandAtItsRangesTop() throws Exception
  {
    ArrayList<String> userCommands = new ArrayList<String>();
    userCommands.add("Custom|Echo|echo windows|Normal|Windows|NA|Text|false|NA|NA|0|NA|NA|NA|NA|NA|Echo on Windows");
    userCommands.add("Custom|Echo|echo count|Normal|Linux|NA|Text|false|NA|$TextBoxNumeric(\"Count\",\"is\",\"1\",\"1\",\"5\")|0|NA|NA|NA|NA|NA|Echo on Linux");
    assertTrue(new ServletReport().saveCommandslist(Start.urlCodeBase, "../../NetstormServlet", new StringBuffer(), userCommands));
    window = new RunCommandUI(Start.urlCodeBase, "ctrl", "Admin", "tester", null, "1234", "Run Command");
    findCombo(window.mainFrame.getContentPane(), "Select All").setSelectedIndex(1);
    findCombo(window.mainFrame.getContentPane(), "--Select Group--").setSelectedItem("Custom");
    findCombo(window.mainFrame.getContentPane(), "--Select Command--").setSelectedItem("Echo");
    ((javax.swing.JTextField) ((ArrayList<Object[]>) field(window, "commandArguments")).get(0)[1]).setText("5");
    ((javax.swing.JButton) field(window, "btnRunCommand")).doClick();
    javax.swing.JTabbedPane tabs = (javax.swing.JTabbedPane) field(window, "tabbedPane");
    for(int i = 0; i < 100 && tabs.getTabCount() == 0; i++)
      Thread.sleep(100);
    assertEquals(1, tabs.getTabCount());
    assertTrue(findText(tabs.getComponentAt(0)), findText(tabs.getComponentAt(0)).startsWith("count is 5"));
  }

  private static Object field(Object owner, String name) throws Exception
  {
    java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
    field.setAccessible(true);
    return field.get(owner);
  }

  private static String findText(Component component)
  {
    if(component instanceof javax.swing.JTextArea)
      return ((javax.swing.JTextArea) component).getText();
    String text = "";
    if(component instanceof Container)
      for(Component child : ((Container) component).getComponents())
        text += findText(child);
    return text;
  }

  /** The command editor's Save writes the user commands, which the editor and the window then list. */
  @Test
  public void savedUserCommandsAreListed()
  {
    ArrayList<String> userCommands = new ArrayList<String>();
    userCommands.add("Custom|Date|date|Normal|Any|NA|Text|false|NA|NA|0|NA|NA|NA|NA|NA|Date of the server");
    ServletReport servletReport = new ServletReport();
    assertTrue(servletReport.saveCommandslist(Start.urlCodeBase, "../../NetstormServlet", new StringBuffer(), userCommands));
    assertEquals(userCommands, servletReport.getCommandsList(Start.urlCodeBase, "../../NetstormServlet", new StringBuffer())[1]);

    window = new RunCommandUI(Start.urlCodeBase, "ctrl", "Admin", "tester", null, "1234", "Run Command");
    assertEquals("Custom", findCombo(window.mainFrame.getContentPane(), "--Select Group--").getItemAt(1));
  }

  /** The command editor's Save keeps a " * " within a user command's text (only a row's marker after its group name goes). */
  @Test
  public void editorSaveKeepsTheStarsOfACommand() throws Exception
  {
    ArrayList<String> userCommands = new ArrayList<String>();
    userCommands.add("Custom|Product|expr 6 * 7|Normal|Any|NA|Text|false|NA|NA|0|NA|NA|NA|NA|NA|Six * seven");
    ServletReport servletReport = new ServletReport();
    assertTrue(servletReport.saveCommandslist(Start.urlCodeBase, "../../NetstormServlet", new StringBuffer(), userCommands));
    window = new RunCommandUI(Start.urlCodeBase, "ctrl", "Admin", "tester", null, "1234", "Run Command");
    RunCommandFileEditor editor = new RunCommandFileEditor(Start.urlCodeBase, "Admin", "Run Command", window);
    try
    {
      assertTrue(new File(server.workDir, "sys/site_run_command.dat").delete());
      ((javax.swing.JTabbedPane) field(editor, "tabbedPane")).setSelectedIndex(1);
      ((javax.swing.JButton) field(editor, "btnSave")).doClick();
      ArrayList<String> saved = new ArrayList<String>();
      for(int i = 0; i < 100 && saved.isEmpty(); i++, Thread.sleep(100))
        saved = (ArrayList<String>) servletReport.getCommandsList(Start.urlCodeBase, "../../NetstormServlet", new StringBuffer())[1];
      assertEquals(userCommands, saved);
    }
    finally
    {
      editor.getMainFrame().dispose();
    }
  }

  /** A save that the server fails (its user command file cannot be written) is reported, and the editor keeps its rows. */
  @Test
  public void failedEditorSaveKeepsTheRows() throws Exception
  {
    ArrayList<String> userCommands = new ArrayList<String>();
    userCommands.add("Custom|Date|date|Normal|Any|NA|Text|false|NA|NA|0|NA|NA|NA|NA|NA|Date of the server");
    assertTrue(new ServletReport().saveCommandslist(Start.urlCodeBase, "../../NetstormServlet", new StringBuffer(), userCommands));
    window = new RunCommandUI(Start.urlCodeBase, "ctrl", "Admin", "tester", null, "1234", "Run Command");
    RunCommandFileEditor editor = new RunCommandFileEditor(Start.urlCodeBase, "Admin", "Run Command", window);
    try
    {
      File siteFile = new File(server.workDir, "sys/site_run_command.dat");
      assertTrue(siteFile.delete() && siteFile.mkdir());
      ((javax.swing.JTabbedPane) field(editor, "tabbedPane")).setSelectedIndex(1);
      ((javax.swing.JButton) field(editor, "btnSave")).doClick();
      javax.swing.JDialog error = null;
      for(int i = 0; i < 100 && error == null; i++, Thread.sleep(100))
        for(java.awt.Window w : java.awt.Window.getWindows())
          if(w instanceof javax.swing.JDialog && w.isShowing() && "Error Message".equals(((javax.swing.JDialog) w).getTitle()))
            error = (javax.swing.JDialog) w;
      javax.swing.JDialog shown = error;
      if(shown != null)
        javax.swing.SwingUtilities.invokeAndWait(() -> shown.dispose());
      javax.swing.SwingUtilities.invokeAndWait(() -> {});
      assertTrue(shown != null);
      assertEquals(1, ((javax.swing.table.TableModel) field(editor, "tableModelForSitecommandTable")).getRowCount());
    }
    finally
    {
      editor.getMainFrame().dispose();
    }
  }

  /** A listed command, sent as the window's Run sends it, runs on the server (this machine) and answers its output. */
  @Test
  public void listedCommandRunsOnTheServer() throws Exception
  {
    ServletReport servletReport = new ServletReport();
    RunCommandDTO dto = new RunCommandDTO();
    for(RunCommandDetailInfoDTO info : servletReport.getRunCommandInfo(Start.urlCodeBase, "../../NetstormServlet"))
      if(info.getActualCommand().equals("uptime"))
        dto.setRunCmdInfoDto(info);
    dto.setServerName("Server1");
    dto.setUserName("tester");
    ArrayList<RunCommandDTO> list = new ArrayList<RunCommandDTO>();
    list.add(dto);
    dto = servletReport.runCommandOnServer(Start.urlCodeBase, "../../NetstormServlet", list, new StringBuffer()).get(0);
    assertTrue(dto.isStatus());
    assertTrue(dto.getOutput().toString(), dto.getOutput().get(0).contains("load average:"));

    // the window's search keyword and line limit: a keyword no line holds fails with no error (the window says not found)
    dto.setFilerKeyword("no such text");
    list.set(0, dto);
    dto = servletReport.runCommandOnServer(Start.urlCodeBase, "../../NetstormServlet", list, new StringBuffer()).get(0);
    assertFalse(dto.isStatus());
    assertTrue(dto.getErrMsg().isEmpty());
    dto.getRunCmdInfoDto().setActualCommand("df -h");
    dto.setFilerKeyword("NA");
    dto.setSubOutputOption("head");
    dto.setSubOutputValue(1);
    list.set(0, dto);
    dto = servletReport.runCommandOnServer(Start.urlCodeBase, "../../NetstormServlet", list, new StringBuffer()).get(0);
    assertEquals(1, dto.getOutput().size());
    assertTrue(dto.getOutput().get(0), dto.getOutput().get(0).startsWith("Filesystem"));
  }

  private static JComboBox findCombo(Container container, String firstItem)
  {
    for(Component component : container.getComponents())
    {
      Object first = component instanceof JComboBox && ((JComboBox) component).getItemCount() > 0 ? ((JComboBox) component).getItemAt(0) : null;
      if(first != null && firstItem.equals(first instanceof CheckComboServers ? ((CheckComboServers) first).getId() : first))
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
