package com.dorrerio.gui.server.webreports.services;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.dorrerio.webdashboard.favorite.dao.FavoriteTreeJson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.HashMap;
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

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.Excel;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PDF;
import pac1.Bean.ReportData;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.WordDoc;
import pac1.Bean.rptUtilsBean;

@Path("/ReportWebService")
public class ReportWebService {

  @Context
  private UriInfo info;
  String className = "ReportWebService";
  byte debugLevel = (byte) ModuleDebugLevel.reportLogs;

  @POST
  @Path("/setCompareJSONData")
  @Produces({"text/plain"})
  public String setCompareJSONData(@FormParam("TestRun") String testRun, @FormParam("reportSetName") String reportSetName, @FormParam("compareData") String data, @FormParam("activeDC") String activeDC) {
    if (debugLevel > 2) {
      Log.debugLog(className, "getJSONStatsData", "", "", "Methad called");
    }

    String path;
    try {
      path = ReportUtils.getCompareReportSetDirPath(Integer.parseInt(testRun), reportSetName, activeDC);
      FileWriter file = new FileWriter(path + "/compare.report");
      file.write(data);
      file.flush();
      file.close();
      return "true";
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getJSONStatsData", "", "", "Exception - ", ex);
      return "false";
    }
  }

  @POST
  @Path("/getJSONCompareData")
  @Compress
  @Produces({"application/json"})
  public Object getJSONCompareData(@FormParam("testRunNum") String testRunNum, @FormParam("rptName") String rptName, @FormParam("activeDC") String activeDC) {
    if (debugLevel > 2) {
      Log.debugLog(className, "getJSONStatsData", "", "", "Methad called");
    }

    Object obj = null;
    try {
      int TestRunNum = Integer.parseInt(testRunNum);
      JSONParser parser = new JSONParser();
      String path = ReportUtils.getCompareReportSetDirPath(TestRunNum, rptName, activeDC);
      path += "/compare.report";
      obj = parser.parse(new FileReader(path));
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getJSONStatsData", "", "", "Exception - ", ex);
    }

    return obj;
  }

  @GET
  @Path("/deletExcelTemplate")
  @Produces({"application/json"})
  public void deleteTemplate() {
    String file = (String) info.getQueryParameters().getFirst("templateName");
    String userName = (String) info.getQueryParameters().getFirst("userName");
    String productKey = (String) info.getQueryParameters().getFirst("productKey");

    File fIn;
    try {
      if (ModuleDebugLevel.reportLogs > 0) {
        Log.debugLogAlways(className, "deleteTemplate", "", "", "file = " + file);
      }
      fIn = new File(Config.getWorkPath() + "/webapps/templates/excel_templates/" + file);
      if (!fIn.exists()) {
        Log.debugLogAlways(className, "deleteTemplate", "", "", "file = " + file + " does not exist.");
        return;
      } else {
        fIn.delete();
        fIn = new File(Config.getWorkPath() + "/webapps/templates/excel_templates/" + rptUtilsBean.split(file, ".")[0] + ".json");
        if (!fIn.exists()) {
          Log.debugLogAlways(className, "deleteTemplate", "", "", "file = " + file + " does not exist.");
          return;
        } else {
          fIn.delete();
          // audit log
          CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Reports", "Templates"), ActivityName.REPORT_TEMPLATE_DELETION.getActivityName(), "Excel Template '" + file + "'  is deleted");
        }
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "deleteTemplate", "", "", "Exception -", ex);
    }
  }

  @POST
  @Path("/downloadFile")
  @Produces({"text/plain"})
  public String downloadFile(@FormParam("fileType") String fileType, @FormParam("column") String column, @FormParam("data") String data, @FormParam("length") int length, @FormParam("TestRun") String testRun, @FormParam("reportSetName") String reportSetName, @FormParam("skip") String skip, @FormParam("isTrend") boolean isTrend, @FormParam("colAlign") String colAlgin, @FormParam("activeDC") String activeDC) {
    try {
      JSONParser jparser = new JSONParser();
      JSONArray colObj = (JSONArray) jparser.parse(column);
      JSONArray dataObj = (JSONArray) jparser.parse(data);

      String[][] sCompareData = new String[dataObj.size() + 1][length];
      int i, j = 0;
      int k = 0;
      JSONObject jsonObject;

      // header row; columns whose name starts with "<" are skipped
      for (i = 0; i < colObj.size(); i++) {
        jsonObject = (JSONObject) colObj.get(i);
        sCompareData[0][j] = (String) jsonObject.get("name");
        if (!sCompareData[0][j].startsWith("<")) {
          ++j;
        } else {
          --length;
        }

      }

      for (i = 0; i < dataObj.size(); i++) {
        k = 0;
        jsonObject = (JSONObject) dataObj.get(i);
        for (j = 0; j < length; j++) {
          if (jsonObject.get("compare" + j) != null) {
            String line = jsonObject.get("compare" + j).toString().trim();
            if (line.endsWith("</a>")) {
              // keep only the link text
              line = line.substring(0, (line.length() - 4));
              line = line.substring(line.indexOf(">") + 1, line.length());
              sCompareData[i + 1][k] = line;
            } else {
              sCompareData[i + 1][k] = line;
            }
            k++;
          }
        }
      }

      String dirName = "/reports/";
      if (activeDC.equalsIgnoreCase("ALL")) {
        dirName = "/reportsMD/";
      }
      String path = Config.getWorkPath() + "/webapps/logs/TR" + testRun + dirName + "compareReports/" + reportSetName;
      String result = "";
      String[] alinment = colAlgin.split("\\|");
      PDF.setTableCellAlignment(alinment, null);

      if (fileType.equalsIgnoreCase("PDFFile")) {
        result = PDF.generatePDFForCompare(reportSetName.replace("*_percentage_*", "%") + "(" + testRun + ")", "1", fileType, null, "", sCompareData, length, skip, null, "", (String[][]) null, 0, "", "", path);
      }
      if (fileType.equalsIgnoreCase("ExcelFile")) {
        if (isTrend) {
          File dir = new File(path);
          File trend[] = dir.listFiles();
          int count = 0;
          if (trend != null) {
            for (i = 0; i < trend.length; i++) {
              if (trend[i].getName().startsWith("Trend_Analysis_")) {
                count++;
              }
            }
          }

          String trendImages[] = new String[count];
          i = 0;
          if (trend != null) {
            for (int l = 0; l < trend.length; l++) {
              if (trend[l].getName().startsWith("Trend_Analysis_")) {
                trendImages[i] = trend[l].getName();
                i++;
              }
            }
          }
          result = Excel.generateExcelForTrend(reportSetName.replace("*_percentage_*", "%") + "(" + testRun + ")", "1", fileType, null, sCompareData, length, skip, null, (String[][]) null, 0, "", "", path, trendImages);
        } else {
          Excel.setTableCellAlignment(alinment, null);
          result = Excel.generateExcelFromCompare(reportSetName.replace("*_percentage_*", "%") + "(" + testRun + ")", "1", fileType, null, sCompareData, length, skip, null, (String[][]) null, 0, "", "");
        }
      }
      WordDoc.setTableCellAlignment(alinment, null);
      if (fileType.equalsIgnoreCase("WordFile")) {
        result = WordDoc.generateWordDocFromCompare(reportSetName.replace("*_percentage_*", "%") + "(" + testRun + ")", "1", fileType, null, "", sCompareData, length, skip, null, "", (String[][]) null, 0, "", "", path, activeDC);
      }
      return result;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "downloadFile", "", "", "Exception -", ex);
      return "";
    }
  }
  
  @POST
  @Path("/getTrendImageName")
  @Produces({"text/plain"})
  public String getTrendImageName(@FormParam("TestRun") String testRun, @FormParam("reportSetName") String reportSetName, @FormParam("activeDC") String activeDC) {
    try {
      String result = "";
      String path;
      if (activeDC != null && !activeDC.equals("") && activeDC.equalsIgnoreCase("All")) {
        path = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reportsMD/compareReports/" + reportSetName + "/trendgraphsname.log";
      } else {
        path = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reports/compareReports/" + reportSetName + "/trendgraphsname.log";
      }
      File nameOfImages = null;
      String name = "";
      nameOfImages = new File(path);
      BufferedReader imagesName = new BufferedReader(new FileReader(nameOfImages));
      String line = "";
      while ((line = imagesName.readLine()) != null) {
        if (line.startsWith("Trend_Analysis_")) {
          if (name.equals("")) {
            name = line;
          } else {
            name = name + "," + line;
          }
        }
      }
      return name;
    } catch (Exception exception) {
      Log.stackTraceLog(className, "getTrendImageName", "", "", "Exception -", exception);
      return "";
    }
  }
  
  @POST
  @Compress
  @Path("/getServerDetail")
  public Object getServerDetail(@FormParam("baseMeasurement") String baseMeasurement, @FormParam("compareMeasurement") String compareMeasurement) {
    try {
      String serverDetail = "";
      FileInputStream fis = null;
      BufferedReader br = null;
      String line = "";
      JsonObject jsonObject = new JsonObject(); 
      File serverInfoFile;
      
      String baseText = "";
      serverInfoFile = new File(baseMeasurement);
      if(serverInfoFile.exists()) {
        fis = new FileInputStream(baseMeasurement);
        br = new BufferedReader(new InputStreamReader(fis));
        while((line = br.readLine()) != null) {
          baseText = baseText + "," + line;
        }
      }
      jsonObject.addProperty("base", baseText);
      
      String compareText = "";
      serverInfoFile = new File(compareMeasurement);
      if(serverInfoFile.exists()) {
        fis = new FileInputStream(compareMeasurement);
        br = new BufferedReader(new InputStreamReader(fis));
        while((line = br.readLine()) != null) {
          compareText = compareText + "," + line;
        }
      }
      jsonObject.addProperty("compare", compareText);
      if (br != null) {
        br.close();
      }
      if (fis != null) {
        fis.close();
      }
      
      JsonArray jsonArray = new JsonArray();  
      jsonArray.add(jsonObject);
      
      return jsonArray.toString();
    } catch (Exception ex) {
      return null;
    }
  }
  
  @POST
  @Path("/doReplaceGraphName")
  public String doReplaceGraphName(@FormParam("graphName") String graphName) {
    if (debugLevel > 2) {
      Log.debugLog(className, "doReplaceGraphName", "", "", "Methad called");
    }

    String result = null;
    try {
      result = ReportGraphUtils.validateTemplateGraphName(graphName);
    } catch (Exception ex) {
      Log.stackTraceLog(className, "doReplaceGraphName", "", "", "Exception - ", ex);
    }

    return result;
  }
    
  @GET
  @Path("/ReuseReport")
  public JSONObject getReuseReport(){
    try {
      String testRun = (String) info.getQueryParameters().getFirst("testRun");
      String reportname = (String) info.getQueryParameters().getFirst("reportname");
      String reportType=(String) info.getQueryParameters().getFirst("reportType");
      String activeDC=(String) info.getQueryParameters().getFirst("activeDC");
      String dirName = "compareReports";
      if(reportType.equalsIgnoreCase("Compare (HTML)")){
        dirName = "compareHTMLReports";
      }else if(reportType.equalsIgnoreCase("CompareWORD")){
        dirName = "compareWordReports";
      }else if(reportType.equalsIgnoreCase("Compare")){
        dirName = "compareReports";
      }
      
      
      JSONObject reuseReport = new JSONObject();
      String msrInfoPath = "";
      String reportSetFolder = "/reports/";
      if (activeDC != null && activeDC.equalsIgnoreCase("ALL")) {
        reportSetFolder = "/reportsMD/";
      }
      msrInfoPath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + reportSetFolder + dirName + "/" + reportname + "/msrinfo.log";
      FileInputStream fis = new FileInputStream(msrInfoPath);
      BufferedReader br = new BufferedReader(new InputStreamReader(fis));
      JSONObject JObject = null;
      String line=null;
      while((line=br.readLine())!=null)
      {
        if(line.startsWith("isTrend")) {
          reuseReport.put("isTrend", line.split("=")[1]);
        } else {
          reuseReport.put("msrInfo", line); 
        }
      }
      br.close();
      return reuseReport;
    }catch(Exception ex){
      Log.stackTraceLog(className, "getReuseReport", "", "", "Exception - ", ex);
      return new JSONObject();
    }
  }

  @GET
  @Path("/getFavDataList")
  public String getFavDataList()
  {
    if (debugLevel > 2) {
      Log.debugLog(className, "getFavDataList", "", "", "Method called");
    }
    try
    {
      int testRun = Integer.parseInt((String) info.getQueryParameters().getFirst("testRun"));
      String product = (String) info.getQueryParameters().getFirst("product");
      String userName = (String) info.getQueryParameters().getFirst("userName");
      boolean isMultiDc = Boolean.parseBoolean((String) info.getQueryParameters().getFirst("isMultiDc"));

      HashMap priMap = CommonUtils.getPrivilegesForModule(debugLevel, userName, "WebDashboard", "Reports");

      ReportData repData = new ReportData(testRun);
      boolean toCheckAcl =Boolean.parseBoolean(DashboardServerStartup.webDashboard.getDashboardConfig().getKeyWordValue("isToCheckAclPrevilagesForFav", "false"));
      if(toCheckAcl == false)
        priMap = null;


      FavoriteTreeJson fob = new FavoriteTreeJson(testRun, product, repData.createGraphNamesObj(),priMap, userName );
      fob.setFromReports(true);
      fob.setMultiDCEnv(isMultiDc);
      return fob.getFavoriteTreeJson();

    }catch(Exception ex)
    {
      Log.stackTraceLog(className, "getFavDataList", "", "", "Exception - ", ex);
      return "";
    }
  }

}
