/*
 * Serves a REST resource under /harservices that returns page-performance data taken from HAR
 * files and a database, builds downloadable report files, and starts or tracks per-user video
 * creation. Most read endpoints take their query string from the injected UriInfo, often wrap it
 * in a HarRequestDTO, and pass the work to HarReportsDB or HarFilesDataFromDB. Cached endpoints
 * first call checkCacheValidation to see whether the client's conditional headers already settle
 * the reply, and otherwise answer through getRepsonseWithCache. Report downloads fetch table data,
 * read the head of the run's summary.report through CmdExec, and choose an Excel, PDF or Word
 * generator from a string parameter. Some endpoints run external commands and screen their
 * arguments with isSafeCmdArg, and the video endpoints all read the static videoCreationMap shared
 * across every request.
 */
package com.dorrerio.gui.server.Har;

import com.dorrerio.gui.server.webdashboard.main.AvailabilityScoreDataRequest;
import com.dorrerio.gui.server.webdashboard.main.ErrorTrace;
import com.dorrerio.gui.server.webdashboard.main.SessionDetails;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.CacheControl;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.EntityTag;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Request;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.Excel;
import pac1.Bean.Har.HarFilesDataFromDB;
import pac1.Bean.Har.HarReportsDB;
import pac1.Bean.Har.HarRequestDTO;
import pac1.Bean.Har.PercentileReport;
import pac1.Bean.HarFileParser;
import pac1.Bean.HarHistoStats;
import pac1.Bean.HarHostInfo;
import pac1.Bean.HarReports;
import pac1.Bean.HarRequestDetail;
import pac1.Bean.HarRequestObject;
import pac1.Bean.HarVideoClipUtility;
import pac1.Bean.Histogram;
import pac1.Bean.JSONUtils;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PDF;
import pac1.Bean.PageSpeedTracer;
import pac1.Bean.TestRunDataType;
import pac1.Bean.WordDoc;
import pac1.Bean.rptUtilsBean;

@Path("/harservices")
public class HarWebServices
{
  /**
   * Injected per request by the JAX-RS runtime. Most endpoints read their query-string parameters
   * from it, including several POST handlers whose body carries only a JSON list.
   */
  @Context
  private UriInfo info;
  /**
   * Used only by checkCacheValidation, which compares the client's conditional headers with a tag
   * built from the request.
   */
  @Context
  private Request req;
  /**
   * Copied from the module setting when the resource object is created. Values above 0 log the
   * main parameters, above 1 log cache decisions, and above 2 log tag keys and full JSON payloads.
   */
  private int debugLevel = ModuleDebugLevel.harReportLogs;
  private final String className = "HarWebServices";
  /**
   * Static, so one map is shared by every request and resource instance, keyed by user id. This
   * class only reads it: a size of 5 or more refuses new video work with 429, and an entry for the
   * user means that user's job is still running. No method here puts or removes entries, so the
   * create and poll endpoints depend on other code keeping the map current.
   */
  public static ConcurrentHashMap<String, String> videoCreationMap = new ConcurrentHashMap<>();

  /**
   * Reports whether a test run's data is in the database. A missing testRun becomes -1 and a
   * missing isLH becomes false, while a non-numeric testRun throws NumberFormatException before
   * any cache work. The tag key depends only on these two values; for example, testRun 1234 with
   * isLH=true gives isharfiledatainLHdb_1234. A client whose headers match that key gets the
   * conditional reply with no database call.
   */
  @GET
  @Path("/isharfiledataindb")
  @Produces(MediaType.APPLICATION_JSON)
  public Response isHarfileDataInDBForGet()
  {
    int testRun;
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();

    // Both the GET and POST variants read this value from the query string, not from a request
    // body.
    testRun = (queryParams.getFirst("testRun") == null) ? -1 : Integer.parseInt(queryParams.getFirst("testRun"));
    boolean isLH = (queryParams.getFirst("isLH") == null) ? false : Boolean.parseBoolean(queryParams.getFirst("isLH"));
    if (debugLevel > 0)
      Log.debugLog(className, "isHarfileDataInDBForGet", "", "", "Test Run : " + testRun);
    // The two key prefixes differ, so results for the two isLH values never share a tag.
    String etagKey = "isharfiledataindb_" + testRun;
    if(isLH)
      etagKey = "isharfiledatainLHdb_" + testRun;
    Response resp = checkCacheValidation(req, etagKey);
    if (resp != null)
      return resp;
    return getRepsonseWithCache(etagKey, new HarFilesDataFromDB().isHarfileDataInDB(testRun, isLH));
  }

  /**
   * Applies the same logic as the GET variant above, reading the same query parameters, so a
   * change to the key format has to be made in both methods.
   */
  @POST
  @Path("/isharfiledataindb")
  @Produces(MediaType.APPLICATION_JSON)
  public Response isHarfileDataInDBForPost()
  {
    int testRun;
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();

    testRun = (queryParams.getFirst("testRun") == null) ? -1 : Integer.parseInt(queryParams.getFirst("testRun"));
    boolean isLH = (queryParams.getFirst("isLH") == null) ? false : Boolean.parseBoolean(queryParams.getFirst("isLH"));
    if (debugLevel > 0)
      Log.debugLog(className, "isHarfileDataInDBForPost", "", "", "Test Run : " + testRun);
    String etagKey = "isharfiledataindb_" + testRun;
    if(isLH)
      etagKey = "isharfiledatainLHdb_" + testRun;
    Response resp = checkCacheValidation(req, etagKey);
    if (resp != null)
      return resp;
    return getRepsonseWithCache(etagKey, new HarFilesDataFromDB().isHarfileDataInDB(testRun, isLH));
  }

  /**
   * Returns average per-page data for a test run, optionally limited to a time window. The count
   * parameter is passed on as the summary flag, and limit and offset are passed as strings that
   * default to "-1". The DTO built from all parameters supplies the tag key and is also passed to
   * HarReportsDB alongside the separately parsed values.
   */
  @GET
  @Path("/haravgdetail")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getHarAvgData()
  {
    int testRun, pageIndex;
    long startTime, endTime;
    String pageName, vectorName, hmMetaData, limit, offset;

    MultivaluedMap<String, String> queryParams = info.getQueryParameters();

    // A non-numeric testRun, startTime, endTime or pageIndex throws NumberFormatException here,
    // before the cache check, and the request fails.
    testRun = (queryParams.getFirst("testRun") == null) ? -1 : Integer.parseInt(queryParams.getFirst("testRun"));
    startTime = (queryParams.getFirst("startTime") == null) ? -1 : Long.parseLong(queryParams.getFirst("startTime"));
    endTime = (queryParams.getFirst("endTime") == null) ? -1 : Long.parseLong(queryParams.getFirst("endTime"));
    pageIndex = (queryParams.getFirst("pageIndex") == null) ? -1 : Integer.parseInt(queryParams.getFirst("pageIndex"));
    pageName = (queryParams.getFirst("pageName") == null) ? "" : queryParams.getFirst("pageName");
    vectorName = (queryParams.getFirst("vectorName") == null) ? "" : queryParams.getFirst("vectorName");
    hmMetaData = (queryParams.getFirst("hmMetaData") == null) ? "" : queryParams.getFirst("hmMetaData");
    // The query parameter named count feeds the value passed as isLHSummary. When it is absent,
    // the string "false" is sent.
    String isLHSummary = (queryParams.getFirst("count") == null) ? "false" : queryParams.getFirst("count");
    limit = (queryParams.getFirst("limit") == null) ? "-1" : queryParams.getFirst("limit");
    offset = (queryParams.getFirst("offset") == null) ? "-1" : queryParams.getFirst("offset");

    HarRequestDTO dto = new HarRequestDTO(queryParams);
    
    // The tag comes from the DTO before the time conversion below. The cache therefore keys on the
    // raw millisecond times the client sent, not on the converted values.
    String etagKey = dto.etagKey("haravgdetail");
    
    Response resp = checkCacheValidation(req, etagKey);
    if (resp != null)
      return resp;

    try
    {
      // Converts client epoch milliseconds into seconds relative to the test run's own epoch. For
      // example, startTime 5,000,000 ms with CavEpochTime 4,000 gives 5,000 − 4,000 = 1,000. When
      // the run's epoch is 0 or negative, the values stay in milliseconds and only an error is
      // logged. The conversion runs only when both times were sent.
      if (startTime != -1 && endTime != -1)
      {
        long CavEpochTime = rptUtilsBean.getCavEpochTime(testRun);
        if (CavEpochTime > 0)
        {
          startTime = startTime / 1000 - CavEpochTime;
          endTime = endTime / 1000 - CavEpochTime;
        }
        else
        {
          Log.errorLog(className, "haravgdetail", "", "", "Invalid Epoch Time found CavEpochTime = " + CavEpochTime);
        }
      }
    }
    catch (Exception e)
    {
      // If the epoch lookup throws, both times fall back to -1, the same value used when they were
      // not sent at all.
      e.printStackTrace();
      startTime = -1;
      endTime = -1;
    }
    if (debugLevel > 0)
      Log.debugLog(className, "getHarAvgData", "", "", "Test Run = " + testRun + ", startTime = " + startTime + ", endTime = " + endTime + ", pageIndex = " + pageIndex + ", pageName = " + pageName + ", vectorName = " + vectorName + ", hmMetaData = " + hmMetaData);

    return getRepsonseWithCache(etagKey, new HarReportsDB().harFilesAvgDataFromDBInJson(testRun, startTime, endTime, pageName, pageIndex, vectorName, hmMetaData, isLHSummary, limit, offset, dto));
  }

/**
 * Returns the cached average LH report for one run. The tag key is built from a prefix that
 * includes the test run number (-1 when absent); genLHAvgDataFromDBInJson reads every other input
 * from the DTO.
 */
@GET
@Path("/getLHAvgReportData")
@Produces(MediaType.APPLICATION_JSON)
public Response getLighthouseAvgReportData()
{
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();
    HarRequestDTO dto = new HarRequestDTO(queryParams);

    int testRun = (queryParams.getFirst("testRun") == null) ? -1 : Integer.parseInt(queryParams.getFirst("testRun"));

    String etagKey = dto.etagKey("lightHouseAvgDetail_" + testRun);

    Response resp = checkCacheValidation(req, etagKey);
    if (resp != null)
        return resp;
 
    return getRepsonseWithCache(etagKey, new HarReportsDB().genLHAvgDataFromDBInJson(dto));
}


  /**
   * Returns per-page HAR file rows. All filtering is done from the DTO by
   * harFilesDataFromDBInJson; this method only logs and handles the conditional-cache round trip.
   */
  @GET
  @Path("/harpagedetail")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getHarfilesData()
  {
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();

    HarRequestDTO dto = new HarRequestDTO(queryParams);

    if (debugLevel > 0)
      Log.debugLog(className, "getHarfilesData", "", "", dto.toString());

    String etagKey = dto.etagKey("harpagedetail");

    Response resp = checkCacheValidation(req, etagKey);
    if (resp != null)
      return resp;

    return getRepsonseWithCache(etagKey, new HarReportsDB().harFilesDataFromDBInJson(dto));
  }

  /**
   * Returns plain text straight from HarFilesDataFromDB with no tag check and no cache headers, so
   * every call reaches the data layer.
   */
  @GET
  @Path("/harfileslistforaggregate")
  @Produces(MediaType.TEXT_PLAIN)
  public String getHarfilesListForAggregate()
  {
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();

    HarRequestDTO dto = new HarRequestDTO(queryParams);

    if (debugLevel > 0)
      Log.debugLog(className, "getHarfilesListForAggregate", "", "", dto.toString());

    return new HarFilesDataFromDB().getHarfilesListForAggregate(dto);
  }

  /**
   * Expects a JSON body whose testRun member is an array of strings, for example
   * {"testRun":["1234","1235"]}. It copies that array into a String array in the same order and
   * returns the CSV path PercentileReport gives back. A missing member, a non-array value, a
   * non-string element or malformed JSON throws inside the try, so the endpoint returns null.
   */
  @POST
  @Path("/downloadPercentileReport")
  @Produces(MediaType.APPLICATION_JSON)
  public String downloadPercentileReport(String requestJson)
  {
    try
    {
      JSONParser jsonParser = new JSONParser();
      JSONObject obj = (JSONObject)jsonParser.parse(requestJson);
      JSONArray testRunObject = (JSONArray)obj.get("testRun");
      String testRunArray[] = new String[testRunObject.size()];// convert JsonArray into array of string.
      for (int i = 0; i < testRunObject.size(); i++)
        testRunArray[i] = (String)testRunObject.get(i);
      
      PercentileReport pcRpt = new PercentileReport(testRunArray);
     
      return pcRpt.getCsvFilePath();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Builds an average-report file for one test run from form fields and returns whatever name or
   * path the chosen generator returns. The data come from harFilesAvgDataForReportFromDB after the
   * same epoch conversion used by getHarAvgData. The first four lines of the run's summary.report
   * supply a header line and the run start time. strOperValue chooses ExcelFile, PDFFile or
   * WordFile; any other value returns an empty string.
   */
  @POST
  @Path("/haravgreportdownload")
  @Produces(MediaType.TEXT_PLAIN)
  public String harAvgReportDownload(MultivaluedMap<String, String> queryParams)
  {
    int testRun, pageIndex;
    long startTime, endTime;
    String pageName, vectorName, strTitle, runPhase, sesLoginName, strOperValue, strSessionId, strSrcFileName, reportHeading, envName, osName;
    String startTimeTR = "";
    // Numeric fields default to -1 and text filters default to an empty string. The report text
    // fields below have no defaults and stay null when absent.
    testRun = (queryParams.getFirst("testRun") == null) ? -1 : Integer.parseInt(queryParams.getFirst("testRun"));
    startTime = (queryParams.getFirst("startTime") == null) ? -1 : Long.parseLong(queryParams.getFirst("startTime"));
    endTime = (queryParams.getFirst("endTime") == null) ? -1 : Long.parseLong(queryParams.getFirst("endTime"));
    pageName = (queryParams.getFirst("pageName") == null) ? "" : queryParams.getFirst("pageName");
    pageIndex = (queryParams.getFirst("pageIndex") == null) ? -1 : Integer.parseInt(queryParams.getFirst("pageIndex"));
    vectorName = (queryParams.getFirst("vectorName") == null) ? "" : queryParams.getFirst("vectorName");
    startTimeTR = (queryParams.getFirst("startTimeTR") == null) ? "" : queryParams.getFirst("startTimeTR");
    String hmMetaData = (queryParams.getFirst("hmMetaData") == null) ? "" : queryParams.getFirst("hmMetaData");
    strTitle = queryParams.getFirst("strTitle");
    runPhase = queryParams.getFirst("runPhase");
    sesLoginName = queryParams.getFirst("sesLoginName");
    strOperValue = queryParams.getFirst("strOperValue");
    osName = queryParams.getFirst("osName");
    strSessionId = queryParams.getFirst("strSessionId");
    
    strSrcFileName= queryParams.getFirst("strSrcFileName");
    reportHeading = queryParams.getFirst("reportHeading");
    envName = queryParams.getFirst("envName");
   
    String output="";
    // The title combines strTitle, the run number and runPhase. It is built before the time
    // conversion and does not depend on the window.
    String title = rptUtilsBean.genTitle(strTitle, testRun + "", runPhase);


    try
    {
      // Uses the same conversion as getHarAvgData: both times are needed, a non-positive run epoch
      // leaves them in milliseconds, and a failed lookup resets both to -1.
      if (startTime != -1 && endTime != -1)
      {
        long CavEpochTime = rptUtilsBean.getCavEpochTime(testRun);
        if (CavEpochTime > 0)
        {
          startTime = startTime / 1000 - CavEpochTime;
          endTime = endTime / 1000 - CavEpochTime;
        }
        else
        {
          Log.errorLog(className, "harAvgReportDownload", "", "", "Invalid Epoch Time found CavEpochTime = " + CavEpochTime);
        }
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "harAvgReportDownload", "", "", "", e);
      startTime = -1;
      endTime = -1;
    }
    if (debugLevel > 0)
      Log.debugLog(className, "haravgreportdownload", "", "", "Parameters for Average Report download = " + queryParams);
    
    // The keys and String[][] tables of this map go unchanged to the chosen generator. This method
    // does not inspect them.
    LinkedHashMap<String, String[][]> data = new HarReportsDB().harFilesAvgDataForReportFromDB(testRun, startTime, endTime, pageName, pageIndex, vectorName, hmMetaData);
   
    String dancingStartTime="NA";
    
    String cmdName = "head";
   
    String arguments="-4 " + Config.getWorkPath() + "/logs/TR" + testRun + "/summary.report";
    CmdExec cmdExec = new CmdExec();
    Vector summaryLines =new Vector();
    boolean retValue = cmdExec.getResultByCommand(summaryLines, cmdName, arguments, 1, sesLoginName, null);
    // If the command reports failure, dancingStartTime keeps NA and startTimeTR keeps the form
    // value.
    if (retValue)
    {
      if (summaryLines.size() > 0)
      {
        dancingStartTime = summaryLines.get(0).toString();
        if (summaryLines.size() > 3)
          startTimeTR=summaryLines.get(3).toString().split(":",2)[1].trim();
      }
      else
        dancingStartTime = "NA";
        
    }
    // When the first collected line carries a "No such file " message, the report shows NA instead
    // of that text.
    if (dancingStartTime.contains("No such file ")) { dancingStartTime="NA";
    }
    // equals is called on strOperValue, so this field must be present. A null value throws
    // NullPointerException outside any try.
    if(strOperValue.equals("ExcelFile"))
    { 
      output = Excel.createTablesForHar(title, strSessionId, strSrcFileName, reportHeading, data, envName, testRun+"", startTimeTR, dancingStartTime);
    }
    else if (strOperValue.equals("PDFFile"))  
    {
      output = PDF.createTablesForHar(title, strSessionId, strSrcFileName, reportHeading, data, envName, testRun+"", startTimeTR, dancingStartTime);            
    }
    else if (strOperValue.equals("WordFile")) 
    {
      // The OS name from the form is passed to WordDoc through its setter before the Word tables
      // are built.
      WordDoc.setOSName(osName);
      output = WordDoc.createTablesForHar(title, strSessionId, strSrcFileName, reportHeading, data, envName, testRun+"", startTimeTR, dancingStartTime);
    } 
    
       return output;        
  }




  /**
   * Turns a JSON table posted by the client into a single-sheet Excel, PDF or Word file and
   * returns the generator's result. PDF.get2DArrayFromJSON2 flattens the JSON into a 2D array
   * using the rename map and column order. The length of row 0 sets how many widths and alignments
   * are prepared, so an empty result throws when arrColumnMat[0] is read.
   */
  @POST
  @Path("/hardetailreportdownload")
  @Produces(MediaType.TEXT_HTML)
  public String harDetailReportDownload(MultivaluedMap<String, String> queryParams)
  {
  /* downloadTye holds the file type(excel or pdf)
        strRptTitle  = download Title
        strSessionId = userId
        strSrcFileName = page name of file 
        arrDataValues = Json data
        arrColumnMat = converted data to 2dim array
        renameArray = rename column of json
        colOrder = column order
       */
    String downloadType, title, sessionId, srcFileName, jsonData, renameArray, colOrder;

    // When downloadType is absent, the default "Excel" matches none of the three branches below,
    // so the method returns an empty string.
    downloadType = (queryParams.getFirst("downloadType") == null) ? "Excel" : queryParams.getFirst("downloadType");
    title = queryParams.getFirst("strRptTitle");
    sessionId = queryParams.getFirst("strSessionId");
    srcFileName = queryParams.getFirst("strSrcFileName");
    jsonData = queryParams.getFirst("arrDataValues");
    renameArray = queryParams.getFirst("renameArray");
    colOrder = queryParams.getFirst("colOrder");

    if (debugLevel > 0)
      Log.debugLog(className, "harDetailReportDownload", "", "", "downloadType = " + downloadType + ",  strRptTitle = " + title + ", strSessionId = " + sessionId + ", strSrcFileName = " + srcFileName);
    // The full JSON payload is logged only at level 3 and above, because it can be as large as the
    // whole table.
    if (debugLevel > 2)
      Log.debugLog(className, "harDetailReportDownload", "", "", "jsonData = " + jsonData + ", renameArray = " + renameArray + ", colOrder = " + colOrder);

    String[][] arrColumnMat = PDF.get2DArrayFromJSON2(jsonData, renameArray, "", colOrder);

    int arrWidth[] = new int[arrColumnMat[0].length];
    String arrTableCellAlign[] = new String[arrColumnMat[0].length];

    // Assigns fixed widths by column position: column 0 gets 6000; columns 1, 2, 3 and 11 get
    // 5500; columns 4, 5 and 7 get 6500; column 8 gets 7500; columns 6, 9, 10 and 12 get 4500.
    // Columns past 12 keep the int default of 0.
    for (int i = 0; i < arrWidth.length; i++)
    {
      if(i==0){arrWidth[i] = 6000;}
      if(i==1||i==2||i==11||i==3){arrWidth[i] = 5500;}
      if(i==4||i==5||i==7){arrWidth[i] = 6500;}
      if(i==8){arrWidth[i] = 7500;}
      if(i==6||i==9||i==10||i==12){arrWidth[i] = 4500;}
    }
      // Columns 0 to 2 are left-aligned, and every later column takes the right-aligned branch.
      for (int i = 0; i < arrTableCellAlign.length; i++)
    {
      if(i==0||i==1||i==2){arrTableCellAlign[i] = "left";}
        else if(i >= 3 || i <= 8){arrTableCellAlign[i] = "right";}
    }
     
     // Alignment and widths go to Excel's static setters before the generate call, which takes no
     // width arguments itself.
     Excel.setTableCellAlignment(arrTableCellAlign, null);
     Excel.setColWidth(arrWidth, null);
    
     // A single worksheet with a fixed name holds the whole table.
     String worksheets[] = new String[1];
     worksheets[0] = "Page Detail Report";

     String output = "";
     // Exactly one generator runs, chosen by exact string match on the type. The column count
     // passed is the length of row 0.
     if(downloadType.equals("ExcelFile")) 
       output = Excel.generateExcel(title, sessionId, srcFileName, worksheets, arrColumnMat, arrColumnMat[0].length, "", null, (String[][]) null, 0, "har", "");
     
    else if(downloadType.equals("PDFFile"))
       output = PDF.generatePDF(title, sessionId, srcFileName, worksheets, "", arrColumnMat, arrColumnMat[0].length, "", null, "", (String[][]) null, -1, "har", "");  
    
    else if(downloadType.equals("WordFile"))
       output = WordDoc.generateWordDoc(title, sessionId, srcFileName, worksheets, "", arrColumnMat, arrColumnMat[0].length, "", null, "", (String[][]) null, -1, "har", "");      
    return output;
  }

  /**
   * Returns a file's contents wrapped as a call, onInputData(...), which a script tag can load.
   * The path parameter is appended to the work path and checked. If the path resolves outside the
   * work directory, or if resolving it fails, the reply is the empty call onInputData();.
   */
  @GET
  @Path("/harpfiledata")
  @Produces(MediaType.APPLICATION_JSON)
  public String getHarpfileData()
  {
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();
    String dirname = (queryParams.getFirst("path") == null) ? "" : queryParams.getFirst("path");
    if (debugLevel > 0)
      Log.debugLog(className, "getHarpfileData", "", "", "Har file path = " + dirname);
    File f = new File(Config.getWorkPath() + dirname);
    try
    {
      // Comparing canonical paths resolves ".." segments and symbolic links before the prefix
      // test. Appending File.separator stops a sibling directory such as /work2 from matching
      // /work.
      if (!f.getCanonicalPath().startsWith(new File(Config.getWorkPath()).getCanonicalPath() + File.separator))
        return "onInputData();";
    }
    catch (IOException e)
    {
      e.printStackTrace();
      return "onInputData();";
    }

    // The buffer size comes from File.length, which is 0 for a missing file. A path that does not
    // exist therefore yields onInputData(); after the FileNotFoundException is printed.
    byte[] buffer = new byte[(int)f.length()];
    FileInputStream inputStream = null;
    try
    {
      inputStream = new FileInputStream(f);
      inputStream.read(buffer);
    
      inputStream.close();
    }
    catch (FileNotFoundException e)
    {
      e.printStackTrace();
    }
    catch (IOException exception)
    {
      exception.printStackTrace();
    }
    // The bytes are decoded with the platform default charset and placed inside the call
    // unchanged, so the file is expected to hold a valid script argument.
    String fetchedContent = new String(buffer);
    return "onInputData(" + fetchedContent + ");";
  }

  /**
   * Passes the raw text of the query parameter to HarReportsDB.harDataUsingQuery and returns its
   * text. The POST variant below sends the same parameter to HarFilesDataFromDB instead.
   */
  @GET
  @Path("/query")
  @Produces(MediaType.TEXT_PLAIN)
  public String getQueryDataForGet()
  {
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();
    String query = queryParams.getFirst("query");
    if (debugLevel > 0)
      Log.debugLog(className, "getQueryDataForGet", "", "", "Query = " + query);
    return new HarReportsDB().harDataUsingQuery(query);
  }

  /**
   * The form body is bound to the map, so the query comes from the posted field rather than the
   * URL.
   */
  @POST
  @Path("/query")
  @Produces(MediaType.TEXT_PLAIN)
  public String getQueryDataForPost(MultivaluedMap<String, String> queryParams)
  {
    String query = queryParams.getFirst("query");
    if (debugLevel > 0)
      Log.debugLog(className, "getQueryDataForPost", "", "", "Query = " + query);
    return new HarFilesDataFromDB().harDataUsingQuery(query);
  }

  /**
   * Serves a bare HTML form whose textarea posts a query field to this resource's POST /query
   * endpoint.
   */
  @GET
  @Path("/test")
  @Produces(MediaType.TEXT_HTML)
  public String test()
  {
    if (debugLevel > 0)
      Log.debugLog(className, "test", "", "", "Response HTML TextArea for Write Query.");
    return "<form action=/DashboardServer/web/harservices/query method=post>\n" + "\n" + "Query:<div><textarea rows=20 cols=60 name=query>\n" + "</textarea>\n" + "</div>\n" + "<input type=submit>\n" + "</form>";
  }

  /**
   * startTime and endTime are passed here as partition bounds without the epoch conversion that
   * other endpoints apply. Missing values become -1, and the list from HarFilesDataFromDB is
   * serialised with JSONUtils.
   */
  @GET
  @Path("/harfilelist")
  @Produces(MediaType.APPLICATION_JSON)
  public String getHarfileList()
  {
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();

    int testRun;
    long partitionStartTime, partitionEndTime;

    testRun = (queryParams.getFirst("testRun") == null) ? -1 : Integer.parseInt(queryParams.getFirst("testRun"));
    partitionStartTime = (queryParams.getFirst("startTime") == null) ? -1 : Long.parseLong(queryParams.getFirst("startTime"));
    partitionEndTime = (queryParams.getFirst("endTime") == null) ? -1 : Long.parseLong(queryParams.getFirst("endTime"));

    if (debugLevel > 0)
      Log.debugLog(className, "getHarfileList", "", "", "testRun = " + testRun + ", partitionStartTime = " + partitionStartTime + ", partitionEndTime = " + partitionEndTime);

    return JSONUtils.convertTOJSONString(new HarFilesDataFromDB().getHarfileList(testRun, partitionStartTime, partitionEndTime));
  }

  /**
   * Runs the nsu_get_version command as the session login, or as a fixed default login name when
   * none is given, and returns the first output line. The command runs twice. The Vector returned
   * by the first call is passed as the output target of the second call, and only the second
   * call's boolean decides between the version text and "Not Available".
   */
  @GET
  @Path("/buildversion")
  @Produces(MediaType.TEXT_PLAIN)
  public String getBuildVersion()
  {
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();
    HarRequestDTO dto = new HarRequestDTO(queryParams);
    String loginName = (dto.getParameter("sesLoginName") == null) ? "netstorm" : dto.getParameter("sesLoginName");
    String cmdName = "nsu_get_version";
    CmdExec cmdExec = new CmdExec();
    Vector buildVersion = cmdExec.getResultByCommand(cmdName, "", 0, loginName, "netstorm");

    boolean retValue = cmdExec.getResultByCommand(buildVersion, cmdName, "", 0, loginName, "netstorm");

    String version = buildVersion.elementAt(0).toString();
    // Removes the 17-character prefix checked on this line, leaving only the version text. A line
    // without that prefix is returned whole.
    if (version.startsWith("NetStorm:Version "))
      version = version.substring(17);

    if (retValue)
      return version;
    else
      return "Not Available";
  }

  /**
   * Returns the TestRunDataType continuous-mode flag as a bare JSON boolean.
   */
  @GET
  @Path("/getContinousMode")
  @Produces(MediaType.APPLICATION_JSON)
  public boolean getContinousMode()
  {
    return TestRunDataType.isNDE_Continuous_Mode();
  }

  /**
   * Lists scenario names for the session login, using a fixed default login name when sesLoginName
   * is missing.
   */
  @GET
  @Path("/getImportScenarioList")
  @Produces(MediaType.APPLICATION_JSON)
  public String getImportHarFileData()
  {
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();
    HarRequestDTO dto = new HarRequestDTO(queryParams);

    return JSONUtils.convertTOJSONString(rptUtilsBean.getScenarioNameList((dto.getParameter("sesLoginName") == null) ? "netstorm" : dto.getParameter("sesLoginName")));
  }

  /**
   * Returns the test runs of one scenario for the session login. An absent scenarioName is sent as
   * an empty string, and an absent login uses the fixed default.
   */
  @GET
  @Path("/getImportTestRunList")
  @Produces(MediaType.APPLICATION_JSON)
  public String getImportTestRunList()
  {
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();
    HarRequestDTO dto = new HarRequestDTO(queryParams);
    ArrayList testRunList = rptUtilsBean.getTestRunListFromScenario((dto.getParameter("sesLoginName") == null) ? "netstorm" : dto.getParameter("sesLoginName"), (dto.getParameter("scenarioName") == null) ? "" : dto.getParameter("scenarioName"));
    Collections.sort(testRunList); //to sort testRun List in ascending order
    return JSONUtils.convertTOJSONString(testRunList);
  }

  /**
   * Returns the cached filter-field list for a run. testRun is read through the DTO and becomes -1
   * when absent, while the tag key still comes from the whole DTO.
   */
  @GET
  @Path("/getharfilefilterfields")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getHarFileFilterFields()
  {
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();

    HarRequestDTO dto = new HarRequestDTO(queryParams);

    int testRun = (dto.getParameter("testRun") == null) ? -1 : Integer.parseInt(dto.getParameter("testRun"));

    String etagKey = dto.etagKey("getharfilefilterfields");

    Response resp = checkCacheValidation(req, etagKey);
    if (resp != null)
      return resp;
    
    return getRepsonseWithCache(etagKey, new HarFilesDataFromDB().getHarFileFilterFields(testRun));
  }

  /**
   * Takes all filter values from the DTO and parses no individual parameter here.
   */
  @GET
  @Path("/getharfilefilterdata")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getHarFileFilterData()
  {
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();

    HarRequestDTO dto = new HarRequestDTO(queryParams);

    String etagKey = dto.etagKey("getharfilefilterdata");

    Response resp = checkCacheValidation(req, etagKey);
    if (resp != null)
      return resp;
    
    return getRepsonseWithCache(etagKey, new HarReportsDB().getHarFileFilterData(dto));
  }

  /**
   * Returns the record count from getRecordsFromDB, boxed through Long.valueOf and unboxed again
   * for the long return type. There is no cache check, so every call queries the data layer.
   */
  @GET
  @Path("/getTotalRecordsInDB")
  @Produces(MediaType.APPLICATION_JSON)
  public long getTotalRecordsInDB()
  {
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();

    HarRequestDTO dto = new HarRequestDTO(queryParams);

    return Long.valueOf(new HarReportsDB().getRecordsFromDB(dto));
  }

  /**
   * Builds an EntityTag from the key and lets JAX-RS compare it with the request's conditional
   * headers. A non-null builder means the preconditions decided the reply (a matching
   * If-None-Match on GET gives 304 Not Modified), and that reply is returned with max-age 3600. A
   * null return tells the caller to compute fresh data. Any exception is logged and also returns
   * null, so a failure falls through to a normal response.
   */
  private Response checkCacheValidation(Request req, String etagKey)
  {
    try
    {
      if (debugLevel > 2)
        Log.debugLog(className, "checkCacheValidation", "", "", "Etag key = " + etagKey);
      CacheControl cc = new CacheControl();
      cc.setMaxAge(3600);
      Response.ResponseBuilder rb = null;
      EntityTag etag = new EntityTag(etagKey);
      // evaluatePreconditions returns null when the client sent no matching or conflicting header,
      // which is the usual first-visit case.
      rb = req.evaluatePreconditions(etag);
      if (rb != null)
      {
        if (debugLevel > 1)
          Log.debugLog(className, "checkCacheValidation", "", "", "Response will served from browser for etag key = " + etagKey);
        return rb.cacheControl(cc).build();
      }
    }
    catch (Exception e)
    {
      Log.errorLog(className, "checkCacheValidation", "", "", "Exception " + e);
    }
    return null;
  }

  /**
   * Wraps the data in a 200 reply with a Cache-Control max-age header, so the browser may reuse it
   * without asking again. If building that reply throws, the exception is logged and a plain 200
   * with no cache headers is returned, so the data is still sent.
   */
  private Response getRepsonseWithCache(String etagKey, Object data)
  {
    try
    {
      if (debugLevel > 1)
        Log.debugLog(className, "getRepsonseWithCache", "", "", "Etag key = " + etagKey);
      CacheControl cc = new CacheControl();
      // cache time set 60 sec above one hour
      cc.setMaxAge(3660);
      EntityTag etag = null;
      etag = new EntityTag(etagKey);
      return Response.ok(data).cacheControl(cc).build();
    }
    catch (Exception e)
    {
      Log.errorLog(className, "getRepsonseWithCache", "", "", "Exception " + e);
    }
    return Response.ok(data).build();
  }
  
  /**
   * Wraps all form fields in a DTO and passes the report generator's return value back as HTML
   * text.
   */
  @POST
  @Path("/requestdetailreportdownload")
  @Produces(MediaType.TEXT_HTML)
  public String requestDetailReportDownload(MultivaluedMap<String, String> queryParams)
  {
    HarRequestDTO dto = new HarRequestDTO(queryParams);
    return new HarReportsDB().generateReportForRequestDetail(dto);
  }
  
  /**
   * Checks which names in a comma-separated list exist under webapps/logs/TR<testRun>/ in the work
   * path. Each name is URL-decoded first and the decoded name becomes the map key, so duplicates
   * collapse into one entry. For example, "a%2Bb.har,c.har" checks a+b.har and c.har. A missing
   * harfilesList throws NullPointerException inside the try, which is logged, and the method
   * returns null.
   */
  @POST
  @Path("/isharfilesStauslistforaggregate")
  @Produces(MediaType.APPLICATION_JSON)
  public HashMap<String, Boolean> isharfilesStauslistforaggregate(@FormParam("harfilesList") String harFilesList, @FormParam("testRun") String testRun)
  {    
    try
    {
      HashMap<String, Boolean> fileList = new HashMap<String, Boolean>();
      String[] parts = harFilesList.split(",");
      for (int i = 0; i < parts.length; i++) 
      {
        // URLDecoder.decode(String) uses the platform default charset and turns "+" into a space,
        // so a literal plus sign must arrive as %2B.
        String fileName = URLDecoder.decode(parts[i]);
        parts[i]=fileName;
        // testRun is used as text and never parsed, so any value ends up inside the directory
        // name.
        String fileAbsolutePath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/"+fileName;
        
        if(new File(fileAbsolutePath).exists())
        {
          fileList.put(fileName, true); 
        }     
        else
        {
          fileList.put(fileName, false);
        }     
      }      
      return fileList;
    }
    catch(Exception e)
    {
      Log.errorLog(className, "isharfilesStauslistforaggregate", "", "", "Exception " + e);
    }
    return null;
  }
  
  /**
   * Runs the same existence check, but names are split on #### and each decoded name is a path
   * under webapps itself. For example, /logs/TR1234/x.har is looked up at
   * <work>/webapps/logs/TR1234/x.har. Any exception returns null without logging.
   */
  @POST
  @Path("/isHarFileExist")
  @Produces(MediaType.APPLICATION_JSON)
  public HashMap<String, Boolean> isHarfileExistInFolder(@FormParam("harFileName") String harFileName)
  {    
    try
    {
      HashMap<String, Boolean> fileList = new HashMap<String, Boolean>();
      String[] parts = harFileName.split("####");
      for (int i = 0; i < parts.length; i++) 
      {
        String fileName = URLDecoder.decode(parts[i]);
        parts[i]=fileName;
        String fileAbsolutePath = Config.getWorkPath() + "/webapps"+fileName;
        
        if(new File(fileAbsolutePath).exists())
        {
          fileList.put(fileName, true); 
        }     
        else
        {
          fileList.put(fileName, false);
        }     
      }      
      return fileList;
    }
    catch(Exception ex)
    {      
      return null;
    }    
  }
  
  /**
   * Decodes each ####-separated path, makes it absolute under webapps, and asks HarFileParser to
   * average those files for the run and user. parts is overwritten in place, so the parser
   * receives the absolute paths. Any exception returns false; true only means the parser call
   * returned without throwing.
   */
  @POST
  @Path("/generateAggregateHarFile")
  @Produces(MediaType.APPLICATION_JSON)
  public boolean generateAggregateHarFile(@FormParam("pageNameList") String pageNameList, @FormParam("testRun") String testRun, @FormParam("userName") String userName)
  {
    try
    {
      String[] parts = pageNameList.split("####");
      for (int i = 0; i < parts.length; i++) 
      {
        String fileName = URLDecoder.decode(parts[i]);
        parts[i]= Config.getWorkPath() + "/webapps"+fileName;
      }
     new HarFileParser(testRun+"", userName).getAvegDataOfHarFiles(parts, null, 0);    
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
      return false;
    }
   return true;
  }
  
  /**
   * Looks up the partition for one session instance. Each missing parameter becomes -1, and a
   * parse error or any exception from the lookup also returns -1.
   */
  @GET
  @Path("/getPartitionIdForSessDetail")
  @Produces(MediaType.APPLICATION_JSON)
  public long getPartitionIdForSessDetail()
  {
    long sessionPartition = -1;
    int testRun,sessionInstance,nvmId;
    try
    {
      testRun = info.getQueryParameters().getFirst("testRun") == null ? -1 : Integer.parseInt(info.getQueryParameters().getFirst("testRun"));
      sessionInstance = info.getQueryParameters().getFirst("sessionInstance") == null ? -1 : Integer.parseInt(info.getQueryParameters().getFirst("sessionInstance"));
      nvmId = info.getQueryParameters().getFirst("nvmId") == null ? -1 : Integer.parseInt(info.getQueryParameters().getFirst("nvmId"));
      return sessionPartition = new HarFilesDataFromDB().getPartitionIdForSessDetailFromDB(testRun, sessionInstance, nvmId);
    }
    catch (Exception e)
    {
      return -1;
    }
    
    
  }
  
  /**
   * Returns run-wide mark-and-measure averages. It passes -1 for the session instance and child
   * index, the same values the session endpoint below uses when those parameters are absent.
   * groupName may be null and is passed on as it is.
   */
  @GET
  @Path("/haravgmarkandmeasurestats")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getMarkAndMeasureStats()
  {
    int testRun, pageIndex;
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();

    testRun = (queryParams.getFirst("testRun") == null) ? -1 : Integer.parseInt(queryParams.getFirst("testRun"));
    pageIndex = (queryParams.getFirst("pageIndex") == null) ? -1 : Integer.parseInt(queryParams.getFirst("pageIndex"));
    String groupName = (queryParams.getFirst("groupName"));
    
    // The tag key comes from the whole DTO, so requests that differ only in groupName still get
    // different tags.
    HarRequestDTO dto = new HarRequestDTO(queryParams);
    String etagKey = dto.etagKey("haravgmarkandmeasurestats");
    Response resp = checkCacheValidation(req, etagKey);
    if (resp != null)
      return resp;
    
    if (debugLevel > 0)
      Log.debugLog(className, "getMarkAndMeasureStats", "", "", "Test Run = " + testRun + ", pageIndex = " + pageIndex);
        
    return getRepsonseWithCache(etagKey, new HarReportsDB().markAndMeasureAvgDataFromDBInJson(testRun, pageIndex, -1, -1, groupName));
  }

  /**
   * Per-session version of the stats above. sessionInstance and childIndex come from the query and
   * default to -1, in which case the data call matches the run-wide endpoint and only the tag
   * prefix differs.
   */
  @GET
  @Path("/harmarkandmeasurestats")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getSessionMarkAndMeasureStats()
  {
    int testRun, pageIndex, sessionInstance, childIndex;
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();

    testRun = (queryParams.getFirst("testRun") == null) ? -1 : Integer.parseInt(queryParams.getFirst("testRun"));
    pageIndex = (queryParams.getFirst("pageIndex") == null) ? -1 : Integer.parseInt(queryParams.getFirst("pageIndex"));

    sessionInstance = (queryParams.getFirst("sessionInstance") == null) ? -1 : Integer.parseInt(queryParams.getFirst("sessionInstance"));
    childIndex = (queryParams.getFirst("childIndex") == null) ? -1 : Integer.parseInt(queryParams.getFirst("childIndex"));
    String groupName = (queryParams.getFirst("groupName"));
    HarRequestDTO dto = new HarRequestDTO(queryParams);
    String etagKey = dto.etagKey("harmarkandmeasurestats");
    Response resp = checkCacheValidation(req, etagKey);
    if (resp != null)
      return resp;
    
    if (debugLevel > 0)
      Log.debugLog(className, "getSessionMarkAndMeasureStats", "", "", "Test Run = " + testRun + ", pageIndex = " + pageIndex + ", sessionInstance = " + sessionInstance + ", childIndex = " + childIndex);

    return getRepsonseWithCache(etagKey, new HarReportsDB().markAndMeasureAvgDataFromDBInJson(testRun, pageIndex, sessionInstance, childIndex, groupName));
  }
  
  
  /**
   * Returns session-scoped page averages. The DTO supplies the tag key and is also passed to the
   * data layer together with the parsed run, page, session and child values.
   */
  @GET
  @Path("/haravgdetailforsession")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getHarAvgDataForSession()
  {
    int testRun, pageIndex, sessionInstance, childIndex;

    MultivaluedMap<String, String> queryParams = info.getQueryParameters();

    testRun = (queryParams.getFirst("testRun") == null) ? -1 : Integer.parseInt(queryParams.getFirst("testRun"));
    pageIndex = (queryParams.getFirst("pageIndex") == null) ? -1 : Integer.parseInt(queryParams.getFirst("pageIndex"));
    
    sessionInstance = (queryParams.getFirst("sessionInstance") == null) ? -1 : Integer.parseInt(queryParams.getFirst("sessionInstance"));
    childIndex = (queryParams.getFirst("childIndex") == null) ? -1 : Integer.parseInt(queryParams.getFirst("childIndex"));

    HarRequestDTO dto = new HarRequestDTO(queryParams);
    String etagKey = dto.etagKey("haravgdetailForSession");
    
    Response resp = checkCacheValidation(req, etagKey);
    if (resp != null)
      return resp;

    if (debugLevel > 0)
      Log.debugLog(className, "haravgdetailForSession", "", "", "Test Run = " + testRun + ", pageIndex = " + pageIndex + ", sessionInstance= " + sessionInstance + ", childIndex = " + childIndex);
   
    return getRepsonseWithCache(etagKey, new HarReportsDB().harAvgDataForSessionFromDBInJson(testRun, pageIndex,sessionInstance,childIndex,dto));

  }

  /**
   * Exports mark-and-measure stats for one page or session as Excel or PDF; any other strOperValue
   * returns an empty string. Unlike harAvgReportDownload, it reads the summary.report head under a
   * fixed service user name rather than the session login. The parsed pageData JSON goes to the
   * generator together with the stats map.
   */
  @POST
  @Path("/markandmeasurereportdownload")
  @Produces(MediaType.TEXT_PLAIN)
  public String markAndMeasureReportDownload(MultivaluedMap<String, String> queryParams)
  {
    int testRun, pageIndex, sessionInstance, childIndex;
    String strTitle, runPhase, sesLoginName, strOperValue, strSessionId, strSrcFileName, reportHeading, envName, osName, startTimeTR, groupName;

    testRun = (queryParams.getFirst("testRun") == null) ? -1 : Integer.parseInt(queryParams.getFirst("testRun"));
    pageIndex = (queryParams.getFirst("pageIndex") == null) ? -1 : Integer.parseInt(queryParams.getFirst("pageIndex"));
    
    sessionInstance = (queryParams.getFirst("sessionInstance") == null) ? -1 : Integer.parseInt(queryParams.getFirst("sessionInstance"));
    childIndex = (queryParams.getFirst("childIndex") == null) ? -1 : Integer.parseInt(queryParams.getFirst("childIndex"));
    groupName = (queryParams.getFirst("groupName"));
    strTitle = queryParams.getFirst("strTitle");
    runPhase = queryParams.getFirst("runPhase");
    sesLoginName = queryParams.getFirst("sesLoginName");
    strOperValue = queryParams.getFirst("strOperValue");
    osName = queryParams.getFirst("osName");
    strSessionId = queryParams.getFirst("strSessionId");

    strSrcFileName = queryParams.getFirst("strSrcFileName");
    reportHeading = queryParams.getFirst("reportHeading");
    envName = queryParams.getFirst("envName");

    startTimeTR = queryParams.getFirst("startTimeTR");

    String output = "";
    String title = rptUtilsBean.genTitle(strTitle, testRun + "", runPhase);

    // If pageData is not valid JSON, the parse error is logged and an empty JSONObject is kept, so
    // generation still runs without page data.
    JSONParser jsonParser = new JSONParser();
    JSONObject pageDataObj = new JSONObject();
    try
    {
        pageDataObj = (JSONObject)jsonParser.parse(queryParams.getFirst("pageData"));
    }
    catch (ParseException e)
    {
        Log.errorLog(className, "markandmeasurereportdownload", "", "", "Parsing Exception "+e);
    }

    if (debugLevel > 0)
      Log.debugLog(className, "markandmeasurereportdownload", "", "", "Parameters for Average Report download = " + testRun + ", pageIndex =" + pageIndex + ", childIndex = " + childIndex + ", sessionInstance = " + sessionInstance);
   
    // Each string key maps to a Vector of tables, which the generator receives unchanged.
    HashMap<String, Vector<String[][]>> data = new HarFilesDataFromDB().getHarMarkAndMeasureStats(testRun, pageIndex, sessionInstance, childIndex,groupName);
   
    String dancingStartTime="NA";
    
    String cmdName = "head";
   
    String arguments="-4 " + Config.getWorkPath() + "/logs/TR" + testRun + "/summary.report";
    CmdExec cmdExec = new CmdExec();
    Vector summaryLines =new Vector();
    boolean retValue = cmdExec.getResultByCommand(summaryLines, cmdName, arguments, 1, "svcuser", null);
    if (retValue)
    {
      if (summaryLines.size() > 0)
      {
        dancingStartTime = summaryLines.get(0).toString();
        if (summaryLines.size() > 3)
          startTimeTR=summaryLines.get(3).toString().split(":",2)[1].trim();
      }
      else
        dancingStartTime = "NA";
        
    }
    
    if (dancingStartTime.contains("No such file ")) { dancingStartTime="NA"; 
    }
    // Only two formats are handled here; a Word request produces an empty result.
    if(strOperValue.equals("ExcelFile"))
    { 
      output = Excel.createTableForMarkAndMeasure(title, strSessionId, strSrcFileName, reportHeading, data, envName, testRun+"", startTimeTR, dancingStartTime,pageDataObj);
    }
    else if (strOperValue.equals("PDFFile"))  
    {
      output = PDF.createPDFTableForMarkAndMeasure(title, strSessionId, strSrcFileName, reportHeading, data, envName, testRun+"", startTimeTR, dancingStartTime,pageDataObj);            
    }
    
       return output;        
  }

  /**
   * Builds the request-detail view for one HAR file: the full request list, page timing totals,
   * and five ranked bar series for DNS, wait, connect, content download and blocked time. Before
   * each series the list from HarRequestDetail is sorted again with a different comparator, and
   * only the first reqCalculation entries after that sort feed the series. On any exception the
   * object built so far is returned with status 200, so the client can get a partial or empty
   * object.
   */
  @POST
  @Path("/rptHarRequestDetail")
  @Produces(MediaType.APPLICATION_JSON) 
  public Response getRptHarRequestDetail(String obj)
  {
    Log.debugLogAlways(className, "getRptHarRequestDetail",  "", "", "INSIDE getRptHarRequestDetail");
    System.out.println("INSIDE getRptHarRequestDetail ,class name " + className);
    JsonObject jobj = new JsonObject();
    
    try
    {
      MultivaluedMap<String, String> queryParams   = info.getQueryParameters();
      
      String pageName         = (queryParams.getFirst("pageName") == null) ? "NA" :  queryParams.getFirst("pageName");
      String harFilePath      = (queryParams.getFirst("harFileName") == null) ? "NA" :  queryParams.getFirst("harFileName");
      String requestType      = (queryParams.getFirst("requestType") == null) ? "1"  :  queryParams.getFirst("requestType");
      String testRun          = (queryParams.getFirst("testRun") == null) ? "All" :  queryParams.getFirst("testRun");
      
     
      String DOMContentLoadedTime = (queryParams.getFirst("DOMContentLoadedTime") == null) ? "NA" :  queryParams.getFirst("DOMContentLoadedTime");
      String onload           = (queryParams.getFirst("onload") == null) ? "NA" :  queryParams.getFirst("onload");
      String PageLoadTime     = (queryParams.getFirst("PageLoadTime") == null) ? "NA" :  queryParams.getFirst("PageLoadTime");
      String Request          = (queryParams.getFirst("Request") == null) ? "NA" :  queryParams.getFirst("Request");
      String ByteReceived     = (queryParams.getFirst("ByteReceived") == null) ? "NA" :  queryParams.getFirst("ByteReceived");
      String ByteSend         = (queryParams.getFirst("ByteSend") == null) ? "NA" :  queryParams.getFirst("ByteSend");
      String sourcePageName   = (queryParams.getFirst("sourcePageName") == null) ? "NA" :  queryParams.getFirst("sourcePageName");
      String sourceHostName   = (queryParams.getFirst("sourceHostName") == null) ? "NA" :  queryParams.getFirst("sourceHostName");
      String productKey       = (queryParams.getFirst("productKey") == null) ? "" :  queryParams.getFirst("productKey");
      String strOperName      = (queryParams.getFirst("strOperName") == null) ? "" :  queryParams.getFirst("strOperName");
      String sesLoginName     = (queryParams.getFirst("sesLoginName") == null) ? "" :  queryParams.getFirst("sesLoginName");
    
      JSONParser jsonParser = new JSONParser();
      JSONObject jsonObj = (JSONObject)jsonParser.parse(obj);
      // The JSON body must hold harfilesList as a string. It is used only when strOperName is
      // aggregatedRequest.
      String harfilesList = (String)jsonObj.get("harfilesList");
      
      // For aggregated requests the files are averaged first, under a name made of
      // AggregateRequestDetail+ and the page name. testRun is parsed as an int here, so the
      // default "All" throws and the reply is the empty object {}.
      if(strOperName.equals("aggregatedRequest"))
      {
        HarFileParser parser = new HarFileParser(testRun+"", sesLoginName);
        parser.setCustomFileName("AggregateRequestDetail+"+pageName);
        parser.getAvgDataOfHarFiles(harfilesList,Integer.parseInt(testRun));
      }
      
      
      String reportOperName =  "RequestDetail_"+pageName;
      String reportTitle    =  "Request Detail (" +pageName+ ") - Test Run: "+testRun;
      // harFileName is a path under webapps and is appended to the work path as given.
      harFilePath           = Config.getWorkPath()+"/webapps"+harFilePath;
      
      System.out.println("HARFILE NAME:"+harFilePath);
      
      // reqLimit is tested with get, which returns the whole list, but read with getFirst. When
      // absent it becomes 5. A non-numeric value throws, and the reply is whatever has been added
      // so far, here still {}.
      int reqCalculation  =  Integer.parseInt((queryParams.get("reqLimit") == null) ? "5" :  queryParams.getFirst("reqLimit"));
      HarRequestDetail harRequestDetails = new HarRequestDetail(testRun);
      // Reading the file also fills the page totals read below (onload, the main URL phases,
      // hostInfo and redirects), so those getters only return useful values after this call.
      ArrayList<HarRequestObject> arrHarObject = harRequestDetails.harFileReadWriteInRequestObject(harFilePath,pageName);
      //to check domain pattern showing in HEADER
      String domainPattern = "";
      String domain[] = harRequestDetails.getDomainPattern();
      boolean isDomainPatternDefault = harRequestDetails.isDomainPatternDefault();
      // Joins the domain patterns with commas and no trailing comma; for example, [a.com, b.com]
      // gives "a.com,b.com".
      for (int i = 0; i < domain.length ; i++)
      {
        if(i == domain.length-1)
          domainPattern = domainPattern + domain[i] ;
        else  
          domainPattern = domainPattern + domain[i] + "," ;
      }
    
      JsonArray arrRequest = new GsonBuilder().create().toJsonTree(arrHarObject).getAsJsonArray();
      
      jobj.add("json", arrRequest);  
      
     
      jobj.addProperty("onLoadTime",rptUtilsBean.convertNumberToCommaSeparate(harRequestDetails.getOnloadTime()+""));
      jobj.addProperty("onContentLoadTime",rptUtilsBean.convertNumberToCommaSeparate(harRequestDetails.getOnContentLoad()+""));
      
      // The four main-URL phases are added as numbers before "" turns the sum into a string; for
      // example, 10 + 20 + 150 + 30 gives "210" before comma formatting.
      jobj.addProperty("mainURLResponseTime",rptUtilsBean.convertNumberToCommaSeparate(harRequestDetails.getMainURLDNSTime()+harRequestDetails.getMainURLConnectTime()+harRequestDetails.getMainURLWaitTime()+harRequestDetails.getMainURLContentTime() +""));
      jobj.addProperty("mainURLDNSTime",rptUtilsBean.convertNumberToCommaSeparate(harRequestDetails.getMainURLDNSTime()+""));
      jobj.addProperty("mainURLConnectTime",rptUtilsBean.convertNumberToCommaSeparate(harRequestDetails.getMainURLConnectTime()+""));
      jobj.addProperty("mainURLWaitTime",rptUtilsBean.convertNumberToCommaSeparate(harRequestDetails.getMainURLWaitTime()+""));
      jobj.addProperty("mainURLContentTime",rptUtilsBean.convertNumberToCommaSeparate(harRequestDetails.getMainURLContentTime()+""));
      
      
    
      int numRequests = arrHarObject.size();
      long fileSize = 0L;
      String numOfBytes = "0";
      int browserCacheCount = 0;
      // fileSize totals every request's size into the page size, and the getCache values are added
      // up as the count of browser-cache hits.
      for(int idx = 0; idx < numRequests; idx++)
      {
        HarRequestObject rObj = arrHarObject.get(idx);
        fileSize = fileSize + rObj.getFileSize();
        browserCacheCount = browserCacheCount + rObj.getCache();
      }

      // The record count leaves out cached entries, so 40 requests with 6 cache hits report 34.
      jobj.addProperty("NUM_RECORDS", rptUtilsBean.convertNumberToCommaSeparate("" + (numRequests - browserCacheCount)));
      jobj.addProperty("browserCache", rptUtilsBean.convertNumberToCommaSeparate("" + browserCacheCount));
    
      jobj.addProperty("redirectURLCount", harRequestDetails.getRedirectURLCount()+"");
      jobj.addProperty("redirectTotalTime", rptUtilsBean.convertNumberToCommaSeparate(harRequestDetails.getRedirectTotalTime() + ""));
      
      jobj.addProperty("hostNum",rptUtilsBean.convertNumberToCommaSeparate(harRequestDetails.hostInfo.size() +""));
      jobj.addProperty("downloadBytes",rptUtilsBean.convertNumberToCommaSeparate(fileSize+"")); //Page Size
      jobj.addProperty("totalConnect",rptUtilsBean.convertNumberToCommaSeparate(harRequestDetails.getTotalDNS()+""));
     
      String browserType = harRequestDetails.getBrowserType();
      String browserVersion = harRequestDetails.getBrowserVersion();
      String runTime = harRequestDetails.getPageLoadStartTime();
      
      
    
      int requestIDSize = arrHarObject.size();
     
      
      // Limits the row count for every series. A reqLimit of 0 becomes 5 only when there are more
      // than 5 requests, and any limit above the request count drops to that count; for example,
      // limit 5 with 3 requests gives 3. A limit of 0 with 5 or fewer requests stays 0, so every
      // series comes out empty.
      if (reqCalculation == 0 && requestIDSize > 5) 
        reqCalculation = 5;
      if (requestIDSize < reqCalculation)
        reqCalculation = requestIDSize;
      
      // Scales each sorted series so its first row maps to 80 units. If the first value is above
      // 80, scaleFactor = value / 80; for example, 200 gives 2.5, so 200 → 80 and a later 100 →
      // 40. If it is 80 or less, scaleFactor stays 1 and the gap up to 80 becomes offsetFactor,
      // which is added to every later row: a first value of 50 gives offset 30, so 50 → 80 and 20
      // → 50. A zero-width row sets offsetFactor to 0, and it stays 0 for the rest of that series.
      double scaleFactor = 1;
      double offsetFactor = 0;
      
      double maxWidthScaleTo = 80;
  
      // The comparator defined on HarRequestObject decides the order, and so decides which
      // reqCalculation rows are shown.
      Collections.sort(arrHarObject, HarRequestObject.dnsComparator);
     
      JsonArray arrDNSLookUpBarName = new JsonArray();
      JsonArray arrDNSLookUpBar   = new JsonArray();
      JsonArray arrURLDNSName   = new JsonArray();
      JsonArray arrDNSLookUpBarScale   = new JsonArray();
      JsonArray toolTipDNSLookUpValue = new JsonArray();
      
      // Reading by index is valid because reqCalculation was already limited to the list size.
      for(int arrCounter =0;arrCounter<reqCalculation;arrCounter++)
      {
        HarRequestObject obj1 = arrHarObject.get(arrCounter);
       
        if (arrCounter == 0 && (obj1.getDnsLookUp() == 0L)) 
        {
        }
     
        arrDNSLookUpBarName.add(new JsonPrimitive(obj1.getHostName()));
        arrDNSLookUpBar.add(new JsonPrimitive(rptUtilsBean.convertNumberToCommaSeparate(obj1.getDnsLookUp()+"")));
        arrURLDNSName.add(new JsonPrimitive(obj1.getFileName()));
        
        // Only row 0 sets the scale, and it must do so before row 0's own width is computed on the
        // next line.
        if (arrCounter == 0 && obj1.getDnsLookUp() > maxWidthScaleTo) {
          scaleFactor = (double)obj1.getDnsLookUp() / maxWidthScaleTo;
        }

        double nWidth = obj1.getDnsLookUp() / scaleFactor;
        if(arrCounter == 0 && (maxWidthScaleTo >= nWidth))
          offsetFactor = maxWidthScaleTo - nWidth;
        if(nWidth == 0){offsetFactor =0;}
        arrDNSLookUpBarScale.add(new JsonPrimitive(nWidth + offsetFactor));
      }
    
      jobj.add("arrURLDNSLookUpBar", arrDNSLookUpBarName);
      jobj.add("arrDNSLookUpBar", arrDNSLookUpBar);
      jobj.add("arrURLDNS", arrURLDNSName);
      jobj.add("arrDNSLookUpBarScale", arrDNSLookUpBarScale);
    
      // wait time data
      scaleFactor = 1;
      // Scale and offset are reset before each series, so one series' first row does not set the
      // size of the next.
      offsetFactor = 0;
      // The list is sorted again in place. After this line the rows no longer follow the DNS order
      // used above.
      Collections.sort(arrHarObject, HarRequestObject.waitComparator);
      JsonArray arrURLWaitBar = new JsonArray();
      JsonArray arrURLWaitBarName = new JsonArray();
      JsonArray arrWaitBar = new JsonArray();
      JsonArray arrWaitBarScale = new JsonArray();
    
      for(int arrCounter =0;arrCounter<reqCalculation;arrCounter++)
      {
        HarRequestObject obj1 = arrHarObject.get(arrCounter);
        arrURLWaitBarName.add(new JsonPrimitive(obj1.getHostName()));
        arrURLWaitBar.add(new JsonPrimitive(obj1.getFileName()));
        arrWaitBar.add(new JsonPrimitive(rptUtilsBean.convertNumberToCommaSeparate(obj1.getWait()+"")));

        // The wait series uses the same first-row scaling and offset rule as the DNS series.
        if (arrCounter == 0 && obj1.getWait() > maxWidthScaleTo) {
          scaleFactor = (double)obj1.getWait() / maxWidthScaleTo;
        }

        double nWidth = obj1.getWait() / scaleFactor;
        if(arrCounter == 0 && (maxWidthScaleTo >= nWidth))
         offsetFactor = maxWidthScaleTo - nWidth;
        if(nWidth == 0){offsetFactor = 0;}
        arrWaitBarScale.add(new JsonPrimitive(nWidth + offsetFactor));
      }
      jobj.add("arrURLWaitBar", arrURLWaitBarName);
      jobj.add("arrURLWait", arrURLWaitBar);
      jobj.add("arrWaitBar", arrWaitBar);
      jobj.add("arrWaitScale", arrWaitBarScale);
    
    
      // connect time data
      scaleFactor = 1;
      offsetFactor = 0;
      Collections.sort(arrHarObject, HarRequestObject.connectComparator);
      JsonArray arrURLConnectBarName = new JsonArray();
      JsonArray arrURLConnectBar = new JsonArray();
      JsonArray arrConnectBar = new JsonArray();
      JsonArray arrConnectBarScale = new JsonArray();
    
      for(int arrCounter =0;arrCounter<reqCalculation;arrCounter++)
      {
        HarRequestObject obj1 = arrHarObject.get(arrCounter);
        arrURLConnectBarName.add(new JsonPrimitive(obj1.getHostName()));
        arrURLConnectBar.add(new JsonPrimitive(obj1.getFileName()));
     
        // Non-positive initial-connection times are sent as "0" in both the label and the scale
        // array; positive ones follow the same scaling as the other series.
        if(obj1.getInitialConnection() > 0){
         arrConnectBar.add(new JsonPrimitive(rptUtilsBean.convertNumberToCommaSeparate(obj1.getInitialConnection()+"")));
      }else{
          arrConnectBar.add(new JsonPrimitive("0"));
      }
    
        if (arrCounter == 0 && obj1.getInitialConnection() > maxWidthScaleTo) {
          scaleFactor = (double)obj1.getInitialConnection() / maxWidthScaleTo;
        }
        
        double nWidth = obj1.getInitialConnection() / scaleFactor;
        if(arrCounter == 0 && (maxWidthScaleTo >= nWidth))
          offsetFactor = maxWidthScaleTo - nWidth;
        if(nWidth == 0){offsetFactor = 0;}  
        
         if(obj1.getInitialConnection() > 0){  
        arrConnectBarScale.add(new JsonPrimitive(nWidth+ offsetFactor));
         }else{
        arrConnectBarScale.add(new JsonPrimitive("0"));
         }
       
        
      }
    
      jobj.add("arrURLConnectBar", arrURLConnectBarName);
      jobj.add("arrURLConnect", arrURLConnectBar);
      jobj.add("arrConnectBar", arrConnectBar);
      jobj.add("arrConnectScale", arrConnectBarScale); 

      
      // content download data
      scaleFactor = 1;
      offsetFactor = 0;
      // The content-download series uses the same scaling, computed from each row's content
      // download time.
      Collections.sort(arrHarObject, HarRequestObject.loadComparator);
      JsonArray arrURLLoadBarName = new JsonArray();
      JsonArray arrURLLoadBar = new JsonArray();
      JsonArray arrLoadBar = new JsonArray();
      JsonArray arrLoadBarScale = new JsonArray();
    
      for(int arrCounter =0;arrCounter<reqCalculation;arrCounter++)
      {
        HarRequestObject obj1 = arrHarObject.get(arrCounter);
        arrURLLoadBarName.add(new JsonPrimitive(obj1.getHostName()));
        arrURLLoadBar.add(new JsonPrimitive(obj1.getFileName()));
        arrLoadBar.add(new JsonPrimitive(rptUtilsBean.convertNumberToCommaSeparate(obj1.getContentDownload()+"")));
     
        if (arrCounter == 0 && obj1.getContentDownload() > maxWidthScaleTo) {
          scaleFactor = (double)obj1.getContentDownload() / maxWidthScaleTo;
        }

        double nWidth = obj1.getContentDownload() / scaleFactor;
        if(arrCounter == 0 && (maxWidthScaleTo >= nWidth))
          offsetFactor = maxWidthScaleTo - nWidth;
        if(nWidth == 0){offsetFactor = 0;}
        arrLoadBarScale.add(new JsonPrimitive(nWidth+ offsetFactor));
      }
      jobj.add("arrURLLoadBar", arrURLLoadBarName);
      jobj.add("arrURLLoad", arrURLLoadBar);
      jobj.add("arrLoadBar", arrLoadBar);
      jobj.add("arrLoadScale", arrLoadBarScale);  
       
      // blocked time data
      scaleFactor = 1;
      offsetFactor = 0;
      Collections.sort(arrHarObject, HarRequestObject.blockedComparator);
      JsonArray arrURLBlockedBarName = new JsonArray();
      JsonArray arrURLBlockedBar = new JsonArray();
      JsonArray arrBlockedBar = new JsonArray();
      JsonArray arrBlockedBarScale = new JsonArray();
    
      for(int arrCounter =0;arrCounter<reqCalculation;arrCounter++)
      {
        HarRequestObject obj1 = arrHarObject.get(arrCounter);
        arrURLBlockedBarName.add(new JsonPrimitive(obj1.getHostName()));
        arrURLBlockedBar.add(new JsonPrimitive(obj1.getFileName()));
    
        // For non-positive blocked times only the label is replaced by "0"; the scale value is
        // still computed from the raw time.
        if(obj1.getBlocked() > 0){
        arrBlockedBar.add(new JsonPrimitive(rptUtilsBean.convertNumberToCommaSeparate(obj1.getBlocked()+"")));
      }else{
        arrBlockedBar.add(new JsonPrimitive("0"));
      }
    
        if (arrCounter == 0 && obj1.getBlocked() > maxWidthScaleTo) {
          scaleFactor = (double)obj1.getBlocked() / maxWidthScaleTo;
        }

        double nWidth = obj1.getBlocked() / scaleFactor;
     
        if(arrCounter == 0 && (maxWidthScaleTo >= nWidth))
          offsetFactor = maxWidthScaleTo - nWidth;
        if(nWidth == 0){offsetFactor = 0;}
             
        arrBlockedBarScale.add(new JsonPrimitive(nWidth+offsetFactor));
      }
    
     
      jobj.add("arrURLBlockedBar", arrURLBlockedBarName);
      jobj.add("arrURLBlocked", arrURLBlockedBar);
      jobj.add("arrBlockedBar", arrBlockedBar);
      jobj.add("arrBlockedScale", arrBlockedBarScale);  
      
      // The browser type, version and page start time come from the values captured right after
      // the file was read.
      jobj.addProperty("browserType", browserType); 
      jobj.addProperty("browserVersion", browserVersion);
      jobj.addProperty("runTime", runTime);
      
      Log.debugLogAlways(className, "getRptHarRequestDetail",  "", "", "FINAL RESPONSE:"+jobj.toString());
      return Response.ok(jobj.toString()).build();
    }
    catch(Exception e)
    {
      e.printStackTrace();
      Log.stackTraceLog(className, "", "", "","EXCEPTION", e);
      Log.debugLogAlways(className, "getRptHarRequestDetail",  "", "", "FINAL RESPONSE:"+jobj.toString());
      return Response.ok(jobj.toString()).build();
    }
    
  
    
  }
  
  /**
   * Returns web-vital averages built from the DTO, without the tag check or cache headers that
   * most read endpoints use. A non-numeric testRun throws NumberFormatException before the data
   * call.
   */
  @GET
  @Path("/getWebVitalAvg")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getWebVitalAvg()
  {
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();
    HarRequestDTO dto = new HarRequestDTO(queryParams);
    int testRun = (queryParams.getFirst("testRun") == null) ? -1 : Integer.parseInt(queryParams.getFirst("testRun"));
    return Response.ok(new HarReportsDB().getWebVitalAvgDataFromDBInJson(dto)).build();
  }
  
  /**
   * Returns detail rows for web vitals, built only from the DTO and sent without caching.
   */
  @GET
  @Path("/webVitalDetail")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getWebVitalDetail()
  {
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();
    HarRequestDTO dto = new HarRequestDTO(queryParams);
    if (debugLevel > 0)
      Log.debugLog(className, "getWebVitalDetail", "", "", dto.toString());
    return Response.ok(new HarReportsDB().webVitalDetailFromDBInJson(dto)).build();
  }

  /**
   * Summarises one HAR file by content type and by host. Reading the file through HarRequestDetail
   * fills counters per type and a host map. The method turns them into parallel JSON arrays in the
   * fixed order Images, HTML, Others, CSS, Script, plus per-host arrays and totals per cache
   * source. The String[][] tables contentData and hostData are filled alongside, with row 0 as
   * headers. Any exception returns the object built so far.
   */
  @GET
  @Path("/getrptHarContentStatistics")
  public Response getrptHarContentStatistics()
  {
    System.out.println("INSIDE getrptHarContentStatistics");
    JsonObject jobj = new JsonObject();
    try
    {
      MultivaluedMap<String, String> queryParams = info.getQueryParameters();
      String pageName = (queryParams.getFirst("pageName") == null) ? "NA" : queryParams.getFirst("pageName");
      String harFileName = (queryParams.getFirst("harFileName") == null) ? "NA" : queryParams.getFirst("harFileName");
      // harFileName is a path under webapps and is appended as given. When it is absent, the
      // literal NA is appended instead.
      String harFilePath = Config.getWorkPath() + "/webapps" + harFileName;
      String testRun = (queryParams.getFirst("testRun") == null) ? "All" : queryParams.getFirst("testRun");
      int singleRequestHostCount = 0;
      int hostIndex = 0;

      // Six rows (a header plus the five content types) by five columns, matching the header cells
      // set next.
      String[][] contentData = new String[6][5];
      contentData[0][0] = "Content Type";
      contentData[0][1] = "#Request";
      contentData[0][2] = "%Request";
      contentData[0][3] = "FileSize(bytes)";
      contentData[0][4] = "%Size";

      HarRequestDetail harRequestDetails = new HarRequestDetail(testRun);
      ArrayList<HarRequestObject> arrHarObject = harRequestDetails.harFileReadWriteInRequestObject(harFilePath, pageName);
      JSONUtils.convertTOJSONString(arrHarObject);
      jobj.add("json", new GsonBuilder().create().toJsonTree(arrHarObject).getAsJsonArray());

      JsonArray arrContentType = new JsonArray();
      // Every per-type array below must use this same order, because the client matches entries
      // across arrays by index.
      arrContentType.add(new JsonPrimitive("Images"));
      arrContentType.add(new JsonPrimitive("HTML"));
      arrContentType.add(new JsonPrimitive("Others"));
      arrContentType.add(new JsonPrimitive("CSS"));
      arrContentType.add(new JsonPrimitive("Script"));
      jobj.add("arrContentType", arrContentType);
      contentData[1][0] = "Images";
      contentData[2][0] = "HTML";
      contentData[3][0] = "Others";
      contentData[4][0] = "CSS";
      contentData[5][0] = "Script";

      JsonArray arrRequest = new JsonArray();
      arrRequest.add(new JsonPrimitive(harRequestDetails.getIMAGECntr()));
      arrRequest.add(new JsonPrimitive(harRequestDetails.getHTMLCntr()));
      arrRequest.add(new JsonPrimitive(harRequestDetails.getOTHERCntr()));
      arrRequest.add(new JsonPrimitive(harRequestDetails.getCSSCntr()));
      arrRequest.add(new JsonPrimitive(harRequestDetails.getJSCntr()));
      jobj.add("arrRequest", arrRequest);
      contentData[1][1] = String.valueOf(harRequestDetails.getIMAGECntr());
      contentData[2][1] = String.valueOf(harRequestDetails.getHTMLCntr());
      contentData[3][1] = String.valueOf(harRequestDetails.getOTHERCntr());
      contentData[4][1] = String.valueOf(harRequestDetails.getCSSCntr());
      contentData[5][1] = String.valueOf(harRequestDetails.getJSCntr());

      // Percentages divide by the float total, so a count of 0 out of a total of 0 gives NaN and
      // is sent as the text "NaN". Otherwise, for example, 6 images out of 20 requests give 30,
      // formatted to 2 decimals.
      float totalRequests = harRequestDetails.getHTMLCntr() + harRequestDetails.getIMAGECntr() + harRequestDetails.getJSCntr() + harRequestDetails.getCSSCntr() + harRequestDetails.getOTHERCntr();
      if (Float.isNaN(harRequestDetails.getIMAGECntr() / totalRequests))
        contentData[1][2] = "NaN";
      else
        contentData[1][2] = rptUtilsBean.convertTodecimal(harRequestDetails.getIMAGECntr() / totalRequests * 100, 2);
      if (Float.isNaN(harRequestDetails.getHTMLCntr() / totalRequests))
        contentData[2][2] = "NaN";
      else
        contentData[2][2] = rptUtilsBean.convertTodecimal(harRequestDetails.getHTMLCntr() / totalRequests * 100, 2);
      if (Float.isNaN(harRequestDetails.getOTHERCntr() / totalRequests))
        contentData[3][2] = "NaN";
      else
        contentData[3][2] = rptUtilsBean.convertTodecimal(harRequestDetails.getOTHERCntr() / totalRequests * 100, 2);
      if (Float.isNaN(harRequestDetails.getCSSCntr() / totalRequests))
        contentData[4][2] = "NaN";
      else
        contentData[4][2] = rptUtilsBean.convertTodecimal(harRequestDetails.getCSSCntr() / totalRequests * 100, 2);
      if (Float.isNaN(harRequestDetails.getJSCntr() / totalRequests))
        contentData[5][2] = "NaN";
      else
        contentData[5][2] = rptUtilsBean.convertTodecimal(harRequestDetails.getJSCntr() / totalRequests * 100, 2);

      JsonArray arrRequestPct = new JsonArray();
      arrRequestPct.add(new JsonPrimitive(contentData[1][2]));
      arrRequestPct.add(new JsonPrimitive(contentData[2][2]));
      arrRequestPct.add(new JsonPrimitive(contentData[3][2]));
      arrRequestPct.add(new JsonPrimitive(contentData[4][2]));
      arrRequestPct.add(new JsonPrimitive(contentData[5][2]));
      jobj.add("arrRequestPct", arrRequestPct);

      contentData[1][3] = rptUtilsBean.convertNumberToCommaSeparate(harRequestDetails.getIMAGENumByte() + "");
      contentData[2][3] = rptUtilsBean.convertNumberToCommaSeparate(harRequestDetails.getHTMLNumBtye() + "");
      contentData[3][3] = rptUtilsBean.convertNumberToCommaSeparate(harRequestDetails.getOTHERNumByte() + "");
      contentData[4][3] = rptUtilsBean.convertNumberToCommaSeparate(harRequestDetails.getCSSNumByte() + "");
      contentData[5][3] = rptUtilsBean.convertNumberToCommaSeparate(harRequestDetails.getJSNumByte() + "");

      JsonArray arrFileSize = new JsonArray();
      arrFileSize.add(new JsonPrimitive(contentData[1][3]));
      arrFileSize.add(new JsonPrimitive(contentData[2][3]));
      arrFileSize.add(new JsonPrimitive(contentData[3][3]));
      arrFileSize.add(new JsonPrimitive(contentData[4][3]));
      arrFileSize.add(new JsonPrimitive(contentData[5][3]));
      jobj.add("arrFileSize", arrFileSize);

      // Byte shares follow the same rule, using the summed bytes of the five types.
      float totalBytes = harRequestDetails.getHTMLNumBtye() + harRequestDetails.getIMAGENumByte() + harRequestDetails.getJSNumByte() + harRequestDetails.getCSSNumByte() + harRequestDetails.getOTHERNumByte();
      if (Float.isNaN(harRequestDetails.getIMAGENumByte() / totalBytes))
        contentData[1][4] = "NaN";
      else
        contentData[1][4] = rptUtilsBean.convertTodecimal(harRequestDetails.getIMAGENumByte() / totalBytes * 100, 2);
      if (Float.isNaN(harRequestDetails.getHTMLNumBtye() / totalBytes))
        contentData[2][4] = "NaN";
      else
        contentData[2][4] = rptUtilsBean.convertTodecimal(harRequestDetails.getHTMLNumBtye() / totalBytes * 100, 2);
      if (Float.isNaN(harRequestDetails.getOTHERNumByte() / totalBytes))
        contentData[3][4] = "NaN";
      else
        contentData[3][4] = rptUtilsBean.convertTodecimal(harRequestDetails.getOTHERNumByte() / totalBytes * 100, 2);
      if (Float.isNaN(harRequestDetails.getCSSNumByte() / totalBytes))
        contentData[4][4] = "NaN";
      else
        contentData[4][4] = rptUtilsBean.convertTodecimal(harRequestDetails.getCSSNumByte() / totalBytes * 100, 2);
      if (Float.isNaN(harRequestDetails.getJSNumByte() / totalBytes))
        contentData[5][4] = "NaN";
      else
        contentData[5][4] = rptUtilsBean.convertTodecimal(harRequestDetails.getJSNumByte() / totalBytes * 100, 2);

      JsonArray arrFileSizePct = new JsonArray();
      arrFileSizePct.add(new JsonPrimitive(contentData[1][4]));
      arrFileSizePct.add(new JsonPrimitive(contentData[2][4]));
      arrFileSizePct.add(new JsonPrimitive(contentData[3][4]));
      arrFileSizePct.add(new JsonPrimitive(contentData[4][4]));
      arrFileSizePct.add(new JsonPrimitive(contentData[5][4]));
      jobj.add("arrFileSizePct", arrFileSizePct);

      HashMap hostInfo = harRequestDetails.hostInfo;
      Iterator iterator = hostInfo.entrySet().iterator();
      // One row per host plus the header row. Rows follow the HashMap's iteration order, which is
      // unspecified, and all the per-host JSON arrays share that order, so index i means the same
      // host in each array.
      String[][] hostData = new String[hostInfo.size() + 1][7];
      hostData[0][0] = "Host";
      hostData[0][1] = "#Request";
      hostData[0][2] = "%Request";
      hostData[0][3] = "#Browser Cache";
      hostData[0][4] = "FileSize(bytes)";
      hostData[0][5] = "%Size";
      hostData[0][6] = "Avg Response For Domain";

      int domainBrowserRequest = 0;
      int domainOrigRequest = 0;
      int domainAkamaiHit = 0;
      int domainCloudFrontHit = 0;
      int domainStrangeLoopHit = 0;
      int domainInstart = 0;
      int domainBrowserNotModified = 0;
      int thirdpartyBrowserRequest = 0;
      int thirdpartyOrigRequest = 0;
      int thirdpartyAkamaiHit = 0;
      int thirdpartyCloudFrontHit = 0;
      int thirdpartyStrangeLoopHit = 0;
      int thirdpartyInstart = 0;
      int thirdpartyBrowserNotModified = 0;

      JsonArray arrHostName = new JsonArray();
      JsonArray arrHostRequest = new JsonArray();
      JsonArray arrRespTimeForDomain = new JsonArray();
      JsonArray arrHostTypeRequest = new JsonArray();
      JsonArray arrHostRequestPct = new JsonArray();
      JsonArray arrHostFileSize = new JsonArray();
      JsonArray arrHostFileSizePct = new JsonArray();
      JsonArray arrHostBrowserRequest = new JsonArray();

      while (iterator.hasNext())
      {
        Map.Entry entry = (Map.Entry) iterator.next();
        HarHostInfo hostDetail = (HarHostInfo) entry.getValue();
        String hostName = (String) entry.getKey();
        arrHostName.add(new JsonPrimitive(hostName));
        hostData[hostIndex + 1][0] = hostName;
        arrHostRequest.add(new JsonPrimitive(hostDetail.getNumRequest()));
        hostData[hostIndex + 1][1] = String.valueOf(hostDetail.getNumRequest());
        // The per-host response value divides getAvgResForDomain by the request count and rounds
        // to 0 decimals. Hosts with no requests report "0", so there is no division by zero.
        if (hostDetail.getNumRequest() != 0)
        {
          arrRespTimeForDomain.add(new JsonPrimitive(rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(hostDetail.getAvgResForDomain() / hostDetail.getNumRequest(), 0))));
          hostData[hostIndex + 1][6] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(hostDetail.getAvgResForDomain() / hostDetail.getNumRequest(), 0));
        }
        else
        {
          arrRespTimeForDomain.add(new JsonPrimitive("0"));
          hostData[hostIndex + 1][6] = "0";
        }
        // Hosts with exactly one request are counted in singleRequestHostCount and left out of
        // arrHostTypeRequest, so that array can be shorter than arrHostName.
        if (!String.valueOf(hostDetail.getNumRequest()).equals("1"))
          arrHostTypeRequest.add(new JsonPrimitive(hostData[hostIndex + 1][1]));
        else
          singleRequestHostCount++;

        // Request and size shares use the detail's overall totals, not the sums over hosts. A
        // total of 0 makes the float division NaN or Infinity, which goes to convertTodecimal
        // unchanged.
        float requestPct = (float) hostDetail.getNumRequest() / harRequestDetails.getTotalRequest();
        arrHostRequestPct.add(new JsonPrimitive(rptUtilsBean.convertTodecimal(requestPct * 100, 2)));
        hostData[hostIndex + 1][2] = rptUtilsBean.convertTodecimal(requestPct * 100, 2);
        arrHostFileSize.add(new JsonPrimitive(rptUtilsBean.convertNumberToCommaSeparate(hostDetail.getFileSize() + "")));
        hostData[hostIndex + 1][4] = rptUtilsBean.convertNumberToCommaSeparate(hostDetail.getFileSize() + "");
        float sizePct = (float) hostDetail.getFileSize() / harRequestDetails.getTotalBytes();
        arrHostFileSizePct.add(new JsonPrimitive(rptUtilsBean.convertTodecimal(sizePct * 100, 2)));
        hostData[hostIndex + 1][5] = rptUtilsBean.convertTodecimal(sizePct * 100, 2);

        domainBrowserRequest += hostDetail.getNumDomainBrowserRequest();
        domainOrigRequest += hostDetail.getNumDomainOrigRequest();
        domainAkamaiHit += hostDetail.getNumDomainAkamaiHIT();
        domainCloudFrontHit += hostDetail.getNumDomainCloudFrontHIT();
        domainStrangeLoopHit += hostDetail.getNumDomainStrangeLoopHIT();
        domainInstart += hostDetail.getNumDomainInstart();
        domainBrowserNotModified += hostDetail.getNumDomainBrowserNotModified();
        thirdpartyBrowserRequest += hostDetail.getNumThirdpartyBrowserRequest();
        thirdpartyOrigRequest += hostDetail.getNumThirdpartyOrigRequest();
        thirdpartyAkamaiHit += hostDetail.getNumThirdpartyAkamaiHIT();
        thirdpartyCloudFrontHit += hostDetail.getNumThirdpartyCloudFrontHIT();
        thirdpartyStrangeLoopHit += hostDetail.getNumThirdpartyStrangeLoopHIT();
        thirdpartyInstart += hostDetail.getNumThirdpartyInstart();
        thirdpartyBrowserNotModified += hostDetail.getNumThirdpartyBrowserNotModified();

        // The browser-cache column adds the host's own-domain and third-party browser requests;
        // for example, 3 + 2 gives 5.
        int hostBrowserRequest = hostDetail.getNumDomainBrowserRequest() + hostDetail.getNumThirdpartyBrowserRequest();
        hostData[hostIndex + 1][3] = String.valueOf(hostBrowserRequest);
        arrHostBrowserRequest.add(new JsonPrimitive(hostBrowserRequest));
        hostIndex++;
      }

      jobj.add("arrHostName", arrHostName);
      jobj.add("arrHostRequest", arrHostRequest);
      jobj.add("arrRespTimeForDomain", arrRespTimeForDomain);
      jobj.add("arrHostTypeRequest", arrHostTypeRequest);
      jobj.add("arrHostRequestPct", arrHostRequestPct);
      jobj.add("arrHostFileSize", arrHostFileSize);
      jobj.add("arrHostFileSizePct", arrHostFileSizePct);
      jobj.add("arrHostBrowserRequest", arrHostBrowserRequest);

      // Own-domain and third-party counters are added together for each cache source.
      int totalBrowserRequest = domainBrowserRequest + thirdpartyBrowserRequest;
      int totalOrigRequest = domainOrigRequest + thirdpartyOrigRequest;
      int totalAkamai = domainAkamaiHit + thirdpartyAkamaiHit;
      int totalCloudFront = domainCloudFrontHit + thirdpartyCloudFrontHit;
      int totalInstart = domainInstart + thirdpartyInstart;
      int totalBrowserNotModified = domainBrowserNotModified + thirdpartyBrowserNotModified;

      JsonArray arrHostTotalBrowserRequest = new JsonArray();
      JsonArray arrCacheType = new JsonArray();
      JsonArray arrCount = new JsonArray();
      JsonArray arrHostTotalOrigRequest = new JsonArray();
      JsonArray arrHostTotalAkamai = new JsonArray();
      JsonArray arrHostTotalCloudFront = new JsonArray();
      JsonArray arrHostTotalInstart = new JsonArray();
      JsonArray arrHostTotalBrowserNotModified = new JsonArray();
      int cacheTypeCount = 0;
      // Only sources with a positive total are appended, in a fixed order, so arrCacheType and
      // arrCount stay aligned by index. Each per-source array holds either zero or one element.
      if (totalBrowserRequest > 0)
      {
        arrHostTotalBrowserRequest.add(new JsonPrimitive(totalBrowserRequest));
        arrCacheType.add(new JsonPrimitive("Browser Cache"));
        arrCount.add(new JsonPrimitive(totalBrowserRequest));
        cacheTypeCount++;
      }
      if (totalOrigRequest > 0)
      {
        arrHostTotalOrigRequest.add(new JsonPrimitive(totalOrigRequest));
        arrCacheType.add(new JsonPrimitive("Origin"));
        arrCount.add(new JsonPrimitive(totalOrigRequest));
        cacheTypeCount++;
      }
      if (totalAkamai > 0)
      {
        arrHostTotalAkamai.add(new JsonPrimitive(totalAkamai));
        arrCacheType.add(new JsonPrimitive("Akamai"));
        arrCount.add(new JsonPrimitive(totalAkamai));
        cacheTypeCount++;
      }
      if (totalCloudFront > 0)
      {
        arrHostTotalCloudFront.add(new JsonPrimitive(totalCloudFront));
        arrCacheType.add(new JsonPrimitive("CloudFront"));
        arrCount.add(new JsonPrimitive(totalCloudFront));
        cacheTypeCount++;
      }
      if (totalInstart > 0)
      {
        arrHostTotalInstart.add(new JsonPrimitive(totalInstart));
        arrCacheType.add(new JsonPrimitive("Instart"));
        arrCount.add(new JsonPrimitive(totalInstart));
        cacheTypeCount++;
      }
      if (totalBrowserNotModified > 0)
      {
        arrHostTotalBrowserNotModified.add(new JsonPrimitive(totalBrowserNotModified));
        arrCacheType.add(new JsonPrimitive("Browser(304)"));
        arrCount.add(new JsonPrimitive(totalBrowserNotModified));
      }
      jobj.add("arrHostTotalBrowserRequest", arrHostTotalBrowserRequest);
      jobj.add("arrCacheType", arrCacheType);
      jobj.add("arrCount", arrCount);
      jobj.add("arrHostTotalOrigRequest", arrHostTotalOrigRequest);
      jobj.add("arrHostTotalAkamai", arrHostTotalAkamai);
      jobj.add("arrHostTotalCloudFront", arrHostTotalCloudFront);
      jobj.add("arrHostTotalInstart", arrHostTotalInstart);
      jobj.add("arrHostTotalBrowserNotModified", arrHostTotalBrowserNotModified);
      // The raw totals are also sent as plain properties, including the zero ones that the arrays
      // above leave out.
      jobj.addProperty("totalBrowserRequest", totalBrowserRequest);
      jobj.addProperty("totalOrigRequest", totalOrigRequest);
      jobj.addProperty("totalAkamai", totalAkamai);
      jobj.addProperty("totalCloudFront", totalCloudFront);
      jobj.addProperty("totalInstart", totalInstart);
      jobj.addProperty("totalBrowserNotModified", totalBrowserNotModified);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      Log.stackTraceLog(className, "", "", "", "EXCEPTION", e);
    }
    return Response.ok(jobj.toString()).build();
  }

  /**
   * Passes the five raw query strings to AvailabilityScoreDataRequest without parsing them, so
   * missing ones arrive as null. A null result is sent as {}.
   */
  @GET
  @Path("/availability-score")
  public Response getAvaialbilityScore()
  {
    System.out.println("INSIDE getAvaialbilityScore, class name " + className);
    Log.debugLogAlways(className, "getAvaialbilityScore", "", "", "INSIDE getAvaialbilityScore");
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();
    String startTime = queryParams.getFirst("startTime");
    String endTime = queryParams.getFirst("endTime");
    String monitor = queryParams.getFirst("monitor");
    String location = queryParams.getFirst("location");
    String maxScheduleTime = queryParams.getFirst("maxScheduleTime");
    System.out.println("START TIME:" + startTime + " END TIME" + endTime + " monitor" + monitor + " location" + location);
    Log.debugLogAlways(className, "getAvaialbilityScore", "", "", "START TIME:" + startTime + " END TIME" + endTime + " monitor" + monitor + " location" + location);
    String response = new AvailabilityScoreDataRequest(startTime, endTime, monitor, location, maxScheduleTime).getResponseAvailabilityScore();
    if (response == null)
      response = "{}";
    return Response.ok(response).build();
  }

  /**
   * Builds a filmstrip for one HAR page from its captured clips: one image per frame step of
   * userFrequency ms, a visual-progress percentage per frame, and axis values for a progress
   * chart. HarVideoClipUtility supplies the clips in order. Progress comes from HarHistoStats, or,
   * when HarHistoStats cannot be built, from a Histogram comparison against the first image and
   * the last image before page load. When there are no clips, or anything throws, the reply is {}.
   */
  @GET
  @Path("/rptHarVideo")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getRptHarVideo(@Context HttpServletRequest request)
  {
    JsonObject jobj = new JsonObject();
    try
    {
      MultivaluedMap<String, String> queryParams = info.getQueryParameters();
      String testRun = (queryParams.getFirst("testRun") == null) ? "All" : queryParams.getFirst("testRun");
      String selectedTestRun = (queryParams.getFirst("selectedTestRun") == null) ? testRun : queryParams.getFirst("selectedTestRun");
      String harFilePath = (queryParams.getFirst("harFilePath") == null) ? "NA" : queryParams.getFirst("harFilePath");
      String pageName = (queryParams.getFirst("pageName") == null) ? "NA" : queryParams.getFirst("pageName");
      float pageLoad = (queryParams.getFirst("pageLoad") == null) ? -1 : Float.parseFloat(queryParams.getFirst("pageLoad"));
      float visuallyCompleteTime = (queryParams.getFirst("visuallyCompleteTime") == null) ? -1 : Float.parseFloat(queryParams.getFirst("visuallyCompleteTime"));
      Log.debugLogAlways(className, "getRptHarVideo", "", "", "INSIDE getRptHarVideo");
      String requestURL = request.getRequestURL().toString();
      // Keeps everything in the request URL before the request URI, which is the scheme, host and
      // port. Every image path sent back is prefixed with it.
      String hostURL = requestURL.substring(0, requestURL.indexOf(request.getRequestURI()));
      ArrayList<HarVideoClipUtility.ClipFileNameComponent> clipsInSequence = new HarVideoClipUtility(2, selectedTestRun).getClipsInSequence(harFilePath);
      if (clipsInSequence != null && !clipsInSequence.isEmpty())
      {
        float prevProgress = 0;
        HarVideoClipUtility.ClipFileNameComponent lastClip = clipsInSequence.get(clipsInSequence.size() - 1);
        int userFrequency = lastClip.getUserFrequency();
        // Times in seconds are turned into frame indexes. pageLoad 2.5 s at userFrequency 100 ms
        // gives 25, rounded up to index 25; visuallyCompleteTime 1.87 s gives 18.7, rounded down
        // to 18. A missing pageLoad (-1) gives a negative index, so when no visually complete time
        // is set either, every frame counts as after page load.
        float pageLoadFrame = pageLoad * 1000 / userFrequency;
        float visualCompleteFrame = visuallyCompleteTime * 1000 / userFrequency;
        int thresholdTime = lastClip.getThresholdTime();
        float pageLoadIndex = (int) Math.ceil(pageLoadFrame);
        float visualCompleteIndex = (int) Math.floor(visualCompleteFrame);
        int maxTime;
        // maxTime is the last clip's frame number plus one; for example, clipTime 3050 at 100 ms
        // gives 30 + 1 = 31. The arrays get maxTime + 1 = 32 slots because a clip that falls
        // between frame boundaries moves up one frame. A userFrequency of 0 makes this int
        // division throw, and the reply is {}.
        if (clipsInSequence.size() > 1)
          maxTime = lastClip.getClipTime() / userFrequency + 1;
        else
          maxTime = lastClip.getClipTime() / userFrequency + 1;
        float maxSize = lastClip.getClipSize();
        int[] imgTime = new int[maxTime + 1];
        int[] imgSize = new int[maxTime + 1];
        String[] imgName = new String[maxTime + 1];
        // Each slot starts with its own time, frame × userFrequency, before clips are placed.
        for (int idx = 0; idx < imgTime.length; idx++)
          imgTime[idx] = idx * userFrequency;

        int thresholdFrameIdx = -1;
        int timeAfterThreshold = 0;
        HarHistoStats histoStats = null;
        Histogram histogram = null;
        // Only a failure that surfaces as an Error switches to the Histogram fallback. An
        // Exception from this constructor goes to the outer catch.
        try
        {
          histoStats = new HarHistoStats(selectedTestRun, harFilePath);
        }
        catch (Error e)
        {
          histogram = new Histogram();
        }
        String firstImage = Config.getWorkPath() + clipsInSequence.get(0).getClipName();
        String lastImage = Config.getWorkPath() + lastClip.getClipName();
        int[][] firstImageData = null;
        int[][] lastImageData = null;
        if (histogram != null)
        {
          firstImageData = histogram.getDataPerImage(firstImage);
          lastImageData = histogram.getDataPerImage(lastImage);
        }

        // last image is the clip just before page load completes
        for (int clipIdx = 0; clipIdx < clipsInSequence.size(); clipIdx++)
        {
          // Finds the first clip whose frame is past the page-load index and takes the clip before
          // it as the end image, or that clip itself when it is the first. If no clip is past that
          // index, the last clip chosen above stays.
          if (clipsInSequence.get(clipIdx).getClipTime() / userFrequency > pageLoadIndex)
          {
            if (clipIdx > 0)
              lastImage = Config.getWorkPath() + clipsInSequence.get(clipIdx - 1).getClipName();
            else
              lastImage = Config.getWorkPath() + clipsInSequence.get(clipIdx).getClipName();
            break;
          }
        }
        if (histogram != null)
          lastImageData = histogram.getDataPerImage(lastImage);

        JsonArray imgArray = new JsonArray();
        JsonArray imgTimeArray = new JsonArray();
        JsonArray imgSizeArray = new JsonArray();
        JsonArray imgHistArray = new JsonArray();
        JsonArray arrVisualProgressHoz = new JsonArray();
        JsonArray arrVisualProgressVer = new JsonArray();

        for (int clipIdx = 0; clipIdx < clipsInSequence.size(); clipIdx++)
        {
          HarVideoClipUtility.ClipFileNameComponent clip = clipsInSequence.get(clipIdx);
          // Places each clip at its frame, rounding up when the clip time falls between frame
          // boundaries: 3050 ms at 100 ms goes to frame 31, and 3000 ms goes to frame 30. A later
          // clip that lands on the same frame replaces the earlier one.
          int frameIdx = clip.getClipTime() / userFrequency;
          if (frameIdx >= 0 && clip.getClipTime() % userFrequency != 0)
            frameIdx++;
          imgName[frameIdx] = clip.getClipName();
          imgSize[frameIdx] = clip.getClipSize();
          imgTime[frameIdx] = frameIdx * userFrequency;
        }

        int lastFilledIdx = -1;
        for (int frameIdx = 0; frameIdx < imgName.length; frameIdx++)
        {
          // frames without a clip reuse the previous clip, or the next one if none came before
          if (imgName[frameIdx] != null)
          {
            lastFilledIdx = frameIdx;
          }
          else if (lastFilledIdx != -1)
          {
            imgName[frameIdx] = imgName[lastFilledIdx];
            imgSize[frameIdx] = imgSize[lastFilledIdx];
            // A frame that reuses an image records the time of the frame the image came from, not
            // its own slot time.
            imgTime[frameIdx] = lastFilledIdx * userFrequency;
          }
          else
          {
            // Before the first filled frame, the next filled frame is copied backwards and becomes
            // lastFilledIdx, so later empty frames up to the next clip copy from it as well.
            int nextIdx = findNextNonNullIndex(imgName, frameIdx);
            if (nextIdx != -1)
            {
              lastFilledIdx = nextIdx;
              imgName[frameIdx] = imgName[nextIdx];
              imgSize[frameIdx] = imgSize[nextIdx];
              imgTime[frameIdx] = nextIdx * userFrequency;
            }
          }
          String imagePath = Config.getWorkPath() + imgName[frameIdx];
          float visualProgressPerImage;
          if (histoStats != null)
            visualProgressPerImage = histoStats.getVisualProgressPerImage(imagePath);
          else
            visualProgressPerImage = histogram.generateProgress(firstImageData, lastImageData, histogram.getDataPerImage(imagePath));

          // Progress is clamped to the range 0–100, with NaN counted as 0. It is forced to 100
          // after the visually complete frame, or after the page-load frame when no visually
          // complete time was given. prevProgress keeps it from decreasing, so raw values 10, 40,
          // 35 become 10, 40, 40. The final slot is forced to 100 after prevProgress is updated.
          if (Double.isNaN(visualProgressPerImage))
            visualProgressPerImage = 0;
          if (visualProgressPerImage > 100)
            visualProgressPerImage = 100;
          if (visualProgressPerImage < 0)
            visualProgressPerImage = 0;
          if (visualCompleteIndex > 0)
          {
            if (frameIdx > visualCompleteIndex && visualProgressPerImage != 100)
              visualProgressPerImage = 100;
          }
          else if (frameIdx > pageLoadIndex && visualProgressPerImage != 100)
          {
            visualProgressPerImage = 100;
          }
          if (prevProgress > visualProgressPerImage)
            visualProgressPerImage = prevProgress;
          prevProgress = visualProgressPerImage;
          if (frameIdx == imgTime.length - 1 && visualProgressPerImage != 100)
            visualProgressPerImage = 100;

          // While the frame time is below thresholdTime plus one frame, both counters reset, so
          // thresholdFrameIdx ends at 0 and timeAfterThreshold at 0. After that,
          // timeAfterThreshold grows by userFrequency per frame. For example, with a 1000 ms
          // threshold at 100 ms per frame, frames 0–10 stay at 0, frame 11 gives 100 ms and frame
          // 12 gives 200 ms. With no threshold, it grows from the first frame.
          if (thresholdTime != 0 && frameIdx * userFrequency / 1000.0 < thresholdTime / 1000.0 + userFrequency / 1000.0)
          {
            thresholdFrameIdx = -1;
            timeAfterThreshold = 0;
          }
          else
          {
            timeAfterThreshold += userFrequency;
          }
          thresholdFrameIdx++;

          imgArray.add(new JsonPrimitive(hostURL + imgName[frameIdx]));
          imgTimeArray.add(new JsonPrimitive(frameIdx));
          imgSizeArray.add(new JsonPrimitive(imgSize[frameIdx]));
          imgHistArray.add(new JsonPrimitive(visualProgressPerImage));
          // When the last clip has a positive size, x is the threshold in seconds for every frame
          // if a threshold is set, and otherwise the frame's own time, while y is the progress.
          // When the size is not positive, x grows from the threshold by the time after it, and
          // every y value is 0.
          if (maxSize > 0)
          {
            if (thresholdTime != 0)
            {
              if (thresholdFrameIdx == 0)
                arrVisualProgressHoz.add(new JsonPrimitive(thresholdTime / 1000.0));
              else
                arrVisualProgressHoz.add(new JsonPrimitive(thresholdTime / 1000.0));
            }
            else
            {
              arrVisualProgressHoz.add(new JsonPrimitive(frameIdx * userFrequency / 1000.0));
            }
            if (visualProgressPerImage <= 100.0)
              arrVisualProgressVer.add(new JsonPrimitive(visualProgressPerImage));
            else
              arrVisualProgressVer.add(new JsonPrimitive(100.0));
          }
          else
          {
            if (thresholdTime != 0)
            {
              if (thresholdFrameIdx == 0)
                arrVisualProgressHoz.add(new JsonPrimitive(thresholdTime / 1000.0));
              else
                arrVisualProgressHoz.add(new JsonPrimitive((thresholdTime + timeAfterThreshold) / 1000.0));
            }
            else
            {
              arrVisualProgressHoz.add(new JsonPrimitive(frameIdx * userFrequency / 1000.0));
            }
            arrVisualProgressVer.add(new JsonPrimitive(0));
          }
          // The loop stops at the first frame whose progress reached 100, so the arrays can be
          // shorter than the number of frames.
          if ((!(frameIdx < visualCompleteIndex) || visualProgressPerImage == 100) && visualProgressPerImage == 100)
            break;
        }
        if (debugLevel > 0)
          Log.debugLog(className, "rptHarVideo", "", "", Arrays.toString(imgTime));

        jobj.add("imgArray", imgArray);
        jobj.add("imgTimeArray", imgTimeArray);
        jobj.add("imgSizeArray", imgSizeArray);
        jobj.add("imgHistArray", imgHistArray);
        jobj.add("arrVisualProgressHoz", arrVisualProgressHoz);
        jobj.add("arrVisualProgressVer", arrVisualProgressVer);
        jobj.addProperty("visualPageName", pageName);
        jobj.addProperty("maxSize", maxSize);
        // maxTime is sent as a frame count (the last clip's frame plus one), not as milliseconds.
        jobj.addProperty("maxTime", maxTime);
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getRptHarVideo", "", "", "EXCEPTION", e);
      e.printStackTrace();
    }
    return Response.ok(jobj.toString()).build();
  }

  /**
   * URL-decodes the posted list and passes it, with the run number (default All), to
   * HarVideoCompare, returning that result's text.
   */
  @POST
  @Path("/rptHarVideoCompare")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getRptHarVideCompare(@Context HttpServletRequest request, @FormParam("HarfilePathsWithTR") String harfilePathsWithTR)
  {
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();
    String testRun = (queryParams.getFirst("testRun") == null) ? "All" : queryParams.getFirst("testRun");
    return Response.ok(new HarVideoCompare().getHarVideoCompare(testRun, URLDecoder.decode(harfilePathsWithTR)).toString()).build();
  }

  /**
   * Scans forward from the slot after fromIndex and returns the first non-null index, or -1 when
   * there is none; for example, [null, null, "a"] searched from 0 gives 2.
   */
  private static int findNextNonNullIndex(String[] imgName, int fromIndex)
  {
    for (int idx = fromIndex + 1; idx < imgName.length; idx++)
    {
      if (imgName[idx] != null)
        return idx;
    }
    return -1;
  }

  /**
   * Accepts null, or a string made only of letters, digits and the characters _ . / + : @ , = % (
   * ) * -. Spaces, quotes, semicolons, backslashes and any other character make it return false,
   * and the empty string passes. Callers treat false as a reason to refuse the request.
   */
  private static boolean isSafeCmdArg(String value)
  {
    return value == null || value.matches("[A-Za-z0-9_./+:@,=%()*-]*");
  }

  /**
   * Produces a page-score report for one HAR file. It runs nsi_har_to_webcoach to write a JSON
   * result under /tmp, falls back to nsi_har_to_page_speed when that command prints anything, and
   * parses the profiles into score, category and recommendation arrays. It also renders a full
   * report (summary, score table and one table per recommendation) and, when strOperName names a
   * rule, a report for that rule alone, each as PDF, Excel and Word files. Only one of the two
   * sets of file names is returned. A rejected name or any exception returns the object built so
   * far.
   */
  @GET
  @Path("/rptPageSpeed")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getRptPageSpeed(@Context HttpServletRequest request)
  {
    JsonObject jobj = new JsonObject();
    try
    {
      System.out.println("INSIDE rptPageSpeed ");
      Log.debugLogAlways(className, "", "", "", "Inside rptPageSpeed");
      MultivaluedMap<String, String> queryParams = info.getQueryParameters();
      String prodType = (queryParams.getFirst("prodType") == null) ? "NA" : queryParams.getFirst("prodType");
      String testRun = (queryParams.getFirst("testRun") == null) ? "NA" : queryParams.getFirst("testRun");
      String strSessionId = queryParams.getFirst("strSessionId");
      String DOMContentLoadedTime = (queryParams.getFirst("DOMContentLoadedTime") == null) ? "NA" : queryParams.getFirst("DOMContentLoadedTime");
      String onload = (queryParams.getFirst("onload") == null) ? "NA" : queryParams.getFirst("onload");
      String PageLoadTime = (queryParams.getFirst("PageLoadTime") == null) ? "NA" : queryParams.getFirst("PageLoadTime");
      String requestCount = (queryParams.getFirst("Request") == null) ? "NA" : queryParams.getFirst("Request");
      String ByteReceived = (queryParams.getFirst("ByteReceived") == null) ? "NA" : queryParams.getFirst("ByteReceived");
      String ByteSend = (queryParams.getFirst("ByteSend") == null) ? "NA" : queryParams.getFirst("ByteSend");
      String sourceHostName = (queryParams.getFirst("sourceHostName") == null) ? "NA" : queryParams.getFirst("sourceHostName");
      String sourcePageName = (queryParams.getFirst("sourcePageName") == null) ? "NA" : queryParams.getFirst("sourcePageName");
      String pageName = (queryParams.getFirst("pageName") == null) ? "NA" : queryParams.getFirst("pageName");
      String strOperName = (queryParams.getFirst("strOperName") == null) ? "NA" : queryParams.getFirst("strOperName");
      String strOperValue = (queryParams.getFirst("strOperValue") == null) ? "NA" : queryParams.getFirst("strOperValue");
      String sesLoginName = queryParams.getFirst("sesLoginName");

      // Spaces in the page name become "+" before the check, so a name with spaces still passes.
      // The result is used as a path under the work directory.
      String harFileName = pageName.replace(" ", "+");
      if (!isSafeCmdArg(harFileName))
        return Response.ok(jobj.toString()).build();
      String harFilePath = Config.getWorkPath() + "/" + harFileName;
      // The JSON file name swaps the extension: logs/TR1234/page(1).har becomes page(1).json. A
      // name with no dot throws in substring, and the reply is {}.
      String fileName = harFileName.substring(harFileName.lastIndexOf("/") + 1);
      String jsonFileName = fileName.substring(0, fileName.lastIndexOf(".")) + ".json";
      String pdfName = "NotInitialized";
      String excelName = "NotInitialized";
      String wordName = "NotInitialized";
      String srcFileName = "rptPageSpeed.jsp";
      String reportTitle = "Page Score Report";
      String webCoachCmd = "nsi_har_to_webcoach";
      // Parentheses are escaped with backslashes for the command line, so page(1) becomes
      // page\(1\).
      String escapedHarFilePath = harFilePath.replaceAll("\\(", "\\\\(").replaceAll("\\)", "\\\\)");
      String escapedJsonFileName = jsonFileName.replaceAll("\\(", "\\\\(").replaceAll("\\)", "\\\\)");
      String cmdArguments = escapedHarFilePath + " /tmp/" + escapedJsonFileName;
      boolean isWebCoach = true;
      float totalScore = 0;
      CmdExec cmdExec = new CmdExec();
      Vector webCoachOutput = cmdExec.getResultByCommand(webCoachCmd, cmdArguments, 0, sesLoginName, "root");
      Log.debugLogAlways(className, "", "", "", "Vector size" + webCoachOutput.size());
      Log.debugLogAlways(className, "", "", "", "ERROR" + webCoachOutput.toString());
      File jsonFile = new File("/tmp/" + jsonFileName);
      // any webcoach output means it failed, fall back to page speed
      if (!webCoachOutput.isEmpty())
      {
        isWebCoach = false;
        // The fallback's output lines are written, one per line, into the same /tmp JSON file the
        // parser reads below, replacing any earlier content. isWebCoach=false changes how the
        // profiles are read.
        Vector pageSpeedOutput = cmdExec.getResultByCommand("nsi_har_to_page_speed", "json \"" + escapedHarFilePath + "\"", 0, sesLoginName, "root");
        try (FileWriter fileWriter = new FileWriter(jsonFile); BufferedWriter bufferedWriter = new BufferedWriter(fileWriter))
        {
          for (int idx = 0; idx < pageSpeedOutput.size(); idx++)
          {
            bufferedWriter.write(pageSpeedOutput.get(idx).toString());
            bufferedWriter.newLine();
          }
        }
        Log.debugLogAlways(className, "getRptPageSpeed", "", "", "Result given by PageSpeed");
      }
      else
      {
        Log.debugLogAlways(className, "getRptPageSpeed", "", "", "Result given by WebCoach");
      }

      ArrayList operData = new ArrayList();
      ArrayList reportData = new ArrayList();
      // Slots 0 and 1 are reserved for the summary and score tables, which are set after the loop;
      // recommendation tables are appended from slot 2 on.
      reportData.add(null);
      reportData.add(null);
      JsonArray arrNumCount = new JsonArray();
      JsonArray arrFileName = new JsonArray();
      JsonArray arrCategoryName = new JsonArray();
      JsonArray recommendations = new JsonArray();
      // Each profile is a list read by position: 0 is the score, 1 the rule name, 2 the
      // recommendation HTML, and 3 the category when isWebCoach is true. Fallback results all go
      // into the Performance category.
      ArrayList profiles = PageSpeedTracer.parseProfilesJson("/tmp/" + jsonFileName, isWebCoach);
      int operNotFound = 1;
      if (profiles != null && !profiles.isEmpty())
      {
        String[][] scoreData = new String[profiles.size() + 1][3];
        scoreData[0][0] = "Score";
        scoreData[0][1] = "Major Category";
        scoreData[0][2] = "Page Score Factors";
        for (int idx = 0; idx < profiles.size(); idx++)
        {
          ArrayList profile = (ArrayList) profiles.get(idx);
          arrNumCount.add(new JsonPrimitive(String.valueOf(profile.get(0))));
          String ruleName = profile.get(1).toString();
          arrFileName.add(new JsonPrimitive(ruleName));
          String categoryName;
          if (isWebCoach)
            categoryName = profile.get(3).toString();
          else
            categoryName = "Performance";
          arrCategoryName.add(new JsonPrimitive(categoryName));
          scoreData[idx + 1][0] = profile.get(0).toString();
          scoreData[idx + 1][1] = categoryName;
          scoreData[idx + 1][2] = ruleName;
          String recommendation = profile.get(2).toString();
          String[] lines = recommendation.split("<br/>");
          String[][] recommendationData = new String[0][0];
          if (lines.length > 1)
          {
            recommendationData = new String[lines.length - 1][1];
            recommendationData[0][0] = ruleName + " - " + lines[1];
            for (int lineIdx = 1; lineIdx < lines.length - 1; lineIdx++)
            {
              String[] parts = lines[lineIdx + 1].split("</a>");
              int hrefIndex = parts[0].indexOf("href");
              if (parts.length > 1)
              {
                if (hrefIndex < 0)
                  recommendationData[lineIdx][0] = parts[0].substring(hrefIndex + 8) + "  " + parts[1];
                else
                  recommendationData[lineIdx][0] = parts[0].substring(hrefIndex + 8, parts[0].indexOf("'>")) + "  " + parts[1];
              }
              else if (hrefIndex < 0)
              {
                recommendationData[lineIdx][0] = parts[0];
              }
              else
              {
                recommendationData[lineIdx][0] = parts[0].substring(hrefIndex + 8, parts[0].indexOf("'>"));
              }
            }
          }
          // A matching rule name fills operData for the rule-only report. If nothing matches,
          // operNotFound stays 1 and the title is left empty.
          if (strOperName.equals(ruleName))
          {
            operNotFound = 0;
            operData.add(recommendationData);
            Log.debugLogAlways(className, "getRptPageSpeed", "", "", "strOperName " + strOperName + "  strFileName " + ruleName + " same");
          }
          // Profiles whose recommendation has no <br/> add no table to the full report.
          if (recommendationData.length > 0)
            reportData.add(recommendationData);
          // Quotes are replaced by the SINGLE_QUOTE and DOUBLE_QUOTE placeholders and &nbsp; is
          // removed before the text is sent in JSON.
          String formattedRecommendation = recommendation.replace("'", "SINGLE_QUOTE").replace("\"", "DOUBLE_QUOTE").replace("&nbsp;", "").replace("&nbsp;", "");
          recommendations.add(new JsonPrimitive(formattedRecommendation));
          // A non-numeric score throws here, and the reply keeps only what was added before the
          // loop.
          totalScore += Float.parseFloat(profile.get(0).toString());
        }
        reportData.set(1, scoreData);
        jobj.add("arrNumCount", arrNumCount);
        jobj.add("arrFileName", arrFileName);
        jobj.add("arrCategoryName", arrCategoryName);
        jobj.add("recommendations", recommendations);
        // The overall score is the mean of the rule scores, truncated to int: 90, 75 and 60 give
        // 225 / 3 = 75.
        float overAllScore = totalScore / arrFileName.size();
        jobj.addProperty("overAll", (int) overAllScore);

        String[][] summaryData = new String[2][9];
        summaryData[0][0] = "Page Name";
        summaryData[0][1] = "Host Name";
        summaryData[0][2] = "Overall Score";
        summaryData[0][3] = "DOM Content Load(Sec)";
        summaryData[0][4] = "Onload(Sec)";
        summaryData[0][5] = "Page Load(Sec)";
        summaryData[0][6] = "Requests";
        summaryData[0][7] = "Bytes Received(KB)";
        summaryData[0][8] = "Bytes Send(KB)";
        summaryData[1][0] = sourcePageName;
        summaryData[1][1] = sourceHostName;
        summaryData[1][2] = String.valueOf((int) overAllScore);
        summaryData[1][3] = DOMContentLoadedTime;
        summaryData[1][4] = onload;
        summaryData[1][5] = PageLoadTime;
        summaryData[1][6] = requestCount;
        summaryData[1][7] = ByteReceived;
        summaryData[1][8] = ByteSend;
        reportData.set(0, summaryData);

        // Widths follow the 9-column summary table: 6000 for the page name, 8500 for the host and
        // 5500 for the rest. The same widths go to all three generators.
        int[] colWidth = new int[((String[][]) reportData.get(0))[0].length];
        String[] cellAlign = new String[colWidth.length];
        for (int idx = 0; idx < colWidth.length; idx++)
        {
          if (idx == 0)
            colWidth[idx] = 6000;
          else if (idx == 1)
            colWidth[idx] = 8500;
          else
            colWidth[idx] = 5500;
        }
        Excel.setColWidth(colWidth, null);
        PDF.setTableCellAlignment(cellAlign, null);
        PDF.setColWidth(colWidth, null);
        WordDoc.setTableCellAlignment(cellAlign, null);
        WordDoc.setColWidth(colWidth, null);
        // The browser's User-Agent header goes to WordDoc as its OS name.
        WordDoc.setOSName(request.getHeader("User-Agent"));

        String[][] operTableType = {{"table"}};
        String operTitle = "";
        // When a rule is named, the rule-only files are generated even if no profile matched; in
        // that case operData is empty and the title blank.
        if (!strOperName.equalsIgnoreCase("NA"))
        {
          if (operNotFound == 0)
            operTitle = rptUtilsBean.genTitle("Recommendation - " + strOperName, testRun, "");
          pdfName = PDF.generatePDF(operTitle, strSessionId, srcFileName, operData, new ArrayList(), new ArrayList(), operTableType, null, "");
          Log.debugLogAlways(className, "getRptPageSpeed", "", "", "PDF NAME" + pdfName);
          excelName = Excel.generateExcel(operTitle, strSessionId, srcFileName, operData, new ArrayList(), new ArrayList(), operTableType, null, "");
          Log.debugLogAlways(className, "getRptPageSpeed", "", "", "EXCEL NAME" + excelName);
          wordName = WordDoc.generateWordDoc(operTitle, strSessionId, srcFileName, operData, new ArrayList(), new ArrayList(), operTableType, null, "");
          Log.debugLogAlways(className, "getRptPageSpeed", "", "", "WORD NAME" + wordName);
        }

        // One table-type entry per report table plus one extra slot, all set to "table".
        String[][] reportTableType = new String[reportData.size() + 1][1];
        for (int idx = 0; idx < reportTableType.length; idx++)
          reportTableType[idx][0] = "table";

        String title = rptUtilsBean.genTitle(reportTitle, testRun, "");
        String reportPdfName = PDF.generatePDF(title, strSessionId, srcFileName, reportData, new ArrayList(), new ArrayList(), reportTableType, null, "", false);
        Log.debugLogAlways(className, "getRptPageSpeed", "", "", "PDF NAME WITH OVERALL DATA  " + reportPdfName);
        String reportExcelName = Excel.generateExcel(title, strSessionId, srcFileName, reportData, new ArrayList(), new ArrayList(), reportTableType, null, "");
        Log.debugLogAlways(className, "getRptPageSpeed", "", "", "EXCEL NAME WITH OVERALL DATA  " + reportExcelName);
        String reportWordName = WordDoc.generateWordDoc(title, strSessionId, srcFileName, reportData, new ArrayList(), new ArrayList(), reportTableType, new String[0], "");
        Log.debugLogAlways(className, "getRptPageSpeed", "", "", "WORD NAME WITH OVERALL DATA  " + reportWordName);

        // Only one set of names is returned: the rule-only files when strOperName is given,
        // otherwise the full report. The full report is generated in both cases.
        JsonObject fileNames = new JsonObject();
        if (!strOperName.equalsIgnoreCase("NA"))
        {
          fileNames.addProperty("PDF", pdfName);
          fileNames.addProperty("EXCEL", excelName);
          fileNames.addProperty("DOC", wordName);
        }
        else
        {
          fileNames.addProperty("PDF", reportPdfName);
          fileNames.addProperty("EXCEL", reportExcelName);
          fileNames.addProperty("DOC", reportWordName);
        }
        jobj.add("fileName", fileNames);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      Log.stackTraceLog(className, "getRptPageSpeed", "", "", "EXCEPTION", e);
    }
    return Response.ok(jobj.toString()).build();
  }

  /**
   * JSON-body version of the existence check. harfilesList (comma-separated) and testRun are read
   * as JSON strings, and the names are used as given, without URL decoding. Any parse or cast
   * error is logged and the method returns null.
   */
  @POST
  @Path("/isharfilesStauslistforaggregate2")
  @Produces(MediaType.APPLICATION_JSON)
  public HashMap<String, Boolean> isharfilesStauslistforaggregate(String obj)
  {
    try
    {
      JSONObject jsonObj = (JSONObject) new JSONParser().parse(obj);
      String harFilesList = (String) jsonObj.get("harfilesList");
      String testRun = (String) jsonObj.get("testRun");
      HashMap<String, Boolean> fileList = new HashMap<String, Boolean>();
      String[] parts = harFilesList.split(",");
      for (int i = 0; i < parts.length; i++)
      {
        String fileAbsolutePath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/" + parts[i];
        if (new File(fileAbsolutePath).exists())
        {
          fileList.put(parts[i], true);
        }
        else
        {
          fileList.put(parts[i], false);
        }
      }
      return fileList;
    }
    catch (Exception e)
    {
      Log.errorLog(className, "isharfilesStauslistforaggregate", "", "", "Exception " + e);
      return null;
    }
  }

  /**
   * Asks HarFileParser to average the listed HAR files for the run. It returns false on any
   * exception, including a missing or non-numeric testRun, because the empty default cannot be
   * parsed as an int.
   */
  @POST
  @Path("/initateHarFilesForWaterFall")
  @Produces(MediaType.APPLICATION_JSON)
  public boolean initateHarFilesForWaterFall(String obj)
  {
    try
    {
      String harfilesList = (String) ((JSONObject) new JSONParser().parse(obj)).get("harfilesList");
      String pageName = (info.getQueryParameters().getFirst("pageName") == null) ? "" : info.getQueryParameters().getFirst("pageName");
      String testRun = (info.getQueryParameters().getFirst("testRun") == null) ? "" : info.getQueryParameters().getFirst("testRun");
      String sesLoginName = (info.getQueryParameters().getFirst("sesLoginName") == null) ? "" : info.getQueryParameters().getFirst("sesLoginName");
      new HarFileParser(testRun + "", sesLoginName).getAvgDataOfHarFiles(harfilesList, Integer.parseInt(testRun));
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return false;
    }
    return true;
  }

  /**
   * Splits arrHarfileList on #### and passes the pieces to generateAggregateHarFileForPages for
   * the run and session user. A missing member throws NullPointerException, and the method returns
   * false.
   */
  @POST
  @Path("/initateHarFilesForDownload")
  @Produces(MediaType.APPLICATION_JSON)
  public boolean initateHarFilesForDownload(String obj)
  {
    try
    {
      String harfileList = (String) ((JSONObject) new JSONParser().parse(obj)).get("arrHarfileList");
      String testRun = (info.getQueryParameters().getFirst("testRun") == null) ? "" : info.getQueryParameters().getFirst("testRun");
      String sesLoginName = (info.getQueryParameters().getFirst("sesLoginName") == null) ? "" : info.getQueryParameters().getFirst("sesLoginName");
      String[] parts = harfileList.split("####");
      new HarFileParser(testRun + "", sesLoginName).generateAggregateHarFileForPages(parts);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return false;
    }
    return true;
  }

  /**
   * JSON-body counterpart of harAvgReportDownload, with the same time conversion, summary.report
   * read and format choice. Every member must be a JSON string: a numeric value fails its (String)
   * cast and the method returns null. startTimeTR defaults to "NA" here, where the form version
   * uses an empty string.
   */
  @POST
  @Path("/haravgreportdownloadwrapper")
  @Produces(MediaType.TEXT_PLAIN)
  public String harAvgReportDownloadWrapper(String obj)
  {
    try
    {
      JSONObject jsonObj = (JSONObject) new JSONParser().parse(obj);
      int testRun = ((String) jsonObj.get("testRun") == null) ? -1 : Integer.parseInt((String) jsonObj.get("testRun"));
      long startTime = ((String) jsonObj.get("startTime") == null) ? -1 : Long.parseLong((String) jsonObj.get("startTime"));
      long endTime = ((String) jsonObj.get("endTime") == null) ? -1 : Long.parseLong((String) jsonObj.get("endTime"));
      String pageName = ((String) jsonObj.get("pageName") == null) ? "" : (String) jsonObj.get("pageName");
      int pageIndex = ((String) jsonObj.get("pageIndex") == null) ? -1 : Integer.parseInt((String) jsonObj.get("pageIndex"));
      String vectorName = ((String) jsonObj.get("vectorName") == null) ? "" : (String) jsonObj.get("vectorName");
      String hmMetaData = ((String) jsonObj.get("hmMetaData") == null) ? "" : (String) jsonObj.get("hmMetaData");
      String strTitle = (String) jsonObj.get("strTitle");
      String runPhase = (String) jsonObj.get("runPhase");
      String sesLoginName = (String) jsonObj.get("sesLoginName");
      String strOperValue = (String) jsonObj.get("strOperValue");
      String osName = (String) jsonObj.get("osName");
      String strSessionId = (String) jsonObj.get("strSessionId");
      String strSrcFileName = (String) jsonObj.get("strSrcFileName");
      String reportHeading = (String) jsonObj.get("reportHeading");
      String envName = (String) jsonObj.get("envName");
      String startTimeTR = (String) (jsonObj.get("startTimeTR") == null ? "NA" : jsonObj.get("startTimeTR"));
      String output = "";
      String title = rptUtilsBean.genTitle(strTitle, testRun + "", runPhase);

      try
      {
        // Uses the same epoch conversion as the form version: both times are needed, and a failed
        // lookup resets both to -1.
        if (startTime != -1 && endTime != -1)
        {
          long CavEpochTime = rptUtilsBean.getCavEpochTime(testRun);
          if (CavEpochTime > 0)
          {
            startTime = startTime / 1000 - CavEpochTime;
            endTime = endTime / 1000 - CavEpochTime;
          }
          else
          {
            Log.errorLog(className, "harAvgReportDownload", "", "", "Invalid Epoch Time found CavEpochTime = " + CavEpochTime);
          }
        }
      }
      catch (Exception e)
      {
        Log.stackTraceLog(className, "harAvgReportDownload", "", "", "", e);
        startTime = -1;
        endTime = -1;
      }
      if (debugLevel > 0)
        Log.debugLog(className, "haravgreportdownload", "", "", "Parameters for Average Report download = " + jsonObj.toString());

      LinkedHashMap<String, String[][]> data = new HarReportsDB().harFilesAvgDataForReportFromDB(testRun, startTime, endTime, pageName, pageIndex, vectorName, hmMetaData);

      String dancingStartTime = "NA";
      String cmdName = "head";
      String arguments = "-4 " + Config.getWorkPath() + "/logs/TR" + testRun + "/summary.report";
      CmdExec cmdExec = new CmdExec();
      Vector summaryLines = new Vector();
      boolean retValue = cmdExec.getResultByCommand(summaryLines, cmdName, arguments, 1, sesLoginName, null);
      if (retValue)
      {
        if (summaryLines.size() > 0)
        {
          dancingStartTime = summaryLines.get(0).toString();
          if (summaryLines.size() > 3)
            startTimeTR = summaryLines.get(3).toString().split(":", 2)[1].trim();
        }
        else
          dancingStartTime = "NA";
      }
      if (dancingStartTime.contains("No such file "))
        dancingStartTime = "NA";

      // A missing strOperValue throws here, which the outer catch turns into a null reply.
      if (strOperValue.equals("ExcelFile"))
      {
        output = Excel.createTablesForHar(title, strSessionId, strSrcFileName, reportHeading, data, envName, testRun + "", startTimeTR, dancingStartTime);
      }
      else if (strOperValue.equals("PDFFile"))
      {
        output = PDF.createTablesForHar(title, strSessionId, strSrcFileName, reportHeading, data, envName, testRun + "", startTimeTR, dancingStartTime);
      }
      else if (strOperValue.equals("WordFile"))
      {
        WordDoc.setOSName(osName);
        output = WordDoc.createTablesForHar(title, strSessionId, strSrcFileName, reportHeading, data, envName, testRun + "", startTimeTR, dancingStartTime);
      }
      return output;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "harAvgReportDownloadWrapper", "", "", "", e);
      return null;
    }
  }

/**
 * Appends fileName directly to the work path, with no webapps segment, and returns the string
 * HarReports.getTTIInfo produces for that file.
 */
@GET
@Path("/rptHarTimeToInteractiveNew")
@Produces(MediaType.APPLICATION_JSON) 
public Response getrptHarTimeToInteractiveNew()
{
  System.out.println("INSIDE getrptHarTimeToInteractiveNew");
  Log.debugLogAlways(className, "getrptHarTimeToInteractiveNew",  "", "", "INSIDE getrptHarTimeToInteractiveNew");
  MultivaluedMap<String, String> queryParams  = info.getQueryParameters();
  String fileName                             = (queryParams.getFirst("fileName") == null) ? "NA" :  queryParams.getFirst("fileName");
  String harFileName                          = Config.getWorkPath() + fileName;
  HarReports harReport                        = new HarReports();
  
  String response = harReport.getTTIInfo(harFileName) ;
  if(response =="")
    response ="{}";
  return Response.ok(response).build();

}

/**
 * Delegates to SessionDetails built from all query parameters and returns its response.
 */
@GET
@Path("/session")
@Produces(MediaType.APPLICATION_JSON) 
public Response getSessionDetails()
{
  System.out.println("INSIDE getrptHarTimeToInteractiveNew");
  Log.debugLogAlways(className, "getrptHarTimeToInteractiveNew",  "", "", "INSIDE getrptHarTimeToInteractiveNew");
  MultivaluedMap<String, String> queryParams  = info.getQueryParameters();

  return Response.ok(new SessionDetails(queryParams).getSessionDetailsResponse()).build();
}

/**
 * Packs a page's snapshot folder into /tmp/<dir>.tar.gz with the nsu_gen_tar command, streams it
 * into the servlet response as an attachment, then deletes it with rm -f. It returns [downloaded]
 * after streaming, or [not downloaded] when the inputs are refused or anything throws.
 */
@GET
@Path("/snapshotDownload")
@Produces(MediaType.APPLICATION_JSON)
public Response getSnapshotDownload(@Context HttpServletResponse res) 
{
  try
  {
    Log.debugLogAlways(className, "getSnapshotDownload","", "",  "INSIDE getSnapshotDownload ");
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();
    String harFilePath = (queryParams.getFirst("harFilePath") == null) ? "NA" : queryParams.getFirst("harFilePath");
    String pageName = (queryParams.getFirst("pageName") == null) ? "NA" : queryParams.getFirst("pageName");
    String loginName = (queryParams.getFirst("sesLoginName"));
    String sessionID = (queryParams.getFirst("userId"));
    
    System.out.println(harFilePath);
    // The snapshot folder sits beside the harp folder: for /logs/TR1234/7/harp/x.har the path is
    // <work>/webapps/logs/TR1234/7/snap_shots/. When the path has no /harp, indexOf gives -1,
    // substring throws, and the reply is [not downloaded].
    String imagePath =Config.getWorkPath() +  "/webapps" + harFilePath.substring(0,harFilePath.indexOf("/harp"))+"/snap_shots/";
    
    pageName = pageName.replace("(","").replace(")","");
    
    // nsu_gen_tar -n <dirName> -i <imagePath> -o /tmp -u <userId>
    String dirName = "SnapShot_"+pageName+sessionID;
    // Both the path and the archive name must pass isSafeCmdArg, and the name may not contain "/",
    // so the archive stays directly in /tmp. Parentheses were already removed from the page name
    // above.
    if (!isSafeCmdArg(harFilePath) || !isSafeCmdArg(dirName) || dirName.contains("/"))
      return Response.ok("[not downloaded]").build();
    String cmdArguments = "-n "+dirName+" -i "+imagePath+" -o /tmp/ -u "+sessionID;
    CmdExec cmdExec = new CmdExec();
    String commandOut = null;
    cmdExec.getResultByCommand("nsu_gen_tar", cmdArguments , 0, loginName, null);
    
    dirName = dirName+".tar.gz";
    
    String fileName = dirName;
    String filePath = "/tmp/";
    int data;
    
    // Headers go onto the raw servlet response before the bytes are copied one at a time through a
    // buffered stream. The content length is the file length cast to int.
    ServletOutputStream out = res.getOutputStream();
    File file = new File(filePath + fileName);
    res.setContentType("application/tar");
    res.addHeader("Content-Disposition", "attachment; filename=" + fileName);
    res.setContentLength((int) file.length());
    try (FileInputStream fileInputStream = new FileInputStream(file); BufferedInputStream buffInputStream = new BufferedInputStream(fileInputStream);) {
        while ((data = buffInputStream.read()) != -1) {
            out.write(data);
        }
    }
    // The archive is removed after streaming. If streaming throws, this step is skipped and the
    // file stays in /tmp.
    cmdArguments = " -f /tmp/"+dirName;
    cmdExec.getResultByCommand("rm",cmdArguments, 1, null, "root");
    
    return Response.ok("[downloaded]").build();
  }
  catch(Exception e)
  {
    e.printStackTrace();
    Log.stackTraceLog(className, "getSnapshotDownload","", "", "EXCEPTION", e);
    return Response.ok("[not downloaded]").build();
  } 
}

  /**
   * Delegates to HarVideoCompare with the raw servlet response, the run (default All), the
   * operation value and the session user name.
   */
  @GET
  @Path("/snapShotDownloadVideoCompare")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getSnapshotDownloadVideoCompare(@Context HttpServletResponse res)
  {
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();
    String testRun = (queryParams.getFirst("testRun") == null) ? "All" : queryParams.getFirst("testRun");
    String strOperValue = (queryParams.getFirst("strOperValue") == null) ? "" : queryParams.getFirst("strOperValue");
    String sessionUserName= (queryParams.getFirst("sesLoginName") == null) ? "" : queryParams.getFirst("sesLoginName");

    HarVideoCompare  harVideoCompare = new HarVideoCompare();
    return harVideoCompare.getSnapshotDownloadVideoCompare(res, testRun, strOperValue, sessionUserName);
  }


  /**
   * Starts or reports a per-user page video. The clip path is built from run, partition, page and
   * user; for example, run 1234, partition 5, page Home and user u1 give
   * /logs/TR1234/5/rbu_logs/videos/V_Homeu1:1234:5.mp4. If that file already exists under webapps,
   * it is returned at once. Otherwise an rbu.video value other than "0" queues the work on
   * VideoCreationExecutor, answering 429 when 5 jobs are running, 202 when this user already has
   * one and 201 once the job starts. The value "0" runs nsu_gen_video synchronously. mode defaults
   * to P.
   */
  @GET
  @Path("/createVideo")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getCreateVideo(@QueryParam("mode") String format)
  {
    if (format == null){
      format="P";
    }
    String testRun = "";
    Boolean isVideoExist = false;
    JsonObject jobj = new JsonObject();
    String userId = "";
    String videoRbuPath = "";
    Log.debugLogAlways(className, "createVideo", "", "", "Inside createVideo ");
    try
    {
      MultivaluedMap<String, String> queryParams   = info.getQueryParameters();
     
      String sesLoginName     = queryParams.getFirst("sesLoginName");  
      testRun     = (queryParams.getFirst("testRun") == null) ? "" :  queryParams.getFirst("testRun");
      String pageName         = (queryParams.getFirst("pageName") == null) ? "" :  queryParams.getFirst("pageName");
      userId         = (queryParams.getFirst("userId") == null) ? "" :  queryParams.getFirst("userId");
      String v_time         = (queryParams.getFirst("v_time") == null) ? "" :  queryParams.getFirst("v_time");
     // video rbu path
     String rbu_path = Config.getWorkPath()+"/webapps/logs/TR"+testRun+"/rbu_logs/";
     String partitionID = "";
      if(queryParams.getFirst("partitionId") != null && !queryParams.getFirst("partitionId").equals(""))
      {
        partitionID           = (queryParams.getFirst("partitionId") == null) ? "" :  queryParams.getFirst("partitionId");
      }
      
      String  fileInput = "/logs/TR"+testRun+"/"+partitionID+"/rbu_logs/videos/";
      
      String absoluteVideoPath = Config.getWorkPath() + fileInput;
      // The literal sequence ".*" in userId becomes "s"; String.replace is literal, not a regex.
      // The same formula appears in createCompareVideo and pollSnapShotVideoCreation, and all
      // three must stay identical or polling will look for the wrong file.
      String videoclipPath = fileInput+"V_"+pageName+userId.replace(".*", "s")+":"+testRun+":"+partitionID+".mp4";
     
     Log.debugLogAlways(className, "createVideo", "", "","sesLoginName = "+sesLoginName+", testRun="+testRun+",pageName="+ pageName+", userId="+ userId+ ", rbu_path="+rbu_path +",partitionId ="+partitionID+", videoPath = "+fileInput+",absoluteVideoPath = " + absoluteVideoPath +", videoclipPath = "+videoclipPath);

      if(new File(Config.getWorkPath()+"/webapps"+videoclipPath).exists())
      {
        jobj.addProperty("videoclipPath", "videoclipPath##@@"+videoclipPath.trim());
        Log.debugLogAlways(className, "createVideo","", "", "videoclipPath already exist, returning the same "+videoclipPath);
        return Response.ok(jobj.toString()).build(); 
      }
      
      // mkdir makes only the final directory. When its parents are missing, it returns false and
      // nothing is created.
      File dir  = new File(absoluteVideoPath);
      if(!dir.exists())
        dir.mkdir();
      
      // The value is compared as a string, so any value other than "0", including the default "1",
      // takes the executor path.
      String rbuMode = Config.getIntValue("rbu.video", "1");

      Log.debugLogAlways(className, "createVideo", "", "", "Rbu Mode from config.ini = " + rbuMode);

      if (!rbuMode.equals("0")) 
      {
        Log.debugLogAlways(className, "createVideo", "", "", "Rbu Mode 1, involking the java code for invoking the java code via Thread Executor ");
        // The checks run in this order, so once 5 jobs are running, a user who already has a job
        // gets 429 rather than 202.
        if (videoCreationMap.size() >= 5) 
        {
            JSONObject errormessage = new JSONObject();
            errormessage = new JSONObject();
            errormessage.put("message", "The maximum limit for concurrent video creation is currently reached. Please attempt the process again at a later time");
            return Response.status(429).entity(errormessage.toString()).build();
        }
        if (videoCreationMap.get(userId) != null) 
        {
          JSONObject errormessage = new JSONObject();
          errormessage = new JSONObject();
          errormessage.put("message", "Your request for video creation is currently being processed. Please check back after some time.");
          return Response.status(Response.Status.ACCEPTED).entity(errormessage.toString()).build();
        } 
        else 
        {
          VideoCreationExecutor videoCreationExecutor = new VideoCreationExecutor();
          String partitionPath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/" + partitionID + "/rbu_logs/snap_shots";
          // The partition's snapshots folder is the source and the absolute clip path under
          // webapps is the target; v_time and the mode format are passed through.
          videoCreationExecutor.executePageSessionVideoCreation(partitionPath, userId, Config.getWorkPath() + "/webapps" + videoclipPath, format, sesLoginName, v_time);
          JSONObject successMessage = new JSONObject();
          successMessage.put("message", "Your video creation request has been successfully initiated.");
          return Response.status(Response.Status.CREATED).entity(successMessage.toString()).build();
        }
      } 
      else 
      {
        // In command mode, every value placed in the argument string must pass isSafeCmdArg;
        // otherwise the reply is 400 with a message.
        if (!isSafeCmdArg(userId) || !isSafeCmdArg(testRun) || !isSafeCmdArg(partitionID) || !isSafeCmdArg(pageName))
        {
          jobj.addProperty("message", "Invalid request parameters for video creation.");
          return Response.status(Response.Status.BAD_REQUEST).entity(jobj.toString()).build();
        }
        // For example, userId u1, run 1234, partition 5 and page Home give -u u1:1234:5 -c 1 -f 1
        // -p Home -m 3.
        String  cmdArguments =  " -u "+userId+":"+testRun+":"+partitionID+" -c 1 -f 1 -p "+pageName+" -m 3";

        
        Log.debugLogAlways(className, "createVideo", "", "", "Rbu Mode 0, involking the tool args = " + cmdArguments);
        CmdExec cmdExec  = new CmdExec();
        String cmdName = "nsu_gen_video";
        
        cmdExec.getResultByCommand(cmdName, cmdArguments, 0, sesLoginName, null);
        
        isVideoExist = true;
  
        if(isVideoExist)
        {
           // After the command returns, the clip path is reported if the file now exists;
           // otherwise an empty path follows the videoclipPath##@@ marker.
           if(!new File(Config.getWorkPath()+"/webapps"+videoclipPath).exists())
            videoclipPath = "";
           jobj.addProperty("videoclipPath", "videoclipPath##@@"+videoclipPath.trim());
           Log.debugLogAlways(className, "createVideo", "", "", "videoclipPath##@@"+videoclipPath.trim());

           jobj.addProperty("videoclipPath", "videoclipPath##@@"+videoclipPath.trim());
           Log.debugLogAlways(className, "createVideo", "", "", "Video is Created Successfully....");
    
           return Response.ok(jobj.toString()).build();
        }
        else
        {
          jobj.addProperty("message", "Error in create video, Please check again after some time.");
          return Response.status(500).entity(jobj.toString()).build();
        }
      }
    }
    catch(Exception e)
    {
      e.printStackTrace();
      Log.stackTraceLog(className, "getCreateVideo", "", "","EXCEPTION", e);
      return Response.ok(jobj.toString()).build();
    }
  }

  /**
   * Compare-video counterpart of createVideo that always uses VideoCreationExecutor. It builds the
   * same clip path, returns early when the file exists, and gives the same 429, 202 and 201
   * replies. An exception gives status 200 with an error message.
   */
  @GET
  @Path("/createCompareVideo")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getCreateCompareVideo() {
    String testRun = "";
    int testRunToInt = 0;
    JsonObject jobj = new JsonObject();
    String userId = "";
    String videoRbuPath = "";
    String videoclipPath = "";
    try {
      MultivaluedMap<String, String> queryParams = info.getQueryParameters();

      testRun = (queryParams.getFirst("testRun") == null) ? "" : queryParams.getFirst("testRun");
      String pageName = (queryParams.getFirst("pageName") == null) ? "" : queryParams.getFirst("pageName");
      userId = (queryParams.getFirst("userId") == null) ? "" : queryParams.getFirst("userId");
      String sessionUserName = (queryParams.getFirst("sesLoginName") == null) ? "" : queryParams.getFirst("sesLoginName");
      String v_time = (queryParams.getFirst("v_time") == null) ? "" : queryParams.getFirst("v_time");

      String partitionID = "";
      if (queryParams.getFirst("partitionId") != null && !queryParams.getFirst("partitionId").equals("")) {
        partitionID = (queryParams.getFirst("partitionId") == null) ? "" : queryParams.getFirst("partitionId");
      }

      String fileInput = "/logs/TR" + testRun + "/" + partitionID + "/rbu_logs/videos/";

      String absoluteVideoPath = Config.getWorkPath() + fileInput;
      videoclipPath = fileInput + "V_" + pageName + userId.replace(".*", "s") + ":" + testRun + ":" + partitionID + ".mp4";

      Log.debugLogAlways(className, "createVideo", "", "", "sesLoginName = " +sessionUserName+ ", testRun=" + testRun + ",pageName=" + pageName + ", userId=" + userId + ",partitionId =" + partitionID + ", videoPath = " + fileInput + ",absoluteVideoPath = " + absoluteVideoPath + ", videoclipPath = " + videoclipPath);

      if (new File(Config.getWorkPath() + "/webapps" + videoclipPath).exists()) {
        jobj.addProperty("videoclipPath", "videoclipPath##@@" + videoclipPath.trim());
        Log.debugLogAlways(className, "createVideo", "", "", "videoclipPath already exist, returning the same " + videoclipPath);
        return Response.ok(jobj.toString()).build();
      }

      File dir = new File(absoluteVideoPath);
      if (!dir.exists())
        dir.mkdir();

      Log.debugLogAlways(className, "createVideo", "", "", "Rbu Mode 1, involking the java code for invoking the java code");

      // hand the creation over to the executor service, at most 5 at a time
      String fileInputDir = Config.getWorkPath() + "/webapps" + videoclipPath;

      // The limit and per-user checks run in the same order as in createVideo, so a full map
      // answers 429 before the per-user check.
      if (videoCreationMap.size() >= 5) {
        JSONObject errormessage = new JSONObject();
        errormessage = new JSONObject();
        errormessage.put("message", "The maximum limit for concurrent video creation is currently reached. Please attempt the process again at a later time");
        return Response.status(429).entity(errormessage.toString()).build();
      } else if (videoCreationMap.get(userId) != null) {
        JSONObject errormessage = new JSONObject();
        errormessage = new JSONObject();
        errormessage.put("message", "Your request for video creation is currently being processed. Please check back after some time.");
        return Response.status(Response.Status.ACCEPTED).entity(errormessage.toString()).build();
      } else {
        VideoCreationExecutor videoCreationExecutor = new VideoCreationExecutor();
        videoCreationExecutor.executeCompareVideoCreation(userId, fileInputDir, sessionUserName, v_time);
        JSONObject successMessage = new JSONObject();
        successMessage.put("message", "Your Compare video creation request has been successfully initiated.");
        return Response.status(Response.Status.CREATED).entity(successMessage.toString()).build();
      }

    } catch (Exception e) {
      Log.stackTraceLog(className, "getErrorTrace", "", "", "EXCEPTION", e);
      JSONObject errormessage = new JSONObject();
      errormessage.put("message", "Error in create compare video, Please try again after some time.");
      return Response.status(Response.Status.OK).entity(errormessage.toString()).build();
    }
  }

  /**
   * Delegates to ErrorTrace built from all query parameters. Any exception returns an empty JSON
   * array.
   */
  @GET
  @Path("/errortrace")  
  @Produces(MediaType.APPLICATION_JSON)
  public Response getErrorTrace() {

    try { 
      System.out.println("INSIDE getErrorTrace");
      Log.debugLogAlways(className, "errorTrace", "", "", "INSIDE getErrorTrace");

      MultivaluedMap < String, String > queryParams = info.getQueryParameters();

      ErrorTrace errorObj = new ErrorTrace(queryParams);

      return Response.ok(errorObj.getErrorTraceResponse()).build();
    } catch (Exception e) {
      Log.stackTraceLog(className, "getErrorTrace", "", "", "EXCEPTION", e);

      return Response.ok("[]").build(); 
    } 

  }


  /* for polling status of particular user*/
  @GET
  @Path("/pollSnapShotVideoCreation")
  @Produces(MediaType.APPLICATION_JSON)
  public Response pollSnapShotVideoCreation(@Context HttpServletResponse res) {
    // Reports one user's video job. The reply is 200 with the clip path when the file exists;
    // otherwise 204 when videoCreationMap has no entry for the user, and 202 when it has one. The
    // 204 and 202 bodies include the whole map as overallResult. An exception returns 200 with the
    // JSONObject itself as the entity.
    JSONObject replyObject = new JSONObject();
    try {
      MultivaluedMap < String, String > queryParams = info.getQueryParameters();
      String testRun = (queryParams.getFirst("testRun") == null) ? "" : queryParams.getFirst("testRun");
      String pageName = (queryParams.getFirst("pageName") == null) ? "" : queryParams.getFirst("pageName");
      String userId = (queryParams.getFirst("userId") == null) ? "" : queryParams.getFirst("userId");

      Log.debugLogAlways(className, "pollSnapShotVideoCreation", "", "", "Poll Request came for the User Id - " + userId + ", testRun=" + testRun + ", pageName-" + pageName);

      String rbu_path = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/rbu_logs/";
      String partitionID = "";
      if (queryParams.getFirst("partitionId") != null && !queryParams.getFirst("partitionId").equals("")) {
        partitionID = (queryParams.getFirst("partitionId") == null) ? "" : queryParams.getFirst("partitionId");
      }

      String fileInput = "/logs/TR" + testRun + "/" + partitionID + "/rbu_logs/videos/";

      String absoluteVideoPath = Config.getWorkPath() + fileInput;
      // Must match the path formula in createVideo and createCompareVideo, including the ".*"
      // replacement, or an existing video will not be found.
      String videoclipPath = fileInput + "V_" + pageName + userId.replace(".*", "s") + ":" + testRun + ":" + partitionID + ".mp4";

      File localVideoFile = new File(Config.getWorkPath() + "/webapps" + videoclipPath);
      Log.debugLogAlways(className, "pollSnapShotVideoCreation", "", "", "Path on which check the video = " + Config.getWorkPath() + "/webapps" + videoclipPath);

      if (localVideoFile.exists()) {
        replyObject.put("videoclipPath", "videoclipPath##@@" + videoclipPath.trim());
        replyObject.put("message", "video created successfully for the user Id " + userId);
        replyObject.put("status", "success");
        Log.debugLogAlways(className, "pollSnapShotVideoCreation", "", "", "Video created successfully and exist on path = " + videoclipPath);
        return Response.ok(replyObject.toString()).build();
      } else {
        Log.debugLogAlways(className, "pollSnapShotVideoCreation", "", "", "HarWebServices.videoCreationMap.size = " + HarWebServices.videoCreationMap.size());
        // Logs every entry of the shared map on each poll, which helps trace which users' jobs are
        // still registered.
        HarWebServices.videoCreationMap.forEach((metaKey, metaValue) -> {
          Log.debugLogAlways(className, "pollSnapShotVideoCreation", "", "", "Meta Key = " + metaKey + ", Meta Value = " + metaValue);
  
        });
  
        // Takes the error branch whenever the map has no entry for this user; an empty map has no
        // entries either.
        if (HarWebServices.videoCreationMap != null && (HarWebServices.videoCreationMap.size() == 0) || HarWebServices.videoCreationMap.get(userId) == null) {
          replyObject.put("message", "No video creation process is available for the provided user ID," + userId + ". Please submit a request to create a video.");
          replyObject.put("status", "error");
          replyObject.put("overallResult", HarWebServices.videoCreationMap);
          return Response.status(Response.Status.NO_CONTENT).entity(replyObject.toString()).build();
        } else {
          replyObject.put("message", "Your request for video creation is currently being processed. Please check back after some time");
          replyObject.put("status", "success");
          replyObject.put("overallResult", HarWebServices.videoCreationMap);
          Response.status(102).build();
          return Response.status(Response.Status.ACCEPTED).entity(replyObject.toString()).build();
        }
      }

    }
    catch (Exception exception) {
      Log.stackTraceLog(className, "pollSnapShotVideoCreation", "", "", "Exception in polling of video creation", exception);
      replyObject.put("message", "Your request for video creation is currently being processed. Please check back after some time");
      replyObject.put("status", "error");
      return Response.ok(replyObject).build();
    }

  }

}
