/*
 * Writes a test run's RTF report through iText. It reads the template's report sets, fetches the
 * test run's data once for every graph they name over the report's window, and turns each graph's
 * min, avg, max and count into a five-column table. getReportDir, getDateRange and
 * getReportSetStats are package-level so SaveHTMLReport builds its page from the same rows and
 * folder. The constructor calls getReportSetStats before it opens the file and the document. Any
 * exception is logged and appended to the request's error message, so callers check that message
 * rather than catch.
 */
package pac1.Bean.Reporting;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import com.lowagie.text.Document;
import com.lowagie.text.Table;
import com.lowagie.text.rtf.RtfWriter2;

import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportTemplateParser;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.dashboard.data.TestRunPacketCache;
import pac1.Bean.data;

/**
 * Word (RTF) report of a test run from a report template: title page, executive summary, conclusion,
 * and for each report set of the template the min/avg/max/count of its graphs over the report's time
 * window. Written to reports/wordReports/<report name>/<report name>.rtf of the test run. The work
 * is done in the constructor; what fails is told in the request's error message.
 */
public class SaveWordReport
{
  private static String className = "SaveWordReport";
  /**
   * Column titles shared with the HTML report; each row from getReportSetStats holds exactly this
   * many cells, in this order.
   */
  static final String[] STATS_HEADER = {"Graph", "Min", "Avg", "Max", "Count"};

  public SaveWordReport(WordReportDTO wDTO, TestRunData testRunData)
  {
    byte debugLevel = wDTO.getDebugLevel();
    try
    {
      Log.debugLog(className, "SaveWordReport", "", "", "Method called. report = " + wDTO.getWordReportName() + ", template = " + wDTO.getTemplateName() + ", test run = " + wDTO.getTestRunNumber());
      // A null test run data gives an empty list, so the report then has only the title page, the
      // summary and the conclusion.
      ArrayList<Object[]> reportSets = getReportSetStats(wDTO, testRunData);
      File reportFile = new File(getReportDir(wDTO, "wordReports"), wDTO.getWordReportName() + ".rtf");

      Document document = new Document();
      RtfWriter2.getInstance(document, new FileOutputStream(reportFile));
      document.setHeader(SaveWordReportUtils.AddHeader(debugLevel));
      document.open();
      SaveWordReportUtils.createTitleOfPage(debugLevel, document, wDTO.getUserName(), wDTO.getProductType(), wDTO.getWordReportName(), getDateRange(wDTO));
      document.add(SaveWordReportUtils.mainHeading(debugLevel, "Executive Summary"));
      document.add(SaveWordReportUtils.getCustomText(wDTO.getExecutiveSummary(), "Calibri", 10, java.awt.Color.black, com.lowagie.text.Font.NORMAL));
      for(Object[] reportSet : reportSets)
      {
        document.add(SaveWordReportUtils.mainHeading(debugLevel, (String) reportSet[0]));
        @SuppressWarnings("unchecked")
        ArrayList<String[]> rows = (ArrayList<String[]>) reportSet[1];
        // Five columns, so the header cells fill the first table row and each five-cell stats row
        // fills one more.
        Table table = new Table(STATS_HEADER.length);
        for(String cell : STATS_HEADER)
          table.addCell(cell);
        for(String[] row : rows)
          for(String cell : row)
            table.addCell(cell);
        document.add(table);
      }
      document.add(SaveWordReportUtils.mainHeading(debugLevel, "Conclusion"));
      document.add(SaveWordReportUtils.getCustomText(wDTO.getConclusion(), "Calibri", 10, java.awt.Color.black, com.lowagie.text.Font.NORMAL));
      // Closing the document finishes the RTF output; an exception before this line jumps straight
      // to the catch.
      document.close();
      Log.debugLog(className, "SaveWordReport", "", "", "Report saved at " + reportFile);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "SaveWordReport", "", "", "Exception - ", e);
      wDTO.getErrMsg().append("Report " + wDTO.getWordReportName() + " could not be saved: " + e);
    }
  }

  /** Folder of the report (made here): reports/<type>/<report name> of the test run. */
  static File getReportDir(WordReportDTO wDTO, String type)
  {
    // Both report kinds go under the same report folder of the test run; mkdirs makes any missing
    // parents and does nothing if the folder already exists.
    File dir = new File(ReportUtils.getWordReportDirPath(wDTO.getTestRunNumber()) + "/" + type + "/" + wDTO.getWordReportName());
    dir.mkdirs();
    return dir;
  }

  /** The time window shown on the title page. */
  static String getDateRange(WordReportDTO wDTO)
  {
    // Without an override the report covers the whole run. Otherwise the four request strings are
    // joined as given, as "<start date> <start time> - <end date> <end time>".
    if(!wDTO.isOverrideFlag())
      return "Total test run";
    return wDTO.getStartDate() + " " + wDTO.getStartTime() + " - " + wDTO.getEndDate() + " " + wDTO.getEndTime();
  }

  /**
   * Start and end (ms since the epoch; 0 for no bound) of the report. Overridden windows give either
   * absolute dates (MM/dd/yy HH:mm:ss) or, with the dates "NA", times elapsed since the first sample.
   */
  static long[] getTimeWindow(WordReportDTO wDTO, TestRunData testRunData) throws Exception
  {
    // {0, 0} means no bounds; the same pair also goes into the data key.
    if(!wDTO.isOverrideFlag())
      return new long[]{0, 0};
    // Only when both dates are "NA" are the times taken as offsets; with just one "NA" the parse
    // below throws.
    if(wDTO.getStartDate().trim().equals("NA") && wDTO.getEndDate().trim().equals("NA"))
    {
      long first = 0;
      TestRunPacketCache cache = testRunData.getTestRunPacketCacheObj();
      if(cache != null && cache.getArrDataPackets().length > 0)
      {
        data packet = cache.getArrDataPackets()[0];
        // Example: a first sample at 1000000 ms and a start time that converts to 60000 ms give a
        // window start of 1060000 ms. With no cache or no packets, first stays 0 and the offsets
        // are used as absolute times.
        first = (long) packet.getAbsTimeStamp();
      }
      return new long[]{first + rptUtilsBean.convStrToMilliSec(wDTO.getStartTime().trim()), first + rptUtilsBean.convStrToMilliSec(wDTO.getEndTime().trim())};
    }
    // Parsed in the JVM's default time zone; text that does not match the pattern throws a
    // ParseException.
    SimpleDateFormat format = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
    return new long[]{format.parse(wDTO.getStartDate().trim() + " " + wDTO.getStartTime().trim()).getTime(), format.parse(wDTO.getEndDate().trim() + " " + wDTO.getEndTime().trim()).getTime()};
  }

  /**
   * For each report set of the template: its name and the rows (graph, min, avg, max, count) of its
   * graphs over the report's window, from the test run's data.
   */
  static ArrayList<Object[]> getReportSetStats(WordReportDTO wDTO, TestRunData testRunData) throws Exception
  {
    ArrayList<Object[]> reportSets = new ArrayList<Object[]>();
    if(testRunData == null)
    {
      Log.errorLog(className, "getReportSetStats", "", "", "Test run data is not available for test run " + wDTO.getTestRunNumber());
      // Appended without a separator to whatever the message already holds.
      wDTO.getErrMsg().append("Test run data is not available for test run " + wDTO.getTestRunNumber() + ".");
      return reportSets;
    }
    ReportTemplateParser parser = new ReportTemplateParser(wDTO.getDebugLevel(), wDTO.getTemplateName(), null, ReportUtils.TEMPLATE_GRAPH_REPORT, "", wDTO.getTestRunNumber());
    parser.readtemplateFile();
    parser.parseListOfReportTemplateGraphInfo(testRunData.graphNames, false, null, ReportUtils.TEMPLATE_GRAPH_REPORT, false);
    // This check only reports the problem; the loops below then add no sets or rows.
    if(parser.getReportTemplateDTO().getReportTemplateGraphInfoList().isEmpty())
      wDTO.getErrMsg().append("Template " + wDTO.getTemplateName() + " has no graph of test run " + wDTO.getTestRunNumber() + ".");

    // The union of all sets' graphs without duplicates (by GraphUniqueKeyDTO.equals), so the data
    // is fetched once for the whole template.
    ArrayList<GraphUniqueKeyDTO> allGraphs = new ArrayList<GraphUniqueKeyDTO>();
    for(ReportTemplateGraphInfo info : parser.getReportTemplateDTO().getReportTemplateGraphInfoList())
      if(info.getArrGraphUniqueKeyDTO() != null)
        for(GraphUniqueKeyDTO key : info.getArrGraphUniqueKeyDTO())
          if(!allGraphs.contains(key))
            allGraphs.add(key);

    long[] window = getTimeWindow(wDTO, testRunData);
    TestRunDataType testRunDataType = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, -1, -1, window[0] + "", window[1] + "", true, !wDTO.isOverrideFlag());
    // The data's key joins the window ends, e.g. the prefix followed by 1060000_1120000.
    TimeBasedTestRunData tbtrd = new TimeBasedTestRunData(testRunData, TestRunDataType.SPECIFIED_TIME_KEY_PREFIX + window[0] + "_" + window[1], testRunDataType);
    testRunData.getTBTRDFromCache(tbtrd, testRunDataType, -1, window[0], window[1], allGraphs.toArray(new GraphUniqueKeyDTO[allGraphs.size()]), null);

    for(ReportTemplateGraphInfo info : parser.getReportTemplateDTO().getReportTemplateGraphInfoList())
    {
      ArrayList<String[]> rows = new ArrayList<String[]>();
      if(info.getArrGraphUniqueKeyDTO() != null)
      {
        for(GraphUniqueKeyDTO key : info.getArrGraphUniqueKeyDTO())
        {
          GraphStats stats = tbtrd.getGraphStatByGraphUniqueKeyDTO(key);
          String name = testRunData.graphNames.getGraphNameByGraphUniqueKeyDTO(key, true);
          // A graph with no stats in the window still gets a row, with dashes and a count of 0.
          if(stats == null)
            rows.add(new String[]{name, "-", "-", "-", "0"});
          else
            rows.add(new String[]{name, rptUtilsBean.convTo3DigitDecimal(stats.getMinData()), rptUtilsBean.convTo3DigitDecimal(stats.getAvgData()), rptUtilsBean.convTo3DigitDecimal(stats.getMaxData()), stats.getCount() + ""});
        }
      }
      // A set with no graph keys still gets its heading, with an empty table.
      reportSets.add(new Object[]{info.getGraphName(), rows});
    }
    return reportSets;
  }
}
