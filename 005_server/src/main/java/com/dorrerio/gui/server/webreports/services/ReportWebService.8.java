package com.dorrerio.gui.server.webreports.services;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.google.gson.JsonObject;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriInfo;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.Excel;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphsPDF;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PDF;
import pac1.Bean.ReportData;
import pac1.Bean.Scenario;
import pac1.Bean.WordDoc;
import pac1.Bean.rptUtilsBean;

@Path("/ReportWebService")
public class ReportWebService {

  @Context
  private UriInfo info;

  String className = "ReportWebService";
  byte debugLevel = (byte) ModuleDebugLevel.reportLogs;
  String SEPARATOR_PIPE = "|";
  int TESTRUN_INDEX = 2;

  @POST
  @Path("/statsDownload")
  public String statsDownload(
          @FormParam("filterData") String filterData,
          @FormParam("strTitle") String strTitle,
          @FormParam("strSessionId") String strSessionId,
          @FormParam("strSrcFileName") String strSrcFileName,
          @FormParam("fileType") String fileType,
          @FormParam("productName") String productName,
          @FormParam("sessionTime") String sessionTime,
          @FormParam("appliedTime") String appliedTime,
          @FormParam("sessionNumber") String sessionNumber,
          @FormParam("duration") String duration,
          @FormParam("metric") String metric,
          @FormParam("activeDC") String activeDC) {
    if (debugLevel > 2) {
      Log.debugLog(className, "statsDownload", "", "", "Methad called");
    }
    String strFileName = "";
    String strHeader = "";

    JSONParser jSonParser = new JSONParser();
    try {
      ArrayList<ArrayList> arrPrsData = new ArrayList<ArrayList>();
      ArrayList<String> arrUniqueFiler = new ArrayList<String>();

      arrUniqueFiler.add(sessionTime);
      arrUniqueFiler.add(metric);
      arrUniqueFiler.add(appliedTime);
      arrUniqueFiler.add(sessionNumber);
      arrUniqueFiler.add(duration);
      arrPrsData.add(0, arrUniqueFiler);

      JSONArray jsonDataArray = (JSONArray) jSonParser.parse(filterData);

      String strRowData = "";

      String strStats = "Report Description, Graph Name(s)" + "#@" + "Minimum" + "#@" + "Maximum" + "#@" + "Average" + "#@"
              + "Std-Dev" + "#@" + "Last" + "#@" + "Samples";
      ArrayList<String> alGraphsData = new ArrayList<String>();
      ArrayList<String> alPctData = new ArrayList<String>();
      boolean isPctGraph = false;
      boolean isGraph = false;
      boolean isSampleWiseReport = Boolean.parseBoolean(((JSONObject) jsonDataArray.get(0)).get("isSampleWiseDataReport") + "");
      ArrayList listOfGraphCSV = new ArrayList();
      ArrayList listOfPctCSV = new ArrayList();

      for (int i = 1; i < jsonDataArray.size(); i++) {
        ArrayList<String> alSlabData = new ArrayList<String>();
        ArrayList<String> alFreqData = new ArrayList<String>();
        JSONObject jsonAllDataObj = (JSONObject) jsonDataArray.get(i);

        if (isSampleWiseReport) {
          alGraphsData = new ArrayList<String>();
          alPctData = new ArrayList<String>();
        }

        if (jsonAllDataObj.get("graphViewType").toString().indexOf("Percentile") > -1 && isPctGraph == false) {
          JSONArray jsonHeadersArray = (JSONArray) jsonAllDataObj.get("pctHeader");
          strRowData = "";
          if (isSampleWiseReport) {
            strRowData = "Percentile Number" + "#@" + (String) jsonHeadersArray.get(0);
          }
          for (int j = 1; j < jsonHeadersArray.size(); j++) {
            if (j == 1 && isSampleWiseReport == false) {
              strRowData = "Metrics Name";
            } else {
              strRowData = strRowData + "#@" + ((String) jsonHeadersArray.get(j));
            }
          }
          if (isSampleWiseReport == false) {
            isPctGraph = true;
          }
          alPctData.add(strRowData);
        } else if (jsonAllDataObj.get("graphViewType").toString().indexOf("Slab") > -1) {
          JSONArray jsonHeadersArray = (JSONArray) jsonAllDataObj.get("slabHeader");
          strRowData = "";
          if (isSampleWiseReport) {
            strRowData = "Slab" + "#@" + (String) jsonHeadersArray.get(0);
          }
          for (int j = 1; j < jsonHeadersArray.size(); j++) {
            if (j == 1 && isSampleWiseReport == false) {
              strRowData = "Metrics Name";
            } else {
              strRowData = strRowData + "#@" + ((String) jsonHeadersArray.get(j));
            }
          }
          alSlabData.add(strRowData);
        } else if (jsonAllDataObj.get("graphViewType").toString().indexOf("Frequency") > -1) {
          JSONArray jsonHeadersArray = (JSONArray) jsonAllDataObj.get("slabHeader");
          strRowData = "";
          if (isSampleWiseReport) {
            strRowData = "Frequency" + "#@" + (String) jsonHeadersArray.get(0);
          }
          for (int j = 1; j < jsonHeadersArray.size(); j++) {
            if (j == 1 && isSampleWiseReport == false) {
              strRowData = "Metrics Name";
            } else {
              strRowData = strRowData + "#@" + ((String) jsonHeadersArray.get(j));
            }
          }
          alFreqData.add(strRowData);
        } else if (jsonAllDataObj.get("graphViewType").toString().indexOf("Graph") > -1 && isGraph == false
                && jsonAllDataObj.get("graphViewType").toString().indexOf("Percentile") <= -1) {
          if (isSampleWiseReport == false) {
            isGraph = true;
          }
          if (isSampleWiseReport) {
            JSONArray jsonHeadersArray = (JSONArray) jsonAllDataObj.get("otherHeader");
            strStats = "Sample Time";
            for (int j = 0; j < jsonHeadersArray.size(); j++) {
              strStats += "#@" + ((String) jsonHeadersArray.get(j));
            }
            
            alGraphsData.add(strStats);
          } else {
            alGraphsData.add(strStats);
          }
        }
        String strGraphNameS = "";

        if (activeDC != null && activeDC.equalsIgnoreCase("ALL")) {
          strGraphNameS = jsonAllDataObj.get("reportSetName").toString();

          if (strGraphNameS.indexOf("_") > -1) //contains
          {
            strGraphNameS = strGraphNameS.substring(0, strGraphNameS.lastIndexOf("_"));
          }

          if (strGraphNameS.indexOf("_") > -1) //contains
          {
            strGraphNameS = strGraphNameS.substring(0, strGraphNameS.lastIndexOf("_"));
          }
          jsonAllDataObj.remove("reportSetName");
          jsonAllDataObj.put("reportSetName", strGraphNameS);

        }

        if (jsonAllDataObj.get("graphViewType").toString().indexOf("Percentile") == -1
                && jsonAllDataObj.get("graphViewType").toString().indexOf("Slab") == -1
                && jsonAllDataObj.get("graphViewType").toString().indexOf("Frequency") == -1) {
          alGraphsData.add("ReportSetName:" + jsonAllDataObj.get("reportSetName").toString() + " (" + jsonAllDataObj.get("graphViewType").toString() + ")");
        } else if (jsonAllDataObj.get("graphViewType").toString().indexOf("Percentile") > -1) {
          alPctData.add("ReportSetName:" + jsonAllDataObj.get("reportSetName").toString() + " (" + jsonAllDataObj.get("graphViewType").toString() + ")");
        } else if (jsonAllDataObj.get("graphViewType").toString().indexOf("Slab") > -1) {
          if (fileType.equals("ExcelFile")) {
            alSlabData.add("ReportSetName:" + jsonAllDataObj.get("reportSetName").toString() + "( " + jsonAllDataObj.get("graphViewType").toString() + ")");
          } else {
            alSlabData.add(jsonAllDataObj.get("reportSetName").toString() + " (" + jsonAllDataObj.get("graphViewType").toString() + ")");
          }
        } else if (jsonAllDataObj.get("graphViewType").toString().indexOf("Frequency") > -1) {
          if (fileType.equals("ExcelFile")) {
            alFreqData.add("ReportSetName:" + jsonAllDataObj.get("reportSetName").toString() + "( " + jsonAllDataObj.get("graphViewType").toString() + ")");
          } else {
            alFreqData.add(jsonAllDataObj.get("reportSetName").toString() + " (" + jsonAllDataObj.get("graphViewType").toString() + ")");
          }
        }
        JSONArray jsonGraphNameArray = (JSONArray) jsonAllDataObj.get("statsGraphDataDTOList");

        for (int j = 0; j < jsonGraphNameArray.size(); j++) {
          JSONObject jsonGraphNameObj = (JSONObject) jsonGraphNameArray.get(j);
          if (jsonAllDataObj.get("graphViewType").toString().indexOf("Percentile") > -1) {
            JSONArray jsonListOfValuesArray = (JSONArray) jsonGraphNameObj.get("perValues");
            strRowData = "";
            if (isSampleWiseReport) {
              strRowData = (String) jsonListOfValuesArray.get(0);
            }
            for (int k = 1; k < jsonListOfValuesArray.size(); k++) {
              if (k == 1 && isSampleWiseReport == false) {
                strRowData = (String) jsonListOfValuesArray.get(k);
              } else {
                strRowData = strRowData + "#@" + (String) jsonListOfValuesArray.get(k);
              }
            }
            alPctData.add(strRowData);
          } else if (jsonAllDataObj.get("graphViewType").toString().indexOf("Slab") > -1) {
            JSONArray jsonListOfValuesArray = (JSONArray) jsonGraphNameObj.get("slabValues");
            strRowData = "";
            if (isSampleWiseReport) {
              strRowData = (String) jsonListOfValuesArray.get(0);
            }
            for (int k = 1; k < jsonListOfValuesArray.size(); k++) {
              if (k == 1 && isSampleWiseReport == false) {
                strRowData = (String) jsonListOfValuesArray.get(k);
              } else {
                strRowData = strRowData + "#@" + (String) jsonListOfValuesArray.get(k);
              }
            }
            alSlabData.add(strRowData);
          } else if (jsonAllDataObj.get("graphViewType").toString().indexOf("Frequency") > -1) {
            JSONArray jsonListOfValuesArray = (JSONArray) jsonGraphNameObj.get("slabValues");
            strRowData = "";
            if (isSampleWiseReport) {
              strRowData = (String) jsonListOfValuesArray.get(0);
            }
            for (int k = 1; k < jsonListOfValuesArray.size(); k++) {
              if (k == 1 && isSampleWiseReport == false) {
                strRowData = (String) jsonListOfValuesArray.get(k);
              } else {
                strRowData = strRowData + "#@" + (String) jsonListOfValuesArray.get(k);
              }
            }
            alFreqData.add(strRowData);
          } else {
            JSONArray jsonListOfValuesArray = (JSONArray) jsonGraphNameObj.get("otherData");
            strRowData = "";
            if (isSampleWiseReport) {
              strRowData = (String) jsonListOfValuesArray.get(0);
            }
            for (int k = 1; k < jsonListOfValuesArray.size(); k++) {
              if (k == 1 && isSampleWiseReport == false) {
                strRowData = (String) jsonListOfValuesArray.get(k);
              }else {
                strRowData = strRowData + "#@" + (String) jsonListOfValuesArray.get(k);
              }
            }
            alGraphsData.add(strRowData);
          }
        }

        if (jsonAllDataObj.get("graphViewType").toString().indexOf("Slab") > -1) {
          if (alSlabData.size() > 0) {
            arrPrsData.add(alSlabData);
          }
        } else if (jsonAllDataObj.get("graphViewType").toString().indexOf("Frequency") > -1) {
          if (alFreqData.size() > 0) {
            arrPrsData.add(alFreqData);
          }
        } else if (jsonAllDataObj.get("graphViewType").toString().indexOf("Percentile") > -1
                && isPctGraph == false) {
          if (alPctData.size() > 0 && isSampleWiseReport) {
            listOfPctCSV.add(alPctData);
          }
        } else {
          if (alGraphsData.size() > 0 && isSampleWiseReport) {
            listOfGraphCSV.add(alGraphsData);
          }
        }
      }

      if (isSampleWiseReport) {
        int index = 1;
        if (listOfGraphCSV.size() > 0) {
          for (int indx = 0; indx < listOfGraphCSV.size(); indx++) {
            arrPrsData.add(index, ((ArrayList) listOfGraphCSV.get(indx)));
            index++;
          }
        }
        if (listOfPctCSV.size() > 0) {
          for (int indx = 0; indx < listOfPctCSV.size(); indx++) {
            arrPrsData.add(index, ((ArrayList) listOfPctCSV.get(indx)));
            index++;
          }
        }
      } else {
        if (alGraphsData.size() > 0) {
          arrPrsData.add(1, alGraphsData);
        }
        if (alPctData.size() > 0 && alGraphsData.size() > 0) {
          arrPrsData.add(2, alPctData);
        } else if (alPctData.size() > 0) {
          arrPrsData.add(1, alPctData);
        }
      }
      int[] colsCnt = null;
      colsCnt = new int[arrPrsData.size()];
      for (int i = 0; i < arrPrsData.size(); i++) {
        ArrayList alData = arrPrsData.get(i);
        for (int j = 0; j < alData.size(); j++) {
          colsCnt[i] = (((String) alData.get(j)).toString()).split("#@").length;
        }
      }
      if (fileType.equals("WordFile")) {
        strFileName = WordDoc.generateWordDocForStats(strTitle, "Stats4", "Stats5", null, strHeader, arrPrsData, colsCnt, strFileName, null, null, (String[][]) null, 0, "", "", strFileName, productName, null);
      } else if (fileType.equals("PDFFile")) {
        if (strSessionId.equalsIgnoreCase("strSessionId")) {
          strFileName = PDF.generatePDFForStats(strTitle, "Stats4", "Stats5", null, strHeader, arrPrsData, colsCnt, strFileName, null, null, (String[][]) null, 0, "", "", null, null, strFileName, productName, "-1", null);
        } else {
          strFileName = PDF.generatePDFForStats(strTitle, strTitle, "", null, strHeader, arrPrsData, colsCnt, strFileName, null, null, (String[][]) null, 0, "", "", null, null, strFileName, productName, strSessionId, null);
        }
      } else if (fileType.equals("ExcelFile")) {
        if (isSampleWiseReport) {
          strFileName = Excel.generateExcelForStats(strTitle, "Stats4", "Stats5", null, arrPrsData, colsCnt, "isSampleWise", null, (String[][]) null, 0, "", strFileName, productName, null);
        } else {
          strFileName = Excel.generateExcelForStats(strTitle, "Stats4", "Stats5", null, arrPrsData, colsCnt, "", null, (String[][]) null, 0, "", strFileName, productName, null);
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "statsDownload", "", "", "Exception - ", e);
    }
    return strFileName;
  }

  @POST
  @Path("/checkIncludeCharts")
  public boolean checkIncludeCharts(@FormParam("graphName") String graphName, @FormParam("testRun") String testRun, @FormParam("reportsSetName") String reportsSetName) {
    if (debugLevel > 2) {
      Log.debugLog(className, "checkIncludeCharts", "", "", "Methad called");
    }
    String graphNameTemplate = "";
    try {

      int testRunInt = Integer.parseInt(testRun);
      graphNameTemplate = ReportGraphUtils.getValidateTemplateGraphName(graphName);
      String reportGraphFilePathName = Config.getWorkPath() + "/webapps/logs/TR" + testRunInt + "/reports/statsReports/" + reportsSetName + "/images/" + "netstorm_" + graphNameTemplate + ".png";
      File file = new File(reportGraphFilePathName);
      if (!file.exists()) {
        return false;
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "checkIncludeCharts", "", "", "Exception - ", e);
    }
    return true;
  }

  /**
   * Returns the relative report entries of the requested test run as JSON.
   *
   * @return JSON string, "{}" when nothing is found or on error
   */
  @GET
  @Path("/getRelativeReport")
  @Produces("application/json")
  public Object getRelativeReport() {
    try {
      String testRunNumber = (String) info.getQueryParameters().getFirst("testRun");
      String USERNAME = (String) info.getQueryParameters().getFirst("userName");

      int testRunInt = Integer.parseInt(testRunNumber);

      Vector cmdExecVector = new CmdExec().getResultByCommand("nsu_show_test_logs", " -rl -t " + testRunInt, 0, "dorrerio", null);
      String[] arrDataValues = null;

      for (int i = 0; i < cmdExecVector.size(); i++) {
        arrDataValues = rptUtilsBean.split((String) cmdExecVector.get(i), SEPARATOR_PIPE);
        if (arrDataValues.length > 3) {
          if (arrDataValues[TESTRUN_INDEX].equalsIgnoreCase(testRunNumber)) {
            if (ModuleDebugLevel.reportLogs > 0) {
              Log.debugLogAlways(className, "getRelativeReport", "", "", "arrDataValues = " + Arrays.toString(arrDataValues));
            }

            break;

          }
        }
      }

      JsonObject relativeReportObject = new JsonObject();
      if (arrDataValues != null && arrDataValues.length > TESTRUN_INDEX) {

        relativeReportObject.addProperty("rptReportSummary", arrDataValues[8]);
        relativeReportObject.addProperty("rptPageDump", arrDataValues[17]);
        relativeReportObject.addProperty("rptProg", arrDataValues[9]);
        relativeReportObject.addProperty("rptDet", arrDataValues[10]);
        relativeReportObject.addProperty("rptUser", arrDataValues[11]);
        relativeReportObject.addProperty("rptFail", arrDataValues[12]);
        relativeReportObject.addProperty("rptPgBrDown", arrDataValues[13]);

        String keyValues[] = Scenario.getKeywordValues("G_RBU ", Integer.parseInt(testRunNumber));
        if (ModuleDebugLevel.reportLogs > 1) {
          Log.debugLogAlways(className, "getRelativeReport", "", "", "keyValues = " + Arrays.toString(keyValues));
        }
        if (keyValues != null && keyValues[2].equals("1")) {
          relativeReportObject.addProperty("isHarpDirAvail", "true");
        } else {
          relativeReportObject.addProperty("isHarpDirAvail", "false");
        }

        ArrayList<String[]> keywordValues = Scenario.getKeywordValuesMoreThanOneExist("G_RBU ", Integer.parseInt(testRunNumber));
        boolean isLHEnabled = false;

        for (int i = 0; i < keywordValues.size(); i++) {
          keyValues = keywordValues.get(i);
          if (ModuleDebugLevel.reportLogs > 1) {
            Log.debugLogAlways(className, "getRelativeReport", "", "", "isLHEnabled keyValues = " + Arrays.toString(keyValues));
          }

          if (keyValues != null && keyValues.length > 7 && keyValues[7].equals("1")) {
            isLHEnabled = true;
            break;
          }
        }
        relativeReportObject.addProperty("isLHAvail", isLHEnabled);

        return relativeReportObject.toString();
      } else {
        return "{}";
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getRelativeReport", "", "", "Exception - ", ex);
      return "{}";
    }
  }

  @POST
  @Path("/statsChartsDownload")
  public String statsChartsDownload(
          @FormParam("strTitle") String strTitle,
          @FormParam("fileType") String fileType,
          @FormParam("productName") String productName,
          @FormParam("testRun") String testRun,
          @FormParam("grpName") String grpName,
          @FormParam("statsLowerData") String statsLowerData,
          @FormParam("product_name") String product_name,
          @FormParam("activeDC") String activeDC,
          @FormParam("isFromAlert") boolean fromAlert) {

    if (debugLevel > 2) {
      Log.debugLog(className, "statsChartsDownload", "", "", "Methad called");
    }
    String strfileName = "";
    try {
      int testRunInt = Integer.parseInt(testRun);

      String[] selectedGraphNameArr = new String[1];
      selectedGraphNameArr[0] = grpName;

      String[] userProfArr = new String[1];
      JSONParser jSonParser = new JSONParser();
      JSONArray jsonGraphNameParentArray = (JSONArray) jSonParser.parse(statsLowerData);

      JSONObject jsonLowerData = (JSONObject) jsonGraphNameParentArray.get(0); //Only for getting report set name
      if (fromAlert == true) {
        if (fileType.equals("PDFFile")) {

          strfileName = GraphsPDF.generatePDFForStatsGraphs(strTitle, userProfArr, "", "", selectedGraphNameArr, 80, testRunInt, statsLowerData, product_name, activeDC, fromAlert, null);

        } else if (fileType.equals("WordFile")) {

          strfileName = WordDoc.generateRptReportWordDocForStatsGraphs(strTitle, userProfArr, "", "", selectedGraphNameArr, testRunInt, statsLowerData, product_name, activeDC, fromAlert, null);
        } else if (fileType.equals("ExcelFile")) {

          strfileName = Excel.generateRptReportExcelGraphsForStatsGraph(testRunInt, strTitle, selectedGraphNameArr, jsonLowerData.get("reportSetName").toString(), "", statsLowerData, product_name, activeDC, fromAlert, null);
        }

      } else {

        if (fileType.equals("PDFFile")) {

          strfileName = GraphsPDF.generatePDFForStatsGraphs(strTitle, userProfArr, "", "", selectedGraphNameArr, 80, testRunInt, statsLowerData, product_name, activeDC, null);

        } else if (fileType.equals("WordFile")) {

          strfileName = WordDoc.generateRptReportWordDocForStatsGraphs(strTitle, userProfArr, "", "", selectedGraphNameArr, testRunInt, statsLowerData, product_name, activeDC, null);
        } else if (fileType.equals("ExcelFile")) {

          strfileName = Excel.generateRptReportExcelGraphsForStatsGraph(testRunInt, strTitle, selectedGraphNameArr, jsonLowerData.get("reportSetName").toString(), "", statsLowerData, product_name, activeDC, null);
        }

      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "statsChartsDownload", "", "", "Exception - ", e);
    }
    return strfileName;
  }

  @POST
  @Path("/getMetaDataforCurrent")
  @Produces("application/json")
  public HashSet<String> getMetaDataforCurrent(String jsonData) {
    try {
      JSONParser jSonParser = new JSONParser();
      JSONObject jsonDataObj = (JSONObject) jSonParser.parse(jsonData);

      //get values
      String level = "";
      String startDate = "";
      String startTime = "";
      String endDate = "";
      String isDiscontinued = "false";
      String endTime = "";
      String phaseName = "";
      String testRun = "-1";
      String tier = "-1";
      Set<String> keyset = jsonDataObj.keySet();

      for (String key : keyset) {
        if (key.equalsIgnoreCase("testRun")) {
          testRun = jsonDataObj.get(key) + "";
        } else if (key.equalsIgnoreCase("startDate")) {
          startDate = jsonDataObj.get(key) + "";
        } else if (key.equalsIgnoreCase("startTime")) {
          startTime = jsonDataObj.get(key) + "";
        } else if (key.equalsIgnoreCase("endDate")) {
          endDate = jsonDataObj.get(key) + "";
        } else if (key.equalsIgnoreCase("endTime")) {
          endTime = jsonDataObj.get(key) + "";
        } else if (key.equalsIgnoreCase("phaseName")) {
          phaseName = jsonDataObj.get(key) + "";
        } else if (key.equalsIgnoreCase("isDiscontinued")) {
          isDiscontinued = jsonDataObj.get(key) + "";
        } else if (key.equalsIgnoreCase("level")) {
          level = jsonDataObj.get(key) + "";
        } else if (key.equalsIgnoreCase("tier")) {
          tier = jsonDataObj.get(key) + "";
        }
      }

      // this will fetch corresponding object of graphname.data from cache
      new ReportData(Integer.parseInt(testRun));
      GraphNames graphNameObj = ReportGraphUtils.getGraphNameObjFromCache(Integer.parseInt(testRun), startDate, startTime, endDate, endTime, phaseName, Boolean.parseBoolean(isDiscontinued));
      int[] groupIds = graphNameObj.getGroupIdArray();
      int levelInInt = Integer.parseInt(level);
      String hirarchicalComponent = "";

      HashSet<String> metaCompo = new HashSet<String>();

      for (int idx = 0; idx < groupIds.length; idx++) {
        hirarchicalComponent = graphNameObj.getHirarchicalComponentByGroupId(groupIds[idx]);
        String[] provider = rptUtilsBean.strToArrayData(hirarchicalComponent, ">");

        if (Integer.parseInt(level) + 1 <= provider.length) {
          if (tier.equalsIgnoreCase(provider[levelInInt - 1])) {
            metaCompo.add(provider[levelInInt]);
          }
        } else {
          Log.errorLog(className, "getMetaDataforCurrent", "", "", "Hirarchical level is greater than the requested level for group id = " + groupIds[idx]);
        }
      }
      return metaCompo;

    } catch (Exception ex) {
      Log.stackTraceLog(className, "getMetaDataforCurrent", "", "", "Exception - ", ex);
    }
    return null;

  }

}
