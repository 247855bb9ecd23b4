/*
 * Carries a report request from the client to the server and the outcome back. SaveWordReport and
 * SaveHTMLReport read the template, the name, the texts and the window from it, and append any
 * failure to its error buffer. The window fields are read only when overrideFlag is set; the chart
 * and mode fields are only stored and returned here.
 */
package pac1.Bean.Reporting;

import java.io.Serializable;

/**
 * Request to save a Word or HTML report from a template for a test run: the template, the report name,
 * the executive summary and conclusion, and, when overridden, the time window and the chart options.
 * The server builds the report with SaveWordReport or SaveHTMLReport.
 */
public class WordReportDTO implements Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * Shown as the author on the Word title page.
   */
  private String userName = "";
  private String client_connection_Id = null;
  /**
   * Shown on the title page and on the HTML heading line; defaults to "NS".
   */
  private String productType = "NS";
  /**
   * Stays -1 until set; it picks the report folder and the template's data.
   */
  private int testRunNumber = -1;
  /**
   * Used as the folder name, the RTF file name (<name>.rtf) and the title, so it must be a valid
   * file name.
   */
  private String wordReportName = "";
  private String templateName = "";
  /**
   * Null shows as empty text in both report kinds, as does a null conclusion.
   */
  private String executiveSummary = "";
  private String conclusion = "";
  /**
   * Passed to the template parser and the RTF helpers; AddHeader and createTitleOfPage log when it
   * is above 1.
   */
  private byte debugLevel = 0;
  private boolean showChart = true;
  /**
   * False: the whole run, with bounds 0 and 0. True: the four date and time fields below set the
   * window.
   */
  private boolean overrideFlag = false;
  /**
   * MM/dd/yy, or "NA" in both dates to make the times elapsed since the first sample.
   */
  private String startDate = "";
  private String endDate = "";
  /**
   * HH:mm:ss with real dates; with "NA" dates, it is converted by rptUtilsBean.convStrToMilliSec.
   */
  private String startTime = "";
  private String endTime = "";
  private String xAxisTimeFormate = "";
  private String time = "";
  private String selectionTimeFormate = "";
  private boolean continiousMode = false;
  private boolean fromHTMLReport = false;
  private boolean testViewMode = false;
  /**
   * A shared buffer: the savers append to it, possibly more than once per request, so a non-empty
   * value after saving means some part failed.
   */
  private StringBuffer errMsg = new StringBuffer();

  /** Why the report could not be made; empty when it was. */
  public StringBuffer getErrMsg()
  {
    return errMsg;
  }

  /**
   * Replacing the buffer drops what the savers appended to the old one.
   */
  public void setErrMsg(StringBuffer errMsg)
  {
    this.errMsg = errMsg;
  }

  public String getUserName()
  {
    return userName;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  public String getClient_connection_Id()
  {
    return client_connection_Id;
  }

  public void setClient_connection_Id(String client_connection_Id)
  {
    this.client_connection_Id = client_connection_Id;
  }

  public String getProductType()
  {
    return productType;
  }

  public void setProductType(String productType)
  {
    this.productType = productType;
  }

  public int getTestRunNumber()
  {
    return testRunNumber;
  }

  public void setTestRunNumber(int testRunNumber)
  {
    this.testRunNumber = testRunNumber;
  }

  public String getWordReportName()
  {
    return wordReportName;
  }

  public void setWordReportName(String wordReportName)
  {
    this.wordReportName = wordReportName;
  }

  public String getTemplateName()
  {
    return templateName;
  }

  public void setTemplateName(String templateName)
  {
    this.templateName = templateName;
  }

  public String getExecutiveSummary()
  {
    return executiveSummary;
  }

  public void setExecutiveSummary(String executiveSummary)
  {
    this.executiveSummary = executiveSummary;
  }

  public String getConclusion()
  {
    return conclusion;
  }

  public void setConclusion(String conclusion)
  {
    this.conclusion = conclusion;
  }

  public byte getDebugLevel()
  {
    return debugLevel;
  }

  public void setDebugLevel(byte debugLevel)
  {
    this.debugLevel = debugLevel;
  }

  public boolean isShowChart()
  {
    return showChart;
  }

  public void setShowChart(boolean showChart)
  {
    this.showChart = showChart;
  }

  public boolean isOverrideFlag()
  {
    return overrideFlag;
  }

  public void setOverrideFlag(boolean overrideFlag)
  {
    this.overrideFlag = overrideFlag;
  }

  public String getStartDate()
  {
    return startDate;
  }

  public void setStartDate(String startDate)
  {
    this.startDate = startDate;
  }

  public String getEndDate()
  {
    return endDate;
  }

  public void setEndDate(String endDate)
  {
    this.endDate = endDate;
  }

  public String getStartTime()
  {
    return startTime;
  }

  public void setStartTime(String startTime)
  {
    this.startTime = startTime;
  }

  public String getEndTime()
  {
    return endTime;
  }

  public void setEndTime(String endTime)
  {
    this.endTime = endTime;
  }

  public String getxAxisTimeFormate()
  {
    return xAxisTimeFormate;
  }

  public void setxAxisTimeFormate(String xAxisTimeFormate)
  {
    this.xAxisTimeFormate = xAxisTimeFormate;
  }

  public String getTime()
  {
    return time;
  }

  public void setTime(String time)
  {
    this.time = time;
  }

  public String getSelectionTimeFormate()
  {
    return selectionTimeFormate;
  }

  public void setSelectionTimeFormate(String selectionTimeFormate)
  {
    this.selectionTimeFormate = selectionTimeFormate;
  }

  public boolean isContiniousMode()
  {
    return continiousMode;
  }

  public void setContiniousMode(boolean continiousMode)
  {
    this.continiousMode = continiousMode;
  }

  public boolean isFromHTMLReport()
  {
    return fromHTMLReport;
  }

  public void setFromHTMLReport(boolean fromHTMLReport)
  {
    this.fromHTMLReport = fromHTMLReport;
  }

  public boolean isTestViewMode()
  {
    return testViewMode;
  }

  public void setTestViewMode(boolean testViewMode)
  {
    this.testViewMode = testViewMode;
  }
}
