package com.dorrerio.gui.server.webdashboard.dto;

/**
 * One field (name and value) of a graph of a panel, as sent to the client.
 */
public class PanelGraphFieldInfoDTO
{
  private String name;
  private String value;

  public PanelGraphFieldInfoDTO(String name, String value)
  {
    this.name = name;
    this.value = value;
  }

  public String getName()
  {
    return name;
  }

  public String getValue()
  {
    return value;
  }

  @Override
  public String toString()
  {
    return name + ":" + value;
  }
}
