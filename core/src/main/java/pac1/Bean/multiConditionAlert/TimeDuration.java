/*
 * Serializable holder of a start and end time as longs and a byte code for a specified schedule.
 * All three default to zero, and nothing checks that start comes before end.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

public class TimeDuration implements Serializable
{
  private static final long serialVersionUID = 1L;
  private long endTime;
  private byte specifiedSchedule;
  private long startTime;

  public long getEndTime()
  {
    return endTime;
  }

  public void setEndTime(long endTime)
  {
    this.endTime = endTime;
  }

  public byte getSpecifiedSchedule()
  {
    return specifiedSchedule;
  }

  public void setSpecifiedSchedule(byte specifiedSchedule)
  {
    this.specifiedSchedule = specifiedSchedule;
  }

  public long getStartTime()
  {
    return startTime;
  }

  public void setStartTime(long startTime)
  {
    this.startTime = startTime;
  }

}
