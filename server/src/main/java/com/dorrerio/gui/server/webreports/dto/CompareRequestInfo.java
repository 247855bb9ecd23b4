/*
 * Holds one measurement's compare-report request. setCompareMsrData parses a pipe-delimited
 * measurement string into run number, phase and a start/end window kept as numeric strings. The
 * graph setup methods then build graph names, a TestRunDataType and a ServerSignatureInfo from
 * that window, so the window must be filled, by setCompareMsrData or the setters, before any of
 * them runs. Later measurements can borrow graph names and server signature from an earlier object
 * and share the same instances. Each method catches and logs its own exceptions, so a failure
 * leaves fields already set in place instead of propagating.
 */
package com.dorrerio.gui.server.webreports.dto;

import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;

import java.util.TimeZone;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.ReportData;
import pac1.Bean.Reports.ReportTemplateDTO;
import pac1.Bean.Reports.ReportTemplateParser;
import pac1.Bean.Scenario;
import pac1.Bean.ServerSignatureInfo;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

public class CompareRequestInfo {
  /**
   * Tag passed as the class name to every Log call in this class.
   */
  public static String className = "CompareRequestInfo";

  private String msrName = null;
  /**
   * Stays -1 until setCompareMsrData or setTestRunNum supplies a run; graph name lookups and
   * ServerSignatureInfo are built from this value.
   */
  private int testRunNum = -1;
  /**
   * Absolute window bounds held as decimal strings, not dates; graph setup parses them with
   * Long.parseLong, so a null or non-numeric value throws NumberFormatException into that method's
   * catch block.
   */
  private String startDateTime = null;
  private String endDateTime = null;
  private String phaseName = null;
  private String timeSelectionFormat = null;
  private String genName = null;
  /**
   * Defaults to "NA" rather than null, so toString prints text even when no controller run was
   * set.
   */
  private String controllerTRNum = "NA";
  private TimeBasedTestRunData timeBasedTestRunData = null;
  private GraphNames graphNames = null;
  /**
   * Public, so code outside this class can read or replace it directly as well as through the
   * methods here.
   */
  public ServerSignatureInfo serverSignatureInfo = null;
  private ReportTemplateDTO reportTemplateDTO = null;
  private ReportTemplateParser reportTemplateParser = null;
  /**
   * Filled only by its setter or by copying from another object in the two borrowing methods;
   * nothing here computes it.
   */
  private long testRunTotalTime = 0;

  private String viewBy = null;
  /**
   * Passed with viewBy into createTestRunDataTypeObjReports; -1 until a caller sets it.
   */
  private int viewByValue = -1;
  private String startDate = null;
  private String startTime = null;
  private String endDate = null;
  private String endTime = null;
  private String testRunDuration = "";
  /**
   * Elapsed start and end as given in the measurement string; both stay null unless
   * timeSelectionFormat is Elapsed.
   */
  private String sTimeInElapsed = null;
  private String eTimeInElapsed = null;
  /**
   * Replaced by each graph setup call and null until one runs.
   */
  private TestRunDataType testRunDataType = null;
  private PercentileDataDTO[] arrPercentileDataDTO = null;

  /**
   * When true, the graph setup methods also derive a granularity and a Month/Week/Day/Hour
   * resolution string.
   */
  private boolean isTrendCompareReport = false;
  private boolean isRunningChk = false;
  private boolean isIncludeCurrentDataChk = false ;
  /**
   * Set true only by setCompareMsrData on the report path; it has no setter and is passed on to
   * createTestRunDataTypeObjReports.
   */
  private boolean isFromPanel = false;
  
  /**
   * Either flag sends createAndSetGraphNames to the cached lookup instead of ReportData;
   * isDiscontinued is assigned only by setCompareMsrData.
   */
  private boolean isDiscontinued = false;
  private boolean isOnline = false;
  
  /**
   * Reads pieces in order: name, run number, phase, time selection format, start date, start time,
   * end date, end time, then elapsed start and end at indices 8 and 9, and the running and
   * include-current flags at 10 and 11 when isReport is true. A report string therefore needs at
   * least twelve pieces; a shorter one throws ArrayIndexOutOfBoundsException, which is caught and
   * logged with only the earlier fields set.
   */
  public void setCompareMsrData(byte debugLevel, String defaultMSR, boolean isReport, boolean isDiscontinued, String appType) {
    
    try {
      if(debugLevel > 0) {
        Log.debugLogAlways(className, "setCompareMsrData", "", "", "msrInfo =" + defaultMSR);
      }
      String[] tempVector = rptUtilsBean.strToArrayData(defaultMSR, "|");
      // Assigned before any parsing, so it holds even if a later step fails.
      this.isDiscontinued = isDiscontinued;

      this.msrName = tempVector[0];
      // A non-numeric run number throws here, leaving phase, dates and window unset.
      this.testRunNum = Integer.parseInt(tempVector[1]);
      this.phaseName = tempVector[2];
      this.timeSelectionFormat = tempVector[3];
      
      startDate = tempVector[4];
      startTime = tempVector[5];

      endDate = tempVector[6];
      endTime = tempVector[7];
    
      // Live Elapsed requests take their base from the run's recorded start time, so each bound is
      // that start plus the converted elapsed offset.
      if((timeSelectionFormat.equalsIgnoreCase("Elapsed")) && (!isReport)) {
        sTimeInElapsed = tempVector[8];
        eTimeInElapsed = tempVector[9];
        
        String strTestStartTime = Scenario.getTestRunStartTime(testRunNum);
        // The stored start time is split and its first two pieces rejoined with a single space to
        // match the MM/dd/yy HH:mm:ss pattern below.
        String[] temp = rptUtilsBean.split(strTestStartTime, "\t \t\b");
        strTestStartTime = temp[0] + " " + temp[1];
        long testRunStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(strTestStartTime, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());

        startDateTime = testRunStartTime + rptUtilsBean.convStrToMilliSec(sTimeInElapsed) + "";
        endDateTime = testRunStartTime + rptUtilsBean.convStrToMilliSec(eTimeInElapsed) + "";
        
      } else if((timeSelectionFormat.equalsIgnoreCase("Elapsed")) && (isReport)) {
        // Report Elapsed requests take their base from the start date and time carried in the
        // string instead of Scenario; each bound is that base plus its elapsed offset.
        sTimeInElapsed = tempVector[8];
        eTimeInElapsed = tempVector[9];
        
        String strTestStartTime = startDate + " " + startTime;
        TimeZone tz = ExecutionDateTime.getSystemTimeZone();
        long testRunStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(strTestStartTime, "MM/dd/yy HH:mm:ss",tz);

        startDateTime = testRunStartTime + rptUtilsBean.convStrToMilliSec(sTimeInElapsed) + "";
        endDateTime = testRunStartTime + rptUtilsBean.convStrToMilliSec(eTimeInElapsed) + "";
      
      } else {
        // Any other format treats the four date and time pieces as absolute bounds, parsed in the
        // system time zone.
        String strTestStartTime = startDate + " " + startTime;
        String strTestEndTime = endDate + " " + endTime;;
        
        TimeZone tz = ExecutionDateTime.getSystemTimeZone();
        startDateTime = ExecutionDateTime.convertFormattedDateToMilliscond(strTestStartTime, "MM/dd/yy HH:mm:ss", tz) + "";
        endDateTime = ExecutionDateTime.convertFormattedDateToMilliscond(strTestEndTime, "MM/dd/yy HH:mm:ss", tz) + ""; 
      }

      // Boolean.parseBoolean yields false for anything but a case-insensitive "true", so a
      // malformed flag reads as false instead of failing.
      if(isReport) {
        isFromPanel = true;
        isRunningChk = Boolean.parseBoolean(tempVector[10]);
        isIncludeCurrentDataChk = Boolean.parseBoolean(tempVector[11]);
      }
      // Set last, so any earlier failure leaves the duration at its empty-string default.
      this.testRunDuration = Scenario.getTestDuration(testRunNum);
    } catch(Exception e) {
      Log.stackTraceLog(className, "setCompareMsrData", "", "", "NumberFormatException---", e);
    }
  }

  public String getStartDate() {
    return startDate;
  }

  public void setStartDate(String startDate) {
    this.startDate = startDate;
  }

  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getEndDate() {
    return endDate;
  }

  public void setEndDate(String endDate) {
    this.endDate = endDate;
  }

  public String getEndTime() {
    return endTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }
  
  // Copies testRunDataType, total time, graph names and server signature from the given object
  public void setGraphNamesAndServerSignForNC(CompareRequestInfo compInfoObj) {
    try {
      // The fields end up referring to the same objects as compInfoObj, so a change through either
      // shows in both; the time window is not copied, so this object keeps its own start and end.
      this.testRunDataType = compInfoObj.testRunDataType;
      this.testRunTotalTime = compInfoObj.getTestRunTotalTime();
      this.graphNames = compInfoObj.graphNames;
      this.serverSignatureInfo = compInfoObj.serverSignatureInfo;
    } catch (Exception e) {
      Log.stackTraceLog(className, "createGraphNames", "", "", "Exception - ", e);
    }
  }
  
  /**
   * Builds graph names first because the trend branch reads graphNames.getInterval(); if
   * graphNames is still null there, the call throws and the catch skips server signature creation.
   */
  public void setGraphNamesAndServerSignatureInfo() {
    try {
      // Set graph names 
      createAndSetGraphNames();
      
      // Create testRunDataType obj 
      this.testRunDataType = ReportGraphUtils.createTestRunDataTypeObjReports(this.startDateTime ,this.endDateTime, 
                                                                                    this.phaseName, this.viewBy, this.viewByValue, this.isFromPanel, isRunningChk);
      if(isTrendCompareReport) {
        // The resolution is divided by 1000 first and then cast to int, giving seconds. For
        // example, 3,600,000 ms gives 3600, which is "Hour", and 86,400,000 ms gives 86400, which
        // is "Day". Any resolution under 1000 ms divides to 0.
        int granularity =  (int)(TestRunDataType.getResolutionBasedOnStartAndEndTime(Long.parseLong(this.startDateTime), Long.parseLong(this.endDateTime),
                                                                                         this.graphNames.getInterval(), 0)/1000) ;
        // zero granularity falls back to the default (-1)
        if(granularity == 0)
            granularity = -1; 
       
        // Thresholds are day counts in seconds: 2592000 is 30 days and 604800 is 7 days. The -1
        // fallback lands in Hour, as does 7200.
        if( granularity >= 2592000)
          this.testRunDataType.setResolutionString("Month");
        else if( granularity >= 604800)
          this.testRunDataType.setResolutionString("Week");
        else if( granularity >= 86400)
          this.testRunDataType.setResolutionString("Day");
        else
          this.testRunDataType.setResolutionString("Hour");
       
        // Stored even when it is the -1 fallback.
        this.testRunDataType.setGranularity(granularity);

        if (ModuleDebugLevel.reportLogs > 1) {
          Log.debugLogAlways(className, "setGraphNamesAndServerSignatureInfo", "", "", "Resolution String = "
              + this.testRunDataType.getResolutionString() + ", granularity value = " + granularity);
        }
      }
      
      // Create server signature Info
      this.serverSignatureInfo = new ServerSignatureInfo(this.testRunNum);
      // Built fresh for the current testRunNum on every call, replacing any borrowed instance.
      serverSignatureInfo.initServerSignatureInfo();
    } catch (Exception e) {
      Log.stackTraceLog(className, "setGraphNamesAndServerSignatureInfo", "", "", "Exception - ", e);
    }
  }

  
  /**
   * Takes the same steps as setGraphNamesAndServerSignatureInfo: graph names, a TestRunDataType
   * with optional trend granularity, then a new ServerSignatureInfo.
   */
  public void createOneTimeGraphNamesAndServerSignature() {
    try {
      // Set graph names 
      createAndSetGraphNames();
      
      // Create testRunDataType obj 
      this.testRunDataType = ReportGraphUtils.createTestRunDataTypeObjReports(this.startDateTime ,this.endDateTime, 
                                                                              this.phaseName, this.viewBy, this.viewByValue, this.isFromPanel, this.isRunningChk);
      if(isTrendCompareReport) {
        int granularity =  (int)(TestRunDataType.getResolutionBasedOnStartAndEndTime(Long.parseLong(this.startDateTime), Long.parseLong(this.endDateTime),
                                                                                    this.graphNames.getInterval(), 0)/1000) ;
        
        // zero granularity falls back to the default (-1)
        if(granularity == 0)
          granularity = -1; 
          
        // For example, a granularity of 1209600 is at least 604800 but below 2592000, so it
        // selects Week.
        if( granularity >= 2592000)
          this.testRunDataType.setResolutionString("Month");
        else if( granularity >= 604800)
          this.testRunDataType.setResolutionString("Week");
        else if( granularity >= 86400)
          this.testRunDataType.setResolutionString("Day");
        else
          this.testRunDataType.setResolutionString("Hour");
          
        this.testRunDataType.setGranularity(granularity);
        
        if (ModuleDebugLevel.reportLogs > 1) {
          Log.debugLogAlways(className, "createOneTimeGraphNamesAndServerSignature", "", "", "Resolution String = "
              + this.testRunDataType.getResolutionString() + ", granularity value = " + granularity);
        }
      }
         
      // Create server signature Info
      this.serverSignatureInfo = new ServerSignatureInfo(this.testRunNum);
      serverSignatureInfo.initServerSignatureInfo();
    } catch (Exception e) {
      Log.stackTraceLog(className, "createOneTimeGraphNamesAndServerSignature", "", "", "Exception - ", e);
    }
  }

  // Copies graph names and server signature from the given object and creates testRunDataType obj
  public void createTestRunDataTypeObjAndSetGraphNames(CompareRequestInfo compReqObj) {
    // Unlike setGraphNamesAndServerSignForNC, this builds a new TestRunDataType from this object's
    // own window, phase and view settings, and applies no trend granularity or resolution string.
    try {
      this.testRunTotalTime = compReqObj.getTestRunTotalTime();
      this.graphNames = compReqObj.graphNames;
      this.serverSignatureInfo = compReqObj.serverSignatureInfo;

      // Create testRunDataType obj 
      this.testRunDataType = ReportGraphUtils.createTestRunDataTypeObjReports(this.startDateTime ,this.endDateTime, 
          this.phaseName, this.viewBy, this.viewByValue, this.isFromPanel, isRunningChk);
    } catch (Exception e) {
      Log.stackTraceLog(className, "createTestRunDataTypeObj", "", "", "Exception - ", e);
    }
  }
  
  
  // Sets the graph names obj in this compare msr info object
  private void createAndSetGraphNames() {
    try {
      // Online or discontinued runs are looked up by window and phase, which needs startDateTime
      // and endDateTime to be numeric; other runs build graph names from ReportData for the whole
      // run.
      if ((isOnline) || (isDiscontinued)) { //any test which discontinued or running ..get graphNames from cache	    
        Log.debugLogAlways(className, "createAndSetGraphNames", "", "", "PhaseName : " + this.phaseName + " , endDateTime : " + this.endDateTime);
        this.graphNames = ReportGraphUtils.getGraphNameObjFromCacheToReportProcessing( this.testRunNum, Long.parseLong(this.startDateTime), Long.parseLong(this.endDateTime), this.phaseName, isDiscontinued);
      } else {
        this.graphNames = new ReportData(this.testRunNum).createGraphNamesObj();
      }
    } catch (Exception e) {
      // On failure graphNames keeps its previous value, which may be null.
      Log.stackTraceLog(className, "createAndSetGraphNames", "", "", "Exception - ", e);
    }
  }
  
  public String getTestRunDuration() {
    return testRunDuration;
  }

  public void setTestRunDuration(String testRunDuration) {
    this.testRunDuration = testRunDuration;
  }
  
  public TestRunDataType getTestRunDataType() {
    return testRunDataType;
  }
  
  public void setTestRunDataType(TestRunDataType testRunDataType) {
    this.testRunDataType = testRunDataType;
  }
  
  public String getMsrName() {
    return msrName;
  }

  public void setMsrName(String msrName) {
    this.msrName = msrName;
  }

  public int getTestRunNum() {
    return testRunNum;
  }

  public void setTestRunNum(int testRunNum) {
    this.testRunNum = testRunNum;
  }

  public String getStartDateTime() {
    return startDateTime;
  }

  public void setStartDateTime(String startDateTime) {
    this.startDateTime = startDateTime;
  }

  public String getEndDateTime() {
    return endDateTime;
  }

  public void setEndDateTime(String endDateTime) {
    this.endDateTime = endDateTime;
  }

  public String getPhaseName() {
    return phaseName;
  }

  public void setPhaseName(String phaseName) {
    this.phaseName = phaseName;
  }
  
  public String getGenName() {
    return genName;
  }

  public void setGenName(String genName) {
    this.genName = genName;
  }

  public TimeBasedTestRunData getTimeBasedTestRunData() {
    return timeBasedTestRunData;
  }

  public void setTimeBasedTestRunData(TimeBasedTestRunData timeBasedTestRunData) {
    this.timeBasedTestRunData = timeBasedTestRunData;
  }

  public GraphNames getGraphNames() {
    return graphNames;
  }

  public void setGraphNames(GraphNames graphNames) {
    this.graphNames = graphNames;
  }

  public String getControllerTRNum() {
    return controllerTRNum;
  }
  
  public void setControllerTRNum(String controllerTRNum) {
    this.controllerTRNum = controllerTRNum;
  }
  
  @Override
  public String toString() {
    // Lists identity and window fields only; graph, signature and flag state are left out.
    return "CompareRequestInfo [msrName =" + msrName + ", testRunNum =" + testRunNum + ", startDateTime =" + startDateTime + 
    ", endDateTime =" + endDateTime + ", phaseName =" + phaseName + ", genName =" + genName + ", controllerTRNum =" + controllerTRNum + 
    ", testRunDuration=" + testRunDuration + "]";
  }

  public long getTestRunTotalTime() {
    return testRunTotalTime;
  }

  public void setTestRunTotalTime(long testRunTotalTime) {
    this.testRunTotalTime = testRunTotalTime;
  }

  public String getViewBy() {
    return viewBy;
  }

  public void setViewBy(String viewBy) {
    this.viewBy = viewBy;
  }

  public int getViewByValue() {
    return viewByValue;
  }

  public void setViewByValue(int viewByValue) {
    this.viewByValue = viewByValue;
  }

  public String getTimeSelectionFormat() {
    return timeSelectionFormat;
  }

  public void setTimeSelectionFormat(String timeSelectionFormat) {
    this.timeSelectionFormat = timeSelectionFormat;
  }

  public PercentileDataDTO[] getArrPercentileDataDTO() {
    return arrPercentileDataDTO;
  }

  public void setArrPercentileDataDTO(PercentileDataDTO[] arrPercentileDataDTO) {
    this.arrPercentileDataDTO = arrPercentileDataDTO;
  }

  public String getsTimeInElapsed() {
    return sTimeInElapsed;
  }

  public void setsTimeInElapsed(String sTimeInElapsed) {
    this.sTimeInElapsed = sTimeInElapsed;
  }

  public String geteTimeInElapsed() {
    return eTimeInElapsed;
  }

  public void seteTimeInElapsed(String eTimeInElapsed) {
    this.eTimeInElapsed = eTimeInElapsed;
  }

  public ReportTemplateDTO getReportTemplateDTO() {
    return this.reportTemplateDTO;
  }
  
 
  public void setReportTemplateDTO(ReportTemplateDTO reportTemplateDTO) {
    this.reportTemplateDTO = reportTemplateDTO;
  }

  public ReportTemplateParser getReportTemplateParser() {
    return this.reportTemplateParser;
  }

  public void setReportTemplateParser(ReportTemplateParser reportTemplateParser) {
    this.reportTemplateParser = reportTemplateParser;
  }

  public boolean isTrendCompareReport() {
    return isTrendCompareReport;
  }

  public void setTrendCompareReport(boolean isTrendCompareReport) {
    this.isTrendCompareReport = isTrendCompareReport;
  }

  public boolean isRunningChk() {
    return isRunningChk;
  }

  public void setRunningChk(boolean isRunningChk) {
    this.isRunningChk = isRunningChk;
  }

  public boolean isIncludeCurrentDataChk() {
    return isIncludeCurrentDataChk;
  }

  public void setIncludeCurrentDataChk(boolean isIncludeCurrentDataChk) {
    this.isIncludeCurrentDataChk = isIncludeCurrentDataChk;
  }

  public boolean isOnline() {
    return isOnline;
  }

  public void setOnline(boolean isOnline) {
    this.isOnline = isOnline;
  }
}
