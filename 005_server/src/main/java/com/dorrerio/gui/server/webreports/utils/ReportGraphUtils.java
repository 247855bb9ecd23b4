package com.dorrerio.gui.server.webreports.utils;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.lowagie.text.Cell;
import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.Table;
import com.lowagie.text.rtf.style.RtfFont;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Vector;

import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NSColor;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.Reports.ReportTemplateDTO;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.TransSummaryData;
import pac1.Bean.rptUtilsBean;

@SuppressWarnings("unchecked")
/**
 * This class contains set of Util methods used for graph report generation.
 * 
 */
public class ReportGraphUtils
{
  /** debug level. */
  private static int debugLevel = ModuleDebugLevel.reportLogs;
  private ReportTemplateDTO reportTemplateDTO = new ReportTemplateDTO();
  private ArrayList<String> derivedGraphNames = new ArrayList<String>(1000); // derived graphs
  private ArrayList<String> derivedGraphFormulas = new ArrayList<String>(1000);
  private ArrayList<Integer> derivedGraphNumbers = new ArrayList<Integer>(1000);
  private String globalChartType = null;
  public static String className = "ReportGraphUtils";
  private static String filterValue = null;
  private static String filterValueOperator = null;
  private static String filterValueFrom = null;
  private static String filterValueTo = null;
  private static String filterValueBy = null;
  private static String filterValueCriteria = null;
  private static int decimalValFormKeyword = 3;

  public static ArrayList<GraphUniqueKeyDTO> getDefaultGraphDTOList(GraphNames graphNames, boolean isControllerView)
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getDefaultGraphDTOList", "", "", "method called.");
      ArrayList<GraphUniqueKeyDTO> defaultGraphDTOList = new ArrayList<GraphUniqueKeyDTO>();
      String view = "NA";
      GraphUniqueKeyDTO graphDto = null;
      String[] testReportIdArr = null;
      // The view comes from the group 1 hierarchy split on ">". Non-controller hierarchies with
      // two levels give "Overall", controller ones give "Controller>Overall" or
      // "Controller>Overall>Overall" by depth, and anything else stays "NA".
      if (graphNames.getHirarchicalComponentByGroupId(1) != null)
      {
        testReportIdArr = rptUtilsBean.split(graphNames.getHirarchicalComponentByGroupId(1), ">");
        if ((!testReportIdArr[0].trim().equalsIgnoreCase("Controller")) && !isControllerView)
        {
          if (testReportIdArr.length == 2)
          {
            view = "Overall";
          }
          else
          {
            view = "NA";
          }
        }
        else
        {
          if (testReportIdArr.length == 2)
          {
            view = "Controller>Overall";
          }
          else if (testReportIdArr.length > 2)
          {
            view = "Controller>Overall>Overall";
          }
        }
      }
      else
      {
        view = "NA";
      }
      // Later assignments override this one, so the controller view wins over "Overall", which
      // wins over "NA".
      graphDto = new GraphUniqueKeyDTO(ReportUtils.VUSERS_GROUP_ID, ReportUtils.TOTAL_VUSERS, "NA", graphNames);
      if (graphNames.isGroupTypeVector(1))
      {
        graphDto = new GraphUniqueKeyDTO(ReportUtils.VUSERS_GROUP_ID, ReportUtils.TOTAL_VUSERS, "Overall", graphNames);
      }
      if (isControllerView || ((testReportIdArr != null && testReportIdArr[0].trim().equalsIgnoreCase("Controller"))))
        graphDto = new GraphUniqueKeyDTO(ReportUtils.VUSERS_GROUP_ID, ReportUtils.TOTAL_VUSERS, view, graphNames);
      defaultGraphDTOList.add(graphDto);
      if(graphNames.isGroupTypeVector(ReportUtils.HTTP_REQUESTS_GROUP_ID))
      {
        String[] strArrGraphNames = graphNames.getAllGraphNamesByGroupId(ReportUtils.HTTP_REQUESTS_GROUP_ID);
        short[] shortArrGraphIDs = graphNames.getGraphIdArrayByGroupId(ReportUtils.HTTP_REQUESTS_GROUP_ID);
        for(int i=0; i<strArrGraphNames.length; i++)
        {
          // Only these named HTTP graphs are added by default; the name and ID arrays are read by
          // the same index.
          if((strArrGraphNames[i].equalsIgnoreCase("Average Response Time (Secs)"))||(strArrGraphNames[i].equalsIgnoreCase("Requests Completed"))||(strArrGraphNames[i].equalsIgnoreCase("Requests Successful"))||(strArrGraphNames[i].equalsIgnoreCase("HTTP Response Time (Secs)"))||(strArrGraphNames[i].equalsIgnoreCase("HTTP Requests Completed"))||(strArrGraphNames[i].equalsIgnoreCase("HTTP Requests Successful"))||(strArrGraphNames[i].equalsIgnoreCase("HTTP Response Time (ms)")))
          {
            graphDto = new GraphUniqueKeyDTO(ReportUtils.HTTP_REQUESTS_GROUP_ID, shortArrGraphIDs[i], "Overall", graphNames);
            if (isControllerView || ((testReportIdArr != null && testReportIdArr[0].trim().equalsIgnoreCase("Controller"))))
              graphDto = new GraphUniqueKeyDTO(ReportUtils.HTTP_REQUESTS_GROUP_ID, shortArrGraphIDs[i], view, graphNames);
            defaultGraphDTOList.add(graphDto);
          }
        }
      }
      else
      {
        // When HTTP requests are not vector-based, three fixed graphs are added with the "NA"
        // vector.
        defaultGraphDTOList.add(new GraphUniqueKeyDTO(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_RESPONSE_TIME_GRAPH_ID, "NA", graphNames));
        defaultGraphDTOList.add(new GraphUniqueKeyDTO(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_REQUEST_COMPLETED_GRAPH_ID, "NA", graphNames));
        defaultGraphDTOList.add(new GraphUniqueKeyDTO(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_REQUEST_SUCCESS_GRAPH_ID, "NA", graphNames));
      }    

      // Sessions
      if (graphNames.isGroupTypeVector(ReportUtils.SESSION_GROUP_ID))
      {
        graphDto = new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_STARTED_MINUTE, "Overall", graphNames);
        if (isControllerView || ((testReportIdArr != null && testReportIdArr[0].trim().equalsIgnoreCase("Controller"))))
          graphDto = new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_STARTED_MINUTE, view, graphNames);
      }
      else
      {
        graphDto = new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_STARTED_MINUTE, "NA", graphNames);
      }
      defaultGraphDTOList.add(graphDto);

      // Network
      if (graphNames.isGroupTypeVector(ReportUtils.VUSERS_GROUP_ID))
      {
        graphDto = new GraphUniqueKeyDTO(ReportUtils.VUSERS_GROUP_ID, ReportUtils.VUSERS_RECEIVED_THROUGHPUT_PER_SECS_GRAPH_ID, "Overall", graphNames);
        if (isControllerView || ((testReportIdArr != null && testReportIdArr[0].trim().equalsIgnoreCase("Controller"))))
          graphDto = new GraphUniqueKeyDTO(ReportUtils.VUSERS_GROUP_ID, ReportUtils.VUSERS_RECEIVED_THROUGHPUT_PER_SECS_GRAPH_ID, view, graphNames);
        defaultGraphDTOList.add(graphDto);

         graphDto = new GraphUniqueKeyDTO(ReportUtils.VUSERS_GROUP_ID, ReportUtils.VUSERS_SENT_THROUGHPUT_PER_SECS_GRAPH_ID, "Overall", graphNames);
        if (isControllerView || ((testReportIdArr != null && testReportIdArr[0].trim().equalsIgnoreCase("Controller"))))
          graphDto = new GraphUniqueKeyDTO(ReportUtils.VUSERS_GROUP_ID, ReportUtils.VUSERS_SENT_THROUGHPUT_PER_SECS_GRAPH_ID, view, graphNames);
        defaultGraphDTOList.add(graphDto);
      }
      else
      {
        // When group 1 has a "TCP Send Throughput (Kbps)" graph, the Vusers throughput graphs are
        // used; otherwise four fixed graphs from group 2 are added.
        String[] strArrGraphNames = graphNames.getAllGraphNamesByGroupId(1);
        boolean isVectorOfClinetThpt = false;
        if (strArrGraphNames != null) {
        for(int i=0; i<strArrGraphNames.length; i++)
        {
          if(strArrGraphNames[i].equalsIgnoreCase("TCP Send Throughput (Kbps)"))
          {
            isVectorOfClinetThpt = true;
            break;
          }
        }
      } else {
          // With null names the flag stays false, so the group 2 graphs are added.
          Log.errorLog(className,"getDefaultGraphDTOList", "", "", "arrGraphName is null");
        }
        if (isVectorOfClinetThpt)
        {
          defaultGraphDTOList.add(new GraphUniqueKeyDTO(ReportUtils.VUSERS_GROUP_ID, ReportUtils.VUSERS_RECEIVED_THROUGHPUT_PER_SECS_GRAPH_ID, "NA", graphNames));
          defaultGraphDTOList.add(new GraphUniqueKeyDTO(ReportUtils.VUSERS_GROUP_ID, ReportUtils.VUSERS_SENT_THROUGHPUT_PER_SECS_GRAPH_ID, "NA", graphNames));   
        }
        else
        {
          defaultGraphDTOList.add(new GraphUniqueKeyDTO(2, 2, "NA", graphNames));
          defaultGraphDTOList.add(new GraphUniqueKeyDTO(2, 15, "NA", graphNames));
          defaultGraphDTOList.add(new GraphUniqueKeyDTO(2, 1, "NA", graphNames));
          defaultGraphDTOList.add(new GraphUniqueKeyDTO(2, 14, "NA", graphNames));
        }
      }
      return defaultGraphDTOList; 
    } 
    catch (Exception ex) 
    {
      Log.stackTraceLog(className,"getDefaultGraphDTOList", "", "", "Exception - ", ex);
      // Any exception yields null rather than a partial list, so callers must check for null.
      return null;
    } 
  }

  public static String[][] getTransactionData(ReportDataDTO reportDTO, TimeBasedTestRunData mainBean, GraphNames graphNames)
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className,"getTransactionData", "", "", "Method Called.");
      TransSummaryData bean = new TransSummaryData();
      StringBuffer buff = new StringBuffer();
      Vector vHelper = new Vector();
      vHelper.add("TRANS_SUMMARY_DATA");
      // The element order (command, test run, host, port, mode, "netstorm") forms the request
      // passed to getTransSummaryData.
      vHelper.add("" + reportDTO.getNumTestRun());
      vHelper.add("127.0.0.1");
      vHelper.add(Config.getValue("portNetstorm"));
      if (reportDTO.isIsonline())
      {
        vHelper.add("online");
      }
      else
      {
        vHelper.add("offline");
      }
      vHelper.add("netstorm");
      Vector vHelperData = null;
      // The non-continuous branch builds rows from graph stats of group 102, and the vHelper
      // request above is used only by the continuous branch.
      if(!reportDTO.isCountinousMode())
      { 
        String[] vecNames = graphNames.getVectorNamesArrByGroupId(102); // vector of Transactions
        if(vecNames == null || vecNames.length == 0)
        {
          Log.errorLog(className,"getTransactionData", "", "", "vecNames is null.");
          return (String [][])null;
        }
        String delim = "|";
        // Starting at the largest double lets the first vector's minimum replace it.
        double minVal = Double.MAX_VALUE;
        double trans_time = 0.0;
        // Double.MIN_VALUE is the smallest positive double, not the most negative one, so maxVal
        // starts just above zero.
        double maxVal = Double.MIN_VALUE;
        double stdVal = 0.0;
        double trans_failed = 0.0;
        double trans_failurepercent = 0.0;
        double tps = 0.0;
        double trans_success = 0.0;
        double fail = 0.0;
        String vecName;
        GraphStats obj = null;
        double transMin;
        double transMax;
        double transAvg;
        double transStd;
        double completed;
        double tpsData;
        double failurePer;
        double countFailValue;
        double tps_temp;
        double critical;
        int nonZeroCount = 0;
        StringBuilder sb = new StringBuilder();
        for(int i=0; i< vecNames.length; i++)
        {
           vecName = vecNames[i];
          if(debugLevel > 1)
            Log.debugLogAlways(className,"getTransactionData", "", "", "vecName = " + vecName);
          // Min, Max, Avg, Std Dev and Count of the transaction
          obj = mainBean.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(102, 1, vecName, graphNames));
          transMin = ReportUtils.getTrimedFormatData(obj.getMinData());
          transMax = ReportUtils.getTrimedFormatData(obj.getMaxData());
          transAvg = ReportUtils.getTrimedFormatData(obj.getAvgData());
          transStd = ReportUtils.getTrimedFormatData(obj.getStdDev());
          completed = ReportUtils.getTrimedFormatData(obj.getCount());
          tpsData = ReportUtils.getTrimedFormatData(mainBean.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(102, 2, vecName, graphNames)).getAvgData());
          // Failure percent is the per-second failure average, trimmed to 3 places, over the TPS
          // average; for example 0.5 / 2.0 * 100 = 25.0.
          failurePer = (ReportUtils.getTrimValueDouble(mainBean.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(102, 4, vecName, graphNames)).getAvgData(), 3) / tpsData) * 100;
          // This is the absolute gap between completed and failed counts, shown under the Success
          // header; for example completed 200 and failurePer 25 give |50 - 200| = 150.
          countFailValue = Math.abs(completed * failurePer /100 - completed);
          // The cast truncates toward zero, so 150.7 becomes 150.0.
          countFailValue = (int)countFailValue;
          critical = mainBean.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(102, 5, vecName, graphNames)).getAvgData();
          sb.append(vecName + delim + transMin + delim + transAvg + delim + transMax + delim + transStd + delim);
          tps_temp = ReportUtils.getTrimValueDouble(tpsData, 3);
          failurePer = ReportUtils.getTrimedFormatData(failurePer);
          sb.append(completed + delim + countFailValue + delim + failurePer + delim + tps_temp);
          sb.append(delim + critical);// critiality
          sb.append("\n");
          // min and max values
          minVal = (minVal > transMin) ? transMin : minVal;
          maxVal = (maxVal < transMax) ? transMax : maxVal;
          
          trans_time += transAvg;
          stdVal += transStd;
          trans_success += completed;
          tps += tps_temp;
          trans_failed += countFailValue;
          trans_failurepercent += failurePer;
          fail += critical;        
          nonZeroCount++;
        }
        // Because nonZeroCount is incremented for every vector and line 211 rejects an empty list,
        // the averages below divide by vecNames.length.
        if(nonZeroCount == 0)
          nonZeroCount = 1;//this is handled to fix the error of divide by zero
         
        // In the ALL row, min and max span all vectors and the average is a mean of averages,
        // while standard deviations are summed rather than averaged.
        sb.append("ALL" + delim + ReportUtils.getCommaSepratedData(minVal) + delim
          + ReportUtils.getCommaSepratedData(trans_time / nonZeroCount) + delim + ReportUtils.getCommaSepratedData(maxVal) + delim
          + ReportUtils.getCommaSepratedData(stdVal) + delim);
        // Completed, success count and TPS are totals; only the failure percent is averaged.
        sb.append( ReportUtils.getCommaSepratedData(trans_success) + delim + ReportUtils.getCommaSepratedData(trans_failed) + delim
          + ReportUtils.getCommaSepratedData(trans_failurepercent / nonZeroCount) + delim + ReportUtils.getCommaSepratedData(tps));
        // Criticality is averaged over all vectors and is left unformatted.
        sb.append(delim + fail / vecNames.length);
        sb.append("\n");
        vHelperData = convertStringBuilderToVector(sb);
      }
      else
      {
        vHelperData = bean.getTransSummaryData(vHelper, buff);
        if((vHelperData != null)&&(vHelperData.size() > 0))
        {
          // Only the elements after the first become table rows; a null or empty result gives a
          // 0x0 array, unlike the null returned on exceptions.
          vHelperData.remove(0);
        }
        else
          return new String[0][0];
      }
      // Built rows carry ten fields (name, min, avg, max, std, completed, success, failure %, TPS,
      // criticality), so only the first nine fit and criticality never reaches the table.
      int colCount = 9;
      // Row 0 holds the headers, so the array has one row more than the data.
      String[][] tableData = new String[vHelperData.size() + 1][colCount];
      tableData[0][0] = "Transaction Name"; //transaction name
      tableData[0][1] = "Min (Sec)"; //min
      tableData[0][2] = "Avg (sec)"; //average
      tableData[0][3] = "Max (sec)"; //max
      
      tableData[0][4] = "Std Dev"; //std
      tableData[0][5] = "Completed"; //  Completed
      tableData[0][6] = "Success"; //  Success
      tableData[0][7] = "Failure (%)"; // Failure
      tableData[0][8] = "TPS";                        
      for(int i = 0; i < vHelperData.size(); i++)
      {
        // This splits on the same "|" delimiter used to build rows at line 216.
        String[] strData = rptUtilsBean.strToArrayData(((String)vHelperData.elementAt(i)).toString(), "|");

        String[] tempData;
        tempData = strData;
        int tempDataCount = 0;
        for(int j=0; j< colCount; j++)
        {
          // Rows shorter than nine fields are padded with empty strings, and extra fields are
          // ignored.
          if(j < tempData.length)
          {
            String transData = tempData[tempDataCount];
            // Values that isNumeric accepts are reformatted with comma grouping, and all others,
            // such as the transaction name, are copied unchanged.
            if(PartitionInfoUtils.isNumeric(transData)) 
            {
              transData = ReportUtils.getCommaSepratedData(Double.parseDouble(transData));
            }  
            tableData[i + 1][j] = transData;
          }
          else
          {
            tableData[i + 1][j] = "";
          }  
          tempDataCount++;
        }
      }
      return tableData;
    }
    catch (Exception ex)
    { 
      Log.stackTraceLog(className,"getTransactionData", "", "", "Exception - ", ex);
      return (String[][]) null;
    }
  }

  public static Vector<String> convertStringBuilderToVector(StringBuilder data)
  {
    // String.split drops trailing empty strings, so the final newline appended at 285 adds no
    // empty row.
    String[] strArr = data.toString().split("\n");
    Vector tempOutputVector = new Vector();
    for (int i = 0; i < strArr.length; i++)
    {
      tempOutputVector.add(strArr[i]);
    }
    return tempOutputVector;
  }

  public static Table AddTable(String[][] tableData, int[] columns)
  {
    try
    { 
      if(debugLevel > 0) 
        Log.debugLogAlways(className,"AddTable", "", "", "Method start.");
      RtfFont font = new RtfFont("Arial", 10);
      font.setColor(Color.white);
      font.setStyle(Font.BOLD);

      RtfFont font1 = new RtfFont("Arial", 10);
      font1.setColor(Color.black);
      font1.setStyle(Font.NORMAL);

      // The Table constructor takes columns, then rows; an empty tableData (such as the 0x0 array
      // above) throws on tableData[0], and the caught exception returns null.
      Table table = new Table(tableData[0].length, tableData.length);
      table.setWidth(100);
      // columns must give one relative width per column of tableData[0].
      table.setWidths(columns);
      for(int i=0; i< tableData.length; i++)
      {
        for(int j = 0; j < tableData[0].length; j++)
        {
          // Row 0 is styled as a header in white bold on the header color, and every other row is
          // black normal on the odd-row color.
          if(i == 0)
          {
            Phrase rdesc4 = new Phrase(tableData[i][j], font);          
            Cell reportDesc4 = new Cell(rdesc4);
            reportDesc4.setHorizontalAlignment(Cell.ALIGN_LEFT);
            reportDesc4.setBackgroundColor(NSColor.tableHeaderColor());
            table.addCell(reportDesc4);
          }
          else
          {
            Phrase rdesc5 = new Phrase(tableData[i][j], font1);          
            Cell reportDesc5 = new Cell(rdesc5);
            reportDesc5.setHorizontalAlignment(Cell.ALIGN_LEFT);
            reportDesc5.setBackgroundColor(NSColor.ltableOddrowcolor());
            table.addCell(reportDesc5);
          }  
        }  
      }
      return table;
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className,"AddTable", "", "", "Exception", ex);
      return null;
    }  
  }

  public static Table AddLowerTable(String[][] tableData, boolean flag, byte align, int align1)
  { 
    // flag is passed as the third argument and align1 as the last, and the other options are false
    // or 0.
    return AddLowerTable(tableData, false, flag, false, 0, false, align, align1);
  }

  public static Table AddLowerTableforpercentile(String[][] tableData, boolean flag, int align1, byte align)
  { 
    // Unlike AddLowerTable above, flag goes in the second position, align1 fifth and 0 last.
    return AddLowerTable(tableData, flag, false, false, align1, false, align, 0);
  }

}
