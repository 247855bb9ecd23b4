package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import pac1.Bean.Log;

/**
 * Every button and menu item sends its action command to Start.doAction through actionPerformed. A
 * button and a menu item with the same command (9, 10, 11, 2, 0, 4) run the same action.
 */
public class AlertActions extends JDialog implements ActionListener {

  public String className = "AlertActions";  // contain class Name
  private int debugLevel = 0;  // contain debug level

  private static final long serialVersionUID = -799141174224470639L;

  /**
   * method to create GUI elements
   */
  public void createActionGUI(String status, String testRun, String subTitle) {
    try {

      if (debugLevel > 0)
        Log.debugLogAlways(className, "createActionGUI", "", "", "method called.");
      String strTitleHeader = "";
      String testMode;
      // for making the title generic

      if (subTitle == null || subTitle.equals("") || subTitle.equals("NA"))
        testMode = "";
      else
        testMode = " ( " + subTitle + " ) ";

      // If the product matches none of these, or is "NV", the title stays empty.
      if (Start.product.equals("NDE"))
        strTitleHeader = "NetDiagnostics Enterprise - " + testRun + testMode;
      else if (Start.product.equals("NS"))
        strTitleHeader = "NetStorm - " + testRun + testMode;
      else if (Start.product.equals("NC"))
        strTitleHeader = "NetCloud - " + testRun + testMode;
      else if (!Start.product.equals("NV") && Start.isProductTypeNVSM())
        strTitleHeader = "NetVisionSM - " + testRun + testMode;

      setTitle(strTitleHeader);

      // name the window
      setIconImage(ClientUtils.getImgIconFromJar("sw.png").getImage());

      // setSize and setLocation below replace this size and position.
      setBounds(100, 100, 450, 300);
      // Stores the width and height of the screen in the Dimension variable "d".
      Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
      // Percent of full window size for main gui
      int widthPercentMainWindow = 66;
      int heightPercentMainWindow = 63;
      // SetSize of window as per percent
      int windowPercentWidthSize = d.width * widthPercentMainWindow / 100;
      int windowPercentHeightSize = d.height * heightPercentMainWindow / 100;
      int xPosition = (d.width - windowPercentWidthSize) / 2;
      int yPosition = (d.height - (windowPercentHeightSize + 10)) / 2;

      setSize(windowPercentWidthSize, windowPercentHeightSize);
      setLocation(xPosition, yPosition);

      // The null layout places every component only by its setBounds call. Any added component
      // without bounds has zero size and does not appear.
      getContentPane().setLayout(null);
      // multi condition setting flag
      String multiple = Start.paramInitializerDTO.getMultiConditionSettingEnable();

      // create button for show Take Thread Dump window
      JButton btnThreadDump = new JButton("Take Thread Dump");
      btnThreadDump.setFocusable(false);
      btnThreadDump.setIconTextGap(20);
      btnThreadDump.setHorizontalAlignment(SwingConstants.LEFT);
      btnThreadDump.setIcon(ClientUtils.getImgIconFromJar("takethreaddump.png"));
      btnThreadDump.setBackground(new Color(247, 251, 254));
      btnThreadDump.setMargin(new Insets(0, 10, 0, 0));
      btnThreadDump.setFont(new Font("Arial", Font.BOLD | Font.ITALIC, 12));
      btnThreadDump.addActionListener(this);
      // Command strings are parsed only by Start.doAction. Changing a number here changes which
      // action runs.
      btnThreadDump.setActionCommand("9"); // 9 for Take Thread Dump
      getContentPane().add(btnThreadDump);

      // create button for show Analysis Thread Dump window
      JButton btnAnaysisThreadDump = new JButton("Analyse Thread Dump");
      btnAnaysisThreadDump.setFocusable(false);
      btnAnaysisThreadDump.setIconTextGap(20);
      btnAnaysisThreadDump.setHorizontalAlignment(SwingConstants.LEFT);
      btnAnaysisThreadDump.setIcon(ClientUtils.getImgIconFromJar("analysisthreaddump.png"));
      btnAnaysisThreadDump.setBackground(new Color(247, 251, 254));
      btnAnaysisThreadDump.setMargin(new Insets(0, 10, 0, 0));
      btnAnaysisThreadDump.setFont(new Font("Arial", Font.BOLD | Font.ITALIC, 12));
      btnAnaysisThreadDump.addActionListener(this);
      btnAnaysisThreadDump.setActionCommand("10"); // 10 for Analyse Thread Dump
      getContentPane().add(btnAnaysisThreadDump);

      // create button for show schedule Thread Dump window
      JButton btnScheduleThreadDump = new JButton("Schedule Thread Dump");
      btnScheduleThreadDump.setFocusable(false);
      btnScheduleThreadDump.setIconTextGap(20);
      btnScheduleThreadDump.setHorizontalAlignment(SwingConstants.LEFT);
      btnScheduleThreadDump.setIcon(ClientUtils.getImgIconFromJar("schedulethreaddump.png"));
      btnScheduleThreadDump.setBackground(new Color(247, 251, 254));
      btnScheduleThreadDump.setMargin(new Insets(0, 10, 0, 0));
      btnScheduleThreadDump.setFont(new Font("Arial", Font.BOLD | Font.ITALIC, 12));
      getContentPane().add(btnScheduleThreadDump);
      btnScheduleThreadDump.addActionListener(this);
      btnScheduleThreadDump.setActionCommand("11");// 11 for Schedule Thread Dump

      // create button for show Baseline setting window
      JButton btnBaselineSetting = new JButton("Baseline Setting");
      btnBaselineSetting.addActionListener(this);
      btnBaselineSetting.setIconTextGap(20);
      btnBaselineSetting.setFocusable(false);
      btnBaselineSetting.setActionCommand("2"); // 2 for Baseline setting
      btnBaselineSetting.setHorizontalAlignment(SwingConstants.LEFT);
      btnBaselineSetting.setIcon(ClientUtils.getImgIconFromJar("alert_settings.png"));
      btnBaselineSetting.setBackground(new Color(250, 240, 241));
      btnBaselineSetting.setMargin(new Insets(0, 10, 0, 0));
      btnBaselineSetting.setFont(new Font("Arial", Font.BOLD | Font.ITALIC, 12));
      getContentPane().add(btnBaselineSetting);

      // create button for show Rule(s) window
      JButton btnRule = new JButton("Rules");
      btnRule.setFocusable(false);
      btnRule.setIconTextGap(50);
      btnRule.addActionListener(this);
      btnRule.setActionCommand("0"); // 0 for Rules GUI
      btnRule.setHorizontalAlignment(SwingConstants.LEFT);
      btnRule.setIcon(ClientUtils.getImgIconFromJar("alert_rules.png"));
      btnRule.setBackground(new Color(250, 240, 241));
      btnRule.setMargin(new Insets(0, 10, 0, 0));
      btnRule.setFont(new Font("Arial", Font.BOLD | Font.ITALIC, 12));

      // Rules is added only when multi-condition setting is off ("0" or empty). Otherwise the
      // button is created but never shown.
      if (multiple.equals("0") || multiple.equals(""))
        getContentPane().add(btnRule);

      // create panel grouping the Thread Dump buttons
      JPanel pnlThreadDump = new JPanel();
      pnlThreadDump.setBackground(Color.WHITE);
      pnlThreadDump.setBorder(new LineBorder(new Color(0, 0, 0), 2));
      pnlThreadDump.setBounds(10, 11, 880, 185);
      // The panels are added after the buttons they surround. Swing paints earlier-added children
      // on top, so this order keeps the buttons visible over the panel background.
      getContentPane().add(pnlThreadDump);
      // This titled border replaces the line border set just above.
      pnlThreadDump.setBorder(BorderFactory.createTitledBorder("Thread Dump"));

      // create button for show Alert Policy window
      JButton btnAlertPolicy = new JButton("Alert Policy");
      btnAlertPolicy.setFocusable(false);
      btnAlertPolicy.setIconTextGap(20);
      btnAlertPolicy.addActionListener(this);
      btnAlertPolicy.setActionCommand("4"); // 4 for Alert Policy
      btnAlertPolicy.setIcon(ClientUtils.getImgIconFromJar("alert_policy.png"));
      btnAlertPolicy.setBackground(new Color(250, 240, 241));
      btnAlertPolicy.setMargin(new Insets(0, 10, 0, 0));
      btnAlertPolicy.setFont(new Font("Arial", Font.BOLD | Font.ITALIC, 12));
      btnAlertPolicy.setHorizontalAlignment(SwingConstants.LEFT);

      // Alert Policy follows the same multi-condition rule as Rules.
      if (multiple.equals("0") || multiple.equals(""))
        getContentPane().add(btnAlertPolicy);

      // create panel grouping the Alert buttons
      JPanel pnlAlerts = new JPanel();
      pnlAlerts.setBackground(Color.WHITE);
      pnlAlerts.setBounds(10, 226, 880, 185);
      getContentPane().add(pnlAlerts);
      pnlAlerts.setBorder(BorderFactory.createTitledBorder("Alerts"));

      /* create menu bar */
      JMenuBar menuBar = new JMenuBar();
      setJMenuBar(menuBar);

      /* create view menu */
      JMenu menuView = new JMenu("View");
      menuView.setFont(new Font("Segoe UI", Font.BOLD, 12));
      menuBar.add(menuView);

      /* create Test Output SubMenu */
      JMenu menuTestOutput = new JMenu("Test Output");
      menuView.add(menuTestOutput);

      /* console menu item on View In Panel button click */
      JMenuItem menuItemViewInPanel = new JMenuItem("View In Panel");
      menuItemViewInPanel.addActionListener(this);
      menuItemViewInPanel.setActionCommand("18"); // 18 for view in panel
      menuTestOutput.add(menuItemViewInPanel);

      /* create Events menu */
      JMenuItem menuItemEvent = new JMenuItem("Events");
      menuItemEvent.addActionListener(this);
      menuItemEvent.setActionCommand("17"); // 17 for event window
      menuView.add(menuItemEvent);

      /* create Vitual User Trace menu */
      JMenuItem menuItemVPTrace = new JMenuItem("Virtual User Trace");
      menuItemVPTrace.addActionListener(this);
      menuItemVPTrace.setActionCommand("19"); // 19 for Vitual user trace window
      menuView.add(menuItemVPTrace);

      /* create Debug Trace Log menu */
      JMenuItem menuItemDTLog = new JMenuItem("Debug Trace Log");
      menuItemDTLog.addActionListener(this);
      menuItemDTLog.setActionCommand("20"); // 20 for Debug Trace Log window
      menuView.add(menuItemDTLog);

      /* create Pause Resume Log menu */
      JMenuItem menuItemPRLog = new JMenuItem("Pause Resume Log");
      menuItemPRLog.addActionListener(this);
      menuItemPRLog.setActionCommand("21"); // 21 for Pause Resume Log window
      menuView.add(menuItemPRLog);

      /* create Run Time Progress */
      JMenuItem menuItemRunTimeProgress = new JMenuItem("Run Time Progress");
      menuItemRunTimeProgress.addActionListener(this);
      menuItemRunTimeProgress.setActionCommand("23"); // 23 for Run Time Progress
      menuView.add(menuItemRunTimeProgress);

      /* TCP Stats in view Menu */
      JMenuItem menuItemTCPMonitor = new JMenuItem("TCP Stats");
      menuItemTCPMonitor.addActionListener(this);
      menuItemTCPMonitor.setActionCommand("28"); // 28 for show TCP Monitor data
      // Only the exact status "offline" disables TCP Stats. A null status throws and the catch
      // ends the build with menus partly added.
      if (status.equals("offline"))
        menuItemTCPMonitor.setEnabled(false);
      else
        menuItemTCPMonitor.setEnabled(true);
      menuView.add(menuItemTCPMonitor);

      /* create action menu */
      JMenu menuAction = new JMenu("Actions");
      menuAction.setFont(new Font("Segoe UI", Font.BOLD, 12));
      menuBar.add(menuAction);

      /* Update Virtual user/session rate menu */
      JMenuItem menuItemUpdateVPRate = new JMenuItem("Update User/Session Rate");
      menuItemUpdateVPRate.addActionListener(this);
      menuItemUpdateVPRate.setActionCommand("27"); // 27 for update virtual user rate
      if (status.equals("offline"))
        menuItemUpdateVPRate.setEnabled(false);
      else
        menuItemUpdateVPRate.setEnabled(true);
      menuAction.add(menuItemUpdateVPRate);

      /* sync Points menu */
      JMenuItem menuItemSPoint = new JMenuItem("Sync Point(s)");
      menuItemSPoint.addActionListener(this);
      menuItemSPoint.setActionCommand("24"); // 24 for sync point
      menuAction.add(menuItemSPoint);

      /* ThreadDump SubMenu */
      JMenu menuThreadDump = new JMenu("Thread Dump");
      menuAction.add(menuThreadDump);

      /* create menu thread dump item */
      JMenuItem menuItemThreadDump = new JMenuItem("Take Thread Dump");
      menuItemThreadDump.addActionListener(this);
      menuItemThreadDump.setActionCommand("9"); // 9 for take Thread Dump
      menuThreadDump.add(menuItemThreadDump); // Add into menu

      /* create menu analyse Thread dump item */
      JMenuItem menuItemAnalyseThreadDump = new JMenuItem("Analyse Thread Dump");
      menuItemAnalyseThreadDump.addActionListener(this);
      menuItemAnalyseThreadDump.setActionCommand("10"); // 10 for analyse Thread Dump
      menuThreadDump.add(menuItemAnalyseThreadDump);// Add into menu

      /* create menu schedule Thread dump item */
      JMenuItem menuItemScheduleThreadDump = new JMenuItem("Schedule Thread Dump");
      menuItemScheduleThreadDump.addActionListener(this);
      menuItemScheduleThreadDump.setActionCommand("11"); // 11 for schedule Thread Dump
      menuThreadDump.add(menuItemScheduleThreadDump);

      JMenuItem menuItemHeapDump = new JMenuItem("Heap Dump");
      menuItemHeapDump.addActionListener(this);
      menuItemHeapDump.setActionCommand("12"); // 12 for Heap Dump
      menuAction.add(menuItemHeapDump);

      /* add mission control menu */
      JMenuItem menuItemJavaControl = new JMenuItem("Mission Control");
      menuItemJavaControl.addActionListener(this);
      menuItemJavaControl.setActionCommand("13"); // 13 for mission control
      menuAction.add(menuItemJavaControl);

      // Run Command
      JMenuItem menuRunCommand = new JMenuItem("Run Command");
      menuRunCommand.addActionListener(this);
      menuRunCommand.setActionCommand("25"); // 25 for run command
      menuAction.add(menuRunCommand);

      JMenuItem menuCheckProfile = new JMenuItem("Check Profile");
      menuCheckProfile.addActionListener(this);
      menuCheckProfile.setActionCommand("111");// For show Check profile GUI
      menuAction.add(menuCheckProfile);

      /* create alert menu */
      JMenu menuAlerts = new JMenu("Alerts");
      menuAlerts.setFont(new Font("Segoe UI", Font.BOLD, 12));
      menuBar.add(menuAlerts);

      /* create old alert setting */
      JMenuItem menuItemOldAlertSetting = new JMenuItem("Alert Setting");
      menuItemOldAlertSetting.addActionListener(this);
      menuItemOldAlertSetting.setActionCommand("1"); // 1 for Alert Setting
      // The Alert Setting item appears only when the old-alert-setting flag is exactly "1".
      if (Start.paramInitializerDTO.getOldAlertSettingEnable().equals("1"))
        menuAlerts.add(menuItemOldAlertSetting);

      /* create Alert Policy menu item */
      JMenuItem menuItemAlertPolicy = new JMenuItem("Alert Policy");
      menuItemAlertPolicy.addActionListener(this);
      menuItemAlertPolicy.setActionCommand("4"); // 4 for Alert Policy Window
      // Alert Policy, Alert Actions and Rules menu items follow the same multi-condition rule as
      // the buttons.
      if (multiple.equals("0") || multiple.equals(""))
        menuAlerts.add(menuItemAlertPolicy);

      JMenuItem menuItemAlertActions = new JMenuItem("Alert Actions");
      menuItemAlertActions.addActionListener(this);
      menuItemAlertActions.setActionCommand("5"); // 5 for Alert Actions Window
      if (multiple.equals("0") || multiple.equals(""))
        menuAlerts.add(menuItemAlertActions);

      /* Create Baseline menu item */
      JMenuItem menuItemBaseline = new JMenuItem("Baseline");
      menuItemBaseline.addActionListener(this);
      menuItemBaseline.setActionCommand("2"); // 2 for Baseline setting
      menuAlerts.add(menuItemBaseline);

      /* create menu item rule */
      JMenuItem menuItemRule = new JMenuItem("Rules");
      menuItemRule.addActionListener(this);
      menuItemRule.setActionCommand("0"); // 0 for Rules GUI
      if (multiple.equals("0") || multiple.equals(""))
        menuAlerts.add(menuItemRule);

      // for Multiple condition enable rule and alert Policy
      if (!multiple.equals("0") && !multiple.equals(""))
      {
        // Flag values other than "0", "" and "1" match neither branch. The buttons then keep zero
        // bounds and do not show.
        if (multiple.equals("1"))
        {// Rules button is hidden, remaining buttons are laid out without it
          // The three thread dump buttons keep the same positions in both layouts. Only the alert
          // row changes: two buttons centred at x 160 and 438 instead of three from x 22.
          btnThreadDump.setBounds(22, 54, 254, 101);
          btnAnaysisThreadDump.setBounds(300, 54, 273, 101);
          btnScheduleThreadDump.setBounds(598, 54, 279, 101);

          btnBaselineSetting.setBounds(160, 270, 253, 101);
          btnAlertPolicy.setBounds(438, 270, 279, 101);
        }
      }
      else
      {
        btnThreadDump.setBounds(22, 54, 254, 101);
        btnAnaysisThreadDump.setBounds(300, 54, 273, 101);
        btnScheduleThreadDump.setBounds(598, 54, 279, 101);
        
        btnBaselineSetting.setBounds(22, 270, 253, 101);
        btnRule.setBounds(300, 270, 273, 101);
        btnAlertPolicy.setBounds(598, 270, 279, 101);
      }
      // Closing this dialog ends the whole JVM, not just the window.
      addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent evt)
        {
          dispose();
          System.exit(0);
        }
      });

      // Stops the JDialog default of hiding on close, so only the listener above decides what
      // closing does.
      this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

      if (debugLevel > 0)
        Log.debugLogAlways(className, "createActionGUI", "", "", "method end.");

    }
    catch (Exception ex) {
      Log.stackTraceLog(className, "createActionGUI", "", "", "Exception - ", ex);

    }
  }

  /**
   * Does no dispatch of its own; every command string goes to Start.doAction.
   */
  public void actionPerformed(ActionEvent e) {
    String actionCommand = e.getActionCommand();

    if (debugLevel > 0)
      Log.debugLogAlways(className, "actionPerformed", "", "", "actionCommand = " + actionCommand);

    Start.doAction(actionCommand);
  }

  /**
   * Launch the application.
   */
  public static void main(String[] args) {
    AlertActions frame = new AlertActions();
    frame.setVisible(true);
  }

}
