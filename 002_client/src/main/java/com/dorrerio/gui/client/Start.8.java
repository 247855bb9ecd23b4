package com.dorrerio.gui.client;

import com.dorrerio.dashboard.client.DashBoardServletClient;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;
import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.PhaseInfoReqDTO;

/**
 * Applet that builds the dashboard header. All widgets and settings are static and shared, because
 * every listener attached below is a fresh Start instance that can only reach static state.
 */
public class Start extends JApplet implements ActionListener, MouseListener {
  static String className = "Start";
  public static URL urlCodeBase = null;
  public static int debugLevel = 0;
  public static String product = "NS";
  public static String testNum = "";
  public static String controllerName;
  public static String controllerInfo = "";
  public static String userName;
  public static String userType;
  public static String scenarioName;
  public static String serverHost;
  public static String testName;
  static String currentProfile;
  static String targetCompTime;

  public static String startTime;

  public static ElapsedTime elapsedTime;
  public static RightPane rightPane;

  static String[][] phaseNameTimingInfo;

  static JLabel testRunLabel, testRunLabelDisplay, baselineTRLabel;
  static JButton scenarioButton;
  public static JButton btncurrentProfile;
  static JLabel currentPhaseLabel, currentPhaseLabelDisplay;
  static JButton btnProfileUpdate;

  static JLabel lastSampleTime = null;
  static String lastSampleDateTime = null;
  static JButton undoZoom, nextButton, previousButton;

  static JButton debugTraceLogButton;
  static JPanel controlLowerPanel;
  static int byPhaseSelectedIndex = -1;

  static JLabel targetCompLabel;// ** Contains "Estimated Completion:"
  static JLabel targetCompLabelDisplay;// ** Contains estimated completion time
  static JLabel startTimeLabel;
  public static JLabel startTimeLabelDisplay;
  public static MultiCompareWindowElements.WiderDropDownCombo baselineTRComboDisplay;
  static JLabel currentProfileLabelDisplay;// **for displaying associated profile
  static JLabel elapsedLabel;// **Contains "Elapsed:"
  static GraphPanel graphPanel = null;


  private static JPanel createControlLowerPanel() {
    String testRunNum = null;

    // The test run number is read only for products other than NS and NC. For those two it stays
    // null, so start, elapsed and estimated completion are always shown.
    if(!product.equals("NS") && !product.equals("NC")) {
      testRunNum = Config.getValue("nde.testRunNum");
    }

    JPanel panel = new JPanel();

    panel.setLayout(new GridBagLayout());

    panel.setBackground(NSColor.upperPanelcolor());

    // ** Estimated Completion Time is the target completion time
    targetCompLabel = new JLabel("Estimated Completion:");
    targetCompLabel.setFont(NSColor.mediumFont());
    // Added to the panel but hidden until shown elsewhere.
    targetCompLabel.setVisible(false);

    targetCompLabelDisplay = new JLabel(targetCompTime);
    targetCompLabelDisplay.setFont(NSColor.mediumPlainFont());
    targetCompLabelDisplay.setVisible(false);

    controlLowerPanel = new JPanel();


    startTimeLabel = new JLabel("Start:");
    startTimeLabel.setFont(NSColor.mediumFont());
    if(product.equals("NDE"))
      startTimeLabel.setToolTipText("Session start date and time in MM/DD/YY HH:MM:SS format");
    else
      startTimeLabel.setToolTipText("Test Run start date and time in MM/DD/YY HH:MM:SS format");

    startTimeLabelDisplay = new JLabel(startTime);
    startTimeLabelDisplay.setFont(NSColor.mediumPlainFont());
    if(product.equals("NDE"))
      startTimeLabelDisplay.setToolTipText("Session start date and time in MM/DD/YY HH:MM:SS format");
    else
      startTimeLabelDisplay.setToolTipText("Test Run start date and time in MM/DD/YY HH:MM:SS format");

    // **set baselineTR label properties
    baselineTRLabel = new JLabel("Baseline: Unavailable");
    baselineTRLabel.setFont(NSColor.mediumFont());
    baselineTRLabel.setVisible(false);

    baselineTRComboDisplay = new MultiCompareWindowElements.WiderDropDownCombo();
    baselineTRComboDisplay.setPreferredSize(new Dimension(80,16));
    baselineTRComboDisplay.setVisible(false);
    // The favorite button and its label exist only for non-Business users. Every later use of them
    // is guarded by the same check, because adding a null component would throw. userType must be
    // set before this runs.
    if(!userType.equals("Business")){
      btncurrentProfile = createLinkButton("Favorite:", "View Favorite.");
      btncurrentProfile.setFont(NSColor.mediumFont());

      currentProfileLabelDisplay = new JLabel();
      currentProfileLabelDisplay.setFont(NSColor.mediumPlainFont());
    }

    elapsedLabel = new JLabel("Elapsed:");
    elapsedLabel.setFont(NSColor.mediumFont());

    currentPhaseLabel = CustomPhaseDialogBox.createLinkLabel("Time Period:", "Click to open graph time window.");
    currentPhaseLabel.setFont(NSColor.mediumFont());
    currentPhaseLabel.setForeground(NSColor.linkButtonColor());
    currentPhaseLabel.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent ev) {
        // Clicks are ignored until the right pane reports its GUI is initialized.
        if(rightPane.initializeGUI == false)
          return;

        if(debugLevel > 0)
          Log.debugLogAlways(className, "actionPerformed", "", "", "Going to open Specified Graph Time Window.");
        try {
          highlightLastSelectedOption(null, currentPhaseLabel, false);
          CustomPhaseDialogBox cpd;

          // The phase list is fetched again from the server only when an active graph panel exists
          // and resolution mode is off. Otherwise the dialog uses the phase data already held by
          // the right pane.
          if(rightPane != null && rightPane.graphPanel[rightPane.activePanelNumber] != null && !rightPane.testRunData.dashboardConfig.isResolutionModeEnabled()) {
            // Refresh the phase list from the server before opening the dialog
            PhaseInfoReqDTO _phInfoReqDTO = new PhaseInfoReqDTO(rightPane.testRunData.testNum, rightPane.testRunData.scenarioName, getGraphNamesObj().getInterval());
            DashBoardServletClient servler = new DashBoardServletClient();
            StringBuffer errorMessage = new StringBuffer();
            Object obj = servler.getDataFromServlet(urlCodeBase, "../../DashBoardServlet", _phInfoReqDTO, errorMessage);
            // The servlet response must be a PhaseInfoReqDTO. A failed or empty reply ends up in
            // the catch below, which logs it, and no dialog is shown.
            _phInfoReqDTO = (PhaseInfoReqDTO)obj;
            // The fresh phase list must be stored before getPhaseInformation runs, because that
            // call builds the name/timing table the dialog shows.
            rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().getRightPane().testRunData.arrListTestRunPhasesObj = _phInfoReqDTO.getPhaseList();
            phaseNameTimingInfo = rightPane.getPhaseInformation();
            byPhaseSelectedIndex = 0;
            cpd = new CustomPhaseDialogBox(phaseNameTimingInfo, byPhaseSelectedIndex, getGraphNamesObj().getInterval(), rightPane, false); // ** Create instance of Phase Selection Dialog
            // The dialog is registered with the active graph panel before it is made visible.
            rightPane.graphPanel[rightPane.activePanelNumber].setCustomPhaseDialogBoxTextFileds(cpd);
            cpd.setVisible(true);
            cpd.setResizable(true);
          } else {
            phaseNameTimingInfo = rightPane.getPhaseInformation();
            byPhaseSelectedIndex = 0; // Index of Phase is 0 as Phase time is listed for 0 index
            cpd = new CustomPhaseDialogBox(phaseNameTimingInfo, byPhaseSelectedIndex, getGraphNamesObj().getInterval(), rightPane, false); // ** Create instance of Phase Selection Dialog
            rightPane.graphPanel[rightPane.activePanelNumber].setCustomPhaseDialogBoxTextFileds(cpd);
            cpd.setVisible(true);
            cpd.setResizable(true);

          }


        } catch(Exception ex) {
          Log.stackTraceLog(className, "actionPerformed", "", "", "Exception = ", ex);
        }

      }
    });
    currentPhaseLabelDisplay = new JLabel("time");
    currentPhaseLabelDisplay.setFont(NSColor.mediumPlainFont());
    currentPhaseLabelDisplay.setToolTipText("");

    controlLowerPanel.setLayout(createFlowLayout());
    controlLowerPanel.setBackground(NSColor.upperPanelcolor());

    // Start, elapsed and estimated completion are shown only when no test run number is configured
    if((testRunNum == null || testRunNum.equals("") || testRunNum.equals("-1"))) {
      controlLowerPanel.add(startTimeLabel);
      controlLowerPanel.add(startTimeLabelDisplay);
      if(!userType.equals("Business")) {
        controlLowerPanel.add(createBlankLabel());
      }
    }

    if((testRunNum == null || testRunNum.equals("") || testRunNum.equals("-1"))) {
      controlLowerPanel.add(elapsedLabel);
      // elapsedTime must already be created before this method runs. Adding a null component
      // throws.
      controlLowerPanel.add(elapsedTime);
      if(!userType.equals("Business")) {
        controlLowerPanel.add(createBlankLabel());
      }
    }

    if((testRunNum == null || testRunNum.equals("") || testRunNum.equals("-1"))) {
      controlLowerPanel.add(targetCompLabel);
      controlLowerPanel.add(targetCompLabelDisplay);
      if(!userType.equals("Business")) {
        controlLowerPanel.add(createBlankLabel());
      }
    }

    if(!userType.equals("Business")) {
      controlLowerPanel.add(btncurrentProfile);
      controlLowerPanel.add(currentProfileLabelDisplay);

    }

    // The update button is always created, even for Business users who never see it added. This
    // lets the enable and disable methods refer to it.
    btnProfileUpdate = Start.createLinkButton("(Update)", "Update Current Favorite.");
    btnProfileUpdate.setVisible(false);
    if(!userType.equals("Business"))
      controlLowerPanel.add(btnProfileUpdate);

    if(!userType.equals("Business")) {
      controlLowerPanel.add(createBlankLabel());
    }

    controlLowerPanel.add(baselineTRLabel);
    controlLowerPanel.add(baselineTRComboDisplay);
    if(!userType.equals("Business")) {
      controlLowerPanel.add(createBlankLabel());
    }


    // The time period link and its value are added hidden and are shown later.
    currentPhaseLabel.setVisible(false);
    currentPhaseLabelDisplay.setVisible(false);
    controlLowerPanel.add(currentPhaseLabel);
    controlLowerPanel.add(currentPhaseLabelDisplay);


    JPanel helpPanel = new JPanel();
    helpPanel.add(createHelpPanel());
    helpPanel.setBackground(NSColor.upperPanelcolor());
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

    gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints2.gridy = 0;
    gridBagConstraints2.gridx = 0;
    // The 0.90/0.10 weights give the control row nine tenths of any extra width and the help panel
    // one tenth.
    gridBagConstraints2.weightx = 0.90;
    panel.add(controlLowerPanel, gridBagConstraints2);


    gridBagConstraints2.gridy = 0;
    gridBagConstraints2.gridx = 1;
    gridBagConstraints2.weightx = 0.10;
    panel.add(helpPanel, gridBagConstraints2);

    return panel;
  }

  // FlowLayout with left orientation
  private static FlowLayout createFlowLayout() {
    FlowLayout flowLayout = new FlowLayout();
    flowLayout.setAlignment(FlowLayout.LEFT);
    return flowLayout;
  }

  private static JLabel createBlankLabel() {
    // A two-space label used as a gap between groups in the flow layout.
    JLabel label = new JLabel("  ");
    return label;
  }

  private static JLabel createTestRunLabel() {

    testRunLabel = new JLabel("Test Run:");
    testRunLabel.setFont(NSColor.mediumFont());
    // The test run label and its value are hidden for NDE and NV.
    if(product.equals("NDE") || product.equals("NV"))
      testRunLabel.setVisible(false);
    return testRunLabel;
  }

  private static JLabel createTestRunLabelDisplay() {

    // testNum defaults to "", which gives an empty label.
    testRunLabelDisplay = new JLabel(testNum.trim());
    testRunLabelDisplay.setFont(NSColor.mediumPlainFont());
    if(product.equals("NDE") || product.equals("NV"))
      testRunLabelDisplay.setVisible(false);
    return testRunLabelDisplay;
  }

  // ** Title shown on top of page
  public static String createTitle(String str) {

    String tmpTestName = "";
    String controllerNameInfo = "";

    // A test name of "NA" is dropped whatever its case. A controller name is dropped only on an
    // exact "NA".
    if(testName != null && !testName.equals("") && !testName.equalsIgnoreCase("NA")) {
      tmpTestName = " - " + testName;
    } else
      tmpTestName = "";

    if(controllerName != null && !controllerName.equals("") && !controllerName.equals("NA"))
      controllerNameInfo = " ( " + controllerName + " ) ";
    else
      controllerNameInfo = "";

    // An empty str gives the title with no suffix. A null str throws. Example: product NS,
    // controllerInfo "", serverHost "h", userName "u", testName "T", testNum "1234" gives
    // "NetStorm  Test Dashboard - h - u - T - 1234".
    if(str.equals("")) {
      if(product.equals("NDE")) {
        tmpTestName =
            "NetDiagnostics Enterprise " + controllerInfo + " - " + serverHost + controllerNameInfo + " - " + userName + tmpTestName + " - " + testNum;
      } else if(product.equals("NV")) {
        tmpTestName = "NetVision " + controllerInfo + " - " + serverHost + controllerNameInfo + " - " + userName + tmpTestName + " - " + testNum;
      } else if(product.equalsIgnoreCase("NC")) {

        tmpTestName = "NetCloud " + controllerInfo + " - " + serverHost + controllerNameInfo + " - " + userName + tmpTestName + " - " + testNum;
      } else if(isProductTypeNVSM()) {
        tmpTestName =
            "NetVision " + controllerInfo + " Test Dashboard - " + serverHost + controllerNameInfo + " - " + userName + tmpTestName + " - "
                + testNum;
      } else {
        tmpTestName =
            "NetStorm " + controllerInfo + " Test Dashboard - " + serverHost + controllerNameInfo + " - " + userName + tmpTestName + " - "
                + testNum;
      }
    } else {
      if(product.equals("NDE")) {
        tmpTestName =
            "NetDiagnostics Enterprise " + controllerInfo + " - " + serverHost + controllerNameInfo + " - " + userName + tmpTestName + " - " + testNum
                + " - " + str;
      } else if(product.equals("NV")) {
        tmpTestName =
            "NetVision " + controllerInfo + " - " + serverHost + controllerNameInfo + " - " + userName + tmpTestName + " - " + testNum + " - " + str;
      } else if(product.equalsIgnoreCase("NC")) {

        tmpTestName =
            "NetCloud " + controllerInfo + " - " + serverHost + controllerNameInfo + " - " + userName + tmpTestName + " - " + testNum + " - " + str;
      }
      else if(isProductTypeNVSM()) {
        tmpTestName =
            "NetVision  " + controllerInfo + " - " + serverHost + controllerNameInfo + " - " + userName + tmpTestName + " - " + testNum + " - "
                + str;
      } else {
        tmpTestName =
            "NetStorm " + controllerInfo + " Test Dashboard - " + serverHost + controllerNameInfo + " - " + userName + tmpTestName + " - " + testNum
                + " - " + str;
      }
    }

    return tmpTestName;
  }

  // ** Create logo to be shown on page
  private static JPanel createLogoPanel() {
    GridBagLayout gridBagLayout4 = new GridBagLayout();
    JPanel logoPanel = new JPanel();
    logoPanel.setLayout(gridBagLayout4);
    logoPanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    logoPanel.setBackground(NSColor.upperPanelcolor());
    ImageIcon logoImg = ClientUtils.getImgIconFromJar("logo.png");
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.insets = new Insets(0, 10, 0, 0);
    logoPanel.add(new JLabel(logoImg), gridBagConstraints1);
    return logoPanel;
  }

  /**
   * Each button gets two new Start instances, one as action listener and one as mouse listener.
   * They share nothing but static fields.
   */
  private static JButton createLinkButton(String name, String tooltip) {
    JButton linkButton = new JButton(name);
    linkButton.setFont(NSColor.mediumFont());
    linkButton.setBorder(new LineBorder(NSColor.upperPanelcolor()));
    linkButton.setBackground(NSColor.upperPanelcolor());
    linkButton.setOpaque(true);
    setLinkStateToActive(linkButton);
    linkButton.addActionListener(new Start());
    linkButton.addMouseListener(new Start());
    linkButton.setToolTipText(tooltip);
    return linkButton;
  }

  private static JButton createIconButton(ImageIcon icn, String commd, String tooltip) {
    JButton iconButton = new JButton("");
    iconButton.setIcon(icn);
    iconButton.setFont(NSColor.mediumFont());
    iconButton.setBorder(new LineBorder(NSColor.upperPanelcolor()));
    iconButton.setBackground(NSColor.upperPanelcolor());
    iconButton.setOpaque(true);
    iconButton.addActionListener(new Start());
    iconButton.setActionCommand(commd);
    iconButton.addMouseListener(new Start());
    iconButton.setToolTipText(tooltip);

    return iconButton;
  }

  private static JButton createAlertButton(String name, String tooltip, Color color, String actionCmd) {
    JButton alertButton = new JButton(name);
    alertButton.setFont(NSColor.mediumFont());
    alertButton.setPreferredSize(new Dimension(45, 20));
    alertButton.setBorder(BorderFactory.createLineBorder(Color.gray));
    alertButton.setBackground(color);
    setLinkStateToActive(alertButton);
    alertButton.setOpaque(true);
    alertButton.addActionListener(new Start());
    alertButton.setActionCommand(actionCmd);

    alertButton.addMouseListener(new Start());

    alertButton.setToolTipText(tooltip);
    return alertButton;
  }

  /**
   * This must run before createHelpPanel, which adds nextButton and previousButton to its grid.
   * Both buttons start disabled until enableDisableNxtPreviousBtn turns them on.
   */
  private static void createNextAndPreviousButton() {

    ImageIcon nextImgIcon = ClientUtils.getImgIconFromJar("next.png");
    nextButton = new JButton(nextImgIcon);
    nextButton.setFocusable(false);
    nextButton.setFont(NSColor.mediumFont());
    nextButton.setBorder(new LineBorder(NSColor.upperPanelcolor()));
    nextButton.setBackground(NSColor.upperPanelcolor());
    setLinkStateToActive(nextButton);
    nextButton.addActionListener(new Start());
    nextButton.addMouseListener(new Start());
    nextButton.setActionCommand("next");


    ImageIcon previousImgIcon = ClientUtils.getImgIconFromJar("previous.png");
    previousButton = new JButton(previousImgIcon);
    previousButton.setFont(NSColor.mediumFont());
    previousButton.setFocusable(false);
    previousButton.setBorder(new LineBorder(NSColor.upperPanelcolor()));
    previousButton.setBackground(NSColor.upperPanelcolor());
    setLinkStateToActive(previousButton);
    previousButton.addActionListener(new Start());
    previousButton.addMouseListener(new Start());
    previousButton.setActionCommand("previous");

    nextButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
    previousButton.setCursor(new Cursor(Cursor.HAND_CURSOR));

    nextButton.setEnabled(false);
    previousButton.setEnabled(false);

  }

  // ** Enables Profile Update button
  public static void enableProfileUpdateBtn() {
    try {
      // Favorites whose name starts with "_" or equals "netvision" never get the Update link. Any
      // exception here, such as the right pane not being built yet, is only logged.
      if(!userType.equals("Business") && (!rightPane.rtgProfile.selectedProfileName.startsWith("_") && !rightPane.rtgProfile.selectedProfileName.equals("netvision")))
        btnProfileUpdate.setVisible(true);
    } catch(Exception ex) {
      Log.stackTraceLog(className, "enableProfileUpdateBtn", "", "", "Exception - ", ex);
    }
  }

  // ** Disables profile update button
  public static void disableProfileUpdateBtn() {
    // This may be called before the lower panel is built, so a missing button is skipped.
    if(btnProfileUpdate != null)
      btnProfileUpdate.setVisible(false);
  }
  /**
   * Each flag sets the enabled state of its button. A disabled button also loses its tooltip, so
   * it shows no hint for an action it cannot take.
   */
  public static void enableDisableNxtPreviousBtn(boolean enableNextDisableNext, boolean enablePreviousDisablePrevious) {
    if(nextButton != null) {
      nextButton.setEnabled(enableNextDisableNext);
    }
    if(previousButton != null) {
      previousButton.setEnabled(enablePreviousDisablePrevious);
    }
    if(enableNextDisableNext == false && nextButton != null) {
      nextButton.setToolTipText(null);
    }
    if(enablePreviousDisablePrevious == false && previousButton != null) {
      previousButton.setToolTipText(null);
    }
  }

  public static void setProfileToolTip(String profileToolTip){
    currentProfile = profileToolTip;
    updateCurrentProfile(currentProfile);
  }

  private static void createScenarioButton(String name, String tooltip) {
    scenarioButton = new JButton(name);
    scenarioButton.setFont(NSColor.mediumFont());
    scenarioButton.setToolTipText(tooltip);
    scenarioButton.setBorder(new LineBorder(NSColor.upperPanelcolor()));
    scenarioButton.setBackground(NSColor.upperPanelcolor());
    setLinkStateToActive(scenarioButton);
    scenarioButton.addActionListener(new Start());
    scenarioButton.addMouseListener(new Start());
  }

  public static String getLastSampleDateTime() {
    return lastSampleDateTime;
  }

  /**
   * The label is created here if the help panel has not been built yet. createHelpPanel always
   * makes a new label, which replaces this one. A null date leaves the current text unchanged.
   */
  public static void setLastSampleDateTime(String lastSampleDateTime) {
    Start.lastSampleDateTime = lastSampleDateTime;
    if(lastSampleTime == null)
    {
      lastSampleTime = new JLabel();
      lastSampleTime.setFont(new Font("", Font.BOLD, 11));
    }
    
    if(lastSampleDateTime != null && lastSampleTime != null)
    {
      lastSampleTime.setText("Last Sample Time: " + getLastSampleDateTime());
      lastSampleTime.revalidate();
      lastSampleTime.repaint();
    }
  }

  // Creates the last sample time label, undo zoom and navigation buttons and adds them to the help panel
  private static JPanel createHelpPanel() {
    JPanel helpPanelOne = new JPanel(new BorderLayout());
    // The undo zoom button exists only for non-Business users. The grid below adds it under the
    // same check.
    if(!userType.equals("Business")){
      ImageIcon undoZoomImgIcon = ClientUtils.getImgIconFromJar("undoZoom.png");
      undoZoom = new JButton(undoZoomImgIcon);

      undoZoom.setSize(17, 17);
      undoZoom.setBorder(new LineBorder(NSColor.upperPanelcolor()));
      undoZoom.setBackground(NSColor.upperPanelcolor());
      undoZoom.addActionListener(new Start());
    }

    lastSampleTime = new JLabel();
    lastSampleTime.setFont(new Font("", Font.BOLD, 11));

    GridBagLayout gridBagLayout5 = new GridBagLayout();
    JPanel helpPanel = new JPanel();
    helpPanel.setLayout(gridBagLayout5);
    helpPanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridx = 0;
    gridBagConstraints4.gridy = 0;
    gridBagConstraints4.insets = new Insets(0, 0, 5, 25);
    gridBagConstraints4.anchor = GridBagConstraints.EAST;
    // Grid columns 0 to 3 run left to right: last sample time, undo zoom, previous, next. All are
    // anchored to the east.
    helpPanel.add(lastSampleTime, gridBagConstraints4);

    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 1;
    gridBagConstraints5.gridy = 0;
    gridBagConstraints5.insets = new Insets(0, 0, 5, 20);
    gridBagConstraints5.anchor = GridBagConstraints.EAST;
    if(!userType.equals("Business"))
      helpPanel.add(undoZoom,gridBagConstraints5);

    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.gridx = 2;
    gridBagConstraints6.gridy = 0;
    gridBagConstraints6.insets = new Insets(0, 0, 5, 10);
    gridBagConstraints6.anchor = GridBagConstraints.EAST;
    helpPanel.add(previousButton,gridBagConstraints6);

    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.gridx = 3;
    gridBagConstraints7.gridy = 0;
    gridBagConstraints7.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints7.anchor = GridBagConstraints.EAST;
    helpPanel.add(nextButton,gridBagConstraints7);

    helpPanel.setBackground(NSColor.upperPanelcolor());

    helpPanelOne.add(helpPanel,BorderLayout.SOUTH);

    helpPanelOne.setBackground(NSColor.upperPanelcolor());
    return helpPanelOne;
  }


  private static void createDebugTraceLogButton(String name, String tooltip) {
    debugTraceLogButton = new JButton(name);
    debugTraceLogButton.setFont(NSColor.mediumFont());
    debugTraceLogButton.setToolTipText(tooltip);
    debugTraceLogButton.setBorder(new LineBorder(NSColor.upperPanelcolor()));
    debugTraceLogButton.setBackground(NSColor.upperPanelcolor());
    setLinkStateToActive(debugTraceLogButton);
    debugTraceLogButton.addActionListener(new Start());
    debugTraceLogButton.addMouseListener(new Start());
    // The debug trace button starts hidden.
    debugTraceLogButton.setVisible(false);
  }
}
