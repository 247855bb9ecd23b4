/*
 * Builds one shared client state in setUp and then drives favorites through the running server.
 * That state is a one-panel right pane over test run 1234 showing Vusers, a left-pane tree, user
 * fields in Start and an empty Favorites menu. Each test saves the current view with
 * SaveFavoriteUtils, which writes a .fav file under webapps/.favorites of the server's work dir,
 * and reads it back through FavoriteSubMenu, FavoriteRequestHandler and FavoriteDataCache. The
 * Start fields, the menu, favoriteFileHistoryMap and the saved files are static or on disk, so
 * they carry over between tests in whatever order JUnit runs them.
 */
package com.dorrerio.gui.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JMenu;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dorrerio.dashboard.client.NetstormTestServer;
import com.dorrerio.gui.client.Favorite.FavoriteDataCache;
import com.dorrerio.gui.client.Favorite.FavoriteRequestHandler;
import com.dorrerio.gui.client.Favorite.FavoriteSubMenu;
import com.dorrerio.gui.client.Favorite.SaveFavoriteUtils;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.ProgressBar;
import pac1.Bean.TestRunData;
import pac1.Bean.Favorite.Core.FavoriteDTO;

/**
 * Favorites of the client against the /netstorm DashBoardServlet: the current view (one panel with
 * the Vusers graph of the shipped test run TR1234) saved as a favorite, listed in the Favorites
 * menu, opened, then copied, renamed and deleted as the favorite windows do it.
 */
public class FavoriteClientTest
{
  /**
   * One server serves every test; the tests look for its files under workDir.
   */
  private static NetstormTestServer netstorm = new NetstormTestServer();

  @BeforeClass
  public static void setUp() throws Exception
  {
    // A work.path given to the build wins, and ../work is only the fallback.
    if(System.getProperty("work.path") == null)
      System.setProperty("work.path", "../work");
    TestRunData testRunData = new TestRunData(1234, null);
    RightPane rightPane = new RightPane(null, null, null);
    rightPane.testRunData = testRunData;
    rightPane.setGraphNames(testRunData.graphNames);
    rightPane.numDisplayGraphPanels = 1;
    Start.rightPane = rightPane;
    RTGProfile profile = new RTGProfile(rightPane);
    PanelInfo panelInfo = new PanelInfo(profile, "Vusers");
    // The panel's only graph key; the caption Vusers and this key are what the opened favorites
    // are later checked against.
    panelInfo.setCurrGraphUniqueKeyDTOs(new GraphUniqueKeyDTO[]{new GraphUniqueKeyDTO(1, 1, "NA", testRunData.graphNames)});
    profile.panelInfo = new PanelInfo[]{panelInfo};
    rightPane.rtgProfile = profile;
    rightPane.graphPanel = new GraphPanel[]{new GraphPanel(rightPane, null, 0, 0)};
    // a tree with no merged groups holds only the placeholder group
    rightPane.leftPane = new LeftPane();
    rightPane.leftPane.level2 = new RTGTreeNode("Custom Metrics", null, (byte) 0);
    RTGTreeNode placeholder = new RTGTreeNode("Default Parent", null, (byte) 0);
    placeholder.add(new RTGTreeNode("Default Child", null, (byte) 0));
    rightPane.leftPane.level2.add(placeholder);

    Start.testNum = "1234";
    Start.userName = "tester";
    Start.userType = "Engineers";
    // The menu must exist before FavoriteSubMenu or createAvailableFavorite fill it.
    TopPaneMenu.favoriteMenu = new JMenu("Favorites");
    // The server is started last, once the client state it is asked about is in place.
    netstorm.start();
  }

  @AfterClass
  public static void tearDown() throws Exception
  {
    netstorm.stop();
  }

  @Test(timeout = 60000)
  public void savedViewIsListedInTheMenuAndOpened()
  {
    StringBuffer err = new StringBuffer();
    // The error buffer is the assertion message, so a refused save shows the reason given.
    assertTrue(err.toString(), SaveFavoriteUtils.saveCurrentViewAsFavorite("team/Sales", "sales view", err));
    // The part before the slash becomes a subfolder, so team/Sales is written as team/Sales.fav.
    assertTrue(new File(netstorm.workDir, "webapps/.favorites/team/Sales.fav").isFile());

    new FavoriteSubMenu(true);
    assertEquals("Organize Favorites", TopPaneMenu.favoriteMenu.getItem(0).getText());
    JMenu team = null;
    for(int i = 4; i < TopPaneMenu.favoriteMenu.getItemCount(); i++)
      if(TopPaneMenu.favoriteMenu.getItem(i).getText().equals("team"))
        team = (JMenu) TopPaneMenu.favoriteMenu.getItem(i);
    assertEquals("Sales", team.getItem(0).getText());

    // what the menu item does when clicked
    FavoriteRequestHandler handler = new FavoriteRequestHandler((byte) 0, (byte) 0, "Sales", "team/");
    // The handler's constructor has loaded the favorite into the cache under its folder-prefixed
    // name, "team/" plus "Sales".
    FavoriteDTO opened = FavoriteDataCache.getFavoriteDataByFavoriteName("team/Sales").getFavoriteDTO();
    assertEquals(1, opened.getArrPanelInfo().length);
    assertEquals("Vusers", opened.getArrPanelInfo()[0].getPanelCaption());
    assertEquals("tester", opened.getCommonInfo().getUserName());
    // The description is kept apart from the DTO, in the history map keyed by the full name.
    assertEquals("sales view", FavoriteRequestHandler.favoriteFileHistoryMap.get("team/Sales").getFavoriteDesc());
  }

  /** A favorite in a folder whose name holds a comma is opened from the Favorites menu. */
  @Test(timeout = 60000)
  public void favoriteInAFolderWithACommaOpensFromTheMenu() throws Exception
  {
    StringBuffer err = new StringBuffer();
    // The folder part is North, South, with the comma kept inside the name.
    assertTrue(err.toString(), SaveFavoriteUtils.saveCurrentViewAsFavorite("North, South/Sales", "regions view", err));

    new FavoriteSubMenu(true);
    JMenu folder = null;
    for(int i = 4; i < TopPaneMenu.favoriteMenu.getItemCount(); i++)
      if(TopPaneMenu.favoriteMenu.getItem(i).getText().equals("North, South"))
        folder = (JMenu) TopPaneMenu.favoriteMenu.getItem(i);
    // the item loads the favorite on a thread of its own
    folder.getItem(0).doClick();
    // Joins each live thread named LoadProfileTd so the assertions see the finished load; a thread
    // that has already ended is not in the set.
    for(Thread thread : Thread.getAllStackTraces().keySet())
      if(thread.getName().equals("LoadProfileTd"))
        thread.join();

    // Only the bare name is kept here, without its folder.
    assertEquals("Sales", FavoriteRequestHandler.selectedFavoriteName);
    assertEquals("regions view", FavoriteDataCache.getFavoriteDataByFavoriteName("North, South/Sales").getFavoriteDTO().getCommonInfo().getFavoriteDesc());
  }

  /** Update Favorite of the Favorites menu saves the opened favorite again, with its own description. */
  @Test(timeout = 60000)
  public void updatingAnOpenedFavoriteKeepsItsDescription() throws Exception
  {
    StringBuffer err = new StringBuffer();
    assertTrue(err.toString(), SaveFavoriteUtils.saveCurrentViewAsFavorite("Described", "described view", err));
    // as in the client, where the tree is the main window's and a progress bar is at hand
    Start.leftPane = Start.rightPane.leftPane;
    // The old bar is restored in the finally block so later tests see the value they started with.
    ProgressBar oldProgressBar = Start.progressBar;
    Start.progressBar = new ProgressBar(null, -1L, "");
    try
    {
      // Opens Described so that refreshFavorite has an opened favorite to save again.
      new FavoriteRequestHandler((byte) 0, (byte) 0, "Described", "");

      // the update ends in a message box, closed here
      Thread update = new Thread(() -> SaveFavoriteUtils.refreshFavorite());
      // The update blocks on its message box, so it runs on its own thread. This loop polls every
      // 50 ms, closing any Favorite Update dialog until the thread ends; the 60 s timeout bounds
      // it if the thread never ends.
      update.start();
      while(update.isAlive())
      {
        for(Window window : Window.getWindows())
          if(window instanceof JDialog && window.isShowing() && ((JDialog) window).getTitle().equals("Favorite Update"))
            window.dispose();
        Thread.sleep(50);
      }
    }
    finally
    {
      Start.leftPane = null;
      Start.progressBar = oldProgressBar;
    }

    // Opening again reloads the favorite as saved by the update before its description is checked.
    new FavoriteRequestHandler((byte) 0, (byte) 0, "Described", "");
    assertEquals("described view", FavoriteDataCache.getFavoriteDataByFavoriteName("Described").getFavoriteDTO().getCommonInfo().getFavoriteDesc());
  }

  @Test(timeout = 60000)
  public void copiedRenamedAndDeletedFavoritesChangeTheListsAndFiles()
  {
    StringBuffer err = new StringBuffer();
    assertTrue(SaveFavoriteUtils.saveCurrentViewAsFavorite("Base", "base view", err));
    File favorites = new File(netstorm.workDir, "webapps/.favorites");

    // A copy leaves its source alone: Base.fav and its history entry stay.
    assertTrue(FavoriteRequestHandler.copyFavorite("Base", "dir/Copy", "copied", err));
    assertTrue(new File(favorites, "Base.fav").isFile());
    assertTrue(FavoriteRequestHandler.favoriteFileHistoryMap.containsKey("Base"));
    // favNameList maps a full name to a slash and its last part, so dir/Copy maps to /Copy.
    assertEquals("/Copy", Start.rightPane.testRunData.favNameList.get("dir/Copy"));
    assertEquals("copied", FavoriteRequestHandler.favoriteFileHistoryMap.get("dir/Copy").getFavoriteDesc());

    // A replace is a rename: the old file and the old favNameList key go, and the new file
    // appears.
    assertTrue(FavoriteRequestHandler.replaceFavorite("dir/Copy", "dir/Renamed", "renamed", err));
    assertFalse(new File(favorites, "dir/Copy.fav").exists());
    assertTrue(new File(favorites, "dir/Renamed.fav").isFile());
    assertFalse(Start.rightPane.testRunData.favNameList.containsKey("dir/Copy"));

    assertTrue(FavoriteRequestHandler.deleteFavorite("dir/Renamed", err));
    assertFalse(new File(favorites, "dir/Renamed.fav").exists());
    // a favorite that is not there any more, and the favorites folder itself, are refused
    assertFalse(FavoriteRequestHandler.deleteFavorite("dir/Renamed", err));
    assertFalse(FavoriteRequestHandler.copyFavorite("dir/Renamed", "Other", "x", err));
    // With Renamed deleted, dir holds no favorite, and the folder removal is accepted.
    assertTrue(FavoriteRequestHandler.deleteFavoriteDir("dir", err));
    assertFalse(new File(favorites, "dir").exists());
  }

  /** The Favorites menu of the main window: the tree of the work path's profiles, from the controller. */
  @Test(timeout = 60000)
  public void favoritesMenuListsTheProfilesOfTheWorkPath() throws Exception
  {
    // Profiles live under webapps/profiles, apart from the .favorites folder used above.
    File team = new File(netstorm.workDir, "webapps/profiles/team");
    team.mkdirs();
    // A one-line profile file whose DESC line carries the description.
    Files.write(new File(team, "Sales.egp").toPath(), "DESC|sales view\n".getBytes());
    // A folder with no profiles, listed with an (Empty) item.
    new File(netstorm.workDir, "webapps/profiles/empty").mkdirs();
    Start.profileNode = null;

    // Refills the Favorites menu; the two folders land at indexes 3 and 4 in the order asserted.
    Start.createAvailableFavorite(0);
    assertEquals("Add Favorite", TopPaneMenu.favoriteMenu.getItem(1).getText());
    JMenu empty = (JMenu) TopPaneMenu.favoriteMenu.getItem(3);
    assertEquals("empty", empty.getText());
    assertEquals("(Empty)", empty.getItem(0).getText());
    JMenu menu = (JMenu) TopPaneMenu.favoriteMenu.getItem(4);
    assertEquals("team", menu.getText());
    assertEquals("Sales", menu.getItem(0).getText());
    // the tree that Add Favorite looks its folder up in
    assertEquals("[profiles, team]", Start.findPathOfFileOrFolderInTree(Start.profileNode, "team", new String[] {"profiles", "team"}, 1).toString());
  }

  @Test(timeout = 60000)
  public void aFavoriteThatIsGoneOpensTheSystemDefault()
  {
    StringBuffer err = new StringBuffer();
    // Saves the system default that a missing favorite falls back to.
    assertTrue(SaveFavoriteUtils.saveCurrentViewAsFavorite("system/_default", "system view", err));
    // No Gone.fav exists, so the handler opens system/_default instead. The cache keeps that data
    // under Gone, and its panel reads Vusers.
    new FavoriteRequestHandler((byte) 0, (byte) 0, "Gone", "");
    assertTrue(FavoriteRequestHandler.selectedFavoriteName.endsWith("_default"));
    assertEquals("Vusers", FavoriteDataCache.getFavoriteDataByFavoriteName("Gone").getFavoriteDTO().getArrPanelInfo()[0].getPanelCaption());
  }
}
