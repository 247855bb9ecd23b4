/*
 * Builds one scrollable Swing form for a single alert action, fills it from a stored AlertAction
 * in edit or view mode, and sends it to the dashboard server when OK is pressed. The constructor
 * calls createAlertAction, whose panel builders create the fields, and only then calls
 * initializeActions, because loading and the enable and visibility helpers all dereference those
 * fields. actionPerformed routes each button command: type buttons switch which inputs are
 * enabled, SNMP version and level buttons switch which SNMP inputs are visible, and placeholder
 * buttons insert tokens through updateText using the shared caretPlace state. On OK, saveAction
 * runs a per-type check, then validateAction against the owning AlertActionWindow's
 * alertActionList. setActionObject then copies the form into alertAction, and saveActionObject
 * sends it and refreshes that window's list and table.
 */
package com.dorrerio.gui.client.Alert.Policy;

import com.dorrerio.dashboard.client.DashboardServerServletClient;
import com.dorrerio.gui.client.Start;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;

import pac1.Bean.AlertEx.AlertAction;
import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AlertEx.ExtensionProperty;
import pac1.Bean.AlertEx.SNMPSettings;
import pac1.Bean.Log;
import pac1.Bean.NSColor;

/**
 * Dialog that adds, edits or views one alert action. All action types share one form. A button
 * group makes exactly one action type current. OK validates the fields of that type, then the
 * action name, then sends the action to the server.
 */
public class CreateAction extends JDialog implements ActionListener {

  /**
   * Tag passed as the class argument of the Log calls in this dialog, so their lines can be told
   * apart from other classes' output.
   */
  private static final String className = "CreateAction";
  private final String EMAIL = "E-Mail";
  private final String SMS = "SMS";

  /**
   * Action name field. Its key listener filters typed characters, validateAction checks it for
   * emptiness, ',' and '|' and duplicates on save, and setActionObject stores its trimmed text as
   * the action name.
   */
  private JTextField textName;
  private JRadioButton sendEmail;
  private JRadioButton sendSMS;
  private JRadioButton startSession;
  private JRadioButton threadDump;
  private JRadioButton heapDump;
  private JRadioButton cpuProfiling;
  private JRadioButton runScript;
  private JRadioButton tcpDump;
  /**
   * createButtonPanel creates Cancel and OK only when actionMode is not 2, and btnClose only when
   * it is 2. The pair it does not create stays null for the dialog's lifetime, so code touching
   * these buttons must respect the mode.
   */
  private JButton Cancel, OK;
  private JButton btnClose;

  /**
   * SMS recipient text, disabled until the SMS type is chosen. saveAction accepts one ten-digit
   * number or several separated by commas, and each entry may be followed by @ and a domain.
   */
  private JTextField textSms;
  /**
   * E-mail recipient field. It starts enabled because e-mail is the preselected type, and
   * saveAction checks it against an address pattern that allows a comma-separated list.
   */
  private JTextField textEmail;
  /**
   * Pre-text and post-text of the alert mail. saveAction refuses either one when it is longer than
   * 256 characters, and both can receive placeholder tokens through updateText.
   */
  private JTextField txtPre;
  private JTextField txtPost;
  /**
   * Mail subject. createMailPanel prefills it with a default made of placeholder tokens, and
   * initializeActions replaces that with the stored subject when an e-mail action is loaded.
   */
  private JTextField txtMailSubject;
  /**
   * The twelve placeholder buttons built in createMailBtnPanel. They are package-private, and
   * enableDisableEmailPanel enables or disables all of them together with the mail fields, so they
   * are only usable while the e-mail type is current.
   */
  JButton btnMetricGroup;
  JButton btnMetricGraph;
  JButton btnTier;
  JButton btnServer;
  JButton btnInstance;
  JButton btnSeverity;
  JButton btnAlertMsg;
  JButton btnProductName;
  JButton btnRuleName;
  JButton btnAlertValue;
  JButton btnThreshValue;
  JButton btnAlertType;
  /**
   * Records which mail field (subject, pre-text or post-text) last had caret activity. updateText
   * uses it to decide where a placeholder token goes.
   */
  private byte caretPlace;
  /**
   * Values that caretPlace takes. The caret listeners in createMailPanel assign them, and
   * updateText compares against them to choose the field that receives a token.
   */
  private final byte TXT_MAILSUB = 0;
  private final byte TXT_PRE = 1;
  private final byte TXT_POST = 2;

  /**
   * SNMP server address. validationForSnmpSettings requires a dotted IPv4 address with each part
   * from 0 to 255, so host names are refused there.
   */
  private JTextField txtserver;
  /**
   * SNMP port. Its key listener admits only typed digits and backspace, and both
   * validationForSnmpSettings and setSNMPObj parse its text with Short.parseShort.
   */
  private JTextField txtport;
  /**
   * SNMP type button. It joins the main type group in createAlertAction, and
   * initializeSnmpSettings selects it from the stored trap flag rather than from the action type.
   */
  private JRadioButton sendSNMPTrap;
  /**
   * SNMP version buttons. v1 is preselected, all three start disabled, and setSNMPObj stores v1 as
   * 0, v2c as 1 and v3 as 3.
   */
  private JRadioButton v1;
  private JRadioButton v2;
  private JRadioButton v3;
  /**
   * v3 security level buttons. setSNMPObj stores them as levels 1, 2 and 3 in this order, and the
   * action command of each one calls the matching visibility helper in actionPerformed.
   */
  private JRadioButton NO_AUTH_NO_PRIV;
  private JRadioButton AUTH_NO_PRIV;
  private JRadioButton AUTH_PRIV;
  /**
   * Authentication protocol buttons, md5 stored as 0 and sha as 1, and privacy protocol buttons,
   * des 0, des3 1, aes128 2 and aes192 3. The two sets sit in separate ButtonGroups, so one choice
   * in each is kept independently.
   */
  private JRadioButton md5;
  private JRadioButton sha;
  private JRadioButton des;
  private JRadioButton des3;
  private JRadioButton aes128;
  private JRadioButton aes192;
  /**
   * The Community and Level labels belong to two panels placed in the same SNMP row.
   * enableDisableForV1V2 and enableDisableForV3 show one of them and hide the other.
   */
  private JLabel Community;
  private JLabel Level;

  /**
   * Labels for the v3 user, password and protocol inputs. The level and version helpers hide and
   * show each one together with the input it names.
   */
  private JLabel uname;
  private JLabel authPasswordLbl;
  private JLabel auth_protocol;
  private JLabel privacy_protocol;
  private JLabel privPasswordLbl;
  private JLabel Line;

  /**
   * Stored as the SNMP settings' rule-level flag. It stays disabled until
   * enableDisableSNMPPanel(true) runs.
   */
  private JCheckBox chkAtRuleLevel;
  /**
   * Community string used by v1 and v2c. validationForSnmpSettings refuses an empty value only
   * when v1 or v2c is selected.
   */
  private JTextField tcommunity;
  private JTextField txtuname;
  /**
   * v3 passwords. Values shorter than 8 characters are refused at the levels that use them, and
   * setSNMPObj hands the char arrays from getPassword to the settings object.
   */
  private JPasswordField txtAuthPassword;
  private JPasswordField txtPrivPassword;

  /**
   * Forward-to-extension type button. It is saved as type 10 together with the internal name of
   * the extension chosen in comboAlertExtensions.
   */
  private JRadioButton sendAlertTo;
  /**
   * Lists the extensions' display names after a placeholder at index 0. setActionObject maps the
   * chosen display name back to an internal name through extensionPropertyList.
   */
  private JComboBox comboAlertExtensions;
  
  /* Input dialog for thread dump settings */ 
  JDialog inputDialog;

  /**
   * The count panel for thread and heap dumps and the duration panel for CPU profiling. Both
   * occupy the same grid cell, and the thread, heap and CPU branches switch which one is visible.
   */
  private JPanel panelThreadDump;
  private JPanel panelCpuProfiling;
  /**
   * Approval checkbox and name and e-mail fields of the separate dialog built by
   * createThreadDialog. They stay null until that method runs.
   */
  private JCheckBox chkBoxApproval;
  private JTextField textThreadName;
  private JTextField textThreadEmail;

  /**
   * Count and interval choices in the thread dump dialog. Each holds Integer items equal to their
   * index.
   */
  private JComboBox cmboBoxNoThreadDumps;
  private JComboBox cmboBoxInterval;

  /**
   * Buttons of the thread dump dialog. Their commands threadBtnOk and threadBtnCancel are handled
   * in actionPerformed.
   */
  private JButton threadBtnOk;
  private JButton threadBtnCancel;
  /**
   * Count field shared by thread dumps and heap dumps. saveAction requires digits only, and
   * setActionThreadObj or setActionHeapObj parses it with Integer.parseInt.
   */
  private JTextField textNoOfThreadDump;
  /**
   * Interval in seconds, shared by thread and heap dumps, and parsed with Long.parseLong when the
   * action is saved.
   */
  private JTextField textTimeSec;
  /**
   * TCP dump inputs. checkTcpDumpData validates them, getCommandInfo turns them into a preview
   * command, and setActionTcpObj copies them into the TCP dump DTO.
   */
  private JTextField textInterface;
  private JTextField textMaxDuration;
  private JTextField textSize;
  private JTextField textNoOfPackets;
  private JTextField textPort;
  //Cpu Profling
  private JTextField textCpuProfDuration;

  /**
   * Extra tcpdump arguments. getCommandInfo appends them to the preview, and setActionTcpObj
   * stores the text as the DTO's TCP dump command.
   */
  private JTextArea txtAreaAttribute;
  /**
   * lblCmd and lblHelp are clickable icons that open the command preview and help windows.
   * lblNoOfThrdDmp is relabeled when switching between thread dumps and heap dumps.
   */
  private JLabel lblCmd, lblHelp, lblNoOfThrdDmp;

  //for run script
  private JTextField txtScriptName;
  /**
   * Whether the script runs on the server. setActionRunScriptObj copies it into the run command
   * action.
   */
  private JCheckBox chkBoxRunOnServer;
  
  /**declare an AlertAction Object */
  private AlertAction alertAction = new AlertAction();

  /**row index for edit mode */
  private int selectedRow = 0;

  /**action mode: 0 for add, 1 for edit and 2 for view*/
  private int actionMode = 0;
  /**
   * Owning window. validateAction reads its alertActionList to find duplicate names, and
   * saveActionObject replaces that list and calls its updateTable.
   */
  private AlertActionWindow alertActionWindowObj;
  
  /**
   * Available extensions. The list must be non-null before createAlertAction runs, and
   * getDisplayNameForExt and setActionObject read it again later.
   */
  private ArrayList<ExtensionProperty> extensionPropertyList;
  

  /**
   * Creates the dialog for adding, editing or viewing an alert action
   * @param alertActionWindowObj
   * @param actionMode : Add, Edit and View mode
   * @param alertAction
   * @param selectedRow
   * @param extensionPropertyList
   */

  public CreateAction(AlertActionWindow alertActionWindowObj, int actionMode, AlertAction alertAction, int selectedRow, ArrayList<ExtensionProperty> extensionPropertyList) {
    // The owning AlertActionWindow is the dialog's parent. Its alertActionList and updateTable are
    // used when saving.
    super(alertActionWindowObj);

    // Trace logging in this class is gated on Start.debugLevel. Levels above 2 log each method
    // entry with its arguments.
    if (Start.debugLevel > 2)Log.debugLogAlways(className, "CreateAction", "", "", "Constructor Called. actionMode = " + actionMode + ", selectedRow = " + selectedRow);

    // actionMode must be stored before createAlertAction runs, because createButtonPanel reads it
    // to choose between OK and Cancel or a lone Close button.
    this.actionMode = actionMode;

    //A null alertAction gets a new empty action
    if (alertAction == null) {
      this.alertAction =  new AlertAction();
    } else {
      this.alertAction = alertAction;
    }
    
    // Both references are needed during the build. createExtensionPanel sizes its combo from
    // extensionPropertyList, so assigning it after createAlertAction would break the build.
    this.alertActionWindowObj = alertActionWindowObj;
    this.extensionPropertyList = extensionPropertyList;

    // In edit mode selectedRow is the index in alertActionList that validateAction skips, and the
    // edit branch below also writes it as the action's ID.
    this.selectedRow = selectedRow;

    // The form must be built before initializeActions runs, since that method fills fields created
    // here.
    setContentPane(createAlertAction());
    // Resizing stops at 598 by 540 pixels. Content taller than the window scrolls, because the
    // form is wrapped in a vertical scroll pane.
    setMinimumSize(new Dimension(598, 540));

    // The screen size drives both the dialog height and its centered position below.
    Dimension d2 = Toolkit.getDefaultToolkit().getScreenSize();

    // Height is 90% of the screen, so a 1080-pixel screen gives 972.
    setSize(620, (int)(d2.getHeight() * .9));
    // Centers the dialog. On a 1920x1080 screen with a 620x972 dialog this puts it at (650, 54).
    setLocation(d2.width / 2 - getSize().width / 2, d2.height / 2 - getSize().height / 2);

    // Add mode (0) keeps this title and skips initializeActions, so the form shows its built-in
    // defaults with e-mail selected.
    String title = "Add Action";
    // Edit mode sets the action ID from selectedRow before loading. Add mode leaves the form at
    // its defaults, with e-mail selected.
    if( actionMode == 1) {
      alertAction.setActionID(selectedRow);
      // The title uses the stored name, and initializeActions below copies the same name into
      // textName.
      title = "Edit Mode - " + alertAction.getActionName();
      initializeActions(actionMode);
    } else if( actionMode == 2) {
      title = "View Mode - " + alertAction.getActionName();
      // View mode loads the values the same way. initializeActions then locks the inputs, because
      // it receives mode 2.
      initializeActions(actionMode);
    }

    setTitle(title);
  }

  /**
   * Builds the whole form as GridBagLayout rows 0 to 16 and wraps it in a scroll pane that scrolls
   * vertically only.
   */
  public JScrollPane createAlertAction() {
    if (Start.debugLevel > 2)Log.debugLogAlways(className, "createAlertAction", "", "", "Method Called.");

    // One GridBagLayout panel holds every row. The section panels built by the helpers are each
    // added as a single cell.
    JPanel alertpane = new JPanel();
    alertpane.setLayout(new GridBagLayout());
    alertpane.setBackground(NSColor.lowerPaneColor());
    alertpane.setFont(new Font("serif", Font.PLAIN, 14));

    // GridBagLayout copies the constraints on each add, so this one object is changed row by row.
    // Any field that is not reset, such as ipadx, weightx or gridwidth, carries over into the next
    // add.
    GridBagConstraints alertpaneGBC = new GridBagConstraints();
    alertpaneGBC.anchor = GridBagConstraints.NORTHWEST;
    alertpaneGBC.weightx = 0.0D;
    // weighty stays 1 for every row above the button row.
    alertpaneGBC.weighty = 1.0D;

    alertpaneGBC.gridx = 0;
    alertpaneGBC.gridy = 0;
    alertpaneGBC.insets = new Insets(10, 10, 10, 0);

    JLabel lblName = new JLabel("Name");
    lblName.setFont(new Font("serif", Font.PLAIN, 14));
    alertpane.add(lblName, alertpaneGBC);

    textName = new JTextField(10);

    alertpaneGBC.gridx = 1;
    alertpaneGBC.weightx = 1.0D;
    alertpaneGBC.anchor = GridBagConstraints.NORTHWEST;
    // The negative left inset pulls the name field left into column 0's space, and ipadx widens it
    // by 370 pixels.
    alertpaneGBC.insets = new Insets(10, -110, 10, 0);
    textName.setFont(new Font("serif", Font.PLAIN, 14));
    alertpaneGBC.ipadx = 370;
    alertpane.add(textName, alertpaneGBC);
    
    // Typed characters from the listed set are dropped. Typing also stops once the text is longer
    // than 63 characters, so typing reaches at most 64.
    textName.addKeyListener(new KeyAdapter()
    {
      // getText here returns the text before the typed character is inserted. Only typed keys
      // reach this listener, so text placed by setText, as in initializeActions, is not filtered.
      public void keyTyped(KeyEvent e) {
        JTextField actionName = (JTextField) e.getSource();

        // The double quote is appended to the set separately. ',' and '|' are not in the set, and
        // validateAction refuses them later.
        String illegalAction = "$'[]{}@`~!&*%" + "\"";
        // indexOf on a one-character string tests membership. For example, typing '@' gives index
        // 6 and the key is consumed, while a letter gives -1 and is kept.
        String key = "" + e.getKeyChar();
        if (illegalAction.indexOf(key) >= 0) {
          e.consume();
        }
        if (actionName.getText().length() > 63)
          e.consume();
      }
    });
    
    
    alertpaneGBC.gridx = 0;
    alertpaneGBC.gridy = 1;
    alertpaneGBC.weightx = 1.0D;
    // gridwidth 5 lets the heading span the columns used by the rows below it.
    alertpaneGBC.gridwidth = 5;
    // Resetting ipadx keeps the name field's 370-pixel padding from widening the heading.
    alertpaneGBC.ipadx = 0;
    alertpaneGBC.insets = new Insets(0, 10, 0, 0);

    JLabel lblactioncreate = new JLabel("Select what type of action to create");
    lblactioncreate.setFont(new Font("serif", Font.BOLD, 15));
    alertpane.add(lblactioncreate, alertpaneGBC);

    alertpaneGBC.gridx = 0;
    alertpaneGBC.gridy = 2;
    alertpaneGBC.insets = new Insets(0, 10, 0, 0);

    JLabel lblnotification = new JLabel("Notification");
    lblnotification.setFont(new Font("serif", Font.PLAIN, 14));
    alertpane.add(lblnotification, alertpaneGBC);

    // Type buttons sit in column 0 with a width of one column, and their inputs sit in column 1.
    alertpaneGBC.gridy = 3;
    alertpaneGBC.gridwidth = 1;
    alertpaneGBC.insets = new Insets(0, 20, 0, 0);

    sendEmail = new JRadioButton("Send an email");
    sendEmail.addActionListener(this);
    sendEmail.setFont(new Font("serif", Font.PLAIN, 13));
    sendEmail.setBackground(NSColor.lowerPaneColor());
    // E-mail is the default type, which is why textEmail starts enabled and textSms disabled.
    sendEmail.setSelected(true);
    // actionPerformed matches the action command, not the button object, so renaming a command
    // requires changing the matching branch too.
    sendEmail.setActionCommand("performEmail");
    alertpane.add(sendEmail, alertpaneGBC);

    alertpaneGBC.gridy = 3;
    alertpaneGBC.gridx = 1;
    alertpaneGBC.weightx = 1.0D;
    alertpaneGBC.anchor = GridBagConstraints.WEST;
    alertpaneGBC.insets = new Insets(0, 0, 0, 0);

    textEmail = new JTextField(10);
    textEmail.setFont(new Font("serif", Font.PLAIN, 13));
    textEmail.setEnabled(true);
    // ipadx 280 is still in force when the mail panel is added in the next row, and it is reset
    // only at row 5.
    alertpaneGBC.ipadx = 280;
    alertpane.add(textEmail, alertpaneGBC);

    alertpaneGBC.gridy = 4;
    alertpaneGBC.gridx = 0;
    alertpaneGBC.gridwidth = 4;
    alertpaneGBC.weightx = 0D;
    alertpaneGBC.insets = new Insets(0, 40, 0, 0);
    alertpaneGBC.anchor = GridBagConstraints.NORTHWEST;
    // The mail panel creates txtMailSubject, txtPre, txtPost and the placeholder buttons that
    // enableDisableEmailPanel later toggles, so it must exist before any type branch runs.
    alertpane.add(createMailPanel(), alertpaneGBC);

    alertpaneGBC.ipadx = 0;
    alertpaneGBC.gridy = 5;
    alertpaneGBC.gridx = 0;
    alertpaneGBC.weightx = 1.0D;
    alertpaneGBC.gridwidth = 1;
    alertpaneGBC.insets = new Insets(0, 20, 0, 0);
    // SMS sits on row 5, after the mail panel, with its number field in column 1 of the same row.
    sendSMS = new JRadioButton("Send a SMS message");
    sendSMS.addActionListener(this);
    sendSMS.setFont(new Font("serif", Font.PLAIN, 13));
    sendSMS.setBackground(NSColor.lowerPaneColor());
    sendSMS.setActionCommand("performSms");
    alertpane.add(sendSMS, alertpaneGBC);

    alertpaneGBC.ipadx = 280;
    alertpaneGBC.gridy = 5;
    alertpaneGBC.gridx = 1;
    // A GridBag column takes the largest weightx of its cells, so this value gives column 1 most
    // of the spare width.
    alertpaneGBC.weightx = 20D;
    alertpaneGBC.insets = new Insets(0, 0, 0, 0);
    textSms = new JTextField(10);
    // Disabled at start because e-mail is the preselected type. The SMS branches in
    // actionPerformed and initializeActions enable it.
    textSms.setEnabled(false);
    textSms.setFont(new Font("serif", Font.PLAIN, 13));
    alertpane.add(textSms, alertpaneGBC);

    alertpaneGBC.gridy = 6;
    alertpaneGBC.gridx = 0;
    alertpaneGBC.weightx = 1.0D;
    alertpaneGBC.gridwidth = 4;

    alertpaneGBC.insets = new Insets(0, 20, 0, 0);
    // createSNMPPanel also creates sendSNMPTrap, which the type group needs, so it must run before
    // that group is assembled.
    alertpane.add(createSNMPPanel(), alertpaneGBC);

    alertpaneGBC.gridy = 7;
    alertpaneGBC.gridx = 0;
    alertpaneGBC.weightx = 1.0D;
    alertpaneGBC.gridwidth = 2;
    alertpaneGBC.insets = new Insets(10, 20, 10, 0);
    // Row 7 holds the forward-to-extension button and combo. createExtensionPanel reads
    // extensionPropertyList at this point.
    alertpane.add(createExtensionPanel(), alertpaneGBC);

    //For Diagnostics Panel

    alertpaneGBC.gridx = 0;
    alertpaneGBC.gridy = 8;
    alertpaneGBC.ipadx = 0;
    alertpaneGBC.weightx = 1.0D;
    alertpaneGBC.gridwidth = 4;
    alertpaneGBC.insets = new Insets(0, 10, 0, 0);

    JLabel lblDiagonostics = new JLabel("Diagnostics");
    lblDiagonostics.setFont(new Font("serif", Font.PLAIN, 14));
    alertpane.add(lblDiagonostics, alertpaneGBC);

    // Unlike the surrounding trace calls, this one is not gated on Start.debugLevel and is written
    // on every build.
    Log.debugLogAlways(className, "createAlertAction ", "", "", "Method Called for thread dump.");

    alertpaneGBC.gridy = 9;
    alertpaneGBC.gridwidth = 1;
    alertpaneGBC.insets = new Insets(0, 20, 0, 0);

    // Thread dump, heap dump and CPU profiling share row 9 as columns 0, 1 and 2.
    threadDump = new JRadioButton("Take a thread dump ");
    threadDump.setToolTipText("Thread Dump is applicable for other than nodejs application");
    threadDump.addActionListener(this);
    threadDump.setBackground(NSColor.lowerPaneColor());
    threadDump.setFont(new Font("serif", Font.PLAIN, 13));
    threadDump.setActionCommand("threadDump");
    alertpane.add(threadDump, alertpaneGBC);

    alertpaneGBC.gridx = 1;
    alertpaneGBC.gridwidth = 1;
    alertpaneGBC.insets = new Insets(0, 20, 0, 0);

    // Heap dumps reuse the thread dump count and interval fields, and only lblNoOfThrdDmp's text
    // changes between them.
    heapDump = new JRadioButton("Take a heap dump ");
    heapDump.setToolTipText("Heap Dump is applicable for all application types");
    heapDump.addActionListener(this);
    heapDump.setBackground(NSColor.lowerPaneColor());
    heapDump.setFont(new Font("serif", Font.PLAIN, 13));
    heapDump.setActionCommand("heapDump");
    alertpane.add(heapDump, alertpaneGBC);

    alertpaneGBC.gridx = 2;
    alertpaneGBC.gridwidth = 1;
    // The -350 left inset pulls the CPU profiling button 350 pixels left into the space of the
    // columns before it.
    alertpaneGBC.insets = new Insets(0, -350, 0, 0);

    cpuProfiling = new JRadioButton("CPU Profiling ");
    cpuProfiling.setToolTipText("CPU Profiling is applicable for nodejs application");
    cpuProfiling.addActionListener(this);
    cpuProfiling.setBackground(NSColor.lowerPaneColor());
    cpuProfiling.setFont(new Font("serif", Font.PLAIN, 13));
    cpuProfiling.setActionCommand("cpuProfiling");
    alertpane.add(cpuProfiling, alertpaneGBC);

    alertpaneGBC.gridx = 0;
    alertpaneGBC.gridy = 10;
    alertpaneGBC.gridwidth = 5;
    alertpaneGBC.insets = new Insets(0, 20, 10, 0);
    // The thread dump panel and the CPU profiling panel share row 10. Only one of them is shown at
    // a time, and the CPU panel starts hidden.
    alertpane.add(createThreadPanel(), alertpaneGBC);

    alertpaneGBC.gridx = 0;
    alertpaneGBC.gridy = 10;
    alertpaneGBC.gridwidth = 3;
    alertpaneGBC.insets = new Insets(0, 20, 10, 0);
    alertpane.add(createCpuProfilingPanel(), alertpaneGBC);
    
    panelCpuProfiling.setVisible(false);

    alertpaneGBC.gridy = 11;
    alertpaneGBC.gridwidth = 2;
    alertpaneGBC.insets = new Insets(0, 20, 0, 0);

    // Its command drives enabledisableTCPDumpPanel, and all TCP dump inputs start disabled.
    tcpDump = new JRadioButton("Take a TCP dump");
    tcpDump.addActionListener(this);
    tcpDump.setBackground(NSColor.lowerPaneColor());
    tcpDump.setFont(new Font("serif", Font.PLAIN, 13));
    tcpDump.setActionCommand("tcpDump");
    alertpane.add(tcpDump, alertpaneGBC);

    alertpaneGBC.gridy = 12;
    alertpaneGBC.gridwidth = 8;
    alertpaneGBC.insets = new Insets(0, 20, 10, 0);
    // createTcpDumpPanel creates lblCmd and lblHelp. Their click handlers read tcpDump.isSelected
    // when clicked, not when built.
    alertpane.add(createTcpDumpPanel(), alertpaneGBC);

    //For Remdiations Panel
    alertpaneGBC.gridy = 13;
    // Remediation heading. gridwidth is still 8 from the TCP dump row here.
    alertpaneGBC.insets = new Insets(0, 10, 0, 0);
    JLabel lblremdiation = new JLabel("Remediation");
    lblremdiation.setFont(new Font("serif", Font.PLAIN, 14));
    alertpane.add(lblremdiation, alertpaneGBC);

    alertpaneGBC.gridy = 14;
    alertpaneGBC.gridwidth = 5;
    alertpaneGBC.insets = new Insets(0, 20, 0, 0);

    // Its command "Run" is handled in actionPerformed without the actionMode test used by the
    // other type branches. View mode disables this button instead.
    runScript = new JRadioButton("Run a script or executable on problematic Nodes");
    runScript.addActionListener(this);
    runScript.setBackground(NSColor.lowerPaneColor());
    runScript.setFont(new Font("serif", Font.PLAIN, 13));
    alertpane.add(runScript, alertpaneGBC);
    runScript.setActionCommand("Run");

    alertpaneGBC.gridy = 15;
    alertpaneGBC.gridwidth = 3;
    alertpaneGBC.insets = new Insets(0, 20, 10, 0);
    alertpane.add(createRunScriptPanel(), alertpaneGBC);

    /* Groups the action type buttons so that only one of them
       can be selected at a time. */ 
    ButtonGroup group = new ButtonGroup();

    // Every button added here is built above, including sendSNMPTrap from createSNMPMainPanel and
    // sendAlertTo from createExtensionPanel, so the group must be assembled after all panel
    // builders. Because selecting one button deselects the others, setActionObject and saveAction
    // can test them in a plain else-if chain.
    group.add(sendEmail);
    group.add(sendSMS);
    group.add(sendSNMPTrap);
    group.add(sendAlertTo);
    group.add(threadDump);
    group.add(heapDump);
    group.add(cpuProfiling);
    group.add(tcpDump);
    group.add(runScript);

    alertpaneGBC.gridy = 16;
    // This large weighty takes up the spare height, keeping the rows above packed at the top.
    alertpaneGBC.weighty = 99;
    alertpaneGBC.gridwidth = 5;
    // The button row is centered, and its 120-pixel right inset moves it left of center.
    alertpaneGBC.anchor = GridBagConstraints.CENTER;
    alertpaneGBC.insets = new Insets(5, 0, 30, 120);
    alertpane.add(createButtonPanel(), alertpaneGBC);
    // The panel is not Scrollable, so it keeps its preferred width. With the horizontal bar turned
    // off, anything wider than the viewport is cut off instead of scrolling sideways.
    JScrollPane editPanelpane = new JScrollPane(alertpane, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

    return editPanelpane;
  }

  /**
   * Builds the SNMP section. Only v1 controls show at first, because v1 is the default version.
   * The v3 level, user, password and protocol controls start hidden.
   */
  private JPanel createSNMPPanel() {
    if (Start.debugLevel > 2)Log.debugLogAlways(className, "createSNMPPanel", "", "", "Method Called. ");
    // SNMP rows: the type button and checkbox in row 0, the server in row 2, the version in row 3,
    // the level and community in row 4, the user in row 5, the authentication protocol in row 6
    // and the privacy protocol in row 7.
    JPanel snmppanel = new JPanel();
    snmppanel.setBackground(NSColor.rightPanelcolor());
    snmppanel.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHWEST;

    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.weighty = 1.0D;
    gbc.weightx = 1.0D;

    snmppanel.add(createSNMPMainPanel(), gbc);

    //INformationServerpanel
    gbc.insets = new Insets(5, 5, 5, 5);
    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.weighty = 1.0D;
    snmppanel.add(createServerPanel(), gbc);

    //Version Panel
    gbc.gridx = 0;
    gbc.gridy = 3;
    gbc.weighty = 1.0D;
    snmppanel.add(createVersionPanel(), gbc);

    //levelpanel
    gbc.gridx = 0;
    gbc.gridy = 4;
    gbc.weighty = 1.0D;
    snmppanel.add(createLevelPanel(), gbc);

    // From the user row on, the insets shrink to a 5-pixel left margin only.
    gbc.insets = new Insets(0, 5, 0, 0);

    gbc.gridx = 0;
    gbc.gridy = 5;
    gbc.weighty = 1.0D;
    snmppanel.add(createUserPasswordPanel(), gbc);

    gbc.gridx = 0;
    gbc.gridy = 6;
    gbc.weighty = 1.0D;
    snmppanel.add(createAuthProtocolPanel(), gbc);

    gbc.gridx = 0;
    gbc.gridy = 7;

    // The privacy row's weight of 100 takes the spare height, so the SNMP rows above stay packed
    // at the top.
    gbc.weighty = 100.0;

    snmppanel.add(createPrivacyProtocolPanel(), gbc);
    
    // The community panel shares row 4 with the level panel. The version helpers show one and hide
    // the other.
    gbc.gridx = 0;
    gbc.gridy = 4;
    gbc.weighty = 1.0D;
    snmppanel.add(createCommunityPanel(), gbc);

    // These hidden controls belong to v3. enableDisableForV3 and the level helpers make them
    // visible again, and enableDisableForV1V2 hides them.
    Level.setVisible(false);
    NO_AUTH_NO_PRIV.setVisible(false);
    AUTH_NO_PRIV.setVisible(false);
    AUTH_PRIV.setVisible(false);
    uname.setVisible(false);
    txtuname.setVisible(false);
    authPasswordLbl.setVisible(false);
    txtAuthPassword.setVisible(false);
    privPasswordLbl.setVisible(false);
    txtPrivPassword.setVisible(false);
    auth_protocol.setVisible(false);
    md5.setVisible(false);
    sha.setVisible(false);
    privacy_protocol.setVisible(false);
    des.setVisible(false);
    des3.setVisible(false);
    aes128.setVisible(false);
    aes192.setVisible(false);


    return snmppanel;
  }

  private JPanel createSNMPMainPanel() {
    if (Start.debugLevel > 2)Log.debugLogAlways(className, "createSNMPMainPanel", "", "", "Method Called. ");
    JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());
    panel.setBackground(NSColor.rightPanelcolor());
    
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHWEST;
    
    // sendSNMPTrap is one of the main type buttons even though it sits inside the SNMP panel.
    sendSNMPTrap = new JRadioButton("Send SNMP Traps");
    sendSNMPTrap.setBackground(NSColor.lowerPaneColor());
    sendSNMPTrap.setFont(new Font("serif", Font.PLAIN, 13));
    
    gbc.gridx = 0;
    gbc.gridy = 0;
    // Weights 0.1 and 0.9 give nearly all the extra width to the checkbox column.
    gbc.weightx = 0.10000000000000001D;
    gbc.anchor = GridBagConstraints.EAST;
    sendSNMPTrap.addActionListener(this);
    sendSNMPTrap.setActionCommand("SNMPTrap");
    panel.add(sendSNMPTrap, gbc);

    chkAtRuleLevel = new JCheckBox("Consolidated notification for a rule");
    chkAtRuleLevel.setBackground(NSColor.lowerPaneColor());
    chkAtRuleLevel.setFont(new Font("serif", Font.PLAIN, 13));

    gbc.gridx = 1;
    gbc.insets = new Insets(5, 5, 5, 5);
    gbc.anchor = GridBagConstraints.WEST;
    gbc.weightx = 0.90000000000000002D;
    // Stays disabled until the SNMP trap type is chosen, which enables it through
    // enableDisableSNMPPanel.
    chkAtRuleLevel.setEnabled(false);
    panel.add(chkAtRuleLevel, gbc);
    
    return panel;
  }
  
  
  /**
   * extensionPropertyList must be non-null here, since its size sizes the combo's items.
   */
  private JPanel createExtensionPanel() {
    if (Start.debugLevel > 2)Log.debugLogAlways(className, "createExtensionPanel", "", "", "Method Called. ");

    JPanel extensionpanel = new JPanel();
    extensionpanel.setBackground(NSColor.rightPanelcolor());
    extensionpanel.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHWEST;

    // sendAlertTo is built here rather than in createAlertAction, so createAlertAction must call
    // this method before it adds sendAlertTo to the type group.
    sendAlertTo = new JRadioButton("Forward Alerts to");
    sendAlertTo.setBackground(NSColor.lowerPaneColor());
    sendAlertTo.setFont(new Font("serif", Font.PLAIN, 13));

    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.weightx = 0.00D;

    sendAlertTo.addActionListener(this);
    sendAlertTo.setActionCommand("SENDALERTTO");
    extensionpanel.add(sendAlertTo, gbc);

    gbc.insets = new Insets(0, 5, 5, 5);
    gbc.gridx = 1;
    gbc.weightx = 0.00D;
    
    // One extra slot holds the placeholder at index 0, so two extensions give three items.
    String extensionDisplayNames[] = new String[extensionPropertyList.size() + 1];
    
    extensionDisplayNames[0] = "--Select Extension--";
    
    // Slot cnt takes list entry cnt - 1. For example, with two extensions, entries 0 and 1 fill
    // slots 1 and 2.
    for (int cnt = 1; cnt < extensionDisplayNames.length; cnt++) {
      extensionDisplayNames[cnt] = extensionPropertyList.get(cnt - 1).getDisplayName();

      // Logs each display name without the Start.debugLevel gate.
      Log.debugLogAlways(className, "createCommunityPanel", "", "", "extensionDisplayNames[" + cnt + "] = " + extensionDisplayNames[cnt]);
    }
    
    // Starts disabled. The SENDALERTTO branch and initializeActions for type 10 enable it.
    comboAlertExtensions = new JComboBox(extensionDisplayNames);
    comboAlertExtensions.setFont(new Font("serif", Font.PLAIN, 13));
    comboAlertExtensions.setEnabled(false);
    extensionpanel.add(comboAlertExtensions, gbc);
    
    gbc.insets = new Insets(5, 0, 5, 5);
    gbc.gridx = 2;
    gbc.weightx = 1.00D;
    
    // The blank label with weightx 1 absorbs the spare width, so the button and combo stay at the
    // left.
    extensionpanel.add(new JLabel(" "), gbc);
    
    return extensionpanel;
  }


  private JPanel createCommunityPanel() {
    if (Start.debugLevel > 2)Log.debugLogAlways(className, "createCommunityPanel", "", "", "Method Called. ");

    JPanel communitypanel = new JPanel();
    communitypanel.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    communitypanel.setBackground(NSColor.rightPanelcolor());

    // The Community label and field show for v1 and v2c, and the version helpers hide them for v3.
    Community = new JLabel("Community");
    Community.setFont(new Font("serif", Font.PLAIN, 13));
    gbc.gridy = 4;
    gbc.insets = new Insets(5, 70, 0, 5);
    gbc.anchor = GridBagConstraints.EAST;
    communitypanel.add(Community, gbc);

    tcommunity = new JTextField(15);
    gbc.gridx = 1;
    gbc.insets = new Insets(5, 5, 0, 5);
    gbc.weightx = 99D;
    gbc.anchor = GridBagConstraints.WEST;
    communitypanel.add(tcommunity, gbc);
    // Disabled with the other SNMP inputs until the SNMP type is selected.
    tcommunity.setEnabled(false);
    
    return communitypanel;
  }

  private JPanel createPrivacyProtocolPanel() {
    if (Start.debugLevel > 2)Log.debugLogAlways(className, "createPrivacyProtocolPanel", "", "", "Method Called. ");
    JPanel privacyprotocolpanel = new JPanel();

    privacyprotocolpanel.setLayout(new GridBagLayout());

    privacyprotocolpanel.setBackground(NSColor.rightPanelcolor());

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.weightx = 0.10000000000000001D;
    // The 70-pixel left inset indents the heading under the SNMP section, and the protocol buttons
    // below use 110.
    gbc.insets = new Insets(10, 70, 5, 0);
    privacy_protocol = new JLabel("Privacy Protocol");
    privacy_protocol.setFont(new Font("serif", Font.PLAIN, 13));
    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.gridwidth = 4;
    gbc.anchor = GridBagConstraints.NORTHWEST;

    privacyprotocolpanel.add(privacy_protocol, gbc);

    des = new JRadioButton("DES");
    des.setFont(new Font("serif", Font.PLAIN, 13));
    gbc.gridy = 1;
    gbc.gridx = 0;
    gbc.gridwidth = 1;
    // DES and MD5 are the initial protocol choices. The level helpers reselect them only when
    // neither button in a group is selected.
    des.setSelected(true);
    des.setBackground(NSColor.rightPanelcolor());
    des.addActionListener(this);
    gbc.insets = new Insets(0, 110, 0, 0);

    privacyprotocolpanel.add(des, gbc);

    des3 = new JRadioButton("3DES");
    des3.setFont(new Font("serif", Font.PLAIN, 13));
    gbc.gridx = 1;
    des3.addActionListener(this);
    des3.setBackground(NSColor.rightPanelcolor());
    gbc.insets = new Insets(0, 50, 0, 0);

    privacyprotocolpanel.add(des3, gbc);

    aes128 = new JRadioButton("AES128");
    aes128.setFont(new Font("serif", Font.PLAIN, 13));
    gbc.gridx = 2;
    gbc.insets = new Insets(0, 40, 0, 0);
    aes128.addActionListener(this);
    aes128.setBackground(NSColor.rightPanelcolor());

    privacyprotocolpanel.add(aes128, gbc);

    aes192 = new JRadioButton("AES192");
    aes192.setFont(new Font("serif", Font.PLAIN, 13));
    gbc.gridx = 3;
    aes192.addActionListener(this);
    aes192.setBackground(NSColor.rightPanelcolor());

    privacyprotocolpanel.add(aes192, gbc);

    // This group is separate from the authentication group, so one privacy protocol is kept
    // selected independently of MD5 or SHA.
    ButtonGroup group = new ButtonGroup();
    group.add(des);
    group.add(des3);
    group.add(aes128);
    group.add(aes192);

    privPasswordLbl = new JLabel("Privacy Password");
    privPasswordLbl.setFont(new Font("serif", Font.PLAIN, 13));

    // The icon path is relative to Start.urlCodeBase. getUrl logs a malformed URL and returns null
    // for it.
    privPasswordLbl.setIcon(new ImageIcon(getUrl(Start.urlCodeBase.toString() + "../../images/Alert/password.png")));
    gbc.gridy = 2;
    gbc.gridx = 0;
    gbc.gridwidth = 2;
    gbc.insets = new Insets(0, 120, 0, 0);

    privacyprotocolpanel.add(privPasswordLbl, gbc);
    // The privacy password is read only with getPassword, in setSNMPObj and in the length check.
    txtPrivPassword = new JPasswordField(15);
    gbc.gridx = 1;
    gbc.gridwidth = 2;
    gbc.insets = new Insets(0, 85, 0, 0);

    privacyprotocolpanel.add(txtPrivPassword, gbc);
    
    return privacyprotocolpanel;
  }

  private JPanel createAuthProtocolPanel() {
    if (Start.debugLevel > 2)Log.debugLogAlways(className, "createAuthProtocolPanel", "", "", "Method Called. ");

    JPanel authprotocolpanel = new JPanel();
    authprotocolpanel.setLayout(new GridBagLayout());
    authprotocolpanel.setBackground(NSColor.rightPanelcolor());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.weightx = 1.0D;
    gbc.insets = new Insets(5, 70, 5, 5);
    auth_protocol = new JLabel("Authentication Protocol");
    auth_protocol.setFont(new Font("serif", Font.PLAIN, 13));
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridwidth = 4;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    authprotocolpanel.add(auth_protocol, gbc);

    md5 = new JRadioButton("MD5");
    md5.setFont(new Font("serif", Font.PLAIN, 13));
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.gridwidth = 1;
    // MD5 starts selected, so the authentication group begins with a selection.
    md5.setSelected(true);
    md5.addActionListener(this);
    md5.setBackground(NSColor.rightPanelcolor());
    gbc.insets = new Insets(0, 110, 0, 0);
    authprotocolpanel.add(md5, gbc);
    sha = new JRadioButton("SHA");
    sha.setFont(new Font("serif", Font.PLAIN, 13));

    gbc.gridx = 1;
    sha.addActionListener(this);
    sha.setBackground(NSColor.rightPanelcolor());
    gbc.insets = new Insets(0, 0, 0, 0);
    authprotocolpanel.add(sha, gbc);

    // This group makes MD5 and SHA exclude each other.
    ButtonGroup group = new ButtonGroup();
    group.add(md5);
    group.add(sha);

    authPasswordLbl = new JLabel("Authentication Password");
    authPasswordLbl.setFont(new Font("serif", Font.PLAIN, 13));

    authPasswordLbl.setIcon(new ImageIcon(getUrl(Start.urlCodeBase.toString() + "../../images/Alert/password.png")));
    gbc.gridy = 2;
    gbc.gridx = 0;
    gbc.gridwidth = 2;
    gbc.insets = new Insets(0, 120, 0, 0);

    authprotocolpanel.add(authPasswordLbl, gbc);
    // The authentication password field sits at column 2, past the label's two columns.
    txtAuthPassword = new JPasswordField(15);
    gbc.gridx = 2;
    gbc.gridwidth = 2;
    gbc.insets = new Insets(0, 10, 0, 0);

    authprotocolpanel.add(txtAuthPassword, gbc);
    return authprotocolpanel;
  }

  private JPanel createUserPasswordPanel() {
    if (Start.debugLevel > 2)Log.debugLogAlways(className, "createUserPasswordPanel", "", "", "Method Called. ");
    JPanel userPasswordPanel = new JPanel();
    userPasswordPanel.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    userPasswordPanel.setBackground(NSColor.rightPanelcolor());
    uname = new JLabel("Username");
    uname.setFont(new Font("serif", Font.PLAIN, 13));

    // The user icon is loaded through getUrl, in the same way as the password icons.
    uname.setIcon(new ImageIcon(getUrl(Start.urlCodeBase.toString() + "../../images/Alert/user.png")));
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.insets = new Insets(0, 70, 0, 5);
    gbc.anchor = GridBagConstraints.EAST;
    gbc.weightx = 0.10000000000000001D;

    userPasswordPanel.add(uname, gbc);
    // v3 user name. validationForSnmpSettings requires it to be non-empty and free of spaces
    // whenever v3 is selected.
    txtuname = new JTextField(15);
    gbc.gridx = 1;
    gbc.gridy = 0;
    gbc.insets = new Insets(5, 5, 5, 5);
    gbc.anchor = GridBagConstraints.WEST;
    gbc.weightx = 99D;

    userPasswordPanel.add(txtuname, gbc);
    
    return userPasswordPanel;
  }

  /**
   * Returns null after logging when loc is not a valid URL.
   */
  private URL getUrl(String loc) {
    URL url = null;
    try {
      url = new URL(loc);
    }  catch (MalformedURLException e) {
      Log.stackTraceLog(className, "getURL", "", "", "Malformed Url", e);
    }
    
    return url;
  }

  private JPanel createLevelPanel() {

    if (Start.debugLevel > 2)Log.debugLogAlways(className, "createLevelPanel", "", "", "Method Called. ");

    JPanel levelpanel = new JPanel();
    levelpanel.setLayout(new GridBagLayout());
    levelpanel.setBackground(NSColor.rightPanelcolor());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.weightx = 0.10000000000000001D;
    Level = new JLabel("SNMP v3 security Level");
    Level.setFont(new Font("serif", Font.PLAIN, 13));

    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.insets = new Insets(0, 0, 0, 0);
    gbc.anchor = GridBagConstraints.NORTHWEST;

    levelpanel.add(Level, gbc);

    NO_AUTH_NO_PRIV = new JRadioButton("NO_AUTH_NO_PRIV");
    NO_AUTH_NO_PRIV.setFont(new Font("serif", Font.PLAIN, 13));

    gbc.gridx = 0;
    gbc.gridy = 1;
    NO_AUTH_NO_PRIV.addActionListener(this);

    // NO_AUTH_NO_PRIV starts selected. It is the lowest level, and setSNMPObj writes it as 1.
    NO_AUTH_NO_PRIV.setSelected(true);
    NO_AUTH_NO_PRIV.setBackground(NSColor.rightPanelcolor());
    // Each action command equals its label, and actionPerformed maps each one to its visibility
    // helper.
    NO_AUTH_NO_PRIV.setActionCommand("NO_AUTH_NO_PRIV");
    gbc.insets = new Insets(5, 70, 5, 5);

    levelpanel.add(NO_AUTH_NO_PRIV, gbc);

    AUTH_NO_PRIV = new JRadioButton("AUTH_NO_PRIV");
    AUTH_NO_PRIV.setFont(new Font("serif", Font.PLAIN, 13));
    gbc.gridx = 1;
    AUTH_NO_PRIV.addActionListener(this);
    AUTH_NO_PRIV.setActionCommand("AUTH_NO_PRIV");
    AUTH_NO_PRIV.setBackground(NSColor.rightPanelcolor());
    gbc.insets = new Insets(5, 0, 5, 0);

    levelpanel.add(AUTH_NO_PRIV, gbc);

    AUTH_PRIV = new JRadioButton("AUTH_PRIV");
    AUTH_PRIV.setFont(new Font("serif", Font.PLAIN, 13));
    gbc.gridx = 2;
    // weightx 99 on the last button pushes the spare width to the right end of the row.
    gbc.weightx = 99D;
    AUTH_PRIV.addActionListener(this);
    AUTH_PRIV.setActionCommand("AUTH_PRIV");
    AUTH_PRIV.setBackground(NSColor.rightPanelcolor());

    levelpanel.add(AUTH_PRIV, gbc);

    // This group keeps one security level selected at a time.
    ButtonGroup group = new ButtonGroup();
    group.add(NO_AUTH_NO_PRIV);
    group.add(AUTH_NO_PRIV);
    group.add(AUTH_PRIV);
    
    return levelpanel;
  }

  private JPanel createVersionPanel() {
    if (Start.debugLevel > 2)Log.debugLogAlways(className, "createVersionPanel", "", "", "Method Called. ");

    JPanel versionpanel = new JPanel();
    versionpanel.setLayout(new GridBagLayout());
    versionpanel.setBackground(NSColor.rightPanelcolor());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.weightx = 0.10000000000000001D;
    JLabel version = new JLabel("SNMP Version");
    version.setFont(new Font("serif", Font.PLAIN, 13));
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridwidth = 2;
    gbc.insets = new Insets(0, 0, 0, 0);
    gbc.anchor = GridBagConstraints.NORTHWEST;
    versionpanel.add(version, gbc);
    v1 = new JRadioButton("v1");
    v1.setFont(new Font("serif", Font.PLAIN, 13));
    // v1 starts selected, matching the community controls that start visible.
    v1.setSelected(true);
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.gridwidth = 1;
    gbc.insets = new Insets(0, 70, 0, 0);

    v1.setSelected(true);
    v1.setBackground(NSColor.rightPanelcolor());
    v1.addActionListener(this);
    v1.setActionCommand("v1");
    versionpanel.add(v1, gbc);

    // v1, v2 and v3 start disabled, and enableDisableSNMPPanel enables them once SNMP is chosen.
    v1.setEnabled(false);
    v2 = new JRadioButton("v2c");
    v2.setFont(new Font("serif", Font.PLAIN, 13));
    gbc.gridx = 1;
    v2.addActionListener(this);
    // v1 and v2c both route to enableDisableForV1V2. setSNMPObj tells them apart later through
    // isSelected.
    v2.setActionCommand("v2");
    v2.setBackground(NSColor.rightPanelcolor());
    gbc.insets = new Insets(0, 0, 0, 0);
    versionpanel.add(v2, gbc);

    v2.setEnabled(false);
    v3 = new JRadioButton("v3");
    v3.setFont(new Font("serif", Font.PLAIN, 13));
    gbc.gridx = 2;
    gbc.weightx = 99D;
    v3.addActionListener(this);
    v3.setActionCommand("v3");
    v3.setBackground(NSColor.rightPanelcolor());
    versionpanel.add(v3, gbc);

    v3.setEnabled(false);
    ButtonGroup group = new ButtonGroup();
    group.add(v1);
    group.add(v2);
    group.add(v3);
    
    return versionpanel;
  }

  private JPanel createServerPanel() {
    if (Start.debugLevel > 2)Log.debugLogAlways(className, "createServerPanel", "", "", "Method Called. ");
    JPanel InformationServerpanel = new JPanel();
    InformationServerpanel.setLayout(new GridBagLayout());
    InformationServerpanel.setBackground(NSColor.rightPanelcolor());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHWEST;
    JLabel snmpserver = new JLabel("SNMP Server");
    snmpserver.setFont(new Font("serif", Font.PLAIN, 13));

    // Host icon, loaded relative to Start.urlCodeBase.
    snmpserver.setIcon(new ImageIcon(getUrl(Start.urlCodeBase.toString() + "../../images/Alert/host.png")));

    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 0.10000000000000001D;
    gbc.anchor = GridBagConstraints.EAST;
    InformationServerpanel.add(snmpserver, gbc);
    txtserver = new JTextField(15);
    gbc.gridx = 1;
    gbc.insets = new Insets(5, 5, 5, 5);
    gbc.anchor = GridBagConstraints.WEST;
    gbc.weightx = 99D;
    InformationServerpanel.add(txtserver, gbc);
    // Disabled until the SNMP type is chosen.
    txtserver.setEnabled(false);
    JLabel snmpport = new JLabel("SNMP Port");
    snmpport.setFont(new Font("serif", Font.PLAIN, 13));

    snmpport.setIcon(new ImageIcon(getUrl(Start.urlCodeBase.toString() + "../../images/Alert/port.png")));
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.insets = new Insets(5, 5, 5, 5);
    gbc.anchor = GridBagConstraints.EAST;
    gbc.weightx = 0.10000000000000001D;
    InformationServerpanel.add(snmpport, gbc);
    txtport = new JTextField(15);
    // Only digits and backspace are accepted as typed characters.
    txtport.addKeyListener(new KeyListener() {

      // Only keyTyped filters input. The pressed and released events are left alone.
      public void keyPressed(KeyEvent e) {

      }

      public void keyReleased(KeyEvent e) {

      }

      public void keyTyped(KeyEvent e) {
        char c = e.getKeyChar();
        // Only typed characters are checked here. For example, 'a' is dropped, while '1' and
        // backspace pass.
        if (!((c >= '0') && (c <= '9') || (c == KeyEvent.VK_BACK_SPACE))) {
          e.consume(); // ignore event
        }
      }
    });
    gbc.gridx = 1;
    gbc.gridy = 1;
    gbc.insets = new Insets(5, 5, 5, 5);
    gbc.anchor = GridBagConstraints.WEST;
    gbc.weightx = 99D;
    InformationServerpanel.add(txtport, gbc);
    txtport.setEnabled(false);
    JLabel snmpsip = new JLabel("SNMP Sender IP Address");
    snmpsip.setFont(new Font("serif", Font.PLAIN, 13));
    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.insets = new Insets(0, 0, 5, 5);
    gbc.weightx = 0.10000000000000001D;
    // Only the server row and the port row are added to this panel.
    return InformationServerpanel;
  }

  public JPanel createButtonPanel() {
    if (Start.debugLevel > 2)Log.debugLogAlways(className, "createButtonPanel", "", "","Method Called.");
    JPanel buttonpanel = new JPanel();
    buttonpanel.setLayout(new GridBagLayout());
    buttonpanel.setBackground(NSColor.lowerPaneColor());
    
    GridBagConstraints gbc = new GridBagConstraints();

    // View mode (2) shows only Close. The other modes show OK at column 0, to the left of Cancel.
    if (actionMode != 2) {
      gbc.insets = new Insets(0, 5, 0, 0);
      gbc.gridx = 1;
      gbc.gridy = 0;
      Cancel = new JButton("Cancel");
      buttonpanel.add(Cancel, gbc);
      Cancel.addActionListener(this);
      Cancel.setActionCommand("Cancel");

      gbc.gridx = 0;
      gbc.gridy = 0;
      // OK's command routes to saveAction, which keeps the dialog open after any validation or
      // server failure.
      OK = new JButton("OK");
      buttonpanel.add(OK, gbc);
      OK.addActionListener(this);
      OK.setActionCommand("OK");
    } else {
      gbc.insets = new Insets(0, 5, 0, 0);
      gbc.gridx = 1;
      gbc.gridy = 0;
      // Close only disposes the dialog, like Cancel, and saves nothing.
      btnClose = new JButton("Close");
      buttonpanel.add(btnClose, gbc);
      btnClose.addActionListener(this);
      btnClose.setActionCommand("btnClose");
    }

    return buttonpanel;
  }

  public JPanel createMailPanel() {
    if (Start.debugLevel > 2) Log.debugLogAlways(className, "createMailPanel", "", "", "Method Called.");
    // Three labeled rows for subject, pre-text and post-text. The scroll pane of placeholder
    // buttons spans them in column 2.
    JPanel mailpanel = new JPanel();
    mailpanel.setLayout(new GridBagLayout());
    mailpanel.setBackground(NSColor.lowerPaneColor());
    GridBagConstraints gbc = new GridBagConstraints();

    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.insets = new Insets(5, 10, 5, 0);
    JLabel lblsub = new JLabel("SubjectMail");
    lblsub.setFont(new Font("serif", Font.PLAIN, 13));

    mailpanel.add(lblsub, gbc);

    gbc.gridy = 0;
    gbc.gridx = 1;
    txtMailSubject = new JTextField(25);
    txtMailSubject.setFont(new Font("serif", Font.PLAIN, 13));
    // Default subject built from placeholder tokens that the placeholder buttons can also insert.
    txtMailSubject.setText("$SEVERITY : $PRODUCT_NAME $ALERT_TYPE Alert For $METRIC_GROUP - $METRIC_GRAPH");

    // A gray border marks the field as enabled, which matches e-mail being the preselected type.
    txtMailSubject.setBorder(BorderFactory.createLineBorder(Color.gray));
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(5, 51, 5, 0);
    mailpanel.add(txtMailSubject, gbc);

    // Each mail field reports caret movement here, so a later placeholder click inserts into that
    // field. The listener is attached after the default subject text is set.
    txtMailSubject.addCaretListener(new CaretListener() {

      // caretUpdate also fires when a text change moves the caret, including setText during
      // loading and token insertion by updateText, so caretPlace can change without a click.
      public void caretUpdate(CaretEvent action) {
        caretPlace = TXT_MAILSUB;
      }
    });
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.weightx = 0D;
    // fill NONE and weightx 0 keep the label at its natural size.
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(5, 10, 5, 0);
    JLabel lblpre = new JLabel("PreText");
    lblpre.setFont(new Font("serif", Font.PLAIN, 13));

    mailpanel.add(lblpre, gbc);

    txtPre = new JTextField(25);
    txtPre.setFont(new Font("serif", Font.PLAIN, 13));
    txtPre.setEnabled(true);

    txtPre.setBorder(BorderFactory.createLineBorder(Color.gray));
    gbc.gridx = 1;
    gbc.weightx = 1D;
    // The left inset of 52 lines this field up with the subject field's 51.
    gbc.insets = new Insets(5, 52, 5, 0);
    mailpanel.add(txtPre, gbc);
    
    // Caret activity in the pre-text field makes it the target for the next placeholder click.
    txtPre.addCaretListener(new CaretListener() {
      public void caretUpdate(CaretEvent action) {
        caretPlace = TXT_PRE;
      }
    });
    
    JLabel lblpost = new JLabel("PostText");
    gbc.gridy = 2;
    gbc.gridx = 0;
    gbc.weightx = 0D;
    gbc.insets = new Insets(5, 10, 5, 0);
    lblpost.setFont(new Font("serif", Font.PLAIN, 13));
    mailpanel.add(lblpost, gbc);
    txtPost = new JTextField(25);
    txtPost.setFont(new Font("serif", Font.PLAIN, 13));
    txtPost.setEnabled(true);

    txtPost.setBorder(BorderFactory.createLineBorder(Color.gray));
    gbc.weightx = 1D;

    gbc.gridx = 1;
    gbc.insets = new Insets(5, 52, 5, 0);
    mailpanel.add(txtPost, gbc);
    
    // The same applies to post-text. updateText also sends a token here for any caretPlace value
    // other than 0 or 1.
    txtPost.addCaretListener(new CaretListener() {
      public void caretUpdate(CaretEvent action) {
        caretPlace = TXT_POST;
      }
    });

    gbc.gridx = 2;
    gbc.gridy = 0;

    // The -135 left inset pulls the button list left over the end of the text fields, and
    // gridheight 3 makes it span all three rows.
    gbc.insets = new Insets(5, -135, 5, 0);
    gbc.gridheight = 3;
    mailpanel.add(createMailBtnPanel(), gbc);

    return mailpanel;
  }

  /**
   * Placeholder buttons live in a 150x90 scroll pane with an always-visible vertical bar, so the
   * twelve buttons scroll inside it.
   */
  public JScrollPane createMailBtnPanel() {
    JPanel btnPanel = new JPanel(new GridBagLayout());
    // The button panel is the scroll pane's view, and only its vertical extent scrolls.
    JScrollPane btnPanelScroll = new JScrollPane(btnPanel);
    btnPanelScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    btnPanelScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    btnPanelScroll.setPreferredSize(new Dimension(150, 90));

    GridBagConstraints gbc = new GridBagConstraints();

    gbc.gridx = 0;
    gbc.gridy = 0;

    gbc.insets = new Insets(0, 0, 5, 0);
    // Each button's label and action command are the same token, and actionPerformed passes that
    // token unchanged to updateText.
    btnMetricGroup = new JButton("$METRIC_GROUP");
    btnMetricGroup.setFont(new Font("serif", Font.PLAIN, 11));
    // Margins differ from button to button, so tokens of different lengths give buttons of similar
    // width.
    btnMetricGroup.setMargin(new Insets(2, 13, 2, 12));
    btnPanel.add(btnMetricGroup, gbc);
    btnMetricGroup.addActionListener(this);
    btnMetricGroup.setActionCommand("$METRIC_GROUP");

    gbc.gridy = 1;
    btnMetricGraph = new JButton("$METRIC_GRAPH");
    btnMetricGraph.setFont(new Font("serif", Font.PLAIN, 11));
    btnMetricGraph.setMargin(new Insets(2, 13, 2, 12));
    btnPanel.add(btnMetricGraph, gbc);
    btnMetricGraph.addActionListener(this);
    btnMetricGraph.setActionCommand("$METRIC_GRAPH");

    // For product "NV" the tier, server and instance buttons carry index-level tokens instead. The
    // same fields are reused, so enableDisableEmailPanel handles both cases.
    if(!Start.product.equals("NV")) { 
      gbc.gridy = 2;
      btnTier = new JButton("$TIER");
      btnTier.setFont(new Font("serif", Font.PLAIN, 11));
      btnTier.setMargin(new Insets(2, 43, 2, 42));
      btnPanel.add(btnTier, gbc);
      btnTier.addActionListener(this);
      btnTier.setActionCommand("$TIER");
  
      gbc.gridy = 3;
      btnServer = new JButton("$SERVER");
      btnServer.setFont(new Font("serif", Font.PLAIN, 11));
      btnServer.setMargin(new Insets(2, 34, 2, 33));
      btnPanel.add(btnServer, gbc);
      btnServer.addActionListener(this);
      btnServer.setActionCommand("$SERVER");
  
      gbc.gridy = 4;
      btnInstance = new JButton("$INSTANCE");
      btnInstance.setFont(new Font("serif", Font.PLAIN, 11));
      btnInstance.setMargin(new Insets(2, 28, 2, 27));
      btnPanel.add(btnInstance, gbc);
      btnInstance.addActionListener(this);
      btnInstance.setActionCommand("$INSTANCE");
    } else {
      gbc.gridy = 2;
      btnTier = new JButton("$INDICES_LEVEL_1");
      btnTier.setFont(new Font("serif", Font.PLAIN, 11));
      btnTier.setMargin(new Insets(2, 7, 2, 6));
      btnPanel.add(btnTier, gbc);
      btnTier.addActionListener(this);
      btnTier.setActionCommand("$INDICES_LEVEL_1");
  
      gbc.gridy = 3;
      btnServer = new JButton("$INDICES_LEVEL_2");
      btnServer.setFont(new Font("serif", Font.PLAIN, 11));
      btnServer.setMargin(new Insets(2, 7, 2, 6));
      btnPanel.add(btnServer, gbc);
      btnServer.addActionListener(this);
      btnServer.setActionCommand("$INDICES_LEVEL_2");
  
      gbc.gridy = 4;
      btnInstance = new JButton("$INDICES_LEVEL_3");
      btnInstance.setFont(new Font("serif", Font.PLAIN, 11));
      btnInstance.setMargin(new Insets(2, 7, 2, 6));
      btnPanel.add(btnInstance, gbc);
      btnInstance.addActionListener(this);
      btnInstance.setActionCommand("$INDICES_LEVEL_3");
    }
    
    // The remaining buttons follow in rows 5 to 11 under either product branch.
    gbc.gridy = 5;
    btnSeverity = new JButton("$SEVERITY");
    btnSeverity.setFont(new Font("serif", Font.PLAIN, 11));
    btnSeverity.setMargin(new Insets(2, 29, 2, 28));
    btnPanel.add(btnSeverity, gbc);
    btnSeverity.addActionListener(this);
    btnSeverity.setActionCommand("$SEVERITY");

    gbc.gridy = 6;
    btnAlertMsg = new JButton("$ALERT_MSG");
    btnAlertMsg.setFont(new Font("serif", Font.PLAIN, 11));
    btnAlertMsg.setMargin(new Insets(2, 23, 2, 23));
    btnPanel.add(btnAlertMsg, gbc);
    btnAlertMsg.addActionListener(this);
    btnAlertMsg.setActionCommand("$ALERT_MSG");

    gbc.gridy = 7;
    btnProductName = new JButton("$PRODUCT_NAME");
    btnProductName.setFont(new Font("serif", Font.PLAIN, 11));
    btnProductName.setMargin(new Insets(2, 13, 2, 6));
    btnPanel.add(btnProductName, gbc);
    btnProductName.addActionListener(this);
    btnProductName.setActionCommand("$PRODUCT_NAME");

    gbc.gridy = 8;
    btnRuleName = new JButton("$RULE_NAME");
    btnRuleName.setFont(new Font("serif", Font.PLAIN, 11));
    btnRuleName.setMargin(new Insets(2, 22, 2, 21));
    btnPanel.add(btnRuleName, gbc);
    btnRuleName.addActionListener(this);
    btnRuleName.setActionCommand("$RULE_NAME");

    gbc.gridy = 9;
    btnAlertValue = new JButton("$ALERT_VALUE");
    btnAlertValue.setFont(new Font("serif", Font.PLAIN, 11));
    btnAlertValue.setMargin(new Insets(2, 18, 2, 14));
    btnPanel.add(btnAlertValue, gbc);
    btnAlertValue.addActionListener(this);
    btnAlertValue.setActionCommand("$ALERT_VALUE");

    gbc.gridy = 10;
    btnThreshValue = new JButton("$THRESH_VALUE");
    btnThreshValue.setFont(new Font("serif", Font.PLAIN, 11));
    btnThreshValue.setMargin(new Insets(2, 13, 2, 12));
    btnPanel.add(btnThreshValue, gbc);
    btnThreshValue.addActionListener(this);
    btnThreshValue.setActionCommand("$THRESH_VALUE");

    gbc.gridy = 11;
    // The last button has no 5-pixel bottom gap.
    gbc.insets = new Insets(0, 0, 0, 0);
    btnAlertType = new JButton("$ALERT_TYPE");
    btnAlertType.setFont(new Font("serif", Font.PLAIN, 11));
    btnAlertType.setMargin(new Insets(2, 20, 2, 20));
    btnPanel.add(btnAlertType, gbc);
    btnAlertType.addActionListener(this);
    btnAlertType.setActionCommand("$ALERT_TYPE");

    return btnPanelScroll;
  }

  public JPanel createThreadPanel() {
    if (Start.debugLevel > 2)Log.debugLogAlways(className, "createThreadPanel", "", "", "Method Called.");

    // Kept in a field so the type branches and initializeActions can switch its visibility.
    panelThreadDump = new JPanel();
    panelThreadDump.setLayout(new GridBagLayout());
    panelThreadDump.setBackground(NSColor.lowerPaneColor());

    GridBagConstraints gbc = new GridBagConstraints();

    // The leading space is part of the label, and the heap dump branch restores the same spacing
    // when it relabels.
    lblNoOfThrdDmp = new JLabel(" Number of Thread Dumps");

    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.insets = new Insets(0, 20, 0, 0);
    lblNoOfThrdDmp.setFont(new Font("serif", Font.PLAIN, 14));
    panelThreadDump.add(lblNoOfThrdDmp, gbc);
 
    textNoOfThreadDump = new JTextField(10);

    gbc.gridx = 1;

    gbc.insets = new Insets(0, 5, 0, 0);
    textNoOfThreadDump.setFont(new Font("serif", Font.PLAIN, 14));
    // Disabled until thread dump or heap dump is chosen.
    textNoOfThreadDump.setEnabled(false);
    // Defaults are 2 dumps every 10 seconds. saveAction checks the fields before they are parsed
    // into the DTO.
    textNoOfThreadDump.setText("2");
    panelThreadDump.add(textNoOfThreadDump, gbc);

    JLabel lblInterval = new JLabel("Every");
    gbc.gridx = 2;
    gbc.gridy = 0;

    lblInterval.setFont(new Font("serif", Font.PLAIN, 14));
    panelThreadDump.add(lblInterval, gbc);

    textTimeSec = new JTextField(10);

    gbc.gridx = 3;
    textTimeSec.setEnabled(false);
    textTimeSec.setText("10");

    gbc.insets = new Insets(0, 5, 0, 0);
    textTimeSec.setFont(new Font("serif", Font.PLAIN, 14));
    panelThreadDump.add(textTimeSec, gbc);

    JLabel lblSec = new JLabel("seconds");
    gbc.gridx = 4;

    gbc.insets = new Insets(0, 5, 0, 0);
    gbc.gridy = 0;

    lblSec.setFont(new Font("serif", Font.PLAIN, 14));
    panelThreadDump.add(lblSec, gbc);
    
    return panelThreadDump;
  }

  /**
   * This panel is used for CPU Profilling
   * @return the CPU profiling panel
   */
  public JPanel createCpuProfilingPanel() {
    if (Start.debugLevel > 2)Log.debugLogAlways(className, "createCpuProfilingPanel", "", "", "Method Called.");

    // Same cell as the thread panel. createAlertAction hides it right after adding it.
    panelCpuProfiling = new JPanel();
    panelCpuProfiling.setLayout(new GridBagLayout());
    panelCpuProfiling.setBackground(NSColor.lowerPaneColor());

    GridBagConstraints gbc = new GridBagConstraints();

    JLabel lblNoDuration = new JLabel("Duration");

    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.insets = new Insets(0, 23, 0, 0);
    lblNoDuration.setFont(new Font("serif", Font.PLAIN, 14));
    panelCpuProfiling.add(lblNoDuration, gbc);
 
    textCpuProfDuration = new JTextField(10);

    gbc.gridx = 1;

    textCpuProfDuration.setEnabled(false);
    // Default duration of 10 seconds. setActionCpuProfObj parses it with Long.parseLong on save.
    textCpuProfDuration.setText("10");

    gbc.insets = new Insets(0, 20, 0, 0);
    textCpuProfDuration.setFont(new Font("serif", Font.PLAIN, 14));
    panelCpuProfiling.add(textCpuProfDuration, gbc);

    JLabel lblSec = new JLabel("seconds");
    gbc.gridx = 2;

    gbc.insets = new Insets(0, 5, 0, 0);
    gbc.gridy = 0;

    lblSec.setFont(new Font("serif", Font.PLAIN, 14));
    panelCpuProfiling.add(lblSec, gbc);
    
    return panelCpuProfiling;
  }

  public JPanel createTcpDumpPanel() {
    if (Start.debugLevel > 2)Log.debugLogAlways(className, "createTcpDumpPanel", "", "", "Method Called.");

    JPanel tcpDumpPanel = new JPanel();
    tcpDumpPanel.setLayout(new GridBagLayout());
    tcpDumpPanel.setBackground(NSColor.lowerPaneColor());

    GridBagConstraints gbc = new GridBagConstraints();

    //Interface input
    JLabel lblInterface = new JLabel("Interface");
    gbc.gridx = 0;
    gbc.gridy = 0;

    gbc.insets = new Insets(0, 20, 0, 0);

    // weightx 0.1 and the WEST anchor carry over to every later cell in this panel until the icon
    // cells change the anchor.
    gbc.weightx = .1;
    gbc.anchor = GridBagConstraints.WEST;
    
    lblInterface.setFont(new Font("serif", Font.PLAIN, 14));
    tcpDumpPanel.add(lblInterface, gbc);

    // Narrow six-column fields keep the row compact. Every TCP input starts disabled.
    textInterface = new JTextField(6);

    gbc.gridx = 1;
    gbc.insets = new Insets(0, 5, 5, 0);
    textInterface.setFont(new Font("serif", Font.PLAIN, 14));
    textInterface.setEnabled(false);
    // TCP dump defaults are interface eth0, 120 seconds, 10 MB, 64000 packets and port 80.
    textInterface.setText("eth0");
    tcpDumpPanel.add(textInterface, gbc);

    // Duration input
    JLabel lblDuration = new JLabel("Max Duration");
    gbc.gridx = 2;
    gbc.gridy = 0;

    gbc.insets = new Insets(0, 10, 5, 0);

    lblDuration.setFont(new Font("serif", Font.PLAIN, 14));
    tcpDumpPanel.add(lblDuration, gbc);

    textMaxDuration = new JTextField(6);

    gbc.gridx = 3;

    textMaxDuration.setEnabled(false);
    textMaxDuration.setText("120");

    gbc.insets = new Insets(0, 5, 5, 0);
    textMaxDuration.setFont(new Font("serif", Font.PLAIN, 14));
    tcpDumpPanel.add(textMaxDuration, gbc);

    JLabel lblSec = new JLabel("sec(s)");
    gbc.gridx = 4;

    gbc.insets = new Insets(0, 5, 5, 0);
    gbc.gridy = 0;

    lblSec.setFont(new Font("serif", Font.PLAIN, 14));
    tcpDumpPanel.add(lblSec, gbc);

    // Size input
    JLabel lblSize = new JLabel("Size");
    gbc.gridx = 5;
    gbc.gridy = 0;

    gbc.insets = new Insets(0, 10, 5, 0);

    lblSize.setFont(new Font("serif", Font.PLAIN, 14));
    tcpDumpPanel.add(lblSize, gbc);

    // Capture size in megabytes, passed to the preview command as -C.
    textSize = new JTextField(4);

    gbc.gridx = 6;

    textSize.setEnabled(false);
    textSize.setText("10");

    gbc.insets = new Insets(0, 5, 5, 0);
    textSize.setFont(new Font("serif", Font.PLAIN, 14));
    tcpDumpPanel.add(textSize, gbc);

    JLabel lblMb = new JLabel("MB");
    gbc.gridx = 7;

    gbc.insets = new Insets(0, 5, 5, 0);
    gbc.gridy = 0;

    lblMb.setFont(new Font("serif", Font.PLAIN, 14));
    tcpDumpPanel.add(lblMb, gbc);

    // Number of packets input
    JLabel lblNoOfPackets = new JLabel("Number of Packets");
    gbc.gridx = 0;
    gbc.gridy = 1;
    
    gbc.insets = new Insets(0, 20, 0, 0);
    
    lblNoOfPackets.setFont(new Font("serif", Font.PLAIN, 14));
    tcpDumpPanel.add(lblNoOfPackets, gbc);

    textNoOfPackets = new JTextField(6);
    gbc.gridx = 1;

    gbc.insets = new Insets(0, 5, 5, 0);
    textNoOfPackets.setFont(new Font("serif", Font.PLAIN, 14));
    textNoOfPackets.setEnabled(false);
    textNoOfPackets.setText("64000");
    
    tcpDumpPanel.add(textNoOfPackets, gbc);

    //Port
    JLabel lblPort = new JLabel("Port");
    gbc.gridx = 2;

    gbc.insets = new Insets(0, 10, 5, 0);
    
    lblPort.setFont(new Font("serif", Font.PLAIN, 14));
    tcpDumpPanel.add(lblPort, gbc);

    textPort = new JTextField(6);
    gbc.gridx = 3;

    textPort.setEnabled(false);
    textPort.setText("80");

    gbc.insets = new Insets(0, 5, 5, 0);
    textPort.setFont(new Font("serif", Font.PLAIN, 14));
    tcpDumpPanel.add(textPort, gbc);

    // txtArea for additional attributes
    JLabel lblAdditionAttributes = new JLabel("Additional Attributes");
    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.insets = new Insets(0,20,0,0);
    lblAdditionAttributes.setFont(new Font("serif", Font.PLAIN, 14));
    tcpDumpPanel.add(lblAdditionAttributes, gbc);

    // If the URL cannot be built, the exception is logged and the label is created with a null
    // icon.
    ImageIcon iconCmd = null;
    try {
      iconCmd = new ImageIcon(new URL (Start.urlCodeBase.toString() + "../../images/Alert/Command-icon.png"));
    } catch (Exception ex) {
      Log.stackTraceLog(className, "createTcpDumpPanel", "", "", "Exception - ", ex);
    }
    // Command Link implementation
    lblCmd = new JLabel(iconCmd);
    // Stays disabled until enabledisableTCPDumpPanel(true) runs. The click handler also checks
    // tcpDump itself.
    lblCmd.setEnabled(false);
    gbc.gridx = 6;
    gbc.anchor = GridBagConstraints.EAST;
    lblCmd.setFont(new Font("serif", Font.PLAIN, 14));
    lblCmd.setToolTipText("Command");
    tcpDumpPanel.add(lblCmd, gbc);

    // open a pop up for content
    lblCmd.addMouseListener(new MouseAdapter() {

      // Only mouseClicked acts, and the other handlers are empty.
      public void mouseReleased(MouseEvent e) {

      }

      public void mousePressed(MouseEvent e) {

      }

      public void mouseExited(MouseEvent e) {

      }

      public void mouseEntered(MouseEvent e) {

      }

      // The preview opens only when TCP dump is the selected type and its fields pass
      // checkTcpDumpData.
      public void mouseClicked(MouseEvent e) {
        if(tcpDump.isSelected()) {
          if(!checkTcpDumpData())
            return;
        } else
          return;

        // By this point checkTcpDumpData has passed, so the numeric fields hold digits and the
        // port is empty or positive.
        StringBuffer content = getCommandInfo();
        // The window receives the built command text, a title and a label. Its display behavior is
        // defined in TCPDumpCommadWindow.
        TCPDumpCommadWindow commandWindow = new TCPDumpCommadWindow(content, "TCP Dump Command", "Command ", 2);
        commandWindow.createSummaryWindow();
      }
    });
    // Help link
    ImageIcon iconHelp = null;
    try {
      iconHelp = new ImageIcon(new URL(Start.urlCodeBase.toString() + "../../images/Alert/help-icon.png"));
    } catch(Exception ex) {
      Log.stackTraceLog(className, "createTcpDumpPanel", "", "", "Exception - ", ex);
    }
    // Help icon, built in the same way as the command icon.
    lblHelp = new JLabel(iconHelp);
    lblHelp.setEnabled(false);
    gbc.gridx = 7;

    lblHelp.setFont(new Font("serif", Font.PLAIN, 14));
    lblHelp.setToolTipText("Help");
    gbc.anchor = GridBagConstraints.WEST;
    tcpDumpPanel.add(lblHelp, gbc);

    // open a popup for help content
    lblHelp.addMouseListener(new MouseAdapter() {

      public void mouseReleased(MouseEvent e) {

      }

      public void mousePressed(MouseEvent e) {

      }

      public void mouseExited(MouseEvent e) {

      }

      public void mouseEntered(MouseEvent e) {

      }

      // Help content is shown only while TCP dump is the selected type.
      public void mouseClicked(MouseEvent e) {
        if(tcpDump.isSelected()) {
          // The help text is rebuilt on each click.
          StringBuffer helpContent = getHelpContent();
          TCPDumpCommadWindow commandWindow = new TCPDumpCommadWindow(helpContent, "TCP Dump Main Page", "Help", 2);
          commandWindow.createSummaryWindow();
        }
      }
    });

    // Multi-line input for extra arguments that wraps long lines. It starts neither editable nor
    // enabled.
    txtAreaAttribute = new JTextArea();
    txtAreaAttribute.setLineWrap(true);
    txtAreaAttribute.setEditable(false);
    gbc.gridx = 0;
    gbc.gridy = 3;
    gbc.gridwidth = 8;
    // Spans all eight columns and fills horizontally under the rows above.
    gbc.fill = GridBagConstraints.HORIZONTAL;
    Border b = BorderFactory.createLineBorder(Color.GRAY);
    txtAreaAttribute.setBorder(b);
    txtAreaAttribute.setFont(new Font("serif", Font.PLAIN, 14));
    txtAreaAttribute.setEnabled(false);
    
    JScrollPane scattribute = new JScrollPane(txtAreaAttribute);
    tcpDumpPanel.add(txtAreaAttribute, gbc);
    
    return tcpDumpPanel;
  }
  
  public JPanel createRunScriptPanel() {
    if (Start.debugLevel > 2)Log.debugLogAlways(className, "createRunScriptPanel", "", "", "Method Called.");

    JPanel runScriptPanel = new JPanel();
    runScriptPanel.setLayout(new GridBagLayout());
    runScriptPanel.setBackground(NSColor.lowerPaneColor());

    GridBagConstraints gbc = new GridBagConstraints();

    //Script Name input
    JLabel lblScriptName = new JLabel("Script Name");
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.insets = new Insets(0, 20, 0, 0);
    gbc.weightx = .1;
    gbc.anchor = GridBagConstraints.WEST;
    lblScriptName.setFont(new Font("serif", Font.PLAIN, 14));
    runScriptPanel.add(lblScriptName, gbc);
    // Script name, required by checkRunScript when a run script action is saved.
    txtScriptName = new JTextField(30);
    gbc.gridx = 1;
    gbc.insets = new Insets(0, 5, 5, 0);
    txtScriptName.setFont(new Font("serif", Font.PLAIN, 14));
    txtScriptName.setEnabled(false);
    // Empty by default, so saving a run script action needs a name typed in first.
    txtScriptName.setText("");
    runScriptPanel.add(txtScriptName, gbc);

    // Run on server Checkbox
    gbc.gridx = 2;
    chkBoxRunOnServer = new JCheckBox("Run on server");
    chkBoxRunOnServer.setHorizontalTextPosition(JCheckBox.RIGHT);
    chkBoxRunOnServer.setFont(new Font("serif", Font.PLAIN, 14));
    // Disabled until enableRunScriptPanel(true) runs.
    chkBoxRunOnServer.setEnabled(false);
    chkBoxRunOnServer.setBackground(NSColor.lowerPaneColor());
    runScriptPanel.add(chkBoxRunOnServer, gbc);

    return runScriptPanel;
  }

  /**
   * Builds a separate thread dump dialog owned by this one. Its OK and Cancel commands are handled
   * in actionPerformed.
   */
  private void createThreadDialog() {

    if (Start.debugLevel > 2)Log.debugLogAlways(className, "createInputDialog", "", "", "Method Called.");

    // Owned by this dialog, so it stays on top of it. JDialog is modeless by default, so
    // setVisible below returns at once.
    inputDialog = new JDialog(this);
    inputDialog.setLayout(new GridBagLayout());

    //for showing as Thread Dump Dialog.

    inputDialog.setTitle("Thread Dump");
    // The size is fixed before centering, because the location is computed from getSize.
    inputDialog.setSize(new Dimension(500, 250));


    inputDialog.getContentPane().setBackground(NSColor.lowerPaneColor());

    Dimension d2 = Toolkit.getDefaultToolkit().getScreenSize();
    // Centered on the screen. For example, on a 1920x1080 screen the 500x250 dialog is placed at
    // (710, 415).
    inputDialog.setLocation(d2.width / 2 - inputDialog.getSize().width / 2, d2.height / 2 - inputDialog.getSize().height / 2);

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 0.1;
    gbc.weighty = 0.1;
    gbc.insets = new Insets(10, 10, 10, 0);
    gbc.anchor = GridBagConstraints.EAST;

    JLabel lblName = new JLabel("Name");
    lblName.setBackground(NSColor.lowerPaneColor());
    lblName.setFont(new Font("serif", Font.PLAIN, 14));
    inputDialog.add(lblName, gbc);
    textThreadName = new JTextField(10);

    gbc.gridx = 1;
    gbc.weightx = 20D;
    gbc.gridwidth = 3;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    threadDump.setBackground(NSColor.lowerPaneColor());
    textThreadName.setFont(new Font("serif", Font.PLAIN, 14));
    gbc.ipadx = 150;
    gbc.anchor = GridBagConstraints.WEST;
    inputDialog.add(textThreadName, gbc);

    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.ipadx = 0;
    gbc.weightx = 25D;
    gbc.gridwidth = 1;
    gbc.anchor = GridBagConstraints.NORTHEAST;

    JLabel lblNoThreadTimes = new JLabel("Number Of Thread Dumps");
    lblNoThreadTimes.setFont(new Font("serif", Font.PLAIN, 14));
    lblNoThreadTimes.setBackground(NSColor.lowerPaneColor());
    inputDialog.add(lblNoThreadTimes, gbc);

    gbc.gridx = 1;
    gbc.gridy = 1;
    gbc.weightx = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    cmboBoxNoThreadDumps = new JComboBox();
    // Items are the integers 0 to 50, each equal to its index, so setSelectedIndex(2) selects 2.
    for (int cnt = 0; cnt < 51; cnt++) {
      cmboBoxNoThreadDumps.addItem(cnt);
    }
    cmboBoxNoThreadDumps.setBackground(NSColor.lowerPaneColor());
    cmboBoxNoThreadDumps.setSelectedIndex(2);
    inputDialog.add(cmboBoxNoThreadDumps, gbc);
    gbc.gridx = 2;
    gbc.weightx = 15D;
    gbc.insets = new Insets(10, 10, 10, 0);

    // The maximum label matches the combo's last item, 50.
    JLabel lblmax50 = new JLabel("Maximum 50");
    gbc.anchor = GridBagConstraints.NORTHWEST;
    lblmax50.setFont(new Font("serif", Font.PLAIN, 14));
    lblmax50.setBackground(NSColor.lowerPaneColor());
    inputDialog.add(lblmax50, gbc);

    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.weightx = 25D;
    gbc.insets = new Insets(10, 10, 10, 0);
    gbc.anchor = GridBagConstraints.NORTHEAST;

    JLabel lblInterval = new JLabel("Interval in Sec(s)");
    lblInterval.setFont(new Font("serif", Font.PLAIN, 14));
    lblInterval.setBackground(NSColor.lowerPaneColor());
    inputDialog.add(lblInterval, gbc);

    gbc.gridx = 1;

    gbc.weightx = 1;

    gbc.anchor = GridBagConstraints.NORTHWEST;

    // Interval choices run from 0 to 500 seconds.
    cmboBoxInterval = new JComboBox();
    // Items are the integers 0 to 500, so setSelectedIndex(10) selects 10.
    for (int cnt = 0; cnt < 501; cnt++) {

      cmboBoxInterval.addItem(cnt);
    }
    cmboBoxInterval.setBackground(NSColor.lowerPaneColor());
    cmboBoxInterval.setSelectedIndex(10);
    inputDialog.add(cmboBoxInterval, gbc);

    gbc.gridx = 2;
    gbc.gridy = 2;

    gbc.anchor = GridBagConstraints.NORTHWEST;
    JLabel lblmax500 = new JLabel("Maximum 500");
    lblmax500.setFont(new Font("serif", Font.PLAIN, 14));
    lblmax500.setBackground(NSColor.lowerPaneColor());

    gbc.gridx = 0;
    gbc.gridy = 3;

    gbc.anchor = GridBagConstraints.NORTHEAST;

    gbc.gridwidth = 1;

    JLabel lblApproval = new JLabel("Require approval before executing this Action");
    lblApproval.setBackground(NSColor.lowerPaneColor());
    lblApproval.setFont(new Font("serif", Font.PLAIN, 14));

    gbc.gridx = 1;
    gbc.gridy = 3;
    gbc.anchor = GridBagConstraints.NORTHWEST;

    gbc.gridwidth = 1;
    chkBoxApproval = new JCheckBox("");
    chkBoxApproval.setHorizontalTextPosition(SwingConstants.LEFT);
    chkBoxApproval.setFont(new Font("serif", Font.PLAIN, 14));
    chkBoxApproval.setBackground(NSColor.lowerPaneColor());

    gbc.gridy = 4;
    gbc.gridx = 0;

    gbc.gridwidth = 1;
    gbc.anchor = GridBagConstraints.EAST;

    JLabel lblEmail = new JLabel("E-mail address for approver");
    lblEmail.setBackground(NSColor.lowerPaneColor());
    lblEmail.setFont(new Font("serif", Font.PLAIN, 14));

    gbc.gridx = 1;
    gbc.gridwidth = 3;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.ipadx = 150;
    textThreadEmail = new JTextField(10);
    textThreadEmail.setFont(new Font("serif", Font.PLAIN, 14));

    gbc.gridx = 2;
    gbc.gridy = 5;
    gbc.gridwidth = 1;
    gbc.ipadx = 0;

    // OK requires a name and then calls setActionThreadObj, which reads the main form's count and
    // interval fields, not these combos.
    threadBtnOk = new JButton("OK");
    threadBtnOk.setFont(new Font("serif", Font.PLAIN, 14));
    threadBtnOk.setActionCommand("threadBtnOk");
    gbc.anchor = GridBagConstraints.CENTER;
    threadBtnOk.addActionListener(this);
    inputDialog.add(threadBtnOk, gbc);

    gbc.gridx = 3;
    gbc.gridy = 5;
    gbc.gridwidth = 1;
    // weighty 100 on the last row pushes the rows above to the top of the dialog.
    gbc.weighty = 100;
    threadBtnCancel = new JButton("Cancel");
    threadBtnCancel.setFont(new Font("serif", Font.PLAIN, 14));
    threadBtnCancel.setActionCommand("threadBtnCancel");
    threadBtnCancel.addActionListener(this);
    inputDialog.add(threadBtnCancel, gbc);

    inputDialog.setVisible(true);

    // The constructor replaces a null argument, so alertAction is non-null here. The call fills
    // the main form's count and interval from any stored thread dump DTO.
    if (alertAction != null)
      initializeThreadDump(alertAction);
  }

  /**
   * It will initialize the fields of Action Policy
   */
  public void initializeActions(int mode){

    // Loads the stored action into the form for edit (1) and view (2) modes. Type codes are 1
    // e-mail, 2 SMS, 4 thread dump, 5 run script, 6 TCP dump, 7 SNMP, 8 heap dump, 9 CPU profiling
    // and 10 forward to extension.
    if (Start.debugLevel > 2)Log.debugLogAlways(className, "initializeActions", "", "", "Method Called." + mode);

    // The constructor guarantees a non-null alertAction, so this block runs whenever the method is
    // called. mode affects only the view-mode locking at the end.
    if (alertAction != null) {
      // setText bypasses the name field's key filter, so a stored name is shown exactly as stored.
      textName.setText(alertAction.getActionName());
      textName.setEnabled(true);

      byte actionType = alertAction.getActionType();
      // Types 4 and 8 share the same count and interval fields. Only the label text tells them
      // apart.
      if (actionType == 4) {
        // setSelected does not fire an ActionEvent, so the enabled state that the thread dump
        // branch of actionPerformed would set is applied here by hand.
        textNoOfThreadDump.setEnabled(true);
        textTimeSec.setEnabled(true);
        threadDump.setSelected(true);
        lblNoOfThrdDmp.setText(" Number of Thread Dumps");

        heapDump.setSelected(false);
        textSms.setEnabled(false);
        enableDisableEmailPanel(false);
        // A border of (184, 207, 229) marks the mail fields as disabled and a gray border marks
        // them as enabled. Every branch in this class that toggles the e-mail panel also swaps
        // these borders.
        txtMailSubject.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
        txtPre.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
        txtPost.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));

      }

      if (actionType == 8) {
        textNoOfThreadDump.setEnabled(true);
        textTimeSec.setEnabled(true);
        // Heap dump relabels the shared count field but keeps the same panel.
        lblNoOfThrdDmp.setText(" Number of Heap Dumps");
        heapDump.setSelected(true);
        threadDump.setSelected(false);

        textSms.setEnabled(false);
        enableDisableEmailPanel(false);
        txtMailSubject.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
        txtPre.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
        txtPost.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));

      }

      // This chain starts over with a plain if. Types 4 and 8 were handled above and match none of
      // its branches.
      if (actionType == 9) {

        cpuProfiling.setSelected(true);
        // CPU profiling shows its own panel in place of the thread panel, the same swap its
        // actionPerformed branch makes.
        panelCpuProfiling.setVisible(true);
        panelThreadDump.setVisible(false);
        textCpuProfDuration.setEnabled(true);
        // getAlertCpuProfilingDTO is dereferenced here, so a type 9 action must carry that DTO.
        textCpuProfDuration.setText(String.valueOf(alertAction.getAlertCpuProfilingDTO().getInterval()));
        textSms.setEnabled(false);
        enableDisableEmailPanel(false);
        txtMailSubject.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
        txtPre.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
        txtPost.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));

      } else if (actionType == 6) {
        tcpDump.setSelected(true);
        enableDisableEmailPanel(false);
        txtMailSubject.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
        txtPre.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
        txtPost.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
        textSms.setEnabled(false);
        // Fields are enabled first, then stored values overwrite the defaults. A field whose
        // stored value is unset keeps its default, except the port, which is cleared.
        enabledisableTCPDumpPanel(true);
        textInterface.setText(alertAction.getAlertTcpDumpDTO().getInterfaceName());
        if (alertAction.getAlertTcpDumpDTO().getDumpDuration() > -1) // If time is -1, means it has not been set
          textMaxDuration.setText(alertAction.getAlertTcpDumpDTO().getDumpDuration() + "");
        if (alertAction.getAlertTcpDumpDTO().getFileSize() > -1) // If size is -1, means it has not been set
          textSize.setText(alertAction.getAlertTcpDumpDTO().getFileSize() + "");
        if (alertAction.getAlertTcpDumpDTO().getPort() > 0) // If port is 0, means it has not been set
          textPort.setText(alertAction.getAlertTcpDumpDTO().getPort() + "");
        else
          textPort.setText("");
        if (alertAction.getAlertTcpDumpDTO().getPacketNum() > -1) // If packet count is -1, means it has not been set
          textNoOfPackets.setText(alertAction.getAlertTcpDumpDTO().getPacketNum() + "");
        // The stored command is only the extra-arguments text, not the full preview command.
        txtAreaAttribute.setText(alertAction.getAlertTcpDumpDTO().getTcpDumpCommand());

      } else if (actionType == 1) {
        sendEmail.setSelected(true);

        // Of all the types, only e-mail enables the mail fields here.
        enableDisableEmailPanel(true);
        txtMailSubject.setBorder(BorderFactory.createLineBorder(Color.gray));
        txtPre.setBorder(BorderFactory.createLineBorder(Color.gray));
        txtPost.setBorder(BorderFactory.createLineBorder(Color.gray));

        textSms.setEnabled(false);

        // The stored receiver, subject, pre-text and post-text replace the defaults, including the
        // default subject.
        textEmail.setText(alertAction.getEmailReceiver());

        txtMailSubject.setText(alertAction.getTxtMailSubject());
        txtPre.setText(alertAction.getPreText());
        txtPost.setText(alertAction.getPostText());
      } else if (actionType == 2) {
        sendSMS.setSelected(true);
        enableDisableEmailPanel(false);
        txtMailSubject.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
        txtPre.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
        txtPost.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
        // The SMS type enables only the SMS field.
        textSms.setEnabled(true);
        textSms.setText(alertAction.getSMSReceiver());
    } else if (actionType == 7) {
      // SNMP inputs are enabled first. initializeSnmpSettings then sets their values and
      // visibility, and it also selects sendSNMPTrap from the stored trap flag.
      enableDisableSNMPPanel(true);
      initializeSnmpSettings();
    } else if (actionType == 10) {
      sendAlertTo.setSelected(true);
      enableDisableExtensionPanel(true);
      // Looks up the display name that belongs to the stored internal name.
      Object displayName = getDisplayNameForExt();
      if (Start.debugLevel > 0) Log.debugLogAlways(className, "  initializeActions  ", "", "In initialize action display name = = = ", String.valueOf(displayName));
      // The name is null when the stored extension no longer appears in extensionPropertyList. The
      // combo then stays on "--Select Extension--".
      if (displayName != null)
        comboAlertExtensions.setSelectedItem(displayName);
    } else if (actionType == 5) {
      //For Run Script
      enableRunScriptPanel(true);

      runScript.setSelected(true);
      // getRunCommandAction is dereferenced here, so a type 5 action must carry it.
      txtScriptName.setText(alertAction.getRunCommandAction().getScriptName());
      if (alertAction.getRunCommandAction().isRunOnServer())
        chkBoxRunOnServer.setSelected(true);
      else
        chkBoxRunOnServer.setSelected(false);
      }
      // For heap dumps the count and interval come from the heap dump DTO. For every other type
      // they are overwritten only when the action carries a thread dump DTO.
      if (actionType == 8) {
        // Heap dump values come from the heap DTO. For example, a DTO holding 3 executions every
        // 30 seconds shows 3 and 30.
        textNoOfThreadDump.setText(String.valueOf(alertAction.getAlertHeapDumpDTO().getNumExecute()));
        textTimeSec.setText(String.valueOf(alertAction.getAlertHeapDumpDTO().getInterval()));
      } else
        initializeThreadDump(alertAction);
    }

    // View mode keeps the loaded values but blocks editing. actionPerformed also ignores the type
    // radio buttons while actionMode is 2.
    if (mode == 2) {
      // setEditable keeps the text visible and selectable but blocks typing.
      textName.setEditable(false);
      textNoOfThreadDump.setEditable(false);
      textTimeSec.setEditable(false);
      enableDisableEmailPanel(false);
      txtMailSubject.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
      txtPre.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
      txtPost.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
      textSms.setEditable(false);
      // Disabling these type buttons prevents the selection from being changed.
      sendEmail.setEnabled(false);
      sendSMS.setEnabled(false);
      threadDump.setEnabled(false);
      runScript.setEnabled(false);
      tcpDump.setEnabled(false);
      // SNMP inputs and the extension combo are disabled outright.
      enableDisableSNMPPanel(false);
      enableDisableExtensionPanel(false);
    }
  }
  
  /**
   * Returns the display name of the first extension whose internal name matches the action's, or
   * null when none does.
   */
  private Object getDisplayNameForExt() {
    
    for (ExtensionProperty extensionProperty : extensionPropertyList) {
      // Exact, case-sensitive comparison of the stored internal name with each extension's
      // internal name. The first match wins.
      if (alertAction.getExtensionName().equals(extensionProperty.getExtName())) {
        return extensionProperty.getDisplayName();
      }
    }
    
    return null;
  }


/**
 * Version 0 shows as v1 and 1 as v2c. Any other value is treated as v3, and setSNMPObj writes 3
 * for it. For v3, level 1 is NO_AUTH_NO_PRIV, 2 is AUTH_NO_PRIV and 3 is AUTH_PRIV. Auth protocol
 * 0 is MD5 and anything else is SHA. Privacy protocol 0 is DES, 1 is 3DES, 2 is AES128 and
 * anything else is AES192.
 */
private void initializeSnmpSettings () {
  if (Start.debugLevel > 2)Log.debugLogAlways(className, "initializeSnmpSettings", "", "", "Method Called. ");

  SNMPSettings snmpSettings = alertAction.getSnmpSettings();

  // An action without SNMP settings leaves the SNMP controls at their built-in defaults.
  if (snmpSettings == null) return;
  
  // The rule-level flag is restored before any visibility changes.
  chkAtRuleLevel.setSelected(snmpSettings.isAtRuleLevel());
  
  txtserver.setText(snmpSettings.getSNMPServer());
  // The short port becomes text. For example, 162 gives "162".
  txtport.setText(snmpSettings.getPort () + "");
  // This selection also makes sendSNMPTrap the current type in the main group.
  sendSNMPTrap.setSelected(snmpSettings.getTrap());
  
  byte version = snmpSettings.getversion();
  // Versions 0 and 1 share the community layout.
  if((version == 0) || (version == 1)) {
    if(version == 0) 
      v1.setSelected(true);
    if( version == 1)
      v2.setSelected(true);
    // Level and its buttons were already hidden by createSNMPPanel, so only the user and password
    // controls are hidden here.
    uname.setVisible(false);
    txtuname.setVisible(false);
    authPasswordLbl.setVisible(false);
    txtAuthPassword.setVisible(false);
    privPasswordLbl.setVisible(false);
    txtPrivPassword.setVisible(false);
    // The community is loaded only for v1 or v2c.
    tcommunity.setText(snmpSettings.getCommunity());
  } else {
    // This dialog's listener is detached while v3 is selected and attached again afterward. The v3
    // visibility is set directly below rather than through enableDisableForV3.
    v3.removeActionListener(this);
    v3.setSelected(true);
    v3.addActionListener(this);
    Level.setVisible(true);
    // The community controls are hidden, since v3 uses a user name instead.
    Community.setVisible(false);
    tcommunity.setVisible(false);
    NO_AUTH_NO_PRIV.setVisible(true);
    AUTH_NO_PRIV.setVisible(true);
    AUTH_PRIV.setVisible(true);
    uname.setVisible(true);
    txtuname.setText(snmpSettings.getUserName());
    txtuname.setVisible(true);
    // The level decides which password and protocol controls appear. A level other than 1, 2 or 3
    // leaves the default selection and only the user row visible.
    byte level = snmpSettings.getlevel();
    if (level == 1) {
      NO_AUTH_NO_PRIV.setSelected(true);
    } else if (level == 2) {
      AUTH_NO_PRIV.setSelected(true);
      authPasswordLbl.setVisible(true);
      txtAuthPassword.setVisible(true);
      // The stored char array is turned into a String for setText.
      txtAuthPassword.setText(new String(snmpSettings.getAuthPassword()));
      auth_protocol.setVisible(true);
      md5.setVisible(true);
      sha.setVisible(true);
      if (snmpSettings.getAuthProtocol() == 0)
        md5.setSelected(true);
      else
        sha.setSelected(true);

    } else if (level == 3) {
        AUTH_PRIV.setSelected(true);

        authPasswordLbl.setVisible(true);
        txtAuthPassword.setVisible(true);
        txtAuthPassword.setText(new String(snmpSettings.getAuthPassword()));
        privPasswordLbl.setVisible(true);
        txtPrivPassword.setVisible(true);
        // The privacy password is filled only at level 3.
        txtPrivPassword.setText(new String(snmpSettings.getPrivPassword()));
        auth_protocol.setVisible(true);
        md5.setVisible(true);
        sha.setVisible(true);
        privacy_protocol.setVisible(true);
        des.setVisible(true);
        des3.setVisible(true);
        aes128.setVisible(true);
        aes192.setVisible(true);

        if (snmpSettings.getAuthProtocol() == 0)
          md5.setSelected(true);
        else
          sha.setSelected(true);

        if (snmpSettings.getPrivacyProtocol() == 0)
          des.setSelected(true);
        else if(snmpSettings.getPrivacyProtocol() == 1)
          des3.setSelected(true);
        else if(snmpSettings.getPrivacyProtocol() == 2)
          aes128.setSelected(true);
        else
          aes192.setSelected(true);
    }
  }
}
  /**
   * Leaves the count and interval fields unchanged when the action has no thread dump DTO.
   */
  public void initializeThreadDump(AlertAction alertAction) {
    if (Start.debugLevel > 2)Log.debugLogAlways(className, "initializeThreadDump", "", "", "Method Called.");

    if (alertAction.getAlertThreadDumpDTO() != null) {
      // Count and interval become text. For example, 5 executions every 20 seconds shows 5 and 20.
      textNoOfThreadDump.setText(String.valueOf(alertAction.getAlertThreadDumpDTO().getNumExecute()));
      textTimeSec.setText(String.valueOf(alertAction.getAlertThreadDumpDTO().getInterval()));
    }
  }
  
  /**
   * Sends alertAction to the dashboard servlet with the given operation code. The window's list is
   * replaced only when the reply's status is true, but the table is refreshed either way. A null
   * reply or any other exception ends in the catch block and returns false.
   */
  public boolean saveActionObject(byte operation) {
	// Collects error text from the servlet client call.
	StringBuffer errorMsg = new StringBuffer();
    if (Start.debugLevel > 2)Log.debugLogAlways(className, "saveActionObject", "", "", "Method Called. Operation" + operation);
    // Request DTO for the current user. It carries the test run number, the action and the
    // operation code.
    AlertExRuleManageDTO alertExRuleManageDTO = new AlertExRuleManageDTO(Start.userName);

    alertExRuleManageDTO.setTestRunNum(Start.testNum);
    // The DTO carries this dialog's alertAction, which setActionObject has just filled.
    alertExRuleManageDTO.setAlertActionObj(alertAction);
    alertExRuleManageDTO.setOperationType(operation);
    // The request, the list replacement and the table refresh share one try block, so a failure
    // before updateTable skips the refresh.
    try {
      if (Start.debugLevel > 2)Log.debugLogAlways(className, "saveActionObject", "", "", "Sending request to server for Alert Actions");
      // The servlet path is resolved relative to Start.urlCodeBase.
      alertExRuleManageDTO = (AlertExRuleManageDTO)new DashboardServerServletClient(Start.debugLevel).getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", alertExRuleManageDTO, errorMsg);
      // A false status keeps the window's old list.
      if(alertExRuleManageDTO.isStatus()){
    	// The server's list replaces the window's list as a whole.
    	alertActionWindowObj.alertActionList = alertExRuleManageDTO.getAlertActionList(); 
      }
      alertActionWindowObj.updateTable();
      if (Start.debugLevel > 2)Log.debugLogAlways(className, "saveActionObject", "", "", "Saving Alert Actions Sucess:" + alertExRuleManageDTO.isStatus());
      // saveAction shows a success or failure message based on this value.
      return alertExRuleManageDTO.isStatus();
    } catch (Exception ex) {
      // The exception is logged as an error, and the caller then shows its failure message.
      Log.errorLog(className, "saveActionObject", "", "", "Exception in Saving Alert Actions-" + ex);
      return false;
    }
  }

  /**
   * Copies the form into alertAction. In edit mode this is the same object the caller passed in,
   * so that object changes in place before the server answers. The first selected radio button in
   * this chain decides the type code. The codes match the ones read in initializeActions: 1
   * e-mail, 2 SMS, 7 SNMP, 10 forward, 4 thread dump, 8 heap dump, 9 CPU profiling, 6 TCP dump, 5
   * run script.
   */
  public void setActionObject() {

    if (Start.debugLevel > 2)Log.debugLogAlways(className, "setActionObject", "", "", "Method Called.");

    // The name is stored trimmed, matching the trimmed comparison in validateAction.
    alertAction.setActionName(textName.getText().trim());

    if (sendEmail.isSelected()) {
      alertAction.setActionType((byte) 1);
      // Mail values are stored as typed, without trimming.
      alertAction.setEmailReciever(textEmail.getText());
      alertAction.setTxtMailSubject(txtMailSubject.getText());
      alertAction.setPreText(txtPre.getText());
      alertAction.setPostText(txtPost.getText());
    } else if (sendSMS.isSelected()) {
      alertAction.setActionType((byte) 2);
      alertAction.setSMSReciever(textSms.getText());
    } else if (sendSNMPTrap.isSelected()) {
      alertAction.setActionType((byte) 7);
      // setSNMPObj writes into the SNMP settings object that alertAction already holds.
      setSNMPObj();
    } else if (sendAlertTo.isSelected()) {
      alertAction.setActionType((byte) 10);
      // Maps the chosen display name back to the extension's internal name. If no entry matches,
      // the display name itself is stored. saveAction has already refused index 0, the placeholder
      // entry.
      String selectedExt = comboAlertExtensions.getSelectedItem().toString();
      
      // Linear search by display name. The first match decides the stored internal name.
      for (ExtensionProperty extensionProperty : extensionPropertyList) {
        if (selectedExt.equals(extensionProperty.getDisplayName())) {
          selectedExt = extensionProperty.getExtName();
          break;
        }
      }
      
      alertAction.setExtensionName(selectedExt);
    } else if (threadDump.isSelected()) {
      alertAction.setActionType((byte) 4);
      // The DTO setters parse the form fields, relying on the digit checks that saveAction ran
      // first.
      setActionThreadObj(alertAction);
    } else if (heapDump.isSelected()) {
      alertAction.setActionType((byte) 8);
      setActionHeapObj(alertAction);
    } else if (cpuProfiling.isSelected()) {
      alertAction.setActionType((byte) 9);
      setActionCpuProfObj(alertAction);
    } else if (tcpDump.isSelected()) {
      alertAction.setActionType((byte) 6);
      setActionTcpObj(alertAction);
    } else if (runScript.isSelected()) {
      alertAction.setActionType((byte) 5);
      setActionRunScriptObj(alertAction);
    }
  }
  
  /**
   * alertAction.getSnmpSettings() is dereferenced at once, so it must be non-null for an SNMP
   * action.
   */
  private void setSNMPObj () {
    if (Start.debugLevel > 2) Log.debugLogAlways(className, "setSNMPObj", "", "", "Method Called. ");
    // Writes into the settings object that alertAction already holds rather than building a new
    // one.
    SNMPSettings snmpSettings = alertAction.getSnmpSettings();

    snmpSettings.setAtRuleLevel(chkAtRuleLevel.isSelected());
    
    snmpSettings.setSNMPServer(txtserver.getText());
    // An empty port is stored as 0 and also written back into the field. Short.parseShort throws
    // NumberFormatException above 32767, for example for 65000. Nothing in this method catches it.
    if(txtport.getText().equals(""))
      txtport.setText("0");
    snmpSettings.setPort(Short.parseShort(txtport.getText()));
    snmpSettings.setTrap(sendSNMPTrap.isSelected());
    // v1 and v2c store the community, and the v3 fields are left untouched in that case.
    if(v1.isSelected() || v2.isSelected()) {
      if(v1.isSelected())
        snmpSettings.setVersion((byte)0);
      else  
        snmpSettings.setVersion((byte)1);
      snmpSettings.setCommunity(tcommunity.getText());
    } else {
      snmpSettings.setVersion((byte)3);
      // Level starts at 1 and is raised below only when AUTH_NO_PRIV or AUTH_PRIV is selected.
      // Passwords and protocols are written only at levels 2 and 3, so values already held by the
      // settings object stay there otherwise.
      snmpSettings.setlevel((byte)1);
      // The user name is stored as typed.
      snmpSettings.setUsername(txtuname.getText());
      if(AUTH_NO_PRIV.isSelected()) {
        snmpSettings.setlevel((byte)2);
        // The char array from getPassword goes to the settings object.
        snmpSettings.setAuthPassword(txtAuthPassword.getPassword());
        if(md5.isSelected()) {
          snmpSettings.setAuthProtocol((byte)0);
        } else
          snmpSettings.setAuthProtocol((byte)1);
      }
      else if(AUTH_PRIV.isSelected()) {
        snmpSettings.setlevel((byte)3);

        snmpSettings.setAuthPassword(txtAuthPassword.getPassword());
        snmpSettings.setPrivPassword(txtPrivPassword.getPassword());
        if(md5.isSelected())
          snmpSettings.setAuthProtocol((byte)0);
        else
          snmpSettings.setAuthProtocol((byte)1);
        
        // DES and 3DES are mapped first. The AES checks that follow take precedence if one of them
        // is selected.
        if(des.isSelected())
          snmpSettings.setPrivacyprotocol((byte)0);
        else if(des3.isSelected())
          snmpSettings.setPrivacyprotocol((byte)1);

        if(aes128.isSelected())
          snmpSettings.setPrivacyprotocol((byte)2);
        if(aes192.isSelected())
          snmpSettings.setPrivacyprotocol((byte)3);
      }
    }
  }


  public void setActionThreadObj(AlertAction alertAction) {
    if (Start.debugLevel > 2)Log.debugLogAlways(className, "setActionThreadObject", "", "", "Method Called.");
    // The DTO is taken from the action without a null check.
    alertAction.getAlertThreadDumpDTO().setInterval(Long.parseLong(textTimeSec.getText()));
    // The count must fit in an int. A digit string such as "3000000000" passes saveAction's digit
    // check, but Integer.parseInt throws NumberFormatException for it here.
    alertAction.getAlertThreadDumpDTO().setNumExecute(Integer.parseInt(textNoOfThreadDump.getText()));
  }

  public void setActionHeapObj(AlertAction alertAction) {
    if (Start.debugLevel > 2)Log.debugLogAlways(className, "setActionHeapObj", "", "", "Method Called.");
    // Same form fields as thread dumps, written into the heap dump DTO instead.
    alertAction.getAlertHeapDumpDTO().setInterval(Long.parseLong(textTimeSec.getText()));
    alertAction.getAlertHeapDumpDTO().setNumExecute(Integer.parseInt(textNoOfThreadDump.getText()));
  }

  public void setActionCpuProfObj(AlertAction alertAction) {
    if (Start.debugLevel > 2)Log.debugLogAlways(className, "setActionCpuProfObj", "", "", "Method Called.");
    alertAction.getAlertCpuProfilingDTO().setInterval(Long.parseLong(textCpuProfDuration.getText()));
    // CPU profiling stores its duration as the interval and always runs once.
    alertAction.getAlertCpuProfilingDTO().setNumExecute(1);
  }

  public void setActionTcpObj(AlertAction alertAction) {
    if (Start.debugLevel > 2)Log.debugLogAlways(className, "setActionTcpObject", "", "", "Method Called.");
    // The interface name is stored untrimmed. checkTcpDumpData only requires the trimmed text to
    // be non-empty.
    alertAction.getAlertTcpDumpDTO().setInterfaceName(textInterface.getText());
    // An empty field leaves the value already held in the DTO.
    if (!textMaxDuration.getText().trim().equals(""))
      alertAction.getAlertTcpDumpDTO().setDumpDuration(Integer.parseInt(textMaxDuration.getText()));
    if (!textSize.getText().trim().equals(""))
      alertAction.getAlertTcpDumpDTO().setFileSize(Integer.parseInt(textSize.getText()));
    if (!textNoOfPackets.getText().trim().equals(""))
      alertAction.getAlertTcpDumpDTO().setPacketNum(Integer.parseInt(textNoOfPackets.getText()));
    if (!textPort.getText().trim().equals(""))
      alertAction.getAlertTcpDumpDTO().setPort(Integer.parseInt(textPort.getText()));
    // The attribute text is stored as typed.
    alertAction.getAlertTcpDumpDTO().setTcpDumpCommand(txtAreaAttribute.getText());
  }

  public void setActionRunScriptObj(AlertAction alertAction) {
    if (Start.debugLevel > 2)Log.debugLogAlways(className, "setActionRunScriptObj", "", "", "Method Called.");
    // The script name is stored untrimmed. checkRunScript only requires the trimmed text to be
    // non-empty.
    alertAction.getRunCommandAction().setScriptName(txtScriptName.getText());
    alertAction.getRunCommandAction().setRunOnServer(chkBoxRunOnServer.isSelected());
    // Run script actions always store command type 7.
    alertAction.getRunCommandAction().setCommandType((byte) 7);
  }
  
  /**
   * Returns true when the name is rejected and false when it may be used. saveAction only proceeds
   * on false. It rejects an empty name, a name containing ',' or '|', and an exact, case-sensitive
   * match with another action in the window's list. In edit mode the row at selectedRow is
   * skipped, so an action may keep its own name.
   */
  public boolean validateAction() {
    if (Start.debugLevel > 2)Log.debugLogAlways(className, "validateAction", "", "", "Method Called. ");

    if (textName.getText().trim().equals("")) {
      // A null parent centers the message on the screen rather than over this dialog.
      JOptionPane.showMessageDialog(null, "Enter Action Name");
      return true;
    } else if (textName.getText().contains(",") || textName.getText().contains("|")) {
      JOptionPane.showMessageDialog(null, "Invalid Action Name \r\n" + " Charactars ',' and '|' are not allowed in action name.", "Information", JOptionPane.INFORMATION_MESSAGE);
      // Focus returns to the name field so the name can be corrected.
      textName.requestFocus(true);
      return true;
    } else {
      String tempStr = null;
      // Raw list of AlertAction objects owned by the window.
      ArrayList alertActionList = alertActionWindowObj.alertActionList;
      for (int nCnt = 0; nCnt < alertActionList.size(); nCnt++) {
        tempStr = ((AlertAction) alertActionList.get(nCnt)).getActionName().trim();
        // List names and the entered text are both trimmed before comparing.
        if (actionMode == 1) { //return true if already exists except selected row
          // For example, editing row 2 named "A" and keeping "A" passes, because index 2 is
          // skipped, while another row named "A" is refused. So selectedRow must be the row's
          // index in this list.
          if (nCnt != selectedRow) {
            if (tempStr.equals(textName.getText().trim())) {
              JOptionPane.showMessageDialog(null, "Already Exist with Same Name with Edit Mode");
              return true;
            }
          }
        } else {
          // Add mode compares the name against every row.
          if (textName.getText().trim().equals(tempStr)) {
            JOptionPane.showMessageDialog(null, "Already Exist with Same Name");
            return true;
          }
        }
      }
    }
    // No rule matched, so the name may be used.
    return false;
  }

  /**
   * Dispatches on the action command. Each action type branch enables its own inputs and disables
   * those of the other types, and does nothing in view mode. The placeholder commands are handled
   * in a separate chain at the end. They all start with '$', so they never match a command above.
   */
  public void actionPerformed(ActionEvent ae) {
    if (Start.debugLevel > 2)Log.debugLogAlways(className, "actionPerformed", "", "", "Method Called.");

    // Cancel and Close both dispose the dialog without saving.
    if (ae.getActionCommand().equals("Cancel") || ae.getActionCommand().equals("btnClose")) {
      dispose();
    } else if (ae.getActionCommand().equals("performEmail")) {
      // Each type branch does nothing in view mode, which leaves the loaded state as it is.
      if (actionMode != 2) {
        // TCP dump and run script inputs are disabled before the inputs of the selected type are
        // set.
        enabledisableTCPDumpPanel(false);
        enableRunScriptPanel(false);
        // The branch checks again which type is selected and sets the inputs for that type.
        if (sendEmail.isSelected()) {
        	enableDisableExtensionPanel(false);
          textSms.setEnabled(false);
          enableDisableSNMPPanel(false);
          enableDisableEmailPanel(true);
          // Gray borders mark the mail fields as enabled.
          txtMailSubject.setBorder(BorderFactory.createLineBorder(Color.gray));
          txtPre.setBorder(BorderFactory.createLineBorder(Color.gray));
          txtPost.setBorder(BorderFactory.createLineBorder(Color.gray));
          textNoOfThreadDump.setEnabled(false);
          textTimeSec.setEnabled(false);
          textCpuProfDuration.setEnabled(false);
        } else if (sendSMS.isSelected()) {
          textSms.setEnabled(true);
          textEmail.setEnabled(false);
          enableDisableEmailPanel(false);
          txtMailSubject.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPre.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPost.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));

          textNoOfThreadDump.setEnabled(false);
          textTimeSec.setEnabled(false);
        } else if (threadDump.isSelected()) {
          textSms.setEnabled(false);
          enableDisableEmailPanel(false);
          txtMailSubject.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPre.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPost.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          textNoOfThreadDump.setEnabled(true);
          textTimeSec.setEnabled(true);
        }
      }
    } else if (ae.getActionCommand().equals("performSms")) {
      // The same layout switching as performEmail, starting from the SMS test.
      if (actionMode != 2) {
        enabledisableTCPDumpPanel(false);
        enableRunScriptPanel(false);
        if (sendSMS.isSelected()) {
        	enableDisableExtensionPanel(false);
          textSms.setEnabled(true);
          enableDisableSNMPPanel(false);
          enableDisableEmailPanel(false);
          txtMailSubject.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPre.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPost.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          textNoOfThreadDump.setEnabled(false);
          textTimeSec.setEnabled(false);
          textCpuProfDuration.setEnabled(false);
        } else if (sendEmail.isSelected()) {
          textSms.setEnabled(false);
          enableDisableEmailPanel(true);
          txtMailSubject.setBorder(BorderFactory.createLineBorder(Color.gray));
          txtPre.setBorder(BorderFactory.createLineBorder(Color.gray));
          txtPost.setBorder(BorderFactory.createLineBorder(Color.gray));

          textNoOfThreadDump.setEnabled(false);
          textTimeSec.setEnabled(false);
        } else if (threadDump.isSelected()) {
          textSms.setEnabled(false);
          enableDisableEmailPanel(false);
          txtMailSubject.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPre.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPost.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));

          textNoOfThreadDump.setEnabled(true);
          textTimeSec.setEnabled(true);
        } else {
          textSms.setEnabled(false);
          enableDisableEmailPanel(false);
          txtMailSubject.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPre.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPost.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));

          textNoOfThreadDump.setEnabled(false);
          textTimeSec.setEnabled(false);
        }
      }
    } else if( ae.getActionCommand().equals("SNMPTrap")) {
      if(actionMode != 2) {
        enabledisableTCPDumpPanel(false);
        enableRunScriptPanel(false);
        // SNMP inputs are enabled only in this branch and, for type 7, in initializeActions.
        if (sendSNMPTrap.isSelected()) {
          
          enableDisableSNMPPanel(true);
          enableDisableExtensionPanel(false);
          textSms.setEnabled(false);
          enableDisableEmailPanel(false);
          txtMailSubject.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPre.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPost.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          textNoOfThreadDump.setEnabled(false);
          textTimeSec.setEnabled(false);
          textCpuProfDuration.setEnabled(false);
        } else if (sendSMS.isSelected()) {
          textSms.setEnabled(true);
          enableDisableEmailPanel(false);
          txtMailSubject.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPre.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPost.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));

          textNoOfThreadDump.setEnabled(false);
          textTimeSec.setEnabled(false);
        } else if (sendEmail.isSelected()) {
          textSms.setEnabled(false);
          enableDisableEmailPanel(true);
          txtMailSubject.setBorder(BorderFactory.createLineBorder(Color.gray));
          txtPre.setBorder(BorderFactory.createLineBorder(Color.gray));
          txtPost.setBorder(BorderFactory.createLineBorder(Color.gray));

          textNoOfThreadDump.setEnabled(false);
          textTimeSec.setEnabled(false);
        } else if (threadDump.isSelected()) {
          textSms.setEnabled(false);
          enableDisableEmailPanel(false);
          txtMailSubject.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPre.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPost.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));

          textNoOfThreadDump.setEnabled(true);
          textTimeSec.setEnabled(true);
        } else {
          textSms.setEnabled(false);
          enableDisableEmailPanel(false);
          txtMailSubject.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPre.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPost.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));

          textNoOfThreadDump.setEnabled(false);
          textTimeSec.setEnabled(false);
        }
      }
    } else if( ae.getActionCommand().equals("SENDALERTTO")) {
      if(actionMode != 2) {
        enabledisableTCPDumpPanel(false);
        enableRunScriptPanel(false);
        // The mail fields are disabled on any forward click, before the extension combo is
        // enabled.
        enableDisableEmailPanel(false);
        
        if(sendAlertTo.isSelected()) {
        	enableDisableExtensionPanel(true);
          textSms.setEnabled(false);
          txtMailSubject.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPre.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPost.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          textNoOfThreadDump.setEnabled(false);
          textTimeSec.setEnabled(false);
          textCpuProfDuration.setEnabled(false);
        }
      }
    } else if (ae.getActionCommand().equals("threadDump")) {
      if (actionMode != 2) {
        enabledisableTCPDumpPanel(false);
        enableRunScriptPanel(false);
        if (threadDump.isSelected()) {
        	enableDisableExtensionPanel(false);
          // Thread dump shows the count panel in place of the CPU panel and restores the thread
          // dump label.
          panelThreadDump.setVisible(true);
          panelCpuProfiling.setVisible(false);
          lblNoOfThrdDmp.setText(" Number of Thread Dumps");
          textSms.setEnabled(false);
          enableDisableSNMPPanel(false);
          enableDisableEmailPanel(false);
          txtMailSubject.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPre.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPost.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));

          textNoOfThreadDump.setEnabled(true);
          textTimeSec.setEnabled(true);
        } else if (sendSMS.isSelected()) {
          textSms.setEnabled(true);
          enableDisableEmailPanel(false);
          txtMailSubject.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPre.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPost.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));

          textNoOfThreadDump.setEnabled(false);
          textTimeSec.setEnabled(false);
        } else if (sendEmail.isSelected()) {
          textSms.setEnabled(false);
          textNoOfThreadDump.setEnabled(false);
          textTimeSec.setEnabled(false);
        } else {
          textSms.setEnabled(false);
          enableDisableEmailPanel(false);
          txtMailSubject.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPre.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPost.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));

          textNoOfThreadDump.setEnabled(false);
          textTimeSec.setEnabled(false);
        }
      }
    } else if (ae.getActionCommand().equals("heapDump")) {
      if (actionMode != 2) {
        enabledisableTCPDumpPanel(false);
        enableRunScriptPanel(false);
        if (heapDump.isSelected()) {
        	enableDisableExtensionPanel(false);
          panelCpuProfiling.setVisible(false);
          panelThreadDump.setVisible(true);
          // Heap dump uses the same panel and fields under a different label.
          lblNoOfThrdDmp.setText(" Number of Heap Dumps");
          textSms.setEnabled(false);
          enableDisableSNMPPanel(false);
          enableDisableEmailPanel(false);
          txtMailSubject.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPre.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPost.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));

          textNoOfThreadDump.setEnabled(true);
          textTimeSec.setEnabled(true);
        } else if (sendSMS.isSelected()) {
          textSms.setEnabled(true);
          enableDisableEmailPanel(false);
          txtMailSubject.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPre.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPost.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));

          textNoOfThreadDump.setEnabled(false);
          textTimeSec.setEnabled(false);
        } else if (sendEmail.isSelected()) {
          textSms.setEnabled(false);
          textNoOfThreadDump.setEnabled(false);
          textTimeSec.setEnabled(false);
        } else {
          textSms.setEnabled(false);
          enableDisableEmailPanel(false);
          txtMailSubject.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPre.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPost.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));

          textNoOfThreadDump.setEnabled(false);
          textTimeSec.setEnabled(false);
        }
      }
    } else if (ae.getActionCommand().equals("cpuProfiling")) {
      if (actionMode != 2) {
        enabledisableTCPDumpPanel(false);
        enableRunScriptPanel(false);
        if (cpuProfiling.isSelected()) {
        	enableDisableExtensionPanel(false);
          // CPU profiling shows its duration panel in place of the count panel.
          panelCpuProfiling.setVisible(true);
          panelThreadDump.setVisible(false);
          textCpuProfDuration.setEnabled(true);
          textSms.setEnabled(false);
          enableDisableSNMPPanel(false);
          enableDisableEmailPanel(false);
          txtMailSubject.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPre.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPost.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));

        } else if (sendSMS.isSelected()) {
          textSms.setEnabled(true);
          enableDisableEmailPanel(false);
          txtMailSubject.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPre.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPost.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));

          textNoOfThreadDump.setEnabled(false);
          textTimeSec.setEnabled(false);
        } else if (sendEmail.isSelected()) {
          textSms.setEnabled(false);
          textNoOfThreadDump.setEnabled(false);
          textTimeSec.setEnabled(false);
        } else {
          textSms.setEnabled(false);
          enableDisableEmailPanel(false);
          txtMailSubject.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPre.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPost.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));

          textNoOfThreadDump.setEnabled(false);
          textTimeSec.setEnabled(false);
        }
      }
    } else if (ae.getActionCommand().equals("threadBtnOk")) {
      // The thread dialog's OK needs a non-empty name. Otherwise the dialog stays open.
      if (textThreadName.getText().trim().equals("")) {
        JOptionPane.showMessageDialog(null, "Enter Thread Name");
        return;
      }
      // The values come from the main form's count and interval fields.
      setActionThreadObj(alertAction);
      inputDialog.dispose();
    } else if (ae.getActionCommand().equals("threadBtnCancel")) {
      inputDialog.dispose();
    } else if (ae.getActionCommand().equals("OK")) {
      // OK starts validation and saving, and the dialog closes only on success.
      saveAction();
    } else if (ae.getActionCommand().equals("tcpDump")) {
      if (actionMode != 2) {
        if (tcpDump.isSelected()) {
          enableRunScriptPanel(false);
          textSms.setEnabled(false);
          enableDisableSNMPPanel(false);
          enableDisableEmailPanel(false);
          txtMailSubject.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPre.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPost.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          textNoOfThreadDump.setEnabled(false);
          textTimeSec.setEnabled(false);
          textCpuProfDuration.setEnabled(false);
          // TCP dump inputs and icons become active last.
          enabledisableTCPDumpPanel(true);
        } else {
          textSms.setEnabled(false);
          enableDisableEmailPanel(false);
          txtMailSubject.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPre.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
          txtPost.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));

          textNoOfThreadDump.setEnabled(false);
          textTimeSec.setEnabled(false);
          enabledisableTCPDumpPanel(false);
        }
      }
    } else if (ae.getActionCommand().equals("Run")) {
      // Run script enables its own inputs and disables the count, mail, SMS, SNMP and TCP dump
      // inputs.
      enableRunScriptPanel(true);
      textNoOfThreadDump.setEnabled(false);
      textTimeSec.setEnabled(false);
      enableDisableEmailPanel(false);
      txtMailSubject.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
      txtPre.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
      txtPost.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));

      textSms.setEnabled(false);
      enableDisableSNMPPanel(false);
      enabledisableTCPDumpPanel(false);
      
    } else if (ae.getActionCommand().equals("v1") || ae.getActionCommand().equals("v2")) {
      // Version and level commands change only which SNMP inputs are visible, not which are
      // enabled.
      enableDisableForV1V2();
    } else if(ae.getActionCommand().equals("v3")) {
      enableDisableForV3();
    } else if(ae.getActionCommand().equals("NO_AUTH_NO_PRIV")) {
      enableDisableForNoAuthNoPriv();
    } else if(ae.getActionCommand().equals("AUTH_NO_PRIV")) {
      enableDisableForAuthNoPriv();
    } else if(ae.getActionCommand().equals("AUTH_PRIV")) {
      enableDisableForAuthPriv();
    }

    // Placeholder buttons insert their own token into whichever mail field last had caret
    // activity.
    if (ae.getActionCommand().equals("$METRIC_GROUP")) {
      // This second chain runs for every command, but only the token commands match it.
      updateText("$METRIC_GROUP");
    } else if (ae.getActionCommand().equals("$METRIC_GRAPH")) {
      updateText("$METRIC_GRAPH");
    } else if (ae.getActionCommand().equals("$TIER")) {
      updateText("$TIER");
    } else if (ae.getActionCommand().equals("$SERVER")) {
      updateText("$SERVER");
    } else if (ae.getActionCommand().equals("$INSTANCE")) {
      updateText("$INSTANCE");
    } else if (ae.getActionCommand().equals("$INDICES_LEVEL_1")) {
      updateText("$INDICES_LEVEL_1");
    }  else if (ae.getActionCommand().equals("$INDICES_LEVEL_2")) {
      updateText("$INDICES_LEVEL_2");
    }  else if (ae.getActionCommand().equals("$INDICES_LEVEL_3")) {
      updateText("$INDICES_LEVEL_3");
    }  else if (ae.getActionCommand().equals("$SEVERITY")) {
      updateText("$SEVERITY");
    } else if (ae.getActionCommand().equals("$ALERT_MSG")) {
      updateText("$ALERT_MSG");
    } else if (ae.getActionCommand().equals("$PRODUCT_NAME")) {
      updateText("$PRODUCT_NAME");
    } else if (ae.getActionCommand().equals("$RULE_NAME")) {
      updateText("$RULE_NAME");
    } else if (ae.getActionCommand().equals("$ALERT_VALUE")) {
      updateText("$ALERT_VALUE");
    } else if (ae.getActionCommand().equals("$THRESH_VALUE")) {
      updateText("$THRESH_VALUE");
    } else if (ae.getActionCommand().equals("$ALERT_TYPE")) {
      updateText("$ALERT_TYPE");
    }
  }
  
  /**
   * Enables or disables the e-mail address, subject, pre-text, post-text and all placeholder
   * buttons together. The border colour is set by each caller.
   */
  private void enableDisableEmailPanel(boolean flag) {
    // textEmail is toggled together with the mail content fields.
    textEmail.setEnabled(flag);
    txtMailSubject.setEnabled(flag);
    txtPre.setEnabled(flag);
    txtPost.setEnabled(flag);
    btnMetricGroup.setEnabled(flag);
    btnMetricGraph.setEnabled(flag);
    // btnTier, btnServer and btnInstance exist under either product, carrying different tokens.
    btnTier.setEnabled(flag);
    btnServer.setEnabled(flag);
    btnInstance.setEnabled(flag);
    btnSeverity.setEnabled(flag);
    btnRuleName.setEnabled(flag);
    btnAlertMsg.setEnabled(flag);
    btnProductName.setEnabled(flag);
    btnAlertValue.setEnabled(flag);
    btnThreshValue.setEnabled(flag);
    btnAlertType.setEnabled(flag);
  }
  
  /**
   * Inserts the token at the caret of the mail field recorded in caretPlace. caretPlace starts at
   * 0 (TXT_MAILSUB), so before any caret activity tokens go into the subject. Any value other than
   * 0 or 1 goes into the post-text.
   */
  private void updateText(String value) {
    if (caretPlace == TXT_MAILSUB) {
      try {
        // insertString places the token at the caret. For example, subject "abc" with the caret at
        // 3 becomes "abc$SEVERITY".
        txtMailSubject.getDocument().insertString(txtMailSubject.getCaretPosition(), value, null);
      } catch (BadLocationException e) {
        // A bad caret offset prints the stack trace and leaves the text unchanged.
        e.printStackTrace();
      }
    } else if (caretPlace == TXT_PRE) {
      try {
        txtPre.getDocument().insertString(txtPre.getCaretPosition(), value, null);
      } catch (BadLocationException e) {
        e.printStackTrace();
      }
    } else {
      // Post-text is the fallback target.
      try {
        txtPost.getDocument().insertString(txtPost.getCaretPosition(), value, null);
      } catch (BadLocationException e) {
        e.printStackTrace();
      }
    }
  }
  private void enableDisableForAuthPriv() {
    if (Start.debugLevel > 2)Log.debugLogAlways(className, "enableDisableForAuthPriv", "", "", "Method Called. ");
    // AUTH_PRIV shows every v3 input: the user, both passwords and both protocol groups.
    uname.setVisible(true);
    txtuname.setVisible(true);
    authPasswordLbl.setVisible(true);
    txtAuthPassword.setVisible(true);
    privPasswordLbl.setVisible(true);
    txtPrivPassword.setVisible(true);
    auth_protocol.setVisible(true);
    md5.setVisible(true);
    // MD5 becomes the default when no authentication protocol is selected.
    if(!md5.isSelected() && !sha.isSelected() )
      md5.setSelected(true);
    sha.setVisible(true);
    privacy_protocol.setVisible(true);
    des.setVisible(true);

    // Likewise, DES becomes the default privacy protocol when none is selected.
    if(!des.isSelected() && !des3.isSelected() && !aes128.isSelected() && !aes192.isSelected() )
      des.setSelected(true);
    des3.setVisible(true);
    aes128.setVisible(true);
    aes192.setVisible(true);
  }

  private void enableDisableForAuthNoPriv() {
    if (Start.debugLevel > 2)Log.debugLogAlways(className, "enableDisableForAuthNoPriv", "", "", "Method Called. ");
    // AUTH_NO_PRIV shows the user, the authentication password and the authentication protocol,
    // and hides every privacy control.
    uname.setVisible(true);
    txtuname.setVisible(true);
    authPasswordLbl.setVisible(true);
    txtAuthPassword.setVisible(true);
    auth_protocol.setVisible(true);
    md5.setVisible(true);
    if(!md5.isSelected() && !sha.isSelected() ) 
      md5.setSelected(true);
    sha.setVisible(true);
    privacy_protocol.setVisible(false);
    privPasswordLbl.setVisible(false);
    txtPrivPassword.setVisible(false);
    des.setVisible(false);
    des3.setVisible(false);
    aes128.setVisible(false);
    aes192.setVisible(false);
  }

  /**
   * Shows the v3 controls and defaults the level to NO_AUTH_NO_PRIV if none is selected. Then it
   * re-applies the level helpers so fields for an already chosen level appear.
   */
  private void enableDisableForV3() {
    if (Start.debugLevel > 2)Log.debugLogAlways(className, "enableDisableForV3", "", "", "Method Called. ");
    // The user name is shown at every v3 level.
    uname.setVisible(true);
    txtuname.setVisible(true);
    Community.setVisible(false);
    tcommunity.setVisible(false);
    Level.setVisible(true);
    NO_AUTH_NO_PRIV.setVisible(true);
    if(!NO_AUTH_NO_PRIV.isSelected() && !AUTH_NO_PRIV.isSelected() && !AUTH_PRIV.isSelected() )
      NO_AUTH_NO_PRIV.setSelected(true);
    // At most one of these two calls runs, since the level buttons share a group.
    if(AUTH_NO_PRIV.isSelected()) 
      enableDisableForAuthNoPriv();
    if(AUTH_PRIV.isSelected()) 
      enableDisableForAuthPriv();
    // The other two level buttons become visible after the level-specific controls are set.
    AUTH_NO_PRIV.setVisible(true);
    AUTH_PRIV.setVisible(true);
  }

  private void enableDisableForNoAuthNoPriv() {
    if (Start.debugLevel > 2)Log.debugLogAlways(className, "enableDisableForNoAuthNoPriv", "", "", "Method Called. ");
    // At the lowest level only the user name stays visible.
    uname.setVisible(true);
    txtuname.setVisible(true);
    authPasswordLbl.setVisible(false);
    txtAuthPassword.setVisible(false);
    privPasswordLbl.setVisible(false);
    txtPrivPassword.setVisible(false);
    auth_protocol.setVisible(false);
    md5.setVisible(false);
    sha.setVisible(false);
    privacy_protocol.setVisible(false);
    des.setVisible(false);
    des3.setVisible(false);
    aes128.setVisible(false);
    aes192.setVisible(false);
  }

  private void enableDisableForV1V2() {
    if (Start.debugLevel > 2)Log.debugLogAlways(className, "enableDisableForV1V2", "", "", "Method Called. ");

    // The community row reappears and every v3 control is hidden. Selections and typed values in
    // the hidden controls are kept.
    Community.setVisible(true);
    tcommunity.setVisible(true);
    Level.setVisible(false);
    NO_AUTH_NO_PRIV.setVisible(false);
    AUTH_NO_PRIV.setVisible(false);
    AUTH_PRIV.setVisible(false);
    uname.setVisible(false);
    txtuname.setVisible(false);
    authPasswordLbl.setVisible(false);
    txtAuthPassword.setVisible(false);
    privPasswordLbl.setVisible(false);
    txtPrivPassword.setVisible(false);
    auth_protocol.setVisible(false);
    md5.setVisible(false);
    sha.setVisible(false);
    privacy_protocol.setVisible(false);
    des.setVisible(false);
    des3.setVisible(false);
    aes128.setVisible(false);
    aes192.setVisible(false);
  }
  
  /**
   * This changes only whether SNMP controls are enabled. Their visibility is managed by the
   * version and level helpers.
   */
  private void enableDisableSNMPPanel(boolean flag) {
    // sendSNMPTrap itself is not toggled here, because the main type group controls it.
    chkAtRuleLevel.setEnabled(flag);
    txtserver.setEnabled(flag);
    txtport.setEnabled(flag);
    v1.setEnabled(flag);
    v2.setEnabled(flag);
    v3.setEnabled(flag);
    tcommunity.setEnabled(flag);
    NO_AUTH_NO_PRIV.setEnabled(flag);
    AUTH_NO_PRIV.setEnabled(flag);
    AUTH_PRIV.setEnabled(flag);
    txtuname.setEnabled(flag);
    txtAuthPassword.setEnabled(flag);
    txtPrivPassword.setEnabled(flag);
    md5.setEnabled(flag);
    sha.setEnabled(flag);
    des.setEnabled(flag);
    des3.setEnabled(flag);
    aes128.setEnabled(flag);
    aes192.setEnabled(flag);
  }
  
  private void enableDisableExtensionPanel(boolean flag) {
    // Only the combo is toggled, and sendAlertTo itself stays enabled.
    comboAlertExtensions.setEnabled(flag);
  }

  /**
   * The attributes area's border follows its enabled state, gray when enabled, the same as the
   * mail fields.
   */
  private void enabledisableTCPDumpPanel(boolean flag) {
    textInterface.setEnabled(flag);
    textMaxDuration.setEnabled(flag);
    textSize.setEnabled(flag);
    textNoOfPackets.setEnabled(flag);
    textPort.setEnabled(flag);
    // Editable and enabled are set together, so the area accepts input only when flag is true.
    txtAreaAttribute.setEditable(flag);
    txtAreaAttribute.setEnabled(flag);
    if(flag)
      txtAreaAttribute.setBorder(BorderFactory.createLineBorder(Color.gray));
    else
      txtAreaAttribute.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
    // The command and help icons follow the same flag.
    lblCmd.setEnabled(flag);
    lblHelp.setEnabled(flag);
  }
  
  private void enableRunScriptPanel(boolean flag) {
    // Toggles only the script name and the run-on-server checkbox.
    txtScriptName.setEnabled(flag);
    chkBoxRunOnServer.setEnabled(flag);
  }
  
  /**
   * Builds the preview text from the TCP dump fields. With the defaults the result is "TCP DUMP
   * COMMAND :  nsi_take_tcp_dump -i eth0 -c 64000 -C 10 -w 120 port 80". The port clause is added
   * only for a positive port, and the extra attributes are appended after it.
   */
  private StringBuffer getCommandInfo() {
    StringBuffer content = new StringBuffer();
    // Each field is trimmed before joining, and the text ends with a space before the optional
    // port clause.
    content.append("TCP DUMP COMMAND : "
        + " "
        + "nsi_take_tcp_dump" + " -i "
        + textInterface.getText().trim() + " -c "
        + textNoOfPackets.getText().trim() + " -C "
        + textSize.getText().trim() + " -w "
        + textMaxDuration.getText().trim() + " ");
    // parseInt here relies on checkTcpDumpData having passed first, as the command link's click
    // handler requires.
    if (textPort.getText() != null && !textPort.getText().trim().equals("") && Integer.parseInt(textPort.getText().trim()) > 0) {
      content.append("port " + textPort.getText().trim());
    }
    if (txtAreaAttribute.getText() != null && !txtAreaAttribute.getText().trim().equals("")) {
      // append returns the same buffer, so the reassignment keeps the same object.
      content = content.append(" " + txtAreaAttribute.getText().trim() + " ");
    }
    return content;
  }

  private StringBuffer getHelpContent() {
    // Builds a fixed HTML page about tcpdump options and usage for the help window.
    StringBuffer helpContent = new StringBuffer();

    helpContent.append("<html>");
    helpContent.append("<body >");
    helpContent.append("<div style=\"margin:5px 10px 5px 10px; font: 10px arial, sans-serif; text-align: justify; word-wrap: break-word;\"><b><h3> About TCP Dump </h3></b>");
    helpContent.append("<p>tcpdump is a most powerful and widely used command-line packets sniffer or <br>package analyzer tool which is used to capture or filter TCP/IP packets that<br> received or transferred over a network on a specific interface. It is available<br> under most of the Linux/Unix based operating systems. tcpdump also gives <br>us a option to save captured packets in a file for future analysis. It saves the file <br>in a pcap format, that can be viewed by tcpdump command or a open <br>source GUI based tool called Wireshark (Network Protocol Analyzier) that <br>reads tcpdump pcap format files.</p>");

    helpContent.append("<h4>Some important TcpDump options</h4>");
    helpContent.append("<ul><li>-i <interface>. User should provide the interface on which packets need to be <br>captured. Specify any for capturing packet on all interface.</li><li>-A. For ASCII output</li>" + "<li>-w to dump output in binary format.</li>" + "<li>-v verbose mode<li>src for specifying source , dst for specifying destination and </li></ul>");

    helpContent.append("<h4>Tcp dump Usage</h4>");
    helpContent.append("<li>Capture Packets from Specific Interface - # tcpdump -i eth0</li>" + "<li>Capture Only N Number of Packets # tcpdump -c 5 -i eth0</li>" + "<li>Print Captured Packets in ASCII  # tcpdump -A -i eth0</li>" + "<li>Display Captured Packets in HEX and ASCII  # tcpdump -XX -i eth0</li>" + "<li>Capture and Save Packets in a File # tcpdump -w 0001.pcap -i eth0</li>" + "<li>Read Captured Packets File # tcpdump -r 0001.pcap</li>" + "<li>Capture IP address Packets  # tcpdump -n -i eth0</li>" + "<li>Capture only TCP Packets.  # tcpdump -i eth0 tcp</li>" + "<li>Capture Packet from Specific Port # tcpdump -i eth0 port 22</li>" + "<li>Capture Packets from source IP  # tcpdump -i eth0 src 192.168.0.2</li>" + "<br>");

    helpContent.append("<p>Root privileges are required to execute tcpdump. As cmon will be executing <br>tcpdump program, either CMON should be running with root user or the user <br>with which CMON is running should be in /etc/sudoers list.</p>");
    
    helpContent.append("</div></body></html>");

    return helpContent;
  }

  /**
   * The duration, size and packet fields must each be one or more digits; "0" passes. The port may
   * be empty or a positive integer, so "0" is rejected. Non-digits or an int overflow such as
   * "99999999999" throw inside the try block and are reported as an invalid port.
   */
  private boolean checkTcpDumpData() {
  
    // The interface must be non-empty after trimming, and no other format is checked.
    if (textInterface.getText().trim().equals("")) {
      JOptionPane.showMessageDialog(null, "Enter interface name");
      return false;
    } else if (!Pattern.compile("[0-9]+").matcher(textMaxDuration.getText().trim()).matches()) {
      JOptionPane.showMessageDialog(null, "Enter valid Duration");
      return false;
    } else if (!Pattern.compile("[0-9]+").matcher(textSize.getText().trim()).matches()) {
      JOptionPane.showMessageDialog(null, "Enter valid Size");
      return false;
    } else if (!Pattern.compile("[0-9]+").matcher(textNoOfPackets.getText().trim()).matches()) {
      JOptionPane.showMessageDialog(null, "Enter valid Number of Packets");
      return false;
    } else {
      try {
        // The port is parsed before the digit pattern is applied. "-5" parses but is not positive,
        // and "+80" parses to 80 but fails the pattern, so both are refused, while an empty port
        // passes.
        if (textPort.getText().trim().equals("") || (Integer.parseInt(textPort.getText().trim()) > 0 && Pattern.compile("[0-9]*").matcher(textPort.getText().trim()).matches())) {
          return true;
        } else {
          JOptionPane.showMessageDialog(null, "Enter valid Port");
          return false;
        }
      } catch (Exception ex) {
        // Any parse exception for the port is reported with the same message.
        JOptionPane.showMessageDialog(null, "Enter valid Port");
        return false;
      }
    }
    
  }
  
  private boolean checkRunScript() {
    // Only emptiness after trimming is checked.
    if (txtScriptName.getText().trim().equals("")) {
      JOptionPane.showMessageDialog(null, "Enter script name");
      return false;
    }
    
    return true;
  }

  /**
   * Validation runs per action type first, then validateAction. Each failed check shows a message
   * and returns, leaving the dialog open. View mode has no OK button, so this only runs in add
   * mode (0) or edit mode (1).
   */
  private void saveAction() {

    if (Start.debugLevel > 2)Log.debugLogAlways(className, "saveAction", "", "", "Method Called.");

    // The first selected type decides which checks run, and the checks for the other types are
    // skipped.
    if (sendEmail.isSelected()) {

      if (Start.debugLevel > 2)Log.debugLogAlways(className, "saveAction", "", "", "Email selected");

      if (!Pattern.compile("(([A-Za-z0-9_\\-\\.])+\\@([A-Za-z0-9_\\-\\.])+\\.([A-Za-z]{2,4}))(((,| , | ,){1}\\s*([A-Za-z0-9_\\-\\.])+\\@([A-Za-z0-9_\\-\\.])+\\.([A-Za-z]{2,4}))*)").matcher(textEmail.getText()).matches()) {
        textEmail.requestFocus();
        // Focus moves to the address field before the message shows.
        JOptionPane.showMessageDialog(null, "Email is not valid");
        return;
      } else if(txtPre.getText().length() > 256){
    	  // Pre-text and post-text may each hold up to 256 characters, so 257 is rejected.
    	  JOptionPane.showMessageDialog(null, "Alert mail pretext length upto 256 charcters");
    	  return;
      } else if(txtPost.getText().length() > 256){
    	  // The same 256-character limit applies to post-text.
    	  JOptionPane.showMessageDialog(null, "Alert mail posttext length upto 256 charcters");
    	  return;
      }
    } else if (sendSMS.isSelected()) {
      if (Start.debugLevel > 2)Log.debugLogAlways(className, "saveAction", "", "", "SMS selected");
      // Without a comma, the text must be a ten-digit number not starting with 0, or such a number
      // followed by @ and a domain. "9876543210" passes and "0123456789" fails.
      if (!textSms.getText().contains(",")
          && !Pattern.compile("((^[1-9][0-9]{9})+\\@([A-Za-z0-9]{1,20})+\\.([A-Za-z0-9]{1,20})+[\\.([A-Za-z0-9]{1,20})]{1,20})").matcher(textSms.getText()).matches() && !Pattern.compile("^[1-9][0-9]{9}").matcher(textSms.getText()).matches()) {
        // One message covers every failure form.
        JOptionPane.showMessageDialog(null, "Enter valid number or number mail id");
        return;
      } else if (textSms.getText().contains(",")) {
        // Each comma-separated entry is checked on its own. Both patterns require a digit 1 to 9
        // first, so a space after a comma makes the next entry fail.
        String smsNum[] = textSms.getText().split(",");

        for (int nCnt = 0; nCnt < smsNum.length; nCnt++) {
          if (!(Pattern.compile("((^[1-9][0-9]{9})+\\@([A-Za-z0-9]{1,20})+\\.([A-Za-z0-9]{1,20})+[\\.([A-Za-z0-9]{1,20})]{1,20})").matcher(smsNum[nCnt]).matches()) && !Pattern.compile("^[1-9][0-9]{9}").matcher(smsNum[nCnt]).matches()) {
            JOptionPane.showMessageDialog(null, "Enter valid number or number mail id");
            return;
          }
        }
      }
    } else if (sendAlertTo.isSelected()) {
      if (Start.debugLevel > 2)Log.debugLogAlways(className, "saveAction", "", "", "sendAlertTo selected");
      // Index 0 is the "--Select Extension--" placeholder added in createExtensionPanel.
      if (comboAlertExtensions.getSelectedIndex() == 0) {
        // Nothing is saved until a real extension is chosen.
        JOptionPane.showMessageDialog(null, "Please select valid extension for sending alert");
        return;
      }  
    } else if (sendSNMPTrap.isSelected()) {
      if (Start.debugLevel > 2)Log.debugLogAlways(className, "saveAction", "", "", "tcpDump selected");
      sendEmail.setSelected(false);
      sendSMS.setSelected(false);
      // validationForSnmpSettings checks the SNMP fields and shows its own message.
      if (!validationForSnmpSettings()) return;
    } else if (threadDump.isSelected() || heapDump.isSelected()) {
      sendEmail.setSelected(false);
      sendSMS.setSelected(false);
      // Thread and heap dumps share these digit checks, which allow "0".
      if (Start.debugLevel > 2)Log.debugLogAlways(className, "saveAction", "", "", "threadDump selected");
      // Both fields accept digits only.
      if (!Pattern.compile("[0-9]+").matcher(textNoOfThreadDump.getText()).matches()) {
        JOptionPane.showMessageDialog(null, "Enter valid Number for Thread Dumps");
        return;
      } else if (!Pattern.compile("[0-9]+").matcher(textTimeSec.getText()).matches()) {
        JOptionPane.showMessageDialog(null, "Enter valid Time In Seconds");
        return;
      } 
    } else if (cpuProfiling.isSelected()) {
      sendEmail.setSelected(false);
      sendSMS.setSelected(false);
      if (Start.debugLevel > 2)Log.debugLogAlways(className, "saveAction", "", "", "cpuProfiling selected");
      // Digits only, for example "10". An empty or negative value is refused.
      if (!Pattern.compile("[0-9]+").matcher(textCpuProfDuration.getText()).matches()) {
        JOptionPane.showMessageDialog(null, "Enter valid Time In Seconds");
        return;
      }
    } else if (tcpDump.isSelected()) {
      if (Start.debugLevel > 2)Log.debugLogAlways(className, "saveAction", "", "", "tcpDump selected");
      sendEmail.setSelected(false);
      sendSMS.setSelected(false);
      // The same checks that the command preview runs.
      if (!checkTcpDumpData())
        return;
    } else if (runScript.isSelected()) {
      if (Start.debugLevel > 2)Log.debugLogAlways(className, "saveAction", "", "", "Run Script selected");
      // A script name is required.
      if (!checkRunScript())
        return;
    }

    // From here the dialog's alertAction is overwritten from the form. The window's list is then
    // refreshed from the server reply.
    if (validateAction() == false) {
      // setActionObject runs only after every check has passed, so a refused save leaves
      // alertAction untouched by the form.
      setActionObject();
      if (actionMode == 1) {
        // Operation code 27 updates an existing action and 29 creates a new one. Any other
        // actionMode sends nothing but still closes the dialog.
        if (!saveActionObject((byte) 27)) {
          JOptionPane.showMessageDialog(this, "Action could not be updated");
          return;
        }
        // Result messages are parented to this dialog, unlike the validation messages.
        JOptionPane.showMessageDialog(this, "Action has been updated Successfully");
      } else if (actionMode == 0) {
        if (!saveActionObject((byte) 29)) {
          JOptionPane.showMessageDialog(this, "Action could not be created");
          return;
        }
        JOptionPane.showMessageDialog(this, "Action has been created Successfully");
      }
      // Closes after a successful save, or when actionMode matches neither operation.
      dispose();
    }
  }
  
  private boolean validationForSnmpSettings() {
    if (Start.debugLevel > 2)Log.debugLogAlways(className, "validationForSnmpSettings", "", "", "Method Called. ");
    
    // Checks run in order and stop at the first failure, moving focus to the field concerned.
    if(txtserver.getText().equals(""))
    {
      JOptionPane.showMessageDialog(this, "Enter server name.");
      txtserver.requestFocus(true);
      return false;
    }
    else if( !Pattern.compile("^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])$").matcher(txtserver.getText()).matches())
    {
      JOptionPane.showMessageDialog(this, "Enter valid ip for server name.");
      txtserver.requestFocus(true);
      return false;
    }
    else if(txtport.getText().equals(""))
    {
      // Only the port's presence is checked here. Whether it fits a short is checked at the end.
      JOptionPane.showMessageDialog(this, "Enter snmp port.");
      txtport.requestFocus(true);
      return false;
    }
    else if(!v1.isSelected() && !v2.isSelected())
    {
      // On the v3 path a user name is required at every level.
      if(txtuname.getText().equals(""))
      {
        JOptionPane.showMessageDialog(this, "Enter user name.");
        txtuname.requestFocus(true);
        return false;
      }
      else if(!txtuname.getText().matches("[^ ]+"))
      {
        // Only the space character is refused. The field is cleared before focus returns to it.
        JOptionPane.showMessageDialog(this, "Space is not allowed in user name");
        txtuname.setText("");
        txtuname.requestFocus(true);
        return false;
      }
      else if(AUTH_NO_PRIV.isSelected())
      {
        // A length of 7 or less is rejected, so the minimum is 8 characters. The same rule applies
        // to the privacy password under AUTH_PRIV.
        if(txtAuthPassword.getPassword().length <= 7)
        {
          // For example, a 7-character password is refused and an 8-character one passes.
          JOptionPane.showMessageDialog(this, "Authentication password must be greater than 7 characters.");
          txtAuthPassword.requestFocus(true);
          return false;
        }
      }
      else if(AUTH_PRIV.isSelected())
      {
        if(txtAuthPassword.getPassword().length <= 7)
        {
          JOptionPane.showMessageDialog(this, "Authentication password must be greater than 7 characters.");
          txtAuthPassword.requestFocus(true);
          return false;
        }
        else if( txtPrivPassword.getPassword().length <= 7)
        {
          // The privacy password must meet the same minimum, but only at AUTH_PRIV.
          JOptionPane.showMessageDialog(this, " Privacy password must be greater than 7 Characters.");
          txtPrivPassword.requestFocus(true);

          return false;
        }
      }
    }
    else if(tcommunity.getText().equals(""))
    {
      // The community is required only for v1 and v2c.
      JOptionPane.showMessageDialog(this, "Enter community.");
      tcommunity.requestFocus(true);
      return false;
    }
    try {
      // Every path that passes the checks above reaches this parse. For example, "70000" exceeds
      // the short range and is refused.
      Short.parseShort(txtport.getText());
    } catch (NumberFormatException e) {
      JOptionPane.showMessageDialog(this, "Enter a valid port.");
      txtport.requestFocus(true);
      return false;
    }
    return true;
  }
  
  /**
   * Accepts only "161" or "162". Text that does not parse as a short gets the "valid port"
   * message. "0161" parses but fails the string comparison and gets the range message.
   */
  private boolean validatePortForSnmp() {
    if (Start.debugLevel > 2)Log.debugLogAlways(className, "validationPortForSnmp", "", "", "Method Called. ");
    try
    {
      // The text is parsed first, so non-numeric text gets the valid-port message before the 161
      // or 162 rule is applied.
      Short.parseShort(txtport.getText());
      if(txtport.getText().equals("161") || txtport.getText().equals("162"))
      {
        return true;
      }
      else
      {
        JOptionPane.showMessageDialog(this, "Port must be 161 or 162.");
        return false;
      }
    }
    catch(Exception e)
    {
      JOptionPane.showMessageDialog(this, "Enter a valid port.");
      
      return false;
    }
  }
}
