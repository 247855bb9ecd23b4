/*
 * A serializable holder of two strings, with plain accessors and a toString that prints both.
 */
package com.dorrerio.tsdb.dto.data;

/**
 * Description of a derived metric and the name of its group.
 */
public class Details implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;
  private String desc;
  private String gName;

  public String getDesc()
  {
    return desc;
  }

  public void setDesc(String desc)
  {
    this.desc = desc;
  }

  /**
   * The accessor names keep the field's lowercase g (getgName, setgName), matching the field name.
   */
  public String getgName()
  {
    return gName;
  }

  public void setgName(String gName)
  {
    this.gName = gName;
  }

  @Override
  public String toString()
  {
    return "Details{" + "desc=" + desc + ", " + "gName=" + gName + "}";
  }
}
