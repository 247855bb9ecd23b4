/*
 * Serializable holder of one schedule: a type code, day, week and month fields, and start and end
 * times as longs. Values are kept as set, with zero defaults and no check that start comes before
 * end.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

public class ScheduleConfiguration implements Serializable
{
  private static final long serialVersionUID = 1L;
  private int day;
  private long endTime;
  /**
   * month is a byte while day and week are ints, so month codes must fit in -128..127.
   */
  private byte month;
  private int scheduleType;
  private long startTime;
  private int week;

  public int getDay()
  {
    return day;
  }

  public void setDay(int day)
  {
    this.day = day;
  }

  public long getEndTime()
  {
    return endTime;
  }

  public void setEndTime(long endTime)
  {
    this.endTime = endTime;
  }

  public byte getMonth()
  {
    return month;
  }

  public void setMonth(byte month)
  {
    this.month = month;
  }

  public int getScheduleType()
  {
    return scheduleType;
  }

  public void setScheduleType(int scheduleType)
  {
    this.scheduleType = scheduleType;
  }

  public long getStartTime()
  {
    return startTime;
  }

  public void setStartTime(long startTime)
  {
    this.startTime = startTime;
  }

  public int getWeek()
  {
    return week;
  }

  public void setWeek(int week)
  {
    this.week = week;
  }

}
