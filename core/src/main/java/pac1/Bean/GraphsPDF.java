/*
 * Builds a PDF of a stats report set's graphs and returns its path. The report set name is taken
 * from the lower pane data. Header lines hold the product name, the test run and that set name.
 * One table section is built from the same lower pane data, and the document is written with the
 * graph images of that run and set. The shorter overload passes fromAlert as false. Any exception
 * is logged and yields an empty string instead of a path.
 */
package pac1.Bean;

import java.util.ArrayList;
import java.util.List;

/**
 * PDF download of the graphs of a stats report set: its chart images and the table of its lower
 * pane data.
 */
public class GraphsPDF
{
  /**
   * Name passed to Log so entries show where they came from.
   */
  private static String className = "GraphsPDF";

  public static String generatePDFForStatsGraphs(String title, String[] userProfArr, String strSessionId, String strSrcFileName, String[] selectedGraphNames, int imageScale, int testRun, String statsLowerData, String productName, String activeDC, Object extra)
  {
    // Not from an alert; otherwise identical to the full overload.
    return generatePDFForStatsGraphs(title, userProfArr, strSessionId, strSrcFileName, selectedGraphNames, imageScale, testRun, statsLowerData, productName, activeDC, false, extra);
  }

  public static String generatePDFForStatsGraphs(String title, String[] userProfArr, String strSessionId, String strSrcFileName, String[] selectedGraphNames, int imageScale, int testRun, String statsLowerData, String productName, String activeDC, boolean fromAlert, Object extra)
  {
    try
    {
      // Resolved first because both the header lines and the image lookup use the set name.
      String reportSetName = ReportTableWriter.statsReportSetName(statsLowerData);
      List<String> lines = new ArrayList<String>();
      ReportTableWriter.addLines(lines, productName, "Test Run : " + testRun, reportSetName);
      List<ReportTableWriter.Section> sections = new ArrayList<ReportTableWriter.Section>();
      sections.add(ReportTableWriter.statsLowerSection(statsLowerData));
      // An empty session id uses "StatsGraphs" as the base of the output file name, so the name
      // never starts empty.
      String path = ReportTableWriter.outputFile(strSessionId.equals("") ? "StatsGraphs" : strSessionId, strSrcFileName, ".pdf");
      // The images are looked up by test run, set name, data centre and fromAlert.
      ReportTableWriter.writeDocument(path, false, title, lines, sections, PDF.tableCellAlignmentArray, null, "", ReportTableWriter.statsGraphImages(testRun, reportSetName, activeDC, fromAlert));
      return path;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "generatePDFForStatsGraphs", "", "", "Exception - ", e);
      // Callers recognise failure by the empty path; the cause is only in the log.
      return "";
    }
  }
}
