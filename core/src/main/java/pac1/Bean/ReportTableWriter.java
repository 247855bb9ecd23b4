package pac1.Bean;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.rtf.RtfWriter2;

/**
 * Writes the tabular downloads of PDF, WordDoc and Excel: a title, lines of information and tables
 * (each with an optional heading, first row as header). PDF and Word (RTF) go through one iText
 * document; Excel is a POI workbook with one sheet.
 */
class ReportTableWriter
{
  private static String className = "ReportTableWriter";

  static final String CELL_SEPARATOR = "#@";

  /** One table of a report: its heading (may be empty) and its rows, the first being the header. */
  static class Section
  {
    String heading = "";
    String[][] rows = new String[0][];

    Section(String heading, String[][] rows)
    {
      this.heading = (heading == null) ? "" : heading;
      this.rows = (rows == null) ? new String[0][] : rows;
    }
  }

  /**
   * Path of the file to write. A source file name with a directory in it is taken as it is (the
   * client passes where to save); else the file goes into the logs folder of the work path, named
   * from the source file name or the prefix and the time.
   */
  static String outputFile(String prefix, String srcFileName, String ext)
  {
    if (srcFileName != null && (srcFileName.indexOf('/') > -1 || srcFileName.indexOf('\\') > -1))
      return srcFileName.toLowerCase().endsWith(ext) ? srcFileName : srcFileName + ext;

    String name = (srcFileName != null && !srcFileName.trim().equals("")) ? srcFileName : prefix;
    if (name == null || name.trim().equals(""))
      name = "report";
    name = name.trim().replaceAll("[^A-Za-z0-9_.-]", "_");
    File dir = new File(Config.getWorkPath() + "/webapps/logs");
    dir.mkdirs();
    return new File(dir, name + "_" + System.currentTimeMillis() + ext).getAbsolutePath();
  }

  /** Splits rows joined by "#@" into cells. */
  static String[][] splitRows(List rows)
  {
    if (rows == null)
      return new String[0][];
    String[][] arr = new String[rows.size()][];
    for (int i = 0; i < rows.size(); i++)
      arr[i] = splitCells(String.valueOf(rows.get(i)));
    return arr;
  }

  /** Cells of a row joined by "#@" (empty cells kept). */
  static String[] splitCells(String row)
  {
    return row.split(java.util.regex.Pattern.quote(CELL_SEPARATOR), -1);
  }

  /** Rows of String[] (or of "#@"-joined strings) to a table. */
  static String[][] toRows(List rows)
  {
    if (rows == null)
      return new String[0][];
    String[][] arr = new String[rows.size()][];
    for (int i = 0; i < rows.size(); i++)
    {
      Object row = rows.get(i);
      if (row instanceof String[])
        arr[i] = (String[]) row;
      else
        arr[i] = splitCells(String.valueOf(row));
    }
    return arr;
  }

  /**
   * Sections of a summary report: each page object is a map of sub-report name to its rows, shown
   * under the heading of the same position.
   */
  static List<Section> summarySections(List pageObject, String[] headings, String namePrefix)
  {
    List<Section> sections = new ArrayList<Section>();
    if (pageObject == null)
      return sections;
    for (int i = 0; i < pageObject.size(); i++)
    {
      String heading = (headings != null && i < headings.length) ? headings[i] : "";
      Map map = (Map) pageObject.get(i);
      if (map == null)
        continue;
      boolean first = true;
      for (Iterator it = map.keySet().iterator(); it.hasNext();)
      {
        Object key = it.next();
        String subName = String.valueOf(key);
        String title = namePrefix + heading;
        if (map.size() > 1 || !first)
          title = title + " - " + subName;
        sections.add(new Section(title, splitRows((List) map.get(key))));
        first = false;
      }
    }
    return sections;
  }

  /** Sections from a list of tables (String[][]), with their names and headers where given. */
  static List<Section> listSections(List tables, List names, List headers)
  {
    List<Section> sections = new ArrayList<Section>();
    if (tables == null)
      return sections;
    for (int i = 0; i < tables.size(); i++)
    {
      Object table = tables.get(i);
      String[][] rows;
      if (table instanceof String[][])
        rows = (String[][]) table;
      else if (table instanceof List)
        rows = toRows((List) table);
      else
        continue;
      if (headers != null && i < headers.size() && headers.get(i) instanceof String[])
      {
        String[][] withHeader = new String[rows.length + 1][];
        withHeader[0] = (String[]) headers.get(i);
        System.arraycopy(rows, 0, withHeader, 1, rows.length);
        rows = withHeader;
      }
      String name = (names != null && i < names.size() && names.get(i) != null) ? String.valueOf(names.get(i)) : "";
      sections.add(new Section(name, rows));
    }
    return sections;
  }

  /** Adds the non-empty strings to the lines. */
  static void addLines(List<String> lines, String... values)
  {
    for (String value : values)
      if (value != null && !value.trim().equals(""))
        lines.add(value);
  }

  /** Adds each row, its cells joined by spaces, to the lines. */
  static void addLines(List<String> lines, String[][] rows)
  {
    if (rows == null)
      return;
    for (String[] row : rows)
    {
      if (row == null)
        continue;
      StringBuilder sb = new StringBuilder();
      for (String cell : row)
        if (cell != null)
          sb.append(sb.length() > 0 ? "  " : "").append(cell);
      addLines(lines, sb.toString());
    }
  }

  /** Writes a PDF (rtf false) or a Word document in RTF (rtf true). */
  static void writeDocument(String path, boolean rtf, String title, List<String> lines, List<Section> sections, String[] alignment, int[] colWidth, String logoPath) throws Exception
  {
    writeDocument(path, rtf, title, lines, sections, alignment, colWidth, logoPath, null);
  }

  /** As above, with chart images (PNG files) after the title and lines. */
  static void writeDocument(String path, boolean rtf, String title, List<String> lines, List<Section> sections, String[] alignment, int[] colWidth, String logoPath, List<String> images) throws Exception
  {
    writeDocument(path, rtf, false, title, lines, sections, alignment, colWidth, logoPath, images);
  }

  /** As above; landscape turns the page whatever the number of columns. */
  static void writeDocument(String path, boolean rtf, boolean landscape, String title, List<String> lines, List<Section> sections, String[] alignment, int[] colWidth, String logoPath, List<String> images) throws Exception
  {
    int maxCols = 1;
    for (Section section : sections)
      for (String[] row : section.rows)
        if (row != null)
          maxCols = Math.max(maxCols, row.length);

    Document document = new Document(landscape || maxCols > 6 ? PageSize.A4.rotate() : PageSize.A4, 30, 30, 30, 30);
    FileOutputStream out = new FileOutputStream(path);
    try
    {
      if (rtf)
        RtfWriter2.getInstance(document, out);
      else
        PdfWriter.getInstance(document, out);
      document.open();

      if (logoPath != null && !logoPath.trim().equals("") && new File(logoPath).isFile())
      {
        try
        {
          Image logo = Image.getInstance(logoPath);
          logo.scaleToFit(120, 40);
          document.add(logo);
        }
        catch (Exception e)
        {
          Log.errorLog(className, "writeDocument", "", "", "Logo could not be read: " + logoPath);
        }
      }

      Paragraph titlePara = new Paragraph(title == null ? "" : title, new Font(Font.HELVETICA, 14, Font.BOLD));
      titlePara.setAlignment(Element.ALIGN_CENTER);
      document.add(titlePara);
      for (String line : lines)
        document.add(new Paragraph(line, new Font(Font.HELVETICA, 9)));
      if (images != null)
        for (String imagePath : images)
        {
          Image image = Image.getInstance(imagePath);
          image.scaleToFit(document.getPageSize().getWidth() - 60, 300);
          document.add(image);
        }

      Font headerFont = new Font(Font.HELVETICA, 8, Font.BOLD);
      Font cellFont = new Font(Font.HELVETICA, 8);
      for (Section section : sections)
      {
        if (!section.heading.equals(""))
          document.add(new Paragraph(section.heading, new Font(Font.HELVETICA, 11, Font.BOLD)));
        int cols = 1;
        for (String[] row : section.rows)
          if (row != null)
            cols = Math.max(cols, row.length);
        if (section.rows.length == 0)
          continue;
        Table table = new Table(cols);
        table.setWidth(100);
        table.setPadding(2);
        if (colWidth != null && colWidth.length == cols)
        {
          boolean positive = true;
          for (int w : colWidth)
            positive = positive && w > 0;
          if (positive)
            table.setWidths(colWidth);
        }
        for (int r = 0; r < section.rows.length; r++)
        {
          String[] row = section.rows[r];
          for (int c = 0; c < cols; c++)
          {
            String value = (row != null && c < row.length && row[c] != null) ? row[c] : "";
            Cell cell = new Cell(new Paragraph(value, r == 0 ? headerFont : cellFont));
            if (r == 0)
              cell.setHeader(true);
            cell.setHorizontalAlignment(alignmentOf(alignment, c));
            table.addCell(cell);
          }
          if (r == 0)
            table.endHeaders();
        }
        document.add(table);
        document.add(new Paragraph(" "));
      }
    }
    finally
    {
      if (document.isOpen())
        document.close();
      out.close();
    }
  }

  private static int alignmentOf(String[] alignment, int col)
  {
    if (alignment == null || col >= alignment.length || alignment[col] == null)
      return Element.ALIGN_LEFT;
    String a = alignment[col].trim().toLowerCase();
    if (a.startsWith("r"))
      return Element.ALIGN_RIGHT;
    if (a.startsWith("c"))
      return Element.ALIGN_CENTER;
    return Element.ALIGN_LEFT;
  }

  /** Writes an Excel workbook: one sheet with the title, the lines and the tables one below another. */
  static void writeExcel(String path, String sheetName, String title, List<String> lines, List<Section> sections) throws Exception
  {
    HSSFWorkbook workbook = new HSSFWorkbook();
    try
    {
      String name = (sheetName == null || sheetName.trim().equals("")) ? "Report" : sheetName.replaceAll("[\\[\\]*?/\\\\:]", "_");
      Sheet sheet = workbook.createSheet(name.length() > 31 ? name.substring(0, 31) : name);
      int rowNum = 0;
      sheet.createRow(rowNum++).createCell(0).setCellValue(title == null ? "" : title);
      for (String line : lines)
        sheet.createRow(rowNum++).createCell(0).setCellValue(line);
      for (Section section : sections)
      {
        rowNum++;
        if (!section.heading.equals(""))
          sheet.createRow(rowNum++).createCell(0).setCellValue(section.heading);
        for (String[] cells : section.rows)
        {
          Row row = sheet.createRow(rowNum++);
          if (cells == null)
            continue;
          for (int c = 0; c < cells.length; c++)
            setCell(row, c, cells[c]);
        }
      }
      FileOutputStream out = new FileOutputStream(path);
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

  /** Numbers are written as numbers, everything else as text. */
  private static void setCell(Row row, int col, String value)
  {
    org.apache.poi.ss.usermodel.Cell cell = row.createCell(col);
    if (value == null)
      return;
    String v = value.trim();
    if (v.matches("-?\\d+(\\.\\d+)?") && v.length() < 16)
      cell.setCellValue(Double.parseDouble(v));
    else
      cell.setCellValue(value);
  }

  /** Sections of a map of name to table. */
  static List<Section> mapSections(Map map)
  {
    List<Section> sections = new ArrayList<Section>();
    if (map == null)
      return sections;
    for (Iterator it = map.entrySet().iterator(); it.hasNext();)
    {
      Map.Entry entry = (Map.Entry) it.next();
      Object value = entry.getValue();
      if (value instanceof String[][])
        sections.add(new Section(String.valueOf(entry.getKey()), (String[][]) value));
      else if (value instanceof List)
      {
        List list = (List) value;
        boolean first = true;
        for (Object item : list)
        {
          if (item instanceof String[][])
            sections.add(new Section(first ? String.valueOf(entry.getKey()) : "", (String[][]) item));
          first = false;
        }
      }
    }
    return sections;
  }

  /** Sections of a multi data center summary: each data center's summary under its name. */
  static List<Section> multiDCSections(HashMap<String, ArrayList> multiDCdata, String[] headings)
  {
    List<Section> sections = new ArrayList<Section>();
    if (multiDCdata == null)
      return sections;
    for (Map.Entry<String, ArrayList> entry : multiDCdata.entrySet())
      sections.addAll(summarySections(entry.getValue(), headings, entry.getKey() + " : "));
    return sections;
  }

  /**
   * Chart images of a stats report set: the PNG files of its images folder
   * (<work>/webapps/logs/TR<n>/reports/statsReports/<report set>/images, alert/reports for alert
   * reports, reportsMD for all data centers).
   */
  static List<String> statsGraphImages(int testRun, String reportSetName, String activeDC, boolean fromAlert)
  {
    String dir = Config.getWorkPath() + "/webapps/logs/TR" + testRun + (fromAlert ? "/alert/reports" : (activeDC != null && activeDC.equalsIgnoreCase("ALL") ? "/reportsMD" : "/reports")) + "/statsReports/" + reportSetName + "/images";
    List<String> images = new ArrayList<String>();
    File[] files = new File(dir).listFiles();
    if (files != null)
    {
      java.util.Arrays.sort(files);
      for (File file : files)
        if (file.isFile() && file.getName().toLowerCase().endsWith(".png"))
          images.add(file.getAbsolutePath());
    }
    return images;
  }

  /** Table of the stats lower pane data (a JSON array of objects): the keys of the first object are the header. */
  static Section statsLowerSection(String statsLowerData)
  {
    try
    {
      org.json.simple.JSONArray arr = (org.json.simple.JSONArray) new org.json.simple.parser.JSONParser().parse(statsLowerData);
      List<String> keys = new ArrayList<String>();
      if (arr.size() > 0)
        for (Object key : ((Map) arr.get(0)).keySet())
          keys.add(String.valueOf(key));
      String[][] rows = new String[arr.size() + 1][];
      rows[0] = keys.toArray(new String[keys.size()]);
      for (int i = 0; i < arr.size(); i++)
      {
        Map obj = (Map) arr.get(i);
        rows[i + 1] = new String[keys.size()];
        for (int c = 0; c < keys.size(); c++)
          rows[i + 1][c] = obj.get(keys.get(c)) == null ? "" : String.valueOf(obj.get(keys.get(c)));
      }
      return new Section("", rows);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "statsLowerSection", "", "", "Exception - ", e);
      return new Section("", new String[0][]);
    }
  }

  /** Report set name of the stats lower pane data (its first object's "reportSetName"). */
  static String statsReportSetName(String statsLowerData)
  {
    try
    {
      org.json.simple.JSONArray arr = (org.json.simple.JSONArray) new org.json.simple.parser.JSONParser().parse(statsLowerData);
      Object name = ((Map) arr.get(0)).get("reportSetName");
      return name == null ? "" : name.toString();
    }
    catch (Exception e)
    {
      return "";
    }
  }
}
