package com.dorrerio.gui.client;
import com.dorrerio.gui.client.Reports.ReportFromTemplateMenu;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import com.dorrerio.netstorm.gui.java.client.reporting.EventLog;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.Arrays;
import java.util.Enumeration;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ProfileNode;
import pac1.Bean.ProgressBar;

/**
 * Applet holding the top menu bar and the upper control panel. Almost all state is static, so
 * every instance shares it; the extra instances made as listeners do not get separate copies.
 */
public class Start extends JApplet implements ActionListener, MouseListener {
  // All log messages from this class are prefixed with this string
  static String className = "Start";

  public static int debugLevel = 0;
  public static String product = "NS";
  public static String startTime;
  public static String scenarioName;

  public static String testViewMode = "";
  public static String userType;

  // Colors for Critical, Major, Minor and no event
  private static Color[] alertButtonColor = {new Color(159,0,0), Color.red,Color.orange, Color.white};

  private static int alertCriticalCount = 0, alertMajorCount = 0,  alertMinorCount = 0;
  private static JButton alertCriticalBtn, alertMajorBtn, alertNormalBtn;

  private static int bhCriticalCount = 0, bhMajorCount = 0, bhMinorCount = 0;
  private static JButton bhCriticalBtn, bhMajorBtn, bhNormalBtn;

  static RTGProfileWindow rtgProfileWindow;
  static EventLog eventLog;

  public static RightPane rightPane;

  static JButton btnStopTestRun,  btnTestOutput, btnEventLog,overlaysButton;
  public static JButton btnTransactionDetails;
  static JButton  scenarioButton;
  public static JButton  btncurrentProfile;

  static JButton btnProfileUpdate;

  static JButton undoZoom;
  static JButton debugTraceLogButton;
  static JLabel startCurrTimeLabel;
  public static JLabel startCurrTimeLabelDisplay;
  static JLabel currentProfileLabelDisplay;
  static JLabel capacityAlertLabel;
  static JLabel behavioralAlertLabel;

  public static JFrame frame=null;

  static JMenuBar menuBar;

  public static  ProgressBar progressBar=null;
  private boolean firstTimeRunForFavorite=true;
  public static boolean isMsgForPanelLayoutShown = false;
  public static boolean isMsgForMergedGroupShown = false;
  public static String controllerInfo = ""; 

  // Button to pause or resume the dashboard update
  public static JButton pauseUpdatingDateButton;
  // To pause graph update
  public static boolean updateSampleInGUI = true;
  static GraphPanel graphPanel = null;

  private static void makeMenuAndSubMenuForBusinessUser(TreePath path, JMenu menu)
  {
    TreeNode node =  (TreeNode)path.getLastPathComponent();
    Font menuItemFont = NSColor.menuBarFont();
    if (node.getChildCount() >= 0)
    {
      for (Enumeration e = node.children(); e.hasMoreElements(); )
      {
        TreeNode n = (TreeNode)e.nextElement();
        TreePath newPath = path.pathByAddingChild(n);
        String treePathName = newPath.getLastPathComponent().toString();
        ProfileNode profileNodeForType = (ProfileNode)newPath.getLastPathComponent();
        int type = 0;
        // type becomes 1 only for nodes whose ProfileNode type is 1. A type 1 leaf gets a submenu
        // with an "(Empty)" entry, and any other leaf gets a clickable favorite item.
        if(profileNodeForType.getType() == 1)
          type = 1;
        // Only children named "Executive" are processed. Siblings with any other name add nothing
        // to the menu.
        if(treePathName.equals("Executive"))
        {
          if ( n.getChildCount() > 0 )
          {
            JMenu sub_menu = new JMenu(treePathName);
            new MenuScroller(sub_menu, 20, 125 , 0 , 0);
            sub_menu.setFont(menuItemFont);
            // Children of Executive are added directly to the parent menu
            if(treePathName.equals("Executive"))
            {
              makeMenuAndSubMenu(newPath, menu);
            }
            else{
              menu.add(sub_menu);
              makeMenuAndSubMenu(newPath, sub_menu);
            }
          }
          else
          {
            if(type == 0)
            {
              JMenuItem time_menu_item = TopPaneMenu.createMenuItem(treePathName,treePathName,null, true,null,menuItemFont);
              menu.add(time_menu_item);
              final JMenuItem menuItem = time_menu_item;
              // Build the favorite's parent path from the tree path
              String profilePath = "";
              String pName = "";
              // TreePath.toString() gives "[Root, Executive, Sales]", which splits into "[Root", "
              // Executive", " Sales]". Index 0 is the root and is skipped, the last piece loses
              // its "]" and each piece is trimmed, giving "Executive/Sales/". A parent path of
              // just "[Root]" splits to one piece and gives "".
              String[] splitPath = newPath.getParentPath().toString().split(",");
              if(splitPath.length == 1 )
              { profilePath = "";}
              else
              {
                for(int i = 1; i<splitPath.length; i++)
                {
                  if(i == (splitPath.length -1) )
                  {
                    if(splitPath[i].contains("]"))
                    {
                      splitPath[i] = splitPath[i].replace("]", "");
                    }
                  }
                  pName +=  "/" + splitPath[i].trim();
                }
                // Every piece is prefixed with "/", so this always strips exactly one leading
                // slash.
                if (pName.startsWith("/"))
                {
                  pName = pName.substring(1);
                }
                profilePath = pName + "/";
              }
              // The anonymous listener can only capture a final local, so the built path is copied
              // here.
              final String profilePathtemp = profilePath ;
              menuItem.addActionListener(new ActionListener()
                  {
                    public void actionPerformed(ActionEvent ev)
                    {
                      long startFavLoadingTime = System.currentTimeMillis();
                      // The full favorite name is the parent path plus the item text, e.g.
                      // "Executive/Sales/" + "Daily".
                      final String profileName = profilePathtemp +  menuItem.getText();

                      TopPaneMenu.favoriteMenu.setPopupMenuVisible(false);
                      TopPaneMenu.favoriteMenu.setSelected(false);

                      final String loadFavourite = Start.checkFavouriteName(profileName, profileName);

                      // Reset the one-time messages before loading the favorite
                      isMsgForPanelLayoutShown = false; 
                      isMsgForMergedGroupShown = false;
                      // Loading runs on its own thread so the click handler returns at once and
                      // the progress bar can paint while the favorite loads.
                      Runnable loadTrendDisplayNewGraphRun = new Runnable()
                      {
                        public void run()
                        {
                          ProgressBar  progressBar1 = new ProgressBar(Start.frame, -1L, "");
                          progressBar1.setLabelMsg("Loading Favorite '" + loadFavourite + "'. Please Wait.....");
                          progressBar1.setVisible(true);
                          // Each click replaces the shared static rtgProfileWindow with a new
                          // window for the current rightPane profile.
                          rtgProfileWindow = new RTGProfileWindow(rightPane.rtgProfile);
                          rtgProfileWindow.getProfileLoaded(loadFavourite, ""); 
                          
                          if (debugLevel > 0)
                            Log.debugLogAlways(className,"makeMenuAndSubMenuForBusinessUser", "", "",
                              "Total Time Taken to loading favorite  " + loadFavourite + " in miliseconds = " + (System.currentTimeMillis() - startFavLoadingTime)
                              );
                          progressBar1.setVisible(false);
                        }
                      };

                      Thread trendDisplayNewGraph_td = new Thread(loadTrendDisplayNewGraphRun, "LoadProfileTd");
                      trendDisplayNewGraph_td.start();

                    }
                  }
              );
            }

            else{
              JMenu sub_menu = new JMenu(treePathName);
              new MenuScroller(sub_menu, 20, 125 , 0 , 0);
              JMenuItem empty_menu_item = TopPaneMenu.createMenuItem("(Empty)", "(Empty)", null, true, null, menuItemFont);
              sub_menu.setFont(menuItemFont);
              sub_menu.add(empty_menu_item);
              menu.add(sub_menu);

            }
          }
        }
      }
    }
  }


  /**
   * Walks the tree depth-first and returns the first node whose type equals isProdFile and whose
   * name matches nameOfProfileFile, ignoring case. It must also have a full path equal to
   * parentPath. The path runs from the root to the node itself and each element is trimmed, and
   * that comparison is case-sensitive. If nothing matches, the result is a path holding only
   * profileNode.
   */
  public static TreePath findPathOfFileOrFolderInTree(ProfileNode profileNode, String nameOfProfileFile, String[] parentPath,int isProdFile)
  {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "findPathOfFileOrFolderInTree", "", "", "Method called");
    Enumeration e = profileNode.depthFirstEnumeration();
    ProfileNode nsProfileNode = null;
    String[] path = null;
    while (e.hasMoreElements())
    {
      //reading profile Node
      nsProfileNode = (ProfileNode)e.nextElement();
      if(nsProfileNode.getType() == isProdFile )
      {
        if(nsProfileNode.toString().equalsIgnoreCase(nameOfProfileFile))
        {
          // Compare the node's full path with the expected path
          TreePath tempTreePath = new TreePath(nsProfileNode.getPath());
          path = new String[tempTreePath.getPath().length];
          for (int i = 0; i < tempTreePath.getPath().length; i++)
          {
            path[i] =tempTreePath.getPath()[i].toString().trim();
          }
          if (Arrays.equals(path, parentPath))
          {
            return tempTreePath;
          }
        }
      }
      else{
        if(nsProfileNode.toString().equalsIgnoreCase(nameOfProfileFile)&& nsProfileNode.getType() == isProdFile)
        {
          TreePath tempTreePath = new TreePath(nsProfileNode.getPath());
          path = new String[tempTreePath.getPath().length];
          for (int i = 0; i < tempTreePath.getPath().length; i++)
          {
            path[i] =tempTreePath.getPath()[i].toString().trim();
          }
          if (Arrays.equals(path, parentPath))
          {
            return tempTreePath;
          }
        }
      }
    }
    return new TreePath(profileNode);
  }

  private boolean isFirstTimeRunForFavorite()  {
    return firstTimeRunForFavorite;
  }
  private void  setFirstTimeRunForFavorite(boolean firstTimeRunForFavorite)  {
    this.firstTimeRunForFavorite=firstTimeRunForFavorite;
  }

  /**
   * Must run after createControlUpperPanel. In the Business branch btncurrentProfile is created
   * only there, and in online mode so is btnStopTestRun. userType must be non-null unless product
   * is "NV".
   */
  private static void createMenu()
  {
    String cm = "createMenu";
    if (debugLevel > 0)
      Log.debugLogAlways(className,cm, "","", "Method Called");
    //Create the menu bar.
    menuBar = new JMenuBar();

    // Applying color on menu bar
    menuBar.setBackground(NSColor.upperMenuBarColor());


    JMenu viewMenu = TopPaneMenu.createViewMenu();
    JMenu actionMenu = TopPaneMenu.createActionMenu();
    JMenu fileMenu = TopPaneMenu.createFileMenu();
    JMenu favoriteMenu = TopPaneMenu.createFavoriteMenu();
    JMenu alertMenu = TopPaneMenu.createAlertMenu();
    TopPaneMenu.checkVirtualUserTraceKeyword();


    // Menu positions are explicit indices, so each branch must add its menus in increasing order
    // with no gaps.
    if (product.equals("NV"))
    {
      menuBar.add(fileMenu, 0);
      menuBar.add(favoriteMenu, 1);
      menuBar.add(alertMenu, 2);
      menuBar.add(TopPaneMenu.createSettingMenu(), 3);
      // Reports are shown under NV only for NVSM, meaning controllerInfo starts with "SM".
      if(isProductTypeNVSM())
         menuBar.add(ReportFromTemplateMenu.creatReportsMenu(), 4);
    }
    else if (!userType.equals("Business"))
    {
      menuBar.add(fileMenu, 0);
      menuBar.add(viewMenu, 1);
      menuBar.add(actionMenu, 2);
      menuBar.add(favoriteMenu, 3);
      menuBar.add(alertMenu,4);
      menuBar.add(TopPaneMenu.createSettingMenu(), 5);
      menuBar.add(ReportFromTemplateMenu.creatReportsMenu(), 6);
    }
    else
    {
      menuBar.add(fileMenu, 0);
      menuBar.add(favoriteMenu, 1);
      menuBar.add(alertMenu,2);
      menuBar.add(TopPaneMenu.createSettingMenu(), 3);
      disableProfileUpdateBtn();
      btncurrentProfile.setEnabled(false);
      if(testViewMode.equals("online"))
      {
        btnStopTestRun.setVisible(false);
      }
    }

    // A separate Start instance receives the menu bar's mouse events, not the applet being
    // displayed.
    menuBar.addMouseListener(new Start());
  }


  /**
   * Reads the static product, userType, testViewMode, scenarioName and startTime. userType and
   * testViewMode must be non-null before this is called.
   */
  private static JPanel createControlUpperPanel()
  {
    String cm = "createControlUpperPanel";
    JPanel mainPanel = new JPanel();
    mainPanel.setLayout(new GridBagLayout());
    mainPanel.setBackground(NSColor.upperPanelcolor());


    JPanel leftPanel = new JPanel();

    leftPanel.setLayout(createFlowLayout());
    leftPanel.setBackground(NSColor.upperPanelcolor());
    leftPanel.add(createTestRunLabel());
    leftPanel.add(createTestRunLabelDisplay());

    createScenarioButton("(" + scenarioName + ")", "Scenario name is '" + scenarioName + "'");
    leftPanel.add(scenarioButton);
    if(product.equals("NDE") || product.equals("NV"))
      scenarioButton.setVisible(false);

    // Because "NV" already fails the NDE test, this adds the spacer for every product except
    // "NDE".
    if(!product.equals("NDE") || product.equals("NV") )
      leftPanel.add(createBlankLabel());

    // The stop button is only shown in online mode
    if ((testViewMode.equals("online")) && !product.equals("NV") )
    {
      // When the mode is not online, or the product is NV, no stop button is created here and
      // btnStopTestRun keeps its earlier value.
      if(product.equals("NDE"))
        btnStopTestRun = createLinkButton("Stop Session","Stop running session.");
      else
        btnStopTestRun = createLinkButton("Stop","Stop running test run.");


      leftPanel.add(btnStopTestRun);
      btnStopTestRun.setVisible(true);

      if(!userType.equals("Business"))
      {
        leftPanel.add(createBlankLabel());
      }

      // Observers see the stop button but cannot use it.
      if(userType.equals("Observers"))
        btnStopTestRun.setEnabled(false);

    }

    btnTestOutput = createLinkButton("Test Output","View Test Run Output.");
    if(product.equals("NDE") || product.equals("NV"))
      btnTestOutput.setVisible(false);
    leftPanel.add(btnTestOutput);

    if(!product.equals("NDE") || product.equals("NV"))
      leftPanel.add(createBlankLabel());

    // The button is always created so later code can reference it, but NV does not show it.
    btnEventLog = createLinkButton("Events","View Event Log.");
    if (!product.equals("NV"))
    {
      leftPanel.add(btnEventLog);
    }


    if (!userType.equals("Business"))
    {
      leftPanel.add(createBlankLabel());
    }


    // Sets Event Overlays.
    overlaysButton=new JButton("Overlays");
    Border border = BorderFactory.createRaisedBevelBorder();
    Dimension overlaysBtnSize = new Dimension( 65, 20 );
    overlaysButton.setBorder(border);
    overlaysButton.setFont(NSColor.mediumPlainFont());
    overlaysButton.setPreferredSize(overlaysBtnSize);
    overlaysButton.setBackground(NSColor.buttonBgColor());
    overlaysButton.setForeground(NSColor.buttonFgColor());
    overlaysButton.setToolTipText("Click on this button will overlays in the event log table.");
    overlaysButton.addActionListener( new ActionListener()
    {
      public void actionPerformed(ActionEvent ev)
      {
        // eventLog must be non-null here. It is set to null after closing below, so it must be
        // assigned again before this button can be used a second time.
        String[][] arrEventsData = eventLog.getTableData();

        if(arrEventsData == null)
        {
          Log.errorLog(className, "actionPerformed", "", "", "arrEventsData " + arrEventsData);
          return;
        }

        //For hide the Event Log gui
        eventLog.closeOperation("NA");
        eventLog = null;

        Runnable overlayEventThread = new Runnable()
        {
          public void run()
          { 
            progressBar = new ProgressBar(frame, -1L, "");
            progressBar.setLabelMsg("Applying overlay events. Please wait...");
            progressBar.setVisible(true);

            GraphPanel graghpanel = rightPane.graphPanel[rightPane.activePanelNumber];
           	  // Overlays are applied only when the active panel is not blank and holds exactly one
           	  // graph. Otherwise a dialog says why.
           	  if(graghpanel.getPanelProperties().isBlankPanel() == false && graghpanel.getPanelGraphProperties() != null && graghpanel.getPanelGraphProperties().length == 1)
           	  {
                  rightPane.graphPanel[rightPane.activePanelNumber].setImageChart(arrEventsData);
                  progressBar.setVisible(false);
           	  }
               else
               {
                 progressBar.setVisible(false);
                 if(rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isBlankPanel() == true)
                   JOptionPane.showMessageDialog(null, "Panel has no graphs.\nSo event overlays cannot apply for this panel.","Event Overlays", JOptionPane.INFORMATION_MESSAGE);
                 else 
                   JOptionPane.showMessageDialog(null, "Panel has multiple graphs.\nSo event overlays cannot apply for this panel.","Event Overlays", JOptionPane.INFORMATION_MESSAGE);

               }
          }  
        };

        Thread trendDisplayNewGraph_td = new	Thread(overlayEventThread, "ThreadForEventProgressBar");
        trendDisplayNewGraph_td.start();
      }
    }
    );


    btnTransactionDetails = createLinkButton("Transactions","View Transaction Details.");
    // Created hidden. It is placed in the panel for every product except NV, and for NVSM, and can
    // be made visible later.
    btnTransactionDetails.setVisible(false);
    if(!product.equals("NV") || isProductTypeNVSM() )
      leftPanel.add(btnTransactionDetails);

    if(!userType.equals("Business"))
    {
      leftPanel.add(createBlankLabel());
    }
    if((!product.equals("NV")) && (!userType.equals("Business")))
      leftPanel.add(createBlankLabel());


    capacityAlertLabel = new JLabel();
    if(testViewMode.equalsIgnoreCase("online"))
      capacityAlertLabel.setText(" Capacity ");
    capacityAlertLabel.setFont(NSColor.mediumFont());
    leftPanel.add(capacityAlertLabel);

    JPanel alertPanel = new JPanel();
    alertPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    // The buttons are created even when the alert panel is not shown, so
    // setAlertCriticalMajorMinorCount below always has buttons to update. Their text is the count,
    // e.g. "0".
    alertCriticalBtn = createAlertButton(alertCriticalCount+"", alertCriticalCount+" Critical", alertButtonColor[0], "Critical");
    alertCriticalBtn.setForeground(Color.white);
    alertPanel.add(alertCriticalBtn);

    alertMajorBtn = createAlertButton(alertMajorCount+"", alertMajorCount+" Major", alertButtonColor[1], "Major");
    alertPanel.add(alertMajorBtn);

    alertNormalBtn = createAlertButton(alertMinorCount+"", alertMinorCount+" Minor", alertButtonColor[2], "Minor");
    alertPanel.add(alertNormalBtn);

    if(!userType.equals("Business") && testViewMode.equals("online")) {
      leftPanel.add(alertPanel);
      leftPanel.add(createBlankLabel());
    }



    behavioralAlertLabel = new JLabel();
    behavioralAlertLabel.setText("Behavioral ");
    behavioralAlertLabel.setFont(NSColor.mediumFont());

    JPanel behavioralPanel = createBehavioralPanel();

    // Behavioral alerts are shown only online, for non-Business users of NDE or NV.
    if(!userType.equals("Business") && testViewMode.equals("online") && (product.equals("NDE") || product.equals("NV")))
    {
      leftPanel.add(behavioralAlertLabel);
      leftPanel.add(behavioralPanel);
    }

    setAlertCriticalMajorMinorCount();


    createNextAndPreviousButton();

    createDebugTraceLogButton("DebugTrace Log","View DebugTrace Log.");
    leftPanel.add(debugTraceLogButton);


    // Add Pause and  Resume update Button	
    ImageIcon icon = ClientUtils.getImgIconFromJar("pause11.jpg");
    pauseUpdatingDateButton = new JButton(icon);	   
    pauseUpdatingDateButton.setBorder(new LineBorder(NSColor.upperPanelcolor()));
    pauseUpdatingDateButton.setBackground(NSColor.upperPanelcolor());


    pauseUpdatingDateButton.setToolTipText("Pause DashBoard Update.");

    // The button toggles updateSampleInGUI, where true means updates are running. The icon and
    // tooltip always show the action the next click will perform. The flag changes before
    // rightPane is told to pause or resume.
    pauseUpdatingDateButton.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent ev){
            // Pausing is refused in offline mode and the flag stays unchanged.
            if (testViewMode.equals("offline"))
            {
              JOptionPane.showMessageDialog(null, "DashBoard cannot be paused or resumed in Offline Test","ERROR", JOptionPane.ERROR_MESSAGE );
              return;
            }

            if(!updateSampleInGUI){
                     if (debugLevel > 0)
                        Log.debugLogAlways(className,cm + " : actionPerformed", "", "" ,  "Pause DashBoard Update.");
                    ImageIcon icon = ClientUtils.getImgIconFromJar("pause11.jpg");
                    pauseUpdatingDateButton.setToolTipText("Pause DashBoard Update.");
                    pauseUpdatingDateButton.setIcon(icon);
                    updateSampleInGUI=true;
            }
            else {
               if (debugLevel > 0)
                  Log.debugLogAlways(className,cm + " : actionPerformed", "", "" ,  "Resume DashBoard Update."); 
                  ImageIcon icon = ClientUtils.getImgIconFromJar("play11.png");
                  pauseUpdatingDateButton.setToolTipText("Resume DashBoard Update.");
                  pauseUpdatingDateButton.setIcon(icon);
                  updateSampleInGUI=false;
            }  
          rightPane.updatePanelsAndTBTRDOnPauseResume();

          }
        });   

    // Server current time

    startCurrTimeLabel = new JLabel("Current Time:");
    startCurrTimeLabel.setFont(NSColor.mediumFont());
    startCurrTimeLabel.setToolTipText("Server date and time in MM/DD/YY HH:MM:SS format");

    startCurrTimeLabelDisplay = new JLabel(startTime);
    startCurrTimeLabelDisplay.setFont(NSColor.mediumPlainFont());
    startCurrTimeLabelDisplay.setToolTipText("Server date and time in MM/DD/YY HH:MM:SS format");

    if (userType.equals("Business"))
    {
      // In Business mode the favorite controls and undo-zoom button exist. In other modes
      // btncurrentProfile, btnProfileUpdate and undoZoom are not created here.
      btncurrentProfile = createLinkButton("Favorite:","View Favorite.");
      btncurrentProfile.setFont(NSColor.mediumFont());  
      currentProfileLabelDisplay = new JLabel();
      currentProfileLabelDisplay.setFont(NSColor.mediumPlainFont());
      btnProfileUpdate = createLinkButton("(Update)","Update Current Favorite.");
      btnProfileUpdate.setVisible(false);
      leftPanel.add(btncurrentProfile);
      leftPanel.add(currentProfileLabelDisplay);
      leftPanel.add(btnProfileUpdate);
      ImageIcon iconUndoZoom = ClientUtils.getImgIconFromJar("undoZoom.png");
      undoZoom = new JButton(iconUndoZoom);
      undoZoom.setBorder(new LineBorder(NSColor.upperPanelcolor()));
      undoZoom.setBackground(NSColor.upperPanelcolor());
      undoZoom.addActionListener(new Start());
    }
    JPanel rightPanel = new JPanel();
    rightPanel.add(pauseUpdatingDateButton);
    rightPanel.add(startCurrTimeLabel);
    rightPanel.add(startCurrTimeLabelDisplay);
    if (userType.equals("Business"))
    {
      
      rightPanel.add(createBlankLabel());
      rightPanel.add(createBlankLabel());
      rightPanel.add(undoZoom);
    }
    rightPanel.setBackground(NSColor.upperPanelcolor());


    // A single constraints object is reused because GridBagLayout keeps its own copy on add. The
    // 0.9/0.1 weights give the left panel nine tenths of any extra width.
    GridBagConstraints gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.weightx = 0.9;

    mainPanel.add(leftPanel, gridBagConstraints);

    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 1;
    gridBagConstraints.weightx = 0.1;
    mainPanel.add(rightPanel, gridBagConstraints);

    return mainPanel;
  }
  
  /**
   * True for "NVSM", or for "NV" when controllerInfo starts with "SM". Any exception, e.g. a null
   * product, gives false.
   */
  public static boolean isProductTypeNVSM()
  {
   try{
       if (Start.product.equals("NVSM") || (Start.product.equals("NV") && Start.controllerInfo.startsWith("SM")))
         return true;
      else
         return false;
      
    }
   catch (Exception e)
    {
       e.printStackTrace();
       return false ; 
    }
  }

  /**
   * Behavioral alert buttons use the same colors and count-as-text format as the capacity alert
   * buttons.
   */
  private static JPanel createBehavioralPanel()
  {
    JPanel BehavioralPanel = new JPanel();
    BehavioralPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    bhCriticalBtn = createAlertButton(bhCriticalCount+"", bhCriticalCount+" Critical", alertButtonColor[0], "Behavoural Critical");
    bhCriticalBtn.setForeground(Color.white);
    BehavioralPanel.add(bhCriticalBtn);

    bhMajorBtn = createAlertButton(bhMajorCount+"", bhMajorCount+" Major", alertButtonColor[1], "Behavoural Major");
    BehavioralPanel.add(bhMajorBtn);

    bhNormalBtn = createAlertButton(bhMinorCount+"", bhMinorCount+" Minor", alertButtonColor[2], "Behavoural Minor");
    BehavioralPanel.add(bhNormalBtn);

    return BehavioralPanel;
  }

}
