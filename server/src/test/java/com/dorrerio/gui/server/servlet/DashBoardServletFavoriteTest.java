/*
 * Exercises favorites by calling DashBoardServlet.process directly on byte streams, with no HTTP
 * involved. post serializes a request, lets process write the answer and deserializes it. Each
 * test gets a fresh temporary directory as the work.path property: setUp sets it before any
 * request, and tearDown restores the old value and deletes the directory, so saved favorites never
 * carry over to another test. makeFavorite builds a two-panel favorite, and findNode searches the
 * returned tree by node text.
 */
package com.dorrerio.gui.server.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.Enumeration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import pac1.Bean.Favorite.Core.CommonInfo;
import pac1.Bean.Favorite.Core.FavoriteDTO;
import pac1.Bean.Favorite.Core.MergeInfo;
import pac1.Bean.Favorite.Core.PanelGraphInfo;
import pac1.Bean.Favorite.Core.PanelInfo;
import pac1.Bean.Favorite.DAO.CreateDirectoryDTO;
import pac1.Bean.Favorite.DAO.FavoriteData;
import pac1.Bean.Favorite.DAO.SaveFavoriteDTO;
import pac1.Bean.Favorite.Utils.FavoriteFileHistory;
import pac1.Bean.Favorite.Utils.FavoriteTree;
import pac1.Bean.ProfileNode;

/**
 * Favorites through the DashBoardServlet of /netstorm: a request object is serialized as the client
 * posts it, the servlet's process() answers, and the answer is read back as the client reads it.
 * Favorites are written under a temporary work path.
 */
public class DashBoardServletFavoriteTest
{
  /**
   * New for each test; favorites are written below it, under webapps/.favorites as the last test
   * checks.
   */
  private File workDir;
  /**
   * The value of work.path before the test, or null if it was unset.
   */
  private String oldWorkPath;

  @Before
  public void setUp() throws Exception
  {
    workDir = Files.createTempDirectory("favtest").toFile();
    oldWorkPath = System.getProperty("work.path");
    System.setProperty("work.path", workDir.getPath());
  }

  @After
  public void tearDown() throws Exception
  {
    // System.setProperty throws on a null value, so an unset property is cleared instead of being
    // set back.
    if(oldWorkPath == null)
      System.clearProperty("work.path");
    else
      System.setProperty("work.path", oldWorkPath);
    deleteAll(workDir);
  }

  /**
   * Deletes children first because File.delete removes only empty directories. listFiles returns
   * null for a plain file, which ends the recursion.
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
    // The request is fully written and the stream closed before process runs, so process reads a
    // complete object stream.
    ByteArrayOutputStream requestBytes = new ByteArrayOutputStream();
    ObjectOutputStream oos = new ObjectOutputStream(requestBytes);
    oos.writeObject(request);
    oos.close();
    ByteArrayOutputStream answerBytes = new ByteArrayOutputStream();
    // A new servlet handles each call, so whatever a later call sees of an earlier one comes from
    // files under work.path or from static state.
    new DashBoardServlet().process(new ByteArrayInputStream(requestBytes.toByteArray()), answerBytes);
    // The answer is one serialized object. It may be null, which the refusal test relies on.
    return new ObjectInputStream(new ByteArrayInputStream(answerBytes.toByteArray())).readObject();
  }

  private static FavoriteDTO makeFavorite(String name, String desc)
  {
    CommonInfo commonInfo = new CommonInfo();
    // The third and fourth arguments, "tester" and desc, come back later as the history's updated
    // user and description.
    commonInfo.setAllArgs((byte) 0, (byte) 0, "tester", desc, (byte) 2, (byte) 1, (byte) 2, (short) 0, (short) 0, 5, false, (byte) 0);
    PanelInfo[] panels = new PanelInfo[2];
    for(int i = 0; i < panels.length; i++)
    {
      panels[i] = new PanelInfo();
      // The captions become "Panel 1" and "Panel 2"; the reopened favorite's second caption is
      // checked against "Panel 2".
      panels[i].setAllArgs("Panel " + (i + 1), "Elapsed", (byte) 0, (byte) 1, "-1", "WholeScenario", 0, (byte) 0, new PanelGraphInfo[0], null);
    }
    FavoriteDTO favoriteDTO = new FavoriteDTO();
    favoriteDTO.setFavoriteName(name);
    favoriteDTO.setCommonInfo(commonInfo);
    favoriteDTO.setArrPanelInfo(panels);
    favoriteDTO.setArrMergeInfo(new MergeInfo[0]);
    return favoriteDTO;
  }

  private static ProfileNode findNode(ProfileNode root, String name)
  {
    // depthFirstEnumeration visits every node, the root included. The first node whose text
    // matches is returned, so with duplicate names only one is found; the result is null when
    // nothing matches.
    Enumeration nodes = root.depthFirstEnumeration();
    while(nodes.hasMoreElements())
    {
      ProfileNode node = (ProfileNode) nodes.nextElement();
      if(node.toString().equals(name))
        return node;
    }
    return null;
  }

  @Test
  public void savedFavoriteIsListedAndReopened() throws Exception
  {
    // The save path starts with webapps/.favorites, yet the tree shows the favorite as "Sales"
    // under a directory node "team". The save answer only has to be non-null.
    Object saved = post(new SaveFavoriteDTO(makeFavorite("Sales", "sales view"), "webapps/.favorites/team/Sales", (byte) 0, (byte) 0, (byte) 0));
    assertNotNull(saved);

    // The root node reads "favorites". The assertions expect type 1 for the directory node and
    // type 0 for the favorite, with the directory as the favorite's parent.
    ProfileNode root = (ProfileNode) post(new FavoriteTree(1, "NS"));
    assertEquals("favorites", root.toString());
    ProfileNode dir = findNode(root, "team");
    ProfileNode fav = findNode(root, "Sales");
    assertEquals(1, dir.getType());
    assertEquals(0, fav.getType());
    assertEquals(dir, fav.getParent());

    // The favorite is reopened by directory "team/", with its trailing slash, and name "Sales".
    // The history map is keyed by the joined path "team/Sales".
    FavoriteData favoriteData = (FavoriteData) post(new FavoriteData((byte) 0, (byte) 0, "team/", "Sales", true));
    FavoriteDTO reopened = favoriteData.getFavoriteDTO();
    assertEquals("Sales", reopened.getFavoriteName());
    assertEquals(2, reopened.getArrPanelInfo().length);
    assertEquals("Panel 2", reopened.getArrPanelInfo()[1].getPanelCaption());
    FavoriteFileHistory history = favoriteData.getFavHistoryMap().get("team/Sales");
    assertEquals("sales view", history.getFavoriteDesc());
    assertEquals("tester", history.getUpdatedUser());
  }

  @Test
  public void renameMovesFavoriteAndCopyKeepsIt() throws Exception
  {
    post(new SaveFavoriteDTO(makeFavorite("A", "first"), "A", (byte) 0, (byte) 0, (byte) 0));

    // Copying "A" to "dir/B" returns history naming only the last part, "B", with the new
    // description.
    FavoriteFileHistory copied = (FavoriteFileHistory) post(new SaveFavoriteDTO("A", "dir/B", "copy of a", (byte) 0, (byte) 0, SaveFavoriteDTO.COPY));
    assertEquals("B", copied.getFavoriteName());
    assertEquals("copy of a", copied.getFavoriteDesc());

    // The rename runs after the copy, so the copy was made while "A" still existed.
    FavoriteFileHistory renamed = (FavoriteFileHistory) post(new SaveFavoriteDTO("A", "C", "renamed", (byte) 0, (byte) 0, SaveFavoriteDTO.RENAME));
    assertEquals("C", renamed.getFavoriteName());

    // Asking for "A" afterwards returns no favorite but still a history map. The map holds "dir/B"
    // and "C" but not "A", and "C" carries the description given at rename.
    FavoriteData data = (FavoriteData) post(new FavoriteData((byte) 0, (byte) 0, "", "A", true));
    assertNull(data.getFavoriteDTO());
    assertTrue(data.getFavHistoryMap().containsKey("dir/B"));
    assertTrue(data.getFavHistoryMap().containsKey("C"));
    assertFalse(data.getFavHistoryMap().containsKey("A"));
    assertEquals("renamed", data.getFavHistoryMap().get("C").getFavoriteDesc());
  }

  @Test
  public void favoriteOutsideTheFavoritesFolderIsRefused() throws Exception
  {
    // A path that climbs out with "../" is answered with null, and no x.fav appears at the top of
    // the work directory.
    assertNull(post(new SaveFavoriteDTO(makeFavorite("x", "escape"), "../../../x", (byte) 0, (byte) 0, (byte) 0)));
    assertFalse(new File(workDir, "x.fav").exists());

    // Creating ".favorites" succeeds, but deleting the directory at the empty path is refused with
    // null, and webapps/.favorites remains a directory.
    assertNotNull(post(new CreateDirectoryDTO((byte) 0, ".favorites")));
    assertNull(post(new SaveFavoriteDTO("NA", "", "NA", (byte) 0, (byte) 0, SaveFavoriteDTO.DELETE_DIR)));
    assertTrue(new File(workDir, "webapps/.favorites").isDirectory());
  }
}
