/*
 * Builds and runs a Swing window where the user lists measurements to compare: the current test
 * run or session, plus earlier test runs, each with a phase or time range and a graph color, shown
 * as table rows. Normal rows carry twelve slots, including two hidden date copies; the NDE
 * continuous mode, chosen by the boolean constructor, uses seven. The table starts from the
 * in-memory compare list or from the baseline tracking file lines, and every add or remove
 * recomputes the shortest duration and the resolution choices. Apply turns rows into
 * TimeBasedCompareData objects, saves them, disposes the window and applies the comparison to
 * graph panels on a worker thread.
 */
package com.dorrerio.gui.client;
import java.awt.Color;
import java.util.ArrayList;
import java.util.Vector;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TestRunInfo;
import pac1.Bean.rptUtilsBean;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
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
import pac1.Bean.NSColor;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import com.dorrerio.gui.client.Percentile.PercentileRequestHandler;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import javax.swing.ButtonGroup;
import javax.swing.border.TitledBorder;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseMotionListener;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunPhaseInfo;
import pac1.Bean.TimeBasedTestRunData;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;
import net.sourceforge.jdatepicker.impl.JDatePanelImpl;
import net.sourceforge.jdatepicker.impl.JDatePickerImpl;
import net.sourceforge.jdatepicker.impl.UtilDateModel;
import pac1.Bean.dashboard.data.DashboardServerUtils;
import com.dorrerio.gui.client.GraphPanelMenus.ResolutionUtils;
import java.util.TimeZone;
import javax.swing.WindowConstants;
import javax.swing.JColorChooser;


/**
 * Every widget, the column names, the row and file field indexes, the date and time format strings
 * and limits such as MAX_RECORD_LIMIT are inherited fields. Both modes reuse these fields with
 * different meanings: normal rows keep the color in slot 8 and continuous rows in slot 5.
 * initNDEConAllElements resets colorIndx and the other indexes to the seven-slot layout.
 */
public class MultiCompareWindow extends MultiCompareWindowElements {
  private static String className = "MultiCompareWindow";
  /**
   * Shared compare state taken from the right pane; both create methods copy it from
   * Start.rightPane before the table is filled. It holds the compare list that updateTableData
   * reads first, the test run lookup, the per-run CompareTestRunInfo entries and the file save.
   */
  BaselineTracking baselineTracking = null;

  /**
   * Time spans in milliseconds. granularityToBringTestRunData multiplies a label's count by one of
   * these and divides by 1000 to get seconds. initFillGranularityArray compares the shortest row
   * duration against them to decide which resolution units to offer.
   */
  long MINUTE_RANGE = 60 * 1000;
  long HOUR_RANGE = 60 * MINUTE_RANGE;
  long DAY_RANGE = 24 * HOUR_RANGE;
  long WEEK_RANGE = 7 * DAY_RANGE;
  long MONTH_RANGE = 30 * DAY_RANGE;
  /**
   * A month is a fixed 30 days and a year is 12 of those, 360 days or 31,104,000,000 ms; the value
   * fits because the fields are long.
   */
  long YEAR_RANGE = 12 * MONTH_RANGE;

  /**
   * Registers a CompareTestRunInfo for the test run number once. createTimeBasedCompareDataObjects
   * calls it for every table row, so two rows of the same run create a single entry; the repeat
   * only produces a debug log.
   */
  private void chkAndAddInCompareList(int intTestRunNum) {
    if (baselineTracking.isCompareTestRunAlreadyAdded(intTestRunNum)) {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "actionPerformed:createTimeBasedCompareDataObjects:chkAndAddInCompareList",
            "", "", "Test Run is already exist in compare List.");
    } else {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "actionPerformed:createTimeBasedCompareDataObjects:chkAndAddInCompareList",
            "", "", "TestRun = " + intTestRunNum + " is added in compare List.");

      CompareTestRunInfo cobj1 = new CompareTestRunInfo(intTestRunNum);
      baselineTracking.setCompareTestRunInfo(intTestRunNum, cobj1);
    }

  }

  // this will return TestRunDataType obj for passed panel numberkey
  /*
   * This will create TestRunDataType object.
   */

  public TestRunDataType getTestRunDataTypeForGranularityByExistingKey(GraphPanel gpObj, int passedGranularity) {

    // Rebuilds a graph panel's period from its data-type key with a new granularity. The key is
    // split on '_': 'Last_30' becomes LAST_N_MINUTES with 30 taken from field 1, and a key
    // starting 'SPECIFIED_TIME_' takes its start and end text from fields 2 and 3. 'WholeScenario'
    // or an empty key gives WHOLE_SCENARIO. Any other key returns the panel's stored object, so
    // the passed granularity is not applied to it. A null panel, a short key or a non-numeric
    // minute count returns null after logging.
    TestRunDataType tstrundatatype = null;
    try {
      if (gpObj == null) {
        Log.errorLog(className, "getTestRunDataTypeForGranularityByExistingKey", "", "", "Getting graphPanel object null.");
        return tstrundatatype;
      }

      String key = gpObj.getPanelProperties().getPanelDataType();

      if (Start.debugLevel > 1)
        Log.debugLogAlways(className, "getTestRunDataTypeForGranularityByExistingKey", "", "", "Method Called for panelDataTypeKey = " + key
            + ", passedGranularity = " + passedGranularity);

      // The key is split once, before the branches. The SPECIFIED_TIME_ branch reads fields 2 and
      // 3, so a key with fewer fields throws into the catch and the method returns null.
      String[] str = rptUtilsBean.split(key, "_");

      if (key.trim().startsWith("WholeScenario") || key.trim().equals("")) {
        if (Start.debugLevel > 1)
          Log.debugLogAlways(className, "getTestRunDataTypeForGranularityByExistingKey", "", "", "Whole Scenario key");
        // 0 - whole scenario
        tstrundatatype = new TestRunDataType(TestRunDataType.WHOLE_SCENARIO, passedGranularity, -1, "NA", "NA", false, false);
      } else if (key.trim().startsWith("SPECIFIED_TIME_")) {
        if (Start.debugLevel > 1)
          Log.debugLogAlways(className, "getTestRunDataTypeForGranularityByExistingKey", "", "", "StartTime = " + str[2] + " EndTime = "
              + str[3]);
        // 2 - specified time
        tstrundatatype = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, passedGranularity, -1, str[2], str[3], false, false);
      } else if (key.trim().startsWith("Last_")) {
        if (Start.debugLevel > 1)
          Log.debugLogAlways(className, "getTestRunDataTypeForGranularityByExistingKey", "", "", "Apply Granularity with Last " + str[1] + " Minute Data.");
        // 1 - last N minutes
        tstrundatatype = new TestRunDataType(TestRunDataType.LAST_N_MINUTES, passedGranularity, Integer.parseInt(str[1].trim()),
            "NA", "NA", false, false);
      } else
        tstrundatatype = gpObj.getPanelProperties().getTestRunDataTypeObj();

    } catch (Exception exp) {
      Log.errorLog(className, "getTestRunDataTypeForGranularityByExistingKey", "", "", "Exception = " + exp);
    }

    return tstrundatatype;

  }

  /*
   * This will create TestRunDataType object.
   */
  private TestRunDataType getTestRunDataType(String startTime, String endTime, String startDate, String endDate, String testPhase,
      int intGranularity, boolean isReloadFromGraph, TestRunInfo tRunInfo) {
    // Chooses the period for one compare row. isReloadFromGraph is true for the current test or
    // session row, which then reuses the active panel's period instead of the row's text. For
    // other rows a 'TotalRun' or 'NA' phase gives WHOLE_SCENARIO, and anything else gives
    // SPECIFIED_TIME. Partitioned runs (partition type above 0) pass absolute milliseconds as
    // text, and other runs pass HH:MM:SS offsets from the run start. In partitioned runs,
    // continuous mode forces SPECIFIED_TIME even for TotalRun.
    TestRunDataType trd = null;
    try {
      // for nd enable case
      if (tRunInfo.getPartitionType() > 0) {

        if (isReloadFromGraph) {
          // specified phase or nd enable continuous mode: reuse the active panel's period
          if ((!testPhase.equals("NA") && !testPhase.equals("TotalRun")) || (Start.rightPane.testRunData.isnDE_Continuous_Mode() == true)) {
            // If the active panel's key cannot be rebuilt, trd is null, and
            // createTimeBasedCompareDataObjects stores that null as the row's period.
            trd = getTestRunDataTypeForGranularityByExistingKey(Start.rightPane.graphPanel[Start.rightPane.activePanelNumber], intGranularity);
          } else {
            // for total run case / normal case
            trd = new TestRunDataType(TestRunDataType.WHOLE_SCENARIO, intGranularity, -1, "NA", "NA", false, false);
          }

        } else {

          long startTm = 0;
          long endTm = 0;

          String dateTimeStart = startDate + " " + startTime;
          String dateTimeEnd = endDate + " " + endTime;

          // Dates and times are parsed with the 'MM/dd/yy HH:mm:ss' pattern in the time zone of
          // the test run open in the right pane, not the zone of tRunInfo.
          startTm = ExecutionDateTime.convertFormattedDateToMilliscond(dateTimeStart, "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
          endTm = ExecutionDateTime.convertFormattedDateToMilliscond(dateTimeEnd, "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);

          if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "getTestRunDataType", "", "", "Method called , Start date =" + startDate + " ,Start Time =" + startTime
                + " ,End Date =" + endDate + " ,End Time =" + endTime);

          // specified phase or nd enable continuous mode: use absolute start and end time
          if ((!testPhase.equals("NA") && !testPhase.equals("TotalRun")) || (Start.rightPane.testRunData.isnDE_Continuous_Mode() == true)) {
            // The timestamps travel as decimal strings of milliseconds. loadJtableFormTBCDobj
            // later tells these apart from HH:MM:SS text.
            trd = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, intGranularity, -1, startTm + "", endTm + "", false, false);
          } else {
            // for total run case / normal case
            trd = new TestRunDataType(TestRunDataType.WHOLE_SCENARIO, intGranularity, -1, "NA", "NA", false, false);

          }
        }

      } else {

        if (isReloadFromGraph) {
          // specified phase: reuse the active panel's period
          if (!testPhase.equals("NA") && !testPhase.equals("TotalRun")) {
            trd = getTestRunDataTypeForGranularityByExistingKey(Start.rightPane.graphPanel[Start.rightPane.activePanelNumber], intGranularity);

          } else {
            // for total run case / normal case
            trd = new TestRunDataType(TestRunDataType.WHOLE_SCENARIO, intGranularity, -1, "NA", "NA", false, false);
          }

        } else {

          // for total run case / normal case
          if (testPhase.equals("NA") || testPhase.equals("TotalRun")) {
            trd = new TestRunDataType(TestRunDataType.WHOLE_SCENARIO, intGranularity, -1, "NA", "NA", false, false);

          } else {
            long startTm = 0;
            long endTm = 0;

            String dateTimeStart = startDate + " " + startTime;
            String dateTimeEnd = endDate + " " + endTime;

            startTm = ExecutionDateTime.convertFormattedDateToMilliscond(dateTimeStart, "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
            endTm = ExecutionDateTime.convertFormattedDateToMilliscond(dateTimeEnd, "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);

            // elapsed time relative to the test run start
            strStartTime = ExecutionDateTime.convertTimeToFormattedString(startTm - tRunInfo.getTRStartTimeStamp(), ":");

            // strStartTime and strEndTime are inherited fields, not locals, so the offsets stay in
            // them after this call; initAllElements reads the same two fields as label texts. For
            // example, a start 300,000 ms after the run start becomes 00:05:00.
            strEndTime = ExecutionDateTime.convertTimeToFormattedString(endTm - tRunInfo.getTRStartTimeStamp(), ":");

            trd = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, intGranularity, -1, strStartTime, strEndTime, false, false);
          }
        }
      }

    } catch (Exception e) {
      // The log tag says getTestRunDataTypeForZoom. Any exception leaves trd null, and the caller
      // stores that null as the row's period.
      Log.stackTraceLog(className, "getTestRunDataTypeForZoom", "", "", "Exception - ", e);
    }

    return trd;

  }

  // converts a granularity label such as "5 Min" into seconds; "-1" if the unit is unknown
  private String granularityToBringTestRunData(String granularity) {
    String gran = "-1";
    // The label must be '<count> <unit>'. For '5 Min', 5 times MINUTE_RANGE is 300,000 ms, and
    // dividing by 1000 gives '300'; '2 Hour' gives '7200', and '30 Sec' passes through as '30'. A
    // null label, a label without a space or a non-numeric count throws out of this method, which
    // has no catch, so each caller's catch handles it.
    String[] str = granularity.split(" ");
    if (str[1].startsWith("Sec")) {
      long sec = Integer.parseInt(str[0]);
      gran = sec + "";

    } else if (str[1].startsWith("Min")) {
      // The int count is promoted to long by the multiplication, so '3 Month' gives 3 ×
      // 2,592,000,000 / 1000 = 7,776,000 without overflow.
      long sec = (Integer.parseInt(str[0]) * MINUTE_RANGE) / 1000;
      gran = sec + "";

    } else if (str[1].startsWith("Hour")) {
      long sec = (Integer.parseInt(str[0]) * HOUR_RANGE) / 1000;
      gran = sec + "";

    } else if (str[1].startsWith("Day")) {
      long sec = (Integer.parseInt(str[0]) * DAY_RANGE) / 1000;
      gran = sec + "";

    } else if (str[1].startsWith("Week")) {
      long sec = (Integer.parseInt(str[0]) * WEEK_RANGE) / 1000;
      gran = sec + "";

    } else if (str[1].startsWith("Month")) {
      long sec = (Integer.parseInt(str[0]) * MONTH_RANGE) / 1000;
      gran = sec + "";

    } else if (str[1].startsWith("Year")) {
      long sec = (Integer.parseInt(str[0]) * YEAR_RANGE) / 1000;
      gran = sec + "";
    }

    return gran;

  }

  // this is used to get selected item in combobox
  private int getGranularitySelectedItemIndex(int passedGranularity) {
    // Maps a granularity in seconds to a fixed position: -1 (auto) is 0, 300 is 1, 60 is 2, 30 is
    // 3, 10 is 4, and any other value, say 900, is 5. The final 0 is returned only if logging
    // throws.
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "getGranularitySelectedItemIndex", "", "", "Method called , for granularity = "
            + passedGranularity);

      if (passedGranularity == -1) {
        return 0;
      } else if (passedGranularity == 300) {
        return 1;
      } else if (passedGranularity == 60) {
        return 2;
      } else if (passedGranularity == 30) {
        return 3;
      } else if (passedGranularity == 10) {
        return 4;
      } else {
        return 5;
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
    return 0;

  }

  // load jtable from TimeBasedCompareData Object
  private Vector<Object[]> loadJtableFormTBCDobj(ArrayList<TimeBasedCompareData> arrTBCData) {
    // Builds normal-mode rows from the in-memory compare objects. Slots 0 to 9 hold the name, 'run
    // - name', phase, time format, start date, start time, end date, end time, Color and an empty
    // delete cell. Slots 10 and 11 keep the start and end dates, so an elapsed row can show ' - '
    // in slots 4 and 6. A null or empty list returns null, and updateTableData then adds only the
    // current test row.
    Object[] rowInfo;
    Vector<Object[]> dataVector = null;
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "loadJtableFormTBCDobj", "", "", "arrayList = " + arrTBCData);

      if (arrTBCData == null || arrTBCData.size() == 0)
        return null;
      dataVector = new Vector<Object[]>();

      for (int jkl = 0; jkl < arrTBCData.size(); jkl++) {
        TimeBasedCompareData tbcd_Obj = arrTBCData.get(jkl);
        String msrName = tbcd_Obj.getMeasurementName();

        // Slots up to index 11 are written, so the visible column list needs at least ten names
        // for the two hidden date slots to fit.
        rowInfo = new Object[columnNames.length + 2];
        // The test is case-sensitive on 'Current_test'. It matches the default current-test name,
        // which is stored without a suffix because createTimeBasedCompareDataObjects strips
        // '_Current_Test' before saving. Such rows are rebuilt from the active panel rather than
        // from the stored values.
        if (msrName.contains("Current_test")) {

          // row for current test
          Log.debugLogAlways(className, "loadJtableFormTBCDobj", "", "", "Updating current test record.");
          rowInfo = createTableRowForCurrentTest();
        } else {// row for baseline test
          Log.debugLogAlways(className, "loadJtableFormTBCDobj", "", "", "Updating Baseline test record.");

          rowInfo[0] = tbcd_Obj.getMeasurementName();
          rowInfo[1] = tbcd_Obj.getTestRun() + " - " + tbcd_Obj.getTestRunName();
          rowInfo[2] = tbcd_Obj.getPhaseName();

          rowInfo[3] = tbcd_Obj.getTimeFormat();

          rowInfo[4] = tbcd_Obj.getStrStartDate();
          rowInfo[5] = tbcd_Obj.getStrStartTime();
          rowInfo[6] = tbcd_Obj.getStrEndDate();
          rowInfo[7] = tbcd_Obj.getStrEndTime();
          rowInfo[8] = tbcd_Obj.getBaselineColor();
          rowInfo[9] = "";

          rowInfo[10] = tbcd_Obj.getStrStartDate();
          rowInfo[11] = tbcd_Obj.getStrEndDate();

          // A run missing from mapForTestRuns yields null here. The first use of ti then throws
          // into the catch, so one unknown run drops every row.
          TestRunInfo ti = (TestRunInfo) getScenarioNameForTRNum(tbcd_Obj.getTestRun() + "", false);

          // for ND enable cse we need to get start time and end time printed
          // properly
          if (ti.getPartitionType() > 0) {
            // got time in ms OR time in millisecond format or hh:mm:ss
            if (ExecutionDateTime.isValidTimeFormatInHHMMSS(tbcd_Obj.getStrStartTime()) && ExecutionDateTime.isTimeString(tbcd_Obj.getStrStartTime())) {
              // in case of HH:MM:SS
              rowInfo[5] = tbcd_Obj.getStrStartTime();
              rowInfo[7] = tbcd_Obj.getStrEndTime();

            } else {
              // The value is not HH:MM:SS, so the stored times are taken as millisecond strings,
              // as createTimeBasedCompareDataObjects writes them for partitioned runs. A
              // non-numeric value throws and drops the whole list.
              long startTimeMS = Long.parseLong(tbcd_Obj.getStrStartTime());
              long endTimeMS = Long.parseLong(tbcd_Obj.getStrEndTime());

              // Elapsed rows subtract the run start, so a start 90,000 ms after it shows as
              // 00:01:30. Absolute rows are printed as HH:mm:ss in the run's own time zone.
              if (strElapsed.equals(tbcd_Obj.getTimeFormat().trim())) {
                long totalElapsedMS = ti.getTRStartTimeStamp();

                startTimeMS = startTimeMS - totalElapsedMS;
                endTimeMS = endTimeMS - totalElapsedMS;

                rowInfo[5] = ExecutionDateTime.convertTimeToFormattedString(startTimeMS, ":");

                rowInfo[7] = ExecutionDateTime.convertTimeToFormattedString(endTimeMS, ":");

              } else {

                rowInfo[5] = ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeMS, "HH:mm:ss", ti.getTRTimeZone());

                rowInfo[7] = ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeMS, "HH:mm:ss", ti.getTRTimeZone());
              }
            }
          }

          // for non nd enable case , in case test run it will be start date and
          // end date , in case of specified it will be date and time start and
          // end
          if (ti.getPartitionType() == 0) {

            // Non-partitioned runs store offsets from the run start. Absolute rows add the run
            // start back for display, so '00:10:00' in a run started at 09:00:00 shows 09:10:00.
            // Elapsed rows keep the offsets, blank the visible dates and rely on the hidden copies
            // in slots 10 and 11.
            if (!strElapsed.equals(tbcd_Obj.getTimeFormat().trim())) {
              long startTimeMS = ExecutionDateTime.convertFormattedTimeToMillisecond(tbcd_Obj.getStrStartTime(), ":");
              long endTimeMS = ExecutionDateTime.convertFormattedTimeToMillisecond(tbcd_Obj.getStrEndTime(), ":");

              startTimeMS = (ti.getTRStartTimeStamp() + startTimeMS);
              endTimeMS = ti.getTRStartTimeStamp() + endTimeMS;

              rowInfo[5] = ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeMS, "HH:mm:ss", ti.getTRTimeZone());
              rowInfo[7] = ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeMS, "HH:mm:ss", ti.getTRTimeZone());
            } else if (strElapsed.equals(tbcd_Obj.getTimeFormat().trim())) {
              // in case of elapsed time we need to put " - " in start date and
              // end date
              rowInfo[4] = " - ";
              rowInfo[6] = " - ";
            }
          }
        }
        dataVector.add(rowInfo);
      }
      return dataVector;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  // this will update time based compare data for last N request

  private void updateLastNRequest(TimeBasedCompareData tbcd_Obj) {
    // Rewrites a compare object whose period key starts with 'Last_' into an elapsed range: the
    // end is the run duration and the start is the duration minus N minutes. With a 2-hour run
    // (7,200,000 ms) and Last 30, the start is 5,400,000 ms, shown as 01:30:00 to 02:00:00, and
    // the phase becomes the specified-time label. A run shorter than the window gets phase
    // 'TotalRun' starting at 00:00:00. Dates come from the run start and end in the run's time
    // zone; objects with other keys are left untouched.
    try {

      String dateKey = tbcd_Obj.getTestRunDataTypeObj().getHMapKey();

      if (!dateKey.startsWith("Last_")) {
        return;
      }

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "updateLastNRequest", "", "", "Found Last N Request.");

      TestRunInfo ti = (TestRunInfo) getScenarioNameForTRNum(tbcd_Obj.getTestRun() + "", false);

      // An unknown run only logs, and the object keeps its previous values.
      if (ti != null) {
        long startTm = ti.getTRStartTimeStamp();
        long duration = ExecutionDateTime.convertFormattedTimeToMillisecond(ti.getTRDuration(), ":");

        long lastNMinutes = tbcd_Obj.getTestRunDataTypeObj().getLastNMinutesValue();
        long msInLastNMinutes = lastNMinutes * 60 * 1000;

        String strStartDate = ExecutionDateTime.convertDateTimeStampToFormattedString(startTm, "MM/dd/yy", ti.getTRTimeZone());

        long endTm = startTm + duration;

        String strEndDate = ExecutionDateTime.convertDateTimeStampToFormattedString(endTm, "MM/dd/yy", ti.getTRTimeZone());

        long startTime = 00;
        long endTime = duration;
        if (duration < msInLastNMinutes) {
          tbcd_Obj.setPhaseName("TotalRun");
          startTime = 0;
        } else {
          startTime = (duration - msInLastNMinutes);
          tbcd_Obj.setPhaseName(strSpecifiedTime);
        }

        String strStartTime = ExecutionDateTime.convertTimeToFormattedString(startTime, ":");

        String strEndTime = ExecutionDateTime.convertTimeToFormattedString(endTime, ":");

        tbcd_Obj.setStrEndDate(strEndDate);
        tbcd_Obj.setStrStartTime(strStartTime);
        tbcd_Obj.setStrEndTime(strEndTime);
        tbcd_Obj.setStrStartDate(strStartDate);

      } else {
        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "updateLastNRequest", "", "", "Test Run Information is not found");
      }

    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  // load jtable from arraylist for baseline tracking
  private Vector<Object[]> loadJtableFormBaselineTrackingFile(ArrayList<String> arrBT) {
    Object[] rowInfo;
    Vector<Object[]> dataVector = null;
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "loadJtableFormBaselineTrackingFile", "", "", "arrayList = " + arrBT);

      if (arrBT == null || arrBT.size() <= 1)
        return null;
      dataVector = new Vector<Object[]>();
      String msrName = "";
      for (int jkl = 1; jkl < arrBT.size(); jkl++) {
        String line = arrBT.get(jkl);
        String[] lineArr = rptUtilsBean.strToArrayData(line, "|");
        if (lineArr.length != fieldsCount) {
          Log.errorLog(className, "loadJtableFormBaselineTrackingFile", "", "", "No of are less than expected in line = " + line);
          continue;
        }
        rowInfo = new Object[columnNames.length + 2];
        msrName = lineArr[measureMentNameFieldIndx];
        if (msrName.contains("Current_test")) {

          // row for current test
          rowInfo = createTableRowForCurrentTest();
        } else {// row for baseline test
          rowInfo[0] = lineArr[measureMentNameFieldIndx];
          rowInfo[1] = lineArr[testRunFieldIndx] + " - " + lineArr[testNameFieldIndx];
          rowInfo[2] = lineArr[testPhaseFieldIndx];
          rowInfo[3] = lineArr[timeFormatFieldIndx];
          rowInfo[4] = lineArr[startDateFieldIndx];
          rowInfo[5] = lineArr[startTimeFieldIndx];
          rowInfo[6] = lineArr[endDateFieldIndx];
          rowInfo[7] = lineArr[endTimeFieldIndx];
          // The file stores Color.getRGB(). new Color(int) ignores the alpha byte, so -65536 comes
          // back as pure red. A non-numeric value throws, and the whole method returns null.
          rowInfo[8] = new Color(Integer.parseInt(lineArr[colorFieldIndx].trim()));
          rowInfo[9] = "";

          rowInfo[10] = lineArr[startDateFieldIndx];
          rowInfo[11] = lineArr[endDateFieldIndx];

          // The run number is looked up across all scenarios. An unknown run gives null, and the
          // next dereference ends the load with null.
          TestRunInfo ti = (TestRunInfo) getScenarioNameForTRNum(lineArr[testRunFieldIndx].trim(), false);

          // for ND enable cse we need to get start time and end time printed
          // properly
          if (ti.getPartitionType() > 0) {
            if (ExecutionDateTime.isValidTimeFormatInHHMMSS(lineArr[startTimeFieldIndx]) && ExecutionDateTime.isTimeString(lineArr[startTimeFieldIndx])) {
              // in case of HH:MM:SS
              rowInfo[5] = lineArr[startTimeFieldIndx];
              rowInfo[7] = lineArr[endTimeFieldIndx];

            } else {
              long startTimeMS = Long.parseLong(lineArr[startTimeFieldIndx]);
              long endTimeMS = Long.parseLong(lineArr[endTimeFieldIndx]);

              if (strElapsed.equals(lineArr[timeFormatFieldIndx].trim())) {
                long totalElapsedMS = ti.getTRStartTimeStamp();

                startTimeMS = startTimeMS - totalElapsedMS;
                endTimeMS = endTimeMS - totalElapsedMS;

                rowInfo[5] = ExecutionDateTime.convertTimeToFormattedString(startTimeMS, ":");

                rowInfo[7] = ExecutionDateTime.convertTimeToFormattedString(endTimeMS, ":");

              } else {

                rowInfo[5] = ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeMS, "HH:mm:ss", ti.getTRTimeZone());

                rowInfo[7] = ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeMS, "HH:mm:ss", ti.getTRTimeZone());

              }
            }
          }

          // for non nd enable case , in case test run it will be start date and
          // end date , in case of specified it will be date and time start and
          // end
          if (ti.getPartitionType() == 0) {
            // Both offsets are converted before the format check, although only absolute rows use
            // them.
            long startTimeMS = ExecutionDateTime.convertFormattedTimeToMillisecond(lineArr[startTimeFieldIndx].trim(), ":");
            long endTimeMS = ExecutionDateTime.convertFormattedTimeToMillisecond(lineArr[endTimeFieldIndx].trim(), ":");

            // if not elapsed format, add the test run start time and show it
            // as HH:MM:SS
            if (!strElapsed.equals(lineArr[timeFormatFieldIndx].trim())) {

              // Absolute rows show the offset plus the run start in the run's time zone, so
              // '00:10:00' with a 09:00:00 start shows 09:10:00.
              startTimeMS = (ti.getTRStartTimeStamp() + startTimeMS);
              endTimeMS = ti.getTRStartTimeStamp() + endTimeMS;

              // we need to show data in test run time zone
              rowInfo[5] = ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeMS, "HH:mm:ss", ti.getTRTimeZone());
              rowInfo[7] = ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeMS, "HH:mm:ss", ti.getTRTimeZone());
            } else if (strElapsed.equals(lineArr[timeFormatFieldIndx].trim())) {
              // in case of elapsed time we need to put " - " in start date and
              // end date
              rowInfo[4] = " - ";
              rowInfo[6] = " - ";
            }
          }
        }
        dataVector.add(rowInfo);
      }
      return dataVector;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  // load jtable from TimeBasedCompareData Object
  private Vector<Object[]> loadJtableFormTBCDobjForCon(ArrayList<TimeBasedCompareData> arrTBCData) {
    // Builds seven-slot continuous-mode rows: name, start date, start time, end date, end time,
    // Color and an empty delete cell. A row whose name contains 'Current_Session' is rebuilt from
    // the active panel. A null or empty list returns null, and updateContinousModeTableData then
    // adds only the session row.
    Object[] rowInfo;
    Vector<Object[]> dataVector = null;
    try {

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "loadJtableFormTBCDobjForCon", "", "", "arrayList = " + arrTBCData);

      if (arrTBCData == null || arrTBCData.size() == 0)
        return null;
      dataVector = new Vector<Object[]>();
      for (int jkl = 0; jkl < arrTBCData.size(); jkl++) {
        TimeBasedCompareData tbcd_Obj = arrTBCData.get(jkl);
        String msrName = tbcd_Obj.getMeasurementName();

        rowInfo = new Object[7];
        if (msrName.contains("Current_Session")) {

          // row for current session
          rowInfo = createTableRowForCurrentSesssion();
        } else {
          // row for baseline test

          rowInfo[0] = tbcd_Obj.getMeasurementName();

          rowInfo[1] = tbcd_Obj.getStrStartDate();
          rowInfo[2] = tbcd_Obj.getStrStartTime();
          rowInfo[3] = tbcd_Obj.getStrEndDate();
          rowInfo[4] = tbcd_Obj.getStrEndTime();
          rowInfo[5] = tbcd_Obj.getBaselineColor();
          rowInfo[6] = "";

          // start time and end time given in ms are shown as HH:mm:ss
          if (!ExecutionDateTime.isTimeString(tbcd_Obj.getStrStartTime())) {
            // got time in ms
            long startTimeMS = Long.parseLong(tbcd_Obj.getStrStartTime());
            // These times are printed in the zone of the test run open in the right pane. A
            // non-numeric stamp throws and ends the load with null.
            long endTimeMS = Long.parseLong(tbcd_Obj.getStrEndTime());
            rowInfo[2] = ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeMS, "HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
            rowInfo[4] = ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeMS, "HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
          }
        }
        dataVector.add(rowInfo);
      }
      return dataVector;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

    /**
     * Listener for the resolution units combo: each selection refills the values combo with the
     * values allowed for that unit. fillResolutionUnitsCombo detaches it while clearing the combo,
     * so the clearing triggers no refills.
     */
    public class ComboActionListener implements ActionListener {
    public void actionPerformed(ActionEvent e)
    {
      JComboBox cb = (JComboBox) e.getSource();
      cb.getActionCommand();
      String selectedItemName = String.valueOf(cb.getSelectedItem());
      fillResolutionValueCombo(selectedItemName);
    }
    }
    /**
     * The window itself. The create methods add the main panel and size it, and Apply or Close
     * disposes it.
     */
    public JFrame jframe = new JFrame();
    JRadioButton selectedGraph;
    JRadioButton visibleGraph;
    /**
     * Resolution in seconds sent with every compare object; -1 means Auto.
     * createTimeBasedCompareDataObjects sets it from the Auto box or the values combo.
     * calculateMinDurationAndValidateGranularity overwrites it when checking the cache.
     */
    int granularity = -1;
    /**
     * Read by validateGranularity: only while this is true is the Auto value '-1' accepted, as 0.
     */
    private static boolean isAuto = false;
    /**
     * Test runs grouped by a scenario key of the form 'path/scenario', each key holding a
     * TestRunInfo list. fillScenarioNames loads it, or getScenarioNameForTRNum loads it lazily;
     * every lookup of a run by number scans all of it.
     */
    HashMap<String, ArrayList<TestRunInfo>> mapForTestRuns = null;
    /**
     * Full start and end times of the selected baseline run, set by fillTestRunPhasesAndTimeInfo.
     * createTableRow uses them in place of an 'NA' time, and choosing 'Specified Time' copies them
     * into the time fields.
     */
    private String selectedTRStartTime = "NA";
    private String selectedTREndTime = "NA";

    /**
     * Static, so shared by all windows; it is set false once the user opens the color chooser.
     */
    static boolean isDefaultColorSelected = true;
    /**
     * Names of rows whose time range needs data from outside the cache. It is rebuilt on each pass
     * of calculateMinDurationAndValidateGranularity and shown in Apply's confirm dialog.
     */
    ArrayList<String> measurementListNotAvailInCache = null;
    /**
     * Shortest row duration in milliseconds over the table. It drives which resolution units and
     * values are offered.
     */
    long minDuration = 0;
    /**
     * Minute_Menu_Index and the following values are passed to fillResolutionUnitsCombo as counts
     * of units from Minute upward, not as combo positions.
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
    /**
     * One shared instance, so fillResolutionUnitsCombo can remove and re-add exactly this
     * listener.
     */
    ComboActionListener objComboActionListener = new ComboActionListener();
    /**
     * Name of the current test or session row once built, so rebuilding that row keeps the same
     * name. The apply and checkbox handlers clear it when that row is removed. addDataInTable
     * overwrites it with the name in row 0 after every add.
     */
    String oldMsrmentName = "";

    /**
     * The order matters: createMultiCompareWindow creates the combos and sets baselineTracking,
     * which fillScenarioNames needs to load the run lookup and fill the scenario and test run
     * combos.
     */
    public MultiCompareWindow() {
        createMultiCompareWindow();
        fillScenarioNames();
    }

    /**
     * isNDEContinuous is an inherited field and must be set first, because getMainPanel,
     * getAddButton and the row and validation code all branch on it. This mode has no scenario or
     * test run combos to fill.
     */
    public MultiCompareWindow(boolean isNDEContinuous) {
        this.isNDEContinuous=isNDEContinuous;
        createNDEContinuousMultiCompareWindow();
    }


    /**
     * initAllElements runs before baselineTracking is assigned, so on a new window its map load is
     * skipped and fillScenarioNames fills mapForTestRuns later. getMainPanel must come before
     * updateTableData because getJTablePanel, called from it, creates jtable and its model.
     */
    public void createMultiCompareWindow() {

        if (Start.debugLevel > 0) Log.debugLogAlways(className, "createMultiCompareWindow", "", "", "Method called.");
        initAllElements();
        baselineTracking = Start.rightPane.baselineTracking;
        jframe.add(getMainPanel());
        setScreenSize(98, 66);
        setDefinedSizeToElements();
        updateTableData();
        if (Start.debugLevel > 0) Log.debugLogAlways(className, "createMultiCompareWindow", "", "", "Method End.");
    }

    /**
     * Reloads the table. Rows come from the in-memory compare objects, or from the tracking file
     * when the list is empty; the old rows are removed and the new ones added. With nothing
     * loaded, only a current test row is added and its box ticked. Afterwards the swatch shows the
     * first unused default color, and the name field shows the next Baseline label.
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

            CustomTableModel model = (CustomTableModel) jtable.getModel();
            if (model != null) {
                int len = model.getRowCount();
                Log.debugLogAlways(className, "updateTableData", "", "", "rowCount =" + len);
                // Removing from the last row keeps the remaining indexes valid. Each removeRow
                // also recomputes the shortest duration and the resolution units.
                for (int i = len - 1; i >= 0; i--) {
                    Log.debugLogAlways(className, "updateTableData", "", "", "removing row =" + i);
                    model.removeRow(i);
                }
            }
            // addDataInTable stores the row arrays themselves, so the renames below also change
            // the rows already shown.
            if (vect != null) {
                addDataInTable(vect);
            }
            if (vect == null) {
                jchkCurrentTestRun.setSelected(true);
                Object[] obj = createTableRowForCurrentTest();
                Vector vect2 = new Vector();
                vect2.add(obj);
                addDataInTable(vect2);
            } else {
                for (int i = 0; i < vect.size(); i++) {

                    String measurementLabel = ((Object[]) vect.get(i))[0].toString().trim();

                    // With product 'NS', a row named '..._Current_Session' is renamed
                    // 'Current_Test' in place, in the table as well.
                    if (measurementLabel.endsWith("_Current_Session")&&Start.product.equals("NS")) {
                        ((Object[]) vect.get(i))[0] = "Current_Test";
                    }
                    // A row named exactly 'Current_Test' or 'Current_Session' ticks the include
                    // box, so the checkbox matches the table.
                    if (measurementLabel.equals("Current_Test") || ((Object[]) vect.get(i))[0].equals("Current_Session")) {
                        jchkCurrentTestRun.setSelected(true);
                    }
                }
            }

            // getUniqueColors is recomputed on each call. Its first entry, the first default color
            // no row uses, becomes the swatch for the next row.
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
     * Continuous-mode counterpart of createMultiCompareWindow: a seven-column table, no scenario
     * lookup, and a window of 80 % by 62 % of the screen.
     */
    public void createNDEContinuousMultiCompareWindow() {

        if (Start.debugLevel > 0) Log.debugLogAlways(className, "createNDEContinuousMultiCompareWindow", "", "", "Method called.");
        initNDEConAllElements();
        baselineTracking = Start.rightPane.baselineTracking;
        jframe.add(getMainPanel());
        setScreenSize(80, 62);
        setNDEConDefinedSizeToElements();

        updateContinousModeTableData();
        if (Start.debugLevel > 0) Log.debugLogAlways(className, "createMultiCompareWindow", "", "", "Method End.");
    }

    /**
     * Same flow as updateTableData, for seven-slot rows. A row named 'Current_Test' is renamed
     * 'Current_Session', and a row named 'Current_Session' ticks the session box.
     */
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

                    String measurementLabel = ((Object[]) vect.get(i))[0].toString().trim();

                    if (measurementLabel.equals("Current_Test")) {
                        ((Object[]) vect.get(i))[0] = "Current_Session";
                    }
                    if (measurementLabel.equals("Current_Session")) {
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
     * Assembles the window content. At the top is a titled panel holding the scrolling header and
     * input rows (the continuous variant when isNDEContinuous is set), with the table in the
     * centre. Below are the resolution panel, the panel selection options and the Apply and Close
     * buttons. Any exception is logged and null returned.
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
            // The height is fixed at 95 px and the width taken from the input rows, so a narrow
            // window scrolls them sideways instead of squeezing the fields.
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

            // When the panel has no border, the compound border adds only the 5 px empty inset.
            Border beveledBorder = topSpacerPanel.getBorder();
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
     * Builds two GridBag rows: column labels on a colored strip, and the matching inputs placed in
     * the same gridx sequence. The two panels size their columns independently. The
     * include-current-test panel sits above them.
     */
    public JPanel getTopPanel() {

        try {
            if (Start.debugLevel > 0) Log.debugLogAlways(className, "getTopPanel", "", "", "Method called.");
            JPanel jph = new JPanel(new BorderLayout());
            jph.setBackground(NSColor.leftPanelcolor());
            // Header row with column labels
            JPanel jpLblTbl = new JPanel(new GridBagLayout());
            jpLblTbl.setBackground(new Color(172, 173, 252));
            // GridBagLayout copies the constraints on each add, so this one object is changed
            // between adds.
            final GridBagConstraints gbc = new GridBagConstraints();
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = new Insets(0, 0, 0, 5);
            gbc.gridy = 0;
            gbc.gridx = 0;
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
            // The button is added without constraints, so the layout uses default relative
            // placement and it lands after the last column.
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
     * Continuous-mode header and inputs: name, start date, start time, end date, end time, color
     * and Add, with no scenario, run, phase or format columns. The include-session panel goes on
     * top. Exceptions are logged and null returned.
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
     * Either include box enables the name field and its Apply button. Both boxes exist in both
     * modes, although each mode shows only one.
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
  //This method creates the TC Check Box and its associated text fields.
  public JPanel getIncludeCurrentTestRunCheckBox()
  {
    // Builds the include-current-test row: checkbox, name label, a name field widened by 150 px,
    // Apply, and a filler that takes the spare width. Apply adds the current test row when the box
    // is ticked and otherwise removes a row matched by name. Unticking the box removes the row
    // that has the reserved color. The listeners are added to the shared widgets each time this
    // method runs.
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "getIncludeCurrentTestRunCheckBox", "", "", "Method Called");

    GridBagLayout gbLayout    = new GridBagLayout();
    // The BorderLayout passed here is replaced by the GridBagLayout set on the next lines.
    JPanel includeTCCheckPanel = new JPanel(new BorderLayout());
    includeTCCheckPanel.setBackground(NSColor.leftPanelcolor());
    includeTCCheckPanel.setLayout(gbLayout);

    GridBagConstraints gbContraints = new GridBagConstraints();
    gbContraints.anchor = GridBagConstraints.WEST;
    gbContraints.insets = new Insets(0, 0, 0, 5);
    gbContraints.gridy = 0;
    gbContraints.gridx = 0;
    gbContraints.weightx = 0;
    includeTCCheckPanel.add(jchkCurrentTestRun, gbContraints);
    
    gbContraints.insets = new Insets(0, 5, 0, 0);
    gbContraints.gridy = 0;
    gbContraints.gridx = 1;
    gbContraints.weightx = 0; 
    includeTCCheckPanel.add(jlblMeasurName, gbContraints);    

    gbContraints.insets = new Insets(0, 10, 0, 0);
    gbContraints.ipadx=150;
    gbContraints.gridy = 0;
    gbContraints.gridx = 2;
    gbContraints.weightx = .05;
    includeTCCheckPanel.add(jtxtMeasurName, gbContraints);   
    jtxtMeasurName.addActionListener(new ActionListener()
    {      
      @Override
      public void actionPerformed(ActionEvent e)
      {
        // Pressing Enter with an empty name only shows a message; the name is not used until
        // Apply.
        if(jtxtMeasurName.getText().trim().equals(""))
        {
          JOptionPane.showMessageDialog(null, " Please Enter the measurment name.", "Error", JOptionPane.INFORMATION_MESSAGE);
          return;
        }
        
      }
    });
    
    gbContraints.insets = new Insets(0, 0, 0, 0);
    gbContraints.gridy = 0;
    gbContraints.gridx = 3;
    gbContraints.weightx = 0;
    gbContraints.ipadx=0;    
    includeTCCheckPanel.add(applyButton, gbContraints);   
    
 
    applyButton.addActionListener(new ActionListener()
    {      
      @Override
      public void actionPerformed(ActionEvent e)
      {
          // The row is built first. When oldMsrmentName is empty, this call itself sets it to the
          // field text plus '_Current_Test'.
          Object tableRowData[] = createTableRowForCurrentTest(); 
          // The shown name is the plain field text. createTimeBasedCompareDataObjects recognises
          // the current row by comparing row names with this field, so the field must still hold
          // the same text when Apply is pressed.
          tableRowData[0]=jtxtMeasurName.getText().trim();
          if (jchkCurrentTestRun.isSelected())
          {
            if (jtxtMeasurName.getText().trim().equalsIgnoreCase(""))
            {
              JOptionPane.showMessageDialog(jframe, "Please Enter Measurment Name in TextBox !!!");
              return;
            }
            
            // A second current row is refused when the name is taken, or when a row already has
            // the same 'run - name' text and phase. checkSameTRWithSamePhaseExists never reports a
            // match for 'Specified Time'.
            if (checkDuplicateMeasurmentNames(tableRowData[0].toString())||checkSameTRWithSamePhaseExists(tableRowData[1].toString(),tableRowData[2].toString())!=-1)
            {
              JOptionPane.showMessageDialog(jframe, "Current Test Run Can Be Added Only Once !!!");
            }
            else
            {
          
              Vector<Object[]> data=new Vector<Object[]>();
              data.add(tableRowData);
              addDataInTable(data);
              // Remembered so that later rebuilds of the current row reuse this name.
              oldMsrmentName=tableRowData[0].toString();
            }           
          }
          else
          {
            // With the box unticked, the row is found by name and removed. A row matches when its
            // name equals the text, or equals it once '_Current_Test' or '_Current_Session' is
            // appended to the row name.
            int index=checkDuplicateMeasurementNameCurrentTestAndSession(tableRowData[0].toString());
            if((tableRowData[0].toString()).equals(oldMsrmentName)&& index!=-1)
            {
              oldMsrmentName="";
            }
            if(index!=-1)
              ((CustomTableModel)jtable.getModel()).removeRow(index);
          }
      }
    });
    
    gbContraints.gridy = 0;
    gbContraints.gridx = 4;
    gbContraints.weightx = .95;
    JLabel jlblEmptySpace= new JLabel("     ");
    includeTCCheckPanel.add(jlblEmptySpace,gbContraints);
    

    // Unticking removes the row with the reserved color (64, 105, 157) even without pressing
    // Apply.
    jchkCurrentTestRun.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        enableDisableForIncludeCurrentTestChk();
        if (!jchkCurrentTestRun.isSelected())
        {
            int index=getIndexOfCurrentTest();
            if(index!=-1)
              ((CustomTableModel)jtable.getModel()).removeRow(index);

        }
       
      }
    });


    return includeTCCheckPanel;
  }
  
  public JPanel getIncludeCurrentSessionCheckBox()
  {
    // Continuous-mode twin of getIncludeCurrentTestRunCheckBox. The row comes from
    // createTableRowForCurrentSesssion, and duplicates are judged by name or by identical start
    // and end date and time cells.
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "getIncludeCurrentSessionCheckBox", "", "", "Method Called");

    GridBagLayout gbLayout    = new GridBagLayout();
    JPanel includeTCCheckPanel = new JPanel(new BorderLayout());
    includeTCCheckPanel.setBackground(NSColor.leftPanelcolor());
    includeTCCheckPanel.setLayout(gbLayout);

    GridBagConstraints gbContraints = new GridBagConstraints();
    gbContraints.anchor = GridBagConstraints.WEST;
    gbContraints.insets = new Insets(0, 0, 0, 5);
    gbContraints.gridy = 0;
    gbContraints.gridx = 0;
    gbContraints.weightx = 0;
    includeTCCheckPanel.add(jchkCurrentSession, gbContraints);
    
    gbContraints.insets = new Insets(0, 5, 0, 0);
    gbContraints.gridy = 0;
    gbContraints.gridx = 1;
    gbContraints.weightx = 0; 
    includeTCCheckPanel.add(jlblMeasurName, gbContraints);    

    gbContraints.insets = new Insets(0, 10, 0, 0);
    gbContraints.ipadx=150;
    gbContraints.gridy = 0;
    gbContraints.gridx = 2;
    gbContraints.weightx = .05;
    includeTCCheckPanel.add(jtxtMeasurName, gbContraints);   
    jtxtMeasurName.addActionListener(new ActionListener()
    {      
      @Override
      public void actionPerformed(ActionEvent e)
      {
        if(jtxtMeasurName.getText().trim().equals(""))
        {
          JOptionPane.showMessageDialog(null, " Please Enter the measurment name.", "Error", JOptionPane.INFORMATION_MESSAGE);
          return;
        }
        
      }
    });
    
    gbContraints.insets = new Insets(0, 0, 0, 0);
    gbContraints.gridy = 0;
    gbContraints.gridx = 3;
    gbContraints.weightx = 0;
    gbContraints.ipadx=0;    
    includeTCCheckPanel.add(applyButton, gbContraints);   
    
 
    applyButton.addActionListener(new ActionListener()
    {      
      @Override
      public void actionPerformed(ActionEvent e)
      {
          Object tableRowData[] = createTableRowForCurrentSesssion();
          tableRowData[0] = jtxtMeasurName.getText().trim();
          
          if (jchkCurrentSession.isSelected())
          {
            if (jtxtMeasurName.getText().trim().equalsIgnoreCase(""))
            {
              JOptionPane.showMessageDialog(jframe, "Please Enter Measurment Name in TextBox !!!");
              return;
            }
            
            // In seven-slot rows, cells 1 to 4 are start date, start time, end date and end time,
            // so the same period cannot be added twice under another name.
            if (checkDuplicateMeasurmentNames(tableRowData[0].toString()) || checkDuplicateMeasurmentDateTime(tableRowData[1].toString(), tableRowData[2].toString(), tableRowData[3].toString(), tableRowData[4].toString()))
            {
              JOptionPane.showMessageDialog(jframe, "Current Test Session Can Be Added Only Once !!!");
            }
            else
            {
              Vector<Object[]> data=new Vector<Object[]>();
              data.add(tableRowData);
              addDataInTable(data);
              oldMsrmentName = tableRowData[0].toString();
            }           
          }
          else
          {
            int index = checkDuplicateMeasurementNameCurrentTestAndSession(tableRowData[0].toString());
            
            if((tableRowData[0].toString()).equals(oldMsrmentName) && index != -1)
                oldMsrmentName="";
            
            if(index != -1) 
              ((CustomTableModel)jtable.getModel()).removeRow(index);
          }
      }
    });
    
    gbContraints.gridy = 0;
    gbContraints.gridx = 4;
    gbContraints.weightx = .95;
    JLabel jlblEmptySpace= new JLabel("     ");
    includeTCCheckPanel.add(jlblEmptySpace,gbContraints);
    

    jchkCurrentSession.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        enableDisableForIncludeCurrentTestChk();
        // The row is built only to read its name, and building it can set oldMsrmentName when that
        // was empty.
        Object tableRowData[] = createTableRowForCurrentSesssion();
        if (!jchkCurrentSession.isSelected())
        {
            // The session row is found by its reserved color, as for the current test.
            int index=getIndexOfCurrentTest();
            
            if((tableRowData[0].toString()).equals(oldMsrmentName) && index != -1)
              oldMsrmentName="";
            
            if(index != -1)
              ((CustomTableModel)jtable.getModel()).removeRow(index);
        }
       
      }
    });


    return includeTCCheckPanel;
  }
  
  /**
   * Builds the seven-slot session row from the active panel's period. The start is the panel's
   * start; for a 'Last_N' key it is the end minus N minutes, but never before the run start. The
   * end is the panel's end, or the current end for 'Last_N'. Partitioned runs hold panel times as
   * millisecond strings, and other runs as offsets added to the run start; all are printed in the
   * run's zone.
   */
  private Object[] createTableRowForCurrentSesssion() {
    try
    {
      Object[] tableRowData = new Object[7]; 
      GraphPanel gp =Start.rightPane.graphPanel[Start.rightPane.activePanelNumber];
      TestRunDataType tRunDataType = getTestRunDataTypeForGranularityByExistingKey(gp,gp.getPanelProperties().getGranularity());
      String panelKey = tRunDataType.getHMapKey(); 
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "", "", "", "createTableRowForCurrentSesssion Method called. PanelDataType Key = " + panelKey);


      //Get the test run start data and test duration
      long tStamp = ExecutionDateTime.convertFormattedDateToMilliscond(Start.rightPane.testRunData.trStartTime, "MM/dd/yy HH:mm:ss",Start.rightPane.testRunData.trTimeZone);
      
      // Two spaces separate date and time in this pattern, so splitting on one space yields the
      // date, an empty string and the time; hence the time is read from index 2.
      String trStartDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(tStamp,"MM/dd/yyyy  HH:mm:ss",Start.rightPane.testRunData.trTimeZone);
      
      String [] trStartDateTimeArray = trStartDateTime.split(" ");
      String trstart = trStartDateTimeArray[2];
      String testDuration = Start.rightPane.testRunData.testDuration;
      long testRunDur = ExecutionDateTime.convertFormattedTimeToMillisecond(testDuration, ":");

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "", "", "createTableRowForCurrentSesssion Method Called.", "Test Duration =" + testDuration);
      

      //Default Start time
      long endTS = Start.rightPane.testRunData.trStartTimeStamp;
      
      // For continuous mode or product 'NV', the end is the latest data. In partitioned runs that
      // is the last sample's absolute stamp; otherwise it is sequence number times interval after
      // the start, so 120 samples of 10,000 ms give 1,200,000 ms, which is 20 minutes.
      if(Start.rightPane.testRunData.isnDE_Continuous_Mode() || Start.product.equals("NV"))
      {
        if(Start.rightPane.testRunData.getTestRun_Partition_Type() > 0) 
        {
          endTS = Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getAbsTimeStamp();
          testRunDur = endTS - Start.rightPane.testRunData.trStartTimeStamp;
        }
        else
        {
          testRunDur = Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getSeqNumber() * Start.rightPane.testRunData.interval;
          endTS = Start.rightPane.testRunData.trStartTimeStamp + testRunDur;
        }
      }     

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "", "", "createTableRowForCurrentSesssion Method Called.", " TR Start Date =" + trStartDateTimeArray[0]  + " ,TR start time =" + trstart  + " ," + "Test Run Duration in CM =" + ExecutionDateTime.convertTimeToFormattedString(testRunDur, ":"));
      
      //End Time
      String tr_EndTS = ExecutionDateTime.convertDateTimeStampToFormattedString(endTS,"MM/dd/yyyy HH:mm:ss",gp.getPanelProperties().getRightPane().testRunData.trTimeZone);
      
      String[] endDateTimeArray = tr_EndTS.split(" ");
    
      
      
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "", "", "createTableRowForCurrentSesssion Method Called.", "TR End Date =" + endDateTimeArray[0] + " ,TR End time =" + endDateTimeArray[1]);
      
      String[] granularityOrCurrentSession = panelKey.split("_");
      
      
      
      //while adding data in table on button click
      if(oldMsrmentName.equals("") && !jtxtMeasurName.getText().equals("")) 
      {
        if(jtxtMeasurName.getText().equals("Current_Session"))
        {
          tableRowData[0] = jtxtMeasurName.getText();
        }
        else {
          
          tableRowData[0] = jtxtMeasurName.getText()+"_Current_Session";
        }
        
        oldMsrmentName=tableRowData[0].toString();
      }
      else
        tableRowData[0] = oldMsrmentName;
      
      // Keys of the form Last_N describe a window of N minutes ending at endTS. Last_5 gives 5 *
      // 60 * 1000 = 300000 ms. A non-numeric N throws, and the catch below returns null.
      if (panelKey.startsWith("Last_"))//current_Session
      {
        long adjustedInterval = Integer.parseInt(granularityOrCurrentSession[1]) * 60 * 1000;
        
        String t_IntervalStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endTS-adjustedInterval,"MM/dd/yyyy HH:mm:ss",gp.getPanelProperties().getRightPane().testRunData.trTimeZone);
        String[] startArray = t_IntervalStartTime.split(" ");
        
        
        // A run shorter than the window starts at the run start: 10 minutes of data with Last_30
        // uses the run's own start date and time.
        if(testRunDur < adjustedInterval )
        {
            tableRowData[1] = trStartDateTimeArray[0];
            tableRowData[2] =  trstart;
        }
        else
        {
              tableRowData[1] = startArray[0];
              tableRowData[2] =  startArray[1];
        }
      }
      else {
        String intervalStartTime = tRunDataType.getStartDateTime();
        
        // Partitioned runs keep the panel's start as a millisecond string. Other runs keep an
        // HH:MM:SS offset that is added to the run start, so '00:15:00' with a 14:00:00 start
        // shows 14:15:00.
        if(Start.rightPane.testRunData.getTestRun_Partition_Type() > 0)
        {
          String t_TimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(intervalStartTime),"MM/dd/yyyy HH:mm:ss",gp.getPanelProperties().getRightPane().testRunData.trTimeZone);
          String[] startArray = t_TimeStamp.split(" ");
          tableRowData[1] = startArray[0];
          tableRowData[2] = startArray[1];
        }
        else
        {
          long t_TimeStamp = ExecutionDateTime.convertFormattedTimeToMillisecond(intervalStartTime, ":");
          t_TimeStamp=Start.rightPane.testRunData.trStartTimeStamp+t_TimeStamp;
          String t_IntervalStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(t_TimeStamp,"MM/dd/yyyy HH:mm:ss",gp.getPanelProperties().getRightPane().testRunData.trTimeZone);
          String[] startArray = t_IntervalStartTime.split(" ");
          tableRowData[1] = startArray[0];
          tableRowData[2] = startArray[1];
        }

      }
      
      //Current Sesssion
      if (panelKey.startsWith("Last_"))
      { 
        // The parsed value is not kept. A non-numeric N throws here into the catch, which returns
        // null.
        Integer.parseInt(granularityOrCurrentSession[1]);
        tableRowData[3] = endDateTimeArray[0];
        tableRowData[4] = endDateTimeArray[1];
      }
      else 
      {
        String intervalEndTime = tRunDataType.getEndDateTime();
        
        if(Start.rightPane.testRunData.getTestRun_Partition_Type() > 0)
        {
          String t_TimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(intervalEndTime),"MM/dd/yyyy HH:mm:ss",gp.getPanelProperties().getRightPane().testRunData.trTimeZone);
          String[] endArray = t_TimeStamp.split(" ");
          tableRowData[3] = endArray[0];
          tableRowData[4] = endArray[1];
        }
        else {
          long t_TimeStamp = ExecutionDateTime.convertFormattedTimeToMillisecond(intervalEndTime, ":");
          t_TimeStamp=Start.rightPane.testRunData.trStartTimeStamp+t_TimeStamp;
          String t_EndIntervalTime=ExecutionDateTime.convertDateTimeStampToFormattedString(t_TimeStamp,"MM/dd/yyyy HH:mm:ss",gp.getPanelProperties().getRightPane().testRunData.trTimeZone);
          String[] endArray = t_EndIntervalTime.split(" ");
          tableRowData[3] =endArray[0];
          tableRowData[4] =endArray[1];
        }
      }
      
      // The reserved color (64, 105, 157) marks the current row. getIndexOfCurrentTest and the
      // delete handler look for it, and the validations refuse it for other rows.
      tableRowData[5] = new Color(64, 105, 157);
      tableRowData[6] = "";
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "", "", "createTableRowForCurrentSesssion Method Called." , "Contents Of Array are : Measure Ment Name =" + tableRowData[0] + " ,Start Date ="  + tableRowData[1] + " ,Start Time =" +tableRowData[2] + " ,End Date =" + tableRowData[3] +" ,End Time" + tableRowData[4]);

      return tableRowData;
    } 
    catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }

  }
  
   //show the add button
  private JButton getAddButton()
  {
    // Creates a new Add button on each call and stores it in jbuttonAdd. A click builds a row for
    // the active mode; a null row, meaning validation failed or an error occurred, adds nothing.
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "getAddButton", "", "", "Method Called");
    jbuttonAdd                   = new JButton();
    Border border                = BorderFactory.createRaisedBevelBorder();
    Dimension buttonDimension    = new Dimension(65, 20);
    jbuttonAdd.setText("Add");
    jbuttonAdd.setToolTipText("Add To Compare List");
    jbuttonAdd.setBorder(border);
    jbuttonAdd.setFont(NSColor.mediumPlainFont());
    jbuttonAdd.setBackground(NSColor.buttonBgColor());
    jbuttonAdd.setForeground(NSColor.buttonFgColor());
    jbuttonAdd.setPreferredSize(buttonDimension);
    jbuttonAdd.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent ae)
      {
        Object tableRowData[] = null;
        if(!isNDEContinuous)
        {
          tableRowData = createTableRow();
        }
        else
        {
          tableRowData = createTableRowForNDECon();
        }
        
        if(tableRowData == null)
          return;
        Vector<Object[]> data=new Vector<Object[]>();
        data.add(tableRowData);
        addDataInTable(data);
      }
    });
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "getAddButton", "", "", "Method End.");
    
    return jbuttonAdd;
  }
  
  //create the table row.
  private Object[] createTableRow()
  {
    try
    {
      // Validation runs first and shows its message; nothing is added when it fails.
      StringBuffer errMsg = new StringBuffer();
      if(!applyValidation(errMsg))
      {
        JOptionPane.showMessageDialog(null, errMsg.toString(), "Validation", JOptionPane.INFORMATION_MESSAGE);
        return null;
      }
      
      // two extra hidden columns hold the start and end dates
      Object[] tableRowData = new Object[columnNames.length + 2]; 
      
      tableRowData[0] = jtxtMeasureMentName.getText(); 
      tableRowData[1] = jcomboTestRun.getSelectedItem().toString(); //test run
      tableRowData[2] = jcomboTestPhase.getSelectedItem().toString();//Test Phase 
      
      
      tableRowData[3] = jcomboTimeFormat.getSelectedItem().toString();
      tableRowData[4] = jtxtStartDate.getText();
      String startTime = jtxtStartTime.getText();
      // An 'NA' time is replaced by the selected run's own start or end time, remembered when the
      // run was chosen.
      if(startTime.equals("NA"))
        startTime = selectedTRStartTime;
      tableRowData[5] = startTime;
      tableRowData[6] = jtxtEndDate.getText();
      String endTime = jtxtEndTime.getText();
      if(endTime.equals("NA"))
        endTime = selectedTREndTime;
      
      tableRowData[7] = endTime;
      // Returns the swatch color and moves the swatch on to the next unused color for the
      // following row.
      tableRowData[8] = getDefaultColorForGraph();
      tableRowData[9] = "";
      
      //string value in hidden column when Elasped
      tableRowData[10]=tableRowData[4];
      tableRowData[11]=tableRowData[6];
      
      // Elapsed rows show ' - ' instead of dates, while slots 10 and 11 keep the real dates for
      // createTimeBasedCompareDataObjects.
      if(strElapsed.equals(jcomboTimeFormat.getSelectedItem().toString().trim()))
      {
        tableRowData[4]=" - ";
        tableRowData[6]=" - ";
      }
      
      return tableRowData;
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      return null;
    }

  }
  
//create the table row for NDE Continuous TR.
  private Object[] createTableRowForNDECon()
  {
    try
    {
      StringBuffer errMsg = new StringBuffer();
      // Continuous mode validates with applyValidationForNDECon and copies the fields as text;
      // start and end are not converted here.
      if(!applyValidationForNDECon(errMsg))
      {
        JOptionPane.showMessageDialog(null, errMsg.toString(), "Validation", JOptionPane.INFORMATION_MESSAGE);
        return null;
      }
      
      // Seven slots, matching the column names that initNDEConAllElements sets.
      Object[] tableRowData = new Object[7]; 
      
      tableRowData[0] = jtxtMeasureMentName.getText(); 
      tableRowData[1] = jtxtStartDate.getText();
      tableRowData[2] = jtxtStartTime.getText();
      tableRowData[3] = jtxtEndDate.getText();
      tableRowData[4] = jtxtEndTime.getText();
      tableRowData[5] = getDefaultColorForGraph();
      tableRowData[6] = "";
      
      return tableRowData;
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      return null;
    }

  }
	
	/**
	 * Builds the twelve-slot current test row from the active panel's period. The phase is
	 * 'TotalRun' for a WholeScenario or null key, 'Specified Time' for a 'Last_N' key or 'NA', or
	 * the panel's phase for a 'SPECIFIED_TIME_' key; any other key leaves the phase null, and the
	 * call returns null. TotalRun rows span from the run start to the current end in absolute
	 * time. Other rows take the panel's start and end, printed as dates and times, or as '-' and
	 * offsets when the panel shows elapsed time.
	 */
	public Object[] createTableRowForCurrentTest() {
		try {
			Object[] row = new Object[columnNames.length + 2];

			GraphPanel graphPanel = Start.rightPane.graphPanel[Start.rightPane.activePanelNumber];

			TestRunDataType timePanelData = getTestRunDataTypeForGranularityByExistingKey(graphPanel,
																						  graphPanel.getPanelProperties().getGranularity());
			String panelKey = timePanelData.getHMapKey();

			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "createTableRowForCurrentTest", "", "", "PanelDataType Key = " + panelKey);

			// Same naming rule as the session row: the field text plus '_Current_Test', except
			// that the exact text 'Current_test' is kept as it is.
			if (oldMsrmentName.equals("") && !jtxtMeasurName.getText().equals("")) {
				
				if (jtxtMeasurName.getText().equals("Current_test"))
				{
					row[0] = (Object) jtxtMeasurName.getText();
				}	
				else
				{
					row[0] = (Object) (jtxtMeasurName.getText() + "_Current_Test");
				}	
				oldMsrmentName = row[0].toString();

			} else
				row[0] = (Object) oldMsrmentName;

			row[1] = (Object) (Start.rightPane.testRunData.testNum + " - " + Start.rightPane.testRunData.testName).trim();

			String testRunPhase = null;
			

			if (panelKey != null && !panelKey.trim().startsWith("WholeScenario"))
			{
				if (panelKey.trim().startsWith("Last_") || (panelKey.trim().equals("NA"))) 
					testRunPhase = "Specified Time";
				else
				if(panelKey.trim().startsWith("SPECIFIED_TIME_"))
					testRunPhase = timePanelData.getPhaseName();
			}
			else
				testRunPhase = "TotalRun";
			if(testRunPhase.equals("NA"))
				testRunPhase="Specified Time";

			row[2] = (Object) testRunPhase;

			boolean isElapsed = graphPanel.getPanelProperties().isElapsedTime();
			Log.debugLogAlways(className, "createTableRowForCurrentTest", "", "", "isElapsed ? =" + isElapsed);

			// Comparing with == works here because testRunPhase was assigned the same interned
			// literal 'TotalRun' above.
			if(testRunPhase=="TotalRun") {
				row[3] = (Object) "Absolute";
			} else if (isElapsed) {
				row[3] = (Object) "Elapsed";
			} else {
				row[3] = (Object) "Absolute";
			}

			// formatted with two spaces between date and time, so the time is at index 2 after split
			String strStartDateTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString(ExecutionDateTime.convertFormattedDateToMilliscond(Start.rightPane.testRunData.trStartTime,
																									 																 "MM/dd/yy HH:mm:ss",
																									 																 Start.rightPane.testRunData.trTimeZone),
																									 																 "MM/dd/yyyy  HH:mm:ss", 
																									 																 Start.rightPane.testRunData.trTimeZone); 

			String strStartDateTimeToBeDisplayed[] = strStartDateTimeStamp.trim().split(" ");

			// This holds a duration in ms since test start, not a
			// timestamp; the end stamp is trStartTimeStamp plus this value. For example, a
			// duration of "01:30:00" gives 5,400,000.
			long defaultSpecifiedDuration = ExecutionDateTime.convertFormattedTimeToMillisecond(Start.rightPane.testRunData.testDuration, ":");
			long defaultSpecifiedEndTimeStamp = Start.rightPane.testRunData.trStartTimeStamp + defaultSpecifiedDuration;

			// While the run is still going, the end is the latest data rather than the planned
			// duration. That is the last sample's absolute stamp in partitioned runs; otherwise it
			// is sequence number times interval after the start.
			if (!Start.rightPane.testRunData.isTestRunIsOver()) 
			{
				if (Start.rightPane.testRunData.getTestRun_Partition_Type() > 0) 
				{
					defaultSpecifiedEndTimeStamp = Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getAbsTimeStamp();
					defaultSpecifiedDuration = defaultSpecifiedEndTimeStamp - Start.rightPane.testRunData.trStartTimeStamp;
				}
				else
				{
					defaultSpecifiedDuration = Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getSeqNumber() * Start.rightPane.testRunData.interval;
					defaultSpecifiedEndTimeStamp = Start.rightPane.testRunData.trStartTimeStamp + defaultSpecifiedDuration;
				}	
			}	

			
			String strEndTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString(defaultSpecifiedEndTimeStamp, 
					"MM/dd/yyyy HH:mm:ss", 
					graphPanel.getPanelProperties().getRightPane().testRunData.trTimeZone);

			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "createTableRowForCurrentTest", "", "", " TR Start Date Time ="
						+ strStartDateTimeStamp
						+ " ,TR Duration ="
						+ ExecutionDateTime.convertTimeToFormattedString(defaultSpecifiedDuration, ":")
						+ " ,TR End Date Time ="
						+ strEndTimeStamp);

			String strEndTimeToBeDisplayed[] = strEndTimeStamp.split(" ");

			String keyName[] = panelKey.split("_");

			if (testRunPhase.equals("TotalRun")) 
			{
				row[4] = (Object) strStartDateTimeToBeDisplayed[0]; //start date
				row[5] = (Object) strStartDateTimeToBeDisplayed[2]; //start time


			} 
			else 
			{
				if (panelKey.startsWith("Last_")) 
				{

					// The window is N minutes before the end, so Last_30 gives 1,800,000 ms. A run
					// with less data than that, say 1,200,000 ms, starts at the run start instead.
					long lastNTimeStamp = Integer.parseInt(keyName[1]) * 60 * 1000;
					String strLastNTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString((defaultSpecifiedEndTimeStamp - lastNTimeStamp),
																									"MM/dd/yyyy HH:mm:ss", 
																									graphPanel.getPanelProperties().getRightPane().testRunData.trTimeZone);
					String strLastNTime[] = strLastNTimeStamp.split(" ");
					if (!isElapsed) {
						if (defaultSpecifiedDuration < lastNTimeStamp) 
						{
							row[4] = (Object) strStartDateTimeToBeDisplayed[0]; //start date
							row[5] = (Object) strStartDateTimeToBeDisplayed[2]; //start time
						}
						else
						{
							row[4] = (Object) strLastNTime[0]; //start date
							row[5] = (Object) strLastNTime[1]; //start time

						}	
					}
					else // for Elapsed time
					{
						String elapsedTimeLastN =  "";
						String startTime =  "-";
						// In elapsed form the start is the duration minus the window, so 3,600,000
						// ms of data with Last_15 starts at 2,700,000 ms, shown as 00:45:00. A
						// shorter run starts at 00:00:00.
						if(defaultSpecifiedDuration < lastNTimeStamp)
						{
							startTime = "00:00:00";
							row[4] = (Object) "-"; //start date
							row[5] = (Object) startTime;

						}
						else
						{
							long elapsedStartTime = defaultSpecifiedDuration - lastNTimeStamp;
							elapsedTimeLastN = ExecutionDateTime.convertTimeToFormattedString(elapsedStartTime, ":"); 
							row[4] = (Object) "-"; //start date
							row[5] = (Object) elapsedTimeLastN;
						}	

					}	
				} 

				else// case of specified time
				{
					String specified_time = timePanelData.getStartDateTime();

					if (Start.debugLevel > 0)
						Log.debugLogAlways(className, "createTableRowForCurrentTest", "", "", "Specified Start Time what we get = " + specified_time);

					if (!isElapsed)// absolute time format support
					{
						if (Start.rightPane.testRunData.getTestRun_Partition_Type() > 0) // Partition - Absolute
						{

							long startTimeStamp = 0;

							//case for timeStamp earlier for HHMMSS
							if(ExecutionDateTime.isTimeString(specified_time) && ExecutionDateTime.isValidTimeFormatInHHMMSS(specified_time))  //check for timeformat HH:MM:SS
							{
								startTimeStamp = Start.rightPane.testRunData.trStartTimeStamp + ExecutionDateTime.convertFormattedTimeToMillisecond(specified_time, ":");  //converting default current  start time from HHMMSS to timestamp
							}
							else
							{
								//Specified_start time in absolute time stamp format
								startTimeStamp = Long.parseLong(specified_time);

							}

							String strStartTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeStamp, "MM/dd/yy HH:mm:ss", graphPanel.getPanelProperties().getRightPane().testRunData.trTimeZone);
							if (Start.debugLevel > 0)
								Log.debugLogAlways(className, "createTableRowForCurrentTest", "", "", "Specified Start Time In Partition Mode(Abs.) = " + strStartTimeStamp);
							String strStartTime[] = strStartTimeStamp.split(" ");
							row[4] = (Object) strStartTime[0]; //start date
							row[5] = (Object) strStartTime[1]; //start time
						} 
						else // Non Partition - Absolute
						{
							// Non-partitioned panels hold an offset, so the shown time is the run
							// start plus that offset.
							long startTimeStamp = ExecutionDateTime.convertFormattedTimeToMillisecond(specified_time, ":"); // DURATION
							String strStartTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString((Start.rightPane.testRunData.trStartTimeStamp + startTimeStamp), 
																												"MM/dd/yy HH:mm:ss", 
																												graphPanel.getPanelProperties().getRightPane().testRunData.trTimeZone);
							if (Start.debugLevel > 0)
								Log.debugLogAlways(className, "createTableRowForCurrentTest", "", "", "Specified Start Time In Non Partition Mode(Abs.) = " + strStartTimeStamp);
							String strStartTime[] = strStartTimeStamp.split(" ");
							row[4] = (Object) strStartTime[0]; //start date
							row[5] = (Object) strStartTime[1]; //start time
						}
					} 
					else  // Elapsed time format support
					{    
						if (Start.rightPane.testRunData.getTestRun_Partition_Type() > 0) // Partition - Elapsed
						{
							row[4] = (Object) "-";  //start date

							//case for timeStamp earlier for HHMMSS
							if(ExecutionDateTime.isTimeString(specified_time) && ExecutionDateTime.isValidTimeFormatInHHMMSS(specified_time)) //check for timeformat HH:MM:SS
							{
								row[5] = (Object) specified_time;
							}
							else//Specified_start time in absolute time stamp format
							{
								// The absolute stamp becomes an offset by subtracting the run
								// start.
								long actualStartTimeStamp = Long.parseLong(specified_time);
								String strActualStartTimeStamp = "";
								strActualStartTimeStamp = ExecutionDateTime.convertTimeToFormattedString(actualStartTimeStamp - (Start.rightPane.testRunData.trStartTimeStamp),":");
								if (Start.debugLevel > 0)
									Log.debugLogAlways(className, "createTableRowForCurrentTest", "", "", "Specified Start Time In Partition Mode(Elapsed) = " + strActualStartTimeStamp);

								row[5] = (Object) strActualStartTimeStamp; //start time

							}
						}
						else// Non Partition - Elapsed
						{
							if (Start.debugLevel > 0)
								Log.debugLogAlways(className, "createTableRowForCurrentTest", "", "", "Specified Start Time In Non Partition Mode(Elapsed) = " + specified_time);
							row[4] = (Object) "-";
							row[5] =  (Object) specified_time; //start time

						}						
					}
				}
			}

			if(testRunPhase.equals("TotalRun")) 
			{
				row[6] = (Object) strEndTimeToBeDisplayed[0]; //end date
				row[7] = (Object) strEndTimeToBeDisplayed[1]; //end time
			} 
			else 
			{
				if (panelKey.startsWith("Last_")) 
				{
					long lastNMin = Integer.parseInt(keyName[1]) * 60 * 1000;
					if (!isElapsed) 
					{
						row[6] = (Object) strEndTimeToBeDisplayed[0]; //end date 
						row[7] = (Object) strEndTimeToBeDisplayed[1]; // end time
					}else{
						String endTimelastN ="";	
						// end equals defaultSpecifiedDuration, so the elapsed end is the data seen
						// so far: 3,600,000 ms shows as 01:00:00.
						long end = defaultSpecifiedDuration - lastNMin + lastNMin;
						endTimelastN = ExecutionDateTime.convertTimeToFormattedString(end, ":");
						row[6] = (Object) "-"; //end date
						row[7] = (Object) endTimelastN;//end time
					}	

				}

				else// case of specified time
				{
					String specified_time = timePanelData.getEndDateTime();

					if (Start.debugLevel > 0)
						Log.debugLogAlways(className, "createTableRowForCurrentTest", "", "", "Specified End Time what we get = " + specified_time);

					if (!isElapsed)  // Absolute time format support
					{
						if (Start.rightPane.testRunData.getTestRun_Partition_Type() > 0) // Partition - Absolute
						{
							long startTimeStamp = 0;

							// case for timeStamp as earlier for HHMMSS
							if(ExecutionDateTime.isTimeString(specified_time) && ExecutionDateTime.isValidTimeFormatInHHMMSS(specified_time)) //check for time format HH:MM:SS
							{	
								// As for the start, an HH:MM:SS offset is added to the run start,
								// and anything else is parsed as an absolute stamp.
								startTimeStamp = Start.rightPane.testRunData.trStartTimeStamp + ExecutionDateTime.convertFormattedTimeToMillisecond(specified_time,":");  //converting default current end time from HHMMSS to timestamp
							}
							else
							{	
								startTimeStamp = Long.parseLong(specified_time);
							}    
							String strStartTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeStamp, "MM/dd/yy HH:mm:ss", graphPanel.getPanelProperties().getRightPane().testRunData.trTimeZone);
							if (Start.debugLevel > 0)
								Log.debugLogAlways(className, "createTableRowForCurrentTest", "", "", "Specified End Time in Partition Mode(Abs)  = " + strStartTimeStamp);

							String strStartTime[] = strStartTimeStamp.split(" ");
							row[6] = (Object) strStartTime[0]; //end date
							row[7] = (Object) strStartTime[1]; //end time
						} 
						else // Non Partition  - Absolute
						{
							long startTimeStamp = ExecutionDateTime.convertFormattedTimeToMillisecond(specified_time, ":"); //DURATION
							String strStartTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString((Start.rightPane.testRunData.trStartTimeStamp + startTimeStamp), 
																												 "MM/dd/yy HH:mm:ss", 
																												 graphPanel.getPanelProperties().getRightPane().testRunData.trTimeZone);
							if (Start.debugLevel > 0)
								Log.debugLogAlways(className, "createTableRowForCurrentTest", "", "", "Specified End Time in Non Partition Mode(Abs)  = " + strStartTimeStamp);

							String strStartTime[] = strStartTimeStamp.split(" ");
							row[6] = (Object) strStartTime[0]; //end date
							row[7] = (Object) strStartTime[1]; //end time
						}

					} 
					else // Elapsed time format support
					{	
						if (Start.rightPane.testRunData.getTestRun_Partition_Type() > 0) // Partition
						{	
							row[6] = (Object) "-"; //end date

							//case for timeStamp earlier for HHMMSS
							if(ExecutionDateTime.isTimeString(specified_time) && ExecutionDateTime.isValidTimeFormatInHHMMSS(specified_time)) //check for timeformat HH:MM:SS
							{
								row[7] = (Object) specified_time;
							} 
							else //Specified_end time in absolute time stamp format
							{
								long actualEndTimeStamp = Long.parseLong(specified_time);
								String strEndActualTimeStamp = "";
								strEndActualTimeStamp = ExecutionDateTime.convertTimeToFormattedString(actualEndTimeStamp - (Start.rightPane.testRunData.trStartTimeStamp), ":");
								if (Start.debugLevel > 0)
									Log.debugLogAlways(className, "createTableRowForCurrentTest", "", "", "Specified End Time in Partition Mode(Elapsed)  = " + strEndActualTimeStamp);
								row[7] = (Object) strEndActualTimeStamp;//end time                                 
							}    
						}
						else // Non Partition - Elapsed
						{
							if (Start.debugLevel > 0)
								Log.debugLogAlways(className, "createTableRowForCurrentTest", "", "", "Specified End Time in Non Partition Mode(Elapsed)  = " + specified_time);

							row[6] = (Object) "-"; //end date
							row[7] = (Object) specified_time;  //end time
						}	
					}
				}

			}
			row[8] = (Object)new Color(64, 105, 157);
			row[9] = (Object) ""; 
			
			// The below added values are for hidden columns, so we added the same
			// data as in startDate and endDate column 
			row[10] = row[4];
			row[11] = row[6];
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "createTableRowForCurrentTest", "", "", 
								"Contents Of Array are : Measure Ment Name =" + row[0] +
			                                    " ,Test Run =" + row[1] +
			                                    " ,Test Phase="+ row[2] +
			                                    " ,Time format="+ row[3]+ 
			                                    " ,Start Date"+ row[4] +
			                                    " ,Start Time"+ row[5] +
			                                    " , End Date"+ row[6]+
			                                    " ,End Time"+ row[7]);
			return row;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns a copy of the swatch color and advances the swatch to the second unused default
	 * color, falling back to (176, 18, 50) when fewer than two remain. When the swatch holds the
	 * first unused color, as updateTableData sets it, the second one is what stays free once this
	 * row is added. If the unused list cannot be built, the method returns Start.baseLineColor.
	 */
	private Color getDefaultColorForGraph() {
		Color tempColor;

		try {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "getDefaultColorForGraph", "", "", "Method Called. isDefaultColorSelected = " + isDefaultColorSelected );	

			tempColor = new Color(jlblPaintColor.getBackground().getRGB());
			// here we are selecting new eligible default color from color
			// palette and display it on paint button
			ArrayList<Color> colors = getUniqueColors();
			if(colors.size() > 1)
				jlblPaintColor.setBackground(colors.get(1));
			else
				jlblPaintColor.setBackground(new Color(176, 18, 50));

			jlblPaintColor.repaint();

			return tempColor;
		} catch (Exception e) {
			e.printStackTrace();
			return Start.baseLineColor;
		}
	}

	/**
	 * Returns the default colors minus those already in the table. Rows are read from model.data
	 * because getValueAt returns an empty string for the color column. ArrayList.remove drops the
	 * first equal Color once per row, Color.equals comparing packed RGB values. Any exception
	 * returns null.
	 */
	private ArrayList<Color> getUniqueColors() {
		try {
			CustomTableModel model = (CustomTableModel) jtable.getModel();
			int totalRows = model.getRowCount();

			ArrayList<Color> arrayListColor = new ArrayList<Color>(Arrays.asList(defaultColors));

			for (int i = 0; i < totalRows; i++) {
				if (arrayListColor.contains((Color) model.data.get(i)[colorIndx]))
					arrayListColor.remove((Color) model.data.get(i)[colorIndx]);
			}

			return arrayListColor;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * True when any row's color has the same packed RGB value. An exception counts as not present.
	 */
	private boolean checkColorExistsInTable(Color color) {
		try {
			CustomTableModel model = (CustomTableModel) jtable.getModel();
			int totalRows = model.getRowCount();

			for (int i = 0; i < totalRows; i++) {
				if (color.getRGB() == ((Color) model.data.get(i)[colorIndx]).getRGB())
					return true;
			}

			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Creates jtable with a fresh model over columnNames, so columnNames must already hold the
	 * mode's headers. Tooltips show the full text for name, run, phase and format cells, and the
	 * expected format for date and time cells. The color cell shows its RGB numbers and the delete
	 * cell a remove hint.
	 */
	public JPanel getJTablePanel() {

		try {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "getJTablePanel", "", "", "Method Called.");

			JPanel tablePane = new JPanel(new BorderLayout());
			tablePane.setBackground(NSColor.leftPanelcolor());
			
			jtable = new JTable(new CustomTableModel(columnNames)) {
				public String getToolTipText(MouseEvent e) {
					String toolText = null;
					Point pt = e.getPoint();
					int row = rowAtPoint(pt);
					int col = columnAtPoint(pt);
					int modelColumn = convertColumnIndexToModel(col);		
					if(modelColumn == deleteIndx)
						return "Remove this entry";
	
					// The view column indexes model.data directly. That matches the model column
					// as long as header reordering stays off, as set below.
					Object value = ((CustomTableModel) jtable.getModel()).data.get(row)[col];
					if (modelColumn == measureMentNameIndx || modelColumn == testRunIndx
							|| modelColumn == testPhaseIndx || modelColumn == timeFormatIndx)
						toolText = value.toString();
					else if (modelColumn == startDateIndx|| modelColumn == endDateIndx)
						toolText = strDateFormat;
					else if (modelColumn == startTimeIndx || modelColumn == endTimeIndx)
						toolText = timeFormatStr;
					else if (modelColumn == colorIndx) {
						Color colorAtRowCol = (Color) ((CustomTableModel) jtable.getModel()).data.get(row)[col];
						toolText = "RGB value: " + colorAtRowCol.getRed() + ", " + colorAtRowCol.getGreen() + ", "
								+ colorAtRowCol.getBlue();
					}else if(modelColumn == deleteIndx)
						toolText = "Remove this entry";
					return toolText;
				} 
				
			};
	
			jtable.setDefaultRenderer(Object.class, new ImageCellRender());

			JScrollPane scroll = new JScrollPane(jtable);

			Dimension jtableDim = new Dimension(250, 200);

			jtable.setPreferredScrollableViewportSize(jtableDim);
			jtable.setRowHeight(23);

			// The listeners attach to the jtable just created, so this call must follow its
			// construction.
			setActionListeners();

			scroll.getViewport().setBackground(NSColor.leftPanelcolor());
			JTableHeader header = jtable.getTableHeader();
			header.setReorderingAllowed(false);
			header.setBackground(new Color(208, 231, 245));
			header.setPreferredSize(new Dimension(25, 25));
			setJTableHeadersWidth();

			Border outer = tablePane.getBorder();
			Border inner = new EmptyBorder(0, 0, 10, 0);
			tablePane.setBorder(new CompoundBorder(outer, inner));

			tablePane.add(scroll);
			return tablePane;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getJTablePanel", "", "", "Exception - ", e);
			return null;
		}

	}

	/**
	 * The name and run columns get 25 % and 30 % of the table's preferred width, so 1000 px gives
	 * 250 and 300. The color and delete columns are capped at 90 and 70 px.
	 */
	private void setJTableHeadersWidth() {
		Dimension jTableDimension = jtable.getPreferredSize();
		jtable.getColumnModel().getColumn(measureMentNameIndx).setPreferredWidth(Math.round(jTableDimension.width * 0.25f));
		jtable.getColumnModel().getColumn(testRunIndx).setPreferredWidth(Math.round(jTableDimension.width * 0.30f));
																															
		jtable.getColumnModel().getColumn(colorIndx).setMaxWidth(90);
		jtable.getColumnModel().getColumn(deleteIndx).setMaxWidth(70);

	}

	/**
	 * Sizes the frame to the given percentages of the screen and centres it. On a 1920 × 1080
	 * screen, 98 and 66 give 1881 × 712 at (19, 184), since the integer divisions truncate.
	 */
	public void setScreenSize(int width, int height) {
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		int w = dim.width * width / 100;
		int h = dim.height * height / 100;
		int x = (dim.width - w) / 2;
		int y = (dim.height - h) / 2;
		jframe.setSize(w, h);
		jframe.setLocation(x, y);

	}
	
	/**
	 * Table model over Object[] rows in the public data vector, which several methods read and
	 * write directly. getValueAt hides the color, which ImageCellRender paints from data, and
	 * returns the shared icon label for the delete cell. No cell is editable. Its columnNames
	 * field shadows the inherited one and keeps the array passed at construction.
	 */
	class CustomTableModel extends AbstractTableModel {
		private static final long serialVersionUID = -6112504777738583165L;
		private Object[] columnNames = null;
		public Vector<Object[]> data = null;

		public CustomTableModel(Object[] columnNames) {
			this.columnNames = columnNames;
			data = new Vector<Object[]>();
		}

		public int getColumnCount() {
			return columnNames.length;
		}

		public int getRowCount() {
			return data.size();
		}

		public String getColumnName(int col) {
			return columnNames[col].toString();
		}

		public Object getValueAt(int row, int col) {
			if(col == deleteIndx)
				return jlblImge;
			else if (col == colorIndx)
				return "";
			else
				return data.get(row)[col];
		}

		public boolean isCellEditable(int row, int col) {
			return false;
		}

		/**
		 * Color values are stored as given and everything else as text. The hidden date slots fire
		 * no event because they lie past the visible columns.
		 */
		public void setValueAt(Object value, int row, int col) {
			if(col == deleteIndx)
				return;
			else if (col == colorIndx)
				data.get(row)[col] = value;
			else
				data.get(row)[col] = value.toString();
			if(col != hiddenStartDateIndx && col != hiddenEndDateIndx)
				fireTableCellUpdated(row, col);
		}

		/**
		 * Each removal also recomputes the shortest duration and the resolution units, so removing
		 * many rows repeats that work for each row.
		 */
		public void removeRow(int row) {
			data.remove(row);
			fireTableRowsDeleted(row, row);
			calculateMinDurationAndValidateGranularity(false);
			initFillGranularityArray(); 
		}
	} // measurements whose time range data is not available in memory
  
  /**
   * Two radio buttons in one group: the selected panel or all visible panels.
   * performUserSubmitAction reads them on its worker thread.
   */
  private JPanel getOptionPanel() {
    JPanel panel = new JPanel();
    try {
      if (Start.debugLevel > 0) 
      Log.debugLogAlways(className, "getOptionPanel", "", "", "Method Called.");
      Border emptyBorder = null;
      panel.setBackground(NSColor.leftPanelcolor());

      JPanel optionPanel = new JPanel();
      optionPanel.setBackground(NSColor.leftPanelcolor());
      TitledBorder titledBorder = BorderFactory.createTitledBorder(emptyBorder, "Panel Selection ");
      titledBorder.setTitleJustification(TitledBorder.LEFT);
      panel.setBorder(titledBorder);

      // The button is built selected and then unselected, so the group starts with visible panels
      // chosen.
      selectedGraph = new JRadioButton("Apply for selected panel", true);
      selectedGraph.setBackground(NSColor.leftPanelcolor());
      selectedGraph.setSelected(false);
      selectedGraph.setAlignmentY(JRadioButton.BOTTOM_ALIGNMENT);

      visibleGraph = new JRadioButton("Apply for visible panels  ", false);
      visibleGraph.setBackground(NSColor.leftPanelcolor());
      visibleGraph.setSelected(true);
      visibleGraph.setAlignmentY(JRadioButton.BOTTOM_ALIGNMENT);

      ButtonGroup group = new ButtonGroup();
      group.add(selectedGraph);
      group.add(visibleGraph);

      panel.setLayout(new GridBagLayout());
      GridBagConstraints c = new GridBagConstraints();
      c.insets = new Insets(10, 50, 10, 10);
      c.fill = GridBagConstraints.HORIZONTAL;
      c.anchor = GridBagConstraints.WEST;
      c.weightx = 0.5;
      c.gridy = 0;
      c.gridx = 0;
      panel.add(selectedGraph, c);

      GridBagConstraints c1 = new GridBagConstraints();
      c1.fill = GridBagConstraints.HORIZONTAL;
      c1.insets = new Insets(10, 10, 10, 10);
      c1.anchor = GridBagConstraints.CENTER;
      c1.weightx = 0.5;
      c1.gridy = 0;
      c1.gridx = 1;
      c1.fill = GridBagConstraints.BOTH;
      panel.add(visibleGraph, c1);
      if (Start.debugLevel > 0) 
      Log.debugLogAlways(className, "getOptionPanel", "", "", "Method End.");
    } catch (Exception e) {
      Log.stackTraceLog(className, "getOptionPanel", "", "", "Exception - ", e);
    }
    return panel;
  }

  /**
   * Builds the resolution row: Auto box, label, units combo, label and values combo. The combos
   * start disabled, and the Auto box listener from initAllElements toggles them.
   */
  private JPanel getResolutionPanel() {
    try {
      if (Start.debugLevel > 0) 
      Log.debugLogAlways(className, "getResolutionPanel", "", "", "Method Called.");
      resolutionPanel = new JPanel();
      Border emptyBorder = null;
      resolutionPanel.setBackground(NSColor.leftPanelcolor());
      chkAuto.setBackground(NSColor.leftPanelcolor());
      TitledBorder titledBorder = BorderFactory.createTitledBorder(emptyBorder, strResolutionTitle);
      titledBorder.setTitleJustification(TitledBorder.LEFT);
      resolutionPanel.setBorder(titledBorder);

      GridBagLayout g = new GridBagLayout();
      resolutionPanel.setLayout(g);
      GridBagConstraints c = new GridBagConstraints();
      c.fill = GridBagConstraints.HORIZONTAL;
      c.insets = new Insets(15, 0, 10, 5);
      c.anchor = GridBagConstraints.WEST;
      c.weightx = 0.5;
      c.gridy = 0;
      c.gridx = 0;
      resolutionPanel.add(chkAuto, c);

      c.insets = new Insets(15, 10, 10, 5);
      c.gridx = 1;
      resolutionPanel.add(jlblResolutionName, c);

      c.insets = new Insets(15, 10, 10, 5);
      c.gridx = 2;
     
      resolutionPanel.add(jcomboResolutionUnits, c);

      c.insets = new Insets(15, 10, 10, 10);
      c.gridx = 3;
      resolutionPanel.add(jlblResolutionUnits, c);

      c.insets = new Insets(15, 10, 10, 10);
      c.gridx = 4;
      resolutionPanel.add(jcomboResolutionValue, c);
      if (Start.debugLevel > 0) 
      Log.debugLogAlways(className, "getResolutionPanel", "", "", "Method End.");
    } catch (Exception e) {
      Log.stackTraceLog(className, "getResolutionPanel", "", "", "Exception - ", e);
    }
    return resolutionPanel;

  }

  private JPanel getBottomPanel() {
    JPanel bottomPanel = new JPanel();
    try {
      if (Start.debugLevel > 0) 
      Log.debugLogAlways(className, "getBottomPanel", "", "", "Method End.");
    
      bottomPanel.setBackground(NSColor.leftPanelcolor());
      bottomPanel.add(getSubmitButton());
      bottomPanel.add(getCloseButton());
    } catch (Exception e) {
      Log.stackTraceLog(className, "getBottomPanel", "", "", "Exception - ", e);
    }
    return bottomPanel;
  }
  
  private JButton getSubmitButton() {
    if (Start.debugLevel > 0) 
    Log.debugLogAlways(className, "getSubmitButton", "", "", "Method End.");
  
    // Created only once, so repeated calls neither rebuild the button nor add its listener twice.
    if (submitButton == null) {
      submitButton = new JButton();
      Border topLeftBlack = BorderFactory.createRaisedBevelBorder();
      Dimension d = new Dimension(65, 20);
      submitButton.setText("Apply");
      submitButton.setToolTipText("Set selected Test Run as Baseline Test Run.");
      submitButton.setBorder(topLeftBlack);
      submitButton.setFont(NSColor.mediumPlainFont());
      submitButton.setBackground(NSColor.buttonBgColor());
      submitButton.setForeground(NSColor.buttonFgColor());
      submitButton.setPreferredSize(d);
      submitButton.addActionListener(new ActionListener() {
	  public void actionPerformed(ActionEvent e) {
	     GraphPanel graphPanel = Start.rightPane.graphPanel[Start.rightPane.activePanelNumber];
	     TestRunDataType testRunDataType = graphPanel.getPanelProperties().getTestRunDataTypeObj();
	     if (testRunDataType == null) testRunDataType = graphPanel.getTestRunDataTypeForGranularityByExistingKey(graphPanel.getPanelProperties().getPanelDataType(), graphPanel.getPanelProperties().getGranularity());
	    
		 String selectedPhaseName = testRunDataType.getPhaseName();
	    String selectedCurrentTestRunInfo =  Start.rightPane.testRunData.testNum + " - " + Start.rightPane.testRunData.testName;
	  
	    if (selectedPhaseName != null) {
	      if (strWholeScenario.equals(selectedPhaseName.trim())) {
	        String resolutionValue = "TotalRun";
	      } else {
	        if ("NA".equals(selectedPhaseName.trim()) && (Start.rightPane.testRunData.testRunDataType == 0)) {
	          String resolutionValue = "TotalRun";
	        }
	      }
	    }
	    
	    performUserSubmitAction();
         }
	});
    }
    return submitButton;
  } 
  
  /**
   * Converts the selected resolution value to seconds and checks it with validateGranularity
   * against the sampling interval. On failure it shows the message, selects units entry 5 and
   * returns false. An exception returns true.
   */
  private boolean validateGranularityOption() {
    try {
      if (Start.debugLevel > 0) 
      Log.debugLogAlways(className, "validateGranularityOption", "", "", "Method Called.");
      StringBuffer errorMsg = new StringBuffer("");
      int interval = -1;
      interval = Start.rightPane.testRunData.graphNames.getInterval();
    
      String resolutionValue = "-1";
      resolutionValue = granularityToBringTestRunData((String) jcomboResolutionValue.getSelectedItem());
      if (!validateGranularity(resolutionValue.trim(), interval, errorMsg)) {
        JOptionPane.showMessageDialog(jframe, errorMsg.toString(), "ERROR", JOptionPane.ERROR_MESSAGE);
	 
        jcomboResolutionUnits.setSelectedIndex(5);
        return false;
      } else {
        return true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return true;
  }
  
  // Collects the compared test runs that are not among the available test runs into errMsg
  public boolean flagForAvailTRs(ArrayList<TimeBasedCompareData> compareData, StringBuffer errMsg) {
    // Run numbers are appended comma-separated, followed by ' TestRun(S) not available.', giving
    // for example '1234,5678, TestRun(S) not available.'. When the lookup map is null, every row's
    // run is listed. An exception returns false with whatever text was added.
    try {
     Log.debugLogAlways(className, "flagForAvailTRs", "", "", "Method Called ");
      ArrayList<Integer> dbData = new ArrayList<Integer>();
      boolean flageForAvailTRs = true;
      // Get all the available test runs
      HashMap trsWithName = baselineTracking.getAllTestRunsAndTName();
      if (trsWithName == null) {
        for (int i = 0; i < compareData.size(); i++)
          errMsg.append(compareData.get(i).getTestRun() + ",");
        errMsg.append(" TestRun(S) not available.");
        return false;
      }
      String[][] tempData = ClientUtils.getAllTestRunsWithTName(trsWithName);
      for (int j = 0; j < tempData.length; j++)
        dbData.add(Integer.parseInt(tempData[j][0]));

      for (int i = 0; i < compareData.size(); i++) {
        if (!dbData.contains(compareData.get(i).getTestRun())) {
          errMsg.append(compareData.get(i).getTestRun() + ",");
          flageForAvailTRs = false;
        }
      }
      if (!flageForAvailTRs) {
        errMsg.append(" TestRun(S) not available.");
        return false;
      }
      return true;
    } catch (Exception e) {
      Log.stackTraceLog(className, "flagForAvailTRs", "", "", "Exception - ", e);
    }
    return false;
  }
  
  /**
   * Runs Apply in order: refresh the cache check, build the compare objects, require at least two,
   * ask before a slow load, save the tracking file, and warn about runs no longer available. It
   * then disposes the window and applies the comparison to panels on a worker thread. Each failed
   * step shows a message and returns with the window still open.
   */
  private void performUserSubmitAction() {
    try {
      if (Start.debugLevel > 0) 
      Log.debugLogAlways(className, "performUserSubmitAction", "", "", "Method Called.");

      boolean moreDataCalled = false;
      // This call also sets granularity from the values combo and fills
      // measurementListNotAvailInCache. It returns true when some row is longer than a day, finer
      // than an hour and outside the cache.
      moreDataCalled = calculateMinDurationAndValidateGranularity(true);

      ArrayList<TimeBasedCompareData> compareInfoObjects = createTimeBasedCompareDataObjects();
      if (compareInfoObjects == null) {
        JOptionPane.showMessageDialog(null, "Error occur while creating compare data.\nPlease see error log for more details.", "", JOptionPane.ERROR_MESSAGE);
        return;
      }
      int compareObjectsSize = compareInfoObjects.size();
      // The current test row counts, so one baseline plus the current test is enough.
      if (compareObjectsSize <= 1) {
        Log.debugLogAlways(className, "performUserSubmitAction", "", "", "No Compare Request To Process.");
        JOptionPane.showMessageDialog(null, "Please Add Two or More Records To Compare..", "Validation", JOptionPane.INFORMATION_MESSAGE);
        return;
      }

      if (moreDataCalled && (!chkAuto.isSelected())) {
        int answer = JOptionPane.showConfirmDialog(null, "Time Range data is not available in memory for " + measurementListNotAvailInCache + " Measurements.\n\t\t It may take time. Do you want to Continue ?",
            "", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        // -1 is the value a closed dialog returns, and it is treated like No.
        if (answer == JOptionPane.NO_OPTION || answer == -1) return;
      }
      StringBuffer errorMsg = new StringBuffer();
      // Check if the fields are good or not.
      if (!saveTimeBaseCompareDate(compareInfoObjects, errorMsg)) {
        JOptionPane.showMessageDialog(null, errorMsg.toString(), "", JOptionPane.ERROR_MESSAGE);
        return;
      }
      
      // Continuous mode skips the availability check. Otherwise answer stays 0, the Yes value,
      // unless the user declines.
      if (!Start.rightPane.testRunData.isnDE_Continuous_Mode()) {
        int answer = 0;
	    if (!flagForAvailTRs(compareInfoObjects, errorMsg)) {
	      if (errorMsg.toString() != null) {
	        answer = JOptionPane.showConfirmDialog(null, "" + errorMsg.toString() + "\n\t\t Do you want to Continue ?", "", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
	      }
	      if (answer == JOptionPane.NO_OPTION) return;
	    }
      }     
     
      // now dispose this window
      jframe.dispose();
      if (Start.debugLevel > 1) {
        for (int i = 0; i < compareInfoObjects.size(); i++) {
          TimeBasedCompareData obj = compareInfoObjects.get(i);
          Log.debugLogAlways(className, "", "", "ActionPerformed:performUserSubmitAction", "MeasurmentName = " + obj.getMeasurementName() + ", TestRunNum = " + obj.getTestRun() + ", PhaseName = " + obj.getPhaseName()
              + ", TimeFormat = " + obj.getTimeFormat() + ", StartDate = " + obj.getStrStartDate() + ", StartTime = " + obj.getStrStartTime() + ", EndDate = " + obj.getStrEndDate()
              + ", EndTIme = " + obj.getStrEndTime() + ", granularity = " + obj.getTestRunDataTypeObj().getGranularity());
        }
      }

      // The compare list is replaced before the worker starts. The worker later reads it back to
      // build the labels sent to Start.updateBaselineTR.
      baselineTracking.clearCompareInfoObject();
      baselineTracking.setCompareInfoObject(compareInfoObjects);
      long startTime = System.currentTimeMillis();
      Start.currentPhaseLabelDisplay.setVisible(false);
      Start.currentPhaseLabel.setVisible(false);
      Start.progressBar.setLabelMsg("Apply Baseline Comparison on Panel(s). Please Wait.....");
      Start.progressBar.setVisible(true);
      if (Start.debugLevel > 0) 
      	Log.debugLogAlways(className, "ActionPerformed:performUserSubmitAction", "", "", "Going To Apply Baseline Data on panel(s)");
      
      final ArrayList<TimeBasedCompareData> finalCompareInfoObjects = compareInfoObjects;
      // Runs on its own thread named EnableBaselineTRTd. The progress bar shown above is hidden in
      // the finally block whatever happens.
      Runnable enableTR = new Runnable() {
        public void run() {
          try {
            StringBuffer errMsg = new StringBuffer();
            baselineTracking.updateFlag = true;
            RightPane rightPane = Start.rightPane;
     
            long startTime = System.currentTimeMillis();
           
            // For the selected panel only, a percentile or slab count panel goes through the
            // request handler and other panels are applied directly. Derived graphs are then
            // processed for that panel.
            if (selectedGraph.isSelected()) {
              if (Start.debugLevel > 0) Log.debugLogAlways(className, "ActionPerformed:performUserSubmitAction", "", "", "Apply Baseline to Active Panel Only. Panel number = " + rightPane.activePanelNumber);
              if (panelEligibilityForBaseline(rightPane.activePanelNumber, rightPane)) {
                rightPane.panelWithBaselineEnable[rightPane.activePanelNumber] = true;
                if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isPercentile()) {
                  applyBaselineCompareOnPercentiles(finalCompareInfoObjects, false, rightPane.activePanelNumber, rightPane, errMsg);
                } else if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isSlabCount()) {
                  applyBaselineCompareOnSlabCount(finalCompareInfoObjects, false, rightPane.activePanelNumber, rightPane, errMsg);
                } else {
                  applyBaselineTrackingOnPanel(rightPane.activePanelNumber, rightPane, errMsg);
                }
                rightPane.processDerivedGraphsOnComparedPanels(rightPane.activePanelNumber + 1);
              } else {
                if (Start.debugLevel > 0) Log.debugLogAlways(className, "actionPerformed:compareContinuousMonitoringSessions", "", "", "Panel is not eligible for baseline. PanelNum = " + rightPane.activePanelNumber);
              }
            }
            else if (visibleGraph.isSelected()) {
              // For all visible panels, one percentile request and one slab count request cover
              // every such panel, so the loop below skips them. Other panels are applied one by
              // one, or flagged as having no graph when not eligible.
              if (GraphPanelUtils.isPercentileAvail(Start.debugLevel)){
                applyBaselineCompareOnPercentiles(finalCompareInfoObjects, true, -1, rightPane, errMsg); 
              }
              
              if (GraphPanelUtils.isSlabCountAvail(Start.debugLevel)) {
                applyBaselineCompareOnSlabCount(finalCompareInfoObjects, true, -1, rightPane, errMsg);
              }
              
              for (int i = 0; i < rightPane.getGraphPanelNum(); i++) {
                if ((rightPane.graphPanel[i].getPanelProperties().isPercentile()) || (rightPane.graphPanel[i].getPanelProperties().isSlabCount())) {
                  continue;
                }
                if (panelEligibilityForBaseline(i, rightPane)) {
                  rightPane.panelWithBaselineEnable[i] = true;
                  applyBaselineTrackingOnPanel(i, rightPane, errMsg);
                } else {
                  if (Start.debugLevel > 0) Log.debugLogAlways(className, "actionPerformed:compareContinuousMonitoringSessions", "", "", "Panel is not eligible for baseline. PanelNum = " + i);
                  rightPane.graphPanel[i].getPanelProperties().setFlagGraphNotPresent(true);
                }
              }
              
              rightPane.processDerivedGraphsOnComparedPanels(rightPane.getGraphPanelNum());
              // Every panel re-adds its series after derived graphs are processed, including the
              // skipped ones.
              for (int i = 0; i < rightPane.getGraphPanelNum(); i++) {
                  rightPane.graphPanel[i].removeAndAddSeries();
              }
            }
            
            baselineTracking.rightPane.repaint();
            baselineTracking.rightPane.repaintLowerAndRightPanels();
            long endTime = System.currentTimeMillis();
            if (Start.debugLevel > 0) Log.debugLogAlways(className, "actionPerformed:compareContinuousMonitoringSessions", "",  "", "Total time taken to apply compare = " + ((endTime - startTime) / 1000) + " Secs");
            // The labels come from getTRNumsFromTBCDObjects over the list stored before the thread
            // started.
            Start.updateBaselineTR(MultiCompareWindow.getTRNumsFromTBCDObjects(baselineTracking.getCompareInfoObject()));
            baselineTracking.updateFlag = false;
          } catch (Exception e) {
            e.printStackTrace();
          } finally {
            Start.progressBar.setVisible(false);
          }
        }
      };
      
      Thread t = new Thread(enableTR, "EnableBaselineTRTd");
      t.start();
      
      if (Start.profileMode > 0) {
        String totalTime = Start.convTo3DigitDecimal((System.currentTimeMillis() - startTime) / 1000.0);
        Log.debugLogProfile(className, "Clicked on Submit button", "", "", "Total time taken in Compare = " + totalTime + " seconds.");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Marks the target panels for baseline tracking (all of them when isCallForAllVisiblePanel is
   * true, in which case panelNum is -1). It then hands the compare list to a new
   * PercentileRequestHandler with type 0.
   */
  private void applyBaselineCompareOnPercentiles(ArrayList<TimeBasedCompareData> compareInfoList, boolean isCallForAllVisiblePanel, int panelNum, RightPane rightPane, StringBuffer errMsg) {
    try {
      if (Start.debugLevel > 0) 
      Log.debugLogAlways(className, "applyBaselineCompareOnPercentiles", "", "", "Method Called. panelNum = " + panelNum + ", isCallForAllVisiblePanel = " + isCallForAllVisiblePanel);
    
      // Setting property
      if (isCallForAllVisiblePanel) {
        for (int i = 0; i < rightPane.getGraphPanelNum(); i++) {
          rightPane.graphPanel[i].getPanelProperties().setFlagBaselineTracking(true);
        }
      } else {
        rightPane.graphPanel[panelNum].getPanelProperties().setFlagBaselineTracking(true);
      }
      new PercentileRequestHandler( isCallForAllVisiblePanel,panelNum, Start.debugLevel, (byte) 0, compareInfoList);
      
    } catch (Exception e) {
      Log.stackTraceLog(className, "applyBaselineCompareOnPercentiles", "", "", "Exception - ", e);
    }
  }

  /**
   * Slab count variant: the same flagging, with type 1 passed to the handler.
   */
  private void applyBaselineCompareOnSlabCount(ArrayList<TimeBasedCompareData> compareInfoList, boolean isCallForAllVisiblePanel, int panelNum,RightPane rightPane, StringBuffer errMsg) {
    try {
      if (Start.debugLevel > 0) 
      Log.debugLogAlways(className, "applyBaselineCompareOnSlabCount", "", "", "Method Called. panelNum = " + panelNum + ", isCallForAllVisiblePanel = " + isCallForAllVisiblePanel);
      
      // Setting the property.
      if (isCallForAllVisiblePanel) {
        for (int i = 0; i < rightPane.getGraphPanelNum(); i++) {
          rightPane.graphPanel[i].getPanelProperties().setFlagBaselineTracking(true);
        }
      } else {
        rightPane.graphPanel[panelNum].getPanelProperties().setFlagBaselineTracking(true); 
      }
      new PercentileRequestHandler(isCallForAllVisiblePanel, panelNum, Start.debugLevel, (byte) 1, compareInfoList);
     
    } catch (Exception e) {
      Log.stackTraceLog(className, "applyBaselineCompareOnSlabCount", "", "", "Exception - ", e);
    }
  }  

   /**
    * Prepares one panel and applies the baseline. Zoom is reset and its undo history cleared,
    * elapsed time is switched on, and a shown min/max graph is hidden. Only when the panel is
    * enabled for baseline is the granularity field (-1 for Auto) set on the panel and its period,
    * baseline tracking enabled and the series rebuilt.
    */
   private void applyBaselineTrackingOnPanel(int panelNum, RightPane rightPane, StringBuffer errMsg) {
    try 
    {
      if (Start.debugLevel > 0) 
      Log.debugLogAlways(className, "applyBaselineTrackingOnPanel", "", "", "panelNum = " + panelNum + ", granularity = " + granularity);
      
      rightPane.graphPanel[panelNum].getPanelProperties().setZoomed(false);
      rightPane.graphPanel[panelNum].undoZoom = new ArrayList<>();
      rightPane.graphPanel[panelNum].enableDisableUndoZoom();
      rightPane.graphPanel[panelNum].getPanelProperties().setElapsedTime(true);
      
      if (rightPane.graphPanel[panelNum].getPanelProperties().isMinMaxShow()) {
        // The tracking flag is lowered for the hide call and raised again right after it.
        rightPane.graphPanel[panelNum].getPanelProperties().setFlagBaselineTracking(false);
        new MinMaxGraphUtils().HideMinMaxGraph("Hide Graph");
        rightPane.graphPanel[panelNum].getPanelProperties().setFlagBaselineTracking(true);
      }
     
      if (rightPane.panelWithBaselineEnable[panelNum] == true) 
      {
        rightPane.graphPanel[panelNum].setGranularity(granularity);
        if (rightPane.graphPanel[panelNum].getPanelProperties().getTestRunDataTypeObj() != null) {
          rightPane.graphPanel[panelNum].getPanelProperties().getTestRunDataTypeObj().setGranularity(granularity);
        }
        rightPane.graphPanel[panelNum].enableBaselineTracking(false, errMsg, true);
        rightPane.graphPanel[panelNum].setPanelTimeLabel();
        rightPane.graphPanel[panelNum].removeAndAddSeries();
      }
      
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * check that particular panel eligible for baseline or not
   */
  private boolean panelEligibilityForBaseline(int panelNo, RightPane rightpane) {

    try {
    	if(Start.debugLevel > 0)   Log.debugLogAlways(className, "panelEligibilityForBaseline", "", "", "Method Called For Panel = " + panelNo);

    	// check is panel has slab count and percentile value then this panel is not eligible for baseline
    	if (rightpane.graphPanel[panelNo].graphPanelMenu.rdoChangeGraphToPercentile.isSelected() && rightpane.graphPanel[panelNo].graphPanelMenu.rdoChangeGraphToSlabCount.isSelected()) 
    		return false;

      // Dial graph is not  eligible for baseline
      if (rightpane.graphPanel[panelNo].getPanelProperties().isDialGraph() || rightpane.graphPanel[panelNo].getPanelProperties().isBar()) return false;

      // Dial graph is not  eligible for baseline
      if (rightpane.graphPanel[panelNo].getPanelProperties().isDialFromDerived()) return false;

    //If the graph is not a dual graph(type 0) or a first dual graph in series of 
			// two(type 1) then supply the baseline value to the graph, else do not supply
			if (rightpane.graphPanel[panelNo].getPanelProperties().getDualGraphType() <= 1)
				return true;
			else
				return false;

    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return true;
  }

	/**
	 * The Close button only disposes the window; table changes are not saved.
	 */
	private JButton getCloseButton() {

    if(Start.debugLevel > 0)   Log.debugLogAlways(className, "getCloseButton", "", "", "Method Called ");

    cancelButton = new JButton();
    Border bdrCancelButton = BorderFactory.createRaisedBevelBorder();
    Dimension cancelButtonSize = new Dimension(65, 20);

    cancelButton.setText("Close");
    cancelButton.setToolTipText("Close this window without saving.");
    cancelButton.setBorder(bdrCancelButton);
    cancelButton.setFont(NSColor.mediumPlainFont());
    cancelButton.setBackground(NSColor.buttonBgColor());
    cancelButton.setForeground(NSColor.buttonFgColor());
    cancelButton.setPreferredSize(cancelButtonSize);

    cancelButton.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent event) {

        jframe.dispose();
      }
    });

    return cancelButton;
  }

  /**
   * Serialises the list with a header and hands it to baselineTracking. On failure the reason goes
   * into strErr for the caller's dialog.
   */
  private boolean saveTimeBaseCompareDate(ArrayList<TimeBasedCompareData> listTimeBaseCompareData, StringBuffer strErr) {
    try {
      if(Start.debugLevel > 0)   Log.debugLogAlways(className, "saveTimeBaseCompareDate", "", "", "Method Called ");

      boolean isHeader = true;
      String strBaselineTR = convertTimeBasedCompareDataObjToStr(listTimeBaseCompareData, isHeader);
      if (strBaselineTR == null) {
        strErr.append("Error occur while Converting TimeBasedComparedData objects in to String.");
        return false;
      }
      if(Start.debugLevel > 0)   Log.debugLogAlways(className, "saveTimeBaseCompareDate", "", "", "Method Called strBaselineTR = " + strBaselineTR);

      boolean ret = baselineTracking.saveBaselineTrackingFile(strBaselineTR, "");
      if (ret == true) {
        Log.debugLogAlways(className, "saveTimeBaseCompareDate", "", "", "Baseline testrun updated successfully in baseline_tracking.dat file.");
      } else {
        Log.errorLog(className, "saveTimeBaseCompareDate", "", "", "Error occur while saving baseline test run in baseline_tracking.dat file.");
        strErr.append("Error occur while saving baseline test run in baseline_tracking.dat file.\nPlease see error log for more details.");
      }
      return ret;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "saveTimeBaseCompareDate", "", "", "Exception - ", ex);
      strErr.append("Error occur while saving baseline test run.\nPlease see error log for more details.");
    }
    return false;
  }

  /**
   * Writes an optional header, then one line per object with '|' between fields. The fields are
   * measurement, 'NA' for scenario, run number, run name, phase, time format, start date, start
   * time, end date, end time, packed RGB color and granularity. A missing color is written as 423.
   * A newline follows the header position even without a header, so the first line is then empty;
   * the table loaders here skip their first line. An exception returns null.
   */
  private String convertTimeBasedCompareDataObjToStr(ArrayList<TimeBasedCompareData> listTimeBaseCompareData, boolean isHeader) {
    try {
      if(Start.debugLevel > 0)   Log.debugLogAlways(className, "convertTimeBasedCompareDataObjToStr", "", "", "Method Called ");

      StringBuffer strBuffer = new StringBuffer();
      if (isHeader) {
        strBuffer.append("#Measurement Name | Scenario Name | Test Run | Test Name | Test Phase | Time Format | Start Date | Start Time | End Date | End Time | Color | Granularity");
      }
      strBuffer.append("\n");
      String delimeter = "|";
      String strNA = "";

      for (int i = 0; i < listTimeBaseCompareData.size(); i++) {
        TimeBasedCompareData objTimeBaseCompareData = listTimeBaseCompareData.get(i);

        strBuffer.append(objTimeBaseCompareData.getMeasurementName() + delimeter);
        strBuffer.append("NA" + delimeter);
        strBuffer.append(objTimeBaseCompareData.getTestRun() + delimeter);
        strBuffer.append(objTimeBaseCompareData.getTestRunName() + delimeter);
        strBuffer.append(objTimeBaseCompareData.getPhaseName() + delimeter);
        strBuffer.append(objTimeBaseCompareData.getTimeFormat() + delimeter);
        strBuffer.append(objTimeBaseCompareData.getStrStartDate() + delimeter);
        strBuffer.append(objTimeBaseCompareData.getStrStartTime() + delimeter);
        strBuffer.append(objTimeBaseCompareData.getStrEndDate() + delimeter);
        strBuffer.append(objTimeBaseCompareData.getStrEndTime() + delimeter);

        if (objTimeBaseCompareData.getBaselineColor() != null)
          strBuffer.append(objTimeBaseCompareData.getBaselineColor().getRGB() + delimeter);
        else
          strBuffer.append("423" + delimeter);

        strBuffer.append(objTimeBaseCompareData.getGranularity() + "");
        strBuffer.append("\n");
      }
      return strBuffer.toString();
    } catch (Exception ex) {
      Log.stackTraceLog(className, "convertTimeBasedCompareDataObjToStr", "", "", "Exception - ", ex);
    }
    return null;
  }

  /**
   * Sets fixed sizes for the normal-mode header labels and inputs. Where a label is sized twice
   * the later call wins, so the start time label ends at 20 × 16.
   */
  @SuppressWarnings("deprecation")
  private void setDefinedSizeToElements() {

    try {
      if(Start.debugLevel > 0)   Log.debugLogAlways(className, "setDefinedSizeToElements", "", "", "Method Called ");

      jtxtMeasureMentName.setColumns(9);

      jlblColor.setHorizontalAlignment(SwingConstants.CENTER);
      jlblAdd.setHorizontalAlignment(SwingConstants.CENTER);

      jlblEndDate.setHorizontalAlignment(SwingConstants.CENTER);
      jlblEndTime.setHorizontalAlignment(SwingConstants.CENTER);

      jlblStartTime.setPreferredSize(new Dimension(15, 20));
      jlblEndTime.setPreferredSize(new Dimension(14, 20));
      jlblStartDate.setPreferredSize(new Dimension(20, 20));
      jlblEndDate.setPreferredSize(new Dimension(14, 20));
      jlblColor.setPreferredSize(new Dimension(15, 20));

      jlblMeasureMentName.setPreferredSize(new Dimension(120, 16));
      jlblTestRun.setPreferredSize(new Dimension(120, 16));
      jlblTestPhase.setPreferredSize(new Dimension(55, 16));
      jlblTimeFormat.setPreferredSize(new Dimension(60, 16));
      jlblStartDate.setPreferredSize(new Dimension(40, 16));
      jlblStartTime.setPreferredSize(new Dimension(20, 16));
      jlblEndDate.setPreferredSize(new Dimension(50, 20));
      jlblEndTime.setPreferredSize(new Dimension(25, 16));
      jlblScenarioName.setPreferredSize(new Dimension(120, 16));

      jlblPaintColor.setPreferredSize(new Dimension(40, 16));
      jlblEndDate.setHorizontalAlignment(SwingConstants.LEFT);

      jcomboScenarioNames.setPreferredSize(new Dimension(160, 16));
      jcomboTestRun.setPreferredSize(new Dimension(130, 16));
      jcomboTestPhase.setPreferredSize(new Dimension(100, 16));
      jcomboTimeFormat.setPreferredSize(new Dimension(80, 16));

      jcomboScenarioNames.setActionCommand("jcomboScenarioNames");
      jcomboTestRun.setActionCommand("jcomboTestRun");
      jcomboTestPhase.setActionCommand("jcomboTestPhase");
      jcomboTimeFormat.setActionCommand("jcomboTimeFormat");

      jtxtStartDate.setPreferredSize(new Dimension(65, 20));
      jtxtStartTime.setPreferredSize(new Dimension(50, 16));
      jtxtEndDate.setPreferredSize(new Dimension(65, 20));
      jtxtEndTime.setPreferredSize(new Dimension(50, 16));
    } catch (Exception ex) {
      Log.stackTraceLog(className, "setDefinedSizeToElements", "", "", "Exception - ", ex);
    }
  }

  /**
   * Sizes for the continuous layout; of the color label's two sizes, the second, 20 × 20, is kept.
   */
  @SuppressWarnings("deprecation")
  private void setNDEConDefinedSizeToElements() {
    try {
      if(Start.debugLevel > 0)   Log.debugLogAlways(className, "setNDEConDefinedSizeToElements", "", "", "Method Called ");

      jtxtMeasureMentName.setColumns(13);

      jlblAdd.setHorizontalAlignment(SwingConstants.CENTER);
      jlblPaintColor.setPreferredSize(new Dimension(20, 20));
      jlblStartTime.setPreferredSize(new Dimension(40, 20));
      jlblEndTime.setPreferredSize(new Dimension(35, 20));
      jlblStartDate.setPreferredSize(new Dimension(70, 20));
      jlblEndDate.setPreferredSize(new Dimension(70, 20));
      jlblColor.setPreferredSize(new Dimension(40, 20));
      jlblColor.setPreferredSize(new Dimension(20, 20));

      jlblMeasureMentName.setPreferredSize(new Dimension(185, 16));

    } catch (Exception ex) {
      Log.stackTraceLog(className, "setNDEConDefinedSizeToElements", "", "", "Exception - ", ex);
    }
  }

  /**
   * Renders every cell with alternating row backgrounds and right alignment after column 3. The
   * delete column gets the shared icon label. The color column's background is the row's Color,
   * read from model.data because getValueAt gives an empty string there.
   */
  class ImageCellRender extends DefaultTableCellRenderer {

  	private static final long serialVersionUID = 4375074852207509118L;

  	@Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

      if (row % 2 == 0)
        c.setBackground(NSColor.leftPanelcolor());
      else
        c.setBackground(Color.WHITE);

      if (column > 3)
        setHorizontalAlignment(SwingConstants.RIGHT);
      else
        setHorizontalAlignment(SwingConstants.LEFT);

      // The delete icon is loaded from the jar each time a cell is rendered.
      ImageIcon imgicon = ClientUtils.getImgIconFromJar("delete.png");

    	if (value != null && column == deleteIndx)
      {
        jlblImge.setHorizontalAlignment(SwingConstants.CENTER);
        jlblImge.setOpaque(true);
        jlblImge.setIcon(imgicon);

        if (row % 2 == 0)
          jlblImge.setBackground(NSColor.leftPanelcolor());
        else
          jlblImge.setBackground(Color.WHITE);

        jlblImge.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        return jlblImge;
      } else if (value != null && column == colorIndx)
        c.setBackground((Color) ((CustomTableModel) jtable.getModel()).data.get(row)[column]);

      return c;
    }
  }

  /**
   * Wires the table and input listeners: delete clicks, the hand cursor over the delete column,
   * the swatch click that opens the color chooser, and the length and character checks on the name
   * field.
   */
  private void setActionListeners() {

    try {

      // action for delete button
      jtable.addMouseListener(new MouseAdapter() {

        public void mouseClicked(MouseEvent e) {

          JTable table = (JTable) e.getSource();
          // The row comes from the selection the click has just set, and the column check uses the
          // selected column.
          int cIndex = table.getSelectedRow();
          if (table.getSelectedColumn() == deleteIndx) {
            Color c = (Color) ((CustomTableModel) jtable.getModel()).data.get(cIndex)[colorIndx];

            ((CustomTableModel) jtable.getModel()).removeRow(cIndex);
            // Deleting the reserved-color row unticks both include boxes and disables the name
            // field and its Apply button.
            if (c.getRGB() == (new Color(64, 105, 157)).getRGB()) {
              jchkCurrentTestRun.setSelected(false);
              jchkCurrentSession.setSelected(false);
              jlblMeasurName.setEnabled(false);
              jtxtMeasurName.setEnabled(false);
              applyButton.setEnabled(false);
            }
            // The freed color becomes the swatch, so the next row takes it. An empty table falls
            // back to the first default color.
            jlblPaintColor.setBackground(c);
            if (((CustomTableModel) jtable.getModel()).getRowCount() == 0) jlblPaintColor.setBackground(defaultColors[0]);

            jlblPaintColor.repaint();
            jtxtMeasureMentName.setText(getNextMeasurmentLable());

          }
        }
      });

      jtable.addMouseMotionListener(new MouseMotionListener() {

        @Override
        public void mouseDragged(MouseEvent e) {
        }

        @Override
        public void mouseMoved(MouseEvent e) {

          try {
          if (jtable.columnAtPoint(e.getPoint()) == deleteIndx)  jtable.setCursor(new Cursor(Cursor.HAND_CURSOR)); 
          else jtable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
          } catch(Exception ex) { ex.printStackTrace(); }
        }
      });

      jlblPaintColor.addMouseListener(new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
          createColorChooser();
          isDefaultColorSelected = false;
        }
      });

      jtxtMeasureMentName.addKeyListener(new KeyAdapter() {
        public void keyTyped(KeyEvent e) {

          // keyTyped fires before the character is inserted. With MAX_NAME_LENGTH of, say, 20, the
          // twentieth character is accepted and the twenty-first consumed.
          if ((jtxtMeasureMentName.getText() != null) && (jtxtMeasureMentName.getText().length() > (MAX_NAME_LENGTH - 1))) {
            JOptionPane.showMessageDialog(null, "Number of characters shouldn't be greater than " + MAX_NAME_LENGTH, "", JOptionPane.INFORMATION_MESSAGE);
            e.consume();
          } else if (charNotAllowed.indexOf(e.getKeyChar()) > -1) {
            JOptionPane.showMessageDialog(null, "Special characters " + charNotAllowed + " are not allowed", "", JOptionPane.INFORMATION_MESSAGE);
            e.consume();
          }
        }
      });
    } catch (Exception ex) {
      ex.printStackTrace();
    }

  }

  /**
   * Loads the run lookup and fills the scenario combo with the 'All' entry followed by one entry
   * per scenario. It then fills the test run combo with every run.
   */
  public void fillScenarioNames()
  {
  	try {
    	if(Start.debugLevel > 0)   Log.debugLogAlways(className, "getTimeBasedObjectByTestRunAndKey", "", "", "Method Called.");

    	mapForTestRuns = baselineTracking.getAllTestRunsAndTName();

			ArrayList<String> alScenarioNames = getScenarioNamesForComboBox();

			jcomboScenarioNames.addItem(strAll);

			for (String name : alScenarioNames) jcomboScenarioNames.addItem(name);
			jcomboScenarioNames.setWide(true);
			fillTestRunsAndTName(true, strAll);
    } catch(Exception ex) {
    	ex.printStackTrace();
    }
  }

  /**
   * Turns each lookup key 'a/b/scen' into 'scen <sep> a/b', splitting at the last '/'. A key
   * without '/' makes substring throw, and the catch then returns the names collected so far.
   */
  private ArrayList<String> getScenarioNamesForComboBox() {

  	ArrayList <String> alScenarioNames = new ArrayList<String>();
  	
  	try {
  		Set<String> temp = mapForTestRuns.keySet();

			Iterator<String> it = temp.iterator();
			String tmpKey;

			while (it.hasNext()) 
			{
				tmpKey = it.next();

				int indx = tmpKey.lastIndexOf('/');

				String sName = tmpKey.substring(indx + 1, tmpKey.length());
				String sProductPath = tmpKey.substring(0, indx);

				alScenarioNames.add(sName + " " + scenarioNameSep + " " + sProductPath);
			}
		}
  	catch (Exception e) {
  		e.printStackTrace();
		}
    return(alScenarioNames);
  }

  // Converts a scenario combo entry ("name <sep> path") back to "path/name"; for the 'All' entry the scenario of the selected test run is used
  private String getActualScenarioName(String jcomboSceName)
  {
  	try
  	{
  		if(Start.debugLevel > 0)   Log.debugLogAlways(className, "getActualScenarioName", "", "", "jcomboSceName = " + jcomboSceName);
  		// For 'All', the scenario comes from the selected run: the text before the first '-' is
  		// the run number, and that run's scenario key is returned. When no scenario holds the run,
  		// String.valueOf turns the null into the text 'null'. With no run selected, 'All' is
  		// returned. Any other entry is split at the separator and rebuilt as 'path/name'.
  		if (jcomboSceName == null || jcomboSceName.length() == 0) return null;

  		if (strAll.equals(jcomboSceName))
  		{
  			String testRunNum = (jcomboTestRun.getSelectedItem() == null) ? null : jcomboTestRun.getSelectedItem().toString();
  			if (testRunNum != null && !testRunNum.contains("---"))
  			{
  				int indx = testRunNum.indexOf('-');
  				if (indx == -1) return null;

  				String stNum = testRunNum.subSequence(0, indx).toString().trim();
  				String sceName = String.valueOf(getScenarioNameForTRNum(stNum, true));
  				if(Start.debugLevel > 0)   Log.debugLogAlways(className, "getActualScenarioName", "", "", "jcomboSceName = " + jcomboSceName + ", testRunNum = " + testRunNum + ", stNum = " + stNum + ", sceName = " + sceName);
  				return sceName;
  			}
  			return strAll;
  		}

  		int indx = jcomboSceName.indexOf(scenarioNameSep);
  		String sProductPath = jcomboSceName.substring(indx + 1, jcomboSceName.length());
  		String sName = jcomboSceName.substring(0, indx);
  		return sProductPath.trim() + "/" + sName.trim();
  	}
  	catch (Exception e)
  	{
  		e.printStackTrace();
  	}
  	return null;
  }

	/**
	 * Scans every scenario's run list for the first TestRunInfo whose run number text equals
	 * testRunNum. It returns the scenario key when isForScenarioName is true, otherwise the
	 * TestRunInfo, and null when none matches. The lookup is loaded here if it is still null.
	 */
	private Object getScenarioNameForTRNum(String testRunNum, boolean isForScenarioName)
	{
		try
      {
			if(Start.debugLevel > 0)   Log.debugLogAlways(className, "getScenarioNameForTRNum", "", "", "trNum = " + testRunNum + ", isForScenarioName = " + isForScenarioName);
			if(testRunNum == null) return null;
			if (mapForTestRuns == null) mapForTestRuns = baselineTracking.getAllTestRunsAndTName();

			Iterator<Map.Entry<String, ArrayList<TestRunInfo>>> it = mapForTestRuns.entrySet().iterator();

			String scenarioName = null;
			TestRunInfo tstRunInfo = null;
			ArrayList<TestRunInfo> tsarrTmp;

			while (it.hasNext()) {
				Map.Entry<String, ArrayList<TestRunInfo>> pairs = it.next();
				tsarrTmp = pairs.getValue();

				for (int i=0; i < tsarrTmp.size(); i++)
				{
					if (testRunNum.equals((tsarrTmp.get(i)).getTestRun()))
					{
						if (isForScenarioName) return (pairs.getKey());
						return (tsarrTmp.get(i));
					}
				}
			}
			return null;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

  // if isForAll true then fill the test run combo box with all test runs available else with only those test runs with scenario name 'scenarioName'
  private void fillTestRunsAndTName(boolean isForAll, String scenarioName)
  {
  	// Runs are listed under a '---Select---' entry as 'number - name', newest number first. A null
  	// result for the scenario falls back to all runs.
  	if(Start.debugLevel > 0)   Log.debugLogAlways(className, "fillTestRunsAndTName", "", "", "Method Called. for isForAll = " + isForAll + " scenarioName = " + scenarioName);

  	String strBaseLineTR = null;
		// will fill all testruns if isForAll true.
		HashMap<String, ArrayList<TestRunInfo>> temp = baselineTracking.getAllTestRunsAndTName();
		
		String[][] files = (String[][]) null;
		
    if (!isForAll)
    {	
    	files = ClientUtils.getTestRunsWithTNameForScenario(temp, scenarioName);
    	if(files == null)
    		files = ClientUtils.getAllTestRunsWithTName(temp);
    }
	  else
	  {		
			files = ClientUtils.getAllTestRunsWithTName(temp);
		}

		// Remove all previous elements from testRun selection combobox.
    jcomboTestRun.removeAllItems();
    jcomboTestRun.addItem("---Select---");

    // Maps run number to name, so each sorted number can be shown as 'number - name'.
    int	nSize = files.length;
    int[] nTestRuns = new int[nSize];

    HashMap<String, String> map = new HashMap<String, String>();

    for (int i=0; i < nSize; i++)
    {
    	map.put(files[i][0],files[i][1]);
    	nTestRuns[i] = Integer.parseInt(files[i][0]);
    }
    // sort test runs and put them in descending order
    try {
    	// Sorts ascending, then reverses, so [5, 12, 7] becomes [5, 7, 12] and then [12, 7, 5]. An
    	// empty list makes the sort throw; the catch logs it, and no run is added.
    	nTestRuns = sortTRNum (nTestRuns, 0, (nTestRuns.length - 1));
    	nSize = nTestRuns.length;
    	int[] nTmpRuns = new int[nSize];
    	for(int i=0, j=(nSize - 1) ; i < nSize; i++, j--) nTmpRuns[i] = nTestRuns[j];  
    	nTestRuns = nTmpRuns;
    }
    catch(Exception ex) {
    	Log.errorLog(className, "actionPerformed", "", "", "Error : No element is added in Vector list of Compare Test Combo Box.");
    }

    String cur;

    if (files == null) return;
    
    for (int i=0; i < nSize; i++)
    {
    	cur = String.valueOf(nTestRuns[i]);
	    jcomboTestRun.addItem(cur + " - "+ map.get(cur));
	    // find baseline testrun name by comparing testrun of testrun combo with baseline testrun
			if (baselineTracking.testRunData.baseLineTR != -1 && baselineTracking.testRunData.baseLineTR == Integer.parseInt((files[i][0])))
		  		strBaseLineTR = files[i][1];
    }	
    jcomboTestRun.setWide(true);
  }
    
    
    /**
     * Has two uses. With isPhaseNameOnly false, called when a run is picked, it appends that run's
     * phases to the phase combo and sets the date and time fields to the whole run. With true,
     * called when a phase is picked, it copies that phase's start and end times into the time
     * fields. stNum is 'number - name', and text without '-' returns at once; under 'All' with no
     * run resolved nothing is filled.
     */
    private void fillTestRunPhasesAndTimeInfo(String stNum, String phaseName, boolean isPhaseNameOnly) {

      try {

      if (Start.debugLevel > 0) Log.debugLogAlways(className, "fillTestRunPhasesAndTimeInfo", "", "", "Method Called. for testRunNum = " + stNum + " phaseName = " + phaseName + " setPhaseTimes = " + isPhaseNameOnly);

      int sIndex;
      boolean isPhaseApplied = false;

      sIndex = stNum.indexOf((int)'-');
      if(sIndex == -1)
        return;

      if(phaseName == null)
        phaseName = "TestRun";

      stNum = stNum.subSequence(0, sIndex).toString().trim();
     
      String scenarioName = getActualScenarioName(jcomboScenarioNames.getSelectedItem().toString());
     // test run is for all
      if(scenarioName.equals(strAll)) {
       return;  
      }
      ArrayList<TestRunInfo> alTRProperties = mapForTestRuns.get(scenarioName);
      for(int i = 0; i < alTRProperties.size(); i++) {
        TestRunInfo testRunInfo = alTRProperties.get(i);
        if(testRunInfo.getTestRun().trim().equals(stNum.trim())) {
          ArrayList phNameTimingInfo = testRunInfo.getPhaseNameTimingInfo();
          
          // A run without phase timing data leaves the fields as they were.
          if(phNameTimingInfo == null) {
          if (Start.debugLevel > 0) Log.debugLogAlways(className, "fillTestRunPhasesAndTimeInfo", "", "", "phase Name info comming null . may be reason is global.dat not present in your test run");
            return;
          }
          
          if (Start.debugLevel > 0) Log.debugLogAlways(className, "fillTestRunPhasesAndTimeInfo", "", "",   "stNum = " + stNum + " found startTimeStamp = " + getDate(testRunInfo.getTRStartTimeStamp(), timeFormatStr, testRunInfo.getTRTimeZone()) + " date = " + getDate(testRunInfo.getTRStartTimeStamp(), strDateFormat, testRunInfo.getTRTimeZone()));

          for(int k = 0; k < phNameTimingInfo.size(); k++) {
            TestRunPhaseInfo.Phases phObject = (TestRunPhaseInfo.Phases)phNameTimingInfo.get(k);
            String phName = phObject.getphaseName();

            if(!isPhaseNameOnly) {
              if (Start.debugLevel > 0) Log.debugLogAlways(className, "fillTestRunPhasesAndTimeInfo", "", "", "Adding phaseName to jcombo = " + isPhaseNameOnly + ", stNum = " + stNum + ", Start.testNum = " + Start.testNum + " boolean = " + stNum.equals(Start.testNum) + ", tmpPhaseName = " + phName);
              
              // For the run open in the right pane, a phase already applied on the active panel is
              // not offered again.
              if(stNum.equals(Start.testNum) && isPhaseApplied(phName)) {
                isPhaseApplied = true;
              } else {
                jcomboTestPhase.addItem(phName);
              }    
            } else {
              
              if (Start.debugLevel > 0) Log.debugLogAlways(className, "fillTestRunPhasesAndTimeInfo", "", "", "phaseName = " + phObject.getphaseName() + " phaseStartTime = " +  phObject.getstartTime() + " phaseEndTime = " + phObject.getendTime() + " tmpPhaseName = " + phName + phName.equals(phaseName) +  " trNum = " + testRunInfo.getTestRun());
              if(!(phName.equalsIgnoreCase("TotalRun")) && phName.equals(phaseName)) {
                // Phase times are offsets from the run start, so a phase at 00:10:00 in a run
                // started at 14:00:00 shows 14:10:00. The time zone is that of the run open in the
                // right pane.
                String phaseStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(testRunInfo.getTRStartTimeStamp() + ExecutionDateTime.convertFormattedTimeToMillisecond(phObject.getstartTime(), ":"), "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
                jtxtStartTime.setText(phaseStartTime.split(" ")[1]);

                String phaseEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(testRunInfo.getTRStartTimeStamp() + ExecutionDateTime.convertFormattedTimeToMillisecond(phObject.getendTime(), ":"), "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
                jtxtEndTime.setText(phaseEndTime.split(" ")[1]);
                break;
              }
            }
          }

          jtxtStartDate.setText(getDate(testRunInfo.getTRStartTimeStamp(), strDateFormat, testRunInfo.getTRTimeZone()));
          long trEndTime = testRunInfo.getTRStartTimeStamp() + ExecutionDateTime.convertFormattedTimeToMillisecond(testRunInfo.getTRDuration(), ":");
          jtxtEndDate.setText(getDate(trEndTime, strDateFormat, testRunInfo.getTRTimeZone()));

          // Dates are always the run's start and end dates. The times span the whole run unless a
          // specific phase other than TotalRun was just copied in.
          if(!isPhaseNameOnly || phaseName.equalsIgnoreCase("TotalRun")) {

            jtxtStartTime.setText(getDate(testRunInfo.getTRStartTimeStamp(), timeFormatStr, testRunInfo.getTRTimeZone()));
            jtxtEndTime.setText(getDate(trEndTime, timeFormatStr, testRunInfo.getTRTimeZone()));
          }

          selectedTRStartTime = getDate(testRunInfo.getTRStartTimeStamp(), timeFormatStr, testRunInfo.getTRTimeZone());
          selectedTREndTime = getDate(trEndTime, timeFormatStr, testRunInfo.getTRTimeZone());
          
          if(!isPhaseNameOnly) {
            // For the current run with no phase skipped, 'Specified Time' is added unless it is
            // already the active panel's phase. Entry 0, the 'TotalRun' added by the run listener,
            // is removed when TotalRun is the active panel's phase. In every other case 'Specified
            // Time' is appended.
            if(stNum.equals(Start.testNum) && isPhaseApplied == false) {
              if(!isPhaseApplied("Specified Time")) {        
                jcomboTestPhase.addItem("Specified Time");
              }
              if(isPhaseApplied("TotalRun")) {
                jcomboTestPhase.removeItemAt(0);
              }
            } else {
              jcomboTestPhase.addItem("Specified Time");
            }
          }
         break;
        }
      }
      // The time fields end disabled; choosing 'Specified Time' enables them.
      enableTimeElements(false);
      } catch (Exception e) {
         e.printStackTrace();
      }
    }
    
    
  /**
   * True only when the active panel's period has type 2, the specified-time type per the labels in
   * getTestRunDataTypeForGranularityByExistingKey, and its phase name equals phaseName. 'NA' never
   * matches, and errors count as not applied.
   */
  private boolean isPhaseApplied(String phaseName) { 
    try { 
      if (Start.debugLevel > 0) Log.debugLogAlways(className, "isPhaseApplied", "", "", "phaseName = " + phaseName + ", panelNum = " + Start.rightPane.activePanelNumber);
      GraphPanel cp = Start.rightPane.graphPanel[Start.rightPane.activePanelNumber];
      TestRunDataType tt = cp.getPanelProperties().getTestRunDataTypeObj(); 
      if(tt == null) { 
        tt = cp.getTestRunDataTypeForGranularityByExistingKey(cp.getPanelProperties().getPanelDataType(), cp.getPanelProperties().getGranularity()); 
      } 

      if(tt.getType() != 2) 
        return false; 
      String name = tt.getPhaseName(); 

      if(name.equals("NA")) 
        return false; 

      if(!name.equals(phaseName)) 
        return false; 

      return true; 
  }  catch(Exception e) { 
          e.printStackTrace();  
          return false; 
      }  
   }

    // quick sort of test run numbers
    private int[] sortTRNum(int array[], int lo0, int hi0) {
        int index = partition(array, lo0, hi0);

        if (lo0 < index - 1) {
            sortTRNum(array, lo0, index - 1);
        }

        if (index < hi0) {
            sortTRNum(array, index, hi0);
        }

        return array;
    }

    /**
     * Partitions around the middle value and returns the first index of the right part. For [7, 3,
     * 9] the pivot 3 is swapped to the front, giving [3, 7, 9] and index 1.
     */
    private int partition(int array[], int lo0, int hi0) {
        int lo = lo0;
        int hi = hi0;
        int mid = array[(lo0 + hi0) / 2];

        while (lo <= hi) {

            while (array[lo] < mid) {
                ++lo;
            }

            while (array[hi] > mid) {
                --hi;
            }

            if (lo <= hi) {
                int tempMid = array[lo];
                array[lo] = array[hi];
                array[hi] = tempMid;
                ++lo;
                --hi;
            }
        }

        return lo;
    }

    /**
     * Checks the normal-mode inputs in order and stops at the first failure with its message. The
     * checks are: row limit; a non-empty, unique name other than the reserved names; scenario and
     * run chosen; all four date and time fields filled; the date and time rules; no other row with
     * the same run and phase; and a swatch color that is unused and not the reserved current-row
     * color. Exceptions fail validation.
     */
    private boolean applyValidation(StringBuffer errMsg) {
      try {
      if(MAX_RECORD_LIMIT <= jtable.getModel().getRowCount()) {
        errMsg.append("Maximum Limit Reached, You Cannot compare more than "+ MAX_RECORD_LIMIT +" Records.");
        jtxtMeasureMentName.setFocusable(true);
        return false;
      }
        
        String mesrName = jtxtMeasureMentName.getText();

        if(mesrName == null || mesrName.length() == 0) {
            errMsg.append("Measurement Name " + " cannot be empty" );
            jtxtMeasureMentName .setFocusable(true);
            return false;                
        }
        
        if(checkDuplicateMeasurmentNames(jtxtMeasureMentName.getText())){
          errMsg.append("Duplicate Measurment Name " + jtxtMeasureMentName.getText()) ;
          jtxtMeasureMentName .setFocusable(true);
          return false;
        }

        // Only the exact reserved names are refused; 'Current_Test_2' passes.
        if(jtxtMeasureMentName.getText().equals("Current_Test") ||
           jtxtMeasureMentName.getText().equals("Current_Session")) {
          errMsg.append("Please Rename Measurement name other than Current Test/Current Session");
          jtxtMeasureMentName .setFocusable(true);
          return false;
        }
        
       if(jcomboScenarioNames.getSelectedItem() == null || (jcomboScenarioNames.getSelectedItem().toString().contains("---"))){
        errMsg.append("Please select Scenario Name");
        jcomboScenarioNames.setFocusable(true);
        return false;
       }
       if(jcomboTestRun.getSelectedItem() == null || (jcomboTestRun.getSelectedItem().toString().contains("---"))){
        errMsg.append("Please select Test Run Number");
        jcomboTestRun.setFocusable(true);
        return false;
      }

        String startDate = jtxtStartDate.getText();
        if(startDate == null || startDate.length() ==0) {
            errMsg.append("Start Date should not be empty");
            jtxtStartDate.setFocusable(true);
            return false;
        }
        
        String endDate = jtxtEndDate.getText();
        if(endDate == null || endDate.length() ==0) {
            errMsg.append("End Date should not be empty");
            jtxtEndDate.setFocusable(true);
            return false;
        }
        
        String startTime = jtxtStartTime.getText();
        if(startTime == null || startTime.length() ==0) {
            errMsg.append("startTime should not be empty");
            jtxtStartTime.setFocusable(true);
            return false;
        }

        String endTime = jtxtEndTime.getText();
        if(endTime == null || endTime.length() ==0) {
            errMsg.append("endTime should not be empty");
            jtxtEndTime.setFocusable(true);
            return false;
        }

        // The empty statement skips the date and time checks when a time is 'NA' outside
        // 'Specified Time'; createTableRow later substitutes the run's own times.
        if((startTime.equals("NA") || endTime.equals("NA")) && !(jcomboTestPhase.getSelectedItem().toString().trim().equals("Specified Time")))
          ; // times not available, nothing to validate
        else if(!validateDateAndTimeInputs(errMsg)) {
          return false;
        }    
        if(checkSameTRWithSamePhaseExists(jcomboTestRun.getSelectedItem().toString(), jcomboTestPhase.getSelectedItem().toString()) != -1){
          errMsg.append( "Same Test Run with 'Same phase' not applicable.");
          return false;
        }
        if(checkColorExistsInTable(jlblPaintColor.getBackground())){
        	errMsg.append( "Same color already applied , please select another color.");
        	return false;
        }
        
       /*Restricting to apply specified color only for Current Test/Current Session*/
        if (jlblPaintColor.getBackground().equals(new Color(64, 105, 157))) {
          errMsg.append("The applied Color is Reserved for Current Test/Current Session !!!\n\tPlease Choose Another One. ");
          return false;
        }
        
      } catch(Exception e) {
        e.printStackTrace();
        return false;
      }
       return true;
   }

  /**
   * Continuous mode runs the same checks without scenario, run and phase, and always applies the
   * date and time rules.
   */
  private boolean applyValidationForNDECon(StringBuffer errMsg) {
      try {
      if(MAX_RECORD_LIMIT <= jtable.getModel().getRowCount()) {
        errMsg.append("Maximum Limit Reached, You Cannot compare more than "+ MAX_RECORD_LIMIT +" Records.");
        jtxtMeasureMentName.setFocusable(true);
        return false;
      }
        
        String mesrName = jtxtMeasureMentName.getText();

        if(mesrName == null || mesrName.length() == 0) {
            errMsg.append("Measurement Name " + " cannot be empty" );
            jtxtMeasureMentName .setFocusable(true);
            return false;                
        }
        
        if(checkDuplicateMeasurmentNames(jtxtMeasureMentName.getText())){
          errMsg.append("Duplicate Measurment Name " + jtxtMeasureMentName.getText()) ;
          jtxtMeasureMentName .setFocusable(true);
          return false;
        }

        if(jtxtMeasureMentName.getText().equals("Current_Test") ||
           jtxtMeasureMentName.getText().equals("Current_Session")) {
          errMsg.append("Please Rename Measurement name other than Current Test/Current Session");
          jtxtMeasureMentName .setFocusable(true);
          return false;
        }
        
        String startDate = jtxtStartDate.getText();
        if(startDate == null || startDate.length() ==0) {
            errMsg.append("Start Date should not be empty");
            jtxtStartDate.setFocusable(true);
            return false;
        }
        
        String endDate = jtxtEndDate.getText();
        if(endDate == null || endDate.length() ==0) {
            errMsg.append("End Date should not be empty");
            jtxtEndDate.setFocusable(true);
            return false;
        }
        
        String startTime = jtxtStartTime.getText();
        if(startTime == null || startTime.length() ==0) {
            errMsg.append("startTime should not be empty");
            jtxtStartTime.setFocusable(true);
            return false;
        }

        String endTime = jtxtEndTime.getText();
        if(endTime == null || endTime.length() ==0) {
            errMsg.append("endTime should not be empty");
            jtxtEndTime.setFocusable(true);
            return false;
        }

        if(!validateDateAndTimeInputs(errMsg)) {
          return false;
        }    
        if(checkColorExistsInTable(jlblPaintColor.getBackground())){
          errMsg.append( "Same color already applied , please select another color.");
          return false;
        }
        
       /*Restricting to apply specified color only for Current Test/Current Session*/
        if (jlblPaintColor.getBackground().equals(new Color(64, 105, 157))) {
          errMsg.append("The applied Color is Reserved for Current Test/Current Session !!!\n\tPlease Choose Another One. ");
          return false;
        }
        
      }catch(Exception e) {
        e.printStackTrace();
        return false;
      }
       return true;
    }

    /**
     * Joins each date and time with a space and checks them against the date and time formats. For
     * normal-mode elapsed rows the times are checked alone, then converted to absolute stamps from
     * the selected run's start and reformatted. Parsed values of 0 fail, and the start must be
     * before the end. 'Specified Time' must lie within the selected run; continuous mode must lie
     * within the current run, up to its last sample or, once the run is over, its duration.
     */
    private boolean validateDateAndTimeInputs(StringBuffer errMsg) {
      try {

      if (Start.debugLevel > 0) Log.debugLogAlways(className, "validateDateAndTimeInputs", "", "", "Method Called.");
        long milliStartTime;

        long milliEndTime;
        String strStartTime = jtxtStartDate.getText().trim() + " " + jtxtStartTime.getText().trim();
        String strEndTime = jtxtEndDate.getText().trim() + " " + jtxtEndTime.getText().trim();

        if(!isNDEContinuous) {
        String timeFormat = jcomboTimeFormat.getSelectedItem() == null ? null : jcomboTimeFormat.getSelectedItem().toString().trim();
        if(strElapsed.equals(timeFormat)) {
          if(!ExecutionDateTime.isValidDate(jtxtStartTime.getText().trim(), timeFormatStr)) {
            errMsg.append("The Format of Start Time is not correct. Start Time format should be " + timeFormatStr);
            return false;
          } else if(!ExecutionDateTime.isValidDate(jtxtEndTime.getText().trim(), timeFormatStr)) {
            errMsg.append("The Format of End Time is not correct. End Time format should be " + timeFormatStr);
            return false;
          } else {
          // With no run selected this gives null, and the exception path reports a format error.
          TestRunInfo trInfo = (TestRunInfo) getScenarioNameForTRNum(getTRNumFromJcombo(), false);
          long tempStartTime = trInfo.getTRStartTimeStamp() + ExecutionDateTime.convertFormattedTimeToMillisecond(jtxtStartTime.getText().trim(), ":");
          long tempEndTime = trInfo.getTRStartTimeStamp() + ExecutionDateTime.convertFormattedTimeToMillisecond(jtxtEndTime.getText().trim(), ":");

          strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(tempStartTime, strDateFormat + " " + timeFormatStr, Start.rightPane.testRunData.trTimeZone);
          strEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(tempEndTime, strDateFormat + " " + timeFormatStr, Start.rightPane.testRunData.trTimeZone);
          }
        } 
       }

        if(!ExecutionDateTime.isValidDate(strStartTime, strDateFormat + " " + timeFormatStr)) {
          errMsg.append("The Format of Start Date/Time is not correct. The Date/Time format should be " + strDateFormat + " " + timeFormatStr);
          return false;
        } else if(!ExecutionDateTime.isValidDate(strEndTime, strDateFormat + " " + timeFormatStr)) {
          errMsg.append("The Format of End Date/Time is not correct. The Date/Time format should be " + strDateFormat + " " + timeFormatStr);
          return false;
        } else {

          // Both stamps are parsed in the time zone of the run open in the right pane.
          milliStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(strStartTime, strDateFormat + " " + timeFormatStr, Start.rightPane.testRunData.trTimeZone); 
          milliEndTime = ExecutionDateTime.convertFormattedDateToMilliscond(strEndTime, strDateFormat + " " + timeFormatStr, Start.rightPane.testRunData.trTimeZone);
        }
        
        
        if(milliStartTime == 0) {
          errMsg.append("Please enter valid Start Date/Time. The Date/Time format should be " + strDateFormat + " " + timeFormatStr);
          return false;
        } else if(milliEndTime == 0) {
          errMsg.append("Please enter valid End Date/Time. The Date/Time format should be " + strDateFormat + " " + timeFormatStr);
          return false;
        } else {
          if(milliStartTime >= milliEndTime) {
            errMsg.append("The End Date/Time Should be Greater than Start Date/Time.");
            return false;
          }
        }

        if(!isNDEContinuous) {
          String selectedPhase = jcomboTestPhase.getSelectedItem().toString().trim();
          if(selectedPhase.equals("Specified Time")) {
            if(!validateDateTimeWithTR(milliStartTime, milliEndTime, errMsg)) {
              return false;
            }
          }
        }

        if(!isNDEContinuous) {
          return true;
        } else {
          TestRunData testRun = Start.rightPane.testRunData;

          // In continuous mode the start may not precede the current run's start.
          if(milliStartTime < testRun.trStartTimeStamp){
            errMsg.append("Specified start time must be greater than TestRun start time.");
            return false;
          }
          if(!testRun.isTestRunIsOver()) {
            TimeBasedTestRunData lastSampledata = testRun.getDefaultTimeBasedTestRunData();

            if(lastSampledata != null) {
              long sTimeStamp = lastSampledata.getAbsTimeStamp();
              // A last sample without an absolute stamp uses its end-time offset from the run
              // start.
              if(sTimeStamp == 0)
                   sTimeStamp = lastSampledata.getEndTime() + Start.rightPane.testRunData.trStartTimeStamp;

            if(milliStartTime > sTimeStamp ){
              errMsg.append("Specified start time should be less than last sample updated time.");
              return false;
            } else if(milliEndTime > sTimeStamp){
              errMsg.append("Specified end time should be less than or equal to last sample updated time.");
              return false;
              }
            }
        } else {
                // A finished run bounds both times by its start plus its duration.
                long sTimeStamp1 = testRun.trStartTimeStamp + ExecutionDateTime.convertFormattedTimeToMillisecond(testRun.testDuration, ":"); 
               if(milliStartTime > sTimeStamp1 ){
                  errMsg.append("Specified start time must be less than test run duration.");
                  return false;
                } else if(milliEndTime > sTimeStamp1){
                  errMsg.append("Specified end time must be less or equal to test run duration.");
                  return false;
                }
           }
          return true;
        } 
      } catch(Exception e) {
         errMsg.append("Please enter valid Date/Time. The Date/Time format should be " + strDateFormat + " " +  timeFormatStr);
         e.printStackTrace();
         return false;
      }
    }

   /**
    * Checks the range against the selected run's start and its start plus duration, looking the
    * run up in the selected scenario's list. If the run is not found both bounds stay 0, so any
    * positive end fails. For example, a run of 3,600,000 ms refuses an end 100,000 ms after its
    * own end.
    */
   private boolean validateDateTimeWithTR(long milliStartTime, long milliEndTime, StringBuffer errMsg) {
      try {
        if (Start.debugLevel > 0) Log.debugLogAlways(className, "validateDateTimeWithTR", "", "", "Method Called. startTimeStamp = " + milliStartTime + " endTimeStamp = " + milliEndTime);

        long trStartTimeStamp = 0;
        long trEndTimeStamp = 0;

        String trNumSelected = jcomboTestRun.getSelectedItem().toString();
        int sIndex = trNumSelected.indexOf((int)'-');
        if(sIndex == -1)
          return false;

        String testRunNum = trNumSelected.subSequence(0, sIndex).toString().trim();
        
        String scenarioName = jcomboScenarioNames.getSelectedItem().toString();
        
        scenarioName = getActualScenarioName(scenarioName);
        
        if (Start.debugLevel > 0) Log.debugLogAlways(className, "validateDateTimeWithTR", "", "", "Method Called. testRunNum = " + testRunNum + " strScenarioName = " + scenarioName);
        ArrayList<TestRunInfo> alTRProperties = mapForTestRuns.get(scenarioName);
        for(int i = 0; i < alTRProperties.size(); i++) {
          TestRunInfo testRunInfoObj = alTRProperties.get(i);
          if(testRunInfoObj.getTestRun().trim().equals(testRunNum.trim())) {
            trStartTimeStamp = testRunInfoObj.getTRStartTimeStamp();
            trEndTimeStamp = trStartTimeStamp + ExecutionDateTime.convertFormattedTimeToMillisecond(testRunInfoObj.getTRDuration(), ":");
            break;
          }
        }

        if(milliStartTime < trStartTimeStamp) {
          errMsg.append("Specifed Start time shouldn't be less than TR start time");
          if (Start.debugLevel > 0) Log.debugLogAlways(className, "validateDateTimeWithTR", "", "", "startTimeStamp = " + milliStartTime + " trStartTimeStamp = " + trStartTimeStamp);
          return false;     
        }
        if(milliEndTime > trEndTimeStamp) {
          errMsg.append("Specifed End time shouldn't be greater than TR End time");
          if (Start.debugLevel > 0) Log.debugLogAlways(className, "validateDateTimeWithTR", "", "", "endTimeStamp = " + milliEndTime + " trEndTimeStamp = " + trEndTimeStamp);
          return false;
        }

        return true;
     } catch(Exception e) {
       e.printStackTrace();
       errMsg.append("Exception occured");
       return false;
     }
   }
  
  // Conver string into date format which we have define strDateFormat
  class CustomDateFormatter extends JFormattedTextField.AbstractFormatter 
	{ 
	  /**
	   * Parses date text with strDateFormat and formats the picker model's Calendar value back to
	   * text; each formatter owns its own SimpleDateFormat. The pattern is read when the formatter
	   * is constructed.
	   */
	  private String datePattern = strDateFormat;
	  private SimpleDateFormat dateFormatter = new SimpleDateFormat(datePattern);
	
	  @Override
	  public Object stringToValue(String value) throws ParseException 
	  {
	    return dateFormatter.parseObject(value);
	  }

    /**
     * The valueToString method is invoked to convert an object to a string.
     */
    @Override
    public String valueToString(Object value) throws ParseException
    {
      if (value != null)
      {
        Calendar cal = (Calendar) value;
        return dateFormatter.format(cal.getTime());
      }

      return "";
    }
	}
  
  /**
   * Appends the arrays themselves, so later changes to them show in the table. No model event is
   * fired; the table is revalidated and repainted instead. oldMsrmentName then takes the name in
   * row 0, whichever row that is, and the resolution units and next label are refreshed.
   */
  private void addDataInTable(Vector<Object[]> addRowData) 
  {
    try 
    {
      for(int i = 0; i < addRowData.size(); i++)
      {
        (((CustomTableModel) jtable.getModel()).data).add(addRowData.get(i));
      }
      
      oldMsrmentName = (String)jtable.getModel().getValueAt(0, 0);
      
      calculateMinDurationAndValidateGranularity(false);
      initFillGranularityArray();
      jtable.revalidate();
      jtable.repaint();   
      jtxtMeasureMentName.setText(getNextMeasurmentLable());
    } catch(Exception ex) {
      ex.printStackTrace();
    } 
  }
  
  /**
   * Computes each row's duration in milliseconds and keeps the shortest in minDuration; an empty
   * table leaves it unchanged. Elapsed rows add their offsets to the run start, and absolute rows
   * parse 'MM/dd/yyyy HH:mm:ss' in the right pane's zone. Rows of two hours and 30 minutes give
   * 1,800,000. With isValidateCache true, it also reads the values combo into granularity and
   * returns true when some row needs data from outside the cache.
   */
  private boolean calculateMinDurationAndValidateGranularity(boolean isValidateCache) 
  {
    try 
    {
      measurementListNotAvailInCache = new ArrayList<String>();
      
      CustomTableModel m = (CustomTableModel)jtable.getModel();
      
      long cacheEndTime = 0, cacheStartTime = 0, requestEndTime = 0, requestStartTime = 0, duration = 0;
      
      int tableDataRowCount = m.getRowCount();
      boolean longTimeRannge = false;
      
      for(int i = 0; i < tableDataRowCount; i++)
      {    
        String measureMentName = m.getValueAt(i, measureMentNameIndx).toString();
        String timeFormat = m.getValueAt(i, timeFormatIndx).toString().trim();
        String startTime = m.getValueAt(i, startTimeIndx).toString().trim();
        String endTime = m.getValueAt(i, endTimeIndx).toString().trim();
        
        if(timeFormat.trim().equals("Elapsed"))
        {
          String testRunNum = "NA";

          // In continuous mode the run number column is not read; the current run's number is used
          // instead.
          if (isNDEContinuous == false)
            testRunNum = m.getValueAt(i, testRunIndx).toString().trim();

          int startIndx = -1;
          int testRunNumber;

          if(isNDEContinuous == false)
          {
            startIndx = testRunNum.indexOf('-');
            testRunNumber = Integer.parseInt(testRunNum.substring(0, startIndx).trim());
          }
          else
            testRunNumber = Start.rightPane.testRunData.getTestRun();
          
					// The run must be in the lookup; an unknown number throws and ends the pass,
					// which then returns false.
					TestRunInfo testRunInfo = (TestRunInfo) getScenarioNameForTRNum(testRunNumber + "", false);					
          
          requestStartTime = testRunInfo.getTRStartTimeStamp() +  ExecutionDateTime.convertFormattedTimeToMillisecond(startTime, ":");
          requestEndTime = testRunInfo.getTRStartTimeStamp()+ExecutionDateTime.convertFormattedTimeToMillisecond(endTime, ":");

          String formattedStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(requestStartTime, "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
          String formattedEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(requestEndTime, "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
           
          if(Start.debugLevel > 1)
            Log.debugLogAlways(className, "calculateMinDurationAndValidateGranularity", "", "", "Start Date Time = " + formattedStartTime + " , End Date Time =" + formattedEndTime) ;   
         } 
        else 
        {
          String startDate = m.getValueAt(i, startDateIndx).toString().trim();
          String endDate = m.getValueAt(i, endDateIndx).toString().trim();
          
        	requestStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(startDate+" "+startTime, "MM/dd/yyyy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
          requestEndTime = ExecutionDateTime.convertFormattedDateToMilliscond(endDate+" "+endTime, "MM/dd/yyyy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
        
          if(Start.debugLevel > 1)
            Log.debugLogAlways(className, "calculateMinDurationAndValidateGranularity", "", "", "Start Date = " + startDate + ", Start Time =" + startTime + ","
                + "End Date = "+endDate+ " , End Time =" + endTime) ;
        }
  
        duration  = requestEndTime - requestStartTime;
        
        if(i == 0)
          minDuration = duration; 
        
        if(minDuration > duration)
          minDuration = duration;
        
        if(isValidateCache)
        {
          boolean ret = checkRequestTimeLiesInCache(requestStartTime, requestEndTime);
  
          // more than one day in milliseconds
          if(duration > 86400000L)
            longTimeRannge = true;
          
          String frequency = (String) jcomboResolutionValue.getSelectedItem();
          if(frequency != null)
            this.granularity = Integer.parseInt(granularityToBringTestRunData(frequency)); 
          
          // HOUR_RANGE / 1000 is 3600, so a 300-second resolution over a row longer than a day and
          // outside the cache lists that row. Once a long row is seen, longTimeRannge stays true
          // for the rest of the pass.
          if(granularity < (this.HOUR_RANGE / 1000) && longTimeRannge && !ret) {                     
            measurementListNotAvailInCache.add(measureMentName);
          }
        } 
      }

      if(isValidateCache && measurementListNotAvailInCache.size() > 0)
      {
        return true;
      }
    } catch(Exception e) { 
      e.printStackTrace();
    }
    
    return false;
  }
  
  /**
   * True when the request lies inside the cache window, which runs from the time shown in the GUI
   * minus the cache limit up to that time. Setting a time zone on a Calendar does not change its
   * instant, so the test compares the raw milliseconds. With a 24-hour limit the window is the
   * last 86,400,000 ms.
   */
  private boolean checkRequestTimeLiesInCache(long requestStartTime, long requestEndTime)
  {
    boolean ret = false;
    try 
    {
      String cacheLimit = Start.rightPane.testRunData.dashboardConfig.getDashboardServerPacketCacheLimit();
      long cacheLimitTime = convertCacheLimitToLong(cacheLimit);
      
      String guiCurrentDateAndTime = Start.startCurrTimeLabelDisplay.getText(); //MM/dd/yy HH:mm:ss  format on gui
      long guiCurrentDateAndTimeInMillisec = ExecutionDateTime.convertFormattedDateToMilliscond(guiCurrentDateAndTime, "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone); 
      
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "checkRequestTimeLiesInCache", "", "", "guiCurrentDateAndTime = "+guiCurrentDateAndTime+ ", cacheLimit = "+ cacheLimit);
      
      long cacheFrom =  guiCurrentDateAndTimeInMillisec - cacheLimitTime;
      
      Calendar calForCacheFromTime = Calendar.getInstance();
      Calendar calForCacheToTime = Calendar.getInstance();
      
      calForCacheToTime.setTimeZone(Start.rightPane.testRunData.trTimeZone);
      
      calForCacheFromTime.setTimeInMillis(cacheFrom);
      calForCacheFromTime.setTimeZone(Start.rightPane.testRunData.trTimeZone);
      
      calForCacheToTime.setTimeInMillis(guiCurrentDateAndTimeInMillisec); 
      
      if((calForCacheFromTime.getTimeInMillis() <= requestStartTime) && (calForCacheToTime.getTimeInMillis() >= requestEndTime))
        ret = true;
      else 
        ret = false;
    } catch(Exception ex) {
      ex.printStackTrace();
    }
    
    return ret;
  }

  /**
   * Converts the configured cache limit to milliseconds via the hour value from
   * DashboardServerUtils, so 2 hours gives 7,200,000. A null or single-space value gives 0, as
   * does any exception.
   */
  private long convertCacheLimitToLong(String cacheLimit)
  {
    long cacheLimitInMilliSec = 0;

    try
    {
			if(cacheLimit == null || cacheLimit.equals(" "))
      {
         return cacheLimitInMilliSec;
      } 
      else  
			{
				cacheLimitInMilliSec = new DashboardServerUtils(Start.debugLevel).getPacketLimitTimeInHours(cacheLimit) * 60 * 60 * 1000; 
			}
		}
    catch (Exception e)
    {
      Log.stackTraceLog(className, "convertCacheLimitToLong", "", "", "Exception = ", e);
    }
        
    return cacheLimitInMilliSec;
  }

	/**
	 * Creates every normal-mode widget and wires the cascade. A scenario choice refills the runs,
	 * and a run choice resets the phases to 'TotalRun' plus that run's phases. A phase choice
	 * either opens the time fields for 'Specified Time' or copies the phase's times. The time
	 * format choice sets which date and time fields are editable. This must run before
	 * getMainPanel, which places these widgets.
	 */
	public void initAllElements() 
	{  
    try
    {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "initAllElements", "", "", "Method Called.");

      if(baselineTracking != null)
      {
        // Get All testRun(current or baseline) and their testRunNum - testRunName
        mapForTestRuns = baselineTracking.getAllTestRunsAndTName();
      } 

			cavLogoTitleImage = ClientUtils.getImgIconFromJar("logo_TitleIcon.png").getImage();
			jframe.setIconImage(cavLogoTitleImage);
			jframe.setTitle(Start.createTitle("Compare"));
			jframe.setResizable(true);
			jframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

      UtilDateModel endDateModel = new UtilDateModel();
      JDatePanelImpl datePanelImpl1 = new JDatePanelImpl(endDateModel);
			ImageIcon calendarImage = ClientUtils.getImgIconFromJar("calendarIcon.png");

			datePanelImpl1.jbuttonHeight = calendarImage.getIconHeight();
			datePanelImpl1.jbuttonWidth = calendarImage.getIconWidth();
			datePanelImpl1.jtxtWidth = 20;
			datePanelImpl1.isTextFieldEditable = true;
			datePanelImpl1.buttonImage = calendarImage;

			startDatePicker = new JDatePickerImpl(datePanelImpl1, new CustomDateFormatter());

      UtilDateModel endDateModel1 = new UtilDateModel();
      JDatePanelImpl datePanelImpl2 = new JDatePanelImpl(endDateModel1);
			datePanelImpl2.jbuttonHeight = calendarImage.getIconHeight();
			datePanelImpl2.jbuttonWidth = calendarImage.getIconWidth();
			datePanelImpl2.jtxtWidth = 20;
			datePanelImpl2.isTextFieldEditable = true;
			datePanelImpl2.buttonImage = calendarImage;

			endDatePicker = new JDatePickerImpl(datePanelImpl2, new CustomDateFormatter());
			
			jchkCurrentTestRun = new JCheckBox("Include Current Test Run",true);
			jchkCurrentTestRun.setBackground(pac1.Bean.NSColor.leftPanelcolor());
			jchkCurrentSession = new JCheckBox("Include Current Session",false);
			jchkCurrentSession.setBackground(pac1.Bean.NSColor.leftPanelcolor());
			
			//Set the Test Run name
			jlblMeasurName = new JLabel(strMeasureMentName);
			// The default name 'Current_test' matches the lower-case test in
			// loadJtableFormTBCDobj.
			jtxtMeasurName = new JTextField("Current_test"); 
			Border raisedbevel = BorderFactory.createRaisedBevelBorder();
			applyButton = new JButton("Apply");
			applyButton.setPreferredSize(new Dimension(65, 20));
			applyButton.setToolTipText("Set Test Run name.");
			applyButton.setBorder(raisedbevel);
			applyButton.setFont(pac1.Bean.NSColor.mediumPlainFont());
			applyButton.setBackground(pac1.Bean.NSColor.buttonBgColor());
			applyButton.setForeground(pac1.Bean.NSColor.buttonFgColor());
			
			//label initialization
			jlblMeasureMentName = new JLabel(strMeasureMentName);
			jlblScenarioName = new JLabel(strScenarioName);
			jlblTestRun = new JLabel(strTestRun);
			jlblTestPhase = new JLabel(strTestPhase);
			jlblTimeFormat = new JLabel(strTimeFormat);
			jlblStartDate = new JLabel(strStartDate);
			jlblStartTime = new JLabel(strStartTime);
			jlblEndDate = new JLabel(strEndDate);
			jlblEndTime = new JLabel(strEndTime);
			jlblAdd = new JLabel(strAdd);
			jlblColor = new JLabel(strChoseColor);
			jlblPaintColor = new JLabel();
			// The tooltip is computed once, from the label's initial background, and is not
			// refreshed when the swatch changes.
			Color color = jlblPaintColor.getBackground();
			String strMessage = "RGB value: " + color.getRed() + ", " + color.getGreen() + ", " + color.getBlue();
			jlblPaintColor.setToolTipText(strMessage);
			jlblPaintColor.setOpaque(true);
			
			//textField initializatin
			jtxtMeasureMentName = new JTextField();
			jtxtMeasureMentName.setToolTipText("Measurment Name Max " + MAX_NAME_LENGTH + " chracters allowed");

			jtxtStartDate = startDatePicker.formattedTextField;
			jtxtEndDate = endDatePicker.formattedTextField;
			
			jtxtStartDate.setToolTipText(strDateFormat);
			jtxtEndDate.setToolTipText(strDateFormat);

      //Combobox initialization
      jcomboScenarioNames = new WiderDropDownCombo();
			jcomboScenarioNames.setToolTipText("ScenarioName - project/subProject");
			jcomboScenarioNames.setActionCommand("jcomboScenarioNames");
			jcomboScenarioNames.addActionListener(new ActionListener() 
			{   
				@Override
				public void actionPerformed(ActionEvent e)
				{
					JComboBox<String> jcombo = (JComboBox) e.getSource();
					String strType = jcombo.getActionCommand();
					String selectStr = String.valueOf(jcombo.getSelectedItem());
					// The entry is converted to a lookup key before the check, so 'All' with no
					// run selected stays 'All' and lists every run.
					selectStr = getActualScenarioName(selectStr);
				  if(checkJcomboSelected(selectStr, strType) == false)
		      		return;
					
		  		jcomboTestPhase.removeAllItems();

          if(strAll.equals(selectStr.trim()))
          {  
            fillTestRunsAndTName(true, selectStr);
          }
          else //search on basis of ScenarioName
          {
            fillTestRunsAndTName(false, selectStr);
          }
				}
			});
			
			jcomboTestRun = new WiderDropDownCombo();
			jcomboTestRun.setToolTipText("Test Run Number - Test Run Name");
			jcomboTestRun.setActionCommand("jcomboTestRun");
			jcomboTestRun.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e) 
				{
					JComboBox<String> jcombo = (JComboBox) e.getSource();
					String strType = jcombo.getActionCommand();
					String selectStr = String.valueOf(jcombo.getSelectedItem());
			  	
		  		if(checkJcomboSelected(selectStr, strType) == false)
		      	return;
				
         	// Remove all element from jcombo	
		      jcomboTestPhase.removeAllItems();
		      // 'TotalRun' is always the first phase; fillTestRunPhasesAndTimeInfo may remove it
		      // again for the current run.
		      jcomboTestPhase.addItem("TotalRun");
		       
		      fillTestRunPhasesAndTimeInfo(selectStr, null, false);
				}		
			});
			
			jcomboTestPhase = new JComboBox<String>();
			jcomboTestPhase.setToolTipText("Phase Name");
			jcomboTestPhase.setActionCommand("jcomboTestPhase");
			jcomboTestPhase.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e) 
				{   
          String selectedTestRunStr = (jcomboTestRun.getSelectedItem() == null) ? null: jcomboTestRun.getSelectedItem().toString();

          if(selectedTestRunStr == null)
            return;

					JComboBox<String> jcombo = (JComboBox) e.getSource();
					String strType = jcombo.getActionCommand();
					String selectStr = String.valueOf(jcombo.getSelectedItem());
						
		  		if(checkJcomboSelected(selectStr, strType) == false)
		      	return;
					
          // 'Specified Time' restores the run's full times and unlocks the format combo and the
          // time fields.
          if(selectStr.equals("Specified Time"))
          {
            jcomboTimeFormat.setEnabled(true);
            jtxtStartTime.setText(selectedTRStartTime);
            jtxtEndTime.setText(selectedTREndTime);

						enableTimeElements(true);
          }
          else 
          {
            // Resetting to 'Absolute' fires the format listener, which changes nothing because the
            // phase is not 'Specified Time'.
            jcomboTimeFormat.setSelectedIndex(0);
            jcomboTimeFormat.setEnabled(false);
            fillTestRunPhasesAndTimeInfo(selectedTestRunStr, selectStr, true);
          }	
				}
			});
			
			jcomboTimeFormat = new JComboBox<String>();
			jcomboTimeFormat.setToolTipText("Elasped/Absolute");
			jcomboTimeFormat.setActionCommand("jcomboTimeFormat");

			jtxtStartTime = new JTextField();
			jtxtEndTime = new JTextField();

			jtxtStartTime.setToolTipText(timeFormatStr);
			jtxtEndTime.setToolTipText(timeFormatStr);

			jcomboResolutionValue = new JComboBox<String>();
			jcomboResolutionValue.setEnabled(false);
			
			//Check box init
			chkAuto = new JCheckBox("Auto", true);
			// Ticking Auto disables the manual resolution widgets and unticking enables them.
			// createTimeBasedCompareDataObjects reads the box to decide whether to send -1.
			chkAuto.addItemListener(new ItemListener() 
			{			
				@Override
				public void itemStateChanged(ItemEvent e) 
				{
					if(chkAuto.isSelected() == true) //if Auto check box is check then all Elment disable
					{
						jlblResolutionName.setEnabled(false);
						jlblResolutionUnits.setEnabled(false);
						jcomboResolutionValue.setEnabled(false);
						jcomboResolutionUnits.setEnabled(false);
					}
					else 
					{
						jlblResolutionName.setEnabled(true);
						jlblResolutionUnits.setEnabled(true);
						jcomboResolutionValue.setEnabled(true);
						jcomboResolutionUnits.setEnabled(true);
					}
				}
			});

			jlblResolutionName = new JLabel(strResolutionName);
			jlblResolutionName.setEnabled(false);
			jlblResolutionUnits = new JLabel(strResolutionUnits);
			jlblResolutionUnits.setEnabled(false);

			jcomboResolutionUnits = new JComboBox<String>();
			jcomboResolutionUnits.setEnabled(false);
			jcomboResolutionUnits.setToolTipText("View By");
			jcomboResolutionUnits.setActionCommand("jcomboResolutionUnits");
			jcomboResolutionUnits.addActionListener(objComboActionListener);

			jcomboTimeFormat.addActionListener(new ActionListener() 
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					JComboBox jcombo = (JComboBox) e.getSource();
					String selectStr = (String) jcombo.getSelectedItem();
					
					if(selectStr == null)		//if select nothing then nothing do
					{
						return;
					}
          
          String selectedTestPhase = (jcomboTestPhase.getSelectedItem() == null) ? null: jcomboTestPhase.getSelectedItem().toString().trim(); 

					// Elapsed with 'Specified Time': the dates are locked, and the times become
					// editable and are set from 00:00:00 to the run duration, such as '02:00:00'.
					// With no run, the times are emptied.
					if(strElapsed.equals(selectStr.trim()))
					{
            if(strSpecifiedTime.equals(selectedTestPhase)) //phase should be spcific time end time start time not enable only date
            { 
              jtxtStartDate.setEnabled(false);
						  jtxtEndDate.setEnabled(false);
						
						  jtxtStartTime.setEnabled(true);
						  jtxtEndTime.setEnabled(true);
						
						  startDatePicker.button.setEnabled(false);
						  endDatePicker.button.setEnabled(false);
            
              // when testRun is already selected set start and end time 
              TestRunInfo testRunInfo = (TestRunInfo) getScenarioNameForTRNum(getTRNumFromJcombo(), false);
						
              if(testRunInfo != null)
              {
                String testRunStartTime = testRunInfo.getTRDuration();

                jtxtStartTime.setText("00:00:00");
                jtxtEndTime.setText(testRunStartTime);
              }
              else
              {
                jtxtStartTime.setText("");
                jtxtEndTime.setText("");
              }
            }
					}
					else if(strAbsolute.equals(selectStr.trim()))
          {
            // Absolute with 'Specified Time': dates and times are unlocked and set to the run's
            // full start and end.
            if(strSpecifiedTime.equals(selectedTestPhase)) 
            { 
              jtxtStartDate.setEnabled(true);
              jtxtEndDate.setEnabled(true);

              jtxtStartTime.setEnabled(true);
              jtxtEndTime.setEnabled(true);

              startDatePicker.button.setEnabled(true);
              endDatePicker.button.setEnabled(true);
						
              // This is null when no run is selected or the run is unknown, and the fields are
              // then left as they are.
              String []strArry = getStartEndDateTimes(getTRNumFromJcombo()); 
						
              if(strArry == null)
                return;
						
              jtxtStartDate.setText(strArry[0]);
              jtxtStartTime.setText(strArry[1]);
              jtxtEndDate.setText(strArry[2]);
              jtxtEndTime.setText(strArry[3]);
            }
          }
				}
			});

			jlblImge = new JLabel();
			
			//combobox initialization
			
			jcomboTimeFormat.addItem("Absolute");
			jcomboTimeFormat.addItem("Elapsed"); 
			jcomboTimeFormat.setSelectedIndex(0);
			jcomboTimeFormat.setEnabled(false);

			enableTimeElements(false);
    } catch(Exception ex) {
    	ex.printStackTrace();
    }  
	}
  
  /**
   * Continuous-mode counterpart of initAllElements. It replaces columnNames and the column indexes
   * with the seven-slot layout before the table model is created, hides the Auto box, and leaves
   * the date and time fields enabled from the start. No scenario, run, phase or format combos are
   * created.
   */
  public void initNDEConAllElements()
	{
		try
		{
			if(Start.debugLevel > 0)
				Log.debugLogAlways(className, "initNDEConAllElements", "", "", "Method Called.");
			
			cavLogoTitleImage = ClientUtils.getImgIconFromJar("logo_TitleIcon.png").getImage();
      jframe.setIconImage(cavLogoTitleImage);
			jframe.setAlwaysOnTop(false);
			jframe.setTitle(Start.createTitle("Compare"));
			jframe.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			jframe.setResizable(true);

			// getJTablePanel captures this array in the new model, so it must be set before
			// getMainPanel runs.
			columnNames = new Object[]{strMeasureMentName, strStartDate, strStartTime, strEndDate, strEndTime, strChoseColor, strDelete};
       
			measureMentNameIndx = 0;
			startDateIndx = 1;
			startTimeIndx = 2;
			endDateIndx = 3;
			endTimeIndx = 4;
			colorIndx = 5;
			deleteIndx = 6;
			 
			jchkCurrentTestRun = new JCheckBox("Include Current Test Run", false);
			jchkCurrentTestRun.setBackground(NSColor.leftPanelcolor());
			jchkCurrentSession = new JCheckBox("Include Current Session", true);
			jchkCurrentSession.setBackground(NSColor.leftPanelcolor());

			jlblMeasurName = new JLabel(strMeasureMentName);
			jtxtMeasurName = new JTextField("Current_Session");
			
			Border bdrRaisedBevel = BorderFactory.createRaisedBevelBorder();
			applyButton = new JButton("Apply");
      applyButton.setPreferredSize(new Dimension(65,20));
      applyButton.setToolTipText("Set Test Run name.");
      applyButton.setBorder(bdrRaisedBevel);
      applyButton.setFont(NSColor.mediumPlainFont());
      applyButton.setBackground(NSColor.buttonBgColor());
      applyButton.setForeground(NSColor.buttonFgColor());

			jlblMeasureMentName = new JLabel(strMeasureMentName);
			jlblStartDate = new JLabel(strStartDate);
			jlblStartTime = new JLabel(strStartTime);
			jlblEndDate = new JLabel(strEndDate);
			jlblEndTime = new JLabel(strEndTime);
			jlblAdd = new JLabel(strAdd);
			jlblColor = new JLabel(strChoseColor);
			jlblPaintColor  = new JLabel();
			jlblPaintColor.setOpaque(true);
			jlblPaintColor.setBackground(Start.baseLineColor);
			jtxtMeasureMentName = new JTextField();
			jtxtStartTime = new JTextField();
			jtxtEndTime = new JTextField();
			
			UtilDateModel dateModel = new UtilDateModel();
			JDatePanelImpl datePanel = new JDatePanelImpl(dateModel);
    	ImageIcon datePickerInputField = ClientUtils.getImgIconFromJar("calendarIcon.png");
	    datePanel.jbuttonHeight=datePickerInputField.getIconHeight();
	    datePanel.jbuttonWidth=datePickerInputField.getIconWidth();
	    datePanel.jtxtWidth = 20;
	    datePanel.isTextFieldEditable = true;
	    datePanel.buttonImage=datePickerInputField;
			startDatePicker = new JDatePickerImpl(datePanel, new CustomDateFormatter());
			
			UtilDateModel dateModel2 = new UtilDateModel();
			JDatePanelImpl datePanel2 = new JDatePanelImpl(dateModel2);
	    final ImageIcon d2datePickerInputField = datePickerInputField;
			datePanel2.jbuttonHeight=d2datePickerInputField.getIconHeight();
	    datePanel2.jbuttonWidth=d2datePickerInputField.getIconWidth();
	    datePanel2.jtxtWidth = 20;
	    datePanel2.isTextFieldEditable = true;
	    datePanel2.buttonImage=d2datePickerInputField;
	    
			endDatePicker = new JDatePickerImpl(datePanel2, new CustomDateFormatter());

			jtxtStartDate = startDatePicker.formattedTextField;
			jtxtEndDate = endDatePicker.formattedTextField;
					
			jcomboResolutionValue = new JComboBox<>();
			chkAuto = new JCheckBox();
			chkAuto.setEnabled(false);
			chkAuto.setVisible(false);
			jlblResolutionName = new JLabel(strResolutionName);
      jlblResolutionUnits = new JLabel(strResolutionUnits);
      jcomboResolutionUnits = new JComboBox<>();
      jcomboResolutionUnits.setActionCommand("jcomboResolutionUnits");
      jcomboResolutionUnits.addActionListener(objComboActionListener);
      
      jlblImge = new JLabel();
			enableTimeElements(true);
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Fills the values combo for one unit. Each entry of the configured default view-by list is
	 * expanded by ResolutionUtils against the sampling interval in seconds and minDuration. The
	 * results are grouped by unit, and the group for resolutionUnit is added. A unit without a
	 * group throws on the null list and leaves the combo empty.
	 */
	private void fillResolutionValueCombo(String resolutionUnit)
	{
    try
    {
      jcomboResolutionValue.removeAllItems();
      String strViewBy = "";
      ArrayList alModfiedViewBy = new ArrayList();
      
      String[] viewBy = rptUtilsBean.strToArrayData(Start.rightPane.testRunData.dashboardConfig.getDefaultViewBy(), ",");
      // The interval is held in milliseconds; dividing by 1000 gives seconds, so 10,000 becomes
      // 10.
      int iInterval = Start.rightPane.testRunData.graphNames.getInterval() / 1000;

      String strduration = null;

      if (viewBy != null && viewBy.length != 0)
      {
        for (int i = 0; i < viewBy.length; i++)
        {
          if (!viewBy[i].trim().equals(" "))
          {
            strViewBy = viewBy[i].trim();

            if (Start.debugLevel > 0)
              Log.debugLogAlways(className, "filterViewByArrayByParameter", "", "", "viewByStr = " + strViewBy);

						strduration = strViewBy.trim().split(" ")[0];
						int duration = ResolutionUtils.getSecondsByValues(strduration, strViewBy);
						alModfiedViewBy = ResolutionUtils.fillAppropriateViewByList(strViewBy, duration, iInterval, minDuration, alModfiedViewBy, null);
					}
				}
			}
			// filter viewBy values according to parameter
			ArrayList alViewByValues = (ArrayList) CustomPhaseDialogBox.getHashMap(alModfiedViewBy).get(resolutionUnit);
			for(int j=0; j<alViewByValues.size(); j++)
			{
				jcomboResolutionValue.addItem(alViewByValues.get(j));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public JComboBox createJComboBox(String command)
	{
		JComboBox jcombobox = new JComboBox();
		jcombobox.setActionCommand(command);
		return jcombobox;
	}

	/**
	 * A null or '---' placeholder disables the combos below the one that changed, disables the
	 * time fields and returns false. Any real choice enables both the run and phase combos.
	 */
	public boolean checkJcomboSelected(String strSelectedItem, String jcomboName)
	{
		if(Start.debugLevel > 0)
			Log.debugLogAlways(className, "actionPerformed", "", "", "Method Called . jcomboName = " + jcomboName + " strSelectedItem = " + strSelectedItem);
		
		if(strSelectedItem == null || strSelectedItem.contains("---"))
		{
			if(jcomboName.equals("jcomboScenarioNames"))
			{
				jcomboTestRun.setEnabled(false);
				jcomboTestPhase.setEnabled(false);
			} 
			else if(jcomboName.equals("jcomboTestRun"))
				jcomboTestPhase.setEnabled(false);
			
			enableTimeElements(false);
			return false;
		}
		else
		{
			jcomboTestRun.setEnabled(true);
			jcomboTestPhase.setEnabled(true);
			return true;
		}
	}
	
	/**
	 * Offers units according to minDuration. Each threshold reached calls the fill again with a
	 * larger count, so the last call wins: three hours passes the minute and hour tests and leaves
	 * Minute and Hour. Below a minute no call is made and the combo keeps its old items. An empty
	 * table with minDuration 0 clears both combos.
	 */
	private void initFillGranularityArray()
  {
    try
    {
      if(jtable.getRowCount() == 0 && minDuration == 0)
      {
	      jcomboResolutionValue.removeAllItems();
	      jcomboResolutionUnits.removeAllItems();
	      return;
      }
      
     	if(minDuration >= MINUTE_RANGE)
	      	fillResolutionUnitsCombo(Minute_Menu_Index); 
     	if(minDuration >= HOUR_RANGE)
     		fillResolutionUnitsCombo(Hour_Menu_Index);      
	   	if(minDuration >= DAY_RANGE)
	   		fillResolutionUnitsCombo(Day_Menu_Index);      
	   	if(minDuration >= WEEK_RANGE)
	   		fillResolutionUnitsCombo(Week_Menu_Index);      
	   	if(minDuration >= MONTH_RANGE)
	   		fillResolutionUnitsCombo(Month_Menu_Index);  
	   	if(minDuration >= YEAR_RANGE)
	   		fillResolutionUnitsCombo(Year_Menu_Index);      
    }
    catch (Exception e)
    {
    	e.printStackTrace();
    }
  }

	private void fillResolutionUnitsCombo(int unitCount)
	{
   	try
  	{
	    String resolutions[] = {Minute_menu, Hour_menu, Day_menu, Week_menu, Month_menu, Year_menu};
	    // The listener is detached while clearing so the removals trigger no refill. It is
	    // re-attached before the adds, so selecting the first added unit fills the values combo
	    // for it.
	    jcomboResolutionUnits.removeActionListener(objComboActionListener);
	    jcomboResolutionUnits.removeAllItems();
	    jcomboResolutionUnits.addActionListener(objComboActionListener);
	      
	    // Second is offered only when the sampling interval is under 60 s, for example 10,000 ms.
	    if((Start.rightPane.testRunData.interval/1000) < 60)
        jcomboResolutionUnits.addItem(Second_menu);
	      
			// unitCount is a count, not a position: the first unitCount units from Minute on are
			// added. A count above 6 throws and is only printed.
			for (int idx = 0; idx < unitCount; idx++)      	
				jcomboResolutionUnits.addItem(resolutions[idx]);
	      
		}
	  catch (Exception e)
  
	  {
			e.printStackTrace();
	  }
	}
  
  /**
   * Returns null on a formatting error.
   */
  private String getDate(long time, String dateFormat, TimeZone timezone)
	{
		try
		{
    	return ExecutionDateTime.convertDateTimeStampToFormattedString(time, dateFormat, timezone);
		}
  	catch(Exception ex)
  	{
  		ex.printStackTrace();
  		return null;
  	}
  }
  
  private void enableTimeElements(boolean enable)
	{
		jtxtStartDate.setEnabled(enable);
		jtxtEndDate.setEnabled(enable);
		startDatePicker.button.setEnabled(enable);
		endDatePicker.button.setEnabled(enable);

		jtxtStartTime.setEnabled(enable);
		jtxtEndTime.setEnabled(enable);
	}
  
  /**
   * This method check that Measurement name is already exist or not
   * 
   * @param	strMsName
   * @return	true in case of Meaurement name is duplicate and false in case of Measurement name is unique
   */
  private boolean checkDuplicateMeasurmentNames(String strMsName)
  {
  	// Compares column 0 exactly. An exception counts as a duplicate, which blocks the add.
  	try
  	{
  		int iMsNameRows = 0;
  		
  		CustomTableModel customTableModel = (CustomTableModel) jtable.getModel();
  		iMsNameRows = customTableModel.getRowCount();
  		
  		for(int rowCnt = 0; rowCnt < iMsNameRows; rowCnt++)
  		{
  			if(customTableModel.getValueAt(rowCnt, 0).toString().equals(strMsName))
  				return true;
  		}
  		return false;
  	}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return true;
		}
  }
  
  private boolean checkDuplicateMeasurmentDateTime(String strStartDate, String strStartTime, String strEndDate, String strEndTime)
  {
  	// Matches cells 1 to 4 of the continuous layout. An exception counts as no duplicate.
  	try
  	{
  		int iMsNameRows = 0;
  		
  		CustomTableModel customTableModel = (CustomTableModel) jtable.getModel();
  		iMsNameRows = customTableModel.getRowCount();
  		
  		for(int rowCnt = 0; rowCnt < iMsNameRows; rowCnt++)
  		{
  			if(customTableModel.getValueAt(rowCnt, 1).toString().equals(strStartDate) && 
  					customTableModel.getValueAt(rowCnt,2).toString().equals(strStartTime) &&
  					customTableModel.getValueAt(rowCnt,3).toString().equals(strEndDate) && 
  					customTableModel.getValueAt(rowCnt,4).toString().equals(strEndTime))
  				return true;
  		}
  		return false;
  	}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return false;
		}
  }
  
  /**
   * This method check that Measurement name is already exist or not with ending Current_Test or Current_Session
   * @param	strMsName
   * @return	-1 in case of not match else index value
   */
  private int checkDuplicateMeasurementNameCurrentTestAndSession(String strMsName)
  {
  	// A row named 'Foo' matches 'Foo', 'Foo_Current_Test' or 'Foo_Current_Session'. On an
  	// exception the index reached so far is returned.
  	int rowCnt = 0;
  	try
  	{
  		int iMsNameRows = 0;
  		
  		CustomTableModel customTableModel = (CustomTableModel) jtable.getModel();
  		iMsNameRows = customTableModel.getRowCount();
  		
  		for(rowCnt = 0; rowCnt < iMsNameRows; rowCnt++)
  		{
  			String strTemp = customTableModel.getValueAt(rowCnt, 0).toString();
  			if(strTemp.equals(strMsName) || (strTemp + "_Current_Test").equals(strMsName) || (strTemp + "_Current_Session").equals(strMsName))
  				return rowCnt;
  		}
  		return -1;
  	}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return rowCnt;
		}
  }

  /**
   * This method returns index of Current Test Run
   * @return	index of Current Test Run
   */
  private int getIndexOfCurrentTest()
  {
  	// Identifies the current row by the reserved color (64, 105, 157), in slot 8 of normal rows or
  	// slot 5 of continuous rows, and returns the first match.
  	try
  	{
  		int iReq = -1;
  		CustomTableModel customTableModel = (CustomTableModel) jtable.getModel();
  		iReq = customTableModel.getRowCount();
  		
			int red = 0, blue = 0, green = 0;
			Color objTempColor = null;
  		
  		for(int rowCnt = 0; rowCnt < iReq; rowCnt++)
  		{
  			if(!isNDEContinuous)
  				objTempColor = (Color)customTableModel.data.get(rowCnt)[8];
  			else
  				objTempColor = (Color)customTableModel.data.get(rowCnt)[5];
  			red = objTempColor.getRed();
        blue = objTempColor.getBlue();
        green = objTempColor.getGreen();
        if(red == 64 && blue == 157 && green == 105)
        	return rowCnt;
  		}
  		return -1;
  	}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return -1;
		}
  }
  
  /**
   * Returns the row index of an entry with the same test run and phase, -1 if there is none
   * or the phase is "Specified Time"
   */
  private int checkSameTRWithSamePhaseExists(String strSelectedTR, String strPhase)
  {
  	int iReturnIndx = -1;
  	
  	// Column 1 is compared as the full 'number - name' text. On an exception the loop index
  	// reached is returned, not -1.
  	try
  	{
  		if(Start.debugLevel > 0)
  			Log.debugLogAlways(className, "checkSameTRWithSamePhaseExists", "", "", "Method called. trWithNamee = " + strSelectedTR + ", phaseName = " + strPhase);
  		
  		CustomTableModel customTableModel = (CustomTableModel) jtable.getModel();
  		
  		if(strPhase.equals("Specified Time"))
  			return -1;
  		else
  		{
  			int iReq = customTableModel.getRowCount();
  			for(iReturnIndx = 0; iReturnIndx < iReq; iReturnIndx++)
    		{
    			if(customTableModel.getValueAt(iReturnIndx, 1).toString().equals(strSelectedTR) && customTableModel.getValueAt(iReturnIndx,2).toString().equals(strPhase))
    				return iReturnIndx;
    		}
  			return -1;
  		}
  	}
  	catch(Exception ex)
  	{
  		ex.printStackTrace();
  	}
  	return iReturnIndx;
  }

  /**
	 * This method is used to convert TableModel data to ArrayList object
	 */
	public ArrayList<TimeBasedCompareData> createTimeBasedCompareDataObjects()
	{
		// Turns each row into a TimeBasedCompareData. The current test or session row is
		// recognised by its name, gets the current-request flag and goes first in the list; the
		// other rows keep table order. Elapsed dates come from the hidden slots. Partitioned runs
		// get absolute millisecond times, non-partitioned absolute rows get offsets from the run
		// start, and every row carries the same granularity. Each run is registered with
		// chkAndAddInCompareList, and any failure returns null.
		try
		{
			if(Start.debugLevel > 0)
				Log.debugLogAlways(className, "actionPerformed:createTimeBasedCompareDataObjects", "", "", "Method Called.");
			
			CustomTableModel customTableModel = (CustomTableModel) jtable.getModel();
	    
	    int iTotalReq = customTableModel.getRowCount();
	    ArrayList<TimeBasedCompareData> multiCompareDatas = new ArrayList<TimeBasedCompareData>();
	    
	    boolean isCurrentTestRequest = false;
    
	  	// Auto sends -1; otherwise the values combo label is converted to seconds.
	  	if(chkAuto.isSelected())
    		granularity = -1;
    	else
  			granularity = Integer.parseInt(granularityToBringTestRunData((String)jcomboResolutionValue.getSelectedItem()));
      
    	TimeBasedCompareData baseLineCompareData = new TimeBasedCompareData();
    	
    	if(Start.debugLevel > 0)
				Log.debugLogAlways(className, "actionPerformed:createTimeBasedCompareDataObjects", "", "", "Total Available Request = " + iTotalReq);
    	
	    for(int iCnt=0; iCnt < iTotalReq; iCnt++)
	    {
	    	baseLineCompareData = new TimeBasedCompareData();
	    	isCurrentTestRequest = false;
	    	
	    	String strMeasureName = customTableModel.getValueAt(iCnt, measureMentNameIndx).toString();
	    	// A row named exactly like the include field is the current row and gets its suffix
	    	// back here.
	    	if(strMeasureName.equals(jtxtMeasurName.getText()))
	      {
	    		if(!isNDEContinuous)
		    		strMeasureName = strMeasureName + "_Current_Test";
		      else
		        strMeasureName = strMeasureName + "_Current_Session";
	      }
			
	    	if(strMeasureName.endsWith("_Current_Test") || strMeasureName.endsWith("_Current_Session"))
        	isCurrentTestRequest = true;
	    	
	    	String strTestRun = "NA";
	    	if(!isNDEContinuous)
	    		strTestRun = customTableModel.getValueAt(iCnt, testRunIndx).toString().trim();
	    	
	    	int iTestRunNum = -1;
	    	// The run number is the text before the first '-' of 'number - name', and the run name
	    	// is what follows it.
	    	if(!isNDEContinuous)
		    	iTestRunNum = Integer.parseInt(strTestRun.substring(0, strTestRun.indexOf('-')).trim());
		    else
		    	iTestRunNum = Start.rightPane.testRunData.getTestRun();
	    	
	    	String strTestRunName = "NA";
	    	if(!isNDEContinuous)
	    		strTestRunName = strTestRun.substring(strTestRun.indexOf('-') + 1, strTestRun.length()).trim();
	    	
				String strPhase = "NA";
	    	if(!isNDEContinuous)
	    		strPhase = customTableModel.getValueAt(iCnt, testPhaseIndx).toString().trim();
	    	
				String strStartDate = customTableModel.getValueAt(iCnt, startDateIndx).toString().trim();
	   	
	   	  // An elapsed row shows ' - ', which trims to one character, so anything shorter than 4
	   	  // characters falls back to the hidden date slot.
	   	  if(strStartDate.length() < 4 && !isNDEContinuous)
	   	  	strStartDate = customTableModel.getValueAt(iCnt, hiddenStartDateIndx).toString().trim();
		    
	   	  String strStartTime = customTableModel.getValueAt(iCnt, startTimeIndx).toString().trim();
				String strEndDate = customTableModel.getValueAt(iCnt, endDateIndx).toString().trim();

		  	if(strEndDate.length() < 4 && !isNDEContinuous)
		  		strEndDate = customTableModel.getValueAt(iCnt, hiddenEndDateIndx).toString().trim();
				
		  	String strEndTime = customTableModel.getValueAt(iCnt, endTimeIndx).toString().trim();

		  	Color colr = (Color) customTableModel.data.get(iCnt)[colorIndx];
		  	String strTimeFormat =  customTableModel.getValueAt(iCnt, timeFormatIndx).toString().trim();
		  	long startTimeMillies = 0;
	    	long endTimeMillies = 0;
		  	TestRunInfo objTRDInfo = (TestRunInfo) getScenarioNameForTRNum(iTestRunNum+"", false);
		  	
		  	// The current row is passed as a reload, so its period copies the active panel.
		  	TestRunDataType tempObj = getTestRunDataType(strStartTime, strEndTime, strStartDate, strEndDate, strPhase, granularity, isCurrentTestRequest,objTRDInfo);
		  	
		  	// In partition mode start and end times are passed on as absolute milliseconds
		  	if(objTRDInfo.getPartitionType() > 0)
		    {
		    	Log.debugLogAlways(className, "createTimeBasedCompareDataObjects", "", "", "test is of Partition Mode.");
		    	// In partitioned runs, absolute and continuous rows parse 'MM/dd/yy HH:mm:ss' in
		    	// the right pane's zone, and elapsed rows add their offsets to the run start. Both
		    	// end as millisecond strings.
		    	if(strAbsolute.equals(strTimeFormat) || Start.rightPane.testRunData.isnDE_Continuous_Mode())
		    	{	
		    		startTimeMillies = ExecutionDateTime.convertFormattedDateToMilliscond((strStartDate + " " + strStartTime), "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
		    		endTimeMillies = ExecutionDateTime.convertFormattedDateToMilliscond((strEndDate + " " + strEndTime), "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
		    		Log.debugLogAlways(className, "createTimeBasedCompareDataObjects", "", "", "Absolute Mode.strStartTimeMillies =" + startTimeMillies + " , strEndTimeMillies =" + endTimeMillies);
		    	}
		    	else
		    	{
		    		startTimeMillies = objTRDInfo.getTRStartTimeStamp() + ExecutionDateTime.convertFormattedTimeToMillisecond(strStartTime, ":");
		    		endTimeMillies = objTRDInfo.getTRStartTimeStamp() + ExecutionDateTime.convertFormattedTimeToMillisecond(strEndTime, ":");
		    		Log.debugLogAlways(className, "createTimeBasedCompareDataObjects", "", "", "Elapsed Mode or NonContinous mode.strStartTimeMillies =" + startTimeMillies + " , strEndTimeMillies =" + endTimeMillies);
		    	}
		    	strStartTime = startTimeMillies+"";
		    	strEndTime = endTimeMillies+"";	    	
		    }
		    else
		    {
		    	Log.debugLogAlways(className, "createTimeBasedCompareDataObjects", "", "", "test is of NonPartition Mode.");
		    	// Non-partitioned absolute rows are stored as offsets from the run start, so
		    	// 09:10:00 in a run started at 09:00:00 becomes 00:10:00. Elapsed rows keep their
		    	// text and stay at 0 ms.
		    	if(strAbsolute.equals(strTimeFormat))
			    {
		      	 startTimeMillies = ExecutionDateTime.convertFormattedDateToMilliscond((strStartDate + " " + strStartTime), "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
			     endTimeMillies = ExecutionDateTime.convertFormattedDateToMilliscond((strEndDate + " " + strEndTime), "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
			     
			     strStartTime = ExecutionDateTime.convertTimeToFormattedString(startTimeMillies - objTRDInfo.getTRStartTimeStamp(), ":");
				   strEndTime = ExecutionDateTime.convertTimeToFormattedString(endTimeMillies - objTRDInfo.getTRStartTimeStamp(), ":");
			    }
		    }
		   	
		  	// The suffix is removed before saving, so the file holds the plain name.
		  	if(strMeasureName.endsWith("_Current_Test"))
	      	strMeasureName = strMeasureName.replace("_Current_Test", "");
	      else if(strMeasureName.endsWith("_Current_Session"))
	        strMeasureName = strMeasureName.replace("_Current_Session", "");
		  	
		  	baseLineCompareData.setMeasurementName(strMeasureName);
		  	baseLineCompareData.setStrStartDate(strStartDate);
		  	baseLineCompareData.setStrEndDate(strEndDate);
		  	baseLineCompareData.setStrStartTime(strStartTime);
		  	baseLineCompareData.setStrEndTime(strEndTime);
		  	baseLineCompareData.setStartTime(startTimeMillies);
		  	baseLineCompareData.setEndTime(endTimeMillies);
		  	baseLineCompareData.setPhaseName(strPhase);
		  	baseLineCompareData.setGranularity(granularity);
		  	baseLineCompareData.setTestRun(iTestRunNum);
		  	baseLineCompareData.setTestRunName(strTestRunName);
		  	baseLineCompareData.setBaselineColor(colr);
		  	baseLineCompareData.setTimeFormat(strTimeFormat);
		  	baseLineCompareData.setTestRunDataTypeObj(tempObj);
		  	baseLineCompareData.setIsCurrentTestRequest(isCurrentTestRequest);
		  	
		  	// Inserting at 0 keeps the current row first, and the labels and file order follow
		  	// that order.
		  	if(isCurrentTestRequest)
        	multiCompareDatas.add(0, baseLineCompareData);
        else
        	multiCompareDatas.add(baseLineCompareData);
		  	chkAndAddInCompareList(iTestRunNum);
	    }
	    if(Start.debugLevel > 0)
				Log.debugLogAlways(className, "actionPerformed:createTimeBasedCompareDataObjects", "", "", "Is Current Test Included = " + baseLineCompareData.isCurrentTestRequest());
	    return multiCompareDatas;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

  private Vector<Object[]> loadJtableFormBaselineTrackingFileForCon(ArrayList<String> arrBaselineTrackInfo)
  {

    try
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "loadJtableFormBaselineTrackingFileForCon", "", "", "arrayList = " + arrBaselineTrackInfo);
      if (arrBaselineTrackInfo == null || arrBaselineTrackInfo.size() == 0)
        return null;

      Vector<Object[]> data = new Vector<Object[]>();
      String line;
      String[] strArry = null;
      
      // First line is the header, so start from the second one
      for (int i = 1; i < arrBaselineTrackInfo.size(); i++)
      {
        line = arrBaselineTrackInfo.get(i);
        strArry = rptUtilsBean.strToArrayData(line, "|");
        if (strArry.length != fieldsCount)
        {
          Log.errorLog(className, "loadJtableFormBaselineTrackingFile", "", "", "No of are less than expected in line = " + line);
        }
        else
        {
          Object[] d = new Object[7];
          if (strArry[measureMentNameFieldIndx].contains("Current_Session"))
            d = createTableRowForCurrentSesssion();
          else
          {
            d[0] = strArry[measureMentNameFieldIndx];
            d[1] = strArry[startDateFieldIndx];
            d[2] = strArry[startTimeFieldIndx];
            d[3] = strArry[endDateFieldIndx];
            d[4] = strArry[endTimeFieldIndx];
            // The stored packed RGB value is restored as a Color.
            d[5] = new Color(Integer.parseInt(strArry[colorFieldIndx].trim()));
            d[6] = "";
            // Times stored as time stamps are converted to HH:mm:ss
            if (!ExecutionDateTime.isTimeString(strArry[startTimeFieldIndx]))
            {
              long startTime = Long.parseLong(strArry[startTimeFieldIndx]);
              long endTime = Long.parseLong(strArry[endTimeFieldIndx]);
              d[2] = ExecutionDateTime.convertDateTimeStampToFormattedString(startTime, "HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
              d[4] = ExecutionDateTime.convertDateTimeStampToFormattedString(endTime, "HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
            }
          }
          data.add(d);
        }
      }
      return data;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }

  public void createColorChooser()
  {
    // Opens a modal chooser starting at red. OK copies the chosen color into the swatch, and
    // Cancel changes nothing. setVisible blocks until the dialog closes.
    try
    {
      final JColorChooser colorChooser = new JColorChooser(Color.RED);
      colorChooser.remove(1);
      JColorChooser.createDialog(null, "Select Measurement Graph Color", true, colorChooser, new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          jlblPaintColor.setBackground(colorChooser.getColor());
        }
      }, new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {

        }
      }).setVisible(true);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  public static String[] getTRNumsFromTBCDObjects(ArrayList<TimeBasedCompareData> timeBasedCompareDataObjList)
  {
    // Builds one label per compare object, in list order; null or empty input gives null.
    try
    {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "getTRNumsFromTBCDObjects", "", "", "Method Called.");

      if (timeBasedCompareDataObjList == null || timeBasedCompareDataObjList.size() == 0)
        return null;

      TimeBasedCompareData tmpObj = null;
      String[] trNums = new String[timeBasedCompareDataObjList.size()];
      String str = null;
      for (int i = 0; i < timeBasedCompareDataObjList.size(); i++)
      {
        tmpObj = timeBasedCompareDataObjList.get(i);
        str = getBaselineLabelTextFromObj(tmpObj, false);
        trNums[i] = str;
      }
      return trNums;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getTRNumsFromTBCDObjects", "", "", "Exception - ", e);
    }
    return null;
  }


  private static String getBaselineLabelTextFromObj(TimeBasedCompareData tmpObj, boolean isOnlyTRNum)
  {
    // Builds the label for one compare object. 'Last_N' keys give a duration label: 60 minutes
    // gives '(Last 1 Hour)', 1 gives '(Last 1 Minute)', 90 gives '(Last 1 hour 30 Minutes)', 45
    // gives '(Last 45 Minutes)' and 120 gives '(Last 2 Hours)'. Otherwise the phase, or 'Specified
    // Time' for 'NA', is followed by the start and end. These are printed as HH:mm:ss when they
    // are millisecond strings and as stored otherwise. Errors give null.
    try
    {
      if(Start.debugLevel > 1)
        Log.debugLogAlways(className, "getBaselineLabelTextFromObj", "", "", "Method Called.");
      
      String str = null;
      if (!isOnlyTRNum)
      {
      // For the "Last N minutes" option show the exact duration
      if(tmpObj.getTestRunDataTypeObj().getHMapKey().startsWith("Last_"))
      {
        int min = tmpObj.getTestRunDataTypeObj().getLastNMinutesValue();
        int hr = min / 60;
        int mins = min % 60;
        if(hr == 1 && mins ==0)
          return tmpObj.getTestRun() + " - (Last " + hr + " Hour)";
        else if(mins == 1 && hr ==0)
          return tmpObj.getTestRun() + " - (Last " + mins + " Minute)";
        else if((hr != 0 && mins != 0 ))
            return tmpObj.getTestRun() + " - (Last " + hr + " hour " + mins + " Minutes)";
        else if(hr == 0 )
            return tmpObj.getTestRun() + " - (Last " + mins + " Minutes)";
        else if(mins == 0)
            return tmpObj.getTestRun() + " - (Last " + hr + " Hours)";
      }
      
      if (tmpObj.getPhaseName().trim().equals("NA"))
      {
        try
        {
          long startTime = Long.parseLong(tmpObj.getStrStartTime());
          long endTime =  Long.parseLong(tmpObj.getStrEndTime());
          str = tmpObj.getTestRun() + " - Specified Time (" + ExecutionDateTime.convertDateTimeStampToFormattedString(startTime, "HH:mm:ss", Start.rightPane.testRunData.trTimeZone) +" To " + ExecutionDateTime.convertDateTimeStampToFormattedString(endTime, "HH:mm:ss", Start.rightPane.testRunData.trTimeZone) + ")";
        }
        catch(Exception e)
        {
          str = tmpObj.getTestRun() + " - Specified Time (" + tmpObj.getStrStartTime() +" To " + tmpObj.getStrEndTime() + ")";
        }
      }
      else
      {
        try
        {
          long startTime = Long.parseLong(tmpObj.getStrStartTime());
          long endTime = Long.parseLong(tmpObj.getStrEndTime());
          str = tmpObj.getTestRun() + " - " + tmpObj.getPhaseName() + " (" + ExecutionDateTime.convertDateTimeStampToFormattedString(startTime, "HH:mm:ss", Start.rightPane.testRunData.trTimeZone) + " To " + ExecutionDateTime.convertDateTimeStampToFormattedString(endTime, "HH:mm:ss", Start.rightPane.testRunData.trTimeZone) + ")";
        }
        catch(Exception e)
        {
          str = tmpObj.getTestRun() + " - " + tmpObj.getPhaseName() + " (" + tmpObj.getStrStartTime() + " To " + tmpObj.getStrEndTime() + ")";
        }
      }
      }
      else
      {
        str = tmpObj.getTestRun() + "";
      }
      return str;
    }
    catch(Exception e)
    {

    }
    return null;
  }


  private static String getBaselineLabelTextFromRecord(String[] record, boolean isOnlyTRNum)
  {
    // Builds the same label from raw file fields, with times shown as stored. An index past the
    // end of the record gives null.
    try
    {
      String str = null;
      if (!isOnlyTRNum)
      {
        if (record[testPhaseFieldIndx].trim().equals("NA"))
        {
          str = record[testRunFieldIndx].trim() + " - Specified Time (" + record[startTimeFieldIndx].trim() +" To " + record[endTimeFieldIndx].trim() + ")";
        }
        else
        {
         str = record[testRunFieldIndx].trim() + " - " + record[testPhaseFieldIndx].trim() + " (" + record[startTimeFieldIndx].trim() + " To " + record[endTimeFieldIndx].trim() + ")";
        }
      }
      else
      {
        str = record[testRunFieldIndx].trim() + "";
      }
      return str;
    }
    catch(Exception e)
    {

    }
    return null;
  }


  public static String[] getTRNumsFromFileData(ArrayList<String> fileLines, String strDelimiter)
  {
    // Fills one slot per line after the header, so three lines give two labels. Empty lines, and
    // records with fewer than three fields, leave their slot null.
    try
    {
      if(Start.debugLevel > 0)
        Log.debugLogAlways("MultiCompareWindow", "getTRNumsFromTBCDObjects", "", "", "Method Called. separator = "+strDelimiter);

      if (fileLines == null || fileLines.size() == 0)
        return null;

      String[] trNums = new String[fileLines.size() - 1 ];
      String s = "";
      String[] arr1;
      for (int i = 1; i <fileLines.size(); i++)
      {
        s = fileLines.get(i);
        if(s == null || s.length() == 0)
          continue;

        arr1 = rptUtilsBean.strToArrayData(s, strDelimiter);
        if (arr1 != null && arr1.length >= 3)
          trNums[i -1] = getBaselineLabelTextFromRecord(arr1, false);
      }
      return trNums;
    }
    catch(Exception e)
    {
      Log.stackTraceLog("MultiCompareWindow", "getTRNumsFromTBCDObjects", "", "", "Exception - ", e);
    }
    return null;
  }
  
  public static boolean validateGranularity(String sBaseLineTR_resolution, int interval, StringBuffer strError)
  {
    // Checks a resolution in seconds; the first failure wins. A leading zero as in '05', plain '0'
    // and '-0' are refused, and '-1' is accepted, as 0, only while isAuto is set. Non-numeric and
    // negative values are refused, and the value times 1000 must be a multiple of the interval in
    // ms. With a 10,000 ms interval, 30 passes and 15 fails with 5,000 left over; a zero interval
    // throws in the modulo and is reported as an exception.
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "validateGranularity", "", "", "Method called. Baseline TR resolution = "+sBaseLineTR_resolution);
    int baseLineTR_resolution = 0;
    try
    {
      // sBaseLineTR_resolution should not be start with zero
      if(!sBaseLineTR_resolution.equals("-1"))
      {
        if(sBaseLineTR_resolution.startsWith("0") && sBaseLineTR_resolution.length() > 1)
        {
          Log.errorLog(className, "validateGranularity", "", "", "Invalid reaolution = "+sBaseLineTR_resolution);
          strError.append("Please enter valid resolution.");
          return false;
        }
        else if(sBaseLineTR_resolution.equals("0"))
        {
          Log.errorLog(className, "validateGranularity", "", "", "Invalid reaolution = "+sBaseLineTR_resolution);
          strError.append("Resolution should be greater than zero.");
          return false;
        }
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "validateGranularity", "", "", "Exception - ", ex);
      strError.append("Exception occur while validating baseline resolution =  "+sBaseLineTR_resolution);
      return false;
    }

    try
    {
      // sBaseLineTR_resolution should not be negative and non-numeric
      if(sBaseLineTR_resolution.equals("-0"))    // "-0" parses without exception, so it is rejected here
      {
        Log.errorLog(className, "validateGranularity", "", "", "*Negative resolution is not allowed, resolution = "+baseLineTR_resolution);
        strError.append("Negative resolution is not allowed.\nPlease enter valid resolution.");
        return false;
      }
      else
      {
        if (isAuto)
        {
          if (sBaseLineTR_resolution.equals("-1")) // Baseline TR resolution is -1 for Auto(Customize) option
            baseLineTR_resolution = 0;
          else
            baseLineTR_resolution = Integer.parseInt(sBaseLineTR_resolution);
        }
        else
        {
          if (sBaseLineTR_resolution.equals("-1")) // Baseline TR resolution is -1 for Auto(Customize) option
          {
            Log.errorLog(className, "validateGranularity", "", "", "*Negative resolution is not allowed, resolution = " + baseLineTR_resolution);
            strError.append("Negative resolution is not allowed.\nPlease enter valid resolution.");
            return false;
          }
          baseLineTR_resolution = Integer.parseInt(sBaseLineTR_resolution);
        }
      }
    }
    catch(NumberFormatException nfe)
    {
      Log.errorLog(className, "validateGranularity", "", "", "Only numeric values are allowed, resolution = "+sBaseLineTR_resolution);
      strError.append("Please enter valid resolution.");
      return false;
    }

    // sBaseLineTR_resolution should be multiple of interval
    try
    {
      if (baseLineTR_resolution < 0)
      {
        Log.errorLog(className, "validateGranularity", "", "", "Negative resolution is not allowed, resolution = " + baseLineTR_resolution);
        strError.append("Negative resolution is not allowed.\nPlease enter valid resolution.");
        return false;
      }

      if (((baseLineTR_resolution * 1000) % interval) != 0)
      {
        Log.errorLog(className, "validateGranularity", "", "", "Resolution should be multiple of interval (" + interval + " msecs).");
        strError.append("Resolution should be multiple of interval (" + interval + " msecs). \nPlease enter valid resolution.");
        return false;
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "validateGranularity", "", "", "Exception - ", ex);
      strError.append("Exception occur while validating baseline resolution =  "+sBaseLineTR_resolution);
      return false;
    }
    return true;
  }
  
  private String[] getStartEndDateTimes(String trNum)
  {
    // Returns a run's start date, start time, end date and end time, the end being start plus
    // duration, all in the run's time zone. No run or an unknown run gives null.
    try
    {
      if(trNum == null)
        return null;
      
      Object obj = getScenarioNameForTRNum(trNum, false);
      TestRunInfo obj1 = (TestRunInfo)obj;

      String[] strDts = new String[4];
      // start date of the test run
      strDts[0] =  getDate(obj1.getTRStartTimeStamp(), strDateFormat, obj1.getTRTimeZone());
      
      long endTS = obj1.getTRStartTimeStamp() + ExecutionDateTime.convertFormattedTimeToMillisecond(obj1.getTRDuration(), ":");
      
      // start time of the test run
      strDts[1] =  getDate(obj1.getTRStartTimeStamp(), timeFormatStr, obj1.getTRTimeZone());
      
      // end date and time (start + duration)
      strDts[2] =  getDate(endTS, strDateFormat, obj1.getTRTimeZone());
      strDts[3] =  getDate(endTS, timeFormatStr, obj1.getTRTimeZone());
    
      return strDts; 
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  private String getTRNumFromJcombo()
  {
    // Returns null for no selection, the '---Select--' placeholder or text without '-'. '1234 -
    // name' gives '1234'.
    try
    {
      String selectedOption = jcomboTestRun.getSelectedItem() == null ? null : jcomboTestRun.getSelectedItem().toString();
      if(selectedOption == null || selectedOption.contains("---Select--"))
        return null;
  
      int indx = selectedOption.indexOf('-');
      if(indx == -1)
        return null;
  
      // Test run number is the text before the first '-'
      return selectedOption.subSequence(0, indx).toString().trim();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  private String getNextMeasurmentLable()
  {
    // Counts baseline rows: all rows, minus one when the current row is present. Two baselines
    // plus the current row give 'Baseline_2'.
    try
    {
      int noOfRows = (((CustomTableModel)jtable.getModel()).getRowCount());

      int indx = getIndexOfCurrentTest();
      if(indx != -1)
        return "Baseline_"+(noOfRows-1);
      else
        return "Baseline_"+noOfRows;
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }

}
