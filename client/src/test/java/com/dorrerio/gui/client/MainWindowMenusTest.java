package com.dorrerio.gui.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.jnlp.BasicService;
import javax.jnlp.ServiceManager;
import javax.jnlp.ServiceManagerStub;
import javax.jnlp.UnavailableServiceException;
import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandler;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.server.handler.ResourceHandler;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dorrerio.gui.server.servlet.DashBoardServerServlet;
import com.dorrerio.gui.server.servlet.DashBoardServlet;
import com.dorrerio.gui.server.servlet.DashboardContextListener;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.topology.servlet.TopologyServlet;

import pac1.Bean.Config;
import stubs.netstorm.NetstormServlet;

/**
 * The main window as Start.main builds it for the shipped test run 1234 (its code base from the
 * JNLP basic service), against the server web app (/DashboardServer), the /netstorm servlets and
 * the run's logs under /netstorm/logs (as server/pom.xml serves the work path's webapps/logs), in
 * an embedded Jetty on a free port; its menus and links open their windows.
 */
public class MainWindowMenusTest
{
  private static Server jetty;
  private static URL codeBase;
  private static URL oldCodeBase;
  private static String oldTestNum;
  private static String oldTestViewMode;

  @BeforeClass
  public static void startMainWindow() throws Exception
  {
    jetty = new Server(0);
    ServletContextHandler server = new ServletContextHandler();
    server.setContextPath("/DashboardServer");
    server.addEventListener(new DashboardServerStartup());
    server.addEventListener(new DashboardContextListener());
    server.addServlet(DashBoardServerServlet.class, "/DashBoardServerServlet").setAsyncSupported(true);
    ServletContextHandler netstorm = new ServletContextHandler();
    netstorm.setContextPath("/netstorm");
    netstorm.addServlet(DashBoardServlet.class, "/DashBoardServlet");
    netstorm.addServlet(NetstormServlet.class, "/NetstormServlet");
    netstorm.addServlet(TopologyServlet.class, "/TopologyServlet");
    ContextHandler logs = new ContextHandler("/netstorm/logs");
    logs.setResourceBase(Config.getWorkPath() + "/webapps/logs");
    logs.setHandler(new ResourceHandler());
    jetty.setHandler(new ContextHandlerCollection(server, netstorm, logs));
    jetty.start();
    oldCodeBase = Start.urlCodeBase;
    oldTestNum = Start.testNum;
    oldTestViewMode = Start.testViewMode;
    codeBase = new URL("http://127.0.0.1:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort() + "/netstorm/realTimeGraph/client/");
    ServiceManager.setServiceManagerStub(new ServiceManagerStub()
    {
      public Object lookup(String name) throws UnavailableServiceException
      {
        if(!name.equals("javax.jnlp.BasicService"))
          throw new UnavailableServiceException(name);
        return new BasicService()
        {
          public URL getCodeBase()
          {
            return codeBase;
          }

          public boolean isOffline()
          {
            return false;
          }

          public boolean showDocument(URL url)
          {
            return false;
          }

          public boolean isWebBrowserSupported()
          {
            return false;
          }
        };
      }

      public String[] getServiceNames()
      {
        return new String[] {"javax.jnlp.BasicService"};
      }
    });

    // a favorite of two panels other than the default's (Login completed/sec, Server1's CPU)
    Files.write(new File(Config.getWorkPath() + "/webapps/profiles/c5favA.egp").toPath(),
        "DESC|two panels\nVIEW|1|2|2|0|0|1|0\nPANEL|NA|0|Login completed|102.2.1.Login\nPANEL|NA|0|Server1 CPU|10001.1.1.AppTier>Server1\n".getBytes());
    Start.main(new String[] {"0", "8080", "../../analyze/index.jsp", "00:00:00", "1234", "netstorm", "netstorm", "Engineers", "online"});
    for(int i = 0; i < 600 && (Start.rightPane.testRunData == null || !Start.rightPane.initializeGUI); i++)
      Thread.sleep(100);
    assertTrue("test run 1234 loaded", Start.rightPane.initializeGUI);
  }

  @AfterClass
  public static void stopServer() throws Exception
  {
    Start.frame.dispose();
    jetty.stop();
    for(String favorite : new String[] {"c5favA", "c5favB", "c7B", "c7C", "c7D"})
      new File(Config.getWorkPath() + "/webapps/profiles/" + favorite + ".egp").delete();
    Start.urlCodeBase = oldCodeBase;
    Start.testNum = oldTestNum;
    Start.testViewMode = oldTestViewMode;
  }

  /**
   * The Favorites menu opens each favorite on the shown window with its panels and graphs: c5favA, a
   * favorite saved from it in this session (as Add Favorite saves the current view), and _default.
   */
  @Test
  public void favoritesMenuOpensEachFavoritesPanels() throws Exception
  {
    openFavorite("c5favA");
    assertPanels(2, 102, 2);
    StringBuffer err = new StringBuffer();
    assertTrue(err.toString(), Start.rightPane.rtgProfile.saveCurrentViewAsProfile("c5favB", "saved", err));
    openFavorite("_default");
    assertPanels(4, 1, 1);
    openFavorite("c5favB");
    assertPanels(2, 102, 2);
    assertEquals(10001, Start.rightPane.graphPanel[1].getPanelGraphProperties()[0].getGraphUniqueKeyDTO().getGroupId());
  }

  /** Organize Favorites > Copy: c5favA copied to c7C opens from the Favorites menu in this session; _default copied over it replaces it. */
  @Test
  public void copiedFavoriteOpensInTheSameSession() throws Exception
  {
    organize("c5favA", "Copy", "c7C", "copied");
    openFavorite("c7C");
    assertPanels(2, 102, 2);
    assertEquals("c7C", Start.currentProfile);
    // a copy onto it, after answering Yes to replace it, replaces it
    organize("_default", "Copy", "c7C", "replaced");
    openFavorite("c5favA");
    openFavorite("c7C");
    assertPanels(4, 1, 1);
  }

  /** Organize Favorites > Edit under a new name: c7B (a copy of c5favA) becomes c7D, on the server too. */
  @Test
  public void renamedFavoriteReplacesTheOldOne() throws Exception
  {
    StringBuffer err = new StringBuffer();
    assertTrue(err.toString(), Start.rightPane.rtgProfile.copyProfile("c5favA", "c7B", "to rename", err));
    organize("c7B", "Edit", "c7D", "renamed");
    assertFalse(new File(Config.getWorkPath() + "/webapps/profiles/c7B.egp").exists());
    assertTrue(new File(Config.getWorkPath() + "/webapps/profiles/c7D.egp").isFile());
    openFavorite("c7D");
    assertEquals("c7D", Start.currentProfile);
  }

  /** In the favorites organizer: selects the favorite, clicks Copy or Edit, gives the name and description, OK (Yes to replace). */
  private static void organize(String favorite, String action, String name, String desc) throws Exception
  {
    Start.profileNode = null;
    Start.createAvailableFavorite(0);
    click(menuItem(TopPaneMenu.favoriteMenu.getSubElements(), "Organize Favorites"));
    Window organizer = waitForWindow("Favorite Management Screen");
    try
    {
      javax.swing.JTree tree = find(organizer, javax.swing.JTree.class).get(0);
      SwingUtilities.invokeAndWait(() -> {
        for(int i = 0; i < tree.getRowCount(); i++)
          if(tree.getPathForRow(i).getLastPathComponent().toString().equals(favorite))
            tree.setSelectionRow(i);
      });
      click(button(organizer, action));
      RTGProfileDialogBox dialog = (RTGProfileDialogBox) waitForWindow(action + " Favorite");
      SwingUtilities.invokeAndWait(() -> {
        dialog.getTextProfileName().setText(name);
        dialog.getTextProfileNameDesc().setText(desc);
      });
      click(button(dialog, "OK"));
      // the dialog closes once done (a copy after its message)
      for(int i = 0; i < 100 && dialog.isShowing(); i++)
      {
        Thread.sleep(100);
        for(Window window : Window.getWindows())
          if(window.isShowing() && window instanceof Dialog && "Save Favorite".equals(((Dialog) window).getTitle()))
            window.dispose();
          else if(window.isShowing() && window instanceof Dialog && "Message".equals(((Dialog) window).getTitle()) && button(window, "Yes") != null)
            click(button(window, "Yes"));
      }
      assertFalse(dialog.isShowing());
    }
    finally
    {
      organizer.dispose();
    }
  }

  private static javax.swing.JButton button(Window window, String text)
  {
    for(javax.swing.JButton button : find(window, javax.swing.JButton.class))
      if(text.equals(button.getText()))
        return button;
    return null;
  }

  /** Clicks the favorite in the Favorites menu and waits for it to be loaded. */
  private static void openFavorite(String name) throws Exception
  {
    Start.profileNode = null;
    Start.createAvailableFavorite(0);
    click(menuItem(TopPaneMenu.favoriteMenu.getSubElements(), name));
    boolean loading = true;
    for(int i = 0; i < 300 && loading; i++)
    {
      Thread.sleep(100);
      loading = !name.equals(Start.rightPane.rtgProfile.selectedProfileName);
      for(Thread thread : Thread.getAllStackTraces().keySet())
        loading |= thread.getName().equals("LoadProfileTd");
    }
    assertFalse(name + " loaded", loading);
  }

  /** The number of panels shown, and the group and graph of the first panel's first graph. */
  private static void assertPanels(int panels, int groupId, int graphId)
  {
    assertEquals(panels, Start.rightPane.numDisplayGraphPanels);
    pac1.Bean.GraphUniqueKeyDTO key = Start.rightPane.graphPanel[0].getPanelGraphProperties()[0].getGraphUniqueKeyDTO();
    assertEquals(groupId, key.getGroupId());
    assertEquals(graphId, key.getGraphId());
  }

  /** Help > About: the Help menu is in the menu bar, and its About item opens the version dialog. */
  @Test
  public void helpMenuOpensAbout() throws Exception
  {
    click(menuItem(Start.menuBar.getSubElements(), "About NetStorm"));
    waitForWindow("About NetStorm").dispose();
  }

  /** The View menu holds Graphs with Breadcrumb for the run's hierarchical graph tree. */
  @Test
  public void viewMenuHasGraphsWithBreadcrumb()
  {
    assertNotNull(menuItem(TopPaneMenu.viewMenu.getSubElements(), "Graphs with Breadcrumb"));
  }

  /** The Transactions link: the window lists the run's transactions (trans_detail.log). */
  @Test
  public void transactionsLinkShowsTheRunsTransactions() throws Exception
  {
    click(Start.btnTransactionDetails);
    Window window = waitForWindow("Transaction Detail");
    try
    {
      JTable table = find(window, JTable.class).get(0);
      assertEquals(3, table.getRowCount());
      assertEquals("Login", table.getValueAt(0, 0));
    }
    finally
    {
      window.dispose();
    }
  }

  /** The Events link: the window shows the event log of the run's partition, fetched from /netstorm/logs. */
  @Test
  public void eventsLinkShowsTheEventLog() throws Exception
  {
    click(Start.btnEventLog);
    Window window = waitForWindow("Event");
    try
    {
      for(int i = 0; i < 100 && (Start.eventLog.getTableData() == null || Start.eventLog.getTableData().length == 0); i++)
        Thread.sleep(100);
      assertEquals(4, Start.eventLog.getTableData().length);
      assertEquals("Sync point P1 enabled", Start.eventLog.getTableData()[0][8]);
    }
    finally
    {
      window.dispose();
    }
  }

  /**
   * The windows that read the run's files from /netstorm/logs: SyncPoint(s) (the run's sync point
   * summary report), PauseResume Log and Test Output > View In Panel (the run's TestRunOutput.log).
   */
  @Test
  public void runFileWindowsShowTheRunsFiles() throws Exception
  {
    File testRunDir = new File(Config.getWorkPath() + "/webapps/logs/TR1234");
    File pauseResume = new File(testRunDir, "pause_resume.log");
    Files.write(pauseResume.toPath(), "00:01:00|Pause|netstorm\n00:01:30|Resume|netstorm\n".getBytes());
    ArrayList<Window> windows = new ArrayList<Window>();
    try
    {
      click(menuItem(Start.menuBar.getSubElements(), "SyncPoint(s)"));
      windows.add(waitForWindow("SyncPoint(s)"));
      JTable syncPoints = find(windows.get(0), JTable.class).get(0);
      assertEquals("Release Target Vusers", syncPoints.getColumnName(5));
      assertEquals(2, syncPoints.getRowCount());

      click(menuItem(TopPaneMenu.viewMenu.getSubElements(), "PauseResume Log"));
      windows.add(waitForWindow("Pause/Resume Log"));
      JTable pauses = find(windows.get(1), JTable.class).get(0);
      assertEquals(2, pauses.getRowCount());
      assertEquals("Resume", pauses.getValueAt(1, 1));

      click(menuItem(TopPaneMenu.viewMenu.getSubElements(), "View In Panel"));
      windows.add(waitForWindow("Test Run Output"));
      javax.swing.JTextArea text = find(windows.get(2), javax.swing.JTextArea.class).get(0);
      for(int i = 0; i < 50 && !text.getText().contains("Phase Duration completed at 00:05:00"); i++)
        Thread.sleep(100);
      assertTrue(text.getText(), text.getText().contains("Phase Duration completed at 00:05:00"));
    }
    finally
    {
      for(Window window : windows)
        window.dispose();
      pauseResume.delete();
    }
  }

  /**
   * Import Access Log's view of a local log, as it opens it (space separated; request line, time,
   * status, size and date in fields 5, 8, 6, 7 and 4), whose last line was cut off while written:
   * each field of each line shows under its field's name, the cut request too.
   */
  @Test
  public void accessLogViewShowsEachFieldOfACutOffLog() throws Exception
  {
    File log = File.createTempFile("access", ".log");
    Files.write(log.toPath(), ("10.0.0.1 - - [01/Jan/2024:10:00:05 +0000] \"GET /home HTTP/1.1\" 200 1000 0.5\n"
        + "10.0.0.2 - - [01/Jan/2024:10:00:07 +0000] \"GET /cart").getBytes());
    new ViewDataInPanel(log.getPath(), " ", false, new int[] {5, 8, 6, 7, 4}).createAndShowGUI();
    Window window = waitForWindow("File: " + log.getPath());
    try
    {
      JTable table = find(window, JTable.class).get(0);
      assertEquals(8, table.getColumnCount());
      assertEquals("Request Time", table.getColumnName(7));
      assertEquals("0.5", table.getValueAt(0, 7));
      assertEquals("\"GET /cart", table.getValueAt(1, 4));
    }
    finally
    {
      window.dispose();
      log.delete();
    }
  }

  /** View > Virtual User Trace: the window lists the groups of the run's scenario (G1). */
  @Test
  public void virtualUserTraceListsTheScenariosGroups() throws Exception
  {
    click(menuItem(TopPaneMenu.viewMenu.getSubElements(), "Virtual User Trace"));
    Window window = waitForWindow("Virtual User Trace");
    try
    {
      JTable groups = find(window, JTable.class).get(0);
      assertEquals(1, groups.getRowCount());
      assertEquals("G1", groups.getValueAt(0, 1).toString().trim());
    }
    finally
    {
      window.dispose();
    }
  }

  /** The graph tree's right-click menu: Merge Graphs opens the merge group dialog. */
  @Test
  public void mergeGraphsOpensTheMergeDialog() throws Exception
  {
    final javax.swing.JTree tree = Start.leftPane.jTree;
    SwingUtilities.invokeAndWait(() -> {
      java.awt.Rectangle row = tree.getRowBounds(0);
      tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), MouseEvent.BUTTON3_DOWN_MASK, row.x + 5, row.y + 5, 1, true, MouseEvent.BUTTON3));
    });
    JPopupMenu popup = null;
    for(Window window : Window.getWindows())
      for(JPopupMenu menu : find(window, JPopupMenu.class))
        if(menu.isShowing())
          popup = menu;
    assertNotNull("tree popup menu", popup);
    click(menuItem(popup.getSubElements(), "Merge Graphs"));
    waitForWindow("Add Merge Group").dispose();
    popup.setVisible(false);
  }

  /** The merge group dialog adds a graph whose name is part of one added before ("/" after "/data"). */
  @Test
  public void mergeDialogAddsAGraphWhoseNameIsPartOfAnAddedOne() throws Exception
  {
    SwingUtilities.invokeLater(() -> new LeftPaneDialogBox(Start.leftPane, "add", null, "").setVisible(true));
    Window dialog = waitForWindow("Add Merge Group");
    try
    {
      javax.swing.JComboBox<?> groups = find(dialog, javax.swing.JComboBox.class).get(0);
      javax.swing.JList<?> graphs = null, added = null;
      for(javax.swing.JList<?> list : find(dialog, javax.swing.JList.class))
        if("graphNameList".equals(list.getName()))
          graphs = list;
        else
          added = list;
      final javax.swing.JList<?> graphList = graphs;
      for(String vector : new String[] {"AppTier>Server1>/data", "AppTier>Server1>/"})
      {
        SwingUtilities.invokeAndWait(() -> {
          groups.setSelectedItem("Disk Usage Stats - " + vector);
          graphList.setSelectedIndex(0);
        });
        click(button(dialog, "Add >>"));
      }
      for(int i = 0; i < 50 && added.getModel().getSize() < 2; i++)
        Thread.sleep(100);
      assertEquals(2, added.getModel().getSize());
      assertEquals("Disk Used (MB) - AppTier>Server1>/", added.getModel().getElementAt(1).toString());
    }
    finally
    {
      for(Window window : Window.getWindows())
        if(window != dialog && window instanceof Dialog && "Graph(s) Selection".equals(((Dialog) window).getTitle()))
          window.dispose();
      dialog.dispose();
    }
  }

  private static JMenuItem menuItem(MenuElement[] elements, String text)
  {
    for(MenuElement element : elements)
    {
      if(element instanceof JMenuItem && text.equals(((JMenuItem) element).getText()))
        return (JMenuItem) element;
      JMenuItem item = menuItem(element.getSubElements(), text);
      if(item != null)
        return item;
    }
    return null;
  }

  /** Clicks later on the event thread, as the window it opens may be modal. */
  private static void click(final AbstractButton button)
  {
    assertNotNull(button);
    SwingUtilities.invokeLater(() -> button.doClick());
  }

  private static Window waitForWindow(String titlePart) throws InterruptedException
  {
    for(int i = 0; i < 200; i++)
    {
      for(Window window : Window.getWindows())
      {
        String title = window instanceof Frame ? ((Frame) window).getTitle() : window instanceof Dialog ? ((Dialog) window).getTitle() : null;
        if(window.isShowing() && title != null && title.contains(titlePart))
          return window;
      }
      Thread.sleep(100);
    }
    StringBuilder shown = new StringBuilder();
    for(Window window : Window.getWindows())
      if(window.isShowing())
        for(javax.swing.JOptionPane pane : find(window, javax.swing.JOptionPane.class))
          shown.append(pane.getMessage()).append("; ");
    fail("no window " + titlePart + "; messages shown: " + shown);
    return null;
  }

  private static <T> ArrayList<T> find(Component component, Class<T> type)
  {
    ArrayList<T> found = new ArrayList<T>();
    if(type.isInstance(component))
      found.add(type.cast(component));
    if(component instanceof Container)
      for(Component child : ((Container) component).getComponents())
        found.addAll(find(child, type));
    return found;
  }
}
