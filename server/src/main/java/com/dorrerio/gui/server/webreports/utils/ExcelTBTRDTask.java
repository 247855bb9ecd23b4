/*
 * Builds, for one datacenter, the time-based test run data (TBTRD) and percentile data that an
 * Excel report needs, and runs as a Callable so several datacenters can be handled as separate
 * tasks. Each call first builds a TestRunDataType from the time window, phase and view settings
 * and stores it on the ExcelReportProcessor passed in. For the current datacenter it resolves
 * graph names, parses derived formulas, picks the active graph keys and generates TBTRD and
 * percentiles locally. For any other datacenter it asks the processor to fetch the same data
 * remotely, using the connection details in MultiDCExcelReportInfo. Parsed formulas are registered
 * on the processor under the datacenter name, and any exception turns the result into null.
 */
package com.dorrerio.gui.server.webreports.utils;

import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webreports.main.ExcelReportProcessor;
import com.dorrerio.gui.server.webreports.main.MultiDCExcelReportInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Percentile.PanelDataInfo;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Reports.ExcelDerivedGraphDataProcessor;
import pac1.Bean.Reports.ExcelGraphUtils;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;

public class ExcelTBTRDTask implements Callable<ExcelTBTRDTaskResult> {

  public static String className = "ExcelTBTRDTask";         // Used as tag in logging
  private final boolean isCurrentDC;                         // If current datacenter then create tbtrd, else get tbtrd from other datacenter.
  private final String dcName;                                // Imp data for remote server get data from other datacenter
  private final String startDateTime;
  private final String endDateTime;
  private final String phaseName;
  private final DerivedDataDTO derivedDataDTO;
  private final ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOs;
  private final PanelDataInfo panelDataInfo;
  private final int numTestRun;
  private final String viewBy;
  private final int viewByValue;
  private final boolean isDiscontinued;
  private final ExcelReportProcessor excelReportProcessor;
  HashMap<String, String> parsedFormula = new HashMap<String, String>();
  /**
   * Connection details for a remote datacenter; only the non-current branch of call() reads it.
   */
  private MultiDCExcelReportInfo multiDCExcelReportInfoObj = null;
  


  /**
   * Stores the arguments without checking them; when isDiscontinued is true for the current
   * datacenter, startDateTime and endDateTime must parse as long values.
   */
  public ExcelTBTRDTask(MultiDCExcelReportInfo multiDCExcelReportInfoObj, ExcelReportProcessor excelReportProcessor, int numTestRun, boolean isCurrentDC
          , String dcName, String startDateTime, String endDateTime, String phaseName, DerivedDataDTO derivedDataDTO
          , ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOs, PanelDataInfo panelDataInfo, String viewBy, int viewByValue, boolean isDiscontinued) {
    this.excelReportProcessor = excelReportProcessor;
    this.numTestRun = numTestRun;
    this.isCurrentDC = isCurrentDC;
    this.dcName = dcName;
    this.startDateTime = startDateTime;
    this.endDateTime = endDateTime;
    this.phaseName = phaseName;
    this.derivedDataDTO = derivedDataDTO;
    this.graphUniqueKeyDTOs = graphUniqueKeyDTOs;
    this.panelDataInfo = panelDataInfo;
    this.viewBy = viewBy;
    this.viewByValue = viewByValue;
    this.isDiscontinued = isDiscontinued;
    this.multiDCExcelReportInfoObj = multiDCExcelReportInfoObj;
  }

  @Override
  public ExcelTBTRDTaskResult call() throws Exception {
    try{
      // create TestRunDataType. 
      TestRunDataType testRunDataType = ReportGraphUtils.createTestRunDataTypeObj(startDateTime, endDateTime, phaseName, viewBy, viewByValue);
      // Set before branching, so the processor holds this task's TestRunDataType whichever path
      // runs; every task shares the processor it was given.
      excelReportProcessor.setTestRunDataType(testRunDataType);

      // if current datacenter the create TBTRD else get from other datacenter.
      if (isCurrentDC) {

        if (ModuleDebugLevel.reportLogs > 0) {
          Log.debugLogAlways(className, "call", "", "", "Going to create TBTRD for current datacenter -> numTestRun"
                  + numTestRun + ", startDateTime = " + startDateTime + ", endDateTime = " + endDateTime + ", phaseName = " + phaseName);
        }
        
        GraphNames graphNames = null;
        CommonUtils commonUtilsObj = new CommonUtils();
        // Discontinued graphs are looked up for the given time range, so Long.parseLong runs here;
        // a non-numeric start or end throws, and call() then returns null.
        if (isDiscontinued){
          graphNames = commonUtilsObj.getGraphNamesForDisconinuedGraph(numTestRun, Long.parseLong(startDateTime), Long.parseLong(endDateTime));
        }else{
          graphNames = commonUtilsObj.createGraphNameObj(numTestRun);
        }
        
        // Parse the derived and formula
        ExcelDerivedGraphDataProcessor excelDerivedGraphDataProcessor = new ExcelDerivedGraphDataProcessor(testRunDataType, startDateTime, endDateTime, 
                phaseName, numTestRun, derivedDataDTO, panelDataInfo, isDiscontinued, excelReportProcessor.getReportDataDTO().getPrivilages(),
                null, graphNames);

        // Formulas are registered under dcName before any data is generated, so they are recorded
        // even if a later step fails.
        excelReportProcessor.addFormula(dcName, excelDerivedGraphDataProcessor.getParsedFormulas());

        // Narrows the requested graph keys to those that are active, using the parsed formulas,
        // the resolved graph names and the report's privileges.
        GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = ExcelGraphUtils.getArrayOfActiveGraphUniqueKeyDTO(excelDerivedGraphDataProcessor.getDerivedDataDTO().getArrDerivedGraphFormula(),
                excelDerivedGraphDataProcessor.getGraphNames(), graphUniqueKeyDTOs, excelDerivedGraphDataProcessor.getPrivilages());

        // get tbtrd based on graphUniqueKeyDTO
        ReportTBTRDGenerator reportTBTRDGeneratorObj = new ReportTBTRDGenerator();
        // The sampling interval comes from the resolved graph names.
        TimeBasedTestRunData timeBasedTestRunData = reportTBTRDGeneratorObj.createTBTRD(numTestRun, startDateTime, endDateTime, excelDerivedGraphDataProcessor.getDerivedDataDTO(), 
                arrGraphUniqueKeyDTO, testRunDataType, excelDerivedGraphDataProcessor.getGraphNames().getInterval());
        
        // create percentile data
        PercentileDataDTO[] arrPercentileDataDTO = reportTBTRDGeneratorObj.createPercentileData(panelDataInfo, numTestRun);

        ExcelTBTRDTaskResult ExcelTBTRDTaskResultObj = new ExcelTBTRDTaskResult();
        ExcelTBTRDTaskResultObj.setDcName(dcName);
        ExcelTBTRDTaskResultObj.setTimeBasedTestRunData(timeBasedTestRunData);
        ExcelTBTRDTaskResultObj.setArrPercentileDataDTO(arrPercentileDataDTO);
        return ExcelTBTRDTaskResultObj;
      } else {
        if (ModuleDebugLevel.reportLogs > 0) {
          Log.debugLogAlways(className, "call", "", "", "Going to create tbtrd for other dc "
                  + dcName + ", startDateTime = " + startDateTime + ", endDateTime = " + endDateTime + ", phaseName = " + phaseName);
        }
        
        ExcelTBTRDTaskResult ExcelTBTRDTaskResultObj = new ExcelTBTRDTaskResult();
        ExcelTBTRDTaskResultObj.setDcName(dcName);

        // The list is read by position: index 0 is the TimeBasedTestRunData, index 1 the
        // PercentileDataDTO array, and an optional index 2 holds the parsed formula map.
        ArrayList<Object> objList = excelReportProcessor.getTBTRDFromOtherDC(multiDCExcelReportInfoObj, dcName, startDateTime, endDateTime, phaseName, derivedDataDTO, graphUniqueKeyDTOs, panelDataInfo);

        // A null list still returns a result carrying only dcName, with both data fields null;
        // this differs from the exception path, which returns null.
        if (objList == null){
          Log.errorLog(className, "call", "", "", " objList is null for dc " + dcName);
          return ExcelTBTRDTaskResultObj;
        }
        
        // A list shorter than two items or holding other types throws here; the catch below logs
        // it and returns null.
        TimeBasedTestRunData timeBasedTestRunData = (TimeBasedTestRunData) objList.get(0);
        PercentileDataDTO[] arrPercentileDataDTO = (PercentileDataDTO[]) objList.get(1);
        // Formulas are added for a remote datacenter only when the third element is present.
        if (objList.size() > 2){
          HashMap parsedFormula = (HashMap) objList.get(2);
          excelReportProcessor.addFormula(dcName, parsedFormula);
        }

        ExcelTBTRDTaskResultObj.setTimeBasedTestRunData(timeBasedTestRunData);
        ExcelTBTRDTaskResultObj.setArrPercentileDataDTO(arrPercentileDataDTO);
        return ExcelTBTRDTaskResultObj;
      }

    }catch(Exception e) {
      // Exceptions are logged and swallowed, so callers of call() must handle a null result.
      Log.stackTraceLog(className, "call", "", "", "Exception - ", e);
      return null;
    }
  }
}
