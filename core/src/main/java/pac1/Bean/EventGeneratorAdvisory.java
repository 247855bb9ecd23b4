package pac1.Bean;

import java.io.Serializable;

/**
 * The events and advisories of a test run's time range that a correlation is run against: which test
 * run, its NAR file, the kind of request, the time range and the sample to start from (-1 for the
 * first of the range).
 */
public class EventGeneratorAdvisory implements Serializable
{
  private static final long serialVersionUID = 1L;
  private int testRun;
  private String narFileName;
  private int requestType;
  private String startTime;
  private String endTime;
  private int sampleIndex;

  public EventGeneratorAdvisory(int testRun, String narFileName, int requestType, String startTime, String endTime, int sampleIndex)
  {
    this.testRun = testRun;
    this.narFileName = narFileName;
    this.requestType = requestType;
    this.startTime = startTime;
    this.endTime = endTime;
    this.sampleIndex = sampleIndex;
  }

  public int getTestRun()
  {
    return testRun;
  }

  public String getNarFileName()
  {
    return narFileName;
  }

  public int getRequestType()
  {
    return requestType;
  }

  public String getStartTime()
  {
    return startTime;
  }

  public String getEndTime()
  {
    return endTime;
  }

  public int getSampleIndex()
  {
    return sampleIndex;
  }
}
