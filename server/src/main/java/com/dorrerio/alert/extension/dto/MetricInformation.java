package com.dorrerio.alert.extension.dto;

import java.io.Serializable;

/**
 * Id and name of a metric group or graph, as sent to alert extensions.
 */
public class MetricInformation implements Serializable
{
  private static final long serialVersionUID = 1L;
  private int id;
  private String name;

  public int getId()
  {
    return id;
  }

  public void setId(int id)
  {
    this.id = id;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

}
