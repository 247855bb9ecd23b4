/*
 * Holds the settings for one report run as a plain mutable bean: the test run, template and report
 * names, time window, granularity, filters, summary and transaction-error options, scheduler mail
 * options and links to template, favorite and multi-DC request objects. Each field has its own
 * getter and setter, and each accessor reads or assigns exactly one field with no checks,
 * conversions or copies, so a caller can fill the fields in any order. No field is derived from
 * another and no setter keeps two fields in step. No method synchronizes, so an instance shared
 * between threads needs outside coordination.
 */
package com.dorrerio.gui.server.webreports.dto;

import com.dorrerio.gui.server.webMultiDcReports.dto.ReportGenerationJsonDataDTO;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import pac1.Bean.Reports.TemplateJsonDTO;

public class ReportDataDTO
{

  /**
   * Public, static and not final, so one value is shared by every instance and any code can
   * reassign it at runtime.
   */
  public static String className = "ReportDataDTO";
  /**
   * Starts at -1 until setNumTestRun is called; the setter takes any int, negatives included.
   */
  private int numTestRun = -1;

  /**
   * The name, template, date-time and phase strings all start as null references, so readers must
   * check for null before using them.
   */
  private String reportName = null;
  private String templateName = null;
  private String startDateTime = null;
  private String endDateTime = null;
  private String phaseName = null;
  /**
   * Kept apart from timeformate, which starts as "Elapsed" while this flag starts false; setting
   * one leaves the other unchanged.
   */
  private boolean isElapsed = false;
  private int granuality = 0;
  /**
   * One of only two booleans here that start true, the other being isSkipVectorMap, so a fresh
   * object includes charts unless setIncludechart(false) is called.
   */
  private boolean includechart = true;
  /**
   * Starts as the four-letter text "null", not a null reference, so an equality test against null
   * is false on a fresh object.
   */
  private String executiveSummary = "null";
  private boolean isNDE = false;
  /**
   * Starts as an empty string rather than null, unlike most other string fields.
   */
  private String conclusion = "";
  private String timeformate = "Elapsed";
  /**
   * StartDate, EndDate, StartTime and EndTime are separate from startDateTime, endDateTime and
   * Time; setting one group does not fill or split the other.
   */
  private String StartDate = null;
  private String EndDate = null;
  private String StartTime = null;
  private String EndTime = null;
  private String userName = null;
  private boolean countinousMode = false;
  private boolean isonline = false;
  private boolean isReadTimeFromTemplate = false;
  

  /**
   * The setter stores the caller's Vector reference itself, so later changes the caller makes to
   * that Vector show up through the getter.
   */
  private Vector<String> reportSetInfo = null;
  private String Time = null;
  /**
   * Stored and returned as the same array object, so element changes made by any holder are seen
   * by all.
   */
  private String[] msrInfor = null;
  private String cmpTrendDataValue = null;

  /**
   * Starts as "NS" and is read and written through two accessor pairs, getProduct/setProduct and
   * getProductName/setProductName, which all touch this one field.
   */
  private String productName = "NS";
  /**
   * A byte, so callers passing an int need a cast, and values outside -128 to 127 wrap when
   * narrowed; starts at -1.
   */
  private byte reportOptions = -1;
  private String aggTimeUnit = null;
  /**
   * Starts at -1 while aggTimeUnit starts null; the two are set separately and nothing here
   * requires both to be present.
   */
  private int aggTimeValue = -1;
  private String excelReportView = null;
  private String viewBy = null;
  /**
   * Starts at -1, alongside viewBy starting null; like aggTimeValue it is independent of its
   * string partner.
   */
  private int viewByValue = -1;
  /**
   * The elapsed start and end times are kept as strings; no parsing or format check happens here.
   */
  private String sTimeInElapsed = null;
  private String eTimeInElapsed = null;

  private boolean showDayWiseDataInWeeklyReport = false;
  private boolean isTrendCompareReport = false;

  private String metaData = null;

  private boolean isDiscontinue = false;

  private String globalChartType = null;

  private boolean isFromPanel = false;

  private boolean isFromPatternMatching = false;
  
  private boolean isNetCloud = false;

  /**
   * The four summary strings below all start as empty strings, so a fresh object returns "" rather
   * than null for them.
   */
  private String summaryPercentilValue = "";

  private String summaryTransactionsCol = "";

  private String summaryPresetOptionName = "";

  private String summaryPresetList = "";

  /**
   * The setter stores the given list reference as is; a null list is accepted and returned as
   * null.
   */
  private ArrayList<HashMap<String, String>> summaryPresetArrayList = null;

  private boolean runningChk = false;
  private boolean includeCurrentDataChk = false;

  private boolean isReportsFromSchduler = false;

  /**
   * Starts at -1; the setter accepts any int.
   */
  private int pctOrSlabValue = -1;
  private boolean showUnusedTransactions = false;
  /**
   * Map from String keys to Integer values; stored by reference, so edits to the passed map are
   * visible here.
   */
  private HashMap<String, Integer> privilages = null;
  private boolean isAutoStatsReport = false;
  
  /**
   * Port is kept as a String, not a number, and protocol is likewise free text; neither is
   * validated.
   */
  private String port = null;
  private String protocol = null;
  
  /**
   * The six filter fields all start null and are set one by one; nothing ties operator, from, to,
   * by and criteria together.
   */
  private String filterValue = null;
  private String filterValueOperator = null;
  private String filterValueFrom = null;
  private String filterValueTo = null;
  private String filterValueBy = null;
  private String filterValueCriteria = null;

  /**
   * Array of template report sets, stored and returned as the same array instance.
   */
  private TemplateJsonDTO.TemplateReportSet[] reportSetArray = null;

  private boolean isFromMultDC = false;
  
  private int reportType = -1;
  
  /**
   * References to other request objects; both start null and are kept by reference.
   */
  private ReportGenerationJsonDataDTO rptGenDataJsonDto = null;
  private FavoriteJsonDTO favoriteJsonDTO = null;

  private String layoutJSON = null;
  
  private String dcName = null;

  /**
   * Starts true, so a fresh object reports skipping unless setSkipVectorMap(false) is called.
   */
  private boolean isSkipVectorMap = true;

  private boolean isShowTransactionError = false;
  
  private boolean isShowTransactionErrorPerChange = false;

  /**
   * These error-table name strings start empty rather than null, matching the summary strings
   * above.
   */
  private String summaryTransactionErrorCodeName = "";

  private String overAllTransactionErrorTableHeaderName = "";

  private String detailedTransactionErrorTableHeaderName = "";
  
  // for applying summary report template in multiDC
  private boolean isSummaryReportForMultiDC = false;

  /**
   * Starts null; holds a template object by reference, separate from the templateName string.
   */
  private TemplateJsonDTO templateObjInMultiDC = null;
  
  private boolean isSampleWiseReportData=false;

  private boolean isAddGraphImageInSchMailBody = false;
  
  /**
   * Starts at -1 and is independent of isAddGraphImageInSchMailBody; setting the flag does not set
   * this count.
   */
  private int numAddGraphImageInSchMailBody = -1;

  /**
   * List of string maps stored by reference; starts null until set.
   */
  private ArrayList<HashMap<String, String>> topNImagesPathForScheduler = null;
  
  
  /**
   * Starts at -1; the setter accepts any int.
   */
  private int totalColumn = -1;
  private String thresholthresholdCsvFile = null;
  private ReportSettingDTO reportSetting = null;
  /**
   * Plain string with no format checks; starts null.
   */
  private String clientConnectionKey = null;
  
  private boolean isFromAlert = false;
  
  private boolean isDefaultTempUsed = false ;

  private boolean isFromNewUI = false;
  
  /**
   * A second run number that starts at -1, kept apart from numTestRun; setting one does not change
   * the other.
   */
  private int masterNStestRun = -1;
  

  /**
   * Returns the flag that starts true; a caller that never sets it gets true.
   */
  public boolean isSkipVectorMap() {
    return isSkipVectorMap;
  }

  public void setSkipVectorMap(boolean isSkipVectorMap) {
    this.isSkipVectorMap = isSkipVectorMap;
  }

  public boolean isNetCloud()
  {
    return isNetCloud;
  }

  public void setNetCloud(boolean isNetCloud)
  {
    this.isNetCloud = isNetCloud;
  }

  public String getExcelReportView()
  {
    return excelReportView;
  }

  public void setExcelReportView(String excelReportView)
  {
    this.excelReportView = excelReportView;
  }

  public int getAggTimeValue()
  {
    return aggTimeValue;
  }

  public void setAggTimeValue(int aggTimeValue)
  {
    this.aggTimeValue = aggTimeValue;
  }

  public String getAggTimeUnit()
  {
    return aggTimeUnit;
  }

  public void setAggTimeUnit(String aggTimeUnit)
  {
    this.aggTimeUnit = aggTimeUnit;
  }

  public String[] getMsrInfor()
  {
    return msrInfor;
  }

  public void setMsrInfor(String[] msrInfor)
  {
    this.msrInfor = msrInfor;
  }

  public boolean isCountinousMode()
  {
    return countinousMode;
  }

  public void setCountinousMode(boolean countinousMode)
  {
    this.countinousMode = countinousMode;
  }

  public String getConclusion()
  {
    return conclusion;
  }

  public void setConclusion(String conclusion)
  {
    this.conclusion = conclusion;
  }

  /**
   * Reads productName, the same field getProductName returns, so the two getters always agree.
   */
  public String getProduct()
  {
    return productName;
  }

  /**
   * Writes productName, the same field setProductName writes; whichever setter runs last wins.
   */
  public void setProduct(String productName)
  {
    this.productName = productName;
  }

  public boolean isNDE()
  {
    return isNDE;
  }

  public void setNDE(boolean dnenable)
  {
    this.isNDE = dnenable;
  }

  public String getExecutiveSummary()
  {
    return executiveSummary;
  }

  public void setExecutiveSummary(String executiveSummary)
  {
    this.executiveSummary = executiveSummary;
  }

  public boolean getIncludechart()
  {
    return includechart;
  }

  public void setIncludechart(boolean includechart)
  {
    this.includechart = includechart;
  }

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

  public String getStartDateTime()
  {
    return startDateTime;
  }

  /**
   * Despite the parameter name, this writes startDateTime, not the separate StartDate field.
   */
  public void setStartDateTime(String startDate)
  {
    this.startDateTime = startDate;
  }

  public String getEndDateTime()
  {
    return endDateTime;
  }

  /**
   * Writes endDateTime only; EndDate and EndTime stay as they were.
   */
  public void setEndDateTime(String endDate)
  {
    this.endDateTime = endDate;
  }

  public String getPhaseName()
  {
    return phaseName;
  }

  public void setPhaseName(String phaseName)
  {
    this.phaseName = phaseName;
  }

  public int getNumTestRun()
  {
    return numTestRun;
  }

  public void setNumTestRun(int numTestRun)
  {
    this.numTestRun = numTestRun;
  }

  public boolean isElapsed()
  {
    return isElapsed;
  }

  public void setElapsed(boolean isElapsed)
  {
    this.isElapsed = isElapsed;
  }

  public int getGranuality()
  {
    return granuality;
  }

  public void setGranuality(int granuality)
  {
    this.granuality = granuality;
  }

  public String getTimeformate()
  {
    return timeformate;
  }

  public void setTimeformate(String timeformate)
  {
    this.timeformate = timeformate;
  }

  public String getStartDate()
  {
    return StartDate;
  }

  public void setStartDate(String startDate)
  {
    // Assigns without this because the capitalised field name differs from the lowercase
    // parameter, so there is no shadowing.
    StartDate = startDate;
  }

  public String getEndDate()
  {
    return EndDate;
  }

  public void setEndDate(String endDate)
  {
    EndDate = endDate;
  }

  public String getStartTime()
  {
    return StartTime;
  }

  public void setStartTime(String startTime)
  {
    StartTime = startTime;
  }

  public String getEndTime()
  {
    return EndTime;
  }

  public void setEndTime(String endTime)
  {
    EndTime = endTime;
  }

  public String getUserName()
  {
    return userName;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  /**
   * Getter for the isonline field; it has no "Online" form, so callers must use this exact method
   * name.
   */
  public boolean isIsonline()
  {
    return isonline;
  }

  public void setIsonline(boolean isonline)
  {
    this.isonline = isonline;
  }

  public String getTime()
  {
    return Time;
  }

  /**
   * Writes the capitalised Time field; the lowercase parameter name keeps the two apart without
   * this.
   */
  public void setTime(String time)
  {
    Time = time;
  }

  public String getProductName()
  {
    return productName;
  }

  /**
   * Same field as setProduct; a null argument replaces the "NS" starting value with null.
   */
  public void setProductName(String productName)
  {
    this.productName = productName;
  }

  public byte getReportOptions()
  {
    return reportOptions;
  }

  /**
   * Takes a byte, so an int argument must be cast by the caller before the call.
   */
  public void setReportOptions(byte reportOptions)
  {
    this.reportOptions = reportOptions;
  }

  public Vector<String> getReportSetInfo()
  {
    return reportSetInfo;
  }

  /**
   * Keeps the caller's Vector instance; no copy is made and null is accepted.
   */
  public void setReportSetInfo(Vector<String> reportSetInfo)
  {
    this.reportSetInfo = reportSetInfo;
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
    this.viewByValue = viewByValue;
  }

  public String getsTimeInElapsed()
  {
    return sTimeInElapsed;
  }

  public void setsTimeInElapsed(String sTimeInElapsed)
  {
    this.sTimeInElapsed = sTimeInElapsed;
  }

  public String geteTimeInElapsed()
  {
    return eTimeInElapsed;
  }

  public void seteTimeInElapsed(String eTimeInElapsed)
  {
    this.eTimeInElapsed = eTimeInElapsed;
  }

  public boolean isShowDayWiseDataInWeeklyReport()
  {
    return showDayWiseDataInWeeklyReport;
  }

  public void setShowDayWiseDataInWeeklyReport(boolean showDayWiseDataInWeeklyReport)
  {
    this.showDayWiseDataInWeeklyReport = showDayWiseDataInWeeklyReport;
  }

  public boolean isTrendCompareReport()
  {
    return isTrendCompareReport;
  }

  public void setTrendCompareReport(boolean isTrendCompareReport)
  {
    this.isTrendCompareReport = isTrendCompareReport;
  }

  public String getMetaData()
  {
    return metaData;
  }

  public void setMetaData(String metaData)
  {
    this.metaData = metaData;
  }

  public boolean isDiscontinue()
  {
    return isDiscontinue;
  }

  public void setDiscontinue(boolean isDiscontinue)
  {
    this.isDiscontinue = isDiscontinue;
  }

  public String getGlobalChartType()
  {
    return globalChartType;
  }

  public void setGlobalChartType(String globalChartType)
  {
    this.globalChartType = globalChartType;
  }

  public boolean isFromPanel()
  {
    return isFromPanel;
  }

  public void setFromPanel(boolean isFromPanel)
  {
    this.isFromPanel = isFromPanel;
  }

  public boolean isFromPatternMatching()
  {
    return isFromPatternMatching;
  }

  public void setFromPatternMatching(boolean isFromPatternMatching)
  {
    this.isFromPatternMatching = isFromPatternMatching;
  }

  public String getSummaryPercentilValue()
  {
    return summaryPercentilValue;
  }

  public void setSummaryPercentilValue(String summaryPercentilValue)
  {
    this.summaryPercentilValue = summaryPercentilValue;
  }

  public boolean isRunningChk()
  {
    return runningChk;
  }

  public void setRunningChk(boolean runningChk)
  {
    this.runningChk = runningChk;
  }

  public boolean isIncludeCurrentDataChk()
  {
    return includeCurrentDataChk;
  }

  public void setIncludeCurrentDataChk(boolean includeCurrentDataChk)
  {
    this.includeCurrentDataChk = includeCurrentDataChk;
  }

  public boolean isReportsFromSchduler()
  {
    return isReportsFromSchduler;
  }

  public void setReportsFromSchduler(boolean isReportsFromSchduler)
  {
    this.isReportsFromSchduler = isReportsFromSchduler;
  }

  public int getPctOrSlabValue()
  {
    return pctOrSlabValue;
  }

  public void setPctOrSlabValue(int pctOrSlabValue)
  {
    this.pctOrSlabValue = pctOrSlabValue;
  }

  public boolean isShowUnusedTransactions()
  {
    return showUnusedTransactions;
  }

  public void setShowUnusedTransactions(boolean showUnusedTransactions)
  {
    this.showUnusedTransactions = showUnusedTransactions;
  }

  public HashMap<String, Integer> getPrivilages()
  {
    return privilages;
  }

  /**
   * Stores the map reference directly; changes made to the map afterwards are visible through
   * getPrivilages.
   */
  public void setPrivilages(HashMap<String, Integer> privilages)
  {
    this.privilages = privilages;
  }

  public boolean isAutoStatsReport()
  {
    return isAutoStatsReport;
  }

  public void setAutoStatsReport(boolean isAutoStatsReport)
  {
    this.isAutoStatsReport = isAutoStatsReport;
  }

  public String getPort()
  {
    return port;
  }

  public void setPort(String port)
  {
    this.port = port;
  }

  public String getProtocol()
  {
    return protocol;
  }

  public void setProtocol(String protocol)
  {
    this.protocol = protocol;
  }

  public String getFilterValue()
  {
    return filterValue;
  }

  public void setFilterValue(String filterValue)
  {
    this.filterValue = filterValue;
  }

  public String getFilterValueOperator()
  {
    return filterValueOperator;
  }

  public void setFilterValueOperator(String filterValueOperator)
  {
    this.filterValueOperator = filterValueOperator;
  }

  public String getFilterValueFrom()
  {
    return filterValueFrom;
  }

  public void setFilterValueFrom(String filterValueFrom)
  {
    this.filterValueFrom = filterValueFrom;
  }

  public String getFilterValueTo()
  {
    return filterValueTo;
  }

  public void setFilterValueTo(String filterValueTo)
  {
    this.filterValueTo = filterValueTo;
  }

  public String getFilterValueBy()
  {
    return filterValueBy;
  }

  public void setFilterValueBy(String filterValueBy)
  {
    this.filterValueBy = filterValueBy;
  }

  public String getFilterValueCriteria()
  {
    return filterValueCriteria;
  }

  public void setFilterValueCriteria(String filterValueCriteria)
  {
    this.filterValueCriteria = filterValueCriteria;
  }

  public TemplateJsonDTO.TemplateReportSet[] getReportSetArray()
  {
    return reportSetArray;
  }

  /**
   * Keeps the caller's array; replacing an element in it later is seen through getReportSetArray.
   */
  public void setReportSetArray(TemplateJsonDTO.TemplateReportSet[] reportSetArray)
  {
    this.reportSetArray = reportSetArray;
  }

  public String getSummaryTransactionsCol()
  {
    return summaryTransactionsCol;
  }

  public void setSummaryTransactionsCol(String summaryTransactionsCol)
  {
    this.summaryTransactionsCol = summaryTransactionsCol;
  }

  public String getSummaryPresetOptionName()
  {
    return summaryPresetOptionName;
  }

  public void setSummaryPresetOptionName(String summaryPresetOptionName)
  {
    this.summaryPresetOptionName = summaryPresetOptionName;
  }

  public ArrayList<HashMap<String, String>> getSummaryPresetArrayList()
  {
    return summaryPresetArrayList;
  }

  /**
   * The parameter row is the whole list, not one row; it replaces the stored list reference.
   */
  public void setSummaryPresetArrayList(ArrayList<HashMap<String, String>> row)
  {
    this.summaryPresetArrayList = row;
  }

  public boolean isFromMultDC()
  {
    return isFromMultDC;
  }

  public void setFromMultDC(boolean isFromMultDC)
  {
    this.isFromMultDC = isFromMultDC;
  }

  public ReportGenerationJsonDataDTO getRptGenDataJsonDto()
  {
    return rptGenDataJsonDto;
  }

  public void setRptGenDataJsonDto(ReportGenerationJsonDataDTO rptGenDataJsonDto)
  {
    this.rptGenDataJsonDto = rptGenDataJsonDto;
  }

  public int getReportType()
  {
    return reportType;
  }

  public void setReportType(int reportType)
  {
    this.reportType = reportType;
  }
  
  public FavoriteJsonDTO getFavoriteJsonDTO()
  {
    return favoriteJsonDTO;
  }

  public void setFavoriteJsonDTO(FavoriteJsonDTO favoriteJsonDTO)
  {
    this.favoriteJsonDTO = favoriteJsonDTO;
  }

  public String getLayoutJSON()
  {
    return layoutJSON;
  }

  public void setLayoutJSON(String layoutJSON)
  {
    this.layoutJSON = layoutJSON;
  }

  public String getDcName()
  {
    return dcName;
  }

  public void setDcName(String dcName)
  {
    this.dcName = dcName;
  }

  public String getSummaryPresetList()
  {
    return summaryPresetList;
  }

  public void setSummaryPresetList(String summaryPresetList)
  {
    this.summaryPresetList = summaryPresetList;
  }

  public boolean isShowTransactionError()
  {
    return isShowTransactionError;
  }

  public void setShowTransactionError(boolean isShowTransactionError)
  {
    this.isShowTransactionError = isShowTransactionError;
  }

  public boolean isShowTransactionErrorPerChange()
  {
    return isShowTransactionErrorPerChange;
  }

  public void setShowTransactionErrorPerChange(boolean isShowTransactionErrorPerChange)
  {
    this.isShowTransactionErrorPerChange = isShowTransactionErrorPerChange;
  }

  public String getSummaryTransactionErrorCodeName()
  {
    return summaryTransactionErrorCodeName;
  }

  public void setSummaryTransactionErrorCodeName(String summaryTransactionErrorCodeName)
  {
    this.summaryTransactionErrorCodeName = summaryTransactionErrorCodeName;
  }

  public String getOverAllTransactionErrorTableHeaderName()
  {
    return overAllTransactionErrorTableHeaderName;
  }

  public void setOverAllTransactionErrorTableHeaderName(String overAllTransactionErrorTableHeaderName)
  {
    this.overAllTransactionErrorTableHeaderName = overAllTransactionErrorTableHeaderName;
  }

  public String getDetailedTransactionErrorTableHeaderName()
  {
    return detailedTransactionErrorTableHeaderName;
  }

  public void setDetailedTransactionErrorTableHeaderName(String detailedTransactionErrorTableHeaderName)
  {
    this.detailedTransactionErrorTableHeaderName = detailedTransactionErrorTableHeaderName;
  }

  public boolean isSummaryReportForMultiDC()
  {
    return isSummaryReportForMultiDC;
  }

  public void setSummaryReportForMultiDC(boolean isSummaryReportForMultiDC)
  {
    this.isSummaryReportForMultiDC = isSummaryReportForMultiDC;
  }

  public TemplateJsonDTO getTemplateObjInMultiDC()
  {
    return templateObjInMultiDC;
  }

  /**
   * Stores the template object by reference; templateName is not updated from it.
   */
  public void setTemplateObjInMultiDC(TemplateJsonDTO templateObjInMultiDC)
  {
    this.templateObjInMultiDC = templateObjInMultiDC;
  }

  public boolean isSampleWiseReportData() {
    return isSampleWiseReportData;
  }

  public void setSampleWiseReportData(boolean isSampleWiseReportData) {
    this.isSampleWiseReportData = isSampleWiseReportData;
  }
  
  public ArrayList<HashMap<String, String>> getTopNImagesPathForScheduler() {
    return topNImagesPathForScheduler;
  }

  /**
   * Replaces the stored list reference; a null argument clears it.
   */
  public void setTopNImagesPathForScheduler(ArrayList<HashMap<String, String>> topNImagesPathForScheduler) {
    this.topNImagesPathForScheduler = topNImagesPathForScheduler;
  }

  public boolean isAddGraphImageInSchMailBody() {
    return isAddGraphImageInSchMailBody;
  }

  public void setAddGraphImageInSchMailBody(boolean isAddGraphImageInSchMailBody) {
    this.isAddGraphImageInSchMailBody = isAddGraphImageInSchMailBody;
  }

  public int getNumAddGraphImageInSchMailBody() {
    return numAddGraphImageInSchMailBody;
  }

  public void setNumAddGraphImageInSchMailBody(int numAddGraphImageInSchMailBody) {
    // Accepts any int; isAddGraphImageInSchMailBody is not changed by this call.
    this.numAddGraphImageInSchMailBody = numAddGraphImageInSchMailBody;
  }
  
  public int getTotalColumn() {
    return totalColumn;
  }

  public void setTotalColumn(int totalColumn) {
    this.totalColumn = totalColumn;
  }

  public boolean isReadTimeFromTemplate() {
    return isReadTimeFromTemplate;
  }

  public void setReadTimeFromTemplate(boolean isReadTimeFromTemplate) {
    this.isReadTimeFromTemplate = isReadTimeFromTemplate;
  }
  
  public String getCmpTrendDataValue() {
    return cmpTrendDataValue;
  }

  public void setCmpTrendDataValue(String cmpTrendDataValue) {
    this.cmpTrendDataValue = cmpTrendDataValue;
  }
  
  public String getThresholthresholdCsvFile() {
    return thresholthresholdCsvFile;
  }

  public void setThresholthresholdCsvFile(String thresholthresholdCsvFile) {
    this.thresholthresholdCsvFile = thresholthresholdCsvFile;
  }

  public ReportSettingDTO getReportSetting() {
    return reportSetting;
  }

  public void setReportSetting(ReportSettingDTO reportSetting) {
    this.reportSetting = reportSetting;
  }

  public boolean isFromAlert() {
    return isFromAlert;
  }

  public void setFromAlert(boolean isFromAlert) {
    this.isFromAlert = isFromAlert;
  }

  public String getClientConnectionKey() {
    return clientConnectionKey;
  }

  public void setClientConnectionKey(String clientConnectionKey) {
    this.clientConnectionKey = clientConnectionKey;
  }

  public boolean isDefaultTempUsed() {
    return isDefaultTempUsed;
  }

  public void setDefaultTempUsed(boolean isDefaultTempUsed) {
    this.isDefaultTempUsed = isDefaultTempUsed;
  }
  
  public boolean isFromNewUI() {
    return isFromNewUI;
  }

  public void setFromNewUI(boolean isFromNewUI) {
    this.isFromNewUI = isFromNewUI;
  }
  
  public int getMasterNStestRun() {
    return masterNStestRun;
  }

  public void setMasterNStestRun(int masterNStestRun) {
    // Writes only masterNStestRun; numTestRun keeps its own value.
    this.masterNStestRun = masterNStestRun;
  }
  
  
}
