/*
 * Swing dialog that reads one test run's alert settings from the dashboard servlet and lets the
 * user edit them on three tabs: mail and SMS delivery, general alert switches with debug options,
 * and maintenance windows excluded from the baseline. The constructor builds all three tabs and
 * then calls initializeSettings, which fetches an AlertSetting and fills the controls from it. The
 * tab Apply buttons go through actionPerformed, which picks the validation and copy-back steps by
 * the selected tab index and then posts the shared alertSetting object from a background thread.
 * Maintenance windows take their own path: addMaintenanceTimeRow and the table's delete clicks
 * send MaintenanceSetting lists with their own operation codes, and on success the server's list
 * replaces arrMaintenanceObj and the table is rebuilt. The Indices selector grows one combo panel
 * per hierarchy level through createAdvanceMaintenancePanel, and getSelectedMaintenanceHLevel
 * joins those choices with '>'.
 */
package com.dorrerio.gui.client.Alert;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;
import net.sourceforge.jdatepicker.impl.JDatePickerImpl;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.MaintenanceSetting;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pacCheckProfile.JComboCheckBox;
import com.dorrerio.gui.client.Start;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.event.ChangeEvent;
import pac1.Bean.AlertEx.AlertUtility;
import pac1.Bean.NSColor;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import javax.swing.JFormattedTextField;
import net.sourceforge.jdatepicker.impl.JDatePanelImpl;
import net.sourceforge.jdatepicker.impl.UtilDateModel;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import pac1.Bean.PatternDataDTO;
import pac1.Bean.PatternUtils;
import java.awt.Component;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import java.awt.event.KeyAdapter;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import java.util.Map;
import javax.swing.JTabbedPane;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.ProgressBar;
import com.dorrerio.dashboard.client.DashboardServerServletClient;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import javax.imageio.ImageIO;
import pac1.Bean.AlertEx.AlertExRuleManageDTO;


/**
 * The dialog is the action and change listener of many of its own controls. actionPerformed first
 * tells events apart by source for four General-tab checkboxes, then by action command text.
 * Buttons without an explicit command send their label, so texts such as 'Apply ', 'Add ' and
 * 'Close ', trailing space included, double as commands and must not be renamed casually.
 */
public class AlertMailSettingWindow extends JDialog implements ActionListener, ChangeListener
{
  /**
   * Tag passed as the first argument to every Log call in this class.
   */
  private String className = "AlertMailSettingWindow";
  private JPanel maintenanceVectorPanel = null;
  private JTextField maintenanceMessageTxt;
  /**
   * First entry of every Indices combo. It is compared by text: a level left on it adds nothing to
   * the path in getSelectedMaintenanceHLevel and makes that method return true.
   */
  private String SELECT_H_LEVEL = "--Select--";
  /**
   * Third entry of every Indices combo. Choosing it reveals that level's text field and Apply
   * button. The typed text then stands for the level, as plain text in the stored path or as
   * 'PATTERN#' plus the text when asking for the next level.
   */
  private String SELECT_PATTERN = "Select Pattern";
  //Send Mails and SMS
  private JLabel hostLbl;
  private JTextField hostTxt;
  private JLabel portLbl;
  private JTextField portTxt;
  private JCheckBox secureConnectionCheckBx;
  private JComboBox secureConnectionComboBx;
  private JRadioButton stdCarrierRadio;  //Standard Carrier Radio Btn
  private JComboCheckBox stdCarrierCombo;  //Standard Carrier combo Box
  /**
   * Names of the ticked standard carriers, in the order they were clicked. Each name must equal a
   * key of SMSCarriersMap, because getSMSCarrier translates names through that map.
   */
  private ArrayList<String> strBufStdCarrierList = new ArrayList<String>(); //Standard carrier's list
  private JRadioButton customCarrierRadio; //Custom Carrier Radio Btn
  private JTextField customCarrierTxt;

  private JCheckBox authenticationCheckBx;
  private JCheckBox secureAuthenticationCheckBx;
  private JLabel userNameLbl;
  private JTextField usernameTxt;
  private JLabel passwordLbl;
  private JPasswordField passwordTxt;
  private JLabel confirmPasswordLbl;
  private JPasswordField confirmPasswordTxt;
  private JLabel sendMailToLbl;
  private JTextField sendMailToTxt;
  private JTextField sendSMSToTxt;
  private JCheckBox enableSMSChk;

  private JLabel emailTo;
  private JLabel SMSTo;
  private JTextField emailToTxt;
  private JTextField SMSToTxt;
  private JButton sendMailBtn;
  
  //General Panel 
  private JCheckBox enableAlertChk;
  private JCheckBox enableCapacityAlertChk;
  private JCheckBox enableBehaviorAlertChk;
  private JCheckBox enableThreadDumpChk;
  private JComboBox debugLevelCombo;
  private JTextField txtMinReqAlertValue;

  //Maintenance Panel

  private JButton addBtnForExclude;
  private JTable table;

  protected JDatePickerImpl startDatePicker;
  protected JDatePickerImpl endDatePicker;

  private JComboBox comboMaintenanceSchType;
  private JComboBox comboStartHour;
  private JComboBox comboEndHour;

  /**
   * Row i of the maintenance table is element i of this list, and the delete handlers index it by
   * table row. It is replaced as a whole from alertSetting or from a server reply, never edited
   * row by row.
   */
  private ArrayList<MaintenanceSetting> arrMaintenanceObj = new ArrayList<MaintenanceSetting>();
  
  // Snmp trap mail send from this checkbox
  private JCheckBox enableSnmpTrapChk;
  
  /**
   * The one settings object read at start. All apply methods write into it and it is sent as is.
   * When the read fails it is null and initializeSettings fills nothing.
   */
  AlertSetting alertSetting;
  
  /**
   * Filled in the constructor with carrier name to gateway domain pairs; getSMSCarrier reads it
   * forward and initializeSettings reads it in reverse.
   */
  private HashMap<String, String> SMSCarriersMap;  //Standard carrier name to carrier value
  
  /**
   * Copied from Start at construction. Larger thresholds (above 0, 1, 2 or 3) unlock more log
   * lines.
   */
  private int debugLevel = 0;
  
  private JLabel startTimeLbl;
  private JLabel endTimeLbl;
  private JCheckBox showPassword;
  
  //For Clear Old Alerts
  private boolean enableDisableAlert = false;
  //Time zone used for date conversions
  private TimeZone timeZone;
  //Server time in milliseconds
  private long serverTimeInMillis;

  /**
   * Builds the alert settings window of the test run: the Mail/SMS tab (SMTP, authentication, SMS
   * carriers, receivers, test mail/SMS), the General tab and the Exclude Time (maintenance) tab,
   * fills them from the settings read from the server and shows it.
   */
  public AlertMailSettingWindow(String title, String testNum)
  {
    // Non-modal, so the caller's frame stays usable and the constructor returns right after
    // setVisible.
    super(Start.frame, title, false);
    debugLevel = Start.debugLevel;
    if (debugLevel > 0)
      Log.debugLogAlways(className, "AlertMailSettingWindow", "", "", "Constructor called. testNum = " + testNum);

    try
    {
      // rightPane can be null, and then graphNameObj and timeZone stay null and are passed on as
      // null.
      if (Start.rightPane != null)
      {
        graphNameObj = Start.rightPane.getGraphNames();
        timeZone = Start.rightPane.testRunData.trTimeZone;
      }
      serverTimeInMillis = System.currentTimeMillis();

      // Standard carriers and the email-to-SMS gateway each one is stored as.
      SMSCarriersMap = new HashMap<String, String>();
      // Keys must equal the checkbox texts built in createComboBox. The values are what gets
      // stored, and initializeSettings maps stored values back to keys through this same table.
      String[][] carrierGateways = {{"AT&T", "txt.att.net"}, {"T-Mobile", "tmomail.net"}, {"Verizon", "vtext.com"}, {"Sprint", "messaging.sprintpcs.com"},
          {"Virgin Mobile", "vmobl.com"}, {"Tracfone", "mmst5.tracfone.com"}, {"Metro PCS", "mymetropcs.com"}, {"Boost Mobile", "sms.myboostmobile.com"},
          {"Cricket", "sms.cricketwireless.net"}, {"Nextel", "messaging.nextel.com"}, {"Alltel", "message.alltel.com"}, {"Ptel", "ptel.net"},
          {"Suncom", "tms.suncom.com"}, {"Qwest", "qwestmp.com"}, {"U.S. Cellular", "email.uscc.net"}};
      for (String[] carrier : carrierGateways)
        SMSCarriersMap.put(carrier[0], carrier[1]);

      // The Mail/SMS tab is one column; each section panel goes into the next grid row.
      JPanel mailSMSTab = new JPanel(new GridBagLayout());
      mailSMSTab.setBackground(NSColor.rightPanelcolor());
      GridBagConstraints gc = new GridBagConstraints();
      gc.anchor = GridBagConstraints.NORTHWEST;
      gc.fill = GridBagConstraints.HORIZONTAL;
      gc.insets = new Insets(5, 10, 5, 10);
      gc.weightx = 1;
      gc.gridx = 0;
      // Whether alerts are mailed and sent as SMS; stateChanged swaps their icons.
      JPanel enablePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      enablePanel.setBackground(NSColor.rightPanelcolor());
      enableEmailChk = new JCheckBox("Enable Email");
      enableSMSChk = new JCheckBox("Enable SMS");
      // Beside each, shown by enableDisableExtAlertMail/SMS while it is off: whether the mails (SMS) not yet sent are dropped.
      labelForExtAlertsMail = new JLabel("Remove pending mail(s)");
      yesForExtAlertsMail = new JRadioButton("Yes");
      noForExtAlertsMail = new JRadioButton("No");
      labelForExtAlertsSMS = new JLabel("Remove pending SMS(s)");
      yesForExtAlertsSMS = new JRadioButton("Yes");
      noForExtAlertsSMS = new JRadioButton("No");
      JComponent[][] extAlerts = {{enableEmailChk, labelForExtAlertsMail, yesForExtAlertsMail, noForExtAlertsMail}, {enableSMSChk, labelForExtAlertsSMS, yesForExtAlertsSMS, noForExtAlertsSMS}};
      // Each row is a checkbox, a label and two radios. Only index 0 starts visible; indexes 2 and
      // 3 join a per-row ButtonGroup so Yes and No exclude each other, while the label at index 1
      // is not grouped.
      for (JComponent[] row : extAlerts)
      {
        JCheckBox chk = (JCheckBox) row[0];
        // This image is the unselected icon, the same one stateChanged sets when the box is
        // cleared.
        chk.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "sms_checkbox1.png")));
        chk.addChangeListener(this);
        ButtonGroup extAlertGroup = new ButtonGroup();
        for (int i = 0; i < row.length; i++)
        {
          row[i].setBackground(NSColor.rightPanelcolor());
          row[i].setFont(new Font("serif", Font.PLAIN, 12));
          row[i].setVisible(i == 0);
          if (i > 1)
            extAlertGroup.add((JRadioButton) row[i]);
          enablePanel.add(row[i]);
        }
      }
      // The radios only set the flags. applyMailSettings and applySMSSettings later copy them into
      // alertSetting as 1 or 0.
      yesForExtAlertsMail.addActionListener(e -> enableDisableAlertMsg = true);
      noForExtAlertsMail.addActionListener(e -> enableDisableAlertMsg = false);
      yesForExtAlertsSMS.addActionListener(e -> enableDisableAlertSMS = true);
      noForExtAlertsSMS.addActionListener(e -> enableDisableAlertSMS = false);
      // Sections from top to bottom: enable row, SMTP host, port and secure connection,
      // authentication, SMS carriers, receivers, test send, then Apply and Close.
      JPanel[] mailSMSPanels = {enablePanel, createPanel2(), createPanel4(), createPanel3(), createAlertReceiverPanel(), createTestPanel(), createButtonPanel()};
      for (int i = 0; i < mailSMSPanels.length; i++)
      {
        gc.gridy = i;
        mailSMSTab.add(mailSMSPanels[i], gc);
      }
      // A filler row with weighty 1 takes all spare height, so the sections stay packed at the
      // top.
      gc.gridy = mailSMSPanels.length;
      gc.weighty = 1.0;
      JPanel fillPanel = new JPanel();
      fillPanel.setBackground(NSColor.rightPanelcolor());
      mailSMSTab.add(fillPanel, gc);

      // Both tabs must exist before initializeSettings runs, because it fills their controls.
      createAdvancedTab();
      createMaintenanceTab();

      // The Apply action reads the tab index: 0 mail/SMS, 1 general, 2 exclude time.
      tabbedPane = new JTabbedPane();
      tabbedPane.addTab("Mail/SMS", new JScrollPane(mailSMSTab));
      tabbedPane.addTab("General", new JScrollPane(advancedTab));
      tabbedPane.addTab("Exclude Time", new JScrollPane(maintenanceTab));
      getContentPane().add(tabbedPane);

      // Runs on the constructing thread and waits for the server reply before the dialog is shown.
      initializeSettings();

      setSize(900, 700);
      setLocationRelativeTo(Start.frame);
      setVisible(true);
    }
    catch (Exception e)
    {
      // Any exception while building is only logged, so the dialog can stay half built and not
      // shown.
      Log.stackTraceLog(className, "AlertMailSettingWindow", "", "", "Exception - ", e);
    }
  }
  
  //Validates the maintenance inputs and applies a new maintenance schedule
  private void addMaintenanceTimeRow() 
  {
    // Builds one MaintenanceSetting from the form, rejects incomplete or duplicate input with a
    // message, and after a Yes sends it to the server.
    if(debugLevel > 2)
      Log.debugLogAlways(className, "addMaintenanceTimeRow", "", "", "Method Called. ");
    
    MaintenanceSetting maintenaceSetting = new MaintenanceSetting();
    
    // This index is the position in maintenanceScheduleType: 0 is the placeholder, 1 to 6 are
    // recurring kinds and 7 is Custom. Recurring indexes are turned into stored type codes by
    // maintenanceSchTypeValidation.
    int maintenanceSchType = comboMaintenanceSchType.getSelectedIndex();
    
    if(maintenanceSchType == 0)
    {
      JOptionPane.showMessageDialog(null, "Please Select Maintenance Schedule Type.");
      return;
    }
    StringBuffer tempString = new StringBuffer();
    
    // Custom range. It reads the date pickers and the hour combo fields. After construction those
    // fields belong to the custom panel, because createBTCustomPanel is the last builder to assign
    // comboStartHour and comboEndHour.
    if(maintenanceSchType == 7)//Event
    {
      Date curDate = new Date(serverTimeInMillis);
      Date startTime = startDatePicker.getModel().getValue();
      Date endTime = endDatePicker.getModel().getValue();
      
      // A picker model gives null when no date is chosen.
      if (startTime == null || endTime == null)
      {
        JOptionPane.showMessageDialog(null, "Select a date before adding bad-time record.");
        return;
      }
      
      long startTimeMill = 0;
      long endTimeMill = 0;
      
      try
      {
        // Index 0 is the placeholder, so the index minus one gives hour 0 to 23, or -1 when unset.
        // For example the entry '3rd' at index 3 gives hour 2.
        byte startHour = (byte) (comboStartHour.getSelectedIndex()-1);
        byte endHour = (byte) (comboEndHour.getSelectedIndex()-1);
        
        if (startHour == -1) 
        {
          JOptionPane.showMessageDialog(null, "Please select start hour.");
          return;
        }
        else if (endHour == -1) 
        {
          JOptionPane.showMessageDialog(null, "Please select end hour.");
          return;
        }
        
        // First pass converts both dates at midnight only to learn whether they are the same day.
        // Equal values mean a single day, and there a start hour after the end hour is rejected.
        startTimeMill = ExecutionDateTime.convertFormattedDateToMilliscond(startDatePicker.getJFormattedTextField().getText() + " 00:00:00", "MM/dd/yyyy HH:mm:ss", timeZone);
        endTimeMill = ExecutionDateTime.convertFormattedDateToMilliscond(endDatePicker.getJFormattedTextField().getText() + " 00:00:00", "MM/dd/yyyy HH:mm:ss", timeZone);
        Log.debugLogAlways(className, "addMaintenanceTimeRow", "", "","startTimeMill = " + startTimeMill + ", endTimeMill = " + endTimeMill);
        if(startTimeMill == endTimeMill && startHour > endHour)
        {
          JOptionPane.showMessageDialog(null, "Start hour cannot be greater than end hour.");
          return;
        }
        // Second pass adds the hours: the start at h:00:00 and the end at h:59:59, so the end hour
        // counts in full. Start '3rd' and end '5th' on one day give 2:00:00 to 4:59:59. The HH
        // pattern of SimpleDateFormat also parses the unpadded hour.
        startTimeMill = ExecutionDateTime.convertFormattedDateToMilliscond(startDatePicker.getJFormattedTextField().getText() + " " + startHour + ":00:00", "MM/dd/yyyy HH:mm:ss", timeZone);
        endTimeMill = ExecutionDateTime.convertFormattedDateToMilliscond(endDatePicker.getJFormattedTextField().getText() + " " + endHour + ":59:59" , "MM/dd/yyyy HH:mm:ss", timeZone);
      }
      catch(Exception e)
      {
        // Any parse failure gives one generic message, focuses the end hour and adds nothing.
        JOptionPane.showMessageDialog(null, "Invalid input");
        comboEndHour.requestFocus();
        Log.stackTraceLog(className, "addMaintenanceTimeRow", "", "","Exception in adding row to Bad Time table. - ",e);
        return;
      }
      String stStartTime = "";
      String stEndTime = "";
      Log.debugLogAlways(className, "addMaintenanceTimeRow", "", "", "startTimeMill = " + startTimeMill + ", endTimeMill = " + endTimeMill);
      // Formatting the millisecond values again gives the strings stored in the setting.
      // isMaintenanceWindowAlreadyAdded parses these strings back, and the table shows them.
      stStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeMill, "MM/dd/yyyy HH:mm:ss", timeZone);
      stEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeMill, "MM/dd/yyyy HH:mm:ss", timeZone);
      // Catches an end date before the start date, which the same-day hour check above cannot see.
      if (startTimeMill > endTimeMill) 
      {
        JOptionPane.showMessageDialog(null, "End time should be greater than Start Time");
        comboEndHour.requestFocus();
        return;
      }
      tempString.append("From " + stStartTime + " to " + stEndTime);
      // Custom ranges are stored with type code 6, not with their combo index 7.
      // initializeMaintenanceTimeTable maps 6 back to the 'Custom' label.
      maintenaceSetting.setScheduleType((byte) 6); //Event based schedule
      maintenaceSetting.setStartTime(stStartTime);
      maintenaceSetting.setEndTime(stEndTime);
    }
    else
    {
      // This call sets the type code, day, week or month, and the hours. It returns false after
      // showing its own message.
      if(maintenanceSchTypeValidation(maintenanceSchType, maintenaceSetting) == false)
        return;
    }
    
    tempString.append("    ( Indices - " + comboMaintenanceSchType.getSelectedItem().toString());
    if(maintenanceSchType == 7)//Event
      tempString.append( " on " + tempString.toString());
    else
      tempString.append( " on " + getScheduleTypeString(maintenanceSchType));
    
    StringBuffer selectedHLevelAsHierarchy = new StringBuffer();
    // Fills the buffer with the '>' path of the Indices levels.
    getSelectedMaintenanceHLevel(selectedHLevelAsHierarchy);

    // An empty path means no level has a value, for example when level 1 is still on its
    // placeholder.
    if (selectedHLevelAsHierarchy.toString().trim().length() == 0) {
      JOptionPane.showMessageDialog(null, "Please select Indices.");
      return;
    } 

    // The tier name keeps the '>' path as built, for example 'tierA>*'.
    maintenaceSetting.setTierName(selectedHLevelAsHierarchy.toString());

    // Pattern type -1 and delete status 0 mark a new active window. The table's delete clicks
    // later set status 1 or 2.
    maintenaceSetting.setPatternType((byte)-1);
    maintenaceSetting.setDeleteStatus((byte)0);
    // The duplicate check below uses the list's contains, which relies on
    // MaintenanceSetting.equals, and also the hour-overlap test of
    // isMaintenanceWindowAlreadyAdded.
    maintenaceSetting.setDescription(maintenanceMessageTxt.getText().trim());
    //Check for same type of session which is under maintenance
    if(arrMaintenanceObj.contains(maintenaceSetting)||isMaintenanceWindowAlreadyAdded(maintenaceSetting))
    {
      JOptionPane.showMessageDialog(null, "This maintenance period is already exists!");  
    }
    else
    {
      // showConfirmDialog returns 0 (YES_OPTION) for Yes. Any other answer, closing the dialog
      // included, adds nothing.
      int val = JOptionPane.showConfirmDialog(null, "Do you want to apply maintenance schedule. The rule is effective as soon as the maintenance is applied ?", "Confirm", JOptionPane.YES_NO_OPTION);
      if( val == 0)
      {
        //add to the arraylist
        ArrayList<MaintenanceSetting> ralArrTempInternal = new ArrayList<MaintenanceSetting>();
        ralArrTempInternal.add(maintenaceSetting);
        // Only the new setting is sent, with operation code 41. On success the server's returned
        // list replaces arrMaintenanceObj and the table.
        applyMaintenanceSettingsChanges((byte) 41, ralArrTempInternal);
        // The reset runs right after the background request starts, not after it ends, so the form
        // clears even when the server rejects the window.
        resetEventDayFields();
      }
    }
    
  }

  //Appends the selected hierarchical levels to the buffer, separated by '>'
  private boolean getSelectedMaintenanceHLevel(StringBuffer selectedHLevelAsHierarchy)
  {
    // Walks the level panels of maintenanceVectorPanel and appends each chosen value, joined by
    // '>'. It returns true when any level is still on its placeholder.
    String selectedValue;
    boolean ifAllIsSelected = false;
    // maintenanceVectorPanel holds one child panel per level, in level order. Each level panel has
    // one combo and, for patterns, one text field.
    int len = maintenanceVectorPanel.getComponentCount(); 
   
    for (int i = 0; i < len; i++) 
    {
      JPanel thisPanel = (JPanel) maintenanceVectorPanel.getComponent(i);
      //This Component contains JComboBox
      int thisPanelComponentLen = thisPanel.getComponentCount();

      for (int j = 0; j < thisPanelComponentLen; j++) 
      {
        //find instance of type JComboBox
        if (thisPanel.getComponent(j) instanceof JComboBox)
        {
          JComboBox mybox = (JComboBox) thisPanel.getComponent(j);  //get combo box component

          // A level left on the placeholder adds nothing and sets the returned flag. Later levels
          // are still appended, so the path can skip a level.
          if (mybox.getSelectedItem().toString().equals(SELECT_H_LEVEL)) //if no name set
          {
            ifAllIsSelected = true;
          } 
          else if (mybox.getSelectedItem().toString().equals(SELECT_PATTERN)) //pattern given in text field
          {
            // Pattern branch: appends the text of each text field in this level panel, which has
            // one.
            for (int m = 0; m < thisPanelComponentLen; m++) 
            {
              //get tier name text field component
              if (thisPanel.getComponent(m) instanceof JTextField)
              {
                if (selectedHLevelAsHierarchy.length() == 0) 
                {
                  selectedHLevelAsHierarchy.append(((JTextField) thisPanel.getComponent(m)).getText().trim());
                } 
                else 
                {
                  selectedHLevelAsHierarchy.append(">");
                  selectedHLevelAsHierarchy.append(((JTextField) thisPanel.getComponent(m)).getText().trim());
                }
              }
            }
          } 
          else  //if having name then get name
          {
            selectedValue = mybox.getSelectedItem().toString();
            // 'All' in any letter case is stored as '*'.
            if(selectedValue.toLowerCase().trim().equals("all")) {
              selectedValue = "*";
            }

            if (selectedHLevelAsHierarchy.length() == 0) {
              selectedHLevelAsHierarchy.append(selectedValue);
            } else {// select as hierarchy using >
              selectedHLevelAsHierarchy.append(">");
              selectedHLevelAsHierarchy.append(selectedValue);
            }
          }
        }
      }//for j
    }//for

    // When every part is '*', the whole path collapses to one '*': 'All>All' becomes '*', while
    // 'tierA>All' stays 'tierA>*'. An empty buffer splits into one empty part, fails the count,
    // and stays empty.
    int countAllValues = 0;
    String[] mHLevel = selectedHLevelAsHierarchy.toString().split(">");
    for(int i=0; i < mHLevel.length; i++)
    {
      if(mHLevel[i].equals("*"))
      {
        countAllValues++;
      }
    }
    
    if(mHLevel.length == countAllValues)
    {
      selectedHLevelAsHierarchy.setLength(0);
      selectedHLevelAsHierarchy.append("*");
    }
    
    // The flag only reports placeholders; it does not change the buffer.
    return ifAllIsSelected;
  }

  // Check for same type of session which is under maintenance
  private boolean isMaintenanceWindowAlreadyAdded(MaintenanceSetting mSetting) 
  {
    // Compares only with existing entries of the same stored type code. Codes follow
    // maintenanceSchTypeValidation: 0 day of month, 1 last day, 2 weekday of month, 3 day of year,
    // 4 weekday of year, 6 custom range, 7 every day.
    for (MaintenanceSetting ms : arrMaintenanceObj) 
    {
      if (ms.getScheduleType() == mSetting.getScheduleType()) 
      {
        switch (ms.getScheduleType()) 
        {
          case 0:
            // A match needs the same tier path, the same day, and the new from-hour inside the
            // existing from-to hours, both ends included. With an existing window of 2 to 5, a new
            // start of 4 matches; a new start of 6 does not, whatever its end hour.
            if (mSetting.getTierName().equals(ms.getTierName())
                    && mSetting.getDay() == ms.getDay()
                    && mSetting.getFromHour() >= ms.getFromHour()
                    && mSetting.getFromHour() <= ms.getToHour()) 
            {

              return true;
            }
            break;

          case 1:
            // Last day of month: only the tier and the hours are compared.
            if (mSetting.getTierName().equals(ms.getTierName())
                    && mSetting.getFromHour() >= ms.getFromHour()
                    && mSetting.getFromHour() <= ms.getToHour()) 
            {

              return true;
            }
            break;

          case 2:
            // Weekday of month: week number and weekday index must also agree.
            if (mSetting.getTierName().equals(ms.getTierName())
                    && mSetting.getWeek() == ms.getWeek()
                    && mSetting.getDay() == ms.getDay()
                    && mSetting.getFromHour() >= ms.getFromHour()
                    && mSetting.getFromHour() <= ms.getToHour()) 
            {

              return true;
            }
            break;

          case 3:

            // Day of year: month and day must also agree.
            if (mSetting.getTierName().equals(ms.getTierName())
                    && mSetting.getMonth() == ms.getMonth()
                    && mSetting.getDay() == ms.getDay()
                    && mSetting.getFromHour() >= ms.getFromHour()
                    && mSetting.getFromHour() <= ms.getToHour()) 
            {

              return true;
            }
            break;

          case 4:
            // Weekday of year: week, weekday and month must all agree.
            if (mSetting.getTierName().equals(ms.getTierName())
                    && mSetting.getWeek() == ms.getWeek()
                    && mSetting.getDay() == ms.getDay()
                    && mSetting.getMonth() == ms.getMonth()
                    && mSetting.getFromHour() >= ms.getFromHour()
                    && mSetting.getFromHour() <= ms.getToHour()) 
            {

              return true;
            }
            break;

          case 6: //Event based schedule

            // Custom ranges are compared in milliseconds in timeZone. They match when the new
            // start time falls inside the existing start-to-end range, both ends included; the new
            // end time is not used.
            long curDateSchTime = ExecutionDateTime.convertFormattedDateToMilliscond(mSetting.getStartTime(), "MM/dd/yyyy HH:mm:ss", timeZone);
            long mSettingStartTimeInmillis = ExecutionDateTime.convertFormattedDateToMilliscond(ms.getStartTime(), "MM/dd/yyyy HH:mm:ss", timeZone);
            long mSettingEndTimeInmillis = ExecutionDateTime.convertFormattedDateToMilliscond(ms.getEndTime(), "MM/dd/yyyy HH:mm:ss", timeZone);

            if ((mSetting.getTierName().equals(ms.getTierName())) && (curDateSchTime >= mSettingStartTimeInmillis) && (curDateSchTime <= mSettingEndTimeInmillis)) 
            {
              return true;
            }
            break;

          case 7:
            // Every day: tier and hours only.
            if (mSetting.getTierName().equals(ms.getTierName()) && (mSetting.getFromHour() >= ms.getFromHour()) && (mSetting.getFromHour() <= ms.getToHour())) 
            {
              return true;
            }
            break;
        }//switch end
      }//if
    }//for
    // No entry of the same type matched.
    return false;
  }

  private void disableMail()
  {
    // Greys out every SMTP, authentication, receiver and test-mail control.
    hostLbl.setEnabled(false);
    hostTxt.setEnabled(false);
    portLbl.setEnabled(false);
    portTxt.setEnabled(false);
    secureConnectionCheckBx.setEnabled(false);
    secureConnectionComboBx.setEnabled(false);
    authenticationCheckBx.setEnabled(false);
    secureAuthenticationCheckBx.setEnabled(false);
    userNameLbl.setEnabled(false);
    usernameTxt.setEnabled(false);
    passwordLbl.setEnabled(false);
    passwordTxt.setEnabled(false);
    confirmPasswordLbl.setEnabled(false);
    confirmPasswordTxt.setEnabled(false);
    emailTo.setEnabled(false);
    emailToTxt.setEnabled(false);
    sendMailToLbl.setEnabled(false);
    sendMailBtn.setEnabled(false);
    sendMailToTxt.setEnabled(false);
    showPassword.setEnabled(false);
  }

  private void enableMail()
  {
    // Re-enables only part of what disableMail turns off. The secure connection combo, secure
    // authentication check, username and password fields and their labels are left as they are.
    hostLbl.setEnabled(true);
    hostTxt.setEnabled(true);
    portLbl.setEnabled(true);
    portTxt.setEnabled(true);
    secureConnectionCheckBx.setEnabled(true);
    authenticationCheckBx.setEnabled(true);
    emailTo.setEnabled(true);
    emailToTxt.setEnabled(true);
    sendMailToLbl.setEnabled(true);
    sendMailBtn.setEnabled(true);
    sendMailToTxt.setEnabled(true);
    showPassword.setEnabled(true);
  }

  private void enableSMSChk()
  {
    // Enables the two radios and the receiver field but not the carrier combo or the custom text;
    // enableStdSMS and enableCustomSMS set those.
    stdCarrierRadio.setEnabled(true);
    customCarrierRadio.setEnabled(true);
    SMSTo.setEnabled(true);
    SMSToTxt.setEnabled(true);
  }
  
  private void disableSMS()
  {
    // Turns off every carrier and receiver control in the SMS section.
    stdCarrierRadio.setEnabled(false);
    customCarrierRadio.setEnabled(false);
    stdCarrierCombo.setEnabled(false);
    customCarrierTxt.setEnabled(false);
    SMSTo.setEnabled(false);
    SMSToTxt.setEnabled(false);
  }

  private void enableExcludeTime() 
  {
    // Only the start date picker is switched here; the end picker keeps its state.
    comboStartHour.setEnabled(true);
    comboEndHour.setEnabled(true);
    startDatePicker.setEnabled(true);
    table.setEnabled(true);
    addBtnForExclude.setEnabled(true);
    startDatePicker.button.setEnabled(true);
    startTimeLbl.setEnabled(true);
    endTimeLbl.setEnabled(true);
  }

  private void disableExcludeTime() 
  {
    // Mirror of enableExcludeTime for the same controls.
    comboStartHour.setEnabled(false);
    comboEndHour.setEnabled(false);
    startDatePicker.setEnabled(false);
    table.setEnabled(false);
    addBtnForExclude.setEnabled(false);
    startDatePicker.button.setEnabled(false);
    startTimeLbl.setEnabled(false);
    endTimeLbl.setEnabled(false);
  }
 
  private boolean validationForGeneral()
  {
    return true;
  }
  
  private boolean validationForAdvance()
  {
    return true;
  }
  
  private boolean validationForMail(boolean ifSendMailWindowOpen)
  {
    // Checks run in order and stop at the first failure, which focuses the field and shows a
    // message. The flag is true for Apply and false for the test send; only the Email Receiver
    // checks depend on it.
    if(hostTxt.getText().equals(""))
    {
      hostTxt.requestFocus();
      JOptionPane.showMessageDialog(this, "Enter Host name");
      return false;
    }
    
    if(portTxt.getText().equals(""))
    {
      portTxt.requestFocus();
      JOptionPane.showMessageDialog(this, "Enter port number");
      return false;
    }
    else
    {
      // Digits only. Empty text was rejected above, so '25' passes and '25a' fails.
      Pattern pattern = Pattern.compile("[0-9]*");
      Matcher matcher = pattern.matcher(portTxt.getText());
      if(matcher.matches() == false)
      {
        portTxt.requestFocus();
        JOptionPane.showMessageDialog(this, "Port number is invalid");
        return false;
      }
    }
    
    // Credentials are checked only when authentication is required.
    if(authenticationCheckBx.isSelected())
    {
      if(usernameTxt.getText().equals(""))
      {
        usernameTxt.requestFocus();
        JOptionPane.showMessageDialog(this, "Enter Username");
        return false;
      }
      if(passwordTxt.getPassword().length == 0)
      {
        passwordTxt.requestFocus();
        JOptionPane.showMessageDialog(this, "Enter Password!");
        return false;
      }
      // On a mismatch both fields are emptied so the password is typed again in full.
      if(Arrays.equals(passwordTxt.getPassword(),confirmPasswordTxt.getPassword())== false)
      {
        passwordTxt.requestFocus();
        passwordTxt.setText("");
        confirmPasswordTxt.setText("");
        JOptionPane.showMessageDialog(this, "Passwords doesn't match!");
        return false;
      }
    }
    
    if(emailToTxt.getText().equals("") && ifSendMailWindowOpen)
    {
      emailToTxt.requestFocus();
      JOptionPane.showMessageDialog(this, "Enter an Email reciever");
      return false;
    }
    else
    {
      Pattern pattern = Pattern.compile("(([A-Za-z0-9_\\-\\.])+\\@([A-Za-z0-9_\\-\\.])+\\.([A-Za-z]{2,4}))(((,| , | ,){1}\\s*([A-Za-z0-9_\\-\\.])+\\@([A-Za-z0-9_\\-\\.])+\\.([A-Za-z]{2,4}))*)");
      Matcher matcher = pattern.matcher(emailToTxt.getText());
      if(matcher.matches() == false && ifSendMailWindowOpen)
      {
        emailToTxt.requestFocus();
        JOptionPane.showMessageDialog(this, "Email receiver is not valid");
        return false;
      }
    }
    
    return true;
  } 
  
  private boolean validationForSMS(boolean ifSendSMSWindowOpen)
  {  
    // When the flag is false (test send) the Send SMS To number must be present and all digits.
    // When true (Apply) those checks are skipped. The carrier checks below run in both cases.
    if(!ifSendSMSWindowOpen && sendSMSToTxt.getText().equals(""))
    {
      sendSMSToTxt.requestFocus();
      JOptionPane.showMessageDialog(this, "Specifiy Number to send SMS ");
      return false;
    }
    else
    {
      Pattern pattern = Pattern.compile("[0-9]*");
      Matcher matcher = pattern.matcher(sendSMSToTxt.getText());
      if(matcher.matches() == false && !ifSendSMSWindowOpen)
      {
        JOptionPane.showMessageDialog(null, "Enter valid number");
        return false;
      }
    }
    // Standard carriers chosen but none ticked in the combo.
    if(stdCarrierRadio.isSelected() && strBufStdCarrierList.size() == 0)
    {
      hostTxt.requestFocus();
      JOptionPane.showMessageDialog(this, "Please select atleast one standard sms carrier.");
      return false;
    }
    
    if(customCarrierRadio.isSelected() && customCarrierTxt.getText().equals(""))
    {
      hostTxt.requestFocus();
      JOptionPane.showMessageDialog(this, "Enter SMS Carrier");
      return false;
    }
    else if(customCarrierRadio.isSelected()) 
    {
      // A custom gateway must be letters, digits and dots with a dot between them:
      // 'sms.example.com' passes, while 'example' or 'sms-gw.net' fails.
      Pattern pattern = Pattern.compile("^[a-zA-Z0-9.]+\\.[a-zA-Z0-9.]+$");
      Matcher matcher = pattern.matcher(customCarrierTxt.getText());
      if(matcher.matches() == false)
      {
        customCarrierTxt.requestFocus();
        JOptionPane.showMessageDialog(this, "Enter valid SMS Carrier");
        return false;
      }
    }
    return true;
  }
  
  private String getSMSCarrierName()
  {
    // Gives the ticked names in click order joined by commas, or the fixed word 'Custom'.
    if(stdCarrierRadio.isSelected())//standard carrier is selected
    {
      StringBuffer strBufStdCarrierBuffer = new StringBuffer();
      for(int i=0; i<strBufStdCarrierList.size(); i++)
      {
        if(i==0)
          strBufStdCarrierBuffer.append(strBufStdCarrierList.get(i));
        else
          strBufStdCarrierBuffer.append("," + strBufStdCarrierList.get(i));
      }
      return strBufStdCarrierBuffer.toString();
    }
    else
      return "Custom";//custom carrier is selected
  }

  private byte getSMSCarrierType()
  {
    // Type code 0 means standard and 1 custom; initializeSettings reads the same codes to set the
    // radios.
    if(stdCarrierRadio.isSelected())//standard carrier is selected
      return 0;
    else
      return 1;//custom carrier is selected
  }

  private String getSMSCarrier()
  {
    // Translates each ticked name into its gateway through SMSCarriersMap and joins them with
    // commas, so the first and third names give 'd1,d3'. With no name ticked the result is empty.
    if(stdCarrierRadio.isSelected())//standard carrier is selected
    {
      StringBuffer strBufStdCarrierBuffer = new StringBuffer();
      for(int i=0; i<strBufStdCarrierList.size(); i++)
      {
        if(i==0)
          strBufStdCarrierBuffer.append(SMSCarriersMap.get(strBufStdCarrierList.get(i)));
        else
          strBufStdCarrierBuffer.append("," + SMSCarriersMap.get(strBufStdCarrierList.get(i)));
      }
      return strBufStdCarrierBuffer.toString();
    }
    else
      return customCarrierTxt.getText();//custom carrier is selected
  }
  
  private boolean applyGeneralSettings() 
  {
    // Writes the General tab switches into alertSetting. It returns false after a message when the
    // minimum value is out of range; by then the flags are already written, but Apply stops before
    // saving.
    alertSetting.setAlertOn(enableAlertChk.isSelected());
    alertSetting.setCapacityAlertOn(enableCapacityAlertChk.isSelected());
    alertSetting.setBehaviorAlertOn(enableBehaviorAlertChk.isSelected());
    alertSetting.setThreadDumpOn(enableThreadDumpChk.isSelected());
    alertSetting.setSNMPOn(enableSnmpTrapChk.isSelected());
    // The debug combo holds '0' to '4', so the parse always fits a byte.
    alertSetting.setAlertDebugLevelObj(Byte.parseByte(debugLevelCombo.getSelectedItem().toString()));
    alertSetting.setClearAllAlerts(enableDisableAlert?(byte)1:(byte)0);
    
    // The minimum value is read only for the admin role or privilege value 7, the same test
    // initializeSettings uses before filling the field.
    if(txtMinReqAlertValue != null && (Start.userRole.equalsIgnoreCase("admin") || userPrivilagesvalue == 7))
    {
      // parseDouble throws NumberFormatException on text that is not a number, such as empty or a
      // lone '.', and this method does not catch it. The range is 0 inclusive to 1 exclusive: 0.5
      // is accepted, 1 is rejected.
      double minReqAlertValue = Double.parseDouble(txtMinReqAlertValue.getText());
      if(minReqAlertValue >= 0 && minReqAlertValue < 1)
        alertSetting.setMinReqAlertValue(minReqAlertValue);
      else
      {
        JOptionPane.showMessageDialog(null, "Minimum value criteria for behavior alert generation should be between 0 and 1");
        txtMinReqAlertValue.requestFocus();
        return false;
      }
    }
    return true;
  }
  
  private void applyMailSMSSettings()
  {
    // Mail first, then SMS; neither validates, so callers run the validation methods first.
    applyMailSettings();
    applySMSSettings();
  }

	/**
	 * Shared constraints object changed in place by createPanel2, createAdvancedTab and
	 * createMaintenanceTab. GridBagLayout copies constraints on add, so later changes do not move
	 * components already added, but each user must set every field it relies on.
	 */
	private GridBagConstraints gb = new GridBagConstraints();
	/**
	 * Read-only display of the ticked carrier names; actionPerformed and initializeSettings
	 * rewrite it from strBufStdCarrierList.
	 */
	private JTextField txtStandardCarriers;


	/**
	 * Field initializers run before the constructor body, so Start.urlCodeBase must be set before
	 * the window is created. Icon file names are appended to this base.
	 */
	private String urlCodeBaseForIcons = Start.urlCodeBase.toString() + "../../images/Alert/";
	/**
	 * Start as true. The pending-mail radios change them, and enableDisableExtAlertMail and
	 * enableDisableExtAlertSMS reload them from the stored settings.
	 */
	private boolean enableDisableAlertMsg = true;
	private boolean enableDisableAlertSMS = true;

	private JLabel labelForExtAlertsMail;
	private JRadioButton yesForExtAlertsMail;
	private JRadioButton noForExtAlertsMail;

	private JLabel labelForExtAlertsSMS;
	private JRadioButton yesForExtAlertsSMS;
	private JRadioButton noForExtAlertsSMS;


	/**
	 * Shows (flag true) or hides the choice of clearing the existing alerts, selected as stored in
	 * the alert settings.
	 */
	private void enableDisableExtAlert(boolean flag) {

		// The Yes/No selection is taken from the stored setting, where 1 means Yes, not from any
		// earlier choice in this window.
		if (debugLevel > 2)
			Log.debugLogAlways(className, "enableDisableExtAlert", "", "", "Method Called. ");

		// Reloaded on each call, so a Yes/No picked earlier is replaced by the stored value when
		// the row is shown again.
		if(alertSetting != null) {
			enableDisableAlert = alertSetting.isClearAllAlerts() == 1;
		}

		labelForExtAlerts.setVisible(flag);
		yesForExtAlerts.setVisible(flag);
		noForExtAlerts.setVisible(flag);
		yesForExtAlerts.setSelected(enableDisableAlert);
		noForExtAlerts.setSelected(!enableDisableAlert);
	}

	private void enableDisableExtAlertMail(boolean flag) {

		// Same as enableDisableExtAlert for the pending-mail choice, reading isClearAllMail, where
		// 1 means Yes.
		if (debugLevel > 2)
			Log.debugLogAlways(className, "enableDisableExtAlertMail", "", "", "Method Called. ");

		if(alertSetting != null) {
			enableDisableAlertMsg = alertSetting.isClearAllMail() == 1;
		}

		labelForExtAlertsMail.setVisible(flag);
		yesForExtAlertsMail.setVisible(flag);
		noForExtAlertsMail.setVisible(flag);
		yesForExtAlertsMail.setSelected(enableDisableAlertMsg);
		noForExtAlertsMail.setSelected(!enableDisableAlertMsg);
	}

	private void enableDisableExtAlertSMS(boolean flag) {

		// Same again for the pending-SMS choice, reading isClearAllSms.
		if (debugLevel > 2)
			Log.debugLogAlways(className, "enableDisableExtAlertSMS", "", "", "Method Called. ");

		if(alertSetting != null) {
			enableDisableAlertSMS = alertSetting.isClearAllSms() == 1;
		}

		labelForExtAlertsSMS.setVisible(flag);
		yesForExtAlertsSMS.setVisible(flag);
		noForExtAlertsSMS.setVisible(flag);
		yesForExtAlertsSMS.setSelected(enableDisableAlertSMS);
		noForExtAlertsSMS.setSelected(!enableDisableAlertSMS);
	}

	private JPanel createPanel2() {

		// Builds the SMTP section: host, port with default 25, and the secure connection check
		// with its type combo.
		if (debugLevel > 2)
			Log.debugLogAlways(className, "createPanel2", "", "", "Method Called. ");

		gb.gridy = 1;
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		panel.setBackground(NSColor.rightPanelcolor());
		panel.setBorder(BorderFactory.createLineBorder((NSColor.currentLineColor())));
		GridBagConstraints gb1 = new GridBagConstraints();
		gb1.insets = new Insets(5, 5, 5, 5);


		hostLbl = new JLabel("SMTP Host");
		hostLbl.setBackground(NSColor.rightPanelcolor());
		hostLbl.setFont(new Font("serif", Font.PLAIN, 12));
		hostLbl.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons+"host.png")));

		gb1.gridx = 0;
		gb1.gridy = 0;
		gb1.weightx = 0.01;
		gb1.anchor = GridBagConstraints.NORTHEAST;
		panel.add(hostLbl, gb1);

		hostTxt = new JTextField(15);
		hostTxt.setFont(new Font("serif", Font.PLAIN, 12));
		gb1.gridx = 1;
		gb1.weightx = 99.0;
		gb1.fill = GridBagConstraints.HORIZONTAL;
		gb1.anchor = GridBagConstraints.NORTHWEST;
		panel.add(hostTxt, gb1);
		gb1.gridy = 1;

		portLbl = new JLabel("SMTP Port");
		portLbl.setBackground(NSColor.rightPanelcolor());
		portLbl.setFont(new Font("serif", Font.PLAIN, 12));
		portLbl.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons+"port.png")));
		gb1.gridx = 0;
		gb1.weightx = 0.01;
		gb1.fill = GridBagConstraints.NONE;
		gb1.anchor = GridBagConstraints.NORTHEAST;
		panel.add(portLbl, gb1);

		portTxt = new JTextField(15);
		portTxt.setText("25");
		portTxt.setFont(new Font("serif", Font.PLAIN, 12));
		portTxt.addKeyListener(new KeyListener( ) {

			public void keyPressed(KeyEvent ke) {

			}

			public void keyReleased(KeyEvent ke) {

			}

			// accept digits and backspace only
			public void keyTyped(KeyEvent ke) {
				char c = ke.getKeyChar( );
				// Consumes any typed character other than a digit or backspace, so letters never
				// reach the port field. Text set by code, as in initializeSettings, is not
				// filtered.
				if( ! ( (c>='0' ) &&  (c<='9')  )  && !(c == (char) KeyEvent.VK_BACK_SPACE)) {
					ke.consume();
				}
			}
		});
		gb1.gridx = 1;
		gb1.weightx = 99.0;
		gb1.fill = GridBagConstraints.HORIZONTAL;
		gb1.anchor = GridBagConstraints.NORTHWEST;
		panel.add(portTxt, gb1);

		gb1.gridy = 2;
		gb1.insets = new Insets(5, 18, 5, 5);
		secureConnectionCheckBx = new JCheckBox("Use Secure Connection");
		secureConnectionCheckBx.setBackground(NSColor.rightPanelcolor());
		secureConnectionCheckBx.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons+"checkbox_unchecked.png")));
		// Swaps the icon and enables the type combo only while the box is checked.
		secureConnectionCheckBx.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if(secureConnectionCheckBx.isSelected()) {
					secureConnectionCheckBx.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons+"checkbox_checked.png")));
					secureConnectionCheckBx.repaint();
					secureConnectionComboBx.setEnabled(true);
				}
				else {
					secureConnectionCheckBx.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons+"checkbox_unchecked.png")));
					secureConnectionComboBx.setEnabled(false);
				}
			}
		});
		secureConnectionCheckBx.setFont(new Font("serif", Font.PLAIN, 12));
		gb1.gridx = 0;
		gb1.weightx = 0.01;
		gb1.anchor = GridBagConstraints.NORTHEAST;
		panel.add(secureConnectionCheckBx, gb1);


		// Items are the names AlertUtility gives for codes 0, 1 and 2; applyMailSettings turns the
		// chosen name back into a code through AlertUtility.
		secureConnectionComboBx = new JComboBox( new Object []{AlertUtility.getSecureConName((byte) 0),
				AlertUtility.getSecureConName((byte) 1),
				AlertUtility.getSecureConName((byte) 2)});
		secureConnectionComboBx.setFont(new Font("serif", Font.PLAIN, 12));
		gb1.gridx = 1;
		gb1.weightx = 99.0;
		gb1.insets = new Insets(5, 5, 5, 5);
		gb1.anchor = GridBagConstraints.NORTHWEST;
		gb1.fill = GridBagConstraints.NONE;
		panel.add(secureConnectionComboBx, gb1);

		return panel;
	}

	private JPanel createPanel3() {

		if (debugLevel > 2)
			Log.debugLogAlways(className, "createPanel3", "", "", "Method Called. ");

		// Wraps the carrier row under an 'SMS Carriers' heading.
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		panel.setBackground(NSColor.rightPanelcolor());
		panel.setBorder(BorderFactory.createLineBorder((NSColor.currentLineColor())));
		GridBagConstraints gb1 = new GridBagConstraints();
		gb1.insets = new Insets(0, 5, 5, 5);
		gb1.anchor = GridBagConstraints.NORTHEAST;
		gb1.fill = GridBagConstraints.HORIZONTAL;
		gb1.gridy = 0;

		JLabel setSMSLbl = new JLabel("SMS Carriers");
		setSMSLbl.setFont(new Font("serif", Font.PLAIN, 13));
		setSMSLbl.setBackground(NSColor.rightPanelcolor());

		gb1.gridx = 0;
		gb1.weightx = 0.01;
		panel.add(setSMSLbl, gb1);

		gb1.gridx = 0;
		gb1.gridy = 1;
		gb1.weightx = 1.0;
		panel.add(getSMSCarrierPanel(), gb1);
		return panel;
	}

	private JPanel getSMSCarrierPanel() {

		if (debugLevel > 2)
			Log.debugLogAlways(className, "getSMSCarrierPanel", "", "", "Method Called. ");

		// Standard and Custom radios share a ButtonGroup. Their commands STDCARRIER and
		// CUSTOMCARRIER reach actionPerformed, which calls enableStdSMS or enableCustomSMS.
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		panel.setBackground(NSColor.rightPanelcolor());
		GridBagConstraints gb1 = new GridBagConstraints();
		gb1.insets = new Insets(5, 0, 5, 0);
		gb1.anchor = GridBagConstraints.NORTHWEST;
		gb1.fill = GridBagConstraints.HORIZONTAL;

		stdCarrierRadio = new JRadioButton("Standard");
		stdCarrierRadio.setBackground(NSColor.rightPanelcolor());
		stdCarrierRadio.setFont(new Font("serif", Font.PLAIN, 12));
		stdCarrierRadio.setSelected(true);
		stdCarrierRadio.addActionListener(this);
		stdCarrierRadio.setActionCommand("STDCARRIER");
		gb1.gridx = 0;
		gb1.weightx = 0.0;
		panel.add(stdCarrierRadio, gb1);

		// Must run before the lines below, because it assigns stdCarrierCombo.
		createComboBox();

		stdCarrierCombo.setFont(new Font("serif", Font.PLAIN, 12));
		stdCarrierCombo.setSelectedIndex(0);
		stdCarrierCombo.setPreferredSize(new Dimension(100, 22));
		gb1.gridx = 1;
		gb1.weightx = 0.0;
		panel.add(stdCarrierCombo, gb1);
		gb1.gridx = 2;
		gb1.weightx = 0.4;
		gb1.insets = new Insets(5, 5, 5, 0);
		txtStandardCarriers = new JTextField(8);
		txtStandardCarriers.setText("AT&T");
		txtStandardCarriers.setFont(new Font("serif", Font.PLAIN, 12));
		txtStandardCarriers.setToolTipText("Selected standard SMS carriers: " + "AT&T");
		// Not editable; the text only changes when actionPerformed or initializeSettings rewrite
		// it.
		txtStandardCarriers.setEditable(false);
		panel.add(txtStandardCarriers, gb1);
		customCarrierRadio = new JRadioButton("Custom");
		customCarrierRadio.setBackground(NSColor.rightPanelcolor());
		customCarrierRadio.setFont(new Font("serif", Font.PLAIN, 12));
		gb1.gridx = 3;
		gb1.insets = new Insets(5, 0, 5, 0);
		gb1.weightx = 0.0;
		customCarrierRadio.addActionListener(this);
		customCarrierRadio.setActionCommand("CUSTOMCARRIER");
		panel.add(customCarrierRadio, gb1);

		customCarrierTxt = new JTextField(15);
		customCarrierTxt.setFont(new Font("serif", Font.PLAIN, 12));
		gb1.gridx = 4;
		gb1.weightx = 0.5;
		panel.add(customCarrierTxt, gb1);
		ButtonGroup group = new ButtonGroup();
		group.add(customCarrierRadio);
		group.add(stdCarrierRadio);

		return panel;
	}

	private void createComboBox()
	{
		// These texts must equal the SMSCarriersMap keys exactly, since ticked names are looked up
		// there and stored values are matched back to checkbox text.
		String[] stdCarriArray= {"AT&T","T-Mobile","Verizon","Sprint","Virgin Mobile","Tracfone","Metro PCS"
				,"Boost Mobile","Cricket","Nextel","Alltel","Ptel","Suncom","Qwest","U.S. Cellular"};

		JCheckBox comboCol[] = new JCheckBox[stdCarriArray.length];
		
	    for (int i = 0; i < stdCarriArray.length; i++) {
	    	comboCol[i] = new JCheckBox(stdCarriArray[i]);
	    }

	     //create multi-select carrier combo
	     stdCarrierCombo=new JComboCheckBox(comboCol);
	     // Each pick fires actionPerformed, which recognises this combo by the exact class name of
	     // JComboCheckBox and toggles the picked name in strBufStdCarrierList.
	     stdCarrierCombo.addActionListener(this);
	     stdCarrierCombo.setEnabled(true);
	     stdCarrierCombo.setToolTipText("Select carriers from list.");
	}
	
	private JPanel createPanel4() {

		if (debugLevel > 2)
			Log.debugLogAlways(className, "createPanel4", "", "", "Method Called. ");

		// Authentication section: required and secure flags, username, password, confirmation and
		// a show-password toggle.
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		panel.setBorder(BorderFactory.createLineBorder((NSColor.currentLineColor())));
		panel.setBackground(NSColor.rightPanelcolor());
		GridBagConstraints gb1 = new GridBagConstraints();

		gb1.insets = new Insets(5, 5, 5, 5);

		gb1.gridy = 0;
		authenticationCheckBx = new JCheckBox("Authentication Required");
		authenticationCheckBx.setBackground(NSColor.rightPanelcolor());
		authenticationCheckBx.setFont(new Font("serif", Font.PLAIN, 14));
		authenticationCheckBx.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons+"checkbox_unchecked.png")));
		// Created here because the change listener set up below refers to it, and it is added to
		// the panel later.
		showPassword = new JCheckBox("Show Password");
		showPassword.setBackground(NSColor.rightPanelcolor());
		authenticationCheckBx.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if(authenticationCheckBx.isSelected()) {
					authenticationCheckBx.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons+"checkbox_checked.png")));
				}
				else {
					authenticationCheckBx.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons+"checkbox_unchecked.png")));
				}
			}
		});
		gb1.gridx = 0;
		gb1.weightx = 0.01;
		gb1.insets = new Insets(5, 5, 5, 5);
		gb1.anchor = GridBagConstraints.NORTHEAST;
		panel.add(authenticationCheckBx, gb1);


		secureAuthenticationCheckBx = new JCheckBox("Use Secure Authentication");
		secureAuthenticationCheckBx.setBackground(NSColor.rightPanelcolor());
		secureAuthenticationCheckBx.setFont(new Font("serif", Font.PLAIN, 12));
		secureAuthenticationCheckBx.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons+"checkbox_unchecked.png")));
		secureAuthenticationCheckBx.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if(secureAuthenticationCheckBx.isSelected()) {
					secureAuthenticationCheckBx.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons+"checkbox_checked.png")));
				}
				else {
					secureAuthenticationCheckBx.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons+"checkbox_unchecked.png")));
				}
			}
		});
		gb1.gridx = 1;
		gb1.weightx = 99.0;
		gb1.anchor = GridBagConstraints.NORTHWEST;
		panel.add(secureAuthenticationCheckBx, gb1);
		gb1.gridy = 1;

		userNameLbl = new JLabel("Username");
		userNameLbl.setBackground(NSColor.rightPanelcolor());
		userNameLbl.setFont(new Font("serif", Font.PLAIN, 12));
		userNameLbl.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons+"user.png")));

		gb1.gridx = 0;
		gb1.weightx = 0.01;
		gb1.anchor = GridBagConstraints.NORTHEAST;
		panel.add(userNameLbl, gb1);

		usernameTxt = new JTextField(18);
		usernameTxt.setFont(new Font("serif", Font.PLAIN, 12));
		usernameTxt.addKeyListener(new KeyListener( ) {

			public void keyPressed(KeyEvent ke) {

			}

			public void keyReleased(KeyEvent ke) {

			}

			// limit the user name length
			public void keyTyped(KeyEvent ke) {
				// Consumes the key once the text is already longer than 63 characters. The test
				// runs before the new character is inserted, so typing stops at 64 characters.
				int len = 63;
				boolean flag = false;
				JTextField jTxtComp = (JTextField) ke.getSource();

				if(jTxtComp.getText().length() > len){
					flag = true;
				}
				else{
					flag = false;
				}
				if(flag == true || (jTxtComp.getText().length() > len)){
					ke.consume();
				}
			}

		});
		gb1.gridx = 1;
		gb1.weightx = 99.0;
		gb1.fill = GridBagConstraints.HORIZONTAL;
		gb1.anchor = GridBagConstraints.NORTHWEST;
		panel.add(usernameTxt, gb1);

		gb1.gridy = 2;
		passwordLbl = new JLabel("Password");
		passwordLbl.setBackground(NSColor.rightPanelcolor());
		passwordLbl.setFont(new Font("serif", Font.PLAIN, 12));
		passwordLbl.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons+"password.png")));

		gb1.gridx = 0;
		gb1.weightx = 0.01;
		gb1.fill = GridBagConstraints.NONE;
		gb1.anchor = GridBagConstraints.NORTHEAST;
		panel.add(passwordLbl, gb1);

		passwordTxt = new JPasswordField(18);
		passwordTxt.setFont(new Font("serif", Font.PLAIN, 12));
		gb1.gridx = 1;
		gb1.weightx = 99.0;
		gb1.fill = GridBagConstraints.HORIZONTAL;
		gb1.anchor = GridBagConstraints.NORTHWEST;
		panel.add(passwordTxt, gb1);

		gb1.gridy = 3;
		confirmPasswordLbl = new JLabel("Confirm Password");
		confirmPasswordLbl.setBackground(NSColor.rightPanelcolor());
		confirmPasswordLbl.setFont(new Font("serif", Font.PLAIN, 12));
		gb1.gridx = 0;
		gb1.weightx = 0.01;
		gb1.fill = GridBagConstraints.NONE;
		gb1.anchor = GridBagConstraints.NORTHEAST;
		panel.add(confirmPasswordLbl, gb1);

		confirmPasswordTxt = new JPasswordField(18);
		confirmPasswordTxt.setFont(new Font("serif", Font.PLAIN, 12));
		gb1.gridx = 1;
		gb1.weightx = 99.0;
		gb1.fill = GridBagConstraints.HORIZONTAL;
		gb1.anchor = GridBagConstraints.NORTHWEST;
		panel.add(confirmPasswordTxt, gb1);

		gb1.gridx = 1;
		gb1.gridy = 4;
		gb1.weightx = 99.0;
		gb1.fill = GridBagConstraints.HORIZONTAL;
		gb1.anchor = GridBagConstraints.NORTHWEST;
		showPassword.setFont(new Font("serif", Font.PLAIN, 10));
		showPassword.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// Echo char '*' masks both fields; char 0 shows plain text.
				if(!showPassword.isSelected()) {
					passwordTxt.setEchoChar('*');
					confirmPasswordTxt.setEchoChar('*');
				}
				else {
					passwordTxt.setEchoChar((char)0);
					confirmPasswordTxt.setEchoChar((char)0);
				}
			}
		});
		panel.add(showPassword, gb1);
		// The show-password toggle starts hidden.
		showPassword.setVisible(false);
		return panel;
	}

	private JPanel createAlertReceiverPanel() {

		if (debugLevel > 2)
			Log.debugLogAlways(className, "createAlertReceiverPanel", "", "", "Method Called. ");

		// Receivers used when alerts fire: Email Reciever takes a comma list that
		// validationForMail checks, and SMS Reciever takes digits only through the key filter
		// below.
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		panel.setBorder(BorderFactory.createLineBorder(NSColor.currentLineColor()));
		panel.setBackground(NSColor.rightPanelcolor());
		GridBagConstraints gb = new GridBagConstraints();
		gb.insets = new Insets(5, 5, 5, 50);
		gb.anchor = GridBagConstraints.NORTHWEST;
		gb.gridy = 0;
		gb.weightx = 0.01;
		JLabel notificationToLbl = new JLabel("Send Notification To");
		notificationToLbl.setFont(new Font("serif", Font.PLAIN, 13));
		gb.gridx = 0;
		panel.add(notificationToLbl, gb);
		gb.insets = new Insets(5, 5, 5, 5);
		gb.gridy = 1;
		emailTo = new JLabel("Email Reciever");
		emailTo.setBackground(NSColor.rightPanelcolor());
		emailTo.setFont(new Font("serif", Font.PLAIN, 12));
		gb.anchor = GridBagConstraints.NORTHEAST;
		gb.gridx = 0;
		panel.add(emailTo, gb);
		emailToTxt = new JTextField(15);
		gb.anchor = GridBagConstraints.NORTHWEST;
		gb.fill = GridBagConstraints.HORIZONTAL;
		gb.weightx = 99.0;
		gb.gridx = 1;
		panel.add(emailToTxt, gb);

		gb.gridy = 2;
		SMSTo = new JLabel("SMS Reciever");
		SMSTo.setBackground(NSColor.rightPanelcolor());
		SMSTo.setFont(new Font("serif", Font.PLAIN, 12));
		gb.anchor = GridBagConstraints.NORTHEAST;
		gb.fill = GridBagConstraints.NONE;
		gb.gridx = 0;
		gb.weightx = 0.01;
		panel.add(SMSTo, gb);
		SMSToTxt = new JTextField(15);
		SMSToTxt.addKeyListener(new KeyListener( ) {

			public void keyPressed(KeyEvent ke) {

			}

			public void keyReleased(KeyEvent ke) {

			}

			// accept digits and backspace only
			public void keyTyped(KeyEvent ke) {
				char c = ke.getKeyChar();
				// Consumes anything but digits and backspace, as in the port field.
				if( ! ( (c>='0' ) &&  (c<='9')  ) &&  !(c == (char) KeyEvent.VK_BACK_SPACE)) {
					ke.consume();
				}
			}

		});
		gb.anchor = GridBagConstraints.NORTHWEST;
		gb.fill = GridBagConstraints.HORIZONTAL;
		gb.weightx = 99.0;
		gb.gridx = 1;
		panel.add(SMSToTxt, gb);
		return panel;
	}
    /**
     * Built by createAdvancedTab and createMaintenanceTab before the constructor adds the tabs.
     */
    private JPanel advancedTab;
    private JPanel maintenanceTab;

    private JLabel sendSMSToLbl;
    private JButton sendSMSBtn;
    //alert 
    private JLabel labelForExtAlerts;
    /**
     * Yes/No pair for removing existing alerts, shown by enableDisableExtAlert when alerts are
     * off.
     */
    private JRadioButton noForExtAlerts, yesForExtAlerts;
    /**
     * Stays 0 until readAlertSettingObject stores the server's privilege under the key 'All'. The
     * value 7 unlocks the same controls as the admin role.
     */
    private Integer userPrivilagesvalue = 0;
    

       //To create Test Configuration
    private JPanel createTestPanel() {
        // Test section: the send buttons carry the commands sendMail and sendSMS, and
        // actionPerformed starts a background sendTestMail for each.
        Log.debugLogAlways(className, "createTestPanel", "", "", "Method Called. ");

        JPanel dTestPanel = new JPanel();
        dTestPanel.setLayout(new GridBagLayout());    
        dTestPanel.setBorder(BorderFactory.createLineBorder(NSColor.currentLineColor()));
        dTestPanel.setBackground(NSColor.rightPanelcolor());

        GridBagConstraints gBTestLbl = new GridBagConstraints();
        gBTestLbl.insets = new Insets(5, 5, 5, 65);//top,left,bottom,right

        gBTestLbl.gridy = 0;

        JLabel testLbl = new JLabel("Test Configuration");
        testLbl.setBackground(NSColor.rightPanelcolor());
        testLbl.setFont(new Font("serif",Font.PLAIN,13 ));

        gBTestLbl.gridx = 0;

        dTestPanel.add(testLbl, gBTestLbl);

        //Create SendMailTo  Label and its Text Field
        gBTestLbl.gridy = 1;
        gBTestLbl.weightx = 0.01;
        gBTestLbl.insets = new Insets(0, 5, 0, 5);
        gBTestLbl.anchor = GridBagConstraints.EAST;//Anchors components to east side of the cell
        sendMailToLbl = new JLabel("Send Mail To");
        sendMailToLbl.setBackground(NSColor.rightPanelcolor());
        sendMailToLbl.setFont(new Font("serif",Font.PLAIN,12 ));
        dTestPanel.add(sendMailToLbl, gBTestLbl);//Add Send Mail To Label to Test Panel

        sendMailToTxt = new JTextField(15);
        sendMailToTxt.setFont(new Font("serif",Font.PLAIN,12 ));
        gBTestLbl.gridx = 1;
        gBTestLbl.weightx = 99.0;
        gBTestLbl.insets = new Insets(0, 5, 0, 5);
        gBTestLbl.anchor = GridBagConstraints.EAST;//Anchors components to east side of the cell
        gBTestLbl.fill = GridBagConstraints.HORIZONTAL;//fill in only horizontally direction of the GUI
        dTestPanel.add(sendMailToTxt, gBTestLbl);//Add Send Mail TO Text Field

        //Add Button for Send mail Btn
        sendMailBtn = new JButton("send");        
        sendMailBtn.setFont(new Font("serif",Font.PLAIN,12 ));
        sendMailBtn.setSize(36, 19);
        sendMailBtn.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "send.png")));
        sendMailBtn.setBorder(BorderFactory.createBevelBorder(0));// raised
        sendMailBtn.setOpaque(false);
        // Explicit command, so the label 'send' does not matter to actionPerformed.
        sendMailBtn.setActionCommand("sendMail");
        sendMailBtn.addActionListener(this);
        
        
        //Formatting for sendMailbtn for mouseListener
        sendMailBtn.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseExited(MouseEvent e) {
               
                sendMailBtn.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "send.png")));
            }

            @Override
            public void mouseEntered(MouseEvent e) {
              
                sendMailBtn.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "send_mouseover.png")));
            }
        });      


        gBTestLbl.gridx = 2;
        gBTestLbl.weightx = 0.01;
        gBTestLbl.fill = GridBagConstraints.HORIZONTAL;//fill in only horizontally direction of the GUI
        gBTestLbl.anchor = GridBagConstraints.WEST;
        dTestPanel.add(sendMailBtn, gBTestLbl);

        //Create SendSMSTo Label and its TextField
        gBTestLbl.gridy = 2;
        gBTestLbl.gridx = 0;
        gBTestLbl.weightx = 0.01;
        gBTestLbl.insets = new Insets(5, 105, 5, 5);//top,left,bottom,right
        gBTestLbl.anchor = GridBagConstraints.EAST;//Anchors components to east side of the cell
        sendSMSToLbl = new JLabel("Send SMS To");
        sendSMSToLbl.setBackground(NSColor.rightPanelcolor());
        sendSMSToLbl.setFont(new Font("serif",Font.PLAIN,12 ));
        dTestPanel.add(sendSMSToLbl, gBTestLbl);//Add SendSMSTo Label to Test Panel

        sendSMSToTxt = new JTextField(15);
        sendSMSToTxt.setFont(new Font("serif",Font.PLAIN,12 ));
        gBTestLbl.gridx = 1;
        gBTestLbl.weightx = 99.0;
        gBTestLbl.insets = new Insets(5, 5, 5, 5);
        gBTestLbl.anchor = GridBagConstraints.EAST;//Anchors components to east side of the cell
        gBTestLbl.fill = GridBagConstraints.HORIZONTAL;//fill in only horizontally direction of the GUI        
        dTestPanel.add(sendSMSToTxt, gBTestLbl);

        //Add Button for Send SMS Btn
        sendSMSBtn = new JButton("send");
        sendSMSBtn.setFont(new Font("serif",Font.PLAIN,12 ));
        sendSMSBtn.setSize(36, 19);
        sendSMSBtn.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "send.png")));
        sendSMSBtn.setBorder(BorderFactory.createBevelBorder(0));// raised
        sendSMSBtn.setOpaque(false);
        sendSMSBtn.addActionListener(this);
        sendSMSBtn.setActionCommand("sendSMS");
        
        //Formatting for sendSMSBtn for mouseListener
        sendSMSBtn.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseExited(MouseEvent e) {
                
                sendSMSBtn.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "send.png")));
            }

            @Override
            public void mouseEntered(MouseEvent e) {
              
                sendSMSBtn.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "send_mouseover.png")));
            }
        });        

        gBTestLbl.gridx = 2;
        gBTestLbl.weightx = 0.01;
        gBTestLbl.fill = GridBagConstraints.HORIZONTAL;//fill in only horizontally direction of the GUI
        gBTestLbl.anchor = GridBagConstraints.WEST;
        dTestPanel.add(sendSMSBtn, gBTestLbl);

        return dTestPanel;
    }
    //To create Button Panel having Save and Close Btn 
    public JPanel createButtonPanel() {
         if (debugLevel > 2) 
             Log.debugLogAlways(className, "createButtonPanel", "", "", "Method Called. ");

        JPanel dTestPanel = new JPanel();
        dTestPanel.setLayout(new GridBagLayout());    
        dTestPanel.setBackground(NSColor.rightPanelcolor());

        GridBagConstraints gBTestLbl = new GridBagConstraints();
        gBTestLbl.insets = new Insets(5, 5, 5, 5);//top,left,bottom,right
        gBTestLbl.weightx = 1;
        //Apply GUI for Save Btn.
        JButton saveBtn = new JButton("Apply ");
        saveBtn.setFont(new Font("serif",Font.PLAIN,11 ));
        saveBtn.setPreferredSize(new Dimension(70, 25));
        saveBtn.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "apply_.png")));
        saveBtn.setBorder(BorderFactory.createBevelBorder(0));// raised
        // No command is set, so the command is the label 'Apply '. This panel is built once for
        // the Mail/SMS tab and once for the General tab, and actionPerformed picks the work by the
        // selected tab index.
        saveBtn.addActionListener(this);
        saveBtn.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseExited(MouseEvent e) {
                saveBtn.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "apply_.png")));
            }

            @Override
            public void mouseEntered(MouseEvent e) {               
                saveBtn.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "apply_.png")));
            }
        });

        gBTestLbl.gridx = 0;

        gBTestLbl.anchor = GridBagConstraints.NORTHEAST;
        dTestPanel.add(saveBtn, gBTestLbl);
        //Apply GUI for Cancel Button 

        JButton cancelBtn = new JButton("Close ");
        cancelBtn.setFont(new Font("serif",Font.PLAIN,11 ));
        cancelBtn.setPreferredSize(new Dimension(70, 25));
        cancelBtn.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "erase.png")));
        // The command is the label 'Close ', which makes actionPerformed dispose the dialog.
        cancelBtn.addActionListener(this);

        //Formating for Cancel Btn
        cancelBtn.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseExited(MouseEvent e) {
                cancelBtn.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "erase.png")));
            }

            @Override
            public void mouseEntered(MouseEvent e) {
                cancelBtn.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "erase-copy.png")));
            }
        });
        
        cancelBtn.setBorder(BorderFactory.createBevelBorder(0));
        gBTestLbl.gridx = 1;
        gBTestLbl.anchor = GridBagConstraints.NORTHWEST;
        dTestPanel.add(cancelBtn, gBTestLbl);

        return dTestPanel;
    }
            
    //a private method to Create Advanced Tab 
    private void createAdvancedTab() {
      
         if (debugLevel > 2) 
             Log.debugLogAlways(className, "createAdvancedTab", "", "", "Method Called. ");


        // General tab: alert switches and debug panel, then its own Apply and Close panel, then a
        // filler with weighty 1 that takes the spare height.
        advancedTab = new JPanel();
        advancedTab.setLayout(new GridBagLayout());
        advancedTab.setBackground(NSColor.rightPanelcolor());
        gb.anchor = GridBagConstraints.NORTHWEST;
        gb.fill = GridBagConstraints.HORIZONTAL;
        gb.insets = new Insets(10, 0, 10, 0);//top,left,bottom,right
        gb.weightx = 1;
        gb.weighty = 0.0;
        gb.gridx = 0;
        gb.gridy = 0;
        
      
        advancedTab.add(panelFordeb(), gb);
     
        gb.gridy = 1;
        gb.weighty = 0.0;
        gb.insets = new Insets(10, 10, 10, 10);//top,left,bottom,right
        gb.fill = GridBagConstraints.BOTH;
        advancedTab.add(createButtonPanel(), gb);

        gb.gridy = 2;
        gb.weighty = 1.0;
        gb.fill = GridBagConstraints.BOTH;
        gb.insets = new Insets(10, 10, 10, 10);//top,left,bottom,right

        JPanel dPanel = new JPanel();
        dPanel.setBackground(NSColor.rightPanelcolor());
        advancedTab.add(dPanel , gb);



    }
    
    //Create MAintenance Tab 
    private void createMaintenanceTab() {

         if (debugLevel > 2) 
             Log.debugLogAlways(className, "createAdvancedTab", "", "", "Method Called. ");

        // Maintenance tab, top to bottom: schedule selectors, Indices levels, description with
        // Add, then the table, which takes most spare height through weighty 0.9.
        maintenanceTab = new JPanel();
        maintenanceTab.setLayout(new GridBagLayout());
        maintenanceTab.setBackground(NSColor.rightPanelcolor());
        gb.anchor = GridBagConstraints.NORTHWEST;
        gb.fill = GridBagConstraints.NONE;
        gb.insets = new Insets(10, 0, 10, 0);//top,left,bottom,right
        gb.weightx = 1;
        gb.weighty = 0.0;
        gb.gridx = 0;
        gb.gridy = 0;
        maintenanceTab.add(createMaintenanceTabPanel(), gb);

        gb.gridy = 1;
        gb.weighty = 0;
        gb.insets = new Insets(0, 0, 0, 0);
        gb.fill = GridBagConstraints.HORIZONTAL;//fill in only horizontally direction of the GUI
        maintenanceTab.add(createMaintenanceVectorPanel(), gb);

        gb.gridy = 2;
        gb.weighty = 0.0;
        gb.fill = GridBagConstraints.HORIZONTAL;
        maintenanceTab.add(createMaintenanceMessagePanel(), gb);

        gb.gridy = 3;
        gb.weighty = 0.9;
        gb.insets = new Insets(10, 10, 10, 10);//top,left,bottom,right
        gb.fill = GridBagConstraints.BOTH;
        maintenanceTab.add(createAdvancedTablePanel(), gb);

    }

    private JPanel createMaintenanceMessagePanel() {
        // Row with the description field and the 'Add ' button; that label is the command that
        // runs addMaintenanceTimeRow, which reads the description from maintenanceMessageTxt.
        JPanel dMaintenancePanel = new JPanel();
        dMaintenancePanel.setLayout(new GridBagLayout());
        dMaintenancePanel.setBackground(NSColor.rightPanelcolor());

        GridBagConstraints gBMaintenanceLbl = new GridBagConstraints();
        gBMaintenanceLbl.anchor = GridBagConstraints.NORTHWEST;
        gBMaintenanceLbl.fill = GridBagConstraints.HORIZONTAL;

        gBMaintenanceLbl.gridx = 0;
        gBMaintenanceLbl.gridy = 0;
        gBMaintenanceLbl.weightx = 0;
        gBMaintenanceLbl.insets = new Insets(5, 5, 0, 5);//top,left,bottom,right
        JLabel maintenanceDescriptionLbl = new JLabel("Description");
        maintenanceDescriptionLbl.setFont(new Font("serif",Font.PLAIN,14 ));
        dMaintenancePanel.add(maintenanceDescriptionLbl, gBMaintenanceLbl);
       
        gBMaintenanceLbl.gridx = 1;
        gBMaintenanceLbl.weightx = 1;
        gBMaintenanceLbl.insets = new Insets(5, 5, 0, 5);//top,left,bottom,right
        maintenanceMessageTxt = new JTextField();
        maintenanceDescriptionLbl.setFont(new Font("serif",Font.PLAIN,14 ));        
        dMaintenancePanel.add(maintenanceMessageTxt, gBMaintenanceLbl);

        gBMaintenanceLbl.gridx = 2;
        gBMaintenanceLbl.weightx = 0;
         gBMaintenanceLbl.insets = new Insets(5, 5, 0, 5);//top,left,bottom,right
        addBtnForExclude = new JButton("Add ");
        addBtnForExclude.setFont(new Font("serif",Font.PLAIN,12 ));
        addBtnForExclude.setPreferredSize(new Dimension(70, 22));
        addBtnForExclude.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "add.png")));
        addBtnForExclude.setBorder(BorderFactory.createBevelBorder(0));// raised
        addBtnForExclude.addActionListener(this);
        dMaintenancePanel.add(addBtnForExclude, gBMaintenanceLbl);


        return dMaintenancePanel;

    }
    
        //Enable/Disable for the alert window
    private JPanel panelFordeb() {        
        // Enable Alert master check with a hidden Yes/No row for removing existing alerts, four
        // child alert checks and the debug panel.
        JPanel dMainPanel = new JPanel();
        dMainPanel.setLayout(new GridBagLayout());
        dMainPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        enableAlertChk = new JCheckBox ("Enable Alert");
        enableAlertChk.setFont(new Font("serif",Font.PLAIN,14 ));        
        GridBagConstraints grdb1 = new GridBagConstraints();
        grdb1.gridx = 0;
        grdb1.gridy = 0;
        grdb1.anchor = GridBagConstraints.WEST;
        grdb1.insets = new Insets(0, 0, 0, 0);//top,left,bottom,right
        grdb1.weightx = 0.1;
        dMainPanel.add(enableAlertChk, grdb1);
        labelForExtAlerts = new JLabel("Do you want to remove all existing alert(s)");
        labelForExtAlerts.setFont(new Font("serif",Font.PLAIN,14 ));        
        grdb1.gridx = 1;
        grdb1.gridy = 0;    
        labelForExtAlerts.setVisible(false);
        grdb1.anchor = GridBagConstraints.WEST;
        // At construction userPrivilagesvalue is still 0, because readAlertSettingObject runs
        // later, so only the role decides these insets.
        if(Start.userRole.equalsIgnoreCase("admin") || userPrivilagesvalue == 7)
          grdb1.insets = new Insets(0,0, 0, 0); 
        else
          grdb1.insets = new Insets(0, 20, 0, 0);//top,left,bottom,right
        grdb1.weightx = 0.1;
        dMainPanel.add(labelForExtAlerts, grdb1);
        yesForExtAlerts = new JRadioButton ("Yes");
        yesForExtAlerts.setFont(new Font("serif",Font.PLAIN,14 ));        
        grdb1.gridx = 2;
        grdb1.gridy = 0;
        grdb1.anchor = GridBagConstraints.WEST;
        grdb1.insets = new Insets(7, 0, 5, 0);
        grdb1.weightx = 0.1;
        yesForExtAlerts.setVisible(false); 
        yesForExtAlerts.addActionListener(new ActionListener() {
            public void actionPerformed (ActionEvent e) {
                enableDisableAlert =true;
            }
        });  
        dMainPanel.add(yesForExtAlerts, grdb1);
        noForExtAlerts = new JRadioButton ("No");
        noForExtAlerts.setFont(new Font("serif",Font.PLAIN,14 ));        
        grdb1.gridx = 3;
        grdb1.gridy = 0;
        grdb1.anchor = GridBagConstraints.WEST;
        grdb1.insets = new Insets(7, 0, 5, 0);
        grdb1.weightx = 100;
        noForExtAlerts.setVisible(false);
        noForExtAlerts.addActionListener(new ActionListener() {
            public void actionPerformed (ActionEvent e) {
                enableDisableAlert =false;
            }
        }); 
        dMainPanel.add(noForExtAlerts, grdb1);
        ButtonGroup alertGroup = new ButtonGroup();
        alertGroup.add(yesForExtAlerts);
        alertGroup.add(noForExtAlerts);
        grdb1.gridx = 0;
        grdb1.gridy = 1;
        grdb1.gridwidth = 2;
        grdb1.insets = new Insets(5,50, 0, 10);
        enableCapacityAlertChk = new JCheckBox ("Enable Capacity Alert");
        enableCapacityAlertChk.setFont(new Font("serif",Font.PLAIN,14 ));        
        // The child checks report to actionPerformed, which turns Enable Alert off when all four
        // are cleared.
        enableCapacityAlertChk.addChangeListener(this);
        enableCapacityAlertChk.addActionListener(this);          
        dMainPanel.add (enableCapacityAlertChk,grdb1);
        
        grdb1.gridy = 2;
        enableBehaviorAlertChk = new JCheckBox("Enable Behavior Alert");
        enableBehaviorAlertChk.setFont(new Font("serif",Font.PLAIN,14 ));        
        enableBehaviorAlertChk.addChangeListener(this);
        enableBehaviorAlertChk.addActionListener(this);        
        dMainPanel.add (enableBehaviorAlertChk,grdb1);
       
        grdb1.gridy = 3;
        enableThreadDumpChk = new JCheckBox("Enable ThreadDump");
        enableThreadDumpChk.setFont(new Font("serif",Font.PLAIN,14 ));        
        enableThreadDumpChk.addChangeListener(this);
        enableThreadDumpChk.addActionListener(this);
        dMainPanel.add(enableThreadDumpChk, grdb1);
        
        enableSnmpTrapChk = new JCheckBox("Enable SNMP Traps");
        enableSnmpTrapChk.setFont(new Font("serif",Font.PLAIN,14 ));        
        grdb1.gridy = 4;
        enableSnmpTrapChk.addActionListener(this);
        dMainPanel.add(enableSnmpTrapChk, grdb1);
        
        grdb1.gridx = 0;
        grdb1.gridy = 5;
        grdb1.insets = new Insets(0,0,5,0);//top,left,bottom,right
        grdb1.weightx = 0;
        dMainPanel.add(createDebugLebelPanel(), grdb1);
        // Either way the four children end up checked. When turned on they are shown; when turned
        // off they are hidden and the remove-existing-alerts row appears, so turning alerts back
        // on shows all four checked.
        enableAlertChk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
             if(enableAlertChk.isSelected( )){
                enableDisableExtAlert(false); 
                enableDisableChkForAlerts(true);
                enableCapacityAlertChk.setSelected(true);
                enableBehaviorAlertChk.setSelected(true);
                enableThreadDumpChk.setSelected(true);
                enableSnmpTrapChk.setSelected(true);
            }
            else {
                enableDisableExtAlert(true);
                enableDisableChkForAlerts(false);
                enableCapacityAlertChk.setSelected(true);
                enableBehaviorAlertChk.setSelected(true);
                enableThreadDumpChk.setSelected(true);
                enableSnmpTrapChk.setSelected(true);
            }
            }
        });       
        return  dMainPanel;
    }
 
     /**
      * Shows or hides the four child alert checks together.
      */
     private void enableDisableChkForAlerts(boolean objAction) {
        enableCapacityAlertChk.setVisible(objAction);
        enableBehaviorAlertChk.setVisible(objAction);
        enableThreadDumpChk.setVisible(objAction);
        enableSnmpTrapChk.setVisible(objAction);
    }

    //Create the start/end hour range panel
    private JPanel createHourPanel() {

        // Builds 'from [start] hour to [end] hour'. Every call reassigns comboStartHour and
        // comboEndHour, so those fields point to the most recently built pair.
        String methodName = "createDOMPanel";
        if (debugLevel > 3) {
            Log.debugLogAlways(className, methodName, "", "", "method called.");
        }
        JPanel comboAlertHourPanel = new JPanel(new GridBagLayout());
        comboAlertHourPanel.setBackground(NSColor.leftPanelcolor());
        GridBagConstraints gridBagConst = new GridBagConstraints();
        
        GridBagConstraints gridBagConst1 = new GridBagConstraints();
        gridBagConst.anchor = GridBagConstraints.NORTH;

        gridBagConst1 = gridBagConstNoWeightY(gridBagConst, 0, 0, 1); // first row
        gridBagConst1.ipady = 3;
        gridBagConst1.insets = new Insets(3, 5, 0, 5);
        JLabel label = new JLabel("from");
        label.setFont(new Font("Gorgia", Font.PLAIN, 12));
        comboAlertHourPanel.add(label, gridBagConst1);


        // Index 0 is a placeholder and index k shows the ordinal of k. The stored hour is the
        // index minus one, so '1st' means hour 0 and '24th' means hour 23.
        String str[] = new String[25];
        for (int i = 0; i <= 24; i++) {
            if (i == 0) {
                str[i] = "--Start--";
            } else {
                str[i] = getOrdinalSuffixOf(i);
            }
        }
        comboStartHour = new JComboBox(str);      
        comboStartHour.setFont(new Font("Gorgia", Font.PLAIN, 12));
        gridBagConst1 = gridBagConstNoWeightY(gridBagConst1, 1, 0, 1);
        gridBagConst1.ipady = 3;
        gridBagConst1.insets = new Insets(0, 0, 0, 0);
        comboAlertHourPanel.add(comboStartHour, gridBagConst1);



        gridBagConst1 = gridBagConstNoWeightY(gridBagConst1, 2, 0, 1); // first row
        gridBagConst1.ipady = 3;
        gridBagConst1.insets = new Insets(3, 5, 0, 5);
        JLabel label2 = new JLabel("hour to");
        label2.setFont(new Font("Gorgia", Font.PLAIN, 12));
        comboAlertHourPanel.add(label2, gridBagConst1);

        // The start combo's model already copied the array, so changing entry 0 only affects the
        // end combo. maintenanceSchTypeValidation strips '--' from '--Start--' and '--End--' to
        // tell start from end, so these texts must stay.
        str[0]= "--End--";
        comboEndHour = new JComboBox(str);
        comboEndHour.setFont(new Font("Gorgia", Font.PLAIN, 12));
        gridBagConst1 = gridBagConstNoWeightY(gridBagConst1, 3, 0, 1);
        gridBagConst1.ipady = 3;
        gridBagConst1.insets = new Insets(0, 0, 0, 0);
        comboAlertHourPanel.add(comboEndHour, gridBagConst1);



        gridBagConst1 = gridBagConstNoWeightY(gridBagConst1, 4, 0, 1);
        gridBagConst1.ipady = 3;
        gridBagConst1.insets = new Insets(3, 5, 0, 0);
        JLabel label3 = new JLabel("hour");
        label3.setFont(new Font("Gorgia", Font.PLAIN, 12));
        comboAlertHourPanel.add(label3, gridBagConst1);

        return comboAlertHourPanel;
    }
  /**
   * Holds the last constraints object passed through gridBagConstNoWeightY.
   */
  private GridBagConstraints gridConst = new GridBagConstraints();
  //combo for day of month recursion
  private JComboBox comboDayOfMonth;
  //combo for week of month drop down
  private JComboBox comboWeekDayOMP;
  //combo for week day
  private JComboBox comboWeekDayOMName;
  //combo for month in which day of year is selected
  private JComboBox comboMonth;
  /**
   * Day combo of the Day of Every Year panel; the month listener refills it with that month's
   * length.
   */
  private JComboBox comboWeekDay;
  //combo for week of year drop down
  private JComboBox comboWeekDayOYP;
  /**
   * Weekday combo of the Weekday of Every Year panel.
   */
  private JComboBox comboWeekDayName;
  /**
   * Month combo of the Weekday of Every Year panel.
   */
  private JComboBox comboMonthOYP;
  /**
   * One panel per recurring schedule type; actionPerformed shows at most one at a time.
   */
  private JPanel everyDayPanel;
  private JPanel dateOfMonthPanel;
  private JPanel lastDayOfMonthPanel;
  private JPanel weekDayOfMonthPanel;
  private JPanel dayOfYearPanel;
  private JPanel weekDayOfYearPanel;

  /**
   * Panel for a custom start and end date with hours.
   */
  private JPanel btCustomPanel; 
  /**
   * Index 0 is a placeholder. For the weekday types the stored day is the combo index, so it
   * indexes this array directly: 1 is Sunday, 2 Monday, up to 7 Saturday.
   */
  private String[] weekDayName = {"--Day--", "Sunday", "Monday",  "Tuesday", "Wednesday", "Thursday","Friday","Saturday" };
  /**
   * Index 0 is a placeholder, so a stored month index 1 to 12 gives the month name directly.
   */
  private String[] months = {"--Month--","January","February","March","April","May","June","July","August","September","October","November","December"};


  private JPanel createEveryDay() {

    if(debugLevel > 3) Log.debugLogAlways(className, "createDOMPanel", "", "", "method called.");

    // Every Day panel, type code 7: only the hour range.
    everyDayPanel = new JPanel(new GridBagLayout());
    everyDayPanel.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints gridBagConst = new GridBagConstraints();
    gridBagConst.anchor = GridBagConstraints.NORTH;

    JLabel lbEveryDay;
    // gridBagConstNoWeightY returns the object it is given, so cst2, cst4 and cst6 all name one
    // instance changed in turn. GridBagLayout copies it on each add.
    GridBagConstraints cst2 = gridBagConstNoWeightY(gridBagConst,0,0,1.0);
    cst2.ipady = 3;
    cst2.insets = new Insets(3,5,0,0);
           
    lbEveryDay = new JLabel("Every day");
    lbEveryDay.setFont(new Font("Gorgia", Font.PLAIN, 12));
    everyDayPanel.add(lbEveryDay, cst2);
    
    GridBagConstraints cst4 = gridBagConstNoWeightY(cst2,1,0,1.0);
    cst4.ipady = 3;
    cst4.insets = new Insets(0,0,0,0);
    //adding start hour panel
    JPanel hourPanelT = createHourPanel();
    everyDayPanel.add(hourPanelT, cst4);
    
    JLabel lbOfEveryMonth;
    GridBagConstraints cst6 = gridBagConstNoWeightY(cst4,2,0,1.0);
    cst6.ipady = 3;
    cst6.insets = new Insets(3,5,0,0);
    lbOfEveryMonth = new JLabel("of every month");
    lbOfEveryMonth.setFont(new Font("Gorgia", Font.PLAIN, 12));
    everyDayPanel.add(lbOfEveryMonth, cst6);
    
    everyDayPanel.setVisible(false);
    return everyDayPanel;
  }

  private JPanel createDOMPanel() 
  {
    if(debugLevel > 3) Log.debugLogAlways(className, "createDOMPanel", "", "", "method called.");

    // Day of Every Month panel, type code 0. Its placeholder '--Day--' makes
    // maintenanceSchTypeValidation store the selected index as the day, 1 to 31.
    dateOfMonthPanel = new JPanel(new GridBagLayout());
    dateOfMonthPanel.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints gridBagConst = new GridBagConstraints();
    gridBagConst.anchor = GridBagConstraints.NORTH;
    GridBagConstraints cst2 = gridBagConstNoWeightY(gridBagConst,0,0,1.0);
    cst2.ipady = 3;
    cst2.insets = new Insets(0,5,0,0);
    
  	  //Start Day selection
    String[] days = new String[32];
    for(int i = 0; i <= 31; i++)
    {
      if (i == 0)
        days[0] = "--Day--";
      else
        days[i] = getOrdinalSuffixOf(i);
    }   
    comboDayOfMonth = new JComboBox(days);
    comboDayOfMonth.setFont(new Font("Gorgia", Font.PLAIN, 12));
    
    dateOfMonthPanel.add(comboDayOfMonth, cst2);
    
    //add day of month recursion to the dom panel
    GridBagConstraints cst3 = gridBagConstNoWeightY(cst2,1,0,1.0);
    cst3.ipady = 3;
    cst3.insets = new Insets(3,2,0,0);
   
    JLabel jlbl;
    jlbl = new JLabel("day");
    jlbl.setFont(new Font("Gorgia", Font.PLAIN, 12));
    dateOfMonthPanel.add(jlbl, cst3);
    
    //Start time selection 
    GridBagConstraints cst4 = gridBagConstNoWeightY(cst3,2,0,1.0);
    cst4.ipady = 3;
    cst4.insets = new Insets(0,0,0,0);
    //adding start hour panel
    JPanel hourPanelT = createHourPanel();
    dateOfMonthPanel.add(hourPanelT, cst4);
     
    //adding recursion of months
    GridBagConstraints cst6 = gridBagConstNoWeightY(cst4,3,0,1.0);
    cst6.ipady = 3;
    cst6.insets = new Insets(3,5,0,0);
        
    jlbl = new JLabel("of every month");
    jlbl.setFont(new Font("Gorgia", Font.PLAIN, 12));
    dateOfMonthPanel.add(jlbl, cst6);
    dateOfMonthPanel.setVisible(false);
    return dateOfMonthPanel;

  }

   private JPanel createLastDayOfEveryMonthPanel()
  {
    if(debugLevel > 3) Log.debugLogAlways(className, "createWeekdayOMPanel", "", "", "method called.");

    // Last Day of Every Month panel, type code 1: only hours.
    lastDayOfMonthPanel = new JPanel(new GridBagLayout());
    lastDayOfMonthPanel.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints gridBagConst = new GridBagConstraints();
    gridBagConst.anchor = GridBagConstraints.NORTH;
    JLabel lbEveryDay;
    GridBagConstraints cst2 = gridBagConstNoWeightY(gridBagConst,0,0,0.0);
    cst2.insets = new Insets(3,5,0,0);
   
    lbEveryDay = new JLabel("Last day");
    lbEveryDay.setFont(new Font("Gorgia", Font.PLAIN, 12));
    lastDayOfMonthPanel.add(lbEveryDay, cst2);
    
    GridBagConstraints cst4 = gridBagConstNoWeightY(cst2,1,0,0.0);
    cst4.insets = new Insets(0,0,0,0);
    
    //adding start hour panel
    JPanel hourPanelT = createHourPanel();
    lastDayOfMonthPanel.add(hourPanelT, cst4);
     
    
    GridBagConstraints cst6 = gridBagConstNoWeightY(cst4,2,0,0.0);
    cst6.insets = new Insets(3,0,0,0);
        
    lbEveryDay = new JLabel(" of every month");
    lbEveryDay.setFont(new Font("Gorgia", Font.PLAIN, 12));
    lastDayOfMonthPanel.add(lbEveryDay, cst6);
    
    lastDayOfMonthPanel.setVisible(false);
    return lastDayOfMonthPanel;
  }

   private JPanel createWeekdayOMPanel()
  {
    if(debugLevel > 3) Log.debugLogAlways(className, "createWeekdayOMPanel", "", "", "method called.");

    // Weekday of Every Month panel, type code 2: week index 1 to 5, where 5 is 'last', and weekday
    // index.
    weekDayOfMonthPanel = new JPanel(new GridBagLayout());
    weekDayOfMonthPanel.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints gridBagConst = new GridBagConstraints();
    gridBagConst.anchor = GridBagConstraints.NORTH;
    GridBagConstraints cst2 = gridBagConstNoWeightY(gridBagConst,0,0,0.0);
    cst2.insets = new Insets(0,5,0,0);
    cst2.fill = GridBagConstraints.NONE;
    //Week selection
    
    String[] weeks = {"--Week--", "1st", "2nd","3rd", "4th","last"};
    comboWeekDayOMP = new JComboBox(weeks);
    comboWeekDayOMP.setFont(new Font("Gorgia", Font.PLAIN, 12));
    weekDayOfMonthPanel.add(comboWeekDayOMP, cst2);
    
    GridBagConstraints cst3 = gridBagConstNoWeightY(cst2,1,0,0.0);
    cst3.insets = new Insets(0,5,0,0);
  
    comboWeekDayOMName = new JComboBox(weekDayName);
    comboWeekDayOMName.setFont(new Font("Gorgia", Font.PLAIN, 12));
    weekDayOfMonthPanel.add(comboWeekDayOMName, cst3);
    //Start time selection 
    GridBagConstraints cst4 = gridBagConstNoWeightY(cst3,2,0,0.0);
    cst4.insets = new Insets(0,0,0,0);
    //adding start hour panel
    JPanel hourPanelT = createHourPanel();
    weekDayOfMonthPanel.add(hourPanelT, cst4);
    
    
    GridBagConstraints cst6 = gridBagConstNoWeightY(cst4,3,0,0.0);
    cst6.insets = new Insets(3,2,0,0);
        
    JLabel lbEveryDay = new JLabel("of every month");
    lbEveryDay.setFont(new Font("Gorgia", Font.PLAIN, 12));
    weekDayOfMonthPanel.add(lbEveryDay, cst6);
    
    weekDayOfMonthPanel.setVisible(false);
    return weekDayOfMonthPanel;
  }
   
   private JPanel createDayOfYear() 
  {
    if(debugLevel > 3) Log.debugLogAlways(className, "createDayOfYear", "", "", "method called.");

    // Day of Every Year panel, type code 3: month index and day.
    dayOfYearPanel = new JPanel(new GridBagLayout());
    dayOfYearPanel.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints gridBagConst = new GridBagConstraints();
    gridBagConst.anchor = GridBagConstraints.NORTH;
    GridBagConstraints cst2 = gridBagConstNoWeightY(gridBagConst,0,0,0.0);
    cst2.insets = new Insets(0,5,0,0);
    cst2.fill = GridBagConstraints.NONE;
       
    comboMonth = new JComboBox(months);
    comboMonth.setFont(new Font("Gorgia", Font.PLAIN, 12));
    
    // Refills the day combo with the chosen month's length. The calendar is built for year 1,
    // which is not a leap year, so February gets 28 days. The month index minus one gives the
    // zero-based Calendar month, so index 2 means February.
    comboMonth.addActionListener(new ActionListener() {

       public void actionPerformed(ActionEvent e) {
       
       JComboBox curr =(JComboBox) e.getSource();
       
       if(curr.getSelectedIndex() != 0)
       {
         GregorianCalendar cal = new GregorianCalendar(1,curr.getSelectedIndex()-1, 1);
         int numDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
         //refill the day combo for the selected month
         comboWeekDay.removeAllItems();
         // Emptying and refilling puts the day back on its placeholder.
         for(int i =0; i<=numDays; i++){
           if( i ==0){
              comboWeekDay.addItem("--Day--");
           }else{
             comboWeekDay.addItem(getOrdinalSuffixOf(i));
           }
         }
       }
      }
    });
    
     
    dayOfYearPanel.add(comboMonth, cst2);
    
    new GregorianCalendar(1, 1, 1);
    GridBagConstraints cst3 = gridBagConstNoWeightY(cst2,1,0,1.0);
    cst3.insets = new Insets(0,5,0,0);
    String[] days = new String[32];
    for(int i = 0; i <= 31; i++)
    {
      if (i == 0)
        days[0] = "--Day--";
      else
        days[i] = getOrdinalSuffixOf(i);
    }   
    comboWeekDay = new JComboBox(days);
    comboWeekDay.setFont(new Font("Gorgia", Font.PLAIN, 12));
    dayOfYearPanel.add(comboWeekDay, cst3);
    //Start time selection 
    GridBagConstraints cst4 = gridBagConstNoWeightY(cst3,2,0,1.0);
    cst4.insets = new Insets(0,0,0,0);
     //adding start hour panel
    JPanel hourPanelT = createHourPanel();
    dayOfYearPanel.add(hourPanelT, cst4);
    //adding recursion of year
    GridBagConstraints cst6 = gridBagConstNoWeightY(cst4,3,0,1.0);
    cst6.insets = new Insets(4,2,0,0);
        
    JLabel lbEveryDay = new JLabel("of every year");
    lbEveryDay.setFont(new Font("Gorgia", Font.PLAIN, 12));
    dayOfYearPanel.add(lbEveryDay, cst6);

    dayOfYearPanel.setVisible(false);
    return dayOfYearPanel;

  }
   
  private JPanel createWeekdayOYearPanel() 
  {
    if(debugLevel > 3) Log.debugLogAlways(className, "createWeekdayOYearPanel", "", "", "method called.");

    // Weekday of Every Year panel, type code 4: week, weekday and month.
    weekDayOfYearPanel = new JPanel(new GridBagLayout()); 
    weekDayOfYearPanel.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints gridBagConst = new GridBagConstraints();
    gridBagConst.anchor = GridBagConstraints.NORTH;
    GridBagConstraints cst2 = gridBagConstNoWeightY(gridBagConst,0,0,0.0);
    cst2.insets = new Insets(0,5,0,0);
    cst2.fill = GridBagConstraints.NONE;
       
    String[] weeks = {"--Week--", "1st", "2nd", "3rd", "4th", "last"};
    comboWeekDayOYP = new JComboBox(weeks);
    comboWeekDayOYP.setFont(new Font("Gorgia", Font.PLAIN, 12));
    weekDayOfYearPanel.add(comboWeekDayOYP, cst2);
    
    GridBagConstraints cst4 = gridBagConstNoWeightY(cst2,2,0,1.0);
    cst4.insets = new Insets(0,5,0,0);
    comboWeekDayName = new JComboBox(weekDayName);
    comboWeekDayName.setFont(new Font("Gorgia", Font.PLAIN, 12));
    weekDayOfYearPanel.add(comboWeekDayName, cst4);
    
    GridBagConstraints cst3 = gridBagConstNoWeightY(cst4,3,0,0.0);
    cst3.insets = new Insets(3,5,0,0);
    JLabel lbEveryDay = new JLabel("of");
    lbEveryDay.setFont(new Font("Gorgia", Font.PLAIN, 12));
    weekDayOfYearPanel.add(lbEveryDay, cst3);
    
    GridBagConstraints cst31 = gridBagConstNoWeightY(cst3,4,0,1.0);
    cst31.insets = new Insets(0,5,0,0);
    comboMonthOYP = new JComboBox(months);
    comboMonthOYP.setFont(new Font("Gorgia", Font.PLAIN, 12));
    weekDayOfYearPanel.add(comboMonthOYP, cst31);
    
    //Start time selection 
    GridBagConstraints cst5 = gridBagConstNoWeightY(cst31,5,0,1.0);
    cst5.insets = new Insets(0,0,0,0);
    JPanel hourPanelT = createHourPanel();
    weekDayOfYearPanel.add(hourPanelT, cst5);
    
    //adding recursion of year
    GridBagConstraints cst6 = gridBagConstNoWeightY(cst5,6,0,0.0);
    cst6.insets = new Insets(3,5,0,0);
        
    lbEveryDay = new JLabel("of every year");
    lbEveryDay.setFont(new Font("Gorgia", Font.PLAIN, 12));
    weekDayOfYearPanel.add(lbEveryDay, cst6);
    weekDayOfYearPanel.setVisible(false);
    return weekDayOfYearPanel;

  }

    private JPanel createBTCustomPanel()
  {
    // Custom range panel. It is built last, so comboStartHour and comboEndHour end up as this
    // panel's combos, which addMaintenanceTimeRow and resetEventDayFields use.
    btCustomPanel = new JPanel(new GridBagLayout());
    btCustomPanel.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints gridBagConst = new GridBagConstraints();
    gridBagConst.anchor = GridBagConstraints.NORTH;
    gridBagConst.gridx = 0;  
    gridBagConst.gridy = 0;  
    gridBagConst.weightx = 0; 
    gridBagConst.fill = GridBagConstraints.NONE;
    gridBagConst.insets = new Insets(5, 5 ,5, 5);

    JLabel jlbl = new JLabel("Start Date");
    jlbl.setFont(new Font("serif", Font.PLAIN, 14));
    jlbl.setBackground(NSColor.rightPanelcolor());
    btCustomPanel.add(jlbl, gridBagConst);
       
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(serverTimeInMillis); 
    // Both pickers start on the date of serverTimeInMillis.
    UtilDateModel sdateModel = new UtilDateModel(calendar.getTime());
    
    JDatePanelImpl startDatePanel = new JDatePanelImpl(sdateModel);
    startDatePanel.buttonImage = new ImageIcon(getUrl(urlCodeBaseForIcons + "annual.png"));
    startDatePanel.jbuttonHeight = startDatePanel.buttonImage.getIconHeight();
    startDatePanel.jbuttonWidth = startDatePanel.buttonImage.getIconWidth();
    startDatePanel.jtxtHeight = 20;
    startDatePanel.jtxtWidth = 70;
    startDatePanel.setTxtPrefferdSize = true;
    // Shows and parses MM/dd/yyyy. addMaintenanceTimeRow appends a time to this text and parses
    // with MM/dd/yyyy HH:mm:ss, so both formats must agree.
    startDatePicker = new JDatePickerImpl(startDatePanel, new JFormattedTextField.AbstractFormatter() {
      @Override
      public Object stringToValue(String text) throws ParseException {
         return new SimpleDateFormat("MM/dd/yyyy").parseObject(text);
      }

      @Override
      public String valueToString(Object value) throws ParseException {

          if (value != null) {
              Calendar cal = (Calendar) value;
              return new SimpleDateFormat("MM/dd/yyyy").format(cal.getTime());
          }
          return null;
      }
        
    });
    startDatePicker.button.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "weekly.png")));
    startDatePicker.button.setPreferredSize(new Dimension(startDatePicker.button.getIcon().getIconWidth(),startDatePicker.button.getIcon().getIconWidth()));
    startDatePicker.getJFormattedTextField().setMinimumSize(new Dimension(70, 20));
    // Not editable, so the text only changes through the picker.
    startDatePicker.getJFormattedTextField().setEditable(false);
   
    gridBagConst.gridx = 1;
    gridBagConst.insets = new Insets(6, 5 ,5, 5);
    btCustomPanel.add(startDatePicker, gridBagConst);
   
    //end start date Panel
    gridBagConst.gridx = 2;  
    gridBagConst.weightx = 0;
    gridBagConst.insets = new Insets(5, 0 ,5, 5);
    gridBagConst.anchor = GridBagConstraints.NORTHEAST;
    startTimeLbl = new JLabel("Hour");
    startTimeLbl.setBackground(NSColor.rightPanelcolor());
    startTimeLbl.setIcon(new ImageIcon(""));
    startTimeLbl.setFont(new Font("serif", Font.PLAIN, 14));
    btCustomPanel.add(startTimeLbl, gridBagConst);
    
    //start time
    String[] hours = new String[25];
    for(byte i = 0; i <= 24; i++)
    {
      if (i == 0)
        hours[0] = "--Start--";
      else
      hours[i] = getOrdinalSuffixOf(i);
    }   
    gridBagConst.gridx = 3;  
    gridBagConst.weightx = 0;
    comboStartHour = new JComboBox(hours);
    comboStartHour.setFont(new Font("Gorgia", Font.PLAIN, 12));
    // Locks the combo at 70 by 20 pixels.
    setSize(70, 20, comboStartHour);
    gridBagConst.ipady = 3;
    btCustomPanel.add(comboStartHour, gridBagConst);
   //end start time combo
    
    JLabel jlblE;
             
    jlblE = new JLabel("End Date");
    jlblE.setBackground(NSColor.rightPanelcolor());
    jlblE.setIcon(new ImageIcon(""));
    jlblE.setFont(new Font("serif", Font.PLAIN, 14));
    gridBagConst.weightx = 0;
    gridBagConst.gridx = 4;  
    gridBagConst.insets = new Insets(5, 7 ,5, 5);
    btCustomPanel.add(jlblE, gridBagConst);
    
    UtilDateModel edateModel = new UtilDateModel(calendar.getTime());
    JDatePanelImpl endDatePanel = new JDatePanelImpl(edateModel);
    endDatePanel.buttonImage = new ImageIcon(getUrl(urlCodeBaseForIcons + "annual.png"));
    endDatePanel.jbuttonHeight = endDatePanel.buttonImage.getIconHeight();
    endDatePanel.jbuttonWidth = endDatePanel.buttonImage.getIconWidth();
    endDatePanel.jtxtHeight = 20;
    endDatePanel.jtxtWidth = 70;
    endDatePanel.setTxtPrefferdSize = true;
    endDatePicker = new JDatePickerImpl(endDatePanel, new JFormattedTextField.AbstractFormatter() {
      @Override
      public Object stringToValue(String text) throws ParseException {
         return new SimpleDateFormat("MM/dd/yyyy").parseObject(text);
      }

      @Override
      public String valueToString(Object value) throws ParseException {

          if (value != null) {
              Calendar cal = (Calendar) value;
              return new SimpleDateFormat("MM/dd/yyyy").format(cal.getTime()) ;
          }
          return null;
      }
        
    });
    endDatePicker.button.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "weekly.png")));
    endDatePicker.button.setPreferredSize(new Dimension(endDatePicker.button.getIcon().getIconWidth(),endDatePicker.button.getIcon().getIconWidth()));
    endDatePicker.getJFormattedTextField().setMinimumSize(new Dimension(70, 20));
    endDatePicker.getJFormattedTextField().setEditable(false);
   
    gridBagConst.gridx = 5;
   	gridBagConst.insets = new Insets(6, 5 ,5, 5);
    btCustomPanel.add(endDatePicker, gridBagConst);
   
    //start endtimecombo
    
    gridBagConst.gridx = 6;  
    gridBagConst.weightx = 0;
    gridBagConst.insets = new Insets(5, 0 ,5, 5);
    endTimeLbl = new JLabel("Hour");
    endTimeLbl.setBackground(NSColor.rightPanelcolor());
    endTimeLbl.setIcon(new ImageIcon(""));
    endTimeLbl.setFont(new Font("serif", Font.PLAIN, 14));
    btCustomPanel.add(endTimeLbl, gridBagConst);
    
    gridBagConst.gridx = 7;  
    gridBagConst.weightx = 0;
    gridBagConst.insets = new Insets(5, 5 ,5, 5);
    // The start combo's model already copied the array, so only the end combo gets '--End--'.
    hours[0] = "--End--";
    comboEndHour = new JComboBox(hours);
    comboEndHour.setFont(new Font("Gorgia", Font.PLAIN, 12));
    setSize(70, 20, comboEndHour);
    gridBagConst.ipady = 3;
    btCustomPanel.add(comboEndHour, gridBagConst);
    //Lbl for remaining space 
    gridBagConst.gridx = 8;  
    gridBagConst.weightx = 1;
    gridBagConst.insets = new Insets(5, 0 ,5, 5);
    btCustomPanel.add(new JLabel(" "), gridBagConst);
    
    btCustomPanel.setVisible(false);

    return btCustomPanel;
  }
  
  public GridBagConstraints gridBagConstNoWeightY(GridBagConstraints gc, int gx, int gy, double wx)
  {
  	// Changes and returns the same object it receives, setting only gridx, gridy and weightx, and
  	// also keeps it in gridConst.
  	gridConst = gc;
    gridConst.gridx = gx;
    gridConst.gridy = gy;
    gridConst.weightx = wx;
    return gridConst;
  }
    /**
     * gridx is moved to the component count before each new level panel is added, so levels line
     * up left to right.
     */
    private GridBagConstraints maintenanceVectorPanelGBC = null;
    /**
     * Chosen items of the levels before the newest panel; index i holds level i+1. Pattern choices
     * are stored as 'PATTERN#' plus the text.
     */
    ArrayList<String> arrAppliedHirerchy = new ArrayList<String>();

    /*********************************Maintenance part******************************/
    private JCheckBox excludeTimeChkBx;
    /**
     * Index matches comboMaintenanceSchType. Stored type codes differ from these indexes;
     * maintenanceSchTypeValidation maps them one way and initializeMaintenanceTimeTable the other.
     */
    private String[] maintenanceScheduleType = {"--Select Schedule Type--", "Every Day of Every Month", "Day of Every Month", "Last Day of Every Month", "Weekday of Every Month", "Day of Every Year", "Weekday of Every Year", "Custom"};

    /**
     * Level 1 combo of the Indices selector, filled by addItemsInIndicesCombo.
     */
    private JComboBox<String> tierBTCombo;
    
    /**
     * Full vector list from the server; the Exclude Test Metrics box chooses between this list and
     * the one below for building patternDataDTO.
     */
    private String[] allUniqueVectorListInGDF=null;
    private String[] nonTestMetricVectors  = null;

    //Pattern Data DTO
    private PatternDataDTO patternDataDTO = new PatternDataDTO();
    
    private String getOrdinalSuffixOf(int number) {
        // The suffix comes from the last digit, with only 11, 12 and 13 taking 'th': 1 gives
        // '1st', 11 gives '11th', 21 gives '21st', 22 gives '22nd'. Callers here pass 1 to 31.
        int unit = number % 10;

        if (unit == 1 && number != 11) {
            return number + "st";
        } else if (unit == 2 && number != 12) {
            return number + "nd";
        } else if (unit == 3 && number != 13) {
            return number + "rd";
        } else {
            return number + "th";
        }
    }
    private String getMaintenanceSuffixOf(int number) {
        // Stored hours are 0-based while combos show 1-based ordinals, so hour 0 shows as '1st',
        // matching the entry it was picked from.
        return getOrdinalSuffixOf(number + 1);
    }
    private void resetEventDayFields() {
        // Puts every schedule combo and the level 1 Indices combo back on its placeholder and
        // clears the description. The hour combos reset are those held in the fields, which after
        // construction are the custom panel's.
        if(debugLevel >3)
            Log.debugLogAlways(className, "resetEventDayFields", "", "", "method called.");
        comboDayOfMonth.setSelectedIndex(0);
        comboWeekDayName.setSelectedIndex(0);

        comboWeekDay.setSelectedIndex(0);

        comboMonth.setSelectedIndex(0);
        comboWeekDayOMP.setSelectedIndex(0);

        comboMaintenanceSchType.setSelectedIndex(0);
        comboStartHour.setSelectedIndex(0);
        comboEndHour.setSelectedIndex(0);

        comboMonthOYP.setSelectedIndex(0);

        comboWeekDayOYP.setSelectedIndex(0);
        comboWeekDayOMName.setSelectedIndex(0);
        tierBTCombo.setSelectedIndex(0);
        maintenanceMessageTxt.setText("");
    }

    /**
     * Top panel of the maintenance tab; createAdvanceMaintenancePanel revalidates it after level
     * changes.
     */
    JPanel panel = null;
    /** Panel for the Maintenance tab. */
    private JPanel createMaintenanceTabPanel() {
        if(debugLevel>2) Log.debugLogAlways(className, "createMaintenanceTabPanel", "", "", "Method Called. ");
        panel = new JPanel(); //Panel for Maintenance Tab
        panel.setLayout(new GridBagLayout());
        panel.setBackground(NSColor.rightPanelcolor());

        GridBagConstraints c1 = new GridBagConstraints();
        c1.anchor = GridBagConstraints.NORTHWEST;

        c1.gridx = 0;
        c1.gridy = 0;
        c1.gridwidth = 7;
        c1.fill = GridBagConstraints.HORIZONTAL;
        c1.weightx = 1;
        c1.insets = new Insets(0, 0, 0, 0);
        // Its state goes to the server on this tab's Apply and with every add or delete in
        // applyMaintenanceSettingsChanges.
        excludeTimeChkBx = new JCheckBox("Exclude Maintenance window from Baseline");
        excludeTimeChkBx.setFont(new Font("serif", Font.PLAIN, 14));
        excludeTimeChkBx.addChangeListener(this);
        panel.add(excludeTimeChkBx, c1);

        c1.gridx = 8;
        c1.gridwidth = 1;
        c1.weightx = 0;
        c1.insets = new Insets(1, 0, 0, 0);
        // Same 'Apply ' command as the other tabs. With this tab selected, index 2,
        // actionPerformed saves only the exclude flag.
        final JButton excludeSaveBtn = new JButton("Apply ");
        excludeSaveBtn.setFont(new Font("serif", Font.PLAIN, 11));
        excludeSaveBtn.setPreferredSize(new Dimension(70, 22));
        excludeSaveBtn.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "apply_.png")));
        excludeSaveBtn.setBorder(BorderFactory.createBevelBorder(0));
        excludeSaveBtn.addActionListener(this);
        excludeSaveBtn.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseExited(MouseEvent me) {
                excludeSaveBtn.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "apply_.png")));
            }

            @Override
            public void mouseEntered(MouseEvent me) {
                excludeSaveBtn.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "apply_.png")));
            }
        });
        panel.add(excludeSaveBtn, c1);

        JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        panel1.setBackground(NSColor.rightPanelcolor());

        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 0;
        c.insets = new Insets(5, 5, 0, 5);
        JLabel label = new JLabel("Maintenance schedule type");
        label.setFont(new Font("serif", Font.PLAIN, 14));
        label.setBackground(NSColor.rightPanelcolor());
        panel1.add(label, c);

        c.gridx = 1;
        c.weightx = 0;
        c.insets = new Insets(5, 5, 0, 5);
        // Its command MAINTENANCE_SCHEDULE_TYPE makes actionPerformed show the matching schedule
        // panel.
        comboMaintenanceSchType = new JComboBox(maintenanceScheduleType);
        comboMaintenanceSchType.setRenderer(new MyComboBoxRenderer());
        comboMaintenanceSchType.setFont(new java.awt.Font("Gorgia", 0, 12));
        comboMaintenanceSchType.addActionListener(this);
        comboMaintenanceSchType.setActionCommand("MAINTENANCE_SCHEDULE_TYPE");
        panel1.add(comboMaintenanceSchType, c);

        c.gridx = 2;
        final JCheckBox chkExcludeTestMetric = new JCheckBox("Exclude Test Metrics");
        chkExcludeTestMetric.setFont(new Font("serif", Font.PLAIN, 14));
        chkExcludeTestMetric.setBackground(NSColor.rightPanelcolor());
        // Starts checked to match initializeSettings, which builds the hierarchy from the vectors
        // without test metrics.
        chkExcludeTestMetric.setSelected(true);
        panel1.add(chkExcludeTestMetric, c);
        
        c1.gridwidth = 3;
        c1.gridx = 0;
        c1.gridy = 1;
        c1.weightx = 1;
        c1.fill = GridBagConstraints.NONE;
        panel.add(panel1, c1);
        
        chkExcludeTestMetric.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ev) {
                // A new structure is built from the chosen vector list, then the level 1 combo is
                // refilled from it.
                patternDataDTO = new PatternDataDTO();
                if (chkExcludeTestMetric.isSelected()) {
                    PatternUtils.getMetaDataInfoHierarchicalStructure(patternDataDTO, nonTestMetricVectors);
                } else {
                    PatternUtils.getMetaDataInfoHierarchicalStructure(patternDataDTO, allUniqueVectorListInGDF);
                }
                addItemsInIndicesCombo();
            }
        });

        JPanel panel2 = new JPanel();
        panel2.setLayout(new GridBagLayout());
        panel2.setBackground(NSColor.rightPanelcolor());

        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1;
        c.gridwidth = 2;
        c.insets = new Insets(5, 0, 0, 10);

        // All seven schedule panels share cell (0,0) and start hidden; the schedule type combo
        // shows one. createBTCustomPanel is last, so the hour fields end up on its combos.
        panel2.add(createEveryDay(), c);
        panel2.add(createDOMPanel(), c);
        panel2.add(createLastDayOfEveryMonthPanel(), c);
        panel2.add(createWeekdayOMPanel(), c);
        panel2.add(createDayOfYear(), c);
        panel2.add(createWeekdayOYearPanel(), c);
        panel2.add(createBTCustomPanel(), c);

        c1.gridwidth = 9;
        c1.gridx = 0;
        c1.gridy = 2;
        c1.weightx = 1;
        c1.fill = GridBagConstraints.NONE;
        panel.add(panel2, c1);
        return panel;
    }

    private JPanel createMaintenanceVectorPanel() {
        // Level 1 panel: label at component 0, tierBTCombo at component 1, then pattern field and
        // Apply. addItemListenerAndCreateCombobox takes getComponent(1) as the combo, so this
        // order must hold.
        maintenanceVectorPanel = new JPanel();
        maintenanceVectorPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Indices Level(s)", 0, 0, new java.awt.Font("serif", 0, 12), Color.BLACK));
        maintenanceVectorPanel.setLayout(new GridBagLayout());
        maintenanceVectorPanel.setBackground(NSColor.rightPanelcolor());

        maintenanceVectorPanelGBC = new GridBagConstraints();
        maintenanceVectorPanelGBC.anchor = GridBagConstraints.NORTHWEST;
        maintenanceVectorPanelGBC.fill = GridBagConstraints.HORIZONTAL;
        maintenanceVectorPanelGBC.gridx = 0;
        maintenanceVectorPanelGBC.gridy = 0;
        maintenanceVectorPanelGBC.insets = new Insets(5, 0, 10, 0);

        final JPanel tmpPanel = new JPanel();
        tmpPanel.setLayout(new GridBagLayout());
        tmpPanel.setBackground(NSColor.rightPanelcolor());

        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 2;
        c.insets = new Insets(0, 0, 5, 0);
        JLabel label = new JLabel("Level 1");
        label.setFont(new Font("serif", Font.PLAIN, 12));
        tmpPanel.add(label, c);

        c.gridy = 1;
        c.insets = new Insets(0, 0, 5, 0);
        tierBTCombo = new JComboBox<String>();
        tierBTCombo.setRenderer(new MyComboBoxRenderer());
        tierBTCombo.setFont(new Font("serif", Font.PLAIN, 12));
        tierBTCombo.setPreferredSize(new Dimension(150, 25));
        tmpPanel.add(tierBTCombo, c);

        addItemListenerAndCreateCombobox(null, tmpPanel, maintenanceVectorPanel, 1);

        c.gridy = 2;
        c.gridwidth = 1;
        c.insets = new Insets(2, 0, 10, 0);
        JTextField textField = new JTextField();
        textField.setPreferredSize(new Dimension(100, 22));
        tmpPanel.add(textField, c);

        c.gridx = 1;
        c.gridy = 2;
        c.insets = new Insets(2, 0, 10, 0);
        JButton applyButton = new JButton("Apply");
        applyButton.setPreferredSize(new Dimension(50, 22));
        applyButton.setMargin(new Insets(0, 0, 0, 0));
        applyButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // Reads the level's only text field and passes it as the applied pattern for level
                // 1.
                int componentCount = tmpPanel.getComponentCount();
                String appliedPattern = "";

                for (int i = 0; i < componentCount; i++) {
                    if (tmpPanel.getComponent(i) instanceof JTextField) {
                        appliedPattern = ((JTextField) tmpPanel.getComponent(i)).getText().trim().toString();
                    }
                }
                
                createAdvanceMaintenancePanel(appliedPattern, tmpPanel, maintenanceVectorPanel, 1);
            }
        });
        tmpPanel.add(applyButton, c);

        maintenanceVectorPanel.add(tmpPanel, maintenanceVectorPanelGBC);
        return maintenanceVectorPanel;
    }

    /**
     * The combo listener always passes the fixed appliedPattern, null here, so picking 'Select
     * Pattern' only reveals the field until Apply supplies the text.
     */
    private void addItemListenerAndCreateCombobox(final String appliedPattern, final JPanel panel, final JPanel maintenanceVectorPanel, final int hLevel) {
        ((JComboBox) panel.getComponent(1)).addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                createAdvanceMaintenancePanel(appliedPattern, panel, maintenanceVectorPanel,hLevel);
            }
        });
    }

    /**
     * Rebuilds the Indices chain below the level whose combo or Apply changed, with hLevel
     * 1-based. It drops later level panels and their recorded choices, asks PatternUtils for the
     * children of the chosen path, and appends one new level panel when any exist.
     */
    private void createAdvanceMaintenancePanel(String appliedPattern, JPanel tmpPanel, JPanel maintenanceVectorPanel, int hLevel) {
        try {
            /* Remove all the panels added after tmpPanel */
            int panelyCount = maintenanceVectorPanel.getComponentCount();
            int count = panelyCount - 1;

            // Removes panels with index hLevel or more, always keeping index 0. A change on level
            // 2 with four panels removes indexes 3 and then 2.
            while (count > 0 && count >= hLevel) {
                maintenanceVectorPanel.remove(count);
                maintenanceVectorPanel.repaint();
                maintenanceVectorPanel.revalidate();
                panel.revalidate();
                count--;
                panelyCount--;
            }

            Log.debugLogAlways(className, "createAdvanceMaintenancePanel", "", "", "arrAppliedHirerchy ="+arrAppliedHirerchy);
            
            // Remove the selected item list
            for (int i = arrAppliedHirerchy.size() - 1; i >= hLevel - 1; i--) {
                // Keeps only the first hLevel-1 choices: a change on level 1 clears the list, one
                // on level 2 keeps one entry.
                arrAppliedHirerchy.remove(i);
            }

            int panelx = maintenanceVectorPanel.getComponentCount();
            maintenanceVectorPanelGBC.gridx = panelx;
            JComboBox selectedCombo = null;
            JTextField selectedTextField = null;
            JButton selectedApplyBtn = null;

            // The outer loop runs once; the inner loop finds the changed level's combo, text field
            // and button.
            for (int i = panelx - 1; i < panelx; i++) {
                for (int j = 0; j < tmpPanel.getComponentCount(); j++) {
                    if (tmpPanel.getComponent(j) instanceof JComboBox) {
                        selectedCombo = (JComboBox) tmpPanel.getComponent(j);
                    } else if (tmpPanel.getComponent(j) instanceof JTextField) {
                        selectedTextField = (JTextField) tmpPanel.getComponent(j);
                    } else if (tmpPanel.getComponent(j) instanceof JButton) {
                        selectedApplyBtn = (JButton) tmpPanel.getComponent(j);
                    }
                }
            }

            // A combo with no selection, as while it is being emptied, builds nothing.
            if(selectedCombo.getSelectedItem() ==null)
                return;
            
            String selectedItem = selectedCombo.getSelectedItem().toString();
            //if the selected text field and apply button is not null then control it apperance according to the selected item
            if (selectedTextField != null && selectedApplyBtn != null) {
                // The pattern field and its Apply show only while 'Select Pattern' is chosen; any
                // other choice also clears the typed text.
                if (selectedItem.equals(SELECT_PATTERN)) { //if the "Select Pattern" option is selected
                    //making visible true
                    selectedTextField.setVisible(true);
                    selectedApplyBtn.setVisible(true);
                } else {
                    //making visible is false
                    selectedTextField.setText("");
                    selectedTextField.setVisible(false);
                    selectedApplyBtn.setVisible(false);
                }
            }

            // Picking 'Select Pattern' from the combo passes null and stops here until Apply gives
            // the text. An applied pattern joins the path as 'PATTERN#' plus the text, for example
            // 'PATTERN#abc'.
            if (selectedItem.equals(SELECT_PATTERN) && appliedPattern == null) {
                return; //if selected item is Pattern and no applied pattern then return
            }else if (selectedItem.equals(SELECT_PATTERN) && appliedPattern != null) {
                 selectedItem = "PATTERN#"+appliedPattern;
            }
            Log.debugLogAlways(className, "createAdvanceMaintenancePanel", "", "", "appliedPattern="+appliedPattern);
            String levels = "";

            // Builds the comma path of earlier choices plus this one, for example 'tierA,serverB'.
            for (int i = 0; i < arrAppliedHirerchy.size(); i++) {
                if (i == 0) {
                    levels = arrAppliedHirerchy.get(i);
                } else {
                    levels += "," + arrAppliedHirerchy.get(i);
                }
            }

            if (levels.length() == 0) {
                levels = selectedItem;
            } else {
                levels += "," + selectedItem;
            }

            Log.debugLogAlways(className, "createAdvanceMaintenancePanel", "", "", "Indices levels="+levels);
            
            List tmpStrList = PatternUtils.getNextLevelComponentList(levels, patternDataDTO);
            
            //sort the list
            AlertUtility.sortData(tmpStrList);
            // No children means this level is the last. The choice is not recorded and no panel is
            // added.
            if (tmpStrList.size() == 0) {
                return;
            }
            arrAppliedHirerchy.add(selectedItem);

            final JPanel tmpPanel1 = new JPanel();
            tmpPanel1.setLayout(new GridBagLayout());
            tmpPanel1.setBackground(NSColor.rightPanelcolor());

            GridBagConstraints c = new GridBagConstraints();
            c.anchor = GridBagConstraints.NORTHWEST;
            c.fill = GridBagConstraints.NONE;
            c.gridx = 0;
            c.gridy = 0;
            c.gridwidth = 2;
            c.insets = new Insets(0, 0, 5, 0);
            final JComboBox combo = new JComboBox();
            combo.setRenderer(new MyComboBoxRenderer());
            
            // The new level number is the panel count after removal plus one, so one remaining
            // panel gives 'Level 2'.
            final int tmpHLevel = panelx + 1;
            // Sorted again ignoring case after AlertUtility.sortData; this order is what the combo
            // shows.
            Collections.sort(tmpStrList, new Comparator<String>() {
                public int compare(String s1, String s2) {
                    return (s1).compareToIgnoreCase(s2);
                }
            });

            Iterator it = tmpStrList.iterator();
            // Same three fixed entries, in the same order, as the level 1 combo.
            combo.addItem(SELECT_H_LEVEL);
            combo.addItem("All");
            combo.addItem(SELECT_PATTERN);
            
            while(it.hasNext()){
                combo.addItem(it.next());
            }

            combo.setPreferredSize(new Dimension(150, 25));
            combo.setFont(new Font("serif", Font.PLAIN, 12));
            // The new combo passes a null pattern and its own level number, so a change there
            // rebuilds only the levels after it.
            combo.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    createAdvanceMaintenancePanel(null, tmpPanel1, maintenanceVectorPanel, tmpHLevel);
                }
            });

            JLabel label = new JLabel("Level " + tmpHLevel);
            label.setFont(new Font("serif", Font.PLAIN, 12));
            tmpPanel1.add(label, c);

            c.gridy = 1;
            c.insets = new Insets(0, 0, 5, 0);
            tmpPanel1.add(combo, c);

            c.gridy = 2;
            c.gridwidth = 1;
            c.insets = new Insets(2, 0, 10, 0);
            JTextField pattern = new JTextField();
            pattern.setPreferredSize(new Dimension(100, 22));
            tmpPanel1.add(pattern, c);

            c.gridx = 1;
            c.gridy = 2;
            c.insets = new Insets(2, 0, 10, 0);
            JButton nextApplyButton = new JButton("Apply");
            nextApplyButton.setPreferredSize(new Dimension(50, 22));
            nextApplyButton.setMargin(new Insets(0, 0, 0, 0));
            nextApplyButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    int componentCount = tmpPanel1.getComponentCount();
                    String appliedPattern = "";

                    for (int i = 0; i < componentCount; i++) {
                        if (tmpPanel1.getComponent(i) instanceof JTextField) {
                            appliedPattern = ((JTextField) tmpPanel1.getComponent(i)).getText().trim().toString();
                        }
                    }
                    createAdvanceMaintenancePanel(appliedPattern, tmpPanel1, maintenanceVectorPanel, tmpHLevel);
                }
            });
            tmpPanel1.add(nextApplyButton, c);
            // The pattern field and Apply stay hidden until 'Select Pattern' is chosen.
            pattern.setVisible(false);
            nextApplyButton.setVisible(false);

            maintenanceVectorPanelGBC.insets = new Insets(5, 5, 0, 0);
            maintenanceVectorPanel.add(tmpPanel1, maintenanceVectorPanelGBC);
            maintenanceVectorPanel.revalidate();
            // Revalidates the tab's top panel too, so the taller selector area is laid out again.
            panel.revalidate();
        } catch (Exception e) {e.printStackTrace();
        }
    }
    
    /**
     * Shown only for the admin role or privilege value 7, through showDebugLebelPanel.
     */
    private JPanel debugLevelPanel;         //panel for debug level and mode settings
    private JLabel alertDebugLbl, alertTestLbl, alertDataViewerLbl;
    private JLabel lblMinReqAlertValue;
    private JComboBox alertTestCombo, alertDataViewerCombo;
    /**
     * Model of the maintenance table; rows follow arrMaintenanceObj in order.
     */
    private DefaultTableModel tableModel;
     
    private JPanel createDebugLebelPanel() {
    	// Debug level 0 to 4, a test mode combo that starts hidden, a data view combo, and the
    	// minimum value for behavior alerts.
    	debugLevelPanel = new JPanel();
    	debugLevelPanel.setLayout(new GridBagLayout());
    	GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    	gridBagConstraints1.gridx = 0;
    	gridBagConstraints1.gridy = 0;
    	gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
    	alertDebugLbl = new JLabel("Debug Level");
    	alertDebugLbl.setBackground(NSColor.rightPanelcolor());
    	alertDebugLbl.setFont(new Font("serif", Font.PLAIN, 14));
    	debugLevelPanel.add(alertDebugLbl, gridBagConstraints1);

    	gridBagConstraints1.gridx = 1;
    	gridBagConstraints1.insets = new Insets(0, 10, 0, 0);
    	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
    	debugLevelCombo = new JComboBox(new Object[] { "0", "1", "2", "3", "4" });
    	debugLevelCombo.setFont(new Font("serif", Font.PLAIN, 14));
    	debugLevelCombo.setPreferredSize(new Dimension(40, 25));
    	debugLevelPanel.add(debugLevelCombo, gridBagConstraints1);

    	gridBagConstraints1.gridx = 2;
    	gridBagConstraints1.anchor = GridBagConstraints.EAST;
    	alertTestLbl = new JLabel("Test Mode");
    	alertTestLbl.setBackground(NSColor.rightPanelcolor());
    	alertTestLbl.setFont(new Font("serif", Font.PLAIN, 14));
    	debugLevelPanel.add(alertTestLbl, gridBagConstraints1);
    	alertTestLbl.setVisible(false);
    	
    	gridBagConstraints1.gridx = 3;
    	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
    	alertTestCombo = new JComboBox(new Object[] { "0", "1" });
    	alertTestCombo.setFont(new Font("serif", Font.PLAIN, 14));
    	alertTestCombo.setPreferredSize(new Dimension(40, 25));
    	debugLevelPanel.add(alertTestCombo, gridBagConstraints1);
    	alertTestCombo.setVisible(false);
    	
    	gridBagConstraints1.gridx = 4;
    	gridBagConstraints1.anchor = GridBagConstraints.EAST;
    	alertDataViewerLbl = new JLabel("Data View Mode");
		alertDataViewerLbl.setBackground(NSColor.rightPanelcolor());
		alertDataViewerLbl.setFont(new Font("serif", Font.PLAIN, 14));
		debugLevelPanel.add(alertDataViewerLbl, gridBagConstraints1);
    	
    	gridBagConstraints1.gridx = 5;
    	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
    	alertDataViewerCombo = new JComboBox(new Object[] { "0", "1" });
    	alertDataViewerCombo.setFont(new Font("serif", Font.PLAIN, 14));
    	alertDataViewerCombo.setPreferredSize(new Dimension(40, 25));
    	debugLevelPanel.add(alertDataViewerCombo, gridBagConstraints1);
    	
    	gridBagConstraints1.gridx = 0;
    	gridBagConstraints1.gridy = 1;
    	gridBagConstraints1.gridwidth = 6;
    	gridBagConstraints1.insets = new Insets(10, 5, 0, 0);
    	gridBagConstraints1.anchor = GridBagConstraints.EAST;
    	lblMinReqAlertValue = new JLabel("Minimum value criteria for behavior alert generation");
    	lblMinReqAlertValue.setBackground(NSColor.rightPanelcolor());
    	lblMinReqAlertValue.setFont(new Font("serif", Font.PLAIN, 14));
    	debugLevelPanel.add(lblMinReqAlertValue, gridBagConstraints1);
    	
    	gridBagConstraints1.gridx = 6;
    	gridBagConstraints1.gridwidth = 1;
    	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
    	txtMinReqAlertValue = new JTextField();
    	txtMinReqAlertValue.setFont(new Font("serif", Font.PLAIN, 14));
		txtMinReqAlertValue.setPreferredSize(new Dimension(40, 25));
		txtMinReqAlertValue.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent ke) {
				JTextField source = (JTextField) ke.getSource();
				String acceptedCharacters = ".0123456789";
				String sourceChar = "" + ke.getKeyChar();

				// Allows digits and one '.', so '0.25' can be typed and a second '.' is consumed.
				// The text can still be empty or a lone '.', which applyGeneralSettings then
				// parses.
				if (acceptedCharacters.indexOf(sourceChar) < 0) ke.consume();
				if (ke.getKeyChar() == '.' && source.getText().indexOf(".") != -1) ke.consume();
			}
		});
		debugLevelPanel.add(txtMinReqAlertValue, gridBagConstraints1);
    	return debugLevelPanel;
    }

//Function to add and delete all, scheduled maintenance setting
    private JScrollPane createAdvancedTablePanel() {
        if (debugLevel > 2) {
            Log.debugLogAlways(className, "createAdvancedTablePanel", "", "", "Method Called. ");
        }
        // Columns 0 and 1 act as delete controls: a cell click deletes that row, a header click
        // deletes all rows. Column 0 sets delete status 2 and column 1 status 1, as the dialog
        // texts describe.
        Object[] advancedColumnNames = {"", "", "Vector Name", "Schedule Type", "Schedules", "Description"};
        tableModel = new DefaultTableModel(null, advancedColumnNames);
        table = new JTable(tableModel) {
            // Read-only, so clicks only select and trigger the delete handlers.
            public boolean isCellEditable(int rowIndex, int colIndex) {
                return false; //Disallow the editing of any cell
            }
        };

        table.setBackground(NSColor.tabelBackGroundColor());
        table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
        table.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
        table.setBorder(BorderFactory.createLineBorder(Color.black));
        table.setFont(NSColor.mediumPlainFont());
        table.setGridColor(NSColor.rightPanelcolor());
        table.setRowHeight(table.getRowHeight() + 10);
        table.getTableHeader().setReorderingAllowed(false);

        for (int i = 0; i < table.getColumnCount(); i++) {
            table.getColumnModel().getColumn(i).setHeaderRenderer(new CustomHeaderRenderer());
            table.getColumnModel().getColumn(i).setCellRenderer(new CustomCellRenderer());
        }

        table.getColumnModel().getColumn(0).setPreferredWidth(20);
        table.getColumnModel().getColumn(0).setMaxWidth(20);
        table.getColumnModel().getColumn(1).setPreferredWidth(20);
        table.getColumnModel().getColumn(1).setMaxWidth(20);

        table.getColumnModel().getColumn(2).setPreferredWidth(150);
        table.getColumnModel().getColumn(2).setMaxWidth(350);

        table.getColumnModel().getColumn(3).setPreferredWidth(140);
        table.getColumnModel().getColumn(3).setMaxWidth(350);

        table.getColumnModel().getColumn(4).setPreferredWidth(230);
        table.getColumnModel().getColumn(4).setMaxWidth(350);
        // Column 4 is sized twice; the later preferred width, 170, is the one kept.
        table.getColumnModel().getColumn(4).setPreferredWidth(170);

        JTableHeader tableHeader = table.getTableHeader();
        tableHeader.setBackground(new Color(179, 198, 230));
        tableHeader.setForeground(NSColor.tableHeaderFgColor());

        tableHeader.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                JTableHeader tableHeader = (JTableHeader) e.getSource();
                JTable table = tableHeader.getTable();
                TableColumnModel columnModel = table.getColumnModel();
                // Converted to the model index; with reordering off the two are the same.
                int iColumnAt = columnModel.getColumnIndexAtX(e.getX());
                int colIndex = table.convertColumnIndexToModel(iColumnAt);

                if (colIndex == 0) {
                    int iConfirmDialog = 0;
                    if (tableModel.getRowCount() > 0) {   //to check atleast single row should be present in the table
                        iConfirmDialog = JOptionPane.showConfirmDialog(null, "Are you sure to delete all record(s).\n It will not generate baseline data for applied maintenance duration.", "Confirm", JOptionPane.YES_NO_OPTION);
                        if (iConfirmDialog == JOptionPane.YES_OPTION) {
                            // Marks every listed setting, relying on the row count being the list
                            // size, then sends the whole list with operation 42.
                            for (int i = 0; i < tableModel.getRowCount(); i++) {
                                arrMaintenanceObj.get(i).setDeleteStatus((byte) 2);
                            }
                            applyMaintenanceSettingsChanges((byte) 42, arrMaintenanceObj);
                        }
                    }
                } else if (colIndex == 1) {
                    int iConfirmDialog = 0;
                    if (tableModel.getRowCount() > 0) {   //to check atleast single row should be present in the table
                        iConfirmDialog = JOptionPane.showConfirmDialog(null, "Are you sure to delete all record(s).\n It will generate baseline data if applied maintenance duration is lies in baseline duration.", "Confirm", JOptionPane.YES_NO_OPTION);
                        if (iConfirmDialog == JOptionPane.YES_OPTION) {
                            for (int i = 0; i < tableModel.getRowCount(); i++) {
                                arrMaintenanceObj.get(i).setDeleteStatus((byte) 1);
                            }
                            applyMaintenanceSettingsChanges((byte) 42, arrMaintenanceObj);
                        }
                    }
                }
            }
        });

        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                JTable table1 = (JTable) e.getSource();
                // Table row i is arrMaintenanceObj element i, since the table is filled from that
                // list in order and has no sorter.
                int iSeletedRow = table1.getSelectedRow();
                int iSelectedCol = table1.getSelectedColumn();

                if (iSelectedCol == 0 && iSeletedRow >= 0) {
                    int iConfirmDialog = JOptionPane.showConfirmDialog(null, "Do you want to delete the selected maintenance schedule and keep the rule effective? \nThis option will not generate the baseline data for the deleted maintenance period.", "Confirm", JOptionPane.YES_NO_OPTION);
                    if (iConfirmDialog == JOptionPane.YES_OPTION) {
                        // Only the chosen element changes status, but the whole list is sent; the
                        // others keep theirs, 0 for active rows.
                        arrMaintenanceObj.get(iSeletedRow).setDeleteStatus((byte) 2);
                        applyMaintenanceSettingsChanges((byte) 42, arrMaintenanceObj);
                    }
                } else if (iSelectedCol == 1 && iSeletedRow >= 0) {
                    int iConfirmDialog = JOptionPane.showConfirmDialog(null, "Do you want to delete the selected maintenance schedule and make the schedule in-effective? \n This option will regenerate the data for the deleted maintenance duration.", "Confirm", JOptionPane.YES_NO_OPTION);
                    if (iConfirmDialog == JOptionPane.YES_OPTION) {
                        arrMaintenanceObj.get(iSeletedRow).setDeleteStatus((byte) 1);
                        applyMaintenanceSettingsChanges((byte) 42, arrMaintenanceObj);
                    }
                }
            }
        });

        return new JScrollPane(table);
    }

    //set maintenance setting data in table.
    private void setDataInTable() {
        // Clears rows from last to first, then refills from alertSetting through
        // initializeMaintenanceTimeTable, which also replaces arrMaintenanceObj.
        try {
            if (tableModel.getRowCount() > 0) {
                for (int i = tableModel.getRowCount() - 1; i >= 0; i--) {
                    tableModel.removeRow(i);
                }
            }

            initializeMaintenanceTimeTable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    //Get Schedule Type full string
    private String getScheduleTypeString(int tabIndex) {
        // Reads the visible words of a schedule panel in component order, nested hour panel
        // included, for example '5th day from 3rd hour to 6th hour of every month ' with a
        // trailing space. Index 7 and any other index without a panel give an empty string.
        StringBuffer strScheduleType = new StringBuffer();
        JPanel selectedPanel = null;
        switch (tabIndex) {
            case 1:
                selectedPanel = everyDayPanel;
                break;
            case 2:
                selectedPanel = dateOfMonthPanel;
                break;
            case 3:
                selectedPanel = lastDayOfMonthPanel;
                break;
            case 4:
                selectedPanel = weekDayOfMonthPanel;
                break;
            case 5:
                selectedPanel = dayOfYearPanel;
                break;
            case 6:
                selectedPanel = weekDayOfYearPanel;
                break;
            default:
                break;
        }
        if(selectedPanel==null)
            return strScheduleType.toString();
        /***** Extracting data form panel according their instance ******/
        for (int i = 0; i < selectedPanel.getComponentCount(); i++) {
            Component comp = selectedPanel.getComponent(i);
            if (comp instanceof JComboBox) {
                strScheduleType.append(((JComboBox) comp).getSelectedItem().toString());
                strScheduleType.append(" ");
            }
            if (comp instanceof JLabel) {
                strScheduleType.append(((JLabel) comp).getText());
                strScheduleType.append(" ");
            }
            if (comp instanceof JPanel) {
                for (int j = 0; j < ((JPanel) comp).getComponentCount(); j++) {
                    Component combo = ((JPanel) comp).getComponent(j);
                    if (combo instanceof JComboBox) {
                        strScheduleType.append(((JComboBox) combo).getSelectedItem().toString());
                        strScheduleType.append(" ");
                    }
                    if (combo instanceof JLabel) {
                        strScheduleType.append(((JLabel) combo).getText());
                        strScheduleType.append(" ");
                    }
                }
            }
        }
        if (debugLevel > 2) {
            Log.debugLogAlways(className, "getScheduleTypeString", "", "", "strScheduleType = " + strScheduleType);
        }
        return strScheduleType.toString();
    }
    
    
    //function to check schedule type validations and update variables.
    private boolean maintenanceSchTypeValidation(int tabIndex, MaintenanceSetting mainSetting) {
        
        // Maps the combo index to a stored type code: 1 to 7, 2 to 0, 3 to 1, 4 to 2, 5 to 3, 6 to
        // 4. It then reads that panel's combos in order, returning false after a message on the
        // first unset combo or on a start hour after the end hour.
        JPanel selectedPanel = null;
        switch (tabIndex) {
            case 1:
                selectedPanel = everyDayPanel;
                mainSetting.setScheduleType((byte)7);
                break;
            case 2:
                selectedPanel = dateOfMonthPanel;
                mainSetting.setScheduleType((byte)0);
                break;
            case 3:
                selectedPanel = lastDayOfMonthPanel;
                mainSetting.setScheduleType((byte)1);
                break;
            case 4:
                selectedPanel = weekDayOfMonthPanel;
                mainSetting.setScheduleType((byte)2);
                break;
            case 5:
                selectedPanel = dayOfYearPanel;
                mainSetting.setScheduleType((byte)3);
                break;
            case 6:
                selectedPanel = weekDayOfYearPanel;
                mainSetting.setScheduleType((byte)4);
                break;
            default:
                break;
        }
        
        //if no panel matches the tab index
        if(selectedPanel==null)
            return false;

        int startHr = 0;
        int endHr = 0;
        String strComponentName = "";
        /***** Extracting data from panel according their instance ******/
        for (int i = 0; i < selectedPanel.getComponentCount(); i++) {
            Component comp = selectedPanel.getComponent(i);
            
            //For combo box
            if (comp instanceof JComboBox) {
                //if default value selected
                if (((JComboBox) comp).getSelectedIndex() == 0) {
                    // The message names the field by its placeholder with '--' removed, for
                    // example 'Please select Week.'
                    strComponentName = ((JComboBox) comp).getItemAt(0).toString().replaceAll("--", "");
                    JOptionPane.showMessageDialog(null, "Please select " + strComponentName + ".");
                    return false;
                }
                
                // The placeholder text decides the field: 'Week', 'Day' or 'Month' store the
                // selected index, so renaming a placeholder stops its value being saved. Choosing
                // 'Monday' in a weekday combo stores day 2.
                strComponentName = ((JComboBox) comp).getItemAt(0).toString().replaceAll("--", "");
                
                //checking the type of scheduling Week, Day or Month
                if (strComponentName.toLowerCase().trim().equals("week")) {
                    mainSetting.setWeek(Byte.parseByte(((JComboBox) comp).getSelectedIndex() +""));
                } else if (strComponentName.toLowerCase().trim().equals("day")) {
                    mainSetting.setDay(Byte.parseByte(((JComboBox) comp).getSelectedIndex() +""));
                } else if (strComponentName.toLowerCase().trim().equals("month")) {
                    mainSetting.setMonth(Byte.parseByte(((JComboBox) comp).getSelectedIndex()+""));
                }
            }
            
            //if component is 'JPanel'(which involves two combox now for getting 'hour')
            if (comp instanceof JPanel) {
                // The nested hour panel: both hours start at 0 and are read from its start and end
                // combos.
                startHr = 0;
                endHr = 0;
                for (int j = 0; j < ((JPanel) comp).getComponentCount(); j++) {
                    Component combo = ((JPanel) comp).getComponent(j);
                    
                    //if object is instance of combobox
                    if (combo instanceof JComboBox) {
                        strComponentName = ((JComboBox) combo).getItemAt(0).toString().replaceAll("--", "");
                        if (((JComboBox) combo).getSelectedIndex() == 0) {
                            JOptionPane.showMessageDialog(null, "Please select " + strComponentName + " hour.");
                            return false;
                        }
                        if (strComponentName.toLowerCase().trim().equals("start")) {
                            startHr = ((JComboBox) combo).getSelectedIndex() - 1;    //Here -1 for always select hour from 0...23 not from 1...24.
                        } else if (strComponentName.toLowerCase().trim().equals("end")) {
                            endHr = ((JComboBox) combo).getSelectedIndex() - 1;      //Here -1 for always select hour from 0...23 not from 1...24.
                        }
                    }
                }
                /*start and end hr check validation*/
                if (startHr >= 0 && endHr >= 0) {
                    // Both hours are at least 0 here, since placeholders were rejected. Equal
                    // hours make a one-hour window: '3rd' to '3rd' stores 2 to 2.
                    if (startHr > endHr) {
                        JOptionPane.showMessageDialog(null, "Start hour cannot be greater than end hour.");
                        return false;
                    } else {
                        mainSetting.setFromHour(Byte.parseByte(startHr +""));
                        mainSetting.setToHour(Byte.parseByte(endHr +""));
                    }
                }
            }
        }
        return true;
    }
  /**
   * Tab indexes 0 Mail/SMS, 1 General and 2 Exclude Time decide what the Apply command does.
   */
  private JTabbedPane tabbedPane;
  private JCheckBox enableEmailChk;



   /**
   * It will hold complete graph meta data
   */
   private GraphNames graphNameObj = null;

  /*
   * Converts the selected secure connection name to its type
   */
  private byte getSecureConType() {
    // Compares the combo item with two fixed names; any other item gives 2.
    if (secureConnectionComboBx.getSelectedItem().equals("TLS, if Available")) {
      return 0;
    } else if (secureConnectionComboBx.getSelectedItem().equals("TLS")) {
      return 1;
    } else {
      return 2;
    }
  }
  
  /**
   * This method will convert and give secure connection name
   */

  private String getSecureConName() {
    // Codes 0 and 1 give the first two names; any other code gives the third.
    if (alertSetting.getUseSecureConType() == 0) {
      return "TLS, if Available";
    } else if (alertSetting.getUseSecureConType() == 1) {
      return "TLS";
    } else {
      return "SSL";
    }
  }
  
  private void enableCustomSMS() {
    // Switches to a custom gateway: the standard combo and its display are disabled and the custom
    // text enabled.
    this.stdCarrierCombo.setEnabled(false);
    this.txtStandardCarriers.setEnabled(false);

    this.customCarrierTxt.setEnabled(true);

    // Also disables the carrier checkbox at the combo's selected index; enableStdSMS enables that
    // same index again.
    int selectedIndex = this.stdCarrierCombo.getSelectedIndex();
    JCheckBox tempn = (JCheckBox) this.stdCarrierCombo.getModel().getElementAt(selectedIndex);
    tempn.setEnabled(false);
  }

  private void enableStdSMS() {
    this.stdCarrierCombo.setEnabled(true);
    this.txtStandardCarriers.setEnabled(true);
    this.customCarrierTxt.setEnabled(false);

    int selectedIndex = this.stdCarrierCombo.getSelectedIndex();
    JCheckBox tempn = (JCheckBox) this.stdCarrierCombo.getModel().getElementAt(selectedIndex);
    tempn.setEnabled(true);

  }

  @Override
  public void stateChanged(ChangeEvent e) {
    // Only swaps icons: checked or unchecked images for Enable Alert and Exclude, and the two
    // sms_checkbox images for Email and SMS.
    if (e.getSource().equals(enableAlertChk)) {
      if (enableAlertChk.isSelected()) {
        enableAlertChk.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "checkbox_checked.png")));
      } else {
        enableAlertChk.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "checkbox_unchecked.png")));
      }
    } else if (e.getSource().equals(enableEmailChk)) {
      if (enableEmailChk.isSelected()) {
        enableEmailChk.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "sms_checkbox.png")));
      } else {
        enableEmailChk.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "sms_checkbox1.png")));
      }
    } else if (e.getSource().equals(enableSMSChk)) {
      if (enableSMSChk.isSelected()) {
        enableSMSChk.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "sms_checkbox.png")));
      } else {
        enableSMSChk.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "sms_checkbox1.png")));
      }
    }  else if (e.getSource().equals(excludeTimeChkBx)) {
      if (excludeTimeChkBx.isSelected()) {
        excludeTimeChkBx.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "checkbox_checked.png")));
      } else {
        excludeTimeChkBx.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "checkbox_unchecked.png")));
      }
    }
  }

  /*
   * Reads the alert settings and fills the GUI controls with them
   */
  private void initializeSettings() {
    if (debugLevel > 1) {
      Log.debugLogAlways(className, "initializeSettings", "", "", "Method Called. ");
    }
    try {
      // Must come first: besides the settings, this read sets userPrivilagesvalue and
      // allUniqueVectorListInGDF, which the checks below use.
      alertSetting = readAlertSettingObject();
      // For the two product codes checked here, the Indices hierarchy is built from the vectors
      // without test metrics, matching the Exclude Test Metrics box.
      if (Start.product.equalsIgnoreCase("NV") || Start.product.equalsIgnoreCase("NDE")) {
        nonTestMetricVectors = AlertUtility.getExcludedTestMetricVectors(graphNameObj);
        PatternUtils.getMetaDataInfoHierarchicalStructure(patternDataDTO, nonTestMetricVectors);
        addItemsInIndicesCombo();
      }
      if (alertSetting != null) {
        enableAlertChk.setSelected(alertSetting.isAlertOn());
        enableCapacityAlertChk.setSelected(alertSetting.isCapacityAlertOn());
        enableBehaviorAlertChk.setSelected(alertSetting.isBehaviorAlertOn());
        enableThreadDumpChk.setSelected(alertSetting.isThreadDumpOn());
        enableSnmpTrapChk.setSelected(alertSetting.isSNMPOn());
        debugLevelCombo.setSelectedItem(Byte.toString(alertSetting.getAlertDebugLevelObj()));
        Log.debugLogAlways(className, "readAlertSettingObj", "", "", "userPrivilagesvalue == " + userPrivilagesvalue);
        // Runs after the privilege is known, so the debug panel follows the server's value.
        showDebugLebelPanel();
        if (Start.userRole.equalsIgnoreCase("admin") || userPrivilagesvalue == 7) {
          alertTestCombo.setSelectedItem(Byte.toString(alertSetting.getAlertTestMode()));
          alertDataViewerCombo.setSelectedItem(Byte.toString(alertSetting.getAlertDataViewMode()));
          txtMinReqAlertValue.setText(alertSetting.getMinReqAlertValue() + "");
        }
        enableEmailChk.setSelected(alertSetting.isMailOn());
        enableSMSChk.setSelected(alertSetting.isSMSOn());
        // Yes/No rows appear only for switches that are stored as off, and the child alert checks
        // hide when alerts are off.
        if (!alertSetting.isAlertOn()) {
          enableDisableExtAlert(!alertSetting.isAlertOn());
          enableDisableChkForAlerts(alertSetting.isAlertOn());
        }
        if (!alertSetting.isMailOn()) {
          enableDisableExtAlertMail(!alertSetting.isMailOn());
        }
        if (!alertSetting.isSMSOn()) {
          enableDisableExtAlertSMS(!alertSetting.isSMSOn());
        }
        hostTxt.setText(alertSetting.getSMTPHost());
        portTxt.setText(Integer.toString(alertSetting.getSMTPPort()));
        secureConnectionCheckBx.setSelected(alertSetting.isUseSecureCon());
        secureConnectionComboBx.setSelectedItem(AlertUtility.getSecureConName(alertSetting.getUseSecureConType()));
        stdCarrierRadio.setSelected(alertSetting.getSMSCarrierType() == 0);
        customCarrierRadio.setSelected(alertSetting.getSMSCarrierType() == 1);
        Log.debugLogAlways(className, "readAlertSettingObj", "", "", "alertSetting.getSMSCarrier() = " + alertSetting.getSMSCarrier());
        if (stdCarrierRadio.isSelected() && alertSetting.getSMSCarrier() != null) {
          // Stored carriers are the map values; translate them back to carrier names
          String[] carrierValues = alertSetting.getSMSCarrier().split(",");
          // A stored 'd1,d3' becomes the two matching names joined by commas. Each checkbox whose
          // text is among them is then ticked and added once to strBufStdCarrierList.
          String carrierNameText = "";
          for (int i = 0; i < carrierValues.length; i++) {
            for (Map.Entry<String, String> entry : SMSCarriersMap.entrySet()) {
              if (entry.getValue().equals(carrierValues[i])) {
                if (i == carrierValues.length - 1) {
                  carrierNameText = carrierNameText + entry.getKey();
                } else {
                  carrierNameText = carrierNameText + entry.getKey() + ",";
                }
              }
            }
          }
          String[] arrCarrierName = carrierNameText.split(",");
          Log.debugLogAlways(className, "readAlertSettingObj", "", "", "carrierNameText = " + carrierNameText + ", arrCarrierName = " + Arrays.toString(arrCarrierName));
          for (int i = 0; i < stdCarrierCombo.getItemCount(); i++) {
            JCheckBox carrierChk = (JCheckBox) stdCarrierCombo.getModel().getElementAt(i);
            String text = carrierChk.getText();
            for (int j = 0; j < arrCarrierName.length; j++) {
              if (arrCarrierName[j].equals(text)) {
                if (!strBufStdCarrierList.contains(text)) {
                  strBufStdCarrierList.add(text);
                }
                carrierChk.setSelected(true);
                break;
              }
            }
          }
          // The display and tooltip show the names rebuilt from the stored gateways.
          txtStandardCarriers.setText(carrierNameText);
          txtStandardCarriers.setToolTipText("Selected standard SMS carriers: " + carrierNameText);
          enableStdSMS();
        } else if (customCarrierRadio.isSelected()) {
          customCarrierTxt.setText(alertSetting.getSMSCarrier());
          enableCustomSMS();
        }
        authenticationCheckBx.setSelected(alertSetting.isAuthenticateOn());
        secureAuthenticationCheckBx.setSelected(alertSetting.isUseSecureAuthenticate());
        emailToTxt.setText(alertSetting.getEmailTo());
        SMSToTxt.setText(alertSetting.getSMSTo());
        usernameTxt.setText(alertSetting.getUserAuthenticate());
        String password = "";
        // The stored password can be null. Both fields get the same text, so the confirmation
        // check passes unless the user edits one.
        if (alertSetting.getPwdAuthenticate() != null) {
          password = new String(alertSetting.getPwdAuthenticate());
        }
        passwordTxt.setText(password);
        confirmPasswordTxt.setText(password);
        if (Start.product.equalsIgnoreCase("NV") || Start.product.equalsIgnoreCase("NDE")) {
          excludeTimeChkBx.setSelected(alertSetting.isExcludeOn());
          initializeMaintenanceTimeTable();
        }
      }
    } catch (NullPointerException err) {
      // Only a NullPointerException is caught here; other exceptions go up to the constructor's
      // catch.
      Log.stackTraceLog(className, "initialize settings", "", "", "Exception in initializing settings in GUI ", err);
    }
  }

  /*
   * Debug level panel is shown only to admin users or users with privilege value 7
   */
  private void showDebugLebelPanel() {
    if (!Start.userRole.equalsIgnoreCase("admin") && userPrivilagesvalue != 7) {
      debugLevelPanel.setVisible(false);
    } else {
      debugLevelPanel.setVisible(true);
    }
  }

  /*
   * Fills the tier/BT combo with the sorted top level components
   */
  private void addItemsInIndicesCombo() {
    // A null path asks for the top-level components.
    List nextLevelComponentList = PatternUtils.getNextLevelComponentList(null, patternDataDTO);
    AlertUtility.sortData(nextLevelComponentList);
    Iterator iterator = nextLevelComponentList.iterator();
    // Cleared and refilled on each call; the three fixed entries keep indexes 0 to 2, which
    // resetEventDayFields and the level logic rely on.
    tierBTCombo.removeAllItems();
    tierBTCombo.addItem(SELECT_H_LEVEL);
    tierBTCombo.addItem("All");
    tierBTCombo.addItem(SELECT_PATTERN);
    while (iterator.hasNext()) {
      ((JComboBox) tierBTCombo).addItem(iterator.next());
    }
  }
   
  /*
   * Saves mail settings in the alert object
   */

  private void applyMailSettings() {
    // Copies the mail form into alertSetting; callers validate first.
    alertSetting.setMailOn(enableEmailChk.isSelected());

    alertSetting.setSMTPHost(hostTxt.getText().trim());
    // parseInt throws on an empty port. Apply and the test sends both run validationForMail before
    // reaching this.
    alertSetting.setSMTPPort(Integer.parseInt(portTxt.getText().trim()));
    alertSetting.setAuthenticateOn(authenticationCheckBx.isSelected());
    alertSetting.setUseSecureAuthenticate(secureAuthenticationCheckBx.isSelected());
    alertSetting.setUseSecureCon(secureConnectionCheckBx.isSelected());
    // The combo's name is turned back into its code through AlertUtility.
    alertSetting.setUseSecureConType(AlertUtility.getSecureConType(secureConnectionComboBx.getSelectedItem().toString()));
    alertSetting.setUserAuthenticate(usernameTxt.getText().trim());

    alertSetting.setPwdAuthenticate(passwordTxt.getPassword());
    alertSetting.setEmailTo(emailToTxt.getText().trim());
    // The pending-mail flag is stored as 1 for Yes and 0 for No.
    alertSetting.setClearAllMail((enableDisableAlertMsg) ? (byte) (1) : (byte) (0));
     
  }

  private void applySMSSettings() {
    alertSetting.setSMSOn(enableSMSChk.isSelected());
    // Carrier text and type both follow the radio state, through getSMSCarrier and
    // getSMSCarrierType.
    alertSetting.setSMSCarrier(getSMSCarrier());
    alertSetting.setSMSCarrierType(getSMSCarrierType());
    alertSetting.setSMSTo(SMSToTxt.getText().trim());
    alertSetting.setClearAllSms((enableDisableAlertSMS) ? (byte) (1) : (byte) (0));

  }

  private void applyAdvanceSettings() {
    // Test mode and data view mode are saved only for the admin role or privilege value 7.
    if (Start.userRole.equalsIgnoreCase("admin") || userPrivilagesvalue == 7) {
      alertSetting.setAlertTestMode(Byte.parseByte(alertTestCombo.getSelectedItem().toString()));
      alertSetting.setAlertDataViewMode(Byte.parseByte(alertDataViewerCombo.getSelectedItem().toString()));
    }
  }

  /*
   * This function will execute if events are generated
   */
  @Override
  public void actionPerformed(ActionEvent e) {

    // Source checks for the four General checks come first. After them come the commands 'Add ',
    // 'Apply ', 'Close ', sendMail, sendSMS, the carrier radios, the carrier combo by exact class
    // name, and the schedule type combo.
    if (e.getSource() == enableCapacityAlertChk || e.getSource() == enableBehaviorAlertChk || e.getSource() == enableThreadDumpChk || e.getSource() == enableSnmpTrapChk) {
    
    // When all four are cleared, Enable Alert is cleared and its listeners are called directly,
    // because setSelected fires no action event. That hides the four children and re-checks them.
    if (!enableCapacityAlertChk.isSelected() && !enableBehaviorAlertChk.isSelected() && !enableThreadDumpChk.isSelected() && !enableSnmpTrapChk.isSelected()) {
        enableAlertChk.setSelected(false);
        for (ActionListener ac : enableAlertChk.getActionListeners()) {
          ac.actionPerformed(new ActionEvent(enableAlertChk, ActionEvent.ACTION_PERFORMED, "Enable Alert"));
        }
      }
    } else if (e.getActionCommand().equals("Add ")) {
      this.addMaintenanceTimeRow();
    } else if (e.getActionCommand().equals("Apply ")) {

      // Mail/SMS tab: both validations run in Apply mode before the form is copied and saved.
      if (tabbedPane.getSelectedIndex() == 0) {
        if (!validationForMail(true)) {
          return;
        }
        if (!validationForSMS(true)) {
          return;
        }
        applyMailSMSSettings();
        saveAlertSettingsIntoFile();

      } else if (tabbedPane.getSelectedIndex() == 1) {

        // General tab: stops on an out-of-range minimum value; the advanced options are copied
        // only for the two product codes.
        if (!applyGeneralSettings()) {
          return;
        }
        if (Start.product.equalsIgnoreCase("NV") || Start.product.equalsIgnoreCase("NDE")) {
          applyAdvanceSettings();
        }
        saveAlertSettingsIntoFile();

      } else if (tabbedPane.getSelectedIndex() == 2) {
        // Exclude tab: only the flag is saved here; windows are sent by Add and by the table's
        // delete clicks.
        alertSetting.setExcludeOn(excludeTimeChkBx.isSelected());
        saveAlertSettingsIntoFile();
      }
    } else if (e.getActionCommand().equals("Close ")) {

      Log.debugLogAlways(className, "AlertMailSettingWindow:Constructor", "", "", "Start.paramInitializerDTO = " + Start.paramInitializerDTO);
      dispose();

    } else if (e.getActionCommand().equals("sendMail")) {
      if (!validationForMail(false)) {
        return;
      }
      if (sendMailToTxt.getText().equals("")) {
        this.sendMailToTxt.requestFocus();
        JOptionPane.showMessageDialog(this, "Specifiy Email address to send test Mail ");
        return;
      }
      // Progress bar and send run on a new thread so the event thread stays free; validation
      // already ran on the event thread.
      final ProgressBar progressBar = new ProgressBar(null, -1L, "");
      Runnable runnable = new Runnable() {

        @Override
        public void run() {
          progressBar.setLabelMsg("Sending Test Mail. Please Wait.....");
          progressBar.setVisible(true);
          sendTestMail(progressBar, "sendMail");
        }
      };
      Thread thread = new Thread(runnable, "sendTestMail");
      thread.start();

    } else if (e.getActionCommand().equals("sendSMS")) {
      // The SMS test also passes the mail checks, because sendTestMail copies the SMTP settings
      // for both kinds of test.
      if (!validationForMail(false)) {
        return;
      }
      if (!validationForSMS(false)) {
        return;
      }
     
      
      final ProgressBar bar = new ProgressBar(null, -1L, "");
      Runnable runnable = new Runnable() {

        @Override
        public void run() {
          bar.setLabelMsg("Sending Test SMS. Please Wait.....");
          bar.setVisible(true);
          sendTestMail(bar, "sendSMS");
        }
      };
      Thread thread = new Thread(runnable, "sendTestSMS");
      thread.start();

    } else if (e.getActionCommand().equals("STDCARRIER")) {
      enableStdSMS();
    } else if (e.getActionCommand().equals("CUSTOMCARRIER")) {
      enableCustomSMS();
    } else if (e.getSource().getClass().toString().equals("class pacCheckProfile.JComboCheckBox")) {

      
      try {

        // Toggles the picked name: a present name is removed and an absent one appended, so
        // clicking A, C, then A leaves [C]. The display is rebuilt in that order.
        JCheckBox curchk = (JCheckBox) ((JComboCheckBox) e.getSource()).getSelectedItem();


        String carrierName = curchk.getText();
        if (strBufStdCarrierList.contains(carrierName)) {
          strBufStdCarrierList.remove(carrierName);

        } else {
          strBufStdCarrierList.add(carrierName);

        }
        if (txtStandardCarriers != null) {
          StringBuffer carrierNameBuf = new StringBuffer();
          for (int i = 0; i < strBufStdCarrierList.size(); i++) {
            if (i == 0) {
              carrierNameBuf.append(strBufStdCarrierList.get(i));
            } else {
              carrierNameBuf.append("," + strBufStdCarrierList.get(i));
            }


          }

          txtStandardCarriers.setText(carrierNameBuf.toString());
          txtStandardCarriers.setToolTipText("Selected standard SMS carriers: " + carrierNameBuf.toString());
        }

      } catch (Exception err) {
        Log.stackTraceLog(className, "actionPerformed", "", "", "Select-Indices selected. Exception - ", err);
      }

    } else if (e.getActionCommand().equals("MAINTENANCE_SCHEDULE_TYPE")) {
      // Hides every schedule panel, then shows the one for the chosen index; index 0 shows none.
      dateOfMonthPanel.setVisible(false);
      weekDayOfMonthPanel.setVisible(false);
      dayOfYearPanel.setVisible(false);
      weekDayOfYearPanel.setVisible(false);
      btCustomPanel.setVisible(false);
      lastDayOfMonthPanel.setVisible(false);
      everyDayPanel.setVisible(false);

      // 1- every day, 2-date of month, 3 - last date of month, 4- week day of month, 5- day of year, 6-  week day of year, 7- custom
      if (comboMaintenanceSchType.getSelectedIndex() == 1) {
        /**
         * Time.
         */
        everyDayPanel.setVisible(true);
      }
      if (comboMaintenanceSchType.getSelectedIndex() == 2) {
        /**
         * Date Of Month.
         */
        dateOfMonthPanel.setVisible(true);
      } else if (comboMaintenanceSchType.getSelectedIndex() == 3) {
        /**
         * Last day Of Month.
         */
        lastDayOfMonthPanel.setVisible(true);

      } else if (comboMaintenanceSchType.getSelectedIndex() == 4) {
        /**
         * Week Day Of Month.
         */
        weekDayOfMonthPanel.setVisible(true);
      } else if (comboMaintenanceSchType.getSelectedIndex() == 5) {
        /**
         * Day Of Year.
         */
        dayOfYearPanel.setVisible(true);
      } else if (comboMaintenanceSchType.getSelectedIndex() == 6) {
        /**
         * Week day Of Year.
         */
        weekDayOfYearPanel.setVisible(true);
      } else if (comboMaintenanceSchType.getSelectedIndex() == 7) {
        /**
         * Custom Alert.
         */
        btCustomPanel.setVisible(true);
      }



    }
  }
  
  /**
   * Appends one row per setting in alertSetting's list, which also replaces arrMaintenanceObj so
   * rows and list stay aligned. It adds to existing rows, so setDataInTable clears them first.
   */
  private void initializeMaintenanceTimeTable()
  {
    if(debugLevel > 2)
        Log.debugLogAlways(className, "initializeMaintenanceTimeTable", "", "", "Method Called. arrMaintenanceObj = "+arrMaintenanceObj);
    
    arrMaintenanceObj = alertSetting.getBadTimeData();
    // A missing list becomes an empty one, so the table gets no rows.
    if(arrMaintenanceObj == null) arrMaintenanceObj = new ArrayList<MaintenanceSetting>();
    
    MaintenanceSetting maintenanceObj;
    String scheduleType = "";
    String tierInfo = "";
    String description = "";

    StringBuffer schedule ;
    
    for(int i = 0; i < arrMaintenanceObj.size(); i++)
    {
      maintenanceObj = arrMaintenanceObj.get(i);
      schedule = new StringBuffer();
      
      scheduleType ="";
      
      // Maps the stored type code back to its combo label and builds a sentence, shifting hours by
      // one: day 5 from hour 2 to 4 reads '5th day from 3rd hour to 5th hour of every month'.
      switch(maintenanceObj.getScheduleType())
      {
	      case 0:
	        scheduleType = maintenanceScheduleType[2];
	        schedule.append(getOrdinalSuffixOf(maintenanceObj.getDay()));
	        if(maintenanceObj.getFromHour() == maintenanceObj.getToHour())
	          { schedule.append(" day for "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getFromHour()));}
	        else 
	        {schedule.append(" day from "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getFromHour())); schedule.append(" hour to "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getToHour())); }
	        schedule.append(" hour of every month");
	        break;
	        
	      case 1:
	        scheduleType = maintenanceScheduleType[3];
	        if(maintenanceObj.getFromHour() == maintenanceObj.getToHour())
	          { schedule.append("Last day for "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getFromHour()));}
	        else 
	        {schedule.append("Last day from "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getFromHour())); schedule.append(" hour to "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getToHour())); }
	        schedule.append(" hour of every month");
	        break;
	        
	      case 2:
	        scheduleType = maintenanceScheduleType[4];
	        // Week number as an ordinal, then the weekday name by its stored index.
	        schedule.append(getOrdinalSuffixOf(maintenanceObj.getWeek())); schedule.append(" "); schedule.append(weekDayName[maintenanceObj.getDay()]);
	        if(maintenanceObj.getFromHour() == maintenanceObj.getToHour())
	          {schedule.append(" for "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getFromHour()));}
	        else 
	        {schedule.append(" from "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getFromHour())); schedule.append(" hour to "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getToHour())); }
	        schedule.append(" hour of every month");
	        break;
	        
	      case 3:
	        scheduleType = maintenanceScheduleType[5];
	        schedule.append(months[maintenanceObj.getMonth()]); schedule.append(" ");schedule.append(getOrdinalSuffixOf(maintenanceObj.getDay()));
	        if(maintenanceObj.getFromHour() == maintenanceObj.getToHour())
	          {schedule.append(" for "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getFromHour()));}
	        else
	        {schedule.append(" from "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getFromHour())); schedule.append(" hour to "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getToHour())); }
	        schedule.append(" hour of every year");
	        break;
	        
	      case 4:
	        scheduleType = maintenanceScheduleType[6];
	        schedule.append(getOrdinalSuffixOf(maintenanceObj.getWeek())); schedule.append(" "); schedule.append(weekDayName[maintenanceObj.getDay()]); schedule.append(" of "); schedule.append(months[maintenanceObj.getMonth()]);
	        if(maintenanceObj.getFromHour() == maintenanceObj.getToHour())
	          {schedule.append(" for "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getFromHour()));}
	        else 
	        {schedule.append(" from "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getFromHour())); schedule.append(" hour to "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getToHour())); }
	        schedule.append(" hour of every year");
	        break;
	        
	      case 7:
	        scheduleType = maintenanceScheduleType[1];
	        if(maintenanceObj.getFromHour() == maintenanceObj.getToHour())
	          {schedule.append("Every day for "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getFromHour()));}
	        else 
	        {schedule.append("Every day from "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getFromHour())); schedule.append(" hour to "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getToHour())); }
	        schedule.append(" hour of every month");
	        break;
	          
	      // Custom ranges show their stored start and end strings.
	      case 6:
	        scheduleType = maintenanceScheduleType[7];
	        schedule.append("From "); schedule.append(maintenanceObj.getStartTime()); schedule.append(" to "); schedule.append(maintenanceObj.getEndTime());
	        break;
          // An unknown code leaves both type and schedule text empty.
          default: 
      }
      //Add to table.
      
   
      tierInfo = maintenanceObj.getTierName();
      // '*' parts turn back into 'All' for display, so 'tierA>*' shows as 'tierA>All'.
      String [] split = tierInfo.split(">");
      for (int c = 0; c < split.length ; c++)
      { if(split[c].equals("*"))
	      split[c] = "All" ;
	  }
	  for (int d = 0; d < split.length; d++)
	  {
	    if(d == 0) tierInfo = split[d]; else tierInfo = tierInfo +">"+ split[d] ;
	  }
      description = maintenanceObj.getDescription();
      
      tableModel.addRow(new Object[]{"","", tierInfo, scheduleType, schedule, description});
    }
  }
  private AlertSetting readAlertSettingObject()
  {
    // Requests operation 10 for the current user and test run on the caller's thread. It returns
    // null on a null reply or any exception, and initializeSettings then fills nothing.
    if(debugLevel > 2)
      Log.debugLogAlways(className, "readAlertSettingObj", "", "", "Method Called. ");
  
    StringBuffer clientLog = new StringBuffer();
  
    AlertExRuleManageDTO alertExRuleManageDTO = new AlertExRuleManageDTO(Start.userName);
    alertExRuleManageDTO.setTestRunNum(Start.testNum);
    alertExRuleManageDTO.setOperationType((byte) 10);
    
    try 
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "readAlertSettingObj", "", "", "Sending request to server to get Alert Settings.");
      alertExRuleManageDTO = (AlertExRuleManageDTO) new DashboardServerServletClient(Start.debugLevel).getDataFromServlet(Start.debugLevel, Start.urlCodeBase,"../../../DashboardServer/DashBoardServerServlet", alertExRuleManageDTO, clientLog);
      if(alertExRuleManageDTO==null)
      {
        if (debugLevel > 0)
					Log.debugLogAlways(className,"readAlertSettingObject" ,"","", "getting null response from server");
				return null;

      }
      // Kept for the Exclude Test Metrics box, which can rebuild the hierarchy from the full list.
      allUniqueVectorListInGDF = alertExRuleManageDTO.getUniqueVectorListInGDF();
      HashMap privilage = alertExRuleManageDTO.getUserprivilages();
      // Privilege is read from the 'All' key; when absent the value stays 0.
      if (privilage.get("All") != null)
			{	
				userPrivilagesvalue = (Integer) privilage.get("All");
			}
      return alertExRuleManageDTO.getAlertSetting();
    } catch (Exception e) 
    {
      Log.stackTraceLog(className, "readAlertSettingObj", "", "", "Exception in reading Alert Settings from server. - ", e);
    }   
    return null;
  }
  
  
  private void saveAlertSettingsIntoFile()
  {
    // Posts the shared alertSetting with operation 11 on a new thread behind a progress bar. A
    // returned alert summary is pushed to Start, then a success or failure message follows. A null
    // reply ends in the catch with the same failure message.
    if(debugLevel > 2)
      Log.debugLogAlways(className, "saveAlertSettingsIntoFile", "", "", "Method Called. ");
      
    
    ProgressBar bar = new ProgressBar(null, -1L, "");

    Runnable runnable = new Runnable()
    {
      public void run()
      {
        try
        {

          StringBuffer clientLog = new StringBuffer();
          AlertExRuleManageDTO alertExRuleManageDTO = new AlertExRuleManageDTO(Start.userName);
          alertExRuleManageDTO.setTestRunNum(Start.testNum);
          
          alertExRuleManageDTO.setAlertSetting(alertSetting);
          alertExRuleManageDTO.setOperationType((byte) 11);
    
          if(debugLevel > 0)
            Log.debugLogAlways(className, "saveAlertSettingsIntoFile", "", "", "Sending request to server for Alert  configuration settings.");
            
          bar.setLabelMsg("Going to apply setting. Please wait...");
          bar.setVisible(true); 

          alertExRuleManageDTO = (AlertExRuleManageDTO) new DashboardServerServletClient(Start.debugLevel).getDataFromServlet(Start.debugLevel, Start.urlCodeBase,"../../../DashboardServer/DashBoardServerServlet", alertExRuleManageDTO, clientLog);
    
    
          if(debugLevel > 0)
            Log.debugLogAlways(className, "saveAlertSettingsIntoFile", "", "", "Sending request to server for Alert  configuration settings.");

          if (alertExRuleManageDTO.getAlertInfo() != null) {
           if(debugLevel > 2)
						  Log.debugLogAlways(className, "saveAlertSettingsIntoFile", "", "", "Going to clear the Alert count in gui.");
						  Start.setAlertSummary(alertExRuleManageDTO.getAlertInfo().getAlertSummary());
        }
          bar.setVisible(false); 
          if(alertExRuleManageDTO .isStatus() == true)
          {
						JOptionPane.showMessageDialog(null,"Setting has been applied successfully");
          }
          else
          {
            JOptionPane.showMessageDialog(null,"Failed to Apply");
          }


        } catch (Exception e)
        {
          bar.setVisible(false); 
          Log.stackTraceLog(className, "saveAlertSettingsIntoFile", "", "", "Exception in creating thread to save configuation settings. - ", e);
          JOptionPane.showMessageDialog(null,"Failed to Apply");
        }
      }
    };

    Thread thread = new Thread(runnable, "applySetting");
    thread.start();
   
  }
  private void applyMaintenanceSettingsChanges(byte operation,  ArrayList<MaintenanceSetting> objArray)
  {
    // Writes the exclude flag and the given list into alertSetting, then sends on a new thread.
    // Operation 41 sends a one-element list to add; 42 sends the full list with delete statuses.
    if(debugLevel > 2)
        Log.debugLogAlways(className, "applyMaintenanceSettingsChanges", "", "", "Method Called. ");
    
    alertSetting.setExcludeOn(excludeTimeChkBx.isSelected());
    alertSetting.setBadTimeData(objArray);

    ProgressBar bar = new ProgressBar(null, -1L, "");

    Runnable runnable = new Runnable()
    {
      public void run()
      {
        try
        {

          StringBuffer clientLog = new StringBuffer();
          AlertExRuleManageDTO alertExRuleManageDTO = new AlertExRuleManageDTO(Start.userName);
          alertExRuleManageDTO.setTestRunNum(Start.testNum);

          
          alertExRuleManageDTO.setAlertSetting(alertSetting);
          alertExRuleManageDTO.setOperationType(operation);
          
          bar.setLabelMsg("Going to delete applied maintenance duration. Please wait...");
          bar.setVisible(true); 

          if(debugLevel > 0)
            Log.debugLogAlways(className, "applyMaintenanceSettingsChanges", "", "", "Sending request to server to update maintenance configuration settings.");

          alertExRuleManageDTO = (AlertExRuleManageDTO) new DashboardServerServletClient(Start.debugLevel).getDataFromServlet(Start.debugLevel, Start.urlCodeBase,"../../../DashboardServer/DashBoardServerServlet", alertExRuleManageDTO, clientLog);
    
    
          if(debugLevel > 0)
            Log.debugLogAlways(className, "applyMaintenanceSettingsChanges", "", "", "Sending request to server for Alert  configuration settings. status = "+alertExRuleManageDTO.isStatus());
            
          bar.setVisible(false); 
          // On a false status the local list and table are left unchanged.
          if(alertExRuleManageDTO .isStatus() == true)
          {
            // On success the server's list replaces the local one, and the table is rebuilt from
            // that list on the event thread.
            final ArrayList<MaintenanceSetting> badTimeData = alertExRuleManageDTO.getAlertSetting().getBadTimeData();
            SwingUtilities.invokeLater(() -> {
              arrMaintenanceObj = badTimeData;
              alertSetting.setBadTimeData(badTimeData);
              setDataInTable();
            });
						JOptionPane.showMessageDialog(null,"Maintenance period has been applied successfully");
          }
          else
          {
            JOptionPane.showMessageDialog(null,"Failed to apply maintenance period");
          }

        } catch (Exception e)
        {
          bar.setVisible(false); 
          JOptionPane.showMessageDialog(null,"Failed to apply maintenance period");
          Log.stackTraceLog(className, "applyMaintenanceSettingsChanges", "", "", "Exception in creating thread to save configuation settings. - ", e);
        }

      }
    };

    Thread thread = new Thread(runnable, "deleteSetting");
    thread.start();
  }
 
  
  private void sendTestMail(ProgressBar bar, String type){
		// Runs on a background thread. It saves the current mail and SMS fields of alertSetting,
		// copies the form in, points the recipients at the test target, sends with operation 17
		// for mail or 40 for SMS, and restores the saved fields whether the send worked or not.
		if(debugLevel > 2)
            Log.debugLogAlways(className, "sendTestMail", "", "", "sending mail to test settings");
		StringBuffer clientLog = new StringBuffer();
		AlertExRuleManageDTO alertExRuleManageDTO = new AlertExRuleManageDTO(Start.userName);
		alertExRuleManageDTO.setTestRunNum(Start.testNum);
		// The current mail and SMS values are kept so they can be put back after the test is sent.
		boolean savedMailOn = alertSetting.isMailOn();
		String savedSmtpHost = alertSetting.getSMTPHost();
		int savedSmtpPort = alertSetting.getSMTPPort();
		boolean savedAuthenticateOn = alertSetting.isAuthenticateOn();
		boolean savedSecureAuthenticate = alertSetting.isUseSecureAuthenticate();
		boolean savedSecureCon = alertSetting.isUseSecureCon();
		byte savedSecureConType = alertSetting.getUseSecureConType();
		String savedUserAuthenticate = alertSetting.getUserAuthenticate();
		String savedPwdAuthenticate = alertSetting.getPwdAuthenticate();
		String savedEmailTo = alertSetting.getEmailTo();
		boolean savedClearAllMail = alertSetting.isClearAllMail() == 1;
		boolean savedSmsOn = alertSetting.isSMSOn();
		String savedSmsCarrier = alertSetting.getSMSCarrier();
		boolean savedStdCarrier = alertSetting.getSMSCarrierType() == 0;
		String savedSmsTo = alertSetting.getSMSTo();
		boolean savedClearAllSms = alertSetting.isClearAllSms() == 1;
	    // Used for both kinds of test, because the SMS test also goes out through the SMTP
	    // settings.
	    applyMailSettings();
	    if(type.equals("sendMail"))
	    {
	    	// The test recipient is the Send Mail To text as typed.
	    	alertSetting.setEmailTo(sendMailToTxt.getText());
	    	alertExRuleManageDTO.setOperationType((byte) 17);
	    }
	    else {
			applySMSSettings();
			// Each carrier domain gives one recipient, the entered number followed by '@' and that
			// domain. The literal string "null" marks an unset carrier, and
			// then the fixed "@txt.att.net" domain is used instead.
			if (!"null".equals(alertSetting.getSMSCarrier())) {
				StringBuffer smsRecipients = new StringBuffer();
				for (String carrier : alertSetting.getSMSCarrier().split(",")) {
					if (smsRecipients.length() > 0)
						smsRecipients.append(",");
					// Number 12345 with carriers 'd1,d3' gives '12345@d1,12345@d3'.
					smsRecipients.append(sendSMSToTxt.getText() + "@" + carrier.trim());
				}
				alertSetting.setEmailTo(smsRecipients.toString());
			}
			else
				alertSetting.setEmailTo(sendSMSToTxt.getText() + "@txt.att.net");
			alertExRuleManageDTO.setOperationType((byte) 40);
		}
        alertExRuleManageDTO.setAlertSetting(alertSetting);
        try {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "sendTestMail", "", "",
						"Sending request to server for Alert  configuration settings.");

			alertExRuleManageDTO = (AlertExRuleManageDTO) new DashboardServerServletClient(Start.debugLevel)
					.getDataFromServlet(Start.debugLevel, Start.urlCodeBase,
							"../../../DashboardServer/DashBoardServerServlet", alertExRuleManageDTO, clientLog);

		} catch (Exception e) {
			// After a failure the variable still holds the request object, so the result check
			// below reads that object's status.
			bar.setVisible(false);
			Log.stackTraceLog(className, "sendTestMail", "", "",
					"Exception in creating thread to save configuation settings. - ", e);
		}
		// Restores every saved field, so the test never changes what a later Apply sends.
		alertSetting.setMailOn(savedMailOn);
		alertSetting.setSMTPHost(savedSmtpHost);
		alertSetting.setSMTPPort(savedSmtpPort);
		alertSetting.setAuthenticateOn(savedAuthenticateOn);
		alertSetting.setUseSecureAuthenticate(savedSecureAuthenticate);
		alertSetting.setUseSecureCon(savedSecureCon);
		alertSetting.setUseSecureConType(savedSecureConType);
		alertSetting.setUserAuthenticate(savedUserAuthenticate);
		alertSetting.setPwdAuthenticate(savedPwdAuthenticate);
		alertSetting.setEmailTo(savedEmailTo);
		alertSetting.setClearAllMail(savedClearAllMail ? (byte) 1 : (byte) 0);
		alertSetting.setSMSOn(savedSmsOn);
		alertSetting.setSMSCarrier(savedSmsCarrier);
		alertSetting.setSMSCarrierType(savedStdCarrier ? (byte) 0 : (byte) 1);
		alertSetting.setSMSTo(savedSmsTo);
		alertSetting.setClearAllSms(savedClearAllSms ? (byte) 1 : (byte) 0);
		bar.setVisible(false);
		// A null reply counts as failure; the same two messages are used for SMS tests.
		if (alertExRuleManageDTO != null && alertExRuleManageDTO.isStatus() == true) {
			JOptionPane.showMessageDialog(null, "Mail has been send successfully");
		} else {
			JOptionPane.showMessageDialog(null, "Mail notification has been failed");
		}
	}
  /**
   * Returns null after logging when the text is not a valid URL.
   */
  private URL getUrl(String urlToConnect){
		try{
			return new URL(urlToConnect);
		}
		catch(MalformedURLException e){
			Log.stackTraceLog(className,"getURL","","","Malformed Url",e);
			return null;
		}
	}
  /**
   * Sets the static session values the window reads, such as product, role and code base, and
   * opens it standalone with a sample test number.
   */
  public static void main(String args[]) {

    Start.product = "NDE";
    Start.userRole = "admin";
    try {
      Start.urlCodeBase = new URL("http://localhost:8080/netstorm/realTimeGraph/client/");
      AlertMailSettingWindow alertMailSettingWindow = new AlertMailSettingWindow("mail","132312");
      alertMailSettingWindow.setIconImage(ImageIO.read(new File("/home/appuser/Final_icon/configure_baseline.png")));
    } catch (IOException e) {
      e.printStackTrace();
    }
  
  }
  /**
   * Sets the minimum, maximum, preferred and current size of the component to the given width and height.
   */
  private void setSize(int width, int height, Component component) 
  {
    // Equal minimum, maximum and preferred sizes keep layouts from stretching or shrinking the
    // component.
    component.setMinimumSize(new Dimension(width, height));
    component.setMaximumSize(new Dimension(width, height));
    component.setPreferredSize(new Dimension(width, height));
    component.setSize(new Dimension(width, height));
  }

  /**
   * Renderer of the maintenance combos: each item shows its full text as a tooltip, so long
   * names can be read.
   */
  class MyComboBoxRenderer extends BasicComboBoxRenderer implements ListCellRenderer<Object> {
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      // Index -1 is the closed combo's own display, so only rows of the open list set the list's
      // tooltip, to the text of the row being painted.
      if (index > -1 && value != null) {
        list.setToolTipText(value.toString());
      }
      // Uses the list's own selection colors, so highlighted rows look like those of a plain
      // combo.
      if (isSelected) {
        setBackground(list.getSelectionBackground());
        setForeground(list.getSelectionForeground());
      } else {
        setBackground(list.getBackground());
        setForeground(list.getForeground());
      }
      setText((value == null) ? "" : value.toString());
      return this;
    }
  }
}
