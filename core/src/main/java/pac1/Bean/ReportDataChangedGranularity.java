package pac1.Bean;

import java.io.Serializable;

/**
 * Time based data of a report read again at another granularity (seconds).
 */
public class ReportDataChangedGranularity implements Serializable
{
  private static final long serialVersionUID = 1L;

  private long granularity;
  private TimeBasedTestRunData timeBasedTestRunData;

  public ReportDataChangedGranularity(long granularity, TimeBasedTestRunData timeBasedTestRunData)
  {
    this.granularity = granularity;
    this.timeBasedTestRunData = timeBasedTestRunData;
  }

  public long getGranularity()
  {
    return granularity;
  }

  public TimeBasedTestRunData getTimeBasedTestRunData()
  {
    return timeBasedTestRunData;
  }
}
