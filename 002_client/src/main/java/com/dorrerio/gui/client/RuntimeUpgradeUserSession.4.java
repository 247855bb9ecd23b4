package com.dorrerio.gui.client;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.text.DefaultFormatter;
import pac1.Bean.Log;
import pac1.Bean.NSColor;

/**
 * Frame for changing the user or session load of a running scenario. It has a "General Settings"
 * tab and an "Advanced Settings" tab.
 */
public class RuntimeUpgradeUserSession extends JFrame implements ActionListener {

  
   //For distribute-by radio btn 
   private AbstractButton optByPercent = null;

   private AbstractButton optByNum = null;

   //For Action change radio btn 
   private AbstractButton optByAdd = null;
   private AbstractButton optByRemove = null;
   private AbstractButton optByBoth = null;

   //For Advanced setting in add
   private AbstractButton optByAddOpt1 = null;
   private AbstractButton optByAddOpt2 = null;

   //For Advanced setting in remove
   private AbstractButton optByDeleteOpt1 = null;
   private AbstractButton optByDeleteOpt2 = null;

   //Advanced setting remove
   private JLabel lblOderForRemoval = null;
   private JComboBox comboxOderForRemoval = null;

   private JSpinner spinnerTotalVirtualUsers = null;

   private JTable groupDataTable = null;
   
   private ButtonGroup btnGrpForAddInAdvancedSettin = null;
   private ButtonGroup btnGrpForDeleteInAdvancedSettin = null;

   /**
    * Upper bound for the total spinner. It stays -1 until set, and must be set to 0 or more before
    * createTabs. Otherwise the SpinnerNumberModel at the spinner's creation gets min 0 above max
    * -1 and throws IllegalArgumentException.
    */
   private int maxSpinnerVal = -1;
   private String scenarioMode = null;
   private String strCaptionForTotalVirtualUsers = null;

   //for setting caption in GUI
   private String[] arrCaptionForAction = new String[3];
   /**
    * Caption slots: [0] Add heading, [1] Remove heading, [2] prefix joined with no separator to
    * both remove options, [3] and [4] the two "Order of removal" entries. Index [3] is the combo's
    * default.
    */
   private String[] arrCaptionForAdvancedSettings = new String[5];
   
   /**
    * Refreshed from the spinner only in percentage mode, when an action button changes state.
    */
   private float totalVirtualUsers;
   private double incrementSpinner;
  
   private JPanel panelRampUp;
   private JPanel panelRampDown;

   private JRadioButton simultaRURadioButton;
   private JRadioButton ruRadioButton;
   private JRadioButton inRURadioButton;
   private JRadioButton  atRampUPRateRadioButton;

   private JRadioButton   simultaRDRadioButton;
   private JRadioButton radioRDButton;
   private JRadioButton  inRDRadioButton;

   private JSpinner spinnerRampUp_1;
   private JSpinner spinnerRampUp_2;
   private JSpinner spinnerRampUp_3;
   private JSpinner spinnerRampUp_4;
   private JComboBox comboBoxRampUp;

   private JSpinner spinnerRampDown_1;
   private JSpinner spinnerRampDown_2;
   private JSpinner spinnerRampDown_3;

   private JRadioButton rBtnRampUp_Rand_1;
   private JRadioButton rBtnRampUp_Liner_1;
   private JRadioButton rBtnRampUp_Rand_2;
   private JRadioButton rBtnRampUp_Liner_2;

   private JRadioButton rBtnRampUp_FSR_1;
   private JRadioButton rBtnRampUp_FSR_2;
   private JRadioButton rBtnRampUp_FSR_3;
   private JSpinner spinnerRampUp_FSR_1;
   private JSpinner spinnerRampUp_FSR_2;

   private JRadioButton rBtnRampDown_Rand;
   private JRadioButton rBtnRampDown_Liner;

   private JRadioButton rBtnRampDown_FSR_1;
   private JRadioButton rBtnRampDown_FSR_2;
   private JRadioButton rBtnRampDown_FSR_3;
   private JSpinner spinnerRampDown_FSR_1;
   private JSpinner spinnerRampDown_FSR_2;
   
   
   /**
    * Builds both tabs. Fields read here must already be set: maxSpinnerVal, the caption arrays and
    * strCaptionForTotalVirtualUsers. The listeners attached here use ramp controls that only exist
    * after createRampUpPanel and createRampDownPanel run near the end. So no button here may
    * change state programmatically before then.
    */
   private JTabbedPane createTabs() {

    if (Start.debugLevel > 0)
        Log.debugLogAlways("RuntimeUpgradeUserSession", "createTabs","","","Method Starts.");

    JTabbedPane tabbedPane = new JTabbedPane();
    //Create General Settings panel
    JPanel generalSettingsPanel = new JPanel();
    GridBagLayout gridBagLayout = null;
    GridBagConstraints constraints = null;

    gridBagLayout = new GridBagLayout();
    gridBagLayout.rowHeights = new int[] {0, 5};
    gridBagLayout.columnWidths = new int[] {0, 5};
    generalSettingsPanel.setBackground(NSColor.leftPanelcolor());
    generalSettingsPanel.setLayout(gridBagLayout);

    //ditribute by
    String distributeByCaption = ("  Distribute " + this.getScenarioCaption() + " By");
    JLabel distributeScenarioByLabel = new JLabel(distributeByCaption);
    constraints = new GridBagConstraints();
    constraints.insets = new Insets(20, 5, 5, 0);
    constraints.weightx = 0;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridy = 0;
    constraints.gridx = 0;
    generalSettingsPanel.add(distributeScenarioByLabel, constraints);

    //Panel for ditribute by optByPercent and optByNum options
    JPanel optionPanel = new JPanel();
    optionPanel.setBackground(NSColor.leftPanelcolor());

    gridBagLayout = new GridBagLayout();
    gridBagLayout.rowHeights = new int[] {0, 4};
    gridBagLayout.columnWidths = new int[] {0, 4};
    optionPanel.setLayout(gridBagLayout);

    GridBagConstraints optionPanelConstraints = new GridBagConstraints();
    optionPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
    optionPanelConstraints.insets = new Insets(20, 0, 5, 0);
    optionPanelConstraints.anchor = GridBagConstraints.WEST;
    optionPanelConstraints.gridy = 0;
    optionPanelConstraints.gridx = 1;

    ButtonGroup distributeScenarioBy = new ButtonGroup();

    optByPercent = new JRadioButton("Percentage");
    optByPercent.setBackground(NSColor.rightPanelcolor());
    optByPercent.setPreferredSize(new Dimension(90, 20));
    optByPercent.setFont(new Font("Verdana", Font.PLAIN, 12));
    optByPercent.addItemListener(
      new ItemListener() {
        public void itemStateChanged(ItemEvent e) {
          if (((JRadioButton) e.getItem()).isSelected() == true) {
            setScenarioMode("PCT");
            spinnerTotalVirtualUsers.setEnabled(true);

            // Session rate percentages are shown with at least three fraction digits
            if (getScenarioType().equals("FIX_SESSION_RATE"))
            {
              ((JSpinner.NumberEditor)spinnerTotalVirtualUsers.getEditor()).getFormat().setMinimumFractionDigits(3);
            }
          }

        }
      });

    distributeScenarioBy.add(optByPercent);
    constraints = new GridBagConstraints();
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.weightx = 0.5;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridy = 0;
    constraints.gridx = 0;
    optionPanel.add(optByPercent, constraints);

    optByNum = new JRadioButton("Numbers");
    optByNum.setBackground(NSColor.rightPanelcolor());
    optByNum.setPreferredSize(new Dimension(75, 20));
    optByNum.setFont(new Font("Verdana", Font.PLAIN, 12));
    optByNum.addItemListener(
      new ItemListener() {
        public void itemStateChanged(ItemEvent e) {

          if (((JRadioButton) e.getItem()).isSelected() == true) {
            setScenarioMode("NUM");
            
            // Except in mixed mode, reset the increment and disable the total virtual users spinner
            if(!getScenarioType().equals("MIXED_MODE"))
            {
              incrementSpinner = 1.0;
              spinnerTotalVirtualUsers.setEnabled(false);
            }
          }

        }
      });

    distributeScenarioBy.add(optByNum);
    constraints = new GridBagConstraints();
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.weightx = 0.5;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridy = 0;
    constraints.gridx = 1;
    optionPanel.add(optByNum, constraints);

    generalSettingsPanel.add(optionPanel, optionPanelConstraints);

    //Total Virtual User
    JLabel totalVirtualUsersLabel = new JLabel(strCaptionForTotalVirtualUsers);
    constraints = new GridBagConstraints();
    constraints.insets = new Insets(0, 5, 5, 0);
    constraints.weightx = 0.1;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridy = 1;
    constraints.gridx = 0;
    generalSettingsPanel.add(totalVirtualUsersLabel, constraints);

    JPanel numsPanel = new JPanel();
    numsPanel.setBackground(NSColor.leftPanelcolor());
    gridBagLayout = new GridBagLayout();
    gridBagLayout.rowHeights = new int[] {0, 4};
    gridBagLayout.columnWidths = new int[] {0, 4};
    numsPanel.setLayout(gridBagLayout);

    GridBagConstraints numsPanelConstraints = new GridBagConstraints();
    numsPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
    numsPanelConstraints.insets = new Insets(0, 0, 5, 0);
    numsPanelConstraints.anchor = GridBagConstraints.WEST;
    numsPanelConstraints.gridy = 1;
    numsPanelConstraints.gridx = 1;

    // Concurrent users move in whole steps. Every other scenario type moves in steps of 0.001,
    // which matches the three fraction digits set for session rates.
    if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
    {
      incrementSpinner = 1.0;
    } 
    else 
    {
      incrementSpinner = 0.001;
    }
    // The int bound widens to double, so the model holds Double values starting at 0.0.
    SpinnerNumberModel spinnerNumberModel = new SpinnerNumberModel(0D, 0d, maxSpinnerVal, incrementSpinner);
    spinnerTotalVirtualUsers = new JSpinner(spinnerNumberModel);
    spinnerTotalVirtualUsers.setPreferredSize(new Dimension(30, 20)); //Setting the size of the spinner containing Total Number

    // With commit-on-valid-edit, every valid keystroke updates the spinner value at once. The
    // action listeners then read the typed total without waiting for Enter or focus loss.
    JFormattedTextField l_jftf = (JFormattedTextField) spinnerTotalVirtualUsers.getEditor().getComponent(0);
    ((DefaultFormatter)l_jftf.getFormatter()).setCommitsOnValidEdit(true);
    ((JSpinner.DefaultEditor)spinnerTotalVirtualUsers.getEditor()).getTextField().addFocusListener(new FocusHandler());

    constraints = new GridBagConstraints();
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(0, 4, 0, 0);
    constraints.weightx = 0.1;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridy = 0;
    constraints.gridx = 0;
    numsPanel.add(spinnerTotalVirtualUsers, constraints);

    generalSettingsPanel.add(numsPanel, numsPanelConstraints);

    //Action
    JLabel actionLabel = new JLabel("  Action  ");

    constraints = new GridBagConstraints();
    constraints.insets = new Insets(0, 5, 1, 0);
    constraints.weightx = 0.1;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridy = 2;
    constraints.gridx = 0;
    generalSettingsPanel.add(actionLabel, constraints);

    ButtonGroup actionGroup = new ButtonGroup();
    optByAdd = new JRadioButton(arrCaptionForAction[0]);
    optByAdd.setBackground(NSColor.rightPanelcolor());
    optByAdd.setFont(new Font("Verdana", Font.PLAIN, 12));
    // This listener does not check the event state, so it also runs when Add is deselected.
    // Switching from Add to Remove runs this handler and then Remove's.
    optByAdd.addItemListener(
      new ItemListener() {
        public void itemStateChanged(ItemEvent e) {

          // The table is redesigned before its rows are walked, so the loop covers the row count
          // left after the redesign.
          redesignRunTimeUpdationTable();
          // scenarioMode must be non-null by now, because the field starts as null. A total that
          // fails to parse is ignored, and totalVirtualUsers keeps its previous value.
          if (scenarioMode.equals("PCT")) {
            try {
              totalVirtualUsers = Float.parseFloat(spinnerTotalVirtualUsers.getValue().toString());
            } catch (Exception e1) {
            }
          }
          float totalUsersForSelectedGroup = 0;
          // Every row gets a recalculated quantity. The total is read above before it is reset to
          // zero at the end of this handler.
          for (int count = 0; count < groupDataTable.getRowCount(); count++) {
            totalUsersForSelectedGroup = calculateUsersForSelectedGroup(count);
            setValueForQuantity(totalUsersForSelectedGroup, count);
          }

          setDisableRampDownRadio(false);
          setDisableRampUpRadio(true);

          // For concurrent users, all ramp-down detail controls are disabled and ramp-up controls
          // are re-enabled to match whichever ramp-up option is selected.
          if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
          {
            //RampUP for concurrent user
            rBtnRampUp_Liner_1.setEnabled(false);
            rBtnRampUp_Rand_1.setEnabled(false);

            rBtnRampUp_Liner_2.setEnabled(false);
            rBtnRampUp_Rand_2.setEnabled(false);

            //Ramp Down for concurrent user
            rBtnRampDown_Rand.setEnabled(false);
            rBtnRampDown_Liner.setEnabled(false);

            spinnerRampDown_1.setEnabled(false);
            spinnerRampDown_2.setEnabled(false);
            spinnerRampDown_3.setEnabled(false);

            if(ruRadioButton.isSelected() == true)
            {
              spinnerRampUp_1.setEnabled(true);   
              spinnerRampUp_2.setEnabled(true);
            }

            // isEnabled is checked too, so a selected but disabled option does not bring its
            // controls back.
            if(inRURadioButton.isEnabled() && inRURadioButton.isSelected() == true)
            {
              rBtnRampUp_Rand_1.setEnabled(true);
              rBtnRampUp_Liner_1.setEnabled(true);

              spinnerRampUp_3.setEnabled(true);
            }
            else if (atRampUPRateRadioButton.isEnabled() && atRampUPRateRadioButton.isSelected() == true) 
            {
              rBtnRampUp_Rand_2.setEnabled(true);
              rBtnRampUp_Liner_2.setEnabled(true);

              spinnerRampUp_4.setEnabled(true);
              comboBoxRampUp.setEnabled(true);
            }
          }
          else
          {
            // For add tab simultaneousRD will be by default  
            simultaRDRadioButton.setSelected(true);

            //FSR for Ramp Down
            rBtnRampDown_FSR_1.setEnabled(false);
            rBtnRampDown_FSR_2.setEnabled(false);
            rBtnRampDown_FSR_3.setEnabled(false);

            spinnerRampUp_3.setEnabled(false);       

            spinnerRampDown_3.setEnabled(false);
            spinnerRampDown_FSR_1.setEnabled(false);
            spinnerRampDown_FSR_2.setEnabled(false);
            spinnerRampUp_FSR_1.setEnabled(false);
            spinnerRampUp_FSR_2.setEnabled(false);           

            if(inRURadioButton.isEnabled() && inRURadioButton.isSelected() == true)
            {
              spinnerRampUp_3.setEnabled(true);
              if (rBtnRampDown_FSR_2.isSelected()){
                spinnerRampUp_FSR_1.setEnabled(true);
              }

              if (rBtnRampDown_FSR_3.isSelected()){
                spinnerRampUp_FSR_2.setEnabled(true);
              }            
            }
          }

          // Zero is reset with the type that fits the scenario: Integer for whole users, Double
          // for fractional rates. This runs after the rows were recalculated, so the table keeps
          // the values from the previous total.
          if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
          {
            Integer i = 0;
            spinnerTotalVirtualUsers.setValue(i);
          }
          else
          {
            Double d = 0d;
            spinnerTotalVirtualUsers.setValue(d);
          }  
        }
      });

    actionGroup.add(optByAdd);
    constraints = new GridBagConstraints();
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.weightx = 0.2;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridy = 2;
    constraints.gridx = 1;

    generalSettingsPanel.add(optByAdd, constraints);
      
    optByRemove = new JRadioButton(arrCaptionForAction[1]);
    optByRemove.setBackground(NSColor.rightPanelcolor());
    optByRemove.setFont(new Font("Verdana", Font.PLAIN, 12));
    // Runs on deselection as well as selection, and mirrors Add. Ramp-up controls are turned off,
    // and ramp-down controls follow the selected ramp-down option.
    optByRemove.addItemListener(
      new ItemListener() {
        public void itemStateChanged(ItemEvent e) {
          redesignRunTimeUpdationTable();
          if (scenarioMode.equals("PCT")) {
            try {
              totalVirtualUsers = Float.parseFloat(spinnerTotalVirtualUsers.getValue().toString());
            } catch (Exception e1) {
            }
          }
          float totalUsersForSelectedGroup = 0;
          for (int count = 0; count < groupDataTable.getRowCount(); count++) {
            totalUsersForSelectedGroup = calculateUsersForSelectedGroup(count);
            setValueForQuantity(totalUsersForSelectedGroup, count);
          }
          setDisableRampDownRadio(true);
          setDisableRampUpRadio(false);

          if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
          {
            //Ramp Up for concurrent user
            rBtnRampUp_Liner_1.setEnabled(false);
            rBtnRampUp_Rand_1.setEnabled(false);

            rBtnRampUp_Liner_2.setEnabled(false);
            rBtnRampUp_Rand_2.setEnabled(false);

            spinnerRampUp_1.setEnabled(false);
            spinnerRampUp_2.setEnabled(false);
            spinnerRampUp_3.setEnabled(false);
            spinnerRampUp_4.setEnabled(false);

            comboBoxRampUp.setEnabled(false);

            // Ramp-down spinners 1 and 2 come back only when radioRDButton is selected.
            if(radioRDButton.isSelected() == true)
            {
              spinnerRampDown_1.setEnabled(true);
              spinnerRampDown_2.setEnabled(true);       
            }
            
            if(inRDRadioButton.isEnabled() && inRDRadioButton.isSelected() == true)
            {
              rBtnRampDown_Rand.setEnabled(true);
              rBtnRampDown_Liner.setEnabled(true);                  
              spinnerRampDown_3.setEnabled(true);
            }
          }
          else 
          {
            // For remove tab simultaneousRU will be by default  
            simultaRURadioButton.setSelected(true);

            //FSR for Ramp Up
            rBtnRampUp_FSR_1.setEnabled(false);
            rBtnRampUp_FSR_2.setEnabled(false);
            rBtnRampUp_FSR_3.setEnabled(false);

            spinnerRampUp_3.setEnabled(false);       

            //FSR for Ramp Down
            spinnerRampDown_FSR_2.setEnabled(false);
            spinnerRampDown_FSR_2.setEnabled(false);
            spinnerRampDown_3.setEnabled(false);
            spinnerRampUp_FSR_1.setEnabled(false);
            spinnerRampUp_FSR_2.setEnabled(false);

            if(inRDRadioButton.isEnabled() && inRDRadioButton.isSelected() == true)
            {
              spinnerRampDown_3.setEnabled(true);
              if (rBtnRampUp_FSR_2.isSelected()){
                spinnerRampDown_FSR_2.setEnabled(true);
              }

              if (rBtnRampUp_FSR_3.isSelected()){
                spinnerRampDown_FSR_2.setEnabled(true);
              }            
            }
          }

          if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
          {
            Integer i = 0;
            spinnerTotalVirtualUsers.setValue(i);
          }
          else
          {
            Double d = 0d;
            spinnerTotalVirtualUsers.setValue(d);
          }  
        }
      });

    actionGroup.add(optByRemove);
    constraints = new GridBagConstraints();
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.weightx = 0.2;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridy = 3;
    constraints.gridx = 1;

    generalSettingsPanel.add(optByRemove, constraints);

    optByBoth = new JRadioButton(arrCaptionForAction[2]);
    optByBoth.setBackground(NSColor.rightPanelcolor());
    optByBoth.setFont(new Font("Verdana", Font.PLAIN, 12));
    optByBoth.addItemListener(
      new ItemListener() {
        public void itemStateChanged(ItemEvent e) {
          redesignRunTimeUpdationTable();
          if (scenarioMode.equals("PCT")) {
            try {
              totalVirtualUsers = Float.parseFloat(spinnerTotalVirtualUsers.getValue().toString());
            } catch (Exception e1) {
            }
          }
          float totalUsersForSelectedGroup = 0;
          for (int count = 0; count < groupDataTable.getRowCount(); count++) {
            totalUsersForSelectedGroup = calculateUsersForSelectedGroup(count);
            setValueForQuantity(totalUsersForSelectedGroup, count);
          }
          // Both opens both radio sets. Unlike Add and Remove, nothing is disabled first, so
          // controls already enabled stay enabled.
          setDisableRampDownRadio(true);
          setDisableRampUpRadio(true);
          
          if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
          {
            //RampUP
            if(inRURadioButton.isEnabled() && inRURadioButton.isSelected() == true)
            {
              rBtnRampUp_Rand_1.setEnabled(true);
              rBtnRampUp_Liner_1.setEnabled(true);              
            }
            else if (atRampUPRateRadioButton.isEnabled() && atRampUPRateRadioButton.isSelected() == true) 
            {
              rBtnRampUp_Rand_2.setEnabled(true);
              rBtnRampUp_Liner_2.setEnabled(true);

              spinnerRampUp_4.setEnabled(true);
              comboBoxRampUp.setEnabled(true);
            }
            
            //Ramp Down
            if(inRDRadioButton.isEnabled() && inRDRadioButton.isSelected() == true)
            {
              rBtnRampDown_Rand.setEnabled(true);
              rBtnRampDown_Liner.setEnabled(true);              
              spinnerRampDown_3.setEnabled(true);
            }
          } 
          else 
          {
            if(inRURadioButton.isEnabled() && inRURadioButton.isSelected() == true)
            {
              spinnerRampUp_3.setEnabled(true);
              if (rBtnRampDown_FSR_2.isSelected()){
                spinnerRampUp_FSR_1.setEnabled(true);
              }

              if (rBtnRampDown_FSR_3.isSelected()){
                spinnerRampUp_FSR_2.setEnabled(true);
              }                        
            }          
          
            if(inRDRadioButton.isEnabled() && inRDRadioButton.isSelected() == true)
            {
              spinnerRampDown_3.setEnabled(true);
              if (rBtnRampUp_FSR_2.isSelected()){
                spinnerRampDown_FSR_2.setEnabled(true);
              }

              if (rBtnRampUp_FSR_3.isSelected()){
                spinnerRampDown_FSR_2.setEnabled(true);
              }            
            }
          }
          
          if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
          {
            Integer i = 0;
            spinnerTotalVirtualUsers.setValue(i);
          }
          else
          {
            Double d = 0d;
            spinnerTotalVirtualUsers.setValue(d);
          }  
        }
      });

    actionGroup.add(optByBoth);
    constraints = new GridBagConstraints();
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.weightx = 0.1;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridy = 4;
    constraints.gridx = 1;
    generalSettingsPanel.add(optByBoth, constraints);
    
    //Add Ramp Up
    createRampUpPanel();
    constraints = new GridBagConstraints();
    constraints.fill = GridBagConstraints.BOTH;
    constraints.weightx = 0.5;
    constraints.weighty = 1;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridy = 0;
    constraints.gridx = 2;
    // Spans six rows so the ramp-up panel sits beside the whole column of general settings rows 0
    // to 4. The ramp-down panel does the same in column 3.
    constraints.gridheight = 6;
    generalSettingsPanel.add(panelRampUp, constraints);
    
    //Add Ramp Down
    createRampDownPanel();
    constraints = new GridBagConstraints();
    constraints.fill = GridBagConstraints.BOTH;
    constraints.weightx = 0.5;
    constraints.weighty = 1;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridy = 0;
    constraints.gridx = 3;
    constraints.gridheight = 6;
    generalSettingsPanel.add(panelRampDown, constraints);

    tabbedPane.add("General Settings", generalSettingsPanel);
    JLabel advancedSettingLable = null;
    JPanel advancedSettingsPanel = new JPanel();
    GridBagLayout gridBagLayoutObj = new GridBagLayout();
    advancedSettingsPanel.setBackground(NSColor.leftPanelcolor());
    advancedSettingsPanel.setLayout(gridBagLayoutObj);
    GridBagConstraints constraintsObj;

    //If time schedule is advanced
    if(getScheduleType().equals("ADVANCED"))
    {
      //Capion for AdvancedSetting Add
      advancedSettingLable = new JLabel(arrCaptionForAdvancedSettings[0]);
      constraintsObj = new GridBagConstraints();
      constraintsObj.fill = GridBagConstraints.HORIZONTAL;
      constraintsObj.insets = new Insets(0, 10, 2, 0);
      constraintsObj.weightx = 1;
      constraintsObj.anchor = GridBagConstraints.WEST;
      constraintsObj.gridy = 0;
      constraintsObj.gridx = 0;
      advancedSettingsPanel.add(advancedSettingLable, constraintsObj);
      
      //Setting radio button option for Add action in Advanced Setting panel       
      JPanel addAdvancedSubPanel = new JPanel();
      addAdvancedSubPanel.setBackground(NSColor.leftPanelcolor());
      GridBagLayout addAdvanceLayout = new GridBagLayout();
      addAdvanceLayout.rowHeights = new int[] {0, 2};
      addAdvanceLayout.columnWidths = new int[] {0, 2};
      addAdvancedSubPanel.setLayout(addAdvanceLayout);
      GridBagConstraints gridbagConstraintForAddSubPanl = new GridBagConstraints();
      gridbagConstraintForAddSubPanl.insets = new Insets(0, 40, 5, 0);
      gridbagConstraintForAddSubPanl.anchor = GridBagConstraints.WEST;
      gridbagConstraintForAddSubPanl.gridy = 1;
      gridbagConstraintForAddSubPanl.gridx = 0;

      btnGrpForAddInAdvancedSettin = new ButtonGroup();
      optByAddOpt1 = new JRadioButton("In the subsequent Ramp-down phase");
      // Action commands "0" and "1" identify the chosen option through the group's selected model.
      // Neither option is preselected, so the group has no selection until the user picks one.
      optByAddOpt1.setActionCommand("0");
      optByAddOpt1.setBackground(NSColor.rightPanelcolor());
      optByAddOpt1.setFont(new Font("Verdana", Font.PLAIN, 12)); 

      btnGrpForAddInAdvancedSettin.add(optByAddOpt1);
      GridBagConstraints addOptionConstraints = new GridBagConstraints();
      addOptionConstraints.fill = GridBagConstraints.HORIZONTAL;
      addOptionConstraints.weightx = 1;
      addOptionConstraints.anchor = GridBagConstraints.WEST;
      addOptionConstraints.gridy = 0;
      addOptionConstraints.gridx = 0;
      addAdvancedSubPanel.add(optByAddOpt1, addOptionConstraints);

      //Adding second radio button option in Add Advanced Settings
      optByAddOpt2 = new JRadioButton("In the last Ramp-down phase ");
      optByAddOpt2.setActionCommand("1");
      optByAddOpt2.setBackground(NSColor.rightPanelcolor());
      optByAddOpt2.setFont(new Font("Verdana", Font.PLAIN, 12));

      btnGrpForAddInAdvancedSettin.add(optByAddOpt2);
      addOptionConstraints = new GridBagConstraints();
      addOptionConstraints.fill = GridBagConstraints.HORIZONTAL;
      addOptionConstraints.weightx = 1;
      addOptionConstraints.anchor = GridBagConstraints.WEST;
      addOptionConstraints.gridy = 1;
      addOptionConstraints.gridx = 0;
      addAdvancedSubPanel.add(optByAddOpt2, addOptionConstraints);
      advancedSettingsPanel.add(addAdvancedSubPanel, gridbagConstraintForAddSubPanl);
    }
    //Add Advance setting caption for remove
    advancedSettingLable = new JLabel(arrCaptionForAdvancedSettings[1]);
    constraintsObj = new GridBagConstraints();
    constraintsObj.fill = GridBagConstraints.HORIZONTAL;
    constraintsObj.insets = new Insets(0, 10, 2, 0);
    constraintsObj.weightx = 0.8;
    constraintsObj.anchor = GridBagConstraints.WEST;
    // The Remove block takes rows 2 and 3 under the Add block for an ADVANCED schedule, and rows 0
    // and 1 otherwise.
    if(getScheduleType().equals("ADVANCED"))
    {
      constraintsObj.gridy = 2;
    }
    else
    {
      //If Time is Basic the remove caption will be at top 
      constraintsObj.gridy = 0;
    }
    constraintsObj.gridx = 0;
    advancedSettingsPanel.add(advancedSettingLable, constraintsObj);

    //Setting radio button option for Remove in Advanced Setting panel       
    JPanel removeAdvancedSubPanel = new JPanel();
    removeAdvancedSubPanel.setBackground(NSColor.leftPanelcolor());
    GridBagLayout removeAdvanceLayout = new GridBagLayout();
    removeAdvanceLayout.rowHeights = new int[] {0, 3};
    removeAdvanceLayout.columnWidths = new int[] {0, 3};
    removeAdvancedSubPanel.setLayout(removeAdvanceLayout);
    GridBagConstraints gridbagConstraintForRemoveSubPanl = new GridBagConstraints();
    gridbagConstraintForRemoveSubPanl.insets = new Insets(0, 40, 5, 0);
    gridbagConstraintForRemoveSubPanl.anchor = GridBagConstraints.WEST;
    if(getScheduleType().equals("ADVANCED"))
    {
      gridbagConstraintForRemoveSubPanl.gridy = 3;
    }
    else
    {
      //If Time Basic
      gridbagConstraintForRemoveSubPanl.gridy = 1;
    }
    gridbagConstraintForRemoveSubPanl.gridx = 0;

    btnGrpForDeleteInAdvancedSettin = new ButtonGroup();
    // The prefix from slot [2] is joined directly to this text, so that caption must end with its
    // own space.
    optByDeleteOpt1 = new JRadioButton(arrCaptionForAdvancedSettings[2]+"which are existing in the system");
    optByDeleteOpt1.setActionCommand("0");
    optByDeleteOpt1.setBackground(NSColor.rightPanelcolor());
    optByDeleteOpt1.setFont(new Font("Verdana", Font.PLAIN, 12));

    // These listeners lblOderForRemoval and comboxOderForRemoval, which are created further down.
    // Neither remove option may change state before those are built.
    optByDeleteOpt1.addItemListener(
    new ItemListener() {
      public void itemStateChanged(ItemEvent e) {

        // Runs on deselection too, because the event state is not checked. Whichever remove option
        // fires last decides whether the order controls are enabled.
        lblOderForRemoval.setEnabled(false);
        // The order combo goes back to its first entry, so a value chosen under the other option
        // is not kept.
        comboxOderForRemoval.setSelectedIndex(0);
        comboxOderForRemoval.setEnabled(false);
      }
    });

    btnGrpForDeleteInAdvancedSettin.add(optByDeleteOpt1);
    GridBagConstraints removeOptionConstraints = new GridBagConstraints();
    removeOptionConstraints.fill = GridBagConstraints.HORIZONTAL;
    removeOptionConstraints.weightx = 1;
    removeOptionConstraints.anchor = GridBagConstraints.WEST;
    removeOptionConstraints.gridy = 0;
    removeOptionConstraints.gridx = 0;
    removeAdvancedSubPanel.add(optByDeleteOpt1, removeOptionConstraints);
    optByDeleteOpt2 = new JRadioButton(arrCaptionForAdvancedSettings[2]+"which are ramped up and not ramped up as well");
    // Choosing this option makes the order of removal selectable.
    optByDeleteOpt2.setActionCommand("1");
    optByDeleteOpt2.setBackground(NSColor.rightPanelcolor());
    optByDeleteOpt2.setFont(new Font("Verdana", Font.PLAIN, 12));

    optByDeleteOpt2.addItemListener(
    new ItemListener() {
      public void itemStateChanged(ItemEvent e) {

        lblOderForRemoval.setEnabled(true);
        comboxOderForRemoval.setEnabled(true);
      }
    });

    btnGrpForDeleteInAdvancedSettin.add(optByDeleteOpt2);
    removeOptionConstraints = new GridBagConstraints();
    removeOptionConstraints.fill = GridBagConstraints.HORIZONTAL;
    removeOptionConstraints.weightx = 0.5;
    removeOptionConstraints.anchor = GridBagConstraints.WEST;
    removeOptionConstraints.gridy = 1;
    removeOptionConstraints.gridx = 0;
    removeAdvancedSubPanel.add(optByDeleteOpt2, removeOptionConstraints);

    //Panel for Lable and Combo Box side by side
    JPanel advanceSetForRemoval = new JPanel();
    advanceSetForRemoval.setBackground(NSColor.leftPanelcolor());
    GridBagLayout removeAdvanceremovalLayout = new GridBagLayout();
    removeAdvanceremovalLayout.rowHeights = new int[] {0, 2};
    removeAdvanceremovalLayout.columnWidths = new int[] {0, 3};
    advanceSetForRemoval.setLayout(removeAdvanceremovalLayout);
    GridBagConstraints orderGridBagConstraints = new GridBagConstraints();
    orderGridBagConstraints.insets = new Insets(0, 40, 5, 0);
    orderGridBagConstraints.anchor = GridBagConstraints.WEST;
    orderGridBagConstraints.gridy = 2;
    orderGridBagConstraints.gridx = 0;
    lblOderForRemoval = new JLabel("Order of removal    ");
    lblOderForRemoval.setBackground(NSColor.leftPanelcolor());
    lblOderForRemoval.setFont(new Font("Verdana", Font.PLAIN, 12));
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 0;

    advanceSetForRemoval.add(lblOderForRemoval, gridBagConstraints);
    // Exactly two entries, taken from caption slots [3] and [4]. Index 0 is the value restored
    // when the first remove option is chosen.
    String[] comboxElementForRemoval = new String[] {arrCaptionForAdvancedSettings[3], arrCaptionForAdvancedSettings[4]};
    comboxOderForRemoval = new JComboBox(comboxElementForRemoval);
    comboxOderForRemoval.setSelectedIndex(0);
    comboxOderForRemoval.setFont(new Font("Verdana", Font.PLAIN, 12));

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 1;
    advanceSetForRemoval.add(comboxOderForRemoval, gridBagConstraints);

    removeAdvancedSubPanel.add(advanceSetForRemoval, orderGridBagConstraints);

    advancedSettingsPanel.add(removeAdvancedSubPanel, gridbagConstraintForRemoveSubPanl);

    tabbedPane.add("Advanced Settings", advancedSettingsPanel);
    tabbedPane.setBackground(NSColor.rightPanelcolor());

    if (Start.debugLevel > 0)
        Log.debugLogAlways("RuntimeUpgradeUserSession", "createTabs","","","Method Ends.");

    return tabbedPane;
  }


}
