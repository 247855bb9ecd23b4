/*
 * A Swing frame for raising or lowering the load of a running test, group by group, and sending
 * that change to a servlet. Construction reads the scenario properties and group records, builds
 * the General and Advanced settings tabs, then builds a checkbox table of groups whose columns
 * depend on the scenario type and on whether Both is the chosen action. Edits in the table, the
 * total spinner and the header checkbox all work through shared fields (totalVirtualUsers,
 * totalUsers, quantity and the column index fields) to keep users, percentages and totals in step,
 * and whole users left over are handed out one at a time. Apply validates every checked row,
 * builds one settings line plus one QUANTITY line per row, and posts them from a background
 * thread, then updates the window back on the event thread. The table must exist before the Add,
 * Remove or Both buttons are selected, because their listeners rebuild it.
 */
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
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import com.dorrerio.netstorm.gui.java.client.common.TableLookAndFeel;
import com.dorrerio.netstorm.gui.java.client.common.TableSorter;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellEditor;
import pac1.Bean.FileBean;
import pac1.Bean.ProgressBar;
import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.border.Border;
import pacServletClient.ServletReport;
import java.util.Calendar;
import javax.swing.SpinnerDateModel;
import java.util.Enumeration;
import javax.swing.DefaultCellEditor;
import java.awt.Color;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import java.awt.Component;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;


/**
 * The frame is its own ActionListener. Every ramp radio button registers it, and actionPerformed
 * switches on the command string each button was given when its panel was built, so the enabled
 * state of the ramp inputs is managed in that one method.
 */
public class RuntimeUpgradeUserSession extends JFrame implements ActionListener {

  
   //For distribute-by radio btn 
   private AbstractButton optByPercent = null;

   /**
    * Percentage and Numbers share one ButtonGroup built in createTabs. Selecting either one sets
    * scenarioMode to PCT or NUM, and that mode decides whether the users column or the percentage
    * column of the table can be edited.
    */
   private AbstractButton optByNum = null;

   //For Action change radio btn 
   private AbstractButton optByAdd = null;
   /**
    * Add, Remove and Both are the three action choices. The selected one decides which side of the
    * ramp panels is enabled, which action word each row sends, and whether the rebuilt table has a
    * per-row Action column.
    */
   private AbstractButton optByRemove = null;
   private AbstractButton optByBoth = null;

   //For Advanced setting in add
   private AbstractButton optByAddOpt1 = null;
   /**
    * These add options exist only for an ADVANCED schedule. Their action commands, 0 and 1, become
    * the first number of the RUNTIME_CHANGE_QUANTITY_SETTINGS line that getAdvancedSettingData
    * builds.
    */
   private AbstractButton optByAddOpt2 = null;

   //For Advanced setting in remove
   private AbstractButton optByDeleteOpt1 = null;
   /**
    * The delete options carry commands 0 and 1. When command 1 is chosen together with the second
    * removal order in the combo, getAdvancedSettingData sends 2 instead of 1.
    */
   private AbstractButton optByDeleteOpt2 = null;

   //Advanced setting remove
   private JLabel lblOderForRemoval = null;
   /**
    * This combo is enabled only while the second delete option is chosen. Its index, 0 or 1, picks
    * one of the two removal-order captions, and only index 1 changes the delete code that is sent.
    */
   private JComboBox comboxOderForRemoval = null;

   /**
    * The model of this spinner holds values from 0 to maxSpinnerVal. In PCT mode the value is the
    * total that each row's percentage is applied to. In NUM mode it is disabled and shows the sum
    * of the checked rows.
    */
   private JSpinner spinnerTotalVirtualUsers = null;

   /**
    * setMainPanel replaces this table every time the action changes. Listeners and helpers must
    * therefore read it through this field each time, not through a reference kept from an earlier
    * build.
    */
   private JTable groupDataTable = null;
   
   /**
    * These groups are kept as fields so getAdvancedSettingData can find the chosen button by
    * comparing each member's model with the group's selection.
    */
   private ButtonGroup btnGrpForAddInAdvancedSettin = null;
   private ButtonGroup btnGrpForDeleteInAdvancedSettin = null;

   /**
    * This is the upper bound for the total spinner and for the limit checks on Apply. The
    * no-argument constructor sets it to 100; otherwise it is parsed from the constructor argument,
    * with 10000 as the fallback.
    */
   private int maxSpinnerVal = -1;
   /**
    * Holds the current distribution mode, PCT or NUM. It starts as the mode read from the scenario
    * and then follows the Percentage and Numbers buttons; many listeners read it directly, so it
    * must be set before any of them run.
    */
   private String scenarioMode = null;
   /**
    * Holds the caption of the total label. setCaptionForTotalVirtualUsers fills it before
    * createTabs builds the label.
    */
   private String strCaptionForTotalVirtualUsers = null;

   //for setting caption in GUI
   private String[] arrCaptionForAction = new String[3];
   /**
    * These caption slots are filled by setCaptionForAction and setCaptionForAdvancedSettings
    * before createTabs reads them. The action slots are Add, Remove and Both. The advanced slots
    * are the add heading, the remove heading, the prefix for the delete options, and the two
    * removal-order entries.
    */
   private String[] arrCaptionForAdvancedSettings = new String[5];
   
   /**
    * The total that row percentages are applied to. It is copied from the spinner by focusLost, by
    * the percentage-edit handler and by the action listeners in PCT mode, and clearCells sets it
    * back to zero.
    */
   private float totalVirtualUsers;
   /**
    * Step size of the total spinner: 1 for concurrent users and 0.001 otherwise. The Numbers
    * listener sets it back to 1 outside mixed mode.
    */
   private double incrementSpinner;
  
   /**
    * createRampUpPanel and createRampDownPanel build these panels, with a layout that depends on
    * the scenario type. Fields for controls that a layout does not build are never assigned and
    * stay null.
    */
   private JPanel panelRampUp;
   private JPanel panelRampDown;

   /**
    * Increase-mode radios. A concurrent-user scenario builds all four of them in one group. Every
    * other scenario builds only the simultaneous and In buttons, so ruRadioButton and
    * atRampUPRateRadioButton are touched only on FCU paths.
    */
   private JRadioButton simultaRURadioButton;
   private JRadioButton ruRadioButton;
   private JRadioButton inRURadioButton;
   private JRadioButton  atRampUPRateRadioButton;

   /**
    * Decrease-mode radios. The middle step button, radioRDButton, exists only in the
    * concurrent-user layout.
    */
   private JRadioButton   simultaRDRadioButton;
   private JRadioButton radioRDButton;
   private JRadioButton  inRDRadioButton;

   /**
    * Concurrent-user increase inputs: _1 is the user count per step, _2 the step interval, _3 the
    * In duration, and _4 the rate, with comboBoxRampUp as its time unit. The session-rate layout
    * also builds _3 as its In duration.
    */
   private JSpinner spinnerRampUp_1;
   private JSpinner spinnerRampUp_2;
   private JSpinner spinnerRampUp_3;
   private JSpinner spinnerRampUp_4;
   private JComboBox comboBoxRampUp;

   /**
    * Decrease counterparts: _1 is the count per step, _2 the step interval, and _3 the In
    * duration, which both layouts build.
    */
   private JSpinner spinnerRampDown_1;
   private JSpinner spinnerRampDown_2;
   private JSpinner spinnerRampDown_3;

   /**
    * Randomly/Linearly pairs. _1 applies to the In option and _2 to the rate option. Their
    * trimmed, upper-cased text is sent as the stagger word, for example RANDOMLY.
    */
   private JRadioButton rBtnRampUp_Rand_1;
   private JRadioButton rBtnRampUp_Liner_1;
   private JRadioButton rBtnRampUp_Rand_2;
   private JRadioButton rBtnRampUp_Liner_2;

   /**
    * Session-rate step choices under In: default steps, steps of the seconds held in
    * spinnerRampUp_FSR_1, or the number of steps held in spinnerRampUp_FSR_2. They are sent as
    * option 0, 1 or 2 in the TIME_SESSIONS keyword.
    */
   private JRadioButton rBtnRampUp_FSR_1;
   private JRadioButton rBtnRampUp_FSR_2;
   private JRadioButton rBtnRampUp_FSR_3;
   private JSpinner spinnerRampUp_FSR_1;
   private JSpinner spinnerRampUp_FSR_2;

   private JRadioButton rBtnRampDown_Rand;
   private JRadioButton rBtnRampDown_Liner;

   /**
    * Decrease counterparts of the session-rate step choices, read by getRampDownKeywordForFSR in
    * the same 0, 1 or 2 form.
    */
   private JRadioButton rBtnRampDown_FSR_1;
   private JRadioButton rBtnRampDown_FSR_2;
   private JRadioButton rBtnRampDown_FSR_3;
   private JSpinner spinnerRampDown_FSR_1;
   private JSpinner spinnerRampDown_FSR_2;
   
   
   /**
    * Builds the General Settings and Advanced Settings tabs. It reads the caption fields and the
    * scenario and schedule types, so setConfigurationsForScenario must run first. It also creates
    * the action buttons that createTable reads, so it must run before setMainPanel.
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
    // The rowHeights and columnWidths arrays give minimum sizes for the first two rows and
    // columns; GridBagLayout uses these arrays only as minimums.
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

    // The shared group makes Percentage and Numbers exclusive, so a switch produces a deselection
    // event on one button and a selection event on the other.
    ButtonGroup distributeScenarioBy = new ButtonGroup();

    optByPercent = new JRadioButton("Percentage");
    optByPercent.setBackground(NSColor.rightPanelcolor());
    optByPercent.setPreferredSize(new Dimension(90, 20));
    optByPercent.setFont(new Font("Verdana", Font.PLAIN, 12));
    optByPercent.addItemListener(
      new ItemListener() {
        // This listener acts only when the button becomes selected. Switching to PCT enables the
        // total spinner, because in that mode each row's users are derived from that total.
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
        // On selection, NUM mode means users are typed per row and the spinner becomes a read-only
        // sum, so the spinner is disabled and its step reset to 1. Mixed mode skips this block.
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

    // Concurrent users are whole numbers, so the step is 1. Session rates take three decimals,
    // hence 0.001.
    if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
    {
      incrementSpinner = 1.0;
    } 
    else 
    {
      incrementSpinner = 0.001;
    }
    // The int maximum widens to double, so this calls the all-double constructor and the model
    // starts with a Double. Code that resets the value passes 0d for that reason.
    SpinnerNumberModel spinnerNumberModel = new SpinnerNumberModel(0D, 0d, maxSpinnerVal, incrementSpinner);
    spinnerTotalVirtualUsers = new JSpinner(spinnerNumberModel);
    spinnerTotalVirtualUsers.setPreferredSize(new Dimension(30, 20)); //Setting the size of the spinner containing Total Number

    // With commits on every valid keystroke, getValue sees typed text without waiting for Enter.
    // FocusHandler then recomputes the row users when the field loses focus.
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

    // Add, Remove and Both share this group, so exactly one action is chosen once
    // validateRunTimeGUISettingsOnLoad has selected Add.
    ButtonGroup actionGroup = new ButtonGroup();
    optByAdd = new JRadioButton(arrCaptionForAction[0]);
    optByAdd.setBackground(NSColor.rightPanelcolor());
    optByAdd.setFont(new Font("Verdana", Font.PLAIN, 12));
    optByAdd.addItemListener(
      new ItemListener() {
        // This runs on deselection as well as selection, because nothing checks the state change.
        // It rebuilds the table for the current action, refreshes the PCT total from the spinner,
        // recomputes each row's users from its percentage, and then enables only the increase side
        // of the ramp panels.
        public void itemStateChanged(ItemEvent e) {

          // The rebuild must come first. It replaces groupDataTable and resets the column index
          // fields that the loop below reads and writes.
          redesignRunTimeUpdationTable();
          if (scenarioMode.equals("PCT")) {
            // If the spinner text cannot be parsed, the previous totalVirtualUsers is kept and the
            // loop uses that.
            try {
              totalVirtualUsers = Float.parseFloat(spinnerTotalVirtualUsers.getValue().toString());
            } catch (Exception e1) {
            }
          }
          float totalUsersForSelectedGroup = 0;
          // Each row's users become its share of the total. For example, 25% of 200 gives 50, and
          // rows still at 0.000% get 0. setValueForQuantity stores whole users for FCU rows.
          for (int count = 0; count < groupDataTable.getRowCount(); count++) {
            totalUsersForSelectedGroup = calculateUsersForSelectedGroup(count);
            setValueForQuantity(totalUsersForSelectedGroup, count);
          }

          // Passing false disables the decrease radios and true enables the increase radios. The
          // FCU block below then turns back on only the inputs of the increase mode that was
          // already selected.
          setDisableRampDownRadio(false);
          setDisableRampUpRadio(true);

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

            // The step inputs come back only if step mode was already chosen, so the enabled
            // inputs match the selection kept from before the action change.
            if(ruRadioButton.isSelected() == true)
            {
              spinnerRampUp_1.setEnabled(true);   
              spinnerRampUp_2.setEnabled(true);
            }

            // isEnabled is checked because setDisableRampUpRadio has just set it. The In branch
            // and the rate branch are exclusive, since both buttons belong to one group.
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
            // setSelected fires no ActionEvent, so selecting simultaneous decrease here does not
            // reach actionPerformed. The disables that actionPerformed would do for it are
            // therefore repeated by hand.
            rBtnRampDown_FSR_2.setEnabled(false);
            rBtnRampDown_FSR_3.setEnabled(false);

            // Outside FCU, every session-rate input is turned off first. Then, if In is the
            // current increase mode, the In duration and the spinner of the selected step choice
            // are turned back on.
            spinnerRampUp_3.setEnabled(false);       

            spinnerRampDown_3.setEnabled(false);
            spinnerRampDown_FSR_1.setEnabled(false);
            spinnerRampDown_FSR_2.setEnabled(false);
            spinnerRampUp_FSR_1.setEnabled(false);
            spinnerRampUp_FSR_2.setEnabled(false);           

            if(inRURadioButton.isEnabled() && inRURadioButton.isSelected() == true)
            {
              spinnerRampUp_3.setEnabled(true);
              if (rBtnRampUp_FSR_2.isSelected()){
                spinnerRampUp_FSR_1.setEnabled(true);
              }

              if (rBtnRampUp_FSR_3.isSelected()){
                spinnerRampUp_FSR_2.setEnabled(true);
              }            
            }
          }

          // Zero is reset as a Double, the type the spinner model holds in every scenario.
          // This runs after the rows were recalculated, so the table keeps
          // the values from the previous total.
          if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
          {
            Double i = 0d;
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
    optByRemove.addItemListener(
      new ItemListener() {
        // Mirror of the Add listener. It rebuilds the table, recomputes each row, enables only the
        // decrease radios, and turns back on the inputs of the decrease mode already chosen. It
        // also runs on deselection.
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
          // The arguments are swapped from the Add case: decrease radios on, increase radios off.
          setDisableRampDownRadio(true);
          setDisableRampUpRadio(false);

          if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
          {
            //Ramp Up for concurrent user
            rBtnRampUp_Liner_1.setEnabled(false);
            rBtnRampUp_Rand_1.setEnabled(false);

            rBtnRampUp_Liner_2.setEnabled(false);
            rBtnRampUp_Rand_2.setEnabled(false);

            // Removing users uses only the decrease settings, so every increase input is switched
            // off, whichever increase mode is still selected.
            spinnerRampUp_1.setEnabled(false);
            spinnerRampUp_2.setEnabled(false);
            spinnerRampUp_3.setEnabled(false);
            spinnerRampUp_4.setEnabled(false);

            comboBoxRampUp.setEnabled(false);

            // The step count and interval are enabled again only when step decrease was already
            // the selected mode.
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
            // Outside FCU, increase mode is forced to simultaneous with setSelected, which fires
            // no ActionEvent, so its step choices are disabled here directly.
            rBtnRampUp_FSR_2.setEnabled(false);
            rBtnRampUp_FSR_3.setEnabled(false);

            spinnerRampUp_3.setEnabled(false);       

            //FSR for Ramp Down
            spinnerRampDown_FSR_1.setEnabled(false);
            spinnerRampDown_FSR_2.setEnabled(false);
            spinnerRampDown_3.setEnabled(false);
            spinnerRampUp_FSR_1.setEnabled(false);
            spinnerRampUp_FSR_2.setEnabled(false);

            // The session-rate decrease inputs come back only when In is the current decrease
            // mode. Then only the spinner of the selected step choice is enabled.
            if(inRDRadioButton.isEnabled() && inRDRadioButton.isSelected() == true)
            {
              spinnerRampDown_3.setEnabled(true);
              if (rBtnRampDown_FSR_2.isSelected()){
                spinnerRampDown_FSR_1.setEnabled(true);
              }

              if (rBtnRampDown_FSR_3.isSelected()){
                spinnerRampDown_FSR_2.setEnabled(true);
              }            
            }
          }

          if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
          {
            Double i = 0d;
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
        // Both keeps both radio sets enabled, and the rebuilt table gains an Action column. Each
        // row then picks Increase or Decrease, and getAdvanceKeywordsToApply reads the matching
        // side for that row.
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
          // Both sides are enabled, and the blocks below restore the detail inputs of whatever
          // increase and decrease modes are currently selected.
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
            // For session rates, each side's duration and selected step spinner come back only
            // when that side is in In mode.
            if(inRURadioButton.isEnabled() && inRURadioButton.isSelected() == true)
            {
              spinnerRampUp_3.setEnabled(true);
              if (rBtnRampUp_FSR_2.isSelected()){
                spinnerRampUp_FSR_1.setEnabled(true);
              }

              if (rBtnRampUp_FSR_3.isSelected()){
                spinnerRampUp_FSR_2.setEnabled(true);
              }                        
            }          
          
            if(inRDRadioButton.isEnabled() && inRDRadioButton.isSelected() == true)
            {
              spinnerRampDown_3.setEnabled(true);
              if (rBtnRampDown_FSR_2.isSelected()){
                spinnerRampDown_FSR_1.setEnabled(true);
              }

              if (rBtnRampDown_FSR_3.isSelected()){
                spinnerRampDown_FSR_2.setEnabled(true);
              }            
            }
          }
          
          if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
          {
            Double i = 0d;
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

      // Commands 0 and 1 are what getAdvancedSettingData sends as the add choice. A SIMPLE
      // schedule never builds these buttons, and 0 is sent.
      btnGrpForAddInAdvancedSettin = new ButtonGroup();
      optByAddOpt1 = new JRadioButton("In the subsequent Ramp-down phase");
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
    // A SIMPLE schedule has no add rows, so the remove caption and options move up to rows 0 and
    // 1. ADVANCED places them at rows 2 and 3, below the add block.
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

    // These buttons carry commands 0 and 1 for getAdvancedSettingData. Only the second one unlocks
    // the removal-order combo, so only that one can turn into code 2.
    btnGrpForDeleteInAdvancedSettin = new ButtonGroup();
    optByDeleteOpt1 = new JRadioButton(arrCaptionForAdvancedSettings[2]+"which are existing in the system");
    optByDeleteOpt1.setActionCommand("0");
    optByDeleteOpt1.setBackground(NSColor.rightPanelcolor());
    optByDeleteOpt1.setFont(new Font("Verdana", Font.PLAIN, 12));

    optByDeleteOpt1.addItemListener(
    new ItemListener() {
      // This runs on any state change of the first delete option, not only on selection. It resets
      // the order combo to its first entry and disables it, together with its label.
      public void itemStateChanged(ItemEvent e) {

        lblOderForRemoval.setEnabled(false);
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
    optByDeleteOpt2.setActionCommand("1");
    optByDeleteOpt2.setBackground(NSColor.rightPanelcolor());
    optByDeleteOpt2.setFont(new Font("Verdana", Font.PLAIN, 12));

    optByDeleteOpt2.addItemListener(
    new ItemListener() {
      // Choosing the second delete option makes the removal order selectable. Its index is read
      // only when this option is the group's selection.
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
    // The two order entries come from caption slots 3 and 4. Index 1, the second entry, is what
    // turns delete code 1 into 2.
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
    // The tabs are returned to init, which places them above the table in the main panel.
    tabbedPane.setBackground(NSColor.rightPanelcolor());

    if (Start.debugLevel > 0)
        Log.debugLogAlways("RuntimeUpgradeUserSession", "createTabs","","","Method Ends.");

    return tabbedPane;
  }
  final String className = "RuntimeUpgradeUserSession";
  // Variable to get bean object or values set in the bean object.
  private FileBean fileBeanObj = new FileBean();
  // Progress bar shown while runtime changes are applied to the test.
  public ProgressBar progressBarForRunTimeChanges = null;
  // Details of the groups running in the test.
	private String [][] eachGroup = null;
	// DataValue for all the groups.
	private String[] runtimeDataValueForGroups = null;
  // Apply and Close buttons.
  private JButton btnApply = null, btnClose = null;
  // Main panel var.
  private JPanel middlePanel = null;
  /**
   * createTable builds this around tableModel with a sort type per column, and the JTable is
   * constructed on the sorter rather than on the model directly.
   */
  private TableSorter sorter = null;
  private TableLookAndFeel tableLookAndFeel = null;
  // Contain table model for groups.
  private MyTableModel tableModel = null;
	
  /**
   * The test run number, passed to the servlet as text on Apply.
   */
  private int testRun = -1;
  private String scenarioType = null;//This string stores whether the scenario is Fix session rate or fix concurrent user or mixed mode.
  /**
   * ADVANCED adds the add-options block and sends the chosen add code. Any other value uses the
   * SIMPLE layout, and 0 is sent as the add code.
   */
  private String scheduleType = null;
  
  /**
   * The mode read from the scenario at load. Unlike scenarioMode it does not change with the
   * buttons. createTable pre-fills percentages from the group records only when both are PCT.
   */
  private String scenModeDefineInScenarioFile = null;
  private String scenarioCaption = null;
  /**
   * String forms of the scenario types, schedules and modes. Most comparisons use literals of the
   * same text, and getCellEditor uses the two mode constants.
   */
  private final String STR_FCU = "FIX_CONCURRENT_USERS";
  private final String STR_FSR = "FIX_SESSION_RATE";
  private final String STR_MIXED_MODE = "MIXED_MODE";
  private final String STR_SCHEDULE_SIMPLE = "SIMPLE", STR_SCHEDULE_ADVANCED = "ADVANCED";
  private final String STR_PROF_PCT_NUM_MODE = "NUM";
  private final String STR_PROF_PCT_PERC_MODE = "PCT";
  private final String ACTION_INCREASE = "INCREASE", ACTION_DECREASE = "DECREASE";
  private final String STR_COL1_GRP_NAME = "Group Name";
  private final String STR_COL_SCENARIO_TYPE = "Scenario Type";//column name for Scenario Type
  private final String STR_COL2_USER_PROFILE = "User Profile";
  private final String STR_COL3_TYPE = "Type";
  private final String STR_COL4_SESSION_URL_NAME = "Session Name/URL";
  private final String STR_COL_UPGRADE_USERS = "Action";//Increase/Decrease
  private final String STR_COL_PERCENTAGE = "Percentage(%)";
  private String STR_COL_USERS_SESSION_RATE = "";//Users/Session Rate
  /**
   * Column 0 is the checkbox and column 1 the group name in every layout. Column 2 is Scenario
   * Type only in mixed mode.
   */
  private final int INT_COL_NUM_CHKBOX = 0, INT_COL_NUM_GROUP_NAME = 1, INT_COL_NUM_SCENARIO_TYPE= 2;
  /**
   * createTable sets these while filling rows, and redesignRunTimeUpdationTable resets them to -1.
   * A value of -1 means the column is absent, which for the Action column means Both is not
   * chosen. For example, FCU without Both has users at 5 and percentage at 6; with Both, action is
   * 5, users 6 and percentage 7.
   */
  private int INT_COL_NUM_UPGRADE_USERS = -1, INT_COL_NUM_USERS = -1, INT_COL_NUM_PERCENTAGE = -1;
  /**
   * These are the two record lengths createTable handles. Seven-field records hold the scenario
   * type at index 2 and six-field records at index 1, with the later fields shifted to match.
   */
  final int INT_SGRP_OLD_FORMAT_SIZE = 6, INT_SGRP_NEW_FORMAT_SIZE = 7;
  
  /**
   * An HTML fragment; each run of &nbsp; indents a continuation line under the first line of the
   * note.
   */
  private final String FCU_NOTE = "Users added at runtime will be added in the system as per the increase mode selected in the phase the test is running."
                                + "<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Users increased in the system will be rampdown in the Ramp-down phase selected in the advanced settings."
                                + "(Applicable in case of Advanced Scenario)<br>"
                                + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Users will be removed from the system as per the decrease mode selected in the phase the test is running."
                                + "<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Users will be removed as per the decrease session rate option selected in advanced settings.";

  private final String FSR_NOTE = "Session Rate increased at runtime will be increased in the system as per the increase mode selected in the phase the test is running."
                                + "<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Session Rate increased in the system will be rampdown in the Ramp-down phase selected in the advanced settings. "
                                + "(Applicable in case of Advanced Scenario)<br>"
                                + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Session Rate will be removed from the system as per the decrease mode selected in the phase the test is running."
                                + "<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Session Rate will be removed as per the decrease session rate option selected in advanced settings.";
  private final String SPACE_SEPERATOR = " ";
  private final float HUNDRED_PERCENT = 100.0f;
  // Contains number of group in this test.
  private int numGrps = 0;
  // This Contains total user of a test.
  private float totalUsers, quantity;
  /**
   * The scenario properties given to the constructor. They are read for STYPE, SCHEDULE_TYPE,
   * PROF_PCT_MODE and the SGRP group records.
   */
  private Properties scenarioProperties = null;
  // for combobox the list which would be added to each row of JTable.
  private List comboBoxEditor = new ArrayList();
  /**
   * Header renderer of the checkbox column. Clicking it checks or clears every row through
   * CustomItemListener.
   */
  private CheckBoxHeader checkBoxHeaderObj = null;
  
  private JTextField  txtForRampUp;
  private JCheckBox checkDefaultRate;
  private JComboBox comboForRampDown;
  
  /**
   * Used by main. It only sets the spinner limit to 100 and leaves every other field at its
   * default, and no window is built until init is called.
   */
  public RuntimeUpgradeUserSession()
  {
	maxSpinnerVal = 100;
  }

	// Constructor to set Class Data Members.
	public RuntimeUpgradeUserSession(int runTime, String spinnerValue,
			Properties scenarioProperties) {

		// Stores the run number and properties, parses the spinner limit, and then builds the
		// whole window through init. If init fails, the frame is disposed instead of being given a
		// title and icon.
		String strMethodName = "RuntimeUpgradeUserSession";
		int maxSpinValue = 0;
		int runTime1 = runTime, i = 0;

		testRun = runTime1;

		this.scenarioProperties = scenarioProperties;

		// A limit that is not an integer is logged and replaced by 10000.
		try {
			maxSpinValue = Integer.parseInt(spinnerValue);
		} catch (Exception e) {
			Log
					.stackTraceLog(className, strMethodName, "", "",
							"Exception due to: ", e);
			maxSpinValue = 10000;
		}
		// this is the maximum value of spinner
		maxSpinnerVal = maxSpinValue;

		if (init(new StringBuffer()) == false)
			dispose();
		else
		{
			setTitle(Start.createTitle("Increase/Decrease User/Session"));
			ImageIcon title_icon_img = ClientUtils.getImgIconFromJar("logo_TitleIcon.png");
			setIconImage(title_icon_img.getImage());
		}
	}
	
	// This method initialize class data members.
	public boolean init(StringBuffer failureReason) {
		// Builds the frame in a fixed order: groups, then scenario settings, then tabs, then the
		// table, then buttons. Only after pack does it select the default buttons, because their
		// listeners need the table in place. Any failure shows a dialog, is logged and returns
		// false.
		String strMethodName = "init";

		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, strMethodName, "", "", "Method Starts.");

		// The frame opens near the top-left corner at 1200 by 730 and cannot shrink below 1150 by
		// 600. pack later recomputes the size from the preferred sizes.
		setLocation(50, 0);
		setSize(1200, 730);
		setPreferredSize(new Dimension(1200, 660));
		setMinimumSize(new Dimension(1150, 600));
		setState(Frame.NORMAL);

		// Closing the window disposes it rather than exiting the application.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				RuntimeUpgradeUserSession.this.dispose();
			}
		});

		// Group records must load first, because scenario setup and createTable both depend on
		// eachGroup.
		if(loadAllGroups() == false) {
			JOptionPane.showMessageDialog(this, "Error while loading scenario Group Details.", "Error", JOptionPane.ERROR_MESSAGE);
			Log.errorLog(className, strMethodName, "", "", "Error while loading groups.");
			return false;
		} 
		
    // Scenario type, schedule, captions and mode are set here. createTabs reads all of them, so
    // this step must succeed before any component is built.
    if(setConfigurationsForScenario() == false) {
      JOptionPane.showMessageDialog(this, "Error while setting scenario configuration.", "Error", JOptionPane.ERROR_MESSAGE);
      Log.errorLog(className, strMethodName, "", "", "Error while settings scenario configuration.");
      return false;
    }
    
		// The heading is HTML so the line break adds space above the title.
		JLabel mainHeading = new JLabel("<html><br>Run Time Changes Configuration</html>");
		//Begin: Set the main heading
		mainHeading.setBackground(NSColor.rightPanelcolor());
		mainHeading.setFont(new Font("Verdana", Font.BOLD, 12));
		mainHeading.setHorizontalAlignment(SwingConstants.CENTER);
		mainHeading.setHorizontalTextPosition(SwingConstants.LEADING);

		// Tabs are there in FC and FSR profile now. 
		JTabbedPane tabs = createTabs();
		
		// Creating Main Panel which is added in the Frame.
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		mainPanel.setBackground(NSColor.rightPanelcolor());
		mainPanel.add(mainHeading, BorderLayout.NORTH);
		mainPanel.add(tabs, BorderLayout.CENTER);
		
		// setMainPanel(): This method sets the main panel for runtime change by creating table.
		middlePanel = setMainPanel();

		// Setting JTable Height and Width.
		if(middlePanel != null) {
			
			// Setting panel dimension such that it won't exceed beyond the frame area.
			tabs.setPreferredSize(new Dimension(1100, 250));
			
			// The table panel is given a fixed width of 1100 and a height range. Its preferred
			// height is set from the group count just below.
			middlePanel.setMaximumSize(new Dimension(1100,250));
			middlePanel.setMinimumSize(new Dimension(1100, 50));
			// 25 px is added for every row.
			middlePanel.setPreferredSize(new Dimension(1100, (getNumGrps()*25)));
			// Height grows at 25 px per group. For example, 8 groups give a preferred height of
			// 200 px.
			middlePanel.setSize(new Dimension(1100, (getNumGrps()*25)));
			
			JPanel btnPanel = setButtons();
			int wid = getSize().width;
			int hgt = getSize().height;
			
			// The content pane is cleared before the three regions are added, so the north, center
			// and south slots each hold exactly one panel.
			super.getContentPane().removeAll();
			// Added panels to the frame.
			Container container = super.getContentPane();
			container.setLayout(new BorderLayout());
			
			container.add(mainPanel, BorderLayout.NORTH);
			container.add(middlePanel, BorderLayout.CENTER);
			container.add(btnPanel, BorderLayout.SOUTH);
			
			container.setBackground(NSColor.rightPanelcolor());
			
			pack();
			// This must run after pack, because selecting Add fires its listener, which removes
			// middlePanel from the content pane and rebuilds the table.
			validateRunTimeGUISettingsOnLoad();
			
			setVisible(true);
			if (Start.debugLevel > 0) Log.debugLogAlways(className, strMethodName, "", "", "Method End.");
			return true;
		}	
		// Reached when setMainPanel returns null, which happens when there are no groups.
		return false;
	}

	/**
	 * Builds the model through createTable, wraps it in a JTable with per-cell editor rules,
	 * styles it, and returns the component built by TableLookAndFeel. Returns null when
	 * createTable finds no groups.
	 */
	private JPanel setMainPanel() {

		String strMethodName = "setMainPanel";

		if (Start.debugLevel > 1)
			Log.debugLogAlways(className, strMethodName, "", "", "Method Starts");

		// Setting the default table model for the main table of the frame layout.
		if (createTable() == false)
			return null;

		// The subclass repaints on every model change, so values written by the listeners show at
		// once.
		groupDataTable = new JTable(sorter){
      public void tableChanged(TableModelEvent e) {
        super.tableChanged(e);
        repaint ();
        }
		     //  Class specifying the editor to be used with the specified cell.
        public TableCellEditor getCellEditor(int row, int col)
        {
          // The column is converted to a model index because the INT_COL_NUM fields hold model
          // indices. The row is used as given to pick that row's combo editor.
          int column = convertColumnIndexToModel(col);
          
          if(column == INT_COL_NUM_UPGRADE_USERS)//if this is an Action cell
            return (TableCellEditor)comboBoxEditor.get(row);
          else if(getScenarioMode().equals(STR_PROF_PCT_NUM_MODE) && ((column == INT_COL_NUM_CHKBOX) || (column == INT_COL_NUM_USERS))) { //NUM mode: checkbox and users columns are editable
            return super.getCellEditor(row, col);
          }

          if(getScenarioMode().equals(STR_PROF_PCT_PERC_MODE) && ((column == INT_COL_NUM_CHKBOX) || (column == INT_COL_NUM_PERCENTAGE))) { //PCT mode: checkbox and percentage columns are editable
            return super.getCellEditor(row, col);
          }

          // Any other cell gets no editor, so it cannot be edited from this table even if the
          // model allows it.
          return null;
        }
      };
		// Column 0 holds Booleans, so the table renders and edits it as a checkbox; this narrows
		// it before setTableProp fixes its width.
		groupDataTable.getColumnModel().getColumn(INT_COL_NUM_CHKBOX).setPreferredWidth(5);

		// Setting table properties like sorting, color, border
		groupDataTable = setTableProp(groupDataTable);

		// Title of the groups table based on the scenario type
		String colName = "";
		
		// The caption follows the scenario type, with Fix Concurrent Users as the default for any
		// type other than the two named ones.
		colName = "Fix Concurrent Users";
		if (getScenarioType().equals(STR_FSR)) {
			colName = "Fix Session Rate";
		} else if (getScenarioType().equals(STR_MIXED_MODE)) {
			colName = "Mixed Mode";
		}
		
		try {
			// The look-and-feel wrapper gets a URL one level above the code base, the table, and a
			// caption such as ' Fix Session Rate Groups'.
			tableLookAndFeel = new TableLookAndFeel(new URL(Start.urlCodeBase
					.toString()
					+ "../"), groupDataTable, Start.basicService,
					" " + colName + " Groups");
		} catch (MalformedURLException ex) {
			Log.stackTraceLog(className, strMethodName, "", "",
					"", ex);
		}

		if (Start.debugLevel > 1)
			Log.debugLogAlways(className, strMethodName, "", "", "Method End.");

		return tableLookAndFeel.createComponent();
	}

  /**
   * Create a new panel containing buttons
   */
  private JPanel setButtons() {
    // Builds the Apply and Close buttons and places them above the notes panel in one left-aligned
    // column.
    if (Start.debugLevel > 1)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setButtons",  "", "", "Method Start.");

    JPanel panelLeft = new JPanel();
    
    JPanel panelButton = new JPanel();
    
    // One raised border object is shared by both buttons.
    final Border lowBorder = BorderFactory.createRaisedBevelBorder();

    Dimension buttonSize = new Dimension(65, 20);

    // Apply the changes made
    panelButton.add(btnApply = new JButton());
    btnApply.setText("Apply");
    btnApply.setBorder(lowBorder);
    btnApply.setFont(NSColor.mediumPlainFont());
    btnApply.setPreferredSize(buttonSize);
    btnApply.setBackground(NSColor.buttonBgColor());
    btnApply.setForeground(NSColor.buttonFgColor());
    btnApply.setToolTipText("Apply changes for User/Session.");

    btnApply.addActionListener(new ActionListener() {
        // Apply runs in four stages. It commits any open cell edit, checks the selection and zero
        // step counts, asks for confirmation, and then validates every checked row while building
        // the lines sent to the servlet.
        public void actionPerformed(ActionEvent e) {
          // The open editor is stopped first. Otherwise a value still being typed would not be in
          // the model that the checks read.
          ClientUtils.stopCellEditing(groupDataTable);
          int numSelectedRows = 0;
          
        // Besides counting the checked rows, this call allocates runtimeDataValueForGroups with
        // one slot per checked row plus slot 0. It must run before the array is filled below.
        if (getNumGroupsSelected() == 0) {
              JOptionPane.showMessageDialog(RuntimeUpgradeUserSession.this, "Please select atleast one group.", "Error", JOptionPane.ERROR_MESSAGE);
              return;
            }

          // In FCU, step increase or step decrease with a user count of 0 is refused before the
          // confirmation dialog.
          if(getScenarioType().equals("FIX_CONCURRENT_USERS")){
               if(optByAdd.isSelected() && ruRadioButton.isSelected()) {
                 if((spinnerRampUp_1.getValue().equals(null)) || 
                     (spinnerRampUp_1.getValue().toString().trim().equals("")) || 
                     (spinnerRampUp_1.getValue().toString().trim().equals("0"))) {
                  JOptionPane.showMessageDialog(RuntimeUpgradeUserSession.this,"Number of virtual users in Increase mode cannot be zero"+spinnerRampUp_1.getValue().toString().trim()+" ** "+ spinnerRampUp_1.getValue().toString().trim(), "Error", JOptionPane.ERROR_MESSAGE);
                  return;
                 }
               }
               if(optByRemove.isSelected() && radioRDButton.isSelected()) {
                if((spinnerRampDown_1.getValue().toString().trim().equals("")) || 
                    (spinnerRampDown_1.getValue().equals(null)) ||
                    (spinnerRampDown_1.getValue().toString().trim().equals("0"))) {
                 JOptionPane.showMessageDialog(RuntimeUpgradeUserSession.this,"Number of virtual users in Decrease mode cannot be zero", "Error", JOptionPane.ERROR_MESSAGE);
                 return;
                }
              }
            }// End :- In case of FCU 
         
          if (JOptionPane.showConfirmDialog (null, "Do you want to apply Run Time changes ", "Confirm", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
          
             // Slot 0 holds the settings line, so row lines start at index 1. For example, two
             // checked rows fill slots 1 and 2 of a three-slot array.
             int j = 1;
            Vector<String> invalidQuantity = new Vector<String>();
            StringBuffer errorMsgs = null;
            String advancedKeywords = null;

            // The settings line comes from the Advanced tab, for example
            // 'RUNTIME_CHANGE_QUANTITY_SETTINGS 0 1'.
            runtimeDataValueForGroups[0] = getAdvancedSettingData();

            // Rows are visited by index up to eachGroup.length, which equals the table's row count
            // because createTable builds one row per record.
            for (int i = 0; i < eachGroup.length; i++) {
              if (isRowSelected(i).equals("true")) {
                  String eachGrpName = getGroupName(i);
                    
                  // In PCT mode check the total virtual users on the spinner
                    if (getScenarioMode().equals("PCT"))  {
                      // In PCT mode the spinner total is checked against the limit after
                      // truncation. For example, 150.5 becomes 150 and passes a limit of 150.
                      if ((int)Float.parseFloat(spinnerTotalVirtualUsers.getModel().getValue().toString()) > maxSpinnerVal) {
                        JOptionPane.showMessageDialog(RuntimeUpgradeUserSession.this, "Total Virual Users cannot be more than maximum defined (" + maxSpinnerVal + ") in config file.", "Error", JOptionPane.ERROR_MESSAGE);
                        return;
                      }
                    } else {
                      // In NUM mode the sum of checked rows is compared with the limit instead.
                      // For example, rows of 60 and 50 exceed a limit of 100.
                      calculateTotalUsers(true);  
                      if (getTotalUsers() > maxSpinnerVal) {
                        JOptionPane.showMessageDialog(RuntimeUpgradeUserSession.this, "Total Users/Session Rate cannot be more than maximum defined (" + maxSpinnerVal + ") in config file.", "Error", JOptionPane.ERROR_MESSAGE);
                        return;
                      }
                    }
            
                  // if action is not selected for selected row
                  String actionType = getActionType(i);
                  if (actionType == null) {
                    Log.errorLog("RuntimeUpgradeUserSession", "setButtons", "", "", "Action type is null");
                    JOptionPane.showMessageDialog(RuntimeUpgradeUserSession.this, "Invalid Action", "Error", JOptionPane.ERROR_MESSAGE);
                    return;
                  }
                  // With Both, a row shows 'Select' until a choice is made. getActionType
                  // upper-cases it, hence the case-blind comparison.
                  if (actionType.equalsIgnoreCase("Select") || (actionType.equals(""))) {
                          JOptionPane.showMessageDialog(RuntimeUpgradeUserSession.this, "Action for '" + eachGrpName  + "' is not selected.", "Error", JOptionPane.ERROR_MESSAGE);
                    return;
                  }
                  
                  // Outside NUM mode, the percentages must total exactly 100 after rounding to
                  // three decimals. For example, three rows of 33.333 total 99.999 and are
                  // refused.
                  if (!getScenarioMode().equals("NUM")) {
                     //check for total percentage
                    if (calculateTotalPercentageofAllGroups() != 100.0f) {
                        JOptionPane.showMessageDialog(RuntimeUpgradeUserSession.this, "Total Percentage must be equal to 100%.", "Error", JOptionPane.ERROR_MESSAGE);
                       return;
                    }
                  }
                                    
                // Mixed mode validates each row by its own scenario type, while other scenarios
                // use the frame's type. FCU rows need whole positive users and FSR rows need a
                // positive rate. On success, the value is left in the shared quantity field.
                if (!getScenarioType().equals("MIXED_MODE")) {
                  errorMsgs = validateQuantity(i);
                } else //mixed mode
                if (getScenarioType().equals("MIXED_MODE")) {
                   String scenarioTypeOfGroup = getScenarioTypeOfGroup(i);
                  errorMsgs = validateQuantity(i, scenarioTypeOfGroup);
                }
                
                // Built for this row now, so with Both it reflects this row's own Increase or
                // Decrease choice.
                advancedKeywords = getAdvanceKeywordsToApply(i);
                if (errorMsgs != null){
                  invalidQuantity.add("Group: '" + eachGrpName + "' - " + errorMsgs.toString());
                }else {
                      // getQuantity must be read in the same iteration, because validateQuantity
                      // has just stored this row's value. A valid row becomes, for example,
                      // 'QUANTITY G1 INCREASE 50.0 SETTINGS STEP 10 00:05:00'. The float prints
                      // with a decimal point, and the keyword part is empty in mixed mode.
                      runtimeDataValueForGroups[j++] = "QUANTITY " + eachGrpName + " " + actionType + " " + getQuantity() + " " + advancedKeywords + "";
                }
                
              }
            }
            // All invalid rows are collected first so one dialog names every group, and nothing is
            // sent while any invalid row remains. Because of this, a sent array has no empty
            // slots.
            if (invalidQuantity.size() != 0) {
              StringBuffer invalidQuantityStr = new StringBuffer();
              for (int i = 0; i < invalidQuantity.size(); i++) {
                invalidQuantityStr.append(invalidQuantity.get(i).toString());
                invalidQuantityStr.append("\n\r");
              }
              JOptionPane.showMessageDialog(RuntimeUpgradeUserSession.this, "Invalid Quantity(s) for : \n" + invalidQuantityStr.toString(), "Error", JOptionPane.ERROR_MESSAGE);
              return;
            }
            
            // The progress dialog stays up until the result handler hides it on the event thread.
            progressBarForRunTimeChanges = new ProgressBar(RuntimeUpgradeUserSession.this, -1L, "");
            progressBarForRunTimeChanges.setLabelMsg("Updating Run Time Changes...");
            progressBarForRunTimeChanges.setVisible(true);
  
            // The servlet call runs on its own thread so the window keeps painting. The result is
            // handled in invokeLater because Swing components must be touched on the event thread.
            Runnable applyChanges = new Runnable() {
              public void run() {
                StringBuffer out = new StringBuffer();
                // retObj[0] carries the success flag as text, and retObj[1] carries the message
                // shown to the user.
                final Object[] retObj = new ServletReport().applyRunTimeChanges(Start.urlCodeBase, "../../NetstormServlet", runtimeDataValueForGroups, Start.userName, String.valueOf(testRun), "", false, "", Start.groupName, "", out);
                SwingUtilities.invokeLater(new Runnable() {
                  public void run() {
                progressBarForRunTimeChanges.setVisible(false);
                boolean isApplied = Boolean.valueOf(retObj[0].toString());
                StringBuffer msg = new StringBuffer();
                
                msg.append(retObj[1].toString());
                if (!isApplied) {
                  JOptionPane.showMessageDialog(RuntimeUpgradeUserSession.this, msg, "Error", JOptionPane.ERROR_MESSAGE);
                } else {
                   JOptionPane.showMessageDialog(RuntimeUpgradeUserSession.this, "\n " +msg, "Information", JOptionPane.INFORMATION_MESSAGE);
                   // On success, every row is cleared and the table rebuilt.
                   // validateRunTimeGUISettingsOnLoad then puts the buttons back to their
                   // load-time defaults, which selects Add again.
                   for (int i = 0; i < groupDataTable.getRowCount(); i++) {
                     clearCells(i);
                   }
                   if (getScenarioMode().equals("PCT")) {
                      spinnerTotalVirtualUsers.setValue(0d);
                   }
                   redesignRunTimeUpdationTable();
                   validateRunTimeGUISettingsOnLoad();
                }
                
                // The ramp inputs are reset whatever the result: counts to 0, the FCU rate to 120,
                // and times to 00:00:00.
                if(getScenarioType().equals("FIX_CONCURRENT_USERS")){
                 repaintJspinner(spinnerRampUp_1, "0");
                 spinnerRampUp_2.setValue(new Date(2009, 0, 0, 0, 0));
                 spinnerRampUp_3.setValue(new Date(2009, 0, 0, 0, 0));
                 repaintJspinner(spinnerRampUp_4, "120");
            
                 repaintJspinner(spinnerRampDown_1, "0");
                 spinnerRampDown_2.setValue(new Date(2009, 0, 0, 0, 0));
                 spinnerRampDown_3.setValue(new Date(2009, 0, 0, 0, 0));
                }else{
                 spinnerRampUp_3.setValue(new Date(2009, 0, 0, 0, 0));
                
                 repaintJspinner(spinnerRampUp_FSR_1, "0");
                 repaintJspinner(spinnerRampUp_FSR_2, "0");
            
                 spinnerRampDown_3.setValue(new Date(2009, 0, 0, 0, 0));
                
                 repaintJspinner(spinnerRampDown_FSR_1, "0");
                 repaintJspinner(spinnerRampDown_FSR_2, "0");
                  
                }  
                  }
                });
              }
            }; // end of runnable thread
            
            Thread threadRunTime = new Thread(applyChanges, "Update Runtime Changes");
            threadRunTime.start();
          }
        }
      });

    panelButton.add(btnClose = new JButton());
    btnClose.setText("Close");
    btnClose.setBorder(lowBorder);
    btnClose.setFont(NSColor.mediumPlainFont());
    btnClose.setPreferredSize(buttonSize);
    btnClose.setBackground(NSColor.buttonBgColor());
    btnClose.setForeground(NSColor.buttonFgColor());
    btnClose.setToolTipText("Close the window");
    // Close only disposes the frame; any running apply thread is left to finish.
    btnClose.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          dispose();
        }
      });

    panelButton.setBackground(NSColor.rightPanelcolor());
    panelButton.setPreferredSize(new Dimension(1200, 30));
    panelButton.setMaximumSize(new Dimension(1200, 30));
    panelButton.setMinimumSize(new Dimension(1200, 30));

    panelLeft.setLayout(new BorderLayout());
    panelLeft.add(panelButton, BorderLayout.NORTH);
    // The notes go under the buttons, on the west side, so they start at the left edge.
    panelLeft.add(setNotes(), BorderLayout.WEST);
    if (Start.debugLevel > 1) 
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setButtons", "", "", "Method End.");
    
    return panelLeft;
  }
  
  
  /**
   * Sets the model value and the editor's text, so getValue() returns the new value at once.
   * The spinner must use a JSpinner.DefaultEditor, or the cast throws
   * ClassCastException.
   */
  private void repaintJspinner(JSpinner spinner, String val) {
     // The cast needs a DefaultEditor. Integer.valueOf requires val to be integer text, so only
     // whole-number spinners are reset through this method.
     JFormattedTextField pinValue  = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
     spinner.setValue(Integer.valueOf(val));
     pinValue.setText(val);
     pinValue.revalidate();
     pinValue.repaint();      
  }
  
  /**
   * Chooses the increase or decrease keyword by the selected action. With Both it reads this row's
   * Action cell. Mixed-mode scenarios match neither type and get an empty string.
   */
  private String getAdvanceKeywordsToApply(int index) {
    String advanceKeywords = "";
    
      if (getScenarioType().equals("FIX_CONCURRENT_USERS")) {
        if (optByAdd.isSelected()) {
          advanceKeywords = getRampUpKeywordForFcu(advanceKeywords);
        } else if (optByRemove.isSelected()) {
          advanceKeywords = getRampDownKeywordForFcu(advanceKeywords);
        }  else if (optByBoth.isSelected()) {
          // The cell holds the combo text 'Increase', 'Decrease' or 'Select'. Upper-casing lets
          // the first two match here, and Apply rejects 'Select' rows before this is called.
          if (groupDataTable.getValueAt(index, INT_COL_NUM_UPGRADE_USERS).toString().trim().toUpperCase().equals("INCREASE")) {
            advanceKeywords = getRampUpKeywordForFcu(advanceKeywords);
          }  else if(groupDataTable.getValueAt(index, INT_COL_NUM_UPGRADE_USERS).toString().trim().toUpperCase().equals("DECREASE")) {
            advanceKeywords = getRampDownKeywordForFcu(advanceKeywords);
          }
        }
      } else if (getScenarioType().equals("FIX_SESSION_RATE")) {
        if (optByAdd.isSelected()) {
          advanceKeywords = getRampUpKeywordForFSR(advanceKeywords);
        } else if (optByRemove.isSelected()) {
          advanceKeywords = getRampDownKeywordForFSR(advanceKeywords);
        }  else if (optByBoth.isSelected()) {
          if(groupDataTable.getValueAt(index, INT_COL_NUM_UPGRADE_USERS).toString().trim().toUpperCase().equals("INCREASE")) {
            advanceKeywords = getRampUpKeywordForFSR(advanceKeywords);
            
          }  else if(groupDataTable.getValueAt(index, INT_COL_NUM_UPGRADE_USERS).toString().trim().toUpperCase().equals("DECREASE")) {
            advanceKeywords = getRampDownKeywordForFSR(advanceKeywords);
            
          }
        }
      }
    
    return advanceKeywords;
  }
  
  
  /**
   * Builds the increase keyword from the selected increase mode. The argument is returned
   * unchanged when no mode matches.
   */
  private String getRampUpKeywordForFcu(String rampUpKeywords) {
    Date date = null;
    

    // Simultaneous increase needs no parameters, so the keyword is the fixed text 'SETTINGS
    // IMMEDIATELY'.
    if (simultaRURadioButton.isSelected()) {
      rampUpKeywords = "SETTINGS IMMEDIATELY";
    } else if (ruRadioButton.isSelected()) {
      //GUI string format:
      // SETTINGS STEP %1% %2%
      //1 = SpinnerValue 2 = time interval
       
      
        date = (Date)spinnerRampUp_2.getValue();
        // For example, 10 users every five minutes gives 'SETTINGS STEP 10 00:05:00'. isValidDate
        // turns the spinner date into its time of day.
        rampUpKeywords = "SETTINGS STEP " + spinnerRampUp_1.getValue().toString() + " " + isValidDate(date);
       
    } else if (inRURadioButton.isSelected()) {
      //GUI string format:
      // SETTINGS TIME <time> <selected radio button text>
       date = (Date)spinnerRampUp_3.getValue();

      // The Randomly caption has a trailing space, which trim removes. The result is, for example,
      // 'SETTINGS TIME 00:10:00 RANDOMLY'.
      if (rBtnRampUp_Rand_1.isSelected()) {
        rampUpKeywords = "SETTINGS TIME " + isValidDate(date) + " " + rBtnRampUp_Rand_1.getText().trim().toUpperCase();
      } else if (rBtnRampUp_Liner_1.isSelected()) {
        rampUpKeywords = "SETTINGS TIME " + isValidDate(date) + " " + rBtnRampUp_Liner_1.getText().trim().toUpperCase();
      }
    } else if (atRampUPRateRadioButton.isSelected()) {
      //GUI string format:
      // SETTINGS RATE %5% %6% <selected radio button text>
      //5 = Total Users/timeunit 6 = Time Unit
      String time_unit = "";
      String staggerType = "";

      if (rBtnRampUp_Rand_2.isSelected()) {
        staggerType = rBtnRampUp_Rand_2.getText().trim().toUpperCase();
      } else if (rBtnRampUp_Liner_2.isSelected()) {
        staggerType = rBtnRampUp_Liner_2.getText().trim().toUpperCase();
      }

      // The combo order is per second, per minute, per hour, so index 1 gives M. For example,
      // 'SETTINGS RATE 120 M LINEARLY'.
      int index2 = comboBoxRampUp.getSelectedIndex();
      if (index2 == 0) {
        time_unit = "S";
      } else if (index2 == 1) {
        time_unit = "M";
      } else if (index2 == 2) {
        time_unit = "H";
      }

      rampUpKeywords = "SETTINGS RATE " + spinnerRampUp_4.getValue().toString() + " " + time_unit + " " + staggerType;
    }

    return rampUpKeywords;
  }

  /**
   * Decrease counterpart for concurrent users, with no rate option. For example, 'SETTINGS STEP 5
   * 00:01:00' or 'SETTINGS TIME 00:03:00 LINEARLY'.
   */
  private String getRampDownKeywordForFcu(String rampDownKeywords) {
    Date date = null;

    if (simultaRDRadioButton.isSelected()) {
      rampDownKeywords = "SETTINGS IMMEDIATELY";
    } else if (radioRDButton.isSelected()) {
      //GUI string format:
      // SETTINGS STEP %3% %4%
      //3 = Total VU 4 = time interval
      date = (Date)spinnerRampDown_2.getValue();
      rampDownKeywords = "SETTINGS STEP " + spinnerRampDown_1.getValue().toString() + " " + isValidDate(date);
    } else if (inRDRadioButton.isSelected()) {
      //GUI string format:
      // SETTINGS TIME <time> <selected radio button text>
      date = (Date)spinnerRampDown_3.getValue();
      if (rBtnRampDown_Rand.isSelected()) {
        rampDownKeywords = "SETTINGS TIME " + isValidDate(date) + " " + rBtnRampDown_Rand.getText().trim().toUpperCase();

      } else if (rBtnRampDown_Liner.isSelected()) {
        rampDownKeywords = "SETTINGS TIME " + isValidDate(date) + " " + rBtnRampDown_Liner.getText().trim().toUpperCase();
      }
    }

    return rampDownKeywords;
  }	

	/**
	 * Only simultaneous and In exist in the session-rate layout. In adds a step option: 0 for
	 * default steps, '1 N' for steps of N seconds, and '2 N' for N steps. For example, 'SETTINGS
	 * TIME_SESSIONS 00:02:00 1 30'.
	 */
	private String getRampUpKeywordForFSR(String keyword) {

		if(simultaRURadioButton.isSelected()) {	
			keyword = "SETTINGS IMMEDIATELY";
		} else if(inRURadioButton.isSelected()) {
			
			Date tempTime = (Date) spinnerRampUp_3.getValue();

			String option = ""; 
			if(rBtnRampUp_FSR_1.isSelected())
				option = "0";		
			else if(rBtnRampUp_FSR_2.isSelected())
				option = "1" + " " + spinnerRampUp_FSR_1.getValue().toString();
			else if(rBtnRampUp_FSR_3.isSelected())
				option = "2" + " " + spinnerRampUp_FSR_2.getValue().toString();

			keyword = "SETTINGS TIME_SESSIONS " + isValidDate(tempTime) + " " + option;
		}
		return keyword;
	}

	/**
	 * Same format for the decrease side, read from the decrease duration and step controls. For
	 * example, 'SETTINGS TIME_SESSIONS 00:04:00 2 5'.
	 */
	private String getRampDownKeywordForFSR(String keyword) {

		if(simultaRDRadioButton.isSelected()) {
			keyword = "SETTINGS IMMEDIATELY";
		} else if(inRDRadioButton.isSelected()) {

			Date tempTime = (Date)spinnerRampDown_3.getValue();

			String option = "";
			if(rBtnRampDown_FSR_1.isSelected())
				option = "0";
			else if(rBtnRampDown_FSR_2.isSelected())
				option = "1" + " " + spinnerRampDown_FSR_1.getValue().toString();
			else if(rBtnRampDown_FSR_3.isSelected())
				option = "2" + " " + spinnerRampDown_FSR_2.getValue().toString();			

			keyword = "SETTINGS TIME_SESSIONS " + isValidDate(tempTime) + " " + option;
		}
		return keyword;
	}


	//Add notes panel to give info to user for various options like FCU/FSR
	private JPanel setNotes() {
		
		// Builds an HTML note matching the scenario type. Mixed mode shows both texts, so its
		// panel is 170 px high instead of 80.
		if(Start.debugLevel > 1)
			Log.debugLogAlways("RuntimeUpgradeUserSession", "setNotes", "", "", "Method Starts");
		
		JPanel notesPanel = new JPanel();
		notesPanel.setLayout(new BorderLayout());
		
		JLabel label = new JLabel();
		label.setVisible(true);
		// The value 2 is SwingConstants.LEFT, so the note's text and position sit at the left
		// edge.
		label.setHorizontalAlignment(2);
		label.setHorizontalTextPosition(2);
		if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
			label.setText("<html>" +"<b>" +"&nbsp;&nbsp;Note:"+ "</b>" +"<br>" +
					"<em>" + "&nbsp;&nbsp;" + "FCU:" + "</em>" +"<font size='3'>"+" Users added at runtime will be added in the system as per the increase mode selected in the phase the test is running.<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +"Users increased in the system will be rampdown in the Ramp-down phase selected in the advanced settings." + "(Applicable in case of Advanced Scenario)<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +"Users will be removed from the system as per the decrease mode selected in the phase the test is running.<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +"Users will be removed as per the decrease session rate option selected in advanced settings." + "</font>" +"</html>");
		else if(getScenarioType().equals("FIX_SESSION_RATE"))
			label.setText("<html>" +"<b>" +"&nbsp;&nbsp;Note:"+ "</b>" +"<br>" +
					"<em>" + "&nbsp;&nbsp;" + "FSR:" + "</em>" +"<font size='3'>"+" Session Rate increased at runtime will be increased in the system as per the increase mode selected in the phase the test is running.<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +"Session Rate increased in the system will be rampdown in the Ramp-down phase selected in the advanced settings. (Applicable in case of Advanced Scenario)<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +"Session Rate will be removed from the system as per the decrease mode selected in the phase the test is running.<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +"Session Rate will be removed as per the decrease session rate option selected in advanced settings." + "</font>" +"</html>");
		else
			label.setText("<html>" +"<b>" +"&nbsp;&nbsp;Note:"+ "</b>" +"<br>" +
					"&nbsp;&nbsp;" + "<small>"+ "Distribution by Percentage is not allowed in case of Mixed Mode Scenarios." + "</small>" +"<br>"+ "<br>" +
					"<em>" + "&nbsp;&nbsp;" + "FCU:" + "</em>" +"<small>"+" Users added at runtime will be added in the system as per the increase mode selected in the phase the test is running.<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +"Users increased in the system will be rampdown in the Ramp-down phase selected in the advanced settings." + "(Applicable in case of Advanced Scenario)<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +"Users will be removed from the system as per the decrease mode selected in the phase the test is running.<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +"Users will be removed as per the decrease session rate option selected in advanced settings." + "</small>" +"<br>" +"<br>" +
					"<em>" + "&nbsp;&nbsp;" + "FSR:" + "</em>" +"<small>"+" Session Rate increased at runtime will be increased in the system as per the increase mode selected in the phase the test is running.<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +"Session Rate increased in the system will be rampdown in the Ramp-down phase selected in the advanced settings. (Applicable in case of Advanced Scenario)<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +"Session Rate will be removed from the system as per the decrease mode selected in the phase the test is running.<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +"Session Rate will be removed as per the decrease session rate option selected in advanced settings." + "</small>" +"</html>");
		
		notesPanel.add(label, BorderLayout.WEST);
		notesPanel.setBackground(NSColor.rightPanelcolor());		
		
		if(getScenarioType().equals("MIXED_MODE")){
			notesPanel.setPreferredSize(new Dimension(1200, 170));
			notesPanel.setMaximumSize(new Dimension(1200, 170));
			notesPanel.setMinimumSize(new Dimension(1200, 170));
		}
		else {
			notesPanel.setPreferredSize(new Dimension(1200,80));
			notesPanel.setMaximumSize(new Dimension(1200,80));
			notesPanel.setMinimumSize(new Dimension(1200,80));
		}
		notesPanel.setVisible(true);
		
		if(Start.debugLevel > 1)
			Log.debugLogAlways("RuntimeUpgradeUserSession", "setNotes", "", "", "Method Ends");
		
		return notesPanel;
	}
     
   /*********************************************************
    * Create RampUP Panel for the current scenario type
    *********************************************************/
    private void createRampUpPanel()
    {
        // Only FCU has its own layout. Session-rate and mixed scenarios share the FSR layout.
        if (Start.debugLevel > 0)
            Log.debugLogAlways("RuntimeUpgradeUserSession", "createRampUpPanel", "", "", "Method Starts.");
        
        if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
            createRampUpPanelForFCU();
        else 
            createRampUPPanelForFSR();

        if (Start.debugLevel > 0)
           Log.debugLogAlways("RuntimeUpgradeUserSession", "createRampUpPanel", "", "", "Method Ends.");
    }
    
    /*
     *  create panel for Fix Concurrent template
     */
    private void createRampUpPanelForFCU()
    {
        // Lays out the Increase panel from top to bottom: simultaneous, step, In, In's
        // Randomly/Linearly pair, rate, and the rate's pair. All inputs start disabled because
        // Simultaneously is selected.
        if (Start.debugLevel > 0)
            Log.debugLogAlways("RuntimeUpgradeUserSession", "createRampUpPanelForFCU", "", "", "Method Starts.");

        panelRampUp = new JPanel();
        panelRampUp.setBackground(NSColor.leftPanelcolor());
        panelRampUp.setBorder(BorderFactory.createTitledBorder("Increase"));
        panelRampUp.setLayout(new GridBagLayout());

        JPanel simultaneousPanel = new JPanel();
        simultaneousPanel.setBackground(NSColor.leftPanelcolor());
        simultaneousPanel.setLayout(new GridBagLayout());
        GridBagConstraints panelConstraints = new GridBagConstraints();
        panelConstraints.anchor = GridBagConstraints.WEST;
        panelConstraints.insets = new Insets(0, 0, 10, 0);
        panelConstraints.gridy = 1;
        panelConstraints.gridx = 0;
        panelRampUp.add(simultaneousPanel, panelConstraints);

        //Simultaneously
        simultaRURadioButton = new JRadioButton();
        simultaRURadioButton.setBackground(NSColor.leftPanelcolor());
        simultaRURadioButton.setFont(new java.awt.Font("Gorgia", 0, 12)); 
        simultaRURadioButton.setActionCommand("Rs_f");
        // Each radio registers the frame as its listener and sets the command string that
        // actionPerformed switches on.
        simultaRURadioButton.addActionListener(this);
        simultaRURadioButton.setText("Simultaneously");
        GridBagConstraints simultaRUConstraints = new GridBagConstraints();
        simultaRUConstraints.fill = GridBagConstraints.HORIZONTAL;
        simultaRUConstraints.insets = new Insets(0, 0, 0, 0);
        simultaRUConstraints.anchor = GridBagConstraints.WEST;
        simultaRUConstraints.gridy = 0;
        simultaRUConstraints.gridx = 0;
        simultaRURadioButton.setSelected(true);
        simultaneousPanel.add(simultaRURadioButton, simultaRUConstraints);

        JPanel ruPanel = new JPanel();
        ruPanel.setBackground(NSColor.leftPanelcolor());
        ruPanel.setLayout(new GridBagLayout());
        GridBagConstraints ruPanelConstraints = new GridBagConstraints();
        ruPanelConstraints.anchor = GridBagConstraints.WEST;
        ruPanelConstraints.gridy = 2;
        ruPanelConstraints.gridx = 0;
        panelRampUp.add(ruPanel, ruPanelConstraints);

        // This button has empty text. The spinner and labels that follow it in the row act as its
        // caption.
        ruRadioButton = new JRadioButton();
        ruRadioButton.setBackground(NSColor.leftPanelcolor());
        ruRadioButton.setText("");
        ruRadioButton.setActionCommand("Rs_s");
        ruRadioButton.addActionListener(this);
        GridBagConstraints ruButtonConstraints = new GridBagConstraints();
        ruButtonConstraints.anchor = GridBagConstraints.WEST;
        ruButtonConstraints.fill = GridBagConstraints.HORIZONTAL;
        ruButtonConstraints.gridx = 0;
        ruButtonConstraints.gridy = 0;
        ruButtonConstraints.insets = new Insets(0, 0, 0, 0);

        ruPanel.add(ruRadioButton, ruButtonConstraints);

        //add radio buttons to group.
        ButtonGroup group = new ButtonGroup();
        // The simultaneous, step, In and rate buttons all join this group, so only one increase
        // mode is chosen at a time.
        group.add(simultaRURadioButton);
        group.add(ruRadioButton);

        // User count per step, from 0 to 10000 in steps of 1.
        SpinnerNumberModel spinner1Model = new SpinnerNumberModel(0, 0,
                10000, 1);
        spinnerRampUp_1 = new JSpinner(spinner1Model);
        ((JSpinner.DefaultEditor) spinnerRampUp_1.getEditor()).getTextField().setEditable(true);
        GridBagConstraints spinner1Constraints = new GridBagConstraints();
        spinner1Constraints.fill = GridBagConstraints.HORIZONTAL;
        spinner1Constraints.anchor = GridBagConstraints.WEST;
        spinner1Constraints.gridy = 0;
        spinner1Constraints.gridx = 1;
        ruPanel.add(spinnerRampUp_1, spinner1Constraints);

        JLabel virtualUsersLabel = new JLabel();
        virtualUsersLabel.setFont(new java.awt.Font("Gorgia", 0, 12)); 
        virtualUsersLabel.setText("virtual users every");
        GridBagConstraints virtualUsersLabelConstraints = new GridBagConstraints();
        virtualUsersLabelConstraints.insets = new Insets(0, 5, 0, 0);
        virtualUsersLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
        virtualUsersLabelConstraints.anchor = GridBagConstraints.WEST;
        virtualUsersLabelConstraints.gridy = 0;
        virtualUsersLabelConstraints.gridx = 2;
        ruPanel.add(virtualUsersLabel, virtualUsersLabelConstraints);

        // Date spinners are used only for their time of day, shown as HH:mm:ss and starting at
        // 00:00:00. HOUR_OF_DAY is the model's step field.
        Date ruStartDate = new Date(2009, 0, 0, 0, 0);
        SpinnerDateModel spinner2Model = new SpinnerDateModel(ruStartDate,
                null, null, Calendar.HOUR_OF_DAY);
        spinnerRampUp_2 = new JSpinner(spinner2Model);
        JSpinner.DateEditor dateEditor2 = new JSpinner.DateEditor(
                spinnerRampUp_2, "HH:mm:ss");
        spinnerRampUp_2.setFont(new java.awt.Font("Gorgia", 0, 12)); 
        spinnerRampUp_2.setEditor(dateEditor2);
        GridBagConstraints ruSpinnerConstraints = new GridBagConstraints();
        ruSpinnerConstraints.insets = new Insets(0, 5, 0, 0);
        ruSpinnerConstraints.fill = GridBagConstraints.HORIZONTAL;
        ruSpinnerConstraints.anchor = GridBagConstraints.WEST;
        ruSpinnerConstraints.gridy = 0;
        ruSpinnerConstraints.gridx = 3;
        ruPanel.add(spinnerRampUp_2, ruSpinnerConstraints);

        JLabel ruTimeHintLabel = new javax.swing.JLabel();
        ruTimeHintLabel.setText("(HH:MM:SS)");
        ruTimeHintLabel.setFont(new java.awt.Font("Gorgia", 0, 12)); 
        GridBagConstraints ruTimeHintConstraints = new GridBagConstraints();
        ruTimeHintConstraints.fill = GridBagConstraints.HORIZONTAL;
        ruTimeHintConstraints.anchor = GridBagConstraints.WEST;
        ruTimeHintConstraints.insets = new Insets(0, 5, 0, 0);
        ruTimeHintConstraints.gridy = 0;
        ruTimeHintConstraints.gridx = 4;
        ruPanel.add(ruTimeHintLabel, ruTimeHintConstraints);

        JPanel inPanel = new JPanel();
        inPanel.setBackground(NSColor.leftPanelcolor());
        GridBagLayout panel2Layout = new GridBagLayout();
        panel2Layout.columnWidths = new int[]
        {
            0, 0, 7
        };

        inPanel.setLayout(panel2Layout);

        GridBagConstraints inPanelConstraints = new GridBagConstraints();
        inPanelConstraints.anchor = GridBagConstraints.WEST;
        inPanelConstraints.gridy = 3;
        inPanelConstraints.gridx = 0;
        inPanelConstraints.insets = new Insets(10, 0, 0, 120);
        panelRampUp.add(inPanel, inPanelConstraints);
        
        Date inStartDate = new Date(2009, 0, 0, 0, 0);
        SpinnerDateModel spinner3Model = new SpinnerDateModel(inStartDate,
                null, null, Calendar.HOUR_OF_DAY);
        spinnerRampUp_3 = new JSpinner(spinner3Model);
        JSpinner.DateEditor dateEditor3 = new JSpinner.DateEditor(
                spinnerRampUp_3, "HH:mm:ss");
        spinnerRampUp_3.setFont(new java.awt.Font("Gorgia", 0, 12)); 
        spinnerRampUp_3.setEditor(dateEditor3);

        ruSpinnerConstraints.fill = GridBagConstraints.HORIZONTAL;
        ruSpinnerConstraints.anchor = GridBagConstraints.WEST;
        ruSpinnerConstraints.gridx = 1;
        ruSpinnerConstraints.gridy = 0;
        ruSpinnerConstraints.insets = new Insets(0, 0, 0, 0);
        inPanel.add(spinnerRampUp_3, ruSpinnerConstraints);

        inRURadioButton = new JRadioButton();
        inRURadioButton.setBackground(NSColor.leftPanelcolor());

        inRURadioButton.setFont(new java.awt.Font("Gorgia", 0, 12)); 
        group.add(inRURadioButton);
        inRURadioButton.setText("In");
        inRURadioButton.addActionListener(this);
        inRURadioButton.setActionCommand("Rs_t");
        GridBagConstraints inButtonConstraints = new GridBagConstraints();
        inButtonConstraints.fill = GridBagConstraints.HORIZONTAL;
        inButtonConstraints.anchor = GridBagConstraints.WEST;
        inButtonConstraints.gridx = 0;
        inButtonConstraints.gridy = 0;
        inButtonConstraints.insets = new Insets(0, 0, 0, 0);

        inPanel.add(inRURadioButton, inButtonConstraints);

        JLabel inTimeHintLabel = new javax.swing.JLabel();
        inTimeHintLabel.setText("(HH:MM:SS)");
        inTimeHintLabel.setFont(new java.awt.Font("Gorgia", 0, 12)); 
        GridBagConstraints inTimeHintConstraints = new GridBagConstraints();
        inTimeHintConstraints.fill = GridBagConstraints.HORIZONTAL;
        inTimeHintConstraints.anchor = GridBagConstraints.WEST;
        inTimeHintConstraints.insets = new Insets(0, 5, 0, 0);
        inTimeHintConstraints.gridy = 0;
        inTimeHintConstraints.gridx = 2;
        inPanel.add(inTimeHintLabel, inTimeHintConstraints);

        JPanel randLinearPanel1 = new JPanel();
        randLinearPanel1.setBackground(NSColor.leftPanelcolor());

        randLinearPanel1.setLayout(new GridBagLayout());
        GridBagConstraints randLinearPanelConstraints = new GridBagConstraints();
        randLinearPanelConstraints.anchor = GridBagConstraints.WEST;
        randLinearPanelConstraints.gridy = 4;
        randLinearPanelConstraints.gridx = 0;
        randLinearPanelConstraints.insets = new Insets(5, 20, 10, 0);
        panelRampUp.add(randLinearPanel1, randLinearPanelConstraints);

        rBtnRampUp_Rand_1 = new JRadioButton();
        rBtnRampUp_Rand_1.setFont(new java.awt.Font("Gorgia", 0, 12)); 
        rBtnRampUp_Rand_1.setBackground(NSColor.leftPanelcolor());
        rBtnRampUp_Rand_1.setActionCommand("Rs_t_f");
        rBtnRampUp_Rand_1.addActionListener(this);
        rBtnRampUp_Rand_1.setText("Randomly ");
        randLinearPanel1.add(rBtnRampUp_Rand_1, new GridBagConstraints());

        rBtnRampUp_Liner_1 = new JRadioButton();
        rBtnRampUp_Liner_1.setFont(new java.awt.Font("Gorgia", 0, 12)); 
        rBtnRampUp_Liner_1.setBackground(NSColor.leftPanelcolor());
        rBtnRampUp_Liner_1.addActionListener(this);
        rBtnRampUp_Liner_1.setSelected(true);
        rBtnRampUp_Liner_1.setActionCommand("Rs_t_s");
        rBtnRampUp_Liner_1.setText("Linearly");
        GridBagConstraints linerButtonConstraints1 = new GridBagConstraints();

        linerButtonConstraints1.insets = new Insets(0, 5, 0, 100);
        linerButtonConstraints1.fill = GridBagConstraints.HORIZONTAL;
        linerButtonConstraints1.anchor = GridBagConstraints.WEST;
        linerButtonConstraints1.gridy = 0;
        linerButtonConstraints1.gridx = 1;

        // Randomly and Linearly form their own group, so this choice is independent of the mode
        // group, and Linearly starts selected.
        ButtonGroup group1 = new ButtonGroup();
        group1.add(rBtnRampUp_Liner_1);
        group1.add(rBtnRampUp_Rand_1);

        randLinearPanel1.add(rBtnRampUp_Liner_1, linerButtonConstraints1);

        JPanel ratePanel = new JPanel();
        ratePanel.setBackground(NSColor.leftPanelcolor());

        ratePanel.setLayout(new GridBagLayout());
        GridBagConstraints ratePanelConstraints = new GridBagConstraints();
        ratePanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        ratePanelConstraints.anchor = GridBagConstraints.WEST;
        ratePanelConstraints.gridy = 5;
        ratePanelConstraints.gridx = 0;
        panelRampUp.add(ratePanel, ratePanelConstraints);

        atRampUPRateRadioButton = new JRadioButton();
        atRampUPRateRadioButton.setBackground(NSColor.leftPanelcolor());

        atRampUPRateRadioButton.setActionCommand("Rs_fo");
        atRampUPRateRadioButton.setText("At rampup rate of");
        atRampUPRateRadioButton.setFont(new java.awt.Font("Gorgia", 0, 12)); 
        atRampUPRateRadioButton.addActionListener(this);
        ratePanel.add(atRampUPRateRadioButton, new GridBagConstraints());
        group.add(atRampUPRateRadioButton);

        // Rate per time unit, from 0 to 4000000, preset to 120.
        SpinnerNumberModel rateSpinnerModel = new SpinnerNumberModel(0, 0,
                4000000, 1);
        spinnerRampUp_4 = new JSpinner(rateSpinnerModel);
        spinnerRampUp_4.setFont(new java.awt.Font("Gorgia", 0, 12)); 
        ((JSpinner.DefaultEditor) spinnerRampUp_4.getEditor()).getTextField().setEditable(true); 
        spinnerRampUp_4.setValue(new Integer(120));
        GridBagConstraints rateSpinnerConstraints = new GridBagConstraints();
        rateSpinnerConstraints.insets = new Insets(0, 5, 0, 0);
        rateSpinnerConstraints.anchor = GridBagConstraints.WEST;
        rateSpinnerConstraints.gridy = 0;
        rateSpinnerConstraints.gridx = 1;
        ratePanel.add(spinnerRampUp_4, rateSpinnerConstraints);

        JLabel rateUsersLabel = new JLabel();
        rateUsersLabel.setFont(new java.awt.Font("Gorgia", 0, 12));
        rateUsersLabel.setText("virtual users");
        GridBagConstraints rateLabelConstraints = new GridBagConstraints();
        rateLabelConstraints.insets = new Insets(0, 5, 0, 0);
        rateLabelConstraints.anchor = GridBagConstraints.WEST;
        rateLabelConstraints.gridy = 0;
        rateLabelConstraints.gridx = 2;
        ratePanel.add(rateUsersLabel, rateLabelConstraints);

        comboBoxRampUp = new JComboBox(new Object[]
        {
            "per second", "per minute", "per hour"
        });
        comboBoxRampUp.setFont(new java.awt.Font("Gorgia", 0, 12)); 
        GridBagConstraints comboConstraints = new GridBagConstraints();
        comboConstraints.insets = new Insets(0, 5, 0, 0);
        comboConstraints.anchor = GridBagConstraints.WEST;
        comboConstraints.gridy = 0;
        comboConstraints.gridx = 3;
        ratePanel.add(comboBoxRampUp, comboConstraints);
        
        JPanel randLinearPanel2 = new JPanel();
        randLinearPanel2.setBackground(NSColor.leftPanelcolor());
        
        randLinearPanel2.setLayout(new GridBagLayout());
        GridBagConstraints randLinearPanel2Constraints = new GridBagConstraints();
        randLinearPanelConstraints.anchor = GridBagConstraints.WEST;
        randLinearPanelConstraints.gridy = 7;
        randLinearPanelConstraints.gridx = 0;
        randLinearPanelConstraints.insets = new Insets(5, 20, 10, 0);
        panelRampUp.add(randLinearPanel2, randLinearPanelConstraints);

        rBtnRampUp_Rand_2 = new JRadioButton();
        rBtnRampUp_Rand_2.setBackground(NSColor.leftPanelcolor());

        rBtnRampUp_Rand_2.setFont(new java.awt.Font("Gorgia", 0, 12)); 
        rBtnRampUp_Rand_2.setActionCommand("Rs_fo_f");
        rBtnRampUp_Rand_2.addActionListener(this);
        rBtnRampUp_Rand_2.setText("Randomly ");
        rBtnRampUp_Rand_2.setEnabled(false);
        randLinearPanel2.add(rBtnRampUp_Rand_2, new GridBagConstraints());

        rBtnRampUp_Liner_2 = new JRadioButton();
        rBtnRampUp_Liner_2.setBackground(NSColor.leftPanelcolor());

        rBtnRampUp_Liner_2.setFont(new java.awt.Font("Gorgia", 0, 12)); 
        rBtnRampUp_Liner_2.addActionListener(this);
        rBtnRampUp_Liner_2.setSelected(true);
        rBtnRampUp_Liner_2.setActionCommand("Rs_fo_s");
        rBtnRampUp_Liner_2.setText("Linearly");
        rBtnRampUp_Liner_2.setEnabled(false);
        GridBagConstraints linerButtonConstraints2 = new GridBagConstraints();

        linerButtonConstraints1.insets = new Insets(0, 5, 0, 100);
        linerButtonConstraints1.fill = GridBagConstraints.HORIZONTAL;
        linerButtonConstraints1.anchor = GridBagConstraints.WEST;
        linerButtonConstraints1.gridy = 0;
        linerButtonConstraints1.gridx = 1;

        ButtonGroup group2 = new ButtonGroup();
        group2.add(rBtnRampUp_Liner_2);
        group2.add(rBtnRampUp_Rand_2);
        randLinearPanel2.add(rBtnRampUp_Liner_2, linerButtonConstraints1);

        //disable objects because of initially simultaneously radio button is active
        spinnerRampUp_1.setEnabled(false);
        spinnerRampUp_2.setEnabled(false);
        spinnerRampUp_3.setEnabled(false);
        rBtnRampUp_Liner_1.setEnabled(false);
        rBtnRampUp_Rand_1.setEnabled(false);
        comboBoxRampUp.setEnabled(false);
        spinnerRampUp_4.setEnabled(false);
        rBtnRampUp_Liner_2.setEnabled(false);
        rBtnRampUp_Rand_2.setEnabled(false);
        
        if (Start.debugLevel > 0)
            Log.debugLogAlways("RuntimeUpgradeUserSession", "createRampUpPanelForFCU", "", "", "Method Ends.");
    }

	private void createRampUPPanelForFSR()
	{
		// Lays out the session-rate Increase panel: simultaneous, then In with its duration, then
		// the three step choices. All of them start disabled, and selecting In enables them
		// through actionPerformed.
		if (Start.debugLevel > 0)
		Log.debugLogAlways("RuntimeUpgradeUserSession",
				"createRampUPPanelForFSR", "", "", "Method Starts.");

		panelRampUp = new JPanel();
		panelRampUp.setBackground(NSColor.leftPanelcolor());
		panelRampUp.setBorder(BorderFactory.createTitledBorder("Increase"));
		JLabel label;

		GridBagLayout gridBagLayout1 = new GridBagLayout();
		gridBagLayout1.columnWidths = new int[] { 0, 7, 7 };
		panelRampUp.setLayout(gridBagLayout1);

		JPanel panelRUIn_1 = new JPanel(new GridBagLayout());
		panelRUIn_1.setBackground(NSColor.leftPanelcolor());

		GridBagConstraints gridBagUS = new GridBagConstraints();

		gridBagUS.anchor = GridBagConstraints.WEST;
		gridBagUS.insets = new Insets(0, 0, 5, 0);
		gridBagUS.gridy = 1;
		gridBagUS.gridx = 0;

		panelRampUp.add(panelRUIn_1, gridBagUS);

		simultaRURadioButton = new JRadioButton();
		simultaRURadioButton.setBackground(NSColor.leftPanelcolor());
		simultaRURadioButton.setFont(new java.awt.Font("Gorgia", 0, 12));
		simultaRURadioButton.addActionListener(this);
		simultaRURadioButton.setActionCommand("Rs_f");
		simultaRURadioButton.setText("Simultaneously");

		GridBagConstraints gridBagUR_1_1 = new GridBagConstraints();
		gridBagUR_1_1.insets = new Insets(0, 0, 0, 0);
		gridBagUR_1_1.anchor = GridBagConstraints.WEST;
		gridBagUR_1_1.gridy = 0;
		gridBagUR_1_1.gridx = 0;

		simultaRURadioButton.setSelected(true);
		panelRUIn_1.add(simultaRURadioButton, gridBagUR_1_1);

		// In
		// ////////////////////////////////////////////////////////////////////////////////////////////////////////////

		JPanel panelRUIn_2 = new JPanel();
		panelRUIn_2.setBackground(NSColor.leftPanelcolor());

		GridBagLayout gridBagLPS1_1 = new GridBagLayout();
		gridBagLPS1_1.columnWidths = new int[] { 0, 0, 7 };
		panelRUIn_2.setLayout(gridBagLPS1_1);

		GridBagConstraints gridBagLRUSS_1_1 = new GridBagConstraints();
		gridBagLRUSS_1_1.anchor = GridBagConstraints.WEST;
		gridBagLRUSS_1_1.gridy = 2;
		gridBagLRUSS_1_1.gridx = 0;
		gridBagLRUSS_1_1.insets = new Insets(5, 0, 0, 0);

		panelRampUp.add(panelRUIn_2, gridBagLRUSS_1_1);

		inRURadioButton = new JRadioButton();
		inRURadioButton.setBackground(NSColor.leftPanelcolor());
		inRURadioButton.addActionListener(this);
		inRURadioButton.setFont(new java.awt.Font("Gorgia", 0, 12));

		// Only simultaneous and In share this group. The three step choices form a separate group
		// below, with Default Steps selected.
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(simultaRURadioButton);
		buttonGroup.add(inRURadioButton);

		inRURadioButton.setText("In");
		inRURadioButton.setActionCommand("Rs_t");

		GridBagConstraints gridBagUR_2_1 = new GridBagConstraints();
		gridBagUR_2_1.anchor = GridBagConstraints.WEST;
		gridBagUR_2_1.gridx = 0;
		gridBagUR_2_1.gridy = 0;
		gridBagUR_2_1.insets = new Insets(0, 0, 0, 0);

		panelRUIn_2.add(inRURadioButton, gridBagUR_2_1);

		java.util.Date initDate = new java.util.Date(2009, 0, 0, 0, 0);
		javax.swing.SpinnerDateModel dateModel = new javax.swing.SpinnerDateModel(
				initDate, null, null, Calendar.HOUR_OF_DAY);

		spinnerRampUp_3 = new JSpinner(dateModel);
		spinnerRampUp_3.setFont(new java.awt.Font("Gorgia", 0, 12));
		javax.swing.JSpinner.DateEditor timeEditor = new javax.swing.JSpinner.DateEditor(
				spinnerRampUp_3, "HH:mm:ss");
		spinnerRampUp_3.setEditor(timeEditor);

		GridBagConstraints gridBagUR_2_2 = new GridBagConstraints();
		gridBagUR_2_2.anchor = GridBagConstraints.WEST;
		gridBagUR_2_2.gridx = 1;
		gridBagUR_2_2.gridy = 0;
		gridBagUR_2_2.insets = new Insets(0, 0, 0, 0);

		panelRUIn_2.add(spinnerRampUp_3, gridBagUR_2_2);

		label = new JLabel();
		label.setFont(new java.awt.Font("Gorgia", 0, 12));
		label.setText("(HH:MM:SS)");

		GridBagConstraints gridBagLRU_3 = new GridBagConstraints();
		gridBagLRU_3.anchor = GridBagConstraints.WEST;
		gridBagLRU_3.insets = new Insets(0, 5, 0, 0);
		gridBagLRU_3.gridy = 0;
		gridBagLRU_3.gridx = 2;

		panelRUIn_2.add(label, gridBagLRU_3);

		// Ramp Up In FSR
		// ////////////////////////////////////////////////////////////////////////////////////////////////////

		JPanel panelRUSS_1 = new JPanel();
		panelRUSS_1.setBackground(NSColor.leftPanelcolor());
		panelRUSS_1.setLayout(new GridBagLayout());

		GridBagConstraints gridBagLRUSS_1 = new GridBagConstraints();
		gridBagLRUSS_1.anchor = GridBagConstraints.WEST;
		gridBagLRUSS_1.gridy = 3;
		gridBagLRUSS_1.gridx = 0;
		gridBagLRUSS_1.insets = new Insets(5, 0, 0, 0);

		panelRampUp.add(panelRUSS_1, gridBagLRUSS_1);

		rBtnRampUp_FSR_1 = new JRadioButton();
		rBtnRampUp_FSR_1.setFont(new java.awt.Font("Gorgia", 0, 12));
		rBtnRampUp_FSR_1.setBackground(NSColor.leftPanelcolor());
		rBtnRampUp_FSR_1.addActionListener(this);
		rBtnRampUp_FSR_1.setSelected(true);
		rBtnRampUp_FSR_1.setActionCommand("Rs_s_s_f");
		rBtnRampUp_FSR_1.setText("Default Steps");

		GridBagConstraints gridBagLRUSS_1_1__1 = new GridBagConstraints();
		gridBagLRUSS_1_1__1.anchor = GridBagConstraints.WEST;
		gridBagLRUSS_1_1__1.gridy = 4;
		gridBagLRUSS_1_1__1.gridx = 0;
		gridBagLRUSS_1_1__1.insets = new Insets(5, 10, 0, 0);

		panelRUSS_1.add(rBtnRampUp_FSR_1, gridBagLRUSS_1_1__1);

		JPanel panelRUSS_2 = new JPanel(new GridBagLayout());
		panelRUSS_2.setBackground(NSColor.leftPanelcolor());

		gridBagLRUSS_1_1__1.anchor = GridBagConstraints.WEST;
		gridBagLRUSS_1_1__1.gridy = 5;
		gridBagLRUSS_1_1__1.gridx = 0;
		gridBagLRUSS_1_1__1.insets = new Insets(5, 0, 0, 0);

		panelRampUp.add(panelRUSS_2, gridBagLRUSS_1_1__1);

		rBtnRampUp_FSR_2 = new JRadioButton();
		rBtnRampUp_FSR_2.setFont(new java.awt.Font("Gorgia", 0, 12));
		rBtnRampUp_FSR_2.setBackground(NSColor.leftPanelcolor());
		rBtnRampUp_FSR_2.addActionListener(this);
		rBtnRampUp_FSR_2.setActionCommand("Rs_s_s_s");
		rBtnRampUp_FSR_2.setText("Steps of");

		GridBagConstraints gridBagLRUSS_2_2 = new GridBagConstraints();
		gridBagLRUSS_2_2.insets = new Insets(0, 10, 0, 0);
		gridBagLRUSS_2_2.anchor = GridBagConstraints.WEST;
		gridBagLRUSS_2_2.gridy = 0;
		gridBagLRUSS_2_2.gridx = 1;

		panelRUSS_2.add(rBtnRampUp_FSR_2, gridBagLRUSS_2_2);

		// Seconds per step for the second step choice, from 0 to 10000.
		SpinnerNumberModel spinnerModelLRUSS_2 = new SpinnerNumberModel(0, 0,
				10000, 1);
		spinnerRampUp_FSR_1 = new JSpinner(spinnerModelLRUSS_2);
		spinnerRampUp_FSR_1.setFont(new java.awt.Font("Gorgia", 0, 12));

		JFormattedTextField tf = ((JSpinner.DefaultEditor) spinnerRampUp_FSR_1
				.getEditor()).getTextField();
		tf.setEditable(true);

		gridBagLRUSS_2_2.insets = new Insets(0, 5, 0, 0);
		gridBagLRUSS_2_2.anchor = GridBagConstraints.WEST;
		gridBagLRUSS_2_2.gridy = 0;
		gridBagLRUSS_2_2.gridx = 2;

		panelRUSS_2.add(spinnerRampUp_FSR_1, gridBagLRUSS_2_2);

		JLabel lblSeconds = new JLabel("  seconds");
		lblSeconds.setFont(new java.awt.Font("Gorgia", 0, 12));
		gridBagLRUSS_2_2.insets = new Insets(0, 0, 0, 0);
		gridBagLRUSS_2_2.anchor = GridBagConstraints.WEST;
		gridBagLRUSS_2_2.gridy = 0;
		gridBagLRUSS_2_2.gridx = 3;

		panelRUSS_2.add(lblSeconds, gridBagLRUSS_2_2);

		JPanel panelRUSS_3 = new JPanel();
		panelRUSS_3.setBackground(NSColor.leftPanelcolor());
		panelRUSS_3.setLayout(new GridBagLayout());

		GridBagConstraints gridBagLRUSS_1__1 = new GridBagConstraints();
		gridBagLRUSS_1__1.anchor = GridBagConstraints.WEST;
		gridBagLRUSS_1__1.gridy = 6;
		gridBagLRUSS_1__1.gridx = 0;
		gridBagLRUSS_1__1.insets = new Insets(5, 0, 0, 0);

		panelRampUp.add(panelRUSS_3, gridBagLRUSS_1__1);

		rBtnRampUp_FSR_3 = new JRadioButton();
		rBtnRampUp_FSR_3.setFont(new java.awt.Font("Gorgia", 0, 12));
		rBtnRampUp_FSR_3.setBackground(NSColor.leftPanelcolor());
		rBtnRampUp_FSR_3.addActionListener(this);
		rBtnRampUp_FSR_3.setActionCommand("Rs_s_s_t");

		GridBagConstraints gridBagLRUSS_3_1 = new GridBagConstraints();
		gridBagLRUSS_3_1.insets = new Insets(0, 10, 0, 0);
		gridBagLRUSS_3_1.anchor = GridBagConstraints.WEST;
		gridBagLRUSS_3_1.gridy = 0;
		gridBagLRUSS_3_1.gridx = 0;

		panelRUSS_3.add(rBtnRampUp_FSR_3, gridBagLRUSS_3_1);

		// Number of steps for the third step choice, from 0 to 10000, set to 0.
		SpinnerNumberModel spinnerModelLRUSS_3 = new SpinnerNumberModel(0, 0,
				10000, 1);
		spinnerRampUp_FSR_2 = new JSpinner(spinnerModelLRUSS_3);
		spinnerRampUp_FSR_2.setFont(new java.awt.Font("Gorgia", 0, 12));
		JFormattedTextField tf2 = ((JSpinner.DefaultEditor) spinnerRampUp_FSR_2
				.getEditor()).getTextField();
		tf2.setEditable(true);
		spinnerRampUp_FSR_2.setValue(new Integer(0));

		gridBagLRUSS_3_1.insets = new Insets(0, 5, 0, 0);
		gridBagLRUSS_3_1.anchor = GridBagConstraints.WEST;
		gridBagLRUSS_3_1.gridy = 0;
		gridBagLRUSS_3_1.gridx = 1;

		panelRUSS_3.add(spinnerRampUp_FSR_2, gridBagLRUSS_3_1);

		JLabel lblSteps = new JLabel("steps");
		lblSteps.setFont(new java.awt.Font("Gorgia", 0, 12));
		gridBagLRUSS_3_1.insets = new Insets(0, 5, 0, 0);
		gridBagLRUSS_3_1.anchor = GridBagConstraints.WEST;
		gridBagLRUSS_3_1.gridy = 0;
		gridBagLRUSS_3_1.gridx = 2;

		panelRUSS_3.add(lblSteps, gridBagLRUSS_3_1);

		ButtonGroup rampUpBTNGroup = new ButtonGroup();
		rampUpBTNGroup.add(rBtnRampUp_FSR_1);
		rampUpBTNGroup.add(rBtnRampUp_FSR_2);
		rampUpBTNGroup.add(rBtnRampUp_FSR_3);

		rBtnRampUp_FSR_1.setEnabled(false);
		rBtnRampUp_FSR_2.setEnabled(false);
		rBtnRampUp_FSR_3.setEnabled(false);
		spinnerRampUp_FSR_1.setEnabled(false);
		spinnerRampUp_FSR_2.setEnabled(false);
		spinnerRampUp_3.setEnabled(false); // Date Format
		
		if (Start.debugLevel > 0)
			Log.debugLogAlways("RuntimeUpgradeUserSession",
					"createRampUPPanelForFSR", "", "", "Method Ends.");

	}/** End Of Function createRampUPPanelForFSR ***/

	
	private void createRampDownPanel()
	{
		// Same split as the Increase panel: FCU has its own layout, and every other type uses the
		// session-rate one.
		if (Start.debugLevel > 0)
			Log.debugLogAlways("RuntimeUpgradeUserSession",
					"createRampDownPanel", "", "", "Method Starts.");
		
		if (getScenarioType().equals("FIX_CONCURRENT_USERS"))
		{
			createRampDownPanelForFCU();
		}/*** End Of IF ***/
		else
		{
			createRampDownPanelForFSR();
		}/*** End Of ELSE ***/
		if (Start.debugLevel > 0)
			Log.debugLogAlways("RuntimeUpgradeUserSession",
					"createRampDownPanel", "", "", "Method Ends.");
	}


   /**************************************************************************************************************************************
    * Method Name   : createRampDownPanelForFCU()
    * Method Return : void
    * Method Desc   : This method creates UI components for the Ramp down Panel for FCU
    ************************************************************************************************************************************/
  private void createRampDownPanelForFCU()
  {
        // Decrease panel for concurrent users: simultaneous, step, In, and In's Randomly/Linearly
        // pair, with no rate row. Everything except the mode radios starts disabled.
        if (Start.debugLevel > 0)
          Log.debugLogAlways("RuntimeUpgradeUserSession", "createRampDownPanelForFCU", "", "", "Method Starts.");
    
        panelRampDown = new JPanel();
	    panelRampDown.setBackground(NSColor.leftPanelcolor());
	    panelRampDown.setBorder(BorderFactory.createTitledBorder("Decrease"));
	    panelRampDown.setLayout(new GridBagLayout());
        
        JPanel panel1a = new JPanel();
	    panel1a.setBackground(NSColor.leftPanelcolor());
	    panel1a.setLayout(new GridBagLayout());
       
        GridBagConstraints l_gbc = new GridBagConstraints();
	    l_gbc.insets = new Insets(0, 0, 10, 0);
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 1;
	    l_gbc.gridx = 0;
	    panelRampDown.add(panel1a,l_gbc);
	
	    simultaRDRadioButton = new JRadioButton();
	    simultaRDRadioButton.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    simultaRDRadioButton.setBackground(NSColor.leftPanelcolor());
	    simultaRDRadioButton.setActionCommand("Rfo_f");
	    simultaRDRadioButton.setSelected(true);
	    simultaRDRadioButton.addActionListener(this);
	    simultaRDRadioButton.setText("Simultaneously");
	    l_gbc = new GridBagConstraints();
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 0;
	    l_gbc.gridx = 0;
	    panel1a.add(simultaRDRadioButton,l_gbc);
	    
	    JPanel panel_C = new JPanel();
	    panel_C.setBackground(NSColor.leftPanelcolor());
	    panel_C.setLayout(new GridBagLayout());
        
	    l_gbc = new GridBagConstraints();
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 2;
	    l_gbc.gridx = 0;
	    panelRampDown.add(panel_C,l_gbc);
	    
	    radioRDButton = new JRadioButton();
	    radioRDButton.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    radioRDButton.setBackground(NSColor.leftPanelcolor());
	    radioRDButton.setActionCommand("Rfo_s");
	    radioRDButton.addActionListener(this);
	    radioRDButton.setText("");
	    l_gbc = new GridBagConstraints();
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridx = 0;
	    l_gbc.gridy = 0;
	    l_gbc.insets = new Insets(0, 0, 0, 0);
	    panel_C.add(radioRDButton,l_gbc);
	    
	    // The simultaneous, step and In decrease buttons share this group.
	    ButtonGroup radioButtonGroup5 = new ButtonGroup();
	    radioButtonGroup5.add(simultaRDRadioButton);
	    radioButtonGroup5.add(radioRDButton);

	    SpinnerNumberModel spinnerModel = new SpinnerNumberModel(0, 0, 10000,1);
	    spinnerRampDown_1 = new JSpinner(spinnerModel);
        spinnerRampDown_1.setFont(new Font("Gorgia", Font.PLAIN, 12));
        
        JSpinner.DefaultEditor spinnerEditor = (JSpinner.DefaultEditor) spinnerRampDown_1.getEditor();
        spinnerEditor.getTextField().setEditable(true);
	    
	    l_gbc = new GridBagConstraints();
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 0;
	    l_gbc.gridx = 1;
	    panel_C.add(spinnerRampDown_1 ,l_gbc);
	    
	    JLabel virtualuser = new JLabel();
	    virtualuser.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    virtualuser.setText(" virtual users every");
	    l_gbc = new GridBagConstraints();
	    l_gbc.insets = new Insets(0, 5, 0, 5);
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 0;
	    l_gbc.gridx = 2;
	    panel_C.add(virtualuser ,l_gbc);
      
	    Date date = new Date( 2009 , 0 , 0 , 0 , 0 );
	    SpinnerDateModel spinModel = new SpinnerDateModel( date, null, null, Calendar.HOUR_OF_DAY ); 
	    spinnerRampDown_2 = new JSpinner(spinModel);
	    spinnerRampDown_2.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    JSpinner.DateEditor editor = new JSpinner.DateEditor(spinnerRampDown_2, "HH:mm:ss");
	    spinnerRampDown_2.setEditor(editor);
	    
	    l_gbc = new GridBagConstraints();
	    l_gbc.insets = new Insets(0, 0, 0, 5);
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 0;
	    l_gbc.gridx = 3;
	    panel_C.add(spinnerRampDown_2 ,l_gbc);
	    
	    JLabel hrsLabel = new JLabel();
	    hrsLabel.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    hrsLabel.setText("(HH:MM:SS)");
	    l_gbc = new GridBagConstraints();
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 0;
	    l_gbc.gridx = 4;
	    panel_C.add(hrsLabel ,l_gbc);
	  
	    JPanel panel_D = new JPanel();
	    panel_D.setBackground(NSColor.leftPanelcolor());
	    GridBagLayout gridBagLayout5 = new GridBagLayout();
	    gridBagLayout5.columnWidths = new int[] {0,0,7};
	    panel_D.setLayout(gridBagLayout5);
	    
	    l_gbc = new GridBagConstraints();
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 3;
	    l_gbc.gridx = 0;
	    l_gbc.insets = new Insets(10, 0, 0, 120);
	    panelRampDown.add(panel_D,l_gbc);
	    
	    Date date1 = new Date( 2009 , 0 , 0 , 0 , 0 );
	    SpinnerDateModel spinnerModel2 = new SpinnerDateModel( date1, null, null, Calendar.HOUR_OF_DAY );
	    spinnerRampDown_3 = new JSpinner(spinnerModel2);
	    spinnerRampDown_3.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    JSpinner.DateEditor spinnerEditor2 = new JSpinner.DateEditor(spinnerRampDown_3, "HH:mm:ss");
	    spinnerRampDown_3.setEditor(spinnerEditor2);
	    
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridx = 1;
	    l_gbc.gridy = 0;
	    l_gbc.insets = new Insets(0, 0, 0, 0);
	    panel_D.add(spinnerRampDown_3,l_gbc);
	    
	    inRDRadioButton = new JRadioButton();
	    inRDRadioButton.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    inRDRadioButton.setBackground(NSColor.leftPanelcolor());
	    radioButtonGroup5.add(inRDRadioButton);
	    inRDRadioButton.setText("In");
	    inRDRadioButton.addActionListener(this);
	    inRDRadioButton.setActionCommand("Rfo_t");
	    l_gbc = new GridBagConstraints();
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridx = 0;
	    l_gbc.gridy = 0;
	    l_gbc.insets = new Insets(0, 0, 0, 0);
	    panel_D.add(inRDRadioButton,l_gbc);

	    JLabel hzLabel = new JLabel();
	    hzLabel.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    hzLabel.setText("(HH:MM:SS)");
	    l_gbc = new GridBagConstraints();
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.insets = new Insets(0, 5, 0, 0);
	    l_gbc.gridy = 0;
	    l_gbc.gridx = 2;
	    panel_D.add(hzLabel,l_gbc);

	    JPanel panel_E = new JPanel();
	    panel_E.setBackground(NSColor.leftPanelcolor());
	    panel_E.setLayout(new GridBagLayout());
        
	   l_gbc = new GridBagConstraints();
	    l_gbc.gridy = 4;
	    l_gbc.gridx = 0;
	    l_gbc.insets = new Insets(5, 0, 0, 0);
	    panelRampDown.add(panel_E,l_gbc);
	    
	    rBtnRampDown_Rand = new JRadioButton();
	    rBtnRampDown_Rand.setBackground(NSColor.leftPanelcolor());
	    rBtnRampDown_Rand.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    rBtnRampDown_Rand.setActionCommand("Rfo_t_f");
	    rBtnRampDown_Rand.addActionListener(this);
	    rBtnRampDown_Rand.setText("Randomly ");
	    panel_E.add(rBtnRampDown_Rand, new GridBagConstraints());

	    rBtnRampDown_Liner = new JRadioButton();
	    rBtnRampDown_Liner.setBackground(NSColor.leftPanelcolor());
	    rBtnRampDown_Liner.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    rBtnRampDown_Liner.addActionListener(this);
	    rBtnRampDown_Liner.setSelected(true);
	    rBtnRampDown_Liner.setActionCommand("Rfo_t_s");
	    rBtnRampDown_Liner.setText("Linearly");
	    l_gbc = new GridBagConstraints();
	    l_gbc.insets = new Insets(0, 5, 0, 100);
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 0;
	    l_gbc.gridx = 1;
	    
	    ButtonGroup buttonRanLin = new ButtonGroup();
        buttonRanLin.add(rBtnRampDown_Liner);
    	buttonRanLin.add(rBtnRampDown_Rand);
        panel_E.add(rBtnRampDown_Liner, l_gbc);
    	    
	    spinnerRampDown_1.setEnabled(false);
	    spinnerRampDown_2.setEnabled(false);
	    spinnerRampDown_3.setEnabled(false);
	    rBtnRampDown_Liner.setEnabled(false);
	    rBtnRampDown_Rand.setEnabled(false);

        if (Start.debugLevel > 0)
          Log.debugLogAlways("RuntimeUpgradeUserSession", "createRampDownPanelForFCU", "", "", "Method Ends.");
    }

    
    /**************************************************************************************************************************************
    * Method Name   : createRampDownPanelForFSR()
    * Method Return : void
    * Method Desc   : This method creates UI components for FSR Ramp Down Panel 
    ************************************************************************************************************************************/
	private void createRampDownPanelForFSR() 
	{
        // Session-rate Decrease panel with the same structure as its increase counterpart:
        // simultaneous, In with a duration, and three step choices, all starting disabled.
        if (Start.debugLevel > 0)
            Log.debugLogAlways("RuntimeUpgradeUserSession", "createRampDownPanelForFSR", "", "", "Method Starts.");
        
        panelRampDown = new JPanel();
	    panelRampDown.setBackground(NSColor.leftPanelcolor());
	    panelRampDown.setBorder(BorderFactory.createTitledBorder("Decrease"));
        
        GridBagLayout gridBagLayout_2_2 = new GridBagLayout();
	    gridBagLayout_2_2.columnWidths = new int[] {0,7,7};
	    panelRampDown.setLayout(gridBagLayout_2_2);
        
	    JPanel panel_1_2 = new JPanel(new GridBagLayout());
	    panel_1_2.setBackground(NSColor.leftPanelcolor());
	    GridBagConstraints l_gbc = new GridBagConstraints();
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.insets = new Insets(0, 0, 5, 0);
	    l_gbc.gridy = 1;
	    l_gbc.gridx = 0;
	    panelRampDown.add(panel_1_2,l_gbc);
	    
	    simultaRDRadioButton = new JRadioButton();
	    simultaRDRadioButton.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    simultaRDRadioButton.setBackground(NSColor.leftPanelcolor());
	    simultaRDRadioButton.addActionListener(this);
	    simultaRDRadioButton.setActionCommand("Rfo_f");
	    simultaRDRadioButton.setText("Simultaneously");
	    l_gbc = new GridBagConstraints();
	    l_gbc.insets = new Insets(0, 0, 0, 0);
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 0;
	    l_gbc.gridx = 0;
	    simultaRDRadioButton.setSelected(true);
	    panel_1_2.add(simultaRDRadioButton,l_gbc);
	    
	    
	    JPanel panel_3_2 = new JPanel();
	    panel_3_2.setBackground(NSColor.leftPanelcolor());
	    GridBagLayout gridBagLayout_B = new GridBagLayout();
	    gridBagLayout_B.columnWidths = new int[] {0,0,7};
	    panel_3_2.setLayout(gridBagLayout_B);
	    l_gbc = new GridBagConstraints();
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 2;
	    l_gbc.gridx = 0;
	    l_gbc.insets = new Insets(5, 0, 0, 0);
	    panelRampDown.add(panel_3_2,l_gbc);      
	    
	    inRDRadioButton = new JRadioButton();
	    inRDRadioButton.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    inRDRadioButton.setBackground(NSColor.leftPanelcolor());
	    inRDRadioButton.addActionListener(this);
	    ButtonGroup radioButtonGroup = new ButtonGroup();
	    radioButtonGroup.add(simultaRDRadioButton);
	    radioButtonGroup.add(inRDRadioButton);
	    inRDRadioButton.setText("In");
	    inRDRadioButton.setActionCommand("Rfo_t");
	    l_gbc = new GridBagConstraints();
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridx = 0;
	    l_gbc.gridy = 0;
	    l_gbc.insets = new Insets(0, 0, 0, 0);
	    panel_3_2.add(inRDRadioButton,l_gbc);
	    
	    Date date = new Date( 2009 , 0 , 0 , 0 , 0 );
	    SpinnerDateModel spinModel = new SpinnerDateModel( date, null, null, Calendar.HOUR_OF_DAY ); 
	    spinnerRampDown_3 = new JSpinner(spinModel);
	    spinnerRampDown_3.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    JSpinner.DateEditor spinnerEditor2 = new JSpinner.DateEditor(spinnerRampDown_3, "HH:mm:ss");
	    spinnerRampDown_3.setEditor(spinnerEditor2);
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridx = 1;
	    l_gbc.gridy = 0;
	    l_gbc.insets = new Insets(0, 0, 0, 0);
	    panel_3_2.add(spinnerRampDown_3,l_gbc);

	    JLabel label = new JLabel();
	    label.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    label.setText("(HH:MM:SS)");
	    l_gbc = new GridBagConstraints();
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.insets = new Insets(0, 5, 0, 0);
	    l_gbc.gridy = 0;
	    l_gbc.gridx = 2;
	    panel_3_2.add(label,l_gbc);
	   
	    JPanel panel_E = new JPanel();
	    panel_E.setBackground(NSColor.leftPanelcolor());
	    panel_E.setLayout(new GridBagLayout());
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 3;
	    l_gbc.gridx = 0;
	    l_gbc.insets = new Insets(5, 0, 0, 0);
	    panelRampDown.add(panel_E,l_gbc);
	    
	    rBtnRampDown_FSR_1 = new JRadioButton();
	    rBtnRampDown_FSR_1.addActionListener(this);
	    rBtnRampDown_FSR_1.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    rBtnRampDown_FSR_1.setSelected(true);
	    rBtnRampDown_FSR_1.setActionCommand("Rs_fo_s_f");
	    rBtnRampDown_FSR_1.setText("Default Steps");
	    rBtnRampDown_FSR_1.setBackground(NSColor.leftPanelcolor());
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 4;
	    l_gbc.gridx = 0;
	    l_gbc.insets = new Insets(5, 10, 0, 0);
	    panel_E.add(rBtnRampDown_FSR_1,l_gbc);
	    
	    JPanel panel_F = new JPanel(new GridBagLayout());
	    panel_F.setBackground(NSColor.leftPanelcolor());
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 5;
	    l_gbc.gridx = 0;
	    l_gbc.insets = new Insets(5, 0, 0, 0);
	    panelRampDown.add(panel_F,l_gbc);
	    
	    rBtnRampDown_FSR_2 = new JRadioButton();
	    rBtnRampDown_FSR_2.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    rBtnRampDown_FSR_2.addActionListener(this);
	    rBtnRampDown_FSR_2.setActionCommand("Rs_fo_s_s");
	    rBtnRampDown_FSR_2.setText("Steps of");
	    rBtnRampDown_FSR_2.setBackground(NSColor.leftPanelcolor());
	    l_gbc = new GridBagConstraints();
	    l_gbc.insets = new Insets(0, 10, 0, 0);
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 0;
	    l_gbc.gridx = 1;
	
	    panel_F.add(rBtnRampDown_FSR_2 ,l_gbc);
	 
	    SpinnerNumberModel spinnerModel = new SpinnerNumberModel(0, 0, 10000,1);
	    spinnerRampDown_FSR_1 = new JSpinner(spinnerModel);
	    spinnerRampDown_FSR_1.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    spinnerRampDown_FSR_1.setBackground(NSColor.leftPanelcolor());
	    
	    JSpinner.DefaultEditor spinnerEditor = (JSpinner.DefaultEditor) spinnerRampDown_FSR_1.getEditor();
	    spinnerEditor.getTextField().setEditable(true);
	    l_gbc = new GridBagConstraints();
	    l_gbc.insets = new Insets(0, 5, 0, 0);
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 0;
	    l_gbc.gridx = 2;
	    panel_F.add(spinnerRampDown_FSR_1,l_gbc);
	 
	    l_gbc = new GridBagConstraints();
	    l_gbc.insets = new Insets(0, 0, 0, 0);
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 0;
	    l_gbc.gridx = 3;
	    panel_F.add(new JLabel("  seconds"),l_gbc);
	    
	    JPanel panel_G = new JPanel();
	    panel_G.setBackground(NSColor.leftPanelcolor());
	    panel_G.setLayout(new GridBagLayout());
	    l_gbc = new GridBagConstraints();
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 6;
	    l_gbc.gridx = 0;
	    l_gbc.insets = new Insets(5, 0, 0, 0);
	    panelRampDown.add(panel_G,l_gbc);
	    
	    rBtnRampDown_FSR_3 = new JRadioButton();
	    rBtnRampDown_FSR_3.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    rBtnRampDown_FSR_3.addActionListener(this);
	    rBtnRampDown_FSR_3.setActionCommand("Rs_fo_s_t");
	    rBtnRampDown_FSR_3.setBackground(NSColor.leftPanelcolor());
	    l_gbc = new GridBagConstraints();
	    l_gbc.insets = new Insets(0, 10, 0, 0);
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 0;
	    l_gbc.gridx = 0;
	    panel_G.add(rBtnRampDown_FSR_3,l_gbc);
	    
	    SpinnerNumberModel spinnerModel2 = new SpinnerNumberModel(0, 0, 10000,1);
	    spinnerRampDown_FSR_2 = new JSpinner(spinnerModel2);
	    spinnerRampDown_FSR_2.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    
	    JSpinner.DefaultEditor spinnerEditor2a = (JSpinner.DefaultEditor) spinnerRampDown_FSR_2.getEditor();
	    spinnerEditor2a.getTextField().setEditable(true);
	    spinnerRampDown_FSR_2.setValue(new Integer(0));
	    spinnerRampDown_FSR_2.setBackground(NSColor.leftPanelcolor());
	    l_gbc = new GridBagConstraints();
	    l_gbc.insets = new Insets(0, 5, 0, 0);
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 0;
	    l_gbc.gridx = 1;
	    panel_G.add(spinnerRampDown_FSR_2,l_gbc);
	    
	    JLabel stepLabel = new JLabel("steps");
	    stepLabel.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    l_gbc = new GridBagConstraints();
	    l_gbc.insets = new Insets(0, 5, 0, 0);
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 0;
	    l_gbc.gridx = 2;
	    panel_G.add(stepLabel,l_gbc);
	    
	    // The three decrease step choices are exclusive, with Default Steps selected.
	    ButtonGroup radioButtonGroup2 = new ButtonGroup();
	    radioButtonGroup2.add(rBtnRampDown_FSR_1);
	    radioButtonGroup2.add(rBtnRampDown_FSR_2);
	    radioButtonGroup2.add(rBtnRampDown_FSR_3);
	    
	    rBtnRampDown_FSR_1.setEnabled(false);
	    rBtnRampDown_FSR_2.setEnabled(false);
	    rBtnRampDown_FSR_3.setEnabled(false);
	    spinnerRampDown_FSR_1.setEnabled(false);
	    spinnerRampDown_FSR_2.setEnabled(false);
	    spinnerRampDown_3.setEnabled(false);
        
        if (Start.debugLevel > 0)
            Log.debugLogAlways("RuntimeUpgradeUserSession", "createRampDownPanelForFSR", "", "", "Method Ends.");
    }

  /**
   * Builds the model rows from eachGroup. There are 7 columns, one more for Action with Both, and
   * one more for Scenario Type in mixed mode, so mixed mode with Both gives 9. It assigns the
   * column index fields while filling rows. With no groups it shows a dialog and returns false.
   */
  private boolean createTable()
  {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "createTable", "", "", "Method Starts.");

    String columnNames[] = null;
    String typesOfColumn[] = null;
    int colCount = 7;

    if (getScenarioType().startsWith("FIX_CONCURRENT_USERS"))
    {
      STR_COL_USERS_SESSION_RATE = "Users";
      // if both type is not selected
      if (!optByBoth.isSelected())
      {
        columnNames = new String[]{"", "Group Name", "User Profile", "Type", "Session Name/URL", STR_COL_USERS_SESSION_RATE, "Percentage(%)"};
        typesOfColumn = new String[]{"DoNotSort", "String", "String", "String", "String", "Numeric", "Numeric"};
      }
      else // both selected
      {
         colCount++;
         columnNames = new String[]{"", "Group Name", "User Profile", "Type", "Session Name/URL", "Action", STR_COL_USERS_SESSION_RATE, "Percentage(%)"};
         typesOfColumn = new String[]{"DoNotSort", "String", "String", "String", "String", "String", "Numeric", "Numeric"};
      }
    }
    else if (getScenarioType().startsWith("FIX_SESSION_RATE"))
    {
      STR_COL_USERS_SESSION_RATE = "Session Rate per Minute";
      // if both type is not selected
      if (!optByBoth.isSelected())
      {
        columnNames = new String[]{"", "Group Name", "User Profile", "Type", "Session Name/URL", STR_COL_USERS_SESSION_RATE, "Percentage(%)"};
        typesOfColumn = new String[]{"DoNotSort", "String", "String", "String", "String", "Numeric", "Numeric"};
      }
      else // both selected
      {
         colCount++;
         columnNames = new String[]{"", "Group Name", "User Profile", "Type", "Session Name/URL", "Action", STR_COL_USERS_SESSION_RATE, "Percentage(%)"};
         typesOfColumn = new String[]{"DoNotSort", "String", "String", "String", "String", "String", "Numeric", "Numeric"};
      }
    }
    else if (getScenarioType().startsWith("MIXED_MODE"))
    {
      STR_COL_USERS_SESSION_RATE = "Users / Session Rate per Minute";
      // if both type is not selected
      if (!optByBoth.isSelected())
      {
         columnNames = new String[]{"", "Group Name", "Scenario Type", "User Profile", "Type", "Session Name/URL", STR_COL_USERS_SESSION_RATE, "Percentage(%)"};
         typesOfColumn = new String[]{"DoNotSort", "String", "String", "String", "String", "String", "Numeric", "Numeric"};
         colCount = colCount + 1;
      }
      else // both selected
      {
        colCount = colCount + 2;
        columnNames = new String[]{"", "Group Name", "Scenario Type", "User Profile", "Type", "Session Name/URL", "Action", STR_COL_USERS_SESSION_RATE, "Percentage(%)"};
        typesOfColumn = new String[]{"DoNotSort", "String", "String", "String", "String", "String", "String", "Numeric", "Numeric"};
      }
    }

    // An empty record array means no groups, so no model is built.
    if(eachGroup.length != 0)
    {
      Object[][] data = new Object[eachGroup.length][colCount];
      boolean percentall = true, checkAttrb1 = false, checkAttrb2 = false;
      for (int i = 0; i < eachGroup.length; i ++)
      {
        // A row starts checked only when both the current mode and the scenario's own mode are PCT
        // and its stored percentage is not the text '0.00'. The expression .0 + "" + 0 builds that
        // text: '0.0' followed by '0'.
        if (getScenarioMode().equals("PCT") && getScenModeDefineInScenarioFile().equals("PCT"))
          percentall = true;
        else
          percentall = false;
        if (eachGroup[i].length == 7 && !eachGroup[i][6].toString().trim().equals(.0 + "" + 0))
          checkAttrb1 = true;
        else
          checkAttrb1 = false;
        if (eachGroup[i].length == 6 && !eachGroup[i][5].toString().trim().equals(.0 + "" + 0))
          checkAttrb2 = true;
        else
          checkAttrb2 = false;

        if (percentall && (checkAttrb1 || checkAttrb2))
          data[i][0] = new Boolean(true);
        else
          data[i][0] = new Boolean(false);

        // Two leading spaces pad the text cells; getGroupName and getScenarioTypeOfGroup trim them
        // off.
        data[i][1] = "  " + eachGroup[i][0];
        // Seven-field records hold the name at 0, scenario type at 2, profile at 3, type flag at
        // 4, session or URL at 5, and percentage at 6.
        if (eachGroup[i].length == 7) // If Group is of type MIXED_MODE.
        {
          int index = 2;
          if (getScenarioType().startsWith("MIXED_MODE"))
          {
            data[i][index] = "  " + eachGroup[i][2]; // Setting value of Scenario Type.
            index++;
          }
          data[i][index++] = "  " + eachGroup[i][3];

          // Flag 0 shows Script and flag 1 shows URL.
          if (eachGroup[i][4].equals("0"))
            data[i][index++] = "  Script";
          else if (eachGroup[i][4].equals("1"))
            data[i][index++] = "  URL";

          data[i][index++] = "  " + eachGroup[i][5];

          // if both type is selected
          if (optByBoth.isSelected())
          {
            // The index fields are rewritten for every row with the same values, since all rows
            // share one column layout.
            INT_COL_NUM_UPGRADE_USERS = index ++;
            data[i][INT_COL_NUM_UPGRADE_USERS] = "Select";
          }
          INT_COL_NUM_USERS = index ++;
          // Users start as the text '0'. Edits and setValueForQuantity may later store an Integer
          // or a formatted string here.
          data[i][INT_COL_NUM_USERS] = "0";
          INT_COL_NUM_PERCENTAGE = index ++;
          if (!getScenarioType().equals("MIXED_MODE"))
          {
            // Mixed mode shows 'NA', because percentages are not used there.
            if (getScenarioMode().equals("PCT") && getScenModeDefineInScenarioFile().equals("PCT"))
              data[i][INT_COL_NUM_PERCENTAGE] = (Object) eachGroup[i][6];
            else
              data[i][INT_COL_NUM_PERCENTAGE] = (Object) "0.000";
          }
          else
            data[i][INT_COL_NUM_PERCENTAGE] = (Object) "NA";
        }
        else if (eachGroup[i].length == 6) // If Group is not of type MIXED MODE.
        {
          // Six-field records hold the name at 0, scenario type at 1, profile at 2, type flag at
          // 3, session or URL at 4, and percentage at 5.
          int index = 2;
          if (getScenarioType().equals("MIXED_MODE"))
          {
            data[i][index] = "  " + eachGroup[i][1];
            index ++;
          }
          data[i][index++] = "  " + eachGroup[i][2];

          if (eachGroup[i][3].equals("0"))
            data[i][index++] = "  Script";
          else if (eachGroup[i][3].equals("1"))
            data[i][index++] = "  URL";

          data[i][index++] = "  " + eachGroup[i][4];

          // if both type is selected
          if (optByBoth.isSelected())
          {
            INT_COL_NUM_UPGRADE_USERS = index ++;
            data[i][INT_COL_NUM_UPGRADE_USERS] = "Select";
          }
          INT_COL_NUM_USERS = index ++;
          data[i][INT_COL_NUM_USERS] = "0";
          INT_COL_NUM_PERCENTAGE = index ++;
          if (!getScenarioType().equals("MIXED_MODE"))
          {
            if (getScenarioMode().equals("PCT") && getScenModeDefineInScenarioFile().equals("PCT"))
              data[i][INT_COL_NUM_PERCENTAGE] = (Object) eachGroup[i][5];
            else
              data[i][INT_COL_NUM_PERCENTAGE] = (Object) "0.000";
          }
          else
            data[i][INT_COL_NUM_PERCENTAGE] = (Object) "NA";
        }
      }
      // The listener goes on the model, so edits to users, percentages and checkboxes recompute
      // the other columns.
      tableModel = new MyTableModel(data, columnNames);
      tableModel.addTableModelListener(new CustomTableModelListener());
      sorter = new TableSorter(tableModel, typesOfColumn);
      if (Start.debugLevel > 0)
        Log.debugLogAlways("RuntimeUpgradeUserSession", "createTable", "", "", "Method End.");
      return true;
    }
    else
    {
      JOptionPane.showMessageDialog(RuntimeUpgradeUserSession.this, "No Group(s) exist.", "Increase/Decrease User/Session", JOptionPane.INFORMATION_MESSAGE);
      if (Start.debugLevel > 0)
        Log.debugLogAlways("RuntimeUpgradeUserSession", "createTable", "", "", "Method End.");
      return false;
    }
  }

  private void createComboBox(String list[])
  {
    // one combo box cell editor per group row of the table.
    for (int i = 0; i < getNumGrps(); i++)
    {
      JComboBox cmb = new JComboBox(list);
      DefaultCellEditor editor = new DefaultCellEditor(cmb);
      // Inserting at index i places this set at positions 0 to numGrps-1, ahead of editors from
      // any earlier rebuild, so getCellEditor's get(row) finds the newest editor.
      comboBoxEditor.add(i, editor);
    }
  }

  private void redesignRunTimeUpdationTable()
  {
    // Replaces the table panel with a new one built from eachGroup. Typed values are lost, and
    // only the stored percentages come back, and only in PCT mode.
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "redesignRunTimeUpdationTable", "", "", "Method Starts");

    // The old panel is removed by reference, so middlePanel must be the panel currently in the
    // content pane.
    getContentPane().remove(middlePanel);
    // The indices are reset first because createTable sets only the columns its layout has. A
    // stale action index would otherwise survive leaving Both.
    INT_COL_NUM_UPGRADE_USERS = -1;
    INT_COL_NUM_USERS = -1;
    INT_COL_NUM_PERCENTAGE = -1;
    middlePanel = setMainPanel();
    getContentPane().add(middlePanel, BorderLayout.CENTER);
    repaint();
    setVisible(true);

    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "redesignRunTimeUpdationTable", "", "", "Method Ends");
  }

  private void validateRunTimeGUISettingsOnLoad()
  {
    // Sets the load-time defaults: the distribution button matching scenarioMode, Add, the first
    // add and delete options, and the first removal order. Selecting these fires their listeners,
    // so the table and ramp panels follow.
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "validateRunTimeGUISettingsOnLoad", "", "", "Method Starts");

    if (!getScenarioType().equals("MIXED_MODE"))
    {
      if (!getScenarioMode().equals("PCT"))
      {
        optByNum.setSelected(true);
        spinnerTotalVirtualUsers.setEnabled(false);
      }
      else
      {
        optByPercent.setSelected(true);
        spinnerTotalVirtualUsers.setEnabled(true);
      }
    }
    else
    {
      // Mixed mode cannot distribute by percentage, so that button is disabled and Numbers is
      // forced.
      optByPercent.setEnabled(false);
      optByNum.setSelected(true);
      spinnerTotalVirtualUsers.setEnabled(false);
    }

    // Selecting Add fires its listener, which rebuilds the table and sets the ramp panels for
    // increase.
    optByAdd.setSelected(true);

    if (getScheduleType().equals("ADVANCED"))
      optByAddOpt1.setSelected(true);
    optByDeleteOpt1.setSelected(true);
    comboxOderForRemoval.setSelectedIndex(0);
    comboxOderForRemoval.setEnabled(false);

    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "validateRunTimeGUISettingsOnLoad", "", "", "Method Ends");
  }

  private StringBuffer validateQuantity(int row)
  {
    return validateQuantity(row, getScenarioType());
  }

  private StringBuffer validateQuantity(int row, String scenarioType)
  {
    // Returns null and stores the row's value in quantity when the value is valid, or a message
    // otherwise. A scenario type other than FCU or FSR returns null without touching quantity.
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "validateQuantity", "", "", "Method Starts. Scenario Type: " + scenarioType);

    StringBuffer result = new StringBuffer();
    if (scenarioType.equals("FIX_CONCURRENT_USERS"))
    {
      int users = -1;
      users = getNumUser(row);
      if (Start.debugLevel > 0)
        Log.debugLogAlways("RuntimeUpgradeUserSession", "validateQuantity", "", "", "Value: " + users);
      // getNumUser returns -1 for text that is not all digits or is 0. It returns 0 only when
      // parsing fails, for example a digit string too large for an int.
      if (users == -1)
        result.append("Enter non-fraction and positive numeric value.");
      else if (users == 0)
        result.append("Invalid number of Users are entered.");
      else
        setQuantity(users);
    }
    else if (scenarioType.equals("FIX_SESSION_RATE"))
    {
      float sessionRate = -1;
      sessionRate = getNumSession(row);
      if (Start.debugLevel > 0)
        Log.debugLogAlways("RuntimeUpgradeUserSession", "validateQuantity", "", "", "Value: " + sessionRate);
      // getNumSession returns -1 for text that does not start with a digit or is not above zero.
      // It returns 0 when parsing fails, for example for '1.2.3'.
      if (sessionRate == -1)
        result.append("Enter positive numeric value.");
      else if (sessionRate == 0)
        result.append("Invalid number of Session Rate are entered.");
      else
        setQuantity(sessionRate);
    }

    if (result.length() > 0)
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways("RuntimeUpgradeUserSession", "validateQuantity", "", "", "Method Ends. Msg: " + result.toString());
      return result;
    }
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "validateQuantity", "", "", "Method Ends. Returning null.");
    return null;
  }

  private boolean isNumeric(String val, int row)
  {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "isNumeric", "", "", "Method Starts. Value: " + val + ", Row num: " + row);

    // Checks each character on its own, not the form of the whole number. Empty text returns true
    // because the loop never runs.
    boolean check = true;
    String temp = "";
    String scenTypeGrp = "";
    if (getScenarioType().equals("MIXED_MODE"))
      scenTypeGrp = getScenarioTypeOfGroup(row);
    else
      scenTypeGrp = getScenarioType();
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "isNumeric", "", "", "Scenario Type: " + scenTypeGrp);

    for(int i = 0; i < val.length(); i++)
    {
      // Session rates, and concurrent users in PCT mode, may carry decimals, so dots are allowed.
      // Concurrent users in NUM mode allow digits only, so '2.5' fails there.
      if (scenTypeGrp.equals("FIX_SESSION_RATE") || (scenTypeGrp.equals("FIX_CONCURRENT_USERS") && scenarioMode.equals("PCT")))
      {
        if(!((val.charAt(i) >= '0'  && val.charAt(i) <= '9') || val.charAt(i) =='.' ))
          check = false;
      }
      else if (scenTypeGrp.equals("FIX_CONCURRENT_USERS"))
      {
        if(!((val.charAt(i) >= '0'  && val.charAt(i) <= '9')))
          check = false;
      }
    }
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "isNumeric", "", "", "Method Ends. Is Numeric: " + check);
    return check;
  }

  private String getAdvancedSettingData()
  {
    // Builds slot 0 of the Apply array in the form 'RUNTIME_CHANGE_QUANTITY_SETTINGS <add>
    // <delete>'. The add value is the chosen add option's command, or 0 for a SIMPLE schedule. The
    // delete value is the chosen delete option's command, except that 1 with the second removal
    // order gives 2. For example, last phase, second delete option and second order give '... 1
    // 2'.
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "getAdvancedSettingData", "", "", "Method Starts");

    String KEYWORD_RUNTIME_SETTINS = "";
    String runTimeSettingForAddInAdvancedSettin = "0";
    String runTimeSettingForDeleteInAdvancedSettin = "0";
    Enumeration enumeration = null;
    JRadioButton radioButton = null;

    if (getScheduleType().equals("ADVANCED"))
    {
      enumeration = btnGrpForAddInAdvancedSettin.getElements();
      while (enumeration.hasMoreElements())
      {
        radioButton = (JRadioButton) enumeration.nextElement();
        // Buttons are matched by model, because ButtonGroup.getSelection returns the ButtonModel
        // rather than the button.
        if(radioButton.getModel() == btnGrpForAddInAdvancedSettin.getSelection())
          runTimeSettingForAddInAdvancedSettin = radioButton.getActionCommand();
      }
    }

    enumeration = btnGrpForDeleteInAdvancedSettin.getElements();
    while (enumeration.hasMoreElements())
    {
      radioButton = (JRadioButton) enumeration.nextElement();
      if(radioButton.getModel() == btnGrpForDeleteInAdvancedSettin.getSelection())
      {
        if (radioButton.getActionCommand().equals("1") && comboxOderForRemoval.getSelectedIndex() != 0)
          runTimeSettingForDeleteInAdvancedSettin = "2";
        else
          runTimeSettingForDeleteInAdvancedSettin = radioButton.getActionCommand();
      }
    }

    KEYWORD_RUNTIME_SETTINS = "RUNTIME_CHANGE_QUANTITY_SETTINGS " + runTimeSettingForAddInAdvancedSettin + " " + runTimeSettingForDeleteInAdvancedSettin + "";
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "getAdvancedSettingData", "", "", "Method Ends. KEYWORD_RUNTIME_SETTINS: " + KEYWORD_RUNTIME_SETTINS);

    return KEYWORD_RUNTIME_SETTINS;
  }

  private int getNumGrps() {
    return numGrps;
  }

  private float getTotalVirtualUsers()
  {
    return totalVirtualUsers;
  }

  /**
   * This method return number of Selected Groups of table.
   */
  private int getNumGroupsSelected()
  {
    // Also replaces runtimeDataValueForGroups with an array of selected+1 slots, discarding
    // anything built before.
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "getNumProfileSelected", "", "", "Method Starts");
    int selectedGrps = 0;
    String temp = null;
    // traverse table and count rows whose check box is checked.
    for (int i = 0; i < groupDataTable.getRowCount(); i ++)
    {
      // Column 0 holds a Boolean, so its text is 'true' or 'false'.
      temp = groupDataTable.getValueAt(i, 0).toString();
      if(temp.equals("true"))
        selectedGrps++;
    }
    runtimeDataValueForGroups = new String[selectedGrps + 1];
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "getNumProfileSelected", "", "", "End method. Num of Selected Groups = " + selectedGrps);
    return selectedGrps;
  }

    /**
     * Returns the group name shown in the given row of the table.
     */
  public String getGroupName(int row)
  {
    // Column 1 holds the name with two leading spaces, which trim removes.
    return groupDataTable.getValueAt(row, 1).toString().trim();
  }

    private float getQuantity()
    {
      // Rounds the stored quantity to three decimals through fmtFloat. For example, 12.34567
      // becomes 12.346.
      String q = fmtFloat(quantity);
      if (Start.debugLevel > 0)
        Log.debugLogAlways("RuntimeUpgradeUserSession", "getQuantity", "", "", "Quantity: " + quantity + ", quantity upto 3 decimals: " + q);
      return Float.parseFloat(q);
    }

    private String getScenarioTypeOfGroup(int row)
    {
      // Column 2 holds the scenario type only in mixed mode. Elsewhere null is returned, and every
      // caller asks only in mixed mode.
      if (getScenarioType().equals("MIXED_MODE"))
        return groupDataTable.getValueAt(row, 2).toString().trim();
      else
        return null;
    }

    /**
   * to get the Action Type: either INCREASE or DECREASE, depending upon the selected options
   * if both option is selected then get the value corresponding to this row in combo Box
   */
  private String getActionType(int row)
  {
    // With Both, the row's combo text is upper-cased, so an untouched row gives 'SELECT', which
    // Apply rejects. With neither Add nor Remove selected, null is returned.
    String action = null;
    if (optByBoth.isSelected())
      action = groupDataTable.getValueAt(row, INT_COL_NUM_UPGRADE_USERS).toString().trim().toUpperCase();
    else if (optByAdd.isSelected())
      action = "INCREASE";
    else if(optByRemove.isSelected())
      action = "DECREASE";

    return action;
  }

    private float getTotalUsers()
    {
      return totalUsers;
    }

    private String getScenarioType()
    {
      return scenarioType;
    }

    private String getScheduleType()
    {
      return scheduleType;
    }

    private String getScenarioMode() {
      return scenarioMode;
    }

    private String getScenModeDefineInScenarioFile() {
      return scenModeDefineInScenarioFile;
    }

    private String getScenarioCaption() {
      return scenarioCaption;
    }

  private int getNumUser(int row)
  {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "getNumUser", "", "", "Method Start. Row Num: " + row);
    double value = -1 ;
    // value and ans both start at -1. '0' passes the digit test but not value > 0, so it returns
    // -1.
    int ans = -1;
    try
    {
        // getting number of users from table using row number.
        String temp = getValueForQuantity(row);
        if (Start.debugLevel > 0)
          Log.debugLogAlways("RuntimeUpgradeUserSession", "getNumUser", "", "", "Temp: " + temp);
        // checking if value contains anything other than digits
        if(!temp.matches("^[0-9]+$"))
          return -1;

        // converting string to integer
        value = Integer.parseInt(temp);
        // only a positive value is accepted
        if(value > 0)
          ans = (int)value;
    }
    catch(Exception e)
    {
      Log.stackTraceLog("RuntimeUpgradeUserSession", "getNumUser", "", "", "Exception due to:", e);
      // Reached only when parsing fails, for example a digit string past the int range. Returning
      // 0 gives validateQuantity its separate message.
      ans= 0;
    }
    return ans;
  }

  private float getNumSession(int row)
  {
    if (Start.debugLevel > 1)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "getNumSession", "", "", "Method Start. Row Num: " + row);

    // Accepts text that starts with a digit followed by anything, or digits only. For example,
    // '0.5' passes and returns 0.5, '.5' returns -1, and '0' returns -1 because it is not
    // positive.
    float ans = -1;
    try
    {
        // getting session rate from table using row number.
        String temp=getValueForQuantity(row);
        if (Start.debugLevel > 2)
          Log.debugLogAlways("RuntimeUpgradeUserSession", "getNumSession", "", "", "Temp: " + temp);
        // checking if value does not start with a digit
        if(!temp.matches("^[0-9].+$") && !temp.matches("^[0-9]+$"))
          return -1;
        // converting string to float
        ans = Float.parseFloat(temp);
        // only a positive value is accepted
        if(ans <= 0)
          ans = -1;
    }
    catch(Exception e)
    {
      Log.stackTraceLog("RuntimeUpgradeUserSession", "getNumUser", "", "", "Exception due to:", e);
      ans = 0;
    }
    return ans;
  }

  /**
   * Listens to the header checkbox and copies its state into column 0 of every row. Each write
   * fires a model event, so unchecking also clears the rows through CustomTableModelListener.
   */
  class CustomItemListener implements ItemListener {
    public void itemStateChanged(ItemEvent itemEvent) {

      if ((itemEvent.getSource() instanceof AbstractButton) == false) {
        return;
      }

      boolean checked = (itemEvent.getStateChange() == ItemEvent.SELECTED);

      int rowCount = groupDataTable.getRowCount();

      for (int i = 0; i < rowCount; i++)
        groupDataTable.setValueAt(new Boolean(checked), i, 0);
    }
  }

  /**
   * Returns the percentage cell as text for arithmetic. Empty text or 'NA' gives '0'. FCU in NUM
   * mode returns the cell without the character check. Text with other characters is reset to
   * '0.000' in the table and gives '0'.
   */
  private String getValueForPercentage(int row) {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "getValueForPercentage", "", "", "Method Starts. Row: " + row);

    String strPercentage = groupDataTable.getValueAt(row, INT_COL_NUM_PERCENTAGE).toString().trim();

    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "getValueForPercentage", "", "", "Percentage: " + strPercentage);

    if (strPercentage != null && !strPercentage.equals("") && !strPercentage.equals("NA")) {
      if (getScenarioType().equals("FIX_CONCURRENT_USERS") && getScenarioMode().equals("NUM")) {
        return strPercentage;
      }

      if (isNumeric(strPercentage, row)) {
        return strPercentage;
      } else {
        groupDataTable.setValueAt("0.000", row, INT_COL_NUM_PERCENTAGE);
      }
    }

    return "0";
  }

    
  /**
   * Returns the users cell as text. Text that fails isNumeric is reset to '0' in the table, which
   * fires another model event, and '0' is returned, as it is for empty text.
   */
  private String getValueForQuantity(int row) {
    String strQuantity = groupDataTable.getValueAt(row, INT_COL_NUM_USERS).toString().trim();

    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "getValueForQuantity", "", "", "Quantity: " + strQuantity + ", Row: " + row);

    if (strQuantity != null && !strQuantity.equals("")) {
      if (isNumeric(strQuantity, row)) {
        return strQuantity;
      } else {
        groupDataTable.setValueAt("0", row, INT_COL_NUM_USERS);
      }
    }

    return "0";
  }

  
  private void setScenarioMode(String scenMode) {
    this.scenarioMode = scenMode;
  }

  private void setQuantity(float quantity) {
    this.quantity = quantity;
  }

  private void setNumGrps(int numGrps) {
    this.numGrps = numGrps;
  }

  private void setValueForPercentage(Object value, int rowNum) {
    if (!getScenarioType().equals("MIXED_MODE")) {
      // Formats to at most three decimals; for example, 33.33333 becomes '33.333'. Mixed mode
      // writes 'NA' instead.
      String strPercent = fmtFloat(Float.parseFloat(value.toString()));

      if (Start.debugLevel > 0)
        Log.debugLogAlways("RuntimeUpgradeUserSession", "setValueForPercentage", "", "", "Setting value: " + strPercent + ", at row '" + rowNum + "'");

      groupDataTable.setValueAt(strPercent, rowNum, INT_COL_NUM_PERCENTAGE);
    } else {
      groupDataTable.setValueAt("NA", rowNum, INT_COL_NUM_PERCENTAGE);
    }
  }

  /**
   * FCU rows store whole users, truncated; for example, 33.7 becomes 33 as an Integer. Other rows
   * store fmtFloat text such as '12.346'. In mixed mode the row's own scenario type decides.
   */
  private void setValueForQuantity(Object value, int rowNum) {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setValueForQuantity", "", "", "Method Starts. Value: " + value + ", rowNum: " + rowNum);

    String scenType = "";
    if (getScenarioType().equals("MIXED_MODE")) {
      scenType = getScenarioTypeOfGroup(rowNum);
    } else {
      scenType = getScenarioType();
    }

    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setValueForQuantity", "", "", "Scenario Type: " + scenType);

    if (scenType.equals("FIX_CONCURRENT_USERS")) {
      int intQuantity = (int)Float.parseFloat(value.toString());

      if (Start.debugLevel > 0)
        Log.debugLogAlways("RuntimeUpgradeUserSession", "setValueForQuantity", "", "", "Setting Int value: " + intQuantity);

      groupDataTable.setValueAt(intQuantity, rowNum, INT_COL_NUM_USERS);
    } else {
      String strQuantity = fmtFloat(Float.parseFloat(value.toString()));
      if (Start.debugLevel > 0)
        Log.debugLogAlways("RuntimeUpgradeUserSession", "setValueForQuantity", "", "", "Setting Float value: " + strQuantity);

      groupDataTable.setValueAt(strQuantity, rowNum, INT_COL_NUM_USERS);
    }
  }

  private boolean setConfigurationsForScenario() {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setConfigurationForScenario", "", "", "Method Starts.");

    boolean isConfigurationSet;

    // Type and schedule come first, then the mode, which FileBean derives using the type. The mode
    // step is skipped when the first step fails.
    isConfigurationSet = setScenarioTypeOnLoad();
    if (isConfigurationSet)
      isConfigurationSet = setScenarioModeOnLoad();
    else
      Log.errorLog("RuntimeUpgradeUserSession", "", "", "", "Error in setting of scenario type configurations at time of loading.");

    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setConfigurationForScenario", "", "", "Method Ends. Is scenario configuration set: " + isConfigurationSet);

    return isConfigurationSet;
  }

  private boolean setScenarioTypeOnLoad() {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setScenarioTypeOnLoad", "", "", "Method Starts.");

    boolean isValueSetForScenType = true;
    try {
      // A missing STYPE defaults to FIX_CONCURRENT_USERS, and a missing SCHEDULE_TYPE to SIMPLE.
      String scenarioTypeProperty = scenarioProperties.getProperty("STYPE");
      if (Start.debugLevel > 0)
        Log.debugLogAlways("RuntimeUpgradeUserSession", "setScenarioTypeOnLoad", "", "", "Scenario Type in properties is: " + scenarioTypeProperty);

      if (scenarioTypeProperty != null)
        scenarioType = scenarioTypeProperty;
      else
        scenarioType = "FIX_CONCURRENT_USERS";

      String scheduleTypeProperty = scenarioProperties.getProperty("SCHEDULE_TYPE");
      if (Start.debugLevel > 0)
        Log.debugLogAlways("RuntimeUpgradeUserSession", "setScenarioTypeOnLoad", "", "", "Schedule Type in properties is: " + scheduleTypeProperty);

      if (scheduleTypeProperty != null)
        scheduleType = scheduleTypeProperty;
      else
        scheduleType = "SIMPLE";
    } catch (Exception e) {
      Log.stackTraceLog("RuntimeUpgradeUserSession", "setScenarioTypeOnLoad", "", "", "Exception due to - ", e);
      isValueSetForScenType = false;
    }

    // The captions are set from the type even after an exception, so that createTabs has text to
    // show.
    setScenarioCaption();

    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setScenarioTypeOnLoad", "", "", "Method End. Scenario Type = " + scenarioType + ", Schedule Type: " + scheduleType);

    return isValueSetForScenType;
  }

  private void setScenarioCaption() {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setScenarioCaption", "", "", "Method Starts");

    // Any type other than the two fixed ones gets the combined Users/Session Rate caption.
    if (getScenarioType().equals("FIX_SESSION_RATE")) {
      scenarioCaption = "Session Rate";
    } else if (getScenarioType().equals("FIX_CONCURRENT_USERS")) {
      scenarioCaption = "Users";
    } else {
      scenarioCaption = "Users/Session Rate";
    }

    setCaptionForTotalVirtualUsers();
    setCaptionForAction();
    setCaptionForAdvancedSettings();

    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setScenarioCaption", "", "", "Method Ends");
  }

  private void setCaptionForTotalVirtualUsers() {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setCaptionForTotalVirtualUsers", "", "", "Method Starts");

    // Only the three named types set a caption. Any other type leaves the previous value.
    if (getScenarioType().equals("FIX_CONCURRENT_USERS"))
      strCaptionForTotalVirtualUsers = "  Total Virtual Users ";
    else if (getScenarioType().equals("FIX_SESSION_RATE"))
      strCaptionForTotalVirtualUsers = "  Total Session Rate ";
    else if (getScenarioType().equals("MIXED_MODE"))
      strCaptionForTotalVirtualUsers = "  Total Virtual Users /Session Rate ";

    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setCaptionForTotalVirtualUsers", "", "", "Method Ends. Caption for Total Virtual Users: " + strCaptionForTotalVirtualUsers);
  }

  private void setCaptionForAction() {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setCaptionForAction", "", "", "Method Starts");

    if (getScenarioType().equals("FIX_CONCURRENT_USERS")) {
      arrCaptionForAction[0] = "Add Users     ";
      arrCaptionForAction[1] = "Remove Users";
    } else if (getScenarioType().equals("FIX_SESSION_RATE")) {
      arrCaptionForAction[0] = "Increase Session Rate     ";
      arrCaptionForAction[1] = "Decrease Session Rate";
    } else if (getScenarioType().equals("MIXED_MODE")) {
      arrCaptionForAction[0] = "Add Users / Increase Session Rate";
      arrCaptionForAction[1] = "Remove Users / Decrease Session Rate";
    }

    // Slot 2 is 'Both' for every scenario type.
    arrCaptionForAction[2] = "Both";

    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setCaptionForAction", "", "", "Method Ends");
  }

  private void setCaptionForAdvancedSettings() {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setCaptionForAdvancedSettings", "", "", "Method Starts");

    if (getScenarioType().equals("FIX_CONCURRENT_USERS")) {
      arrCaptionForAdvancedSettings[0] = "Added users will be removed: ";
      arrCaptionForAdvancedSettings[1] = "Delete Users Options: ";
      arrCaptionForAdvancedSettings[2] = "Remove Users ";
      arrCaptionForAdvancedSettings[3] = "Remove ramped-up first";
      arrCaptionForAdvancedSettings[4] = "Remove not ramped-up first";
    } else if (getScenarioType().equals("FIX_SESSION_RATE")) {
      arrCaptionForAdvancedSettings[0] = "Increased session rate will be decreased: ";
      arrCaptionForAdvancedSettings[1] = "Decreased Session rate Options: ";
      arrCaptionForAdvancedSettings[2] = "Remove Session Rate ";
      arrCaptionForAdvancedSettings[3] = "Decrease ramped-up first";
      arrCaptionForAdvancedSettings[4] = "Decrease not ramped-up first";
    } else if (getScenarioType().equals("MIXED_MODE")) {
      arrCaptionForAdvancedSettings[0] = "Added users / Increased session rate will be removed: ";
      arrCaptionForAdvancedSettings[1] = "Delete Users / Decrease Session Rate options: ";
      arrCaptionForAdvancedSettings[2] = "Delete Users / Decrease Session Rate ";
      arrCaptionForAdvancedSettings[3] = "Remove / Decrease ramped-up first";
      arrCaptionForAdvancedSettings[4] = "Remove / Decrease not ramped-up first";
    }

    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setCaptionForAdvancedSettings", "", "", "Method Ends");
  }

  private boolean setScenarioModeOnLoad() {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setScenarioModeOnLoad", "", "", "Method Starts");

    boolean isValueSetForScenMode = true;
    try {
      String scenarioModeProperty = scenarioProperties.getProperty("PROF_PCT_MODE");
      if (Start.debugLevel > 0)
        Log.debugLogAlways("RuntimeUpgradeUserSession", "setScenarioModeOnLoad", "", "", "Scenario Mode in properties is: " + scenarioModeProperty);

      // PROF_PCT_MODE and the scenario type go to FileBean. The resulting mode sets both
      // scenarioMode and the load-time copy kept in scenModeDefineInScenarioFile.
      fileBeanObj.setDistributionMode(getScenarioType(), scenarioModeProperty);

      scenarioMode = fileBeanObj.getDistributionMode();
      scenModeDefineInScenarioFile = scenarioMode;
    } catch (Exception e) {
      Log.stackTraceLog("RuntimeUpgradeUserSession", "setScenarioModeOnLoad", "", "", "Exception due to - ", e);
      isValueSetForScenMode = false;
    }

    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setScenarioModeOnLoad", "", "", "Method Ends. Scenario Mode: " + scenarioMode);

    return isValueSetForScenMode;
  }

   private void setTotalUsers(float users) {
    totalUsers = users;
  }

  private void setTotalVirtualUsers(float vusers) {
    totalVirtualUsers = vusers;
  }

  /**
   * Styles the table, installs the checkbox header, and sets widths and renderers for every column
   * except Action. With Both it creates the per-row combo editors. It needs the sorter already
   * built by createTable.
   */
  private JTable setTableProp ( JTable table) {
    if (Start.debugLevel > 1)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setTableProp", "", "", "Method Starts");

    table.setRowHeight( 18);
    table.setAlignmentY(new Float(0.2).floatValue());
    table.setMaximumSize(new Dimension(50,10));
    table.setMinimumSize(new Dimension(50, 10));
    // Resizing one column takes space only from its right-hand neighbour, which keeps the narrow
    // checkbox column fixed.
    table.setAutoResizeMode( JTable.AUTO_RESIZE_NEXT_COLUMN);

    table.setBackground (NSColor.tabelBackGroundColor ());
    table.setSelectionForeground (NSColor.tableRowSelectionForeGroundColor ());
    table.setSelectionBackground (NSColor.tableRowSelectionBackGroundColor ());
 
    table.setBorder(BorderFactory.createLineBorder(Color.black));
    table.setFont(NSColor.mediumPlainFont ());
    table.setGridColor(NSColor.rightPanelcolor());
    JTable.createScrollPaneForTable(table);
    table.setAlignmentY(new Float(0.2).floatValue());

    table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

    table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent event) {
        // Ignore extra messages.
        if (event.getValueIsAdjusting()) return;
      }
    });

    JTableHeader header = table.getTableHeader();

    header.setBackground (NSColor.tableHeaderColor ());
    header.setForeground (NSColor.tableHeaderFgColor ());
    sorter.setTableHeader(header);

    int vColIndex = 0;
    TableColumn columnObj = table.getColumnModel().getColumn(0);
    // Column 0 is fixed at 22 px, enough for a checkbox.
    columnObj.setMaxWidth(22);
    columnObj.setMinWidth(22);
    columnObj.setHeaderRenderer(checkBoxHeaderObj = new CheckBoxHeader(new CustomItemListener()));

    for (int i = 1; i < (table.getColumnCount()); i++) {
      columnObj = table.getColumnModel().getColumn(i);

      if (i != INT_COL_NUM_UPGRADE_USERS) {
        if (!getScenarioType().equals("MIXED_MODE")) {
          // Widths follow model position: name and session columns get 100, type gets 60, and the
          // rest get 50. Mixed mode shifts these by one for the Scenario Type column.
          if ((i == 1) || (i == 4)) {
            columnObj.setPreferredWidth(100);
          } else if (i == 3) {
            columnObj.setPreferredWidth(60);
          } else {
            columnObj.setPreferredWidth(50);
          }
        } else {
          if ((i == 1) || (i == 2) || (i == 5)) {
            columnObj.setPreferredWidth(100);
          } else if (i == 4) {
            columnObj.setPreferredWidth(60);
          } else {
            columnObj.setPreferredWidth(50);
          }
        }

        // ColumnRenderer also updates quantity while painting; see its comment.
        columnObj.setCellRenderer(new ColumnRenderer());
      } else if (optByBoth.isSelected()) {
        String[] optArray = {"Select", "Increase", "Decrease"};
        table.getColumnModel().getColumn(i);
        createComboBox(optArray);
      }
    }

    // Column reordering is disabled because the INT_COL_NUM fields and the width rules assume
    // fixed positions.
    table.getTableHeader().setReorderingAllowed(false);

    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setTableProp", "", "", "Method End.");

    return table;
  }

  private float calculateTotalPercentageofAllGroups() {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "calculateTotalPercentageofAllGroups", "", "", "Method Starts");

    // Sums every row's percentage, checked or not, and rounds it to three decimals through text so
    // callers can compare with 100 exactly. For example, 33.3333 plus 66.6667 rounds to 100.0.
    float totalPercentage = 0f;
    for (int i = 0; i < groupDataTable.getRowCount(); i++) {
      totalPercentage += Float.parseFloat(getValueForPercentage(i));
    }
    // Locale.US keeps a dot as the decimal separator, so parseFloat can read the text back.
    String percentageToDisplay = String.format(Locale.US, "%.3f", totalPercentage);

    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "calculateTotalPercentageofAllGroups", "", "", "Method Ends. Total Percentage: " + totalPercentage);

    return Float.parseFloat(percentageToDisplay);
  }

  private void calculateTotalUsers(boolean forSelectedGroup) {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "calculateTotalUsers", "", "", "Method Starts. Is to count users for only selected groups: " + forSelectedGroup);

    // Sums users into totalUsers for checked rows, or for all rows. For example, checked rows of
    // 40 and 35 give 75.
    float totalUsersValue = 0f;
    for (int i = 0; i < groupDataTable.getRowCount(); i++) {
      String tempChk = groupDataTable.getValueAt(i, 0).toString();
      if (forSelectedGroup) {
        if (tempChk.equals("true"))
          totalUsersValue += Float.parseFloat(getValueForQuantity(i));
      } else {
        totalUsersValue += Float.parseFloat(getValueForQuantity(i));
      }
    }

    setTotalUsers(totalUsersValue);

    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "calculateTotalUsers", "", "", "Method Ends. Total Virtual Users: " + totalUsersValue);
  }

  private float calculateUsersForSelectedGroup(int selectedRow) {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "calculateUsersForSelectedGroup", "", "", "Method Starts");

    float usersForSelectedGrp = 0f;
    float percentage = 0f;
    float tuv = 0f;

    try {
      percentage = Float.parseFloat(getValueForPercentage(selectedRow));
      tuv = getTotalVirtualUsers();

      if (Start.debugLevel > 0)
        Log.debugLogAlways("RuntimeUpgradeUserSession", "calculateUsersForSelectedGroup", "", "", "Percentage: " + percentage + ", totalVirtualUsers: " + tuv);

      // The result is percentage / 100 × totalVirtualUsers for the row, checked or not. For
      // example, 12.5% of 80 gives 10. A parse error is logged and gives 0.
      usersForSelectedGrp = ((percentage / 100) * tuv);
    } catch (Exception ex) {
      Log.stackTraceLog("RuntimeUpgradeUserSession", "calculateUsersForSelectedGroup", "", "", "Exception due to: ", ex);
    }

    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "calculateUsersForSelectedGroup", "", "", "Method Ends. No. of Users: " + usersForSelectedGrp);

    return usersForSelectedGrp;
  }
  
//method is used to get float percentage
  private float calculatePercentageForSelectedGroup(int row)
  {
    // Returns the row's share of totalUsers as a percentage; for example, 30 of 120 gives 25.0. A
    // zero total gives 0 rather than dividing by zero. totalUsers must be current, so callers run
    // calculateTotalUsers first.
    if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "calculatePercentageForSelectedGroup", "", "", "Method Starts");
    float percentage = 0;
    float usersCur = 0.0F;
    try
    {
      String quantity=getValueForQuantity(row);
      float Quantity= 0;
      if(!quantity.equals("") && quantity != null)
        Quantity = Float.parseFloat(quantity);

      float totalUserCurrent = getTotalUsers();
      if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "calculatePercentageForSelectedGroup", "", "", "Users: " + Quantity + ", totalVirtualUsers: " +totalUserCurrent);

      if (totalUserCurrent != 0)
        percentage = (Quantity / totalUserCurrent) * 100;
      else
        percentage = 0.0F;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(RuntimeUpgradeUserSession.class.getSimpleName(), "calculatePercentageForSelectedGroup", "", "", "Exception due to: ", e);
    }
   
    if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "calculatePercentageForSelectedGroup", "", "", "Method Ends. Percentage = "+ percentage);
    return percentage;
  }
  
  //Method to check that a row is selected or not.
  private String isRowSelected(int row)
  {
    // Returns 'true' or 'false' as text, which Apply compares with "true".
    return groupDataTable.getValueAt(row, 0).toString().trim();
  }
  
    //if Checkbox is not selected, the value of percentage and users should be 0.
  private void clearCells(int row)
  {
    // Zeroes the row's users and, outside mixed mode, its percentage, and sets both totals to
    // zero. These writes fire model events that recompute the rest of the table.
    if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "clearCells", "", "", "Method Starts. row: "+row);
    String quantity = "0";//used to clear quantity
    String percentage = "0.000";//used to clear percent
    
    groupDataTable.setValueAt(quantity, row, INT_COL_NUM_USERS);
    
    if (!getScenarioType().equals("MIXED_MODE")) 
      groupDataTable.setValueAt(percentage, row, INT_COL_NUM_PERCENTAGE);

    setTotalUsers(0F);
    setTotalVirtualUsers(0F);
    if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "clearCells", "", "", "Method Ends");
  }
  
  private String fmtFloat(float f)//this method is used to format float value
  {
    if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "fmtFloat", "", "", "Method Starts. Float value: "+f);
    // '#.###' keeps at most three decimals, rounding half-even, and drops trailing zeros. For
    // example, 5.0 gives '5' and 2.3456 gives '2.346'. Locale.US fixes the dot.
    DecimalFormat df = new DecimalFormat("#.###", new DecimalFormatSymbols(Locale.US));
    String fff = df.format(f);
    if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "fmtFloat", "", "", "Method Ends. Float value upto 3 decimal places: "+ f);
    return fff;
  }
  
  private boolean loadAllGroups()
  {
    // Reads every SGRP record through FileBean into eachGroup and sets numGrps from their count.
    // Any exception returns false, which init reports in a dialog.
    if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "loadAllGroups", "", "", "Method Starts");
    try
    {
      eachGroup = fileBeanObj.getKeywordRecordFields(scenarioProperties, "SGRP", "", "");
      this.setNumGrps(eachGroup.length);

      if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "loadAllGroups", "", "", "No. of Groups exist for TR" + testRun + " is " + eachGroup.length);
      if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "loadAllGroups", "", "",  "Method End");
      return true;
    }
    catch(Exception e)
    {
      e.printStackTrace();
      Log.stackTraceLog(RuntimeUpgradeUserSession.class.getSimpleName(), "loadAllGroups", "", "", "Exception - ", e);
      return false;
    }
  }
  
  private void balanceLeftUsersInPctMode(float totalVirtualUsers, float totalUserCurrent)
  {//by default member balancing will balance only between selected group, not with the whole group
    // Without the flag, only checked rows take part in the balancing.
    balanceLeftUsersInPctMode(totalVirtualUsers, totalUserCurrent, false);
  }
  
  private void balanceLeftUsersInPctMode(float totalVirtualUsers, float totalUserCurrent, boolean isMemberBalance)
  {//function to balance the left users over the groups, one user at a time
    // When the rounded-down row users fall short of the total, the gap is handed out one user at a
    // time. Each round picks the row with the largest fractional share among checked rows, or
    // among all rows with isMemberBalance, that has not been topped up yet, and adds one to it.
    // For example, a total of 10 over three rows of 33.333% gives 3 each, and the gap of 1 goes to
    // the first row: 4, 3, 3.
    if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "balanceLeftUsersInPctMode", "", "", "Method Starts. Percentage is 100, checking users. Total Virtual users: "+totalVirtualUsers+", Total users in all selected group: "+totalUserCurrent);
    if(totalVirtualUsers != totalUserCurrent)
    {//if VirtualUsers and current Users are not same, means some users are left
      float dusers = totalVirtualUsers - totalUserCurrent;//left users
      float dPercentage=0, dusers2=-1, Quantity=0;//temporary variables
      int max_id = -1;
      float max_Percent = -1;
      float max_dusers2 = -1;
      if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "balanceLeftUsersInPctMode", "", "", "Left Users: "+dusers);
      ArrayList<String> updatedIndex = new ArrayList<String>();//if already updated then do not update
      // A gap that is not a whole number ends below zero after its last round. That case is logged
      // and stops the loop.
      while (dusers != 0 && (dusers > 0))
      {//user balancing is done on no user left criteria
        for (int i = 0; i < groupDataTable.getRowCount(); i++)
        {
          if(groupDataTable.getValueAt(i, 0).toString().trim().equals("true")|| isMemberBalance)
          {//calculate usersInDouble and Percentage
            try
            {
              if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "balanceLeftUsersInPctMode", "", "", "Calculating percentage for '"+i+"' row.");
              dPercentage = Float.parseFloat(getValueForPercentage(i));
              float dTemp = getTotalVirtualUsers();
              if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "balanceLeftUsersInPctMode", "", "", "Percentage: "+dPercentage+", totalVirtualUsers: "+dTemp);
              // The exact share, before truncation; for example, 33.333% of 10 gives 3.3333, whose
              // fraction 0.3333 is compared with the other rows.
              dusers2 = (dPercentage/ 100.0F) * dTemp;
              float tmpUser = dusers2 - (int) dusers2 ;
              if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "balanceLeftUsersInPctMode", "", "", "Users: "+dusers2+", Fraction: "+tmpUser+", Max Fraction: "+max_dusers2);
              //pick the not yet updated group with the largest fraction
              if(!updatedIndex.contains(i+"") && (tmpUser > max_dusers2))
              {//get max fraction, so that if it truncates, so overcome by adding fraction part
                max_dusers2 = tmpUser;
                if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "balanceLeftUsersInPctMode", "", "", "Max_id = "+max_id+", i = "+i);
                max_id = i;
              }
            }
            catch(Exception e)
            {
              Log.stackTraceLog(RuntimeUpgradeUserSession.class.getSimpleName(), "calculatePercentage", "", "", "Exception due to: ", e);
            } 
          }
        }

        float currentQuantity = Float.parseFloat(getValueForQuantity(max_id));
        if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "balanceLeftUsersInPctMode", "", "", "Quantity is: "+currentQuantity);
        Quantity = currentQuantity+1;
        if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "balanceLeftUsersInPctMode", "", "", "Balance Quantity is: "+Quantity+", Total virtual Users: "+getTotalVirtualUsers());

        // A row is never raised above the total. Past it, the row gets its current users plus the
        // whole remaining gap instead.
        if(Quantity > getTotalVirtualUsers())
          Quantity = currentQuantity + dusers;
        setValueForQuantity(Quantity, max_id);
        dusers = dusers-1;
        //set this group is updated
        updatedIndex.add(max_id+"");
        if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "balanceLeftUsersInPctMode", "", "", "Setting current Users for group - '"+groupDataTable.getValueAt(max_id, 1).toString().trim()+ "' from - ("+dusers2+") to ("+ Quantity+") , for index = "+max_id+", left = "+dusers);
        max_Percent = -1;
        max_dusers2 = -1;
        if(dusers < 0)
        {
          Log.errorLog(RuntimeUpgradeUserSession.class.getSimpleName(), "balanceLeftUsersInPctMode", "", "", "Error, left user(s) is coming negative for group - '"+groupDataTable.getValueAt(max_id, 1).toString().trim()+ "' from - ("+dusers2+") to ("+ Quantity+") , for index = "+max_id+", left = "+dusers);
          break;
        }
      }
    }
  }
  
  //Table model whose editable cells depend on the row selection and the scenario mode
  class MyTableModel extends AbstractTableModel
  {
    /**
     * Holds the rows built by createTable. The array is the model's only store, and setValueAt
     * writes into it in place.
     */
    private String[] columnName = null;
    private Object[][] data = null;

    MyTableModel(Object[][] data, String[] columnName)
    {
      this.data = data;
      this.columnName = columnName;
    }

    public int getColumnCount()
    {
      return columnName.length;
    }

    public int getRowCount()
    {
      return data.length;
    }

    public String getColumnName(int col)
    {
      return columnName[col];
    }

    public Object getValueAt(int row, int col)
    {
      return data[row][col];
    }

    public Class getColumnClass(int col)
    {
      // Column classes come from row 0, so column 0 reports Boolean and shows as a checkbox.
      // createTable never builds an empty model.
      return getValueAt(0, col).getClass();
    }
    /**
     * The cast requires column 0 to hold a Boolean, which createTable and the header listener both
     * write. An unchecked row allows only its checkbox to be edited. In PCT mixed mode, only the
     * checkbox and Action cells are editable.
     */
    public boolean isCellEditable(int row, int col)
    {
      //If checkbox is not selected then only checkbox should be editable
      if ((boolean) getValueAt(row,0) == false)
      {
        if(col == 0)  
          return true;
        else
          return false;
      }
      
      //Number Based
      if (optByNum.isSelected() == true)
      {
        if (col == 0 || (col == INT_COL_NUM_USERS && INT_COL_NUM_USERS != -1) || 
            (col == INT_COL_NUM_UPGRADE_USERS && INT_COL_NUM_UPGRADE_USERS != -1))
          return true;
        else 
          return false;
      }
      else if (optByPercent.isSelected() == true)
      {
        //Percent Based
        if (!getScenarioType().equals("MIXED_MODE"))
        {
          if (col == 0 || (col == INT_COL_NUM_PERCENTAGE && INT_COL_NUM_PERCENTAGE != -1) ||
              (col == INT_COL_NUM_UPGRADE_USERS && INT_COL_NUM_UPGRADE_USERS != -1))
            return true;
          else 
            return false;
        }
        else
        {
          //in case of: mixed mode
          if (col == 0 || (col == INT_COL_NUM_UPGRADE_USERS && INT_COL_NUM_UPGRADE_USERS != -1))
            return true;
          else 
            return false;          
        }
      }
      else
      {
        return false;
      }
    }

    /**
     * Each write fires an update for that cell, which CustomTableModelListener reacts to,
     * including writes made by the listener itself.
     */
    public void setValueAt(Object value,int row,int col)
    {
      data[row][col] = value;
      fireTableCellUpdated(row, col);
    }
  }

  /**
   * Aligns cells to the left before the users column and centres the rest. For checked rows in NUM
   * mode, painting the users or percentage cell also stores its rounded value in quantity, so
   * quantity follows whichever such cell was painted last.
   */
  class ColumnRenderer extends DefaultTableCellRenderer
  {
    public ColumnRenderer()
    {
    }
    
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,boolean hasFocus, int row, int column)
    {
      Component cell = super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
      //if column is below 'Users' column then .. horizontal alignment will be left
      
      if (column < INT_COL_NUM_USERS)
        ((JLabel) cell).setHorizontalAlignment(JLabel.LEFT);
      else //MIddle Align for other columns
      {
        ((JLabel) cell).setHorizontalAlignment(JLabel.CENTER);
        try
        {
          //Checked
          if (groupDataTable.getValueAt(row,0).toString().equals("true"))
          {
           //Not blank, not NA, not null
            if (!value.equals("") && !value.equals("NA") && value != null)
            {
              if (getScenarioMode().equals("NUM") && column == INT_COL_NUM_USERS)
              {
                String fmt = fmtFloat(Float.parseFloat(String.valueOf(value)));
                setQuantity(Float.parseFloat(fmt));
              }
              else if (getScenarioMode().equals("NUM") && column == INT_COL_NUM_PERCENTAGE)
              {
                String fmt = fmtFloat(Float.parseFloat(String.valueOf(value)));
                setQuantity(Float.parseFloat(fmt));
              }
            }
          }
        }
        catch(Exception e)
        {
          Log.stackTraceLog(RuntimeUpgradeUserSession.class.getSimpleName(), "getTableCellRendererComponent", "", "", "Exception due to: ", e);
        }
      }
      return cell;
    }
  }
  
  /**
   * Keeps users, percentages and totals consistent after each cell update. It acts on the single
   * column the event names, so writes it makes to other columns do not re-enter the same branch.
   */
  class CustomTableModelListener implements TableModelListener
  {
    private final String className = CustomTableModelListener.class.getSimpleName();
    int updatedRow = -1;//to assign the updated row num
    int updatedColumn = -1; //to assign the updated column
    
    public void tableChanged(TableModelEvent e)
    {
      if (e.getType() == TableModelEvent.UPDATE)
      {
        updatedRow = e.getFirstRow();
        updatedColumn = e.getColumn();
        if(Start.debugLevel > 0) Log.debugLogAlways(className, "tableChanged", "", "", "Updated Row num: " + updatedRow + ", Updated column: " + updatedColumn);
        //%Based scenario
        if (getScenarioMode().equals("PCT"))
        {          
          float totalPercentage = 0.00F;
          float spare = 0.00F;
          if (getScenarioType().equals("MIXED_MODE"))
          {
            //means mixed mode (Note: Does NOT support user change)
          }
          else
          {
            //means user value is allowed to change
            
            if(Start.debugLevel > 0) Log.debugLogAlways(className, "tableChanged", "", "", "Percentage column Num: "+INT_COL_NUM_PERCENTAGE);
            // In PCT mode only a percentage edit matters. The new total is checked against 100,
            // the row's users are recomputed from the spinner total, and for concurrent users a
            // total between 99 and 100 triggers balancing of leftover users among checked rows.
            if (updatedColumn == INT_COL_NUM_PERCENTAGE)
            {
              totalPercentage = calculateTotalPercentageofAllGroups();
              if(Start.debugLevel > 0) Log.debugLogAlways(className, "tableChanged", "", "", "Total percentage of all groups: "+totalPercentage);
              
              //totalPercentage > 100 means user has entered wrong %, which should not be greater than 100
              if (totalPercentage > 100)
              {
                // For example, rows at 60 and 50 give 110, so the row just edited is reset to 0
                // users and 0.000%.
                JOptionPane.showMessageDialog(RuntimeUpgradeUserSession.this, "Total Percentage of all groups should not exceed 100", "Error", JOptionPane.ERROR_MESSAGE);
                //Reset the values of the updated group
                groupDataTable.setValueAt("0", updatedRow, INT_COL_NUM_USERS);
                groupDataTable.setValueAt("0.000", updatedRow, INT_COL_NUM_PERCENTAGE);
                return;
              }
              
              //Now assign the users to selected group
              //get total virtual users
              float totalVirtualUserCurrent = Float.parseFloat(spinnerTotalVirtualUsers.getValue().toString());
              if(Start.debugLevel > 0) Log.debugLogAlways(className, "tableChanged", "", "", "Setting Total Virtual Users: "+totalVirtualUserCurrent);
              setTotalVirtualUsers(totalVirtualUserCurrent);
              //get selected one group Users
              float calculatedUsers = calculateUsersForSelectedGroup(updatedRow);
              if(Start.debugLevel > 0) Log.debugLogAlways(className, "tableChanged", "", "", "Users calculated for row '"+updatedRow+"' is: "+calculatedUsers);

              setValueForQuantity(calculatedUsers, updatedRow);

              // Session-rate rows keep fractional values, so no whole-user balancing is done for
              // them.
              if (!(getScenarioType().equals("FIX_SESSION_RATE")))
              {
                if(totalPercentage == 100 || (totalPercentage > 99 && totalPercentage < 100)) 
                {
                  calculateTotalUsers(true);
                  balanceLeftUsersInPctMode(getTotalVirtualUsers(), getTotalUsers());  
                }
              }
            }
          }
        }
        //User balancing scenario
        else if (getScenarioMode().equals("NUM"))
        {
          float totalPercentage = 0.00F;
          float spare = 0.00F;
          //if mixed mode
          if (getScenarioType().equals("MIXED_MODE"))
          {
            //means mixed mode not support user change
            if (updatedColumn == INT_COL_NUM_USERS)
            {
              // Mixed mode only re-checks each users cell, which resets text that fails isNumeric
              // to 0.
              for (int i=0;i<groupDataTable.getRowCount();i++)
              {
                getValueForQuantity(i);
              }
            }
          }
          else
          {
            //means user value is allowed to change
          
            if(Start.debugLevel > 0) Log.debugLogAlways(className, "tableChanged", "", "", "Users column Num: "+INT_COL_NUM_USERS);
            // In NUM mode a users edit sets the spinner to the sum of checked rows and recomputes
            // every checked row's share. For example, 30 and 90 become 25% and 75%, while
            // unchecked rows show 0.
            if (updatedColumn == INT_COL_NUM_USERS)
            {
              //calculateTotal
              calculateTotalUsers(true);
              float totalUserCurrent = getTotalUsers();

              // FCU sets an Integer so the spinner shows a whole count. Session rates keep their
              // fraction.
              if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
                spinnerTotalVirtualUsers.setValue((int)totalUserCurrent);
              else
                spinnerTotalVirtualUsers.setValue(totalUserCurrent);

              for (int i=0;i<groupDataTable.getRowCount();i++)
              {
                if(groupDataTable.getValueAt(i, 0).toString().equals("true"))
                {//calculate Percent for all selected rows
                  float percent = calculatePercentageForSelectedGroup(i);
                  setValueForPercentage(percent, i);
                }
                else//not selected, then clear the percentage
                  setValueForPercentage("0", i);
              }
            }
          }
        }

        //Now if selected row chkbox is false then REMOVE all values for that group
        if (updatedColumn == 0 && 
            (!groupDataTable.getValueAt(updatedRow, INT_COL_NUM_USERS).toString().equals("") &&  
             !Boolean.valueOf(groupDataTable.getValueAt(updatedRow,0).toString())))
        {//means clear all cells
          // Unchecking a row with a users value clears it. clearCells also zeroes both totals,
          // which are then recomputed by the events its writes fire.
          clearCells(updatedRow);
        }
        
      }
    }
  }

  /**
   * Attached to the total spinner's text field. When focus is lost in PCT mode, it commits the
   * text, recomputes every row's users from its percentage, and, when the percentages total 99 to
   * 100, spreads leftover users over all rows.
   */
  class FocusHandler implements FocusListener
  {
    private final String className = "FocusHandler";
    
    @Override
    public void focusGained(FocusEvent e)
    {
    }
    
    @Override
    public void focusLost(FocusEvent e)
    {
	if(scenarioMode.equals("PCT"))
	{
	    float totalPercentage;
	    float floatTotalVirtualUsers = 0f ;
	    int intTotalVirtualUsers = 0;

	    try
	    {
		// commitEdit throws ParseException for text that is not a number or lies outside 0 to
		// maxSpinnerVal. The value is then reset to 0 and nothing is recomputed.
		spinnerTotalVirtualUsers.commitEdit();
	    }
	    catch(ParseException pe)
	    {
		// Value typed in the spinner is out of its range: reset it and stop
		if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
		{
		    JOptionPane.showMessageDialog(null, "Total Virtual Users must be specified within minimum value(0) and maximum value (" + maxSpinnerVal + ").", "Error:", JOptionPane.ERROR_MESSAGE);
		    spinnerTotalVirtualUsers.setValue(Integer.valueOf(0));
		}
		else
		{
		    JOptionPane.showMessageDialog(null, "Total Session Rate must be specified within minimum value(0) and maximum value (" + maxSpinnerVal + ").", "Error:", JOptionPane.ERROR_MESSAGE);
		    spinnerTotalVirtualUsers.setValue(Double.valueOf(0.0));
		}
		return;
	    }

		    try
		    {
			  // FCU totals are truncated; for example, 120.9 becomes 120 users. Session rates keep
			  // their fraction.
			  if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
			  {
			      intTotalVirtualUsers = (int)Float.parseFloat(spinnerTotalVirtualUsers.getModel().getValue().toString());
			  }
			  else if(getScenarioType().equals("FIX_SESSION_RATE"))
			  {
			      floatTotalVirtualUsers = Float.parseFloat(spinnerTotalVirtualUsers.getModel().getValue().toString());
			  }
		    }
		    catch(Exception ex)
		    {
			  Log.stackTraceLog(className,"focusLost","","","Exception due to - ",ex);
			  int totalVirtualUsers = 0;

			  if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
			  {
			      JOptionPane.showMessageDialog(RuntimeUpgradeUserSession.this,"Total Virtual Users must be greater than zero, non-fraction positive integer, for " + getScenarioType() +"", "Error",JOptionPane.ERROR_MESSAGE);
			  }
			  else if(getScenarioType().equals("FIX_SESSION_RATE"))
			  {
			      JOptionPane.showMessageDialog(RuntimeUpgradeUserSession.this,"Total Virtual Users must be greater than zero, positive integer, for " + getScenarioType() + "", "Error",JOptionPane.ERROR_MESSAGE);
			  }

			  spinnerTotalVirtualUsers.setValue(totalVirtualUsers);
			  spinnerTotalVirtualUsers.requestFocus();
		    }

                    if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
		    {
			floatTotalVirtualUsers = intTotalVirtualUsers;
		    }

		    if(Start.debugLevel > 1)
		      Log.debugLogAlways(className,"focusLost","","", "Setting value for total virtual users: " + floatTotalVirtualUsers);

		    // The new total must be stored before the loop, since calculateUsersForSelectedGroup
		    // reads it for every row.
		    setTotalVirtualUsers(floatTotalVirtualUsers);

		    // Every row is recomputed, checked or not.
		    for(int i=0; i < groupDataTable.getRowCount(); i++)
		    {
			float floatQuantity = calculateUsersForSelectedGroup(i);
			setValueForQuantity(floatQuantity,i);
		    }

		    totalPercentage = calculateTotalPercentageofAllGroups();

		    if(Start.debugLevel > 1)
		      Log.debugLogAlways(className,"focusLost","","","Total Percenatge: " + totalPercentage);

		    // The same as totalPercentage > 99 && totalPercentage <= 100. Float sums of group percentages rarely
		    // land on exactly 100 (three groups of 33.33 give 99.99), so any total in that band
		    // counts as complete. Outside it, users are not rebalanced.
		    if(totalPercentage == 100 || (totalPercentage > 99 && totalPercentage < 100))
		    {
			  // calculateTotalUsers(false) counts all rows, and balancing with true considers all
			  // rows, unlike the table listener, which uses only checked rows.
			  calculateTotalUsers(false);
			  balanceLeftUsersInPctMode(getTotalVirtualUsers(),getTotalUsers(),true);
		    }
	}
    }
  }

  /**
   * A JCheckBox that serves both as the header renderer of column 0 and as the header's mouse
   * listener. A press followed by a single click in that column calls doClick, which toggles the
   * box and fires the item listener given to the constructor.
   */
  class CheckBoxHeader extends JCheckBox implements TableCellRenderer, MouseListener
  {
    protected CheckBoxHeader rendererComponent;
    protected int column;
    protected boolean mousePressed = false;
    
    public CheckBoxHeader()
    {
    }

    public CheckBoxHeader(ItemListener itemListener)
    {
	// The renderer returns itself, so its checked state persists between header repaints.
	rendererComponent = this;
	rendererComponent.addItemListener(itemListener);
    }
    
    public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected, boolean hasFocus, int row, int column)
    {
	if(table != null)
	{
	    JTableHeader header = table.getTableHeader();

	    if(header != null)
	    {
		rendererComponent.setForeground(header.getForeground());
		rendererComponent.setBackground(header.getBackground());
		rendererComponent.setFont(header.getFont());
		// Removing before adding keeps exactly one registration, even though the renderer is
		// requested on every header repaint.
		header.removeMouseListener(rendererComponent);
		header.addMouseListener(rendererComponent);
	    }
	}
	setColumn(column);
	return rendererComponent;
    }
    
    protected void setColumn(int column)
    {
	this.column = column;
    }

    public int getColumn()
    {
	return column;
    }

    protected void handleClickEvent(MouseEvent e)
    {
	// mousePressed requires a press on the header before the click, and is cleared so that one
	// press yields one toggle.
	if(mousePressed)
	{
	    mousePressed=false;
	    JTableHeader header = (JTableHeader)(e.getSource());
	    JTable tableView = header.getTable();
	    TableColumnModel columnModel = tableView.getColumnModel();
	    int viewColumn = columnModel.getColumnIndexAtX(e.getX());
	    int column = tableView.convertColumnIndexToModel(viewColumn);

	    // Only a single click in the renderer's own column toggles the box.
	    // convertColumnIndexToModel gives -1 when no column is under the pointer.
	    if(viewColumn == this.column && e.getClickCount() == 1 && column != -1) 
	    {
		doClick();
	    }
	}
    }

    public void mouseClicked(MouseEvent e)
    {
	handleClickEvent(e);
	((JTableHeader)e.getSource()).repaint();
    }

    public void mousePressed(MouseEvent e)
    {
	mousePressed=true;
    }

    public void mouseReleased(MouseEvent e)
    {
    }

    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
    }

  }
   
   private void setDisableRampUpRadio(boolean status)
  {   
      // status goes straight to setEnabled, so true enables. FCU has four increase-mode buttons;
      // the other layout has two.
      if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
      {
          simultaRURadioButton.setEnabled(status);
          ruRadioButton.setEnabled(status);
          inRURadioButton.setEnabled(status);
          atRampUPRateRadioButton.setEnabled(status);
      }
      else
      {
          simultaRURadioButton.setEnabled(status);
          inRURadioButton.setEnabled(status);
      }
  }
  
  private String isValidDate(Date d)
  {
	// Formats the time of day of a spinner date as HH:mm:ss, for example 01:30:00. Midnight gives
	// '00:00:00', and so does a null date, whose NullPointerException is caught.
	int hrs = 0, min = 0 , sec = 0;
    String timeInfo = "00:00:00";
       
        Date  dd = d;
        try
        {
            if((dd.getHours() == 0)&&(dd.getMinutes() == 0)&&(dd.getSeconds() == 0))
            {
               // midnight keeps the default "00:00:00"
            }
            else
            {
                SimpleDateFormat  fmt = new SimpleDateFormat("HH:mm:ss");
                timeInfo = fmt.format(d).trim();
            }
	}
        catch(Exception e){
        Log.stackTraceLog("RuntimeUpgradeUserSession", "isValidDate", "", "", "Exception in isValidDate()", e);
    }
        
        return timeInfo;
  }
  
  private void setDisableRampDownRadio(boolean status)
  {
        // Same pattern for the decrease radios: three in the FCU layout, two in the other.
        if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
        {
            simultaRDRadioButton.setEnabled(status);
            radioRDButton.setEnabled(status);
            inRDRadioButton.setEnabled(status);
        }
        else
        {
            simultaRDRadioButton.setEnabled(status);
            inRDRadioButton.setEnabled(status);
        }
  }
  
  /**
   * Enables and disables ramp inputs for the radio that was clicked, keyed on the command string
   * that button was given when its panel was built. Only user clicks and doClick reach here;
   * setSelected calls elsewhere do not.
   */
  public void actionPerformed(ActionEvent e)
  {
	String action = e.getActionCommand();
	Object obj = e.getSource();

	if(obj instanceof JRadioButton)
	{        if(action.equals("Rs_f"))
	{
             // Simultaneously, from simultaRURadioButton, needs no increase inputs, so all of them
             // are disabled in either layout.
             if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
             {
                    spinnerRampUp_1.setEnabled(false); 
                    spinnerRampUp_2.setEnabled(false);
                    spinnerRampUp_3.setEnabled(false);
                    rBtnRampUp_Liner_1.setEnabled(false);
                    rBtnRampUp_Rand_1.setEnabled(false);
                    comboBoxRampUp.setEnabled(false);
                    spinnerRampUp_4.setEnabled(false);
                    rBtnRampUp_Liner_2.setEnabled(false);
                    rBtnRampUp_Rand_2.setEnabled(false);
             }
             else
             {
                  rBtnRampUp_FSR_1.setEnabled(false);
                  rBtnRampUp_FSR_2.setEnabled(false);
                  rBtnRampUp_FSR_3.setEnabled(false);
                  spinnerRampUp_FSR_1.setEnabled(false);
                  spinnerRampUp_FSR_2.setEnabled(false);
                  spinnerRampUp_3.setEnabled(false);
             }
	}
	else if(action.equals("Rs_s"))
	{
		// Step mode exists only in the FCU layout: its count and interval are turned on, and
		// everything else is turned off.
		spinnerRampUp_1.setEnabled(true);
		spinnerRampUp_2.setEnabled(true);
                spinnerRampUp_3.setEnabled(false);
                rBtnRampUp_Liner_1.setEnabled(false);
                rBtnRampUp_Rand_1.setEnabled(false);
                comboBoxRampUp.setEnabled(false);
                spinnerRampUp_4.setEnabled(false);
                rBtnRampUp_Liner_2.setEnabled(false);
                rBtnRampUp_Rand_2.setEnabled(false);
	}
	else if(action.equals("Rs_t"))
	{
                // In mode: FCU enables the duration and its Randomly/Linearly pair. The
                // session-rate layout enables the duration and the three step choices, reselects
                // Default Steps, and keeps both step spinners off until another choice is clicked.
                if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
                {
                    spinnerRampUp_3.setEnabled(true);
                    rBtnRampUp_Liner_1.setEnabled(true);
                    rBtnRampUp_Rand_1.setEnabled(true);
                    spinnerRampUp_1.setEnabled(false);
                    spinnerRampUp_2.setEnabled(false);
                    comboBoxRampUp.setEnabled(false);
                    spinnerRampUp_4.setEnabled(false);
                    rBtnRampUp_Liner_2.setEnabled(false);
                    rBtnRampUp_Rand_2.setEnabled(false);
                }
                else 
                {
                   rBtnRampUp_FSR_1.setEnabled(true);
                   rBtnRampUp_FSR_2.setEnabled(true);
                   rBtnRampUp_FSR_3.setEnabled(true);
                   rBtnRampUp_FSR_1.setSelected(true);
                   spinnerRampUp_FSR_1.setEnabled(false);
                   spinnerRampUp_FSR_2.setEnabled(false);
                   spinnerRampUp_3.setEnabled(true);
                }
	}
	else if(action.equals("Rs_fo"))
	{
		// Rate mode resets the unit to per minute and the rate to 120 each time it is chosen.
		spinnerRampUp_3.setEnabled(false);
                rBtnRampUp_Liner_1.setEnabled(false);
                rBtnRampUp_Rand_1.setEnabled(false);
		spinnerRampUp_1.setEnabled(false);
		spinnerRampUp_2.setEnabled(false);
		comboBoxRampUp.setSelectedIndex(1);
		comboBoxRampUp.setEnabled(true);
                spinnerRampUp_4.setValue(new Integer(120));
                spinnerRampUp_4.setEnabled(true);
                rBtnRampUp_Liner_2.setEnabled(true);
                rBtnRampUp_Rand_2.setEnabled(true);
	}
	else if(action.equals("Rfo_f"))
	{
         // Simultaneous decrease turns off every decrease input in either layout.
         if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
         {
                spinnerRampDown_1.setEnabled(false);
                spinnerRampDown_2.setEnabled(false);
                spinnerRampDown_3.setEnabled(false);
                rBtnRampDown_Liner.setEnabled(false);
                rBtnRampDown_Rand.setEnabled(false);
         }
         else
         {
                
                spinnerRampDown_3.setEnabled(false);
                spinnerRampDown_FSR_1.setEnabled(false);
                spinnerRampDown_FSR_2.setEnabled(false);
                rBtnRampDown_FSR_1.setEnabled(false);
                rBtnRampDown_FSR_2.setEnabled(false);
                rBtnRampDown_FSR_3.setEnabled(false);
         }
	}
	else if(action.equals("Rfo_s"))
	{
		// Step decrease, FCU only: its count and interval on, the In inputs off.
		spinnerRampDown_1.setEnabled(true);
		spinnerRampDown_2.setEnabled(true);
                spinnerRampDown_3.setEnabled(false);
                rBtnRampDown_Liner.setEnabled(false);
                rBtnRampDown_Rand.setEnabled(false);
	}
	else if(action.equals("Rfo_t"))
	{
          // In decrease: FCU enables the duration and its pair. The session-rate layout enables
          // the duration and step choices and reselects Default Steps.
          if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
          {
                spinnerRampDown_3.setEnabled(true);
                rBtnRampDown_Liner.setEnabled(true);
                rBtnRampDown_Rand.setEnabled(true);
                spinnerRampDown_1.setEnabled(false);
                spinnerRampDown_2.setEnabled(false);
          }
          else
          {
                rBtnRampDown_FSR_1.setEnabled(true);
                rBtnRampDown_FSR_2.setEnabled(true);
                rBtnRampDown_FSR_3.setEnabled(true);
                rBtnRampDown_FSR_1.setSelected(true);
                spinnerRampDown_3.setEnabled(true);
          }
	}
	else if(action.equals("Rs_s_s_f"))
	{
                // Each step choice enables only its own spinner: none for default steps, seconds
                // for Steps of, and the count for the third choice.
                spinnerRampUp_FSR_1.setEnabled(false);
                spinnerRampUp_FSR_2.setEnabled(false);
	}
	else if(action.equals("Rs_s_s_s"))
	{
                spinnerRampUp_FSR_2.setEnabled(false);
                spinnerRampUp_FSR_1.setEnabled(true);
	}
	else if(action.equals("Rs_s_s_t"))
	{
                spinnerRampUp_FSR_1.setEnabled(false);
                spinnerRampUp_FSR_2.setEnabled(true);
	}
	else if(action.equals("Rs_fo_s_f"))
	{
                spinnerRampDown_FSR_1.setEnabled(false);
                spinnerRampDown_FSR_2.setEnabled(false);
	}
	else if(action.equals("Rs_fo_s_s"))
	{
                spinnerRampDown_FSR_2.setEnabled(false);
                spinnerRampDown_FSR_1.setEnabled(true);
	}
	else if(action.equals("Rs_fo_s_t"))
	{
                spinnerRampDown_FSR_1.setEnabled(false);
                spinnerRampDown_FSR_2.setEnabled(true);
	}
	}
	if(obj instanceof JCheckBox)
	{
            // A checked Check_RampUp box locks the rate at 120 per minute; unchecking it frees
            // both inputs.
            if(action.equals("Check_RampUp"))
            {
                if(((JCheckBox)obj).isSelected())
                {
                    comboBoxRampUp.setSelectedIndex(1);
                    comboBoxRampUp.setEnabled(false);
                    spinnerRampUp_4.setValue(new Integer(120));
                    spinnerRampUp_4.setEnabled(false);
                }
                else
                {
                    spinnerRampUp_4.setEnabled(true);
                    comboBoxRampUp.setEnabled(true);
                }
            }
	}
  }

  public static void main(String[] args)
  {
    // Starts the frame through the no-argument constructor, which leaves scenarioProperties null,
    // and runs init directly.
    RuntimeUpgradeUserSession ruu = new RuntimeUpgradeUserSession();
    ruu.init(new StringBuffer());
  }


}
