/*
 * Answers dashboard requests in four areas, with no shared flow between them beyond instance
 * fields. It builds per-service time series for a widget from test-run graph data and per-service
 * files. It manages controller records through DomainController and returns refreshed JSON
 * listings. It keeps a per-test-run, pipe-delimited fault configuration file (add, comment out,
 * update, apply, stop, list) and runs shell helper commands. The static testRunNumber and
 * hpdPathToHost are filled on the first widget request and then shared by every instance.
 * fillNetHavocFavJsonDTOOoj writes the startDate/startTime/endDate/endTime and viewByInSec fields,
 * and getWebDashboardDataDTOForHistory reads them right afterwards, so that call order must hold.
 * Most public methods catch exceptions and return null, "{}", "[]" or a JSON message instead of
 * throwing.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.NODataDTO;
import com.dorrerio.gui.server.webdashboard.dto.NOGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.JsonUtils;
import com.dorrerio.gui.server.webdashboard.utils.NOUtils;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.ActivityName;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.CorrelationService;
import pac1.Bean.DomainController;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNameRequestHandler;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NSColor;
import pac1.Bean.ReportData;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.dashboard.data.DiscontinuedGraphDataHandler;
import pac1.Bean.rptUtilsBean;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardErrorCode;

/**
 * Instances carry mutable fields (view_by, last_N_Hour_Data and the date/time strings) that
 * request methods overwrite, while the static fields are shared across every instance.
 */
public class NODataRequestHandler {

  /**
   * Used by the controller listing, rename, delete, default-configuration and add methods;
   * getControllerDetail builds its own DomainController instead of using this one.
   */
  DomainController domainController = new DomainController(50);
  /**
   * Starts at -1 and is read from the "nde.testRunNum" config key on the first widget request; if
   * the key is unset it stays -1, so the lookup repeats on every call. createGraphNames reads the
   * same value.
   */
  static int testRunNumber = -1;
  /**
   * updateDto appends "default/services/" straight onto this value, so the stored path is used as
   * a directory prefix.
   */
  static String hpdPathToHost = "";          // initialized from CorrelationService on first use
  /**
   * Splits vector names into levels, so "a>b>svc>Overall" splits into four parts.
   */
  String  vectorSeparator = ">";
  /**
   * Index of the service name in a split vector name; for "a>b>svc>Overall" it selects "svc".
   */
  int Service_Index = 2;
  /**
   * Group id and graph id used to build the graph keys for the widget; getDataForNoWidget later
   * matches the graph id against the literal 5, so the two values have to agree.
   */
  int groupId = 10293;
  short ServiceTimeGraphId = 5;
  /**
   * Hours of history; overwritten from config for "line" requests and also used by
   * createGraphNames to size its time window.
   */
  int last_N_Hour_Data = 24;
  /**
   * Sample width. For "line" requests it holds the configured minutes and is multiplied by 60 when
   * the time type is built; for "column" requests it holds seconds taken from the graph interval.
   * For other types it keeps whatever value the previous call left.
   */
  int view_by = 60;
  /**
   * The "NA" date/time strings are overwritten by fillNetHavocFavJsonDTOOoj with "MM/dd/yyyy" and
   * "HH:mm:ss" parts, then passed to ViewByUtils in getWebDashboardDataDTOForHistory.
   */
  String startDate = "NA";
  String graphTimeKey = "NA";
  String endDate = "NA";
  String startTime = "NA";
  String endTime = "NA";
  /**
   * Stays -1 until fillNetHavocFavJsonDTOOoj copies the graph interval in seconds into it; it is
   * then written into the favorite and passed as the view-by when the history data is fetched.
   */
  int viewByInSec = -1;
  long timeZoneOffSet = TimeZone.getDefault().getRawOffset();

  private static String className = "NODataRequestHandler";

  
  /**
   * Returns one NODataDTO with a series for each service vector ending in ">Overall". "line" gives
   * raw per-sample counts for the last N hours. Any other type uses the fromDate/fromTime to
   * toDate/toTime range and rolls the samples up into day or hour buckets. Returns null when graph
   * names or vectors are missing, or on any exception.
   */
  public NODataDTO getDataForNoWidget(String graphType, String resolution, String serviceIndex, String fromDate, String fromTime, String toDate, String toTime) {
    
    try{
      CorrelationService corrObj  = new CorrelationService();
    Log.debugLogAlways(className, "getDataForNoWidget", "", "", "method called");
    if(hpdPathToHost == ""){     // if NodataRequesthandler is created at very first time
      hpdPathToHost = corrObj.getCorrelationPath();
    }

    // Config returns text that is parsed here, so a non-numeric value throws and the method
    // returns null through the outer catch.
    if(testRunNumber == -1){     // if NodataRequesthandler is created at very first time
      testRunNumber = Integer.parseInt(Config.getIntValue("nde.testRunNum","-1"));
    }
    TestRunDataType timeValue = null;
    if(graphType.equals("line")) {     // if last N hour data option will selected then we will get last_N_Hour_Data and view_by from config file.
      last_N_Hour_Data = Integer.parseInt(Config.getIntValue("netstorm.productUI.LastNHour","24")); 
      view_by = Integer.parseInt(Config.getIntValue("netstorm.productUI.ViewInMin","60"));
    }
  
    // Must come after the config reads above, because the window it loads is computed from
    // last_N_Hour_Data.
    GraphNames graphNames = createGraphNames(graphType);
    if(graphNames == null)
      return null;
    
    if(graphType.equals("column")) {// if bar chart is opted then view_by is taken from the graph interval
      // The interval is in milliseconds; for example 60000 gives a view_by of 60 seconds.
      view_by = graphNames.getInterval()/1000;
    }
     
    if(graphType.equals("line")){
      // time type 1: last N hours
      timeValue = new TestRunDataType(TestRunDataType.LAST_N_MINUTES, view_by*60, last_N_Hour_Data*60, "NA", "NA",false, false);
      timeValue.setResolutionString("Hour");
    }
    else{ 
      // Both ends are parsed with the "MM/dd/yyyy HH:mm" pattern, so the date and time inputs must
      // match it exactly.
      long EndTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(toDate + " " + toTime, "MM/dd/yyyy HH:mm", null);
      long StartTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(fromDate + " " + fromTime, "MM/dd/yyyy HH:mm", null);
      // time type 2: specified time
      timeValue = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, view_by, -1, StartTimeInMillis+"", EndTimeInMillis+"", true, false);
      timeValue.setResolutionString("Seconds");
      timeValue.setStartTimeInMillis(StartTimeInMillis);
      timeValue.setEndTimeInMillis(EndTimeInMillis);
    }
    // A null array means the group has no vectors in this test run.
    String[] arrVectorNames = graphNames.getVectorNamesArrByGroupId(groupId);
    if(arrVectorNames == null){
      Log.debugLog(className, "getDataForNoWidget", "", "", "no service exit in test run number in Graph  ");
      return null;
    }
    
    ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();
    // The greedy ".*" parts let any name with at least three ">" separators that ends in
    // ">Overall" match, such as "a>b>c>Overall" or "a>b>c>d>Overall".
    Pattern serviceGraphPattern = Pattern.compile(".*" + vectorSeparator + ".*" + vectorSeparator + ".*" + vectorSeparator + "Overall");
    for(int i = 0; i < arrVectorNames.length; i++) {
      if (graphNames.isVectorMachesPattern(arrVectorNames[i], serviceGraphPattern)) {
        arrGraphUniqueKeyDTOList.add(new GraphUniqueKeyDTO(groupId, ServiceTimeGraphId, arrVectorNames[i], graphNames));
      }
    }

    //    getData for all graph
    WebDashboardDataDTO webDashboardDTO =  new WebDashboardDataDTO();
    WebGraphTimeReqHandler reqHandler = new WebGraphTimeReqHandler();
    // Fetches the time-based data for every selected key over the requested time type; its
    // timestamp array drives all the loops below.
    TimeBasedTestRunData timeBasedTestRunDataObj = reqHandler.getTimeBasedTestRunDataByAppliedArgs(webDashboardDTO, timeValue, testRunNumber, arrGraphUniqueKeyDTOList, null);
    //fill all graph info
    NODataDTO nodataDTO = new NODataDTO();
    // Sized for every returned key, but only keys that pass the filter below are filled, so slots
    // at index k or beyond stay null in the array stored on the DTO.
    NOGraphDataDTO[] noGraphDataArr = new NOGraphDataDTO[timeBasedTestRunDataObj.getArrGraphUniqueKeyDTO().length];
    //arrange all serivce nodataDto
    int k = 0;
    // Raw timestamps are stored first; for non-line types each service's bucketed timestamps
    // replace them, and the last service processed decides the final array.
    nodataDTO.setTimpstamp(timeBasedTestRunDataObj.arrTimeStamp);
    nodataDTO.setViewBy(view_by);
    for(int i = 0; i < timeBasedTestRunDataObj.getArrGraphUniqueKeyDTO().length; i++) {
      if(timeBasedTestRunDataObj.getArrGraphUniqueKeyDTO()[i].getGroupId()==groupId && timeBasedTestRunDataObj.getArrGraphUniqueKeyDTO()[i].getGraphId()==5 && timeBasedTestRunDataObj.getArrGraphUniqueKeyDTO()[i].getVectorName().endsWith("Overall")){
        TimeBasedDTO timeBasedDtoObj = timeBasedTestRunDataObj.getTimeBasedDTO(timeBasedTestRunDataObj.getArrGraphUniqueKeyDTO()[i]);
        noGraphDataArr[k] = new NOGraphDataDTO();
        ArrayList<Long> graphData = new ArrayList<Long>();
        // One count per timestamp, copied in order, so the series lines up with the raw timestamp
        // array.
        if(graphType.equals("line")) {
          for(int iJ = 0; iJ < timeBasedTestRunDataObj.arrTimeStamp.length; iJ++) {
            graphData.add(timeBasedDtoObj.getArrCountData()[iJ]);
          }
        }
        
        else {
          // adding value of one day if type = day or on hour basis for type = hour
          int j = 0;
          // Samples per bucket: 86400/view_by for a day, or 3600/view_by for an hour. With view_by
          // 60 and resolution "hour" a bucket holds 60 samples. A view_by of 0 throws here and the
          // method returns null.
          int addElement = 86400/view_by;
          int baseElement =  86400/view_by;
          ArrayList<Long> arrTimeStamp = new ArrayList<Long>();
          long sumVal = 0;
          long divisor = 3600;
          if(resolution.equalsIgnoreCase("hour")) {
            divisor = 60;
            addElement =  3600/view_by;
            baseElement = 3600/view_by; // when hour is selected then it will add data of an hour
          }
          for(int iJ = 0; iJ < timeBasedTestRunDataObj.arrTimeStamp.length; iJ++) {
            j++;
            if(timeBasedDtoObj.getArrCountData()[iJ] > 0) {
              // Adds view_by seconds for each sample with a non-zero count, so the bucket measures
              // time with activity, not the size of the counts.
              sumVal = sumVal +  view_by; // accumulate seconds with a non-zero count
            } 
            // j is never reset, so the next boundary moves forward by baseElement each time. The
            // last sample also closes a bucket, which means a trailing partial bucket is still
            // emitted, stamped with its last sample's time.
            if((j == addElement) || iJ == (timeBasedTestRunDataObj.arrTimeStamp.length - 1)) {  // if it is last element and above statement is not true
              addElement = addElement + baseElement;
              // Divides by 60 for hour buckets (giving minutes) or by 3600 for day buckets (giving
              // hours). For example, 30 active samples of 60 s in an hour bucket give 1800/60 =
              // 30.
              Long addValue = sumVal/divisor; // for hour it will get count in minute and for day it will get in hour
              sumVal = 0;
              graphData.add(addValue);
              arrTimeStamp.add(timeBasedTestRunDataObj.arrTimeStamp[iJ]);
            }
          } 
          long[] timeStampArr = new long[arrTimeStamp.size()];
          for(int index=0; index < arrTimeStamp.size(); index++) {
            timeStampArr[index] = arrTimeStamp.get(index);
          }
          nodataDTO.setTimpstamp(timeStampArr);
        } 
        //arrange all graphs data
        noGraphDataArr[k].setGraphData(graphData);
        // Fills the service name, file-based details and status from the vector name, using
        // updateDto below.
        updateDto(noGraphDataArr[k], timeBasedTestRunDataObj.getArrGraphUniqueKeyDTO()[i].getVectorName());
        // Colours are assigned by the position of the service in the output, not by its name, so
        // the same service can get a different colour when the set of services changes.
        noGraphDataArr[k].setColor(NSColor.getHexColorList().get(k));
        k++;
      }
    }
    nodataDTO.setGraphDataDTO(noGraphDataArr);
    return nodataDTO;
   } catch(Exception ex) {
     ex.printStackTrace();
     return null;
    }
}
  
  /**
   * Returns a copy with every NaN replaced by -1.0, for example {1.5, NaN} becomes {1.5, -1.0}; a
   * null input is caught and gives null.
   */
  private double[] getFilterNaNData(double[] earlyData){
    try{  
    double[] data = new double[earlyData.length];
    for (int i = 0; i < earlyData.length; i++) {
      if (Double.isNaN(earlyData[i])) {
        data[i] = -1.0;
      } else
        data[i] = earlyData[i];
    }
    return data;
  }catch (Exception ex){
     return null;
  } 
  }
  
  /**
   * Fills service name, last-update details, URL, enable status and template count from
   * service.log and service.conf in the service's directory. Any failure leaves the remaining
   * fields unset without reporting an error.
   */
  private void updateDto(NOGraphDataDTO noGraphData, String vectorName){
    try{
    String[] arrVector = rptUtilsBean.split(vectorName, vectorSeparator);  //  get serivce name 
    noGraphData.setServiceName(arrVector[Service_Index]);
    
    String strServeicePath = hpdPathToHost + "default/services/" +arrVector[Service_Index]; //  making Serivce path
    Vector vec = rptUtilsBean.readFileInVector(strServeicePath + "/service.log");
    if(vec != null && vec.size() > 0 ){
      // The first log line holds "key=value" fields separated by "|"; field 0's value becomes the
      // update time and field 1's value the update user. A malformed line is swallowed by the
      // inner catch so the conf file is still read.
      String[] fields = rptUtilsBean.split((String)vec.get(0), "|");
      try {
        noGraphData.setLastUpdateBy(rptUtilsBean.split(fields[1], "=")[1]);
        noGraphData.setLastUpdateTime(rptUtilsBean.split(fields[0], "=")[1]);
      } catch(Exception ex){
      }  
    }
    // Uses this class's reader because it keeps "#URL" lines while dropping other comment lines,
    // which is what lets a disabled URL be detected; it returns null when the file is missing.
    Vector fileData = readFileInVector(strServeicePath + "/service.conf");  //  geting data from service.conf file
    String urlValue = "-";
    int templateNameCnt = 0;
    if(fileData == null){
      noGraphData.setUrl("-");
    }else { 
      for(int iJ = 0; iJ < fileData.size(); iJ++) {  
        // The URL is the second space-separated token of the line. If several URL lines exist, the
        // last one decides both the URL and the status.
        if( ((String)fileData.get(iJ)).startsWith("URL") ||((String)fileData.get(iJ)).startsWith("#URL")){   //get URL or status (enable/disable) of service from service.conf file
          urlValue = rptUtilsBean.split((String)fileData.get(iJ), " ")[1];
          if (((String)fileData.get(iJ)).startsWith("#URL")){
            noGraphData.setStatus("disabled");
          }else {
            noGraphData.setStatus("enabled");
          }
        }
        // Counts every RESPONSE_TEMPLATE line; the count, not the names, is stored.
        if( ((String)fileData.get(iJ)).startsWith("RESPONSE_TEMPLATE")){  //get Count of TemplateName from service.conf file
            templateNameCnt++;
        }
      }
       noGraphData.setTemplateName(templateNameCnt);
       noGraphData.setUrl(urlValue);
    }
  }catch(Exception ex){
  }
  }
  /**
   * Loads graph names for the window from now minus last_N_Hour_Data hours up to now, then merges
   * them with the report data's graph names through applyDiff. Returns null on any failure. The
   * hour-to-milliseconds product is int arithmetic and stays exact only up to 596 hours.
   */
  private GraphNames createGraphNames(String graphType) {
      try {
        Log.debugLogAlways(className, "createGraphNames", "", "", "method called");
        DiscontinuedGraphDataHandler discontObj = new DiscontinuedGraphDataHandler(testRunNumber);
        GraphNames obj = discontObj.getGraphNamesObject(System.currentTimeMillis() - last_N_Hour_Data* 60 * 60 * 1000 , System.currentTimeMillis());
        ReportData reportD = new ReportData(testRunNumber);
        GraphNameRequestHandler grpReqObj = new GraphNameRequestHandler();
        obj = grpReqObj.applyDiff(0, reportD.createGraphNamesObj(), obj);
        return obj;
      } catch (Exception e) {
          Log.stackTraceLog(className, "createGraphNames", "", "", "Exception -", e);
          return null;
      }
  }
  
  /**
   * Returns the file's trimmed, non-empty lines, skipping lines that start with "#" except those
   * starting with "#URL". A missing file gives null, after one attempt to create its parent
   * directory; any read error also gives null.
   */
  public static Vector readFileInVector(String fileName)
  {
    Log.debugLog(className, "readFileInVector", "", "", "Method called. File Name = " + fileName);
    String strLine;
    Vector vecData = null;
    BufferedReader d = null;
    try
    {
      vecData = new Vector();
      if(!new File(fileName).exists())
      {
        Log.debugLog(className, "readFileInVector", "", "", "File " + fileName + " does not exist.");
        String path= fileName;
        // A name with no "/" makes lastIndexOf return -1, so substring throws and the catch
        // returns null.
        String newDir = path.substring(0, path.lastIndexOf("/"));
        if(!new File(newDir).exists()){
          // mkdir creates only the last directory level, so it fails when the grandparent is
          // missing too; the method returns null either way.
          if(new File(newDir).mkdir()){
            Log.debugLog(className, "readFileInVector", "", "", "dir " + newDir + " created.");
          }
        }
        return null;
      }
      // Open the file
      FileInputStream fstream = new FileInputStream(fileName);
      // Convert our input stream to a
      // BufferedReader
      d = new BufferedReader(new InputStreamReader(fstream));
      while((strLine = d.readLine()) != null)
      {
        // Trimming happens before the comment test, so indented "#" lines are skipped as well.
        strLine = strLine.trim();
        
        // If comment or empty line then don't take in vector
        if(strLine.length() == 0 || (strLine.startsWith("#") && !strLine.startsWith("#URL")))
          continue;
         
        Log.debugLog(className, "readFileInVector", "", "", "Adding line in vector. Line = " + strLine);
        vecData.add(strLine);
      }
      // Close the input stream
      d.close();
      fstream.close();
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "readFileInVector", "", "", "Exception - ", e);
      return null;
    }
    return(vecData);
  }

  /**
   * Builds a JSON array of controllers from the DomainController table. Row 0 is skipped, and so
   * is every row with fewer than 12 columns. Columns 2, 0, 3 and 8 fill appliance, controllerName,
   * controllerUrl and service. Returns "[]" on error.
   */
  public String getControllerInfo(){
    try{
      JSONArray jsonArr = new JSONArray();
      String[][] controllerInfo = domainController.getControllerInfo();
      for(int i= 1;i < controllerInfo.length;i++){
          if(controllerInfo[i].length>=12){
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("appliance", controllerInfo[i][2]);
            jsonObj.put("controllerName", controllerInfo[i][0]);
            jsonObj.put("controllerUrl", controllerInfo[i][3]);
            jsonObj.put("service", controllerInfo[i][8]);
            jsonArr.add(jsonObj);
         }
      }
      return jsonArr.toJSONString();   
    }catch(Exception ex){
      ex.printStackTrace();
      return("[]");
    }
  }
  
  /**
   * Returns the refreshed listing whether the rename worked or threw, so the return value alone
   * does not show a failure.
   */
  public String renameController(String columnName, String newName,String userName,String sessionId) {
    try{
      domainController.renameController(columnName, newName,userName,sessionId);
      return getControllerInfo();
    }catch(Exception ex){
      return getControllerInfo();
    }
  }
  
  /**
   * Takes comma-separated names such as "c1,c2" and writes an audit entry before each deletion. An
   * exception stops the remaining names, but the current listing is still returned.
   */
  public String deleteController(String controllers,String userName,String sessionId){
    try{
      String[] conArr = rptUtilsBean.split(controllers, ",");
      for(int i = 0; i < conArr.length; i++) {
        CavAuditLogger.log(3,userName,sessionId,
                          rptUtilsBean.getModuleNameForAuditLog("Dashboard",null,"Manage Controller"), ActivityName.CONTROLLER_DELETION.getActivityName(),
                          "Deleting Controller :" +  conArr[i]);
        domainController.deleteContoller(conArr[i],userName,sessionId);
      }  
      return getControllerInfo();
    }catch(Exception ex){
      return getControllerInfo();
    }
  }
  
  /**
   * Gathers values for a new-controller form into one JSON object. If any step throws, the object
   * is returned with only the keys put before the failure.
   */
  public String getDefaultConfiguration(){
    JSONObject jsonObj = new JSONObject();
    try{
      jsonObj.put("ControllerId", domainController.generateControllerId());
      jsonObj.put("ControllerName", "Controller_"+domainController.generateControllerId());
      // Row 0 of the domain table is skipped by the loop, and the port lookups use row 1, so the
      // table needs at least two rows; otherwise indexing throws into the catch.
      String[][] Domaininfo = domainController.getDomainInfo();
      ArrayList serverList = new ArrayList();
      ArrayList controllerIP = new ArrayList();
      if(Domaininfo!=null){
      for( int i=1; i < Domaininfo.length; i++){            // Domain list
        serverList.add(Domaininfo[i][0]);                   
      }
      }
      jsonObj.put("ApplianceName", serverList);            
      jsonObj.put("http", domainController.getAvailableUIPorts(Domaininfo[1][0],"TOMCAT_HTTP_PORT","UI"));
      jsonObj.put("https", domainController.getAvailableUIPorts(Domaininfo[1][0],"TOMCAT_HTTPS_PORT","HTTPS_UI_PORT"));
      // Each row adds its column 0 to the appliance list and its column 1 to the controller IP
      // list, keeping the two lists in step by position.
      String[][] ip = domainController.getUIIp();
      ArrayList ipList = new ArrayList();
      if(ip!=null){
      for( int i=1; i < ip.length; i++){             // Appliance list
          ipList.add(ip[i][0]);
          controllerIP.add(ip[i][1]);                           // Controller IP Address list
        }
      }
      jsonObj.put("ApplianceNameList", ipList);            // Appliance-Name List
      jsonObj.put("ControllerIP", controllerIP);
      
      String[][] domainInfo = domainController.getServiceEndPointIp();
      ArrayList serverNameList = new ArrayList();
      ArrayList ServerControllerIPList = new ArrayList();
      if(domainInfo!=null){
      for(int i = 1; i < domainInfo.length; i ++){
         serverNameList.add(domainInfo[i][0]);                     
        ServerControllerIPList.add(domainInfo[i][1]);
       }
      }
      jsonObj.put("ServerNameList", serverNameList);                            // Domain or Netstorm or SQL List
      jsonObj.put("ServerControllerIP", ServerControllerIPList);
      // The port lookups for these keys all use the first endpoint row after row 0.
      jsonObj.put("http_port", domainController.getAvailableUIPorts(domainInfo[1][0],"HPD_PORT",""));
      jsonObj.put("http_ports", domainController.getAvailableUIPorts(domainInfo[1][0],"HPD_SPORT",""));
      jsonObj.put("ftp_port", domainController.getAvailableUIPorts(domainInfo[1][0],"HPD_FTP_PORT",""));
      jsonObj.put("smtp_port", domainController.getAvailableUIPorts(domainInfo[1][0],"HPD_SMTP_PORT",""));
      jsonObj.put("pop3_port", domainController.getAvailableUIPorts(domainInfo[1][0],"HPD_POP3_PORT",""));
      jsonObj.put("dns_port", domainController.getAvailableUIPorts(domainInfo[1][0],"HPD_DNS_PORT",""));
      jsonObj.put("recording_port", domainController.getAvailableUIPorts(domainInfo[1][0],"RECORDER_PORT","RECORDER_PORT"));
    }catch(Exception ex){
      ex.printStackTrace();
    }
    return jsonObj.toJSONString();
  } 
  
  /**
   * Builds a pipe-delimited controller record and hands it to DomainController. The record layout
   * is id|name|NA|NA|appliance|ip|httpPort|domain|NA|NA|NA|NA|<semicolon key=value list>|type. Any
   * exception yields the "Error in Creating Controller" message.
   */
  public String addController(String param,String userName,String sessionId){
    JSONObject jsonObj = new JSONObject();
    try{
      String[][] domainInfo = domainController.getDomainInfo();
      String cavJavaTcpPort = domainController.getUniquePortFromUI(domainInfo[1][0], "JAVA_SERVER_TCP_PORT","JAVA_SERVER");
      String cavJavaUdpPort = domainController.getUniquePortFromUI(domainInfo[1][0], "JAVA_SERVER_UDP_PORT","JAVA_CLIENT");
      Vector hpdPort = domainController.getAvailableUIPorts(domainInfo[1][0],"HPD_PORT","");
      Vector hpdSport = domainController.getAvailableUIPorts(domainInfo[1][0],"HPD_SPORT","");
      Vector recorderPort = domainController.getAvailableUIPorts(domainInfo[1][0],"RECORDER_PORT","RECORDER_PORT");
      String lpsListenPort  = domainController.getUniquePortFromUI(domainInfo[1][0], "LPS_LISTEN_PORT","OTHER_PORT");
      String tomcatShutdownPort  = domainController.getUniquePortFromUI(domainInfo[1][0], "TOMCAT_SHUTDOWN_PORT","OTHER_PORT");
      Vector ftpPort = domainController.getAvailableUIPorts(domainInfo[1][0],"HPD_FTP_PORT","");
      Vector smtpPort = domainController.getAvailableUIPorts(domainInfo[1][0],"HPD_SMTP_PORT","");
      Vector pop3Port = domainController.getAvailableUIPorts(domainInfo[1][0],"HPD_POP3_PORT","");
      Vector dnsPort = domainController.getAvailableUIPorts(domainInfo[1][0],"HPD_DNS_PORT","");
      
      // Missing keys turn into the text "null" through the +"" concatenation, and that text then
      // goes into the record.
      JSONObject jasonObj = (JSONObject)new JSONParser().parse(param);
      String controllerId = jasonObj.get("controllerId")+"";
      String controllerName = jasonObj.get("controllerName")+"";
      String applianceName = jasonObj.get("applicant")+"";
      String controlIp = jasonObj.get("controlIP")+"";
      String tomcatHttp = jasonObj.get("CHttpPort")+"";
      String tomcatHttps = jasonObj.get("CHttpsPort")+"";
      String domainName = jasonObj.get("serverEndIp")+"";
      String hpdPortProp = jasonObj.get("http")+"";
      String hpdSPort = jasonObj.get("https")+"";
      String ftpPortProp = jasonObj.get("ftp")+"";
      String smtpPortProp = jasonObj.get("smtp")+"";
      String pop3PortProp = jasonObj.get("pop")+"";
      String dnsPortProp = jasonObj.get("dns")+"";
      String portStart = jasonObj.get("start")+"";
      String portEnd = jasonObj.get("end")+"";
      String serverType = jasonObj.get("sessServerCheck")+"";
      String controllerType = jasonObj.get("controllerType")+"";
      
      String tomcatRecordPortAssign = "";
      String lpsListenPortAssign = ";LPS_LISTEN_PORT="+lpsListenPort;
      String javaPortUsed =";JAVA_SERVER_TCP_PORT="+cavJavaTcpPort+";JAVA_SERVER_UDP_PORT="+cavJavaUdpPort;
      // The default recorder range uses available-port entries 0 and 10, so fewer than 11 entries
      // throws and the error message is returned.
      tomcatRecordPortAssign =";RECORDER_PORT="+recorderPort.get(0)+"-"+recorderPort.get(10);  // like RECORDER_PORT=2000-2010

      String hpdRecordPortAssign = "";
      // "NO"/"NF" take both the recorder range and the HPD ports from the request. "NS+NO"/"NO+NS"
      // take the HPD ports from the request but keep the default recorder range. Any other value
      // takes the HPD ports from fixed positions in the available-port lists.
      if(serverType.equalsIgnoreCase("NO") || serverType.equalsIgnoreCase("NF")) {
        tomcatRecordPortAssign =";RECORDER_PORT="+portStart+"-"+portEnd;  // like RECORDER_PORT=2000-2010
        hpdRecordPortAssign = ";HPD_SERVER_ADDRESS="+domainName+";HPD_PORT="+hpdPortProp+";HPD_SPORT="+hpdSPort+";HPD_FTP_PORT="+ftpPortProp+";HPD_SMTP_PORT="+smtpPortProp+";HPD_POP3_PORT="+pop3PortProp+";HPD_DNS_PORT="+dnsPortProp;
      } else if(serverType.equalsIgnoreCase("NS+NO") || serverType.equalsIgnoreCase("NO+NS")) {
        hpdRecordPortAssign = ";HPD_SERVER_ADDRESS="+domainName+";HPD_PORT="+hpdPortProp+";HPD_SPORT="+hpdSPort+";HPD_FTP_PORT="+ftpPortProp+";HPD_SMTP_PORT="+smtpPortProp+";HPD_POP3_PORT="+pop3PortProp+";HPD_DNS_PORT="+dnsPortProp;
      } else if(!serverType.equalsIgnoreCase("NO")&& !serverType.equalsIgnoreCase("NF")){
        hpdRecordPortAssign = ";HPD_SERVER_ADDRESS="+domainName+";HPD_PORT="+hpdPort.get(1)+";HPD_SPORT="+hpdSport.get(3)+";HPD_FTP_PORT="+ftpPort.get(4)+";HPD_SMTP_PORT="+smtpPort.get(5)+";HPD_POP3_PORT="+pop3Port.get(6)+";HPD_DNS_PORT="+dnsPort.get(7);
      }
      
      // For example, this produces
      // "TOMCAT_IP=<ip>;TOMCAT_HTTP_PORT=8080;TOMCAT_HTTPS_PORT=8443;TOMCAT_SHUTDOWN_PORT=<p>;LPS_LISTEN_PORT=<p>;RECORDER_PORT=2000-2010;..."
      // ending with the Java server TCP and UDP ports.
      String record = "TOMCAT_IP="+controlIp+";TOMCAT_HTTP_PORT="+tomcatHttp+";TOMCAT_HTTPS_PORT="+tomcatHttps+";TOMCAT_SHUTDOWN_PORT="+tomcatShutdownPort+lpsListenPortAssign+tomcatRecordPortAssign+hpdRecordPortAssign+javaPortUsed;
      record = controllerId+"|"+controllerName+"|NA|NA|"+applianceName+"|"+controlIp+"|"+tomcatHttp+"|"+domainName+"|NA|NA|NA|NA|"+record+"|"+controllerType;
      CavAuditLogger.log(3,userName,sessionId,
              rptUtilsBean.getModuleNameForAuditLog("Dashboard",null,"Manage Controller"), ActivityName.CONTROLLER_CREATION.getActivityName(),
              "Adding controller with name " + controllerName);

      // The text that addContoller returns becomes the "msg" value unchanged.
      jsonObj.put("msg", domainController.addContoller(record,userName,sessionId));
    }catch(Exception ex){
      ex.printStackTrace();
      jsonObj.put("msg", "Error in Creating Controller");
    }
    return jsonObj.toJSONString();
  }

  /**
   * Lists the endpoint ports a controller uses. Each entry is a [name, value] pair: RECORDER_PORT
   * "2000-2010" becomes start "2000" and end "2010", and other pairs become table rows. If an
   * exception occurs, the returned object has no "table" key.
   */
  public String getControllerDetail(String controllerName){
    JSONArray json = new JSONArray();
    JSONObject jsonObj = new JSONObject();
    try{
      DomainController dcontroller = new DomainController(50); 
      ArrayList list = dcontroller.getAllUsedEndPointPortsByControllerName(controllerName);
      if(list != null){
        for(int i=0;i<list.size();i++){
          JSONObject jsonObj1 = new JSONObject();
          String[] temp;
          temp = (String[]) list.get(i);
          if(temp[0].equals("RECORDER_PORT")) {
            jsonObj.put("start" , temp[1].split("-")[0]);
            jsonObj.put("end" , temp[1].split("-")[1]);
          } else {
            jsonObj1.put("portName", temp[0]);
            jsonObj1.put("portNum", temp[1]);
            json.add(jsonObj1);
          }
        }
      }
      jsonObj.put("table", json);
      return jsonObj.toJSONString();
    }catch(Exception ex){
     return jsonObj.toJSONString();
    }
  }
  
  /**
   * Returns an empty JSON object, "{}", in every path; the parsed values are read but do not reach
   * the result.
   */
  public String getPresetWinData(String ddParam){
    JSONObject jsonObj = new JSONObject();
    try{
      JSONObject hpdData = (JSONObject)new JSONParser().parse(ddParam);
      String trNumber = hpdData.get("testRun")+"";
      String defualtTimeZone = hpdData.get("selectedPreset")+"";
      
    }catch(Exception ex) {
     return jsonObj.toJSONString();
   }
   return jsonObj.toJSONString();
  }
  
  /**
   * Reads element 1 of the HIERARCHICAL_VIEW keyword as a topology name and asks NOUtils for a map
   * under work/topology/<name>. Returns an empty map when that directory is missing or on any
   * error, including a non-numeric testRun.
   */
  public Map<String, String> checkServerName(String testRun,String stripName) {
    String topoSplitName = null;
    Map<String, String> tier = new HashMap<String, String>();
    try {
    topoSplitName   = Scenario.getKeywordValues("HIERARCHICAL_VIEW", Integer.parseInt(testRun))[1];
    String nodeBasePath = Config.getWorkPath()+"/topology/"+topoSplitName;
    File f = new File(nodeBasePath);
    if(!f.exists()) {
     System.out.println(" Topology path Not exists > ") ; 
    } else {
      tier = NOUtils.getCavWMonIPByReadingConfFiles(stripName,nodeBasePath);
    }
    return tier;
   }catch(Exception ex) {
     return tier;
   }
  }
  /**
   * Collects distinct names from every group's vectors. With a blank tierName it takes the first
   * ">" level; otherwise it takes the second level of vectors starting with tierName, so "A>T1>s1"
   * with tierName "A" gives "T1". Returns a JSON array holding two identical objects keyed 0..n-1,
   * or "{}" on error.
   */
  public String getTierListForHavoc(String testRun,String tierName){
    try{
     System.out.println("tr number for net havoc"+testRun);
      int trInt = Integer.parseInt(testRun);
      JSONObject tierObj   = new JSONObject();
      JSONObject testRunObj   = new JSONObject();
      JSONArray testRunArr   = new JSONArray();


      GraphNames graphNamesObj = null;
      ReportData reportD = new ReportData(trInt);
      graphNamesObj = reportD.createGraphNamesObj();

      HashSet groupName = new HashSet();
      int groupId [] = graphNamesObj.getGroupIdArray();
      ArrayList tierList = new ArrayList();
      
      for(int i=0; i < groupId.length; i++) { // looping all group
        String vectorsValueArr[] = graphNamesObj.getNameOfGroupIndicesByGroupId(groupId[i]);  // getting all vector
        if(vectorsValueArr != null ) {
     
          if(tierName.trim().equals("")) {
            for (int iJ = 0; iJ < vectorsValueArr.length; iJ++) {   // looping all vecotr
              if(vectorsValueArr[iJ].contains(">") && vectorsValueArr[iJ] != null ) {         // We are using ">" as a splitter
                groupName.add(rptUtilsBean.split(vectorsValueArr[iJ], ">")[0]);                // Getting NetworkName like NS_LOCAL
              }
            }  
          } else {
            for (int iJ = 0; iJ < vectorsValueArr.length; iJ++) {   // looping all vecotr
              // startsWith is a prefix test, so tierName "T" also matches vectors beginning "T1>"
              // or "T2>".
              if(vectorsValueArr[iJ].startsWith(tierName.trim()) && vectorsValueArr[iJ].contains(">") && rptUtilsBean.split(vectorsValueArr[iJ], ">").length > 1) {         // We are using ">" as a splitter
                groupName.add(rptUtilsBean.split(vectorsValueArr[iJ], ">")[1]);            // Getting a tierName if user enter a value from the tier if not all the tier splitting will happen.
              }
            }
          }  
          
        }
      }
      // HashSet iteration order is unspecified, so the numbering of names can change between
      // calls.
      Iterator i = groupName.iterator();
      int slNo = 0;
      while(i.hasNext()){
        String jDataString = (String)i.next();
        // json-simple writes the integer keys through their string form, giving output like
        // {"0":"T1","1":"T2"}.
        tierObj.put(slNo,jDataString);
        testRunObj.put(slNo,jDataString);
        slNo++;
      }
      testRunArr.add(tierObj);
      testRunArr.add(testRunObj);
      return testRunArr.toJSONString();
     
      } catch(Exception ex){
      System.out.println("Error in getting a tier listing"+ex);
      ex.printStackTrace();
      return("{}");
      }
  }

  /**
   * Appends one line per fault from the "@@"-joined keyword to the test run's fault conf file,
   * creating the directory and file if they are missing. In each fault, ">" becomes "@" and each
   * listed server name found is prefixed with its mapped value and "/". Returns a success object,
   * or "{}" on any error.
   */
  public String addkeywordInNethavoc(String param){
    try {
      CorrelationService corrObj  = new CorrelationService(); 
      JSONObject hpdData = (JSONObject)new JSONParser().parse(param);
      String faultName = hpdData.get("keyword")+"";
      String trNum   = hpdData.get("testRun")+"";
      // Only digits are accepted before the number is put into a file path; anything else throws
      // into the catch, which returns "{}".
      if(!trNum.matches("\\d+")) throw new IllegalArgumentException("testRun must be numeric: " + trNum);
      String tier   = hpdData.get("tier")+"";
      JSONArray jArr = (JSONArray)hpdData.get("server");
      
      String workPath = Config.getWorkPath()+"/webapps/logs/TR"+trNum+"/netHavoc";
      File f = new File(workPath);
      if(!f.exists()){
        System.out.print("No Folder");
        // mkdir creates only the final netHavoc directory, so the TR<n> directory has to exist
        // already or createNewFile below throws.
        f.mkdir();
        System.out.print("Folder created");
      }
      String file = workPath+"/netHavoc.conf";
      File confFile = new File(file);
      if(!confFile.exists()) {
        confFile.createNewFile();
      }
      Map<String, String> tierMap = new HashMap<String, String>(); 
      
      Vector netHavocVect = corrObj.readFile(file, false);
      String faultNameSplit[] = rptUtilsBean.split(faultName,"@@");
      tierMap = checkServerName(trNum,tier);
      
      for(int i=0;i<faultNameSplit.length;i++){
        faultNameSplit[i] = faultNameSplit[i].replace(">", "@");
        for(int iJ =0; iJ < jArr.size() ; iJ++) {
          if(faultNameSplit[i].contains(jArr.get(iJ).toString())) {
            // For example, "F|1|ssh|host1" with host1 mapped to "T1" becomes "F|1|ssh|T1/host1";
            // getFaultTableInfo later takes the part after "/" as the host. A server with no
            // mapping produces "null/host1".
            faultNameSplit[i] = faultNameSplit[i].replaceFirst(jArr.get(iJ).toString(), tierMap.get(jArr.get(iJ).toString()) +"/"+ jArr.get(iJ).toString());
          }
        }
        
        netHavocVect.add(faultNameSplit[i]);
      }
      if(netHavocVect != null){
        corrObj.writeToFile(file, netHavocVect, "", "");
      }
      JSONObject netObj = new JSONObject();
      netObj.put("result", "Process added Successfully.");
      
      return netObj.toString();
    }catch(Exception ex) {
      System.out.println("Error in adding a keyword"+ex);
      ex.printStackTrace();
      return("{}");
    }

  }

  /**
   * Disables fault lines instead of removing them: each active line whose second "|" field is one
   * of the "@@"-separated ids gets a "#" prefix, and the whole file is rewritten.
   * getFaultTableInfo skips "#" lines, so disabled faults vanish from the table.
   */
  public String DeletekeywordInNethavoc(String param){
    try{
      CorrelationService corrObj  = new CorrelationService(); 
      JSONObject jsonObj   = new JSONObject();
      JSONObject hpdData   = (JSONObject)new JSONParser().parse(param);
      String keyIdArr[]    = (hpdData.get("keyId")+"").split("@@");
      String trNum         = hpdData.get("testRun")+"";
      if(!trNum.matches("\\d+")) throw new IllegalArgumentException("testRun must be numeric: " + trNum);

      List list = new ArrayList();
      for(int i=0;i<keyIdArr.length;i++){
        list.add(keyIdArr[i]);
      }

      String workPath = Config.getWorkPath()+"/webapps/logs/TR"+trNum+"/netHavoc"; // Getting work path
      String file = workPath+"/netHavoc.conf";
      
      File confFile = new File(file);      
      if(!confFile.exists()){
        // The missing-file message is later overwritten by the success message, because the method
        // still goes on to read and rewrite the file.
        jsonObj.put("result", "File Not Found.");
      }
      
      Vector netHavocVect = corrObj.readFile(file, false);
      int k = 0;
      for(int iJ = 0 ; iJ < netHavocVect.size(); iJ++) {
        if(netHavocVect.get(iJ) != null && !((String)netHavocVect.get(iJ)).startsWith("#")) {
          if(list.contains(rptUtilsBean.split((String)netHavocVect.get(iJ),"|")[1])) {
            netHavocVect.set(iJ, "#"+(String)netHavocVect.get(iJ));
            k++;
          }
          // Stops once the count of commented lines equals the number of ids; with duplicate ids
          // the count never gets there and the loop runs through the whole file.
          if(k == keyIdArr.length){
            break;
          }
        }
      }
      corrObj.writeToFile(file, netHavocVect, "", "");
      jsonObj.put("result", "data added successfully");
          return jsonObj.toString(); 
      }catch(Exception ex) {
        ex.printStackTrace();
      return("{}");
      }

  }

  /**
   * Replaces a fault line with the "|"-delimited updateData text. Unless field 0 is "NH_AZ_TERM",
   * field 3 (the server) is prefixed with its mapped value and "/". The first line starting with
   * keyId is removed and the new line is appended at the end, so an edited fault moves to the
   * bottom of the file.
   */
  public String updatekeywordInNethavoc(String param) {

    try {
      CorrelationService corrObj  = new CorrelationService();  
      JSONObject jsonObj = new JSONObject();
      JSONObject hpdData = (JSONObject)new JSONParser().parse(param);
      String keyId = hpdData.get("keyId")+""; 
      String trNum = hpdData.get("testRun")+"";
      if(!trNum.matches("\\d+")) throw new IllegalArgumentException("testRun must be numeric: " + trNum);
      String keyword = hpdData.get("updateData")+"";   // Fault information
      String workPath = Config.getWorkPath()+"/webapps/logs/TR"+trNum+"/netHavoc";  // Getting a workPath
      String file = workPath+"/netHavoc.conf";
      
      String tier = hpdData.get("tier")+"";   // Tier Name 
      
      File confFile = new File(file);      
      if(!confFile.exists()){
          jsonObj.put("result", "File Not Found.");
      }
      String faultSplit[] = keyword.split("\\|");
      String server = null;
      String line = null;
      Map<String, String> tierMap = new HashMap<String, String>(); 
      tierMap = checkServerName(trNum,tier);      
      if(!faultSplit[0].equalsIgnoreCase("NH_AZ_TERM")) {   // We are not putting a service name for Azure so leaving.
        server = tierMap.get(faultSplit[3]);
        line =  server +"/"+ faultSplit[3] ;
        // String.replace changes every occurrence of the server text in the line, not only field
        // 3.
        keyword = keyword.replace(faultSplit[3], line);
      }
      
      Vector netHavocVect = corrObj.readFile(file, false);
      int t = 0;
      for(t=0;t<netHavocVect.size();t++){
        if(((String)netHavocVect.get(t)).startsWith(keyId)){
          netHavocVect.remove(t);
          t--;
          break;
        }
      }
      netHavocVect.add(keyword);
      corrObj.writeToFile(file, netHavocVect, "", "");
      JSONObject netObj = new JSONObject();
      netObj.put("result", "Data Updated Successfully");
    return netObj.toString();
   } catch(Exception ex) {
     System.out.println("Error in deleting a keyword"+ex);
     ex.printStackTrace();
     return("{}");
   }
  }

  /**
   * Checks the server over nsu_server_admin, moves the selected faults from status -1 to 0, runs
   * the apply command for the test run, then fills "Current" date and time placeholders. The
   * selected fault keys come "@@"-separated in applydata. Returns "{}" on any error, including an
   * unusable server name.
   */
  public String applyNetHavocTool(String param){

    try {
      CorrelationService corrObj  = new CorrelationService(); 
      JSONObject jsonObj = new JSONObject();
      JSONObject hpdData = (JSONObject)new JSONParser().parse(param);
      String serverName   = hpdData.get("server")+"";    
      String connectionMode =hpdData.get("connectionType")+"";
      if(!isShellSafe(serverName)) {
        return("{}");
      }
      
      String sshShell = "nsu_server_admin";
      String cmd = "-s "+serverName+" -S ";
      CmdExec exec = new CmdExec();
      String brk[] ; 
      Vector resultOfThreadDump = exec.getResultByCommand(sshShell,cmd,0, null, "root");
      // The result Vector's string form, such as "[a, b, c]", is split on commas, so later pieces
      // start with a space. Fewer than three pieces throws into the catch.
      brk = (resultOfThreadDump.toString()).split(",");
      String Statuscode = "0";
      String timePeriod    = hpdData.get("timePeriod")+"";
      String nethavocKeys = hpdData.get("keyId")+"";
      String trNum =hpdData.get("testRun")+"";
      if(!trNum.matches("\\d+")) throw new IllegalArgumentException("testRun must be numeric: " + trNum);
      String vectData =hpdData.get("applydata")+"";
      String currDate =hpdData.get("currdate")+"";
      String currTime =hpdData.get("currtime")+"";
      if(brk[2].startsWith(" ERROR:") && brk[1].length()==1){
        jsonObj.put("result","Dorrerio Agent is not running");
        return jsonObj.toString();
      }  
      
      String splitStr[] = vectData.split("@@");
      String workPath = Config.getWorkPath()+"/webapps/logs/TR"+trNum+"/netHavoc";
      String file = workPath+"/netHavoc.conf";
      
      File confFile = new File(file);      
      if(!confFile.exists()){
        jsonObj.put("result", "File Not Found.");
      }
      Vector netHavocVect = corrObj.readFile(file, false);
      int i = 0;
      
      for( i=0;i<splitStr.length;i++){
        for (int k=0;k<netHavocVect.size();k++){
          if(((String)netHavocVect.get(k)).startsWith(splitStr[i])){
            String vectData1  =  (String)netHavocVect.get(k)+"";
            // The -1 limit keeps trailing empty fields, so rejoining with "|" rebuilds the line
            // exactly; "a|b||" stays four fields.
            String[] statusFields = vectData1.split("\\|", -1);
            if(statusFields.length > 13 && statusFields[13].equals("-1")) {         // status is set to 0 when apply is run.
              statusFields[13] = "0";
              StringBuilder statusLine = new StringBuilder(statusFields[0]);
              for(int f = 1; f < statusFields.length; f++) {
                statusLine.append("|").append(statusFields[f]);
              }
              vectData1 = statusLine.toString();
            }
            netHavocVect.remove(k);
            System.out.println("Data after change of status"+vectData1);
            // The changed line is put back at its original position, keeping the file's line
            // order.
            netHavocVect.add(k,vectData1);
            k = k-1;
            break;
          }
          
        }
      }
        corrObj.writeToFile(file, netHavocVect, "", "");
    
      Vector resultOfApply = exec.getResultByCommand("netHavoc","TR"+trNum,0, "netstorm", "root");
      System.out.println("sheel has been called"+resultOfApply);
      // Success is judged by the string form of the command's output Vector.
      if(resultOfApply.toString().equals("0")){
        jsonObj.put("result", "Process apply Successfully");
      }else{
        jsonObj.put("result", "Error in apply Process");
      }
      Thread.sleep(2000);
      
      // The file is read again after the two-second pause, and the placeholder pass works on this
      // new copy, not on netHavocVect.
      Vector netHavocVect1 = corrObj.readFile(file, false);
      String vect = "";
      
      System.out.println("idArr.length"+splitStr.length);
      System.out.println("vec.size()"+netHavocVect1.size());
      int t =0;
      for( t=0;t<splitStr.length;t++){
        for (int t1=0;t1<netHavocVect1.size();t1++){
          System.out.println("vec.get(j)"+(String)netHavocVect1.get(t1));
          if(((String)netHavocVect1.get(t1)).startsWith(splitStr[t])){
            vect  =  (String)netHavocVect1.get(t1)+"";
            // The first "Current" becomes the date and every later one becomes the time, so
            // "...|Current|Current|..." turns into "...|<date>|<time>|...".
            vect  = vect.replaceFirst("Current" , currDate); // "Current" placeholders are replaced with date and time when apply is run.
            vect  = vect.replace("Current" ,  currTime);
            netHavocVect1.remove(t1);
            System.out.println("Data after change of date"+vect);
            netHavocVect1.add(t1,vect);
            break;
          }
          
        }
      }
      corrObj.writeToFile(file, netHavocVect1, "", "");
      return jsonObj.toString();
    } catch(Exception ex) {
      ex.printStackTrace();
      return("{}");
    }
  }

  /**
   * Only the "fault" value reaches the result; the graph object comes from
   * NetHavocGraph.getGraphObj, and any error returns null.
   */
  public NetHavocGraph netHavocgraph(String param) {
    
    try {
      JSONObject jsonObj = new JSONObject();
      JSONObject hpdData = (JSONObject)new JSONParser().parse(param);
      String tiername     = hpdData.get("tier")+""; 
      String servername   = hpdData.get("server")+"";    
      String starttime    = hpdData.get("starttime")+"";
      String duration     = hpdData.get("duration")+"";
      String faultType    = hpdData.get("fault")+"";

      
      return NetHavocGraph.getGraphObj(faultType, false); 
     } catch(Exception ex) {
       ex.printStackTrace();
    }
     return null;
  }
  /**
   * Takes an "@@"-delimited fault record. Fields 8 and 2 form "<date> <time>", field 11 is the
   * preset, field 12 the time type, field 3 the completion minutes and field 10 the test run.
   * There is no catch here, so a record with fewer than 13 fields or a non-numeric field 10 throws
   * to the caller.
   */
  public WebDashboardDataDTO netHavocgraphdata(String strNethavoc,String clientConnKey) {
      WebDashboardDataDTO webDashboardDTO   = new WebDashboardDataDTO();
    
      String[] vectorName = strNethavoc.split("@@");
      String nethavocDate   = vectorName[8].trim() +' '+vectorName[2].trim();
      String phase   = vectorName[11].trim();
      String calenderType   = vectorName[12].trim();
      String completionTime = vectorName[3].trim();
      
      webDashboardDTO = getWebDashboardDataDTOForHistory(Integer.parseInt(vectorName[10].trim()),clientConnKey,vectorName,nethavocDate,phase,calenderType,completionTime);
    return webDashboardDTO; 
  } 
    /**
     * Builds graph keys for the fault, fills the client's favorite with panels and time settings,
     * then fetches data over the resulting time type. Each missing piece sets a distinct error
     * code and returns early. Only NumberFormatException is caught; other exceptions reach the
     * caller.
     */
    public WebDashboardDataDTO getWebDashboardDataDTOForHistory(int trNumber,String clientConnOnKey,String[] neyHavocPhase,String nethavocDate,String phase,String type,String completionTime) {
    Log.debugLogAlways(className, "getWebDashboardDataDTOForHistory", "", "", "method called. testRunNum = " + trNumber + ", clientConnectionKey = " + clientConnOnKey);
      
      WebDashboardDataDTO webDashboardDTO   = new WebDashboardDataDTO();
      
      try {
        Map<Long, ArrayList<GraphUniqueKeyDTO>> graphUniqueKeyDTOMap = getGraphUniqueKeyDTOLIstForHistory(nethavocDate,neyHavocPhase);

        if(graphUniqueKeyDTOMap == null) {
          Log.errorLog(className, "getWebDashboardDataDTOForHistory", "", "", "arrGraphUniqueKeyDTOList is not available.");
          webDashboardDTO.setErrorCode(210);
          return webDashboardDTO;
        }

        ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTOForAllObjects= new ArrayList<GraphUniqueKeyDTO>();
        Iterator otEntries = graphUniqueKeyDTOMap.entrySet().iterator();
        while(otEntries.hasNext()) {
          Map.Entry thisEntry = (Map.Entry) otEntries.next();
          ArrayList<GraphUniqueKeyDTO> val = (ArrayList<GraphUniqueKeyDTO>)thisEntry.getValue();
          // Every map entry's keys are combined into one list for a single data fetch, while the
          // favorite still gets one panel per entry.
          arrGraphUniqueKeyDTOForAllObjects.addAll(val);
        }
        // Fetch the Dashboard client
        WebDashboardClient objWebDBCl = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnOnKey);

        if(objWebDBCl == null) {
          Log.errorLog(className, "getWebDashboardDataDTOForHistory", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + clientConnOnKey); 
          webDashboardDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
          return webDashboardDTO;
        }

        FavoriteJsonDTO favJsonDTOObj = objWebDBCl.getFavoriteJsonDTO();

        if(favJsonDTOObj == null) {
          Log.errorLog(className, "getWebDashboardDataDTOForHistory", "", "", "favJsonDTOObj is null");
          webDashboardDTO.setErrorCode(202);
          return webDashboardDTO;
        }
        // Must run before the time type is built below, because it writes the startDate,
        // startTime, endDate, endTime and viewByInSec fields that ViewByUtils reads.
        fillNetHavocFavJsonDTOOoj(favJsonDTOObj , graphUniqueKeyDTOMap,trNumber,webDashboardDTO , clientConnOnKey, false,nethavocDate,phase,type,completionTime);  
        if(webDashboardDTO.getErrorCode() != 0) {
          return webDashboardDTO;
        }

       
        
        TestRunDataType timeValueObj = null;
        boolean absoluteTime =false;
        // Time type "2" uses the preset as a relative window; any other value uses the specified
        // start and end that were just computed.
        if (type.equals("2")){
        absoluteTime = true;
        }
        timeValueObj = ViewByUtils.getTestRunDataTypeBySelectedGraphTimeAndTimeFormat(phase,startDate,startTime,endDate,endTime, viewByInSec, "Seconds", false, absoluteTime, "Absolute");
        // fetch the test run data for all graph unique keys
        WebGraphTimeReqHandler objWebGTReqHandler = new WebGraphTimeReqHandler();
        TimeBasedTestRunData objTBTRData = objWebGTReqHandler.getTimeBasedTestRunDataByAppliedArgs(webDashboardDTO, timeValueObj, trNumber, arrGraphUniqueKeyDTOForAllObjects, null);
          
        webDashboardDTO.setDashboardLayoutData(JsonUtils.getDashobardLayout("AlertLayout", favJsonDTOObj.getLayoutId()+""));

        // Stores the rebuilt favorite back on the client, so later requests on that connection see
        // the fault panels.
        objWebDBCl.setFavoriteJsonDTO(favJsonDTOObj);

        Log.debugLogAlways(className, "getWebDashboardDataDTOForHistory", "", "", "favJsonDTOObj = " + favJsonDTOObj);

        WebDashboardDataRequestHandler objWebDBReqHdler = new WebDashboardDataRequestHandler();
        webDashboardDTO = objWebDBReqHdler.fillFavoriteDataInWebDashboardDataDTO(webDashboardDTO, objWebDBCl, objTBTRData, trNumber);

        Log.debugLogAlways(className, "getWebDashboardDataDTOForHistory", "", "", "webDashboardDTO = " + webDashboardDTO);

      } catch(NumberFormatException e){
        Log.errorLog(className, "getWebDashboardDataDTOForHistory", "", "", "Error in Getting data for SPECIFIED TIME period"+e.getMessage()); 
        webDashboardDTO.setErrorCode(102);  
      }
      webDashboardDTO.setClientConnectionKey(clientConnOnKey);
      return webDashboardDTO;
    }
  
    /**
     * Creates one panel per map entry and computes the time window. The preset path ends at the
     * test run's end time. The custom path runs from the fault time minus 30 minutes to the fault
     * time plus the completion minutes plus 30 minutes, capped at now. Results go into the
     * favorite and into this object's date/time fields. Errors set an error code on
     * webDashboardDTO, which the caller checks.
     */
    private void fillNetHavocFavJsonDTOOoj(FavoriteJsonDTO finalFavJsonDTOObj, Map<Long, ArrayList<GraphUniqueKeyDTO>> graphUniqueKeyDTOMap,int testRunNum, WebDashboardDataDTO webDashboardDTO,String clientConnOnKey, boolean isDslabs,String nethavocDate,String phase,String timeType,String completionTime) {
    try {
      if(ModuleDebugLevel.webDashboardLogs > 0) {
        Log.debugLogAlways(className, "fillFavJsonDTOOoj","", "", "method called.");
      }

      
      String startTimeString = new CommonUtils().getTestRunStartTime(testRunNum, clientConnOnKey);
      long startTimeTimeCurrent = ExecutionDateTime.convertFormattedDateToMilliscond(startTimeString, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      long trEndTime =  getTestEndTime(testRunNum, clientConnOnKey);


        int slNumber = 0;
        long startTimeTime = -1;
        int viewBy = -1;
        String graphTimeInDateFormat = "";
        String graphTimeInTimeFormat = "";

        startTimeTime = trEndTime;
        int min = ViewByUtils.convertselectedPresetToMinutesForKey(phase);

        // For the preset path, start is the test run end minus the preset's minutes; for example,
        // a 60-minute preset goes back 3,600,000 ms.
        startTimeTime = startTimeTime - min * 60 * 1000;
        PanelJsonInfo panelJsonObj;
        ArrayList<PanelJsonInfo> allPanelJsObjList = new ArrayList<PanelJsonInfo>();

        String graphTimeInTimeString = "";

        Set lineSet;

        lineSet = graphUniqueKeyDTOMap.entrySet();

        //getting Objects.
        Iterator lineGraphNameItr  = lineSet.iterator();
        while (lineGraphNameItr.hasNext())
        {
          // Entry of Map
          Map.Entry thisEntry = (Map.Entry) lineGraphNameItr.next();
          panelJsonObj = new PanelJsonInfo();
          panelJsonObj.getPanelGraphArr();
          PanelGraphJsonInfo pgConf[] = new PanelGraphJsonInfo[((ArrayList<GraphUniqueKeyDTO>)thisEntry.getValue()).size()];
          int index = 0;
          for(GraphUniqueKeyDTO obj: (ArrayList<GraphUniqueKeyDTO>)thisEntry.getValue())
          {
            pgConf[index] = new  PanelGraphJsonInfo();
            pgConf[index].setGraphUniqueKeyDTO(obj);
            index++;
          }  

          panelJsonObj.setPanelGraphArr(pgConf);
          panelJsonObj.setChartType((byte)0);
          panelJsonObj.setNumOfGraphs(pgConf.length);
          panelJsonObj.setCurPanelIndex((byte)slNumber);

          // Keeps the window from starting before the test run itself; the custom path below then
          // recomputes the start on its own.
          if(startTimeTime < startTimeTimeCurrent)
          {
            startTimeTime = startTimeTimeCurrent;
          }

          GraphNames autoNetHavocGrpNames = this.getGraphNameObject(testRunNum);
          // The graph interval in milliseconds becomes seconds, for example 60000 gives 60.
          int GraphViewBy = autoNetHavocGrpNames.getInterval() / 1000;

          viewBy = GraphViewBy;
          viewByInSec = GraphViewBy;
          String strResolution = "Seconds";

          if(timeType.equals("2"))
          {  
            // For example, a 60-minute preset with a 60-second view-by gives "Last_
            // 60_Minutes_60".
            graphTimeInDateFormat = "Last_ " + min + "_Minutes_" + viewBy;
            panelJsonObj.setGraphTimeLabel(phase);
            panelJsonObj.setPreset(phase);
          }
          else if(!timeType.equals("2")){
            
              String nethavoc_time[] = nethavocDate.split(" ");
              String date = nethavoc_time[0];
              String time = nethavoc_time[1] + ":00";
              String changeDateFormat[] = date.split("/");

              // Day and month are swapped, so "dd/MM/yy" becomes "MM/dd/yy" to fit the parse
              // pattern below, and ":00" adds the missing seconds.
              String changeDate = changeDateFormat[1] + '/' + changeDateFormat[0] + '/' + changeDateFormat[2];
              
              long nethavoc_time_in_milinsec = ExecutionDateTime.convertFormattedDateToMilliscond(changeDate + " " + time, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
              startTimeTime = nethavoc_time_in_milinsec  - (30 * 60 * 1000);  // Subtract 30 minutes from the nethavoc time
              long system_time = System.currentTimeMillis();
              
              /* nethavoc_endtime = nethavoc_time + completion time + 30 minutes */
              trEndTime = startTimeTime + (30 * 60 * 1000) + (Integer.parseInt(completionTime) * 60 * 1000) + (30 * 60 * 1000);
                        
              if(system_time < trEndTime){
                // when system time is less than calculated time than graph should show upto current time.
                trEndTime = system_time;
              }
              
            graphTimeInDateFormat = "SPECIFIED_TIME_" + startTimeTime + "_" + trEndTime + "_" + viewBy;
            panelJsonObj.setGraphTimeLabel(graphTimeInDateFormat);
            panelJsonObj.setPreset("Custom");
            
            System.out.println ("system time ----------------->>>>>>>>>>>>"+system_time);
          }     
        
          graphTimeKey = graphTimeInDateFormat;
          System.out.println("start time ----------------->>>>>>>>>"+startTimeTime);
          System.out.println("end time-------------------------->>>>>>>"+trEndTime);
          
          // This label replaces the one set in either branch above, so each panel ends up labelled
          // "<start>to<end>".
          graphTimeInTimeString = ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeTime, "MM/dd/yy HH:mm:ss", null) + "to" + ExecutionDateTime.convertDateTimeStampToFormattedString(trEndTime,"MM/dd/yy HH:mm:ss", null);
          String graphStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeTime, "MM/dd/yyyy HH:mm:ss", null);
          String graphEndInTime = ExecutionDateTime.convertDateTimeStampToFormattedString(trEndTime, "MM/dd/yyyy HH:mm:ss", null);
          graphTimeInTimeFormat = graphTimeInTimeString;
          panelJsonObj.setGraphTimeLabel(graphTimeInTimeFormat);
          // The "MM/dd/yyyy HH:mm:ss" strings are split into date and time parts for the later
          // ViewByUtils call; with several panels, the last one's values remain.
          String[] splitStarTime = graphStartTime.split(" ");
          startDate = splitStarTime[0];
          startTime = splitStarTime[1];
          
          String[] splitEndTime = graphEndInTime.split(" ");
          endDate = splitEndTime[0];
          endTime = splitEndTime[1];

          panelJsonObj.setGraphTime(graphTimeInDateFormat);
          panelJsonObj.setViewBy(GraphViewBy+"");
          panelJsonObj.setStrResolution(strResolution);
          
          // The caption comes from the entry's first key, so an empty key list throws into the
          // catch.
          String graphName = autoNetHavocGrpNames.getGraphNameByGraphUniqueKeyDTO(((ArrayList<GraphUniqueKeyDTO>)thisEntry.getValue()).get(0), true);
          panelJsonObj.setPanelCaption(graphName);

          allPanelJsObjList.add(panelJsonObj);
          slNumber++;
        }

        PanelJsonInfo[] panelArr = allPanelJsObjList.toArray(new PanelJsonInfo[allPanelJsObjList.size()]);
        finalFavJsonDTOObj.setPanelArr(panelArr);
        finalFavJsonDTOObj.setGraphTime(graphTimeInDateFormat);
        finalFavJsonDTOObj.setPreset(phase);
        // The favorite keeps the formatted range as its label for custom windows and the preset
        // name for type "2".
        if (!timeType.equals("2")){
          finalFavJsonDTOObj.setGraphTimeLabel(graphTimeInTimeFormat); 
        } else {
          finalFavJsonDTOObj.setGraphTimeLabel(phase);
        }
        finalFavJsonDTOObj.setNumOfPanels(panelArr.length);

        finalFavJsonDTOObj.setFavName("_NetHavoc");
        finalFavJsonDTOObj.setViewBy(viewByInSec + "");
        
        // Layout follows the panel count: 1→20, 2→21, 3→22, 4→2 and more than 4→1. With zero
        // panels the layout id is left as it was.
        if(slNumber > 4) {
          finalFavJsonDTOObj.setLayoutId(1);
        } else if(slNumber == 1) {
          finalFavJsonDTOObj.setLayoutId(20);
        } else if(slNumber == 2) {
          finalFavJsonDTOObj.setLayoutId(21);
        } else if(slNumber == 3) {
          finalFavJsonDTOObj.setLayoutId(22);
        } else if(slNumber == 4) {
          finalFavJsonDTOObj.setLayoutId(2);
        }

        finalFavJsonDTOObj.setFavDesc("Favorite contains graphs of all NetHavoc.");
        finalFavJsonDTOObj.setGraphTimeMode((byte)0);
        System.out.println("favJsonDTOObj::::>>> " + finalFavJsonDTOObj);

    } catch(Exception ex)
{
      Log.errorLog(className, "fillFavJsonDTOOoj", "", "", "Error in filling favorite information."+ex.getMessage());
      webDashboardDTO.setErrorCode(WebDashboardErrorCode.EXECEPTION_ON_DATA_CREATION);
    }
  }

  /**
   * Returns the test run start, parsed as "MM/dd/yy HH:mm:ss" in the default time zone, plus the
   * duration from CommonUtils for the run's partition type. The duration is added directly to the
   * millisecond start time.
   */
  private long getTestEndTime(int trNumber, String clientConnectionKey)
{
  if(AlertSetting.alertDebugLevel > 2)
  {
    Log.debugLogAlways(className, "getTrEndTime", "", "", "Method called. trNumber = " + trNumber);
  }

  CommonUtils commonUtils = new CommonUtils();

  String testRunStartTimestamp = commonUtils.getTestRunStartTime(trNumber, clientConnectionKey);
  long testRunStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTimestamp, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
  int paritionType = commonUtils.getTestRunPartitionType(trNumber, clientConnectionKey);
  long testRunDuration = commonUtils.getTestRunDuration(trNumber, paritionType, clientConnectionKey);

  return testRunStartTime + testRunDuration;
}
  
  /**
   * Returns a one-entry map keyed by the fault time in milliseconds (parsed as "dd/MM/yyyy
   * HH:mm"). The value lists keys for group field 7 and graph field 5, limited to vectors that
   * start with field 0, ">", field 1. Any error returns null, which the caller reports with an
   * error code.
   */
  public Map<Long, ArrayList<GraphUniqueKeyDTO>> getGraphUniqueKeyDTOLIstForHistory(String nethavocDate,String neyHavocPhase[]) {
 
    Map<Long, ArrayList<GraphUniqueKeyDTO>> graphUniqueKeyDTOMap =  new HashMap<Long, ArrayList<GraphUniqueKeyDTO>>();
    try {
      System.out.println("inside map dto");
      GraphNames graphNames = getGraphNameObject(Integer.parseInt(neyHavocPhase[10]));
      System.out.println("graphNames---------" + neyHavocPhase[10]);
      List<GraphUniqueKeyDTO> GraphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();
      long currentTimeNetHavoc = ExecutionDateTime.convertFormattedDateToMilliscond(nethavocDate,
          "dd/MM/yyyy HH:mm", null);
      System.out.println("netHavocGraph_time -----------after changing" + currentTimeNetHavoc);
      String groupName = neyHavocPhase[7];
      System.out.println("groupId--------" + groupName);
      String graphName = neyHavocPhase[5];
      System.out.println("graphId-------" + graphName);
      String vectList[] = graphNames.getVectorNamesArrByGroupId(Integer.parseInt(groupName));
      System.out.println("all vector ------" + Arrays.toString(vectList) );
      String indice = neyHavocPhase[0] + '>' + neyHavocPhase[1];
      System.out.println("indicess....." + indice);
      for(int i = 0; i<vectList.length; i++) {
        System.out.println("inside for -----------");
        // This is a prefix test, so "A>B" also picks up "A>B2>..." vectors.
        if(vectList[i].startsWith(indice)) {
          System.out.println("inside if dto --------");
          GraphUniqueKeyDTO GraphUniqueKey = new GraphUniqueKeyDTO(
              Integer.parseInt(groupName),
              Integer.parseInt(graphName), vectList[i], graphNames);
          System.out.println("dtooooooooooo-----------" + GraphUniqueKey);
          GraphUniqueKeyDTOList.add(GraphUniqueKey);
        }
      }
      graphUniqueKeyDTOMap.put(currentTimeNetHavoc , (ArrayList<GraphUniqueKeyDTO>)GraphUniqueKeyDTOList);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    return graphUniqueKeyDTOMap;
  }
  /**
   * Uses the live test run's graph names from the listener when it has them, and otherwise builds
   * them from the stored report data.
   */
  private GraphNames getGraphNameObject(int testRunNum) {
    TestRunData testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(testRunNum, "mcAlertEngine");
    GraphNames graphNames = null;
    if(testRunDataObj != null) {
      graphNames = testRunDataObj.graphNames;
    } else {
      ReportData reportD = new ReportData(testRunNum);
      graphNames = reportD.createGraphNamesObj();
    }
    return graphNames;
  }
  
  /**
   * Turns each active line of the fault conf file into a JSON row. Fields used: 0 fault, 1 id, 11
   * tier, 13 status, 7/8 start date and time, 9 duration in ms, 14 time period, plus extra fields
   * depending on the fault type. For running faults, output comes from the log file. Returns "File
   * Not Found." as a result object when the conf file is missing.
   */
  public String getFaultTableInfo(String param){
    
    try {
      CorrelationService corrObj  = new CorrelationService();
      JSONArray conFile = new JSONArray();
      JSONObject jsonObj = new JSONObject();
      JSONObject hpdData = (JSONObject)new JSONParser().parse(param);
      String trNum   = hpdData.get("testRun")+"";
      if(!trNum.matches("\\d+")) throw new IllegalArgumentException("testRun must be numeric: " + trNum);
      String workPath = Config.getWorkPath()+"/webapps/logs/TR"+trNum+"/netHavoc";
      String file = workPath+"/netHavoc.conf";
      String logFile = workPath+"/netHavoc.log";
      
      File confFile = new File(file);      
      if(!confFile.exists()) {
        jsonObj.put("result", "File Not Found.");
        return jsonObj.toString(); 
      }
      
      Vector netHavocVect = rptUtilsBean.readFileInVector(file);
      File LogFile = new File (logFile);
      Vector vect = rptUtilsBean.readFileInVector(logFile);
      
      for(int i=0;i<netHavocVect.size();i ++){
        if(netHavocVect.get(i) != null && !((String)netHavocVect.get(i)).startsWith("#"))
        {
          // split drops trailing empty fields, so a short line can throw on a high index. The
          // inner catch then keeps the row with only the fields set before the failure.
          String net[] = ((String)netHavocVect.get(i)).split("\\|");
          if(net != null){
            JSONObject jsonObj1 = new JSONObject();
            if(jsonObj1 != null) {
              try {
                jsonObj1.put("fault",net[0]);
                jsonObj1.put("id",net[1]);
                jsonObj1.put("tier",net[11]);
                jsonObj1.put("output","NA");
                jsonObj1.put("status",net[13]);
                // Status codes map to labels: -1 Ready To Apply, 1 Scheduled, 4 Stopped, 2
                // Running. Any other code gets no statusLabel.
                if(net[13].equals("-1")){
                  jsonObj1.put("statusLabel","Ready To Apply");
                }else if(net[13].equals("1")){
                  jsonObj1.put("statusLabel","Scheduled");
                }else if(net[13].equals("4")){
                  jsonObj1.put("statusLabel","Stopped");
                }else if(net[13].equals("2")){
                  jsonObj1.put("statusLabel","Running");
                }
                if(net[0].equals("NH_LINUX_FILL_DISK")) {
                  jsonObj1.put("partition",net[6]+" Used:" + net[5]);
                  jsonObj1.put("usermemory",net[4]);
                }
                if(net[0].equals("NH_LINUX_NW_LATENCY")) {
                  jsonObj1.put("network",net[4]);
                  jsonObj1.put("starttime",net[6]);
                  jsonObj1.put("endtime",net[5]);
                }
                if(net[0].equals("NH_LINUX_NW_CORRUPT")) {
                  jsonObj1.put("network",net[4]);
                  jsonObj1.put("corruptionVal",net[5]);
                  jsonObj1.put("networkLoss",net[6]);
                }
                if(net[0].equals("NH_LINUX_NW_LOSS")) {
                  jsonObj1.put("network",net[4]);
                  jsonObj1.put("corruptionVal",net[5]);
                  jsonObj1.put("networkLoss",net[6]);
                }
                if(net[0].equals("NH_LINUX_APP_TERM")) {
                  jsonObj1.put("processName",net[4]);
                  jsonObj1.put("processNameVal",net[5]);
                }
                if(net[0].equals("NH_LINUX_BURN_CPU")) {
                  jsonObj1.put("cpuburn",net[4]);
                }
                if(net[0].equals("NH_AZ_TERM")) {
                  jsonObj1.put("host",net[2]);
                  jsonObj1.put("resGroupName",net[3]);
                  jsonObj1.put("UserName",net[4]);
                  jsonObj1.put("passWord",net[5]);
                  jsonObj1.put("connectionType","NA");
                }else {
                  // Field 3 is expected in the "<mapped>/<server>" form written when the fault was
                  // added; a field without "/" throws and the row keeps its earlier fields.
                  jsonObj1.put("host",net[3].split("\\/")[1]);
                  jsonObj1.put("connectionType",net[2]);
                }
                jsonObj1.put("startDate",net[7]);
                jsonObj1.put("startTime",net[8]);
                jsonObj1.put("timeperiod",net[14]);
                jsonObj1.put("duration",net[9]);
                if(net[9] != null && !net[9].equals("NULL")){
                  long timeNetHavoc = Long.parseLong(net[9]);
                  // Formats the duration as HH:MM:SS without wrapping hours, so 5,400,000 ms gives
                  // "01:30:00" and 90,000,000 ms gives "25:00:00".
                  jsonObj1.put("enddate", String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(timeNetHavoc),
                      TimeUnit.MILLISECONDS.toMinutes(timeNetHavoc) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeNetHavoc)),
                      TimeUnit.MILLISECONDS.toSeconds(timeNetHavoc) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeNetHavoc))
                      ));
                  }else {
                  jsonObj1.put("enddate","-");
                }   
                
                // the log output is only looked up for faults that are not ready, scheduled or stopped
                if(!net[13].equals("-1") && !net[13].equals("1") && !net[13].equals("4"))
                {
                if(vect == null) {
                  jsonObj1.put("output","Log file is not available");
                }
                else{
                for(int j = 0; j < vect.size(); j++) {
                  String logData[] = rptUtilsBean.split((String)vect.get(j),"|");
                  // Only status "2" rows read the log. Log lines are "id|message", and each
                  // matching line overwrites the output, so the last match wins.
                  if(logData != null && net[13].equals("2")){
                    if(logData[0].trim().equals(net[1])){
                      if(logData[1].equals("Process is not Running")){
                        logData[1] = logData[1]+" by 'Dorrerio' user.";
                      }    
                      jsonObj1.put("output",  logData[1]);
                      // "Success" becomes Completed, and messages starting with "Error" or
                      // "Failed" become Failed. A "Process is not Running" line already has its
                      // suffix here, so it falls into the "Process" branch.
                      if(logData[1].equals("Success")){
                          jsonObj1.put("statusLabel","Completed");
                      }else if(logData[1].startsWith("Error") || logData[1].startsWith("Failed")){
                          jsonObj1.put("statusLabel","Failed");
                      }else if(logData[1].startsWith("Process")){
                          jsonObj1.put("statusLabel","Process is not run by dorrerio user");   
                      }
                    }
                  }
                 }
               } 
                }
              }catch(Exception ex){
                ex.printStackTrace();
              }
            }
          conFile.add(jsonObj1); 
        }
      }
    }
    return conFile.toString(); 
  } catch(Exception ex) {
      ex.printStackTrace();
      return("[]");
    } 
  }
  
  /**
   * Finds the first line starting with the given id and passes fields 12 and 13, joined by a
   * space, to the stop script. If the script outputs "[0]", the line is rewritten with status 4,
   * which getFaultTableInfo shows as Stopped.
   */
  public String stopNetHavocProcess(String param) {
    JSONObject jsonObj = new JSONObject();
    String brk[] ;
    String returnStr="";
    try {
      System.out.println("Stopping a nethavoc process");
      
      CorrelationService corrObj  = new CorrelationService(); 
      JSONObject hpdData = (JSONObject)new JSONParser().parse(param);
      String trNum   = hpdData.get("testRun")+"";
      String atId   = hpdData.get("id")+"";
      if(!trNum.matches("\\d+")) throw new IllegalArgumentException("testRun must be numeric: " + trNum);
      
      String workPath = Config.getWorkPath()+"/webapps/logs/TR"+trNum+"/netHavoc";  // Getting workPath
      String file = workPath+"/netHavoc.conf";
      
      File confFile = new File(file);      
      if(!confFile.exists()){
        jsonObj.put("result", "No file Found");
        return jsonObj.toString();
      }
      Vector netHavocVect = corrObj.readFile(file, false);
      
      String line = "";
      for(int i=0;i<netHavocVect.size();i++){
        if(netHavocVect.get(i) != null) {
          if(((String)netHavocVect.get(i)).startsWith(atId)){
            brk = rptUtilsBean.split((String)netHavocVect.get(i),"|");
             String atQUEUE   = brk[12] + " "+ brk[13];
             line = atId;
          
             CmdExec exec = new CmdExec();
            Vector vecData = exec.getResultByCommand("netHavoc_stop.sh",atQUEUE, 0, "netstorm", "root"); // running command to stop process from atq
            System.out.println("vecData="+vecData.toString());
            // The command output counts as success only when the Vector's string form is exactly
            // "[0]".
            if(vecData != null && vecData.toString().equals("[0]")){
              System.out.println("in if ");
              
              for(int j = 2; j < brk.length ; j++) {
                  String varr = "";
                  if(j == 13) {
                    varr   = "4";
                    line   = line +"|"+ varr;
                    
                  } else {
                    line   = line +"|"+ brk[j];
                  }
                }
              
              netHavocVect.remove(i);
              netHavocVect.add(i,line);
              corrObj.writeToFile(file, netHavocVect, "", "");
              jsonObj.put("result", "Process stopped successfully.");
              returnStr = "Process stopped successfully.";
              break;
            }else {
              System.out.println("in else ");
              jsonObj.put("result", "Error in stop process from atq");
              returnStr = "Error in stop process";
            }
        }else {
          jsonObj.put("result", "no data found in file");
          returnStr = "no data found in file";
        }
      }else {
        jsonObj.put("result", "file is empty");
        returnStr = "file is empty";
        }
      }     
    } catch(Exception ex) {
      System.out.println("Error in stopping a tool informations"+ex);
      returnStr = "Error in stopping a tool informations"+ex.getMessage();
      ex.printStackTrace();
    }
    // returnStr always replaces whatever result was set in the loop.
    jsonObj.put("result", returnStr);
    return jsonObj.toString();   
  }
  
  /**
   * Runs nsu_show_test_logs and reads its second output line: "|"-field 2 is the test run number
   * and field 5 the start date. A one-line output means no run is active. An empty output falls
   * through with an empty result, and a null output is caught and gives "{}".
   */
  public String getTestNumber(){
    
    try {
      System.out.println("Starting a test");
      JSONObject jsonObj = new JSONObject();
      String testNumber ="";
      CmdExec exec = new CmdExec();
      Vector vecData = exec.getResultByCommand("nsu_show_test_logs","-lRr", 1, "netstorm", "root");
      if(vecData.size() == 1){
            jsonObj.put("result", "Test Run is not running");
            return jsonObj.toString();
      }
      System.out.println("Size of the vector data"+vecData.size());
      if(vecData.size() >=1){
      System.out.println("data in vector"+vecData.get(0));
      System.out.println("data in vector"+vecData.get(1));
      String arr[] = rptUtilsBean.split((String)vecData.get(1),"|");
      System.out.println("data in the date ----"+arr[2]);
      System.out.println("data in the time ----"+arr[5]);
      testNumber = arr[2];
      System.out.println("length of array-- "+arr.length);
      jsonObj.put("startDate",arr[5]);
      }
      System.out.println("Data in the test run-----> "+testNumber);
      jsonObj.put("result",testNumber);
      return jsonObj.toString();
    } catch(Exception ex) {
      System.out.println("Error in Getting a test number"+ex);
      ex.printStackTrace();
      return("{}");
    } 
  }
  
  public String getInterface(String serverName){
    
    try {
      JSONArray inter = new JSONArray();
      if(!isShellSafe(serverName)) {
        return inter.toString();
      }
     
      String sshShell = "nsu_server_admin";
      // The sed step cuts each ifconfig line at its first whitespace or colon and drops the empty
      // lines left over. "eth0: flags..." becomes "eth0", and indented detail lines disappear.
      String cmd = "-g -s "+serverName+" -c 'ifconfig -a' | sed -E 's/[[:space:]:].*//;/^$/d'";
      CmdExec exec = new CmdExec();
      Vector vecData = exec.getResultByCommand(sshShell,cmd,0, null, "root");
      System.out.println(" after executing cmd 00**** " + vecData);
      for(int i=0;i<vecData.size();i++){
      inter.add(vecData.get(i));
        
      }
      return inter.toString();
    } catch(Exception ex) {
      System.out.println("Error in Getting a Interface number"+ex);
      ex.printStackTrace();
      return("{}");
    } 
  }
  
  /**
   * All three inputs must pass isShellSafe, so a password with any listed character, such as "!"
   * or "#", gets "{}" without running anything. Success means the output Vector holds an element
   * exactly equal to "SUCCESS".
   */
  public String passwordLessUser(String serverDetail) {
    try {
      JSONObject hpdData = (JSONObject)new JSONParser().parse(serverDetail);
      JSONObject returnObj = new JSONObject(); 
      String serverName = hpdData.get("server")+"";  
      String userName = hpdData.get("user")+"";
      String password = hpdData.get("pass")+"";
      if(!isShellSafe(serverName) || !isShellSafe(userName) || !isShellSafe(password)) {
        return("{}");
      }
      String args = serverName +" "+ userName +" "+ password;
      CmdExec exec = new CmdExec();
      Vector vecData = exec.getResultByCommand("netHavoc_make_ssh_password_less.sh",args, 0, "netstorm", "root");
      System.out.println("ssh shell output----------"+vecData.toString());
      if(vecData.contains("SUCCESS")){
        returnObj.put("result", "SSH user added successfully.");
      }else {
        returnObj.put("result", "Error: Unable to do SSH, check Username/Password or Server .ssh dir Permissions");
      }
    return returnObj.toString();
    } catch(Exception ex) {
      System.out.println("Error in creating a password less entries"+ex);
      ex.printStackTrace();
      return("{}");
    } 
  }
  
  public String diskPartition(String server)   {
    try{ 
      String sshShell = "nsu_server_admin";
     
      JSONArray diskData = new JSONArray();
      if(!isShellSafe(server)) {
        return diskData.toString();
      }
       // Keeps df lines containing "sd" and prints the device, " Used:" and the second-to-last
       // column. For example, "/dev/sda1 50G 20G 30G 40% /" becomes "/dev/sda1  Used: 40%".
       String cmd = "-g -s "+server+" -c \"df -h\" | grep sd | awk -F' ' 'BEGIN{OFS=\" \"}{print($1,\" Used:\",$(NF-1))}'" ;
     
      CmdExec exec = new CmdExec();
      Vector vecData = exec.getResultByCommand(sshShell,cmd,0, null, "root");
      for(int i=0;i<vecData.size();i++){
        diskData.add(vecData.get((i)));
        }
      return diskData.toString();
    }catch(Exception ex){
    System.out.println("Error in Partition"+ex);
      ex.printStackTrace();
      return("{}");
    }
  }

  // server names and ssh credentials go into shell command lines, so shell metacharacters are rejected
  private static boolean isShellSafe(String value) {
    // Null passes; any whitespace or listed character fails. "host1" passes, while "host 1" and
    // "a;b" fail.
    return value == null || !Pattern.compile("[\\s;&|`$<>(){}'\"\\\\*?!#~]").matcher(value).find();
  }
  
  /**
   * Returns the parsed NDEPurge config object, a result object when the file is missing, or null
   * on error. A JSON root that is not an object fails the cast and also gives null. The reader is
   * closed in the finally block.
   */
  public JSONObject GetNDEPurgeData() {
    
    try {
      System.out.println("Getting a data from the NDEPurge Json");
      CorrelationService corrObj  = new CorrelationService(); 
      JSONObject jsonObj = new JSONObject();
      String workPath = Config.getWorkPath()+"/NDEPurge/config.json";  // Getting workPath
      
      
      File confFile = new File(workPath);      
      if(!confFile.exists()){
        jsonObj.put("result", "No file Found for NdePurge");
        return jsonObj;
      }
    FileReader  fReader  = new FileReader(workPath);
    try {
      JSONParser    parser   = new JSONParser();
      return (JSONObject) parser.parse(fReader);
    } finally {
      fReader.close();
    }
    }catch(Exception ex) {
      System.out.println("Error in gettting data from NDEPurge"+ex);
      ex.printStackTrace();
      return null;
    } 
  }
  
  /**
   * The "updateData" value is itself JSON text; it is parsed and pretty-printed with Jackson
   * before the file is touched. Because of that order, malformed input throws before the old file
   * is deleted. A missing NDEPurge directory makes createNewFile throw, which returns "{}".
   */
  public String UpdateNDEPurgeData(String updatedString) {
    
    try {
      System.out.println("update a data from the NDEPurge Json"+updatedString);
      CorrelationService corrObj  = new CorrelationService(); 
      JSONObject jsonObj = new JSONObject();
      JSONParser parser   = new JSONParser();
      JSONObject hpdData = (JSONObject)parser.parse(updatedString);
      String updateString  = hpdData.get("updateData")+"";
      System.out.println("update a data from the NDEPurge Json after parsing --- "+updateString);
      String workPath = Config.getWorkPath()+"/NDEPurge/config.json";
      
      File confFile = new File(workPath);      
      ObjectMapper obj = new ObjectMapper();    
      JSONObject jsonUpdateata = (JSONObject)parser.parse(updateString);
      String updatedContent = obj.defaultPrettyPrintingWriter().writeValueAsString(jsonUpdateata);
      if(confFile.exists()){
        confFile.delete();
        confFile.createNewFile();
      }else {
        confFile.createNewFile();
      }
      FileWriter FileWriter = new FileWriter(confFile.getAbsoluteFile());
      try {
        FileWriter.write(updatedContent);
        FileWriter.flush();
      } finally {
        FileWriter.close();
      }
      jsonObj.put("result", "Data updated successfully");
      return jsonObj.toString(); 

    }catch(Exception ex) {
      System.out.println("Error in updating data from NDEPurge"+ex);
      ex.printStackTrace();
      return("{}");
    }
  }
  
  public String getTrList(){
    try{
      CmdExec execObj             = new CmdExec();
      JsonArray  tableJsonArr     = new JsonArray();
      
      Vector runningTrNumVector   = execObj.getResultByCommand("nsu_show_test_logs", "-r -l", 0, "root", "root");
      if(runningTrNumVector.size() > 0 && runningTrNumVector != null){
        for(int i = 1; i < runningTrNumVector.size(); i++){
          JsonObject indexObj = new JsonObject();
          if(runningTrNumVector.get(i) != "" && runningTrNumVector.get(i) != null){
            String[] testRunNumberSplit = null;
            testRunNumberSplit = rptUtilsBean.split(runningTrNumVector.get(i).toString(), "|");
            String labelToBeValued = testRunNumberSplit[2].toString();
            if(testRunNumberSplit[16].equals("RU"))
              labelToBeValued = labelToBeValued+"(Running)";
            indexObj.addProperty("label", labelToBeValued);
            indexObj.addProperty("value", testRunNumberSplit[2].toString());
            tableJsonArr.add(indexObj);
            } 
          }
        }
      return tableJsonArr.toString();
    }catch(Exception ex){
      ex.printStackTrace();
      return "Error in getting a tr listing"; 
      }
  }
  
  
}
