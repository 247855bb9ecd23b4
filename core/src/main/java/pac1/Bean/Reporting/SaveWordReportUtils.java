package pac1.Bean.Reporting;

import java.awt.Color;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.rtf.style.RtfFont;

import pac1.Bean.Log;

/**
 * Pieces of the Word reports (iText RTF): the page header, the title page, chapter headings, text in
 * a font, label/value lines and blank lines.
 */
public class SaveWordReportUtils
{
  private static String className = "SaveWordReportUtils";

  /** Header of every page: the report name on the right, small and grey. */
  public static HeaderFooter AddHeader(byte debugLevel)
  {
    if (debugLevel > 1)
      Log.debugLogAlways(className, "AddHeader", "", "", "Method called");
    HeaderFooter header = new HeaderFooter(new Phrase("Performance Test Report", new RtfFont("Calibri", 8, Font.NORMAL, Color.GRAY)), false);
    header.setAlignment(Element.ALIGN_RIGHT);
    header.setBorder(0);
    return header;
  }

  /**
   * Title page: report name, product, the time range shown and who made it when. False when it
   * could not be written.
   */
  public static boolean createTitleOfPage(byte debugLevel, Document document, String userName, String product, String reportName, String dateRange)
  {
    try
    {
      if (debugLevel > 1)
        Log.debugLogAlways(className, "createTitleOfPage", "", "", "reportName = " + reportName + ", dateRange = " + dateRange);
      for (int i = 0; i < 6; i++)
        document.add(createBlankLineMajor(debugLevel));
      Paragraph title = getCustomText(reportName, "Calibri", 26, new Color(31, 73, 125), Font.BOLD);
      title.setAlignment(Element.ALIGN_CENTER);
      document.add(title);
      Paragraph productPara = getCustomText(product == null ? "" : product, "Calibri", 16, Color.darkGray, Font.NORMAL);
      productPara.setAlignment(Element.ALIGN_CENTER);
      document.add(productPara);
      if (dateRange != null && !dateRange.equals(""))
      {
        Paragraph range = getCustomText(dateRange, "Calibri", 12, Color.darkGray, Font.NORMAL);
        range.setAlignment(Element.ALIGN_CENTER);
        document.add(range);
      }
      document.add(createBlankLineMajor(debugLevel));
      Paragraph createdBy = getCustomText("Created by " + (userName == null ? "" : userName) + " on " + new SimpleDateFormat("MM/dd/yy HH:mm:ss").format(new Date()), "Calibri", 10, Color.gray, Font.ITALIC);
      createdBy.setAlignment(Element.ALIGN_CENTER);
      document.add(createdBy);
      document.newPage();
      return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "createTitleOfPage", "", "", "Exception - ", e);
      return false;
    }
  }

  /** Chapter heading. */
  public static Paragraph mainHeading(byte debugLevel, String heading)
  {
    Paragraph paragraph = getCustomText(heading, "Calibri", 14, new Color(31, 73, 125), Font.BOLD);
    paragraph.setSpacingBefore(12);
    paragraph.setSpacingAfter(6);
    return paragraph;
  }

  /** An empty line. */
  public static Paragraph createBlankLineMajor(byte debugLevel)
  {
    return new Paragraph(" ", new RtfFont("Calibri", 10));
  }

  /** Text in the given font, size, color and style (Font.NORMAL, BOLD, ...). */
  public static Paragraph getCustomText(String text, String fontName, int size, Color color, int style)
  {
    return new Paragraph(text == null ? "" : text, new RtfFont(fontName, size, style, color));
  }

  /** Label/value lines ("label : value"), the label in bold; rows without a value are skipped. */
  public static Paragraph contentText(byte debugLevel, String[][] rows)
  {
    Paragraph paragraph = new Paragraph();
    if (rows == null)
      return paragraph;
    RtfFont labelFont = new RtfFont("Calibri", 10, Font.BOLD, Color.black);
    RtfFont valueFont = new RtfFont("Calibri", 10, Font.NORMAL, Color.black);
    for (String[] row : rows)
    {
      if (row == null || row.length == 0 || row[0] == null)
        continue;
      paragraph.add(new Chunk(row[0] + (row.length > 1 && row[1] != null ? " : " : ""), labelFont));
      if (row.length > 1 && row[1] != null)
        paragraph.add(new Chunk(row[1], valueFont));
      paragraph.add(Chunk.NEWLINE);
    }
    return paragraph;
  }
}
