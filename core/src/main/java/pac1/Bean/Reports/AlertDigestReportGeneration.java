/*
 * Builds one alert digest file for a test run. The constructor stores the request and turns a null
 * start or end epoch into -1. processStartForReportGeneration then reads the run's alert history
 * for that window and turns each alert into a seven-column row below the header. It hands the
 * table to the Excel, PDF or WordDoc writer, which is given a base name without extension.
 * getReportPath sets the extension and folder, and the writer's returned path is checked against
 * it. Any exception is logged and ends in false.
 */
package pac1.Bean.Reports;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import pac1.Bean.AlertEx.AlertHistoryDTO;
import pac1.Bean.Config;
import pac1.Bean.Excel;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PDF;
import pac1.Bean.WordDoc;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertDBHistory;
import pac1.Bean.multiConditionAlert.AlertUtility;

/**
 * The alert digest report: the alert events of a test run's alert history (AlertDBHistory) between
 * the start and end time, one row each (time, severity, status, rule, vector, value, message), as an
 * Excel, PDF or Word (RTF) file at
 * <work>/webapps/logs/TR<n>/reports(MD for all data centers)/alertDigestReports/<name>/<name>.<ext>,
 * where the report service looks for it.
 */
public class AlertDigestReportGeneration
{
  private static String className = "AlertDigestReportGeneration";
  private static final String[] HEADER = {"Time", "Severity", "Status", "Rule", "Vector", "Value", "Message"};

  private String reportName;
  private String testRun;
  private String presetOption;
  private long startEpoch;
  private long endEpoch;
  private int reportType;
  private String hostNameIpPort;
  private String templateName;
  private String dcName;

  public AlertDigestReportGeneration(String reportName, String testRun, String presetOption, Long startEpoch, Long endEpoch, int reportType, String hostNameIpPort, String templateName, String dcName)
  {
    this.reportName = reportName;
    this.testRun = testRun;
    this.presetOption = presetOption;
    // A null epoch becomes -1, which the later checks treat like any value of 0 or below: no bound
    // is set on the history query, and the period line shows "start" or "end".
    this.startEpoch = startEpoch == null ? -1 : startEpoch;
    this.endEpoch = endEpoch == null ? -1 : endEpoch;
    this.reportType = reportType;
    this.hostNameIpPort = hostNameIpPort;
    this.templateName = templateName;
    this.dcName = dcName;
  }

  /** Path of the report file. */
  public String getReportPath()
  {
    // Any report type other than the Excel and PDF constants yields .rtf, which matches the Word
    // branch of processStartForReportGeneration.
    String ext = reportType == ReportUtils.ALERT_DIGEST_EXCEL_REPORT ? ".xls" : (reportType == ReportUtils.ALERT_DIGEST_PDF_REPORT ? ".pdf" : ".rtf");
    // The data center "ALL" is matched case-insensitively and selects the reportsMD folder; null
    // or any other name uses reports.
    String reportsDir = (dcName != null && dcName.equalsIgnoreCase("ALL")) ? "reportsMD" : "reports";
    return Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/" + reportsDir + "/alertDigestReports/" + reportName + "/" + reportName + ext;
  }

  /** Writes the report; false on error. */
  public boolean processStartForReportGeneration()
  {
    try
    {
      SimpleDateFormat historyFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
      AlertHistoryDTO historyDTO = new AlertHistoryDTO();
      // Only a positive epoch sets a bound; with -1 the matching timestamp of the DTO is left
      // unset.
      if(startEpoch > 0)
        historyDTO.setFromTimeStamp(historyFormat.format(new Date(startEpoch)));
      if(endEpoch > 0)
        historyDTO.setToTimeStamp(historyFormat.format(new Date(endEpoch)));
      AlertDBHistory history = new AlertDBHistory();
      // The history is initialised with the test run's log folder before any alert is read from
      // it.
      history.initCavEpochDiffTime(Config.getWorkPath() + "/webapps/logs/TR" + testRun, "", 0);
      ArrayList<ActiveAlerts> alerts = history.getActiveAlertsFromHistory(historyDTO);

      SimpleDateFormat timeFormat = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
      // Row 0 holds the header, so alert i lands in row i + 1. For example, 3 alerts give a 4-row
      // table, and no alerts give the header alone.
      String[][] data = new String[alerts.size() + 1][];
      data[0] = HEADER;
      for(int i = 0; i < alerts.size(); i++)
      {
        ActiveAlerts alert = alerts.get(i);
        data[i + 1] = new String[] {timeFormat.format(new Date(alert.getAlertTimeLong())), AlertUtility.getAlertSeverity(alert.getSeverity()), AlertUtility.getAlertStatus(alert.getEventType(), alert.getEventStatus()), alert.getRuleName(), alert.getVectorName(), AlertUtility.getUptoThreeDecimal(alert.getAlertGenValue(), true), alert.getAlertMsg()};
      }
      String[] info = {"Test Run: " + testRun, "Period: " + presetOption + " (" + (startEpoch > 0 ? timeFormat.format(new Date(startEpoch)) : "start") + " to " + (endEpoch > 0 ? timeFormat.format(new Date(endEpoch)) : "end") + ")", "Alerts: " + alerts.size(), "Server: " + hostNameIpPort, "Template: " + templateName};

      String reportPath = getReportPath();
      new File(reportPath).getParentFile().mkdirs();
      // The writers take the path without its extension, e.g. .../r1/r1.pdf is passed as
      // .../r1/r1.
      String fileWithoutExt = reportPath.substring(0, reportPath.lastIndexOf('.'));
      String title = "Alert Digest Report - " + reportName;
      String written;
      if(reportType == ReportUtils.ALERT_DIGEST_EXCEL_REPORT)
        written = Excel.generateExcel(title, "", fileWithoutExt, info, data, HEADER.length, "", null, null, 0, "alertDigest", "");
      else if(reportType == ReportUtils.ALERT_DIGEST_PDF_REPORT)
        written = PDF.generatePDF(title, "", fileWithoutExt, info, "", data, HEADER.length, "", null, "", null, 0, "alertDigest", "");
      else
        written = WordDoc.generateWordDoc(title, "", fileWithoutExt, info, "", data, HEADER.length, "", null, "", null, 0, "alertDigest", "");
      // A null or empty name from the writer counts as a failed write.
      if(written == null || written.equals(""))
        return false;
      // When the written file is not at getReportPath, it is renamed there, and a failed rename
      // returns false, so success always means the file is at the expected path.
      if(!written.equals(reportPath) && !new File(written).renameTo(new File(reportPath)))
        return false;
      if(ModuleDebugLevel.reportLogs > 0)
        Log.debugLogAlways(className, "processStartForReportGeneration", "", "", "Alert digest report written: " + reportPath + ", alerts = " + alerts.size());
      return true;
    }
    catch(Exception e)
    {
      // Errors from the history read, the writers or the rename all end here as false.
      Log.stackTraceLog(className, "processStartForReportGeneration", "", "", "Exception - ", e);
      return false;
    }
  }
}
