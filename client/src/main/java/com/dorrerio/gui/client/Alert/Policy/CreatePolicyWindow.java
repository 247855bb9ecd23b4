/*
 * Builds the dialog that adds, edits, views or copies one alert policy. The Alerts tab chooses
 * which rule-violation events and which rules trigger the policy, and the Actions tab lists the
 * actions it runs. The constructor starts a SwingWorker whose done() builds every control with
 * createComponent and, in every mode but add, fills them from the given policy with initialize.
 * The static alertPolicy is the shared state: the action table's rows line up index for index with
 * its action list, and the rule table keeps each rule's ID in a hidden last column. Save runs
 * validatePolicy and then saveMethod, which copies the controls into the policy and sends it to
 * the dashboard servlet through savePolicyObject.
 */
package com.dorrerio.gui.client.Alert.Policy;

import com.dorrerio.dashboard.client.DashboardServerServletClient;
import com.dorrerio.gui.client.Start;
import com.dorrerio.netstorm.gui.java.client.common.TableSorter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import pac1.Bean.AlertEx.AlertAction;
import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AlertEx.AlertPolicy;
import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.AlertEx.ExtensionProperty;
import pac1.Bean.AlertEx.SpecifiedRule;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ProgressBar;

/**
* The Class CreatePolicyWindow.
*/
@SuppressWarnings("serial")
public class CreatePolicyWindow extends JDialog implements ActionListener, ChangeListener {

  /**
   * Alerts is tab 0 and Actions is tab 1. Next, Back and stateChanged step through these indexes,
   * and the constructor opens view mode on index 0 and the other read-only modes on index 1.
   */
  private JTabbedPane tabbedPane;
  private JPanel panelEvent;
  private JPanel panelRuleExecute;
  private JRadioButton radioAllAlertRule;
  private JRadioButton radioSpecifiedAlertRule;
  private JRadioButton radioAll;
  private JTextField textPolicyName;
  private JButton closeButton;
  private JButton backButton;
  private JButton nextButton;
  private JButton saveButton;
  private JButton addButton;
  private JButton deleteButton;
  private ImageIcon imageIcon;
  /**
   * Editor opened by clicking an action name in the action table. Only one is kept, because the
   * click handler disposes the previous editor before it creates the next.
   */
  private CreateAction createActionGui;
  /**
   * Built only when the product is not NS. Its single combo-box editor serves every row of the
   * Apply column, and the rule table's getCellEditor refills its items before each edit.
   */
  List<TableCellEditor> editors = null;

  //Alert Rules check boxes:
  private JCheckBox chkBoxAlertRule;
  private JCheckBox chkBoxEnabled;
  private JCheckBox chkBoxOnlyForRestAPI;
  /**
   * Apart from chkBoxTiersAndServers, which belongs to the object panel, each box from here to
   * chkBoxEndsCritical maps to one event flag of AlertPolicy in initialize and
   * setDataInPolicyObject. chkBoxAlertRule is the master box that actionPerformed keeps in step
   * with the fourteen event boxes.
   */
  private JCheckBox chkBoxMinorToMajor;
  private JCheckBox chkBoxMinorToCritical;
  private JCheckBox chkBoxMajorToCritical;
  private JCheckBox chkBoxMajorToMinor;
  private JCheckBox chkBoxCriticalToMajor;
  private JCheckBox chkBoxCriticalToMinor;
  private JCheckBox chkBoxEndsMinor;
  private JCheckBox chkBoxStartedMajor;
  private JCheckBox chkBoxForceClear;
  private JCheckBox chkBoxContinuousRule;
  private JCheckBox chkBoxStartedMinor;
  private JCheckBox chkBoxTiersAndServers;
  private JCheckBox chkBoxStartedCritical;
  private JCheckBox chkBoxEndsMajor;
  private JCheckBox chkBoxEndsCritical;

  private JRadioButton radioAnyOfSpecifiedObjects;
  private JRadioButton radioAnyObject;
  /**
   * Alert-type choice under All Alert Rule(s), stored as alert type 0 for Capacity, 1 for Behavior
   * and 2 for All. The Specified listener disables these three while Specified Alert Rules is
   * chosen.
   */
  private JRadioButton radioCapacitive;
  private JRadioButton radioBehavioural;
  /**
   * Ascending view-row indexes of the checked action rows. getCheckedRowCount rebuilds the list at
   * the start of every actionPerformed, so the Delete branch works from the checks as they are at
   * that moment.
   */
  private ArrayList<Integer> checkedRow = new ArrayList<Integer>();
  private AlertPolicyWindow alertPolicyWindowObj;
  /**
   * One of the AlertPolicyWindow operation constants. It chooses the title, the size, which
   * controls stay enabled, whether the dialog is shown, and whether Save sends an add or an edit.
   */
  private int isPolicyMode;
  private JTable table;
  private JTable actionTable;
  private MyTableModel tableModel;
  AlertActionWindow alertActionWindow;
  /**
   * Index in the parent's policy list that an edit replaces. validatePolicy skips this index in
   * its duplicate-name check, and savePolicyObject sends it with edit requests. It starts at 0,
   * and this class never assigns it.
   */
  int selectedRow = 0;
  /**
   * Static, so every instance of this dialog shares one object. The constructor, done(),
   * initialize and savePolicyObject all reassign it, and its action list is what the Actions tab
   * shows and what Save sends.
   */
  private static AlertPolicy alertPolicy;
  /**
   * readActionFromFile replaces this list whenever the server reply carries one. The list is then
   * handed to the CreateAction editor opened from the action table.
   */
  private ArrayList<ExtensionProperty> actionExtPropertyList = new ArrayList<ExtensionProperty>();
  private SpecifiedRule specifiedRule;
  private ArrayList<AlertAction> actionList = new ArrayList<AlertAction>();
  /**
   * The constructor replaces this with the parent window's rule list. Row i of the rule table is
   * built from entry i, and initializeSpecifiedRuleList relies on that match.
   */
  private ArrayList<AlertRule> ruleList = new ArrayList<AlertRule>();

  private JScrollPane scrollPaneRule;

  //GUI logging variables
  private String className = "CreatePolicyWindow";

  /**
   * Icon folder resolved relative to Start.urlCodeBase. getUrl turns each file name appended to it
   * into a URL for the button icons.
   */
  private String urlCodeBaseForIcons = Start.urlCodeBase.toString() + "../../images/Alert/";
  JTable ruleTable;
  private TableSorter sorter;

  /**
   * Header states of the rule table's check column. HeaderRenderer draws SELECTED as a checked box
   * and the other two states as unchecked. A header click sets SELECTED or DESELECTED, or
   * INDETERMINATE when the table has no rows.
   */
  public static enum Status {SELECTED, DESELECTED, INDETERMINATE};

  /**
   * Status.DESELECTED as the first header makes the check-box header start unchecked, so its first
   * click checks every row. When the product is not NS, createRuleTablePanel replaces this array
   * with one that titles column 3 "Apply".
   */
  private Object[] columnNames = {Status.DESELECTED, "Rules", "Rule Type", "", ""};
  public ProgressBar progressBar = null;

  /**
   * Texts shown in the Apply column for alert types 0, 1 and 2. getSpecifiedRules maps the column
   * text back to a number by comparing it with these three fields.
   */
  private String labelCapAlert = "Capacity";
  private String labelBehAlert = "Behavior";
  private String labelallAlert = "All";

  /**
  * Constructs a new instance.
  *
  * @param obj
  *            the obj
  * @param isPolicyMode
  *            the is policy mode
  * @param alertPolicybj
  *            the policy to show or edit
  */
  CreatePolicyWindow(AlertPolicyWindow obj, int isPolicyMode, AlertPolicy alertPolicybj) {
    // Makes the parent policy window the owner of the dialog. The parent also supplies the rule
    // list here and, through its policyList, the names that validatePolicy checks for duplicates.
    super(obj);
    alertPolicyWindowObj = obj;
    this.isPolicyMode = isPolicyMode;

    // The static alertPolicy is assigned before the worker runs. createRuleTablePanel, called from
    // done(), therefore reads this argument's specified rules to label each rule's alert type,
    // including in add mode.
    this.ruleList = obj.getRuleList();
    this.alertPolicy = alertPolicybj;

    // Progress bar owned by this dialog. The worker shows it, and done() hides it again once the
    // window has been laid out and positioned.
    this.progressBar = new ProgressBar(this, -1L, "", "");

    // The progress bar shows in doInBackground, then done(), on the event thread, builds the
    // window, sizes it, centers it and shows it.
    SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
      @Override
      protected Void doInBackground() throws Exception {
        // Runs on the worker thread and only shows the progress bar. Nothing is fetched here, so
        // done() follows almost at once.
        progressBar.setLabelMsg("Fetching Data. Please Wait.....");
        progressBar.setVisible(true);

        return null;
      }

      @Override
      protected void done() {
        // createComponent must come first, because every branch below sets values on or disables
        // controls that it creates.
        String title = "Add Policy";

        createComponent();

        // Edit reuses the passed policy and fills the controls from it. Add starts from a fresh
        // policy. Any other mode, such as view or copy, fills the controls and then disables them.
        if (isPolicyMode == AlertPolicyWindow.EDIT_OPERATION) {
          alertPolicy = alertPolicybj;
          title = "Edit Policy - " + alertPolicy.getPolicyName();
          initialize(alertPolicy);

        } else if (isPolicyMode == AlertPolicyWindow.ADD_OPERATION) {
          // A fresh policy gets an emptied action list. Closing the window empties the list again,
          // so actions picked during an abandoned add do not stay on the shared static policy.
          alertPolicy = new AlertPolicy();
          alertPolicy.getPolicyActionList().clear();

          addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
              alertPolicy.getPolicyActionList().clear();
            }
          });
        } else {
          alertPolicy = alertPolicybj;

          title = "View Policy - " + alertPolicy.getPolicyName();
          initialize(alertPolicy);

          // View mode opens on the Alerts tab; the other read-only modes open on Actions.
          if (isPolicyMode == AlertPolicyWindow.VIEW_OPERATION) 
            tabbedPane.setSelectedIndex(0);
          else 
            tabbedPane.setSelectedIndex(1);

          // initialize re-enables the name field, so this block must run after it. Save, Next and
          // Back are disabled along with every input. A later tab switch still runs stateChanged,
          // which sets Next and Back again from the tab index.
          textPolicyName.setEnabled(false);
          chkBoxStartedMinor.setEnabled(false);

          chkBoxAlertRule.setEnabled(false);
          chkBoxEnabled.setEnabled(false);
          chkBoxOnlyForRestAPI.setEnabled(false); 
          chkBoxMinorToMajor.setEnabled(false);
          chkBoxMinorToCritical.setEnabled(false);
          chkBoxMajorToCritical.setEnabled(false);
          chkBoxMajorToMinor.setEnabled(false);
          chkBoxCriticalToMajor.setEnabled(false);
          chkBoxCriticalToMinor.setEnabled(false);
          chkBoxEndsMinor.setEnabled(false);
          chkBoxStartedMajor.setEnabled(false);
          chkBoxForceClear.setEnabled(false);
          chkBoxContinuousRule.setEnabled(false);
          chkBoxStartedMinor.setEnabled(false);
          chkBoxStartedCritical.setEnabled(false);
          chkBoxEndsMajor.setEnabled(false);
          chkBoxEndsCritical.setEnabled(false);
          radioSpecifiedAlertRule.setEnabled(false);
          radioAllAlertRule.setEnabled(false);
          radioCapacitive.setEnabled(false);
          radioBehavioural.setEnabled(false);
          addButton.setEnabled(false);
          deleteButton.setEnabled(false);
          ruleTable.setEnabled(false);
          saveButton.setEnabled(false);
          backButton.setEnabled(false);
          nextButton.setEnabled(false);
        }
        setTitle(title);

        try {
          if (isPolicyMode == AlertPolicyWindow.ADD_OPERATION) {
            // Add mode gets 660 by 510 and the other modes get 700 by 500. Each size is also set
            // as the minimum, so the user cannot shrink the dialog below it.
            setSize(660, 510);
            setMinimumSize(new Dimension(660, 510));
          } else {
            setSize(700, 500);
            setMinimumSize(new Dimension(700, 500));
          }

          // Centers the dialog on the screen. On a 1920 by 1080 screen, a 700 by 500 dialog lands
          // at x = 960 - 350 = 610 and y = 540 - 250 = 290.
          Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
          setLocation(screenSize.width / 2 - getSize().width / 2, screenSize.height / 2 - getSize().height / 2);
          requestFocusInWindow();

          // The progress bar is hidden only after layout. Copy mode builds and fills the dialog
          // but leaves it hidden.
          progressBar.setVisible(false);

          if (isPolicyMode == AlertPolicyWindow.COPY_OPERATION)
            setVisible(false);
          else
            setVisible(true);
        } catch (Exception e) {
        }
      }
    };

    // Starts the worker and returns at once. The constructor's caller therefore gets the dialog
    // before its components exist; they are created only when done() runs on the event thread.
    worker.execute();
  }

  /* This method creates the components of the window
  */

  public void createComponent() {

    if (Start.debugLevel > 2)
      Log.debugLogAlways(className, "createComponent", "", "", "Method Called.");

    // Stacks three rows in one grid column: the name bar, the tabbed pane and the button bar.
    JPanel mainPanel = new JPanel();
  
    mainPanel.setLayout(new GridBagLayout());
  
    GridBagConstraints gridBagC = new GridBagConstraints();
    gridBagC.anchor = GridBagConstraints.NORTHWEST;
  
    gridBagC.gridy = 0;
    gridBagC.gridx = 0;
    gridBagC.weightx = 1.0;
    // The row weights 0.05, 0.9 and 0.05 share out any extra height. For example, 100 spare pixels
    // give 5 to the name bar, 90 to the tabs and 5 to the buttons.
    gridBagC.weighty = 0.05;
    gridBagC.fill = GridBagConstraints.BOTH;
    
    mainPanel.setBackground(NSColor.rightPanelcolor());
    mainPanel.add(createTopPanel(), gridBagC);
  
    gridBagC.gridy = 1;                                        // for tabbed pane
    gridBagC.gridx = 0;
    gridBagC.weighty = 0.9;
    gridBagC.anchor = GridBagConstraints.NORTHWEST;

    tabbedPane = new JTabbedPane();
    tabbedPane.setBackground(NSColor.leftPanelcolor());

    // The order in which tabs are added fixes the indexes used elsewhere: Alerts is 0 and Actions
    // is 1.
    tabbedPane.addTab("Alerts", createAlertPanel());
    tabbedPane.addTab("Actions", createActionPanel());
    // Registering this dialog as the change listener lets stateChanged set Next and Back to match
    // whichever tab is shown.
    tabbedPane.addChangeListener(this);

    mainPanel.add(tabbedPane, gridBagC);
  
    gridBagC.gridy = 2;                                    // For button panel
    gridBagC.gridx = 0;
    gridBagC.weighty = 0.05;
  
    mainPanel.add(createButtonPanel(), gridBagC);
  
    // This call must stay last. createRulePanel and createActionPanel each make their own panel
    // the content pane while they are built, and this call replaces it with the full layout.
    setContentPane(mainPanel);
  }

  public JPanel createTopPanel() {

    if (Start.debugLevel > 2)
      Log.debugLogAlways(className, "createTopPanel", "", "", "Method Called.");

    // Grid columns 0, 1, 3 and 5 hold the label, the name field, Enabled and Only for REST API.
    // Their weightx values 0.1, 20, 100 and 200 send nearly all spare width to the two check-box
    // columns.
    JPanel jPanel = new JPanel();
    
    jPanel.setLayout(new GridBagLayout());
    jPanel.setFont(new Font("serif", Font.PLAIN, 14));
    jPanel.setBackground(NSColor.leftPanelcolor());

    GridBagConstraints gridBagC = new GridBagConstraints();
    gridBagC.anchor = GridBagConstraints.NORTHWEST;

    JLabel labelPolicyName = new JLabel("Policy Name");
    gridBagC.gridy = 0;
    gridBagC.gridx = 0;
    gridBagC.anchor = GridBagConstraints.WEST;
    gridBagC.insets = new Insets(5, 15, 0, 0);
    gridBagC.weightx = 0.1;
    gridBagC.weighty = 1.0;
    labelPolicyName.setFont(new Font("serif", Font.PLAIN, 14));
    jPanel.add(labelPolicyName, gridBagC);
    //Textfield for Policy Name
    textPolicyName = new JTextField(8);
    textPolicyName.setFont(new Font("serif", Font.PLAIN, 14));
    gridBagC.gridx = 1;
    gridBagC.weightx = 20.0;
    // ipadx 200 adds 200 pixels to the eight-column field's width. It is set back to 0 below
    // because the constraints object is reused for the next cell.
    gridBagC.ipadx = 200;
    gridBagC.insets = new Insets(5, 5, 0, 0);
    gridBagC.anchor = GridBagConstraints.WEST;
    jPanel.add(textPolicyName, gridBagC);

    // Key filter for the name field. Comma and pipe are not in its list; validatePolicy rejects
    // those on Save.
    textPolicyName.addKeyListener(new KeyAdapter() {

      public void keyTyped(KeyEvent e) {

        JTextField tmpTxtField = (JTextField) e.getSource();

        // Drops any typed character from the listed set. The length check then drops every key
        // once the text is longer than 63 characters: at 63 characters a key still goes in, and at
        // 64 it is consumed, so typing stops at 64.
        if ("$'[]{}@`~!&*%\"".indexOf(e.getKeyChar() + "") >= 0) {
          e.consume();
        }

        if (tmpTxtField.getText().length() > 63) {
          e.consume();
        }

      }
    });
    //checkbox for Enabled
    chkBoxEnabled = new JCheckBox("Enabled");
    chkBoxEnabled.setBackground(NSColor.leftPanelcolor());
    chkBoxEnabled.setFont(new Font("serif", Font.PLAIN, 14));

    gridBagC.gridx = 3;
    gridBagC.gridy = 0;
    gridBagC.ipadx = 0;
    gridBagC.weightx = 100.0;
    gridBagC.insets = new Insets(5, 10, 0, 0);
    gridBagC.anchor = GridBagConstraints.WEST;
    jPanel.add(chkBoxEnabled, gridBagC);
    //checkbox for Only for REST API
    chkBoxOnlyForRestAPI = new JCheckBox("Only for REST API");
    chkBoxOnlyForRestAPI.setBackground(NSColor.leftPanelcolor());
    chkBoxOnlyForRestAPI.setFont(new Font("serif", Font.PLAIN, 14));

    gridBagC.gridx = 5;
    gridBagC.gridy = 0;
    gridBagC.ipadx = 0;
    gridBagC.weightx = 200.0;
    gridBagC.insets = new Insets(5, 10, 0, 0);
    gridBagC.anchor = GridBagConstraints.WEST;
    jPanel.add(chkBoxOnlyForRestAPI, gridBagC);

    return jPanel;

  }

  // Creating panel for alerts tab

  /**
  * Creates the alert panel.
  *
  * @return the scroll pane
  */
  public JScrollPane createAlertPanel() {

    if (Start.debugLevel > 2)
      Log.debugLogAlways(className, "createTriggerPanel", "", "", "Method Called.");

    // Alerts-tab content. Grid rows 1 to 17 hold the heading, the master event box, the transition
    // boxes, the force-clear and continue boxes, the ended and started rows, the rule choice and
    // the hidden rule table. scrollPaneRule wraps the whole panel.
    panelEvent = new JPanel();
    
    panelEvent.setLayout(new GridBagLayout());
    panelEvent.setBackground(NSColor.leftPanelcolor());
    panelEvent.setFont(new Font("serif", Font.PLAIN, 14));

    GridBagConstraints gridBagC = new GridBagConstraints();
    gridBagC.anchor = GridBagConstraints.NORTHWEST;

    JLabel labelEvent = new JLabel("This policy will be used if any of these Events/Alerts occur ");
    gridBagC.gridy = 1;
    gridBagC.gridx = 0;
    gridBagC.weightx = 1.0;
    gridBagC.weighty = 1.0;
    gridBagC.insets = new Insets(10, 15, 0, 0);
    labelEvent.setFont(new Font("serif", Font.BOLD, 14));
    panelEvent.add(labelEvent, gridBagC);

    //checkbox for All Alert Rule Voilation Events:
    chkBoxAlertRule = new JCheckBox("All Alert Rule Voilation Events");
    gridBagC.gridy = 2;
    gridBagC.anchor = GridBagConstraints.WEST;
    gridBagC.gridx = 0;
    gridBagC.insets = new Insets(5, 15, 0, 0);
    chkBoxAlertRule.setFont(new Font("serif", Font.PLAIN, 13));
    // actionPerformed handles this box's action event and copies its state to all fourteen event
    // boxes.
    chkBoxAlertRule.addActionListener(this);
    chkBoxAlertRule.setBackground(NSColor.leftPanelcolor());
    panelEvent.add(chkBoxAlertRule, gridBagC);

    //checkbox for Minor to Major:
    gridBagC.gridy = 3;
    gridBagC.gridx = 0;
    // The left inset of 30 indents the transition boxes under the master box. The constraints
    // carry this inset forward until it is changed.
    gridBagC.insets = new Insets(0, 30, 0, 0);
    gridBagC.anchor = GridBagConstraints.WEST;
    chkBoxMinorToMajor = new JCheckBox("Alert Rule Minor To Major");
    chkBoxMinorToMajor.setFont(new Font("serif", Font.PLAIN, 12));
    chkBoxMinorToMajor.setBackground(NSColor.leftPanelcolor());
    chkBoxMinorToMajor.addActionListener(this);
    panelEvent.add(chkBoxMinorToMajor, gridBagC);

    //checkbox for Minor to Critical:
    gridBagC.gridy = 4;
    gridBagC.anchor = GridBagConstraints.WEST;
    chkBoxMinorToCritical = new JCheckBox("Alert Rule Minor To Critical");
    chkBoxMinorToCritical.setBackground(NSColor.leftPanelcolor());
    chkBoxMinorToCritical.setFont(new Font("serif", Font.PLAIN, 12));
    chkBoxMinorToCritical.addActionListener(this);
    panelEvent.add(chkBoxMinorToCritical, gridBagC);

    //checkbox for Major to Critical:
    gridBagC.gridy = 5;
    gridBagC.anchor = GridBagConstraints.WEST;
    chkBoxMajorToCritical = new JCheckBox("Alert Rule Major To Critical");
    chkBoxMajorToCritical.setBackground(NSColor.leftPanelcolor());
    chkBoxMajorToCritical.setFont(new Font("serif", Font.PLAIN, 12));
    chkBoxMajorToCritical.addActionListener(this);
    panelEvent.add(chkBoxMajorToCritical, gridBagC);

    //checkbox for Major to Minor:
    gridBagC.gridy = 6;
    gridBagC.anchor = GridBagConstraints.WEST;
    chkBoxMajorToMinor = new JCheckBox("Alert Rule Major To Minor");
    chkBoxMajorToMinor.setBackground(NSColor.leftPanelcolor());
    chkBoxMajorToMinor.setFont(new Font("serif", Font.PLAIN, 12));
    chkBoxMajorToMinor.addActionListener(this);
    panelEvent.add(chkBoxMajorToMinor, gridBagC);

    //checkbox for Critical to Major:
    gridBagC.gridy = 7;
    gridBagC.anchor = GridBagConstraints.WEST;
    chkBoxCriticalToMajor = new JCheckBox("Alert Rule Critical To Major");
    chkBoxCriticalToMajor.setBackground(NSColor.leftPanelcolor());
    chkBoxCriticalToMajor.setFont(new Font("serif", Font.PLAIN, 12));
    chkBoxCriticalToMajor.addActionListener(this);
    panelEvent.add(chkBoxCriticalToMajor, gridBagC);

    //checkbox for Critical to Minor:
    gridBagC.gridy = 8;
    gridBagC.anchor = GridBagConstraints.WEST;
    chkBoxCriticalToMinor = new JCheckBox("Alert Rule Critical To Minor");
    chkBoxCriticalToMinor.setBackground(NSColor.leftPanelcolor());
    chkBoxCriticalToMinor.setFont(new Font("serif", Font.PLAIN, 12));
    chkBoxCriticalToMinor.addActionListener(this);
    panelEvent.add(chkBoxCriticalToMinor, gridBagC);

    //adding sub - option of Alert Rule Voilation Ended Checkbox

    //label for Alert Rule Voilation Ended
    gridBagC.gridy = 11;
    // Row 11 puts the Ended label and three boxes in the same cell at gridx 0, separated only by
    // their left insets: Critical at 30, Major at 100, Minor at 170 and the label at 250. Changing
    // one of these insets can make the boxes overlap.
    gridBagC.gridx = 0;
    gridBagC.insets = new Insets(0, 250, 0, 0);
    JLabel AltRuleVoilationEnd = new JLabel("Alert Rule Voilation Ended");
    AltRuleVoilationEnd.setFont(new Font("serif", Font.PLAIN, 12));
    panelEvent.add(AltRuleVoilationEnd, gridBagC);

    //checkbox for minor
    gridBagC.gridy = 11;
    gridBagC.gridx = 0;
    gridBagC.insets = new Insets(0, 170, 0, 0);
    gridBagC.anchor = GridBagConstraints.WEST;
    chkBoxEndsMinor = new JCheckBox("Minor");
    chkBoxEndsMinor.setBackground(NSColor.leftPanelcolor());
    chkBoxEndsMinor.setFont(new Font("serif", Font.PLAIN, 12));
    chkBoxEndsMinor.addActionListener(this);
    panelEvent.add(chkBoxEndsMinor, gridBagC);

    //checkbox for major
    gridBagC.gridy = 11;
    gridBagC.gridx = 0;
    gridBagC.insets = new Insets(0, 100, 0, 0);
    gridBagC.anchor = GridBagConstraints.WEST;
    chkBoxEndsMajor = new JCheckBox("Major");
    chkBoxEndsMajor.setBackground(NSColor.leftPanelcolor());
    chkBoxEndsMajor.setFont(new Font("serif", Font.PLAIN, 12));
    chkBoxEndsMajor.addActionListener(this);
    panelEvent.add(chkBoxEndsMajor, gridBagC);

    //checkbox for critical
    gridBagC.gridy = 11;
    gridBagC.insets = new Insets(0, 30, 0, 0);
    gridBagC.anchor = GridBagConstraints.WEST;
    chkBoxEndsCritical = new JCheckBox("Critical");
    chkBoxEndsCritical.setBackground(NSColor.leftPanelcolor());
    chkBoxEndsCritical.setFont(new Font("serif", Font.PLAIN, 12));
    chkBoxEndsCritical.addActionListener(this);
    panelEvent.add(chkBoxEndsCritical, gridBagC);

    //checkbox for Force Clear:
    gridBagC.gridy = 9;
    // Force Clear and Continues sit in rows 9 and 10, above the Ended row 11, even though they are
    // added after it. GridBagLayout places components by gridy, not by the order in which they are
    // added.
    gridBagC.gridx = 0;
    gridBagC.insets = new Insets(0, 30, 0, 0);
    gridBagC.anchor = GridBagConstraints.WEST;
    chkBoxForceClear = new JCheckBox("Alert Rule Violation Force Clear");
    chkBoxForceClear.setBackground(NSColor.leftPanelcolor());
    chkBoxForceClear.setFont(new Font("serif", Font.PLAIN, 12));
    chkBoxForceClear.addActionListener(this);
    panelEvent.add(chkBoxForceClear, gridBagC);

    //checkbox for Continous Rule:
    gridBagC.gridy = 10;
    gridBagC.gridx = 0;
    gridBagC.insets = new Insets(0, 30, 0, 0);
    gridBagC.anchor = GridBagConstraints.WEST;
    chkBoxContinuousRule = new JCheckBox("Alert Rule Continues In The Same State");
    chkBoxContinuousRule.setBackground(NSColor.leftPanelcolor());
    chkBoxContinuousRule.setFont(new Font("serif", Font.PLAIN, 12));
    chkBoxContinuousRule.addActionListener(this);
    panelEvent.add(chkBoxContinuousRule, gridBagC);

    //adding sub - option of Alert Rule Voilation Started Checkbox
    //label for Alert Rule Voilation Started
    gridBagC.gridy = 12;
    // Row 12 repeats the row 11 layout for the Started events. gridy stays 12 for all three boxes,
    // so again only the insets place them.
    gridBagC.gridx = 0;
    gridBagC.insets = new Insets(0, 250, 0, 0);
    JLabel AltRuleVoilationEnds = new JLabel("Alert Rule Voilation Started");
    AltRuleVoilationEnds.setFont(new Font("serif", Font.PLAIN, 12));
    panelEvent.add(AltRuleVoilationEnds, gridBagC);

    //checkbox for major
    gridBagC.insets = new Insets(0, 100, 0, 0);
    gridBagC.anchor = GridBagConstraints.WEST;
    chkBoxStartedMajor = new JCheckBox("Major");
    chkBoxStartedMajor.setBackground(NSColor.leftPanelcolor());
    chkBoxStartedMajor.setFont(new Font("serif", Font.PLAIN, 12));
    chkBoxStartedMajor.addActionListener(this);
    panelEvent.add(chkBoxStartedMajor, gridBagC);

    //checkbox for minor
    gridBagC.insets = new Insets(0, 170, 0, 0);
    gridBagC.anchor = GridBagConstraints.WEST;
    chkBoxStartedMinor = new JCheckBox("Minor");
    chkBoxStartedMinor.setBackground(NSColor.leftPanelcolor());
    chkBoxStartedMinor.setFont(new Font("serif", Font.PLAIN, 12));
    chkBoxStartedMinor.addActionListener(this);
    panelEvent.add(chkBoxStartedMinor, gridBagC);

    //checkbox for critical
    gridBagC.insets = new Insets(0, 30, 0, 0);
    gridBagC.anchor = GridBagConstraints.WEST;
    chkBoxStartedCritical = new JCheckBox("Critical");
    chkBoxStartedCritical.setBackground(NSColor.leftPanelcolor());
    chkBoxStartedCritical.setFont(new Font("serif", Font.PLAIN, 12));
    chkBoxStartedCritical.addActionListener(this);
    panelEvent.add(chkBoxStartedCritical, gridBagC);

    // label for the alert rule selection
    JLabel TransExecuted = new JLabel("What Alert Rule?");
    // The label and the radios below return to an inset of 15, then step right to 30 and 50 to
    // show nesting.
    gridBagC.gridy = 13;
    gridBagC.gridx = 0;
    gridBagC.insets = new Insets(0, 15, 0, 0);
    gridBagC.anchor = GridBagConstraints.WEST;
    TransExecuted.setFont(new Font("serif", Font.PLAIN, 13));
    panelEvent.add(TransExecuted, gridBagC);

    // radio button All Alert Rules
    gridBagC.gridy = 14;
    gridBagC.insets = new Insets(0, 30, 0, 0);
    radioAllAlertRule = new JRadioButton("All Alert Rule(s)");
    radioAllAlertRule.setBackground(NSColor.leftPanelcolor());
    radioAllAlertRule.setFont(new Font("serif", Font.PLAIN, 12));
    panelEvent.add(radioAllAlertRule, gridBagC);
    // All Alert Rule(s) starts selected, so a new policy gets rule policy type 0 unless the user
    // picks Specified.
    radioAllAlertRule.setSelected(true);

    // Re-enables the alert-type radios and hides the rule table. This runs on user clicks, not on
    // the setSelected calls in initialize, which fire no action event.
    radioAllAlertRule.addActionListener(new ActionListener(){
	    @Override
      public void actionPerformed(ActionEvent e) {
        if (radioAllAlertRule.isSelected()) {
          radioCapacitive.setEnabled(true);
          radioBehavioural.setEnabled(true);
          radioAll.setEnabled(true);
          panelRuleExecute.setVisible(false);
        }
      }
    });

    // radio button Behavioural
    gridBagC.gridy = 15;
    radioBehavioural = new JRadioButton("Behavior");
    gridBagC.insets = new Insets(0, 50, 0, 0);
    radioBehavioural.setFont(new Font("serif", Font.PLAIN, 12));
    radioBehavioural.setBackground(NSColor.leftPanelcolor());
    panelEvent.add(radioBehavioural, gridBagC);

    // radio button Capacitive
    gridBagC.insets = new Insets(0, 130, 0, 0);
    // Behavior, Capacity and All share row 15 and are separated only by the insets 50, 130 and
    // 210.
    radioCapacitive = new JRadioButton("Capacity");
    radioCapacitive.setFont(new Font("serif", Font.PLAIN, 12));
    radioCapacitive.setBackground(NSColor.leftPanelcolor());
    panelEvent.add(radioCapacitive, gridBagC);

    // radio button All
    gridBagC.insets = new Insets(0, 210, 0, 0);
    radioAll = new JRadioButton("All");
    radioAll.setFont(new Font("serif", Font.PLAIN, 12));
    radioAll.setBackground(NSColor.leftPanelcolor());
    panelEvent.add(radioAll, gridBagC);
    // All starts selected, which gives alert type 2 by default.
    radioAll.setSelected(true);

    // One group makes the three alert-type radios mutually exclusive, so setDataInPolicyObject
    // finds at most one of them selected.
    ButtonGroup groupAlertOn = new ButtonGroup();
    groupAlertOn.add(radioCapacitive);
    groupAlertOn.add(radioBehavioural);
    groupAlertOn.add(radioAll);
    // adding radio button for specified Alert Rules

    gridBagC.gridy = 16;
    gridBagC.gridx = 0;
    // weighty 100 from here on gives the last rows nearly all spare height, which keeps the rows
    // above packed against the top.
    gridBagC.weighty = 100.0;
    gridBagC.weightx = 90.0;
    gridBagC.insets = new Insets(0, 30, 0, 0);
    gridBagC.anchor = GridBagConstraints.NORTHWEST;
    radioSpecifiedAlertRule = new JRadioButton("Specified Alert Rules");
    radioSpecifiedAlertRule.setBackground(NSColor.leftPanelcolor());
    radioSpecifiedAlertRule.setFont(new Font("serif", Font.PLAIN, 12));
    panelEvent.add(radioSpecifiedAlertRule, gridBagC);
    
    // A ChangeListener runs on every change of the button model, including rollover and press as
    // well as selection, so it re-applies the same state many times. It also reacts when
    // initialize calls setSelected, because that call fires no action event.
    radioSpecifiedAlertRule.addChangeListener(new ChangeListener() {
	   public void stateChanged(ChangeEvent e) {
        if (Start.debugLevel > 2) {
          Log.debugLogAlways(className, "stateChanged", "", "", "Method Called.");
        }
        if (radioSpecifiedAlertRule.isSelected()) {
          radioCapacitive.setEnabled(false);
          radioBehavioural.setEnabled(false);
          radioAll.setEnabled(false);
          panelRuleExecute.setVisible(true);

          // Revalidating the outer scroll bar lets it take in the height of the rule table that
          // just became visible.
          scrollPaneRule.getVerticalScrollBar().revalidate();
          scrollPaneRule.getVerticalScrollBar().repaint();
        } else {
          panelRuleExecute.setVisible(false);
        }
      }
    });

    // Putting All and Specified in one group means choosing All deselects Specified. That fires
    // the change listener above, which hides the table again.
    ButtonGroup groupExecProcess = new ButtonGroup();
    groupExecProcess.add(radioAllAlertRule);
    groupExecProcess.add(radioSpecifiedAlertRule);

    // createRulePanel assigns panelRuleExecute, so it must run before the setVisible call below.
    // The table starts hidden until Specified is chosen.
    gridBagC.gridy = 17;
    panelEvent.add(createRulePanel(), gridBagC);
    panelRuleExecute.setVisible(false);

    // Wrapping the whole tab in a scroll pane lets the long check-box list and the rule table
    // scroll. The Specified listener revalidates this pane's scroll bar.
    scrollPaneRule = new JScrollPane(panelEvent);

    return scrollPaneRule;
  }

  /**
  * Creates the button panel.
  *
  * @return the j panel
  */
  public JPanel createButtonPanel() {
    if (Start.debugLevel > 2) {
      Log.debugLogAlways(className, "createButtonPanel", "", "", "Method Called.");
    }

    JPanel deletePanel = new JPanel();
    deletePanel.setLayout(new GridBagLayout());
    deletePanel.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints gridBagC = new GridBagConstraints();
    gridBagC.anchor = GridBagConstraints.NORTHEAST;
    gridBagC.insets = new Insets(0, 5, 0, 0);
    gridBagC.gridx = 0;
    gridBagC.gridy = 0;
    // Close's column gets weightx 99 against 1 for each later column, so it takes almost all spare
    // width. The NORTHEAST anchor pushes Close to the right edge of that wide cell, which keeps
    // all four buttons together on the right.
    gridBagC.weightx = 99.0;

    //Button For Close
    imageIcon = new ImageIcon(getUrl(urlCodeBaseForIcons + "close.png"));
    closeButton = new JButton(" Close", imageIcon);

    closeButton.setFont(new Font("serif", Font.PLAIN, 11));
    closeButton.setPreferredSize(new Dimension(70, 25));
   
    closeButton.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
    deletePanel.add(closeButton, gridBagC);

    closeButton.addActionListener(this);
    // actionPerformed matches on these action commands: "close", "Back", "Next" and "Save".
    closeButton.setActionCommand("close");

    //Button For Back

    gridBagC.gridx = 1;
    gridBagC.gridy = 0;
    gridBagC.weightx = 1.0;

    imageIcon = new ImageIcon(getUrl(urlCodeBaseForIcons + "previous.png"));
    backButton = new JButton(" Previous", imageIcon);

    backButton.setFont(new Font("serif", Font.PLAIN, 11));
    backButton.setPreferredSize(new Dimension(70, 25));
   
    backButton.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
    deletePanel.add(backButton, gridBagC);
    backButton.addActionListener(this);
    // Previous starts disabled because the dialog opens on tab 0 in most modes. The Next handler
    // and stateChanged enable it again.
    backButton.setEnabled(false);
    backButton.setActionCommand("Back");
    //Button For Next

    gridBagC.gridx = 2;
    gridBagC.gridy = 0;

    imageIcon = new ImageIcon(getUrl(urlCodeBaseForIcons + "next.png"));
    nextButton = new JButton(" Next", imageIcon);

    nextButton.setFont(new Font("serif", Font.PLAIN, 11));
    nextButton.setPreferredSize(new Dimension(70, 25));
    
    nextButton.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
    deletePanel.add(nextButton, gridBagC);
    nextButton.addActionListener(this);
    nextButton.setActionCommand("Next");

    // Button for Save
    gridBagC.gridx = 3;
    gridBagC.gridy = 0;

    imageIcon = new ImageIcon(getUrl(urlCodeBaseForIcons + "save.png"));
    saveButton = new JButton("Save", imageIcon);
    saveButton.setFont(new Font("serif", Font.PLAIN, 11));
    saveButton.setPreferredSize(new Dimension(70, 25));
    
    saveButton.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
    deletePanel.add(saveButton, gridBagC);
    saveButton.addActionListener(this);
    saveButton.setActionCommand("Save");

    return deletePanel;
  }

  /**
  * Creates the rule panel.
  *
  * @return the j panel
  */
  public JPanel createRulePanel() {
    if (Start.debugLevel > 2) {
      Log.debugLogAlways(className, "createRulePanel", "", "", "Method Called.");
    }
    panelRuleExecute = new JPanel();
    panelRuleExecute.setLayout(new GridBagLayout());
    panelRuleExecute.setBackground(NSColor.lowerPaneColor());
    panelRuleExecute.setFont(new Font("serif", Font.PLAIN, 14));

    GridBagConstraints gridBagC = new GridBagConstraints();
    gridBagC.anchor = GridBagConstraints.NORTHWEST;

    gridBagC.weightx = 0.1;
    gridBagC.weighty = 1.0;

    JLabel labelRulesToExecute = new JLabel("Rule To Execute Changes");
    gridBagC.gridy = 0;
    gridBagC.weighty = 0.1;
    gridBagC.gridwidth = 3;
    gridBagC.insets = new Insets(0, 5, 0, 0);
    labelRulesToExecute.setFont(new Font("serif", Font.PLAIN, 14));

    gridBagC.gridy = 3;
    gridBagC.gridx = 0;
    gridBagC.weighty = 100.0;
    gridBagC.gridwidth = 3;
    gridBagC.anchor = GridBagConstraints.NORTHWEST;
    gridBagC.insets = new Insets(0, 10, 10, 10);

    // The table panel is placed at grid row 3, spans three columns and has weighty 100, so it
    // takes the panel's spare height.
    panelRuleExecute.add(createRuleTablePanel(), gridBagC);

    // This panel is only the content pane for a moment. createAlertPanel then adds it to
    // panelEvent, which moves it there, and createComponent later installs mainPanel.
    setContentPane(panelRuleExecute);
    return panelRuleExecute;
  }

  //method for create table panel for rule excute changes in triggers Panel

  /**
  * Creates the rule table panel.
  *
  * @return the j panel
  */
  public JPanel createRuleTablePanel() {

    if (Start.debugLevel > 2)
      Log.debugLogAlways(className, "createRuleTablePanel", "", "", "Method Called. with rules" + ruleList.size());

    JPanel jPanel = new JPanel();
    jPanel.setPreferredSize(new Dimension(560, 200));
    jPanel.setLayout(new GridBagLayout());

    GridBagConstraints gridBagC = new GridBagConstraints();
    gridBagC.anchor = GridBagConstraints.NORTHWEST;

    String product = Start.product;
    //Fetch data for table
    ArrayList<Object[]> rowData = new ArrayList<Object[]>();

    // Each row is {unchecked, rule name, Enabled or Disabled, alert-type label, rule ID}.
    // setTableProp hides the ID column, and getSpecifiedRules reads the ID back from it.
    String remoteRole = "Disabled";
    for (int i = 0; i < ruleList.size(); i++) {
      if (ruleList.get(i).equals(null))
        continue;

      remoteRole = "Disabled";

      // An isInActive value of false shows Enabled; true keeps Disabled.
      if (!ruleList.get(i).isInActive()) 
        remoteRole = "Enabled";
   
      // Outside the NS product, the label comes from the policy's specified rule with the same ID:
      // type 0 gives Capacity, 1 gives Behavior, 2 gives All, and no match keeps All. For example,
      // rule ID 7 with a specified rule of type 1 shows Behavior. A null rules list skips the
      // rule, so no row is added for it.
      String alertTypeLabel = labelallAlert;
      if (alertPolicy != null) {
        if (!product.equals("NS")) {

          ArrayList<SpecifiedRule> specifiedRuleList = alertPolicy.getRulesList();
          if (specifiedRuleList == null)
            continue;
          for (int j = 0; j < specifiedRuleList.size(); j++) {
            SpecifiedRule ltmpSpecifiedRuleObj = specifiedRuleList.get(j);
            if (ltmpSpecifiedRuleObj.getRuleID() == ruleList.get(i).getRuleID()) {
              if (ltmpSpecifiedRuleObj.getAlertType() == 0)
                alertTypeLabel = labelCapAlert;
              else if (ltmpSpecifiedRuleObj.getAlertType() == 1)
                alertTypeLabel = labelBehAlert;
              else if (ltmpSpecifiedRuleObj.getAlertType() == 2)
                alertTypeLabel = labelallAlert;
            }
          }
        }
      }
      // Every row starts unchecked; initializeSpecifiedRuleList checks rows afterwards. The rule
      // ID goes last, into the column that setTableProp hides.
      rowData.add(new Object[] {new Boolean(false), ruleList.get(i).getRuleName(), remoteRole, alertTypeLabel, ruleList.get(i).getRuleID()});
    }

    // Sort type of each column:
    String[] sortTypes = new String[] {"DoNotSort", "String", "String", "DoNotSort", "DoNotSort"};

    // Outside NS, one combo-box editor is prepared for column 3 and the header is titled Apply. In
    // NS, column 3 keeps an empty title and setTableProp shrinks it to zero width. In both cases
    // only Rules and Rule Type are sortable.
    if (!product.equals("NS")) {
      editors = new ArrayList<TableCellEditor>();

      String[] strComboBox = {"All", "Capacity", "Behavior"};
      JComboBox jComboBoxTemp = new JComboBox(strComboBox);
      jComboBoxTemp.setSelectedItem("All");
      DefaultCellEditor cellDefaultEditor = new DefaultCellEditor(jComboBoxTemp);
      editors.add(cellDefaultEditor);
      columnNames = new Object[] {Status.DESELECTED, "Rules", "Rule Type", "Apply", ""};
      sortTypes = new String[] {"DoNotSort", "String", "String", "DoNotSort", "DoNotSort"};
    }
    //Create Master Table Model:
    tableModel = new MyTableModel(rowData, columnNames);
    
    // TableSorter sits between MyTableModel and the JTable, so view row indexes may differ from
    // model indexes once the user sorts.
    sorter = new TableSorter(tableModel, sortTypes);
    ruleTable = new JTable(sorter) {
      // For model column 3, refills the shared combo from the text in view column 2 and returns
      // it. Capacity allows All or Capacity, Behavior allows All or Behavior, and All allows all
      // three. Any other text leaves the items from the previous edit. Other columns use the
      // default editor.
      public TableCellEditor getCellEditor(int row, int column) {
        int modelColumn = convertColumnIndexToModel( column);
        if (modelColumn == 3) {
          String ruleType = ruleTable.getValueAt(row, 2).toString();

          if (ruleType.equals("Capacity")) {
            // getTableCellEditorComponent hands back the editor's single combo box. Clearing and
            // refilling it therefore changes the choices offered for whichever row is being
            // edited.
            JComboBox jComboBoxTemp = (JComboBox)editors.get(0).getTableCellEditorComponent(actionTable, editors.get(0).getCellEditorValue(), false, row, modelColumn);
            jComboBoxTemp.removeAllItems();
            jComboBoxTemp.addItem("All");
            jComboBoxTemp.addItem("Capacity");
          } else if (ruleType.equals("Behavior")) {
            JComboBox jComboBoxTemp = (JComboBox)editors.get(0).getTableCellEditorComponent(actionTable, editors.get(0).getCellEditorValue(), false, row, modelColumn);
            jComboBoxTemp.removeAllItems();
            jComboBoxTemp.addItem("All");
            jComboBoxTemp.addItem("Behavior");
          } else if (ruleType.equals("All")) {
            JComboBox jComboBoxTemp = (JComboBox)editors.get(0).getTableCellEditorComponent(actionTable, editors.get(0).getCellEditorValue(), false, row, modelColumn);
            jComboBoxTemp.removeAllItems();
            jComboBoxTemp.addItem("All");
            jComboBoxTemp.addItem("Capacity");
            jComboBoxTemp.addItem("Behavior");
          }
          return editors.get(0);
        } else {
          return super.getCellEditor(row, column);
        }
      }

      // Uses the hovered cell's text as the tip for every column except the check column. If the
      // lookup throws, for example over empty space below the rows, the exception is logged and
      // the tip stays empty.
      public String getToolTipText(MouseEvent e) {

        String tip = "";
        try {
          java.awt.Point p = e.getPoint();
          int rowIndex = rowAtPoint(p);
          int colIndex = columnAtPoint(p);

          if (convertColumnIndexToModel(colIndex) != 0)
            tip = getValueAt(rowIndex, colIndex) + "";

        } catch (Exception ex) {
          Log.stackTraceLog(className, "getToolTipText", "", "", "Exception - ", ex);
        }
        return tip;
      }
    };
    TableColumnModel columnModel = ruleTable.getColumnModel();
    // HeaderRenderer draws column 0's header as a check box. Its own header mouse listener checks
    // or clears every row.
    columnModel.getColumn(0).setHeaderRenderer(new HeaderRenderer(ruleTable.getTableHeader(), 0));

    // If select any header column to sort then the column name set where arrow is drawn
    sorter.setTableHeader(ruleTable.getTableHeader());
    // Column 0 keeps its HeaderRenderer, because a column's own header renderer takes precedence
    // over the header default that setTableProp installs. Connecting the header to the sorter
    // first lets header clicks sort and draw the sort arrow.
    setTableProp(ruleTable);
    JScrollPane ruleScrollPane = new JScrollPane(ruleTable);

    gridBagC.fill = GridBagConstraints.HORIZONTAL;
    gridBagC.gridx = 0;
    gridBagC.gridy = 20;
    gridBagC.anchor = GridBagConstraints.WEST;
    gridBagC.weightx = 1.0;
    jPanel.add(ruleScrollPane, gridBagC);

    ruleScrollPane.setPreferredSize(new Dimension(300, 200));

    return jPanel;
  }

  public JPanel createObjectPanel() {
    if (Start.debugLevel > 2) {
      Log.debugLogAlways(className, "createObjectPanel", "", "", "Method Called.");
    }

    // Object-scope panel: Any Object or Any Of Specified Objects, with a Tiers And Servers box
    // that is visible only for the second choice.
    JPanel jPanel = new JPanel();
    jPanel.setLayout(new GridBagLayout());
    jPanel.setBackground(NSColor.lowerPaneColor());
    jPanel.setFont(new Font("serif", Font.PLAIN, 14));

    GridBagConstraints gridBagC = new GridBagConstraints();
    gridBagC.anchor = GridBagConstraints.NORTHWEST;

    gridBagC.gridy = 0;
    gridBagC.gridx = 0;
    gridBagC.weightx = 0.1;
    gridBagC.weighty = 0.1;

    gridBagC.insets = new Insets(0, 20, 0, 0);

    radioAnyObject = new JRadioButton("Any Object");
    radioAnyObject.setFont(new Font("serif", Font.PLAIN, 12));
    radioAnyObject.setBackground(NSColor.leftPanelcolor());

    // Each radio's listener sets the box's visibility from its own state. Because the two radios
    // share a group, both listeners agree on the result whichever one is clicked.
    radioAnyObject.addActionListener(new ActionListener(){
      @Override
      public void actionPerformed(ActionEvent e) {

        if (radioAnyObject.isSelected()) {
          chkBoxTiersAndServers.setVisible(false);
        } else {
          chkBoxTiersAndServers.setVisible(true);
        }
      }
    });
    jPanel.add(radioAnyObject, gridBagC);

    gridBagC.gridy = 1;
    gridBagC.weighty = 5.0;
    radioAnyOfSpecifiedObjects = new JRadioButton("Any Of Specified Objects");
    radioAnyOfSpecifiedObjects.setBackground(NSColor.leftPanelcolor());
    radioAnyOfSpecifiedObjects.setFont(new Font("serif", Font.PLAIN, 12));
    jPanel.add(radioAnyOfSpecifiedObjects, gridBagC);

    radioAnyOfSpecifiedObjects.addActionListener(new ActionListener(){

      @Override
      public void actionPerformed(ActionEvent e) {
        if (radioAnyOfSpecifiedObjects.isSelected()) {
          chkBoxTiersAndServers.setVisible(true);
        } else {
          chkBoxTiersAndServers.setVisible(false);
        }
      }
    });

    // Grouping the radio buttons together:
    ButtonGroup groupAlertOn = new ButtonGroup();
    groupAlertOn.add(radioAnyObject);
    groupAlertOn.add(radioAnyOfSpecifiedObjects);

    // Adding checkbox Tiers And Servers:

    gridBagC.insets = new Insets(0, 80, 0, 0);
    gridBagC.gridy = 2;
    gridBagC.weighty = 500.0;
    chkBoxTiersAndServers = new JCheckBox("Tiers And Servers");
    chkBoxTiersAndServers.setBackground(NSColor.leftPanelcolor());
    chkBoxTiersAndServers.setFont(new Font("serif", Font.PLAIN, 12));
    jPanel.add(chkBoxTiersAndServers, gridBagC);
    // Hidden at first, because neither radio starts selected.
    chkBoxTiersAndServers.setVisible(false);

    return jPanel;
  }

  public JPanel createActionPanel() {
    if (Start.debugLevel > 2) 
      Log.debugLogAlways(className, "createActionPanel", "", "", "Method Called.");
  
    // Actions tab: a heading, Add and Delete buttons, and a table of {check, action name, type}
    // rows kept in the same order as the policy's action list.
    JPanel jPanel = new JPanel();
    jPanel.setLayout(new GridBagLayout());    
    jPanel.setBackground(NSColor.lowerPaneColor());    
    jPanel.setFont(new Font("serif", Font.PLAIN, 14));

    GridBagConstraints gridBagC = new GridBagConstraints();    
    gridBagC.anchor = GridBagConstraints.NORTHWEST;    
    
    /*       label for Action table*/    
    gridBagC.weightx = 0.1;    
    gridBagC.weighty = 1.0;   
    JLabel labelActionToExecute = new JLabel("Actions To Execute");    
    gridBagC.gridy = 0;    
    gridBagC.weighty = 0.1;    
    gridBagC.gridwidth = 3;    
    gridBagC.insets = new Insets(0, 5, 0, 0);    
    labelActionToExecute.setFont(new Font("serif", Font.PLAIN, 14));
    jPanel.add(labelActionToExecute, gridBagC);
    
    /* create Add Button*/    
    gridBagC.anchor = GridBagConstraints.SOUTHWEST;    
    gridBagC.gridy = 1;    
    gridBagC.gridx = 0;    
    gridBagC.weightx = 0.1;    
    gridBagC.weighty = 1.0;    
    gridBagC.gridwidth = 1;    
    gridBagC.insets = new Insets(0, 0, 2, 5);    
    
    /*create button named add  for add action to the table*/    
    ImageIcon imageIcon = new ImageIcon(getUrl(urlCodeBaseForIcons + "plus.png"));    
    gridBagC.weightx = 0.1;    
    addButton = new JButton("Add", imageIcon);    
    addButton.setToolTipText("Add Actions");    
    jPanel.add(addButton, gridBagC);    
    addButton.addActionListener(this);    
    addButton.setPreferredSize(new Dimension(80, 25));    
    addButton.setFont(new Font("serif", Font.PLAIN, 12));    
    addButton.setActionCommand("addButton");    
    
    /*create delete button to delete the action from table*/    
    gridBagC.gridx = 2;    
    gridBagC.weightx = 99.0;    
    ImageIcon imageIcon1 = new ImageIcon(getUrl(urlCodeBaseForIcons + "remove_minus_sign.png"));    
    deleteButton = new JButton("Delete", imageIcon1);    
    deleteButton.setToolTipText("Delete Actions");    
    deleteButton.setPreferredSize(new Dimension(90, 25));    
    deleteButton.setFont(new Font("serif", Font.PLAIN, 12));    
    jPanel.add(deleteButton, gridBagC);    
   
    deleteButton.addActionListener(this);    
    deleteButton.setActionCommand("deleteButton");    
    
    //create table    
    // table coloumn headers    
    Object[] columnNames = {"false", "Action Name", "Type"};    
    
    // The data argument is null, so the table starts with no rows. The first header is the text
    // "false". The header listener below treats any header text other than an empty string as the
    // all-checked state, so the first header click clears every row and the second checks them
    // all.
    DefaultTableModel dm = new DefaultTableModel((Object[][])null, columnNames);    
    actionTable = new JTable(dm) {
      //  Returning the Class of each column will allow different
      //  renderers to be used based on Class
      public Class getColumnClass(int column) {
        // Boolean for column 0 makes that column a check box; every other column is shown as text.
        switch (column) {
        case 0:
          return Boolean.class;
        default:
          return String.class;
        }
      }
         
      // Only the check column can be edited. Names and types cannot be typed over; a click on a
      // name opens the editor instead.
      public boolean isCellEditable(int row, int column) {   
        if (column == 0)
          return true;
         
        return false;
      }
       
    };
     
    // Copies the check state of the changed row into the CheckBoxTableRenderer held by this
    // listener, and resets it when the table is empty. Only events for column 0 that carry a real
    // first row are copied.
    actionTable.getModel().addTableModelListener(new TableModelListener() {
      CheckBoxTableRenderer renderer = new CheckBoxTableRenderer();
       
	    public void tableChanged(TableModelEvent ae) {
        if (ae.getColumn()== 0 && ae.getFirstRow() > -1) {
          Boolean tableData = true;
          if (Boolean.TRUE.equals(actionTable.getValueAt(ae.getFirstRow(),ae.getColumn()))) {
            renderer.setSelected(true);
          } else {
            renderer.setSelected(false);
          }
        }
         
        if (actionTable.getRowCount() == 0)        {   
          renderer.setSelected(false);
        }
      }
    });
       
    // Multiple-interval selection lets the header click highlight every row at once.
    actionTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION) ;
    for (int i = 0; i < actionTable.getColumnCount(); i++) {
      actionTable.getColumnModel().getColumn(i).setHeaderRenderer(new CustomHeaderRenderer(actionTable));
      actionTable.getColumnModel().getColumn(i).setCellRenderer(new CustomCellRenderer());   
    }  
    
    actionTable.setBackground(NSColor.tabelBackGroundColor());    
    actionTable.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());    
    actionTable.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());    
    actionTable.setBorder(BorderFactory.createLineBorder(Color.black));   
    
    actionTable.setFont(NSColor.mediumPlainFont());   
    
    actionTable.setGridColor(NSColor.rightPanelcolor());    
    
    // Adding listener to table so that user can open an action by clicking its name
    actionTable.addMouseListener (new MouseAdapter() {
      // A click on a name in column 1 fetches the current actions from the server and opens a
      // CreateAction editor in mode 2 for the action with that name. readActionFromFile runs first
      // because it also refreshes actionExtPropertyList, which the editor receives. If several
      // actions share the name, each match replaces the previous editor, so the last one stays
      // open.
      public void mouseClicked (MouseEvent e)  {           
        int selRow = actionTable.rowAtPoint(e.getPoint());            
        int selColumn = actionTable.columnAtPoint(e.getPoint());     
        if (selColumn == 1)  {        
          if (selRow != -1)  {
            String selectedActionName = (String)actionTable.getValueAt(selRow, 1);                 
            // The action's index i in this freshly fetched list, not its row in the table, is what
            // the editor receives.
            ArrayList alertActionList = readActionFromFile();  
            if (Start.debugLevel > 0)
              Log.debugLogAlways(className, "createActionPanel", "", "", "Name" +selectedActionName +"alertActionList" +alertActionList);                                    
            for (int i=0; i<alertActionList.size();i++) {
              AlertAction actionObj = (AlertAction) alertActionList.get(i);
              if (selectedActionName.equals(actionObj.getActionName())) {        
                if (createActionGui != null) {
                  createActionGui.dispose();                     
                  createActionGui = null;                  
                }
                createActionGui = new CreateAction(alertActionWindow, 2, actionObj, i, actionExtPropertyList);                                    
                createActionGui.setVisible(true);                                   
              }            
            }          
          }        
        }      
      }    
    });
        
    gridBagC.insets = new Insets(10, 0, 0, 0);    
    
    JScrollPane scrollPage = new JScrollPane(actionTable);           
    actionTable.setFillsViewportHeight(true);   
    
    JTableHeader tableHeader = actionTable.getTableHeader();    
    tableHeader.setBackground(new Color(179, 198, 230));    
    tableHeader.setForeground(NSColor.tableHeaderFgColor());  
    
    tableHeader.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        JTableHeader h = (JTableHeader)e.getSource();
        JTable tbl = h.getTable();
        TableColumnModel columnModel = tbl.getColumnModel();
        int viewColumn = columnModel.getColumnIndexAtX(e.getX());
        int column = tbl.convertColumnIndexToModel(viewColumn);
        // Only the check column reacts. Row selection changes along with the check values, so
        // checked rows also appear highlighted.
        if (column == 0) {          
          int s = -1;
          TableColumn col = columnModel.getColumn(0);

          if (col.getHeaderValue().equals("")) {
            if (tbl.getRowCount() > 0) {
              s = tbl.getRowCount()-1;
              tbl.addRowSelectionInterval(0,s);
            }

            col.setHeaderValue("Select all");
            int rows = tbl.getRowCount();

            // Each setValueAt fires a table-model event, which the listener above copies into its
            // renderer.
            for (int i = 0; i < rows; i++) {
              TableModel model = tbl.getModel();
              model.setValueAt(true, i, 0);               
            }
          } else {
            col.setHeaderValue("");

            if (tbl.getRowCount() > 0) {
              s = tbl.getRowCount()-1;
              tbl.removeRowSelectionInterval(0,s);
            }
            int rows = tbl.getRowCount();
            for (int i = 0; i < rows; i++) {
              TableModel model = tbl.getModel();
              model.setValueAt(false, i, 0);               
            }
          }
        }
      }
    });
    
    actionTable.setRowHeight(20);   
    // The check column is held at 20 pixels so the name and type columns get the rest of the
    // width.
    actionTable.getColumnModel().getColumn(0).setPreferredWidth(20);    
    actionTable.getColumnModel().getColumn(0).setMaxWidth(20); 
    
    actionTable.setSize(new Dimension(300, 400));

    gridBagC.gridy = 2;    
    gridBagC.gridx = 0;    
    gridBagC.weighty = 100.0;    
    gridBagC.gridwidth = 3;    
    gridBagC.anchor = GridBagConstraints.NORTHWEST;    
    scrollPage.setPreferredSize(new Dimension(250, 250));   
    gridBagC.insets = new Insets(0, 10, 10, 10);   
    
    gridBagC.fill = GridBagConstraints.HORIZONTAL;  
    jPanel.add(scrollPage, gridBagC);
    // As in createRulePanel, this content pane lasts only until createComponent installs
    // mainPanel.
    setContentPane(jPanel);
    
    return jPanel;
  }
  
  /**
   * Returns null instead of throwing when the path is malformed, so callers receive null for a bad
   * icon path.
   */
  private URL getUrl(String path) {
    try {
      URL codeBaseURL = new URL(path);
      return codeBaseURL;
    } catch(MalformedURLException e) {
      return null;
    }   
  }
  
  public ArrayList<AlertAction>  readActionFromFile() {
    if (Start.debugLevel > 2)
      Log.debugLogAlways(className, "readActionFromFile", "", "", "Method Called. ");

    // Asks the dashboard servlet for the action configuration with operation type 25. Besides
    // returning the action list, it replaces actionExtPropertyList when the reply has one. A null
    // action list, a failed call or a null reply all end in an empty list, so callers can loop
    // over the result without checking.
    StringBuffer strResponse = new StringBuffer();
    AlertExRuleManageDTO ruleObjManage = new AlertExRuleManageDTO(Start.userName);
    ruleObjManage.setTestRunNum(Start.testNum);
    ruleObjManage.setOperationType((byte) 25);

    AlertExRuleManageDTO alertExRuleManageDTO = null;

    try {
      if (Start.debugLevel > 2)
        Log.debugLogAlways(className, "readActionFromFile", "", "", "Sending request to server for Alert  configuration settings.");
      alertExRuleManageDTO = (AlertExRuleManageDTO) (new DashboardServerServletClient(Start.debugLevel)).getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", ruleObjManage, strResponse);

      if (Start.debugLevel > 2)
        Log.debugLogAlways(className, "readActionFromFile", "", "", "Get Response from server for Alert  configuration settings.");

      if (alertExRuleManageDTO.getExtPropertyList() != null) { 
        if (Start.debugLevel > 2)
          Log.debugLogAlways(className, "readActionFromFile", "", "", "action Extension Property list = " +alertExRuleManageDTO.getExtPropertyList());
        actionExtPropertyList = alertExRuleManageDTO.getExtPropertyList();
      }

      if (alertExRuleManageDTO.getAlertActionList() != null) {
        if (Start.debugLevel > 2)
          Log.debugLogAlways(className, "readActionFromFile", "", "", "action list= " + alertExRuleManageDTO.getAlertActionList());
        return alertExRuleManageDTO.getAlertActionList();
      } else {
        if (Start.debugLevel > 2)
          Log.debugLogAlways(className, "readActionFromFile", "", "", "alert list object is null");
        return new ArrayList<AlertAction>();
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "readActionFromFile", "", "", "Exception in creating thread to save configuation settings. - ", e);
      return new ArrayList<AlertAction>();
    }
  }

  public void addRowAlert(AlertAction tmpAlertObjForAction) {
    if (Start.debugLevel > 2)
      Log.debugLogAlways(className, "addRowAlert", "", "", "Method Called with Alert Action" + tmpAlertObjForAction);

    // Appends a row {unchecked, name, type label}. Types 1, 4, 5, 6, 7, 8, 9 and 10 have their own
    // labels; any other type, such as 2 or 3, shows SMS. Rows are appended in call order, which
    // must match the policy's action list for Delete to remove the right action.
    Object[] tmpData = new Object[3];
    tmpData[0] = false;
    tmpData[1] = tmpAlertObjForAction.getActionName();

    if (tmpAlertObjForAction.getActionType() == 1)
      tmpData[2] = "EMail";
    else if (tmpAlertObjForAction.getActionType() == 4)
      tmpData[2] = "ThreadDump";
    else if (tmpAlertObjForAction.getActionType() == 8)
      tmpData[2] = "HeapDump";
    else if (tmpAlertObjForAction.getActionType() == 9)
      tmpData[2] = "CpuProfiling";
    else if (tmpAlertObjForAction.getActionType() == 6)
      tmpData[2] = "TcpDump";
    else if (tmpAlertObjForAction.getActionType() == 7)
      tmpData[2] = "SNMPTrap";
    else if (tmpAlertObjForAction.getActionType() == 10)
      tmpData[2] = "AlertExtension";
    else if (tmpAlertObjForAction.getActionType() == 5)
      tmpData[2] = "RunScript";
    else
      tmpData[2] = "SMS";

    ((DefaultTableModel) actionTable.getModel()).addRow(tmpData);
  }

  //save function for policy;

  /**
  * Save method.
  *
  * @param isEdit
  *            the is edit
  * @return true, if successful
  */
  private boolean saveMethod(boolean isEdit) {

    if (Start.debugLevel > 2)
      Log.debugLogAlways(className, "saveMethod", "", "", "Method Called. Mode = " + isEdit);

    // In add mode, the action table is rebuilt from the policy's own action list before saving.
    if (!isEdit) {
      if (alertPolicy.getPolicyActionList() != null)
        setSelectedActionInPolicy(alertPolicy.getPolicyActionList());      //Set Action in Policy Object
    }

    // Copies the form into the shared policy, new name included, before the loop below, which
    // registers that new name.
    setDataInPolicyObject(alertPolicy, isEdit);
    // Register this policy's name in each of its actions.
    for(int i = 0; i < alertPolicy.getPolicyActionList().size(); i++) {
      // The contains check keeps each action's policy list free of duplicate names when the same
      // policy is saved again.
      if (!alertPolicy.getPolicyActionList().get(i).getPolicyList().contains(alertPolicy.getPolicyName())) 
        alertPolicy.getPolicyActionList().get(i).addPolicy(alertPolicy.getPolicyName()); 
    }
    
    // saveMethod returns the result of savePolicyObject, which is false when the call fails or
    // the server reports a failed status.
    return savePolicyObject(alertPolicy, isEdit, selectedRow);
  }

  /**
  * Validate policy.
  *
  * @param isEdit
  *            the is edit
  * @return true, if the policy is invalid
  */
  public boolean validatePolicy(boolean isEdit) {

    if (Start.debugLevel > 2)
      Log.debugLogAlways(className, "validatePolicy", "", "", "Method Called. Mode = " + isEdit);

    // The checks run in a fixed order and stop at the first failure, so the user sees one message
    // per Save: empty name, comma or pipe, no actions, no events, Specified with no checked rule,
    // then a duplicate name.
    if (textPolicyName.getText().trim().equals("")) {
      JOptionPane.showMessageDialog(this, "Enter Policy Name");
      return true;
    }

    if (textPolicyName.getText().contains(",") || textPolicyName.getText().contains("|")) {
      JOptionPane.showMessageDialog(this, "Invalid Policy Name \r\n Charactars ',' and '|' are not allowed in Policy name.", "Information", JOptionPane.INFORMATION_MESSAGE);
      textPolicyName.requestFocus(true);
      return true;
    }

    if (alertPolicy.getPolicyActionList().isEmpty()) {
      JOptionPane.showMessageDialog(this, "Specify Some Actions");
      return true;
    }

    // Requires at least one of the fourteen event boxes; the master box alone does not count.
    if (!(chkBoxCriticalToMajor.isSelected() || chkBoxCriticalToMinor.isSelected() || chkBoxEndsCritical.isSelected() || chkBoxEndsMajor.isSelected() || chkBoxEndsMinor.isSelected() || chkBoxForceClear.isSelected() || chkBoxContinuousRule.isSelected() || chkBoxMajorToCritical.isSelected() || chkBoxMajorToMinor.isSelected() || chkBoxMinorToCritical.isSelected() || chkBoxMinorToMajor.isSelected() || chkBoxStartedCritical.isSelected() || chkBoxStartedMajor.isSelected() || chkBoxStartedMinor.isSelected())) {
      JOptionPane.showMessageDialog(this, "Specify Some Events for this Policy");
      return true;
    }

    if (radioSpecifiedAlertRule.isSelected() && getSpecifiedRules().isEmpty()) {
      JOptionPane.showMessageDialog(this, "Specify Some Rules for this Policy");
      return true;
    }

    // Names are compared after trimming both sides. In edit mode, the entry at selectedRow is
    // skipped so the policy may keep its own name. For example, when editing row 2 named CPU, an
    // entry named CPU at row 0 still fails.
    for (int i = 0; i < alertPolicyWindowObj.policyList.size(); i++) {
      String policyNameWhichExist = alertPolicyWindowObj.policyList.get(i).getPolicyName().trim();

      if (isPolicyMode == AlertPolicyWindow.EDIT_OPERATION) {
        if (i != selectedRow) {
          if (textPolicyName.getText().trim().equals(policyNameWhichExist)) {
            JOptionPane.showMessageDialog(this, "Already Exist with Same Name in Edit Mode");
            return true;
          }
        }
      } else {
        if (textPolicyName.getText().trim().equals(policyNameWhichExist)) {
          JOptionPane.showMessageDialog(this, "Already Exist with Same Name");
          return true;
        }
      }
    }

    return false;
  }

  /**
  * Gets the checked row count.
  *
  * @return the checked row count
  */
  public ArrayList<Integer> getCheckedRowCount() {

    if (Start.debugLevel > 2)
      Log.debugLogAlways(className, "getCheckedRowCount", "", "", "Method Called. ");

    // Clears and refills the shared checkedRow field, so every call returns the same list object
    // and overwrites what the last call stored.
    checkedRow.clear();

    int row = actionTable.getRowCount();

    for (int i = 0; i < row; i++) {
      Boolean tmpBool = (Boolean) actionTable.getValueAt(i, 0);

      // Unboxing expects each column-0 value to be a non-null Boolean, which holds for rows added
      // by addRowAlert.
      if (tmpBool) {
        checkedRow.add(Integer.valueOf(i));
      }
    }

    return checkedRow;
  }

  public boolean savePolicyObject(AlertPolicy alertPolicyObj, boolean isEdit, int row) {
    // Stores the policy in the shared static field before building the request.
    this.alertPolicy = alertPolicyObj;
    if (Start.debugLevel > 2)
      Log.debugLogAlways(className, "savePolicyObject", "", "", "Method Called. Policy Object = " + alertPolicyObj + ", Mode = " + isEdit + ", Row = " + row);

    // Now Communication with server.
    StringBuffer strResponse = new StringBuffer();
    AlertExRuleManageDTO ruleMngObj = new AlertExRuleManageDTO(Start.userName);
    ruleMngObj.setTestRunNum(Start.testNum);
    ruleMngObj.setAlertPolicyObj(alertPolicyObj);

    // An edit sends operation type 30 together with selectedRow; an add sends 28.
    if (isEdit) {
      ruleMngObj.setOperationType((byte) 30);
      ruleMngObj.setRow(selectedRow);
    } else {
      ruleMngObj.setOperationType((byte) 28);
    }

    AlertExRuleManageDTO alertExRuleManageDTO = null;
    try {
      if (Start.debugLevel > 2)
        Log.debugLogAlways(className, "savePolicyObject", "", "", "Sending request to server for AlertPolicies");

      alertExRuleManageDTO = (AlertExRuleManageDTO) (new DashboardServerServletClient(Start.debugLevel)).getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", ruleMngObj, strResponse);
      // On a reply, the parent's policyList is replaced by the list the server returns, and its
      // table is redrawn before the status is returned. An exception, including one from a null
      // reply, is logged and gives false.
      alertPolicyWindowObj.policyList = alertExRuleManageDTO.getAlertPolicyList();
      alertPolicyWindowObj.updateTable();
      if (Start.debugLevel > 2)
        Log.debugLogAlways(className, "savePolicyObject", "", "", "Saving Alert Policies Sucess:" + alertExRuleManageDTO.isStatus());
    } catch (Exception e) {
      Log.stackTraceLog(className, "savePolicyObject", "", "", "Exception in Saving Alert Policies-", e);
      return false;
    }
    return alertExRuleManageDTO.isStatus();
  }
  //To initalize any of the Alerts rule which is selected

  /**
  * Initialize.
  *
  * @param objAlertPolicy
  *            the policy to show
  */
  public void initialize(AlertPolicy objAlertPolicy) {
    if (Start.debugLevel > 2)
      Log.debugLogAlways(className, "initialize", "", "", "Method Called. ");

    // A null argument only installs a fresh policy and leaves the controls untouched.
    if (objAlertPolicy != null) {
      try {
        this.alertPolicy = objAlertPolicy;
        textPolicyName.setText(objAlertPolicy.getPolicyName());
        // Makes the name field editable and enabled. The read-only branch of the constructor turns
        // it off again after this call.
        textPolicyName.setEditable(true);
        textPolicyName.setEnabled(true);
        chkBoxEnabled.setSelected(objAlertPolicy.isPolicyEnabled());
        chkBoxOnlyForRestAPI.setSelected(objAlertPolicy.isOnlyForRestAPI());
        chkBoxMinorToCritical.setSelected(objAlertPolicy.isMinorToCriticalEnabled());
        chkBoxMinorToMajor.setSelected(objAlertPolicy.isMinorToMajorEnabled());
        chkBoxMajorToMinor.setSelected(objAlertPolicy.isMajorToMinorEnabled());
        chkBoxMajorToCritical.setSelected(objAlertPolicy.isMajorToCriticalEnabled());
        chkBoxCriticalToMajor.setSelected(objAlertPolicy.isCriticalToMajorEnabled());
        chkBoxCriticalToMinor.setSelected(objAlertPolicy.isCriticalToMinorEnabled());
        chkBoxForceClear.setSelected(objAlertPolicy.isForceClearEnabled());
        chkBoxContinuousRule.setSelected(objAlertPolicy.getContinuousRule());
        chkBoxStartedMinor.setSelected(objAlertPolicy.isStartedMinorEnabled());
        chkBoxStartedMajor.setSelected(objAlertPolicy.isStartedMajorEnabled());
        chkBoxStartedCritical.setSelected(objAlertPolicy.isStartedCriticalEnabled());
        chkBoxEndsMinor.setSelected(objAlertPolicy.isEndedMinorEnabled());
        chkBoxEndsMajor.setSelected(objAlertPolicy.isEndedMajorEnabled());
        chkBoxEndsCritical.setSelected(objAlertPolicy.isEndedCriticalEnabled());
        
        // The master box is checked only when all thirteen flags other than the continuous-rule
        // flag are set.
        chkBoxAlertRule.setSelected(objAlertPolicy.isCriticalToMajorEnabled() && objAlertPolicy.isCriticalToMinorEnabled() && objAlertPolicy.isEndedCriticalEnabled() && objAlertPolicy.isEndedMajorEnabled() && objAlertPolicy.isEndedMinorEnabled() && objAlertPolicy.isForceClearEnabled() && objAlertPolicy.isMajorToCriticalEnabled() && objAlertPolicy.isMajorToMinorEnabled() && objAlertPolicy.isMinorToCriticalEnabled() && objAlertPolicy.isMinorToMajorEnabled() && objAlertPolicy.isStartedMinorEnabled() && objAlertPolicy.isStartedMajorEnabled() && objAlertPolicy.isStartedCriticalEnabled());

        // Rule policy type 0 selects All and 1 selects Specified. Selecting Specified fires its
        // change listener, which shows the rule table and disables the alert-type radios.
        radioAllAlertRule.setSelected(objAlertPolicy.getRulePolicyType() == 0);
        radioSpecifiedAlertRule.setSelected(objAlertPolicy.getRulePolicyType() == 1);

        radioAll.setSelected(objAlertPolicy.getAlertType()==2);
        radioCapacitive.setSelected(objAlertPolicy.getAlertType()==0);
        radioBehavioural.setSelected(objAlertPolicy.getAlertType()==1);

        // The rule checks are set first, then the policy's actions are appended to the action
        // table. If something throws partway, the error is logged and the controls filled so far
        // keep their values.
        initializeSpecifiedRuleList(objAlertPolicy.getRulesList());
        initializeActionTable(objAlertPolicy.getPolicyActionList());

      } catch (Exception e) {
        Log.stackTraceLog(className, "initializePolicy", "", "", "Exception", e);
      }
    } else {
      this.alertPolicy = new AlertPolicy();
    }
  }
  //to include alert rule which is selected. 

  /**
  * Initialize specified rule list.
  *
  * @param specifiedRules
  *            the rules list
  */
  private void initializeSpecifiedRuleList(ArrayList<SpecifiedRule> specifiedRules) {
    if (Start.debugLevel > 2)
      Log.debugLogAlways(className, "initializeSpecifiedRules", "", "", "Method Called. ");

    // before selecting all rows , clear all the previously selected rows
    ListSelectionModel selectionModel = ruleTable.getSelectionModel();
    // Checks and selects the table row of every rule whose ID appears in the given list. ruleList
    // index i is used as the table row, which holds only while every rule produced a row and the
    // table is unsorted. A null list just clears the selection.
    selectionModel.clearSelection();
    for (int i = 0; i < ruleList.size(); i++) {
      AlertRule rule = ruleList.get(i);
      int ruleID = rule.getRuleID();

      for (int j = 0; specifiedRules != null && j < specifiedRules.size(); j++) {
        SpecifiedRule specifiedRule = specifiedRules.get(j);
        if (specifiedRule.getRuleID() == ruleID) {
          // Only the first match per rule is used, because of the break below. Scrolling to each
          // checked row leaves the view on the last one.
          ruleTable.setValueAt(true, i, 0);
          ruleTable.setRowSelectionAllowed(true);

          ruleTable.scrollRectToVisible(ruleTable.getCellRect(i, 0, true));
          selectionModel.addSelectionInterval(i, i);
          break;
        }
      }
    }
  }

  public void initializeActionTable(ArrayList<AlertAction> objAlertPolicy) {
    if (Start.debugLevel > 2)
      Log.debugLogAlways(className, "initializeActionTable", "", "", "Method Called. ");

    // Appends rows in list order without clearing the table first. Row i therefore matches action
    // i only when the table starts empty.
    for(int i = 0; i < objAlertPolicy.size(); i++) {
      addRowAlert(objAlertPolicy.get(i)); 
    }
  }

  //Saving all the details in policy object.

  /**
  * Sets the data in policy object.
  *
  * @param alertPolicy
  *            the alert policy
  */
  public void setDataInPolicyObject(AlertPolicy alertPolicy, boolean isEdit) {

    if (Start.debugLevel > 2) Log.debugLogAlways(className, "setDataInPolicyObject", "", "", "Method Called. Policy Object " + alertPolicy+"Name"+alertPolicy.getPolicyName());

    // Must run before setPolicyName below; otherwise the old name and the new name would both hold
    // the new text.
    if (isEdit) alertPolicy.setOldPolicyName(alertPolicy.getPolicyName());

    alertPolicy.setPolicyName(textPolicyName.getText().trim());
    alertPolicy.setPolicyEnabled(chkBoxEnabled.isSelected());
    alertPolicy.setOnlyForRestAPI(chkBoxOnlyForRestAPI.isSelected());
    alertPolicy.setMinorToMajorEnabled(chkBoxMinorToMajor.isSelected());
    alertPolicy.setMinorToCriticalEnabled(chkBoxMinorToCritical.isSelected());
    alertPolicy.setMajorToCriticalEnabled(chkBoxMajorToCritical.isSelected());
    alertPolicy.setMajorToMinorEnabled(chkBoxMajorToMinor.isSelected());
    alertPolicy.setCriticalToMajorEnabled(chkBoxCriticalToMajor.isSelected());
    alertPolicy.setCriticalToMinorEnabled(chkBoxCriticalToMinor.isSelected());
    alertPolicy.setForceClearEnabled(chkBoxForceClear.isSelected());
    alertPolicy.setContinuousRule(chkBoxContinuousRule.isSelected());
    alertPolicy.setStartedMinorEnabled(chkBoxStartedMinor.isSelected());
    alertPolicy.setStartedMajorEnabled(chkBoxStartedMajor.isSelected());
    alertPolicy.setStartedCriticalEnabled(chkBoxStartedCritical.isSelected());
    alertPolicy.setEndedMinorEnabled(chkBoxEndsMinor.isSelected());
    alertPolicy.setEndedMajorEnabled(chkBoxEndsMajor.isSelected());
    alertPolicy.setEndedCriticalEnabled(chkBoxEndsCritical.isSelected());
    // If neither rule radio is selected, the earlier rule policy type is kept. The same applies to
    // the alert type when none of its three radios is selected.
    if (radioAllAlertRule.isSelected()) {
      alertPolicy.setRulePolicyType((byte)0);
    }
    if (radioSpecifiedAlertRule.isSelected()) {
      alertPolicy.setRulePolicyType((byte)1);
    }

    if (radioAll.isSelected()) {
      alertPolicy.setAlertType((byte)2);
    }
    if (radioCapacitive.isSelected()) {
      alertPolicy.setAlertType((byte)0);
    }
    if (radioBehavioural.isSelected()) {
      alertPolicy.setAlertType((byte)1);
    }

    // Specified rules are collected from the checked rows whichever rule radio is selected.
    alertPolicy.setRulesList(getSpecifiedRules());
    alertPolicy.setPolicyActionList(alertPolicy.getPolicyActionList());
  }

  private ArrayList<SpecifiedRule> getSpecifiedRules() {
    ArrayList<SpecifiedRule> rule = new ArrayList<SpecifiedRule>();
    SpecifiedRule specifiedRuleObj = null;
    int AlertType = -1;

    // Builds one SpecifiedRule per checked row, in view order, taking the rule ID from hidden
    // column 4.
    for (int i = -1, j = 0; j < ruleTable.getRowCount(); j++) {

      if (ruleTable.getValueAt(j, 0).equals(true)) {
        specifiedRuleObj = new SpecifiedRule();
        specifiedRuleObj.setRuleID((Integer)ruleTable.getValueAt(j, 4));

        /* Alert type chosen in the Apply column */
        AlertType = -1;
        // The Apply text maps All to 2, Capacity to 0 and Behavior to 1. Text that matches none of
        // the three label fields leaves the type at -1.
        if (ruleTable.getValueAt(j,3).toString() ==  labelallAlert) 
          AlertType = 2;
        else if(ruleTable.getValueAt(j,3).toString() == labelCapAlert) 
          AlertType = 0;            // for capacity alert type
        else if(ruleTable.getValueAt(j,3).toString() == labelBehAlert) 
          AlertType = 1;

        rule.add(specifiedRuleObj);
        specifiedRuleObj.setAlertType((byte)AlertType);
      }
    }
    return rule;
  }

  public void setSelectedActionInPolicy(ArrayList<AlertAction> selectedAlertActionList) {
    if (Start.debugLevel > 1)
      Log.debugLogAlways(className, "setSelectedActionInPolicy", "", "", "Method Called" + selectedAlertActionList);

    // Guard against a missing policy object.
    if (alertPolicy == null) 
      alertPolicy = new AlertPolicy();

    // Merges the given actions into the shared policy and skips any that the list already contains
    // according to equals. The table is then rebuilt from scratch so its rows line up with the
    // policy's list index for index.
    if (selectedAlertActionList.size() > 0) 
      for(int i = 0; i < selectedAlertActionList.size(); i++) 
        if (!alertPolicy.getPolicyActionList().contains(selectedAlertActionList.get(i)))
          alertPolicy.getPolicyActionList().add(selectedAlertActionList.get(i)); 

    // Rows are removed from last to first so that each removeRow index is still valid.
    DefaultTableModel tempModel = (DefaultTableModel) actionTable.getModel();

    // Before entering the new list we have to clear the old table     
    for(int i = actionTable.getRowCount() - 1; i >= 0; i--) 
      tempModel.removeRow(i); 

    for (int i = 0; i < alertPolicy.getPolicyActionList().size(); i++) 
      addRowAlert(alertPolicy.getPolicyActionList().get(i));              
  }

  private void openActionWindow() {
    if (Start.debugLevel > 1)
      Log.debugLogAlways(className, "openActionWindow", "", "", "Method Called");

    // Disposes any earlier action picker before opening a new one in mode 1 with this dialog as
    // owner, so only one picker is kept.
    if (alertActionWindow != null) {
      alertActionWindow.dispose();
      alertActionWindow = null;
    }
    alertActionWindow =  new AlertActionWindow(1, this, null);
  }

  //Action Performs for all button.

  /*
  * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
  */
  @Override
  public void actionPerformed( ActionEvent ae) {

    if (Start.debugLevel > 2)
      Log.debugLogAlways(className, "actionPerformed", "", "", "Method Called." + ae.getActionCommand());

    // checkedRow is refreshed on every event so that Delete uses the boxes checked at this moment.
    getCheckedRowCount();

    // Moves one tab forward. With two tabs, Next from Alerts lands on index 1, which equals 2 - 1,
    // and so disables itself. Changing the tab also fires stateChanged, which sets the same
    // buttons.
    if (ae.getActionCommand().equals("Next")) {
      tabbedPane.setSelectedIndex(tabbedPane.getSelectedIndex() + 1);

      if (tabbedPane.getSelectedIndex() == tabbedPane.getComponentCount() - 1)
        nextButton.setEnabled(false);
      backButton.setEnabled(true);
    }
    // Moves one tab back, disabling Back when it reaches index 0 and enabling Next.
    if (ae.getActionCommand().equals("Back")) {
      tabbedPane.setSelectedIndex(tabbedPane.getSelectedIndex() - 1);

      if (tabbedPane.getSelectedIndex() == 0)
        backButton.setEnabled(false);
      nextButton.setEnabled(true);
    }

    if (ae.getActionCommand().equals("Save")) {

      boolean isEdit;

      // Every mode except add saves as an edit.
      if (isPolicyMode == AlertPolicyWindow.ADD_OPERATION) 
        isEdit = false;
      else 
        isEdit = true;

      if (validatePolicy(isEdit)) 
        return ;

      // On success the dialog is disposed, a message is shown, and the shared policy's action list
      // is cleared so the next dialog starts without these actions. On failure the dialog stays
      // open and takes focus for another try.
      if (saveMethod(isEdit)) {
        dispose();

        if (isPolicyMode == AlertPolicyWindow.EDIT_OPERATION)        
          JOptionPane.showMessageDialog(this, "Policy has been updated Successfully");
        else 
          JOptionPane.showMessageDialog(this, "Policy has been created Successfully");
        
        alertPolicy.getPolicyActionList().clear();
        
      } else {
        requestFocus();
      }
    }
    // setSelected fires no action event, so updating the fourteen boxes here does not re-enter
    // this branch or the one below.
    if (ae.getSource().equals(chkBoxAlertRule) ) {
      chkBoxCriticalToMajor.setSelected(chkBoxAlertRule.isSelected());
      chkBoxCriticalToMinor.setSelected(chkBoxAlertRule.isSelected());
      chkBoxEndsCritical.setSelected(chkBoxAlertRule.isSelected());
      chkBoxEndsMajor.setSelected(chkBoxAlertRule.isSelected());
      chkBoxEndsMinor.setSelected(chkBoxAlertRule.isSelected());
      chkBoxEndsCritical.setSelected(chkBoxAlertRule.isSelected());
      chkBoxForceClear.setSelected(chkBoxAlertRule.isSelected());
      chkBoxContinuousRule.setSelected(chkBoxAlertRule.isSelected());
      chkBoxMajorToCritical.setSelected(chkBoxAlertRule.isSelected());
      chkBoxMajorToMinor.setSelected(chkBoxAlertRule.isSelected());
      chkBoxMinorToCritical.setSelected(chkBoxAlertRule.isSelected());
      chkBoxMinorToMajor.setSelected(chkBoxAlertRule.isSelected());
      chkBoxStartedCritical.setSelected(chkBoxAlertRule.isSelected());
      chkBoxStartedMajor.setSelected(chkBoxAlertRule.isSelected());
      chkBoxStartedMinor.setSelected(chkBoxAlertRule.isSelected());
    } else if ( ae.getSource().equals(chkBoxCriticalToMajor) || ae.getSource().equals(chkBoxCriticalToMinor) 
      || ae.getSource().equals(chkBoxEndsCritical) || ae.getSource().equals(chkBoxEndsMajor)
      || ae.getSource().equals(chkBoxEndsMinor) || ae.getSource().equals(chkBoxForceClear)
      || ae.getSource().equals(chkBoxContinuousRule) || ae.getSource().equals(chkBoxMajorToCritical)
      || ae.getSource().equals(chkBoxMajorToMinor) || ae.getSource().equals(chkBoxMinorToCritical)
      || ae.getSource().equals(chkBoxMinorToMajor) || ae.getSource().equals(chkBoxStartedCritical)
      || ae.getSource().equals(chkBoxStartedMajor) || ae.getSource().equals(chkBoxStartedMinor)) {

      // Any single event box sets the master to checked only when all fourteen boxes are checked;
      // unchecking any one of them unchecks the master.
      chkBoxAlertRule.setSelected(chkBoxCriticalToMajor.isSelected() && chkBoxCriticalToMinor.isSelected()
        && chkBoxEndsCritical.isSelected() && chkBoxEndsMajor.isSelected() && chkBoxEndsMinor.isSelected()
        && chkBoxForceClear.isSelected() && chkBoxForceClear.isSelected() && chkBoxContinuousRule.isSelected()
        && chkBoxMajorToCritical.isSelected() && chkBoxMajorToMinor.isSelected() && chkBoxMinorToCritical.isSelected()
        && chkBoxMinorToMajor.isSelected() && chkBoxStartedCritical.isSelected() && chkBoxMinorToMajor.isSelected()
        && chkBoxStartedCritical.isSelected() && chkBoxStartedMajor.isSelected() && chkBoxStartedMinor.isSelected());

    } else if (ae.getActionCommand().equals("close")) {
      dispose();
    } else if (ae.getActionCommand().equals("addButton")) {
      openActionWindow();
    } else if (ae.getActionCommand().equals("deleteButton")) {

      // With nothing checked, the policy's name appears in the message and nothing is removed.
      if (checkedRow.size() == 0) {
        JOptionPane.showMessageDialog(this, "Please Select at least one Action in " + alertPolicy.getPolicyName() + " to delete");
      } else {
        if (Start.debugLevel > 2)
          Log.debugLogAlways(className, "actionPerformed", "", "", "deleted rows" + checkedRow.size());

        // A return value of 0 from showConfirmDialog is the Yes option.
        if (JOptionPane.showConfirmDialog(this, "Are you Sure you want to delete " + checkedRow.size() + " rows", "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == 0) {

          int length = checkedRow.size()-1;

          // Removes rows from the highest index down so the lower indexes stay valid. Each table
          // row index also serves as the index into the policy's action list, so the two must be
          // in the same order. For checks on rows 0 and 2, row 2 and action 2 go first, then row 0
          // and action 0. Each action's policy list drops this policy's name before the action is
          // removed.
          for (int i = length; i >= 0; i--) {
            //action Name remove from policyList.
            ((DefaultTableModel) actionTable.getModel()).removeRow(checkedRow.get(i));        
            alertPolicy.getPolicyActionList().get(checkedRow.get(i)).getPolicyList().remove(alertPolicy.getPolicyName());
            alertPolicy.getPolicyActionList().remove(alertPolicy.getPolicyActionList().get(checkedRow.get(i)));
          }

          ((DefaultTableModel) actionTable.getModel()).fireTableDataChanged();
          actionTable.repaint();
          actionTable.getTableHeader().repaint();
          // Resetting the header text to empty makes the next header click check every row.
          actionTable.getColumnModel().getColumn(0).setHeaderValue("");
        }
      }
    }
  }

  //Keeps the navigation buttons in step with the selected tab.

  /**
  * State changed.
  *
  * @param ce
  *            the ce
  */
  public void stateChanged(ChangeEvent ce) {
    if (Start.debugLevel > 2)
      Log.debugLogAlways(className, "stateChanged", "", "", "Method Called." + ce.getSource());

    // Example with two tabs: index 0 turns Back off and Next on, and index 1 turns Next off and
    // Back on. The middle branch only applies when there are three or more tabs.
    if (ce.getSource().equals(tabbedPane)) {

      if (tabbedPane.getSelectedIndex() == 0) {

        backButton.setEnabled(false);
        nextButton.setEnabled(true);
      } else if (tabbedPane.getSelectedIndex() == tabbedPane.getComponentCount() - 1) {
        nextButton.setEnabled(false);
        backButton.setEnabled(true);
      } else {
        backButton.setEnabled(true);
        nextButton.setEnabled(true);
      }
    }

    if (ce.getSource().equals(chkBoxAlertRule) && chkBoxAlertRule.isSelected()) {
      chkBoxCriticalToMajor.setSelected(true);
      chkBoxCriticalToMinor.setSelected(true);
      chkBoxEndsCritical.setSelected(true);
      chkBoxEndsMajor.setSelected(true);
      chkBoxEndsMinor.setSelected(true);
      chkBoxEndsCritical.setSelected(true);
      chkBoxForceClear.setSelected(true);
      chkBoxContinuousRule.setSelected(true);
      chkBoxMajorToCritical.setSelected(true);
      chkBoxMajorToMinor.setSelected(true);
      chkBoxMinorToCritical.setSelected(true);
      chkBoxMinorToMajor.setSelected(true);
      chkBoxStartedCritical.setSelected(true);
      chkBoxStartedMajor.setSelected(true);
      chkBoxStartedMinor.setSelected(true);
    }
  }

  // set the table for rule
  private JTable setTableProp(JTable table) {

    // Styles the rule table and sets each column's width limits. Disabling header reordering keeps
    // view and model column indexes equal, which getCellEditor's use of view column 2 and
    // getSpecifiedRules' use of columns 3 and 4 depend on.
    table.setBorder(BorderFactory.createLineBorder(Color.black));
    table.setGridColor(NSColor.rightPanelcolor());
    table.setBackground(NSColor.tabelBackGroundColor());
    table.setBorder(BorderFactory.createLineBorder(Color.black));
    table.setFont(NSColor.mediumPlainFont());

    table.setGridColor(NSColor.rightPanelcolor());
    JTableHeader tableHeader = table.getTableHeader();

    tableHeader.setBackground(new Color(179, 198, 230));
    tableHeader.setForeground(NSColor.tableHeaderFgColor());
    tableHeader.setReorderingAllowed(false);

    int rowHeight = 17;
    table.setRowHeight(rowHeight);

    JComponent jcomColumnName = null;

    // Widths per column: the check column is fixed at 25 pixels, names range from 50 to 440, and
    // the rule type from 55 to 120. Apply ranges from 75 to 120 outside NS. Every later column,
    // here only the rule ID, gets zero width, which hides it while its value stays readable.
    for(int i = 0; i < table.getColumnCount(); i++) {
      TableColumn tableColumn = table.getColumnModel().getColumn(i);

      switch (i) {
      case 0:          // For check box column
        tableColumn.setMinWidth(25);
        tableColumn.setMaxWidth(25);
        tableColumn.setPreferredWidth(5);
        break;
      case 1:            // For rule names coulmn
        tableColumn.setMinWidth(50);
        tableColumn.setMaxWidth(440);
        tableColumn.setPreferredWidth(440);
        break;
      case 2:             // For columan rule type
        tableColumn.setMinWidth(55);
        tableColumn.setPreferredWidth(65);
        tableColumn.setMaxWidth(120);
        break;
      case 3:             // For apply column,
       
        if (!Start.product.equals("NS")) {
          tableColumn.setMinWidth(75);
          tableColumn.setPreferredWidth(80);
          tableColumn.setMaxWidth(120);
        } else {
          // In NS the Apply column is collapsed to zero width and cannot be resized, which hides
          // it.
          tableColumn.setMinWidth(0);
          tableColumn.setPreferredWidth(0);
          tableColumn.setResizable(false);
          tableColumn.setWidth(0);
          tableColumn.setMaxWidth(0);
        }
        break;
      default :
        tableColumn.setMinWidth(0);
        tableColumn.setPreferredWidth(0);
        tableColumn.setResizable(false);
        tableColumn.setWidth(0);
        tableColumn.setMaxWidth(0);
        break;
      }// End of switch

      // set rendrer class to every column but the check box column
      if (i != 0) {
        // ColumnRenderer goes on every column except the check column, which keeps the check-box
        // rendering that comes from MyTableModel's Boolean column class.
        tableColumn.setCellRenderer(new ColumnRenderer());
      }// if:1

      // The new default header renderer wraps whatever default was in place when it was made and
      // only adds tooltips for columns 1 to 3. Because this runs once per column, each new wrapper
      // wraps the one from the previous pass.
      table.getTableHeader().setDefaultRenderer(new TableCellRenderer() {
        private final TableCellRenderer dtcr = table.getTableHeader().getDefaultRenderer();

        public Component getTableCellRendererComponent(
          JTable table, Object value, boolean isSelected,
          boolean hasFocus, int row, int column) {
          JComponent jcomColumnName = (JComponent) dtcr.getTableCellRendererComponent(
          table, value, isSelected, hasFocus, row, column);

          if (column == 1) 
            jcomColumnName.setToolTipText("Rules");

          if (column == 2) 
            jcomColumnName.setToolTipText("Rule Type");

          if (column == 3 && !Start.product.equals("NS"))
            jcomColumnName.setToolTipText("Apply alert action on alert type");

          return jcomColumnName;
        }
      });

      // keep the header check box in step with the row check boxes
      table.addMouseListener(new MouseAdapter() {
        // Updates the header from a click in view column 0. A checked row sets the header to
        // SELECTED only when every row is checked, and an unchecked row sets it to DESELECTED. The
        // header cell is repainted so that HeaderRenderer redraws its box.
        public void mouseClicked(MouseEvent e) {
          Boolean isSelected = false;
          int row = table.rowAtPoint(new Point(e.getX(), e.getY()));
          TableColumnModel columnModel = table.getColumnModel();
          int pointColumnValue = columnModel.getColumnIndexAtX(e.getX());

          if (pointColumnValue == 0) {
            isSelected = (Boolean)table.getValueAt(row, 0);

            // If the clicked row is selected
            if (isSelected) {
              boolean isAllRowSelected = true;

              for (int i = 0; i < table.getRowCount(); i++) {
                if (!(Boolean)table.getValueAt(i, 0)) {
                  isAllRowSelected = false;
                  break;
                }
              }

              if (isAllRowSelected) {
                int column = table.convertColumnIndexToView(0);
                table.getColumnModel().getColumn(column).setHeaderValue(Status.SELECTED);
                JTableHeader h = table.getTableHeader();
                h.repaint(h.getHeaderRect(column));
              }
            } else {
              int column = table.convertColumnIndexToView(0);
              table.getColumnModel().getColumn(column).setHeaderValue(Status.DESELECTED);
              JTableHeader h = table.getTableHeader();
              h.repaint(h.getHeaderRect(column));
            }
          }
        }
      });
    }// for
    return table;
  }

  /**
   * Table model over a list of Object[] rows that it shares with createRuleTablePanel's rowData.
   * Rows are indexed in model order, and TableSorter maps view rows onto them.
   */
  class MyTableModel extends AbstractTableModel {
    private Object[] columnName = null;
    private ArrayList<Object[]> data = null;

    /**
    * Constructs a new instance.
    * 
    * @param data
    *            the row data
    * @param columnName
    *            the column name
    */
    MyTableModel (ArrayList<Object[]> data, Object[] columnName) {
      this.data = data;
      this.columnName = columnName;
    }

    public void fireTableDataChanged(int start, int end) {
      // getSelectedRow gives the first selected view row, so when several rows are selected only
      // that one is selected again.
      int sel = ruleTable.getSelectedRow();

      super.fireTableDataChanged();

      // Restore the selected row; works only for single selection mode
      if (sel != -1)
        ruleTable.setRowSelectionInterval(sel, sel);
      else
        ruleTable.addRowSelectionInterval(ruleTable.getRowCount(), ruleTable.getRowCount() + 1);

    }
	
    /**
    * Sets the table row.
    * 
    * @param rowData
    *            the new table row
    */
    public void setTableRow(Object[] rowData) {
      data.add(rowData);
      fireTableDataChanged();
    }

    /**
    * Update table row.
    * 
    * @param rowData
    *            the row data
    * @param row
    *            the row
    */
    public void updateTableRow(Object[] rowData, int row) {
      data.set(row, rowData);
      fireTableDataChanged();
    }

    /**
    * Sets the data.
    * 
    * @param data
    *            the new data
    */
    public void setData(ArrayList<Object[]> data) {
      this.data = data;
      fireTableDataChanged();
    }

    /*
    * (non-Javadoc)
    * 
    * @see javax.swing.table.TableModel#getColumnCount()
    */
    public int getColumnCount() {
      return this.columnName.length;
    }

    /*
    * (non-Javadoc)
    * 
    * @see javax.swing.table.TableModel#getRowCount()
    */
    public int getRowCount() {
      return this.data.size ();
    }

    /*
    * (non-Javadoc)
    * 
    * @see javax.swing.table.AbstractTableModel#getColumnName(int)
    */
    public String getColumnName(int col) {
      // toString turns the Status in column 0 into its constant name. HeaderRenderer then drops
      // that text and draws its box instead.
      return this.columnName[col].toString();
    }

    /*
    * (non-Javadoc)
    * 
    * @see javax.swing.table.TableModel#getValueAt(int, int)
    */
    public Object getValueAt(int row, int col) {
      return this.data.get (row)[col];
    }

    /**
    * Returns Boolean for the check box column, String otherwise.
    */
    public Class getColumnClass(int column)
    {
        switch (column)
        {
           case 0:
              return Boolean.class;
           default:
              return String.class;
        }
    }

    /**
    * Only the check box column and the apply column are editable.
    */
    public boolean isCellEditable(int row, int col) {
      if((col >= 1) && (col != 3)) {
        return false;
      } else {
        return true;
      } 
    }

    /*
    * (non-Javadoc)
    * 
    * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
    */
    public void setValueAt(Object value, int row, int col) {
      // Writes straight into the shared row array, so rowData reflects every edit, then tells
      // listeners about that one cell.
      data.get (row)[col] = value;
      fireTableCellUpdated (row, col);
    }
  }// class ends MyTableModel

  /**
   * Check box used only as a painting source. The header cell stays the header's default label,
   * and this box is drawn into that label as an icon.
   */
  class HeaderRenderer extends JCheckBox implements TableCellRenderer {
    private final JLabel label = new JLabel("");
    int targetColumnIndex;

    public HeaderRenderer(JTableHeader header, final int targetColumnIndex) {
      super((String)null);
      this.targetColumnIndex = targetColumnIndex;
      setOpaque(false);
      setFont(header.getFont());
      // Clicking the target header sets every row at once. A SELECTED header clears them, a
      // DESELECTED header checks them, and INDETERMINATE leaves selected at false, so it clears
      // them too.
      header.addMouseListener(new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
          JTable table = ((JTableHeader) e.getSource()).getTable();
          TableColumnModel columnModel = table.getColumnModel();
          int pointColumnValue = columnModel.getColumnIndexAtX(e.getX());
          int columnValue = table.convertColumnIndexToModel(pointColumnValue);

          if (columnValue == HeaderRenderer.this.targetColumnIndex) {
            TableColumn column = columnModel.getColumn(pointColumnValue);
            Object key = column.getHeaderValue();
            boolean selected = false;

            // The header value is a Status, so its toString gives the enum constant name that
            // these comparisons use.
            if (key.toString().equals("SELECTED")) {
              selected = false;
            } else if (key.toString().equals("DESELECTED")) {
              selected = true;
            }

            TableModel model = table.getModel();
            for (int i = 0; i < model.getRowCount(); i++) {
              model.setValueAt(selected, i, columnValue);
            }

            // The header shows the new state, or INDETERMINATE when there are no rows to check.
            if (model.getRowCount() > 0) {
              column.setHeaderValue(selected ? Status.SELECTED : Status.DESELECTED);
            } else {
              column.setHeaderValue(Status.INDETERMINATE);
            }
          }
        }
      });
    }

    public Component getTableCellRendererComponent(JTable table, Object value
    , boolean isSelected, boolean hasFocus, int row, int column) {
      // Casts the header's default renderer component to a JLabel. Only the target column's label
      // is changed; the other headers come back as the default renderer made them.
      JLabel l = (JLabel) table.getTableHeader().getDefaultRenderer()
      .getTableCellRendererComponent(table, value, isSelected, hasFocus,
      row, column);

      // SELECTED draws the box checked; DESELECTED, INDETERMINATE and any value that is not a
      // Status draw it unchecked. The box is enabled in every case.
      if (targetColumnIndex == table.convertColumnIndexToModel(column)) {
        if (value instanceof Status) {
          switch ((Status) value) {
          case SELECTED:
            setSelected(true);
            setEnabled(true);
            break;
          case DESELECTED:
            setSelected(false);
            setEnabled(true);
            break;
          case INDETERMINATE:
            setSelected(false);
            setEnabled(true);
            break;
          default:
            setSelected(false);
            setEnabled(true);
          }
        } else {
          setSelected(false);
          setEnabled(true);
        }
        // The box goes into a label's icon, and that label goes into the header label's icon. The
        // header text is dropped so only the box shows.
        label.setIcon(new ComponentIcon(this));
        l.setIcon(new ComponentIcon(label));
        l.setText(null);
      }
      return l;
    }
  }

  /**
   * Icon that paints a component at the component's preferred size, so the header check box takes
   * its natural size.
   */
  class ComponentIcon implements Icon {
    private final JComponent component;

    public ComponentIcon(JComponent component) {
      this.component = component;
    }

    public int getIconWidth() {
      return component.getPreferredSize().width;
    }

    public int getIconHeight() {
      return component.getPreferredSize().height;
    }

    /**
     * SwingUtilities.paintComponent draws the component through a renderer pane placed in the
     * parent, which is why the parent is cast to Container.
     */
    public void paintIcon(Component parent, Graphics g, int x, int y) {
      SwingUtilities.paintComponent(g, component, (Container) parent, x, y
        , getIconWidth(), getIconHeight());
    }
  }
}
