package com.dorrerio.gui.server.webreports.services;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import pac1.Bean.Excel;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PDF;
import pac1.Bean.WordDoc;
import pac1.Bean.rptUtilsBean;

/**
 * JAX-RS resource that turns report data posted as form fields into a downloadable summary file.
 */
@Path("/ReportWebService")
public class ReportWebService {

  String className = "ReportWebService";

  /**
   * Builds each section as a map from name to "#@"-delimited rows and hands them to the Excel, PDF
   * or Word generator. Returns the name the generator reports, or "" on failure or an unknown
   * fileType.
   */
  @POST
  @Path("/summaryReportDownload")
  public String summaryReportDownload(@FormParam("filterData") String filterData,
          @FormParam("strTitle") String strTitle, @FormParam("strSessionId") String strSessionId,
          @FormParam("strSrcFileName") String strSrcFileName,
          @FormParam("fileType") String fileType,
          @FormParam("productType") String productType,
          @FormParam("testSummaryHeader") String testSummaryHeader,
          @FormParam("transactionHeader") String transactionHeader,
          @FormParam("headersforExtraReportSet") String headersforExtraReportSet,
          @FormParam("summaryReportTableHeadingLine") String summaryReportTableHeadingLine,
          @FormParam("presetNameList") String presetNameList,
          @FormParam("overallTransactionErrorCodeHeader") String overallTransactionErrorCodeHeader,
          @FormParam("detailedTransactionErrorCodeHeader") String detailedTransactionErrorCodeHeader) {
    if (ModuleDebugLevel.reportLogs > 2) {
      Log.debugLog(className, "summaryReportDownload", "", "", "Methad called");
    }

    // The measured time covers parsing and file generation. It is logged only when reportLogs is
    // above 2.
    long startTime = System.currentTimeMillis();
    String prefix = "";
    String fileNameHeader = "";
    String fileName = "";
    // Separates the cells of every row string. The generators receive rows joined with it, and the
    // cell counts below are taken by splitting on it.
    String delimitter = "#@";
    
    JsonParser parser = new JsonParser();

    try {

      // filterData must be a JSON array whose first element is an object. Each top-level key of
      // that object is one report section. Any parse or cast failure is caught below, and the
      // method returns "".
      JsonObject obj = (JsonObject) ((JsonArray) parser.parse(filterData)).get(0);

      ArrayList<Object> pageObject = new ArrayList<Object>();
      int[] headerCountArray;

      //This block converts each JSON section into delimited text rows
      HashMap<String, ArrayList<String>> testInformationHash = new HashMap<String, ArrayList<String>>();
      HashMap<String, ArrayList<String>> testSummaryHash = new HashMap<String, ArrayList<String>>();
      HashMap<String, ArrayList<String>> otherInformationHash = new HashMap<String, ArrayList<String>>();
      HashMap<String, ArrayList<String>> detailedTransactionReportHash = new HashMap<String, ArrayList<String>>();
      HashMap<String, ArrayList<String>> httpResponseStatusCodeHash = new HashMap<String, ArrayList<String>>();
      HashMap<String, ArrayList<String>> overAllTransactionErrorCodeHash = new HashMap<String, ArrayList<String>>();
      HashMap<String, ArrayList<String>> detailedTransactionErrorCodeHash = new HashMap<String, ArrayList<String>>();
      HashMap<String, ArrayList<String>> extraSectionHash = new HashMap<String, ArrayList<String>>();

      String summaryReportTable[] = rptUtilsBean.split(summaryReportTableHeadingLine, delimitter);

      for (Entry<String, JsonElement> keyObj : obj.entrySet()) {
        String key = keyObj.getKey();
        if (key.equalsIgnoreCase("TestInformation")) {
          JsonObject testInformationObj = (JsonObject) obj.get(key);
          String version = "";
          String testSummarysessionId = "";
          String testRunTime = "";
          String testDuration = "";
          String machineName = "";
          String testsessiontime = "";

          ArrayList<String> testInformationheader = new ArrayList<String>();
          // A blank first row of four cells, made of spaces around the delimiters, stands in for
          // the header row of this section.
          testInformationheader.add(0, " #@ #@ #@ ");
          // These products get three label/value rows and all others get five. Each row has four
          // cells, label, value, label, value, joined by "#@". Every key read here must be present
          // or getAsString() throws.
          if (productType.equalsIgnoreCase("ND") || productType.equalsIgnoreCase("NDE")
                  || productType.equalsIgnoreCase("NetDignostics")
                  || productType.equalsIgnoreCase("NO")
                  || productType.equalsIgnoreCase("NetOcean")) {
            version = "Version : " + delimitter + testInformationObj.get("NetStorm").getAsString() + delimitter + "Scenario Name : " + delimitter + testInformationObj.get("ScenarioName").getAsString();
            testSummarysessionId = "Session Mode : " + delimitter + testInformationObj.get("ScenarioType").getAsString() + delimitter + "Session Number : " + delimitter + testInformationObj.get("TestRunNumber").getAsString();
            testsessiontime = "Session Time : " + delimitter + testInformationObj.get("TestRunStartEndDateTime").getAsString() + delimitter + "Applied Time : " + delimitter + testInformationObj.get("AppliedStartEndDateTime").getAsString();
            testInformationheader.add(1, version);
            testInformationheader.add(2, testSummarysessionId);
            testInformationheader.add(3, testsessiontime);

          } else {
            version = "Version : " + delimitter + testInformationObj.get("NetStorm").getAsString() + delimitter + "Scenario Name : " + delimitter + testInformationObj.get("ScenarioName").getAsString();
            testSummarysessionId = "Scenario Type : " + delimitter + testInformationObj.get("ScenarioType").getAsString() + delimitter + "Script Name : " + delimitter + testInformationObj.get("ScriptName").getAsString();
            machineName = "Machine Name : " + delimitter + testInformationObj.get("MachineName").getAsString() + delimitter + "Environment Name : " + delimitter + testInformationObj.get("EnviormentName").getAsString();
            testDuration = "Test Run Number : " + delimitter + testInformationObj.get("TestRunNumber").getAsString() + delimitter + "Test Run Duration : " + delimitter + testInformationObj.get("Duration").getAsString();
            testRunTime = "Test Run Time : " + delimitter + testInformationObj.get("TestRunStartEndDateTime").getAsString() + delimitter + "Applied Time : " + delimitter + testInformationObj.get("AppliedStartEndDateTime").getAsString();
            testInformationheader.add(1, version);
            testInformationheader.add(2, testSummarysessionId);
            testInformationheader.add(3, machineName);
            testInformationheader.add(4, testDuration);
            testInformationheader.add(5, testRunTime);
          }

          testInformationHash.put("TestInformation", testInformationheader);

        } else if (key.equalsIgnoreCase("TestSummary")) {
          JsonObject testSumamryObj = (JsonObject) obj.get(key);
          // testSummaryHeader serves as both the header row text and the list of JSON keys read
          // from every row object, so every row must contain each named key.
          String ha[] = rptUtilsBean.split(testSummaryHeader, delimitter);
          for (Entry<String, JsonElement> testSummaryKey : testSumamryObj.entrySet()) {
            String name = testSummaryKey.getKey();
            ArrayList<String> testSummaryheader = new ArrayList<String>();

            // Row 0 always holds the header. Data rows go at i + 1, so row n in the list is
            // element n - 1 of the JSON array.
            testSummaryheader.add(0, testSummaryHeader);
            JsonArray testSummaryArray = (JsonArray) testSumamryObj.get(name);

            for (int i = 0; i < testSummaryArray.size(); i++) {
              JsonObject testSummaryObjArray1 = (JsonObject) testSummaryArray.get(i);
              String test = testSummaryObjArray1.get(ha[0]).getAsString();
              for (int j = 1; j < ha.length; j++) {
                test = test + delimitter + testSummaryObjArray1.get(ha[j]).getAsString();
              }
              testSummaryheader.add(i + 1, test);
            }
            testSummaryHash.put(name, testSummaryheader);
          }

        } else if (key.equalsIgnoreCase("OtherInformation")) {
          JsonObject otherinfoObj = (JsonObject) obj.get(key);
          for (Entry<String, JsonElement> otherinfoKey : otherinfoObj.entrySet()) {
            String name = otherinfoKey.getKey();
            // i tracks the next free row index. Rows are added only for keys that are present, so
            // each list holds between 1 and 5 rows.
            int i = 0;
            ArrayList<String> otherDetailedTxnReoprtheader = new ArrayList<String>();
            JsonObject otherinfoObjarray = (JsonObject) otherinfoObj.get(name);
            // A blank header row of two cells matches the label/value pairs that follow.
            otherDetailedTxnReoprtheader.add(i, " #@ ");
            i++;
            if (otherinfoObjarray.get("TCP Connections") != null) {
              String tcpConn = "TCP Connections :  " + delimitter + otherinfoObjarray.get("TCP Connections").getAsString();
              otherDetailedTxnReoprtheader.add(i, tcpConn);
              i++;
            }
            if (otherinfoObjarray.get("SSL Sessions") != null) {
              String sslSession = "SSL Sessions : " + delimitter + otherinfoObjarray.get("SSL Sessions").getAsString();
              otherDetailedTxnReoprtheader.add(i, sslSession);
              i++;
            }
            if (otherinfoObjarray.get("HTTP Hit Rate (Per Sec)") != null) {
              String query = "HTTP Hit Rate (Per Sec) : " + delimitter + otherinfoObjarray.get("HTTP Hit Rate (Per Sec)").getAsString();
              otherDetailedTxnReoprtheader.add(i, query);
              i++;
            }
            if (otherinfoObjarray.get("Throughput (Kbits/sec)") != null) {
              String throughput = "Throughput (Kbits/sec) :  " + delimitter + otherinfoObjarray.get("Throughput (Kbits/sec)").getAsString();
              otherDetailedTxnReoprtheader.add(i, throughput);
            }
            otherInformationHash.put(name, otherDetailedTxnReoprtheader);
          }

        } else if (key.equalsIgnoreCase("DetailTransactionReport")) {
          JsonObject detailedTxn = (JsonObject) obj.get(key);
          for (Entry<String, JsonElement> detailTxnKey : detailedTxn.entrySet()) {
            String name = detailTxnKey.getKey();
            ArrayList<String> detailedTxnReport = new ArrayList<String>();
            JsonArray detailedTxnArray = (JsonArray) detailedTxn.get(name);
            String Headings[] = rptUtilsBean.split(transactionHeader, delimitter);
            detailedTxnReport.add(0, transactionHeader);
            for (int i = 0; i < detailedTxnArray.size(); i++) {
              JsonObject detailedTxnObjArray1 = (JsonObject) detailedTxnArray.get(i);
              String detailTxnrprt = detailedTxnObjArray1.get(Headings[0]).getAsString();
              for (int j = 1; j < Headings.length; j++) {
                detailTxnrprt = detailTxnrprt + delimitter + detailedTxnObjArray1.get(Headings[j]).getAsString();
              }
              detailedTxnReport.add(i + 1, detailTxnrprt);
            }
            detailedTransactionReportHash.put(name, detailedTxnReport);
          }
        } else if (key.equalsIgnoreCase("HTTPStatuscodes")) {
          JsonObject httpRespObj = (JsonObject) obj.get(key);
          for (Entry<String, JsonElement> httpRespKey : httpRespObj.entrySet()) {
            String name = httpRespKey.getKey();
            ArrayList<String> httpResAndStatuscodeRep = new ArrayList<String>();
            JsonArray httpRespObjArray = (JsonArray) httpRespObj.get(name);
            // A fixed three-column header. Each row object must carry these same three keys.
            httpResAndStatuscodeRep.add(0, "HTTP  Response Status Code" + delimitter + "Count" + delimitter + "Percent");
            for (int i = 0; i < httpRespObjArray.size(); i++) {
              JsonObject testInfoObjArray1 = (JsonObject) httpRespObjArray.get(i);
              String testInfoRprts = testInfoObjArray1.get("HTTP Response Status Code").getAsString() + delimitter + testInfoObjArray1.get("Count").getAsString() + delimitter + testInfoObjArray1.get("Percent").getAsString();
              httpResAndStatuscodeRep.add(i + 1, testInfoRprts);
            }
            httpResponseStatusCodeHash.put(name, httpResAndStatuscodeRep);
          }
        } else if (key.equalsIgnoreCase("OverAllTransactionErrorCode")) {
          // An empty header parameter skips this section, leaving its map empty in the output.
          if (overallTransactionErrorCodeHeader.equals("")) {
            continue;
          }

          JsonObject OverAllTransactionErrorCodeobj = (JsonObject) obj.get(key);
          for (Entry<String, JsonElement> OverAllTransactionErrorCodeKey : OverAllTransactionErrorCodeobj.entrySet()) {
            String name = OverAllTransactionErrorCodeKey.getKey();
            ArrayList<String> OverAllTransactionErrorCodeRprt = new ArrayList<String>();
            JsonArray overAllTransactionErrorCodeArray = (JsonArray) OverAllTransactionErrorCodeobj.get(name);
            ArrayList<String> headers = new ArrayList<String>();
            // Column names come from the keys of the first row object only. Every later row must
            // carry all of them, because a missing key makes get() return null and getAsString()
            // then throws, ending the whole report.
            if (overAllTransactionErrorCodeArray != null && overAllTransactionErrorCodeArray.size() > 0) {
              JsonObject obj3 = (JsonObject) overAllTransactionErrorCodeArray.get(0);
              if (obj3 != null && obj3.entrySet().size() > 0) {
                for (Entry<String, JsonElement> keyObj2 : obj3.entrySet()) {
                  headers.add(keyObj2.getKey());
                }
              }
            }
            if (headers != null && headers.size() > 0) {
              // Returns -1 when s1 is "Transaction Name" or s2 is "Failure(%)", and 0 for any
              // other pair.
              Collections.sort(headers, new Comparator<String>() {
                @Override
                public int compare(String s1, String s2) {
                  s1 = s1;
                  s2 = s2;
                  if (s1.equals("Transaction Name")) {
                    return -1;
                  }

                  if (s2.equals("Failure(%)")) {
                    return -1;
                  }
                  return 0;
                }
              });
            }

            String header = "";
            if (headers != null && headers.size() > 0) {
              for (int i = 0; i < headers.size(); i++) {
                if (header.equals("")) {
                  header = headers.get(i);
                } else {
                  header = header + "#@" + headers.get(i);
                }
              }
            }

            // The rebuilt header is used twice: it is stored as row 0 and it supplies the JSON
            // keys read from each row, in the sorted order.
            String ovrAllTxnError[] = rptUtilsBean.split(header, delimitter);
            OverAllTransactionErrorCodeRprt.add(0, header);
            for (int i = 0; i < overAllTransactionErrorCodeArray.size(); i++) {
              JsonObject overAllTransactionErrorCodeObjArray = (JsonObject) overAllTransactionErrorCodeArray.get(i);
              String testInfoRprts = overAllTransactionErrorCodeObjArray.get(ovrAllTxnError[0]).getAsString();
              for (int j = 1; j < ovrAllTxnError.length; j++) {
                String value = overAllTransactionErrorCodeObjArray.get(ovrAllTxnError[j]).getAsString();
                // A cell whose text equals "null", ignoring case, is left out. Such a row ends up
                // with fewer cells than the header row.
                if (value != null && !value.equalsIgnoreCase("null")) {
                  testInfoRprts = testInfoRprts + delimitter + overAllTransactionErrorCodeObjArray.get(ovrAllTxnError[j]).getAsString();
                }
              }
              OverAllTransactionErrorCodeRprt.add(i + 1, testInfoRprts);
            }
            overAllTransactionErrorCodeHash.put(name, OverAllTransactionErrorCodeRprt);
          }
        } else if (key.equalsIgnoreCase("detailedTransactionErrorCode")) {
          if (detailedTransactionErrorCodeHeader.equals("")) {
            continue;
          }
          JsonObject detailedTransactionErrorCodeobj = (JsonObject) obj.get(key);
          for (Entry<String, JsonElement> detailedTransactionErrorCodeKey : detailedTransactionErrorCodeobj.entrySet()) {
            String name = detailedTransactionErrorCodeKey.getKey();
            ArrayList<String> detailedTransactionErrorCodeRprt = new ArrayList<String>();
            JsonArray detailedTransactionErrorCodeArray = (JsonArray) detailedTransactionErrorCodeobj.get(name);
            ArrayList<String> headers = new ArrayList<String>();
            if (detailedTransactionErrorCodeArray != null && detailedTransactionErrorCodeArray.size() > 0) {
              JsonObject obj3 = (JsonObject) detailedTransactionErrorCodeArray.get(0);
              if (obj3 != null && obj3.entrySet().size() > 0) {
                for (Entry<String, JsonElement> keyObj2 : obj3.entrySet()) {
                  headers.add(keyObj2.getKey());
                }
              }
            }
            if (headers != null && headers.size() > 0) {
              Collections.sort(headers, new Comparator<String>() {
                @Override
                public int compare(String s1, String s2) {
                  // "Transaction Name" is compared as "0", which places it ahead of trimmed names
                  // that start with a letter. All other names are compared trimmed, in natural
                  // String order.
                  if (s1.equals("Transaction Name")) {
                    s1 = "0";
                  } else if (s2.equals("Transaction Name")) {
                    s2 = "0";
                  }
                  return s1.trim().compareTo(s2.trim());
                }
              });
            }
            String header = "";
            if (headers != null && headers.size() > 0) {
              for (int i = 0; i < headers.size(); i++) {
                if (header.equals("")) {
                  header = headers.get(i);
                } else {
                  header = header + "#@" + headers.get(i);
                }
              }
            }

            // "#@" contains no regex metacharacters, so this split matches rptUtilsBean.split with
            // the same delimiter.
            String DetailedtransactionErrorCodeTableName[] = header.split("#@");
            detailedTransactionErrorCodeRprt.add(0, header);
            for (int i = 0; i < detailedTransactionErrorCodeArray.size(); i++) {
              JsonObject detailedTransactionErrorCodeTableNameArray1 = (JsonObject) detailedTransactionErrorCodeArray.get(i);
              String tsErrorCodeReportTable = detailedTransactionErrorCodeTableNameArray1.get(DetailedtransactionErrorCodeTableName[0]).getAsString();
              for (int j = 1; j < DetailedtransactionErrorCodeTableName.length; j++) {
                String value = detailedTransactionErrorCodeTableNameArray1.get(DetailedtransactionErrorCodeTableName[j]).getAsString();
                if (value != null && !value.equalsIgnoreCase("null")) {
                  tsErrorCodeReportTable = tsErrorCodeReportTable + delimitter + value;
                }

              }
              detailedTransactionErrorCodeRprt.add(i + 1, tsErrorCodeReportTable);
            }
            detailedTransactionErrorCodeHash.put(name, detailedTransactionErrorCodeRprt);
          }
        } else {

          // Any section key not handled above must hold an array of objects. All such arrays are
          // read with the single headersforExtraReportSet column list.
          JsonArray extraRpt = (JsonArray) obj.get(key);

          ArrayList<String> extraRprt = new ArrayList<String>();
          String headin[] = rptUtilsBean.split(headersforExtraReportSet, delimitter);

          extraRprt.add(0, headersforExtraReportSet);

          for (int i = 0; i < extraRpt.size(); i++) {
            JsonObject extraRprtObj = (JsonObject) extraRpt.get(i);
            String temp = "";
            for (int j = 0; j < headin.length; j++) {
              if (j == 0) {
                temp = extraRprtObj.get(headin[j]).getAsString();
              } else {
                temp = temp + delimitter + extraRprtObj.get(headin[j]).getAsString();
              }
            }
            extraRprt.add(i + 1, temp);
          }
          extraSectionHash.put(key, extraRprt);
        }
      }

      // The order of titles in summaryReportTable decides the order of pageObject entries, and so
      // the section order in the file. Titles are matched ignoring case. Every title not listed
      // below points at the same extraSectionHash, so all extra sections share one map keyed by
      // their JSON key.
      for (int i = 0; i < summaryReportTable.length; i++) {
        if (summaryReportTable[i].equalsIgnoreCase("Test Information") || summaryReportTable[i].equalsIgnoreCase("Session Information")) {
          pageObject.add(i, testInformationHash);
        } else if (summaryReportTable[i].equalsIgnoreCase("Test Summary") || summaryReportTable[i].equalsIgnoreCase("Session Summary")) {
          pageObject.add(i, testSummaryHash);
        } else if (summaryReportTable[i].equalsIgnoreCase("Other Information")) {
          pageObject.add(i, otherInformationHash);
        } else if (summaryReportTable[i].equalsIgnoreCase("Detail Transaction Report (All time in seconds)")) {
          pageObject.add(i, detailedTransactionReportHash);
        } else if (summaryReportTable[i].equalsIgnoreCase("HTTP Response Status Codes")) {
          pageObject.add(i, httpResponseStatusCodeHash);
        } else if (summaryReportTable[i].equalsIgnoreCase("Overall Transaction Error")) {
          pageObject.add(i, overAllTransactionErrorCodeHash);
        } else if (summaryReportTable[i].equalsIgnoreCase("Transaction Error Status Code")) {
          pageObject.add(i, detailedTransactionErrorCodeHash);
        } else {
          pageObject.add(i, extraSectionHash);
        }
      }

      
      // Passed to the Excel generator as null.
      Iterator<String> iterator = null;
      // One cell count per pageObject entry, in the same index order, is passed to the generators
      // alongside it.
      headerCountArray = new int[pageObject.size()];
      for (int i = 0; i < pageObject.size(); i++) {

        HashMap<String, ArrayList<String>> showHeaders = (HashMap<String, ArrayList<String>>) pageObject.get(i);
        for (java.util.Iterator<String> iterator1 = showHeaders.keySet().iterator(); iterator1.hasNext();) {
          String Key_StrLine = iterator1.next();
          ArrayList<String> arrayData = showHeaders.get(Key_StrLine);

          for (int j = 0; j < arrayData.size(); j++) {
            String data = (String) arrayData.get(j).toString();
            String sturatx[] = data.split(delimitter);
            // String.split drops trailing empty cells, so "a#@b#@" counts 2 while "a#@b#@c" counts
            // 3. The slot is overwritten on every row, so each section keeps the cell count of the
            // last row of whichever key its HashMap yields last.
            headerCountArray[i] = sturatx.length;

          }

        }
      }

      // fileType is matched case-sensitively against "ExcelFile", "PDFFile" and "WordFile". Any
      // other value leaves fileName as "".
      if (fileType.equals("ExcelFile")) {
        fileName = Excel.generateExcelForSummary(strTitle, "Summary4", "Summary5",
                null, pageObject, headerCountArray, prefix, iterator, (String[][]) null, 0, "", fileNameHeader, summaryReportTable, presetNameList, null);
      }

      if (fileType.equals("PDFFile")) {

        // Only the "_SummaryReport" session id, compared ignoring case, passes strSrcFileName on.
        // Otherwise an empty source name is used.
        if (strSessionId.equalsIgnoreCase("_SummaryReport")) {
          fileName = PDF.summaryReportDownload(strTitle, "_SummaryReport", strSrcFileName, pageObject, headerCountArray, summaryReportTable, presetNameList, null);
        } else {
          fileName = PDF.summaryReportDownload(strTitle, "Summary4", "", pageObject, headerCountArray, summaryReportTable, presetNameList, null);
        }
      }
      if (fileType.equals("WordFile")) {
        fileName = WordDoc.generateWordDocForSummary(strTitle, "Summary4", "Summary5", pageObject, headerCountArray, summaryReportTable, presetNameList, null);
      }

    } catch (Exception ep) {
      ep.printStackTrace();
      Log.stackTraceLog(className, "statsDownload", "", "", "Exception - ", ep);
    }

    long endTime = System.currentTimeMillis();
    if (ModuleDebugLevel.reportLogs > 2) {
      Log.debugLogAlways(className, "summaryReportDownload", "", "", " total time taken to download the report is = " + (endTime - startTime));
    }
    return fileName;
  }




}
