/*
 * Builds an RTF report, which Word can open, with the iText RTF writer from the test-run data
 * carried in a JSON DTO. The report holds a title page, a summary chapter, a metrics summary, one
 * chapter per chart with its image and data table, and an optional terminology chapter. The base
 * class drives three calls, which must run in order: init copies the DTO into fields,
 * chartGeneration prepares the output directory and renders the chart images, and reportGeneration
 * writes the .rtf file. The chapter counter, the row-shading counter and the product label are
 * fields that several writers share.
 */
package com.dorrerio.gui.server.webMultiDcReports.main;

import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportGenerationJsonDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportLowerPaneDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.utils.ReportHighChartGenerateAndSave;
import com.dorrerio.gui.server.webMultiDcReports.utils.ReportsCommonUtility;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Table;
import com.lowagie.text.rtf.RtfWriter2;
import com.lowagie.text.rtf.style.RtfFont;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.commons.io.FileUtils;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NSColor;
import pac1.Bean.Reporting.SaveWordReportUtils;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.rptUtilsBean;

/**
 * Implements the three steps of ReportGeneration for Word output; reportType tells a single-run
 * report apart from a compare report.
 */
public class WordReportGeneration extends ReportGeneration {
  private static String className = "WordReportGeneration";
  /**
   * Every other member reads this DTO. The constructor swaps the default instance for the one the
   * report data carries, and reportGeneration writes the scheduler image list back into it.
   */
  ReportGenerationJsonDataDTO rportGenerationDataJsonDTO = new ReportGenerationJsonDataDTO();

  /**
   * Only stores the DTO; no field is filled until init runs.
   */
  public WordReportGeneration(ReportDataDTO rportGenerationDataDTO) {
    super(rportGenerationDataDTO);
    this.rportGenerationDataJsonDTO = rportGenerationDataDTO.getRptGenDataJsonDto();
  }

  /**
   * Logging threshold: above 0 logs the start of each method, above 1 also logs paths and the
   * start of the directory and terminology steps.
   */
  private byte debugLevel = (byte) ModuleDebugLevel.reportLogs;
  private boolean isElapsed = false;
  private boolean isTrend = false;
  /**
   * Used only when the chart images are rendered; the RTF writer never reads it.
   */
  private long[] arrTimeStampNormal = null;
  /**
   * Compared with ReportUtils.WORD_REPORT to choose the output directory, the source of the period
   * text, the grouping of table rows by report set and the per-index chart chapters.
   */
  private int reportType = -1;
  private String reportName = "";
  private int numTestRun = -1;
  /* For Including Chart*/
  private boolean isIncludeChart = false;
  private boolean isFromPanel = false;
  private boolean isNDE = false;
  /**
   * Lower-pane data: one entry per chart or graph set, giving headers, graph type, chart type and
   * rows. The multi-layout path in enterChaptersForEachGraph replaces an entry's rows with a
   * filtered copy.
   */
  private ReportLowerPaneDataDTO[] arrLPD = null;
  private ReportChartDataDTO[] reportChartDataDTO = null;
  /**
   * Stays empty unless createWordReportDirectory checks that the report folder sits inside the
   * reports base directory; writeWordReport refuses to write while it is empty.
   */
  private String wordsReportNameDir = "";
  /**
   * Shared chapter counter, advanced by mainHeading and after the NDE statistics summary.
   */
  private int chapterNum = 1;
  private String userName = "";
  /**
   * Product label from ReportUtils.getProductName. writeWordReport sets it before the title page,
   * and the title, the terminology sub-heading and the footer all read it.
   */
  private String prname = "";
  private boolean isContinousMode = false;
  private long reportStartTime = 0;
  private long reportEndTime = 0;
  /**
   * Drives the alternate row shading in addSummaryTable. It is reset only before each chart's own
   * table, so metrics summary tables continue the count of the table before them.
   */
  private int tableRowCount = 0;
  private String viewBy = "";
  private String presetName = "";
  /**
   * Makes the title text come from the report name before its first "$".
   */
  private boolean isReportsFromSchduler = false;
  private String strAnlsConclusion = "";
  private String strExeSummary = "";
  private String productName = "";
  /**
   * Pipe-separated run descriptions. For a compare report with exactly one entry, fields 4 to 7
   * give the period. Two or more entries remove the period line from the title page.
   */
  private String msrInfo[] = null;
  /**
   * Filled while chart chapters are written, only for scheduler reports; it stays null when no
   * image is collected.
   */
  private ArrayList <HashMap <String,String>> topNImagesPathForScheduler = null;
 
  /**
   * This method initialize members.
   */
  @Override
  public void init() {		  
    // A failure at any step, such as a time string that cannot be parsed, is logged and stops the
    // remaining assignments, so later fields keep their defaults.
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "init", "", "", "method started");

      this.isElapsed = rportGenerationDataJsonDTO.isElasped();
      this.isTrend = rportGenerationDataJsonDTO.isTrend();
      this.arrTimeStampNormal = rportGenerationDataJsonDTO.getArrayTimeStamp();
      this.reportType = rportGenerationDataJsonDTO.getReportType();
      this.reportName = rportGenerationDataJsonDTO.getReportName();
      this.numTestRun = rportGenerationDataJsonDTO.getNumTestRun();
      this.arrLPD = rportGenerationDataJsonDTO.getArrayLowerPaneData();
      this.isIncludeChart = rportGenerationDataJsonDTO.isIncludeChart(); /* to check whether to include chart or not*/
      this.isFromPanel = rportGenerationDataJsonDTO.isFromPanel();
      this.isNDE = rportGenerationDataJsonDTO.isNDE();
      this.reportChartDataDTO = rportGenerationDataJsonDTO.getArrayChartData();
      this.userName = rportGenerationDataJsonDTO.getUserName();
      isContinousMode = rportGenerationDataJsonDTO.isContinuesMode();
      msrInfo = rportGenerationDataJsonDTO.getMsrInfor();
      
      // Only single-run Word reports parse start and end times; Long.parseLong throws on a null or
      // non-numeric string, which ends init at this point.
      if (reportType == ReportUtils.WORD_REPORT) {
        this.reportStartTime = Long.parseLong(rportGenerationDataJsonDTO.getStartDateTime());
        this.reportEndTime = Long.parseLong(rportGenerationDataJsonDTO.getEndDateTime());
      }
      this.viewBy = rportGenerationDataJsonDTO.getViewBy();
      this.presetName = rportGenerationDataJsonDTO.getPresetName();
      this.isReportsFromSchduler = rportGenerationDataJsonDTO.isReportFromScheduler();
      this.strAnlsConclusion = rportGenerationDataJsonDTO.getConclusion();
      this.strExeSummary = rportGenerationDataJsonDTO.getExecutiveSummary();
      this.productName = rportGenerationDataJsonDTO.getProductName();
    } catch (Exception e) {      				
      Log.stackTraceLog(className, "init", "", "", "Exception - ", e);
    }
  }

  @Override
  public boolean chartGeneration() {		
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "chartGeneration", "", "", "Method called");

      // Must run first even without charts, because it sets wordsReportNameDir, and
      // writeWordReport needs that path to place the .rtf file.
      createWordReportDirectory();

      // Chart images are rendered only when charts are included; otherwise the report is made of
      // tables only.
      if(isIncludeChart){
      ReportHighChartGenerateAndSave.createJsonFilesAndImages(reportChartDataDTO, numTestRun, reportType, isTrend,
                                                                                                isElapsed, arrTimeStampNormal, reportName, viewBy, null, arrLPD);
      }

      // Returns true even when the directory step was rejected or failed inside its own catch;
      // that case shows up later as writeWordReport returning false.
      return true;
    } catch(Exception e) {      	
      Log.stackTraceLog(className, "chartGeneration", "", "", "Exception", e);
      return false;
    }
  }

  @Override
  public boolean reportGeneration() {		
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "reportGeneration", "", "", "Method called");

      // The report is written first, so the scheduler image list handed to the DTO holds the paths
      // collected while the chart chapters were written.
      boolean status = writeWordReport();
      rportGenerationDataJsonDTO.setTopNImagesPathForScheduler(topNImagesPathForScheduler);//to set the value in DTO
      return status;
    } catch(Exception e) {      	
      Log.stackTraceLog(className, "reportGeneration", "", "", "Exception", e);
      return false;
    }
  }

  /**
   * This method used to create the word report directory
   */
  private void createWordReportDirectory() {		
    try {
      if (debugLevel > 1)
        Log.debugLogAlways(className, "createWordReportDirectory", "", "", "method start.");

      // Single-run and compare reports go to sibling folders under the test run's reportsMD
      // directory.
      String reportsBaseDir;
      if (reportType == ReportUtils.WORD_REPORT)
        reportsBaseDir = Config.getWorkPath() + "/webapps/logs/TR" + numTestRun + "/reportsMD/wordReports";
      else
        reportsBaseDir = Config.getWorkPath() + "/webapps/logs/TR" + numTestRun + "/reportsMD/compareWordReports";

      String reportNameDir = reportsBaseDir + "/" + reportName;
      File reoDir = new File(reportNameDir);
      // Rejects report names that resolve outside the base directory. For example, a name of
      // "../x" resolves next to the base directory, and an empty name resolves to the base
      // directory itself. Neither canonical path starts with the base path plus a separator, so
      // the method logs and returns with wordsReportNameDir still empty.
      if (!isInsideDirectory(new File(reportsBaseDir), reoDir)) {
        Log.errorLog(className, "createWordReportDirectory", "", "", "Report directory for report name " + reportName + " is not inside " + reportsBaseDir);
        return;
      }
      // Set only after the check passes, so an unchecked path never reaches writeWordReport.
      wordsReportNameDir = reportNameDir;
      
      // A folder left from an earlier run with the same report name is deleted quietly, with its
      // status only logged, so old images and files are not mixed into this report.
      if (reoDir.exists()) {
        Log.errorLog(className, "createWordReportDirectory", "", "", "wordsReportNameDir=" + wordsReportNameDir + " is already exists hence we first delet then create a new directory . Previously created directory deleted status is " + FileUtils.deleteQuietly(reoDir));
      }

      // Creates the report folder and any missing parents; the return value is not checked.
      reoDir.mkdirs();
      if (debugLevel > 0)
        Log.debugLogAlways(className, "createWordReportDirectory", "", "", "method started " + " wordsReportNameDir=" + wordsReportNameDir);
    } catch(Exception e) {			
      Log.stackTraceLog(className, "createWordReportDirectory", "", "", "Exception - ", e);
    }
  }

  private static boolean isInsideDirectory(File baseDir, File target) throws IOException {
    // The trailing separator stops a sibling whose name merely begins with the base name, such as
    // "wordReportsX" beside "wordReports", from passing the prefix test.
    String basePath = baseDir.getCanonicalPath() + File.separator;
    return target.getCanonicalPath().startsWith(basePath);
  }

  /**
   * This method is used for register and write word document
   * @return true, if is generated successfully or else return false
   */
  private boolean writeWordReport() {
    Document document = null;
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "writeWordReport", "", "", "Method Called.");

      // Serves both as the generation time shown on the cover page and as the start of the timing
      // that is logged at the end.
      long startTimeOfWordReport = System.currentTimeMillis();

      // Fetch the formatted date time for Word Reports Cover Page
      String dateTimeStr = ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeOfWordReport, "MM/dd/yy HH:mm:ss z", TimeZone.getDefault());
      // The file is named after the report and sits inside the report folder, as
      // "<dir>/<reportName>.rtf".
      String rptFileName = wordsReportNameDir + "/" + reportName + ".rtf";
      if (debugLevel > 1) Log.debugLogAlways(className, "writeWordReport", "", "", "wordReportPath = " + rptFileName);
	    
      File reportFile = new File(rptFileName);
      // Repeats the containment check on the file itself, and refuses when chartGeneration never
      // set the folder.
      if (wordsReportNameDir == null || wordsReportNameDir.equals("") || !isInsideDirectory(new File(wordsReportNameDir), reportFile)) {
        Log.errorLog(className, "writeWordReport", "", "", "Report file " + rptFileName + " is not inside the report directory. Returning false...");
        return false;
      }
      // An existing file is kept; the stream opened next overwrites its contents.
      if (!reportFile.exists())
        reportFile.createNewFile();
	  
      document = new Document();
      //Register the Document Object
      RtfWriter2.getInstance(document, new FileOutputStream(reportFile));
      document.open(); //Open Document

      document.setHeader(SaveWordReportUtils.AddHeader(debugLevel)); //Set Header of Word Report

      String periodStr = "";
      String periodDuration = "";
      String periodStr1 = "";
      int k = 0;
      // Single-run reports print the report window formatted in the system time zone.
      if (reportType == ReportUtils.WORD_REPORT) {
        String startTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString(reportStartTime,
                "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
        String endTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString(reportEndTime,
                "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());

        // Both formatted values must be non-null and both raw times non-zero; otherwise the period
        // stays empty.
        if (startTimeStamp != null && (reportStartTime != 0) && endTimeStamp != null && (reportEndTime != 0))
          periodStr = startTimeStamp + " To " + endTimeStamp;//createTitleOfPage func requires date in String type
      } else {
        // Compare reports take their period from the single measurement entry. With zero or
        // several entries the period stays empty, and the title page leaves the period line out
        // when there are several.
        if (msrInfo.length == 1) {
          String[] msrInfoArr = msrInfo[0].split("\\|");

          // The entry must hold at least eight "|" fields. Fields 4 and 5 make the start, 6 and 7
          // the end, joined as "<4> <5> To <6> <7>"; fewer fields throw and the report fails.
          periodStr1 = msrInfoArr[4] + " " + msrInfoArr[5];
          periodDuration = msrInfoArr[6] + " " + msrInfoArr[7];
          periodStr = periodStr1 + " To " + periodDuration;
        }
      }

      // Computed before the title page because createTitleOfPage, enterLastChapter and
      // createFooter all read prname.
      prname = ReportUtils.getProductName(productName);
	    
      boolean retStatus;
      // Scheduler names carry extra parts after "$", and only the first part is shown. For
      // example, "Daily*_percentage_*Load$abc" is titled "Daily%Load".
      if (isReportsFromSchduler) {
        String repNameData[] = reportName.split("\\$");
        repNameData[0] = repNameData[0].replace("*_percentage_*", "%");
        retStatus = createTitleOfPage(debugLevel, document, userName, dateTimeStr, repNameData[0], periodStr);
       } else {
         // Panel names drop everything from the last "!". For example, "CPU*_percentage_*!7"
         // becomes "CPU%"; a name without "!" falls through to the plain branch.
         if(isFromPanel && (reportName.lastIndexOf("!") != -1)){
            retStatus = createTitleOfPage(debugLevel, document, userName, dateTimeStr, reportName.substring(0, reportName.lastIndexOf("!")).replace("*_percentage_*", "%"), periodStr);
          }else{
            retStatus = createTitleOfPage(debugLevel, document, userName, dateTimeStr, reportName.replace("*_percentage_*", "%"), periodStr);
         }
       }
	    
      // A failed title stops the report; the document is closed so the writer releases the file.
      if (!retStatus) {
        Log.errorLog(className, "writeWordReport", "", "", "Not able to create report title. Returning false...");
        document.close();
        return false;
      }
	    
      // Content starts from a new page
      document.newPage();
      // The first chapter starts on the page after the title page.
      retStatus = enterFirstChapter(debugLevel, document);
      if (!retStatus){
        Log.errorLog(className, "writeWordReport", "", "", "Not able to enter first chapter. Returning false...");
        document.close();
        return false;
      }
	    
      // Chart chapters exist only when charts were rendered, since each one needs the images that
      // chartGeneration produced.
      if(isIncludeChart){
        retStatus = enterChaptersForEachGraph(debugLevel, document);
        if (!retStatus) {
          Log.errorLog(className, "writeWordReport", "", "", "Not able to enter chapter for each graph. Returning false...");
          document.close();
          return false;
        }
      }
      
      // The terminology chapter appears only in continuous mode and never for NDE reports,
      // matching the Summary chapter that enterFirstChapter writes under the same condition.
      if (!isNDE && isContinousMode) {
        document.newPage();
        retStatus = enterLastChapter(document);
        if (!retStatus) {
          Log.errorLog(className, "writeWordReport", "", "", "Not able to enter last chapter. Returning false...");
          document.close();
          return false;
        }
      }	    

      // The footer is set after all content and just before close.
      document.setFooter(createFooter());

	    
      document.close();
	    
      long endTimeOfWordReport = System.currentTimeMillis();
      if (debugLevel > 0)
        Log.debugLogAlways(className, "writeWordReport", "", "", "Total Time Taken In Method writeWordReport = " + (endTimeOfWordReport - startTimeOfWordReport) + " ms");
      return true;
    } catch (Exception e) {      	
      Log.stackTraceLog(className, "writeWordReport", "", "", "Exception - ", e);
      // The document may be null when the failure came before it was created, such as an error
      // while formatting the date.
      if (document != null)
        document.close();
      return false;
    }
  }
  
  /**
   * This method adds the first chapter (Summary in continuous mode) and the Metrics Summary
   * @param debugLevel
   * @param document
   */
  private boolean enterFirstChapter(byte debugLevel, Document document) {		
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "EnterFirstChapter", "", "", "Method starts.");
  	      
      // Sub-chapter numbers count only the sub-headings actually written, so with no executive
      // summary, "Conclusions" becomes x.1.
      int subChapterNum =1;
      Paragraph chapterName = new Paragraph();
	      
      // Outside continuous mode the chapter goes straight to Metrics Summary, which then becomes
      // chapter 1.
      if(isContinousMode){
        if (!isNDE) {
          // Writes chapter 1 "Summary" and advances chapterNum to 2, so the sub-headings below
          // print as 1.n.
          document.add(mainHeading(debugLevel, "Summary", new Paragraph()));
	        chapterName.add("\n");
          // Executive summary and conclusions are added only when their text is not empty.
          if(!strExeSummary.equals("")){
	          subHeading("Executive Summary", document, subChapterNum);
		        chapterName.add("\n");
		        chapterName.add(strExeSummary);
			        chapterName.add("\n");
	          document.add(chapterName);
	          chapterName = new Paragraph();
	          subChapterNum++;
		    }
	     
          if(!strAnlsConclusion.equals("")){
	      subHeading("Conclusions", document, subChapterNum);
	      chapterName.add("\n");
	      chapterName.add(strAnlsConclusion);
		    chapterName.add("\n");
	      document.add(chapterName);
	      chapterName = new Paragraph();
	      subChapterNum++;
	    }
         
	    // Only the sub-heading is numbered; the analysis and statistics blocks after it are plain
	    // blue titles with a dotted rule.
	    subHeading("Test Run Summary", document, subChapterNum);
	    chapterName.add("\n");
	    document.add(chapterName);
	   
         
		  // The analysis block lists run details such as view-by, period and duration from the
		  // fields init filled.
		  Paragraph analySummary = new Paragraph("Analysis Summary \n",new RtfFont("Arial", 18, Font.BOLD, Color.BLUE));
          analySummary.add(".........................................................................................................................................................\n");
          document.add(analySummary);
          addAnalysisSummary(document);
		  Paragraph statiSummary = new Paragraph("Statistics Summary",new RtfFont("Arial", 18, Font.BOLD, Color.BLUE));
          statiSummary.add(".........................................................................................................................................................\n");
          document.add(statiSummary);
        }else {
          // NDE reports skip the Summary heading, so this title is numbered 1.1 by hand and
          // chapterNum is advanced by hand, which makes Metrics Summary chapter 2, as in the
          // non-NDE path.
          Paragraph statiSummary = new Paragraph("1.1 Statistics Summary", new RtfFont("Arial", 18, Font.BOLD, Color.BLACK));
          statiSummary.add("\n");
          document.add(statiSummary);
          chapterNum++;
        }
          
          // Written in both continuous-mode branches, directly under whichever statistics title
          // was added.
          addStatisticsSummary(document);

        }
          
          // The Metrics Summary chapter is always written; its tables come only from non-null
          // lower-pane data.
          document.add(mainHeading(debugLevel, "Metrics Summary", new Paragraph()));
          if(arrLPD!=null){
    	  
            addMetricsSummary(arrLPD,document);
          }
	      
      return true;
    } catch (Exception e) {	      
      Log.stackTraceLog(className, "enterFirstChapter", "", "", "Exception", e);
      return false;
    }
  }
  
  /**
  * This method is used to add abd show the metrics summary
  * @param arrLPD
  * @param document
  */
  private void addMetricsSummary(ReportLowerPaneDataDTO[] arrLPD, Document document) {
    try {
      // Repeats the caller's null check, so the method can also be called directly.
      if (arrLPD == null) {
        Log.errorLog(className, "addMetricsSummary", "", "", "arrLPD is null");
        return;
      }
	    
      String[] headers = null;
      Table table = null;
      // Each flag makes its section title or table header appear once, however many entries share
      // the graph type.
      boolean isTableForSumStarted = false, isTableForPercentileStarted = false, isTableForSlabCountStarted = false, isTableForFreqStarted = false;
	    
      // First pass: every normal graph goes into one shared table, each report set opening with a
      // shaded name row. Percentile, slab-count and frequency graphs follow in their own passes,
      // so their sections always appear in that order.
      for (int i = 0; i < arrLPD.length; i++) {
        if (arrLPD[i] == null) {
          Log.errorLog(className, "addMetricsSummary", "", "", "arrLPD[" + i + "] is null");
          continue;
        } else if (arrLPD[i].getArrayGraphDataObject() == null || arrLPD[i].getArrayGraphDataObject().length == 0) {
          Log.errorLog(className, "addMetricsSummary", "", "", "arrLPD[" + i + "].getArrayGraphDataObject() is null");
          continue;
        }
	      
        if(arrLPD[i].getGraphType() == ReportUtils.NORAMAL_GRAPH) {
          //sort data if chart is not included and a TOP/BOTTOM filter has been selected
          if(!isIncludeChart && arrLPD[i].getEnableFilter() && (arrLPD[i].getFilterValueOperator() == ReportUtils.TOP || arrLPD[i].getFilterValueOperator() == ReportUtils.BOTTOM)) {
            // Sorting happens before the rows are written, so the table follows the TOP or BOTTOM
            // filter even though no chart shows it.
            ReportsCommonUtility.sortValuesInOneRptSet(null, arrLPD[i]);
          }
	          
          // The header row is built from the first normal entry that has headers; later normal
          // entries reuse that table and add only their rows.
          if (!isTableForSumStarted) {
            headers = arrLPD[i].getArrayHeaderName();
		  
            if (headers == null) 
            continue;
		    
            // Two header columns are dropped, so seven headers give a five-column table, which
            // matches the five widths that setTableColumnWidthPerCell returns for a normal
            // non-chart table.
            table = new Table(headers.length - 2);
    	    table.setWidth(100);
    		table.setWidths(setTableColumnWidthPerCell(arrLPD[i].getGraphType(), false, 0));
			    
            for (int j=0; j< headers.length;j++) {
              // Header positions 4 and 5 are left out. addSummaryTable skips data positions 3 and
              // 4 for the same columns, because data position k sits under header k+1 after the
              // name column.
              if(j!=4 && j!=5) {
                headers[j] = headers[j].replace("Graph Name", "Metrics Name");
                headers[j] = headers[j].replace("Minimum", "Min");
                headers[j] = headers[j].replace("Maximum", "Max");
                headers[j] = headers[j].replace("Average", "Avg");
				  
                Cell cell = new Cell(new Phrase(headers[j], new RtfFont("Arial", 10, Font.BOLD, new Color(255, 255, 255))));
                cell.setBackgroundColor(new Color(0, 90, 135));
				  
                cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
				  
                table.addCell(cell);
              }
            }
            isTableForSumStarted = true;
          }
		  
          // Adds a full row of cells in the set colour, with the report set name in the first
          // cell, so each set's rows are visibly separated in the shared table.
          for (int j=0; j< headers.length;j++) {
            if(j!=4 && j!=5) {
              if(j==0)
              {
                Cell cell = new Cell(new Phrase(arrLPD[i].getReportSetName(), new RtfFont("Arial", 9, Font.BOLD, new Color(255, 255, 255))));
                cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
                cell.setBackgroundColor(new Color(149, 179, 215));
                table.addCell(cell);
              }
              else 
              {
                Cell cell = new Cell();
                cell.setBackgroundColor(new Color(149, 179, 215));
                table.addCell(cell);
			  }
            }
          }
          // Appends this entry's rows. A null return, after an internal failure, drops the table
          // built so far.
          table = addSummaryTable(table, arrLPD[i], false);
        }
      }
	    
      // The shared table is added once, after every normal entry has filled it.
      if (table != null) {
        document.add(table);
        document.add(new Paragraph());
      }

      // Second pass: each percentile entry gets its own table, whose first header is renamed after
      // its report set.
      for (int i = 0; i < arrLPD.length; i++) {
        if (arrLPD[i] == null) {
          Log.errorLog(className, "addMetricsSummary", "", "", "arrLPD[" + i + "] is null");
          continue;
        } else if (arrLPD[i].getArrayGraphDataObject() == null || arrLPD[i].getArrayGraphDataObject().length == 0) {
          Log.errorLog(className, "addMetricsSummary", "", "", "arrLPD[" + i + "].getArrayGraphDataObject() is null");
          continue;
        }
	      
          if(arrLPD[i].getGraphType() == ReportUtils.PERCENTILE_GRAPH) {
            // The section title is written once, before the first percentile table.
            if (isTableForPercentileStarted == false) {
              Paragraph para = new Paragraph("Percentile Summary\n", new RtfFont("Arial", 12, Font.BOLD, new Color(0, 0, 255)));
              para.add(".........................................................................................................................................................");
              document.add(para);
            }
            isTableForPercentileStarted = true;
		  	    
            String[] percentileHeaders = arrLPD[i].getArrayHeaderName();
		  	    
            if (percentileHeaders != null) {
              // Percentile tables keep every header column; setTableColumnWidthPerCell gives the
              // name column 50 and splits 50 evenly over the rest.
              table = new Table(percentileHeaders.length);
              table.setWidth(100);
              table.setWidths(setTableColumnWidthPerCell(arrLPD[i].getGraphType(), false, percentileHeaders.length));
		    	    
              for (int j=0; j< percentileHeaders.length;j++) {
                // Only the first header holds the name column, so it carries the report set name
                // instead of a generic label.
                if (j == 0)
                percentileHeaders[j] = percentileHeaders[j].replace("Graph Name", arrLPD[i].getReportSetName());
                Cell cell = new Cell(new Phrase(percentileHeaders[j], new RtfFont("Arial", 8, Font.BOLD, new Color(255, 255, 255))));
                cell.setBackgroundColor(new Color(0, 90, 135));
                    
                cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
                    
                table.addCell(cell);
              }
		  	    
              table = addSummaryTable(table, arrLPD[i], false);
              if(table!=null){
                document.add(table);
                document.add(new Paragraph());
              }
              
            }
          } 
        }
	   
      for (int i = 0; i < arrLPD.length; i++) {
        if (arrLPD[i] == null) {
          Log.errorLog(className, "addMetricsSummary", "", "", "arrLPD[" + i + "] is null");
          continue;
        } else if (arrLPD[i].getArrayGraphDataObject() == null || arrLPD[i].getArrayGraphDataObject().length == 0) {
          Log.errorLog(className, "addMetricsSummary", "", "", "arrLPD[" + i + "].getArrayGraphDataObject() is null");
          continue;
        }

        
        // Third pass: slab-count graphs not drawn as scatter charts; the scatter ones are left for
        // the frequency section.
        if(arrLPD[i].getGraphType() == ReportUtils.SLABCOUNT_GRAPH && arrLPD[i].getChartType() != ReportUtils.SCATTER_CHART) {
          if (isTableForSlabCountStarted == false) {
            Paragraph para = new Paragraph("Slab Count Summary\n", new RtfFont("Arial", 12, Font.BOLD, new Color(0, 0, 255)));
            para.add(".........................................................................................................................................................");
            document.add(para);
            isTableForSlabCountStarted = true;
          }
          String[] slabHeaders = arrLPD[i].getArrayHeaderName();
		    
          if (slabHeaders != null) {
            table = new Table(slabHeaders.length);
            table.setWidth(100);
            table.setWidths(setTableColumnWidthPerCell(arrLPD[i].getGraphType(), false, slabHeaders.length));
		    	
            for (int j=0; j< slabHeaders.length;j++) {
              if(j == 0)
              slabHeaders[j] = slabHeaders[j].replace("Graph Name", arrLPD[i].getReportSetName());
              Cell cell = new Cell(new Phrase(slabHeaders[j], new RtfFont("Arial", 8, Font.BOLD, new Color(255, 255, 255))));
              cell.setBackgroundColor(new Color(0, 90, 135));
                  
              cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
              table.addCell(cell);
            }
		    	
            table = addSummaryTable(table, arrLPD[i], false);
            if(table!=null)
              document.add(table);
          }
        } 
      }
	    
      for (int i = 0; i < arrLPD.length; i++) {
        if (arrLPD[i] == null) {
          Log.errorLog(className, "addMetricsSummary", "", "", "arrLPD[" + i + "] is null");
          continue;
        } else if (arrLPD[i].getArrayGraphDataObject() == null || arrLPD[i].getArrayGraphDataObject().length == 0) {
          Log.errorLog(className, "addMetricsSummary", "", "", "arrLPD[" + i + "].getArrayGraphDataObject() is null");
          continue;
        }
	      
          // Fourth pass: slab-count graphs drawn as scatter charts make up the frequency section,
          // again one table per entry.
          if(arrLPD[i].getGraphType() == ReportUtils.SLABCOUNT_GRAPH && arrLPD[i].getChartType() == ReportUtils.SCATTER_CHART) {
            if (isTableForFreqStarted == false) {
              Paragraph para = new Paragraph("Frequency Graph Summary\n", new RtfFont("Arial", 12, Font.BOLD, new Color(0, 0, 255)));
              para.add(".........................................................................................................................................................");
              document.add(para);
              isTableForFreqStarted = true;
            }
            String[] freqHeaders = arrLPD[i].getArrayHeaderName();
		    
            if (freqHeaders != null) {
              table = new Table(freqHeaders.length);
              table.setWidth(100);
              table.setWidths(setTableColumnWidthPerCell(arrLPD[i].getGraphType(), false, freqHeaders.length));
		    	
              for (int j=0; j< freqHeaders.length;j++) {
                  if(j == 0)
                  freqHeaders[j] = freqHeaders[j].replace("Graph Name", arrLPD[i].getReportSetName());
                  Cell cell = new Cell(new Phrase(freqHeaders[j], new RtfFont("Arial", 8, Font.BOLD, new Color(255, 255, 255))));
                  cell.setBackgroundColor(new Color(0, 90, 135));
                  cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
                  table.addCell(cell);
              }
		    	
              table = addSummaryTable(table, arrLPD[i], false);
              if(table!=null)
                document.add(table);
            }
          } 
       }
    } catch(Exception e) {	      	
      Log.stackTraceLog(className, "addMetricsSummary", "", "", "Exception", e);
    }
  }
	  /**
	 * This method used to add the data in table
	 * @param table
	 * @param arrLPD
	 * @param isChartTable
	 */
	private Table addSummaryTable(Table table, ReportLowerPaneDataDTO arrLPD, boolean isChartTable) {
    try {
      String[] headers = null;
      // The header array is rewritten in place below, and the loops afterwards read its length to
      // size the column spans.
      headers = arrLPD.getArrayHeaderName();
      int curGraphType = arrLPD.getGraphType();
      
      
      // Chart tables get their header row here, starting with a "Color" column that ties each row
      // to its line in the chart above. Summary tables had their headers written by the caller.
      if (isChartTable){
        if (headers == null) {
          Log.errorLog(className, "addSummaryTable", "", "", "header is null for report set name: " + arrLPD.getReportSetName());
          return null;
        }
		  
        Cell empty = new Cell(new Phrase("Color", new RtfFont("Arial", 9, Font.BOLD, new Color(255, 255, 255))));
        empty.setBackgroundColor(new Color(0, 90, 135));
        empty.setHorizontalAlignment(com.lowagie.text.Cell.ALIGN_CENTER);
        table.addCell(empty);
		  	  
        for (int j=0; j< headers.length;j++) {
          // The replacements can repeat safely, because "Min", "Max", "Avg" and "Metrics Name" no
          // longer hold the text being replaced, so an array already rewritten by another caller
          // stays unchanged.
          if(arrLPD.getGraphType() == ReportUtils.NORAMAL_GRAPH) {
            headers[j] = headers[j].replace("Graph Name", "Metrics Name");
            headers[j] = headers[j].replace("Minimum", "Min");
            headers[j] = headers[j].replace("Maximum", "Max");
            headers[j] = headers[j].replace("Average", "Avg");
          } else {
            headers[j] = headers[j].replace("Graph Name", "Metrics Name");
          }
		  
          Cell cell = new Cell(new Phrase(headers[j], new RtfFont("Arial", 9, Font.BOLD, new Color(255, 255, 255))));
          cell.setBackgroundColor(new Color(0, 90, 135));
          cell.setHorizontalAlignment(com.lowagie.text.Cell.ALIGN_CENTER);
          table.addCell(cell);
        }
      }

      // For single-run Word reports the row indices are grouped by report set name, and each group
      // is written under its own name row. Other report types write every row once, in array
      // order.
      ReportLowerPaneDataDTO.GraphDataObject[] arrayGraphData = arrLPD.getArrayGraphDataObject();
      Map<String, ArrayList<Integer>> graphOrderInReportSet = null;
      Iterator intregrateIterator = null;
      ArrayList <Integer> graphIndex = null;
      
      //If breakFlag is true the rows are added in a single pass without the report set iterator
      boolean breakFlag = true;
      // breakFlag is cleared so the while loop runs once per report set group instead of once in
      // total.
      if(reportType == ReportUtils.WORD_REPORT){
        //group graph indices by report set name
         graphOrderInReportSet = ReportsCommonUtility.getGraphOrderInReportSet(arrayGraphData);
         intregrateIterator = graphOrderInReportSet.keySet().iterator();
         breakFlag = false;
      }
      
      // Runs once when breakFlag is set, because it is cleared at the end of the first pass.
      // Otherwise it runs while the group iterator has more report sets.
      while(breakFlag || (!breakFlag && intregrateIterator != null && intregrateIterator.hasNext())) {
         int length = arrayGraphData.length;
          // Each group opens with a row holding its report set name; in chart tables an empty cell
          // first fills the colour column.
          if(intregrateIterator != null && graphOrderInReportSet != null){
             String reportSetName = (String)intregrateIterator.next();   
             graphIndex = graphOrderInReportSet.get(reportSetName);
             length = graphIndex.size();
            
              if(isChartTable){//for spairing in first column in case of chart
                table.addCell(new Cell());
              }
             Cell cell = new Cell(new Phrase(reportSetName, new RtfFont("Calibri", 9, Font.BOLD, Color.BLACK)));
             // The name row spans every data column. A normal summary table has headers.length
             // minus 2 columns, while other tables have headers.length columns, after the colour
             // cell when one is present.
             if(!isChartTable && arrLPD.getGraphType() ==  ReportUtils.NORAMAL_GRAPH){
               cell.setColspan(headers.length - 2);
             } else {
               cell.setColspan(headers.length);
             }
             table.addCell(cell);
          }
      // length is either the whole data array or the size of the current group, and graphIndex
      // turns a position in the group back into an index in the data array.
      for (int i = 0; i < length; i++) {
      int j = i;
      if(graphIndex != null){
        j = graphIndex.get(i);
      }
      
      // A null row is skipped without advancing tableRowCount, so the shading stays alternate
      // across the rows written.
      if (arrayGraphData[j] == null) {
        Log.errorLog(className, "addSummaryTable", "", "", "graphDataObject is null for index: " + j);
        continue;
      }
	      
      String metricsName = arrayGraphData[j].getMetricsName();
	      
      String[] graphData = arrayGraphData[j].getGraphData();
	      
      if(isChartTable) {
        //for color
        Cell cell = new Cell();
        // The colour comes from the row's index in the full data array, not its position in the
        // group, so grouping does not change which colour a row gets.
        cell.setBackgroundColor(NSColor.lineColor(j));
        table.addCell(cell);
      }
	      
      //for metricsName
	Cell metricName = new Cell(new Phrase(metricsName, new RtfFont("Calibri", 8, Font.NORMAL, new Color(69, 3, 17))));

	// An even count gives light blue and an odd count white. Every cell in the row repeats the
	// same test, so the whole row shares one shade.
	if (tableRowCount % 2 == 0)
		metricName.setBackgroundColor(new Color(225, 238, 244));
	else
		metricName.setBackgroundColor(new Color(255, 255, 255));

	table.addCell(metricName);
	      
      for (int k=0; k< graphData.length;k++) {
        // Chart tables keep every value.
        if(((curGraphType != 0) || (k != 3 && k != 4)) || isChartTable)  //columns 3 and 4 are skipped to match the five column summary header
        {
            Cell dataCell = new Cell(new Phrase(graphData[k],new RtfFont("Calibri", 8, Font.NORMAL,new Color(69, 3, 17))));
            //setting background color for all cells
            if (tableRowCount % 2 == 0)
              dataCell.setBackgroundColor(new Color(225, 238, 244));
            else 
              dataCell.setBackgroundColor(new Color(255,255,255));
            dataCell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
            table.addCell(dataCell);
        }
      }
	      // Counted once per written row, which is what makes the next row switch shade.
	      tableRowCount++;
      }
	    // Clearing the flag ends the single pass for ungrouped report types.
	    if(breakFlag){
              breakFlag = false;
            }
      }
    } catch(Exception e) {
      Log.stackTraceLog(className, "addSummaryTable", "", "", "Exception", e);
	  // A null return makes callers skip adding the table, except in enterChaptersForEachGraph,
	  // which passes the result straight to document.add.
	  return null;
    }
    return table;
  }
	  
  /**
   * This method added chapters for each graph dynamically
   * @param debugLevel 
   * @param document
   */
  private boolean enterChaptersForEachGraph(byte debugLevel, Document document) {
	  try {
	    if (debugLevel > 0)
	      Log.debugLogAlways(className, "EnterChaptersForEachGraph", "", "", "Method Called.");
	    
	    // Entries without headers or rows get no chapter, because both the image name and the
	    // table depend on them.
	    for (int i = 0; i < arrLPD.length; i++) {
          if (arrLPD[i] == null) {
            Log.errorLog(className, "enterChaptersForEachGraph", "", "", "arrLPD is null for index: " + i);
            continue;
          } else if (arrLPD[i].getArrayHeaderName() == null || arrLPD[i].getArrayHeaderName().length == 0) {
            Log.errorLog(className, "enterChaptersForEachGraph", "", "", "arrayHeaderName is null for index: " + i);
            continue;
          } else if (arrLPD[i].getArrayGraphDataObject() == null || arrLPD[i].getArrayGraphDataObject().length == 0) {
            Log.errorLog(className, "enterChaptersForEachGraph", "", "", "arrayGraphDataObject is null for index: " + i);
            continue;
          }
		   
		  // Per-index charts in single-run reports get one chapter per metric, written by
		  // addEntryForChartsPerIndices instead of a single chapter for the set.
		  if (arrLPD[i].isChartPerIndices() && reportType == ReportUtils.WORD_REPORT){
		    addEntryForChartsPerIndices(arrLPD[i], document);
		  } else {
		    Paragraph chapterName = new Paragraph();
		    String reportSetName = arrLPD[i].getReportSetName();
			// The shortened name is used only in image file names. For example, a 70-character set
			// name becomes its first 63 characters, and the heading below still prints the full
			// name.
			if (reportSetName.length() > 64 && reportType == ReportUtils.WORD_REPORT)
			  reportSetName = reportSetName.substring(0, 63);	    
	        // Each report set chapter starts on a new page.
	        document.newPage();
		      
	        document.add(mainHeading(debugLevel, arrLPD[i].getReportSetName(), chapterName));
	          document.add(new Paragraph("\n"));
	          
			// The graph view type table appears only in continuous, non-NDE reports, matching the
			// Summary and Terminology chapters.
			if(!isNDE && isContinousMode){
	          Table graphViewInfoTable = new Table(2);
	          Cell graphviewtypeCell1 = new Cell(new Phrase("Graph View Type:", new RtfFont("Calibri", 10, Font.BOLD, new Color(0, 0, 0))));
	          graphViewInfoTable.addCell(graphviewtypeCell1);
	           	          
	          Cell graphviewtypeCell2 = new Cell(new Phrase(ReportUtils.getGraphViewType(arrLPD[i].getGraphType(), arrLPD[i].getChartType()), new RtfFont("Calibri", 10, Font.BOLD, new Color(0, 0, 0))));
	          graphViewInfoTable.addCell(graphviewtypeCell2);
	          document.add(graphViewInfoTable);
			}
				
          String imageFileName;
    	  String imgPath = "";
          // Multi-layout charts have one image per layout entry, named with the entry's index, and
          // the summary table is then limited to metrics that match a layout name.
          if(arrLPD[i].getChartType() == ReportUtils.MULTILAYOUT_CHART){
	        ArrayList<String> gpList = ReportHighChartGenerateAndSave.getListCountForMultiLayout();
	        ArrayList<ReportLowerPaneDataDTO.GraphDataObject> grpObjLst = new ArrayList<ReportLowerPaneDataDTO.GraphDataObject>();
	        int layCount = gpList.size();
	        ReportLowerPaneDataDTO.GraphDataObject[] gpObjArr = arrLPD[i].getArrayGraphDataObject();
				
	        ReportLowerPaneDataDTO rpDto = new ReportLowerPaneDataDTO();
			
	        for(int jobj = 0; jobj < layCount;jobj++ ){
	          imageFileName = "netstorm_" + reportSetName + jobj + "_" + arrLPD[i].getGraphType() + "_" + arrLPD[i].getChartType() + ".png";

	          imageFileName = rptUtilsBean.doReplaceName(imageFileName);
		 	  imgPath = wordsReportNameDir + "/" + imageFileName;
		 	  File imgFile = new File(imgPath);
				
		 	  // Up to three images are placed one after another with no breaks.
		 	  if((jobj<3) && (layCount<=3)){
	        	document.add(Image.getInstance(imgPath));
	      	  }
		 	  else if(layCount>=4 && layCount<7){
	        	// With four to six images, an empty paragraph goes before indices 2 and 4, giving
	        	// rows of two: 0 1 | 2 3 | 4 5.
	        	if(jobj>0 && jobj==(jobj/2)*2){
	          	  document.add(new Paragraph(""));
	          	document.add(Image.getInstance(imgPath));
	        	}
	        	else{
	          	  document.add(Image.getInstance(imgPath));
	            }
			  } else if(layCount >= 7){
	        	// With seven or more images, a break goes before every third index, giving rows of
	        	// three: 0 1 2 | 3 4 5 | 6 ...
	        	if(jobj>0 && jobj==(jobj/3)*3){
	          	  document.add(new Paragraph(""));
	          	  document.add(Image.getInstance(imgPath));
	        	}
	        	else{
	          	  document.add(Image.getInstance(imgPath));
	           }
	        }
	      
	        // Collects copies of the rows whose metric name contains the trimmed layout name; a
	        // row that matches several layout names is collected once for each of them.
	        if(gpObjArr!=null){
	          ReportLowerPaneDataDTO.GraphDataObject rObj = null;
	          for(int k=0;k<gpObjArr.length;k++){
	            String tmpMatch = gpList.get(jobj);
	              if(gpObjArr[k].getMetricsName().indexOf(tmpMatch.trim()) > -1){
	                rObj = rpDto.new GraphDataObject();
	                rObj.setMetricsName(gpObjArr[k].getMetricsName());
	                rObj.setGraphData(gpObjArr[k].getGraphData());
					  grpObjLst.add(rObj);  
				   }
			  }
	        }        
	        }
	      
	      // The entry's rows are replaced by the matched copies, so the summary table below shows
	      // only metrics that appear in the layout images.
	      ReportLowerPaneDataDTO.GraphDataObject[] gpObjArrForChart = grpObjLst.toArray(new ReportLowerPaneDataDTO.GraphDataObject[grpObjLst.size()]);        
	      arrLPD[i].setArrayGraphDataObject(gpObjArrForChart);
	      gpObjArrForChart = null;
	      
        } else {
           // Single-chart images are named from a fixed prefix, the report set name, the graph
           // type and the chart type. The name then goes through rptUtilsBean.doReplaceName, the
           // same step the other image names take.
           imageFileName = "netstorm_" + reportSetName + "_" + arrLPD[i].getGraphType() + "_"
                               + arrLPD[i].getChartType() + ".png";

          imageFileName = rptUtilsBean.doReplaceName(imageFileName);
          imgPath = wordsReportNameDir + "/" + imageFileName;
          File imgFile = new File(imgPath);

          // A chart whose image was not rendered gets a heading but no image or table, and the
          // loop moves on to the next entry.
          if (!imgFile.exists()) {
             Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "imgPath = " + imgPath + " does not exist.");
             continue;
          }
          
           /*  When the report is from the scheduler, collect up to the configured number of image paths  */  
           
          if(rportGenerationDataJsonDTO.isReportFromScheduler() && (rportGenerationDataJsonDTO.getNumAddGraphImageInSchMailBody() != -1) ){  
            // A fresh map is made for each chart, but it is added only while the list is below the
            // configured count, which the DTO sets to -1 when no images are wanted.
            HashMap <String,String> rptSetEntry = new HashMap<String,String>();
            if(topNImagesPathForScheduler == null)
              topNImagesPathForScheduler = new ArrayList<HashMap<String,String>>();
            
            // Stops collecting once the list reaches the configured count. For example, a count of
            // 2 keeps the first two charts whose images exist.
            if(topNImagesPathForScheduler.size() != rportGenerationDataJsonDTO.getNumAddGraphImageInSchMailBody()){
              // Stores a path relative to the web app, built from the same run, folder kind,
              // report name and image name as the file on disk.
              String tempImagePath = "/logs/TR" + numTestRun +"/reportsMD/" + (reportType == ReportUtils.WORD_REPORT ? "wordReports/" : "compareWordReports/") + reportName + "/" + imageFileName;
              rptSetEntry.put("rptSetName",reportSetName);
              rptSetEntry.put("imgPath",tempImagePath);
              topNImagesPathForScheduler.add(rptSetEntry);
            }
          }
		  	 
             document.add(Image.getInstance(imgPath));
        }
		      
        document.add(new Paragraph("\n"));  
        
        // One extra column holds the row colours, so eight columns for seven headers, which
        // matches the eight widths for a normal chart table.
        Table summaryTable = new Table(arrLPD[i].getArrayHeaderName().length + 1);
        summaryTable.setWidth(100);
        summaryTable.setWidths(setTableColumnWidthPerCell(arrLPD[i].getGraphType(), true, arrLPD[i].getArrayHeaderName().length));
        // Each chart table starts its shading from the light-blue row, unlike the summary tables,
        // which share one count.
        tableRowCount = 0;
        summaryTable = addSummaryTable(summaryTable, arrLPD[i], true);
        document.add(summaryTable);
	   }
	  }
	  return true;
	} catch(Exception e) {
	  Log.stackTraceLog(className, "enterChaptersForEachGraph", "", "", "Exception - ", e);
	  return false;
	}
  }
  
  /**
   * This method is used if graphs has charts per indices, and  this used for adding rptset name in case of charts per indices
   * @param arrLPD
   * @param document
   */
  private void addEntryForChartsPerIndices(ReportLowerPaneDataDTO arrLPD, Document document) {
    try {
      String headers[]=arrLPD.getArrayHeaderName();
      ReportLowerPaneDataDTO.GraphDataObject[] arrayGraphData = arrLPD.getArrayGraphDataObject();

      // Each metric gets its own page, heading, image and table; metrics with no data or no image
      // file are skipped.
      for(int i = 0; i < arrayGraphData.length; i++) {
        Table summaryTable = new Table(arrLPD.getArrayHeaderName().length + 1);
	    summaryTable.setWidth(100);
	    summaryTable.setWidths(setTableColumnWidthPerCell(arrLPD.getGraphType(), true, arrLPD.getArrayHeaderName().length));
	      
        String [] data = arrayGraphData[i].getGraphData();
        // Rows without values are skipped before anything is written for them.
        if (data == null) 
          continue;
	      
        String metricsName = arrayGraphData[i].getMetricsName();
	      
        // mainHeading is used here too, so every metric chapter advances chapterNum like any other
        // chapter.
        document.newPage();
        document.add(mainHeading(debugLevel, metricsName, new Paragraph()));
	      
	    String imageFileName = "netstorm_" + metricsName + "_" + arrLPD.getGraphType() + "_"
                   								  + arrLPD.getChartType() + ".png";
	    imageFileName = rptUtilsBean.doReplaceName(imageFileName);
	    String imgPath = wordsReportNameDir + "/" + imageFileName;
        File imgFile = new File(imgPath);
	      
        // The image named after the metric must exist; otherwise this metric's chapter keeps its
        // heading with no image or table.
        if (!imgFile.exists()) {
          Log.errorLog(className, "EnterChapterForEachGraphInner", "", "", "imgPath = " + imgPath + " does not exist.");
          continue;
        }

        document.add(Image.getInstance(imgPath));
	      
        /*-- Adding the header for the table --*/
        Cell empty = new Cell(new Phrase("Color", new RtfFont("Arial", 9, Font.BOLD, new Color(255, 255, 255))));
        empty.setBackgroundColor(new Color(0, 90, 135));
        empty.setHorizontalAlignment(com.lowagie.text.Cell.ALIGN_CENTER);
        summaryTable.addCell(empty);
	      
        for(int j=0; j< headers.length;j++) {
          if (arrLPD.getGraphType() == ReportUtils.NORAMAL_GRAPH) {
            headers[j] = headers[j].replace("Graph Name", "Metrics Name");
            headers[j] = headers[j].replace("Minimum", "Min");
            headers[j] = headers[j].replace("Maximum", "Max");
            headers[j] = headers[j].replace("Average", "Avg");
		  } else {
		    headers[j] = headers[j].replace("Graph Name", "Metrics Name");
          }
				     	  	
          Cell cell = new Cell(new Phrase(headers[j], new RtfFont("Arial", 9, Font.BOLD, new Color(255, 255, 255))));
          cell.setBackgroundColor(new Color(0, 90, 135));
          cell.setHorizontalAlignment(com.lowagie.text.Cell.ALIGN_CENTER);
          summaryTable.addCell(cell);
        }
	      
        // The set name is taken from the metric name. Given "Tier1>Server1-CPU-Util", the ">"
        // comes before the last "-", so the text before the first "-" is kept: "Tier1>Server1".
        // When there is no "-", the name stays null.
        String reportSetName = null;
        if(metricsName.indexOf("-") > -1){
          if(metricsName.indexOf(">") < metricsName.lastIndexOf("-"))	
            reportSetName = metricsName.substring(0 , metricsName.indexOf("-"));
          else	
            reportSetName = metricsName.substring(0 , metricsName.lastIndexOf("-"));
        }
	   
        // The set name row has an empty white cell under the Color header, then a cell spanning
        // all header columns.
        Cell emptyCell1 = new Cell();
        emptyCell1.setBackgroundColor(Color.WHITE);
        summaryTable.addCell(emptyCell1);
	   
        Cell rptSetNamecell = new Cell(new Phrase(reportSetName, new RtfFont("Calibri", 9, Font.BOLD, Color.BLACK)));
        rptSetNamecell.setColspan(headers.length);
        summaryTable.addCell(rptSetNamecell);
	   
        Cell emptyCell2 = new Cell();
        // The colour follows the metric's index in the data array, so each per-index chart keeps a
        // distinct colour.
        emptyCell2.setBackgroundColor(NSColor.lineColor(i));
        summaryTable.addCell(emptyCell2);
	      
        Cell cell = new Cell(new Phrase(metricsName, new RtfFont("Calibri", 8, Font.NORMAL, new Color(69, 3, 17))));
        cell.setBackgroundColor(new Color(225, 238, 244));
        summaryTable.addCell(cell);
	      
        // These one-row tables use a single light-blue shade and do not touch tableRowCount.
        for(int k=0; k< data.length;k++) {
          Cell dataCell = new Cell(new Phrase(data[k],new RtfFont("Calibri", 8, Font.NORMAL,new Color(69, 3, 17))));
          dataCell.setBackgroundColor(new Color(225, 238, 244));
          dataCell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
          summaryTable.addCell(dataCell);
        }
        document.add(summaryTable);
      }
    } catch (Exception e) {
      // Failures are logged but not passed on, so the remaining sets still get their chapters.
      Log.errorLog(className, "addEntryForChartsPerIndices", "", "", "Exception - " + e);
    }
  }	    

  /**
   * This method used to add Analysis Summary
   * @param document
   */
  private void addAnalysisSummary(Document document) {
    try {
      // Scenario and test names are never filled, so their rows print empty.
      String period = "";
      long durationN = -1;
      String tempDuration = "";
      String scenarioName = "";
      String testName = "";

      String startTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString(reportStartTime, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
      String endTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString(reportEndTime, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());

      if (startTimeStamp != null && (reportStartTime != 0) && endTimeStamp != null && (reportEndTime != 0))
      period = startTimeStamp + " To " + endTimeStamp;

      // The shown duration is the difference between the two report timestamps, formatted with ":"
      // separators to match the row label.
      long duration = reportEndTime - reportStartTime;
      if (duration > durationN && durationN != -1)
	duration = durationN;

      tempDuration = ExecutionDateTime.convertTimeToFormattedString(duration, ":");

      /*Then showing these data in Table*/
      String summaryInfo[][] = new String[9][2];

      // Nine label and value pairs, rendered by the two-column helper in this order.
      summaryInfo[0][0] = "Scenario Name:";
      summaryInfo[0][1] = scenarioName;

      summaryInfo[1][0] = "Test Name:";
      summaryInfo[1][1] = testName;

      summaryInfo[2][0] = "Test Run Number:";
      summaryInfo[2][1] = numTestRun + "";

      summaryInfo[3][0] = "View By:";
      summaryInfo[3][1] = viewBy;

      summaryInfo[4][0] = "Report Time Period:";
      summaryInfo[4][1] = period;

      summaryInfo[5][0] = "Phase Name:";
      // The phase row repeats the period in brackets after the preset name; when the period is
      // empty it ends in " ()".
      summaryInfo[5][1] = presetName + " (" + period + ")";

      summaryInfo[6][0] = "Test Run Start Date Time:";
      summaryInfo[6][1] = startTimeStamp;

      summaryInfo[7][0] = "Test Run End Date Time:";
      summaryInfo[7][1] = endTimeStamp;

      summaryInfo[8][0] = "Duration (HH:mm:ss):";
      summaryInfo[8][1] = tempDuration;

      // The overload with a Document and a string matrix is called, not the data-table version
      // with the same name.
      addSummaryTable(document, summaryInfo); 
    } catch(Exception e) {
      Log.stackTraceLog(className, "addAnalysisSummary", "", "", "Exception -", e);
    }
  }

  private void addStatisticsSummary(Document document) {
    try {
      // Only labels are filled; every value cell is an empty string.
      String summaryInfo[][] = new String[8][2];

      summaryInfo[0][0] = "Max Running Virtual Users:";
      summaryInfo[0][1] = "";

      summaryInfo[1][0] = "URL Average Time(Sec):";
      summaryInfo[1][1] = "";

      summaryInfo[2][0] = "URL Total:";
      summaryInfo[2][1] = "";

      summaryInfo[3][0] = "URL Success:";
      summaryInfo[3][1] = "";

      summaryInfo[4][0] = "URL Failures:";
      summaryInfo[4][1] = "";

      summaryInfo[5][0] = "Average Session/Minute:";
      summaryInfo[5][1] = "";

      summaryInfo[6][0] = "TCP Received Throughput (Kbps):";
      summaryInfo[6][1] = "";

      summaryInfo[7][0] = "TCP Sent Throughput (Kbps):";
      summaryInfo[7][1] = "";

      addSummaryTable(document, summaryInfo);
    } catch(Exception e) {
      Log.stackTraceLog(className, "addStatisticsSummary", "", "", "Exception -", e);
    }
  }

  /**
   * Renders label and value pairs as a bordered two-column table, labels in bold and values in
   * normal weight.
   */
  private void addSummaryTable(Document document, String summaryInfo[][]) {
    try {
      Table table = new Table(2);

      // Gives a quarter of the width to the label and the rest to the value.
      int headerwidths[] = {25, 75};// percentage
      table.setWidths(headerwidths);

      // A white border makes the grid lines vanish on a white page.
      table.setBorderColor(new Color(255, 255, 255));

      RtfFont defaultFont = new RtfFont("Arial", 10, Font.BOLD, new Color(0, 0, 0));
      RtfFont italicFont = new RtfFont("Arial", 10, Font.NORMAL, new Color(0, 0, 0));
      Cell cell;

      for (int i = 0; i < summaryInfo.length; i++) {
        cell = new Cell(new Phrase(summaryInfo[i][0], defaultFont));
        table.addCell(cell);

        cell = new Cell(new Phrase(summaryInfo[i][1], italicFont));
        table.addCell(cell);
      }
      document.add(table);
    } catch(Exception e) {
      Log.stackTraceLog(className, "addSummaryTable", "", "", "Exception -", e);
    }
  }

  /**
   * This method added last chapter, this chapter name is Terminology and
   * this called when user selected continuous mode
   * @param document
   */
  private boolean enterLastChapter(Document document) {		
    try {
      if (debugLevel > 1)
        Log.debugLogAlways(className, "EnterLastChapter", "", "", "Method starts.");
	      
	  // Sub-headings here print as (chapterNum-1).n, which is the number mainHeading has just
	  // given Terminology.
	  int subChapterNum = 1;
      Paragraph chapterName = new Paragraph();
	  // Opens the Terminology chapter; its heading gets the next chapter number after the last
	  // chart chapter.
	  document.add(mainHeading(debugLevel, "Terminology", chapterName));

	  subHeading(prname + " Objects", document, subChapterNum);
	  subChapterNum++;
      
      // Row 0 holds the column titles, which addlastTable styles as the header.
      String tableData[][] = new String[9][2];

      tableData[0][0] = "Term";
      tableData[0][1] = "Definition";
	      
      /*Name of row/colmn*/
      tableData[1][0] = "Vuser Scripts";
      tableData[1][1] = "A Vuser script describes the actions that a Vuser performs during the scenario. " +
                        "Each Vuser executes a Vuser script during a scenario run. The Vuser scripts " +
                        "include functions that measure and record the performance of your application components.";
	      
      tableData[2][0] = "Load Test";
      tableData[2][1] = "Tests a system's ability to handle a heavy workload. A load test simulates multiple " +
                        "transactions or users interacting with the computer at the same time and provides " +
						"reports on response times and system behavior.";
	      
      tableData[3][0] = "Run-Time Settings";
      tableData[3][1] = "Run-Time settings allow you to customize the way a Vuser script is executed. " +
                        "You configure the run-time settings from the Controller or VuGen before running a " +
                        "scenario. You can view information about the Vuser groups and scripts that were " +
						"run in each scenario, as well as the run-time settings for each script in a scenario, " +
						"in the Scenario Run-Time Settings dialog box."; 
	      
      tableData[4][0] = "Scenario";
      tableData[4][1] = "A scenario defines the events that occur during each testing session. For example, a " +
                        "scenario defines and controls the number of users to emulate, the actions that they " +
						"perform, and the machines on which they run their emulations.";
	      
      tableData[5][0] = "Scheduler";
      tableData[5][1] = "The Schedule Builder allows you to set the time that the scenario will start running, " +
                        "the duration time of the scenario or of the Vuser groups within the scenario, and to " +
						"gradually run and stop the Vusers within the scenario or within a Vuser group. It also " +
						"allows you to set the load behavior of Vusers in a scenario.";
	      
      tableData[6][0] = "Session";
      tableData[6][1] = "When you work with the Analysis utility, you work within a session. An Analysis session contains " +
                        "at least one set of scenario results (lrr file). The Analysis utility processes the scenario result " +
                        "information and generates graphs and reports. The Analysis stores the display information and " +
                        "layout settings for the active graphs in a file with an .lra extension. Each session has a session " +
                        "name, result file name, database name, directory path, and type.";
	      
      tableData[7][0] = "Transactions";
      tableData[7][1] = "A transaction represents an action or a set of actions used to measure the performance of " +
                        "the server. You define transactions within your Vuser script by enclosing the appropriate " +
                        "sections of the script with start and end transaction statement.";
	      
      tableData[8][0] = "Vusers";
      tableData[8][1] = "Vusers or virtual users are used by NetStorm as a replacement for human users. When you run a " +
                        "scenario, Vusers emulate the actions of human users working with your application. A scenario " +
                        "can contain tens, hundreds, or even thousands of Vusers running concurrently on a single workstation."; 

     // The table gets the 20/80 widths that addlastTable sets, which fits these two-column rows.
     addlastTable(tableData, document);

     // Graph Information starts on a new page, numbered as the second sub-chapter of Terminology.
     document.newPage();
     subHeading("Graph Information", document, subChapterNum);
     subChapterNum++;
     Paragraph graphInfoName = new Paragraph();
     	
     graphInfoName.add("\n");
	      
     // Thirteen terms plus a header row, in alphabetical order.
     String tempTableData[][] = new String[14][2];
     tempTableData[0][0] = "Term";
     tempTableData[0][1] = "Definition";
	      
     tempTableData[1][0] = "Average";
     tempTableData[1][1] = "Average value of the graph measurement's.";
	      
     tempTableData[2][0] = "Hits";
     tempTableData[2][1] = "The number of HTTP requests made by Vusers to the Web server.";
	      
     tempTableData[3][0] = "Maximum";
     tempTableData[3][1] = "Maximum value of the graph measurement's.";
	      
     tempTableData[4][0] = "Measurement";
     tempTableData[4][1] = "This is the type of resource being monitored"; 
	      
     tempTableData[5][0] = "Median";
     tempTableData[5][1] = "Middle value of the graph measurement's.";
	      
     tempTableData[6][0] = "Minimum";
     tempTableData[6][1] = "Minimum value of the graph measurement's.";
     
     tempTableData[7][0] = "Network Delay";
     tempTableData[7][1] = "The time it takes for a packet of data sent across the network to go to " +
                           "the requested node and return.";                      
	      
     tempTableData[8][0] = "Network Path";
     tempTableData[8][1] = "The Network Path is the route data travels between the source machine and the destination machine.";
	      
     tempTableData[9][0] = "Response time";
     tempTableData[9][1] = "The time taken to perform a transaction.";
     
     tempTableData[10][0] = "Scale (or granularity)";
     tempTableData[10][1] = "In order to display all the measurements on a single graph, " +
                            "thus making the graphs easier to read and analyze, " +
                            "you can change the scale or (granularity) of the x-axis. " +
                            "You can either set measurement scales manually, " +
		                    "view measurement trends for all measurements in the graph, " +
		                    "or let Analysis scale them automatically. " +
		                    "The Legend tab indicates the scale factor for each resource."; 
     
     tempTableData[11][0] = "Standard Deviation (SD)";
     tempTableData[11][1] = "The square root of the arithmetic mean value of the squares of the deviations " +
                            "from the arithmetic mean.";
	      
     tempTableData[12][0] = "Throughput";
     tempTableData[12][1] = "Throughput is measured in bytes and represents the amount of data that the Vusers received " +
                            "from the server.";
	      
     tempTableData[13][0] = "Vuser Load";
     tempTableData[13][1] = "When you run a scenario, the Vusers generate load or stress on the server. " +
                            "NetStorm monitors the effect of this load on the performance of your application.";
	      	      
    // Same two-column styling as the objects table.
    addlastTable(tempTableData, document);
	      
    return true;
	  }catch (Exception e) {	      
        Log.stackTraceLog(className, "EnterLastChapter", "", "", "Exception", e);
		return false;
	  }		
  }

  /**
   * This method used to insert new sub heading
   * @param title
   * @param document
   * @param subChapterNum
   */
  private boolean subHeading(String title, Document document, int subChapterNum) {
    // Numbered from the chapter mainHeading last wrote, one below the already advanced chapterNum.
    try{
      // mainHeading has already advanced chapterNum, so one is taken off. For example, after "3
      // Terminology", chapterNum is 4 and the first sub-heading prints "3.1".
      Paragraph chapterName = new Paragraph((chapterNum - 1) + "." + subChapterNum + " " +title, new RtfFont("Arial", 18, Font.BOLD, Color.BLACK));
      chapterName.add("\n");
	  document.add(chapterName);
	  return true;
	}catch (Exception e) {
	  Log.stackTraceLog(className, "subHeading", "", "", "Exception", e);
	  return false;
	}
  }
	  
  /**
   * This method used to add data to table of the last Chapter
   * @param data
   * @param document
   */
  private void addlastTable(String [][]data, Document document) {		
    try {
      // Nothing is written for a null or empty matrix.
      if (data == null || data.length == 0)
	    return;
	      // The column count comes from the first row, and every row must be at least that long.
	      int cellNum = data[0].length;
	      int rowNum = data.length;
	      // Only two widths are given, so the helper fits two-column data.
	      int headerwidths[] = { 20,80};
	      Table table = new Table(cellNum);
	      table.setWidths(headerwidths);// percentage
	      Cell cell;
		  for(int i=0; i<rowNum; i++){	
	        for(int j=0; j<cellNum; j++){
	          // Row 0 gets white bold text on dark blue; every later row gets black text on a pale
	          // pink fill.
	          if(i==0){
	        	//different font color for headers of the table
              cell = new Cell(new Phrase(data[i][j],new RtfFont("Arial", 12, Font.BOLD, new Color(255, 255, 255))));
              cell.setBackgroundColor(new Color(0, 90, 135));
	        }else{
              cell = new Cell(new Phrase(data[i][j],new RtfFont("Arial", 12, Font.NORMAL, new Color(0, 0, 0))));
              cell.setBackgroundColor(new Color(255,238, 244));
            }
	      table.addCell(cell);
		 }
	  }
	  document.add(table);
	}catch(Exception e) {
	  Log.stackTraceLog(className, "addlastTable", "", "", "Exception", e);
	}
  }
	
  /**
    * This method set the table cell width.
    * @param graphType
    * @param isChartTable
    * @param arrayHeaderSize
    */
  private int[] setTableColumnWidthPerCell(int graphType, boolean isChartTable, int arrayHeaderSize){		
    try {
      int[] headerwidths = null;
      // Normal graphs have fixed widths. Chart tables use eight columns: colour, name and six
      // values. Summary tables use five: name and four values.
      if (graphType == ReportUtils.NORAMAL_GRAPH) {
        if(isChartTable)
          headerwidths = new int[]{6, 40, 9, 9, 9, 9, 9, 9};
        else
          headerwidths = new int[]{60, 10, 10, 10, 10};//for Normal set columns width
      }
      else if (graphType == ReportUtils.PERCENTILE_GRAPH) {
        if(isChartTable) {
          // Chart tables add a colour column. For five headers the widths are {5, 45, 12, 12, 12,
          // 12}, where 50/4 rounds down to 12.
          headerwidths = new int[arrayHeaderSize + 1];
          headerwidths[0] = 5;
          headerwidths[1] = 45;
          for(int i = 1; i < arrayHeaderSize; i++){
            headerwidths[i + 1] = 50 / (arrayHeaderSize - 1);
          }
        }
        else {
          // For five headers the widths are {50, 12, 12, 12, 12}. A single header would make the
          // divisor zero, but then the loop does not run.
          headerwidths = new int[arrayHeaderSize];
          headerwidths[0] = 50; //set metrics name width 50 and other column divide equal width from remaining columns
          for(int i = 1; i < arrayHeaderSize; i++){
            headerwidths[i] = 50 / (arrayHeaderSize - 1);
          }
        }
      }
      else if (graphType == ReportUtils.SLABCOUNT_GRAPH) {//For slab
        // Slab-count tables have fixed widths: twelve columns with the colour column, eleven
        // without.
        if(isChartTable)
          headerwidths = new int[]{5, 35, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6};
        else
          headerwidths = new int[]{40, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6};
      }
	  
      // Other graph types get null widths.
      return headerwidths;
	
    } catch(Exception e) { 
	  Log.stackTraceLog(className, "setTableColumnWidthPerCell", "", "", "Exception -", e);
	  return null;
    }
  }
	
  /**
   * This method used to add title page
   * @param debugLevel
   * @param document
   * @param user
   * @param date
   * @param reportName
   * @param periodStr
   */
  private boolean createTitleOfPage(byte debugLevel, Document document, String user, String date, String reportName, String periodStr){
    try{
      // Eleven blank 14-point lines push the report title down the cover page.
      Paragraph blanklines = new Paragraph("", new RtfFont("Arial", 14));
      for (int i = 0; i < 11; i++) {
	    blanklines.add("\n");
      }
      document.add(blanklines);

      // The product label followed by " Report", in 40-point type and indented from the left.
      Paragraph p = new Paragraph(prname + " Report", new RtfFont("Arial", 40, Font.NORMAL, Color.BLACK));
      p.setIndentationLeft(40);
      document.add(p);

      blanklines = new Paragraph("", new RtfFont("Arial", 20, Font.NORMAL, Color.BLACK));
      for (int i = 0; i < 6; i++)
        blanklines.add("\n");
      document.add(blanklines);
	  
      p = new Paragraph("", new RtfFont("Arial", 14, Font.NORMAL, Color.BLACK));
      p.setIndentationLeft(40);
      p.add("Name: " + reportName);
      p.add("\n");
      
      /* Period is not shown for compare reports created for multiple test runs */
      if(reportType != ReportUtils.Cmp_WORD_Report || msrInfo.length < 2){
      // Single-run Word reports always show the period, and so do compare reports with fewer than
      // two measurement entries. Because of short-circuiting, msrInfo is read only for compare
      // reports.
      p.add("Period: " + periodStr);
      p.add("\n");
      }

      // The last cover line names the user and the time taken in writeWordReport.
      p.add("Generated By: " + user + " at " + date);
      document.add(p);
	  
      return true;
    } catch(Exception e) {      	
      Log.stackTraceLog(className, "createTitleOfPage", "", "", "Exception - ", e);
      return false;
    }
  }

  /**
   *This method used to add the main heading of a chapter
   * @param debugLevel
   * @param heading
   * @param para
   */
  private Paragraph mainHeading(byte debugLevel, String heading, Paragraph para){		
    try {
      // A one-cell, full-width shaded table holds the numbered chapter title and is wrapped in the
      // caller's paragraph.
      Table tb = new Table(1);
      tb.setWidth(100);
      Cell  cell= new Cell (new Phrase(chapterNum + " " + heading, new RtfFont("Arial", 18, Font.BOLD, Color.BLACK)));
      cell.setBackgroundColor(new Color(174,174,255));
      tb.addCell(cell);
      para.add(tb);
      // Advancing after the title was built is what lets subHeading use chapterNum minus one for
      // the chapter just written.
      chapterNum++;
	  
      return para;
    } catch(Exception e) {      	
      Log.stackTraceLog(className, "mainHeading", "", "", "Exception - ", e);
      // Returns null on failure, and callers pass the result straight to document.add.
      return null;
    }
  }
	
  /**
   * This method used to create the footer
   * @return the footer, or null on error
   */
  private HeaderFooter createFooter(){		
    try{
      // The footer uses 11-point Times-Roman, separate from the RtfFont styling in the body.
      Font ft=FontFactory.getFont("Times-Roman", 11, Font.NORMAL, Color.black);

     	/*handling for nvsm, nvsm report label has to be different*/
	CmdExec cmdExec = new CmdExec();	 
	Vector vect = null; //variable to perform system level command
	// Runs the "nsi_show_config -s" command and reads the second line of its output to choose the
	// footer label.
	vect = cmdExec.getResultByCommand("nsi_show_config", " -s", 0, "netstorm", "root");
	Phrase ph = null;
      // A second line equal to "NVSM", ignoring case, selects a fixed alternative label; any other
      // output uses the product label.
      if (vect.size()>1 && ((String)vect.get(1)).equalsIgnoreCase("NVSM"))
	{
	  ph= new Phrase("NetVisionSM Report \t\t\t\t\t\t\t\t\t\t\t Page ",ft);
	}
      else
	{  	
	  ph =new Phrase(prname + " Report \t\t\t\t\t\t\t\t\t\t\t Page ",ft);
	}
	// The true flag asks iText to number the footer, so the page number follows the "Page " text.
	return new HeaderFooter(ph, true);
    }catch(Exception e){
      Log.errorLog(className, "createFooter", "", "", "");
      // The report is still written when this returns null, because writeWordReport passes the
      // value to setFooter without checking it.
      return null;
    }
  }
}
