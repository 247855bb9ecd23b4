package pac1.Bean.custumerReport;

import java.io.Serializable;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TimeBasedTestRunData;

/**
 * Request of a customer XLS report to the dashboard server for the data of a test run in a time
 * window (start and end in ms; 0 or less for no bound): the graphs and the derived graphs it needs.
 * The server answers in the same object with the time based data.
 */
public class XLSDerivedDataRequestDTO implements Serializable
{
  private static final long serialVersionUID = 1L;

  private int testNum = -1;
  private long startTime = 0;
  private long endTime = 0;
  private GraphUniqueKeyDTO[] graphUniqueKeyDTOs = null;
  private DerivedDataDTO derivedDataDTO = null;
  private TimeBasedTestRunData timeBasedTestRunData = null;

  public XLSDerivedDataRequestDTO(int testNum, long startTime, long endTime, GraphUniqueKeyDTO[] graphUniqueKeyDTOs, DerivedDataDTO derivedDataDTO)
  {
    this.testNum = testNum;
    this.startTime = startTime;
    this.endTime = endTime;
    this.graphUniqueKeyDTOs = graphUniqueKeyDTOs;
    this.derivedDataDTO = derivedDataDTO;
  }

  public int getTestNum()
  {
    return testNum;
  }

  public long getStartTime()
  {
    return startTime;
  }

  public long getEndTime()
  {
    return endTime;
  }

  public GraphUniqueKeyDTO[] getGraphUniqueKeyDTOs()
  {
    return graphUniqueKeyDTOs;
  }

  public DerivedDataDTO getDerivedDataDTO()
  {
    return derivedDataDTO;
  }

  public TimeBasedTestRunData getTimeBasedTestRunData()
  {
    return timeBasedTestRunData;
  }

  public void setTimeBasedTestRunData(TimeBasedTestRunData timeBasedTestRunData)
  {
    this.timeBasedTestRunData = timeBasedTestRunData;
  }

  public String toString()
  {
    return "XLSDerivedDataRequestDTO [testNum = " + testNum + ", startTime = " + startTime + ", endTime = " + endTime + "]";
  }
}
