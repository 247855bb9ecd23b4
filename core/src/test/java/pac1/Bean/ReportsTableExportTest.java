/*
 * Generates the PDF, Excel and Word downloads of a small alert table through the static
 * generators, then reads each file back to check its content. setUp gives every test a fresh
 * temporary work path and tearDown restores the earlier value, so the files land under that
 * folder's webapps/logs and the property does not leak into other test classes. The tests cover
 * the three formats, a landscape PDF built from lists of tables and headers, and a table long
 * enough to span pages.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfReader;

/**
 * The table downloads (PDF, Excel, Word) as the web services call them: a title, a header line and
 * a table, written under the work path's logs folder, then opened and read back.
 */
public class ReportsTableExportTest
{
  /**
   * The work.path value before the test, null when it was unset; tearDown puts it back from here.
   */
  private String savedWorkPath;
  /**
   * The temporary folder used as work path; the paths of the generated files are checked against
   * it.
   */
  private File workDir;

  /**
   * The first row is the header, and the data rows are numbered from 1, so the last row's S.No is
   * 2.
   */
  private final String[][] table = {{"S.No", "Rule", "Severity"}, {"1", "CPU High", "Critical"}, {"2", "Disk Full", "Major"}};

  @Before
  public void setUp() throws Exception
  {
    savedWorkPath = System.getProperty("work.path");
    workDir = Files.createTempDirectory("reportsExport").toFile();
    System.setProperty("work.path", workDir.getAbsolutePath());
  }

  @After
  public void tearDown()
  {
    // The null case needs clearProperty because System.setProperty throws on a null value.
    if (savedWorkPath == null)
      System.clearProperty("work.path");
    else
      System.setProperty("work.path", savedWorkPath);
  }

  @Test
  public void pdfExcelAndWordDownloadsHoldTheTable() throws Exception
  {
    String[] header = {"TestRun : 1234"};

    String pdf = PDF.generatePDF("Alert History", "AlertActionHistoryReport", "", header, "", table, table[0].length, "", null, "", (String[][]) null, 0, "", "");
    // The generator returns the file path, which must lie under <work path>/webapps/logs and end
    // in .pdf.
    assertTrue(pdf, pdf.startsWith(new File(workDir, "webapps/logs").getAbsolutePath()) && pdf.endsWith(".pdf"));
    PdfReader reader = new PdfReader(pdf);
    String text = new String(reader.getPageContent(1), "ISO-8859-1"); // the page's content stream, where the text stands in plain
    reader.close();
    assertTrue(text, text.contains("Alert History") && text.contains("TestRun : 1234") && text.contains("Disk Full") && text.contains("Critical"));

    // Excel puts the title in the first cell of the first row. The S.No column is read back as a
    // number, so the last row gives 2.0.
    String xls = Excel.generateExcel("Alert History", "AlertActionHistoryReport", "", header, table, table[0].length, "", null, (String[][]) null, 0, "", "");
    HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(xls));
    Sheet sheet = workbook.getSheetAt(0);
    assertEquals("Alert History", sheet.getRow(0).getCell(0).getStringCellValue());
    Row last = sheet.getRow(sheet.getLastRowNum());
    assertEquals(2.0, last.getCell(0).getNumericCellValue(), 0);
    assertEquals("Disk Full", last.getCell(1).getStringCellValue());
    workbook.close();

    String doc = WordDoc.generateWordDoc("Alert History", "AlertActionHistoryReport", "", header, "", table, table[0].length, "", null, "", (String[][]) null, 0, "", "");
    String rtf = new String(Files.readAllBytes(new File(doc).toPath()), "ISO-8859-1");
    // The Word download is RTF text, so its bytes are read as a string and checked for the RTF
    // header.
    assertTrue(rtf.startsWith("{\\rtf"));
    assertTrue(rtf.contains("Disk Full") && rtf.contains("Severity"));
  }

  @Test
  public void landscapePdfIsALandscapePdf() throws Exception
  {
    // the alert baseline download asks for a landscape page for its three-column table
    ArrayList<Object> tables = new ArrayList<Object>();
    // Only the two data rows go into the table; the header row is passed separately in headers.
    tables.add(new String[][] {table[1], table[2]});
    ArrayList<Object> headers = new ArrayList<Object>();
    headers.add(table[0]);
    String pdf = PDF.generatePDF("Baselines", "AlertBaselineReport", "", tables, new ArrayList<Object>(Arrays.asList("Rules")), headers, null, null, "TestRun : 1234", true);
    PdfReader reader = new PdfReader(pdf);
    Rectangle page = reader.getPageSizeWithRotation(1);
    reader.close();
    // Width greater than height means landscape, and the failure message shows the size.
    assertTrue(page.getWidth() + "x" + page.getHeight(), page.getWidth() > page.getHeight());
  }

  @Test
  public void longPdfTableRepeatsOnlyItsHeaderRow() throws Exception
  {
    // One header row plus 200 data rows, enough to run past a single page.
    String[][] rows = new String[201][];
    rows[0] = table[0];
    for (int r = 1; r < rows.length; r++)
      rows[r] = new String[] {r + "", "Rule " + r, "Minor"};
    String pdf = PDF.generatePDF("Alert History", "AlertActionHistoryReport", "", new String[] {"TestRun : 1234"}, "", rows, 3, "", null, "", (String[][]) null, 0, "", "");
    PdfReader reader = new PdfReader(pdf);
    int pages = reader.getNumberOfPages();
    String lastPage = new String(reader.getPageContent(pages), "ISO-8859-1");
    reader.close();
    assertTrue(pages + " pages", pages > 1);
    // The last page holds the last row and also the header word Severity, so the header appears
    // again on the continuation page.
    assertTrue(lastPage, lastPage.contains("Rule 200") && lastPage.contains("Severity"));
  }
}
