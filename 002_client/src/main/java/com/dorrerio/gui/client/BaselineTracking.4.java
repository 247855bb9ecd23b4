package com.dorrerio.gui.client;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TestRunInfo;
import pac1.Bean.TestRunPhaseInfo;
import pac1.Bean.TimeBasedTestRunData;

import pacServletClient.ServletReport;

/**
 * Builds compare requests against a baseline test run and redraws that run's tracked series on
 * graph panels. Only entry 0 of arrTimeBasedCompareData is ever read as the tracked run.
 */
public class BaselineTracking 
{
  private String className = "BaselineTracking";
  public RightPane rightPane = null;
  public TestRunData testRunData = null;

  private ArrayList<TimeBasedCompareData> arrTimeBasedCompareData = new ArrayList<TimeBasedCompareData>();
  
  /**
   * Refreshes the tracked run's series on one panel. Stacked, bar and pie panels are left
   * unchanged.
   */
  public void updateTrackedTimeSeriesOnPanel(GraphPanel graphPanel, GraphUniqueKeyDTO graphUniqueKeyDTO)
  {
    try
    {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "updateTrackedTimeSeriesOnPanel", "", "", "Method Called. Panel Data Type = " + graphPanel.getPanelProperties().getPanelDataType()
              + " graphUniqueKeyDTO = " + graphUniqueKeyDTO);

      // An empty compare list makes get(0) throw, and the outer catch only prints the stack trace.
      TestRunData trackedTestRunData = getCompareTestRunInfoByTestRunNumber(arrTimeBasedCompareData.get(0).getTestRun()).getTestRunDataObj();

      if (trackedTestRunData == null)
      {
        Log.debugLogAlways(className, "updateTrackedTimeSeriesOnPanel", "", "", "trackedTestRunData must not be null.");
        return;
      }

      String compareDataTypeKey = arrTimeBasedCompareData.get(0).getTestRunDataTypeObj().getHMapKey();
      String compareDataTypeKeyFromPanel = ((TimeBasedCompareData) graphPanel.getPanelProperties().getCompareInfoObject().get(0)).getTestRunDataTypeObj().getHMapKey();

      Log.debugLogAlways(className, "updateTrackedTimeSeriesOnPanel", "", "", "compareDataTypeKey =" + compareDataTypeKey + ", compareDataTypeKeyFromPanel ="+ compareDataTypeKeyFromPanel);

      // The data is looked up with the key from the panel's first compare object, not the key from
      // the tracked compare entry.
      TimeBasedTestRunData timeBasedTrackedTestRunData = trackedTestRunData.getTimeBasedTestRunDataByKey(compareDataTypeKeyFromPanel);

      if (timeBasedTrackedTestRunData == null)
      {
        Log.errorLog(className, "updateTrackedTimeSeriesOnPanel", "", "", "timeBasedTrackedTestRunData Must Not be null For Panel Data Type = " + graphPanel.getPanelProperties().getPanelDataType());
        return;
      }

      // Tracked series are not updated for stacked, bar and pie charts
      if (graphPanel.getPanelProperties().isStackedBarChart() || 
         graphPanel.getPanelProperties().isStackedAreaChart() || 
         graphPanel.getPanelProperties().isBarChart() || 
         graphPanel.getPanelProperties().isPieChart())
      {
        return;
      }

      // The tracked run is expected as the first series of the first dataset.
      TimeSeries trackedTimeSeries = graphPanel.dataset[0].getSeries(0);

      if (trackedTimeSeries == null)
      {
        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "updateTrackedTimeSeriesOnPanel", "", "", "trackedTimeSeries Must Not be Null");
        return;
      }

      int dataItemCount = timeBasedTrackedTestRunData.getDataItemCount();

      if (dataItemCount != 0)
      {
        int index = dataItemCount - 1;
        // A full rebuild runs when averaging covers all samples, or when a moving graph has its
        // last sample. Otherwise only the newest sample is appended.
        if (timeBasedTrackedTestRunData.isAllSampleAveragingDone() || (timeBasedTrackedTestRunData.isMovingGraph() && timeBasedTrackedTestRunData.isLastSampleAvailable()))
        {
          if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "updateTrackedTimeSeriesOnPanel", "", "", "Going For All Averaging.");

          // TimeSeries.add throws for a period already in the series, so the series is emptied
          // before every point is re-added.
          trackedTimeSeries.clear();
          for (int i = 0; i < timeBasedTrackedTestRunData.getDataItemCount(); i++)
          {
            // Values are rounded to three decimals here, but the append branch below adds the raw
            // value.
            double graphData = getDoubleValue(timeBasedTrackedTestRunData.getGraphDataLastByGraphAndIndex(graphUniqueKeyDTO, i));

            long interval = rightPane.getGraphNames().getInterval();
            Millisecond timeMilli = getElapsedTimeForSessions(timeBasedTrackedTestRunData.arrTimeStamp[i], timeBasedTrackedTestRunData.arrTimeStamp[0]);
            
            // A failed add is logged and skipped so the remaining samples are still added.
            try
            {
              if (Start.debugLevel > 2)
                Log.debugLogAlways(className, "updateTrackedTimeSeriesOnPanel", "", "", "Adding samples in TrackedTimeSeries.");
              trackedTimeSeries.add(timeMilli, graphData);
            }
            catch (Exception e)
            {
              Log.debugLogAlways(className, "updateTrackedTimeSeriesOnPanel", "", "", " Warning - " + e.getMessage());
            }
          }
          if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "updateTrackedTimeSeriesOnPanel", "", "", "firing series changed.");
          trackedTimeSeries.fireSeriesChanged();
        }
        else
        {
          if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "updateTrackedTimeSeriesOnPanel", "", "", "Adding data in same series.");

          double graphData = timeBasedTrackedTestRunData.getGraphDataLastByGraphAndIndex(graphUniqueKeyDTO, index);
          timeBasedTrackedTestRunData.getSeqNumByIndex(index);
          
          long interval = rightPane.getGraphNames().getInterval();
          Millisecond timeMilli = getElapsedTimeForSessions(timeBasedTrackedTestRunData.arrTimeStamp[index], timeBasedTrackedTestRunData.arrTimeStamp[0]);
          

          if (timeBasedTrackedTestRunData.isLastSampleAvailable())
          {
            try
            {
              if (Start.debugLevel > 0)
                Log.debugLogAlways(className, "updateTrackedTimeSeriesOnPanel", "", "", "Adding samples in TrackedTimeSeries.");
              trackedTimeSeries.add(timeMilli, graphData);
            }
            catch (Exception e)
            {
              Log.debugLogAlways(className, "updateTrackedTimeSeriesOnPanel", "", "", " Warning - " + e.getMessage());
            }
            // This fires even when the add above failed, for example for a period already present.
            trackedTimeSeries.fireSeriesChanged();
          }
          else
          {
            if (Start.debugLevel > 0)
              Log.debugLogAlways(className, "updateTrackedTimeSeriesOnPanel", "", "", "last sample not available.");
          }
        }
      }
      else
      {
        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "updateTrackedTimeSeriesOnPanel", "", "", "dataItemCount = " + timeBasedTrackedTestRunData.getDataItemCount());
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  private double getDoubleValue(double double1)
  {
    double double2 = 0;
    try
    {
      BigDecimal bigDec1 = new BigDecimal(double1);
      // Mode 4 is BigDecimal.ROUND_HALF_UP, e.g. 2.34567 becomes 2.346. The exact binary value of
      // the double is rounded, so a decimal that looks like a tie may round down. NaN or infinity
      // makes the constructor throw, and 0 is returned.
      BigDecimal roundOff = bigDec1.setScale(3, 4);
      double2 = roundOff.doubleValue();
    }
    catch (Exception ex)
    {
      double2 = 0;
    }

    return double2;
  }

  /**
   * Get Elapsed Time For Moving Session Against a point from Start 
   */
  private Millisecond getElapsedTime(double seq, long interval)
  {
    try
    {
      Date sessionStartDate = rightPane.testRunData.startDate;
      // Example: seq 2.5 and interval 1000 give 2,500 ms after the start, with 500 as the
      // millisecond part.
      Date graphDate = new Date((long) (sessionStartDate.getTime() + seq * interval)); 
      int milliSeconds = (int) (seq * interval) % 1000;
      int s = graphDate.getSeconds();
      int m = graphDate.getMinutes();
      int h = graphDate.getHours();
      int d = graphDate.getDate();
      // Date months are 0 based and years count from 1900, while Millisecond takes 1 to 12 and the
      // full year. Fields are read in the JVM default time zone.
      int mo = graphDate.getMonth() + 1;
      int y = graphDate.getYear() + 1900;

      return new Millisecond(milliSeconds, s, m, h, d, mo, y);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * A null test run data is ignored. Otherwise both the data and its default time-based data get
   * the same GraphNames.
   */
  public void setGraphNameObj(GraphNames graphNames, TestRunData testRunData)
  {
    if (testRunData != null)
    {
      testRunData.graphNames = graphNames;
      testRunData.getDefaultTimeBasedTestRunData().setGraphNamesObj(graphNames);
    }
  }

  private void invalidateGraphDataIndex(GraphUniqueKeyDTO[] graphUniqueKeyDTOArray)
  {
    try
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "invalidateGraphDataIndex", "", "", "Method Called.");

      if (graphUniqueKeyDTOArray != null)
      {
        for (int i = 0; i < graphUniqueKeyDTOArray.length; i++)
        {
          // A null element throws and is caught, which leaves the remaining keys with their old
          // indexes.
          graphUniqueKeyDTOArray[i].setGraphDataIndex(-1, (byte) -1, (byte) -1);
        }
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * The returned data is null on error, with the reason in strUnderProcessError.
   */
  public TestRunData getTestRunData(StringBuffer strUnderProcessError, String startDateTime, String endDateTime, String phaseName, int granularity, int interval, int compareTestRunNumber,
                                    TestRunDataType testRunDataTypeObj, GraphUniqueKeyDTO[] graphUniqueKeyDTOArray, boolean forBaseline)
  {
    if (Start.debugLevel > 1)
      Log.debugLogAlways(className, "getTestRunData", "", "", "Method called. startTime = " + startDateTime + ", endTime = " + endDateTime
                                                                  + ", phaseName = " + phaseName + ", granularity = " + granularity + ", testRun = "
                                                                  + compareTestRunNumber + ", isForBaseline = " + forBaseline);
    TestRunData compareTestRunData = null;
    try
    {
      boolean autoActivate = false;
      // Only the exact trimmed value "on" enables auto activate. A null config throws and ends in
      // the error message below.
      autoActivate = testRunData.dashboardConfig.getAutoActivate().trim().equals("on") ? true : false;

      DerivedDataDTO derivedDataDTO = getDerivedDTOObject();

      // For whole scenario requests start time and end time are sent as NA
      if (testRunDataTypeObj.getHMapKey().startsWith("WholeScenario"))
      {
        startDateTime = "NA";
        endDateTime = "NA";
      }

      // Setting graph data indexes to -1
      invalidateGraphDataIndex(graphUniqueKeyDTOArray);

      /* STEP : Sending request on DashBoard Server */
      compareTestRunData = getTestRunDataFromDashBoardServer(compareTestRunNumber, granularity, 1, autoActivate, rightPane.numDisplayGraphPanels, Start.userName,
                                                             startDateTime, endDateTime, phaseName, interval, false, testRunDataTypeObj, graphUniqueKeyDTOArray, derivedDataDTO, strUnderProcessError);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      Log.stackTraceLog(className, "getTestRunData", "", "", "Exception - ", e);

      // The caller must check this buffer. On any exception the return value is null.
      strUnderProcessError.append("Error occur while getting Tracked test run data.");
    }
    return compareTestRunData;
  }

  /**
   * Requests the time based test run data for the given graphs from the dashboard server.
   * Returns null if no graphs are given or on error.
   */
  public TimeBasedTestRunData getTimeBaseTestRunData(String startDateTime, String endDateTime, String phaseName, int granularity, int testRunNumber, GraphNames graphNames,
                                              TestRunDataType testRunDataTypeObj, GraphUniqueKeyDTO[] graphUniqueKeyDTOArray, DerivedDataDTO derivedDataDTO)
  {
    try
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "getTimeBaseTestRunData", "", "", "Requested key = " + testRunDataTypeObj.getHMapKey());
      long startTimeStamp = System.currentTimeMillis();

      if (graphUniqueKeyDTOArray == null || graphUniqueKeyDTOArray.length == 0)
      {
        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "getTimeBaseTestRunData", "", "", "Active Graph Numbers array must not be null.");
        return null;
      }
      ServletReport servletReport = new ServletReport();

      StringBuffer strUnderProcessError = new StringBuffer();

      boolean autoActiveTestRun = true;
      // Once the test run is over, the request is no longer marked as auto active.
      if (testRunData.isTestRunIsOver())
        autoActiveTestRun = false;

      // For whole scenario requests start time and end time are sent as NA
      if (testRunDataTypeObj.getHMapKey().startsWith("WholeScenario"))
      {
        startDateTime = "NA";
        endDateTime = "NA";
      }

      // Setting graph data indexes to -1
      invalidateGraphDataIndex(graphUniqueKeyDTOArray);
      
      TimeBasedTestRunData timeBasedTestRunData = getTBTRDFromDashboardServer(testRunNumber, granularity, 1, Start.isAutoActivateEnabled, rightPane.numDisplayGraphPanels , Start.userName,
                                                                                        startDateTime, endDateTime, phaseName, graphNames.getInterval(), autoActiveTestRun, graphUniqueKeyDTOArray, testRunDataTypeObj,
                                                                                        derivedDataDTO, strUnderProcessError);
      if(timeBasedTestRunData != null)
      {
        timeBasedTestRunData.setGraphNamesObj(graphNames);
      }
      return timeBasedTestRunData;
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      return null;
    }
  }

  public Millisecond getElapsedTimeForSessions(long sessionTimeStamp, long tRStartTimeStamp)
  {
    try
    {

      // The x value is the elapsed time since the first sample, taken as an instant after the
      // epoch, so runs with different start times share one origin. Example: 1,060,000 - 1,000,000
      // gives an instant 60,000 ms after the epoch. On failure null is returned, and
      // TimeSeries.add then throws inside the caller's per-sample catch.
      long difference = sessionTimeStamp - tRStartTimeStamp;
      // SO, THE TIME WE ARE GETTING IS THE DIFFERENCE BETWEEN THE START TIME STAMP OF CURRENT SESSION TO THAT OF FIRST SESSION,
      // WE CAN THEREFORE GET THE ACTUAL TIME AFTER THE LAPSE OF 'DIFFERENCE' ITEM

      Calendar calendar = Calendar.getInstance(Start.rightPane.testRunData.trTimeZone);
      calendar.setTimeInMillis(difference);

      return new Millisecond(calendar.getTime());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }

  private void updateBaselineRequestInputs(TestRunInfo testRunInfo, TimeBasedCompareData timeBasedCompareInfo, TestRunDataType testRunDataTypeObj)
  {
    try
    {
      if (Start.debugLevel > 1)
        Log.debugLogAlways(className, "updateBaselineRequestInputs", "", "", "Method Called. Request Type = " + testRunDataTypeObj.getType());

      long startTimeStamp = testRunInfo.getTRStartTimeStamp();
      long testRunDurationMS = ExecutionDateTime.convertFormattedTimeToMillisecond(testRunInfo.getTRDuration(), ":");
      long endTimeStamp = startTimeStamp + testRunDurationMS;

      String startDate, endDate, startTime, endTime;
      startDate = ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeStamp, "MM/dd/yy", testRunInfo.getTRTimeZone());
      endDate = ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeStamp, "MM/dd/yy", testRunInfo.getTRTimeZone());

      long startTimeMS = 0;
      long endTimeMS = 0;

      if (testRunDataTypeObj.getType() == 1)
      {
        // Example: with N = 10 and a 30 minute run, the window is 1,200,000 to 1,800,000 ms from
        // the run start. A run shorter than N minutes is taken whole.
        long lastNMin = testRunDataTypeObj.getLastNMinutesValue() * 60 * 1000;
        if (testRunDurationMS < lastNMin)
        {
          // SO THAT WHOLE SCENARIO IS TAKEN
          startTimeMS = 0;
          timeBasedCompareInfo.setPhaseName("TotalRun");
        }
        else
        {
          // NOW TIME POINT IS CALCULATED FROM THE BEGINNING OF THE TESTRUN
          startTimeMS = testRunDurationMS - lastNMin;
          timeBasedCompareInfo.setPhaseName("Specified Time");
        }
      }
      else
      {
        // SO THAT WHOLE SCENARIO IS TAKEN
        startTimeMS = 0;
        timeBasedCompareInfo.setPhaseName("TotalRun");
      }
      // Start and end are offsets from the run start, while the dates are absolute and use the
      // run's time zone.
      endTimeMS = testRunDurationMS;

      startTime = ExecutionDateTime.convertTimeToFormattedString(startTimeMS, ":");
      endTime = ExecutionDateTime.convertTimeToFormattedString(endTimeMS, ":");

      timeBasedCompareInfo.setStrEndDate(endDate);
      timeBasedCompareInfo.setStrStartTime(startTime);
      timeBasedCompareInfo.setStrEndTime(endTime);
      timeBasedCompareInfo.setStrStartDate(startDate);

    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  public ArrayList<TimeBasedCompareData> updatedCompareRequestForGraphTime(String startDateTime, String endDateTime, String phaseName, int granularity,
                                                                                    TestRunDataType testRunDataTypeObj, ArrayList<TimeBasedCompareData> compareTimeBasedInfoArray)
  {
    try
    {
      if (Start.debugLevel > 1)
        Log.debugLogAlways(className, "updateCompareRequestForGraphTime", "", "", "Method Called. start Time = " + startDateTime + ", End Time = "
                                                                                     + endDateTime + ", granularity = " + granularity + ", Requested key = "
                                                                                     + testRunDataTypeObj.getHMapKey() + " , phaseName = " + phaseName);

      TimeBasedCompareData timeBasedCompareInfo = null;

      for (int i = 0; i < compareTimeBasedInfoArray.size(); i++)
      {
        timeBasedCompareInfo = compareTimeBasedInfoArray.get(i);

        timeBasedCompareInfo.setStrStartTime(startDateTime);
        timeBasedCompareInfo.setStrEndTime(endDateTime);
        timeBasedCompareInfo.setGranularity(granularity);
        timeBasedCompareInfo.setPhaseName(phaseName);

        TestRunDataType baseLineTestRunDataTypeObj = null;

        if (testRunDataTypeObj.getType() == 0 || testRunDataTypeObj.getType() == 1)
        {
          if (Start.debugLevel > 1)
            Log.debugLogAlways(className, "updateCompareRequestForGraphTime", "", "", "Found Request Type = " + testRunDataTypeObj.getHMapKey());

          baseLineTestRunDataTypeObj = new TestRunDataType(testRunDataTypeObj.getType(), granularity, testRunDataTypeObj.getLastNMinutesValue(),  startDateTime, endDateTime, false, false);

          // For types 0 and 1 this overwrites the start and end times and the phase name set at
          // the top of the loop with values taken from the compared run's own duration. If the run
          // info is null, the call fails inside its own catch and the loop values stay.
          updateBaselineRequestInputs((TestRunInfo) getScenarioNameForTRNum("" + timeBasedCompareInfo.getTestRun(), false), timeBasedCompareInfo, testRunDataTypeObj);
        }
        else
        {
          // For partitioned test runs, shift the requested time window onto the compared test run's start time
          if (rightPane.testRunData.getTestRun_Partition_Type() > 0 && (PartitionInfoUtils.isNumeric(startDateTime) || PartitionInfoUtils.isNumeric(endDateTime)))
          {
            TestRunData compareTestRunData = getCompareTestRunInfoByTestRunNumber(timeBasedCompareInfo.getTestRun()).getTestRunDataObj();

            // Both strings are parsed even though the check above needs only one of them to be
            // numeric. If the other is not numeric, parsing throws and the whole method returns
            // null. Example: the current run starts at 1,000,000 and the request is 1,060,000 to
            // 1,120,000. That gives elapsed 60,000 to 120,000, so for a compared run starting at
            // 5,000,000 the request becomes 5,060,000 to 5,120,000.
            long startTimeStamp = Long.parseLong(startDateTime);
            long endTimeStamp = Long.parseLong(endDateTime);
            long elapsedStartTime = startTimeStamp - rightPane.testRunData.trStartTimeStamp;
            long elapsedEndTime = endTimeStamp - rightPane.testRunData.trStartTimeStamp;

            String absoluteStartTime = compareTestRunData.trStartTimeStamp + elapsedStartTime + "";
            String absoluteEndTime = compareTestRunData.trStartTimeStamp + elapsedEndTime + "";

            // Only the end is clamped, so a start beyond the compared run's length goes through as
            // is. Continuing the example, a compared duration of 100,000 ms clamps the end to
            // 5,100,000.
            long compareTestRunDuration = ExecutionDateTime.convertFormattedTimeToMillisecond(compareTestRunData.testDuration, ":");

            // End time is limited to the end of the compared test run
            if (elapsedEndTime > compareTestRunDuration)
              absoluteEndTime = compareTestRunData.trStartTimeStamp + compareTestRunDuration + "";

            if (Start.debugLevel > 1)
              Log.debugLogAlways(className, "updateCompareRequestForGraphTime", "", "", "Testing startTime = " + startDateTime + ", endTime = " + endDateTime
                                                                                           + ", rightPane.testRunData.trStartTimeStamp = " + rightPane.testRunData.trStartTimeStamp
                                                                                           + ", elapsedStartTime = " + elapsedStartTime + ", elapsedEndTime = " + elapsedEndTime
                                                                                           + ", absoluteStartTime = " + absoluteStartTime + ", absoluteEndTime = " + absoluteEndTime
                                                                                           + ", compareTestRunData trStartTimeStamp = " + compareTestRunData.trStartTimeStamp
                                                                                           + ", compareTestRun data duration = " + compareTestRunData.testDuration
                                                                                           + ", compareTestRunDuration = " + compareTestRunDuration);

            timeBasedCompareInfo.setStrStartTime(absoluteStartTime);
            timeBasedCompareInfo.setStrEndTime(absoluteEndTime);
          }

          if (testRunDataTypeObj.isPhase() == false)
          {
            if (Start.debugLevel > 1)
              Log.debugLogAlways(className, "updateCompareRequestForGraphTime", "", "", "Found Specified Time Request Type. key = " + testRunDataTypeObj.getHMapKey());

            baseLineTestRunDataTypeObj = new TestRunDataType(testRunDataTypeObj.getType(), granularity, testRunDataTypeObj.getLastNMinutesValue(), startDateTime, endDateTime, false, false);
          }
          else // if phase string is prsent
          {
            if (Start.debugLevel > 1)
              Log.debugLogAlways(className, "updateCompareRequestForGraphTime", "", "", "Found Phase " + phaseName + " in Request Type. key = " + testRunDataTypeObj.getHMapKey());

            TestRunInfo testRunInfo = (TestRunInfo) getScenarioNameForTRNum("" + timeBasedCompareInfo.getTestRun(), false);

            if (testRunInfo == null)
            {
              if (Start.debugLevel > 0)
                Log.debugLogAlways(className, "updateCompareRequestForGraphTime", "", "", "Test Run Phase Information is not available for test Run "
                                                                                             + timeBasedCompareInfo.getTestRun() + ". Taking Whole Scenario as default.");

              // Type 0 is used here as whole scenario, whatever type was requested.
              baseLineTestRunDataTypeObj = new TestRunDataType(0, granularity, testRunDataTypeObj.getLastNMinutesValue(), startDateTime, endDateTime, false, false);
            }
            else
            {
              TestRunPhaseInfo.Phases phases = getPhaseInfoByPhaseName(testRunInfo, phaseName);

              // Unlike a missing test run, which falls back to whole scenario, a missing phase
              // keeps the request type and sends a 00:00:00 window.
              if (phases == null)
              {
                if (Start.debugLevel > 0)
                  Log.debugLogAlways(className, "updateCompareRequestForGraphTime", "", "", "Phase " + phaseName + " is not available on Test Run "
                                                                                               + timeBasedCompareInfo.getTestRun() + ".");

                /* Invalid time stamps are taken as start time and end time */
                baseLineTestRunDataTypeObj = new TestRunDataType(testRunDataTypeObj.getType(), granularity, -1, "00:00:00", "00:00:00", false, false);
              }
              else
              {
                if (Start.debugLevel > 1)
                  Log.debugLogAlways(className, "updateCompareRequestForGraphTime", "", "", "Getting Phase Information for Phase = " + phases.getphaseName()
                                                                                               + ", startTime = " + phases.getstartTime() + ", endTime = " + phases.getendTime());

                long phaseStartTime = ExecutionDateTime.convertFormattedTimeToMillisecond(phases.getstartTime(), ":") + testRunInfo.getTRStartTimeStamp();
                long phaseEndTime;

                // An end time of "NA" is replaced by the run's end only for the absolute
                // timestamps. The non-partitioned branch below still passes the phase's own "NA"
                // end string.
                if (!phases.getendTime().equals("NA"))
                  phaseEndTime = ExecutionDateTime.convertFormattedTimeToMillisecond(phases.getendTime(), ":") + testRunInfo.getTRStartTimeStamp();
                else
                {
                  Log.debugLogAlways(className, "updateCompareRequestForGraphTime", "", "", "phase endTime = "+ phases.getendTime() + "so setting TR end Time");
                  phaseEndTime = ExecutionDateTime.convertFormattedTimeToMillisecond(testRunInfo.getTRDuration(), ":") + testRunInfo.getTRStartTimeStamp();
                }

                baseLineTestRunDataTypeObj = new TestRunDataType(testRunDataTypeObj.getType(), granularity, -1, phaseStartTime + "", phaseEndTime + "", false, false);

                // Partitioned test runs use absolute timestamps, others the phase times
                if (rightPane.testRunData.getTestRun_Partition_Type() > 0)
                {
                  timeBasedCompareInfo.setStrStartTime(phaseStartTime + "");
                  timeBasedCompareInfo.setStrEndTime(phaseEndTime + "");

                  baseLineTestRunDataTypeObj.setStartDateTime(phaseStartTime + "");
                  baseLineTestRunDataTypeObj.setEndDateTime(phaseEndTime + "");
                }
                else
                {
                  timeBasedCompareInfo.setStrStartTime(phases.getstartTime());
                  timeBasedCompareInfo.setStrEndTime(phases.getendTime());

                  baseLineTestRunDataTypeObj.setStartDateTime(phases.getstartTime());
                  baseLineTestRunDataTypeObj.setEndDateTime(phases.getendTime());
                }
              }
            }
          }
        }

        timeBasedCompareInfo.setTestRunDataTypeObj(baseLineTestRunDataTypeObj);
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      // Entries before the failing one have already been changed in place, but the caller gets
      // null rather than the partly updated list.
      return null;
    }
    return compareTimeBasedInfoArray;
  }

  private TestRunPhaseInfo.Phases getPhaseInfoByPhaseName(TestRunInfo testRunInfo, String phaseToBeSearched)
  {
    try
    {
      if (Start.debugLevel > 1)
        Log.debugLogAlways(className, "getPhaseInfoByPhaseName", "", "", "Method Called.");

      ArrayList testRunPhaseInfoArr = testRunInfo.getPhaseNameTimingInfo();
      TestRunPhaseInfo.Phases retPhaseObj = null;

      if (testRunPhaseInfoArr == null)
        return null;

      for (int i = 0; i < testRunPhaseInfoArr.size(); i++)
      {
        retPhaseObj = (TestRunPhaseInfo.Phases) testRunPhaseInfoArr.get(i);
        // The stored name is trimmed but the searched name is not. The first match wins, and a
        // null list or name gives null.
        if (retPhaseObj.getphaseName().trim().equals(phaseToBeSearched))
        {
          return retPhaseObj;
        }
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }

    return null;
  }
  

}
