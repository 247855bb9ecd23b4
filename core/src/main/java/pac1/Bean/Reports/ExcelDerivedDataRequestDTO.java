/*
 * The constructor fixes the request fields; of these, only aggTimeVal and aggTimeUnit can be
 * changed later. The three answer fields stay null until the serving side fills them through their
 * setters, so a reader must check them before use. getReportDuration derives the window length
 * from the two time strings. The object crosses servers by Java serialisation, so both ends need
 * matching class versions.
 */
package pac1.Bean.Reports;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.Percentile.PanelDataInfo;

/**
 * Request of an Excel report to the dashboard server of another data center: the test run, time
 * window (start and last time in ms, as strings), its view by settings, the graphs and derived
 * graphs of the report and the percentile panels. The server answers in the same object with the
 * time based data, the percentile data and the parsed derived formulas (expression -> formula).
 */
public class ExcelDerivedDataRequestDTO implements Serializable
{
  /**
   * Deserialisation on the other server requires this value to match the class there.
   */
  private static final long serialVersionUID = 1L;

  private int testNum = -1;
  private String startTime = null;
  private String lastTime = null;
  private String phaseName = null;
  private DerivedDataDTO derivedDataDTO = null;
  private ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOs = null;
  private PanelDataInfo panelDataInfo = null;
  private int aggTimeVal = -1;
  /**
   * The constructor does not set this field, so it stays null until setAggTimeUnit is called.
   */
  private String aggTimeUnit = null;
  private boolean elapsed = false;
  private boolean aggTimePeriod = false;
  private String viewBy = null;
  private int viewByValue = -1;
  private boolean discontinued = false;
  /**
   * The map is stored as given and not copied, so later changes by the caller are seen here.
   */
  private HashMap<String, Integer> privilages = null;
  private String excelReportView = null;
  private boolean showDayWiseDataInWeeklyReport = true;

  /**
   * These are answer fields: null in a new request and filled by the serving data center.
   */
  private TimeBasedTestRunData timeBasedTestRunData = null;
  private pac1.Bean.Percentile.PercentileDataDTO[] arrPercentileDataDTO = null;
  /**
   * Each key is a derived expression as the report sent it.
   */
  private HashMap<String, String> parsedFormula = null;

  public ExcelDerivedDataRequestDTO(int testNum, String startTime, String lastTime, String phaseName, DerivedDataDTO derivedDataDTO, ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOs, PanelDataInfo panelDataInfo, int aggTimeVal, boolean elapsed, boolean aggTimePeriod, String viewBy, int viewByValue, boolean discontinued, HashMap<String, Integer> privilages, String excelReportView, boolean showDayWiseDataInWeeklyReport)
  {
    this.testNum = testNum;
    this.startTime = startTime;
    this.lastTime = lastTime;
    this.phaseName = phaseName;
    this.derivedDataDTO = derivedDataDTO;
    this.graphUniqueKeyDTOs = graphUniqueKeyDTOs;
    this.panelDataInfo = panelDataInfo;
    this.aggTimeVal = aggTimeVal;
    this.elapsed = elapsed;
    this.aggTimePeriod = aggTimePeriod;
    this.viewBy = viewBy;
    this.viewByValue = viewByValue;
    this.discontinued = discontinued;
    this.privilages = privilages;
    this.excelReportView = excelReportView;
    this.showDayWiseDataInWeeklyReport = showDayWiseDataInWeeklyReport;
  }

  public int getTestNum() { return testNum; }
  public String getStartTime() { return startTime; }
  public String getLastTime() { return lastTime; }
  public String getPhaseName() { return phaseName; }
  public DerivedDataDTO getDerivedDataDTO() { return derivedDataDTO; }
  public ArrayList<GraphUniqueKeyDTO> getGraphUniqueKeyDTOs() { return graphUniqueKeyDTOs; }
  public PanelDataInfo getPanelDataInfo() { return panelDataInfo; }
  public int getAggTimeVal() { return aggTimeVal; }
  public void setAggTimeVal(int aggTimeVal) { this.aggTimeVal = aggTimeVal; }
  public String getAggTimeUnit() { return aggTimeUnit; }
  public void setAggTimeUnit(String aggTimeUnit) { this.aggTimeUnit = aggTimeUnit; }
  public boolean isElapsed() { return elapsed; }
  public boolean isAggTimePeriod() { return aggTimePeriod; }
  public String getViewBy() { return viewBy; }
  public int getViewByValue() { return viewByValue; }
  public boolean isDiscontinued() { return discontinued; }
  public HashMap<String, Integer> getPrivilages() { return privilages; }
  public String getExcelReportView() { return excelReportView; }
  public boolean isShowDayWiseDataInWeeklyReport() { return showDayWiseDataInWeeklyReport; }

  /** Length of the report's window in ms (-1 when the times are not in ms). */
  public long getReportDuration()
  {
    try
    {
      // Both strings are trimmed before parsing. For example, startTime "1000" and lastTime "
      // 61000 " give 60000. A lastTime before startTime gives a negative length other than -1.
      return Long.parseLong(lastTime.trim()) - Long.parseLong(startTime.trim());
    }
    catch(Exception e)
    {
      // A null or non-numeric time, such as a formatted date, ends here.
      return -1;
    }
  }

  public TimeBasedTestRunData getTimeBasedTestRunData() { return timeBasedTestRunData; }
  public void setTimeBasedTestRunData(TimeBasedTestRunData timeBasedTestRunData) { this.timeBasedTestRunData = timeBasedTestRunData; }
  public pac1.Bean.Percentile.PercentileDataDTO[] getArrPercentileDataDTO() { return arrPercentileDataDTO; }
  public void setArrPercentileDataDTO(pac1.Bean.Percentile.PercentileDataDTO[] arrPercentileDataDTO) { this.arrPercentileDataDTO = arrPercentileDataDTO; }
  public HashMap<String, String> getParsedFormula() { return parsedFormula; }
  public void setParsedFormula(HashMap<String, String> parsedFormula) { this.parsedFormula = parsedFormula; }

  public String toString()
  {
    // Only scalar request fields are printed; the graph lists, privileges and answer data are left
    // out of the log text.
    return "ExcelDerivedDataRequestDTO [testNum = " + testNum + ", startTime = " + startTime + ", lastTime = " + lastTime + ", phaseName = " + phaseName + ", viewBy = " + viewBy + ", viewByValue = " + viewByValue + ", discontinued = " + discontinued + "]";
  }
}
