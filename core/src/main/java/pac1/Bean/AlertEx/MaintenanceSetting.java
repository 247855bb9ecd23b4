/*
 * Serializable record of one maintenance window: an id, a tier name and a description, schedule
 * and pattern type codes, calendar fields with an hour range, start and end times in both string
 * and long forms, a delete status with its time, and an upcoming-time string. Every method is a
 * plain getter or setter with no checks. Keeping the string and long forms of a time consistent,
 * and keeping patternType consistent with arrPatternType, is left to whoever fills the object.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.util.ArrayList;

public class MaintenanceSetting implements Serializable
{
  private static final long serialVersionUID = 1L;
  /**
   * A list of pattern type codes kept alongside the single patternType byte; it is null until set.
   */
  private ArrayList<Byte> arrPatternType;
  /**
   * The calendar and hour fields are bytes, so a value above 127 wraps when narrowed for the
   * setter; for example, (byte) 200 is stored as -56.
   */
  private byte day;
  private byte deleteStatus;
  private long deleteTS;
  private String description;
  private long endLTS;
  /**
   * endTime and endTimeLong are separate fields; setting one leaves the other unchanged.
   */
  private String endTime;
  private long endTimeLong;
  private byte fromHour;
  private int id;
  private byte month;
  private byte patternType;
  private String schStr;
  private String schTypeStr;
  private byte scheduleType;
  private long startLTS;
  /**
   * startTime and startTimeLong are likewise independent; neither setter updates the other.
   */
  private String startTime;
  private long startTimeLong;
  private String tierName;
  private byte toHour;
  /**
   * Held as a String, unlike deleteTS, which is a long.
   */
  private String upcomingTS;
  private byte week;

  public ArrayList<Byte> getArrPatternType()
  {
    return arrPatternType;
  }

  public void setArrPatternType(ArrayList<Byte> arrPatternType)
  {
    this.arrPatternType = arrPatternType;
  }

  public byte getDay()
  {
    return day;
  }

  public void setDay(byte day)
  {
    this.day = day;
  }

  public byte getDeleteStatus()
  {
    return deleteStatus;
  }

  public void setDeleteStatus(byte deleteStatus)
  {
    this.deleteStatus = deleteStatus;
  }

  public long getDeleteTS()
  {
    return deleteTS;
  }

  public void setDeleteTS(long deleteTS)
  {
    this.deleteTS = deleteTS;
  }

  public String getDescription()
  {
    return description;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  public long getEndLTS()
  {
    return endLTS;
  }

  public void setEndLTS(long endLTS)
  {
    this.endLTS = endLTS;
  }

  public String getEndTime()
  {
    return endTime;
  }

  public void setEndTime(String endTime)
  {
    this.endTime = endTime;
  }

  public long getEndTimeLong()
  {
    return endTimeLong;
  }

  public void setEndTimeLong(long endTimeLong)
  {
    this.endTimeLong = endTimeLong;
  }

  public byte getFromHour()
  {
    return fromHour;
  }

  public void setFromHour(byte fromHour)
  {
    this.fromHour = fromHour;
  }

  public int getId()
  {
    return id;
  }

  public void setId(int id)
  {
    this.id = id;
  }

  public byte getMonth()
  {
    return month;
  }

  public void setMonth(byte month)
  {
    this.month = month;
  }

  public byte getPatternType()
  {
    return patternType;
  }

  public void setPatternType(byte patternType)
  {
    this.patternType = patternType;
  }

  public String getSchStr()
  {
    return schStr;
  }

  public void setSchStr(String schStr)
  {
    this.schStr = schStr;
  }

  public String getSchTypeStr()
  {
    return schTypeStr;
  }

  public void setSchTypeStr(String schTypeStr)
  {
    this.schTypeStr = schTypeStr;
  }

  public byte getScheduleType()
  {
    return scheduleType;
  }

  public void setScheduleType(byte scheduleType)
  {
    this.scheduleType = scheduleType;
  }

  public long getStartLTS()
  {
    return startLTS;
  }

  public void setStartLTS(long startLTS)
  {
    this.startLTS = startLTS;
  }

  public String getStartTime()
  {
    return startTime;
  }

  public void setStartTime(String startTime)
  {
    this.startTime = startTime;
  }

  public long getStartTimeLong()
  {
    return startTimeLong;
  }

  public void setStartTimeLong(long startTimeLong)
  {
    this.startTimeLong = startTimeLong;
  }

  public String getTierName()
  {
    return tierName;
  }

  public void setTierName(String tierName)
  {
    this.tierName = tierName;
  }

  public byte getToHour()
  {
    return toHour;
  }

  public void setToHour(byte toHour)
  {
    this.toHour = toHour;
  }

  public String getUpcomingTS()
  {
    return upcomingTS;
  }

  public void setUpcomingTS(String upcomingTS)
  {
    this.upcomingTS = upcomingTS;
  }

  public byte getWeek()
  {
    return week;
  }

  public void setWeek(byte week)
  {
    this.week = week;
  }

}
