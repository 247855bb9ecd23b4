/*
 * Builds Word downloads by turning each caller's table arguments into a list of text lines and a
 * list of table sections, then handing both to ReportTableWriter.writeDocument. Column widths,
 * cell alignment, the filter text and the custom logo folder are static fields shared by every
 * call and thread. A caller sets them before generating, and they stay in force for later calls
 * until changed. Every generate method except the stats graphs pair ends in write, which adds the
 * filter line and picks the logo. The stats graphs pair calls writeDocument itself, passing chart
 * images.
 */
package pac1.Bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Word downloads (RTF written by iText, saved as .doc) of the tables shown by the client and the web
 * pages, laid out like the PDF downloads. Each generate method returns the path of the file written,
 * or "" on error.
 */
public class WordDoc
{
  private static String className = "WordDoc";
  private static final String EXT = ".doc";

  public static boolean isForAlert = false;
  /**
   * When true and strCustomDir is non-empty, write uses strCustomDir as the logo in place of the
   * caller's logoPath.
   */
  public static boolean isLogoWithCustom = false;
  public static String strCustomDir = "";
  /**
   * When non-blank, write appends "Filter : " plus this text as the last info line of each
   * document.
   */
  public static String Filter = "";
  private static String osName = "";

  private static int[] colWidth = null;
  private static String[] tableCellAlignment = null;

  /**
   * The first array wins when it is not null, otherwise the second is used, and both null leaves
   * colWidth null. The array is kept rather than copied, so a later change by the caller shows in
   * the next document.
   */
  public static void setColWidth(int[] width, int[] otherWidth)
  {
    colWidth = (width != null) ? width : otherWidth;
  }

  /**
   * Same choice as setColWidth: alignment if it is not null, otherwise otherAlignment.
   */
  public static void setTableCellAlignment(String[] alignment, String[] otherAlignment)
  {
    tableCellAlignment = (alignment != null) ? alignment : otherAlignment;
  }

  /** Operating system of the browser that downloads (kept for the log). */
  public static void setOSName(String name)
  {
    osName = name;
  }

  /**
   * Adds the filter line to the caller's own list, so the passed list is changed. For example,
   * Filter "Region=East" gives a last line "Filter : Region=East". Any exception, whether from
   * logging or writing, is logged and turns into "", so callers test for "" rather than catching.
   */
  static String write(String path, String title, List<String> lines, List<ReportTableWriter.Section> sections, String logoPath)
  {
    try
    {
      if (ModuleDebugLevel.reportLogs > 0)
        Log.debugLog(className, "write", "", "", "path = " + path + ", osName = " + osName);
      if (Filter != null && !Filter.trim().equals(""))
        lines.add("Filter : " + Filter);
      // Example: isLogoWithCustom true with strCustomDir "/custom" gives the logo "/custom"; with
      // strCustomDir "" the caller's logoPath is kept.
      String logo = (isLogoWithCustom && strCustomDir != null && !strCustomDir.equals("")) ? strCustomDir : logoPath;
      ReportTableWriter.writeDocument(path, true, title, lines, sections, tableCellAlignment, colWidth, logo);
      return path;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "write", "", "", "Exception - ", e);
      return "";
    }
  }

  /**
   * Wraps a single table in one untitled section for the one-table downloads.
   */
  private static List<ReportTableWriter.Section> one(String[][] data)
  {
    List<ReportTableWriter.Section> sections = new ArrayList<ReportTableWriter.Section>();
    sections.add(new ReportTableWriter.Section("", data));
    return sections;
  }

  /** A table with lines above it; see PDF.generatePDF. */
  public static String generateWordDoc(String title, String strSessionId, String strSrcFileName, Object[] info, String subTitle, String[][] data, int numCols, String subTitle2, String[][] subData, String subTitle3, String[][] topLabels, int numLines, String type, String logoPath)
  {
    List<String> lines = PDF.infoLines(info, subTitle, subTitle2, subData, subTitle3, topLabels);
    // The file path comes from outputFile using the session ID, the source file name and the .doc
    // extension.
    return write(ReportTableWriter.outputFile(strSessionId, strSrcFileName, EXT), title, lines, one(data), logoPath);
  }

  /** Several tables: their rows, names and header rows in three lists. */
  public static String generateWordDoc(String title, String strSessionId, String strSrcFileName, ArrayList tables, ArrayList tableNames, ArrayList tableHeaders, String[][] tableTypes, String[] extraInfo, String header)
  {
    // Header lines come first, then extraInfo when given. The three lists become sections through
    // listSections, and no logo is passed.
    List<String> lines = new ArrayList<String>();
    ReportTableWriter.addLines(lines, header);
    if (extraInfo != null)
      ReportTableWriter.addLines(lines, extraInfo);
    return write(ReportTableWriter.outputFile(strSessionId, strSrcFileName, EXT), title, lines, ReportTableWriter.listSections(tables, tableNames, tableHeaders), "");
  }

  /** Stats tables: each list holds the rows ("#@" between cells) of one table, then a last table. */
  public static String generateWordDocForStats(String title, String strSessionId, String strSrcFileName, Object[] info, String header, ArrayList statsData, int[] colsCnt, String fileName, Object graphFiles, String subTitle, String[][] tableData, int numCols, String type, String logoPath, String reportFileName, String productName, Object extra)
  {
    List<String> lines = PDF.infoLines(info, header, subTitle, null, "", null);
    List<ReportTableWriter.Section> sections = PDF.statsSections(statsData);
    // A null tableData adds no last section.
    if (tableData != null)
      sections.add(new ReportTableWriter.Section("", tableData));
    // A null or blank fileName falls back to reportFileName, so fileName "" with reportFileName
    // "Stats" names the file from "Stats".
    String name = (fileName != null && !fileName.trim().equals("")) ? fileName : reportFileName;
    return write(ReportTableWriter.outputFile(strSessionId, name, EXT), title, lines, sections, logoPath);
  }

  public static String generateWordDocForSummary(String title, String strSessionId, String strSrcFileName, ArrayList<Object> pageObject, int[] headerCountArray, String[] summaryReportTable, String presetNameList, Object extra)
  {
    List<String> lines = new ArrayList<String>();
    ReportTableWriter.addLines(lines, presetNameList);
    return write(ReportTableWriter.outputFile(strSessionId, strSrcFileName, EXT), title, lines, ReportTableWriter.summarySections(pageObject, summaryReportTable, ""), "");
  }

  public static String generateWordDocForSummaryForMultiDC(String title, String strSessionId, String strSrcFileName, HashMap<String, ArrayList> multiDCdata, int[] colsCount, String[] summaryReportTable, String presetNameList)
  {
    List<String> lines = new ArrayList<String>();
    ReportTableWriter.addLines(lines, presetNameList);
    return write(ReportTableWriter.outputFile(strSessionId, strSrcFileName, EXT), title, lines, ReportTableWriter.multiDCSections(multiDCdata, summaryReportTable), "");
  }

  /** A compare table, written into the compare report folder given as path. */
  public static String generateWordDocFromCompare(String title, String strSessionId, String fileType, Object[] info, String subTitle, String[][] data, int numCols, String skip, String[][] subData, String subTitle3, String[][] topLabels, int numLines, String type, String logoPath, String path, String activeDC)
  {
    // Creates the compare folder first, because the output path below is built inside it.
    new java.io.File(path).mkdirs();
    List<String> lines = PDF.infoLines(info, subTitle, "", subData, subTitle3, topLabels);
    // The text "null" is skipped as well as null and empty, so only a real data center name adds a
    // line.
    if (activeDC != null && !activeDC.equals("") && !activeDC.equalsIgnoreCase("null"))
      lines.add("Data Center : " + activeDC);
    // Any character other than a letter, digit, underscore, dot or dash in the title becomes an
    // underscore. For example, the title "CPU / Mem" gives the name "CPU___Mem".
    return write(ReportTableWriter.outputFile("", path + "/" + title.replaceAll("[^A-Za-z0-9_.-]", "_"), EXT), title, lines, one(data), logoPath);
  }

  public static String createTablesForHar(String title, String strSessionId, String strSrcFileName, String reportHeading, LinkedHashMap<String, String[][]> data, String envName, String testRun, String startTime, String dancingStartTime)
  {
    List<String> lines = PDF.harLines(reportHeading, envName, testRun, startTime, dancingStartTime);
    return write(ReportTableWriter.outputFile(strSessionId, strSrcFileName, EXT), title, lines, ReportTableWriter.mapSections(data), "");
  }

  /** Word download of the graphs of a stats report set: its chart images and the table of its lower pane data. */
  public static String generateRptReportWordDocForStatsGraphs(String title, String[] userProfArr, String strSessionId, String strSrcFileName, String[] selectedGraphNames, int testRun, String statsLowerData, String productName, String activeDC, Object extra)
  {
    // Delegates with fromAlert false.
    return generateRptReportWordDocForStatsGraphs(title, userProfArr, strSessionId, strSrcFileName, selectedGraphNames, testRun, statsLowerData, productName, activeDC, false, extra);
  }

  public static String generateRptReportWordDocForStatsGraphs(String title, String[] userProfArr, String strSessionId, String strSrcFileName, String[] selectedGraphNames, int testRun, String statsLowerData, String productName, String activeDC, boolean fromAlert, Object extra)
  {
    try
    {
      // The report set name read from the lower pane data is used twice: as an info line and to
      // locate the chart images.
      String reportSetName = ReportTableWriter.statsReportSetName(statsLowerData);
      List<String> lines = new ArrayList<String>();
      ReportTableWriter.addLines(lines, productName, "Test Run : " + testRun, reportSetName);
      List<ReportTableWriter.Section> sections = new ArrayList<ReportTableWriter.Section>();
      sections.add(ReportTableWriter.statsLowerSection(statsLowerData));
      // An empty session ID is replaced by "StatsGraphs" as the first part passed to outputFile.
      String path = ReportTableWriter.outputFile(strSessionId.equals("") ? "StatsGraphs" : strSessionId, strSrcFileName, EXT);
      // Calls writeDocument directly, so the Filter line and custom logo that write adds are not
      // applied, and no column widths or logo are passed. The chart images come from
      // statsGraphImages for the test run, report set, data center and alert flag.
      ReportTableWriter.writeDocument(path, true, title, lines, sections, tableCellAlignment, null, "", ReportTableWriter.statsGraphImages(testRun, reportSetName, activeDC, fromAlert));
      return path;
    }
    catch (Exception e)
    {
      // Errors are logged and turned into "", as in write.
      Log.stackTraceLog(className, "generateRptReportWordDocForStatsGraphs", "", "", "Exception - ", e);
      return "";
    }
  }
}
