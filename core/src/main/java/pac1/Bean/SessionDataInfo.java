/*
 * Holds one time range and the partitions covering it, fixed by the constructor since no setters
 * exist.
 */
package pac1.Bean;

import java.io.Serializable;

/**
 * A time range of a test run and the partitions (sessions) that hold it.
 */
public class SessionDataInfo implements Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * Milliseconds, as SessionReportData builds them: the last 5 minutes ending at 1,000,000 give a
   * start of 700,000.
   */
  private long startTimeStamp;
  private long endTimeStamp;
  /**
   * First is null only when the test run lists no partitions; last stays null if every partition
   * starts after the end.
   */
  private String firstSessionDataFile;
  private String lastSessionDataFile;

  public SessionDataInfo(long startTimeStamp, long endTimeStamp, String firstSessionDataFile, String lastSessionDataFile)
  {
    this.startTimeStamp = startTimeStamp;
    this.endTimeStamp = endTimeStamp;
    this.firstSessionDataFile = firstSessionDataFile;
    this.lastSessionDataFile = lastSessionDataFile;
  }

  public long getStartTimeStamp()
  {
    return startTimeStamp;
  }

  public long getEndTimeStamp()
  {
    return endTimeStamp;
  }

  public String getFirstSessionDataFile()
  {
    return firstSessionDataFile;
  }

  public String getLastSessionDataFile()
  {
    return lastSessionDataFile;
  }

  public String toString()
  {
    return "SessionDataInfo [start=" + startTimeStamp + ", end=" + endTimeStamp + ", first=" + firstSessionDataFile + ", last=" + lastSessionDataFile + "]";
  }
}
