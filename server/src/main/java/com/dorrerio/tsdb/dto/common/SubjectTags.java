package com.dorrerio.tsdb.dto.common;

/**
 * One tag of a subject. In a request key (or sMeta) names a hierarchy level of the group and value
 * (or sName) the vector part it must have, by mode: 1 same value, 2 all values, 4 regex pattern.
 * In a response sMeta is the group's hierarchical component and sName the full vector name.
 */
public class SubjectTags implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;
  private String key;
  private String value;
  private short mode = 1;
  private String sMeta;
  private String sName;

  public String getKey()
  {
    return key;
  }

  public void setKey(String key)
  {
    this.key = key;
  }

  public String getValue()
  {
    return value;
  }

  public void setValue(String value)
  {
    this.value = value;
  }

  public short getMode()
  {
    return mode;
  }

  public void setMode(short mode)
  {
    this.mode = mode;
  }

  public String getsMeta()
  {
    return sMeta;
  }

  public void setsMeta(String sMeta)
  {
    this.sMeta = sMeta;
  }

  public String getsName()
  {
    return sName;
  }

  public void setsName(String sName)
  {
    this.sName = sName;
  }

  @Override
  public String toString()
  {
    return "SubjectTags{" + "key=" + key + ", " + "value=" + value + ", " + "mode=" + mode + ", " + "sMeta=" + sMeta + ", " + "sName=" + sName + "}";
  }
}
