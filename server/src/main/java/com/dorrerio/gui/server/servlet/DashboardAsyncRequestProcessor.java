/*
 * Handles one decoded dashboard request on a pool thread. After a brief sleep, run picks a branch
 * by the runtime class of the request object. Most branches pass the object to a handler, while
 * the Excel derived-data, XLS derived-data and parameter-initializer branches write their results
 * back into the object itself. Exceptions are logged rather than thrown, so the timing log, the
 * listener's writeResponse and asyncContext.complete run after every branch. Timing starts at
 * construction, so it covers the time spent waiting in the pool queue.
 */
package com.dorrerio.gui.server.servlet;

import com.dorrerio.gui.server.Alert.AlertClientHandlerEx;
import com.dorrerio.gui.server.DashboardClient;
import com.dorrerio.gui.server.DashboardClientRequestHandler;
import com.dorrerio.gui.server.TD.AlertTDModel;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webreports.main.ExcelReportProcessor;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.dorrerio.gui.server.webreports.utils.ReportTBTRDGenerator;
import com.dorrerio.topology.bean.TopologyChangeDTO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.TimeZone;

import javax.servlet.AsyncContext;

import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.CavLogger;
import pac1.Bean.Config;
import pac1.Bean.CorrelationRequestDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Favorite.DAO.UserFavoriteDTO;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Percentile.PercentileDataProcessor;
import pac1.Bean.ReportData;
import pac1.Bean.Reporting.WordReportDTO;
import pac1.Bean.Reports.ExcelDerivedDataRequestDTO;
import pac1.Bean.Reports.ExcelDerivedGraphDataProcessor;
import pac1.Bean.Reports.ExcelGraphUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.ThreadDumpReqDTO;
import pac1.Bean.ThreadDumpSummary;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.custumerReport.XLSDerivedDataRequestDTO;
import pac1.Bean.custumerReport.XLSGraphUtils;
import pac1.Bean.dashboard.data.DashboardDataRequestDTO;
import pac1.Bean.dashboard.data.DataPacketDTO;
import pac1.Bean.dashboard.data.TestRunPacketCache;
import pac1.Bean.rptUtilsBean;

public class DashboardAsyncRequestProcessor implements Runnable
{
  /**
   * Completed as the last step of run; nothing else in this class ends the request.
   */
  private AsyncContext asyncContext;
  /**
   * Handed to Thread.sleep before dispatch, so it counts milliseconds.
   */
  private int executionDelay;
  /**
   * The deserialized request; its class selects the branch, and several branches fill result
   * fields into this same object.
   */
  private Object requestDTOObject = null;
  private static String className = "DashboardAsyncRequestProcessor";
  /**
   * Label for the timing log; branches that never assign it, such as the thread dump, alert and
   * percentile requests, log it as empty.
   */
  private String reqType = "";
  /**
   * Set when the task is built, not when it starts, so the logged total includes queue wait and
   * the sleep.
   */
  private long startTimeInMillies = 0;
  
  /**
   * Sets only the start time; the context and listener stay null.
   */
  public DashboardAsyncRequestProcessor()
  {
    startTimeInMillies = System.currentTimeMillis();
  }
  

  /**
   * Writes the answer just before the context is completed at the end of run.
   */
  private DashboardServerAsyncListener asyncListener;

  public DashboardAsyncRequestProcessor(AsyncContext asyncContext,
          int executionDelay, Object requestDTOObject, DashboardServerAsyncListener asyncListener)
  {
    super();
    try{
      startTimeInMillies = System.currentTimeMillis();
      this.asyncContext = asyncContext;
      this.executionDelay = executionDelay;
      this.requestDTOObject = requestDTOObject;
      this.asyncListener = asyncListener;
    }catch(Exception e){
      Log.stackTraceLog(className, "DashboardAsyncRequestProcessor", "", "", "Exception - ", e);
    }
  }

  /**
   * Dispatches on the request's class through an instanceof chain; an object of none of the listed
   * classes gets no processing but still gets the response write and completion.
   */
  @Override
  public void run()
  {
    try 
    {
      //Do processing here
      longProcessing(executionDelay);
      
      //dummy object processing
      if (requestDTOObject instanceof ArrayList)
      {
        // An ArrayList is treated as a test request; apart from the label, only a local list is
        // built.
        reqType = "Testing of DashBoard Server Servlet";
        ArrayList<String> testrise  =  new ArrayList<String>();
        testrise.add("Dashboard Server Object Processed Sucessfully.");
      }
      else if (requestDTOObject instanceof WordReportDTO)
      {
        reqType  = "SAVE_WORD_REPORT";
        DashboardClientRequestHandler objDashboardClientRequestHandler = new DashboardClientRequestHandler();
        // Word reports go through the handler's report entry point, not the dashboard one used for
        // data packets.
        objDashboardClientRequestHandler.processReportClientRequest(requestDTOObject);
      }
      else if (requestDTOObject instanceof DataPacketDTO)
      {
        reqType  = "Requesting Data Packet DTO";
        DashboardClientRequestHandler objDashboardClientRequestHandler = new DashboardClientRequestHandler();
        // Data packets and dashboard data requests share this same handler entry point.
        objDashboardClientRequestHandler.processDashboardClientRequest(requestDTOObject);
      }
      else if (requestDTOObject instanceof UserFavoriteDTO)
      {
        reqType  = "Updating UserFavoriteDTO in TestRunData";
        DashboardClientRequestHandler objDashboardClientRequestHandler = new DashboardClientRequestHandler();
        // Favorite changes are applied to the test run's data through a typed call, unlike the two
        // generic calls above.
        objDashboardClientRequestHandler.updateUserPropInTestRunData((UserFavoriteDTO)requestDTOObject);
      }
      else if (requestDTOObject instanceof DashboardDataRequestDTO)
      {
        reqType  = "Requesting Dashboard Data DTO";
        DashboardClientRequestHandler objDashboardClientRequestHandler = new DashboardClientRequestHandler();
        objDashboardClientRequestHandler.processDashboardClientRequest(requestDTOObject);
        
      }
      else if (requestDTOObject instanceof CorrelationRequestDTO){
        reqType  = "Requesting Correlation Data DTO";
        DashboardClientRequestHandler objDashboardClientRequestHandler = new DashboardClientRequestHandler();
        objDashboardClientRequestHandler.processCorrelationRequest((CorrelationRequestDTO)requestDTOObject);
      }
      else if (requestDTOObject instanceof AlertExRuleManageDTO) 
      {
        try 
        {
          // The debug line is written only when the startup debug level is above 1.
          if(DashboardServerStartup.debugLevel > 1)
            Log.debugLogAlways(className, "run", "", "", "Alert Extended Client Request - add/edit/delete rule/force clear alert or get alerts/get rule / read/update/delate baseline.");
          AlertExRuleManageDTO alertClientRequestObj = (AlertExRuleManageDTO) requestDTOObject;
          // The handler is built with the request and the startup listener; no reference to it is
          // kept here.
          new AlertClientHandlerEx(alertClientRequestObj,DashboardServerStartup.nsListener, null);
        } 
        catch (Exception e) 
        {
          Log.stackTraceLog(className, "run", "", "", "Exception - ", e);
        }
      }
      else if (requestDTOObject instanceof ThreadDumpReqDTO)
      {
        ThreadDumpReqDTO threadDmReq = (ThreadDumpReqDTO)requestDTOObject;
        // Looks up the already connected client by the request's connection key.
        DashboardClient dClient = DashboardServerStartup.hmConnectedDashboardClients.get(threadDmReq.getClient_Connection_Key());
        if(dClient == null)
          dClient = new DashboardClient(threadDmReq.getClient_Connection_Key());
        else  
          dClient = DashboardServerStartup.hmConnectedDashboardClients.get(threadDmReq.getClient_Connection_Key());
        
        // The request is stored on the client before scheduling, since the schedule call receives
        // only the client.
        dClient.setThreadDumpReqDTO(threadDmReq);
        
        DashboardServerStartup.threadDumpManager.getThreadDumpScheduleObject(dClient);
        
      }
      else if (requestDTOObject instanceof TopologyChangeDTO) 
      {
        try 
        {
          reqType  = "Requesting TopologyChangeDTO";
          TopologyChangeDTO topologyChangeDTO = (TopologyChangeDTO) requestDTOObject;
          if(DashboardServerStartup.debugLevel > 1)
            Log.debugLogAlways(className, "run", "", "", "Request for TopologyChangeDTO is recieved : "+topologyChangeDTO);
         
          // Applies the topology change through a static call; the request object itself is not
          // changed here.
          AlertTDModel.getUpdateTopologyHashMap(topologyChangeDTO);
          
        } catch (Exception e) 
        {
          Log.stackTraceLog(className, "run", "", "", "Exception - ", e);
        }
      }
      else if (requestDTOObject instanceof ExcelDerivedDataRequestDTO) 
      {
        try 
        {
          Log.debugLogAlways(className, "run:XDashboardAsyncRequestProcessor", "", "", "Request Received for XLSDerivedDataRequestDTO.");
          ExcelDerivedDataRequestDTO requestObj = (ExcelDerivedDataRequestDTO) requestDTOObject;
          Log.debugLogAlways(className, "run:XDashboardAsyncRequestProcessor", "", "", "requestObj = "+requestObj);

          String startTime = requestObj.getStartTime();
          String lastTime = requestObj.getLastTime();
          String phaseName = requestObj.getPhaseName();
          requestObj.isElapsed();
          requestObj.getReportDuration();
          int testNum = requestObj.getTestNum();
          String viewBy = requestObj.getViewBy();
          int viewByValue = requestObj.getViewByValue();
          boolean discontinued = requestObj.isDiscontinued();
          String excelReportView = requestObj.getExcelReportView();
          boolean showDayWiseDataInWeeklyReport = requestObj.isShowDayWiseDataInWeeklyReport();
          
          // Column view without day-wise weekly data keeps the viewBy pair as sent. For example,
          // excelReportView " COLUMN " with the flag false skips recalculation, while "row" or a
          // true flag recalculates.
          if(excelReportView != null && excelReportView.trim().equalsIgnoreCase("column") && !showDayWiseDataInWeeklyReport)
          {
            //do not set viewBy and viewByValue
          }
          else
          {
            // Start and last times are parsed as longs here; a non-numeric value throws, is logged
            // at the catch below, and leaves the request without results. A returned pair gives
            // the unit at index 0 and its numeric value at index 1.
            String [] viewBys = ExcelReportProcessor.setViewByAndViewByValue(testNum, Long.parseLong(startTime), Long.parseLong(lastTime), viewBy, viewByValue, requestObj.getAggTimeVal(), requestObj.getAggTimeUnit());
            if(viewBys != null)
            {
              viewBy      = viewBys[0];
              viewByValue = Integer.parseInt(viewBys[1]);
            }
          }
          
          TestRunDataType testRunDataType = ReportGraphUtils.createTestRunDataTypeObj(startTime, lastTime, phaseName, 
                                                                                      viewBy, viewByValue);
          
          TestRunPacketCache testRunPacketCacheObj = null;
          // The packet cache is used only when test run data exists for the run; otherwise null is
          // passed on.
          TestRunData testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(testNum, "ExcelReports");
          if(testRunDataObj != null)
            testRunPacketCacheObj = testRunDataObj.getTestRunPacketCacheObj();
         
          GraphNames graphNames = null;
          CommonUtils cUtils = new CommonUtils();
          
          // Discontinued graphs take their names from the requested time window instead of from
          // the run's current set.
          if(discontinued)
            graphNames = cUtils.getGraphNamesForDisconinuedGraph(testNum, Long.parseLong(startTime), Long.parseLong(lastTime));
          else
            graphNames = cUtils.createGraphNameObj(testNum);
        
          ExcelDerivedGraphDataProcessor excelDerivedGraphDataProcessor = new ExcelDerivedGraphDataProcessor(testRunDataType, startTime,
                                                                                                             lastTime, phaseName, testNum, 
                                                                                                             requestObj.getDerivedDataDTO(),
                                                                                                             requestObj.getPanelDataInfo(),
                                                                                                             discontinued, 
                                                                                                             requestObj.getPrivilages(), 
                                                                                                             testRunPacketCacheObj, 
                                                                                                             graphNames);
          
          // Picks, from the requested graph keys, those active under the derived formulas and the
          // privileges.
          GraphUniqueKeyDTO[] arrayOfActiveGraphUniqueKeyDTO = ExcelGraphUtils.getArrayOfActiveGraphUniqueKeyDTO(excelDerivedGraphDataProcessor.getDerivedDataDTO().getArrDerivedGraphFormula(),
                                                                                                                  excelDerivedGraphDataProcessor.getGraphNames(),
                                                                                                                  requestObj.getGraphUniqueKeyDTOs(),
                                                                                                                  requestObj.getPrivilages());
          
          ReportTBTRDGenerator generator = new ReportTBTRDGenerator();
          // The interval passed here comes from the graph names chosen above.
          TimeBasedTestRunData timeBasedTestRunData = generator.createTBTRD(testNum, startTime, lastTime, 
                                                                            excelDerivedGraphDataProcessor.getDerivedDataDTO(),
                                                                            arrayOfActiveGraphUniqueKeyDTO,
                                                                            testRunDataType,
                                                                            excelDerivedGraphDataProcessor.getGraphNames().getInterval());
          
          PercentileDataDTO[] percentileDataDTOs = generator.createPercentileData(requestObj.getPanelDataInfo(), testNum); 
          
          // The three results are stored on the request object itself rather than returned.
          requestObj.setTimeBasedTestRunData(timeBasedTestRunData);
          requestObj.setArrPercentileDataDTO(percentileDataDTOs);
          requestObj.setParsedFormula(excelDerivedGraphDataProcessor.getParsedFormulas());
        } 
        catch (Exception e) 
        {
          Log.stackTraceLog(className, "run", "", "", "Exception - ", e);
        }
        
      }
      else if (requestDTOObject instanceof XLSDerivedDataRequestDTO) 
      {
        try 
        {
          Log.debugLogAlways(className, "run:XDashboardAsyncRequestProcessor", "", "", "Request Received for XLSDerivedDataRequestDTO.");
          XLSDerivedDataRequestDTO requestObj = (XLSDerivedDataRequestDTO) requestDTOObject;
          
          // Fetches the run's data under the "Report" tag; XLSGraphUtils builds the time-based
          // data from it and the request.
          TestRunData testRunDataObject = DashboardServerStartup.nsListener.getTestRunData(requestObj.getTestNum(), "Report");
          
          TimeBasedTestRunData timeBasedTestRunData = XLSGraphUtils.createTBTRD(requestObj, testRunDataObject);
          requestObj.setTimeBasedTestRunData(timeBasedTestRunData);
        } 
        catch (Exception e) 
        {
          Log.stackTraceLog(className, "run", "", "", "Exception - ", e);
        }
      }
      else if (requestDTOObject instanceof ThreadDumpSummary) 
      {
        Log.debugLogAlways(className, "run:PartitionDetailsDTO", "", "", "Request Received for ThreadDumpSummary.");
        
        DashboardClientRequestHandler objDashboardClientRequestHandler = new DashboardClientRequestHandler();
        ThreadDumpSummary tdSummary = (ThreadDumpSummary)requestDTOObject;
        
        
        /**
         * process partition info
         */
        objDashboardClientRequestHandler.processPartitionInfo(tdSummary);
      }
      else if (requestDTOObject instanceof PercentileDataDTO[]) 
      {
        try {          
          Log.debugLogAlways(className, "run:PartitionDetailsDTO", "", "", "Request Received for Percentile.");
          
          PercentileDataDTO[] PercentileDataDTOArr = (PercentileDataDTO[])requestDTOObject;
          // The test run number comes from the first element only; an empty array throws
          // ArrayIndexOutOfBoundsException, which is logged below.
          TestRunData Obj = DashboardServerStartup.nsListener.getTestRunData(PercentileDataDTOArr[0].getTestRunNumber(), "Percentile");
           
          new PercentileDataProcessor(PercentileDataDTOArr, Obj, null);
        }
        catch (Exception e) {
          Log.stackTraceLog(className, "run:PartitionDetailsDTO", "", "", "Exception - ", e);
        }
      }
      else if (requestDTOObject instanceof ParamInitializerDTO) 
      {
        Log.debugLogAlways(className, "run:ParamInitializerDTO", "", "", "Request Received for ParamInitializerDTO.");
        try {
          ParamInitializerDTO paramInitializerDTO = (ParamInitializerDTO)requestDTOObject;
          // Graph names must be created here because reportData.graphNames is read later for the
          // GDF and PDF data and for the DTO itself.
          ReportData reportData = new ReportData(paramInitializerDTO.getTestRunNum());
          
          reportData.createGraphNamesObj();
          
          paramInitializerDTO.setScenarioName(Scenario.getScenarioName(paramInitializerDTO.getTestRunNum()));
          
          // These are the defaults when no test run data is found: not paused and already over.
          Boolean isPaused = false;
          Boolean isOver = true; 
          TestRunData testData = DashboardServerStartup.nsListener.getTestRunData(paramInitializerDTO.getTestRunNum(), "Percentile");
          if(testData != null)
          {
            isPaused = testData.testCtrlData.isPaused();
            isOver = testData.isTestRunIsOver();
          }
          
          paramInitializerDTO.setIsPaused(isPaused);
          paramInitializerDTO.setIsOver(isOver);
          
          long absTimeStamp = 0;
          String trDuration = "";
          long seqNum = 0;
          long interval = 0;
          // Without test run data, a whole-scenario TestRunData is built, and only then are
          // duration, sequence number and interval filled while absTimeStamp stays 0. With test
          // run data, only absTimeStamp is set, and the other three keep "", 0 and 0.
          if(testData == null)
          {
            testData = reportData.getTestRunData(-1, 0, true, 9, "netstorm", null, "NA", "NA", "NA", "10000", false, new GraphUniqueKeyDTO[]{ new GraphUniqueKeyDTO(1, 1, "NA", null)}, new TestRunDataType(TestRunDataType.WHOLE_SCENARIO, -1, -1, "NA", "NA", false, false));
           
            trDuration = testData.testDuration;
            seqNum = testData.getDefaultTimeBasedTestRunData().getSeqNumber();
            interval = testData.interval;
          }
          else
          {
            absTimeStamp = testData.getDefaultTimeBasedTestRunData().getAbsTimeStamp();
          }
          paramInitializerDTO.setAbsTimeStamp(absTimeStamp);
          paramInitializerDTO.setTrDuration(trDuration);
          paramInitializerDTO.setSeqNum(seqNum);
          paramInitializerDTO.setInterval(interval);
          
          // Elapsed time is the run's duration for its partition type, converted to a display
          // string.
          paramInitializerDTO.setElapsedTime(rptUtilsBean.convMilliSecToStr(new PartitionInfoUtils().getTestRunDurationByTestRun(paramInitializerDTO.getTestRunNum(), TestRunDataType.getTestRunPartitionType(paramInitializerDTO.getTestRunNum()))));
          String currPartitionName = "";
          // Partition type 0 skips the partition lookup, so the active partition name stays empty.
          if(TestRunDataType.getTestRunPartitionType(paramInitializerDTO.getTestRunNum()) != 0)
            currPartitionName = new PartitionInfoUtils().getCurrentPartitionNameByTestRunNumber(paramInitializerDTO.getTestRunNum());  

          paramInitializerDTO.setActivePartitionName(currPartitionName);
          
          paramInitializerDTO.setGroupDetails(Scenario.getKeywordValuesMoreThanOneExist("SGRP",  paramInitializerDTO.getTestRunNum()));
          paramInitializerDTO.setGraphNamesGdfData(reportData.graphNames.getGdfData());
          paramInitializerDTO.setGraphNamesPdfData(reportData.graphNames.getPdfData());
          paramInitializerDTO.setGraphNames(reportData.graphNames);
          paramInitializerDTO.setTrTimeZone(TimeZone.getDefault());
          paramInitializerDTO.setTestRun_Partition_Type(TestRunDataType.getTestRunPartitionType(paramInitializerDTO.getTestRunNum()));
          paramInitializerDTO.setTrStartTime(Scenario.getTestRunStartTime(paramInitializerDTO.getTestRunNum()));
          paramInitializerDTO.setTestRunDuration(reportData.getTestRunDuration());
          //HIERARCHICAL_VIEW keyword gives hierarchical mode, topology name and vector separator
          //vector separator is only used when hierarchical mode is 1
          
          int hierarchicalMode = 0;
          String hierarchicalVectorSeparator = "";
          String topologyName = "";
          
          String [] hierarchicalVectorSeparatorArr = Scenario.getKeywordValues("HIERARCHICAL_VIEW", paramInitializerDTO.getTestRunNum());
          // Parses HIERARCHICAL_VIEW as mode, topology name and separator. For example, ["1","T1"]
          // gives mode 1, topology T1 and separator ">", while ["0","T1","/"] gives mode 0,
          // topology T1 and an empty separator, since the separator is read only in mode 1. A
          // non-integer first value throws, so setSuccess is never reached.
          if(hierarchicalVectorSeparatorArr == null || hierarchicalVectorSeparatorArr.length == 0 )
          {
            hierarchicalMode = 0;
            hierarchicalVectorSeparator = "";
          }
          else
          {
           hierarchicalMode = Integer.parseInt(hierarchicalVectorSeparatorArr[0]);
           if(hierarchicalMode == 1)
           {
             if(hierarchicalVectorSeparatorArr.length > 1)
               topologyName = hierarchicalVectorSeparatorArr[1];
             if(hierarchicalVectorSeparatorArr.length > 2)
               hierarchicalVectorSeparator = hierarchicalVectorSeparatorArr[2];
             else
               hierarchicalVectorSeparator = ">";
           }
           else {
             if(hierarchicalVectorSeparatorArr.length > 1)
               topologyName = hierarchicalVectorSeparatorArr[1];
           }
          }
          
          paramInitializerDTO.setNetstorm_Port(Scenario.getNetstormPort(paramInitializerDTO.getTestRunNum()));
          
          paramInitializerDTO.setHierarchicalMode(hierarchicalMode);
          
        //get CAV_EPOCH_YEAR keyword and set it in dto
          String epochYear ="2014";
          // The CAV_EPOCH_YEAR keyword replaces the default year only for partitioned runs (type
          // above 0); the keyword array variable is reused for it.
          if(paramInitializerDTO.getTestRun_Partition_Type() > 0){
            hierarchicalVectorSeparatorArr = Scenario.getKeywordValues("CAV_EPOCH_YEAR", paramInitializerDTO.getTestRunNum());
            if(hierarchicalVectorSeparatorArr == null || hierarchicalVectorSeparatorArr.length == 0 ){
              //do nothing
            } else {
              epochYear = hierarchicalVectorSeparatorArr[0].trim();
            }
          }
          //get epoch time stamp
          long epochTimeStamp = initCavEpochDiffTime(paramInitializerDTO.getTestRunNum());
          // A -1 from the file reader means no usable file value, so the epoch is derived from the
          // year and the default time zone set above.
          if(epochTimeStamp == -1){
            epochTimeStamp = ExecutionDateTime.getEpochTimeStamp(epochYear, paramInitializerDTO.getTrTimeZone());
          }
          paramInitializerDTO.setEpochTS(epochTimeStamp);
          
          paramInitializerDTO.setVectorSeparator(hierarchicalVectorSeparator);
          paramInitializerDTO.setTopologyName(topologyName);
          // Reached only if every step above succeeded; any exception skips it and is only logged.
          paramInitializerDTO.setSuccess(true);
          
          paramInitializerDTO.setOldAlertSettingEnable(Config.getValue("netstorm.alert.enableOldAlertSettingOption")); 
          String multiConditionSettingEnable = Config.getValue("netstorm.alert.enableMultiConditionAlert");
          // An empty config value makes the multi-condition alert setting "1".
          if(multiConditionSettingEnable.length() == 0)
            paramInitializerDTO.setMultiConditionSettingEnable("1");
          else
            paramInitializerDTO.setMultiConditionSettingEnable(multiConditionSettingEnable);
          
          Log.debugLogAlways(className, "run:ParamInitializerDTO", "", "", "Processing Done. Sending paramInitializerDTO = "+paramInitializerDTO);
        } catch (Exception e) {
          Log.stackTraceLog(className, "", "", "", "Exception - ", e);
        }
      }

    }
    catch (Exception e)
    {
      // Failures in branches without their own catch end here, so the timing, response write and
      // completion below still run.
      CavLogger.log(40000, className, "run", e.getMessage(), e);
    }
    long timeTaken = System.currentTimeMillis() - startTimeInMillies;
    CavLogger.log(20000, "-", "-", "-", "-", className, "run", reqType, "Total Time Taken in Processing Request (ms)", (timeTaken + ""), "-");
    
    // async processing is done: the answer is written while the response is still open, since the
    // host closes it before the listeners' onComplete
    asyncListener.writeResponse();
    // The servlet disabled the async timeout, so this call is what ends the request.
    asyncContext.complete();
  }

  /**
   * Reads the epoch difference from .cav_epoch.diff in the run's log directory under the work
   * path. Blank and #-prefixed lines are skipped, and each remaining line overwrites the result,
   * so the lines "# x", "3600", "7200" return 7200. A missing file or a non-numeric line returns
   * -1 with an error log, while a file with only comments returns -1 silently.
   */
  public long initCavEpochDiffTime(int testRun){
    Log.debugLogAlways(className, "initCavEpochDiffTime", "", "", "Method called. testRun = "+testRun);
    long epochTimeDiff = -1;
    try{
      File epochFile = new File(Config.getWorkPath() + "/webapps/logs/" + testRun + "/.cav_epoch.diff");
      try (FileInputStream fis = new FileInputStream(epochFile);
           BufferedReader br = new BufferedReader(new InputStreamReader(fis))) {
      String line ;
      while((line = br.readLine()) != null){
        line = line.trim();
        if((line.length() == 0) || line.startsWith("#"))
          continue;
        epochTimeDiff = Long.parseLong(line);
      }
      }
    }catch(Exception e){
      epochTimeDiff = -1;
      Log.errorLog(className, "initCavEpochDiffTime", "", "", "Error in getting epoc time diff from file");
    }
    return epochTimeDiff;
  }

  /**
   * Thread.sleep counts milliseconds, so the servlet's value of 10 pauses 10 ms; an interrupt is
   * logged and processing continues.
   */
  private void longProcessing(int sec)
  {
    try
    {
      Thread.sleep(sec);
    }
    catch (InterruptedException e)
    {
      CavLogger.log(40000, className, "longProcessing", e.getMessage(), e);
    }
  }
}
