package com.dorrerio.tsdb.dto.data;

/**
 * How a derived metric's series are aggregated: by the values of hierarchy level "level" (by = 1),
 * or into one series (by = 0).
 */
public class Aggregation implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;
  private int by = 0;
  private String level;
  private int type = 0;

  public int getBy()
  {
    return by;
  }

  public void setBy(int by)
  {
    this.by = by;
  }

  public String getLevel()
  {
    return level;
  }

  public void setLevel(String level)
  {
    this.level = level;
  }

  public int getType()
  {
    return type;
  }

  public void setType(int type)
  {
    this.type = type;
  }

  @Override
  public String toString()
  {
    return "Aggregation{" + "by=" + by + ", " + "level=" + level + ", " + "type=" + type + "}";
  }
}
