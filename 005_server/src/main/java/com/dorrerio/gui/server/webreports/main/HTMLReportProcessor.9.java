package com.dorrerio.gui.server.webreports.main;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import pac1.Bean.CavFetchObjectNamesIfc;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

/**
 * 
 * This class is responsible for generating the HTML pages of the report.
 * 
 */
public class HTMLReportProcessor extends ReportProcessor implements CavFetchObjectNamesIfc
{
  private static String className = "HTMLReportProcessor";
  private int numTestRun = -1;
  private String startDateTime = null;
  private String endDateTime = null;
  /**
   * Debug output uses thresholds of above 0 for method entry, above 1 for table helpers, and above
   * 3 for missing-image logs.
   */
  private byte debugLevel = (byte)ModuleDebugLevel.reportLogs;
  private String htmlReportNameDir = null;
  private boolean isContiniousMode = false;
  private GraphNames graphNames = null;
  private ReportDataDTO reportDataDTO = null;
  private TimeBasedTestRunData timeBasedTestRunData = null;

  /**
   * Method for creating the network summary page with the network table,
   * network charts and the hosts / HTTP response code tables
   * 
   * @return
   */
  private boolean createNetworkSummary()
  {
    String tableData[][] = null;
    try
    {
      if(debugLevel > 0) Log.debugLogAlways(className, "createNetworkSummary", "", "", "");
      File networkSummaryHTML = new File(htmlReportNameDir + "/html/networkSummary.html");

      BufferedOutputStream bufSummaryHTML = new BufferedOutputStream(new FileOutputStream(networkSummaryHTML));
      PrintWriter writerSummaryHTML = new PrintWriter(bufSummaryHTML);
      // This handler only swaps the sort icons on the header. Text columns are marked by a div
      // with class 'ase', and every other column gets the numeric icon toggle.
      writerSummaryHTML.println("<script>$('th').click(function(){");
      writerSummaryHTML.println("$(this).parents('.reoprt-table').find('.fa').removeClass('opc');");
      writerSummaryHTML.println("$(this).parents('.reoprt-table').find('.fa').addClass('ic');");
      writerSummaryHTML.println("if($(this).find('.ase').length > 0){");
      writerSummaryHTML.println("$(this).parents('.table-sortable').find('.ml-1').toggleClass('fa-sort-alpha-desc fa-sort-alpha-asc');");
      writerSummaryHTML.println("$(this).find('.ase').find('.fa').toggleClass('ic opc');}");
      writerSummaryHTML.println("else{");
      writerSummaryHTML.println("$(this).find('.ic').toggleClass('fa-sort-numeric-asc fa-sort-numeric-desc');");
      writerSummaryHTML.println("$(this).find('.fa').toggleClass('ic opc');}});");

      writerSummaryHTML.println("$('.ase').click(function(){");
      writerSummaryHTML.println("$(this).parents('.table-sortable').find('.ml-1').toggleClass('fa-sort-alpha-asc fa-sort-alpha-desc');});");

      writerSummaryHTML.println("</script>");

      writerSummaryHTML.println("<script type='text/javascript'>");
      // These selectors must match the wrapper div classes written in createNetworkSummaryTable
      // and createTableForHostAndHTTPRequestTable. If a class name changes on one side only, that
      // table stops being frozen.
      writerSummaryHTML.println("$('.network_header').freezeTable();");
      writerSummaryHTML.println("$('.network_host_header').freezeTable();");
      writerSummaryHTML.println("$('.network_response_code_header').freezeTable();");
      writerSummaryHTML.println("</script>");

      // The duration is the end minus the start, for example 1700 - 1000 = 700. Both fields must
      // parse as long values, or NumberFormatException is caught below and the method returns
      // false before the page is closed.
      tableData = ReportGraphUtils.getNetworkDataForPerformanceSummary(graphNames, isContiniousMode, timeBasedTestRunData, numTestRun, reportDataDTO.isIsonline(), reportDataDTO.isNetCloud(), Long.parseLong(endDateTime) - Long.parseLong(startDateTime));
      writerSummaryHTML.println("<div class='d-flex justify-content-start top-header2 mb-3'>");
      writerSummaryHTML.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Network</div></div>");
      writerSummaryHTML.println("<div class='fnt-10' >");
      writerSummaryHTML.println("<h2 style=' border-bottom: 2px solid rgb(204, 204, 204)'>Network</h2></div>");
      
      
      createDescriptionContent(writerSummaryHTML, "network");

      // A failed sub-table is only logged. The page is still completed and the method still
      // returns true.
      if(!createNetworkSummaryTable(writerSummaryHTML,tableData))
      {
        Log.errorLog(className, "createTransactionsSessionsSummaryTable", "", "", " status is false .");
      }
      if(!createChartAreaForNetworkSummary(writerSummaryHTML))
      {
        Log.errorLog(className, "createChartAreaWithTabForTransactionsSummary", "", "", " status is false .");
      }
      
      if(!createTableForHostAndHTTPRequestTable(writerSummaryHTML))
      {
        Log.errorLog(className, "createTableForHostAndHTTPRequestTable", "", "", " status is false .");
      }
    
      // Closing flushes both the PrintWriter and the BufferedOutputStream. Until then the HTML is
      // held in memory, so returning earlier leaves the file short.
      writerSummaryHTML.close();
      return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "createNetworkSummary", "", "", "Exception-", e);
      return false;
    }
  }

  /**
   * Method to create network summary table
   * 
   * @param writerSummaryHTML
   * @param tableData
   * @return
   */
  private boolean createNetworkSummaryTable(PrintWriter writerSummaryHTML, String tableData[][])
  {
    String formatData=null; 
    try
    {
      if(debugLevel > 1) Log.debugLogAlways(className, "createNetworkSummaryTable", "", "", "method called.");
      if (tableData == null)
      {
        Log.errorLog(className, "createNetworkSummaryTable", "", "", "tableData is null");
        // This message replaces the table. Returning false makes the caller log the failure.
        writerSummaryHTML.println("No Network data is available for this test run.");
        return false;
      }
      
      writerSummaryHTML.println("<div class='network_header'>");
      writerSummaryHTML.println("<table id='perSummTable' summary='Performance summary table'  class='reoprt-table fnt-12'>"); 
      // Each row is expected to hold a label followed by four values, in the same order as these
      // headers.
      writerSummaryHTML.println("<thead><tr><th></th><th>Total</th><th>1/s</th><th>1/h</th><th>1/d</th></tr></thead><tbody>");
      
      for (int i = 0; i < tableData.length; i++)
      {
        writerSummaryHTML.println("<tr>");
        for (int j = 0; j < tableData[i].length; j++)
        {
          // Column 0 is the row label and is printed unformatted.
          if(j==0)
          {
              writerSummaryHTML.println("<td>" + tableData[i][j] + "</td>");
          }
          else
          {
              // A value may carry a unit after a space. For "1234.5678 KB" the number is trimmed
              // and comma separated, then " KB" is appended. The title always keeps the raw text.
              // A non-numeric value throws, and the method returns false with part of the table
              // already written.
              if(tableData[i][j] == null)
                writerSummaryHTML.println("<td></td>");
              else if ((tableData[i][j] != null) && (tableData[i][j].split(" ").length > 1))
              {
                formatData = ReportUtils.getTrimedFormatData(Double.parseDouble(tableData[i][j].split(" ")[0]));
                writerSummaryHTML.println("<td title='" + tableData[i][j] + "'>" + ReportUtils.getCommaSepratedData(formatData) + " " + tableData[i][j].split(" ")[1] + "</td>");
              }
              else
              {
                 formatData = ReportUtils.getTrimedFormatData(Double.parseDouble(tableData[i][j]));
                 writerSummaryHTML.println("<td title='" + tableData[i][j] + "'>" + ReportUtils.getCommaSepratedData(formatData) + "</td>");
              } 
           }   
         }
        writerSummaryHTML.println("</tr>");
      }// end of for loop
      writerSummaryHTML.println("</tbody></table>");
      writerSummaryHTML.println("</div>");
      return true;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "createNetworkSummaryTable", "", "" , "Exception -", ex);
      return false;
    }
  }

  /**
   * Method for adding the request completion and sent/receive throughput images
   * 
   * @param writerSummaryHTML
   * @return
   */
  private boolean createChartAreaForNetworkSummary(PrintWriter writerSummaryHTML)
  {
    String headImageName[] = null;
    int imageSize = 0;

    try
    {
      if(debugLevel > 0) Log.debugLogAlways(className, "createChartAreaWithTabForNetworkSummary", "", "", "method called");

      writerSummaryHTML.println("<div>");

      headImageName = new String[] { "netstorm_Network_Request_Com_Per_Sec.png", "netstorm_Vusers_Sent_Throughput.png", "netstorm_Vusers_Receive_Throughput.png" };
      imageSize = headImageName.length;
      for (int i = 0; i < imageSize; i++)
      {
        writerSummaryHTML.println("<img src='images/" + headImageName[i] + "'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
      }
      writerSummaryHTML.println("</div>");

      return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "createChartAreaWithTabForNetworkSummary", "", "", "Exception-", e);
      return false;
    }
  }

  /**
   * Method to create the Hosts and HTTP Response Codes tables
   * 
   * @param writerSummaryHTML
   * @return
   */
  private boolean createTableForHostAndHTTPRequestTable(PrintWriter writerSummaryHTML)
  {
    String[][] tableData = null;

    long duration;
    String tableName = null;
    String[] dataValues;
    
    try
    {
      if(debugLevel > 1) Log.debugLogAlways(className, "createTableForHostAndHTTPRequestTable", "", "", "method called.");
      // Index 0 must stay "Hosts", because only that index gets the fixed description and the
      // SHOW_SERVER_IP_DATA fallback. The names are also passed to ReportGraphUtils and compared
      // below.
      String nameOfTable[] = new String[]{"Hosts", "HTTP Response Codes" } ;
      duration = Long.parseLong(endDateTime) - Long.parseLong(startDateTime);
      
      for(int i=0; i<nameOfTable.length; i++)
      {
        writerSummaryHTML.println("<div class='fnt-10' >");
        writerSummaryHTML.println("<h2 style=' border-bottom: 2px solid rgb(204, 204, 204)'>" + nameOfTable[i] + "</h2></div>");
        if(i==0)
        {
          writerSummaryHTML.println("<div class='fnt-12 px-2' style='margin-bottom: 20px'>");
          writerSummaryHTML.println("This Sections shows the list of all hosts that have been used during the test.");
          writerSummaryHTML.println("</div>");
        }
        else
        {
          // The HTTP response code section gets its shared description before the data check.
          // Hosts get fixed text instead.
          createDescriptionContent(writerSummaryHTML, "httpResponseCode");
        }
        
        
        tableData = ReportGraphUtils.createDataForHostAndHTTPTable(nameOfTable[i], graphNames, timeBasedTestRunData, duration);
        
        // Null or empty data skips the table and falls through to one of the "No ... data"
        // messages.
        if (tableData != null && tableData.length !=0)
        {
          if(nameOfTable[i].equalsIgnoreCase("Hosts"))
          {
            // This second description is added only when there is data to show.
            createDescriptionContent(writerSummaryHTML, "network_host");
            tableName = "network_host";
            writerSummaryHTML.println("<div class='network_host_header'>");
          }
          else
          {
            createDescriptionContent(writerSummaryHTML, "network_response_code");
            tableName = "network_response_code";
            writerSummaryHTML.println("<div class='network_response_code_header'>");
          }
          
          writerSummaryHTML.println("<table id='"+tableName+"' summary='Transactions statistics summary table'  class='reoprt-table fnt-11'>");
          if(nameOfTable[i].equalsIgnoreCase("Hosts"))
          {
            writerSummaryHTML.println("<thead><tr class='tableHeader'><th class='table-sortable'><div class='ase' title='Click to sort' onclick=\"SortTable(0,'T','"+tableName+"')\">Hosts Name<i class='fa ic fa-sort-alpha-desc ml-1'></i></div></th>");
          }
          else
          {
            writerSummaryHTML.println("<thead><tr class='tableHeader'><th class='table-sortable'><div class='ase' title='Click to sort' onclick=\"SortTable(0,'T','"+tableName+"')\">HTTP Response Code<i class='fa ic fa-sort-alpha-desc ml-1'></i></div></th>");
          }
          writerSummaryHTML.println("<th  title='Click to sort'  onclick=\"SortTable(1,'N','"+tableName+"')\">Count<i class='fa opc fa-sort-numeric-desc ml-1'></i></th>");
          writerSummaryHTML.println("<th title='Click to sort'  onclick=\"SortTable(2,'N','"+tableName+"')\" >Percentage<i class='fa ic fa-sort-numeric-desc ml-1'></i></th></tr></thead>");
          writerSummaryHTML.println("<tbody>");
          for (int j = 0; j < tableData.length; j++)
          {
            // The last row of the data is wrapped in tfoot.
            if(j == tableData.length-1)
              writerSummaryHTML.println("<tfoot>");
            for (int k = 0; k < tableData[j].length; k++)
            {
              // Cell 0 opens the row and cell 2 closes it, so each row must have exactly three
              // cells: name, count and percentage.
              if(k == 0)
                writerSummaryHTML.println("<tr><td>" + tableData[j][k] + " </td>");
              else if (k == 1)
                writerSummaryHTML.println("<td title='"+tableData[j][k]+"'>" + ReportUtils.getCommaSepratedData(ReportUtils.getTrimedFormatData(Double.parseDouble(tableData[j][k]))) + " </td>");
              else
                writerSummaryHTML.println("<td title='"+tableData[j][k]+"'>" + Math.round(Double.parseDouble(tableData[j][k])*100.0)/100.0 + " %</td></tr>");
            }
            
            if(j == tableData.length-1)
              writerSummaryHTML.println("</tfoot>");
          }
          writerSummaryHTML.println("</tbody></table>");
          writerSummaryHTML.println("</div>");
        }
        else if(i==0) // no host data
        {
          Log.errorLog(className, "createTableForHostAndHTTPRequestTable", "", "", "Table data is null for index: " + i );
          dataValues = Scenario.getKeywordValues("SHOW_SERVER_IP_DATA", numTestRun);
          // A null result or a first value of "0" gets the server IP message. An empty array would
          // throw on dataValues[0], and the method would return false.
          if(dataValues == null || dataValues[0].equalsIgnoreCase("0"))
          {
            writerSummaryHTML.println("No Host data is available beacuse of Server Ip based Metric is not enabled in Test Run.");
          }
          else
            writerSummaryHTML.println("No " + nameOfTable[i] + " data is available on Test Run.");
        }
        else
        {
          Log.errorLog(className, "createTableForHostAndHTTPRequestTable", "", "", "Table data is null for index: " + i );
          writerSummaryHTML.println("No " + nameOfTable[i] + " data is available on Test Run.");
        }
        }
   
      return true;    
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "createTableForHostAndHTTPRequestTable", "", "", "Exception-", ex);
      return false;
    }
  }

  /**
   * Method for creating HTML and image of errors
   * 
   * @return
   */
  private boolean createErrorsSummary()
  {
    String errorArr[][][];

    try
    {
      if(debugLevel > 0) Log.debugLogAlways(className, "createErrorsSummary", "", "", "method called.");
      File errorSummaryHTML = new File(htmlReportNameDir + "/html/errorsSummary.html");

      BufferedOutputStream bufSummaryHTML = new BufferedOutputStream(new FileOutputStream(errorSummaryHTML));
      PrintWriter writerSummaryHTML = new PrintWriter(bufSummaryHTML);
      
      writerSummaryHTML.println("<script>$('th').click(function(){");
      writerSummaryHTML.println("$(this).parents('.reoprt-table').find('.fa').removeClass('opc');");
      writerSummaryHTML.println("$(this).parents('.reoprt-table').find('.fa').addClass('ic');");
      writerSummaryHTML.println("if($(this).find('.ase').length > 0){");
      writerSummaryHTML.println("$(this).parents('.table-sortable').find('.ml-1').toggleClass('fa-sort-alpha-desc fa-sort-alpha-asc');");
      writerSummaryHTML.println("$(this).find('.ase').find('.fa').toggleClass('ic opc');}");
      writerSummaryHTML.println("else{");
      writerSummaryHTML.println("$(this).find('.ic').toggleClass('fa-sort-numeric-asc fa-sort-numeric-desc');");
      writerSummaryHTML.println("$(this).find('.fa').toggleClass('ic opc');}});");

      writerSummaryHTML.println("$('.ase').click(function(){");
      writerSummaryHTML.println("$(this).parents('.table-sortable').find('.ml-1').toggleClass('fa-sort-alpha-asc fa-sort-alpha-desc');});");
      writerSummaryHTML.println("</script>");
      
      writerSummaryHTML.println("<script>");
      writerSummaryHTML.println("$('.error_URL_header').freezeTable();");
      writerSummaryHTML.println("$('.error_Session_header').freezeTable();");
      writerSummaryHTML.println("$('.error_Transaction_header').freezeTable();");
      writerSummaryHTML.println("$('.error_Page_header').freezeTable();");
      writerSummaryHTML.println("</script>");

      writerSummaryHTML.println("<div class='d-flex justify-content-start top-header2 mb-3'>");
      writerSummaryHTML.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Errors</div></div>");
      
      createDescriptionContent(writerSummaryHTML, "errors");

      errorArr = ReportGraphUtils.createDataTableForURLSessionTransactionAndPages(graphNames, timeBasedTestRunData);

      if(!createChartAreaForErrorsSummary(writerSummaryHTML, errorArr))
      {
        Log.errorLog(className, "createChartAreaWithTabForTransactionsSummary", "", "", " status is false .");
      }

      writerSummaryHTML.close();
      return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "createErrorsSummary", "", "", "Exception-", e);
      return false;
    }
  }
  
  
  /**
   * Method for loading error images 
   * 
   * @param writerSummaryHTML
   * @param errorArr
   * @return
   */
  private boolean createChartAreaForErrorsSummary(PrintWriter writerSummaryHTML, String[][][] errorArr)
  {
    String headName[] = null;
    String vecNames[] = null;
    String firstVecName = "";
    String[] shiftedVecNameArr = null;
    String vecName = "";
    String chartImgPath = null;
    int groupId[] = null;
    int vecNamesG0Size = 1;
    String groupIdsName;
    File file;

    try
    {
      if(debugLevel > 0) Log.debugLogAlways(className, "createChartAreaForErrorsSummary", "", "", "method called");

      headName = new String[] { "URL Errors", "Session Errors", "Transaction Errors", "Page Errors" };
      int imageSize = headName.length;
      for (int i = 0; i < imageSize; i++)
      {
        writerSummaryHTML.println("<div class='fnt-10' >");
        writerSummaryHTML.println("<h2 style=' border-bottom: 2px solid rgb(204, 204, 204)'>" + headName[i] + " (Overall)" + "</h2>");
        writerSummaryHTML.println("<div class='fnt-12 px-2' style='margin-bottom: 20px'>This section displays the chart of overall "+headName[i]+" and tabular data of all "+headName[i]+".</div> ");
        // The overall image name uses the first word of the heading, so "URL Errors" becomes
        // "netstorm_URL_Errors.png".
        writerSummaryHTML.println("<img src='images/netstorm_" + headName[i].split(" ")[0] + "_Errors.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
        // errorArr is indexed in the same order as headName. It must hold at least four entries,
        // and a null errorArr throws here, which makes the method return false.
        createTableForSummaryOfEachError(writerSummaryHTML, errorArr[i], headName[i]);
        writerSummaryHTML.println("</div> <br>");
      }

      // This order must match headName and errorArr: URL, session, transaction, page.
      groupId = new int[] { ReportUtils.HTTP_FAILURES_GROUP_ID, ReportUtils.SESSION_FAILURES_GROUP_ID, ReportUtils.TRANSACTION_FAILURES_GROUP_ID, ReportUtils.PAGE_FAILURES_GROUP_ID };

      // The bound 4 must stay equal to headName.length.
      for (int i = 0; i < 4; i++)
      {
        if (errorArr[i] != null)
        {
          vecNames = graphNames.getVectorNamesArrByGroupId(groupId[i]);
          groupIdsName = graphNames.getHirarchicalComponentByGroupId(groupId[i]);

          // The number of levels in the group hierarchy decides which vectors pass the filter
          // below.
          String[] groups = rptUtilsBean.split(groupIdsName, ">");
          vecName = "";
          // These are reset for each group, so an "NA" left by an earlier group does not suppress
          // this group's vectors.
          vecNamesG0Size = 1;

          if (vecNames != null && vecNames.length != 0)
          {
            vecNamesG0Size = vecNames.length;
          }
          else
          {
            Log.errorLog(className, "getErrorsDataForPerformanceSummary", "", "", "vecNames is null for Vusers, test run not having any groups for Vusers.");
            // With "NA" the loop runs once and skips the filter. It emits a single image named
            // netstorm_NA_<type>_Failure.png.
            vecName = "NA";
          }

          writerSummaryHTML.println("<div class='fnt-10' >");
          writerSummaryHTML.println("<h2 style=' border-bottom: 2px solid rgb(204, 204, 204)'>" + headName[i] + "</h2>");
          writerSummaryHTML.println("<div class='fnt-12 px-2' style='margin-bottom: 20px'>Displaying the charts for the "+headName[i]+"  that occurred during test. </div>");
          
          for (int k = 0; k < vecNamesG0Size; k++)
          {
            if (!vecName.equals("NA"))
            {
              vecName = vecNames[k];

              // only the overall vectors get a chart
              if (((groups.length == 2) && (!vecName.startsWith("Overall"))) || ((groups.length == 3) && (vecName.indexOf("Controller") > -1) && (!vecName.startsWith("Controller>Overall"))) || ((groups.length > 3) && (vecName.indexOf("Controller") > -1) && (!vecName.startsWith("Controller>Overall>Overall"))))
              {
                continue;
              }
            }

            shiftedVecNameArr = rptUtilsBean.split(vecName, ">");

            // The image name uses the last segment of the vector name, for example
            // "Controller>Overall" gives "Overall".
            firstVecName = shiftedVecNameArr[shiftedVecNameArr.length - 1];
            chartImgPath = htmlReportNameDir + "/images/" + "netstorm_" + firstVecName  + "_" + headName[i].split(" ")[0]+ "_Failure.png";
            file = new File(chartImgPath);

            // The tag is written whether or not the file exists, and onerror hides a missing
            // image. The existence check below only feeds the log at debug level above 3.
            writerSummaryHTML.println("<img src='images/netstorm_" +  firstVecName + "_" + headName[i].split(" ")[0] + "_Failure.png' alt='' onerror='this.style.display =\"none\"'  class='graph-img'>");
            if (!file.exists() && debugLevel > 3)
            {
              Log.errorLog(className, "createChartAreaForErrorsSummary", "", "", "images is not found " + chartImgPath);
            }
          }
          writerSummaryHTML.println("</div>");
        }
      }
      return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "createChartAreaForErrorsSummary", "", "", "Exception-", e);
      return false;
    }
  }
  
  /**
   * Method to create error summary table
   * 
   * @param writerSummaryHTML
   * @param tableData
   * @param errorType
   */
  private void createTableForSummaryOfEachError(PrintWriter writerSummaryHTML, String[][] tableData, String errorType)
  {
    try
    {
      if(debugLevel > 1) Log.debugLogAlways(className, "createTableForSummaryOfEachError", "", "", "method called.");
      // With no data nothing is written, not even the wrapper div. The caller has already printed
      // the heading and image.
      if (tableData == null || tableData.length == 0)
      {
        return;
      }
      // errorType must be one of the four headings, so the wrapper div matches a freezeTable
      // selector in createErrorsSummary. Any other value gets no opening div, but the closing div
      // below is still written.
      if(errorType.equals("URL Errors"))
        writerSummaryHTML.println("<div class='error_URL_header'>");
      if(errorType.equals("Session Errors"))
        writerSummaryHTML.println("<div class='error_Session_header'>");
      if(errorType.equals("Transaction Errors"))
        writerSummaryHTML.println("<div class='error_Transaction_header'>");
      if(errorType.equals("Page Errors"))
        writerSummaryHTML.println("<div class='error_Page_header'>");
      // The table id keeps the space in errorType, for example "error_URL Errors". SortTable is
      // given the same string.
      writerSummaryHTML.println("<table id='error_"+errorType+"' summary='Transactions statistics summary table'  class='reoprt-table fnt-11'>");
      writerSummaryHTML.println("<thead><tr class='tableHeader'><th class='table-sortable'><div class='ase' title='Click to sort' onclick=\"SortTable(0,'T','error_"+errorType+"')\">"+errorType+"<i class='fa ic fa-sort-alpha-desc ml-1'></i></div></th>");
      writerSummaryHTML.println("<th title='Click to sort'  onclick=\"SortTable(1,'N','error_"+errorType+"')\">Count<i class='fa opc fa-sort-numeric-desc ml-1'></i></th>");
      writerSummaryHTML.println("<th title='Click to sort'  onclick=\"SortTable(2,'N','error_"+errorType+"')\" >Percentage<i class='fa ic fa-sort-numeric-desc ml-1'></i></th></tr></thead>");
      writerSummaryHTML.println("<tbody>");
      for (int j = 0; j < tableData.length; j++)
      {
        // The row before the end of the array, or before a null or incomplete row, is wrapped in
        // tfoot. The break below stops the loop there, so rows after the first incomplete one are
        // never written.
        if(j == tableData.length -1 || tableData[j+1] == null || tableData[j+1][1] == null || tableData[j+1][2] == null)
          writerSummaryHTML.println("<tfoot>");
        String temp = "<tr><td>";
        // Every "Overall>" is removed from the label, so "Overall>Login" shows as "Login".
        temp = temp + tableData[j][0].replace("Overall>", "");
        temp += " </td>";
        // The count is rounded to a whole number, for example 7.6 becomes 8.
        temp += "<td title='"+tableData[j][1]+"'>" + Math.round(Double.parseDouble(tableData[j][1])) + " </td>";
        // The percentage uses the same two-decimal rounding as the host table, for example 3.14159
        // becomes 3.14.
        temp += "<td title='"+tableData[j][2]+"'>" + Math.round(Double.parseDouble(tableData[j][2])*100.0)/100.0 + " %</td></tr>";
        writerSummaryHTML.println(temp);
        
        if(j == tableData.length -1 || tableData[j+1] == null || tableData[j+1][1] == null || tableData[j+1][2] == null)
        {
          writerSummaryHTML.println("</tfoot>");
          break;
        }
        
      }
      writerSummaryHTML.println("</tbody></table>");
      writerSummaryHTML.println("</div>");
      return;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "createTableForSummaryOfEachError", "", "", "Exception-", e);
    }

  }
}
