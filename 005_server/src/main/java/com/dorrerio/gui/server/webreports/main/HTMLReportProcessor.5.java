package com.dorrerio.gui.server.webreports.main;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.HashMap;

import pac1.Bean.CavFetchObjectNamesIfc;
import pac1.Bean.CmdExec;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

/**
 * This class process htm file.
 *
 */
public class HTMLReportProcessor extends ReportProcessor implements CavFetchObjectNamesIfc
{

  private static String className = "HTMLReportProcessor";

  private int numTestRun = -1;
  private String startDateTime = null;
  private String endDateTime = null;
  private byte debugLevel = (byte) ModuleDebugLevel.reportLogs;
  private String htmlReportNameDir = null;
  private boolean isContiniousMode = false;
  private GraphNames graphNames = null;
  private ReportDataDTO reportDataDTO = null;
  private TimeBasedTestRunData timeBasedTestRunData = null;
  private boolean isTestMetricDisabled = false;
  private CmdExec cmdExec = new CmdExec();

  /**
   * This method will create the tables for the overview summary report: the scenario schedule and
   * phase tables, the general information, the performance summary and the network summary.
   * 
   * @param summaryHashMap Data in the HashMap format for prepare the table.
   * @param summaryRows Data in the form of String array.
   * @param avgArr Average values used for the color coding of the performance summary.
   * @return boolean Return true if the tables are created successfully else return false.
   */
  private boolean createOverviewSummaryTable(HashMap<String, String[][]> summaryHashMap, String[][] summaryRows, double[] avgArr)
  {
    File file = null;
    BufferedOutputStream fos = null;
    PrintWriter fout = null;

    try
    {
      if (debugLevel > 0) Log.debugLogAlways(className, "createOverviewSummaryTable", "", "", "");

      // FileOutputStream replaces any existing overviewSummary.html. The html subdirectory must
      // already exist.
      file = new File(htmlReportNameDir + "/html/" + "overviewSummary.html");
      fos = new BufferedOutputStream(new FileOutputStream(file));
      fout = new PrintWriter(fos);

      String reportType = "overview";
      String[] keys = null;
      int colNumber = 0;
      fout.println("<script>");
      // sorting of column
      fout.println("$('th').click(function(){");
      fout.println(" $(this).find('.ic').toggleClass('fa-sort-numeric-asc fa-sort-numeric-desc');");
      fout.println("$(this).parents('.reoprt-table').find('.fa').removeClass('opc');");
      fout.println("$(this).find('.fa').addClass('opc');");
      fout.println("});");
      fout.println("$('.ase').click(function(){");
      fout.println("$(this).parents('.table-sortable').find('.ml-1').toggleClass('fa-sort-alpha-asc fa-sort-alpha-desc');");
      fout.println("});");
      fout.println("</script>");
      fout.println("<div class='d-flex justify-content-start top-header2 mb-3'>");
      fout.println("<div class='p-1 px-2 fnt-weight600 fnt-13 color-blue'>Overview Summary</div>");
      fout.println("</div>");
      
      fout.println("<div class='fnt-10' >");
      fout.println("<h2 style=' border-bottom: 2px solid rgb(204, 204, 204)'>Load Profile</h2>");
      fout.println("<div class='fnt-12 px-2' style='margin-bottom: 20px'>This section shows the details of properties configured in test run scenario .</div>");
      
      createDescriptionContent(fout, reportType);
      fout.println("</div>");
   
      // Written in case of phase table available
      if (summaryHashMap != null && summaryHashMap.size() > 0)
      {
        // Without an STYPE entry the type stays empty. None of the type-specific branches then
        // match, and the generic User(s)/Session(s) header is used.
        String scnType = "";
        // Cleared when the Session Pacing column is hidden
        int isSessionPace = 1;
        // Used as a column offset. Mixed mode adds a Scenario Type column, so every later index
        // moves right by one.
        int mixedModeFlag = 0;
        int serialnoWidth = 5;
        String tableCls = "align-table3";
        
        if (summaryHashMap.containsKey("STYPE"))
        {
          scnType = summaryHashMap.get("STYPE")[0][0];
          if (scnType.equals("FIX_SESSION_RATE")) isSessionPace = 0;
          if (scnType.equals("MIXED_MODE")) mixedModeFlag = 1; //Script Type for Mixed Mode
          serialnoWidth = serialnoWidth + mixedModeFlag;
          if (scnType.equals("MIXED_MODE")) tableCls = "align-table4";
        }

        // The map size picks the layout. Exactly three entries renders the simple schedule, with
        // phases as columns of one table. More than three renders the advanced schedule, with a
        // separate phase table per group. A map with fewer than three entries gets no schedule
        // table at all.
        if (summaryHashMap.size() == 3)
        {
          // Only Simple Phase Table is there

          if (summaryHashMap.containsKey("SCHEDULE"))
          {
            fout.println("<div style='width : 100% ;overflow-x : auto;'>");
            if (scnType.equals("FIX_SESSION_RATE"))
            {
                fout.println("<table id='perSummTable' summary='Overview statistics summary table'  class='reoprt-table align-table2 fnt-11'>");
            }
            else
            {
              fout.println("<table id='perSummTable' summary='Overview statistics summary table'  class='reoprt-table " + tableCls + " fnt-11'>");
            }
            fout.println("<thead>");
            fout.println("<tr>");
            if (scnType.equals("FIX_SESSION_RATE"))
            {
              fout.println("<th colspan='6' class='table-sortable'>Scenario Type: " + htmlText(scnType) + " <span style='padding-left: 25px'> Schedule Type: SIMPLE</span></th>");
            }
            else
            {
                fout.println("<th colspan=" + serialnoWidth + " class='table-sortable'>Scenario Type: " + htmlText(scnType) + " <span style='padding-left: 25px'> Schedule Type: SIMPLE</span></th>");
            }
            fout.println("<th colspan='6'>Scenario Phases</th>");
            fout.println("</tr>");
            fout.println("<tr class='tableHeader'>");
            fout.println("<th >Group Name</th>");
            if (scnType.equals("MIXED_MODE"))
            {
              fout.println("<th >Scenario Type</th>");
            }
            fout.println("<th >User Profile</th>");
            fout.println("<th >Script Name</th>");
            if (scnType.equals("FIX_CONCURRENT_USERS")) 
            {
             	 fout.println("<th >Users(s)</th>");
            }
            else if (scnType.equals("FIX_SESSION_RATE"))
            {
              fout.println("<th >Session(s)</th>");
            }
            else
            {
             	 fout.println("<th >User(s)/Session(s)</th>");
            }
            fout.println("<th >Percentage</th>");
            if (scnType.equals("FIX_SESSION_RATE"))
            {
              fout.println("<th >Session(s) Rate</th>");
            }
            fout.println("<th >Start</th>");
            fout.println("<th >Ramp-Up</th>");
            fout.println("<th >Stabilization</th>");
            fout.println("<th >Duration</th>");
            fout.println("<th >Ramp-Down</th>");
            if (isSessionPace != 0) fout.println("<th >Session Pacing</th>");
            fout.println("</tr>");
            fout.println("</thead>");
            fout.println("<tbody>");
            if (summaryHashMap.containsKey("SCHEDULE"))
            {
              String keyValue[][] = summaryHashMap.get("SCHEDULE");
              int totalAssigned = 0;

              if (scnType.equals("FIX_SESSION_RATE"))
              {
                for (int idx = 0; idx < keyValue.length; idx++)
                {
                  // Only FIX_SESSION_RATE rows whose column 5 is "-" add their column 3 to the
                  // total. The sum is truncated to int at each step: "10.5" then "20" gives 10,
                  // then 30. A non-numeric column 3 throws and ends the whole method with false.
                  if (keyValue[idx][5].equals("-"))
                  {
                    totalAssigned = (int) (totalAssigned + Float.parseFloat(keyValue[idx][3]));
                  }
                }
              }

              for (int i = 0; i < keyValue.length; i++)
              {
                fout.println("<tr>");
                for (int j = 0; j < keyValue[i].length; j++)
                {
                  // Columns 0 to 5 (shifted by one in mixed mode) hold group data. Only
                  // FIX_SESSION_RATE prints column 5, as Session(s) Rate. The other types drop it,
                  // which keeps the cells aligned with the headers written above.
                  if (j <= 5 + mixedModeFlag)
                  {
                    if (scnType.equals("FIX_SESSION_RATE"))
                    {
                      if (j < 5)
                      {
                        fout.println("<td>" + htmlText(keyValue[i][j]) + "</td>");
                      }
                      else
                      {
                        if (keyValue[i][j].equals("-"))
                        {
                          // A "-" in the session rate column is replaced by the total of all such
                          // rows computed above, so every "-" row shows the same number.
                          fout.println("<td>" + totalAssigned + "</td>");
                        }
                        else
                        {
                          fout.println("<td>" + htmlText(keyValue[i][j]) + "</td>");
                        }
                      }
                    }
                    else
                    {
                      if (j < 5 + mixedModeFlag)
                      {
                        fout.println("<td>" + htmlText(keyValue[i][j]) + "</td>");
                      }
                    }
                  }
                  else
                  {
                    // The columns after the group data map, in order, to the five phase headers
                    // and then to Session Pacing. Any further columns are ignored.
                    if (j == 6 + mixedModeFlag) 
                    fout.println("<td>" + getPhaseString(keyValue[i], "START") + "</td>");
                    else if (j == 7 + mixedModeFlag)
                    fout.println("<td>" + getPhaseString(keyValue[i], "RAMP_UP") + "</td>");
                    else if (j == 8 + mixedModeFlag)
                    fout.println("<td>" + getPhaseString(keyValue[i], "STABILIZATION") + "</td>");
                    else if (j == 9 + mixedModeFlag)
                    fout.println("<td>" + getPhaseString(keyValue[i], "DURATION") + "</td>");
                    else if (j == 10 + mixedModeFlag)
                    fout.println("<td>" + getPhaseString(keyValue[i], "RAMP_DOWN") + "</td>");
                    
                    else if (j == 11 + mixedModeFlag && isSessionPace != 0) 
                    fout.println("<td>" + htmlText(keyValue[i][j]) + "</td>");
                    
                   
                  }
                }
                fout.println("</tr>");
              }
            }
            fout.println("</tbody>");
            fout.println("</table>");
           
            fout.println("</div>");
            
          }
         
          if (summaryHashMap.containsKey("PAGE_THINK_TIME"))
          {
      	    fout.println("<div  style='width : 100% ;overflow-x : auto; padding-top : 10px;'>");
            fout.println("<table id='perSummTable' summary='Overview statistics summary table'  class='reoprt-table align-table2 fnt-11'>");
            fout.println("<thead>");
            fout.println("<tr>");
            fout.println("<th colspan='3' class='table-sortable'>Page Think Time</th>");
            fout.println("</tr>");
            fout.println("<tr class='tableHeader'>");
            fout.println("<th >Group Name</th>");
            fout.println("<th >Page Name</th>");
            fout.println("<th >Think Time</th>");
            fout.println("</tr>");
            fout.println("</thead>");
            fout.println("<tbody>");
            String keyValue[][] = summaryHashMap.get("PAGE_THINK_TIME");

            // colNumber is never changed from 0 in this method, so the rows are always passed with
            // column 0.
            ReportGraphUtils.sortbyColumn(keyValue, colNumber);

            for (int i = 0; i < keyValue.length; i++)
            {
              String str = "";
              fout.println("<tr>");
              for (int j = 0; j < keyValue[i].length; j++)
              {
                // A three-column row prints as it is. A wider row prints the first two cells and
                // joins the rest with spaces into one Think Time cell: ["G1","Home","1","2"] gives
                // "1 2 ". A two-column row gets an empty third cell, so each row keeps three
                // cells.
                if (keyValue[i].length == 3)
                {
                  fout.println("<td>" + htmlText(keyValue[i][j]) + "</td>");
                }
                else if (keyValue[i].length > 3)
                {
                  if (j < 2)
                  {
                    fout.println("<td>" + htmlText(keyValue[i][j]) + "</td>");
                  }
                  else if(j >= 2)
                  {
                	str  = str + keyValue[i][j] + " ";
                  }
                }
                else
                {
                  fout.println("<td>" + htmlText(keyValue[i][j]) + "</td>");
                }
              }
              if (keyValue[i].length > 3)
              {
            	  fout.println("<td>" + htmlText(str) + "</td>");
              }
              if(keyValue[i].length == 2) fout.println("<td></td>");
              fout.println("</tr>");
            }
            fout.println("</tbody>");
            fout.println("</table>");
            fout.println("</div>");
          }
        }

        if (summaryHashMap.size() > 3)
        {  
          // More than 1 Phase is there
          // Phase Table

          if (summaryHashMap.containsKey("SCHEDULE"))
          {
            fout.println("<div style='width : 100% ;overflow-x : auto;'>");
            if (scnType.equals("FIX_SESSION_RATE"))
            {
              fout.println("<table id='perSummTable' summary='Overview statistics summary table'  class='reoprt-table align-table2 fnt-11'>");
            }
            else
            {
              fout.println("<table id='perSummTable' summary='Overview statistics summary table'  class='reoprt-table " + tableCls + " fnt-11'>");
            }
            fout.println("<thead>");
            fout.println("<tr>");
            if(scnType.equals("FIX_SESSION_RATE"))
            {
                fout.println("<th colspan='7' class='table-sortable'>Scenario Type: " + htmlText(scnType) + " <span style='padding-left: 25px'> Schedule Type: ADVANCE</span></th>");
            }  
            else
            {
            // The header width follows the column count: 5 + 0 + 1 = 6 for a non-mixed scenario.
            fout.println("<th colspan=" + (serialnoWidth + mixedModeFlag + 1) + " class='table-sortable'>Scenario Type: " + htmlText(scnType) + " <span style='padding-left: 25px'> Schedule Type: ADVANCE</span></th>");
            }
            fout.println("</tr>");
            fout.println("<tr class='tableHeader'>");
            fout.println("<th >Group Name</th>");
            if (scnType.equals("MIXED_MODE"))
            {
              fout.println("<th >Scenario Type</th>");
            }
            fout.println("<th >User Profile</th>");
            fout.println("<th >Script Name</th>");
            if (scnType.equals("FIX_CONCURRENT_USERS")) 
            {
              fout.println("<th >Users(s)</th>");
            }
            else if (scnType.equals("FIX_SESSION_RATE"))
            {
              fout.println("<th >Session(s)</th>");
            }
            else
            {
              fout.println("<th >User(s)/Session(s)</th>");
            }
            fout.println("<th >Percentage</th>");
            if (scnType.equals("FIX_SESSION_RATE"))
            {
              fout.println("<th >Session(s) Rate</th>");
            }
            if (isSessionPace != 0) fout.println("<th >Session Pacing</th>");
            fout.println("</tr>");
            fout.println("</thead>");
            fout.println("<tbody>");
            String keyValue[][] = summaryHashMap.get("SCHEDULE");
          

            // One extra slot is reserved so that "ALL" is placed last among the group keys, after
            // every schedule row.
            if (summaryHashMap.containsKey("ALL"))
            {
              keys = new String[keyValue.length + 1];
            }
            else keys = new String[keyValue.length];
            for (int i = 0; i < keyValue.length; i++)
            {
              // The group name in column 0 is also the map key of that group's phase table, looked
              // up below.
              keys[i] = keyValue[i][0];
              fout.println("<tr>");
              for (int j = 0; j < keyValue[i].length; j++)
              {
                if (j <= 5 + mixedModeFlag)
                {
                  if (scnType.equals("FIX_SESSION_RATE"))
                  {
                    fout.println("<td>" + htmlText(keyValue[i][j]) + "</td>");
                  }
                  else
                  {
                    if (j < 5 + mixedModeFlag)
                    {
                      fout.println("<td>" + htmlText(keyValue[i][j]) + "</td>");
                    }
                  }
                }
                else
                {
                  // Session Pacing cell, only when that column is shown
                  if (isSessionPace != 0) fout.println("<td>" + htmlText(keyValue[i][j]) + "</td>");
                } // end OUTER else
              } // end for
              fout.println("</tr>");
            } // end for row
            if (summaryHashMap.containsKey("ALL"))
            {
              keys[keys.length - 1] = "ALL";
            }
            
            fout.println("</tbody>");
            fout.println("</table>");
            fout.println("</div>");
            
          } // end if sechdule key
          
          // This array is only filled inside the SCHEDULE block above.
          if (keys.length > 0)
          {
            for (int k = 0; k < keys.length; k++)
            {
              // Skip a group that has no phase data
              String keyValue[][] = summaryHashMap.get(keys[k]);
              if(keyValue == null || keyValue.length == 0 || keyValue[0] == null)
                continue;
              fout.println("<div style='width : 100% ;overflow-x : auto; padding-top : 10px;'>");
              fout.println("<table id='perSummTable' summary='Phase statistics summary table'  class='reoprt-table align-table2 fnt-11'>");
              fout.println("<thead>");
              fout.println("<tr>");
              fout.println("<th colspan='3' class='table-sortable'>" + htmlText(keys[k]) + "</th>");
              fout.println("</tr>");
              fout.println("<tr class='tableHeader'>");
              fout.println("<th >Phase Type</th>");
              fout.println("<th >Phase Name</th>");
              fout.println("<th >Properties</th>");
              fout.println("</tr>");
              fout.println("</thead>");
              fout.println("<tbody>");
              for (int i = 0; i < keyValue.length; i++)
              {
                if(keyValue[i] == null) 
                continue;
                for (int j = 0; j < keyValue[i].length; j++)
                {
                  if (keyValue[i][j] == null || keyValue[i][j].equalsIgnoreCase("")) 
                  continue;
                  fout.println("<tr>");
                  // Each phase cell is a space-separated string. The first token is the phase
                  // type, the second is the phase name and the rest are the properties. "RAMP_UP
                  // P1 rate 10" gives RAMP_UP, P1 and "rate 10 ". A cell with a single token
                  // throws, and the method returns false.
                  String k_phase[] = keyValue[i][j].split(" ");
                  String property = "";
                  for (int m = 2; m < k_phase.length; m++)
                  {
                    property += k_phase[m] + " ";
                  }
                  fout.println("<td>" + htmlText(k_phase[0]) + "</td>");
                  fout.println("<td>" + htmlText(k_phase[1]) + "</td>");
                  fout.println("<td>" + htmlText(property) + "</td>");
                  fout.println("</tr>");
                }
              }
              fout.println("</tbody>");
              fout.println("</table>");
              fout.println("</div>");
              
            }
          }

          if (summaryHashMap.containsKey("PAGE_THINK_TIME"))
          {
      	    fout.println("<div  style='width : 100% ;overflow-x : auto; padding-top : 10px;'>");
            fout.println("<table id='perSummTable' summary='Overview statistics summary table'  class='reoprt-table align-table2 fnt-11'>");
            fout.println("<thead>");
            fout.println("<tr>");
            fout.println("<th colspan='3' class='table-sortable'>Page Think Time</th>");
            fout.println("</tr>");
            fout.println("<tr class='tableHeader'>");
            fout.println("<th >Group Name</th>");
            fout.println("<th >Page Name</th>");
            fout.println("<th >Think Time</th>");
            fout.println("</tr>");
            fout.println("</thead>");
            fout.println("<tbody>");
           String keyValue[][] = summaryHashMap.get("PAGE_THINK_TIME");

            ReportGraphUtils.sortbyColumn(keyValue, colNumber);

            for (int i = 0; i < keyValue.length; i++)
            {
              String str = "";
              fout.println("<tr>");
              for (int j = 0; j < keyValue[i].length; j++)
              {
                // Same row widening as the simple-schedule think time table above.
                if (keyValue[i].length == 3)
                {
                  fout.println("<td>" + htmlText(keyValue[i][j]) + "</td>");
                }
                else if (keyValue[i].length > 3)
                {
                  if (j < 2)
                  {
                    fout.println("<td>" + htmlText(keyValue[i][j]) + "</td>");
                  }
                  else if(j >= 2)
                  {
                    str  = str + keyValue[i][j] + " ";
                  }
                }
                else
                {
                  fout.println("<td>" + htmlText(keyValue[i][j]) + "</td>");
                }
              }
              
              if (keyValue[i].length > 3)
              {
                 fout.println("<td>" + htmlText(str) + "</td>");
              }
              if(keyValue[i].length == 2) fout.println("<td></td>");
              fout.println("</tr>");
            }
            fout.println("</tbody>");
            fout.println("</table>");
            fout.println("</div>");
          }
          
        } // more than 1 phase
        
      } // end if summaryHashMap !=null
   
      fout.println("<div class='fnt-10' >");
      fout.println("<h2 style=' border-bottom: 2px solid rgb(204, 204, 204)'>Test Comment</h2>");
      fout.println("<div><span class='fnt-weight500' >Test Name  </span><span> "+htmlText(Scenario.getTestName(numTestRun)) +"</span>");
      // Test notes come from field 18 of the second result entry of nsu_show_test_logs for this
      // test run, split on "|". "NA" means no notes. A result with fewer than 19 fields throws,
      // and the method returns false.
      String tempArr[] = rptUtilsBean.split((String) cmdExec.getResultByCommand("nsu_show_test_logs", " -rlt " + numTestRun, 0, "dorrerio", "root").get(1), "|");
      if(tempArr[18] != null && !tempArr[18].equalsIgnoreCase("NA"))
        fout.println("<span style='padding-left: 20px;' class='fnt-weight500'>Test Notes  </span><span> "+htmlText(tempArr[18]) +"</span>");
      fout.println("</div>");
      fout.println("</div>");
          
      fout.println("<div class='fnt-10' >");
      fout.println("<h2 style=' border-bottom: 2px solid rgb(204, 204, 204)'>General Information</h2>");
      fout.println("<div class='fnt-12 px-2' style='margin-bottom: 20px'>");
      fout.println("This Section shows the basic characteristics of the  test run: start time, end time, and total duration.The charts depict the number of concurrent users, session per second, session duration,transaction per second, transaction response time, and the number of transaction errors count and percentage.");
      fout.println("</div>");
      
      createDescriptionContent(fout, reportType + "_general_info");
      
      fout.println("<table  summary='Performance summary table'  class='reoprt-table fnt-12'>");
      fout.println("<thead>");
      fout.println("<tr>");
      
      // NDE reports label the period as a session rather than a test. The values written are the
      // same.
      if(reportDataDTO.isNDE())
    	 fout.println(" <th>Session Duration (hh:mm:ss)</th>");
      else
    	  fout.println(" <th>Test Duration (hh:mm:ss)</th>");
      if(reportDataDTO.isNDE())
        fout.println("<th>Session Start</th>");
      else
        fout.println("<th>Test Start</th>");
      if(reportDataDTO.isNDE())
        fout.println("<th>Session End</th>");	
      else
        fout.println("<th>Test End</th>");
      fout.println("</tr>");
      fout.println(" </thead>");
      fout.println(" <tbody>");
      fout.println("<tr>");
      fout.println("<td style=\"text-align:right;\">");
        
      String testStartTime = null;
      String testEndTime = null; 
      CommonUtils commonUtils= new CommonUtils();
      int testRunType= commonUtils.getTestRunPartitionType(numTestRun, null);
      long testDuration=0;
     
     if(reportDataDTO.isAutoStatsReport())
      {
        testStartTime=ReportGraphUtils.getTestRunStartTimeForAutoGeneratedReport(numTestRun, null);
        testDuration = new PartitionInfoUtils().getTestRunDurationByTestRun(numTestRun,testRunType);
      }
     else
     {
        testDuration = commonUtils.getTestRunDuration(numTestRun,testRunType,null);
        // collapse double spaces in the start time
        testStartTime = commonUtils.getTestRunStartTime(numTestRun, null).replace("  ", " ");
     }
        
      // The end time is derived, not read: the start time is parsed with the "MM/dd/yy HH:mm:ss"
      // pattern, the duration is added to it as milliseconds and the sum is formatted back with
      // the same pattern. For example, a start of 01/02/24 10:00:00 plus a duration of 90000 gives
      // 01/02/24 10:01:30.
      testEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString((ExecutionDateTime.convertFormattedDateToMilliscond(testStartTime, "MM/dd/yy HH:mm:ss", null) + testDuration) , "MM/dd/yy HH:mm:ss", null);
      fout.println(ExecutionDateTime.convertTimeToFormattedString(testDuration, ":"));
      fout.println("</td>");
      fout.println("<td>");
      fout.println(testStartTime);
      fout.println("</td>");
      fout.println("<td>");
      fout.println(testEndTime);
      fout.println("</td>");
      fout.println("</tr>");
      fout.println(" </tbody>");
      fout.println("</table>");
      
      // Graph images are written only when test metrics are enabled and at least one of graph
      // groups 1, 5 or 6 exists. The combined closing tags end both the image block and the
      // General Information section.
      if(!isTestMetricDisabled && (graphNames.isGroupIdExist(1) || graphNames.isGroupIdExist(5) || graphNames.isGroupIdExist(6)))
      {
        fout.println("<div class='tab-description'>");
        fout.println("<img src='images/netstorm_Overview_Concurrent_Users.png' loading='lazy' onerror='recheckImgFunction(this);' alt='' class='graph-img'>");
        fout.println("<img src='images/netstorm_Overview_Average_Transactions_Response_Time.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
        fout.println("<img src='images/netstorm_Overview_Transactions_Count_Per_Sec.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
        fout.println("<img src='images/netstorm_Overview_Session_Response_Time_Secs.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
        fout.println("<img src='images/netstorm_Overview_Session_Count_Per_Sec.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
        fout.println("<img src='images/netstorm_Overview_Transactions_Errors.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
        fout.println("<img src='images/netstorm_Overview_Transactions_Errors_Per.png'  loading='lazy' onerror='recheckImgFunction(this);'  alt='' class='graph-img'>");
         fout.println(" </div>  </div>");
      }
        else
        {
          // Closes only the General Information section, because no image block was opened.
          fout.println(" </div>"+" No graph data is available for this Test Run.");
        }
       
        fout.println("<div class='fnt-10' >");
        fout.println("<h2 style=' border-bottom: 2px solid rgb(204, 204, 204)'>Performance Summary</h2>");
        fout.println("<div class='fnt-12 px-2' style='margin-bottom: 20px'>");
        fout.println("This Section helps to evaluate the test results quickly and easily, this table gathers general performance characteristics: the number of errors  and runtime numbers of pages,transaction,sessions,urls.");
        fout.println("</div>");
      
      createDescriptionContent(fout, reportType + "_per_summ");
      fout.println("</div>");
      // With no summary rows a plain message replaces the color-coded table, and the network
      // section is still written.
      if (summaryRows == null)
      {
        fout.println("No performance summary is available for this test run.");
      }
      else
      {
        createHTMLTableWithColorCoding(summaryRows, fout, reportType, null, avgArr);
      }
      fout.println("<div class='fnt-10' >");
      fout.println("<h2 style=' border-bottom: 2px solid rgb(204, 204, 204)'>Network</h2>");
      createDescriptionContent(fout, "network");
      fout.println("</div>");
      // The time span passed here is endDateTime minus startDateTime. Both must be numeric
      // strings, otherwise the method returns false.
      String[][] networkData = ReportGraphUtils.getNetworkDataForPerformanceSummary(graphNames, isContiniousMode, timeBasedTestRunData, numTestRun, reportDataDTO.isIsonline(),reportDataDTO.isNetCloud(), Long.parseLong(endDateTime) - Long.parseLong(startDateTime));
      createNetworkSummaryTable(fout, networkData);

      // Closing the writer flushes the buffered stream into the file, so content written before
      // this point may not yet be on disk.
      fout.close();
      return true;
    }
    catch (Exception e)
    {
      // Any failure, including a missing map entry, a short row or an unparsable time, is logged
      // here and reported as false. The file may then be left partly written.
      Log.stackTraceLog(className, "createOverviewSummaryTable", "", "", "Exception-", e);
      return false;
    }
  }

  /**
   * Encodes a plain text value for output inside HTML content.
   */
  private static String htmlText(String value)
  {
    // A null value stays null. Concatenated into a cell, it appears as the text "null".
    if (value == null) return null;
    // Escapes the five characters that are significant in HTML text and in quoted attribute
    // values. Every other character is copied unchanged.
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
