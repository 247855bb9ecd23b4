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
import com.lowagie.text.Element;
import java.util.HashMap;
import java.util.Map;
import pac1.Bean.Reports.GraphInformation;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import java.io.File;
import org.jfree.chart.JFreeChart;
import org.jfree.data.time.TimeSeriesCollection;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Reports.ReportChartDataSetGenerator;
import pac1.Bean.Reports.ReportChartGenerator;
import pac1.Bean.Scenario;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import java.util.Arrays;
import java.util.Collections;
import java.util.TimeZone;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.LegendItem;
import org.jfree.chart.LegendItemCollection;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.category.DefaultCategoryDataset;
import pac1.Bean.DataPacketInfo;
import pac1.Bean.PartitionDataProperties;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.dashboard.data.TestRunPacketCache;
import com.dorrerio.gui.server.webreports.dto.CompareRequestInfo;
import pac1.Bean.TestRunDataType;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.main.WebFavoriteRequestHandler;
import com.dorrerio.gui.server.webdashboard.utils.JsonUtils;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.GraphSampleFilterDTO;
import com.dorrerio.webdashboard.favorite.core.NFQueryParam;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Iterator;
import java.util.TreeMap;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.Favorite.DAO.AutoActiveHandler;
import pac1.Bean.Reports.NFQueryParamReport;
import pac1.Bean.Reports.ReportGraphSampleFilterDTO;
import pac1.Bean.Reports.ReportHighchartOptionsDTO;
import com.dorrerio.gui.server.webdashboard.dao.ReportGraphNameObjectCache;
import com.dorrerio.gui.server.webdashboard.dao.WebdashboardDataDAO;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import pac1.Bean.Reports.ReportDerivedExpParser;
import pac1.Bean.Reports.TemplateJsonDTO;
import pac1.Bean.Reports.TemplateUtils;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.FileBean;
import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import com.dorrerio.webdashboard.transactionsdetail.utils.TransactionsDataUtils;
import java.util.regex.Pattern;
import java.io.BufferedReader;
import java.io.FileReader;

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
  
  // Builds a table whose first row is the heading and whose other rows are data. The widths array
  // needs one entry per column of heading[0], because setWidths takes one width per column. Any
  // exception, including a mismatch there, is logged and the method returns null.
  public static Table AddLowerTable(String[][] heading, boolean hasTransactionName, boolean isNDE, boolean isDorrerio, int isOnline, boolean isBorder, byte isOdd, int tableColumnCnt) {
    try {
      
      int widths[];
      
      if (hasTransactionName) {
        
        if (isBorder) {
          
          // One 40 wide name column plus one column per isOnline. For isOnline 4 each column gets
          // 60 / 4 = 15, so the widths add up to 100. An isOnline of 0 throws on the division and
          // the method returns null.
          widths = new int[isOnline + 1];
          int ramWidth = 60 / isOnline;
          
          widths[0] = 40;
          
          for(int x = 1; x < widths.length; x++) {
            widths[x] = ramWidth;
          }
          
        } else if (isOdd == 1) {
          
          widths = new int[isOnline + 3];
          // The three leading columns take 6 + 4 + 30 = 40, which leaves the same 60 share as the
          // bordered layout.
          int ramWidth = 60 / isOnline;
          widths[0] = 6;
          widths[1] = 4;
          widths[2] = 30;
          
          for(int x = 3; x < widths.length; x++) {
            widths[x] = ramWidth;
          }
          
        } else {
          
          widths = new int[isOnline + 2];
          int ramWidth = 60 / isOnline;
          widths[0] = 7;
          widths[1] = 33;
          
          for(int x = 2; x < widths.length; x++) {
            widths[x] = ramWidth;
          }
        }
        
      } else if (isNDE) {
        
        if (isOnline == -2) {
          
          widths = new int[tableColumnCnt + 1];
          widths[0] = 30;
          // 70 / tableColumnCnt is integer division done before the float conversion. For 3
          // columns each gets 23, so the row sums to 99, not 100.
          float colWidth = 70 / tableColumnCnt;
          
          for(int x = 1; x < widths.length; x++) {
            widths[x] = (int) colWidth;
          }
          
        } else if (isOdd == 1) {
          
          widths = new int[tableColumnCnt + 3];
          widths[0] = 5;
          widths[1] = 5;
          widths[2] = 20;
          float colWidth = 70 / tableColumnCnt;
          
          for(int x = 3; x < widths.length; x++) {
            widths[x] = (int) colWidth;
          }
          
        } else {
          
          widths = new int[tableColumnCnt + 2];
          widths[0] = 7;
          widths[1] = 23;
          float colWidth = 70 / tableColumnCnt;
          
          for(int x = 2; x < widths.length; x++) {
            widths[x] = (int) colWidth;
          }
        }
        
      } else if (isDorrerio) {
        
        if (isOdd == 1) {
          widths = new int[] {55, 4, 11, 11, 11, 8};
        } else {
          widths = new int[] {59, 11, 11, 11, 8};
        }
        
      } else {
        
        if (isOdd == 1) {
          widths = new int[] {5, 5, 42, 8, 8, 8, 8, 8, 8};
        } else {
          widths = new int[] {5, 47, 8, 8, 8, 8, 8, 8};
        }
      }
      
      RtfFont headingFont = new RtfFont("Calibri", 8);
      headingFont.setColor(new Color(255, 255, 255));
      headingFont.setStyle(RtfFont.BOLD);
      
      RtfFont rowDataFont = new RtfFont("Calibri", 8);
      rowDataFont.setColor(new Color(Integer.parseInt("450311", 16)));
      rowDataFont.setStyle(RtfFont.NORMAL);
      
      RtfFont boldFont = new RtfFont("Calibri", 9, RtfFont.BOLD, Color.BLACK);
      
      RtfFont rowDataFont_2 = new RtfFont("Calibri", 8);
      rowDataFont_2.setColor(new Color(Integer.parseInt("450311", 16)));
      rowDataFont_2.setStyle(RtfFont.BOLD);
      
      Table headerTable = new Table(heading[0].length, heading.length);
      headerTable.setWidth(100);
      headerTable.setWidths(widths);
      
      int counter = 0;
      
      for (int j = 0; j < heading.length; j++) {
        
        // Reset for each row. Once a bold cell spans the rest of the row, the remaining columns of
        // that row must be skipped, or the table would get more cells than columns.
        boolean skipNextTime = false;
        
        for (int k = 0; k < heading[j].length; k++) {
          
          if (skipNextTime) {
            continue;
          }
          
          Phrase phrase;
          Cell cell;
          
          if (j == 0) {
            
            phrase = new Phrase(heading[j][k], headingFont);
            cell = new Cell(phrase);
            cell.setLeading((float) 0.0);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(new Color(0, 90, 135));
            headerTable.addCell(cell);
            
          } else {
            
            // Outside the Dorrerio layout the first column is a color swatch. The cell text stays
            // empty, and a numeric value picks the line color by index. A null or non-numeric
            // value leaves the cell without a background.
            if ((k == 0) && !isDorrerio) {
              
              phrase = new Phrase("");
              cell = new Cell(phrase);
              cell.setLeading((float) 0.0);
              cell.setHorizontalAlignment(Element.ALIGN_CENTER);
              
              String strContainOnlyDigit = ""; 
              strContainOnlyDigit = heading[j][k];
              if (strContainOnlyDigit != null && PartitionInfoUtils.isNumeric(strContainOnlyDigit))
                cell.setBackgroundColor(NSColor.lineColor(Integer.parseInt(strContainOnlyDigit)));
              
              headerTable.addCell(cell);
              
            } else {
              
              String contain = heading[j][k];
              boolean number = isNumeric(heading[j][k]);
              
              phrase = new Phrase(contain, rowDataFont);
              cell = new Cell(phrase);
              
              // A single space in the neighbouring first or second column marks a section title
              // row. The title is drawn bold and spans every column from k to the end of the row.
              if ((k == 1 && heading[j][0] != null && heading[j][0].equals(" ")) || (k == 0 && heading[j][1] != null && heading[j][1].equals(" "))) {
                
                phrase = new Phrase(contain, boldFont);
                cell = new Cell(phrase);
                cell.setColspan(heading[j].length - k);
                
                   /**
                    * For Bold Column formatting counter is set to 2
                    */
                   counter = 2;
                   skipNextTime = true;
                } else if (((counter - 1) % 2) == 0) {
                  cell.setBackgroundColor(new Color(225, 238, 244));
                } else {
                  cell.setBackgroundColor(new Color(255, 255, 255));
                }
                
                cell.setLeading((float) 0.0);
                cell.setVerticalAlignment(Element.ALIGN_TOP);
                
                
                // Numeric text is right aligned, with commas allowed; all other text is left
                // aligned.
                if (number) {
                  cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                } else {
                  cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                }

                headerTable.addCell(cell);
             
             }
          }
        } // end for k = 0
        
        // The counter drives the row striping. It is 1 after the heading row, so row 1 gives (1 -
        // 1) % 2 == 0 and is shaded, and later rows alternate. A title row sets it to 2, which
        // becomes 3 here, so the first row after every title is shaded again.
        counter++;
      }
      
      return headerTable;
    } catch (Exception e) {
      Log.stackTraceLog(className, "AddLowerTable", "", "", "Exception", e);
      return null;
    }
  }
  
  // Only the first matching rule applies, so a name containing both "_per_" and "_percentage_"
  // gets only the "_per_" replacement. A null name is logged and returns null.
  public static String validateTemplateGraphName(String graphName) {
    try {
      
      /**
       * Note: derived graph names such as request_per_second are converted to request/second,
       * and "_percentage_" is converted to "(%)"
       */
      
      if(graphName.contains("_per_")) {
        graphName = graphName.replace("_per_", "/");
      }else if(graphName.contains("_percentage_")) {
        graphName = graphName.replace("_percentage_", "(%)");
      }
     
      return graphName;
    } catch (Exception e) {
      Log.stackTraceLog(className, "validateTemplateGraphName", "", "", "Exception - ", e);
      return null;
    }
  }
  
  // Groups the first onevalue1 template graphs by the header part of their name, mapping each
  // header to the positions that use it in ascending order. An onevalue1 beyond the list size
  // throws, and the method returns null.
  public static Map<String, ArrayList<Integer>> getGraphOrderInReportSet(ReportTemplateGraphInfo reportTemplateGraphInfo, int onevalue1, GraphNames graphNames) {
    
    Map<String, ArrayList<Integer>> graphNameIndexMap = null;
    
    try {
      
        graphNameIndexMap = new HashMap<String, ArrayList<Integer>>();
        int onevalue;
        ArrayList<GraphInformation> graphInformationList = reportTemplateGraphInfo.getGraphInformationList();
        
        for (onevalue = 0; onevalue < onevalue1; onevalue++) {
          
          GraphInformation gi = graphInformationList.get(onevalue);
          GraphUniqueKeyDTO graphUniqueKeyDTO = null;
          String graphName = "";
          
          if (gi.isDerived()) {
            graphName = gi.getDerGraphName();
          } else {
            graphUniqueKeyDTO = gi.getGraphUniqueKeyDTO();
            // A non-derived entry without a key is left out of the map entirely.
            if (graphUniqueKeyDTO == null) {
              Log.errorLog(className, "enterFirstChapter", "", "", "graphUniqueKeyDTO is null.");
              continue;
            }
            
            graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
          }
          
          // An empty name falls back to the template's own name, after the "_per_" /
          // "_percentage_" rewrite.
          if (graphName == null || graphName.equalsIgnoreCase("")) {
            graphName = validateTemplateGraphName(reportTemplateGraphInfo.getGraphName());
          }
          
          // "A-B>C-D" has '>' at 3, before the last '-' at 5, so it is cut at the first '-' to
          // "A". "A-B-C>D" has '>' at 5, after the last '-' at 3, so it is cut at the last '-' to
          // "A-B". A name with no '>' is always cut at its first '-'.
          if (graphName.indexOf("-") > -1) {
            
            /**
             * Cut the graph name at '-' so that only its header is used as the key.
             */
            
            if (graphName.indexOf(">") < graphName.lastIndexOf("-")) {
              graphName = graphName.substring(0, graphName.indexOf("-"));
            } else {
              graphName = graphName.substring(0, graphName.lastIndexOf("-"));
            }
          }
          
          // An existing non-empty list is extended; otherwise a new single-index list is stored
          // for the name.
          if ((graphNameIndexMap.get(graphName) != null) && (graphNameIndexMap.get(graphName).size() > 0)) {
            graphNameIndexMap.get(graphName).add(onevalue);
          } else {
            ArrayList<Integer> indexList = new ArrayList<Integer>();
            indexList.add(onevalue);
            graphNameIndexMap.put(graphName, indexList);
          }
        }
        
        return graphNameIndexMap;
      } catch (Exception e) {
        Log.stackTraceLog(className, "getGraphOrderInReportSet", "", "", "Exception - ", e);
        return null;
      }
    }
    
    /**
     * Procedure is used to add Transaction Data Table
     *
     * @param heading table data, the first and last rows are heading rows
     * @param isOnline logs the online flag of the report when greater than 0
     * @return the table, or null on error
     */
  public static Table addTansactionTable(String[][] heading, byte isOnline, ReportDataDTO reportDataDTO) {
    
    try {
      
      // reportDataDTO is only read when isOnline is positive.
      if (isOnline > 0) {
        Log.debugLogAlways(className, "AddTansactionTable", "", "", "isOnline = " + reportDataDTO.isIsonline());
      }
      
      // There are nine fixed widths, so every row must have exactly nine columns.
      int widths[] = {20, 9, 9, 9, 9, 10, 10, 9, 15};
      
      RtfFont headingFont = new RtfFont("Arial", 9);
      headingFont.setColor(new Color(255, 214, 133));
      headingFont.setStyle(RtfFont.BOLD);
      
      RtfFont rowDataFont = new RtfFont("Arial", 9);
      rowDataFont.setColor(Color.black);
      rowDataFont.setStyle(RtfFont.NORMAL);
      
      // The column count comes from the first row only, and every row is read up to that length.
      Table headerTable = new Table(heading[0].length, heading.length);
      headerTable.setWidth(100);
      headerTable.setWidths(widths);
      
      for (int j = 0; j < heading.length; j++) {
        
        for (int k = 0; k < heading[0].length; k++) {
          
          Phrase phrase;
          Cell cell;
          
          // Rows other than the first and the last are data; the first and last rows are both
          // drawn as headings.
          if ((j != 0) && (j != (heading.length - 1))) {
            
            phrase = new Phrase(heading[j][k], rowDataFont);
            cell = new Cell(phrase);
            
            cell.setLeading((float) 0.0);
            
            if (k == 0) {
              cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            } else {
              cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            }
            
            // Data rows alternate, starting with the even-row color on row 1.
            if (((j - 1) % 2) == 0) {
              cell.setBackgroundColor(NSColor.ltableEvenrowcolor());
            } else {
              cell.setBackgroundColor(NSColor.ltableOddrowcolor());
            }
            
            headerTable.addCell(cell);
            
          } else {
            
            phrase = new Phrase(heading[j][k], headingFont);
            cell = new Cell(phrase);
            cell.setLeading((float) 0.0);
            
            // In the last heading row only the first cell is left aligned and the rest are right
            // aligned, matching the data columns below.
            if ((j == 0) || (k == 0)) {
              cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            } else {
              cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            }
            
            cell.setBackgroundColor(new Color(59, 89, 152));
            
            cell.setVerticalAlignment(Element.ALIGN_TOP);
            headerTable.addCell(cell);
          }
        }
      }
      
      return headerTable;
    } catch (Exception e) {
      Log.stackTraceLog(className, "AddLowerTable", "", "", "Exception", e);
      return null;
    }
    
  }
  
  // True for anything Double.parseDouble accepts once commas and surrounding spaces are removed,
  // such as "1,234.5". Null and unparsable text give false.
  public static boolean isNumeric(String str) {
    
    try {
      
      Double.parseDouble(str.replace(",", "").trim());
      return true;
    } catch (Exception e) {
      return false;
    }
  }
  
  // Appends to the caller's list and returns that same list. With excludeDefault set, the list is
  // returned unchanged. A null reportType throws, and the method returns null.
  public static ArrayList<GraphUniqueKeyDTO> getAllGraphListOfGraphUniqueKeyDTOs(GraphNames graphNames, ArrayList<GraphUniqueKeyDTO> graphList, boolean excludeDefault, String reportType, boolean addDerivedGraphs) {

    try {
      
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "getAllGraphListOfGraphUniqueKeyDTOs", "", "", "method called.");
      }
      
      if (!excludeDefault) {
        /**
         * add default graphUniqueKeyDTO
         */
        ArrayList<GraphUniqueKeyDTO> graphNamesArrayList = getDefaultGraphDTOList(graphNames, addDerivedGraphs);
        for (int i = 0; i < graphNamesArrayList.size(); i++) {
          graphList.add(graphNamesArrayList.get(i));
        }
      }
      
      // For reports other than NDE, every graph of group 102 is added after the defaults.
      if (!reportType.equalsIgnoreCase("NDE") && !excludeDefault) {
       GraphUniqueKeyDTO[] graphUniqueKeyDTO  = graphNames.getGraphUniqueKeyDTO();
       for(int i =0; i < graphUniqueKeyDTO.length; i++){
         if(graphUniqueKeyDTO[i].getGroupId() == 102)
           graphList.add(graphUniqueKeyDTO[i]);
       }
      
      }
      return graphList;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getAllGraphListOfGraphUniqueKeyDTOs", "", "", "Exception - ", e);
      return null;
    }
  }
  
  // Each row reads defaultGraphNameList by position, so the rows depend on the order in which
  // getDefaultGraphDTOList returns its entries.
  public static String[][] getStatisticsSummary(TimeBasedTestRunData timeBasedTestRunData, GraphNames graphNames, boolean addDerivedGraphs) {
    
    try {
      
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "getStatisticsSummary", "", "", "method called.");
      }
      
      ArrayList<GraphUniqueKeyDTO> defaultGraphNameList;
      defaultGraphNameList = getDefaultGraphDTOList(graphNames, addDerivedGraphs);
      
      double hits = 0, successfulHits = 0, failed = 0, failedPercent = 0;
      boolean isVectorGraph =  false;
      String groupTitleList[] = graphNames.getAllGraphNamesByGroupId(1);
      boolean isExposedTCPThroughput = false;
      if(groupTitleList != null)
        for(int i = 0; i < groupTitleList.length; i++){
        if(groupTitleList[i].equalsIgnoreCase("TCP Send Throughput (Kbps)")){
            isExposedTCPThroughput = true;
            break;
        }
      }
      
      /*
       * If Vector Graph or exposed TCP throughput is there then the array will be of size 9 otherwise of size 11.
       */
      String[][] pageDataVector;
      // The nine-row layout drops the two "TCP ... Total" rows; the eleven-row layout keeps them.
      if(graphNames.isGroupTypeVector(1)){
        pageDataVector = new String[9][2];
        isVectorGraph = true;
      }else{
        if(isExposedTCPThroughput){
          pageDataVector = new String[9][2];
        }else{
          pageDataVector = new String[11][2];
        }
      }
      
      pageDataVector[0][0] = "Max Running Virtual Users";
      double maxRunningVUsers = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(defaultGraphNameList.get(0)).getMaxData();
      maxRunningVUsers = ReportUtils.getTrimValueDouble(maxRunningVUsers, 0);
      pageDataVector[0][1] = ReportUtils.getTrimedData(maxRunningVUsers);

      pageDataVector[1][0] = "URL Average Time(Sec)";
      double timeInSec1 = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(defaultGraphNameList.get(1)).getAvgData();
      pageDataVector[1][1] = ReportUtils.getTrimedData(timeInSec1);
      
      pageDataVector[2][0] = "Total URL Hits";
      hits = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(defaultGraphNameList.get(2)).getLastSample();
      pageDataVector[2][1] = ReportUtils.getTrimedData(hits);
      
      pageDataVector[3][0] = "Successful URL Hits";
      successfulHits = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(defaultGraphNameList.get(3)).getLastSample();
      pageDataVector[3][1] = ReportUtils.getTrimedData(successfulHits);
      
      pageDataVector[4][0] = "Total URL Failures";
      failed = hits - successfulHits;
      pageDataVector[4][1] = ReportUtils.getTrimedData(failed);
      
      pageDataVector[5][0] = "Total URL Failures(%)";
      // With zero hits this is 0.0 / 0.0, which in double arithmetic gives NaN rather than
      // throwing.
      failedPercent = (failed / hits) * 100;
      pageDataVector[5][1] = ReportUtils.getTrimedData(failedPercent);
      
      pageDataVector[6][0] = "Average Session/Minute";
      double averageSession =  timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(defaultGraphNameList.get(4)).getAvgData();
      // The average is divided by 60 and kept to three decimals, so an average of 90 gives 1.5.
      pageDataVector[6][1] = ReportUtils.getTrimValueDouble((averageSession/60), 3) + "";

      
      pageDataVector[7][0] = "TCP Received Throughput (Kbps)";
      double tcpReceivedThroughput = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(defaultGraphNameList.get(5)).getAvgData();
      pageDataVector[7][1] = ReportUtils.getTrimedData(tcpReceivedThroughput);
      
      if(!(isVectorGraph || isExposedTCPThroughput )){
        pageDataVector[8][0] = "TCP Received Total (GB)";
        // 1073741824 is 2^30 bytes, so 2147483648 bytes shows as 2 GB.
        double totalTcpReceived = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(defaultGraphNameList.get(6)).getLastSample() / 1073741824d;
        pageDataVector[8][1] = ReportUtils.getTrimValue(totalTcpReceived, 3);
      }
      
      // The sent throughput row follows the last filled row. It is row 8, read from source index
      // 6, in the nine-row layout, and row 9, read from source index 7, in the eleven-row layout.
      int index = 8;
      if(isVectorGraph || isExposedTCPThroughput)
        index = 7;
      
      pageDataVector[index + 1][0] = "TCP Sent Throughput (Kbps)";
      double tcpSentThroughput = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(defaultGraphNameList.get(index - 1)).getAvgData();
      pageDataVector[index + 1][1] = ReportUtils.getTrimedData(tcpSentThroughput);
      
      if(!(isVectorGraph || isExposedTCPThroughput)){
        pageDataVector[10][0] = "TCP Sent Total (Bytes)";
        double totalTcpReceivedInByes = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(defaultGraphNameList.get(8)).getLastSample();
        pageDataVector[10][1] = ReportUtils.getTrimedData(totalTcpReceivedInByes);
      }
      
      if (debugLevel > 1) {
        Log.debugLogAlways(className, "getStatisticsSummary", "", "", "method end.");
      }
      
      return pageDataVector;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getStatisticsSummary", "", "", "Exception - ", e);
      return null;
    }
  }
  
  // With fetchFewGraphs only two names are built, so fewer than two keys throws and the method
  // returns null.
  public static String[] createGraphNamesArray(GraphUniqueKeyDTO[] gUniqueDTO, GraphNames gObject, boolean fetchFewGraphs){
    try {
      
      /**
       * Only the first two graphs are taken when fetchFewGraphs is set.
       */
      int size =  gUniqueDTO.length;
      if(fetchFewGraphs)
        size = 2;
      
      String[] gName = new String[size];
      String graphName ="";
      
      for(int i = 0; i < size; i++){
        graphName =  gObject.getGraphNameByGraphUniqueKeyDTO(gUniqueDTO[i], true);
        gName[i]  =  graphName ; 
      }
      
      return gName;
    } catch (Exception e) {
      Log.stackTraceLog(className, "createGraphNamesArray", "", "", "Exception - ", e);
      return null;
    }
  }
  
  // Derived graphs use their derived name, and the others are looked up by key. The fetchFewGraphs
  // rule is the same as in the other overload.
  public static String[] createGraphNamesArray(ReportTemplateGraphInfo reportTemplateGraphInfo, GraphNames graphNames, boolean fetchFewGraphs){
    try {
      
      int size =  reportTemplateGraphInfo.getGraphInformationList().size();
      if(fetchFewGraphs)
        size = 2;
      
      String[] gName = new String[size];
      GraphUniqueKeyDTO graphUniqueKeyDTO = null;
      String graphName = "";
      
      for(int i = 0; i < size; i++){
         if(reportTemplateGraphInfo.getGraphInformationList().get(i).isDerived()){
           graphName = reportTemplateGraphInfo.getGraphInformationList().get(i).getDerGraphName();
          }else{
            graphUniqueKeyDTO = reportTemplateGraphInfo.getGraphInformationList().get(i).getGraphUniqueKeyDTO();
            graphName =  graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
          }
        gName[i]  =  graphName ; 
      }
      
      return gName;
    } catch (Exception e) {
      Log.stackTraceLog(className, "createGraphNamesArray", "", "", "Exception - ", e);
      return null;
    }
  }
  
  /**
   * Method to get json file path for different formats(HTML, WORD,...)
   * @param trId test run number
   * @param fileName report file name
   * @param type report type
   * @param isChildJson json folder number, appended to the path when greater than 0
   * @param isWorkPath whether the path is built under the work path
   * @return the path, or null for an unhandled type
   */
  public static String getJsonFilePath(int trId, String fileName, int type, int isChildJson, boolean isWorkPath) {

    // Stays null when type matches no branch. The work path branch handles only HTML, WORD and
    // stats reports.
    String filePath = null;

    if (isWorkPath) {
      if (type == ReportUtils.HTML_REPORT) {
        filePath = Config.getWorkPath() + "/webapps/logs/TR" + trId + "/alert/reports/htmlReports/"+fileName;
      } else if (type == ReportUtils.WORD_REPORT) {
        filePath = Config.getWorkPath() + "/webapps/logs/TR" + trId + "/alert/reports/wordReports/"+fileName;
      } else if (type == ReportUtils.STATS_REPORT) {
        filePath = Config.getWorkPath() + "/webapps/logs/TR" + trId + "/alert/reports/statsReports/"+fileName;
      }
    } else {
      if (type == ReportUtils.HTML_REPORT) {
        filePath = ReportUtils.getWordReportDirPath(trId) + "/htmlReports/"+fileName;
      } else if (type == ReportUtils.WORD_REPORT) {
        filePath = ReportUtils.getWordReportDirPath(trId) + "/wordReports/"+fileName;
      } else if (type == ReportUtils.STATS_REPORT) {
        filePath = ReportUtils.getWordReportDirPath(trId) + "/statsReports/"+fileName;
      } else if (type == ReportUtils.CUSTOM_PDF_REPORT) {
        filePath = ReportUtils.getWordReportDirPath(trId) + "/customPdfReport/"+fileName;
      } else if (type == ReportUtils.PERFORMANCE_TEST_HTML_REPORT) {
        filePath = ReportUtils.getWordReportDirPath(trId) + "/performanceTestHTMLReports/"+fileName;
      } else if (type == ReportUtils.COMPARE_REPORT || type == ReportUtils.COMPARE_TREND) {// Handling compare and compare trend reports
        filePath = ReportUtils.getWordReportDirPath(trId) + "/compareReports/"+ fileName;
      } else if (type == ReportUtils.Cmp_WORD_Report) {// Handling compare WORD reports
        filePath = ReportUtils.getWordReportDirPath(trId) + "/compareWordReports/"+ fileName;
      } else if (type == ReportUtils.Cmp_HTML_Report) {// Handling compare HTML reports
        filePath = ReportUtils.getWordReportDirPath(trId) + "/compareHTMLReports/"+ fileName;
      }
      else if (type == ReportUtils.HIERARCHICAL_REPORT) {
        filePath = ReportUtils.getWordReportDirPath(trId) + "/hierarchicalReports/"+ fileName;
      }
    }

    // For isChildJson 2, "/json2/" is appended to the file path. Java string concatenation renders
    // null as "null", so this suffix also turns an unmatched type into a non-null string.
    if (isChildJson > 0) {
      filePath += "/json" + isChildJson + "/";
    }

    return filePath;
  }
  
  //It will return true if charts are created successfully.
  public static boolean createChartsForReports(byte debugLogLevel, TimeBasedTestRunData txnData, String resSet, GraphNames graphNames, ReportTemplateDTO reportTemplateDTO, int testRun, String reportDirName, boolean useRuntime, int reportType)
  {
    try
    {
      if(debugLogLevel > 0)
        Log.debugLogAlways(className, "createChartsForReports", "", "", "method called.");  
      //Entries drawn per index are split into one entry per graph
      ArrayList<ReportTemplateGraphInfo> reportTemplateGraphInfoList = getReportTemplateGraphInfoListBasedOnChartPerIndices(reportTemplateDTO.getReportTemplateGraphInfoList(), graphNames, reportType, null, true);
      
      PercentileDataDTO arrPercentileDataDTO[] = reportTemplateDTO.getArrPercentileDataDTO();
      String timestampType = "Elapsed";
      if(!useRuntime)
        timestampType = "Absolute";
      // The first two tokens are joined as date and time and parsed as MM/dd/yy HH:mm:ss in the
      // system time zone. Fewer than two tokens throws, and the catch below makes the method
      // return false.
      String arr[] = rptUtilsBean.split(Scenario.getTestRunStartTime(testRun), "\t \t\b");
      long startTimeMilli = ExecutionDateTime.convertFormattedDateToMilliscond(arr[0] + " " + arr[1], "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
      
      // Path where the charts are generated
      String reportFilePath;
      if (reportTemplateDTO.isFromAlert())
        reportFilePath = getReportFilePathForAlert(testRun, reportDirName, reportType);
      else
        reportFilePath = getReportFilePath(testRun, reportDirName, reportType);

      //Used to check phantomJS is enabled or not
      PhantomJSInfoUtils objphantomjs = new PhantomJSInfoUtils(debugLogLevel, reportTemplateGraphInfoList.size());
      // Only V1 is turned off, and only for Word and CompareWord reports. Other versions stay
      // enabled for every type.
      if(objphantomjs.isPhantomJSEnabled() && objphantomjs.getPhantomVersionType().trim().equalsIgnoreCase("V1"))
      {
        if(reportType == ReportUtils.WORD_REPORT || reportType == ReportUtils.Cmp_WORD_Report)
        {
          //PhantomJS V1 is not supported for Word/CompareWord reports, hence disabling it
          String msg = "Phantom JS is now disabled as it is not supported for Word/CompareWord Reports";
          Log.debugLogAlways(className, "createChartsForReports", "", "", msg);
          objphantomjs.setPhantomJSEnabled(false);
        }
      }

      String graphName = null;
      ReportTemplateGraphInfo rptInfo = null;
      // Charts share one batch counter across every branch below. It is incremented before the
      // check and reset to 0 on overflow. With a limit of 3, json1 gets charts 1 to 3, and json2
      // and later files get 4 each (json2 holds charts 4 to 7).
      int requestPerThread = 0; // requests added to the current json
      // numJson always holds the highest json index handed out. The batch call after the loop
      // renders json1 to numJson from it, so it stays 1 even if no chart was queued.
      int numJson = 1; // json number to create another json
      for(int index = 0;index < reportTemplateGraphInfoList.size(); index++)
      {
        rptInfo =  reportTemplateGraphInfoList.get(index); 
        graphName = rptInfo.getGraphName();
        // An entry with neither a name nor graphs is skipped. One with graphs but no name is still
        // drawn, under "NA".
        if(graphName == null && rptInfo.getGraphInformationList().size() == 0)
        {
          Log.errorLog(className, "createChartsForReports", "", "", "no graph in reportSet number " +index);
          continue;
        }
        int graphType = rptInfo.getGraphType();
        int chartType = rptInfo.getChartType();
        if(graphName == null)
        {
          Log.errorLog(className, "createChartsForReports", "", "", "having graphs but templateGraphName is null for reportset " +index);
          graphName = "NA";
        }
        if(debugLogLevel > 0)
          Log.debugLogAlways(className, "createChartsForReports", "", "", "ReportSetName = "+rptInfo.getGraphName() + ", graphType = " + graphType + ", chartType = " + chartType);

        String replacedGraphName = rptUtilsBean.doReplaceName(graphName);

        // Multi layout chart in word report: one chart for each part, without PhantomJS
        if (chartType == ReportUtils.MULTILAYOUT_CHART && reportType == ReportUtils.WORD_REPORT)
        {
          // Once set, PhantomJS stays off for every later entry, and the batch call after the loop
          // is skipped.
          objphantomjs.setPhantomJSEnabled(false);
          ArrayList graphInfoMultiList = rptInfo.getGraphInfoMultiList();
          for (int part = 0; part < graphInfoMultiList.size(); part++)
          {
            ReportTemplateGraphInfo partInfo = new ReportTemplateGraphInfo();
            partInfo.setGraphInformationList((ArrayList) graphInfoMultiList.get(part));
            // Each part gets its own file name by suffixing the part index. For example, "X" gives
            // netstorm_X0, netstorm_X1.
            String partGraphName = "netstorm_" + replacedGraphName + part;
            // Each part needs at least one graph info, since its first element's key gives the
            // name. An empty part throws, and the method returns false.
            HighchartCreatorFactoryReports.getWidthAndHeight(reportType, false, ReportUtils.getReportChartWidth(graphInfoMultiList.size(), part), ReportUtils.getReportChartHeight(graphInfoMultiList.size(), part), chartType, graphNames.getGraphNameByGraphUniqueKeyDTO(((GraphInformation) ((ArrayList) graphInfoMultiList.get(part)).get(0)).getGraphUniqueKeyDTO(), true), rptInfo.getReportHighChartOptions());
            if (objphantomjs.isPhantomJSEnabled())
            {
              requestPerThread++;
              if (requestPerThread > objphantomjs.getRequestPerThread())
              {
                numJson++; // number of json to store current graph
                requestPerThread = 0;
              }
              ReportHighchartUtils.createChart(getJsonFilePath(testRun, reportDirName, reportType, numJson, reportTemplateDTO.isFromAlert()), reportTemplateDTO, txnData, arrPercentileDataDTO, partInfo, resSet, graphNames, timestampType, startTimeMilli, resSet, testRun, chartType, graphType, reportFilePath, partGraphName, reportType, false);
            }
            else
            {
              ReportHighchartUtils.createChart(null, reportTemplateDTO, txnData, arrPercentileDataDTO, partInfo, resSet, graphNames, timestampType, startTimeMilli, resSet, testRun, chartType, graphType, reportFilePath, partGraphName, reportType, false);
            }
          }
          // Parts replace the single chart for this entry, so the normal path below is skipped.
          continue;
        }

            // Multi layout chart is drawn as line chart
            if (chartType == ReportUtils.MULTILAYOUT_CHART)
              rptInfo.setChartType(ReportUtils.LINE_CHART);
            
            // Generate chart
            int graphCount = 0;
            if(rptInfo.getGraphInformationList() != null)
            {
              graphCount = rptInfo.getGraphInformationList().size();
            }
           
            int chartWidth =  getChartWidth(graphCount, rptInfo.getChartType(), reportType);
            int chartHeight = getChartHeight(graphCount, rptInfo.getChartType(), reportType);
            // graphName from here on is the chart file base name, not the display name.
            graphName = "netstorm_"+ replacedGraphName;
            if(reportType == ReportUtils.CUSTOM_PDF_REPORT)
            {
              // Custom PDF reports draw only graph widget sections. Any other widget is logged and
              // no chart is made.
              if(rptInfo.getWidgetType() != ReportUtils.GRAPH_TYPE_WIDGET_SECTION)
              {
                Log.errorLog(className, "createChartsForReports", "", "", "report type is custom pdf and widget type" +  rptInfo.getWidgetType());
              }
              else if(objphantomjs.isPhantomJSEnabled())
              {
                requestPerThread++;
                if(requestPerThread > objphantomjs.getRequestPerThread())
                {
                  requestPerThread = 0;
                  numJson++; // number of json to store current graph 
                }
                String jsonPath = getJsonFilePath(testRun, reportDirName, reportType, numJson, reportTemplateDTO.isFromAlert());
                ReportHighchartUtils.createChart(jsonPath, reportTemplateDTO, txnData, arrPercentileDataDTO, rptInfo, resSet, graphNames, timestampType, startTimeMilli, resSet, testRun, chartType, graphType, reportFilePath, graphName, reportType, false);
              }
              else
              {
                ReportHighchartUtils.createChart(null, reportTemplateDTO, txnData, arrPercentileDataDTO, rptInfo, resSet, graphNames, timestampType, startTimeMilli, resSet, testRun, chartType, graphType, reportFilePath, graphName, reportType, false);
              }
            }
            else // CmpHtmlReports, WordReports, HtmlReports, Heir.Reports, TopReports(Compare Reports), PerformanceTestHTMLReports, WordPerformaceTest
            {
              if(objphantomjs.isPhantomJSEnabled())
              {
                requestPerThread++;
                if(requestPerThread > objphantomjs.getRequestPerThread())
                {
                  requestPerThread = 0;
                  numJson++; // number of json to store current graph 
                }
                String jsonPath = getJsonFilePath(testRun, reportDirName, reportType, numJson, reportTemplateDTO.isFromAlert());
                ReportHighchartUtils.createChart(jsonPath, reportTemplateDTO, txnData, arrPercentileDataDTO, rptInfo, resSet, graphNames, timestampType, startTimeMilli, resSet, testRun, chartType, graphType, reportFilePath, graphName, reportType, false);
              }
              else
              {
                ReportHighchartUtils.createChart(null, reportTemplateDTO, txnData, arrPercentileDataDTO, rptInfo, resSet, graphNames, timestampType, startTimeMilli, resSet, testRun, chartType, graphType, reportFilePath, graphName, reportType, false);
              }
            }
        }
      // All queued json files are rendered in one pass after every entry is processed.
      if(objphantomjs.isPhantomJSEnabled())
      {
        // pass the json into phantomJS performance happens here
       objphantomjs.createChartsFromJson(reportType, testRun, reportDirName, numJson, reportTemplateDTO.isFromAlert(), debugLogLevel, false , false);
      }
      // True even when some entries were skipped. False only when an exception escapes.
      return true;
    }catch (Exception e)
    {
      Log.stackTraceLog(className, "createChartsForReports", "", "", "Exception - " , e);
    }
    return false;
  }
  
  /**
   * Returns the report template graph info list in which every entry drawn per index
   * (for stats, word and html reports) is split into one entry per graph.
   * @param reportTemplateGraphInfoList
   * @param graphNames
   * @param reportType
   * @param reportName
   * @return
   */
  
  public static  ArrayList<ReportTemplateGraphInfo> getReportTemplateGraphInfoListBasedOnChartPerIndices(ArrayList<ReportTemplateGraphInfo> reportTemplateGraphInfoList, GraphNames graphNames,  int reportType, String reportName )
  {
    // Names are never given the _graphType_chartType suffix here.
    return getReportTemplateGraphInfoListBasedOnChartPerIndices(reportTemplateGraphInfoList, graphNames, reportType, reportName, false);
  }
  


  public static  ArrayList<ReportTemplateGraphInfo> getReportTemplateGraphInfoListBasedOnChartPerIndices(ArrayList<ReportTemplateGraphInfo> reportTemplateGraphInfoList, GraphNames graphNames, int reportType, String reportName, boolean appendTypeSuffix)
  {
    try
    {
      ArrayList<ReportTemplateGraphInfo> finalGraphInfoList  =  new ArrayList<ReportTemplateGraphInfo>();

          for(int i = 0; i < reportTemplateGraphInfoList.size(); i++)
          {
        		ReportTemplateGraphInfo info_temp = reportTemplateGraphInfoList.get(i);
             // Splitting applies only to chart-per-indices entries in stats, word and html
             // reports. Every other entry is passed through as the same object.
             if( info_temp.getReportHighChartOptions().isChartPerIndices() && (reportType == ReportUtils.STATS_REPORT  || reportType == ReportUtils.WORD_REPORT || reportType == ReportUtils.HTML_REPORT ))
					{
						int graphType = info_temp.getGraphType();
						int chartType = info_temp.getChartType();
						boolean isInclude = info_temp.getIsInclude();
						int pctOrSlabValue = info_temp.getPctOrSlabValue();
						String formulaType = info_temp.getFormulaType();
						ArrayList<GraphInformation> graphInformationList = info_temp.getGraphInformationList();
						for (int index1 = 0; index1 < graphInformationList.size(); index1++)
						{
							GraphUniqueKeyDTO arrGraphUniqueKeyDTO2[] = new GraphUniqueKeyDTO[1];
							// This assumes the key array has at least as many entries as the graph
							// info list. Each split entry keeps just the key at the same index.
							arrGraphUniqueKeyDTO2[0] = info_temp.getArrGraphUniqueKeyDTO()[index1];

							ReportTemplateGraphInfo rpt_graphInfo = new ReportTemplateGraphInfo();
							ArrayList<GraphInformation> arrList = new ArrayList<GraphInformation>();
							arrList.add(graphInformationList.get(index1));

							GraphInformation graphInformation = arrList.get(0);

							rpt_graphInfo.setGraphInformationList(arrList);
							rpt_graphInfo.setArrGraphUniqueKeyDTO(arrGraphUniqueKeyDTO2);
							rpt_graphInfo.setChartType(chartType);
							rpt_graphInfo.setGraphType(graphType);
							rpt_graphInfo.setIsInclude(isInclude);
							rpt_graphInfo.setPctOrSlabValue(pctOrSlabValue);
							rpt_graphInfo.setFormulaType(formulaType);

							String templateGraphName = "";
							if(graphInformation.isDerived())
							{
								templateGraphName = graphInformation.getDerGraphName();
							}
							else
							{
								GraphUniqueKeyDTO graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();
								if(graphUniqueKeyDTO != null)
									templateGraphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
								else
								{
									Log.errorLog(className, "enterFirstChapter", "", "", "graphUniqueKeyDTO is null.");
									// A graph with no unique key is dropped, so the split list can
									// hold fewer entries than there are graphs.
									continue;
								}
							}
							//when name comes null or empty
							if(templateGraphName == null || templateGraphName.equalsIgnoreCase(""))
							{
								// The fallback is the template name as validated, used when the
								// lookup gives null or an empty name.
								templateGraphName = ReportGraphUtils.validateTemplateGraphName(info_temp.getGraphName());
							}							

							if(templateGraphName.indexOf("-")!= -1 && reportName != null )
							{
								// Only the first hyphen splits the name. For example, "Cpu -
								// Host1" with reportName "R1" becomes "Cpu-R1 >Host1".
								templateGraphName = templateGraphName.substring(0, templateGraphName.indexOf("-")).trim()+ "-" + reportName + " >" + templateGraphName.substring(templateGraphName.indexOf("-")+1).trim() ;
								rpt_graphInfo.setGraphName(templateGraphName);
							}
							else
							{
								//name is appended with _graphType_chartType when asked
								if(appendTypeSuffix)
									rpt_graphInfo.setGraphName(templateGraphName + "_" + graphType + "_" + chartType);
								else
									rpt_graphInfo.setGraphName(templateGraphName);
							}
				     	rpt_graphInfo.setReportHighChartOptions(info_temp.getReportHighChartOptions());		
							finalGraphInfoList.add(rpt_graphInfo);
						}
					} else
						finalGraphInfoList.add(info_temp);
          }
        return finalGraphInfoList;
    }catch(Exception e)
    {
      // Any exception discards the partial list and returns null.
      return null;
    }
  }

  // Deletes the json directories and the files in them
  public static void deleteJsonFiles(String jsonDirPath, int numJson, boolean fromAlert)
  {
    try
    {
      // Outside alerts there is one directory per batch, json1 to jsonN. Alerts use a single json
      // directory.
      if (!fromAlert)
      {
        for (int i = 1; i <= numJson; i++)
        {
          String jsonPath = jsonDirPath + "/json" + i;
          // Each directory has its own catch, so one failure does not stop removal of the rest.
          try
          {
            File dirFile = new File(jsonPath);
            if (dirFile.exists())
            {
              if (dirFile.isDirectory())
              {
                File f[] = dirFile.listFiles();
                for (int j = 0; j < f.length; j++)
                {
                  if (f[j].exists())
                    f[j].delete();
                }
                // Only direct children were deleted, so a directory that still holds a
                // subdirectory is not removed and nothing is logged.
                boolean success = dirFile.delete();
                if (success && debugLevel > 2)
                {
                  Log.debugLog(className, "deleteJsonFiles", "", "", "json directory is deleted with name:" + "json" + i + ", no. of files:" + f.length);
                }
              }
            }
            else
            {
              Log.errorLog(className, "deleteJsonFiles", "", "", "directory with name:" + dirFile + " does not exist");
            }

          } catch (Exception e)
          {
            Log.errorLog(className, "deleteJsonFiles", "", "", "exception in deleting directory:" + jsonPath + " exception:" + e);
          }
        }
      }
      else
      {
        jsonDirPath = jsonDirPath + "/json";
        try
        {
          File dirFile = new File(jsonDirPath);
          if (dirFile.exists())
          {
            if (dirFile.isDirectory())
            {
              File f[] = dirFile.listFiles();
              for (int j = 0; j < f.length; j++)
              {
                if (f[j].exists())
                  f[j].delete();
              }
              boolean success = dirFile.delete();
              if (success && debugLevel > 2)
              {
                Log.debugLog(className, "deleteJsonFiles", "", "", "json directory is deleted with name:" + "json" + ", no. of files:" + f.length);
              }
            }
          }
          else
          {
            Log.errorLog(className, "deleteJsonFiles", "", "", "directory with name:" + dirFile + " does not exist");
          }

        } catch (Exception e)
        {
          Log.errorLog(className, "deleteJsonFiles", "", "", "exception in deleting directory:" + jsonDirPath + " exception:" + e);
        }
      }
    } catch (Exception e)
    {
      Log.errorLog(className, "deleteJsonFiles", "", "", "exception - " + e);
    }
  }

  /**
   * delete json file from directory
   * @param jsonDirPath
   * @param numJson
   * @param jsonFileName
   */
  public static void deleteJsonFile(String jsonDirPath, int numJson, String jsonFileName)
  {
    try
    {

      for (int i = 1; i <= numJson; i++)
      {
        String jsonPath = jsonDirPath + "/json" + i;
        try
        {
          File dirFile = new File(jsonPath);
          if (dirFile.exists())
          {
            if (dirFile.isDirectory())
            {
              File f[] = dirFile.listFiles();
              for (int j = 0; j < f.length; j++)
              {
                // Matching uses the part of jsonFileName from its first "_". For example,
                // "abc_CPU.json" matches any name containing "_CPU.json". A name without "_"
                // throws here, which is caught and logged for that directory.
                if (f[j].isFile() && f[j].getName().contains(jsonFileName.substring(jsonFileName.indexOf("_"))))
                {
                  f[j].delete();
                  // Only the first match in each directory is deleted.
                  break;
                }
              }


              // This logs whether or not a file matched.
              if (debugLevel > 2)
              {
                Log.debugLog(className, "deleteJsonFiles", "", "", "json file is deleted with name:" + "json" + i + ", no. of files:" + f.length);
              }
            }
          }
          else
          {
            Log.errorLog(className, "deleteJsonFiles", "", "", "directory with name:" + dirFile + " does not exist");
          }

        } catch (Exception e)
        {
          Log.errorLog(className, "deleteJsonFiles", "", "", "exception in deleting directory:" + jsonPath + " exception:" + e);
        }

      }
    } catch (Exception e)
    {
      Log.errorLog(className, "deleteJsonFile", "", "", "exception - " + e);
    }
  }
  /**
   * to get only chart file path
   * @param testRun
   * @return
   */
  public static String getJsonFilePathOnlyChart(int testRun )
  {
    try{
      String jsonConfPath = Config.getWorkPath()+"/webapps/common/unifiedConfig/alert/charts";

      // A positive test run gives a per-run subdirectory with a trailing slash. Otherwise the base
      // charts path is returned without one. The directory is created if absent.
      if (testRun > 0)
        jsonConfPath = jsonConfPath + "/json" + testRun + "/";

      File dir = new File(jsonConfPath);
      if(!dir.exists())
        dir.mkdirs(); 
      return jsonConfPath;
    }catch(Exception e)
    {
      Log.errorLog(className, "deleteJsonFiles", "", "", "exception - " +e);
    }
    return null;

  }
  
  public static String getReportFilePath(int testRun, String reportDirName, int reportType)
  {
    String reportFilePath = null;
    if(reportType == ReportUtils.HTML_REPORT)
      reportFilePath = ReportUtils.getWordReportDirPath(testRun) + "/htmlReports/" + reportDirName + "/images/";
    else if(reportType == ReportUtils.WORD_REPORT )
      reportFilePath = ReportUtils.getWordReportDirPath(testRun) + "/wordReports/" + reportDirName + "/";
    else if(reportType == ReportUtils.STATS_REPORT)
      reportFilePath = ReportUtils.getWordReportDirPath(testRun) + "/statsReports/" + reportDirName + "/images/";
    else if(reportType == ReportUtils.CUSTOM_PDF_REPORT)
      reportFilePath = ReportUtils.getWordReportDirPath(testRun) + "/customPdfReport/" + reportDirName ;
    else if(reportType == ReportUtils.PERFORMANCE_TEST_HTML_REPORT)
      reportFilePath =  ReportUtils.getWordReportDirPath(testRun) + "/performanceTestHTMLReports/" + reportDirName +"/";
    else if(reportType == ReportUtils.HIERARCHICAL_REPORT)
      reportFilePath = ReportUtils.getWordReportDirPath(testRun) + "/hierarchicalReports/" + reportDirName +"/";
    else if(reportType == ReportUtils.Cmp_WORD_Report)
      reportFilePath = ReportUtils.getWordReportDirPath(testRun) + "/compareWordReports/" + reportDirName +"/";
    else if(reportType == ReportUtils.Cmp_HTML_Report)
      reportFilePath = ReportUtils.getWordReportDirPath(testRun) + "/compareHTMLReports/" + reportDirName +"/";
    else if((reportType == ReportUtils.COMPARE_REPORT) || (reportType == ReportUtils.COMPARE_TREND))
      reportFilePath = ReportUtils.getWordReportDirPath(testRun) + "/compareReports/" + reportDirName + "/";

    // Null for any report type not listed above. HTML and stats charts go under images/, and the
    // custom PDF path has no trailing slash.
    return reportFilePath;
  }
  
  public static String getReportFilePathForAlert(int testRun, String reportDirName, int reportType)
  {
    String reportFilePath = null;
    if(reportType == ReportUtils.HTML_REPORT)
      reportFilePath = Config.getWorkPath() + "/webapps/logs/TR"+ testRun + "/alert/reports/htmlReports/" + reportDirName + "/images/";
    else if(reportType == ReportUtils.WORD_REPORT )
      reportFilePath = Config.getWorkPath() + "/webapps/logs/TR"+ testRun + "/alert/reports/wordReports/" + reportDirName + "/";
    else if(reportType == ReportUtils.STATS_REPORT)
      reportFilePath = Config.getWorkPath() + "/webapps/logs/TR"+ testRun + "/alert/reports/statsReports/" + reportDirName + "/images/";

    // Only HTML, Word and stats are handled for alerts. Any other type gives null.
    return reportFilePath;
  }

  private static int getChartHeight(int graphCount, int chartType, int reportType)
  {
    
    int chartHeight = 500;
    // Only tile charts with more than two graphs grow beyond 500.
    if(graphCount > 2 && chartType == ReportUtils.TILE_CHART)
    {
      // for word report height is 200 per graph, at most 1000
      if(reportType == ReportUtils.WORD_REPORT)
      {
        // For example, 3 graphs give 600 and 6 graphs give 1200, capped to 1000.
        chartHeight = (graphCount * 200); 
        if(chartHeight > 1000 && reportType != ReportUtils.HTML_REPORT)
          chartHeight = 1000;
     
     } 
      // for HTML and Stats report height is 500 per graph
      else if (reportType == ReportUtils.HTML_REPORT || reportType == ReportUtils.STATS_REPORT)
      {
        // There is no cap here. For example, 4 graphs give 2000.
        chartHeight = (graphCount * 500);
      }
    }
    return chartHeight;
  }

  private static int getChartWidth(int graphCount, int chartType, int reportType)
  {
    int width = 700;
    if(graphCount > 2 && chartType == ReportUtils.TILE_CHART)
    {
      if (reportType == ReportUtils.HTML_REPORT || reportType == ReportUtils.STATS_REPORT)
        width = 1000;
      //width for Stats Report is 1200
      if(reportType == ReportUtils.STATS_REPORT)
        width = 1200;
    }
    // Whatever the tile check set, the result is 1000 for HTML, 1200 for stats and 700 for every
    // other type.
    if(reportType == ReportUtils.HTML_REPORT)
      width = 1000;
    else if(reportType == ReportUtils.STATS_REPORT)
      width = 1200;
    
    return width;
  }
  
  public static JFreeChart createChart(TimeBasedTestRunData txnData, PercentileDataDTO arrPercentileDataDTO[], ReportTemplateGraphInfo rptInfo, String resSet, GraphNames graphNames, String timestampType, long startTimeMilli, String reportFilePath, int reportType, int chartType, int graphType)
  {
    try 
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "createChart", "", "", "method called.");
      
      boolean graphsFromSameGroupAndGraph = ReportUtils.isGraphsFromSameGroupAndGraph(rptInfo);
      
      ReportChartDataSetGenerator reportChartDataSetGen = new ReportChartDataSetGenerator((byte)debugLevel);
      ReportChartGenerator graphGen = new ReportChartGenerator((byte)debugLevel);
      
      boolean isElaspedView = true;
      // Sorting the Average values based on the statistics,sampling
      sortAvgValuesForGraph(rptInfo, txnData, false, isElaspedView);
      graphGen.setPercentile(false);
      
      // Only tile charts are generated here
      if(chartType != ReportUtils.TILE_CHART)
        return null;
      
      TimeSeriesCollection[] tileDataSet = reportChartDataSetGen.createDataSetForTimeSeriesGraph(rptInfo, txnData, graphNames, graphsFromSameGroupAndGraph);
      if (tileDataSet == null)
      {
        Log.errorLog(className, "createChart", "", "", "dataSet is null. So can't generate Tile Graph.");
        return null;
      }
      
      return graphGen.createTileTimeChart(createGraphNamesArray(rptInfo, graphNames, false), tileDataSet, timestampType, false, startTimeMilli);
    } catch (Exception e)
    {
      Log.stackTraceLog(className, "createChart", "", "", "Exception - ", e);
    }
    return null;
  }

    /**
     * Builds a 9-row table of {label, value} pairs for the report summary and returns null if any
     * step throws. The debugLevel parameter hides the static field of the same name inside this
     * method.
     */
    public static String[][] getAndSetAnalysisSummary(byte debugLevel, int testRun, long startTime, long endTime, boolean isContinuousMode, boolean isNDE, boolean isOnline, long duration, ReportDataDTO rDTO) {
        try {
            if(debugLevel > 1)
                Log.debugLogAlways(className, "getAndSetAnalysisSummary", "", "", "numTestRun = " + testRun + ", startDateTime = " + startTime + ", endDateTime = " + endTime
                     + ", isContiniousMode = " + isContinuousMode + ", isNDE = " + isNDE + ", isOnline = " + isOnline);
            String viewBy = rDTO.getViewBy();
            int viewByValues = rDTO.getViewByValue();

            String scenarioName = Scenario.getScenarioName(testRun);
            String startTimeStr = null;
            String endTimeStr = null;
            startTimeStr = ExecutionDateTime.convertDateTimeStampToFormattedString(startTime, "MM/dd/yy HH:mm:ss", null);
            endTimeStr = ExecutionDateTime.convertDateTimeStampToFormattedString(endTime, "MM/dd/yy HH:mm:ss", null);

            // Rows of {label, value} for the summary table
            String[][] analysisParameterValue = new String [9][2];

            analysisParameterValue[0][0] = "Scenario Name";
            analysisParameterValue[0][1] = scenarioName;

            if(isNDE)
              analysisParameterValue[1][0] = "Session Name";
            else
              analysisParameterValue[1][0] = "Test Name";

            analysisParameterValue[1][1] = Scenario.getTestName(testRun);

            if(isNDE)
              analysisParameterValue[2][0] = "Session Number";
            else
              analysisParameterValue[2][0] = "Test Run Number";

            analysisParameterValue[2][1] = testRun + "";

            analysisParameterValue[3][0] = "View By";

            String viewBy2 = viewBy.trim();
            int index = -1;
            // Everything from the last "(" onward is removed. For example, "Minute(s)" with a
            // view-by value of 5 gives "5 Minute".
            if (viewBy.contains("(")) {
              index = viewBy.lastIndexOf("(");
            }

            if (index != -1) {
              viewBy2 = viewBy.substring(0, index);
            }
            String viewBy3 = null;
            // "Auto" is shown as is, without the numeric view-by value in front.
            if (viewBy.equalsIgnoreCase("Auto")) {
              viewBy3 = viewBy;
            } else {
              viewBy3 = viewByValues + " " + viewBy2;
            }
            analysisParameterValue[3][1] = viewBy3;


            analysisParameterValue[4][0] = "Report Time Period";
            analysisParameterValue[4][1] = startTimeStr + " to " + endTimeStr;

            analysisParameterValue[5][0] = "Phase Name";
            analysisParameterValue[5][1] = rDTO.getPhaseName() + " (" + startTimeStr + " to " + endTimeStr + ")";

            analysisParameterValue[6][0] = "Test Run Start Date Time";
            // Session wording replaces test run wording for NDE.
            if(isNDE)
              analysisParameterValue[6][0] = "Session Start Date Time";

            CommonUtils utils = new CommonUtils();
            int partitionType = utils.getTestRunPartitionType(testRun, null);

            long duration1;
            String testRunStartTime;
            if(rDTO.isAutoStatsReport()) {
              testRunStartTime = getTestRunStartTimeForAutoGeneratedReport(testRun, null);
              duration1 = new PartitionInfoUtils().getTestRunDurationByTestRun(testRun, partitionType);
            } else {  
              testRunStartTime = utils.getTestRunStartTime(testRun, null);
              duration1 = utils.getTestRunDuration(testRun, partitionType, null);
            }

            // Double spaces are collapsed before the string is parsed with the single-space
            // pattern MM/dd/yy HH:mm:ss.
            String startTime2 = testRunStartTime.replace("  ", " ");
            analysisParameterValue[6][1] = startTime2;

            // For online runs the row is labelled as a target completion time, whatever the value
            // of isNDE.
            if (isOnline) {
              analysisParameterValue[7][0] = "Target Completion Time";

            } else {
              analysisParameterValue[7][0] = "Test Run End Date Time";
              if(isNDE)
                analysisParameterValue[7][0] = "Session End Date Time";
            }

            // The end time is the parsed start plus the run duration, so duration1 must be in the
            // same unit as the parsed start. It is computed before the cap below, so the shown end
            // time never reflects the passed-in duration.
            long startTime1 = ExecutionDateTime.convertFormattedDateToMilliscond(startTime2, "MM/dd/yy HH:mm:ss", null);
            String endTime2 = ExecutionDateTime.convertDateTimeStampToFormattedString(startTime1 + duration1, "MM/dd/yy HH:mm:ss", null);
            analysisParameterValue[7][1] = endTime2;

            analysisParameterValue[8][0] = "Duration (hh:mm:ss)";
            // Cap the test run duration by the given duration (-1 means no limit)
            if(duration1 > duration && duration != -1) {
              duration1 = duration;
            }
            String elapsedtime = ExecutionDateTime.convertTimeToFormattedString(duration1, ":");
            analysisParameterValue[8][1] = elapsedtime;
            
            return analysisParameterValue;
        } catch (Exception e) {
            Log.stackTraceLog(className, "getAndSetAnalysisSummary", "", "", "Exception - ", e);
        }
        return null;
    }

    /**
     * Returns the start time as a date formatted as MM/dd/yy HH:mm:ss, or the scenario's recorded
     * start time string. Returns null if anything throws.
     */
    public static String getTestRunStartTimeForAutoGeneratedReport(int testRun, String scenarioGroupName) {
    
      long ts = 0;

      PartitionDataProperties props = null;
      String trStartTime = null;
      TestRunPacketCache tpCache = null;

      try {
        if(debugLevel > 0)
          Log.debugLogAlways(className, "getTestRunStartTimeForAutoGeneratedReport", "", "Method called ", "testRun = " + testRun);
    
        PartitionInfoUtils partitionInfoUtils = new PartitionInfoUtils();
  
        String firstPartition = partitionInfoUtils.getFirstPartitionNameByTestRunNumber(testRun);
  
        if(firstPartition == null) {
          
          String startTime = Scenario.getTestRunStartTime(testRun);
  
          ts = ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yy HH:mm:ss", null);
          return ExecutionDateTime.convertDateTimeStampToFormattedString(ts, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        } else {
          String partitonDirPath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/" + firstPartition;
          
          if(new File(partitonDirPath).exists() == false) {
            // With no partition directory on disk there is nothing to read, so the partition name
            // itself is parsed as the start date.
            ts = ExecutionDateTime.convertFormattedDateToMilliscond(firstPartition, DataPacketInfo.PARTITION_FILE_START_DATE_FORMAT, null);
            return ExecutionDateTime.convertDateTimeStampToFormattedString(ts, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
          }
          if(debugLevel > 2)
            Log.debugLogAlways(className, "getTestRunStartTimeForAutoGeneratedReport", "", "", "partitonDirPath = " + partitonDirPath);
    
          String firstPacketTimeStamp = null;
    
          if(props == null) {
            props = partitionInfoUtils.getPartitionDataPropertiesFromPartitionDir(partitonDirPath);
    
            if(tpCache != null) {
              String currentPartition = tpCache.getArrPartitionFileList().size() > 0 ? "" + tpCache.getArrPartitionFileList().get(tpCache.getArrPartitionFileList().size() -1) : null;
    
              //try to make cache of next partition
              if(currentPartition != null && currentPartition.equals(firstPartition) == false){
                if(debugLevel > 0)
                  Log.debugLogAlways(className, "getTestRunStartTimeForAutoGeneratedReport", "", "", "Caching partition data for partition = " + firstPartition
                                                + ", testRun = " + testRun + ", currentPartition = " + currentPartition);
                tpCache.getHmPartitionPropsList().put(firstPartition, props);
              }
            }
          } 
          // The first data packet time from the partition is preferred. If there is none, the
          // start is taken by parsing the partition name with the partition file date format.
          firstPacketTimeStamp = partitionInfoUtils.getFirstDataPacketTimeStampFomRTGFile(props, firstPartition, testRun); 
          if(firstPacketTimeStamp != null) {
            ts = Long.parseLong(firstPacketTimeStamp);
          } else {
            ts = ExecutionDateTime.convertFormattedDateToMilliscond(firstPartition, DataPacketInfo.PARTITION_FILE_START_DATE_FORMAT, null);
          }

          if(debugLevel > 0)
            Log.debugLogAlways(className, "getTestRunStartTimeForAutoGeneratedReport", "", "Getting first Packet TimeStamp from rtg " , "firstPacketTimeStamp = " + firstPacketTimeStamp + "firstPacketTime.." + ts);
  
          // A non-positive timestamp is treated as unusable, and the scenario's recorded start
          // time string is used instead.
          if(ts > 0) {
            trStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(ts, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
            if(debugLevel > 0)
              Log.debugLogAlways(className, "getTestRunStartTimeForAutoGeneratedReport", "", "", "trFirstPacketTS = " + ts + ", trStartTime = " + trStartTime);
          } else {
            trStartTime = Scenario.getTestRunStartTime(testRun);
          }
        }
      } catch(Exception ex) {
      Log.stackTraceLog(className, "getTestRunStartTimeForAutoGeneratedReport", "", "", "Exception = ", ex);
      }
      return trStartTime;
    }

    /**
     * The chart is written to dirName + reportGraphName + ".png", so dirName must end with a path
     * separator. An existing dirName is deleted first, but File.delete fails on a non-empty
     * directory, so its files remain.
     */
    private static void saveChart(JFreeChart chart, String dirName, String reportGraphName, int width, int height) {
        try {
          if(debugLevel > 1)
            Log.debugLogAlways(className, "saveChart", "", "", "Generating chart at path = " + dirName + ", reportGraphName = " + reportGraphName);
            if(chart == null) {
              Log.errorLog(className, "saveChart", "", "", "chart obj is null. So can't save it. reportGraphName = " + reportGraphName);
              return;
            }
            File f = new File(dirName);
            if (f.exists()) {
                f.delete();
            }
            f.mkdirs();
            reportGraphName = dirName + reportGraphName + ".png";
            ChartUtilities.saveChartAsJPEG(new File(reportGraphName), chart, width, height);
        } catch (Exception e) {
            Log.stackTraceLog(className, "saveChart", "", "", "Exception - ", e);
        }
    }

    /**
     * Builds one template graph entry per unique key, each holding a single GraphInformation.
     * Returns null when there are no keys or when anything throws, including a null key array.
     */
    public static ReportTemplateDTO getDataForAllGraphReports(GraphNames objGraphNames,String chartType, ReportDataDTO rDTO) {

        try {
            if(debugLevel > 0)
               Log.debugLogAlways(className, "getDataForAllGraphReports", "", "", "method called.");
            GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = objGraphNames.getGraphUniqueKeyDTO();
            ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>(Arrays.asList(arrGraphUniqueKeyDTO));
            if(debugLevel > 0)
               Log.debugLogAlways(className, "getDataForAllGraphReports", "", "", "size  " + graphUniqueKeyDTOList.size());
            ReportTemplateDTO objReportTemplateDTO = new ReportTemplateDTO();
            if(graphUniqueKeyDTOList == null || graphUniqueKeyDTOList.size() < 1) {
                Log.errorLog(className, "getDataForAllGraphReports", "", "", "graphUniqueKeyDTOList is null or size is zero for all graph report.");
                return null;
            } else {
                ArrayList<ReportTemplateGraphInfo> reportTemplateGraphInfoList = new ArrayList<ReportTemplateGraphInfo>(graphUniqueKeyDTOList.size());
                for (int i = 0; i < arrGraphUniqueKeyDTO.length; i++) {
                    GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO1 = new GraphUniqueKeyDTO[1];
                    ReportTemplateGraphInfo objReportTemplateGraphInfo = new ReportTemplateGraphInfo();
                    arrGraphUniqueKeyDTO1[0] = arrGraphUniqueKeyDTO[i];
                    String graphName = objGraphNames.getGraphNameByGraphUniqueKeyDTO(arrGraphUniqueKeyDTO1[0], true);
                    objReportTemplateGraphInfo.setArrGraphUniqueKeyDTO(arrGraphUniqueKeyDTO1);
                    ArrayList<GraphInformation> graphInfoList = new ArrayList();
                    GraphInformation graphInformation = new GraphInformation();
                    if (arrGraphUniqueKeyDTO1 != null) {
                        graphInformation.setGraphUniqueKeyDTO(arrGraphUniqueKeyDTO1[0]);
                    }
                    graphInfoList.add(graphInformation);
                    objReportTemplateGraphInfo.setGraphInformationList(graphInfoList);
                    // A null or empty chart type defaults to a line chart.
                    if (chartType != null && !chartType.equalsIgnoreCase("")) {
                        objReportTemplateGraphInfo.setChartType(ReportUtils.getChartType(chartType));
                    } else {
                        objReportTemplateGraphInfo.setChartType(ReportUtils.LINE_CHART);
                    }
                    objReportTemplateGraphInfo.setGraphType(ReportUtils.NORAMAL_GRAPH);
                    objReportTemplateGraphInfo.setGraphName(graphName);
                    reportTemplateGraphInfoList.add(objReportTemplateGraphInfo);
                }
                objReportTemplateDTO.setReportTemplateGraphInfoList(reportTemplateGraphInfoList);
                // Filter settings are copied from the request so that later sorting can apply
                // them.
                objReportTemplateDTO.setFilterValue(rDTO.getFilterValue());
                objReportTemplateDTO.setFilterValueOperator(rDTO.getFilterValueOperator());
                objReportTemplateDTO.setFilterValueFrom(rDTO.getFilterValueFrom());
                objReportTemplateDTO.setFilterValueTo(rDTO.getFilterValueTo());
                objReportTemplateDTO.setFilterValueBy(rDTO.getFilterValueBy());
                objReportTemplateDTO.setFilterValueCriteria(rDTO.getFilterValueCriteria());
                objReportTemplateDTO.setAllGraphUniqueKeyDTOList(graphUniqueKeyDTOList);
                return objReportTemplateDTO;
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "getDataForAllGraphReports", "", "", "Exception - ", e);
            return null;
        }
    }

    /**
     * Note that isAsc picks the metric, not the direction: average when true, last sample
     * otherwise. isDescending alone decides the direction. Returns null if anything throws.
     */
    public static ArrayList<SortedRowData> sortAvgValuesForGraph(GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO, TimeBasedTestRunData objTimeBasedTestRunData, boolean isDescending, boolean isAsc) {
        try {

            ArrayList<SortedRowData> sortedRowDataList = new ArrayList<SortedRowData>();         

            for (int i = 0; i < arrGraphUniqueKeyDTO.length; i++) {
                GraphUniqueKeyDTO graphUniqueKeyDTO = arrGraphUniqueKeyDTO[i];
                if (graphUniqueKeyDTO == null) {
                    Log.errorLog(className, "sortAvgValuesForGraph", "", "", "graphUniqueKeyDTO is null for graphUniqueKeyDTO = " + graphUniqueKeyDTO);
                    continue;
                }
                GraphStats objGraphStats = objTimeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
                if (objGraphStats == null) {
                    Log.errorLog(className, "sortAvgValuesForGraph", "", "", "graphStatsObj is null for graphUniqueKeyDTO = " + graphUniqueKeyDTO);
                    continue;
                }

  
                SortedRowData objSortedRowData = new SortedRowData();
                // [0] = value to sort by, [1] = original index
                double[] dataValues = new double[2];
                if (isAsc) {
                    dataValues[0] = objGraphStats.getAvgData();
                } else {
                    dataValues[0] = objGraphStats.getLastSample();
                }
                // Empty or NaN samples are ranked as zero so that they still take part in the
                // sort.
                if (TimeBasedDataUtils.isEmptyORNaNSample(dataValues[0])) {
                    dataValues[0] = 0;
                }
                // The stored index is the position in the input array, counting skipped null
                // entries, so it can be mapped back to arrGraphUniqueKeyDTO.
                dataValues[1] = i;
                objSortedRowData.setDataValues(dataValues);
                sortedRowDataList.add(objSortedRowData);
            }
            // Descending order is made by reversing the ascending sort, so equal values also end
            // up in reverse order.
            if (isDescending) {
                Collections.sort(sortedRowDataList);
                Collections.reverse(sortedRowDataList);
            } else {
                Collections.sort(sortedRowDataList);
            }          
            return sortedRowDataList;
        } catch (Exception e) {
            Log.stackTraceLog(className, "sortAvgValuesForGraph", "", "", "Exception - ", e);
            return null;
        }
    }

    /**
     * Reorders the template's graph list in place by each graph's stats. Graphs with no key, no
     * stats, or a "continue" filter result are removed. On an exception the list is left
     * unchanged.
     */
    public static void sortAvgValuesForGraph(ReportTemplateGraphInfo objReportTemplateGraphInfo, TimeBasedTestRunData objTimeBasedTestRunData, boolean isDescending, boolean isAsc) {
        try {
            int cnt = 0;
            ArrayList<SortedRowData> sortedRowDataList = new ArrayList<SortedRowData>();
            ArrayList<GraphInformation> graphInformationList = objReportTemplateGraphInfo.getGraphInformationList();
            ArrayList<GraphInformation> graphInfoList2 = new ArrayList();
            // The derived data processor is bound to this data before any derived graph stats are
            // looked up below.
            objTimeBasedTestRunData.getDerivedDataProcessor().setTimeBasedTestRunData(objTimeBasedTestRunData);
            GraphStats objGraphStats = null;
            for (int i = 0; i < graphInformationList.size(); i++) {
                GraphInformation graphInformation = graphInformationList.get(i);
                if (graphInformation.isDerived()) {
                    objGraphStats = objTimeBasedTestRunData.getGraphStatsForDerivedGraphNumber(graphInformation.getDerGraphNum());
                } 
                else {
                    GraphUniqueKeyDTO graphUniqueKeyDTO = graphInformation.getGraphUniqueKeyDTO();
                    if (graphUniqueKeyDTO == null) {
                        Log.errorLog(className, "sortAvgValuesForGraph", "", "", "graphUniqueKeyDTO is null for graphUniqueKeyDTO = " + graphUniqueKeyDTO);
                        continue;
                    }
                    objGraphStats = objTimeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
                }
                if (objGraphStats == null) {
                    Log.errorLog(className, "sortAvgValuesForGraph", "", "", "graphStatsObj is null for graph.");
                    continue;
                }
                SortedRowData objSortedRowData = new SortedRowData();
                double[] dataValues = new double[2];

                int filterByCriteria = ReportUtils.AVG;

                // The filter branch runs when filterValue is set or the template enables its own
                // filter. Otherwise graphs are ranked by average.
                if(filterValue == null && !objReportTemplateGraphInfo.getEnableFilter())
                {
                    dataValues[0] = objGraphStats.getAvgData();
                }
                else
                {
                    // "true" = top filter (descending), "false" = bottom filter (ascending), "continue" = skip graph
                    String res = filterValueOperations(objGraphStats, objReportTemplateGraphInfo);
                    if(debugLevel > 0)
                        Log.debugLogAlways(className, "sortAvgValuesForGraph", "", "", "res.  " + res);
                    // The filter result overrides the isDescending argument. Because it is
                    // reassigned on every graph, the result for the last filtered graph decides
                    // the direction for the whole list.
                    if(res.equalsIgnoreCase("true"))
                    {
                        isDescending = true;
                        // The template's own criteria take precedence over the class-level
                        // filterValueBy.
                        if(objReportTemplateGraphInfo.getEnableFilter())
                            filterByCriteria = Integer.parseInt(objReportTemplateGraphInfo.getFilterByCriteria());
                        else
                            filterByCriteria = Integer.parseInt(filterValueBy);

                        if (filterByCriteria == ReportUtils.MAX) {
                            dataValues[0] = objGraphStats.getMaxData();
                        } else if (filterByCriteria == ReportUtils.MIN) {
                            dataValues[0] = objGraphStats.getMinData();
                        } else if (filterByCriteria == ReportUtils.COUNT)
                        {
                            dataValues[0] = objGraphStats.getCount();
                        }else {
                            dataValues[0] = objGraphStats.getAvgData();
                        }
                        // Under the top filter, graphs whose chosen value is zero or negative are
                        // dropped before being added to graphInfoList2. The "false" branch below
                        // keeps them.
                        if(dataValues[0] <= 0)
                        {
                            Log.errorLog(className, "sortAvgValuesForGraph", "", "", "bottom filter is applied in reportset "+objReportTemplateGraphInfo.getGraphName()+",data value is "+dataValues[0]+",GraphUniqueKeyDTO is "+graphInformation.getGraphUniqueKeyDTO());
                            continue;
                        }

                    }
                    else if (res.equalsIgnoreCase("false"))
                    {
                        isDescending = false;
                        if(objReportTemplateGraphInfo.getEnableFilter())
                            filterByCriteria = Integer.parseInt(objReportTemplateGraphInfo.getFilterByCriteria());
                        else
                            filterByCriteria = Integer.parseInt(filterValueBy);
                        if (filterByCriteria == ReportUtils.MAX) {
                            dataValues[0] = objGraphStats.getMaxData();
                        } else if (filterByCriteria == ReportUtils.MIN) {
                            dataValues[0] = objGraphStats.getMinData();
                        } else if (filterByCriteria == ReportUtils.COUNT)
                        {
                            dataValues[0] = objGraphStats.getCount();
                        }else {
                            dataValues[0] = objGraphStats.getAvgData();
                        }
                    }
                    else if(res.equalsIgnoreCase("continue"))
                        continue;
                    else
                    {
                        dataValues[0] = objGraphStats.getAvgData();
                    }
                }
                // Only graphs that survive filtering are added here, and cnt counts only those. So
                // dataValues[1] indexes graphInfoList2, not the original list, which keeps the
                // indices valid for generateSortGraphInformationlIst.
                graphInfoList2.add(graphInformation);
                if (TimeBasedDataUtils.isEmptyORNaNSample(dataValues[0])) {
                    dataValues[0] = 0;
                }
                dataValues[1] = cnt;
                cnt++;
                objSortedRowData.setDataValues(dataValues);
                sortedRowDataList.add(objSortedRowData);
            }
            if (isDescending) {
                Collections.sort(sortedRowDataList);
                Collections.reverse(sortedRowDataList);
            } else {
                Collections.sort(sortedRowDataList);
            }
            objReportTemplateGraphInfo.setGraphInformationList(generateSortGraphInformationlIst(sortedRowDataList, graphInfoList2));
            return;
        } catch (Exception e) {
            Log.stackTraceLog(className, "sortAvgValuesForGraph", "", "", "Exception - ", e);
        }
    }

    /**
     * Each row's dataValues[1] is an index into graphInformationList. For example, rows (9,2),
     * (5,0), (1,1) produce items 2, 0, 1. On any error the unsorted input list is returned.
     */
    public static ArrayList<GraphInformation> generateSortGraphInformationlIst(ArrayList<SortedRowData> sortedRowDataList, ArrayList<GraphInformation> graphInformationList)
    {
        try
        {
            ArrayList<GraphInformation> sortGraphInformationList = new ArrayList<GraphInformation>();
            for(int i = 0;i < sortedRowDataList.size();i++){
               SortedRowData sortedRowData = sortedRowDataList.get(i);
               int j = (int)sortedRowData.getDataValues()[1];
               GraphInformation graphInformation = graphInformationList.get(j);
               sortGraphInformationList.add(graphInformation);
            }
            return sortGraphInformationList;
        }
        catch (Exception e)
        {
            Log.stackTraceLog(className, "sortAvgValuesForGraph", "", "", "Exception - ", e);
            return graphInformationList;
        }
    }
    
    /**
     * Builds a bar chart, replaces its title with a bold 16-point title in the chart title color,
     * and saves it at 800x700. Errors are logged, not thrown.
     */
    public static void createAndSaveTimeSeriesChartForHierarchical(DefaultCategoryDataset dataset, String absolutePath, String gName) {
      try {
        if(debugLevel > 0)
          Log.debugLogAlways(className, "createAndSaveTimeSeriesChartForHierarchical", "", "", "method called.");
      
        JFreeChart chart = new ReportChartGenerator((byte)debugLevel).createBarChart(dataset, gName, gName, "");
        
        java.awt.Font mFont = new java.awt.Font("Courier New",java.awt.Font.BOLD, 16);
        TextTitle scientificChartTitle = new TextTitle(gName ,mFont);
        scientificChartTitle.setPaint(NSColor.chartTitleColor());
        chart.setTitle(scientificChartTitle);
        
        ReportUtils.saveChart(chart, absolutePath, gName, 800, 700);
        
      } catch(Exception ex) {
          Log.stackTraceLog(className, "createAndSaveTimeSeriesChartForHierarchical", "", "", "Exception - ", ex);
      }
    }

    /**
     * Each label's color comes from its index in labels, so a null label is skipped but leaves a
     * gap in the color sequence. Returns null if anything throws, including a null array.
     */
    public static LegendItemCollection getLegendItemCollection(String[] labels) {
      try {

        LegendItemCollection lic = new LegendItemCollection();
        LegendItem legendItem = null;

        for(int i = 0; i < labels.length; i++){
          String msg = labels[i];

          if(msg != null) {

            if(debugLevel > 0)
              Log.debugLogAlways(className, "getLegendItemCollection", "", "", "index = " + i + ", msg = " + msg);

            Color c = NSColor.lineColor(i);

            legendItem = new LegendItem(msg, c);

            lic.add(legendItem);
          }
        }
        return lic;
      } catch(Exception ex) {
        Log.stackTraceLog(className, "getLegendItemCollection", "", "", "Exception - ", ex);
      }
      return null;
    }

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
      int totalRowSizeInTestRun = Collections.max(graphRequiredDataNameListSizes);
      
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
          String formattedDuration = Scenario.getTestDuration(testRunNum);

          // End time is the start-time string parsed with dateFormat plus the test duration,
          // formatted back with the same pattern. A start string in another pattern throws and the
          // whole matrix is lost.
          String endDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(testRunNum), dateFormat, null) + ExecutionDateTime.convertFormattedTimeToMillisecond(formattedDuration, ":"), dateFormat, null);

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
  
  public static long[] getTimeToDisplayInHighcharts(TimeBasedTestRunData timeBasedTestRunData, int testRun, String timezone) {
    try {
      // The array is sized from the timestamp array but filled up to getDataItemCount(). If the
      // item count is larger, the index error is caught below and null is returned.
      long[] timeToDisplay = new long[timeBasedTestRunData.getTimeStampArray().length];
      String[] strArr = rptUtilsBean.split(Scenario.getTestRunStartTime(testRun), "\t \t\b");
      // The start time is parsed in the system time zone and then subtracted from each sample, so
      // "Elapsed" gives milliseconds since the run started. For example, with a run start of
      // 10:00:00 and a sample at 10:05:00 the value is 300000. Any other timezone value passes the
      // timestamps through unchanged.
      long timeInMilliScec = ExecutionDateTime.convertFormattedDateToMilliscond(strArr[0] + " " +strArr[1], "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
      for (int i = 0; i < timeBasedTestRunData.getDataItemCount(); i++) {
        if (timezone.equalsIgnoreCase("Elapsed"))
          timeToDisplay[i] = timeBasedTestRunData.getTimeStampArray()[i] - timeInMilliScec;
        else
          timeToDisplay[i] = timeBasedTestRunData.getTimeStampArray()[i];
      }
      return timeToDisplay;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getTimeToDisplayInHighcharts", "", "", "Exception - ", e);
    }
    return null;
  }
  
  
  public void parseListOfFavoriteReportGraphInfo(GraphNames graphNames, String favoriteName, boolean isProcessAllGroup, Vector<String> vGroupIds,
      int reportType, boolean isCreateTestRunNameMapFile, int testRun, boolean isDeltaReport, String language, String clientConnectionKey)
  {
    try 
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "parseListOfFavoriteReportGraphInfo", "", "", "method called. isNetCloudTest = "+isProcessAllGroup);

      ArrayList arrReportTemplateGraphInfo = new ArrayList();

      FavoriteJsonDTO favoriteJsonDTOObj = null;

      // Without a client connection the favorite is read from its JSON file. With one, the
      // client's favorite held in memory is used.
      if(clientConnectionKey == null)
      {
        String favoriteJsonPath = WebFavoriteUtils.getJSONFavoritePath();
        // The "*Fav" marker is removed so the name matches the file name on disk.
        favoriteName = favoriteName.replace("*Fav", "").trim();
        String jsonFilePath = favoriteJsonPath + '/' + favoriteName + ".json";
        favoriteJsonDTOObj = WebFavoriteUtils.readFavoriteJson(jsonFilePath, favoriteName, (byte)debugLevel);
      }
      else
      {
        favoriteJsonDTOObj = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey).getFavoriteJsonDTO();
      }

      CommonUtils commonUtils = new CommonUtils();
      // Panels are sorted by row and col before the sequence is built, and the sorted array
      // replaces the favorite's own.
      PanelJsonInfo[] newpanelArr = commonUtils.sortPanelArrayBasedOnRowAndCol(favoriteJsonDTOObj.getPanelArr(), favoriteJsonDTOObj.getPageInfo());
      favoriteJsonDTOObj.setPanelArr(newpanelArr);

      WebFavoriteRequestHandler webFavoriteRequestHandlerObj = new WebFavoriteRequestHandler(graphNames);

      webFavoriteRequestHandlerObj.setUserName(language);

      // Update favoriteJsonDTOObj with the panels of the saved alert rules
      webFavoriteRequestHandlerObj.modifyFavoriteJsonDTOBySavedRule(favoriteJsonDTOObj, testRun, -1);  

      int[] panelNumArr = getFavoriteDataSequenceWithWebDashboard(favoriteJsonDTOObj); //array of panel number

      ArrayList<Integer> defaultPercentileInfo = DashboardServerStartup.webDashboard.webDashboardConfig.getConfigurationObject().getArrDefaultPercentileValues();
      
      // Sorts the list returned by the configuration in place, so the percentile row is in
      // ascending order.
      Collections.sort(defaultPercentileInfo);
      String strTempPer;      
      PanelJsonInfo[] panelArr = favoriteJsonDTOObj.getPanelArr();
      PanelGraphJsonInfo[] panelGraphInfoArr = null;    
      int[][] percentile = null;

      int count = 0;
      // Single row holding every default percentile. For example, defaults {95, 50, 99} become
      // {{50, 95, 99}}.
      percentile = new int[1][defaultPercentileInfo.size()];
      for(int i = 0; i< defaultPercentileInfo.size(); i++) {
        percentile[count][i] = (int)defaultPercentileInfo.get(i);
      }

      // here change the panel number array
      int[] newPanelNumArr = panelNumArr;
      // Only custom PDF reports keep the layout sequence as it is. Other types stretch it to the
      // panel count so that every panel index is reached.
      if((reportType != ReportUtils.CUSTOM_PDF_REPORT))
        newPanelNumArr = getNewPanelNumArr(panelNumArr, panelArr.length);

      for(int panelNumIndex = 0; panelNumIndex<newPanelNumArr.length; panelNumIndex++)
      {
        // Panels are visited by plain index into the row/col-sorted panelArr. The sequence array
        // only decides how many indices are tried, and indices at or past panelArr.length are
        // skipped below.
        int panelNum = panelNumIndex;
        boolean tempEnableFilter = false;
        String tempFilterOperator = null;
        double tempFilterValue = -1;
        double  tempFilterSecondValue = -1;
        String tempFilterCaption = null;

        //create an ReportTemplateGraphInfo object
        ReportTemplateGraphInfo reportTemplateGraphInfoObj = new ReportTemplateGraphInfo();

        if(panelNum >= panelArr.length)
        {
          Log.errorLog(className, "parseListOfFavoriteReportGraphInfo", "", "", "panelNum "+panelNum+"  is present in favoriteJsonDTOObj.getPanelArr()."+panelArr.length);
          continue;
        }

        if(panelArr[panelNum] == null)
        {
          Log.errorLog(className, "parseListOfFavoriteReportGraphInfo", "", "", "panelArr["+panelNum+"] is null");
          continue;
        }

        panelGraphInfoArr = panelArr[panelNum].getPanelGraphArr();

        if(panelGraphInfoArr == null)
        {
          Log.errorLog(className, "parseListOfFavoriteReportGraphInfo", "", "", "panelGraphInfoArr is null.");
          continue;
        }

        int widgetType = panelArr[panelNum].getWidget().getWidgetType();

        if (reportType == ReportUtils.CUSTOM_PDF_REPORT) {
          // Custom pdf report keeps the widgets that hold no graphs, with an empty graph array
          if(widgetType == ReportUtils.TEXT_TYPE_WIDGET_SECTION || widgetType == ReportUtils.STATIC_IMAGE_TYPE_WIDGET_SECTION
                                         || widgetType == ReportUtils.PAGE_BREAK_LINE_SPERATOR || widgetType == ReportUtils.TABULAR_DATA_FROM_FILE_WIDGET_SECTION) {
            
            Log.debugLogAlways(className, "parseListOfFavoriteReportGraphInfo", "", "", " widgetType for custom pdf report is "+widgetType);
            panelGraphInfoArr = new PanelGraphJsonInfo[0];
          }
        } else {
          // Other report types skip these widgets
          if(widgetType == ReportUtils.TEXT_TYPE_WIDGET_SECTION || widgetType == ReportUtils.STATIC_IMAGE_TYPE_WIDGET_SECTION 
                                                                       || widgetType == ReportUtils.PAGE_BREAK_LINE_SPERATOR || widgetType == ReportUtils.TABULAR_DATA_FROM_FILE_WIDGET_SECTION) {
            
            Log.debugLogAlways(className, "parseListOfFavoriteReportGraphInfo", "", "", " widgetType for report type other than custom pdf is "+widgetType);
            continue;
          }
        }

        byte chartType = panelArr[panelNum].getChartType();

        reportTemplateGraphInfoObj.setWidgetType(widgetType);

        //Set chart type. If globalChartType has value then set chart type by global chart type otherwise get it from favorite
        if(globalChartType != null && !globalChartType.equals(""))
          reportTemplateGraphInfoObj.setChartType(ReportUtils.getChartType(globalChartType));
        else
          reportTemplateGraphInfoObj.setChartType(favChartType(chartType));

        //setting legend options from the favorite panel
        ReportHighchartOptionsDTO reportHighchartOptionsDTO = reportTemplateGraphInfoObj.getReportHighChartOptions();
        reportHighchartOptionsDTO.setEnabledLegend(panelArr[panelNum].isShowLegendOnWidget());
        reportHighchartOptionsDTO.setLegendPosition(panelArr[panelNum].getShowLegendPosition());
        reportTemplateGraphInfoObj.setReportHighChartOptions(reportHighchartOptionsDTO);

        NFQueryParam  nFQueryParam = panelArr[panelNum].getNfQueryParam();
        if(nFQueryParam != null)
        {
          NFQueryParamReport nfQueryParamReport = new NFQueryParamReport();
          String env = nFQueryParam.getEnvironment();
          nfQueryParamReport.setEnvironment(env);
          String groupAggr = nFQueryParam.getGroupAggregationFields();
          nfQueryParamReport.setGroupAggregationFields(groupAggr);
          String indexPattern = nFQueryParam.getIndexPattern();
          nfQueryParamReport.setIndexPattern(indexPattern);
          String metricAggr = nFQueryParam.getMetricAggregationField();
          nfQueryParamReport.setMetricAggregationField(metricAggr);
          boolean isNetForest = nFQueryParam.isNetforestWidget();
          nfQueryParamReport.setNetforestWidget(isNetForest);
          String query = nFQueryParam.getQuery();
          nfQueryParamReport.setQuery(query);
          String hostPortValue = nFQueryParam.getHostPortValue();
          nfQueryParamReport.setHostPortValue(hostPortValue);
          nfQueryParamReport.setViewBy(favoriteJsonDTOObj.getViewBy());
          nfQueryParamReport.setGraphStatsType(panelArr[panelNum].getGraphStatsType());
          nfQueryParamReport.setClientconnectionkey(clientConnectionKey);
          nfQueryParamReport.setNumOfGraph(panelArr[panelNum].getNumOfGraphs());
          reportTemplateGraphInfoObj.setNfQueryParamReport(nfQueryParamReport);
        }

      
        // Copy the sample filters of the panel into report sample filter DTOs
        if(panelArr[panelNum].getArrGraphSampleFilterDTO() != null) {
          ArrayList arrGraphSampleFilterDTO = new ArrayList();
          for(int i=0; i<panelArr[panelNum].getArrGraphSampleFilterDTO().size(); i++) {
            GraphSampleFilterDTO graphSampleFilterDTO = panelArr[panelNum].getArrGraphSampleFilterDTO().get(i);
            if(graphSampleFilterDTO != null) {
              ReportGraphSampleFilterDTO reportGraphSampleFilterDTO = new ReportGraphSampleFilterDTO();
              reportGraphSampleFilterDTO.setFilterBasedOn(graphSampleFilterDTO.getFilterBasedOn());
              reportGraphSampleFilterDTO.setFilterType(graphSampleFilterDTO.getFilterType());
              reportGraphSampleFilterDTO.setFilterValue1(graphSampleFilterDTO.getFilterValue1());
              reportGraphSampleFilterDTO.setFilterValue2(graphSampleFilterDTO.getFilterValue2());
              reportGraphSampleFilterDTO.setGroupId(graphSampleFilterDTO.getGroupId());
              reportGraphSampleFilterDTO.setGraphid(graphSampleFilterDTO.getGraphid());
              reportGraphSampleFilterDTO.setGraphName(graphSampleFilterDTO.getGraphName());
              arrGraphSampleFilterDTO.add(reportGraphSampleFilterDTO);
            }
          }
          reportTemplateGraphInfoObj.setArrGraphSampleFilterDTO(arrGraphSampleFilterDTO);
        }

        // Value filter applies only to normal graphs
        if((panelArr[panelNum].getFilterByValue()!=null) && (favGraphType(chartType) == ReportUtils.NORAMAL_GRAPH) )
        {
          reportTemplateGraphInfoObj.setEnableFilter(panelArr[panelNum].getFilterByValue().getEnableFilter());
          reportTemplateGraphInfoObj.setFilterValue(panelArr[panelNum].getFilterByValue().getFilterValue());
          reportTemplateGraphInfoObj.setFilterSecondValue(panelArr[panelNum].getFilterByValue().getFilterSecondValue());
          reportTemplateGraphInfoObj.setFilterByCriteria(panelArr[panelNum].getFilterByValue().getFilterByCriteria());
          reportTemplateGraphInfoObj.setFilterOperator(panelArr[panelNum].getFilterByValue().getFilterOperator());
          reportTemplateGraphInfoObj.setIsInclude(panelArr[panelNum].getFilterByValue().getIsInclude());
        }

        reportTemplateGraphInfoObj. setWidgetID(panelArr[panelNum].getWidget().getWidgetId());
        reportTemplateGraphInfoObj.setGraphType(favGraphType(chartType));
        // Percentile graphs get the whole default percentile row. Only pie or donut charts also
        // take the panel's pctOrSlabValue.
        if(reportTemplateGraphInfoObj.getGraphType() == ReportUtils.PERCENTILE_GRAPH)
        {
          reportTemplateGraphInfoObj.setArrPercentile(percentile);
          if((reportTemplateGraphInfoObj.getChartType()== ReportUtils.PIE_CHART) || (reportTemplateGraphInfoObj.getChartType()==ReportUtils.DONUT_CHART))
          {
            reportTemplateGraphInfoObj.setPctOrSlabValue(panelArr[panelNum].getPctOrSlabValue());
          }
        }

        if((reportTemplateGraphInfoObj.getGraphType()== ReportUtils.SLABCOUNT_GRAPH)
            && (reportTemplateGraphInfoObj.getChartType() == ReportUtils.PIE_CHART || reportTemplateGraphInfoObj.getChartType() == ReportUtils.DONUT_CHART))
        {
          reportTemplateGraphInfoObj.setPctOrSlabValue(panelArr[panelNum].getPctOrSlabValue());
        }

        strTempPer = panelArr[panelNum].getPanelCaption();

        //Storing FilterOpr. and FilterValue for making the filter caption
        if(panelArr[panelNum].getFilterByValue() != null && panelArr[panelNum].getFilterByValue().getEnableFilter() != null)
        {
          tempEnableFilter = panelArr[panelNum].getFilterByValue().getEnableFilter();
          tempFilterOperator = panelArr[panelNum].getFilterByValue().getFilterOperator();
          tempFilterValue = panelArr[panelNum].getFilterByValue().getFilterValue();
          tempFilterSecondValue = panelArr[panelNum].getFilterByValue().getFilterSecondValue();
        }

        // With no caption the graph name is set to null.
        if(strTempPer == null)
        {
          Log.errorLog(className, "parseListOfFavoriteReportGraphInfo", "", "", "panel caption is null for widget type "+widgetType);
        }
        else
        {
          // Captions longer than 64 characters are cut to their first 63. A caption of exactly 64
          // characters is kept whole, and the filter caption appended below can push it past 64.
          if(strTempPer.length() > 64)
          {
            strTempPer = strTempPer.substring(0, 63);
          }
          //Setting filter Caption in Graph Name
          if ((tempEnableFilter && tempFilterOperator != null)) {
            // The values are cast to int before the check, so -0.5 counts as 0 and is shown. Both
            // values present give " (op a,b)", the first alone gives " (op a)", and otherwise no
            // caption is added.
            if((int)tempFilterValue > -1 && (int)tempFilterSecondValue > -1)
              tempFilterCaption = " ("+tempFilterOperator +" "+ ReportUtils.getValidCaptionFilter(tempFilterValue)+","+ReportUtils.getValidCaptionFilter(tempFilterSecondValue)+")";
            else if((int)tempFilterValue > -1)
              tempFilterCaption = " ("+tempFilterOperator +" "+ ReportUtils.getValidCaptionFilter(tempFilterValue)+")";
            // The suffix is appended only when the caption does not already contain it, so a
            // caption saved with it is not doubled.
            if(tempFilterCaption!= null && strTempPer.indexOf(tempFilterCaption) == -1) {
              strTempPer = strTempPer + tempFilterCaption;
            }
          }
        }
        
        reportTemplateGraphInfoObj.setGraphName(strTempPer);

        ArrayList arrGraphInformationList = new ArrayList();
        ArrayList arrGraphUniqueKeyDTO = new ArrayList();

        GraphInformation graphInformationObj = null;
        int length = panelGraphInfoArr.length;

        for(int graphIndex=0; graphIndex<length; graphIndex++) {

          graphInformationObj = new GraphInformation();

          boolean isDerivedGraph = panelGraphInfoArr[graphIndex].isDerived();
          graphInformationObj.setDerived(isDerivedGraph);

          /* if derived graph then make derived entry and continue from here  */
          if(isDerivedGraph)
          {
            String derFormula = panelGraphInfoArr[graphIndex].getDerFormula();
            String derGraphName = panelGraphInfoArr[graphIndex].getDerGraphName();
            int derGraphNum    = panelGraphInfoArr[graphIndex].getDerGraphNumber();

            graphInformationObj.setDerGraphFormula(derFormula);
            graphInformationObj.setDerGraphName(derGraphName);
            graphInformationObj.setDerGraphNum(derGraphNum);

            arrGraphInformationList.add(graphInformationObj);

            addDerivedEntry(panelGraphInfoArr[graphIndex]);

            // add the graphs used in the derived formula of this graph to arrGraphUniqueKeyDTO
            arrGraphUniqueKeyDTO.addAll(AutoActiveHandler.getExpressionGraphNumbers(derFormula, graphNames));

            // Derived graphs skip the group check. Their own entry is already added, and the
            // graphs named in the formula were added to the key list.
            continue;
          }

          GraphUniqueKeyDTO graphUniqueKeyDTO = (panelGraphInfoArr[graphIndex]).getGraphUniqueKeyDTO();
          // reset the vector name of the unique key against the current graph names
          graphUniqueKeyDTO.setVectorName(graphNames, graphUniqueKeyDTO.getVectorName());

          int index = panelGraphInfoArr[graphIndex].getGroupId();
          // Group id 1001 bypasses the group existence check.
          if(index == 1001) {
            if (debugLevel > 0)
              Log.debugLogAlways(className, "getGraphUniqueKeyDTOByRptInfo", "", "", "Group ID = " + index);
          } else {  
            if(!graphNames.isGroupIdExist(index)) {
              if (debugLevel > 0)
                Log.debugLogAlways(className, "getGraphUniqueKeyDTOByRptInfo", "", "", "Group ID = " + index + " does not exist in this testrun so not going to process.");
              continue;  
            }
          }
          graphInformationObj.setGraphUniqueKeyDTO(graphUniqueKeyDTO);
          arrGraphInformationList.add(graphInformationObj);
          arrGraphUniqueKeyDTO.add(graphUniqueKeyDTO);
        }

        //set here list of arrGraphUniqueKeyDTO to reportTemplateGraphInfo obj
        GraphUniqueKeyDTO[] tempArrGraphUniqueKeyDTO = (GraphUniqueKeyDTO[]) arrGraphUniqueKeyDTO.toArray(new GraphUniqueKeyDTO [arrGraphUniqueKeyDTO.size()]);
        if(tempArrGraphUniqueKeyDTO !=null)
          reportTemplateGraphInfoObj.setArrGraphUniqueKeyDTO(tempArrGraphUniqueKeyDTO);

        // Panels that end up with no graphs are dropped, except in compare, hierarchical and
        // custom PDF reports, which keep them.
        if( (arrGraphInformationList.size() ==0) &&
            !((reportType == ReportUtils.COMPARE_REPORT) || (reportType == ReportUtils.Cmp_HTML_Report) || (reportType == ReportUtils.Cmp_WORD_Report)
            || (reportType == ReportUtils.HIERARCHICAL_REPORT) || (reportType == ReportUtils.CUSTOM_PDF_REPORT)))
          continue;

        reportTemplateGraphInfoObj.setGraphInformationList(arrGraphInformationList);
        arrReportTemplateGraphInfo.add(reportTemplateGraphInfoObj);
      }

      //set layout Id
      reportTemplateDTO.setLayoutID(favoriteJsonDTOObj.getLayoutId());

      // set list of reportTemplateGraphInfo objects to reportTemplateDTO object
      reportTemplateDTO.setReportTemplateGraphInfoList(arrReportTemplateGraphInfo);

      // Built only after the loop, once addDerivedEntry has been called for every derived graph of
      // every panel.
      DerivedDataDTO derivedDataDTO = createDerivedDataDTO();
      reportTemplateDTO.setDerivedDataDTO(derivedDataDTO);
      //Build the list of all graph unique keys for this report type
      ArrayList<GraphUniqueKeyDTO> allList = processGraphUniqueKeyDTOs(reportType);
      reportTemplateDTO.setAllGraphUniqueKeyDTOList(allList);
    } catch (Exception e) {
      // Any failure ends processing of all remaining panels. Only the fields set before the
      // exception are kept on reportTemplateDTO.
      Log.stackTraceLog(className, "parseListOfReportFavoriteGraphInfo", "", "", "Exception - ", e);
    }
  }

  //method will return new panel number arr
  public static int[] getNewPanelNumArr(int[] panelNumArr, int newLength)
  {
    // Repeats panelNumArr in blocks, each offset by its length, until newLength entries exist. For
    // example, {2,0,1} with newLength 7 gives remainder 1 and loopCount 3, so the result is
    // {2,0,1,5,3,4,8}.
    try
    {
      int[] newPanelNumArr = new int[newLength];

      int diffLength = panelNumArr.length;
      // An empty panelNumArr divides by zero here and a null one fails on length. Either exception
      // is logged and null is returned.
      int remainder = newLength%diffLength;
      int loopCount = 0;
      if(remainder > 0)
        loopCount = ((newLength - remainder)/diffLength) + 1;
      else
        loopCount = newLength/diffLength;

      int newPanelNumArrCount = 0;
      for(int i=0; i<loopCount; i++)
      {
        int x = diffLength * i;
        for(int j=0; j<diffLength; j++)
        {
          if(newPanelNumArrCount<newLength)
          {
            newPanelNumArr[newPanelNumArrCount] = panelNumArr[j] + x;
            newPanelNumArrCount++;
          }
        }
      }

      return newPanelNumArr;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getNewWidgetIdForReports", "", "", "Exception - ", e);
    }
    return null;
  }
  
  public static int[] getFavoriteDataSequenceWithWebDashboard(FavoriteJsonDTO favoriteJsonDTOObj) {

    String layoutJson = "";
    int _id;
    try {

      if (debugLevel > 0)
        Log.debugLogAlways(className, "getFavoriteDataSequenceWithWebDashboard", "", "", "Method start.");

      _id = favoriteJsonDTOObj.getLayoutId();

      int[] widgetIdArr = null;
      // Layout info carried by the favorite wins. Otherwise the layout is loaded by the name
      // mapped from its layout id.
      if (favoriteJsonDTOObj.getLayoutInfo() != null)
        widgetIdArr = parseLayoutJsonAndGetWidgetIDArr(null, favoriteJsonDTOObj, false);
      else {
        layoutJson = JsonUtils.getLayoutJSON(getLayoutNameById(_id + ""));

        widgetIdArr = parseLayoutJsonAndGetWidgetIDArr(layoutJson, null, false);
      }

      if (debugLevel > 0)
        Log.debugLogAlways(className, "getFavoriteDataSequenceWithWebDashboard", "", "", "Sequence Map : "
            + Arrays.toString(widgetIdArr));

      return widgetIdArr;
    }
    catch (Exception e) {
      Log.stackTraceLog(className, "getFavoriteDataSequenceWithWebDashboard", "", "", "Exception - ", e);
    }
    // Returns null on any error, and the caller then fails on the array length inside its own
    // catch.
    return null;
  }
  /**
   * Returns the widget ids sorted by row and then by column.
   * If no layout json is given, the widgets of the favorite's panels are used,
   * otherwise the widgets are read from "panelLayoutDTO" or, if that is missing, from "panelLayout".
   *
   * @param layoutJson layout json, or null to use the favorite's panels
   * @return widget id array, or null if the layout has no panel layout or on error
   */
  public static int[] parseLayoutJsonAndGetWidgetIDArr(String layoutJson, FavoriteJsonDTO favJsonDTO, boolean viewCustom) {
    try {
      int widgetId;

      JsonArray jsonArr = new JsonArray();
      JsonParser parser = new JsonParser();

      // If both layoutJson and favJsonDTO are null, parsing null fails and null is returned.
      if(layoutJson == null && favJsonDTO != null)
      {
        for(int i = 0; i < favJsonDTO.getNumOfPanels(); i++)
        {
          // Each panel widget is serialized through Gson so both sources are read by the same
          // row/col/widgetId parsing below. This relies on panelArr holding at least
          // getNumOfPanels() entries.
          String strWidget = new GsonBuilder().create().toJson(favJsonDTO.getPanelArr()[i].getWidget());
          
          jsonArr.add(parser.parse(strWidget));
        }
      }
      else
      {
        JsonObject jsonObj = parser.parse(layoutJson).getAsJsonObject();
        JsonElement jsonElement;
        // widgets are under "panelLayoutDTO", or under "panelLayout" if that is missing
        jsonElement = jsonObj.get("panelLayoutDTO");
        if(jsonElement == null){
          jsonElement = jsonObj.get("panelLayout");
          if(jsonElement == null)
            return null;
        }
  
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // If "widgets" is missing, an exception is thrown and the method returns null.
        jsonArr = jsonObject.get("widgets").getAsJsonArray();
      }

      // The array has one slot per widget. Two widgets with the same row and col keep only the
      // later id in the TreeMap but are still counted, so the unfilled slot at the end of arr
      // stays 0.
      int[] arr = new int[jsonArr.size()];
      int key_row = -1;
      int widgetCount = 0;
      ArrayList<TreeMap<Integer, Integer>> arrMap = new ArrayList();
      ArrayList<Integer> arrForSorting_row = new ArrayList();
      int i=0;
      
      // putting all row in array. In this we can get duplicate row
      for (i = 0; i < jsonArr.size(); i++) {
        JsonObject jsonObject = jsonArr.get(i).getAsJsonObject();
        // The JsonElement text is parsed as an int. A quoted or decimal "row", "col" or "widgetId"
        // throws NumberFormatException, and the method then returns null.
        arrForSorting_row.add(Integer.parseInt(jsonObject.get("row") + ""));
      }
      
      // sortig the row
      Collections.sort(arrForSorting_row);

      // putting column and widget id in ArrayList corrobrating row
      for (i = 0; i < jsonArr.size(); i++) {

        // Rows are sorted, so equal rows are adjacent. key_row lets each distinct row be collected
        // once.
        int row_value = arrForSorting_row.get(i);

        // a row already processed is skipped
        if(key_row != row_value)
        {
          // Every widget has been placed, so any remaining sorted rows add nothing.
          if(widgetCount == jsonArr.size())
            break;

          // A TreeMap orders a row's widgets by ascending col. For example, (row 0, col 1, id 7),
          // (row 0, col 0, id 3) and (row 1, col 0, id 9) give {3, 7, 9}.
          TreeMap<Integer, Integer> map = new TreeMap();
          int key_col;
          // reading Json and making map by sorted order.
          for (int j = 0; j < jsonArr.size(); j++) {
            JsonObject jsonObject = jsonArr.get(j).getAsJsonObject();
            key_col = Integer.parseInt(jsonObject.get("col") + "");
            int row = Integer.parseInt(jsonObject.get("row") + "");
            widgetId = Integer.parseInt(jsonObject.get("widgetId") + "");

            if(row_value == row)
            {
              map.put(key_col, widgetId);
              widgetCount++;
            }
            key_row = row_value;
          }
          
          arrMap.add(map);
        }
      }
      
      int x=0;
      for(TreeMap<Integer, Integer> map : arrMap) {

        Iterator mapIterator = map.entrySet().iterator();

        while (mapIterator.hasNext()){
          Map.Entry tempMap = (Map.Entry)mapIterator.next();
          int widgetIdKey =(Integer) tempMap.getValue();
          arr[x] = widgetIdKey;
          x++;
        }
      }
      
      if(debugLevel > 0)
        Log.debugLogAlways(className, "parseLayoutJsonAndGetWidgetIDArr", "", "", " widgetIdArr : " + Arrays.toString(arr));

      return arr;
    }
    catch (Exception e) {
      Log.stackTraceLog(className, "parseLayoutJsonAndGetWidgetIDArr", "", "", "Exception -", e);
    }
    return null;
  }
  
  /**
   * Returns "system/<name>" or "custom/<name>", or null when the id is null, empty, "NA" or not
   * numeric, or when the lookup throws. For example, id "5" found among the system layouts as
   * "Default" gives "system/Default". The system layouts are checked before the custom ones.
   */
  public static String getLayoutNameById(String layoutId)
  {
    String layoutFileName = null;
    String layoutName = null;

    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "getLayoutNameById", "", "","Method start.");

      // Set to 1 only when neither the system nor the custom lookup finds a name. The custom name
      // built just below is then replaced by system layout 1.
      int ifCustomLayoutNameNullThenSetFlagTrueToSetLayoutToolOne = 0;

      if (layoutId != null && !layoutId.isEmpty() && !layoutId.equals("NA") && PartitionInfoUtils.isNumeric(layoutId))
      {
        layoutName = JsonUtils.getLayoutNameByLayoutId(Integer.parseInt(layoutId), "system");

        if (layoutName == null)
        {
          String customLayoutName = JsonUtils.getLayoutNameByLayoutId(Integer.parseInt(layoutId), "custom");

          if (customLayoutName == null || customLayoutName.isEmpty())
            ifCustomLayoutNameNullThenSetFlagTrueToSetLayoutToolOne = 1;
          layoutName = "custom" + "/" + customLayoutName;
        }
        else
          layoutName = "system" + "/" + layoutName;

        // fall back to the system layout with id 1 when no custom layout is found
        if(ifCustomLayoutNameNullThenSetFlagTrueToSetLayoutToolOne == 1)
        {
        	int layoutIdNum = 1;
        	layoutName = JsonUtils.getLayoutNameByLayoutId(layoutIdNum, "system");
          	layoutName = "system"+"/"+layoutName;
        }
        
        if(layoutName != null)
          layoutFileName = layoutName;
        if (debugLevel > 0)
          Log.debugLogAlways(className, "getLayoutNameById", "", "", "layoutFileName = " + layoutFileName);
      }
      return layoutFileName;
    }
    catch (Exception e)
    {
    	Log.stackTraceLog(className, "getLayoutNameById", "", "", "Exception - ", e);
    	return null;
    }
  }
  
  /**
   * Collects the unique keys of every template graph, in template order. Graphs without a key
   * array add nothing. Returns null on exception.
   */
  public ArrayList<GraphUniqueKeyDTO> processGraphUniqueKeyDTOs(int graphNumber)
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "processGraphUniqueKeyDTOs", "", "", "method called.");

      ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();

      ArrayList<ReportTemplateGraphInfo> graphInfoList = reportTemplateDTO.getReportTemplateGraphInfoList();
      for(int i = 0; i<graphInfoList.size(); i++)
      {
        ReportTemplateGraphInfo graphInfo = graphInfoList.get(i);

        GraphUniqueKeyDTO[] uniqueKeyDtoArray = graphInfo.getArrGraphUniqueKeyDTO();
        if(uniqueKeyDtoArray != null)
        {  
          for(int j = 0; j<uniqueKeyDtoArray.length; j++)
          {
            graphUniqueKeyDTOList.add(uniqueKeyDtoArray[j]);
          }
        }  
      }

      return graphUniqueKeyDTOList;
    }  
    catch(Exception exp)
    {
      Log.stackTraceLog(className, "processGraphUniqueKeyDTOs", "", "", "Exception - ", exp);
      return null;
    }  
  }
  
  /**
   * Returns 1 when no widget matches or on any exception.
   */
  public static int getWidgetTypeFromWidgetID(FavoriteJsonDTO favoriteDTOObj,int widgetId)
  {
    int widgetType = 1;
    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "getWidgetTypeFromWidgetID", "", "","Method start.");

      if(favoriteDTOObj.getLayoutInfo() != null)
      {
        // A null panel or a panel without a widget ends the scan and returns 1, even if later
        // panels would match.
        for(int j = 0; j<favoriteDTOObj.getNumOfPanels();j++)
        {
          if(favoriteDTOObj.getPanelArr()[j] == null || favoriteDTOObj.getPanelArr()[j].getWidget() == null)
            return widgetType;
          if(widgetId == favoriteDTOObj.getPanelArr()[j].getCurPanelIndex())
            return favoriteDTOObj.getPanelArr()[j].getWidget().getWidgetType();
        }
        return widgetType;
      }
      else
      {
        int layoutId = favoriteDTOObj.getLayoutId();
        
        String layoutFileName = getLayoutNameById(layoutId + "");

        JSONParser parser1 = new JSONParser();
        String layoutJSON = JsonUtils.getLayoutJSON(layoutFileName);
        JSONObject jsnobject = (JSONObject) parser1.parse(layoutJSON);

        // Layout files may store the panel layout under either key. "panelLayoutDTO" is tried
        // first.
        JSONObject jsonObject = (JSONObject) jsnobject.get("panelLayoutDTO");
        if (jsonObject == null)
            jsonObject = (JSONObject) jsnobject.get("panelLayout");

        JSONArray widgets = (JSONArray) jsonObject.get("widgets");// Array
        for (int i = 0; i < widgets.size(); i++)
        {
          JSONObject w = (JSONObject) widgets.get(i);
          // Ids are compared as parsed text, so a widgetId stored as a JSON number or as a string
          // both match.
          if(Integer.parseInt(w.get("widgetId") + "") == widgetId)
          {
            if(w.get("widgetType") == null)
              return widgetType;
            
            widgetType = Integer.parseInt(w.get("widgetType") + ""); 
            return widgetType;
          }
        }
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getWidgetTypeFromWidgetID", "", "", "Exception - ", e);
    }
    return widgetType;
  }
  
/**
 * Types not listed in any group map to LINE_CHART. The groups are tested in order, and the first
 * match wins.
 */
public int favChartType(int graphType) {
      
        int chartType =  ReportUtils.LINE_CHART;;
         
        
        if(graphType == 13 || graphType == 14 ||graphType == 22 || graphType == 23 || graphType == 24 || graphType == 25 || graphType == 26 || graphType == 27 || graphType == 35 || graphType == 46 || graphType == 60 || graphType == 46 )
        {
            //pie chart
               chartType = ReportUtils.PIE_CHART;
        }
        else if(graphType == 8 ||graphType == 28 || graphType == 29 || graphType == 30 || graphType == 31 || graphType == 34 || graphType == 59 )
        {
            //bar chart
            chartType = ReportUtils.BAR_CHART;
        }
        else if(graphType == 6 ||graphType == 44 || graphType == 55)
        {
            // area chart
            chartType = ReportUtils.AREA_CHART;
        }
        else if(graphType == 12 ||graphType == 37 || graphType == 48)
        {
            // stacked area chart
            chartType = ReportUtils.STACKED_AREA_CHART;
        }
        else if(graphType == 11 ||graphType == 38 || graphType == 49)
        {
            //stacked bar
            chartType = ReportUtils.STACKED_BAR_CHART;
        }
        else if(graphType == 43 ||graphType == 54 || graphType == 5)
        {
            // stacked line and bar
            chartType = ReportUtils.STACKED_LINE_BAR_CHART;
        }
        else if(graphType == 33 ||graphType == 42 || graphType == 53)
        {
            // donut chart
            chartType = ReportUtils.DONUT_CHART;
        }
        
        
        return chartType;
    }

/**
 * This is independent of favChartType. For example, type 34 gives BAR_CHART there and
 * PERCENTILE_GRAPH here. Unlisted types give NORAMAL_GRAPH.
 */
public int favGraphType(int graphType) {
    int ng = ReportUtils.NORAMAL_GRAPH;

     if(graphType == 7 || graphType == 34 || graphType == 35 || graphType == 36 || graphType == 37 || graphType == 38 || graphType == 39 || graphType == 40 || graphType == 41 || graphType == 42 || graphType == 43 || graphType == 44 || graphType == 60 || graphType == 59 || graphType == 37 )
    {
        ng = ReportUtils.PERCENTILE_GRAPH;
        
    }
    else if(graphType == 8 || graphType == 45 || graphType == 46 || graphType == 47 || graphType == 48 || graphType == 49 || graphType == 50 || graphType == 51 || graphType == 52 || graphType == 53 || graphType == 54 || graphType == 55 )
    {
        ng = ReportUtils.SLABCOUNT_GRAPH;
        
    }
    
    
    return ng;
    }

  /**
   * The three derived lists are parallel, and index i in each describes the same derived graph.
   * All three values are read before any append, so a failing getter leaves the lists the same
   * length.
   */
  public void addDerivedEntry(PanelGraphJsonInfo panelGraphJsonInfoObj)
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "addDerivedEntry", "", "", "method called.");

      int derGraphNumber = panelGraphJsonInfoObj.getDerGraphNumber();
      String derArrDerivedGraphName = panelGraphJsonInfoObj.getDerGraphName();
      String derArrDerivedGraphFormula = panelGraphJsonInfoObj.getDerFormula();
      
      derivedGraphNumbers.add(derGraphNumber);
      derivedGraphNames.add(derArrDerivedGraphName);
      derivedGraphFormulas.add(derArrDerivedGraphFormula);
    }  
    catch(Exception exp)
    {
      Log.stackTraceLog(className, "addDerivedEntry", "", "", "Exception - ", exp);
    }  
  }

  /**
   * Copies the parallel lists into arrays; empty lists give empty arrays. The loop is bounded by
   * the formula count, so all three lists must stay the same size.
   */
  public DerivedDataDTO createDerivedDataDTO()
  {
    try
    {
      if(debugLevel > 0)  
        Log.debugLogAlways(className, "createDerivedDataDTO", "", "", "Creating DerivedDataDTO ...");

      int[] arrDerivedGraphNumber = new int[derivedGraphNumbers.size()];
      String[] arrDerivedGraphName = new String[derivedGraphNames.size()];
      String[] arrDerivedGraphFormula = new String[derivedGraphFormulas.size()];

      for (int i = 0; i < arrDerivedGraphFormula.length; i++) 
      {
        arrDerivedGraphNumber[i] = derivedGraphNumbers.get(i);
        arrDerivedGraphName[i] = derivedGraphNames.get(i);
        arrDerivedGraphFormula[i] = derivedGraphFormulas.get(i);
      }

      DerivedDataDTO derivedDataDTOObj = new DerivedDataDTO();
      derivedDataDTOObj.setArrDerivedGraphFormula(arrDerivedGraphFormula);	
      derivedDataDTOObj.setArrDerivedGraphName(arrDerivedGraphName);
      derivedDataDTOObj.setArrDerivedGraphNumber(arrDerivedGraphNumber);

      return derivedDataDTOObj;
    }  
    catch(Exception exp)
    {
      Log.stackTraceLog(className, "createDerivedDataDTO", "", "", "Exception - ", exp);
      return null;
    }  
  }
  
  //Purpose this method = return graph name of particular key.
  //Returns the first valid graph name found in the compare requests; flag selects the NC lookup.
  
  public static String graphUniqueKeyDTOInAllCase(CompareRequestInfo[] compareRequestInfoArrTemp, boolean flag, GraphUniqueKeyDTO graphUniqueKeyDTOObjTemp)
  {
    String graphName = null;
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "graphUniqueKeyDTOInAllCase", "", "", "method called.");
      for(int i = 0; i<compareRequestInfoArrTemp.length; i++)
      {  
        if(flag)
          graphName = compareRequestInfoArrTemp[i].getGraphNames().getGraphNameByGraphUniqueKeyDTOInNC(graphUniqueKeyDTOObjTemp, true);
        else
          graphName = compareRequestInfoArrTemp[i].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTOObjTemp, true);

        if(graphName == null || graphName.equals("") || graphName.trim().startsWith("-"))
          continue;
        else
          return graphName;
      }
      return graphName;
    }  
    catch(Exception exp)
    {
      Log.stackTraceLog(className, "graphUniqueKeyDTOInAllCase", "", "", "Exception - ", exp);
      return graphName;
    }  
  }

  /**
   * The break leaves only the inner loop, so each key that resolves overwrites the graph name. The
   * name left at the end comes from the last key that resolves in any request. The graph info is
   * left unchanged when no key resolves.
   */
  public static void graphUniqueKeyDTOInAllCaseForCmpHTML(CompareRequestInfo compareRequestInfoArrTemp[], GraphUniqueKeyDTO graphUniqueKeyDTOObjTemp[], ReportTemplateGraphInfo reportTemplateGraphInfoTemp) 
  {
    String graphName = null;
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "graphUniqueKeyDTOInAllCaseForCmpHTML", "", "", "method called.");


      for (int j = 0; j < graphUniqueKeyDTOObjTemp.length; j++) {

        for (int i = 0; i < compareRequestInfoArrTemp.length; i++) {
          graphName = compareRequestInfoArrTemp[i].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTOObjTemp[j], true);

          if (graphName == null || graphName.equals("") || graphName.trim().startsWith("-")) 
          {}
          else
          {
            reportTemplateGraphInfoTemp.setGraphName(graphName);
            break;
          }  
        }
      }
    } catch (Exception exp) {
      Log.stackTraceLog(className, "graphUniqueKeyDTOInAllCaseForCmpHTML", "", "", "Exception - ", exp);
    }
  }
  
  /**
   * Same acceptance rule as graphUniqueKeyDTOInAllCase. The value from the last request is
   * returned when none is accepted.
   */
  public static String graphUniqueKeyDTOInAllCaseForCmpHTML(CompareRequestInfo compareRequestInfoArrTemp[], GraphUniqueKeyDTO graphUniqueKeyDTOObj) 
  {
    String graphName = null;
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "graphUniqueKeyDTOInAllCaseForCmpHTML", "", "", "method called.");
        for (int i = 0; i < compareRequestInfoArrTemp.length; i++) {
          graphName = compareRequestInfoArrTemp[i].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTOObj, true);

          if (graphName == null || graphName.equals("") || graphName.trim().startsWith("-")) 
          {}
          else
            return graphName;
      }
      return graphName;
    } catch (Exception exp) {
      Log.stackTraceLog(className, "graphUniqueKeyDTOInAllCaseForCmpHTML", "", "", "Exception - ", exp);
      return graphName;
    }  
  }
  
  /**
   * Looks at only the one request at compareInfoIndex. An index out of range is logged, and the
   * graph name is left as it was.
   */
  public static void graphUniqueKeyDTOInAllCaseForCmpWord(CompareRequestInfo compareRequestInfoArrTemp[], int compareInfoIndex, GraphUniqueKeyDTO graphUniqueKeyDTO, ReportTemplateGraphInfo rptTempGraphInfo)
  {
    String graphName = null;
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "graphUniqueKeyDTOInAllCaseForCmpHTML", "", "", "method called.");

      graphName = compareRequestInfoArrTemp[compareInfoIndex].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);

      if(!(graphName == null || graphName.equals("") || graphName.trim().startsWith("-")))
          rptTempGraphInfo.setGraphName(graphName);

    }
    catch(Exception exp)
    {
      Log.stackTraceLog(className, "graphUniqueKeyDTOInAllCaseForCmpHTML", "", "", "Exception - ", exp);
    }
  }

  /**
   * The time pattern is chosen from the start value only: "HH:mm" when the start is not HH:mm:ss.
   * The end value is parsed with the same pattern. For example, "03/15/24 10:30" uses "MM/dd/yy
   * HH:mm".
   */
  public static GraphNames getGraphNameObjFromCache(int testRunNum, String startDate, String startTime, String endDate, String endTime, String nodeIdentifier, boolean applyFilterForIPAndServerName)
  {
    try
    {
      // Logged whatever the debug level.
      Log.debugLogAlways(className, "getGraphNameObjFromCache", "", "", "method called." + " testRun = " + testRunNum  + ", startDate = "+ startDate + ", endTime = " + endTime + ", phaseName = " + nodeIdentifier);

      String startDateTime = startDate + " " +startTime;
      String time = "HH:mm:ss";
      if(!ExecutionDateTime.isValidTimeFormatInHHMMSS(startDateTime))
        time = "HH:mm";
      long startDateTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTime, "MM/dd/yy " + time, null);

      long endDateTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(endDate + " " + endTime, "MM/dd/yy " + time, null);
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getGraphNameObjFromCache", "", "", "startDateTimeMillisec : " + startDateTimeInMillis + ", endDateTimeMillisec = " + endDateTimeInMillis);

      return getGraphNamesObj(testRunNum, startDateTimeInMillis, endDateTimeInMillis, nodeIdentifier, applyFilterForIPAndServerName);
    }
    catch(Exception e)
    {
      Log.errorLog(className, "getGraphNameObjFromCache", "", "", "Exception : " + e);
      return null;
    }
  }

  //getting graphNames obj based on given start end time in milliseconds
  public static GraphNames getGraphNameObjFromCacheToReportProcessing(int testRunNum, long startDateTimeInMillis, long endDateTimeInMillis, String nodeIdentifier, boolean applyFilterForIPAndServerName)
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getGraphNameObjFromCacheToReportProcessing", "", "", "startDateTimeMillisec : " + startDateTimeInMillis + ", endDateTimeMillisec = " + endDateTimeInMillis);

      return getGraphNamesObj(testRunNum, startDateTimeInMillis, endDateTimeInMillis, nodeIdentifier, applyFilterForIPAndServerName);
    }
    catch(Exception e)
    {
      Log.errorLog(className, "getGraphNameObjFromCacheToReportProcessing", "", "", "Exception : " + e);
      return null;
    }
  }

  //Method to get the graph names object from cache.
  public static GraphNames getGraphNamesObj(int testRunNum, long startDateTimeInMillis, long endDateTimeInMillis, String nodeIdentifier, boolean applyFilterForIPAndServerName)
  {
    try
    {
      WebdashboardDataDAO webDashboardDataDAOObj = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj();
      ReportGraphNameObjectCache graphNameObjectCache = new ReportGraphNameObjectCache();
      webDashboardDataDAOObj.setReportGraphNameObjCache(graphNameObjectCache);
      return graphNameObjectCache.getGraphNameObjFromCache(testRunNum, startDateTimeInMillis, endDateTimeInMillis, nodeIdentifier, webDashboardDataDAOObj, applyFilterForIPAndServerName);
    }
    catch(Exception e)
    {
      Log.errorLog(className, "getGraphNameObjFromCacheToReportProcessing", "", "", "Exception : " + e);
      return null;
    }
  }


  /**
   * Stops at the first graph that fails validation and returns false. Report sets that are null
   * are logged and skipped. hmGraphUniqueKeyDTOList is passed to each validation call. Any
   * exception returns false, including a TestRun that is not numeric.
   */
  public static boolean processTemplateForWritePer(String TestRun, String templateName, boolean online, String userName, GraphNames graphnamesObject, HashMap<String, Integer> hmGraphUniqueKeyDTOList, boolean isAfterStart)
  {
      try
      {
        if(debugLevel > 0)
          Log.debugLogAlways(className, "processTemplateForWritePer", "", "", "testRunNum : " + TestRun + ", isOnline = " + online + "   ,userName =  " + userName);
        Log.debugLogAlways(className, "processTemplateForWritePer", "", "", "template is going to parse : " + templateName);
        TemplateJsonDTO templateJsonDTOObj = TemplateUtils.getTemplateReports(templateName, "-1", isAfterStart);

        TemplateJsonDTO.TemplateReportSet[] templateReportSetDTOArr = templateJsonDTOObj.getReportSetArray();


        ReportDerivedExpParser derivedParser = new ReportDerivedExpParser((byte)debugLevel);
        boolean isValidTemp = true;
        for (int i = 0; i < templateReportSetDTOArr.length; i++)
        {
          TemplateJsonDTO.TemplateReportSet TemplateReportSetDTO = templateReportSetDTOArr[i];
          if(TemplateReportSetDTO == null)
          {
             Log.errorLog(className, "processAllTemplates", "", "", "report set = " + TemplateReportSetDTO + " not valid in template = " + templateName);
             continue;
          }
          TemplateJsonDTO.TemplateReportSet.ReportSetGraphInfo[] reportSetGraphInfoObj = TemplateReportSetDTO.getReportSetGraphInfo();
          
          for (int j = 0; j < reportSetGraphInfoObj.length; j++)
          {

            TemplateJsonDTO.TemplateReportSet.ReportSetGraphInfo reportSetGraphInfo = reportSetGraphInfoObj[j];

            // Derived graphs are checked through the graph numbers in their parsed formula. Normal
            // graphs are checked through their group id, graph id and vector.
            if(reportSetGraphInfo.isDerived())
            {
             String derivedExpString =  reportSetGraphInfo.getParsedFormula();
             isValidTemp = ReportUtils.getExpressionGraphNumbersForCreatingTemplateList(derivedParser.parseDerivedExp(derivedExpString, graphnamesObject, false), graphnamesObject, hmGraphUniqueKeyDTOList);
             if(!isValidTemp)
               return isValidTemp;
            }  
            else
            {
              String normalVectorName = reportSetGraphInfo.getVecName();
              String[] rptTemInfo = {reportSetGraphInfo.getGroupId()+"", reportSetGraphInfo.getGraphId()+"", normalVectorName};
              // A vector name given as a pattern is resolved against graphnamesObject first. The
              // resolved name replaces slot 2 before the key lookup.
              normalVectorName = TemplateUtils.parseVectorInCaseOfPattern(rptTemInfo, graphnamesObject, (byte) debugLevel);
              rptTemInfo[2] = normalVectorName;
              isValidTemp = TemplateUtils.getGraphUniqueKeyDTOByRptInfoForCreatingTemplateList(debugLevel, rptTemInfo, graphnamesObject, Integer.parseInt(TestRun), hmGraphUniqueKeyDTOList);
              if(!isValidTemp)
                return isValidTemp;
            }
          }
        }
      }
      catch (Exception e)
      {
        Log.stackTraceLog(className, "processTemplateForWritePer templateName " + templateName, "", "", "Exception ", e);
        return false;
      }  
    return true;
  }

  // this purpose of this method  is creating the testRundatatype object having view by , by using paramter like, vartual, nsTesrun
  
  public static TestRunDataType createTestRunDataTypeObjReports(String fromMillis, String toMillis, String selectedTimePreset, String viewByString, int checkBoxVal, boolean isInOnlineMonitoring, boolean isCompareReport)
  {
   // Passing -1 as the run number always resolves the range through ViewByUtils.
   return createTestRunDataTypeObjReports(fromMillis, toMillis, selectedTimePreset, viewByString, checkBoxVal, isInOnlineMonitoring, isCompareReport, -1);
      
    
  }

  /**
   * Any exception, such as a millis string that is not a valid long, is logged and returns null.
   */
  public static TestRunDataType createTestRunDataTypeObjReports(String fromMillis, String toMillis, String selectedTimePreset, String viewByString, int checkBoxVal, boolean isInOnlineMonitoring, boolean isCompareReport, int nsTestrun)
  {
    try { 
	  TestRunDataType viewByvalue = null;
      String rawViewByString = viewByString;
      // This trimmed value is kept only when the label has no "(". The cut below works on the
      // untrimmed string, so "1 min (60 sec)" becomes "1 min " with its trailing space.
      viewByString = viewByString.trim();
      // strip the trailing "(...)" part of the view by label
	  int index = -1;
	  if( rawViewByString .contains("("))
		 index = rawViewByString.lastIndexOf("(");
	  if(index != -1)
	    viewByString = rawViewByString.substring(0, index);
      int viewByTmp = getViewByValueInSecs((byte) debugLevel, viewByString, checkBoxVal);
      // Normalized to the exact "Custom" spelling before it is handed to ViewByUtils.
      if(selectedTimePreset.equalsIgnoreCase("custom"))
        selectedTimePreset = "Custom";
      
      // The real-time preset is used only for a compare report run during online monitoring.
      boolean isRealTimePreset = isInOnlineMonitoring && isCompareReport;
      
      String timeMode = "absolute"; 

      // Dates are formatted here with a four-digit year. getGraphNameObjFromCache parses its dates
      // with a two-digit "yy" pattern.
      String startDate = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(fromMillis), "MM/dd/yyyy", null);
      String startTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(fromMillis), "HH:mm:ss", null);

      String endDate = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(toMillis), "MM/dd/yyyy", null);
      String endTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(toMillis), "HH:mm:ss", null);
      
      // Both spellings of the total-run preset are mapped to the "WholeScenario" preset.
      if("TotalRun".equals( selectedTimePreset) || "Total Run".equals( selectedTimePreset))
     	 selectedTimePreset = "WholeScenario";
    
      // When a test run number is given, the preset is not resolved. The object is built straight
      // from the given millis and carries that run number.
      if(nsTestrun > -1)
      {
    	  Log.debugLogAlways(className, "getTestRunDataTypeBySelectedGraphTimeAndTimeFormat", "", "", "ViewByString is "+ viewByString + " for preset " + selectedTimePreset + " hence creating TestRunDataType with NS_TOTAL_RUN key");
    	  viewByvalue = new TestRunDataType(TestRunDataType.NS_TOTAL_RUN, viewByTmp, -1, fromMillis, toMillis, false, false);
    	  viewByvalue.setNsTestRun(nsTestrun);
    	  viewByvalue.setStartDateTime(fromMillis);
          viewByvalue.setStartTimeInMillis(Long.parseLong(fromMillis));
          viewByvalue.setEndDateTime(toMillis);
          viewByvalue.setEndTimeInMillis(Long.parseLong(toMillis));
      }
      else
      {
    	  viewByvalue = ViewByUtils.getTestRunDataTypeBySelectedGraphTimeAndTimeFormat(selectedTimePreset, startDate, startTime, endDate, endTime, viewByTmp, viewByString, isRealTimePreset, isCompareReport, timeMode);
      }
      
      return viewByvalue;
    } 
    catch(Exception exp)
    {
      Log.stackTraceLog( className, "createTestRunDataTypeObj", "", "", "Exception - ", exp );
      return null;
    }  
  }

  
  
  /**
   * Online monitoring and compare are both false here, so the real-time preset is never used.
   */
  public static TestRunDataType createTestRunDataTypeObj(String fromMillis, String toMillis, String selectedTimePreset, String viewByString, int checkBoxVal)
  {
   return createTestRunDataTypeObjReports(fromMillis, toMillis, selectedTimePreset, viewByString, checkBoxVal, false, false);
  }

  public ReportTemplateDTO getReportTemplateDTO() {
    return reportTemplateDTO;
  }

  
   public String getGlobalChartType() {
        return globalChartType;
    }

    public void setGlobalChartType(String globalChartType) {
        this.globalChartType = globalChartType;
    }


  public void setReportTemplateDTO(ReportTemplateDTO reportTemplateDTO) {
    this.reportTemplateDTO = reportTemplateDTO;
  }

  /**
   * Converts a count of view-by units into seconds, for example 2 "Hours" gives 2*60*60 = 7200.
   */
  private static int getViewByValueInSecs(byte level, String viewByStr, int viewByValue)
  {
    try
    {
    if(level>1)
      Log.debugLogAlways(className, "getViewByValueInSecs", "", "","viewByStr = " + viewByStr +", viewByValue = " + viewByValue);  

    // Unit names are matched without regard to case and in singular or plural form.
    if(viewByStr.equalsIgnoreCase("Minute") || viewByStr.equalsIgnoreCase("Minutes")) // Minutes
    {
      return viewByValue*60;
    }
    if(viewByStr.equalsIgnoreCase("Hour") || viewByStr.equalsIgnoreCase("Hours")) // Hours
    {
      return viewByValue*60*60 ;
    }
    if(viewByStr.equalsIgnoreCase("Day") || viewByStr.equalsIgnoreCase("Days")) // Days
    {
      return viewByValue*24*60*60;
    }
    if(viewByStr.equalsIgnoreCase("week") || viewByStr.equalsIgnoreCase("weeks")) // Weeks
    {
      return viewByValue*7*24*60*60;
    }
    // A month is taken as 30 days, so 1 month gives 2,592,000 seconds.
    if(viewByStr.equalsIgnoreCase("Month") || viewByStr.equalsIgnoreCase("Months")) // Months // Assume 30 days in a month
    {
      return viewByValue*30*24*60*60;
    }
    if(viewByStr.equalsIgnoreCase("Year") || viewByStr.equalsIgnoreCase("Years")) // Years 
    {
      // A year is 31,536,000 seconds, so the int result overflows for any value above 68 years.
      return viewByValue*365*24*60*60; // Assume 365 days in year
    }
    }
    catch(Exception e)
    {
      // A null viewByStr throws here and ends up returning viewByValue unchanged.
      Log.stackTraceLog(className, "getViewByValueInSecs", "", "","Exception - ", e);  
    }
    // An unknown unit name falls through and the value is treated as already being in seconds.
    return viewByValue;
  }

  /**
   * Builds a key for the same group and graph whose vector name has its second '>' segment
   * replaced by genName. It returns the new key, or null when no graph data exists for that
   * vector, or the input key unchanged if anything throws.
   */
  public static GraphUniqueKeyDTO getGenDTO(String genName, GraphUniqueKeyDTO graphUniqueKeyDTO, GraphNames graphNames)
  {
    if(debugLevel > 0)
      Log.debugLogAlways(className, "getGenDTO", "", "","genName = " + genName +", graphUniqueKeyDTO = " + graphUniqueKeyDTO);  

    try
    {
      String grpNameWithGrpId = graphNames.getMetricsNameByGroupId(graphUniqueKeyDTO.getGroupId());
      // The Controller generator is named "Overall" in the "Test Metrics" group.
      if (genName.equalsIgnoreCase("Controller") && grpNameWithGrpId.equals("Test Metrics"))
        genName = "Overall";
    
      String vectName[] = graphUniqueKeyDTO.getVectorName().split(">");
      String vecNameGen = "";
      // Example: "a>b>c" with genName "X" gives "a>X>c", and "a>b" gives "a>X". A single segment
      // with no '>' is kept as it is.
      for(int i=0; i < vectName.length; i++)
      {
        if(i == 1 && i == vectName.length -1){
          vecNameGen = vecNameGen + genName;
        }else if(i==1){
          vecNameGen = vecNameGen + genName + ">";
        }else if(i==vectName.length -1){
          vecNameGen = vecNameGen + vectName[i];
        }else
          vecNameGen = vecNameGen + vectName[i] + ">";
      }           

     if(debugLevel > 0)
      Log.debugLogAlways(className, "getGenDTO", "", "","vectorName = " + vecNameGen);

     // A negative index means the graph has no data for the rebuilt vector name.
     if(graphNames.getGraphDataIdxByGrpIdGraphIdVecName(graphUniqueKeyDTO.getGroupId(),graphUniqueKeyDTO.getGraphId(), vecNameGen) < 0)
        return null;
      
      GraphUniqueKeyDTO graphUniqueKeyDTO1 = new GraphUniqueKeyDTO(graphUniqueKeyDTO.getGroupId(),graphUniqueKeyDTO.getGraphId(), vecNameGen, graphNames);

      if(debugLevel > 0)
        Log.debugLogAlways(className, "getGenDTO", "", "","graphUniqueKeyDTO1 = " + graphUniqueKeyDTO1);

      return graphUniqueKeyDTO1;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getGenDTO", "", "","Exception - ", e);
    }
    // Reached only after an exception. Callers get back the key they passed in.
    return graphUniqueKeyDTO;
  }

// this method will save the filter values of a graph so after these values can be restored if need
  public static void saveFilterValue(ReportTemplateDTO templateDTO)
   {
    if(debugLevel > 0)
      Log.debugLogAlways(className, "saveFilterValue", "", "","filterValue is   "+templateDTO.getFilterValue());

     // Only the main filter value decides whether to save or clear. The other five fields are
     // copied as they are, even when null.
     if(templateDTO.getFilterValue()!=null)// values exist, so save them for later use
     {

       setFilterValue(templateDTO.getFilterValue());
       setFilterValueBy(templateDTO.getFilterValueBy());
       setFilterValueFrom(templateDTO.getFilterValueFrom());
       setFilterValueCriteria(templateDTO.getFilterValueCriteria());
       setFilterValueOperator(templateDTO.getFilterValueOperator());
       setFilterValueTo(templateDTO.getFilterValueTo());


     }else                          // values do not exist, so clear them
     {
       setFilterValue(null);
       setFilterValueBy(null);
       setFilterValueFrom(null);
       setFilterValueCriteria(null);
       setFilterValueOperator(null);
       setFilterValueTo(null);
     }
   }

/**
 * Decides whether a graph passes the filter. "continue" means skip the graph, "false" and "true"
 * are returned for TOP and BOTTOM, and "" means keep the graph.
 */
public static String filterValueOperations(GraphStats graphStats,ReportTemplateGraphInfo reportTemplateGraphInfo)
  {

    double serverAvg=graphStats.getAvgData();
    
    // Empty or NaN statistics are compared as 0, so a graph with no samples counts as all zero.
    if(TimeBasedDataUtils.isEmptyORNaNSample(serverAvg))
      serverAvg = 0;
    

    if(debugLevel>2)
      Log.debugLogAlways(className, "filterValueOperations", "", "","method called with average value.  "+serverAvg+"  with filter value  "+filterValue);

    int operator=-1,by=-1,criteria=-1;
    double to=-1,from=-1;

    // When the graph's own filter is off, the saved filterValue must be non-null or this throws.
    // When the graph filter is on, the saved value is never read here.
    if(!reportTemplateGraphInfo.getEnableFilter() && !filterValue.equalsIgnoreCase("Advance"))// default values
    {
      // "All Zero" keeps only graphs whose average is 0. "All Non Zero" keeps only graphs whose
      // average is nonzero. Any other value keeps the graph.
      if(filterValue.equalsIgnoreCase("All Zero"))
      {
        if(serverAvg!=0)
         {
           return "continue";
         }
       }
      else if(filterValue.equalsIgnoreCase("All Non Zero"))
       {
         if(serverAvg==0)
         {
          return "continue";
         }
       }

    }
    else               // advance filter   OR  saved filter
     {

      // Each setting comes from the graph's own filter when it is enabled, otherwise from the
      // saved strings. A saved value that is missing leaves the setting at -1, and text that does
      // not parse throws out of this method.
      if(reportTemplateGraphInfo.getEnableFilter())
      operator=Integer.parseInt(reportTemplateGraphInfo.getFilterOperator());
      else
       {
       if(filterValueOperator!=null)
        operator = Integer.parseInt(filterValueOperator);
       }
      if(reportTemplateGraphInfo.getEnableFilter())
      by=Integer.parseInt(reportTemplateGraphInfo.getFilterByCriteria());
      else
       {
       if(filterValueBy!=null)
        by = Integer.parseInt(filterValueBy);
       }
      if(reportTemplateGraphInfo.getEnableFilter())
       {

       if(reportTemplateGraphInfo.getIsInclude())
        criteria= ReportUtils.INCLUDE;
       else
        criteria= ReportUtils.EXCLUDE;

       }
       else
       {
       if(filterValueCriteria!=null)
        criteria = Integer.parseInt(filterValueCriteria);
       }
      // Bounds are rounded to 3 decimals, the same as the statistics below, so that equality
      // checks compare like with like. For example 12.34567 becomes 12.346.
      if(reportTemplateGraphInfo.getEnableFilter())
      from=Math.round(reportTemplateGraphInfo.getFilterValue()*1000.0)/1000.0;
      else
       {
       if(filterValueFrom!=null)
       from = Math.round(Double.parseDouble(filterValueFrom)*1000.0)/1000.0;
       }
      if(reportTemplateGraphInfo.getEnableFilter())
      to=Math.round(reportTemplateGraphInfo.getFilterSecondValue()*1000.0)/1000.0;
      else
       {
       if(filterValueTo!=null)
       to = Math.round(Double.parseDouble(filterValueTo)*1000.0)/1000.0;
       }
       
    if(debugLevel>2)
       Log.debugLogAlways(className, "filterValueOperations", "", "","operator.  "+operator+"   ,by "+by+"  ,criteria  "+criteria+"  ,to  "+to+"   ,from  "+from);


        //if it equal && exclude
      if((operator==ReportUtils.EQUALS) && criteria==ReportUtils.EXCLUDE)
       {
         // A "by" value other than MAX, MIN or COUNT, including -1, falls to the average branch.
         if(by==ReportUtils.MAX )
         {
           double value=graphStats.getMaxData();
           
           if(TimeBasedDataUtils.isEmptyORNaNSample(value))
             value = 0;
           
           // Exact double equality is used, and it only works because both sides are rounded to 3
           // decimals.
           if(Math.round(value*1000.0)/1000.0 == from)
           return "continue";
         }
         else if(by==ReportUtils.MIN )
         {
           double value=graphStats.getMinData();
           
           if(TimeBasedDataUtils.isEmptyORNaNSample(value))
             value = 0;

           if(Math.round(value*1000.0)/1000.0 == from)
            return "continue";
         }
         else if(by==ReportUtils.COUNT )
         {
           double value=graphStats.getCount();
           
           if(TimeBasedDataUtils.isEmptyORNaNSample(value))
             value = 0;

           if(Math.round(value*1000.0)/1000.0 == from)
            return "continue";
         }
         else
         {
           double value = graphStats.getAvgData();
           
           if(TimeBasedDataUtils.isEmptyORNaNSample(value))
             value = 0;

           if(Math.round(value*1000.0)/1000.0 == from)
             return "continue";
         }
       }
       else if(operator==ReportUtils.EQUALS)
       {

         if(by==ReportUtils.MAX)
          {
           double value = graphStats.getMaxData();
           
           if(TimeBasedDataUtils.isEmptyORNaNSample(value))
              value = 0;
           
           if(Math.round(value*1000.0)/1000.0 != from)
            return "continue";
          }
         else if(by==ReportUtils.MIN)
          { double value = graphStats.getMinData();
          
           if(TimeBasedDataUtils.isEmptyORNaNSample(value))
              value = 0;
         
           if(Math.round(value*1000.0)/1000.0 != from)
            return "continue";
          }
         else if(by==ReportUtils.COUNT)
          {
           double value = graphStats.getCount();
           
           if(TimeBasedDataUtils.isEmptyORNaNSample(value))
              value = 0;

           if(Math.round(value*1000.0)/1000.0 != from)
            return "continue";
          }
         else
         {
           double value = graphStats.getAvgData();
           
           if(TimeBasedDataUtils.isEmptyORNaNSample(value))
              value = 0;
           
           
           if(Math.round(value*1000.0)/1000.0 != from)
            return "continue";
         }

      }

      //Less Than Equal to && include
      else  if((operator==ReportUtils.LESS_THAN_EQUAL)&& criteria==ReportUtils.INCLUDE)
       {
         // Keeps the graph only when the statistic is at most from.
         if(by==ReportUtils.MAX)
          {
            double value = graphStats.getMaxData();
            
            if(TimeBasedDataUtils.isEmptyORNaNSample(value))
              value = 0;
            
            if(Math.round(value*1000.0)/1000.0 > from)
            return "continue";
          }
         else if(by==ReportUtils.MIN)
          {
            double value = graphStats.getMinData();
            
            if(TimeBasedDataUtils.isEmptyORNaNSample(value))
              value = 0;
            

            if(Math.round(value*1000.0)/1000.0 > from)
            return "continue";
          }
         else if(by==ReportUtils.COUNT)
          {
            double value = graphStats.getCount();
            
            if(TimeBasedDataUtils.isEmptyORNaNSample(value))
              value = 0;
            

            if(Math.round(value*1000.0)/1000.0 > from)
            return "continue";
          }
         else
         {
           double value = graphStats.getAvgData();
           
           if(TimeBasedDataUtils.isEmptyORNaNSample(value))
             value = 0;
    
           
           if(Math.round(value*1000.0)/1000.0 > from)
          return "continue";
         }
       }


       else if((operator==ReportUtils.LESS_THAN_EQUAL)&& criteria==ReportUtils.EXCLUDE)
       {
         // Skips the graph when the statistic is at most from.
         if(by==ReportUtils.MAX)
          {
            double value = graphStats.getMaxData();
            
            if(TimeBasedDataUtils.isEmptyORNaNSample(value))
              value = 0;
   
            
            if(Math.round(value*1000.0)/1000.0 <= from)
            return "continue";
          }
         else if(by==ReportUtils.MIN)
          {
            double value = graphStats.getMinData();
            
            if(TimeBasedDataUtils.isEmptyORNaNSample(value))
              value = 0;

            if(Math.round(value*1000.0)/1000.0 <= from)
            return "continue";
          }
         else if(by==ReportUtils.COUNT)
          {
            double value = graphStats.getCount();
            
            if(TimeBasedDataUtils.isEmptyORNaNSample(value))
              value = 0;

            if(Math.round(value*1000.0)/1000.0 <= from)
            return "continue";
          }
         else
         {
           double value = graphStats.getAvgData();
           
           if(TimeBasedDataUtils.isEmptyORNaNSample(value))
             value = 0;
    
           if(Math.round(value*1000.0)/1000.0 <= from)
          return "continue";
         }
       }

      //Greater than equal to && include

       else if((operator==ReportUtils.GRATER_THAN_EQUAL)&& criteria==ReportUtils.INCLUDE)
       {
         // Keeps the graph only when the statistic is at least from.
         if(by==ReportUtils.MAX)
          {
            double value = graphStats.getMaxData();
            
            if(TimeBasedDataUtils.isEmptyORNaNSample(value))
              value = 0;

            if(Math.round(value*1000.0)/1000.0 < from)
            return "continue";
          }
         else if(by==ReportUtils.MIN)
          { double value = graphStats.getMinData();
            
            if(TimeBasedDataUtils.isEmptyORNaNSample(value))
              value = 0;
            
            if(Math.round(value*1000.0)/1000.0 < from)
            return "continue";
          }
         else if(by==ReportUtils.COUNT)
          { double value = graphStats.getCount();
                      
            if(TimeBasedDataUtils.isEmptyORNaNSample(value))
              value = 0;

            if(Math.round(value*1000.0)/1000.0 < from)
            return "continue";
          }
         else
         {
           double value = graphStats.getAvgData();
           
           if(TimeBasedDataUtils.isEmptyORNaNSample(value))
             value = 0;
           
           if(Math.round(value*1000.0)/1000.0 < from)
          return "continue";
         }
       }

       else if((operator==ReportUtils.GRATER_THAN_EQUAL)&& criteria==ReportUtils.EXCLUDE)
       {
         // Skips the graph when the statistic is at least from.
         if(by==ReportUtils.MAX)
          {
            double value = graphStats.getMaxData();
            
            if(TimeBasedDataUtils.isEmptyORNaNSample(value))
              value = 0;

            if(Math.round(value*1000.0)/1000.0 >= from)
            return "continue";
          }
         else if(by==ReportUtils.MIN)
          { double value = graphStats.getMinData();
            
            if(TimeBasedDataUtils.isEmptyORNaNSample(value))
              value = 0;

            if(Math.round(value*1000.0)/1000.0 >= from)
            return "continue";
          }
         else if(by==ReportUtils.COUNT)
          {
            double value = graphStats.getCount();
            
            if(TimeBasedDataUtils.isEmptyORNaNSample(value))
              value = 0;

            if(Math.round(value*1000.0)/1000.0 >= from)
            return "continue";
          }
         else
         {
           double value = graphStats.getAvgData();
           
           if(TimeBasedDataUtils.isEmptyORNaNSample(value))
             value = 0;
           
           if(Math.round(value*1000.0)/1000.0 >= from)
          return "continue";
         }
       }


       //Greater than to && include
       else if((operator==ReportUtils.GREATER_THAN)&& criteria==ReportUtils.INCLUDE)
       {
         // Keeps the graph only when the statistic is strictly above from.
         if(by==ReportUtils.MAX)
          {
            double value = graphStats.getMaxData();
            
            if(TimeBasedDataUtils.isEmptyORNaNSample(value))
              value = 0;
            
            if(Math.round(value*1000.0)/1000.0 <= from)
            return "continue";
          }
         else if(by==ReportUtils.MIN)
          {
            double value = graphStats.getMinData();
            
            if(TimeBasedDataUtils.isEmptyORNaNSample(value))
              value = 0;

            if(Math.round(value*1000.0)/1000.0 <= from)
            return "continue";
          }
         else if(by==ReportUtils.COUNT)
          {
            double value = graphStats.getCount();
            
            if(TimeBasedDataUtils.isEmptyORNaNSample(value))
              value = 0;

            if(Math.round(value*1000.0)/1000.0 <= from)
            return "continue";
          }
         else
         {
           double value = graphStats.getAvgData();
           
           if(TimeBasedDataUtils.isEmptyORNaNSample(value))
             value = 0;
           
           if(Math.round(value*1000.0)/1000.0 <= from)
          return "continue";
         }
       }

       else if((operator==ReportUtils.GREATER_THAN)&& criteria==ReportUtils.EXCLUDE)
       {
         // Skips the graph when the statistic is strictly above from.
         if(by==ReportUtils.MAX)
          {
            double value = graphStats.getMaxData();
            
            if(TimeBasedDataUtils.isEmptyORNaNSample(value))
              value = 0;

           if(Math.round(value*1000.0)/1000.0 > from)
            return "continue";
          }
         else if(by==ReportUtils.MIN)
          { double value = graphStats.getMinData();
          
            if(TimeBasedDataUtils.isEmptyORNaNSample(value))
              value = 0;
            
            if(Math.round(value*1000.0)/1000.0 > from)
            return "continue";
          }
         else if(by==ReportUtils.COUNT)
          {
            double value = graphStats.getCount();
            
            if(TimeBasedDataUtils.isEmptyORNaNSample(value))
              value = 0;

            if(Math.round(value*1000.0)/1000.0 > from)
            return "continue";
          }
         else
         {
           double value = graphStats.getAvgData();
           
           if(TimeBasedDataUtils.isEmptyORNaNSample(value))
             value = 0;

           if(Math.round(value*1000.0)/1000.0 > from)
            return "continue";
         }
       }
       else if(operator==ReportUtils.TOP)
       {
         // TOP and BOTTOM do not compare values here and only return a marker string.
         return "false";
       }

       else if(operator==ReportUtils.BOTTOM)
       {
         return "true";
       }
       else if(operator==ReportUtils.IN_BETWEEN)
       {
         //criteria exclude
    
         if(criteria==ReportUtils.EXCLUDE)
         {

           // Both bounds are exclusive. With from=10 and to=20, a value of 15 is skipped, while 10
           // and 20 are kept.
           if(by==ReportUtils.MAX)
            {
              double value = graphStats.getMaxData();
              
              if(TimeBasedDataUtils.isEmptyORNaNSample(value))
                value = 0;

              if(from<(Math.round(value*1000.0)/1000.0) && (Math.round(value*1000.0)/1000.0) <to)
              return "continue";
            }
           else if(by==ReportUtils.MIN)
            {
              double value = graphStats.getMinData();
              
              if(TimeBasedDataUtils.isEmptyORNaNSample(value))
                value = 0;
      
              if(from<(Math.round(value*1000.0)/1000.0) && (Math.round(value*1000.0)/1000.0) <to)
              return "continue";
            }
           else if(by==ReportUtils.COUNT)
            {
              double value = graphStats.getCount();
              
              if(TimeBasedDataUtils.isEmptyORNaNSample(value))
                value = 0;

              if(from<(Math.round(value*1000.0)/1000.0) && (Math.round(value*1000.0)/1000.0) <to)
              return "continue";
            }
           else
           {
             double value = graphStats.getAvgData();
             
             if(TimeBasedDataUtils.isEmptyORNaNSample(value))
                value = 0;

             if(from<(Math.round(value*1000.0)/1000.0) && (Math.round(value*1000.0)/1000.0) <to)
            return "continue";
           }

         }

         else//include
         {
           // Any criteria other than EXCLUDE keeps only values strictly between the bounds. With
           // from=10 and to=20, both 10 and 20 are skipped.
           if(by==ReportUtils.MAX)
            {
              double value = graphStats.getMaxData();
              
              if(TimeBasedDataUtils.isEmptyORNaNSample(value))
                value = 0;

              if(from>=(Math.round(value*1000.0)/1000.0) || (Math.round(value*1000.0)/1000.0) >=to)
              return "continue";
            }
           else if(by==ReportUtils.MIN)
            {
              double value = graphStats.getMinData();
              
              if(TimeBasedDataUtils.isEmptyORNaNSample(value))
                value = 0;

              if(from>=(Math.round(value*1000.0)/1000.0) || (Math.round(value*1000.0)/1000.0) >=to)
              return "continue";
            }
           else if(by==ReportUtils.COUNT)
            {
              double value = graphStats.getCount();
              
              if(TimeBasedDataUtils.isEmptyORNaNSample(value))
                value = 0;

              if(from>=(Math.round(value*1000.0)/1000.0) || (Math.round(value*1000.0)/1000.0) >=to)
              return "continue";
            }
           else
           {
              double value = graphStats.getAvgData();
              
              if(TimeBasedDataUtils.isEmptyORNaNSample(value))
                value = 0;

              if(from>=(Math.round(value*1000.0)/1000.0) || (Math.round(value*1000.0)/1000.0) >=to)
             return "continue";
           }

         }
       }

    }
    // An operator that matches no branch, such as the -1 left when none was saved, keeps the
    // graph.
    return "";
  }
  
  /**
   * Method to get sessions data for a Test Run's Perfomance Summary.
   *
   *@return 2D string array.
   */
  public static String[][] getSessionsDataForPerformanceSummary(PercentileDataDTO sessionsRespTimePctData[],GraphNames gn, boolean combineAllTRs, TimeBasedTestRunData trd, int tierId, boolean needConversionInSecFormat, boolean onlyControl)
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getSessionsDataForPerformanceSummary", "", "", "Method Called.");
      String responseUnit = DashboardConfigProperties.getKeyWordValue("transactionTimeUnit", "Milliseconds");
      String sdfTemp = DashboardConfigProperties.getKeyWordValue("numberOfDecimal", "0");
      
      // A non-numeric numberOfDecimal throws here, and the method then returns null through the
      // catch.
      int decimalDigits = Integer.parseInt(sdfTemp);
      // This shared static is overwritten on every call, so it holds whatever decimal setting the
      // latest caller read.
      decimalValFormKeyword = decimalDigits;
      
      if(!gn.isGroupIdExist(ReportUtils.SESSION_GROUP_ID))
      {
        Log.errorLog(className, "getSessionData", "", "", "test run not having any transaction group.");
        return (String[][]) null;
      }
      
      String vecNames[] = gn.getVectorNamesArrByGroupId(ReportUtils.SESSION_GROUP_ID);
      
      if(gn.getHirarchicalComponentByGroupId(ReportUtils.SESSION_GROUP_ID) != null)
      {
        String temp[] = rptUtilsBean.split(gn.getHirarchicalComponentByGroupId(ReportUtils.SESSION_GROUP_ID), ">");
        // A hierarchy whose first level is Controller forces onlyControl, so only vectors starting
        // with Controller>Overall are reported.
        if((onlyControl == false) && temp[0].trim().equalsIgnoreCase("Controller"))
        {
            onlyControl = true;
        }
      }
      
      if((vecNames == null) || (vecNames.length == 0))
      {
        Log.errorLog(className, "getSessionData", "", "", "vecNames is null ,test run not having any transaction.");
      }
      else
      {
        // Sort the vector names so that the report is generated in sorted order.
        List<String> tempVectorNames = Arrays.asList(vecNames);
  
        Collections.sort(tempVectorNames, new Comparator<String>()
        {
          @Override
          public int compare(String sessGroupDTO1, String sessGroupDTO2)
          {
            return(ReportUtils.alphaNumCompareter(sessGroupDTO1, sessGroupDTO2));
          }
        });
        vecNames = tempVectorNames.toArray(new String[tempVectorNames.size()]);
      }
      
      String [] arrPercentile = rptUtilsBean.split(Config.getIntValue("netstorm.execution.percentiles", "50,80,90,95,99"), ",");
      int[] percentileNo = rptUtilsBean.strArrayToIntArray(arrPercentile);
      // Sorted ascending so the percentile columns come out lowest first, e.g. 50|80|90|95|99.
      Arrays.sort(percentileNo);
      
      String delim = "|";
      double tempMinSess = Double.MAX_VALUE;
      // Double.MIN_VALUE is the smallest positive double, not the most negative, so this running
      // maximum assumes non-negative times.
      double tempMaxSess = Double.MIN_VALUE;
      double tempAvgSess = 0.0D;
      double stdDeviation = 0.0D;
    
      int rownum_Sess = 0;
      double totalCountSess = 0.0D;
      double totalPerSecSess = 0.0D;
      double totalPerHourSess = 0.0D;
      double totalPerDaySess = 0.0D;
      double totalFailureSess = 0.0D;
      double totalFailurePerSess = 0.0D;
      double totalAvgSess = 0.0D;
      String allPercentileValues = null;
      
      StringBuilder sessionsData = new StringBuilder();
      String vecName = "", strCounter = "";
      int sessLength = 1;
      if((vecNames != null) && (vecNames.length > 0))
        sessLength = vecNames.length;
      double perSess;
      for(int sessCounter = 0; sessCounter < sessLength; sessCounter++)
      {    
        // A single vector name is handled the same as none. The one pass uses "NA", and NA is the
        // only case that gets percentile columns.
        if(sessLength == 1)
          vecName = "NA";
        else
        {
          vecName = vecNames[sessCounter];
          if(onlyControl)
          {
            if(!vecName.startsWith("Controller>Overall"))
              continue;
          }
        }  
        strCounter = "";
      
        if(debugLevel > 1)
          Log.debugLogAlways(className, "getSessionData", "", "", "vecName = " + vecName);
        double count = trd.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_RESPONSE_TIME_SECS_GRAPH_ID, vecName, gn)).getCount();
        GraphStats gs = trd.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_COMPLETED_PER_MINTUE_GRAPH_ID, vecName, gn));
        // Completions per minute rescaled: 120 per minute gives 2 per second, 7200 per hour and
        // 172800 per day.
        perSess = gs.getAvgData() / 60D;
        double perHour = gs.getAvgData() * 60D;
        double perDay = perHour * 24D;
        double failure = trd.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_FAILURE_RESPONSE_TIME_SECS_GRAPH_ID, vecName, gn)).getCount();
        // Double division, so a zero count yields NaN or Infinity instead of throwing.
        double failurePer = (failure / count) * 100.0;
    
        GraphUniqueKeyDTO tempDTO = new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_RESPONSE_TIME_SECS_GRAPH_ID, vecName, gn);
        
        String graphName = gn.getGraphNameByGraphUniqueKeyDTO(tempDTO, false);
        
        GraphStats gsTemp = trd.getGraphStatByGraphUniqueKeyDTO(tempDTO);
        
        //Vector value is in seconds unless the graph is already in milliseconds
        int seconds = 1000;
        if(graphName.equals("Session Response Time (ms)"))
        {
          seconds = 1;
        }
    
        double avgData = GraphNameUtils.getFormattedDoubleValue(GraphNameUtils.getCovertedGraphValue(tempDTO, gn, gsTemp.getAvgData(), responseUnit), decimalDigits);
        double minData = GraphNameUtils.getFormattedDoubleValue(GraphNameUtils.getCovertedGraphValue(tempDTO, gn, gsTemp.getMinData(), responseUnit), decimalDigits);
        double maxData = GraphNameUtils.getFormattedDoubleValue(GraphNameUtils.getCovertedGraphValue(tempDTO, gn, gsTemp.getMaxData(), responseUnit), decimalDigits);
        stdDeviation = gsTemp.getStdDev() * seconds;
        
        
          if(vecName.equalsIgnoreCase("NA"))
          {
            PercentileInfo tempPerPD = ReportUtils.getPercentileDataForPercentileDataKey(new PercentileDataKey(0, trd.getTestRunDataTypeObj().getHMapKey(), new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_RESPONSE_TIME_SECS_GRAPH_ID, vecName, gn), null, false, "CONTROLLER"),
                sessionsRespTimePctData);
            
            if(tempPerPD != null)
            {
              double[] valueOfPercentile = tempPerPD.getArrPercentileData();
              // Joins values with "|" and no trailing delimiter. Missing data gives "-" per
              // percentile, e.g. "-|-|-|-|-" for five.
              for(int i = 0; i < percentileNo.length; i++)
              {
                int valInt = percentileNo[i];
                if(valueOfPercentile != null)
                {
                  // Percentile values are indexed by the percentile number itself, so the 99th
                  // percentile reads index 99. The array must be longer than the largest
                  // configured percentile.
                  double value = GraphNameUtils.getFormattedDoubleValue(GraphNameUtils.getCovertedGraphValue(tempDTO, gn, valueOfPercentile[valInt], responseUnit), decimalDigits);
                  if(i == percentileNo.length -1)
                  {
                    strCounter += value;
                  }
                  else{
                    strCounter += value + delim;
                  }
                }
                else{
                  if(i == percentileNo.length -1)
                  {
                    strCounter += "-";
                  }
                  else{
                    strCounter += "-" + delim;
                  }
                }
              }
            }
            else{
              for(int i = 0; i < percentileNo.length; i++)
              {
                if(i == percentileNo.length -1)
                {
                  strCounter += "-";
                }
                else{
                  strCounter += "-" + delim;
                }
              }
            }
          }
          
          // Only NA and Controller>Overall produce the row labelled Overall. Plain Overall and
          // Controller>Overall>Overall write no row but still supply the totals below. Only
          // per-vector rows are counted in rownum_Sess.
          if((!vecName.equals("NA")) && (!vecName.equalsIgnoreCase("Controller>Overall")))
          {
            if((!vecName.equalsIgnoreCase("Overall")) && (!vecName.equalsIgnoreCase("Controller>Overall")) && !vecName.equalsIgnoreCase("Controller>Overall>Overall"))
            {
              sessionsData.append(vecName + delim + count + delim + perSess + delim + perHour + delim + perDay + delim);
              sessionsData.append(failure + delim + failurePer + delim + avgData + delim + minData + delim + maxData + delim + stdDeviation);
          
              sessionsData.append("\n");
              rownum_Sess++;
          
              // The average is weighted by count and divided by the overall count once the loop
              // ends.
              tempAvgSess += avgData * count;
              tempMinSess = tempMinSess > minData ? minData : tempMinSess;;
              tempMaxSess = tempMaxSess < maxData ? maxData : tempMaxSess;
            }
          }
          else
          {
              sessionsData.append("Overall" + delim + count + delim + perSess + delim + perHour + delim + perDay + delim);
              sessionsData.append(failure + delim + failurePer + delim + avgData + delim + minData + delim + maxData + delim + stdDeviation);
              sessionsData.append(delim + strCounter);
              sessionsData.append("\n");
              
              tempAvgSess += avgData * count;
              tempMinSess = tempMinSess > minData ? minData : tempMinSess;;
              tempMaxSess = tempMaxSess < maxData ? maxData : tempMaxSess;
          }
        
      
        // Totals are copied, not summed, from an overall-type vector. If several match, the last
        // one in sorted order wins.
        if ((vecName.equalsIgnoreCase("Overall")) || (vecName.equals("NA")) || vecName.equalsIgnoreCase("Controller>Overall") || vecName.equalsIgnoreCase("Controller>Overall>Overall"))
        {
          totalCountSess = count;
          totalPerSecSess = perSess;
          totalPerHourSess = perHour;
          totalPerDaySess = perDay;
          totalFailureSess = failure;
          
          if(vecName.equalsIgnoreCase("NA"))
          {
            allPercentileValues = strCounter;
          }
        }
      }
      // Keeps the label at "1 entry" when only the overall row was written.
      if(rownum_Sess == 0)
      {
        rownum_Sess = 1;
      }
    
      // Same zero-count rule: with no overall sessions these become NaN or Infinity.
      totalAvgSess = tempAvgSess / totalCountSess;
      totalFailurePerSess = totalFailureSess / totalCountSess * 100.0D;
    
      if(rownum_Sess > 1)
      {
        sessionsData.append("Total ( " + rownum_Sess + " entries )" + delim + totalCountSess + delim + totalPerSecSess);
      }
      else{
        sessionsData.append("Total ( " + rownum_Sess + " entry )" + delim + totalCountSess + delim + totalPerSecSess);
      }
      sessionsData.append(delim + totalPerHourSess + delim + totalPerDaySess);
      sessionsData.append(delim + totalFailureSess + delim + totalFailurePerSess);
      sessionsData.append(delim + totalAvgSess + delim + tempMinSess);
      sessionsData.append(delim + tempMaxSess + delim + stdDeviation);
      // vecName still holds the value from the last loop pass here. Both the percentile column and
      // the wider array below depend on that final pass having been NA.
      if(vecName.equalsIgnoreCase("NA"))
      {
        sessionsData.append(delim + allPercentileValues);
      }
    
      sessionsData.append("\n");
      Vector tempResultVectorSess = convertStringBuilderToVector(sessionsData);
      
      String[][] sessions;
      
      sessions = (String[][]) null;
      // Eleven fixed columns: name, count, per second, per hour, per day, failures, failure %,
      // avg, min, max and std dev. NA adds one column per percentile, and shorter lines are padded
      // with empty strings.
      if(vecName.equalsIgnoreCase("NA"))
         sessions =new String[tempResultVectorSess.size()][11 + arrPercentile.length];
      else
        sessions =new String[tempResultVectorSess.size()][11];

      
      // There is always at least the total row, so sessions[0] exists.
      for(int i = 0; i < sessions.length; i++)
      {
        String line[] = rptUtilsBean.strToArrayData(((String)tempResultVectorSess.elementAt(i)).toString(), delim);
        for(int j = 0; j < sessions[0].length; j++){
          if(j < line.length)
          {
            String value = line[j];
            sessions[i][j] = value;
          }
        else
            sessions[i][j] = "";
        }
        
      }
      
      return sessions;
        
    }
    catch(Exception e)
    {
      // Any failure, including a missing stat, returns null, the same result as a test run without
      // the session group.
      Log.stackTraceLog(className, "getSessionsDataForPerformanceSummary", "", "", "Exception - ", e);
      return (String[][]) null;
    }
  }
  
  
  public static HashMap<String, String[][]> getOverviewDataForPerformanceSummary(int scenarioId,String serverPath)
  {
    HashMap<String, String[][]> mapData = new HashMap<String, String[][]>();
    try
    {
      Properties loadScenProperties = new Properties();
      String scenarioName = Scenario.getScenarioName(scenarioId);
      // Only the last path segment of the scenario name is used, e.g. "a/b/c" gives "c".
      String scenName[] = scenarioName.split("/");
      int i,j;
      String[][] scenarioData;
      String testRunPath = "TestRun" + "/" + scenarioId + "/" + scenName[scenName.length - 1];
      
      StringBuffer modifiedScenMetaData = new StringBuffer();
      FileBean fb = new FileBean("2", serverPath, 156);
      loadScenProperties = fb.getKeyValues(openScenByMode(fb, "2", testRunPath, String.valueOf(scenarioId)), modifiedScenMetaData);
      
      /***************Scenario Type Start**************/
      String scenType[][] = new String[1][1];
      // Properties.getProperty returns null for an absent key. A missing STYPE, SCHEDULE_TYPE,
      // SGRP or think-time key therefore ends in the catch and a null result.
      scenType[0][0] = loadScenProperties.getProperty("STYPE");
      mapData.put("STYPE", scenType);
      String sType = scenType[0][0];
      int dif = 0;
      // Mixed mode adds one column, shifting every later index by dif.
      if(sType.equals("MIXED_MODE"))
        dif = 1;
      /***************Scenario Type End**************/
      
      String scheduleType = loadScenProperties.getProperty("SCHEDULE_TYPE");
      if(scheduleType.equals("SIMPLE"))
      {
        /***************Schedule Data Start**************/
        String tokens[] = loadScenProperties.getProperty("SGRP").split("\\|");
        
        scenarioData = new String[tokens.length][];
        for(i = 0; i < tokens.length; i++)
        {
          // Twelve slots plus dif: group info first, then phases, with pacing in the last slot.
          String[] stringArr =new String[12 + dif];
          String token[] = tokens[i].split(" ");
          groupInfoArr(stringArr, token, loadScenProperties, tokens);
        
          /***************Phase Start**************/
          String[] phaseData;
          
          if(loadScenProperties.getProperty("SCHEDULE_BY").equals("GROUP"))
            phaseData = getPhaseData(stringArr[0], loadScenProperties);
          else
            phaseData = getPhaseData("ALL", loadScenProperties);
          
          // Phase values start at slot 6+dif, and the last slot is reserved for session pacing. At
          // most five phase values fit before they reach that slot.
          for(j = 0; j< phaseData.length; j++)
            stringArr[6 + dif + j] = phaseData[j];
          /***************Phase End**************/
          stringArr[stringArr.length - 1] = getGroupWiseSessionPacing(token, loadScenProperties);
          scenarioData[i] = stringArr;
        }
        /***************Schedule Data End**************/
        
        /***************Schedule Info Start**************/
        mapData.put("SCHEDULE", scenarioData);
        /***************Schedule Info End**************/
        
      }
      else if(scheduleType.equals("ADVANCED"))
      {
        /***************Schedule Data Start**************/
        String tokens[] = loadScenProperties.getProperty("SGRP").split("\\|");
        scenarioData = new String[tokens.length][];
        HashMap <String, String[]> phaseMap = new HashMap<String, String[]>();
        int flag = 0;//0 for ALL   1 for Group
        if(loadScenProperties.getProperty("SCHEDULE_BY").equals("GROUP"))
          flag = 1;
        
        for(int k = 0; k< tokens.length; k++)
        {
          // The advanced schedule keeps phases out of the row, so only group info and pacing fit
          // in these slots.
          String[] stringArr =new String[7+ dif];
          String token[] = tokens[k].split(" ");
          groupInfoArr(stringArr, token, loadScenProperties, tokens);
          stringArr[stringArr.length - 1] = getGroupWiseSessionPacing(token, loadScenProperties);
          scenarioData[k] = stringArr;
          if(flag == 1)
          {
            String group = stringArr[0];
            phaseMap.put(group, getPhaseData(stringArr[0], loadScenProperties));
          }
        }
        /***************Schedule Data End**************/
        
        /***************Schedule Info Start**************/
        if(flag == 0)
        {
          // Phase rows are keyed by group name or ALL in the same map as STYPE, SCHEDULE and
          // PAGE_THINK_TIME.
          phaseMap.put("ALL", getPhaseData("ALL", loadScenProperties));
        }
        
        mapData.put("SCHEDULE", scenarioData);
        Set<String> set=phaseMap.keySet();
        Iterator iterator=set.iterator();
        while(iterator.hasNext())
        {
          String key=(String) iterator.next();
          String[][] values = new String[][]{phaseMap.get(key)};
          mapData.put(key, values);
        }
        /***************Schedule info End**************/
      }
      
      /***************Page Think Time Info Start**************/
      String pageThinkTime = loadScenProperties.getProperty("G_PAGE_THINK_TIME");
      String overrideRecThinkTime = loadScenProperties.getProperty("G_OVERRIDE_RECORDED_THINK_TIME");
      ArrayList pageThinkTimeList = strArrtoArrayList(pageThinkTime.split("\\|"));
      ArrayList overrideRecThinkTimeList = strArrtoArrayList(overrideRecThinkTime.split("\\|"));
      for(i=0;i<pageThinkTimeList.size();i++)
      {
        String tempArr[] = ((String)pageThinkTimeList.get(i)).split(" ");
        float f1 = 0f;
        float f2 = 0f;
        // Fields are group, page, type, then values. Milliseconds become seconds in float, e.g.
        // 2500 becomes 2.5.
        if (tempArr[2].equals("1") || tempArr[2].equals("2"))
        {//Internet or constant type distribution
          f1 = Float.parseFloat(tempArr[3])/1000;
          tempArr[3] = String.valueOf(f1);
        }
        else if (tempArr[2].equals("3"))
        {//Uniform Distribution
          f1 = Float.parseFloat(tempArr[3])/1000;
          f2 = Float.parseFloat(tempArr[4])/1000;
          tempArr[3] = String.valueOf(f1);
          tempArr[4] = String.valueOf(f2);
          
        }
        pageThinkTimeList.set(i,rptUtilsBean.strArrayToStr(tempArr, " "));
        
        // Drops the first override for the same group and page in two cases: the page has its own
        // think time, or it has none and the override mode is 0 or 1. Breaking right after remove
        // keeps j from walking on through the shifted list.
        for(j=0;j<overrideRecThinkTimeList.size();j++)
        {
          String orTempArr[] = ((String)overrideRecThinkTimeList.get(j)).split(" ");
          if((tempArr[0].equals(orTempArr[0]) && tempArr[1].equals(orTempArr[1]) && !tempArr[2].equals("0")) ||
             (tempArr[0].equals(orTempArr[0]) && tempArr[1].equals(orTempArr[1]) && tempArr[2].equals("0") && (orTempArr[2].equals("0") || orTempArr[2].equals("1"))))
          {
            overrideRecThinkTimeList.remove(j);
            break;
          }
        }
      }
      
      for(i=0;i<pageThinkTimeList.size();i++)
      {
        String tempArr[] = ((String)pageThinkTimeList.get(i)).split(" ");
        String strDis = "";
        strDis=strDis+tempArr[0] + " " + tempArr[1] + " ";
        // Four fields or fewer cover types 0, 1, 2 and 4, and five or more only type 3. Any other
        // type leaves just the group and page.
        if (tempArr.length <=4)
        {
          if(tempArr[2].equals("0"))
            strDis=strDis+"No page think time";
          else if(tempArr[2].equals("1"))
            strDis=strDis+"Random (Internet type distribution) think time with median of " + tempArr[3] + " seconds";
          else if(tempArr[2].equals("2"))
             strDis=strDis+"Constant think time of " + tempArr[3] + " seconds";
          else if(tempArr[2].equals("4"))
             strDis=strDis+"Custom think time returned by C method " + tempArr[3];
        }
        else
        {
          if(tempArr[2].equals("3"))
            strDis=strDis+"Random (Uniform distribution) think time from " + tempArr[3] + " to " + tempArr[4] + " seconds";
        }
        pageThinkTimeList.set(i, strDis);
      }
      for(i=0;i<overrideRecThinkTimeList.size();i++)
      {
        String tempArr[] = ((String)overrideRecThinkTimeList.get(i)).split(" ");
        String strDis = "";
        strDis=strDis+tempArr[0] + " " + tempArr[1] + " ";
        if (tempArr.length <=4)
        {
          // An override with only group and page means recorded think time.
          if (tempArr.length > 2)
          {
            if(tempArr[2].equals("0"))
              strDis=strDis+"Use recorded think time";
            else if(tempArr[2].equals("2"))
              strDis=strDis+"Use recorded think time multiplied by " + tempArr[3];
          }
          else
            strDis=strDis+"Use recorded think time";
        }
        else
        {
          if(tempArr[2].equals("3"))
            strDis=strDis+"Used random percentage of recorded think time from minimum " + tempArr[3] + "% to " + tempArr[4] + "%";
        }
        overrideRecThinkTimeList.set(i, strDis);
      }
      // Override descriptions follow all page think time lines.
      pageThinkTimeList.addAll(overrideRecThinkTimeList);
      String data[] = rptUtilsBean.convertArrayListToStrArray(pageThinkTimeList);
      String thinkTimeInfo[][] = new String[data.length][];
      for(i=0;i<thinkTimeInfo.length;i++)
      {
        // Each description is split back on spaces, so every row holds one word per cell and rows
        // differ in length. For example, "G1 P1 Constant think time of 2.5 seconds" becomes eight
        // cells.
        thinkTimeInfo[i] = data[i].split(" ");
      }
      /***************Page Think Time Info End**************/
      
      mapData.put("PAGE_THINK_TIME", thinkTimeInfo);
      return mapData;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getPerformanceTestReport", "", "", "Exception-", e );
    }
    // Any exception yields null, not the partly filled map.
    return null;
  }
  
  public static String getGroupWiseSessionPacing(String token[], Properties loadScenProperties)
  {
    String session[] = loadScenProperties.getProperty("G_SESSION_PACING").split("\\|");
    
    String schedulePmode ="";
    for(int m = 0; m< session.length; m++)
    {
      String Temp[] = session[m].split(" ");
      // An exact group match stops the scan, while ALL entries only set a default that later
      // entries may replace. A group's own entry therefore wins over ALL whatever their order.
      if(Temp[0].equals(token[0]) || Temp[0].equals("ALL"))
      {
        if(Temp[1].equals("0"))
          schedulePmode = "As soon as previous session ends";
        else if(Temp[1].equals("1"))
        {
          int temp;
          int f1,f2;
          schedulePmode = "After the previous session ends ";
          if(Temp[2].equals("0"))
          {
            // Integer division truncates, so 2500 ms shows as 2 seconds, unlike page think times,
            // which keep the fraction.
            temp = Integer.parseInt(Temp[3])/1000;
            schedulePmode = schedulePmode + "with fixed delay of " + temp + " seconds";
          }
          else if(Temp[2].equals("1"))
          {
            temp = Integer.parseInt(Temp[3])/1000;
            schedulePmode = schedulePmode + "with a random (Internet type distribution) average delay of " + temp + " seconds";
          }
          else if(Temp[2].equals("2"))
          {
            f1 = Integer.parseInt(Temp[3])/1000;
            f2 = Integer.parseInt(Temp[4])/1000;
            schedulePmode = schedulePmode + "with a random (Uniform  distribution) delay of " + f1 + " to " + f2 + " seconds";
          }
        }
        else if(Temp[1].equals("2"))
        {
          int temp;
          int f1,f2;
          schedulePmode = "Once every interval ";
          if(Temp[2].equals("0"))
          {
            temp = Integer.parseInt(Temp[3])/1000;
            schedulePmode=schedulePmode + "at fixed intervals of " + temp + " seconds";
          }
          else if(Temp[2].equals("1"))
          {
            temp = Integer.parseInt(Temp[3])/1000;
            schedulePmode=schedulePmode + "at random (Internet type distribution) average intervals of " + temp + " seconds";
          }
          else if(Temp[2].equals("2"))
          {
            f1 = Integer.parseInt(Temp[3])/1000;
            f2 = Integer.parseInt(Temp[4])/1000;
            schedulePmode=schedulePmode + "at random (Uniform distribution) intervals of " + f1 + " to " + f2 + " seconds";
          }
        }
        if(Temp[0].equals(token[0]))
          break;
      }
    
    }
    return schedulePmode;
  }
  
  public static ArrayList strArrtoArrayList(String[] strArr)
  {
    // Returns a resizable list because the override list is shrunk with remove, which the
    // fixed-size Arrays.asList view would reject.
    ArrayList<String> arrayList = new ArrayList<String>();
    for(int i=0; i<strArr.length; i++)
    {
      arrayList.add(strArr[i]);
    }
    return arrayList;
  }

  public static String []groupInfoArr(String[] fieldName, String line[], Properties prop, String[] grpName)
  {
    try
    {
      int fix = 0; 
      String user = "";
      
      // Any value other than "NA" adds one column at index 1, so every later index shifts by fix;
      // fieldName needs at least 6 + fix slots.
      if(!line[2].equals("NA")) //its mean dynamic arrival rate is enabled
      {
        if(line[2].equals("FIX_CONCURRENT_USERS"))
        {
          user = " user";
          // The count is truncated before the plural check, so "1.9" still reads " user"; only 2
          // or more gives the plural.
          if((int)Double.parseDouble(line[6]) > 1)
            user = " users";
        }
        else if(line[2].equals("FIX_SESSION_RATE"))
        {
          user = " session";
          if((int)Double.parseDouble(line[6]) > 1)
            user = " sessions";
        }
        else
          user = "";
          
        fix = 1;
      }
      fieldName[0] = line[0]; //group name
      
      if(fix == 1)
        fieldName[fix] = line[2]; //Dynamic Arrival Rates
      
      fieldName[1+fix] = line[3]; //Number of Script
      fieldName[2+fix] = line[5]; //Groups Load Distribution by
      
      int targetUser = -1;
      float percent = (float) 0.0;
      
      if(prop.getProperty("PROF_PCT_MODE") != null)
      {
        // In NUM and NUM_AUTO mode line[6] is a count, and the percentage is derived from it.
        // Otherwise line[6] is a percentage, and the count is derived from it.
        if(prop.getProperty("PROF_PCT_MODE").equals("NUM") || prop.getProperty("PROF_PCT_MODE").equals("NUM_AUTO"))
        {
         percent = calPercentage(line[6], grpName);
         fieldName[3+fix] = line[6] + user; //User Percentage
         fieldName[4+fix] = ReportUtils.getTrimValueDouble(percent, 2) + "%"; //Current percentage
        }
        else
        {
          int phase = 0;
          
          // An ADVANCED schedule sums the RAMP_UP amounts (token 3) of every SCHEDULE entry,
          // across all groups. An entry with fewer than four tokens throws, and the method returns
          // null.
          if(prop.getProperty("SCHEDULE_TYPE").equals("ADVANCED"))
          {
            String schedule[] = prop.getProperty("SCHEDULE").split("\\|");
            for(int i =0; i < schedule.length; i++)
            {
              String schedulePhase[] = schedule[i].split(" ");
              if(schedulePhase[2].equals("RAMP_UP"))
                phase = phase + Integer.parseInt(schedulePhase[3]);
            }
          }
          else //Flat file
          {
            if(prop.getProperty("STYPE").equals("FIX_SESSION_RATE"))
            {
              phase = Integer.parseInt(prop.getProperty("TARGET_RATE"));
              // Only this branch sets targetUser, so column 5 + fix shows the target rate for a
              // flat FIX_SESSION_RATE schedule and "-" otherwise.
              targetUser = phase;
            }
            else
             phase = Integer.parseInt(prop.getProperty("NUM_USERS"));
          }
          
          int numUser = calNumUser(line[6], phase);
          fieldName[3+fix] = String.valueOf(numUser) + user; //User Number 
          fieldName[4+fix] = ReportUtils.getTrimValueDouble(Double.parseDouble(line[6]), 2) + "%"; //Current percentage
        }
      }
      else
      {
        percent = calPercentage(line[6], grpName);
        fieldName[3+fix] = line[6] +user; //User
        fieldName[4+fix] = ReportUtils.getTrimValueDouble(percent, 2) + "%"; //Current percentage
      }
      //if summary changes then User(user percentage),%age(current percentage percentage) change with this index  
      if(targetUser >= 0) //TargetUser
        fieldName[5+fix] = String.valueOf(targetUser);
      else
        fieldName[5+fix] = "-";

      // This is the same array the caller passed in, now filled. Any parse or index failure logs
      // the error and returns null instead.
      return fieldName;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className,"groupInfoArr","","","Exception-",e);
    }
    return null;
  }
  
  /**
   * Example: if token 6 of the group lines is 30 and 70 and user is "30", the result is 30.0. A
   * zero total divides by zero in float, which gives Infinity or NaN, not an exception.
   */
  public static float calPercentage(String user, String []grpName)
  {
    try
    {
      float count = 0;
      for(int i = 0; i < grpName.length; i++) 
      {
        String []spArr = grpName[i].split(" ");
        count = count + Float.parseFloat(spArr[6]);
      }
      
      float f = Float.parseFloat(user);
      return (f/count)*100;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className,"calPercentage","","","Exception-",e);
    }
    // A parse failure or a line with fewer than seven tokens gives 0 here.
    return 0;
  }
  
  public static int calNumUser(String userPercentage, int numUser)
  {
    try
    {
      // Example: "25" of 200 gives 50. "33.3" of 10 gives 3.33, which the cast truncates to 3.
      float num = Float.parseFloat(userPercentage)/100 * numUser;
      return (int)num;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className,"calNumUser","","","Exception-",e);
    }
    return 0;
  }
  
  public static String []getPhaseData(String schedulePhase, Properties prop)
  {
    try
    {
      ArrayList al = new ArrayList(); 
      String schedule[] = prop.getProperty("SCHEDULE").split("\\|");
      ArrayList bigal = new ArrayList();
      int flag = 0;
      if(prop.getProperty("SCHEDULE_TYPE").equals("ADVANCED"))
        flag = 1;
      for(int i =0; i < schedule.length; i++)
      {
        // startsWith only pre-filters. The exact token-0 comparison below keeps "G1" from matching
        // "G10".
        if(schedule[i].startsWith(schedulePhase))
        {
          String schedulePhaseArr[] = schedule[i].split(" ");
          if(schedulePhaseArr[0].equals(schedulePhase))
          {
            // In ADVANCED mode each entry becomes one string in the form "<phase> <token1>
            // <text>". In flat mode every phase text goes into one list, prefixed with its phase
            // keyword.
            if(flag == 1)
            {
              al.add(schedulePhaseArr[2]);
              al.add(schedulePhaseArr[1]);
            }
              
            if(schedulePhaseArr[2].equals("START"))
            {
              String text = "";
              if(flag == 0)
                text = schedulePhaseArr[2] + " ";
              if(schedulePhaseArr[3] != null)
              {
                if(schedulePhaseArr[3].equals("IMMEDIATELY"))
                  text = text + "IMMEDIATELY";
                else if(schedulePhaseArr[3].equals("AFTER") && schedulePhaseArr[4].equals("TIME" ))
                  text = text + "After " +schedulePhaseArr[5] + " (HH:MM:SS)";
                else if(schedulePhaseArr[3].equals("AFTER") && schedulePhaseArr[4].equals("GROUP" ))
                {
                  // A seventh token is the delay after the named group. Without it, the start
                  // waits for that group to finish.
                  if(schedulePhaseArr.length > 6)
                    text = text + "After group " +schedulePhaseArr[5] + " in " + schedulePhaseArr[6] + "(HH:MM:SS)";
                  else
                    text = text + "After group " +schedulePhaseArr[5] + " finishes";
                }
              }
              al.add(text);
            }
            else if (schedulePhaseArr[2].equals("RAMP_UP"))
            {
              String text = "";
              if(flag == 0)
                text = schedulePhaseArr[2] + " ";
              if(schedulePhaseArr[4].equals("IMMEDIATELY"))
                text = text + schedulePhaseArr[4];
              else if(schedulePhaseArr[4].equals("STEP"))
                text = text + "Ramp up " + schedulePhaseArr[3] + " user " + schedulePhaseArr[5] + " user in every " + schedulePhaseArr[6] + " (HH:MM:SS)"; 
              else if(schedulePhaseArr[4].equals("TIME") && schedulePhaseArr[6].equals("LINEARLY"))
                text = text + schedulePhaseArr[3] + " user in " + schedulePhaseArr[5] + "(HH:MM:SS) (Linearly)";
              else if(schedulePhaseArr[4].equals("TIME") && schedulePhaseArr[6].equals("RANDOMLY"))
                text = text + schedulePhaseArr[3] + " user in " + schedulePhaseArr[5] + "(HH:MM:SS) (Randomly)";
              else if(schedulePhaseArr[4].equals("RATE") && schedulePhaseArr[7].equals("LINEARLY"))
              {
                String unit = "second";
                // The unit code M means minute and H means hour; anything else is shown as
                // seconds.
                if(schedulePhaseArr[6].equals("M"))
                  unit = "minute";
                else if(schedulePhaseArr[6].equals("H"))
                  unit = "hour";
                
                text = text + schedulePhaseArr[5] + " user per " + unit + "(Lineraly)";
              }
              else if(schedulePhaseArr[4].equals("RATE") && schedulePhaseArr[7].equals("RANDOMLY"))
              {
                String unit = "second";
                if(schedulePhaseArr[6].equals("M"))
                  unit = "minute";
                else if(schedulePhaseArr[6].equals("H"))
                  unit = "hour";
                
                text = text + schedulePhaseArr[5] + " user per " + unit + "(RANDOMLY)";
              }
              else if(schedulePhaseArr[4].equals("TIME_SESSIONS"))
              {
                String testRunSessionPerSec = "";

                if (schedulePhaseArr[6].equals("1"))
                  testRunSessionPerSec = " duration using steps of " + schedulePhaseArr[7] + " seconds";
                else if (schedulePhaseArr[6].equals("2"))
                  testRunSessionPerSec = " duration using " + schedulePhaseArr[7] + " steps";
                
                text = text + schedulePhaseArr[3] + " user in " + schedulePhaseArr[5] +" (HH:MM:SS)"+ testRunSessionPerSec;
              }
              al.add(text);
            }
            else if (schedulePhaseArr[2].equals("STABILIZATION"))
            {
              String text = "";
              if(flag == 0)
                text = schedulePhaseArr[2] + " ";
              if(schedulePhaseArr[3].equals("TIME"))
              {
                String time = schedulePhaseArr[4];
                // A bare "0" is widened so that it displays in the same HH:MM:SS form as other
                // times.
                if(time.equals("0"))
                  time = "00:00:00";
                  
                text = text + "Stabilize for " + time + " (HH:MM:SS)";
              }
              al.add(text);
            }
            else if (schedulePhaseArr[2].equals("DURATION"))
            {
              String text = "";
              if(flag == 0)
                text = schedulePhaseArr[2] + " ";
              if(schedulePhaseArr[3].equals("TIME"))
                text = text + schedulePhaseArr[4] + "(HH:MM:SS)";
              else if(schedulePhaseArr[3].equals("INDEFINITE"))
                text = text + "Indefinite";
              else if(schedulePhaseArr[3].equals("SESSIONS"))
              {
                // computed but not part of the displayed text
                String runPerUserSession = ".";
                
                if ((schedulePhaseArr.length) > 5)
                {
                  if (schedulePhaseArr[5].equals("1"))
                    runPerUserSession = " (Run Per User Session)";
                }
                text = text + schedulePhaseArr[4] + " sessions";
              }
              al.add(text);
            }
            else if (schedulePhaseArr[2].equals("RAMP_DOWN"))
            {
              String text = "";
              if(flag == 0)
                text = schedulePhaseArr[2] + " ";
              if(schedulePhaseArr[4].equals("IMMEDIATELY"))
                text = text + "Immediately";
              else if(schedulePhaseArr[4].equals("STEP"))
                text = text + "Ramp down " + schedulePhaseArr[3]+ " user " + schedulePhaseArr[5] + " user in every " + schedulePhaseArr[6] + " (HH:MM:SS)";
              else if(schedulePhaseArr[4].equals("TIME") && schedulePhaseArr[6].equals("LINEARLY"))
                text = text + schedulePhaseArr[3] + " user in " + schedulePhaseArr[5] + " (HH:MM:SS) duration (Linearly)";
              else if(schedulePhaseArr[4].equals("TIME") && schedulePhaseArr[6].equals("RANDOMLY"))
                text = text + schedulePhaseArr[3] + " user in " + schedulePhaseArr[5] + " (HH:MM:SS) duration (Randomly)";
              else if(schedulePhaseArr[4].equals("TIME_SESSIONS"))
              {
                String testRunSessionPerSec = "";

                if (schedulePhaseArr[6].equals("1"))
                  testRunSessionPerSec = " duration using steps of " + schedulePhaseArr[7] + " seconds";
                else if (schedulePhaseArr[6].equals("2"))
                  testRunSessionPerSec = " duration using " + schedulePhaseArr[7] + " steps";
                
                text = text + schedulePhaseArr[3] + " user in " + schedulePhaseArr[5] +" (HH:MM:SS)"+ testRunSessionPerSec;
              }
              al.add(text);
            }
          }
          if(flag == 1)
          {
            // The list prints as "[a, b, c]". Stripping the brackets and commas leaves
            // space-joined tokens, and it also drops any comma inside a text. Clearing the list
            // starts the next matching entry fresh.
            bigal.add(al.toString().replace("[", "").replace("]", "").replace(",", ""));
            al.clear();
          }
        }
      }
      Object obj[] = null;
      if(flag == 1)
        obj = bigal.toArray();
      else
        obj = al.toArray();
      
      // This copies into a String[] because the raw lists give Object[]. A malformed entry throws,
      // and the method returns null.
      return Arrays.copyOf(obj, obj.length, String[].class); 
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className,"getPhaseData","","","Exception-",e);
    }
    return null;
  }
  
  private static String openScenByMode(FileBean fb, String pctMode, String scenName, String testRun)
  {
    try
    {
      StringBuffer strBuffNsData = new StringBuffer("");
      
      if(pctMode.equals("3")) //open profile file (.ssp) as a scenario file
      {
        // Only the last path segment names the hidden copy, but the .ssp source path below uses
        // the full scenName.
        String scenProfName = scenName.substring(scenName.lastIndexOf("/")+1, scenName.length());
        String sDirPath = "/default" + "/default" + "/."+ scenProfName;

        String ScenarioProfilePath =Config.getValue("scenarioProfilePath");
        String work_path = Config.getWorkPath();
        ScenarioProfilePath = work_path + "/" + ScenarioProfilePath;

        String ScenarioProfilePathFile = ScenarioProfilePath + "/" + scenName + ".ssp";
        String scenarioPath = Config.getValueWithPath("scenarioPath");

        String ScenarioPath = scenarioPath+sDirPath + ".conf";

        File file = new File(ScenarioPath);
        // The target is deleted and recreated, so the copy always writes into an empty file.
        file.delete();
        file.createNewFile();
        rptUtilsBean.copyToFile(ScenarioProfilePathFile, ScenarioPath);
        fb.openScenFile(sDirPath,false,strBuffNsData,true,scenName,"acme");
        // The caller gets back the hidden copy's path instead of the profile name, because that is
        // the file that was opened.
        scenName = sDirPath;
      }
      else //open scenario file
      {
        // An empty test run or "-1" opens the scenario from the scenario store. Any other value
        // opens that test run's copy.
        if(testRun.equals("") || testRun.equals("-1"))
          fb.openScenFile(scenName, false, strBuffNsData);
        else
          fb.openTestRunScenFile(scenName, strBuffNsData);
      }
      
      return scenName;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className,"openScenByMode","","","Exception-",e);
    }
    // Any failure, including file creation or the copy, logs the error and yields null.
    return null;
  }

  /**
   * get the Performace Summary Data in Overview
   */
  public static String[][] getPerformanceSummaryDataInOverview(PercentileDataDTO arrPercentileDataDTOs[], GraphNames graphNames,
          boolean percentileDispOneByOne, TimeBasedTestRunData localtestRunDataObj, int vecIndex, boolean isProfilerEnable, 
          boolean isVwTestRun,Vector<String> vecPageName ,long totalTimePage) {
    // Returns one row per kind: URL, Sessions, Transactions, and Pages when page names are given.
    // Columns are 0 label, 1 sample count, 2-4 rate per second, hour and day, 5 error count, 6
    // error percent, 7-9 avg, min and max, 10 std dev, then one column per configured percentile
    // from 11 on. Any exception, including a missing graph statistic, is logged and gives null.
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "getPerformanceSummaryDataInOverview", "", "", "Method Called.");
      }

      //change key value property
      String valueInUnit = DashboardConfigProperties.getKeyWordValue("transactionTimeUnit", "Milliseconds");

      String valueOfDecimal  = DashboardConfigProperties.getKeyWordValue("numberOfDecimal", "0");
      // A non-integer numberOfDecimal value throws here, and the whole method returns null through
      // the catch below.
      int decimalDigits = Integer.parseInt(valueOfDecimal);
      decimalValFormKeyword = decimalDigits;
      
      GraphUniqueKeyDTO localGraphUniqueKeyDTO = null;
      GraphStats localGraphStats = null;
      String[][] retTempData = null;
      int retTempDataIndex = 0;
      int percentile_header_length = 0;
      int k = 0;
      int percentile_data_index = 0;
      int percentile[] = null;
      String[][] pagesPerGraphData = null;
      //Get percentile that user has given for calculation
      percentile = rptUtilsBean.strArrayToIntArray(rptUtilsBean.split(Config.getIntValue("netstorm.execution.percentiles", "50,80,90,95,99"), ","));
      // Sorted so the percentile columns come out ascending, e.g. "95,50,99" gives columns for 50,
      // 95 and 99. Each value is also used as an index into the percentile data array, so 99 needs
      // at least 100 entries.
      Arrays.sort(percentile);

      percentile_header_length = percentile.length;
      // Eleven fixed columns plus one per percentile. With the five default percentiles each row
      // has 16 cells.
      retTempData = new String[3][11 + percentile_header_length];//for computing data from graph 
      if (vecPageName != null && vecPageName.size() > 0 ) {
        // totalTimePage arrives in milliseconds and is converted to seconds for the pages table.
        ArrayList<String[][]> pagesPerGraphDataInArray = getPagesDataForPerformanceSummary(vecPageName, percentile.length, rptUtilsBean.convertMilliSecToSecs(totalTimePage), true);
        if (pagesPerGraphDataInArray != null && pagesPerGraphDataInArray.size() > 0) {
          //Fill the last row from the summary row of the pages data
          pagesPerGraphData = pagesPerGraphDataInArray.get(0);

          // Reallocated with a fourth row before the loop below. The loop runs over
          // retTempData.length but has no case for row 3, so the copied pages values are kept as
          // they are.
          retTempData = new String[4][11 + percentile_header_length];
          retTempData[3][0] = "Pages";
          // Copies the summary (last) row of the pages table and skips its column 2, so later
          // columns shift left by one: source 1 goes to 1, source 3 to 2, source 4 to 3. Column 0
          // is not copied; it holds the "Pages" label.
          for (int idx = 1, row1 = 1; idx < pagesPerGraphData[0].length; idx++) {
            if(idx != 2){
              retTempData[3][row1] = pagesPerGraphData[pagesPerGraphData.length - 1 /*we need only summary value of datatable*/][idx];
              row1++;
            }
          }
        }
      }

      String [] groupSplit = null;
      // If the top level of the HTTP group hierarchy is "Controller", the vector name is built as
      // for a Vw run even when the caller passed false. A true flag is never reset to false.
      if(graphNames.getHirarchicalComponentByGroupId(ReportUtils.HTTP_REQUESTS_GROUP_ID) != null){
        groupSplit = rptUtilsBean.split(graphNames.getHirarchicalComponentByGroupId(ReportUtils.HTTP_REQUESTS_GROUP_ID), ">");
        if(!isVwTestRun && groupSplit[0].trim().equalsIgnoreCase("Controller")) {
          isVwTestRun = true;
        } 
      } 

      String vectorName = ReportUtils.getVectorName(vecIndex,isVwTestRun);

      PercentileDataKey percentileDataKey = null;
      PercentileInfo percentileData = null;

      double pSec = 0;
      double err = 0;
      double avgStdDev_updated = 0;
      double valueByUnit = 0;
      double[] arrPercentileData = null;
      String graphName = null;
      GraphStats localGraphDTO1 = null;
      GraphStats localGraphDTO2 = null;
      GraphStats localGraphDTO3 = null;
      
      // The row index fixes the order: URL, Sessions, Transactions, then the optional Pages row.
      for (int row = 0; row < retTempData.length; row++) {
        switch (row) {
          case 0:
            short HTTPGraphIds[] = graphNames.getGraphIdArrayByGroupId(ReportUtils.HTTP_REQUESTS_GROUP_ID);
            // A group without graph ids drops any rows already built and returns null for the
            // whole table.
            if (HTTPGraphIds == null) {
              Log.errorLog(className, "getPerformanceSummaryDataInOverview", "", "", "graph ids array is null for Group Transaction");
              retTempData = null;
              return retTempData;
            }
            retTempDataIndex = 1;
            retTempData[row][0] = "URL";

              localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_RESPONSE_TIME_GRAPH_ID, vectorName, graphNames);
              localGraphDTO1 = localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO);

              localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_REQUEST_COMPLETED_PER_SEC_GRAPH_ID, vectorName, graphNames);
              localGraphStats = localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO);
               pSec = localGraphStats.getAvgData();
              for (int idx = 0; idx < HTTPGraphIds.length; idx++) {
                int i = HTTPGraphIds[idx];
                // When the group has a failure response time graph, its sample count is the error
                // count. The break skips the completed-minus-success fallback below.
                if (i == ReportUtils.HTTP_FAILURE_RESPONSE_TIME_SECS_GRAPH_ID) {
                  localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_FAILURE_RESPONSE_TIME_SECS_GRAPH_ID, vectorName, graphNames);
                  long failurePage = localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO).getCount();
                  err = (double) (failurePage);
                  break;
                }
                // No failure graph in the group: errors are completed minus successful requests
                if (idx == HTTPGraphIds.length - 1) {
                  localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_REQUEST_COMPLETED_GRAPH_ID, vectorName, graphNames);
                  localGraphDTO2 = localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO);
                  localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_REQUEST_SUCCESS_GRAPH_ID, vectorName, graphNames);
                  localGraphDTO3 = localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO);
                  err = (double) localGraphDTO2.getCount() - localGraphDTO3.getCount();
                }
              }
              retTempData[row][retTempDataIndex] = localGraphDTO1.getCount() + "";
              retTempData[row][retTempDataIndex + 1] = pSec + "";
              // The per-second rate is scaled to hour and day, e.g. 2.5/s gives 9000.0 and
              // 216000.0. These cells are plain Double strings, not rounded to decimalDigits.
              retTempData[row][retTempDataIndex + 2] = pSec * 3600 + "";
              retTempData[row][retTempDataIndex + 3] = pSec * 3600 * 24 + "";
              retTempData[row][retTempDataIndex + 4] = err + "";
              // This is floating-point division: 5 errors over 200 samples gives 2.5. A zero
              // sample count gives "NaN" or "Infinity" rather than an exception.
              retTempData[row][retTempDataIndex + 5] = (err / localGraphDTO1.getCount()) * 100 + "";

              // This key must stay the response time key until the percentile loop below, which
              // converts percentile values with it.
              localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_RESPONSE_TIME_GRAPH_ID, vectorName, graphNames);
              graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(localGraphUniqueKeyDTO, false);
              // Std dev does not go through unit conversion. A graph not named exactly as the
              // millisecond graph is taken to be in seconds and multiplied by 1000, so 0.25
              // becomes 250.0.
              if (graphName.equals("HTTP Response Time (ms)")) {
                avgStdDev_updated = 1;
              } else {
                avgStdDev_updated = 1000;
              }
              localGraphStats = localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO);
              retTempData[row][retTempDataIndex + 6] = GraphNameUtils.getFormattedDoubleValue(Double.valueOf(GraphNameUtils.getCovertedGraphValue(localGraphUniqueKeyDTO, graphNames, localGraphStats.getAvgData(), valueInUnit)), decimalDigits) + "";
              retTempData[row][retTempDataIndex + 7] = GraphNameUtils.getFormattedDoubleValue(Double.valueOf(GraphNameUtils.getCovertedGraphValue(localGraphUniqueKeyDTO, graphNames, localGraphStats.getMinData(), valueInUnit)), decimalDigits) + "";
              retTempData[row][retTempDataIndex + 8] = GraphNameUtils.getFormattedDoubleValue(Double.valueOf(GraphNameUtils.getCovertedGraphValue(localGraphUniqueKeyDTO, graphNames, localGraphStats.getMaxData(), valueInUnit)), decimalDigits) + "";
              retTempData[row][retTempDataIndex + 9] = localGraphStats.getStdDev() * avgStdDev_updated + "";

              percentileDataKey = new PercentileDataKey(0, localtestRunDataObj.getTestRunDataTypeObj().getHMapKey(), new GraphUniqueKeyDTO(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_RESPONSE_TIME_GRAPH_ID, vectorName, graphNames), null, false, "CONTROLLER");
              percentileData = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, arrPercentileDataDTOs);
              // With no percentile entry for this key, the percentile cells stay null. With an
              // entry but no data array, they are filled with "-".
              if (percentileData != null) {
                arrPercentileData = percentileData.getArrPercentileData();
                for (percentile_data_index = 0; percentile_data_index < percentile.length; percentile_data_index++) {
                  k = percentile[percentile_data_index];
                  if (arrPercentileData != null) {//Check for null Entery
                    // k is the percentile itself, so the 90th percentile reads
                    // arrPercentileData[90].
                    valueByUnit = GraphNameUtils.getFormattedDoubleValue(GraphNameUtils.getCovertedGraphValue(localGraphUniqueKeyDTO, graphNames, arrPercentileData[k], valueInUnit), decimalDigits);
                    retTempData[row][11 + percentile_data_index] =valueByUnit + "";
                  } else {
                    retTempData[row][11 + percentile_data_index] = "-";
                  }
                }
              }
            break;

          case 1:
            short SessionGraphIds[] = graphNames.getGraphIdArrayByGroupId(ReportUtils.SESSION_GROUP_ID);
            if (SessionGraphIds == null) {
              Log.errorLog(className, "getPerformanceSummaryDataInOverview", "", "", "graph ids array is null for Group Transaction");
              retTempData = null;
              return retTempData;
            }
            retTempDataIndex = 1;
            retTempData[row][0] = "Sessions";
            retTempDataIndex = 1;

            localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_RESPONSE_TIME_SECS_GRAPH_ID, vectorName, graphNames);
            localGraphDTO1 = localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO);

            localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_COMPLETED_PER_MINTUE_GRAPH_ID, vectorName, graphNames);
            localGraphStats = localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO);
            // The session rate graph counts per minute, so it is divided by 60: 120 per minute
            // gives 2.0 per second.
            pSec = localGraphStats.getAvgData() / 60;

            for (int idx = 0; idx < SessionGraphIds.length; idx++) {
              int i = SessionGraphIds[idx];
              // As in the URL row, the failure graph's sample count is used when present;
              // otherwise errors are completed minus successful sessions.
              if (i == ReportUtils.SESSION_FAILURE_RESPONSE_TIME_SECS_GRAPH_ID) {
                localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_FAILURE_RESPONSE_TIME_SECS_GRAPH_ID, vectorName, graphNames);
                err = (double) localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO).getCount();
                break;
              }
              if (idx == SessionGraphIds.length - 1) {
                localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_COMPLETED, vectorName, graphNames);
                localGraphDTO2 = localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO);
                localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_SUCCESS, vectorName, graphNames);
                localGraphDTO3 = localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO);
                err = (double) localGraphDTO2.getCount() - localGraphDTO3.getCount();
              }
            }
            retTempData[row][retTempDataIndex] = localGraphDTO1.getCount() + "";
            retTempData[row][retTempDataIndex + 1] = pSec + "";
            retTempData[row][retTempDataIndex + 2] = pSec * 3600 + "";
            retTempData[row][retTempDataIndex + 3] = pSec * 3600 * 24 + "";
            retTempData[row][retTempDataIndex + 4] = err + "";
            retTempData[row][retTempDataIndex + 5] = (err / localGraphDTO1.getCount()) * 100 + "";

            // As in the URL row, this key is reused below to convert the percentile values.
            localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_RESPONSE_TIME_SECS_GRAPH_ID, vectorName, graphNames);
            graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(localGraphUniqueKeyDTO, false);
            avgStdDev_updated = 1;
            // Same std dev rule as the URL row: a non-millisecond session graph is scaled by 1000.
            if (graphName.equals("Session Response Time (ms)")) {
              avgStdDev_updated = 1;
            } else {
              avgStdDev_updated = 1000;
            }
            localGraphStats = localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO);
            retTempData[row][retTempDataIndex + 6] = GraphNameUtils.getFormattedDoubleValue(Double.valueOf(GraphNameUtils.getCovertedGraphValue(localGraphUniqueKeyDTO, graphNames, localGraphStats.getAvgData(), valueInUnit)), decimalDigits) + "";
            retTempData[row][retTempDataIndex + 7] = GraphNameUtils.getFormattedDoubleValue(Double.valueOf(GraphNameUtils.getCovertedGraphValue(localGraphUniqueKeyDTO, graphNames, localGraphStats.getMinData(), valueInUnit)), decimalDigits) + "";
            retTempData[row][retTempDataIndex + 8] = GraphNameUtils.getFormattedDoubleValue(Double.valueOf(GraphNameUtils.getCovertedGraphValue(localGraphUniqueKeyDTO, graphNames, localGraphStats.getMaxData(), valueInUnit)), decimalDigits) + "";
            retTempData[row][retTempDataIndex + 9] = localGraphStats.getStdDev() * avgStdDev_updated + "";
            percentileDataKey = new PercentileDataKey(0, localtestRunDataObj.getTestRunDataTypeObj().getHMapKey(), new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_RESPONSE_TIME_SECS_GRAPH_ID, vectorName, graphNames), null, false, "CONTROLLER");
            percentileData = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, arrPercentileDataDTOs);
            if (percentileData != null) {
              arrPercentileData = percentileData.getArrPercentileData();
              for (percentile_data_index = 0; percentile_data_index < percentile.length; percentile_data_index++) {
                k = percentile[percentile_data_index];
                if (arrPercentileData != null) {
                  valueByUnit = GraphNameUtils.getFormattedDoubleValue(GraphNameUtils.getCovertedGraphValue(localGraphUniqueKeyDTO, graphNames, arrPercentileData[k], valueInUnit), decimalDigits);
                  retTempData[row][11 + percentile_data_index] = valueByUnit + "";
                } else {
                  retTempData[row][11 + percentile_data_index] = "-";
                }

              }
            }

            break;

          case 2:

            short TransactionGraphIds[] = graphNames.getGraphIdArrayByGroupId(ReportUtils.TRANSACTIONS_GROUP_ID);
            if (TransactionGraphIds == null) {
              Log.errorLog(className, "getPerformanceSummaryDataInOverview", "", "", "graph ids array is null for Group Transaction");
              retTempData = null;
              return retTempData;
            }
            retTempData[row][0] = "Transactions";
            
            retTempDataIndex = 1;
            localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.TRANSACTIONS_GROUP_ID, ReportUtils.AVG_TRANSACTIONS_RES_TIME_SEC_GRAPH_ID, vectorName, graphNames);
            localGraphDTO1 = localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO);

            localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.TRANSACTIONS_GROUP_ID, ReportUtils.TRANSACTIONS_COM_PER_SEC_GRAPH_ID, vectorName, graphNames);
            pSec = localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO).getAvgData();

            for (int idx = 0; idx < TransactionGraphIds.length; idx++) {
              int i = TransactionGraphIds[idx];
              // As in the URL row, the failure graph's sample count is used when present;
              // otherwise errors are completed minus successful transactions.
              if (i == ReportUtils.TRANSACTIONS_FAIL_TIME_SEC_GRAPH_ID) {
                localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.TRANSACTIONS_GROUP_ID, ReportUtils.TRANSACTIONS_FAIL_TIME_SEC_GRAPH_ID, vectorName, graphNames);
                err = (double) localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO).getCount();
                break;
              }
              if (idx == TransactionGraphIds.length - 1) {
                localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.TRANSACTIONS_GROUP_ID, ReportUtils.TRANSACTIONS_COMPLETED, vectorName, graphNames);
                localGraphDTO2 = localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO);
                localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.TRANSACTIONS_GROUP_ID, ReportUtils.TRANSACTIONS_SUCCESS, vectorName, graphNames);
                localGraphDTO3 = localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO);
                err = (double) localGraphDTO2.getCount() - localGraphDTO3.getCount();
              }
            }
            retTempData[row][retTempDataIndex] = localGraphDTO1.getCount() + "";
            retTempData[row][retTempDataIndex + 1] = pSec + "";
            retTempData[row][retTempDataIndex + 2] = pSec * 3600 + "";
            retTempData[row][retTempDataIndex + 3] = pSec * 3600 * 24 + "";
            retTempData[row][retTempDataIndex + 4] = err + "";
            retTempData[row][retTempDataIndex + 5] = (err / localGraphDTO1.getCount()) * 100 + "";

            // As in the URL row, this key is reused below to convert the percentile values.
            localGraphUniqueKeyDTO = new GraphUniqueKeyDTO(ReportUtils.TRANSACTIONS_GROUP_ID, ReportUtils.AVG_TRANSACTIONS_RES_TIME_SEC_GRAPH_ID, vectorName, graphNames);
            graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(localGraphUniqueKeyDTO, false);
            String valueInUnitSpecified = "Transaction Response Time (ms)";
            avgStdDev_updated = 1;
            // Same std dev rule as the URL row: a non-millisecond transaction graph is scaled by
            // 1000.
            if (graphName.equals(valueInUnitSpecified)) {
              avgStdDev_updated = 1;
            } else {
              avgStdDev_updated = 1000;
            }

            localGraphStats = localtestRunDataObj.getGraphStatByGraphUniqueKeyDTO(localGraphUniqueKeyDTO);
            retTempData[row][retTempDataIndex + 6] = GraphNameUtils.getFormattedDoubleValue(Double.valueOf(GraphNameUtils.getCovertedGraphValue(localGraphUniqueKeyDTO, graphNames, localGraphStats.getAvgData(), valueInUnit)), decimalDigits) + "";
            retTempData[row][retTempDataIndex + 7] = GraphNameUtils.getFormattedDoubleValue(Double.valueOf(GraphNameUtils.getCovertedGraphValue(localGraphUniqueKeyDTO, graphNames, localGraphStats.getMinData(), valueInUnit)), decimalDigits) + "";
            retTempData[row][retTempDataIndex + 8] = GraphNameUtils.getFormattedDoubleValue(Double.valueOf(GraphNameUtils.getCovertedGraphValue(localGraphUniqueKeyDTO, graphNames, localGraphStats.getMaxData(), valueInUnit)), decimalDigits) + "";
            retTempData[row][retTempDataIndex + 9] = localGraphStats.getStdDev() * avgStdDev_updated + "";
            percentileDataKey = new PercentileDataKey(0, localtestRunDataObj.getTestRunDataTypeObj().getHMapKey(), new GraphUniqueKeyDTO(ReportUtils.TRANSACTIONS_GROUP_ID, ReportUtils.AVG_TRANSACTIONS_RES_TIME_SEC_GRAPH_ID, vectorName, graphNames), null, false, "CONTROLLER");
            percentileData = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, arrPercentileDataDTOs);
            if (percentileData != null) {
              arrPercentileData = percentileData.getArrPercentileData();
              for (percentile_data_index = 0; percentile_data_index < percentile.length; percentile_data_index++) {
                k = percentile[percentile_data_index];
                if (arrPercentileData != null) {//Check for null Entery  
                   valueByUnit = GraphNameUtils.getFormattedDoubleValue(GraphNameUtils.getCovertedGraphValue(localGraphUniqueKeyDTO, graphNames, arrPercentileData[k], valueInUnit),decimalDigits);
                   retTempData[row][11 + percentile_data_index] = valueByUnit + "";
                }
                else {
                  retTempData[row][11 + percentile_data_index] = "-";
                }
              }
            }
            break;

        }

      }
      return retTempData;

    } catch (Exception localException) {
      Log.stackTraceLog(className, "getPerformanceSummaryDataInOverview", "", "", "Exception - ", localException);
      return null;
    }

  }

  // ----------------- getTransactionDataForPerformanceSummary() method starts -----------------

  /**
   * This method generates a transaction performance summary table. For each transaction it
   * collects counts, completions per second/hour/day, failure counts and percentages, average,
   * min and max response times (converted to the configured time unit), standard deviation and
   * percentile values, and adds a total row. The rows are built as a pipe-delimited table which
   * is returned as a 2D String array. If the transaction group or its vectors are missing, or an
   * exception occurs, it returns null.
   *
   * @param dtos Array of PercentileDataDTO objects containing percentile data.
   * @param gNames GraphNames object containing graph names and group IDs.
   * @param tpsStatusEnable Boolean flag, not used by this method.
   * @param gDataTestRun TimeBasedTestRunData object containing the sampled data.
   * @param iter Index used to get the vector name for the overall transaction key.
   * @param isAggregateReport Boolean flag, not used by this method.
   * @param isDefaultVector Boolean flag used to get the vector name for the overall transaction key.
   * @return 2D String array containing transaction performance summary data.
   */
  public static String[][] getTransactionDataForPerformanceSummary (PercentileDataDTO[] dtos, GraphNames gNames, boolean tpsStatusEnable, TimeBasedTestRunData gDataTestRun, int iter, boolean isAggregateReport, boolean isDefaultVector)
  {
    String fn = "getTransactionDataForPerformanceSummary";
    
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways (className, fn, "", "", "Method Called.");
      
      String timeUnit = DashboardConfigProperties.getKeyWordValue("transactionTimeUnit", "Milliseconds");
      int decVal = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("numberOfDecimal", "0"));
      // Overwrites the shared static field on every call, so it always holds the decimal count
      // from the most recent call. A non-numeric setting throws here, and the catch below turns
      // that into a null result.
      decimalValFormKeyword = decVal;
      if(!gNames.isGroupIdExist(ReportUtils.TRANSACTION_STATS_GROUP_ID))
      {
        Log.errorLog(className, fn, "", "", "test run not having any transaction group.");
        return null;
      }
      
      String[] vecNames = gNames.getVectorNamesArrByGroupId(ReportUtils.TRANSACTION_STATS_GROUP_ID);

      if (vecNames == null || vecNames.length == 0)
      {
        Log.errorLog(className, fn, "", "", "vecNames is null ,test run not having any transaction.");
        return null;
      }

      // The list is backed by vecNames, so sorting it also reorders that array in place.
      List<String> listString = Arrays.asList(vecNames);

      // Sort the transaction vector names
      Collections.sort(listString, new Comparator<String>()
      {
          @Override
          public int compare(String s1, String s2)
          {
            // Both names are trimmed and upper-cased, so ordering ignores case and surrounding
            // spaces.
            return ReportUtils.alphaNumCompareter(s1.trim().toUpperCase(), s2.trim().toUpperCase());
          }
      });

      vecNames = listString.toArray(new String[listString.size()]);

      String percentiles[] = rptUtilsBean.split(Config.getIntValue("netstorm.execution.percentiles", "50,80,90,95,99"), ",");
      int percentilesInt[] = rptUtilsBean.strArrayToIntArray(percentiles);
      // Only the int copy is sorted, so percentile columns come out in ascending numeric order.
      // Each value is used directly as an index into the percentile data array, so 99 needs an
      // array of at least 100 entries.
      Arrays.sort(percentilesInt);

      GraphUniqueKeyDTO gKeyObj = new GraphUniqueKeyDTO(ReportUtils.TRANSACTIONS_GROUP_ID, ReportUtils.AVG_TRANSACTIONS_RES_TIME_SEC_GRAPH_ID, ReportUtils.getVectorName(iter, isDefaultVector), gNames);
      
      String separator = "|";

      // Starts at the largest double so the first included row always replaces it.
      double min = Double.MAX_VALUE;

      double max = Double.MIN_VALUE;

      double totalPer = 0.0;

      double totalCountPerSec = 0.0;

      double totalCount = 0.0;

      int size = 0;

      double fail = 0.0;

      double totalCountPerDay = 0.0;

      double totalCountPerHour = 0.0;

      double totalResTime = 0.0;

      String[] percentileData = null;

      ArrayList<GraphUniqueKeyDTO> tempDTolist = new ArrayList<GraphUniqueKeyDTO>();

      StringBuilder sb = new StringBuilder();
      
      for(int i = 0; i < vecNames.length; i++)
      {
        String vecName = vecNames[i];

        // Skip controller vectors except the overall one
        if(vecName.indexOf("Controller") > -1 && !vecName.startsWith("Controller>Overall"))
           continue;

        String percentileMetricData = "";

        if(debugLevel > 1)
          Log.debugLogAlways (className, fn, "", "", "vecName = " + vecName);

        // Collects the keys of the included vectors only, for the overall standard deviation after
        // the loop.
        tempDTolist.add(new GraphUniqueKeyDTO(ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_TIME_GRAPH_ID, vecName, gNames));
        
        GraphStats gStats = gDataTestRun.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_TIME_GRAPH_ID, vecName, gNames));
        double count = gStats.getCount();

        double countPerSec = (gDataTestRun.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_COM_PER_SEC_GRAPH_ID, vecName, gNames))).getAvgData();

        // Extrapolated from the average rate, not counted. For example, 2.5/sec gives 9000/hour
        // and 216000/day.
        double countPerHour = countPerSec * 3600.0;

        double countPerDay = countPerHour * 24.0;

        totalCountPerSec += countPerSec;

        totalCount += count;

        totalCountPerHour += countPerHour;

        totalCountPerDay += countPerDay;
        
        // This is the same key as the completions-per-second lookup above, so completedPerSec
        // equals countPerSec.
        gStats = gDataTestRun.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_COM_PER_SEC_GRAPH_ID, vecName, gNames));

        double completedPerSec = gStats.getAvgData();

        double completedCount = gStats.getCount();

        double failPer;
        double succ;
        
        // When the failure graph is a rate, failure % is failures/sec over completions/sec. For
        // example, 0.5 / 2.0 * 100 = 25%, and with 100 completions succ = |100 * 25 / 100 - 100| =
        // 75, truncated to int. A zero completion rate gives NaN or Infinity, not an exception.
        if(gNames.getGraphNameByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_FAIL_PER_GRAPH_ID, vecName, gNames), false).equalsIgnoreCase("Transaction Failures/Sec"))
        {  
           failPer = gDataTestRun.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_FAIL_PER_GRAPH_ID, vecName, gNames)).getAvgData() / completedPerSec * 100.0;
           succ = (int) Math.abs(completedCount * failPer / 100.0 - completedCount);
        }
        else
        { 
           // Otherwise the success count comes from the success-time graph. A zero count makes
           // failPer NaN.
           succ = gDataTestRun.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_SUCC_TIME, vecName, gNames)).getCount();
           failPer = (count - succ) / count * 100.0;
        }
        // Uses count from the time graph even when succ was derived from the completions graph.
        double failCount = count - succ;
        fail += failCount;
        totalPer += failPer;

        GraphUniqueKeyDTO gKeyObj1 = new GraphUniqueKeyDTO(ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_TIME_GRAPH_ID, vecName, gNames);
        GraphStats gStatsTime = gDataTestRun.getGraphStatByGraphUniqueKeyDTO(gKeyObj1);
        String graphName = gNames.getGraphNameByGraphUniqueKeyDTO(gKeyObj1, false);

        double avgVal;
        double minVal;
        double maxVal;
        double stdDev;

        // Average, min and max are converted to timeUnit and rounded the same way in both
        // branches. Only the standard deviation differs: it is kept as is for the ms graph and
        // scaled by 1000 otherwise. It is never converted to timeUnit or rounded.
        if(graphName.equals("Transaction Time (ms)"))
        {
          if(debugLevel > 2)
            Log.debugLogAlways (className, fn, "", "", "metric is already in ms " + graphName + ":" + gKeyObj1);

          avgVal = GraphNameUtils.getFormattedDoubleValue(GraphNameUtils.getCovertedGraphValue(gKeyObj1, gNames, gStatsTime.getAvgData(), timeUnit), decVal);
          minVal = GraphNameUtils.getFormattedDoubleValue(GraphNameUtils.getCovertedGraphValue(gKeyObj1, gNames, gStatsTime.getMinData(), timeUnit), decVal);
          maxVal = GraphNameUtils.getFormattedDoubleValue(GraphNameUtils.getCovertedGraphValue(gKeyObj1, gNames, gStatsTime.getMaxData(), timeUnit), decVal);
          stdDev = gStatsTime.getStdDev();
        }
        else
        {
          avgVal = GraphNameUtils.getFormattedDoubleValue(GraphNameUtils.getCovertedGraphValue(gKeyObj1, gNames, gStatsTime.getAvgData(), timeUnit), decVal);
          minVal = GraphNameUtils.getFormattedDoubleValue(GraphNameUtils.getCovertedGraphValue(gKeyObj1, gNames, gStatsTime.getMinData(), timeUnit), decVal);
          maxVal = GraphNameUtils.getFormattedDoubleValue(GraphNameUtils.getCovertedGraphValue(gKeyObj1, gNames, gStatsTime.getMaxData(), timeUnit), decVal);
          // Standard deviation is in seconds here, convert to ms
          stdDev = gStatsTime.getStdDev() * 1000.0;
        }

        // Weighted sum of response times for the overall average
        totalResTime += avgVal * count;
        
        min = min > minVal ? minVal : min;
        max = max < maxVal ? maxVal : max;

        PercentileInfo perInfo = ReportUtils.getPercentileDataForPercentileDataKey(new PercentileDataKey(0, gDataTestRun.getTestRunDataTypeObj().getHMapKey(), new GraphUniqueKeyDTO(ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_TIME_GRAPH_ID, vecName, gNames), null, false, "CONTROLLER"), dtos);

        // Percentiles for the total row are taken once from the overall transaction key
        if(percentileData == null)
        {  
           percentileData = new String[percentiles.length];
           
           // Looked up with the overall key, but values are converted with the current vector's
           // key, so the total row uses the unit of the first included vector.
           PercentileInfo perInfo1 = ReportUtils.getPercentileDataForPercentileDataKey(new PercentileDataKey(0, gDataTestRun.getTestRunDataTypeObj().getHMapKey(), gKeyObj, null, false, "CONTROLLER"), dtos);
           
           if(perInfo1 != null)
           {  
             double[] perData11 = perInfo1.getArrPercentileData();

             if(perData11 != null)
             {
                for(int iter2 = 0; iter2 < percentilesInt.length; iter2++)
                {
                   double percentileDataVal1 = GraphNameUtils.getFormattedDoubleValue(GraphNameUtils.getCovertedGraphValue(gKeyObj1, gNames, perData11[percentilesInt[iter2]], timeUnit), decVal);
                   percentileData[iter2] = percentileDataVal1 + "";
                }
             }
           }  
        }  

        if(perInfo != null)
        {
          double[] perData = perInfo.getArrPercentileData();
          for(int iter2 = 0; iter2 < percentilesInt.length; iter2++)
          {
            if(perData != null)
            {
              double percentileDataVal = GraphNameUtils.getFormattedDoubleValue(GraphNameUtils.getCovertedGraphValue(gKeyObj1, gNames, perData[percentilesInt[iter2]], timeUnit), decVal);
              // The last column gets no trailing separator. Missing data becomes "-" so every row
              // keeps the same column count.
              if(iter2 == percentilesInt.length - 1)
                percentileMetricData += percentileDataVal;
              else
                percentileMetricData += percentileDataVal + separator;
            }
            else
            {
              if(iter2 == percentilesInt.length - 1)
                percentileMetricData += "-";
              else
                percentileMetricData += "-" + separator;
            }
          }
        }
        else
        {
          for(int iter2 = 0; iter2 < percentilesInt.length; iter2++)
          {
            if(iter2 == percentilesInt.length - 1)
              percentileMetricData += "-";
            else
              percentileMetricData += "-" + separator;
          }
        }

        sb.append(vecName + separator + count + separator + countPerSec + separator + countPerHour + separator + countPerDay + separator);
        sb.append(failCount + separator + failPer + separator + avgVal + separator + minVal + separator + maxVal + separator + stdDev);
        sb.append(separator + percentileMetricData);
        sb.append("\n");

        size++;
      } 

      // Only affects the label, so an empty result still reads "Total ( 1 entry )".
      if(size == 0)
        size = 1;

      double stdDev = new TransactionsDataUtils().getStanderdDeviationByGraphStat(gDataTestRun, tempDTolist, ReportUtils.TRANSACTION_TIME_GRAPH_ID);
      // Weighted mean. For example, 100 at 20 ms and 300 at 40 ms give (2000 + 12000) / 400 = 35.
      // A zero total count makes this NaN.
      double trim_avgResTime = ReportUtils.getTrimedFormatData(totalResTime / totalCount);
      double totalFailPer = ReportUtils.getTrimValueDouble(fail / totalCount * 100.0, 2);
   
      if(size > 1)
        sb.append("Total ( " + size + " entries )" + separator + totalCount + separator + totalCountPerSec);
      else
        sb.append("Total ( " + size + " entry )" + separator + totalCount + separator + totalCountPerSec);
      
      sb.append(separator + totalCountPerHour + separator + totalCountPerDay);
      sb.append(separator + fail + separator + totalFailPer);
      sb.append(separator + trim_avgResTime + separator + min);
      // The overall standard deviation is taken to be in seconds and scaled to ms, matching the
      // non-ms row branch.
      sb.append(separator + max + separator + stdDev * 1000.0);

      for(int i = 0; i < percentiles.length; i++)
      {
        if(percentileData != null && percentileData[i] != null)
          sb.append(separator + percentileData[i]);
        else
          sb.append(separator + "-");
      }

      sb.append("\n");
      Vector<String> table = convertStringBuilderToVector(sb);
      
      String tableData[][] = null;
      // The 11 fixed columns are name, count, per sec, per hour, per day, fail count, fail %, avg,
      // min, max and std dev, followed by one column per percentile. Short rows are padded with
      // "".
      tableData = new String[table.size()][11 + percentiles.length];
      for(int i = 0; i < table.size(); i++)
      {
        // Rows are split on "|", so a vector name containing "|" would shift every later column.
        String[] rowData = rptUtilsBean.strToArrayData(table.elementAt(i).toString(), "|");
        for(int j = 0; j < tableData[0].length; j++)
        {
          if(j < rowData.length)
          {
            String value = rowData[j];
            tableData[i][j] = value;
          }
          else
            tableData[i][j] = "";
        }
      }

      return tableData;

    }
    catch(Exception ex)
    {
      // Any failure, including a missing graph stat, ends here with a null result.
      Log.stackTraceLog(className, fn, "", "", "Exception - ", ex);
      return null;
    }
  }

    /**
     * Builds the per-page performance summary tables from comma-separated rows,
     * converting times and accumulating totals, averages and percentiles for
     * each column group. The last row of each table holds the totals.
     */
    public static ArrayList<String[][]> getPagesDataForPerformanceSummary(Vector<String> statsData, int additionalColumnCnt, String tab, boolean useDMTM) {

        ArrayList<String[][]> modifiedData = new ArrayList<String[][]>();

        try {

            // Times are converted with getSecval using this unit, which defaults to Milliseconds
            // when the setting is missing.
            String timeUnit = DashboardConfigProperties.getKeyWordValue("transactionTimeUnit", "Milliseconds");
            // This is a static field overwritten on every call from configuration. A non-integer
            // setting throws, and the method returns null.
            decimalValFormKeyword = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("numberOfDecimal", "0"));

            if (debugLevel > 1) 
                Log.debugLogAlways(className, "getPagesDataForPerformanceSummary", "", "", "Method Called with shellOutput  " + statsData.size());

            // The output widths are larger than the input spans because the rate columns and the
            // second RUNTIME_SEGMENTATION column take no input column. With useDMTM the 8 extra
            // pages columns are dropped.
            String[][] pagesData = new String[statsData.size()][12 + additionalColumnCnt + 8];
            if (useDMTM) {
                pagesData = new String[statsData.size()][12 + additionalColumnCnt];
            }

            // The sizes and timings tables have fixed widths of 18 and 23, whatever
            // additionalColumnCnt is.
            String[][] sizesData = new String[statsData.size()][18];

            String[][] timingsData = new String[statsData.size()][23];

            String start[] = null;
            // The tab duration must parse as a number, or the method returns null. "0" makes every
            // derived rate Infinity or NaN.
            double secondMeasure = Double.parseDouble(tab);
            // Needed to refer the values of performance summary table
            int pagesDataEndIndex = 9 + additionalColumnCnt + 4;
            // The end indices are input column positions. With additionalColumnCnt = 0, pages read
            // input columns 1 to 12 (end 13), sizes read 13 to 20 (end 21), and timings read from
            // 21 on. With useDMTM, pages read only 1 to 8 (end 9).
            if (useDMTM) {
                pagesDataEndIndex = 9 + additionalColumnCnt;
            }
            int sizesDataEndIndex = pagesDataEndIndex + 8;

            double totCountForPages = 0;
            double totAvgRateForPages = 0.0;
            double totAvgRateHrForPages = 0.0;
            double totAvgRateDayForPages = 0.0;
            double totErrorsForPages = 0;
            double totalResponseTimeForPages = 0;
            // These are sentinels for running minima and maxima. A column that no row supplies
            // leaves its sentinel in the totals row.
            double minResponseTimeForPages = Double.MAX_VALUE;
            double maxResponseTimeForPages = Double.MIN_VALUE;
            // One slot per data row, indexed by i - 1.
            String[] stdDevforTable = new String[statsData.size() - 1];
            HashMap<String, double[]> percentileDataforTable = new HashMap<String, double[]>();
            HashMap<String, Double> rangeDataforTable = new HashMap<String, Double>();

            double totalResponseSizeForPages = 0;
            double tot_Avg_Rate_ForPages = 0.0;
            double minutes_Avg_Rate_ForPages = 0.0;
            double hours_Avg_Rate_ForPages = 0.0;
            double days_Avg_Rate_ForPages = 0.0;
            double totByteSentForPages = 0;
            double minResponseSizeForPages = Double.MAX_VALUE;
            double maxResponseSizeForPages = Double.MIN_VALUE;
            double totalResponseSizeRecForPages = 0;
            double tot_Avg_RateRec_ForPages = 0.0;
            double minutes_Avg_RateRec_ForPages = 0.0;
            double hours_Avg_RateRec_ForPages = 0.0;
            double days_Avg_RateRec_ForPages = 0.0;
            double totByteRecForPages = 0;
            double minResponseSizeRecForPages = Double.MAX_VALUE;
            double maxResponseSizeRecForPages = Double.MIN_VALUE;

            double avgDnsDurForPagesDMTM = 0;
            double minDnsDurForPagesDMTM = Double.MAX_VALUE;
            double maxDnsDurForPagesDMTM = Double.MIN_VALUE;
            double avgConnDurForPagesDMTM = 0;
            double minConnDurForPagesDMTM = Double.MAX_VALUE;
            double maxConnDurForPagesDMTM = Double.MIN_VALUE;
            double avgSendTimeForPagesDMTM = 0;
            double minSendTimeForPagesDMTM = Double.MAX_VALUE;
            double maxSendTimeForPagesDMTM = Double.MIN_VALUE;
            double avgServerBusyTimeForPagesDMTM = 0;
            double minServerBusyTimeForPagesDMTM = Double.MAX_VALUE;
            double maxServerBusyTimeForPagesDMTM = Double.MIN_VALUE;
            double avgRCVTimeForPagesDMTM = 0;
            double minRCVTimeForPagesDMTM = Double.MAX_VALUE;
            double maxRCVTimeForPagesDMTM = Double.MIN_VALUE;
            double avgFirstBytesTimeForPagesDMTM = 0;
            double minFirstBytesTimeForPagesDMTM = Double.MAX_VALUE;
            double maxFirstBytesTimeForPagesDMTM = Double.MIN_VALUE;
            double avgLastBytesTimeForPagesDMTM = 0;
            double minLastBytesTimeForPagesDMTM = Double.MAX_VALUE;
            double maxLastBytesTimeForPagesDMTM = Double.MIN_VALUE;

            double totDnsDurForPagesDMTM = 0;
            double totConnDurForPagesDMTM = 0;
            double totSendTimeForPagesDMTM = 0;
            double totServerBusyTimeForPagesDMTM = 0;
            double totRCVTimeForPagesDMTM = 0;
            double totFirstByteTimeForPagesDMTM = 0;
            double totLastBytesTimeForPagesDMTM = 0;

            // An empty list never gets this far: stdDevforTable is sized size - 1, and -1 throws,
            // so the catch returns null. A header-only list returns null here.
            if (statsData == null || statsData.size() <= 1)
                return null;



            // The loop runs one pass past the last data row (i == statsData.size()). That extra
            // pass writes the totals into the final row, index size - 1. Data rows fill indices 0
            // to size - 2, because row 0 of statsData is the header and takes no output row.
            for (int i = 0; i <= statsData.size(); i++) {

                String tempData = null;
                String[] shellOutput = null;
                double avgRatePerSec = -1.0;
                double avgRatePerMin = -1.0;
                double avgRatePerHr = -1.0;
                double pageCount = -1.0;
                String pagesColumns = "";
                double dnsDur = 0.0;
                double connDur = 0.0;
                double sendTime = 0.0;
                double serverBusyTime = 0.0;
                double rcvTime = 0.0;
                double firstByteTime = 0.0;
                double lastBytesTime = 0.0;

                // pageColCnt is the output column and j is the input column; they differ. A branch
                // that writes a derived value does j = j - 1, so the same input column is read
                // again on the next pass while pageColCnt moves on. This lets one input column
                // yield several output columns.
                int pageColCnt = 0;
                if (i == 0) {
                    start = rptUtilsBean.split(statsData.get(i), ",");
                    // return when the header row has no data columns
                    if (start.length <= 1)
                        return null;
                } else {
                    for (int j = 0; j < start.length; j++) {
                        pagesColumns = start[j].trim();

                        // The totals pass reads only the header names and the accumulators;
                        // statsData has no row at this index.
                        if (i == statsData.size()) { // Total values calculation
                            if (pagesColumns.equals("pagename")) { // 0th column
                                // The label counts data rows only. Five lines in statsData give
                                // "Total (4 entries)", and two give "Total (1 entry)".
                                String pageName = "Total (" + (statsData.size() - 1);
                                if (statsData.size() == 2)
                                    pageName = pageName + " entry)";
                                else
                                    pageName = pageName + " entries)";
                                // Set pagename
                                pagesData[i - 1][0] = pageName;
                                sizesData[i - 1][0] = pageName;
                                timingsData[i - 1][0] = pageName;
                            } else if (j > 0 && j < pagesDataEndIndex) {
                                // The totals rate columns are the sums of the per-row rates, not a
                                // rate recomputed from total hits.
                                if (pageColCnt == 3) {
                                    pagesData[i - 1][pageColCnt] = totAvgRateForPages + "";
                                    j = j - 1; // since need to make entries in 3 columns
                                } else if (pageColCnt == 4) {
                                    pagesData[i - 1][pageColCnt] = totAvgRateHrForPages + "";
                                    j = j - 1; // since need to make entries in 3 columns
                                } else if (pageColCnt == 5) {
                                    pagesData[i - 1][pageColCnt] = totAvgRateDayForPages + "";
                                    j = j - 1; // since need to make entries in 3 columns
                                } else{
                                    // top_url_lists gets no "-" placeholder in the totals row. It
                                    // reaches the final else below and gets "-" there.
                                    if(!pagesColumns.equals("top_url_lists")){
                                       pagesData[i - 1][pageColCnt] = "-"; 
                                    }
                                    if (pagesColumns.equals("urlhits")) {
                                        pagesData[i - 1][pageColCnt] = totCountForPages + "";
                                    } else if (pagesColumns.equals("errorcounts")) {
                                        pagesData[i - 1][pageColCnt] = totErrorsForPages + "";
                                    } else if (pagesColumns.equals("error_percentage")) {
                                        // This is the error share of all hits in percent. Example:
                                        // 8 errors over 400 hits gives 2.0. A zero hit total gives
                                        // NaN, not an exception.
                                        pagesData[i - 1][pageColCnt] = (totErrorsForPages / totCountForPages) * 100 + "";
                                    } else if (pagesColumns.equals("run_time_mean")) {
                                        // Dividing the weighted sum by totCountForPages gives the
                                        // overall mean. With a zero total the double division
                                        // yields NaN or Infinity instead of throwing.
                                        pagesData[i - 1][pageColCnt] = totalResponseTimeForPages / totCountForPages + "";
                                    } else if (pagesColumns.equals("run_time_min")) {
                                        pagesData[i - 1][pageColCnt] = minResponseTimeForPages + "";
                                    } else if (pagesColumns.equals("run_time_max")) {
                                        pagesData[i - 1][pageColCnt] = maxResponseTimeForPages + "";
                                    } else if (pagesColumns.equals("run_time_stddev")) {
                                        // The totals row combines the per-row standard deviation
                                        // strings collected in stdDevforTable.
                                        pagesData[i - 1][pageColCnt] = ReportUtils.calculateStdDev(stdDevforTable) + "";
                                    } else if (pagesColumns.startsWith("RUNTIME_PERCENTILES")) {
                                        // The percentile rank is parsed from the column name
                                        // itself. "RUNTIME_PERCENTILES_P95" is computed at 95 over
                                        // the per-row values collected above.
                                        pagesData[i - 1][pageColCnt] = ReportUtils.calculatePercentile(percentileDataforTable.get(pagesColumns), Double.parseDouble(pagesColumns.replace("RUNTIME_PERCENTILES_P", ""))) + "";
                                    } else if (pagesColumns.startsWith("RUNTIME_SEGMENTATION")) {
                                        // The totals row first writes the summed counts over total
                                        // hits as a percentage, then as a fraction. Example: 30 +
                                        // 10 over 400 hits gives 10.0, then 0.1. A column name
                                        // missing from the map makes the unboxing throw, and the
                                        // method returns null.
                                        double rangePer = (double) rangeDataforTable.get(pagesColumns) / totCountForPages;
                                        pagesData[i - 1][pageColCnt] = rangePer * 100 + "";
                                        pageColCnt++;
                                        pagesData[i - 1][pageColCnt] = rangePer + "";
                                    }
                                    else {
                                        pagesData[i - 1][pageColCnt] = "-";
                                    }
                                }
                                // Resetting to 0 at the last pages input column, followed by the
                                // pageColCnt++ at the end of the loop body, makes the sizes table
                                // start at output column 1. Column 0 in every table keeps the page
                                // name.
                                if (j == pagesDataEndIndex - 1)
                                    pageColCnt = 0;
                            } else if (j >= pagesDataEndIndex && j < sizesDataEndIndex) {

                                // As for the data rows, the sizes totals are only written without
                                // useDMTM. Output columns 2 to 6 and 11 to 14 take no input
                                // column.
                                if (!useDMTM) {
                                    if (pageColCnt == 2) {
                                        sizesData[i - 1][pageColCnt] = "-";
                                        j = j - 1; // since need to make entries in 2 columns
                                    } else if (pageColCnt == 3) {
                                        sizesData[i - 1][pageColCnt] = tot_Avg_Rate_ForPages + "";
                                        j = j - 1; // since need to make entries in 3 columns
                                    } else if (pageColCnt == 4) {
                                        sizesData[i - 1][pageColCnt] = minutes_Avg_Rate_ForPages + "";
                                        j = j - 1; // since need to make entries in 3 columns
                                    } else if (pageColCnt == 5) {
                                        sizesData[i - 1][pageColCnt] = hours_Avg_Rate_ForPages + "";
                                        j = j - 1; // since need to make entries in 3 columns
                                    } else if (pageColCnt == 6) {
                                        sizesData[i - 1][pageColCnt] = days_Avg_Rate_ForPages + "";
                                        j = j - 1; // since need to make entries in 3 columns
                                    } else if (pageColCnt == 11) {
                                        sizesData[i - 1][pageColCnt] = tot_Avg_RateRec_ForPages + "";
                                        j = j - 1; // since need to make entries in 3 columns
                                    } else if (pageColCnt == 12) {
                                        sizesData[i - 1][pageColCnt] = minutes_Avg_RateRec_ForPages + "";
                                        j = j - 1; // since need to make entries in 3 columns
                                    } else if (pageColCnt == 13) {
                                        sizesData[i - 1][pageColCnt] = hours_Avg_RateRec_ForPages + "";
                                        j = j - 1; // since need to make entries in 3 columns
                                    } else if (pageColCnt == 14) {
                                        sizesData[i - 1][pageColCnt] = days_Avg_RateRec_ForPages + "";
                                        j = j - 1; // since need to make entries in 3 columns
                                    } else if (pagesColumns.equals("tot_bytes_sent")) {
                                        sizesData[i - 1][pageColCnt] = totalResponseSizeForPages + "";
                                    } else if (pagesColumns.equals("avg_bytes_sent")) {
                                        // Weighted sum over the summed tot_bytes_sent column. A
                                        // zero denominator gives NaN or Infinity.
                                        sizesData[i - 1][pageColCnt] = totByteSentForPages / totalResponseSizeForPages + "";
                                    } else if (pagesColumns.equals("min_bytes_sent")) {
                                        sizesData[i - 1][pageColCnt] = minResponseSizeForPages + "";
                                    } else if (pagesColumns.equals("max_bytes_sent")) {
                                        sizesData[i - 1][pageColCnt] = maxResponseSizeForPages + "";
                                    } else if (pagesColumns.equals("tot_bytes_rcd")) {
                                        sizesData[i - 1][pageColCnt] = totalResponseSizeRecForPages + "";
                                    } else if (pagesColumns.equals("avg_bytes_rcd")) {
                                        sizesData[i - 1][pageColCnt] = totByteRecForPages / totalResponseSizeRecForPages + "";
                                    } else if (pagesColumns.equals("min_bytes_rcd")) {
                                        sizesData[i - 1][pageColCnt] = minResponseSizeRecForPages + "";
                                    } else if (pagesColumns.equals("max_bytes_rcd")) {
                                        sizesData[i - 1][pageColCnt] = maxResponseSizeRecForPages + "";
                                    }if (j == sizesDataEndIndex - 1)
                                        pageColCnt = 0;
                                }
                            } else if (j >= sizesDataEndIndex) {
                                if (!useDMTM) {
                                    if (pageColCnt == 2) {// Not to sum up 
                                        timingsData[i - 1][pageColCnt] = "-";
                                        j = j - 1; // since need to make entries in 2 columns
                                    } else if (pagesColumns.equals("avg_dns_dur")) {
                                        // Weighted mean of the per-row averages. Example: avg 2
                                        // with tot 10 and avg 4 with tot 30 gives (20 + 120) / 40
                                        // = 3.5.
                                        timingsData[i - 1][pageColCnt] = avgDnsDurForPagesDMTM / totDnsDurForPagesDMTM + "";
                                    } else if (pagesColumns.equals("min_dns_dur")) {
                                        timingsData[i - 1][pageColCnt] = minDnsDurForPagesDMTM + "";
                                    } else if (pagesColumns.equals("max_dns_dur")) {
                                        timingsData[i - 1][pageColCnt] = maxDnsDurForPagesDMTM + "";
                                    } else if (pagesColumns.equals("avg_conn_dur")) {
                                        timingsData[i - 1][pageColCnt] = avgConnDurForPagesDMTM / totConnDurForPagesDMTM + "";
                                    } else if (pagesColumns.equals("min_conn_dur")) {
                                        timingsData[i - 1][pageColCnt] = minConnDurForPagesDMTM + "";
                                    } else if (pagesColumns.equals("max_conn_dur")) {
                                        timingsData[i - 1][pageColCnt] = maxConnDurForPagesDMTM + "";
                                    } else if (pagesColumns.equals("avg_send_time")) {
                                        timingsData[i - 1][pageColCnt] = avgSendTimeForPagesDMTM / totSendTimeForPagesDMTM + "";
                                    } else if (pagesColumns.equals("min_send_time")) {
                                        timingsData[i - 1][pageColCnt] = minSendTimeForPagesDMTM + "";
                                    } else if (pagesColumns.equals("max_send_time")) {
                                        timingsData[i - 1][pageColCnt] = maxSendTimeForPagesDMTM + "";
                                    } else if (pagesColumns.equals("avg_server_busy_time")) {
                                        timingsData[i - 1][pageColCnt] = avgServerBusyTimeForPagesDMTM / totServerBusyTimeForPagesDMTM + "";
                                    } else if (pagesColumns.equals("min_server_busy_time")) {
                                        timingsData[i - 1][pageColCnt] = minServerBusyTimeForPagesDMTM + "";
                                    } else if (pagesColumns.equals("max_server_busy_time")) {
                                        timingsData[i - 1][pageColCnt] = maxServerBusyTimeForPagesDMTM + "";
                                    } else if (pagesColumns.equals("avg_rcv_time")) {
                                        timingsData[i - 1][pageColCnt] = avgRCVTimeForPagesDMTM / totRCVTimeForPagesDMTM + "";
                                    } else if (pagesColumns.equals("min_rcv_time")) {
                                        timingsData[i - 1][pageColCnt] = minRCVTimeForPagesDMTM + "";
                                    } else if (pagesColumns.equals("max_rcv_time")) {
                                        timingsData[i - 1][pageColCnt] = maxRCVTimeForPagesDMTM + "";
                                    } else if (pagesColumns.equals("avg_time_to_first_bytes")) {
                                        timingsData[i - 1][pageColCnt] = avgFirstBytesTimeForPagesDMTM / totFirstByteTimeForPagesDMTM + "";
                                    } else if (pagesColumns.equals("min_time_to_first_bytes")) {
                                        timingsData[i - 1][pageColCnt] = minFirstBytesTimeForPagesDMTM + "";
                                    } else if (pagesColumns.equals("max_time_to_first_bytes")) {
                                        timingsData[i - 1][pageColCnt] = maxFirstBytesTimeForPagesDMTM + "";
                                    } else if (pagesColumns.equals("avg_time_to_last_bytes")) {
                                        timingsData[i - 1][pageColCnt] = avgLastBytesTimeForPagesDMTM / totLastBytesTimeForPagesDMTM + "";
                                    } else if (pagesColumns.equals("min_time_to_last_bytes")) {
                                        timingsData[i - 1][pageColCnt] = minLastBytesTimeForPagesDMTM + "";
                                    } else if (pagesColumns.equals("max_time_to_last_bytes")) {
                                        timingsData[i - 1][pageColCnt] = maxLastBytesTimeForPagesDMTM + "";
                                    } else {
                                        // other columns take no output column
                                        continue;
                                    }
                                }
                            }
                        } else {
                            // Each row is split once, on first use. It must have at least as many
                            // fields as the header. A shorter row throws on shellOutput[j], and
                            // the whole method then returns null through the catch block.
                            if (shellOutput == null) {
                                shellOutput = rptUtilsBean.split(statsData.get(i), ",");
                            }
                            
                            if(shellOutput[j] != null){
                                // A value matching this pattern is logged and replaced by "0"
                                // before any parsing. The sums, minima and weighted averages below
                                // therefore never see it.
                                if (Pattern.matches("^-[0-9]*(.[0-9]+)?$", shellOutput[j])) {
                                    Log.errorLog(className, "getPagesDataForPerformanceSummary", "", "", "column value is "+shellOutput[j] +" for column "+pagesColumns+" where page name is "+shellOutput[0]);
                                    shellOutput[j] = "0";
                                }
                            }
                            // The header names decide the branch, so columns can appear in any
                            // order, subject to the weighting dependencies noted below.
                            if (pagesColumns.equals("pagename")) {
                                // Set pagename
                                pagesData[i - 1][j] = shellOutput[j];
                                sizesData[i - 1][j] = shellOutput[j];
                                timingsData[i - 1][j] = shellOutput[j];
                            } else if (j > 0 && j < pagesDataEndIndex) {
                                if (pageColCnt == 3) {
                                    // The per-second rate is the row's output column 1 divided by
                                    // the tab duration, so column 1 must be filled earlier in the
                                    // same row. Example: 600 in column 1 with tab "300" gives
                                    // 2.0/sec, then 7200.0/hr and 172800.0/day in the next two
                                    // columns.
                                    avgRatePerSec = Double.parseDouble(pagesData[i - 1][1]) / secondMeasure;

                                    // Used in calculations of summary report after the loops are ended
                                    totAvgRateForPages += avgRatePerSec;

                                    pagesData[i - 1][pageColCnt] = avgRatePerSec + "";
                                    j = j - 1; // since need to make entries in 3 columns
                                } else if (pageColCnt == 4) {
                                    // This derives from avgRatePerSec set by the previous pass of
                                    // the same row; it only has a meaning when column 3 was
                                    // written just before it.
                                    avgRatePerHr = avgRatePerSec * 60 * 60;

                                    // Used in calculations of summary report after the loops are ended
                                    totAvgRateHrForPages += avgRatePerHr;

                                    pagesData[i - 1][pageColCnt] = avgRatePerHr + "";
                                    j = j - 1; // since need to make entries in 3 columns
                                } else if (pageColCnt == 5) {

                                    // Used in calculations of summary report after the loops are ended
                                    totAvgRateDayForPages += avgRatePerHr * 24;

                                    // The day rate reuses avgRatePerHr from column 4, so columns
                                    // 3, 4 and 5 must stay in this order.
                                    pagesData[i - 1][pageColCnt] = avgRatePerHr * 24 + "";
                                    j = j - 1; // since need to make entries in 3 columns
                                } else{
                                    double pagesDataCol = 0.0;
                                    // top_url_lists is not numeric, so it is not parsed. It falls
                                    // through to the final else and is copied as text.
                                    if(!pagesColumns.equals("top_url_lists")){
                                       pagesDataCol = Double.parseDouble(shellOutput[j].trim()); 
                                    }
                                    if (pagesColumns.equals("urlhits")) {
                                        totCountForPages += pagesDataCol;
                                        pageCount = pagesDataCol;
                                        pagesData[i - 1][pageColCnt] = shellOutput[j].trim();
                                    } else if (pagesColumns.equals("errorcounts")) {
                                        totErrorsForPages += pagesDataCol;
                                        pagesData[i - 1][pageColCnt] = shellOutput[j].trim();
                                    } else if (pagesColumns.equals("run_time_mean")) {
                                        // Mean, min, max and percentile times are converted before
                                        // they are stored or accumulated, so each page row and the
                                        // totals use the same unit.
                                        pagesDataCol = GraphNameUtils.getSecval(pagesDataCol, timeUnit);
                                        // The mean is weighted by input column 1 before summing,
                                        // so the totals row gets a hit-weighted mean. Example: 0.2
                                        // over 100 hits and 0.5 over 300 hits gives (20 + 150) /
                                        // 400 = 0.425.
                                        totalResponseTimeForPages += pagesDataCol * Double.parseDouble(shellOutput[1].trim());
                                        pagesData[i - 1][pageColCnt] = String.valueOf(pagesDataCol);
                                    } else if (pagesColumns.equals("run_time_min")) {
                                        pagesDataCol = GraphNameUtils.getSecval(pagesDataCol, timeUnit);
                                        pagesData[i - 1][pageColCnt] = String.valueOf(pagesDataCol);
                                        // The running minimum is compared after conversion, so it
                                        // shares the unit of the stored values.
                                        minResponseTimeForPages = minResponseTimeForPages > pagesDataCol ? pagesDataCol : minResponseTimeForPages;
                                    } else if (pagesColumns.equals("run_time_max")) {
                                        pagesDataCol = GraphNameUtils.getSecval(pagesDataCol, timeUnit);
                                        maxResponseTimeForPages = maxResponseTimeForPages > pagesDataCol ? maxResponseTimeForPages : pagesDataCol;
                                        pagesData[i - 1][pageColCnt] = String.valueOf(pagesDataCol);
                                    } else if (pagesColumns.equals("run_time_stddev")) {
                                        
                                        // Standard deviations are kept as raw text with one slot
                                        // per data row; unlike the times, they get no getSecval
                                        // conversion. A row lacking the column leaves its slot
                                        // null.
                                        stdDevforTable[i - 1] = shellOutput[j].trim();
                                        pagesData[i - 1][pageColCnt] = shellOutput[j].trim();
                                    } else if (pagesColumns.startsWith("RUNTIME_PERCENTILES")) {
                                        if (percentileDataforTable.get(pagesColumns) != null) {
                                            pagesDataCol = GraphNameUtils.getSecval(pagesDataCol, timeUnit);
                                            double percentileArr[] = percentileDataforTable.get(pagesColumns);
                                            percentileArr[i - 1] = pagesDataCol;
                                            percentileDataforTable.put(pagesColumns, percentileArr);
                                        } else {
                                            pagesDataCol = GraphNameUtils.getSecval(pagesDataCol, timeUnit);
                                            // Each percentile column gets one array with a slot
                                            // per data row, indexed by i - 1. A row without that
                                            // column leaves its slot at 0.0.
                                            double percentileArr[] = new double[statsData.size() - 1];
                                            percentileArr[i - 1] = pagesDataCol;
                                            percentileDataforTable.put(pagesColumns, percentileArr);
                                        }
                                        pagesData[i - 1][pageColCnt] = String.valueOf(pagesDataCol);
                                    } else if (pagesColumns.startsWith("RUNTIME_SEGMENTATION")) {
                                        pagesData[i - 1][pageColCnt] = shellOutput[j].trim();
                                        pageColCnt++;
                                        // Each RUNTIME_SEGMENTATION column fills two output
                                        // columns: the raw percentage, and the count it stands for
                                        // (hits * percent / 100). Example: 200 hits at 15 gives
                                        // 30.0. pageCount comes from urlhits in the same row; if
                                        // urlhits comes later or is absent, it is still -1.
                                        double rangeCntPer = (pageCount * pagesDataCol) / 100;
                                        pagesData[i - 1][pageColCnt] = rangeCntPer + "";
                                        if (rangeDataforTable.get(pagesColumns) != null) {
                                            rangeDataforTable.put(pagesColumns, (double) rangeDataforTable.get(pagesColumns) + rangeCntPer);
                                        } else {
                                            rangeDataforTable.put(pagesColumns, rangeCntPer);
                                        }
                                    } 
                                    else {
                                        pagesData[i - 1][pageColCnt] = shellOutput[j].trim();
                                    }
                                }

                                if (j == pagesDataEndIndex - 1)
                                    pageColCnt = 0;
                            } else if (j >= pagesDataEndIndex && j < sizesDataEndIndex) {
                                // With useDMTM the sizes and timings tables get nothing here, so
                                // their rows hold only the page name and nulls.
                                if (!useDMTM) {
                                    // Sizes output column 2 copies input column 2 of the row, not
                                    // the current column. The current column is then read again
                                    // for the next output column.
                                    if (pageColCnt == 2) {
                                        sizesData[i - 1][pageColCnt] = shellOutput[2].trim();
                                        j = j - 1; // since need to make entries in 2 columns
                                    } else if (pageColCnt == 3) {
                                        // The sent-rate chain reads sizes output column 1 and
                                        // fills columns 3 to 6 as per second, minute, hour and
                                        // day. Example: 600 over "300" gives 2.0, 120.0, 7200.0
                                        // and 172800.0.
                                        avgRatePerSec = Double.parseDouble(sizesData[i - 1][1]) / secondMeasure;
                                        // Used in calculations of summary report after the loops are ended
                                        tot_Avg_Rate_ForPages += avgRatePerSec;
                                        sizesData[i - 1][pageColCnt] = avgRatePerSec + "";
                                        j = j - 1; // since need to make entries in 3 columns
                                    }
                                    //for minute
                                    else if (pageColCnt == 4) {
                                        avgRatePerMin = avgRatePerSec * 60;
                                        // Used in calculations of summary report after the loops are ended
                                        minutes_Avg_Rate_ForPages += avgRatePerMin;
                                        sizesData[i - 1][pageColCnt] = avgRatePerMin + "";
                                        j = j - 1; // since need to make entries in 3 columns                                                
                                    } //for hour
                                    else if (pageColCnt == 5) {
                                        avgRatePerHr = avgRatePerMin * 60;
                                        // Used in calculations of summary report after the loops are ended
                                        hours_Avg_Rate_ForPages += avgRatePerHr;
                                        sizesData[i - 1][pageColCnt] = avgRatePerHr + "";
                                        j = j - 1; // since need to make entries in 3 columns                                                
                                    } //for day
                                    else if (pageColCnt == 6) {
                                        // Used in calculations of summary report after the loops are ended
                                        days_Avg_Rate_ForPages += avgRatePerHr * 24;
                                        sizesData[i - 1][pageColCnt] = avgRatePerHr * 24 + "";
                                        j = j - 1; // since need to make entries in 3 columns                                                
                                    } else if (pageColCnt == 11) {
                                        // The received rate uses the raw text of output column 9
                                        // captured in tempData. If that text was not captured, it
                                        // falls back to the stored column 9 value. tempData is
                                        // declared per row, so it never carries over between rows.
                                        if (tempData != null) {
                                            avgRatePerSec = Double.parseDouble(tempData) / secondMeasure;
                                        } else {
                                            avgRatePerSec = Double.parseDouble(sizesData[i - 1][9]) / secondMeasure;
                                        }
                                        // Used in calculations of summary report after the loops are ended
                                        tot_Avg_RateRec_ForPages += avgRatePerSec;
                                        sizesData[i - 1][pageColCnt] = avgRatePerSec + "";
                                        j = j - 1; // since need to make entries in 3 columns
                                    } else if (pageColCnt == 12) {
                                        avgRatePerMin = avgRatePerSec * 60;
                                        // Used in calculations of summary report after the loops are ended
                                        minutes_Avg_RateRec_ForPages += avgRatePerMin;
                                        sizesData[i - 1][pageColCnt] = avgRatePerMin + "";
                                        j = j - 1; // since need to make entries in 3 columns                                                
                                    } else if (pageColCnt == 13) {
                                        avgRatePerHr = avgRatePerMin * 60;
                                        // Used in calculations of summary report after the loops are ended
                                        hours_Avg_RateRec_ForPages += avgRatePerHr;
                                        sizesData[i - 1][pageColCnt] = avgRatePerHr + "";
                                        j = j - 1;// since need to make entries in 3 columns                                                
                                    } else if (pageColCnt == 14) {
                                        // Used in calculations of summary report after the loops are ended
                                        days_Avg_RateRec_ForPages += avgRatePerHr * 24;
                                        sizesData[i - 1][pageColCnt] = avgRatePerHr * 24 + "";
                                        j = j - 1;// since need to make entries in 3 columns                                                
                                    } else {
                                        double sizesDataCol = 0.0;
                                        sizesDataCol = Double.parseDouble(shellOutput[j].trim());
                                        if (pagesColumns.equals("tot_bytes_sent")) {
                                            totalResponseSizeForPages += sizesDataCol;
                                        } else if (pagesColumns.equals("avg_bytes_sent")) {
                                            // The sizes avg, min and max columns go through the
                                            // same getSecval conversion as the times.
                                            sizesDataCol = GraphNameUtils.getSecval(sizesDataCol, timeUnit);
                                            // avg_bytes_sent is weighted by sizes output column 1.
                                            // The totals row divides this sum by the summed
                                            // tot_bytes_sent, not by a hit count.
                                            totByteSentForPages += Double.parseDouble(sizesData[i - 1][1]) * sizesDataCol;
                                        } else if (pagesColumns.equals("min_bytes_sent")) {
                                            sizesDataCol = GraphNameUtils.getSecval(sizesDataCol, timeUnit);
                                            minResponseSizeForPages = minResponseSizeForPages > sizesDataCol ? sizesDataCol : minResponseSizeForPages;
                                        } else if (pagesColumns.equals("max_bytes_sent")) {
                                            sizesDataCol = GraphNameUtils.getSecval(sizesDataCol, timeUnit);
                                            maxResponseSizeForPages = maxResponseSizeForPages > sizesDataCol ? maxResponseSizeForPages : sizesDataCol;
                                        } else if (pagesColumns.equals("tot_bytes_rcd")) {
                                            totalResponseSizeRecForPages += sizesDataCol;
                                        } else if (pagesColumns.equals("avg_bytes_rcd")) {
                                            sizesDataCol = GraphNameUtils.getSecval(sizesDataCol, timeUnit);
                                            totByteRecForPages += Double.parseDouble(sizesData[i - 1][9].trim()) * sizesDataCol;
                                        } else if (pagesColumns.equals("min_bytes_rcd")) {
                                            sizesDataCol = GraphNameUtils.getSecval(sizesDataCol, timeUnit);
                                            minResponseSizeRecForPages = minResponseSizeRecForPages > sizesDataCol ? sizesDataCol : minResponseSizeRecForPages;
                                        } else if (pagesColumns.equals("max_bytes_rcd")) {
                                            sizesDataCol = GraphNameUtils.getSecval(sizesDataCol, timeUnit);
                                            maxResponseSizeRecForPages = maxResponseSizeRecForPages > sizesDataCol ? maxResponseSizeRecForPages : sizesDataCol;
                                        }
                                        // tempData keeps the trimmed input text. sizesData[9] may
                                        // instead hold the getSecval-converted value.
                                        if (pageColCnt == 9)
                                            tempData = shellOutput[j].trim();
                                        sizesData[i - 1][pageColCnt] = String.valueOf(sizesDataCol);
                                    }
                                    if (j == sizesDataEndIndex - 1)
                                        pageColCnt = 0;
                                }
                            } else {
                                // tot_* columns only feed the weighted averages and take no output column
                                if (pagesColumns.equals("tot_dns_dur") && !useDMTM) {
                                    // A tot_* value never takes an output column: continue skips
                                    // the pageColCnt++. It also becomes the weight for the
                                    // matching avg_* column later in the same row, so tot_* must
                                    // come before its avg_* in the input.
                                    dnsDur = Double.parseDouble(shellOutput[j].trim());
                                    totDnsDurForPagesDMTM += dnsDur;
                                    continue;
                                } else if (pagesColumns.equals("tot_conn_dur") && !useDMTM) {
                                    connDur = Double.parseDouble(shellOutput[j].trim());
                                    totConnDurForPagesDMTM += connDur;
                                    continue;
                                } else if (pagesColumns.equals("tot_send_time") && !useDMTM) {
                                    sendTime = Double.parseDouble(shellOutput[j].trim());
                                    totSendTimeForPagesDMTM += sendTime;
                                    continue;
                                } else if (pagesColumns.equals("tot_server_busy_time") && !useDMTM) {
                                    serverBusyTime = Double.parseDouble(shellOutput[j].trim());
                                    totServerBusyTimeForPagesDMTM += serverBusyTime;
                                    continue;
                                } else if (pagesColumns.equals("tot_rcv_time") && !useDMTM) {
                                    rcvTime = Double.parseDouble(shellOutput[j].trim());
                                    totRCVTimeForPagesDMTM += rcvTime;
                                    continue;
                                } else if (pagesColumns.equals("total_time_to_first_bytes") && !useDMTM) {
                                    firstByteTime = Double.parseDouble(shellOutput[j].trim());
                                    totFirstByteTimeForPagesDMTM += firstByteTime;
                                    continue;
                                } else if (pagesColumns.equals("total_time_to_last_bytes") && !useDMTM) {
                                    lastBytesTime = Double.parseDouble(shellOutput[j].trim());
                                    totLastBytesTimeForPagesDMTM += lastBytesTime;
                                    continue;
                                } else if (j >= sizesDataEndIndex && !useDMTM) {
                                    double timingsDataCol = Double.parseDouble(shellOutput[j].trim());
                                    if (pagesColumns.equals("avg_dns_dur")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        // Each average is multiplied by the row's tot_* value and
                                        // summed. The totals row divides this sum by the summed
                                        // tot_* values to get a weighted mean.
                                        avgDnsDurForPagesDMTM += timingsDataCol * dnsDur;
                                    } else if (pagesColumns.equals("min_dns_dur")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        minDnsDurForPagesDMTM = minDnsDurForPagesDMTM > timingsDataCol ? timingsDataCol : minDnsDurForPagesDMTM;
                                    } else if (pagesColumns.equals("max_dns_dur")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        maxDnsDurForPagesDMTM = maxDnsDurForPagesDMTM > timingsDataCol ? maxDnsDurForPagesDMTM : timingsDataCol;
                                    } else if (pagesColumns.equals("avg_conn_dur")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        avgConnDurForPagesDMTM += timingsDataCol * connDur;
                                    } else if (pagesColumns.equals("min_conn_dur")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        minConnDurForPagesDMTM = minConnDurForPagesDMTM > timingsDataCol ? timingsDataCol : minConnDurForPagesDMTM;
                                    } else if (pagesColumns.equals("max_conn_dur")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        maxConnDurForPagesDMTM = maxConnDurForPagesDMTM > timingsDataCol ? maxConnDurForPagesDMTM : timingsDataCol;
                                    } else if (pagesColumns.equals("avg_send_time")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        avgSendTimeForPagesDMTM += timingsDataCol * sendTime;
                                    } else if (pagesColumns.equals("min_send_time")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        minSendTimeForPagesDMTM = minSendTimeForPagesDMTM > timingsDataCol ? timingsDataCol : minSendTimeForPagesDMTM;
                                    } else if (pagesColumns.equals("max_send_time")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        maxSendTimeForPagesDMTM = maxSendTimeForPagesDMTM > timingsDataCol ? maxSendTimeForPagesDMTM : timingsDataCol;
                                    } else if (pagesColumns.equals("avg_server_busy_time")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        avgServerBusyTimeForPagesDMTM += timingsDataCol * serverBusyTime;
                                    } else if (pagesColumns.equals("min_server_busy_time")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        minServerBusyTimeForPagesDMTM = minServerBusyTimeForPagesDMTM > timingsDataCol ? timingsDataCol : minServerBusyTimeForPagesDMTM;
                                    } else if (pagesColumns.equals("max_server_busy_time")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        maxServerBusyTimeForPagesDMTM = maxServerBusyTimeForPagesDMTM > timingsDataCol ? maxServerBusyTimeForPagesDMTM : timingsDataCol;
                                    } else if (pagesColumns.equals("avg_rcv_time")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        avgRCVTimeForPagesDMTM += timingsDataCol * rcvTime;
                                    } else if (pagesColumns.equals("min_rcv_time")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        minRCVTimeForPagesDMTM = minRCVTimeForPagesDMTM > timingsDataCol ? timingsDataCol : minRCVTimeForPagesDMTM;
                                    } else if (pagesColumns.equals("max_rcv_time")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        maxRCVTimeForPagesDMTM = maxRCVTimeForPagesDMTM > timingsDataCol ? maxRCVTimeForPagesDMTM : timingsDataCol;
                                    } else if (pagesColumns.equals("avg_time_to_first_bytes")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        avgFirstBytesTimeForPagesDMTM += timingsDataCol * firstByteTime;
                                    } else if (pagesColumns.equals("min_time_to_first_bytes")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        minFirstBytesTimeForPagesDMTM = minFirstBytesTimeForPagesDMTM > timingsDataCol ? timingsDataCol : minFirstBytesTimeForPagesDMTM;
                                    } else if (pagesColumns.equals("max_time_to_first_bytes")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        maxFirstBytesTimeForPagesDMTM = maxFirstBytesTimeForPagesDMTM > timingsDataCol ? maxFirstBytesTimeForPagesDMTM : timingsDataCol;
                                    } else if (pagesColumns.equals("avg_time_to_last_bytes")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        avgLastBytesTimeForPagesDMTM += timingsDataCol * lastBytesTime;
                                    } else if (pagesColumns.equals("min_time_to_last_bytes")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        minLastBytesTimeForPagesDMTM = minLastBytesTimeForPagesDMTM > timingsDataCol ? timingsDataCol : minLastBytesTimeForPagesDMTM;
                                    } else if (pagesColumns.equals("max_time_to_last_bytes")) {
                                        timingsDataCol = GraphNameUtils.getSecval(timingsDataCol, timeUnit);
                                        maxLastBytesTimeForPagesDMTM = maxLastBytesTimeForPagesDMTM > timingsDataCol ? maxLastBytesTimeForPagesDMTM : timingsDataCol;
                                    }
                                    // Output column 2 of the timings table copies input column 2,
                                    // as in the sizes table, and the current input column is read
                                    // again.
                                    if (pageColCnt == 2) {
                                        timingsData[i - 1][pageColCnt] = shellOutput[2].trim();
                                        j = j - 1;// since need to make entries in 2 columns  
                                    } else {
                                        timingsData[i - 1][pageColCnt] = String.valueOf(timingsDataCol);
                                    }
                                }
                            }
                        }
                        // Every branch that consumes or derives a column reaches this increment.
                        // Only the continue branches skip it, and they take no output column.
                        pageColCnt++;
                    }

                }
            }

            // Callers receive the three tables in this order: pages, sizes, timings. Each has the
            // totals as its last row.
            modifiedData.add(pagesData);
            modifiedData.add(sizesData);
            modifiedData.add(timingsData);

            return modifiedData;
        } catch (Exception e) {
            // Any failure while parsing or indexing is logged here, and the method returns null
            // instead of partial tables.
            Log.stackTraceLog(className, "getPagesDataForPerformanceSummary", "", "", "Exception - ", e);
        }
        return null;
    }

  /**
   * Builds a 3x5 table with rows Requests, Bytes Sent and Bytes Received, and columns name, total,
   * per second, per hour and per day. It returns null when the test run has no VUSERS group or
   * when any exception is thrown.
   */
  public static String[][] getNetworkDataForPerformanceSummary(GraphNames gNames, boolean summaryReport, TimeBasedTestRunData graphData, int aggregationType, boolean byName, boolean isControllerFormat, long duration)
  {
      try 
      {
        if (debugLevel > 0) {
          Log.debugLogAlways(className, "getSessionsDataForPerformanceSummary", "", "", "Method Called.");
        }
  
        if (!gNames.isGroupIdExist(ReportUtils.VUSERS_GROUP_ID)) {
          Log.errorLog(className, "getNetworkDataForPerformanceSummary", "", "", "test run not having any network group.");
          return null;
        }

        if (gNames.getHirarchicalComponentByGroupId(ReportUtils.VUSERS_GROUP_ID) != null) {
          String[] hierFormat = rptUtilsBean.split(gNames.getHirarchicalComponentByGroupId(ReportUtils.VUSERS_GROUP_ID),">");
          // When the VUSERS hierarchy starts with "Controller", controller vector names are used
          // even if the caller passed false. Otherwise the lookups below would use a vector name
          // that the data does not hold.
          if(!isControllerFormat && hierFormat[0].trim().equalsIgnoreCase("Controller")){
	        
	        isControllerFormat = true;
	      }
        }
  
        String vectorName = ReportUtils.getVectorName(aggregationType,isControllerFormat);
       
        String[][] dataArr = new String[3][5];
        String[] rowNameArr = new String[]{"Requests", "Bytes Sent", "Bytes Received"};
        
        for (int i = 0; i < rowNameArr.length; i++) {
          dataArr[i][0] = rowNameArr[i];
          GraphStats graphStats;
          if (i == 0){
            // The request total comes from the count of the response time graph. Its per-second
            // rates come from a different graph, which is looked up at 92.
            graphStats = graphData.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_RESPONSE_TIME_GRAPH_ID, vectorName, gNames));
          } else if (i == 1){
            graphStats = graphData.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(ReportUtils.VUSERS_GROUP_ID, ReportUtils.VUSERS_SENT_THROUGHPUT_PER_SECS_GRAPH_ID, vectorName, gNames));
          } else{
            graphStats = graphData.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(ReportUtils.VUSERS_GROUP_ID, ReportUtils.VUSERS_RECEIVED_THROUGHPUT_PER_SECS_GRAPH_ID, vectorName, gNames));
          }
          double value = 0;
           
          //firstcol
          if (i == 0) {
            //row 1 : number
            dataArr[i][1] = graphStats.getCount() +"";
          } else {
            //row 2, 3: value & avg value/sec
            value = graphStats.getAvgData() * duration/1000;
            // The value is treated as KB. Above 10240 it is shown in MB, above 10 x 1024 x 1024 in
            // GB, and above 1024^3 in TB. For example, 20480 KB is shown as "20.0 MB".
            String unit = "KB";
            if(value > 1024.0 * 1024 * 1024)
            {
              value = value / (1024 * 1024 * 1024.0);
              unit = "TB";
            }
            else if(value > 1024*1024*10) {
              value = value / (1024 * 1024.0);
              unit = "GB";           
            }
            else if(value > 1024*10) {
              value = value / 1024.0;
              unit = "MB";   
            }
            dataArr[i][1] = String.valueOf(value+ " "+unit);
          }
          
          // HTTP Requests/Sec graph, Bytes Sent/Rec throughput
          if (i == 0) 
            graphStats = graphData.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_REQUEST_SENT_PER_SEC_GRAPH_ID, vectorName, gNames));
          
          // For rows 2 and 3 this reuses the throughput graph from the total column. Only row 1
          // switches graphs.
          value = graphStats.getAvgData();
          // columns 2 to 4: per second, per hour and per day
          for (int j = 2; j < 5; j++) {
            // Column 2 is per second, column 3 is multiplied by 3600 and column 4 by 86400. For
            // example, 2/s gives 7200 per hour and 172800 per day.
            double dvalue = value;
            if (j == 3)         // hour
              dvalue = value * (60 * 60);
            else if (j == 4)    // Day: * SECS * HRS
              dvalue = value * (60 * 60) * 24;

            // The same KB/MB/GB/TB scaling as the total column is applied to each rate.
            if (i != 0) { //row 2&3 
              String unit = "KB";
              if(dvalue > 1024.0*1024*1024)
              {
                dvalue = dvalue / (1024*1024*1024.0);
                unit = "TB";
              }
              else if(dvalue > 1024*1024*10) {
                dvalue = dvalue / (1024*1024.0);
                unit = "GB";
              } else if(dvalue > 1024*10) {
                dvalue = dvalue / 1024.0;
                unit = "MB";
              }
              
              dataArr[i][j] = String.valueOf(dvalue+ " "+unit);
            } else{ //row1
              dataArr[i][j] = dvalue+"";
            }
          }
        }
        return dataArr;
      } catch (Exception ex) {
        Log.stackTraceLog(className, "getNetworkDataForPerformanceSummary", "", "", "Exception - ", ex);
        return null;
      }
  }
   
    /**
    * This method will create data array list to display tables on table view of Host and HTTP
    * @param tableTitle
    * @param gNames
    * @param Data
    * @param duration
    * @return 
    */
   public static String[][] createDataForHostAndHTTPTable(String tableTitle, GraphNames gNames, TimeBasedTestRunData Data, long duration) {
    try { 
      ArrayList<String[]> dataArrlist = null;
      String vectorName = null;
      double totalSum = 0;
      
      GraphUniqueKeyDTO uniqueKey = null;
      int grouId = 1;
      // For response codes, group 25 is preferred, then 110, then the HTTP response code group
      // constant. Any other title uses the server IP stats group.
      if (tableTitle.equalsIgnoreCase("HTTP Response Codes")) {
        grouId = 25;
        if (!gNames.isGroupIdExist(25)) {
          if(!gNames.isGroupIdExist(110)) {
            grouId = ReportUtils.HTTP_RESPONSE_CODE_GROUP_ID;
          }else{
            grouId = 110;
          }
        }
        if (debugLevel > 3) {
          Log.debugLogAlways(className, "createDataForHostAndHTTPTable", "", "", "HTTP response code group id is: "+grouId);
        }
      } else {
        grouId = ReportUtils.SERVER_IP_STATS_GROUP_ID;
      }
          
      if (gNames == null || gNames.getGraphIdArrayByGroupId(grouId) == null) {
        Log.errorLog(className, "createDataForHostAndHTTPTable", "", "", " graphs are not present for group id " + grouId + "  for table name " + tableTitle);
        return null;
      }
      
      String[] vecNames = gNames.getVectorNamesArrByGroupId(grouId);
      String hirarchyHeader = gNames.getHirarchicalComponentByGroupId(grouId);

      String[] splitedHirarchyHeader = rptUtilsBean.split(hirarchyHeader,">");

      if (vecNames == null || vecNames.length == 0) {
        Log.errorLog(className, "createDataForHostAndHTTPTable", "", "", "vecNames is null for ");
        // "NA" stands in for the single unnamed vector, so the loop still runs once and the row is
        // labelled "Overall".
        vecNames = new String[]{"NA"};
      }
      dataArrlist = new ArrayList<String[]>();
      // Group 25 keeps one graph per response code under one overall vector. Rows therefore come
      // from its graph ids, not from its vectors.
      if (grouId == 25) {
        short graphIdArr[] = gNames.getGraphIdArrayByGroupId(grouId);
        if(splitedHirarchyHeader[0].trim().equalsIgnoreCase("Controller")){

          // A two-part hierarchy has one Overall level below Controller. A deeper hierarchy needs
          // a second Overall level.
          if(splitedHirarchyHeader.length == 2){
            vectorName = "Controller>Overall";  
          }else{
            vectorName = "Controller>Overall>Overall";
          }
        } else {
          vectorName = "NA";
        }
        for (int j = 0; j < graphIdArr.length; j++) {
          GraphStats graphStats = null;
          double cr ;
          
          uniqueKey = new GraphUniqueKeyDTO(grouId, graphIdArr[j], vectorName, gNames);
          graphStats = Data.getGraphStatByGraphUniqueKeyDTO(uniqueKey);
          if (graphStats == null) {
            Log.errorLog(className, "createDataForHostAndHTTPTable", "", "", "graphStats is null for index: " + j);
            continue;
          }
          cr = graphStats.getLastSample();
          // Entries with a zero or negative value are left out of both the table and the total.
          if (cr <= 0) {
            Log.errorLog(className, "createDataForHostAndHTTPTable", " ", " ", " count is 0 for vec " + vectorName + " and for table " + tableTitle);
            continue;
          }
          String[] dataArr = new String[3];
          GraphUniqueKeyDTO uniqueKey1 = new GraphUniqueKeyDTO(grouId, graphIdArr[j], vectorName, gNames);
          dataArr[0] = gNames.getGraphNameByGraphUniqueKeyDTO(uniqueKey1, false);
          dataArr[1] = cr + "";
          if (!TimeBasedDataUtils.isEmptyORNaNSample(cr)) {
            totalSum += cr;
          }
          dataArrlist.add(dataArr);
        }
      } else {
        for (int i = 0; i < vecNames.length; i++) {
          GraphStats globalTestGraphData = null;
          double cr;
          vectorName =  vecNames[i];
          String vecNm = vecNames[i];
          if(tableTitle.equalsIgnoreCase("HTTP Response Codes"))
          {
            if(vectorName.indexOf("Controller") > -1)//this condition is required for hirarchial
            {
              // For response codes, only the overall vectors of the hierarchy are kept. A
              // three-part header keeps "Controller>Overall..." and a longer one keeps
              // "Controller>Overall>Overall...". A two-part header keeps only names starting with
              // "Overall".
              if((splitedHirarchyHeader.length == 3 && !vectorName.startsWith("Controller>Overall")) || (splitedHirarchyHeader.length > 3 && !vectorName.startsWith("Controller>Overall>Overall")))
                continue;
            }
            else if(splitedHirarchyHeader.length == 2 && !vectorName.startsWith("Overall")){
              continue;
            }
          }else{
            // For hosts, controller vectors are skipped when the header has more than three parts
            // and the name does not start with "Controller>Overall".
            if(vectorName.indexOf("Controller") > -1 && !((splitedHirarchyHeader.length != 3 || vectorName.startsWith("Controller")) && (splitedHirarchyHeader.length <= 3 || vectorName.startsWith("Controller>Overall")))){
              continue;
            }
          }
          
          uniqueKey = new GraphUniqueKeyDTO(grouId, 1, vectorName, gNames);
          globalTestGraphData = Data.getGraphStatByGraphUniqueKeyDTO(uniqueKey);
          if (globalTestGraphData == null) {
            Log.errorLog(className, "createDataForHostAndHTTPTable", "", "", "graphStats is null for index: " + i);
            continue;
          }
          
          if (tableTitle.equalsIgnoreCase("HTTP Response Codes"))
            cr = globalTestGraphData.getLastSample();
          else//for hosts
            cr = globalTestGraphData.getAvgData() * (duration / 1000);
          
          if (cr <= 0) {
            Log.errorLog(className, "createDataForHostAndHTTPTable", " ", " ", " count is 0 for vec " + vectorName + " and for table " + tableTitle);
            continue;
          }
          String[] dataArr = new String[3];
          if (vecNm.equals("NA")) {
            dataArr[0] = "Overall";
          } else {
            if((tableTitle.equalsIgnoreCase("HTTP Response Codes") && grouId != 25) || tableTitle.equalsIgnoreCase("Hosts") ){
              String[] splitVectorName = rptUtilsBean.split(vecNm,">");
              vecNm = splitVectorName[splitVectorName.length -1];
            }
            dataArr[0] = vecNm;  
          }
          dataArr[1] = cr + "";

          if (!TimeBasedDataUtils.isEmptyORNaNSample(cr)) {
            totalSum += cr;
          }
          dataArrlist.add(dataArr);
        }
      }
      
      
      // Sorts on the numeric value in column 1, largest first. Every row must hold a parseable
      // number there.
      Collections.sort(dataArrlist, new Comparator<String[]>() {
        @Override
        public int compare(String[] o1, String[] o2) {
          double v1 = Double.parseDouble(o1[1]);
          double v2 = Double.parseDouble(o2[1]);
          int retVal = 0;
          if (v2 > v1) {
            retVal = 1;
          } else if (v2 < v1) {
            retVal = -1;
          }
          return retVal;
        }
      });

      // The extra row holds the totals. With no entries it becomes "Totals (0 entries)" with a sum
      // of 0.
      String[][] dataTable = new String[dataArrlist.size() + 1][3];
      for (int i = 0; i < dataArrlist.size(); i++) {
        String[] dataArr = dataArrlist.get(i);
        if (totalSum == 0) {
          dataArr[2] = "0.00";
        } else {
          dataArr[2] = (Double.parseDouble(dataArr[1]) / totalSum * 100) + "";
        }
        dataTable[i] = dataArr;
      }
      
      if(dataArrlist.size() ==1){
        dataTable[1][0] = "Total (1 entry)";
      }else{
        dataTable[dataArrlist.size()][0] = "Totals (" + (dataArrlist.size()) + " entries)";
      }
      dataTable[dataArrlist.size()][1] = totalSum + "";
      if (totalSum == 0) {
        dataTable[dataArrlist.size()][2] = "0.00";
      } else {
        dataTable[dataArrlist.size()][2] = "100.00";
      }
      return dataTable;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "createDataForHostAndHTTPTable", "", "", "Exception-", ex);
      return null;
    }
  }
    
  /**
   * Returns four tables, for HTTP, session, transaction and page failures, in the order of
   * groupId. A table is null when its first row holds no count after sorting.
   */
  public static String[][][] createDataTableForURLSessionTransactionAndPages(GraphNames gNames, TimeBasedTestRunData Data) {
      try
      {
        String vecNames[] = null;
        String vectorName = null;
        String hirarchyHeader = null;
        String[] splitedHirarchyHeader = null;
        int count = 0;
        double totalSum = 0.0;
        String[][][] dataTable = new String[4][][];
        GraphUniqueKeyDTO uniqueKey = null;

        int[] groupId = {ReportUtils.HTTP_FAILURES_GROUP_ID, ReportUtils.SESSION_FAILURES_GROUP_ID, ReportUtils.TRANSACTION_FAILURES_GROUP_ID, ReportUtils.PAGE_FAILURES_GROUP_ID};
        int[] graphId = {ReportUtils.HTTP_FAILURES_GRAPH_ID, ReportUtils.SESSION_FAILURES_GRAPH_ID, ReportUtils.TRANSACTION_FAILURES_GRAPH_ID, ReportUtils.PAGE_FAILURES_GRAPH_ID};
        
        for (int k = 0; k < 4; k++) 
        {
          totalSum = 0.0;
          count = 0;
          vectorName = "";
          vecNames = gNames.getVectorNamesArrByGroupId(groupId[k]);
          hirarchyHeader = gNames.getHirarchicalComponentByGroupId(groupId[k]);
          splitedHirarchyHeader = rptUtilsBean.split(hirarchyHeader,">");
          int vecNamesSize = 1;
          if (vecNames == null || vecNames.length ==0) 
          {
            Log.errorLog(className, "getErrorsDataForPerformanceSummary", "", "", "vecNames is null for index" + k + ", "
                                        + "test run not having any groups for Group Id:" + groupId[k]);
            vectorName = "NA";
          }else{
            vecNamesSize = vecNames.length;
          }
          // The last row is reserved for totals. Rows for skipped vectors keep null cells.
          dataTable[k] = new String[vecNamesSize + 1][3];
          
          for (int i = 0; i < vecNamesSize; i++) 
          {
            GraphStats globalTestGraphData = null;
            double cr;
            
            if(!vectorName.equals("NA")){
              vectorName =  vecNames[i];
              // Only overall vectors are kept. Which prefix counts as overall depends on how many
              // levels the hierarchy header has.
              if ((splitedHirarchyHeader.length == 2 && !vectorName.startsWith("Overall")) 
                      || (splitedHirarchyHeader.length == 3 && vectorName.indexOf("Controller") > -1 && !vectorName.startsWith("Controller>Overall")) 
                      || (splitedHirarchyHeader.length > 3 && vectorName.indexOf("Controller") > -1 && !vectorName.startsWith("Controller>Overall>Overall")))
                continue;
            }
            
            uniqueKey = new GraphUniqueKeyDTO(groupId[k], graphId[k], vectorName, gNames);
            globalTestGraphData = Data.getGraphStatByGraphUniqueKeyDTO(uniqueKey);

            if (globalTestGraphData == null) 
            {
              Log.errorLog(className, "vecNamesForError", "", "", "graphStats is null for index: " + i);
              continue;
            }
            if (vectorName.equals("NA")) 
            {
              dataTable[k][i][0] = "Overall";
            } 
            else 
            {
              String[] splitVectorName = rptUtilsBean.split(vectorName,">");
              dataTable[k][i][0] = splitVectorName[splitVectorName.length -1];  
            }
            if(TimeBasedDataUtils.isEmptyORNaNSample(globalTestGraphData.getLastSample()))
            {
              dataTable[k][i][1] = "0";
            }
            else
            {
              cr = globalTestGraphData.getLastSample();
              // A value that rounds to zero leaves the row's count null. The sort below then moves
              // the row down, and it is not counted.
              if(Math.round(cr) <= 0)
              {
                dataTable[k][i][1] = null;
                dataTable[k][i][2] = null;
                continue;
              }
              // The "All" vector supplies the total used for the percentages and gets no count of
              // its own. For this reason the totals label uses count - 1.
              if(dataTable[k][i][0].equalsIgnoreCase("All"))
              {
                totalSum = globalTestGraphData.getLastSample();
                
              }else{
                dataTable[k][i][1] = Math.round(globalTestGraphData.getLastSample()) + "";
              }
            }
            count++;
          }
          
          for (int i = 0; i < vecNamesSize; i++) 
          {   
            if(dataTable[k][i][1] != null)
            {
              if(totalSum == 0)
              {
                dataTable[k][i][2] = "0.00";
              }
              else
              {
                dataTable[k][i][2]= ((Double.parseDouble(dataTable[k][i][1])/ totalSum) *100 + "");
               }
            }
          }
          if(vecNamesSize ==1)
          {
            dataTable[k][vecNamesSize][0] = "Total (1 entry)";    
          }else 
          {    
            // count includes the "All" row, so one is taken off. For example, four counted rows
            // including All are shown as "Totals (3 entries)".
            dataTable[k][vecNamesSize][0] = "Totals (" + (count - 1) + " entries)";
          }
          dataTable[k][vecNamesSize][1] = totalSum + "";  //This is total sum of all host
          if(totalSum == 0)
          {
            dataTable[k][vecNamesSize][2] = "0.00";
          }
          else
          {
            dataTable[k][vecNamesSize][2] = "100.00";
          }
          //checking of maximum hits per url to call it in decending order
          boolean isSorted = false;
          String[] tempArr;
          // The flag is set after one pass. The nested loops then form a complete bubble sort on
          // every row but the totals row, largest count first, with null counts moved to the end.
          while (!isSorted) 
          {
            for (int i = 0; i < dataTable[k].length - 1; i++) 
            {
              for (int j = dataTable[k].length - 2; j > i; j--) 
              {
                if(dataTable[k][j] != null && dataTable[k][j][1] != null && !dataTable[k][j][1].equals("null")){
                  if(dataTable[k][j-1] != null && dataTable[k][j-1][1] != null && !dataTable[k][j-1][1].equals("null")){         
                    // Counts are written as whole numbers, so Long.parseLong can read them.
                    if (Long.parseLong(dataTable[k][j][1]) > Long.parseLong(dataTable[k][j - 1][1])) 
                    {
                      tempArr = dataTable[k][j-1];
                      dataTable[k][j - 1] = dataTable[k][j];
                      dataTable[k][j] = tempArr;
                    }
                  }else{
                    tempArr = dataTable[k][j-1];
                    dataTable[k][j - 1] = dataTable[k][j];
                    dataTable[k][j] = tempArr;
                  }
                }
              }
            }
            isSorted = true;
          }
          for (int i = 0; i < dataTable[k].length; i++) {

            if (i == 0 && (dataTable[k][0] == null || dataTable[k][0][1] == null || dataTable[k][0][1].equals("null"))) {
              dataTable[k] = null;//not making this column clickable
              break;
            }
            
            // The totals row moves into the first empty slot, so it follows the last row with a
            // count. The last slot is then cleared.
            if (((dataTable[k][i] == null) || (dataTable[k][i][1] == null) || (dataTable[k][i][1].equals("null"))) && (i < dataTable[k].length - 1)) {
              dataTable[k][i] = dataTable[k][dataTable[k].length - 1];
              dataTable[k][dataTable[k].length - 1] = null;
              break;
            }
          }
        }
        return dataTable; 
      }catch (Exception ex) {  
        Log.stackTraceLog(className, "createDataTableForURLSessionTransactionAndPages", "", "", "Exception - ", ex);
      }
      return null;   
  }
  
   /**
    * Maps each vector name to a map from header key to the space-split values of that column.
    */
   public static HashMap<String, HashMap<String, String[]>> processColorCodingCSV(String path, GraphNames gNames, int runId, int groupId) 
    {
            
        try {
            if (debugLevel > 1) {
                Log.debugLogAlways(className, "processColorCodingCSV", "", "", "Method Called with path of csv file " + path);
            }
            Vector vc = rptUtilsBean.readReport(path);
            HashMap<String, HashMap<String, String[]>> colorCodingThresholdVal = new HashMap();

            HashMap<String, String[]> hm = null;
            String[] vecNames = gNames.getVectorNamesArrByGroupId(groupId);

            if (vecNames == null || vecNames.length < 1) 
            {
                Log.errorLog(className, "processColorCodingCSV", "", "", "there is no transactions in test run  " + runId);
                return null;
            }
            String[] row;
            String cvsLine = null;
            String firstColTemPrr = null;
            String firstColThPar = null;
            String t[] = null;
            String keys[] = null;

            for (int k = 0; k < vc.size(); k++) 
            {
                cvsLine = (String) vc.get(k);
                if (cvsLine.startsWith("#")) {
                    Log.errorLog(className, "processColorCodingCSV", "", "", "row is commented in file " + path);
                    continue;
                }

                row = cvsLine.split(",");
                if (row.length < 2) 
                {
                    Log.errorLog(className, "processColorCodingCSV", "", "", "row is incomplete " + Arrays.toString(row));
                    continue;
                }
                // The first row that is not commented and has at least two fields is taken as the
                // header of keys.
                if (keys == null)
                {
                    keys = row;
                    continue;
                }

                firstColTemPrr = row[0].trim();
                for (int j = 0; j < vecNames.length; j++) 
                {
                    firstColThPar = vecNames[j].trim();
                    // The first column is a regular expression, and it must match the whole
                    // trimmed vector name. A later matching row replaces an earlier one for the
                    // same vector.
                    if (Pattern.matches(firstColTemPrr, firstColThPar)) 
                    {
                        hm = new HashMap<String, String[]>();
                        for (int i = 1; i < row.length; i++) 
                        {
                            t = rptUtilsBean.split(row[i]," ");
                            // A row with more fields than the header fails here, and the method
                            // then returns null.
                            hm.put(keys[i].trim(), t);
                        }
                        colorCodingThresholdVal.put(firstColThPar, hm);
                    }
                }
            }
            return colorCodingThresholdVal;
        } catch (Exception ex) {
            Log.stackTraceLog(className, "processColorCodingCSV", "", "", "Exception-", ex);
            return null;
        }
    }
 
  /**
   * Returns one entry per line. It returns null if the file does not exist, an empty list if the
   * file is empty, and the lines read so far if reading fails.
   */
  public static ArrayList<String> getContentFromFile(String filePath)
  {
    BufferedReader reader = null;
    FileReader fr = null;
    ArrayList<String> contentArr=null;
    String temp = null;
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "getContentFromFile", "", "", "path = " + filePath);
      }
      File tmpFile = new File(filePath);
      if (tmpFile.exists()) {
        contentArr = new ArrayList();
        fr = new FileReader(filePath);
        reader = new BufferedReader(fr);
        while ((temp = reader.readLine()) != null)
        {
          contentArr.add(temp);
        }
        if(contentArr.isEmpty())
        {
          Log.errorLog(className, "getContent", "", "", "file is empty and size of contentArr is :"+contentArr.size());
        }
      } else {
        Log.errorLog(className, "getContent", "", "", "path=" + filePath + " is not exists");
      }
      return contentArr;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getContentFromFile", "", "", "Exception-", e);
      return contentArr;
    }
    finally
    {
      if (reader != null) {
        try {
          // Closing the BufferedReader also closes the FileReader it wraps.
          reader.close();
        } catch (Exception e) {
          // ignore failure on close
        }
      }
      reader=null;
      fr=null;
      temp=null;
    }
  }

	/* Used to get formatted value for percentile and summary.
	 * value = Avg, Min, Max, Pct Value etc in string format
	 * moduleName = Module(Tx, Page, Session etc)
	 * metricName = Responce Time, thoughput, corrent user
	 * mattrName = Avg, Min, Max, Pct Value etc in string format */
	public static String getFormattedvalueForPerSumm(String value, String moduleName, String metricName, String mattrName) {
	  try
	  {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getFormattedvalueForPerSumm", "", "", "value:" + value + " ,moduleName:" + moduleName + " ,metricName:" + metricName +
                                                                            " ,mattrName:" + mattrName);

      Object keywordobj = null;
      String formatedValue;

		  // Empty, "-", "NaN" or "null" in any case print as zero, with two decimals for Errors
		  // pct so that column stays aligned.
		  if(value == null || value.equals("") || value.equals("-") || value.equals("NaN") || value.equalsIgnoreCase("null"))
		  {
			  if(debugLevel > 3)
			    Log.errorLog(className, "getFormattedvalueForPerSumm", "", "", "value:" + value + " ,moduleName:" + moduleName + " ,metricName:" + metricName +
			                                                                     " ,mattrName:" + mattrName);
			  if(metricName.equalsIgnoreCase("Errors") && mattrName.equalsIgnoreCase("pct"))
          return "0.00";

			  return "0";
		  }

		  // Only these four modules are reformatted; any other module gets the value back
		  // unchanged.
		  if(moduleName.equalsIgnoreCase("transaction") || moduleName.equalsIgnoreCase("session") || moduleName.equalsIgnoreCase("page") || moduleName.equalsIgnoreCase("overview"))
		  {
		    // Errors pct and page segment attributes always show exactly two decimals, e.g. 12.5
		    // gives "12.50" and 3 gives "3.00".
		    if((metricName.equalsIgnoreCase("Errors") && mattrName.equalsIgnoreCase("pct")) ||
		       (moduleName.equalsIgnoreCase("page") && mattrName.startsWith("Seg")))  //for page seg attr
		    {
		      double v = ReportUtils.getTrimValueDouble(Double.parseDouble(value), 2);

		      formatedValue = v + "";

		      //pad to two digits after the decimal point
		      if(formatedValue.indexOf(".") == -1)
		        formatedValue = formatedValue + ".00";
		      else if(formatedValue.indexOf(".") == formatedValue.length()-2)
		        formatedValue = formatedValue + "0";
		    }
		    else if((mattrName != null) && (mattrName.equalsIgnoreCase("Total")))
		    {
          // Totals are comma separated without the fixed decimal count used below.
          formatedValue = ReportUtils.getCommaSepratedData(ReportUtils.getTrimedFormatData(Double.parseDouble(value)));
		    }
		    else
          formatedValue = ReportUtils.getCommaSeparatedTrimValueN(ReportUtils.getTrimedFormatData(Double.parseDouble(value)), decimalValFormKeyword);

			  if(debugLevel > 1)
				  Log.debugLogAlways(className, "getFormattedvalueForPerSumm", "", "", "value: " + formatedValue);

			  return formatedValue;
		  }
      else
        return value;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getFormattedvalueForPerSumm", "", "", "Exception-", ex);
      return value;
  	}
	}

	/**
	 * Sorts the rows in place by string order of column col, so "10" sorts before "9". Null rows
	 * go first, and equal keys are ordered by the next column when both rows have one.
	 */
	public static void sortbyColumn(String arr[][], int col) {
	    Arrays.sort(arr, new Comparator<String[]>() {
	        @Override
	        public int compare(final String[] entry1, final String[] entry2) {
	        	int rt = 0;
	        	if(entry1 == null){
	        		rt = -1;
	        	}else if(entry2 == null){
	        		rt = 1;
	        	}else if (entry1[col].compareTo(entry2[col]) > 0){
	        		rt = 1;
	        	}else if(entry1[col].compareTo(entry2[col]) < 0){
	        		rt = -1;
	        	}else if(col < entry1.length-1 && col < entry2.length-1){
	        		if((entry1[col+1].compareTo(entry2[col+1]) > 0)){
	        			rt = 1;
	        		}else if((entry1[col+1].compareTo(entry2[col+1])) < 0){
	        			rt = -1;
	        		}
	        	}
	        	
	            return rt;
	        }
	    });
	}
	
	/**
	 * Compares by lower-cased text and casts both sides to String. As an inner class it needs an
	 * enclosing ReportGraphUtils instance.
	 */
	public class SortIgnoreCase implements Comparator<Object> {
		  @Override
		  public int compare(Object o1, Object o2) {
		    String s1 = (String) o1;
		    String s2 = (String) o2;
		    return s1.toLowerCase().compareTo(s2.toLowerCase());
		  }
	}
	
	/**
	 * Applies only the first filter that matches this graph, either by derived graph name or by
	 * group id plus graph id. The result is a new array. The input array is returned if there is
	 * no filter list, no match or an exception.
	 */
	public static double[] applyGraphSampleFilterOnPanelData(ReportTemplateGraphInfo reportTemplateInfo, GraphInformation reportGraphInfo, double[] vectorValue)
  {
    try
    {
      ArrayList<ReportGraphSampleFilterDTO> arrGraphSampleFilterDTO = reportTemplateInfo.getArrGraphSampleFilterDTO();
      if(arrGraphSampleFilterDTO == null)
      {
        Log.errorLog(className, "applyGraphSampleFilterOnPanelData", "", "", "arrGraphSampleFilters is null");
        return vectorValue;
      }
      
      for(int i=0;i < arrGraphSampleFilterDTO.size(); i++)
      {
        ReportGraphSampleFilterDTO rGSfDTO = arrGraphSampleFilterDTO.get(i);
        if((reportGraphInfo.isDerived() && rGSfDTO.getGraphName().equals(reportGraphInfo.getDerGraphName())) ||
            (!reportGraphInfo.isDerived() && (rGSfDTO.getGroupId() == reportGraphInfo.getGraphUniqueKeyDTO().getGroupId()) && 
                rGSfDTO.getGraphid() == reportGraphInfo.getGraphUniqueKeyDTO().getGraphId()))
        {
          // Markers are turned on for the chart and the graph before filtering, since the filtered
          // series is left with gaps.
          reportTemplateInfo.getReportHighChartOptions().setEnableMarker(true);
          double[] newVectorObj = new double[vectorValue.length];
          String filterType = rGSfDTO.getFilterType();
          double filterValue1 = rGSfDTO.getFilterValue1();
          double filterValue2 = rGSfDTO.getFilterValue2();
          reportGraphInfo.setEnableMarker(true);

          for(int j=0;j<vectorValue.length;j++)
          {
            double sampleValue = vectorValue[j];
            boolean isFilterPassed = false;
            if(!TimeBasedDataUtils.isEmptyORNaNSample(sampleValue))
            {
              switch(filterType)
              {
                case ">=":
                  if(sampleValue >= filterValue1)
                    isFilterPassed = true;
                  break;
                case ">":
                  if(sampleValue > filterValue1)
                    isFilterPassed = true;
                  break;
                case "<=":
                  if(sampleValue <= filterValue1)
                    isFilterPassed = true;
                  break;
                case "<":
                  if(sampleValue < filterValue1)
                    isFilterPassed = true;
                  break;
                case "=":
                  // Exact double equality, so values that differ only by rounding do not pass.
                  if(sampleValue == filterValue1)
                    isFilterPassed = true;
                  break;
                // Both bounds are exclusive; filterValue2 is read only here.
                case "In-Between":
                  if(sampleValue > filterValue1 && sampleValue < filterValue2)
                    isFilterPassed = true;
                  break;
                // An unknown filter type passes nothing, so every sample ends up marked empty.
                default:
                  break;
              }

              // samples failing the filter are marked empty
              if(isFilterPassed == false)
                newVectorObj[j] = -1.23456789E08;
              else
                newVectorObj[j] = vectorValue[j];
            }
            else
              newVectorObj[j] = -1.23456789E08;
          }
          return newVectorObj;
        }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "applyGraphSampleFilterOnPanelData", "", "", "Exception = ", e);
    }
    return vectorValue;
  }
	
	public static String getFilterValue() {
		return filterValue;
	}

	public static void setFilterValue(String filterValue) {
		ReportGraphUtils.filterValue = filterValue;
	}

	public static String getFilterValueFrom() {
		return filterValueFrom;
	}

	public static void setFilterValueFrom(String filterValueFrom) {
		ReportGraphUtils.filterValueFrom = filterValueFrom;
	}

	public static String getFilterValueOperator() {
		return filterValueOperator;
	}

	public static void setFilterValueOperator(String filterValueOperator) {
		ReportGraphUtils.filterValueOperator = filterValueOperator;
	}

	public static String getFilterValueTo() {
		return filterValueTo;
	}

	public static void setFilterValueTo(String filterValueTo) {
		ReportGraphUtils.filterValueTo = filterValueTo;
	}

	public static String getFilterValueBy() {
		return filterValueBy;
	}

	public static void setFilterValueBy(String filterValueBy) {
		ReportGraphUtils.filterValueBy = filterValueBy;
	}

	public static String getFilterValueCriteria() {
		return filterValueCriteria;
	}

	public static void setFilterValueCriteria(String filterValueCriteria) {
		ReportGraphUtils.filterValueCriteria = filterValueCriteria;
	}

}
