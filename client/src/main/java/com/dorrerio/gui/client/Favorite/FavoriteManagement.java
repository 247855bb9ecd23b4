/*
 * Shows the shared favorite tree in a window and lets the user load, edit, copy or delete a
 * favorite, or save one as the user or project default. The constructor records the favorite in
 * use and the current default names, and loads the icons. After that, init() fills a description
 * table from FavoriteRequestHandler.favoriteFileHistoryMap, builds the tree panel, the legend and
 * the button row, creates the help window and shows the frame. Every button handler reads the
 * selection through getSelectedFavNameWithRelPath, which can set the shared isDir flag, so a
 * handler that rejects a directory must clear that flag itself. New defaults are saved through
 * ServletReport.updatePropertyFiles and, in online test view, also sent to the dashboard servlet.
 */
package com.dorrerio.gui.client.Favorite;

import com.dorrerio.dashboard.client.DashboardServerServletClient;
import com.dorrerio.gui.client.Start;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import pac1.Bean.Config;
import pac1.Bean.Favorite.Core.FavoriteDTO;
import pac1.Bean.Favorite.DAO.UserFavoriteDTO;
import pac1.Bean.Favorite.Utils.FavoriteFileHistory;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ProfileNode;

import pacServletClient.ServletReport;

/**
 * The frame also registers itself as mouse and key listener on the tree, but all of those
 * callbacks are empty, so clicks and keys on the tree only change the selection.
 */
public class FavoriteManagement extends JFrame implements MouseListener, KeyListener {

  private static final long serialVersionUID = -2798400652695235263L;
  private static String className = "FavoriteManagement";
  /**
   * Mode in which every action button is shown. In mode "load" only Load and Close are visible,
   * and in any other mode only Close is.
   */
  final String MODE_DEFAULT = "default";
  /**
   * One row per favorite: name, description, last updating user and modified date, filled by
   * loadAllFavorite. getSelectedFavDesc searches it by the name in column 0.
   */
  public String arrFavorites[][] = null;
  private JButton saveDefaultButton;
  private JButton delButton;
  private JButton loadButton;
  private JButton cancelButton;
  private JButton editButton;
  private JButton globalDefaultButton;
  private JButton copyButton;

  /**
   * Help popup built by showFavoriteHelp. HelpMouseListener shows it from the two default legend
   * labels, and the Close button hides it.
   */
  private JWindow winObj = null;

  public JTree jTree = null;
  /**
   * Relative path of the user default favorite, such as "system/_default". The renderer compares
   * it with each leaf's joined tree path to pick icons and tooltips.
   */
  public String userFav = null;
  /**
   * Relative path of the project default favorite. It falls back to "system/_default" just like
   * userFav.
   */
  public String globalFav = null;
  /**
   * Name set by the Load handler and read by the loader thread. The renderer also passes this
   * field, not the rendered node, to getSelectedFavDesc.
   */
  private String favoriteName = "";
  /**
   * Folder part of the favorite to load. It is only overwritten when the selected path contains
   * "/", so otherwise it keeps its previous value.
   */
  private String selectedFavRelPath = "";
  /**
   * Static name of the favorite currently in use. The Delete handler refuses to delete a selection
   * equal to it.
   */
  public static String selectedFavorite = "";

  private DefaultTreeModel treeModel;

  private DefaultTreeCellRenderer renderer;
  private ImageIcon leafIcon = null;
  private ImageIcon plusIcon = null;
  private ImageIcon minusIcon = null;
  private ImageIcon projectIcon = null;
  private ImageIcon globalIcon = null;
  private ImageIcon dirIcon = null;
  private ImageIcon favIcon = null;

  /**
   * Chosen at construction and read by setActionButtons to decide which buttons are visible.
   */
  private String mode = null;

  /**
   * Socket and object streams opened by connectToServer and released by closeConnection.
   */
  private Socket clientSocket = null;
  private ObjectInputStream ois = null;
  private ObjectOutputStream oos = null;
  /**
   * Set to true by getSelectedFavNameWithRelPath when a directory node (type 1) is selected, and
   * never cleared there. Each handler resets it after using it, so a stale true cannot leak into
   * the next action.
   */
  private boolean isDir = false;

  /**
   * Status codes returned by connectToServer: SUCCESS after a connection is made, SOCKET_COMM
   * after any failure.
   */
  public static byte SUCCESS = 1;
  public static byte FAIL = 2;
  public static byte SOCKET_COMM = 4;
  public static byte INVALID_CLASS = 5;
  public static byte ERRORWARNING = 6;

  /**
   * Opens the window in the default mode, with every action button available.
   */
  public FavoriteManagement(FavoriteDTO favoriteDTO) {
    this(favoriteDTO, "default");
  }
  
  /**
   * Records the favorite in use, loads the icons and reads the default names from Start.rightPane.
   * Every failure is logged and swallowed, so the frame can be built with some of these fields
   * still unset.
   */
  public FavoriteManagement(FavoriteDTO favoriteDTO, String mode) {
    try {
      // Without a DTO, the favorite in use is taken from
      // FavoriteRequestHandler.selectedFavoriteName.
      if (favoriteDTO != null)
        selectedFavorite = favoriteDTO.getFavoriteName();
      else {
        selectedFavorite = FavoriteRequestHandler.selectedFavoriteName; 
        if (Start.debugLevel > 2)
          Log.debugLogAlways(className, "FavoriteManagement", "", "", "favoriteDTO is null.");
      }
      
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "FavoriteManagement", "", "", "Constructor Called. mode = " + mode + ", selectedFavorite = " +
              selectedFavorite);
      // The icons must be loaded before init(), because setMainPanel and helpPanel read these
      // fields.
      this.setImagePath();
      this.mode = mode;
      // The defaults are copied from the right pane. The save handlers later write new values back
      // to it.
      userFav = Start.rightPane.userDefaultProfile;
      globalFav = Start.rightPane.systemDefaultProfile;
      
      if(Start.debugLevel > 1)
        Log.debugLogAlways(className, "FavoriteManagement", "", "", "Constructor . UserFav = " + userFav + ", GlobalFav = " + globalFav);

      // Missing defaults fall back to the system favorite, so the renderer and the delete checks
      // never compare against null.
      if (userFav == null)
        userFav = "system/_default";
      if (globalFav == null)
        globalFav = "system/_default";

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "FavoriteManagement", "", "", "userFav = " + userFav + ", globalFav = " + globalFav);

      setTitle(Start.createTitle("Favorite Management Screen"));
      setIconImage(ClientUtils.getImgIconFromJar("logo_TitleIcon.png").getImage());
      // Marks the current-profile button in the main window as the last selected option while this
      // screen is open.
      Start.highlightLastSelectedOption(Start.btncurrentProfile, null, true);
    } catch (Exception e) {
      Log.stackTraceLog(className, "FavoriteManagement:constructor", "", "", "Exception - ", e);
    }
  }

  /**
   * Loads all seven tree and legend icons from the jar. If one load throws, that icon and the ones
   * after it stay null, and a null leafIcon makes setMainPanel keep the default tree renderer.
   */
  private void setImagePath() {
    try {
      leafIcon = ClientUtils.getImgIconFromJar("middle.gif");
      plusIcon = ClientUtils.getImgIconFromJar("plus.gif");
      minusIcon = ClientUtils.getImgIconFromJar("minus.gif");
      projectIcon = ClientUtils.getImgIconFromJar("ProjectDefault.png");
      globalIcon = ClientUtils.getImgIconFromJar("GlobalDefault.png");
      dirIcon = ClientUtils.getImgIconFromJar("proj.png");
      favIcon = ClientUtils.getImgIconFromJar("Favorite.png");
    } catch (Exception e) {
      Log.stackTraceLog(className, "setImagePath", "", "", "Exception - ", e);
    }
  }

  @Override
  public void setSize(int width, int height) {
    super.setSize(width, height);
  }

  @Override
  public void setLocation(int x, int y) {
    super.setLocation(x, y);
  }

  @Override
  public void setVisible(boolean b) {
    super.setVisible(b);
  }

  /**
   * Sizes the frame to w percent of the screen width and h percent of its height, then centers it.
   * On a 1920x1080 screen, init's 65 and 60 give 1248x648 at x=(1920-1248)/2=336 and
   * y=(1080-648)/2=216. Integer division drops any fraction.
   */
  public void setScreenSize(int w, int h) {
    try {
      // get the dimension of the screen
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

      int newWidth = (screenSize.width * w) / 100;
      int newHeight = (screenSize.height * h) / 100;

      // to center the dialog
      int x = (screenSize.width - newWidth) / 2;
      int y = (screenSize.height - newHeight) / 2;

      setSize(newWidth, newHeight);
      setLocation(x, y);
    } catch (Exception e) {
      Log.stackTraceLog(className, "setScreenSize", "", "", "Exception - ", e);
    }
  }

  /**
   * Builds and shows the window. The result is false only when loadAllFavorite fails. An exception
   * while building panels is logged and the method still returns true.
   */
  public boolean init(StringBuffer errMsg) {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "init", "", "", "Start method");
      setScreenSize(65, 60);
      setState(Frame.NORMAL);
      // The description table must be filled before the tree is built, because the renderer reads
      // arrFavorites for tooltips.
      if (!loadAllFavorite(errMsg)) {
        Log.errorLog(className, "init", "", "", "Error occur while loading favorite(s)." + errMsg.toString());
        return false;
      }
      JPanel mainPanel = setMainPanel();
      JPanel btnPanel = setActionButtons();

      // Clearing the content pane first means a second call to init replaces the panels instead of
      // stacking them.
      super.getContentPane().removeAll();
      Container contentPane = super.getContentPane();
      contentPane.setLayout(new BorderLayout());
      contentPane.add(mainPanel, BorderLayout.CENTER);
      contentPane.add(btnPanel, BorderLayout.SOUTH);

      // The help window must exist before any legend hover or Close click, since both dereference
      // winObj without a null check.
      showFavoriteHelp();
      setVisible(true);
    } catch (Exception ex) {
      Log.stackTraceLog(className, "init", "", "", "Exception - ", ex);
    }
    return true;
  }

  /*
   * This method will load all available favorite.
   */
  public boolean loadAllFavorite(StringBuffer errMsg) {
    // Copies each FavoriteFileHistory in the handler's map into a row of arrFavorites, in the
    // map's iteration order. It returns false only when the setup outside the loop throws.
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "loadAllFavorite", "", "", "Start method");

      if (Start.debugLevel > 0) {
        Log.debugLogAlways(className, "loadAllFavorite", "", "", "Number of Favorites = "
            + FavoriteRequestHandler.favoriteFileHistoryMap.size());
      }
      // The array is sized from the map before iterating. With an empty map it has zero rows, and
      // later description lookups return "".
      arrFavorites = new String[FavoriteRequestHandler.favoriteFileHistoryMap.size()][4];

      Iterator<Map.Entry<String, FavoriteFileHistory>> itr = FavoriteRequestHandler.favoriteFileHistoryMap.entrySet().iterator();

      int i = 0;
      Map.Entry<String, FavoriteFileHistory> entry;
      while (itr.hasNext()) {
        // A failing entry is logged and skipped without advancing i. The next entry then reuses
        // that row, and unused rows at the end keep their null cells.
        try {
          entry = itr.next();
          FavoriteFileHistory favoriteFileHistory = entry.getValue();

          if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "loadAllFavorite", "", "", "FavoriteName = " + favoriteFileHistory.getFavoriteName() + " ,  FavoriteDesc = "
                + favoriteFileHistory.getFavoriteDesc());

          arrFavorites[i][0] = favoriteFileHistory.getFavoriteName();
          arrFavorites[i][1] = favoriteFileHistory.getFavoriteDesc();
          arrFavorites[i][2] = favoriteFileHistory.getUpdatedUser();
          arrFavorites[i][3] = favoriteFileHistory.getModifiedDate();
          i++;
        } catch (Exception e) {
          Log.stackTraceLog(className, "loadAllFavorite", "", "", "Exception - ", e);
        }
      }

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "loadAllFavorite", "", "", "Number of favorite files = " + arrFavorites.length);
      return true;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "loadAllFavorite", "", "", "Exception - ", ex);
      return false;
    }
  }

  /*
   * This method will display all available favorite in tree structure.
   */
  private JPanel setMainPanel() {
    // Builds the tree over the shared favorite root node, with the legend below it, in a two-row
    // grid. The returned panel can be partly built if a step throws.
    JPanel mainPanel = new JPanel();
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "setMainPanel", "", "", "Start method");
      GridBagLayout gridbag = new GridBagLayout();
      gridbag.rowHeights = new int[] { 0, 7 };
      mainPanel.setLayout(gridbag);

      // for creating node and subnode in tree structure
      treeModel = new DefaultTreeModel(FavoriteSubMenu.favoriteNode);
      jTree = new JTree(treeModel);
      jTree.setFont(NSColor.editorFont());
      // Registering with the tooltip manager lets the per-cell tooltips set by ColorRenderer
      // appear.
      ToolTipManager.sharedInstance().registerComponent(jTree);
      treeModel.addTreeModelListener(new MyTreeModelListener());
      // Single selection keeps getSelectedNode working with exactly one path.
      jTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
      jTree.setBackground(NSColor.leftPanelcolor());

      // The cast assumes a BasicTreeUI-based look and feel. Any other UI makes it throw, and the
      // exception is logged after the icons are left unset.
      BasicTreeUI basicTreeUI = (BasicTreeUI) jTree.getUI();
      basicTreeUI.setExpandedIcon(minusIcon);
      basicTreeUI.setCollapsedIcon(plusIcon);

      // The custom renderer is installed only when the leaf icon loaded; otherwise the tree uses
      // the default Swing renderer.
      if (leafIcon != null) {

        renderer = new ColorRenderer();

        renderer.setLeafIcon(leafIcon);
        renderer.setBackgroundNonSelectionColor(NSColor.leftPanelcolor());

        jTree.setCellRenderer(renderer);
      }

      jTree.addMouseListener(this);
      jTree.addKeyListener(this);

      jTree.repaint();
      jTree.revalidate();

      JScrollPane jScrollTree = new JScrollPane(jTree);

      // add the component to the panel
      GridBagConstraints gridbagconst = new GridBagConstraints();

      gridbagconst.gridy = 0;
      gridbagconst.gridx = 0;
      // The tree row takes all spare space in both directions, while the legend row below only
      // stretches horizontally.
      gridbagconst.weightx = 1.0; // - take all the horizontal space.
      gridbagconst.weighty = 1.0; // - take all the vertical space.
      gridbagconst.insets = new Insets(10, 10, 0, 10);
      gridbagconst.fill = GridBagConstraints.BOTH;
      gridbagconst.anchor = GridBagConstraints.WEST;
      mainPanel.add(jScrollTree, gridbagconst);

      // add helpPanel into the panel
      GridBagConstraints gridbagconst_1 = new GridBagConstraints();

      gridbagconst_1.gridy = 1;
      gridbagconst_1.gridx = 0;
      gridbagconst_1.weightx = 1.0; // - take all the horizontal space.
      gridbagconst_1.fill = GridBagConstraints.HORIZONTAL;
      gridbagconst_1.insets = new java.awt.Insets(0, 10, 10, 5);
      gridbagconst_1.anchor = GridBagConstraints.WEST;
      mainPanel.add(helpPanel(), gridbagconst_1);

      mainPanel.setBackground(NSColor.leftPanelcolor());

    } catch (Exception ex) {
      Log.stackTraceLog(className, "setMainPanel", "", "", "Exception - ", ex);
    }
    return mainPanel;
  }

  /**
   * Receives model events from the tree model, but every callback is empty, so model changes
   * trigger no extra work here.
   */
  class MyTreeModelListener implements TreeModelListener {

    public void treeNodesChanged(TreeModelEvent e) {
    }

    public void treeNodesInserted(TreeModelEvent e) {
    }

    public void treeNodesRemoved(TreeModelEvent e) {
    }

    public void treeStructureChanged(TreeModelEvent e) {
    }
  }

  /**
   * Shows the help popup while the pointer is over a legend label and hides it on exit or release.
   */
  class HelpMouseListener extends MouseAdapter {
    public void mouseReleased(MouseEvent ee) {
      winObj.setVisible(false);
    }

    public void mousePressed(MouseEvent ee) {
    }

    public void mouseClicked(MouseEvent ee) {
    }

    public void mouseEntered(MouseEvent ee) {
      if (!winObj.isVisible()) {
        // The popup is 250 pixels tall, so an offset of 260 pixels up and 7 pixels left places it
        // just above the pointer. With the pointer at (500, 600), it opens at (493, 340).
        winObj.setLocation(ee.getXOnScreen() - 7, ee.getYOnScreen() - 260);
        winObj.setVisible(true);
      } else {
        winObj.setVisible(false);
      }
    }

    public void mouseExited(MouseEvent ee) {

      winObj.setVisible(false);

    }

  }

  /**
   * Picks the color, icon, tooltip and centered alignment for each tree cell. Leaf icons show
   * whether a favorite is the user default, the project default or neither.
   */
  class ColorRenderer extends DefaultTreeCellRenderer {

    private static final long serialVersionUID = -2807670400947882871L;

    public ColorRenderer() {
      super();
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
      // The superclass sets the text, the default icons and the selection state first, and the
      // code below then overrides parts of them.
      super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

      // Assumes every node in the tree is a ProfileNode. Any other node type makes the cast throw.
      ProfileNode node1 = (ProfileNode) value;

      // A node with an empty name keeps the plain default rendering.
      if (node1.toString().equals("")) {
        return this;
      }

      // Directories use the group title color and favorites use the graph title color. A selected
      // cell of either kind gets black text on dark red.
      if (!leaf) {
        if (selected) {
          setForeground(Color.black);
          setBackground(new Color(128, 0, 0));
        } else {
          setForeground(NSColor.leftPaneGroupTitleColor());
        }
      } else {
        if (selected) {
          setForeground(Color.black);
          setBackground(new Color(128, 0, 0)); // dark red
        } else {
          setForeground(NSColor.leftPaneGraphTitleColor());
        }
      }

      String fullFavName = "";
      // Only childless nodes are checked against the default names. Nodes with children always get
      // the directory icon.
      if (node1.getChildCount() == 0) {
        // An empty directory (type 1) gets the minus icon here, but that is replaced by the
        // directory icon further down.
        if (node1.getType() == 1) {
          setForeground(NSColor.leftPaneGroupTitleColor());
          setIcon(minusIcon);
        } else {
          // Joins the path names below the root with "/". A leaf at favorites > system > _default
          // gives "system/_default", which matches the fallback default value.
          Object nodes[] = (new TreePath(node1.getPath())).getPath();

          for (int i = 1; i < nodes.length; i++) {
            if (!fullFavName.equals(""))
              fullFavName = fullFavName + "/" + nodes[i].toString();
            else
              fullFavName = nodes[i].toString();
          }

          // If a favorite is both the user and the project default, it is shown as the project
          // default. Only a favorite that is the user default alone gets the project-looking icon.
          if (fullFavName.equals(userFav) && fullFavName.equals(globalFav))
            setIcon(globalIcon);
          else if (fullFavName.equals(globalFav))
            setIcon(globalIcon);
          else if (fullFavName.equals(userFav))
            setIcon(projectIcon);
          else
            setIcon(favIcon);

        }

      } else {
        setIcon(dirIcon);
      }

      // The description lookup uses the favoriteName field. An empty description is replaced by a
      // placeholder only for a focused favorite node (type 0).
      String tempFavDesc = getSelectedFavDesc(favoriteName);
      if (tempFavDesc.trim().equals("") && (hasFocus) && node1.getType() ==0){
        tempFavDesc = "No description for this Favorite";
      }
      // fullFavName stays "" for directories and for nodes with children, so these get the plain
      // description tooltip unless a default name is itself empty.
      if(fullFavName.equals(userFav) && fullFavName.equals(globalFav))
        setToolTipText("<html>User and project default favorite<br>" + tempFavDesc + "</html>");
      else if(fullFavName.equals(userFav))
        setToolTipText("<html>User default favorite<br>" + tempFavDesc + "</html>");
      else if(fullFavName.equals(globalFav))
        setToolTipText("<html>Project default favorite<br>" + tempFavDesc + "</html>");
      else
        setToolTipText(tempFavDesc);

      // Center the nodes in the tree
      JLabel tempLabel = (JLabel) this;
      tempLabel.setHorizontalAlignment(SwingConstants.CENTER);

      // A directory node named "favorites" gets the leaf icon.
      if ("favorites".equals(node1.getUserObject().toString()) && node1.getType() == 1) {
        setOpenIcon(openIcon);
        setClosedIcon(closedIcon);
        setIcon(leafIcon);
        tempLabel.setIcon(leafIcon);
      }

      // Overrides the minus icon set above, so every empty directory is drawn with the directory
      // icon.
      if (node1.getChildCount() == 0 && node1.getType() == 1) {
        tempLabel.setIcon(dirIcon);
      }

      // Only the label text changes for the root; comparisons elsewhere still use the node name
      // "favorites".
      if (node1.isRoot() && node1.toString().equals("favorites")) {
        tempLabel.setText("Favorites");
      }

      return this;
    }

  }

  /**
   * Returns the selected node's path below the root, joined with "/", such as "dir1/fav1". A
   * directory gives its path too and sets isDir to true. With nothing selected it shows an error
   * dialog and returns null, and after an exception it returns null without a dialog.
   */
  public String getSelectedFavNameWithRelPath() {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "getSelectedFavoriteFileName", "", "", "Method called.");
      ProfileNode selectedNode = null;
      String favFileName = "";
      // getSelectedNode returns null when nothing is selected or when it fails, and both cases end
      // at the "nothing selected" dialog below.
      Object[] nodeArr = getSelectedNode();
      if (nodeArr != null) {
        selectedNode = (ProfileNode) nodeArr[0];
        favFileName = nodeArr[1].toString();
      }
      
      if (selectedNode == null) {
        JOptionPane.showMessageDialog(null, "No Favorite is selected. Please select a Favorite to perform this operation.", "Error", JOptionPane.ERROR_MESSAGE);
        return null;
      }

      // Both branches return the same path; they differ only in setting the isDir flag that
      // callers must clear.
      if (selectedNode.getType() != 1) {
        return favFileName;
      } else {
        isDir = true;
        return favFileName;
      }

    } catch (Exception e) {
      Log.stackTraceLog(className, "getSelectedFavoriteFileName", "", "", "Exception - ", e);
    }
    return null;
  }

  /**
   * Linear search of arrFavorites for a row whose trimmed name equals favName exactly, returning
   * the first match's description. It returns "" when the table is null or nothing matches.
   */
  public String getSelectedFavDesc(String favName) {
    String favDesc = "";
    if (Start.debugLevel > 0)
      Log.debugLog(className, "getSelectedFavDesc", "", "", "Method Starts. favoriteName = " + favName);

    if (arrFavorites != null) {
      for (int i = 0; i < arrFavorites.length; i++) {
        if (arrFavorites[i][0].trim().equals(favName)) {
          favDesc = arrFavorites[i][1];
          break;
        }
      }
    }
    return favDesc;
  }

  /*
   * Returns the selected node and its path (without the root) joined by "/", or null if nothing is selected.
   */
  private Object[] getSelectedNode() {
    // Element 0 of the result is the ProfileNode and element 1 is the joined path string.
    // Selecting only the root gives "", because the root is skipped; selecting favorites > dir1 >
    // fav1 gives "dir1/fav1".
    try {
      if (Start.debugLevel > 0)
        Log.debugLog(className, "getSelectedNode", "", "", "Method called.");

      String favdirName = "";
      TreePath selectedPath = jTree.getSelectionPath();
      Object[] retArr = new Object[2];
      
      if (selectedPath == null)
        return null;
      
      ProfileNode selectedNode = (ProfileNode) selectedPath.getLastPathComponent();
      Object paths[] = selectedPath.getPath();
      if(paths.length > 1) {
        for (int i = 1; i < paths.length; i++) {
          if (!favdirName.equals(""))
            favdirName = favdirName + "/" + paths[i].toString();
          else
            favdirName = paths[i].toString();
        }
      }
      
      retArr[0] = selectedNode;
      retArr[1] = favdirName;
      return retArr;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getSelectedNode", "", "", "Exception - ", e);
      return null;
    }
  }

  /*
   * This method will create the legend panel which explains the favorite icons.
   */
  private JPanel helpPanel() {
    // Builds the four-item legend in one row. The gridx values, not the order of the add calls,
    // set the columns: directory, favorite, user default, project default. The row is wrapped in a
    // titled "Legends" panel, and if a step throws, the unwrapped inner panel is returned instead.
    JPanel helpPanel = new JPanel();
    try {
      GridBagLayout gridbag = new GridBagLayout();
      gridbag.rowHeights = new int[] { 0, 7 };
      helpPanel.setLayout(gridbag);
      helpPanel.setBackground(NSColor.leftPanelcolor());

      JLabel lable = new JLabel(projectIcon);
      lable.setText("User default favorite");
      // Only the two default-favorite labels open the help popup on hover; the directory and
      // favorite labels have no listener.
      lable.addMouseListener(new HelpMouseListener());

      GridBagConstraints gridbagconst = new GridBagConstraints();
      gridbagconst.anchor = GridBagConstraints.WEST;
      gridbagconst.insets = new Insets(5, 10, 0, 5);
      gridbagconst.gridy = 0;
      gridbagconst.gridx = 2;

      helpPanel.add(lable, gridbagconst);

      JLabel label2 = new JLabel(globalIcon);
      label2.setText("Project default favorite");
      label2.addMouseListener(new HelpMouseListener());
      GridBagConstraints gridbagconst1 = new GridBagConstraints();
      gridbagconst1.anchor = GridBagConstraints.WEST;
      gridbagconst1.insets = new Insets(5, 10, 0, 5);
      gridbagconst1.gridy = 0;
      gridbagconst1.gridx = 3;
      helpPanel.add(label2, gridbagconst1);
      helpPanel.setBackground(NSColor.leftPanelcolor());

      JLabel label3 = new JLabel(dirIcon);
      label3.setText("Favorite directory");
      GridBagConstraints gridbagconst111 = new GridBagConstraints();
      gridbagconst111.anchor = GridBagConstraints.WEST;
      gridbagconst111.insets = new Insets(5, 5, 0, 5);
      gridbagconst111.gridy = 0;
      gridbagconst111.gridx = 0;
      helpPanel.add(label3, gridbagconst111);

      JLabel label4 = new JLabel(favIcon);
      label4.setText("Favorite");
      GridBagConstraints gridbagconst2 = new GridBagConstraints();
      gridbagconst2.anchor = GridBagConstraints.WEST;
      gridbagconst2.insets = new Insets(5, 10, 0, 5);
      gridbagconst2.gridy = 0;
      gridbagconst2.gridx = 1;
      helpPanel.add(label4, gridbagconst2);

      JPanel panelHelp = new JPanel();
      GridBagLayout gridbag1 = new GridBagLayout();
      gridbag1.rowHeights = new int[] { 0, 7 };
      panelHelp.setLayout(gridbag1);
      panelHelp.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), " Legends ",
          javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, null, java.awt.Color.BLACK));
      panelHelp.setBackground(NSColor.leftPanelcolor());

      GridBagConstraints gridbagconst3 = new GridBagConstraints();
      gridbagconst3.anchor = GridBagConstraints.WEST;
      gridbagconst3.insets = new Insets(5, 15, 5, 5);
      gridbagconst3.gridy = 0;
      gridbagconst3.gridx = 0;
      gridbagconst3.weightx = 0.1;
      panelHelp.add(helpPanel, gridbagconst3);
      return panelHelp;

    } catch (Exception ex) {
      Log.stackTraceLog(className, "helpPanel", "", "", "Exception - ", ex);
    }
    return helpPanel;
  }

  /*
   * This method display a message box for favorite help.
   */
  public void showFavoriteHelp() {
    // Creates a new, still hidden 550x250 borderless window with five rows of help text about user
    // and project defaults. Each call replaces winObj, so only the newest window is shown or
    // hidden by the listeners.
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "showFavoriteHelp", "", "", "Method called.");
      winObj = new JWindow();

      JPanel panel1 = (JPanel) winObj.getContentPane();
      panel1.setBackground(NSColor.leftPanelcolor());
      Border border1 = BorderFactory.createLineBorder(java.awt.Color.black, 1);
      panel1.setBorder(border1);
      // the LayoutManager to the panel
      GridBagLayout gbl = new GridBagLayout();
      gbl.rowHeights = new int[] { 0, 7 };
      panel1.setLayout(gbl);

      winObj.setSize(550, 250);

      JLabel label2 = new JLabel(); // creating the lable
      label2.setText("User default favorite:");

      // add component to the center of the panel
      GridBagConstraints gbc14 = new java.awt.GridBagConstraints();

      gbc14.anchor = GridBagConstraints.WEST;
      gbc14.insets = new Insets(1, 10, 5, 10);
      gbc14.gridy = 0;
      gbc14.gridx = 0;
      gbc14.weightx = 0.10;
      panel1.add(label2, gbc14);

      JLabel label8 = new JLabel();
      label8
          .setText("<html>This is the default favorite for specific project, sub-project and user. Default favorite can be different for the same user for different Project and Sub-Project. Default favorite also can be different for same Project and Sub-project but for different user.</html>");

      // add component to the center of the panel
      GridBagConstraints gbc28 = new java.awt.GridBagConstraints();

      gbc28.anchor = GridBagConstraints.WEST;
      gbc28.insets = new Insets(0, 18, 5, 10);
      gbc28.gridy = 1;
      gbc28.gridx = 0;
      gbc28.fill = GridBagConstraints.HORIZONTAL;
      panel1.add(label8, gbc28);

      JLabel label3 = new JLabel(); // creating the lable
      label3.setText("Project default favorite:");

      // add component to the center of the panel
      GridBagConstraints gbc36 = new java.awt.GridBagConstraints();

      gbc36.anchor = GridBagConstraints.WEST;
      gbc36.insets = new Insets(5, 10, 5, 10);
      gbc36.gridy = 2;
      gbc36.gridx = 0;
      gbc36.weightx = 0.10;
      panel1.add(label3, gbc36);

      JLabel label22 = new JLabel();
      label22
          .setText("<html>This is the project default favorite for specific project and sub-project. Project default favorite can be different for different Project and Sub-Project. This option is available for 'Admin' user only.</html>");

      // add component to the center of the panel
      GridBagConstraints gbc38 = new java.awt.GridBagConstraints();

      gbc38.anchor = GridBagConstraints.WEST;
      gbc38.insets = new Insets(0, 18, 10, 10);
      gbc38.gridy = 3;
      gbc38.gridx = 0;
      gbc38.fill = GridBagConstraints.HORIZONTAL;
      panel1.add(label22, gbc38);

      JLabel jLabel29 = new JLabel();
      jLabel29.setText("<html><b>NOTE:</b> If 'User default' and 'Project Default' favorite is same for a Project and Sub-Project "
          + "than the favorite will be highlighted as 'Project Default' also if there is no 'User Default' and 'Project Default' for a "
          + "Project and Sub-Project, '_default' is treated as 'User and Project Default' favorite. Here '_default' is the System favorite.</html>");

      GridBagConstraints gbc39 = new java.awt.GridBagConstraints();

      gbc39.anchor = GridBagConstraints.WEST;
      gbc39.insets = new Insets(5, 10, 2, 10);
      gbc39.gridy = 4;
      gbc39.gridx = 0;
      gbc39.fill = GridBagConstraints.HORIZONTAL;
      panel1.add(jLabel29, gbc39);
    } catch (Exception ex) {
      Log.stackTraceLog(className, "showFavoriteHelp", "", "", "Exception - ", ex);
    }
  }

  /*
   * This method will create buttons (like Save, Load etc.) and also define their actions.
   */
  private JPanel setActionButtons() {
    // Adds every button to the row in every mode and hides those that don't apply, so each button
    // field is non-null when the listeners below are attached. It returns null if any step throws.
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "setActionButtons", "", "", "Start method");
      JPanel panel = new JPanel();
      panel.setBackground(NSColor.leftPanelcolor());
      Border buttonsBorder = BorderFactory.createRaisedBevelBorder();
      Dimension buttonsDimension = new Dimension(65, 20);

      panel.add(loadButton = new JButton());
      // Load is the only action button also offered in "load" mode.
      if (mode.equals("load") || mode.equals(MODE_DEFAULT)) {
        loadButton.setText("Load");
        loadButton.setBorder(buttonsBorder);
        loadButton.setFont(NSColor.mediumPlainFont());
        loadButton.setPreferredSize(buttonsDimension);
        loadButton.setBackground(NSColor.buttonBgColor());
        loadButton.setForeground(NSColor.buttonFgColor());
        loadButton.setToolTipText("Load selected favorite.");
      } else
        loadButton.setVisible(false);

      panel.add(editButton = new JButton());
      if (mode.equals(MODE_DEFAULT)) {
        editButton.setText("Edit");
        editButton.setFont(NSColor.mediumPlainFont());
        editButton.setBorder(buttonsBorder);
        editButton.setPreferredSize(buttonsDimension);
        editButton.setBackground(NSColor.buttonBgColor());
        editButton.setForeground(NSColor.buttonFgColor());
        editButton.setToolTipText("Edit selected favorite.");
      } else
        editButton.setVisible(false);
      
      // Observer users see Edit, Copy and Delete disabled, whatever the mode.
      if(Start.userType.equals("Observers"))
        editButton.setEnabled(false);

      panel.add(copyButton = new JButton());
      if (mode.equals(MODE_DEFAULT)) {
        copyButton.setText("Copy");
        copyButton.setFont(NSColor.mediumPlainFont());
        copyButton.setBorder(buttonsBorder);
        copyButton.setPreferredSize(buttonsDimension);
        copyButton.setBackground(NSColor.buttonBgColor());
        copyButton.setForeground(NSColor.buttonFgColor());
        copyButton.setToolTipText("Copy selected favorite.");
      } else
        copyButton.setVisible(false);
      
        if(Start.userType.equals("Observers"))
          copyButton.setEnabled(false);

      panel.add(delButton = new JButton());
      if (mode.equals(MODE_DEFAULT)) {
        delButton.setText("Delete");
        delButton.setFont(NSColor.mediumPlainFont());
        delButton.setBorder(buttonsBorder);
        delButton.setPreferredSize(buttonsDimension);
        delButton.setBackground(NSColor.buttonBgColor());
        delButton.setForeground(NSColor.buttonFgColor());
        delButton.setToolTipText("Delete favorite.");
      } else
        delButton.setVisible(false);
      
      if(Start.userType.equals("Observers"))
        delButton.setEnabled(false);


      panel.add(saveDefaultButton = new JButton());
      if (mode.equals(MODE_DEFAULT)) {
        Dimension userDefDimention = new Dimension(80, 20);
        saveDefaultButton.setText("User Default");
        saveDefaultButton.setFont(NSColor.mediumPlainFont());
        saveDefaultButton.setBorder(buttonsBorder);
        saveDefaultButton.setPreferredSize(userDefDimention);
        saveDefaultButton.setBackground(NSColor.buttonBgColor());
        saveDefaultButton.setForeground(NSColor.buttonFgColor());
        saveDefaultButton.setToolTipText("Save project as Default Favorites.");
      } else
        saveDefaultButton.setVisible(false);

      panel.add(globalDefaultButton = new JButton());
      if (mode.equals(MODE_DEFAULT)) {
        Dimension proDefDimention = new Dimension(100, 20);
        globalDefaultButton.setText("Project Default");
        globalDefaultButton.setFont(NSColor.mediumPlainFont());
        globalDefaultButton.setBorder(buttonsBorder);
        globalDefaultButton.setPreferredSize(proDefDimention);
        globalDefaultButton.setBackground(NSColor.buttonBgColor());
        globalDefaultButton.setForeground(NSColor.buttonFgColor());
        globalDefaultButton.setToolTipText("Save project as Default Favorites.");
      } else
        globalDefaultButton.setVisible(false);

      // Project Default is hidden for any login other than "admin". Config.getValue must return
      // non-null here, or the exception aborts the whole button panel.
      if (!Config.getValue("login").equals("admin"))
        globalDefaultButton.setVisible(false);

      // Close is always visible and enabled, in every mode.
      panel.add(cancelButton = new JButton("Close"));
      cancelButton.setFont(NSColor.mediumPlainFont());
      cancelButton.setBorder(buttonsBorder);
      cancelButton.setPreferredSize(buttonsDimension);
      cancelButton.setBackground(NSColor.buttonBgColor());
      cancelButton.setForeground(NSColor.buttonFgColor());
      cancelButton.setToolTipText("Close favorite management screen.");

      loadButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Loads the selected favorite in the background after closing this window. Directories
          // and an empty selection are rejected first.
          String tempSelectedFavorite = getSelectedFavNameWithRelPath();
          
          if( tempSelectedFavorite == null){
            if(Start.debugLevel > 0)
              Log.debugLogAlways(className, "LoadButton actionPerformed", "", "", "No Favorite is Selected, please Select any favorite.");
            return;
          } else if (isDir) {  //checking here if selected one is a directory or not
            String selectedDirName = tempSelectedFavorite.substring(tempSelectedFavorite.lastIndexOf("/")+1, tempSelectedFavorite.length());
            JOptionPane.showMessageDialog(null, selectedDirName + " is a directory. It can't be loaded. Please select any favorite.", "Error", JOptionPane.ERROR_MESSAGE);
            // The flag is cleared so the next action does not see this directory selection.
            isDir = false;
            return;
          } else if (tempSelectedFavorite.contains("/")) {
            int i = tempSelectedFavorite.lastIndexOf("/");
            favoriteName = tempSelectedFavorite.substring(i, tempSelectedFavorite.length()); 
            selectedFavRelPath = tempSelectedFavorite.substring(0,i);
          } else 
            favoriteName = tempSelectedFavorite;
          
          if (favoriteName != null) {
            // Resets the main window's one-time message flags and hides the progress bar before
            // the load starts, then disposes this frame.
            Start.isMsgForPanelLayoutShown = false;
            Start.isMsgForMergedGroupShown = false;
            Start.progressBar.setLabelMsg("Loading Favorite '" + favoriteName + "'. Please Wait.....");
            Start.progressBar.setVisible(false);
            FavoriteManagement.this.dispose();

            // The FavoriteRequestHandler is built on its own thread, named "LoadFavTd", so the
            // event thread is not blocked. The new handler is stored on Start.rightPane.
            Runnable task = new Runnable() {
              public void run() {
                Start.rightPane.fReqHandler = new FavoriteRequestHandler((byte)Start.debugLevel, (byte)Start.profileMode, favoriteName, selectedFavRelPath);
              }
            };
            Thread t = new Thread(task, "LoadFavTd");
            t.start();
          }
        }
      });

      cancelButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          // Hides the help popup too, since it is a separate window that would otherwise stay on
          // screen after dispose.
          FavoriteManagement.this.winObj.setVisible(false);
          FavoriteManagement.this.dispose();
        }
      });

      saveDefaultButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {

          Boolean updatePropReturn = null;

          // Saves the selected favorite as this user's default through the property-file servlet.
          // A null selection has already shown its error dialog.
          String tempSelectedFavorite = getSelectedFavNameWithRelPath();

          if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "setActionButtons:saveDefaultButton", "", "", "selectedFavoriteName = " + tempSelectedFavorite);

          if(tempSelectedFavorite != null){
            if (isDir) {
              String selectedDirName = tempSelectedFavorite.substring(tempSelectedFavorite.lastIndexOf("/")+1, tempSelectedFavorite.length());
              JOptionPane.showMessageDialog(null, selectedDirName + " is a directory. It can't be set as User Default. Please select any favorite.", "Error", JOptionPane.ERROR_MESSAGE);
              isDir = false;
              return;
            }

            // A result of 0 is the "Yes" choice. "No" restores userFav from the right pane further
            // down.
            int confirm = JOptionPane.showConfirmDialog(FavoriteManagement.this, "Do you want to Save as Default.", "Message", JOptionPane.YES_NO_OPTION);

            if (confirm == 0) {
              // userFav must hold the new name before the call, because it is sent as the user
              // default argument. If the update then fails, userFav keeps the new name.
              userFav = tempSelectedFavorite;
              if (Start.debugLevel > 0) 
                Log.debugLogAlways(className, "setActionButtons", "", "", "User Default Button userFav = " + userFav);

              long startTime = System.currentTimeMillis();
              ServletReport servletReport = new ServletReport();
              StringBuffer errMsg = new StringBuffer();
              
              String projName = Start.projName;
              String subproj = Start.subProjName;
              java.net.URL urlCodeBase = Start.urlCodeBase;

              // Sends the login, the new user default, the current project default, and the
              // project and sub-project names. A null result counts as failure.
              updatePropReturn = servletReport.updatePropertyFiles(urlCodeBase, "../../NetstormServlet", Config.getValue("login"), userFav,
                  globalFav, projName, subproj, errMsg);

              if (Start.profileMode > 0)
                Start.logTimeTaken(className, "setActionButtons", "update property files", startTime, System.currentTimeMillis());

              if ((updatePropReturn != null) && (updatePropReturn)) {
                userFav = tempSelectedFavorite;
                // Publishes both defaults to the right pane so the rest of the client sees the new
                // user default.
                Start.rightPane.setUserDefaultProfile(userFav);
                Start.rightPane.setSystemDefaultProfile(globalFav);
                
                // Expanding and repainting makes the renderer run again, so the tree icons show
                // the new default at once.
                TreePath selPath = jTree.getSelectionPath();
                jTree.expandPath(selPath);
                jTree.repaint();
                jTree.revalidate();

                if(Start.debugLevel > 0)
                  Log.debugLogAlways(className, "setActionButtons", "", "", "Start.testViewMode = " + Start.testViewMode);
                // In online test view the new default is also sent to the dashboard server for the
                // running test.
                if(Start.testViewMode.equals("online"))
                  updateUserPropInTestRunData();
                if(Start.debugLevel > 0)
                  Log.debugLogAlways(className, "setActionButtons", "", "", "Property file(s) updated successfully.");
              } else {
                Log.errorLog(className, "setActionButtons", "", "", "Error occur while saving default profiles in property file(s)");
              }
            } else
              userFav = Start.rightPane.userDefaultProfile;
          }
        }
      });

      // Saves the selected favorite as the project default. This button is only visible to the
      // admin login.
      globalDefaultButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          Boolean updatePropReturn = null;

          String tempSelectedFavorite = getSelectedFavNameWithRelPath();

          if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "setActionButtons:globalDefaultButton", "", "", "selectedFavoriteName = " + tempSelectedFavorite);

          if(tempSelectedFavorite != null) {
            if (isDir) {
              String selectedDirName = tempSelectedFavorite.substring(tempSelectedFavorite.lastIndexOf("/")+1, tempSelectedFavorite.length());
              JOptionPane.showMessageDialog(null, selectedDirName + " is a directory. It can't be set as Project Default. Please select any favorite.", "Error", JOptionPane.ERROR_MESSAGE);
              isDir = false;
              return;
            }
  
            int confirm = JOptionPane.showConfirmDialog(FavoriteManagement.this, "Do you want to Save as Project Default.", "Message", JOptionPane.YES_NO_OPTION);
  
            if (confirm == 0) {
              if (Start.debugLevel > 0)
                Log.debugLogAlways(className, "setActionButtons", "", "", "Project Default Button");
  
              globalFav = tempSelectedFavorite;
  
              long startTime = System.currentTimeMillis();
              ServletReport servletReport = new ServletReport();
              StringBuffer errMsg = new StringBuffer();
              
              String projName = Start.projName;
              String subproj = Start.subProjName;
              java.net.URL urlCodeBase = Start.urlCodeBase;
  
              // The selected favorite is passed as both the user and the project default argument.
              updatePropReturn = servletReport.updatePropertyFiles(urlCodeBase, "../../NetstormServlet", Config.getValue("login"), globalFav,
                  globalFav, projName, subproj, errMsg);
  
              if (Start.profileMode > 0)
                Start.logTimeTaken(className, "setActionButtons", "update property files", startTime, System.currentTimeMillis());
  
              // On success only globalFav, the tree display and, in online view, the dashboard
              // update change. The right pane's values are not touched here.
              if ((updatePropReturn != null) && (updatePropReturn)) {
                globalFav = tempSelectedFavorite;
                TreePath selPath = jTree.getSelectionPath();
                jTree.expandPath(selPath);
                jTree.repaint();
                jTree.revalidate();
  
                if(Start.debugLevel > 0)
                  Log.debugLogAlways(className, "setActionButtons", "", "", "Start.testViewMode = " + Start.testViewMode);
                if(Start.testViewMode.equals("online"))
                  updateUserPropInTestRunData();
                
                if(Start.debugLevel > 0)
                  Log.debugLogAlways(className, "setActionButtons", "", "", "Property file(s) updated successfully.");
              } else {
                Log.errorLog(className, "setActionButtons", "", "", "Error occur while saving Project default favorite in property file(s)");
              }
            }
          }
        }
      });

      // Deletes the selected favorite or directory after a chain of guards. The guards run in
      // order: the favorite in use, the "system" directory, anything whose path appears inside the
      // user default path, the system favorite, and finally the project default, which needs the
      // admin login and its own confirmation.
      delButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {

          ProfileNode temp = null;
          String relPath = "";
          boolean flagForDelete = false;
          int confirm = -1;
          
          String tempSelectedFavorite = getSelectedFavNameWithRelPath();
          if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "setActionButtons:delButton", "", "", "tempSelectedFavorite = " + tempSelectedFavorite + ", userFav = " + userFav);

          if (tempSelectedFavorite != null) {
            // The favorite currently in use can never be deleted, even before the other checks.
            if (tempSelectedFavorite.trim().equals(selectedFavorite.trim())) {
              JOptionPane.showMessageDialog(FavoriteManagement.this, "'" + tempSelectedFavorite.trim()
                                                                     + "' favorite is currently used, so can not be deleted.", "Favorite Delete", JOptionPane.INFORMATION_MESSAGE);
              return;
            } else if (tempSelectedFavorite.trim().equals("system")) {
              isDir = false;
              String selectedDirName = tempSelectedFavorite.substring(tempSelectedFavorite.lastIndexOf("/")+1, tempSelectedFavorite.length());
              JOptionPane.showMessageDialog(null, selectedDirName + " is a system favorite directory. It can't be deleted.", "Error", JOptionPane.ERROR_MESSAGE);
              return;
            }  else if(isDir && userFav.contains(tempSelectedFavorite.trim())) {
              isDir = false;
              String selectedDirName = tempSelectedFavorite.substring(tempSelectedFavorite.lastIndexOf("/")+1, tempSelectedFavorite.length());
              JOptionPane.showMessageDialog(null, selectedDirName + " is a user default favorite directory, So it can't be deleted.", "Error", JOptionPane.ERROR_MESSAGE);
              return;
            } else if (userFav.contains(tempSelectedFavorite.trim()) && tempSelectedFavorite.trim().length() != 1) {
              isDir = false;
              String selectedDirName = tempSelectedFavorite.substring(tempSelectedFavorite.lastIndexOf("/")+1, tempSelectedFavorite.length());
              JOptionPane.showMessageDialog(null, selectedDirName + " is a user default favorite. It can't be deleted.", "Error", JOptionPane.ERROR_MESSAGE);
              return;
            } else if (tempSelectedFavorite.trim().equals("system/_default")) {
              String selectedDirName = tempSelectedFavorite.substring(tempSelectedFavorite.lastIndexOf("/")+1, tempSelectedFavorite.length());
              JOptionPane.showMessageDialog(null, selectedDirName + " is a system favorite. System favorite can not be deleted.", "Error", JOptionPane.ERROR_MESSAGE);
              return;
            } else if (tempSelectedFavorite.trim().equals(globalFav)) {
              if (!Config.getValue("login").equals("admin")) {
                JOptionPane.showMessageDialog(null,
                    "This is a project default favorite. You don't have permission to delete this favorite.", "Error", JOptionPane.ERROR_MESSAGE);
                return;
              }
              confirm = JOptionPane.showConfirmDialog(FavoriteManagement.this,
                  "This is a project default favorite. if you delete this, '_default' will become the project default favorite.\r\nAre you sure to delete Project Favorite?",
                  "Message", JOptionPane.YES_NO_OPTION);
              if (confirm != 0)
                return;
            } else
              confirm = JOptionPane.showConfirmDialog(FavoriteManagement.this, "Do you want to delete selected Favorite(s).", "Message", JOptionPane.YES_NO_OPTION);
          
            /*
             * Now check and manage tree accordingly....
             */
            
            if (confirm == 0) {
              // Checked again after confirmation: a selection exactly equal to the user default is
              // never deleted.
              if (tempSelectedFavorite.trim().equals(userFav)) {
                JOptionPane.showMessageDialog(FavoriteManagement.this,
                    "'" + tempSelectedFavorite.trim() + "' favorite is user default, so can not be deleted.",
                    "Favorite Delete", JOptionPane.INFORMATION_MESSAGE);
                return;
              }
              
              StringBuffer errMsg = new StringBuffer();
              int index = 0;
              
              // Directories and favorite files are removed through separate FavoriteRequestHandler
              // calls. On failure the error text is shown and nothing in the tree changes.
              if(isDir) 
                flagForDelete = FavoriteRequestHandler.deleteFavoriteDir(tempSelectedFavorite, errMsg);
              else
                flagForDelete = FavoriteRequestHandler.deleteFavorite(tempSelectedFavorite, errMsg);
              
              if (flagForDelete == false) {
                JOptionPane.showMessageDialog(FavoriteManagement.this, "Error in deleting favorite. " + errMsg.toString(), 
                                              "Delete Favorite", JOptionPane.INFORMATION_MESSAGE);
                return;
              }
              
              // For a directory, the selected node is detached and its parent reloaded in the
              // model, so the tree redraws. The available-favorite list is then rebuilt.
              if(isDir) {
                TreePath selPathChild = jTree.getSelectionPath();
                TreePath selPathParent = jTree.getSelectionPath().getParentPath();
                if (selPathChild != null) {
                  ProfileNode selectednode = (ProfileNode) selPathChild.getLastPathComponent();
                  selectednode.removeFromParent();
                  if (selPathParent != null) {
                    ProfileNode parentnode = (ProfileNode) selPathParent.getLastPathComponent();
                    ((DefaultTreeModel) jTree.getModel()).reload(parentnode);
                    jTree.repaint();
                    jTree.revalidate();
                  }
                }
                isDir = false;
                FavoriteSubMenu.createAvailableFavorite();
                flagForDelete = true;
              } else if(FavoriteSubMenu.removeElementFromTreeMap(tempSelectedFavorite.trim())) {
                flagForDelete = false;
                errMsg.setLength(0);
                
                // Re-publishes the unchanged project default to the right pane when the deleted
                // favorite was that default.
                if (tempSelectedFavorite.trim().equals(globalFav)) {
                  Start.rightPane.setSystemDefaultProfile(globalFav);
                }

                if (tempSelectedFavorite.trim().equals(userFav)) {
                  Start.rightPane.setUserDefaultProfile(userFav);
                }
               
                // find the deleted favorite in the favorite tree by its relative path
                String favRelPath = tempSelectedFavorite.trim();
                if(favRelPath.startsWith("webapps/.favorites"))  
                  favRelPath = favRelPath.replaceFirst("webapps/", "");
                String[] fileNames = favRelPath.split("/");
                if(fileNames != null) { // add relpath in starting of fileNames array to perform file search
                  String[] tempArr = new String[fileNames.length+1];
                  tempArr[0] = ".favorites";
                  for (int idx=0; idx<fileNames.length; idx++) {
                    tempArr[idx+1] = fileNames[idx];
                  }
                  fileNames = tempArr;
                
                  // Only the last segment is searched for as the node name, so "dir1/fav1" is
                  // looked up as "fav1". From here on tempSelectedFavorite holds that bare name.
                  if(!isDir) {
                    if(tempSelectedFavorite.contains("/")) 
                      tempSelectedFavorite = tempSelectedFavorite.substring(tempSelectedFavorite.lastIndexOf("/") + 1, tempSelectedFavorite.length());
                  } 
                 
                  TreePath path = FavoriteSubMenu.findPathOfFileOrFolderInTree(FavoriteSubMenu.favoriteNode, tempSelectedFavorite.trim(),
                                                                                 fileNames, index);
                  // code start for removing element from UI.
                  if (path == null) {
                    Log.debugLog(className, "actionPerformed", "", "", "Treepath is coming null for = " + relPath);
                  } else {
                    // Removes the found node from the shared favorite root, separately from the
                    // selected node detached next.
                    temp = (ProfileNode) path.getLastPathComponent();
                    ProfileNode favParentNode = (ProfileNode) temp.getParent();
                    index = favParentNode.getIndex(temp);
                    favParentNode.remove(temp);
                  }
                }
                // Detaches the selected node and reloads its parent in the model, so the visible
                // tree drops the entry.
                TreePath selPathChild = jTree.getSelectionPath();
                TreePath selPathParent = jTree.getSelectionPath().getParentPath();
                if (selPathChild != null) {
                  ProfileNode selectednode = (ProfileNode) selPathChild.getLastPathComponent();
                  selectednode.removeFromParent();
                  if (selPathParent != null) {
                    ProfileNode parentnode = (ProfileNode) selPathParent.getLastPathComponent();
                    ((DefaultTreeModel) jTree.getModel()).reload(parentnode);
                    jTree.repaint();
                    jTree.revalidate();
                  }
                }
                FavoriteSubMenu.createAvailableFavorite();
                flagForDelete = true;
              } else {
                flagForDelete = false;
              }
            }
          }
          if (flagForDelete) {
            JOptionPane.showMessageDialog(FavoriteManagement.this, "Favorite(s) deleted successfully", "Delete Favorite", JOptionPane.INFORMATION_MESSAGE);
            // remove deleted favorite from Favorite Data cache
            if (Start.debugLevel > 0)
              Log.debugLogAlways(className, "actionPerformed:delete button", "", "", "removing deleted favorite = " + tempSelectedFavorite + "from favorite cache.");
            // The cache key is tempSelectedFavorite as it now stands: the full path for a
            // directory, but only the last segment for a favorite file.
            if (FavoriteDataCache.favDataCacheTMap.containsKey(tempSelectedFavorite))
              FavoriteDataCache.favDataCacheTMap.remove(tempSelectedFavorite);
          }
          // Re-enables the delete button after the action finishes.
          delButton.setEnabled(true);
          
        }
      });

      // Opens FavoriteDialogBox in "edit" mode, filled with the selected favorite's bare name, an
      // empty description and its folder. Directories, the "system" directory and paths starting
      // with "_default" are refused first.
      editButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          boolean flagForEdit = true;
          String profileDesc = "";

          String tempSelectedFavorite = getSelectedFavNameWithRelPath();

          if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "setActionButtons:editButton", "", "", "tempSelectedFavorite = " + tempSelectedFavorite);

          if(tempSelectedFavorite != null) {
            if(isDir) {
              String selectedDirName = tempSelectedFavorite.substring(tempSelectedFavorite.lastIndexOf("/")+1, tempSelectedFavorite.length());
              JOptionPane.showMessageDialog(null, selectedDirName + " is a directory. It can't be edited. Please select any favorite.", "Error", JOptionPane.ERROR_MESSAGE);
              isDir = false;
              return;
            } else if (tempSelectedFavorite.trim().equals("system")) {
              String selectedDirName = tempSelectedFavorite.substring(tempSelectedFavorite.lastIndexOf("/")+1, tempSelectedFavorite.length());
              JOptionPane.showMessageDialog(null, selectedDirName + " is a system favorite directory. It can't be edited.", "Error", JOptionPane.ERROR_MESSAGE);
              return;
            }
            else if (tempSelectedFavorite.trim().startsWith("_default")) {
              JOptionPane.showMessageDialog(FavoriteManagement.this, tempSelectedFavorite + " is a system favorite. System favorite can not be edit.", "Error",
                  JOptionPane.ERROR_MESSAGE);
              flagForEdit = false;
              return;
            }
  
            // Open a dialog box to get favorite name and description
            if (flagForEdit == true) {
              // Cuts the name at the first ".fav". Then "dir1/sub/fav1.fav" gives folder
              // "dir1/sub" and name "fav1", while a name without "/" gets the folder "/".
              if(tempSelectedFavorite.endsWith(".fav")) {
                tempSelectedFavorite = tempSelectedFavorite.substring(0, tempSelectedFavorite.indexOf(".fav"));
              }
  
              String dirPath = "/";
              if(tempSelectedFavorite.contains("/")) {
                dirPath = tempSelectedFavorite.substring(0, tempSelectedFavorite.lastIndexOf("/"));
              }
              
              if(tempSelectedFavorite.contains("/"))
                tempSelectedFavorite = tempSelectedFavorite.substring(tempSelectedFavorite.lastIndexOf("/")+1, tempSelectedFavorite.length()); 
             
              FavoriteDialogBox favoriteDialogBoxForEdit = new FavoriteDialogBox(FavoriteManagement.this, "edit");
              favoriteDialogBoxForEdit.setTitle("Edit Favorite");
              favoriteDialogBoxForEdit.getTextProfileName().setText(tempSelectedFavorite.trim()); // TextProfileName
              favoriteDialogBoxForEdit.getTextProfileName().setEditable(true);
              favoriteDialogBoxForEdit.getTextProfileNameDesc().setText(profileDesc);// TextProfileNameDesc
              favoriteDialogBoxForEdit.getDirName().setText(dirPath); // DirName
              favoriteDialogBoxForEdit.setVisible(true);
            }
          }
          jTree.repaint();
          jTree.revalidate();
        }
      });

      // Opens FavoriteDialogBox in "copy" mode. The suggested new name is the source name plus
      // "_copy", and the source name and folder fill their own fields. Unlike Edit, nothing here
      // refuses paths that start with "_default".
      copyButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          String profileDesc = "";
          String tempSelectedFavorite = getSelectedFavNameWithRelPath();

          if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "setActionButtons:copyButton", "", "", "tempSelectedFavorite = " + tempSelectedFavorite);

          if(tempSelectedFavorite != null){
            if(isDir) {
              String selectedDirName = tempSelectedFavorite.substring(tempSelectedFavorite.lastIndexOf("/")+1, tempSelectedFavorite.length());
              JOptionPane.showMessageDialog(null, selectedDirName + " is a directory. It can't be copied. Please select any favorite.", "Error", JOptionPane.ERROR_MESSAGE);
              isDir = false;
              return;
            }
            if (tempSelectedFavorite.trim().equals("system")) {
              String selectedDirName = tempSelectedFavorite.substring(tempSelectedFavorite.lastIndexOf("/")+1, tempSelectedFavorite.length());
              JOptionPane.showMessageDialog(null, selectedDirName + " is a system favorite directory. It can't be copied. Please select any favorite.", "Error", JOptionPane.ERROR_MESSAGE);
              return;
            }
  
            if(tempSelectedFavorite.endsWith(".fav")) {
              tempSelectedFavorite = tempSelectedFavorite.substring(0,tempSelectedFavorite.indexOf(".fav")); 
            }
            
            String dirPath = "/";
            if(tempSelectedFavorite.contains("/")) {
              dirPath = tempSelectedFavorite.substring(0, tempSelectedFavorite.lastIndexOf("/"));
            }
            
            if(tempSelectedFavorite.contains("/"))
              tempSelectedFavorite = tempSelectedFavorite.substring(tempSelectedFavorite.lastIndexOf("/")+1, tempSelectedFavorite.length()); 
            
           
            // Open a dialog box to get favorite name and description
            FavoriteDialogBox favoriteDialogBoxForCopy = new FavoriteDialogBox(FavoriteManagement.this, "copy");
            favoriteDialogBoxForCopy.setTitle("Copy Favorite");
            // For "dir1/fav1.fav" the dialog gets new name "fav1_copy", source "fav1" and folder
            // "dir1".
            favoriteDialogBoxForCopy.getTextProfileName().setText(tempSelectedFavorite.trim() + "_copy"); // TextProfileName
            favoriteDialogBoxForCopy.getTextProfileName().setEditable(true);
            favoriteDialogBoxForCopy.getTextProfileNameDesc().setText(profileDesc); // TextProfileNameDesc
            favoriteDialogBoxForCopy.getTextSrcProfileName().setText(tempSelectedFavorite.trim()); // TextSrcProfileName
            favoriteDialogBoxForCopy.getTextSrcProfileNamePath().setText(dirPath.trim()); // TextSrcProfileNamePath
            favoriteDialogBoxForCopy.getDirName().setText(dirPath); // DirName
            favoriteDialogBoxForCopy.setVisible(true);
          }
          jTree.repaint();
          jTree.revalidate();
        }
      });

      jTree.repaint();
      jTree.revalidate();

      // The button row is wrapped in a BorderLayout panel that init places at the bottom of the
      // frame.
      JPanel panel1 = new JPanel(new BorderLayout());
      panel1.setBackground(NSColor.leftPanelcolor());

      panel1.add(panel, BorderLayout.CENTER);

      return panel1;
    } catch (Exception e) {
      Log.stackTraceLog(className, "setActionButtons", "", "", "Exception - ", e);
    }
    return null;
  }

  /**
   * Opens a socket to the serverHost and serverPort values from Config. It returns SUCCESS, or
   * SOCKET_COMM after any failure, including a port that is not a number, once anything already
   * opened has been closed.
   */
  public int connectToServer() {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "connectToServer", "", "", "Method called");
      long startTime = System.currentTimeMillis();
      int port = Integer.parseInt(Config.getValue("serverPort"));
      InetAddress serverHost = InetAddress.getByName(Config.getValue("serverHost"));

      clientSocket = new Socket(serverHost, port);

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "connectToServer", "", "", "Connection made to the server");

      // The input stream is created first. An ObjectInputStream constructor blocks until it reads
      // the stream header, so the server must write its header before this call can finish.
      ois = new ObjectInputStream(clientSocket.getInputStream());
      oos = new ObjectOutputStream(clientSocket.getOutputStream());

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "connectToServer", "", "", "Object Input/Output Strem created");

      if (Start.profileMode > 1)
        Log.debugLogAlways(className, "connectToServer", "", "", "Total Time : " + (System.currentTimeMillis() - startTime) + "ms");
      return SUCCESS;
    } catch (Exception e) {
      Log.errorLogClient(className, "connectToServer", "", "", "Exception in Socket() - " + e);
      closeConnection();
      return SOCKET_COMM;
    }
  }

  /**
   * Closes the input stream, the output stream and then the socket, skipping any that were never
   * opened. An exception is logged and ends the method.
   */
  public void closeConnection() {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "closeConnection", "", "", "Method Called.");

      if (ois != null)
        ois.close();

      if (oos != null)
        oos.close();

      if (clientSocket != null)
        clientSocket.close();

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "closeConnection", "", "", "Method End.");
    } catch (Exception e) {
      Log.errorLogClient(className, "closeConnection", "", "", "Exception in Socket() - " + e);
    }
  }

  /**
   * The tree listener callbacks do nothing; selection is read only when a button is pressed.
   */
  public void mouseClicked(MouseEvent arg0) {
  }

  public void mouseEntered(MouseEvent arg0) {
  }

  public void mouseExited(MouseEvent arg0) {
  }

  public void mousePressed(MouseEvent arg0) {
  }

  public void mouseReleased(MouseEvent arg0) {
  }

  public void keyPressed(KeyEvent k) {
  }

  public void keyReleased(KeyEvent arg0) {
  }

  public void keyTyped(KeyEvent arg0) {
  }
  
  /**
   * Tells the dashboard server the current user default and the loaded favorite's path for this
   * test run. The response is only checked for null.
   */
  public void updateUserPropInTestRunData() {
    try {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "updateUserPropInTestRunData", "", "", "Method Called..");
      
      DashboardServerServletClient serverServlet;
      serverServlet = new DashboardServerServletClient(Start.debugLevel);
      
      StringBuffer messageRef = new StringBuffer();
    
      UserFavoriteDTO userFavoriteDTO = new UserFavoriteDTO();
      
      // userFav is sent even when this is called after a project default change.
      userFavoriteDTO.setFavoriteName(userFav);
      userFavoriteDTO.setFavRelativePath(FavoriteRequestHandler.loadedFavPath);
      // The test number is parsed from Start.testNum. A non-numeric value throws, and the
      // exception is logged by the catch below.
      userFavoriteDTO.setTestRun(Integer.parseInt(Start.testNum));
      userFavoriteDTO.setClient_connection_key(Start.client_connection_Id);
      
      userFavoriteDTO = (UserFavoriteDTO) serverServlet.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", userFavoriteDTO, messageRef);

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "updateUserPropInTestRunData", "", "", "Successfully Updated User Properties in testRunDataObj");
      
      if(userFavoriteDTO == null) {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "updateUserPropInTestRunData", "", "", "Error in Getting Response from Dashboard Server.");
        return;
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "updateUserPropInTestRunData", "", "", "Exception - ", e);
    }
  }
  
  
  /**
   * Sends a favorite's name and relative path for the current test run to the dashboard server. It
   * does nothing unless the view is online and the name and path are usable.
   */
  public static void updateActiveGraphsInTBTRD(String favName, String relFavPath) {
    try {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "updateActiveGraphsInTBTRD", "", "", "Method Called..favName = " + favName + " on relative path = " + relFavPath);
      
      // Returns early outside online view, or when favName is null, "NA" or empty, or relFavPath
      // is null.
      if(!Start.testViewMode.equals("online") || (favName == null) || (favName.equals("NA")) || (favName.equals("")) || (relFavPath == null))
        return;
      if(Start.debugLevel > 1)
        Log.debugLogAlways(className, "updateActiveGraphsInTBTRD", "", "", "favName = " + favName);
      
      DashboardServerServletClient serverServlet;
      serverServlet = new DashboardServerServletClient(Start.debugLevel);
      
      StringBuffer messageRef = new StringBuffer();
    
      UserFavoriteDTO userFavoriteDTO = new UserFavoriteDTO();
      
      userFavoriteDTO.setFavoriteName(favName);
      userFavoriteDTO.setFavRelativePath(relFavPath);
      userFavoriteDTO.setTestRun(Integer.parseInt(Start.testNum));
      userFavoriteDTO.setClient_connection_key(Start.client_connection_Id);
      
      // The servlet's reply replaces the request DTO. A null reply is logged as an error response
      // and ends the call.
      userFavoriteDTO = (UserFavoriteDTO) serverServlet.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", userFavoriteDTO, messageRef);

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "updateActiveGraphsInTBTRD", "", "", "Successfully Updated User Properties in testRunDataObj");
      
      if(userFavoriteDTO != null) {
       if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "updateActiveGraphsInTBTRD", "", "", "userFavoriteDTO = " + userFavoriteDTO);
      }
      else {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "updateActiveGraphsInTBTRD", "", "", "Error in Getting Response from Dashboard Server.");
        return;
      }
    } catch (Exception e) {
      e.printStackTrace();
      Log.stackTraceLog(className, "updateActiveGraphsInTBTRD", "", "", "Exception - ", e);
    }
  }
}
