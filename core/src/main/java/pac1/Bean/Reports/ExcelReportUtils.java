package pac1.Bean.Reports;

import pac1.Bean.Config;

/** Folders of the Excel reports and of their templates. */
public class ExcelReportUtils
{
  /** Excel templates (with their <template>.json when made from the GUI). */
  public static String getCustomerTemplatePath()
  {
    return Config.getWorkPath() + "/webapps/templates/excel_templates";
  }

  /** Folder of the Excel reports of a test run, ending with '/'. */
  public static String getAutomationReportPath(int numTestRun)
  {
    return Config.getWorkPath() + "/webapps/logs/TR" + numTestRun + "/reports/excelReports/";
  }

  /** Folder of the Excel reports of a test run over all data centers, ending with '/'. */
  public static String getAutomationReportPathInMD(int numTestRun)
  {
    return Config.getWorkPath() + "/webapps/logs/TR" + numTestRun + "/reportsMD/excelReports/";
  }
}
