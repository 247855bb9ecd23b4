/*
 * Serializable record of one special day: a list of dates as long values with mapped future dates,
 * calendar fields (month, week of month, day of month, day), a load metric and type with a minimum
 * and maximum value, and a bucket count, tied to a catalogue, group and vector name. Its only
 * logic is compareTo, which lets a list of these be sorted by each entry's first date.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.util.ArrayList;

public class SpecialDayConfiguration implements Serializable, Comparable<SpecialDayConfiguration>
{
  private static final long serialVersionUID = 1L;
  private String catalogueName;
  private ArrayList<Long> date;
  private byte day;
  private byte ddOfMonth;
  private boolean defaultFlag;
  private String eventDay;
  private byte eventDayID;
  private String groupName;
  private String loadMetric;
  private byte loadType;
  private ArrayList<Long> mappedFutureDate;
  private int maxValue;
  private int minValue;
  private byte month;
  private byte specialDayType;
  private short totalBuckets;
  private String vecNameWithTier;
  private byte weekOfMonth;

  public String getCatalogueName()
  {
    return catalogueName;
  }

  public void setCatalogueName(String catalogueName)
  {
    this.catalogueName = catalogueName;
  }

  /**
   * Returns the stored list itself, not a copy, so a caller that changes it changes this entry and
   * its sort position.
   */
  public ArrayList<Long> getDate()
  {
    return date;
  }

  /**
   * Keeps the given list by reference; compareTo reads only its first element, so that element
   * decides where this entry sorts.
   */
  public void setDate(ArrayList<Long> date)
  {
    this.date = date;
  }

  public byte getDay()
  {
    return day;
  }

  public void setDay(byte day)
  {
    this.day = day;
  }

  public byte getDdOfMonth()
  {
    return ddOfMonth;
  }

  public void setDdOfMonth(byte ddOfMonth)
  {
    this.ddOfMonth = ddOfMonth;
  }

  public boolean isDefaultFlag()
  {
    return defaultFlag;
  }

  public void setDefaultFlag(boolean defaultFlag)
  {
    this.defaultFlag = defaultFlag;
  }

  public String getEventDay()
  {
    return eventDay;
  }

  public void setEventDay(String eventDay)
  {
    this.eventDay = eventDay;
  }

  public byte getEventDayID()
  {
    return eventDayID;
  }

  public void setEventDayID(byte eventDayID)
  {
    this.eventDayID = eventDayID;
  }

  public String getGroupName()
  {
    return groupName;
  }

  public void setGroupName(String groupName)
  {
    this.groupName = groupName;
  }

  public String getLoadMetric()
  {
    return loadMetric;
  }

  public void setLoadMetric(String loadMetric)
  {
    this.loadMetric = loadMetric;
  }

  public byte getLoadType()
  {
    return loadType;
  }

  public void setLoadType(byte loadType)
  {
    this.loadType = loadType;
  }

  public ArrayList<Long> getMappedFutureDate()
  {
    return mappedFutureDate;
  }

  public void setMappedFutureDate(ArrayList<Long> mappedFutureDate)
  {
    this.mappedFutureDate = mappedFutureDate;
  }

  public int getMaxValue()
  {
    return maxValue;
  }

  public void setMaxValue(int maxValue)
  {
    this.maxValue = maxValue;
  }

  public int getMinValue()
  {
    return minValue;
  }

  public void setMinValue(int minValue)
  {
    this.minValue = minValue;
  }

  public byte getMonth()
  {
    return month;
  }

  public void setMonth(byte month)
  {
    this.month = month;
  }

  public byte getSpecialDayType()
  {
    return specialDayType;
  }

  public void setSpecialDayType(byte specialDayType)
  {
    this.specialDayType = specialDayType;
  }

  public short getTotalBuckets()
  {
    return totalBuckets;
  }

  public void setTotalBuckets(short totalBuckets)
  {
    this.totalBuckets = totalBuckets;
  }

  /** The bucket count as parsed from text. */
  public void setTotalBuckets(int totalBuckets)
  {
    // Narrowing to short keeps the low 16 bits: 300 stays 300, but 40000 becomes -25536. A call
    // with an int argument picks this overload; one with a short value picks the other.
    this.totalBuckets = (short)totalBuckets;
  }

  public String getVecNameWithTier()
  {
    return vecNameWithTier;
  }

  public void setVecNameWithTier(String vecNameWithTier)
  {
    this.vecNameWithTier = vecNameWithTier;
  }

  public byte getWeekOfMonth()
  {
    return weekOfMonth;
  }

  public void setWeekOfMonth(byte weekOfMonth)
  {
    this.weekOfMonth = weekOfMonth;
  }


  /** Special days in the order of their first date (one without a date first). */
  public int compareTo(SpecialDayConfiguration other)
  {
    // A null or empty list counts as Long.MIN_VALUE, below any real first date, so undated entries
    // sort first and two undated entries compare as 0.
    long mine = date == null || date.isEmpty() ? Long.MIN_VALUE : date.get(0);
    long theirs = other.date == null || other.date.isEmpty() ? Long.MIN_VALUE : other.date.get(0);
    // Long.compare returns -1, 0 or 1 without the overflow a subtraction could hit: first dates
    // 100 and 50 give 1, so the other entry sorts first. Equal first dates give 0, and a stable
    // sort such as Collections.sort keeps such entries in their input order.
    return Long.compare(mine, theirs);
  }
}
