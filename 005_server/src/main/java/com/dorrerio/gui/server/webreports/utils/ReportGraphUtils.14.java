package com.dorrerio.gui.server.webreports.utils;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Pattern;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

public class ReportGraphUtils {

  private static int debugLevel = ModuleDebugLevel.reportLogs;
  public static String className = "ReportGraphUtils";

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
            dataTable[k][vecNamesSize][0] = "Totals (" + (int)(count - 1) + " entries)";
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
 
}
