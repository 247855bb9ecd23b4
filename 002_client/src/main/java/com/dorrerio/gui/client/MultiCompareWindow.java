package com.dorrerio.gui.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.TestRunInfo;

/**
 * Window for setting up a multi-run comparison. It has two modes: the default test-run mode and
 * the NDE continuous mode. The isNDEContinuous flag chooses which top panel and which row-loading
 * path are used.
 */
public class MultiCompareWindow extends MultiCompareWindowElements {

    /**
     * When the selection changes, the resolution combo is refilled. String.valueOf turns an empty
     * selection into the text "null".
     */
    public class ComboActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent ev) {
            JComboBox cb = (JComboBox) ev.getSource();
            cb.getActionCommand();
            String item = String.valueOf(cb.getSelectedItem());
            fillResolutionValueCombo(item);

        }
    }

    private static String className = "MultiCompareWindow";
    public JFrame jframe = new JFrame();
    JRadioButton selectedGraph;
    JRadioButton visibleGraph;
    int granularity = -1;
    BaselineTracking baselineTracking = null;
    /**
     * This field is static, so it is shared by every instance of this window.
     */
    private static boolean isAuto = false;
    HashMap<String, ArrayList<TestRunInfo>> mapForTestRuns = null;
    private String selectedTRStartTime = "NA";
    private String selectedTREndTime = "NA";

    /**
     * This field is static too, so the default-colour choice is shared across all instances.
     */
    static boolean isDefaultColorSelected = true;
    ArrayList<String> measurementListNotAvailInCache = null;
    long minDuration = 0;
    /**
     * Ranges are in milliseconds: minute 60,000, hour 3,600,000, day 86,400,000 and week
     * 604,800,000. A month is fixed at 30 days (2,592,000,000), so a year here is 360 days
     * (31,104,000,000), not 365.
     */
    long MINUTE_RANGE = 1000 * 60;
    long HOUR_RANGE = 60 * MINUTE_RANGE;
    long DAY_RANGE = 24 * HOUR_RANGE;
    long WEEK_RANGE = 7 * DAY_RANGE;
    long MONTH_RANGE = 30 * DAY_RANGE;
    long YEAR_RANGE = 12 * MONTH_RANGE;
    /**
     * These indexes follow the order Second, Minute, Hour, Day, Week, Month, Year. They pair with
     * the menu names below, so keep both lists in the same order.
     */
    int Second_Menu_Index = 0;
    int Minute_Menu_Index = 1;
    int Hour_Menu_Index = 2;
    int Day_Menu_Index = 3;
    int Week_Menu_Index = 4;
    int Month_Menu_Index = 5;
    int Year_Menu_Index = 6;
    String Second_menu = "Second";
    String Minute_menu = "Minute";
    String Hour_menu = "Hour";
    String Day_menu = "Day";
    String Week_menu = "Week";
    String Month_menu = "Month";
    String Year_menu = "Year";
    ComboActionListener objComboActionListener = new ComboActionListener();
    String oldMsrmentName = "";

    /**
     * Only the default mode fills the scenario names, because the continuous top panel has no
     * scenario, test run, phase or time-format columns.
     */
    public MultiCompareWindow() {
        createMultiCompareWindow();
        fillScenarioNames();
    }

    public MultiCompareWindow(boolean isNDEContinuous) {
        // This flag must be set before the window is built, because getMainPanel reads it to
        // choose between getTopPanel and getNDEConTopPanel.
        this.isNDEContinuous=isNDEContinuous;
        createNDEContinuousMultiCompareWindow();
    }


    public void createMultiCompareWindow() {

        if (Start.debugLevel > 0) Log.debugLogAlways(className, "createMultiCompareWindow", "", "", "Method called.");
        initAllElements();
        // The tracker has to be taken from the right pane before updateTableData runs, because
        // that method reads it straight away.
        baselineTracking = Start.rightPane.baselineTracking;
        jframe.add(getMainPanel());
        setScreenSize(98, 66);
        setDefinedSizeToElements();
        updateTableData();
        if (Start.debugLevel > 0) Log.debugLogAlways(className, "createMultiCompareWindow", "", "", "Method End.");
    }

    /**
     * Rebuilds the table from saved compare data. Any exception is printed and swallowed, which
     * can leave the table partly rebuilt.
     */
    public void updateTableData()
    {
        try
        {

            Log.debugLogAlways(className, "updateTableData", "", "", "method called.");
            Vector vect = null;

            // Rows come from the in-memory compare data if present, otherwise from the baseline tracking file
            if (baselineTracking.getCompareInfoObject() == null || baselineTracking.getCompareInfoObject().size() == 0) {
                    vect = loadJtableFormBaselineTrackingFile(Start.rightPane.testRunData.getBaseLineTrackingFileData());
            } else {
                    vect = loadJtableFormTBCDobj(baselineTracking.getCompareInfoObject());
            }

            // The table model must be a CustomTableModel. Any other model type fails the cast, and
            // the exception is caught below.
            CustomTableModel model = (CustomTableModel) jtable.getModel();
            if (model != null) {
                int len = model.getRowCount();
                Log.debugLogAlways(className, "updateTableData", "", "", "rowCount =" + len);
                // Rows are removed from last to first so the indexes of the rows still waiting to
                // be removed do not shift.
                for (int i = len - 1; i >= 0; i--) {
                    Log.debugLogAlways(className, "updateTableData", "", "", "removing row =" + i);
                    model.removeRow(i);
                }
            }
            if (vect != null) {
                addDataInTable(vect);
            }
            // With no saved rows, the current test is ticked and becomes the only row in the
            // table.
            if (vect == null) {
                jchkCurrentTestRun.setSelected(true);
                Object[] obj = createTableRowForCurrentTest();
                Vector vect2 = new Vector();
                vect2.add(obj);
                addDataInTable(vect2);
            } else {
                for (int i = 0; i < vect.size(); i++) {

                    // Column 0 holds the measurement label. It is trimmed before the name checks
                    // below.
                    String dummy = ((Object[]) vect.get(i))[0].toString().trim();

                    // For the NS product, a session-style label is renamed to Current_Test so the
                    // row uses test-run naming.
                    if (dummy.endsWith("_Current_Session")&&Start.product.equals("NS")) {
                        ((Object[]) vect.get(i))[0] = "Current_Test";
                    }
                    if (dummy.equals("Current_Test") || ((Object[]) vect.get(i))[0].equals("Current_Session")) {
                        jchkCurrentTestRun.setSelected(true);
                    }
                }
            }

            // The first unique colour becomes the default paint colour. This step is skipped when
            // no colours are available.
            if(getUniqueColors() != null && getUniqueColors().size() != 0 )
                                   jlblPaintColor.setBackground(getUniqueColors().get(0));
            // The name field is pre-filled with the next measurement label so a new row gets a
            // distinct name.
            jtxtMeasureMentName.setText(getNextMeasurmentLable());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


    }

    public void createNDEContinuousMultiCompareWindow() {

        if (Start.debugLevel > 0) Log.debugLogAlways(className, "createNDEContinuousMultiCompareWindow", "", "", "Method called.");
        initNDEConAllElements();
        baselineTracking = Start.rightPane.baselineTracking;
        jframe.add(getMainPanel());
        // The continuous window is set to a smaller share of the screen than the default window
        // (80 by 62 against 98 by 66).
        setScreenSize(80, 62);
        setNDEConDefinedSizeToElements();

        updateContinousModeTableData();
        if (Start.debugLevel > 0) Log.debugLogAlways(className, "createMultiCompareWindow", "", "", "Method End.");
    }

    public void updateContinousModeTableData() {

        try {
            Log.debugLogAlways(className, "updateContinousModeTableData", "", "", "method called.");
            Vector vect = null;

            if (baselineTracking.getCompareInfoObject() == null || baselineTracking.getCompareInfoObject().size() == 0) {
                vect = loadJtableFormBaselineTrackingFileForCon(Start.rightPane.testRunData.getBaseLineTrackingFileData());
            } else {
                vect = loadJtableFormTBCDobjForCon(baselineTracking.getCompareInfoObject());
            }

            CustomTableModel model = (CustomTableModel) jtable.getModel();
            if (model != null) {
                int len = model.getRowCount();
                Log.debugLogAlways(className, "updateContinousModeTableData", "", "", "rowCount =" + len);
                for (int i = len - 1; i >= 0; i--) {
                    Log.debugLogAlways(className, "updateContinousModeTableData", "", "", "removing row =" + i);
                    model.removeRow(i);
                }
            }
            if (vect != null) {
                addDataInTable(vect);
            }
            if (vect == null) {
                jchkCurrentSession.setSelected(true);
                Object[] obj = createTableRowForCurrentSesssion();
                Vector vect2 = new Vector();
                vect2.add(obj);
                addDataInTable(vect2);
            } else {
                for (int i = 0; i < vect.size(); i++) {

                    String dummy = ((Object[]) vect.get(i))[0].toString().trim();

                    // Continuous mode does the reverse mapping: a Current_Test row is relabelled
                    // Current_Session.
                    if (dummy.equals("Current_Test")) {
                        ((Object[]) vect.get(i))[0] = "Current_Session";
                    }
                    if (dummy.equals("Current_Session")) {
                        jchkCurrentSession.setSelected(true);
                    }
                }
            }


            if(getUniqueColors() != null && getUniqueColors().size() != 0 )
                                   jlblPaintColor.setBackground(getUniqueColors().get(0));
            jtxtMeasureMentName.setText(getNextMeasurmentLable());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


    }

    /**
     * The layout has a titled settings area with a scrolling top panel, the table in the centre,
     * and the resolution, option and bottom panels at the south. If building fails, the exception
     * is logged and null is returned.
     */
    public JPanel getMainPanel() {
        try {
            if (Start.debugLevel > 0) Log.debugLogAlways(className, "getMainPanel", "", "", "Method called.");
            String bord = "Compare Setting";
            JPanel jpMainPanel = new JPanel(new BorderLayout());
            jpMainPanel.setBorder(BorderFactory.createTitledBorder(bord));
            jpMainPanel.setBackground(NSColor.leftPanelcolor());
            JPanel topPanel = null;
            if(!isNDEContinuous){
            topPanel =getTopPanel();
            }
            else{topPanel =getNDEConTopPanel();
            }

            JScrollPane jspTopPanel = new JScrollPane(topPanel);

            jspTopPanel.setBorder(BorderFactory.createEmptyBorder());
            // The top area keeps the top panel's preferred width but is fixed at 95 pixels high.
            // Taller content scrolls instead of pushing the table down.
            jspTopPanel.setPreferredSize(new Dimension((int) topPanel.getPreferredSize().getWidth(), 95));
            jpMainPanel.add(jspTopPanel, BorderLayout.NORTH);
            JPanel jpTable = new JPanel(new BorderLayout());
            jpTable.add(getJTablePanel(), BorderLayout.CENTER);
            JPanel topSpacerPanel = new JPanel(new BorderLayout());
            topSpacerPanel.setBackground(NSColor.leftPanelcolor());
            topSpacerPanel.add(jpMainPanel, BorderLayout.NORTH);
            topSpacerPanel.add(jpTable, BorderLayout.CENTER);
            JPanel bottomPanel = new JPanel(new BorderLayout());
            bottomPanel.add(getResolutionPanel(), BorderLayout.WEST);
            bottomPanel.add(getOptionPanel(), BorderLayout.CENTER);
            bottomPanel.add(getBottomPanel(), BorderLayout.SOUTH);
            topSpacerPanel.add(bottomPanel, BorderLayout.SOUTH);

            Border beveledBorder = topSpacerPanel.getBorder();
            // The same 5-pixel padding border instance is shared by the outer panel and the table
            // panel.
            EmptyBorder emptyBorder = new EmptyBorder(5, 5, 5, 5);
            topSpacerPanel.setBorder(new CompoundBorder(beveledBorder, emptyBorder));
            jpTable.setBorder(new CompoundBorder(beveledBorder, emptyBorder));
            if (Start.debugLevel > 0) Log.debugLogAlways(className, "getMainPanel", "", "", "Method end.");
            return topSpacerPanel;
        } catch (Exception e) {
            Log.stackTraceLog(className, "getMainPanel", "", "", "Method called.", e);

        }
        return null;
    }

    /**
     * The header labels and the input fields sit in two separate GridBagLayouts. Their columns
     * line up only if both rows add the same components in the same order with matching insets, so
     * add or move a column in both rows together.
     */
    public JPanel getTopPanel() {

        try {
            if (Start.debugLevel > 0) Log.debugLogAlways(className, "getTopPanel", "", "", "Method called.");
            JPanel jph = new JPanel(new BorderLayout());
            jph.setBackground(NSColor.leftPanelcolor());
            // Header row with column labels
            JPanel jpLblTbl = new JPanel(new GridBagLayout());
            jpLblTbl.setBackground(new Color(172, 173, 252));
            // One constraints object is reused for every cell in both rows. GridBagLayout copies
            // the constraints when a component is added, so later changes do not affect cells
            // already placed. Any field not reset carries over to the next cell.
            final GridBagConstraints gbc = new GridBagConstraints();
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = new Insets(0, 0, 0, 5);
            gbc.gridy = 0;
            gbc.gridx = 0;
            // This weight is set only once, so it stays 1.0 for every later cell in both rows.
            // Extra width is therefore shared evenly between the columns.
            gbc.weightx = 1.0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            jpLblTbl.add(jlblMeasureMentName, gbc);
            gbc.insets = new Insets(0, 5, 0, 5);
            gbc.gridx = 1;
            jpLblTbl.add(jlblScenarioName, gbc);
                gbc.anchor = GridBagConstraints.CENTER;
                gbc.insets = new Insets(0, 5, 0, 5);
                gbc.gridx++;
                jpLblTbl.add(jlblTestRun, gbc);
                gbc.insets = new Insets(0, 5, 0, 5);
                gbc.gridx++;
                jpLblTbl.add(jlblTestPhase, gbc);
                gbc.insets = new Insets(0, 5, 3, 5);
                gbc.gridx++;
                jpLblTbl.add(jlblTimeFormat, gbc);

            gbc.insets = new Insets(0, 5, 3, 5);
            gbc.gridx++;
            gbc.fill = GridBagConstraints.BOTH;
            jlblStartDate.setHorizontalAlignment(JLabel.LEFT);
            jpLblTbl.add(jlblStartDate, gbc);
            gbc.insets = new Insets(0, 5, 3, 5);
            gbc.gridx++;
            jpLblTbl.add(jlblStartTime, gbc);

            gbc.insets = new Insets(0, 5, 3, 5);
            gbc.gridx++;
            jpLblTbl.add(jlblEndDate, gbc);
            gbc.insets = new Insets(0, 5, 3, 5);
            gbc.gridx++;
            gbc.fill = GridBagConstraints.BOTH;
            jpLblTbl.add(jlblEndTime, gbc);
            gbc.insets = new Insets(0, 5, 3, 5);
            gbc.gridx++;
            jlblColor.setHorizontalAlignment(JLabel.CENTER);
            jpLblTbl.add(jlblColor, gbc);
            gbc.insets = new Insets(0, 5, 3, 0);
            gbc.gridx++;
            gbc.fill = GridBagConstraints.LINE_END;
            jpLblTbl.add(jlblAdd, gbc);


            // Input row with the editable fields
            JPanel jpDataTbl = new JPanel(new GridBagLayout());
            jpDataTbl.setBackground(NSColor.leftPanelcolor());
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = new Insets(7, 0, 10, 5);
            gbc.gridy = 0;
            gbc.gridx = 0;
            gbc.fill = GridBagConstraints.BOTH;
            jpDataTbl.add(jtxtMeasureMentName, gbc);

            gbc.insets = new Insets(7, 5, 10, 5);
            gbc.gridx++;
            jpDataTbl.add(jcomboScenarioNames, gbc);
                gbc.insets = new Insets(7, 5, 10, 5);
                gbc.gridx++;
                jpDataTbl.add(jcomboTestRun, gbc);
                gbc.insets = new Insets(7, 5, 10, 5);
                gbc.gridx++;
                jpDataTbl.add(jcomboTestPhase, gbc);

                gbc.insets = new Insets(7, 5, 10, 5);
                gbc.gridx++;
                jpDataTbl.add(jcomboTimeFormat, gbc);
            gbc.anchor = GridBagConstraints.LINE_END;
            gbc.insets = new Insets(7, 5, 10, 5);
            gbc.gridx++;
            jpDataTbl.add(startDatePicker, gbc);
            gbc.insets = new Insets(7, 5, 10, 5);
            gbc.gridx++;
            jpDataTbl.add(jtxtStartTime, gbc);
            gbc.insets = new Insets(7, 5, 10, 5);
            gbc.gridx++;
            jpDataTbl.add(endDatePicker, gbc);
            gbc.insets = new Insets(7, 5, 10, 5);
            gbc.gridx++;
            jpDataTbl.add(jtxtEndTime, gbc);
            gbc.insets = new Insets(7, 5, 10, 5);
            gbc.gridx++;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            jpDataTbl.add(jlblPaintColor, gbc);
            gbc.insets = new Insets(7, 5, 10, 5);
            gbc.gridx++;
            gbc.fill = GridBagConstraints.BOTH;
            jpDataTbl.add(getAddButton());
            jph.add(getIncludeCurrentTestRunCheckBox(), BorderLayout.NORTH);
            jph.add(jpLblTbl, BorderLayout.CENTER);
            jph.add(jpDataTbl, BorderLayout.SOUTH);
            if (Start.debugLevel > 0) Log.debugLogAlways(className, "getTopPanel", "", "", "Method End.");
            return jph;
        } catch (Exception e) {
            Log.stackTraceLog(className, "getTopPanel", "", "", "Exception - ", e);
            e.printStackTrace();
        }
        return null;
    }

    
    /**
     * The continuous-mode top panel keeps only the name, start and end dates and times, colour and
     * add columns, with 10-pixel gaps instead of 5.
     */
    public JPanel getNDEConTopPanel() {

        try {
            if (Start.debugLevel > 0) Log.debugLogAlways(className, "getNDEConTopPanel", "", "", "Method called.");

            JPanel jph = new JPanel(new BorderLayout());
            jph.setBackground(NSColor.leftPanelcolor());
            JPanel jpLblTbl = new JPanel(new GridBagLayout());
            jpLblTbl.setBackground(new Color(172, 173, 252));
            final GridBagConstraints gbc = new GridBagConstraints();
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = new Insets(0, 0, 0, 10);
            gbc.gridy = 0;
            gbc.gridx = 0;
            gbc.weightx = 1.0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            jpLblTbl.add(jlblMeasureMentName, gbc);

            gbc.insets = new Insets(0, 10, 3, 10);
            gbc.gridx++;
            gbc.fill = GridBagConstraints.BOTH;
            jpLblTbl.add(jlblStartDate, gbc);
            gbc.insets = new Insets(0, 10, 3, 10);
            gbc.gridx++;
            jpLblTbl.add(jlblStartTime, gbc);

            gbc.insets = new Insets(0, 10, 3, 10);
            gbc.gridx++;
            jpLblTbl.add(jlblEndDate, gbc);
            gbc.insets = new Insets(0, 10, 3, 10);
            gbc.gridx++;
            jpLblTbl.add(jlblEndTime, gbc);
            gbc.insets = new Insets(0, 10, 3, 10);
            gbc.gridx++;
            jlblColor.setHorizontalAlignment(JLabel.LEFT);
            jpLblTbl.add(jlblColor, gbc);
            gbc.insets = new Insets(0, 10, 3, 0);
            gbc.gridx++;
            jlblAdd.setHorizontalAlignment(JLabel.LEFT);
            jpLblTbl.add(jlblAdd, gbc);

            JPanel jpDataTbl = new JPanel(new GridBagLayout());
            jpDataTbl.setBackground(NSColor.leftPanelcolor());
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = new Insets(7, 0, 10, 10);
            gbc.gridy = 0;
            gbc.gridx = 0;
            gbc.fill = GridBagConstraints.BOTH;
            jpDataTbl.add(jtxtMeasureMentName, gbc);

            gbc.anchor = GridBagConstraints.LINE_END;
            gbc.insets = new Insets(7, 10, 10, 10);
            gbc.gridx++;
            jpDataTbl.add(startDatePicker, gbc);
            gbc.insets = new Insets(7, 10, 10, 10);
            gbc.gridx++;
            jpDataTbl.add(jtxtStartTime, gbc);
            gbc.insets = new Insets(7, 10, 10, 10);
            gbc.gridx++;
            jpDataTbl.add(endDatePicker, gbc);
            gbc.insets = new Insets(7, 10, 10, 10);
            gbc.gridx++;
            jpDataTbl.add(jtxtEndTime, gbc);
            gbc.insets = new Insets(7, 10, 10, 10);
            gbc.gridx++;
            jpDataTbl.add(jlblPaintColor, gbc);
            gbc.insets = new Insets(7, 10, 10, 10);
            gbc.gridx++;
            jpDataTbl.add(getAddButton());
            jph.add(getIncludeCurrentSessionCheckBox(), BorderLayout.NORTH);
            jph.add(jpLblTbl, BorderLayout.CENTER);
            jph.add(jpDataTbl, BorderLayout.SOUTH);
            if (Start.debugLevel > 0) Log.debugLogAlways(className, "getNDEConTopPanel", "", "", "Method End.");
            return jph;
        } catch (Exception e) {
            Log.stackTraceLog(className, "getNDEConTopPanel", "", "", "Exception - ", e);
            return null;
        }
    }


    /**
     * The measurement name and the apply button are enabled only while the current-test box or the
     * current-session box is ticked. Both check boxes are read, so both must exist in either mode.
     */
    public void enableDisableForIncludeCurrentTestChk() {
        if (jchkCurrentTestRun.isSelected() || jchkCurrentSession.isSelected()) {
            jlblMeasurName.setEnabled(true);
            jtxtMeasurName.setEnabled(true);
            applyButton.setEnabled(true);
        } else {
            jlblMeasurName.setEnabled(false);
            jtxtMeasurName.setEnabled(false);
            applyButton.setEnabled(false);
        }
    }

}
