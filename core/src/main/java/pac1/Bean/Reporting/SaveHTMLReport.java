/*
 * Builds an HTML page for a test run from a report template and writes it as UTF-8 to index.html
 * in the report's htmlReports folder. The constructor gets the per-set rows from
 * SaveWordReport.getReportSetStats, the date range from getDateRange and the folder from
 * getReportDir, so both report kinds share the same data and the same section order. Text from the
 * request and from the rows goes through escape. A failure is logged and appended to the request's
 * error message instead of being thrown.
 */
package pac1.Bean.Reporting;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import pac1.Bean.Log;
import pac1.Bean.TestRunData;

/**
 * HTML report of a test run from a report template: the same content as SaveWordReport (executive
 * summary, the graphs' min/avg/max/count per report set, conclusion), written to
 * reports/htmlReports/<report name>/index.html of the test run. The work is done in the constructor.
 */
public class SaveHTMLReport
{
  private static String className = "SaveHTMLReport";

  public SaveHTMLReport(WordReportDTO wDTO, TestRunData testRunData)
  {
    try
    {
      Log.debugLog(className, "SaveHTMLReport", "", "", "Method called. report = " + wDTO.getWordReportName() + ", template = " + wDTO.getTemplateName() + ", test run = " + wDTO.getTestRunNumber());
      // The rows are computed before the folder is made at the getReportDir call, so a failure
      // here leaves no folder or file behind.
      ArrayList<Object[]> reportSets = SaveWordReport.getReportSetStats(wDTO, testRunData);
      StringBuilder html = new StringBuilder();
      html.append("<html><head><meta charset=\"UTF-8\"><title>").append(escape(wDTO.getWordReportName())).append("</title></head><body>\n");
      html.append("<h1>").append(escape(wDTO.getWordReportName())).append("</h1>\n");
      html.append("<p>").append(escape(wDTO.getProductType())).append(" - ").append(escape(SaveWordReport.getDateRange(wDTO))).append("</p>\n");
      html.append("<h2>Executive Summary</h2>\n<p>").append(escape(wDTO.getExecutiveSummary())).append("</p>\n");
      for(Object[] reportSet : reportSets)
      {
        html.append("<h2>").append(escape((String) reportSet[0])).append("</h2>\n<table border=\"1\"><tr>");
        for(String cell : SaveWordReport.STATS_HEADER)
          html.append("<th>").append(cell).append("</th>");
        html.append("</tr>\n");
        // Each report set is {name, rows}, as built by getReportSetStats.
        @SuppressWarnings("unchecked")
        ArrayList<String[]> rows = (ArrayList<String[]>) reportSet[1];
        for(String[] row : rows)
        {
          html.append("<tr>");
          for(String cell : row)
            html.append("<td>").append(escape(cell)).append("</td>");
          html.append("</tr>\n");
        }
        html.append("</table>\n");
      }
      html.append("<h2>Conclusion</h2>\n<p>").append(escape(wDTO.getConclusion())).append("</p>\n</body></html>\n");
      File reportFile = new File(SaveWordReport.getReportDir(wDTO, "htmlReports"), "index.html");
      // Files.write creates the file or overwrites an earlier one.
      Files.write(reportFile.toPath(), html.toString().getBytes(StandardCharsets.UTF_8));
      Log.debugLog(className, "SaveHTMLReport", "", "", "Report saved at " + reportFile);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "SaveHTMLReport", "", "", "Exception - ", e);
      wDTO.getErrMsg().append("Report " + wDTO.getWordReportName() + " could not be saved: " + e);
    }
  }

  private static String escape(String text)
  {
    if(text == null)
      return "";
    // "&" is replaced first so the entities added by the later replacements are not escaped again;
    // for example a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
