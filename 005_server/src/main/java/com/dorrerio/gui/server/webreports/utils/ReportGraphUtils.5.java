package com.dorrerio.gui.server.webreports.utils;
import com.dorrerio.gui.server.webreports.dto.CompareRequestInfo;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.Reports.ReportTemplateDTO;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.TransSummaryData;
import pac1.Bean.rptUtilsBean;

public class ReportGraphUtils
{
  public static String className = "ReportGraphUtils";
  /**
   * Read once when the class loads, so later changes to the module level are not seen here.
   */
  private static int debugLevel = ModuleDebugLevel.reportLogs;

  public static ReportTemplateDTO getDataForAllTransactions(GraphNames validGraphNames, boolean isGroupOverall, ReportDataDTO reportDataDTO)
  {
    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "getDataForAllTransactions", "", "", "method called.");
      ReportTemplateDTO reportTemplateDTO = null;     

      ArrayList<GraphUniqueKeyDTO> allGraphUniqueKeyList = new ArrayList<GraphUniqueKeyDTO>();
      String[] vecNames = validGraphNames.getVectorNamesArrByGroupId(102);
      if((vecNames != null) && (vecNames.length > 0))
      {
        for(int cnt = 0; cnt < vecNames.length; cnt++)
        {
          String name = vecNames[cnt];
          // Null or empty names add no key.
          if((name == null) || name.equalsIgnoreCase("") || name.length() <= 0)
            continue;

          // With isGroupOverall and the "Test Metrics" group, only names whose part after the
          // first '>' is "overall" are kept; otherwise all names are kept.
          if(isGroupOverall)
          {
            String metricName = validGraphNames.getMetricsNameByGroupId(102);        
            String[] tName = name.split(">");
            // A name with no '>' makes tName[1] throw, and the whole method then returns null
            // rather than skipping that name.
            if(metricName.equals("Test Metrics") && (!tName[1].equalsIgnoreCase("overall")))
              continue;
          }
          
          GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(102, 1, name, validGraphNames);
          allGraphUniqueKeyList.add(graphUniqueKeyDTO); 
              
          if(debugLevel > 2)
            Log.debugLogAlways(className, "getDataForAllTransactions", "", "", "graphUniqueKeyDTO = " + graphUniqueKeyDTO);
        }
      }
      // The array goes into the graph info and the list into the template, so both describe the
      // same keys.
      GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(allGraphUniqueKeyList);
          
      //creating object for ReportTemplateDTO
      reportTemplateDTO = new ReportTemplateDTO();
      ReportTemplateGraphInfo reportTemplateGraphInfo = new ReportTemplateGraphInfo();        
      ArrayList<ReportTemplateGraphInfo> reportTemplateInfoList = new ArrayList<ReportTemplateGraphInfo>(1);
      reportTemplateGraphInfo.setArrGraphUniqueKeyDTO(arrGraphUniqueKeyDTO);
      reportTemplateGraphInfo.setGraphName("AllTransactiosReport");
      
      reportTemplateInfoList.add(reportTemplateGraphInfo);
      
      // Filter settings are copied from the request unchanged.
      reportTemplateDTO.setFilterValue(reportDataDTO.getFilterValue());
      reportTemplateDTO.setFilterValueOperator(reportDataDTO.getFilterValueOperator());
      reportTemplateDTO.setFilterValueFrom(reportDataDTO.getFilterValueFrom());
      reportTemplateDTO.setFilterValueTo(reportDataDTO.getFilterValueTo());
      reportTemplateDTO.setFilterValueBy(reportDataDTO.getFilterValueBy());
      reportTemplateDTO.setFilterValueCriteria(reportDataDTO.getFilterValueCriteria());
        
      reportTemplateDTO.setReportTemplateGraphInfoList(reportTemplateInfoList);
      reportTemplateDTO.setAllGraphUniqueKeyDTOList(allGraphUniqueKeyList);
              
      return reportTemplateDTO;
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "getDataForAllTransactions", "", "", "Exception", ex);
      return null;
    }
  }

  /* this method is used for validate template graph name */
  public static String getValidateTemplateGraphName(String graphName)
  {
    try
    {
      // Only one replacement is done: a name holding "/" keeps any "(%)". For example "Hits/Sec"
      // becomes "Hits_per_Sec" and "CPU (%)" becomes "CPU _percentage_". A null name ends in the
      // catch and returns null.
      if (graphName.contains("/"))
        graphName = graphName.replace("/", "_per_");
      else if (graphName.contains("(%)"))
        graphName = graphName.replace("(%)", "_percentage_");

      return graphName;
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "validateTemplateGraphName", "", "", "Exception - ", ex);
      return null;
    }
  }
   
  public static String[][] getStatisticsSummaryForCmpHTML(CompareRequestInfo[] compReportsInfo, boolean isGroupOverall)
  {
    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "getStatisticsSummaryForCmpHTML", "", "", "method called.");

      //get the default graph list size of each report.
      ArrayList<Integer> graphRequiredDataNameListSizes = new ArrayList<Integer>(compReportsInfo.length);
      // This first pass only finds each report's default list size. The lists are fetched again
      // below, and the list order (0 users, 1 URL time, 2 total, 3 success, 4 sessions, then TCP)
      // is what the row filling relies on.
      for(int i = 0; i < compReportsInfo.length; i++)
      {
        GraphNames graphNames = compReportsInfo[i].getGraphNames();          
        ArrayList<GraphUniqueKeyDTO> graphRequiredDataNameList = getDefaultGraphDTOList(graphNames, isGroupOverall);
        
        graphRequiredDataNameListSizes.add(graphRequiredDataNameList.size());
      }
      
      String[][] dataMatrix = null;
      
      int currColNumber = 0;
      int numOfNetStormReports = 1;            // take one column for first column which is measurement column.
      numOfNetStormReports = numOfNetStormReports + compReportsInfo.length;  //add number of report we have.

      // Collections.max throws on an empty list, so an empty compReportsInfo ends in the catch and
      // returns null.
      int totalRowSizeInTestRun = (Integer)Collections.max(graphRequiredDataNameListSizes);
      
      // Rows are the largest default list size plus 2 in both branches: 7 gives rows 0 to 8, and 9
      // gives rows 0 to 10.
      if(totalRowSizeInTestRun == 7)
        dataMatrix = new String[totalRowSizeInTestRun + 2][numOfNetStormReports];     // here 2 is for 2 rows for tcp throughput because one row will occupy tcp receive and another for tcp sent
      else
        dataMatrix = new String[totalRowSizeInTestRun + 2][numOfNetStormReports];
  
      dataMatrix[0][0] = "Measurement:";
      dataMatrix[1][0] = "Max Running Virtual Users:";
      dataMatrix[2][0] = "URL Average Time(Sec):";
      dataMatrix[3][0] = "URL Total:";
      dataMatrix[4][0] = "URL Success:";
      dataMatrix[5][0] = "URL Failures:";
      dataMatrix[6][0] = "Average Session/Minute:";
      
      if(totalRowSizeInTestRun == 7)
      {
        dataMatrix[7][0] = "TCP Received Throughput (Kbps):";
        dataMatrix[8][0] = "TCP Sent Throughput (Kbps):";
      }
      else
      {
        dataMatrix[7][0] = "TCP Received Throughput (Kbps):";
        dataMatrix[8][0] = "TCP Received Total (GB):";
        dataMatrix[9][0] = "TCP Sent Throughput (Kbps):";
        dataMatrix[10][0] = "TCP Sent Total (Bytes):";
      }

      currColNumber++;
      for(int i = 0; i < compReportsInfo.length; i++)
      {
        GraphNames graphNames = compReportsInfo[i].getGraphNames();
        ArrayList<GraphUniqueKeyDTO> graphRequiredDataNameList = getDefaultGraphDTOList(graphNames, isGroupOverall);

        double tcpReceivedGb = 0.0;
        
        //get time based test run data for this report.
        TimeBasedTestRunData timeBasedTestRunData = compReportsInfo[i].getTimeBasedTestRunData();

        //get graph stat object.
        GraphStats graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphRequiredDataNameList.get(0));

        // Row 0 holds each report's measurement name as its column header.
        dataMatrix[0][currColNumber] = compReportsInfo[i].getMsrName();
        
        //max running vusers
        double maxRunningVUsers = graphStats.getMaxData();
        // Trimmed to zero decimals, then cast to int for display.
        maxRunningVUsers = ReportUtils.getTrimValueDouble(maxRunningVUsers, 0);
        dataMatrix[1][currColNumber] = (int) maxRunningVUsers + "";
         
        //URL Response Time
        graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphRequiredDataNameList.get(1));
        double txMeanResponseTime = graphStats.getAvgData();
        dataMatrix[2][currColNumber] = ReportUtils.getTrimedData(txMeanResponseTime);

        //URL Total
        graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphRequiredDataNameList.get(2));
        double hitsTotal = graphStats.getLastSample();
        dataMatrix[3][currColNumber] = ReportUtils.getTrimedData(hitsTotal);

        //URL Success
        graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphRequiredDataNameList.get(3));
        // Success is kept so that failures below can be computed as total minus success.
        double hitsSuccessful = graphStats.getLastSample();
        dataMatrix[4][currColNumber] = ReportUtils.getTrimedData(hitsSuccessful);

        //URL Failures
        dataMatrix[5][currColNumber] = ReportUtils.getTrimedData(hitsTotal - hitsSuccessful);

        //Average Session/Minute
        graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphRequiredDataNameList.get(4));
        double sessionPerMinute = graphStats.getAvgData();
        // Average is divided by 60 before display; an average of 120 shows as 2.0.
        sessionPerMinute = sessionPerMinute / 60;                                                             // average value is divided by 60
        dataMatrix[6][currColNumber] = ReportUtils.getTrimValueDouble(sessionPerMinute, 3) + ""; ;

        // When the widest report has 9 graphs but this one has 7, the two total rows get "-". Any
        // other size pairing when the widest has 9 leaves rows 7 onward null in this column.
        if((graphRequiredDataNameList.size() == 7) && (totalRowSizeInTestRun == 9))         // TCP Received Throughput is given at 5 index and TCP Sent Throughput is given at 6 index
        {
          graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphRequiredDataNameList.get(5));      
          tcpReceivedGb = graphStats.getAvgData();
          dataMatrix[7][currColNumber] = ReportUtils.getTrimedData(tcpReceivedGb);

          // This report has no received-total graph, so "-" fills the cell.
          dataMatrix[8][currColNumber] = "-";

          graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphRequiredDataNameList.get(6));
          tcpReceivedGb = graphStats.getAvgData();
          dataMatrix[9][currColNumber] = ReportUtils.getTrimedData(tcpReceivedGb);

          dataMatrix[10][currColNumber] = "-";
        }
        else if((graphRequiredDataNameList.size() == 9) && (totalRowSizeInTestRun == 9))       // TCP Received Throughout is given at 5 index and and TCP Received Total is given at 6 index
        {                                                                                     //TCP Sent Throughput is given at 7 index and TCP Sent Total is given at 8 index
          graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphRequiredDataNameList.get(5));
          tcpReceivedGb = graphStats.getAvgData();
          dataMatrix[7][currColNumber] = ReportUtils.getTrimedData(tcpReceivedGb);

          graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphRequiredDataNameList.get(6));
          // tcpReceivedGb is reused as scratch for all four TCP values, sent ones included.
          tcpReceivedGb = graphStats.getLastSample();

          // 1024 * 1024 * 1024 is 1073741824, which still fits in an int, so the divide turns
          // bytes into GB; for example 2147483648 bytes gives 2.0.
          tcpReceivedGb = tcpReceivedGb / (1024 * 1024 * 1024);
          dataMatrix[8][currColNumber] = ReportUtils.getTrimValue(tcpReceivedGb, 3);

          graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphRequiredDataNameList.get(7));
          tcpReceivedGb = graphStats.getAvgData();
          dataMatrix[9][currColNumber] = ReportUtils.getTrimedData(tcpReceivedGb);

          graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphRequiredDataNameList.get(8));
          tcpReceivedGb = graphStats.getLastSample();
          // Sent total stays in bytes, as its row label says, unlike received total.
          dataMatrix[10][currColNumber] = ReportUtils.getTrimedData(tcpReceivedGb);
        }
        else if(totalRowSizeInTestRun == 7)
        {
          graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphRequiredDataNameList.get(5));   // TCP Received Throughput it is at 5 index point in other types of test run
          tcpReceivedGb = graphStats.getAvgData();
          dataMatrix[7][currColNumber] = ReportUtils.getTrimedData(tcpReceivedGb);

          graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphRequiredDataNameList.get(6));   // TCP Sent Throughput it is at 6 index point in other types of test run
          tcpReceivedGb = graphStats.getAvgData();
          dataMatrix[8][currColNumber] = ReportUtils.getTrimedData(tcpReceivedGb);
        }

        currColNumber++;
      }
      
      if(debugLevel > 1)
        Log.debugLogAlways(className, "getStatisticsSummary", "", "", "method end.");

       return dataMatrix;
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "getStatisticsSummaryForCmpHTML", "", "", "Exception - ", ex);
      return null;
    }
  }

  public static String[][] getTransactionDataForCompareHTML(ReportDataDTO reportDataDTO, CompareRequestInfo[] compReportsInfo)
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getTransactionDataForCompareHTML", "", "", "Method Called.");
      
      //get valid graph name.
      GraphNames validGraphNames = compReportsInfo[0].getGraphNames();

      TransSummaryData transSummaryData = new TransSummaryData();
      StringBuffer strBuffer = new StringBuffer();

      // This list is built in this fixed order but is only read in the continuous-mode branch.
      Vector<String> vecParams = new Vector<String>();
      vecParams.add("TRANS_SUMMARY_DATA");
      vecParams.add(reportDataDTO.getNumTestRun() + "");
      vecParams.add("127.0.0.1");
      vecParams.add(Config.getValue("portNetstorm"));
      
      if(reportDataDTO.isIsonline())
        vecParams.add("online");
      else
        vecParams.add("offline");
      
      vecParams.add("netstorm");
      
      Vector<String> vecTransSummaryHeaderData = null;
      // Outside continuous mode the rows are built here from each report's graph stats. In
      // continuous mode they come from TransSummaryData using vecParams.
      if(!reportDataDTO.isCountinousMode())
      {
        StringBuilder strBuild = new StringBuilder();
        String[] vecNames = validGraphNames.getVectorNamesArrByGroupId(102);
        if((vecNames == null) || (vecNames.length == 0))
        {
          Log.errorLog(className, "getTransactionDataForCompareHTML", "", "", "vecNames is null.");
          return null;
        }

        String trValue = "|";
        double min = Double.MAX_VALUE, max = Double.MIN_VALUE;
        double avg = 0.0, std = 0.0, succ = 0.0, fail = 0.0, minPer = 0.0, avgPer = 0.0, succPer = 0.0, per = 0.0, total = 0.0, count = 0.0, failFinal = 0.0, perPer = 0.0, tpsPer = 0.0, tps = 0.0;
        double failcount;
        String vecName = "";
        
        for(int i = 0; i < vecNames.length; i++)
        {
          vecName = vecNames[i];
          if(debugLevel > 1)
            Log.debugLogAlways(className, "getTransactionDataForCompareHTML", "", "", "vecName = " + vecName);
          
          for(int j = 0; j < compReportsInfo.length; j++)
          {
            //get time based test run data for this report.
            TimeBasedTestRunData timeBasedTestRunData = compReportsInfo[j].getTimeBasedTestRunData();

            //average response time graph stat object.
            GraphStats grphStat = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(102, 1, vecName, validGraphNames));
            // Values are rounded before being summed into the ALL row, so its totals add rounded
            // numbers.
            double minValue = ReportUtils.getTrimedFormatData(grphStat.getMinData());
            double maxValue = ReportUtils.getTrimedFormatData(grphStat.getMaxData());
            double avgValue = ReportUtils.getTrimedFormatData(grphStat.getAvgData());
            double stdValue = ReportUtils.getTrimedFormatData(grphStat.getStdDev());
            count = ReportUtils.getTrimedFormatData(grphStat.getCount());

            grphStat = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(102, 2, vecName, validGraphNames));
            double xthPer = ReportUtils.getTrimedFormatData(grphStat.getAvgData());
            
            grphStat = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(102, 4, vecName, validGraphNames));
            double failPercentage = ReportUtils.getTrimValueDouble(grphStat.getAvgData(),3);
            double failPer = failPercentage / xthPer * 100.0;
            // Fail count is the distance between count and count scaled by failPer; with count 200
            // and failPer 90 it is |180 - 200| = 20, truncated to a whole number.
            failcount = (int) Math.abs(count * failPer / 100.0 - count);
            
            grphStat = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(102, 5, vecName, validGraphNames));
            tps = grphStat.getAvgData();

            // Each row is pipe-separated and prefixed with the report name and the transaction
            // name.
            strBuild.append(compReportsInfo[j].getMsrName()+" - "+vecName + trValue + minValue + trValue + avgValue + trValue + maxValue + trValue + stdValue + trValue);
            double xthPerPer = ReportUtils.getTrimValueDouble(xthPer, 3);

            failPer = ReportUtils.getTrimedFormatData(failPer);
            strBuild.append(count + trValue + failcount + trValue + failPer + trValue + xthPerPer);
            strBuild.append(trValue + tps);
            strBuild.append("\n");

            // Min and max run over every transaction of every report.
            min = (min > minValue) ? minValue : min;
            max = (max < maxValue) ? maxValue : max;

            avg = avg + (avgValue);
            std = std + (stdValue);
            total = total + count;
            succ = succ + xthPerPer;
            fail = fail + failcount;
            perPer = perPer + succPer;
            failFinal = failFinal + failPer;
            tpsPer = tpsPer + tps ;
            ++per;

          }
        }
        // per counts report-and-transaction pairs; forcing 1 stops the averages below from
        // dividing by zero.
        if(per == 0)
          per = 1;

        strBuild.append("ALL" + trValue + ReportUtils.getCommaSepratedData(min) + trValue + ReportUtils.getCommaSepratedData(avg / per) + trValue + ReportUtils.getCommaSepratedData(max) + trValue + ReportUtils.getCommaSepratedData(std) + trValue);
        strBuild.append(ReportUtils.getCommaSepratedData(total) + trValue + ReportUtils.getCommaSepratedData(fail) + trValue + ReportUtils.getCommaSepratedData(failFinal / per) + trValue + ReportUtils.getCommaSepratedData(succ));

        // TPS for the ALL row is the sum over every report and transaction divided by the number
        // of transactions only; for example 2 transactions in 2 reports at 5 each give 20 / 2 =
        // 10.
        tps = tpsPer / vecNames.length;
        strBuild.append(trValue+tps);
        strBuild.append("\n");

        vecTransSummaryHeaderData = convertStringBuilderToVector(strBuild);
      }
      else
      {
        vecTransSummaryHeaderData = transSummaryData.getTransSummaryData(vecParams, strBuffer);
        if((vecTransSummaryHeaderData == null) || (vecTransSummaryHeaderData.size() <= 0))
        {
          return new String[0][0];
        }
        
        // The first element of the returned data is dropped, since row 0 of the matrix holds this
        // method's own headers.
        vecTransSummaryHeaderData.remove(0);
      }

      int totalRow = 9;
      // One header row plus one row per data line, with 9 columns.
      String[][] multipleReportDataMatrix = new String[vecTransSummaryHeaderData.size() + 1][totalRow];
      
      multipleReportDataMatrix[0][0] = "Transaction Name";
      multipleReportDataMatrix[0][1] = "Min (Sec)";
      multipleReportDataMatrix[0][2] = "Avg (sec)";
      multipleReportDataMatrix[0][3] = "Max (sec)";
      multipleReportDataMatrix[0][4] = "Std Dev";
      multipleReportDataMatrix[0][5] = "Completed";
      multipleReportDataMatrix[0][6] = "Success";
      multipleReportDataMatrix[0][7] = "Failure (%)";
      multipleReportDataMatrix[0][8] = "TPS" ;

      for(int row = 0; row < vecTransSummaryHeaderData.size(); row++)
      {
        String[] str = rptUtilsBean.strToArrayData(vecTransSummaryHeaderData.elementAt(row).toString(), "|");
        
        int k = 0;
        // Only the first nine pipe fields of a row are copied; a row with fewer gets "" in the
        // rest. k always equals col.
        for(int col = 0; col < totalRow; col++)
        {
          if(col < str.length)
          {
            String value = str[k];
            // Numeric fields get comma formatting; names are kept as they are.
            if(PartitionInfoUtils.isNumeric(value))
              value = ReportUtils.getCommaSepratedData(Double.parseDouble(value));
            
            multipleReportDataMatrix[row + 1][col] = value;
          }
          else
          {
            multipleReportDataMatrix[row + 1][col] = "";
          }
          
          k++;
        }
      }

      return multipleReportDataMatrix;
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "getTransactionDataForCompareHTML", "", "", "Exception - ", ex);
      return null;
    }
  }

  public static String[][] getAndSetAnalysisSummaryForCmpHTMLHeader(byte logLevel, CompareRequestInfo[] compReportsInfo)
  {
    try
    {
      if(logLevel > 1)
        Log.debugLogAlways(className, "getAndSetAnalysisSummaryForCmpHTML", "", "", "method start.");
      
      // Fixed 9 rows, and one column per report plus the label column.
      String[][] arrMeasurements = new String[9][compReportsInfo.length + 1];//+1 for measurement info

      arrMeasurements[0][0] = "Measurement :";
      arrMeasurements[1][0] = "Scenario Name:";
      arrMeasurements[2][0] = "Test Name:";
      arrMeasurements[3][0] = "Test No:";
      arrMeasurements[4][0] = "Applied Time Period:";
      arrMeasurements[5][0] = "Phase Name:";
      arrMeasurements[6][0] = "Test Run Start Date Time:";
      arrMeasurements[7][0] = "Test Run End Date Time:";
      arrMeasurements[8][0] = "Duration (HH:mm:ss):";

      // The second method can also be given a caller-built matrix, which needs at least 9 rows and
      // reports + 1 columns.
      return getAndSetAnalysisSummaryForCmpHTML(logLevel, compReportsInfo, arrMeasurements);
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "getAndSetAnalysisSummaryForCmpHTML", "", "", "Exception - ", ex);
      return null;
    }
  }

  public static String[][] getAndSetAnalysisSummaryForCmpHTML(byte logLevel, CompareRequestInfo[] compReportsInfo, String[][] arrMeasurements)
  {
    try
    {
      if(logLevel > 1)
        Log.debugLogAlways(className, "getAndSetAnalysisSummaryForCmpHTML", "", "", "method called.");
    
      String dateFormat = "MM/dd/yy HH:mm:ss";

      String scenarioName = null;
      String phaseName = null;
      int testRunNum = 0;
      long startTime, endTime, duration;
      long testDuration;

      int currentColumn = 1;
      for(int i = 0; i < compReportsInfo.length; i++)
      {
        String msrName = compReportsInfo[i].getMsrName();
        testRunNum = compReportsInfo[i].getTestRunNum();
        // Start and end must be numeric millisecond strings; anything else throws and returns
        // null.
        startTime = Long.parseLong(compReportsInfo[i].getStartDateTime());
        endTime = Long.parseLong(compReportsInfo[i].getEndDateTime());
        
        boolean isNDEMode = compReportsInfo[i].getTestRunDataType().isNDE_Continuous_Mode();
        boolean isElapsed = compReportsInfo[i].getTestRunDataType().isElapsed(compReportsInfo[i].getTestRunDataType().getProductName());
 
        phaseName = compReportsInfo[i].getPhaseName();
        testDuration = ExecutionDateTime.convertFormattedTimeToMillisecond(Scenario.getTestDuration(testRunNum), ":");
 
        String testName = "";
        scenarioName = Scenario.getScenarioName(testRunNum);
 
        String sstartDate = ExecutionDateTime.convertDateTimeStampToFormattedString(startTime, dateFormat, null);
        String sendDate = ExecutionDateTime.convertDateTimeStampToFormattedString(endTime, dateFormat, null);

        arrMeasurements[0][currentColumn] = msrName;
        // Only the part after the last '/' is kept. With no '/' lastIndexOf gives -1, so the whole
        // name stays.
        arrMeasurements[1][currentColumn] = scenarioName.substring(scenarioName.lastIndexOf("/") + 1,scenarioName.length());
        // In NDE continuous mode the test name and test number cells stay null.
        if(!isNDEMode)
          arrMeasurements[2][currentColumn] = Scenario.getTestName(testRunNum);
 
        if(!isNDEMode)
          arrMeasurements[3][currentColumn] = testRunNum + "";

        arrMeasurements[4][currentColumn] = sstartDate + " to " + sendDate;
        arrMeasurements[5][currentColumn] = phaseName;

        // Known phase names are shown alone; any other phase gets its date range appended, as
        // "Name (start to end)".
        if(arrMeasurements[5][currentColumn].equals("Total Run") || arrMeasurements[5][currentColumn].equals("Custom")|| arrMeasurements[5][currentColumn].equals("Ramp Up") || arrMeasurements[5][currentColumn].equals("Stabilization") || arrMeasurements[5][currentColumn].equals("Duration") || arrMeasurements[5][currentColumn].equals("Ramp Down"))
          ;
        else
          arrMeasurements[5][currentColumn] = phaseName + " (" + sstartDate + " to " + sendDate + ")";
 
        if(isElapsed)
        {
          String startDateTime = Scenario.getTestRunStartTime(testRunNum);
          // Each pair of spaces becomes one, in a single pass, so three spaces in a row leave two.
          startDateTime = startDateTime.replace("  ", " ");
          arrMeasurements[6][currentColumn] = startDateTime;
        }
        else
          arrMeasurements[6][currentColumn] = "";

        if(isElapsed)
        {
          String stopTime = Scenario.getTestDuration(testRunNum);

          // End time is the start-time string parsed with dateFormat plus the test duration,
          // formatted back with the same pattern. A start string in another pattern throws and the
          // whole matrix is lost.
          String endDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(testRunNum), dateFormat, null) + ExecutionDateTime.convertFormattedTimeToMillisecond(stopTime, ":"), dateFormat, null);

          arrMeasurements[7][currentColumn] = endDateTime;
        }
        else
          arrMeasurements[7][currentColumn] = "";

        // The shown duration is capped at the test duration; a 3,600,000 ms window in a 1,800,000
        // ms test shows 1,800,000.
        duration = endTime - startTime;
        if(duration > testDuration)
          duration = testDuration;
 
        String durationStr = rptUtilsBean.convMilliSecToStr(duration);
        arrMeasurements[8][currentColumn] = durationStr;
 
        currentColumn++;
      }
      
      return arrMeasurements;
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "getAndSetAnalysisSummaryForCmpHTML", "", "", "Exception - ", ex);
      return null;
    }
  }
}
