/*
 * Carries one panel's part of a percentile request: the graphs to compute, the time window as
 * strings, the phase, the data type and the generators. PercentileDataProcessor reads it for each
 * panel of a PercentileDataDTO. It turns the start and end into milliseconds and files each result
 * under every unique key, or under "CONTROLLER" when there is none. Either setAllParams or the
 * single setters fill it, and the defaults describe a whole-run window with no generator.
 */
package pac1.Bean.Percentile;

import java.io.Serializable;
import java.util.ArrayList;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TestRunDataType;

/**
 * The graphs of a panel whose percentile data is asked for: graph keys (and derived graph
 * formulas), the time window (start and end as absolute ms, elapsed times or "NA", phase, data type) and the
 * generators (unique keys, "CONTROLLER" for the test run itself).
 */
public class PanelDataInfo implements Serializable
{
  private static final long serialVersionUID = 1L;

  private int debugLevel;
  private ArrayList<GraphUniqueKeyDTO> graphUniqueKeyList = new ArrayList<GraphUniqueKeyDTO>();
  private ArrayList<String> derivedGraphFormulaList = new ArrayList<String>();
  /**
   * "NA" is not numeric and does not match the elapsed-time pattern in the processor's conversion,
   * so it becomes -1 and leaves that side of the window open.
   */
  private String startTime = "NA";
  private String endTime = "NA";
  private String phaseName = "NA";
  /**
   * When null, the processor uses a new default TestRunDataType for the granularity and type.
   */
  private TestRunDataType testRunDataType = null;
  private String dataKey = null;
  private ArrayList<String> uniqueKeyList = new ArrayList<String>();
  /**
   * Zero or less makes the processor take the run's start from its graph names when it converts an
   * elapsed time.
   */
  private long testStartTimeStamp = 0;
  private boolean baseline = false;

  public PanelDataInfo(int debugLevel)
  {
    this.debugLevel = debugLevel;
  }

  /**
   * Replaces every field except debugLevel and baseline. It keeps the given lists themselves, so
   * later changes to them show through here.
   */
  public void setAllParams(ArrayList<GraphUniqueKeyDTO> graphUniqueKeyList, ArrayList<String> derivedGraphFormulaList, String startTime, String endTime, String phaseName, TestRunDataType testRunDataType, String dataKey, ArrayList<String> uniqueKeyList, long testStartTimeStamp)
  {
    this.graphUniqueKeyList = graphUniqueKeyList;
    this.derivedGraphFormulaList = derivedGraphFormulaList;
    this.startTime = startTime;
    this.endTime = endTime;
    this.phaseName = phaseName;
    this.testRunDataType = testRunDataType;
    this.dataKey = dataKey;
    this.uniqueKeyList = uniqueKeyList;
    this.testStartTimeStamp = testStartTimeStamp;
  }

  public ArrayList<GraphUniqueKeyDTO> getGraphUniqueKeyList()
  {
    return graphUniqueKeyList;
  }

  public void setGraphUniqueKeyList(ArrayList<GraphUniqueKeyDTO> graphUniqueKeyList)
  {
    this.graphUniqueKeyList = graphUniqueKeyList;
  }

  public ArrayList<String> getDerivedGraphFormulaList()
  {
    return derivedGraphFormulaList;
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

  public String getPhaseName()
  {
    return phaseName;
  }

  public void setPhaseName(String phaseName)
  {
    this.phaseName = phaseName;
  }

  public TestRunDataType getTestRunDataType()
  {
    return testRunDataType;
  }

  public void setTestRunDataType(TestRunDataType testRunDataType)
  {
    this.testRunDataType = testRunDataType;
  }

  public String getDataKey()
  {
    return dataKey;
  }

  public void setDataKey(String dataKey)
  {
    this.dataKey = dataKey;
  }

  public ArrayList<String> getUniqueKeyList()
  {
    return uniqueKeyList;
  }

  public void setUniqueKey(ArrayList<String> uniqueKeyList)
  {
    this.uniqueKeyList = uniqueKeyList;
  }

  /** The generator of the panel: the first unique key ("CONTROLLER" when none). */
  public String getGenName()
  {
    // A null or empty list gives "CONTROLLER". With keys ["g1","g2"] the result is "g1", although
    // the processor stores results under both keys.
    return uniqueKeyList == null || uniqueKeyList.isEmpty() ? "CONTROLLER" : uniqueKeyList.get(0);
  }

  public long getTestStartTimeStamp()
  {
    return testStartTimeStamp;
  }

  public boolean isBaseline()
  {
    return baseline;
  }

  public void setBaseline(boolean baseline)
  {
    this.baseline = baseline;
  }

  public String toString()
  {
    return "PanelDataInfo [graphs=" + graphUniqueKeyList + ", derived=" + derivedGraphFormulaList + ", start=" + startTime + ", end=" + endTime + ", phase=" + phaseName + ", dataKey=" + dataKey + ", uniqueKeys=" + uniqueKeyList + "]";
  }
}
