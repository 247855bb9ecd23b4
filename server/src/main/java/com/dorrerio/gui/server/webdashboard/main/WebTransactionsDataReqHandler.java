package com.dorrerio.gui.server.webdashboard.main;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.params.WebTDBeanParam;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.webdashboard.compare.dto.ComparedJSONDTO;
import com.dorrerio.webdashboard.compare.dto.TimeBasedCompareData;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;
import com.dorrerio.webdashboard.transactionsdetail.dto.CompareTableDataDTO;
import com.dorrerio.webdashboard.transactionsdetail.dto.TransDetailWinDataDTO;
import com.dorrerio.webdashboard.transactionsdetail.dto.TransErrorDataDTO;
import com.dorrerio.webdashboard.transactionsdetail.dto.TransactionsDataDTO;
import com.dorrerio.webdashboard.transactionsdetail.utils.TransactionsDataUtils;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardErrorCode;

/**
 * Transaction details of the web dashboard: one row per transaction (a vector of the transactions
 * group) of a test run in the applied time window, with the average of each graph of the group and
 * the min, max, count and standard deviation of its response time; the rows of the measurements
 * compared; and the errors of the transactions (the graphs of the group named after errors or
 * failures), highest first. A running test run read online comes from the listener, any other is
 * read from its files.
 */
public class WebTransactionsDataReqHandler
{
  private static String className = "WebTransactionsDataReqHandler";

  /**
   * Rows of the transactions of the request's test run in its applied time window; error code 111
   * for a test run that is not a positive number, 504 when the test run can't be read.
   */
  public TransactionsDataDTO getTransactionDataByValidatingInputs(WebTDBeanParam param)
  {
    return getTransactionData(param, false);
  }

  /** Rows of the error graphs of the transactions, as getTransactionDataByValidatingInputs; null when the test run can't be read. */
  public TransactionsDataDTO createErrorDatabyArgs(WebTDBeanParam param)
  {
    return getTransactionData(param, true);
  }

  private TransactionsDataDTO getTransactionData(WebTDBeanParam param, boolean isErrorData)
  {
    TransactionsDataDTO dto = new TransactionsDataDTO();
    int testRun = getValidTestRun(param.getTestRun());
    if(testRun <= 0)
    {
      dto.setErrorCode(111);
      return dto;
    }
    boolean isOnline = Boolean.parseBoolean(param.getIsOnline());
    TimeBasedTestRunData tbtrd = getTBTRD(testRun, getTestRunDataTypeByParam(param, testRun, isOnline), isOnline);
    if(tbtrd == null)
    {
      if(isErrorData)
        return null;
      dto.setErrorCode(504);
      return dto;
    }
    dto.setData(getTransactionRows(tbtrd, isErrorData, param.getSelTransaction()));
    return dto;
  }

  /**
   * Errors of the transactions (of selTransaction only, unless it is empty or "All") in the window,
   * the topN highest (all when topN is 0 or less); null when the test run can't be read.
   */
  public TransErrorDataDTO createErrorsDataByAppliedArgs(int testRun, TestRunDataType testRunDataType, String selTransaction, int topN, String clientConnectionKey, boolean isOnline)
  {
    TimeBasedTestRunData tbtrd = getTBTRD(testRun, testRunDataType, isOnline);
    if(tbtrd == null)
      return null;
    ArrayList<LinkedHashMap<String, Object>> rows = getTransactionRows(tbtrd, true, selTransaction);
    rows.sort((a, b) -> Double.compare(getErrorTotal(b), getErrorTotal(a)));
    TransErrorDataDTO dto = new TransErrorDataDTO();
    dto.setData(topN > 0 && rows.size() > topN ? new ArrayList<LinkedHashMap<String, Object>>(rows.subList(0, topN)) : rows);
    return dto;
  }

  /**
   * Rows of the measurements of the client's compare named in selectedGensWithComaSep (all when
   * empty); codes: 106 no client, 507 no compare, 312 no measurement.
   */
  public CompareTableDataDTO createNCCompareDataByValidatingInputs(WebTDBeanParam param)
  {
    String selected = param.getSelectedGensWithComaSep();
    List<String> names = (selected == null || selected.trim().isEmpty()) ? null : Arrays.asList(rptUtilsBean.split(selected, ","));
    return createCompareData(param, names);
  }

  /**
   * Rows of the measurement of the selected tab (of the measurements named in
   * selectedGensWithComaSep for the tab "Compare"), as createNCCompareDataByValidatingInputs.
   */
  public CompareTableDataDTO createCompTableDataInCompModeByValidatingInputs(WebTDBeanParam param)
  {
    String tab = param.getSelectedTabName();
    if(tab == null || tab.equals("Compare"))
      return createNCCompareDataByValidatingInputs(param);
    return createCompareData(param, Arrays.asList(tab));
  }

  /**
   * Time stamp (ms) of the last sample of the test run: the listener's for a running test run read
   * online, else the last of its files; 0 when it can't be read.
   */
  public long getEndTimeStampByTestRun(int testRun, boolean isOnline)
  {
    TimeBasedTestRunData tbtrd = getTBTRD(testRun, null, isOnline);
    return tbtrd == null ? 0 : tbtrd.getAbsTimeStamp();
  }

  /**
   * Window of the applied graph time: "Whole Scenario" (or none), "Last_N_Minutes" or
   * "Last_N_Hours", "Custom" with the dates and times given (MM/dd/yy and HH:mm:ss; elapsed
   * HH:mm:ss from the test run start when the time format is "Elapsed"), else the window of the
   * time menu (elapsed from the test run start, MM/dd/yy HH:mm:ss).
   */
  public TestRunDataType getTestRunDataTypeObjByAppliedArgs(String productName, String testRunStartTime, long totalTestDuration, String selectedGraphTime, String selectedTimeFormat, String startDate, String startTime, String endDate, String endTime, TransDetailWinDataDTO timeMenuDataDTO, boolean isOnline, long progressInterval)
  {
    if(selectedGraphTime == null || selectedGraphTime.trim().isEmpty() || selectedGraphTime.startsWith("Whole"))
      return ViewByUtils.getTestRunDataTypeBySelectedGraphTimeAndTimeFormat(ViewByUtils.WHOLE_SCENARIO, null, null, null, null, -1, null, true, isOnline, selectedTimeFormat);
    if(selectedGraphTime.startsWith("Last_"))
      return ViewByUtils.getTestRunDataTypeBySelectedGraphTimeAndTimeFormat(selectedGraphTime.replace('_', ' '), null, null, null, null, -1, null, true, isOnline, selectedTimeFormat);
    long trStart = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, ViewByUtils.DATE_TIME_FORMAT, null);
    long start, end;
    if(selectedGraphTime.equals("Custom") && !"Elapsed".equalsIgnoreCase(selectedTimeFormat))
    {
      start = ExecutionDateTime.convertFormattedDateToMilliscond(startDate + " " + startTime, ViewByUtils.DATE_TIME_FORMAT, null);
      end = ExecutionDateTime.convertFormattedDateToMilliscond(endDate + " " + endTime, ViewByUtils.DATE_TIME_FORMAT, null);
    }
    else if(selectedGraphTime.equals("Custom"))
    {
      start = trStart + rptUtilsBean.convStrToMilliSec(startTime);
      end = trStart + rptUtilsBean.convStrToMilliSec(endTime);
    }
    else
    {
      start = trStart + rptUtilsBean.convStrToMilliSec(timeMenuDataDTO.getStartTime());
      end = trStart + rptUtilsBean.convStrToMilliSec(timeMenuDataDTO.getEndTime());
    }
    TestRunDataType type = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, -1, -1, start + "", end + "", true, false);
    type.setStartTimeInMillis(start);
    type.setEndTimeInMillis(end);
    type.setSelectedPreset(selectedGraphTime);
    return type;
  }

  private CompareTableDataDTO createCompareData(WebTDBeanParam param, List<String> measurementNames)
  {
    CompareTableDataDTO dto = new CompareTableDataDTO();
    WebDashboardClient client = DashboardServerStartup.webDashboard == null ? null : DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(param.getClient_connection_key());
    if(client == null)
    {
      dto.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
      return dto;
    }
    ComparedJSONDTO compare = client.getFavoriteJsonDTO() == null ? null : client.getFavoriteJsonDTO().getCompareJsonDTO();
    if(compare == null)
    {
      dto.setErrorCode(507);
      return dto;
    }
    LinkedHashMap<String, ArrayList<LinkedHashMap<String, Object>>> data = new LinkedHashMap<String, ArrayList<LinkedHashMap<String, Object>>>();
    for(TimeBasedCompareData measurement : compare.getArrTimeBasedCompareData())
    {
      if(measurementNames != null && !measurementNames.contains(measurement.getMeasurementName()))
        continue;
      TestRunDataType type = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, -1, -1, measurement.getStartTime() + "", measurement.getEndTime() + "", true, false);
      type.setStartTimeInMillis(measurement.getStartTime());
      type.setEndTimeInMillis(measurement.getEndTime());
      TimeBasedTestRunData tbtrd = getTBTRD(measurement.getTestRun(), type, measurement.isRunning());
      if(tbtrd != null)
        data.put(measurement.getMeasurementName(), getTransactionRows(tbtrd, false, param.getSelTransaction()));
    }
    if(data.isEmpty())
      dto.setErrorCode(312);
    dto.setData(data);
    return dto;
  }

  /** Window of the request: its graph time, with the time menu of the test run. */
  private TestRunDataType getTestRunDataTypeByParam(WebTDBeanParam param, int testRun, boolean isOnline)
  {
    String key = param.getClient_connection_key();
    CommonUtils commonUtils = new CommonUtils();
    String testRunStartTime = commonUtils.getTestRunStartTime(testRun, key);
    long duration = commonUtils.getTestDurationInOnlineAndOfflineMode(testRun, key, isOnline);
    long progressInterval = commonUtils.getTestRunProgressInterval(testRun, key);
    TransDetailWinDataDTO timeMenu = new TransactionsDataUtils().getTDTimeWinDataDTO(param.getSelectedGraphTime(), param.getSelectedEventDayOrPhase(), param.getSelectedEventDayOrPhase(), param.getSelectedEventYear(), isOnline, duration, testRunStartTime, commonUtils.getTestRunPartitionType(testRun, key), progressInterval, param.getProduct(), testRun, 0, param.getSelectedTimeFormat());
    return getTestRunDataTypeObjByAppliedArgs(param.getProduct(), testRunStartTime, duration, param.getSelectedGraphTime(), param.getSelectedTimeFormat(), param.getStartDate(), param.getStartTime(), param.getEndDate(), param.getEndTime(), timeMenu, isOnline, progressInterval);
  }

  /** Time based data of the window (the whole test run when null); null when it can't be read. */
  private TimeBasedTestRunData getTBTRD(int testRun, TestRunDataType type, boolean isOnline)
  {
    try
    {
      WebDashboard webDashboard = DashboardServerStartup.webDashboard;
      if(isOnline && webDashboard != null && webDashboard.getNetstormListenerObj() != null && webDashboard.getNetstormListenerObj().isRunningTestRun(testRun))
      {
        TestRunData running = webDashboard.getNetstormListenerObj().getTestRunData(testRun, "WebDashboard");
        if(type == null)
          return running.getDefaultTimeBasedTestRunData();
        TimeBasedTestRunData tbtrd = new TimeBasedTestRunData(running, type.getHMapKey(), type);
        running.getTBTRDFromCache(tbtrd, type, -1, type.getStartTimeInMillis(), type.getEndTimeInMillis(), (GraphUniqueKeyDTO[]) null, null);
        return tbtrd;
      }
      TestRunData testRunData = new TestRunData(testRun, type);
      if(testRunData.bolError)
        return null;
      return testRunData.getDefaultTimeBasedTestRunData();
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getTBTRD", "", "", "Exception for test run " + testRun, e);
      return null;
    }
  }

  /**
   * One row per transaction (only selTransaction unless it is empty or "All"): its name, then the
   * average of each graph of the transactions group (error graphs only when errors is true, else
   * the others), and for a response time graph also its min, max, count and standard deviation.
   */
  private ArrayList<LinkedHashMap<String, Object>> getTransactionRows(TimeBasedTestRunData tbtrd, boolean errors, String selTransaction)
  {
    ArrayList<LinkedHashMap<String, Object>> rows = new ArrayList<LinkedHashMap<String, Object>>();
    GraphNames graphNames = tbtrd.getGraphNamesObj();
    int groupId = TestRunData.TRANSACTION_GROUP_ID;
    if(graphNames == null || !graphNames.isGroupIdExist(groupId))
      return rows;
    String[] transactions = graphNames.getVectorNamesArrByGroupId(groupId);
    short[] graphIds = graphNames.getGraphIdArrayByGroupId(groupId);
    for(int i = 0; transactions != null && i < transactions.length; i++)
    {
      if(selTransaction != null && !selTransaction.trim().isEmpty() && !selTransaction.equalsIgnoreCase("All") && !selTransaction.equals(transactions[i]))
        continue;
      LinkedHashMap<String, Object> row = new LinkedHashMap<String, Object>();
      row.put("Transaction", transactions[i]);
      for(short graphId : graphIds)
      {
        GraphUniqueKeyDTO key = new GraphUniqueKeyDTO(groupId, graphId, transactions[i], graphNames);
        String graphName = graphNames.getGraphNameByGroupIdGraphId(groupId, graphId);
        boolean isError = graphName != null && (graphName.toLowerCase().contains("error") || graphName.toLowerCase().contains("fail"));
        GraphStats stats = tbtrd.getGraphStatByGraphUniqueKeyDTO(key);
        if(isError != errors || stats == null)
          continue;
        row.put(graphName, validValue(stats.getAvgData()));
        if(key.getGraphDataType() == GraphNames.DATA_TYPE_TIMES || key.getGraphDataType() == GraphNames.DATA_TYPE_TIMES_STD)
        {
          row.put("Min", validValue(stats.getMinData()));
          row.put("Max", validValue(stats.getMaxData()));
          row.put("Count", stats.getCount());
          row.put("StdDev", validValue(stats.getStdDev()));
        }
      }
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "getTransactionRows", "", "", "row = " + row);
      rows.add(row);
    }
    return rows;
  }

  private static double validValue(double value)
  {
    return Double.isNaN(value) || Double.isInfinite(value) ? 0 : value;
  }

  private static double getErrorTotal(LinkedHashMap<String, Object> row)
  {
    double total = 0;
    for(Object value : row.values())
      if(value instanceof Double)
        total += (Double) value;
    return total;
  }

  private static int getValidTestRun(String testRun)
  {
    try
    {
      return Integer.parseInt(testRun.trim());
    }
    catch(Exception e)
    {
      return -1;
    }
  }
}
