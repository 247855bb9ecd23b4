package com.dorrerio.gui.server.webreports.main;
import com.dorrerio.gui.server.webreports.dto.ReportSettingDTO;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Vector;

import pac1.Bean.CavFetchObjectNamesIfc;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Scenario;
import pac1.Bean.rptUtilsBean;

/**
 * Writes HTML fragments for the session, transaction and page parts of the web report. Tab buttons
 * call onTabView, and images fall back to recheckImgFunction on load error.
 */
public class HTMLReportProcessor extends ReportProcessor implements CavFetchObjectNamesIfc
{

  /**
   * Tag passed as the class name in every log call here.
   */
  private static String className = "HTMLReportProcessor";
  
  /**
   * Test run number used for the G_REPORTING keyword lookup. It is -1 until set.
   */
  private int numTestRun = -1;
  private String startDateTime = null;
  private String endDateTime = null;
  private byte debugLevel = (byte)ModuleDebugLevel.reportLogs;
  private String htmlReportNameDir = null;
  private ReportSettingDTO reportSetting = null;
  
  /**
   * Raw rows handed to getPagesDataForPerformanceSummary. Null or empty means the page writes its
   * "no data" note.
   */
  private Vector<String> vecCmdOut_product = null;

  //this function will write body of slideBar and its tab.
  private boolean createChartAreaWithTabForSessionsSummary(PrintWriter writerhtml, String[][] sessionNames)
  {
    // Any exception is logged and turns into a false return. HTML already printed stays in the
    // writer.
    try {
    if (debugLevel > 0) Log.debugLogAlways(className, "createChartAreaWithTabForSessionsSummary", "", "", "");

    writerhtml.println("<div id='chartArea'><div  class='d-flex justify-content-between top-header2 my-3'>");
    writerhtml.println("<div><i class='fa fa-bar-chart report-overview p-2'></i>");
    writerhtml.println("<span class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Overall</span></div>");
    writerhtml.println(" </div>");

    // tab button

    writerhtml.println("<div class='tabs-button'>");
    writerhtml.println("<ul class='tabs-btn-list'>");
    writerhtml.println("<li class='tab active' onclick='onTabView(event,\"chartArea_Overview\",\"chartArea\");'>Overview</li>");
    writerhtml.println("<li  class='tab' onclick='onTabView(event,\"chartArea_Average\",\"chartArea\");'>Average</li>");
    writerhtml.println("<li class = 'tab' onclick='onTabView(event,\"chartArea_Count\",\"chartArea\");'>Count/s</li>");
    writerhtml.println("<li  class='tab' onclick='onTabView(event,\"chartArea_Arrival_Rate\",\"chartArea\");'>Arrival Rate</li>");
    writerhtml.println("<li class='tab' onclick='onTabView(event,\"chartArea_Concurrent_Users\",\"chartArea\");'>Concurrent Users</li>");
    writerhtml.println("</ul></div>");

    // Tab Description
    writerhtml.println("<div class='tab-description-show tab-description' id='chartArea_Overview'>");
    writerhtml.println("<img src='images/netstorm_Session_Overview.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
    writerhtml.println("<img src='images/netstorm_Session_Slab_Bar.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt=''   class='graph-img'>");
    writerhtml.println("<img src='images/netstorm_Session_Overview_Errors.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt=''class='graph-img'>");
    writerhtml.println("<img src='images/netstorm_Session_Overview_Errors_Per.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
    
    writerhtml.println("</div>");

    // Tab Description
    writerhtml.println("<div class='tab-description-hide tab-description' id='chartArea_Average'>");
    writerhtml.println("<img src='images/netstorm_Session_Overview.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
    writerhtml.println("</div>");

    // Tab Description
    writerhtml.println("<div class='tab-description-hide tab-description' id='chartArea_Count'>");
    writerhtml.println("<img src='images/netstorm_Session_Overview_Count_Per_Sec.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
    writerhtml.println("</div>");

    // Tab Description
    writerhtml.println("<div class='tab-description-hide tab-description' id='chartArea_Arrival_Rate'>");
    writerhtml.println("<img src='images/netstorm_Session_Overview_Arrival_Rate.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
    writerhtml.println("</div>");

    // Tab Description
    writerhtml
        .println("<div class='tab-description-hide tab-description' id='chartArea_Concurrent_Users'>");
    writerhtml.println("<img src='images/netstorm_Session_Overview_Concurrent_Users.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
    writerhtml.println("</div>");

    // This closes the Overall block, so the per-session sliders that follow are its siblings, not
    // nested inside it.
    writerhtml.println("</div>");

    int length = sessionNames.length;

    // The last row of sessionNames never gets its own slider, because the loop stops one short of
    // the length.
    for (int i = 0; i < length - 1; i++) 
    {
      // A row named "Overall" in any letter case gets no slider. The Overall charts are already
      // written above under the fixed 'chartArea' ids.
      if (sessionNames[i][0].equalsIgnoreCase("Overall")) Log.errorLog(className, "createTransactionsSessionSummary", "", "", "vecNames is null for session ,test run not having any group in sessions.");
      else {
        // The row index makes each slider id unique. The same index is used in the '#object_' back
        // link, so table anchors must follow the same row numbering.
        String chartAreaHeader = "chartArea" + "_" + i;

        // start div of Slider
        writerhtml.println("<div id='" + chartAreaHeader + "'>");

        writerhtml.println("<div  class='d-flex justify-content-between top-header2 my-3'>");
        // header of Slider
        String[] sessionFlowpathNames = rptUtilsBean.split(sessionNames[i][0], ">");
        // Only the part after the last '>' is shown. For example, "G1>Home" would display as
        // "Home". The image file names below still use the full, unsplit name.
        String sessionFlowpathName = sessionFlowpathNames[sessionFlowpathNames.length - 1];
        // The title gets the full name before it is cut to 90 characters on the next lines. Moving
        // this after the cut would lose the full name on hover.
        writerhtml.println("<div title='" + escapeHtml(sessionFlowpathName) + "'><i class='fa fa-bar-chart report-overview p-2'></i>");
        // A name of 100 characters becomes its first 90 characters plus "...", 93 in all.
        if (sessionFlowpathName.length() > 90) sessionFlowpathName = sessionFlowpathName.substring(0, 90) + "...";
        writerhtml.println("<span class='p-1 px-2 fnt-weight600 fnt-14 color-blue'>" + escapeHtml(sessionFlowpathName) + "</span></div>");
        writerhtml.println("<div class='p-1 fnt-weight600 fnt-14 color-blue'><a id='backTotable' href='#object_"+i+"'>Back to table</a></div>");
        writerhtml.println(" </div>");

        // tab button
        writerhtml.println("<div class='tabs-button'>");
        writerhtml.println("<ul class='tabs-btn-list'>");
        // Each onTabView call pairs a tab with the div whose id is the slider id plus the same
        // suffix. Renaming a suffix here means renaming the matching div id below.
        writerhtml.println("<li class='tab active' onclick='onTabView(event,\"" + chartAreaHeader + "_Overview\",\"" + chartAreaHeader + "\");'>Overview</li>");
        writerhtml.println("<li  class='tab' onclick='onTabView(event,\"" + chartAreaHeader + "_Average\",\"" + chartAreaHeader + "\");'>Average</li>");
        writerhtml.println("<li class = 'tab' onclick='onTabView(event,\"" + chartAreaHeader + "_Count\",\"" + chartAreaHeader + "\");'>Count/s</li>");
        writerhtml.println("<li  class='tab' onclick='onTabView(event,\"" + chartAreaHeader + "_Arrival_Rate\",\"" + chartAreaHeader + "\");'>Arrival Rate</li>");
        writerhtml.println("<li  class='tab' onclick='onTabView(event,\"" + chartAreaHeader + "_Concurrent_Users\",\"" + chartAreaHeader + "\");'>Concurrent Users</li>");
        writerhtml.println("</ul></div>");

        // Tab Description
        writerhtml.println("<div class='tab-description-show tab-description' id=\"" + chartAreaHeader + "_Overview\">");
        // The image name is escaped so quotes or angle brackets in a session name cannot end the
        // src attribute early.
        writerhtml.println("<img src='images/netstorm_" + escapeHtml(sessionNames[i][0]) + ".png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
        writerhtml.println("<img src='images/netstorm_" + escapeHtml(sessionNames[i][0]) + "_Slab_Bar.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
        writerhtml.println("<img src='images/netstorm_" + escapeHtml(sessionNames[i][0]) + "_Errors_Count.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
        writerhtml.println("<img src='images/netstorm_" + escapeHtml(sessionNames[i][0]) + "_Errors_Per.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
        writerhtml.println(" </div>");

        // Tab Description
        writerhtml.println("<div class='tab-description-hide tab-description' id=\"" + chartAreaHeader + "_Average\">");
        writerhtml.println("<img src='images/netstorm_" + escapeHtml(sessionNames[i][0]) + ".png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
        writerhtml.println(" </div>");

        // Tab Description
        writerhtml.println("<div class='tab-description-hide tab-description' id=\"" + chartAreaHeader + "_Count\">");
        writerhtml.println("<img src='images/netstorm_" + escapeHtml(sessionNames[i][0]) + "_Count_Per_Sec.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
        writerhtml.println(" </div>");

        // Tab Description
        writerhtml.println("<div class='tab-description-hide tab-description' id=\"" + chartAreaHeader + "_Arrival_Rate\">");
        writerhtml.println("<img src='images/netstorm_" + escapeHtml(sessionNames[i][0]) + "_Arrival_Rate.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
        writerhtml.println(" </div>");

        // Tab Description
        writerhtml.println("<div class='tab-description-hide tab-description' id=\"" + chartAreaHeader + "_Concurrent_Users\">");
        writerhtml.println("<img src='images/netstorm_" + escapeHtml(sessionNames[i][0]) + "_Concurrent_Users.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");

        writerhtml.println(" </div>");

        writerhtml.println("</div></div>");
      }
    }
    return true;
    } catch(Exception ex) {
       Log.stackTraceLog(className, "createChartAreaWithTabForSessionsSummary", "", "", "Exception-", ex);
       return false;
    }
  }


  /**
   * Same layout as the session charts but with three tabs. The Overview tab has no
   * error-percentage image.
   */
  private boolean createChartAreaWithTabForTransactionsSummary(PrintWriter printWriter, String[][] allTransaction)
  {
   try {
    if(debugLevel > 0) Log.debugLogAlways(className, "createChartAreaWithTabForTransactionsSummary", "", "", "");  

    printWriter.println("<div id='chartArea'><div  class='d-flex justify-content-between top-header2 my-3'>");
    printWriter.println("<div><i class='fa fa-bar-chart report-overview p-2'></i>");
    printWriter.println("<span class='p-1 px-2 fnt-weight600 fnt-14 color-blue'>Overall</span></div>");
    printWriter.println(" </div>");

    // tab button
    printWriter.println("<div class='tabs-button'>");
    printWriter.println("<ul class='tabs-btn-list'>");
    printWriter.println("<li class='tab active' onclick='onTabView(event,\"chartArea_Overview\",\"chartArea\");'>Overview</li>");
    printWriter.println("<li  class='tab' onclick='onTabView(event,\"chartArea_Average\",\"chartArea\");'>Average</li>");
    printWriter.println("<li class = 'tab' onclick='onTabView(event,\"chartArea_Count\",\"chartArea\");'>Count/s</li>");
    printWriter.println("</ul></div>");

    // Tab 1 Description
    printWriter.println("<div class='tab-description-show tab-description' id='chartArea_Overview' >");
    printWriter.println("<img src='images/netstorm_Transaction_Overview.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
    printWriter.println("<img src='images/netstorm_Transaction_Overview_Slab_Bar.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
    printWriter.println("<img src='images/netstorm_Transaction_Overview_Errors.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
    printWriter.println("</div>");

    // Tab 2 Description
    printWriter.println("<div class='tab-description-hide tab-description' id='chartArea_Average'>");
    printWriter.println("<img src='images/netstorm_Transaction_Overview.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
    printWriter.println("</div>");

    // Tab 3 Description
    printWriter.println("<div class='tab-description-hide tab-description' id='chartArea_Count'>");
    printWriter.println("<img src='images/netstorm_Transaction_Overview_Count_Per_Sec.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
    printWriter.println("</div>");

    printWriter.println("</div>");
    
    // As with sessions, the last row is skipped. Unlike sessions, there is no "Overall" check, so
    // every other row gets a slider.
    for(int i=0 ; i < allTransaction.length - 1; i++) 
    {
      String chartAreaHeader = "chartArea" + "_" + i;
      String[] transactionName = rptUtilsBean.split(allTransaction[i][0], ">");

      printWriter.println("<div id='" + chartAreaHeader + "'>");
      printWriter.println("<div  class='d-flex justify-content-between top-header2 my-3'>");
  
      // Same display rule as for sessions: last '>' piece, full name in the title, and a cut at 90
      // characters plus "...".
      String transName = transactionName[transactionName.length - 1];
      printWriter.println("<div title='" + escapeHtml(transName) + "'><i class='fa fa-bar-chart report-overview p-2'></i>");
      if(transName.length() > 90) transName = transName.substring(0, 90) + "...";
      printWriter.println("<span class='p-1 px-2 fnt-weight600 fnt-14 color-blue'>" + escapeHtml(transName) + "</span></div>");
      printWriter.println("<div class='p-1 fnt-weight600 fnt-14 color-blue'><a id='backTotable' href='#object_"+i+"'>Back to table</a></div>");
      printWriter.println(" </div>");
      // tab button
      printWriter.println("<div class='tabs-button'>");
      printWriter.println("<ul class='tabs-btn-list'>");
      printWriter.println("<li class='tab active' onclick='onTabView(event,\"" + chartAreaHeader + "_Overview\",\"" + chartAreaHeader + "\");'>Overview</li>");

      printWriter.println("<li  class='tab' onclick='onTabView(event,\"" + chartAreaHeader + "_Average\",\"" + chartAreaHeader + "\");'>Average</li>");
      printWriter.println("<li class = 'tab' onclick='onTabView(event,\"" + chartAreaHeader + "_Count\",\"" + chartAreaHeader + "\");'>Count/s</li>");
      printWriter.println("</ul></div>");
    
      // Tab Description
      printWriter.println("<div class='tab-description-show tab-description' id='" + chartAreaHeader + "_Overview' >");
      printWriter.println("<img src='images/netstorm_" + escapeHtml(allTransaction[i][0]) + ".png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
      printWriter.println("<img src='images/netstorm_" + escapeHtml(allTransaction[i][0]) + "_Slab_Bar.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
      printWriter.println("<img src='images/netstorm_" + escapeHtml(allTransaction[i][0]) + "_Errors_Count.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
      printWriter.println(" </div>");

      // Tab Description
      printWriter.println("<div class='tab-description-hide tab-description' id='" + chartAreaHeader + "_Average'>");
      printWriter.println("<img src='images/netstorm_" + escapeHtml(allTransaction[i][0]) + ".png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
      printWriter.println(" </div>");

      // Tab Description
      printWriter.println("<div class='tab-description-hide tab-description' id='" + chartAreaHeader + "_Count' >");
      printWriter.println("<img src='images/netstorm_" + escapeHtml(allTransaction[i][0]) + "_Count_Per_Sec.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");      
      printWriter.println(" </div>");

      printWriter.println("</div></div>");
    }
    return true;
   }catch(Exception ex){
    Log.stackTraceLog(className, "createChartAreaWithTabForTransactionsSummary", "", "", "Exception-", ex);
    return false;
   }
  }

  /**
   * Writes html/pagesSummary.html under htmlReportNameDir, replacing any earlier file. It shows
   * either a "no data" note or three tabbed tables. Returns false on any exception, including bad
   * date strings or too few table elements.
   */
  private boolean createPagesSummary(double[] netCavColsData) 
  {
   try {
    if(debugLevel > 0) Log.debugLogAlways(className, "createPagesSummary", "", "", "");
    
    File file = new File(htmlReportNameDir+ "/html/pagesSummary.html");
    BufferedOutputStream bufOutStreamForSummary = new BufferedOutputStream(new FileOutputStream(file));
    PrintWriter writerhtml = new PrintWriter(bufOutStreamForSummary);

    ArrayList arrPagesData = null;

    // if overview is not enabled, query data for pages table
    if (!reportSetting.isOverviewEnabled()) runQueryForPagesData(netCavColsData);

    if ((vecCmdOut_product != null && vecCmdOut_product.size() > 0))
    {
      // test duration in milliseconds
      long test = Long.parseLong(endDateTime) - Long.parseLong(startDateTime);
      // The column count passed is the length of netCavColsData, so that array must have one entry
      // per data column.
      arrPagesData = ReportGraphUtils.getPagesDataForPerformanceSummary(vecCmdOut_product, netCavColsData.length, rptUtilsBean.convertMilliSecToSecs(test), false);
    }
    // One element or fewer counts as no data. The table branch reads the elements at 0, 1 and 2,
    // so a usable result holds at least three.
    if ((arrPagesData == null) || (arrPagesData.size() <= 1))
    {
      Log.errorLog(className, "createPagesSummary", "", "", "output from shell is null or empty.");
      
      writerhtml.println("<div class='d-flex justify-content-start top-header2 mb-3'>");
      writerhtml.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Pages Summary</div>");
      writerhtml.println("</div>");
      writerhtml.println("<table>");
      writerhtml.println("<tr height='5'>");
      String[] ddrStatus = Scenario.getKeywordValues("G_REPORTING", numTestRun);
      // The note depends on the second G_REPORTING value. "0" or "1" gives the ddr-off note. Any
      // other value, or no keyword values at all, gives the not-uploaded note.
      if (ddrStatus != null && (ddrStatus[1].equals("0") || ddrStatus[1].equals("1"))) writerhtml.println("<td >No Pages data available for this test run due to ddr is off.</td>");
      else writerhtml.println("<td >No Pages data uploaded in database for this test run.</td>");
      writerhtml.println("</tr>");
      writerhtml.println("</table>");
    } else
    {
      // sorting for overview table
      writerhtml.println("<script>");
      writerhtml.println("$('th').click(function(){");
      writerhtml.println(" $(this).find('.ic').toggleClass('fa-sort-numeric-asc fa-sort-numeric-desc');");
      writerhtml.println("$(this).parents('.reoprt-table').find('.fa').removeClass('opc');");
      writerhtml.println("$(this).find('.fa').addClass('opc');");
      writerhtml.println("});");
      writerhtml.println("$('.ase').click(function(){");
      writerhtml.println("$(this).parents('.table-sortable').find('.ml-1').toggleClass('fa-sort-alpha-asc fa-sort-alpha-desc');");
      writerhtml.println("});"); // sorting for overview table end
      writerhtml.println("</script>");

      writerhtml.println("<script>");
      writerhtml.println("$('.page_overview_header').freezeTable();");
      writerhtml.println("$('.page_bandwidth_header').freezeTable();");
      writerhtml.println("$('.page_networkTiming_header').freezeTable();");
      writerhtml.println("</script>");

      // Pages Summary heading
      writerhtml.println("<div class='d-flex justify-content-start top-header2 mb-3'>");
      writerhtml.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Pages</div>");
      writerhtml.println("</div>");
      
      // description content
      createDescriptionContent(writerhtml, "page");

      // tab button
      writerhtml.println("<div id='networkTableTabs'>");
      writerhtml.println("<div class='tabs-button'>");
      writerhtml.println("<ul class='tabs-btn-list'>");
      writerhtml.println("<li class='tab active' onclick='onTabView(event,\"table_Overview\",\"networkTableTabs\");'>Overview</li>");
      writerhtml.println("<li  class='tab' onclick='onTabView(event,\"table_Bandwidth\",\"networkTableTabs\");'>Bandwidth</li>");
      writerhtml.println("<li class='tab' onclick='onTabView(event,\"table_Network_Timing\",\"networkTableTabs\");'>Network Timing</</li>");
      writerhtml.println("</ul></div>");

      // Tab: Overview
      int OVERVIEW_INDX = 0;
      int BANDWIDTH_INDX = 1;
      int NETWORK_TIMING_INDX = 2;

      writerhtml.println("<div class='tab-description-show tab-description' id='table_Overview'>");
      createHTMLTableWithColorCoding((String[][]) arrPagesData.get(OVERVIEW_INDX), writerhtml, "page", "overview", netCavColsData);
      writerhtml.println("</div>");
      // Tab: Bandwidth
      writerhtml.println("<div class='tab-description-hide tab-description' id='table_Bandwidth'>");
      createHTMLTableWithColorCoding((String[][]) arrPagesData.get(BANDWIDTH_INDX), writerhtml, "page", "bandwidth", null);
      writerhtml.println("</div>");
      // Tab: Network Timing
      writerhtml.println("<div class='tab-description-hide tab-description' id='table_Network_Timing'>");
      createHTMLTableWithColorCoding((String[][]) arrPagesData.get(NETWORK_TIMING_INDX), writerhtml, "page", "networkTiming", null);
      writerhtml.println("</div>");

      writerhtml.println("</div>");
    }

    writerhtml.close();

    return true;
  }catch(Exception ex){
    Log.stackTraceLog(className, "createPagesSummary", "", "", "Exception-", ex);
    return false;
  }
  }

  /**
   * Escapes the five characters that can break element text or an attribute. The single quote
   * matters because the attributes here use single quotes. For example, "a<b" becomes "a&lt;b". A
   * null input returns null, which string concatenation prints as "null".
   */
  private static String escapeHtml(String value)
  {
    if (value == null) return null;
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      switch (c)
      {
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
