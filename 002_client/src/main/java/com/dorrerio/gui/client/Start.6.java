package com.dorrerio.gui.client;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import javax.jnlp.BasicService;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ProfileNode;
import pac1.Bean.ProgressBar;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

public class Start extends JApplet implements ActionListener, MouseListener
{
  static String className = "Start";
  
  public static URL urlCodeBase = null;
  public static int debugLevel = 0;
  public static String product = "NS";//NS Or NDE
  public static String testViewMode = ""; //online | offline
  public static String userName;
  public static String userType;/** Created to check user type and accordingly modifying the GUI **/

  public static ElapsedTime elapsedTime;
  public static LowerPane lowerPane;
  static RTGProfileWindow rtgProfileWindow;
  public static RightPane rightPane;

  static JLabel testRunLabel, testRunLabelDisplay;
  static JButton btnStopTestRun;
  static JButton btnTestOutput;
  static JButton btnRefreshButton;
  public static JButton btnViewReport;
  static JButton btnEventLog;
  public static JButton btnTransactionDetails;
  static JButton scenarioButton;

  static JLabel baselineTRLabel;
  static JLabel currentPhaseLabel, currentPhaseLabelDisplay;

  static JButton nextButton;
  static JButton previousButton;

  static JButton debugTraceLogButton;

  static JLabel targetCompLabel, targetCompLabelDisplay;
  static JLabel startTimeLabel;
  public static JLabel startTimeLabelDisplay;
  public static boolean isDoServletComm = false;

  public static MultiCompareWindowElements.WiderDropDownCombo baselineTRComboDisplay;

  static JLabel elapsedLabel;
  
  static JLabel capacityAlertLabel;
  static JLabel behavioralAlertLabel;

  public static javax.swing.JFrame frame = null;

  static JMenu viewGenerators;

  public static JMenuItem itemActionManageRTGFavorite;
  public static JMenuItem itemActionAddRTGFavorite;

  public static BasicService basicService = null;
    
  public static ProgressBar progressBar = null;

  public static LeftPane leftPane;
  static JSplitPane upper = null;

  public static boolean isMsgForPanelLayoutShown = false;
  public static boolean isMsgForMergedGroupShown = false;

  public static ProfileNode profileNode = null;

  public static boolean isFavoriteCreated = false;

  // create upper Pane (left Pane, rightPane) of split
  private static JSplitPane createUpperPane(){
    progressBar = new ProgressBar(frame, -1L, "Test Run data is not available.");

    lowerPane = new LowerPane();
    elapsedTime = new ElapsedTime();
    if(testViewMode.equalsIgnoreCase("offline"))
      elapsedTime.timerStop("Starting Dashboard");


    leftPane = new LeftPane();

    rightPane = new RightPane(lowerPane, elapsedTime, leftPane);
    leftPane.setRightPane(rightPane);

    JScrollPane pane1 = new JScrollPane(leftPane);
    JScrollPane pane2 = new JScrollPane(rightPane);

    if(userType.equals("Business")==false) // not create left pane
    {
      upper = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, pane1, pane2);
      upper.setOneTouchExpandable(true);
      upper.setContinuousLayout(true);
      upper.setDividerSize(9);
    }
    else
    {
      upper = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, null, pane2);
      
    }

    int width = frame.getSize().width;
    int height = frame.getSize().height;

    upper.setDividerLocation(20 * width/100);
    upper.setMinimumSize(new Dimension(30 * width/100,40 * height/100));
    pane2.setMinimumSize(new Dimension(35 * width/100,65 * height/100));

    return upper;
  }

  // create header of GUI
  private static JPanel createHeader() {
    JPanel panel = new JPanel();
    panel.setBackground(NSColor.upperPanelcolor());

    panel.setLayout(new BorderLayout(20, 0));

    panel.add(createLogoPanel(), BorderLayout.WEST);
    panel.add(createControlPanel(), BorderLayout.CENTER);

    createMenu();

    return panel;
  }

  // create controlPanel (upperPanel, lowerPanel)
  private static JPanel createControlPanel()
  {
    JPanel panel = new JPanel();
    panel.setBackground(NSColor.upperPanelcolor());

    panel.setLayout(new GridLayout(2, 1, 0, -7));

    panel.add(createControlUpperPanel());
    panel.add(createControlLowerPanel());

    if (userType.equals("Business")) {
          scenarioButton.setVisible(false);
          testRunLabel.setVisible(false);
          testRunLabelDisplay.setVisible(false);
          scenarioButton.setVisible(false);
          if(testViewMode.equals("online"))
            btnStopTestRun.setVisible(false);
          btnTestOutput.setVisible(false);
          btnEventLog.setVisible(false);
          btnTransactionDetails.setVisible(false);
          btnViewReport.setVisible(false);
          btnRefreshButton.setVisible(false);
          capacityAlertLabel.setVisible(false);
          behavioralAlertLabel.setVisible(false);
          nextButton.setVisible(false);
          previousButton.setVisible(false);
          debugTraceLogButton.setVisible(false);
          targetCompLabel.setVisible(false);
          targetCompLabelDisplay.setVisible(false);
          startTimeLabel.setVisible(false);
          startTimeLabelDisplay.setVisible(false);
          baselineTRLabel.setVisible(false);
          baselineTRComboDisplay.setVisible(false);
          
          elapsedLabel.setVisible(false);
          elapsedTime.setVisible(false);
          currentPhaseLabel.setVisible(false);
          currentPhaseLabelDisplay.setVisible(false);
          baselineTRLabel.setVisible(false);
          baselineTRComboDisplay.setVisible(false);
          currentPhaseLabel.setVisible(false);
          currentPhaseLabelDisplay.setVisible(false);
          
    }
    return panel;
  }

  private static JMenu createGeneratorsMenu()
  {
    Font font = NSColor.menuBarFont();
    JMenu viewGenerators = TopPaneMenu.createMenuBar("Generators", 86, font);
    viewGenerators.addMouseListener(new Start());

    if(rightPane.testRunData == null || rightPane.testRunData.getNetCloudData() == null || rightPane.testRunData.getNetCloudData().size() == 0)
    {
      viewGenerators.setVisible(true);
      return viewGenerators;
    }

    Vector netCloudData = rightPane.testRunData.getNetCloudData();
    String[] arr;
    for(int i =0; i< netCloudData.size(); i++)
    {
      String cloud = netCloudData.get(i).toString();
      arr = rptUtilsBean.strToArrayData(cloud, "|");
      if(arr == null || arr.length <= 3) { Log.errorLog(className, "createGeneratorsMenu", "", "", "Ignoring generator - " + cloud); continue;}

      final String gen = arr[0].trim();
      String[] genArr = rptUtilsBean.strToArrayData(gen, " ");
      if(genArr.length != 2) { Log.errorLog(className, "createGeneratorsMenu", "", "Ignoring due to invalid data match  - ", gen); continue;}

      final String sourceId = genArr[1].trim();

      final String controller_IP = arr[1].trim();
      JMenuItem generatorSource = TopPaneMenu.createMenuItem(controller_IP+"("+sourceId+")", sourceId, null,  true,null,  font);
      generatorSource.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e) 
        {
          try
          {
            String Port_IP = controller_IP+":"+80;
            String baseURL = "http://"+Port_IP;
            String realTimeURL = "";

            if(product.equals("NDE"))
              realTimeURL = baseURL + "/netdiagnostics/realTimeGraph/client/";
            else
              realTimeURL = baseURL + "/netstorm/realTimeGraph/client/";
            boolean isTestRunning = checkTestIsRunning(new URL(realTimeURL), sourceId);

            String viewMode = "offline";
            if(isTestRunning) viewMode = "online";
            String loadURL = "http://"+Port_IP+"/netstorm/admin/autoLogin.jsp?testRun="+sourceId+"&viewMode="+viewMode+"&txtUserid=netstorm&txtPassword=PASSWORD_PLACEHOLDER";
            URL url = new URL(loadURL);
            basicService.showDocument(url);
          }catch(Exception ex) {
            Log.stackTraceLog(className, "createGeneratorsMenu", "", "", "Exception - ", ex);
          }
        }
      });

      viewGenerators.add(generatorSource);
      if(netCloudData.size() != 1)
        if(i!=(netCloudData.size()-1)) viewGenerators.addSeparator();
      viewGenerators.setVisible(false);
      }
      return viewGenerators;
    }

    private void updateGenerators()
    {
      try{
        if(rightPane.testRunData == null || rightPane.testRunData.getNetCloudData() == null || rightPane.testRunData.getNetCloudData().size() == 0 || viewGenerators == null)
        {
          if(debugLevel > 0) Log.debugLogAlways(className, "updateGenerators", "", "", "viewGenerators menu disabing. It may be enable when got test run data.");
          viewGenerators.setEnabled(false);
          return;
        }

        Font font = NSColor.menuBarFont();
        Vector netCloudData = rightPane.testRunData.getNetCloudData();
        viewGenerators.removeAll();

        String[] arr;
        for(int i =0; i< netCloudData.size(); i++)
        {
          String cloud = netCloudData.get(i).toString();
          arr = rptUtilsBean.strToArrayData(cloud, "|");
          if(arr == null || arr.length <= 3) { Log.errorLog(className, "updateGenerators", "", "", "Ignoring generator - " + cloud);  continue;}

          final String gen = arr[0].trim();
          String[] genArr = rptUtilsBean.strToArrayData(gen, " ");
          if(genArr.length != 2) { Log.errorLog(className, "updateGenerators", "", "Ignoring due to invalid data match  - ", gen); continue;}

          final String sourceId = genArr[1].trim(); // first is controller name and second is SourceID

          final String controller_IP = arr[1].trim();

          JMenuItem generatorSource = TopPaneMenu.createMenuItem(controller_IP+"("+sourceId+")", sourceId, null,  true,null,  font);
          generatorSource.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) 
            {
              try
              {
                String Port_IP = controller_IP+":"+80;
                String baseURL = "http://"+Port_IP;
                String realTimeURL = "";

                if(product.equals("NDE"))
                  realTimeURL = baseURL + "/netdiagnostics/realTimeGraph/client/";
                else
                  realTimeURL = baseURL + "/netstorm/realTimeGraph/client/";
                boolean isTestRunning = checkTestIsRunning(new URL(realTimeURL), sourceId);

                String viewMode = "offline";
                if(isTestRunning) viewMode = "online";
                String loadURL = "http://"+Port_IP+"/netstorm/admin/autoLogin.jsp?testRun="+sourceId+"&viewMode="+viewMode+"&txtUserid=netstorm&txtPassword=PASSWORD_PLACEHOLDER";
                URL url = new URL(loadURL);
                basicService.showDocument(url);
              }catch(Exception ex) {
                Log.stackTraceLog(className, "updateGenerators", "", "", "Exception - ", ex);
              }
            }
          });
          viewGenerators.add(generatorSource);
          if(netCloudData.size() != 1)
            if(i!=(netCloudData.size()-1)) viewGenerators.addSeparator();
          viewGenerators.setVisible(true);
        }
      } catch(Exception e) {
        Log.stackTraceLog(className, "updateGenerators", "", "", "Exception - ", e);
      }
    }
    /** Checks through the servlet whether the given test run is running.
    * @param urlRequest base URL of the controller
    * @param testRun test run number
    * @return true if the test run is active
    */
    public static boolean checkTestIsRunning(URL urlRequest, String testRun)
    {
      try
      {
        if(debugLevel > 0) Log.debugLogAlways(className, "checkTestIsRunning", "", "","Method Called. urlCodeBase = "+urlRequest + "testRun = "+testRun);
        StringBuffer movedUrl = new StringBuffer();
        ServletReport servletReport = new ServletReport();
        Vector resultTestToBeRun = servletReport.runCmd(urlRequest, "../../NetstormServlet", "nsu_show_netstorm", testRun, "", 0, userName, null, movedUrl);

        if((resultTestToBeRun == null) || (resultTestToBeRun.size() <= 0)) 
          return false;
        else if(!(resultTestToBeRun.get(0).toString().trim().equalsIgnoreCase("active"))) 
          return false;
        else 
      return true;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "checkTestIsRunning", "", "", "Exception - ", e);
      return false;
    }
  }


  public static JMenu createAvailableFavorite(int profileNumber)
  {
    try
    {
      if(debugLevel > 0) Log.debugLogAlways(className, "createAvailableFavorite", "", "", "Method Called. profileNumber = "+profileNumber);

      TopPaneMenu.favoriteMenu.removeAll();
      Font font = NSColor.menuBarFont();

      itemActionManageRTGFavorite = TopPaneMenu.createMenuItem("Organize Favorites", "Organize Favorites.", null,  true,null,  font);
      

      if(!(userType.equals("Business")))
        TopPaneMenu.favoriteMenu.add(itemActionManageRTGFavorite);
            
      
      itemActionAddRTGFavorite = TopPaneMenu.createMenuItem("Add Favorite", "Add Favorite.", null,  true,null,  font);
      if(!(userType.equals("Business")))
      {
        TopPaneMenu.favoriteMenu.add(itemActionAddRTGFavorite);
        TopPaneMenu.favoriteMenu.addSeparator();
      }
      ServletReport servletReport = new ServletReport();
      StringBuffer movedUrl = new StringBuffer();

      if(profileNode == null || isDoServletComm)
        {
          profileNode = (ProfileNode)servletReport.getProfileTree(urlCodeBase, "../../NetstormServlet", userName, movedUrl);
      }

      if(profileNode == null)
      {
        if(debugLevel > 0) Log.debugLogAlways(className, "createAvailableFavorite", "", "", "ProfileNode object is coming null");
      }
      else
      {
        if(!(userType.equals("Business")))
          makeMenuAndSubMenu(new TreePath(profileNode), TopPaneMenu.favoriteMenu);
        else
          makeMenuAndSubMenuForBusinessUser(new TreePath(profileNode), TopPaneMenu.favoriteMenu);
      }

      isFavoriteCreated = true;
    } catch(Exception e) {
      Log.stackTraceLog(className, "createAvailableFavorite", "", "", "Exception - ", e);
    }
    return TopPaneMenu.favoriteMenu;
  }

  private static void makeMenuAndSubMenu(TreePath tp, JMenu parent)
  {
    TreeNode tn = (TreeNode) tp.getLastPathComponent();

    Font font = NSColor.menuBarFont();
    if ( tn.getChildCount() >= 0 )
    {
      for (Enumeration e=tn.children(); e.hasMoreElements(); )
      {
        TreeNode n = (TreeNode)e.nextElement();
        TreePath childPath = tp.pathByAddingChild(n);
        String childString = childPath.getLastPathComponent().toString();
        ProfileNode pNode = (ProfileNode)childPath.getLastPathComponent();
        int profileFlag = 0;

        if (pNode.getType() == 1)
          profileFlag = 1;

        if (n.getChildCount() > 0)
        {
          JMenu item = new JMenu(childString);
          new MenuScroller(item, 20, 125, 0,0);
          item.setFont(font);
          parent.add( item );
          makeMenuAndSubMenu(childPath, item );
         }
        else if(profileFlag == 0)
        {
          JMenuItem favoriteProfileItem = TopPaneMenu.createMenuItem(childString, childString, null,  true,null,  font);
          parent.add(favoriteProfileItem);

          final String profilePath;
          final String tmpProfilePath = childPath.getParentPath().toString();
          final String[] arrString = tmpProfilePath.split(",");
          if (arrString.length == 1)
            profilePath = "";
          else
          {
            String fullProfilePath="";

            // skip the root element and strip the closing bracket of the path string
            for (int i = 1; i < arrString.length; i++)
            {
              if(i == arrString.length - 1)
              {
                if(arrString[i].contains("]"))
                  arrString[i] = arrString[i].replace("]", "");
              }
              fullProfilePath = fullProfilePath + "/" + arrString[i].trim();
            }

            if(fullProfilePath.startsWith("/"))
              fullProfilePath = fullProfilePath.substring(1);

            profilePath = fullProfilePath + "/";
          }

          favoriteProfileItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ee)
            {
              final long startFavLoadingTime=System.currentTimeMillis();
              final String loadFavourite = profilePath + favoriteProfileItem.getText();
              TopPaneMenu.favoriteMenu.setPopupMenuVisible(false);
              TopPaneMenu.favoriteMenu.setSelected(false);
              final String checkFavName= checkFavouriteName(loadFavourite,loadFavourite);
              isMsgForPanelLayoutShown = false;
              isMsgForMergedGroupShown = false;
              
              Runnable runLoadProfile = new Runnable()
              {
                public void run()
                {
                  ProgressBar pb = new ProgressBar(frame, -1L, "");
                  pb.setLabelMsg("Loading Favorite '" + checkFavName + "'. Please Wait.....");
                  pb.setVisible(true);

                  rtgProfileWindow = new RTGProfileWindow(rightPane.rtgProfile);
                  rtgProfileWindow.getProfileLoaded(checkFavName,"");
                  
                  rightPane.revalidate();
                  
                  if(debugLevel > 0) Log.debugLogAlways(className, "makeMenuAndSubMenu", "", "", "Total Time Taken to loading favorite  "+checkFavName+" in miliseconds = "+(System.currentTimeMillis()-startFavLoadingTime));
                  
                  pb.setVisible(false);
                }
              };
              Thread runThread = new Thread(runLoadProfile, "LoadProfileTd");
              runThread.start();
            }
          });
        }
        else
        {
          JMenu childMenu = new JMenu(childString);
          new MenuScroller(childMenu, 20, 125, 0,0);
          JMenuItem emptyFavoriteProfileItem = TopPaneMenu.createMenuItem("(Empty)", "(Empty)", null,  true,null,  font);
          childMenu.setFont(font);
          childMenu.add(emptyFavoriteProfileItem);
          parent.add( childMenu );
        }
       }
    }
  }
}
