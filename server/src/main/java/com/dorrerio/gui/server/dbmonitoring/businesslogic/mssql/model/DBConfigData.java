/*
 * Carries one configuration setting of a database, read and written only through paired getters
 * and setters, with no checks between fields. Numeric values and limits are longs, four flags are
 * strings and two others are ints, so callers must keep each flag in the form they filled it with.
 * toString prints all fifteen fields for logging.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

/**
 * One configuration setting of a monitored database: its value, range, value in use and flags.
 */
public class DBConfigData
{
  private String name;
  /**
   * Nothing checks that value lies between minimum and maximum, or that valueInUse equals value; a
   * setting may hold different numbers in each.
   */
  private long value;
  private long minimum;
  private long maximum;
  private long valueInUse;
  /**
   * Four flags are stored as text; their accepted spellings are not defined here.
   */
  private String isDefault;
  private String isModified;
  private String isAdjusted;
  private String isDeprecated;
  /**
   * These two flags are ints, unlike the four text flags above, so a new object reads 0 for each.
   */
  private int isDynamic;
  private int isAdvance;
  private String source;
  private String description;
  /**
   * May be null when never set; toString then prints null.
   */
  private String updateComment;
  /**
   * A primitive long that reads 0 until set.
   */
  private long timeStamp;

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public long getValue()
  {
    return value;
  }

  public void setValue(long value)
  {
    this.value = value;
  }

  public long getMinimum()
  {
    return minimum;
  }

  public void setMinimum(long minimum)
  {
    this.minimum = minimum;
  }

  public long getMaximum()
  {
    return maximum;
  }

  public void setMaximum(long maximum)
  {
    this.maximum = maximum;
  }

  public long getValueInUse()
  {
    return valueInUse;
  }

  public void setValueInUse(long valueInUse)
  {
    this.valueInUse = valueInUse;
  }

  public String getIsDefault()
  {
    return isDefault;
  }

  public void setIsDefault(String isDefault)
  {
    this.isDefault = isDefault;
  }

  public String getIsModified()
  {
    return isModified;
  }

  public void setIsModified(String isModified)
  {
    this.isModified = isModified;
  }

  public String getIsAdjusted()
  {
    return isAdjusted;
  }

  public void setIsAdjusted(String isAdjusted)
  {
    this.isAdjusted = isAdjusted;
  }

  public String getIsDeprecated()
  {
    return isDeprecated;
  }

  public void setIsDeprecated(String isDeprecated)
  {
    this.isDeprecated = isDeprecated;
  }

  public int getIsDynamic()
  {
    return isDynamic;
  }

  public void setIsDynamic(int isDynamic)
  {
    this.isDynamic = isDynamic;
  }

  public int getIsAdvance()
  {
    return isAdvance;
  }

  public void setIsAdvance(int isAdvance)
  {
    this.isAdvance = isAdvance;
  }

  public String getSource()
  {
    return source;
  }

  public void setSource(String source)
  {
    this.source = source;
  }

  public String getDescription()
  {
    return description;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  public String getUpdateComment()
  {
    return updateComment;
  }

  public void setUpdateComment(String updateComment)
  {
    this.updateComment = updateComment;
  }

  public long getTimeStamp()
  {
    return timeStamp;
  }

  public void setTimeStamp(long timeStamp)
  {
    this.timeStamp = timeStamp;
  }

  @Override
  public String toString()
  {
    // Builds one line with every field in declaration order, so a new field must be added here to
    // show up in logs.
    return "DBConfigData [" + "name=" + name + ", " + "value=" + value + ", " + "minimum=" + minimum + ", " + "maximum=" + maximum + ", " + "valueInUse=" + valueInUse + ", " + "isDefault=" + isDefault + ", " + "isModified=" + isModified + ", " + "isAdjusted=" + isAdjusted + ", " + "isDeprecated=" + isDeprecated + ", " + "isDynamic=" + isDynamic + ", " + "isAdvance=" + isAdvance + ", " + "source=" + source + ", " + "description=" + description + ", " + "updateComment=" + updateComment + ", " + "timeStamp=" + timeStamp + "]";
  }
}
