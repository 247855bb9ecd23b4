/*
 * Carries one correlation request between callers as a serializable bean. The test run, the time
 * range, the baseline and candidate graph keys, the switches and the threshold go in, while the
 * processed graph list, the error message and the success flag carry the outcome back. Every
 * accessor reads or replaces a field directly, so the arrays, lists and maps are shared with the
 * caller, not copied.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A request to find the graphs of a test run that correlate with a baseline graph over a time
 * range (start and end as absolute ms), and its result.
 */
public class CorrelationRequestDTO implements Serializable
{
  /**
   * Fixed at 1, so Java serialization accepts a stored request for as long as the fields stay
   * compatible.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Starts at -1 rather than 0 until setTestRun is called.
   */
  private int testRun = -1;
  /**
   * Kept as text and never parsed in this class, so any check of the format or of start coming
   * before end falls to the code that reads these values.
   */
  private String startTime;
  private String endTime;
  private GraphUniqueKeyDTO baselineGraphUniqueKeyDTO;
  private GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO;
  private boolean calcAllIndex;
  private String corrRequestedGraphDetail;
  /**
   * 0.0 when it is never set.
   */
  private double corrThreshold;
  private HashMap<String,Integer> hmTierListWithPrivilege;
  private boolean includeAntiFlag;
  private String narFileName;
  private boolean skipCumGraph;
  private boolean skipTimesAndTimesStd;
  private String[][] arrAlertData;
  /**
   * Starts as an empty list, so results can be added without a null check;
   * setArrProcessedGraphDTOList can replace it, null included.
   */
  private ArrayList<GraphUniqueKeyDTO> arrProcessedGraphDTOList = new ArrayList<GraphUniqueKeyDTO>();
  /**
   * Transient, so it is left out of serialization: a request that is serialized and read back has
   * null here until it is set again.
   */
  private transient TimeBasedTestRunData timeBasedTestRunDataObj;
  private String errorMsg;
  /**
   * false until setSuccessful(true) is called, and errorMsg starts as null, so a new request
   * reports neither a success nor an error.
   */
  private boolean successful;

  public CorrelationRequestDTO()
  {
  }

  public int getTestRun()
  {
    return testRun;
  }

  public void setTestRun(int testRun)
  {
    this.testRun = testRun;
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

  public GraphUniqueKeyDTO getBaselineGraphUniqueKeyDTO()
  {
    return baselineGraphUniqueKeyDTO;
  }

  public void setBaselineGraphUniqueKeyDTO(GraphUniqueKeyDTO baselineGraphUniqueKeyDTO)
  {
    this.baselineGraphUniqueKeyDTO = baselineGraphUniqueKeyDTO;
  }

  public GraphUniqueKeyDTO[] getArrGraphUniqueKeyDTO()
  {
    return arrGraphUniqueKeyDTO;
  }

  public void setArrGraphUniqueKeyDTO(GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO)
  {
    this.arrGraphUniqueKeyDTO = arrGraphUniqueKeyDTO;
  }

  public boolean isCalcAllIndex()
  {
    return calcAllIndex;
  }

  public void setCalcAllIndex(boolean calcAllIndex)
  {
    this.calcAllIndex = calcAllIndex;
  }

  public String getCorrRequestedGraphDetail()
  {
    return corrRequestedGraphDetail;
  }

  public void setCorrRequestedGraphDetail(String corrRequestedGraphDetail)
  {
    this.corrRequestedGraphDetail = corrRequestedGraphDetail;
  }

  public double getCorrThreshold()
  {
    return corrThreshold;
  }

  public void setCorrThreshold(double corrThreshold)
  {
    this.corrThreshold = corrThreshold;
  }

  public HashMap<String,Integer> getHmTierListWithPrivilege()
  {
    return hmTierListWithPrivilege;
  }

  public void setHmTierListWithPrivilege(HashMap<String,Integer> hmTierListWithPrivilege)
  {
    this.hmTierListWithPrivilege = hmTierListWithPrivilege;
  }

  public boolean isIncludeAntiFlag()
  {
    return includeAntiFlag;
  }

  public void setIncludeAntiFlag(boolean includeAntiFlag)
  {
    this.includeAntiFlag = includeAntiFlag;
  }

  public String getNarFileName()
  {
    return narFileName;
  }

  public void setNarFileName(String narFileName)
  {
    this.narFileName = narFileName;
  }

  public boolean isSkipCumGraph()
  {
    return skipCumGraph;
  }

  public void setSkipCumGraph(boolean skipCumGraph)
  {
    this.skipCumGraph = skipCumGraph;
  }

  public boolean isSkipTimesAndTimesStd()
  {
    return skipTimesAndTimesStd;
  }

  public void setSkipTimesAndTimesStd(boolean skipTimesAndTimesStd)
  {
    this.skipTimesAndTimesStd = skipTimesAndTimesStd;
  }

  public String[][] getArrAlertData()
  {
    return arrAlertData;
  }

  public void setArrAlertData(String[][] arrAlertData)
  {
    this.arrAlertData = arrAlertData;
  }

  public ArrayList<GraphUniqueKeyDTO> getArrProcessedGraphDTOList()
  {
    return arrProcessedGraphDTOList;
  }

  public void setArrProcessedGraphDTOList(ArrayList<GraphUniqueKeyDTO> arrProcessedGraphDTOList)
  {
    this.arrProcessedGraphDTOList = arrProcessedGraphDTOList;
  }

  public TimeBasedTestRunData getTimeBasedTestRunDataObj()
  {
    return timeBasedTestRunDataObj;
  }

  public void setTimeBasedTestRunDataObj(TimeBasedTestRunData timeBasedTestRunDataObj)
  {
    this.timeBasedTestRunDataObj = timeBasedTestRunDataObj;
  }

  public String getErrorMsg()
  {
    return errorMsg;
  }

  public void setErrorMsg(String errorMsg)
  {
    this.errorMsg = errorMsg;
  }

  public boolean isSuccessful()
  {
    return successful;
  }

  public void setSuccessful(boolean successful)
  {
    this.successful = successful;
  }
}
