package com.dorrerio.gui.server.webreports.services;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import pac1.Bean.Excel;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PDF;
import pac1.Bean.WordDoc;
import pac1.Bean.rptUtilsBean;

@Path("/ReportWebService")
public class ReportWebService {
  String className = "ReportWebService";

  /**
   * Multi-data-center summary report download.
   * Turns the posted JSON summaries into the sectioned rows used by the Excel, PDF and Word writers.
   */
  @POST
  @Path("/summaryReportDownloadForMultiDC")
  public String summaryReportDownloadForMultiDC(@FormParam("filterData") String filterData, @FormParam("strTitle") String title, @FormParam("strSessionId") String sessionId, @FormParam("strSrcFileName") String strSrcFileName,@FormParam("fileType") String fileType, @FormParam("productType") String productType,@FormParam("testSummaryHeader") String testSummaryHeader, @FormParam("transactionHeader") String transactionHeader, @FormParam("headersforExtraReportSet") String headersforExtraReportSet,
  @FormParam("summaryReportTableHeadingLine") String summaryReportTableHeadingLine,@FormParam("presetNameList") String presetNameList,@FormParam("overallTransactionErrorCodeHeader") String overallTransactionErrorCodeHeader,@FormParam("detailedTransactionErrorCodeHeader") String detailedTransactionErrorCodeHeader) {

    // The entry is logged only when the report debug level is above 2.
    if(ModuleDebugLevel.reportLogs > 2)
      Log.debugLog(className, "summaryReportDownload", "", "", "Methad called");
    long startTime = System.currentTimeMillis();

    String fileName = "";
    // Every row is one string whose cells are joined with this marker, and the writers receive
    // rows in that form.
    String splitter = "#@";

    JsonParser jsonParser = new JsonParser();

    try {
      // A body that is not a JSON array fails the cast; the exception is logged below and "" is
      // returned.
      JsonArray multiDCsummarys = (JsonArray) jsonParser.parse(filterData);

      HashMap<String, ArrayList> multiDCdata = new HashMap<String, ArrayList>();
      // Stays null when the posted array is empty, and is passed to the writers as null.
      int[] colsCount = null;

    // Split once, then reused for every data center so all of them share one section order.
    String summaryReportTableHeadingList[] = rptUtilsBean.split(summaryReportTableHeadingLine, splitter);
    if (multiDCsummarys != null && multiDCsummarys.size() > 0) {
     for (int i = 0; i < multiDCsummarys.size(); i++) {
      JsonObject multiDCData = multiDCsummarys.get(i).getAsJsonObject();
      String dcName = multiDCData.get("dcName").getAsString();
      JsonObject summarysObject = multiDCData.get("summaryJson").getAsJsonObject();

      // here we will iterate over json object
      Iterator iterator = summarysObject.entrySet().iterator();
      ArrayList mydata = new ArrayList();
      HashMap<String, ArrayList> testInfotDetails = new HashMap<String, ArrayList>();
      HashMap<String, ArrayList> testSummarytDetails = new HashMap<String, ArrayList>();
      HashMap<String, ArrayList> otherInfotDetails = new HashMap<String, ArrayList>();
      HashMap<String, ArrayList> detailTransReportDetails = new HashMap<String, ArrayList>();
      HashMap<String, ArrayList> hTMLStatuscodeDetails = new HashMap<String, ArrayList>();
      HashMap<String, ArrayList> overAllTransactionErrorCode = new HashMap<String, ArrayList>();
      HashMap<String, ArrayList> detailedTransactionErrorCode = new HashMap<String, ArrayList>();
      HashMap<String, ArrayList> extraReportsInfoDetails = new HashMap<String, ArrayList>();

      // looping over each section of this data center's summary
      while (iterator.hasNext()) {
        Map.Entry<String, JsonObject> subTabName = (Map.Entry<String, JsonObject>) iterator.next();
        String subTabKey = subTabName.getKey();
        
        if(subTabKey.equalsIgnoreCase("TestInformation")) {
         ArrayList mydata1 = new ArrayList();
         // Row 0 is four blank cells, which fixes the table at four columns: label, value, label,
         // value.
         mydata1.add(0, " #@ #@ #@ ");
         
         JsonObject basicInformationTabJson = summarysObject.get(subTabKey).getAsJsonObject();
         // These product types get session wording and four rows; any other type gets six rows and
         // also requires ScriptName, MachineName, EnviormentName and Duration. The "NetStorm" key
         // supplies the Version value in both layouts.
         if(productType.equalsIgnoreCase("ND") || productType.equalsIgnoreCase("NDE") || productType.equalsIgnoreCase("NetDignostics") || productType.equalsIgnoreCase("NO") || productType.equalsIgnoreCase("NetOcean")){
           mydata1.add(1, "Version : "+splitter + basicInformationTabJson.get("NetStorm").getAsString() +splitter+"Scenario Name : "+splitter+basicInformationTabJson.get("ScenarioName").getAsString());
           
           mydata1.add(2, "Session Mode : "+ splitter + basicInformationTabJson.get("ScenarioType").getAsString()+splitter+ "Session Number : "+splitter+ basicInformationTabJson.get("TestRunNumber").getAsString());
           
           mydata1.add(3, "Session Time : "+ splitter +basicInformationTabJson.get("TestRunStartEndDateTime").getAsString()+splitter+"Applied Time : "+splitter+basicInformationTabJson.get("AppliedStartEndDateTime").getAsString());
         } else{
           mydata1.add(1, "Version : "+ splitter+basicInformationTabJson.get("NetStorm").getAsString() +splitter+ "Scenario Name : "+splitter+basicInformationTabJson.get("ScenarioName").getAsString());
           
           mydata1.add(2,"Scenario Type : "+ splitter + basicInformationTabJson.get("ScenarioType").getAsString() +splitter+"Script Name : "+splitter+basicInformationTabJson.get("ScriptName").getAsString()) ;
           
           mydata1.add(3, "Machine Name : "+splitter + basicInformationTabJson.get("MachineName").getAsString()+splitter+"Environment Name : "+splitter+ basicInformationTabJson.get("EnviormentName").getAsString());
           
           mydata1.add(4, "Test Run Number : "+splitter+basicInformationTabJson.get("TestRunNumber").getAsString() +splitter+"Test Run Duration : "+splitter+ basicInformationTabJson.get("Duration").getAsString());
           
           mydata1.add(5, "Test Run Time : "+ splitter +basicInformationTabJson.get("TestRunStartEndDateTime").getAsString() +splitter+ "Applied Time : "+splitter+basicInformationTabJson.get("AppliedStartEndDateTime").getAsString());
         }
         testInfotDetails.put("TestInformation", mydata1);
        } 
        
       else if (subTabKey.equalsIgnoreCase("TestSummary")) {
          JsonObject testSummary = summarysObject.get(subTabKey).getAsJsonObject();

         // for all summary values we will iterate and make row+columns
          Iterator iterator1 = testSummary.entrySet().iterator();

        // Each header name is also the JSON key of its cell, and the cells are joined in header
        // order. For example, header "A#@B" with row {"A":"1","B":"2"} gives "1#@2". A header name
        // missing from a row makes get() return null and aborts the whole download.
        String TestSummaryHeaderName[] = rptUtilsBean.split(testSummaryHeader, "#@");

          while (iterator1.hasNext()) {
            Map.Entry<String, JsonObject> testvalues = (Map.Entry<String, JsonObject>) iterator1.next();
            String tabsName = (String) testvalues.getKey();
            ArrayList mydatas = new ArrayList();

            // Row 0 is the header line exactly as posted; data rows start at index 1.
            mydatas.add(0, testSummaryHeader);
            JsonArray testSummaryValueArray = testSummary.get(tabsName).getAsJsonArray();
            for (int j = 0; j < testSummaryValueArray.size(); j++) {
              JsonObject testSummaryValues = testSummaryValueArray.get(j).getAsJsonObject();
              String val = testSummaryValues.get(TestSummaryHeaderName[0]).getAsString();
              for (int k = 1; k < TestSummaryHeaderName.length; k++) {
                val += splitter + testSummaryValues.get(TestSummaryHeaderName[k]).getAsString();
              }
              mydatas.add(j + 1, val);
            }

            testSummarytDetails.put(tabsName, mydatas);
          }
        } else if (subTabKey.equalsIgnoreCase("OtherInformation")) {
          JsonObject otherInformation = summarysObject.get(subTabKey).getAsJsonObject();


          // for all summary values we will iterate and make row+columns
          Iterator iterator1 = otherInformation.entrySet().iterator();
          while (iterator1.hasNext()) {
            Map.Entry<String, JsonObject> testvalues = (Map.Entry<String, JsonObject>) iterator1.next();
            String tabsName = (String) testvalues.getKey(); // name of table like items(table1); items(table2)
            ArrayList mydatas = new ArrayList();
            JsonObject otherInformationvalue = otherInformation.get(tabsName).getAsJsonObject();
            // j advances only when a metric is present, so absent metrics leave no gap. Row 0 is a
            // blank two-cell row that sets the table to two columns.
            int j = 0;
            mydatas.add(j," #@ ");
            j++;
            
            if (otherInformationvalue.get("TCP Connections") != null ) {
              String TCPConnections = "TCP Connections : " + " " + splitter + otherInformationvalue.get("TCP Connections").getAsString();
              mydatas.add(j,TCPConnections);
              j++;
            }
            
            if (otherInformationvalue.get("SSL Sessions") != null ) {
              String SSLConnections = "SSL Sessions : " + splitter + otherInformationvalue.get("SSL Sessions").getAsString();
              mydatas.add(j,SSLConnections);
              j++;
            }
            if (otherInformationvalue.get("HTTP Hit Rate (Per Sec)") != null ) {
              String HTTPHit = "HTTP Hit Rate (Per Sec) : " + splitter + otherInformationvalue.get("HTTP Hit Rate (Per Sec)").getAsString();
              mydatas.add(j,HTTPHit);
              j++;
            }
            
            if (otherInformationvalue.get("Throughput (Kbits/sec)") != null ) {
              String ThroughputRate = "Throughput (Kbits/sec) : " + " " + splitter + otherInformationvalue.get("Throughput (Kbits/sec)").getAsString();
              mydatas.add(j,ThroughputRate);
            }

            otherInfotDetails.put(tabsName, mydatas);
          }
        }

        else if (subTabKey.equalsIgnoreCase("DetailTransactionReport")) {
          JsonObject detailTransactionReport = summarysObject.get(subTabKey).getAsJsonObject();
          
          // here we will iterate table one by one.
          Iterator iterator1 = detailTransactionReport.entrySet().iterator();
          while (iterator1.hasNext()) {
            Map.Entry<String, JsonObject> testvalues = (Map.Entry<String, JsonObject>) iterator1.next();
            String tabsName = (String) testvalues.getKey(); // name of table like items(table1); items(table2)
            
            ArrayList mydatas = new ArrayList();
            JsonArray reportArray = detailTransactionReport.get(tabsName).getAsJsonArray();
            
            // Transaction rows follow transactionHeader column for column; the first column is the
            // transaction name.
            String detailTransactCols[] =  rptUtilsBean.split(transactionHeader, "#@");
            mydatas.add(0, transactionHeader);
            for (int k = 0; k < reportArray.size(); k++) {
              JsonObject foundReports = reportArray.get(k).getAsJsonObject();
              
             
              String transName ="";
              
              transName +=  foundReports.get(detailTransactCols[0]).getAsString();  // transaction name
              for(int j = 1 ; j < detailTransactCols.length ; j++){
                transName += splitter + foundReports.get(detailTransactCols[j]).getAsString();  
              }

              mydatas.add(k+1, transName);
            }

            detailTransReportDetails.put(tabsName, mydatas); //adding in final collection
          }
        }
        else if (subTabKey.equalsIgnoreCase("HTTPStatuscodes")) {
          JsonObject hTMLStatuscodes = summarysObject.get(subTabKey).getAsJsonObject();

          // for all summary values we will iterate and make row+columns
          Iterator iterator1 = hTMLStatuscodes.entrySet().iterator();
          
          while (iterator1.hasNext()) {
            Map.Entry<String, JsonObject> testvalues = (Map.Entry<String, JsonObject>) iterator1.next();
            String tabsName = (String) testvalues.getKey(); // name of table like items(table1); items(table2)
            ArrayList mydatas = new ArrayList();
            JsonArray othervalues = hTMLStatuscodes.get(tabsName).getAsJsonArray();
            // This table always has three columns, and its header text is fixed here rather than
            // posted.
            mydatas.add(0, "HTTP  Response Status Code" + splitter + "Count" + splitter + "Percent");

            for (int k = 0; k < othervalues.size(); k++) {
              JsonObject foundOthers = othervalues.get(k).getAsJsonObject();

              String http = foundOthers.get("HTTP Response Status Code").getAsString();
              String Count = foundOthers.get("Count").getAsString();
              String Percent = foundOthers.get("Percent").getAsString();

              mydatas.add(k + 1, http + splitter + Count + splitter + Percent);
            }
            hTMLStatuscodeDetails.put(tabsName, mydatas);
          }
        } else if (subTabKey.equalsIgnoreCase("OverAllTransactionErrorCode")) {
           // An empty header drops the whole section. continue moves on to the next section key of
           // this data center. A null header throws and the method returns "".
           if(overallTransactionErrorCodeHeader.equals(""))
             continue;
          JsonObject othersJson = summarysObject.get(subTabKey).getAsJsonObject();
          //here we will iterate table one by one
          Iterator iterator1 = othersJson.entrySet().iterator();
          while (iterator1.hasNext()) {
            Map.Entry<String, JsonObject> testvalues = (Map.Entry<String, JsonObject>) iterator1.next();
            String tabsName = (String) testvalues.getKey(); // name of table like items(table1); items(table2)
            ArrayList mydatas = new ArrayList();
            JsonArray othervalues = othersJson.get(tabsName).getAsJsonArray();

            // column names are taken from the keys of the first row
             ArrayList headersNameList = new ArrayList();
            if (othervalues != null && othervalues.size() > 0){           
              JsonObject entireRow = othervalues.get(0).getAsJsonObject();

              Iterator rac = entireRow.entrySet().iterator();
              if (entireRow != null && entireRow.entrySet().size() > 0) {
              while (rac.hasNext())
              {
                Map.Entry<String, JsonObject> name = (Map.Entry<String, JsonObject>) rac.next();
                headersNameList.add(name.getKey());  
              }
            }
            }
            if(headersNameList != null && headersNameList.size() > 0)
            Collections.sort(headersNameList,  new Comparator<String>(){
              public int compare(String a, String b) {
                if(a.equals("Transaction Name")) return -1;
                if(b.equals("Failure(%)")) return -1;
                return 0; 
        }       
              
       });
                
            String headersName = "";
            if (headersNameList != null && headersNameList.size() > 0) 
            {
              for (int j = 0; j < headersNameList.size(); j++) 
              {
                if (headersName.equals("")) {
                  headersName = (String) headersNameList.get(j);
                } 
                else {
                  headersName = headersName + "#@" + (String) headersNameList.get(j);
                }
              }
            }
            
            String headerValues[] = rptUtilsBean.split(headersName, "#@");
            mydatas.add(0, headersName);
            for (int k = 0; k < othervalues.size(); k++) {
              JsonObject foundOthers = othervalues.get(k).getAsJsonObject();
              
              String valt ="";
              valt += foundOthers.get(headerValues[0]).getAsString();
              for(int j = 1; j < headerValues.length; j++)
              {
                String transValue = foundOthers.get(headerValues[j]).getAsString();
                // Cells whose value is the text "null" are skipped, so that row has fewer cells
                // than the header row. A missing key makes get() return null and the following
                // call throws.
                if(transValue != null && ! transValue.equalsIgnoreCase("null"))
                valt += splitter + foundOthers.get(headerValues[j]).getAsString();;  
              }
              mydatas.add(k + 1, valt);
            }
             
            overAllTransactionErrorCode.put(tabsName, mydatas);
          }
        }else if (subTabKey.equalsIgnoreCase("detailedTransactionErrorCode")) {
          // Same rule as the overall error section: an empty header leaves this map empty for
          // every data center.
          if(detailedTransactionErrorCodeHeader.equals(""))
            continue;
          JsonObject othersJson = summarysObject.get(subTabKey).getAsJsonObject();
         
          //here we will iterate table one by one
          Iterator iterator1 = othersJson.entrySet().iterator();
          while (iterator1.hasNext()) {
            Map.Entry<String, JsonObject> testvalues = (Map.Entry<String, JsonObject>) iterator1.next();
            String tabsName = (String) testvalues.getKey(); // name of table like items(table1); items(table2)
            ArrayList mydatas = new ArrayList();
            JsonArray othervalues = othersJson.get(tabsName).getAsJsonArray();

            // column names are taken from the keys of the first row
            ArrayList headersNameList = new ArrayList();
            if (othervalues != null && othervalues.size() > 0){           
              JsonObject entireRow = othervalues.get(0).getAsJsonObject();
              if(entireRow!=null && entireRow.entrySet().size()>0){
                Iterator rac = entireRow.entrySet().iterator();
                while (rac.hasNext())
                {
                  Map.Entry<String, JsonObject> name = (Map.Entry<String, JsonObject>) rac.next();
                  headersNameList.add(name.getKey());  
                }
              }
            }
            
            if(headersNameList != null && headersNameList.size() > 0)
              Collections.sort(headersNameList,  new Comparator<String>(){
            public int compare(String a, String b) {
              if(a.equals("Transaction Name")) return -1;
              else return 0; 
             }       

        });

            String headersName = "";
            if (headersNameList != null && headersNameList.size() > 0) 
            {
              for (int j = 0; j < headersNameList.size(); j++) 
              {
                if (headersName.equals("")) {
                  headersName = (String) headersNameList.get(j);
                } 
                else {
                  headersName = headersName + "#@" + (String) headersNameList.get(j);
                }
              }
            }
            

            // With no rows, headersName stays "", only that empty header row is added, and the
            // loop below does not run.
            String headerValues[] = headersName.split("#@");
            mydatas.add(0, headersName);
            for (int k = 0; k < othervalues.size(); k++) {
              JsonObject foundOthers = othervalues.get(k).getAsJsonObject();
           
              String valt ="";
              
              valt += foundOthers.get(headerValues[0]).getAsString();
              for(int j = 1; j < headerValues.length; j++) {
                String transValue = foundOthers.get(headerValues[j]).getAsString();
                if(transValue != null && ! transValue.equalsIgnoreCase("null")) {
                  valt += splitter + transValue;
                }  
              }
              mydatas.add(k + 1, valt);
            }
             
            detailedTransactionErrorCode.put(tabsName, mydatas);
          }
        }else if (subTabKey.equalsIgnoreCase("ownerName")) {
          // owner name is not part of the report
         } else { 
          // any other section is an extra report table
          JsonArray  json_array_first_child = summarysObject.get(subTabKey).getAsJsonArray();

          // Every extra section uses the same posted header set, and the section key itself
          // becomes the table name.
          ArrayList temp_handler1 = new ArrayList(); 

          String extraReportHeaderList[] = rptUtilsBean.split(headersforExtraReportSet, "#@");

          temp_handler1.add(0, headersforExtraReportSet);

          for (int j = 0; j < json_array_first_child.size(); j++) {
            JsonObject firstChildObject = json_array_first_child.get(j).getAsJsonObject();
            String extraValues = new String();

            for (int l=0; l< extraReportHeaderList.length; l++){
              if(l ==0)
                 extraValues = firstChildObject.get(extraReportHeaderList[l]).getAsString();
              else
                extraValues += splitter+ firstChildObject.get(extraReportHeaderList[l]).getAsString();
            }
            temp_handler1.add(j+1, extraValues);
          }
          extraReportsInfoDetails.put(subTabKey,temp_handler1);
        }
      }

      // sections are ordered as given in the table heading line
      
      for (int j = 0; j < summaryReportTableHeadingList.length; j++) {
        // mydata is indexed by the position of the heading in summaryReportTableHeadingLine, so
        // the writers can pair each section map with its heading. Each wording pair
        // ("Test"/"Session") selects the same map. Every unrecognised heading gets the one shared
        // extraReportsInfoDetails map.
        if(summaryReportTableHeadingList[j].equalsIgnoreCase("Test Information") || summaryReportTableHeadingList[j].equalsIgnoreCase("Session Information"))
          mydata.add(j,testInfotDetails );
        else if(summaryReportTableHeadingList[j].equalsIgnoreCase("Test Summary") || summaryReportTableHeadingList[j].equalsIgnoreCase("Session Summary"))
          mydata.add(j,testSummarytDetails);
        else if(summaryReportTableHeadingList[j].equalsIgnoreCase("Other Information"))
          mydata.add(j,otherInfotDetails);
        else if(summaryReportTableHeadingList[j].equalsIgnoreCase("Detail Transaction Report (All time in seconds)"))
          mydata.add(j,detailTransReportDetails);
        else if(summaryReportTableHeadingList[j].equalsIgnoreCase("HTTP Response Status Codes"))
          mydata.add(j,hTMLStatuscodeDetails);
        else if(summaryReportTableHeadingList[j].equalsIgnoreCase("Overall Transaction Error"))
          mydata.add(j,overAllTransactionErrorCode);
        else if(summaryReportTableHeadingList[j].equalsIgnoreCase("Transaction Error Status Code"))
          mydata.add(j,detailedTransactionErrorCode);
        else 
          mydata.add(j, extraReportsInfoDetails);
      }
  
      //here i am putting mydata into multiDCdata
      multiDCdata.put(dcName, mydata);
      // column count of each section, taken from its rows
      colsCount = new int[mydata.size()];
      for (int q=0 ; q<mydata.size() ; q++){
        HashMap<String, ArrayList> rptName = (HashMap<String, ArrayList>)mydata.get(q);
        Set<String> keys = rptName.keySet();
        for(String key: keys) {
         ArrayList<String> rowValue = (ArrayList<String>) rptName.get(key);
         for(int p=0 ;p<rowValue.size() ; p++){
             // String.split treats "#@" as a regex, but it has no special characters, so it
             // matches literally; trailing empty cells are dropped. For example, " #@ #@ #@ "
             // gives 4 cells and " #@ " gives 2. Each pass overwrites colsCount[q], so the section
             // ends up with the cell count of whichever row HashMap iteration reaches last.
             colsCount[q] =  rowValue.get(p).toString().split(splitter).length;
         }
        }
      }
  }
 }
    // Any other fileType leaves fileName as "".
    if (fileType.equals("ExcelFile")) {
      fileName = Excel.generateExcelForSummaryForMultiDC(title, "Summary4", "Summary5", null, multiDCdata, colsCount, "", null, (String[][]) null, 0, "", fileName, summaryReportTableHeadingList, presetNameList);
    } else if (fileType.equals("PDFFile")) {
       // Only this session id passes strSrcFileName to the PDF writer; every other id uses the
       // fixed "Summary4"/"Summary5" names.
       if (sessionId.equalsIgnoreCase("_SummaryReport"))
        fileName = PDF.summaryReportDownloadForMultiDC(title, "_SummaryReport", strSrcFileName, multiDCdata, colsCount, summaryReportTableHeadingList, presetNameList);
      else
        fileName = PDF.summaryReportDownloadForMultiDC(title, "Summary4", "Summary5", multiDCdata, colsCount, summaryReportTableHeadingList, presetNameList);
    } else if (fileType.equals("WordFile")) {
      fileName = WordDoc.generateWordDocForSummaryForMultiDC(title, "Summary4", "Summary5", multiDCdata, colsCount, summaryReportTableHeadingList, presetNameList);
    }
    // Returning inside the try means only a failed build or write reaches the catch and the ""
    // result.
    return fileName;
      
    } catch (Exception e) {
      Log.stackTraceLog(className, "summaryReportDownloadForMultiDC", "", "", "Exception -", e);
    }
    return "";
  }

}
