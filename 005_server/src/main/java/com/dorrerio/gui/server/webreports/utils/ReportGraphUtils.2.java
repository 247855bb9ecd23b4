package com.dorrerio.gui.server.webreports.utils;

import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.lowagie.text.Cell;
import com.lowagie.text.Element;
import com.lowagie.text.Phrase;
import com.lowagie.text.Table;
import com.lowagie.text.rtf.style.RtfFont;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NSColor;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.Reports.GraphInformation;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TimeBasedTestRunData;

/*
 * Helpers that build report tables, validate graph names, and compute graph
 * lists, statistics summaries and output file paths.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ReportGraphUtils {
    
  public static String className = "ReportGraphUtils";
  // Copied once, when the class is initialized.
  private static int debugLevel = ModuleDebugLevel.reportLogs;
  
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
          
          widths[0] = (int) (40);
          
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
      double maxRunningVUsers = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO((GraphUniqueKeyDTO) defaultGraphNameList.get(0)).getMaxData();
      maxRunningVUsers = ReportUtils.getTrimValueDouble(maxRunningVUsers, 0);
      pageDataVector[0][1] = ReportUtils.getTrimedData(maxRunningVUsers);

      pageDataVector[1][0] = "URL Average Time(Sec)";
      double timeInSec1 = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO((GraphUniqueKeyDTO) defaultGraphNameList.get(1)).getAvgData();
      pageDataVector[1][1] = ReportUtils.getTrimedData(timeInSec1);
      
      pageDataVector[2][0] = "Total URL Hits";
      hits = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO((GraphUniqueKeyDTO) defaultGraphNameList.get(2)).getLastSample();
      pageDataVector[2][1] = ReportUtils.getTrimedData(hits);
      
      pageDataVector[3][0] = "Successful URL Hits";
      successfulHits = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO((GraphUniqueKeyDTO) defaultGraphNameList.get(3)).getLastSample();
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
      double averageSession =  timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO((GraphUniqueKeyDTO) defaultGraphNameList.get(4)).getAvgData();
      // The average is divided by 60 and kept to three decimals, so an average of 90 gives 1.5.
      pageDataVector[6][1] = ReportUtils.getTrimValueDouble((averageSession/60), 3) + "";

      
      pageDataVector[7][0] = "TCP Received Throughput (Kbps)";
      double tcpReceivedThroughput = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO((GraphUniqueKeyDTO) defaultGraphNameList.get(5)).getAvgData();
      pageDataVector[7][1] = ReportUtils.getTrimedData(tcpReceivedThroughput);
      
      if(!(isVectorGraph || isExposedTCPThroughput )){
        pageDataVector[8][0] = "TCP Received Total (GB)";
        // 1073741824 is 2^30 bytes, so 2147483648 bytes shows as 2 GB.
        double totalTcpReceived = (timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO((GraphUniqueKeyDTO) defaultGraphNameList.get(6)).getLastSample() / 1073741824d);
        pageDataVector[8][1] = ReportUtils.getTrimValue(totalTcpReceived, 3);
      }
      
      // The sent throughput row follows the last filled row. It is row 8, read from source index
      // 6, in the nine-row layout, and row 9, read from source index 7, in the eleven-row layout.
      int index = 8;
      if(isVectorGraph || isExposedTCPThroughput)
        index = 7;
      
      pageDataVector[index + 1][0] = "TCP Sent Throughput (Kbps)";
      double tcpSentThroughput = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO((GraphUniqueKeyDTO) defaultGraphNameList.get(index - 1)).getAvgData();
      pageDataVector[index + 1][1] = ReportUtils.getTrimedData(tcpSentThroughput);
      
      if(!(isVectorGraph || isExposedTCPThroughput)){
        pageDataVector[10][0] = "TCP Sent Total (Bytes)";
        double totalTcpReceivedInByes = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO((GraphUniqueKeyDTO) defaultGraphNameList.get(8)).getLastSample();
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
         if(((GraphInformation) reportTemplateGraphInfo.getGraphInformationList().get(i)).isDerived()){
           graphName = ((GraphInformation) reportTemplateGraphInfo.getGraphInformationList().get(i)).getDerGraphName();
          }else{
            graphUniqueKeyDTO = ((GraphInformation) reportTemplateGraphInfo.getGraphInformationList().get(i)).getGraphUniqueKeyDTO();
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
    
}
