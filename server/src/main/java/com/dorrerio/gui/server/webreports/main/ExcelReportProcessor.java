/*
 * Builds an Excel report for a test run from a template. It reads the report settings, copies the
 * template into the report folder, and parses either a companion JSON cell description or the
 * workbook itself into per-sheet, per-data-center data requests. Data for each sheet is then
 * fetched on a thread pool: locally for the current data center, and through a remote dashboard
 * servlet for data centers reachable through configuration. With a JSON template the cell values
 * go into a data JSON file and an external command builds the workbook; otherwise the workbook is
 * filled in place, cloned per time slot in tab view, frozen to plain values and stripped of its
 * Formula helper sheets. The public steps depend on each other's state: init fills the settings,
 * preProcessing parses the template, generateTBTRD fills the per-sheet data maps and
 * postProcessing writes the output.
 */
package com.dorrerio.gui.server.webreports.main;

import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.utils.ExcelTBTRDTask;
import com.dorrerio.gui.server.webreports.utils.ExcelTBTRDTaskResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.HttpsRequestResolver;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NDPublicInfo;
import pac1.Bean.Percentile.PanelDataInfo;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Reports.ExcelCellInfo;
import pac1.Bean.Reports.ExcelDerivedDataDTO;
import pac1.Bean.Reports.ExcelDerivedDataRequestDTO;
import pac1.Bean.Reports.ExcelGraphUtils;
import pac1.Bean.Reports.ExcelReportDataDTO;
import pac1.Bean.Reports.ExcelReportUtils;
import pac1.Bean.Reports.ExcelTemplateJsonDTO;
import pac1.Bean.Reports.ExcelTemplateParser;
import pac1.Bean.Reports.ExcelTimeBasedDataUtils;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

import pacServletClient.NDSystemStatusHttpClient;

/**
 * Keeps the settings of the ReportDataDTO it was built with in instance fields; the maps built
 * while parsing are read by the data fetch and then by the writing steps, so the public steps
 * share this state.
 */
public class ExcelReportProcessor extends ReportProcessor
{
  /**
   * Passed as the class tag in the log calls of this class.
   */
  public static String className = "ExcelReportProcessor";
  /**
   * Stays -1 until init copies it from the DTO; setInitConfig may then replace it with the NDE
   * test number, and the replaced number is used for report paths and data requests.
   */
  private int numTestRun = -1;
  private String reportName = null;
  private String templateName = null;
  private String startDateTime = null;
  private String endDateTime = null;
  private String phaseName = null;
  /**
   * Set only by init, when aggTimeUnit is "-1"; it is passed to the time-list calculation and sent
   * in remote requests.
   */
  private boolean isAggTimePeriod = false;
  /**
   * Resolution chosen for the most recent sheet in generateTBTRD; it seeds the next sheet's
   * calculation, is sent in remote requests, and is written into VIEW_BY cells.
   */
  private String viewBy = null;
  private int viewByValue = -1;
  private boolean isElapsed = false;
  
  private byte debugLevel = (byte)ModuleDebugLevel.reportLogs;
  /**
   * Name of the local data center, set in setInitConfig; cells for this name get a local fetch
   * task, other names need a configured remote entry. "NA" is replaced by the template's only data
   * center when the first sheet names exactly one.
   */
  private String currentDC = null;
  private boolean useSecureConnection = true;
  
  private boolean isNDEMode = false;

  private ReportDataDTO reportDataDTO = null;
  private NDPublicInfo ndPublicInfoObj = null;
  
  /**
   * Used as it is when the template name has no dot; init otherwise replaces it with the suffix
   * from the last dot on.
   */
  private String templateExtension = ".xls";
  /**
   * Recreated for each remote request and handed to the HTTP client's getDataFromServlet call.
   */
  private StringBuffer errMsg = null;
  private String aggTimeUnit = null;
  private int aggTimeValue = -1;
  /**
   * When true, time windows come from preset times stored per sheet in the template instead of
   * being derived from the report duration.
   */
  private boolean isReadTimeFromTemplate = false;
  private String excelReportView = null;
  
  /**
   * Set together with isAggTimePeriod; in this mode percentile cells (graph types 1 and 4) are
   * collected as percentile entries instead of graph keys, and the data utilities are switched to
   * one-column handling.
   */
  private boolean isOneColoumn = false;
  /**
   * Only set when the workbook template is parsed directly; it stays null on the JSON template
   * path and is cleared by postProcessing after the workbook is written.
   */
  private ExcelTemplateParser xlsParser = null;
  private String userName = null;
  
  /**
   * Recreated at the first time slot and again at the first day-wise slot; createDerivedData reads
   * through whichever instance and TBTRD map are current.
   */
  private ExcelTimeBasedDataUtils xlsTimeBasedDataUtils = null;
  /**
   * Maps sheet number to data-center name to the graph keys, percentile entries and derived
   * expressions collected for it; insertion order fixes the sheet order generateTBTRD walks.
   */
  private LinkedHashMap<Integer, HashMap<String, ExcelDerivedDataDTO>> xlsDerivedDataDTOMap = new LinkedHashMap<Integer, HashMap<String, ExcelDerivedDataDTO>>();//Integer is sheetNum
  /**
   * Maps sheet number to data-center name to the fetched data; filled by generateTBTRD and handed
   * to the data utilities by the writers through setMapTBTRD.
   */
  private LinkedHashMap<Integer, HashMap<String, TimeBasedTestRunData>> likedHashMapTBTRD = new LinkedHashMap<>();//multiple sheet chart in Tabular
  
  //key = dc, value = PercentileDataDTO[]
  private HashMap<String, PercentileDataDTO[]> percentileDataDTOMap = new HashMap<String, PercentileDataDTO[]>(2);//dcName is the key & value is PercentileDataDTO[]
  
  /**
   * Report time slots as "start|end" strings of epoch milliseconds; in weekly day-wise mode the
   * last week is replaced by its daily slots.
   */
  private ArrayList<String> startEndTimeList = null;
  /**
   * Daily slots of the last week, only filled for a weekly report with day-wise display; otherwise
   * null, which disables the day-wise handling everywhere.
   */
  private ArrayList<String> dayWiseTimeList = null;
  private boolean showDayWiseDataInWeeklyReport = true;

  /**
   * Only set through its setter here; handed to the data utilities in one-column mode.
   */
  private TestRunDataType testRunDataType = null;
  /**
   * Text "start to end", both sides in MM/dd/yy HH:mm:ss, written into REPROT_TIME_PERIOD cells
   * when times are not read from the template.
   */
  private String rptTimePeriod = null;
  /**
   * Maps data-center name to a map from raw derived expression to its parsed form; filled through
   * addFormula and read by createDerivedData for graph types 3 and 4.
   */
  private HashMap<String, HashMap<String, String>> parsedFormula = new HashMap<String, HashMap<String, String>>();
  /**
   * Only built from a JSON template; a non-null value makes postProcessing take the data-JSON and
   * external-command path.
   */
  private HashMap<Integer, ArrayList<ExcelTemplateJsonDTO>> totalCellInfoMap = null; //key is sheetNum
  /**
   * Sheet number to the preset time text of that sheet's REPROT_TIME_PERIOD cell in the JSON
   * template; only created when times are read from the template.
   */
  private LinkedHashMap<Integer, String> sheetWiseTime = null;
  
  /**
   * Together with DERIVED_GRAPH_NUM_START this gives each derived-expression cell of a JSON
   * template its own graph number: the first gets 250001, the next 250002, and the counter is not
   * reset between sheets.
   */
  private AtomicInteger derivedNumberCounter = new AtomicInteger();
  private int DERIVED_GRAPH_NUM_START = 250001;
  
  
  /**
   * Only stores the DTO; nothing is read from it until init.
   */
  public ExcelReportProcessor(ReportDataDTO reportDataDTO)
  {
    super(reportDataDTO);
    
    this.reportDataDTO = reportDataDTO;
  }
  
  /**
   * Copies the report settings from the DTO and splits the template name into base name and
   * extension. It must run before preProcessing, which uses templateName, templateExtension and
   * the time settings; a null aggTimeUnit or template name throws here because both are
   * dereferenced.
   */
  public void init() 
  {
    if(debugLevel > 0)Log.debugLogAlways(className, "init", "",  "", "method called.");

    numTestRun = reportDataDTO.getNumTestRun();
    reportName = reportDataDTO.getReportName();
    startDateTime = reportDataDTO.getStartDateTime();
    endDateTime = reportDataDTO.getEndDateTime();
    phaseName = reportDataDTO.getPhaseName();
    aggTimeUnit = reportDataDTO.getAggTimeUnit();  
    aggTimeValue = reportDataDTO.getAggTimeValue();
    excelReportView = reportDataDTO.getExcelReportView();
    showDayWiseDataInWeeklyReport = reportDataDTO.isShowDayWiseDataInWeeklyReport();
    userName = reportDataDTO.getUserName();
    isReadTimeFromTemplate = reportDataDTO.isReadTimeFromTemplate();
    // The unit "-1" switches on both whole-period aggregation and one-column mode at once.
    if(aggTimeUnit.equalsIgnoreCase("-1")){
     isAggTimePeriod = true;
     isOneColoumn = true;
   }
    String templateName = reportDataDTO.getTemplateName();
    
    // Example: "Weekly.xlsx" gives templateName "Weekly" and extension ".xlsx"; a name with no dot
    // keeps the default ".xls". The local variable shadows the field, so the field ends up holding
    // only the base name.
    int length1 = templateName.lastIndexOf('.');
    if(length1!=-1){
      templateExtension = templateName.substring(length1,templateName.length());
      this.templateName = templateName.substring(0, length1);
    }else{
      this.templateName = templateName;
    }
    if(debugLevel > 0)Log.debugLogAlways(className, "init", "",  "", "numTestRun = "+ numTestRun +", reportName = " + reportName + ", startDateTime = "+startDateTime+""+", endDateTime = "+endDateTime+", aggTimeUnit = "+aggTimeUnit+", aggTimeValue = "+aggTimeValue+", excelReportView = "+excelReportView+", showDayWiseDataInWeeklyReport = " + showDayWiseDataInWeeklyReport);
  }

  /**
   * Prepares the report run: reads run-wide configuration, copies the template to the report
   * location, computes the time slots and then parses the template. A JSON file named after the
   * template in the customer template folder is preferred over parsing the workbook, and which
   * path is taken here decides the path postProcessing follows. Any exception returns false.
   */
  public boolean preProcessing()//Copying template to report and parsing it
  {
    try
    {
       if(debugLevel > 0)Log.debugLogAlways(className, "preProcessing", "",  "", "method called.");

      // Must come before parsing, because parsing compares currentDC with "NA", and remote
      // fetching later needs ndPublicInfoObj.
      setInitConfig();

      ExcelGraphUtils.copyXLS(templateName, reportName,templateExtension,numTestRun,reportDataDTO.getDcName());

      // At this point xlsParser and sheetWiseTime are still null, so slots are always derived from
      // the report duration here; the template-time paths recompute them after parsing.
      processStartAndEndTime();
      String excelJsonfilePath = ExcelReportUtils.getCustomerTemplatePath() + "/" + templateName + ".json";
      File file = new File(excelJsonfilePath);
      if(file.exists()) {
        // The map must exist before parseExcelTemplateJson stores preset sheet times into it.
        if(isReadTimeFromTemplate){
          sheetWiseTime = new LinkedHashMap<Integer, String>();
        }
        parseExcelTemplateJson(excelJsonfilePath);
        return true;
      }else {
          boolean isTemplateParsed = parseTemplate();
      
      if(!isTemplateParsed)
      {
          Log.errorLog(className, "preProcessing", "", "", "Error in parsing the template = "+ templateName);
      }
       return isTemplateParsed;
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "preProcessing", "", "", "Exception - ", ex);
      return false;
    }
  }
  
  /**
   * Fills startEndTimeList, the optional daily slots and rptTimePeriod. The time source, in order
   * of priority, is the parsed workbook's preset sheet times, then the JSON template's preset
   * times, else evenly cut slots over the report duration using the aggregation constant and
   * value. Exceptions are only logged.
   */
  private void processStartAndEndTime()
  {
    try
    {
      if(debugLevel > 0)Log.debugLogAlways(className, "processStartAndEndTime", "",  "", "method called.");

      int aggConstant = getAggregationConstant();

      if(isReadTimeFromTemplate && xlsParser != null)
      {
          startEndTimeList = ExcelGraphUtils.calculateTimeAccFormulaSheet(xlsParser.getSheetWiseTime(), startDateTime, endDateTime,debugLevel);
      }
      else if(isReadTimeFromTemplate && xlsParser == null && sheetWiseTime != null){
          startEndTimeList = ExcelGraphUtils.calculateTimeAccFormulaSheet(sheetWiseTime, startDateTime, endDateTime,debugLevel);
      }else{
          startEndTimeList = ExcelGraphUtils.calculateTimeListBasedOnDuration(startDateTime, endDateTime, isAggTimePeriod, aggConstant, aggTimeValue, null);
      }

      if(debugLevel > 0)Log.debugLogAlways(className, "processStartAndEndTime", "",  "", "startEndTimeList " + " size = " + startEndTimeList.size());

      // A weekly report with day-wise display splits its last weekly slot into daily ones, using
      // constant 5 (the one getAggregationConstant gives for Day) with a value of 1.
      if((aggTimeUnit.equalsIgnoreCase("Week") || aggTimeUnit.equalsIgnoreCase("Week(s)")) && showDayWiseDataInWeeklyReport)
      {
        String[] arrStartEndTime = rptUtilsBean.strToArrayData(startEndTimeList.get(startEndTimeList.size() - 1),"|");

        dayWiseTimeList = ExcelGraphUtils.calculateTimeListBasedOnDuration(arrStartEndTime[0], arrStartEndTime[1], false, 5, 1, null);//aggConstant = 5,
      }

      if(dayWiseTimeList != null && dayWiseTimeList.size() > 0)
      {
        if(debugLevel > 1)Log.debugLogAlways(className, "processStartAndEndTime", "",  "", "dayWiseTimeList = " + dayWiseTimeList);

        // Example: slots [week1, week2] become [week1, day1, day2, ...], so the day-wise slots
        // always sit at the end of the list, which the writers rely on when counting back from the
        // end.
        startEndTimeList.remove(startEndTimeList.size() - 1);

        //Adding Day wise Data
        for(int i = 0; i < dayWiseTimeList.size(); i++)
        {
          startEndTimeList.add(dayWiseTimeList.get(i));
        }
      }
      
      //Making current time period string to write in start up sheet
      TimeZone timeZone = ExecutionDateTime.getSystemTimeZone();
      // startDateTime and endDateTime are epoch milliseconds held as strings; a non-numeric value
      // throws, is logged, and leaves rptTimePeriod unset.
      String st = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startDateTime), "MM/dd/yy HH:mm:ss", timeZone);
      String et = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endDateTime), "MM/dd/yy HH:mm:ss", timeZone);

      rptTimePeriod = st + " to " + et;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "processStartAndEndTime", "", "", "Exception", ex);
    }
  }

  /**
   * Writes the output once generateTBTRD has fetched the data. With a JSON template it computes
   * all cell values into a data JSON file and runs the external creator command, returning true
   * whatever the command does; otherwise it fills and rewrites the workbook itself and returns
   * whether that succeeded. Exceptions return false.
   */
  public boolean postProcessing()
  {
    try
    {
      if(debugLevel > 0)Log.debugLogAlways(className, "postProcessing", "",  "", "method called.");

      if(totalCellInfoMap != null){
        //will create excel time based data sheet wise
        createExcelTimeBasedDataJsonSheetWise(); 

        StringBuffer sb = new StringBuffer();
        // Argument string: report name, test-run number, data-center name, then the view name when
        // a positive aggregation value and a unit are set, else AggOverEntireReport, all space
        // separated; for example "Rpt 12 ALL Tab".
        sb.append(reportName).append(" ").append(numTestRun).append(" ").append(reportDataDTO.getDcName());
        if(aggTimeValue>0 && aggTimeUnit != null){
          sb.append(" ").append(excelReportView);
        }else{
          sb.append(" ").append("AggOverEntireReport");
        }
       
        runCommands("nsi_excel_report_creator", sb.toString());
        return true;
      }else{
        Boolean isUpdateDataExcelServer = true; //flag make true as data updated in excel report
        boolean isUpdateData = updateDataAndRemoveFormulaFromReport(reportName);

        if(!isUpdateData)
        {
          isUpdateDataExcelServer = false;
          Log.errorLog(className, "postProcessing", "", "", "Error in updating data into cell");
        }
        // Both are cleared after the workbook is written, so a later generateTBTRD or
        // updateDataAndRemoveFormulaFromReport call on this instance would find them null.
        xlsParser = null;
        likedHashMapTBTRD = null;
        return isUpdateDataExcelServer;
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "postProcessing", "", "", "Exception - ", ex);
      return false;
    }
  }

  /**
   * Fetches data for every sheet of xlsDerivedDataDTOMap, in its insertion order, and stores each
   * sheet's data-center map in likedHashMapTBTRD. For each sheet it picks a time window and a view
   * resolution, then calls createTBTRD. It must run after preProcessing has filled
   * xlsDerivedDataDTOMap; any exception returns false.
   */
  public boolean generateTBTRD()
  {
    try
    {   
      int viewByValueToShow;
      String viewByToShow;
      String startTime;
      String endTime;
      if(debugLevel > 0)Log.debugLogAlways(className, "generateTBTRD", "", "", "Method Called.");
      //Create TimeBasedTestRunData for each sheet(tab)
      int aggConstant = getAggregationConstant();

      ArrayList<String> listforPreSetTime = null;
      ArrayList<String> aggTimeList = null;

      // The time list is built with the same priority as in processStartAndEndTime but without the
      // day-wise split; aggTimeList is the same list object.
      if(isReadTimeFromTemplate)
      {
        if(xlsParser != null && xlsParser.getSheetWiseTime() != null)
        {
          listforPreSetTime = ExcelGraphUtils.calculateTimeAccFormulaSheet(xlsParser.getSheetWiseTime(), startDateTime, endDateTime,debugLevel);
          aggTimeList = listforPreSetTime;
        }
        else if(sheetWiseTime != null){
           listforPreSetTime = ExcelGraphUtils.calculateTimeAccFormulaSheet(sheetWiseTime, startDateTime, endDateTime,debugLevel);
           aggTimeList = listforPreSetTime;
        }
        else{
          listforPreSetTime = ExcelGraphUtils.calculateTimeListBasedOnDuration(startDateTime, endDateTime, isAggTimePeriod, aggConstant, aggTimeValue, null);
          aggTimeList = listforPreSetTime;
        }
      }else {
          listforPreSetTime = ExcelGraphUtils.calculateTimeListBasedOnDuration(startDateTime, endDateTime, isAggTimePeriod, aggConstant, aggTimeValue, null);
          aggTimeList = listforPreSetTime;
      }
     
      Iterator<Integer> iterator = xlsDerivedDataDTOMap.keySet().iterator();  //sheetNumber Sequence
      int totalSheets = xlsDerivedDataDTOMap.size();
      for(int j = 0; j < totalSheets; j++)// loop for each sheet
      {
        startTime = startDateTime;
        endTime = endDateTime;

      // With template times, the sheet at loop position j takes the j-th entry, so entries are
      // matched to sheets by position rather than by sheet number.
      if(isReadTimeFromTemplate && listforPreSetTime != null && listforPreSetTime.get(j) != null)
        {
           String[] timeList= listforPreSetTime.get(j).split("\\|");
           startTime = timeList[0];
           endTime = timeList[1];
        }

        viewByToShow = viewBy;
        viewByValueToShow = viewByValue;
        
          // In day-wise weekly mode every sheet first spans from the start of the first slot to
          // the end of the second-to-last slot; the next block then narrows the last sheet to the
          // final slot.
          if(aggTimeList.size() >= 2 && dayWiseTimeList != null && dayWiseTimeList.size() > 0)
        {
          String[] arrTime;
          arrTime = rptUtilsBean.strToArrayData(aggTimeList.get(0),"|");
          startTime = arrTime[0];
            arrTime = rptUtilsBean.strToArrayData(aggTimeList.get(aggTimeList.size() - 2),"|");// if month, week, day, this is for getting weekly start and last date time
          endTime = arrTime[1];
        }
          if(dayWiseTimeList != null && dayWiseTimeList.size() > 0 && j == totalSheets - 1)//this section is for getting Daily start and endTime
        {
            String[] arrTime = rptUtilsBean.strToArrayData(aggTimeList.get(aggTimeList.size() - 1),"|");
          startTime = arrTime[0];
          endTime = arrTime[1];
        }

        // Both times must parse as epoch milliseconds; a bad value throws and makes the whole call
        // return false.
        long st = Long.parseLong(startTime);
        long et = Long.parseLong(endTime);
        // Column view without day-wise data uses the aggregation value and unit as they are, e.g.
        // 2 and "Hour(s)" give resolution "Hour" with value 2; otherwise the resolution is derived
        // from the window length, and a null result keeps the previous values.
        if(excelReportView.trim().equalsIgnoreCase("column") && !showDayWiseDataInWeeklyReport){// Day wise aggTimeUnit value and aggTimeUnit fixed and one column
          viewByValueToShow = aggTimeValue;
          viewByToShow = getResolutionString();
        }else{
          String[] arr = setViewByAndViewByValue(numTestRun, st, et, viewByToShow, viewByValueToShow, aggTimeValue, aggTimeUnit);
          if(arr != null)
          {
            viewByToShow = arr[0];
            viewByValueToShow = Integer.parseInt(arr[1]);
          }
        }
        // Stored back so the next sheet starts from this resolution, and so remote requests and
        // VIEW_BY cells use it.
        viewByValue = viewByValueToShow;
        viewBy = viewByToShow;

        if(debugLevel > 1)Log.debugLogAlways(className, "generateTBTRD", "", "", "st = " + startTime + ", et = " + endTime + ", viewByToShow = "+viewByToShow+", viewByValueToShow = " + viewByValueToShow + ", for i = " + j);
        // Sheet numbers are taken in the same order the loop counts, so position j and sheetNum
        // always refer to the same sheet.
        int sheetNum = iterator.next();
        
        HashMap<String, TimeBasedTestRunData> mapTBTRD = createTBTRD(startTime, endTime, viewByToShow, viewByValueToShow ,sheetNum);
        likedHashMapTBTRD.put(sheetNum, mapTBTRD);
      }//for each sheet
      return true;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "generateTBTRD", "", "", "Exception - ", ex);
      return false;
    }
  }
  
  /**
   * Variant with no aggregation value: the full method then takes its duration-only branch and
   * never reads aggTimeUnit.
   */
  public static String[] setViewByAndViewByValue(int testRunNum, long st, long et, String viewByToShow, int viewByValueToShow){
    return setViewByAndViewByValue(testRunNum, st, et, viewByToShow, viewByValueToShow, -1, null);
  }
  /**
   * Chooses a view resolution for a time window and returns it as {unit name, count}, or null on
   * an exception. The window length and, when aggTimeValue is positive, the aggregation unit pick
   * a step in seconds, which is raised to at least 60 and then expressed in the largest fitting
   * unit.
   */
  public static String[] setViewByAndViewByValue(int testRunNum, long st, long et, String viewByToShow, int viewByValueToShow, int aggTimeValue, String aggTimeUnit) 
  {
    try
    {
      String viewByResolution = viewByToShow;
      int progressInterval = Scenario.getProgressInterval(testRunNum);
      long duration = et - st;
      int tempViewByValue = viewByValueToShow;

      // Worked cases: value 2 with "Minute(s)" and a window of at least the one-day constant gives
      // 120; a shorter window of at least 600000 ms with unit "Hour" gives 600; no aggregation
      // value and a long window gives 3600; a short window falls back to the progress interval in
      // seconds. A positive value with a null unit throws and yields null.
      tempViewByValue = aggTimeValue > 0 ? ((duration >= ReportUtils.ONE_DAY_TIME_IN_MILLIES) ? (aggTimeUnit.equalsIgnoreCase("Minute(s)") || aggTimeUnit.equalsIgnoreCase("Minute") ? 60 * aggTimeValue : 60 * 60 ) : (duration < ReportUtils.ONE_DAY_TIME_IN_MILLIES && duration>= (60 * 10000)) ?  (aggTimeUnit.equalsIgnoreCase("Minute(s)") || (aggTimeUnit.equalsIgnoreCase("Minute") && aggTimeValue < 10 )) ? 60 * aggTimeValue : 60 * 10 : (progressInterval / 1000)) : (duration >= ReportUtils.ONE_DAY_TIME_IN_MILLIES) ? 60 * 60 : (duration < ReportUtils.ONE_DAY_TIME_IN_MILLIES && duration > (60 * 10000)) ? 60 * 10 : (progressInterval / 1000); 
      // Example: a progress interval of 10000 ms gives 10 seconds, which is raised to 60.
      if(tempViewByValue < 60)
      {
        Log.errorLog(className, "setViewByAndViewByValue", "", "", "viewByValueToShow is coming less than 60sec/1min hence assiging the default  value (60 sec /1 min)");
        tempViewByValue = 60; 
      }
 
      if (tempViewByValue >= 2592000) {
        viewByResolution = "Month";
        tempViewByValue = tempViewByValue / 2592000;
      }
      // Examples: 120 seconds gives {"Minute", "2"}, 600 gives {"Minute", "10"}, 3600 gives
      // {"Hour", "1"} and 86400 gives {"Day", "1"}.
      if (tempViewByValue >= 86400) {
        viewByResolution = "Day";
        tempViewByValue = tempViewByValue / 86400;
      } else if (tempViewByValue >= 3600) {
        viewByResolution = "Hour";
       tempViewByValue = tempViewByValue / 3600; 
      } else if (tempViewByValue >= 60) {
        viewByResolution = "Minute";
        tempViewByValue = tempViewByValue / 60;
      } else {
        viewByResolution = "Second";
      }

      String[] arr = new String[2];
      arr[0] = viewByResolution;
      arr[1] = tempViewByValue + "";
      return arr;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "setViewByAndViewByValue", "", "", "Exception - ", ex);
      return null;
    }
  }
  
  /**
   * Fetches one sheet's data with one task per data center of that sheet and returns a map from
   * data-center name to fetched data, or null when nothing was parsed or an exception escapes.
   * Each task is given this processor; results are read in submission order, and a task that fails
   * is logged and left out of the returned map.
   */
  private HashMap<String, TimeBasedTestRunData> createTBTRD(String startTime, String endTime, String viewByToShow, int viewByValueToShow, int sheetNum)
  {
    try
    {
      long startTimeToGenTBTRD = System.currentTimeMillis();//starttime of finding time taken in generating TBTRD
      
      // The pool size equals the number of sheets in xlsDerivedDataDTOMap; zero means no sheet was
      // parsed, so null is returned before any pool is created.
      int totalThreadToFire = xlsDerivedDataDTOMap.size();
      if(debugLevel > 2)Log.debugLogAlways(className, "createTBTRD", "", "", "totalThreadToFire = " + totalThreadToFire);
      
      HashMap<String, TimeBasedTestRunData> mapDataCenterWiseTBTRD = new HashMap<String, TimeBasedTestRunData>();

      if(totalThreadToFire == 0)
      {
        Log.errorLog(className, "createTBTRD", "", "","totalThreadToFire is 0 so returning null");
        return null;
      }
      
      ExecutorService executor = Executors.newFixedThreadPool(totalThreadToFire);
      List<Future<ExcelTBTRDTaskResult>> listLTaskResultFuture = new ArrayList<Future<ExcelTBTRDTaskResult>>();
      
      TimeBasedTestRunData timeBasedTestRunData = null;
      Iterator<Entry<String, ExcelDerivedDataDTO>> it = xlsDerivedDataDTOMap.get(sheetNum).entrySet().iterator();

      // Maps remote data-center names to their connection info, looked up from ndPublicInfoObj; a
      // name missing here cannot be fetched remotely.
      Map<String, MultiDCExcelReportInfo> mapForMultiDCExcelReportThroughConfig = ExcelTBTRDTaskResult.getMapForMultiDCExcelReportThroughConfig(ndPublicInfoObj);

      while (it.hasNext()){
        try{
          Entry<String, ExcelDerivedDataDTO> entry = it.next();
          String dcName = entry.getKey();
          ExcelDerivedDataDTO excelDerivedDataDTO = entry.getValue();
          DerivedDataDTO derivedDataDTO = excelDerivedDataDTO.createDerivedDataDTO();
          ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOs = excelDerivedDataDTO.getGraphUniqueKeyDTOs();
          PanelDataInfo panelDataInfo = excelDerivedDataDTO.getPanelDataInfo();

          boolean isCurrentDC = false;
          ExcelTBTRDTask excelTBTRDTask = null;
          // The local data center gets a task with no remote info; a configured remote one gets
          // its connection info; any other name is only logged and gets no task. currentDC must
          // have been set by setInitConfig, since a null value throws here.
          if(currentDC.equals(dcName))
          {
            isCurrentDC = true;
            excelTBTRDTask = new ExcelTBTRDTask(
                    null, 
                    this,
                    numTestRun,
                    isCurrentDC,
                    dcName, 
                    startTime,
                    endTime,
                    phaseName,
                    derivedDataDTO,
                    graphUniqueKeyDTOs,
                    panelDataInfo,
                    viewByToShow,
                    viewByValueToShow,
                    reportDataDTO.isDiscontinue());
            
          if(debugLevel > 1)Log.debugLogAlways(className, "createTBTRD", "", "", "Creating TBTRD for dc = "+dcName+", numTestRun = "+numTestRun+", isCurrentDC = "+isCurrentDC+", startDateTime = "+startTime+", endDateTime = "+endTime+", phaseName = "+phaseName+", aggTimeValue = "+aggTimeValue+", isAggTimePeriod = "+isAggTimePeriod);

           }
            else if(mapForMultiDCExcelReportThroughConfig.get(dcName) != null)
          {
            excelTBTRDTask = new ExcelTBTRDTask(mapForMultiDCExcelReportThroughConfig.get(dcName),
                    this,
                    numTestRun,
                    isCurrentDC,
                    dcName, 
                    startTime,
                    endTime,
                    phaseName,
                    derivedDataDTO,
                    graphUniqueKeyDTOs,
                    panelDataInfo,
                    viewByToShow,
                    viewByValueToShow,
                    reportDataDTO.isDiscontinue());
           }
            else
            Log.debugLogAlways(className, "createTBTRD", "", "", "Not able to create TBTRD for dc = "+dcName+", numTestRun = "+numTestRun+", isCurrentDC = "+isCurrentDC+", startDateTime = "+startTime+", endDateTime = "+endTime+", phaseName = "+phaseName+", aggTimeValue = "+aggTimeValue+", isAggTimePeriod = "+isAggTimePeriod);
          
          if(excelTBTRDTask != null)
          {
          listLTaskResultFuture.add(executor.submit(excelTBTRDTask));
        }
        }
        catch(Exception ex)
        {
          Log.stackTraceLog(className, "createTBTRD", "", "","Exception - ", ex);
        }
      }//end of while
      
      for(Future<ExcelTBTRDTaskResult> fu : listLTaskResultFuture)
        {
        try
        {
          // A task that threw shows up here as an exception, which is logged so the remaining data
          // centers are still collected.
          ExcelTBTRDTaskResult excelTBTRDTaskResult = fu.get();//waiting for result from all tasks, fu.get block till task complete.
          timeBasedTestRunData = excelTBTRDTaskResult.getTimeBasedTestRunData();
          PercentileDataDTO[] arrPercentileDataDTO = excelTBTRDTaskResult.getArrPercentileDataDTO();
          mapDataCenterWiseTBTRD.put(excelTBTRDTaskResult.getDcName(), timeBasedTestRunData);
          // percentileDataDTOMap is shared across all sheets, so each data center's entry ends up
          // holding the arrays from the most recently fetched sheet.
          percentileDataDTOMap.put(excelTBTRDTaskResult.getDcName(), arrPercentileDataDTO);
        }
        catch(Exception ex)
          {
          Log.stackTraceLog(className, "createTBTRD", "", "","Exception", ex);
          }
        }//end of for loop
      // Reached only after every future has been waited on, so the pool has no running task when
      // it is shut down.
      executor.shutdown();
      
      long timeTakenToGTBTRD = System.currentTimeMillis() - startTimeToGenTBTRD;//endtime of finding time taken in generating TBTRD
      if(debugLevel > 0)Log.debugLogAlways(className, "createTBTRD", "", "","Total Time Taken in creating all tbtrd = " + (timeTakenToGTBTRD/1000) + " seconds/" + timeTakenToGTBTRD + " miliseconds."); 
     
      return mapDataCenterWiseTBTRD;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "createTBTRD", "", "","Exception - ", ex);
      return null;
    }
  }
  
  /**
   * Resolves run-wide settings before the template is copied: in NDE mode the test-run number is
   * replaced by the NDE test when one exists, the local data-center name is read, the
   * secure-connection flag is taken from configuration, and a fresh NDPublicInfo is created for
   * remote lookups.
   */
  private void setInitConfig()
  {
    try
    {
      if(debugLevel > 2)Log.debugLogAlways(className, "setInitConfig", "", "", "method called.");

      if(reportDataDTO.isNDE())
      {
        int ndeTest = ReportUtils.getNDETest();
        
        if(ndeTest != -1)
        {
          numTestRun = ndeTest;
          setNDEMode(true);
        }
      }
       
      String dcName = ExcelGraphUtils.getDataCenterName(debugLevel);
      setCurrentDC(dcName);

      // Only the value 1 selects HTTPS for remote requests; the default "0" and any other number
      // select HTTP, and a non-numeric value throws NumberFormatException, which is logged.
      String useSecureConnectionStr = Config.getIntValue("netstorm.dashboard.KPIClient.UseSecureConnection", "0");
      setUseSecureConnection(Integer.parseInt(useSecureConnectionStr) == 1);

      ndPublicInfoObj = new NDPublicInfo();
    }
    catch (NumberFormatException e) 
    {
      Log.stackTraceLog(className, "setInitConfig", "", "", "NumberFormatException - ", e);
    }
  }

  /**
   * Parses the copied workbook itself: the parser yields sheet number to cell to cell description,
   * and each description is folded into xlsDerivedDataDTOMap. Returns false on any exception,
   * including when no cell produced an entry, because the first-sheet lookup then finds no
   * element.
   */
  private boolean parseTemplate()
  {
    try
    {
      if(debugLevel > 0)Log.debugLogAlways(className, "parseTemplate", "", "", "templateName = " + templateName + ", templateExtension = " + templateExtension);

      // The parser receives the slot list, so processStartAndEndTime must have run before this
      // call.
      xlsParser = new ExcelTemplateParser(debugLevel, numTestRun, reportName,
              templateExtension, isOneColoumn, startEndTimeList, aggTimeUnit, reportDataDTO.getDcName());
      HashMap<Integer, LinkedHashMap<ExcelCellInfo, ExcelReportDataDTO>> totalXLSCellMap = xlsParser.getTotalXLSCellMap();

      if(debugLevel > 1)Log.debugLogAlways(className, "init", "", "", "size of totalXLSCellMap = " + totalXLSCellMap.size());

      //this loop is for creating derived data dto map
      for(Map.Entry<Integer, LinkedHashMap<ExcelCellInfo, ExcelReportDataDTO>> entrySet : totalXLSCellMap.entrySet())
      {  
        for (Map.Entry<ExcelCellInfo, ExcelReportDataDTO> entry : entrySet.getValue().entrySet())
        {
          addDerivedDataDTO(entry.getValue(), entrySet.getKey());//key is sheetNum 
        }
      }

      int firstSheetNum = xlsDerivedDataDTOMap.keySet().iterator().next();
      // When the local name is "NA" and the first sheet names exactly one data center, that one is
      // taken as local, so its data is fetched through the local task.
      if((currentDC.equals("NA") && xlsDerivedDataDTOMap != null) && (xlsDerivedDataDTOMap.get(firstSheetNum).size() == 1)){
        currentDC = xlsDerivedDataDTOMap.get(firstSheetNum).keySet().iterator().next();
      }

      return true;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "parseTemplate", "", "", "Exception - ", ex);
      return false;
    }
  }


  //Parsing Template json file
  private boolean parseExcelTemplateJson(String excelJsonFilePath)
  {
    // Reads the JSON template: a top-level object whose keys are sheet numbers as strings and
    // whose values are arrays of cell objects, each mapped to ExcelTemplateJsonDTO by Gson. Every
    // cell is folded into xlsDerivedDataDTOMap and listed under its sheet in totalCellInfoMap. A
    // non-numeric key throws and the whole parse returns false.
    try
    {
      if(debugLevel > 0)Log.debugLogAlways(className, "parseExcelTemplateJson", "", "", "jsonFilePath:" + excelJsonFilePath);
     
      JSONParser jsonParser = new JSONParser();
      JSONObject jobj = (JSONObject)jsonParser.parse(new FileReader(excelJsonFilePath));
      Gson gson = new GsonBuilder().setPrettyPrinting().create();
      totalCellInfoMap = new HashMap<>(); //key is sheetNum
      for(Object key : jobj.keySet()){
        int sheetNum = Integer.parseInt((String)key);
        JSONArray cellInfoArray = (JSONArray) jobj.get(key);
        ArrayList<ExcelTemplateJsonDTO> excelCellInfoArray = new ArrayList<ExcelTemplateJsonDTO>();
        ExcelTemplateJsonDTO excelTemplateJsonDTO = null;
        for(int i =0; i< cellInfoArray.size(); i++){
          JSONObject cellObj = (JSONObject) cellInfoArray.get(i);
          excelTemplateJsonDTO = gson.fromJson(cellObj.toJSONString(), ExcelTemplateJsonDTO.class);
          
          //If time is fixed in any sheet then read it from template 
          if(isReadTimeFromTemplate && excelTemplateJsonDTO.getDataType()==ExcelReportDataDTO.REPROT_TIME_PERIOD){
            String startTime = excelTemplateJsonDTO.getPresetTimeInSheet();
            sheetWiseTime.put(sheetNum, startTime);
          }
          // Numbering happens before addDerivedDataDTO, so the derived entry is registered under
          // the new number.
          if(excelTemplateJsonDTO.getDerivedExp() != null)
          {
            excelTemplateJsonDTO.setDerivedGraphNum(DERIVED_GRAPH_NUM_START + derivedNumberCounter.get());//increment the counter to have a unique graphNum
            derivedNumberCounter.addAndGet(1);
          }
          addDerivedDataDTO(excelTemplateJsonDTO, sheetNum);//key is sheetNum 
          excelCellInfoArray.add(excelTemplateJsonDTO);
        }
      totalCellInfoMap.put(sheetNum, excelCellInfoArray);
      }
      // Same local data-center fallback as in parseTemplate.
      int firstSheetNum = xlsDerivedDataDTOMap.keySet().iterator().next();
      if((currentDC.equals("NA") && xlsDerivedDataDTOMap != null) && (xlsDerivedDataDTOMap.get(firstSheetNum).size() == 1)){
        currentDC = xlsDerivedDataDTOMap.get(firstSheetNum).keySet().iterator().next();
      }
      return true;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "parseTemplate", "", "", "Exception - ", ex);
      return false;
    }
  }
  
  /**
   * Maps singular or plural unit names, in any letter case, to the singular form, e.g. "hour(s)"
   * to "Hour"; any other value, such as "-1", is returned unchanged, and a null unit throws and is
   * caught, returning null.
   */
  private String getResolutionString(){//This function returns Resolution String according to Aggregate.
    String resolution;
    try{
      resolution = aggTimeUnit;
      if(aggTimeUnit.equalsIgnoreCase("Minute(s)") || aggTimeUnit.equalsIgnoreCase("Minute")){
        resolution = "Minute";
      }else if(aggTimeUnit.equalsIgnoreCase("Hour(s)") || aggTimeUnit.equalsIgnoreCase("Hour")){
        resolution = "Hour";
      }else if(aggTimeUnit.equalsIgnoreCase("Day(s)") || aggTimeUnit.equalsIgnoreCase("Day")){
        resolution = "Day";
      }else if(aggTimeUnit.equalsIgnoreCase("Week(s)") || aggTimeUnit.equalsIgnoreCase("Week")){
        resolution = "Week";
      }else if(aggTimeUnit.equalsIgnoreCase("Month(s)") || aggTimeUnit.equalsIgnoreCase("Month")){
        resolution = "Month";
      }
    }catch(Exception ex){
      Log.stackTraceLog(className, "getDurationBasedOnAggBy", "", "", "Exception - ", ex);
      resolution =  aggTimeUnit;
    }
    return resolution;
  }
  
  //Adding data into xlsDerivedDataDTOMap
  private void addDerivedDataDTO(ExcelTemplateJsonDTO excelTemplateJsonDTO, int sheetNum)
  {
    // Folds one JSON cell into its sheet's entry for its data center, reusing the existing
    // ExcelDerivedDataDTO so all cells of one sheet and data center accumulate in one object.
    // Graph type 0, or type 1 outside one-column mode, adds a graph key; types 1 and 4 in
    // one-column mode add a percentile entry; every other case adds a derived entry keyed by the
    // cell's derived graph number. A cell without a data center is not stored.
    try
    {
      if(debugLevel > 2)Log.debugLogAlways(className, "addDerivedDataDTO", "", "", "method called.");

      String dcName = excelTemplateJsonDTO.getDc();
        ExcelDerivedDataDTO excelDerivedDataDTO = null;
      
      //Get or create new dc name 
        if(xlsDerivedDataDTOMap.get(sheetNum) == null){
      excelDerivedDataDTO = new ExcelDerivedDataDTO();
      }else if(xlsDerivedDataDTOMap.get(sheetNum).get(dcName) == null){
        excelDerivedDataDTO = new ExcelDerivedDataDTO();
      }else{
          excelDerivedDataDTO = xlsDerivedDataDTOMap.get(sheetNum).get(dcName);
      }
      
      if(excelTemplateJsonDTO.getGraphType() == 0 || (excelTemplateJsonDTO.getGraphType() == 1 && !isOneColoumn))
      {
        excelDerivedDataDTO.addGraphUniqueKeyDTO(new GraphUniqueKeyDTO(excelTemplateJsonDTO.getGroupId(),excelTemplateJsonDTO.getGraphId(),excelTemplateJsonDTO.getVecName(),null));
      }
      else if(((excelTemplateJsonDTO.getGraphType() == 1 || excelTemplateJsonDTO.getGraphType() == 4) && isOneColoumn))
      {
        String derivedExpression = excelTemplateJsonDTO.getDerivedExp();
         if(excelTemplateJsonDTO.getGraphType() == 4)
        {
          if(derivedExpression.indexOf("PATTERN#")>-1)
          {//replacing # with space + # + space
            // Example: "PATTERN#abc" becomes "PATTERN # abc"; expressions without the marker are
            // kept as they are.
            derivedExpression = derivedExpression.replace("PATTERN#", "PATTERN # ");
          }
        }
        excelTemplateJsonDTO.setDerivedExp(derivedExpression);

        GraphUniqueKeyDTO graphUniqueKeyDTO = null;

        if(excelTemplateJsonDTO.getGraphType() == 1) //it will be case of percentile
        {
          // Type 4 cells pass a null key, so their percentile entry is identified by the
          // expression alone.
          graphUniqueKeyDTO = new GraphUniqueKeyDTO(excelTemplateJsonDTO.getGroupId(),excelTemplateJsonDTO.getGraphId(),excelTemplateJsonDTO.getVecName(),null);
        }

        excelDerivedDataDTO.addEntryForPercentile(excelTemplateJsonDTO.getDerivedExp(), graphUniqueKeyDTO);
      }
      else
      {
        String derivedExpression = excelTemplateJsonDTO.getDerivedExp();

        if(derivedExpression.indexOf("PATTERN#")>-1)
        {//replacing # with space + # + space
          derivedExpression = derivedExpression.replace("PATTERN#", "PATTERN # ");
        }
        
          // An empty expression adds no derived entry, so such a cell contributes nothing to the
          // fetch.
          if(derivedExpression != null && derivedExpression.length() != 0 && !derivedExpression.equalsIgnoreCase(""))
        {
          excelDerivedDataDTO.addDerivedEntry(excelTemplateJsonDTO.getDerivedGraphNum() + "", derivedExpression, excelTemplateJsonDTO.getDerivedGraphNum());
        }
      }
      if(dcName != null && excelDerivedDataDTO != null)
      {
      // putAll with a one-entry map acts as a single put, so a data center already present is
      // replaced by the same object it was read from.
      HashMap<String, ExcelDerivedDataDTO> map = new HashMap<String, ExcelDerivedDataDTO>();
      map.put(dcName, excelDerivedDataDTO);
        if(xlsDerivedDataDTOMap.get(sheetNum) != null){
          xlsDerivedDataDTOMap.get(sheetNum).putAll(map);
        }
        else{
          xlsDerivedDataDTOMap.put(sheetNum, map);
        }
      }
      if(debugLevel > 3)Log.debugLogAlways(className, "addDerivedDataDTO", "", "", "size of xlsDerivedDataDTOMap is = " + xlsDerivedDataDTOMap.size());
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "addDerivedDataDTO", "", "", "Exception - ", ex);
    }
  }

  private void addDerivedDataDTO(ExcelReportDataDTO excelParseData, int sheetNum)
  {
    // Same folding as the JSON overload, for cells from the parsed workbook; here the graph key
    // comes ready-made from the cell description instead of being built from group, graph and
    // vector fields, and type 4 cells pass whatever key the description holds.
    try
    {
      if(debugLevel > 2)Log.debugLogAlways(className, "addDerivedDataDTO", "", "", "method called.");

      String dcName = excelParseData.getDc();
      ExcelDerivedDataDTO excelDerivedDataDTO = null;
      
      //Get or create new dc name 
      if(xlsDerivedDataDTOMap.get(sheetNum) == null){
        excelDerivedDataDTO = new ExcelDerivedDataDTO();
      }else if(xlsDerivedDataDTOMap.get(sheetNum).get(dcName) == null){
        excelDerivedDataDTO = new ExcelDerivedDataDTO();
      }else{
          excelDerivedDataDTO = xlsDerivedDataDTOMap.get(sheetNum).get(dcName);
      }
      
      if(excelParseData.getGraphType() == 0 || (excelParseData.getGraphType() == 1 && !isOneColoumn))
      {
        excelDerivedDataDTO.addGraphUniqueKeyDTO(excelParseData.getGraphUniqueKeyDTO());
      }
      else if(((excelParseData.getGraphType() == 1 || excelParseData.getGraphType() == 4) && isOneColoumn))
      {
        String derivedExpression = excelParseData.getDerivedExp();
        if(excelParseData.getGraphType() == 4)
        {
          if(derivedExpression.indexOf("PATTERN#")>-1)
          {//replacing # with space + # + space
            derivedExpression = derivedExpression.replace("PATTERN#", "PATTERN # ");
          }
        }
        excelParseData.setDerivedExp(derivedExpression);
        excelDerivedDataDTO.addEntryForPercentile(excelParseData.getDerivedExp(), excelParseData.getGraphUniqueKeyDTO());
      }
      else
      {
        String derivedExpression = excelParseData.getDerivedExp();
        
        if(derivedExpression.indexOf("PATTERN#")>-1)
        {//replacing # with space + # + space
          derivedExpression = derivedExpression.replace("PATTERN#", "PATTERN # ");
        }
        if(derivedExpression != null && derivedExpression.length() != 0 && !derivedExpression.equalsIgnoreCase(""))
        {
          excelDerivedDataDTO.addDerivedEntry(excelParseData.getDerivedGraphNum() + "", derivedExpression, excelParseData.getDerivedGraphNum());
        }
      }

      if(dcName != null && excelDerivedDataDTO != null)
      {
      HashMap<String, ExcelDerivedDataDTO> map = new HashMap<String, ExcelDerivedDataDTO>();
      map.put(dcName, excelDerivedDataDTO);
        if(xlsDerivedDataDTOMap.get(sheetNum) != null){
          xlsDerivedDataDTOMap.get(sheetNum).putAll(map);
        }
        else{
          xlsDerivedDataDTOMap.put(sheetNum, map);
        }
      }
      if(debugLevel > 3)Log.debugLogAlways(className, "addDerivedDataDTO", "", "", "size of xlsDerivedDataDTOMap is = " + xlsDerivedDataDTOMap.size());
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "addDerivedDataDTO", "", "", "Exception - ", ex);
    }
  }
  
/**
 * Fetches one sheet's data for a remote data center through its dashboard servlet and returns a
 * three-element list: the time-based data, the percentile array and the remote parsed-formula map,
 * in that order, so callers must read it by position. Returns null when the servlet gives no
 * object or anything throws. The request carries this processor's aggregation and view settings,
 * so generateTBTRD should have set viewBy and viewByValue first.
 */
public ArrayList<Object> getTBTRDFromOtherDC(MultiDCExcelReportInfo ndPublicInfoObj, String dataCenterName, String startDateTime, String endDateTime, String phaseName, DerivedDataDTO derivedDataDTO, ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOs, PanelDataInfo panelDataInfo)
  {
    try
    {
      long startTimeToGenTBTRD = System.currentTimeMillis();//starttime of finding time taken in generating TBTRD
      int testRunNum = numTestRun;
      URL urlCodeBase = null;

      if(debugLevel > 0)Log.debugLogAlways(className, "getTBTRDFromOtherDC", "", "", "proxy = " + ndPublicInfoObj.isHttpProxyEnable() + ", useSecureConnection = " + useSecureConnection + ", ndPublicInfoObj = " + ndPublicInfoObj);

      NDSystemStatusHttpClient ndSystemStatusHttpClient = null;
      // A proxy is used only when the remote info enables it, with that info's host, port and
      // credentials.
      if(!ndPublicInfoObj.isHttpProxyEnable())
      {
        ndSystemStatusHttpClient = new NDSystemStatusHttpClient(debugLevel);
      }
      else
      {
        ndSystemStatusHttpClient = new NDSystemStatusHttpClient(debugLevel, ndPublicInfoObj.getNdPublicHttpProxyIP(), ndPublicInfoObj.getNdPublicHttpProxyPort(), ndPublicInfoObj.getUserName(), ndPublicInfoObj.getPassword());
      }
      
      String ipPort = null;

      if(useSecureConnection)
      {
         ipPort = "https://" + ndPublicInfoObj.getNdPublicIP() + ":" + ndPublicInfoObj.getNdPublicPort() + "/DashboardServer";
      }
      else
      {
        ipPort = "http://" + ndPublicInfoObj.getNdPublicIP() + ":" + ndPublicInfoObj.getNdPublicPort() + "/DashboardServer";
      }
     
      urlCodeBase = new URL(ipPort);
      String servletPath = "/DashBoardServerServlet";
      if(debugLevel > 2)Log.debugLogAlways(className, "getTBTRDFromOtherDC", "", "", "ipPort = " + ipPort + ", servletPath = " + servletPath + "urlCodeBase= " +urlCodeBase + ", numTestRun = " + testRunNum + ", startTime =" + startDateTime + " , lastTime = " + endDateTime + ", derivedDataDTO = " + derivedDataDTO);

      // A remote test-run number other than -1 replaces the local one in the request.
      if((ndPublicInfoObj.getNdPublicTRNum() != -1) && String.valueOf(ndPublicInfoObj.getNdPublicTRNum()) != "")
      {
        testRunNum = ndPublicInfoObj.getNdPublicTRNum();
      }
      
      // "TotalRun" is sent as "Custom"; only the local parameter changes, not the phaseName field.
      if(phaseName.equals("TotalRun"))
        phaseName = "Custom";

      errMsg = new StringBuffer();

      ExcelDerivedDataRequestDTO classDTOKetObj = new ExcelDerivedDataRequestDTO(testRunNum, startDateTime, endDateTime, phaseName, derivedDataDTO, graphUniqueKeyDTOs, panelDataInfo, aggTimeValue, isElapsed, isAggTimePeriod, viewBy, viewByValue, reportDataDTO.isDiscontinue(), reportDataDTO.getPrivilages(), excelReportView, showDayWiseDataInWeeklyReport);//creating requested DTO object
      classDTOKetObj.setAggTimeUnit(aggTimeUnit);
      classDTOKetObj.setAggTimeVal(aggTimeValue);
      // The reply is expected to be an ExcelDerivedDataRequestDTO carrying the data; a reply of
      // another type throws ClassCastException, which is caught and gives null.
      ExcelDerivedDataRequestDTO classDTOObj = (ExcelDerivedDataRequestDTO)ndSystemStatusHttpClient.getDataFromServlet(urlCodeBase, servletPath , classDTOKetObj, errMsg);//calling servlet to get response
      
      if(classDTOObj == null)
      {
         Log.errorLog(className, "getTBTRDFromOtherDC", "", "","classDTOObj is null");
         return null;
      }
      else
      {
        TimeBasedTestRunData timeBasedTestRunData = classDTOObj.getTimeBasedTestRunData();
        PercentileDataDTO[] arrPercentileDataDTO = classDTOObj.getArrPercentileDataDTO();
        HashMap<String, String> parsedFormulaHash = classDTOObj.getParsedFormula();
        ArrayList<Object> listObj = new ArrayList<Object>(2);
        listObj.add(timeBasedTestRunData);//adding time based test run data
        listObj.add(arrPercentileDataDTO);//adding percentile data dto
        listObj.add(parsedFormulaHash);//to add formula hash from remote server

        long timeTakenToGTBTRD = System.currentTimeMillis() - startTimeToGenTBTRD;//endtime of finding time taken in generating TBTRD
        if(debugLevel > 1)Log.debugLogAlways(className, "getTBTRDFromOtherDC", "", "","Total Time Taken in creating tbtrd for " + dataCenterName + " = " + (timeTakenToGTBTRD/1000) + " seconds/" + timeTakenToGTBTRD + " miliseconds.");

        return listObj;
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getTBTRDFromOtherDC", "", "","Exception - ", ex);
      return null;
    }
  }
  
  //Replace Formula with Data
  public boolean updateDataAndRemoveFormulaFromReport(String destReportName)
  {
    // Fills the copied workbook on the binary template path: loads it, writes values into the
    // template cells for every report sheet and time slot, then freezes formulas to values, drops
    // helper sheets and replaces the file on disk through a temporary copy. It needs xlsParser and
    // likedHashMapTBTRD, so it must follow parseTemplate and generateTBTRD; exceptions or a failed
    // file swap return false.
    try
    {
      if(debugLevel > 0)Log.debugLogAlways(className, "updateDataAndRemoveFormulaFromReport", "", "", "method called.");

      Workbook wb ;
      // Slots are recomputed here because the parser's preset sheet times only exist after
      // parsing, while preProcessing computed the slots before that.
      if(isReadTimeFromTemplate){
         processStartAndEndTime();
      }

      String reportPath;
      // Data-center name "ALL" selects the multi-DC report location; any other name, or null, the
      // normal one.
      if(reportDataDTO.getDcName()!= null && reportDataDTO.getDcName().equalsIgnoreCase("ALL")){
         reportPath = ExcelReportUtils.getAutomationReportPathInMD(numTestRun) + destReportName + "/" + destReportName + templateExtension;
      }else{
        reportPath = ExcelReportUtils.getAutomationReportPath(numTestRun) + destReportName + "/" + destReportName + templateExtension;
      }

      File destReportFullName = new File(reportPath);
      // Example: ".../Rpt/Rpt.xls" gives ".../Rpt/RptTemp.xls", written beside the report file.
      String tempReportName = reportPath.substring(0,reportPath.lastIndexOf(".")) + "Temp" + reportPath.substring(reportPath.lastIndexOf("."));
      File tempReportFullName = new File(tempReportName);
      FileInputStream in = new FileInputStream(destReportFullName);
      // The input stream is closed as soon as the workbook is loaded, so it is not held open
      // during the later delete and rename.
      try {
        wb = WorkbookFactory.create(in);
      } finally {
        in.close();
      }
      int formulaSheetCount = 0;
      int noOfSheets = wb.getNumberOfSheets();
      
      for(int i=0; i<noOfSheets; i++)
      {
        String sheetName = wb.getSheetName(i);
        
        // Sheets whose names start with "Formula" are helpers; the rest are counted as report
        // sheets, and indexes 0 up to reportSheetCount-1 are treated as those report sheets.
        if(sheetName.startsWith("Formula"))
        formulaSheetCount++;
      }
      
      int reportSheetCount = noOfSheets - formulaSheetCount;
      // Left at -1 when there is no day-wise split; the check below then compares with size + 1,
      // which no slot index reaches, so utilities are created only at slot 0.
      int dayWiseSheetCount = -1;
      if(dayWiseTimeList != null && dayWiseTimeList.size() > 0)
      dayWiseSheetCount = dayWiseTimeList.size();
      
      for(int sheetNum = 0; sheetNum<reportSheetCount; sheetNum++)
      {
        for(int timeCount = 0; timeCount < startEndTimeList.size(); timeCount++) 
        {
          // Fresh utilities start every report sheet's pass and again at the first daily slot;
          // e.g. 5 slots of which 3 are day-wise recreate them at slots 0 and 2.
          if(timeCount == 0  || timeCount == startEndTimeList.size() - dayWiseSheetCount)
          {
            xlsTimeBasedDataUtils = new ExcelTimeBasedDataUtils(null, debugLevel);
          if(isOneColoumn)
          {
            xlsTimeBasedDataUtils.setPercentileDataDTOMap(percentileDataDTOMap);
            xlsTimeBasedDataUtils.setOneColoumnOrTab(true);
            xlsTimeBasedDataUtils.setTestRunDataType(testRunDataType);
          }
          
          // Total-run preset is flagged only for a TotalRun phase with no template times and no
          // per-slot aggregation.
          if(phaseName.equals("TotalRun") && !isReadTimeFromTemplate && (aggTimeUnit == null || aggTimeUnit.equals("-1")))
            xlsTimeBasedDataUtils.setTotalRunPreset(true);
          else
          xlsTimeBasedDataUtils.setTotalRunPreset(false);
          }
          String reportDuration = startEndTimeList.get(timeCount);
          String[] arrPhase = rptUtilsBean.strToArrayData(reportDuration,"|");
          
          String reportStartDateTime = arrPhase[0];
          String reportEndDateTime = arrPhase[1];

          Set<Entry<Integer, LinkedHashMap<ExcelCellInfo, ExcelReportDataDTO>>> totalXLSCellMapSet = xlsParser.getTotalXLSCellMap().entrySet();

          Iterator<Entry<Integer, LinkedHashMap<ExcelCellInfo, ExcelReportDataDTO>>> totalXLSCellMapSetItr = totalXLSCellMapSet.iterator();
          LinkedHashMap<ExcelCellInfo, ExcelReportDataDTO> excelCellInfoList = null;

          String sheetName = null;
          int sheetNumInFormulaSheet = 0;
          Sheet mySheet = null;
          while(totalXLSCellMapSetItr.hasNext())
          {
            Entry<Integer, LinkedHashMap<ExcelCellInfo, ExcelReportDataDTO>> entry = totalXLSCellMapSetItr.next();
            excelCellInfoList = entry.getValue();
            sheetNumInFormulaSheet = entry.getKey();
            
            // With template times, a sheet's own preset window replaces the slot's window; the
            // text is split at "to" and each side parsed as MM/dd/yy HH:mm:ss.
            if((isReadTimeFromTemplate)){
              if(xlsParser.getSheetWiseTime() != null && xlsParser.getSheetWiseTime().get(sheetNumInFormulaSheet) != null){
                String reportStaetEndTime = xlsParser.getSheetWiseTime().get(sheetNumInFormulaSheet); 
                reportStartDateTime = String.valueOf(ExecutionDateTime.convertFormattedDateToMilliscond(reportStaetEndTime.split("to")[0].trim(), "MM/dd/yy HH:mm:ss", null));
                reportEndDateTime = String.valueOf(ExecutionDateTime.convertFormattedDateToMilliscond(reportStaetEndTime.split("to")[1].trim(), "MM/dd/yy HH:mm:ss", null));
                reportDuration = reportStartDateTime+"|"+reportEndDateTime;
              }
            }
            
             // Cells are written into the workbook sheet at the same index as the template's sheet
             // number.
             mySheet = wb.getSheetAt(sheetNumInFormulaSheet);  

            // The utilities must point at this sheet's fetched data before its cells are computed.
            xlsTimeBasedDataUtils.setMapTBTRD(likedHashMapTBTRD.get(sheetNumInFormulaSheet));
            updateData(destReportName, timeCount, reportDuration, sheetNumInFormulaSheet, excelCellInfoList, mySheet);
          }
          
          // Recalculates every formula so cached results are current before sheets are cloned and
          // their formulas replaced by those cached values.
          HSSFFormulaEvaluator.evaluateAllFormulaCells(wb);
          if(excelReportView.equalsIgnoreCase("Tab")){//creating sheet wise of all sheet, setting sheet name start time to endTime
            TimeZone timeZone = ExecutionDateTime.getSystemTimeZone();
            String st = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(reportStartDateTime),"MM/dd/yy HH:mm:ss", timeZone);
            String et = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(reportEndDateTime), "MM/dd/yy HH:mm:ss", timeZone);
            if(aggTimeUnit.equalsIgnoreCase("Day(s)") || aggTimeUnit.equalsIgnoreCase("Week(s)") || aggTimeUnit.equalsIgnoreCase("Week") || aggTimeUnit.equalsIgnoreCase("Day")){
              st = st.split(" ")[0];//If tab wise and aggTimeUnit is size week or day then remove hour minute in tab name
              et = et.split(" ")[0];
            }
            String startTimeFinal = st.replace(":", "");//creating sheet wise of all sheet, removing ':' from dateTIme
            String endTimeFinal = et.replace(":", "");//creating sheet wise of all sheet, removing ':' from dateTIme
            startTimeFinal = startTimeFinal.replace("/", "");//creating sheet wise of all sheet, removing '/' from dateTIme
            endTimeFinal = endTimeFinal.replace("/", "");//creating sheet wise of all sheet,removing '/' from dateTIme
            // Example: a window "MM/dd/yy HH:mm:ss" to "MM/dd/yy HH:mm:ss" becomes "MMddyy
            // HHmmsstoMMddyy HHmmss"; for day or week units the time parts are dropped first,
            // leaving "MMddyytoMMddyy".
            sheetName = startTimeFinal + "to" + endTimeFinal;

            if(aggTimeUnit != null && (!aggTimeUnit.equals("-1")))//time based
            {
              // Time-based tab view adds one copy of the filled report sheet per slot; copies are
              // appended after the original sheets, so the copy for report sheet s and slot t sits
              // at t + s × slot count + original count. Example: 3 original sheets and 2 slots put
              // report sheet 1's second slot at 1 + 2 + 3 = 6.
              wb.cloneSheet(sheetNum);
              int index = timeCount + (sheetNum * startEndTimeList.size()) + noOfSheets;//As data sheet have original name in report, we have to set name of clone sheet (true copy of data sheet)
              if(sheetNum == 0){
                wb.setSheetName(index , sheetName);//Setting sheet name of intra sheet
              }else{
                // The sheet-number suffix keeps copies of different report sheets for the same
                // window from sharing a name, which the workbook would reject.
                wb.setSheetName(index , sheetName + "-" + sheetNum);//Setting sheet name of intra sheet
              }
            // The copy is frozen at once, so it keeps this slot's values when the original sheet
            // is overwritten for the next slot.
            removeFormulaFromWorkBook(wb,index);//removing formule data sheets
          }
          else if ((aggTimeUnit == null || aggTimeUnit.equals("-1")))//non time based
          {
              // Without per-slot aggregation the report sheet itself is renamed to its window
              // instead of being copied.
              if(sheetNum == 0){
             wb.setSheetName(sheetNum, sheetName);//renaming sheet name with time stamp
          }else{
          
          wb.setSheetName(sheetNum , sheetName + "-" + sheetNum);//Setting sheet name for no aggTimeUnit 
          }
          }
        }
        }
      }
      //removing Report sheets in tab view and formulas from the remaining data sheets
      for(int sheetIndex = 0; sheetIndex < wb.getNumberOfSheets(); sheetIndex++)
      {
       String sheetName = wb.getSheetName(sheetIndex); 
       if(!sheetName.startsWith("Formula"))
       {
         // In tab view the original Report sheets are dropped because their copies carry the data;
         // every other non-helper sheet has its formulas frozen.
         if(excelReportView.equalsIgnoreCase("Tab") && sheetName.startsWith("Report"))//if tab remove sheet with name report
         {
           wb.removeSheetAt(sheetIndex);
           sheetIndex--;//As per change new sheet index will be same and old sheet move towards left, so place index
         }else{
           removeFormulaFromWorkBook(wb,sheetIndex);//removing formule data sheets
        }
      }
      }
      //removing Formula sheets
      for(int sheetIndex = 0; sheetIndex < wb.getNumberOfSheets(); sheetIndex++)
      {
        String sheetName = wb.getSheetName(sheetIndex);

        if(sheetName.startsWith("Formula"))//removing formule data sheets
        {
          wb.removeSheetAt(sheetIndex);
          sheetIndex--;//As sheet is deleted so next index will be same index.
        }
      }
      
      FileOutputStream fileOut = new FileOutputStream(tempReportFullName);
      
      // A loaded .xlsx workbook is wrapped in the streaming workbook type for writing; an .xls
      // workbook is written as loaded.
      if (wb instanceof XSSFWorkbook) {
       wb= new SXSSFWorkbook((XSSFWorkbook) wb);
      }
      try {
        wb.write(fileOut);
        fileOut.flush();
      } finally {
        fileOut.close();
      }
      // The report file is deleted and the temporary file renamed over it; a failure at either
      // step is logged and returns false.
      if(!destReportFullName.delete())
      {
        Log.errorLog(className, "updateDataAndRemoveFormulaFromReport", "", "", "Unable to delete file " + destReportFullName.getPath());
        return false;
      }
      if(!tempReportFullName.renameTo(destReportFullName))
      {
        Log.errorLog(className, "updateDataAndRemoveFormulaFromReport", "", "", "Unable to rename file " + tempReportFullName.getPath());
        return false;
      }
      return true;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "updateDataAndRemoveFormulaFromReport", "", "", "Exception - ", ex);
      return false;
    }
  }
  
  /**
   * Computes values for one JSON template sheet and one time slot and stores them in each cell
   * description rather than in a workbook. Metadata cells get text or numbers directly; data cells
   * are looked up through createDerivedData over the slot's window. The caller must have set up
   * xlsTimeBasedDataUtils with this sheet's data.
   */
  public void updateDataUsingTemplateJson(String destReportName, int i, String reportDuration, int sheetNum, ArrayList<ExcelTemplateJsonDTO> arrExcelTemplateJsonDTO)
  {
    try
    {
      String reportStartDateTime = "";
      String reportEndDateTime = "";
      double dataValue = 0;
      // A null or empty cell list is logged and nothing is computed.
      if(arrExcelTemplateJsonDTO == null || arrExcelTemplateJsonDTO.size() == 0)
      {
        Log.errorLog(className, "updateDataUsingTemplateJson", "", "", "xlsCellMap may be null or zero size.");
        return; 
      }

      // reportDuration is "start|end" in epoch milliseconds; the two halves become the lookup
      // window.
      String[] leftPhase = rptUtilsBean.strToArrayData(reportDuration,"|");
      reportStartDateTime = leftPhase[0];
      reportEndDateTime = leftPhase[1];

  for(int j = 0; j < arrExcelTemplateJsonDTO.size(); j++)
  {
    String dcName;
    ExcelTemplateJsonDTO excelTemplateJsonDTO = arrExcelTemplateJsonDTO.get(j);
    if(excelTemplateJsonDTO == null)
      {
        Log.errorLog(className, "updateDataUsingTemplateJson", "", "","excelTemplateJsonDTO is null");
        continue;
    }
      
    if(excelTemplateJsonDTO.getDataType() == ExcelReportDataDTO.USER_NAME)
    {
      excelTemplateJsonDTO.setOutPutValStr(userName);
      continue;
    }
    else if(excelTemplateJsonDTO.getDataType() == ExcelReportDataDTO.CURRENT_DATE_TIME)
    { 
      excelTemplateJsonDTO.setOutPutValStr(ExcelGraphUtils.getCurrentTimePeriod());
      continue;
    }
    else if(excelTemplateJsonDTO.getDataType() == ExcelReportDataDTO.REPROT_TIME_PERIOD)
    {
      if(!isReadTimeFromTemplate){
        excelTemplateJsonDTO.setOutPutValStr(rptTimePeriod);
      }else{
        // With template times the sheet's own preset text is stored; a sheet without one gets
        // null.
        excelTemplateJsonDTO.setOutPutValStr(sheetWiseTime.get(sheetNum));
      }
      continue;
    }
    else if(excelTemplateJsonDTO.getDataType() == ExcelReportDataDTO.AGGRIGATE_OVER)
    {
      excelTemplateJsonDTO.setOutPutValStr(ExcelGraphUtils.getAggrigateString(isAggTimePeriod, aggTimeValue, aggTimeUnit));
      continue; 
    }
    else if(excelTemplateJsonDTO.getDataType() == ExcelReportDataDTO.VIEW_BY)
    {
      excelTemplateJsonDTO.setOutPutValue(viewByValue);
      continue; 
    }
    else//ELse for normal data or graph
    {
      dcName = excelTemplateJsonDTO.getDc();
    }
      
        if(!excelReportView.equalsIgnoreCase("Tab"))//if tab excelView, process all time slots, else only the slot matching the value index
    {
      if(debugLevel > 0)Log.debugLogAlways(className, "updateDataUsingTemplateJson", "", "", "excelReportView "+excelReportView+" , cell value index = "+arrExcelTemplateJsonDTO.get(j).getValueIndex() + ", sequence = " + i);
        // Example: in column view a cell with value index 2 is filled only on the third slot,
        // where i is 2.
        if((i != arrExcelTemplateJsonDTO.get(j).getValueIndex()))
        continue;
    }
      
    Log.debugLog(className, "updateDataUsingTemplateJson" , "", "", "dcName: " + dcName + ", value.getDerivedGraphNum(): " + excelTemplateJsonDTO.getDerivedGraphNum() + ", excelTemplateJsonDTO.getDerivedExp(): "  + excelTemplateJsonDTO.getDerivedExp() + ", excelTemplateJsonDTO.getTypeOfData(): " + excelTemplateJsonDTO.getTypeOfData());
      
    GraphUniqueKeyDTO graphUniqueKeyDTO = null;

    // With group -1 the key stays null; createDerivedData only reads the key for graph types 0 and
    // 1.
    if(excelTemplateJsonDTO.getGroupId() != -1) 
    {
      graphUniqueKeyDTO = new GraphUniqueKeyDTO(excelTemplateJsonDTO.getGroupId(),excelTemplateJsonDTO.getGraphId(),excelTemplateJsonDTO.getVecName(),null);
    }
      
    dataValue = createDerivedData(dcName, excelTemplateJsonDTO.getDerivedGraphNum(), excelTemplateJsonDTO.getDerivedExp(), graphUniqueKeyDTO, excelTemplateJsonDTO.getTypeOfData(), excelTemplateJsonDTO.getGraphType(), excelTemplateJsonDTO.getPercentileNumber(), reportStartDateTime, reportEndDateTime);

    Log.debugLog(className, "updateDataUsingTemplateJson" , "", "" , "dataValue: " + dataValue);

    if(ExcelGraphUtils.isEmptyORNaNSample(dataValue))//Avoid setting data where data is empty or NaN
    {
      if(debugLevel > 1)Log.debugLogAlways(className, "updateDataUsingTemplateJson", "", "", "Data is NaN or Empty. So placing data 0.0 in report cell.");
      excelTemplateJsonDTO.setOutPutValue(0.0);
    }
    else
    {
      // The value is converted to text with the cell's decimal places and parsed back; a null or
      // empty text keeps the raw value.
      String truncatedData = rptUtilsBean.convertTodecimal(dataValue, excelTemplateJsonDTO.getDecimalPlace());

        if(truncatedData != null && !truncatedData.equalsIgnoreCase("") && truncatedData.length() != 0)
        dataValue = Double.parseDouble(truncatedData);
        
      // Tab view records the value per window in insertion order, so each tab has its own value;
      // empty or NaN results only set a 0.0 output and are not added to this map.
      if(excelReportView.equalsIgnoreCase("Tab"))//arrayList to a store data at each tab(sheet)
        {
        LinkedHashMap<String , Double> tabWiseData = excelTemplateJsonDTO.getTabWiseData();

        if(tabWiseData == null) 
          tabWiseData = new LinkedHashMap<String, Double>();
            
        tabWiseData.put(reportDuration, dataValue);
        excelTemplateJsonDTO.setTabWiseData(tabWiseData);
      }
      excelTemplateJsonDTO.setOutPutValue(dataValue);
    }
  }//for loop end
 }
 catch(Exception ex)
 {
   Log.stackTraceLog(className, "updateDataUsingTemplateJson", "", "", "Exception - ", ex);
 }
}
  //Update cells with values based on formula
  public void updateData(String destReportName, int i, String reportDuration, int sheetNum, LinkedHashMap<ExcelCellInfo, ExcelReportDataDTO> xlsCellMap, Sheet mySheet)
  {
    // Writes one template sheet's cells for one time slot into the workbook sheet and into each
    // cell description. Rows or cells missing from the sheet are logged and skipped. Data cells
    // take their value from createDerivedData, so xlsTimeBasedDataUtils must already point at this
    // sheet's data.
    try
    {
      if(debugLevel > 0)Log.debugLogAlways(className, "updateData", "", "", "method called.");
      if(debugLevel > 1)Log.debugLogAlways(className, "updateData", "", "", "dest = " + destReportName + ", sequence = " + i + ", sheetIndex = " + sheetNum);
      
      String reportStartDateTime = "";
      String reportEndDateTime = "";

      if(xlsCellMap == null || xlsCellMap.size() == 0)
      {
        Log.errorLog(className, "updateData", "", "", "xlsCellMap may be null or zero size.");
        return; 
      }
      
      ExcelCellInfo key;
      ExcelReportDataDTO value;
    double dataValue = 0;
    String[] leftPhase = rptUtilsBean.strToArrayData(reportDuration,"|");

    reportStartDateTime = leftPhase[0];
      reportEndDateTime = leftPhase[1];

    for(Entry<ExcelCellInfo, ExcelReportDataDTO> entry : xlsCellMap.entrySet())
    {
      try
      {
          key = entry.getKey();
          
          if(key == null)
          {
            Log.errorLog(className, "updateData", "", "","key is null");
            continue;
          }

      value = entry.getValue();
      
          if(mySheet == null)
          {
            Log.errorLog(className, "updateData", "", "","mySheet is null");
            continue;
          }
          
      Row row = mySheet.getRow(key.getRowNum());
      
      if(row == null)
          {
            Log.errorLog(className, "updateData", "", "","row is null for row number: " + key.getRowNum());
            continue;
          }
          
      Cell cellToUpdate = row.getCell(key.getColumnNum());//Updating Cell
      
      if(cellToUpdate == null)
          {
            Log.errorLog(className, "updateData", "", "", "cell is null for row=" + key.getRowNum() + " ,column=" + key.getColumnNum());
        continue;
          }

      try
      {
        if(value.getDATA_TYPE() == ExcelReportDataDTO.USER_NAME)
        {
          cellToUpdate.setCellValue(userName);
          continue;
        }
        else if(value.getDATA_TYPE() == ExcelReportDataDTO.CURRENT_DATE_TIME)
        {
          cellToUpdate.setCellValue(ExcelGraphUtils.getCurrentTimePeriod());
          continue;
        }
        else if(value.getDATA_TYPE() == ExcelReportDataDTO.REPROT_TIME_PERIOD)
        {
          // With template times the cell keeps the text already in the template.
          if(!isReadTimeFromTemplate){
            cellToUpdate.setCellValue(rptTimePeriod);
          }
          continue;
        }
        else if(value.getDATA_TYPE() == ExcelReportDataDTO.AGGRIGATE_OVER)
        {
          cellToUpdate.setCellValue(ExcelGraphUtils.getAggrigateString(isAggTimePeriod, aggTimeValue, aggTimeUnit));
          continue; 
        }
        else if(value.getDATA_TYPE() == ExcelReportDataDTO.VIEW_BY)
        {
          cellToUpdate.setCellValue(viewByValue);
          continue; 
        }
      }
      catch(Exception ex)
      {
        Log.stackTraceLog(className, "updateData", "", "", "Exception - ", ex);
      }

      //Else for normal data or graph
      String dcName = value.getDc();

            if(!excelReportView.equalsIgnoreCase("Tab"))//if tab excelView, process all time slots, else only the slot matching the value index
      {
        if(debugLevel > 0)Log.debugLogAlways(className, "updateData", "", "", "excelReportView "+excelReportView+" , cell value index = "+value.getValueIndex() + ", sequence = " + i);
                // Same value-index rule as in updateDataUsingTemplateJson: outside tab view each
                // slot fills only the cells whose value index equals the slot number.
                if(i != value.getValueIndex())  
          continue;
      }
      
      Log.debugLog(className, "updateData" , "", "", "dcName: " + dcName + ", value.getDerivedGraphNum(): " + value.getDerivedGraphNum() + ", value.getDerivedExp(): "  + value.getDerivedExp() + ", value.getTypeOfData(): " + value.getTypeOfData());
      
      GraphUniqueKeyDTO graphUniqueKeyDTO = value.getGraphUniqueKeyDTO();
      dataValue = createDerivedData(dcName, value.getDerivedGraphNum(), value.getDerivedExp(), graphUniqueKeyDTO,
                                 value.getTypeOfData(), value.getGraphType(), value.getPercentileNumber(), reportStartDateTime, reportEndDateTime);
      Log.debugLog(className, "updateData" , "", "" , "dataValue: " + dataValue);
      
      // Empty or NaN results are written as 0.0 in both the cell and its description.
      if(ExcelGraphUtils.isEmptyORNaNSample(dataValue))//Avoid setting data where data is empty or NaN
          {
            if(debugLevel > 1)Log.debugLogAlways(className, "updateData", "", "", "Data is NaN or Empty. So placing data 0.0 in report cell.");
        value.setOutPutValue(0.0);
        cellToUpdate.setCellValue(0.0);
      }
      else
      {
        String truncatedData = rptUtilsBean.convertTodecimal(dataValue, value.getDecimalPlace());

          if(truncatedData != null && !truncatedData.equalsIgnoreCase("") && truncatedData.length() != 0)
          dataValue = Double.parseDouble(truncatedData);
        
          value.setOutPutValue(dataValue);
        cellToUpdate.setCellValue(dataValue);
      }
    }//try
      catch(Exception ex)
      {
        Log.stackTraceLog(className, "updateData", "", "", "Exception - ", ex);
      }
    }//for loop end
  }//try
    catch(Exception ex)
  {
     Log.stackTraceLog(className, "updateData", "", "", "Exception - ", ex);
  }
}
/**
 * 
 * @param dataCenterName
 * @param derivedGraphNum : Int Derived Graph identifier
 * @param typeOfData : Byte value for type of data
 * @param startTime : start time in string
 * @param endTime : end time in string
 * @return data : double 
 */
  private double createDerivedData(String dataCenterName, int derivedGraphNum, String derivedExp, GraphUniqueKeyDTO graphUniqueKeyDTO,
                                   byte typeOfData, byte graphType, byte percentileNumber, String startTime, String endTime)
{
    // Graph types 3 and 4 use the parsed form of the derived expression for that data center and
    // need a formula map from addFormula; types 0 and 1 use the graph key; any other type, or a
    // missing formula map, yields NaN. Types 1 and 4 return the percentile value; the others pick
    // a statistic by typeOfData.
    try
    {
      double data = Double.NaN;
      
      if(debugLevel > 1)Log.debugLogAlways(className, "createDerivedData", "", "", "graphType = " + graphType + ", percentileNum = " + percentileNumber + ", dcName = " +dataCenterName+", typeOfData " + typeOfData + ", derivedGraphNum = "+ derivedGraphNum + ", startTime = "+startTime + ", endTime = "+endTime);
      
      ExcelTimeBasedDataUtils.GraphDataStats graphDataStats = null;

      if((graphType == 3 || graphType == 4) && parsedFormula.get(dataCenterName) != null)
      {
        // The raw expression is the lookup key, so it must match the text stored through
        // addFormula; a missing key passes null on to the utilities.
        String parsedDerivedExpression = parsedFormula.get(dataCenterName).get(derivedExp);
        graphDataStats = xlsTimeBasedDataUtils.getGraphStatsObjForDerivedGraphNum(dataCenterName, startTime, endTime, derivedGraphNum, parsedDerivedExpression, graphType, percentileNumber);
      }
      else if(graphType == 0 || graphType == 1)
      {
        graphDataStats = xlsTimeBasedDataUtils.getGraphDataStatsForGraphUniqueKeyDTO(dataCenterName, startTime, endTime, graphUniqueKeyDTO, graphType, percentileNumber);
      }

      if(graphDataStats == null)
      {
        Log.errorLog(className, "createDerivedData", "", "" , "graphDataStats is null for DataCenter = " + dataCenterName + ", derivedGraphNum = " + derivedGraphNum);
        return Double.NaN;
      }
      
      if(debugLevel > 2)Log.debugLogAlways(className, "createDerivedData", "", "", "dc = "+dataCenterName+", graphDataStats = " + graphDataStats.getGraphStats());

      if(graphType == 1 || graphType == 4)
      {
        double percentileValue = graphDataStats.getPercentileValue();

        if(debugLevel > 1)Log.debugLogAlways(className, "createDerivedData", "", "", "percentileValue = " + percentileValue + " , for derivedGraphNum = " + derivedGraphNum);
        return percentileValue;
      }
      else
      {
        GraphStats graphStats = graphDataStats.getGraphStats();

    if(graphStats == null)
    {
      Log.errorLog(className, "createDerivedData", "", "","graphStats is null for derivedGraphNum = "+derivedGraphNum);
      return Double.NaN;
    }
    
    if(debugLevel > 1)Log.debugLogAlways(className, "createDerivedData", "", "", "For derivedGraphNum  = " + derivedGraphNum + ", graphStats = " + graphStats);
    
    // Selection: 1 is min, 2 max, 3 or 5 average, 6 last sample; any other value, e.g. 4, falls
    // through to the count.
    if(typeOfData == 1)
       data = graphStats.getMinData();
    else if(typeOfData == 2)
       data = graphStats.getMaxData();
    else if(typeOfData == 3 || typeOfData == 5)
       data = graphStats.getAvgData();
    else if(typeOfData == 6)
       data = graphStats.getLastSample();
    else
       data = graphStats.getCount();
    
    return data;  
  }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "createDerivedData", "", "", "Exception - ", ex);
      return Double.NaN;
    }
  }

    
   
  //Writes time based data of all sheets into a json file
  private void createExcelTimeBasedDataJsonSheetWise()
  {
    // Computes every JSON template cell for every time slot and writes the results, with the view,
    // extension, unit and list of windows, to "<report>Data.json" in the report folder. It uses
    // the same slot loop and utility recreation as the workbook path but never opens a workbook.
    // Exceptions are only logged, so postProcessing still runs the external command.
    try
    {
      JSONObject obj = new JSONObject();
      LinkedHashSet<String> tabTime = new LinkedHashSet<String>();
      if(debugLevel > 0)Log.debugLogAlways(className, "updateDataAndRemoveFormulaFromReport", "", "", "method called.");

      // Recomputed here because sheetWiseTime is only filled by the JSON parse, after
      // preProcessing computed the first slot list.
      if(isReadTimeFromTemplate){
         processStartAndEndTime();
      }
      int dayWiseSheetCount = -1;
      if(dayWiseTimeList != null && dayWiseTimeList.size() > 0)
      dayWiseSheetCount = dayWiseTimeList.size();
      
      for(int i = 0; i < startEndTimeList.size(); i++) 
      {
        if(i == 0 || i == startEndTimeList.size() - dayWiseSheetCount)
        {
          xlsTimeBasedDataUtils = new ExcelTimeBasedDataUtils(null, debugLevel);
          if(isOneColoumn)
          {
            xlsTimeBasedDataUtils.setPercentileDataDTOMap(percentileDataDTOMap);
            xlsTimeBasedDataUtils.setOneColoumnOrTab(true);
            xlsTimeBasedDataUtils.setTestRunDataType(testRunDataType);
          }
          
          if(phaseName.equals("TotalRun") && !isReadTimeFromTemplate && (aggTimeUnit == null || aggTimeUnit.equals("-1")))
            xlsTimeBasedDataUtils.setTotalRunPreset(true);
          else
            xlsTimeBasedDataUtils.setTotalRunPreset(false);
          
          // Marks the slots where fresh utilities begin, which the utilities receive as the first
          // tab or column; every other slot is marked false.
          xlsTimeBasedDataUtils.setFirstTabOrCol(true);
        }else{
          xlsTimeBasedDataUtils.setFirstTabOrCol(false);
        }
        String reportDuration = startEndTimeList.get(i);
        String[] arrPhase = rptUtilsBean.strToArrayData(reportDuration,"|");
        
        String reportStartDateTime = arrPhase[0];
        String reportEndDateTime = arrPhase[1];
        
        Set<Entry<Integer, ArrayList<ExcelTemplateJsonDTO>>> totalCellInfoMapSet = totalCellInfoMap.entrySet();
        int sheetNum = 0;
        Iterator<Entry<Integer, ArrayList<ExcelTemplateJsonDTO>>> cellInfoItr = totalCellInfoMapSet.iterator();
        ArrayList<ExcelTemplateJsonDTO> cellInfoList = null;


        while(cellInfoItr.hasNext())
        {
          Entry<Integer, ArrayList<ExcelTemplateJsonDTO>> entry = cellInfoItr.next();
          cellInfoList = entry.getValue();
          sheetNum = entry.getKey();
          
          // A sheet with a preset window uses that window instead of the slot's window.
          if((isReadTimeFromTemplate)){
            if(sheetWiseTime != null && sheetWiseTime.get(sheetNum) != null){
              String presetBySheetTime = sheetWiseTime.get(sheetNum);
              reportStartDateTime = String.valueOf(ExecutionDateTime.convertFormattedDateToMilliscond(presetBySheetTime.split("to")[0].trim(), "MM/dd/yy HH:mm:ss", null));
              reportEndDateTime = String.valueOf(ExecutionDateTime.convertFormattedDateToMilliscond(presetBySheetTime.split("to")[1].trim(), "MM/dd/yy HH:mm:ss", null));
              reportDuration = reportStartDateTime+"|"+reportEndDateTime;
            }
          }
           
          xlsTimeBasedDataUtils.setMapTBTRD(likedHashMapTBTRD.get(sheetNum));
          updateDataUsingTemplateJson(reportName, i, reportDuration, sheetNum, cellInfoList);
          // The set keeps each distinct window once, in first-seen order, for the tabWiseTime
          // list.
          tabTime.add(reportDuration);
        }
      }
      String excelTimeBasedDataJsonPath;
        if(reportDataDTO.getDcName()!= null && reportDataDTO.getDcName().equalsIgnoreCase("ALL")){
          excelTimeBasedDataJsonPath = ExcelReportUtils.getAutomationReportPathInMD(numTestRun) + reportName + "/" + reportName + "Data" + ".json";
      }else{
          excelTimeBasedDataJsonPath = ExcelReportUtils.getAutomationReportPath(numTestRun) + reportName + "/" + reportName + "Data" + ".json";
      }
      // Gson serializes the cell descriptions under totalCellInfoMap together with the output
      // values set on them above.
      obj.put("excelReportView", excelReportView);
      obj.put("templateExtension", templateExtension);
      obj.put("aggTimeUnit", aggTimeUnit);
      obj.put("tabWiseTime", tabTime);
      obj.put("totalCellInfoMap", totalCellInfoMap);

      FileWriter writer = new FileWriter(new File(excelTimeBasedDataJsonPath));
      Gson gson1 = new GsonBuilder().setPrettyPrinting().create();
      gson1.toJson(obj,writer);
      writer.flush();
      writer.close();
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "createExcelTimeBasedDataJsonSheetWise", "", "", "Exception - ", ex);
    }
  }
  
  private Vector<String> runCommands(String engine, String Command)
  {
    // Runs the named command through CmdExec with the argument string and returns its result
    // vector, or null if the call throws.
    CmdExec CmdExecObj = null;
    Vector<String> arr = null;

    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "runCommands", "", "", "method called for shell_name : " + engine + " : " + Command);
      
      CmdExecObj = new CmdExec();
      arr = CmdExecObj.getResultByCommand(engine, Command, 0, null, "root");
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "runCommands", "", "", "Exception - ", e);
    }
    
    return arr;
  }
  
  private void removeFormulaFromWorkBook(Workbook wb, int sheetNum)
  {
    // Replaces each formula cell on the given sheet with its cached numeric or string result, so
    // the sheet no longer depends on the Formula helper sheets removed later. Plain numeric,
    // string and boolean cells are rewritten with their own values; formula cells with another
    // cached result type are left unchanged. Formulas should be evaluated first so the cached
    // results are current.
    try
    {
      if(debugLevel > 0) Log.debugLogAlways(className, "removeFormulaFromWorkBook", "", "", "method called for sheetnum = "+sheetNum);
      
      Sheet sheet = wb.getSheetAt(sheetNum);
      
      Iterator<Row> rows = sheet.iterator();
      Row row = null;
      Iterator<Cell> cells = null;
      Cell cell = null;
      
      while(rows.hasNext())//removing formula
      {
        row = rows.next();
         
        cells = row.cellIterator();
  
        while (cells.hasNext())//replacing formula with its cached value
        {
          cell = cells.next();
          
           switch (cell.getCellType())
           {
             case Cell.CELL_TYPE_NUMERIC:
               cell.setCellValue(cell.getNumericCellValue());
               break;
              case Cell.CELL_TYPE_STRING:
                cell.setCellValue(cell.getStringCellValue());
                break;
              case Cell.CELL_TYPE_FORMULA:
                switch (cell.getCachedFormulaResultType())
                {
                  case Cell.CELL_TYPE_NUMERIC:
                    // The cached value is saved first, then the cell is turned into a plain value
                    // cell and the saved value written back into it.
                    double value = cell.getNumericCellValue();
                    cell.setCellType(Cell.CELL_TYPE_NUMERIC);
                    cell.setCellFormula(null);
                    cell.setCellValue(value);
                  break;
                    
                  case Cell.CELL_TYPE_STRING:
                    String stringData = cell.getStringCellValue();
                    cell.setCellType(Cell.CELL_TYPE_STRING);
                    cell.setCellFormula(null);
                    cell.setCellValue(stringData);
                    break;
                }
                break;
              case Cell.CELL_TYPE_BOOLEAN:
                cell.setCellValue(cell.getBooleanCellValue());
                break;
           }
        }
     }  
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "removeFormulaFromWorkBook", "", "","Exception", ex);
    }
  }

  private int getAggregationConstant()
  {
    // Turns the aggregation unit into the constant passed to the time-list calculations: Hour
    // gives 10, Day 5, Week 4, Month 2 and Year 1, singular or plural in any case; any other unit,
    // including "-1" or minutes, gives 12, and a null unit throws, is caught and also gives 12.
    try
    {
      if(aggTimeUnit.equalsIgnoreCase("Hour(s)") || aggTimeUnit.equalsIgnoreCase("Hour"))
      {
        return 10;
    }
      else if(aggTimeUnit.equalsIgnoreCase("Day(s)") || aggTimeUnit.equalsIgnoreCase("Day"))
    {
      return 5;
    }
      else if(aggTimeUnit.equalsIgnoreCase("Week(s)") || aggTimeUnit.equalsIgnoreCase("Week"))
    {
      return 4;
    }
      else if(aggTimeUnit.equalsIgnoreCase("Month(s)") || aggTimeUnit.equalsIgnoreCase("Month"))
    {
      return 2;
    }
      else if(aggTimeUnit.equalsIgnoreCase("Year(s)") || aggTimeUnit.equalsIgnoreCase("Year"))
    {
      return 1;
    }
      else
    {
      return 12;
    }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getDurationBasedOnAggBy", "", "", "Exception - ", ex);
      return 12;
    }
  }
    
  /*****
  ****** Getters and Setters
  *****/
  public String getReportName()
  {
    return reportName;
  }

  public void setReportName(String reportName)
  {
    this.reportName = reportName;
  }

  public String getTemplateName()
  {
    return templateName;
  }

  public void setTemplateName(String templateName)
  {
    this.templateName = templateName;
  }

  public String getPhaseName()
  {
    return phaseName;
  }

  public void setPhaseName(String phaseName)
  {
    this.phaseName = phaseName;
  }

  public ReportDataDTO getReportDataDTO()
  {
    return reportDataDTO;
  }

  public void setReportDataDTO(ReportDataDTO reportDataDTO)
  {
    this.reportDataDTO = reportDataDTO;
  }

  public ExcelTemplateParser getXlsParser()
  {
    return xlsParser;
  }

  public void setXlsParser(ExcelTemplateParser xlsParser)
  {
    // Replacing the parser changes which cells and preset times
    // updateDataAndRemoveFormulaFromReport and processStartAndEndTime use.
    this.xlsParser = xlsParser;
  }

  public String getCurrentDC()
  {
    return currentDC;
  }

  public void setCurrentDC(String currentDC)
  {
    // Decides which data center createTBTRD fetches locally; every other name needs a configured
    // remote entry.
    this.currentDC = currentDC;
  }

  public boolean isUseSecureConnection()
  {
    return useSecureConnection;
  }

  public void setUseSecureConnection(boolean useSecureConnection)
  {
    // Read when building the remote URL in getTBTRDFromOtherDC: true gives https, false http.
    this.useSecureConnection = useSecureConnection;
  }

  public int getNumTestRun()
  {
    return numTestRun;
  }

  public void setNumTestRun(int numTestRun)
  {
    // Used for report paths and every local and remote data request, so it must be set before
    // preProcessing copies the template.
    this.numTestRun = numTestRun;
  }

  public String getStartDateTime()
  {
    return startDateTime;
  }

  public void setStartDateTime(String startDateTime)
  {
    this.startDateTime = startDateTime;
  }

  public String getEndDateTime()
  {
    return endDateTime;
  }

  public void setEndDateTime(String endDateTime)
  {
    this.endDateTime = endDateTime;
  }

  public boolean isElapsed()
  {
    return isElapsed;
  }

  public void setElapsed(boolean isElapsed)
  {
    this.isElapsed = isElapsed;
  }

  public boolean isNDEMode()
  {
    return isNDEMode;
  }

  public void setNDEMode(boolean isNDEMode)
  {
    this.isNDEMode = isNDEMode;
  }

  public NDPublicInfo getNdPublicInfoObj()
  {
    return ndPublicInfoObj;
  }

  public void setNdPublicInfoObj(NDPublicInfo ndPublicInfoObj)
  {
    this.ndPublicInfoObj = ndPublicInfoObj;
  }

  public ExcelTimeBasedDataUtils getXlsTimeBasedDataUtils()
  {
    return xlsTimeBasedDataUtils;
  }

  public void setXlsTimeBasedDataUtils(ExcelTimeBasedDataUtils xlsTimeBasedDataUtils)
  {
    // createDerivedData reads through this instance, so a replacement must already have the
    // current sheet's TBTRD map set.
    this.xlsTimeBasedDataUtils = xlsTimeBasedDataUtils;
  }

  public String getViewBy()
  {
    return viewBy;
  }

  public void setViewBy(String viewBy)
  {
    this.viewBy = viewBy;
  }

  public int getViewByValue()
  {
    return viewByValue;
  }

  public void setViewByValue(int viewByValue)
  {
    // Sent in remote requests and written into VIEW_BY cells; generateTBTRD overwrites it for each
    // sheet.
    this.viewByValue = viewByValue;
  }

  public TestRunDataType getTestRunDataType()
  {
    return testRunDataType;
  }

  public void setTestRunDataType(TestRunDataType testRunDataType)
  {
    this.testRunDataType = testRunDataType;
  }
  
  public void addFormula(String dc, HashMap<String, String> parsedFormulaHash)
  {
    // A second call for the same data center replaces its whole map; createDerivedData reads these
    // maps only for graph types 3 and 4.
    this.parsedFormula.put(dc, parsedFormulaHash);
  }

}
