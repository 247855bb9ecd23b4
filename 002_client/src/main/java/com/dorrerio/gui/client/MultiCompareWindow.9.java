package com.dorrerio.gui.client;
import java.awt.Color;
import java.util.ArrayList;
import java.util.Vector;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TestRunInfo;
import pac1.Bean.rptUtilsBean;

/**
 * Builds the period descriptors (TestRunDataType) and table rows used to compare baseline test
 * runs with the current test or session. Period type codes used here: 0 whole run, 1 last N
 * minutes, 2 specified start and end.
 */
public class MultiCompareWindow extends MultiCompareWindowElements {
  private static String className = "MultiCompareWindow";
  BaselineTracking baselineTracking = null;

  /**
   * Spans are in milliseconds. A month is taken as 30 days and a year as 12 such months (360
   * days), so MONTH_RANGE = 2,592,000,000 and YEAR_RANGE = 31,104,000,000.
   */
  long MINUTE_RANGE = 60 * 1000;
  long HOUR_RANGE = 60 * MINUTE_RANGE;
  long DAY_RANGE = 24 * HOUR_RANGE;
  long WEEK_RANGE = 7 * DAY_RANGE;
  long MONTH_RANGE = 30 * DAY_RANGE;
  long YEAR_RANGE = 12 * MONTH_RANGE;

  /**
   * A test run number already in the compare list is left alone, so repeated calls never replace
   * its CompareTestRunInfo. baselineTracking must be set before this is called.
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

    // Stays null when the panel is null or the key cannot be parsed; callers get null in both
    // cases.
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

      // Split on "_": "SPECIFIED_TIME_<start>_<end>" puts start and end at indexes 2 and 3, and
      // "Last_<N>" puts N at index 1. A non-numeric N throws, and the catch below returns null.
      String[] str = rptUtilsBean.split(key, "_");

      // An empty key is treated like whole scenario. Any key with an unrecognised prefix falls
      // back to the panel's own TestRunDataType object.
      if (key.trim().startsWith("WholeScenario") || key.trim().equals("")) {
        if (Start.debugLevel > 1)
          Log.debugLogAlways(className, "getTestRunDataTypeForGranularityByExistingKey", "", "", "Whole Scenario key");
        // 0 - whole scenario
        tstrundatatype = new TestRunDataType(0, passedGranularity, -1, "NA", "NA", false, false);
      } else if (key.trim().startsWith("SPECIFIED_TIME_")) {
        if (Start.debugLevel > 1)
          Log.debugLogAlways(className, "getTestRunDataTypeForGranularityByExistingKey", "", "", "StartTime = " + str[2] + " EndTime = "
              + str[3]);
        // 2 - specified time
        tstrundatatype = new TestRunDataType(2, passedGranularity, -1, str[2], str[3], false, false);
      } else if (key.trim().startsWith("Last_")) {
        if (Start.debugLevel > 1)
          Log.debugLogAlways(className, "getTestRunDataTypeForGranularityByExistingKey", "", "", "Apply Granularity with Last " + str[1] + " Minute Data.");
        // 1 - last N minutes
        tstrundatatype = new TestRunDataType(1, passedGranularity, Integer.parseInt(str[1].trim()),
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
    // Returns null if anything below throws, including a null tRunInfo or testPhase.
    TestRunDataType trd = null;
    try {
      // for nd enable case
      if (tRunInfo.getPartitionType() > 0) {

        // Reload from graph reuses the period of the active panel rather than the passed dates. In
        // continuous mode this applies even for "NA" or "TotalRun".
        if (isReloadFromGraph) {
          // specified phase or nd enable continuous mode: reuse the active panel's period
          if ((!testPhase.equals("NA") && !testPhase.equals("TotalRun")) || (Start.rightPane.testRunData.isnDE_Continuous_Mode() == true)) {
            trd = getTestRunDataTypeForGranularityByExistingKey(Start.rightPane.graphPanel[Start.rightPane.activePanelNumber], intGranularity);
          } else {
            // for total run case / normal case
            trd = new TestRunDataType(0, intGranularity, -1, "NA", "NA", false, false);
          }

        } else {

          long startTm = 0;
          long endTm = 0;

          String dateTimeStart = startDate + " " + startTime;
          String dateTimeEnd = endDate + " " + endTime;

          // Date and time must match "MM/dd/yy HH:mm:ss" and are read in the test run's time zone.
          startTm = ExecutionDateTime.convertFormattedDateToMilliscond(dateTimeStart, "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
          endTm = ExecutionDateTime.convertFormattedDateToMilliscond(dateTimeEnd, "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);

          if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "getTestRunDataType", "", "", "Method called , Start date =" + startDate + " ,Start Time =" + startTime
                + " ,End Date =" + endDate + " ,End Time =" + endTime);

          // specified phase or nd enable continuous mode: use absolute start and end time
          if ((!testPhase.equals("NA") && !testPhase.equals("TotalRun")) || (Start.rightPane.testRunData.isnDE_Continuous_Mode() == true)) {
            // With partitioning, a specified period is stored as absolute epoch milliseconds.
            // Without partitioning it is stored as time elapsed from run start. The table loaders
            // below rely on this difference.
            trd = new TestRunDataType(2, intGranularity, -1, startTm + "", endTm + "", false, false);
          } else {
            // for total run case / normal case
            trd = new TestRunDataType(0, intGranularity, -1, "NA", "NA", false, false);

          }
        }

      } else {

        if (isReloadFromGraph) {
          // specified phase: reuse the active panel's period
          if (!testPhase.equals("NA") && !testPhase.equals("TotalRun")) {
            trd = getTestRunDataTypeForGranularityByExistingKey(Start.rightPane.graphPanel[Start.rightPane.activePanelNumber], intGranularity);

          } else {
            // for total run case / normal case
            trd = new TestRunDataType(0, intGranularity, -1, "NA", "NA", false, false);
          }

        } else {

          // for total run case / normal case
          if (testPhase.equals("NA") || testPhase.equals("TotalRun")) {
            trd = new TestRunDataType(0, intGranularity, -1, "NA", "NA", false, false);

          } else {
            long startTm = 0;
            long endTm = 0;

            String dateTimeStart = startDate + " " + startTime;
            String dateTimeEnd = endDate + " " + endTime;

            // Converted to absolute milliseconds first so that the run start timestamp can be
            // subtracted below.
            startTm = ExecutionDateTime.convertFormattedDateToMilliscond(dateTimeStart, "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
            endTm = ExecutionDateTime.convertFormattedDateToMilliscond(dateTimeEnd, "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);

            // elapsed time relative to the test run start
            strStartTime = ExecutionDateTime.convertTimeToFormattedString(startTm - tRunInfo.getTRStartTimeStamp(), ":");

            // These assign the strStartTime and strEndTime fields, not locals, so the values stay
            // visible after this call returns.
            strEndTime = ExecutionDateTime.convertTimeToFormattedString(endTm - tRunInfo.getTRStartTimeStamp(), ":");

            trd = new TestRunDataType(2, intGranularity, -1, strStartTime, strEndTime, false, false);
          }
        }
      }

    } catch (Exception e) {
      Log.stackTraceLog(className, "getTestRunDataTypeForZoom", "", "", "Exception - ", e);
    }

    return trd;

  }

  // converts a granularity label such as "5 Min" into seconds; "-1" if the unit is unknown
  private String granularityToBringTestRunData(String granularity) {
    // The label must be "<number> <unit>" separated by one space. A label without a unit part
    // throws, since nothing here catches it. Example: "5 Min" gives 5 * 60,000 / 1000 = 300. The
    // number is widened to long before multiplying, so "1 Year" gives 31,104,000 without int
    // overflow.
    String gran = "-1";
    String[] str = granularity.split(" ");
    if (str[1].startsWith("Sec")) {
      long sec = Integer.parseInt(str[0]);
      gran = sec + "";

    } else if (str[1].startsWith("Min")) {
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
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "getGranularitySelectedItemIndex", "", "", "Method called , for granularity = "
            + passedGranularity);

      // Granularity in seconds maps to a combo box position: -1 gives 0, 300 gives 1, 60 gives 2,
      // 30 gives 3, 10 gives 4, and any other value gives 5. This order must match the combo box
      // entries.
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
    Object[] rowInfo;
    Vector<Object[]> dataVector = null;
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "loadJtableFormTBCDobj", "", "", "arrayList = " + arrTBCData);

      // A null or empty list gives null, not an empty vector.
      if (arrTBCData == null || arrTBCData.size() == 0)
        return null;
      dataVector = new Vector<Object[]>();

      for (int jkl = 0; jkl < arrTBCData.size(); jkl++) {
        TimeBasedCompareData tbcd_Obj = arrTBCData.get(jkl);
        String msrName = tbcd_Obj.getMeasurementName();

        // Two slots beyond the visible columns: 10 and 11 keep the raw start and end dates, even
        // when 4 and 6 are replaced by " - " for elapsed format.
        rowInfo = new Object[columnNames.length + 2];
        // The current test row is built from scratch, so the array allocated above is discarded
        // for it.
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

          // Every listed test run must resolve to a TestRunInfo. Otherwise the exception ends the
          // whole load and null is returned.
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
              // These are epoch milliseconds, as stored for partitioned runs. For elapsed format
              // the run start is subtracted, so a stored value of runStart + 90,000 is shown as
              // 90,000 ms elapsed. Otherwise it is shown as clock time in the run's time zone.
              long startTimeMS = Long.parseLong(tbcd_Obj.getStrStartTime());
              long endTimeMS = Long.parseLong(tbcd_Obj.getStrEndTime());

              if (strElasped.equals(tbcd_Obj.getTimeFormat().trim())) {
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

            // Without partitioning, times are stored as elapsed "HH:MM:SS". For clock format, the
            // run start timestamp is added and the result is shown in the run's time zone.
            if (!strElasped.equals(tbcd_Obj.getTimeFormat().trim())) {
              long startTimeMS = ExecutionDateTime.convertFormattedTimeToMillisecond(tbcd_Obj.getStrStartTime(), ":");
              long endTimeMS = ExecutionDateTime.convertFormattedTimeToMillisecond(tbcd_Obj.getStrEndTime(), ":");

              startTimeMS = (ti.getTRStartTimeStamp() + startTimeMS);
              endTimeMS = ti.getTRStartTimeStamp() + endTimeMS;

              rowInfo[5] = ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeMS, "HH:mm:ss", ti.getTRTimeZone());
              rowInfo[7] = ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeMS, "HH:mm:ss", ti.getTRTimeZone());
            } else if (strElasped.equals(tbcd_Obj.getTimeFormat().trim())) {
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
    try {

      // Only "Last_" periods are rewritten. All other entries are left unchanged.
      String dateKey = tbcd_Obj.getTestRunDataTypeObj().getHMapKey();

      if (!dateKey.startsWith("Last_")) {
        return;
      }

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "updateLastNRequest", "", "", "Found Last N Request.");

      TestRunInfo ti = (TestRunInfo) getScenarioNameForTRNum(tbcd_Obj.getTestRun() + "", false);

      if (ti != null) {
        long startTm = ti.getTRStartTimeStamp();
        long duration = ExecutionDateTime.convertFormattedTimeToMillisecond(ti.getTRDuration(), ":");

        // This value is in minutes and is converted to milliseconds on the next line.
        long ms = tbcd_Obj.getTestRunDataTypeObj().getLastNMinutesValue();
        long msInLastNMinutes = ms * 60 * 1000;

        // Dates come from the absolute run start and run end in the run's time zone. Times are
        // stored as elapsed from run start.
        String strStartDate = ExecutionDateTime.convertDateTimeStampToFormattedString(startTm, "MM/dd/yy", ti.getTRTimeZone());

        long endTm = startTm + duration;

        String strEndDate = ExecutionDateTime.convertDateTimeStampToFormattedString(endTm, "MM/dd/yy", ti.getTRTimeZone());

        long startTime = 00;
        long endTime = duration;
        // Example: a run of 30 minutes with N = 10 gives a start of 1,800,000 - 600,000 =
        // 1,200,000 ms and an end of 1,800,000 ms, marked as specified time. With N = 60 the
        // window is longer than the run, so the whole run (0 to 1,800,000) is used and marked as
        // "TotalRun".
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

      // The first entry is never turned into a row, so a list of one or fewer entries gives null.
      if (arrBT == null || arrBT.size() <= 1)
        return null;
      dataVector = new Vector<Object[]>();
      String msrName = "";
      for (int jkl = 1; jkl < arrBT.size(); jkl++) {
        String line = arrBT.get(jkl);
        String[] lineArr = rptUtilsBean.strToArrayData(line, "|");
        // Lines with the wrong number of "|" fields are logged and skipped, and the remaining
        // lines are still loaded.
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
          // The stored colour is an integer RGB value. java.awt.Color(int) uses its low 24 bits,
          // and a non-numeric value throws, which ends the whole load.
          rowInfo[8] = new Color(Integer.parseInt(lineArr[colorFieldIndx].trim()));
          rowInfo[9] = "";

          rowInfo[10] = lineArr[startDateFieldIndx];
          rowInfo[11] = lineArr[endDateFieldIndx];

          TestRunInfo ti = (TestRunInfo) getScenarioNameForTRNum(lineArr[testRunFieldIndx].trim(), false);

          // for ND enable cse we need to get start time and end time printed
          // properly
          if (ti.getPartitionType() > 0) {
            // Partitioned runs can hold either "HH:MM:SS" text or epoch milliseconds. Only the
            // start time decides which format is assumed for both start and end.
            if (ExecutionDateTime.isValidTimeFormatInHHMMSS(lineArr[startTimeFieldIndx]) && ExecutionDateTime.isTimeString(lineArr[startTimeFieldIndx])) {
              // in case of HH:MM:SS
              rowInfo[5] = lineArr[startTimeFieldIndx];
              rowInfo[7] = lineArr[endTimeFieldIndx];

            } else {
              long startTimeMS = Long.parseLong(lineArr[startTimeFieldIndx]);
              long endTimeMS = Long.parseLong(lineArr[endTimeFieldIndx]);

              if (strElasped.equals(lineArr[timeFormatFieldIndx].trim())) {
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
            // Parsed before the format check. For elapsed format these values are not used, and
            // only the dates are blanked.
            long startTimeMS = ExecutionDateTime.convertFormattedTimeToMillisecond(lineArr[startTimeFieldIndx].trim(), ":");
            long endTimeMS = ExecutionDateTime.convertFormattedTimeToMillisecond(lineArr[endTimeFieldIndx].trim(), ":");

            // if not elapsed format, add the test run start time and show it
            // as HH:MM:SS
            if (!strElasped.equals(lineArr[timeFormatFieldIndx].trim())) {

              startTimeMS = (ti.getTRStartTimeStamp() + startTimeMS);
              endTimeMS = ti.getTRStartTimeStamp() + endTimeMS;

              // we need to show data in test run time zone
              rowInfo[5] = ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeMS, "HH:mm:ss", ti.getTRTimeZone());
              rowInfo[7] = ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeMS, "HH:mm:ss", ti.getTRTimeZone());
            } else if (strElasped.equals(lineArr[timeFormatFieldIndx].trim())) {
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
    Object[] rowInfo;
    Vector<Object[]> dataVector = null;
    try {

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "loadJtableFormTBCDobjForCon", "", "", "arrayList = " + arrTBCData);

      // A null or empty list gives null, not an empty vector.
      if (arrTBCData == null || arrTBCData.size() == 0)
        return null;
      dataVector = new Vector<Object[]>();
      for (int jkl = 0; jkl < arrTBCData.size(); jkl++) {
        TimeBasedCompareData tbcd_Obj = arrTBCData.get(jkl);
        String msrName = tbcd_Obj.getMeasurementName();

        // The session table has 7 columns, unlike the test run tables above.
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
            long endTimeMS = Long.parseLong(tbcd_Obj.getStrEndTime());
            // Millisecond times are shown in the current test run's time zone, not in a per-entry
            // time zone as in the loaders above.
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

}
