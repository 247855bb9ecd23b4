package com.dorrerio.webdashboard.favorite.core;

/**
 * One field (name and value) that qualifies a graph of a panel whose data comes from a field-based source.
 */
public class PanelGraphFieldInfo implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private String name;
  private String value;

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public String getValue()
  {
    return value;
  }

  public void setValue(String value)
  {
    this.value = value;
  }

  @Override
  public String toString()
  {
    return "PanelGraphFieldInfo [name=" + name + ", value=" + value + "]";
  }
}
