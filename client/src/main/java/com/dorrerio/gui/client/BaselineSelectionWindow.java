/*
 * A modal Swing dialog that collects baseline comparison settings and applies them to graph
 * panels: the earlier test run or session to compare against, a time window, a resolution, and
 * whether to affect the active panel or all panels. The constructor stacks three panels. The
 * center one takes one of three layouts: continuous mode, product "NDE", or the NS form with
 * scenario and phase choices. Combo box events reach actionPerformed, which dispatches by
 * component name to handlers that refill lists, move time fields and write choices back into the
 * shared BaselineTracking object. Apply validates on the event thread, then a worker thread stores
 * the settings and updates each eligible panel. Several fields are static, so every dialog
 * instance shares them.
 */
package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TestRunInfo;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

public class BaselineSelectionWindow extends JDialog implements ActionListener, ItemListener {
  /**
   * Tag passed as the class argument to every Log call in this class, including those made from
   * the static validateGranularity.
   */
  private static String className = "BaselineSelectionWindow";
  private JPanel centerPanel = null;
  private JPanel centerUpperPanel = null;// panel for upper-center
  private JPanel centerlowerPanel = null;// panel for lower-center
  private JPanel optionPanel = null;// general options panel
  /**
   * Filled by the NS layout with scenario names plus a trailing "All Scenarios" entry; the NDE
   * layouts never create it, so NS-only code paths are the only readers.
   */
  private JComboBox comboScenarioNames = null;
  /**
   * Created by whichever center layout is built; its index is written back to
   * baselineTracking.selectedGranularityIndex so the next dialog reopens on the same choice.
   */
  private JComboBox comboGranularity = null;
  /**
   * Created only by the NS layout. Being static, each new NS dialog replaces the reference, and
   * NDE paths guard every use with a product check.
   */
  static JComboBox phaseTypes = null;
  /**
   * Static and reassigned by every center layout, so handlers and validators always read the
   * fields of the most recently built dialog. In the NDE session layout textStartTime holds the
   * date part and textEndTime the end date part.
   */
  static JTextField textStartTime = null, textEndTime = null;

  // used for NDE to set Test Run date time
  static JTextField txtStartDate = null, txtEndDate = null;
  // used for NDE to set baseline Test Run Date time
  static JTextField txtBaselineStartTime = null, txtBaselineEndTime = null;
  /**
   * Both baseline pairs are created only in the continuous-mode layout and are read only by
   * validateNDEFormattedTimeForContinuousMode, which joins date and time with a single space.
   */
  static JTextField txtBaselineStartDate = null, txtBaselineEndDate = null;

  /**
   * Parallel arrays built by the NS layout: the same index gives one phase's name, start and end.
   * The last slot is always the synthetic "Custom Time" entry, which later code treats as the full
   * allowed range.
   */
  private static String phaseNamesArray[] = null;
  private static String phaseStartTimeArray[] = null;
  private static String phaseEndTimeArray[] = null;

  private JPanel bottomPanel = null;
  /**
   * The first item is always a placeholder prompt, so index 0 means nothing is chosen; validation
   * and changeTROnAction test for index greater than zero rather than the placeholder text.
   */
  private JComboBox comboAllTRAndTName = null;
  private JButton submitButton = null, overRideButton = null, removeButton = null;
  private JButton cancelButton = null;
  private JTextField textFieldGranularity = null;
  private JCheckBox checkBox = null;

  /**
   * One ButtonGroup holds this and visibleGraph; the apply threads read isSelected on each to
   * decide between the active panel and every panel.
   */
  private JRadioButton selectedGraph;// Apply to selected panels Radio Button
  private JRadioButton visibleGraph = null;
  Border blackline;
  /**
   * For NS this ends up as the test run number cut from the "number - name" item; for NDE it is
   * the whole item, which is already a bare number.
   */
  private String strBaselineTR = "";
  private BaselineTracking baselineTracking = null;
  /**
   * Set to true when Auto resolution is converted to "-1"; the static validateGranularity then
   * treats "-1" as zero. No line in this class sets it back to false, and the static field is
   * shared by all instances.
   */
  private static boolean isAuto = false;
  private RightPane rightPane = null;
  private GraphPanel graphPanel = null;

  /**
   * Defaults of "NA" stay unless the constructor is told to use a specified time;
   * setPhaseORSpecifiedTime may also replace them from Start's selected phase.
   */
  private String startTime = "NA";
  private String endTime = "NA";
  /**
   * Filled only by fillTestRuns, which the NDE session layout calls; it maps combo item text to
   * TestRunInfo. In the NS and continuous layouts it stays null.
   */
  private HashMap mapForTestRunsAndInfo;

  /**
   * True when the scenario combo shows "All Scenarios"; decides whether the test run list is
   * filtered by scenario or lists every run.
   */
  private boolean isAllSelected = false;
  boolean isForSpecifiedTime = false;
  boolean isContinuous_Mode = false;
  /**
   * Epoch milliseconds written by validateNDEFormattedTimeForContinuousMode and read by the
   * compare thread; zero from the converter is treated there as a parse failure.
   */
  long startTimeStampofFirstSession = 0, endTimeStampOfFirstSession = 0;
  long startTimeStampofBaselineSession = 0, endTimeStampOfBaselineSession = 0;
  /**
   * Resolution in seconds set by the continuous compare thread, with -1 standing for Auto, and
   * passed to the time-based compare data and the graph panel.
   */
  int granularity = -1;

  /**
   * Builds no components; every field keeps its default until another constructor path runs.
   */
  public BaselineSelectionWindow() {};

  /**
   * Uses the tracker's own right pane, no graph panel and no specified time, so startTime and
   * endTime stay "NA" unless Start's selected phase supplies values.
   */
  public BaselineSelectionWindow(String title, BaselineTracking baselineTracking) {
    this(title, baselineTracking, baselineTracking.rightPane, null, false, "", "");
  }

  /**
   * Builds the whole dialog. Order matters: continuous mode and the specified times are stored
   * before the panels are built because getBaseLineCenterPanel branches on them, and phase
   * defaults are applied last because they need components the panels create.
   */
  public BaselineSelectionWindow(String title, BaselineTracking baselineTracking, RightPane rightPane,
      GraphPanel graphPanel, boolean specifiedTime, String startTime, String endTime) {
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "BaselineSelectionWindow:Constructor", "", "",
          "Method Called with Parameters: specifiedTime = " + specifiedTime + " startTime = " + startTime
              + " endTime = " + endTime);
    this.baselineTracking = baselineTracking;
    this.rightPane = rightPane;
    this.graphPanel = graphPanel;
    this.isForSpecifiedTime = specifiedTime;
    // Read before getBaseLineCenterPanel runs, since that flag alone picks the continuous-mode
    // layout over both product layouts.
    this.isContinuous_Mode = rightPane.testRunData.isnDE_Continuous_Mode();
    if (specifiedTime) {
      this.startTime = startTime;
      this.endTime = endTime;
    }
    setTitle(title);
    setModal(true);
    // Sizes the dialog as a percentage of the screen and centres it; on a 1920 by 1080 screen
    // "NDE" gets 960 by 432 at (480, 324) and other products get 883 by 594 at (518, 243).
    if (Start.product.equals("NDE"))
      setScreenSize(50, 40);
    else
      setScreenSize(46, 55);

    setResizable(true);

    // Initialize Array for Filling Resolution Combo Box
    initFillGranularityArray();

    Container contentPane = getContentPane();
    contentPane.setLayout(new BorderLayout());
    contentPane.setBackground(NSColor.leftPanelcolor());

    // Add a panel to bring the content to the middle
    JPanel filler = new JPanel();
    filler.setBackground(NSColor.leftPanelcolor());
    contentPane.add(filler, BorderLayout.NORTH);

    JPanel tempPanelEast = new JPanel();
    tempPanelEast.setBackground(NSColor.leftPanelcolor());
    JPanel tempPanelWest = new JPanel();
    tempPanelWest.setBackground(NSColor.leftPanelcolor());

    JPanel panelCenter = new JPanel();
    panelCenter.setLayout(new GridLayout(0, 1));
    panelCenter.setBackground(NSColor.leftPanelcolor());
    // BorderLayout keeps one component per region, so adding the settings panel to NORTH takes the
    // place of the filler added there earlier.
    contentPane.add(getBaseLineCenterPanel(), BorderLayout.NORTH);
    contentPane.add(getOptionPanel(), BorderLayout.CENTER);
    contentPane.add(getBottomPanel(), BorderLayout.SOUTH);
    // Runs after the panels exist because it writes to phaseTypes and the time fields that
    // createNSSpecificInputs creates.
    setPhaseORSpecifiedTime();
  }

  /**
   * Applies Start's current phase to the NS form; NDE products skip it. setSelectedItem fires
   * actionPerformed, and enableStartEndTime then overwrites the time fields from the phase arrays,
   * so the explicit setText calls that follow must come after it to win. An item not in the combo
   * leaves the selection unchanged.
   */
  private void setPhaseORSpecifiedTime() {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "setPhaseORSpecifiedTime", "", "",
            "Method Called. isForSpecifiedTime = " + isForSpecifiedTime);

      if (!Start.product.equals("NDE")) {
        // The specified-time flag from the constructor or a Start phase named "Specified Time"
        // both map to the "Custom Time" entry, the only phase whose time fields are editable.
        if (isForSpecifiedTime || Start.selectedPhaseName.equalsIgnoreCase("Specified Time")) {
          phaseTypes.setSelectedItem("Custom Time");

          textStartTime.setEnabled(true);
          textEndTime.setEnabled(true);

          // Only when Start's phase is "Specified Time" are Start's own times used; a
          // constructor-supplied window keeps the startTime and endTime passed in.
          if (Start.selectedPhaseName.equalsIgnoreCase("Specified Time")) {
            if (Start.selectedPhaseStartTime != null && !Start.selectedPhaseStartTime.equals("NA"))
              startTime = rightPane.setTimeInHHMMSSFormat(Start.selectedPhaseStartTime);

            if (Start.selectedPhaseEndTime != null && !Start.selectedPhaseEndTime.equals("NA"))
              endTime = rightPane.setTimeInHHMMSSFormat(Start.selectedPhaseEndTime);

            if (Start.debugLevel > 0)
              Log.debugLogAlways(className, "setPhaseORSpecifiedTime", "", "",
                  "Baseline Comparision with Custom Time: startTime = " + startTime + ", endTime = " + endTime);
          }

          textStartTime.setText(rightPane.getTimeInHHMMFormat(startTime));
          textEndTime.setText(rightPane.getTimeInHHMMFormat(endTime));
        } else if (!Start.selectedPhaseName.equalsIgnoreCase("NA")
            && !Start.selectedPhaseName.equalsIgnoreCase("")) {
          phaseTypes.setSelectedItem(Start.selectedPhaseName);
          if (Start.selectedPhaseStartTime != null && !Start.selectedPhaseStartTime.equals("NA"))
            textStartTime.setText(rightPane.getTimeInHHMMFormat(Start.selectedPhaseStartTime));

          if (Start.selectedPhaseEndTime != null && !Start.selectedPhaseEndTime.equals("NA"))
            textEndTime.setText(rightPane.getTimeInHHMMFormat(Start.selectedPhaseEndTime));

          if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "setPhaseORSpecifiedTime", "", "",
                "Baseline Comparision with Phase: phaseName = " + Start.selectedPhaseStartTime
                    + " phase StartTime = " + rightPane.getTimeInHHMMFormat(Start.selectedPhaseStartTime)
                    + ", phase EndTime = " + rightPane.getTimeInHHMMFormat(Start.selectedPhaseEndTime));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Index order matters: baselineTracking.selectedGranularityIndex stores positions in this list,
   * and validateGranularityOption jumps to index 5, which is "Custom".
   */
  private String[] initFillGranularityArray() {
    String str[] = {"Auto", "5 min", "1 min", "30 sec", "10 sec", "Custom"};
    return str;
  }

  // This method will create UI components related to NS
  private void createNSSpecificInputs(JPanel panelCenter) {
    // Lays out the NS form on a GridBagLayout: row 0 scenario, row 1 test run to compare, row 2
    // test phase, row 3 start and end time, row 4 resolution. Column 0 holds right-aligned labels
    // with weight 0.3 and column 1 the inputs with weight 0.7 or less.
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createNSSpecificInputs", "", "",
            "Method Called. Creating UI components for NS Baseline Comparision.");

      JLabel lbScenario = new JLabel("Scenario   ");
      lbScenario.setBackground(NSColor.leftPanelcolor());
      lbScenario.setAlignmentY(Component.BOTTOM_ALIGNMENT);
      GridBagConstraints c0 = new GridBagConstraints();
      c0.insets = new Insets(20, 10, 10, 10);
      c0.anchor = GridBagConstraints.EAST;
      c0.weightx = .3;
      c0.gridy = 0;
      c0.gridx = 0;
      panelCenter.add(lbScenario, c0);
      // A null result from the scenario lookup gives an empty combo, which then holds only the
      // "All Scenarios" entry added below.
      if (ClientUtils.getAllScenariosForProjAndSubProj(baselineTracking.getAllTestRunsAndTName(), Start.projName,
          Start.subProjName) != null) {
        comboScenarioNames = new JComboBox(ClientUtils.getAllScenariosForProjAndSubProj(baselineTracking.getAllTestRunsAndTName(), Start.projName, Start.subProjName));
      } else {
        comboScenarioNames = new JComboBox();
      }

      comboScenarioNames.setBackground(NSColor.leftPanelcolor());
      comboScenarioNames.setName("comboScenarioNames");
      comboScenarioNames.setPreferredSize(new Dimension(210, 20));
      comboScenarioNames.setAlignmentY(Component.BOTTOM_ALIGNMENT);

      // Added after the scenario names, so "All Scenarios" is always the last item; the later
      // check selectedScenarioIndex == itemCount - 1 relies on this position.
      comboScenarioNames.addItem(new String("All Scenarios"));
      // Preselects the scenario of the saved baseline if there is one, otherwise the current
      // scenario. The listener is not yet attached, so these selections do not call
      // changeScenarioOnAction.
      if (baselineTracking.testRunData.baseLineScenarioName.equals("")) {
        comboScenarioNames.setSelectedItem(Start.scenarioNameWithoutTrnc);
      } else {
        comboScenarioNames.setSelectedItem(baselineTracking.testRunData.baseLineScenarioName);
      }

      // Attached only after preselection, since changeScenarioOnAction would otherwise act on
      // comboAllTRAndTName before it is created a few lines below.
      comboScenarioNames.addActionListener(this);

      GridBagConstraints c1 = new GridBagConstraints();
      c1.insets = new Insets(20, 0, 10, 70);
      c1.anchor = GridBagConstraints.WEST;
      c1.weightx = .7;
      c1.gridy = 0;
      c1.gridx = 1;
      c1.fill = GridBagConstraints.BOTH;
      panelCenter.add(comboScenarioNames, c1);

      JLabel lbCompareTR = new JLabel("Compare Test   ");
      lbCompareTR.setBackground(NSColor.leftPanelcolor());
      lbCompareTR.setAlignmentY(Component.BOTTOM_ALIGNMENT);
      GridBagConstraints c2 = new GridBagConstraints();
      c2.insets = new Insets(10, 10, 10, 10);
      c2.anchor = GridBagConstraints.EAST;
      c2.weightx = .3;
      c2.gridy = 1;
      c2.gridx = 0;
      panelCenter.add(lbCompareTR, c2);

      comboAllTRAndTName = new JComboBox();
      comboAllTRAndTName.setBackground(NSColor.leftPanelcolor());
      comboAllTRAndTName.setName("comboAllTRAndTName");
      comboAllTRAndTName.setPreferredSize(new Dimension(210, 20));
      comboAllTRAndTName.setAlignmentY(Component.BOTTOM_ALIGNMENT);

      GridBagConstraints c3 = new GridBagConstraints();
      c3.insets = new Insets(10, 0, 10, 70);
      c3.anchor = GridBagConstraints.WEST;
      c3.weightx = .7;
      c3.gridy = 1;
      c3.gridx = 1;
      c3.fill = GridBagConstraints.BOTH;
      panelCenter.add(comboAllTRAndTName, c3);

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createNSSpecificInputs", "", "", "baselineTracking.selectedScenarioIndex = "
            + baselineTracking.selectedScenarioIndex);
      // Only when a baseline run was saved earlier is the saved scenario index used. With four
      // scenarios plus "All Scenarios" the item count is 5, so a stored index of 4 means all
      // scenarios were chosen.
      if (rightPane.testRunData.baseLineTR != -1) {
        if (baselineTracking.selectedScenarioIndex == (comboScenarioNames.getItemCount() - 1))
          isAllSelected = true;
        else
          isAllSelected = false;
        if (baselineTracking.selectedScenarioIndex != -1) {
          if (baselineTracking.testRunData.baseLineScenarioName.equals("")) {
            comboScenarioNames.setSelectedItem(Start.scenarioNameWithoutTrnc);
          } else {
            comboScenarioNames.setSelectedItem(baselineTracking.testRunData.baseLineScenarioName);
          }
        } else {
          // The listener is attached by now, so this selection runs changeScenarioOnAction and
          // fills the test run list once before fillTestRunsAndTName fills it again.
          comboScenarioNames.setSelectedIndex(comboScenarioNames.getItemCount() - 1);
          isAllSelected = true;
        }
      }
      // fill All Test Runs and Test names
      fillTestRunsAndTName(isAllSelected, comboScenarioNames.getSelectedItem().toString());
      JLabel lbPhaseTypes = new JLabel("Test Phase   ");
      GridBagConstraints c4 = new GridBagConstraints();
      c4.insets = new Insets(10, 10, 10, 10);
      c4.anchor = GridBagConstraints.EAST;
      c4.weightx = .3;
      c4.gridy = 2;
      c4.gridx = 0;
      panelCenter.add(lbPhaseTypes, c4);

      ArrayList arr_Name = new ArrayList();
      ArrayList arr_StartTime = new ArrayList();
      ArrayList arr_EndTime = new ArrayList();

      // Keeps phases whose start is "NA" or earlier than the elapsed time in the elapsed-time
      // label; with 00:10:00 elapsed, a phase starting at 00:05:00 is kept and one starting at
      // 00:15:00 is dropped.
      if (rightPane.getPhaseInformation() != null) {
        int phasescount = 0;
        for (int i = 0; i < rightPane.getPhaseInformation().length; i++) {
          if (rightPane.getPhaseInformation()[i][1].trim().equalsIgnoreCase("NA")
              || rptUtilsBean.convStrToMilliSec(rightPane.getPhaseInformation()[i][1].trim()) < rptUtilsBean
                  .convStrToMilliSec(rightPane.setTimeInHHMMSSFormat(Start.elapsedTime.getText()))) {
            phasescount = phasescount + 1;
            arr_Name.add(rightPane.getPhaseInformation()[i][0].trim());
            arr_StartTime.add(rightPane.getPhaseInformation()[i][1].trim());
            arr_EndTime.add(rightPane.getPhaseInformation()[i][2].trim());
          }
        }
        // Setting SIZE
        phaseNamesArray = new String[phasescount];
        phaseStartTimeArray = new String[phasescount];
        phaseEndTimeArray = new String[phasescount];

        for (int i = 0; i < phasescount; i++) {
          phaseNamesArray[i] = arr_Name.get(i).toString();
          phaseStartTimeArray[i] = arr_StartTime.get(i).toString();
          phaseEndTimeArray[i] = arr_EndTime.get(i).toString();

          // Last entry becomes Custom Time with start Time as 00:00:00 and end Time as elapsed
          // Time.
          if (i == phaseNamesArray.length - 1) {
            phaseNamesArray[i] = "Custom Time";
            phaseStartTimeArray[i] = "00:00:00";
            phaseEndTimeArray[i] = Start.elapsedTime.getText().trim();
          }
        }
      }

      phaseTypes = new JComboBox(phaseNamesArray);
      phaseTypes.setName("cboPhaseTypes");
      phaseTypes.setBackground(NSColor.leftPanelcolor());
      phaseTypes.setPreferredSize(new Dimension(210, 20));

      // byPhaseSelectedIndex was raised from -1 to 0 in getBaseLineCenterPanel before this layout
      // runs, so it is not negative here.
      phaseTypes.setSelectedIndex(baselineTracking.byPhaseSelectedIndex);
      phaseTypes.setEnabled(true);
      // Phase choice is editable only in the "offline" view mode; any other mode disables the
      // combo.
      if (!Start.testViewMode.equals("offline"))
        phaseTypes.setEnabled(false);

      phaseTypes.addActionListener(this);

      GridBagConstraints c14 = new GridBagConstraints();
      c14.insets = new Insets(10, 0, 10, 70);
      c14.anchor = GridBagConstraints.WEST;
      c14.weightx = .6;
      c14.gridy = 2;
      c14.gridx = 1;
      c14.fill = GridBagConstraints.BOTH;
      panelCenter.add(phaseTypes, c14);

      JLabel lbStartTime = new JLabel("Start Time   ");
      GridBagConstraints c5 = new GridBagConstraints();
      c5.insets = new Insets(10, 10, 10, 10);
      c5.anchor = GridBagConstraints.EAST;
      c5.weightx = .2;
      c5.gridy = 3;
      c5.gridx = 0;
      panelCenter.add(lbStartTime, c5);

      textStartTime = new JTextField("", 7);
      // Shows the stored phase's start in HH:MM; the same index reads phaseStartTimeArray and the
      // combo, which stay aligned because both come from the kept phases.
      textStartTime.setText(rightPane.getTimeInHHMMFormat(phaseStartTimeArray[baselineTracking.byPhaseSelectedIndex]));
      if (!Start.testViewMode.equals("offline"))
        textStartTime.setEnabled(false);

      // The field ends disabled for every named phase whatever the view mode; only "Custom Time"
      // reenables it and restores the start time from the previous comparison when one was kept.
      textStartTime.setEnabled(false);
      if (phaseTypes.getSelectedItem().equals("Custom Time")) {
        textStartTime.setEnabled(true);
        if (!baselineTracking.prevPhaseStartTime.equals("NA"))
          textStartTime.setText(rightPane.getTimeInHHMMFormat(baselineTracking.prevPhaseStartTime));
      }

      c14 = new GridBagConstraints();
      c14.insets = new Insets(10, 0, 10, 0);
      c14.anchor = GridBagConstraints.WEST;
      c14.weightx = .3;
      c14.gridy = 3;
      c14.gridx = 1;
      // A negative ipadx makes the field four pixels narrower than its preferred width so it fits
      // beside the end-time label in the same grid cell.
      c14.ipadx = -4;
      panelCenter.add(textStartTime, c14);

      JLabel lbEndTime = null;
      lbEndTime = new JLabel("End Time");

      GridBagConstraints c60 = new GridBagConstraints();
      // Start field, end label and end field all share gridx 1 on row 3 and are separated only by
      // anchors WEST, CENTER and EAST; the negative left inset pulls the label towards the start
      // field.
      c60.insets = new Insets(10, -40, 10, 5);
      c60.anchor = GridBagConstraints.CENTER;
      c60.weightx = .2;
      c60.gridy = 3;
      c60.gridx = 1;
      panelCenter.add(lbEndTime, c60);
      textEndTime = new JTextField("", 7);

      textEndTime.setText(rightPane.getTimeInHHMMFormat(phaseEndTimeArray[baselineTracking.byPhaseSelectedIndex]));
      if (!Start.testViewMode.equals("offline"))
        textEndTime.setEnabled(false);

      textEndTime.setEnabled(false);
      if (phaseTypes.getSelectedItem().equals("Custom Time")) {
        textEndTime.setEnabled(true);
        if (!baselineTracking.prevPhaseEndTime.equals("NA"))
          textEndTime.setText(rightPane.getTimeInHHMMFormat(baselineTracking.prevPhaseEndTime));
      }

      GridBagConstraints c61 = new GridBagConstraints();
      c61.insets = new Insets(10, 10, 10, 70);
      c61.anchor = GridBagConstraints.EAST;
      c61.weightx = .3;
      c61.gridy = 3;
      c61.gridx = 1;
      c61.ipadx = -4;
      panelCenter.add(textEndTime, c61);

      JLabel lbGrauty = new JLabel("Resolution  ");
      lbGrauty.setBackground(NSColor.leftPanelcolor());
      lbGrauty.setAlignmentY(Component.BOTTOM_ALIGNMENT);
      GridBagConstraints c6 = new GridBagConstraints();
      c6.insets = new Insets(10, 10, 20, 10);
      c6.anchor = GridBagConstraints.EAST;
      c6.weightx = .3;
      c6.gridy = 4;
      c6.gridx = 0;
      panelCenter.add(lbGrauty, c6);

      // Restores the previous resolution choice; the six labels come from initFillGranularityArray
      // in a fixed order.
      comboGranularity = new JComboBox(initFillGranularityArray());
      comboGranularity.setBackground(NSColor.leftPanelcolor());
      comboGranularity.setName("comboGranularity");
      comboGranularity.setPreferredSize(new Dimension(80, 20));
      comboGranularity.setAlignmentY(Component.BOTTOM_ALIGNMENT);
      comboGranularity.setSelectedIndex(baselineTracking.selectedGranularityIndex);
      comboGranularity.addActionListener(this);

      GridBagConstraints c62 = new GridBagConstraints();
      c62.insets = new Insets(10, 0, 20, 0);
      c62.anchor = GridBagConstraints.WEST;
      c62.weightx = .3;
      c62.gridy = 4;
      c62.gridx = 1;
      c62.ipadx = 8;
      panelCenter.add(comboGranularity, c62);

      // The custom resolution field is enabled only when "Custom" is selected, gets the last
      // custom value and is limited to digit, backspace and delete keys by valGranularity.
      textFieldGranularity = new JTextField();
      textFieldGranularity.setPreferredSize(new Dimension(110, 20));
      textFieldGranularity.setToolTipText("Only numeric values are allowed.");
      if (!comboGranularity.getSelectedItem().equals("Custom")) {
        textFieldGranularity.setEnabled(false);
      }

      textFieldGranularity.setText(baselineTracking.customGranularityToCompare);
      valGranularity(textFieldGranularity);

      GridBagConstraints c63 = new GridBagConstraints();
      c63.insets = new Insets(10, 0, 20, 0);
      c63.anchor = GridBagConstraints.CENTER;
      c63.weightx = .2;
      c63.gridy = 4;
      c63.gridx = 1;
      panelCenter.add(textFieldGranularity, c63);

      JLabel lbSecs = new JLabel("Secs");
      lbSecs.setBackground(NSColor.leftPanelcolor());
      lbSecs.setAlignmentY(Component.BOTTOM_ALIGNMENT);
      GridBagConstraints c8 = new GridBagConstraints();
      c8.insets = new Insets(10, 10, 20, 70);
      c8.anchor = GridBagConstraints.EAST;
      c8.weightx = .3;
      c8.gridy = 4;
      c8.gridx = 1;
      panelCenter.add(lbSecs, c8);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // This method will create UI components related to NDE Continuous Monitoring
  private void createNDEContinuousSpecificInputs(JPanel panelCenter) {
    // Continuous-mode layout: row 3 holds the current window, row 4 a "Compare With" caption, row
    // 5 the baseline window and row 6 resolution. Every date and time field starts empty, and no
    // run combo or phase combo is created, so the user types both windows in full.
    try {
      JLabel lbStartTime = null;
      lbStartTime = new JLabel("Start Date/Time");

      GridBagConstraints c5 = new GridBagConstraints();
      c5.insets = new Insets(10, 10, 10, 10);
      c5.anchor = GridBagConstraints.EAST;
      c5.gridy = 3;
      c5.gridx = 0;
      panelCenter.add(lbStartTime, c5);

      // Here the date field sits in column 1 and the time field in column 2, matching the
      // date-then-time order that validateNDEFormattedTimeForContinuousMode joins for parsing.
      txtStartDate = new JTextField("", 7);
      GridBagConstraints c52 = new GridBagConstraints();
      c52.fill = GridBagConstraints.HORIZONTAL;
      c52.insets = new Insets(10, 0, 10, 0);
      c52.gridy = 3;
      c52.gridx = 1;
      c52.weightx = .20;
      panelCenter.add(txtStartDate, c52);

      textStartTime = new JTextField(7);
      GridBagConstraints c6 = new GridBagConstraints();
      c6.insets = new Insets(10, 20, 10, 0);
      c6.fill = GridBagConstraints.HORIZONTAL;
      c6.gridy = 3;
      c6.gridx = 2;
      c6.weightx = .20;
      panelCenter.add(textStartTime, c6);

      JLabel lbEndTime = null;
      lbEndTime = new JLabel("End Date/Time");

      GridBagConstraints c60 = new GridBagConstraints();
      c60.anchor = GridBagConstraints.EAST;
      c60.gridy = 3;
      c60.gridx = 3;
      panelCenter.add(lbEndTime, c60);
      txtEndDate = new JTextField("", 7);

      GridBagConstraints c61 = new GridBagConstraints();
      c61.insets = new Insets(10, 10, 10, 10);
      c61.fill = GridBagConstraints.HORIZONTAL;
      c61.gridy = 3;
      c61.gridx = 4;
      c61.weightx = .20;
      panelCenter.add(txtEndDate, c61);

      textEndTime = new JTextField(7);

      GridBagConstraints c62 = new GridBagConstraints();
      c62.insets = new Insets(10, 10, 10, 10);
      c62.fill = GridBagConstraints.HORIZONTAL;
      c62.gridy = 3;
      c62.gridx = 5;
      c62.weightx = .20;
      panelCenter.add(textEndTime, c62);

      // For baseline date time
      JLabel lbCompare = new JLabel("Compare With");
      lbCompare.setBackground(NSColor.leftPanelcolor());
      lbCompare.setAlignmentY(Component.BOTTOM_ALIGNMENT);
      GridBagConstraints cCompareWith = new GridBagConstraints();
      cCompareWith.insets = new Insets(0, 0, 0, 0);
      cCompareWith.anchor = GridBagConstraints.EAST;
      cCompareWith.gridy = 4;
      cCompareWith.gridx = 1;
      panelCenter.add(lbCompare, cCompareWith);

      JLabel lbBaseLineStartTime = null;
      lbBaseLineStartTime = new JLabel("Start Date/Time");

      GridBagConstraints cBaseLine5 = new GridBagConstraints();
      cBaseLine5.insets = new Insets(10, 10, 10, 10);
      cBaseLine5.anchor = GridBagConstraints.EAST;
      cBaseLine5.gridy = 5;
      cBaseLine5.gridx = 0;
      panelCenter.add(lbBaseLineStartTime, cBaseLine5);

      txtBaselineStartDate = new JTextField("", 7);
      GridBagConstraints cBaseLine52 = new GridBagConstraints();
      cBaseLine52.fill = GridBagConstraints.HORIZONTAL;
      cBaseLine52.insets = new Insets(10, 0, 10, 0);
      cBaseLine52.gridy = 5;
      cBaseLine52.gridx = 1;
      cBaseLine52.weightx = .20;
      panelCenter.add(txtBaselineStartDate, cBaseLine52);

      txtBaselineStartTime = new JTextField(7);
      GridBagConstraints cBaseLine6 = new GridBagConstraints();
      cBaseLine6.insets = new Insets(10, 20, 10, 0);
      cBaseLine6.fill = GridBagConstraints.HORIZONTAL;
      cBaseLine6.gridy = 5;
      cBaseLine6.gridx = 2;
      cBaseLine6.weightx = .20;
      panelCenter.add(txtBaselineStartTime, cBaseLine6);

      JLabel lbBaseLineEndTime = null;
      lbBaseLineEndTime = new JLabel("End Date/Time");

      GridBagConstraints cBaseLine60 = new GridBagConstraints();
      cBaseLine60.anchor = GridBagConstraints.EAST;
      cBaseLine60.gridy = 5;
      cBaseLine60.gridx = 3;
      panelCenter.add(lbBaseLineEndTime, cBaseLine60);
      txtBaselineEndDate = new JTextField("", 7);

      GridBagConstraints cBaseLine61 = new GridBagConstraints();
      cBaseLine61.insets = new Insets(10, 10, 10, 10);
      cBaseLine61.fill = GridBagConstraints.HORIZONTAL;
      cBaseLine61.gridy = 5;
      cBaseLine61.gridx = 4;
      cBaseLine61.weightx = .20;
      panelCenter.add(txtBaselineEndDate, cBaseLine61);

      txtBaselineEndTime = new JTextField(7);

      GridBagConstraints cBaseLine62 = new GridBagConstraints();
      cBaseLine62.insets = new Insets(10, 10, 10, 10);
      cBaseLine62.fill = GridBagConstraints.HORIZONTAL;
      cBaseLine62.gridy = 5;
      cBaseLine62.gridx = 5;
      cBaseLine62.weightx = .20;
      panelCenter.add(txtBaselineEndTime, cBaseLine62);
      
      // Resolution Panel
      JLabel lbGrauty = new JLabel("Resolution  ");
      lbGrauty.setBackground(NSColor.leftPanelcolor());
      lbGrauty.setAlignmentY(Component.BOTTOM_ALIGNMENT);
      GridBagConstraints c6Res = new GridBagConstraints();
      c6Res.insets = new Insets(0, 10, 20, 10);
      c6Res.anchor = GridBagConstraints.EAST;
      c6Res.gridy = 6;
      c6Res.gridx = 0;
      panelCenter.add(lbGrauty, c6Res);

      comboGranularity = new JComboBox(initFillGranularityArray());
      comboGranularity.setBackground(NSColor.leftPanelcolor());
      comboGranularity.setName("comboGranularity");
      comboGranularity.setPreferredSize(new Dimension(80, 20));
      comboGranularity.setAlignmentY(Component.BOTTOM_ALIGNMENT);
      // Resolution choice is restored from baselineTracking as in the other layouts; the text
      // field is enabled only for "Custom".
      comboGranularity.setSelectedIndex(baselineTracking.selectedGranularityIndex);
      comboGranularity.addActionListener(this);

      GridBagConstraints c7Res = new GridBagConstraints();
      c7Res.insets = new Insets(0, 0, 10, 0);
      c7Res.fill = GridBagConstraints.HORIZONTAL;
      c7Res.gridy = 6;
      c7Res.gridx = 1;
      c7Res.weightx = .20;
      panelCenter.add(comboGranularity, c7Res);

      textFieldGranularity = new JTextField();
      textFieldGranularity.setPreferredSize(new Dimension(110, 20));
      textFieldGranularity.setToolTipText("Only numeric values are allowed.");
      if (!comboGranularity.getSelectedItem().equals("Custom")) {
        textFieldGranularity.setEnabled(false);
      }

      textFieldGranularity.setText(baselineTracking.customGranularityToCompare);
      valGranularity(textFieldGranularity);

      GridBagConstraints c63 = new GridBagConstraints();
      c63.insets = new Insets(0, 20, 10, 0);
      c63.fill = GridBagConstraints.HORIZONTAL;
      c63.gridy = 6;
      c63.gridx = 2;
      c63.weightx = .20;
      panelCenter.add(textFieldGranularity, c63);

      JLabel lbSecs = new JLabel("Secs");
      lbSecs.setBackground(NSColor.leftPanelcolor());
      lbSecs.setAlignmentY(Component.BOTTOM_ALIGNMENT);
      GridBagConstraints c8 = new GridBagConstraints();
      c8.insets = new Insets(0, 10, 10, 70);
      c8.anchor = GridBagConstraints.EAST;
      c8.gridy = 6;
      c8.gridx = 3;
      panelCenter.add(lbSecs, c8);	

    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Builds the NDE session form: row 1 session combo, row 3 start and end, row 4 resolution.
   * textStartTime and textEndTime receive the MM/dd/yy date part and txtStartDate and txtEndDate
   * the HH:mm:ss time part, the order validateNDEFormattedTime and
   * settingInputsForEnableBaselineTracking use when parsing. Times are first filled from the
   * current run and then from the saved baseline session if one exists.
   */
  private void createNDESpecificInputs(JPanel panelCenter) {
    try {
      JLabel lbTestRun = new JLabel("Session   ");
      lbTestRun.setBackground(NSColor.leftPanelcolor());
      lbTestRun.setAlignmentY(Component.BOTTOM_ALIGNMENT);

      GridBagConstraints c2 = new GridBagConstraints();
      c2.insets = new Insets(10, 10, 0, 10);
      c2.anchor = GridBagConstraints.EAST;
      c2.weightx = .1;
      c2.gridy = 1;
      c2.gridx = 0;
      panelCenter.add(lbTestRun, c2);

      comboAllTRAndTName = new JComboBox();
      comboAllTRAndTName.setBackground(NSColor.leftPanelcolor());
      comboAllTRAndTName.setName("comboAllTRAndTName");
      comboAllTRAndTName.setPreferredSize(new Dimension(210, 20));
      comboAllTRAndTName.setAlignmentY(Component.BOTTOM_ALIGNMENT);
      // Attached before fillTestRuns adds items; adding items fires action events, but the
      // placeholder at index 0 stays selected, so changeTROnAction does nothing during the fill.
      comboAllTRAndTName.addActionListener(this);

      GridBagConstraints c3 = new GridBagConstraints();
      c3.insets = new Insets(10, 0, 0, 0);
      c3.anchor = GridBagConstraints.WEST;
      c3.weightx = .4;
      c3.gridy = 1;
      c3.gridx = 1;
      c3.gridwidth = 2;
      c3.fill = GridBagConstraints.BOTH;
      panelCenter.add(comboAllTRAndTName, c3);

      // Fill Test Runs
      fillTestRuns();

      JLabel lbStartTime = new JLabel("Start Date/Time");
      GridBagConstraints c5 = new GridBagConstraints();
      c5.insets = new Insets(10, 10, 10, 10);
      c5.anchor = GridBagConstraints.EAST;
      c5.gridy = 3;
      c5.gridx = 0;
      panelCenter.add(lbStartTime, c5);


      textStartTime = new JTextField("", 7);
      GridBagConstraints c52 = new GridBagConstraints();
      c52.fill = GridBagConstraints.HORIZONTAL;
      c52.insets = new Insets(10, 0, 10, 0);
      c52.gridy = 3;
      c52.gridx = 1;
      c52.weightx = .20;
      panelCenter.add(textStartTime, c52);

      txtStartDate = new JTextField(7);
      GridBagConstraints c6 = new GridBagConstraints();
      c6.insets = new Insets(10, 20, 10, 0);
      c6.fill = GridBagConstraints.HORIZONTAL;
      c6.gridy = 3;
      c6.gridx = 2;
      c6.weightx = .20;
      panelCenter.add(txtStartDate, c6);

      // Set test run start date time
      SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
      // Parsing and re-formatting normalises the run's stored start; splitting on the space puts
      // the MM/dd/yy part in textStartTime and the last token, HH:mm:ss, in txtStartDate.
      String [] temp = sdf1.format(sdf1.parse(rightPane.testRunData.trStartTime).getTime() ).split(" ");
    
      textStartTime.setText(temp[0]);
      txtStartDate.setText(temp[temp.length-1]);

      JLabel lbEndTime = null;
      lbEndTime = new JLabel("End Date/Time");

      GridBagConstraints c60 = new GridBagConstraints();
      c60.anchor = GridBagConstraints.EAST;
      c60.gridy = 3;
      c60.gridx = 3;
      panelCenter.add(lbEndTime, c60);
      textEndTime = new JTextField("", 7);

      GridBagConstraints c61 = new GridBagConstraints();
      c61.insets = new Insets(10, 10, 10, 10);
      c61.fill = GridBagConstraints.HORIZONTAL;
      c61.gridy = 3;
      c61.gridx = 4;
      c61.weightx = .20;
      panelCenter.add(textEndTime, c61);

      txtEndDate = new JTextField(7);

      GridBagConstraints c62 = new GridBagConstraints();
      c62.insets = new Insets(10, 10, 10, 10);
      c62.fill = GridBagConstraints.HORIZONTAL;
      c62.gridy = 3;
      c62.gridx = 5;
      c62.weightx = .20;
      panelCenter.add(txtEndDate, c62);
      
      // Set test run end date time as start time plus elapsed time
      sdf1 = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
      // End is the run start plus the elapsed-time label in milliseconds: a start of 09:05:00 with
      // 01:30:00 elapsed adds 5,400,000 ms and shows 10:35:00, and formatting from milliseconds
      // rolls the date forward past midnight.
      temp = sdf1.format(sdf1.parse(rightPane.testRunData.trStartTime).getTime() + rptUtilsBean.convStrToMilliSec(Start.elapsedTime.getText() ) ).split(" ");
      textEndTime.setText(temp[0]);
      txtEndDate.setText(temp[temp.length-1]);
 
      JLabel lbGrauty = new JLabel("Resolution  ");
      lbGrauty.setBackground(NSColor.leftPanelcolor());
      lbGrauty.setAlignmentY(Component.BOTTOM_ALIGNMENT);
      GridBagConstraints c6Res = new GridBagConstraints();
      c6Res.insets = new Insets(0, 10, 20, 10);
      c6Res.anchor = GridBagConstraints.EAST;
      c6Res.gridy = 4;
      c6Res.gridx = 0;
      panelCenter.add(lbGrauty, c6Res);

      comboGranularity = new JComboBox(initFillGranularityArray());
      comboGranularity.setBackground(NSColor.leftPanelcolor());
      comboGranularity.setName("comboGranularity");
      comboGranularity.setPreferredSize(new Dimension(80, 20));
      comboGranularity.setAlignmentY(Component.BOTTOM_ALIGNMENT);
      comboGranularity.setSelectedIndex(baselineTracking.selectedGranularityIndex);
      comboGranularity.addActionListener(this);

      GridBagConstraints c7Res = new GridBagConstraints();
      c7Res.insets = new Insets(0, 0, 10, 0);
      c7Res.fill = GridBagConstraints.HORIZONTAL;
      c7Res.gridy = 4;
      c7Res.gridx = 1;
      c7Res.weightx = .20;
      panelCenter.add(comboGranularity, c7Res);

      textFieldGranularity = new JTextField();
      textFieldGranularity.setPreferredSize(new Dimension(110, 20));
      textFieldGranularity.setToolTipText("Only numeric values are allowed.");
      if (!comboGranularity.getSelectedItem().equals("Custom")) {
        textFieldGranularity.setEnabled(false);
      }

      textFieldGranularity.setText(baselineTracking.customGranularityToCompare);
      valGranularity(textFieldGranularity);

      GridBagConstraints c8Res = new GridBagConstraints();
      c8Res.insets = new Insets(0, 20, 10, 0);
      c8Res.fill = GridBagConstraints.HORIZONTAL;
      c8Res.gridy = 4;
      c8Res.gridx = 2;
      c8Res.weightx = .20;
      panelCenter.add(textFieldGranularity, c8Res);

      JLabel lbSecs = new JLabel("Secs");
      lbSecs.setBackground(NSColor.leftPanelcolor());
      lbSecs.setAlignmentY(Component.BOTTOM_ALIGNMENT);
      GridBagConstraints c9Res = new GridBagConstraints();
      c9Res.insets = new Insets(0, 10, 10, 70);
      c9Res.anchor = GridBagConstraints.EAST;
      c9Res.gridy = 4;
      c9Res.gridx = 3;
      panelCenter.add(lbSecs, c9Res);

      // Set previous Baseline TR and its date time.
      if (baselineTracking.baselineTestRunData != null) {
        comboAllTRAndTName.setSelectedItem(baselineTracking.baselineTestRunData.getTestRun() + "");
        String trNumAndTName = comboAllTRAndTName.getSelectedItem().toString();
        TestRunInfo tinfo = (TestRunInfo) mapForTestRunsAndInfo.get(trNumAndTName);
        if (tinfo != null) {
          String trStartTime = tinfo.getTRStartTime();
          if (Start.debugLevel > 0) {
            Log.debugLogAlways(className, "actionPerformed", "", "", "selected tr startTime: " + trStartTime + ", duration: " + tinfo.getTRDuration());
          }
          temp = trStartTime.split(" ");
          textStartTime.setText(temp[0]);
          txtStartDate.setText(temp[temp.length-1]);

          // sdf1 still uses the "MM/dd/yy HH:mm:ss" pattern from above, so the start string must
          // be in that form for the end to be computed.
          temp = sdf1.format(sdf1.parse(trStartTime).getTime() + rptUtilsBean.convStrToMilliSec(tinfo.getTRDuration())).split(" ");
          textEndTime.setText(temp[0]);
          txtEndDate.setText(temp[temp.length-1]);
        }
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds the center panel once and returns the cached one afterwards. Continuous mode is tested
   * first, so it wins over the product check, and byPhaseSelectedIndex is clamped from -1 to 0 so
   * later index lookups are valid.
   */
  private JPanel getBaseLineCenterPanel() {
    try {
      if (centerPanel == null) {
    	  if (baselineTracking.byPhaseSelectedIndex == -1) {
    		  baselineTracking.byPhaseSelectedIndex = 0;
    	  }
        
        centerPanel = new JPanel();
        centerPanel.setBackground(NSColor.leftPanelcolor());
        // blackline is never assigned here, so a null border is passed, and TitledBorder then
        // draws the look-and-feel's default titled border.
        TitledBorder title = BorderFactory.createTitledBorder(blackline, "Compare Settings ");
        title.setTitleJustification(TitledBorder.LEFT);
        centerPanel.setBorder(title);

        GridBagLayout gridBagLayout = new GridBagLayout();
        centerPanel.setLayout(gridBagLayout);

        if(isContinuous_Mode) {
          createNDEContinuousSpecificInputs(centerPanel);
        }
        else if (!(Start.product.equals("NDE")))
          createNSSpecificInputs(centerPanel);
        else
          createNDESpecificInputs(centerPanel);
      }

    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return centerPanel;
  }

  /**
   * Builds the panel-scope radio pair once; visible panels start selected. The item listeners call
   * the empty itemStateChanged, so the choice is read only when the apply threads test isSelected.
   */
  private JPanel getOptionPanel() {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "getOptionPanel", "", "", "Method Called.");
      if (optionPanel == null) {
        optionPanel = new JPanel();
        optionPanel.setBackground(NSColor.leftPanelcolor());
        JPanel panelHorizontalLabels = new JPanel();
        panelHorizontalLabels.setBackground(NSColor.leftPanelcolor());
        TitledBorder title = BorderFactory.createTitledBorder(blackline, "Panel Selection ");
        title.setTitleJustification(TitledBorder.LEFT);
        optionPanel.setBorder(title);

        // Constructed as selected and then cleared, leaving visibleGraph as the selected button of
        // the group.
        selectedGraph = new JRadioButton("Apply for selected panels", true);
        selectedGraph.setBackground(NSColor.leftPanelcolor());
        selectedGraph.setSelected(false);
        selectedGraph.setAlignmentY(Component.BOTTOM_ALIGNMENT);

        visibleGraph = new JRadioButton("Apply for visible panels  ", false);
        visibleGraph.setBackground(NSColor.leftPanelcolor());
        visibleGraph.setSelected(true);
        visibleGraph.setAlignmentY(Component.BOTTOM_ALIGNMENT);

        ButtonGroup bgrp = new ButtonGroup();
        bgrp.add(selectedGraph);
        bgrp.add(visibleGraph);
        selectedGraph.addItemListener(this);
        visibleGraph.addItemListener(this);

        GridBagLayout gridbag = new GridBagLayout();
        optionPanel.setLayout(gridbag);
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(10, 50, 10, 10);
        c.anchor = GridBagConstraints.WEST;
        c.weightx = .5;
        c.gridy = 0;
        c.gridx = 0;
        optionPanel.add(selectedGraph, c);

        c = new GridBagConstraints();
        c.insets = new Insets(10, 10, 10, 10);
        c.anchor = GridBagConstraints.CENTER;
        c.weightx = .5;
        c.gridy = 0;
        c.gridx = 1;
        c.fill = GridBagConstraints.BOTH;
        optionPanel.add(visibleGraph, c);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return optionPanel;
  }

  /**
   * Two-row grid: Apply and Close on top and an empty second row that only adds spacing below the
   * buttons.
   */
  private JPanel getBottomPanel() {
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "getBottomPanel", "", "", "Method Called.");
    try {
      if (bottomPanel == null) {
        JPanel jPanelApplyReset = new JPanel();
        jPanelApplyReset.setBackground(NSColor.leftPanelcolor());
        jPanelApplyReset.add(getSubmitButton());
        jPanelApplyReset.add(getCloseButton());
        JPanel jPanelHelp = new JPanel();
        jPanelHelp.setBackground(NSColor.leftPanelcolor());
        bottomPanel = new JPanel();
        bottomPanel.setBackground(NSColor.leftPanelcolor());
        bottomPanel.setLayout(new GridLayout(2, 1, 0, 0));
        bottomPanel.add(jPanelApplyReset);
        bottomPanel.add(jPanelHelp);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return bottomPanel;

  }

  /**
   * Lazily creates an "Auto" check box that starts selected; toggling it switches the custom
   * resolution field between editable and read-only.
   */
  private JCheckBox getCheckBox() {
    if (checkBox == null) {
      checkBox = new JCheckBox("Auto");
      checkBox.setBackground(NSColor.leftPanelcolor());
      checkBox.setSelected(true);
      checkBox.addActionListener(new java.awt.event.ActionListener() {

        @Override
        public void actionPerformed(java.awt.event.ActionEvent e) {
          if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "getCheckBox:actionPerformed", "", "", "Method Called.");
          if (((AbstractButton) e.getSource()).getModel().isSelected()) {
            textFieldGranularity.requestFocus(false);
            textFieldGranularity.setEditable(false);
          } else {
            textFieldGranularity.requestFocus(true);
            textFieldGranularity.setEditable(true);
          }
        }
      });
    }
    return checkBox;
  }

  /**
   * Handles a phase change: stores the index in baselineTracking so the next dialog reopens on it,
   * shows that phase's times, and enables the fields only for the last index, "Custom Time". With
   * three entries, index 2 enables them and indexes 0 and 1 disable them.
   */
  private void enableStartEndTime(JComboBox tempCombo) {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "enableStartEndTime", "", "", "Method Called.");
      int index = tempCombo.getSelectedIndex();
      baselineTracking.byPhaseSelectedIndex = index;

      textStartTime.setText(rightPane.getTimeInHHMMFormat(phaseStartTimeArray[index]));
      textEndTime.setText(rightPane.getTimeInHHMMFormat(phaseEndTimeArray[index]));
      if (index == phaseNamesArray.length - 1) {
        textStartTime.setEnabled(true);
        textEndTime.setEnabled(true);
      } else {
        textStartTime.setEnabled(false);
        textEndTime.setEnabled(false);
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Records the resolution index at once, so closing without applying still keeps it. For "Custom"
   * the current text is saved; granularityToBringTestRunData saves it again at submit, after the
   * user has typed. Any other choice clears and disables the field.
   */
  private void changeGranularityOnAction(JComboBox tempCombo) {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "changeGranularityOnAction", "", "", "Method Called.");
      baselineTracking.selectedGranularityIndex = comboGranularity.getSelectedIndex();
      if (tempCombo.getSelectedItem().toString().equals("Custom")) {
        textFieldGranularity.setEnabled(true);
        textFieldGranularity.requestFocus(true);
        baselineTracking.customGranularityToCompare = textFieldGranularity.getText().toString();
      } else {
        textFieldGranularity.setEnabled(false);
        textFieldGranularity.setText("");
        textFieldGranularity.requestFocus(false);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Rebuilds the run list for the chosen scenario, leaving out the current run. Skipped entries
   * stay 0 in the int array and sort to the end after reversal, where the > 0 test drops them:
   * runs 105, 101 and 103 with 103 current give [105, 101, 0], sorted [0, 101, 105], reversed
   * [105, 101, 0].
   */
  private void changeScenarioOnAction(JComboBox tempCombo) {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "changeScenarioOnAction", "", "", "Method Called.");
      String selectedScenarioName = tempCombo.getSelectedItem().toString();
      comboAllTRAndTName.removeAllItems();
      
      HashMap mapAllTestRunsAndScenario = baselineTracking.getAllTestRunsAndTName();
      String[][] arrTestRunNumAndTNames = null;
      // Fill Test Runs and Test names
      if (!selectedScenarioName.equals("All Scenarios")) {
        isAllSelected = false;
        arrTestRunNumAndTNames = ClientUtils.getTestRunsWithTNameForScenario(mapAllTestRunsAndScenario, Start.projName
            + "/" + Start.subProjName + "/" + selectedScenarioName);
      } else {
        isAllSelected = true;
        arrTestRunNumAndTNames = ClientUtils.getAllTestRunsWithTName(mapAllTestRunsAndScenario);
      }
      // The placeholder text differs from the one in fillTestRunsAndTName, which does not matter
      // because only its index 0 is checked.
      comboAllTRAndTName.addItem("-- Select test run --");
      if (arrTestRunNumAndTNames.length > 0) {
        int intArrTestRunNum[] = new int[arrTestRunNumAndTNames.length];
        HashMap map = new HashMap();
        // for each test run and test name pair except the current test run
        for (int i = 0; i < arrTestRunNumAndTNames.length; i++) {
          if (!arrTestRunNumAndTNames[i][0].equals(Start.testNum + "")) {
            map.put(arrTestRunNumAndTNames[i][0], arrTestRunNumAndTNames[i][1]);
            intArrTestRunNum[i] = Integer.parseInt(arrTestRunNumAndTNames[i][0]);
          }
        }
        // sort the test run numbers in reverse order
        try {
          // The sort works in place ascending and the loop copies it back reversed, so the newest,
          // highest run numbers come first.
          int intArrTestRunNum1[] = sortTRNum(intArrTestRunNum, 0, intArrTestRunNum.length - 1);
          intArrTestRunNum = new int[intArrTestRunNum1.length];
          for (int k = 0, l = intArrTestRunNum1.length - 1; k < intArrTestRunNum1.length; k++, l--) {
            intArrTestRunNum[k] = intArrTestRunNum1[l];
          }
        } catch (Exception e) {
          Log.errorLog(className, "actionPerformed:changeScenarioOnAction", "", "",
              "Error : No element is added in Vector list of Compare Test Combo Box.");
        }
        for (int i = 0; i < intArrTestRunNum.length; i++) {
          // Items are "number - name", the form performUserSubmitAction cuts at the first hyphen
          // to get the run number.
          if ((intArrTestRunNum[i] > 0))
            comboAllTRAndTName.addItem(intArrTestRunNum[i] + " - " + map.get(String.valueOf(intArrTestRunNum[i])));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Only the NDE session layout registers this class as an action listener on the run combo, and
   * only that layout fills mapForTestRunsAndInfo. A real selection puts the run's start into the
   * four fields and sets the end to start plus the run's duration.
   */
  private void changeTROnAction(JComboBox tempCombo) {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "changeTROnAction", "", "", "Method Called.");
      if (comboAllTRAndTName.getSelectedIndex() > 0) {

        String trNumAndTName = comboAllTRAndTName.getSelectedItem().toString();
        TestRunInfo tinfo = (TestRunInfo) mapForTestRunsAndInfo.get(trNumAndTName);
        if(tinfo != null ){
          String startTime = tinfo.getTRStartTime();
          if (Start.debugLevel > 0) {
            Log.debugLogAlways(className, "actionPerformed", "", "", "selected tr startTime: " + startTime + ", duration: " + tinfo.getTRDuration());
          }
          // The run's start string is split on spaces like the constructor's: the first token to
          // textStartTime and the last to txtStartDate.
          String [] temp = startTime.split(" ");
          textStartTime.setText(temp[0]);
          txtStartDate.setText(temp[temp.length-1]);

          SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
          temp = sdf1.format(sdf1.parse(startTime).getTime() + rptUtilsBean.convStrToMilliSec(tinfo.getTRDuration())).split(" ");
          textEndTime.setText(temp[0]);
          txtEndDate.setText(temp[temp.length-1]);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "actionPerformed", "", "", "ComboBox action Performed Called.");

      // Dispatch compares the exact runtime class name, so only plain JComboBox sources are
      // handled; the branch is then chosen by the name each builder gave its combo with setName.
      if (e.getSource().getClass().toString().equals("class javax.swing.JComboBox")) {
        JComboBox tempCombo = (JComboBox) e.getSource();
        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "actionPerformed", "", "", "tempCombo.getName(): " + tempCombo.getName());
        if (tempCombo.getName().equals("cboPhaseTypes")) {
          enableStartEndTime(tempCombo);
        } else if (tempCombo.getName().equals("comboGranularity")) {
          changeGranularityOnAction(tempCombo);
        } else if (tempCombo.getName().equals("comboScenarioNames")) {
          changeScenarioOnAction(tempCombo);
        } else if (tempCombo.getName().equals("comboAllTRAndTName")) {
          changeTROnAction(tempCombo);
        }
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Quicksort sorting the range low to high ascending in place and returning the same array. Each
   * partition splits at the returned index, and the two halves are [low, index-1] and [index,
   * high], recursed only when they hold more than one element.
   */
  private int[] sortTRNum(int[] nums, int low, int high) {
    int index = partition(nums, low, high);
    if (low < (index - 1)) {
      sortTRNum(nums, low, index - 1);
    }
    if (index < high) {
      sortTRNum(nums, index, high);
    }
    return nums;
  }

  /**
   * Hoare-style partition around the middle element. For [3, 1, 2] the pivot is 1, i stops at 0
   * and j at 1, the swap gives [1, 3, 2], and 1 is returned as the start of the right half. An
   * empty range, low 0 and high -1, reads nums[0] and throws on an empty array, which the callers
   * catch.
   */
  private int partition(int[] nums, int low, int high) {
    int i = low;// index of left-to-right scan
    int j = high;// index of right-to-left scan
    int pivot = nums[(low + high) / 2];

    while (i <= j) {
      while (nums[i] < pivot)
        i++;
      while (nums[j] > pivot)
        j--;
      if (i <= j) {
        int t = nums[i];
        nums[i] = nums[j];
        nums[j] = t;
        i++;
        j--;
      }
    }

    return i;
  }

  /**
   * Converts the resolution choice to seconds as a string: "5 min" becomes "300", "1 min" "60",
   * "30 sec" "30", "10 sec" "10", "Auto" "-1" while setting isAuto, and "Custom" the trimmed typed
   * text, which is also saved in baselineTracking. The argument is not read; the combo's own
   * selection decides.
   */
  private String granularityToBringTestRunData(String granularity) {
    String granularityForTestRunData = "-1";
    if (comboGranularity.getSelectedItem().equals("Auto")) {
      granularityForTestRunData = "-1";
      isAuto = true;
    } else if (comboGranularity.getSelectedItem().equals("Custom")) {
      granularityForTestRunData = textFieldGranularity.getText().trim();
      baselineTracking.customGranularityToCompare = textFieldGranularity.getText().trim();
    } else if (comboGranularity.getSelectedItem().equals("5 min")) {
      granularityForTestRunData = "300";
    } else if (comboGranularity.getSelectedItem().equals("1 min")) {
      granularityForTestRunData = "60";
    } else if (comboGranularity.getSelectedItem().equals("30 sec")) {
      granularityForTestRunData = "30";
    } else if (comboGranularity.getSelectedItem().equals("10 sec")) {
      granularityForTestRunData = "10";
    }
    return granularityForTestRunData;
  }

  /**
   * Converts the stored compare start and end to HH:MM, using empty strings when they are null or
   * "NA", and asks the right pane to draw phase labels; when the text or phase checks fail it
   * hides Start's current phase labels instead.
   */
  private void setPhaseLabels() {
    String startTime = "";
    if (baselineTracking.selectedPhaseStartTimeCompare != null && !baselineTracking.selectedPhaseStartTimeCompare.equals("NA"))
      startTime = rightPane.getTimeInHHMMFormat(baselineTracking.selectedPhaseStartTimeCompare);

    String endTime = "";
    if (baselineTracking.selectedPhaseEndTimeCompare != null && !baselineTracking.selectedPhaseEndTimeCompare.equals("NA"))
      endTime = rightPane.getTimeInHHMMFormat(baselineTracking.selectedPhaseEndTimeCompare);

    if ((textStartTime.getText() != null && textEndTime.getText() != null)
        && (Start.product.equals("NDE") || (phaseTypes.getSelectedItem().toString() != null))) {
      if (!startTime.equals("NA") && !endTime.equals("NA"))
        rightPane.drawPhaseLabels(startTime, endTime);
    } else {
      Start.currentPhaseLabelDisplay.setVisible(false);
      Start.currentPhaseLabel.setVisible(false);
    }
  }

  /**
   * Checks the NDE window against the selected session: start must lie within the session's start
   * and start plus duration, and the end must be after the start and not past the session end.
   * With a 09:00:00 start and 01:00:00 duration, 08:59:59 or an end of 10:00:01 is rejected. Any
   * parse failure or missing run info falls through to the generic format message.
   */
  private boolean validateNDEFormattedTime() {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "validateNDEFormattedTime", "", "", "Method Called.");
      
      SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
      
      String selectedStartDt = txtStartDate.getText().trim();
      String selectedStartTime = textStartTime.getText().trim();
      long selectedStartTimeStamp = 0;
      
      // Fields are joined date first because textStartTime holds the MM/dd/yy part;
      // SimpleDateFormat is lenient by default, so a value such as minute 75 rolls into the next
      // hour instead of failing.
      selectedStartTimeStamp = sdf.parse(selectedStartTime  + " " + selectedStartDt).getTime();

      //Get test run start and end time.
      String trNumAndTName = comboAllTRAndTName.getSelectedItem().toString();
      TestRunInfo tinfo = (TestRunInfo) mapForTestRunsAndInfo.get(trNumAndTName);
      if (Start.debugLevel > 0) {
        Log.debugLogAlways(className, "validateNDEFormattedTime", "", "", "selected tr startTime: " + tinfo.getTRStartTime() + ", duration: " + tinfo.getTRDuration());
      }
      long trStartTimeStamp = sdf.parse(tinfo.getTRStartTime()).getTime();
      long trEndTimeStamp = trStartTimeStamp + rptUtilsBean.convStrToMilliSec(tinfo.getTRDuration());
      
      // For validating Start date time for NDE
      if(selectedStartTimeStamp < trStartTimeStamp){
        JOptionPane.showMessageDialog(this, "Please correct Start date time", "By Phase", JOptionPane.ERROR_MESSAGE);
        return false;
      }else if(selectedStartTimeStamp > trEndTimeStamp){
        JOptionPane.showMessageDialog(this, "Start date time can not be greater than test run duration", "By Phase", JOptionPane.ERROR_MESSAGE);
        return false;
      }

      // For validating End date time for NDE
      String selectedEndDt = txtEndDate.getText().trim();
      String selectedEndTime = textEndTime.getText().trim();
    
      long selectedEndTimeStamp = sdf.parse(selectedEndTime  + " " + selectedEndDt).getTime();
      if(selectedEndTimeStamp <= selectedStartTimeStamp){
        JOptionPane.showMessageDialog(this, "Please correct end date time. End time should be greater than start time.", "By Phase", JOptionPane.ERROR_MESSAGE);
        return false;
      }
      else if(selectedEndTimeStamp > trEndTimeStamp){
        JOptionPane.showMessageDialog(this, "End date time can not be greater than test run duration", "By Phase", JOptionPane.ERROR_MESSAGE);
        return false;
      }
  
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      JOptionPane.showMessageDialog(this, "Please enter valid Date/Time. The Date/Time format should be MM/dd/yy HH:mm:ss", "By Phase", JOptionPane.ERROR_MESSAGE);
    }
    return false;
  }

  /**
   * Validates both continuous-mode windows: the format is checked first, then each value is
   * converted to epoch milliseconds in the run's time zone and stored in the timestamp fields that
   * the compare thread reads. A converted value of 0 counts as invalid, and each window's start
   * must be strictly before its end.
   */
  private boolean validateNDEFormattedTimeForContinuousMode() {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "validateNDEFormattedTimeForContinuousMode", "", "", "Method Called.");
      
      String firstSesStartDateTime = txtStartDate.getText().trim()+" "+textStartTime.getText().trim();
      String firstSesEndDateTime = txtEndDate.getText().trim()+" "+textEndTime.getText().trim();
      
      String baseLineSesStartDateTime = txtBaselineStartDate.getText().trim()+" "+txtBaselineStartTime.getText().trim();
      String baseLineSesEndDateTime = txtBaselineEndDate.getText().trim()+" "+txtBaselineEndTime.getText().trim();
 
      // For validating Start date time for NDE
      if(!ExecutionDateTime.isValidDate(firstSesStartDateTime, "MM/dd/yy HH:mm:ss") || 
        !ExecutionDateTime.isValidDate(baseLineSesStartDateTime, "MM/dd/yy HH:mm:ss") ){
       JOptionPane.showMessageDialog(this, "The Format of Start Date/Time is not correct. The Date/Time format should be MM/dd/yy HH:mm:ss", "Baseline Validator", JOptionPane.INFORMATION_MESSAGE);
        return false;
      }
      
      // For validating End date time for NDE
      if(!ExecutionDateTime.isValidDate(firstSesEndDateTime, "MM/dd/yy HH:mm:ss") || 
        !ExecutionDateTime.isValidDate(baseLineSesEndDateTime, "MM/dd/yy HH:mm:ss") ){
       JOptionPane.showMessageDialog(this, "The Format of End Date/Time is not correct. The Date/Time format should be MM/dd/yy HH:mm:ss", "Baseline Validator", JOptionPane.INFORMATION_MESSAGE);
        return false;
      }
      startTimeStampofFirstSession = ExecutionDateTime.convertFormattedDateToMilliscond(firstSesStartDateTime, "MM/dd/yy HH:mm:ss",rightPane.testRunData.trTimeZone);
      endTimeStampOfFirstSession = ExecutionDateTime.convertFormattedDateToMilliscond(firstSesEndDateTime, "MM/dd/yy HH:mm:ss",rightPane.testRunData.trTimeZone);
      startTimeStampofBaselineSession = ExecutionDateTime.convertFormattedDateToMilliscond(baseLineSesStartDateTime, "MM/dd/yy HH:mm:ss",rightPane.testRunData.trTimeZone);
      endTimeStampOfBaselineSession = ExecutionDateTime.convertFormattedDateToMilliscond(baseLineSesEndDateTime, "MM/dd/yy HH:mm:ss",rightPane.testRunData.trTimeZone);
     
      if(startTimeStampofFirstSession == 0 || startTimeStampofBaselineSession == 0) {
        JOptionPane.showMessageDialog(this, "Please enter valid Start Date/Time. The Date/Time format should be MM/dd/yy HH:mm:ss", "Baseline Validator", JOptionPane.INFORMATION_MESSAGE);
        return false;
      }
      
      if(endTimeStampOfFirstSession == 0 || endTimeStampOfBaselineSession == 0) {
        JOptionPane.showMessageDialog(this, "Please enter valid End Date/Time. The Date/Time format should be MM/dd/yy HH:mm:ss", "Baseline Validator", JOptionPane.INFORMATION_MESSAGE);
        return false;
      }
      
      // Both windows are tested together, so one shared message covers either window having its
      // end at or before its start.
      if( !(startTimeStampofFirstSession <endTimeStampOfFirstSession && startTimeStampofBaselineSession < endTimeStampOfBaselineSession) ) {
        
        JOptionPane.showMessageDialog(this, "The End Date/Time Should be Greater than Start Date/Time.", "Baseline Validator", JOptionPane.INFORMATION_MESSAGE);
        return false;
      }
      return true;
    } catch (Exception e) {
      JOptionPane.showMessageDialog(this, "Please enter valid Date/Time. The Date/Time format should be MM/dd/yy HH:mm:ss", "Baseline Validator", JOptionPane.INFORMATION_MESSAGE);
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Checks the NS start and end text: each needs exactly two colon-separated integer parts with
   * minutes of 59 or less. The span must be at least one sample interval; with a 10000 ms
   * interval, 00:10 to 00:10 is rejected. Both times must then fall within the Custom Time range,
   * 00:00 to the elapsed time.
   */
  private boolean validateNSFormattedTime() {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "validateNSFormattedTime", "", "", "Method Called.");

      String list1[] = rptUtilsBean.split(textStartTime.getText(), ":");
      String list2[] = rptUtilsBean.split(textEndTime.getText(), ":");
      if (list1.length > 2 || list1.length < 2 || list1[0] == null || list1[1] == null) {
        JOptionPane.showMessageDialog(this, "Please enter start time in 'HH:MM' format.", "By Phase",
            JOptionPane.ERROR_MESSAGE);
        textStartTime.requestFocus();
        return false;
      } else if (list2.length > 2 || list2.length < 2 || list2[0] == null || list2[1] == null) {
        JOptionPane.showMessageDialog(this, "Please enter end time in 'HH:MM' format.", "By Phase",
            JOptionPane.ERROR_MESSAGE);
        textEndTime.requestFocus();
        return false;
      } else {
        int startMinutes = 0;
        int endMinutes = 0;
        try {
          startMinutes = Integer.parseInt(list1[1]);
          Integer.parseInt(list1[0]);
        } catch (NumberFormatException e) {
          JOptionPane.showMessageDialog(this, "Invalid format in start time", "By Phase", JOptionPane.ERROR_MESSAGE);
          textStartTime.requestFocus();
          return false;
        }

        try {
          endMinutes = Integer.parseInt(list2[1]);
          Integer.parseInt(list2[0]);
        } catch (NumberFormatException e) {
          JOptionPane.showMessageDialog(this, "Invalid format in end time", "By Phase", JOptionPane.ERROR_MESSAGE);
          textEndTime.requestFocus();
          return false;
        }

        if (startMinutes > 59) {
          JOptionPane.showMessageDialog(this, "Please enter corret start time.", "By Phase", JOptionPane.ERROR_MESSAGE);
          return false;
        } else if (endMinutes > 59) {
          JOptionPane.showMessageDialog(this, "Please enter correct end time.", "By Phase", JOptionPane.ERROR_MESSAGE);
          return false;
        } else if ((rptUtilsBean.convStrToMilliSec(rightPane.setTimeInHHMMSSFormat(textEndTime.getText()))
            - rptUtilsBean.convStrToMilliSec(rightPane.setTimeInHHMMSSFormat(textStartTime.getText()))) < (baselineTracking.testRunData.graphNames
                .getInterval())) {
          JOptionPane.showMessageDialog(this,
              "Specified Time Duration should be greater than "
                  + (baselineTracking.testRunData.graphNames.getInterval()) / 1000 + " sec",
              "ERROR", JOptionPane.ERROR_MESSAGE);
          return false;
        }
      }

      // The last array entry is always "Custom Time", covering zero to the elapsed time, so it
      // serves as the widest allowed range; with 01:00:00 elapsed an end of 01:05 is rejected.
      if ((phaseEndTimeArray.length > 0) && (phaseStartTimeArray.length > 0)) {
        long phaseEndTime = rptUtilsBean
            .convStrToMilliSec(rightPane.getTimeInHHMMFormat(phaseEndTimeArray[phaseEndTimeArray.length - 1]));
        long endTime = rptUtilsBean.convStrToMilliSec(rightPane.getTimeInHHMMFormat(textEndTime.getText()));
        long phaseStartTime = rptUtilsBean
            .convStrToMilliSec(rightPane.getTimeInHHMMFormat(phaseStartTimeArray[phaseStartTimeArray.length - 1]));
        long startTime = rptUtilsBean.convStrToMilliSec(rightPane.getTimeInHHMMFormat(textStartTime.getText()));
        if (endTime > phaseEndTime || endTime < phaseStartTime) {
          JOptionPane.showMessageDialog(this,
              "Specified Time should be between " + phaseStartTimeArray[phaseStartTimeArray.length - 1] + " - "
                  + phaseEndTimeArray[phaseEndTimeArray.length - 1],
              "ERROR", JOptionPane.ERROR_MESSAGE);
          return false;
        }

        if (startTime < phaseStartTime || startTime > phaseEndTime) {
          JOptionPane.showMessageDialog(this,
              "Specified Time should be between " + phaseStartTimeArray[phaseStartTimeArray.length - 1] + " - "
                  + phaseEndTimeArray[phaseEndTimeArray.length - 1],
              "ERROR", JOptionPane.ERROR_MESSAGE);
          return false;
        }
      }
      return true;

    } catch (Exception e) {
      e.printStackTrace();
    }
    return true;
  }

  /**
   * Runs the static check on the current resolution. Converting an "Auto" choice sets isAuto as a
   * side effect. On failure it shows the reason, moves the combo to index 5, "Custom", which fires
   * changeGranularityOnAction and enables the field, and puts focus there.
   */
  private boolean validateGranularityOption() {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "validateGranularityOption", "", "", "Method Called.");
      StringBuffer strBuff = new StringBuffer();
      boolean isValid = BaselineSelectionWindow
          .validateGranularity(granularityToBringTestRunData((String) comboGranularity.getSelectedItem()),
              baselineTracking.testRunData.graphNames.getInterval(), strBuff);

      if (!isValid) {
        JOptionPane.showMessageDialog(this, strBuff.toString(), "ERROR", JOptionPane.ERROR_MESSAGE);
        comboGranularity.setSelectedIndex(5);
        textFieldGranularity.requestFocus(true);
        return false;
      } else
        return true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return true;
  }

  /**
   * Validation order for the non-continuous submit: a missing testRunData passes at once, an
   * unselected run fails, then the NDE window or the NS phase times are checked, and resolution is
   * checked last. The first failure returns false after its own message.
   */
  private boolean baseLineValidation() {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "baseLineValidation", "", "", "Method Called.");
      boolean isValid = true;

      // check no graph exist case
      if (rightPane.testRunData == null)
        return true;

      boolean isForNGVersion = Start.product.equals("NDE");

      if (comboAllTRAndTName.getSelectedIndex() == 0) {
        if (Start.product.equals("NDE"))
          JOptionPane.showMessageDialog(this, "Please Select Session", "ERROR", JOptionPane.ERROR_MESSAGE);
        else
          JOptionPane.showMessageDialog(this, "Please Select Test Run", "ERROR", JOptionPane.ERROR_MESSAGE);

        comboAllTRAndTName.requestFocus(true);
        return false;
      }

      if (isForNGVersion) {
        isValid = validateNDEFormattedTime();
        if (!isValid)
          return false;
      } else {
        // if user select All option then we need not to validate time
        if (!(phaseTypes.getSelectedItem().toString().equalsIgnoreCase("All")
            || phaseTypes.getSelectedItem().toString().equalsIgnoreCase(""))) {
        	isValid = validateNSFormattedTime();
            if (!isValid)
              return false;
        }
      }

      isValid = validateGranularityOption();
      if (!isValid)
        return false;

    } catch (Exception e) {
      e.printStackTrace();
    }
    return true;
  }

  /**
   * Continuous mode has no run to select, so only both typed windows and the resolution are
   * checked; an unexpected exception counts as invalid.
   */
  private boolean validateContinuousMonitoringInputs() {
    boolean isValid = true;

    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "validateContinuousMonitoringInputs", "", "", "Method Called.");

      isValid = validateNDEFormattedTimeForContinuousMode();
      if (!isValid)
        return false;

      isValid = validateGranularityOption();
      if (!isValid)
        return false;

    } catch (Exception e) {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "validateContinuousMonitoringInputs", "", "", "Error in validating inputs.");
      return false;
    }

    return true;
  }

  /**
   * Runs on the worker thread after validation and writes the compare settings into
   * baselineTracking: the resolution, the previous and current phase name, and the previous and
   * current start and end. updateFlag is set first and cleared by the caller after panels are
   * updated. NDE in "online" mode returns right after setting the flag and leaves everything else
   * unchanged.
   */
  private void settingInputsForEnableBaselineTracking() {
    String granularityForTestRunData;
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "settingInputsForEnableBaselineTracking", "", "", "method Called.");
      boolean isNDE = false;
      if (Start.product.equals("NDE"))
        isNDE = true;

      baselineTracking.updateFlag = true;
      granularityForTestRunData = "-1";
      // Nothing is set for NDE during online monitoring
      if (isNDE && Start.testViewMode.trim().equals("online"))
        return;

      granularityForTestRunData = granularityToBringTestRunData((String) comboGranularity.getSelectedItem());
      // The old resolution moves into the previous slot before the new one is stored, keeping one
      // step of history.
      baselineTracking.strPrevBaselineGranularity = baselineTracking.strBaselineGranularity;
      baselineTracking.strBaselineGranularity = granularityForTestRunData;
      // The first time both names are "NA" the previous and current names are set to the same
      // value; afterwards the current name becomes previous before the new one is stored. NDE
      // always records "Custom Time".
      if (baselineTracking.prevPhaseName.equals("NA")
          && baselineTracking.selectedPhaseNameCompare.equals("NA")) {
        if(isNDE)
          baselineTracking.prevPhaseName = baselineTracking.selectedPhaseNameCompare = "Custom Time" ;
        else
          baselineTracking.prevPhaseName = baselineTracking.selectedPhaseNameCompare = phaseTypes.getSelectedItem().toString();
      } else {
        baselineTracking.prevPhaseName = baselineTracking.selectedPhaseNameCompare;
        if(isNDE)
          baselineTracking.selectedPhaseNameCompare = "Custom Time";
        else
          baselineTracking.selectedPhaseNameCompare = phaseTypes.getSelectedItem().toString();
      }
      String selectedStartTime = "";
      String selectedEndTime = "";
      if (isNDE || phaseTypes.getSelectedItem().equals("Custom Time")) {
        if (isNDE) {
          SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
          try {
            // Selected times are stored relative to the test run start time.
            String trNumAndTName = comboAllTRAndTName.getSelectedItem().toString();
            TestRunInfo tinfo = (TestRunInfo) mapForTestRunsAndInfo.get(trNumAndTName);
            long trStartTimeStamp = sdf.parse(tinfo.getTRStartTime()).getTime();
            // NDE times are stored as offsets from the selected run's start: with the run starting
            // at 09:00:00, a window of 09:15:00 to 09:45:00 gives 900,000 and 2,700,000 ms before
            // convMilliSecToStr.
            long selectedStartTimeStamp = sdf.parse(textStartTime.getText().trim()  + " " + txtStartDate.getText().trim()).getTime();
            selectedStartTime = rptUtilsBean.convMilliSecToStr(selectedStartTimeStamp - trStartTimeStamp);
      
            long selectedEndTimeStamp = sdf.parse(textEndTime.getText().trim()  + " " + txtEndDate.getText().trim()).getTime();
            selectedEndTime = rptUtilsBean.convMilliSecToStr(selectedEndTimeStamp - trStartTimeStamp);
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else {// Custom TIme for NS
          selectedStartTime = rightPane.setTimeInHHMMSSFormat(textStartTime.getText());
          selectedEndTime = rightPane.setTimeInHHMMSSFormat(textEndTime.getText());
        }
      } else {
        selectedStartTime = rightPane.setTimeInHHMMSSFormat(phaseStartTimeArray[baselineTracking.byPhaseSelectedIndex]);
        selectedEndTime = rightPane.setTimeInHHMMSSFormat(phaseEndTimeArray[baselineTracking.byPhaseSelectedIndex]);
      }

      // If earlier start and end values exist, the old current values become previous and the new
      // ones become current; on a first run both previous and current take the new values. When
      // the text or phase checks fail, the current times are reset to "NA".
      if ((!baselineTracking.prevPhaseStartTime.equals("NA") || !baselineTracking.selectedPhaseStartTimeCompare.equals("NA"))
          && (!baselineTracking.prevPhaseEndTime.equals("NA") || !baselineTracking.selectedPhaseEndTimeCompare.equals("NA"))) {

        if ((textStartTime.getText() != null && textEndTime.getText() != null)
            && (isNDE || phaseTypes.getSelectedItem().toString() != null)) {

          if(isNDE) {
            baselineTracking.prevPhaseStartTime = baselineTracking.selectedPhaseStartTimeCompare = selectedStartTime;
            baselineTracking.prevPhaseEndTime = baselineTracking.selectedPhaseEndTimeCompare = selectedEndTime;
          } else {
            baselineTracking.prevPhaseStartTime = rightPane.setTimeInHHMMSSFormat(baselineTracking.selectedPhaseStartTimeCompare);
            baselineTracking.prevPhaseEndTime = rightPane.setTimeInHHMMSSFormat(baselineTracking.selectedPhaseEndTimeCompare);
          }
          baselineTracking.selectedPhaseStartTimeCompare = selectedStartTime;
          baselineTracking.selectedPhaseEndTimeCompare = selectedEndTime;
        } else {
          // Set as NA if Start Time or end Time not set
          baselineTracking.selectedPhaseStartTimeCompare = "NA";
          baselineTracking.selectedPhaseEndTimeCompare = "NA";
        }
      } else {
        baselineTracking.prevPhaseStartTime = baselineTracking.selectedPhaseStartTimeCompare = selectedStartTime;
        baselineTracking.prevPhaseEndTime = baselineTracking.selectedPhaseEndTimeCompare = selectedEndTime;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Apply handler outside continuous mode. Validation and saving of the baseline run happen on the
   * event thread. On success the dialog closes, a progress bar is shown, and a named worker thread
   * stores the settings and applies the baseline to the active panel or to every panel. The
   * progress bar is hidden in finally on every path.
   */
  private void performUserSubmitAction() {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "performUserSubmitAction", "", "", "Method Called.");
      if (!baseLineValidation()) {
        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "Apply:actionPerformed:performUserSubmitAction", "", "",
              "Validation Failed.");
        return;
      }

      long startTime = System.currentTimeMillis();

      strBaselineTR = comboAllTRAndTName.getSelectedItem().toString();

      // NS items read "number - name", so cutting at the first hyphen leaves the run number, for
      // example "105 - Load" gives "105"; NDE items are already bare numbers.
      if (!Start.product.equals("NDE"))
        strBaselineTR = strBaselineTR.substring(0, strBaselineTR.indexOf("-")).trim();

      boolean isValid = false;

      StringBuffer strBuff = new StringBuffer();
      if (Start.product.equals("NDE")) {
        isValid = baselineTracking.saveBaselineTR(strBaselineTR, "NA", strBuff);
      } else {
        baselineTracking.selectedScenarioIndex = comboScenarioNames.getSelectedIndex();
        isValid = baselineTracking.saveBaselineTR(strBaselineTR, comboScenarioNames.getSelectedItem().toString(),
            strBuff);
      }
      // Remove highlight of Baseline label(Current Option label)
      Start.highlightLastSelectedOption(null, Start.baselineTRLabel, false);
      if (isValid) {
        dispose();
        Start.currentPhaseLabelDisplay.setVisible(false);
        Start.currentPhaseLabel.setVisible(false);
        if (Start.product.equals("NDE"))
          Start.progressBar.setLabelMsg("Loading Baseline Session Data. Please Wait.....");
        else
          Start.progressBar.setLabelMsg("Loading Baseline Test Run Data. Please Wait.....");

        Start.progressBar.setVisible(true);
        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "actionPerformed:performUserSubmitAction", "", "",
              "Going To Apply Baseline Testrun on panel(s)");

        Runnable r = new Runnable() {
          public void run() {
            try {
              StringBuffer strBuff = new StringBuffer();

              // setting input values for enable Baseline Tracking
              settingInputsForEnableBaselineTracking();

              if (selectedGraph.isSelected()) {
                if (Start.debugLevel > 0)
                  Log.debugLogAlways(className, "performUserSubmitAction", "", "",
                      "Apply Baseline to Active Panel Only. Panel number = " + rightPane.activePanelNumber);

                // A panel whose data type starts with "Last_" and has no baseline flag is refused
                // with a message, since baseline tracking needs whole-scenario time.
                if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().getPanelDataType().trim()
                    .startsWith("Last_")
                    && !rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties()
                        .isFlagBaselineTracking()) {
                  Start.progressBar.setVisible(false);
                  strBuff.append(
                      "Graph panel(s) should be in whole scenario time mode.\nPlease select whole scenario time mode to enable Baseline Tracking.");
                  JOptionPane.showMessageDialog(null, strBuff.toString(), "Enable Baseline Tracking",
                      JOptionPane.INFORMATION_MESSAGE);
                  Start.progressBar.setVisible(false);
                  return;
                }

                // check eligibility for baseline tracking
                if(panelEligibilityForBaseline(rightPane.activePanelNumber) ) {
                  rightPane.panelWithBaselineEnable[rightPane.activePanelNumber] = true;
                  applyBaselineTrackingOnPanel(rightPane.activePanelNumber,strBuff);
                } else if(rightPane.graphPanel[rightPane.activePanelNumber].isFirstGraphDerived()
                    && !rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().getPanelDataType().trim()
                        .startsWith("Last_")) {
                  applyBaselineTrackingOnDerivedGraph(rightPane.activePanelNumber);
                } else {
                  if (Start.debugLevel > 0)
                    Log.debugLogAlways(className, "performUserSubmitAction", "", "",
                        "Panel is not eligible for baseline. PanelNum = " + rightPane.activePanelNumber);
                }
              } else if (visibleGraph.isSelected()) {
                // Collects one-based numbers of "Last_" panels without a baseline flag, such as
                // "1, 3, ", for a single message shown after every panel has been processed.
                String strPanelsWithScenarioOption = "";
                for (int i = 0; i < rightPane.getGraphPanelNum(); i++) {
                  if (rightPane.graphPanel[i].getPanelProperties().getPanelDataType().trim()
                      .startsWith("Last_")
                      && !rightPane.graphPanel[i].getPanelProperties()
                          .isFlagBaselineTracking()) {
                    strPanelsWithScenarioOption = strPanelsWithScenarioOption + (i + 1) + ", ";
                  }
                }
                for (int i = 0; i < baselineTracking.rightPane.getGraphPanelNum(); i++) {
                  if(panelEligibilityForBaseline(i) ) {
                    rightPane.panelWithBaselineEnable[i] = true;
                    applyBaselineTrackingOnPanel(i,strBuff);
                  } else if(rightPane.graphPanel[i].isFirstGraphDerived()
                      && !rightPane.graphPanel[i].getPanelProperties().getPanelDataType().trim()
                          .startsWith("Last_")) {
                    applyBaselineTrackingOnDerivedGraph(i);
                  } else {
                    if (Start.debugLevel > 0)
                      Log.debugLogAlways(className, "performUserSubmitAction", "", "",
                          "Panel is not eligible for baseline. PanelNum = " + i);
                    // Panels that cannot take a baseline and are not "Last_" are marked as having
                    // no graph, so they are not drawn with stale data.
                    if(!rightPane.graphPanel[i].getPanelProperties().getPanelDataType().trim()
                        .startsWith("Last_"))
                      rightPane.graphPanel[i].getPanelProperties().setFlagGraphNotPresent(true);
                  }
                }
                if (!strPanelsWithScenarioOption.trim().equals("")) {
                  strBuff.setLength(0);
                  Start.progressBar.setVisible(false);
                  strBuff.append("Graph panel(s) " + strPanelsWithScenarioOption
                      + " should be in whole scenario time mode.\nPlease select whole scenario time mode to enable Baseline Tracking on these Panel(s).");
                  JOptionPane.showMessageDialog(null, strBuff.toString(), "Enable Baseline Tracking",
                      JOptionPane.INFORMATION_MESSAGE);
                }
              }

              baselineTracking.rightPane.repaint();
              baselineTracking.rightPane.repaintLowerAndRightPanels();
              comboAllTRAndTName.requestFocus(true);
              // graphPanel is set only by the seven-argument constructor; its resolution becomes
              // strBaselineGranularity, which is "-1" for Auto.
              if (graphPanel != null) {
                graphPanel.setGranularity(Integer.parseInt(baselineTracking.strBaselineGranularity));
                graphPanel.changeResolutionView();
              }
              baselineTracking.updateFlag = false;

              if (Start.profileMode > 0) {
                long currentTime = System.currentTimeMillis();
                double diff = (double) (currentTime - startTime);
                String msg = Start.convTo3DigitDecimal(diff / 1000.0);
                Log.debugLogProfile(className, "Clicked on Submit button", "", "",
                    "Total time taken in Compare = " + msg + " seconds.");
              }
            } catch (Exception ex) {
              ex.printStackTrace();
            } finally {
              Start.progressBar.setVisible(false);
            }
          }
        };
        // Create a thread and start
        Thread threadLocal = new Thread(r, "EnableBaselineTRTd");
        threadLocal.start();
      }

    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Apply handler for continuous mode. After both windows and the resolution pass, the dialog
   * closes and a worker thread builds one time-based compare entry per window, replaces the
   * tracker's compare list with the baseline entry first and the current entry second, and applies
   * it to the chosen panels. Unlike the other path, no run is saved with saveBaselineTR.
   */
  private void compareContinuousMonitoringSessions() {
    try {
      if (Start.debugLevel > 1)
        Log.debugLogAlways(className, "compareContinuousMonitoringSessions", "", "",
            "NDE Continuous Mode Detected. Compare Reequested Sessions.");
      if (!validateContinuousMonitoringInputs()) {
        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "compareContinuousMonitoringSessions", "", "",
              "Failed to validate inputs.");
        return;
      }
      
      long startTime = System.currentTimeMillis();

      // Remove highlight of Baseline label(Current Option label)
      Start.highlightLastSelectedOption(null, Start.baselineTRLabel, false);
      dispose();
      Start.currentPhaseLabelDisplay.setVisible(false);
      Start.currentPhaseLabel.setVisible(false);

      Start.progressBar.setLabelMsg("Loading Specified Time Data For Selected Session. Please Wait.....");
      Start.progressBar.setVisible(true);
      if (Start.debugLevel > 1)
        Log.debugLogAlways(className, "actionPerformed:compareContinuousMonitoringSessions", "", "",
            "Going To Apply Baseline Data on panel(s)");

      Runnable r = new Runnable() {
        public void run() {
          try {
            StringBuffer strBuff = new StringBuffer();

            // Adding Baseline summary TR
            int tr =  rightPane.testRunData.getTestRun();
            CompareTestRunInfo compareObj = null;
            // Reuses the current run's compare entry when it is already listed, otherwise makes a
            // new one; setCompareTestRunInfo below stores it either way.
            if(baselineTracking.isCompareTestRunAlreadyAdded(tr)) {
              if (Start.debugLevel > 0)
                Log.debugLogAlways(className, "actionPerformed:compareContinuousMonitoringSessions", "", "",
                    "Test Run is already exist in compare List.");
              compareObj = baselineTracking.getCompareTestRunInfoByTestRunNumber(tr);
            } else {
              if(Start.debugLevel > 1)
              Log.debugLogAlways(className, "actionPerformed:compareContinuousMonitoringSessions", "", "",
                    "TestRun = " + tr+" is added in compare List.");
              compareObj = new CompareTestRunInfo(tr);
            }
            
            if(compareObj == null)
            {
              if (Start.debugLevel > 0)
                Log.debugLogAlways(className, "actionPerformed:compareContinuousMonitoringSessions", "", "",
                    "CompareTestRunInfo object must not be null.");
              Thread.currentThread().interrupt();
              return;
            }
            
            // The text was already checked by validateGranularityOption, so "Custom" parses to the
            // typed seconds and "Auto" to -1.
            granularity = Integer.parseInt(granularityToBringTestRunData((String)comboGranularity.getSelectedItem()));
            
            //Adding time of first session for compare
            TimeBasedCompareData compareData = addTimeBasedInfoOfTestRun(startTimeStampofFirstSession, endTimeStampOfFirstSession, "NA", granularity);
            if(compareData == null) {
              if (Start.debugLevel > 0)
                Log.debugLogAlways(className, "actionPerformed:compareContinuousMonitoringSessions", "", "",
                    "TimeBasedCompareData for first session must not be null.");
              return;
            }
            
            //Adding time of baseline session for compare
            TimeBasedCompareData timeBasedBaselineData = addTimeBasedInfoOfTestRun(startTimeStampofBaselineSession, endTimeStampOfBaselineSession, "NA", granularity);
            if(timeBasedBaselineData == null) {
              if (Start.debugLevel > 0)
                Log.debugLogAlways(className, "actionPerformed:compareContinuousMonitoringSessions", "", "",
                    "TimeBasedCompareData for Baseline session must not be null.");
              return;
            }
            
            // Reset previously saved compare data
            baselineTracking.updateFlag = true;
            baselineTracking.setCompareTestRunInfo(tr, compareObj);
            baselineTracking.clearCompareInfoObject();
            baselineTracking.addCompareInfoObject(timeBasedBaselineData);
            baselineTracking.addCompareInfoObject(compareData);
            
            baselineTracking.strBaselineGranularity = granularity+"";
                       

            // Same choice as the non-continuous path, but "Last_" panels are not refused here,
            // because panelEligibilityForBaseline accepts them in continuous mode.
            if(selectedGraph.isSelected()) {
              if (Start.debugLevel > 0)
                Log.debugLogAlways(className, "actionPerformed:compareContinuousMonitoringSessions", "", "",
                "Apply Baseline to Active Panel Only. Panel number = " + rightPane.activePanelNumber);

              // check eligibility for baseline tracking
              if(panelEligibilityForBaseline(rightPane.activePanelNumber) ) {            
                rightPane.panelWithBaselineEnable[rightPane.activePanelNumber] = true;
                applyBaselineTrackingOnPanel(rightPane.activePanelNumber, strBuff);
              } else if(rightPane.graphPanel[rightPane.activePanelNumber].isFirstGraphDerived()) {
                applyBaselineTrackingOnDerivedGraph(rightPane.activePanelNumber);
              } else if (Start.debugLevel > 0) {
                Log.debugLogAlways(className, "actionPerformed:compareContinuousMonitoringSessions", "", "",
                    "Panel is not eligible for baseline. PanelNum = " + rightPane.activePanelNumber);
              }
            } else if(visibleGraph.isSelected()) {

              for (int i = 0; i < rightPane.getGraphPanelNum(); i++) {
               
                if(panelEligibilityForBaseline(i) ){
                  rightPane.panelWithBaselineEnable[i] = true;
                  applyBaselineTrackingOnPanel(i, strBuff);
                } else if(rightPane.graphPanel[i].isFirstGraphDerived()) {
                    applyBaselineTrackingOnDerivedGraph(i);
                } else {
                  if (Start.debugLevel > 0)
                    Log.debugLogAlways(className, "actionPerformed:compareContinuousMonitoringSessions", "", "",
                        "Panel is not eligible for baseline. PanelNum = " + i);

                  rightPane.graphPanel[i].getPanelProperties().setFlagGraphNotPresent(true);
                }
              }
            }

            baselineTracking.rightPane.repaint();
            baselineTracking.rightPane.repaintLowerAndRightPanels();
            graphPanel.setGranularity(granularity);
            graphPanel.changeResolutionView();
            baselineTracking.updateFlag = false;

            if (Start.profileMode > 0) {
              long currentTime = System.currentTimeMillis();
              double diff = (double) (currentTime - startTime);
              String msg = Start.convTo3DigitDecimal(diff / 1000.0);
              Log.debugLogProfile(className, "Clicked on Submit button", "", "",
                  "Total time taken in Compare = " + msg + " seconds.");
            }
          } catch (Exception ex) {
            ex.printStackTrace();
          } finally {
            Start.progressBar.setVisible(false);
          }
        }
      };
      // Create a thread and start
      Thread threadLocal = new Thread(r, "EnableBaselineTRTd");
      threadLocal.start();

    } catch (Exception ex) {
      ex.printStackTrace();
    }
  
  }

  // This method will create time based compare info for given time range.
  public TimeBasedCompareData addTimeBasedInfoOfTestRun(long startTime, long endTime, String phaseName, int resolution) {

    // Wraps a time window in a TimeBasedCompareData whose TestRunDataType is of the SPECIFIED_TIME
    // kind, with the start and end passed as millisecond strings and the given resolution. It
    // returns null only when building either object throws.
    try {
     
      if (Start.debugLevel > 1)
        Log.debugLogAlways(className, "insertCompareDataOfTestRun", "", "",
            "Method Called. startTime = " + startTime +", endTime = " + endTime+ ", phaseName = " + phaseName + ", granularity = " + resolution);

      TestRunDataType testRunData = null;
      // data type 2 is time based data
      testRunData = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, resolution, -1, startTime+"", endTime+"", true, false);
      TimeBasedCompareData compareData = new TimeBasedCompareData();
      compareData.setStartTime(startTime);
      compareData.setEndTime(endTime);
      compareData.setPhaseName(phaseName);
      compareData.setGranularity(resolution);
      compareData.setTestRunDataTypeObj(testRunData);
      return compareData;
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return null;
  }

  /**
   * Derived graphs bypass the normal eligibility path: the panel is marked as baseline-enabled,
   * switched to elapsed time, and the graph panel's derived-graph routine redraws it.
   */
  private void applyBaselineTrackingOnDerivedGraph(int panelNum) {
    
    try {
      rightPane.panelWithBaselineEnable[panelNum] = true;
      rightPane.graphPanel[panelNum].getPanelProperties().setElapsedTime(true);
      rightPane.graphPanel[panelNum].enableBaselineTrackingForDerivedGraph(panelNum);
      rightPane.graphPanel[panelNum].setPanelTimeLabel();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    
  }

  /**
   * Ordered checks, the first match deciding: percentile, slab-count and frequency-distribution
   * views, dial or bar panels, blank panels or panel type 6, derived graphs, dual graph types
   * above 1, and outside continuous mode "Last_" panels or a failed actionOnPanel all return
   * false. actionOnPanel runs before the mode test, so its message and option reset happen even in
   * continuous mode.
   */
  private boolean panelEligibilityForBaseline(int panelNum) {

    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "panelEligibilityForBaseline", "", "", "Method Called For Panel = " + panelNum);
      
      // Check For Right Click options
      if ((rightPane.graphPanel[panelNum].graphPanelMenu.rdoChangeGraphToPercentile.isSelected() || rightPane.graphPanel[panelNum].graphPanelMenu.rdoChangeGraphToSlabCount.isSelected() || rightPane.graphPanel[panelNum].graphPanelMenu.rdoChangeGraphToFrequencyDistribution.isSelected())) {
        return false;
      }
      else if (rightPane.graphPanel[panelNum].getPanelProperties().isDialGraph()
          || rightPane.graphPanel[panelNum].getPanelProperties().isBar()) {
          return false;
      } 
      else if ((rightPane.graphPanel[panelNum].getPanelProperties().isBlankPanel() || (rightPane.graphPanel[panelNum].getPanelProperties().getPanelType() == 6)) ) {
          return false;
      } 
      else if (rightPane.graphPanel[panelNum].isFirstGraphDerived() || rightPane.graphPanel[panelNum].getPanelProperties().isDialFromDerived()) {
          return false;
      } 
      else if (rightPane.graphPanel[panelNum].getPanelProperties().getDualGraphType() > 1) {
          return false;
      }
       else if (rightPane.graphPanel[panelNum].getPanelProperties().getPanelDataType().trim().startsWith("Last_")
          && !rightPane.testRunData.isnDE_Continuous_Mode()) {// Last_ panels stay eligible in continuous mode
          return false;
      }

      else if(!actionOnPanel(panelNum, new StringBuffer()) && !rightPane.testRunData.isnDE_Continuous_Mode()) {
          if (Start.debugLevel > 0 )
            Log.debugLogAlways(className, "performUserSubmitAction", "", "","Panel "+ panelNum+" not eligible for baseline tracking");
          return false;
      }
      else
       return true;
  
    } catch (Exception e) {
      e.printStackTrace();
    }
    return true;
  }
  
  /**
   * Clears zoom and undo history and switches the panel to elapsed time. Only when the caller has
   * already set panelWithBaselineEnable for this panel does it apply the baseline resolution,
   * enable tracking without reusing the old phase period, and rebuild the time label and series.
   */
  private void applyBaselineTrackingOnPanel(int panelNum, StringBuffer strBuff) {

    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "applyBaselineTrackingOnPanel", "", "", "panelNum = " + panelNum);
      rightPane.graphPanel[panelNum].getPanelProperties().setZoomed(false);
      rightPane.graphPanel[panelNum].undoZoom = new ArrayList();
      rightPane.graphPanel[panelNum].enableDisableUndoZoom();
      rightPane.graphPanel[panelNum].getPanelProperties().setElapsedTime(true);
      if (rightPane.panelWithBaselineEnable[panelNum]) {
        rightPane.graphPanel[panelNum].setGranularity(Integer.parseInt(baselineTracking.strBaselineGranularity));
        updateGraphPanel(rightPane.graphPanel[panelNum], false, strBuff, true);
         
        rightPane.graphPanel[panelNum].setPanelTimeLabel();
        rightPane.graphPanel[panelNum].removeAndAddSeries();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Checks one panel with validatePanelForEnableBaselineTracking; on failure it shows the reason
   * and resets the panel's baseline option before returning false. An exception also gives false.
   */
  private boolean actionOnPanel(int panelNum, StringBuffer strBuff) {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "actionOnPanel", "", "", "Apply Baseline on Panel Number = " + panelNum);

      
      if (rightPane.graphPanel[panelNum].graphPanelMenu.rdoChangeGraphToPercentile.isSelected()
          && rightPane.graphPanel[panelNum].graphPanelMenu.rdoChangeGraphToSlabCount.isSelected()
          && rightPane.graphPanel[panelNum].graphPanelMenu.rdoChangeGraphToFrequencyDistribution.isSelected()) {
        return false;
      }

      if (!validatePanelForEnableBaselineTracking(rightPane.graphPanel[panelNum], strBuff)) {
        JOptionPane.showMessageDialog(null, strBuff.toString(), "Enable Baseline Tracking",
            JOptionPane.INFORMATION_MESSAGE);
        // reset option
        baselineTracking.rightPane.graphPanel[panelNum].setBaselineTrackingOption();

        return false;

      }
      return true;
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return false;
  }

  /**
   * Created once; the click is routed to the continuous-mode compare or the normal submit by the
   * mode read in the constructor.
   */
  private JButton getSubmitButton() {
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "getSubmitButton", "", "", "Method Called.");
    if (submitButton == null) {
      submitButton = new JButton();
      Border raisedBevel = BorderFactory.createRaisedBevelBorder();
      Dimension buttonsize = new Dimension(65, 20);
      submitButton.setText("Apply");
      submitButton.setToolTipText("Set selected Test Run as Baseline Test Run.");
      submitButton.setBorder(raisedBevel);
      submitButton.setFont(NSColor.mediumPlainFont());
      submitButton.setBackground(NSColor.buttonBgColor());
      submitButton.setForeground(NSColor.buttonFgColor());
      submitButton.setPreferredSize(buttonsize);
      submitButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          if(isContinuous_Mode) 
             compareContinuousMonitoringSessions();
          else
             performUserSubmitAction();
          }
      });
    }
    return submitButton;
  }

  /**
   * Closes without applying, but choices already written into baselineTracking by the combo
   * handlers, such as the phase and resolution indexes, remain.
   */
  private JButton getCloseButton() {
    if (cancelButton == null) {
      cancelButton = new JButton();
      Border raisedBevel = BorderFactory.createRaisedBevelBorder();
      Dimension buttonsize = new Dimension(65, 20);
      cancelButton.setText("Close");
      cancelButton.setToolTipText("Close this window without saving.");
      cancelButton.setBorder(raisedBevel);
      cancelButton.setFont(NSColor.mediumPlainFont());
      cancelButton.setBackground(NSColor.buttonBgColor());
      cancelButton.setForeground(NSColor.buttonFgColor());
      cancelButton.setPreferredSize(buttonsize);
      cancelButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          dispose();
        }
      });
    }
    return cancelButton;
  }


  /**
   * Passes the three flags unchanged to the panel's own enableBaselineTracking; the single caller
   * asks for a fresh phase period and drawing.
   */
  private void updateGraphPanel(GraphPanel graphPanel, boolean reuseExistingPhasePeriod, StringBuffer strBuff, boolean drawBaseline) {
    graphPanel.enableBaselineTracking(reuseExistingPhasePeriod, strBuff, drawBaseline);
  }

  // Check baseline testRun availability on server by checking "rtgMessage.dat" file.
  public boolean checkVaidationForBaselineTR(String trNumAndTName, StringBuffer strBuff) {

    // Asks the server whether the given run's raw data file exists at the path built from "TR"
    // plus the argument. A null answer means the request itself failed, false means the file is
    // missing, and the reason is appended to strBuff in each case.
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "checkVaidationForBaselineTR", "", "", "Method called. Baseline TR = " + trNumAndTName);

    boolean isvalid = false;
    try {
      String msgFileName = "/webapps/logs/TR" + trNumAndTName + "/rtgMessage.dat";
      long startTime = System.currentTimeMillis();
      ServletReport serObj = new ServletReport();
      StringBuffer errMsg = new StringBuffer();
      Boolean ret = serObj.isFileAvailOnServer(Start.urlCodeBase, "../../NetstormServlet", msgFileName, errMsg);

      if (Start.profileMode > 0) {
        long endTime = System.currentTimeMillis();
        Start.logTimeTaken(className, "checkVaidationForBaselineTR", "check rtgMessage.dat file", startTime, endTime);
      }
      if (ret != null) {
        if (ret) {
          isvalid = true;
        } else {
          // When the placeholder is still selected the message asks for a selection instead of
          // reporting a missing file.
          if (comboAllTRAndTName.getSelectedIndex() == 0) {
            if (Start.product.equals("NDE"))
              strBuff.append("Please Select Session " + trNumAndTName);
            else
              strBuff.append("Please Select Test Run " + trNumAndTName);
          } else
            strBuff.append("Raw data file (rtgMessage.dat) is not available in selected Test Run " + trNumAndTName);
          isvalid = false;
          Log.errorLog(className, "checkVaidationForBaselineTR", "", "",
              "Error occur while checkVaidationForBaselineTR() - " + errMsg);
        }
      } else {
        isvalid = false;
        strBuff.append("Error to check file availability on server. Connection may be close.");
      }

    } catch (Exception e) {
      e.printStackTrace();
      Log.stackTraceLog(className, "checkVaidationForBaselineTR", "", "", "Exception - ", e);
      isvalid = false;
      strBuff.append("Exception occur while validating selected Test Run " + trNumAndTName);
    }
    return isvalid;
  }

  // Allows only digits, backspace and delete in the resolution field
  private static void valGranularity(JTextField text1) {
    // consume drops a rejected character before the field sees it, so only digits, backspace and
    // delete reach the text; each rejected keystroke also opens a message dialog.
    text1.addKeyListener(new KeyAdapter() {
      public void keyTyped(KeyEvent ke) {
        if (((ke.getKeyChar() >= '0') && (ke.getKeyChar() <= '9'))
            || (ke.getKeyChar() == KeyEvent.VK_BACK_SPACE) || (ke.getKeyChar() == KeyEvent.VK_DELETE)) {

        } else {
          ke.consume();
          JOptionPane.showMessageDialog(null,
              "Alphabets and special characters are not allowed. Only Numeric values are allowed.", "Error",
              JOptionPane.ERROR_MESSAGE);
        }
      }
    });
  }

  /*
   * Checks whether the entered resolution is valid, i.e. positive and a multiple of the interval.
   */
  public static boolean validateGranularity(String strgranuralityTR, int interval, StringBuffer strBuff) {
    // Checks a resolution string in seconds against the sample interval in milliseconds. "-1" is
    // Auto and becomes 0 only when isAuto is set. Leading zeros such as "05", a value of "0", "-0"
    // and non-numbers are rejected. The value times 1000 must divide evenly by the interval: with
    // 10000 ms, 30 gives 30000 and passes, while 15 gives 15000 and is rejected.
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "validateGranularity", "", "", "Method called. Baseline TR resolution = "
          + strgranuralityTR);

    int graunalityTR = 0;

    try {
      if (!(strgranuralityTR.equals("-1"))) {

        // Leading zeros are rejected outright, so "05" fails although it would parse as 5.
        if (strgranuralityTR.startsWith("0") && strgranuralityTR.length() > 1) {
          Log.errorLog(className, "validateGranularity", "", "", "Invalid reaolution = " + strgranuralityTR);
          strBuff.append("Please enter valid resolution.");
          return false;
        } else if (strgranuralityTR.equals("0")) {
          Log.errorLog(className, "validateGranularity", "", "", "Invalid reaolution = " + strgranuralityTR);
          strBuff.append("Resolution should be greater than zero.");
          return false;
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "validateGranularity", "", "", "Exception - ", e);
      strBuff.append("Exception occur while validating baseline resolution =  " + strgranuralityTR);
      return false;
    }

    try {

      if ((strgranuralityTR.equals("-0"))) {
        Log.errorLog(className, "validateGranularity", "", "", "*Negative resolution is not allowed, resolution = "
            + graunalityTR);
        strBuff.append("Negative resolution is not allowed.\nPlease enter valid resolution.");
        return false;
      } else {
        // "-1" reaches here from the Auto choice; without isAuto it is treated as a negative value
        // entered by the user.
        if (isAuto) {
          if (strgranuralityTR.equals("-1"))
            graunalityTR = 0;
          else
            graunalityTR = Integer.parseInt(strgranuralityTR);
        } else {
          if (strgranuralityTR.equals("-1")) {
            Log.errorLog(className, "validateGranularity", "", "", "*Negative resolution is not allowed, resolution = "
                + graunalityTR);
            strBuff.append("Negative resolution is not allowed.\nPlease enter valid resolution.");
            return false;
          } else
            graunalityTR = Integer.parseInt(strgranuralityTR);
        }
      }
    }

    catch (NumberFormatException e) {
      Log.errorLog(className, "validateGranularity", "", "",
          "Only numeric values are allowed, resolution = " + strgranuralityTR);
      strBuff.append("Please enter valid resolution.");
      return false;
    }
    try {
      // Zero from Auto passes the modulo test because 0 % interval is 0; an interval of 0 throws
      // ArithmeticException, which the catch reports as a validation error.
      if (graunalityTR < 0) {
        Log.errorLog(className, "validateGranularity", "", "", "Negative resolution is not allowed, resolution = "
            + graunalityTR);
        strBuff.append("Negative resolution is not allowed.\nPlease enter valid resolution.");
        return false;
      } else if (graunalityTR * 1000 % interval != 0) {
        Log.errorLog(className, "validateGranularity", "", "", "Resolution should be multiple of interval (" + interval
            + " msecs).");
        strBuff.append("Resolution should be multiple of interval (" + interval
            + " msecs). \nPlease enter valid resolution.");
        return false;
      } else
        return true;
    } catch (Exception e) {
      Log.stackTraceLog(className, "validateGranularity", "", "", "Exception - ", e);
      strBuff.append("Exception occur while validating baseline resolution =  " + strgranuralityTR);
      return false;
    }
  }

  /**
   * Integer arithmetic: width and height are truncated percentages of the screen, and the offsets
   * centre the window, for example 50 percent of 1920 is 960 at x 480.
   */
  public void setScreenSize(int widthPercent, int heightPercent) {
    Dimension screenDims = Toolkit.getDefaultToolkit().getScreenSize();
    int w = screenDims.width * widthPercent / 100;
    int h = screenDims.height * heightPercent / 100;
    int x = (screenDims.width - w) / 2;
    int y = (screenDims.height - h) / 2;

    setSize(w, h);
    setLocation(x, y);
  }
  
  /**
   * Fills the NS run combo with "number - name" items, newest first, leaving out the current run.
   * It falls back to all runs when the scenario has none. A saved baseline run is reselected with
   * its scenario; otherwise the entry just before the current run in the descending list, the next
   * higher run number, is selected.
   */
  private void fillTestRunsAndTName(boolean isAllSelected, String selectedScenarioName) {
    int baseLineTestRunNo = -1;
    String baseLineTestName = "";
    String testRunName = "";
    String prevTestRun = "";
    String prevTestName = "";
    HashMap mapAllTestRunsAndScenario = baselineTracking.getAllTestRunsAndTName();
    String[][] arrTestRunNumAndTNames = null;
    // Fill Test Runs and Test names
    if (!isAllSelected) {
      arrTestRunNumAndTNames = ClientUtils.getTestRunsWithTNameForScenario(mapAllTestRunsAndScenario, Start.projName
          + "/" + Start.subProjName + "/" + selectedScenarioName);
      if (arrTestRunNumAndTNames == null)
        arrTestRunNumAndTNames = ClientUtils.getAllTestRunsWithTName(mapAllTestRunsAndScenario);
    } else {
      arrTestRunNumAndTNames = ClientUtils.getAllTestRunsWithTName(mapAllTestRunsAndScenario);
    }

    comboAllTRAndTName.removeAllItems();
    comboAllTRAndTName.addItem("-- Select Test Run --");
    HashMap map = new HashMap();

    int intArrTestRunNum[] = new int[arrTestRunNumAndTNames.length];
    // for each test run and test name pair
    for (int i = 0; i < arrTestRunNumAndTNames.length; i++) {
      // The map from run number to name lets each sorted number find its name again after sorting.
      map.put(arrTestRunNumAndTNames[i][0], arrTestRunNumAndTNames[i][1]);
      intArrTestRunNum[i] = Integer.parseInt(arrTestRunNumAndTNames[i][0]);
    }

    // to sort the number of test run in reverse order
    try {
      int intArrTestRunNum1[] = sortTRNum(intArrTestRunNum, 0, intArrTestRunNum.length - 1);
      intArrTestRunNum = new int[intArrTestRunNum1.length];
      for (int k = 0, l = intArrTestRunNum1.length - 1; k < intArrTestRunNum1.length; k++, l--) {
        intArrTestRunNum[k] = intArrTestRunNum1[l];
      }
    } catch (Exception e) {
      Log.errorLog(className, "actionPerformed", "", "", "Error : No element is added in Vector list of Compare Test Combo Box.");
    }

    if (arrTestRunNumAndTNames == null) {
      return;
    }
    for (int i = 0; i < intArrTestRunNum.length; i++) {
      // Index i-1 in the descending list is the next higher number: for [110, 105, 101] with 105
      // current, 110 becomes the default choice.
      if (intArrTestRunNum[i] == baselineTracking.testRunData.getTestRun()) {
        if (i != 0) {
          prevTestRun = String.valueOf(intArrTestRunNum[i - 1]);
          prevTestName = (String) map.get(prevTestRun);
        }
      } else {
        // add test run and test name pair to combo box
        testRunName = String.valueOf(intArrTestRunNum[i]);
        comboAllTRAndTName.addItem(testRunName + " - " + map.get(testRunName));
      }

      // Find test name of previous baseline TR
      if (baselineTracking.testRunData.baseLineTR != -1
          && baselineTracking.testRunData.baseLineTR == Integer.parseInt(arrTestRunNumAndTNames[i][0])) {
        baseLineTestName = arrTestRunNumAndTNames[i][1];
      }
    }
    if (baselineTracking.testRunData.baseLineTR != -1) {
      if (!baseLineTestName.equals("")) {
        comboScenarioNames.setSelectedItem(baselineTracking.testRunData.baseLineScenarioName);
        baseLineTestRunNo = baselineTracking.testRunData.baseLineTR;
        comboAllTRAndTName.setSelectedItem(baseLineTestRunNo + " - " + baseLineTestName);
      }
    } else {
      // Set as previous testrun
      if (!prevTestRun.equals("") && !prevTestName.equals("")) {
        comboAllTRAndTName.setSelectedItem(prevTestRun + " - " + prevTestName);
      }
    }
    // Registers for item events, whose handler itemStateChanged has an empty body.
    comboAllTRAndTName.addItemListener(this);
  }
  
  // Fills the session combo box with all available test runs except the current one
  private void fillTestRuns() {
    // Loads the per-run info map from the server into mapForTestRunsAndInfo, which
    // changeTROnAction and the NDE validators look up by item text, then adds bare run numbers in
    // descending order after the placeholder. As in the NS fill, an empty list makes the sort
    // throw, and the catch leaves the combo with only the placeholder.
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "fillTestRuns", "", "", "Method Called");
      StringBuffer strBuff = new StringBuffer();

      ServletReport servletClient = new ServletReport();
      mapForTestRunsAndInfo = (HashMap) servletClient.getAllFilterTestRuns(Start.urlCodeBase, "../../NetstormServlet", strBuff);
      HashMap mapAllTestRunsAndScenario = baselineTracking.getAllTestRunsAndTName();
      String[][] arrTestRunNumAndTNames = null;
      arrTestRunNumAndTNames = ClientUtils.getAllTestRunsWithTName(mapAllTestRunsAndScenario);

      String prevTestRun = "";
      String prevTestName = "";
      String testNum = "";
      comboAllTRAndTName.removeAllItems();
      comboAllTRAndTName.addItem("-- Select Session --");
      int intArrTestRunNum[] = new int[arrTestRunNumAndTNames.length];
      HashMap map = new HashMap();
      // for each test run and test name pair
      for (int i = 0; i < arrTestRunNumAndTNames.length; i++) {
        map.put(arrTestRunNumAndTNames[i][0], arrTestRunNumAndTNames[i][1]);
        intArrTestRunNum[i] = Integer.parseInt(arrTestRunNumAndTNames[i][0]);
      }
      // to sort the number of test run in reverse order
      try {
        int intArrTestRunNum1[] = sortTRNum(intArrTestRunNum, 0, intArrTestRunNum.length - 1);
        intArrTestRunNum = new int[intArrTestRunNum1.length];
        for (int k = 0, l = intArrTestRunNum1.length - 1; k < intArrTestRunNum1.length; k++, l--) {
          intArrTestRunNum[k] = intArrTestRunNum1[l];
        }
      } catch (Exception e) {
        Log.errorLog(className, "actionPerformed", "", "", "Error : No element is added in Vector list of Compare Test Combo Box.");
      }

      if (arrTestRunNumAndTNames == null) {
        return;
      }

      for (int i = 0; i < intArrTestRunNum.length; i++) {
        if (intArrTestRunNum[i] == baselineTracking.testRunData.getTestRun()) {
          if (i != 0) {
            prevTestRun = String.valueOf(intArrTestRunNum[i - 1]);
            prevTestName = (String) map.get(prevTestRun);

          }
          continue;
        }
        testNum = String.valueOf(intArrTestRunNum[i]);
        comboAllTRAndTName.addItem(testNum);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }


  /**
   * Required by ItemListener; events from the radio buttons and the run combo arrive here and are
   * ignored.
   */
  @Override
  public void itemStateChanged(ItemEvent e) {
  }


  /**
   * Only in offline non-NDE mode with a named phase, not Custom Time, and all three compare values
   * set is anything checked: the selected run's phase list must contain the selected phase,
   * otherwise false with a reason in strBuff. In the other cases the method returns true, and an
   * exception gives false.
   */
  private boolean validatePanelForEnableBaselineTracking(GraphPanel currPanel, StringBuffer strBuff) {
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "validatePanelForEnableBaselineTracking", "", "", "Method called.");
    try {
      if (Start.testViewMode.equals("offline") && !Start.product.equals("NDE")) {
        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "validatePanelForEnableBaselineTracking", "", "",
              "Phase Name = " + baselineTracking.selectedPhaseNameCompare + ", PhaseStartTime = "
                  + baselineTracking.selectedPhaseStartTimeCompare + ", PhaseEndTime = "
                  + baselineTracking.selectedPhaseEndTimeCompare);
        if (!(baselineTracking.selectedPhaseNameCompare.equals("NA")) && !(baselineTracking.selectedPhaseStartTimeCompare.equals("NA")) && !(baselineTracking.selectedPhaseEndTimeCompare.equals("NA")) && !(phaseTypes.getSelectedItem().toString().equals("Custom Time"))) {
          HashMap map = baselineTracking.getAllTestRunsAndTName();
          boolean flag = false;
          // Runs are grouped in lists under each map key; each is compared with the combo text by
          // building the same "number - name" string.
          for (Iterator trKeyIt = map.keySet().iterator(); trKeyIt.hasNext();) {
            ArrayList trNumName = (ArrayList) map.get(trKeyIt.next());
            for (int i = 0; i < trNumName.size(); i++) {
              TestRunInfo testRunData = (TestRunInfo) trNumName.get(i);
              String testRunName = testRunData.getTestRun() + " - " + testRunData.getTRTestName();
              // check whether selected phase exists in the selected test run
              if (comboAllTRAndTName.getSelectedItem().equals(testRunName)) {
                flag = true;
                String test = (String) phaseTypes.getSelectedItem();
                if (ClientUtils.containsPhaseInList(testRunData.getPhaseNameTimingInfo(), test)) {
                  return true;
                }
              }
            }
          }
          if (flag == false) {
            Log.errorLog(className, "validatePanelForEnableBaselineTracking", "", "", "Test run not found - "
                + comboAllTRAndTName.getSelectedItem());
            strBuff.append("This phase is not available for Selected BaseLine Test Run");
            return false;
          }
          Log.errorLog(className, "validatePanelForEnableBaselineTracking", "", "", "Phase not found");
          strBuff.append("This phase is not available for selected BaseLine Test Run");
          return false;
        }
      } else {

        if (!(baselineTracking.selectedPhaseNameCompare.equals("NA"))
            && !(baselineTracking.selectedPhaseStartTimeCompare.equals("NA"))
            && !(baselineTracking.selectedPhaseEndTimeCompare.equals("NA"))) {
          return true;
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "validatePanelForEnableBaselineTracking", "", "", "Exception - ", e);
      strBuff.append("Error occur while validating panel(s) for Baseline Tracking.\nPlease see error log for more details.");
      return false;
    }
    return true;
  }

  /**
   * Empty entry point; it builds nothing and returns.
   */
  public static void main(String arf[]) {
  }
}
