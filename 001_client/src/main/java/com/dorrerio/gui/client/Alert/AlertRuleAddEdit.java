package com.dorrerio.gui.client.Alert;
import com.dorrerio.gui.client.Start;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionListener;
import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.NSColor;

/**
 * Frame for adding or editing an alert rule, acting as its own action and list-selection listener.
 */
public class AlertRuleAddEdit extends JFrame implements ActionListener, ListSelectionListener
{
  /**
   * Used as the class tag in every log call.
   */
  static  String className = "AlertRuleAddEdit";

  private JPanel centrePanel = null;
  private JPanel metricPanel = null;
  private JPanel derivedPanel = null;
  private JTextField txtDerivedMetricGroup = null;
  private JTextField txtDerivedMetric = null;
  private JTextField ruleNameTxt = null;
  private JComboBox thresholdTypeCombo = null;
  private JComboBox dataPointCombo = null;
  private JTextField secondsTxt = null;
  private JTextField minutesTxt = null;
  private JTextField timeWindowDurationDayTxt = null;
  private JTextField dataPointTxt;
  private JLabel timeWindowLabel = null;
  private JLabel dataPointLabel = null;
  private JLabel secondsLabel = null;
  private JLabel minutesLabel = null;
  private JLabel helpLabel = null;
  private JLabel timeWindowDurationLabel = null;
  private DefaultListModel listModelGraphName = null;
  private DefaultListModel listModelAddedGraph = null;
  private JComboBox groupNameCombo = null;
  private JComboBox timeWindowCombo = null;
  private JComboBox timeWindowDurationMinuteCombo = null;
  private JComboBox timeWindowDurationHourlyCombo = null;
  private JList addedGraphNameList = null;
  private JList graphNameList = null;
  private JButton addBtn = null;
  private JButton removeBtn = null;

  public JTextArea capacityAlertMsgTxt = null;
  public JTextField capacityCriticalTxt = null;
  public JTextField capacityMajorTxt = null;
  public JTextField capacityMinorTxt = null;
  public JRadioButton nanCritical = null;
  public JRadioButton nanMajor = null;
  public JRadioButton nanMinor = null;

  public JCheckBox chkCapacityEnableThreadDump;
  public JCheckBox chkCapacityAler;
  public JTextField txtCapacityThreadDumpInterval = null;
  private JRadioButton chkCapacityThreadDumpAll;
  public JComboBox capacityOpertionCombo = null;
  public JComboBox capacityBaselineTypeCombo = null;
  public JTextField txtCapacityThreadDumpCount = null;       //Thread Dump capacity count
  private JRadioButton chkCapacityThreadDumpMajor;
  private JRadioButton chkCapacityThreadDumpMinor;
  private JRadioButton chkCapacityThreadDumpCritical;
  private JRadioButton chkCapacityThreadDumpAllIncreasing;
  public ButtonGroup capacityButtonGrp;

  private JLabel capacityConditinLbl = null;
  private JLabel capacitySecLbl = null;
  private JLabel capacityEveryLbl = null;
  private JLabel capacityNumThreadDumpLbl = null;
  private JLabel capacityAlertMsg = null;
  private JLabel capacityMinorLbl = null;
  private JLabel capacityMajorLbl = null;
  private JLabel capacityCriticalLbl = null;
  //Behavior Panel
  public JComboBox behaviorOpertionCombo = null;
  public JComboBox behaviorBaselineCombo = null;

  public JTextArea behaviorAlertMsgTxt = null;
  public JTextField behaviorCriticalTxt = null;
  public JTextField behaviorMajorTxt = null;
  public JTextField behaviorMinorTxt = null;
  public JTextField behaviorDiffTxt = null;
  public JTextField minCapacityValueTxt = null;

  public JCheckBox chkBehaviorEnableThreadDump;
  public JCheckBox chkBehaviorAlert;
  public JCheckBox chkBehaviorDiff;
  public JCheckBox chkMinCapacityValue;
  public JTextField behaviorTxtThreadDumpCount = null;       //Thread Dump behavior count
  public JTextField behaviorTxtThreadDumpInterval = null;

  private JRadioButton behaviorChkThreadDumpMajor;
  private JRadioButton behaviorChkThreadDumpMinor;
  private JRadioButton behaviorChkThreadDumpCritical;
  private JRadioButton behaviorChkThreadDumpAll;
  private JRadioButton behaviorChkThreadDumpAllIncreasing;
  public ButtonGroup behaviorbuttonGrp;

  private JTextField bahaviorBaselineTxt = null;
  JTextField capacityBaselineTxt = null;

  private JLabel behaviorConditionLabel = null;
  private JLabel behaviorBaseLineLbl = null;
  private JLabel behaviorCriticalLbl = null;
  private JLabel behaviorMajorLbl = null;
  private JLabel behaviorMinorLbl = null;
  private JLabel behaviorDiffLbl = null;
  private JLabel minCapacityValueLbl = null;
  private JLabel behaviorAlertMsg = null;
  private JLabel behaviorNumThreadDumpLbl = null;
  private JLabel behaviourEveryLbl = null;
  private JLabel behaviorSecLbl = null;
  private JPanel operationDiffPanel = null;
  private JPanel minCapacityValuePanel = null;
  private String behaviorDiffLblText = null;

  private JTextArea descriptionTxt = null;
  private JButton saveBtn = null;
  private JButton cancelBtn = null;

  public JCheckBox chkActive;
  public JCheckBox chkBusiness;
  private JRadioButton radioNormalGraph = null;
  private JRadioButton radioDerivedGraph = null;
  public JTextArea txtAreaDerived = null;
  int alertDebugLevel = 0;

  AlertRuleTabularView alertRuleTabularView = null;

  private String[] thresholdTypeComboOption = {"Moving Average", "Fixed Window Average", "Moving All", "Moving Advanced"};

  private ArrayList<String> rulesNameList = null;
  private byte isOpenFromAlert = 0;

  byte mode;
  private HashMap<Integer, String> groupInfoMap = new HashMap<Integer, String>();
  private Set<String> GraphNameList = new HashSet<String>();
  private AlertRule alertRuleObj = null;
  private AlertDesignCSS alertDesignCSS;

  String lblMsg = "";
  byte status = 0;

  private ArrayList<AlertRule.VectorWithMode> indicesList;
  private byte indicesType;
  private AlertRuleSelectIndices alertRuleSelectIndices;
  private AlertRuleBaseLineData alertRuleBaseLineData = new AlertRuleBaseLineData();
  private boolean isRuleWindowCall = false;
  private Object[] baselineObject = null;

  private JCheckBox chkStatus;
  private JTextField milisecField;
  private JLabel labelMin;
  private JCheckBox timeWindowSyncChk;
  MouseListener mouseListener = new MouseListener();
  protected GraphNames graphNames;

  public Object[] getBaselineObject()
  {
    return baselineObject;
  }

  public void setBaselineObject(Object[] baselineObject)
  {
    this.baselineObject = baselineObject;
  }

  /**
   * @return the loadBaselineTiers
   */
  public String[] getLoadBaselineTiers()
  {
    return loadBaselineTiers;
  }

  public void setLoadBaselineTiers(String[] loadBaselineTiers)
  {
  }

  private String[] loadBaselineTiers = null;
  private TreeMap<String, Integer> ruleNameIDMap;

  /**
   * Does not open the window or take a parent view, so getRulesNameList() yields an empty list for
   * it.
   */
  public AlertRuleAddEdit(AlertDesignCSS alertDesignCSS, Object[] baselineObj, String[] baselineTiers)
  {
    alertDebugLevel = Start.debugLevel;
    this.alertDesignCSS = alertDesignCSS;
    this.baselineObject = baselineObj;
    this.loadBaselineTiers = baselineTiers;
    // Graph names come from paramInitializerDTO when it exists, otherwise from the right pane; the
    // same choice is repeated in every constructor.
    if (Start.paramInitializerDTO != null)
      graphNames = Start.paramInitializerDTO.getGraphNames();
    else
      graphNames = Start.rightPane.getGraphNames();

    // The result is not assigned here, so baselineObject keeps the baselineObj passed in.
    getDefaultBaselineList();
  }

  /**
   * Reuses the view's AlertDesignCSS and does not open the window; the caller must call
   * createWindow().
   */
  public AlertRuleAddEdit(AlertRuleTabularView alertRuleTabularView, byte mode, AlertRule alertRule)
  {
    alertDebugLevel = Start.debugLevel;
    this.alertDesignCSS = alertRuleTabularView.getAlertDesignCSS();
    this.alertRuleTabularView = alertRuleTabularView;
    this.mode = mode;
    alertRuleObj = alertRule;
    if (Start.paramInitializerDTO != null)
      graphNames = Start.paramInitializerDTO.getGraphNames();
    else
      graphNames = Start.rightPane.getGraphNames();

    getDefaultBaselineList();
  }

  /**
   * Unlike the other constructors, this one builds its own AlertDesignCSS from the debug level and
   * opens the window at once, so every field createWindow() reads must be set before that call.
   */
  public AlertRuleAddEdit(AlertRuleTabularView alertRuleTabularView, byte mode, AlertRule alertRule, boolean isRuleWindowCall)
  {
    alertDebugLevel = Start.debugLevel;
    this.alertDesignCSS = new AlertDesignCSS(alertDebugLevel);
    alertDebugLevel = Start.debugLevel;
    this.alertRuleTabularView = alertRuleTabularView;

    if (Start.paramInitializerDTO != null)
      graphNames = Start.paramInitializerDTO.getGraphNames();
    else
      graphNames = Start.rightPane.getGraphNames();

    this.mode = mode;
    alertRuleObj = alertRule;
    this.isRuleWindowCall = isRuleWindowCall;

    // The default baseline list replaces any earlier value and is assigned before createWindow(),
    // so it is already set when the panels are built.
    baselineObject = getDefaultBaselineList();
    createWindow();
  }

  /**
   * The rule name list is read once, when the window is created; rules added to the view
   * afterwards are not in it.
   */
  public void createWindow()
  {
    rulesNameList = getRulesNameList();

    setTitle("Add Rule");

    setScreenSize(95, 95);
    setResizable(true);

    // Only this handler re-enables the parent view's buttons, and it disposes the frame only when
    // a view is attached; otherwise JFrame's default close operation just hides it.
    addWindowListener(new WindowAdapter() {

      public void windowClosing(WindowEvent event) {
        if (alertRuleTabularView != null) {
          alertRuleTabularView.enableButtons();
          dispose();
        }
      }
    });

    setIconImage(Toolkit.getDefaultToolkit().getImage(ClientUtils.getURL("../images/logo_TitleIcon.png", Start.urlCodeBase)));

    Container c = getContentPane();
    c.setBackground(NSColor.leftPanelcolor());
    c.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;

    JScrollPane jScrollPaneForAlertRule = new JScrollPane(getCenterPanel());
    jScrollPaneForAlertRule.setBorder(BorderFactory.createEmptyBorder());
    // GridBagLayout drops a component to its minimum size when space is short; pinning it to the
    // preferred size stops the scroll pane from collapsing.
    jScrollPaneForAlertRule.setMinimumSize(jScrollPaneForAlertRule.getPreferredSize());
    c.add(jScrollPaneForAlertRule, gbc);

    toFront();
    // The "NS" check runs after the window is shown, so the behavior panel is built and displayed
    // first and then disabled.
    setVisible(true);
    if (Start.product.equals("NS")) {
      disableBehaviorPanel();
    }
  }

  /**
   * Returns the names of the view's rules in list order. Without a view, or when the view returns
   * null, the result is empty; on an exception it holds the names read so far.
   */
  private ArrayList<String> getRulesNameList() 
  {

    ArrayList<String> ruleNameList = new ArrayList<String>();

    try 
    {
      ArrayList<AlertRule> ruleList = null;
      if (alertRuleTabularView != null) {
        ruleList = alertRuleTabularView.getAlertRulesList();
      } else {
        ruleList = new ArrayList<>();
      }

      if (ruleList != null) {
        for (int i = 0; i < ruleList.size(); i++) {
          // Each rule is logged only above debug level 2, since this runs once per rule.
          if (alertDebugLevel > 2) {
            Log.debugLogAlways(className, "getRulesNameList", "", "", "Rule = " + ruleList.get(i));
          }
          ruleNameList.add(ruleList.get(i).getRuleName());
        }
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getRulesNameList", "", "", "Exception - ", ex);
    }
    return ruleNameList;
  }

  /**
   * Disposes the frame directly, so unlike closing the window it does not re-enable the parent
   * view's buttons.
   */
  public void closeOperation() {
    dispose();
  }

}
