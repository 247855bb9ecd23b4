package com.dorrerio.gui.client.Alert;
import com.dorrerio.gui.client.Start;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionListener;
import pac1.Bean.NSColor;

/**
 * Alert rule form frame; behaviorPanel builds its "Behavior Alert" section from the fields below.
 */
public class AlertRuleAddEdit extends JFrame implements ActionListener, ListSelectionListener {
  public JComboBox behaviorOpertionCombo;
  public JComboBox behaviorBaselineCombo;
  public JTextArea behaviorAlertMsgTxt;
  public JTextField behaviorCriticalTxt, behaviorMajorTxt, behaviorMinorTxt, behaviorDiffTxt;
  public JCheckBox chkBehaviorEnableThreadDump, chkBehaviorAlert, chkBehaviorDiff;
  public JTextField behaviorTxtThreadDumpCount, behaviorTxtThreadDumpInterval;
  private JRadioButton behaviorChkThreadDumpMajor, behaviorChkThreadDumpMinor, behaviorChkThreadDumpCritical, behaviorChkThreadDumpAll, behaviorChkThreadDumpAllIncreasing;
  public ButtonGroup behaviorbuttonGrp;

  private JTextField bahaviorBaselineTxt;
  private JLabel behaviorConditionLabel, behaviorBaseLineLbl, behaviorCriticalLbl, behaviorMajorLbl, behaviorMinorLbl, behaviorDiffLbl, behaviorAlertMsg,
  behaviorNumThreadDumpLbl, behaviourEveryLbl, behaviorSecLbl;
  private JPanel operationDiffPanel;
  /**
   * Current text of behaviorDiffLbl; the operation listener keeps the two in step (e.g. index 1
   * gives "Minimum decrease from baseline").
   */
  private String behaviorDiffLblText = null;
  private AlertDesignCSS alertDesignCSS;
  /**
   * Baseline names for behaviorBaselineCombo; null gives a combo holding only "Default Baseline".
   * Each element is cast to String, so any other element type throws ClassCastException.
   */
  private Object[] baselineObject;

  /*
   * Builds the behavior alert section of the alert rule form: condition,
   * baseline, thresholds, minimum difference, thread dump options and
   * alert message.
   */
  private JPanel behaviorPanel() {

    // alertDesignCSS must be set before this runs, since nearly every control takes its font from
    // it.
    JPanel jPanel = new JPanel();
    jPanel.setLayout(new GridBagLayout());
    jPanel.setBackground(NSColor.leftPanelcolor());

    // The item listeners on behaviorOpertionCombo test indices 0, 1 and 2 as the percent options.
    // Reordering or inserting entries here changes which operations show the minimum-difference
    // row.
    String[] operationComboItems = {
      "% increase from baseline",     //0
      "% decrease from baseline",     //1
      "% change (+/-) from baseline", //2
      "absolute increase from baseline",  //3
      "absolute decrease from baseline",  //4
      "absolute change (+/-) from baseline",  //5
      "SD increase from baseline",     //6
      "SD decrease from baseline",     //7
      "SD change (+/-) from baseline"  // 8
    };

    behaviorConditionLabel = new JLabel("Condition") ;
    behaviorBaseLineLbl = new JLabel("Baseline") ;
    behaviorDiffLblText = "Minimum increase from baseline";
    behaviorDiffLbl = new JLabel(behaviorDiffLblText);
    behaviorOpertionCombo = new JComboBox(operationComboItems) ;
    // The renderer gets the same array as the combo, so both must stay in the same order.
    behaviorOpertionCombo.setRenderer(new MyComboBoxRenderer(operationComboItems,(byte)0));
    behaviorOpertionCombo.setPreferredSize(new Dimension(150, 20));
    behaviorOpertionCombo.setBackground(Color.white);
    behaviorOpertionCombo.setFont(alertDesignCSS.fontPlain());

    behaviorBaselineCombo= new JComboBox() ;
    behaviorOpertionCombo.setPreferredSize(new Dimension(200, 20));
    // When an operation is selected, the minimum difference label follows it.
    behaviorOpertionCombo.addItemListener(new java.awt.event.ItemListener() {
        public void itemStateChanged(java.awt.event.ItemEvent e) {
          // The row is shown first and hidden again only in the final branch. So it stays visible
          // just for the three percent operations (0-2); the absolute and SD choices (3-8) hide
          // it.
          operationDiffPanel.setVisible(true);
          if (behaviorOpertionCombo.getSelectedIndex() == 0) {//"% increase from baseline"
            behaviorDiffLblText = "Minimum increase from baseline";
            behaviorDiffLbl.setText(behaviorDiffLblText);
            behaviorDiffLbl.revalidate();
          } else if (behaviorOpertionCombo.getSelectedIndex() == 1) {//"% decrease from baseline"
            behaviorDiffLblText = "Minimum decrease from baseline";
            behaviorDiffLbl.setText(behaviorDiffLblText);
            behaviorDiffLbl.revalidate();
          } else if (behaviorOpertionCombo.getSelectedIndex() == 2) { //"% change (+/-) from baseline"
            behaviorDiffLblText = "Minimum change from baseline";
            behaviorDiffLbl.setText(behaviorDiffLblText);
            behaviorDiffLbl.revalidate();
          } else {
            operationDiffPanel.setVisible(false);
          }
        }
      });

    // "Default Baseline" is always item 0, whether baselineObject is null, empty or filled. With
    // two names the combo holds three items and baseline has length 3.
    String[] baseline;
    if(baselineObject != null) {
     behaviorBaselineCombo.addItem("Default Baseline");
     baseline = new String[baselineObject.length + 1];
     baseline[0] = "Default Baseline";
      for (int i = 0; i < baselineObject.length; i++) {
      behaviorBaselineCombo.addItem((String)baselineObject[i]);
       baseline[i + 1] = (String)baselineObject[i];
      }
       // The custom renderer is installed only when baseline names exist; with null the combo
       // keeps the default renderer.
       behaviorBaselineCombo.setRenderer(new MyComboBoxRenderer(baseline,(byte)1));
    } else {
     behaviorBaselineCombo.addItem("Default Baseline");
     baseline = new String[1];
     baseline[0] = "Default Baseline";
    }
    behaviorBaselineCombo.setBackground(Color.white);
    behaviorBaselineCombo.setFont(alertDesignCSS.fontPlain());

    behaviorCriticalTxt = new JTextField(4);
    behaviorCriticalTxt.setToolTipText("Enter critical value");
    behaviorMajorTxt = new JTextField(4);
    behaviorMajorTxt.setToolTipText("Enter major value");
    behaviorMinorTxt = new JTextField(4);
    behaviorMinorTxt.setToolTipText("Enter minor value");
    bahaviorBaselineTxt = new JTextField(10);
    behaviorAlertMsgTxt = new JTextArea() ;

    behaviorCriticalTxt.setFont(alertDesignCSS.fontPlain());
    behaviorMajorTxt.setFont(alertDesignCSS.fontPlain());
    behaviorMinorTxt.setFont(alertDesignCSS.fontPlain());
    bahaviorBaselineTxt.setFont(alertDesignCSS.fontPlain());

    chkBehaviorAlert= new JCheckBox("");
    chkBehaviorAlert.setBackground(NSColor.leftPanelcolor());
    chkBehaviorDiff = new JCheckBox();
    chkBehaviorDiff.setBackground(NSColor.leftPanelcolor());
    // The difference label and field are enabled only when both the alert box and this box are
    // checked.
    chkBehaviorDiff.addItemListener(new java.awt.event.ItemListener() {
        public void itemStateChanged(java.awt.event.ItemEvent e) {
          chkBehaviorDiff.setEnabled(chkBehaviorAlert.isSelected());
          behaviorDiffLbl.setEnabled(chkBehaviorAlert.isSelected() && chkBehaviorDiff.isSelected());
          // behaviorDiffTxt is assigned only after this listener is added. This is fine because
          // the field is read when an event fires, not when the listener is registered.
          behaviorDiffTxt.setEnabled(chkBehaviorAlert.isSelected() && chkBehaviorDiff.isSelected());
        }
    });
    behaviorDiffTxt = new JTextField(5);
    // A fixed preferred size of 200x20 overrides the 5-column width given to the constructor.
    behaviorDiffTxt.setPreferredSize(new Dimension(200, 20)) ;
    behaviorDiffTxt.setFont(alertDesignCSS.fontPlain());
    behaviorDiffTxt.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyTyped(KeyEvent ke) {
          // Each typed character must be a digit or '.', and any other character is dropped. The
          // check is per character, so a value such as "1.2.3" still gets through.
          if("0123456789.".indexOf(""+ke.getKeyChar())<0) ke.consume();
        }
    });

    behaviorCriticalLbl = new JLabel("Critical") ;
    behaviorCriticalLbl.setFont(alertDesignCSS.fontPlain());
    // The labels and inputs start disabled to match the unchecked chkBehaviorAlert. Item listeners
    // fire only on a change, so this starting state has to be set here explicitly.
    behaviorCriticalLbl.setEnabled(false);

    behaviorTxtThreadDumpCount = new JTextField(2);
    behaviorTxtThreadDumpCount.setText("2");
    behaviorTxtThreadDumpCount.setEnabled(false);
    
    behaviorTxtThreadDumpInterval = new JTextField(2);
    behaviorTxtThreadDumpInterval.setText("10");
    behaviorTxtThreadDumpInterval.setEnabled(false);
    
    behaviorMajorLbl = new JLabel("Major");
    behaviorMajorLbl.setEnabled(false);
    behaviorMajorLbl.setFont(alertDesignCSS.fontPlain());
    behaviorMinorLbl = new JLabel("Minor");
    behaviorMinorLbl.setEnabled(false);
    behaviorMinorLbl.setFont(alertDesignCSS.fontPlain());
    behaviorAlertMsg = new JLabel("Alert Message");
    behaviorAlertMsg.setFont(alertDesignCSS.fontPlain());
    behaviorAlertMsgTxt = new JTextArea();
    behaviorAlertMsgTxt.setLineWrap(true);

    chkBehaviorEnableThreadDump = new JCheckBox ("Take Thread Dump on :");
    chkBehaviorEnableThreadDump.setEnabled(false);
    chkBehaviorEnableThreadDump.setBackground(NSColor.leftPanelcolor());
    behaviorChkThreadDumpMinor = new JRadioButton("Minor", false);
    behaviorChkThreadDumpMajor = new JRadioButton("Major", false);

    behaviorChkThreadDumpMajor.setFont(alertDesignCSS.fontPlain());
    // The action commands identify the selected radio in behaviorbuttonGrp: Minor "1", Major "2",
    // Critical "3", All "4", All Increasing Critically "5".
    behaviorChkThreadDumpMajor.setActionCommand("2");
    behaviorChkThreadDumpMajor.setEnabled(false);
    behaviorChkThreadDumpMajor.setBackground(NSColor.leftPanelcolor());

    behaviorChkThreadDumpMinor.setFont(alertDesignCSS.fontPlain());
    behaviorChkThreadDumpMinor.setActionCommand("1");
    behaviorChkThreadDumpMinor.setEnabled(false);
    behaviorChkThreadDumpMinor.setBackground(NSColor.leftPanelcolor());

    // Critical is the only radio created selected, so the group starts with a selection.
    behaviorChkThreadDumpCritical = new JRadioButton("Critical", true);
    behaviorChkThreadDumpCritical.setFont(alertDesignCSS.fontPlain());
    behaviorChkThreadDumpCritical.setActionCommand("3");
    behaviorChkThreadDumpCritical.setEnabled(false);
    behaviorChkThreadDumpCritical.setBackground(NSColor.leftPanelcolor());

    behaviorChkThreadDumpAll = new JRadioButton("All", false);
    behaviorChkThreadDumpAll.setFont(alertDesignCSS.fontPlain());
    behaviorChkThreadDumpAll.setActionCommand("4");
    behaviorChkThreadDumpAll.setEnabled(false);
    behaviorChkThreadDumpAll.setBackground(NSColor.leftPanelcolor());

    behaviorChkThreadDumpAllIncreasing = new JRadioButton("All Increasing Critically", false);
    behaviorChkThreadDumpAllIncreasing.setFont(alertDesignCSS.fontPlain());
    behaviorChkThreadDumpAllIncreasing.setActionCommand("5");
    behaviorChkThreadDumpAllIncreasing.setEnabled(false);
    behaviorChkThreadDumpAllIncreasing.setBackground(NSColor.leftPanelcolor());

    behaviorNumThreadDumpLbl = new JLabel("Number of thread dumps");
    behaviorNumThreadDumpLbl.setFont(alertDesignCSS.fontPlain());
    behaviourEveryLbl = new JLabel("every ");
    behaviourEveryLbl.setFont(alertDesignCSS.fontPlain());
    behaviorSecLbl = new JLabel("seconds.");
    behaviorSecLbl.setFont(alertDesignCSS.fontPlain());
    
    behaviorCriticalTxt.setEnabled(false);
    behaviorMajorTxt.setEnabled(false);
    behaviorMinorTxt.setEnabled(false);
    behaviorAlertMsgTxt.setEnabled(false);
    behaviorBaselineCombo.setEnabled(false);
    behaviorOpertionCombo.setEnabled(false);
    behaviorConditionLabel.setEnabled(false);
    behaviorBaseLineLbl.setEnabled(false);
    behaviorAlertMsg.setEnabled(false);
    behaviorNumThreadDumpLbl.setEnabled(false);
    behaviourEveryLbl.setEnabled(false);
    behaviorSecLbl.setEnabled(false);
    chkBehaviorDiff.setEnabled(false);
    behaviorDiffLbl.setEnabled(false);
    behaviorDiffTxt.setEnabled(false);

    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 0);

    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    JPanel borderPanel = new JPanel();
    borderPanel.setLayout(new GridBagLayout());

    chkBehaviorAlert.setFont(alertDesignCSS.fontPlain());
    // Checking the alert box enables the thresholds, message, condition and thread-dump checkbox.
    // Unchecking it disables them again.
    chkBehaviorAlert.addItemListener(new java.awt.event.ItemListener() {
        public void itemStateChanged(java.awt.event.ItemEvent e) {
          behaviorCriticalTxt.setEnabled(chkBehaviorAlert.isSelected());
          behaviorMajorTxt.setEnabled(chkBehaviorAlert.isSelected());
          behaviorMinorTxt.setEnabled(chkBehaviorAlert.isSelected());
          behaviorAlertMsgTxt.setEnabled(chkBehaviorAlert.isSelected());
          behaviorCriticalTxt.setEnabled(chkBehaviorAlert.isSelected());
          behaviorMajorTxt.setEnabled(chkBehaviorAlert.isSelected());
          behaviorMinorTxt.setEnabled(chkBehaviorAlert.isSelected());
          behaviorAlertMsgTxt.setEnabled(chkBehaviorAlert.isSelected());
          behaviorOpertionCombo.setEnabled(chkBehaviorAlert.isSelected());
          behaviorConditionLabel.setEnabled(chkBehaviorAlert.isSelected());
          // Baseline selection is only offered for NV and NDE
          if(Start.product.equalsIgnoreCase("NV") || Start.product.equalsIgnoreCase("NDE")) {
            behaviorBaselineCombo.setEnabled(chkBehaviorAlert.isSelected());
            behaviorBaselineCombo.setEnabled(chkBehaviorAlert.isSelected());
            behaviorBaselineCombo.setEnabled(chkBehaviorAlert.isSelected());
            behaviorBaseLineLbl.setEnabled(chkBehaviorAlert.isSelected());
          }
          behaviorAlertMsg.setEnabled(chkBehaviorAlert.isSelected());

          // For the percent operations (0-2), the difference checkbox follows the alert box. Its
          // label and field need both boxes checked.
          if(behaviorOpertionCombo.getSelectedIndex() ==0 || behaviorOpertionCombo.getSelectedIndex()==1 || behaviorOpertionCombo.getSelectedIndex() ==2 ) {
            chkBehaviorDiff.setEnabled(chkBehaviorAlert.isSelected());
            behaviorDiffLbl.setEnabled(chkBehaviorAlert.isSelected() && chkBehaviorDiff.isSelected());
            behaviorDiffTxt.setEnabled(chkBehaviorAlert.isSelected() && chkBehaviorDiff.isSelected());
          } else {
            // For operations 3-8 the difference checkbox is enabled whatever the alert box state,
            // and its label and field are left as they were. The row itself is hidden by the
            // operation listener.
            chkBehaviorDiff.setEnabled(true);
          }

          chkBehaviorEnableThreadDump.setEnabled(chkBehaviorAlert.isSelected());
          behaviorCriticalLbl.setEnabled(chkBehaviorAlert.isSelected());
          behaviorMajorLbl.setEnabled(chkBehaviorAlert.isSelected());
          behaviorMinorLbl.setEnabled(chkBehaviorAlert.isSelected());

          // The thread-dump count, interval, labels and radios need both the alert box and the
          // thread-dump box checked.
          behaviorTxtThreadDumpInterval.setEnabled(chkBehaviorAlert.isSelected() && chkBehaviorEnableThreadDump.isSelected());
          behaviorTxtThreadDumpCount.setEnabled(chkBehaviorAlert.isSelected() && chkBehaviorEnableThreadDump.isSelected());
          behaviorNumThreadDumpLbl.setEnabled(chkBehaviorAlert.isSelected() && chkBehaviorEnableThreadDump.isSelected());
          behaviourEveryLbl.setEnabled(chkBehaviorAlert.isSelected() && chkBehaviorEnableThreadDump.isSelected());
          behaviorSecLbl.setEnabled(chkBehaviorAlert.isSelected() && chkBehaviorEnableThreadDump.isSelected());

          behaviorChkThreadDumpAllIncreasing.setEnabled(chkBehaviorAlert.isSelected() && chkBehaviorEnableThreadDump.isSelected());
          behaviorChkThreadDumpAll.setEnabled(chkBehaviorAlert.isSelected() && chkBehaviorEnableThreadDump.isSelected());
          behaviorChkThreadDumpCritical.setEnabled(chkBehaviorAlert.isSelected() && chkBehaviorEnableThreadDump.isSelected());
          behaviorChkThreadDumpMinor.setEnabled(chkBehaviorAlert.isSelected() && chkBehaviorEnableThreadDump.isSelected());
          behaviorChkThreadDumpMajor.setEnabled(chkBehaviorAlert.isSelected() && chkBehaviorEnableThreadDump.isSelected());
        }
    });
    // Column 0 of the header row holds only the checkbox. The titles that follow sit above the
    // matching inputs in valuePanel at columns 3-5.
    borderPanel.add(chkBehaviorAlert, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0.4;
    behaviorConditionLabel.setFont(alertDesignCSS.fontPlain());
    borderPanel.add(behaviorConditionLabel, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0.35;
    behaviorBaseLineLbl.setFont(alertDesignCSS.fontPlain());
    borderPanel.add(behaviorBaseLineLbl, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    // The left inset of 60 pushes the "Critical" title right so it lines up over
    // behaviorCriticalTxt, which has its own 15 inset.
    gridBagConstraints.insets = new java.awt.Insets(0, 60, 0, 0);
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    borderPanel.add(behaviorCriticalLbl, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 30, 0, 0);
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0.07;
    borderPanel.add( behaviorMajorLbl, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 8, 0, 5);
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0.05;
    borderPanel.add( behaviorMinorLbl, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.weightx = 0.5;
    borderPanel.setBackground(NSColor.leftPanelcolor());
    jPanel.add(borderPanel,gridBagConstraints);

    JPanel valuePanel = new JPanel();
    valuePanel.setBackground(NSColor.leftPanelcolor());
    valuePanel.setLayout(new GridBagLayout());

    //******************* In valuePanel*************************
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    valuePanel.add(behaviorOpertionCombo,gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    // The large weightx gives almost all spare width in valuePanel to the baseline combo.
    gridBagConstraints.weightx = 25.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
    valuePanel.add(behaviorBaselineCombo, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 5);
    valuePanel.add(behaviorCriticalTxt,gridBagConstraints);
    behaviorCriticalTxt.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyTyped(KeyEvent ke) {
       // The same digit-or-dot filter as behaviorDiffTxt, applied to each threshold field.
       if("0123456789.".indexOf(""+ke.getKeyChar())<0) ke.consume();
     }
    });

    // Disable copy-paste-cut in behaviorCriticalTxt
    javax.swing.text.JTextComponent.KeyBinding[] myBindings = {
      new javax.swing.text.JTextComponent.KeyBinding(
      javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_C, java.awt.event.KeyEvent.CTRL_MASK),
      "beep"),
      new javax.swing.text.JTextComponent.KeyBinding(
      javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_V, java.awt.event.KeyEvent.CTRL_MASK),
      "beep"),
      new javax.swing.text.JTextComponent.KeyBinding(
      javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_X, java.awt.event.KeyEvent.CTRL_MASK),
      "beep")
    };

    // Load the KeyBindings
    javax.swing.text.JTextComponent.loadKeymap(
        behaviorCriticalTxt.getKeymap(), myBindings, behaviorCriticalTxt.getActions()
    );

   gridBagConstraints = new GridBagConstraints();
   gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
   gridBagConstraints.gridx = 4;
   gridBagConstraints.gridy = 1;
   gridBagConstraints.weightx = 0.07;
   gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 5);
   valuePanel.add(behaviorMajorTxt,gridBagConstraints);
   behaviorMajorTxt.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyTyped(KeyEvent ke) {
        if("0123456789.".indexOf(""+ke.getKeyChar())<0) ke.consume();
      }
   });
   // Disable copy-paste-cut in behaviorMajorTxt
   javax.swing.text.JTextComponent.KeyBinding[] myBindings1 = {
      new javax.swing.text.JTextComponent.KeyBinding(
      javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_C, java.awt.event.KeyEvent.CTRL_MASK),
      "beep"),
      new javax.swing.text.JTextComponent.KeyBinding(
      javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_V, java.awt.event.KeyEvent.CTRL_MASK),
      "beep"),
      new javax.swing.text.JTextComponent.KeyBinding(
      javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_X, java.awt.event.KeyEvent.CTRL_MASK),
      "beep")
    };

   // Load the KeyBindings
   javax.swing.text.JTextComponent.loadKeymap(
      behaviorMajorTxt.getKeymap(), myBindings1, behaviorMajorTxt.getActions()
    );

   gridBagConstraints = new GridBagConstraints();
   gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
   gridBagConstraints.gridx = 5;
   gridBagConstraints.gridy = 1;
   gridBagConstraints.weightx = 0.05;
   gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 5);
   valuePanel.add(behaviorMinorTxt,gridBagConstraints);

   behaviorMinorTxt.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyTyped(KeyEvent ke) {
          if("0123456789.".indexOf(""+ke.getKeyChar())<0) ke.consume();
        }
   });

   // Disable copy-paste-cut in behaviorMinorTxt
   javax.swing.text.JTextComponent.KeyBinding[] myBindings2 = {
      new javax.swing.text.JTextComponent.KeyBinding(
      javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_C, java.awt.event.KeyEvent.CTRL_MASK),
      "beep"),
      new javax.swing.text.JTextComponent.KeyBinding(
      javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_V, java.awt.event.KeyEvent.CTRL_MASK),
      "beep"),
      new javax.swing.text.JTextComponent.KeyBinding(
      javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_X, java.awt.event.KeyEvent.CTRL_MASK),
      "beep")
    };

   // Load the KeyBindings
    javax.swing.text.JTextComponent.loadKeymap(
      behaviorMinorTxt.getKeymap(), myBindings2, behaviorMinorTxt.getActions()
    );

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 5);
    
    gridBagConstraints.gridx = 0;
    gridBagConstraints.weightx = 0;
    gridBagConstraints.gridy = 2;
    jPanel.add(valuePanel,gridBagConstraints);

    // operationDiffPanel must exist before any selection change on behaviorOpertionCombo; see the
    // listener above.
    operationDiffPanel = new JPanel();
    operationDiffPanel.setBackground(NSColor.leftPanelcolor());
    operationDiffPanel.setLayout(new GridBagLayout());
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    operationDiffPanel.add(chkBehaviorDiff, gridBagConstraints);
    gridBagConstraints.gridx = 1;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 3);
    operationDiffPanel.add(behaviorDiffLbl, gridBagConstraints);
    gridBagConstraints.gridx = 2;
    gridBagConstraints.weightx = 0;
    operationDiffPanel.add(behaviorDiffTxt, gridBagConstraints);
    gridBagConstraints.gridx = 3;
    // This empty label at weightx 1 takes the spare width, so the checkbox, label and field stay
    // packed to the left.
    gridBagConstraints.weightx = 1;
    operationDiffPanel.add(new JLabel(""), gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    // Row 3 of jPanel, spanning 5 columns.
    gridBagConstraints.gridwidth = 5;
    jPanel.add(operationDiffPanel, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(2, 10, 1, 5);
    gridBagConstraints.gridx = 0;
    gridBagConstraints.weightx = 0;
    gridBagConstraints.gridy = 4;
    jPanel.add(behaviorAlertMsg,gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 5, 5);
    gridBagConstraints.gridx = 0;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.gridy = 5;
    behaviorAlertMsgTxt.setBorder(BorderFactory.createEtchedBorder());
    behaviorAlertMsgTxt.setFont(alertDesignCSS.fontPlain());
    jPanel.add(new JScrollPane().add(behaviorAlertMsgTxt),gridBagConstraints);

    behaviorAlertMsgTxt.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyTyped(KeyEvent ke) {
        JTextArea bMsgTxtField = (JTextArea) ke.getSource();
        String str = "" + ke.getKeyChar();
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(10, 10, 0, 5);
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 6;

    chkBehaviorEnableThreadDump.setFont(alertDesignCSS.fontPlain());
    // Unlike the alert listener, this one looks only at its own checkbox. The box can be clicked
    // only while enabled, that is while the alert box is checked. A programmatic setSelected would
    // still enable the dump controls on its own.
    chkBehaviorEnableThreadDump.addItemListener(new java.awt.event.ItemListener() {
          public void itemStateChanged(java.awt.event.ItemEvent e) {
            behaviorTxtThreadDumpCount.setEnabled(chkBehaviorEnableThreadDump.isSelected());
            behaviorTxtThreadDumpInterval.setEnabled(chkBehaviorEnableThreadDump.isSelected());
            behaviorChkThreadDumpMinor.setEnabled(chkBehaviorEnableThreadDump.isSelected());
            behaviorChkThreadDumpMajor.setEnabled(chkBehaviorEnableThreadDump.isSelected());
            behaviorChkThreadDumpCritical.setEnabled(chkBehaviorEnableThreadDump.isSelected());
            behaviorChkThreadDumpAll.setEnabled(chkBehaviorEnableThreadDump.isSelected());
            behaviorChkThreadDumpAllIncreasing.setEnabled(chkBehaviorEnableThreadDump.isSelected());
            behaviorNumThreadDumpLbl.setEnabled(chkBehaviorEnableThreadDump.isSelected());
            behaviourEveryLbl.setEnabled(chkBehaviorEnableThreadDump.isSelected());
            behaviorSecLbl.setEnabled(chkBehaviorEnableThreadDump.isSelected());
          }
    });

    // The group keeps the five thread-dump radios mutually exclusive.
    behaviorbuttonGrp = new ButtonGroup();
    behaviorbuttonGrp.add(behaviorChkThreadDumpMinor);
    behaviorbuttonGrp.add(behaviorChkThreadDumpMajor);
    behaviorbuttonGrp.add(behaviorChkThreadDumpCritical);
    behaviorbuttonGrp.add(behaviorChkThreadDumpAll);
    behaviorbuttonGrp.add(behaviorChkThreadDumpAllIncreasing);
    behaviorbuttonGrp.getSelection();

    JPanel tdPanel = new JPanel(new GridBagLayout());
    tdPanel.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints cons = new GridBagConstraints();
    cons.insets = new java.awt.Insets(0, 0, 0, 5);
    cons.gridx = 0;
    cons.gridy = 0;
    // The radios sit left to right in the order Minor, Major, Critical, All, All Increasing
    // Critically. This is the same order as their action commands 1-5.
    tdPanel.add(behaviorChkThreadDumpMinor,cons);

    cons.gridx = 1;
    cons.insets = new java.awt.Insets(0, 0, 0, 5);
    tdPanel.add(behaviorChkThreadDumpMajor,cons);

    cons.gridx = 2;
    tdPanel.add(behaviorChkThreadDumpCritical,cons);

    cons.gridx = 3;
    tdPanel.add(behaviorChkThreadDumpAll,cons);

    cons.gridx = 4;
    tdPanel.add(behaviorChkThreadDumpAllIncreasing,cons);

    gridBagConstraints.gridy = 7;
    gridBagConstraints.insets = new java.awt.Insets(0, 25, 0, 5);
    
    JPanel thPanel = new JPanel(new GridBagLayout());
    thPanel.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints tCon = new GridBagConstraints();
    tCon.insets = new java.awt.Insets(3, 6, 0, 0);
    tCon.gridx = 0;
    tCon.gridy = 0;
    // The row reads: "Number of thread dumps [count] every [interval] seconds."
    thPanel.add(behaviorNumThreadDumpLbl,tCon);
    tCon.gridx = 1;

    behaviorTxtThreadDumpCount.setFont(alertDesignCSS.fontPlain());
    thPanel.add(behaviorTxtThreadDumpCount,tCon);

    tCon.gridx = 2;
    thPanel.add(behaviourEveryLbl,tCon);
    tCon.gridx = 3;

    behaviorTxtThreadDumpInterval.setFont(alertDesignCSS.fontPlain());
    thPanel.add(behaviorTxtThreadDumpInterval,tCon);
    tCon.gridx = 4;

    thPanel.add(behaviorSecLbl,tCon);

    thPanel.setBackground(NSColor.leftPanelcolor());

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 25, 0, 0);
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 8;

    // The title is gray when the product is exactly "NS" (a case-sensitive match, unlike the
    // NV/NDE test), and black otherwise.
    jPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                               "Behavior Alert",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,null, Start.product.equals("NS")? Color.GRAY: Color.BLACK));
    return jPanel;
  }
}
