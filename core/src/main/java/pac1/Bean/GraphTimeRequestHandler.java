/*
 * Bundles the parameters of one time-window data request into a serializable holder that
 * GraphTimeWindowUtils.getGraphTimeRequestHandlerByGraphTimeKey fills through setters and returns.
 * The defaults mark values not given: testRun -1, granularity -1, and "NA" for start, end and
 * phase.
 */
package pac1.Bean;

import java.io.Serializable;

/**
 * A request for a test run's data in a time window: its data type (window), start and end (absolute
 * ms, or "NA"), phase, granularity (seconds), the test run's interval (ms), and the graphs and derived
 * graphs asked for (see GraphTimeWindowUtils).
 */
public class GraphTimeRequestHandler implements Serializable
{
  private static final long serialVersionUID = 1L;

  private int testRun = -1;
  private TestRunDataType testRunDataTypeObj;
  /**
   * Stays "NA" unless the window's start is above zero; the builder then stores start and end as
   * decimal millisecond strings, so readers must parse them.
   */
  private String startTime = "NA";
  private String endTime = "NA";
  private String phaseName = "NA";
  /**
   * -1 is only the value before the builder sets it; the builder stores the data type's
   * granularity, replaced when that is zero or less by a numeric resolution or, for "auto" with a
   * start, a length-based value.
   */
  private long granularity = -1;
  /**
   * Has no explicit default, so it is 0 until set; the builder also uses it to work out "auto"
   * granularity.
   */
  private long interval;
  private GraphUniqueKeyDTO[] arrActiveGraphUniqueKeyDTO;
  /**
   * Null when built through getGraphTimeRequestHandler, which passes no derived data.
   */
  private DerivedDataDTO derivedDataDTO;

  public GraphTimeRequestHandler()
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

  public TestRunDataType getTestRunDataTypeObj()
  {
    return testRunDataTypeObj;
  }

  public void setTestRunDataTypeObj(TestRunDataType testRunDataTypeObj)
  {
    this.testRunDataTypeObj = testRunDataTypeObj;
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

  public long getGranularity()
  {
    return granularity;
  }

  public void setGranularity(long granularity)
  {
    this.granularity = granularity;
  }

  public long getInterval()
  {
    return interval;
  }

  public void setInterval(long interval)
  {
    this.interval = interval;
  }

  public GraphUniqueKeyDTO[] getArrActiveGraphUniqueKeyDTO()
  {
    return arrActiveGraphUniqueKeyDTO;
  }

  public void setArrActiveGraphUniqueKeyDTO(GraphUniqueKeyDTO[] arrActiveGraphUniqueKeyDTO)
  {
    this.arrActiveGraphUniqueKeyDTO = arrActiveGraphUniqueKeyDTO;
  }

  public DerivedDataDTO getDerivedDataDTO()
  {
    return derivedDataDTO;
  }

  public void setDerivedDataDTO(DerivedDataDTO derivedDataDTO)
  {
    this.derivedDataDTO = derivedDataDTO;
  }
}
