package com.dorrerio.gui.server.webreports.main;

import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.dto.ReportSettingDTO;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pac1.Bean.CavFetchObjectNamesIfc;
import pac1.Bean.CavThresholdBasedColorProvider;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.ReportData;
import pac1.Bean.Reports.ReportTemplateDTO;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.rptUtilsBean;

/**
 * Builds an HTML report by running chart generation, page and overview summary, and main page
 * creation as parallel tasks. It also supplies session and transaction names to the threshold
 * color provider.
 */
public class HTMLReportProcessor extends ReportProcessor implements CavFetchObjectNamesIfc{

    private static String className = "HTMLReportProcessor";
    private int numTestRun = -1;
    private String reportName = null;
    private String startDateTime = null;
    private String endDateTime = null;
    private String phaseName = null;
    private byte debugLevel = (byte) ModuleDebugLevel.reportLogs;
    private String htmlReportNameDir = null;
    private boolean isContiniousMode = false;
    private TestRunDataType testRunDataType = null; 
    private boolean isShowChart = false;
    private GraphNames graphNames = null;
    private boolean reportStatus = true;
    private ReportDataDTO reportDataDTO = null;
    private TimeBasedTestRunData timeBasedTestRunData = null;
    private ReportTemplateDTO reportTemplateDTO = null; 
    private ReportTemplateDTO rptTempDTOPerSummary = null; 
    private boolean  isElapsed         = false;
    private ArrayList<HashMap<String, String>> topNImagesPathForScheduler = null;
    private ReportSettingDTO reportSetting = null;
    private CavThresholdBasedColorProvider cavThresholdBasedColorProvider=null;
    private ArrayList<String> objectName = null; 
    private boolean isTestMetricDisabled = false;
    private Vector<String> vecCmdOut_product = null;

    @Override
    public boolean postProcessing() 
    {
      try {
            if (debugLevel > 0) {
                Log.debugLogAlways(className, "postProcessing", "", "", "Method called");
            }
            final String toCopyPath = Config.getWorkPath() + "/webapps/netstorm/analyze/ToCopy";
            if (debugLevel > 3) {
                Log.debugLogAlways(className, "postProcessing", "", "", "controllert path :" + toCopyPath);
            }

            // The CSS, images, html and js folders are copied before any generation task starts.
            // Files those tasks write later are not part of this copy.
            copyDirectory(new File(htmlReportNameDir + "/CSS/"), new File(toCopyPath + "/CSS/"));
            copyDirectory(new File(htmlReportNameDir + "/images/"), new File(toCopyPath + "/images/"));
            copyDirectory(new File(htmlReportNameDir + "/html/"), new File(toCopyPath + "/html/"));
            copyDirectory(new File(htmlReportNameDir + "/js/"), new File(toCopyPath + "/js/"));
            
            // The threshold color provider is built only when the performance summary is enabled
            // and a threshold file name is set. Otherwise cavThresholdBasedColorProvider stays
            // null.
            if(reportSetting.isPerformanceSummaryEnable() && reportDataDTO.getThresholthresholdCsvFile() != null)
            {
              String thresholdCsvFilePath = Config.getWorkPath() +"/webapps/templates/thresholdTemplates/"+reportDataDTO.getThresholthresholdCsvFile();
              if(debugLevel > 3)
              Log.debugLogAlways(className, "postProcessing", "", "", "going to create Treshold information with threshole file ."+ thresholdCsvFilePath);
            /* here create instance of CavThresholdBasedColorProvider for applying theresld based color on summary. */
               cavThresholdBasedColorProvider =  CavThresholdBasedColorProvider.getInstance("All", thresholdCsvFilePath, debugLevel); 
               
               if( cavThresholdBasedColorProvider != null)
               {
                 if(debugLevel > 3)
                     Log.debugLogAlways(className, "postProcessing", "", "", "goinng to load configuration of threshold csv file");
                 
                 // The callback is registered before init() so the provider can get object names
                 // from getObjectNames() of this processor.
                 cavThresholdBasedColorProvider.setObjectNamesListingIfc(this);
                 cavThresholdBasedColorProvider.init();
               }
            }
            long startTime = 0;
            long endTime = 0;
            long timeTaken = 0;

            // startTime is set only at this debug level, and the elapsed time is logged only under
            // the same condition.
            if (debugLevel > 3) {
                startTime = new Date().getTime();
                Log.debugLog(className, "postProcessing", "", "", "Going to start Thread For Chart Generation,Page and Overview Summary and Other Summary");
            }
            // The pool has one thread per task slot, so all tasks can run at the same time.
            ExecutorService executor = Executors.newFixedThreadPool(ReportUtils.HTML_THREAD);
            CompletableFuture completableFuture = null;
            CompletableFuture[] futures = null;

            // chart generation is waited for only when scheduler mail body needs the graph images
            if (reportDataDTO.isReportsFromSchduler() && reportDataDTO.getNumAddGraphImageInSchMailBody() != -1) {
                futures = new CompletableFuture[3];
            } else {
                futures = new CompletableFuture[2];
            }
            int futureIndex = 0;

            for (int threadInd = 0; threadInd < ReportUtils.HTML_THREAD; threadInd++) {
                // This is taken per iteration, so each task's logged duration counts from its own
                // submission.
                final long startThreadTime = System.currentTimeMillis();
                if (threadInd == ReportUtils.CHART_GENERATION) {
                    completableFuture = CompletableFuture.supplyAsync(() -> {
                        boolean genChartStatus = generateCharts();
                        if(debugLevel > 2)
                          Log.debugLog(className, "postProcessing", "", "", "chart generation is finished for report : " +reportName+ " , total time taken in ms : "+( System.currentTimeMillis() - startThreadTime));
                        return genChartStatus;
                    }, executor).exceptionally(ex -> {
                        Log.stackTraceLog(className, "postProcessing", "", "Error in thread of PAGE_OVERVIEW_SUMMARY_GENERATION", "", ex);
                        return false;
                    });
                    // The chart future is stored only when the array was sized for every
                    // HTML_THREAD slot. That happens only in the scheduler mail image case.
                    if (futures.length == ReportUtils.HTML_THREAD) {
                        futures[futureIndex] = completableFuture;
                        futureIndex++;
                    }

                } else if (threadInd == ReportUtils.PAGE_OVERVIEW_SUMMARY_GENERATION) {
                    completableFuture = CompletableFuture.supplyAsync(() -> {
                        boolean genChartStatus = generatePageAndOverviewSummary();
                        if(debugLevel > 2)
                          Log.debugLog(className, "postProcessing", "", "", "page and overview summary creation are finished for report : " +reportName+ " , total time taken in ms : "+( System.currentTimeMillis() - startThreadTime));
                        return genChartStatus;
                    }, executor).exceptionally(ex -> {
                        Log.stackTraceLog(className, "postProcessing", "", "Error in thread of PAGE_OVERVIEW_SUMMARY_GENERATION", "", ex);
                        return false;
                    });
                    futures[futureIndex] = completableFuture;
                    futureIndex++;

                } else if (threadInd == ReportUtils.OTHERS_SUMMARY_GENERATION) {
                    completableFuture = CompletableFuture.supplyAsync(() -> {
                        boolean genChartStatus = createMainPage();
                        if(debugLevel > 2)
                          Log.debugLog(className, "postProcessing", "", "", "other summary creation is finished for report : " +reportName+ " , total time taken in ms : "+( System.currentTimeMillis() - startThreadTime));
                        return genChartStatus;

                    }, executor).exceptionally(ex -> {
                        Log.stackTraceLog(className, "postProcessing", "", "Error in thread of OTHERS_SUMMARY_GENERATION", "", ex);
                        return false;
                    });
                    // The index is not advanced here because this is the last slot filled.
                    futures[futureIndex] = completableFuture;
                }
            }
            // Only completion is awaited. The boolean results of the tasks are not read, and the
            // method returns reportStatus.
            completableFuture = CompletableFuture.allOf(futures);
            try {
                completableFuture.get();
            } catch (ExecutionException ex) {
                Log.stackTraceLog(className, "postProcessing","", "", "Error while completableFuture.get() ",ex);
            } catch (InterruptedException ex) {
                Log.stackTraceLog(className, "postProcessing","", "", "Error while completableFuture.get() ",ex);
                // Rethrown as IOException, which the outer catch turns into a false return.
                throw new IOException(ex.getMessage());
            }
            // shutdown() stops new submissions but does not cancel a task that is still running,
            // such as chart generation when it was not awaited.
            executor.shutdown();
            if (debugLevel > 3) {
                endTime = new Date().getTime();
                timeTaken = endTime - startTime;
                String convertedTime = ExecutionDateTime.convertTimeToFormattedString(timeTaken, ":");
                Log.debugLog(className, "postProcessing", "", "", " Threads for Chart Generation,Page and Overview Summary and Other Summary are finished total time taken is " + convertedTime + ",result=" + completableFuture.toString());

            }

            reportDataDTO.setTopNImagesPathForScheduler(topNImagesPathForScheduler);
            
            // The provider is cleared under the key "All" followed by the threshold file name. A
            // null or empty name skips the clearing.
            if(reportDataDTO.getThresholthresholdCsvFile() != null && !reportDataDTO.getThresholthresholdCsvFile().equalsIgnoreCase(""))
              CavThresholdBasedColorProvider.clearProvider("All"+reportDataDTO.getThresholthresholdCsvFile());
            
            return reportStatus;
        } catch (Exception e) {
            Log.stackTraceLog(className, "postProcessing", "", "", "Exception", e);
            return false;
        }
    }
    
    /**
     * Picks the template set for charts from the metrics summary and metrics charts settings and
     * isShowChart. Returns true even when neither template is present and no chart is made.
     */
    private boolean  generateCharts()
    {
      try{
         if(debugLevel > 3){
           Log.debugLog(className, "generateCharts", "", "", "Going to start Thread For Chart Generation. Start Time " + new Date());
         } 

         if( reportSetting != null && rptTempDTOPerSummary != null)
         {
           // Metrics summary on and metrics charts off: charts use the per-summary template.
           if(reportSetting.isMetricsSummaryEnabled() && !reportSetting.isMetricsChartsEnabled())
           {
             if(debugLevel > 3)
              Log.debugLogAlways(className, "generateCharts", "", "", " report setting is not null and metrics summary is enabled but metric charts is disabled then going to create chart for number of report set ."+ rptTempDTOPerSummary.getReportTemplateGraphInfoList().size());

             ReportGraphUtils.createChartsForReports(debugLevel, timeBasedTestRunData, testRunDataType.getHMapKey(),graphNames, rptTempDTOPerSummary,numTestRun, reportName,isElapsed, ReportUtils.HTML_REPORT);
           }
           else if((!reportSetting.isMetricsSummaryEnabled() && !reportSetting.isMetricsChartsEnabled()) || isShowChart)
           {
             if(!reportSetting.isMetricsSummaryEnabled() && !reportSetting.isMetricsChartsEnabled())
             {
              if(debugLevel > 3)
               Log.debugLogAlways(className, "generateCharts", "", "", " report setting is not null and metrics summary is disabled and metric charts is disabled , going to create chart for number of report set ."+ rptTempDTOPerSummary.getReportTemplateGraphInfoList().size());
              
              ReportGraphUtils.createChartsForReports(debugLevel, timeBasedTestRunData, testRunDataType.getHMapKey(),graphNames, rptTempDTOPerSummary,numTestRun, reportName,isElapsed, ReportUtils.HTML_REPORT);
             }
             else
             {
               ReportTemplateDTO reportTemplateDTOAll = createMergedReportTemplatedto();
               if(debugLevel > 3 && reportTemplateDTOAll != null)
                Log.debugLogAlways(className, "generateCharts", "", "", " report setting is not null and metrics summary is enabled and metric charts is enabled and performance summary is also enabled , going to create chart for number of report set ."+ reportTemplateDTOAll.getReportTemplateGraphInfoList().size());

               // If merging fails, the charts fall back to the plain report template.
               if(reportTemplateDTOAll == null)
               {
                  Log.errorLog(className, "postProcessing", "", "", "reportTemplateDTOAll is null .");
                  reportTemplateDTOAll = reportTemplateDTO;
               }  
               ReportGraphUtils.createChartsForReports(debugLevel, timeBasedTestRunData, testRunDataType.getHMapKey(),graphNames, reportTemplateDTOAll,numTestRun, reportName,isElapsed, ReportUtils.HTML_REPORT);
             } 
           }
           else 
           {
             if(debugLevel > 3)
              Log.debugLogAlways(className, "generateCharts", "", "", " report setting is not null and metrics summary is enabled and metric charts is enabled but include chart is flase , going to create chart for number of report set ."+ rptTempDTOPerSummary.getReportTemplateGraphInfoList().size());

             ReportGraphUtils.createChartsForReports(debugLevel, timeBasedTestRunData, testRunDataType.getHMapKey(),graphNames, rptTempDTOPerSummary,numTestRun, reportName,isElapsed, ReportUtils.HTML_REPORT);
           }  
         }
         else if( reportTemplateDTO != null)
         {
            /* mark the template as coming from an alert */
           if(reportDataDTO.isFromAlert())
             reportTemplateDTO.setFromAlert(true);
           ReportGraphUtils.createChartsForReports(debugLevel, timeBasedTestRunData, testRunDataType.getHMapKey(),graphNames, reportTemplateDTO,numTestRun, reportName,isElapsed, ReportUtils.HTML_REPORT);
         }
       
         if(debugLevel > 3)
         Log.debugLog(className, "generateCharts", "", "", " Thread For chart generation is ended. End Time " + new Date());
        return true;
     
      }catch(Exception ex)
      {
        Log.stackTraceLog(className, "generateCharts", "", "", "Exception", ex);
        return false;
      }
    }
    
    /**
     * Returns the result of the last enabled step. If pages are enabled, their status replaces the
     * overview status.
     */
    private boolean generatePageAndOverviewSummary()
    {
      try{
      if(debugLevel > 3)
      Log.debugLog(className, "generatePageAndOverviewSummary", "", "", "Going to start Thread For Page and Overview Summary. Start Time " + new Date());

      boolean status = true;

        if(reportSetting.isPerformanceSummaryEnable())
        {
          // Percentiles come from config as a comma list, 50,80,90,95,99 by default. A non-numeric
          // entry throws and the method returns false.
          String[]  percentileThreshold = rptUtilsBean.split(Config.getIntValue("netstorm.execution.percentiles", "50,80,90,95,99"), ",");
          double[] percentileSequence   = new double[percentileThreshold.length];
          for(int i=0; i<percentileThreshold.length; i++)
            percentileSequence[i] = Double.parseDouble(percentileThreshold[i]);
          // Sorted ascending so the order written in config does not change the column order, e.g.
          // "90,50" becomes [50.0, 90.0].
          Arrays.sort(percentileSequence);

          if(reportSetting.isOverviewEnabled()) 
          {
            HashMap mapIPPUUMetric = ReportGraphUtils.getOverviewDataForPerformanceSummary(numTestRun,reportDataDTO.getUserName());

            runQueryForPagesData(percentileSequence);// get Pages data
            // Both times are parsed as longs, so a null or non-numeric value throws. Example: end
            // 7200000 minus start 3600000 gives 3600000.
            long timeGap = Long.parseLong(endDateTime) - Long.parseLong(startDateTime);
            status =  createOverviewSummaryTable(mapIPPUUMetric,ReportGraphUtils.getPerformanceSummaryDataInOverview(rptTempDTOPerSummary.getArrPercentileDataDTO(), graphNames, isContiniousMode, timeBasedTestRunData, numTestRun,reportDataDTO.isIsonline(),reportDataDTO.isNetCloud(),vecCmdOut_product,timeGap), percentileSequence);
          }

          if(reportSetting.isPagesEnabled())
          {
              status =  createPagesSummary(percentileSequence);
          }   
        }

        if(debugLevel > 3)
         Log.debugLog(className, "generatePageAndOverviewSummary", "", "", " Thread For Page and Overview Summary is ended. End Time " + new Date()+",and status is "+status);
        
        return status;  
     }catch(Exception e)
      {
        Log.stackTraceLog(className, "generatePageAndOverviewSummary", "", "", "Exception", e);
        return false;
      }
    }

      /**
       * Called back by the threshold color provider. It builds a new list each call and replaces
       * the objectName field. On an exception it returns whatever was added before the failure.
       */
      @Override
      public ArrayList<String> getObjectNames() 
      {
            try
            {
              /*here collect session and transaction names and return them to cavThresholdBasedColorProvider class. */
              objectName =  new ArrayList<>();
              ArrayList<String[]> vectorTemp = new ArrayList<>(); 
              if(reportSetting.isPerformanceSummaryEnable())
              {
                  String[] vectorNamesArr = null;
                  if(reportSetting.isSessionsEnabled() && !isTestMetricDisabled)
                  {
                    vectorNamesArr = graphNames.getVectorNamesArrByGroupId(ReportUtils.SESSION_GROUP_ID);
                    // When no session vectors exist, only the single name "Overall" stands for
                    // sessions.
                    if(vectorNamesArr == null ) // As Session Overall name will not come from vector name list 
                    {
                      objectName.add("Overall");
                    }
                    else
                    {
                      vectorTemp.add(vectorNamesArr);
                    }
                  }

                  if(reportSetting.isTransactionsEnabled() && !isTestMetricDisabled)
                  {
                    vectorNamesArr = graphNames.getVectorNamesArrByGroupId(ReportUtils.TRANSACTION_STATS_GROUP_ID);
                    // A null or empty transaction list adds nothing.
                    if(vectorNamesArr != null && vectorNamesArr.length > 0)
                     vectorTemp.add(vectorNamesArr);
                  }
              }

              if(vectorTemp != null && vectorTemp.size() > 0 )
              {
                for(int i = 0 ; i < vectorTemp.size() ; i++)
                {
                  String[] vectorName = vectorTemp.get(i);

                  if(vectorName != null && vectorName.length > 0) {
                      for(String vName : vectorName) {
                          // keep only the last part of the hierarchical vector name
                          String[] vNameArr = rptUtilsBean.split(vName, ">");
                          // Only the text after the last ">" is kept, e.g. "Group>Sub>Login" gives
                          // "Login". A name with no ">" is kept whole, trimmed.
                          objectName.add( vNameArr[vNameArr.length-1].trim());
                      }
                  }
                }
              }

              if(debugLevel >3 && objectName != null )
               Log.debugLogAlways(className, "getObjectNames", "", "", "Object Name list is "+ Arrays.toString(objectName.toArray()));


            }catch(Exception ex)
            {
              Log.stackTraceLog(className, "getObjectNames", "", "", "Exception - ", ex);
            }

         return objectName;
      }  

    /**
     * Sets htmlReportNameDir and creates its CSS, html, images and js subfolders. Errors are
     * logged only, so htmlReportNameDir may stay unset.
     */
    private void createHTMLReportDirectory() {
        try {
            if (debugLevel > 1) {
                Log.debugLogAlways(className, "createHTMLReportDirectory", "", "", "method start.");
            }
            if (reportDataDTO.isFromAlert()) { // case for alert , logs write on  /webapps/logs/TR<tr>/alert/reports/htmlReports/<encoded reportName>
                // For alerts, the report name is passed through
                // AlertUtility.getReplacesCharsByASCIIValue before it becomes a folder name.
                htmlReportNameDir = Config.getWorkPath() + "/webapps/logs/TR" + numTestRun + "/alert/reports/htmlReports/" + AlertUtility.getReplacesCharsByASCIIValue(reportName);
            } else {
                htmlReportNameDir = Config.getWorkPath() + "/webapps/logs/TR" + numTestRun + "/reports/htmlReports/" + reportName;
            }
            File directoryired = new File(htmlReportNameDir);
            if (directoryired.exists()) {
                // File.delete removes only an empty directory. A non-empty one stays, and mkdirs
                // below reuses it with its old files.
                directoryired.delete();
                // The logged status is the result of a second delete() call, not the first.
                Log.errorLog(className, "createHTMLReportDirectory", "", "", "htmlReportNameDir=" + htmlReportNameDir + " is already exists hence we first delet then create a new directory . Previously created directory deleted status is " + directoryired.delete());
            }
            new File(htmlReportNameDir + "/CSS").mkdirs();
            new File(htmlReportNameDir + "/html").mkdirs();
            new File(htmlReportNameDir + "/images").mkdirs();
            new File(htmlReportNameDir + "/js").mkdirs();
            if (debugLevel > 0) {
                Log.debugLogAlways(className, "createHTMLReportDirectory", "", "", "method started " + " htmlReportNameDir=" + htmlReportNameDir);
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "createHTMLReportDirectory", "", "", "Exception - ", e);
        }
    }
    
    
    /**
     * Returns null on any failure, including unparsable start or end times in the cached path.
     */
    private GraphNames createGraphNames()
    { 
      try
      { 
        /*online or discontinued runs use the cached graph names, otherwise they are built from the test run data. */

        if(debugLevel > 0)
           Log.debugLogAlways(className, "createGraphNames","","", "PhaseName : "+phaseName+" , endDateTime : "+endDateTime);

        GraphNames graphNamesObj = null;
        // Online and discontinued runs read names from the cache for the start and end window and
        // phase. Otherwise names are built from the test run data.
        if( reportDataDTO.isIsonline()  || reportDataDTO.isDiscontinue()) 
          graphNamesObj = ReportGraphUtils.getGraphNameObjFromCacheToReportProcessing( numTestRun, Long.parseLong(startDateTime), Long.parseLong(endDateTime), phaseName, reportDataDTO.isDiscontinue());
        else // historical test run
          graphNamesObj = (new ReportData(numTestRun)).createGraphNamesObj();
        
        return graphNamesObj;
      } 
      catch(Exception e) 
      {
        Log.stackTraceLog(className, "createGraphNames","","", "Exception - ", e);
        return null;
      }
    }

}
