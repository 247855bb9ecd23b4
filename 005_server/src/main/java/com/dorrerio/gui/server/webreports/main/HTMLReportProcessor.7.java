package com.dorrerio.gui.server.webreports.main;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import java.io.PrintWriter;
import java.util.ArrayList;

import pac1.Bean.CavFetchObjectNamesIfc;
import pac1.Bean.CavThresholdBasedColorProvider;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.rptUtilsBean;

/**
 * Renders report data as HTML tables. Header cells, sort indexes and per-column type lists are
 * built in one pass so that each body column can be looked up by its position.
 */
public class HTMLReportProcessor extends ReportProcessor implements CavFetchObjectNamesIfc {
  private static String className = "HTMLReportProcessor";
  private byte debugLevel = (byte) ModuleDebugLevel.reportLogs;
  /**
   * While this is null, no threshold colors are looked up and cells fall back to the plain or
   * red-error styling.
   */
  private CavThresholdBasedColorProvider cavThresholdBasedColorProvider = null;

  //Creates the html report table, coloring cells by the configured thresholds.
  private void createHTMLTableWithColorCoding(String[][] tran_datatoDisply, PrintWriter out, String reportName, String Heading, double[] pctvalue) {
    // Data rows must have the name in column 0 and then values in the same order the header lists
    // them. For page reports, Heading must be non-null, because it is dereferenced without a
    // check. For page reports with the "overview" heading, pctvalue must also be non-null.
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "createHTMLTableWithColorCoding ", " for module " + reportName, " with sub table " + Heading, " method called.");
      // Any value other than "Seconds" (case-insensitive) is shown as milliseconds. Only the
      // header label changes; the values themselves are not converted here.
      String unit = DashboardConfigProperties.getKeyWordValue("transactionTimeUnit", "Milliseconds");
      String time_unit = "ms";
      if(unit.equalsIgnoreCase("Seconds")) time_unit = "sec";
      ArrayList datatTypeList = new ArrayList();
      ArrayList displayColTypeList = new ArrayList();
      // Combining the heading into the id keeps several page tables on one screen apart. SortTable
      // and filterFuncation find their table by this id, e.g. "page_bandwidth".
      String tableId = reportName;
      if(Heading != null)
      {
       tableId = tableId+"_"+Heading; 
      }
      if(reportName.equalsIgnoreCase("transaction")){
        out.println("<div class='transaction_header' style='width : 100% ;overflow-x : auto;'>");}else if(reportName.equalsIgnoreCase("session")){
           out.println("<div class='session_header' style='width : 100% ;overflow-x : auto;'>");
        }else if(reportName.equalsIgnoreCase("page")){
           if(Heading.equalsIgnoreCase("overview")){
              out.println("<div class='page_overview_header' style='width : 100% ;overflow-x : auto;'>");
              }
              if(Heading.equalsIgnoreCase("bandwidth")){
              out.println("<div class='page_bandwidth_header' style='width : 100% ;overflow-x : auto;'>");}
              if(Heading.equalsIgnoreCase("networkTiming")){
              out.println("<div class='page_networkTiming_header' style='width : 100% ;overflow-x : auto;'>");
             }
        }else{
           out.println("<div style='width : 100% ;overflow-x : auto;'>");
      }
      
      out.println("<table id='" + tableId + "' summary='Performance summary table'  class='reoprt-table fnt-11'>");
      out.println("<thead>");
      out.println("<tr>");
      out.println(" <th  rowspan='2' class='table-sortable'>");
      //table header.
      if(reportName.equalsIgnoreCase("transaction")){
          out.println("<div class='ase' title='Click to sort' onclick=\"SortTable(0,'T','"+tableId+"')\">Transaction Name<i class='fa opc fa-sort-alpha-asc ml-1'></i></div>");
        }else if(reportName.equalsIgnoreCase("session")){
           out.println("<div class='ase' title='Click to sort' onclick=\"SortTable(0,'T','"+tableId+"')\">Session Name<i class='fa opc fa-sort-alpha-asc ml-1'></i></div>");
        }else if(reportName.equalsIgnoreCase("page")){
           out.println("<div class='ase' title='Click to sort' onclick=\"SortTable(0,'T','"+tableId+"')\">Page Name<i class='fa opc fa-sort-alpha-asc ml-1'></i></div>");
        }else if(reportName.equalsIgnoreCase("overview")){
           out.println("<div>Summary</div>");
        }
      // datatTypeList and displayColTypeList are parallel lists indexed by output column. The body
      // reads both with col, so every header cell added must add exactly one entry to each list,
      // in the same order.
      datatTypeList.add(reportName);
      displayColTypeList.add("name");
      //add input box
      if(!reportName.equalsIgnoreCase("overview")){
      out.println("<div class='input-search py-1'>");
      // Page tables get a filter id with the table id appended because more than one page table
      // can be on the screen. The other reports share the plain "filterOption" id.
      if(reportName.equalsIgnoreCase("page")){
         out.println("<input type='text' name='search' placeholder='Enter filter substring' id='filterOption"+tableId+"' onkeyup=\"filterFuncation('"+tableId+"')\">");
      }else{
        out.println("<input type='text' name='search' placeholder='Enter filter substring' id='filterOption' onkeyup=\"filterFuncation('"+tableId+"')\">");
         }
      out.println("<button type='submit' class='search-button'><i class='fa fa-search'></i></button>");
      out.println("</div>");
      }
      out.println(" </th>");
      //condition for all header file.
      if(reportName.equalsIgnoreCase("transaction") || reportName.equalsIgnoreCase("session") || reportName.equalsIgnoreCase("overview") || (reportName.equalsIgnoreCase("page") && Heading.equalsIgnoreCase("overview"))){
        out.println(" <th colspan='4'>Count</th>");
        out.println("<th colspan='2'>Errors</th>");
        out.println("<th colspan='4'>Runtime (" + time_unit + ")</th>");
        // Percentile columns appear only when a row is wider than 11: the name plus the 10 fixed
        // columns. The first row is read to decide this, so an empty data array throws here and
        // ends up in the catch below.
        if(pctvalue != null && tran_datatoDisply[0].length > 11){
          out.println("<th colspan='" + pctvalue.length + "'>Runtime Percentiles (" + time_unit + ")</th>");
        }
        if(reportName.equalsIgnoreCase("page") && Heading.equalsIgnoreCase("overview")){
          out.println("<th colspan='4'>Runtime Segmentation (" + time_unit + ")</th>");  
        }
        out.println("</tr>");
        out.println("<tr class='tableHeader'>");
        if(reportName.equalsIgnoreCase("overview")){
        out.println("<th>Total</th>");
        }else{
        out.println("<th title='Click to sort'  onclick=\"SortTable(1,'N','"+tableId+"')\">Total<i class='fa ic fa-sort-numeric-desc ml-1'></i></th>");
        }
        displayColTypeList.add("Total");
        datatTypeList.add("Count");
        if(reportName.equalsIgnoreCase("overview")){
        out.println("<th>1/s</th>");
        }else{
        out.println("<th  title='Click to sort'  onclick=\"SortTable(2,'N','"+tableId+"')\">1/s<i class='fa ic fa-sort-numeric-desc ml-1'></i></th>");
        }
        displayColTypeList.add("tps");
        datatTypeList.add("Count");
        if(reportName.equalsIgnoreCase("overview")){
        out.println("<th>1/h*</th> ");
        }else{
        out.println("<th  title='Click to sort' onclick=\"SortTable(3,'N','"+tableId+"')\">1/h*<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
        }
        displayColTypeList.add("tph");
        datatTypeList.add("Count");
        if(reportName.equalsIgnoreCase("overview")){
        out.println("<th>1/d*</th> ");
        }else{
        out.println("<th title='Click to sort' onclick=\"SortTable(4,'N','"+tableId+"')\">1/d*<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
        }
        displayColTypeList.add("tpd");
        datatTypeList.add("Count");
        if(reportName.equalsIgnoreCase("overview")){
        out.println("<th>Total</th> ");
        }else{
        out.println("<th  title='Click to sort' onclick=\"SortTable(5,'N','"+tableId+"')\">Total<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
        }
        displayColTypeList.add("Total");
        datatTypeList.add("Errors");
        if(reportName.equalsIgnoreCase("overview")){
        out.println("<th>%</th> ");
        }else{
        out.println("<th  title='Click to sort' onclick=\"SortTable(6,'N','"+tableId+"')\">%<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
        }
        displayColTypeList.add("Pct");
        datatTypeList.add("Errors");
        if(reportName.equalsIgnoreCase("overview")){
        out.println("<th>Avg</th> ");
        }else{
        out.println("<th  title='Click to sort' onclick=\"SortTable(7,'N','"+tableId+"')\">Avg<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
        }
        displayColTypeList.add("Avg");
        datatTypeList.add("res");
        if(reportName.equalsIgnoreCase("overview")){
        out.println("<th>Min</th> ");
        }else{
        out.println("<th  title='Click to sort' onclick=\"SortTable(8,'N','"+tableId+"')\">Min<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
        }
        displayColTypeList.add("Min");
        datatTypeList.add("res");
        if(reportName.equalsIgnoreCase("overview")){
        out.println("<th>Max</th> ");
        }else{
        out.println("<th title='Click to sort' onclick=\"SortTable(9,'N','"+tableId+"')\">Max<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
        }
        displayColTypeList.add("Max");
        datatTypeList.add("res");
        if(reportName.equalsIgnoreCase("overview")){
        out.println("<th>Std-Dev</th> ");
        }else{
        out.println("<th title='Click to sort' onclick=\"SortTable(10,'N','"+tableId+"')\">Std-Dev<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
        }
        displayColTypeList.add("StdDev");
        datatTypeList.add("res");
        // Indexes 0 to 10 are the name and the ten fixed columns, so extra sortable columns start
        // at 11.
        int colNo = 11;
        if(pctvalue != null && tran_datatoDisply[0].length > 11){
          int len = pctvalue.length;
          for(int loop = 0; loop < len; loop++){
            // Whole-number percentiles lose their ".0" suffix, so 95.0 becomes "P95" while 99.9
            // stays "P99.9". The same key also names the display column type, e.g. "Pct95".
            String key = pctvalue[loop] + "";
            String[] pctValue = rptUtilsBean.split(key, ".");
            int ef = (Integer.parseInt(pctValue[1]));
            if(ef <= 0)key = pctValue[0];
            if(reportName.equalsIgnoreCase("overview")){
              out.println("<th>P" + key + "</th> ");
            }else{
              out.println("<th  title='Click to sort' onclick=\"SortTable("+colNo+",'N','"+tableId+"')\" >P" + key + "<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
            }
            displayColTypeList.add("Pct" + key);
            datatTypeList.add("res");
            colNo = colNo+1;
          }
        }
        // Each segmentation header covers two data entries (a percentage and its value), but it
        // adds only one entry to the column lists.
        if(reportName.equalsIgnoreCase("page") && Heading.equalsIgnoreCase("overview")){
          out.println("<th  title='Click to sort' onclick=\"SortTable("+colNo+",'N','"+tableId+"')\" >\u22641,000<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
          displayColTypeList.add("Seg\u22641,000");
          datatTypeList.add("res");
          colNo = colNo +1;
          out.println("<th  title='Click to sort' onclick=\"SortTable("+colNo+",'N','"+tableId+"')\" >\u22643,000<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
          displayColTypeList.add("Seg\u22643,000");
          datatTypeList.add("res");
          colNo = colNo +1;
          out.println("<th  title='Click to sort' onclick=\"SortTable("+colNo+",'N','"+tableId+"')\" >\u22645,000<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
          displayColTypeList.add("Seg\u22645,000");
          datatTypeList.add("res");
          colNo = colNo +1;
          out.println("<th  title='Click to sort' onclick=\"SortTable("+colNo+",'N','"+tableId+"')\" >>5,000<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
          displayColTypeList.add("Seg>5,000");
          datatTypeList.add("res");
        }
      }
      //condition for bandwidth. this is for page.
      else if(reportName.equalsIgnoreCase("page") && Heading.equalsIgnoreCase("bandwidth")){
        out.println(" <th colspan='8'>Bytes Sent</th>");
        out.println("<th colspan='8'>Bytes Received</th>");
        out.println("</tr>");
        out.println("<tr class='tableHeader'>");
        // Two groups of 8 columns each (16 in total) match the colspan='8' headers above. Sort
        // indexes run from 1 to 16.
        String[] suffixValueSelKey = {"BytesSent","BytesReceived"};
        int suffixLen = 2;
        int bColNo = 1;
        for(int loop = 0; loop < suffixLen; loop++){
          out.println("<th title='Click to sort'  onclick=\"SortTable("+bColNo+",'N','"+tableId+"')\">Total<i class='fa ic fa-sort-numeric-desc ml-1'></i></th>");
          displayColTypeList.add("Total");
          datatTypeList.add(suffixValueSelKey[loop]);
          bColNo = bColNo+1;
          out.println("<th  title='Click to sort'  onclick=\"SortTable("+bColNo+",'N','"+tableId+"')\">1/s<i class='fa ic fa-sort-numeric-desc ml-1'></i></th>");
          displayColTypeList.add("tps");
          datatTypeList.add(suffixValueSelKey[loop]);
          bColNo = bColNo+1;
          out.println("<th  title='Click to sort' onclick=\"SortTable("+bColNo+",'N','"+tableId+"')\">1/min<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
          displayColTypeList.add("tpm");
          datatTypeList.add(suffixValueSelKey[loop]);
          bColNo = bColNo+1;
          out.println("<th title='Click to sort' onclick=\"SortTable("+bColNo+",'N','"+tableId+"')\">1/h<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
          displayColTypeList.add("tph");
          datatTypeList.add(suffixValueSelKey[loop]);
          bColNo = bColNo+1;
          out.println("<th title='Click to sort' onclick=\"SortTable("+bColNo+",'N','"+tableId+"')\">1/d<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
          displayColTypeList.add("tpd");
          datatTypeList.add(suffixValueSelKey[loop]);
          bColNo = bColNo+1;
          out.println("<th  title='Click to sort' onclick=\"SortTable("+bColNo+",'N','"+tableId+"')\">Avg<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
          displayColTypeList.add("Avg");
          datatTypeList.add(suffixValueSelKey[loop]);
          bColNo = bColNo+1;
          out.println("<th title='Click to sort' onclick=\"SortTable("+bColNo+",'N','"+tableId+"')\">Min<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
          displayColTypeList.add("Min");
          datatTypeList.add(suffixValueSelKey[loop]);
          bColNo = bColNo+1;
          out.println("<th title='Click to sort' onclick=\"SortTable("+bColNo+",'N','"+tableId+"')\">Max<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
          displayColTypeList.add("Max");
          datatTypeList.add(suffixValueSelKey[loop]);
          bColNo = bColNo +1;
        }
      }
      //condition for networktiming. this is for page.
      else if(reportName.equalsIgnoreCase("page") && Heading.equalsIgnoreCase("networkTiming")){
        out.println(" <th colspan='3'>DNS Time (" + time_unit + ")</th>");
        out.println("<th colspan='3'>Connect Time (" + time_unit + ")</th>");
        out.println(" <th colspan='3'>Send Time (" + time_unit + ")</th>");
        out.println("<th colspan='3'>Server Busy Time (" + time_unit + ")</th>");
        out.println(" <th colspan='3'>Receive Time (" + time_unit + ")</th>");
        out.println("<th colspan='3' title='Time To First Bytes'>Time To First (" + time_unit + ")</th>");
        out.println("<th colspan='3' title='Time To last Bytes'>Time To Last (" + time_unit + ")</th>");
        out.println("</tr>");
        out.println("<tr class='tableHeader' >");
        // Seven timings with Avg, Min and Max each give 21 columns, matching the seven colspan='3'
        // headers.
        String[] suffixValueSelKey = {"dns","connect","send","server","receive","first","last"};
        int suffixLen = 7;
        int nColNo = 1;
        for(int loop = 0; loop < suffixLen; loop++){
          out.println("<th title='Click to sort' onclick=\"SortTable("+nColNo+",'N','"+tableId+"')\">Avg<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
          displayColTypeList.add("Avg");
          datatTypeList.add(suffixValueSelKey[loop]);
          nColNo = nColNo +1;
          out.println("<th title='Click to sort' onclick=\"SortTable("+nColNo+",'N','"+tableId+"')\">Min<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
          displayColTypeList.add("Min");
          datatTypeList.add(suffixValueSelKey[loop]);
          nColNo = nColNo +1;
          out.println("<th title='Click to sort' onclick=\"SortTable("+nColNo+",'N','"+tableId+"')\">Max<i class='fa ic fa-sort-numeric-desc ml-1'></i></th> ");
          displayColTypeList.add("Max");
          datatTypeList.add(suffixValueSelKey[loop]);
          nColNo = nColNo +1;
        }
      }
      out.println(" </tr>");
      out.println(" </thead>");
      out.println(" <tbody>");
      for(int kLoop = 0; kLoop < tran_datatoDisply.length; kLoop++){
        // The last row is treated as the totals row and gets fixed ids so that scripts can find
        // it. Overview tables have no totals row.
        if(kLoop == (tran_datatoDisply.length - 1) && !reportName.equalsIgnoreCase("overview"))out.println("<tfoot>");
        out.println("<tr>");
        String pageSummName = "";
        int col = 0;
        // For page reports, data column 2 is not shown as a cell. It becomes the name cell's
        // tooltip, with each space replaced by a line-break entity so every word sits on its own
        // line.
        if(reportName.equalsIgnoreCase("page"))pageSummName = escapeHtml(tran_datatoDisply[kLoop][2]).replaceAll(" ", "&#013");
        for(int loop = 0; loop < tran_datatoDisply[kLoop].length; loop++){
          // Skipping column 2 makes col lag behind loop by one from this point on. The type lists
          // are indexed by col, not loop.
          if(reportName.equalsIgnoreCase("page") && loop == 2)continue;
          String dataValue = tran_datatoDisply[kLoop][loop];
          // The name column is passed through unformatted; all other cells are formatted using the
          // column's type pair.
          if(col != 0){
          dataValue = ReportGraphUtils.getFormattedvalueForPerSumm(tran_datatoDisply[kLoop][loop], reportName, (String) datatTypeList.get(col), (String) displayColTypeList.get(col)); 
          }
          // A cell that cannot be formatted is logged and shown as "0" rather than aborting the
          // table.
          if(dataValue == null){
            Log.errorLog(className, "makeTransSummaryForTransactionReport", "", "","dataValue is null .(" + tran_datatoDisply[kLoop][loop] + ")");
            dataValue = "0";
          }
          double dValue = 0;
          // The numeric value drives the error highlighting and the threshold colors. "NaN", "-",
          // null and the name column all count as 0, so they are never highlighted red.
          if(col != 0 && tran_datatoDisply[kLoop][loop] != null && !tran_datatoDisply[kLoop][loop].equals("NaN") && !tran_datatoDisply[kLoop][loop].equals("-")){ 
          dValue = Double.parseDouble(tran_datatoDisply[kLoop][loop]);
          }
          if(kLoop == (tran_datatoDisply.length - 1) && !reportName.equalsIgnoreCase("overview")){
            if(col == 0){
              if(reportName.equalsIgnoreCase("page")){
                out.println("<td vAlign='middle' width=20% id='ResultantTotalCol"+tableId+"'>" + escapeHtml(dataValue) + "</td>");
              }else{
                out.println("<td vAlign='middle' width=20% id='ResultantTotalCol'>" + escapeHtml(dataValue) + "</td>");
                }
            }else if( col == 6 && ((Heading == null || (!Heading.equalsIgnoreCase("bandwidth")) && !Heading.equalsIgnoreCase("networkTiming")))){
              // Column 6 is the error percentage by header order; any value above zero is marked
              // red. Bandwidth and network-timing tables have other data at this index, so they
              // are excluded.
              if(dValue <= 0){out.println("<td id='ColErrPercentage'>" + dataValue + "%</td>");
              }else{out.println("<td id='ColErrPercentage' class='red-td' >" + dataValue + "%</td>");}
            }else if(col == 5 && ((Heading == null || (!Heading.equalsIgnoreCase("bandwidth")) && !Heading.equalsIgnoreCase("networkTiming")))){
              // Column 5 is the error total; any non-zero count is marked red.
              if(dValue > 0){out.println("<td class='red-td' id='ColErrTotal' >" + dataValue + "</td>");
              }else{out.println("<td  id='ColErrTotal' >" + dataValue + "</td>");}
            }else if(col > 10 && ((Heading == null || (!Heading.equalsIgnoreCase("bandwidth")) && !Heading.equalsIgnoreCase("networkTiming")))){
              // Segmentation cells come after the percentiles. Each one reads a percentage and
              // then skips the following data entry that carries its value. Removing the extra
              // increment would shift every later cell by one.
              if(col > (10+pctvalue.length) && reportName.equalsIgnoreCase("page") && Heading.equalsIgnoreCase("overview")){out.println("<td id='ColPct"+col+"' title='"+tran_datatoDisply[kLoop][loop]+"%'>" + dataValue + "%</td>");
                loop = loop + 1;
              }else{
                out.println("<td id='ColPct"+col+"' >" + dataValue + "</td>");}
            }else{
            if(reportName.equalsIgnoreCase("page")){
            out.println("<td id='Col"+ (String) datatTypeList.get(col) +(String) displayColTypeList.get(col)+"' >" + dataValue + "</td>");
            }else{
            out.println("<td id='Col"+(String) displayColTypeList.get(col)+"' >" + dataValue + "</td>");}
            }
          }else{
            // Transaction and session names can contain a ">"-separated path; only the last
            // segment is shown. The link targets the chart anchor for the same row index.
            if(col == 0){
              if(reportName.equalsIgnoreCase("page")){
              out.println("<td  title='"+pageSummName+"'><div>"+ escapeHtml(tran_datatoDisply[kLoop][loop]) +"</div></td>");
              }else if(reportName.equalsIgnoreCase("overview")){
              	out.println("<td><div>"+ escapeHtml(tran_datatoDisply[kLoop][loop]) +"</div></td>");
              }else if(reportName.equalsIgnoreCase("transaction") || reportName.equalsIgnoreCase("session")){
            String[] colvalueList = rptUtilsBean.split(tran_datatoDisply[kLoop][loop],">");
              out.println("<td  id=object_"+kLoop+"><a  href='#chartArea_"+kLoop+"'><div>"+ escapeHtml(colvalueList[(colvalueList.length-1)]) +"</div></a></td>");
                }else{
              out.println("<td  id=object_"+kLoop+"><a  href='#chartArea_"+kLoop+"'><div>"+ escapeHtml(tran_datatoDisply[kLoop][loop]) +"</div></a></td>");
            }
            }else{
              String cColorCode = null;
              if(cavThresholdBasedColorProvider != null)
              {
                // The color provider gets the same last path segment that is shown in the cell,
                // not the full name.
                String objectName = tran_datatoDisply[kLoop][0];
                if(reportName.equalsIgnoreCase("transaction") || reportName.equalsIgnoreCase("session")){
                  String[] colvalueList = rptUtilsBean.split(objectName,">"); 
                  objectName = colvalueList[colvalueList.length - 1]; 
        }
                cColorCode = cavThresholdBasedColorProvider.getObjectColorBasedOnThreshold(dValue,reportName,(String) datatTypeList.get(col), (String) displayColTypeList.get(col),objectName);
              }
              // White or empty color codes count as "no threshold color", so the error-column red
              // styling still applies.
              if(cColorCode != null && !cColorCode.equalsIgnoreCase("#FFFFFF") && !cColorCode.equalsIgnoreCase("")){
              	out.println("<td title='" + tran_datatoDisply[kLoop][loop] + "' style='background-color:"+cColorCode +";color: #FFF' class='fnt-weight600'>" + dataValue + "</td>");
              } else if(col == 6 && ((Heading == null || (!Heading.equalsIgnoreCase("bandwidth")) && !Heading.equalsIgnoreCase("networkTiming")))){
                if(dValue <= 0){out.println("<td title='" + tran_datatoDisply[kLoop][loop] + "'>" + dataValue + "%</td>");
                }else{out.println("<td class='red-td' title='" + tran_datatoDisply[kLoop][loop] + "'>" + dataValue + "%</td>");}
             }else if(col == 5 && dValue > 0 && ((Heading == null || (!Heading.equalsIgnoreCase("bandwidth")) && !Heading.equalsIgnoreCase("networkTiming")))){
                // Error totals of zero fall through to the plain cell, whereas a zero error
                // percentage is handled above and still gets a "%" suffix.
                out.println("<td class='red-td' title='" + tran_datatoDisply[kLoop][loop] + "'>" + dataValue +"</td>");
            }else if(reportName.equalsIgnoreCase("page") && Heading.equalsIgnoreCase("overview") && (col > 10+pctvalue.length)){out.println("<td title='" + tran_datatoDisply[kLoop][loop+1] + " ( " + tran_datatoDisply[kLoop][loop] + "% ) '>" + dataValue + "%</td>");loop = loop + 1;
            }else{out.println("<td title='" + tran_datatoDisply[kLoop][loop] + "'>" + dataValue +"</td>");}
            }
          }
          // col advances once per rendered cell. Skipped or paired data entries do not advance it.
          col = col+1;
        }
        out.println("</tr>");
        if(kLoop == (tran_datatoDisply.length - 1) && !reportName.equalsIgnoreCase("overview"))out.println("</tfoot>");
      }
      out.println("</tbody></table>");
      out.println("</div>");
    } catch (Exception e) {
      // Anything already written to out stays there, so a failure can leave a partly written
      // table.
      Log.stackTraceLog(className, "createHTMLTableWithColorCoding", "", "", "Exception - ", e);
    }
  }

  /**
   * Null input returns null. Both quote characters are escaped along with &, < and >, so the
   * result can be placed inside single- or double-quoted attribute values as well as element text.
   */
  private static String escapeHtml(String value) {
    if (value == null)
      return null;
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
}
