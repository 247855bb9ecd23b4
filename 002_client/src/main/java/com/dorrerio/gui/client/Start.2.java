package com.dorrerio.gui.client;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import com.dorrerio.netstorm.gui.java.client.reporting.EventLog;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.jnlp.BasicService;
import javax.jnlp.ServiceManager;
import javax.jnlp.UnavailableServiceException;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.UIManager;
import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;

import pacServletClient.ServletReport;

public class Start extends JApplet implements ActionListener, MouseListener {

  static String className = "Start";

  public static URL urlCodeBase = null;

  public static int debugLevel = 0;

  public static int profileMode = 1;
  public static String serverHost;

  public static String controllerName;

  public static LeftPane leftPane;
  public static LowerPane lowerPane;
  static EventLog eventLog;
  public static RightPane rightPane;

  static JButton btnTestOutput; // link for Test Output
  static JButton btnEventLog;
  public static JButton btnTransactionDetails;
  static JButton scenarioButton;
  public static JButton btncurrentProfile;
  static JLabel baselineTRLabel;
  static JLabel currentPhaseLabel;

  static JButton undoZoom;

  static JLabel currentProfileLabelDisplay; // Label for Showing current
  // profile

  public static JFrame frame = null;
  static JMenuBar menuBar;

  public static BasicService basicService = null;

  public static Image cavLogoTitleImage = null;

  public static ImageIcon pdfIcon = null;
  public static ImageIcon displayIcon = null;
  public static ImageIcon exlIcon = null;
  public static ImageIcon wordIcon = null;
  public static String CavlogoPath = null;

  public static String activePartionDirName = "";

  /**
   * Runs the parameter task on a pool thread, spins until it ends, then loads configuration. Any
   * exception is logged and the rest of the start-up is skipped.
   */
  public static void extendedMain(String args[]) {
    try {
      initBasicServiceAndCLI(args);
      Runnable report_param = new Runnable() {
        public void run() {
          initWebDashBoardParam(args);
        }
      };

      Thread dashboard_param_sender = new Thread(report_param, "WebDashBoardJNLPDashBoardParam");
      ExecutorService dashboardParamExecutor = Executors.newCachedThreadPool();
      dashboardParamExecutor.execute(dashboard_param_sender);
      dashboardParamExecutor.shutdown();
      // Wait until the dashboard parameters have been initialized.
      while (!dashboardParamExecutor.isTerminated()) {
      }
      // Runs only after initWebDashBoardParam has finished, because the loop above spins until the
      // executor terminates.
      getDataFromServerForWebDashboard("Loading Configuration...");
      AlertActions a = new AlertActions();
      // Needs at least nine arguments because of args[8]. The next-to-last argument being "NA"
      // opens the alert action window, and the last one is the action handed to doAction.
      if (args[args.length - 2].equals("NA")) {
        controllerName = Start.controllerName;
        a.createActionGUI(args[8], serverHost, controllerName);
        a.setVisible(true);
      }
      initializeParamForAutoSensorUI(args);
      doAction(args[args.length - 1]);
    } catch (Exception e) {
      Log.stackTraceLog(className, "extendedMain", "", "", "Exception - ", e);
    }
  }

  public void expandAll() {
    JTree tree = leftPane.jTree;
    int row = 0;
    // The row count is read again on every pass because expanding a row adds its children as new
    // rows, so nested nodes get expanded too.
    while (row < tree.getRowCount()) {
      tree.expandRow(row);
      row++;
    }
  }

  public void collapseAll() {
    JTree tree = leftPane.jTree;
    // Walks backwards so collapsing a row does not shift the rows still to visit. It stops at row
    // 1, so row 0 stays expanded.
    for (int row = tree.getRowCount() - 1; row >= 1; --row) {
      tree.collapseRow(row);
    }
  }

  public static void setActivePartionDirName(String dirName) {
    if (eventLog != null) eventLog.setActivePartitionFileName(dirName);

    if (debugLevel > 2)
      Log.debugLogAlways(className, "setActivePartionDirName", "", "", "setting activePartionDirName = " + dirName);

    activePartionDirName = dirName;
  }

  /**
   * Replays start-up in offline mode with the argument copy saved by main, so main must have run
   * first. Argument 8 is overwritten in that shared copy, so any later use of it also sees
   * "offline". Closing this frame exits at once, with no confirmation.
   */
  public static void copyMainMethod() {
    Config.logFilePrefix = "";
    if (debugLevel > 0)
      Log.debugLogAlways(className, "copyMainMethod", "", "", "Execution GUI applet starts in offline mode");

    arrCopyArgsForCLI[8] = "offline";
    // Look up the JNLP BasicService.
    try {
      basicService = (BasicService) ServiceManager.lookup("javax.jnlp.BasicService");
    } catch (UnavailableServiceException e) {
      System.out.println("Lookup failed: " + e);
    }

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

    frame = new JFrame("NetStorm Test Dashboard");

    frame.setSize(screenSize.width, screenSize.height - 25);
    frame.setLocation(0, 0);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

    initParam(arrCopyArgsForCLI);

    JSplitPane main = createMainPane();

    JPanel header = createHeader();
    frame.getContentPane().add(header, BorderLayout.NORTH);
    frame.getContentPane().add(main, BorderLayout.CENTER);

    frame.setJMenuBar(menuBar);
    frame.setIconImage(cavLogoTitleImage);
    frame.setVisible(true);

    undoZoom.setVisible(false);
  }

  public static GraphNames getGraphNamesObj() {
    return (rightPane.getGraphNames());
  };

  // ---------------------- start from init ---------------------

  static String[] arrCopyArgsForCLI = null;

  public static void main(String args[]) {
    Config.logFilePrefix = "";
    if (debugLevel > 0) Log.debugLogAlways(className, "init", "", "", "Execution GUI applet starts");

    // Look up the JNLP BasicService.
    try {
      basicService = (BasicService) ServiceManager.lookup("javax.jnlp.BasicService");
    } catch (UnavailableServiceException e) {
      System.out.println("Lookup failed: " + e);
    }

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

    frame = new JFrame("NetStorm Test Dashboard");

    // Closing goes through closeOperation's confirmation. This is why the default close operation
    // below is DO_NOTHING_ON_CLOSE.
    WindowAdapter l = new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        closeOperation();
      }
    };

    try {
      String osName = System.getProperty("os.name");
      osName = osName.trim();
      osName = osName.toUpperCase();
      boolean isWindows = osName.startsWith("WIN");

      // Set before any component is built, so every component picks up this look and feel. If it
      // fails, the default is silently kept.
      if (!isWindows) {
        // Non-Windows systems use the cross-platform Java L&F
        UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
      }
    } catch (Exception metalException) {
    }

    frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(l);
    frame.setSize(screenSize.width, screenSize.height - 25);
    frame.setLocation(0, 0);

    // Copied before initParam so copyMainMethod can rebuild the GUI from the same arguments.
    arrCopyArgsForCLI = new String[args.length];
    System.arraycopy(args, 0, arrCopyArgsForCLI, 0, args.length);

    initParam(args);

    JSplitPane main = createMainPane();

    JPanel header = createHeader();

    frame.getContentPane().add(header, BorderLayout.NORTH);
    frame.getContentPane().add(main, BorderLayout.CENTER);

    frame.setJMenuBar(menuBar);

    cavLogoTitleImage = ClientUtils.getImgIconFromJar("logo_TitleIcon.png").getImage();

    // to set up images for downloads options

    pdfIcon = ClientUtils.getImgIconFromJar("iconPDF.gif");
    displayIcon = ClientUtils.getImgIconFromJar("display.gif");
    exlIcon = ClientUtils.getImgIconFromJar("iconExcel.gif");
    wordIcon = ClientUtils.getImgIconFromJar("iconWord.gif");
    CavlogoPath = LeftPane.getURL("images/logo.png").toString();

    frame.setIconImage(cavLogoTitleImage);

    frame.setVisible(true);

    undoZoom.setVisible(false);

    updateCurrentTime();
  }

  /**
   * Only YES exits. Before exiting, the alert profile is saved when ADF info exists. A save
   * failure is logged and the exit still happens.
   */
  private static void closeOperation() {
    int choice =
        JOptionPane.showConfirmDialog(null, "Are you sure to exit from Execution GUI?", "Quit Execution GUI",
            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
    if (choice == JOptionPane.YES_OPTION) {
      try {
        if (rightPane.testRunData.testRunAdfInfo != null) {
          StringBuffer alertProfileDataBfr = new StringBuffer();
          long startTime = 0, endTime = 0;
          startTime = System.currentTimeMillis();
          new ServletReport().saveAlertProfile(urlCodeBase, "../../NetstormServlet", rightPane.testRunData.testRunAdfInfo, alertProfileDataBfr).booleanValue();
          if (profileMode > 0) {
            endTime = System.currentTimeMillis();
            logTimeTaken(className, "closeOperation", "Store data in ADF", startTime, endTime);
          }
        }
      } catch (Exception e) {
        Log.errorLog(className, "closeOperation", "", "", "Exception - " + e);
      }
      System.exit(0);
    }
  }

  /**
   * Every link and label is reset first, so only one is ever highlighted. When ProfileMenuLink is
   * true only link is used, otherwise only label, so the other argument may be null.
   */
  public static void highlightLastSelectedOption(JButton link, JLabel label, boolean ProfileMenuLink) {
    setdefaultColor();
    if (ProfileMenuLink) link.setForeground(new Color(232, 122, 15));
    else label.setForeground(new Color(232, 122, 15));
  }

  /**
   * Dereferences all five buttons and both labels, so the header must already have created them.
   */
  private static void setdefaultColor() {
    setLinkStateToActive(btnTestOutput);
    setLinkStateToActive(btnEventLog);
    setLinkStateToActive(btnTransactionDetails);
    setLinkStateToActive(scenarioButton);
    setLinkStateToActive(btncurrentProfile);
    baselineTRLabel.setForeground(Color.BLACK);
    currentPhaseLabel.setForeground(Color.BLACK);
  }

  // Sets panel captions from the generator-based graph or group names.
  public void applyBreadcrumbs() {
    String caption = "";
    for (int i = 0; i < rightPane.numDisplayGraphPanels; i++) {
      if (Start.rightPane.graphPanel[i] == null) continue;
      PanelGraphProperties[] panelGraphProperties = rightPane.graphPanel[i].getPanelGraphProperties();
      PanelProperties panelProperties = rightPane.graphPanel[i].getPanelProperties();
      if ((rightPane.graphPanel[i].isDerivedPresentAtPanel() == true) || (panelProperties.isBlankPanel() == true)) continue;
      GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphProperties[0].getGraphUniqueKeyDTO();
      if ((panelProperties.getDualGraphType() == 4) || (panelProperties.getDualGraphType() == 3)) {
        rightPane.graphPanel[i].removeAndAddSeries();
        rightPane.repaintLowerAndRightPanels();
        continue;
      }
      if (panelProperties.getDualGraphType() != 5) {
        // ToDo: Consider all graphs on panel from getPanelGraphProperties() and not just
        // 0 index.
        if (rightPane.rtgProfile.defaultPanelCaption(i).equals(rightPane.graphPanel[i].chartTitle)) continue;
        getGraphNamesObj();

        // A multi-graph panel gets a group caption only when all its graphs map to the same group
        // number. Otherwise it is skipped.
        if ((panelGraphProperties != null) && (panelGraphProperties.length != 1)) {
          if (!checkForSameGroup(panelGraphProperties)) continue;
          caption = lowerPane.getGroupCaptionBasedOnGenerator(graphUniqueKeyDTO);
        } else caption = lowerPane.getGraphCaptionBasedOnGenerator(graphUniqueKeyDTO);

        rightPane.rtgProfile.panelInfo[i].setPanelCaption(caption);
        rightPane.graphPanel[i].setChartTitle();
        rightPane.repaintLowerAndRightPanels();
      }
    } // end of for
    // A profile whose displayed name starts with "_" never gets the update button enabled.
    if ((currentProfileLabelDisplay != null) && (!(currentProfileLabelDisplay.getText().trim().startsWith("_")))) enableProfileUpdateBtn();
  }

  /**
   * Compares group numbers, not raw group ids. Needs at least one element, and a single element
   * always returns true.
   */
  private boolean checkForSameGroup(PanelGraphProperties[] pgps) {
    GraphNames graphNames = getGraphNamesObj();
    int groupNum = graphNames.getGroupNumByGroupId(pgps[0].getGraphUniqueKeyDTO().getGroupId());

    for (int i = 1; i < pgps.length; i++)
      if (groupNum != (graphNames.getGroupNumByGroupId(pgps[i].getGraphUniqueKeyDTO().getGroupId()))) return false;

    return true;
  }

}
