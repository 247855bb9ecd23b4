package pac1.Bean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * PDF downloads of the tables shown by the client and the web pages (iText): a title, lines of
 * information and tables. Each generate method returns the path of the file written, or "" on error.
 * The static settings (alignment, widths, filter) are set by the caller just before a download.
 */
public class PDF extends com.lowagie.text.pdf.PdfPageEventHelper
{
  private static String className = "PDF";
  private static final String EXT = ".pdf";

  public static String[] tableCellAlignmentArray = null;
  public static int[] cellWidth = new int[0];
  public static boolean isForAlert = false;
  public static boolean isLogoWithCustom = false;
  public static boolean isFromWDLowerPanel = false;
  public static String strCustomDir = "";
  public static String Filter = "";

  private static int[] colWidth = null;

  /** Column widths of the next table: the first array if given, else the second. */
  public static void setColWidth(int[] width, int[] otherWidth)
  {
    colWidth = (width != null) ? width : otherWidth;
  }

  /** Cell alignment ("left", "right", "center") of each column: the first array if given, else the second. */
  public static void setTableCellAlignment(String[] alignment, String[] otherAlignment)
  {
    tableCellAlignmentArray = (alignment != null) ? alignment : otherAlignment;
  }

  private static int[] widths()
  {
    if (isFromWDLowerPanel && cellWidth != null && cellWidth.length > 0)
      return cellWidth;
    return colWidth;
  }

  private static String logo(String logoPath)
  {
    if (isLogoWithCustom && strCustomDir != null && !strCustomDir.equals(""))
      return strCustomDir;
    return logoPath;
  }

  static String write(String path, String title, List<String> lines, List<ReportTableWriter.Section> sections, String logoPath)
  {
    return write(path, title, lines, sections, logoPath, false);
  }

  private static String write(String path, String title, List<String> lines, List<ReportTableWriter.Section> sections, String logoPath, boolean landscape)
  {
    try
    {
      if (Filter != null && !Filter.trim().equals(""))
        lines.add("Filter : " + Filter);
      ReportTableWriter.writeDocument(path, false, landscape, title, lines, sections, tableCellAlignmentArray, widths(), logo(logoPath), null);
      return path;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "write", "", "", "Exception - ", e);
      return "";
    }
  }

  /**
   * A table with lines above it: the information rows (String[] or String[][]), sub titles and top
   * labels. The source file name, where given, is where to save; else the file is named from the
   * session id (prefix).
   */
  public static String generatePDF(String title, String strSessionId, String strSrcFileName, Object[] info, String subTitle, String[][] data, int numCols, String subTitle2, String[][] subData, String subTitle3, String[][] topLabels, int numLines, String type, String logoPath)
  {
    if (ModuleDebugLevel.reportLogs > 0)
      Log.debugLog(className, "generatePDF", "", "", "title = " + title + ", strSessionId = " + strSessionId + ", strSrcFileName = " + strSrcFileName);
    List<String> lines = infoLines(info, subTitle, subTitle2, subData, subTitle3, topLabels);
    List<ReportTableWriter.Section> sections = new ArrayList<ReportTableWriter.Section>();
    sections.add(new ReportTableWriter.Section("", data));
    return write(ReportTableWriter.outputFile(strSessionId, strSrcFileName, EXT), title, lines, sections, logoPath);
  }

  static List<String> infoLines(Object[] info, String subTitle, String subTitle2, String[][] subData, String subTitle3, String[][] topLabels)
  {
    List<String> lines = new ArrayList<String>();
    if (info instanceof String[][])
      ReportTableWriter.addLines(lines, (String[][]) info);
    else if (info != null)
      for (Object line : info)
        ReportTableWriter.addLines(lines, line == null ? null : String.valueOf(line));
    ReportTableWriter.addLines(lines, subTitle, subTitle2);
    ReportTableWriter.addLines(lines, subData);
    ReportTableWriter.addLines(lines, subTitle3);
    ReportTableWriter.addLines(lines, topLabels);
    return lines;
  }

  /** Several tables: their rows, names and header rows in three lists; table types and extra lines follow. */
  public static String generatePDF(String title, String strSessionId, String strSrcFileName, ArrayList tables, ArrayList tableNames, ArrayList tableHeaders, String[][] tableTypes, String[] extraInfo, String header)
  {
    return generatePDF(title, strSessionId, strSrcFileName, tables, tableNames, tableHeaders, tableTypes, extraInfo, header, false);
  }

  public static String generatePDF(String title, String strSessionId, String strSrcFileName, ArrayList tables, ArrayList tableNames, ArrayList tableHeaders, String[][] tableTypes, String[] extraInfo, String header, boolean landscape)
  {
    List<String> lines = new ArrayList<String>();
    ReportTableWriter.addLines(lines, header);
    if (extraInfo != null)
      ReportTableWriter.addLines(lines, extraInfo);
    List<ReportTableWriter.Section> sections = ReportTableWriter.listSections(tables, tableNames, tableHeaders);
    return write(ReportTableWriter.outputFile(strSessionId, strSrcFileName, EXT), title, lines, sections, "", landscape);
  }

  /** A compare table, written into the compare report folder given as path. */
  public static String generatePDFForCompare(String title, String strSessionId, String fileType, Object[] info, String subTitle, String[][] data, int numCols, String skip, String[][] subData, String subTitle3, String[][] topLabels, int numLines, String type, String logoPath, String path)
  {
    new File(path).mkdirs();
    List<String> lines = infoLines(info, subTitle, "", subData, subTitle3, topLabels);
    List<ReportTableWriter.Section> sections = new ArrayList<ReportTableWriter.Section>();
    sections.add(new ReportTableWriter.Section("", data));
    return write(ReportTableWriter.outputFile("", path + "/" + title.replaceAll("[^A-Za-z0-9_.-]", "_"), EXT), title, lines, sections, logoPath);
  }

  /**
   * Stats tables: each list holds the rows ("#@" between cells) of one table; then the graph image
   * files and a last table of rows.
   */
  public static String generatePDFForStats(String title, String strSessionId, String strSrcFileName, Object[] info, String header, ArrayList statsData, int[] colsCnt, String fileName, String[] graphFiles, String subTitle, String[][] tableData, int numCols, String type, String logoPath, Object extra1, Object extra2, String reportFileName, String productName, String sessionId, Object extra3)
  {
    List<String> lines = infoLines(info, header, subTitle, null, "", null);
    List<ReportTableWriter.Section> sections = statsSections(statsData);
    if (tableData != null)
      sections.add(new ReportTableWriter.Section("", tableData));
    String name = (fileName != null && !fileName.trim().equals("")) ? fileName : reportFileName;
    return write(ReportTableWriter.outputFile(strSessionId, name, EXT), title, lines, sections, logoPath);
  }

  static List<ReportTableWriter.Section> statsSections(List statsData)
  {
    List<ReportTableWriter.Section> sections = new ArrayList<ReportTableWriter.Section>();
    if (statsData == null)
      return sections;
    for (Object table : statsData)
      if (table instanceof List)
        sections.add(new ReportTableWriter.Section("", ReportTableWriter.toRows((List) table)));
    return sections;
  }

  /** Summary report: each page object maps sub report names to rows, under the heading of the same position. */
  public static String summaryReportDownload(String title, String strSessionId, String strSrcFileName, ArrayList<Object> pageObject, int[] headerCountArray, String[] summaryReportTable, String presetNameList, Object extra)
  {
    List<String> lines = new ArrayList<String>();
    ReportTableWriter.addLines(lines, presetNameList);
    return write(ReportTableWriter.outputFile(strSessionId, strSrcFileName, EXT), title, lines, ReportTableWriter.summarySections(pageObject, summaryReportTable, ""), "");
  }

  /** Summary report of several data centers, one after another. */
  public static String summaryReportDownloadForMultiDC(String title, String strSessionId, String strSrcFileName, HashMap<String, ArrayList> multiDCdata, int[] colsCount, String[] summaryReportTable, String presetNameList)
  {
    List<String> lines = new ArrayList<String>();
    ReportTableWriter.addLines(lines, presetNameList);
    return write(ReportTableWriter.outputFile(strSessionId, strSrcFileName, EXT), title, lines, ReportTableWriter.multiDCSections(multiDCdata, summaryReportTable), "");
  }

  /** HAR tables: one table per name, with the environment and times above. */
  public static String createTablesForHar(String title, String strSessionId, String strSrcFileName, String reportHeading, LinkedHashMap<String, String[][]> data, String envName, String testRun, String startTime, String dancingStartTime)
  {
    List<String> lines = harLines(reportHeading, envName, testRun, startTime, dancingStartTime);
    return write(ReportTableWriter.outputFile(strSessionId, strSrcFileName, EXT), title, lines, ReportTableWriter.mapSections(data), "");
  }

  static List<String> harLines(String reportHeading, String envName, String testRun, String startTime, String dancingStartTime)
  {
    List<String> lines = new ArrayList<String>();
    ReportTableWriter.addLines(lines, reportHeading);
    if (envName != null && !envName.equals(""))
      lines.add("Environment : " + envName);
    if (testRun != null && !testRun.equals(""))
      lines.add("Test Run : " + testRun);
    if (startTime != null && !startTime.equals(""))
      lines.add("Start Time : " + startTime);
    if (dancingStartTime != null && !dancingStartTime.equals(""))
      lines.add("Time : " + dancingStartTime);
    return lines;
  }

  /** Mark and measure tables of HAR pages, with the page data (name : value) above. */
  public static String createPDFTableForMarkAndMeasure(String title, String strSessionId, String strSrcFileName, String reportHeading, HashMap<String, Vector<String[][]>> data, String envName, String testRun, String startTime, String dancingStartTime, JSONObject pageDataObj)
  {
    List<String> lines = harLines(reportHeading, envName, testRun, startTime, dancingStartTime);
    if (pageDataObj != null)
      for (Object key : pageDataObj.keySet())
        lines.add(key + " : " + pageDataObj.get(key));
    return write(ReportTableWriter.outputFile(strSessionId, strSrcFileName, EXT), title, lines, ReportTableWriter.mapSections(data), "");
  }

  /**
   * Rows of a JSON array of objects: the header row is renameArray (comma separated) when it names
   * every column, else the keys; columns in the order of colOrder (comma separated keys) or of the
   * first object.
   */
  public static String[][] get2DArrayFromJSON2(String jsonData, String renameArray, String skipColumns, String colOrder)
  {
    try
    {
      JSONArray arr = (JSONArray) new JSONParser().parse(jsonData);
      List<String> keys = new ArrayList<String>();
      if (colOrder != null && !colOrder.trim().equals(""))
      {
        for (String key : colOrder.split(","))
          keys.add(key.trim());
      }
      else if (arr.size() > 0)
      {
        for (Iterator it = ((JSONObject) arr.get(0)).keySet().iterator(); it.hasNext();)
          keys.add(String.valueOf(it.next()));
      }
      if (skipColumns != null && !skipColumns.trim().equals(""))
        for (String skip : skipColumns.split(","))
          keys.remove(skip.trim());

      String[][] result = new String[arr.size() + 1][keys.size()];
      String[] names = (renameArray == null || renameArray.trim().equals("")) ? null : renameArray.split(",");
      for (int c = 0; c < keys.size(); c++)
        result[0][c] = (names != null && names.length == keys.size()) ? names[c].trim() : keys.get(c);
      for (int r = 0; r < arr.size(); r++)
      {
        JSONObject obj = (JSONObject) arr.get(r);
        for (int c = 0; c < keys.size(); c++)
        {
          Object value = obj.get(keys.get(c));
          result[r + 1][c] = (value == null) ? "" : String.valueOf(value);
        }
      }
      return result;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "get2DArrayFromJSON2", "", "", "Exception - ", e);
      return new String[][] {{""}};
    }
  }
}
