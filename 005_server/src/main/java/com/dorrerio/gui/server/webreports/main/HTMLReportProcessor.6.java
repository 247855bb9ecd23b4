package com.dorrerio.gui.server.webreports.main;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;

import pac1.Bean.CavFetchObjectNamesIfc;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.rptUtilsBean;

public class HTMLReportProcessor extends ReportProcessor implements CavFetchObjectNamesIfc
{
  private static  String className = "HTMLReportProcessor";
  private byte debugLevel = (byte) ModuleDebugLevel.reportLogs;
  
  private String htmlReportNameDir = null;
  
  /**
   * Scans fields from index 6 up to, but not including, the last one; fields 0–5 and the final
   * field are never matched. Each field is split at its first space into key and value, so "Ramp
   * 10s" with phaseName "Ramp" returns "10s".
   */
  public String getPhaseString(String[] valueSplit, String phaseName)
  {
    for(int j = 6; j < valueSplit.length - 1; j++) 
    {
      if(valueSplit[j] != null) 
      {
        String splitKeyValue[] = valueSplit[j].split(" ", 2);
        if(splitKeyValue[0].equals(phaseName))
          return splitKeyValue[1];
      }
    }
    // No matching key among the scanned fields.
    return "-";
  }
  
  /**
   * Returns false only when an exception is caught; a chart-area failure is logged but still
   * returns true.
   */
  private boolean createTransactionsSessionsSummaryTable(String tableData[][], String fileName, double[] sessionOrTxStatusArr) {
    try { 
          if(debugLevel > 0) Log.debugLogAlways(className,"createTransactionsSessionsSummaryTable","","","" ); 
          File writefileName = new File(htmlReportNameDir+"/html/"+fileName);       
          BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(writefileName));
          PrintWriter pw = new PrintWriter(stream);
          String sectionName = null;
          
          //Sorting
          pw.println("<script>");
          // Binds sort-icon toggling on header clicks; this is emitted before the table it
          // targets.
          pw.println("$('th').click(function(){");
          pw.println(" $(this).find('.ic').toggleClass('fa-sort-numeric-asc fa-sort-numeric-desc');");
          pw.println("$(this).parents('.reoprt-table').find('.fa').removeClass('opc');");
          pw.println("$(this).find('.fa').addClass('opc');");
          pw.println("});");
          pw.println("$('.ase').click(function(){");
          pw.println("$(this).parents('.table-sortable').find('.ml-1').toggleClass('fa-sort-alpha-asc fa-sort-alpha-desc');");
          pw.println("});");
          pw.println("</script>");
          
          // File names are compared ignoring case; any other name leaves sectionName null.
          if(fileName.equalsIgnoreCase("transactionsSummary.html")) {//for Transactions 
            pw.println("<script >");
            pw.println("$('.transaction_header').freezeTable();");
            pw.println("</script>");
          }
          else if(fileName.equalsIgnoreCase("sessionsSummary.html")) {//for sessions
              pw.println("<script >");
              pw.println("$('.session_header').freezeTable();");
              pw.println("</script>");
            }
                      
          pw.println("<div class='d-flex justify-content-start top-header2 mb-3'>");
          
          if(fileName.equalsIgnoreCase("transactionsSummary.html")) {//for Transactions 
            pw.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Transactions</div>");
            sectionName = "transaction"; 
          }
          else if(fileName.equalsIgnoreCase("sessionsSummary.html")) {//for sessions
            pw.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Sessions</div>");
            sectionName = "session";
          }
          pw.println("</div>");
          
          //Add description content of the summary
          createDescriptionContent(pw, sectionName);     
          
          //check for data in array, if exists show table else show message saying no data available
          if(tableData != null && tableData.length > 0)
          {
            createHTMLTableWithColorCoding(tableData, pw, sectionName, null, sessionOrTxStatusArr);
            
            if(fileName.equalsIgnoreCase("sessionsSummary.html"))
            {
              // A failed chart area is only logged, so the table written above stays in the file.
              if(!createChartAreaWithTabForSessionsSummary(pw, tableData)) {
                Log.errorLog(className,"createChartAreaWithTabForSessionsSummary","","","" + " status is null ." ); 
              }  
            }  
            else if(fileName.equalsIgnoreCase("transactionsSummary.html")) 
            {
              if(!createChartAreaWithTabForTransactionsSummary(pw, tableData)) {
                Log.errorLog(className,"createChartAreaWithTabForTransactionsSummary","","","" + " status is null ." ); 
              }
            }   
          }
          else
          { 
            pw.println("<table>");
            pw.println("<tr height='5'>");
            // The message comes from the file name: "transactionsSummary.html" gives
            // "transactions", so it reads "No transactions available for this test run."
            pw.println("<td >"+"No "+rptUtilsBean.split(fileName, ".")[0].replace("Summary", "") + " available for this test run."+"</td>");
            pw.println("</tr>");
            pw.println("</table>");
          }         
          pw.close();
          return true;
    }catch (Exception e){
      Log.stackTraceLog(className,"createTransactionsSessionsSummaryTable","","","Exception-" , e);
      return false;
    }
  }
  
  /**
   * Any exception is only logged, so the caller goes on writing the summary without the
   * description.
   */
  private void createDescriptionContent(PrintWriter pw, String sectionName)
  {
    try {
      if(debugLevel > 0) Log.debugLogAlways(className,"createDescriptionContent","","","method called" );
      ArrayList<String> lines = ReportGraphUtils.getContentFromFile(htmlReportNameDir+"/html/"+sectionName+"_description.html");
      
      if(lines != null && lines.size() > 0)
      {
        pw.println("<div class='fnt-12 px-2'>");
        boolean startNewDiv = false;
        boolean moreFound = false;
        for(int i = 0; i < lines.size(); i++)
        {
          String line = lines.get(i);
          // Only the first "More....." marker counts; later ones are printed as ordinary hidden
          // lines.
          if(line.contains("More.....") && moreFound == false)
          {
            moreFound = true;          
            // replaceAll reads the pattern as a regex, so each dot matches any character.
            pw.println(line.replaceAll("More.....", ""));
            pw.println("<span onclick=\"showContent('" + sectionName + "')\" id='moreButton_" + sectionName + "' class='moreHidelink'>More...</span>");
            pw.println("<span onclick=\"hideContent('" + sectionName + "')\"id='hideButton_" + sectionName + "'  style='display:none;' class='moreHidelink'>Hide...</span>");
          }
          else if(moreFound == true)
          {
            // lines after the "More" marker go into a collapsible div
            if(startNewDiv == false)
            {
              pw.println("<div id='hideContent_" + sectionName + "' style='display: none;'>");
              startNewDiv = true;
            }
            pw.println(line);          
            // The hidden div is closed only on the last line, so a marker on the last line opens
            // no div.
            if(i == (lines.size() - 1))
              pw.println("</div>");
          }
          else
            pw.println(line);          
        }
        pw.println("</div>");
      }
  }
  catch (Exception e){
    Log.stackTraceLog(className,"createDescriptionContent","","","Exception - " , e);
  }
}
}
