/*
 * Writes .xls downloads by turning each generate method's arguments into a list of information
 * lines and a list of table sections, then passing both to ReportTableWriter.writeExcel through
 * write. Line building is shared with PDF (infoLines, harLines, statsSections), and section
 * building comes from ReportTableWriter. Trend and stats graph downloads then reopen the written
 * workbook with POI and draw chart images below the first sheet's data. The public static fields
 * are shared by every caller in the process, so a value set for one download stays for the next
 * until it is reset.
 */
package pac1.Bean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.util.IOUtils;
import org.json.simple.JSONObject;

/**
 * Excel downloads (POI, .xls) of the tables shown by the client and the web pages: a title, lines of
 * information and tables on one sheet. Each generate method returns the path of the file written, or
 * "" on error.
 */
public class Excel
{
  /**
   * Class tag passed to every Log call in this class.
   */
  private static String className = "Excel";
  /**
   * Appended by ReportTableWriter.outputFile to build the output file name from the session and
   * source name.
   */
  private static final String EXT = ".xls";

  public static boolean isForAlert = false;
  public static boolean isLogoWithCustom = false;
  public static String strCustomDir = "";
  /**
   * Read by write on every call, so a filter set for one download also appears in later downloads
   * until it is cleared.
   */
  public static String Filter = "";

  private static int[] colWidth = null;
  private static String[] tableCellAlignment = null;

  /**
   * The first array wins unless it is null, in which case the fallback is kept, and that may be
   * null too.
   */
  public static void setColWidth(int[] width, int[] otherWidth)
  {
    colWidth = (width != null) ? width : otherWidth;
  }

  public static void setTableCellAlignment(String[] alignment, String[] otherAlignment)
  {
    tableCellAlignment = (alignment != null) ? alignment : otherAlignment;
  }

  /**
   * The caller's lines list is changed in place, because the filter line is appended to it before
   * writing. Any exception from writeExcel is logged and turned into "", which the image methods
   * check before reopening the file.
   */
  static String write(String path, String title, List<String> lines, List<ReportTableWriter.Section> sections)
  {
    try
    {
      // The null check is needed because Filter is public and can be set to null; a blank filter
      // adds no line.
      if (Filter != null && !Filter.trim().equals(""))
        lines.add("Filter : " + Filter);
      ReportTableWriter.writeExcel(path, title, title, lines, sections);
      return path;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "write", "", "", "Exception - ", e);
      return "";
    }
  }

  /**
   * Wraps a single table as one section with an empty name, so the single-table methods share
   * write with the list-based ones.
   */
  private static List<ReportTableWriter.Section> one(String[][] data)
  {
    List<ReportTableWriter.Section> sections = new ArrayList<ReportTableWriter.Section>();
    sections.add(new ReportTableWriter.Section("", data));
    return sections;
  }

  /** A table with lines above it; see PDF.generatePDF. */
  public static String generateExcel(String title, String strSessionId, String strSrcFileName, Object[] info, String[][] data, int numCols, String subTitle, String[][] subData, String[][] topLabels, int numLines, String type, String extra)
  {
    if (ModuleDebugLevel.reportLogs > 0)
      Log.debugLog(className, "generateExcel", "", "", "title = " + title + ", strSessionId = " + strSessionId + ", strSrcFileName = " + strSrcFileName);
    List<String> lines = PDF.infoLines(info, subTitle, "", subData, "", topLabels);
    return write(ReportTableWriter.outputFile(strSessionId, strSrcFileName, EXT), title, lines, one(data));
  }

  /** Several tables: their rows, names and header rows in three lists. */
  public static String generateExcel(String title, String strSessionId, String strSrcFileName, ArrayList tables, ArrayList tableNames, ArrayList tableHeaders, String[][] tableTypes, String[] extraInfo, String header)
  {
    return generateExcel(title, strSessionId, strSrcFileName, tables, tableNames, tableHeaders, tableTypes, extraInfo, header, false);
  }

  /**
   * The header lines come first and the extraInfo lines follow. The three lists are read in
   * parallel by listSections, so the table at each index goes with the name and header row at the
   * same index.
   */
  public static String generateExcel(String title, String strSessionId, String strSrcFileName, ArrayList tables, ArrayList tableNames, ArrayList tableHeaders, String[][] tableTypes, String[] extraInfo, String header, boolean flag)
  {
    List<String> lines = new ArrayList<String>();
    ReportTableWriter.addLines(lines, header);
    if (extraInfo != null)
      ReportTableWriter.addLines(lines, extraInfo);
    return write(ReportTableWriter.outputFile(strSessionId, strSrcFileName, EXT), title, lines, ReportTableWriter.listSections(tables, tableNames, tableHeaders));
  }

  public static String generateExcelForDevPortal(String title, String strSessionId, String strSrcFileName, Object[] info, String[][] data, int numCols, String subTitle, String[][] subData, String[][] topLabels, int numLines, String type, String extra)
  {
    return generateExcel(title, strSessionId, strSrcFileName, info, data, numCols, subTitle, subData, topLabels, numLines, type, extra);
  }

  /** Stats tables: each list holds the rows ("#@" between cells) of one table. */
  public static String generateExcelForStats(String title, String strSessionId, String strSrcFileName, Object[] info, ArrayList statsData, int[] colsCnt, String reportMode, String[][] subData, String[][] topLabels, int numLines, String type, String fileName, String productName, Object extra)
  {
    List<String> lines = PDF.infoLines(info, "", "", subData, "", topLabels);
    // A null or blank fileName falls back to strSrcFileName; for example, fileName " " writes
    // under strSrcFileName.
    String name = (fileName != null && !fileName.trim().equals("")) ? fileName : strSrcFileName;
    return write(ReportTableWriter.outputFile(strSessionId, name, EXT), title, lines, PDF.statsSections(statsData));
  }

  /** Summary report: each page object maps sub report names to rows, under the heading of the same position. */
  public static String generateExcelForSummary(String title, String strSessionId, String strSrcFileName, Object[] info, ArrayList<Object> pageObject, int[] headerCountArray, String subTitle, Iterator<String> iterator, String[][] topLabels, int numLines, String type, String fileName, String[] summaryReportTable, String presetNameList, Object extra)
  {
    List<String> lines = new ArrayList<String>();
    ReportTableWriter.addLines(lines, subTitle, presetNameList);
    String name = (fileName != null && !fileName.trim().equals("")) ? fileName : strSrcFileName;
    // Sub report sections come from the page objects in the order of summaryReportTable; the empty
    // last argument is passed as given.
    return write(ReportTableWriter.outputFile(strSessionId, name, EXT), title, lines, ReportTableWriter.summarySections(pageObject, summaryReportTable, ""));
  }

  public static String generateExcelForSummaryForMultiDC(String title, String strSessionId, String strSrcFileName, Object[] info, HashMap<String, ArrayList> multiDCdata, int[] colsCount, String subTitle, String[][] subData, String[][] topLabels, int numLines, String type, String fileName, String[] summaryReportTable, String presetNameList)
  {
    List<String> lines = new ArrayList<String>();
    ReportTableWriter.addLines(lines, subTitle, presetNameList);
    String name = (fileName != null && !fileName.trim().equals("")) ? fileName : strSrcFileName;
    return write(ReportTableWriter.outputFile(strSessionId, name, EXT), title, lines, ReportTableWriter.multiDCSections(multiDCdata, summaryReportTable));
  }

  /** A compare table. */
  public static String generateExcelFromCompare(String title, String strSessionId, String fileType, Object[] info, String[][] data, int numCols, String skip, String[][] subData, String[][] topLabels, int numLines, String type, String extra)
  {
    List<String> lines = PDF.infoLines(info, "", "", subData, "", topLabels);
    // The output file is named after the title, not after fileType or a source file name.
    return write(ReportTableWriter.outputFile(strSessionId, title, EXT), title, lines, one(data));
  }

  /** A trend compare table with the trend chart images of the compare report folder (path) below it. */
  public static String generateExcelForTrend(String title, String strSessionId, String fileType, Object[] info, String[][] data, int numCols, String skip, String[][] subData, String[][] topLabels, int numLines, String type, String extra, String path, String[] trendImages)
  {
    String file = generateExcelFromCompare(title, strSessionId, fileType, info, data, numCols, skip, subData, topLabels, numLines, type, extra);
    // Returns early when writing failed, so addImages never opens a file that was not written. It
    // also returns early when there are no images to add.
    if (file.equals("") || trendImages == null || trendImages.length == 0)
      return file;
    return addImages(file, path, trendImages);
  }

  public static String createTablesForHar(String title, String strSessionId, String strSrcFileName, String reportHeading, LinkedHashMap<String, String[][]> data, String envName, String testRun, String startTime, String dancingStartTime)
  {
    List<String> lines = PDF.harLines(reportHeading, envName, testRun, startTime, dancingStartTime);
    return write(ReportTableWriter.outputFile(strSessionId, strSrcFileName, EXT), title, lines, ReportTableWriter.mapSections(data));
  }

  public static String createTableForMarkAndMeasure(String title, String strSessionId, String strSrcFileName, String reportHeading, HashMap<String, Vector<String[][]>> data, String envName, String testRun, String startTime, String dancingStartTime, JSONObject pageDataObj)
  {
    List<String> lines = PDF.harLines(reportHeading, envName, testRun, startTime, dancingStartTime);
    // Each key of the page data object becomes a "key : value" line below the HAR heading lines.
    if (pageDataObj != null)
      for (Object key : pageDataObj.keySet())
        lines.add(key + " : " + pageDataObj.get(key));
    return write(ReportTableWriter.outputFile(strSessionId, strSrcFileName, EXT), title, lines, ReportTableWriter.mapSections(data));
  }

  /** Excel download of the graphs of a stats report set: the table of its lower pane data with its chart images below. */
  public static String generateRptReportExcelGraphsForStatsGraph(int testRun, String title, String[] selectedGraphNames, String reportSetName, String strSrcFileName, String statsLowerData, String productName, String activeDC, Object extra)
  {
    return generateRptReportExcelGraphsForStatsGraph(testRun, title, selectedGraphNames, reportSetName, strSrcFileName, statsLowerData, productName, activeDC, false, extra);
  }

  public static String generateRptReportExcelGraphsForStatsGraph(int testRun, String title, String[] selectedGraphNames, String reportSetName, String strSrcFileName, String statsLowerData, String productName, String activeDC, boolean fromAlert, Object extra)
  {
    List<String> lines = new ArrayList<String>();
    ReportTableWriter.addLines(lines, productName, "Test Run : " + testRun, reportSetName);
    List<ReportTableWriter.Section> sections = new ArrayList<ReportTableWriter.Section>();
    sections.add(ReportTableWriter.statsLowerSection(statsLowerData));
    // The file goes under the fixed session folder "StatsGraphs" instead of a caller's session id.
    String file = write(ReportTableWriter.outputFile("StatsGraphs", strSrcFileName, EXT), title, lines, sections);
    List<String> images = ReportTableWriter.statsGraphImages(testRun, reportSetName, activeDC, fromAlert);
    if (file.equals("") || images.isEmpty())
      return file;
    // Only the file names are kept, and every name is then resolved against the folder of the
    // first image. An image held in any other folder is therefore looked for in the wrong place
    // and skipped by addImages.
    String[] names = new String[images.size()];
    for (int i = 0; i < names.length; i++)
      names[i] = new File(images.get(i)).getName();
    return addImages(file, new File(images.get(0)).getParent(), names);
  }

  /** Puts the images (file names in dir) below the table of the workbook's first sheet. */
  private static String addImages(String file, String dir, String[] imageNames)
  {
    try
    {
      // Reopens the workbook just written by write, so the images land on the same first sheet as
      // the table.
      HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(file));
      HSSFSheet sheet = workbook.getSheetAt(0);
      HSSFPatriarch patriarch = sheet.createDrawingPatriarch();
      // getLastRowNum is zero-based, so adding 2 leaves one empty row; for example, a table ending
      // on row 10 gets its first image anchored at row 12.
      int row = sheet.getLastRowNum() + 2;
      for (String image : imageNames)
      {
        File imageFile = new File(dir, image);
        // A name that is not a regular file in dir is skipped without a log entry, and the
        // following images move up into its place.
        if (!imageFile.isFile())
          continue;
        FileInputStream in = new FileInputStream(imageFile);
        byte[] bytes = IOUtils.toByteArray(in);
        in.close();
        // Only a .png ending, in any letter case, is stored as PNG; every other extension is
        // stored as JPEG.
        int format = image.toLowerCase().endsWith(".png") ? Workbook.PICTURE_TYPE_PNG : Workbook.PICTURE_TYPE_JPEG;
        int index = workbook.addPicture(bytes, format);
        // Each picture is stretched across columns 0 to 8 and 20 rows. Adding 22 leaves two empty
        // rows between pictures; for example, the first picture spans rows 12 to 32 and the next
        // starts at 34.
        patriarch.createPicture(new HSSFClientAnchor(0, 0, 0, 0, (short) 0, row, (short) 8, row + 20), index);
        row += 22;
      }
      // The nested finally blocks close the output stream and then the workbook, even when writing
      // throws.
      try
      {
        FileOutputStream out = new FileOutputStream(file);
        try
        {
          workbook.write(out);
        }
        finally
        {
          out.close();
        }
      }
      finally
      {
        workbook.close();
      }
    }
    catch (Exception e)
    {
      // On any failure the error is logged and the same path is still returned, so the caller
      // cannot tell whether the images were added.
      Log.stackTraceLog(className, "addImages", "", "", "Exception - ", e);
    }
    return file;
  }
}
