/*
 * Shows a window that lists saved favorites as a tree, lets the user load, edit, copy or delete
 * one, and marks which favorite is the user default and which the project default. The constructor
 * copies the current selection and both default names from the right pane. init then reads every
 * favorite's name and description into arrAllEGP, builds the tree with a renderer that picks icons
 * and tooltips by comparing node paths with those defaults, and adds a button row whose visible
 * buttons depend on the mode string. Load runs on its own thread through getProfileLoaded, which
 * checks panel, merged-group, derived-graph and baseline compatibility before asking RTGProfile to
 * apply the favorite. Default changes go to the server through ServletReport and are copied into
 * the fields and the right pane only when that call returns true.
 */
package com.dorrerio.gui.client;

import com.dorrerio.dashboard.client.DashboardServerServletClient;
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
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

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
import javax.swing.border.TitledBorder;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import pac1.Bean.Config;
import pac1.Bean.Favorite.DAO.UserFavoriteDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ProfileNode;

import pacServletClient.ServletReport;

/**
 * The frame registers itself as mouse and key listener on the tree in setMainPanel; all of those
 * handler bodies at the end of the class are empty.
 */
public class RTGProfileWindow extends JFrame implements MouseListener, KeyListener
{
	private static final long serialVersionUID = -276862578258925043L;
	
	private final String className = "RTGProfileWindow";

	/**
	 * Static, so every instance shares it; set from rtgProfile in the constructor and again after
	 * each successful load, and the delete handler compares against it to refuse deleting the
	 * favorite in use.
	 */
	static String selectedProfile = ""; // to store the selected favorite name
	
	public int changeRow = -1;
	public int changeColumn = -1;
	/**
	 * Each row holds a favorite name in column 0 and its description in column 1, as read by
	 * getSelectedProfileDesc; filled by loadAllEGP and refreshed after a delete.
	 */
	String [][] arrAllEGP = null;
	private JButton saveDefaultButton, delButton, loadButton, cancelButton, editButton, globalDefaultButton, copyButton;
	/**
	 * Legend help popup built by showFavoriteHelp; HelpMouseListener shows and hides it, so it
	 * must exist before the legend labels get mouse events.
	 */
	public JWindow winObj = null;
	public JTree jTree = null;

	DefaultTreeModel treeModel;
	DefaultTreeCellRenderer renderer;
	ImageIcon leafIcon = null, plusIcon = null, minusIcon = null, projectIcon = null, globalIcon = null, dirIcon = null, favIcon = null;
	URL imageURL;

	RTGProfile rtgProfile = null;
	RightPane rightPane;
	/**
	 * Controls which buttons setActionButtons shows: "default" shows all, "load" shows only Load
	 * and Close, other values only Close.
	 */
	String mode = null;
	/**
	 * Names compared with each node's slash-joined path to choose icons and tooltips; both fall
	 * back to "_default" when the right pane holds none.
	 */
	public String userProf = null, globalProf = null;
	/*For load status*/
	public static int SUCCESS = 1;
	public static int FAIL = 2;
	public static int SOCKET_COMM = 4; 
	public static int INVALID_CLASS = 5;
	public static int ERRORWARNING = 6;

	/**
	 * Opened together by connectToServer and released by closeConnection.
	 */
	Socket clientSocket = null;
	ObjectInputStream ois  = null;
	ObjectOutputStream oos = null;

	/**
	 * Leaves every field null, including rightPane and mode, so init on such an instance returns
	 * false because loadAllEGP catches the failure.
	 */
	RTGProfileWindow(){}

	RTGProfileWindow(RTGProfile rtgProfile)
	{
		// Delegates with mode "default", the mode that shows every action button.
		this(rtgProfile, "default");
	}

	RTGProfileWindow(RTGProfile rtgProfile, String mode)
	{
		// Any exception here is logged and construction goes on, so the title and icon below are
		// set even when profile data or icons failed to load.
		try
		{
			Log.debugLogAlways(className, "RTGProfileWindow", "", "", "Constructor Called. mode = " + mode + ", rtgProfile = " + rtgProfile);

			this.rtgProfile = rtgProfile;			
			rightPane = rtgProfile.getRightPane();

			// Select current profile selected in tree of RTGProfile 
			selectedProfile = rtgProfile.selectedProfileName;
			// The mode is stored before the defaults are read, so a failure reading the right pane
			// still leaves mode set for setActionButtons.
			this.mode = mode;
			this.userProf = rightPane.userDefaultProfile;
			this.globalProf = rightPane.systemDefaultProfile;
			// "_default" is the fallback the help note describes as the user and project default
			// when none is configured.
			if(userProf == null) userProf = "_default";
			if(globalProf == null) globalProf = "_default";

			// Loading Image
			leafIcon = ClientUtils.getImgIconFromJar("middle.gif");
			// If leafIcon failed to load, setMainPanel skips the custom renderer entirely.
			plusIcon = ClientUtils.getImgIconFromJar("plus.gif");
			minusIcon = ClientUtils.getImgIconFromJar("minus.gif");
			projectIcon = ClientUtils.getImgIconFromJar("ProjectDefault.png");
			globalIcon = ClientUtils.getImgIconFromJar("GlobalDefault.png");
			dirIcon = ClientUtils.getImgIconFromJar("proj.png");
			favIcon = ClientUtils.getImgIconFromJar("Favorite.png");
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "RTGProfileWindow", "", "", "Constructor called", ex);
		}
		
		this.setTitle(Start.createTitle("Favorite Management Screen"));
		this.setIconImage(ClientUtils.getImgIconFromJar("logo_TitleIcon.png").getImage());
		
		Start.highlightLastSelectedOption(Start.btncurrentProfile, null, true);
	}

	/**
	 * These three overrides only delegate to JFrame; setScreenSize and init call through them.
	 */
	public void setSize(int w, int h)
	{
		super.setSize(w, h);
	}

	public void setLocation(int x, int y)
	{
		super.setLocation(x, y);
	}

	public void setVisible(boolean flag)
	{
		super.setVisible(flag);
	}

	//Sets the size and location of the window as a percentage of the screen size, centered
	public void setScreenSize(int widthPer, int heightPer)
	{
		// Example with a 1920x1080 screen and init's 65 and 60 percent: w = 1248, h = 648, x =
		// (1920-1248)/2 = 336, y = (1080-648)/2 = 216; integer division truncates.
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		int w = (dim.width * widthPer) / 100;
		int h = (dim.height * heightPer) / 100;
		int x = (dim.width - w) / 2;
		int y = (dim.height - h) / 2;
		setSize(w, h);
		setLocation(x, y);
	}

	/**
	 * Order matters: size, then profile data, then panels that read that data, then the help
	 * window, then showing; when loading fails it returns false before anything is built or shown.
	 */
	public boolean init(StringBuffer buffer)
	{
		if(Start.debugLevel > 0)Log.debugLogAlways(className,"init","","","Start method");
		
		setScreenSize(65, 60);
		setState(Frame.NORMAL);
			
		// loadAllEGP does not write into buffer, so the logged text is whatever the caller put
		// there.
		if (loadAllEGP(buffer) == false) {
			Log.errorLog(className,"init","","", "Error occur while loading profile(s)." + buffer.toString());
			return false;
		}

		JPanel mainPanel = setMainPanel();
		JPanel actionPanel = setActionButtons();
		
		// Clearing first lets a repeated init replace the panels instead of stacking them.
		super.getContentPane().removeAll();
		Container cp = super.getContentPane();
		// Set Layout of Panel
		cp.setLayout(new BorderLayout());
		cp.add(mainPanel, BorderLayout.CENTER);
		cp.add(actionPanel, BorderLayout.SOUTH);
		// Must run before the window is shown so winObj exists when the legend labels first
		// receive mouse events.
		showFavoriteHelp();
		setVisible(true);

		return true;
	}

	//This method calls rightpane.getprofileDetails() for all egp file
	public boolean loadAllEGP(StringBuffer buffer)
	{
		try
		{
			if(Start.debugLevel > 0)Log.debugLogAlways(className,"loadAllEGP","","","Start method");

			// Replaces the whole table; any exception, including one from a null right pane,
			// returns false and is logged.
			arrAllEGP = rightPane.getProfileDetail();
			if(Start.debugLevel > 0)Log.debugLogAlways(className,"loadAllEGP","","","Number of EGP files = " + arrAllEGP.length);
			return true;
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "loadAllEGP", "", "", "Exception - ", ex);
			return false;
		}
	}

	//Method for adding tree and legend panel on the RTGProfileWindow
	private JPanel setMainPanel()
	{
		if(Start.debugLevel > 0)Log.debugLogAlways(className,"setMainPanel","","","Start method");
		
		JPanel mainPanel = new JPanel();
		JScrollPane scrollPane = null;

		// rowHeights {0,7} gives the second grid row a minimum height of 7 pixels.
		GridBagLayout IMLayout = new GridBagLayout();
		GridBagConstraints IMLconstraints;
		IMLayout.rowHeights = new int[]{0,7};
		mainPanel.setLayout(IMLayout);
		
		// The model wraps Start.profileNode itself, the same node tree the delete handler searches
		// with findPathOfFileOrFolderInTree and edits in place.
		treeModel = new DefaultTreeModel(Start.profileNode);
		jTree = new JTree(treeModel);
		jTree.setFont(NSColor.editorFont());
		ToolTipManager.sharedInstance().registerComponent(jTree);

		//Listener for tree model changes
		treeModel.addTreeModelListener(new MyTreeModelListener());

		//set only one node can select at a time
		jTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

		jTree.setBackground(NSColor.leftPanelcolor());
		// The cast relies on the installed look and feel using a BasicTreeUI subclass; any other
		// UI throws ClassCastException here.
		BasicTreeUI btUI = (BasicTreeUI)jTree.getUI();
		btUI.setExpandedIcon(minusIcon);
		btUI.setCollapsedIcon(plusIcon);

		//This code is used to set the icon and color for the different node
		if (leafIcon != null)
		{
			// Only installed when leafIcon loaded; otherwise the tree keeps the default renderer
			// with no default markers or tooltips.
			renderer = new ColorRenderer();
			renderer.setLeafIcon(leafIcon);
			renderer.setBackgroundNonSelectionColor(NSColor.leftPanelcolor());
			jTree.setCellRenderer(renderer);
		}		
		// Both listeners resolve to this frame's empty handlers.
		jTree.addMouseListener(this);
		jTree.addKeyListener(this);
		jTree.repaint();
		jTree.revalidate();
		scrollPane = new JScrollPane(jTree);
			
		// The scroll pane takes all extra width and height (weights 1.0), while the legend row
		// below only stretches horizontally.
		IMLconstraints = new GridBagConstraints();
		IMLconstraints.gridy = 0;
		IMLconstraints.gridx = 0;
		IMLconstraints.weightx = 1.0;
		IMLconstraints.weighty = 1.0;
		IMLconstraints.insets = new Insets(10, 10, 0, 10);
		IMLconstraints.fill = GridBagConstraints.BOTH;
		IMLconstraints.anchor = GridBagConstraints.WEST;
		mainPanel.add(scrollPane, IMLconstraints);
		
		IMLconstraints = new GridBagConstraints();
		IMLconstraints.gridy = 1;
		IMLconstraints.gridx = 0;
		IMLconstraints.weightx = 1.0;
		IMLconstraints.fill = GridBagConstraints.HORIZONTAL;
		IMLconstraints.insets = new Insets(0, 10, 10, 5);
		IMLconstraints.anchor = GridBagConstraints.WEST;
		mainPanel.add(helpPanel(), IMLconstraints);
		
		mainPanel.setBackground(NSColor.leftPanelcolor());
		return mainPanel;
	} //end setMainPanel()

	//Used to detect the tree model change
	class MyTreeModelListener implements TreeModelListener
	{
		/**
		 * Every handler is empty, so registering this listener changes nothing in the shown code.
		 */
		public void treeNodesChanged(TreeModelEvent e)
		{}
		public void treeNodesInserted(TreeModelEvent e)
		{}
		public void treeNodesRemoved(TreeModelEvent e)
		{}
		public void treeStructureChanged(TreeModelEvent e)
		{}
	}

	/**
	 * Attached only to the user-default and project-default legend labels in helpPanel.
	 */
	class HelpMouseListener extends MouseAdapter
	{
		public void mouseClicked(MouseEvent e)
		{}

		public void mouseEntered(MouseEvent e)
		{
			// The visibility check keeps a repeated enter from moving an already shown popup.
			if(!winObj.isVisible())
			{
				// Places the popup 7 pixels left of and 260 pixels above the pointer; with winObj
				// 250 high, a pointer at (500, 600) puts it at (493, 340), ending 10 pixels above
				// the pointer.
				int xOffset = e.getXOnScreen() - 7;
				int yOffset = e.getYOnScreen() - 260;
				winObj.setLocation(xOffset, yOffset);
				winObj.setVisible(true);
			}
		}

		public void mouseExited(MouseEvent e)
		{
			// Leaving the label always hides the popup, whatever its state.
			winObj.setVisible(false);
		}

		public void mousePressed(MouseEvent e)
		{}

		public void mouseReleased(MouseEvent e)
		{}
	}

	//Renderer that sets the color, icon and tool tip of each node
	class ColorRenderer extends DefaultTreeCellRenderer
	{
		private static final long serialVersionUID = -2866375130854520681L;
		
		public ColorRenderer(){}

		/**
		 * Called by Swing for each visible row; it sets colors by selection and leaf state,
		 * rebuilds the node's path to choose a default, favorite or directory icon, and builds an
		 * HTML tooltip from the description table.
		 */
		@SuppressWarnings("unused")
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
		{
			//set the color and icon for the node
			Component c = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
			// The cast assumes every node in Start.profileNode is a ProfileNode.
			ProfileNode node = (ProfileNode)value;
			//No need of highliting in case of Note
			if(node.toString().equals("")) return c;

			// Selected rows, folder or leaf, get black text on a dark red background; unselected
			// rows use the group color for non-leaves and the graph color for leaves.
			if(!leaf) {
				if (sel) {
						((JLabel)c).setForeground(Color.black);
						c.setBackground(new Color(128, 0, 0));    
				} else {
						((JLabel)c).setForeground(NSColor.leftPaneGroupTitleColor());        
				}
			} else {
				if (sel) {
						((JLabel)c).setForeground(Color.black);
						c.setBackground(new Color(128, 0, 0));    
				} else {
						((JLabel)c).setForeground(NSColor.leftPaneGraphTitleColor());        
				}
			}
		
			// Stays empty for nodes with children and for childless folders, so only favorite
			// leaves are matched against the defaults.
			String path = "";
			
			// Childless nodes split into empty folders (type 1) and favorites.
			if(node.getChildCount() == 0)
			{
				// Node type 1 is a favorite folder
				if (node.getType() == 1)
				{
					((JLabel)c).setForeground(NSColor.leftPaneGroupTitleColor());
					// Replaced by dirIcon further down, since c is this renderer and the
					// empty-folder check sets the icon on it again.
					setIcon(minusIcon);
				}//end of if (folder)
				else
				{
					//Path from root to current node
					TreePath currentPath = new TreePath(node.getPath());
						
					//getting profile name
					Object []obj1 = currentPath.getPath();
					// Starts at 1 to skip the root; a path root, "team", "cpu" yields "team/cpu",
					// the same form getSelectedNode produces and the defaults are stored in.
					for (int i = 1; i < obj1.length; i++)
					{
						if (!path.equals(""))
							path = path + '/' + obj1[i].toString();
						else
							path = obj1[i].toString();
					}			
					
					// When one favorite is both defaults it gets the project icon, as the help
					// note states.
					if(path.equals(userProf) && path.equals(globalProf))
					{
						setIcon(globalIcon);
					} else if(path.equals(userProf)) {
						setIcon(projectIcon);
					} else if(path.equals(globalProf)) {
						setIcon(globalIcon);
					} else {						
						setIcon(favIcon);
					}	
				}
			}//end of if (node.getChildCount())
			else {
				// Any node with children is drawn as a directory regardless of its type.
				setIcon(dirIcon);
			}
			
			// Looked up for every node; when nothing matches, getSelectedProfileDesc returns "",
			// so the tooltip is empty unless a case below wraps it.
			String favoriteDesc = getSelectedProfileDesc(path);
			// Show 'No description' for a favorite (type 0) without description
			if (favoriteDesc.trim().equals("") && (hasFocus) && (node.getType() == 0)){
        	  favoriteDesc = "No description for this Favorite";
        	}
			
			// Defaults get an HTML tooltip whose first line names the role, checked in the same
			// order as the icons so a shared default reads as both.
			String toolTipDesc = favoriteDesc;
			
			// If default user and global profile is same
			if(path.equals(userProf) && path.equals(globalProf))
			{
				toolTipDesc = "<html>User and project default favorite<br>" + favoriteDesc + "</html>";
			}
			else if(path.equals(userProf))
			{
				toolTipDesc = "<html>User default favorite<br>" + favoriteDesc + "</html>";
			}
			else if(path.equals(globalProf))
			{
				toolTipDesc = "<html>Project default favorite<br>" + favoriteDesc + "</html>";
			}

			// Set Tool Tip
			setToolTipText(toolTipDesc);			

			JLabel lb=(JLabel)c;
			// Centers the label's text and icon within the cell.
			lb.setHorizontalAlignment(SwingConstants.CENTER);

			// The "profiles" folder of type 1 gets the leaf icon; openIcon and closedIcon are the
			// inherited DefaultTreeCellRenderer fields, reapplied unchanged.
			if(("profiles".equals(node.getUserObject().toString())) && (node.getType() == 1))
			{
				setOpenIcon(openIcon);
				setClosedIcon(closedIcon);
				setIcon(leafIcon);
				lb.setIcon(leafIcon);
			}//end of if (profiles folder)

			// Final icon for an empty folder, overriding the minus icon chosen earlier.
			if( (node.getChildCount()==0) && (node.getType()==1)){
				lb.setIcon(dirIcon);
			}//empty folder

			// Only the root labelled "profiles" is shown as "Favorites"; other roots keep their
			// text.
			if(node.isRoot())
			{
				if ((node.toString()).equals("profiles"))
				{
					String temp = "Favorites";
					lb.setText(temp);
				}			
			}//end of if (isRoot())			
			return c;
		}//end of getTreeCellRendererComponent()
	}// end of ColorRenderer

	// Returns the path of the selected favorite, or null if no favorite file is selected
	public String getSelectedFavoriteFileName()
	{
		// Wraps getSelectedNode with user checks: no selection or a folder (type 1) shows an error
		// dialog and returns null, otherwise the slash-joined path is returned; a selected root
		// that is not type 1 returns "".
		Log.debugLog(className,"getSelectedFavoriteFileName","","","Method called.");
		String fileName = "";
		ProfileNode selectedNode = null;
		Object[] obj = getSelectedNode();
		if(obj != null)
		{
			selectedNode = (ProfileNode)obj[0];
			fileName = obj[1].toString();
		}

		if (selectedNode == null)
		{
			JOptionPane.showMessageDialog(null, "No Favorite is selected. Please select a Favorite to perform this operation.", "Error", JOptionPane.ERROR_MESSAGE);
			return null;
		}// end of if (selectedNode == null)
		if (selectedNode.getType() == 1)
		{
			JOptionPane.showMessageDialog(null, "Please select a Favorite file to perform this operation.", "Error", JOptionPane.ERROR_MESSAGE);
			return null;
		}// end of if (selectedNode.getType()
			
		return fileName;
	}//end of method

	// Return object[0] ==> User object ProfileNode
	// Object[1] ==> Full path of selected favorite
	private Object[] getSelectedNode()
	{
		// Returns null when nothing is selected; otherwise element 0 is the node and element 1 the
		// path joined from the node after the root, for example "team/cpu".
		Log.debugLog(className,"getSelectedNode","","","Method called.");
		TreePath tp = jTree.getSelectionPath();
		Object[] selectedNode = new Object[2]; 

		if(tp != null)
		{
			ProfileNode node = (ProfileNode)tp.getLastPathComponent();
			Object [] pathObj = tp.getPath();
			String fileName = "";
			// A selected root has a one-element path, so the name stays "".
			if(pathObj.length > 1)
			{
				for (int i = 1; i < pathObj.length; i++)
				{
					if(!fileName.equals(""))
						fileName = fileName + '/' + pathObj[i].toString();
					else
						fileName = pathObj[i].toString();
				}// end of for (int i = 1; i < pathObj.length; i++)
			}// end of if(pathObj.length > 1)
		 
			selectedNode[0] = node;
			selectedNode[1] = fileName;
			return selectedNode;
		}
		 
		return null; 
	}//end of method
	
	// Builds the legend panel shown below the tree
	private JPanel helpPanel()
	{
		// Legend columns follow gridx, not the order added: directory 0, favorite 1, user default
		// 2, project default 3; only the two default labels open the help popup.
		JPanel IPLpanel = new JPanel();

		GridBagLayout IPLlayout = new GridBagLayout();
		GridBagConstraints IPLconstraints;
		IPLlayout.rowHeights = new int[]{0,7};
		IPLpanel.setLayout(IPLlayout);

		IPLpanel.setBackground(NSColor.leftPanelcolor());

		JLabel proj = new JLabel(projectIcon);
		proj.setText("User default favorite");
		proj.addMouseListener(new HelpMouseListener());

		IPLconstraints = new GridBagConstraints();
		IPLconstraints.anchor = GridBagConstraints.WEST;
		IPLconstraints.insets = new Insets(5, 10, 0, 5);
		IPLconstraints.gridy = 0;
		IPLconstraints.gridx = 2;
		IPLpanel.add(proj, IPLconstraints);

		JLabel global = new JLabel(globalIcon);
		global.setText("Project default favorite");
		global.addMouseListener(new HelpMouseListener());

		IPLconstraints = new GridBagConstraints();
		IPLconstraints.anchor = GridBagConstraints.WEST;
		IPLconstraints.insets = new Insets(5, 10, 0, 5);
		IPLconstraints.gridy = 0;
		IPLconstraints.gridx = 3;
		IPLpanel.add(global, IPLconstraints);		
				
		IPLpanel.setBackground(NSColor.leftPanelcolor());
			
		JLabel dir = new JLabel(dirIcon);
		dir.setText("Favorite directory");

		IPLconstraints = new GridBagConstraints();
		IPLconstraints.anchor = GridBagConstraints.WEST;
		IPLconstraints.insets = new Insets(5, 5, 0, 5);
		IPLconstraints.gridy = 0;
		IPLconstraints.gridx = 0;
		IPLpanel.add(dir, IPLconstraints);		
		
		JLabel fav = new JLabel(favIcon);
		fav.setText("Favorite");

		IPLconstraints = new GridBagConstraints();
		IPLconstraints.anchor = GridBagConstraints.WEST;
		IPLconstraints.insets = new Insets(5, 10, 0, 5);
		IPLconstraints.gridy = 0;
		IPLconstraints.gridx = 1;
		IPLpanel.add(fav, IPLconstraints);		
		
		JPanel helpPanel = new JPanel();
		IPLlayout = new GridBagLayout();
		IPLlayout.rowHeights = new int[]{0,7};
		helpPanel.setLayout(IPLlayout);
		// The inner legend panel is wrapped in an outer panel that carries the titled etched
		// border.
		helpPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), " Legends ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, Color.BLACK));
		helpPanel.setBackground(NSColor.leftPanelcolor());
		IPLconstraints = new GridBagConstraints();
		IPLconstraints.anchor = GridBagConstraints.WEST;
		IPLconstraints.insets = new Insets(5, 15, 5, 5);
		IPLconstraints.gridy = 0;
		IPLconstraints.gridx = 0;
		IPLconstraints.weightx = 0.1;
		helpPanel.add(IPLpanel, IPLconstraints);		

		return helpPanel;
	}

	/**
	 * Creates a new JWindow on each call and fills it with the texts about user default, project
	 * default and the "_default" rule; it stays hidden until HelpMouseListener shows it.
	 */
	public void showFavoriteHelp()
	{
		Log.debugLog(className,"showFavoriteHelp","","","Method called.");
		winObj = new JWindow();
		JPanel pan=(JPanel)winObj.getContentPane();
		pan.setBackground(NSColor.leftPanelcolor());
		pan.setBorder(BorderFactory.createLineBorder(Color.black, 1));

		GridBagLayout layout_favoriteHelpPanel = new GridBagLayout();
		GridBagConstraints constraints_favoriteHelpPanel;
		layout_favoriteHelpPanel.rowHeights = new int[]{0,7};
		pan.setLayout(layout_favoriteHelpPanel);

		// The 250-pixel height matches the 260-pixel vertical offset in HelpMouseListener.
		winObj.setSize(550, 250);

		JLabel userDefaultText = new JLabel();
		userDefaultText.setText("User default favorite:");
		constraints_favoriteHelpPanel = new GridBagConstraints();
		constraints_favoriteHelpPanel.anchor = GridBagConstraints.WEST;
		constraints_favoriteHelpPanel.insets = new Insets(1, 10, 5, 10);
		constraints_favoriteHelpPanel.gridy = 0;
		constraints_favoriteHelpPanel.gridx = 0;
		constraints_favoriteHelpPanel.weightx = 0.1;
		pan.add(userDefaultText, constraints_favoriteHelpPanel);

		JLabel userDefaultFavoriteDesText = new JLabel("<html>This is the default favorite for specific project, sub-project and user. Default favorite can be different for the same user for different Project and Sub-Project. Default favorite also can be different for same Project and Sub-project but for different user.</html>");
		constraints_favoriteHelpPanel = new GridBagConstraints();
		constraints_favoriteHelpPanel.anchor = GridBagConstraints.WEST;
		constraints_favoriteHelpPanel.insets = new Insets(0, 18, 5, 10);
		constraints_favoriteHelpPanel.gridy = 1;
		constraints_favoriteHelpPanel.gridx = 0;
		constraints_favoriteHelpPanel.fill = GridBagConstraints.HORIZONTAL;
		pan.add(userDefaultFavoriteDesText, constraints_favoriteHelpPanel);

		JLabel projectDefaultText = new JLabel();
		projectDefaultText.setText("Project default favorite:");
		constraints_favoriteHelpPanel = new GridBagConstraints();
		constraints_favoriteHelpPanel.anchor = GridBagConstraints.WEST;
		constraints_favoriteHelpPanel.insets = new Insets(5, 10, 5, 10);
		constraints_favoriteHelpPanel.gridy = 2;
		constraints_favoriteHelpPanel.gridx = 0;
		constraints_favoriteHelpPanel.weightx = 0.1;
		pan.add(projectDefaultText, constraints_favoriteHelpPanel);

		JLabel projectDefaultFavoriteDesText = new JLabel("<html>This is the project default favorite for specific project and sub-project. Project default favorite can be different for different Project and Sub-Project. This option is available for 'Admin' user only.</html>");
		constraints_favoriteHelpPanel = new GridBagConstraints();
		constraints_favoriteHelpPanel.anchor = GridBagConstraints.WEST;
		constraints_favoriteHelpPanel.insets = new Insets(0, 18, 10, 10);
		constraints_favoriteHelpPanel.gridy = 3;
		constraints_favoriteHelpPanel.gridx = 0;
		constraints_favoriteHelpPanel.fill = GridBagConstraints.HORIZONTAL;
		pan.add(projectDefaultFavoriteDesText, constraints_favoriteHelpPanel);

		JLabel note = new JLabel("<html><b>NOTE:</b> If 'User default' and 'Project Default' favorite is same for a Project and Sub-Project than the favorite will be highlighted as 'Project Default' also if there is no 'User Default' and 'Project Default' for a Project and Sub-Project, '_default' is treated as 'User and Project Default' favorite. Here '_default' is the System favorite.</html>");
		constraints_favoriteHelpPanel = new GridBagConstraints();
		constraints_favoriteHelpPanel.anchor = GridBagConstraints.WEST;
		constraints_favoriteHelpPanel.insets = new Insets(5, 10, 2, 10);
		constraints_favoriteHelpPanel.gridy = 4;
		constraints_favoriteHelpPanel.gridx = 0;
		constraints_favoriteHelpPanel.fill = GridBagConstraints.HORIZONTAL;
		pan.add(note, constraints_favoriteHelpPanel);
	}	
	
	// +--------------------------------------------------------------------------------------+
	//   Method for button panel on RTGProfileWindow consists Load, Edit, Copy, Delete, Default and Close button 
	// +--------------------------------------------------------------------------------------+
	private JPanel setActionButtons()
	{
		// Every button is always created and added so the listeners below can attach; mode, user
		// type and login then decide which ones are visible or enabled.
		Log.debugLog(className,"setActionButtons","","","Start method");
		JPanel buttonsPanel = new JPanel();
		buttonsPanel.setBackground(NSColor.leftPanelcolor());
		Border New_NewBorder = BorderFactory.createRaisedBevelBorder();
		// Standard 65x20 size; the two default buttons use wider 80 and 100 pixel sizes to fit
		// their labels.
		Dimension New_BtnDimension = new Dimension(65, 20);
		//Add Load button
		loadButton = new JButton();
		buttonsPanel.add(loadButton);
		// Load is the only action besides Close that "load" mode shows; the rest need "default".
		if(mode.equals("load") || mode.equals("default"))
		{
			loadButton.setText("Load");
			loadButton.setBorder(New_NewBorder);
      loadButton.setFont(NSColor.mediumPlainFont());
			loadButton.setPreferredSize(New_BtnDimension);
			loadButton.setBackground(NSColor.buttonBgColor());
			Color fg = NSColor.buttonFgColor();
			loadButton.setForeground(fg);
			loadButton.setToolTipText("Load selected favorite.");
		}//end of if(mode.equals("load"))
		else
		{
			loadButton.setVisible(false);
		}
		
		//Add Edit button
		editButton = new JButton();
		buttonsPanel.add(editButton);
		if(mode.equals("default"))
		{
			editButton.setText("Edit");
      editButton.setFont(NSColor.mediumPlainFont());
			editButton.setBorder(New_NewBorder);
			editButton.setPreferredSize(New_BtnDimension);
			editButton.setBackground(NSColor.buttonBgColor());
			Color fg = NSColor.buttonFgColor();
			editButton.setForeground(fg);
			editButton.setToolTipText("Edit selected favorite.");
		}//end of if(mode.equals("default"))
		else
		{
			editButton.setVisible(false);
		}
		//disabled for observer users
		if(Start.userType.equals("Observers") ){
			editButton.setEnabled(false);
    }
		
		//Add Copy button
		copyButton = new JButton();
		buttonsPanel.add(copyButton);
		if(mode.equals("default"))
		{
			copyButton.setText("Copy");
      copyButton.setFont(NSColor.mediumPlainFont());
			copyButton.setBorder(New_NewBorder);
			copyButton.setPreferredSize(New_BtnDimension);
			copyButton.setBackground(NSColor.buttonBgColor());
			Color fg = NSColor.buttonFgColor();
			copyButton.setForeground(fg);
			copyButton.setToolTipText("Copy selected favorite.");
		}//end of if(mode.equals("default"))
		else
		{
			copyButton.setVisible(false);
		}
		//disabled for observer users
		if(Start.userType.equals("Observers") ){
			copyButton.setEnabled(false);
    }
		
		//Add Delete button
		delButton = new JButton();
		buttonsPanel.add(delButton);
		if(mode.equals("default"))
		{
			delButton.setText("Delete");
      delButton.setFont(NSColor.mediumPlainFont());
			delButton.setBorder(New_NewBorder);
			delButton.setPreferredSize(New_BtnDimension);
			delButton.setBackground(NSColor.buttonBgColor());
			Color fg = NSColor.buttonFgColor();
			delButton.setForeground(fg);
			delButton.setToolTipText("Delete one or many favorites.");
		}//end of if(mode.equals("default"))
		else
		{
			delButton.setVisible(false);
		}
		//disabled for observer users
		if(Start.userType.equals("Observers") ){
			delButton.setEnabled(false);
    }

		//Add the User Default button
		saveDefaultButton = new JButton();
		buttonsPanel.add(saveDefaultButton);
		if(mode.equals("default"))
		{
			Dimension userDefaultDimension = new Dimension(80, 20);
			saveDefaultButton.setText("User Default");
      saveDefaultButton.setFont(NSColor.mediumPlainFont());
			saveDefaultButton.setBorder(New_NewBorder);
			saveDefaultButton.setPreferredSize(userDefaultDimension);
			saveDefaultButton.setBackground(NSColor.buttonBgColor());
			Color fg = NSColor.buttonFgColor();
			saveDefaultButton.setForeground(fg);
			saveDefaultButton.setToolTipText("Save project as Default Favorites.");
		}//end of if(mode.equals("default"))
		else
		{
			saveDefaultButton.setVisible(false);
		}

		//Add the Project Default button
		globalDefaultButton = new JButton();
		buttonsPanel.add(globalDefaultButton);
		if(mode.equals("default"))
		{
			Dimension globalDimension = new Dimension(100, 20);
			globalDefaultButton.setText("Project Default");
      globalDefaultButton.setFont(NSColor.mediumPlainFont());
			globalDefaultButton.setBorder(New_NewBorder);
			globalDefaultButton.setPreferredSize(globalDimension);
			globalDefaultButton.setBackground(NSColor.buttonBgColor());
			Color fg = NSColor.buttonFgColor();
			globalDefaultButton.setForeground(fg);
			globalDefaultButton.setToolTipText("Save project as Default Favorites.");
			
		}//end of if(mode.equals("default"))
		else
		{
			globalDefaultButton.setVisible(false);
		}

		//If current user is not "admin", hide this button.
		if (!Config.getValue("login").equals("admin"))
			globalDefaultButton.setVisible(false);

		//Add Cancel button
		cancelButton = new JButton("Close");
		buttonsPanel.add(cancelButton);
    cancelButton.setFont(NSColor.mediumPlainFont());
		cancelButton.setBorder(New_NewBorder);
		cancelButton.setPreferredSize(New_BtnDimension);
		cancelButton.setBackground(NSColor.buttonBgColor());
		cancelButton.setForeground(NSColor.buttonFgColor());
		cancelButton.setToolTipText("Close favorite management screen.");

		// Loads the selected favorite in a separate thread
		loadButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {				
				final String selectedFavoriteName = getSelectedFavoriteFileName();
				if (selectedFavoriteName == null)
					return;
				
        // Both flags are cleared before each load starts.
        Start.isMsgForPanelLayoutShown = false;
        Start.isMsgForMergedGroupShown = false;
				Start.progressBar.setLabelMsg("Loading Favorite '"+selectedFavoriteName+"'. Please Wait.....");
				Start.progressBar.setVisible(true);
        
        Runnable favoriteThread = new Runnable() {				
					public void run() {
						getProfileLoaded(selectedFavoriteName, "load");								
						Start.progressBar.setVisible(false);
					}
				};

				// getProfileLoaded, including its dialogs and the dispose of this window, runs on
				// this thread rather than the event dispatch thread.
				Thread t = new Thread(favoriteThread, "LoadProfileTd");
				t.start();	
			}
		});

		//Adding the action listener to Cancel button
		cancelButton.addActionListener(new ActionListener()
				{
			public void actionPerformed(ActionEvent ae)
			{		
				// Disposes this frame only; the help JWindow in winObj is a separate window.
				dispose();				
			}
				});

		// Added to set / reset the user default profile
		// User default profile is saved in this object and in property file
		saveDefaultButton.addActionListener(new ActionListener()
				{
			// Sets the selected favorite as the user default after a confirmation; the server
			// keeps both defaults, so the project default goes along unchanged.
			public void actionPerformed(ActionEvent ae)
			{		
				String selectFavoriteName = getSelectedFavoriteFileName();
				if (selectFavoriteName == null) { return; }
				
				int optionSelected = JOptionPane.showConfirmDialog(RTGProfileWindow.this, "Do you want to Save as Default.", "Message", JOptionPane.YES_NO_OPTION);
				if (optionSelected == JOptionPane.YES_OPTION)
				{															
					Log.debugLog(className,"setActionButtons","","","User Default Button");
					StringBuffer retMsg = new StringBuffer();
					long now = System.currentTimeMillis();
					ServletReport serRef = new ServletReport();
					// The field is changed only after the server call succeeds. updatePropertyFiles always
					// receives both the user and the project default, with the one not being
					// changed passed as currently held.
					Boolean succ = serRef.updatePropertyFiles(Start.urlCodeBase, "../../NetstormServlet", Config.getValue("login") , selectFavoriteName, globalProf, Start.projName, Start.subProjName, retMsg);
					if (Start.profileMode > 0)
						Start.logTimeTaken(className, "setActionButtons", "update property files", now, System.currentTimeMillis());
					// A null result skips both logging branches, so nothing changes and nothing is
					// reported.
					if (succ != null)
					{
						if (succ)
						{
							// Save user default profile in RightPane
							userProf = selectFavoriteName;
							// Both defaults are pushed to the right pane, so the next
							// RTGProfileWindow built from it starts with the same values.
							rightPane.setUserDefaultProfile(userProf);
							rightPane.setSystemDefaultProfile(globalProf);
							// Expand Tree
							TreePath treePath = jTree.getSelectionPath();
							jTree.expandPath(treePath);
							jTree.repaint();
							jTree.revalidate();
							// Update user properties in test run data when online
							if(Start.debugLevel > 0)Log.debugLogAlways(className,"setActionButtons","","","Start.testViewMode = " + Start.testViewMode);
							// The dashboard update is sent only while viewing an online test.
							if (Start.testViewMode.equals("online"))
							{
								updateUserPropInTestRunData();
							}
							Log.debugLog(className,"setActionButtons","","","Property file(s) updated successfully.");
						}// end of if(succ)
						else
						{
							Log.errorLog(className,"setActionButtons","","","Error occur while saving default profiles in property file(s)");
						}// end of else
          }// end of if(succ != null)
				}//end of if(optionSelected == JOptionPane.YES_OPTION)
				else
				{
					Log.debugLog(className,"setActionButtons","","","Property file(s) not updated.");
				}//end of else
			}
				});// end of saveDefaultButton.addActionListener()

		// Added to set / reset the global default profile
		// Global default profile is saved in this object and in property file
		globalDefaultButton.addActionListener(new ActionListener()
				{
			// Mirror of the user default handler: the selection becomes the project default and
			// the current userProf is sent alongside it unchanged.
			public void actionPerformed(ActionEvent ae)
			{		
				String selectFavoriteName = getSelectedFavoriteFileName();
				if (selectFavoriteName == null) { return; }
				
				int optionSelected = JOptionPane.showConfirmDialog(RTGProfileWindow.this, "Do you want to Save as Project Default." , "Message", JOptionPane.YES_NO_OPTION);
				if (optionSelected == JOptionPane.YES_OPTION)
				{															
					Log.debugLog(className,"setActionButtons","","","Project Default Button");
					StringBuffer retMsg = new StringBuffer();
					long now = System.currentTimeMillis();
					ServletReport serRef = new ServletReport();
					Boolean succ = serRef.updatePropertyFiles(Start.urlCodeBase, "../../NetstormServlet", Config.getValue("login") , userProf, selectFavoriteName, Start.projName, Start.subProjName, retMsg);
					if (Start.profileMode > 0)
						Start.logTimeTaken(className, "setActionButtons", "update property files", now, System.currentTimeMillis());
					if (succ != null)
					{
						if (succ)
						{
							// Like the user default case, the field changes only after the server
							// reports success.
							globalProf = selectFavoriteName;
							// Save user default profile in RightPane
							rightPane.setUserDefaultProfile(userProf);
							// Save Global default profile in RightPane
							rightPane.setSystemDefaultProfile(globalProf);
							// Expand Tree
							TreePath treePath = jTree.getSelectionPath();
							jTree.expandPath(treePath);
							jTree.repaint();
							jTree.revalidate();

							// Update user properties in test run data when online
							if(Start.debugLevel > 0)Log.debugLogAlways(className,"setActionButtons","","","Start.testViewMode = " + Start.testViewMode);
							if (Start.testViewMode.equals("online"))
							{
								updateUserPropInTestRunData();
							}
							Log.debugLog(className,"setActionButtons","","","Property file(s) updated successfully.");
						}// end of if(succ)
						else
						{
							Log.errorLog(className,"setActionButtons","","","Error occur while saving Project default profiles in property file(s)");
						}// end of else
          }// end of if(succ != null)
				}//end of if(optionSelected == JOptionPane.YES_OPTION)
				else
				{
					Log.debugLog(className,"setActionButtons","","","Property file(s) not updated.");
				}//end of else
			}//end of anonymous chass for actionPerformed 
				});// end of globalDefaultButton.addActionListener()

		//To delete the selected favorite and its tree node
		delButton.addActionListener(new ActionListener()
				{
			// Checks run in order: system favorites (leading "_") are refused, a project default
			// needs the "admin" login and its own confirmation, then the general confirmation,
			// then the favorite in use is refused, and only then the server delete and local
			// cleanup.
			public void actionPerformed(ActionEvent ae)
			{
				ProfileNode userNode =  null;
				boolean success = false;
				int createOption = -1;
				String filePath = getSelectedFavoriteFileName();
				if(filePath == null)
				{
					// Keeps the button usable after an early return.
					delButton.setEnabled(true);
					return;
				}
				
				if(filePath.trim().startsWith("_"))
				{
					JOptionPane.showMessageDialog(null, filePath + " is a system favorite. System favorite can not be deleted.", "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}
				// Ordinary favorites get the general confirmation here; the project default got
				// its own prompt in the else branch, and the check below handles both.
				if(!filePath.trim().equals(globalProf))
				{
					createOption = JOptionPane.showConfirmDialog(RTGProfileWindow.this, "Do you want to delete selected Favorite(s)." , "Message", JOptionPane.YES_NO_OPTION);
				} else {
					if(!Config.getValue("login").equals("admin")){
						JOptionPane.showMessageDialog(null, "This is a project default favorite. You don't have permission to delete this favorite.", "Error", JOptionPane.ERROR_MESSAGE);
						return;
					}
					createOption = JOptionPane.showConfirmDialog(RTGProfileWindow.this, "This is a project default favorite. if you delete this, '_default' will become the project default favorite.\r\nAre you sure to delete Project Favorite?" , "Message", JOptionPane.YES_NO_OPTION);
					if (createOption != JOptionPane.YES_OPTION) { return; }
				}
				
				if(createOption != JOptionPane.YES_OPTION) return;
				
				// Compared with the static selectedProfile, which holds the favorite loaded most
				// recently through this window.
				if(filePath.trim().equals(selectedProfile.trim()))				
				{
					JOptionPane.showMessageDialog(RTGProfileWindow.this, "'" + filePath.trim() + "' favorite is currently used, so can not be deleted.", "Favorite Delete", JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				
				StringBuffer retMsg = new StringBuffer();
				// On failure the tree, lists and defaults are left untouched.
				if (rtgProfile.deleteProfile(filePath, retMsg) == false)
				{
					JOptionPane.showMessageDialog(RTGProfileWindow.this, "Error in deleting favorite. " + retMsg.toString(), "Delete Favorite", JOptionPane.INFORMATION_MESSAGE);
					return;
				}
						
				//Remove pro name from profiles list
				if (Start.profilesName.removeElement(filePath.trim()))
				{
					//If profile present in profile Map, remove it from it
					rightPane.treeMapProfileData.remove(filePath.trim());
					// Load All EGP files for updating in Map
					retMsg.setLength(0);
					// Rereads the name and description table so tooltips no longer list the
					// deleted favorite; its result is not checked.
					loadAllEGP(retMsg);
					// Reset default profiles if they match the deleted profile
					if (filePath.trim().equals(globalProf))
					{
						// Resets only the local fields and right pane to "_default"; no server
						// call is made here.
						globalProf = "_default";
						rightPane.setSystemDefaultProfile(globalProf);
					}
					
					if (filePath.trim().equals(userProf))
					{
						userProf = "_default";		
						rightPane.setUserDefaultProfile(userProf);
					}
					//Delete the profile from tree
					String path = filePath.trim();
					// Drops a leading "webapps/" so the path starts at the profiles folder.
					if(path.startsWith("webapps/profiles")){
						path = path.replaceFirst("webapps/", "");            
					}
					// For "team/cpu" the search array becomes ["profiles", "team", "cpu"], a
					// root-first path to match against the tree.
					String []profileArray1 = path.split("/");
					if(profileArray1 != null)
					{
						String profileArray[] = new String[profileArray1.length + 1];
						profileArray[0] = "profiles";
						for(int i=0;i< profileArray1.length; i++)
							profileArray[i+1] = profileArray1[i];

						// From here filePath holds only the last segment, for example "cpu", which
						// is the name the tree search looks for.
						if(filePath.contains("/"))
							filePath = filePath.substring(filePath.lastIndexOf("/")+1,filePath.length());
						TreePath tPath = Start.findPathOfFileOrFolderInTree(Start.profileNode, filePath.trim(), profileArray, 0);
						if (tPath == null)
						{
							Log.debugLog(className, "actionPerformed", "", "", "Treepath is coming null for = " + path);
						}
						else
						{
							// Detaches the found node from its parent directly in
							// Start.profileNode.
							ProfileNode selectedNode = (ProfileNode)tPath.getLastPathComponent();
							ProfileNode profileNode = (ProfileNode)selectedNode.getParent();
							profileNode.remove(selectedNode);
						}
					}
					
					// The selected node is then detached and its parent reloaded through the model
					// so the JTree redraws that subtree.
					TreePath tPath = jTree.getSelectionPath();
					TreePath parentPath = jTree.getSelectionPath().getParentPath();
					if(tPath != null)
					{
						userNode = (ProfileNode)tPath.getLastPathComponent();
						userNode.removeFromParent();
						if (parentPath != null)
						{
							ProfileNode node = (ProfileNode)parentPath.getLastPathComponent();
							DefaultTreeModel model = (DefaultTreeModel) jTree.getModel();
							model.reload(node);
							jTree.repaint();
							jTree.revalidate();
						}//end of if (parentPath != null)
						
					}//end of if (tPath != null)
					
					// Keeps the name list sorted and rebuilds the available favorites with the new
					// count.
					Collections.sort(Start.profilesName);
					Start.createAvailableFavorite(Start.profilesName.size());	
					success = true;
				}	
				
				// success is set only when the name was found in Start.profilesName, so a server
				// delete of an unlisted name shows no success message.
				if(success)
				{
					JOptionPane.showMessageDialog(RTGProfileWindow.this, "Favorite(s) deleted successfully", "Delete Favorite", JOptionPane.INFORMATION_MESSAGE);
				}				
					delButton.setEnabled(true);
			}
				});// end of delButton.addActionListener()
		
		//Opens the edit dialog for the selected favorite
  	editButton.addActionListener( new ActionListener()
  	{
  		// Opens RTGProfileDialogBox in "edit" mode prefilled with the favorite's name, description
  		// and folder; system favorites are refused first.
  		public void actionPerformed(ActionEvent ae)
  		{
  			String profileName = "", profileDesc = "";
  			boolean editStatus = true;
				String filePath = getSelectedFavoriteFileName();
				if(filePath == null) return;
				
				if(filePath.trim().startsWith("_"))
				{
					JOptionPane.showMessageDialog(RTGProfileWindow.this, filePath + " is a system favorite. System favorite can not be edit.", "Error", JOptionPane.ERROR_MESSAGE);
					editStatus = false;
					return;
				}
				if(editStatus)
				{
					// Strip the favorite file extension
					if (filePath.endsWith(".egp"))
					{
						// Cuts at the first ".egp", so "team/cpu.egp" becomes "team/cpu".
						int endIndex = filePath.indexOf(".egp");
          	filePath = filePath.substring(0,endIndex);							
          }
										
					// The description is looked up with the path after the extension is cut but
					// before the folder is split off.
					String desc = getSelectedProfileDesc(filePath);						
					String dirName = "/";
					// "team/cpu" gives folder "team" and name "cpu"; a name without "/" keeps
					// folder "/".
					if(filePath.contains("/"))
						dirName = filePath.substring(0, filePath.lastIndexOf("/"));
					if(filePath.contains("/"))
						filePath = filePath.substring(filePath.lastIndexOf("/")+1,filePath.length());
    	
					// The dialog receives the right pane's RTGProfile and this window as its
					// owner.
					RTGProfileDialogBox profileDialogBox = new RTGProfileDialogBox(rightPane.rtgProfile, getRTGProfileWindow(), "edit");
					profileDialogBox.setTitle("Edit Favorite");
					profileDialogBox.getTextProfileName().setText(filePath.trim());
					profileDialogBox.getTextProfileName().setEditable(true);
					profileDialogBox.getTextProfileNameDesc().setText(desc);
					profileDialogBox.getDirName().setText(dirName);
					profileDialogBox.setVisible(true);
				}				
			}	
		});//end of editButton.addActionListener()

		//Opens the copy dialog for the selected favorite
  	copyButton.addActionListener( new ActionListener()
  	{
  		// Same preparation as edit, but with no system favorite check; the dialog is opened in
  		// "copy" mode with "_copy" appended, so "team/cpu" proposes "cpu_copy" in folder "team"
  		// with source "cpu".
  		public void actionPerformed(ActionEvent ae)
  		{
  			String profileName = "", profileDesc = "";
  			String filePath = getSelectedFavoriteFileName();
				if(filePath == null) return;
				// Strip the favorite file extension
				if (filePath.endsWith(".egp"))
				{
					int endIndex = filePath.indexOf(".egp");
       	filePath = filePath.substring(0,endIndex);							
        }										
				
				String desc = getSelectedProfileDesc(filePath);	
				String dirName = "/";
				if(filePath.contains("/"))
					dirName = filePath.substring(0, filePath.lastIndexOf("/"));
				if(filePath.contains("/"))
					filePath = filePath.substring(filePath.lastIndexOf("/")+1,filePath.length());
    		
				RTGProfileDialogBox profileDialogBox = new RTGProfileDialogBox(rightPane.rtgProfile, getRTGProfileWindow(), "copy");
				profileDialogBox.setTitle("Copy Favorite");
				profileDialogBox.getTextProfileName().setText(filePath.trim()+"_copy");
				profileDialogBox.getTextProfileName().setEditable(true);
				profileDialogBox.getTextProfileNameDesc().setText(desc);
				profileDialogBox.getTextSrcProfileName().setText(filePath.trim());
				profileDialogBox.getTextSrcProfileNamePath().setText(dirName.trim());
				profileDialogBox.getDirName().setText(dirName);
				profileDialogBox.setVisible(true);
  		}	
  	});//end of copyButton.addActionListener()
		
			// Panel holding the buttons  	
			JPanel rightPanel = new JPanel(new BorderLayout());
			rightPanel.setBackground(NSColor.leftPanelcolor());
			rightPanel.add(buttonsPanel, BorderLayout.CENTER);
			return rightPanel;
  }// end of setActionButtons()

	/**
	* Method : connectToServer
	* Purpose: Establishes socket connection with the server 
	* connectToServer()
	*/
	public int connectToServer()
	{		
		// Reads host and port from Config; a bad port number, an unknown host or a failed connect
		// all end in closeConnection and SOCKET_COMM.
		try
		{
			if(Start.debugLevel > 0)Log.debugLogAlways(className, "connectToServer", "", "", "Method called");
			int serverPortNo = Integer.parseInt(Config.getValue("serverPort"));
			InetAddress serverIpAddr = InetAddress.getByName(Config.getValue("serverHost"));
			//Create client socket and define stream
			clientSocket = new Socket(serverIpAddr,serverPortNo);
			if(Start.debugLevel > 0)Log.debugLogAlways(className, "connectToServer", "", "", "Connection made to the server");
			// The ObjectInputStream constructor blocks until it reads the peer's stream header, so
			// the server must write its header before this returns.
			ois  = new ObjectInputStream(clientSocket.getInputStream());
			oos = new ObjectOutputStream(clientSocket.getOutputStream());
			if(Start.debugLevel > 0)Log.debugLogAlways(className, "connectToServer", "", "", "Object Input/Output Strem created");
			return SUCCESS;
		}//end of try
		catch(Exception ex)
		{
			Log.errorLogClient(className, "connectToServer", "", "", "Exception in Socket() - " + ex);
			closeConnection();
			return SOCKET_COMM;
		}//end of catch
	}//end of connectToServer()
	
	/**
	* Method : closeConnection
	* Purpose: Closes socket connection with the server 
	* closeConnection()
	*/
	public void closeConnection()
	{
		// Closes the input stream, output stream and socket in that order, skipping null ones; the
		// fields keep their references afterwards.
		try
		{
			if(ois != null)
				ois.close();
			if(oos != null)
				oos.close();
			if(clientSocket != null)
				clientSocket.close();
		}//end of try
		catch(Exception ex)
		{
			Log.errorLogClient(className, "closeConnection", "", "", "Exception in Socket() - " + ex);
		}//end of catch
	}//end of closeConnection()

	//Updating UserProps for testrundataobject
	public void updateUserPropInTestRunData()
	{
		// Sends the test run number and client connection key to the dashboard servlet after a
		// default changes; a non-numeric test number or any other exception is only logged.
		try
		{
			if(Start.debugLevel > 0)Log.debugLogAlways(className,"updateUserPropInTestRunData","","","Method Called..");
			StringBuffer retMsg = new StringBuffer();
			
			DashboardServerServletClient dt = new DashboardServerServletClient(Start.debugLevel);
			UserFavoriteDTO ue = new UserFavoriteDTO();
			ue.setTestRun(Integer.parseInt(Start.testNum));
			ue.setClient_connection_key(Start.client_connection_Id);
	
			UserFavoriteDTO  respUserEntity = (UserFavoriteDTO)dt.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", ue, retMsg);			
			Log.debugLogAlways(className,"updateUserPropInTestRunData","","","Successfully Updated User Properties in testRunDataObj");
			if(respUserEntity == null)
			{
				Log.debugLogAlways(className,"updateUserPropInTestRunData","","","Error in Getting Response from Dashboard Server.");
			}

		}//end of try
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "updateUserPropInTestRunData", "", "", "Exception - ",ex);
		}
	}// end of updateUserPropInTestRunData		
	
	/**
	 * The parameter shadows the static selectedProfile, which is only set at the end through the
	 * class name; any exception is logged and the method returns normally.
	 */
	public void getProfileLoaded(String selectedProfile, String mode)
	{
		try
		{
			Log.debugLogAlways(className, "getProfileLoaded", "", "", "Method Called. mode = " + mode + ", selectedProfile = " + selectedProfile);			
			String panelList = "", mergedGrpList = "", derivedGraphList = "";
			StringBuffer retMsg = new StringBuffer();
			boolean succ;
			int selectedOption = -1;
			
			ArrayList<String> derivedGraphNameList = new ArrayList<String>();
			Vector<String> compatProfileData = null;
			// Get EGP data
			if((Start.rightPane != null) && (Start.rightPane.treeMapProfileData != null) && (Start.rightPane.treeMapProfileData.containsKey(selectedProfile)))
			{
				// Uses the cached favorite data when the right pane has it; otherwise null is
				// passed to the checks below.
				compatProfileData = Start.rightPane.treeMapProfileData.get(selectedProfile).getVecProfileData();
			}
			
			// Get compatible panel data
			String[] panelArray = rtgProfile.chkProfilePanelCompatibility(selectedProfile, compatProfileData);
			// A null panel array stops the load; the load button is re-enabled in the two modes
			// that show it.
			if (panelArray == null)
			{
				JOptionPane.showMessageDialog(RTGProfileWindow.this,"Error occurs on loading favorite please see error log for details.", "Load Favorite", JOptionPane.INFORMATION_MESSAGE);
				if (mode.equals("load") || mode.equals("default"))
				{
					loadButton.setEnabled(true);
				}				
				return;
			}//end of if (panelArray == null)

			// Get Merged Group info
			String[] mergedGrpArray = rtgProfile.chkProfileMergedGrpCompatibility(selectedProfile, retMsg, compatProfileData);

			// Check Panel availability on this profile
			for (int i = 0; i < panelArray.length; i++)
			{
				String[] tmpArr = ClientUtils.strToArrayData(panelArray[i], "|");			
				if (tmpArr[0].equals("true"))
				{
					// for derived graph, no need to add number of panel                    
					if(tmpArr[1].trim().startsWith("DERIVED_GRAPHS"))
					{
						// "DERIVED_GRAPHS Latency" becomes "Latency", kept once across both the
						// panel and merged group loops through derivedGraphNameList.
						String derivedGraphName = tmpArr[1].replace("DERIVED_GRAPHS", "").trim(); 
						if(!derivedGraphNameList.contains(derivedGraphName)) // Skip duplicate derived graph names
						{
							derivedGraphNameList.add(derivedGraphName); // Need to add first
							derivedGraphName = derivedGraphName + "(#" + (i+1) + ")";
							derivedGraphList += derivedGraphName;
						}						
					}
					else
						panelList += tmpArr[1] + "(#" + (i+1) + ")";					
				}
			}// end of for (int i = 0; i < panelArray.length; i++)

			// Check merged group availability on this profile
			if(mergedGrpArray != null)
			{
				// Numbers here count within mergedGrpArray, so (#1) in the merged list is not the
				// same position as (#1) in the panel list.
				for (int i = 0; i < mergedGrpArray.length; i++)
				{
					String[] tmpArr = ClientUtils.strToArrayData(mergedGrpArray[i], "|");
						
					if (tmpArr[0].equals("true"))
					{
						String derivedGraphName = tmpArr[1].trim();
						if(tmpArr[1].trim().startsWith("DERIVED_GRAPHS"))
						{
							derivedGraphName = derivedGraphName.replace("DERIVED_GRAPHS", "").trim(); 
							if(!derivedGraphNameList.contains(derivedGraphName)) // Skip duplicate derived graph names
							{
								derivedGraphNameList.add(derivedGraphName); // Need to add first
								derivedGraphName = derivedGraphName + "(#" + (i+1) + ")";
								derivedGraphList += derivedGraphName;								                          
							}                         
						}
						else
							mergedGrpList += tmpArr[1] + "(#" + (i+1) + ")";
					}//end of if (tmpArr[0].equals("true"))
				}//end of for (int i = 0; i < mergedGrpArray.length; i++)
			}//end of if(mergedGrpArray != null)
			
			// Log warning if any incompatibility found, then apply the profile
			if(!panelList.equals("") || !mergedGrpList.equals("") || !derivedGraphList.equals(""))
			{
				// The warning is only logged; the favorite is still applied below.
				String warnMsg = "";
    		if(!panelList.trim().equals(""))warnMsg = "Following Panel(s) are not compatible with this Test Run :\n" + panelList;
    		if(!mergedGrpList.trim().equals(""))
    		{
    			warnMsg += "\nfollowing Merged Group(s) are not compatible with this Test Run :\n" + mergedGrpList;
    		}
    		if(!derivedGraphList.trim().equals(""))
    		{
					warnMsg += "\nfollowing Derived Graph(s) are not compatible with this Test Run :\n" + derivedGraphList;
    		}

    		Log.errorLog(className, "getProfileLoaded", "", "", "Warning : "+warnMsg);

				// Both branches check baseline compatibility first, and its result decides whether
				// baseline tracking is applied.
				boolean isBaselineEnable = validateProfileWithBaselineTR(selectedProfile, compatProfileData);
				if (rtgProfile.applyProfile(selectedProfile, isBaselineEnable))
				{
					Start.progressBar.setVisible(false);
					// Updating the static lets the delete handler refuse the favorite now in use.
					RTGProfileWindow.selectedProfile = rightPane.rtgProfile.selectedProfileName;
					rightPane.isFavoriteLoaded = true;

					// If load from favorite Window, close window
					if (mode.equals("default"))
					{
						// Only "default" mode closes the window after a successful load.
						dispose();
					}
				}
				else
				{
					JOptionPane.showMessageDialog(RTGProfileWindow.this, "Error occurs on loading favorite please see error log for details.", "Load Favorite", JOptionPane.INFORMATION_MESSAGE);
					if (mode.equals("load") || mode.equals("default"))
					{
						loadButton.setEnabled(true);
					}
				}
			}//end of if(!panelList.equals("") || !mergedGrpList.equals(""))
			else
			{
				//Check whether the profile has enable baseline tracking or not
				boolean isBaselineEnable = validateProfileWithBaselineTR(selectedProfile, compatProfileData); 				
				// No incompatibilities: apply directly, hiding the progress bar before any error
				// dialog.
				succ = rtgProfile.applyProfile(selectedProfile, isBaselineEnable);
			   Start.progressBar.setVisible(false);
			   if (succ) {
			     RTGProfileWindow.selectedProfile = rightPane.rtgProfile.selectedProfileName;
			     rightPane.isFavoriteLoaded = true;
			     
			     // If load from favorite Window, close window
			     if (mode.equals("default")) {
			       dispose();
			     }
			   } else {
		       JOptionPane.showMessageDialog(null ,"Favorite '"+selectedProfile+"' is not loaded successfully, please see error log for details.", "Error", JOptionPane.ERROR_MESSAGE);
					}
			}// end of else (!panleList.equals("") || !mergedGrpList.equals(""))
			
			
			// When the loaded favorite has more panels than fit on the display, navigation is
			// reset to page 1 with Next enabled.
			if(rightPane.rtgProfile.profileNumPanel > rightPane.numDisplayGraphPanels){

        //when user selects a profile that contains more than graphpanel then he should take to first page only
        Start.nextButton.setToolTipText("Page 2");
        Start.enableDisableNxtPreviousBtn(true,false);
				Start.nextPreviousFlag = 1;

			}// end of if ( rightPane.rtgProfile.profileNumPanel > rightPane.numDisplayGraphPanels)

		}//end of try
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "getProfileLoaded", "", "", "Exception - ", ex);
		}
	}//end of getProfileLoaded()

	// To check baseline tr is set or not and if the requested profile has enable baseline tracking or not
	private boolean validateProfileWithBaselineTR(String selectedProfile, Vector<String> compatProfileData) {		
		// Returns true only when the favorite enables baseline tracking, a baseline test run is
		// set, and the compare info list is non-empty; incompatible panels are then reported but
		// do not change the result, and any exception returns false.
		try
		{
			Log.debugLogAlways(className, "validateProfileWithBaselineTR", "", "", "Method Starts.");			
			boolean isBaselineEnable = false;
			
			// Check wheather requested profile has enable baseline tracking or not
			boolean isProfileEnableBaseline = rtgProfile.chkProfileEnableWithBaselineTracking(selectedProfile, compatProfileData);
			Log.debugLogAlways(className, "validateProfileWithBaselineTR", "", "", "isBaselineEnable = " + isProfileEnableBaseline + " For Profile = " + selectedProfile);
			if(isProfileEnableBaseline)
			{
				// If profile has enable Baseline Tracking check if Baseline Tr is set on the current tr not
				if (rightPane.testRunData.baseLineTR == -1/*BASELINE_TR_NOT_SET*/)
				{
					Log.debugLogAlways(className, "validateProfileWithBaselineTR", "", "", "Baseline Test Run was not set in current Test Run.\nTherefore disable Baseline Tracking.");
				}
				else
				{
					// If Baseline TR is set on current TR, means we have to set baseline on the graphs of this profile
					Log.debugLogAlways(className, "validateProfileWithBaselineTR", "", "", "Profile has enable baseline tracking & baseline TR is also set in current TR. Therefore getting baseline TR TestRunData");
					// Check Baseline called for Compare Object Panel or not
					if(rightPane.baselineTracking.getCompareInfoObject().size() > 0)
					{
						isBaselineEnable = true;
					} 
				}
			}
			
			// If Baseline Enable, Check each panle respose is available in baseline TR or not
			if(isBaselineEnable)
			{				
				Log.debugLogAlways(className, "validateProfileWithBaselineTR", "", "", "Going To Check Baseline on Each Panel");
				// Entries use the same "flag|name" form, "true" marking a panel not compatible
				// with the baseline run.
				String[] panelArray = rtgProfile.chkProfilePanelCompatibilityWithBaselineTR(selectedProfile, compatProfileData);								
				int i=0, numDataPanel=0;
				String panelList="";
				
				for(i=0; i<panelArray.length; i++){
      		String[] tmpArr = ClientUtils.strToArrayData(panelArray[i], "|");
      		
      		if(tmpArr[0].equals("true"))
      		{
  	    		// Puts two names per line: incompatible panels at indices 0, 3 and 4 named A, B, C
  	    		// give "A(#1), B(#4)" then "C(#5)" on a new line.
  	    		if(numDataPanel == 2)
  	    		{
  	    			panelList += "\n";
  	    			numDataPanel = 0;
  	    		}

  	    		if(numDataPanel == 0)
  	    			panelList += tmpArr[1] + "(#" + (i+1) + ")";
  	    		else
  	    			panelList += ", " + tmpArr[1] + "(#" + (i+1) + ")";
  	    		
  	    		numDataPanel++;
					}
    		}
				
				if(!panelList.equals(""))
				{
					Log.errorLog(className, "validateProfileWithBaselineTR", "", "", "Panel(s) " + panelList + " are not compatible with Baseline Test Run, therefore disable Baseline Tracking on these panel(s).");
  	    	JOptionPane.showMessageDialog(null, "Following Panel(s) are not compatible with Baseline Test Run :\n" + panelList + "\ntherefore disable Baseline Tracking on these panel(s)." , "Load Favorite", JOptionPane.INFORMATION_MESSAGE);
				}
			}
			
			return isBaselineEnable;
		}
		catch(Exception ex){
			Log.stackTraceLog(className, "validateProfileWithBaselineTR", "", "", "Exception - ", ex);
			return false;
		}
	}// end of validateProfileWithBaselineTR

	//Get the description of the selected profile name
	public String getSelectedProfileDesc(String profileName)
	{
		// Linear scan returning the first description whose trimmed name equals the argument as
		// given; with no table or no match it returns "". The renderer calls it for every painted
		// row.
		Log.debugLog(className, "getSelectedProfileDesc", "", "", "Method Starts. profileName = " + profileName);
		if(arrAllEGP != null)
		{
			for(int i=0; i<arrAllEGP.length; i++)
			{
				if(arrAllEGP[i][0].trim().equals(profileName))
					return arrAllEGP[i][1];
			}
		}
		return "";
	}//end of method
	
	/**
	 * Gives the anonymous button listeners a reference to this window to pass as the dialog owner.
	 */
	private RTGProfileWindow getRTGProfileWindow() {
		return RTGProfileWindow.this;
	}
	
	/**
	 * The frame is registered on the tree as mouse and key listener, but these handlers do
	 * nothing.
	 */
	public void mouseClicked(MouseEvent arg0){}	
	public void mouseEntered(MouseEvent arg0){}
	public void mouseExited(MouseEvent arg0){}
	public void mousePressed(MouseEvent arg0){}
	public void mouseReleased(MouseEvent arg0){}
	public void keyPressed(KeyEvent arg0){}
	public void keyReleased(KeyEvent arg0){}
	public void keyTyped(KeyEvent arg0)
	{
		
	}
}// end of class RTGProfileWindow
